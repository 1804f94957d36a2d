/*
 * Builds a Swing window where the user types the old password and then the new one twice. The
 * constructor appends the user name to the title and passes layout and placement options to the
 * inherited createAndShowGUI; createComponents returns the panel of fields and buttons. A
 * CtrlLogIn created with this window listens to the Accept and Cancel buttons and to keys in the
 * re-type field. getJpasswordField exposes the two new-password fields.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public final class ChangePassword extends Interface {
	/**
	 * Static, so each call to createComponents replaces the listener shared by every
	 * ChangePassword.
	 */
	private static CtrlLogIn Ctrl;
	private static String labelPrefix = "Please write first your old Password for security reasons";
	private static String labelPrefix2 = "Type a new Password";
	private static String labelPrefix3 = "Re-Type the new Password";
	private static String labelPrefix5 = "Accept";
	private static String labelPrefix6 = "Cancel";
	private static final String title = "PelveTra Change Password";
	final JLabel label = new JLabel(labelPrefix);
	final JLabel label2 = new JLabel(labelPrefix2);
	final JLabel label3 = new JLabel(labelPrefix3);
	
	protected JPasswordField oldPassword;
	protected JPasswordField password;
	protected JPasswordField retype;
	
	protected JCheckBox config;
	protected JButton button;
	protected JButton button2;
	protected JPanel pane;
	protected GridBagConstraints c;
       
	public ChangePassword(String user) {
		super(title+"  "+user);
		createAndShowGUI(false, false, "CENTER", "ChangePassword");
	}

	/**
	 * Index 0 gives the new password field and any other value gives the re-type field; the old
	 * password field cannot be reached through this method.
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
	// Repaint the panel
	public void mark() {
		pane.revalidate();
		pane.repaint();
	}

	// Show or hide the frame
	public void setVisible(boolean vi){
        // Tolerates a frame not yet created by printing a message instead of throwing.
        if(frame != null) {
        	frame.setVisible(vi);
        } else {
        	System.out.println("Frame ChangePassword is Null cannot call setVisible");
        }
	}
	
    // Close the frame and dispose of its resources
	public void close(){
		// Unlike setVisible, this requires the frame to exist.
		frame.setVisible(false);
 		frame.dispose();
 	}
	
	//Creates the components of the frame
	public Component createComponents() {
		
		Ctrl = new CtrlLogIn(this);
		//Creates the fields for the passwords
		oldPassword = new JPasswordField(8);
		password = new JPasswordField(8);
		retype = new JPasswordField(8);

		oldPassword.requestFocusInWindow();
		//Associate everything to the Jlabels
		label.setLabelFor(oldPassword);
		label2.setLabelFor(password);
		label3.setLabelFor(retype);
		
		// Only the re-type field gets the key listener, so key events from the other two fields
		// never reach CtrlLogIn.
		retype.addKeyListener(Ctrl);

		//Associate the CtrlLogIn to the buttons
		button = new JButton(labelPrefix5);
		button2 = new JButton(labelPrefix6);
		button.setMnemonic(KeyEvent.VK_A);
		button2.setMnemonic(KeyEvent.VK_C);
		button.addActionListener(Ctrl);
		button2.addActionListener(Ctrl);
		// Cancel carries the command cancel_LF. Accept has no command set, so Swing reports its
		// label text, Accept, as the command.
		button2.setActionCommand("cancel_LF");

		/*
		 * 
		 * Declare the structure of the frame and of the JPanel
		 * here we define where to put the Buttons, the Jlabels and the password fields
		 * 
		 */
		pane = new JPanel(new GridBagLayout());
		pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		c = new GridBagConstraints();
		// c is reused for every add on pane, so fill, insets and weightx set here carry over to
		// all later rows; only gridx, gridy and gridwidth change per row.
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = 1;
		c.insets = new Insets(10, 0, 0, 0);
		c.weightx = 0.5;
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		pane.add(label, c);
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(oldPassword, c);
		// Labels after the first take width 1 while fields span 2, all starting in column 0.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(label2, c);
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 4;
		pane.add(password, c);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 5;
		pane.add(label3, c);
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 6;
		pane.add(retype, c);

		// Put the buttons in the part within this frame
		JPanel part = new JPanel(new GridBagLayout());
		part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		// A fresh GridBagConstraints resets weightx and insets for the button panel.
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		// Negative insets pull the buttons past their cells to shift them sideways: -300 on the
		// left of Accept and -160 on the right of Cancel.
		c.insets = new Insets(0, -300, 0, 0);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		part.add(button, c);
		c.insets = new Insets(0, 10, 0, -160);
		c.gridx = 1;
		c.gridy = 0;
		part.add(button2, c);
		// The same c, still with fill BOTH and gridwidth 1, places the button panel in row 7 under
		// the re-type field.
		c.insets = new Insets(20, 0, 10, 0);
		c.gridx = 0;
		c.gridy = 7;
		pane.add(part, c);
		pane.setBorder(BorderFactory.createEmptyBorder(20, 30, 10, 30));
		return pane;
	}

}
