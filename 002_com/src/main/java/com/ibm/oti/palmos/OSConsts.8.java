package com.ibm.oti.palmos;

/*
 * Constant declarations that describe Palm OS values: internet library, system,
 * address, mail, bitmap, symbol, date and time, debugger, sync, file, font,
 * host, network, and country codes.
 */
public interface OSConsts {
	/**
	 * All fields are compile-time constants, so javac copies their values into every class that
	 * uses them. Changing a value here has no effect on already compiled callers until they are
	 * rebuilt. The error codes 5192 to 5214 run without gaps, one per name.
	 */
	public static final int inetErrCTPInvalidURL = 5192;

	public static final int inetErrCTPReferringPageOutOfDate = 5193;

	public static final int inetErrCTPBadRequest = 5194;

	public static final int inetErrUNUSED = 5195;

	public static final int inetErrCTPMailServerDown = 5196;

	public static final int inetErrCTPHostNotFound = 5197;

	public static final int inetErrCTPContentInvalidTag = 5198;

	public static final int inetErrCTPContentInternal = 5199;

	public static final int inetErrCTPContentDataEnd = 5200;

	public static final int inetErrCTPContentResourceTooBig = 5201;

	public static final int inetErrCTPContentNoNoFrames = 5202;

	public static final int inetErrCTPContentUnsupportedContent = 5203;

	public static final int inetErrCTPContentUnsupportedEncoding = 5204;

	public static final int inetErrCTPContentBadForm = 5205;

	public static final int inetErrCTPContentBadFormMissingAction = 5206;

	public static final int inetErrCTPContentBadFormMissingMethod = 5207;

	public static final int inetErrCTPContentNoSourceData = 5208;

	public static final int inetErrCTPContentBadImage = 5209;

	public static final int inetErrCTPContentImageTooLarge = 5210;

	public static final int inetErrMobitexErrorHandled = 5211;

	public static final int inetErrProxyDownBadHost = 5212;

	public static final int inetErrHostConnectionLost = 5213;

	public static final int inetErrLinkNotFound = 5214;

	/**
	 * Open flags are single bits meant to be ORed together. For example 1 | 8 = 9 looks in the
	 * cache and forces encryption on. No open flag uses the bit value 4.
	 */
	public static final int inetOpenURLFlagLookInCache = 1;

	public static final int inetOpenURLFlagKeepInCache = 2;

	public static final int inetOpenURLFlagForceEncOn = 8;

	public static final int inetOpenURLFlagForceEncOff = 16;

	/**
	 * Info flags are single bits that can be set together. For example 1 | 4 = 5 means secure and
	 * in cache.
	 */
	public static final int inetURLInfoFlagIsSecure = 1;

	public static final int inetURLInfoFlagIsRemote = 2;

	public static final int inetURLInfoFlagIsInCache = 4;

	public static final String inetCfgNameDefault = ".Default";

	public static final String inetCfgNameDefWireline = ".DefWireline";

	public static final String inetCfgNameDefWireless = ".DefWireless";

	public static final String inetCfgNameCTPDefault = ".CTPDefault";

	public static final String inetCfgNameCTPWireline = ".CTPWireline";

	public static final String inetCfgNameCTPWireless = ".CTPWireless";

	public static final int inetConfigNameSize = 32;

	public static final int inetPortFTP = 21;

	public static final int inetPortHTTP = 80;

	public static final int inetPortGopher = 70;

	public static final int inetPortNews = 119;

	public static final int inetPortHTTPS = 44;

	/**
	 * Trap numbers run without gaps from 43013 to 43051, including the config entries that lack
	 * Trap in their names. That gives 43052 - 43013 = 39 entries.
	 */
	public static final int inetLibTrapSettingGet = 43013;

	public static final int inetLibTrapSettingSet = 43014;

	public static final int inetLibTrapGetEvent = 43015;

	public static final int inetLibTrapURLOpen = 43016;

	public static final int inetLibTrapSockRead = 43017;

	public static final int inetLibTrapSockWrite = 43018;

	public static final int inetLibTrapSockOpen = 43019;

	public static final int inetLibTrapSockClose = 43020;

	public static final int inetLibTrapSockStatus = 43021;

	public static final int inetLibTrapSockSettingGet = 43022;

	public static final int inetLibTrapSockSettingSet = 43023;

