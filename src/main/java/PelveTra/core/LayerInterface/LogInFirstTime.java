/*
 * Builds and shows, centred, the first-start window that asks for a user name and the password
 * twice. As in LogIn, createComponents makes a CtrlLogIn bound to this window and registers it on
 * both buttons and on the retype field's keys. The controller reads the entered values back
 * through getJTextField and getJpasswordField.
 */
package PelveTra.core.LayerInterface;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * First start: creates the first user of this computer, who is the administrator.
 */
public final class LogInFirstTime extends Interface {

	/**
	 * Static, so each window that is built replaces the controller held here.
	 */
	private static CtrlLogIn Ctrl;
	private static String Description = "Welcome to PelveTra. Create the first user of this computer";
	private static String labelPrefix = "User";
	private static String labelPrefix2 = "Password";
	private static String labelPrefix3 = "Re-Type Password";
	private static String labelPrefix5 = "Accept";
	private static String labelPrefix6 = "Cancel";
	private static final String title = "PelveTra First LogIn";
	final JLabel label = new JLabel(labelPrefix);
	final JLabel label2 = new JLabel(labelPrefix2);
	final JLabel label3 = new JLabel(labelPrefix3);

	protected JTextField username;
	protected JPasswordField password;
	protected JPasswordField retype;
	protected JButton button;
	protected JButton button2;
	protected JPanel pane;
	protected GridBagConstraints c;

	public LogInFirstTime() {
		super(title);
		createAndShowGUI(false, true, "CENTER", "LogInFirstTime");
	}

	public JTextField getJTextField() {
		return username;
	}

	/**
	 * 0 gives the password field; any other value gives the retype field.
	 */
	public JPasswordField getJpasswordField(int i) {
		if (i == 0)
			return password;
		else
			return retype;
	}

	public void setVisible(boolean vi) {
		frame.setVisible(vi);
	}

	public void close() {
		frame.setVisible(false);
		frame.dispose();
	}

	public Component createComponents() {

		Ctrl = new CtrlLogIn(this);
		username = new JTextField(12);
		password = new JPasswordField(12);
		retype = new JPasswordField(12);
		// Enter in the retype field creates the user
		retype.addKeyListener(Ctrl);
		label.setLabelFor(username);
		// Each label is tied to its field, so the field takes the focus for the label's mnemonic
		// and assistive tools name it.
		label2.setLabelFor(password);
		label3.setLabelFor(retype);

		button = new JButton(labelPrefix5);
		button2 = new JButton(labelPrefix6);
		button.setMnemonic(KeyEvent.VK_A);
		button2.setMnemonic(KeyEvent.VK_C);
		button.addActionListener(Ctrl);
		button2.addActionListener(Ctrl);
		// Distinct from LogIn's "cancel_L" so the shared controller class can tell which window's
		// Cancel was pressed; Accept keeps its text as its command.
		button2.setActionCommand("cancel_LF");

		// the description on top, then labels in column 0 and fields in column 1
		pane = new JPanel(new GridBagLayout());
		pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		// The description spans both columns of row 0.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(new JLabel(Description), c);
		// Back to one column, else every later cell would also span two; gridx is still 0 from
		// above.
		c.gridwidth = 1;
		c.gridy = 1;
		pane.add(label, c);
		c.gridx = 1;
		pane.add(username, c);
		c.gridx = 0;
		c.gridy = 2;
		pane.add(label2, c);
		c.gridx = 1;
		pane.add(password, c);
		c.gridx = 0;
		c.gridy = 3;
		pane.add(label3, c);
		c.gridx = 1;
		pane.add(retype, c);
		// Buttons go in row 4, below the three label and field pairs in rows 1 to 3.
		c.gridx = 0;
		c.gridy = 4;
		pane.add(button, c);
		c.gridx = 1;
		pane.add(button2, c);
		pane.setBorder(BorderFactory.createEmptyBorder(20, 30, 10, 30));
		return pane;
	}
}
