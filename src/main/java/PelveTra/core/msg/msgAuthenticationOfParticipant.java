package PelveTra.core.msg;

import PelveTra.core.data.InfoConnectedAgent;
import PelveTra.core.util.constant;

/**
 * From an agent to a GAPA of its group: the agent asks to join, with the member's user and
 * password. The GAPA answers on the same socket with msgAcceptAuthenticationOfParticipant.
 */
public class msgAuthenticationOfParticipant extends Msg {

	private InfoConnectedAgent agent;
	private String user;
	private String password;

	public msgAuthenticationOfParticipant(String groupId, InfoConnectedAgent agent, String user, String password) {
		super(constant.msgAuthenticationOfParticipant);
		// The group is kept in the field of Msg, so a receiver reads it with getGroupId, not from
		// this class.
		setGroupId(groupId);
		this.agent = agent;
		this.user = user;
		this.password = password;
	}

	public InfoConnectedAgent getAgent() {
		return agent;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
