/*
 * Holds the shared numeric codes, names, periods, ports, table names and tuning values that other
 * classes read as constant.X. Codes fall into separate numeric ranges: protocol messages 0 to 48
 * with a matching name table, execution messages from 1000, service messages from 2000, event
 * codes from 100 and 200, and small zero-based sets for agent kinds, timers and states. Several
 * arrays line up with a code set by position, so adding a code means extending the matching array
 * in the same order. Fields that are not final can be reassigned at runtime by any class.
 */
package PelveTra.core.util;

import java.io.Serializable;

/**
 * Implements Serializable although every field is static, and Java never writes static fields into
 * a serialized instance, so a serialized instance carries no values.
 */
public class constant implements Serializable{
	
	/**
	 * Read once from the JVM's file.separator property when the class loads, for example "/" on
	 * Linux and "\" on Windows; because it is not final, a later assignment changes it for every
	 * reader.
	 */
	public static String FS=java.lang.System.getProperty("file.separator");
	/**
	 * Starts as null and stays null until some code assigns it, so readers must handle null.
	 */
	public static String LC_HOME=null;

	//general purpose constants
	public static final int INFOOBJECT = 0;    //for getInfoObjectResource
	public static final int INFOMEMBER = 1;   //for getMemberResource
	public static final int INFOGROUP = 2;	  //for getGroupResource
	public static final int GETDOCUMENT= 3;  //for getDocumentResource

	public static final String REMOVEDOBJECTSTABLE = "removedobjects";



	public static final int MAX_SEMAPHORE = 12;

	/**
	 * Operation codes 0 to 7. They reuse the small numbers of the INFO codes above, so a value
	 * alone does not show which of the two sets it came from.
	 */
	public static final int LOGIN       = 0;
	public static final int DOGETOBJECT = 1;
	public static final int NEWGROUP    = 2;
	public static final int DOGETINFOOBJECT = 3;
	public static final int GETINFOMEMBER  = 4;
	public static final int DOPUTOBJECT = 5;
	public static final int EVENTSRELATEDTO = 6;
	public static final int GETINFOGROUP = 7;

	public static final String connectedAgentsFilename = "ConnectedAgents.txt";

	public static final int MAX_SIMULTANIOUS_MSG = 250;
	/**
	 * Message codes 0 to 48 run without gaps, so each code is also the index of its name in
	 * msgType; a new code here needs its name appended to msgType at the same position.
	 */
	public static final int msgEventsInvokeConsistencyRequest = 0;
	public static final int msgEventsAcceptConsistencyRequest = 1;
	public static final int msgNewEvent = 2;
	public static final int msgEventAck = 3;
	public static final int msgEventsInvokeSynchronizationRequest = 4;
	public static final int msgEventsAcceptSynchronizationRequest = 5;
	public static final int msgInvokePresenceConsistencyRequest = 6;
	public static final int msgAcceptPresenceConsistencyRequest = 7;
	public static final int msgPresenceNewConnectedAgent = 8;
	public static final int msgPresenceAgentDisconnected = 9;
	public static final int msgPresenceAgentAlive = 10;
	public static final int msgPresenceAreYouAlive = 11;
	public static final int msgNewObject = 12;
	public static final int msgObjectAck = 13;
	public static final int msgReplicationNewReplica = 14;
	public static final int msgReplicationAck = 15;
	public static final int msgAuthenticationOfParticipant  = 16;
	public static final int msgAcceptAuthenticationOfParticipant  = 17;
	public static final int msgPartitionsInvokeConsistencyRequest = 18;
	public static final int msgPartitionsAcceptConsistencyRequest = 19;
	public static final int msgPartitionsInvokeSynchronizationRequest = 20;
	public static final int msgPartitionsAcceptSynchronizationRequest = 21;
	public static final int msgToSimulationAgent = 22;
	public static final int msgGetObject = 23;
	public static final int msgGetObjectAck = 24;
	public static final int msgNewGroup  = 25;
	public static final int msgNewGroupAck  = 26;
	public static final int msgModifyGroup  = 27;
	public static final int msgInfoGroup = 28;
	public static final int msgInfoGroupAck = 29;
	public static final int msgGetInfoObject = 30;
	public static final int msgGetInfoObjectAck = 31;
	public static final int msgModifyInfoObject = 32;
	public static final int msgGetDocument = 33;
	public static final int msgNewMember = 34;
	public static final int msgModifyInfoMember= 35;
	public static final int msgGetInfoMember = 36;
	public static final int msgGetInfoMemberAck = 37;
	public static final int msgInstantMsg  = 38;
	public static final int msgSynchronizeConnectedMembers  = 39;
	public static final int msgSynchronizeConnectedMembersAck  = 40;
	public static final int msgMembersAndGroupsInvokeConsistencyRequest = 41;
	public static final int msgMembersAndGroupsAcceptConsistencyRequest = 42;
	public static final int msgToSAConnectedAgents = 43;
	public static final int msgSimulationInformationRequest = 44;
	public static final int msgToSADisconnectOrFailure = 45;
	public static final int msgDeleteObject= 46;
	public static final int msgGetDocumentAck = 47;
	public static final int msgNewIteration = 48;
	
