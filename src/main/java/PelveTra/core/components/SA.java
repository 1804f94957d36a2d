/*
 * Drives a round-based simulation for one group of agents. It counts the agents' initial reports,
 * starts the iteration timer once all have reported, broadcasts each new iteration to every agent,
 * and waits until every known agent has replied before it moves the simulation time on. Replies
 * feed running UA totals while the iteration is within the activity phase, and feed the shared
 * SimulationLog afterwards, where a set of latched consistency checks is evaluated once per
 * completed round. When the overall check passes, a result row and per-agent master and message
 * counts are appended to text files and the process exits; if it still fails after the ending
 * phase, an execution dump is appended instead and the process exits. The waiting list
 * ackComponents, the log and the flags are shared across these steps, and the message handlers
 * synchronize on the instance.
 */
package PelveTra.core.components;

import PelveTra.core.data.ConnectedAgents;
import PelveTra.core.data.Group;
import PelveTra.core.data.InfoConnectedAgent;
import PelveTra.core.data.SimulationLog;
import PelveTra.core.msg.Msg;
import PelveTra.core.msg.msgNewIteration;
import PelveTra.core.msg.msgToSAConnectedAgents;
import PelveTra.core.msg.msgToSimulationAgent;
import PelveTra.core.util.Debug;
import PelveTra.core.util.Identificator;
import PelveTra.core.util.services.ServiceNewIteration;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

/**
 * The class uses members of Compo for its group table, simulation time, phase lengths, agent-kind
 * constants, InitialSimulationAgents, msgServices and sendToEveryAgent.
 */
public class SA extends Compo {
	// Logging
	private static Logger logger = Logger.getLogger(SA.class.getName());

	// attributes
	private String address;
	/**
	 * Filled per agent address only during the ending phase; its consistency checks decide when
	 * writeEndingResults stops the run, and its tables supply the count files.
	 */
	private SimulationLog simulationLog;

	// consistency variables
	private boolean isConnectedAgentsConsistent = false;
	private boolean isInfoGAPAsConsistent = false;
	private boolean isObjectsSummaryConsistent = false;
	private boolean isEventsLogConsistent = false;
	private boolean isSummaryConsistent = false;
	private boolean isConsistent = false;

	// iteration-value when inconsistencies disappear
	private int connectedAgentsIteration = -1;
	/**
	 * infoGAPAsIteration, objectsSummaryIteration, summaryIteration and consistentIteration, like
	 * connectedAgentsIteration above, start at -1 and rise by one on each ending-phase round in
	 * which their check has not yet passed, including the round where it passes; a check that
	 * passes on the third round leaves 2.
	 */
	private int infoGAPAsIteration = -1;
	private int objectsSummaryIteration = -1;
	private int eventsLogIteration = -1;
	private int summaryIteration = -1;
	private int consistentIteration = -1;

	// results out file obect

	private RandomAccessFile outFileTXT = null;
	private RandomAccessFile outFileSummTXT = null;
	private RandomAccessFile outFileDumpTXT = null;

	// initial pointer position -> null --> file lenght --> !=0
	private long initialPointerPosition;
	private long initialSummPointerPosition;
	private long initialDumpPointerPosition;

	// consistency parameters and results name
	private int replicationFactor = 3;
	/**
	 * Directory for every output file; the count and master file names are built from it each time
	 * they are opened, while resultSimulationFileName is built from it once, here.
	 */
	private String prefix = ".";
	/**
	 * With the default prefix this is "./result_", so results go to "./result_Log.txt" and dumps
	 * to "./result_Dump.txt".
	 */
	private String resultSimulationFileName = prefix
			+ "/result"
			+ "_";

	/**
	 * Set by start, so that the countdown in doMsgToSAConnectedAgents can start the simulation
	 * only once.
	 */
	private boolean started; // used for starting simulation

	// iteration step of SimulationTime
	private long ITERATION_STEP = 1;

	// responding to SA Conected Agents request

	private CopyOnWriteArrayList ackComponents; // -->direcciones de agentes esperando respuesta

	/**
	 * Incremented each time doMsgToSimulationAgent requests another iteration.
	 */
	private long currentIteration;

	/**
	 * Totals over all UA replies of all activity-phase iterations; they are never reset, so the
	 * values logged at the last activity iteration cover the whole phase.
	 */
	private long eventsUA;

	private long objectsUA;

	private long removedObjectsUA;

	/**
	 * These flags latch: writeEndingResults recomputes each one only while it is false, so once a
	 * check passes it is not asked again.
	 */
	private boolean ConnectedAgentsConsistent = false;
	private boolean InfoGAPAsConsistent = false;
	private boolean SummaryConsistent = false;
	private boolean Consistent = false;

	private boolean ObjectsSummaryConsistent = false;

	/**
	 * Countdown of initial agent reports, seeded from InitialSimulationAgents and refilled from it
	 * once the simulation starts.
	 */
	private int InitialSimulationAgentsAux;
	private ServiceNewIteration serviceNewIteration;
	/**
	 * Handle returned when start schedules the new-iteration service.
	 */
	private ScheduledFuture newIteration;
	/**
	 * Group named by the most recent connected-agents report; it addresses the iteration broadcast
	 * and selects the agents for the waiting list.
	 */
	private String groupId;
	private boolean KnownServicesConsistent = false;
	private boolean ActiveServicesConsistent = false;
	private boolean UbicationsConsistent = false;

