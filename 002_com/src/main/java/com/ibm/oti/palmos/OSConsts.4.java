package com.ibm.oti.palmos;

/**
 * Numeric values shared with the Palm OS native API. Every field here is implicitly public static
 * final and a compile-time constant, so javac copies the value into each class that reads it.
 * After changing a value, recompile every user, or the old copies stay in effect. Several names
 * share one value as aliases, so a value never identifies a single name.
 */
public interface OSConsts {
    public static final int sysResIDGrfDictionary = 10000;
    public static final int sysResIDGrfDefaultMacros = 10000;
    /**
     * Four-character codes pack one ASCII byte per character, with the first character in the high
     * byte. For 'psys' the bytes are 0x70 0x73 0x79 0x73, giving 0x70737973 = 1886615923. Editing
     * a quoted code means redoing this sum.
     */
    public static final int sysResTDefaultDB = 1684434036; // 'dflt'
    public static final int sysResIDDefaultDB = 1;
    public static final int sysResTErrStrings = 1951618124; // 'tSTL'
    public static final int sysResIDErrStrings = 10000;
    public static final int sysResIDOEMDBVersion = 20001;
    public static final int sysResTSysPref = 1886615923; // 'psys'
    public static final int sysResIDSysPrefMain = 0;
    public static final int sysResIDSysPrefPassword = 1;
    public static final int sysResIDSysPrefFindStr = 2;
    public static final int sysResIDSysPrefCalibration = 3;
    public static final int sysResIDDlkUserInfo = 4;
    public static final int sysResIDDlkLocalPC = 5;
    public static final int sysResIDDlkCondFilterTab = 6;
    public static final int sysResIDModemMgrPref = 7;
    public static final int sysResIDDlkLocalPCAddr = 8;
    public static final int sysResIDDlkLocalPCMask = 9;
    public static final int sysResIDButton1Param = 10;
    public static final int sysResIDButton2Param = 11;
    public static final int sysResIDButton3Param = 12;
    public static final int sysResIDButton4Param = 13;
    public static final int sysResIDCalcButtonParam = 14;
    public static final int sysResIDCradleParam = 15;
    public static final int sysResIDModemParam = 16;
    public static final int sysResIDAntennaButtonParam = 17;
    /**
     * The color-table IDs are this base plus the bit depth: 17+1=18, 17+2=19, 17+4=21, 17+8=25.
     * The base equals sysResIDAntennaButtonParam, so the two cannot be told apart by number.
     */
    public static final int sysResIDPrefUIColorTableBase = 17;
    public static final int sysResIDPrefUIColorTable1 = 18;
    public static final int sysResIDPrefUIColorTable2 = 19;
    public static final int sysResIDPrefUIColorTable4 = 21;
    public static final int sysResIDPrefUIColorTable8 = 25;
    public static final int sysResTFlashMgr = 1718383464; // 'flsh'
    public static final int sysResIDFlashMgrWorkspace = 1;
    public static final int sysResTHwrFlashIdent = 1718380900; // 'flid'
    public static final int sysResIDHwrFlashIdent = 10000;
    public static final int sysResTHwrFlashCode = 1718379364; // 'flcd'
    public static final int sysFtrTOEMSys = 1886348653; // 'poem'
    public static final int sysFtrIDOEMSysHideBatteryGauge = 1;
    public static final int sysFtrTKeyboard = 1801812322; // 'keyb'
    public static final int sysFtrIDKeyboardActive = 1;
    public static final int sysActivateStatusFeatureIndex = 1;
    public static final int sysActivateNeedGeorgeQuery = 0;
    public static final int sysActivateNeedMortyQuery = 1;
    public static final int sysActivateFullyActivated = 2;
    public static final int sysMaxUserDomainNameLength = 64;
    public static final int sysClipperPQACardNoIndex = 1;
    public static final int sysClipperPQADbIDIndex = 2;
    public static final int sysAppLaunchCmdNormalLaunch = 0;
    public static final int sysAppLaunchCmdFind = 1;
    public static final int sysAppLaunchCmdGoTo = 2;
    public static final int sysAppLaunchCmdSyncNotify = 3;
    public static final int sysAppLaunchCmdTimeChange = 4;
    public static final int sysAppLaunchCmdSystemReset = 5;
    public static final int sysAppLaunchCmdAlarmTriggered = 6;
    public static final int sysAppLaunchCmdDisplayAlarm = 7;
    public static final int sysAppLaunchCmdCountryChange = 8;
    public static final int sysAppLaunchCmdSyncRequestLocal = 9;
    /**
     * This is the same number as sysAppLaunchCmdSyncRequestLocal. A switch over launch codes can
     * name only one of the two, since Java rejects duplicate case labels.
     */
    public static final int sysAppLaunchCmdSyncRequest = 9;
    public static final int sysAppLaunchCmdSaveData = 10;
    public static final int sysAppLaunchCmdInitDatabase = 11;
    public static final int sysAppLaunchCmdSyncCallApplicationV10 = 12;
    public static final int sysAppLaunchCmdPanelCalledFromApp = 13;
    public static final int sysAppLaunchCmdReturnFromPanel = 14;
    public static final int sysAppLaunchCmdLookup = 15;
    public static final int sysAppLaunchCmdSystemLock = 16;
    public static final int sysAppLaunchCmdSyncRequestRemote = 17;
    public static final int sysAppLaunchCmdHandleSyncCallApp = 18;
    public static final int sysAppLaunchCmdAddRecord = 19;
    public static final int sysSvcLaunchCmdSetServiceID = 20;
    public static final int sysSvcLaunchCmdGetServiceID = 21;
    public static final int sysSvcLaunchCmdGetServiceList = 22;
    public static final int sysSvcLaunchCmdGetServiceInfo = 23;
    public static final int sysAppLaunchCmdFailedAppNotify = 24;
    public static final int sysAppLaunchCmdEventHook = 25;
    public static final int sysAppLaunchCmdExgReceiveData = 26;
    public static final int sysAppLaunchCmdExgAskUser = 27;
    /**
     * The Last values are the inclusive upper ends of their blocks. Dial commands run from 30 to
     * 39, and service commands up to 49.
     */
    public static final int sysDialLaunchCmdDial = 30;
    public static final int sysDialLaunchCmdHangUp = 31;
    public static final int sysDialLaunchCmdLast = 39;
    public static final int sysSvcLaunchCmdGetQuickEditLabel = 40;
    public static final int sysSvcLaunchCmdLast = 49;
    public static final int sysAppLaunchCmdURLParams = 50;
    public static final int sysAppLaunchCmdNotify = 51;
    public static final int sysAppLaunchCmdOpenDB = 52;
    public static final int sysAppLaunchCmdAntennaUp = 53;
    public static final int sysAppLaunchCmdGoToURL = 54;
    /**
     * Custom launch codes start at 0x8000. prefAppLaunchCmdSetActivePanel is this base plus one
     * (32769).
     */
    public static final int sysAppLaunchCmdCustomBase = 32768;
    /**
     * Launch flags are single bits meant to be ORed together. sysAppLaunchFlagPrivateSet is 16|128
     * = 144, that is SubCall plus DataRelocated.
     */
    public static final int sysAppLaunchFlagNewThread = 1;
    public static final int sysAppLaunchFlagNewStack = 2;
    public static final int sysAppLaunchFlagNewGlobals = 4;
    public static final int sysAppLaunchFlagUIApp = 8;
    public static final int sysAppLaunchFlagSubCall = 16;
    public static final int sysAppLaunchFlagDataRelocated = 128;
    public static final int sysAppLaunchFlagPrivateSet = 144;
    public static final int sysDbgCommLibraryRefNum = 0;
    public static final int sysDbgCommPortID = 49407;
    /**
     * 65535 is 0xFFFF, the largest unsigned 16-bit value. It stays positive in a Java int, but
     * narrowing it to short gives -1, so compare it as an int.
     */
    public static final int sysInvalidRefNum = 65535;

