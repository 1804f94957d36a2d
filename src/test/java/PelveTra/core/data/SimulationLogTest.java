/*
 * Tests ConnectedAgents equality and clone, and the SimulationLog checks that compare the last
 * report of each agent. agents builds a ConnectedAgents holding GAPA1 and the given RAs, and table
 * builds a Hashtable from alternating keys and values. reportsMustAgree fills a log with matching
 * reports, then changes one kind of report at a time to see which check fails.
 */
package PelveTra.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import PelveTra.core.util.constant;

import java.util.Hashtable;

import org.junit.Test;

/**
 * The SA's consistency checks: each holds when every agent's last report agrees.
 */
public class SimulationLogTest {

	static ConnectedAgents agents(String... ras) {
		ConnectedAgents ca = new ConnectedAgents();
		ca.update(constant.kindOfAgentGAPA, "GAPA1", "h:1", 1, "ann");
		for (String ra : ras)
			ca.update(constant.kindOfAgentRA, ra, "h:" + ra, 2, "ann");
		return ca;
	}

	/**
	 * table("GAPA1", "h:1") gives {GAPA1=h:1}; an odd number of arguments throws at kv[i + 1].
	 */
	static Hashtable table(Object... kv) {
		Hashtable t = new Hashtable();
		for (int i = 0; i < kv.length; i += 2)
			t.put(kv[i], kv[i + 1]);
		return t;
	}

	@Test
	public void connectedAgentsAreEqualWhenTheyHoldTheSameAgents() {
		ConnectedAgents a = agents("RA1", "RA2");
		ConnectedAgents b = agents("RA2", "RA1");
		// Equality ignores the order agents were added and the address, number and user given when
		// a known id is updated again.
		b.update(constant.kindOfAgentRA, "RA1", "other:9", 5, "bob"); // known again, elsewhere
		assertEquals(a, b);
		assertEquals(a, a.clone());
		assertNotEquals(a, agents("RA1"));

		ConnectedAgents kind = agents("RA1");
		// The same id and address under another kind of agent makes the sets unequal.
		kind.update(constant.kindOfAgentUA, "RA2", "h:RA2", 2, "ann"); // same address, other kind
		assertNotEquals(a, kind);

		// The clone does not change when RA3 is later added to the original.
		ConnectedAgents copy = (ConnectedAgents) a.clone();
		a.update(constant.kindOfAgentRA, "RA3", "h:3", 3, "ann");
		assertEquals(agents("RA1", "RA2"), copy);
	}

	@Test
	public void reportsMustAgree() {
		SimulationLog log = new SimulationLog();
		// A log with no reports counts as consistent.
		assertTrue(log.isConsistent(3));

		for (String ra : new String[] { "RA1", "RA2", "GAPA1" }) {
			log.putConnectedAgents(ra, agents("RA1", "RA2"));
			log.putInfoGAPAs(ra, table("GAPA1", "h:1"));
			log.putSummary(ra, new Hashtable());
			// The key 48 and "Total" both map to the name's length, which is 3 for RA1 and RA2 and
			// 5 for GAPA1.
			log.putMsgCount(ra, table(48, ra.length(), "Total", ra.length())); // counts may differ
		}
		assertTrue(log.isConsistent(3));

		log.putConnectedAgents("RA2", agents("RA1")); // a later report replaces the earlier one
		assertFalse(log.isConnectedAgentsConsistent());
		assertTrue(log.isInfoGAPAsConsistent());
		assertFalse(log.isConsistent(3));
		log.putConnectedAgents("RA2", agents("RA1", "RA2"));
		assertTrue(log.isConsistent(3));

		// One reporter with a different GAPA table is enough to fail both checks.
		log.putInfoGAPAs("RA1", table("GAPA2", "h:2"));
		assertFalse(log.isInfoGAPAsConsistent());
		assertFalse(log.isConsistent(3));
		log.putInfoGAPAs("RA1", table("GAPA1", "h:1"));

		// A summary that differs from the empty ones of the others fails the summary check.
		log.putSummary("RA1", table("obj", 1));
		assertFalse(log.isSummaryConsistent());
		assertFalse(log.isConsistent(3));
	}
}
