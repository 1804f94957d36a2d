/*
 * Walks the database from missing to created to in use. connectDatabase fails until createDatabase
 * has run, and hasUsers stays false until a user is made. Users and group membership are then
 * added through CtrlInterface. getMemberData refuses a user who is not a member with code "008",
 * and deleteUser removes ann's membership of alpha.
 */
package PelveTra.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import PelveTra.core.LayerDomain.CtrlDomain;
import PelveTra.core.LayerInterface.CtrlInterface;
import PelveTra.core.util.enviroment;
import PelveTra.core.util.exceptions.PelveTraException;

import java.nio.file.Files;

import org.junit.Test;

public class DataManagerTest {

	@Test
	public void missingDatabaseThenUsersAndTheirMemberships() throws Exception {
		String dir = Files.createTempDirectory("data").toString();
		enviroment.setWorkingDirectory(dir + "/working");
		enviroment.setUserDirectory(dir + "/user");
		DataManager data = new DataManager();
		assertFalse(data.connectDatabase("", "", "PelveTra"));
		assertTrue(data.createDatabase("", "", "PelveTra"));
		assertFalse(data.hasUsers());
		// A second DataManager connects, so the created database outlives the object that made it.
		assertTrue(new DataManager().connectDatabase("", "", "PelveTra"));

		CtrlInterface ctrl = new CtrlInterface();
		ctrl.createNewUser("ann", "pw1", true);
		ctrl.addGroup("alpha");
		String ann = data.getUserid("ann");
		String alpha = ctrl.getGroupId("alpha");
		ctrl.createNewUser("bob", "pw2", false);
		String bob = data.getUserid("bob");
		try {
			// Bob was never added to alpha, so his member data are refused with "008".
			new CtrlDomain().getMemberData(bob, alpha);
			fail();
		} catch (PelveTraException e) {
			assertEquals("008", e.getMessage());
		}
		// deleting ann takes her memberships with her
		ctrl.deleteUser(ann, "ann", "pw1");
		assertFalse(data.checkMember(alpha, "ann", "pw1"));
		// Bob still exists after ann is deleted, so hasUsers stays true.
		assertTrue(data.hasUsers());
	}
}