	public static final int InitialSimulationAgents = 5;
	
	public static final long ITERATION_STEP = 1;
	
	/**
	 * Base of the execution message range. Each code below is this base plus an offset, for
	 * example msgSubmitTask = 1000 + 1 = 1001 and msgPutEAInfo = 1000 + 19 = 1019. The range stays
	 * apart from the 0 to 48 codes and from the 2000 service range while offsets stay under 1000.
	 */
	public static final int msgExecution 					= 1000;
	public static final int msgSubmitTask 					= msgExecution+1;
	public static final int msgNewTask 						= msgExecution+2;
	public static final int msgInitTask						= msgExecution+3;
	public static final int msgRequestTask 					= msgExecution+4;
	public static final int msgExceptionTask 				= msgExecution+5;
	public static final int msgGetEAInfo 					= msgExecution+6;
	public static final int msgTaskAssigned					= msgExecution+7;
	public static final int msgAckRequest 					= msgExecution+8;
	public static final int msgStopTask 					= msgExecution+9;
	public static final int msgResponseRequest 				= msgExecution+10;
	public static final int msgGetTaskState 				= msgExecution+11;
	public static final int msgStoppedTask 					= msgExecution+12;
	public static final int msgTaskState 					= msgExecution+14;
	public static final int msgFinishedTask 				= msgExecution+15;
	public static final int msgGetTasksInfo 				= msgExecution+16;
	public static final int msgPutTasksInfo 				= msgExecution+17;
	public static final int msgDemandTask 					= msgExecution+18;
	public static final int msgPutEAInfo 					= msgExecution+19;

	
	/**
	 * Names indexed by message code: msgType[msgNewEvent] is msgType[2], "msgNewEvent". Only codes
	 * 0 to 48 have an entry, so indexing with a 1000- or 2000-range code throws
	 * ArrayIndexOutOfBoundsException. The final keyword fixes only the array reference, so its
	 * elements can still be overwritten.
	 */
	public static final String[] msgType = {"msgEventsInvokeConsistencyRequest",
		"msgEventsAcceptConsistencyRequest",
		"msgNewEvent",
		"msgEventAck",
		"msgEventsInvokeSynchronizationRequest",
		"msgEventsAcceptSynchronizationRequest",
		"msgInvokePresenceConsistencyRequest",
		"msgAcceptPresenceConsistencyRequest",
		"msgPresenceNewConnectedAgent",
		"msgPresenceAgentDisconnected",
		"msgPresenceAgentAlive",
		"msgPresenceAreYouAlive",
		"msgNewObject",
		"msgObjectAck",
		"msgReplicationNewReplica",
		"msgReplicationAck",
		"msgAuthenticationOfParticipant ",
		"msgAcceptAuthenticationOfParticipant ",
		"msgPartitionsInvokeConsistencyRequest",
		"msgPartitionsAcceptConsistencyRequest",
		"msgPartitionsInvokeSynchronizationRequest",
		"msgPartitionsAcceptSynchronizationRequest",
		"msgToSimulationAgent",
		"msgGetObject",
		"msgGetObjectAck",
		"msgNewGroup ",
		"msgNewGroupAck ",
		"msgModifyGroup ",
		"msgInfoGroup",
		"msgInfoGroupAck",
		"msgGetInfoObject",
		"msgGetInfoObjectAck",
		"msgModifyInfoObject",
		"msgGetDocument",
		"msgNewMember",
		"msgModifyInfoMember",
		"msgGetInfoMember",
		"msgGetInfoMemberAck",
		"msgInstantMsg ",
		"msgSynchronizeConnectedMembers",
		"msgSynchronizeConnectedMembersAck",
		"msgMembersAndGroupsInvokeConsistencyRequest",
		"msgMembersAndGroupsAcceptConsistencyRequest",
		"msgToSAConnectedAgents",
		"msgSimulationInformationRequest",
		"msgToSADisconnectOrFailure",
		"msgDeleteObject",
		"msgGetDocumentAck",
		"msgNewIteration"
	};


