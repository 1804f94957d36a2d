/*
 * Builds a hidden, centred window holding a read-only table of one group's members and a Close
 * button; the caller shows it with setVisible. The rows come from CtrlInterface.getMembers, which
 * looks the group id up by name in the current user's settings. When the database call throws
 * PelveTraException, getMembers yields an empty list and the table has no rows.
 */
package PelveTra.core.LayerInterface;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Window listing the members of a group (user name, e-mail, role): the users allowed to connect
 * to it.
 */
public final class ViewMembers extends Interface {

	private static final String labelPrefix = "Users allowed to connect to the group ";
	private static final String labelPrefix2 = "Close";
	private static final String[] columns = { "User", "E-mail", "Role" };
	private static final String title = "PelveTra Members of the Group";

	/** Name of the group shown */
	protected String GroupName;
	protected JTable table;
	protected JButton button;
	protected JPanel pane;
	protected GridBagConstraints c;

	/**
	 * Builds the window for the given group; it is shown by setVisible
	 */
	public ViewMembers(String groupName) {
		super(title);
		this.GroupName = groupName;
		// show is false, so the frame is built but stays hidden until setVisible(true).
		createAndShowGUI(false, false, "CENTER", "ViewMembers");
	}

	@Override
	public void setVisible(boolean vi) {
		// frame is null only if createAndShowGUI has not run.
		if (frame != null)
			frame.setVisible(vi);
		else
			System.out.println("Frame ViewMembers is Null cannot call setVisible");
	}

	@Override
	public void close() {
		frame.setVisible(false);
		frame.dispose();
	}

	/**
	 * Builds the table of members from the database and the Close button
	 */
	@Override
	public Component createComponents() {
		ArrayList members = new CtrlInterface().getMembers(GroupName);
		String[][] rows = new String[members.size()][];
		for (int i = 0; i < rows.length; i++)
			rows[i] = (String[]) members.get(i);
		table = new JTable(rows, columns);
		// A disabled table takes no selection or editing, so it only shows the list.
		table.setEnabled(false);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(450, 150));

		button = new JButton(labelPrefix2);
		button.setMnemonic(KeyEvent.VK_C);
		button.addActionListener(e -> close());

		pane = new JPanel(new GridBagLayout());
		pane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(new JLabel(labelPrefix + GroupName), c);

		// This top inset also stays on the button row, since c is reused.
		c.insets = new Insets(10, 0, 0, 0);
		c.gridy = 1;
		pane.add(scroll, c);

		// NONE keeps the button at its own size instead of stretching it to the table's width.
		c.fill = GridBagConstraints.NONE;
		c.gridy = 2;
		pane.add(button, c);

		pane.setBorder(BorderFactory.createEmptyBorder(10, 30, 10, 30));
		return pane;
	}
}
