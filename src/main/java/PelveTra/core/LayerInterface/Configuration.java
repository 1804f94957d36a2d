/*
 * Builds a Swing configuration window with three tabs (groups, users and peer settings) and a
 * footer row of Accept, Cancel and Apply buttons. The constructor calls the base class with the
 * title, then createAndShowGUI, then asks the controller to load values. Every interactive widget
 * reports to the single CtrlConfiguration instance as action, key, list-selection or tab-change
 * listener, and each button is told apart by its action command string. makeTextPanel builds one
 * tab per call and reuses the static panel fields and the shared constraints object c, so the
 * order of the calls and of the constraint resets shapes the layout.
 */
package PelveTra.core.LayerInterface;

import PelveTra.core.util.enviroment;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;

/**
 * All widgets are kept in fields so the controller, which receives this instance, can read and set
 * them. The panel fields are static, so a second instance reassigns the same references that the
 * first one used while building.
 */
public final class Configuration extends Interface{
    
    /**
     * Passed to the base class constructor as the window title.
     */
    private static final String title = "PelveTra Configuration";
    /**
     * These two lines appear under the preferred-host field on the Peer tab, each in its own
     * JLabel.
     */
    private static final String Description = "This Host is used to";
    private static final String Description2 = "connect to the group";
    
    /**
     * Tab titles, used in the order tabs 0, 1 and 2 are added; setMnemonicAt indexes the G, U and
     * P mnemonics by that same order.
     */
    private static String labelPrefix1 = "Groups", labelPrefix2 = "Users",
            labelPrefix3 = "Peer";
    
    /**
     * Footer captions only. The controller sees the separately set commands "Accept", "Cancel" and
     * "Apply", so changing this text does not change dispatch.
     */
    private static String labelPrefix4 = "Accept", labelPrefix5 = "Cancel", labelPrefix6 = "Apply changes";  
    
    private static String labelPrefix7 = "Restore default values";
    
    /**
     * Peer tab radio captions. Each shares a grid row with the button whose command ends in the
     * same letters, for example "GAPA" on row 3 beside "Configuration_GAPA".
     */
    private static String labelPrefix8 = "UA", labelPrefix9 = "RA",
            labelPrefix10 = "GAPA", labelPrefix11 = "TDA",
            labelPrefix12 = "EA";
    
    /**
     * Caption strings. Some are placed through the labelN fields below and others directly in
     * makeTextPanel; labelPrefix22 titles both group lists.
     */
    private static String  labelPrefix13 = "Connection : ", labelPrefix14 = "Host ",
                            labelPrefix15 = "Sequence Values :", labelPrefix16 = "SequenceNumber :",
                            labelPrefix17 = "SequenceNumberInfoAgent :", labelPrefix18 = "SequenceNumberInfoObject :", 
                            labelPrefix19 = "SequenceNumberInfoMember :", labelPrefix19a = "SequenceNumberGroup :",
                            labelPrefix20 = "intern Mechanisms", labelPrefix21 = "Name Group                       ",
                            labelPrefix22 = "Groups", labelPrefix23 = "Components : ",
                            labelPrefix24 = "PelveTra Port : ", labelPrefix25 = "Api Port : ",
                            labelPrefix26 = "Sequence Values :", labelPrefix27 = "Preferred Host : ",
                            labelPrefix28 = "Change Password", labelPrefix29 = "Add New User", 
                            labelPrefix30 = "Delete a User", labelPrefix31 = "UserName",
                            labelPrefix32 = "Group Name", labelPrefix33 = "Delete Group", 
                            labelPrefix34 = "Create Group", labelPrefix35 = "Invite someone to the group", 
                            labelPrefix36 = "View allowed users", labelPrefix37 = "Create or delete a group from the peer ",
                            labelPrefix38 = "This is the preferred host of the selected Group",
                            labelPrefix39 = " Select as Preferred Group", labelPrefix40 = "Allow new people to use PelveTra at the same computer",
                            labelPrefix41 = "adding new users here", labelPrefix42 = "Delete a user from this computer",
                            labelPrefix43 = "Add friends to a group that belongs to you", labelPrefix44 = "View people can connect to the selected group";
                            