	/**
	 * Same -1 start and per-round counting as the other iteration counters, for the three service
	 * checks.
	 */
	private int knownServicesIteration = -1;
	private int activeServicesIteration = -1;
	private int UbicationsIteration = -1;
	/**
	 * These files are reopened by writeResult each time it runs and are written at their current
	 * end, so repeated runs append rows.
	 */
	private RandomAccessFile countFileUA = null;
	private RandomAccessFile countFileTDA = null;
	private RandomAccessFile countFileEA = null;
	private RandomAccessFile countFileTXT = null;
	private RandomAccessFile masterCountFile = null;

	/**
	 * Registers as the simulation agent kind on the given port and groups, with the id that
	 * Identificator.recoverId returns for "SA" and the given file, and begins with an empty
	 * waiting list at iteration 0.
	 */
	public SA(int listenPort_, ArrayList groupIdList, String idFilename) {
		super(kindOfAgentSimulationAgent, listenPort_, groupIdList, Identificator.recoverId(
				"SA", idFilename));
		simulationLog = new SimulationLog();
		this.started = false;
		ackComponents = new CopyOnWriteArrayList();
		currentIteration = 0;
		// The countdown starts at the number of agents expected to report before the run begins.
		InitialSimulationAgentsAux = InitialSimulationAgents;
		Debug.writeLog("timerSA.log", "SA init", "");
		KnownServicesConsistent = false;
		ActiveServicesConsistent = false;
		UbicationsConsistent = false;

	}

	public void start() {
		Debug.writeLog("timerSA.log", "SA start", "1");
		// Set first so that reports arriving later cannot start the simulation a second time.
		started = true;
		// The iteration counter is reset to 0 before the periodic service is scheduled, so both
		// the scheduled service and the call below begin from iteration 0.
		super.getSimulationTime().setIteration(new AtomicLong(0));
		Debug.writeLog("timerSA.log", "SA start", "2");
		setServiceNewIteration(new ServiceNewIteration(this));
		// A ServiceNewIteration bound to this agent is handed to the simulation time with delay
		// arguments 1 and 1; the returned handle is kept in newIteration.
		setNewIteration(this.getSimulationTime().scheduleWithFixedDelay(
				this.getServiceNewIteration(), 1, 1));
		Debug.writeLog("timerSA.log", "SA start", "3");
		// The first iteration is requested at once with the current counter value, without waiting
		// for a reply round.
		super.getSimulationTime().doNewIteration(
				super.getSimulationTime().getIteration().get());
		Debug.writeLog("timerSA.log", "SA start", "4");
	}

	/**
	 * Handles one agent's connected-agents report: it is recorded in the group's ConnectedAgents
	 * and counted against the expected total. Every message decrements the counter, so a repeated
	 * report from the same agent also counts; with InitialSimulationAgents of 3, the third message
	 * brings it to 0.
	 */
	public synchronized void doMsgToSAConnectedAgents(Msg msg) {
		Debug.writeLog("timerSA.log", "SA doMsgToSAConnectedAgents", "");
		InitialSimulationAgentsAux--;

		msgToSAConnectedAgents req = (msgToSAConnectedAgents) msg;
		// Overwritten by every report, so the last report decides which group the broadcasts and
		// the waiting list use.
		groupId = req.getGroupId();

		Debug.writeLog("timerSA.log", "SA doMsgToSAConnectedAgents",
				req.getAddress());
		Debug.writeLog("timerSA.log",
				"SA doMsgToSAConnectedAgents InitialSimulationAgents",
				InitialSimulationAgentsAux + "");

		((Group) groups.get(req.getGroupId())).getConnectedAgents().update(
				req.getKindOfAgent(), req.getAddress(), req.getHp(),
				req.getTimestamp(), req.getOwnerId());

		// start the simulation once every initial agent has reported
		if (InitialSimulationAgentsAux == 0 && started == false) {
			start();
			// The counter is refilled after the start; since started stays true, later reports
			// only decrement it and never restart the run.
			InitialSimulationAgentsAux = InitialSimulationAgents;
		}

	}

