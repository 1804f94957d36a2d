package PelveTra.core.data;

import PelveTra.core.util.constant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The agents connected to a group, one table per kind, each keyed by the agent's address.
 * Two ConnectedAgents are equal when they hold the same agents.
 */
public class ConnectedAgents implements Serializable {

	/**
	 * Keyed by address, so each kind holds one entry per agent.
	 */
	private Hashtable UAs = new Hashtable();
	private Hashtable RAs = new Hashtable();
	private Hashtable GAPAs = new Hashtable();
	private Hashtable TDAs = new Hashtable();
	private Hashtable EAs = new Hashtable();

	/**
	 * Adds the agent, or replaces what was known of it. Kinds without a table (the SA) are not
	 * kept.
	 */
	public synchronized void update(int kindOfAgent, String address, String hp, long timestamp, String ownerId) {
		Hashtable table = table(kindOfAgent);
		if (table != null)
			table.put(address, new InfoConnectedAgent(kindOfAgent, address, hp, timestamp, ownerId));
	}

	private Hashtable table(int kindOfAgent) {
		switch (kindOfAgent) {
		case constant.kindOfAgentUA:
			return UAs;
		case constant.kindOfAgentRA:
			return RAs;
		case constant.kindOfAgentGAPA:
			return GAPAs;
		case constant.kindOfAgentTDA:
			return TDAs;
		case constant.kindOfAgentEA:
			return EAs;
		default:
			return null;
		}
	}

	/**
	 * Every agent, of every kind.
	 */
	public synchronized ArrayList getAll() {
		// A new list each call, ordered by kind: UAs, RAs, GAPAs, TDAs, EAs.
		ArrayList all = new ArrayList();
		all.addAll(UAs.values());
		all.addAll(RAs.values());
		all.addAll(GAPAs.values());
		all.addAll(TDAs.values());
		all.addAll(EAs.values());
		return all;
	}

	public synchronized Object clone() {
		ConnectedAgents copy = new ConnectedAgents();
		// The tables are new, but the InfoConnectedAgent entries are shared with the original.
		copy.UAs = new Hashtable(UAs);
		copy.RAs = new Hashtable(RAs);
		copy.GAPAs = new Hashtable(GAPAs);
		copy.TDAs = new Hashtable(TDAs);
		copy.EAs = new Hashtable(EAs);
		return copy;
	}

	/**
	 * These return the live tables. The lock covers only the return, not later use by the caller.
	 */
	public synchronized Hashtable getUAs() {
		return UAs;
	}

	public synchronized Hashtable getRAs() {
		return RAs;
	}

	public synchronized Hashtable getGAPAs() {
		return GAPAs;
	}

	public synchronized Hashtable getTDAs() {
		return TDAs;
	}

	public synchronized Hashtable getEAs() {
		return EAs;
	}

	/**
	 * Compares copies, so no two locks are held at once.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ConnectedAgents))
			return false;
		ConnectedAgents a = (ConnectedAgents) clone();
		ConnectedAgents b = (ConnectedAgents) ((ConnectedAgents) o).clone();
		// Only addresses are compared. hp, timestamp and owner are ignored, so an agent that
		// rejoined at another hp still compares equal.
		return a.UAs.keySet().equals(b.UAs.keySet()) && a.RAs.keySet().equals(b.RAs.keySet())
				&& a.GAPAs.keySet().equals(b.GAPAs.keySet()) && a.TDAs.keySet().equals(b.TDAs.keySet())
				&& a.EAs.keySet().equals(b.EAs.keySet());
	}

	/**
	 * Built from the key sets only, matching equals.
	 */
	public synchronized int hashCode() {
		return UAs.keySet().hashCode() + RAs.keySet().hashCode() + GAPAs.keySet().hashCode()
				+ TDAs.keySet().hashCode() + EAs.keySet().hashCode();
	}

	public synchronized String toString() {
		return "UAs=" + UAs.keySet() + " RAs=" + RAs.keySet() + " GAPAs=" + GAPAs.keySet() + " TDAs="
				+ TDAs.keySet() + " EAs=" + EAs.keySet();
	}
}
