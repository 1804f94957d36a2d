/*
 * Checks that CtrlInterface adds a member to a group once, that the database accepts each member's
 * own password for that group, and that sendEmail delivers through the SMTP host and port named in
 * system properties. Before each test, loggedIn builds a new database in a fresh temporary folder
 * with user "ann" and group "alpha". The rows helper turns the rows of getMembers into one string
 * so that a whole member list can be compared at once.
 */
package PelveTra.core.LayerInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import PelveTra.core.database.DataManager;
import PelveTra.core.util.enviroment;
import PelveTra.core.util.exceptions.PelveTraException;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Members of a group as CtrlInterface keeps them, and the e-mail it sends.
 */
public class MembersTest {

	CtrlInterface ctrl = new CtrlInterface();
	DataManager data = new DataManager();

	@Before
	public void loggedIn() throws Exception {
		// A new temporary folder for each test keeps users and groups made by earlier tests out of
		// this one.
		String dir = Files.createTempDirectory("members").toString();
		enviroment.setWorkingDirectory(dir + "/working");
		enviroment.setUserDirectory(dir + "/user");
		data.createDatabase("", "", "PelveTra");
		ctrl.createNewUser("ann", "pw1", true);
		ctrl.addGroup("alpha");
	}

	/**
	 * Binding port 0 makes the system choose a free port, and the socket is closed again at once;
	 * another process could take the port before GreenMail binds it.
	 */
	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Each row is cast to String[], its fields are joined by single spaces and the row is ended by
	 * ";", so {"ann", "", "ROOT"} gives "ann  ROOT;" with two spaces for the empty middle field.
	 */
	static String rows(ArrayList members) {
		String s = "";
		for (Object row : members)
			s += String.join(" ", (String[]) row) + ";";
		return s;
	}

	@Test
	public void addMemberOnceAndTheGroupKnowsThem() throws Exception {
		ctrl.AddMember("alpha", "bob", "pw2", "member1", "bob@example.org", "user");
		assertEquals("ann  ROOT;bob bob@example.org user;", rows(ctrl.getMembers("alpha")));
		String id = ctrl.getGroupId("alpha");
		assertTrue(data.checkMember(id, "bob", "pw2"));
		assertTrue(data.checkMember(id, "ann", "pw1"));
		// The password is checked per member, so bob fails with ann's password.
		assertFalse(data.checkMember(id, "bob", "pw1"));
		try {
			// Adding the name "ann" again must throw code "007" and leave the group at two
			// members.
			ctrl.AddMember("alpha", "ann", "x1y", "member2", "ann@example.org", "user");
			fail();
		} catch (PelveTraException e) {
			assertEquals("007", e.getMessage());
		}
		assertEquals(2, ctrl.getMembers("alpha").size());
	}

	@Test
	public void emailGoesToTheServerTheSystemPropertiesName() throws Exception {
		int port = freePort();
		// The properties name the same port the GreenMail server below listens on, and they are
		// set before sendEmail reads them.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", "" + port);
		GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
		smtp.start();
		try {
			ctrl.sendEmail("bob@example.org", "join us");
			MimeMessage[] got = smtp.getReceivedMessages();
			assertEquals(1, got.length);
			assertEquals("bob@example.org", got[0].getAllRecipients()[0].toString());
			assertEquals("join us", GreenMailUtil.getBody(got[0]).trim());
		} finally {
			smtp.stop();
		}
		// Once the server has stopped, the same send must fail with code "009".
		try {
			ctrl.sendEmail("bob@example.org", "join us");
			fail();
		} catch (PelveTraException e) {
			assertEquals("009", e.getMessage());
		}
	}
}