	/**
	 * Broadcasts the current iteration to every agent of the group, then rebuilds the list of
	 * addresses whose replies are awaited. This method and doMsgToSimulationAgent lock the same
	 * instance, so a reply handled on another thread waits until the list for this iteration is in
	 * place.
	 */
	public synchronized void doServiceNewIteration() {
		Debug.writeLog("timerSA.log", "SA doServiceNewIteration inici 1", "");
		// The iteration is read once, so the message carries the value read here.
		long it = super.getSimulationTime().getIteration().get();
		Debug.writeLog("timerSA.log", "SA doServiceNewIteration inici 2", " "
				+ it);
		msgNewIteration req = new msgNewIteration(it);
		Debug.writeLog("timerSA.log", "SA doServiceNewIteration inici 3", " "
				+ it);
		Debug.writeLog("timerSA.log", "SA doServiceNewIteration inici 4", " "
				+ it);
		// The group set by the last connected-agents report addresses both the message and the
		// broadcast.
		req.setGroupId(groupId);
		req.setKindOfAgent(kindOfAgentSimulationAgent);
		Debug.writeLog("timerSA.log",
				"SA doServiceNewIteration abans de send a tothom ", "");
		this.sendToEveryAgent(msgNewIteration, req, groupId);

		listOfAgents(); // --> fica totes les adreces a ackComponents

		Debug.writeLog("timerSA.log",
				"SA doServiceNewIteration ackComponents=", ""
						+ ackComponents);
		Debug.say(logger, "", "SA -- doServiceNewIteration "
				+ super.getSimulationTime().getIteration().get());
		System.out.println("SA -- doServiceNewIteration "
				+ super.getSimulationTime().getIteration().get());

	}

	// anyadir todas las direcciones que conozca el simulation agent a ackComponents

	private synchronized void listOfAgents() {
		// A fresh list replaces the previous one, so addresses still pending from the last round
		// are dropped. A clone of the group's ConnectedAgents is walked, in the order GAPA, RA,
		// UA, TDA, EA.
		ackComponents = new CopyOnWriteArrayList();
		ConnectedAgents connAgnts = (ConnectedAgents) ((Group) groups
				.get(groupId)).getConnectedAgents().clone();

		Enumeration gapas = connAgnts.getGAPAs().elements();
		while (gapas.hasMoreElements()) {
			InfoConnectedAgent ca = (InfoConnectedAgent) gapas.nextElement();
			// Duplicates are kept; an address listed under two kinds must reply twice before the
			// list empties, because each remove takes out one occurrence.
			ackComponents.add(ca.getAddress());
		}
		Enumeration ras = connAgnts.getRAs().elements();
		while (ras.hasMoreElements()) {
			InfoConnectedAgent ca = (InfoConnectedAgent) ras.nextElement();
			ackComponents.add(ca.getAddress());
		}
		Enumeration uas = connAgnts.getUAs().elements();
		while (uas.hasMoreElements()) {
			InfoConnectedAgent ca = (InfoConnectedAgent) uas.nextElement();
			ackComponents.add(ca.getAddress());
		}

		Enumeration tdas = connAgnts.getTDAs().elements();
		while (tdas.hasMoreElements()) {
			InfoConnectedAgent ca = (InfoConnectedAgent) tdas.nextElement();
			ackComponents.add(ca.getAddress());
		}

		Enumeration eas = connAgnts.getEAs().elements();
		while (eas.hasMoreElements()) {
			InfoConnectedAgent ca = (InfoConnectedAgent) eas.nextElement();
			ackComponents.add(ca.getAddress());
		}
	}

	// metodo para borrar una direccion de agente de la lista y ver si se ha quedado vacia
	private synchronized boolean removeAgent(String address) {
		// An address that is not in the list leaves it unchanged; the result only says whether
		// nothing is left, so once the list is empty any further reply also returns true.
		ackComponents.remove(address);
		return ackComponents.isEmpty();
	}

	/**
	 * Handles one agent's reply for an iteration: the sender comes off the waiting list and its
	 * data is stored by phase. Once nobody is left, the ending checks run if past the activity
	 * phase, and the next iteration is requested.
	 */
	public synchronized void doMsgToSimulationAgent(Msg msg) {
		msgToSimulationAgent req = (msgToSimulationAgent) msg;
		// The sender is removed before its data is stored, so even a disconnection reply, which
		// the ending phase ignores, counts as an answer.
		boolean allAnswered = removeAgent(req.getAddress());

		// The phase follows the iteration in the reply: with numberOfItertionsActivityPhase of 10,
		// replies for iterations up to 10 feed the activity totals and those for 11 and later go
		// to the log.
		if (req.getIteration() <= super.numberOfItertionsActivityPhase) {
			this.doExtractActivityPhaseInformation(req);
		} else {
			this.doExtractEndingInformation(req);
		}

		// every agent has answered for this iteration
		if (allAnswered) {
			Debug.writeLog("timerSA.log",
					"SA doMsgToSimulationAgent ackComponents  buida --> iteraci\u00ef\u00bf\u00bd actual",
					super.getSimulationTime().getIteration().get() + "");

			// Here the simulation time's own iteration decides, not the reply's, so the checks run
			// once per completed round past the activity phase.
			if (super.getSimulationTime().getIteration().get() > super.numberOfItertionsActivityPhase) {
				this.writeEndingResults(req);
			}

			// Another iteration is requested while the log is not consistent or the counter is
			// within activity plus ending phases; with 10 and 5, iteration 12 always advances and
			// iteration 20 advances only while not consistent.
			if (!this.Consistent
					|| super.getSimulationTime().getIteration().get() <= super.numberOfItertionsActivityPhase
							+ super.numberOfItertionsEndingPhase) {
				currentIteration++;
				super.getSimulationTime().doNewIteration(
						super.getSimulationTime().getIteration().get());
			}

		}

	}

