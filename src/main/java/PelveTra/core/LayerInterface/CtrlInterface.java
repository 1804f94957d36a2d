package PelveTra.core.LayerInterface;

import PelveTra.core.LayerData.xmlConfigFile;
import PelveTra.core.LayerDomain.Connection;
import PelveTra.core.LayerDomain.CtrlDomain;
import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.database.DataManager;
import PelveTra.core.util.Debug;
import PelveTra.core.util.Identificator;
import PelveTra.core.util.constant;
import PelveTra.core.util.exceptions.PelveTraException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.DefaultListModel;

/**
 * Controller between the windows and the data: users, groups and their settings. The settings
 * are the current user's xmlConfigFile (key layout in its header); users and members are in the
 * database.
 */
public class CtrlInterface {

	private static String subject = "Invitation to a PelveTra group";

	private DataManager data;

	/**
	 * The database, connected on first use (CtrlLogIn creates it when it is missing).
	 */
	private DataManager data() throws PelveTraException {
		// d is stored only after it connects, so a failed connection throws "003" and the next
		// call tries again.
		if (data == null) {
			DataManager d = new DataManager();
			if (!d.connectDatabase("", "", "PelveTra"))
				throw new PelveTraException("003");
			data = d;
		}
		return data;
	}

	private static xmlConfigFile xml() {
		return CurrentUser.getXml();
	}

	/**
	 * The login settings (last user, connect box) that LogIn reads before anyone logs in; kept in
	 * the settings file "PelveTra" under the user directory, apart from any user's.
	 */
	private static xmlConfigFile login() {
		// A new object is read from disk on each call. Every setter therefore saves right after
		// its change, and a getter sees what was last saved.
		return new xmlConfigFile("PelveTra");
	}

	public String getConnect() {
		return login().getValue("login.connect", "false");
	}

	public void setConnect(boolean connect) {
		xmlConfigFile x = login();
		x.setValue("login.connect", "" + connect);
		x.saveXML();
	}

	public String getLastConnected() {
		return login().getValue("login.last", "");
	}

	public void setLastConnected(String name) {
		xmlConfigFile x = login();
		x.setValue("login.last", name);
		x.saveXML();
	}

	/**
	 * Adds a user ("005" when the name is taken); the admin user made at the first start becomes
	 * the current user.
	 */
	public void createNewUser(String name, String password, boolean admin) throws PelveTraException {
		String id = Identificator.generateID("user", "");
		data().addUser(id, name, password, admin);
		Debug.say("CtrlInterface", "user " + name + " created");
		// Only the admin user becomes current here; other users are added without changing who is
		// logged in.
		if (admin) {
			setCurrentUserName(name);
			setCurrentidUserName(id);
		}
	}

	public static void setCurrentUserName(String name) {
		CurrentUser.setUser(name);
	}

	public void setCurrentidUserName(String id) {
		CurrentUser.setidUser(id);
	}

	public String getCurrentUserName() {
		return CurrentUser.getUser();
	}

	public String getCurrentidUserName() {
		return CurrentUser.getidUser();
	}

	public void setConnection(boolean connect) {
		new Connection().setConnection(connect);
	}

	/**
	 * Deletes the user when the password is the user's.
	 */
	public void deleteUser(String id, String name, String password) throws PelveTraException {
		try {
			data().checkUser(name, password);
		} catch (PelveTraException e) {
			if (e.getMessage() != "004")
				throw e;
		}
		data().deleteUser(id);
	}

	private static String get(String idGroup, String key) {
		return xml().getValue("group." + idGroup + "." + key);
	}

	private static void set(String idGroup, String key, String value) {
		xml().setValue("group." + idGroup + "." + key, value);
	}

	/**
	 * The id of the user's group with that name, or null.
	 */
	public String getGroupId(String groupName) {
		for (String id : CtrlDomain.getGroups())
			if (get(id, "name").equals(groupName))
				return id;
		return null;
	}

	/**
	 * The name of the user's first group, or "" when there is none.
	 */
	public String getFirstGroup() {
		ArrayList<String> ids = CtrlDomain.getGroups();
		return ids.isEmpty() ? "" : get(ids.get(0), "name");
	}