	public static final int inetLibTrapSockConnect = 43024;

	public static final int inetLibTrapURLCrack = 43025;

	public static final int inetLibTrapURLsAdd = 43026;

	public static final int inetLibTrapURLsCompare = 43027;

	public static final int inetLibTrapURLGetInfo = 43028;

	public static final int inetLibTrapSockHTTPReqCreate = 43029;

	public static final int inetLibTrapSockHTTPAttrSet = 43030;

	public static final int inetLibTrapSockHTTPReqSend = 43031;

	public static final int inetLibTrapSockHTTPAttrGet = 43032;

	public static final int inetLibTrapSockMailReqCreate = 43033;

	public static final int inetLibTrapSockMailAttrSet = 43034;

	public static final int inetLibTrapSockMailReqAdd = 43035;

	public static final int inetLibTrapSockMailReqSend = 43036;

	public static final int inetLibTrapSockMailAttrGet = 43037;

	public static final int inetLibTrapSockMailQueryProgress = 43038;

	public static final int inetLibTrapCacheList = 43039;

	public static final int inetLibTrapCacheGetObject = 43040;

	public static final int inetLibConfigMakeActive = 43041;

	public static final int inetLibConfigList = 43042;

	public static final int inetLibConfigIndexFromName = 43043;

	public static final int inetLibConfigDelete = 43044;

	public static final int inetLibConfigSaveAs = 43045;

	public static final int inetLibConfigRename = 43046;

	public static final int inetLibConfigAliasSet = 43047;

	public static final int inetLibConfigAliasGet = 43048;

	public static final int inetLibTrapWiCmd = 43049;

	public static final int inetLibTrapSockFileGetByIndex = 43050;

	public static final int inetLibTrapCheckAntennaState = 43051;

	/**
	 * One past the highest trap rather than a trap itself, so a range check or table over traps
	 * stops before it.
	 */
	public static final int inetLibTrapLast = 43052;

	public static final int sysBatteryKindAlkaline = 0;

	public static final int sysBatteryKindNiCad = 1;

	public static final int sysBatteryKindLiIon = 2;

	public static final int sysBatteryKindRechAlk = 3;

	public static final int sysBatteryKindNiMH = 4;

	public static final int sysBatteryKindLiIon1400 = 5;

	/**
	 * Not the next kind after 5 but the top of an unsigned byte, clear of the real kinds 0 to 5.
	 */
	public static final int sysBatteryKindLast = 255;

	public static final int sysBatteryStateNormal = 0;

	public static final int sysBatteryStateLowBattery = 1;

	public static final int sysBatteryStateCritBattery = 2;

	public static final int sysBatteryStateShutdown = 3;

	public static final int almProcCmdTriggered = 0;

	public static final int almProcCmdReschedule = 1;

	/**
	 * This is 0x8000, the top bit of a 16-bit word, far above the built-in commands 0 and 1.
	 */
	public static final int almProcCmdCustom = 32768;

	public static final int addrLookupName = 0;

	public static final int addrLookupFirstName = 1;

	public static final int addrLookupCompany = 2;

	public static final int addrLookupAddress = 3;

	public static final int addrLookupCity = 4;

	public static final int addrLookupState = 5;

	public static final int addrLookupZipCode = 6;

	public static final int addrLookupCountry = 7;

	public static final int addrLookupTitle = 8;

	public static final int addrLookupCustom1 = 9;

	public static final int addrLookupCustom2 = 10;

	public static final int addrLookupCustom3 = 11;

	public static final int addrLookupCustom4 = 12;

	public static final int addrLookupNote = 13;

	public static final int addrLookupWork = 14;

	public static final int addrLookupHome = 15;

	public static final int addrLookupFax = 16;

	public static final int addrLookupOther = 17;

	public static final int addrLookupEmail = 18;

	public static final int addrLookupMain = 19;

	public static final int addrLookupPager = 20;

	public static final int addrLookupMobile = 21;

	public static final int addrLookupSortField = 22;

	public static final int addrLookupListPhone = 23;

	/**
	 * A count, not a field: valid field indices are 0 to 23. addrLookupNoField, 255, lies outside
	 * that range.
	 */
	public static final int addrLookupFieldCount = 24;

	public static final int addrLookupNoField = 255;

	/**
	 * Lower numbers mean higher priority, so an ascending sort puts high priority first.
	 */
	public static final int mailPriorityHigh = 0;

