package com.ibm.oti.palmos;

/**
 * Every field here is a compile-time constant, so javac copies its value into each class that uses
 * it. After changing a value, recompile every user, or it keeps the old number. Classes can
 * implement this interface to use the names without qualifying them.
 */
public interface OSConsts {
    /**
     * These are int flags rather than Java booleans, for places where true and false travel as
     * integers. Only 0 and 1 are defined here.
     */
    public final static int cfalse = 0;
    public final static int ctrue = 1;
    /**
     * Emulation options run from 0 to 4. EMULATION_LEVEL below selects EMULATION_MAC, which is 3.
     */
    public final static int EMULATION_NONE = 0;
    public final static int EMULATION_WINDOWS = 1;
    public final static int EMULATION_DOS = 2;
    public final static int EMULATION_MAC = 3;
    public final static int EMULATION_UNIX = 4;
    /**
     * Each two-way option set below uses 0 and 1. The chosen value is fixed further down, for
     * example MEMORY_TYPE is MEMORY_LOCAL and MEMORY_FORCE_LOCK is MEMORY_FORCE_LOCK_ON.
     */
    public final static int MEMORY_LOCAL = 0;
    public final static int MEMORY_REMOTE = 1;
    public final static int ENVIRONMENT_CW = 0;
    public final static int ENVIRONMENT_MPW = 1;
    public final static int PLATFORM_VIEWER = 0;
    public final static int PLATFORM_SERVER = 1;
    /**
     * Error-check levels take 0, 1 and 2. This set has no matching selected setting among the
     * values chosen below.
     */
    public final static int ERROR_CHECK_NONE = 0;
    public final static int ERROR_CHECK_PARTIAL = 1;
    public final static int ERROR_CHECK_FULL = 2;
    public final static int CPU_68K = 0;
    public final static int CPU_x86 = 1;
    /**
     * The model options take 0 to 2. None of them is selected among the settings below.
     */
    public final static int MODEL_GENERIC = 0;
    public final static int MODEL_ELEVEN = 1;
    public final static int MODEL_SUMO = 2;
    public final static int MEMORY_FORCE_LOCK_OFF = 0;
    public final static int MEMORY_FORCE_LOCK_ON = 1;
    /**
     * Debug levels start at 1, while the other option sets start at 0. A zero value matches none
     * of them and must not be read as DEBUG_LEVEL_NONE.
     */
    public final static int DEBUG_LEVEL_NONE = 1;
    public final static int DEBUG_LEVEL_PARTIAL = 2;
    public final static int DEBUG_LEVEL_FULL = 3;
    public final static int DO_NOT_USE_DEFAULT_DATA = 0;
    public final static int USE_DEFAULT_DATA = 1;
    public final static int USER_MODE_NORMAL = 0;
    public final static int USER_MODE_DEMO = 1;
    public final static int INTERNAL_COMMANDS_EXCLUDE = 0;
    public final static int INTERNAL_COMMANDS_INCLUDE = 1;
    public final static int INCLUDE_DES_OFF = 0;
    public final static int INCLUDE_DES_ON = 1;
    public final static int CML_ENCODER_OFF = 0;
    public final static int CML_ENCODER_ON = 1;
    /**
     * The selected settings below each name one option from the sets above. Change a setting by
     * naming another option, not by writing a raw number. Because they are constants, a test such
     * as CPU_TYPE == CPU_x86 is decided at compile time, and an if guarded by it can be dropped
     * from the class file.
     */
    public final static int EMULATION_LEVEL = EMULATION_MAC;
    public final static int MEMORY_TYPE = MEMORY_LOCAL;
    public final static int ENVIRONMENT = ENVIRONMENT_CW;
    public final static int PLATFORM_TYPE = PLATFORM_VIEWER;
    public final static int CPU_TYPE = CPU_68K;
    public final static int MEMORY_FORCE_LOCK = MEMORY_FORCE_LOCK_ON;
    public final static int DEFAULT_LIB_ENTRIES = 12;
    public final static int INCLUDE_DES = INCLUDE_DES_ON;
    public final static int CML_ENCODER = CML_ENCODER_OFF;

