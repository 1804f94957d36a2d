package PelveTra.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.components.Driver;
import PelveTra.core.util.enviroment;

import java.awt.Frame;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The start path as a user goes through it: first start, then later starts with LogIn.
 */
public class StartTest {

	/** The visible frame of that name, or null. */
	static JFrame window(String name) {
		// Only showing frames count, so frames disposed in earlier steps are passed over.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && name.equals(f.getName()))
				return (JFrame) f;
		return null;
	}

	/**
	 * The nth component of that type, counting from 0, in the order components() yields them; null
	 * when there are fewer. In the dialogs below, password field 0 is the password and field 1 the
	 * retype field.
	 */
	static <T> T field(JFrame f, Class<T> type, int n) {
		for (java.awt.Component k : components(f, type))
			if (n-- == 0)
				return type.cast(k);
		return null;
	}

	/**
	 * Depth-first, each parent before its children. A matching container is both added and
	 * searched.
	 */
	static java.util.List<java.awt.Component> components(java.awt.Container c, Class<?> type) {
		java.util.List<java.awt.Component> found = new java.util.ArrayList<>();
		for (java.awt.Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(k);
			if (k instanceof java.awt.Container)
				found.addAll(components((java.awt.Container) k, type));
		}
		return found;
	}

	static AbstractButton button(JFrame f, String text) {
		return Dialogs.find(f.getContentPane(), AbstractButton.class, text);
	}

	/** Closes every window of an earlier test, then points the program at a fresh folder. */
	@Before
	public void freshStart() throws Exception {
		// Each test gets an empty folder, so the first Driver.main call takes the first-start
		// path.
		for (Frame f : Frame.getFrames())
			f.dispose();
		String dir = Files.createTempDirectory("start").toString();
		enviroment.setWorkingDirectory(dir + "/working");
		enviroment.setUserDirectory(dir + "/user");
	}

	@Test
	public void firstStartThenLogIn() throws Exception {
		// first start: the first-time dialog; mismatched passwords are refused with 104
		Driver.main(new String[] { "-notray" });
		JFrame first = window("LogInFirstTime");
		assertNotNull(first);
		field(first, JTextField.class, 0).setText("ana");
		field(first, JPasswordField.class, 0).setText("abc1");
		field(first, JPasswordField.class, 1).setText("abc2");
		String said = Dialogs.answer(() -> button(first, "Accept").doClick());
		assertEquals("Error: The passwords are different", said);
		assertNull(window("Tray"));

		// a valid first user is the current user and the tray shows
		field(first, JPasswordField.class, 0).setText("abc1");
		field(first, JPasswordField.class, 1).setText("abc1");
		assertNull(Dialogs.answer(() -> button(first, "Accept").doClick()));
		assertEquals("ana", CurrentUser.getUser());
		JFrame tray = window("Tray");
		assertNotNull(tray);
		// Disposed so that the next window("Tray") can only find the tray of the later start.
		tray.dispose();

		// a later start shows LogIn with the last user's name
		Driver.main(new String[] { "-notray" });
		JFrame login = window("LogIn");
		assertNotNull(login);
		assertEquals("ana", field(login, JTextField.class, 0).getText());

		// a wrong password is refused and the field cleared
		JPasswordField password = field(login, JPasswordField.class, 0);
		password.setText("nope");
		said = Dialogs.answer(() -> button(login, "Accept").doClick());
		assertEquals("Error: Wrong password", said);
		assertEquals("", new String(password.getPassword()));
		assertNull(window("Tray"));

		// the right one shows the tray, whose Configuration button opens the Configuration window
		password.setText("abc1");
		assertNull(Dialogs.answer(() -> button(login, "Accept").doClick()));
		JFrame tray2 = window("Tray");
		assertNotNull(tray2);
		// invokeAndWait runs the click on the event thread and waits for it, so the Configuration
		// window exists by the time it is looked up.
		javax.swing.SwingUtilities.invokeAndWait(() -> button(tray2, "Configuration").doClick());
		assertTrue(window("Configuration") != null);
	}

	@Test
	public void unknownUserIsRefused() throws Exception {
		Driver.main(new String[] { "-notray" });
		JFrame first = window("LogInFirstTime");
		field(first, JTextField.class, 0).setText("bob");
		field(first, JPasswordField.class, 0).setText("pw1");
		field(first, JPasswordField.class, 1).setText("pw1");
		// Only setup for a later start, so the answer is not checked.
		Dialogs.answer(() -> button(first, "Accept").doClick());
		window("Tray").dispose();

		Driver.main(new String[] { "-notray" });
		JFrame login = window("LogIn");
		field(login, JTextField.class, 0).setText("nobody");
		field(login, JPasswordField.class, 0).setText("pw1");
		assertEquals("Error: The user doesn't exist", Dialogs.answer(() -> button(login, "Accept").doClick()));
		login.dispose();
	}
}