	public static final int mailPriorityNormal = 1;

	public static final int mailPriorityLow = 2;

	public static final int BitmapCompressionTypeScanLine = 0;

	public static final int BitmapCompressionTypeRLE = 1;

	/**
	 * The value is 255 rather than 2, so the compression types are not contiguous.
	 */
	public static final int BitmapCompressionTypeNone = 255;

	public static final int symbolLeftArrow = 3;

	public static final int symbolRightArrow = 4;

	public static final int symbolUpArrow = 5;

	public static final int symbolDownArrow = 6;

	public static final int symbolSmallDownArrow = 7;

	public static final int symbolSmallUpArrow = 8;

	public static final int symbolMemo = 9;

	public static final int symbolHelp = 10;

	public static final int symbolNote = 11;

	public static final int symbolNoteSelected = 12;

	public static final int symbolCapsLock = 13;

	public static final int symbolNumLock = 14;

	public static final int symbolShiftUpper = 15;

	public static final int symbolShiftPunc = 16;

	public static final int symbolShiftExt = 17;

	public static final int symbolShiftNone = 18;

	public static final int symbolNoTime = 19;

	public static final int symbolAlarm = 20;

	public static final int symbolRepeat = 21;

	public static final int symbolCheckMark = 22;

	public static final int symbolDiamondChr = 23;

	public static final int symbolClubChr = 24;

	public static final int symbolHeartChr = 25;

	public static final int symbolSpadeChr = 26;

	/**
	 * These values overlap the symbol and symbol11 groups. For example 3 is both symbolLeftArrow
	 * and symbol7ScrollUpDisabled, so the group cannot be read from the number alone.
	 */
	public static final int symbol7ScrollUp = 1;

	public static final int symbol7ScrollDown = 2;

	public static final int symbol7ScrollUpDisabled = 3;

	public static final int symbol7ScrollDownDisabled = 4;

	public static final int symbolCheckboxOff = 0;

	public static final int symbolCheckboxOn = 1;

	public static final int symbol11LeftArrow = 2;

	public static final int symbol11RightArrow = 3;

	public static final int symbol11LeftArrowDisabled = 4;

	public static final int symbol11RightArrowDisabled = 5;

	public static final int tfColon = 0;

	public static final int tfColonAMPM = 1;

	public static final int tfColon24h = 2;

	public static final int tfDot = 3;

	public static final int tfDotAMPM = 4;

	public static final int tfDot24h = 5;

	public static final int tfHoursAMPM = 6;

	public static final int tfHours24h = 7;

	public static final int tfComma24h = 8;

	public static final int dsNone = 0;

	public static final int dsUSA = 1;

	public static final int dsAustralia = 2;

	public static final int dsWesternEuropean = 3;

	public static final int dsMiddleEuropean = 4;

	public static final int dsEasternEuropean = 5;

	public static final int dsGreatBritain = 6;

	public static final int dsRumania = 7;

	public static final int dsTurkey = 8;

	public static final int dsAustraliaShifted = 9;

	public static final int dfMDYWithSlashes = 0;

	public static final int dfDMYWithSlashes = 1;

	public static final int dfDMYWithDots = 2;

	public static final int dfDMYWithDashes = 3;

	public static final int dfYMDWithSlashes = 4;

	public static final int dfYMDWithDots = 5;

	public static final int dfYMDWithDashes = 6;

	public static final int dfMDYLongWithComma = 7;

	public static final int dfDMYLong = 8;

	public static final int dfDMYLongWithDot = 9;

	public static final int dfDMYLongNoDay = 10;

	public static final int dfDMYLongWithComma = 11;

	public static final int dfYMDLongWithDot = 12;

	public static final int dfYMDLongWithSpace = 13;

	public static final int dfMYMed = 14;

	public static final int dfMYMedNoPost = 15;

	/**
	 * Each dom value is week * 7 + weekday. Weekdays run from Sunday 0 to Saturday 6, and weeks
	 * run 0 to 3 for first to fourth, with 4 for last. For example dom3rdThu is 2 * 7 + 4 = 18,
	 * value % 7 gives the weekday and value / 7 the week. Inserting or reordering a name breaks
	 * that arithmetic.
	 */
	public static final int dom1stSun = 0;

	public static final int dom1stMon = 1;

