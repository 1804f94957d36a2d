package PelveTra.core.msg;

import PelveTra.core.data.ConnectedAgents;
import PelveTra.core.util.constant;

import java.util.Hashtable;

/**
 * An agent's answer to msgNewIteration: what it holds at that iteration. This program keeps no
 * events, objects or services, so those tables stay empty and their counters 0.
 */
public class msgToSimulationAgent extends Msg {

	private long iteration;
	/**
	 * Stays null until setConnectedAgents is called. Unlike the tables below, it has no empty
	 * default.
	 */
	private ConnectedAgents connectedAgents;
	/**
	 * Each table starts empty, not null, so a receiver can read any of them even when no setter
	 * was called.
	 */
	private Hashtable infoGAPAs = new Hashtable();
	private Hashtable rcvdMsgCount = new Hashtable();
	private Hashtable summary = new Hashtable();
	private Hashtable objectsSummary = new Hashtable();
	private Hashtable knownServices = new Hashtable();
	private Hashtable activeServices = new Hashtable();
	private Hashtable ubications = new Hashtable();

	public msgToSimulationAgent(long iteration) {
		super(constant.msgToSimulationAgent);
		this.iteration = iteration;
	}

	public long getIteration() {
		return iteration;
	}

	/**
	 * An agent leaving the group would say so here; the agents of this program don't leave.
	 */
	public boolean isDisconnection() {
		return false;
	}

	public ConnectedAgents getConnectedAgents() {
		return connectedAgents;
	}

	public void setConnectedAgents(ConnectedAgents connectedAgents) {
		this.connectedAgents = connectedAgents;
	}

	/**
	 * The GAPAs the agent knows, address -> hp.
	 */
	public Hashtable getInfoGAPAs() {
		return infoGAPAs;
	}

	public void setInfoGAPAs(Hashtable infoGAPAs) {
		// Replaces the table rather than merging into it. A null passed here makes getInfoGAPAs
		// return null.
		this.infoGAPAs = infoGAPAs;
	}

	/**
	 * Messages the agent received: type (Integer) -> count, and "Total".
	 */
	public Hashtable getRcvdMsgCount() {
		return rcvdMsgCount;
	}

	public void setRcvdMsgCount(Hashtable rcvdMsgCount) {
		this.rcvdMsgCount = rcvdMsgCount;
	}

	public Hashtable getSummary() {
		return summary;
	}

	public Hashtable getObjectsSummary() {
		return objectsSummary;
	}

	public Hashtable getKnownServices() {
		return knownServices;
	}

	public Hashtable getActiveServices() {
		return activeServices;
	}

	public Hashtable getUbications() {
		return ubications;
	}

	/**
	 * These counters are fixed at 0, to match the event, object and service tables that stay
	 * empty.
	 */
	public int getNumMaster() {
		return 0;
	}

	public int getNumSecond() {
		return 0;
	}

	public long getEvents() {
		return 0;
	}

	public long getObjectsUA() {
		return 0;
	}

	public long getRemovedObjectsUA() {
		return 0;
	}
}