    /**
     * Each error code is a group base in the high byte plus a number in the low byte: 1281 =
     * 0x0500 + 1. The same holds for dmErr 513 = 0x0200 + 1, almErr 2305 = 0x0900 + 1 and cncErr
     * 7937 = 0x1F00 + 1.
     */
    public static final int sysErrTimeout = 1281;
    public static final int sysErrParamErr = 1282;
    public static final int sysErrNoFreeResource = 1283;
    public static final int sysErrNoFreeRAM = 1284;
    public static final int sysErrNotAllowed = 1285;
    public static final int sysErrSemInUse = 1286;
    public static final int sysErrInvalidID = 1287;
    public static final int sysErrOutOfOwnerIDs = 1288;
    public static final int sysErrNoFreeLibSlots = 1289;
    public static final int sysErrLibNotFound = 1290;
    public static final int sysErrDelayWakened = 1291;
    public static final int sysErrRomIncompatible = 1292;
    public static final int sysErrBufTooSmall = 1293;
    public static final int sysErrPrefNotFound = 1294;
    public static final int sysNotifyErrEntryNotFound = 1296;
    public static final int sysNotifyErrDuplicateEntry = 1297;
    public static final int sysNotifyErrBroadcastBusy = 1299;
    public static final int sysNotifyErrBroadcastCancelled = 1300;
    public static final int sysErrMbId = 1301;
    public static final int sysErrMbNone = 1302;
    public static final int sysErrMbBusy = 1303;
    public static final int sysErrMbFull = 1304;
    public static final int sysErrMbDepth = 1305;
    public static final int sysErrMbEnv = 1306;
    public static final int sysNotifyErrQueueFull = 1307;
    public static final int sysNotifyErrQueueEmpty = 1308;
    public static final int sysNotifyErrNoStackSpace = 1309;
    public static final int sysErrNotInitialized = 1310;
    public static final int sysErrNotAsleep = 1311;
    public static final int sysErrNotAsleepN = 1312;
    /**
     * pwrErrNone is the group base itself, 0x1E00 = 7680. A "no error" result from this group is
     * therefore nonzero, and a test for != 0 would read it as a failure.
     */
    public static final int pwrErrNone = 7680;
    public static final int pwrErrBacklight = 7681;
    public static final int pwrErrRadio = 7682;
    public static final int pwrErrBeam = 7683;
    /**
     * Same number as sysResTSysPref. Here it serves as a feature creator, while there it is a
     * resource type.
     */
    public static final int sysFtrCreator = 1886615923; // 'psys'
    public static final int sysFtrNumROMVersion = 1;
    public static final int sysFtrNumProcessorID = 2;
    /**
     * -65536 is 0xFFFF0000 as a signed int. ANDing the processor feature value with it keeps the
     * high 16 bits, which then compare against 0x00010000 (328) or 0x00020000 (EZ). Use & and
     * equality here, not a signed range test.
     */
    public static final int sysFtrNumProcessorMask = -65536;
    public static final int sysFtrNumProcessor328 = 65536;
    public static final int sysFtrNumProcessorEZ = 131072;
    /**
     * Shares the number 2 with sysFtrNumProcessorID, so the two cannot both be case labels in one
     * switch.
     */
    public static final int sysFtrNumProductID = 2;
    public static final int sysFtrNumBacklight = 3;
    public static final int sysFtrNumEncryption = 4;
    public static final int sysFtrNumEncryptionMaskDES = 1;
    public static final int sysFtrNumCountry = 5;
    public static final int sysFtrNumLanguage = 6;
    public static final int sysFtrNumDisplayDepth = 7;
    public static final int sysFtrNumHwrMiscFlags = 8;
    public static final int sysFtrNumHwrMiscFlagsExt = 9;
    public static final int sysFtrNumIntlMgr = 10;
    public static final int sysFtrNumEncoding = 11;
    public static final int sysFtrDefaultFont = 12;
    public static final int sysFtrDefaultBoldFont = 13;
    public static final int sysFtrNumGremlinsSupportGlobals = 14;
    public static final int sysFtrNumVendor = 15;
    public static final int sysFtrNumCharEncodingFlags = 16;
    public static final int sysFtrNumNotifyMgrVersion = 17;
    public static final int sysFtrNumOEMROMVersion = 18;
    public static final int sysFtrNumErrorCheckLevel = 19;
    public static final int sysFtrNumOEMCompanyID = 20;
    public static final int sysFtrNumOEMDeviceID = 21;
    public static final int sysFtrNumOEMHALID = 22;
    public static final int sysROMTokenSnum = 1936618861; // 'snum'
    public static final int sysROMStageDevelopment = 0;
    public static final int sysROMStageAlpha = 1;
    public static final int sysROMStageBeta = 2;
    public static final int sysROMStageRelease = 3;
    public static final int sysEvGroupSignalConstant = 0;
    public static final int sysEvGroupSignalPulse = 1;
    /**
     * Signal modes and wait modes are separate parameters that both use 0 and 1, so a value alone
     * does not say which kind it is.
     */
    public static final int sysEvGroupWaitOR = 0;
    public static final int sysEvGroupWaitAND = 1;
    public static final int sysFileDescStdIn = 0;
    public static final int almErrMemory = 2305;
    public static final int almErrFull = 2306;
    /**
     * Same number as sysAppLaunchCmdCustomBase (0x8000), but unrelated to it.
     */
    public static final int almProcAlarmCardNo = 32768;