    public final static String RESOURCE_FILE_PREFIX = "";
    public final static String LOCALE_SUFFIX = "";
    public final static int SHELL_COMMAND_DB = 0;
    /**
     * UI, APP and EMULATOR all share the value 1, so a comparison cannot tell them apart. They
     * also cannot be separate case labels in one switch, since that would duplicate a label. Only
     * SHELL_COMMAND_DB has a distinct value.
     */
    public final static int SHELL_COMMAND_UI = 1;
    public final static int SHELL_COMMAND_APP = 1;
    public final static int SHELL_COMMAND_EMULATOR = 1;

    /**
     * Null pointer value constant
     */

    public final static int NULL = 0;

    /**
     * Shifting left by this moves a value up one byte. For example, 0xA0 << bitsInByte is 0xA000,
     * the value of sysTrapBase.
     */
    public final static int bitsInByte = 8;

    /**
     * Both tables share 0x0F with sysDispatchTrapNum, so these three are interchangeable by value.
     */
    public final static int _SYSTEM_TABLE = 0x0000000F;
    public final static int _HAL_TABLE = 0x0000000F;

    /**
     * The breakpoint trap uses 0 and the debug trap uses 8. Both lie within the 0 to 15 range
     * noted for trap numbers.
     */
    public final static int sysDbgBreakpointTrapNum = 0x0;

    /**
     * trap numbers are 0-15 (16 traps).
     */
    public final static int sysDbgTrapNum = 0x8;

    /**
     * 0x0F is 15, the highest of the 16 trap numbers 0 to 15 noted above. The breakpoint trap
     * takes the lowest, 0.
     */
    public final static int sysDispatchTrapNum = 0x0000000F;

