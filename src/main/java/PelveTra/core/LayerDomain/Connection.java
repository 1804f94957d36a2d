/*
 * Starts the network components for the current user's preferred groups: GAPA instances first,
 * then RAs, then UAs, each on its own port counted up from the configured listen port. A
 * CtrlDomain built by the constructor supplies the ports, group lists, preferred hosts and member
 * credentials. It sits in a static field, so each new Connection replaces the one every instance
 * uses, and setConnection works on the most recent. RAs connect to the port of the last GAPA
 * started in the first loop.
 */
package PelveTra.core.LayerDomain;

import PelveTra.core.components.Driver;
import PelveTra.core.components.GAPA;
import PelveTra.core.components.RA;
import PelveTra.core.components.UA;
import PelveTra.core.util.Debug;
import PelveTra.core.util.exceptions.PelveTraException;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class Connection {
    private static String GAPAID;
    static private Logger logger = Logger.getLogger(Connection.class.getName());
    private String idGroup;
    private String host;
    private int listenPort;
    private int apiport;
    private String destIP;
    private static CtrlDomain ctrl;


    public Connection() {
        ctrl = new CtrlDomain();
        apiport = ctrl.getApiPort();
        listenPort = ctrl.getPelveTraPort();
    }

    /**
     * When connect is false only the logging setup runs. A PelveTraException from any step skips
     * the remaining starts and is shown in an error dialog; components started before the failure
     * are not stopped here.
     */
    public void setConnection(boolean connect) {
        //Configure log4j from the bundled XML file
        new DOMConfigurator().doConfigure(Driver.class.getResource("/resources/config/log4j.xml"), LogManager.getLoggerRepository());


        try {
            if (connect) {

                Debug.say(logger, "Connection", "Load GAPA");
                String component = "GAPA";
                ArrayList groups = ctrl.getAllIdGroups(component);

                // j is shared by all three loops, so ports do not repeat across component kinds
                // within one call. For example, with listenPort 5000 and two preferred GAPA
                // groups, the GAPAs get 5000 and 5001, one RA gets 5002 and a UA gets 5003.
                int j = 0;
                String componentId = ctrl.getId(component);
                // port of the last started GAPA, used by the RAs
                int gport = 0;
                // Groups are walked from last to first, so gport ends as the port of the preferred
                // GAPA group nearest the start of the list. If no group is preferred, gport stays
                // 0 and the RAs are started against port 0.
                for(int i = groups.size(); i > 0; i--) {
                    idGroup = groups.get(i-1).toString();
                    ArrayList id = new ArrayList();
                    id.add(idGroup);
                    if(ctrl.isPreferredGroup(idGroup)){
                        GAPA gapa = new GAPA(listenPort+j, id, componentId);
                        host = ctrl.getPreferredHost(idGroup);
                        Debug.say("Connection", "created GAPA. hp="+host + ":" + (listenPort+j) + " uid=" + CurrentUser.getidUser() + " gid=" + idGroup);
                        // The result is read as user at index 0 and password at index 1. A list
                        // shorter than two throws IndexOutOfBoundsException, which the catch below
                        // does not handle.
                        ArrayList data = ctrl.getMemberData(CurrentUser.getidUser(), idGroup);
                        Debug.say("Connection", "member user="+ data.get(0));
                        String user = data.get(0).toString();
                        String pass = data.get(1).toString();
                        gapa.start(host, listenPort+j, idGroup, user, pass);
                        gport = listenPort+j;
                        j++;
                    }
                }


                Debug.say(logger, "Connection", "Load RA");
                component = "RA";
                groups = ctrl.getAllIdGroups(component);
                for(int i = groups.size(); i > 0; i--){
                    idGroup = groups.get(i-1).toString();
                    ArrayList id = new ArrayList();
                    id.add(idGroup);
                    if(ctrl.isPreferredGroup(idGroup)){
                        Debug.say(logger, "Connection", "created RA at " + (listenPort+j));
                        // The RA id is built from i, the group's 1-based position in the list, not
                        // from the port offset j.
                        RA ra = new RA(listenPort+j, id, "uidRA"+i);
                        host = ctrl.getPreferredHost(idGroup);
                        ArrayList data = ctrl.getMemberData(CurrentUser.getidUser(), idGroup);
                        String user = data.get(0).toString();
                        String pass = data.get(1).toString();
                        Debug.say(logger, "Connection", (listenPort+j)+idGroup);
                        // The RA is given gport rather than its own listenPort+j, which ties every
                        // RA to the GAPA port chosen in the first loop.
                        ra.start(host, gport, idGroup, user, pass);
                        j++;
                    }
                }


                Debug.say(logger, "Connection", "Load UA");
                component = "UA";
                groups = ctrl.getAllIdGroups(component);
                for(int i = groups.size(); i > 0; i--){
                    idGroup = groups.get(i-1).toString();
                    ArrayList id = new ArrayList();
                    id.add(idGroup);
                    if(ctrl.isPreferredGroup(idGroup)){
                        Debug.say(logger, "Connection", "created UA at " + (listenPort+j));
                        // UAs also receive the API port and are handed to CtrlDomain through setUA
                        // instead of being started here.
                        UA ua = new UA(listenPort+j, apiport, id, "uidUA"+i);
                        host = ctrl.getPreferredHost(idGroup);
                        ctrl.setUA(ua);
                        j++;
                    }
                }

            }
        } catch (PelveTraException lc) {
            JOptionPane.showMessageDialog(null, lc.getMessage(), "Error connecting with groups", JOptionPane.ERROR_MESSAGE);
        }
    }


}