    public static final int addrLookupStringLength = 12;
    public static final int prefAppLaunchCmdSetActivePanel = 32769;

    public static final int MsgInboxCategory = 0;
    public static final int MsgOutboxCategory = 1;
    public static final int MsgDeletedCategory = 2;
    public static final int MsgFiledCategory = 3;
    public static final int MsgDraftCategory = 4;

    public static final int BitmapVersionZero = 0;
    public static final int BitmapVersionOne = 1;
    public static final int BitmapVersionTwo = 2;

    /**
     * Character-class bits, one per constant from 1 to 512. A class set is an OR of them, and a
     * membership test is a nonzero AND.
     */
    public static final int _XA = 512;
    public static final int _XS = 256;
    public static final int _BB = 128;
    public static final int _CN = 64;
    public static final int _DI = 32;
    public static final int _LO = 16;
    public static final int _PU = 8;
    public static final int _SP = 4;
    public static final int _UP = 2;
    public static final int _XD = 1;

    /**
     * Plain ASCII codes 0 to 127. These equal Java char values, so a (char) cast gives the same
     * character.
     */
    public static final int chrNull = 0;
    public static final int chrStartOfHeading = 1;
    public static final int chrStartOfText = 2;
    public static final int chrEndOfText = 3;
    public static final int chrEndOfTransmission = 4;
    public static final int chrEnquiry = 5;
    public static final int chrAcknowledge = 6;
    public static final int chrBell = 7;
    public static final int chrBackspace = 8;
    public static final int chrHorizontalTabulation = 9;
    public static final int chrLineFeed = 10;
    public static final int chrVerticalTabulation = 11;
    public static final int chrFormFeed = 12;
    public static final int chrCarriageReturn = 13;
    public static final int chrShiftOut = 14;
    public static final int chrShiftIn = 15;
    public static final int chrDataLinkEscape = 16;
    public static final int chrDeviceControlOne = 17;
    public static final int chrDeviceControlTwo = 18;
    public static final int chrDeviceControlThree = 19;
    public static final int chrDeviceControlFour = 20;
    public static final int chrNegativeAcknowledge = 21;
    public static final int chrSynchronousIdle = 22;
    public static final int chrEndOfTransmissionBlock = 23;
    public static final int chrCancel = 24;
    public static final int chrEndOfMedium = 25;
    public static final int chrSubstitute = 26;
    public static final int chrEscape = 27;
    public static final int chrFileSeparator = 28;
    public static final int chrGroupSeparator = 29;
    public static final int chrRecordSeparator = 30;
    public static final int chrUnitSeparator = 31;

