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
import javax.swing.JTextField;

/**
 *Class that contains the structure of the insert new user pane
 */
public final class InsertNewUser extends Interface {
    
    /**Controller object for login interface, there is one per frame**/
    private static CtrlLogIn Ctrl;
    
    /** Description to indicate the purpose of the pane*/
    private static String Description = "Type the username for the new user and a password";
    
    /** Labels to apply to the text component */
    
    private static String labelPrefix = "User";
    private static String labelPrefix2 = "Password";
    private static String labelPrefix3 = "Re-Type Password";
    private static String labelPrefix5 = "Accept";
    private static String labelPrefix6 = "Cancel";
    
    /** Title of the frame */
    private static final String title = "PelveTra Insert New User";
   
    /** JLabel to display the text */
    final JLabel label = new JLabel(labelPrefix);
    final JLabel label2 = new JLabel(labelPrefix2);
    final JLabel label3 = new JLabel(labelPrefix3);
    final JLabel label4 = new JLabel(Description);
    
    /** Text field to write password and usser name */
    protected JTextField username;
    protected JPasswordField password;
    protected JPasswordField retype;
    
    /** JCheckbox, not added to the pane*/
    protected JCheckBox config; 
    
    /** JButton to perform the actions*/
    protected JButton button;
    protected JButton button2;

    protected JPanel pane;
    /** Constrains for the layout*/
    protected GridBagConstraints c;
    
    /** Creates and initialize the frame*/
    public InsertNewUser() {        
        // The title is passed to the superclass first. The pane, fields, buttons and controller
        // are created only in createComponents, so getters such as getJTextField,
        // getJpasswordField and mark return null or fail until that has run.
        super(title);
        createAndShowGUI(false,false,"CENTER","InsertNewUser");
    }
    
    // Public Methods
    
    /**
     * Returns the JTextField component to introduce the name of the user
     * @return 
     */
    public JTextField getJTextField(){
        return this.username;
    }
    
     /**
     * Returns the password JTextField component
     * @param i (0) will return the first password field, any other value will return the re-type password field
     * @return the JPasswordField component
     */
    public JPasswordField getJpasswordField(int i)
    {
        // Only 0 selects the first password field. Any other value, including negative numbers,
        // returns the re-type field.
        if(i==0)
        {
            return this.password;
        }
        else
        {
            return this.retype;
        }
    }
    
    /**
     * Return the main frame
     * @return The frame
     */
    public JFrame getFrame(){ return frame;}
    
    /** Revalidates and repaints the pane**/
    public void mark(){pane.revalidate(); pane.repaint();}

    /**Displays or hides current window
     * @param vi true to set the window visible, false to hide it */   
    @Override
    public void setVisible(boolean vi){
        // frame is inherited and may be unset, so this prints a message instead of throwing.
        if(frame!=null)
            frame.setVisible(vi);
        else System.out.println("Frame InsertNewUser is Null cannot call setVisible");}
    
    @Override
    /**Hides and disposes the frame*/
    public void close() {
        // Unlike setVisible, this has no null check and needs frame to be set.
        frame.setVisible(false);
        frame.dispose();
        }
   
    /**
     * Create the objects of the interface
     * @return the created pane
     */
    @Override
    public Component createComponents() {
        /** Create new control object for the frame*/       
        Ctrl=new CtrlLogIn(this);
        
        /** Create the text field */
        username = new JTextField(8);
        // The placeholder is selected so that the first keystroke replaces it instead of appending
        // to it.
        username.setText("<<New User>>");
        username.selectAll();
        password = new JPasswordField(8);
        retype = new JPasswordField(8);
        /** Sets focus on the component */
        password.requestFocusInWindow();
        /** Set labels */
        label.setLabelFor(username);
        label2.setLabelFor(password);
        label3.setLabelFor(retype);
         
        /** listener and ID */
        retype.addKeyListener(Ctrl);

        button = new JButton(labelPrefix5);
        button2= new JButton(labelPrefix6);
       
        // Mnemonics match the first letters of "Accept" and "Cancel"; keep them in step if the
        // labels change.
        button.setMnemonic(KeyEvent.VK_A);
        button2.setMnemonic(KeyEvent.VK_C); 
        
        // Both buttons share one listener. button keeps Swing's default action command, its label
        // text "Accept", while button2 is told apart by "cancel_LF".
        button.addActionListener(Ctrl);
        button2.addActionListener(Ctrl);

        button2.setActionCommand("cancel_LF");

        
        pane = new JPanel(new GridBagLayout());
        pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        
        /** Use constraints to arrange the components*/  
        c = new GridBagConstraints();
        // GridBagLayout copies the constraints on each add, so c is reused. Any field not reset
        // below carries over to later components.
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHEAST;
        
        // Row1
        c.gridwidth = 3;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(label4,c);
        
        c.gridwidth = 1;
        // This top inset and weightx 0.5 stay in effect for every later row until the insets are
        // replaced for the buttons.
        c.insets = new Insets(10,0,0,0); 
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

       
        
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 5;
        pane.add(label3, c); 
        
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 6;
        pane.add(retype, c);
        
       

        // Both buttons share row 7. The 10-pixel right inset here plus the 10-pixel left inset on
        // button2 leaves a 20-pixel gap between them.
        c.insets = new Insets(20,0,0,10); 
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 7;
        pane.add(button, c); 
        
        c.insets = new Insets(20,10,0,0);
        c.gridx= 1;
        c.gridy = 7;
        pane.add(button2, c);

   
       
        
        pane.setBorder(BorderFactory.createEmptyBorder(20, 30, 10, 30));
        return pane;
    }
    
}
