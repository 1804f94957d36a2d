package PelveTra.core.LayerInterface;

import PelveTra.core.LayerData.xmlConfigFile;
import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.util.Debug;
import PelveTra.core.util.constant;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Controller of the InternMechanism window: loads, saves and restores the 28 intern mechanism
 * values of its group and component. They are kept in the user's settings file under
 * intern.GROUPID.COMPONENT.N, N being the place of the field (1 to 28) in the window's label order.
 */
public class CtrlInternMechanism extends KeyAdapter implements ActionListener {

	private InternMechanism inter;

	/**
	 * Default values, in the order of the fields intern1 .. intern16l
	 */
	private static final String[] defaults = {
			String.valueOf(constant.eventsConsistencyPeriodicity),
			String.valueOf(constant.presenceConsistencyPeriodicity),
			String.valueOf(constant.eventsSynchronizationPeriodicity),
			String.valueOf(constant.objectsReplicationCheckingPeriodicity),
			String.valueOf(constant.secondsRemainingBeforeDecideAgentIsDisconnected),
			String.valueOf(constant.timeRemainingBeforeEventIsResend),
			String.valueOf(constant.timeRemainingBeforeObjectIsResend),
			String.valueOf(constant.timeBeforeSendingAgentAliveMsg),
			String.valueOf(constant.partitionsConsistencyPeriodicity),
			String.valueOf(constant.partitionsSynchronizationPeriodicity),
			String.valueOf(constant.partitionsCheckingPeriodicity),
			String.valueOf(constant.timeBeforeRetryConnection),
			String.valueOf(constant.replicationFactor),
			String.valueOf(constant.membersAndGroupsConsistencyPeriodicity),
			String.valueOf(constant.GCPeriodicity),
			String.valueOf(constant.removeObjectsPeriodicity),
			String.valueOf(constant.ServiceConsistencyPeriodicity),
			String.valueOf(constant.ServiceSynchronizationPeriodicity),
			String.valueOf(constant.ServiceSecondariesCheck),
			String.valueOf(constant.stateCheckingPeriodicity),
			String.valueOf(constant.EnvironmentsSynchronizationPeriodicity),
			String.valueOf(constant.MAX_EPOCH_DELAY),
			String.valueOf(constant.waitingCSMACD),
			String.valueOf(constant.randomIntervalCSMACD),
			String.valueOf(constant.environmentTTL),
			String.valueOf(constant.serviceTTL),
			constant.DEFAULT_EAAPI_LOCATION,
			constant.DEFAULT_ENVIRONMENT_LOCATION };

	CtrlInternMechanism(InternMechanism inter) {
		this.inter = inter;
	}

	/**
	 * The fields of the window in label order
	 */
	private JTextField[] fields() {
		// This order gives N in the keys and the index into defaults. Moving a field renumbers its
		// saved value, and both arrays must hold 28 entries.
		return new JTextField[] { inter.intern1, inter.intern2, inter.intern3, inter.intern4,
				inter.intern5, inter.intern6, inter.intern7, inter.intern8, inter.intern9,
				inter.intern10, inter.intern11, inter.intern12, inter.intern13, inter.intern14,
				inter.intern15, inter.intern16, inter.intern16a, inter.intern16b, inter.intern16c,
				inter.intern16d, inter.intern16e, inter.intern16f, inter.intern16g, inter.intern16h,
				inter.intern16i, inter.intern16j, inter.intern16k, inter.intern16l };
	}

	/**
	 * Prefix of the keys of this group and component in the settings file
	 */
	private String key() {
		// The key holds the group id, not its name, so a renamed group keeps its saved values.
		String groupId = new CtrlInterface().getGroupId(inter.getGroupName());
		return "intern." + groupId + "." + inter.getName() + ".";
	}

	/**
	 * Fills the fields with the saved values, else with the defaults
	 */
	public void load() {
		xmlConfigFile xml = CurrentUser.getXml();
		JTextField[] field = fields();
		// With no user settings, no key is built and every field gets its default.
		String key = xml == null ? "" : key();
		for (int i = 0; i < field.length; i++) {
			if (xml == null)
				field[i].setText(defaults[i]);
			else
				field[i].setText(xml.getValue(key + (i + 1), defaults[i]));
		}
		Debug.say("CtrlInternMechanism", "loaded " + key);
	}

	/**
	 * Saves the values of the fields
	 */
	private void save() {
		xmlConfigFile xml = CurrentUser.getXml();
		JTextField[] field = fields();
		String key = key();
		for (int i = 0; i < field.length; i++)
			xml.setValue(key + (i + 1), field[i].getText());
		xml.saveXML();
		Debug.say("CtrlInternMechanism", "saved " + key);
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("Apply")) {
			save();
			// The window's enabled state marks unsaved changes: keyPressed and Restore set it, and
			// Apply clears it after saving.
			inter.setEnabled(false);
		} else if (command.equals("Accept")) {
			// Accept saves only when there are changes since the last save.
			if (inter.isEnabled())
				save();
			inter.setEnabled(false);
			inter.close();
		} else if (command.equals("Restore")) {
			// the defaults are not saved until Apply or Accept
			JTextField[] field = fields();
			for (int i = 0; i < field.length; i++)
				field[i].setText(defaults[i]);
			inter.setEnabled(true);
		} else if (command.equals("Cancel")) {
			inter.setEnabled(false);
			// Cancel closes without saving, so typed values are lost.
			inter.close();
		}
	}

	/**
	 * A key pressed in a field enables Apply
	 */
	@Override
	public void keyPressed(KeyEvent evt) {
		// Any key marks the values as changed, even one that leaves the text unchanged.
		inter.setEnabled(true);
	}
}