    public static final int chrSpace = 32;
    public static final int chrExclamationMark = 33;
    public static final int chrQuotationMark = 34;
    public static final int chrNumberSign = 35;
    public static final int chrDollarSign = 36;
    public static final int chrPercentSign = 37;
    public static final int chrAmpersand = 38;
    public static final int chrApostrophe = 39;
    public static final int chrLeftParenthesis = 40;
    public static final int chrRightParenthesis = 41;
    public static final int chrAsterisk = 42;
    public static final int chrPlusSign = 43;
    public static final int chrComma = 44;
    public static final int chrHyphenMinus = 45;
    public static final int chrFullStop = 46;
    public static final int chrSolidus = 47;

    public static final int chrDigitZero = 48;
    public static final int chrDigitOne = 49;
    public static final int chrDigitTwo = 50;
    public static final int chrDigitThree = 51;
    public static final int chrDigitFour = 52;
    public static final int chrDigitFive = 53;
    public static final int chrDigitSix = 54;
    public static final int chrDigitSeven = 55;
    public static final int chrDigitEight = 56;
    public static final int chrDigitNine = 57;
    public static final int chrColon = 58;
    public static final int chrSemicolon = 59;
    public static final int chrLessThanSign = 60;
    public static final int chrEqualsSign = 61;
    public static final int chrGreaterThanSign = 62;
    public static final int chrQuestionMark = 63;
    public static final int chrCommercialAt = 64;

