package PelveTra.core.LayerDomain;

import PelveTra.core.LayerData.xmlConfigFile;
import PelveTra.core.LayerInterface.Tray;
import PelveTra.core.components.UA;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds the session state in static fields, so there is one current user per process.
 */
public class CurrentUser {
	private static String User; // name of the user
	private static String idUser; // id of the user
	private static ArrayList groupId; // group id
	private static xmlConfigFile xml; // configuration file 
    private static UA ua; // UA
    private static boolean enable = true;
    private static Tray tray;
    private static String OS;


 //Set Tray and detect the OS.
    
    static public void setTray(boolean forceNoTrayIcon){
        Map<String, String> env = System.getenv();
        String environment = env.get("OS");
        tray = new Tray(forceNoTrayIcon);
        // OS keeps the value of the OS variable only when it contains "Windows"; otherwise it is
        // "unknown".
        if (environment != null && environment.contains("Windows"))
            OS = environment;
        else
            OS = "unknown";
    }
    
//Get Tray.
    
    static public Tray getTray(){
    	return tray;
    }
    
//Get OS Type
    
    static public String getOs(){
    	return OS;
    }
    
    
// Set the user name.
	static public void setUser(String Username) {
		User = new String(Username);
	}
	
	static public String getUser() {
		return User;
	}

	// Set the user id and create the xml file.
	static public void setidUser(String Userid) {
		idUser = new String(Userid);
		// The previous user's config is saved before the new id's file replaces it.
		if(xml != null)
			xml.saveXML();
		xml = new xmlConfigFile(idUser);		
	}
	
	static public String getidUser() {
		return idUser;
	}
     
	
	// Set the group id.
	static public void setGroupId(String group) {
		// Works the same as AddGroupId: the list is created on the first add, and duplicates are
		// kept.
		if (groupId == null) {
			groupId = new ArrayList();
			groupId.add(group);
		} else {
			groupId.add(group);
		}
	}
	
	static public void AddGroupId(String group) {
		if (groupId == null) 
			groupId = new ArrayList();
		groupId.add(group);
			
	}
	
	static public void deleteGroupId(String group){
		// Requires a group to have been added earlier, since groupId is null until then.
		groupId.remove(group);
	}
	

	static public ArrayList getGroupId() {
		return groupId;
	}
        
           //Controla que ya exista un grupId en la sesion
	  static public boolean isGroupId(String group) {
            // Has the same precondition as deleteGroupId.
            return groupId.contains(group);
	}
         
          //control that if first call to Connect.
        static public boolean isConnect(){
            // True only until the first group is added.
            if(groupId == null)
                return true;
            else
                return false;         
        }
	

	// Create the xml config file for the current user id.
	static public void setXml() {
		// Unlike setidUser, this does not save the existing file before replacing it.
		if (idUser != null) {
			xml = new xmlConfigFile(idUser);
		}
	}

	static public xmlConfigFile getXml() {
		return xml;
	}
    
//	 Create the UA component
    static public void setUA(int listenPortUA_, int apiPort_,ArrayList defaultgrupId){
        ua = new UA(listenPortUA_, apiPort_, defaultgrupId,"");

    }
    static public void setUA(UA uacopy){
        ua = uacopy;
    }   
    static public UA getUA(){
        return ua;
    }
    static public void setEnable(boolean en){
    	enable = en;
    }        
    static public boolean isEnable(){
	return enable;
    }
}