	/**
	 * Runs once per completed ending-phase round. Each still-failing check is asked again and its
	 * counter raised, but only the overall check decides the outcome: when it passes, the result
	 * files are written and the process exits; when its counter goes past the ending-phase length,
	 * the dump is written and the process exits.
	 */
	private synchronized void writeEndingResults(msgToSimulationAgent req) {
		if (!ConnectedAgentsConsistent) {
			ConnectedAgentsConsistent = simulationLog
					.isConnectedAgentsConsistent();
			connectedAgentsIteration++;
			Debug.say(logger, "", "SA- isConnectedAgentsConsistent="
					+ ConnectedAgentsConsistent + "Iteration = " +
					req.getIteration());

		}
		if (!InfoGAPAsConsistent) {
			InfoGAPAsConsistent = simulationLog.isInfoGAPAsConsistent();
			infoGAPAsIteration++;
			Debug.say(logger, "", "SA- isInfoGAPAsConsistent="
					+ InfoGAPAsConsistent + "Iteration = " +
					req.getIteration());
		}
		if (!SummaryConsistent) {
			SummaryConsistent = simulationLog.isSummaryConsistent();
			summaryIteration++;
			Debug.say(logger, "", "SA- isSummaryConsistent="
					+ SummaryConsistent + "Iteration = " +
					req.getIteration());
		}
		if (!ObjectsSummaryConsistent) {
			ObjectsSummaryConsistent = simulationLog
					.isObjectsSummaryConsistent(replicationFactor);
			objectsSummaryIteration++;
			Debug.say(logger, "", "SA- ObjectsSummaryConsistent="
					+ ObjectsSummaryConsistent + "Iteration = " +
					req.getIteration());
		}
		// No log line is written for this check; its counter fills the iteration column of the
		// result row.
		if (!Consistent) {
			Consistent = simulationLog.isConsistent(replicationFactor);
			consistentIteration++;
		}
		// services
		if (!KnownServicesConsistent) {
			KnownServicesConsistent = simulationLog
					.isKnownServicesConsistent();

			knownServicesIteration++;
			Debug.say(logger, "", "SA- isKnownServicesConsistent="
					+ KnownServicesConsistent + "Iteration = " +
					req.getIteration());

		}
		if (!ActiveServicesConsistent) {
			ActiveServicesConsistent = simulationLog
					.isActiveServicesConsistent();
			activeServicesIteration++;
			Debug.say(logger, "", "SA- isActiveServicesConsistent="
					+ ActiveServicesConsistent + "Iteration = " +
					req.getIteration());
		}

		if (!UbicationsConsistent) {
			UbicationsConsistent = simulationLog
					.isServicesUbicationsConsistent();
			UbicationsIteration++;
			Debug.say(logger, "", "SA- isUbicationServicesConsistent="
					+ UbicationsConsistent + "Iteration = " +
					req.getIteration());
		}

		if (Consistent) {
			this.openOutFiles();
			this.writeResult();
			System.exit(0);
		} else if (consistentIteration > numberOfItertionsEndingPhase) {
			this.dumpNoConsistencyResult();
			System.exit(0);
		}

	}

	/**
	 * Stores a reply's data in the log under the sender's address; which tables are filled depends
	 * on the agent kind, and any kind not listed stores nothing.
	 */
	private synchronized void doExtractEndingInformation(msgToSimulationAgent req) {
		// Disconnection replies are not stored; the caller has already counted them as answered.
		if (req.isDisconnection()) {
			return;
		}

		// UA replies fill the widest set of tables, including services, locations and
		// received-message counts.
		if (req.getKindOfAgent() == kindOfAgentUA) {
			simulationLog.putConnectedAgents(req.getAddress(),
					req.getConnectedAgents());
			simulationLog.putSummary(req.getAddress(), req.getSummary());
			Debug.writeLog("Summary.log", "Summary from address "
					+ req.getAddress(), req.getSummary());
			simulationLog.putInfoGAPAs(req.getAddress(), req.getInfoGAPAs());

			simulationLog.putObjectsSummary(req.getAddress(),
					req.getObjectsSummary());
			simulationLog.putKnownServices(req.getAddress(),
					req.getKnownServices());
			simulationLog.putActiveServices(req.getAddress(),
					req.getActiveServices());
			simulationLog.putServicesUbications(req.getAddress(),
					req.getUbications());
			simulationLog.putMsgCount(req.getAddress(), req.getRcvdMsgCount());

		} else if (req.getKindOfAgent() == kindOfAgentRA) {
			simulationLog.putConnectedAgents(req.getAddress(),
					req.getConnectedAgents());
			simulationLog.putSummary(req.getAddress(), req.getSummary());
			Debug.writeLog("Summary.log", "Summary from address "
					+ req.getAddress(), req.getSummary());
			simulationLog.putInfoGAPAs(req.getAddress(), req.getInfoGAPAs());

			simulationLog.putObjectsSummary(req.getAddress(),
					req.getObjectsSummary());
		} else if (req.getKindOfAgent() == kindOfAgentGAPA) {
			simulationLog.putConnectedAgents(req.getAddress(),
					req.getConnectedAgents());
			simulationLog.putInfoGAPAs(req.getAddress(), req.getInfoGAPAs());
		}

		else if (req.getKindOfAgent() == kindOfAgentTDA) {
			// TDA replies supply the service lists, message counts and the master and second
			// counts that writeResult tabulates.
			simulationLog.putKnownServices(req.getAddress(),
					req.getKnownServices());
			simulationLog.putActiveServices(req.getAddress(),
					req.getActiveServices());

			simulationLog.putMsgCount(req.getAddress(), req.getRcvdMsgCount());
			simulationLog.putNumMasters(req.getAddress(), req.getNumMaster());
			simulationLog.putNumSeconds(req.getAddress(), req.getNumSecond());

		} else if (req.getKindOfAgent() == kindOfAgentEA) {
			// EA replies contribute only received-message counts.
			simulationLog.putMsgCount(req.getAddress(), req.getRcvdMsgCount());

		}

	}