	/**
	 * Agent kind codes 0 to 5 are also indexes into kindOfComponent, whose names follow the same
	 * order, and kindsOfAgent holds their count.
	 */
	public static final int kindOfAgentUA = 0; //user Agent or IA Interface Agent
	public static final int kindOfAgentRA = 1; //member Agent
	public static final int kindOfAgentGAPA = 2; //processor agent quem faz amostragem e acesso ao conteúdo
	public static final int kindOfAgentSimulationAgent = 3; //agent simulation
	public static final int kindOfAgentTDA = 4; //Task Distribution Agent
	public static final int kindOfAgentEA = 5; //Executor Agent

	/**
	 * Resolver kinds 0 to 2, with NO_RESOLVER taking the next value, 3.
	 */
	public static final int RESOLVER_OBJECT_PELVETRA_MODIFY         = 0; //resolver object PelveTra object kind MODIFY
	public static final int RESOLVER_OBJECT_PELVETRA_INFOOBJECT = 1; //resolver object PelveTra object kind INFOOBJECT
	public static final int RESOLVER_OBJECT_PELVETRA                        = 2; //resolver object PelveTra 
        public static final int NO_RESOLVER = 3;

	/**
	 * Equals the number of kindOfAgent codes (0 to 5) and the length of kindOfComponent, so it can
	 * size per-kind arrays; it has to grow with both of them.
	 */
	public static final int kindsOfAgent = 6;

	/**
	 * Not final, so code can change it at runtime. Unlike the final primitives, which the compiler
	 * copies into the classes that use them, it is read from this class on every access.
	 */
	public static int lastIteration = 25;

	public static int NUMBER_OF_ACTIVITY_PHASE_ITERATIONS = 500;

/**
 * Periods and timeouts stored as long counts; their unit is set by the code that schedules with
 * them, not here. They are compile-time constants, so their values are copied into the classes
 * that use them, and changing one needs those classes recompiled.
 */
public static final long presenceConsistencyPeriodicity  = 30;
	public static final long eventsConsistencyPeriodicity    = 60;
	public static final long eventsSynchronizationPeriodicity     = 60;
	public static final long objectsReplicationCheckingPeriodicity = 30;
	public static final long secondsRemainingBeforeDecideAgentIsDisconnected = 12;
	public static final long timeRemainingBeforeEventIsResend                    = 60;
	public static final long timeRemainingBeforeObjectIsResend                   = 60;
	/**
	 * Holds the same 120 as timeBeforeSendingAgentAliveMsgInitialValue, but the two are separate
	 * constants, so changing one leaves the other as it is.
	 */
	public static final long timeBeforeSendingAgentAliveMsg     = 120;
	public static final long partitionsConsistencyPeriodicity    = 180;
	public static final long partitionsSynchronizationPeriodicity     = 300;
	public static final long partitionsCheckingPeriodicity       = 180;
	public static final long timeBeforeRetryConnection           = 30;
	public static final long purgeSessionPeriodicity             = 300;
	public static final long membersAndGroupsConsistencyPeriodicity = 30;
	public static final long GCPeriodicity = 300;
	public static final long removeObjectsPeriodicity = 200;
	public static final long timeBeforeSendingAgentAliveMsgInitialValue = 120;
	public static final long activityGenerationPeriodicity = 10;


