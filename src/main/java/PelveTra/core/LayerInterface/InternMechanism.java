/*
 * Builds a Swing settings window of timing and periodicity parameters, shown as label and
 * text-field pairs, with rows chosen by the `component` string ("EA", "UA", "TDA" or any other
 * value). The constructor stores `component` and `GroupName` and then calls `createAndShowGUI`;
 * `createComponents` reads `component` to pick rows, so it must be assigned before the pane is
 * built. `createComponents` creates one `CtrlInternMechanism` that listens to every text field and
 * button, and it calls `load()` once all fields exist; `reload` asks for that load again later.
 * The Apply button starts disabled and is disabled again on each `setVisible`; `setEnabled` and
 * `isEnabled` let callers drive its state.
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
import javax.swing.JTextField;

/**
 * Class that contains the structure of the intern pane
 */
public class InternMechanism extends Interface{

    /** Component that have this interface*/
    protected String component;
    /** Title of the frame */
    private String title = "";
   
    /** Labels to apply to the text component */
    
    private static String labelPrefix = "EventsConsistencyPeriodicity : ";
    /**
     * Each labelPrefixN becomes the text of labelN, which is tied to internN by setLabelFor, so a
     * new parameter needs a prefix, a label, a field and matching rows in both columns.
     */
    private static String labelPrefix2 = "PresenceConsistencyPeriodicity : ";
    private static String labelPrefix3 = "EventsSynchronizationPeriodicity : ";
    private static String labelPrefix4 = "ObjectsReplicationCheckingPeriodicity : ";
    private static String labelPrefix5 = "SecondsRemainingBeforeDecideAgentIsDisconnected : ";
    private static String labelPrefix6 = "TimeRemainingBeforeEventIsResend : ";
    private static String labelPrefix7 = "TimeRemainingBeforeObjectIsResend : ";
    private static String labelPrefix8 = "TimeBeforeSendingAgentAliveMsg : ";
    private static String labelPrefix9 = "PartitionsConsistencyPeriodicity : ";
    private static String labelPrefix10 = "PartitionsSynchronizationPeriodicity : ";
    private static String labelPrefix11 = "PartitionsCheckingPeriodicity : ";
    private static String labelPrefix12 = "TimeBeforeRetryConnection : ";
    private static String labelPrefix13 = "ReplicationFactor : ";
    private static String labelPrefix14 = "MembersAndGroupsConsistencyPeriodicity : ";
    private static String labelPrefix15 = "GCPeriodicity : ";
    private static String labelPrefix16 = "RemoveObjectsPeriodicity : ";
    //service extension
    private static String labelPrefix16a = "ServiceConsistencyPeriodicity : ";
    private static String labelPrefix16b = "ServiceSynchronizationPeriodicity : ";
    private static String labelPrefix16c = "ServiceSecondariesCheck : ";
    // environment freeze
    private static String labelPrefix16d = "StateCheckingPeriodicity : ";
    private static String labelPrefix16e = "EnvironmentsSynchronizationPeriodicity : ";
    //csma/cd
    private static String labelPrefix16f = "MaxEpochDelay : ";
    private static String labelPrefix16g = "WaittingCSMACD : ";
    private static String labelPrefix16h = "RandomIntervalCSMACD : ";
    //environment
    private static String labelPrefix16i = "EnvironmentTTL : ";
    private static String labelPrefix16j = "ServiceTTL : ";
    private static String labelPrefix16k = "DefaultEAAPILocation : ";
    private static String labelPrefix16l = "DefaultEnvironmentLocation : ";
    