    /**
     * Created once per instance when fields are initialised. label2 to label5a, label8 and label9
     * are tied to their text fields with setLabelFor on the Peer tab. label7 heads that tab's
     * group list, and label12 and label13 sit in Groups tab sections.
     */
    final JLabel label1 = new JLabel(labelPrefix15),
                    label2 = new JLabel(labelPrefix16),
                    label3 = new JLabel(labelPrefix17),
                    label4 = new JLabel(labelPrefix18),
                    label5 = new JLabel(labelPrefix19),
                    label5a = new JLabel(labelPrefix19a),
                    label6 = new JLabel(labelPrefix14),
                    label7 = new JLabel(labelPrefix21),
                    label8 = new JLabel(labelPrefix24),
                    label9 = new JLabel(labelPrefix25),
                    label10 = new JLabel(labelPrefix32),
                    label11 = new JLabel(labelPrefix14),
                    label12 = new JLabel(labelPrefix37),
                    label13 = new JLabel(labelPrefix38);
    
    
    /* elements go in this Interface */
            protected JButton button1, button2, button3, button4, button5, button6, button7, button8, button9,
                            button10, button11, button12, button13, button14, button15, button16;
            /**
             * Has numButtons slots and stays null until makeTextPanel(2) fills it.
             */
            protected JRadioButton[] radioButtons;
            /**
             * Marks the selected group as preferred; each click reaches the controller with the
             * command "prefer".
             */
            protected JCheckBox prefer;
            /**
             * Each field is null until its tab is built. GroupName and HostGroup are created by
             * makeTextPanel(0), username by makeTextPanel(1), and the ports, sequences and Host by
             * makeTextPanel(2). Every one of them gets Ctrl as a key listener.
             */
            protected JTextField port1,port2, sequence1, sequence2, sequence3, sequence4, sequence5, Host, username, GroupName, HostGroup;
    
    /* panel Elements */
    
            private static JPanel pane, panel, part, part2, partlist;
            
            /**
             * One constraints object is shared by every section. GridBagLayout copies the
             * constraints on each add, so changing c afterwards does not move components already
             * placed. A setting left on c does carry into the next add, though, unless it is reset
             * first.
             */
            protected GridBagConstraints c;
            
            /**
             * Backs the Groups tab list and the Peer tab list. Each model is filled by its own
             * Ctrl.loadList call, so the two lists match index for index only if loadList produces
             * the same order both times.
             */
            protected DefaultListModel listModel, listModel2;
    
            protected JList list, list2;
            
            protected JScrollPane listScrollPane, listScrollPane2;
            
            /**
             * Assigned in tab 0 and again in tab 2, so once construction ends it refers to the
             * Peer tab's list header.
             */
            protected JToolBar toolBar, toolBar2;
            
            /**
             * Sets the length of the radioButtons array.
             */
            final int numButtons = 6;
    
    /* reference to the controller */
    
            protected CtrlConfiguration Ctrl = new CtrlConfiguration(this);
    
    /* Elements of the Interface */
            protected ImageIcon peerIcon, groupIcon, userIcon, addIcon, removeIcon, changeIcon;

    
    /**
     * Field initialisers, including Ctrl, run after super(title) returns and before the next
     * statement. So the controller already exists when createAndShowGUI registers it as a
     * listener, even though it was handed this before construction finished.
     */
    public Configuration(){
        
        super(title);
        
        // This must come before Ctrl.load, because the fields the controller fills are created
        // while the components are built.
        createAndShowGUI(false,true,"CENTER", "Configuration");
        
        // Runs only after createAndShowGUI has returned, so the components that call built are in
        // place when the controller loads values into them.
        Ctrl.load("");
       
    }
    
    
    /**
     * Returns the frame field inherited from the base class.
     */
    public JFrame getFrame(){
        
        return frame;
        
    }
    /**
     * The window is hidden first, then its native resources are released. The Java objects and the
     * field references to the widgets are kept.
     */
    @Override
    public void close(){
        
        frame.setVisible(false);
        frame.dispose();
    }
    
    /**
     * Forwards only to the frame; the component visibility flags are left unchanged.
     */
    @Override
    public void setVisible (boolean vi){
        
        frame.setVisible(vi);
        
    }
    
    /**
     * Despite the name, this enables or disables only the Apply button, not the window. button3
     * starts disabled in createComponents, so calling this before createComponents throws a
     * NullPointerException.
     */
    public void setEnabled (boolean enable){
        
        button3.setEnabled(enable);
        
    }
    
    /**
     * Reports the Apply button's state, with the same precondition as setEnabled.
     */
    public boolean isEnabled(){
        
        return button3.isEnabled();
        
    }
    
    /**
     * Applies the same index to both group lists. JList ignores an index at or above its model
     * size. Both lists have Ctrl as a selection listener, so one call can notify the controller
     * twice, once per list whose selection changes.
     */
    public void selectElement(int position){
        
        list.setSelectedIndex(position);
        list2.setSelectedIndex(position);
        
    }

