/*
 * Builds a Swing window with a group name field on top, then a titled panel for user, password
 * typed twice, member identifier, group identifier and host, and Accept and Cancel buttons at the
 * bottom. The Configuration passed in is kept in the public conf field. A CtrlLogIn created with
 * this window listens to both buttons. getJTextField and getJpasswordField expose the user name
 * and password fields.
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

public final class CreateGroup extends Interface {
	/**
	 * Static, so each createComponents call replaces the listener shared by every CreateGroup.
	 */
	private static CtrlLogIn Ctrl;
	private static String Description = "Type the name of the new Group";
	private static String Description2 = "If you are invited to this group,\n put here the provided information";
    private static String labelPrefix = "User";
	private static String labelPrefix2 = "Password";
	private static String labelPrefix3 = "Re-Type Password";
	private static String labelPrefix5 = "Host of the group";
	private static String labelPrefix6 = "Accept";
	private static String labelPrefix7 = "Cancel";
	private static String labelPrefix8 = "Member Identificator";
        private static String labelPrefix9 = "Grup Identificator";
	private static final String title = "PelveTra Create Group";
	final JLabel label = new JLabel(labelPrefix);
	final JLabel label2 = new JLabel(labelPrefix2);
	final JLabel label3 = new JLabel(labelPrefix3);
	final JLabel label6 = new JLabel(labelPrefix5);
	final JLabel label7 = new JLabel(labelPrefix8);
        final JLabel label8 = new JLabel(labelPrefix9);
	
	protected JTextField groupname;
	protected JTextField username;
	protected JTextField host;
	protected JTextField memberId;
	protected JTextField groupId;

	protected JPasswordField password;
	protected JPasswordField retype;	
	protected JButton button;
	protected JButton button2;
	protected JPanel pane;
	protected JPanel part;
	protected GridBagConstraints c;
	public Configuration conf;
    
	public CreateGroup(Configuration confi) {
		super(title);
		this.conf = confi;
		createAndShowGUI(false, false, "CENTER", "creategroup");
	}

	public JTextField getJTextField() {
		return username;
	}

	/**
	 * Index 0 gives the password field and any other value gives the re-type field.
	 */
	public JPasswordField getJpasswordField(int i) {
		if (i == 0)
			return password;
		else
			return retype;
	}

	public JFrame getFrame(){
    	return frame;
    }
	
	/**
	 * Returns the invitation hint that also serves as the title of the inner panel's border.
	 */
	public String getDescription(){
		return Description2;
	}

	public void setVisible(boolean vi){
        if(frame != null) {
        	frame.setVisible(vi);
        } else {
        	System.out.println("Frame CreateGroup is Null cannot call setVisible");
        }
	}
	
	/**
	 * Requires the frame to exist; setVisible is the method that tolerates a null frame.
	 */
	public boolean isVisible(){
		 return frame.isVisible();	
	}

	public void close(){
		frame.setVisible(false);
 		frame.dispose();
	}

	public Component createComponents() {
		
		Ctrl = new CtrlLogIn(this);
		groupname = new JTextField(8);
		username = new JTextField(8);	
		// The placeholder is preselected, so the first keystroke replaces it.
		username.setText("<<UserName>>");	
		username.selectAll();
		password = new JPasswordField(8);
		retype = new JPasswordField(8);
		host = new JTextField(12);
		memberId = new JTextField(18);
                groupId = new JTextField(18);

		label.setLabelFor(username);
		label2.setLabelFor(password);
		label3.setLabelFor(retype);
		label6.setLabelFor(host);
		label7.setLabelFor(memberId);
                label8.setLabelFor(groupId);
		
		button = new JButton(labelPrefix6);
		button2 = new JButton(labelPrefix7);
		button.setMnemonic(KeyEvent.VK_A);
		button2.setMnemonic(KeyEvent.VK_C);
		button.addActionListener(Ctrl);
		button2.addActionListener(Ctrl);
		// cancel_L differs from the cancel_LF set by ChangePassword, so CtrlLogIn receives
		// distinct commands from the two windows. Accept reports its label as its command.
		button2.setActionCommand("cancel_L");

		pane = new JPanel(new GridBagLayout());
		pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		// fill BOTH and anchor NORTHEAST set here persist through every later add, including the
		// adds into part, because the same c is reused.
		c.insets = new Insets(5, -10, 0, 0);
		c.anchor = GridBagConstraints.NORTHEAST;
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(new JLabel(Description), c);

		c.insets = new Insets(10, 35, 0, -250);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(groupname, c);

		// part is laid out with the same constraints object, so its entries keep gridwidth 1 and
		// only the insets and gridy change. Labels use a -20 left and 10 right inset. Fields use
		// -10 left and -100 right, which widens them past their cells.
		part = new JPanel(new GridBagLayout());
		part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		c.gridwidth = 1;
		c.insets = new Insets(0, -20, 0, 10);
		c.gridx = 0;
		c.gridy = 0;
		part.add(label, c);
		c.insets = new Insets(5, -10, 0, -100);
		c.gridx = 0;
		c.gridy = 1;
		part.add(username, c);
		c.insets = new Insets(5, -20, 0, 10);
		c.gridx = 0;
		c.gridy = 2;
		part.add(label2, c);
		c.insets = new Insets(5, -10, 0, -100);
		c.gridx = 0;
		c.gridy = 3;
		part.add(password, c);
		c.insets = new Insets(5, -20, 0, 10);
		c.gridx = 0;
		c.gridy = 4;
		part.add(label3, c);
		c.insets = new Insets(5, -10, 0, -100);
		c.gridx = 0;
		c.gridy = 5;
		part.add(retype, c);
		c.insets = new Insets(5, -20, 0, 10);
		c.gridx = 0;
		c.gridy = 6;
		part.add(label7, c);
		c.insets = new Insets(5, -10, 10, -100);
		c.gridx = 0;
		c.gridy = 7;
		part.add(memberId, c);
                c.insets = new Insets(5, -20, 0, 10);
		c.gridx = 0;
		c.gridy = 8;
		part.add(label8, c);
		c.insets = new Insets(5, -10, 10, -100);
		c.gridx = 0;
		c.gridy = 9;
		part.add(groupId, c);
		c.insets = new Insets(5, -20, 0, 10);
		c.gridx = 0;
		c.gridy = 10;
		part.add(label6, c);
		c.insets = new Insets(5, -10, 10, -100);
		c.gridx = 0;
		c.gridy = 11;
		part.add(host, c);
		// The titled border shows Description2, and the empty border inside it adds 250 pixels on
		// the right.
		part.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder(Description2), BorderFactory
				.createEmptyBorder(5, 50, 10, 250)));

		c.gridwidth = 2;
		c.insets = new Insets(20, -10, 10, -10);
		c.gridx = 0;
		// part sits in row 2 while the buttons use row 12. GridBagLayout gives the empty rows 3 to
		// 11 no height, so the buttons appear directly under part.
		c.gridy = 2;
		pane.add(part, c);
		c.insets = new Insets(5, -10, 0, -170);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 12;
		pane.add(button, c);
		// The 200-pixel left inset pushes Cancel to the right of Accept, whose -170 right inset
		// lets it run past its own cell.
		c.insets = new Insets(5, 200, 0, -10);
		c.gridx = 1;
		c.gridy = 12;
		pane.add(button2, c);
		pane.setBorder(BorderFactory.createEmptyBorder(20, 30, 10, 30));
		return pane;
	}

}
