package PelveTra.core.LayerInterface;

import PelveTra.core.util.Debug;
import PelveTra.core.util.enviroment;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The tray icon of PelveTra, with "Configuration" and "Exit". Where it is forced, or where the
 * system has no tray, a small window with the same two buttons stands in for it.
 */
public class Tray extends Interface implements ActionListener {

	private static String labelPrefix = "Configuration";
	private static String labelPrefix2 = "Exit";
	private static final String title = "PelveTra";
	private boolean forceNoTrayIcon;

	public Tray(boolean forceNoTrayIcon) {
		super(title);
		this.forceNoTrayIcon = forceNoTrayIcon;
	}

	/**
	 * Puts the icon in the system tray, or shows the window.
	 */
	public void show() {
		// With forceNoTrayIcon the tray is not tried, even where the system supports one.
		if (!forceNoTrayIcon && SystemTray.isSupported()) {
			PopupMenu menu = new PopupMenu();
			MenuItem item = new MenuItem(labelPrefix);
			item.addActionListener(this);
			menu.add(item);
			item = new MenuItem(labelPrefix2);
			item.addActionListener(this);
			menu.add(item);
			// setImageAutoSize below scales the image to whatever icon size the tray uses.
			TrayIcon icon = new TrayIcon(Toolkit.getDefaultToolkit().getImage(enviroment.getImagesDirectory() + "/tray.png"), title, menu);
			icon.setImageAutoSize(true);
			try {
				SystemTray.getSystemTray().add(icon);
				// Return only after the icon was added; a failed add falls through to the window.
				return;
			} catch (AWTException e) {
				Debug.say("Tray", "no system tray, showing the window: " + e.getMessage());
			}
		}
		// The window's buttons carry the same labels as the menu items, so actionPerformed handles
		// both alike.
		createAndShowGUI(false, true, "CENTER", "Tray");
	}

	public Component createComponents() {
		JPanel pane = new JPanel(new GridLayout(1, 2, 5, 5));
		JButton button = new JButton(labelPrefix);
		button.addActionListener(this);
		pane.add(button);
		button = new JButton(labelPrefix2);
		button.addActionListener(this);
		pane.add(button);
		return pane;
	}

	public void actionPerformed(ActionEvent e) {
		// Menu items and buttons carry their labels as action commands. Anything but
		// "Configuration" ends the whole program.
		if (e.getActionCommand().equals(labelPrefix))
			new Configuration();
		else
			System.exit(0);
	}

	public void setVisible(boolean vi) {
		frame.setVisible(vi);
	}

	public void close() {
		frame.setVisible(false);
		frame.dispose();
	}
}
