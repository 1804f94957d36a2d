package PelveTra.core.util;

import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Tracing for every class: say goes to log4j, writeLog appends a line to a file.
 */
public class Debug {

	private static Logger logger = Logger.getLogger(Debug.class.getName());

	public static void say(Logger log, String where, String what) {
		log.debug(where + ": " + what);
	}

	public static void say(String where, String what) {
		say(logger, where, what);
	}

	/**
	 * Appends "what value" as one line to the file, in the working directory of the JVM.
	 */
	public static synchronized void writeLog(String file, String what, Object value) {
		// The file is opened in append mode and closed after each line, so earlier lines stay. The
		// method is synchronized, so lines written by different threads never interleave.
		try (FileWriter out = new FileWriter(file, true)) {
			out.write(what + " " + value + System.lineSeparator());
		} catch (IOException e) {
			// A failed write is only traced, never thrown, so a logging failure can't stop the
			// caller.
			say("Debug", "can't write " + file + ": " + e.getMessage());
		}
	}
}