    /**
     * Button texts by suffix: 20 goes to button (Accept), 21 to button2 (Cancel), 19 to button3
     * (Restore) and 18 to button4 (Apply), so the numbering does not follow the button order.
     */
    private static String labelPrefix18 = "Apply changes";
    private static String labelPrefix19 = "Restore default values";
    private static String labelPrefix20 = "Accept";
    private static String labelPrefix21 = "Cancel";
     /** Group Name in which is running*/
    protected String GroupName;
    /** JLabel to display the text */
    final JLabel label = new JLabel(labelPrefix);
    /**
     * Labels are built at field initialisation, before the constructor body runs, so every label
     * exists even when createComponents leaves it off the pane for this component.
     */
    final JLabel label2 = new JLabel(labelPrefix2);
    final JLabel label3 = new JLabel(labelPrefix3);
    final JLabel label4 = new JLabel(labelPrefix4);
    final JLabel label5 = new JLabel(labelPrefix5);
    final JLabel label6 = new JLabel(labelPrefix6);
    final JLabel label7 = new JLabel(labelPrefix7);
    final JLabel label8 = new JLabel(labelPrefix8);
    final JLabel label9 = new JLabel(labelPrefix9);
    final JLabel label10 = new JLabel(labelPrefix10);
    final JLabel label11 = new JLabel(labelPrefix11);
    final JLabel label12 = new JLabel(labelPrefix12);
    final JLabel label13 = new JLabel(labelPrefix13);
    final JLabel label14 = new JLabel(labelPrefix14);
    final JLabel label15 = new JLabel(labelPrefix15);
    final JLabel label16 = new JLabel(labelPrefix16);
    final JLabel label16a = new JLabel(labelPrefix16a);
    final JLabel label16b = new JLabel(labelPrefix16b);
    final JLabel label16c = new JLabel(labelPrefix16c);
    final JLabel label16d = new JLabel(labelPrefix16d);
    final JLabel label16e = new JLabel(labelPrefix16e);
    final JLabel label16f = new JLabel(labelPrefix16f);
    final JLabel label16g = new JLabel(labelPrefix16g);
    final JLabel label16h = new JLabel(labelPrefix16h);
    final JLabel label16i = new JLabel(labelPrefix16i);
    final JLabel label16j = new JLabel(labelPrefix16j);
    final JLabel label16k = new JLabel(labelPrefix16k);
    final JLabel label16l = new JLabel(labelPrefix16l);
    
    /** Text field*/
    protected JTextField intern1;
    /**
     * All of these fields are created and given the key listener in createComponents for every
     * component; only the rows chosen for this component are added to the pane, but the controller
     * can still reach every field.
     */
    protected JTextField intern2;
    protected JTextField intern3;
    protected JTextField intern4;
    protected JTextField intern5;
    protected JTextField intern6;
    protected JTextField intern7;
    protected JTextField intern8;
    protected JTextField intern9;
    protected JTextField intern10;
    protected JTextField intern11;
    protected JTextField intern12;
    protected JTextField intern13;
    protected JTextField intern14;
    protected JTextField intern15;
    protected JTextField intern16;
    protected JTextField intern16a;
    protected JTextField intern16b;
    protected JTextField intern16c;
    protected JTextField intern16d;
    protected JTextField intern16e;
    protected JTextField intern16f;
    protected JTextField intern16g;
    protected JTextField intern16h;
    protected JTextField intern16i;
    protected JTextField intern16j;
    protected JTextField intern16k;
    protected JTextField intern16l;
    
    
    
    /** JButton to perform the actions*/
    protected JButton button;
    /**
     * button is Accept, button2 Cancel, button3 Restore and button4 Apply; button4 is also the one
     * read and written by setEnabled, isEnabled and setVisible.
     */
    protected JButton button2;
    protected JButton button3; 
    protected JButton button4; 
    
    protected JPanel pane;
    /**
     * Sub-panel holding the four buttons in its own grid, placed into pane at row 24 across both
     * columns.
     */
    protected JPanel part;
    
    /** Constrains for the layout*/
    protected GridBagConstraints c;
    
    /** Control for this interface*/
    protected CtrlInternMechanism Ctrl;
     
    /** Creates and initialize the frame*/
    public InternMechanism(String component, String GroupName) {
        // The title carries the component, so component "UA" gives the frame title "PelveTra
        // InternMechanism UA"; changeTitle later replaces it whole.
        super("PelveTra InternMechanism "+ component);
        // component and GroupName are set before createAndShowGUI, because createComponents
        // chooses rows from component.
        this.component= component;
        this.GroupName= GroupName;
        createAndShowGUI(false,false,"CENTER","InternMechanism");
      
    }
      

