package PelveTra.core.util;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.UUID;

/**
 * Makes the ids of agents, groups and members. An id starts with its kind, e.g. "UA...".
 */
public class Identificator {

	public static String generateID(String kind, String extra) {
		// The dashes are dropped, so the random part is always 32 hex digits. For example, kind
		// "UA" with extra "" gives "UA" followed by 32 characters.
		return kind + extra + UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * Returns the id kept in idFilename under the working directory, else a new one, kept there.
	 * An empty file name gives a new id that is not kept.
	 */
	public static synchronized String recoverId(String kind, String idFilename) {
		if (idFilename == null || idFilename.length() == 0)
			return generateID(kind, "");
		File file = new File(enviroment.getWorkingDirectory(), idFilename);
		try {
			if (file.exists()) {
				BufferedReader in = new BufferedReader(new FileReader(file));
				String id = in.readLine();
				in.close();
				// If the first line is missing or of another kind, the file is overwritten with a
				// new id.
				if (id != null && id.startsWith(kind))
					return id;
			}
			String id = generateID(kind, "");
			file.getParentFile().mkdirs();
			FileWriter out = new FileWriter(file);
			out.write(id);
			out.close();
			return id;
		} catch (IOException e) {
			Debug.say("Identificator", "can't keep the id in " + file + ": " + e.getMessage());
			// On an I/O failure an id is still returned but not kept, so the next call returns a
			// different one.
			return generateID(kind, "");
		}
	}
}
