/*
 * Keeps process-wide directory paths and the database name and credentials in static fields, which
 * callers read and replace through static getters and setters. It also builds repository paths
 * under the JVM's user.dir when asked. The directory defaults become absolute paths when the class
 * loads, resolved against the working directory at that moment, so a later change of that
 * directory does not move them. The setters store whatever they are given without checks, and
 * every caller sees the new value from then on.
 */
package PelveTra.core.util;

import java.io.File;
import java.io.Serializable;

import org.apache.log4j.Logger;

public class enviroment implements Serializable {

	private static Logger logger = Logger.getLogger(enviroment.class.getName());

	private static String workingDirectory = new File("working").getAbsolutePath();
	private static String configurationDirectory = new File("conf").getAbsolutePath();
	private static String userDirectory = new File("user").getAbsolutePath();
	private static String GAPADirectory = new File("GAPAState").getAbsolutePath();
	private static String defaultDBName = "pelvetra";
	private static String dataBaseUser = "sa";
	private static String dataBasePassword = "";
	private static String trashFolderName = "trash";
	private static String imagesDirectory = new File("images").getAbsolutePath();

	public final static String getImagesDirectory() {
		return imagesDirectory;
	}

	public final static void setImagesDirectory(String imagesDirectory) {
		enviroment.imagesDirectory = imagesDirectory;
	}

	public final static String getConfigurationDirectory() {
		return configurationDirectory;
	}

	public final static void setConfigurationDirectory(
			String configurationDirectory) {
		enviroment.configurationDirectory = configurationDirectory;
	}

	public final static String getUserDirectory() {
		return userDirectory;
	}

	public final static void setUserDirectory(String userDirectory) {
		enviroment.userDirectory = userDirectory;
	}

	public final static String getWorkingDirectory() {
		return workingDirectory;
	}

	public final static void setWorkingDirectory(String workingDirectory) {
		enviroment.workingDirectory = workingDirectory;
	}
	
	public static String getGAPADirectory(){ return GAPADirectory;}
	public static void setGAPADirectory(String directory){GAPADirectory= directory;}
	
	public static String getDefaultDBName(){ return defaultDBName;}
	public static void setDefaultDBName(String dbName){defaultDBName= dbName;}

	public static String getDataBaseUser(){return dataBaseUser;}

	public static String getDataBasePassword(){return dataBasePassword;}

	public static void setDataBasePassword(String s){dataBasePassword=s;}

	public static void setDataBaseUser(String s){dataBaseUser=s;}

	/**
	 * Assigns "trash" to the field on each call before returning it, so this getter always returns
	 * "trash".
	 */
	public static String getTrashFolderName(){ trashFolderName="trash"; return trashFolderName; }

        /**
         * Rebuilds the path from user.dir and file.separator on every call and ends it with a
         * separator. With user.dir /opt/app it returns /opt/app/RA-Repository/, after passing that
         * text to Debug.say.
         */
        public static String getDefaultRARepository(){
                String file_separator=System.getProperty("file.separator");
                String pwd=System.getProperty("user.dir");
                String r=pwd + file_separator + "RA-Repository" + file_separator;
		Debug.say(logger, "EJ:environment", r);
		return r;
        }

        public static String getDefaultTDARepository(){
                String file_separator=System.getProperty("file.separator");
                String pwd=System.getProperty("user.dir");
		String r=pwd + file_separator + "TDA-Repository" + file_separator;
		Debug.say(logger, "EJ:environment", r);
		return r;
	}

        public static String getDefaultEARepository(){
                String file_separator=System.getProperty("file.separator");
                String pwd=System.getProperty("user.dir");
		String r="file://" + pwd + file_separator + "EA-Repository" + file_separator;
		Debug.say(logger, "EJ:environment", r);
		return r;
	}
}
