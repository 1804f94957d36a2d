package PelveTra.core.LayerInterface;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * Base of every window: holds the frame and builds it from the pane that createComponents gives.
 */
public abstract class Interface {

	/**
	 * Null until createAndShowGUI runs.
	 */
	protected JFrame frame;
	private String title;

	public Interface(String title) {
		this.title = title;
	}

	/**
	 * Builds the frame around createComponents. position "CENTER" centres it on the screen, and
	 * name names the frame; the window is shown only when show is true.
	 */
	public void createAndShowGUI(boolean decorated, boolean show, String position, String name) {
		// This must come before the JFrame is created, because the setting applies only to frames
		// made after it.
		JFrame.setDefaultLookAndFeelDecorated(decorated);
		frame = new JFrame(title);
		frame.setName(name);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().add(createComponents());
		frame.pack();
		// Centring comes after pack, because setLocationRelativeTo uses the packed size.
		if ("CENTER".equals(position))
			frame.setLocationRelativeTo(null);
		if (show)
			frame.setVisible(true);
	}

	public abstract Component createComponents();

	public abstract void close();

	public abstract void setVisible(boolean vi);
}