	/**
	 * Adds UA events, objects and removed objects to the running totals and logs the kind and
	 * source of UA, RA and GAPA replies; other kinds are only counted in the iteration log line.
	 */
	private synchronized void doExtractActivityPhaseInformation(
			msgToSimulationAgent req) {
		Debug.writeLog("simulationActivityPhaseResults.log", "Iteration = ",
				req.getIteration());
		int kof = req.getKindOfAgent();
		// gathering recovered information for Activity Phase
		switch (kof) {
		case kindOfAgentUA:
			eventsUA = eventsUA + req.getEvents();
			objectsUA = objectsUA + req.getObjectsUA();
			removedObjectsUA = removedObjectsUA + req.getRemovedObjectsUA();

			Debug.writeLog("simulationActivityPhaseResults.log", "kof = ", "UA "
					+ req.getSource());
			break;
		case kindOfAgentRA:
			Debug.writeLog("simulationActivityPhaseResults.log", "kof = ", "RA "
					+ req.getSource());
			break;
		case kindOfAgentGAPA:
			Debug.writeLog("simulationActivityPhaseResults.log", "kof = ",
					"GAPA " + req.getSource());
			break;
		default:
			break;
		}

		// At the last activity iteration every reply logs the totals so far, so the last entry
		// covers all replies; UA events of 2, 3 and 4 in that iteration, after 20 earlier, are
		// logged as 22, 25 and 29.
		if (req.getIteration() == super.numberOfItertionsActivityPhase) {
			Debug.writeLog("simulationActivityPhaseResults.log", "Iteration = ",
					req.getIteration());
			Debug.writeLog("simulationActivityPhaseResults.log", "Events = ",
					eventsUA + "");
			Debug.writeLog("simulationActivityPhaseResults.log", "Objects = ",
					objectsUA + "");
			Debug.writeLog("simulationActivityPhaseResults.log",
					"Removed Objects = ", removedObjectsUA + "");
		}
	}

	/**
	 * Opening output files
	 * 
	 * Opens the results file and writes its header if it is empty.
	 * PRE out: outFileTXT POST out: outFileTXT
	 * 
	 */
	public void openOutFiles() {
		// Opens the result file in "rw" mode; an IOException is only logged.
		try {
			outFileTXT = new RandomAccessFile(resultSimulationFileName
					+ "Log.txt", "rw");
		} catch (IOException e) {
			Debug.say(logger, "SA", "Error: output files from\r\n" + address
					+ "couldn't be opened\n");
		}

		try {
			// posicionem al final del fitxer
			initialPointerPosition = outFileTXT.length();

			// The header goes only into an empty file; the position is then moved past it, so the
			// result row follows the header.
			if (initialPointerPosition == 0) {
				/** fill file with out header */
				outFileTXT
						.writeBytes("\tisCons\titerat\tConnAgn\tinfGAPA\tobjSumm\tevLog\tsumm\tkServs\taServs\tUbications"
								+ "\r\n");

				initialPointerPosition = outFileTXT.length();
			}

		} catch (IOException e) {
			Debug.say(logger,"","Error geting File Pointers Position");
		}

	}