    public static final int chrCapital_A = 65;
    public static final int chrCapital_B = 66;
    public static final int chrCapital_C = 67;
    public static final int chrCapital_D = 68;
    public static final int chrCapital_E = 69;
    public static final int chrCapital_F = 70;
    public static final int chrCapital_G = 71;
    public static final int chrCapital_H = 72;
    public static final int chrCapital_I = 73;
    public static final int chrCapital_J = 74;
    public static final int chrCapital_K = 75;
    public static final int chrCapital_L = 76;
    public static final int chrCapital_M = 77;
    public static final int chrCapital_N = 78;
    public static final int chrCapital_O = 79;
    public static final int chrCapital_P = 80;
    public static final int chrCapital_Q = 81;
    public static final int chrCapital_R = 82;
    public static final int chrCapital_S = 83;
    public static final int chrCapital_T = 84;
    public static final int chrCapital_U = 85;
    public static final int chrCapital_V = 86;
    public static final int chrCapital_W = 87;
    public static final int chrCapital_X = 88;
    public static final int chrCapital_Y = 89;
    public static final int chrCapital_Z = 90;

    public static final int chrLeftSquareBracket = 91;
    public static final int chrRightSquareBracket = 93;
    public static final int chrCircumflexAccent = 94;
    public static final int chrLowLine = 95;
    public static final int chrGraveAccent = 96;

    public static final int chrSmall_A = 97;
    public static final int chrSmall_B = 98;
    public static final int chrSmall_C = 99;
    public static final int chrSmall_D = 100;
    public static final int chrSmall_E = 101;
    public static final int chrSmall_F = 102;
    public static final int chrSmall_G = 103;
    public static final int chrSmall_H = 104;
    public static final int chrSmall_I = 105;
    public static final int chrSmall_J = 106;
    public static final int chrSmall_K = 107;
    public static final int chrSmall_L = 108;
    public static final int chrSmall_M = 109;
    public static final int chrSmall_N = 110;
    public static final int chrSmall_O = 111;
    public static final int chrSmall_P = 112;
    public static final int chrSmall_Q = 113;
    public static final int chrSmall_R = 114;
    public static final int chrSmall_S = 115;
    public static final int chrSmall_T = 116;
    public static final int chrSmall_U = 117;
    public static final int chrSmall_V = 118;
    public static final int chrSmall_W = 119;
    public static final int chrSmall_X = 120;
    public static final int chrSmall_Y = 121;
    public static final int chrSmall_Z = 122;

