package PelveTra.core.components;

import PelveTra.core.data.ConnectedAgents;
import PelveTra.core.data.Group;
import PelveTra.core.database.DataManager;
import PelveTra.core.msg.Msg;
import PelveTra.core.msg.msgAcceptAuthenticationOfParticipant;
import PelveTra.core.msg.msgAuthenticationOfParticipant;
import PelveTra.core.msg.msgPresenceNewConnectedAgent;
import PelveTra.core.util.Debug;
import PelveTra.core.util.Identificator;
import PelveTra.core.util.exceptions.PelveTraException;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Group agent: lets the members' agents join its groups.
 */
public class GAPA extends Compo {
	// Logging
	private static Logger logger = Logger.getLogger(GAPA.class.getName());

	public GAPA(int listenPort, ArrayList groups, String idFilename) {
		// The id is recovered under "GAPA" from idFilename.
		super(kindOfAgentGAPA, listenPort, groups, Identificator.recoverId("GAPA", idFilename));
	}

	/**
	 * Joins the group through the GAPA at host:port; started against its own port, it joins
	 * itself.
	 */
	public void start(String host, int port, String idGroup, String user, String password)
			throws PelveTraException {
		join(host, port, idGroup, user, password);
	}

	/**
	 * An agent asks to join: its user and password must be those of a member of the group in this
	 * peer's database. The group's other agents are told of it, and it gets the connected agents.
	 */
	public synchronized Msg doMsgAuthenticationOfParticipant(Msg msg) {
		msgAuthenticationOfParticipant req = (msgAuthenticationOfParticipant) msg;
		Group group = (Group) groups.get(req.getGroupId());
		// Each request opens its own database connection.
		DataManager data = new DataManager();
		if (group == null || !data.connectDatabase("", "", "PelveTra")
				|| !data.checkMember(req.getGroupId(), req.getUser(), req.getPassword())) {
			Debug.say(logger, "GAPA", "refused " + req.getAgent() + " in " + req.getGroupId());
			// A refusal carries no agents.
			return new msgAcceptAuthenticationOfParticipant(false, null);
		}
		msgPresenceNewConnectedAgent presence = new msgPresenceNewConnectedAgent(req.getAgent());
		presence.setGroupId(req.getGroupId());
		// The others are told before the newcomer is added, so the newcomer is not sent its own
		// presence.
		sendToEveryAgent(msgPresenceNewConnectedAgent, presence, req.getGroupId());
		update(group, req.getAgent());
		Debug.say(logger, "GAPA", "joined " + req.getAgent() + " in " + req.getGroupId());
		// The answer is a copy that already includes the newcomer.
		return new msgAcceptAuthenticationOfParticipant(true, (ConnectedAgents) group.getConnectedAgents().clone());
	}
}