	public static final int replicationFactor = 3;

        public static final double  baseLogPresenceConsistencySession = 3.0;

        /**
         * Component names in kindOfAgent order, so kindOfComponent[kindOfAgentTDA] is
         * kindOfComponent[4], "TDA".
         */
        public static final String[]  kindOfComponent = {"UA","RA","GAPA","SimulationAgent","TDA","EA"};

	
	/**
	 * Holds the same text as ROOT_ROLE, so code that compares roles with equals treats the default
	 * role as the root role.
	 */
	public static final String DEFAULT_ROLE="ROOT";

	public static final String USER_ROLE="USER";

	public static final String ROOT_ROLE="ROOT";

	/**
	 * Timer slot ids 0 to 17 with no gaps, and MAX_TIMERS is 18, one past the last id, so an array
	 * of length MAX_TIMERS gives each id its own slot; a new timer id needs MAX_TIMERS raised with
	 * it.
	 */
	public static final int TIMER = 0;
	public static final int PRESENCE_CONSISTENCY_SESSION = 1;
	public static final int EVENTS_CONSISTENCY_SESSION = 2;
	public static final int EVENTS_SYNCHRONIZATION_SESSION = 3;
	public static final int OBJECTS_REPLICATION_CHECKING = 4;
	public static final int PARTITIONS_CONSISTENCY_SESSION = 5;
	public static final int PARTITIONS_SYNCHRONIZATION_SESSION = 6;
	public static final int PARTITIONS_CHECKING = 7;
	public static final int TEMPORITZADOR_ACABAMENT = 8;
	public static final int DISCONNECTIONorFAILURE = 9;
        public static final int CONNECTING = 10;
        public static final int MEMBERSANDGROUPS_CONSISTENCY_SESSION = 11;
	public static final int ACTIVITY_GENERATION = 12;
	public static final int RECONNECTION_TIME = 13;
	public static final int ITERATIONS = 14;
	public static final int TERMINATEACTIVITY = 15;
	public static final int GC_SESSION = 16;
	public static final int REMOVE_OBJECTS_SESSION = 17;
	public static final int MAX_TIMERS = 18;

        /**
         * Not final and starts equal to SimulationAgentPort (5555); they are independent fields,
         * so assigning a new value here leaves SimulationAgentPort at 5555.
         */
        public static int listenPortSA = 5555;



	/**
	 * Step values for the six agent kinds, all set to 1.
	 */
	public static final int UA_STEP = 1;
	public static final int RA_STEP = 1;
	public static final int GAPA_STEP = 1;
	public static final int SA_STEP = 1;
	public static final int TDA_STEP = 1;
        public static final int EA_STEP  = 1;
 
	/**
	 * ACABAMENT and DISCONNECTEDorFAILURE share the value 1, so once stored in an int they cannot
	 * be told apart; NORMAL through ENDING form their own 0 to 3 set.
	 */
	public static final int ACABAMENT = 1;
	public static final int NORMAL = 0;
	public static final int DISCONNECTEDorFAILURE= 1;
	public static final int FAILED = 2;
	public static final int ENDING = 3;

	/**
	 * Event class codes 0 and 1 index classesOfEvents, so classesOfEvents[informative] is
	 * "Informative".
	 */
	public static final int modifyState = 0;
	public static final int informative = 1;
        public static final String classesOfEvents[] = {
                "Modify State",
                "Informative"};


	//state-modifing event classes
	public static final int eventNewObject = 100;
	/**
	 * State-modifying event codes are 100 plus an offset but are not declared in offset order:
	 * eventNewObject is 100, eventNewReplica 101, eventDeleteObject 102, eventDeleteReplica 103,
	 * eventNewGroup 104 and eventNewMember 105.
	 */
	public static final int eventNewGroup = 100 + 4;
	public static final int eventNewReplica = 100 + 1;
	public static final int eventDeleteObject = 100 + 2;
	public static final int eventDeleteReplica = 100 + 3;
	public static final int eventNewMember = 100 + 5;

