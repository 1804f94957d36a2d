/*
 * Checks the invitation and members windows against a GreenMail SMTP server on a free local port.
 * Each test gets new directories, a new database, the user "owner" and the group "alpha". A good
 * invitation must send exactly one mail and add the member; a refused one sends no mail and adds
 * no row.
 */
package PelveTra.core.LayerInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import PelveTra.core.Dialogs;
import PelveTra.core.database.DataManager;
import PelveTra.core.util.enviroment;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;
import java.nio.file.Files;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Invite someone to a group and view the group's members, through the real
 * windows, with an SMTP server in this JVM.
 */
public class InviteMemberTest {

	private GreenMail mail;
	private String groupId;

	@Before
	public void setUp() throws Exception {
		String dir = Files.createTempDirectory("invite").toString();
		enviroment.setWorkingDirectory(dir + "/working");
		enviroment.setUserDirectory(dir + "/user");
		int port;
		// Opening port 0 lets the system pick a free port. The socket is closed before GreenMail
		// starts so that the server can bind that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		mail = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
		mail.start();
		// These are JavaMail's standard host and port properties; a session built from the system
		// properties sends to the local server.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", "" + port);
		new DataManager().createDatabase("", "", "PelveTra");
		CtrlInterface ctrl = new CtrlInterface();
		ctrl.createNewUser("owner", "pw1", true);
		ctrl.addGroup("alpha");
		groupId = ctrl.getGroupId("alpha");
	}

	@After
	public void tearDown() {
		mail.stop();
	}

	private String invite(inviteMember w, String user, String password, String retype) throws Exception {
		w.username.setText(user);
		w.password.setText(password);
		w.retype.setText(retype);
		w.email.setText("bob@example.org");
		// A null result means no dialog opened, which is how an accepted invitation shows.
		return Dialogs.answer(() -> w.button.doClick());
	}

	@Test
	public void invitationAddsTheMemberAndIsMailed() throws Exception {
		inviteMember w = new inviteMember("alpha");
		w.setVisible(true);
		assertNull(invite(w, "bob", "pw2", "pw2"));
		assertTrue(!w.isVisible());

		MimeMessage[] got = mail.getReceivedMessages();
		assertEquals(1, got.length);
		assertEquals("bob@example.org", got[0].getAllRecipients()[0].toString());
		// Line endings are made the same so the endsWith check holds on any platform.
		String text = GreenMailUtil.getBody(got[0]).replace("\r\n", "\n");
		int user = text.indexOf("Your user is : bob");
		int password = text.indexOf("your password is : pw2");
		int member = text.indexOf("your memberId is : member");
		int group = text.indexOf("GroupId is : " + groupId);
		int host = text.indexOf("host with address " + new CtrlInterface().getLocalIp());
		// Each piece must appear after the one before it. A missing piece gives -1, which breaks
		// the chain; for example, user at -1 fails 0 <= user.
		assertTrue(text, 0 <= user && user < password && password < member && member < group && group < host);
		assertTrue(text, text.endsWith(w.getDescription()));

		ViewMembers view = new ViewMembers("alpha");
		// The owner lists first, then the invited member with the mailed address.
		assertEquals(2, view.table.getRowCount());
		assertEquals("owner", view.table.getValueAt(0, 0));
		assertEquals("bob", view.table.getValueAt(1, 0));
		assertEquals("bob@example.org", view.table.getValueAt(1, 1));
	}

	@Test
	public void refusedInvitations() throws Exception {
		inviteMember w = new inviteMember("alpha");
		// A password mismatch and an existing member are refused with the texts of codes 104 and
		// 007, under the title "Error".
		assertEquals("Error: The passwords are different", invite(w, "bob", "pw2", "pw3"));
		assertEquals("Error: This user is already a member of the group", invite(w, "owner", "pw2", "pw2"));
		assertEquals(0, mail.getReceivedMessages().length);
		assertEquals(1, new ViewMembers("alpha").table.getRowCount());

		// Stopping the server makes the send fail, so a name that would otherwise be accepted
		// brings the code 009 text.
		mail.stop();
		assertEquals("Error: The e-mail couldn't be sent", invite(w, "carol", "pw2", "pw2"));
	}
}
