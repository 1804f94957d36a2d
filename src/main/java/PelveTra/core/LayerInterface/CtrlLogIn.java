/*
 * Handles the buttons and the Enter key of the account and group dialogs: first-run setup, login,
 * adding a user, changing a password, deleting a user, inviting a member and creating or joining a
 * group. Each dialog builds its own controller through a one-argument constructor that stores the
 * dialog and opens a DataManager connection. The handlers then run only the branch whose dialog
 * reference is non-null. Submit paths validate with checkArgs, call DataManager and CtrlInterface,
 * reset fields and close the dialog, and show any PelveTraException through getOwnMessage; login
 * stores the current user name and id that later change-password requests read back.
 */
package PelveTra.core.LayerInterface;

import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.database.DataManager;
import PelveTra.core.util.Debug;
import PelveTra.core.util.Identificator;
import PelveTra.core.util.enviroment;
import PelveTra.core.util.exceptions.PelveTraException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Controller of the User Stuff 
 *
 */
public class CtrlLogIn extends KeyAdapter implements ActionListener {

	/**
	 * checkUser, getUserid and updateDataUser are called on this connection directly; every other
	 * operation goes through ctrl.
	 */
	private DataManager data;
	/**
	 * Each one-dialog constructor sets exactly one of these references, and that non-null
	 * reference selects the branch that actionPerformed and keyPressed run.
	 */
	private LogInFirstTime loginF;
	private LogIn login;
	private InsertNewUser insert;
	private ChangePassword change;
	private DeleteUserP delete;
	private inviteMember invite;
	private CreateGroup create;
	private JTextField username;
	private JPasswordField password;
	private JPasswordField retype;
	/**
	 * Receives user creation, group, mail and current-user calls from every branch.
	 */
	private CtrlInterface ctrl;

	/**
	 * Title errors for messages
	 */
	private static String title = "Error";
	private static String title2 = "Information";
	/**
	 * deleteyourOwn is shown when the delete dialog names the logged-in user; email heads every
	 * invitation text; labelPrefix5 to labelPrefix7 title and fill the create-group error boxes.
	 */
	private static String deleteyourOwn = "You can't delete oyur own!!";
	private static String deletedcorrectly = "User deleted correctly";
	private static String email = "This is an invitation to join a comunity from PelveTra";
	private static String labelPrefix4 = " Insert the name of the group you want create";
	private static String labelPrefix5 = " Blank Name";
	private static String labelPrefix6 = " You must write a name for the group";
	private static String labelPrefix7 = " Error adding the group ";

	/**
	 * Constructor for the given user fields; creates the database if it
	 * cannot connect to it
	 * 
	 * @param username
	 * @param password
	 * @param retype
	 */
	CtrlLogIn(JTextField username, JPasswordField password, JPasswordField retype) {
		this.username = username;
		this.password = password;
		this.retype = retype;
		ctrl = new CtrlInterface();
		data = new DataManager();
		// Only this constructor and the LogInFirstTime one check the connect result; the dialog
		// constructors below call connectDatabase without looking at it.
		boolean connected = data.connectDatabase(enviroment.getDataBaseUser(), enviroment.getDataBasePassword(), "PelveTra");
		if (!connected)
			data.createDatabase("", "", "PelveTra"); 
		Debug.say("CtrlLogin", "DATAMANAGER CREATED ");

	}

	/*
	 * Constructor for the first login interface
	 */
	CtrlLogIn(LogInFirstTime logIn) {
		// Used by the first-run dialog, whose branches create the first user with the admin flag
		// set to true.
		loginF = logIn;
		ctrl = new CtrlInterface();
		data = new DataManager();
		boolean connected = data.connectDatabase(enviroment.getDataBaseUser(), enviroment.getDataBasePassword(), "PelveTra");
		if (!connected)
			data.createDatabase("", "", "PelveTra");
		Debug.say("CtrlLogin", "DATAMANAGER CREATED ");
	
	}