    /**
     * Return the main frame
     * @return The frame
     */
    public JFrame getFrame(){ return frame;}
    
    /**
     * Changes the title of the frame
     * @param title The new title
     */
    public void changeTitle(String title)
    {
        // The whole frame title is replaced, so the component suffix from the constructor is gone
        // unless the caller puts it in the new title.
        this.title = title;
        frame.setTitle(title);
    }
    
    /**Displays or hides current window
     * @param vi true to set the window visible, false to hide it */
     @Override
     public void setVisible(boolean vi){
        // With no frame this only prints a message and returns, leaving the Apply button
        // untouched.
        if(frame!=null)
        {
            // The Apply button is disabled on every call, whether vi shows or hides the frame, so
            // no change counts as pending when the window appears.
            button4.setEnabled(false);
            frame.setVisible(vi);
        }
        else System.out.println("Frame InterMechanism is Null cannot call setVisible");
     }
    
    @Override
    /**Hides, disables and disposes the frame*/
    public void close() {
        // The frame is hidden and disabled before dispose releases its native resources; after
        // this, frame calls such as isVisible still work on the disposed object.
        frame.setVisible(false);
        frame.setEnabled(false);
        frame.dispose();
     }
    
    /**Return is the frame is visible
     * @return true is frame is visible, false if not*/
    public boolean isVisible(){return frame.isVisible();}

    /**
     * Sets the state of the apply button
     * @param apply The state
     */
    public void setEnabled(boolean apply)
    {
        // Only the Apply button changes; the frame and the other buttons keep their state.
        this.button4.setEnabled(apply);
    }
    /**
     * Returns true is the button apply is enabled.
     * @return 
     */
    public boolean isEnabled(){
        // Reports the Apply button's state, not the frame's.
        return this.button4.isEnabled();
    }
    
    /**
     * Return the name of the component
     * @return The name of the component that associated it
     */
    public String getName()
    {
        // Returns the component string that was given to the constructor or to setName.
        return component;
    }
    
    /**
     * Sets the name of the component
     */
    public void setName (String name)
    {
        // Only the stored string changes; rows already on the pane and the frame title stay as
        // they were built.
        this.component = name;
    }
    
    /**
     * Sets the name of the Group
     */
    public void setGroupName (String Name)
    {
        this.GroupName = Name;
    }
    
    /**
     * Gets the name of the Group
     */
    public String getGroupName ()
    {
        return this.GroupName;
    }
    
