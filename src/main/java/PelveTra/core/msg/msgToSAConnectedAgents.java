package PelveTra.core.msg;

import PelveTra.core.util.constant;

/**
 * From an agent that has joined its group to the group's SA: the agent as the group knows it.
 */
public class msgToSAConnectedAgents extends Msg {

	private String hp;
	private long timestamp;
	private String ownerId;

	public msgToSAConnectedAgents(String groupId, String hp, long timestamp, String ownerId) {
		super(constant.msgToSAConnectedAgents);
		// The group is kept through setGroupId in Msg, so this class has no getter of its own for
		// it.
		setGroupId(groupId);
		this.hp = hp;
		this.timestamp = timestamp;
		this.ownerId = ownerId;
	}

	public String getHp() {
		return hp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getOwnerId() {
		return ownerId;
	}
}