	public static final int dom1stTue = 2;

	public static final int dom1stWen = 3;

	public static final int dom1stThu = 4;

	public static final int dom1stFri = 5;

	public static final int dom1stSat = 6;

	public static final int dom2ndSun = 7;

	public static final int dom2ndMon = 8;

	public static final int dom2ndTue = 9;

	public static final int dom2ndWen = 10;

	public static final int dom2ndThu = 11;

	public static final int dom2ndFri = 12;

	public static final int dom2ndSat = 13;

	public static final int dom3rdSun = 14;

	public static final int dom3rdMon = 15;

	public static final int dom3rdTue = 16;

	public static final int dom3rdWen = 17;

	public static final int dom3rdThu = 18;

	public static final int dom3rdFri = 19;

	public static final int dom3rdSat = 20;

	public static final int dom4thSun = 21;

	public static final int dom4thMon = 22;

	public static final int dom4thTue = 23;

	public static final int dom4thWen = 24;

	public static final int dom4thThu = 25;

	public static final int dom4thFri = 26;

	public static final int dom4thSat = 27;

	public static final int domLastSun = 28;

	public static final int domLastMon = 29;

	public static final int domLastTue = 30;

	public static final int domLastWen = 31;

	public static final int domLastThu = 32;

	public static final int domLastFri = 33;

	public static final int domLastSat = 34;

	/**
	 * This one is a char while the following template codes are ints. '0' is 48, so the five codes
	 * are the characters '0' to '4' in a row. The char widens to int when compared with the
	 * others.
	 */
	public static final char dateTemplateDayNum = '0';

	public static final int dateTemplateDOWName = 49;

	public static final int dateTemplateMonthName = 50;

	public static final int dateTemplateMonthNum = 51;

	public static final int dateTemplateYearNum = 52;

	/**
	 * dbgCtlOpLAST, dlkCtlLAST and fileOpLAST are one past their highest operation, not operations
	 * themselves.
	 */
	public static final int dbgCtlOpEnumHandlers = 1;

	public static final int dbgCtlOpGetHandlerInfo = 2;

	public static final int dbgCtlOpEnableHandler = 3;

	public static final int dbgCtlOpDisableHandler = 4;

	public static final int dbgCtlOpGetEnabledStatus = 5;

	public static final int dbgCtlOpGetVersion = 6;

	public static final int dbgCtlOpLAST = 7;

	public static final int dlkSyncStateNeverSynced = 0;

	public static final int dlkSyncStateInProgress = 1;

	public static final int dlkSyncStateLostConnection = 2;

	public static final int dlkSyncStateLocalCan = 3;

	public static final int dlkSyncStateRemoteCan = 4;

	public static final int dlkSyncStateLowMemoryOnTD = 5;

	public static final int dlkSyncStateAborted = 6;

	public static final int dlkSyncStateCompleted = 7;

	public static final int dlkSyncStateIncompatibleProducts = 8;

	public static final int dlkEventOpeningConduit = 1;

	public static final int dlkEventDatabaseOpened = 2;

	public static final int dlkEventCleaningUp = 3;

	public static final int dlkEventSystemResetRequested = 4;

	/**
	 * dlkCtlFirst 0 and dlkCtlLAST 14 bound the real selectors 1 to 13.
	 */
	public static final int dlkCtlFirst = 0;

	public static final int dlkCtlGetPCHostName = 1;

	public static final int dlkCtlSetPCHostName = 2;

	public static final int dlkCtlGetCondFilterTable = 3;

	public static final int dlkCtlSetCondFilterTable = 4;

	public static final int dlkCtlGetLANSync = 5;

	public static final int dlkCtlSetLANSync = 6;

	public static final int dlkCtlGetHSTCPPort = 7;

	public static final int dlkCtlSetHSTCPPort = 8;

	public static final int dlkCtlSendCallAppReply = 9;

	public static final int dlkCtlGetPCHostAddr = 10;

	public static final int dlkCtlSetPCHostAddr = 11;

	public static final int dlkCtlGetPCHostMask = 12;

	public static final int dlkCtlSetPCHostMask = 13;

	public static final int dlkCtlLAST = 14;

	public static final int exgAskDialog = 0;

	public static final int exgAskOk = 1;

	public static final int exgAskCancel = 2;

