package PelveTra.core.util.exceptions;

import java.util.Hashtable;

/**
 * Checked exception made with a code. getMessage returns the code itself, so callers compare it
 * with ==; getOwnMessage gives the text for the code, or the message when the code has none.
 */
public class PelveTraException extends Exception {

	/**
	 * Filled once in the static block and only read afterwards.
	 */
	private static final Hashtable<String, String> texts = new Hashtable<String, String>();
	static {
		texts.put("001", "The user doesn't exist");
		texts.put("002", "Wrong password");
		texts.put("003", "Error accessing the database");
		texts.put("004", "Right user and password");
		texts.put("005", "This user name is already taken");
		texts.put("006", "You can't delete your last group");
		texts.put("007", "This user is already a member of the group");
		texts.put("008", "You are not a member of this group");
		texts.put("009", "The e-mail couldn't be sent");
		texts.put("010", "The group refused or couldn't be reached");
		texts.put("100", "The user name must have only letters and digits");
		texts.put("101", "You must write a password");
		texts.put("102", "The password must have at least 3 characters");
		texts.put("103", "The password must have only letters and digits");
		texts.put("104", "The passwords are different");
	}

	public PelveTraException(String code) {
		// The code becomes the message, so getMessage returns, e.g., "002" rather than its text.
		super(code);
	}

	public String getOwnMessage() {
		// An unknown code such as "999" has no entry and falls back to the code itself.
		String text = texts.get(getMessage());
		if (text == null)
			return getMessage();
		return text;
	}
}
