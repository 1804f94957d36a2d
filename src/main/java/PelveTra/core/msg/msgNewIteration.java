package PelveTra.core.msg;

import PelveTra.core.util.constant;

/**
 * From the SA to every agent of the group: a new iteration has begun.
 */
public class msgNewIteration extends Msg {

	/**
	 * An agent's answer, msgToSimulationAgent, carries an iteration number too.
	 */
	private long iteration;

	public msgNewIteration(long iteration) {
		super(constant.msgNewIteration);
		this.iteration = iteration;
	}

	public long getIteration() {
		return iteration;
	}
}