	/**
	 * Origins start at 1, and no origin has the value 0.
	 */
	public static final int fileOriginBeginning = 1;

	public static final int fileOriginCurrent = 2;

	public static final int fileOriginEnd = 3;

	public static final int fileOpNone = 0;

	public static final int fileOpDestructiveReadMode = 1;

	public static final int fileOpGetEOFStatus = 2;

	public static final int fileOpGetLastError = 3;

	public static final int fileOpClearError = 4;

	public static final int fileOpGetIOErrorStatus = 5;

	public static final int fileOpGetCreatedStatus = 6;

	public static final int fileOpGetOpenDbRef = 7;

	public static final int fileOpFlush = 8;

	public static final int fileOpLAST = 9;

	public static final int stdFont = 0;

	public static final int boldFont = 1;

	public static final int largeFont = 2;

	public static final int symbolFont = 3;

	public static final int symbol11Font = 4;

	public static final int symbol7Font = 5;

	public static final int ledFont = 6;

	public static final int largeBoldFont = 7;

	/**
	 * Custom font IDs start at 128, well above the built-in fonts 0 to 7.
	 */
	public static final int fntAppFontCustomBase = 128;

	public static final int hostErrNone = 0;

	/**
	 * hostErrBase is 7168 (0x1C00), and each host error is the base plus a small offset. For
	 * example hostErrInvalidParameter is 7168 + 7 = 7175, while hostErrNone stays 0.
	 */
	public static final int hostErrBase = 7168;

	public static final int hostErrUnknownGestaltSelector = 7169;

	public static final int hostErrDiskError = 7170;

	public static final int hostErrOutOfMemory = 7171;

	public static final int hostErrMemReadOutOfRange = 7172;

	public static final int hostErrMemWriteOutOfRange = 7173;

	public static final int hostErrMemInvalidPtr = 7174;

	public static final int hostErrInvalidParameter = 7175;

	public static final int hostIDPalmOS = 0;

	public static final int hostIDPalmOSEmulator = 1;

	public static final int hostIDPalmOSSimulator = 2;

	public static final int hostPlatformPalmOS = 0;

	public static final int hostPlatformWindows = 1;

	public static final int hostPlatformMacintosh = 2;

	public static final int hostPlatformUnix = 3;

	public static final int hostBGGray = 0;

	public static final int hostBGWhite = 1;

	public static final int nfCommaPeriod = 0;

	public static final int nfPeriodComma = 1;

	public static final int nfSpaceComma = 2;

	public static final int nfApostrophePeriod = 3;

	public static final int nfApostropheComma = 4;

	public static final int memIDPtr = 0;

	public static final int memIDHandle = 1;

	public static final int mdmVolumeOff = 0;

	public static final int mdmVolumeLow = 1;

	public static final int mdmVolumeMed = 2;

	public static final int mdmVolumeHigh = 3;

	public static final int mdmStageInvalid = 0;

	public static final int mdmStageReserved = 1;

	public static final int mdmStageFindingModem = 2;

	public static final int mdmStageInitializing = 3;

	public static final int mdmStageDialing = 4;

	public static final int mdmStageWaitingForCarrier = 5;

	public static final int mdmStageHangingUp = 6;

	public static final int sysEventNilEvent = 0;

	public static final int sysEventPenDownEvent = 1;

	public static final int sysEventPenUpEvent = 2;

	public static final int sysEventPenMoveEvent = 3;

	public static final int sysEventKeyDownEvent = 4;

	public static final int sysEventWinEnterEvent = 5;

	public static final int sysEventWinExitEvent = 6;

	public static final int sysEventAppStopEvent = 22;

	public static final int sysEventTsmConfirmEvent = 35;

	public static final int sysEventTsmFepButtonEvent = 36;

	public static final int sysEventTsmFepModeEvent = 37;

	/**
	 * Event numbers are not contiguous. 2048 is 0x800. 4096 (0x1000) and 4352 (0x1100) leave 256
	 * codes for INetLib events before the WebLib range starts. User events start at 24576
	 * (0x6000), above both.
	 */
	public static final int sysEventNextUIEvent = 2048;

	public static final int sysEventFirstINetLibEvent = 4096;

	public static final int sysEventFirstWebLibEvent = 4352;

	public static final int sysEventFirstUserEvent = 24576;

