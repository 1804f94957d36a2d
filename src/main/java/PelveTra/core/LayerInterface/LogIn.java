/*
 * Builds and shows, centred, the login window: user name prefilled with the last user, password
 * field, connect box, Accept and Cancel. The constructor runs Interface.createAndShowGUI, which
 * calls createComponents; that creates a CtrlLogIn bound to this window and registers it on both
 * buttons and on the password field's keys, so all input goes to that controller. The connect box
 * starts checked only when the controller's getConnect returns exactly "true".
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Login window: user name (the last user who logged in), password and the "connect" box.
 */
public final class LogIn extends Interface {

	/**
	 * Static, so each window that is built replaces the controller held here.
	 */
	private static CtrlLogIn Ctrl;
	private static String labelPrefix = "User";
	private static String labelPrefix2 = "Password";
	private static String labelPrefix3 = "Connect to my groups";
	private static String labelPrefix5 = "Accept";
	private static String labelPrefix6 = "Cancel";
	private static final String title = "PelveTra LogIn";
	/**
	 * Instance fields are set before the constructor body calls createAndShowGUI, so these labels
	 * exist when createComponents lays them out.
	 */
	final JLabel label = new JLabel(labelPrefix);
	final JLabel label2 = new JLabel(labelPrefix2);

	protected JTextField username;
	protected JPasswordField password;
	protected JCheckBox config;
	protected JButton button;
	protected JButton button2;
	protected JPanel pane;
	protected GridBagConstraints c;

	public LogIn() {
		super(title);
		createAndShowGUI(false, true, "CENTER", "LogIn");
	}

	public JTextField getJTextField() {
		return username;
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
		// Reads login.last from the shared "PelveTra" settings file, so the field is empty when
		// nobody has logged in yet.
		username.setText(new CtrlInterface().getLastConnected());
		password = new JPasswordField(12);
		// Enter in the password field logs in
		password.addKeyListener(Ctrl);
		config = new JCheckBox(labelPrefix3);
		config.setSelected("true".equals(Ctrl.getConnect()));
		label.setLabelFor(username);
		label2.setLabelFor(password);

		button = new JButton(labelPrefix5);
		button2 = new JButton(labelPrefix6);
		button.setMnemonic(KeyEvent.VK_A);
		button2.setMnemonic(KeyEvent.VK_C);
		button.addActionListener(Ctrl);
		button2.addActionListener(Ctrl);
		// Accept keeps its text as its action command; Cancel gets "cancel_L", which tells it
		// apart from the first-login window's Cancel on the same controller class.
		button2.setActionCommand("cancel_L");

		// labels in column 0, fields in column 1, one row each
		pane = new JPanel(new GridBagLayout());
		pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(label, c);
		c.gridx = 1;
		pane.add(username, c);
		c.gridx = 0;
		c.gridy = 1;
		pane.add(label2, c);
		c.gridx = 1;
		pane.add(password, c);
		// The check box sits under the password field, in column 1 of row 2.
		c.gridx = 1;
		c.gridy = 2;
		pane.add(config, c);
		c.gridx = 0;
		c.gridy = 3;
		pane.add(button, c);
		c.gridx = 1;
		pane.add(button2, c);
		pane.setBorder(BorderFactory.createEmptyBorder(20, 30, 10, 30));
		return pane;
	}
}
