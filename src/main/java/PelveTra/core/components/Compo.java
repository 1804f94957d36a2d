package PelveTra.core.components;

import PelveTra.core.data.ConnectedAgents;
import PelveTra.core.data.Group;
import PelveTra.core.data.InfoConnectedAgent;
import PelveTra.core.msg.Msg;
import PelveTra.core.msg.msgAcceptAuthenticationOfParticipant;
import PelveTra.core.msg.msgAuthenticationOfParticipant;
import PelveTra.core.msg.msgNewIteration;
import PelveTra.core.msg.msgPresenceNewConnectedAgent;
import PelveTra.core.msg.msgToSAConnectedAgents;
import PelveTra.core.msg.msgToSimulationAgent;
import PelveTra.core.util.Debug;
import PelveTra.core.util.constant;
import PelveTra.core.util.exceptions.PelveTraException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * Base of every agent (UA, RA, GAPA, SA). An agent listens on its port and hands each message it
 * receives to its method "do" + the message's name in constant.msgType (first letter upper case),
 * e.g. doMsgNewIteration(Msg). A handler that returns a Msg answers on the same socket.
 * The agent's address is its id; its hp ("host:port") is where the others reach it.
 */
public abstract class Compo extends constant {
	// Logging
	private static Logger logger = Logger.getLogger(Compo.class.getName());

	// group id -> Group
	protected Hashtable groups = new Hashtable();

	/**
	 * Index into kindOfComponent. It is also written into every message this agent signs.
	 */
	private int kindOfAgent;
	private int listenPort;
	private String address;
	/**
	 * Null until join runs, so messages signed before then carry a null source.
	 */
	private String hp; // known once the agent has joined a group
	private SimulationTime simulationTime = new SimulationTime();

	// messages received: type (Integer) -> count, and "Total"
	private Hashtable rcvdMsgCount = new Hashtable();

	private ServerSocket server;
	private ExecutorService pool;

	/**
	 * Listening starts inside the constructor, before the log line, so the port is already open
	 * when the constructor returns.
	 */
	public Compo(int kindOfAgent, int listenPort, ArrayList groupIdList, String id) {
		this.kindOfAgent = kindOfAgent;
		this.listenPort = listenPort;
		for (Object idGroup : groupIdList)
			groups.put(idGroup.toString(), new Group());
		setAddress(id);
		listen();
		Debug.say(logger, "Compo", "created " + kindOfComponent[kindOfAgent] + " " + id + " at port " + listenPort);
	}

	/**
	 * One thread accepts; a pool of THREADPOOL threads reads and handles the messages.
	 */
	private void listen() {
		try {
			// If the port can't be opened, the agent never listens: server and pool stay null and
			// the constructor still completes.
			server = new ServerSocket(listenPort);
		} catch (IOException e) {
			Debug.say(logger, "Compo", "can't listen on port " + listenPort + ": " + e.getMessage());
			return;
		}
		// At most THREADPOOL messages are handled at once. Further accepted sockets wait in the
		// pool's queue.
		pool = Executors.newFixedThreadPool(THREADPOOL);
		new Thread(new Runnable() {
			public void run() {
				// The accept loop never ends. A failed accept is logged and the loop tries again.
				while (true) {
					try {
						final Socket socket = server.accept();
						pool.execute(new Runnable() {
							public void run() {
								receive(socket);
							}
						});
					} catch (IOException e) {
						Debug.say(logger, "Compo", "accept failed on port " + listenPort + ": " + e.getMessage());
					}
				}
			}
		}, kindOfComponent[kindOfAgent] + " port " + listenPort).start();
	}