    /**
     * Builds the three tabs first and the footer second, then returns the root pane. The footer
     * relies on c as the Peer tab left it, because each makeTextPanel call replaces c.
     */
    @Override
    public Component createComponents(){
        
        // pane is static, so each call swaps the shared root panel.
        pane = new JPanel(new GridBagLayout());
        pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        
        // These values are replaced once makeTextPanel assigns a new c. The footer below uses the
        // Peer tab's final settings instead: fill BOTH, anchor NORTHEAST, gridwidth 1 and
        // gridheight 1, which happen to match.
        c = new GridBagConstraints();
	c.fill = GridBagConstraints.BOTH;
	c.anchor = GridBagConstraints.NORTHEAST;
	c.gridwidth = 1;
        
        
        /* Create the panel and tabs */
        
        
        final JTabbedPane tabbedPane = new JTabbedPane();
        
        // The icons are loaded before the tabs because addTab shows them.
        peerIcon = createImageIcon(enviroment.getImagesDirectory()+"/peericon.png");
        groupIcon = createImageIcon(enviroment.getImagesDirectory()+"/groupicon.png");
        userIcon = createImageIcon(enviroment.getImagesDirectory()+"/usericon.png");
       
        // makeTextPanel throws IOException only for a choice other than 0, 1 or 2. If it did
        // throw, the remaining tabs and the change listener would be skipped, a message would be
        // printed, and the window would still be built.
        try{
        
        JComponent panel1 = makeTextPanel(0);
        tabbedPane.addTab(labelPrefix1,groupIcon,panel1,"view Group Parameters");
        // setMnemonicAt needs a tab at that index, so each call follows its addTab.
        tabbedPane.setMnemonicAt(0,KeyEvent.VK_G);
        
        JComponent panel2 = makeTextPanel(1);
        tabbedPane.addTab(labelPrefix2,userIcon,panel2,"Information about Peer users");
        tabbedPane.setMnemonicAt(1,KeyEvent.VK_U);
         
        JComponent panel3 = makeTextPanel(2);
        tabbedPane.addTab(labelPrefix3, peerIcon, panel3, "See Advanced Configuration's Peer"); 
        tabbedPane.setMnemonicAt(2, KeyEvent.VK_P);
        
        // The listener is added after all three tabs. The first addTab selects tab 0 and fires a
        // change event, and Ctrl does not receive it.
        tabbedPane.addChangeListener( Ctrl);
        }
        catch(IOException io){
            
            System.out.println("Configuration: Error making panels");
            
        }
        
        
        // The tabbed pane goes in row 0 of the root pane and the footer in row 1.
        c.gridx=0;
        c.gridy=0;
        // gridx, gridy and insets are set here because makeTextPanel left other values on c.
        c.insets = new Insets(5,5,0,5);
        pane.add(tabbedPane,c);
        
        /* Create the button to accept */ 
        button1 = new JButton (labelPrefix4);
	button1.addActionListener(Ctrl);
        // The action command, not the caption, tells the controller which footer button was
        // pressed.
        button1.setActionCommand("Accept");
	button1.setMnemonic(KeyEvent.VK_A);
        
        /* create the button to cancel */
        button2 = new JButton (labelPrefix5);
	button2.addActionListener(Ctrl);
        button2.setActionCommand("Cancel");
	button2.setMnemonic(KeyEvent.VK_C);
        
	/* create the button to apply changes */
        button3 = new JButton(labelPrefix6);
        button3.addActionListener(Ctrl);
        button3.setActionCommand("Apply");
        // Apply starts disabled; setEnabled and isEnabled are the only methods here that change or
        // read it.
        button3.setEnabled(false);
       
        /* create a panel for this buttons */
       
        part = new JPanel(new GridBagLayout());
        // part was last used as a Peer tab section. It is reassigned here for the footer, and the
        // earlier section keeps its own reference inside the tab.
        part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        
        
        // The three buttons take columns 1 to 3 of the footer row. Nothing is placed in column 0.
        c.insets = new Insets(5,0,5,0);
        c.gridx = 1;
        c.gridy = 0;        
        part.add(button1,c);
        
        c.insets = new Insets(5,5,5,0);
        c.gridx = 2;
        c.gridy = 0;
        part.add(button2,c);
        
        c.insets = new Insets(5,5,5,10);
        c.gridx = 3;
        c.gridy = 0;        
        part.add(button3,c);
        
        // The 325-pixel left inset pushes the footer row to the right beneath the tabs.
        c.insets = new Insets(5,325,5,0);
        c.gridx = 0;
        c.gridy =1;
        // This grey matches the root pane background set below, so the footer blends in.
        part.setBackground(new Color(219,219,219));
        pane.add (part, c);
        
        pane.setBackground(new Color(219,219,219));
        
        return pane;
    }
    