	/**
	 * Option numbers repeat across levels: 1 is an IP, a TCP and a socket option. An option value
	 * only has meaning when paired with one of the netSocketOptLevel constants below.
	 */
	public static final int netSocketOptIPOptions = 1;

	public static final int netSocketOptTCPNoDelay = 1;

	public static final int netSocketOptTCPMaxSeg = 2;

	/**
	 * Socket-level options 1 to 256 are single bits. The rest sit in two blocks starting at 4097
	 * (0x1001) and 8192 (0x2000), clear of those bits.
	 */
	public static final int netSocketOptSockDebug = 1;

	public static final int netSocketOptSockAcceptConn = 2;

	public static final int netSocketOptSockReuseAddr = 4;

	public static final int netSocketOptSockKeepAlive = 8;

	public static final int netSocketOptSockDontRoute = 16;

	public static final int netSocketOptSockBroadcast = 32;

	public static final int netSocketOptSockUseLoopback = 64;

	public static final int netSocketOptSockLinger = 128;

	public static final int netSocketOptSockOOBInLine = 256;

	public static final int netSocketOptSockSndBufSize = 4097;

	public static final int netSocketOptSockRcvBufSize = 4098;

	public static final int netSocketOptSockSndLowWater = 4099;

	public static final int netSocketOptSockRcvLowWater = 4100;

	public static final int netSocketOptSockSndTimeout = 4101;

	public static final int netSocketOptSockRcvTimeout = 4102;

	public static final int netSocketOptSockErrorStatus = 4103;

	public static final int netSocketOptSockSocketType = 4104;

	public static final int netSocketOptSockNonBlocking = 8192;

	public static final int netSocketOptSockRequireErrClear = 8193;

	public static final int netSocketOptSockMultiPktAddr = 8194;

	/**
	 * 65535 is 0xFFFF, all ones in 16 bits, far from the IP and TCP levels 0 and 6.
	 */
	public static final int netSocketOptLevelIP = 0;

	public static final int netSocketOptLevelTCP = 6;

	public static final int netSocketOptLevelSocket = 65535;

	public static final int netSocketAddrRaw = 0;

	public static final int netSocketAddrINET = 2;

	public static final int netSocketTypeStream = 1;

	public static final int netSocketTypeDatagram = 2;

	public static final int netSocketTypeRaw = 3;

	public static final int netSocketTypeReliableMsg = 4;

	public static final int netSocketTypeLicensee = 8;

	public static final int netSocketDirInput = 0;

	public static final int netSocketDirOutput = 1;

	public static final int netSocketDirBoth = 2;

	public static final int netMasterInterfaceInfo = 0;

	public static final int netMasterInterfaceStats = 1;

	public static final int netMasterIPStats = 2;

	public static final int netMasterICMPStats = 3;

	public static final int netMasterUDPStats = 4;

	public static final int netMasterTCPStats = 5;

	public static final int netMasterTraceEventGet = 6;

	public static final int netSettingResetAll = 0;

	public static final int netSettingPrimaryDNS = 1;

	public static final int netSettingSecondaryDNS = 2;

	public static final int netSettingDefaultRouter = 3;

	public static final int netSettingDefaultIFCreator = 4;

	public static final int netSettingDefaultIFInstance = 5;

	public static final int netSettingHostName = 6;

	public static final int netSettingDomainName = 7;

	public static final int netSettingHostTbl = 8;

	public static final int netSettingCloseWaitTime = 9;

	public static final int netSettingInitialTCPResendTime = 10;

	/**
	 * Values from 4096 (0x1000) form a second block apart from the ordinary settings 0 to 10. The
	 * same numbers appear as netIFSetting values, which are a separate set of names, so a setting
	 * number only has meaning alongside the call it is passed to.
	 */
	public static final int netSettingTraceBits = 4096;

	public static final int netSettingTraceSize = 4097;

	public static final int netSettingTraceStart = 4098;

	public static final int netSettingTraceRoll = 4099;

	public static final int netSettingRTPrimaryDNS = 4100;

	public static final int netSettingRTSecondaryDNS = 4101;

	public static final int netSettingConfigTable = 4102;

	public static final int netIFSettingResetAll = 0;

	public static final int netIFSettingUp = 1;

	public static final int netIFSettingName = 2;

	public static final int netIFSettingReqIPAddr = 3;

	public static final int netIFSettingSubnetMask = 4;