	/*
	 * constructor login interface
	 */
	CtrlLogIn(LogIn logIn){
		login=logIn;
		ctrl = new CtrlInterface();
		data = new DataManager();
		data.connectDatabase("", "", "PelveTra");
		
	}
	/*
	 * constructor Insert New User interface
	 */
	CtrlLogIn(InsertNewUser i){
		insert=i;
		ctrl = new CtrlInterface();
		data = new DataManager();
		data.connectDatabase("", "", "PelveTra");
	}
	/*
	 * constructor change password interface
	 */
	CtrlLogIn(ChangePassword cp){
		change=cp;
		ctrl = new CtrlInterface();
		data = new DataManager();
		data.connectDatabase("", "", "PelveTra");
	}
	/*
	 * constructor delete user interface
	 */
	CtrlLogIn(DeleteUserP dup){
		delete=dup;
		ctrl = new CtrlInterface();
		data = new DataManager();
		data.connectDatabase("", "", "PelveTra");
	}
	CtrlLogIn(inviteMember ivm){
		invite=ivm;
		ctrl = new CtrlInterface();
		data = new DataManager();
		data.connectDatabase("", "", "PelveTra");
	}
	CtrlLogIn(CreateGroup cg){
		create=cg;
		ctrl = new CtrlInterface();
		data = new DataManager();
		data.connectDatabase("", "", "PelveTra");
	}
	/**
	 * Each is* helper reports whether the matching dialog was given to the constructor, which is
	 * how the handlers know which dialog they serve.
	 */
	private boolean isLoginF() {
		if (loginF != null)
			return true;
		return false;
	}
	private boolean isLogin() {
		if (login != null)
			return true;
		return false;
	}
	private boolean isInsert() {
		if (insert != null)
			return true;
		return false;
	}
	private boolean isChange(){
		if(change != null)
			return true;
		return false;
	}
	private boolean isDelete(){
		if(delete != null)
			return true;
		return false;
	}
	private boolean isInvite(){
		if(invite != null)
			return true;
		return false;
	}
	private boolean isCreate(){
		if(create != null)
			return true;
		return false;
	}
	/**
	 * Method to get if you want remember the connection 
	 * @return the remembered connection setting
	 */
	public String getConnect() {
		// Delegates to CtrlInterface; this class keeps no copy of the setting.
		return ctrl.getConnect();

	}