    public static final int chrLeftCurlyBracket = 123;
    public static final int chrVerticalLine = 124;
    public static final int chrRightCurlyBracket = 125;
    public static final int chrTilde = 126;
    public static final int chrDelete = 127;

    /**
     * These codes reuse the values 11, 12 and 20 to 31 of the control characters above, for
     * example vchrPageUp equals chrVerticalTabulation. The number alone does not tell which one is
     * meant.
     */
    public static final int vchrPageUp = 11;
    public static final int vchrPageDown = 12;
    public static final int chrOtaSecure = 20;
    public static final int chrOta = 21;
    public static final int chrCommandStroke = 22;
    public static final int chrShortcutStroke = 23;
    public static final int chrEllipsis = 24;
    public static final int chrNumericSpace = 25;
    public static final int chrLeftArrow = 28;
    public static final int chrRightArrow = 29;
    public static final int chrUpArrow = 30;
    public static final int chrDownArrow = 31;

    /**
     * Virtual characters from 257 up do not fit in a byte. They do fit in a Java char or int.
     */
    public static final int vchrLowBattery = 257;
    public static final int vchrEnterDebugger = 258;
    public static final int vchrNextField = 259;
    public static final int vchrStartConsole = 260;
    public static final int vchrMenu = 261;
    public static final int vchrCommand = 262;
    public static final int vchrConfirm = 263;
    public static final int vchrLaunch = 264;
    public static final int vchrKeyboard = 265;
    public static final int vchrFind = 266;
    public static final int vchrCalc = 267;
    public static final int vchrPrevField = 268;
    public static final int vchrAlarm = 269;
    public static final int vchrRonamatic = 270;
    public static final int vchrGraffitiReference = 271;
    public static final int vchrKeyboardAlpha = 272;
    public static final int vchrKeyboardNumeric = 273;
    public static final int vchrLock = 274;
    public static final int vchrBacklight = 275;
    public static final int vchrAutoOff = 276;
    public static final int vchrExgTest = 277;
    public static final int vchrSendData = 278;
    public static final int vchrIrReceive = 279;
    public static final int vchrTsm1 = 280;
    public static final int vchrTsm2 = 281;
    public static final int vchrTsm3 = 282;
    public static final int vchrTsm4 = 283;
    public static final int vchrRadioCoverageOK = 284;
    public static final int vchrRadioCoverageFail = 285;
    public static final int vchrPowerOff = 286;
    public static final int vchrResumeSleep = 287;
    public static final int vchrLateWakeup = 288;
    public static final int vchrTsmMode = 289;
    public static final int vchrBrightness = 290;
    public static final int vchrContrast = 291;
    /**
     * 511 sits directly below the hard-key block that starts at 512.
     */
    public static final int vchrExgIntData = 511;
    /**
     * Hard keys own 512 to 767 (0x200 to 0x2FF, 256 codes), and vchrHard1 through
     * vchrHardBrightness (516 to 525) lie inside it. Range tests use both bounds inclusively.
     */
    public static final int vchrHardKeyMin = 512;
    public static final int vchrHardKeyMax = 767;
    public static final int vchrHard1 = 516;
    public static final int vchrHard2 = 517;
    public static final int vchrHard3 = 518;
    public static final int vchrHard4 = 519;
    public static final int vchrHardPower = 520;
    public static final int vchrHardCradle = 521;
    public static final int vchrHardCradle2 = 522;
    public static final int vchrHardContrast = 523;
    public static final int vchrHardAntenna = 524;
    public static final int vchrHardBrightness = 525;
    /**
     * Blocks reserved for other sources, all with inclusive bounds: 768 to 1023 (256 codes), the
     * single code 5325 where min equals max, 5376 to 5391 and 5536 to 5551 (16 codes each), and
     * 5632 to 5887 (256 codes).
     */
    public static final int vchrThumperMin = 768;
    public static final int vchrThumperMax = 1023;
    public static final int vchrCessnaMin = 5325;
    public static final int vchrCessnaMax = 5325;
    public static final int vchrCFlashMin = 5376;
    public static final int vchrCFlashMax = 5391;
    public static final int vchrSPTMin = 5536;
    public static final int vchrSPTMax = 5551;
    public static final int vchrSlinkyMin = 5632;
    public static final int vchrSlinkyMax = 5887;

