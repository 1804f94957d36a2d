package PelveTra.core.data;

/**
 * What an agent holds of one of its groups: the agents connected to it, and the host the agent
 * joined it at (where the group's SA listens).
 */
public class Group {

	private ConnectedAgents connectedAgents = new ConnectedAgents();
	/**
	 * Null until join succeeds. doMsgNewIteration relies on that to skip groups not yet joined.
	 */
	private String host;

	public ConnectedAgents getConnectedAgents() {
		return connectedAgents;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