	/**
	 * One message per connection. The socket is closed in every case, after the answer if there is
	 * one.
	 */
	private void receive(Socket socket) {
		try {
			Msg msg = (Msg) new ObjectInputStream(socket.getInputStream()).readObject();
			// Counted before dispatch, so a message with no handler still counts.
			count(msg.getType());
			Object answer = dispatch(msg);
			// A handler that returns void or null sends nothing back; the sender only sees the
			// socket close.
			if (answer instanceof Msg) {
				ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
				out.writeObject(answer);
				out.flush();
			}
		} catch (IOException | ClassNotFoundException e) {
			Debug.say(logger, "Compo", "can't read a message: " + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Keys are the type (boxed Integer) plus "Total". For example, two messages of type 3 and one
	 * of type 5 give {3=2, 5=1, Total=3}. The lock is held because pool threads count concurrently
	 * and doMsgNewIteration copies the table.
	 */
	private void count(int type) {
		synchronized (rcvdMsgCount) {
			Integer n = (Integer) rcvdMsgCount.get(type);
			rcvdMsgCount.put(type, n == null ? 1 : n + 1);
			Integer total = (Integer) rcvdMsgCount.get("Total");
			rcvdMsgCount.put("Total", total == null ? 1 : total + 1);
		}
	}

	private Object dispatch(Msg msg) {
		// The msgType entry is trimmed and its first letter upper-cased: "msgNewIteration" becomes
		// "doMsgNewIteration".
		String name = msgType[msg.getType()].trim();
		name = "do" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		try {
			// getMethod finds only public methods, inherited ones included, whose parameter is
			// exactly Msg. A handler declared with a subclass parameter is not found.
			return getClass().getMethod(name, Msg.class).invoke(this, msg);
		} catch (NoSuchMethodException e) {
			Debug.say(logger, "Compo", getAddress() + " has no " + name);
		} catch (InvocationTargetException e) {
			Debug.say(logger, "Compo", name + " failed: " + e.getCause());
		} catch (IllegalAccessException e) {
			Debug.say(logger, "Compo", name + " failed: " + e);
		}
		// Any failure yields null, so no answer is sent.
		return null;
	}

	/**
	 * Fills in the sender: this agent's kind, address and hp.
	 */
	private void sign(Msg msg) {
		msg.setKindOfAgent(kindOfAgent);
		msg.setAddress(getAddress());
		msg.setSource(hp);
	}

	/**
	 * Sends msg to the agent at hp. An agent that can't be reached is only logged.
	 */
	public void send(Msg msg, String hp) {
		sign(msg);
		// The port is taken after the last colon, so a host part that contains colons keeps them.
		// A port that isn't a number throws NumberFormatException to the caller; only IOException
		// is caught here.
		int colon = hp.lastIndexOf(':');
		// One connection per message, and no answer is read.
		try (Socket socket = new Socket(hp.substring(0, colon), Integer.parseInt(hp.substring(colon + 1)))) {
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(msg);
			out.flush();
		} catch (IOException e) {
			Debug.say(logger, "Compo", getAddress() + " can't send to " + hp + ": " + e.getMessage());
		}
	}

	/**
	 * Sends msg, as a message of that type, to every other agent connected to the group.
	 */
	public void sendToEveryAgent(int type, Msg msg, String groupId) {
		// The type, and later the signature, are set on the one msg object that goes to every
		// agent.
		msg.setType(type);
		ArrayList agents = ((Group) groups.get(groupId)).getConnectedAgents().getAll();
		for (Object o : agents) {
			InfoConnectedAgent agent = (InfoConnectedAgent) o;
			// Only this agent's own address is skipped.
			if (!agent.getAddress().equals(getAddress()))
				send(msg, agent.getHp());
		}
	}

	/**
	 * Joins the group through the GAPA at host:port as the member user/password: the GAPA answers
	 * with the group's connected agents, which this agent then knows too. Then the agent reports
	 * to the group's SA (at host, port listenPortSA); an SA that isn't there is no error.
	 * Refused or unreachable: "010".
	 */
	protected void join(String host, int port, String idGroup, String user, String password)
			throws PelveTraException {
		// An unknown group fails with the same "010" as a refusal or an unreachable GAPA.
		Group group = (Group) groups.get(idGroup);
		if (group == null)
			throw new PelveTraException("010");
		InfoConnectedAgent me;
		msgAcceptAuthenticationOfParticipant answer;
		try (Socket socket = new Socket(host, port)) {
			// the others reach this agent at the address it reaches the GAPA from
			hp = socket.getLocalAddress().getHostAddress() + ":" + listenPort;
			// The join time is in milliseconds. The SA receives the same timestamp.
			me = new InfoConnectedAgent(kindOfAgent, getAddress(), hp, System.currentTimeMillis(), user);
			msgAuthenticationOfParticipant req = new msgAuthenticationOfParticipant(idGroup, me, user, password);
			sign(req);
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(req);
			out.flush();
			answer = (msgAcceptAuthenticationOfParticipant) new ObjectInputStream(socket.getInputStream())
					.readObject();
		} catch (IOException | ClassNotFoundException e) {
			Debug.say(logger, "Compo", getAddress() + " can't reach " + host + ":" + port + ": " + e);
			throw new PelveTraException("010");
		}
		if (!answer.isAccepted()) {
			Debug.say(logger, "Compo", getAddress() + " refused by " + host + ":" + port);
			throw new PelveTraException("010");
		}
		// The host is set only after acceptance. doMsgNewIteration ignores groups without a host,
		// so only joined agents report.
		group.setHost(host);
		// added to what is known, not put in its place: a newer agent may have been announced
		// already
		for (Object o : answer.getConnectedAgents().getAll())
			update(group, (InfoConnectedAgent) o);
		Debug.say(logger, "Compo", getAddress() + " joined " + idGroup + ": " + group.getConnectedAgents());
		// The SA is expected on the GAPA's host at listenPortSA. If it isn't there, send only
		// logs.
		send(new msgToSAConnectedAgents(idGroup, hp, me.getTimestamp(), user), host + ":" + listenPortSA);
	}

	/**
	 * Builds a new entry from the fields, replacing any entry with the same address.
	 */
	protected static void update(Group group, InfoConnectedAgent agent) {
		group.getConnectedAgents().update(agent.getKindOfAgent(), agent.getAddress(), agent.getHp(),
				agent.getTimestamp(), agent.getOwnerId());
	}

	/**
	 * A GAPA tells of an agent that has joined the group.
	 */
	public void doMsgPresenceNewConnectedAgent(Msg msg) {
		// Presences for groups this agent doesn't hold are ignored.
		Group group = (Group) groups.get(msg.getGroupId());
		if (group != null)
			update(group, ((msgPresenceNewConnectedAgent) msg).getAgent());
	}

	/**
	 * The SA starts an iteration: a joined agent answers with what it holds.
	 */
	public void doMsgNewIteration(Msg msg) {
		msgNewIteration req = (msgNewIteration) msg;
		Group group = (Group) groups.get(req.getGroupId());
		if (group == null || group.getHost() == null)
			return;
		// The clone freezes the report: presences that arrive while it is sent don't change it.
		ConnectedAgents agents = (ConnectedAgents) group.getConnectedAgents().clone();
		Hashtable gapas = new Hashtable();
		for (Object o : agents.getGAPAs().values()) {
			InfoConnectedAgent gapa = (InfoConnectedAgent) o;
			// GAPAs are reported as address -> hp.
			gapas.put(gapa.getAddress(), gapa.getHp());
		}
		msgToSimulationAgent answer = new msgToSimulationAgent(req.getIteration());
		answer.setGroupId(req.getGroupId());
		answer.setConnectedAgents(agents);
		answer.setInfoGAPAs(gapas);
		synchronized (rcvdMsgCount) {
			// Copied under the lock, so the per-type counts and "Total" match each other.
			answer.setRcvdMsgCount(new Hashtable(rcvdMsgCount));
		}
		send(answer, group.getHost() + ":" + listenPortSA);
	}

	public SimulationTime getSimulationTime() {
		return simulationTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
