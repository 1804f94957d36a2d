package PelveTra.core.util.services;

import PelveTra.core.components.SA;

/**
 * Task the simulation clock runs every iteration: the SA sends the new iteration to its agents.
 */
public class ServiceNewIteration implements Runnable {

	private SA sa;

	public ServiceNewIteration(SA sa) {
		this.sa = sa;
	}

	public void run() {
		// All the work is done in the SA. This class only adapts it to Runnable.
		sa.doServiceNewIteration();
	}
}