    /**
     * Builds one tab chosen by index. Each case assigns a new static panel, creates the fields
     * that tab owns, and fills the panel. The value returned is that static field, so a caller
     * must keep the result before the next call replaces panel.
     */
    protected JComponent makeTextPanel(int choose) throws IOException{
        
        switch(choose){
            
            // Layout: column 0 of panel holds the group list spanning five rows. Column 1, rows 0
            // to 3, holds the name, host, manage and work sections.
            case 0:  //Creating the Panel for Groups
                
                /* Create the field to Enter the name of Group, and set the events */
        
                GroupName = new JTextField(22);
                // Each keystroke in the name field is reported to the controller.
                GroupName.addKeyListener(Ctrl);
                
                /* Create the field to Enter the Host of the group */
                HostGroup = new JTextField(10);
                HostGroup.addKeyListener(Ctrl);
                
                /* create the button to remove the selected group */
                button13 = new JButton (labelPrefix33);
                button13.addActionListener(Ctrl);
                // The Manage and Work buttons reach the controller as "deletegroup",
                // "creategroup", "invite" and "view".
                button13.setActionCommand("deletegroup");
                
                /* create the button to Creatte a Group */
                button14 = new JButton (labelPrefix34);
                button14.addActionListener(Ctrl);
                button14.setActionCommand("creategroup");  
                
                /* Create the button to invite a new person for group */
                button15 = new JButton (labelPrefix35);
                button15.addActionListener(Ctrl);
                button15.setActionCommand("invite"); 

                /* Create the button to view persons that can connect to the selected group */
                button16 = new JButton (labelPrefix36);
                button16.addActionListener(Ctrl);
                button16.setActionCommand("view"); 
                
                /* create the CheckBox to define the group as Preferred */
                
                prefer = new JCheckBox(labelPrefix39);
                prefer.addActionListener(Ctrl);
                prefer.setActionCommand("prefer");
                
                /* creating the panel that will contain all the informations */
                panel = new JPanel(new GridBagLayout());
                panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                /* creating the panel with the Group Name */
                                      
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                // Each Groups section starts from fresh constraints, so a gridheight or gridwidth
                // left by the previous section cannot leak into it.
                c = new GridBagConstraints();
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTHEAST;
                c.gridwidth = 1;
               
                // The icon spans rows 0 to 3 of the section. The negative left inset shifts it
                // left into the border padding.
                c.insets = new Insets (0,-15,0,0);
                c.gridx = 0;
                c.gridy = 0;
                c.gridheight = 4;
                
                part.add(new JLabel (createImageIcon(enviroment.getImagesDirectory()+"/group.png")), c);
              
                c.insets = new Insets(5,20,0,0);
                c.gridx = 1;
                c.gridy = 0;
                // gridheight goes back to 1 here; otherwise every text row would also span four
                // rows.
                c.gridheight = 1;
                part.add(new JLabel ("Name used to identify the group,"), c);
                
                c.insets = new Insets(0,20,0,0);
                c.gridx = 1;
                c.gridy = 1;
                part.add(new JLabel (" (change  here, if you want)"), c);
                
                c.insets = new Insets(5,20,0,10);
                c.gridx = 1;
                c.gridy = 2;
                part.add(GroupName, c);
                
                c.insets = new Insets(5,15,0,10);
                c.gridx = 1;
                c.gridy = 3;
                part.add(prefer, c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Group Name"),
                        BorderFactory.createEmptyBorder(0, 10, 10, 10)));
                
                // Column 0 of panel is kept for the group list, so each section goes in column 1.
                c.insets = new Insets(5,0,0,0);
                c.gridx = 1;
                c.gridy =0;
                panel.add(part,c);
                
                
                /* creating the panel with the Group Host */
                                      
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                c = new GridBagConstraints();
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTHEAST;
                c.gridwidth = 1;

                
                c.insets = new Insets (0,15,0,0);
                c.gridx = 0;
                c.gridy = 0;
                c.gridheight = 4;
                
                part.add(new JLabel (createImageIcon(enviroment.getImagesDirectory()+"/host.png")), c);
              
                // Only rows 1 and 2 are used beside the icon. GridBagLayout gives the empty row 0
                // no height.
                c.insets = new Insets(0,15,0,15);
                c.gridx = 1;
                c.gridy = 1;
                c.gridheight = 1;
                part.add(label13, c);
                
                c.insets = new Insets(5,15,0,35);
                c.gridx = 1;
                c.gridy = 2;
                part.add(HostGroup, c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Host IP"),
                        BorderFactory.createEmptyBorder(0, 10, 10, 10)));
                
                // The host section sits directly under the name section, in column 1, row 1.
                c.insets = new Insets (0,0,0,0);
                c.gridx = 1;
                c.gridy = 1;
                panel.add(part, c);
                
                 /* creating the panel with the Buttons to work with Groups */
               
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                c = new GridBagConstraints();
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTHEAST;
                c.gridwidth = 1;
               
                c.insets = new Insets (0,-15,0,0);
                c.gridx = 0;
                c.gridy = 0;
                c.gridheight = 4;
                
                part.add(new JLabel (createImageIcon(enviroment.getImagesDirectory()+"/settings.png")), c);
                
                c.insets = new Insets(0,20,0,20);
                c.gridx = 1;
                c.gridy = 0;
                c.gridheight = 1;
                // The heading spans four columns. gridwidth is set back to 1 before the buttons,
                // because c is reused.
                c.gridwidth = 4;
                
                part.add(label12, c);
                
                // part2 puts Create and Delete side by side and is nested in row 1 of the section.
                // Being static, it is reassigned again by the Peer tab.
                part2 = new JPanel(new GridBagLayout());
                part2.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                c.insets = new Insets(0,0,0,0);
                c.gridx = 0;
                c.gridy = 0;
                c.gridwidth = 1;
                
                part2.add(button14, c);
                
                c.insets = new Insets(0,20,0,0);
                c.gridx = 1;
                c.gridy = 0;
                
                part2.add(button13, c);
                
