package PelveTra.core.msg;

import java.io.Serializable;

/**
 * A message between agents, sent serialized over a socket. Its type is the message code of
 * constant (msgNewIteration, ...), which names the method that handles it. The sender's kind,
 * address (id) and source (its "host:port") are filled in when it is sent.
 */
public class Msg implements Serializable {

	/**
	 * The constructor sets only the type; groupId, kindOfAgent, address and source stay null or 0
	 * until something sets them.
	 */
	private int type;
	/**
	 * Only some subclasses set the group in their constructor. For the others it stays null.
	 */
	private String groupId;
	private int kindOfAgent;
	private String address;
	private String source;

	public Msg(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public int getKindOfAgent() {
		return kindOfAgent;
	}

	public void setKindOfAgent(int kindOfAgent) {
		this.kindOfAgent = kindOfAgent;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