	/**
	 * Runs for every button wired to this controller. A command of "cancel_LF" or "cancel_L",
	 * depending on the dialog, clears and closes it; any other command, such as a button's default
	 * text, runs the submit path.
	 */
	public void actionPerformed(ActionEvent e) {
		String iu = ""; // id of the user

		// Set before any JOptionPane call so the message boxes below use the decorated look and
		// feel.
		JDialog.setDefaultLookAndFeelDecorated(true);
		
		if (isLoginF()) {
			if (e.getActionCommand() == "cancel_LF") {//Cancel button
				loginF.close();
			} else {
				
				try {
					// Validation runs first so a bad name or password throws before createNewUser
					// is reached; the true argument is the AdminUser flag, which the insert branch
					// passes as false.
					checkArgs(loginF.getJTextField(), loginF.getJpasswordField(0), loginF.getJpasswordField(1));
					ctrl.createNewUser(loginF.getJTextField().getText(), loginF.getJpasswordField(0).getText(), true);
					ctrl.setLastConnected(loginF.getJTextField().getText());
					loginF.close();
					// The tray is shown only after the last-connected name is saved and the dialog
					// is closed.
					CurrentUser.getTray().show();
				} catch (PelveTraException lc) {
					JOptionPane.showMessageDialog(null,lc.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		if (isLogin()) { // login interface
			if (e.getActionCommand() == "cancel_L") {
				login.close();
			} else {
				try {
					// checkUser reports its result only as an exception: login proceeds only when
					// the message is "004", any other code is shown as an error, and a normal
					// return does nothing.
					data.checkUser(login.username.getText(),login.password.getText());
				}  catch (PelveTraException lc) {
					if (lc.getMessage() == "004") {
						try {
							ctrl.setLastConnected(login.getJTextField().getText());
							ctrl.setConnect(login.config.isSelected());
							// The name is stored through a static setter, then the id is looked up
							// by that name; the change-password branch reads both back through
							// ctrl.
							CtrlInterface.setCurrentUserName(login.getJTextField().getText());
							iu = data.getUserid(login.getJTextField().getText());
							ctrl.setCurrentidUserName(iu);
							login.close();
							CurrentUser.getTray().show();
							// Called after the tray is shown, with the same checkbox value passed
							// to setConnect above.
							ctrl.setConnection(login.config.isSelected());
						} catch (PelveTraException lc1) {
							JOptionPane.showMessageDialog(null, lc1.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
							// On failure the name is selected for retyping and the password is
							// cleared.
							login.username.requestFocus();
							login.username.selectAll();
							login.password.setText("");
						}
					} else {
						JOptionPane.showMessageDialog(null,lc.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
						login.username.requestFocus();
						login.username.selectAll();
						login.password.setText("");
					}
				}
			}

		} // insert new user interface
		if (isInsert()) {
			// Cancel restores the "<<New User>>" placeholder and selects it before closing.
			if (e.getActionCommand() == "cancel_LF") {
				insert.username.setText("<<New User>>");
				insert.retype.setText("");
				insert.username.requestFocus();
				insert.username.selectAll();
				insert.close();
			} else {
				try {
					checkArgs(insert.getJTextField(),insert.getJpasswordField(0),insert.getJpasswordField(1));
					// Passing false for the AdminUser flag makes users added here non-admins,
					// unlike the first-run user.
					ctrl.createNewUser(insert.getJTextField().getText(),
							insert.getJpasswordField(0).getText(),false);// third parameter is for
																// AdminUser
					insert.username.setText("<<New User>>");
					insert.password.setText("");
					insert.retype.setText("");
					insert.username.requestFocus();
					insert.username.selectAll();
					insert.close();
				} catch (PelveTraException lc) {
					JOptionPane.showMessageDialog(null,
							lc.getOwnMessage(), title,
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		//Change password stuff
		if(isChange()){

			if(e.getActionCommand()=="cancel_LF"){
				change.oldPassword.setText("");
				change.password.setText("");
				change.retype.setText("");
				change.oldPassword.requestFocus();
				change.close();
			}
			else{
				try {
					// The old password is checked against the logged-in user's name; as in login,
					// only the "004" exception lets the change go on.
					data.checkUser(ctrl.getCurrentUserName(),change.oldPassword.getText());
				} catch(PelveTraException lc){
					if(lc.getMessage()=="004") {
						try{
							// Only the new pair is validated; updateDataUser gets the retype text,
							// which checkArgs has just shown to equal password.
							checkArgs(change.password,change.retype);
							data.updateDataUser(ctrl.getCurrentidUserName(),change.retype.getText());
							change.oldPassword.setText("");
							change.password.setText("");
							change.retype.setText("");
							change.oldPassword.requestFocus();
							change.close();
							
						} catch(PelveTraException lc2){
							JOptionPane.showMessageDialog(null,lc2.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
						}
					}
					else{
						// When the old password is rejected, the new fields are cleared and the
						// old one is selected for retyping.
						change.password.setText("");
						change.retype.setText("");
						change.oldPassword.requestFocus();
						change.oldPassword.selectAll();
						JOptionPane.showMessageDialog(null, lc.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
					}
				}

			}
		}
		if(isDelete()){
			if(e.getActionCommand()=="cancel_L"){
				delete.username.setText("Anyone less you");
				delete.password.setText("");
				delete.username.requestFocus();
				delete.username.selectAll();
				delete.close();
			}
			else{
				// Deleting the logged-in user is refused before any database call; the comparison
				// is exact and case-sensitive.
				if(delete.username.getText().equals(ctrl.getCurrentUserName())){
					JOptionPane.showMessageDialog(null, deleteyourOwn, title, JOptionPane.ERROR_MESSAGE);
					delete.password.setText("");
					delete.username.requestFocus();
					delete.username.selectAll();
				}
				else{
					try{
						// The id is looked up by the typed name and passed to deleteUser with that
						// name and password; any PelveTraException from either call keeps the
						// dialog open with the password cleared.
						String id=data.getUserid(delete.username.getText());
						ctrl.deleteUser(id,delete.username.getText(),delete.password.getText());
						delete.close();
						JOptionPane.showMessageDialog(null, deletedcorrectly, title2, JOptionPane.INFORMATION_MESSAGE);
						
					}catch(PelveTraException lc){
						JOptionPane.showMessageDialog(null, lc.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
						delete.password.setText("");
						delete.username.requestFocus();
						delete.username.selectAll();

					}
				}
			}
		}
		if(isInvite()){
			if(e.getActionCommand()=="cancel_L"){
				invite.username.setText("Anyone less you");
				invite.password.setText("");
				invite.retype.setText("");
				invite.email.setText("");
				invite.invitation.setText(invite.getDescription());
				invite.username.requestFocus();
				invite.username.selectAll();
				invite.close();
				
			}
			else {
				// The invitation text is saved first so the catch can undo the header inserted
				// below if AddMember or sendEmail fails, so a retry does not stack a second
				// header.
				String text = invite.invitation.getText();
				try{
					checkArgs(invite.username,invite.password,invite.retype);
					// A fresh member id is generated on each attempt and used both in the mail
					// text and in the AddMember call.
					String memberId = Identificator.generateID("member","");
					// Inserts at offset 0, so the generated details come before whatever the user
					// typed; the group id and host address are read from ctrl at this moment.
					invite.invitation.insert(email+"\n"+"You are invited to the Group "+invite.GroupName+"\n"+
							"Your user is : "+invite.username.getText()+"\n"+" ," +
							"your password is : "+invite.password.getText()+"\n"+" "
							+ ",your memberId is : " + memberId + "\n" +
							"and the GroupId is : " + ctrl.getGroupId(invite.getgroupName())+"\n"+"Connect to the host with address "+ctrl.getLocalIp(),0);
					ctrl.AddMember(invite.getgroupName(),invite.username.getText(),invite.password.getText(),memberId,invite.email.getText(),"user");
					// The mail body is read back from the text area, so it includes the header
					// just inserted.
					ctrl.sendEmail(invite.email.getText(), invite.invitation.getText());
					invite.username.setText("Anyone less you");
					invite.password.setText("");
					invite.retype.setText("");
					invite.email.setText("");
					invite.invitation.setText(invite.getDescription());
					invite.username.requestFocus();
					invite.username.selectAll();
					invite.close();
				}
				catch(PelveTraException lc){
					JOptionPane.showMessageDialog(null,lc.getOwnMessage(), title,JOptionPane.ERROR_MESSAGE);
					invite.invitation.setText(text);
					invite.password.setText("");
					invite.retype.setText("");
					invite.username.selectAll();
					invite.username.requestFocus();
				}
			}
		}
		if(isCreate()){
			if(e.getActionCommand()=="cancel_L"){
				create.password.setText("");
				create.retype.setText("");
				create.host.setText("");
				create.username.setText("<<UserName>>");
				create.username.selectAll();
				create.username.requestFocus();
				create.close();
			}
			else{
				boolean newgroup = true;
				// An empty group name stops here with a message and leaves the dialog open.
				if (create.groupname.getText() != null) {
					if (create.groupname.getText().length() == 0) {// stop when no group name was written
						JOptionPane.showMessageDialog(create.getFrame(), labelPrefix6, labelPrefix5,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					try{
						// A filled password field switches to joining an existing group: name and
						// passwords must then pass checkArgs, and the member id, group id and host
						// are sent too; with no password only the group name is sent.
						if (create.password.getText() != null && create.password.getText().length() != 0) {
							newgroup = false;
							checkArgs(create.username, create.password, create.retype);// 3rd password repeat it
						}
						if(newgroup){
							// create new group
							ctrl.addGroup(create.groupname.getText());
						}
						else{ //add existing group
							ctrl.addGroup(create.groupname.getText(),create.username.getText(),create.password.getText(),create.memberId.getText(),
									create.groupId.getText(),create.host.getText());
						}
						// The index is read before both list models grow and then reapplied to
						// both lists, so list2 ends with the same selected index as list; the new
						// name is appended at the end of each model.
						int p=create.conf.list.getSelectedIndex();

						create.conf.listModel.addElement(create.groupname.getText());
						create.conf.listModel2.addElement(create.groupname.getText());
						create.conf.list.setSelectedIndex(p);
						create.conf.list2.setSelectedIndex(p);
						create.password.setText("");
						create.retype.setText("");
						create.host.setText("");
						create.username.setText("<<UserName>>");
						create.username.selectAll();
						create.username.requestFocus();
						create.close();
						
					}
					catch(PelveTraException lc2){
						// On failure the typed values stay in the dialog so they can be corrected.
						JOptionPane.showMessageDialog(create.getFrame(), lc2.getOwnMessage(), labelPrefix7,
								JOptionPane.ERROR_MESSAGE);
						
					}
				}

			}

		}


	}
	/**
	 * method to respond to the enter key on the interfaces
	 */
	public void keyPressed(KeyEvent evt) {

		String iu = ""; // id of the user

		JDialog.setDefaultLookAndFeelDecorated(true);
		// Only Enter is handled, and it runs the submit path of the first-run, login, insert,
		// change-password and delete dialogs; there is no cancel path and no invite or create
		// handling here.
		if (evt.getKeyCode() == KeyEvent.VK_ENTER){

			if (isLoginF()) {
						

				try {
					
					checkArgs(loginF.getJTextField(), loginF.getJpasswordField(0), loginF.getJpasswordField(1));
					ctrl.createNewUser(loginF.getJTextField().getText(), loginF.getJpasswordField(0).getText(), true);
					
					ctrl.setLastConnected(loginF.getJTextField().getText());
					
					loginF.close();
					Debug.say("crllogin", CurrentUser.getTray() + "");
					CurrentUser.getTray().show();
				} catch (PelveTraException lc) {
					JOptionPane.showMessageDialog(null,lc.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
				}
			}
			if (isLogin()) {
				try {
					data.checkUser(login.username.getText(),login.password.getText());
				}  catch (PelveTraException lc) {
					if (lc.getMessage() == "004") {
						try {
							ctrl.setLastConnected(login.getJTextField().getText());
							ctrl.setConnect(login.config.isSelected());
							CtrlInterface.setCurrentUserName(login.getJTextField().getText());
							iu = data.getUserid(login.getJTextField().getText());
							ctrl.setCurrentidUserName(iu);
							login.close();
							CurrentUser.getTray().show();
							ctrl.setConnection(login.config.isSelected());
						} catch (PelveTraException lc1) {
							JOptionPane.showMessageDialog(null, lc1.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
							login.username.requestFocus();
							login.username.selectAll();
							login.password.setText("");
						}
					} else {
						JOptionPane.showMessageDialog(null,lc.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
						login.username.requestFocus();
						login.username.selectAll();
						login.password.setText("");
					}
				}

			} // insert new user interface
			if (isInsert()) {
				
				try {
					checkArgs(insert.getJTextField(),insert.getJpasswordField(0),insert.getJpasswordField(1));
					ctrl.createNewUser(insert.username.getText(),
							insert.password.getText(),false);// third parameter is for
																// AdminUser
					insert.username.setText("<<New User>>");
					insert.password.setText("");
					insert.retype.setText("");
					insert.username.requestFocus();
					insert.username.selectAll();
					insert.close();
				} catch (PelveTraException lc) {
					JOptionPane.showMessageDialog(null,
							lc.getOwnMessage(), title,
							JOptionPane.ERROR_MESSAGE);
				}
			}
			//Change password stuff
			if(isChange()){


				try {
					data.checkUser(ctrl.getCurrentUserName(),change.oldPassword.getText());
				} catch(PelveTraException lc){
					if(lc.getMessage()=="004") {
						try{
							checkArgs(change.password,change.retype);
							data.updateDataUser(ctrl.getCurrentidUserName(),change.retype.getText());
							change.oldPassword.setText("");
							change.password.setText("");
							change.retype.setText("");
							change.oldPassword.requestFocus();
							change.close();

						} catch(PelveTraException lc2){
							JOptionPane.showMessageDialog(null,lc2.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
						}
					}
					else{
						change.password.setText("");
						change.retype.setText("");
						change.oldPassword.requestFocus();
						change.oldPassword.selectAll();
						JOptionPane.showMessageDialog(null, lc.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
					}
				}

			}
			if(isDelete()){
				if(delete.username.getText().equals(ctrl.getCurrentUserName())){
					JOptionPane.showMessageDialog(null, deleteyourOwn, title, JOptionPane.ERROR_MESSAGE);
					delete.password.setText("");
					delete.username.requestFocus();
					delete.username.selectAll();
				}
				else{
					try{
						String id=data.getUserid(delete.username.getText());
						ctrl.deleteUser(id,delete.username.getText(),delete.password.getText());
						delete.close();
						JOptionPane.showMessageDialog(null, deletedcorrectly, title2, JOptionPane.INFORMATION_MESSAGE);
					}catch(PelveTraException lc){
						JOptionPane.showMessageDialog(null, lc.getOwnMessage(), title, JOptionPane.ERROR_MESSAGE);
						delete.password.setText("");
						delete.username.requestFocus();
						delete.username.selectAll();

					}
				}
			}
			
		}


	}

	/**
	 * Checks in a fixed order and throws at the first failure: name characters "100", empty
	 * password "101", password under three chars "102", password characters "103", retype mismatch
	 * "104". Before throwing, it clears both password fields and moves focus to the failing field,
	 * so callers only show the message. Example: password "ab" has length 2, so "102".
	 */
	public void checkArgs(JTextField username, JPasswordField password, JPasswordField retype)
			throws PelveTraException {

		int i;
		if (!validateChar(username.getText().toCharArray())) {
			username.requestFocus();
			username.selectAll();
			password.setText("");
			retype.setText("");
			throw new PelveTraException("100");
		}
		// i keeps the length so an empty password (0) can be told apart from one of length 1 or 2.
		if ((i = password.getPassword().length) < 3) {// not password or
														// password lenght
														// exception
			password.setText("");
			retype.setText("");
			password.requestFocus();
			if (i == 0)
				throw new PelveTraException("101");
			throw new PelveTraException("102"); // lenght failure

		}
		if (!validateChar(password.getPassword())) { // characters just
														// between a character
														// and a digit
			password.setText("");
			retype.setText("");
			password.requestFocus();
			throw new PelveTraException("103");

		}
		if (!equalchar(password.getPassword(), retype.getPassword())) {
			password.setText("");
			retype.setText("");
			password.requestFocus();
			throw new PelveTraException("104");

		}

	}
	/**
	 * Same password checks and codes as the three-field version, without the name check; used when
	 * only a new password is entered.
	 */
	public void checkArgs(JPasswordField password,JPasswordField retype)throws PelveTraException{
		int i;
		
		if((i=password.getPassword().length)<3){//not password or password lenght exception
		    password.setText("");
			retype.setText("");
			password.requestFocus();
			if(i==0)
				throw new PelveTraException("101");
			else throw new PelveTraException("102"); //lenght failure
			
		}
		if( !validateChar(password.getPassword())){//characters just between a character and a digit
			password.setText("");
			retype.setText("");
			password.requestFocus();
			throw new PelveTraException("103");
			
		}
		if(!equalchar(password.getPassword(),retype.getPassword())){
			password.setText("");
			retype.setText("");
			password.requestFocus();
			throw new PelveTraException("104");			
		}
		
	}

	/**
	 * Returns true only for a non-empty array made solely of letters and digits, scanning from the
	 * last char. Whitespace lowers size, but whitespace is neither letter nor digit, so the early
	 * return fires first. Example: "ab1" passes, "a b" fails at the space, and an empty array
	 * fails at once.
	 */
	private boolean validateChar(char[] in) { // validate
		int size = 0;
		boolean b = false;
		size = in.length;

		if (size == 0)
			return b;
		for (int i = size; i > 0; i--) {
			if (Character.isWhitespace(in[i - 1])
					|| Character.isSpaceChar(in[i - 1]))
				size--;
			if (!Character.isDigit(in[i - 1])
					&& (!Character.isLetter(in[i - 1])))
				return b;
		}
		b = size == in.length;
		return b;

	}

	/**
	 * Compares lengths, then chars from last to first, stopping at the first mismatch. Two empty
	 * arrays count as equal, but checkArgs rejects an empty password before calling this.
	 */
	private boolean equalchar(char[] a, char[] b) {
		boolean e = false;
		if (a.length == b.length) {
			int i;

			for (i = a.length, e = true; i > 0 && e; i--)
				e = a[i - 1] == b[i - 1];

		}
		return e;
	}

}