    /**
     * Every trap number below is sysTrapBase plus a zero-based index. The values rise in steps of
     * one with no gaps, so trap minus sysTrapBase gives that index. For example, sysTrapDmInit
     * 0xA040 is index 0x40, which is 64, and sysTrapMemInit, equal to the base, is index 0.
     */
    public final static int sysTrapBase = 0xA000;
    public final static int sysTrapMemInit = 0xA000;
    public final static int sysTrapMemInitHeapTable = 0xA001;
    public final static int sysTrapMemStoreInit = 0xA002;
    public final static int sysTrapMemCardFormat = 0xA003;
    public final static int sysTrapMemCardInfo = 0xA004;
    public final static int sysTrapMemStoreInfo = 0xA005;
    public final static int sysTrapMemStoreSetInfo = 0xA006;
    public final static int sysTrapMemNumHeaps = 0xA007;
    public final static int sysTrapMemNumRAMHeaps = 0xA008;
    public final static int sysTrapMemHeapID = 0xA009;
    public final static int sysTrapMemHeapPtr = 0xA00A;
    public final static int sysTrapMemHeapFreeBytes = 0xA00B;
    public final static int sysTrapMemHeapSize = 0xA00C;
    public final static int sysTrapMemHeapFlags = 0xA00D;
    public final static int sysTrapMemHeapCompact = 0xA00E;
    public final static int sysTrapMemHeapInit = 0xA00F;
    public final static int sysTrapMemHeapFreeByOwnerID = 0xA010;
    public final static int sysTrapMemChunkNew = 0xA011;
    public final static int sysTrapMemChunkFree = 0xA012;
    public final static int sysTrapMemPtrNew = 0xA013;
    public final static int sysTrapMemPtrRecoverHandle = 0xA014;
    public final static int sysTrapMemPtrFlags = 0xA015;
    public final static int sysTrapMemPtrSize = 0xA016;
    public final static int sysTrapMemPtrOwner = 0xA017;
    public final static int sysTrapMemPtrHeapID = 0xA018;
    public final static int sysTrapMemPtrCardNo = 0xA019;
    public final static int sysTrapMemPtrToLocalID = 0xA01A;
    public final static int sysTrapMemPtrSetOwner = 0xA01B;
    public final static int sysTrapMemPtrResize = 0xA01C;
    public final static int sysTrapMemPtrResetLock = 0xA01D;
    public final static int sysTrapMemHandleNew = 0xA01E;
    public final static int sysTrapMemHandleLockCount = 0xA01F;
    public final static int sysTrapMemHandleToLocalID = 0xA020;
    public final static int sysTrapMemHandleLock = 0xA021;
    public final static int sysTrapMemHandleUnlock = 0xA022;
    public final static int sysTrapMemLocalIDToGlobal = 0xA023;
    public final static int sysTrapMemLocalIDKind = 0xA024;
    public final static int sysTrapMemLocalIDToPtr = 0xA025;
    public final static int sysTrapMemMove = 0xA026;
    public final static int sysTrapMemSet = 0xA027;
    public final static int sysTrapMemStoreSearch = 0xA028;
    /**
     * This reserved entry fills index 0x29, keeping the run from sysTrapMemStoreSearch to
     * sysTrapMemKernelInit unbroken.
     */
    public final static int sysTrapReserved6 = 0xA029;
    public final static int sysTrapMemKernelInit = 0xA02A;
    public final static int sysTrapMemHandleFree = 0xA02B;
    public final static int sysTrapMemHandleFlags = 0xA02C;
    public final static int sysTrapMemHandleSize = 0xA02D;
    public final static int sysTrapMemHandleOwner = 0xA02E;
    public final static int sysTrapMemHandleHeapID = 0xA02F;
    public final static int sysTrapMemHandleDataStorage = 0xA030;
    public final static int sysTrapMemHandleCardNo = 0xA031;
    public final static int sysTrapMemHandleSetOwner = 0xA032;
    public final static int sysTrapMemHandleResize = 0xA033;
    public final static int sysTrapMemHandleResetLock = 0xA034;
    public final static int sysTrapMemPtrUnlock = 0xA035;
    public final static int sysTrapMemLocalIDToLockedPtr = 0xA036;
    public final static int sysTrapMemSetDebugMode = 0xA037;
    public final static int sysTrapMemHeapScramble = 0xA038;
    public final static int sysTrapMemHeapCheck = 0xA039;
    public final static int sysTrapMemNumCards = 0xA03A;
    public final static int sysTrapMemDebugMode = 0xA03B;
    public final static int sysTrapMemSemaphoreReserve = 0xA03C;
    public final static int sysTrapMemSemaphoreRelease = 0xA03D;
    public final static int sysTrapMemHeapDynamic = 0xA03E;
    public final static int sysTrapMemNVParams = 0xA03F;
    public final static int sysTrapDmInit = 0xA040;
    public final static int sysTrapDmCreateDatabase = 0xA041;
    public final static int sysTrapDmDeleteDatabase = 0xA042;
    public final static int sysTrapDmNumDatabases = 0xA043;
    public final static int sysTrapDmGetDatabase = 0xA044;
    public final static int sysTrapDmFindDatabase = 0xA045;
    public final static int sysTrapDmDatabaseInfo = 0xA046;
    public final static int sysTrapDmSetDatabaseInfo = 0xA047;
    public final static int sysTrapDmDatabaseSize = 0xA048;
    public final static int sysTrapDmOpenDatabase = 0xA049;
    public final static int sysTrapDmCloseDatabase = 0xA04A;
    public final static int sysTrapDmNextOpenDatabase = 0xA04B;
    public final static int sysTrapDmOpenDatabaseInfo = 0xA04C;
    public final static int sysTrapDmResetRecordStates = 0xA04D;
    public final static int sysTrapDmGetLastErr = 0xA04E;
    public final static int sysTrapDmNumRecords = 0xA04F;
    public final static int sysTrapDmRecordInfo = 0xA050;
    public final static int sysTrapDmSetRecordInfo = 0xA051;
    public final static int sysTrapDmAttachRecord = 0xA052;
    public final static int sysTrapDmDetachRecord = 0xA053;
    public final static int sysTrapDmMoveRecord = 0xA054;
    public final static int sysTrapDmNewRecord = 0xA055;
    public final static int sysTrapDmRemoveRecord = 0xA056;
    public final static int sysTrapDmDeleteRecord = 0xA057;
    public final static int sysTrapDmArchiveRecord = 0xA058;
    public final static int sysTrapDmNewHandle = 0xA059;
    public final static int sysTrapDmRemoveSecretRecords = 0xA05A;
    public final static int sysTrapDmQueryRecord = 0xA05B;
    public final static int sysTrapDmGetRecord = 0xA05C;
    public final static int sysTrapDmResizeRecord = 0xA05D;
    public final static int sysTrapDmReleaseRecord = 0xA05E;
    public final static int sysTrapDmGetResource = 0xA05F;
    public final static int sysTrapDmGet1Resource = 0xA060;
    public final static int sysTrapDmReleaseResource = 0xA061;
    public final static int sysTrapDmResizeResource = 0xA062;
    public final static int sysTrapDmNextOpenResDatabase = 0xA063;
    public final static int sysTrapDmFindResourceType = 0xA064;
    public final static int sysTrapDmFindResource = 0xA065;
    public final static int sysTrapDmSearchResource = 0xA066;
    public final static int sysTrapDmNumResources = 0xA067;
    public final static int sysTrapDmResourceInfo = 0xA068;
    public final static int sysTrapDmSetResourceInfo = 0xA069;
    public final static int sysTrapDmAttachResource = 0xA06A;
    public final static int sysTrapDmDetachResource = 0xA06B;
    public final static int sysTrapDmNewResource = 0xA06C;
    public final static int sysTrapDmRemoveResource = 0xA06D;
    public final static int sysTrapDmGetResourceIndex = 0xA06E;
    public final static int sysTrapDmQuickSort = 0xA06F;
    public final static int sysTrapDmQueryNextInCategory = 0xA070;
    public final static int sysTrapDmNumRecordsInCategory = 0xA071;
    public final static int sysTrapDmPositionInCategory = 0xA072;
    public final static int sysTrapDmSeekRecordInCategory = 0xA073;
    public final static int sysTrapDmMoveCategory = 0xA074;
    public final static int sysTrapDmOpenDatabaseByTypeCreator = 0xA075;
    public final static int sysTrapDmWrite = 0xA076;
    public final static int sysTrapDmStrCopy = 0xA077;
    public final static int sysTrapDmGetNextDatabaseByTypeCreator = 0xA078;
    public final static int sysTrapDmWriteCheck = 0xA079;
    public final static int sysTrapDmMoveOpenDBContext = 0xA07A;
    public final static int sysTrapDmFindRecordByID = 0xA07B;
    public final static int sysTrapDmGetAppInfoID = 0xA07C;
    public final static int sysTrapDmFindSortPositionV10 = 0xA07D;
    public final static int sysTrapDmSet = 0xA07E;
    public final static int sysTrapDmCreateDatabaseFromImage = 0xA07F;
    public final static int sysTrapDbgSrcMessage = 0xA080;
    public final static int sysTrapDbgMessage = 0xA081;
    public final static int sysTrapDbgGetMessage = 0xA082;
    public final static int sysTrapDbgCommSettings = 0xA083;
    public final static int sysTrapErrDisplayFileLineMsg = 0xA084;
    public final static int sysTrapErrSetJump = 0xA085;
    public final static int sysTrapErrLongJump = 0xA086;
    public final static int sysTrapErrThrow = 0xA087;
    public final static int sysTrapErrExceptionList = 0xA088;
    public final static int sysTrapSysBroadcastActionCode = 0xA089;
    public final static int sysTrapSysUnimplemented = 0xA08A;
    public final static int sysTrapSysColdBoot = 0xA08B;
    public final static int sysTrapSysReset = 0xA08C;
    public final static int sysTrapSysDoze = 0xA08D;
    public final static int sysTrapSysAppLaunch = 0xA08E;
    public final static int sysTrapSysAppStartup = 0xA08F;
    public final static int sysTrapSysAppExit = 0xA090;
    public final static int sysTrapSysSetA5 = 0xA091;
    public final static int sysTrapSysSetTrapAddress = 0xA092;
    public final static int sysTrapSysGetTrapAddress = 0xA093;
    public final static int sysTrapSysTranslateKernelErr = 0xA094;
    public final static int sysTrapSysSemaphoreCreate = 0xA095;
    public final static int sysTrapSysSemaphoreDelete = 0xA096;
    public final static int sysTrapSysSemaphoreWait = 0xA097;
    public final static int sysTrapSysSemaphoreSignal = 0xA098;
    public final static int sysTrapSysTimerCreate = 0xA099;
    public final static int sysTrapSysTimerWrite = 0xA09A;
    public final static int sysTrapSysTaskCreate = 0xA09B;
    public final static int sysTrapSysTaskDelete = 0xA09C;
    public final static int sysTrapSysTaskTrigger = 0xA09D;
    public final static int sysTrapSysTaskID = 0xA09E;
    public final static int sysTrapSysTaskUserInfoPtr = 0xA09F;
    public final static int sysTrapSysTaskDelay = 0xA0A0;
    public final static int sysTrapSysTaskSetTermProc = 0xA0A1;
    public final static int sysTrapSysUILaunch = 0xA0A2;
    public final static int sysTrapSysNewOwnerID = 0xA0A3;
    public final static int sysTrapSysSemaphoreSet = 0xA0A4;
    public final static int sysTrapSysDisableInts = 0xA0A5;
    public final static int sysTrapSysRestoreStatus = 0xA0A6;
    public final static int sysTrapSysUIAppSwitch = 0xA0A7;
    public final static int sysTrapSysCurAppInfoPV20 = 0xA0A8;
    public final static int sysTrapSysHandleEvent = 0xA0A9;
    public final static int sysTrapSysInit = 0xA0AA;
    public final static int sysTrapSysQSort = 0xA0AB;
    public final static int sysTrapSysCurAppDatabase = 0xA0AC;
    public final static int sysTrapSysFatalAlert = 0xA0AD;
    public final static int sysTrapSysResSemaphoreCreate = 0xA0AE;
    public final static int sysTrapSysResSemaphoreDelete = 0xA0AF;
    public final static int sysTrapSysResSemaphoreReserve = 0xA0B0;
    public final static int sysTrapSysResSemaphoreRelease = 0xA0B1;
    public final static int sysTrapSysSleep = 0xA0B2;
    public final static int sysTrapSysKeyboardDialogV10 = 0xA0B3;
    public final static int sysTrapSysAppLauncherDialog = 0xA0B4;
    public final static int sysTrapSysSetPerformance = 0xA0B5;
    public final static int sysTrapSysBatteryInfoV20 = 0xA0B6;
    public final static int sysTrapSysLibInstall = 0xA0B7;
    public final static int sysTrapSysLibRemove = 0xA0B8;
    public final static int sysTrapSysLibTblEntry = 0xA0B9;
    public final static int sysTrapSysLibFind = 0xA0BA;
    public final static int sysTrapSysBatteryDialog = 0xA0BB;
    public final static int sysTrapSysCopyStringResource = 0xA0BC;
    public final static int sysTrapSysKernelInfo = 0xA0BD;
    public final static int sysTrapSysLaunchConsole = 0xA0BE;
    public final static int sysTrapSysTimerDelete = 0xA0BF;
    public final static int sysTrapSysSetAutoOffTime = 0xA0C0;
    public final static int sysTrapSysFormPointerArrayToStrings = 0xA0C1;
    public final static int sysTrapSysRandom = 0xA0C2;
    public final static int sysTrapSysTaskSwitching = 0xA0C3;
    public final static int sysTrapSysTimerRead = 0xA0C4;
    public final static int sysTrapStrCopy = 0xA0C5;
    public final static int sysTrapStrCat = 0xA0C6;
    public final static int sysTrapStrLen = 0xA0C7;
    public final static int sysTrapStrCompare = 0xA0C8;
    public final static int sysTrapStrIToA = 0xA0C9;
    public final static int sysTrapStrCaselessCompare = 0xA0CA;
    public final static int sysTrapStrIToH = 0xA0CB;
    public final static int sysTrapStrChr = 0xA0CC;
    public final static int sysTrapStrStr = 0xA0CD;
    public final static int sysTrapStrAToI = 0xA0CE;
    public final static int sysTrapStrToLower = 0xA0CF;
    public final static int sysTrapSerReceiveISP = 0xA0D0;
    public final static int sysTrapSlkOpen = 0xA0D1;
    public final static int sysTrapSlkClose = 0xA0D2;
    public final static int sysTrapSlkOpenSocket = 0xA0D3;
    public final static int sysTrapSlkCloseSocket = 0xA0D4;
    public final static int sysTrapSlkSocketRefNum = 0xA0D5;
    public final static int sysTrapSlkSocketSetTimeout = 0xA0D6;
    public final static int sysTrapSlkFlushSocket = 0xA0D7;
    public final static int sysTrapSlkSetSocketListener = 0xA0D8;
    public final static int sysTrapSlkSendPacket = 0xA0D9;
    public final static int sysTrapSlkReceivePacket = 0xA0DA;
    public final static int sysTrapSlkSysPktDefaultResponse = 0xA0DB;
    public final static int sysTrapSlkProcessRPC = 0xA0DC;
    public final static int sysTrapConPutS = 0xA0DD;
    public final static int sysTrapConGetS = 0xA0DE;
    public final static int sysTrapFplInit = 0xA0DF;
    public final static int sysTrapFplFree = 0xA0E0;
    public final static int sysTrapFplFToA = 0xA0E1;
    public final static int sysTrapFplAToF = 0xA0E2;
    public final static int sysTrapFplBase10Info = 0xA0E3;
    public final static int sysTrapFplLongToFloat = 0xA0E4;
    public final static int sysTrapFplFloatToLong = 0xA0E5;
    public final static int sysTrapFplFloatToULong = 0xA0E6;
    public final static int sysTrapFplMul = 0xA0E7;
    public final static int sysTrapFplAdd = 0xA0E8;
    public final static int sysTrapFplSub = 0xA0E9;
    public final static int sysTrapFplDiv = 0xA0EA;
    public final static int sysTrapWinScreenInit = 0xA0EB;
    public final static int sysTrapScrCopyRectangle = 0xA0EC;
    public final static int sysTrapScrDrawChars = 0xA0ED;
    public final static int sysTrapScrLineRoutine = 0xA0EE;
    public final static int sysTrapScrRectangleRoutine = 0xA0EF;
    public final static int sysTrapScrScreenInfo = 0xA0F0;
    public final static int sysTrapScrDrawNotify = 0xA0F1;
    public final static int sysTrapScrSendUpdateArea = 0xA0F2;
    public final static int sysTrapScrCompressScanLine = 0xA0F3;
    public final static int sysTrapScrDeCompressScanLine = 0xA0F4;
    public final static int sysTrapTimGetSeconds = 0xA0F5;
    public final static int sysTrapTimSetSeconds = 0xA0F6;
    public final static int sysTrapTimGetTicks = 0xA0F7;
    public final static int sysTrapTimInit = 0xA0F8;
    public final static int sysTrapTimSetAlarm = 0xA0F9;
    public final static int sysTrapTimGetAlarm = 0xA0FA;
    public final static int sysTrapTimHandleInterrupt = 0xA0FB;
    public final static int sysTrapTimSecondsToDateTime = 0xA0FC;
    public final static int sysTrapTimDateTimeToSeconds = 0xA0FD;
    public final static int sysTrapTimAdjust = 0xA0FE;
    public final static int sysTrapTimSleep = 0xA0FF;
    /**
     * sysTrapTimWake is the first entry past 0xA0FF. Its index is 0x100, which is 256, so from
     * here on the index no longer fits in one byte.
     */
    public final static int sysTrapTimWake = 0xA100;
    public final static int sysTrapCategoryCreateListV10 = 0xA101;
    public final static int sysTrapCategoryFreeListV10 = 0xA102;
    public final static int sysTrapCategoryFind = 0xA103;
    public final static int sysTrapCategoryGetName = 0xA104;
    public final static int sysTrapCategoryEditV10 = 0xA105;
    public final static int sysTrapCategorySelectV10 = 0xA106;
    public final static int sysTrapCategoryGetNext = 0xA107;
    public final static int sysTrapCategorySetTriggerLabel = 0xA108;
    public final static int sysTrapCategoryTruncateName = 0xA109;
    public final static int sysTrapClipboardAddItem = 0xA10A;
    public final static int sysTrapClipboardCheckIfItemExist = 0xA10B;
    public final static int sysTrapClipboardGetItem = 0xA10C;
    public final static int sysTrapCtlDrawControl = 0xA10D;
    public final static int sysTrapCtlEraseControl = 0xA10E;
    public final static int sysTrapCtlHideControl = 0xA10F;
    public final static int sysTrapCtlShowControl = 0xA110;
    public final static int sysTrapCtlGetValue = 0xA111;
    public final static int sysTrapCtlSetValue = 0xA112;
    public final static int sysTrapCtlGetLabel = 0xA113;
    public final static int sysTrapCtlSetLabel = 0xA114;
    public final static int sysTrapCtlHandleEvent = 0xA115;
    public final static int sysTrapCtlHitControl = 0xA116;
    public final static int sysTrapCtlSetEnabled = 0xA117;
    public final static int sysTrapCtlSetUsable = 0xA118;
    public final static int sysTrapCtlEnabled = 0xA119;
    public final static int sysTrapEvtInitialize = 0xA11A;
    public final static int sysTrapEvtAddEventToQueue = 0xA11B;
    public final static int sysTrapEvtCopyEvent = 0xA11C;
    public final static int sysTrapEvtGetEvent = 0xA11D;
    public final static int sysTrapEvtGetPen = 0xA11E;
    public final static int sysTrapEvtSysInit = 0xA11F;
    public final static int sysTrapEvtGetSysEvent = 0xA120;
    public final static int sysTrapEvtProcessSoftKeyStroke = 0xA121;
    public final static int sysTrapEvtGetPenBtnList = 0xA122;
    public final static int sysTrapEvtSetPenQueuePtr = 0xA123;
    public final static int sysTrapEvtPenQueueSize = 0xA124;
    public final static int sysTrapEvtFlushPenQueue = 0xA125;
    public final static int sysTrapEvtEnqueuePenPoint = 0xA126;
    public final static int sysTrapEvtDequeuePenStrokeInfo = 0xA127;
    public final static int sysTrapEvtDequeuePenPoint = 0xA128;
    public final static int sysTrapEvtFlushNextPenStroke = 0xA129;
    public final static int sysTrapEvtSetKeyQueuePtr = 0xA12A;
    public final static int sysTrapEvtKeyQueueSize = 0xA12B;
    public final static int sysTrapEvtFlushKeyQueue = 0xA12C;
    public final static int sysTrapEvtEnqueueKey = 0xA12D;
    public final static int sysTrapEvtDequeueKeyEvent = 0xA12E;
    public final static int sysTrapEvtWakeup = 0xA12F;
    public final static int sysTrapEvtResetAutoOffTimer = 0xA130;
    public final static int sysTrapEvtKeyQueueEmpty = 0xA131;
    public final static int sysTrapEvtEnableGraffiti = 0xA132;
    public final static int sysTrapFldCopy = 0xA133;
    public final static int sysTrapFldCut = 0xA134;
    public final static int sysTrapFldDrawField = 0xA135;
    public final static int sysTrapFldEraseField = 0xA136;
    public final static int sysTrapFldFreeMemory = 0xA137;
    public final static int sysTrapFldGetBounds = 0xA138;
    public final static int sysTrapFldGetTextPtr = 0xA139;
    public final static int sysTrapFldGetSelection = 0xA13A;
    public final static int sysTrapFldHandleEvent = 0xA13B;
    public final static int sysTrapFldPaste = 0xA13C;
    public final static int sysTrapFldRecalculateField = 0xA13D;
    public final static int sysTrapFldSetBounds = 0xA13E;
    public final static int sysTrapFldSetText = 0xA13F;
    public final static int sysTrapFldGetFont = 0xA140;
    public final static int sysTrapFldSetFont = 0xA141;
    public final static int sysTrapFldSetSelection = 0xA142;
    public final static int sysTrapFldGrabFocus = 0xA143;
    public final static int sysTrapFldReleaseFocus = 0xA144;
    public final static int sysTrapFldGetInsPtPosition = 0xA145;
    public final static int sysTrapFldSetInsPtPosition = 0xA146;
    public final static int sysTrapFldSetScrollPosition = 0xA147;
    public final static int sysTrapFldGetScrollPosition = 0xA148;
    public final static int sysTrapFldGetTextHeight = 0xA149;
    public final static int sysTrapFldGetTextAllocatedSize = 0xA14A;
    public final static int sysTrapFldGetTextLength = 0xA14B;
    public final static int sysTrapFldScrollField = 0xA14C;
    public final static int sysTrapFldScrollable = 0xA14D;
    public final static int sysTrapFldGetVisibleLines = 0xA14E;
    public final static int sysTrapFldGetAttributes = 0xA14F;
    public final static int sysTrapFldSetAttributes = 0xA150;
    public final static int sysTrapFldSendChangeNotification = 0xA151;
    public final static int sysTrapFldCalcFieldHeight = 0xA152;
    public final static int sysTrapFldGetTextHandle = 0xA153;
    public final static int sysTrapFldCompactText = 0xA154;
    public final static int sysTrapFldDirty = 0xA155;
    public final static int sysTrapFldWordWrap = 0xA156;
    public final static int sysTrapFldSetTextAllocatedSize = 0xA157;
    public final static int sysTrapFldSetTextHandle = 0xA158;
    public final static int sysTrapFldSetTextPtr = 0xA159;
    public final static int sysTrapFldGetMaxChars = 0xA15A;
    public final static int sysTrapFldSetMaxChars = 0xA15B;
    public final static int sysTrapFldSetUsable = 0xA15C;
    public final static int sysTrapFldInsert = 0xA15D;
    public final static int sysTrapFldDelete = 0xA15E;
    public final static int sysTrapFldUndo = 0xA15F;
    public final static int sysTrapFldSetDirty = 0xA160;
    /**
     * This is the last entry, at index 0x161, which is 353, so the list holds 354 traps. Keeping
     * the sequence gapless means a new trap would take 0xA162.
     */
    public final static int sysTrapFldSendHeightChangeNotification = 0xA161;
}