    /**
     * Older names for the same numbers as the chr* and vchr* constants. A value changed in one set
     * must change in the other too. vchrTsm1 to vchrTsm4 and vchrTsmMode have no alias here.
     */
    public static final int nullChr = 0;
    public static final int backspaceChr = 8;
    public static final int tabChr = 9;
    public static final int linefeedChr = 10;
    public static final int pageUpChr = 11;
    public static final int chrPageUp = 11;
    public static final int pageDownChr = 12;
    public static final int chrPageDown = 12;
    public static final int crChr = 13;
    public static final int returnChr = 13;
    public static final int otaSecureChr = 20;
    public static final int otaChr = 21;
    public static final int escapeChr = 27;
    public static final int leftArrowChr = 28;
    public static final int rightArrowChr = 29;
    public static final int upArrowChr = 30;
    public static final int downArrowChr = 31;
    public static final int spaceChr = 32;
    public static final int quoteChr = 34;
    public static final int commaChr = 44;
    public static final int periodChr = 46;
    public static final int colonChr = 58;

    public static final int lowBatteryChr = 257;
    public static final int enterDebuggerChr = 258;
    public static final int nextFieldChr = 259;
    public static final int startConsoleChr = 260;
    public static final int menuChr = 261;
    public static final int commandChr = 262;
    public static final int confirmChr = 263;
    public static final int launchChr = 264;
    public static final int keyboardChr = 265;
    public static final int findChr = 266;
    public static final int calcChr = 267;
    public static final int prevFieldChr = 268;
    public static final int alarmChr = 269;
    public static final int ronamaticChr = 270;
    public static final int graffitiReferenceChr = 271;
    public static final int keyboardAlphaChr = 272;
    public static final int keyboardNumericChr = 273;
    public static final int lockChr = 274;
    public static final int backlightChr = 275;
    public static final int autoOffChr = 276;
    public static final int exgTestChr = 277;
    public static final int sendDataChr = 278;
    public static final int irReceiveChr = 279;
    public static final int radioCoverageOKChr = 284;
    public static final int radioCoverageFailChr = 285;
    public static final int powerOffChr = 286;
    public static final int resumeSleepChr = 287;
    public static final int lateWakeupChr = 288;
    public static final int brightnessChr = 290;
    public static final int contrastChr = 291;
    public static final int hardKeyMin = 512;
    public static final int hardKeyMax = 767;
    public static final int hard1Chr = 516;
    public static final int hard2Chr = 517;
    public static final int hard3Chr = 518;
    public static final int hard4Chr = 519;
    public static final int hardPowerChr = 520;
    public static final int hardCradleChr = 521;
    public static final int hardCradle2Chr = 522;
    public static final int hardContrastChr = 523;
    public static final int hardAntennaChr = 524;
    public static final int hardBrightnessChr = 525;
    public static final int cncProfileNameSize = 22;
    public static final int cncErrAddProfileFailed = 7937;
    public static final int cncErrProfileListFull = 7938;
    public static final int cncErrGetProfileFailed = 7939;
    public static final int cncErrConDBNotFound = 7940;
    public static final int cncErrGetProfileListFailed = 7941;
    public static final int cncErrProfileReadOnly = 7942;
    public static final int cncErrProfileNotFound = 7943;