	/**
	 * Writing results 
	 * 
	 * It is called when consistency is achieved
	 * 
	 * PRE out: outFileTXT
	 * POST out: outFileTXT
	 */
	public void writeResult() {
		// Writes one tab-separated row at the end of the result file in the header's column order,
		// with a dash in the evLog column, then appends master and second counts and per-type
		// message counts for TDA, UA and EA addresses to their own files.
		openOutFiles();
		try {
			// moure'ns a l'inici de linia
			outFileTXT.seek(initialPointerPosition);
			outFileTXT.writeBytes("\t" + Consistent);
			outFileTXT.writeBytes("\t" + consistentIteration);
			outFileTXT.writeBytes("\t" + connectedAgentsIteration);
			outFileTXT.writeBytes("\t" + infoGAPAsIteration);
			outFileTXT.writeBytes("\t" + objectsSummaryIteration);
			outFileTXT.writeBytes("\t" + "  -");
			outFileTXT.writeBytes("\t" + summaryIteration);
			outFileTXT.writeBytes("\t" + knownServicesIteration);
			outFileTXT.writeBytes("\t" + activeServicesIteration);
			outFileTXT.writeBytes("\t" + UbicationsIteration);
			outFileTXT.writeBytes("\r\n");

			// Every open method overwrites the shared initialPointerPosition with its own file's
			// length, so each seek must follow that same file's open to land at its end.
			this.openMasterCountFiles();

			masterCountFile.seek(initialPointerPosition);

			Hashtable mast = simulationLog.getNumMasters();
			Hashtable sec = simulationLog.getNumSeconds();
			int numservs = 0;

			System.out
					.println("Aaaaaa contar masters!!!  " + mast.keys().toString());
			Enumeration e = mast.keys();
			while (e.hasMoreElements()) {
				String a = (String) e.nextElement();
				System.out.println("Contando masters: " + a);
				// Only keys starting with "TDA" are tabulated; keys must be at least three
				// characters long, or substring throws.
				if (a.substring(0, 3).equals("TDA")) {
					System.out.println("Mirando TDA: " + a);
					// Each row holds the address, its masters and its seconds, tab-separated;
					// numservs sums only the masters.
					masterCountFile.writeBytes(a + "\t");
					if (mast.containsKey(a)) {
						masterCountFile.writeBytes(((Integer) mast.get(a))
								.intValue() + "\t");
						numservs += ((Integer) mast.get(a)).intValue();
					} else {
						masterCountFile.writeBytes("0\t");
					}
					if (sec.containsKey(a)) {
						masterCountFile.writeBytes(((Integer) sec.get(a))
								.intValue() + "\t");
					} else {
						masterCountFile.writeBytes("0\t");
					}

					masterCountFile.writeBytes("\n");

				}

			}
			// The total line comes after all TDA rows.
			masterCountFile.writeBytes("Total serveis\t" + numservs + "\n");
			this.openCountFilesTDA();
			countFileTDA.seek(initialPointerPosition);

			Hashtable count = simulationLog.getMsgCount();
			Enumeration e1 = count.keys();

			while (e1.hasMoreElements()) {
				String a = (String) e1.nextElement();
				// Each TDA row starts with its "Total" count; "Total" is then taken out of the
				// table so that only per-type counts remain.
				if (a.substring(0, 3).equals("TDA")) {
					Hashtable comp = (Hashtable) count.get(a);

					int sum = 0;

					int total = ((Integer) comp.get("Total")).intValue();

					countFileTDA
							.writeBytes(Integer.toString(total) + "\t");
					comp.remove("Total");
					// The 33 types from msgServices to msgServices+32 inclusive each get a count
					// and an integer percentage of the total; 7 of 40 messages gives 700/40 = 17.
					// Lookups use boxed Integer keys, and a total of 0 makes the division throw
					// ArithmeticException.
					for (int i = msgServices; i <= msgServices + 32; i++) {
						if (comp.containsKey(i)) {
							int val = ((Integer) comp.get(i)).intValue();
							sum += val;
							countFileTDA.writeBytes(val + "\t" + 100 * val
									/ total + "\t");
						} else {
							countFileTDA.writeBytes("0\t0\t");
						}
					}
					// The row ends with the sum over those types and its share of the total; 69
					// values in all, matching the header from openCountFilesTDA.
					countFileTDA.writeBytes(sum + "\t" + 100 * sum / total
							+ "\t");
					countFileTDA.writeBytes("\n");

				}

			}

			// i ara el mateix pero per les uas

			this.openCountFilesUA();
			countFileUA.seek(initialPointerPosition);

			count = simulationLog.getMsgCount();

			Enumeration e2 = count.keys();

			while (e2.hasMoreElements()) {
				String a = (String) e2.nextElement();
				// UA rows are built the same way from keys starting with "UA"; keys need at least
				// two characters.
				if (a.substring(0, 2).equals("UA")) {
					Hashtable comp = (Hashtable) count.get(a);

					int sum = 0;

					int total = ((Integer) comp.get("Total")).intValue();

					countFileUA.writeBytes(Integer.toString(total) + "\t");
					comp.remove("Total");
					for (int i = msgServices; i <= msgServices + 32; i++) {
						if (comp.containsKey(i)) {
							int val = ((Integer) comp.get(i)).intValue();
							sum += val;
							countFileUA.writeBytes(val + "\t" + 100 * val
									/ total + "\t");
						} else {
							countFileUA.writeBytes("0\t0\t");
						}
					}
					countFileUA.writeBytes(sum + "\t" + 100 * sum / total
							+ "\t");
					countFileUA.writeBytes("\n");
					// Each UA entry is taken out of the counts table after its row is written.
					count.remove(a);

				}

			}

			// i ara per les eas

			this.openCountFilesEA();
			countFileEA.seek(initialPointerPosition);

			count = simulationLog.getMsgCount();

			Enumeration e3 = count.keys();

			while (e3.hasMoreElements()) {
				String a = (String) e3.nextElement();
				// EA rows follow the same layout for keys starting with "EA".
				if (a.substring(0, 2).equals("EA")) {
					Hashtable comp = (Hashtable) count.get(a);

					int sum = 0;
					int total = ((Integer) comp.get("Total")).intValue();

					countFileEA.writeBytes(Integer.toString(total) + "\t");
					comp.remove("Total");
					for (int i = msgServices; i <= msgServices + 32; i++) {
						if (comp.containsKey(i)) {
							int val = ((Integer) comp.get(i)).intValue();
							sum += val;
							countFileEA.writeBytes(val + "\t" + 100 * val
									/ total + "\t");
						} else {
							countFileEA.writeBytes("0\t0\t");
						}
					}
					countFileEA.writeBytes(sum + "\t" + 100 * sum / total
							+ "\t");
					countFileEA.writeBytes("\n");

				}

			}

		} catch (IOException e) {
			Debug.say(logger, "", "Error writing results file");
		}
	}

