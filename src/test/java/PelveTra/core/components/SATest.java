/*
 * Runs the SA in a child JVM through Child, which sets the SA port from its arguments and calls
 * Driver.main with "SA" and the group id. The SA is needed apart because it ends with System.exit.
 * members builds a database with member ann of G1. Each test then starts the SA in its own folder,
 * waits for timerSA.log and starts GAPAs and RAs in this JVM that join G1. The test waits for the
 * SA to exit with 0 and then reads the files it wrote in that folder: result_Log.txt when the
 * agents agreed, result_Dump.txt when they did not.
 */
package PelveTra.core.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import PelveTra.core.database.DataManager;
import PelveTra.core.util.constant;
import PelveTra.core.util.enviroment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The simulation agent as "Driver SA groupId" runs it, in a JVM of its own (it ends with
 * System.exit), with five agents of the group in this JVM.
 */
public class SATest {

	/** Driver SA on the port the test picked. */
	public static class Child {
		public static void main(String[] args) {
			// The parent sets its own constant.listenPortSA to the number it passes here, so both
			// JVMs hold the same port.
			constant.listenPortSA = Integer.parseInt(args[0]);
			Driver.main(new String[] { "SA", args[1] });
		}
	}

	static File dir;

	@BeforeClass
	public static void members() throws Exception {
		dir = Files.createTempDirectory("sa").toFile();
		enviroment.setWorkingDirectory(new File(dir, "working").getPath());
		DataManager data = new DataManager();
		data.createDatabase("", "", "PelveTra");
		// The member is added with a null user id, unlike in JoinTest.
		data.addMember("G1", "M1", null, "ann", "pw", "ann@example.org", "ROOT");
	}

	/** Starts the SA in folder name and waits until it listens. */
	static Process sa(String name) throws Exception {
		File folder = new File(dir, name);
		folder.mkdirs();
		constant.listenPortSA = JoinTest.freePorts(1);
		// The child uses this JVM's java binary and classpath and runs in the test's folder, so
		// its files land there; its output and errors both go to sa.out.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), Child.class.getName(), "" + constant.listenPortSA, "G1")
				.directory(folder).redirectErrorStream(true).redirectOutput(new File(folder, "sa.out")).start();
		// Polls at most 200 times at 50 ms, about 10 seconds, and returns the process even if
		// timerSA.log never appears.
		for (int i = 0; i < 200 && !new File(folder, "timerSA.log").exists(); i++)
			Thread.sleep(50);
		return p;
	}

	/** A GAPA or RA of G1 that joins through the GAPA at gapaPort (0: itself). */
	static int agent(boolean gapa, String id, int gapaPort) throws Exception {
		int port = JoinTest.freePorts(1);
		ArrayList groups = new ArrayList(Arrays.asList("G1"));
		// A gapaPort of 0 makes a GAPA join through its own port, so agent(true, "g", 0) started
		// on 50000 also joins at 50000.
		int through = gapaPort == 0 ? port : gapaPort;
		if (gapa)
			new GAPA(port, groups, id).start("127.0.0.1", through, "G1", "ann", "pw");
		else
			new RA(port, groups, id).start("127.0.0.1", through, "G1", "ann", "pw");
		return port;
	}

	static List<String> lines(String name, String file) throws Exception {
		return Files.readAllLines(new File(new File(dir, name), file).toPath());
	}

	static void ends(Process sa) throws Exception {
		// The SA gets 60 seconds to end and must exit with status 0.
		assertTrue("the SA didn't end", sa.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, sa.exitValue());
	}

	@Test
	public void agentsThatAgreeGiveTheResults() throws Exception {
		Process sa = sa("agree");
		int gapa = agent(true, "g", 0);
		for (int i = 1; i <= 4; i++)
			agent(false, "r" + i, gapa);
		ends(sa);
		List<String> result = lines("agree", "result_Log.txt");
		// Row 1 of result_Log.txt must begin with an empty column, then "true" and "0", and have
		// as many tab-separated columns as row 0.
		assertTrue(result.get(1).startsWith("\ttrue\t0\t"));
		assertEquals(result.get(0).split("\t").length, result.get(1).split("\t").length);
		// The SA's output must show the iteration one past numberOfItertionsActivityPhase.
		assertTrue(lines("agree", "sa.out").contains("SA -- doServiceNewIteration " + (constant.numberOfItertionsActivityPhase + 1)));
		for (String kind : new String[] { "msgCountUA", "msgCountTDA", "msgCountEA" })
			assertTrue(lines("agree", kind + "-DHT-Log.txt").get(0).startsWith("total\ttipus 2000"));
		assertEquals(Arrays.asList("Total serveis\t0"), lines("agree", "masterCount-DHT-Log.txt"));
		// When the agents agree, only the log is written and no dump.
		assertFalse(new File(dir, "agree/result_Dump.txt").exists());
	}

	/** Two GAPAs that each joined only themselves: their agents never agree. */
	@Test
	public void agentsThatDisagreeAreDumped() throws Exception {
		Process sa = sa("disagree");
		int gapa = agent(true, "g1", 0);
		agent(false, "r11", gapa);
		agent(false, "r12", gapa);
		int other = agent(true, "g2", 0);
		agent(false, "r21", other);
		ends(sa);
		String dump = String.join("\n", lines("disagree", "result_Dump.txt"));
		assertTrue(dump.contains("isConsistent: false"));
		// The dump must report the iteration one past numberOfItertionsEndingPhase, and no result
		// log is written.
		assertTrue(dump.contains("iteration: " + (constant.numberOfItertionsEndingPhase + 1)));
		assertFalse(new File(dir, "disagree/result_Log.txt").exists());
	}
}
