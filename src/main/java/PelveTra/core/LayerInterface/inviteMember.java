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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Window to invite someone to a group: the user and password the new member will have, the
 * e-mail address the invitation is sent to, and the text of the invitation. CtrlLogIn adds the
 * member and sends the e-mail.
 */
public final class inviteMember extends Interface {

	/**
	 * Static, so it is shared by every inviteMember; each createComponents replaces it with a
	 * controller for the window being built.
	 */
	private static CtrlLogIn Ctrl;
	/**
	 * Text the invitation starts with; CtrlLogIn puts the data of the invitation before it.
	 */
	private static final String Description = "\n\nTo join the group, start PelveTra, press \"Create Group\""
			+ " in its Configuration window and fill in the data above.";
	private static final String labelPrefix = "User";
	private static final String labelPrefix2 = "Password";
	private static final String labelPrefix3 = "Re-Type Password";
	private static final String labelPrefix4 = "E-mail";
	private static final String labelPrefix5 = "Invitation";
	private static final String labelPrefix6 = "Accept";
	private static final String labelPrefix7 = "Cancel";
	private static final String labelPrefix8 = "Invite a person to the group ";
	private static final String title = "PelveTra Invite a Member";
	final JLabel label = new JLabel(labelPrefix);
	final JLabel label2 = new JLabel(labelPrefix2);
	final JLabel label3 = new JLabel(labelPrefix3);
	final JLabel label4 = new JLabel(labelPrefix4);

	/** Name of the group the person is invited to */
	protected String GroupName;
	protected JTextField username;
	protected JPasswordField password;
	protected JPasswordField retype;
	protected JTextField email;
	protected JTextArea invitation;
	protected JButton button;
	protected JButton button2; // cancel
	protected JPanel pane;
	protected GridBagConstraints c;
	/**
	 * Initial text of the user field. createComponents selects all of it, so the first keystroke
	 * replaces it.
	 */
	protected String user = "Anyone less you";

	/**
	 * Builds the window for the given group; it is shown by setVisible
	 */
	public inviteMember(String groupName) {
		super(title);
		this.GroupName = groupName;
		createAndShowGUI(false, false, "CENTER", "inviteMember");
	}

	public String getgroupName() {
		return GroupName;
	}

	public String getDescription() {
		return Description;
	}

	public JFrame getFrame() {
		return frame;
	}

	@Override
	public void setVisible(boolean vi) {
		// Called before the frame exists, this prints a line and throws nothing.
		if (frame != null)
			frame.setVisible(vi);
		else
			System.out.println("Frame inviteMember is Null cannot call setVisible");
	}

	public boolean isVisible() {
		return frame.isVisible();
	}

	@Override
	public void close() {
		// The frame is hidden before it is disposed.
		frame.setVisible(false);
		frame.dispose();
	}

	/**
	 * Builds the components of the window
	 */
	@Override
	public Component createComponents() {

		// The controller has to exist before the buttons, because it is their action listener. It
		// is given this window.
		Ctrl = new CtrlLogIn(this);

		// Fields
		username = new JTextField(12);
		username.setText(user);
		// Selecting after setText makes typing replace the default user instead of appending to
		// it.
		username.selectAll();
		password = new JPasswordField(12);
		retype = new JPasswordField(12);
		email = new JTextField(20);
		// The invitation starts as Description, and the user can edit it before sending.
		invitation = new JTextArea(getDescription(), 8, 40);
		invitation.setLineWrap(true);
		invitation.setWrapStyleWord(true);

		label.setLabelFor(username);
		label2.setLabelFor(password);
		label3.setLabelFor(retype);
		label4.setLabelFor(email);

		// Buttons
		button = new JButton(labelPrefix6);
		button2 = new JButton(labelPrefix7);
		// Mnemonic keys: A for Accept, C for Cancel.
		button.setMnemonic(KeyEvent.VK_A);
		button2.setMnemonic(KeyEvent.VK_C);
		button.addActionListener(Ctrl);
		button2.addActionListener(Ctrl);
		// Only Cancel gets its own action command. Accept keeps Swing's default, which is its
		// label "Accept".
		button2.setActionCommand("cancel_L");

		// Layout: labels in the first column, fields in the second
		pane = new JPanel(new GridBagLayout());
		pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.NORTHEAST;
		// The heading spans both columns of row 0.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(new JLabel(labelPrefix8 + GroupName), c);

		// Back to one column per cell. Each field row gets 10 px above and 10 px to the right.
		c.gridwidth = 1;
		c.insets = new Insets(10, 0, 0, 10);
		c.gridx = 0;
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

		c.gridx = 0;
		c.gridy = 4;
		pane.add(label4, c);
		c.gridx = 1;
		pane.add(email, c);

		// The invitation text spans both columns
		JScrollPane scroll = new JScrollPane(invitation);
		scroll.setBorder(BorderFactory.createTitledBorder(labelPrefix5));
		// Two columns wide, so the invitation spans labels and fields.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 5;
		pane.add(scroll, c);

		c.gridwidth = 1;
		// The buttons get 20 px above them. Accept has 10 px on its right and Cancel 10 px on its
		// left, which leaves 20 px between them.
		c.insets = new Insets(20, 0, 0, 10);
		c.gridx = 0;
		c.gridy = 6;
		pane.add(button, c);

		c.insets = new Insets(20, 10, 0, 0);
		c.gridx = 1;
		c.gridy = 6;
		pane.add(button2, c);

		pane.setBorder(BorderFactory.createEmptyBorder(10, 30, 10, 30));

		return pane;
	}
}
