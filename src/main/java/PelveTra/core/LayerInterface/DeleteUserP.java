/*
 * Builds the delete-user window: a description line, a name field preset to a placeholder, a
 * password field, and Delete and Cancel buttons on a GridBagLayout. Both buttons and Enter in the
 * password field go to a CtrlLogIn built for this dialog. That controller reads username and
 * password directly, clears and selects them on errors, and calls close when done.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public final class DeleteUserP extends Interface {

	/**
	 * Static, so each createComponents call replaces the one controller shared by all instances.
	 */
	private static CtrlLogIn Ctrl;
	private static final String Description = "Write the username and password of the user you want to delete";
	private static final String labelPrefix = "User";
	private static final String labelPrefix2 = "Password";
	private static final String labelPrefix3 = "Delete";
	private static final String labelPrefix4 = "Cancel";
	private static final String title = "PelveTra Delete a User";
	private JLabel label = new JLabel(labelPrefix);
	private JLabel label2 = new JLabel(labelPrefix2);
	private JLabel label3 = new JLabel(Description);
	protected JTextField username;
	protected JPasswordField password;
	protected JButton button;
	protected JButton button2; // cancel
	protected JPanel pane;
	protected GridBagConstraints c;
	/**
	 * Placeholder shown and preselected in the name field; CtrlLogIn writes the same text back
	 * when the dialog is cancelled.
	 */
	protected String user = "Anyone less you";

	/**
	 * Builds and shows the delete user window
	 */
	public DeleteUserP() {
		super(title);
		createAndShowGUI(false, false, "CENTER", "LogIn");
	}

	public JTextField getJTextField() {
		return username;
	}

	public JPasswordField getJpasswordField() {
		return password;
	}

	public JFrame getFrame() {
		return frame;
	}

	@Override
	public void setVisible(boolean vi) {
		if (frame != null)
			frame.setVisible(vi);
		else
			System.out.println("Frame DeleteUser is Null cannot call setVisible");
	}

	@Override
	public void close() {
		// Hides, then disposes; unlike setVisible, this assumes frame is non-null.
		frame.setVisible(false);
		frame.dispose();

	}

	/**
	 * Builds the components of the window
	 */
	@Override
	public Component createComponents() {

		// Controller

		Ctrl = new CtrlLogIn(this);

		// Fields
		username = new JTextField(8);
		username.setText(user);
		username.selectAll();
		password = new JPasswordField(8);
		// Only the password field listens for keys, so Enter starts the delete from there and not
		// from the name field.
		password.addKeyListener(Ctrl);

		label.setLabelFor(username);
		label2.setLabelFor(password);

		// Buttons
		button = new JButton(labelPrefix3);
		button2 = new JButton(labelPrefix4);
		button.setMnemonic(KeyEvent.VK_D);
		button2.setMnemonic(KeyEvent.VK_C);
		// Delete keeps its default action command, its text, which the controller treats as
		// submit; only Cancel gets "cancel_L".
		button.addActionListener(Ctrl);
		button2.addActionListener(Ctrl);
		button2.setActionCommand("cancel_L");

		// Layout
		pane = new JPanel(new GridBagLayout());
		pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.NORTHEAST;
		c.gridwidth = 3;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(label3, c);

		
		c.gridwidth = 1;
		// These insets and weightx carry over to every label and field placed below until the
		// insets are reset for the buttons.
		c.insets = new Insets(10, 0, 0, 0);
		c.weightx = 0.5;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(label, c);

		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(username, c);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(label2, c);
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 4;
		pane.add(password, c);
		
		c.insets = new Insets(20, 0, 0, 10);
		c.gridwidth = 1;
		c.gridx = 0;
		// The buttons sit on row 7 in columns 0 and 1; rows 5 and 6 hold nothing.
		c.gridy = 7;
		pane.add(button, c);


		c.insets = new Insets(20, 10, 0, 0);
		c.gridx = 1;
		c.gridy = 7;
		pane.add(button2, c);

		pane.setBorder(BorderFactory.createEmptyBorder(10, 30, 10, 30));

		return pane;

	}

}
