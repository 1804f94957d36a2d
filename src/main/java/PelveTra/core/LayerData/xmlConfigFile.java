package PelveTra.core.LayerData;

import PelveTra.core.util.Debug;
import PelveTra.core.util.enviroment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Settings of one user, kept as a java.util.Properties XML file named by the user id under
 * enviroment.getUserDirectory(). Keys:
 * groups = the user's group ids, in order, separated by ","
 * group.ID.name / .host / .preferred / .UA .RA .GAPA .TDA .EA / .sequence1 .. .sequence5
 * port.pelvetra, port.api
 * intern.ID.COMPONENT.N = intern mechanism value N (1 to 28) of that group and component
 */
public class xmlConfigFile {

	private File file;
	private Properties values = new Properties();

	public xmlConfigFile(String idUser) {
		file = new File(enviroment.getUserDirectory(), idUser + ".xml");
		// A missing file leaves the settings empty, so every getValue with a default gives that
		// default until the first saveXML writes the file.
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				values.loadFromXML(in);
			} catch (IOException e) {
				Debug.say("xmlConfigFile", "can't read " + file + ": " + e.getMessage());
			}
		}
	}

	public String getValue(String key) {
		return values.getProperty(key);
	}

	public String getValue(String key, String defaultValue) {
		return values.getProperty(key, defaultValue);
	}

	public void setValue(String key, String value) {
		values.setProperty(key, value);
	}

	public void removeValue(String key) {
		values.remove(key);
	}

	public synchronized void saveXML() {
		// Creates the user directory on the first save so FileOutputStream can open the file; a
		// failed write is only logged.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			values.storeToXML(out, "PelveTra user settings");
		} catch (IOException e) {
			Debug.say("xmlConfigFile", "can't write " + file + ": " + e.getMessage());
		}
	}
}
