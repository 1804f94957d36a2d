package PelveTra.core.components;

import PelveTra.core.util.Identificator;
import PelveTra.core.util.exceptions.PelveTraException;

import java.util.ArrayList;

/**
 * Member agent: the user's agent in a group.
 */
public class RA extends Compo {

	public RA(int listenPort, ArrayList groups, String idFilename) {
		// The id is recovered under "RA" from idFilename.
		super(kindOfAgentRA, listenPort, groups, Identificator.recoverId("RA", idFilename));
	}

	/**
	 * Joins the group through the GAPA at host:port.
	 */
	public void start(String host, int port, String idGroup, String user, String password)
			throws PelveTraException {
		join(host, port, idGroup, user, password);
	}
}
