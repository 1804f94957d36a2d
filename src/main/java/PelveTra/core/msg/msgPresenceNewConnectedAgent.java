package PelveTra.core.msg;

import PelveTra.core.data.InfoConnectedAgent;
import PelveTra.core.util.constant;

/**
 * From the GAPA that let an agent join to the group's other agents: the new agent.
 */
public class msgPresenceNewConnectedAgent extends Msg {

	private InfoConnectedAgent agent;

	/**
	 * Carries one agent, not the whole list that the joiner itself gets in
	 * msgAcceptAuthenticationOfParticipant.
	 */
	public msgPresenceNewConnectedAgent(InfoConnectedAgent agent) {
		super(constant.msgPresenceNewConnectedAgent);
		this.agent = agent;
	}

	public InfoConnectedAgent getAgent() {
		return agent;
	}
}