                c.insets = new Insets(10,20,0,20);
                c.gridx = 1;
                c.gridy = 1;
                
                part.add(part2, c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Manage groups"),
                        BorderFactory.createEmptyBorder(0, 10, 10, 10)));
                
                c.insets = new Insets (0,0,0,0);
                c.gridx = 1;
                c.gridy = 2;
                panel.add(part, c);
                
                /* creating the panel with the Buttons to work with selected Group */
                
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                c = new GridBagConstraints();
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTHEAST;
                c.gridwidth = 1;
                
                // Same pattern as the sections above: an icon spanning four rows, with text and
                // buttons in column 1.
                c.insets = new Insets (0,-10,0,0);
                c.gridx = 0;
                c.gridy = 0;
                c.gridheight = 4;
                
                part.add(new JLabel (createImageIcon(enviroment.getImagesDirectory()+"/work.png")), c);
               
                c.insets = new Insets(0,25,0,0);
                c.gridx = 1;
                c.gridy = 0;
                c.gridheight = 1;
                part.add(new JLabel (labelPrefix43), c);
                
                c.insets = new Insets(5,25,0,0);
                c.gridx = 1;
                c.gridy = 1;
                c.gridheight = 1;
                part.add(button15, c);
                
                c.insets = new Insets(5,25,0,0);
                c.gridx = 1;
                c.gridy = 2;
                c.gridheight = 1;
                part.add(new JLabel (labelPrefix44), c);
                
                c.insets = new Insets(5,25,0,0);
                c.gridx = 1;
                c.gridy = 3;
                part.add(button16, c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Work with groups"),
                        BorderFactory.createEmptyBorder(0, 10, 10, 10)));
                
                c.insets = new Insets (0,0,0,0);
                c.gridx = 1;
                c.gridy = 3;
                panel.add(part, c);
                
                /* creation a the panel with the list of groups */
                
                listModel = new DefaultListModel();
                // The list wraps listModel, so later changes to the model show without rebuilding
                // the list.
                list = new JList(listModel);
                // The list is filled before the selection listener is attached, so loading does
                // not notify the controller.
                Ctrl.loadList(listModel);
               
                list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // With an empty model this does nothing, because 0 is not below size 0. Otherwise
                // it selects the first group, also without reaching Ctrl.
                list.setSelectedIndex(0);
                // Sizes the scroll viewport to 22 rows, which sets the height of the list column.
                list.setVisibleRowCount(22);
                list.addListSelectionListener(Ctrl);
                listScrollPane = new JScrollPane(list);
                
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                c = new GridBagConstraints();
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTHEAST;
                c.gridwidth = 1;

                toolBar = new JToolBar();
                toolBar.add(new JLabel (labelPrefix21));
                // A non-floatable toolbar stays fixed as a header above the list.
                toolBar.setFloatable(false);
                 toolBar.setRollover(true);
                 
                c.gridx = 0;
                c.gridy = 0;
                part.add(toolBar, c);
                
                c.gridx = 0;
                c.gridy = 1;
		part.add(listScrollPane, c );
           
                // The outer border is an empty titled border, so only the caption shows, above
                // 10-pixel padding.
                part.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),labelPrefix22),
                        BorderFactory.createEmptyBorder(0, 10, 10, 10)));
                
                
              c.insets = new Insets(0,0,0,0);
              c.gridx = 0;
              c.gridy = 0;
              // gridheight 5 lets the list column run beside every section in column 1.
              c.gridheight = 5;
              
                panel.add(part, c);
                
                break;
             
            // Layout: three sections in column 0, rows 0, 2 and 3. c is created once for this tab
            // and shared by all three sections, so each property a section changes has to be reset
            // explicitly by the next.
            case 1: // creating panel with the Settings about users
                
                /* Create the field to Enter the name of user, and set the events */
        
                username = new JTextField(22);
                username.addKeyListener(Ctrl);
                
                /* create the button to change password */
                button10 = new JButton (labelPrefix28);
                button10.addActionListener(Ctrl);
                // The three user buttons reach the controller as "changePassword", "InsertUser"
                // and "deleteUser".
                button10.setActionCommand("changePassword");
                
                /* create the button to Creatte a User */
                button11 = new JButton (labelPrefix29);
                button11.addActionListener(Ctrl);
                button11.setActionCommand("InsertUser"); 
                
                /* create the button to delete a User */
                button12 = new JButton (labelPrefix30);
                button12.addActionListener(Ctrl);
                button12.setActionCommand("deleteUser");             
               
                /* creating the panel that will contain all the informations */
                panel = new JPanel(new GridBagLayout());
                panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                /* creating the panel with the button to change password */
                
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                c = new GridBagConstraints();
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTHEAST;
                c.gridwidth = 1;
                
                c.gridx = 0;
                c.gridy = 0;
                // The icon spans three rows; the large negative left inset pulls it left.
                c.gridheight = 3;
                
                c.insets = new Insets (0,-100,0,0);
                changeIcon = createImageIcon(enviroment.getImagesDirectory()+"/change.png");
                part.add(new JLabel (changeIcon), c);
                
                // Set back to 1 so the username field and the button each take one row.
                c.gridheight = 1;
                
                c.insets = new Insets(10,10,0,0);
                c.gridx = 1;
                c.gridy = 0;
                part.add(username, c); 
                
                c.insets = new Insets(5,10,-10,100);
                c.gridx = 1;
                c.gridy =1;
                part.add(button10,c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createTitledBorder(labelPrefix31),
                        BorderFactory.createEmptyBorder(10, 10, 10, 10)));
               
                c.insets = new Insets (0,0,0,0);
                c.gridx = 0;
                c.gridy = 0;
                panel.add(part, c);
                
                /* creating the panel to insert more users */               
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

                // The next section reuses c with its last insets and gridheight, so both are
                // reassigned here.
                c.gridheight = 1;
                c.gridx = 0;
                c.gridy = 0;
                c.gridheight = 4;
                
                c.insets = new Insets (0,-20,0,0);
                addIcon = createImageIcon(enviroment.getImagesDirectory()+"/add.png");
                part.add(new JLabel (addIcon), c);
                
                c.gridheight = 1;
                
                c.insets = new Insets(0,20,0,0);
                c.gridx = 1;
                c.gridy = 0;
                part.add(new JLabel (labelPrefix40), c);
                
                c.insets = new Insets(0,20,0,0);
                c.gridx = 1;
                c.gridy = 1;
                part.add(new JLabel (labelPrefix41), c);
                
                c.insets = new Insets(5,20,0,163);
                c.gridx = 1;
                c.gridy = 2;
                part.add(button11, c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Add New User"),
                        BorderFactory.createEmptyBorder(10, 100, 10, 100)));
                
                // The top inset of 25 separates this section from the one above. Row 1 is unused
                // and has no height.
                c.insets = new Insets (25,0,0,0);
                c.gridx = 0;
                c.gridy = 2;
                panel.add(part, c );
                
                /* creating panel to delete a user */               
            
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

                // fill, anchor and gridwidth 1 still carry over from the constraints created for
                // this tab.
                c.gridx = 0;
                c.gridy = 0;
                c.gridheight = 3;
                c.insets = new Insets (0,-145,0,-50);
                removeIcon = createImageIcon(enviroment.getImagesDirectory()+"/remove.png");
                part.add(new JLabel (removeIcon), c);
                
                c.gridheight = 1;
                c.insets = new Insets(0,10,0,50);
                c.gridx = 1;
                c.gridy = 0;
                part.add(new JLabel (labelPrefix42), c);
                
                c.insets = new Insets(5,10,0,90);
                c.gridx = 1;
                c.gridy = 1;
                part.add(button12, c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Delete a user"),
                        BorderFactory.createEmptyBorder(10, 10, 10, 10)));
                
                c.insets = new Insets (25,0,0,0);
                c.gridx = 0;
                c.gridy = 3;
                
                panel.add(part, c);    

                
                break;
            
            // Layout: column 0 holds the group list across rows 0 to 4. Columns 1 to 3 hold the
            // Components, Connection and Sequence sections in rows 0 to 2, and Restore sits at
            // column 2, row 3.
            case 2: // creating panel with the Advanced Settings about the intern part of PelveTra
                
                /* creating the button to Restore default values */
                button4 = new JButton (labelPrefix7);
                button4.addActionListener(Ctrl);
                // Reaches the controller as "Restore" and can be triggered with Alt+R.
                button4.setActionCommand("Restore");
                button4.setMnemonic(KeyEvent.VK_R);
                
                /* creating the RadioButtons */
                radioButtons = new JRadioButton[numButtons];
                
                // No ButtonGroup joins these, so each toggles on its own. All five share the
                // command "RadioButton", so the command does not tell the controller which one
                // changed.
                radioButtons[0] = new JRadioButton (labelPrefix8);
                radioButtons[0].addActionListener(Ctrl);
                radioButtons[0].setActionCommand("RadioButton");    
                radioButtons[1] = new JRadioButton (labelPrefix9);
		radioButtons[1].addActionListener(Ctrl);
                radioButtons[1].setActionCommand("RadioButton");    
                radioButtons[2] = new JRadioButton (labelPrefix10);
		radioButtons[2].addActionListener(Ctrl);
                radioButtons[2].setActionCommand("RadioButton");    
                radioButtons[3] = new JRadioButton (labelPrefix11);
		radioButtons[3].addActionListener(Ctrl);
                radioButtons[3].setActionCommand("RadioButton");    
                radioButtons[4] = new JRadioButton (labelPrefix12);
		radioButtons[4].addActionListener(Ctrl);
                radioButtons[4].setActionCommand("RadioButton");    
      
                /* creating the JFields & Labels */
        
                port1 = new JTextField (5);
                port1.addKeyListener(Ctrl);
                
                port2 = new JTextField (5);
                port2.addKeyListener(Ctrl);
                
                // Three columns wide each, with the same rule: width only, no input limit.
                sequence1 = new JTextField(3);
                sequence1.addKeyListener(Ctrl);
                
                sequence2 = new JTextField(3);
                sequence2.addKeyListener(Ctrl);
                
                sequence3 = new JTextField(3);
                sequence3.addKeyListener(Ctrl);
                                
                sequence4 = new JTextField(3);
                sequence4.addKeyListener(Ctrl);   
                
                sequence5 = new JTextField(3);
                sequence5.addKeyListener(Ctrl);
                
                Host = new JTextField(10);
                Host.addKeyListener(Ctrl);
                
                // Links each label to its field for accessibility and for label mnemonics.
                label2.setLabelFor(sequence1);
                label3.setLabelFor(sequence2);
                label4.setLabelFor(sequence3);
                label5.setLabelFor(sequence4);
                label5a.setLabelFor(sequence5);
                label8.setLabelFor(port1);
                label9.setLabelFor(port2);
                
                /* creating a button for look the configuration of each mechanism */
                button5 = new JButton (labelPrefix20);
                button5.addActionListener(Ctrl);
                // All five share one caption, but each command names the mechanism whose radio
                // button sits on the same row.
                button5.setActionCommand("Configuration_UA");
                
                button6 = new JButton (labelPrefix20);
                button6.addActionListener(Ctrl);
                button6.setActionCommand("Configuration_RA");
                
                button7 = new JButton (labelPrefix20);
                button7.addActionListener(Ctrl);
                button7.setActionCommand("Configuration_GAPA");
                
                button8 = new JButton (labelPrefix20);
                button8.addActionListener(Ctrl);
                button8.setActionCommand("Configuration_TDA");
                
                button9 = new JButton (labelPrefix20);
                button9.addActionListener(Ctrl);
                button9.setActionCommand("Configuration_EA");
                
                /* creation a the panel with the list of groups */
                
                listModel2 = new DefaultListModel();
                list2 = new JList(listModel2);
                // The Groups tab's list is filled by a separate loadList call. selectElement
                // relies on both lists holding the same order.
                Ctrl.loadList(listModel2);
               
                list2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                list2.setSelectedIndex(0);
                list2.setVisibleRowCount(22);
                // Both lists have Ctrl attached; this one, like the first, is loaded and
                // preselected before the listener is added.
                list2.addListSelectionListener(Ctrl);
                listScrollPane2 = new JScrollPane(list2);
              
                /* creating the panel with the names of the Groups */
                
                panel = new JPanel(new GridBagLayout());
                panel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                c = new GridBagConstraints();
                c.fill = GridBagConstraints.BOTH;
                c.anchor = GridBagConstraints.NORTHEAST;
                c.gridwidth = 1;
                
                // The header toolbar overwrites the field that was set in tab 0.
                toolBar = new JToolBar();
                toolBar.add(label7);
                
                toolBar.setFloatable(false);
                toolBar.setRollover(true);
                
                c.gridx = 0;
                c.gridy = 0;
                part.add(toolBar, c);
                
                c.gridx = 0;
                c.gridy = 1;
		part.add(listScrollPane2, c );
           
                part.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0),labelPrefix22),
                            BorderFactory.createEmptyBorder(0, 10, 10, 10)));
                
                c.insets = new Insets(0,0,0,5);
                c.gridx = 0;
                c.gridy = 0;
		// Spans five rows so the list stays beside all the right-hand sections, including the
		// Restore row.
		c.gridheight = 5;
                panel.add(part, c );
                
                
                /* creating panel with the Settings of every Layer */
                
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                // Radio buttons take column 0, rows 1 to 5, and row 0 stays empty. The negative
                // inset pulls them left into the section padding.
                c.insets = new Insets(0,-50,0,0);
                c.gridx = 0;
                c.gridy = 1;
                // Set back from 5, left by the list, so each radio button takes one row.
                c.gridheight = 1;
                
                part.add(radioButtons[0],c);
                
                c.gridx=0;
                c.gridy =2;
                
                part.add(radioButtons[1],c);
                
                c.gridx=0;
                c.gridy =3;
                
                part.add(radioButtons[2],c);
                
                c.gridx=0;
                c.gridy =4;
                
                part.add(radioButtons[3],c);
                
                c.gridx=0;
                c.gridy =5;
                
                part.add(radioButtons[4],c);
                
                /* Set the Buttons for make visible the window with a layer */
                
                c.insets = new Insets(0,15,5,0);
                // Each mechanism button takes column 1 on the same row as its radio button.
                c.gridx = 1;
                c.gridy = 1;
                part.add(button5,c);
                
                c.gridx = 1;
                c.gridy = 2;
                part.add(button6,c);
                
                c.gridx = 1;
                c.gridy = 3;
                part.add(button7,c);
                
                c.gridx = 1;
                c.gridy = 4;
                part.add(button8,c);
                
                c.gridx = 1;
                c.gridy = 5;
                part.add(button9,c);
                
                /* Set the Host used for to Join to the group */
                
                part2 = new JPanel(new GridBagLayout());
                part2.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
           
                // part2 is a new panel, but c still carries the insets of the mechanism buttons.
                c.gridx = 0;
                c.gridy = 0;
                part2.add(Host,c);
                
                c.gridx = 0;
                c.gridy = 1;
                part2.add(new JLabel (Description), c);
                
                c.gridx = 0;
                c.gridy = 2;
                part2.add(new JLabel (Description2), c);
                
                part2.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(labelPrefix27),
                        BorderFactory.createEmptyBorder(-10, -10, 0, 10)));
                
                // The preferred-host box takes column 2 and spans rows 1 to 3, beside the
                // mechanism buttons.
                c.gridx = 2;
                c.gridy = 1;
                c.gridheight = 3;
                c.insets = new Insets(-10,10,0,-10);
                part.add(part2,c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(labelPrefix23),
                        BorderFactory.createEmptyBorder(5, 30, 10, 0)));
                
                // The Components section goes in row 0 of panel, spanning three columns.
                // gridheight is set back from the box's 3.
                c.insets = new Insets(5,0,0,5);
                c.gridx = 1;
                c.gridy = 0;
                c.gridheight = 1;
                c.gridwidth = 3;
                panel.add(part,c);
                
                /* Creating the panel with the Ports */
                
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                // gridwidth is set back to 1 from 3; otherwise the port labels would span three
                // columns.
                c.insets = new Insets(0,-70,0,0);
                c.gridx = 0;
                c.gridy = 1;
                c.gridwidth = 1;
                part.add(label8, c);
                
                c.gridx = 0;
                c.gridy = 2;
                part.add(label9, c);
                
                // The port fields sit in column 3 with columns 1 and 2 empty, so the 125-pixel
                // left inset makes the gap between labels and fields.
                c.insets = new Insets(0,125,0,30);
                c.gridx = 3;
                c.gridy = 1;
                part.add(port1,c);
                
                c.gridx = 3;
                c.gridy = 2;
                part.add(port2,c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(labelPrefix13),
                        BorderFactory.createEmptyBorder(5, 50, 10, 20)));
                
                // The Connection section sits below Components, again spanning three columns.
                c.insets = new Insets(0,0,0,5);
                c.gridx = 1;
                c.gridy = 1;
                c.gridwidth = 3;
                panel.add(part,c );
                
                /* creating the panel with the Sequences */
                
                part = new JPanel(new GridBagLayout());
                part.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
                
                // gridwidth is reset from 3 again before the sequence labels.
                c.gridwidth = 1;
                c.insets = new Insets(0,10,0,0);
                c.gridx = 0;
                c.gridy = 2;
                part.add(label2, c);
                
                c.gridx = 0;
                c.gridy = 3;
                part.add(label3, c);
                
                c.gridx = 0;
                c.gridy = 4;
                part.add(label4, c);
                
                c.gridx = 0;
                c.gridy = 5;
                part.add(label5, c);
                
                c.gridx = 0;
                c.gridy = 6;
                part.add(label5a, c);
                
                // The sequence fields go in column 1, rows 2 to 6, each beside its label.
                c.insets = new Insets(0,30,0,30);
                c.gridx = 1;
                c.gridy =2;
                part.add(sequence1,c);
                
                c.gridx = 1;
                c.gridy = 3;
                part.add(sequence2, c);
                
                c.gridx = 1;
                c.gridy = 4;
                part.add(sequence3,c);
                
                c.gridx = 1;
                c.gridy = 5;
                part.add(sequence4,c);
                
                c.gridx = 1;
                c.gridy = 6;
                part.add(sequence5,c);
                
                part.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(labelPrefix26),
                        BorderFactory.createEmptyBorder(10, 30, 10, 80)));
                
                // The Sequence section is placed in row 2, spanning columns 1 to 3.
                c.insets = new Insets(5,0,5,5);
                c.gridx = 1;
                c.gridy = 2;
                c.gridwidth = 3;
                panel.add(part, c);
                
                // Restore goes in the middle column of row 3, below the sections.
                c.insets = new Insets(2,0,2,0);
                c.gridx = 2;
                c.gridy = 3;
                c.gridwidth = 1;
                panel.add(button4, c);
                
                break;
                
            // Choices other than 0, 1 and 2 land here. The exception is createComponents' reason
            // for its catch.
            default:
                System.out.println("Configuration:  Incorrect Call to makeTextPanel");
                throw new IOException("Incorrect Call to makeTextPanel");
                
        }
        
        // Returns the panel just built by the case above.
        return panel ;
    }
    /**
     * Static, so it needs no instance. The path is the images directory with a slash and the file
     * name appended.
     */
    protected static ImageIcon createImageIcon(String path) {
        
        // ImageIcon loads the file at construction. A missing file leaves the icon without an
        // image instead of throwing, so labels appear blank.
        ImageIcon icon =  new ImageIcon(path);
        
        if (icon == null){
            System.out.println("Error loading icon");
        }
        
        return icon;
       
    }
}
