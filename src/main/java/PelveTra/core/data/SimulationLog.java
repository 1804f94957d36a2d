package PelveTra.core.data;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * What the SA gathers in the ending phase: the last report of each agent, one table per kind of
 * information, each keyed by the agent's address. A check is consistent when every report in its
 * table agrees (an empty table agrees).
 */
public class SimulationLog {

	/**
	 * Each put replaces that agent's previous report, so only its last report is checked.
	 */
	private Hashtable connectedAgents = new Hashtable();
	private Hashtable summary = new Hashtable();
	private Hashtable infoGAPAs = new Hashtable();
	private Hashtable objectsSummary = new Hashtable();
	private Hashtable knownServices = new Hashtable();
	private Hashtable activeServices = new Hashtable();
	private Hashtable servicesUbications = new Hashtable();
	private Hashtable msgCount = new Hashtable();
	private Hashtable numMasters = new Hashtable();
	private Hashtable numSeconds = new Hashtable();

	public void putConnectedAgents(String address, ConnectedAgents agents) {
		connectedAgents.put(address, agents);
	}

	public void putSummary(String address, Hashtable value) {
		summary.put(address, value);
	}

	public void putInfoGAPAs(String address, Hashtable value) {
		infoGAPAs.put(address, value);
	}

	public void putObjectsSummary(String address, Hashtable value) {
		objectsSummary.put(address, value);
	}

	public void putKnownServices(String address, Hashtable value) {
		knownServices.put(address, value);
	}

	public void putActiveServices(String address, Hashtable value) {
		activeServices.put(address, value);
	}

	public void putServicesUbications(String address, Hashtable value) {
		servicesUbications.put(address, value);
	}

	public void putMsgCount(String address, Hashtable value) {
		msgCount.put(address, value);
	}

	/**
	 * Stored boxed, as Integer.
	 */
	public void putNumMasters(String address, int value) {
		numMasters.put(address, value);
	}

	public void putNumSeconds(String address, int value) {
		numSeconds.put(address, value);
	}

	/**
	 * True when every report in the table equals the others.
	 */
	private static boolean agree(Hashtable table) {
		// Hashtable holds no null values, so the first element always becomes the reference. For
		// example, {a=X, b=X} agrees, {a=X, b=Y} doesn't, and an empty table agrees.
		Object first = null;
		Enumeration e = table.elements();
		while (e.hasMoreElements()) {
			Object value = e.nextElement();
			if (first == null)
				first = value;
			else if (!first.equals(value))
				return false;
		}
		return true;
	}

	public boolean isConnectedAgentsConsistent() {
		// ConnectedAgents compare by addresses only.
		return agree(connectedAgents);
	}

	public boolean isInfoGAPAsConsistent() {
		return agree(infoGAPAs);
	}

	public boolean isSummaryConsistent() {
		return agree(summary);
	}

	/**
	 * The agents hold no objects here, so the replication factor has no replicas to count: the
	 * summaries only have to agree.
	 */
	public boolean isObjectsSummaryConsistent(int replicationFactor) {
		return agree(objectsSummary);
	}

	public boolean isKnownServicesConsistent() {
		return agree(knownServices);
	}

	public boolean isActiveServicesConsistent() {
		return agree(activeServices);
	}

	public boolean isServicesUbicationsConsistent() {
		return agree(servicesUbications);
	}

	/**
	 * Every check above at once. The message counts are not compared: each agent receives its own.
	 */
	public boolean isConsistent(int replicationFactor) {
		// Short-circuits in this order: the first failing check decides.
		return isConnectedAgentsConsistent() && isInfoGAPAsConsistent() && isSummaryConsistent()
				&& isObjectsSummaryConsistent(replicationFactor) && isKnownServicesConsistent()
				&& isActiveServicesConsistent() && isServicesUbicationsConsistent();
	}

	/**
	 * The tables themselves, address -> value; the SA's result writer reads and trims them.
	 */
	public Hashtable getMsgCount() {
		// The live table: changes made by the caller show in this log.
		return msgCount;
	}

	public Hashtable getNumMasters() {
		return numMasters;
	}

	public Hashtable getNumSeconds() {
		return numSeconds;
	}

	public String toString() {
		// Each table starts on its own line, using \r\n.
		return "\r\nconnectedAgents=" + connectedAgents + "\r\ninfoGAPAs=" + infoGAPAs + "\r\nsummary=" + summary
				+ "\r\nobjectsSummary=" + objectsSummary + "\r\nknownServices=" + knownServices
				+ "\r\nactiveServices=" + activeServices + "\r\nservicesUbications=" + servicesUbications
				+ "\r\nmsgCount=" + msgCount + "\r\nnumMasters=" + numMasters + "\r\nnumSeconds=" + numSeconds;
	}
}
