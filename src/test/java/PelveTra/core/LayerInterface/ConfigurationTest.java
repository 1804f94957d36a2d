/*
 * Drives the groups part of the Configuration window through its real fields and buttons, the way
 * a logged-in user would. Before each test, leftover frames are disposed, the working and user
 * directories are moved to a new temporary directory, and a database and the user "ann" are
 * created. The tests create, rename, join and delete groups, and apply and restore settings. They
 * then check both list models and what the domain layer kept. Clicks that may open a modal dialog
 * run through Dialogs.answer, which gives back "title: message", or null when no dialog opens.
 */
package PelveTra.core.LayerInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import PelveTra.core.Dialogs;
import PelveTra.core.LayerDomain.CtrlDomain;
import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.database.DataManager;
import PelveTra.core.util.enviroment;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.nio.file.Files;

import javax.swing.JComponent;

import org.junit.Before;
import org.junit.Test;

/**
 * The groups part of the Configuration window, driven as a user drives it after logging in as
 * "ann".
 */
public class ConfigurationTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own controller.
	 */
	CtrlInterface ctrl = new CtrlInterface();

	@Before
	public void loggedIn() throws Exception {
		// Dialogs.answer scans every showing window, so a window left open by an earlier test
		// could be answered instead of the one under test.
		for (Frame f : Frame.getFrames())
			f.dispose();
		// A new directory per test keeps one test's settings file and database from reaching the
		// next.
		String dir = Files.createTempDirectory("conf").toString();
		enviroment.setWorkingDirectory(dir + "/working");
		enviroment.setUserDirectory(dir + "/user");
		new DataManager().createDatabase("", "", "PelveTra");
		// The password "pw1" comes back later as the root member data of every group "ann"
		// creates.
		ctrl.createNewUser("ann", "pw1", true);
	}

	/** Types in a field of the window: its text, and the key press its controller hears. */
	static void type(Configuration conf, JComponent field, String text) {
		((javax.swing.JTextField) field).setText(text);
		// setText fires no key event, and the controller only hears key presses, so the press is
		// sent to it directly; the key code itself doesn't matter.
		conf.Ctrl.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
	}

	/**
	 * Returns the dialog's text, or null when the group was made without any dialog.
	 */
	static String create(Configuration conf, String name) throws Exception {
		CreateGroup cg = new CreateGroup(conf);
		cg.groupname.setText(name);
		return Dialogs.answer(() -> cg.button.doClick());
	}

	/** Answers the next dialog that shows while an action runs on another thread. */
	static String nextDialog() throws Exception {
		// The three-second sleep keeps Dialogs.answer polling, so it can catch a dialog opened by
		// a click on another thread; it returns null if none shows in that time.
		return Dialogs.answer(() -> {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
		});
	}

	@Test
	public void createGroupsAndSelectOne() throws Exception {
		Configuration conf = new Configuration();
		assertEquals(0, conf.listModel.size());
		// An empty name is refused with the "Blank Name" dialog and no group is added.
		assertEquals("Blank Name: You must write a name for the group", create(conf, "").trim());
		assertNull(create(conf, "alpha"));
		assertNull(create(conf, "beta"));
		assertEquals("[alpha, beta]", conf.listModel.toString());
		assertEquals("[alpha, beta]", conf.listModel2.toString());

		// Selecting "beta" loads its defaults: the local IP as host, not preferred, third radio
		// button on, fourth off, sequence5 at "0".
		conf.list.setSelectedIndex(1);
		assertEquals("beta", conf.GroupName.getText());
		assertEquals(ctrl.getLocalIp(), conf.Host.getText());
		assertFalse(conf.prefer.isSelected());
		assertTrue(conf.radioButtons[2].isSelected());
		assertFalse(conf.radioButtons[3].isSelected());
		assertEquals("0", conf.sequence5.getText());
		// the creator is the group's root member, with the login name and password
		assertEquals("[ann, pw1]", new CtrlDomain().getMemberData(CurrentUser.getidUser(), ctrl.getGroupId("beta")).toString());
	}

	@Test
	public void applyKeepsSettingsAndRestoreResetsThem() throws Exception {
		ctrl.addGroup("alpha");
		Configuration conf = new Configuration();
		conf.prefer.doClick();
		conf.radioButtons[0].doClick();
		conf.radioButtons[4].doClick();
		type(conf, conf.Host, "10.0.0.9");
		type(conf, conf.port1, "6001");
		type(conf, conf.sequence2, "7");
		// Apply saves the changes and disables the window, meaning nothing is pending.
		conf.button3.doClick();
		assertFalse(conf.isEnabled());
		conf.close();

		Configuration again = new Configuration();
		assertTrue(again.prefer.isSelected());
		assertEquals("10.0.0.9", again.HostGroup.getText());
		assertEquals("6001", again.port1.getText());
		assertEquals("7", again.sequence2.getText());
		assertFalse(again.radioButtons[0].isSelected());
		assertTrue(again.radioButtons[4].isSelected());
		CtrlDomain domain = new CtrlDomain();
		String id = ctrl.getGroupId("alpha");
		assertTrue(domain.isPreferredGroup(id));
		assertEquals("10.0.0.9", domain.getPreferredHost(id));
		// With the first radio button cleared and the fifth set, the group is listed for "EA" and
		// no longer for "UA".
		assertEquals("[]", domain.getAllIdGroups("UA").toString());
		assertEquals("[" + id + "]", domain.getAllIdGroups("EA").toString());

		again.button4.doClick();
		assertEquals("5000", again.port1.getText());
		assertEquals("11099", again.port2.getText());
		assertEquals("0", again.sequence2.getText());
		// Restore leaves the first three radio buttons on and the last two off: i = 0, 1, 2 give
		// true, and 3, 4 give false.
		for (int i = 0; i < 5; i++)
			assertEquals(i < 3, again.radioButtons[i].isSelected());
		// Restore also saves the default port, so the domain layer reads 5000 without another
		// Apply.
		assertEquals(5000, new CtrlDomain().getPelveTraPort());
	}

	@Test
	public void renameJoinAndDeleteGroups() throws Exception {
		ctrl.addGroup("alpha");
		ctrl.addGroup("beta");
		Configuration conf = new Configuration();
		conf.list.setSelectedIndex(1);
		type(conf, conf.GroupName, "gamma");
		conf.button3.doClick();
		assertEquals("[alpha, gamma]", conf.listModel.toString());
		assertEquals("[alpha, gamma]", conf.listModel2.toString());

		// joining by invitation
		CreateGroup cg = new CreateGroup(conf);
		cg.groupname.setText("delta");
		cg.username.setText("bob");
		cg.password.setText("pw2");
		cg.retype.setText("pw2");
		cg.memberId.setText("member9");
		cg.groupId.setText("group9");
		cg.host.setText("10.1.2.3");
		assertNull(Dialogs.answer(() -> cg.button.doClick()));
		conf.list.setSelectedIndex(2);
		assertEquals("delta", conf.GroupName.getText());
		assertEquals("10.1.2.3", conf.HostGroup.getText());
		assertEquals("[bob, pw2]", new CtrlDomain().getMemberData(CurrentUser.getidUser(), "group9").toString());

		conf.list.setSelectedIndex(1);
		// The confirmation is answered with its first button, and its text names the selected
		// group.
		assertTrue(Dialogs.answer(() -> conf.button13.doClick()).contains("gamma"));
		assertEquals("[alpha, delta]", conf.listModel.toString());
		assertEquals("[alpha, delta]", conf.listModel2.toString());
	}

	@Test
	public void theLastGroupIsNotDeleted() throws Exception {
		ctrl.addGroup("alpha");
		Configuration conf = new Configuration();
		// Deleting here opens two dialogs in a row, but Dialogs.answer answers only one, so the
		// click runs on a bare thread and each dialog is caught by nextDialog.
		new Thread(() -> conf.button13.doClick()).start();
		assertTrue(nextDialog().startsWith("Delete a Group"));
		assertEquals("Last Group : You can't delete your last group", nextDialog().trim());
		assertEquals("[alpha]", conf.listModel.toString());
		assertEquals("alpha", ctrl.getFirstGroup());
	}
}
