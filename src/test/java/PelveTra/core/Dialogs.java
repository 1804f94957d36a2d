package PelveTra.core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs an action on its own thread and answers the first modal dialog it opens,
 * so that a test never hangs on a JOptionPane.
 */
public class Dialogs {

	/**
	 * Runs what, presses the button named button on the dialog it opens, and returns the
	 * dialog's title and message ("title: message"), or null when what ends without a dialog.
	 */
	public static String answer(Runnable what, String button) throws Exception {
		Thread t = new Thread(what);
		// A daemon thread, so an action blocked on a dialog nobody answers can't keep the JVM
		// alive.
		t.setDaemon(true);
		t.start();
		// Waits up to 20 seconds for either a dialog or the end of the action, polling every 50
		// ms.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JDialog d = (JDialog) w;
					JOptionPane pane = find(d, JOptionPane.class, null);
					String text = d.getTitle() + ": " + (pane == null ? "" : String.valueOf(pane.getMessage()).trim());
					AbstractButton b = find(pane == null ? d : pane, AbstractButton.class, button);
					// The click or dispose runs on the event thread, where Swing components are
					// meant to be touched.
					SwingUtilities.invokeAndWait(() -> {
						if (b != null)
							b.doClick();
						else
							d.dispose();
					});
					// Lets the action finish what follows the dialog before the caller checks its
					// results.
					t.join(20000);
					return text;
				}
			}
			if (!t.isAlive())
				return null;
			Thread.sleep(50);
		}
		throw new AssertionError("the action neither ended nor opened a dialog");
	}

	/** Answers with the dialog's first button (OK, Yes). */
	public static String answer(Runnable what) throws Exception {
		return answer(what, null);
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			// A non-null text casts the component to AbstractButton, so text must be null when
			// looking for other types.
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())))
				return (T) k;
			if (k instanceof Container) {
				T found = find((Container) k, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
