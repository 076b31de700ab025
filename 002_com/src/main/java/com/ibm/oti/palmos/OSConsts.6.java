package com.ibm.oti.palmos;

/**
 * Every field of an interface is implicitly public, static and final, and these are compile-time
 * constants, so javac copies their values into each class that reads them. A changed value here
 * does not reach an already compiled user until that class is rebuilt.
 */
public interface OSConsts{

	static final int memDebugModeRecordMinDynHeapFree = 0x0040;
	/**
	 * Each error family here keeps its own high byte: mem 0x01xx, ser 0x03xx, pen 0x0Bxx, mdm
	 * 0x11xx, net 0x12xx and om 0x25xx. The family of a code is therefore code >> 8. For example,
	 * 4626 = 0x1212 and 4626 >> 8 = 0x12, the net family. Here 257 = 0x0101.
	 */
	static final int memErrChunkLocked = 257;
	static final int memErrNotEnoughSpace = 258;
	static final int memErrInvalidParam = 259;
	static final int memErrChunkNotLocked = 260;
	static final int memErrCardNotPresent = 261;
	static final int memErrNoCardHeader = 262;
	static final int memErrInvalidStoreHeader = 263;
	static final int memErrRAMOnlyCard = 264;
	static final int memErrWriteProtect = 265;
	static final int memErrNoRAMOnCard = 266;
	static final int memErrNoStore = 267;
	static final int memErrROMOnlyCard = 268;
	static final int mdmMaxStringSize = 40;
	static final int mdmCmdBufSize = 81;
	static final int mdmRespBufSize = 81;
	static final int mdmCmdSize = 8;
	// Command response timeout and DT response wait times
	static final int mdmDefCmdTimeOut = 500000;
	static final int mdmDefDTWaitSec = 4;   // in seconds
	static final int mdmDefDCDWaitSec = 70;		// in seconds
	static final int mdmDefSpeakerVolume = 1;
	/**
	 * 4353 = 0x1101, the first of the modem family. The codes run without gaps to 4362 = 0x110A.
	 */
	static final int mdmErrNoTone = 4353;
	static final int mdmErrNoDCD = 4354;
	static final int mdmErrBusy = 4355;
	static final int mdmErrUserCan = 4356;
	static final int mdmErrCmdError = 4357;
	static final int mdmErrNoModem = 4358;
	static final int mdmErrMemory = 4359;
	static final int mdmErrPrefs = 4360;
	static final int mdmErrDial = 4361;
	static final int mdmErrNoPhoneNum = 4362;
	static final int bitVarIntMaxBits = 36;
	/**
	 * 5 bytes hold 40 bits, enough for the 36-bit maximum with 4 bits to spare.
	 */
	static final int bitVarIntMaxBytes = 5;
	/**
	 * The modifier masks are single bits 0..10 (0x0001 to 0x0400) and can be OR-ed together. Test
	 * one with (modifiers & mask) != 0.
	 */
	static final int shiftKeyMask = (1 << 0);
	static final int capsLockMask = (1 << 1);
	static final int numLockMask = (1 << 2);
	static final int commandKeyMask = (1 << 3);
	static final int optionKeyMask = (1 << 4);
	static final int controlKeyMask = (1 << 5);
	static final int autoRepeatKeyMask = (1 << 6);
	static final int doubleTapKeyMask = (1 << 7);
	static final int poweredOnKeyMask = (1 << 8);
	static final int appEvtHookKeyMask = (1 << 9);
	static final int libEvtHookKeyMask = (1 << 10);
	/**
	 * The literal 0x0600 repeats appEvtHookKeyMask (0x0200) and libEvtHookKeyMask (0x0400), so the
	 * result is 0x0008 | 0x0200 | 0x0400 = 0x0608. Removing either hook mask from the expression
	 * alone leaves the value unchanged.
	 */
	static final int virtualKeyMask = (commandKeyMask | appEvtHookKeyMask | libEvtHookKeyMask | 0x0600);
	static final int evtWaitForever = -1;
	static final int evtNoWait = 0;
	static final int netCreator = 1852142700; // 'netl'
	/**
	 * This follows netCreator by reference, so the two cannot drift apart.
	 */
	static final int netFtrCreator = netCreator;
	static final int netFtrNumVersion = 0;
	static final int netLibType = 1818845810; // 'libr'
	static final int netPrefsType = 1920168547;		/* 'rsrc' */
	static final int netIFFileType = 1852142697;	/* 'neti' */
	static final int netIFCreatorLoop = 1819242352;		/* 'loop' */
	static final int netIFCreatorSLIP = 1936484720;		/* 'slip' */
	static final int netIFCreatorPPP = 1886416991;				/* 'ppp_' */
	static final int netIFCreatorRAM = 1918987615;			/* 'ram_' */
	/**
	 * 0xFFFF is 65535, the largest unsigned 16-bit value.
	 */
	static final int netConfigIndexCurSettings = 0xFFFF;
	static final int netDrvrTypeNameLen = 8;
	static final int netDrvrHWNameLen = 16;
	static final int netIFNameLen = 10;
	static final int netIFMaxHWAddrLen = 14;
	static final int netMaxIPAddrStrLen = 16;
	static final String netCfgNameDefault = ".Default";
	static final String netCfgNameDefWireline = ".DefWireline";
	static final String netCfgNameDefWireless = ".DefWireless";
	static final String netCfgNameCTPWireline = ".CTPWireline";
	static final String netCfgNameCTPWireless = ".CTPWireless";
	/**
	 * The two flags are separate bits and may be set together.
	 */
	static final int netWLAppEventFlagCTPOnly = 0x0001;
	static final int netWLAppEventFlagDisplayErrs = 0x0002;	/* set when the application should display errors */
	/* Protocols usually found in /etc/protocol */
	static final int netSocketProtoIPICMP = 1;			/* ip control message protocol */
	static final int netSocketProtoIPTCP = 6;			/* tcp */
	static final int netSocketProtoIPUDP = 17;			/* user datagram protocol */
	static final int netSocketProtoIPRAW = 255;		/* Raw IP datagrams */
	/* local address constant */
	static final int netIPAddrLocal = 0x00000000;
	static final int netIOVecMaxLen = 16;
	/* Network I/O flags */
	static final int netIOFlagOutOfBand = 0x0001;
	static final int netIOFlagPeek = 0x0002;
	static final int netIOFlagDontRoute = 0x0004;
	/**
	 * These match the DNS limits of 255 octets for a whole name and 63 for one label.
	 */
	static final int netDNSMaxDomainName = 255;	// maximum length of DNS domain name string
	static final int netDNSMaxDomainLabel = 63;	// maximum length of label in DNS domain name string
	/* Constants indicating the maximum number of aliases available.*/
	static final int netDNSMaxAliases = 1;
	static final int netDNSMaxAddresses = 4;
	static final int netServMaxName = 15;
	static final int netProtoMaxName = 15;
	static final int netServMaxAliases = 1;
	static final int netConfigNameSize = 32;
	/* tracing settings */
	static final int netTracingErrors = 0x0001;
	static final int netTracingMsgs = 0x0002;
	static final int netTracingPktIP = 0x0004;
	static final int netTracingFuncs = 0x0008;
	static final int netTracingAppMsgs = 0x0010;
	static final int netTracingPktData40 = 0x0020;
	static final int netTracingPktData = 0x0040;
	static final int netTracingPktIFHi = 0x0080;
	static final int netTracingPktIFMid = 0x0100;
	static final int netTracingPktIFLow = 0x0200;
	/**
	 * This is only the IP bit (0x0004). PktData40, PktData and the three interface levels are not
	 * included and must be OR-ed in separately.
	 */
	static final int netTracingPkts = (netTracingPktIP);
	static final int netFDSetSize = 32;
	/**
	 * 4609 = 0x1201. The net codes run to 4739 = 0x1283, all inside the 0x12xx block.
	 */
	static final int netErrAlreadyOpen = 4609;
	static final int netErrNotOpen = 4610;
	static final int netErrStillOpen = 4611;
	static final int netErrParamErr = 4612;
	static final int netErrNoMoreSockets = 4613;
	static final int netErrOutOfResources = 4614;
	static final int netErrOutOfMemory = 4615;
	static final int netErrSocketNotOpen = 4616;
	static final int netErrSocketBusy = 4617;
	static final int netErrMessageTooBig = 4618;
	static final int netErrSocketNotConnected = 4619;
	static final int netErrNoInterfaces = 4620;
	static final int netErrBufTooSmall = 4621;
	static final int netErrUnimplemented = 4622;
	static final int netErrPortInUse = 4623;
	static final int netErrQuietTimeNotElapsed = 4624;
	/* Anything too nasty to better categorize it goes here. It's probably a bug! */
	static final int netErrInternal = 4625;
	static final int netErrTimeout = 4626;
	static final int netErrSocketAlreadyConnected = 4627;
	static final int netErrSocketClosedByRemote = 4628;
	static final int netErrOutOfCmdBlocks = 4629;
	static final int netErrWrongSocketType = 4630;
	static final int netErrSocketNotListening = 4631;
	static final int netErrUnknownSetting = 4632;
	static final int netErrInvalidSettingSize = 4633;
	static final int netErrPrefNotFound = 4634;	// Returned when requesting a network preference that hasn't been set
	static final int netErrInvalidInterface = 4635; // Returned when an invalid interface reference is passed to a function
	static final int netErrInterfaceNotFound = 4636; // Returned when a requested device or interface can't be found
	static final int netErrTooManyInterfaces = 4637; // Returned when an attempt is made to open too many interfaces
	static final int netErrBufWrongSize = 4638;
	static final int netErrUserCancel = 4639;
	static final int netErrBadScript = 4640;
	static final int netErrNoSocket = 4641;
	static final int netErrSocketRcvBufFull = 4642;
	static final int netErrNoPendingConnect = 4643;
	static final int netErrUnexpectedCmd = 4644;
	static final int netErrNoTCB = 4645;
	static final int netErrNilRemoteWindowSize = 4646;
	static final int netErrNoTimerProc = 4647;
	static final int netErrSocketInputShutdown = 4648;
	/* Error constants for shutdown error recovery */
	static final int netErrCmdBlockNotCheckedOut = 4649;
	static final int netErrCmdNotDone = 4650;
	static final int netErrUnknownProtocol = 4651;
	static final int netErrUnknownService = 4652;
	static final int netErrUnreachableDest = 4653;
	/* More errors for Setting modifications. */
	static final int netErrReadOnlySetting = 4654;
	static final int netErrWouldBlock = 4655;		/* IP call would block in ip area (out of buffers, etc.) */
	static final int netErrAlreadyInProgress = 4656;	/* Called again while in progress */
	/* Errors for PPP */
	static final int netErrPPPTimeout = 4657;		/* timedout waiting for protos to confige and phase to change */
	static final int netErrPPPBroughtDown = 4658;	/* connection was started but got shutdown (ie, LCP went down) */
	static final int netErrAuthFailure = 4659;		/* User gave bad ID or password */
	static final int netErrPPPAddressRefused = 4660;	/* Remote rejected our IP address and wouldn't give assign an address */
	/* Errors for DNS */
	static final int netErrDNSNameTooLong = 4661;
	static final int netErrDNSBadName = 4662;		/* Something is wrong with a DNS/Mail name */
	static final int netErrDNSBadArgs = 4663;
	static final int netErrDNSLabelTooLong = 4664;	/* A label was too long */
	static final int netErrDNSAllocationFailure = 4665; /* Message ran out of space */
	static final int netErrDNSTimeout = 4666;		/* No reply from name servers */
	static final int netErrDNSUnreachable = 4667;	/* No response from name servers */
	static final int netErrDNSFormat = 4668;		/* Name server complains about the format */
	static final int netErrDNSServerFailure = 4669;	/* Name server had a failure */
	static final int netErrDNSNonexistantName = 4670; /* Name doesn't exist */
	static final int netErrDNSNIY = 4671;			/* Not implmented */
	static final int netErrDNSRefused = 4672;		/* Name server refused to reply */
	static final int netErrDNSImpossible = 4673;	/* Illegal name server reply */
	static final int netErrDNSNoRRS = 4674;
	static final int netErrDNSAborted = 4675;		/* Request aborted */
	static final int netErrDNSBadProtocol = 4676;	/* Bad protocol */
	static final int netErrDNSTruncated = 4677;		/* UDP name server truncated reply */
	static final int netErrDNSNoRecursion = 4678;	/* Name server was unwilling to do recursion for us */
	static final int netErrDNSIrrelevant = 4679;	/* Don't bother with this task -- it's done already */
	static final int netErrDNSNotInLocalCache = 4680; /* No local pointer to the given resource */
	static final int netErrDNSNoPort = 4681; /* The application may have specified an invalid port. */
	/* Errors for IP */
	static final int netErrIPCantFragment = 4682;	/* Size of a IP packet exceeded maximum. */
	static final int netErrIPNoRoute = 4683;		/* Can't route to this address */
	static final int netErrIPNoSrc = 4684;			/* Unknown source address */
	static final int netErrIPNoDst = 4685;			/* No destination address */
	static final int netErrIPktOverflow = 4686;		/* Packet size overflow */
	/* misc networking errors not in base */
	static final int netErrTooManyTCPConnections = 4687;
	static final int netErrNoDNSServers = 4688;
	static final int netErrInterfaceDown = 4689;
	static final int netErrNoChannel = 4690;		/* QCAI */
	static final int netErrDieState = 4691;			/* QCAI */
	static final int netErrReturnedInMail = 4692; 	/* Returned in Mail */
	static final int netErrReturnedNoTransfer = 4693; /* No Transfer*/
	static final int netErrReturnedIllegal = 4694;
	static final int netErrReturnedCongest = 4695; 	/* Congestion */
	static final int netErrReturnedError = 4696; 	/* Returned Error*/
	static final int netErrReturnedBusy = 4697;		/* Returned Busy */
	static final int netErrGMANState = 4698;		/* GMAN State */
	static final int netErrQuitOnTxFail = 4699;		/* Not Tx*/
	static final int netErrFlexListFull = 4700;		/* List Overflow */
	static final int netErrSenderMAN = 4701;		/* Sender MAN - Sender Inactive */
	static final int netErrIllegalType = 4702;    /* Illegal Tx Type */
	static final int netErrIllegalState = 4703;		/* Illegal Tx State */
	static final int netErrIllegalFlags = 4704;		/* Illegal Tx Flags*/
	static final int netErrIllegalSendlist = 4705; 	/* Illegal Send List*/
	static final int netErrIllegalMPAKLength = 4706; /* Illegal Tx Wrong Length */
	static final int netErrIllegalAddressee = 4707;		/* Illegal Addressee*/
	static final int netErrIllegalPacketClass = 4708;   /* Illegal Packet Class*/
	static final int netErrBufferLength = 4709; 	/* Buffer Too Long */
	static final int netErrNiCdLowBattery = 4710;   /* Low NiCd Battery*/
	static final int netErrRFinterfaceFatal = 4711;	/* Fatal QCAI Error*/
	static final int netErrIllegalLogout = 4712; 	/* GMAN: Illegal Logout*/
	static final int netErrAAARadioLoad = 4713;		/*GMAN: Radio Load*/
	static final int netErrAntennaDown = 4714;  	/* Antenna Detached*/
	static final int netErrNiCdCharging = 4715;		/* NiCd Charging*/
	static final int netErrAntennaWentDown = 4716;	/* Antenna Detached During Tx*/
	static final int netErrNotActivated = 4717;		/* Pager Not Activated*/
	static final int netErrRadioTemp = 4718;		/* Hot Radio*/
	static final int netErrNiCdChargeError = 4719;  /*NiCd Charge Err*/
	static final int netErrNiCdSag = 4720;		/* NiCd Sag*/
	static final int netErrNiCdChargeSuspend = 4721; /*NiCd Suspend*/
	/* Config errors */
	static final int netErrConfigNotFound = 4723;	// couldn't find the configuration
	static final int netErrConfigCantDelete = 4724; // couldn't delete the configuration
	static final int netErrConfigTooMany = 4725;	// too many configurations
	static final int netErrConfigBadName = 4726;	// bad configuration name
	static final int netErrConfigNotAlias = 4727;	// can't point to a non-alias
	static final int netErrConfigCantPointToAlias = 4728; // can't point to an alias
	static final int netErrConfigEmpty = 4729;
	static final int netErrAlreadyOpenWithOtherConfig = 4730; // already open with different configuration
	static final int netErrConfigAliasErr = 4731;	// problem with aliases
	// errors relating to multi-packet
	static final int netErrNoMultiPktAddr = 4732;	// no address has multi-packet flag set
	static final int netErrOutOfPackets = 4733;	// not enough free packets in system
	static final int netErrMultiPktAddrReset = 4734; // multi-packet address had to be reset
	static final int netErrStaleMultiPktAddr = 4735; // multi-packet address is stale
	static final int netErrScptPluginMissing = 4736;
	static final int netErrScptPluginLaunchFail = 4737;
	static final int netErrScptPluginCmdFail = 4738;
	static final int netErrScptPluginInvalidCmd = 4739;
	/* Range of the Mobitex errors */
	static final int netErrMobitexStart = netErrNoChannel;
	/**
	 * The Mobitex codes are the inclusive range 4690..4721 (32 codes). Both ends are taken by
	 * reference, so a code added after netErrNiCdChargeSuspend falls outside the range unless
	 * netErrMobitexEnd is moved. No constant here uses 4722; the config errors start at 4723.
	 */
	static final int netErrMobitexEnd = netErrNiCdChargeSuspend;
	static final int netLibTrapAddrINToA = 43013;
	static final int netLibTrapAddrAToIN = 43014;
	static final int netLibTrapSocketOpen = 43015;
	static final int netLibTrapSocketClose = 43016;
	static final int netLibTrapSocketOptionSet = 43017;
	static final int netLibTrapSocketOptionGet = 43018;
	static final int netLibTrapSocketBind = 43019;
	static final int netLibTrapSocketConnect = 43020;
	static final int netLibTrapSocketListen = 43021;
	static final int netLibTrapSocketAccept = 43022;
	static final int netLibTrapSocketShutdown = 43023;
	static final int netLibTrapSendPB = 43024;
	static final int netLibTrapSend = 43025;
	static final int netLibTrapReceivePB = 43026;
	static final int netLibTrapReceive = 43027;
	static final int netLibTrapDmReceive = 43028;
	static final int netLibTrapSelect = 43029;
	static final int netLibTrapPrefsGet = 43030;
	static final int netLibTrapPrefsSet = 43031;
	static final int netLibTrapDrvrWake = 43032;
	static final int netLibTrapInterfacePtr = 43033;
	static final int netLibTrapMaster = 43034;
	static final int netLibTrapGetHostByName = 43035;
	static final int netLibTrapSettingGet = 43036;
	static final int netLibTrapSettingSet = 43037;
	static final int netLibTrapIFAttach = 43038;
	static final int netLibTrapIFDetach = 43039;
	static final int netLibTrapIFGet = 43040;
	static final int netLibTrapIFSettingGet = 43041;
	static final int netLibTrapIFSettingSet = 43042;
	static final int netLibTrapIFUp = 43043;
	static final int netLibTrapIFDown = 43044;
	static final int netLibTrapIFMediaUp = 43045;
	static final int netLibTrapScriptExecuteV32 = 43046;
	static final int netLibTrapGetHostByAddr = 43047;
	static final int netLibTrapGetServByName = 43048;
	static final int netLibTrapSocketAddr = 43049;
	static final int netLibTrapFinishCloseWait = 43050;
	static final int netLibTrapGetMailExchangeByName = 43051;
	static final int netLibTrapPrefsAppend = 43052;
	static final int netLibTrapIFMediaDown = 43053;
	static final int netLibTrapOpenCount = 43054;
	static final int netLibTrapTracePrintF = 43055;
	static final int netLibTrapTracePutS = 43056;
	static final int netLibTrapOpenIfCloseWait = 43057;
	static final int netLibTrapHandlePowerOff = 43058;
	static final int netLibTrapConnectionRefresh = 43059;
	static final int netLibTrapBitMove = 43060;
	static final int netLibTrapBitPutFixed = 43061;
	static final int netLibTrapBitGetFixed = 43062;
	static final int netLibTrapBitPutUIntV = 43063;
	static final int netLibTrapBitGetUIntV = 43064;
	static final int netLibTrapBitPutIntV = 43065;
	static final int netLibTrapBitGetIntV = 43066;
	static final int netLibOpenConfig = 43067;
	static final int netLibConfigMakeActive = 43068;
	static final int netLibConfigList = 43069;
	static final int netLibConfigIndexFromName = 43070;
	static final int netLibConfigDelete = 43071;
	static final int netLibConfigSaveAs = 43072;
	static final int netLibConfigRename = 43073;
	static final int netLibConfigAliasSet = 43074;
	static final int netLibConfigAliasGet = 43075;
	static final int netLibTrapScriptExecute = 43076;
	/**
	 * Trap numbers run without gaps from 43013 (0xA805) to 43076. netLibTrapLast is 43077, one
	 * past netLibTrapScriptExecute, so a new trap needs this value moved up as well. The entries
	 * from netLibOpenConfig on drop "Trap" from their names but belong to the same sequence.
	 */
	static final int netLibTrapLast = 43077;
	static final int sysNotifyNormalPriority = 0;
	static final int sysNotifyBroadcasterCode = 0x70737973; // 'psys'
	static final int sysNotifyNoDatabaseID = -1;
	static final int sysNotifyVersionNum = 1;		// Version of the current Notification Manager
	static final int sysNotifyDefaultQueueSize = 15;
	static final int sysNotifySyncStartEvent = 0x686f7473; // "hots"
	static final int sysNotifySyncFinishEvent = 0x73796e63;	// "sync"
	static final int sysNotifyAntennaRaisedEvent = 0x74656e61; // "tena"
	static final int sysNotifyResetFinishedEvent = 0x72737466; // "rstf"
	static final int sysNotifyForgotPasswordEvent = 0x626f7a6f; 	// "bozo"
	static final int sysNotifyTimeChangeEvent = 0x74696d65; // "time"
	static final int sysNotifySleepRequestEvent = 0x736c7071; // "slpq"
	static final int sysNotifySleepNotifyEvent = 0x736c7021;	// "slp!"
	static final int sysNotifyEarlyWakeupEvent = 0x776f726d; // "worm"
	static final int sysNotifyLateWakeupEvent = 0x6c617a79;	// "lazy"
	static final int sysNotifyDisplayChangeEvent = 0x73637264; // "scrd"
	static final int sysNotifyMenuCmdBarOpenEvent = 0x63626172; // "cbar"
	static final int sysSleepPowerButton = 0;
	static final int sysSleepAutoOff = 1;
	static final int sysSleepResumed = 2;
	static final int sysSleepUnknown = 3;
	static final int omOverlayVersion = 4;
	static final int omOverlayDBType = 0x6f766c79; /* 'ovly' */
	/**
	 * omOverlayRscType follows omOverlayDBType by reference. omFtrCreator repeats the same number
	 * as its own literal and will not follow a change to omOverlayDBType.
	 */
	static final int omOverlayRscType = omOverlayDBType;
	static final int omOverlayRscID =  1000;
	static final int omFtrCreator = 0x6f766c79; /* 'ovly' */
	static final int omFtrShowErrorsFlag =  0;
	/********************************************************************
	 * OverlayMgr Special Localizable Attributes
	 *********************************************************************/
	// localizable attr is based on base locale
	static final int omSpecAttrForBase = 1;
	// localizable attr is stripped when HotSynced
	static final int omSpecAttrStripped = 2;
	// constants for overlay manager error codes
	static final int omErrBaseRequiresOverlay = 9473;
	static final int omErrUnknownLocale = 9474;	/* unknown locale */
	static final int omErrBadOverlayDBName = 9475;	/* bad name for overlay database */
	static final int omErrInvalidLocaleIndex = 9476;	/* invalid locale index */
	static final int omErrInvalidLocale = 9477;	/* invalid locale */
	static final int omErrInvalidSystemOverlay = 9478;	/* invalid system overlay */
	/**
	 * These kinds are plain values 0..3, not bits, so compare them with == rather than &.
	 */
	static final int omOverlayKindHide = 0x00;		/* Hide base version of record */
	static final int omOverlayKindAdd = 0x01;		/* Add new record version */
	static final int omOverlayKindReplace = 0x02;	/* Replace existing record version */
	static final int omOverlayKindBase = 0x03;		/* Restore base version of record */
	/********************************************************************
	* OM selectors
	*********************************************************************/
	static final int omInit = 0;
	static final int omOpenOverlayDatabase = 1;
	static final int omLocaleToOverlayDBName = 2;
	static final int omOverlayDBNameToLocale = 3;
	static final int omGetCurrentLocale = 4;
	static final int omGetIndexedLocale = 5;
	static final int omGetSystemLocale = 6;
	static final int omSetSystemLocale = 7;
	static final int omGetRoutineAddress = 8;
	/**
	 * The overlay selectors run 0..8 without gaps. This bound follows omGetRoutineAddress by
	 * reference and has to be repointed if a selector is added after it.
	 */
	static final int omMaxSelector = omGetRoutineAddress;
	static final int pwdLength = 32;
	static final int pwdEncryptionKeyLength = 64;
	static final int penErrBadParam = 2817;
	static final int penErrIgnorePoint = 2818;
	static final int noPreferenceFound = -1;
	static final int preferenceDataVer2 = 2;
	static final int preferenceDataVer3 = 3;
	static final int preferenceDataVer4 = 4;
	static final int preferenceDataVer5 = 5;
	static final int preferenceDataVer6 = 6;
	static final int preferenceDataVer8 = 8;
	/**
	 * There is no version 7 constant here. The latest value is 8 through preferenceDataVer8, so a
	 * newer version needs both a new constant and this line changed.
	 */
	static final int preferenceDataVerLatest = preferenceDataVer8;
	static final int defaultAutoOffDuration = 2;	/* in minutes*/
	/**
	 * 2 minutes * 60 = 120 seconds. Changing defaultAutoOffDuration changes this value too.
	 */
	static final int defaultAutoOffDurationSecs = defaultAutoOffDuration * 60; /* in seconds*/
	static final int peggedAutoOffDuration = 255;		/* in minutes*/
	/**
	 * The two pegged values are not derived from each other. 255 is the largest unsigned 8-bit
	 * number and 65535 (0xFFFF) the largest unsigned 16-bit one. 255 minutes would be 15300
	 * seconds.
	 */
	static final int peggedAutoOffDurationSecs = 65535;	/* in seconds*/
	static final int defaultSysSoundVolume = 0;
	static final int defaultGameSoundVolume = 0;
	static final int countryNameLength = 20;
	static final int currencyNameLength = 20;
	static final int currencySymbolLength = 6;
	static final int pluginNetLibDoNothing = 0;			// NetLibMode plugin doesn't have to do anything
	static final int pluginNetLibReadBytes = 1;			// kind of data continue to receive from remote site
	static final int pluginNetLibWriteBytes = 2;		// kind of data continue to send to the remote site
	static final int pluginNetLibGetUserName = 3;
	static final int pluginNetLibGetUserPwd = 4; 		// get userPwd from user
	static final int pluginNetLibCheckCancelStatus = 5;	// check kill & cancel status
	static final int pluginNetLibPromptUser = 6; 		// pop up info msg to user
	static final int pluginNetLibConnLog = 7; 			// log info in connlog
	static final int pluginNetLibCallUIProc = 8;
	static final int pluginNetLibGetSerLibRefNum = 9; 	// get serLibRefNum info
	static final int pluginMaxCmdNameLen = 15;
	static final int pluginMaxModuleNameLen = 15;
	static final int pluginMaxNumOfCmds = 10;
	static final int pluginMaxLenTxtStringArg = 63;
	static final int kDrvrCreator = 0;
	static final int kDrvrResID =	0;
	static final int kDrvrCODEType = 0x636f6465; // 'code'
	static final int kDrvrVersion =		3;
	static final int kMaxPortDescStrLen	 =	64;
	static final int kPortDescStrID = 1000;	// String ID for port description string
	/**
	 * Port capabilities are single bits and combine with |. Only bit 0, bits 2..7 and bit 12 are
	 * named here.
	 */
	static final int portPhysicalPort = (1 << 0);
	/* Well known port capabilities */
	static final int portRS232Capable = (1 << 2);
	static final int portIRDACapable = (1 << 3); // port supports IRDA protocol
	static final int portCradlePort = (1 << 4);	// Cradle port
	static final int portExternalPort = (1 << 5);	// External port
	static final int portModemPort = (1 << 6);	// Modem port
	static final int portCncMgrVisible = (1 << 7);
	static final int portPrivateUse = (1 << 12);
	static final int sysFtrNewSerialPresent = 0x00000001;
	/**
	 * 769 = 0x0301, the first of the serial family. The codes run to 779 = 0x030B.
	 */
	static final int serErrBadParam = 769;
	static final int serErrBadPort = 770;
	static final int serErrNoMem = 771;
	static final int serErrBadConnID = 772;
	static final int serErrTimeOut = 773;
	static final int serErrLineErr = 774;
	static final int serErrAlreadyOpen = 775;
	static final int serErrStillOpen = 776;
	static final int serErrNotOpen = 777;
	static final int serErrNotSupported = 778;
	static final int serErrNoDevicesAvail = 779;
	/**
	 * Each line error has its own bit, from 0x01 to 0x40, so one value can report several errors
	 * at once.
	 */
	static final int serLineErrorParity = 0x01;
	static final int serLineErrorHWOverrun = 0x02;
	static final int serLineErrorFraming = 0x04;
	static final int serLineErrorBreak = 0x08;
	static final int serLineErrorHShake = 0x10;
	static final int serLineErrorSWOverrun = 0x20;
	static final int serLineErrorCarrierLost = 0x40;
	static final int serPortLocalHotSync = 0x8000;
	/**
	 * Because both names share 0x8000, a switch on a port number cannot have case labels for both;
	 * javac rejects duplicate labels.
	 */
	static final int serPortCradlePort = 0x8000;		// same value as serPortLocalHotSync
	static final int serPortIrPort = 0x8001;
	static final int serPortIDMask = 0xC000;
	/**
	 * Stop bits is a one-bit field whose one-stop-bit value is 0. Test it as (flags &
	 * srmSettingsFlagStopBitsM) == srmSettingsFlagStopBits1 or == srmSettingsFlagStopBits2, not
	 * with a bare bit test.
	 */
	static final int srmSettingsFlagStopBitsM = 0x0001;
	static final int srmSettingsFlagStopBits1 = 0x0000;
	static final int srmSettingsFlagStopBits2 = 0x0001;
	static final int srmSettingsFlagParityOnM = 0x0002;
	static final int srmSettingsFlagParityEvenM = 0x0004;
	static final int srmSettingsFlagXonXoffM = 0x0008;
	static final int srmSettingsFlagRTSAutoM = 0x0010;
	static final int srmSettingsFlagCTSAutoM = 0x0020;
	/**
	 * Bits per character is a two-bit field, not a set of flags. Mask with
	 * srmSettingsFlagBitsPerCharM and compare for equality with one of the four values below. The
	 * 5-bit value is 0, so a plain bit test for it is never true.
	 */
	static final int srmSettingsFlagBitsPerCharM = 0x00C0;
	static final int srmSettingsFlagBitsPerChar5 = 0x0000;
	static final int srmSettingsFlagBitsPerChar6 = 0x0040;
	static final int srmSettingsFlagBitsPerChar7 = 0x0080;
	static final int srmSettingsFlagBitsPerChar8 = 0x00C0;
	static final int srmSettingsFlagFlowControl = 0x0100;
	/**
	 * Worked value: 0x00C0 | 0x0010 = 0x00D0, that is eight bits per character plus the RTSAuto
	 * bit. The stop-bits, parity and XonXoff bits are all zero, so this means one stop bit with
	 * the parity bit off.
	 */
	static final int srmDefaultSettings = srmSettingsFlagBitsPerChar8 |
	srmSettingsFlagRTSAutoM;
	/**
	 * Each status is a separate bit and can be tested on its own with &.
	 */
	static final int srmStatusCtsOn = 0x00000001;
	static final int srmStatusRtsOn = 0x00000002;
	static final int srmStatusDsrOn = 0x00000004;
	static final int srmStatusBreakSigOn = 0x00000008;
	/**
	 * These device bits do not line up with the port capability bits above. The cradle is 0x0001
	 * here but portCradlePort is 0x0010, and RS232 is 0x0002 here against portRS232Capable 0x0004.
	 * Translate between the two sets flag by flag; never pass one word where the other is
	 * expected.
	 */
	static final int serDevCradlePort = 0x00000001;
	static final int serDevRS232Serial = 0x00000002;
	static final int serDevIRDACapable = 0x00000004;
	static final int serDevModemPort = 0x00000008;
	static final int serDevCncMgrVisible = 0x00000010;
	/************************************************************
	 * System Serial Manager library call numbers.
	 *
	 *************************************************************/
	static final int sysSerialInstall = 0;
	static final int sysSerialOpen = 1;
	static final int sysSerialOpenBkgnd = 2;
	static final int sysSerialClose = 3;
	static final int sysSerialSleep = 4;
	static final int sysSerialWake = 5;
	static final int sysSerialGetDeviceCount = 6;
	static final int sysSerialGetDeviceInfo = 7;
	static final int sysSerialGetStatus = 8;
	static final int sysSerialClearErr = 9;
	static final int sysSerialControl = 10;
	static final int sysSerialSend = 11;
	static final int sysSerialSendWait = 12;
	static final int sysSerialSendCheck = 13;
	static final int sysSerialSendFlush = 14;
	static final int sysSerialReceive = 15;
	static final int sysSerialReceiveWait = 16;
	static final int sysSerialReceiveCheck = 17;
	static final int sysSerialReceiveFlush = 18;
	static final int sysSerialSetRcvBuffer = 19;
	static final int sysSerialRcvWindowOpen = 20;
	static final int sysSerialRcvWindowClose = 21;
	static final int sysSerialSetWakeupHandler = 22;
	static final int sysSerialPrimeWakeupHandler = 23;
	/**
	 * Selectors run 0..23 without gaps, and this bound is taken from the last one by reference. A
	 * selector added after sysSerialPrimeWakeupHandler must also become the new bound.
	 */
	static final int maxSerialSelector = sysSerialPrimeWakeupHandler;
	static final int serPortDefault = 0x0000;
	/* Mask to look at just the port ID portion of a connection ID. */
	static final int serPortMaskLocal = 0x7FFF;
	/* Setting flag masks */
	static final int serSettingsFlagStopBitsM = 0x0001;
	static final int serSettingsFlagStopBits1 = 0x0000;
	static final int serSettingsFlagStopBits2 = 0x0001;
	static final int serSettingsFlagParityOnM = 0x0002;
	static final int serSettingsFlagParityEvenM = 0x0004;
}
