/*
 * Checks that Connection starts the components named in a user's settings, and that the GAPA it
 * starts lets in only members who give the group's password. connect runs once for the class. It
 * builds a database with member ann of group G1, writes settings for user U1 with GAPA, RA and UA
 * turned on, and calls setConnection. join starts an extra RA that joins through that GAPA and
 * returns the agents the RA then knows. Agent ids are read back from files in the working folder.
 * The agents started in connect stay up for both tests, so each join adds to the same group.
 */
package PelveTra.core.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import PelveTra.core.Dialogs;
import PelveTra.core.LayerData.xmlConfigFile;
import PelveTra.core.LayerDomain.Connection;
import PelveTra.core.LayerDomain.CurrentUser;
import PelveTra.core.data.ConnectedAgents;
import PelveTra.core.data.Group;
import PelveTra.core.database.DataManager;
import PelveTra.core.util.constant;
import PelveTra.core.util.enviroment;
import PelveTra.core.util.exceptions.PelveTraException;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Joining a group: Connection starts a GAPA, an RA and a UA for the user's preferred group, and
 * the GAPA lets in only the group's members.
 */
public class JoinTest {

	/**
	 * Both fields are set once by connect and shared by every test.
	 */
	static File work;
	static int gapaPort;

	/**
	 * Takes a port p chosen by the system and tries to bind p+1 up to p+n-1. If any of them fails,
	 * it starts over with a new p. For n=3 and p=50000 it tests 50001 and 50002. For n=1 the loop
	 * is empty and p is returned at once.
	 */
	static int freePorts(int n) throws IOException {
		while (true) {
			int p;
			try (ServerSocket s = new ServerSocket(0)) {
				p = s.getLocalPort();
			}
			boolean free = true;
			for (int i = 1; i < n; i++)
				try (ServerSocket s = new ServerSocket(p + i)) {
				} catch (IOException e) {
					free = false;
				}
			if (free)
				return p;
		}
	}

	/** The user's settings: one preferred group at 127.0.0.1, the given components on. */
	static void settings(String idUser, String group, int port, String... components) {
		CurrentUser.setidUser(idUser);
		xmlConfigFile xml = CurrentUser.getXml();
		// Only one group is listed, and its flags are keys under "group.<name>.": settings("U1",
		// "G1", p, "GAPA") writes group.G1.GAPA=true.
		xml.setValue("groups", group);
		xml.setValue("group." + group + ".preferred", "true");
		xml.setValue("group." + group + ".host", "127.0.0.1");
		for (String c : components)
			xml.setValue("group." + group + "." + c, "true");
		xml.setValue("port.pelvetra", "" + port);
		xml.saveXML();
	}

	@BeforeClass
	public static void connect() throws Exception {
		File dir = Files.createTempDirectory("join").toFile();
		work = new File(dir, "working");
		enviroment.setWorkingDirectory(work.getPath());
		enviroment.setUserDirectory(new File(dir, "user").getPath());
		constant.listenPortSA = freePorts(1); // no SA there
		DataManager data = new DataManager();
		assertTrue(data.createDatabase("", "", "PelveTra"));
		// Ann's password "pw" is the one join must give to be let in.
		data.addMember("G1", "M1", "U1", "ann", "pw", "ann@example.org", "ROOT");

		// gapaPort is the first of three consecutive ports found free, and join reaches the GAPA
		// on gapaPort itself.
		gapaPort = freePorts(3);
		settings("U1", "G1", gapaPort, "GAPA", "RA", "UA");
		// Null means setConnection ended without showing any message.
		assertNull(Dialogs.answer(() -> new Connection().setConnection(true)));
		assertNotNull(CurrentUser.getUA());
	}

	/** A member's RA joining through the GAPA gets the group's agents. */
	static ConnectedAgents join(String id, String password) throws Exception {
		// Each joining RA gets its own free port and joins G1 under the given id.
		RA ra = new RA(freePorts(1), new ArrayList(Arrays.asList("G1")), id);
		ra.start("127.0.0.1", gapaPort, "G1", "ann", password);
		return ((Group) ra.groups.get("G1")).getConnectedAgents();
	}

	/**
	 * Returns the text of the named file in the working folder; the RA started under id "probe" is
	 * found through the file "probe".
	 */
	static String id(String file) throws IOException {
		return new String(Files.readAllBytes(new File(work, file).toPath()));
	}

	@Test
	public void connectionsRAJoinsTheGAPA() throws Exception {
		ConnectedAgents agents = join("probe", "pw");
		// The group must show U1's GAPA alone, the RAs of Connection and of the probe, and none of
		// the UAs.
		assertEquals(Arrays.asList(id("GAPA_U1.id")), new ArrayList(agents.getGAPAs().keySet()));
		assertTrue(agents.getRAs().containsKey(id("uidRA1")));
		assertTrue(agents.getRAs().containsKey(id("probe")));
		assertEquals(2, agents.getRAs().size());
		assertEquals(0, agents.getUAs().size());
	}

	@Test
	public void refusedOrUnreachableGroup() throws Exception {
		try {
			// A wrong password makes start throw code "010".
			join("intruder", "wrong");
			fail("a wrong password joined");
		} catch (PelveTraException e) {
			assertEquals("010", e.getMessage());
		}
		// A later member's view does not include the refused RA.
		assertFalse(join("probe2", "pw").getRAs().containsKey(id("intruder")));

		// RA on but no GAPA: the RA's start finds no GAPA at port 0, and Connection says so
		DataManager data = new DataManager();
		// Reuses the database that connect created, adding a second group G2 with its own root
		// member.
		data.connectDatabase("", "", "PelveTra");
		data.addMember("G2", "M2", "U2", "bob", "pw", "bob@example.org", "ROOT");
		settings("U2", "G2", freePorts(1), "RA");
		assertEquals("Error connecting with groups: 010",
				Dialogs.answer(() -> new Connection().setConnection(true)));
	}
}