	public static final int netIFSettingBroadcast = 5;

	public static final int netIFSettingUsername = 6;

	public static final int netIFSettingPassword = 7;

	public static final int netIFSettingDialbackUsername = 8;

	public static final int netIFSettingDialbackPassword = 9;

	public static final int netIFSettingAuthUsername = 10;

	public static final int netIFSettingAuthPassword = 11;

	public static final int netIFSettingServiceName = 12;

	public static final int netIFSettingLoginScript = 13;

	public static final int netIFSettingConnectLog = 14;

	public static final int netIFSettingInactivityTimeout = 15;

	public static final int netIFSettingEstablishmentTimeout = 16;

	public static final int netIFSettingDynamicIP = 17;

	public static final int netIFSettingVJCompEnable = 18;

	public static final int netIFSettingVJCompSlots = 19;

	public static final int netIFSettingMTU = 20;

	public static final int netIFSettingAsyncCtlMap = 21;

	public static final int netIFSettingPortNum = 22;

	public static final int netIFSettingBaudRate = 23;

	public static final int netIFSettingFlowControl = 24;

	public static final int netIFSettingStopBits = 25;

	public static final int netIFSettingParityOn = 26;

	public static final int netIFSettingParityEven = 27;

	public static final int netIFSettingUseModem = 28;

	public static final int netIFSettingPulseDial = 29;

	public static final int netIFSettingModemInit = 30;

	public static final int netIFSettingModemPhone = 31;

	public static final int netIFSettingRedialCount = 32;

	public static final int netIFSettingPowerUp = 33;

	public static final int netIFSettingWireless = 34;

	public static final int netIFSettingDNSQuery = 35;

	public static final int netIFSettingQuitOnTxFail = 36;

	public static final int netIFSettingQueueSize = 37;

	public static final int netIFSettingTxInQueue = 38;

	public static final int netIFSettingTxSent = 39;

	public static final int netIFSettingTxDiscard = 40;

	public static final int netIFSettingRssi = 41;

	public static final int netIFSettingRssiAsPercent = 42;

	public static final int netIFSettingRadioState = 43;

	public static final int netIFSettingBase = 44;

	public static final int netIFSettingRadioID = 45;

	public static final int netIFSettingBattery = 46;

	public static final int netIFSettingNetworkLoad = 47;

	public static final int netIFSettingConnectionName = 48;

	public static final int netIFSettingTraceBits = 4096;

	public static final int netIFSettingGlobalsPtr = 4097;

	public static final int netIFSettingActualIPAddr = 4098;

	public static final int netIFSettingServerIPAddr = 4099;

	public static final int netIFSettingBringDownOnPowerDown = 4100;

	public static final int netIFSettingRawMode = 4101;

	/**
	 * 32768 (0x8000) sits above both interface setting blocks, 0 to 48 and 4096 to 4101.
	 */
	public static final int netIFSettingCustom = 32768;

	public static final int netRadioStateOffNotConnected = 0;

	public static final int netRadioStateOnNotConnected = 1;

	public static final int netRadioStateOnConnected = 2;

	/**
	 * These are plain codes, not bit pairs: 1 means on and 3 means off. Radio power or connection
	 * therefore cannot be tested with a mask.
	 */
	public static final int netRadioStateOffConnected = 3;

	public static final int cAustralia = 0;

	public static final int cAustria = 1;

	public static final int cBelgium = 2;

	public static final int cBrazil = 3;

	public static final int cCanada = 4;

	public static final int cDenmark = 5;

	public static final int cFinland = 6;

	public static final int cFrance = 7;

	public static final int cGermany = 8;

	public static final int cHongKong = 9;

	public static final int cIceland = 10;

	public static final int cIreland = 11;

	public static final int cItaly = 12;

	public static final int cJapan = 13;

	public static final int cLuxembourg = 14;

	public static final int cMexico = 15;

	public static final int cNetherlands = 16;

	public static final int cNewZealand = 17;

	public static final int cNorway = 18;

	public static final int cSpain = 19;

	public static final int cSweden = 20;

	public static final int cSwitzerland = 21;

	public static final int cUnitedKingdom = 22;

	public static final int cUnitedStates = 23;

	/**
	 * This value follows the alphabetical run that ends at cUnitedStates, so a country value is
	 * not its sort position.
	 */
	public static final int cIndia = 24;
}
