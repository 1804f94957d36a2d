/*
 * Drives the user dialogs (InsertNewUser, LogIn, ChangePassword, DeleteUserP, Configuration) by
 * filling their fields and clicking their buttons. Dialogs.answer returns the message a click
 * shows, or null when none is shown. The check helper then reads the database through
 * DataManager.checkUser. In these tests a right name and password give "004", a wrong password
 * gives "002" and an unknown name gives "001". Before each test, loggedIn builds a fresh database
 * with root user "ann", records ann as the last user to connect and turns the tray on.
 */
package PelveTra.core.LayerInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import PelveTra.core.Dialogs;
import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.database.DataManager;
import PelveTra.core.util.enviroment;
import PelveTra.core.util.exceptions.PelveTraException;

import java.awt.Frame;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/**
 * The Users tab of the Configuration window: add a user, change the password, delete a user,
 * as "ann" after logging in.
 */
public class UsersTest {

	CtrlInterface ctrl = new CtrlInterface();
	DataManager data = new DataManager();

	@Before
	public void loggedIn() throws Exception {
		// Frames left over from earlier tests are disposed so that they cannot answer this test's
		// clicks.
		for (Frame f : Frame.getFrames())
			f.dispose();
		String dir = Files.createTempDirectory("users").toString();
		enviroment.setWorkingDirectory(dir + "/working");
		enviroment.setUserDirectory(dir + "/user");
		data.createDatabase("", "", "PelveTra");
		ctrl.createNewUser("ann", "pw1", true);
		// This is why a new LogIn shows "ann" in its name field.
		ctrl.setLastConnected("ann");
		CurrentUser.setTray(true);
	}

	/** The code checkUser answers for that name and password. */
	String check(String name, String password) {
		// Returns null if checkUser ends normally; otherwise it returns the code carried by the
		// PelveTraException.
		try {
			data.checkUser(name, password);
		} catch (PelveTraException e) {
			return e.getMessage();
		}
		return null;
	}

	/**
	 * The retype field gets the same password, so only a clash of names can make the dialog
	 * refuse.
	 */
	String addUser(String name, String password) throws Exception {
		InsertNewUser ins = new InsertNewUser();
		ins.username.setText(name);
		ins.password.setText(password);
		ins.retype.setText(password);
		return Dialogs.answer(() -> ins.button.doClick());
	}

	@Test
	public void addUserThenLogInAsThatUser() throws Exception {
		assertNull(addUser("bob", "pw2"));
		// A second "bob" is refused whatever the password.
		assertEquals("Error: This user name is already taken", addUser("bob", "pw3"));

		LogIn login = new LogIn();
		assertEquals("ann", login.username.getText());
		login.username.setText("bob");
		login.password.setText("pw2");
		// A successful login sets both the name and the database id of CurrentUser, and the next
		// LogIn offers the new name.
		assertNull(Dialogs.answer(() -> login.button.doClick()));
		assertEquals("bob", CurrentUser.getUser());
		assertEquals(data.getUserid("bob"), CurrentUser.getidUser());
		// the next start offers bob
		assertEquals("bob", new LogIn().username.getText());
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		ChangePassword cp = new ChangePassword("ann");
		cp.oldPassword.setText("bad");
		cp.password.setText("new1");
		cp.retype.setText("new1");
		assertEquals("Error: Wrong password", Dialogs.answer(() -> cp.button.doClick()));
		// The refused change leaves the old password "pw1" valid.
		assertEquals("004", check("ann", "pw1"));

		cp.oldPassword.setText("pw1");
		cp.password.setText("new1");
		cp.retype.setText("new1");
		assertNull(Dialogs.answer(() -> cp.button.doClick()));
		// After the change the old password gives "002" and the new one "004".
		assertEquals("002", check("ann", "pw1"));
		assertEquals("004", check("ann", "new1"));
	}

	@Test
	public void deleteAnotherUserWithTheirPassword() throws Exception {
		ctrl.createNewUser("bob", "pw2", false);
		DeleteUserP dup = new DeleteUserP();
		dup.username.setText("ann");
		dup.password.setText("pw1");
		// Deleting ann, the logged-in user, is refused even with her right password.
		assertEquals("Error: You can't delete oyur own!!", Dialogs.answer(() -> dup.button.doClick()));
		dup.username.setText("bob");
		dup.password.setText("bad");
		assertEquals("Error: Wrong password", Dialogs.answer(() -> dup.button.doClick()));
		// A wrong password leaves bob in the database.
		assertEquals("004", check("bob", "pw2"));
		dup.username.setText("bob");
		dup.password.setText("pw2");
		assertEquals("Information: User deleted correctly", Dialogs.answer(() -> dup.button.doClick()));
		// After the deletion bob is unknown, giving "001", while ann is untouched.
		assertEquals("001", check("bob", "pw2"));
		assertEquals("004", check("ann", "pw1"));
	}

	@Test
	public void renamingTheUserInTheForm() throws Exception {
		ctrl.createNewUser("bob", "pw2", false);
		ctrl.addGroup("alpha");
		Configuration conf = new Configuration();
		ConfigurationTest.type(conf, conf.username, "bob");
		// Renaming ann to the taken name "bob" shows a message and leaves her login working.
		assertNotNull(Dialogs.answer(() -> conf.button3.doClick()));
		assertEquals("004", check("ann", "pw1"));
		ConfigurationTest.type(conf, conf.username, "anna");
		// A free name is applied at once to the database login, CurrentUser and the last-connected
		// name.
		assertNull(Dialogs.answer(() -> conf.button3.doClick()));
		assertEquals("004", check("anna", "pw1"));
		assertEquals("anna", CurrentUser.getUser());
		assertEquals("anna", ctrl.getLastConnected());
	}
}