	/**
	 * Writing results to dump file
	 * 
	 * It is called when consistency is not achieved before the end of the
	 * ending phase
	 * 
	 * PRE out: outFileDumpTXT POST out: outFileDumpTXT
	 */

	public void dumpNoConsistencyResult() {
		// The dump name is resultSimulationFileName plus "Dump.txt"; a failed open is only logged.
		try {
			outFileDumpTXT = new RandomAccessFile(resultSimulationFileName
					+ "Dump.txt", "rw");
		} catch (IOException e) {
			Debug.say(logger,"Error: dump file from\r\n" + address
					+ "couldn't be opened\n","");
		}

		try {
			// posicionem al final del fitxer
			initialDumpPointerPosition = outFileDumpTXT.length();
		} catch (IOException e) {
			Debug.say(logger,"","Error geting File Pointer Position");
		}

		try {
			// Writing starts at the old length, so each dump is appended after earlier ones.
			outFileDumpTXT.seek(initialDumpPointerPosition);

			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT
					.writeBytes("====================================================================\r\n");
			outFileDumpTXT
					.writeBytes("========== Due to an inconsistency STARTS EXECUTION DUMP: ==========\r\n");
			outFileDumpTXT
					.writeBytes("====================================================================\r\n");
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT.writeBytes("isConsistent: " + isConsistent);
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT.writeBytes("iteration: " + consistentIteration);
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT.writeBytes("connectedAgentsIteration: "
					+ connectedAgentsIteration);
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT.writeBytes("infoGAPAsIteration: "
					+ infoGAPAsIteration);
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT.writeBytes("objectsSummaryIteration: "
					+ objectsSummaryIteration);
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT
					.writeBytes("eventsLogIteration: " + eventsLogIteration);
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT.writeBytes("summaryIteration: " + summaryIteration);
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT.writeBytes("\r\n");
			// The log's own toString forms the body; the three service counters come after the
			// closing banner.
			outFileDumpTXT.writeBytes("simulationLog:"
					+ simulationLog.toString());
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT
					.writeBytes("--------------------------------------------\r\n");
			outFileDumpTXT
					.writeBytes("---------- END of EXECUTION DUMP: ----------\r\n");
			outFileDumpTXT
					.writeBytes("--------------------------------------------\r\n");

			outFileDumpTXT.writeBytes("knownServicesIteration: "
					+ knownServicesIteration);
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT.writeBytes("activeServicesIteration: "
					+ activeServicesIteration);
			outFileDumpTXT.writeBytes("\r\n");
			outFileDumpTXT.writeBytes("ubicationsIteration: "
					+ UbicationsIteration);
			outFileDumpTXT.writeBytes("\r\n");
		} catch (IOException e) {
			Debug.say(logger,"", "Error writing results file");
		}

	}

	/**
	 * Sets the replication factor that writeEndingResults passes to the consistency checks.
	 */
	public synchronized void setReplicationFactor(int replicationFactor_) {
		replicationFactor = replicationFactor_;
	}

	/**
	 * The value is a prefix: "Log.txt" and "Dump.txt" are appended to it, so "out/run1_" gives
	 * "out/run1_Log.txt"; the count and master files still use prefix.
	 */
	public synchronized void setResultSimulationFileName(
			String resultSimulationFileName_) {
		resultSimulationFileName = resultSimulationFileName_;
	}

	// set methods

	private void setNewIteration(ScheduledFuture future) {
		newIteration = future;
	}

	private void setServiceNewIteration(ServiceNewIteration iteration) {
		serviceNewIteration = iteration;
	}

	/**
	 * Returns this same instance.
	 */
	public SA getSA() {
		return this;
	}

	// get methods
	public synchronized SimulationLog getSimulationLog() {
		return simulationLog;
	}

	/**
	 * address is set only through setAddress and also appears in the file-open error messages.
	 */
	@Override
	public synchronized String getAddress() {
		return address;
	}

	@Override
	public synchronized void setAddress(String address) {
		this.address = address;
	}

	public synchronized void setSimulationLog(SimulationLog simulationLog) {
		this.simulationLog = simulationLog;
	}

	public ServiceNewIteration getServiceNewIteration() {
		return serviceNewIteration;
	}
	