	/**
	 * Names for codes 100 to 103 in offset order, so the name of a code c is
	 * typesOfModifyStateEvents[c - 100]; eventNewGroup (104) and eventNewMember (105) fall past
	 * its four entries.
	 */
	public static final String typesOfModifyStateEvents[] = {
		"EventNewObject",
		"EventNewReplica",
		"EventDeleteObject",
		"EventDeleteReplica"
	};
	
	//informative class of events 
	public static final int eventRead = 200;
	/**
	 * Informative codes continue from eventRead at 200 through eventApplication at 203.
	 */
	public static final int eventNewConnectedMember = 200 + 1;
        public static final int eventMemberDisconnected = 200 + 2; //this event class is supposed to be used just for the SA
	public static final int eventApplication = 200 + 3;
	
	/**
	 * Names for codes 200 to 203 in order, looked up as typesOfInformativeEvents[c - 200]; for
	 * example eventApplication, 203, maps to index 3, "eventApplication".
	 */
	public static final String typesOfInformativeEvents[] = {
		"eventRead",
		"eventNewConnectedMember",
		"eventMemberDisconnected",
		"eventApplication"
	};

	public static final double sendProbabilityError = 0.00;
	public static final double receiveProbabilityError = 0.00;
	
	
	/**
	 * Each probability array has three entries, the same count as numberOfUserActivityLevels. The
	 * values use E notation, so 5E-4 is 0.0005, 15E-4 is 0.0015 and 75E-5 is 0.00075.
	 */
	public static final double mobilityProbability[] = {5E-4,5E-4,5E-4};
	public static final double disconnectionProbability[] = {8E-3,15E-4,15E-4};
	public static final double failureProbability[] = {5E-3,6E-4,6E-4};
	public static final double inactivityProbability[] = {75E-5,0,0};

	/**
	 * Each row holds two long values with the first no larger than the second, for example 60 and
	 * 360. There are three rows, as many as the probability arrays above have entries.
	 */
	public static final long disconnectionTimeRange[][] = {
                {60,360},  //controlar si aquest any creix massa el normal
                        {18,90},
                        {18,90} };

	public static final long failureTimeRange[][] = {
                {18,20},  //controlar si aquest any creix massa el normal
                        {12, 36},
                        {12,36} };

	public static final long inactivityTimeRange[][] = {
                {10,20},  //controlar si aquest any creix massa el normal
                        {0,0},
                        {0,0} };

	
	/**
	 * Count of the three parallel level arrays below. eventsActivityLevel, objectsActivityLevel
	 * and userActivityLevel each hold one entry per level in the same order, so index 1 gives 0.5,
	 * 0.25 and "PARTICIPANT".
	 */
	public static final int numberOfUserActivityLevels = 3;
	public static final double eventsActivityLevel[] = {0.05,0.5,1.0};
	public static final double objectsActivityLevel[] = {0.001,0.25,0.5};
        public static final String[] userActivityLevel={
      				"OBSERVER",
                                "PARTICIPANT",
                                "ACTIVE"       
                        };


	public static final int BYTES_TO_BE_READ=10000;
        public static final int OBJECT_RESOLVER_PORT = 6000;
        public static final int OBJECT_RECEIVER_PORT = 4000;
        public static final int OBJECT_SENDER_PORT = 8400;

	/**
	 * Not final, unlike debugFilename below, so this file name can be replaced at runtime.
	 */
	public static  String TEST_FILENAME = "test.txt";
	public static final String debugFilename = "DebugLog.txt";
    
