package PelveTra.core.components;

import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.LayerInterface.LogIn;
import PelveTra.core.LayerInterface.LogInFirstTime;
import PelveTra.core.database.DataManager;
import PelveTra.core.util.constant;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.log4j.LogManager;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Starts PelveTra: the tray and the login, or with "SA groupId..." the simulation agent.
 */
public class Driver {

	public static void main(String[] args) {
		//Configure log4j from the bundled XML file
		new DOMConfigurator().doConfigure(Driver.class.getResource("/resources/config/log4j.xml"), LogManager.getLoggerRepository());

		// With "SA" first, the remaining arguments are group ids. The SA uses port listenPortSA
		// and id "uidSA", and no login is shown.
		if (args.length > 0 && args[0].equals("SA")) {
			ArrayList groups = new ArrayList(Arrays.asList(args).subList(1, args.length));
			new SA(constant.listenPortSA, groups, "uidSA");
			return;
		}

		// "-notray" shows the small window instead of the system tray icon
		CurrentUser.setTray(Arrays.asList(args).contains("-notray"));
		DataManager data = new DataManager();
		// Empty user and password fall back to the configured database account. A missing
		// database, or one with no users, leads to LogInFirstTime.
		if (data.connectDatabase("", "", "PelveTra") && data.hasUsers())
			new LogIn();
		else
			new LogInFirstTime();
	}
}
