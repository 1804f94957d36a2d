/*
 * Connects a configuration window to a CtrlInterface, which it creates only when first needed and
 * then uses to load, save, restore and delete group settings. Button commands are matched by text:
 * they open helper windows, ask for confirmation, or save through set(). The changeHost and
 * changeHostGroup flags record which host field was typed into last, so set() and stateChanged()
 * can copy its text into the other field. positionlist holds the last list index selected; it is
 * passed to ctrl when saving and restoring, and selected again after a save.
 */
package PelveTra.core.LayerInterface;

import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.util.exceptions.PelveTraException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CtrlConfiguration extends KeyAdapter implements ActionListener,ChangeListener,ListSelectionListener{
private Configuration conf;
private InsertNewUser ins;
private ChangePassword cp;
private DeleteUserP dup;
private inviteMember invite;
private InternMechanism inter;
private ViewMembers view;
private CreateGroup create;
CtrlInterface ctrl;
private static String labelPrefix1="Delete a Group";
private static String labelPrefix2="You are going to delete the Group  ";
private static String labelPrefix3="  Are you sure?";
private static String labelPrefix8=" Last Group ";
private static String labelPrefix9=" Exit without saving?";
/**
 * Set by keyPressed when a key is pressed in Host, and cleared once Host's text has been copied
 * into HostGroup.
 */
protected boolean changeHost;
protected boolean changeHostGroup;
/**
 * Index of the last non-empty selection, starting at 0. The same index is used for list and list2,
 * which the deletegroup and valueChanged code keep aligned by removing and selecting the same
 * position in both.
 */
protected int positionlist=0;


	CtrlConfiguration(Configuration conf) {	
		this.conf=conf;
		changeHost=false;
		changeHostGroup=false;
	}

	/**
	 * An empty group name is replaced by ctrl.getFirstGroup(), so the window opens on the first
	 * group when no name is given.
	 */
	public void load(String GroupName) {
		if(ctrl==null){
			ctrl = new CtrlInterface();
		}
		if (GroupName=="") {
			GroupName=ctrl.getFirstGroup();
		}
		
		ctrl.loadMainConfiguration(conf, GroupName);
	}
	/**
	 * Also creates ctrl if needed, so it can run before load.
	 */
	public void loadList(DefaultListModel list){		
		if(ctrl==null){
			ctrl = new CtrlInterface();
		}
		ctrl.loadListConfiguration(list);
	}
	/**
	 * The host field edited last overwrites the other one, so both are saved with the same text;
	 * Host wins if both flags are set. On a PelveTraException only its message is passed on, and
	 * positionlist is not selected again.
	 */
	public void set() throws PelveTraException { // saves the configuration values
		if(ctrl==null){
			ctrl = new CtrlInterface();
		}
		if(changeHost){
			conf.HostGroup.setText(conf.Host.getText());
			changeHost=false;
		}
		else if(changeHostGroup){
			conf.Host.setText(conf.HostGroup.getText());
			changeHostGroup=false;
		}
		try {
        ctrl.setMainConfiguration(conf.radioButtons[0].isSelected(), conf.radioButtons[1].isSelected(), 
		conf.radioButtons[2].isSelected(), conf.radioButtons[3].isSelected(),conf.radioButtons[4].isSelected(),conf.port1.getText(),conf.port2.getText(),
		conf.sequence1.getText(),conf.sequence2.getText(),conf.sequence3.getText(),conf.sequence4.getText(),conf.sequence5.getText(),
		conf.GroupName.getText(),conf.list.getSelectedValue().toString(),conf.Host.getText(),conf.prefer.isSelected(),
		conf.username.getText(),conf.listModel,conf.listModel2,positionlist);
		}catch(PelveTraException lc){
			throw new PelveTraException(lc.getMessage());
		}
        conf.selectElement(positionlist);
	}

	/**
	 * For commands that contain "Configuration", the substrings are tested in the order UA, RA,
	 * GAPA, EA, TDA. A command that contains more than one of them opens only the first match.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().contains("Configuration")){
			if(e.getActionCommand().contains("UA")){
				// yes starts as the YES answer, so the window opens without a prompt when no
				// enabled InternMechanism exists. Any earlier one is closed, so at most one stays
				// open.
				int yes=JOptionPane.YES_OPTION;
				if(inter!=null){
					if(inter.isEnabled()){
						yes=JOptionPane.showConfirmDialog(conf.getFrame(), labelPrefix9, "Alert", JOptionPane.YES_NO_OPTION);
					}
				}
				if(yes==JOptionPane.YES_OPTION){
					if (inter!=null){
						inter.close();
					}
					inter =  new InternMechanism("UA",conf.list.getSelectedValue().toString());				
					inter.setVisible(true);
				}
			}
			else if(e.getActionCommand().contains("RA")){
				// Follows the same prompt, close and replace steps as UA, but with mode "RA".
				int yes=JOptionPane.YES_OPTION;
				if(inter!=null){
					if(inter.isEnabled()){
						yes=JOptionPane.showConfirmDialog(conf.getFrame(), labelPrefix9, "Alert", JOptionPane.YES_NO_OPTION);
					}
				}
				if(yes==JOptionPane.YES_OPTION){
					if (inter!=null){
						inter.close();
					}
					inter =  new InternMechanism("RA",conf.list.getSelectedValue().toString());				
					inter.setVisible(true);
				}
			}else if(e.getActionCommand().contains("GAPA")){
				int yes=JOptionPane.YES_OPTION;
				if(inter!=null){
					if(inter.isEnabled()){
						yes=JOptionPane.showConfirmDialog(conf.getFrame(), labelPrefix9, "Alert", JOptionPane.YES_NO_OPTION);
					}
				}
				if(yes==JOptionPane.YES_OPTION){
					if (inter!=null){
						inter.close();
					}
					inter =  new InternMechanism("GAPA",conf.list.getSelectedValue().toString());				
					inter.setVisible(true);
				}
			}else if(e.getActionCommand().contains("EA")){
				int yes=JOptionPane.YES_OPTION;
				if(inter!=null){
					if(inter.isEnabled()){
						yes=JOptionPane.showConfirmDialog(conf.getFrame(), labelPrefix9, "Alert", JOptionPane.YES_NO_OPTION);
					}
				}
				if(yes==JOptionPane.YES_OPTION){
					if (inter!=null){
						inter.close();
					}
					inter =  new InternMechanism("EA",conf.list.getSelectedValue().toString());				
					inter.setVisible(true);
				}
			}
			else if(e.getActionCommand().contains("TDA")){
				int yes=JOptionPane.YES_OPTION;
				if(inter!=null){
					if(inter.isEnabled()){
						yes=JOptionPane.showConfirmDialog(conf.getFrame(), labelPrefix9, "Alert", JOptionPane.YES_NO_OPTION);
					}
				}
				if(yes==JOptionPane.YES_OPTION){
					if (inter!=null){
						inter.close();
					}
					inter =  new InternMechanism("TDA",conf.list.getSelectedValue().toString());				
					inter.setVisible(true);
				}
			}		
		}
		else if (e.getActionCommand()=="RadioButton"){
			conf.setEnabled(true);
		}
		else if (e.getActionCommand()=="InsertUser"){
			// Built once and shown again on each later click.
			if(ins==null){
				ins = new InsertNewUser();
			}
			ins.setVisible(true);	
		}
		else if (e.getActionCommand()=="changePassword"){
			// The window gets CurrentUser.getUser() only when first created and is reused after
			// that.
			if(cp==null){
				cp = new ChangePassword(CurrentUser.getUser());
			}
			cp.setVisible(true);
		}else if(e.getActionCommand()=="deleteUser"){
			if (dup==null){
				dup = new DeleteUserP();
			}
			dup.setVisible(true);
		}
		else if(e.getActionCommand()=="deletegroup"){
			// Any answer but OK leaves the group in place.
			int i=JOptionPane.showConfirmDialog(conf.getFrame(), labelPrefix2+conf.list.getSelectedValue()+labelPrefix3, labelPrefix1, JOptionPane.OK_CANCEL_OPTION);
			if(i==JOptionPane.OK_OPTION){
				boolean lastgroup=false;
				// A PelveTraException from deleteGroup is shown as the last-group case, and the
				// lists are left untouched.
				try{
					ctrl.deleteGroup(conf.list.getSelectedValue().toString());
				}catch(PelveTraException lc){
					JOptionPane.showMessageDialog(conf.getFrame(), lc.getOwnMessage(), labelPrefix8, JOptionPane.ERROR_MESSAGE);
					lastgroup=true;
				}
				if(!lastgroup){
					// The same index p is removed from both models, then index 0 is selected in
					// both lists and loaded. Example: deleting the group at index 2 of [A,B,C,D]
					// leaves [A,B,D] and loads A.
					int p=conf.list.getSelectedIndex();				
					conf.listModel.remove(p);
					conf.listModel2.remove(p);				
					conf.list.setSelectedIndex(0);
					conf.list2.setSelectedIndex(0);
					String Name=conf.list.getSelectedValue().toString();
					load(Name);
				}	
			}
		}else if (e.getActionCommand()=="creategroup"){
			// Any earlier window is closed and a new one is built, so each click starts from a
			// fresh form.
			if(create==null){
				create=new CreateGroup(conf);
			}else{
				create.close();
				create=new CreateGroup(conf);
			}
			
			create.setVisible(true);
		}else if(e.getActionCommand()=="invite"){
			if(invite==null){
				invite=new inviteMember(conf.list.getSelectedValue().toString());
			}else{
				// An open window for another group is closed and replaced. A hidden window for
				// another group is replaced without close(). A window for the selected group is
				// reused. Example: invite is open for G1, G2 is selected and the button is
				// clicked; the G1 window closes and a G2 window opens.
				if(invite.isVisible()&&!invite.GroupName.equals(conf.list.getSelectedValue().toString())){
					invite.close();
					invite=new inviteMember(conf.list.getSelectedValue().toString());
				}else{
					if(!invite.isVisible()&&!invite.GroupName.equals(conf.list.getSelectedValue().toString())){					
						invite=new inviteMember(conf.list.getSelectedValue().toString());
					}
				}
				
			}
			invite.setVisible(true);
		}else if(e.getActionCommand()=="view"){
			// Rebuilt for the current selection on each click, so the member list reflects that
			// group.
			if(view==null){
				view=new ViewMembers(conf.list.getSelectedValue().toString());
			}else{
				view.close();
				view=new ViewMembers(conf.list.getSelectedValue().toString());
			}
			view.setVisible(true);
		}else if (e.getActionCommand()=="Accept"){
			// Saves only if an edit enabled conf, and shows any save error. The window closes
			// whether or not the save succeeded.
			if(conf.isEnabled()){
				try{
				set();
				}catch(PelveTraException lc){
					JOptionPane.showMessageDialog(conf.getFrame(), lc.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
			conf.close();
		}
		else if (e.getActionCommand()=="prefer"){
			conf.setEnabled(true);
		}
		else if (e.getActionCommand()=="Apply"){
			// conf is disabled even after a failed save, so another Apply does nothing until a new
			// edit enables it again.
			if(conf.isEnabled()){
				try{
				set();
				}catch(PelveTraException lc){
					JOptionPane.showMessageDialog(conf.getFrame(), lc.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}
				conf.setEnabled(false);
			}
		} 
		else if (e.getActionCommand()=="Restore"){						
			// Uses ctrl without creating it, so it relies on an earlier load, loadList or set
			// having created it. The restored values are then loaded back into the window.
			ctrl.restoreMainConfiguration(conf.list.getSelectedValue().toString(), conf.listModel, conf.listModel2, positionlist);
			ctrl.loadMainConfiguration(conf, conf.list.getSelectedValue().toString());
		}
		else if (e.getActionCommand()=="Cancel"){
			conf.close();
		}
		
	}

	/**
	 * Any key in a field this listener watches enables conf. Keys in Host or HostGroup also record
	 * which host field changed, and both flags can end up true.
	 */
	@Override
	public void keyPressed(KeyEvent evt) {
		conf.setEnabled(true);
		if(evt.getComponent()==conf.Host){
			changeHost=true;
		}
		else if(evt.getComponent()==conf.HostGroup){
			changeHostGroup=true;
		}
		}

	/**
	 * Copies the host text the same way set() does, but without saving. This keeps the two fields
	 * in step when a change event arrives.
	 */
	public void stateChanged(ChangeEvent evt) {
        if (changeHost){
        	conf.HostGroup.setText(conf.Host.getText());
        	changeHost=false;
        }
        else if(changeHostGroup){
        	conf.Host.setText(conf.HostGroup.getText());
        	changeHostGroup=false;
        }
	}

	public void valueChanged(ListSelectionEvent evt) {
		// Skips adjusting events and cleared selections (index -1). Selecting the same index in
		// both lists lets either list drive the other, and the group named by the first selected
		// value of the source list is loaded.
		if (!evt.getValueIsAdjusting()) {
			JList list = (JList) evt.getSource();
            Object[] selected = list.getSelectedValues();
            if(list.getSelectedIndex()!=-1){
            	positionlist=list.getSelectedIndex();
                String Name=selected[0].toString();
                conf.list.setSelectedIndex(positionlist);
                conf.list2.setSelectedIndex(positionlist);
                load(Name);
            	}
		        }
		
	}

}