	/**
	 * TYPE_EVENTS_LOG, TYPE_OBJECTS_LOG and TYPE_INFOGAPAS hold the same text as tableEventsLog,
	 * tableObjectsLog and tableInfoGAPAs further down. They are separate fields, so they stay
	 * equal only while none of the table fields is reassigned.
	 */
	public static final String TYPE_EVENTS_LOG       = "eventslog";
	public static final String TYPE_INFOGAPAS        = "infogapas";
	public static final String TYPE_OBJECTS_LOG      = "objectslog";
        public static final String TYPE_G_SUMMARY        = "groupsummary";
	public static final String TYPE_M_SUMMARY        = "membersummary";
	public static final String TYPE_T_SUMMARY        = "timestampsummary";
	public static final String TYPE_TA_SUMMARY       = "timestampacksummary";
	public static final String TYPE_O_SUMMARY        = "objectlacollasummary";
        public static final String TYPE_INFO_OBJECT      = "InfoObject";
        public static final String TYPE_P_SUMMARY        = "purgesummary";

        /**
         * TOMBSTONE (1) and ACTIVE (0) are not final, so their values are read from this class at
         * runtime rather than copied into callers.
         */
        public static int TOMBSTONE=1;
        public static int ACTIVE=0;

	public static String type_SEQNUM_MEMBER="seqNumMember";
        public static String type_SEQNUM_OBJECT="seqNumObject";
        public static String type_SEQNUM_GROUP="seqNumGroup";
        public static String type_SEQNUM_INFOAGENT="seqNumInfoAgent";
        public static String type_SEQNUM="seqNum";
        public static String type_SEQNUM_MEMBER_INFOMEMBER="seqNumInfoMember";
	
	/**
	 * Table names kept in non-final static fields, so any class can point later lookups at another
	 * table name by assigning one.
	 */
	public static String tableMembersOfGroup   = "membersofgroup";
	public static String tableGroups           = "groups";
	public static String tableEventsLog        = "eventslog";
	public static String tableObjectsLog       = "objectslog";
	public static String tableInfoGAPAs        = "infogapas";
        public static String tableEventsLogREF    = "eventslogref";
	public static String tableObjectsLogREF   = "objectslogref";
	public static String tableInfoGAPAsREF            = "infogapasref";
	public static String tableMembers          = "membersref";
	public static String tableSeqNum           = "seqnumber";
	
	public static int TYPE_INFOOBJECT = 0;
	public static int TYPE_DATAOBJECT = 1;

	public static final int RMIPort = 11099;

        public static final String DEFAULT_APSAPI_LOCATION = "/ApplicationsSideApi";
        public static final String DEFAULT_API_LOCATION = "/Api";

	public static final int THREADPOOL = 15;

	/**
	 * A separate field from the non-final NUMBER_OF_ACTIVITY_PHASE_ITERATIONS, which holds 500;
	 * nothing in this class links the two values.
	 */
	public static final int numberOfItertionsActivityPhase = 100;
        public static final int numberOfItertionsEndingPhase = 10;


        public static final int SimulationAgentPort = 5555;

