package PelveTra.core.data;

import java.io.Serializable;

/**
 * One agent of a group as the others know it: its kind, its address (the agent's id), the hp
 * ("host:port") to send to, when it joined and the member that owns it.
 */
public class InfoConnectedAgent implements Serializable {

	/**
	 * There are no setters, so a known agent is replaced, never changed.
	 */
	private int kindOfAgent;
	private String address;
	private String hp;
	/**
	 * Milliseconds, taken when the agent joined.
	 */
	private long timestamp;
	private String ownerId;

	public InfoConnectedAgent(int kindOfAgent, String address, String hp, long timestamp, String ownerId) {
		this.kindOfAgent = kindOfAgent;
		this.address = address;
		this.hp = hp;
		this.timestamp = timestamp;
		this.ownerId = ownerId;
	}

	public int getKindOfAgent() {
		return kindOfAgent;
	}

	public String getAddress() {
		return address;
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

	/**
	 * address@hp, as it appears in the logs.
	 */
	public String toString() {
		return address + "@" + hp;
	}
}
