package PelveTra.core.components;

import PelveTra.core.util.Identificator;

import java.util.ArrayList;

/**
 * User agent: listens like every agent. The api port is for applications' access, which this
 * program doesn't offer, so it is not used.
 */
public class UA extends Compo {

	/**
	 * apiPort is accepted and not kept.
	 */
	public UA(int listenPort, int apiPort, ArrayList groups, String idFilename) {
		super(kindOfAgentUA, listenPort, groups, Identificator.recoverId("UA", idFilename));
	}
}