    /**
     * Method to call the reload of the function from the controller
     */
    public void reload()
    {
        // Ctrl is created in createComponents, so this needs the pane to have been built first, or
        // Ctrl is still null.
        Ctrl.load();
    }
    
    
     /**
     * Create the objects of the interface
     * @return the created pane
     */
    @Override
    public Component createComponents() {
        /** Create new control object for the frame*/       
        Ctrl=new CtrlInternMechanism(this);
        
        /** Create the text field */
        intern1 = new JTextField(5);
        // The same controller listens for keys on every field, so it receives typing in any
        // parameter box.
        intern1.addKeyListener(Ctrl);
        intern2 = new JTextField(5);
        intern2.addKeyListener(Ctrl);
        intern3 = new JTextField(5);
        intern3.addKeyListener(Ctrl);
        intern4 = new JTextField(5);
        intern4.addKeyListener(Ctrl);
        intern5 = new JTextField(5);
        intern5.addKeyListener(Ctrl);
        intern6 = new JTextField(5);
        intern6.addKeyListener(Ctrl);
        intern7 = new JTextField(5);
        intern7.addKeyListener(Ctrl);
        intern8 = new JTextField(5);
        intern8.addKeyListener(Ctrl);
        intern9 = new JTextField(5);
        intern9.addKeyListener(Ctrl);
        intern10 = new JTextField(5);
        intern10.addKeyListener(Ctrl);
        intern11 = new JTextField(5);
        intern11.addKeyListener(Ctrl);
        intern12 = new JTextField(5);
        intern12.addKeyListener(Ctrl);
        intern13 = new JTextField(5);
        intern13.addKeyListener(Ctrl);
        intern14 = new JTextField(5);
        intern14.addKeyListener(Ctrl);
        intern15 = new JTextField(5);
        intern15.addKeyListener(Ctrl);
        intern16 = new JTextField(5);
        intern16.addKeyListener(Ctrl);
        intern16a = new JTextField(5);
        intern16a.addKeyListener(Ctrl);
        intern16b = new JTextField(5);
        intern16b.addKeyListener(Ctrl);
        intern16c = new JTextField(5);
        intern16c.addKeyListener(Ctrl);
        intern16d = new JTextField(5);
        intern16d.addKeyListener(Ctrl);
        intern16e = new JTextField(5);
        intern16e.addKeyListener(Ctrl);
        intern16f = new JTextField(5);
        intern16f.addKeyListener(Ctrl);
        intern16g = new JTextField(5);
        intern16g.addKeyListener(Ctrl);
        intern16h = new JTextField(5);
        intern16h.addKeyListener(Ctrl);
        intern16i = new JTextField(5);
        intern16i.addKeyListener(Ctrl);
        intern16j = new JTextField(5);
        intern16j.addKeyListener(Ctrl);
        intern16k = new JTextField(5);
        intern16k.addKeyListener(Ctrl);
        intern16l = new JTextField(5);
        intern16l.addKeyListener(Ctrl);
        /** Set labels */
        label.setLabelFor(intern1);
        label2.setLabelFor(intern2);
        label3.setLabelFor(intern3);
        label4.setLabelFor(intern4);
        label5.setLabelFor(intern5);
        label6.setLabelFor(intern6);
        label7.setLabelFor(intern7);
        label8.setLabelFor(intern8);
        label9.setLabelFor(intern9);
        label10.setLabelFor(intern10);
        label11.setLabelFor(intern11);
        label12.setLabelFor(intern12);
        label13.setLabelFor(intern13);
        label14.setLabelFor(intern14);
        label15.setLabelFor(intern15);
        label16.setLabelFor(intern16);
        label16a.setLabelFor(intern16a);
        label16b.setLabelFor(intern16b);
        label16c.setLabelFor(intern16c);
        label16d.setLabelFor(intern16d);
        label16e.setLabelFor(intern16e);
        label16f.setLabelFor(intern16f);
        label16g.setLabelFor(intern16g);
        label16h.setLabelFor(intern16h);
        label16i.setLabelFor(intern16i);
        label16j.setLabelFor(intern16j);
        label16k.setLabelFor(intern16k);
        label16l.setLabelFor(intern16l);
        
   
        // These action command strings ("Accept", "Cancel", "Restore", "Apply") are what the
        // shared controller receives for each button, so they must match what it checks.
        button = new JButton(labelPrefix20);
        button.addActionListener(Ctrl);
        button.setActionCommand("Accept");
        button.setMnemonic(KeyEvent.VK_A);
        
        button2 = new JButton(labelPrefix21);
       
        button2.addActionListener(Ctrl);
        button2.setActionCommand("Cancel");
        button2.setMnemonic(KeyEvent.VK_C); 
        
        button3 = new JButton(labelPrefix19);
        button3.addActionListener(Ctrl);
        button3.setActionCommand("Restore");
        button3.setMnemonic(KeyEvent.VK_R);
        
        button4 = new JButton(labelPrefix18);
        button4.addActionListener(Ctrl);
        button4.setActionCommand("Apply");
        // Apply starts disabled.
        button4.setEnabled(false);

        
        pane = new JPanel(new GridBagLayout());
        pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        
        /** Use constraints to arrange the components*/  
        c = new GridBagConstraints();
        // One constraints object is reused for every add, so any value set here (fill, anchor,
        // gridwidth, insets) carries over to later components until it is set again.
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHEAST;
        
        // Labels go in column 0 with no insets; rows start at 1, leaving row 0 empty.
        c.gridwidth = 1;
        c.insets = new Insets(0,0,0,0); 
        c.gridx = 0;
        c.gridy = 1;
        pane.add(label, c);
        
        c.gridx = 0;
        c.gridy = 2;
        pane.add(label2, c);
        
        c.gridx = 0;
        c.gridy = 3;
        pane.add(label3, c); 
        
        c.gridx = 0;
        c.gridy = 4;
        pane.add(label4, c); 
        
        c.gridx = 0;
        c.gridy = 5;
        pane.add(label5, c);
        
        c.gridx = 0;
        c.gridy = 6;
        pane.add(label6, c);
      
        c.gridx = 0;
        c.gridy = 7;
        pane.add(label7, c);

        c.gridx = 0;
        c.gridy = 8;
        pane.add(label8, c);
   
        c.gridx = 0;
        c.gridy = 9;
        pane.add(label9, c);

        c.gridx = 0;
        c.gridy = 10;
        pane.add(label10, c);
        
        c.gridx = 0;
        c.gridy = 11;
        pane.add(label11, c);

        c.gridx = 0;
        c.gridy = 12;
        pane.add(label12, c);

        c.gridx = 0;
        c.gridy = 13;
        pane.add(label13, c);
        
        c.gridx = 0;
        c.gridy = 14;
        pane.add(label14, c);
        
        // Rows 1–14 are shared; rows from 15 depend on component. Any value but "EA" gets rows
        // 15–16; "UA" adds row 17; "TDA" adds rows 17–22; "EA" uses rows 15–19 for its own set. So
        // "UA" shows 17 rows, "TDA" 22, "EA" 19 and any other value 16.
        if(!"EA".equals(component)){
        c.gridx = 0;
        c.gridy = 15;
        pane.add(label15, c);
        
        c.gridx = 0;
        c.gridy = 16;
        pane.add(label16, c);
        }
        
        // "UA" adds only label16b in row 17.
        if("UA".equals(component)){
        c.gridx = 0;
        c.gridy = 17;
        pane.add(label16b, c);
        }
        
        // "TDA" fills rows 17–22 in the order 16a, 16c, 16e, 16f, 16g, 16h; 16b, 16d and 16i–16l
        // stay off its pane.
        if("TDA".equals(component)){
        c.gridx = 0;
        c.gridy = 17;
        pane.add(label16a, c);
        
        c.gridx = 0;
        c.gridy = 18;
        pane.add(label16c, c);
        c.gridx = 0;
        c.gridy = 19;
        pane.add(label16e, c);
        
        c.gridx = 0;
        c.gridy = 20;
        pane.add(label16f, c);
        
        c.gridx = 0;
        c.gridy = 21;
        pane.add(label16g, c);
        
        c.gridx = 0;
        c.gridy = 22;
        pane.add(label16h, c);
        }
        
        // "EA" puts 16d and 16i–16l in rows 15–19, where the other components have label15 and
        // label16.
        if("EA".equals(component)){
        c.gridx = 0;
        c.gridy = 15;
        pane.add(label16d, c);
        
        c.gridx = 0;
        c.gridy = 16;
        pane.add(label16i, c);
        
        c.gridx = 0;
        c.gridy = 17;
        pane.add(label16j, c);
        
        c.gridx = 0;
        c.gridy = 18;
        pane.add(label16k, c);
        
        c.gridx = 0;
        c.gridy = 19;
        pane.add(label16l, c);
        }
        
        /** Second Column*/
        c.insets = new Insets(0,10,5,100); 
        c.gridx = 1;
        c.gridy = 1;
        pane.add(intern1, c);
        
        c.gridx = 1;
        c.gridy = 2;
        pane.add(intern2, c);
        
        c.gridx = 1;
        c.gridy = 3;
        pane.add(intern3, c);
        
        c.gridx = 1;
        c.gridy = 4;
        pane.add(intern4, c);
        
        c.gridx = 1;
        c.gridy = 5;
        pane.add(intern5, c);
        
        c.gridx = 1;
        c.gridy = 6;
        pane.add(intern6, c);
      
        c.gridx = 1;
        c.gridy = 7;
        pane.add(intern7, c);

        c.gridx = 1;
        c.gridy = 8;
        pane.add(intern8, c);
   
        c.gridx = 1;
        c.gridy = 9;
        pane.add(intern9, c);

        c.gridx = 1;
        c.gridy = 10;
        pane.add(intern10, c);
        
        c.gridx = 1;
        c.gridy = 11;
        pane.add(intern11, c);

        c.gridx = 1;
        c.gridy = 12;
        pane.add(intern12, c);

        c.gridx = 1;
        c.gridy = 13;
        pane.add(intern13, c);
        
        c.gridx = 1;
        c.gridy = 14;
        pane.add(intern14, c);
        
        // These conditions mirror the label column case by case; if one side changes without the
        // other, a field ends up beside the wrong label or with none.
        if(!"EA".equals(component)){
        c.gridx = 1;
        c.gridy = 15;
        pane.add(intern15, c);
        
        c.gridx = 1;
        c.gridy = 16;
        pane.add(intern16, c);
        }
        
        if("UA".equals(component)){
        c.gridx = 1;
        c.gridy = 17;
        pane.add(intern16b, c);
        }
        
        // Same six "TDA" rows as the label column, in the same order.
        if("TDA".equals(component)){
        c.gridx = 1;
        c.gridy = 17;
        pane.add(intern16a, c);
        
        c.gridx = 1;
        c.gridy = 18;
        pane.add(intern16c, c);
        c.gridx = 1;
        c.gridy = 19;
        pane.add(intern16e, c);
        
        c.gridx = 1;
        c.gridy = 20;
        pane.add(intern16f, c);
        
        c.gridx = 1;
        c.gridy = 21;
        pane.add(intern16g, c);
        
        c.gridx = 1;
        c.gridy = 22;
        pane.add(intern16h, c);
        }
        
        // Same five "EA" rows as the label column, rows 15–19.
        if("EA".equals(component)){
        c.gridx = 1;
        c.gridy = 15;
        pane.add(intern16d, c);
        
        c.gridx = 1;
        c.gridy = 16;
        pane.add(intern16i, c);
        c.gridx = 1;
        c.gridy = 17;
        pane.add(intern16j, c);
        
        c.gridx = 1;
        c.gridy = 18;
        pane.add(intern16k, c);
        
        c.gridx = 1;
        c.gridy = 19;
        pane.add(intern16l, c);
        }
        
        
        /** Part to do it in a different layout*/
        part = new JPanel(new GridBagLayout());
        part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        // The constraints carry over from the field column, so insets are reset here; the left
        // inset of -50 pulls Accept to the left inside the button panel.
        c.insets = new Insets(10,-50,0,0);
        c.gridx = 0;
        c.gridy = 0;
        part.add(button, c); 
        
        // These insets stay in force for Cancel, Apply and Restore, as none of them sets insets
        // again.
        c.insets = new Insets(10,10,0,0);
        c.gridx = 1;
        c.gridy = 0;
        part.add(button2, c);
        
        c.gridx = 2;
        c.gridy = 0;
        part.add(button4, c);
        
        // Restore sits under Apply in column 2, on a second row of the button panel.
        c.gridx = 2;
        c.gridy = 1;
        part.add(button3, c);
        
        
        /** Add part to the pane*/
        part.setBorder(BorderFactory.createEmptyBorder(10, 0, 20, 0));
        // Spanning two columns puts the button panel under both labels and fields; row 24 is past
        // the last row any component uses (22), so it is always at the bottom.
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 24;
        pane.add(part, c);
        
        // The right border of -70 widens the pane's content area toward the right edge.
        pane.setBorder(BorderFactory.createEmptyBorder(30, 30, 10, -70));
        
        /** Load the values in the GUI Part*/
        Ctrl.load();
        return pane;
    }


}
