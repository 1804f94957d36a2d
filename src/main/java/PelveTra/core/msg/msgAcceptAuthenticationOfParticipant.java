package PelveTra.core.msg;

import PelveTra.core.data.ConnectedAgents;
import PelveTra.core.util.constant;

/**
 * The GAPA's answer to msgAuthenticationOfParticipant: accepted or not, and if accepted the
 * agents connected to the group, the new one included.
 */
public class msgAcceptAuthenticationOfParticipant extends Msg {

	private boolean accepted;
	/**
	 * Read this only when accepted is true. The constructor does not check it, so a refusal may
	 * carry null here.
	 */
	private ConnectedAgents connectedAgents;

	public msgAcceptAuthenticationOfParticipant(boolean accepted, ConnectedAgents connectedAgents) {
		super(constant.msgAcceptAuthenticationOfParticipant);
		this.accepted = accepted;
		this.connectedAgents = connectedAgents;
	}

	public boolean isAccepted() {
		return accepted;
	}

	public ConnectedAgents getConnectedAgents() {
		return connectedAgents;
	}
}