	public String getLocalIp() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			// When the local host name can't be resolved, the group host falls back to the
			// loopback address.
			return "127.0.0.1";
		}
	}

	/**
	 * A new group at this host; the current user is its first member, as root, with the login
	 * name and password.
	 */
	public void addGroup(String name) throws PelveTraException {
		String idGroup = Identificator.generateID("group", "");
		String idUser = getCurrentidUserName();
		// The member takes the password stored for the user, so the group login uses the same name
		// and password as the computer login.
		data().addMember(idGroup, Identificator.generateID("member", ""), idUser, getCurrentUserName(),
				data().getUserPassword(idUser), "", constant.ROOT_ROLE);
		newGroup(idGroup, name, getLocalIp());
	}

	/**
	 * Joins a group by invitation, with the membership given in it.
	 */
	public void addGroup(String name, String user, String password, String memberId, String groupId, String host)
			throws PelveTraException {
		// Joining a group already in the user's list is refused with "007" before the database
		// changes.
		if (CtrlDomain.getGroups().contains(groupId))
			throw new PelveTraException("007");
		data().addMember(groupId, memberId, getCurrentidUserName(), user, password, "", constant.USER_ROLE);
		newGroup(groupId, name, host);
	}

	private void newGroup(String idGroup, String name, String host) {
		String groups = xml().getValue("groups", "");
		// The id is appended, so the groups list keeps the order in which groups were created or
		// joined; getFirstGroup and the list positions rely on it.
		xml().setValue("groups", groups.length() == 0 ? idGroup : groups + "," + idGroup);
		set(idGroup, "name", name);
		set(idGroup, "host", host);
		set(idGroup, "preferred", "false");
		setDefaults(idGroup);
		// The list entry and all keys of the group reach the file together in one save.
		xml().saveXML();
	}

	/**
	 * Default components and sequence values of the group.
	 */
	private void setDefaults(String idGroup) {
		for (int i = 0; i < CtrlDomain.COMPONENTS.length; i++)
			set(idGroup, CtrlDomain.COMPONENTS[i], "" + CtrlDomain.DEFAULT_COMPONENTS[i]);
		// Sequence keys are numbered 1 to 5, matching the sequence1 to sequence5 fields of
		// Configuration.
		for (int i = 1; i <= 5; i++)
			set(idGroup, "sequence" + i, CtrlDomain.DEFAULT_SEQUENCE);
	}

	/**
	 * Removes the group from the user's settings and the user's membership; "006" for the last
	 * group.
	 */
	public void deleteGroup(String name) throws PelveTraException {
		ArrayList<String> ids = CtrlDomain.getGroups();
		// This check runs before any change, so on "006" neither the database nor the file is
		// touched.
		if (ids.size() <= 1)
			throw new PelveTraException("006");
		String idGroup = getGroupId(name);
		// The membership is deleted in the database first. If that throws, the group stays in the
		// user's settings.
		data().deleteMember(idGroup, getCurrentidUserName());
		ids.remove(idGroup);
		xml().setValue("groups", String.join(",", ids));
		// These keys, together with the component and intern keys below, are the group keys that
		// newGroup, setDefaults and CtrlInternMechanism write. A new group key must be added here
		// too, or it stays in the file.
		String[] keys = { "name", "host", "preferred", "sequence1", "sequence2", "sequence3", "sequence4",
				"sequence5" };
		for (String key : keys)
			xml().removeValue("group." + idGroup + "." + key);
		for (String component : CtrlDomain.COMPONENTS) {
			xml().removeValue("group." + idGroup + "." + component);
			// 28 is the number of intern mechanism fields in CtrlInternMechanism.
			for (int n = 1; n <= 28; n++)
				xml().removeValue("intern." + idGroup + "." + component + "." + n);
		}
		xml().saveXML();
	}

	public void loadListConfiguration(DefaultListModel list) {
		// The list follows the groups order, so a list position is the group's place in that
		// order; setMainConfiguration renames at that position.
		for (String id : CtrlDomain.getGroups())
			list.addElement(get(id, "name"));
	}

	/**
	 * Fills both tabs with the group's settings, the ports and the user name; with no group the
	 * group fields stay empty.
	 */
	public void loadMainConfiguration(Configuration conf, String groupName) {
		CtrlDomain domain = new CtrlDomain();
		conf.port1.setText("" + domain.getPelveTraPort());
		conf.port2.setText("" + domain.getApiPort());
		conf.username.setText(getCurrentUserName());
		String idGroup = getGroupId(groupName);
		boolean group = idGroup != null;
		conf.GroupName.setText(group ? get(idGroup, "name") : "");
		conf.HostGroup.setText(group ? get(idGroup, "host") : "");
		// Host and HostGroup both show the group's host.
		conf.Host.setText(group ? get(idGroup, "host") : "");
		conf.prefer.setSelected(group && Boolean.parseBoolean(get(idGroup, "preferred")));
		for (int i = 0; i < CtrlDomain.COMPONENTS.length; i++)
			conf.radioButtons[i].setSelected(group && Boolean.parseBoolean(get(idGroup, CtrlDomain.COMPONENTS[i])));
		conf.sequence1.setText(group ? get(idGroup, "sequence1") : "");
		conf.sequence2.setText(group ? get(idGroup, "sequence2") : "");
		conf.sequence3.setText(group ? get(idGroup, "sequence3") : "");
		conf.sequence4.setText(group ? get(idGroup, "sequence4") : "");
		conf.sequence5.setText(group ? get(idGroup, "sequence5") : "");
	}

	/**
	 * Saves the form for the group selected as oldGroupName; a new group name renames it in both
	 * lists at position, a new user name renames the user ("005" when taken).
	 */
	public void setMainConfiguration(boolean UA, boolean RA, boolean GAPA, boolean TDA, boolean EA, String port1,
			String port2, String sequence1, String sequence2, String sequence3, String sequence4, String sequence5,
			String groupName, String oldGroupName, String host, boolean prefer, String username,
			DefaultListModel listModel, DefaultListModel listModel2, int position) throws PelveTraException {
		// Ports are stored as typed. A value that is not a number makes the next getPelveTraPort
		// or getApiPort throw.
		xml().setValue("port.pelvetra", port1);
		xml().setValue("port.api", port2);
		String idGroup = getGroupId(oldGroupName);
		if (idGroup != null) {
			boolean[] on = { UA, RA, GAPA, TDA, EA };
			for (int i = 0; i < on.length; i++)
				set(idGroup, CtrlDomain.COMPONENTS[i], "" + on[i]);
			String[] sequence = { sequence1, sequence2, sequence3, sequence4, sequence5 };
			for (int i = 0; i < sequence.length; i++)
				set(idGroup, "sequence" + (i + 1), sequence[i]);
			set(idGroup, "host", host);
			set(idGroup, "preferred", "" + prefer);
			// An empty group name keeps the old name.
			if (groupName.length() > 0 && !groupName.equals(oldGroupName)) {
				set(idGroup, "name", groupName);
				// position must be the group's index in both list models. The models change only
				// in memory; the name key is saved just below.
				listModel.set(position, groupName);
				listModel2.set(position, groupName);
			}
		}
		// The file is saved before the user rename, so a rename that fails with "005" still keeps
		// the other settings.
		xml().saveXML();
		if (username.length() > 0 && !username.equals(getCurrentUserName())) {
			// The database rename comes first; the login setting and the name in memory change
			// only if it succeeds.
			data().renameUser(getCurrentidUserName(), username);
			// The login setting follows the rename only when it named this user, so LogIn offers
			// the new name next time.
			if (getCurrentUserName().equals(getLastConnected()))
				setLastConnected(username);
			setCurrentUserName(username);
		}
	}

	/**
	 * Puts back the default components, ports and sequence values of the group.
	 */
	public void restoreMainConfiguration(String groupName, DefaultListModel listModel, DefaultListModel listModel2,
			int position) {
		// Ports go back to their defaults even when no group has that name.
		xml().setValue("port.pelvetra", "" + CtrlDomain.DEFAULT_PELVETRA_PORT);
		xml().setValue("port.api", "" + CtrlDomain.DEFAULT_API_PORT);
		String idGroup = getGroupId(groupName);
		if (idGroup != null)
			setDefaults(idGroup);
		xml().saveXML();
	}

	/**
	 * Adds an invited member to the group; "007" when the group has that user name already.
	 */
	public void AddMember(String groupName, String user, String password, String memberId, String email, String role)
			throws PelveTraException {
		String idGroup = getGroupId(groupName);
		// The check is by user name among the group's members, not by member id.
		if (data().isMember(idGroup, user))
			throw new PelveTraException("007");
		// The invited member is added with a null local user id.
		data().addMember(idGroup, memberId, null, user, password, email, role);
	}

	/**
	 * The members of the group, rows {user name, e-mail, role}.
	 */
	public ArrayList getMembers(String groupName) {
		try {
			return data().getMembers(getGroupId(groupName));
		} catch (PelveTraException e) {
			// When the database can't be connected, an empty list is returned, so ViewMembers
			// shows an empty table.
			return new ArrayList();
		}
	}

	/**
	 * Sends the text by SMTP; the server is the one the mail.smtp.* system properties name.
	 */
	public void sendEmail(String to, String text) throws PelveTraException {
		try {
			MimeMessage msg = new MimeMessage(Session.getInstance(System.getProperties()));
			// With no argument, setFrom takes the sender from the mail.from property or the local
			// user. InternetAddress.parse accepts a comma-separated list of recipients.
			msg.setFrom();
			msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			msg.setSubject(subject);
			msg.setText(text);
			Transport.send(msg);
		} catch (MessagingException e) {
			Debug.say("CtrlInterface", "e-mail to " + to + " not sent: " + e.getMessage());
			// Any mail failure is logged with its reason and reported as "009".
			throw new PelveTraException("009");
		}
	}
}