    /**
     * One attribute byte holds both flags and category. The flags sit in the high nibble (0xF0 =
     * dmAllRecAttrs) and the category in the low nibble (dmRecAttrCategoryMask). For example, 0x45
     * means dirty (0x40) in category 5.
     */
    public static final int dmRecAttrDelete = 128;
    public static final int dmRecAttrDirty = 64;
    public static final int dmRecAttrBusy = 32;
    public static final int dmRecAttrSecret = 16;
    public static final int dmAllRecAttrs = 240;
    public static final int dmSysOnlyRecAttrs = 32;
    /**
     * Masking with 15 gives a category index from 0 to 15, matching dmRecNumCategories = 16.
     */
    public static final int dmRecAttrCategoryMask = 15;
    public static final int dmRecNumCategories = 16;
    public static final int dmCategoryLength = 16;
    /**
     * 255 lies outside 0 to 15, so it never clashes with a real category index.
     */
    public static final int dmAllCategories = 255;
    public static final int dmUnfiledCategory = 0;
    /**
     * 65535 is the largest unsigned 16-bit index. Narrowing it to short gives -1.
     */
    public static final int dmMaxRecordIndex = 65535;
    public static final int dmDBNameLength = 32;

    /**
     * Header attributes are single bits, so a header value is an OR of them.
     */
    public static final int dmHdrAttrResDB = 1;
    public static final int dmHdrAttrReadOnly = 2;
    public static final int dmHdrAttrAppInfoDirty = 4;
    public static final int dmHdrAttrBackup = 8;
    public static final int dmHdrAttrOKToInstallNewer = 16;
    public static final int dmHdrAttrResetAfterInstall = 32;
    public static final int dmHdrAttrCopyPrevention = 64;
    public static final int dmHdrAttrStream = 128;
    public static final int dmHdrAttrHidden = 256;
    public static final int dmHdrAttrLaunchableData = 512;
    public static final int dmHdrAttrOpen = 32768;
    /**
     * 33023 = 0x80FF, which covers the bits 1 through 128 plus dmHdrAttrOpen. The values 256 and
     * 512 fall outside it.
     */
    public static final int dmAllHdrAttrs = 33023;
    /**
     * 32769 = dmHdrAttrOpen | dmHdrAttrResDB.
     */
    public static final int dmSysOnlyHdrAttrs = 32769;

    public static final int dmRecordIDReservedRange = 1;
    public static final int dmDefaultRecordsID = 0;
    public static final int dmUnusedRecordID = 0;

    /**
     * Open modes are bits. dmModeReadWrite is ReadOnly|Write = 3, and the remaining flags are ORed
     * onto a mode.
     */
    public static final int dmModeReadOnly = 1;
    public static final int dmModeWrite = 2;
    public static final int dmModeReadWrite = 3;
    public static final int dmModeLeaveOpen = 4;
    public static final int dmModeExclusive = 8;
    public static final int dmModeShowSecret = 16;

    public static final int dmErrMemError = 513;
    public static final int dmErrIndexOutOfRange = 514;
    public static final int dmErrInvalidParam = 515;
    public static final int dmErrReadOnly = 516;
    public static final int dmErrDatabaseOpen = 517;
    public static final int dmErrCantOpen = 518;
    public static final int dmErrCantFind = 519;
    public static final int dmErrRecordInWrongCard = 520;
    public static final int dmErrCorruptDatabase = 521;
    public static final int dmErrRecordDeleted = 522;
    public static final int dmErrRecordArchived = 523;
    public static final int dmErrNotRecordDB = 524;
    public static final int dmErrNotResourceDB = 525;
    public static final int dmErrROMBased = 526;
    public static final int dmErrRecordBusy = 527;
    public static final int dmErrResourceNotFound = 528;
    public static final int dmErrNoOpenDatabase = 529;
}
