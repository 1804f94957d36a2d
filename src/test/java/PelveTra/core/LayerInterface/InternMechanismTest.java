package PelveTra.core.LayerInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.database.DataManager;
import PelveTra.core.util.enviroment;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The intern mechanisms window of a group's component: load, Apply, Accept, Restore,
 * Cancel, with the values kept in the user's settings file.
 */
public class InternMechanismTest {

	@Before
	public void setUp() throws Exception {
		String dir = Files.createTempDirectory("intern").toString();
		enviroment.setWorkingDirectory(dir + "/working");
		enviroment.setUserDirectory(dir + "/user");
		new DataManager().createDatabase("", "", "PelveTra");
		CtrlInterface ctrl = new CtrlInterface();
		ctrl.createNewUser("owner", "pw1", true);
		ctrl.addGroup("alpha");
	}

	/** Types a new value into the field as a user does: its listeners get the key press. */
	private static void type(JTextField field, String value) {
		field.setText(value);
		// The listeners are called directly, not posted to the event queue, so they have all run
		// when type returns.
		KeyEvent key = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_5, '5');
		for (KeyListener l : field.getKeyListeners())
			l.keyPressed(key);
	}

	@Test
	public void applyKeepsTheValueAndRestorePutsTheDefaultBack() throws Exception {
		InternMechanism w = new InternMechanism("GAPA", "alpha");
		w.setVisible(true);
		assertEquals("60", w.intern1.getText());
		assertEquals("30", w.intern2.getText());
		assertEquals("3", w.intern13.getText());
		assertEquals("/EnvironmentsSideApi", w.intern16l.getText());
		// A freshly loaded window starts disabled. Typing enables it, and Apply, Accept or Cancel
		// disable it again.
		assertFalse(w.isEnabled());

		type(w.intern2, "45");
		assertTrue(w.isEnabled());
		w.button4.doClick(); // Apply
		assertFalse(w.isEnabled());
		w.close();

		// Reloads the settings from the file, so the check sees what Apply wrote and not what is
		// in memory.
		CurrentUser.setXml(); // the settings as read again from the file
		w = new InternMechanism("GAPA", "alpha");
		assertEquals("45", w.intern2.getText());
		// another component of the group keeps its own values
		assertEquals("30", new InternMechanism("EA", "alpha").intern2.getText());
		// a name built at run time shows the same rows as the literal: EA has no GC/Remove rows
		InternMechanism ea = new InternMechanism(new String("EA"), "alpha");
		assertTrue(ea.pane.isAncestorOf(ea.label16d) && ea.pane.isAncestorOf(ea.intern16d));
		assertFalse(ea.pane.isAncestorOf(ea.label15) || ea.pane.isAncestorOf(ea.intern15));
		w.button3.doClick(); // Restore
		assertEquals("30", w.intern2.getText());
	}

	@Test
	public void acceptSavesOnlyChangesAndCancelNothing() throws Exception {
		InternMechanism w = new InternMechanism("UA", "alpha");
		type(w.intern16b, "7");
		w.button2.doClick(); // Cancel
		assertFalse(w.isVisible());
		assertFalse(w.isEnabled());
		// Cancel leaves the kept value, 2, untouched.
		assertEquals("2", new InternMechanism("UA", "alpha").intern16b.getText());

		w = new InternMechanism("UA", "alpha");
		type(w.intern16b, "7");
		w.button.doClick(); // Accept
		assertFalse(w.isVisible());
		assertFalse(w.isEnabled());
		assertEquals("7", new InternMechanism("UA", "alpha").intern16b.getText());

		w = new InternMechanism("UA", "alpha");
		w.button3.doClick(); // Restore, then Accept keeps the defaults
		w.button.doClick();
		assertFalse(w.isEnabled());
		assertEquals("2", new InternMechanism("UA", "alpha").intern16b.getText());
	}
}