	/**
	 * Base of the service message range at 2000, with codes up to msgUbicationsByNameResponse =
	 * 2000 + 38 = 2038. No name table covers this range.
	 */
	public final static int msgServices = 2000;
        public final static int msgNewEnvironment = msgServices + 1;
	public final static int msgNewService = msgServices + 2;
	public final static int msgNewServiceAck = msgServices + 3;
	public final static int msgNewServiceWithDissemination = msgServices + 4;
	public final static int msgModifyService = msgServices + 5;
	public final static int msgDeleteService = msgServices + 6;
	public final static int msgServiceActivation = msgServices + 7;
	public final static int msgStopService = msgServices + 8;
	public final static int msgProposeTask = msgServices + 9;
        public final static int msgAssignTask = msgServices + 10;
        public final static int msgResponseTaskProposal = msgServices + 11;
	public final static int msgTaskAssignedAck = msgServices + 12;
	public final static int msgMasterProclamation = msgServices + 13;
        public final static int msgServiceSynchronizationRequest = msgServices + 14;
        public final static int msgServiceSynchronizationResponse = msgServices + 15;
        public final static int msgServiceConsistencySession = msgServices + 16;
        public final static int msgServiceStateTransferRequest = msgServices + 17;
        public final static int msgServiceStateTransferResponse = msgServices + 18;
        public final static int msgMasterInfo = msgServices + 19;
	public final static int msgAskLocation = msgServices + 20;
	public final static int msgSendLocation = msgServices + 21;
        public final static int msgEnvironmentDisconnected = msgServices + 22;
        public final static int msgEnvironmentSynchronizationRequest = msgServices + 23;
        public final static int msgEnvironmentSynchronizationResponse = msgServices + 24;
	public final static int msgProposeService = msgServices + 25;
        public final static int msgAssignService = msgServices + 26;
        public final static int msgResponseServiceProposal = msgServices + 27;
	public final static int msgServiceAssignedAck = msgServices + 28;
	public final static int msgServiceReplicaStopped = msgServices + 29;
	public final static int msgKeepServiceReplicaAlive = msgServices + 30;
	public final static int msgServiceDeactivation = msgServices + 31;
        public final static int msgMasterNegotiation = msgServices + 32;
        public final static int msgServiceActivationImpossible = msgServices + 33; 
        public final static int msgServiceStartedAck = msgServices + 34;
	public final static int msgAskUbication = msgServices + 35;
        public final static int msgUbicationsResponse = msgServices + 36;
	public final static int msgUbicationsByName = msgServices + 37;
	public final static int msgUbicationsByNameResponse = msgServices + 38;

	public final static int CSMACD = 0;
        public final static int DHT = 1;

	public final static int DefaultNegotiator = 1;
        public final static int stopped = 0;
        public final static int active = 1;

	public static final long ServiceConsistencyPeriodicity = 3;
	public static final long ServiceSynchronizationPeriodicity = 2;
	public static final long ServiceSecondariesCheck = 5;
	public static final long stateCheckingPeriodicity = 3;
	public static final long EnvironmentsSynchronizationPeriodicity = 4; //after doing the sub-environment consistency request

        public static final int MAX_EPOCH_DELAY = 2;

        /**
         * Four distinct codes 0 to 3 for the outcome of a comparison, with CONCURRENT as a fourth
         * outcome beside LESSER, GREATER and EQUAL.
         */
        public static final int LESSER = 0;
        public static final int GREATER = 1;
        public static final int EQUAL = 2;
        public static final int CONCURRENT = 3;

	/**
	 * A sparse code set: CREATEENVIRONMENT 0, CREATESERVICE 8, STARTSERVICE 9, STOPSERVICE 10 and
	 * GETUBICATIONS 11. Values from 8 up do not overlap LOGIN to GETINFOGROUP (0 to 7), but
	 * CREATEENVIRONMENT shares 0 with LOGIN.
	 */
	public static final int CREATESERVICE = 8;
	public static final int STARTSERVICE = 9;
	public static final int CREATEENVIRONMENT = 0;
        public static final int STOPSERVICE = 10;

	public static final int GETUBICATIONS = 11;

	public static final int environmentTTL = 3;
	/**
	 * Defined from environmentTTL, so both are 3 and both change together when environmentTTL is
	 * edited and recompiled.
	 */
	public static final int serviceTTL = environmentTTL;

	public static final String DEFAULT_EAAPI_LOCATION = "/EAApi";
	public static final String DEFAULT_ENVIRONMENT_LOCATION = "/EnvironmentsSideApi";

	public static final double serviceCreationProbability = 0.0;
	public static final double serviceActivationProbability = 0.0;
	public static final double serviceDeactivationProbability = 0.0;

	public final static long waitingCSMACD = 5;
	public final static long randomIntervalCSMACD = 20;

	public static String iterationcountfile = "iterations.txt";
	public static String endingfile = "itFinallyEnded.txt";

	/**
	 * NOT_EXISTS/ALREADY_ACTIVE and CONFIRMED/UNCONFIRMED/ERROR are two separate non-final code
	 * sets, each starting at 0.
	 */
	public static int NOT_EXISTS = 0;
	public static int ALREADY_ACTIVE = 1;

        public static int CONFIRMED = 0;
	public static int UNCONFIRMED = 1;
	public static int ERROR = 2;

}