	/**
	 * Opens "./msgCountLog.txt" with the default prefix and writes a nine-column header if the
	 * file is empty, leaving initialPointerPosition after the header.
	 */
	public void openCountFiles(){
		try {
			countFileTXT = new RandomAccessFile(prefix
					+ "/msgCount"+"Log.txt", "rw");
		} catch (IOException e) {
			Debug.say("SA", "Error: output files from\r\n" + address
					+ "couldn't be opened\n");
			e.printStackTrace();
		}
		
		try {
			// posicionem al final del fitxer
			initialPointerPosition = countFileTXT.length();
			
			if (initialPointerPosition == 0) {
				/** fill file with out header */
					countFileTXT
								.writeBytes("\tisCons\titerat\tConnAgn\tinfGAPA\tobjSumm\tevLog\tsumm\tkServs\taServs"
										+ "\r\n");

					initialPointerPosition = countFileTXT.length();
			}

		} catch (IOException e) {
			System.out.println("Error geting File Pointers Position");
		}
	}
	
	/**
	 * The switch is on the constant 1, so this always returns "DHT", which is embedded in the
	 * count and master file names.
	 */
	public String name(){
		switch (1) {
		case 0:
			return "CSMACD";
		case 1:
			return "DHT";
		default:
			return null;
		}
	}
	
	/**
	 * Opens the UA count file, "./msgCountUA-DHT-Log.txt" by default; for an empty file the header
	 * is "total", a "tipus" and "%" pair for each of the 33 types, and "total serveis" with "%".
	 * initialPointerPosition ends at the file's end.
	 */
	public void openCountFilesUA(){
		try {
			countFileUA = new RandomAccessFile(prefix
					+ "/msgCountUA-"+name()+"-Log.txt", "rw");
		} catch (IOException e) {
			Debug.say("SA", "Error: output files from\r\n" + address
					+ "couldn't be opened\n");
			e.printStackTrace();
		}
		
		try {
			// posicionem al final del fitxer
			initialPointerPosition = countFileUA.length();
			
			if (initialPointerPosition == 0) {
				/** fill file with out header */
					countFileUA
								.writeBytes("total");
					for(int i=msgServices;i<=msgServices+32;i++){
						countFileUA.writeBytes("\t"+"tipus "+i+"\t"+"%");
					}
					countFileUA
					.writeBytes("\t"+"total serveis"+"\t"+"%");
					countFileUA
					.writeBytes("\n");

					initialPointerPosition = countFileUA.length();
			}

		} catch (IOException e) {
			System.out.println("Error geting File Pointers Position");
		}
	}
	/**
	 * Same as openCountFilesUA, for the TDA count file.
	 */
	public void openCountFilesTDA(){
		try {
			countFileTDA = new RandomAccessFile(prefix
					+ "/msgCountTDA-"+name()+"-Log.txt", "rw");
		} catch (IOException e) {
			Debug.say("SA", "Error: output files from\r\n" + address
					+ "couldn't be opened\n");
			e.printStackTrace();
		}
		
		try {
			// posicionem al final del fitxer
			initialPointerPosition = countFileTDA.length();
			
			if (initialPointerPosition == 0) {
				/** fill file with out header */
					countFileTDA
								.writeBytes("total");
					for(int i=msgServices;i<=msgServices+32;i++){
						countFileTDA.writeBytes("\t"+"tipus "+i+"\t"+"%");
					}
					countFileTDA
					.writeBytes("\t"+"total serveis"+"\t"+"%");
					countFileTDA
					.writeBytes("\n");

					initialPointerPosition = countFileTDA.length();
			}

		} catch (IOException e) {
			System.out.println("Error geting File Pointers Position");
		}
	}
	/**
	 * Same as openCountFilesUA, for the EA count file.
	 */
	public void openCountFilesEA(){
		try {
			countFileEA = new RandomAccessFile(prefix
					+ "/msgCountEA-"+name()+"-Log.txt", "rw");
		} catch (IOException e) {
			Debug.say("SA", "Error: output files from\r\n" + address
					+ "couldn't be opened\n");
			e.printStackTrace();
		}
		
		try {
			// posicionem al final del fitxer
			initialPointerPosition = countFileEA.length();
			
			if (initialPointerPosition == 0) {
				/** fill file with out header */
					countFileEA
								.writeBytes("total");
					for(int i=msgServices;i<=msgServices+32;i++){
						countFileEA.writeBytes("\t"+"tipus "+i+"\t"+"%");
					}
					countFileEA
					.writeBytes("\t"+"total serveis"+"\t"+"%");
					countFileEA
					.writeBytes("\n");

					initialPointerPosition = countFileEA.length();
			}

		} catch (IOException e) {
			System.out.println("Error geting File Pointers Position");
		}
	}
	/**
	 * Opens the master-count file and sets initialPointerPosition to its length; no header is
	 * written.
	 */
	public void openMasterCountFiles(){
		try {
			masterCountFile = new RandomAccessFile(prefix
					+ "/masterCount-"+name()+"-Log.txt", "rw");
		} catch (IOException e) {
			Debug.say("SA", "Error: output files from\r\n" + address
					+ "couldn't be opened\n");
			e.printStackTrace();
		}
		
		try {
			// posicionem al final del fitxer
			initialPointerPosition = masterCountFile.length();
			

		} catch (IOException e) {
			System.out.println("Error geting File Pointers Position");
		}
	}
}
