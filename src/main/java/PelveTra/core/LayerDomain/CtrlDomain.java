package PelveTra.core.LayerDomain;

import PelveTra.core.LayerData.xmlConfigFile;
import PelveTra.core.components.UA;
import PelveTra.core.database.DataManager;
import PelveTra.core.util.constant;
import PelveTra.core.util.exceptions.PelveTraException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Domain controller: reads the current user's settings and memberships for Connection, and keeps
 * the default values of the settings.
 */
public class CtrlDomain {

	/**
	 * Defaults: ports, sequence values, and the components a new group has on (UA RA GAPA TDA EA).
	 */
	public static final int DEFAULT_PELVETRA_PORT = 5000;
	public static final int DEFAULT_API_PORT = constant.RMIPort;
	public static final String DEFAULT_SEQUENCE = "0";
	public static final String[] COMPONENTS = { "UA", "RA", "GAPA", "TDA", "EA" };
	/**
	 * DEFAULT_COMPONENTS[i] is the default of COMPONENTS[i]. Both arrays must keep the same length
	 * and order, because setDefaults and the Configuration radio buttons go by index.
	 */
	public static final boolean[] DEFAULT_COMPONENTS = { true, true, true, false, false };

	private DataManager data;

	private static xmlConfigFile xml() {
		return CurrentUser.getXml();
	}

	public int getPelveTraPort() {
		// The default applies only when the key is missing. A port that is set but not a number
		// makes Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(xml().getValue("port.pelvetra", "" + DEFAULT_PELVETRA_PORT));
	}

	public int getApiPort() {
		return Integer.parseInt(xml().getValue("port.api", "" + DEFAULT_API_PORT));
	}

	/**
	 * The current user's group ids, in order.
	 */
	public static ArrayList<String> getGroups() {
		ArrayList<String> ids = new ArrayList<String>();
		String groups = xml().getValue("groups", "");
		// An empty value must not be split, because "".split(",") gives one empty id.
		if (groups.length() > 0)
			ids.addAll(Arrays.asList(groups.split(",")));
		return ids;
	}

	/**
	 * The ids of the user's groups that have the component switched on.
	 */
	public ArrayList getAllIdGroups(String component) {
		ArrayList ids = new ArrayList();
		for (String id : getGroups())
			if (Boolean.parseBoolean(xml().getValue("group." + id + "." + component)))
				ids.add(id);
		return ids;
	}

	/**
	 * The file, under the working directory, that keeps the id of the user's component.
	 */
	public String getId(String component) {
		return component + "_" + CurrentUser.getidUser() + ".id";
	}

	public boolean isPreferredGroup(String idGroup) {
		return Boolean.parseBoolean(xml().getValue("group." + idGroup + ".preferred"));
	}

	public String getPreferredHost(String idGroup) {
		return xml().getValue("group." + idGroup + ".host");
	}

	/**
	 * [user, password] of the user's membership in the group; "008" when there is none.
	 */
	public ArrayList getMemberData(String idUser, String idGroup) throws PelveTraException {
		// The database is connected on the first call. After a failed connection data goes back to
		// null, so the next call tries again.
		if (data == null) {
			data = new DataManager();
			if (!data.connectDatabase("", "", "PelveTra")) {
				data = null;
				throw new PelveTraException("003");
			}
		}
		String[] member = data.getMember(idUser, idGroup);
		if (member == null)
			throw new PelveTraException("008");
		return new ArrayList(Arrays.asList(member));
	}

	public void setUA(UA ua) {
		CurrentUser.setUA(ua);
	}
}
