/*
 * Gathers numeric and string constants that name Palm OS values: trap numbers, library selectors,
 * error codes, four-character creator and type codes, launch codes, character and key codes, flag
 * masks and sizes. The interface has no methods and holds no state. Every field is a compile-time
 * constant, so javac copies its value into each class that reads it, and an edit reaches those
 * classes only when they are recompiled. Callers qualify names with OSConsts, or implement the
 * interface to use them unqualified. Many values derive from others (traps from sysTrapBase,
 * errors from a class base plus an offset, packed codes from their letters), and those relations
 * must hold after any edit.
 */
package com.ibm.oti.palmos;

/**
 * Interface fields are implicitly public, static and final, even where a declaration further down
 * leaves those words out, so every name here is visible to any class that implements OSConsts or
 * names it. A class implementing this and another interface that declares the same name gets a
 * compile error on any unqualified use of that name.
 */
public interface OSConsts {
    /**
     * Truth values are ints rather than Java booleans, 0 for false and 1 for true, so they fit
     * where an integer flag is expected; a test for equality with ctrue misses any other nonzero
     * value, while a test against cfalse treats every nonzero value alike.
     */
    public final static int cfalse = 0;
    public final static int ctrue = 1;
    /**
     * The five EMULATION_ values run from 0 to 4 and are the candidates for EMULATION_LEVEL
     * further down, which names exactly one of them; the others exist only so code can compare
     * against a name instead of a bare number.
     */
    public final static int EMULATION_NONE = 0;
    public final static int EMULATION_WINDOWS = 1;
    public final static int EMULATION_DOS = 2;
    public final static int EMULATION_MAC = 3;
    public final static int EMULATION_UNIX = 4;
    /**
     * The memory, environment and platform groups each offer two choices numbered 0 and 1, and one
     * constant among the build settings below names the choice in force for each group.
     */
    public final static int MEMORY_LOCAL = 0;
    public final static int MEMORY_REMOTE = 1;
    public final static int ENVIRONMENT_CW = 0;
    public final static int ENVIRONMENT_MPW = 1;
    public final static int PLATFORM_VIEWER = 0;
    public final static int PLATFORM_SERVER = 1;
    /**
     * Error checking has three levels numbered 0 to 2 in rising order, so a single comparison such
     * as level >= ERROR_CHECK_PARTIAL covers both the partial and the full level.
     */
    public final static int ERROR_CHECK_NONE = 0;
    public final static int ERROR_CHECK_PARTIAL = 1;
    public final static int ERROR_CHECK_FULL = 2;
    /**
     * CPU and model choices are numbered from 0; CPU_TYPE below picks CPU_68K, while no setting in
     * this interface picks a model.
     */
    public final static int CPU_68K = 0;
    public final static int CPU_x86 = 1;
    public final static int MODEL_GENERIC = 0;
    public final static int MODEL_ELEVEN = 1;
    public final static int MODEL_SUMO = 2;
    /**
     * Force-lock uses 0 for off and 1 for on; MEMORY_FORCE_LOCK below picks on.
     */
    public final static int MEMORY_FORCE_LOCK_OFF = 0;
    public final static int MEMORY_FORCE_LOCK_ON = 1;
    /**
     * Debug levels start at 1 rather than 0, so the value 0 matches none of DEBUG_LEVEL_NONE,
     * PARTIAL or FULL, and a field left zero-filled holds a value outside this set.
     */
    public final static int DEBUG_LEVEL_NONE = 1;
    public final static int DEBUG_LEVEL_PARTIAL = 2;
    public final static int DEBUG_LEVEL_FULL = 3;
    /**
     * The remaining pairs (default data, user mode, internal commands, DES and CML encoder) each
     * use 0 and 1 for their two states; INCLUDE_DES and CML_ENCODER below pick from the last two
     * pairs.
     */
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
     * Build settings: each is set equal to one of the group constants above rather than to a bare
     * number, so it always holds a value code can compare by name. Because these are compile-time
     * constants, javac evaluates an if on one of them while compiling and can drop the branch that
     * can never run.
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
    /**
     * SHELL_COMMAND_DB is 0 while the UI, APP and EMULATOR entries all hold 1, so code cannot tell
     * those three apart by value alone.
     */
    public final static int SHELL_COMMAND_DB = 0;
    public final static int SHELL_COMMAND_UI = 1;
    public final static int SHELL_COMMAND_APP = 1;
    public final static int SHELL_COMMAND_EMULATOR = 1;

    /**
     * Null pointer value constant
     */

    public final static int NULL = 0;

    /**
     * The packed four-character codes below shift each letter by a multiple of this width (24, 16,
     * 8 and 0 bits), so four letters fill one 32-bit int exactly.
     */
    public final static int bitsInByte = 8;

    /**
     * Both table constants carry 0x0F, the same value as sysDispatchTrapNum below and the top of
     * the 0 to 15 trap range.
     */
    public final static int _SYSTEM_TABLE = 0x0000000F;
    public final static int _HAL_TABLE = 0x0000000F;

    /**
     * Breakpoints use trap 0, the bottom of the sixteen-trap range; sysDbgTrapNum 8 and
     * sysDispatchTrapNum 15 also fall inside that range.
     */
    public final static int sysDbgBreakpointTrapNum = 0x0;

    /**
     * trap numbers are 0-15 (16 traps).
     */
    public final static int sysDbgTrapNum = 0x8;

    /**
     * Dispatch takes 15, the highest of the sixteen trap numbers, the same value as _SYSTEM_TABLE
     * and _HAL_TABLE.
     */
    public final static int sysDispatchTrapNum = 0x0000000F;

    /**
     * Every sysTrap constant below is this base plus a table index, counting up by one;
     * subtracting the base gives the index, so sysTrapDmInit 0xA040 is index 64 and
     * sysTrapSysUICleanup 0xA3E7 is index 999.
     */
    public final static int sysTrapBase = 0xA000;
    /**
     * Each trap value is a separate literal, so a new name given a number already in use silently
     * aliases an existing trap. The next free number is 0xA3E8, held by sysTrapLastTrapNumber, and
     * sysNumTraps must grow with it.
     */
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
     * Names the value 0xA029 so that the memory manager block stays contiguous from 0xA000 to
     * 0xA03F, 64 entries, with no number left unnamed.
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
    /**
     * Data manager traps start at index 64 (0xA040) right after the memory block and run to
     * sysTrapDmCreateDatabaseFromImage at 0xA07F, another 64 entries.
     */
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
    /**
     * The V10 name here and sysTrapDmFindSortPosition at 0xA2F2 are two distinct numbers; which
     * routine a call reaches depends only on the number passed, however alike the names look.
     */
    public final static int sysTrapDmFindSortPositionV10 = 0xA07D;
    public final static int sysTrapDmSet = 0xA07E;
    public final static int sysTrapDmCreateDatabaseFromImage = 0xA07F;
    /**
     * Debug and error traps start at index 128 (0xA080), right after the data manager block.
     */
    public final static int sysTrapDbgSrcMessage = 0xA080;
    public final static int sysTrapDbgMessage = 0xA081;
    public final static int sysTrapDbgGetMessage = 0xA082;
    public final static int sysTrapDbgCommSettings = 0xA083;
    public final static int sysTrapErrDisplayFileLineMsg = 0xA084;
    public final static int sysTrapErrSetJump = 0xA085;
    public final static int sysTrapErrLongJump = 0xA086;
    public final static int sysTrapErrThrow = 0xA087;
    public final static int sysTrapErrExceptionList = 0xA088;
    /**
     * System traps run from 0xA089 to 0xA0C4; the later task calls (wait, wake, suspend and
     * resume) sit at 0xA2BE to 0xA2C2 rather than beside these.
     */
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
    /**
     * The V20 battery entry at 0xA0B6 and sysTrapSysBatteryInfo at 0xA324 are separate numbers.
     */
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
    /**
     * String routines fill 0xA0C5 to 0xA0CF; the length-limited forms StrNCopy, StrNCat and
     * StrNCompare sit much later at 0xA2CE, 0xA2D6 and 0xA2ED.
     */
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
    /**
     * Serial link traps occupy 0xA0D1 to 0xA0DC, twelve numbers.
     */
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
    /**
     * Floating-point traps occupy 0xA0DF to 0xA0EA, twelve numbers; separate single numbers
     * sysTrapFlpDispatch and sysTrapFlpEmDispatch sit at 0xA305 and 0xA306.
     */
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
    /**
     * Screen and window set-up traps begin at 0xA0EB; the main window block starts later at
     * 0xA1F6.
     */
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
    /**
     * Time traps run 0xA0F5 to 0xA100; at sysTrapTimWake the index reaches 256 (0xA100), so from
     * here on an index no longer fits in one byte.
     */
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
    public final static int sysTrapTimWake = 0xA100;
    /**
     * The V10 category entries have unsuffixed successors at 0xA2C3 to 0xA2C6 and at 0xA322 for
     * CategoryEdit; each name is its own number.
     */
    public final static int sysTrapCategoryCreateListV10 = 0xA101;
    public final static int sysTrapCategoryFreeListV10 = 0xA102;
    public final static int sysTrapCategoryFind = 0xA103;
    public final static int sysTrapCategoryGetName = 0xA104;
    public final static int sysTrapCategoryEditV10 = 0xA105;
    public final static int sysTrapCategorySelectV10 = 0xA106;
    public final static int sysTrapCategoryGetNext = 0xA107;
    public final static int sysTrapCategorySetTriggerLabel = 0xA108;
    public final static int sysTrapCategoryTruncateName = 0xA109;
    /**
     * Clipboard traps occupy 0xA10A to 0xA10C; sysTrapClipboardAppendItem shares their prefix but
     * sits at 0xA370.
     */
    public final static int sysTrapClipboardAddItem = 0xA10A;
    public final static int sysTrapClipboardCheckIfItemExist = 0xA10B;
    public final static int sysTrapClipboardGetItem = 0xA10C;
    /**
     * Control traps occupy 0xA10D to 0xA119, thirteen numbers.
     */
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
    /**
     * Event traps occupy 0xA11A to 0xA132, with pen queue, key queue and auto-off entries mixed in
     * the same run.
     */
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
    /**
     * Field traps run 0xA133 to 0xA162, 48 numbers.
     */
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
    public final static int sysTrapFldSendHeightChangeNotification = 0xA161;

/*
 * System trap number constants used to identify Palm OS API calls.
 */
	/* Trap Numbers */

	//================= traps for Field

	public static final int sysTrapFldMakeFullyVisible			= 0xA162;

	//====================================================================
	//===================================================== Fonts library
	// traps for Fonts library
	public static final int sysTrapFntGetFont					= 0xA163;
	/**
	 * Font traps occupy 0xA163 to 0xA16E; the word-wrap and scroll helpers sysTrapFntWordWrap and
	 * sysTrapFntGetScrollValues sit at 0xA2D9 and 0xA2E4.
	 */
	public static final int sysTrapFntSetFont					= 0xA164;
	public static final int sysTrapFntGetFontPtr				= 0xA165;
	public static final int sysTrapFntBaseLine					= 0xA166;
	public static final int sysTrapFntCharHeight				= 0xA167;
	public static final int sysTrapFntLineHeight				= 0xA168;
	public static final int sysTrapFntAverageCharWidth			= 0xA169;
	public static final int sysTrapFntCharWidth					= 0xA16A;
	public static final int sysTrapFntCharsWidth				= 0xA16B;
	public static final int sysTrapFntDescenderHeight			= 0xA16C;
	public static final int sysTrapFntCharsInWidth				= 0xA16D;
	public static final int sysTrapFntLineWidth					= 0xA16E;

	//========================================================= Form library
	// traps for Form library
	public static final int sysTrapFrmInitForm					= 0xA16F;
	/**
	 * Form traps run from 0xA16F to 0xA1A5, 55 numbers.
	 */
	public static final int sysTrapFrmDeleteForm				= 0xA170;
	public static final int sysTrapFrmDrawForm					= 0xA171;
	public static final int sysTrapFrmEraseForm					= 0xA172;
	public static final int sysTrapFrmGetActiveForm				= 0xA173;
	public static final int sysTrapFrmSetActiveForm				= 0xA174;
	public static final int sysTrapFrmGetActiveFormID			= 0xA175;
	public static final int sysTrapFrmGetUserModifiedState		= 0xA176;
	public static final int sysTrapFrmSetNotUserModified		= 0xA177;
	public static final int sysTrapFrmGetFocus					= 0xA178;
	public static final int sysTrapFrmSetFocus					= 0xA179;
	public static final int sysTrapFrmHandleEvent				= 0xA17A;
	public static final int sysTrapFrmGetFormBounds				= 0xA17B;
	public static final int sysTrapFrmGetWindowHandle			= 0xA17C;
	public static final int sysTrapFrmGetFormId					= 0xA17D;
	public static final int sysTrapFrmGetFormPtr				= 0xA17E;
	public static final int sysTrapFrmGetNumberOfObjects		= 0xA17F;
	public static final int sysTrapFrmGetObjectIndex			= 0xA180;
	public static final int sysTrapFrmGetObjectId				= 0xA181;
	public static final int sysTrapFrmGetObjectType				= 0xA182;
	public static final int sysTrapFrmGetObjectPtr				= 0xA183;
	public static final int sysTrapFrmHideObject				= 0xA184;
	public static final int sysTrapFrmShowObject				= 0xA185;
	public static final int sysTrapFrmGetObjectPosition			= 0xA186;
	public static final int sysTrapFrmSetObjectPosition			= 0xA187;
	public static final int sysTrapFrmGetControlValue			= 0xA188;
	public static final int sysTrapFrmSetControlValue			= 0xA189;
	public static final int sysTrapFrmGetControlGroupSelection	= 0xA18A;
	public static final int sysTrapFrmSetControlGroupSelection	= 0xA18B;
	public static final int sysTrapFrmCopyLabel					= 0xA18C;
	public static final int sysTrapFrmSetLabel					= 0xA18D;
	public static final int sysTrapFrmGetLabel					= 0xA18E;
	public static final int sysTrapFrmSetCategoryLabel			= 0xA18F;
	public static final int sysTrapFrmGetTitle					= 0xA190;
	public static final int sysTrapFrmSetTitle					= 0xA191;
	public static final int sysTrapFrmAlert						= 0xA192;
	public static final int sysTrapFrmDoDialog					= 0xA193;
	public static final int sysTrapFrmCustomAlert				= 0xA194;
	public static final int sysTrapFrmHelp						= 0xA195;
	public static final int sysTrapFrmUpdateScrollers			= 0xA196;
	public static final int sysTrapFrmGetFirstForm				= 0xA197;
	public static final int sysTrapFrmVisible					= 0xA198;
	public static final int sysTrapFrmGetObjectBounds			= 0xA199;
	public static final int sysTrapFrmCopyTitle					= 0xA19A;
	public static final int sysTrapFrmGotoForm					= 0xA19B;
	public static final int sysTrapFrmPopupForm					= 0xA19C;
	public static final int sysTrapFrmUpdateForm				= 0xA19D;
	public static final int sysTrapFrmReturnToForm				= 0xA19E;
	public static final int sysTrapFrmSetEventHandler			= 0xA19F;
	public static final int sysTrapFrmDispatchEvent				= 0xA1A0;
	public static final int sysTrapFrmCloseAllForms				= 0xA1A1;
	public static final int sysTrapFrmSaveAllForms				= 0xA1A2;
	public static final int sysTrapFrmGetGadgetData				= 0xA1A3;
	public static final int sysTrapFrmSetGadgetData				= 0xA1A4;
	public static final int sysTrapFrmSetCategoryTrigger		= 0xA1A5;

	//=====================================================================
	//======================================================= UI Utilities
	// traps for UI Utilities
	public static final int sysTrapUIInitialize					= 0xA1A6;
	/**
	 * The UI utility pair closes at 0xA1A7, and insertion point traps follow from 0xA1A8 to
	 * 0xA1AF.
	 */
	public static final int sysTrapUIReset						= 0xA1A7;

	//====================================== Insertion Point manager library
	// traps for Insertion Point manager library
	public static final int sysTrapInsPtInitialize				= 0xA1A8;
	public static final int sysTrapInsPtSetLocation				= 0xA1A9;
	public static final int sysTrapInsPtGetLocation				= 0xA1AA;
	public static final int sysTrapInsPtEnable					= 0xA1AB;
	public static final int sysTrapInsPtEnabled					= 0xA1AC;
	public static final int sysTrapInsPtSetHeight				= 0xA1AD;
	public static final int sysTrapInsPtGetHeight				= 0xA1AE;
	public static final int sysTrapInsPtCheckBlink				= 0xA1AF;

	//========================================================= List library
	// traps for List library
	public static final int sysTrapLstSetDrawFunction			= 0xA1B0;
	/**
	 * List traps occupy 0xA1B0 to 0xA1BC; sysTrapLstSetTopItem, LstScrollList and
	 * LstGetVisibleItems were given later numbers at 0xA2B5, 0xA2FB and 0xA2FF.
	 */
	public static final int sysTrapLstDrawList					= 0xA1B1;
	public static final int sysTrapLstEraseList					= 0xA1B2;
	public static final int sysTrapLstGetSelection				= 0xA1B3;
	public static final int sysTrapLstGetSelectionText			= 0xA1B4;
	public static final int sysTrapLstHandleEvent				= 0xA1B5;
	public static final int sysTrapLstSetHeight					= 0xA1B6;
	public static final int sysTrapLstSetSelection				= 0xA1B7;
	public static final int sysTrapLstSetListChoices			= 0xA1B8;
	public static final int sysTrapLstMakeItemVisible			= 0xA1B9;
	public static final int sysTrapLstGetNumberOfItems			= 0xA1BA;
	public static final int sysTrapLstPopupList					= 0xA1BB;
	public static final int sysTrapLstSetPosition				= 0xA1BC;

	//========================================================= Menu library
	// traps for Menu library
	public static final int sysTrapMenuInit						= 0xA1BD;
	/**
	 * Menu traps occupy 0xA1BD to 0xA1C3.
	 */
	public static final int sysTrapMenuDispose					= 0xA1BE;
	public static final int sysTrapMenuHandleEvent				= 0xA1BF;
	public static final int sysTrapMenuDrawMenu					= 0xA1C0;
	public static final int sysTrapMenuEraseStatus				= 0xA1C1;
	public static final int sysTrapMenuGetActiveMenu			= 0xA1C2;
	public static final int sysTrapMenuSetActiveMenu			= 0xA1C3;

	//======================================================= Rectangle Utils
	// traps for Rectangle Utils
	public static final int sysTrapRctSetRectangle				= 0xA1C4;
	/**
	 * Rectangle helpers occupy 0xA1C4 to 0xA1C9.
	 */
	public static final int sysTrapRctCopyRectangle				= 0xA1C5;
	public static final int sysTrapRctInsetRectangle			= 0xA1C6;
	public static final int sysTrapRctOffsetRectangle			= 0xA1C7;
	public static final int sysTrapRctPtInRectangle				= 0xA1C8;
	public static final int sysTrapRctGetIntersection			= 0xA1C9;

	//========================================================= Table library
	// traps for Table library
	public static final int sysTrapTblDrawTable					= 0xA1CA;
	/**
	 * Table traps run 0xA1CA to 0xA1F5, 44 numbers.
	 */
	public static final int sysTrapTblEraseTable				= 0xA1CB;
	public static final int sysTrapTblHandleEvent				= 0xA1CC;
	public static final int sysTrapTblGetItemBounds				= 0xA1CD;
	public static final int sysTrapTblSelectItem				= 0xA1CE;
	public static final int sysTrapTblGetItemInt				= 0xA1CF;
	public static final int sysTrapTblSetItemInt				= 0xA1D0;
	public static final int sysTrapTblSetItemStyle				= 0xA1D1;
	public static final int sysTrapTblUnhighlightSelection		= 0xA1D2;
	public static final int sysTrapTblSetRowUsable				= 0xA1D3;
	public static final int sysTrapTblGetNumberOfRows			= 0xA1D4;
	public static final int sysTrapTblSetCustomDrawProcedure	= 0xA1D5;
	public static final int sysTrapTblSetRowSelectable			= 0xA1D6;
	public static final int sysTrapTblRowSelectable				= 0xA1D7;
	public static final int sysTrapTblSetLoadDataProcedure		= 0xA1D8;
	public static final int sysTrapTblSetSaveDataProcedure		= 0xA1D9;
	public static final int sysTrapTblGetBounds					= 0xA1DA;
	public static final int sysTrapTblSetRowHeight				= 0xA1DB;
	public static final int sysTrapTblGetColumnWidth			= 0xA1DC;
	public static final int sysTrapTblGetRowID					= 0xA1DD;
	public static final int sysTrapTblSetRowID					= 0xA1DE;
	public static final int sysTrapTblMarkRowInvalid			= 0xA1DF;
	public static final int sysTrapTblMarkTableInvalid			= 0xA1E0;
	public static final int sysTrapTblGetSelection				= 0xA1E1;
	public static final int sysTrapTblInsertRow					= 0xA1E2;
	public static final int sysTrapTblRemoveRow					= 0xA1E3;
	public static final int sysTrapTblRowInvalid				= 0xA1E4;
	public static final int sysTrapTblRedrawTable				= 0xA1E5;
	public static final int sysTrapTblRowUsable					= 0xA1E6;
	public static final int sysTrapTblReleaseFocus				= 0xA1E7;
	public static final int sysTrapTblEditing					= 0xA1E8;
	public static final int sysTrapTblGetCurrentField			= 0xA1E9;
	public static final int sysTrapTblSetColumnUsable			= 0xA1EA;
	public static final int sysTrapTblGetRowHeight				= 0xA1EB;
	public static final int sysTrapTblSetColumnWidth			= 0xA1EC;
	public static final int sysTrapTblGrabFocus					= 0xA1ED;
	public static final int sysTrapTblSetItemPtr				= 0xA1EE;
	public static final int sysTrapTblFindRowID					= 0xA1EF;
	public static final int sysTrapTblGetLastUsableRow			= 0xA1F0;
	public static final int sysTrapTblGetColumnSpacing			= 0xA1F1;
	public static final int sysTrapTblFindRowData				= 0xA1F2;
	public static final int sysTrapTblGetRowData				= 0xA1F3;
	public static final int sysTrapTblSetRowData				= 0xA1F4;
	public static final int sysTrapTblSetColumnSpacing			= 0xA1F5;

	//========================================================= Window library
	// traps for Window library
	public static final int sysTrapWinCreateWindow				= 0xA1F6;
	/**
	 * Window traps run 0xA1F6 to 0xA22A; the count crosses index 511 to 512 between
	 * sysTrapWinGetActiveWindow 0xA1FF and sysTrapWinGetDisplayWindow 0xA200.
	 */
	public static final int sysTrapWinCreateOffscreenWindow		= 0xA1F7;
	public static final int sysTrapWinDeleteWindow				= 0xA1F8;
	public static final int sysTrapWinInitializeWindow			= 0xA1F9;
	public static final int sysTrapWinAddWindow					= 0xA1FA;
	public static final int sysTrapWinRemoveWindow				= 0xA1FB;
	public static final int sysTrapWinSetActiveWindow			= 0xA1FC;
	public static final int sysTrapWinSetDrawWindow				= 0xA1FD;
	public static final int sysTrapWinGetDrawWindow				= 0xA1FE;
	public static final int sysTrapWinGetActiveWindow			= 0xA1FF;
	public static final int sysTrapWinGetDisplayWindow			= 0xA200;
	public static final int sysTrapWinGetFirstWindow			= 0xA201;
	public static final int sysTrapWinEnableWindow				= 0xA202;
	public static final int sysTrapWinDisableWindow				= 0xA203;
	public static final int sysTrapWinGetWindowFrameRect		= 0xA204;
	public static final int sysTrapWinDrawWindowFrame			= 0xA205;
	public static final int sysTrapWinEraseWindow				= 0xA206;
	public static final int sysTrapWinSaveBits					= 0xA207;
	public static final int sysTrapWinRestoreBits				= 0xA208;
	public static final int sysTrapWinCopyRectangle				= 0xA209;
	public static final int sysTrapWinScrollRectangle			= 0xA20A;
	public static final int sysTrapWinGetDisplayExtent			= 0xA20B;
	public static final int sysTrapWinGetWindowExtent			= 0xA20C;
	public static final int sysTrapWinDisplayToWindowPt			= 0xA20D;
	public static final int sysTrapWinWindowToDisplayPt			= 0xA20E;
	public static final int sysTrapWinGetClip					= 0xA20F;
	public static final int sysTrapWinSetClip					= 0xA210;
	public static final int sysTrapWinResetClip					= 0xA211;
	public static final int sysTrapWinClipRectangle				= 0xA212;
	public static final int sysTrapWinDrawLine					= 0xA213;
	public static final int sysTrapWinDrawGrayLine				= 0xA214;
	public static final int sysTrapWinEraseLine					= 0xA215;
	public static final int sysTrapWinInvertLine				= 0xA216;
	public static final int sysTrapWinFillLine					= 0xA217;
	public static final int sysTrapWinDrawRectangle				= 0xA218;
	public static final int sysTrapWinEraseRectangle			= 0xA219;
	public static final int sysTrapWinInvertRectangle			= 0xA21A;
	public static final int sysTrapWinDrawRectangleFrame		= 0xA21B;
	public static final int sysTrapWinDrawGrayRectangleFrame	= 0xA21C;
	public static final int sysTrapWinEraseRectangleFrame		= 0xA21D;
	public static final int sysTrapWinInvertRectangleFrame		= 0xA21E;
	public static final int sysTrapWinGetFramesRectangle		= 0xA21F;
	public static final int sysTrapWinDrawChars					= 0xA220;
	public static final int sysTrapWinEraseChars				= 0xA221;
	public static final int sysTrapWinInvertChars				= 0xA222;
	public static final int sysTrapWinGetPattern				= 0xA223;
	public static final int sysTrapWinSetPattern				= 0xA224;
	public static final int sysTrapWinSetUnderlineMode			= 0xA225;
	public static final int sysTrapWinDrawBitmap				= 0xA226;
	public static final int sysTrapWinModal						= 0xA227;
	public static final int sysTrapWinGetWindowBounds			= 0xA228;
	public static final int sysTrapWinFillRectangle				= 0xA229;
	public static final int sysTrapWinDrawInvertedChars			= 0xA22A;

	//====================================================== Preferences Mgr
	// traps for Preferences Mgr
	public static final int sysTrapPrefOpenPreferenceDBV10		= 0xA22B;
	/**
	 * The V10 preference entries here and the unsuffixed PrefOpenPreferenceDB,
	 * PrefGetAppPreferences and PrefSetAppPreferences at 0xA2E0, 0xA2D3 and 0xA2D4 are separate
	 * numbers.
	 */
	public static final int sysTrapPrefGetPreferences			= 0xA22C;
	public static final int sysTrapPrefSetPreferences			= 0xA22D;
	public static final int sysTrapPrefGetAppPreferencesV10	= 0xA22E;
	public static final int sysTrapPrefSetAppPreferencesV10	= 0xA22F;

	//===================================================== Sound Manager
	// traps for Sound Manager
	public static final int sysTrapSndInit						= 0xA230;
	/**
	 * Sound traps occupy 0xA230 to 0xA234; SndPlaySmf and SndCreateMidiList sit at 0xA2AD and
	 * 0xA2AE, and SndPlaySmfResource at 0xA36E.
	 */
	public static final int sysTrapSndSetDefaultVolume			= 0xA231;
	public static final int sysTrapSndGetDefaultVolume			= 0xA232;
	public static final int sysTrapSndDoCmd						= 0xA233;
	public static final int sysTrapSndPlaySystemSound			= 0xA234;

	//============================================================ Alarm Mgr
	// traps for Alarm Mgr
	public static final int sysTrapAlmInit						= 0xA235;
	/**
	 * Alarm traps occupy 0xA235 to 0xA23B; sysTrapAlmTimeChange sits apart at 0xA364.
	 */
	public static final int sysTrapAlmCancelAll					= 0xA236;
	public static final int sysTrapAlmAlarmCallback				= 0xA237;
	public static final int sysTrapAlmSetAlarm					= 0xA238;
	public static final int sysTrapAlmGetAlarm					= 0xA239;
	public static final int sysTrapAlmDisplayAlarm				= 0xA23A;
	public static final int sysTrapAlmEnableNotification		= 0xA23B;

	//================================================= Hardware Replacement
	// traps for Hardware Replacement
	public static final int sysTrapHwrGetRAMMapping				= 0xA23C;
	/**
	 * Hardware traps run 0xA23C to 0xA258; the six IRQ handler entries are consecutive, so the one
	 * for IRQ n is 0xA250 plus n, for example IRQ4 at 0xA254.
	 */
	public static final int sysTrapHwrMemWritable				= 0xA23D;
	public static final int sysTrapHwrMemReadable				= 0xA23E;
	public static final int sysTrapHwrDoze						= 0xA23F;
	public static final int sysTrapHwrSleep						= 0xA240;
	public static final int sysTrapHwrWake						= 0xA241;
	public static final int sysTrapHwrSetSystemClock			= 0xA242;
	public static final int sysTrapHwrSetCPUDutyCycle			= 0xA243;
	public static final int sysTrapHwrDisplayInit				= 0xA244;
	public static final int sysTrapHwrDisplaySleep				= 0xA245;
	public static final int sysTrapHwrTimerInit					= 0xA246;
	public static final int sysTrapHwrCursorV33					= 0xA247;
	public static final int sysTrapHwrBatteryLevel				= 0xA248;
	public static final int sysTrapHwrDelay						= 0xA249;
	public static final int sysTrapHwrEnableDataWrites			= 0xA24A;
	public static final int sysTrapHwrDisableDataWrites			= 0xA24B;
	public static final int sysTrapHwrLCDBaseAddrV33			= 0xA24C;
	public static final int sysTrapHwrDisplayDrawBootScreen		= 0xA24D;
	public static final int sysTrapHwrTimerSleep				= 0xA24E;
	public static final int sysTrapHwrTimerWake					= 0xA24F;
	public static final int sysTrapHwrDisplayWake				= 0xA250;
	public static final int sysTrapHwrIRQ1Handler				= 0xA251;
	public static final int sysTrapHwrIRQ2Handler				= 0xA252;
	public static final int sysTrapHwrIRQ3Handler				= 0xA253;
	public static final int sysTrapHwrIRQ4Handler				= 0xA254;
	public static final int sysTrapHwrIRQ5Handler				= 0xA255;
	public static final int sysTrapHwrIRQ6Handler				= 0xA256;
	public static final int sysTrapHwrDockSignals				= 0xA257;
	public static final int sysTrapHwrPluggedIn					= 0xA258;

	//==================================================== Serial Bit Manager
	// traps for Serial Bit Manager
	public static final int sysTrapCrc16CalcBlock				= 0xA259;

	//======================================================= Selector Triggers
	// traps for Selector Triggers
	public static final int sysTrapSelectDayV10					= 0xA25A;
	/**
	 * The two selector trigger traps are 0xA25A and 0xA25B; the unsuffixed sysTrapSelectDay and
	 * sysTrapSelectTime are at 0xA2D0 and 0xA3C6.
	 */
	public static final int sysTrapSelectTimeV33				= 0xA25B;

	//============================================================= Day Selector
	// traps for Day Selector
	public static final int sysTrapDayDrawDaySelector			= 0xA25C;
	/**
	 * Day selector traps occupy 0xA25C to 0xA261.
	 */
	public static final int sysTrapDayHandleEvent				= 0xA25D;
	public static final int sysTrapDayDrawDays					= 0xA25E;
	public static final int sysTrapDayOfWeek					= 0xA25F;
	public static final int sysTrapDaysInMonth					= 0xA260;
	public static final int sysTrapDayOfMonth					= 0xA261;

	//=================================================== Date and Time Utilities
	// traps for Date and Time Utilities
	public static final int sysTrapDateDaysToDate				= 0xA262;
	/**
	 * Date and time utility traps occupy 0xA262 to 0xA268; sysTrapDateTemplateToAscii comes later
	 * at 0xA3CD.
	 */
	public static final int sysTrapDateToDays					= 0xA263;
	public static final int sysTrapDateAdjust					= 0xA264;
	public static final int sysTrapDateSecondsToDate			= 0xA265;
	public static final int sysTrapDateToAscii					= 0xA266;
	public static final int sysTrapDateToDOWDMFormat			= 0xA267;
	public static final int sysTrapTimeToAscii					= 0xA268;

	//======================================================= Find Library Routines
	// traps for Find Library Routines
	public static final int sysTrapFind							= 0xA269;
	/**
	 * Find traps occupy 0xA269 to 0xA26D.
	 */
	public static final int sysTrapFindStrInStr					= 0xA26A;
	public static final int sysTrapFindSaveMatch				= 0xA26B;
	public static final int sysTrapFindGetLineBounds			= 0xA26C;
	public static final int sysTrapFindDrawHeader				= 0xA26D;

	//===================================================== Pen Manager
	// traps for Pen Manager
	public static final int sysTrapPenOpen						= 0xA26E;
	/**
	 * Pen manager traps occupy 0xA26E to 0xA276.
	 */
	public static final int sysTrapPenClose						= 0xA26F;
	public static final int sysTrapPenGetRawPen					= 0xA270;
	public static final int sysTrapPenCalibrate					= 0xA271;
	public static final int sysTrapPenRawToScreen				= 0xA272;
	public static final int sysTrapPenScreenToRaw				= 0xA273;
	public static final int sysTrapPenResetCalibration			= 0xA274;
	public static final int sysTrapPenSleep						= 0xA275;
	public static final int sysTrapPenWake						= 0xA276;

	/**
	 * Form and menu resource loading sit at 0xA277 and 0xA278; constant loading sits at 0xA3B2.
	 */
	public static final int sysTrapResLoadForm					= 0xA277;
	public static final int sysTrapResLoadMenu					= 0xA278;

	//===================================================== Features Manager
	// traps for Features Manager
	public static final int sysTrapFtrInit						= 0xA279;
	/**
	 * Feature traps occupy 0xA279 to 0xA27D; the pointer-based FtrPtrNew, FtrPtrFree and
	 * FtrPtrResize sit at 0xA35A to 0xA35C.
	 */
	public static final int sysTrapFtrUnregister				= 0xA27A;
	public static final int sysTrapFtrGet						= 0xA27B;
	public static final int sysTrapFtrSet						= 0xA27C;
	public static final int sysTrapFtrGetByIndex				= 0xA27D;

	//================================================================== Grf
	// traps for Grf
	public static final int sysTrapGrfInit						= 0xA27E;
	/**
	 * Grf traps run 0xA27E to 0xA28E, and the shift-state group right after continues the same
	 * count to 0xA293.
	 */
	public static final int sysTrapGrfFree						= 0xA27F;
	public static final int sysTrapGrfGetState					= 0xA280;
	public static final int sysTrapGrfSetState					= 0xA281;
	public static final int sysTrapGrfFlushPoints				= 0xA282;
	public static final int sysTrapGrfAddPoint					= 0xA283;
	public static final int sysTrapGrfInitState					= 0xA284;
	public static final int sysTrapGrfCleanState				= 0xA285;
	public static final int sysTrapGrfMatch						= 0xA286;
	public static final int sysTrapGrfGetMacro					= 0xA287;
	public static final int sysTrapGrfFilterPoints				= 0xA288;
	public static final int sysTrapGrfGetNumPoints				= 0xA289;
	public static final int sysTrapGrfGetPoint					= 0xA28A;
	public static final int sysTrapGrfFindBranch				= 0xA28B;
	public static final int sysTrapGrfMatchGlyph				= 0xA28C;
	public static final int sysTrapGrfGetGlyphMapping			= 0xA28D;
	public static final int sysTrapGrfGetMacroName				= 0xA28E;

	//============================================== Private Graffiti Shift State routines
	// traps for Private Graffiti Shift State routines
	public static final int sysTrapGrfDeleteMacro				= 0xA28F;
	public static final int sysTrapGrfAddMacro					= 0xA290;
	public static final int sysTrapGrfGetAndExpandMacro			= 0xA291;
	public static final int sysTrapGrfProcessStroke				= 0xA292;
	public static final int sysTrapGrfFieldChange				= 0xA293;

	//========================================== Text manager character type routines
	// traps for Text manager character type routines
	public static final int sysTrapGetCharSortValue				= 0xA294;
	/**
	 * Character type traps occupy 0xA294 to 0xA296.
	 */
	public static final int sysTrapGetCharAttr					= 0xA295;
	public static final int sysTrapGetCharCaselessValue			= 0xA296;

	//=================================================== Password Protection routines
	// traps for Password Protection routines
	public static final int sysTrapPwdExists					= 0xA297;
	/**
	 * Password traps occupy 0xA297 to 0xA29A.
	 */
	public static final int sysTrapPwdVerify					= 0xA298;
	public static final int sysTrapPwdSet						= 0xA299;
	public static final int sysTrapPwdRemove					= 0xA29A;

	/**
	 * Gsi traps occupy 0xA29B to 0xA29F.
	 */
	public static final int sysTrapGsiInitialize				= 0xA29B;
	public static final int sysTrapGsiSetLocation				= 0xA29C;
	public static final int sysTrapGsiEnable					= 0xA29D;
	public static final int sysTrapGsiEnabled					= 0xA29E;
	public static final int sysTrapGsiSetShiftState				= 0xA29F;

	//======================================================== Key Manager
	// traps for Key Manager
	public static final int sysTrapKeyInit						= 0xA2A0;
	/**
	 * Key manager traps occupy 0xA2A0 to 0xA2A6; sysTrapKeySetMask and sysTrapKeyBootKeys sit at
	 * 0xA2CF and 0xA3B6.
	 */
	public static final int sysTrapKeyHandleInterrupt			= 0xA2A1;
	public static final int sysTrapKeyCurrentState				= 0xA2A2;
	public static final int sysTrapKeyResetDoubleTap			= 0xA2A3;
	public static final int sysTrapKeyRates						= 0xA2A4;
	public static final int sysTrapKeySleep						= 0xA2A5;
	public static final int sysTrapKeyWake						= 0xA2A6;

	/**
	 * Dlk traps occupy 0xA2A7 to 0xA2AA; sysTrapDlkDispatchRequest sits at 0xA2DD.
	 */
	public static final int sysTrapDlkControl					= 0xA2A7;
	public static final int sysTrapDlkStartServer				= 0xA2A8;
	public static final int sysTrapDlkGetSyncInfo				= 0xA2A9;
	public static final int sysTrapDlkSetLogEntry				= 0xA2AA;

	//========== INTERNATIONAL MANAGER ==========
	public static final int sysTrapIntlDispatch					= 0xA2AB;

	/**
	 * Traps from here to 0xA2B8 come from unrelated subsystems; like the whole list they are kept
	 * in numeric order, which makes a reused or skipped number easy to see.
	 */
	public static final int sysTrapSysLibLoad					= 0xA2AC;
	public static final int sysTrapSndPlaySmf					= 0xA2AD;
	public static final int sysTrapSndCreateMidiList			= 0xA2AE;
	public static final int sysTrapAbtShowAbout					= 0xA2AF;
	public static final int sysTrapMdmDial						= 0xA2B0;
	public static final int sysTrapMdmHangUp					= 0xA2B1;
	public static final int sysTrapDmSearchRecord				= 0xA2B2;
	public static final int sysTrapSysInsertionSort				= 0xA2B3;
	public static final int sysTrapDmInsertionSort				= 0xA2B4;
	public static final int sysTrapLstSetTopItem				= 0xA2B5;
	public static final int sysTrapSclSetScrollBar				= 0xA2B6;
	public static final int sysTrapSclDrawScrollBar				= 0xA2B7;
	public static final int sysTrapSclHandleEvent				= 0xA2B8;

	//===================================================== Private Mailbox Manager
	// traps for Private Mailbox Manager
	public static final int sysTrapSysMailboxCreate				= 0xA2B9;
	/**
	 * Mailbox traps occupy 0xA2B9 to 0xA2BD.
	 */
	public static final int sysTrapSysMailboxDelete				= 0xA2BA;
	public static final int sysTrapSysMailboxFlush				= 0xA2BB;
	public static final int sysTrapSysMailboxSend				= 0xA2BC;
	public static final int sysTrapSysMailboxWait				= 0xA2BD;

	//===================================================== Private Task Manager
	// traps for Private Task Manager
	public static final int sysTrapSysTaskWait					= 0xA2BE;
	/**
	 * Task traps occupy 0xA2BE to 0xA2C2.
	 */
	public static final int sysTrapSysTaskWake					= 0xA2BF;
	public static final int sysTrapSysTaskWaitClr				= 0xA2C0;
	public static final int sysTrapSysTaskSuspend				= 0xA2C1;
	public static final int sysTrapSysTaskResume				= 0xA2C2;

	//===================================================== Category Mgr
	// traps for Category Mgr
	public static final int sysTrapCategoryCreateList			= 0xA2C3;
	/**
	 * Category traps 0xA2C3 to 0xA2C6 plus sysTrapDmDeleteCategory at 0xA2C7.
	 */
	public static final int sysTrapCategoryFreeList				= 0xA2C4;
	public static final int sysTrapCategoryEditV20				= 0xA2C5;
	public static final int sysTrapCategorySelect				= 0xA2C6;
	public static final int sysTrapDmDeleteCategory				= 0xA2C7;

	//===================================================== Event Group Mgr
	// traps for Event Group Mgr
	public static final int sysTrapSysEvGroupCreate				= 0xA2C8;
	/**
	 * Event group traps occupy 0xA2C8 to 0xA2CB, followed by the two event-available checks at
	 * 0xA2CC and 0xA2CD.
	 */
	public static final int sysTrapSysEvGroupSignal				= 0xA2C9;
	public static final int sysTrapSysEvGroupRead				= 0xA2CA;
	public static final int sysTrapSysEvGroupWait				= 0xA2CB;
	public static final int sysTrapEvtEventAvail				= 0xA2CC;
	public static final int sysTrapEvtSysEventAvail				= 0xA2CD;

	//================= for PalmCore
	// traps for PalmCore
	public static final int sysTrapStrNCopy						= 0xA2CE;
	/**
	 * Numbers 0xA2CE to 0xA2F3 mix string, preference, table, field, font and data manager entries
	 * in numeric order.
	 */
	public static final int sysTrapKeySetMask					= 0xA2CF;
	public static final int sysTrapSelectDay					= 0xA2D0;
	public static final int sysTrapPrefGetPreference			= 0xA2D1;
	public static final int sysTrapPrefSetPreference			= 0xA2D2;
	public static final int sysTrapPrefGetAppPreferences		= 0xA2D3;
	public static final int sysTrapPrefSetAppPreferences		= 0xA2D4;
	public static final int sysTrapFrmPointInTitle				= 0xA2D5;
	public static final int sysTrapStrNCat						= 0xA2D6;
	public static final int sysTrapMemCmp						= 0xA2D7;
	public static final int sysTrapTblSetColumnEditIndicator	= 0xA2D8;
	public static final int sysTrapFntWordWrap					= 0xA2D9;
	public static final int sysTrapFldGetScrollValues			= 0xA2DA;
	public static final int sysTrapSysCreateDataBaseList		= 0xA2DB;
	public static final int sysTrapSysCreatePanelList			= 0xA2DC;
	public static final int sysTrapDlkDispatchRequest			= 0xA2DD;
	public static final int sysTrapStrPrintF					= 0xA2DE;
	public static final int sysTrapStrVPrintF					= 0xA2DF;
	public static final int sysTrapPrefOpenPreferenceDB			= 0xA2E0;
	public static final int sysTrapSysGraffitiReferenceDialog	= 0xA2E1;
	public static final int sysTrapSysKeyboardDialog			= 0xA2E2;
	public static final int sysTrapFntWordWrapReverseNLines		= 0xA2E3;
	public static final int sysTrapFntGetScrollValues			= 0xA2E4;
	public static final int sysTrapTblSetRowStaticHeight		= 0xA2E5;
	public static final int sysTrapTblHasScrollBar				= 0xA2E6;
	public static final int sysTrapSclGetScrollBar				= 0xA2E7;
	public static final int sysTrapFldGetNumberOfBlankLines		= 0xA2E8;
	public static final int sysTrapSysTicksPerSecond			= 0xA2E9;
	public static final int sysTrapHwrBacklightV33				= 0xA2EA;
	public static final int sysTrapDmDatabaseProtect			= 0xA2EB;
	public static final int sysTrapTblSetBounds					= 0xA2EC;
	public static final int sysTrapStrNCompare					= 0xA2ED;
	public static final int sysTrapStrNCaselessCompare			= 0xA2EE;
	public static final int sysTrapPhoneNumberLookup			= 0xA2EF;
	public static final int sysTrapFrmSetMenu					= 0xA2F0;
	public static final int sysTrapEncDigestMD5					= 0xA2F1;
	public static final int sysTrapDmFindSortPosition			= 0xA2F2;
	public static final int sysTrapSysBinarySearch				= 0xA2F3;

/**
 * An interface declaring constants which are used throughout the Palm OS.
 */
	// Trap indexes used to dispatch OS routine calls

	public static final int sysTrapSysErrString                           = 0xA2F4;
	/**
	 * The count continues without a gap from 0xA2F4 up to sysTrapSysUICleanup at 0xA3E7, index
	 * 999.
	 */
	public static final int sysTrapSysStringByIndex                       = 0xA2F5;
	public static final int sysTrapEvtAddUniqueEventToQueue               = 0xA2F6;
	public static final int sysTrapStrLocalizeNumber                      = 0xA2F7;
	public static final int sysTrapStrDelocalizeNumber                    = 0xA2F8;
	public static final int sysTrapLocGetNumberSeparators                 = 0xA2F9;
	public static final int sysTrapMenuSetActiveMenuRscID                 = 0xA2FA;
	public static final int sysTrapLstScrollList                          = 0xA2FB;
	public static final int sysTrapCategoryInitialize                     = 0xA2FC;
	public static final int sysTrapEncDigestMD4                           = 0xA2FD;
	public static final int sysTrapEncDES                                 = 0xA2FE;
	public static final int sysTrapLstGetVisibleItems                     = 0xA2FF;
	public static final int sysTrapWinSetWindowBounds                     = 0xA300;
	public static final int sysTrapCategorySetName                        = 0xA301;
	public static final int sysTrapFldSetInsertionPoint                   = 0xA302;
	public static final int sysTrapFrmSetObjectBounds                     = 0xA303;
	public static final int sysTrapWinSetColors                           = 0xA304;
	public static final int sysTrapFlpDispatch                            = 0xA305;
	public static final int sysTrapFlpEmDispatch                          = 0xA306;
	public static final int sysTrapExgInit                                = 0xA307;
	public static final int sysTrapExgConnect                             = 0xA308;
	public static final int sysTrapExgPut                                 = 0xA309;
	public static final int sysTrapExgGet                                 = 0xA30A;
	public static final int sysTrapExgAccept                              = 0xA30B;
	public static final int sysTrapExgDisconnect                          = 0xA30C;
	public static final int sysTrapExgSend                                = 0xA30D;
	public static final int sysTrapExgReceive                             = 0xA30E;
	public static final int sysTrapExgRegisterData                        = 0xA30F;
	public static final int sysTrapExgNotifyReceive                       = 0xA310;
	public static final int sysTrapExgControl                             = 0xA311;
	public static final int sysTrapPrgStartDialogV31                      = 0xA312;
	public static final int sysTrapPrgStopDialog                          = 0xA313;
	public static final int sysTrapPrgUpdateDialog                        = 0xA314;
	public static final int sysTrapPrgHandleEvent                         = 0xA315;
	public static final int sysTrapImcReadFieldNoSemicolon                = 0xA316;
	public static final int sysTrapImcReadFieldQuotablePrintable          = 0xA317;
	public static final int sysTrapImcReadPropertyParameter               = 0xA318;
	public static final int sysTrapImcSkipAllPropertyParameters           = 0xA319;
	public static final int sysTrapImcReadWhiteSpace                      = 0xA31A;
	public static final int sysTrapImcWriteQuotedPrintable                = 0xA31B;
	public static final int sysTrapImcWriteNoSemicolon                    = 0xA31C;
	public static final int sysTrapImcStringIsAscii                       = 0xA31D;
	public static final int sysTrapTblGetItemFont                         = 0xA31E;
	public static final int sysTrapTblSetItemFont                         = 0xA31F;
	public static final int sysTrapFontSelect                             = 0xA320;
	public static final int sysTrapFntDefineFont                          = 0xA321;
	public static final int sysTrapCategoryEdit                           = 0xA322;
	public static final int sysTrapSysGetOSVersionString                  = 0xA323;
	public static final int sysTrapSysBatteryInfo                         = 0xA324;
	public static final int sysTrapSysUIBusy                              = 0xA325;
	public static final int sysTrapWinValidateHandle                      = 0xA326;
	public static final int sysTrapFrmValidatePtr                         = 0xA327;
	public static final int sysTrapCtlValidatePointer                     = 0xA328;
	public static final int sysTrapWinMoveWindowAddr                      = 0xA329;
	public static final int sysTrapFrmAddSpaceForObject                   = 0xA32A;
	public static final int sysTrapFrmNewForm                             = 0xA32B;
	public static final int sysTrapCtlNewControl                          = 0xA32C;
	public static final int sysTrapFldNewField                            = 0xA32D;
	public static final int sysTrapLstNewList                             = 0xA32E;
	public static final int sysTrapFrmNewLabel                            = 0xA32F;
	public static final int sysTrapFrmNewBitmap                           = 0xA330;
	public static final int sysTrapFrmNewGadget                           = 0xA331;
	public static final int sysTrapFileOpen                               = 0xA332;
	public static final int sysTrapFileClose                              = 0xA333;
	public static final int sysTrapFileDelete                             = 0xA334;
	public static final int sysTrapFileReadLow                            = 0xA335;
	public static final int sysTrapFileWrite                              = 0xA336;
	public static final int sysTrapFileSeek                               = 0xA337;
	public static final int sysTrapFileTell                               = 0xA338;
	public static final int sysTrapFileTruncate                           = 0xA339;
	public static final int sysTrapFileControl                            = 0xA33A;
	public static final int sysTrapFrmActiveState                         = 0xA33B;
	public static final int sysTrapSysGetAppInfo                          = 0xA33C;
	public static final int sysTrapSysGetStackInfo                        = 0xA33D;
	public static final int sysTrapWinScreenMode                          = 0xA33E;
	public static final int sysTrapHwrLCDGetDepthV33                      = 0xA33F;
	public static final int sysTrapHwrGetROMToken                         = 0xA340;
	public static final int sysTrapDbgControl                             = 0xA341;
	public static final int sysTrapExgDBRead                              = 0xA342;
	public static final int sysTrapExgDBWrite                             = 0xA343;
	public static final int sysTrapHostControl                            = 0xA344;
	public static final int sysTrapFrmRemoveObject                        = 0xA345;
	/**
	 * Reserved entries at 0xA346 to 0xA348 and 0xA35D keep the run contiguous, so every number in
	 * it has a name.
	 */
	public static final int sysTrapSysReserved1                           = 0xA346;
	public static final int sysTrapSysReserved2                           = 0xA347;
	public static final int sysTrapSysReserved3                           = 0xA348;
	public static final int sysTrapOEMDispatch                            = 0xA349;
	public static final int sysTrapHwrLCDContrastV33                      = 0xA34A;
	public static final int sysTrapSysLCDContrast                         = 0xA34B;
	public static final int sysTrapUIContrastAdjust                       = 0xA34C;
	public static final int sysTrapHwrDockStatus                          = 0xA34D;
	public static final int sysTrapFntWidthToOffset                       = 0xA34E;
	public static final int sysTrapSelectOneTime                          = 0xA34F;
	public static final int sysTrapWinDrawChar                            = 0xA350;
	public static final int sysTrapWinDrawTruncChars                      = 0xA351;
	public static final int sysTrapSysNotifyInit                          = 0xA352;
	public static final int sysTrapSysNotifyRegister                      = 0xA353;
	public static final int sysTrapSysNotifyUnregister                    = 0xA354;
	public static final int sysTrapSysNotifyBroadcast                     = 0xA355;
	public static final int sysTrapSysNotifyBroadcastDeferred             = 0xA356;
	public static final int sysTrapSysNotifyDatabaseAdded                 = 0xA357;
	public static final int sysTrapSysNotifyDatabaseRemoved               = 0xA358;
	public static final int sysTrapSysWantEvent                           = 0xA359;
	public static final int sysTrapFtrPtrNew                              = 0xA35A;
	public static final int sysTrapFtrPtrFree                             = 0xA35B;
	public static final int sysTrapFtrPtrResize                           = 0xA35C;
	public static final int sysTrapSysReserved5                           = 0xA35D;
	public static final int sysTrapHwrNVPrefSet                           = 0xA35E;
	public static final int sysTrapHwrNVPrefGet                           = 0xA35F;
	public static final int sysTrapFlashInit                              = 0xA360;
	public static final int sysTrapFlashCompress                          = 0xA361;
	public static final int sysTrapFlashErase                             = 0xA362;
	public static final int sysTrapFlashProgram                           = 0xA363;
	public static final int sysTrapAlmTimeChange                          = 0xA364;
	public static final int sysTrapErrAlertCustom                         = 0xA365;
	public static final int sysTrapPrgStartDialog                         = 0xA366;
	public static final int sysTrapSerialDispatch                         = 0xA367;
	public static final int sysTrapHwrBattery                             = 0xA368;
	public static final int sysTrapDmGetDatabaseLockState                 = 0xA369;
	public static final int sysTrapCncGetProfileList                      = 0xA36A;
	public static final int sysTrapCncGetProfileInfo                      = 0xA36B;
	public static final int sysTrapCncAddProfile                          = 0xA36C;
	public static final int sysTrapCncDeleteProfile                       = 0xA36D;
	public static final int sysTrapSndPlaySmfResource                     = 0xA36E;
	public static final int sysTrapMemPtrDataStorage                      = 0xA36F;
	public static final int sysTrapClipboardAppendItem                    = 0xA370;
	public static final int sysTrapWiCmdV32                               = 0xA371;
	public static final int sysTrapHwrDisplayAttributes                   = 0xA372;
	public static final int sysTrapHwrDisplayDoze                         = 0xA373;
	public static final int sysTrapHwrDisplayPalette                      = 0xA374;
	public static final int sysTrapBltFindIndexes                         = 0xA375;
	public static final int sysTrapBmpGetBits                             = 0xA376;
	public static final int sysTrapBltCopyRectangle                       = 0xA377;
	public static final int sysTrapBltDrawChars                           = 0xA378;
	public static final int sysTrapBltLineRoutine                         = 0xA379;
	public static final int sysTrapBltRectangleRoutine                    = 0xA37A;
	public static final int sysTrapScrCompress                            = 0xA37B;
	public static final int sysTrapScrDecompress                          = 0xA37C;
	public static final int sysTrapSysLCDBrightness                       = 0xA37D;
	public static final int sysTrapWinPaintChar                           = 0xA37E;
	public static final int sysTrapWinPaintChars                          = 0xA37F;
	public static final int sysTrapWinPaintBitmap                         = 0xA380;
	public static final int sysTrapWinGetPixel                            = 0xA381;
	public static final int sysTrapWinPaintPixel                          = 0xA382;
	public static final int sysTrapWinDrawPixel                           = 0xA383;
	public static final int sysTrapWinErasePixel                          = 0xA384;
	public static final int sysTrapWinInvertPixel                         = 0xA385;
	public static final int sysTrapWinPaintPixels                         = 0xA386;
	public static final int sysTrapWinPaintLines                          = 0xA387;
	public static final int sysTrapWinPaintLine                           = 0xA388;
	public static final int sysTrapWinPaintRectangle                      = 0xA389;
	public static final int sysTrapWinPaintRectangleFrame                 = 0xA38A;
	public static final int sysTrapWinPaintPolygon                        = 0xA38B;
	public static final int sysTrapWinDrawPolygon                         = 0xA38C;
	public static final int sysTrapWinErasePolygon                        = 0xA38D;
	public static final int sysTrapWinInvertPolygon                       = 0xA38E;
	public static final int sysTrapWinFillPolygon                         = 0xA38F;
	public static final int sysTrapWinPaintArc                            = 0xA390;
	public static final int sysTrapWinDrawArc                             = 0xA391;
	public static final int sysTrapWinEraseArc                            = 0xA392;
	public static final int sysTrapWinInvertArc                           = 0xA393;
	public static final int sysTrapWinFillArc                             = 0xA394;
	public static final int sysTrapWinPushDrawState                       = 0xA395;
	public static final int sysTrapWinPopDrawState                        = 0xA396;
	public static final int sysTrapWinSetDrawMode                         = 0xA397;
	public static final int sysTrapWinSetForeColor                        = 0xA398;
	public static final int sysTrapWinSetBackColor                        = 0xA399;
	public static final int sysTrapWinSetTextColor                        = 0xA39A;
	public static final int sysTrapWinGetPatternType                      = 0xA39B;
	public static final int sysTrapWinSetPatternType                      = 0xA39C;
	public static final int sysTrapWinPalette                             = 0xA39D;
	public static final int sysTrapWinRGBToIndex                          = 0xA39E;
	public static final int sysTrapWinIndexToRGB                          = 0xA39F;
	public static final int sysTrapWinScreenLock                          = 0xA3A0;
	public static final int sysTrapWinScreenUnlock                        = 0xA3A1;
	public static final int sysTrapWinGetBitmap                           = 0xA3A2;
	public static final int sysTrapUIColorInit                            = 0xA3A3;
	public static final int sysTrapUIColorGetTableEntryIndex              = 0xA3A4;
	public static final int sysTrapUIColorGetTableEntryRGB                = 0xA3A5;
	public static final int sysTrapUIColorSetTableEntry                   = 0xA3A6;
	public static final int sysTrapUIColorPushTable                       = 0xA3A7;
	public static final int sysTrapUIColorPopTable                        = 0xA3A8;
	public static final int sysTrapCtlNewGraphicControl                   = 0xA3A9;
	public static final int sysTrapTblGetItemPtr                          = 0xA3AA;
	public static final int sysTrapUIBrightnessAdjust                     = 0xA3AB;
	public static final int sysTrapUIPickColor                            = 0xA3AC;
	public static final int sysTrapEvtSetAutoOffTimer                     = 0xA3AD;
	public static final int sysTrapTsmDispatch                            = 0xA3AE;
	public static final int sysTrapOmDispatch                             = 0xA3AF;
	public static final int sysTrapDmOpenDBNoOverlay                      = 0xA3B0;
	public static final int sysTrapDmOpenDBWithLocale                     = 0xA3B1;
	public static final int sysTrapResLoadConstant                        = 0xA3B2;
	public static final int sysTrapHwrPreDebugInit                        = 0xA3B3;
	public static final int sysTrapHwrResetNMI                            = 0xA3B4;
	public static final int sysTrapHwrResetPWM                            = 0xA3B5;
	public static final int sysTrapKeyBootKeys                            = 0xA3B6;
	public static final int sysTrapDbgSerDrvOpen                          = 0xA3B7;
	public static final int sysTrapDbgSerDrvClose                         = 0xA3B8;
	public static final int sysTrapDbgSerDrvControl                       = 0xA3B9;
	public static final int sysTrapDbgSerDrvStatus                        = 0xA3BA;
	public static final int sysTrapDbgSerDrvWriteChar                     = 0xA3BB;
	public static final int sysTrapDbgSerDrvReadChar                      = 0xA3BC;
	public static final int sysTrapHwrPostDebugInit                       = 0xA3BD;
	public static final int sysTrapHwrIdentifyFeatures                    = 0xA3BE;
	public static final int sysTrapHwrModelSpecificInit                   = 0xA3BF;
	public static final int sysTrapHwrModelInitStage2                     = 0xA3C0;
	public static final int sysTrapHwrInterruptsInit                      = 0xA3C1;
	public static final int sysTrapHwrSoundOn                             = 0xA3C2;
	public static final int sysTrapHwrSoundOff                            = 0xA3C3;
	public static final int sysTrapSysKernelClockTick                     = 0xA3C4;
	public static final int sysTrapMenuEraseMenu                          = 0xA3C5;
	public static final int sysTrapSelectTime                             = 0xA3C6;
	public static final int sysTrapMenuCmdBarAddButton                    = 0xA3C7;
	public static final int sysTrapMenuCmdBarGetButtonData                = 0xA3C8;
	public static final int sysTrapMenuCmdBarDisplay                      = 0xA3C9;
	public static final int sysTrapHwrGetSilkscreenID                     = 0xA3CA;
	public static final int sysTrapEvtGetSilkscreenAreaList               = 0xA3CB;
	public static final int sysTrapSysFatalAlertInit                      = 0xA3CC;
	public static final int sysTrapDateTemplateToAscii                    = 0xA3CD;
	public static final int sysTrapSecVerifyPW                            = 0xA3CE;
	public static final int sysTrapSecSelectViewStatus                    = 0xA3CF;
	public static final int sysTrapTblSetColumnMasked                     = 0xA3D0;
	public static final int sysTrapTblSetRowMasked                        = 0xA3D1;
	public static final int sysTrapTblRowMasked                           = 0xA3D2;
	public static final int sysTrapFrmCustomResponseAlert                 = 0xA3D3;
	public static final int sysTrapFrmNewGsi                              = 0xA3D4;
	public static final int sysTrapMenuShowItem                           = 0xA3D5;
	public static final int sysTrapMenuHideItem                           = 0xA3D6;
	public static final int sysTrapMenuAddItem                            = 0xA3D7;
	public static final int sysTrapFrmSetGadgetHandler                    = 0xA3D8;
	public static final int sysTrapCtlSetGraphics                         = 0xA3D9;
	public static final int sysTrapCtlGetSliderValues                     = 0xA3DA;
	public static final int sysTrapCtlSetSliderValues                     = 0xA3DB;
	public static final int sysTrapCtlNewSliderControl                    = 0xA3DC;
	public static final int sysTrapBmpCreate                              = 0xA3DD;
	public static final int sysTrapBmpDelete                              = 0xA3DE;
	public static final int sysTrapBmpCompress                            = 0xA3DF;
	public static final int sysTrapBmpGetColortable                       = 0xA3E0;
	public static final int sysTrapBmpSize                                = 0xA3E1;
	public static final int sysTrapBmpBitsSize                            = 0xA3E2;
	public static final int sysTrapBmpColortableSize                      = 0xA3E3;
	public static final int sysTrapWinCreateBitmapWindow                  = 0xA3E4;
	public static final int sysTrapEvtSetNullEventTick                    = 0xA3E5;
	public static final int sysTrapExgDoDialog                            = 0xA3E6;
	public static final int sysTrapSysUICleanup                           = 0xA3E7;
	/**
	 * Equals sysTrapBase plus sysNumTraps: 0xA000 + 0x3E8 = 0xA3E8, one past sysTrapSysUICleanup.
	 * It is a literal, so adding a trap means raising both this and sysNumTraps by one.
	 */
	public static final int sysTrapLastTrapNumber                         = 0xA3E8;

	/**
	 * 0x3E8 is 1000 decimal, the count of indexes 0 to 999 used above.
	 */
	public static final int sysNumTraps                                   = 0x03E8;

	// Dispatcher library trap numbers
	public static final int sysLibTrapBase                                = 0xA800;
	/**
	 * Library selectors start at 0xA800 (43008): name, open, close, sleep and wake take offsets 0
	 * to 4, and sysLibTrapCustom 0xA805 (43013) is the first library-specific number.
	 * exgLibTrapHandleEvent, netLibTrapAddrINToA and inetLibTrapSettingGet all start at 43013,
	 * written in decimal.
	 */
	public static final int sysLibTrapName                                = 0xA800;
	public static final int sysLibTrapOpen                                = 0xA801;
	public static final int sysLibTrapClose                               = 0xA802;
	public static final int sysLibTrapSleep                               = 0xA803;
	public static final int sysLibTrapWake                                = 0xA804;

	// Last library trap number
	public static final int sysLibTrapCustom                              = 0xA805;

	// Application error class IDs.
	public static final int errMaxMsgLength                               = 0x01FF;	//	fit within 511 chars

	/**
	 * Each error class sits in the high byte and its codes add a small number: memErrorClass
	 * 0x0100 plus 1 gives memErrChunkLocked 257. Masking a code with 0xFF00 recovers its class,
	 * for example 0x0205 & 0xFF00 = 0x0200, dmErrorClass.
	 */
	public static final int errNone                                       = 0x0000;
	public static final int memErrorClass                                 = 0x0100;
	public static final int dmErrorClass                                  = 0x0200;
	public static final int serErrorClass                                 = 0x0300;
	public static final int slkErrorClass                                 = 0x0400;
	public static final int sysErrorClass                                 = 0x0500;
	public static final int fplErrorClass                                 = 0x0600;
	/**
	 * flpErrorClass 0x0680 splits the 0x06 high byte with fplErrorClass, so masking
	 * flpErrOutOfRange 0x0681 with 0xFF00 gives 0x0600, the fpl class; telling the two apart needs
	 * a mask on 0x0080 as well.
	 */
	public static final int flpErrorClass                                 = 0x0680;
	public static final int evtErrorClass                                 = 0x0700;
	public static final int sndErrorClass                                 = 0x0800;
	public static final int almErrorClass                                 = 0x0900;
	public static final int timErrorClass                                 = 0x0A00;
	public static final int penErrorClass                                 = 0x0B00;
	public static final int ftrErrorClass                                 = 0x0C00;
	public static final int cmpErrorClass                                 = 0x0D00;
	public static final int dlkErrorClass                                 = 0x0E00;
	public static final int padErrorClass                                 = 0x0F00;
	public static final int grfErrorClass                                 = 0x1000;
	public static final int mdmErrorClass                                 = 0x1100;
	public static final int netErrorClass                                 = 0x1200;
	public static final int htalErrorClass                                = 0x1300;
	public static final int inetErrorClass                                = 0x1400;
	public static final int exgErrorClass                                 = 0x1500;
	public static final int fileErrorClass                                = 0x1600;
	public static final int rfutErrorClass                                = 0x1700;
	public static final int txtErrorClass                                 = 0x1800;
	public static final int tsmErrorClass                                 = 0x1900;
	public static final int webErrorClass                                 = 0x1A00;
	public static final int secErrorClass                                 = 0x1B00;
	public static final int emuErrorClass                                 = 0x1C00;
	public static final int flshErrorClass                                = 0x1D00;
	public static final int pwrErrorClass                                 = 0x1E00;
	public static final int cncErrorClass                                 = 0x1F00;
	public static final int actvErrorClass                                = 0x2000;   // Activator error class code
	public static final int radioErrorClass                               = 0x2100;   // radio error class code
	public static final int dispErrorClass                                = 0x2200;   // dispatch error class code
	public static final int bltErrorClass                                 = 0x2300;   // bitblt error class code
	public static final int winErrorClass                                 = 0x2400;   // windows error class
	public static final int omErrorClass                                  = 0x2500;   // overlay manager error class
	public static final int menuErrorClass                                = 0x2600;   // menu error class

	//	OEM/Licensee error class
	public static final int oemErrorClass                                 = 0x7000;

	//	error information class
	public static final int errInfoClass                                  = 0x7f00;

	//	Application errors
	public static final int appErrorClass                                 = 0x8000;

	// File Creators for the default database files.
	public static final int sysFileCSystem                               = 0x70737973;  // 'psys'
	/**
	 * Each packed creator holds one letter per byte with the first letter in the high byte: (code
	 * >>> 24) & 0xFF gives 0x70 from 0x706F656D. The same value can appear in decimal elsewhere,
	 * as 1886615923 does for 0x70737973 at sysResTSysPref.
	 */
	public static final int sysFileCOEMSystem                            = 0x706F656D;  // 'poem'
	public static final int sysFileCGraffiti                             = 0x67726166;  // 'graf'
	public static final int sysFileCSystemPatch                          = 0x70746368;  // 'ptch'
	public static final int sysFileCCalculator                           = 0x63616C63;  // 'calc'
	public static final int sysFileCSecurity                             = 0x73656372;  // 'secr'
	public static final int sysFileCPreferences                          = 0x70726566;  // 'pref'
	public static final int sysFileCAddress                              = 0x61646472;  // 'addr'
	public static final int sysFileCToDo                                 = 0x746F646F;  // 'todo'
	public static final int sysFileCDatebook                             = 0x64617465;  // 'date'
	public static final int sysFileCMemo                                 = 0x6D656D6F;  // 'memo'
	public static final int sysFileCSync                                 = 0x73796E63;  // 'sync'
	public static final int sysFileCMemory                               = 0x6D656D72;  // 'memr'
	public static final int sysFileCMail                                 = 0x6D61696C;  // 'mail'
	public static final int sysFileCExpense                              = 0x65787073;  // 'exps'
	public static final int sysFileCLauncher                             = 0x6C6E6368;  // 'lnch'
	public static final int sysFileCClipper                              = 0x636C7072;  // 'clpr'
	public static final int sysFileCSetup                                = 0x73657470;  // 'setp'
	public static final int sysFileCActivate                             = 0x61637476;  // 'actv'
	public static final int sysFileCFlashInstaller                       = 0x66696E73;  // 'fins'
	public static final int sysFileCRFDiag                               = 0x72666467;  // 'rfdg'
	public static final int sysFileCMessaging                            = 0x6D736773;  // 'msgs'
	public static final int sysFileCModemFlashTool                       = 0x67736D66;  // 'gsmf'
	public static final int sysFileCJEDict                               = 0x64696374;  // 'dict'

	/**
	 * These two names lack the C or T letter of their neighbours but are packed the same way, one
	 * letter per byte.
	 */
	public static final int sysFileHotSyncServer                        = 0x73727672; // 'srvr'
	public static final int sysFileHotSyncServerUpdate                  = 0x68737375; // 'hssu'

	// Used by MACUtil.
	public static final int sysFileCMACUtilScreen                        = 0x6D637574;   // 'mcut'
	public static final int sysFileCMACUtilSerial                        = 0x6D637573;   // 'mcus'
	/**
	 * The ID 10000 here also belongs to sysResIDBootReset, sysResIDFeatures, sysResIDErrStrings
	 * and others; a Palm OS resource is found by type and ID together, so such repeats only
	 * collide within the same type.
	 */
	public static final int sysResIDMACUtilAutostart                     = 10000;

	// Demo applets.
	public static final int sysFileCGraffitiDemo                         = 0x6764656D;   // 'gdem'
	public static final int sysFileCMailDemo                             = 0x6D64656D;   // 'mdem'

	// Default applications.
	public static final int sysFileCFirstApp                             = 0x70726566;  // 'pref'
	public static final int sysFileCAltFirstApp                          = 0x73657470;  // 'setp'
	public static final int sysFileCDefaultApp                           = 0x70726566;  // 'pref'
	public static final int sysFileCDefaultButton1App                    = 0x64617465;  // 'date'
	public static final int sysFileCDefaultButton2App                    = 0x61646472;  // 'addr'
	public static final int sysFileCDefaultButton3App                    = 0x746F646F;  // 'todo'
	public static final int sysFileCDefaultButton4App                    = 0x6D656D6F;  // 'memo'
	public static final int sysFileCDefaultCalcButtonApp                 = 0x63616C63;  // 'calc'
	public static final int sysFileCDefaultCradleApp                     = 0x73796E63;  // 'sync'
	public static final int sysFileCDefaultModemApp                      = 0x73796E63;  // 'sync'
	public static final int sysFileCDefaultAntennaButtonApp              = 0x6C6E6368;  // 'lnch'
	/**
	 * Each byte is 0x30, the digit character zero, so this creator is nonzero; a test of a creator
	 * against the int 0 does not match it.
	 */
	public static final int sysFileCNullApp                              = 0x30303030;  // '0000'

	/**
	 * Each byte is 0x3F, the question mark; sysFileTSimulator further down holds the same value as
	 * a type.
	 */
	public static final int sysFileCSimulator                           = 0x3F3F3F3F;  // '????'	// Palm Simulator

	// Used in local resource files.
	public static final int sysFileCDigitizer                            = 0x64696769;   // 'digi'
	/**
	 * Panel and local-resource creators, packed one letter per byte like those above.
	 */
	public static final int sysFileCGeneral                              = 0x676E726C;   // 'gnrl'
	public static final int sysFileCFormats                              = 0x66726D74;   // 'frmt'
	public static final int sysFileCShortCuts                            = 0x73686374;   // 'shct'
	public static final int sysFileCButtons                              = 0x6274746E;   // 'bttn'
	public static final int sysFileCOwner                                = 0x6F776E72;   // 'ownr'
	public static final int sysFileCModemPanel                            = 0x6D6F646D;   // 'modm'
	public static final int sysFileCDialPanel                             = 0x6469616C;   // 'dial'
	public static final int sysFileCNetworkPanel                          = 0x6E657477;   // 'netw'
	public static final int sysFileCWirelessPanel                         = 0x77726C73;   // 'wrls'
	public static final int sysFileCUserDict                              = 0x75646963;   // 'udic'

	// Database creator type for PADHTAL.PRC
	public static final int sysFileCPADHtal                               = 0x68706164;   // 'hpad'

	// Database creator type for TCPHTAL.PRC
	public static final int sysFileCTCPHtal                               = 0x68746370;   // 'htcp'

	// Sample panels.
	public static final int sysFileCMineHunt                              = 0x6D696E65;   // 'mine'
	public static final int sysFileCPuzzle15                              = 0x70757A6C;   // 'puzl'

	//	Library's creator IDs
	public static final int sysFileCOpenLibInfo                           = 0x6F6C6269;	// 'olbi'
	public static final int sysFileCHwrFlashMgr                           = 0x666C7368;	// 'flsh'

	/**
	 * The same value as sysResTLibrary, as netLibType written in decimal (1818845810) and as
	 * inetLibType built from its letters; all four are 0x6C696272.
	 */
	public static final int sysFileTLibrary                               = 0x6C696272;  // 'libr'
	public static final int sysFileTLibraryExtension                      = 0x6C696278;  // 'libx'

	// File Creators for shared libraries.
	public static final int sysFileCNet                                   = 0x6E65746C;  // 'netl'
	/**
	 * sysFileCNet equals netCreator written in decimal as 1852142700, sysFileCIrLib equals
	 * irFtrCreator built from 'i', 'r', 'd', 'a', and sysFileCINetLib equals inetCreator built the
	 * same way.
	 */
	public static final int sysFileCRmpLib                                = 0x6E657470;  // 'netp'
	public static final int sysFileCINetLib                               = 0x696E6574;  // 'inet'
	public static final int sysFileCSecLib                               = 0x7365636C;  // 'secl'
	public static final int sysFileCWebLib                               = 0x7765626C;  // 'webl'
	public static final int sysFileCIrLib                                 = 0x69726461;  // 'irda'
	public static final int sysFileCSerialMgr                            = 0x736D6772;  // 'smgr'
	public static final int sysFileCSerialWrapper                        = 0x73777270;  // 'swrp'
	public static final int sysFileCIrSerialWrapper                      = 0x69777270;  // 'iwrp'
	public static final int sysFileCTextServices                         = 0x74736D6C;  // 'tsml'

	/**
	 * These plug-in types equal kSdrvResType and kVdrvResType further down, which are built from
	 * the letters with shifts instead of written in hex.
	 */
	public static final int sysFileTUartPlugIn                            = 0x73647276;	// 'sdrv' // serial driver plug-in
	public static final int sysFileTVirtPlugin                            = 0x76647276;	// 'vdrv' // virtual port driver plug-in

	// built-in Serial port ports.
	public static final int sysFileCUart328                              = 0x75333238;  // 'u328'
	/**
	 * Letter case matters in a packed code: 'E' is 0x45 and 'e' is 0x65, so 'u8EZ' matches only
	 * the exact case shown.
	 */
	public static final int sysFileCUart328EZ                            = 0x7538455A;  // 'u8EZ'
	public static final int sysFileCUart650                              = 0x75363530;  // 'u650'
	public static final int sysFileCVirtIrComm                           = 0x6972636D;  // 'ircm'

	/**
	 * Several type values equal creator values (sysFileTPreferences and sysFileCPreferences,
	 * sysFileTSystemPatch and sysFileCSystemPatch, sysFileTUserDictionary and sysFileCJEDict);
	 * type and creator are compared as separate fields, so such equal pairs do not clash.
	 */
	public static final int sysFileTSystem                               = 0x72737263;  // 'rsrc'
	public static final int sysFileTSystemPatch                          = 0x70746368;  // 'ptch'
	public static final int sysFileTKernel                               = 0x6B726E6C;  // 'krnl'
	public static final int sysFileTBoot                                 = 0x626F6F74;  // 'boot'
	public static final int sysFileTSmallHal                             = 0x7368616C;  // 'shal'
	public static final int sysFileTBigHal                               = 0x6268616C;  // 'bhal'
	public static final int sysFileTSplash                               = 0x73706C73;  // 'spls'
	public static final int sysFileTUIAppShell                           = 0x75697368;  // 'uish'
	public static final int sysFileTOverlay                              = 0x6F766C79;  // 'ovly'
	public static final int sysFileTExtension                            = 0x6578746E;  // 'extn'
	public static final int sysFileTApplication                          = 0x6170706c;  // 'appl'
	public static final int sysFileTPanel                                = 0x70616E6C;  // 'panl'
	public static final int sysFileTSavedPreferences                     = 0x73707266;  // 'sprf'
	public static final int sysFileTPreferences                          = 0x70726566;  // 'pref'
	public static final int sysFileTMidi                                 = 0x736D6672;  // 'smfr'
	/**
	 * A three-letter code is padded with a space, 0x20, in the low byte, so it still fills four
	 * bytes.
	 */
	public static final int sysFileTpqa                                  = 0x70716120;  // 'pqa '
	public static final int sysFileTUserDictionary                       = 0x64696374;  // 'dict'
	public static final int sysFileTLearningData                         = 0x6C65616E;  // 'lean'
	public static final int sysFileTGraffitiMacros                       = 0x6D616372;  // 'macr'
	public static final int sysFileTHtalLib                              = 0x6874616C;  // 'htal'
	public static final int sysFileTExgLib                               = 0x6578676C;  // 'exgl'
	public static final int sysFileTFileStream                           = 0x7374726D;  // 'strm'
	public static final int sysFileTTemp                                 = 0x74656D70;  // 'temp'
	public static final int sysFileTScriptPlugin                         = 0x73637074;  // 'scpt'
	public static final int sysFileTSimulator                            = 0x3F3F3F3F;  // '????'

	// Resources ID used by OS.
	public static final int sysResTBootCode                              = 0x626F6F74;  // 'boot'
	/**
	 * Boot resource IDs: 10000 and 10001 for reset and init, then two pairs of start and minimum
	 * IDs, 10100/10102 and 10200/10203.
	 */
	public static final int sysResIDBootReset                            = 10000;
	public static final int sysResIDBootInitCode                          = 10001;
	public static final int sysResIDBootSysCodeStart                      = 10100;
	public static final int sysResIDBootSysCodeMin                        = 10102;
	public static final int sysResIDBootUICodeStart                       = 10200;
	public static final int sysResIDBootUICodeMin                         = 10203;

	/**
	 * sysResIDBootHAL and sysResIDBitmapSplash share 19000; they are told apart by resource type,
	 * not by number.
	 */
	public static final int sysResIDBootHAL                               = 19000;
	public static final int sysResIDBitmapSplash                          = 19000;
	public static final int sysResIDBitmapConfirm                         = 19001;

	/**
	 * Application preferences and extension preferences each use ID 0 under their own type, 'pref'
	 * (0x70726566) and 'xprf' (0x78707266).
	 */
	public static final int sysResTAppPrefs                               = 0x70726566;  // 'pref'
	public static final int sysResIDAppPrefs                               = 0;

	public static final int sysResTExtPrefs                               = 0x78707266;  // 'xprf'
	public static final int sysResIDExtPrefs                               = 0;

	/**
	 * The type values 'code', 'data', 'extn' and 'exte'; sysResTExtensionCode equals
	 * sysFileTExtension, 0x6578746E.
	 */
	public static final int sysResTAppCode                                = 0x636F6465;  // 'code'
	public static final int sysResTAppGData                               = 0x64617461;  // 'data'
	public static final int sysResTExtensionCode                          = 0x6578746E;  // 'extn'
	public static final int sysResTExtensionOEMCode                       = 0x65787465;  // 'exte'

	/**
	 * The features resource uses 10000 and its overlay variant uses 10001 under the same type.
	 */
	public static final int sysResTFeatures                               = 0x66656174;  // 'feat'
	public static final int sysResIDFeatures                               = 10000;
	public static final int sysResIDOverlayFeatures                        = 10001;

	/**
	 * Countries take ID 10000 under type 0x636E7479.
	 */
	public static final int sysResTCountries                              = 0x636E7479;  // 'cnty'
	public static final int sysResIDCountries                              = 10000;

	public static final int sysResTLibrary                                = 0x6C696272;  // 'libr'

	/**
	 * Silkscreen and Graffiti template types; the template ID 10000 again depends on its type for
	 * uniqueness.
	 */
	public static final int sysResTSilkscreen                            = 0x73696C6B;  // 'silk'

	public static final int sysResTGrfTemplate                           = 0x746D706C;  // 'tmpl'
	public static final int sysResIDGrfTemplate                           = 10000;

	/**
	 * This 'dict' value also serves as sysFileCJEDict and sysFileTUserDictionary, all 0x64696374.
	 */
	public static final int sysResTGrfDictionary                          = 0x64696374;  // 'dict'

    /**
     * From here on packed codes are written in decimal. Both IDs below are 10000 under different
     * types.
     */
    public static final int sysResIDGrfDictionary = 10000;
    public static final int sysResIDGrfDefaultMacros = 10000;
    /**
     * 1684434036 is 0x64666C74: 0x64 × 16777216 + 0x66 × 65536 + 0x6C × 256 + 0x74 = 1677721600 +
     * 6684672 + 27648 + 116.
     */
    public static final int sysResTDefaultDB = 1684434036; // 'dflt'
    public static final int sysResIDDefaultDB = 1;
    /**
     * 1951618124 is 0x7453544C, the same value strListRscType builds further down from 't', 'S',
     * 'T', 'L'.
     */
    public static final int sysResTErrStrings = 1951618124; // 'tSTL'
    public static final int sysResIDErrStrings = 10000;
    public static final int sysResIDOEMDBVersion = 20001;
    /**
     * 1886615923 is 0x70737973, the same value as sysFileCSystem, sysFtrCreator and
     * sysNotifyBroadcasterCode.
     */
    public static final int sysResTSysPref = 1886615923; // 'psys'
    /**
     * The system preference IDs under this type run as a plain index from 0 upward, one per
     * record.
     */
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
    /**
     * sysResIDAntennaButtonParam and sysResIDPrefUIColorTableBase both hold 17.
     */
    public static final int sysResIDAntennaButtonParam = 17;
    /**
     * Colour table IDs are the base plus the bit depth: 17 + 1 = 18, 17 + 2 = 19, 17 + 4 = 21, 17
     * + 8 = 25; each is a literal, so changing the base does not move them.
     */
    public static final int sysResIDPrefUIColorTableBase = 17;
    public static final int sysResIDPrefUIColorTable1 = 18;
    public static final int sysResIDPrefUIColorTable2 = 19;
    public static final int sysResIDPrefUIColorTable4 = 21;
    public static final int sysResIDPrefUIColorTable8 = 25;
    /**
     * 1718383464 is 0x666C7368, the same value as sysFileCHwrFlashMgr.
     */
    public static final int sysResTFlashMgr = 1718383464; // 'flsh'
    public static final int sysResIDFlashMgrWorkspace = 1;
    /**
     * 'flid' and 'flcd' are 0x666C6964 and 0x666C6364, written here in decimal.
     */
    public static final int sysResTHwrFlashIdent = 1718380900; // 'flid'
    public static final int sysResIDHwrFlashIdent = 10000;
    public static final int sysResTHwrFlashCode = 1718379364; // 'flcd'
    /**
     * 1886348653 is 0x706F656D, the same value as sysFileCOEMSystem.
     */
    public static final int sysFtrTOEMSys = 1886348653; // 'poem'
    public static final int sysFtrIDOEMSysHideBatteryGauge = 1;
    public static final int sysFtrTKeyboard = 1801812322; // 'keyb'
    public static final int sysFtrIDKeyboardActive = 1;
    /**
     * The three activation states take 0, 1 and 2, stored under feature index 1.
     */
    public static final int sysActivateStatusFeatureIndex = 1;
    public static final int sysActivateNeedGeorgeQuery = 0;
    public static final int sysActivateNeedMortyQuery = 1;
    public static final int sysActivateFullyActivated = 2;
    public static final int sysMaxUserDomainNameLength = 64;
    /**
     * Index 1 and 2 name two slots, for a card number and a database ID.
     */
    public static final int sysClipperPQACardNoIndex = 1;
    public static final int sysClipperPQADbIDIndex = 2;
    /**
     * Launch codes count from 0; SyncRequestLocal and SyncRequest both hold 9, so a handler cannot
     * tell them apart by value.
     */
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
    /**
     * Service codes 20 to 23, dial codes 30 and 31 inside a block closed by sysDialLaunchCmdLast
     * 39, and service codes from 40 closed by sysSvcLaunchCmdLast 49.
     */
    public static final int sysSvcLaunchCmdSetServiceID = 20;
    public static final int sysSvcLaunchCmdGetServiceID = 21;
    public static final int sysSvcLaunchCmdGetServiceList = 22;
    public static final int sysSvcLaunchCmdGetServiceInfo = 23;
    public static final int sysAppLaunchCmdFailedAppNotify = 24;
    public static final int sysAppLaunchCmdEventHook = 25;
    public static final int sysAppLaunchCmdExgReceiveData = 26;
    public static final int sysAppLaunchCmdExgAskUser = 27;
    public static final int sysDialLaunchCmdDial = 30;
    public static final int sysDialLaunchCmdHangUp = 31;
    public static final int sysDialLaunchCmdLast = 39;
    public static final int sysSvcLaunchCmdGetQuickEditLabel = 40;
    public static final int sysSvcLaunchCmdLast = 49;
    /**
     * Launch codes resume at 50 after the reserved dial and service blocks.
     */
    public static final int sysAppLaunchCmdURLParams = 50;
    public static final int sysAppLaunchCmdNotify = 51;
    public static final int sysAppLaunchCmdOpenDB = 52;
    public static final int sysAppLaunchCmdAntennaUp = 53;
    public static final int sysAppLaunchCmdGoToURL = 54;
    /**
     * Custom launch codes start at 32768 (0x8000), so they stay clear of the system codes below
     * 55; prefAppLaunchCmdSetActivePanel is base plus 1 and the scpt codes are base plus 0 to 2.
     */
    public static final int sysAppLaunchCmdCustomBase = 32768;
    /**
     * Launch flags are single bits 1, 2, 4, 8, 16 and 128, combined with OR.
     */
    public static final int sysAppLaunchFlagNewThread = 1;
    public static final int sysAppLaunchFlagNewStack = 2;
    public static final int sysAppLaunchFlagNewGlobals = 4;
    public static final int sysAppLaunchFlagUIApp = 8;
    public static final int sysAppLaunchFlagSubCall = 16;
    public static final int sysAppLaunchFlagDataRelocated = 128;
    /**
     * 144 equals 128 | 16, the data-relocated bit plus the sub-call bit.
     */
    public static final int sysAppLaunchFlagPrivateSet = 144;
    public static final int sysDbgCommLibraryRefNum = 0;
    public static final int sysDbgCommPortID = 49407;
    /**
     * 65535 sets all sixteen bits; as a Java int it stays positive, so it will not equal a short
     * that held -1.
     */
    public static final int sysInvalidRefNum = 65535;

    /**
     * System errors are sysErrorClass 0x0500 plus an offset: 1281 is 0x0501. The codes run 1281 to
     * 1294, then notify and mailbox codes continue in the same class up to 1312.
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
    /**
     * Notify manager errors share the system class: 1296 is 0x0510, 1307 is 0x051B.
     */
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
     * pwrErrNone equals pwrErrorClass 0x1E00 with offset 0, and the three power errors after it
     * add 1 to 3.
     */
    public static final int pwrErrNone = 7680;
    public static final int pwrErrBacklight = 7681;
    public static final int pwrErrRadio = 7682;
    public static final int pwrErrBeam = 7683;
    public static final int sysFtrCreator = 1886615923; // 'psys'
    /**
     * Feature numbers under sysFtrCreator run 1 to 22; sysFtrNumProcessorID and sysFtrNumProductID
     * both hold 2.
     */
    public static final int sysFtrNumROMVersion = 1;
    public static final int sysFtrNumProcessorID = 2;
    /**
     * -65536 is 0xFFFF0000, keeping the high 16 bits; 65536 and 131072 are 0x00010000 and
     * 0x00020000. For a value 0x00010203, value & mask = 0x00010000, which matches
     * sysFtrNumProcessor328.
     */
    public static final int sysFtrNumProcessorMask = -65536;
    public static final int sysFtrNumProcessor328 = 65536;
    public static final int sysFtrNumProcessorEZ = 131072;
    public static final int sysFtrNumProductID = 2;
    public static final int sysFtrNumBacklight = 3;
    public static final int sysFtrNumEncryption = 4;
    /**
     * The DES mask is bit 0; a nonzero value & 1 sets the test.
     */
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
    /**
     * 1936618861 is 0x736E756D written in decimal.
     */
    public static final int sysROMTokenSnum = 1936618861; // 'snum'
    /**
     * ROM stages 0 to 3 rise with release progress, so one comparison such as stage >=
     * sysROMStageBeta covers beta and release.
     */
    public static final int sysROMStageDevelopment = 0;
    public static final int sysROMStageAlpha = 1;
    public static final int sysROMStageBeta = 2;
    public static final int sysROMStageRelease = 3;
    /**
     * Event group signal kinds and wait modes each use 0 and 1.
     */
    public static final int sysEvGroupSignalConstant = 0;
    public static final int sysEvGroupSignalPulse = 1;
    public static final int sysEvGroupWaitOR = 0;
    public static final int sysEvGroupWaitAND = 1;
    public static final int sysFileDescStdIn = 0;
    /**
     * Alarm errors are almErrorClass 0x0900 plus 1 and 2.
     */
    public static final int almErrMemory = 2305;
    public static final int almErrFull = 2306;
    public static final int almProcAlarmCardNo = 32768;

    public static final int addrLookupStringLength = 12;
    /**
     * 32769 is sysAppLaunchCmdCustomBase plus 1.
     */
    public static final int prefAppLaunchCmdSetActivePanel = 32769;

    /**
     * Message categories 0 to 4 fall inside the sixteen categories dmRecNumCategories allows.
     */
    public static final int MsgInboxCategory = 0;
    public static final int MsgOutboxCategory = 1;
    public static final int MsgDeletedCategory = 2;
    public static final int MsgFiledCategory = 3;
    public static final int MsgDraftCategory = 4;

    public static final int BitmapVersionZero = 0;
    public static final int BitmapVersionOne = 1;
    public static final int BitmapVersionTwo = 2;

    /**
     * Ten distinct single-bit values from 1 to 512; the charAttr masks further down are ORs of
     * exactly these bit values.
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
     * Character codes follow ASCII from 0 to 127.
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

    /**
     * Printable ASCII starts at 32 with chrSpace.
     */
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

    /**
     * A digit's numeric value is its code minus chrDigitZero: 55 - 48 = 7.
     */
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

    /**
     * Capital and small letters differ by 32: chrSmall_A 97 - chrCapital_A 65 = 32, so for A to Z
     * case flips by toggling bit 0x20.
     */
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
    /**
     * 127 is the last 7-bit code.
     */
    public static final int chrDelete = 127;

    /**
     * These codes reuse control-character numbers: vchrPageUp 11 equals chrVerticalTabulation and
     * chrOta 21 equals chrNegativeAcknowledge, so the number alone does not tell which is meant.
     */
    public static final int vchrPageUp = 11;
    public static final int vchrPageDown = 12;
    public static final int chrOtaSecure = 20;
    public static final int chrOta = 21;
    public static final int chrCommandStroke = 22;
    public static final int chrShortcutStroke = 23;
    public static final int chrEllipsis = 24;
    public static final int chrNumericSpace = 25;
    /**
     * The arrow codes 28 to 31 share values with chrFileSeparator to chrUnitSeparator.
     */
    public static final int chrLeftArrow = 28;
    public static final int chrRightArrow = 29;
    public static final int chrUpArrow = 30;
    public static final int chrDownArrow = 31;

    /**
     * Virtual characters from 257 upward exceed 255, so none fits in one byte; they run up to 291.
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
     * 511 is 0x1FF, the same value as exgIntDataChr.
     */
    public static final int vchrExgIntData = 511;
    /**
     * Hard keys take 512 to 767 (0x200 to 0x2FF), 256 codes; the named keys 516 to 525 lie inside,
     * so a range test with these bounds catches them.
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
     * Further key blocks: 768 to 1023, a single code 5325 where min equals max, 5376 to 5391, 5536
     * to 5551 and 5632 to 5887.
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
     * Legacy names that repeat the chr and vchr values: nullChr is 0, pageUpChr and chrPageUp are
     * both 11, returnChr and crChr are both 13.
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

    /**
     * These match vchrLowBattery to vchrContrast one for one, 257 to 291.
     */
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
    /**
     * hardKeyMin and hardKeyMax repeat the 512 to 767 range of the vchr names.
     */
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
    /**
     * Connection errors are cncErrorClass 0x1F00 plus 1 to 7: 7937 is 0x1F01.
     */
    public static final int cncErrAddProfileFailed = 7937;
    public static final int cncErrProfileListFull = 7938;
    public static final int cncErrGetProfileFailed = 7939;
    public static final int cncErrConDBNotFound = 7940;
    public static final int cncErrGetProfileListFailed = 7941;
    public static final int cncErrProfileReadOnly = 7942;
    public static final int cncErrProfileNotFound = 7943;

    /**
     * A record attribute byte keeps flags in the high nibble and the category in the low nibble:
     * 0x93 has the delete bit 0x80, the secret bit 0x10 and category 3.
     */
    public static final int dmRecAttrDelete = 128;
    public static final int dmRecAttrDirty = 64;
    public static final int dmRecAttrBusy = 32;
    public static final int dmRecAttrSecret = 16;
    /**
     * 240 is 128 + 64 + 32 + 16 = 0xF0, every flag bit above the category nibble.
     */
    public static final int dmAllRecAttrs = 240;
    /**
     * Only the busy bit, 32, is in the system-only set.
     */
    public static final int dmSysOnlyRecAttrs = 32;
    /**
     * 15 masks the low four bits, giving categories 0 to 15, which matches the sixteen of
     * dmRecNumCategories; attr & 15 gives 3 for 0x93.
     */
    public static final int dmRecAttrCategoryMask = 15;
    public static final int dmRecNumCategories = 16;
    public static final int dmCategoryLength = 16;
    /**
     * 255 lies outside 0 to 15, so it cannot clash with a real category number.
     */
    public static final int dmAllCategories = 255;
    public static final int dmUnfiledCategory = 0;
    /**
     * 65535 is the largest unsigned 16-bit index.
     */
    public static final int dmMaxRecordIndex = 65535;
    public static final int dmDBNameLength = 32;

    /**
     * Database header attributes are single bits 1 to 512 plus 32768 for the open bit.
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
     * 33023 is 0x80FF, bits 1 to 128 (summing to 255) plus 32768; the hidden bit 256 and
     * launchable-data bit 512 are not in it.
     */
    public static final int dmAllHdrAttrs = 33023;
    /**
     * 32769 is 32768 | 1, the open bit plus the resource-database bit.
     */
    public static final int dmSysOnlyHdrAttrs = 32769;

    /**
     * Record IDs below 1 are reserved; 0 names both the default records ID and an unused ID.
     */
    public static final int dmRecordIDReservedRange = 1;
    public static final int dmDefaultRecordsID = 0;
    public static final int dmUnusedRecordID = 0;

    /**
     * dmModeReadWrite 3 equals read-only 1 OR write 2; leave-open, exclusive and show-secret add
     * bits 4, 8 and 16.
     */
    public static final int dmModeReadOnly = 1;
    public static final int dmModeWrite = 2;
    public static final int dmModeReadWrite = 3;
    public static final int dmModeLeaveOpen = 4;
    public static final int dmModeExclusive = 8;
    public static final int dmModeShowSecret = 16;

    /**
     * Data manager errors are dmErrorClass 0x0200 plus an offset: 513 is 0x0201, running through
     * 529 and on to 540 after the next header.
     */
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

/*
 * Palm OS constants for database, date and time, exchange, feature, file,
 * floating point, host, interchange, international, IrDA, key and memory handling.
 */
  /*********************************************************************
                      Data Manager Constants
  **********************************************************************/
  
  /** Invalid category (> dmRecNumCategories)*/
  public static final int dmErrInvalidCategory	= 530;	
  
  /** Not a valid Record (out of bound index?)*/
  public static final int dmErrNotValidRecord	= 531;
  
  /** Write outside of chunk bounds */
  public static final int dmErrWriteOutOfBounds	= 532;
  
  /** Seek failed */
  public static final int dmErrSeekFailed		= 533;
  
  /** already open for writes*/
  public static final int dmErrAlreadyOpenForWrites = 534;
  
  /** still open by another task */
  public static final int dmErrOpenedByAnotherTask = 535;
  
  /** couldn't find the unique id*/
  public static final int dmErrUniqueIDNotFound	= 536;
  
  /** Record already exists */
  public static final int dmErrAlreadyExists	= 537;
  
  /** Invalid name */
  public static final int dmErrInvalidDatabaseName	= 538;
  
  /** Protected */
  public static final int dmErrDatabaseProtected	= 539;
  
  /** Not Protected */
  public static final int dmErrDatabaseNotProtected	= 540;
  
  /** seek forward */
  public static final int dmSeekForward = 1;
  
  /** seek backward */
  public static final int dmSeekBackward = -1;


  /*********************************************************************
                      Date and Time Manager Constants
  **********************************************************************/

public static final int noTime						= -1;

/**
 * Dates count years from 1904.
 */
public static final int firstYear					= 1904;
public static final int numberOfYears				= 128;		// number of years after firstYear (need not be 4 digit year)
/**
 * With the values shown, 1904 + 128 - 1 = 2031; the value is a literal, so changing firstYear or
 * numberOfYears does not update it.
 */
public static final int lastYear				= 2031;			// (firstYear + numberOfYears - 1)


/**
 * The chain gives minutesInSeconds 60, hoursInSeconds 60 × 60 = 3600 and daysInSeconds 24 × 3600 =
 * 86400.
 */
public static final int secondsInSeconds			= 1;
public static final int minutesInSeconds			= 60 * secondsInSeconds;
public static final int hoursInMinutes		= 60;
public static final int hoursInSeconds		= hoursInMinutes * minutesInSeconds;
public static final int hoursPerDay				= 24;
/**
 * An int holds at most 2147483647, about 24855 days of 86400 seconds, so days × daysInSeconds
 * overflows in int arithmetic for spans past roughly 68 years; the 128-year range needs long
 * arithmetic.
 */
public static final int daysInSeconds		=	hoursPerDay * hoursInSeconds;
public static final int daysInWeek				= 7;
public static final int daysInYear				= 365;
public static final int daysInLeapYear 		= 366;
/**
 * 366 + 3 × 365 = 1461 days per four-year cycle.
 */
public static final int daysInFourYears 	= daysInLeapYear + 3 * daysInYear; // 1 leap year and 3 normal years every 4 years
public static final int monthsInYear			= 12;

// Constants for the days of the week.
public static final int sunday 					= 0;		// weeks start on Sunday, not Monday
/**
 * Weekdays run 0 for Sunday to 6 for Saturday, so adding days and taking the remainder by
 * daysInWeek 7 stays in range.
 */
public static final int monday					= 1;
public static final int tuesday				= 2;
public static final int wednesday			= 3;
public static final int thursday				= 4;
public static final int friday					= 5;
public static final int saturday				= 6;

// Constants for the various months.
public static final int january 					= 1;
/**
 * Months run 1 to 12, unlike the zero-based weekdays, so using a month as an array index needs
 * minus one.
 */
public static final int february					= 2;
public static final int march 					= 3;
public static final int april 					= 4;
public static final int may 						= 5;
public static final int june 						= 6;
public static final int july 						= 7;
public static final int august 					= 8;
public static final int september				= 9;
public static final int october 					= 10;
public static final int november  				= 11;
public static final int december  				= 12;

// String lengths for formatted dates and times.
public static final int timeStringLength		= 9;
/**
 * Buffer lengths for formatted dates and times, from 9 to 25 characters.
 */
public static final int dateStringLength		= 9;
public static final int longDateStrLength		= 15;
public static final int dowDateStringLength		= 19;
public static final int dowLongDateStrLength		= 25;

/**
 * The template marker is stored as an int (94) while the modifiers below are chars.
 */
public static final int dateTemplateChar			= '^';

/**
 * Single-letter modifiers 's', 'r', 'l' and 'z' are char constants.
 */
public static final char dateTemplateShortModifier				= 's';
public static final char dateTemplateRegularModifier			= 'r';
public static final char dateTemplateLongModifier				= 'l';
public static final char dateTemplateLeadZeroModifier			= 'z';


  /*********************************************************************
                      Debug constants
  **********************************************************************/
  
public static final int dbgCtlAllHandlersID					= 0;

public static final int dbgCtlHandlerNameLen				= 31;
public static final int dbgCtlHandlerVerLen				= 15;

/**
 * Custom debug-control operations start at 0x8000, clear of the built-in ops 1 to 6 further down.
 */
public static final int dbgCtlFirstCustomOp				= 0x8000;
  
  /*********************************************************************
                      Desktop Link Manager Constants
  **********************************************************************/
public static final int dlkErrParam           = 0x0E01;
/**
 * Desktop link errors are dlkErrorClass 0x0E00 plus 1 to 7.
 */
public static final int dlkErrMemory          = 0x0E02;
public static final int dlkErrNoSession      = 0x0E03;
public static final int dlkErrSizeErr         = 0x0E04;
public static final int dlkErrLostConnection  = 0x0E05;
public static final int dlkErrInterrupted     = 0x0E06;
public static final int dlkErrUserCan         = 0x0E07;

/* Constants ------------------------------------------------------------------ */

public static final int dlkMaxUserNameLength   = 40;
/**
 * 40 + 1 = 41, the name length plus one more character.
 */
public static final int dlkUserNameBufSize     = dlkMaxUserNameLength + 1;

/* Default maximum size for logging. */
public static final int dlkMaxLogSize          = 2048;
  
/* Current DlkUserInfoType version. */
public static final int dlkUserInfoPrefVersion = 0x0102;

/* SysAppInfoType.dlkReserved flags. */
public static final int dlkStateFlagVerExchanged = 0x8000;
/**
 * The two state flags are the top two bits of a 16-bit word, 0x8000 and 0x4000.
 */
public static final int dlkStateFlagSyncDateSet  = 0x4000;
  
  
  /*********************************************************************
                      Extensible Exchange Manager Constants
  **********************************************************************/
  
  /* Special data chr to indicate the exchange library*/
  public static final int exgIntDataChr		= 0x1FF;
  
  /* Library trap selectors*/
  public static final int exgLibTrapHandleEvent		= 43013;
  /**
   * Exchange library selectors run 43013 to 43023, starting at sysLibTrapCustom; net and inet
   * selectors start at the same 43013, and exgLibTrapLast 43023 equals irLibTrapBind, so a
   * selector means something only with its library known.
   */
  public static final int exgLibTrapConnect			= 43014;
  public static final int exgLibTrapAccept			= 43015;
  public static final int exgLibTrapDisconnect		= 43016;
  public static final int exgLibTrapPut				= 43017;
  public static final int exgLibTrapGet				= 43018;
  public static final int exgLibTrapSend			= 43019;
  public static final int exgLibTrapReceive			= 43020;
  public static final int exgLibTrapControl			= 43021;
  public static final int exgLibReserved1			= 43022;
  public static final int exgLibTrapLast			= 43023;
  
  
  /* Errors*/
  public static final int exgMemError		= 0x1501;
  /**
   * Exchange errors are exgErrorClass 0x1500 plus 1 to 0x11.
   */
  public static final int exgErrStackInit		= 0x1502;
  public static final int exgErrUserCancel		= 0x1503;
  public static final int exgErrNoReceiver		= 0x1504;
  public static final int exgErrNoKnownTarget	= 0x1505;
  public static final int exgErrTargetMissing	= 0x1506;
  public static final int exgErrNotAllowed		= 0x1507;
  public static final int exgErrBadData			= 0x1508;
  public static final int exgErrAppError		= 0x1509;
  public static final int exgErrUnknown 		= 0x150A;
  public static final int exgErrDeviceFull		= 0x150B;
  public static final int exgErrDisconnected	= 0x150C;
  public static final int exgErrNotFound		= 0x150D;
  public static final int exgErrBadParam		= 0x150E;
  public static final int exgErrNotSupported	= 0x150F;
  public static final int exgErrDeviceBusy		= 0x1510;
  public static final int exgErrBadLibrary		= 0x1511;
  
  
  /* Defines*/
  public static final char exgSeparatorChar		= '\t';
  /**
   * Registry IDs take the three values just below 0xFFFF.
   */
  public static final int exgRegLibraryID		= 0xFFFC;
  public static final int exgRegExtensionID		= 0xFFFD;
  public static final int exgRegTypeID			= 0xFFFE;
  
  public static final int exgDataPrefVersion	= 0;
  public static final int exgMaxTitleLen		= 20;
  
  /* ExgLibControl opcodes*/
  public static final int exgLibCtlGetTitle 	= 1; 				// Get title of library
  /**
   * Library-specific control opcodes start at 0x8000, clear of exgLibCtlGetTitle 1.
   */
  public static final int exgLibCtlSpecificOp	= 0x8000;
  
  /*********************************************************************
                      Feature Manager Constants
  **********************************************************************/
  
  /* Result codes*/
  public static final int ftrErrInvalidParam     = 0x0C01;
  /**
   * Feature manager errors are ftrErrorClass 0x0C00 plus 1 to 5.
   */
  public static final int ftrErrNoSuchFeature    = 0x0C02;
  public static final int ftrErrAlreadyExists    = 0x0C03;
  public static final int ftrErrROMBased        	= 0x0C04;
  public static final int ftrErrInternalErr		    = 0x0C05;
  
  /*********************************************************************
                      File Stream manager constant
  **********************************************************************/
  
  public static final int fileErrMemError			= 0x1601;
  /**
   * File stream errors are fileErrorClass 0x1600 plus 1 to 0x11.
   */
  public static final int fileErrInvalidParam		= 0x1602;
  public static final int fileErrCorruptFile		= 0x1603;
  public static final int fileErrNotFound			= 0x1604;
  public static final int fileErrTypeCreatorMismatch	= 0x1605;
  public static final int fileErrReplaceError		= 0x1606;
  public static final int fileErrCreateError		= 0x1607;
  public static final int fileErrOpenError			= 0x1608;
  public static final int fileErrInUse			= 0x1609;
  public static final int fileErrReadOnly			= 0x160A;
  public static final int fileErrInvalidDescriptor	= 0x160B;
  public static final int fileErrCloseError			= 0x160C;
  public static final int fileErrOutOfBounds		= 0x160D;
  public static final int fileErrPermissionDenied	= 0x160E;
  public static final int fileErrIOError			= 0x160F;
  public static final int fileErrEOF				= 0x1610;
  public static final int fileErrNotStream			= 0x1611;
  
  // definitions for file opening mode bits
  public static final int fileModeReadOnly  		= 0x80000000;	// open for reading only
  public static final int fileModeReadWrite 		= 0x40000000;	// open for read/write access  
  public static final int fileModeUpdate			= 0x20000000;	// open for update access
  public static final int fileModeAppend			= 0x10000000;	// open for append access 
  public static final int fileModeLeaveOpen 		= 0x08000000;	// leave open after application quits or file is closed
  public static final int fileModeExclusive 		= 0x04000000;	// open to exclude use from other applications
  /**
   * fileModeAnyTypeCreator takes bit 25 between exclusive and temporary; every mode bit sits in
   * the top nine bits.
   */
  public static final int fileModeAnyTypeCreator	= 0x02000000;
  public static final int fileModeTemporary   		= 0x01000000;	// delete the file when closed
  public static final int fileModeDontOverwrite		= 0x00800000;
  /**
   * 0xFF800000 is the OR of the nine mode bits 0x80000000 down to 0x00800000; in Java
   * fileModeReadOnly and this mask are negative ints, so test with (mode & bit) != 0 rather than >
   * 0.
   */
  public static final int fileModeAllFlags 		= 		  0xFF800000;
  
  /*********************************************************************
                      Floating-point definitions
  **********************************************************************/
  
  public static final int flpVersion = 0x02008000;
  	/* rounding mode values, to be installed into fpscr */
  public static final int flpToNearest = 0;
  /**
   * Rounding modes take 0 to 3 in a two-bit field: nearest 0, toward zero 1, downward 2, upward 3.
   */
  public static final int flpTowardZero = 1;
  public static final int flpUpward = 3;
  public static final int flpDownward = 2;
  
  /**
   * Mode is (fpscr & 0x0030) >> flpModeShift: fpscr 0x0020 gives 0x20 >> 4 = 2, flpDownward.
   */
  public static final int flpModeMask = 0x0030;	/* mask to extract rounding mode
						 * from fpscr */
  public static final int flpModeShift = 4;			  /* shift to rounding mode */
  
  /* exception flags (errors) */
  public static final int flpInvalid = 0x8000;
  /**
   * Exception flags are bits 11 to 15, 0x0800 to 0x8000, and can be ORed together.
   */
  public static final int flpOverflow = 0x4000;
  public static final int flpUnderflow = 0x2000;
  public static final int flpDivByZero = 0x1000;
  public static final int flpInexact = 0x0800;
  /* comparison result values */
  public static final int flpEqual = 0x0000;
  /**
   * Comparison results fit two bits, 0 to 3.
   */
  public static final int flpLess = 0x0001;
  public static final int flpGreater = 0x0002;
  public static final int flpUnordered = 0x0003;
  
  public static final int BIG_ENDIAN = 1;
  public static final int __HIX = 0;
  public static final int __LOX = 1;

  	// error messages
  public static final int flpErrOutOfRange = 0x0681;
  
  /**
   * Float selectors run 0 to 5 and flpMaxFloatSelector equals the last one, sysFloatVersion.
   */
  public static final int sysFloatBase10Info        = 0;
  public static final int sysFloatFToA              = 1;
  public static final int sysFloatAToF              = 2;
  public static final int sysFloatCorrectedAdd      = 3;
  public static final int sysFloatCorrectedSub      = 4;
  public static final int sysFloatVersion           = 5;
  public static final int flpMaxFloatSelector       = sysFloatVersion;
  
  /**
   * The Em selectors run 0 to 54 with no gap, so a check of 0 <= n <= 54 covers them all.
   */
  public static final int sysFloatEm_fp_round       = 0;
  public static final int sysFloatEm_fp_get_fpscr   = 1;
  public static final int sysFloatEm_fp_set_fpscr   = 2;
  public static final int sysFloatEm_f_utof         = 3;
  public static final int sysFloatEm_f_itof         = 4;
  public static final int sysFloatEm_f_ulltof       = 5;
  public static final int sysFloatEm_f_lltof        = 6;
  public static final int sysFloatEm_d_utod         = 7;
  public static final int sysFloatEm_d_itod         = 8;
  public static final int sysFloatEm_d_ulltod       = 9;
  public static final int sysFloatEm_d_lltod        = 10;
  public static final int sysFloatEm_f_ftod         = 11;
  public static final int sysFloatEm_d_dtof         = 12;
  public static final int sysFloatEm_f_ftoq         = 13;
  public static final int sysFloatEm_f_qtof         = 14;
  public static final int sysFloatEm_d_dtoq         = 15;
  public static final int sysFloatEm_d_qtod         = 16;
  public static final int sysFloatEm_f_ftou         = 17;
  public static final int sysFloatEm_f_ftoi         = 18;
  public static final int sysFloatEm_f_ftoull       = 19;
  public static final int sysFloatEm_f_ftoll        = 20;
  public static final int sysFloatEm_d_dtou         = 21;
  public static final int sysFloatEm_d_dtoi         = 22;
  public static final int sysFloatEm_d_dtoull       = 23;
  public static final int sysFloatEm_d_dtoll        = 24;
  public static final int sysFloatEm_f_cmp          = 25;
  public static final int sysFloatEm_f_cmpe         = 26;
  public static final int sysFloatEm_f_feq          = 27;
  public static final int sysFloatEm_f_fne          = 28;
  public static final int sysFloatEm_f_flt          = 29;
  public static final int sysFloatEm_f_fle          = 30;
  public static final int sysFloatEm_f_fgt          = 31;
  public static final int sysFloatEm_f_fge          = 32;
  public static final int sysFloatEm_f_fun          = 33;
  public static final int sysFloatEm_f_for          = 34;
  public static final int sysFloatEm_d_cmp          = 35;
  public static final int sysFloatEm_d_cmpe         = 36;
  public static final int sysFloatEm_d_feq          = 37;
  public static final int sysFloatEm_d_fne          = 38;
  public static final int sysFloatEm_d_flt          = 39;
  public static final int sysFloatEm_d_fle          = 40;
  public static final int sysFloatEm_d_fgt          = 41;
  public static final int sysFloatEm_d_fge          = 42;
  public static final int sysFloatEm_d_fun          = 43;
  public static final int sysFloatEm_d_for          = 44;
  public static final int sysFloatEm_f_neg          = 45;
  public static final int sysFloatEm_f_add          = 46;
  public static final int sysFloatEm_f_mul          = 47;
  public static final int sysFloatEm_f_sub          = 48;
  public static final int sysFloatEm_f_div          = 49;
  public static final int sysFloatEm_d_neg          = 50;
  public static final int sysFloatEm_d_add          = 51;
  public static final int sysFloatEm_d_mul          = 52;
  public static final int sysFloatEm_d_sub          = 53;
  public static final int sysFloatEm_d_div          = 54;
   
  /*********************************************************************
                      Font Manager Constants
  **********************************************************************/
  
  public static final int fntTabChrWidth               = 20;
  /**
   * -1 stands apart from any real character code.
   */
  public static final int fntMissingChar               = -1;
  
  /*********************************************************************
                         Graffiti shortcut manager Constants
  **********************************************************************/
  public static final int grfNoShortCut            = 0xFFFF;
  /**
   * 0xFFFF is all sixteen bits; at most 4 matches and names of 8 characters.
   */
  public static final int grfMaxMatches 			  = 4;               
  public static final int grfNameLength 	         = 8;               
  
  /* Glyph sequences.*/      
  public static final int grfVirtualSequence       = 1;
  /**
   * Glyph sequence kinds take 1 to 3.
   */
  public static final int grfShiftSequence         = 2;
  public static final int grfSpecialSequence       = 3;
  
  /* Glyph values.*/     
  public static final char grfExpansionSequence      = '@';
  /**
   * Expansion letters 'D', 'T' and 'S' follow the '@' sequence character.
   */
  public static final char expandDateChar            = 'D';
  public static final char expandTimeChar            = 'T';
  public static final char expandStampChar           = 'S';

  /* These flags may be ORed to grfShortcutType.*/
  public static final int shortcutBinaryDataFlag   = 0x01;
  
  /* Flags used by GrfHandleStrokes().*/
  public static final int grfTempShiftPunctuation   = 0x0001;
  /**
   * The temporary shift values count 1 to 4 rather than being bits: 0x0003 equals 0x0001 | 0x0002,
   * so these cannot be ORed together and read back.
   */
  public static final int grfTempShiftExtended      = 0x0002;
  public static final int grfTempShiftUpper         = 0x0003;
  public static final int grfTempShiftLower         = 0x0004;
  
  /* Error codes.*/
  public static final int grfErrBadParam           = 0x1001;
  /**
   * Graffiti errors are grfErrorClass 0x1000 plus 1 to 9, then a second run at 0x1081 and 0x1082.
   */
  public static final int grfErrPointBufferFull    = 0x1002;
  public static final int grfErrNoGlyphTable       = 0x1003;
  public static final int grfErrNoDictionary       = 0x1004;
  public static final int grfErrNoMapping          = 0x1005;
  public static final int grfErrMacroNotFound      = 0x1006;
  public static final int grfErrDepthTooDeep       = 0x1007;
  public static final int grfErrMacroPtrTooSmall   = 0x1008;
  public static final int grfErrNoMacros           = 0x1009;
  public static final int grfErrMacroIncomplete    = 0x1081;
  public static final int grfErrBranchNotFound     = 0x1082;
   
  /*********************************************************************
                      Hostcontrol constants
  **********************************************************************/
  
  public static final int hostSelectorBase							= 0x0100;
  /*						 group of selectors */
  public static final int hostSelectorGetHostVersion					= hostSelectorBase;
  /**
   * Selectors are built from the base 0x0100 plus a group offset plus an index:
   * hostSelectorGetHostID is 0x0100 + 1 = 0x0101.
   */
  public static final int hostSelectorGetHostID						= hostSelectorBase + 1;
  public static final int hostSelectorGetHostPlatform					= hostSelectorBase + 2;
  public static final int hostSelectorIsSelectorImplemented			= hostSelectorBase + 3;
  public static final int hostSelectorGestalt							= hostSelectorBase + 4;
  public static final int hostSelectorIsCallingTrap					= hostSelectorBase + 5;
  /*						group of selectors */
  public static final int hostSelectorProfileInit 					= hostSelectorBase + 0x100;
  /**
   * Profiling selectors are 0x0100 + 0x100 + 0 to 4, that is 0x0200 to 0x0204.
   */
  public static final int hostSelectorProfileStart 					= hostSelectorBase + 0x100 + 1;
  public static final int hostSelectorProfileStop 					= hostSelectorBase + 0x100 + 2;
  public static final int hostSelectorProfileDump 					= hostSelectorBase + 0x100 + 3;
  public static final int hostSelectorProfileCleanup					= hostSelectorBase + 0x100 + 4;
  /*						group of selectors */
  public static final int hostSelectorErrNo							= hostSelectorBase + 0x200;
  /**
   * File selectors are 0x0300 plus 1 to 0x1A: hostSelectorFWrite is 0x0100 + 0x200 + 0x14 =
   * 0x0314.
   */
  public static final int hostSelectorFClose							= hostSelectorBase + 0x200 + 0x01;
  public static final int hostSelectorFEOF							= hostSelectorBase + 0x200 + 0x02;
  public static final int hostSelectorFError							= hostSelectorBase + 0x200 + 0x03;
  public static final int hostSelectorFFlush							= hostSelectorBase + 0x200 + 0x04;
  public static final int hostSelectorFGetC							= hostSelectorBase + 0x200 + 0x05;
  public static final int hostSelectorFGetPos							= hostSelectorBase + 0x200 + 0x06;
  public static final int hostSelectorFGetS							= hostSelectorBase + 0x200 + 0x07;
  public static final int hostSelectorFOpen							= hostSelectorBase + 0x200 + 0x08;
  public static final int hostSelectorFPrintF							= hostSelectorBase + 0x200 + 0x09;
  public static final int hostSelectorFPutC							= hostSelectorBase + 0x200 + 0x0A;
  public static final int hostSelectorFPutS							= hostSelectorBase + 0x200 + 0x0B;
  public static final int hostSelectorFRead							= hostSelectorBase + 0x200 + 0x0C;
  public static final int hostSelectorRemove							= hostSelectorBase + 0x200 + 0x0D;
  public static final int hostSelectorRename							= hostSelectorBase + 0x200 + 0x0E;
  public static final int hostSelectorFReopen							= hostSelectorBase + 0x200 + 0x0F;
  public static final int hostSelectorFScanF							= hostSelectorBase + 0x200 + 0x10;
  public static final int hostSelectorFSeek							= hostSelectorBase + 0x200 + 0x11;
  public static final int hostSelectorFSetPos							= hostSelectorBase + 0x200 + 0x12;
  public static final int hostSelectorFTell							= hostSelectorBase + 0x200 + 0x13;
  public static final int hostSelectorFWrite							= hostSelectorBase + 0x200 + 0x14;
  public static final int hostSelectorTmpFile							= hostSelectorBase + 0x200 + 0x15;
  public static final int hostSelectorTmpNam							= hostSelectorBase + 0x200 + 0x16;
  public static final int hostSelectorGetEnv							= hostSelectorBase + 0x200 + 0x17;
  public static final int hostSelectorMalloc							= hostSelectorBase + 0x200 + 0x18;
  public static final int hostSelectorRealloc							= hostSelectorBase + 0x200 + 0x19;
  public static final int hostSelectorFree							= hostSelectorBase + 0x200 + 0x1A;
  /*                               group of selectors  */
  public static final int hostSelectorGremlinIsRunning				= hostSelectorBase + 0x300;
  /**
   * The next three groups sit at 0x0400, 0x0500 and 0x0600 with indexes from 0.
   */
  public static final int hostSelectorGremlinNumber					= hostSelectorBase + 0x300 + 0x01;
  public static final int hostSelectorGremlinCounter					= hostSelectorBase + 0x300 + 0x02;
  public static final int hostSelectorGremlinLimit					= hostSelectorBase + 0x300 + 0x03;
  /*                               group of selectors  */
  public static final int hostSelectorImportFile						= hostSelectorBase + 0x400;
  public static final int hostSelectorExportFile						= hostSelectorBase + 0x400 + 0x01;
  /*                               group of selectors  */
  public static final int hostSelectorSetDebugOption 					= hostSelectorBase + 0x500;
  public static final int hostSelectorSetWindowScale 					= hostSelectorBase + 0x500 + 0x01;
  public static final int hostSelectorSetWindowBackground 			= hostSelectorBase + 0x500 + 0x02;
  /*                               group of selectors  */
  public static final int hostSelectorLogFile							= hostSelectorBase + 0x600;	/* log file name (char*, in & out) */
  /**
   * The log group sits at 0x0700: hostSelectorSetLogFileSize is 0x0701 and
   * hostSelectorLastTrapNumber 0x0702.
   */
  public static final int hostSelectorSetLogFileSize					= hostSelectorBase + 0x600 + 0x01;	/* log file size (int, in) */
  public static final int hostSelectorLastTrapNumber					= hostSelectorBase + 0x600 + 0x02;	/* not passed, returns trap */
  
  /* ========================================== */
  /* 				Error constants 			  */
  /* ========================================== */
  public static final int hostErrorClass								= 0x1C00;			/* all host control status codes ORed with this */
  /**
   * 0xFFFF is the int 65535, not -1, so it does not equal the -1 that Java stream reads return at
   * end of input.
   */
  public static final int EOF											= 0xFFFF;
  
  /*********************************************************************
                      Interchange format constants
  **********************************************************************/
  
		/********************************************************************************************
		 * 	Delimeter characters... special characters used to delimit data
		 * in interchange format.
		 *******************************************************************************************/
  public static final char parameterDelimeterChr 		= ';';
  /**
   * Delimiters are char constants, while endOfLineChr below is an int.
   */
  public static final char valueDelimeterChr 		= ':';
  public static final char groupDelimeterChr 		= '.';
  public static final char paramaterNameDelimiterChr 	= '=';
  /**
   * 13 is the carriage return; the separator string after it has two characters, carriage return
   * then line feed.
   */
  public static final int endOfLineChr 		= 13;
		/********************************************************************************************
		 * 	Line separator between parameter lines in interchange format
		 *******************************************************************************************/
  public static final String imcLineSeparatorString 		= "\r\n";

		/********************************************************************************************
		 * 	Max filename length is 32 characters long
		 *******************************************************************************************/
  public static final int imcFilenameLength 		= 32;
  
		/********************************************************************************************
		 * 	To prevent other systems from applying limits on field lengths, use this value
		 * 	to indicate that there is really no length limit.
		 *******************************************************************************************/
  public static final int imcUnlimitedChars 		= 0xFFFE;

  
  /*********************************************************************
                      International UI Manager Constants
  **********************************************************************/
  
  public static final int USE_INTL_TRAPS		= 0;
  /**
   * Flags for the international manager, 0 and 1.
   */
  public static final int intlMgrExists		= 1;
  
  /**
   * Selectors run 0 to 26 with no gap, and intlMaxSelector equals the last, intlTxtParamString.
   */
  public static final int intlIntlInit						= 0;
  public static final int intlTxtByteAttr						= 1;
  public static final int intlTxtCharAttr						= 2;
  public static final int intlTxtCharXAttr					= 3;
  public static final int intlTxtCharSize						= 4;
  public static final int intlTxtGetPreviousChar				= 5;
  public static final int intlTxtGetNextChar					= 6;
  public static final int intlTxtGetChar						= 7;
  public static final int intlTxtSetNextChar					= 8;
  public static final int intlTxtCharBounds					= 9;
  public static final int intlTxtPrepFindString				= 10;
  public static final int intlTxtFindString					= 11;
  public static final int intlTxtReplaceStr					= 12;
  public static final int intlTxtWordBounds					= 13;
  public static final int intlTxtCharEncoding					= 14;
  public static final int intlTxtStrEncoding					= 15;
  public static final int intlTxtEncodingName					= 16;
  public static final int intlTxtMaxEncoding					= 17;
  public static final int intlTxtTransliterate				= 18;
  public static final int intlTxtCharIsValid					= 19;
  public static final int intlTxtCompare						= 20;
  public static final int intlTxtCaselessCompare				= 21;
  public static final int intlTxtCharWidth					= 22;
  public static final int intlTxtGetTruncationOffset			= 23;
  public static final int intlIntlGetRoutineAddress			= 24;
  public static final int intlIntlHandleEvent					= 25;
  public static final int intlTxtParamString					= 26;
  
  public static final int intlMaxSelector						= 26;

  /*********************************************************************
                         IrDA Connection Manager Constants
  **********************************************************************/

  public static final String irLibName = "IrDA Library";
  
  /**
   * Built from the letters with shifts, the result is 0x69726461, the same value as sysFileCIrLib.
   */
  public static final int irFtrCreator			= ((( 'i' << 24) | ( 'r' << 16) | ( 'd' << 8) | 'a'));
  public static final int irFtrNumVersion		= (0);

  /**
   * The disconnect settings use bits 28 to 30 (0x10000000 to 0x70000000); 0x00000000 selects 40
   * seconds, so an option word with no disconnect bits gets that setting. The background bit
   * 0x80000000 is negative as a Java int.
   */
  public static final int irOpenOptBackground		= (0x80000000);// open in background mode
  public static final int irOpenOptDisconnect3		= (0x10000000);// disconnect after 3 secs of no activity
  public static final int irOpenOptDisconnect8		= (0x20000000);// disconnect after 8 secs of no activity
  public static final int irOpenOptDisconnect12		= (0x30000000);// disconnect after 12 secs of no activity
  public static final int irOpenOptDisconnect16		= (0x40000000);// disconnect after 16 secs of no activity
  public static final int irOpenOptDisconnect20		= (0x50000000);// disconnect after 20 secs of no activity
  public static final int irOpenOptDisconnect25		= (0x60000000);// disconnect after 25 secs of no activity
  public static final int irOpenOptDisconnect30		= (0x70000000);// disconnect after 30 secs of no activity
  public static final int irOpenOptDisconnect40		= (0x00000000);// disconnect after 40 secs of no activity

  /**
   * Each speed mask contains every slower one: 0x3F includes 0x1F, 0x0F, 0x07 and 0x03, so
   * choosing 115200 also allows the lower rates.
   */
  public static final int irOpenOptSpeed115200 	 = (0x0000003F);
  public static final int irOpenOptSpeed57600  	 = (0x0000001F);
  public static final int irOpenOptSpeed38400  	 = (0x0000000F);
  public static final int irOpenOptSpeed19200  	 = (0x00000007);
  public static final int irOpenOptSpeed9600   	 = (0x00000003);

  // control codes 
  public static final int irGetScanningMode	= (1 + 0x8000);			// controls irlmp scanning mode
  /**
   * Control codes are 0x8000 plus 1 to 6.
   */
  public static final int irSetScanningMode		= (2 + 0x8000);			// controls irlmp scanning mode
  public static final int irGetStatistics		= (3 + 0x8000);			// get irda statistics
  public static final int irSetSerialMode		= (4 + 0x8000);			// control irda connect rate
  public static final int irSetBaudMask			= (5 + 0x8000);			// set mask of allowed baud speeds
  public static final int irSetSupported		= (6 + 0x8000);			// set supported character sets

  /**
   * IR library selectors run 43023 to 43047, that is 0xA80F to 0xA827.
   */
  public static final int irLibTrapBind					= (43023);
  public static final int irLibTrapUnBind				= (43024);
  public static final int irLibTrapDiscoverReq			= (43025);
  public static final int irLibTrapConnectIrLap			= (43026);
  public static final int irLibTrapDisconnectIrLap		= (43027);
  public static final int irLibTrapConnectReq			= (43028);
  public static final int irLibTrapConnectRsp			= (43029);
  public static final int irLibTrapDataReq				= (43030);
  public static final int irLibTrapLocalBusy			= (43031);
  public static final int irLibTrapMaxTxSize			= (43032);
  public static final int irLibTrapMaxRxSize			= (43033);
  public static final int irLibTrapSetDeviceInfo		= (43034);
  public static final int irLibTrapIsNoProgress			= (43035);
  public static final int irLibTrapIsRemoteBusy			= (43036);
  public static final int irLibTrapIsMediaBusy			= (43037);
  public static final int irLibTrapIsIrLapConnected		= (43038);
  public static final int irLibTrapTestReq				= (43039);
  public static final int irLibTrapIAS_Add				= (43040);
  public static final int irLibTrapIAS_Query			= (43041);
  public static final int irLibTrapIAS_SetDeviceName	= (43042);
  public static final int irLibTrapIAS_Next			= (43043);
  public static final int irLibTrapIrOpen				= (43044);
  public static final int irLibTrapHandleEvent			= (43045);
  public static final int irLibTrapWaitForEvent			= (43046);
  public static final int irLibTrapLast					= (43047);

  /**
   * Packet and list sizes in bytes or entries; the test packet size already shows its derivation.
   */
  public static final int IR_MAX_CON_PACKET			= (60);
  public static final int IR_MAX_TTP_CON_PACKET 	= (52);
  public static final int IR_MAX_TEST_PACKET 		= (376);/* 64*6-8(LAPI,LSAP,CTRL) */
  public static final int IR_MAX_DEVICE_INFO			= (23);
  
  public static final int IR_DEVICE_LIST_SIZE			= (6);

  public static final int IR_MAX_XID_LEN				= (23);
  
  public static final int IR_MAX_LSAP					= (111);
  /**
   * First hint group: one bit each from 0x01 to 0x80.
   */
  public static final int IR_HINT_PNP					= (0x01);
  public static final int IR_HINT_PDA					= (0x02);
  public static final int IR_HINT_COMPUTER				= (0x04);
  public static final int IR_HINT_PRINTER				= (0x08);
  public static final int IR_HINT_MODEM		 	 		= (0x10);
  public static final int IR_HINT_FAX					= (0x20);
  public static final int IR_HINT_LAN					= (0x40);
  public static final int IR_HINT_EXT		  			= (0x80);
  
  /**
   * The second hint group reuses bits 0x01 to 0x20, so IR_HINT_TELEPHONY equals IR_HINT_PNP; a
   * hint value can only be read knowing which group it came from.
   */
  public static final int IR_HINT_TELEPHONY			= (0x01);
  public static final int IR_HINT_FILE					= (0x02);
  public static final int IR_HINT_IRCOMM				= (0x04);
  public static final int IR_HINT_MESSAGE				= (0x08);
  public static final int IR_HINT_HTTP					= (0x10);
  public static final int IR_HINT_OBEX					= (0x20);
  
/*----------------Status codes------------------------------ */
  public static final int IR_STATUS_SUCCESS			= (0);
  /**
   * Status codes count 0 to 8.
   */
  public static final int IR_STATUS_FAILED			= (1);	/* cmd failed */
  public static final int IR_STATUS_PENDING			= (2);	/* ok, but pending */
  public static final int IR_STATUS_DISCONNECT		= (3);	/* disconnect event */
  public static final int IR_STATUS_NO_IRLAP		= (4);	/* no irlap connection */
  public static final int IR_STATUS_MEDIA_BUSY		= (5);	/* no XID responses */
  public static final int IR_STATUS_MEDIA_NOT_BUSY	= (6);	/* recovered from media busy */
  public static final int IR_STATUS_NO_PROGRESS		= (7);	/* no progress event */
  public static final int IR_STATUS_LINK_OK			= (8);	/* recovered link ok event */

			/***** character sets *****/

  public static final int IR_CHAR_ASCII				= (0);	/* default */
  /**
   * Character sets 0 to 9 plus 0xFF for Unicode.
   */
  public static final int IR_CHAR_ISO_8859_1		= (1);
  public static final int IR_CHAR_ISO_8859_2		= (2);
  public static final int IR_CHAR_ISO_8859_3		= (3);
  public static final int IR_CHAR_ISO_8859_4		= (4);
  public static final int IR_CHAR_ISO_8859_5		= (5);
  public static final int IR_CHAR_ISO_8859_6		= (6);
  public static final int IR_CHAR_ISO_8859_7		= (7);
  public static final int IR_CHAR_ISO_8859_8		= (8);
  public static final int IR_CHAR_ISO_8859_9		= (9);
  public static final int IR_CHAR_UNICODE			= (0xFF);
  
 /* LM events -------------------------------------------------------- */

  public static final int LEVENT_LM_CON_IND 			= (0x00);	/* dlg gets new con */
  /**
   * Event codes count 0x00 to 0x0B.
   */
  public static final int LEVENT_LM_DISCON_IND 		= (0x01);	/* dlg lost con */
  public static final int LEVENT_DATA_IND			= (0x02);	/* dlg got data */
  public static final int LEVENT_PACKET_HANDLED		= (0x03);	/* done with packet */
  public static final int LEVENT_LAP_CON_IND		= (0x04);	/* irlap established */
  public static final int LEVENT_LAP_DISCON_IND		= (0x05);	/* irlap lost */
  public static final int LEVENT_DISCOVERY_CNF 		= (0x06);	/* got discovery */
  public static final int LEVENT_LAP_CON_CNF		= (0x07);	/* we have irlap */
  public static final int LEVENT_LM_CON_CNF		= (0x08);	/* acknowledged con */
  public static final int LEVENT_STATUS_IND		= (0x09);	/* status of controller
										 * (busy) */
  public static final int LEVENT_TEST_IND			= (0x0A);
  public static final int LEVENT_TEST_CNF			= (0x0B);
  
  /**
   * TTP support is bit 0x0002.
   */
  public static final int LCON_FLAGS_TTP		= (0x0002);	/* enable TTP support */

  /************************************************************************
   * 
   * IAS defines * *******************************************************************************************/

  public static final int IR_MAX_QUERY_LEN			= (61);
  /**
   * IAS limits in bytes or counts: query 61, name 60, attributes 255, attribute size 56.
   */
  public static final int IR_MAX_IAS_NAME			= (60);
  public static final int IR_MAX_ATTRIBUTES			= (255);
  public static final int IR_MAX_IAS_ATTR_SIZE		= (56);

  public static final int IAS_ATTRIB_MISSING			= (0);
  /**
   * Attribute types 0 to 3 plus 0xFF for undefined.
   */
  public static final int IAS_ATTRIB_INTEGER		= (1);
  public static final int IAS_ATTRIB_OCTET_STRING	= (2);
  public static final int IAS_ATTRIB_USER_STRING	= (3);
  public static final int IAS_ATTRIB_UNDEFINED		= (0xFF);

  /**
   * Return codes 0 to 2 plus 0xFF.
   */
  public static final int IAS_RET_SUCCESS			= (0);
  public static final int IAS_RET_NO_SUCH_CLASS		= (1);
  public static final int IAS_RET_NO_SUCH_ATTRIB	= (2);
  public static final int IAS_RET_UNSUPPORTED		= (0xFF);

  public static final int IAS_GET_VALUE_BY_CLASS	= (4);
  
  /*********************************************************************
                      Key Manager constants
  **********************************************************************/
  
  /* Hard key bit masks*/
  public static final int keyBitPower 		= 0x0001;
  /**
   * Hard key bits run 0x0001 to 0x0200, one per key, so several keys can be tested with one mask.
   */
  public static final int keyBitPageUp		= 0x0002;
  public static final int keyBitPageDown		= 0x0004;
  public static final int keyBitHard1			= 0x0008;
  public static final int keyBitHard2			= 0x0010;
  public static final int keyBitHard3			= 0x0020;
  public static final int keyBitHard4			= 0x0040;
  public static final int keyBitCradle		= 0x0080;
  public static final int keyBitAntenna		= 0x0100;
  public static final int keyBitContrast		= 0x0200;
  /**
   * 0xFFFFFFFF is -1 as a Java int; ANDing any key state with it leaves the state unchanged.
   */
  public static final int keyBitsAll = 0xFFFFFFFF;
  
  /**
   * 255 is the largest 8-bit value.
   */
  public static final int slowestKeyDelayRate = 255;
  public static final int slowestKeyPeriodRate = 255;
  
  /*********************************************************************
                         Memory Manager Constants.
  **********************************************************************/
  
  public static final int memNewChunkFlagPreLock	= 0x0100;
  /**
   * Chunk flags are bits 8 to 11, 0x0100 to 0x0800, none in the low byte.
   */
  public static final int memNewChunkFlagNonMovable		= 0x0200;
  public static final int memNewChunkFlagAtStart			= 0x0400;
  public static final int memNewChunkFlagAtEnd			= 0x0800;

  /**
   * Debug mode bits 0x0001 to 0x0040 combine with OR; memDebugModeRecordMinDynHeapFree adds 0x0040
   * below.
   */
  public static final int memDebugModeCheckOnChange			= 0x0001;
  public static final int memDebugModeCheckOnAll			= 0x0002;
  public static final int memDebugModeScrambleOnChange		= 0x0004;
  public static final int memDebugModeScrambleOnAll			= 0x0008;
  public static final int memDebugModeFillFree			= 0x0010;
  public static final int memDebugModeAllHeaps			= 0x0020;

	/**
	 * From here the declarations omit public, but interface fields are public static final
	 * regardless, so these are as visible as the ones above.
	 */
	static final int memDebugModeRecordMinDynHeapFree = 0x0040;
	/**
	 * Memory errors are memErrorClass 0x0100 plus 1 to 12: 257 is 0x0101.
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
	/**
	 * Modem string and buffer sizes; the command and response buffers are both 81.
	 */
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
	 * Modem errors are mdmErrorClass 0x1100 plus 1 to 10: 4353 is 0x1101.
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
	/**
	 * 36 bits need 5 bytes because 36 / 8 rounds up to 5.
	 */
	static final int bitVarIntMaxBits = 36;
	static final int bitVarIntMaxBytes = 5;
	/**
	 * Modifier masks are single bits 1 << 0 to 1 << 10.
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
	 * 8 | 512 | 1024 | 0x600 is 0x608 (1544); 0x600 already contains 512 and 1024, so the result
	 * is the command bit plus bits 9 and 10.
	 */
	static final int virtualKeyMask = (commandKeyMask | appEvtHookKeyMask | libEvtHookKeyMask | 0x0600);
	/**
	 * -1 and 0 are wait-forever and no-wait timeouts.
	 */
	static final int evtWaitForever = -1;
	static final int evtNoWait = 0;
	/**
	 * 1852142700 is 0x6E65746C, the same value as sysFileCNet; netFtrCreator copies it.
	 */
	static final int netCreator = 1852142700; // 'netl'
	static final int netFtrCreator = netCreator;
	static final int netFtrNumVersion = 0;
	/**
	 * 1818845810 is 0x6C696272, the same value as sysFileTLibrary.
	 */
	static final int netLibType = 1818845810; // 'libr'
	/**
	 * The same value as sysFileTSystem, 0x72737263.
	 */
	static final int netPrefsType = 1920168547;		/* 'rsrc' */
	static final int netIFFileType = 1852142697;	/* 'neti' */
	/**
	 * Four-letter creators; two end in an underscore to fill the fourth byte.
	 */
	static final int netIFCreatorLoop = 1819242352;		/* 'loop' */
	static final int netIFCreatorSLIP = 1936484720;		/* 'slip' */
	static final int netIFCreatorPPP = 1886416991;				/* 'ppp_' */
	static final int netIFCreatorRAM = 1918987615;			/* 'ram_' */
	/**
	 * 0xFFFF names the current settings as opposed to a numbered configuration.
	 */
	static final int netConfigIndexCurSettings = 0xFFFF;
	static final int netDrvrTypeNameLen = 8;
	static final int netDrvrHWNameLen = 16;
	static final int netIFNameLen = 10;
	static final int netIFMaxHWAddrLen = 14;
	static final int netMaxIPAddrStrLen = 16;
	/**
	 * Configuration names begin with a dot; inetCfgNameDefault and the other inetCfgName strings
	 * further down repeat the same text.
	 */
	static final String netCfgNameDefault = ".Default";
	static final String netCfgNameDefWireline = ".DefWireline";
	static final String netCfgNameDefWireless = ".DefWireless";
	static final String netCfgNameCTPWireline = ".CTPWireline";
	static final String netCfgNameCTPWireless = ".CTPWireless";
	/**
	 * Bits 0x0001 and 0x0002.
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
	/**
	 * Vector and flag limits; the I/O flags are bits 0x0001 to 0x0004.
	 */
	static final int netIOVecMaxLen = 16;
	/* Network I/O flags */
	static final int netIOFlagOutOfBand = 0x0001;
	static final int netIOFlagPeek = 0x0002;
	static final int netIOFlagDontRoute = 0x0004;
	static final int netDNSMaxDomainName = 255;	// maximum length of DNS domain name string
	static final int netDNSMaxDomainLabel = 63;	// maximum length of label in DNS domain name string
	/* Constants indicating the maximum number of aliases available.*/
	static final int netDNSMaxAliases = 1;
	/**
	 * Up to 4 addresses and 1 alias per DNS entry.
	 */
	static final int netDNSMaxAddresses = 4;
	/**
	 * Name and size limits for services, protocols and configurations.
	 */
	static final int netServMaxName = 15;
	static final int netProtoMaxName = 15;
	static final int netServMaxAliases = 1;
	static final int netConfigNameSize = 32;
	/* tracing settings */
	static final int netTracingErrors = 0x0001;
	/**
	 * Tracing bits 0x0001 to 0x0200, one per kind.
	 */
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
	 * Equals netTracingPktIP, 0x0004.
	 */
	static final int netTracingPkts = (netTracingPktIP);
	static final int netFDSetSize = 32;
	/**
	 * Net library errors are netErrorClass 0x1200 plus an offset: 4609 is 0x1201, continuing to
	 * 4739 (0x1283).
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
	static final int netErrMobitexEnd = netErrNiCdChargeSuspend;
	/**
	 * Net library selectors run 43013 to 43077, again starting at sysLibTrapCustom.
	 */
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
	/**
	 * The configuration entries from 43067 lack the Trap word but continue the same numbering.
	 */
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
	static final int netLibTrapLast = 43077;
	static final int sysNotifyNormalPriority = 0;
	/**
	 * 0x70737973 again, the same as sysFileCSystem.
	 */
	static final int sysNotifyBroadcasterCode = 0x70737973; // 'psys'
	/**
	 * -1 means no database; as a Java int it is 0xFFFFFFFF.
	 */
	static final int sysNotifyNoDatabaseID = -1;
	static final int sysNotifyVersionNum = 1;		// Version of the current Notification Manager
	static final int sysNotifyDefaultQueueSize = 15;
	/**
	 * Notify event codes are four letters packed one per byte, like creators.
	 */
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
	/**
	 * Sleep reasons count 0 to 3.
	 */
	static final int sysSleepPowerButton = 0;
	static final int sysSleepAutoOff = 1;
	static final int sysSleepResumed = 2;
	static final int sysSleepUnknown = 3;
	/**
	 * Overlay version and IDs; the overlay resource type is assigned from the database type, so
	 * the two always match.
	 */
	static final int omOverlayVersion = 4;
	static final int omOverlayDBType = 0x6f766c79; /* 'ovly' */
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
	/**
	 * Overlay errors are omErrorClass 0x2500 plus 1 to 6: 9473 is 0x2501.
	 */
	static final int omErrUnknownLocale = 9474;	/* unknown locale */
	static final int omErrBadOverlayDBName = 9475;	/* bad name for overlay database */
	static final int omErrInvalidLocaleIndex = 9476;	/* invalid locale index */
	static final int omErrInvalidLocale = 9477;	/* invalid locale */
	static final int omErrInvalidSystemOverlay = 9478;	/* invalid system overlay */
	/**
	 * Overlay kinds 0 to 3 fit two bits.
	 */
	static final int omOverlayKindHide = 0x00;		/* Hide base version of record */
	static final int omOverlayKindAdd = 0x01;		/* Add new record version */
	static final int omOverlayKindReplace = 0x02;	/* Replace existing record version */
	static final int omOverlayKindBase = 0x03;		/* Restore base version of record */
	/********************************************************************
	* OM selectors
	*********************************************************************/
	static final int omInit = 0;
	/**
	 * Selectors run 0 to 8, and omMaxSelector equals the last, omGetRoutineAddress.
	 */
	static final int omOpenOverlayDatabase = 1;
	static final int omLocaleToOverlayDBName = 2;
	static final int omOverlayDBNameToLocale = 3;
	static final int omGetCurrentLocale = 4;
	static final int omGetIndexedLocale = 5;
	static final int omGetSystemLocale = 6;
	static final int omSetSystemLocale = 7;
	static final int omGetRoutineAddress = 8;
	static final int omMaxSelector = omGetRoutineAddress;
	/**
	 * The key length, 64, is twice the password length, 32.
	 */
	static final int pwdLength = 32;
	static final int pwdEncryptionKeyLength = 64;
	/**
	 * Pen errors are penErrorClass 0x0B00 plus 1 and 2.
	 */
	static final int penErrBadParam = 2817;
	static final int penErrIgnorePoint = 2818;
	/**
	 * -1 means no preference.
	 */
	static final int noPreferenceFound = -1;
	static final int preferenceDataVer2 = 2;
	static final int preferenceDataVer3 = 3;
	static final int preferenceDataVer4 = 4;
	static final int preferenceDataVer5 = 5;
	static final int preferenceDataVer6 = 6;
	static final int preferenceDataVer8 = 8;
	/**
	 * Equals preferenceDataVer8, the highest version named here.
	 */
	static final int preferenceDataVerLatest = preferenceDataVer8;
	static final int defaultAutoOffDuration = 2;	/* in minutes*/
	/**
	 * With the value above, 2 × 60 = 120 seconds.
	 */
	static final int defaultAutoOffDurationSecs = defaultAutoOffDuration * 60; /* in seconds*/
	/**
	 * 255 is the 8-bit maximum and 65535 the 16-bit maximum; 255 minutes is 15300 seconds, so the
	 * two are not conversions of each other.
	 */
	static final int peggedAutoOffDuration = 255;		/* in minutes*/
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
	/**
	 * Plug-in limits: names of 15, ten commands, and text arguments of 63.
	 */
	static final int pluginMaxCmdNameLen = 15;
	static final int pluginMaxModuleNameLen = 15;
	static final int pluginMaxNumOfCmds = 10;
	static final int pluginMaxLenTxtStringArg = 63;
	static final int kDrvrCreator = 0;
	static final int kDrvrResID =	0;
	/**
	 * 'code' packed as 0x636F6465, the same value as sysResTAppCode.
	 */
	static final int kDrvrCODEType = 0x636f6465; // 'code'
	static final int kDrvrVersion =		3;
	static final int kMaxPortDescStrLen	 =	64;
	static final int kPortDescStrID = 1000;	// String ID for port description string
	/**
	 * Port capabilities are single bits: 1 << 0, 1 << 2 to 1 << 7, and 1 << 12.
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
	 * Serial errors are serErrorClass 0x0300 plus 1 to 11: 769 is 0x0301.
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
	 * Line error bits 0x01 to 0x40 combine with OR.
	 */
	static final int serLineErrorParity = 0x01;
	static final int serLineErrorHWOverrun = 0x02;
	static final int serLineErrorFraming = 0x04;
	static final int serLineErrorBreak = 0x08;
	static final int serLineErrorHShake = 0x10;
	static final int serLineErrorSWOverrun = 0x20;
	static final int serLineErrorCarrierLost = 0x40;
	static final int serPortLocalHotSync = 0x8000;
	static final int serPortCradlePort = 0x8000;		// same value as serPortLocalHotSync
	static final int serPortIrPort = 0x8001;
	/**
	 * 0xC000 keeps the top two bits: 0x8001 & 0xC000 = 0x8000.
	 */
	static final int serPortIDMask = 0xC000;
	/**
	 * Stop bits use bit 0, parity bits 1 and 2, and handshaking bits 3 to 5.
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
	 * Bits per character is a two-bit field at 0x00C0: (flags & 0xC0) >> 6 gives 0 to 3, meaning 5
	 * to 8 bits; 0xD0 gives 3, so 8 bits.
	 */
	static final int srmSettingsFlagBitsPerCharM = 0x00C0;
	static final int srmSettingsFlagBitsPerChar5 = 0x0000;
	static final int srmSettingsFlagBitsPerChar6 = 0x0040;
	static final int srmSettingsFlagBitsPerChar7 = 0x0080;
	static final int srmSettingsFlagBitsPerChar8 = 0x00C0;
	static final int srmSettingsFlagFlowControl = 0x0100;
	/**
	 * 0x00C0 | 0x0010 = 0xD0: eight bits per character plus automatic RTS.
	 */
	static final int srmDefaultSettings = srmSettingsFlagBitsPerChar8 |
	srmSettingsFlagRTSAutoM;
	/**
	 * Status bits 1 to 8.
	 */
	static final int srmStatusCtsOn = 0x00000001;
	static final int srmStatusRtsOn = 0x00000002;
	static final int srmStatusDsrOn = 0x00000004;
	static final int srmStatusBreakSigOn = 0x00000008;
	/**
	 * Device bits 0x01 to 0x10.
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
	/**
	 * Selectors run 0 to 23, and maxSerialSelector equals the last.
	 */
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
	static final int maxSerialSelector = sysSerialPrimeWakeupHandler;
	static final int serPortDefault = 0x0000;
	/* Mask to look at just the port ID portion of a connection ID. */
	static final int serPortMaskLocal = 0x7FFF;
	/* Setting flag masks */
	static final int serSettingsFlagStopBitsM = 0x0001;
	/**
	 * Same bit layout as the srm settings above.
	 */
	static final int serSettingsFlagStopBits1 = 0x0000;
	static final int serSettingsFlagStopBits2 = 0x0001;
	static final int serSettingsFlagParityOnM = 0x0002;
	static final int serSettingsFlagParityEvenM = 0x0004;

/*
 * Constant declarations for serial, socket, packet, sound, text, window,
 * menu, form, dialog, resource and network error and identifier values.
 */
	/* Serial constants */

	public static final int serSettingsFlagXonXoffM = 0x0008;
	public static final int serSettingsFlagRTSAutoM = 0x0010;
	public static final int serSettingsFlagCTSAutoM = 0x0020;
	/**
	 * Same two-bit field as srmSettingsFlagBitsPerCharM, with the same four values.
	 */
	public static final int serSettingsFlagBitsPerCharM = 0x00C0; // Mask that
																	// includes
																	// both of
																	// the
																	// following
																	// bits.
	public static final int serSettingsFlagBitsPerChar5 = 0x0000; // Five bits
																	// per char
	public static final int serSettingsFlagBitsPerChar6 = 0x0040; // Six bits per
																	// char
	public static final int serSettingsFlagBitsPerChar7 = 0x0080; // Seven bits per
																	// char
	public static final int serSettingsFlagBitsPerChar8 = 0x00C0; // Eight bits
																	// per char

	public static final int serDefaultSettings = (serSettingsFlagRTSAutoM | serSettingsFlagBitsPerChar8);

	/**
	 * 0xA800, the same value as sysLibTrapBase.
	 */
	public static final int serCtlFirstCustomEntry = 0xA800;

	/* Socket constants */
	public static final int slkSocketDebugger = 0x00;
	/**
	 * Sockets 0 to 3 are fixed; dynamic sockets start at 4.
	 */
	public static final int slkSocketConsole = 0x01;
	public static final int slkSocketRemoteUI = 0x02;
	public static final int slkSocketDLP = 0x03;
	public static final int slkSocketFirstDynamic = 0x04;

	/* Packet types */
	public static final int slkPktTypeSystem = 0x00;
	/**
	 * Packet types 0 to 3.
	 */
	public static final int slkPktTypeUnused1 = 0x01;
	public static final int slkPktTypePAD = 0x02;
	public static final int slkPktTypeLoopBackTest = 0x03;

	/* Packet header constants */
	public static final int slkPktHeaderSignature1 = 0xBEEF;
	/**
	 * The signature is three bytes: 0xBEEF is (0xBE << 8) | 0xEF, and Signature2 equals SigThird
	 * 0xED.
	 */
	public static final int slkPktHeaderSignature2 = 0xED;
	public static final int slkPktHeaderSigFirst = 0xBE;
	public static final int slkPktHeaderSigSecond = 0xEF;
	public static final int slkPktHeaderSigThird = 0xED;

	/* Serial Link Errors */
	public static final int slkErrChecksum = (0x0400 | 1); /* bad checksum */
	/**
	 * Serial link errors are 0x0400 plus 1 to 18; 0x0400 is slkErrorClass written as a literal.
	 */
	public static final int slkErrFormat = (0x0400 | 2); /* bad packet format */
	public static final int slkErrBuffer = (0x0400 | 3); /* bad buffer given */
	public static final int slkErrTimeOut = (0x0400 | 4); /* timeout during op */
	public static final int slkErrHandle = (0x0400 | 5); /* handle arg. invalid */
	public static final int slkErrBodyLimit = (0x0400 | 6); /*
																	 * body arg >
																	 * limit
																	 */
	public static final int slkErrTransId = (0x0400 | 7); /* bad xaction id */
	public static final int slkErrResponse = (0x0400 | 8); /*
																	 * did not get
																	 * response to
																	 * request
																	 */
	public static final int slkErrNoDefaultProc = (0x0400 | 9);
	public static final int slkErrWrongPacketType = (0x0400 | 10); /*
																			 * packet
																			 * not
																			 * correct
																			 * type
																			 * for
																			 * function
																			 */
	public static final int slkErrBadParam = (0x0400 | 11); /*
																	 * bad param
																	 * given to
																	 * function
																	 */
	public static final int slkErrAlreadyOpen = (0x0400 | 12); /*
																		 * your
																		 * callback
																		 * recall
																		 * fn. is
																		 * already
																		 * open
																		 */
	public static final int slkErrOutOfSockets = (0x0400 | 13); /* no open sockets available */
	public static final int slkErrSocketNotOpen = (0x0400 | 14); /*
																		 * no
																		 * sockets
																		 * open
																		 * with
																		 * that
																		 * id
																		 */
	public static final int slkErrWrongDestSocket = (0x0400 | 15); /* you aren't allowed to send packets to this socket */
	public static final int slkErrWrongPktType = (0x0400 | 16); /* you aren't allowed to send packets of this type w/ this socket */
	public static final int slkErrBusy = (0x0400 | 17); /* there is an asynchronous request pending */
	public static final int slkErrNotOpen = (0x0400 | 18); /*
																 * the Serial
																 * Link Manager
																 * hasn't been
																 * opened
																 */

	/* Demand Driver Constants */
	public static final int kSdrvResType = ((('s') << 24) | (('d') << 16) | (('r') << 8) | ('v')); /* result == 'sdrv' */
	public static final int kVdrvResType = ((('v') << 24) | (('d') << 16) | (('r') << 8) | ('v')); /* result == 'vdrv' */

	/* Sound Constants */
	public static final int sndMaxAmp = 64;
	/**
	 * Amplitudes top out at 64, which is also the default.
	 */
	public static final int sndDefaultAmp = 64;

	/* MIDI */
	public static final int sndMidiNameLength = 32;
	/**
	 * The four letters give 0x504D7263.
	 */
	public static final int sndMidiRecSignature = ((('P') << 24) | (('M') << 16) | (('r') << 8) | ('c'));
	/**
	 * -1 is a special duration value, not a count of milliseconds.
	 */
	public static final int sndSmfPlayAllMilliSec = -1;

	/* Sound manager errors */
	public static final int sndErrBadParam = (0x0800 | 1);
	/**
	 * Sound errors are sndErrorClass 0x0800 plus 1 to 9.
	 */
	public static final int sndErrBadChannel = (0x0800 | 2);
	public static final int sndErrMemory = (0x0800 | 3);
	public static final int sndErrOpen = (0x0800 | 4);
	public static final int sndErrQFull = (0x0800 | 5);
	public static final int sndErrQEmpty = (0x0800 | 6);
	public static final int sndErrFormat = (0x0800 | 7);
	public static final int sndErrBadStream = (0x0800 | 8);
	public static final int sndErrInterrupted = (0x0800 | 9); /*
																	 * amp/pan/tone
																	 * changes
																	 * interrupted
																	 * by note
																	 */

	/* serial input buffer id */
	public static final int sioDBType = ('s' << 24) | ('d' << 16) | ('i' << 8) | 'o';

	/* StrIToA buffer len */
	public static final int maxStrIToALen = 12; /*
												 * enough room for a ulong. Holds
												 * any signed long and any
												 * unsigned long
												 */

	/* Error codes */
	public static final int evtErrParamErr = (0x0700 | 1);
	/**
	 * Event errors are evtErrorClass 0x0700 plus 1 to 3.
	 */
	public static final int evtErrQueueFull = (0x0700 | 2);
	public static final int evtErrQueueEmpty = (0x0700 | 3);
	/* Silkscreens */
	public static final int silkscreenRectScreen = ('s' << 24) | ('c' << 16) | ('r' << 8) | 'n';
	/**
	 * The Graffiti rectangle code is 0x67726166, the same as sysFileCGraffiti.
	 */
	public static final int silkscreenRectGraffiti = ('g' << 24) | ('r' << 16) | ('a' << 8) | 'f';

	/* Defines for the areas of the Graffiti silkscreen */
	public static final int alphaGraffitiSilkscreenArea = 0;
	public static final int numericGraffitiSilkscreenArea = 1;

	/* Constants */
	/* Maximum size of a chunk of memory that we will be able to return */
	public static final int sysPktMaxMemChunk = 256;

	/* Maximum size of the body of any command or response packet. */
	public static final int sysPktMaxBodySize = 272;
	/**
	 * Three chunks, each of at most sysPktMaxMemChunk 256.
	 */
	public static final int sysPktMaxBodyChunks = 3; /*
													 * max number of chunks while
													 * flipping
													 */

	/* Command identifiers */
	public static final int sysPktStateCmd = 0x00;
	/**
	 * Each response is its command with bit 0x80 set: 0x01 gives 0x81.
	 */
	public static final int sysPktStateRsp = 0x80;
	public static final int sysPktReadMemCmd = 0x01;
	public static final int sysPktReadMemRsp = 0x81;
	public static final int sysPktWriteMemCmd = 0x02;
	public static final int sysPktWriteMemRsp = 0x82;
	public static final int sysPktSingleStepCmd = 0x03;
	public static final int sysPktGetRtnNameCmd = 0x04;
	public static final int sysPktGetRtnNameRsp = 0x84;
	public static final int sysPktReadRegsCmd = 0x05;
	public static final int sysPktReadRegsRsp = 0x85;
	public static final int sysPktWriteRegsCmd = 0x06;
	public static final int sysPktWriteRegsRsp = 0x86;
	public static final int sysPktContinueCmd = 0x07;
	public static final int sysPktRPCCmd = 0x0A;
	public static final int sysPktRPCRsp = 0x8A;
	public static final int sysPktGetBreakpointsCmd = 0x0B; /* same as DbgGetAllBreaks */
	public static final int sysPktGetBreakpointsRsp = 0x8B;
	public static final int sysPktSetBreakpointsCmd = 0x0C; /* same as DbgSet[One]AllBreaks */
	public static final int sysPktSetBreakpointsRsp = 0x8C;
	/**
	 * These share byte values with other commands: RemoteUIUpd 0x0C equals SetBreakpoints and
	 * RemoteEvt 0x0D equals DbgBreakToggle, so the byte alone does not identify the command.
	 */
	public static final int sysPktRemoteUIUpdCmd = 0x0C;
	public static final int sysPktRemoteEvtCmd = 0x0D;
	public static final int sysPktDbgBreakToggleCmd = 0x0D; /*
															 * same as DbgGet[One]Break
															 */
	public static final int sysPktDbgBreakToggleRsp = 0x8D;
	public static final int sysPktFlashCmd = 0x0E; /* same as DbgFlash */
	public static final int sysPktFlashRsp = 0x8E;
	public static final int sysPktCommCmd = 0x0F; /* same as DbgComm */
	public static final int sysPktCommRsp = 0x8F;
	public static final int sysPktGetTrapBreaksCmd = 0x10; /*
															 * same as DbgGetAllTrapBreaks
															 */
	public static final int sysPktGetTrapBreaksRsp = 0x90;
	public static final int sysPktSetTrapBreaksCmd = 0x11; /*
															 * same as DbgSet[One]AllTrapBreaks
															 */
	public static final int sysPktSetTrapBreaksRsp = 0x91;
	public static final int sysPktGremlinsCmd = 0x12; /* turns gremlins on/off */
	/**
	 * The two parameters are 0x01 and 0x02.
	 */
	public static final int sysPktGremlinsIdle = 0x01; /*
													 * gremlin on/off params:
													 * idle
													 */
	public static final int sysPktGremlinsEvent = 0x02; /* gremlin on/off params: event */
	public static final int sysPktFindCmd = 0x13;
	public static final int sysPktFindRsp = 0x93;
	public static final int sysPktGetTrapConditionsCmd = 0x14; /* same as DbgGetAllTrapConditions */
	public static final int sysPktGetTrapConditionsRsp = 0x94;
	public static final int sysPktSetTrapConditionsCmd = 0x15; /*
															 * same as DbgSet[One]AllTrapConditions
															 */
	public static final int sysPktSetTrapConditionsRsp = 0x95;
	public static final int sysPktChecksumCmd = 0x16; /* same as DbgChecksum */
	public static final int sysPktChecksumRsp = 0x96;
	public static final int sysPktExecFlashCmd = 0x17; /* same as DbgExecFlash */
	public static final int sysPktExecFlashRsp = 0x97;
	public static final int sysPktRemoteMsgCmd = 0x7F; /* command sent by the host */

	/* Largest value returned by the random number generator */
	public static final int sysRandomMax = 0x00007FFF;

	/* Option selector code. */
	public static final int translitOpUpperCase = 0;
	/**
	 * Custom transliteration ops start at 1000, clear of 0 and 1.
	 */
	public static final int translitOpLowerCase = 1;
	public static final int translitOpCustomBase = 1000;

	/*
	 * High order bit of option selector indicated that transliteration should
	 * only cover the first word of the buffer, rather than the whole buffer. It
	 * will normally be mixed in with a value from the list above, though if
	 * just the high order bit is given, the 0 option selector will be used.
	 */
	public static final int translitOpPreprocess = 0x8000;

	/* Encoding names. */
	public static final String encodingNameAscii = "us-ascii";
	/**
	 * Names are compared as strings; the CP1252 and CP932 names differ from their codes.
	 */
	public static final String encodingNameISO8859_1 = "ISO-8859-1";
	public static final String encodingNameCP1252 = "ISO-8859-1-Windows-3.1-Latin-1";
	public static final String encodingNameShiftJIS = "Shift_JIS";
	public static final String encodingNameCP932 = "Windows-31J";
	public static final String encodingNameUTF8 = "UTF-8";
	/* Maximum size of an encoding name, in bytes. */
	public static final int maxEncodingNameLength = 40;
	/* Flags given to the feature function kTxtFtrEncoding. */
	public static final int charEncodingOnlySingleByte = 0x00000001;
	/**
	 * Encoding flags are single bits 1 to 8.
	 */
	public static final int charEncodingHasDoubleByte = 0x00000002;
	public static final int charEncodingHasLigatures = 0x00000004;
	public static final int charEncodingLeftToRight = 0x00000008;
	/* flag values for TxtCharBounds */
	public static final int byteAttrFirst = 0x80;
	/**
	 * Byte-position bits 0x80, 0x40, 0x20 and 0x01.
	 */
	public static final int byteAttrLast = 0x40;
	public static final int byteAttrMiddle = 0x20;
	public static final int byteAttrSingle = 0x01;

    /* Defines for the TxtCharAttr() routine.                  */
    public static final int charAttrPrint  =                0x0200 | 0x0020 | 0x0010 | 0x0008 | 0x0004 | 0x0002;
    /**
     * charAttrPrint 0x23E, charAttrSpace 0x144, charAttrAlNum 0x232, charAttrAlpha 0x212,
     * charAttrCntrl 0xC0, charAttrGraph 0x23A (print without 0x04), charAttrDelim 0x0C; each is an
     * OR of the _XA to _XD bit values.
     */
    public static final int charAttrSpace  =                0x0100 | 0x0040 | 0x0004;
    public static final int charAttrAlNum  =                0x0200 | 0x0020 | 0x0010 | 0x0002;
    public static final int charAttrAlpha  =                0x0200 | 0x0010 | 0x0002;
    public static final int charAttrCntrl  =                0x0040 | 0x0080;
    public static final int charAttrGraph  =                0x0200 | 0x0020 | 0x0010 | 0x0008 | 0x0002;
    public static final int charAttrDelim  =                0x0004 | 0x0008;

    /* Constants*/
    public static final int maxCharBytes =                  0x0004;  /* maximum # bytes in a single character*/

    /* Error codes */
    public static final int txtErrUknownTranslitOp =         (0x1800 | 0x01);
    /**
     * Text errors are txtErrorClass 0x1800 plus 1 to 3.
     */
    public static final int txtErrTranslitOverrun =         (0x1800 | 0x02);
    public static final int txtErrTranslitOverflow =        (0x1800 | 0x03);  /* use kTxtTranslitResize instead */
    
    /* Global Defines */
    public static final int USE_TSM_TRAPS                      = 0;
    
    /* Minor Codes */
    public static final int tsmGetFepMode                      = 0;
    /**
     * Selectors run 0 to 2, and tsmMaxSelector equals the last.
     */
    public static final int tsmSetFepMode                      = 1;
    public static final int tsmHandleEvent                     = 2;
    public static final int tsmMaxSelector                     = 2;
    
    /* Time Manager Errors */
    public static final int timErrMemory                      = (0x0A00 | 1);
    

    /******************************************************************
     * Palette Manager manifests
     ******************************************************************/
    
    public static final int winPaletteGet            = 0x00;
    /**
     * Palette operations get, set and set-to-default, 0 to 2.
     */
    public static final int winPaletteSet            = 0x01;
    public static final int winPaletteSetToDefault   = 0x02;
 
    /******************************************************************
     * Pattern constants
     *******************************************************************/
     public static final int grayHLinePattern         = 0xAA;      /* even numbered rows are white */
     /**
      * 0xAA and 0x55 are bitwise complements: 0xAA ^ 0xFF = 0x55.
      */
     public static final int grayHLinePatternOdd      = 0x55;      /* odd numbered rows are white */
    
    /**
     * -1 cannot be a colour table index, so it stands apart from any real one.
     */
    public static final int WinMaxSupportedDepth        =   8;
    public static final int WinNumSupportedColors       =   4;
    public static final int WinUseTableIndexes          =   -1;
    /* Number of states in the stack of draw states */
    public static final int DrawStateStackSize          =       5;
    /******************************************************************
     * Frame types for WinDrawRectangleFrame
     *******************************************************************/
     public static final int     noFrame            =          0;
     /**
      * Frame values repeat: simpleFrame and rectangleFrame are both 1, popupFrame and menuFrame
      * both 517.
      */
     public static final int simpleFrame            =          1;
     public static final int rectangleFrame         =          1;
     public static final int simple3DFrame          =         18;
     public static final int roundFrame             =       1025;
     public static final int boldRoundFrame         =       1794;
     public static final int popupFrame             =        517;
     public static final int dialogFrame            =        770;
     public static final int menuFrame              =        517;

    public static final int winDefaultDepthFlag     =    255;       /* Defaults to all bit depths */
     
    /*******************************************************************
     * Window Manager Errors
     *******************************************************************/
     public static final int winErrPalette           =   (0x2400 | 1);
    

// Category constants
public static final int categoryHideEditCategory       		= 10000;
/**
 * Category resource IDs 10000 and 10001.
 */
public static final int categoryDefaultEditCategoryString	= 10001;

////////////////////////////////////////////////////////////////////////////////////////////////
// Clipboard manager Constants
////////////////////////////////////////////////////////////////////////////////////////////////
public static final int numClipboardForamts = 3;
/**
 * numClipboardFormats copies the misspelled name's value, 3.
 */
public static final int numClipboardFormats=numClipboardForamts;

// Maximum text length for auto-paste text
public static final int cbdMaxTextLength =    1000;

////////////////////////////////////////////////////////////////////////////////////////////////
// Fatal error responses
////////////////////////////////////////////////////////////////////////////////////////////////

public static final int fatalReset = 0;
/**
 * Fatal responses 0, 1 and 0xFFFF.
 */
public static final int fatalEnterDebugger = 1;
public static final int fatalDoNothing = 0xFFFF;

	// Field constants
	public static final int maxFieldTextLen = 32767; // 0x7FFFL
	/**
	 * 32767 is the largest signed 16-bit value.
	 */
	public static final int maxFieldLines = 11; // max lines kept on screen
	public static final int undoBufferSize = 100;

	// Number of fields searchable
	public static final int maxFinds = 9;

	// maximum number of characters, including null, for a find string
	public static final int maxFindStrLen = 16;

	/**
	 * 0xFFFF means no focus; frmInvalidObjectId is set to the same value.
	 */
	public static final int noFocus = 0xFFFF;

	// constants
	public static final int frmInvalidObjectId = noFocus;
	/**
	 * 0xFF means no selected control, an 8-bit all-ones value.
	 */
	public static final int frmNoSelectedControl = 0xFF;

	/**
	 * 0x8000 is the top bit of a 16-bit update code.
	 */
	public static final int frmRedrawUpdateCode = 0x8000;

	// Form Constants
	public static final int frmResponseCreate = 1974;

	/*
	 * Commands passed to formGadgetHandler
	 */
public static final int formGadgetDrawCmd = 0;
/**
 * Gadget commands 0 to 3.
 */
public static final int formGadgetEraseCmd = 1;
public static final int formGadgetHandleEventCmd = 2;
public static final int formGadgetDeleteCmd = 3;

	// Graffiti lock flags
	public static final int glfCapsLock = 0x0001; // caps lock is on
	/**
	 * Lock flags are bits 0x0001 and 0x0002.
	 */
	public static final int glfNumLock = 0x0002; // num lock is on

	/* InsPtInitialize() */
	public static final int insPtWidth = 2;

	/**
	 * The return, tab and backspace keys use ASCII 10, 9 and 8; shift 2 and caps 1 do not, and 255
	 * means no key.
	 */
	public static final int kbdReturnKey = 10;
	public static final int kbdTabKey = 9;
	public static final int kbdBackspaceKey = 8;
	public static final int kbdShiftKey = 2;
	public static final int kbdCapsKey = 1;
	public static final int kbdNoKey = 255;

/**
 * -1 means no list selection.
 */
public static final int noListSelection = -1; // list selection is none

	/* ************************************************************************* */
	/* Menu Error Codes */
	/* ************************************************************************* */
	public static final int menuErrNoMenu = (0x2600 | 1); /* the menu ID must be 0 ... numberOfMenus */
	/**
	 * Menu errors are menuErrorClass 0x2600 plus 1 to 5.
	 */
	public static final int menuErrNotFound = (0x2600 | 2); /*
																	 * item ID was
																	 * not found
																	 */
	public static final int menuErrSameId = (0x2600 | 3); /* more than one item with the same ID */
	public static final int menuErrTooManyItems = (0x2600 | 4); /* too many items */
	public static final int menuErrOutOfMemory = (0x2600 | 5); /*
																		 * not
																		 * enough
																		 * memory
																		 * to
																		 * continue
																		 */

public static final int menuCmdBarMaxTextLength = 20;

	/**
	 * 0 puts the command bar on the right and 255 on the left.
	 */
	public static final int menuCmdBarOnRight = 0; // Command bar on right of
													// screen
public static final int menuCmdBarOnLeft = 255; // Command bar on left of
													// screen

public static final int noMenuSelection = -1;
/**
 * -1 means no item selected, -2 a separator.
 */
public static final int noMenuItemSelection = -1;
public static final int separatorItemSelection = -2;

/**
 * Menu cause 0 for a button, 1 for a command.
 */
public static final int menuButtonCause = 0;
public static final int menuCommandCause = 1;
	
/**
 * The separator is the hyphen character.
 */
public static final char MenuSeparatorChar='-';

// Progress dialog constants
public static final int progressMaxMessage = 128;
/**
 * Progress dialog limits: message 128, title 31, button text 7.
 */
public static final int progressMaxTitle = 31;
public static final int progressMaxButtonText = 7;

	/*
	 * Maximum and minimum years the day selector can show.
	 */
	public static final int daySelectorMinYear = 1904;
	/**
	 * The selector bounds equal firstYear 1904 and lastYear 2031.
	 */
	public static final int daySelectorMaxYear = 2031;

	// Tables
	public static final int tableDefaultColumnSpacing = 1;

	/* Constants */
	public static final int tableNoteIndicatorWidth = 7;
	public static final int tableNoteIndicatorHeight = 11;

	/**
	 * 255 is the largest 8-bit size.
	 */
	public static final int tableMaxTextItemSize = 255;

	/**
	 * 0xFFFF marks an unusable row.
	 */
	public static final int tblUnusableRow = 0xFFFF;

	/**
	 * 0 starts the colour picker on the indexed palette and 1 on RGB.
	 */
	public static final int UIPickColorStartPalette = 0; // initially show
															// indexed pick
															// (default)
public static final int UIPickColorStartRGB = 1; // initially show RGB
															// pick

	public static final int defaultAppIconBitmap = 10000;
	public static final int defaultAppSmallIconBitmap = 10001;

	// Resource IDs
	public static final int systemVersionID = 10000;

	// Resource types
public static final int strRsc = ((('t') << 24) | (('S') << 16) | (('T') << 8) | ('R'));
/**
 * Resource types are built from four letters with shifts, first letter highest: strRsc is
 * 0x74535452.
 */
public static final int ainRsc = ((('t') << 24) | (('A') << 16) | (('I') << 8) | ('N'));
public static final int iconType = ((('t') << 24) | (('A') << 16) | (('I') << 8) | ('B'));
public static final int bitmapRsc = ((('T') << 24) | (('b') << 16) | (('m') << 8) | ('p'));
public static final int bsBitmapRsc = ((('T') << 24) | (('b') << 16) | (('s') << 8) | ('b'));
public static final int alertRscType = ((('T') << 24) | (('a') << 16) | (('l') << 8) | ('t'));
public static final int kbdRscType = ((('t') << 24) | (('k') << 16) | (('b') << 8) | ('d'));
public static final int MenuRscType = ((('M') << 24) | (('B') << 16) | (('A') << 8) | ('R'));
public static final int fontRscType = ((('N') << 24) | (('F') << 16) | (('N') << 8) | ('T'));
public static final int verRsc = ((('t') << 24) | (('v') << 16) | (('e') << 8) | ('r'));
public static final int appInfoStringsRsc = ((('t') << 24) | (('A') << 16) | (('I') << 8) | ('S'));
public static final int fontIndexType = ((('f') << 24) | (('n') << 16) | (('t') << 8) | ('i'));
public static final int midiRsc = ((('M') << 24) | (('I') << 16) | (('D') << 8) | ('I'));
public static final int colorTableRsc = ((('t') << 24) | (('c') << 16) | (('l') << 8) | ('t'));
public static final int MenuCtlRsc = ((('t') << 24) | (('c') << 16) | (('b') << 8) | ('r'));
public static final int constantRscType = ((('t') << 24) | (('i') << 16) | (('n') << 8) | ('t'));
public static final int formRscType = ((('t') << 24) | (('F') << 16) | (('R') << 8) | ('M'));
public static final int silkscreenRscType = ((('s') << 24) | (('i') << 16) | (('l') << 8) | ('k'));

/**
 * strListRscType gives 0x7453544C, the same value as sysResTErrStrings.
 */
public static final int strListRscType = ((('t') << 24) | (('S') << 16) | (('T') << 8) | ('L'));
public static final int wrdListRscType = ((('w') << 24) | (('r') << 16) | (('d') << 8) | ('l'));
public static final int defaultCategoryRscType = ((('t') << 24) | (('a') << 16) | (('i') << 8) | ('c'));

	// Resource IDs
public static final int appVersionID = 1;
/**
 * Resource IDs in the 1 to 10002 range, unique only within their type.
 */
public static final int appVersionAlternateID = 1000;
public static final int ainID = 1000;
public static final int oemVersionID = 10001;
public static final int fepFieldExtraBytesID = 10000;
public static final int maxCategoryWidthID = 10001;
public static final int extraStackSpaceID = 10002;

// Alert IDs
public static final int SelectACategoryAlert = 10000;
/**
 * Alert IDs start at 10000; button indexes count from 0.
 */
public static final int LowBatteryAlert = 10002;
public static final int VeryLowBatteryAlert = 10003;
public static final int UndoAlert = 10004;
public static final int UndoCancelButton = 1;
public static final int MergeCategoryAlert = 10005;
public static final int MergeCategoryYes = 0;
public static final int MergeCategoryNo = 1;
public static final int privateRecordInfoAlert = 10006;
public static final int ClipboardLimitAlert = 10007;
public static final int CategoryExistsAlert = 10012;
public static final int DeviceFullAlert = 10013;
public static final int categoryAllUsedAlert = 10014;
public static final int RemoveCategoryAlert = 10015;
public static final int RemoveCategoryYes = 0;
public static final int RemoveCategoryNo = 1;
public static final int DemoUnitAlert = 10016;
public static final int NoDataToBeamAlert = 10017;
public static final int LowCradleChargedBatteryAlert = 10018;
public static final int VeryLowCradleChargedBatteryAlert = 10019;
public static final int CategoryTooLongAlert = 10020;
public static final int ErrOKAlert = 10021;
public static final int ErrOKCancelAlert = 10022;
public static final int ErrCancelAlert = 10023;
public static final int InfoOKAlert = 10024;
public static final int InfoOKCancelAlert = 10025;
public static final int InfoCancelAlert = 10026;
public static final int PrivacyWarningAlert = 10027;

public static final int ConfirmationOKAlert = 10028;
public static final int ConfirmationOKCancelAlert = 10029;
public static final int ConfirmationCancelAlert = 10030;

public static final int WarningOKAlert = 10031;
public static final int WarningOKCancelAlert = 10032;
public static final int WarningCancelAlert = 10033;

public static final int StrippedBaseLaunchErrAlert = 10034;
public static final int GenericLaunchErrAlert = 10035;

/**
 * The fatal alert ID is 10100.
 */
public static final int sysFatalAlert = 10100;

/**
 * Security alerts 13250 to 13269; button indexes 0 and 1.
 */
public static final int secInvalidPasswordAlert = 13250; 
public static final int secGotoInvalidRecordAlert = 13251;
public static final int secShowPrivatePermanentPassEntryAlert = 13261;
public static final int secShowMaskedPrivatePermanentPassEntryAlert = 13265;
public static final int secHideRecordsAlert = 13268;
public static final int secMaskRecordsAlert = 13269;
public static final int secHideMaskRecordsOK = 0;
public static final int secHideMaskRecordsCancel = 1;

/**
 * Command bar bitmap IDs 10030 to 10037 reuse alert numbers such as 10030, but as a different
 * resource type.
 */
public static final int BarCutBitmap = 10030;
public static final int BarCopyBitmap = 10031;
public static final int BarPasteBitmap = 10032;
public static final int BarUndoBitmap = 10033;
public static final int BarBeamBitmap = 10034;
public static final int BarSecureBitmap = 10035;
public static final int BarDeleteBitmap = 10036;
public static final int BarInfoBitmap = 10037;

public static final int SecLockBitmap = 10050;
/**
 * The lock bitmap is 6 by 8.
 */
public static final int SecLockWidth = 6;
public static final int SecLockHeight = 8;

/**
 * Edit menu commands 10000 to 10007, plus 10100 and 10101.
 */
public static final int sysEditMenuID = 10000;
public static final int sysEditMenuUndoCmd = 10000;
public static final int sysEditMenuCutCmd = 10001;
public static final int sysEditMenuCopyCmd = 10002;
public static final int sysEditMenuPasteCmd = 10003;
public static final int sysEditMenuSelectAllCmd = 10004;
public static final int sysEditMenuSeparator = 10005;
public static final int sysEditMenuKeyboardCmd = 10006;
public static final int sysEditMenuGraffitiCmd = 10007;
public static final int sysEditMenuJapAddWord = 10100;	// Japan
public static final int sysEditMenuJapLookupWord = 10101;	// Japan

////////////////////////////////////////////////////////////////////////////////////////////////
// Additional Constants for the Note Pad/Memo Applications
////////////////////////////////////////////////////////////////////////////////////////////////
public static final int noteMenuID = 10200;
/**
 * The note menu repeats the edit command numbers 10000 to 10007.
 */
public static final int noteUndoCmd = 10000;
public static final int noteCutCmd = 10001;
public static final int noteCopyCmd = 10002;
public static final int notePasteCmd = 10003;
public static final int noteSelectAllCmd = 10004;
public static final int noteSeparator = 10005;
public static final int noteKeyboardCmd = 10006;
public static final int noteGraffitiCmd = 10007;
/**
 * noteFontCmd 10200 equals noteMenuID 10200.
 */
public static final int noteFontCmd = 10200;
public static final int noteTopOfPageCmd = 10201;
public static final int noteBottomOfPageCmd = 10202;
public static final int notePhoneLookupCmd = 10203;
	
public static final int newNoteMenuID = 10300;
public static final int newNoteFontCmd = 10300;
public static final int newNotePhoneLookupCmd = 10301;

/**
 * Note view and object IDs from 10900.
 */
public static final int NoteView = 10900;
public static final int NewNoteView = 10950;
public static final int NoteField = 10901;
public static final int NoteDoneButton = 10902;
public static final int NoteSmallFontButton = 10903;
public static final int NoteLargeFontButton = 10904;
public static final int NoteDeleteButton = 10905;
public static final int NoteUpButton = 10906;
public static final int NoteDownButton = 10907;
public static final int NoteScrollBar = 10908;
public static final int NoteFontGroup = 1;
	
/**
 * 4096 is two to the twelfth.
 */
public static final int noteViewMaxLength = 4096;

// Resource IDs for the About Box dialog.
public static final int aboutDialog = 11000;
/**
 * About box IDs 11000 to 11003.
 */
public static final int aboutNameLabel = 11001;
public static final int aboutVersionLabel = 11002;
public static final int aboutErrorStr = 11003;

public static final int categoryNewNameDialog = 11100;
public static final int categoryNewNameField = 11103;
public static final int categoryNewNameOKButton = 11104;

public static final int CategoriesEditForm = 10000;
public static final int CategoriesEditList = 10002;
public static final int CategoriesEditOKButton = 10003;
public static final int CategoriesEditNewButton = 10004;
public static final int CategoriesEditRenameButton = 10005;
public static final int CategoriesEditDeleteButton = 10006;

// Constants for the Graffiti Reference dialog.
public static final int graffitiReferenceDialog = 11200;
public static final int graffitiReferenceDoneButton = 11202;
public static final int graffitiReferenceUpButton = 11203;
public static final int graffitiReferenceDownButton = 11204;
public static final int graffitiReferenceFirstBitmap = 11205;

// strIDs
public static final int daysOfWeekStrID = 10000;
/**
 * String IDs 10000 to 10011.
 */
public static final int dayFullNamesStrID = 10001;
public static final int monthNamesStrID = 10002;
public static final int monthFullNamesStrID = 10003;
public static final int categoryAllStrID = 10004;
public static final int categoryEditStrID = 10005;
public static final int menuCommandStrID = 10006;
public static final int launcherBatteryStrID = 10007;
public static final int systemNameStrID = 10008;
public static final int phoneLookupTitleStrID = 10009;
public static final int phoneLookupAddStrID = 10010;
public static final int phoneLookupFormatStrID = 10011;

// strListIDs
public static final int daysOfWeekShortStrListID = 10200;
/**
 * String list IDs 10200 to 10207.
 */
public static final int daysOfWeekStdStrListID = 10201;
public static final int daysOfWeekLongStrListID = 10202;
public static final int monthNamesShortStrListID = 10203;
public static final int monthNamesStdStrListID = 10204;
public static final int monthNamesLongStrListID = 10205;
public static final int prefDateFormatsStrListID = 10206;
public static final int prefDOWDateFormatsStrListID = 10207;

// INet.lib support structures, constants and definitions.
public static final int inetCreator = ((('i') << 24) | (('n') << 16) | (('e') << 8) | ('t'));
/**
 * The letters give 0x696E6574, the same value as sysFileCINetLib.
 */
public static final int inetLibFtrCreator = inetCreator;
public static final String inetLibName = "INet.lib";
public static final int inetFtrNumVersion = 0;
/**
 * The letters give 0x6C696272, the same value as sysFileTLibrary.
 */
public static final int inetLibType = ((('l') << 24) | (('i') << 16) | (('b') << 8) | ('r'));

public static final int inetFlashProxyID = 0x4950;				// Flash proxy ip.
public static final int inetDefaultFlashProxyID = 0x4450;		// Default flash proxy ip

// Manhattan proxy server
public static final int netProxyIPManhattanHGA = 0x0a0186a5; //10.1.134.165
// Tuscany proxy server
public static final int netProxyIPTuscanyHGA = 0x0a0186a3; //10.1.134.163
// Rons-Manhattan proxy server
public static final int netProxyIPRonsHGA = 0x0a0186a4; //10.1.134.164

// HGA proxy server IP.
public static final int netProxyIPDefaultHGA = netProxyIPManhattanHGA; // Manhattan
/**
 * This string holds the dotted form of the address netProxyIPDefaultHGA chooses above; the two are
 * separate literals, so editing one leaves the other out of step.
 */
public static final String netProxyIPDefaultHGAStr = "10.1.134.165";

// HGA proxy server IP for Canada.
public static final int netProxyIPDefaultHGACanada = netProxyIPManhattanHGA; // Manhattan
/**
 * Like the line above, a dotted string kept beside an int chosen separately.
 */
public static final String netProxyIPDefaultHGAStrCanada = "10.1.134.165";

// INet.lib error codes.
public static final int inetErrNone = 0x000;
/**
 * INet errors are inetErrorClass 0x1400 plus an offset: 0x1401 to 0x1447.
 */
public static final int inetErrTooManyClients = (0x1400 | 0x01);
public static final int inetErrHandleInvalid = (0x1400 | 0x02);
public static final int inetErrParamsInvalid = (0x1400 | 0x03);
public static final int inetErrURLVersionInvalid = (0x1400 | 0x04);
public static final int inetErrURLBufTooSmall = (0x1400 | 0x05);
public static final int inetErrURLInvalid = (0x1400 | 0x06);
public static final int inetErrTooManySockets = (0x1400 | 0x07);
public static final int inetErrNoRequestCreated = (0x1400 | 0x08);
public static final int inetErrNotConnected = (0x1400 | 0x09);
public static final int inetErrInvalidRequest = (0x1400 | 0x0a);
public static final int inetErrNeedTime = (0x1400 | 0x0b);
public static final int inetErrHostnameInvalid = (0x1400 | 0x0c);
public static final int inetErrInvalidPort = (0x1400 | 0x0d);
public static final int inetErrInvalidHostAddr = (0x1400 | 0x0e);
public static final int inetErrNilBuffer = (0x1400 | 0x0f);
public static final int inetErrConnectTimeout = (0x1400 | 0x10);
public static final int inetErrResolveTimeout = (0x1400 | 0x11);
public static final int inetErrSendReqTimeout = (0x1400 | 0x12);
public static final int inetErrReadTimeout = (0x1400 | 0x13);
public static final int inetErrBufTooSmall = (0x1400 | 0x14);
public static final int inetErrSchemeNotSupported = (0x1400 | 0x15);
public static final int inetErrInvalidResponse = (0x1400 | 0x16);
public static final int inetErrSettingTooLarge = (0x1400 | 0x19);
public static final int inetErrSettingSizeInvalid = (0x1400 | 0x1a);
public static final int inetErrRequestTooLong = (0x1400 | 0x1b);
public static final int inetErrSettingNotImplemented = (0x1400 | 0x1c);
public static final int inetErrConfigNotFound = (0x1400 | 0x1d);
public static final int inetErrConfigCantDelete = (0x1400 | 0x1e);
public static final int inetErrConfigTooMany = (0x1400 | 0x1f);
public static final int inetErrConfigBadName = (0x1400 | 0x20);
public static final int inetErrConfigNotAlias = (0x1400 | 0x21);
public static final int inetErrConfigCantPointToAlias = (0x1400 | 0x22);
public static final int inetErrConfigEmpty = (0x1400 | 0x23);
public static final int inetErrConfigAliasErr = (0x1400 | 0x25);
public static final int inetErrNoWirelessInterface = (0x1400 | 0x26);
public static final int inetErrEncryptionNotAvail = (0x1400 | 0x27);
public static final int inetErrNeedRetryEncSeqNum = (0x1400 | 0x28);
public static final int inetErrNeedRetryEncPublicKey = (0x1400 | 0x29);
public static final int inetErrResponseTooShort = (0x1400 | 0x2a);
public static final int inetErrMobitexIllegalOKHost = (0x1400 | 0x2b);
public static final int inetErrMobitexIllegalBadHost = (0x1400 | 0x2c);
public static final int inetErrHTTPBadRequest = (0x1400 | 0x2d);
public static final int inetErrHTTPUnauthorized = (0x1400 | 0x2e);
public static final int inetErrHTTPForbidden = (0x1400 | 0x2f);
public static final int inetErrHTTPNotFound = (0x1400 | 0x30);
public static final int inetErrHTTPMethodNotAllowed = (0x1400 | 0x31);
public static final int inetErrHTTPNotAcceptable = (0x1400 | 0x32);
public static final int inetErrHTTPProxyAuthRequired = (0x1400 | 0x33);
public static final int inetErrHTTPRequestTimeout = (0x1400 | 0x34);
public static final int inetErrHTTPConflict = (0x1400 | 0x35);
public static final int inetErrHTTPGone = (0x1400 | 0x36);
public static final int inetErrHTTPLengthRequired = (0x1400 | 0x37);
public static final int inetErrHTTPPreconditionFailed = (0x1400 | 0x38);
public static final int inetErrHTTPRequestTooLarge = (0x1400 | 0x39);
public static final int inetErrHTTPRequestURITooLong = (0x1400 | 0x3a);
public static final int inetErrHTTPUnsupportedType = (0x1400 | 0x3b);
public static final int inetErrHTTPServerError = (0x1400 | 0x3c);
public static final int inetErrCTPServerError = (0x1400 | 0x3d);
public static final int inetErrTypeNotCached = (0x1400 | 0x3e);
public static final int inetErrCacheInvalid = (0x1400 | 0x3f);
public static final int inetErrURLDispatched = (0x1400 | 0x40);
public static final int inetErrDatabaseNotFound = (0x1400 | 0x41);
public static final int inetErrCTPMalformedRequest = (0x1400 | 0x42);
public static final int inetErrCTPUnknownCommand = (0x1400 | 0x43);
public static final int inetErrCTPTruncated = (0x1400 | 0x44);
public static final int inetErrCTPUnknownError = (0x1400 | 0x45);
public static final int inetErrCTPProxyError = (0x1400 | 0x46);
public static final int inetErrCTPSocketErr = (0x1400 | 0x47);

/*
 * Constant declarations that describe Palm OS values: internet library, system,
 * address, mail, bitmap, symbol, date and time, debugger, sync, file, font,
 * host, network, and country codes.
 */
	public static final int inetErrCTPInvalidURL = 5192;

	/**
	 * The decimal codes continue the same class: 5192 is 0x1448, right after 0x1447, and they run
	 * to 5214, 0x145E.
	 */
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
	 * Open flags are bits 1, 2, 8 and 16 and combine with OR.
	 */
	public static final int inetOpenURLFlagLookInCache = 1;

	public static final int inetOpenURLFlagKeepInCache = 2;

	public static final int inetOpenURLFlagForceEncOn = 8;

	public static final int inetOpenURLFlagForceEncOff = 16;

	/**
	 * URL info flags are bits 1, 2 and 4.
	 */
	public static final int inetURLInfoFlagIsSecure = 1;

	public static final int inetURLInfoFlagIsRemote = 2;

	public static final int inetURLInfoFlagIsInCache = 4;

	/**
	 * These strings repeat the netCfgName texts, with one extra CTP default.
	 */
	public static final String inetCfgNameDefault = ".Default";

	public static final String inetCfgNameDefWireline = ".DefWireline";

	public static final String inetCfgNameDefWireless = ".DefWireless";

	public static final String inetCfgNameCTPDefault = ".CTPDefault";

	public static final String inetCfgNameCTPWireline = ".CTPWireline";

	public static final String inetCfgNameCTPWireless = ".CTPWireless";

	/**
	 * Matches netConfigNameSize, 32.
	 */
	public static final int inetConfigNameSize = 32;

	/**
	 * Port numbers for URL schemes.
	 */
	public static final int inetPortFTP = 21;

	public static final int inetPortHTTP = 80;

	public static final int inetPortGopher = 70;

	public static final int inetPortNews = 119;

	public static final int inetPortHTTPS = 44;

	/**
	 * INet library selectors run 43013 to 43052, starting again at sysLibTrapCustom.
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

	/**
	 * The configuration entries lack the Trap word but continue the same numbering, 43041 to
	 * 43048.
	 */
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
	 * 43052 closes the run.
	 */
	public static final int inetLibTrapLast = 43052;

	/**
	 * Battery kinds 0 to 5, with 255 as the last value.
	 */
	public static final int sysBatteryKindAlkaline = 0;

	public static final int sysBatteryKindNiCad = 1;

	public static final int sysBatteryKindLiIon = 2;

	public static final int sysBatteryKindRechAlk = 3;

	public static final int sysBatteryKindNiMH = 4;

	public static final int sysBatteryKindLiIon1400 = 5;

	public static final int sysBatteryKindLast = 255;

	/**
	 * Battery states rise with severity, 0 to 3, so one comparison covers a level and all worse
	 * ones.
	 */
	public static final int sysBatteryStateNormal = 0;

	public static final int sysBatteryStateLowBattery = 1;

	public static final int sysBatteryStateCritBattery = 2;

	public static final int sysBatteryStateShutdown = 3;

	/**
	 * Alarm commands 0 and 1, custom from 32768.
	 */
	public static final int almProcCmdTriggered = 0;

	public static final int almProcCmdReschedule = 1;

	public static final int almProcCmdCustom = 32768;

	/**
	 * Lookup fields count 0 to 23; addrLookupFieldCount 24 is the number of fields and 255 means
	 * none.
	 */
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

	public static final int addrLookupFieldCount = 24;

	public static final int addrLookupNoField = 255;

	/**
	 * Mail priorities 0 high to 2 low.
	 */
	public static final int mailPriorityHigh = 0;

	public static final int mailPriorityNormal = 1;

	public static final int mailPriorityLow = 2;

	/**
	 * Compression types 0 and 1, with 255 for none.
	 */
	public static final int BitmapCompressionTypeScanLine = 0;

	public static final int BitmapCompressionTypeRLE = 1;

	public static final int BitmapCompressionTypeNone = 255;

	/**
	 * Symbol font character codes 3 to 26.
	 */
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
	 * The 7-pixel symbol font codes 1 to 4.
	 */
	public static final int symbol7ScrollUp = 1;

	public static final int symbol7ScrollDown = 2;

	public static final int symbol7ScrollUpDisabled = 3;

	public static final int symbol7ScrollDownDisabled = 4;

	/**
	 * The 11-pixel symbol font codes 0 to 5.
	 */
	public static final int symbolCheckboxOff = 0;

	public static final int symbolCheckboxOn = 1;

	public static final int symbol11LeftArrow = 2;

	public static final int symbol11RightArrow = 3;

	public static final int symbol11LeftArrowDisabled = 4;

	public static final int symbol11RightArrowDisabled = 5;

	/**
	 * Time formats 0 to 8.
	 */
	public static final int tfColon = 0;

	public static final int tfColonAMPM = 1;

	public static final int tfColon24h = 2;

	public static final int tfDot = 3;

	public static final int tfDotAMPM = 4;

	public static final int tfDot24h = 5;

	public static final int tfHoursAMPM = 6;

	public static final int tfHours24h = 7;

	public static final int tfComma24h = 8;

	/**
	 * Daylight saving schemes 0 to 9.
	 */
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

	/**
	 * Date formats 0 to 15.
	 */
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
	 * Each value is week × 7 + weekday with Sunday as 0: dom3rdTue is 2 × 7 + 2 = 16, and the
	 * last-week values are 28 + weekday.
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
	 * dateTemplateDayNum is the char '0', 48, and the next four ints are 49 to 52, the codes of
	 * '1' to '4'.
	 */
	public static final char dateTemplateDayNum = '0';

	public static final int dateTemplateDOWName = 49;

	public static final int dateTemplateMonthName = 50;

	public static final int dateTemplateMonthNum = 51;

	public static final int dateTemplateYearNum = 52;

	/**
	 * Debug control operations 1 to 6; dbgCtlOpLAST 7 is one past them.
	 */
	public static final int dbgCtlOpEnumHandlers = 1;

	public static final int dbgCtlOpGetHandlerInfo = 2;

	public static final int dbgCtlOpEnableHandler = 3;

	public static final int dbgCtlOpDisableHandler = 4;

	public static final int dbgCtlOpGetEnabledStatus = 5;

	public static final int dbgCtlOpGetVersion = 6;

	public static final int dbgCtlOpLAST = 7;

	/**
	 * Sync states 0 to 8.
	 */
	public static final int dlkSyncStateNeverSynced = 0;

	public static final int dlkSyncStateInProgress = 1;

	public static final int dlkSyncStateLostConnection = 2;

	public static final int dlkSyncStateLocalCan = 3;

	public static final int dlkSyncStateRemoteCan = 4;

	public static final int dlkSyncStateLowMemoryOnTD = 5;

	public static final int dlkSyncStateAborted = 6;

	public static final int dlkSyncStateCompleted = 7;

	public static final int dlkSyncStateIncompatibleProducts = 8;

	/**
	 * Sync events 1 to 4.
	 */
	public static final int dlkEventOpeningConduit = 1;

	public static final int dlkEventDatabaseOpened = 2;

	public static final int dlkEventCleaningUp = 3;

	public static final int dlkEventSystemResetRequested = 4;

	/**
	 * Desktop link control codes 0 to 13; dlkCtlLAST 14 is one past them.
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

	/**
	 * Ask results 0 to 2.
	 */
	public static final int exgAskDialog = 0;

	public static final int exgAskOk = 1;

	public static final int exgAskCancel = 2;

	/**
	 * Seek origins start at 1, so 0 is not a valid origin.
	 */
	public static final int fileOriginBeginning = 1;

	public static final int fileOriginCurrent = 2;

	public static final int fileOriginEnd = 3;

	/**
	 * File operations 0 to 8; fileOpLAST 9 is one past them.
	 */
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

	/**
	 * Built-in fonts 0 to 7; application fonts start at 128.
	 */
	public static final int stdFont = 0;

	public static final int boldFont = 1;

	public static final int largeFont = 2;

	public static final int symbolFont = 3;

	public static final int symbol11Font = 4;

	public static final int symbol7Font = 5;

	public static final int ledFont = 6;

	public static final int largeBoldFont = 7;

	public static final int fntAppFontCustomBase = 128;

	/**
	 * hostErrBase 7168 is 0x1C00, the same as hostErrorClass, and the codes after it add 1 to 7.
	 */
	public static final int hostErrNone = 0;

	public static final int hostErrBase = 7168;

	public static final int hostErrUnknownGestaltSelector = 7169;

	public static final int hostErrDiskError = 7170;

	public static final int hostErrOutOfMemory = 7171;

	public static final int hostErrMemReadOutOfRange = 7172;

	public static final int hostErrMemWriteOutOfRange = 7173;

	public static final int hostErrMemInvalidPtr = 7174;

	public static final int hostErrInvalidParameter = 7175;

	/**
	 * Host IDs 0 to 2.
	 */
	public static final int hostIDPalmOS = 0;

	public static final int hostIDPalmOSEmulator = 1;

	public static final int hostIDPalmOSSimulator = 2;

	/**
	 * Host platforms 0 to 3.
	 */
	public static final int hostPlatformPalmOS = 0;

	public static final int hostPlatformWindows = 1;

	public static final int hostPlatformMacintosh = 2;

	public static final int hostPlatformUnix = 3;

	/**
	 * Backgrounds 0 and 1.
	 */
	public static final int hostBGGray = 0;

	public static final int hostBGWhite = 1;

	/**
	 * Number formats 0 to 4.
	 */
	public static final int nfCommaPeriod = 0;

	public static final int nfPeriodComma = 1;

	public static final int nfSpaceComma = 2;

	public static final int nfApostrophePeriod = 3;

	public static final int nfApostropheComma = 4;

	/**
	 * Memory ID kinds 0 and 1.
	 */
	public static final int memIDPtr = 0;

	public static final int memIDHandle = 1;

	/**
	 * Volume levels 0 to 3.
	 */
	public static final int mdmVolumeOff = 0;

	public static final int mdmVolumeLow = 1;

	public static final int mdmVolumeMed = 2;

	public static final int mdmVolumeHigh = 3;

	/**
	 * Modem stages 0 to 6, in the order they happen.
	 */
	public static final int mdmStageInvalid = 0;

	public static final int mdmStageReserved = 1;

	public static final int mdmStageFindingModem = 2;

	public static final int mdmStageInitializing = 3;

	public static final int mdmStageDialing = 4;

	public static final int mdmStageWaitingForCarrier = 5;

	public static final int mdmStageHangingUp = 6;

	/**
	 * These event values equal nilEvent to winExitEvent and the other unprefixed event names
	 * below.
	 */
	public static final int sysEventNilEvent = 0;

	public static final int sysEventPenDownEvent = 1;

	public static final int sysEventPenUpEvent = 2;

	public static final int sysEventPenMoveEvent = 3;

	public static final int sysEventKeyDownEvent = 4;

	public static final int sysEventWinEnterEvent = 5;

	public static final int sysEventWinExitEvent = 6;

	/**
	 * 22 equals appStopEvent, and 35 to 37 equal the tsm events.
	 */
	public static final int sysEventAppStopEvent = 22;

	public static final int sysEventTsmConfirmEvent = 35;

	public static final int sysEventTsmFepButtonEvent = 36;

	public static final int sysEventTsmFepModeEvent = 37;

	/**
	 * 2048 equals menuCmdBarOpenEvent; 4096 and 4352 (0x1100) open the library ranges and 24576
	 * (0x6000) the user range.
	 */
	public static final int sysEventNextUIEvent = 2048;

	public static final int sysEventFirstINetLibEvent = 4096;

	public static final int sysEventFirstWebLibEvent = 4352;

	public static final int sysEventFirstUserEvent = 24576;

	/**
	 * Option numbers repeat across levels (IP options, TCP no-delay and socket debug are all 1),
	 * so an option is read together with its level.
	 */
	public static final int netSocketOptIPOptions = 1;

	public static final int netSocketOptTCPNoDelay = 1;

	public static final int netSocketOptTCPMaxSeg = 2;

	public static final int netSocketOptSockDebug = 1;

	public static final int netSocketOptSockAcceptConn = 2;

	public static final int netSocketOptSockReuseAddr = 4;

	public static final int netSocketOptSockKeepAlive = 8;

	public static final int netSocketOptSockDontRoute = 16;

	public static final int netSocketOptSockBroadcast = 32;

	public static final int netSocketOptSockUseLoopback = 64;

	public static final int netSocketOptSockLinger = 128;

	public static final int netSocketOptSockOOBInLine = 256;

	/**
	 * Buffer and timeout options start at 4097 (0x1001); non-blocking and later start at 8192
	 * (0x2000).
	 */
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
	 * Levels 0, 6 and 65535; the TCP level 6 equals netSocketProtoIPTCP.
	 */
	public static final int netSocketOptLevelIP = 0;

	public static final int netSocketOptLevelTCP = 6;

	public static final int netSocketOptLevelSocket = 65535;

	/**
	 * Address families 0 and 2.
	 */
	public static final int netSocketAddrRaw = 0;

	public static final int netSocketAddrINET = 2;

	/**
	 * Socket types 1 to 4 and 8.
	 */
	public static final int netSocketTypeStream = 1;

	public static final int netSocketTypeDatagram = 2;

	public static final int netSocketTypeRaw = 3;

	public static final int netSocketTypeReliableMsg = 4;

	public static final int netSocketTypeLicensee = 8;

	/**
	 * Shutdown directions 0 to 2.
	 */
	public static final int netSocketDirInput = 0;

	public static final int netSocketDirOutput = 1;

	public static final int netSocketDirBoth = 2;

	/**
	 * Master query kinds 0 to 6.
	 */
	public static final int netMasterInterfaceInfo = 0;

	public static final int netMasterInterfaceStats = 1;

	public static final int netMasterIPStats = 2;

	public static final int netMasterICMPStats = 3;

	public static final int netMasterUDPStats = 4;

	public static final int netMasterTCPStats = 5;

	public static final int netMasterTraceEventGet = 6;

	/**
	 * General settings 0 to 10, then 4096 to 4102 (0x1000 upward).
	 */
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
	 * The 0x1000 block continues to 4102.
	 */
	public static final int netSettingTraceBits = 4096;

	public static final int netSettingTraceSize = 4097;

	public static final int netSettingTraceStart = 4098;

	public static final int netSettingTraceRoll = 4099;

	public static final int netSettingRTPrimaryDNS = 4100;

	public static final int netSettingRTSecondaryDNS = 4101;

	public static final int netSettingConfigTable = 4102;

	/**
	 * Interface settings 0 to 48, then 4096 to 4101, with custom settings from 32768.
	 */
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

	public static final int netIFSettingCustom = 32768;

	/**
	 * Radio states 0 to 3.
	 */
	public static final int netRadioStateOffNotConnected = 0;

	public static final int netRadioStateOnNotConnected = 1;

	public static final int netRadioStateOnConnected = 2;

	public static final int netRadioStateOffConnected = 3;

	/**
	 * Country codes count from 0 and continue past the header to 32.
	 */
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

	public static final int cIndia = 24;

// Palm OS constants for settings, languages, events, drivers, serial control, sound,
// windows, forms, controls, colors, Internet library settings and web clipping.
	public static final int cIndonesia = 25;
	public static final int cKorea = 26;
	public static final int cMalaysia = 27;
	public static final int cRepChina = 28;
	public static final int cPhilippines = 29;
	public static final int cSingapore = 30;
	public static final int cThailand = 31;
	public static final int cTaiwan = 32;
	/**
	 * Languages take 0 to 4, 6 and 7; languageLast is 7.
	 */
	public static final int languageFirst = 0;
	public static final int lEnglish = 0;
	public static final int lFrench = 1;
	public static final int lGerman = 2;
	public static final int lItalian = 3;
	public static final int lSpanish = 4;
	public static final int lJapanese = 6;
	public static final int lDutch = 7;
	public static final int languageLast = 7;
	/**
	 * Units 0 and 1.
	 */
	public static final int unitsEnglish = 0;
	public static final int unitsMetric = 1;
	/**
	 * slOn is 0 and slOff is 1, so a zero value means on.
	 */
	public static final int slOn = 0;
	public static final int slOff = 1;
	/**
	 * Animation levels 0 to 3, rising.
	 */
	public static final int alOff = 0;
	public static final int alEventsOnly = 1;
	public static final int alEventsAndRandom = 2;
	public static final int alEventsAndMoreRandom = 3;
	/**
	 * Preference IDs 0 to 42.
	 */
	public static final int prefVersion = 0;
	public static final int prefCountry = 1;
	public static final int prefDateFormat = 2;
	public static final int prefLongDateFormat = 3;
	public static final int prefWeekStartDay = 4;
	public static final int prefTimeFormat = 5;
	public static final int prefNumberFormat = 6;
	public static final int prefAutoOffDuration = 7;
	public static final int prefSysSoundLevelV20 = 8;
	public static final int prefGameSoundLevelV20 = 9;
	public static final int prefAlarmSoundLevelV20 = 10;
	public static final int prefHidePrivateRecordsV33 = 11;
	public static final int prefDeviceLocked = 12;
	public static final int prefLocalSyncRequiresPassword = 13;
	public static final int prefRemoteSyncRequiresPassword = 14;
	public static final int prefSysBatteryKind = 15;
	public static final int prefAllowEasterEggs = 16;
	public static final int prefMinutesWestOfGMT = 17;
	public static final int prefDaylightSavings = 18;
	public static final int prefRonamaticChar = 19;
	public static final int prefHard1CharAppCreator = 20;
	public static final int prefHard2CharAppCreator = 21;
	public static final int prefHard3CharAppCreator = 22;
	public static final int prefHard4CharAppCreator = 23;
	public static final int prefCalcCharAppCreator = 24;
	public static final int prefHardCradleCharAppCreator = 25;
	public static final int prefLauncherAppCreator = 26;
	public static final int prefSysPrefFlags = 27;
	public static final int prefHardCradle2CharAppCreator = 28;
	public static final int prefAnimationLevel = 29;
	public static final int prefSysSoundVolume = 30;
	public static final int prefGameSoundVolume = 31;
	public static final int prefAlarmSoundVolume = 32;
	public static final int prefBeamReceive = 33;
	public static final int prefCalibrateDigitizerAtReset = 34;
	public static final int prefSystemKeyboardID = 35;
	public static final int prefDefSerialPlugIn = 36;
	public static final int prefStayOnWhenPluggedIn = 37;
	public static final int prefStayLitWhenPluggedIn = 38;
	public static final int prefAntennaCharAppCreator = 39;
	public static final int prefMeasurementSystem = 40;
	public static final int prefShowPrivateRecords = 41;
	public static final int prefAutoOffDurationSecs = 42;
	/**
	 * 32768 to 32770 are sysAppLaunchCmdCustomBase plus 0 to 2.
	 */
	public static final int scptLaunchCmdDoNothing = 32768;
	public static final int scptLaunchCmdListCmds = 32769;
	public static final int scptLaunchCmdExecuteCmd = 32770;
	/**
	 * IRQ n is 1 << (n - 1): drvrIRQ4 is 8; drvrIRQOther is 64.
	 */
	public static final int drvrIRQNone = 0;
	public static final int drvrIRQ1 = 1;
	public static final int drvrIRQ2 = 2;
	public static final int drvrIRQ3 = 4;
	public static final int drvrIRQ4 = 8;
	public static final int drvrIRQ5 = 16;
	public static final int drvrIRQ6 = 32;
	public static final int drvrIRQOther = 64;
	/**
	 * Driver entries 0 and 1.
	 */
	public static final int drvrEntryGetUartFeatures = 0;
	public static final int drvrEntryGetDrvrFuncts = 1;
	/**
	 * Status bits 1 to 128; the first three match srmStatusCtsOn to srmStatusDsrOn.
	 */
	public static final int drvrStatusCtsOn = 1;
	public static final int drvrStatusRtsOn = 2;
	public static final int drvrStatusDsrOn = 4;
	public static final int drvrStatusTxFifoFull = 8;
	public static final int drvrStatusTxFifoEmpty = 16;
	public static final int drvrStatusBreakAsserted = 32;
	public static final int drvrStatusDataReady = 64;
	public static final int drvrStatusLineErr = 128;
	/**
	 * Serial manager control codes 0 to 19; srmCtlLAST 20 is one past them.
	 */
	public static final int srmCtlFirstReserved = 0;
	public static final int srmCtlSetBaudRate = 1;
	public static final int srmCtlGetBaudRate = 2;
	public static final int srmCtlSetFlags = 3;
	public static final int srmCtlGetFlags = 4;
	public static final int srmCtlSetCtsTimeout = 5;
	public static final int srmCtlGetCtsTimeout = 6;
	public static final int srmCtlStartBreak = 7;
	public static final int srmCtlStopBreak = 8;
	public static final int srmCtlStartLocalLoopback = 9;
	public static final int srmCtlStopLocalLoopback = 10;
	public static final int srmCtlIrDAEnable = 11;
	public static final int srmCtlIrDADisable = 12;
	public static final int srmCtlRxEnable = 13;
	public static final int srmCtlRxDisable = 14;
	public static final int srmCtlEmuSetBlockingHook = 15;
	public static final int srmCtlUserDef = 16;
	public static final int srmCtlGetOptimalTransmitSize = 17;
	public static final int srmCtlSetDTRAsserted = 18;
	public static final int srmCtlGetDTRAsserted = 19;
	public static final int srmCtlLAST = 20;
	/**
	 * Older control codes 0 to 14; serCtlLAST 15 is one past them.
	 */
	public static final int serCtlFirstReserved = 0;
	public static final int serCtlStartBreak = 1;
	public static final int serCtlStopBreak = 2;
	public static final int serCtlBreakStatus = 3;
	public static final int serCtlStartLocalLoopback = 4;
	public static final int serCtlStopLocalLoopback = 5;
	public static final int serCtlMaxBaud = 6;
	public static final int serCtlHandshakeThreshold = 7;
	public static final int serCtlEmuSetBlockingHook = 8;
	public static final int serCtlIrDAEnable = 9;
	public static final int serCtlIrDADisable = 10;
	public static final int serCtlIrScanningOn = 11;
	public static final int serCtlIrScanningOff = 12;
	public static final int serCtlRxEnable = 13;
	public static final int serCtlRxDisable = 14;
	public static final int serCtlLAST = 15;
	/**
	 * Driver opcodes start at 4096 (0x1000) and user opcodes at 8192 (0x2000).
	 */
	public static final int sdrvOpCodeNoOp = 0;
	public static final int sdrvOpCodeSetBaudRate = 4096;
	public static final int sdrvOpCodeSetSettingsFlags = 4097;
	public static final int sdrvOpCodeClearErr = 4098;
	public static final int sdrvOpCodeEnableUART = 4099;
	public static final int sdrvOpCodeDisableUART = 4100;
	public static final int sdrvOpCodeEnableUARTInterrupts = 4101;
	public static final int sdrvOpCodeDisableUARTInterrupts = 4102;
	public static final int sdrvOpCodeSetSleepMode = 4103;
	public static final int sdrvOpCodeSetWakeupMode = 4104;
	public static final int sdrvOpCodeRxEnable = 4105;
	public static final int sdrvOpCodeRxDisable = 4106;
	public static final int sdrvOpCodeLineEnable = 4107;
	public static final int sdrvOpCodeFIFOCount = 4108;
	public static final int sdrvOpCodeEnableIRDA = 4109;
	public static final int sdrvOpCodeDisableIRDA = 4110;
	public static final int sdrvOpCodeStartBreak = 4111;
	public static final int sdrvOpCodeStopBreak = 4112;
	public static final int sdrvOpCodeStartLoopback = 4113;
	public static final int sdrvOpCodeStopLoopback = 4114;
	public static final int sdrvOpCodeFlushTxFIFO = 4115;
	public static final int sdrvOpCodeFlushRxFIFO = 4116;
	public static final int sdrvOpCodeGetOptTransmitSize = 4117;
	public static final int sdrvOpCodeEnableRTS = 4118;
	public static final int sdrvOpCodeDisableRTS = 4119;
	public static final int sdrvOpCodeSetDTRAsserted = 4120;
	public static final int sdrvOpCodeGetDTRAsserted = 4121;
	public static final int sdrvOpCodeUserDef = 8192;
	/**
	 * Virtual driver opcodes use the same bases, but the same number can mean a different
	 * operation: 4098 is ClearErr for sdrv and SetCtsTimeout for vdrv.
	 */
	public static final int vdrvOpCodeNoOp = 0;
	public static final int vdrvOpCodeSetBaudRate = 4096;
	public static final int vdrvOpCodeSetSettingsFlags = 4097;
	public static final int vdrvOpCodeSetCtsTimeout = 4098;
	public static final int vdrvOpCodeClearErr = 4099;
	public static final int vdrvOpCodeSetSleepMode = 4100;
	public static final int vdrvOpCodeSetWakeupMode = 4101;
	public static final int vdrvOpCodeFIFOCount = 4102;
	public static final int vdrvOpCodeStartBreak = 4103;
	public static final int vdrvOpCodeStopBreak = 4104;
	public static final int vdrvOpCodeStartLoopback = 4105;
	public static final int vdrvOpCodeStopLoopback = 4106;
	public static final int vdrvOpCodeFlushTxFIFO = 4107;
	public static final int vdrvOpCodeFlushRxFIFO = 4108;
	public static final int vdrvOpCodeSendBufferedData = 4109;
	public static final int vdrvOpCodeRcvCheckIdle = 4110;
	public static final int vdrvOpCodeEmuSetBlockingHook = 4111;
	public static final int vdrvOpCodeGetOptTransmitSize = 4112;
	public static final int vdrvOpCodeGetMaxRcvBlockSize = 4113;
	public static final int vdrvOpCodeNotifyBytesReadFromQ = 4114;
	public static final int vdrvOpCodeSetDTRAsserted = 4115;
	public static final int vdrvOpCodeGetDTRAsserted = 4116;
	public static final int vdrvOpCodeUserDef = 8192;
	/**
	 * Sound commands 1 to 4.
	 */
	public static final int sndCmdFreqDurationAmp = 1;
	public static final int sndCmdNoteOn = 2;
	public static final int sndCmdFrqOn = 3;
	public static final int sndCmdQuiet = 4;
	/**
	 * System sounds 1 to 7.
	 */
	public static final int sndInfo = 1;
	public static final int sndWarning = 2;
	public static final int sndError = 3;
	public static final int sndStartUp = 4;
	public static final int sndAlarm = 5;
	public static final int sndConfirmation = 6;
	public static final int sndClick = 7;
	/**
	 * MIDI commands 1 and 2.
	 */
	public static final int sndSmfCmdPlay = 1;
	public static final int sndSmfCmdDuration = 2;
	/**
	 * Timer adjust modes 0 to 4.
	 */
	public static final int SetAtLeast = 0;
	public static final int SetExactly = 1;
	public static final int SetAtMost = 2;
	public static final int SetDefault = 3;
	public static final int ResetTimer = 4;
	/**
	 * Encodings 0 to 8; 0 means unknown.
	 */
	public static final int charEncodingUnknown = 0;
	public static final int charEncodingAscii = 1;
	public static final int charEncodingISO8859_1 = 2;
	public static final int charEncodingPalmLatin = 3;
	public static final int charEncodingShiftJIS = 4;
	public static final int charEncodingPalmSJIS = 5;
	public static final int charEncodingUTF8 = 6;
	public static final int charEncodingCP1252 = 7;
	public static final int charEncodingCP932 = 8;
	/**
	 * FEP modes 0, 1 and 128, with 32767 the largest signed 16-bit value.
	 */
	public static final int tsmFepModeDefault = 0;
	public static final int tsmFepModeOff = 1;
	public static final int tsmFepModeCustom = 128;
	public static final int tsmFepModeBig = 32767;
	/**
	 * Directions 0 to 3.
	 */
	public static final int winUp = 0;
	public static final int winDown = 1;
	public static final int winLeft = 2;
	public static final int winRight = 3;
	/**
	 * Formats 0 and 1.
	 */
	public static final int screenFormat = 0;
	public static final int genericFormat = 1;
	/**
	 * Lock modes 0 to 2.
	 */
	public static final int winLockCopy = 0;
	public static final int winLockErase = 1;
	public static final int winLockDontCare = 2;
	/**
	 * Screen mode operations 0 to 5.
	 */
	public static final int winScreenModeGetDefaults = 0;
	public static final int winScreenModeGet = 1;
	public static final int winScreenModeSetToDefaults = 2;
	public static final int winScreenModeSet = 3;
	public static final int winScreenModeGetSupportedDepths = 4;
	public static final int winScreenModeGetSupportsColor = 5;
	/**
	 * Draw modes 0 to 6.
	 */
	public static final int winPaint = 0;
	public static final int winErase = 1;
	public static final int winMask = 2;
	public static final int winInvert = 3;
	public static final int winOverlay = 4;
	public static final int winPaintInverse = 5;
	public static final int winSwap = 6;
	/**
	 * Patterns 0 to 3.
	 */
	public static final int blackPattern = 0;
	public static final int whitePattern = 1;
	public static final int grayPattern = 2;
	public static final int customPattern = 3;
	/**
	 * Underline modes 0 to 3.
	 */
	public static final int noUnderline = 0;
	public static final int grayUnderline = 1;
	public static final int solidUnderline = 2;
	public static final int colorUnderline = 3;
	/**
	 * Clipboard formats 0 to 2, matching numClipboardFormats 3.
	 */
	public static final int clipboardText = 0;
	public static final int clipboardInk = 1;
	public static final int clipboardBitmap = 2;
	/**
	 * Control styles 0 to 7.
	 */
	public static final int buttonCtl = 0;
	public static final int pushButtonCtl = 1;
	public static final int checkboxCtl = 2;
	public static final int popupTriggerCtl = 3;
	public static final int selectorTriggerCtl = 4;
	public static final int repeatingButtonCtl = 5;
	public static final int sliderCtl = 6;
	public static final int feedbackSliderCtl = 7;
	/**
	 * Button frames 0 to 3.
	 */
	public static final int noButtonFrame = 0;
	public static final int standardButtonFrame = 1;
	public static final int boldButtonFrame = 2;
	public static final int rectangleButtonFrame = 3;
	/**
	 * Day selector scopes 0 to 2.
	 */
	public static final int selectDayByDay = 0;
	public static final int selectDayByWeek = 1;
	public static final int selectDayByMonth = 2;
	/**
	 * Events count 0 to 37 with no gap, then resume at 2048.
	 */
	public static final int nilEvent = 0;
	public static final int penDownEvent = 1;
	public static final int penUpEvent = 2;
	public static final int penMoveEvent = 3;
	public static final int keyDownEvent = 4;
	public static final int winEnterEvent = 5;
	public static final int winExitEvent = 6;
	public static final int ctlEnterEvent = 7;
	public static final int ctlExitEvent = 8;
	public static final int ctlSelectEvent = 9;
	public static final int ctlRepeatEvent = 10;
	public static final int lstEnterEvent = 11;
	public static final int lstSelectEvent = 12;
	public static final int lstExitEvent = 13;
	public static final int popSelectEvent = 14;
	public static final int fldEnterEvent = 15;
	public static final int fldHeightChangedEvent = 16;
	public static final int fldChangedEvent = 17;
	public static final int tblEnterEvent = 18;
	public static final int tblSelectEvent = 19;
	public static final int daySelectEvent = 20;
	public static final int menuEvent = 21;
	public static final int appStopEvent = 22;
	public static final int frmLoadEvent = 23;
	public static final int frmOpenEvent = 24;
	public static final int frmGotoEvent = 25;
	public static final int frmUpdateEvent = 26;
	public static final int frmSaveEvent = 27;
	public static final int frmCloseEvent = 28;
	public static final int frmTitleEnterEvent = 29;
	public static final int frmTitleSelectEvent = 30;
	public static final int tblExitEvent = 31;
	public static final int sclEnterEvent = 32;
	public static final int sclExitEvent = 33;
	public static final int sclRepeatEvent = 34;
	public static final int tsmConfirmEvent = 35;
	public static final int tsmFepButtonEvent = 36;
	public static final int tsmFepModeEvent = 37;
	/**
	 * Menu and gadget events 2048 to 2052.
	 */
	public static final int menuCmdBarOpenEvent = 2048;
	public static final int menuOpenEvent = 2049;
	public static final int menuCloseEvent = 2050;
	public static final int frmGadgetEnterEvent = 2051;
	public static final int frmGadgetMiscEvent = 2052;
	/**
	 * 4096, 4352 and 24576 repeat the sysEvent range starts.
	 */
	public static final int firstINetLibEvent = 4096;
	public static final int firstWebLibEvent = 4352;
	public static final int firstUserEvent = 24576;
	/**
	 * Alignment 0 to 2.
	 */
	public static final int leftAlign = 0;
	public static final int centerAlign = 1;
	public static final int rightAlign = 2;
	/**
	 * Undo kinds 0 to 6.
	 */
	public static final int undoNone = 0;
	public static final int undoTyping = 1;
	public static final int undoBackspace = 2;
	public static final int undoDelete = 3;
	public static final int undoPaste = 4;
	public static final int undoCut = 5;
	public static final int undoInput = 6;
	/**
	 * Alert types 0 to 3.
	 */
	public static final int informationAlert = 0;
	public static final int confirmationAlert = 1;
	public static final int warningAlert = 2;
	public static final int errorAlert = 3;
	/**
	 * Form object types 0 to 13.
	 */
	public static final int frmFieldObj = 0;
	public static final int frmControlObj = 1;
	public static final int frmListObj = 2;
	public static final int frmTableObj = 3;
	public static final int frmBitmapObj = 4;
	public static final int frmLineObj = 5;
	public static final int frmFrameObj = 6;
	public static final int frmRectangleObj = 7;
	public static final int frmLabelObj = 8;
	public static final int frmTitleObj = 9;
	public static final int frmPopupObj = 10;
	public static final int frmGraffitiStateObj = 11;
	public static final int frmGadgetObj = 12;
	public static final int frmScrollBarObj = 13;
	/**
	 * 255 selects the default.
	 */
	public static final int referenceDefault = 255;
	/**
	 * Shift states 0 to 6.
	 */
	public static final int gsiShiftNone = 0;
	public static final int gsiNumLock = 1;
	public static final int gsiCapsLock = 2;
	public static final int gsiShiftPunctuation = 3;
	public static final int gsiShiftExtended = 4;
	public static final int gsiShiftUpper = 5;
	public static final int gsiShiftLower = 6;
	/**
	 * Keyboards 0 to 2, with 255 for the default.
	 */
	public static final int kbdAlpha = 0;
	public static final int kbdNumbersAndPunc = 1;
	public static final int kbdAccent = 2;
	public static final int kbdDefault = 255;
	/**
	 * Command bar results 0 to 3.
	 */
	public static final int menuCmdBarResultNone = 0;
	public static final int menuCmdBarResultChar = 1;
	public static final int menuCmdBarResultMenuItem = 2;
	public static final int menuCmdBarResultNotify = 3;
	/**
	 * Private record handling 0 to 2, from showing to hiding.
	 */
	public static final int showPrivateRecords = 0;
	public static final int maskPrivateRecords = 1;
	public static final int hidePrivateRecords = 2;
	/**
	 * Scroll parts 0 to 4.
	 */
	public static final int sclUpArrow = 0;
	public static final int sclDownArrow = 1;
	public static final int sclUpPage = 2;
	public static final int sclDownPage = 3;
	public static final int sclCar = 4;
	/**
	 * Table item styles 0 to 9.
	 */
	public static final int checkboxTableItem = 0;
	public static final int customTableItem = 1;
	public static final int dateTableItem = 2;
	public static final int labelTableItem = 3;
	public static final int numericTableItem = 4;
	public static final int popupTriggerTableItem = 5;
	public static final int textTableItem = 6;
	public static final int textWithNoteTableItem = 7;
	public static final int timeTableItem = 8;
	public static final int narrowTextTableItem = 9;
	/**
	 * Colour table entries count 0 to 29; UILastColorTableEntry 30 is their number.
	 */
	public static final int UIObjectFrame = 0;
	public static final int UIObjectFill = 1;
	public static final int UIObjectForeground = 2;
	public static final int UIObjectSelectedFill = 3;
	public static final int UIObjectSelectedForeground = 4;
	public static final int UIMenuFrame = 5;
	public static final int UIMenuFill = 6;
	public static final int UIMenuForeground = 7;
	public static final int UIMenuSelectedFill = 8;
	public static final int UIMenuSelectedForeground = 9;
	public static final int UIFieldBackground = 10;
	public static final int UIFieldText = 11;
	public static final int UIFieldTextLines = 12;
	public static final int UIFieldCaret = 13;
	public static final int UIFieldTextHighlightBackground = 14;
	public static final int UIFieldTextHighlightForeground = 15;
	public static final int UIFieldFepRawText = 16;
	public static final int UIFieldFepRawBackground = 17;
	public static final int UIFieldFepConvertedText = 18;
	public static final int UIFieldFepConvertedBackground = 19;
	public static final int UIFieldFepUnderline = 20;
	public static final int UIFormFrame = 21;
	public static final int UIFormFill = 22;
	public static final int UIDialogFrame = 23;
	public static final int UIDialogFill = 24;
	public static final int UIAlertFrame = 25;
	public static final int UIAlertFill = 26;
	public static final int UIOK = 27;
	public static final int UICaution = 28;
	public static final int UIWarning = 29;
	public static final int UILastColorTableEntry = 30;
	/**
	 * -1 marks an unknown scheme.
	 */
	public static final int inetSchemeUnknown = -1;
	public static final int inetSchemeDefault = 0;
	public static final int inetSchemeHTTP = 1;
	public static final int inetSchemeHTTPS = 2;
	public static final int inetSchemeFTP = 3;
	public static final int inetSchemeGopher = 4;
	public static final int inetSchemeFile = 5;
	public static final int inetSchemeNews = 6;
	public static final int inetSchemeMailTo = 7;
	public static final int inetSchemePalm = 8;
	public static final int inetSchemePalmCall = 9;
	public static final int inetSchemeMail = 10;
	public static final int inetSchemeMac = 11;
	/**
	 * A loop from inetSchemeFirst to inetSchemeLast covers 1 to 10, leaving out Unknown -1,
	 * Default 0 and inetSchemeMac 11.
	 */
	public static final int inetSchemeFirst = 1;
	public static final int inetSchemeLast = 10;
	/**
	 * Content types 0 to 6.
	 */
	public static final int inetContentTypeTextPlain = 0;
	public static final int inetContentTypeTextHTML = 1;
	public static final int inetContentTypeImageGIF = 2;
	public static final int inetContentTypeImageJPEG = 3;
	public static final int inetContentTypeApplicationCML = 4;
	public static final int inetContentTypeImagePalmOS = 5;
	public static final int inetContentTypeOther = 6;
	/**
	 * Compression types 0 to 2.
	 */
	public static final int inetCompressionTypeNone = 0;
	public static final int inetCompressionTypeBitPacked = 1;
	public static final int inetCompressionTypeLZ77 = 2;
	/**
	 * Proxy types 0 and 1.
	 */
	public static final int inetProxyNone = 0;
	public static final int inetProxyCTP = 1;
	/**
	 * INet settings 0 to 14; inetSettingLast 15 is their number.
	 */
	public static final int inetSettingProxyType = 0;
	public static final int inetSettingProxyName = 1;
	public static final int inetSettingProxyPort = 2;
	public static final int inetSettingProxySocketType = 3;
	public static final int inetSettingCacheSize = 4;
	public static final int inetSettingCacheRef = 5;
	public static final int inetSettingNetLibConfig = 6;
	public static final int inetSettingRadioID = 7;
	public static final int inetSettingBaseStationID = 8;
	public static final int inetSettingMaxRspSize = 9;
	public static final int inetSettingConvAlgorithm = 10;
	public static final int inetSettingContentWidth = 11;
	public static final int inetSettingContentVersion = 12;
	public static final int inetSettingNoPersonalInfo = 13;
	public static final int inetSettingUserName = 14;
	public static final int inetSettingLast = 15;
	/**
	 * Socket settings 0 to 14; inetSockSettingLast 15 is their number.
	 */
	public static final int inetSockSettingScheme = 0;
	public static final int inetSockSettingSockContext = 1;
	public static final int inetSockSettingCompressionType = 2;
	public static final int inetSockSettingCompressionTypeID = 3;
	public static final int inetSockSettingContentType = 4;
	public static final int inetSockSettingContentTypeID = 5;
	public static final int inetSockSettingData = 6;
	public static final int inetSockSettingDataHandle = 7;
	public static final int inetSockSettingDataOffset = 8;
	public static final int inetSockSettingTitle = 9;
	public static final int inetSockSettingURL = 10;
	public static final int inetSockSettingIndexURL = 11;
	public static final int inetSockSettingFlags = 12;
	public static final int inetSockSettingReadTimeout = 13;
	public static final int inetSockSettingContentVersion = 14;
	public static final int inetSockSettingLast = 15;
	/**
	 * Statuses 0 to 11 follow connection order; 30 stands apart as invalid.
	 */
	public static final int inetStatusNew = 0;
	public static final int inetStatusResolvingName = 1;
	public static final int inetStatusNameResolved = 2;
	public static final int inetStatusConnecting = 3;
	public static final int inetStatusConnected = 4;
	public static final int inetStatusSendingRequest = 5;
	public static final int inetStatusWaitingForResponse = 6;
	public static final int inetStatusReceivingResponse = 7;
	public static final int inetStatusResponseReceived = 8;
	public static final int inetStatusClosingConnection = 9;
	public static final int inetStatusClosed = 10;
	public static final int inetStatusAcquiringNetwork = 11;
	public static final int inetStatusPrvInvalid = 30;
	/**
	 * HTTP attributes 0 to 32.
	 */
	public static final int inetHTTPAttrCommErr = 0;
	public static final int inetHTTPAttrEntityURL = 1;
	public static final int inetHTTPAttrReqAuthorization = 2;
	public static final int inetHTTPAttrReqFrom = 3;
	public static final int inetHTTPAttrReqIfModifiedSince = 4;
	public static final int inetHTTPAttrReqReferer = 5;
	public static final int inetHTTPAttrWhichPart = 6;
	public static final int inetHTTPAttrIncHTTP = 7;
	public static final int inetHTTPAttrCheckMailHi = 8;
	public static final int inetHTTPAttrCheckMailLo = 9;
	public static final int inetHTTPAttrReqContentVersion = 10;
	public static final int inetHTTPAttrRspAll = 11;
	public static final int inetHTTPAttrRspSize = 12;
	public static final int inetHTTPAttrRspVersion = 13;
	public static final int inetHTTPAttrResult = 14;
	public static final int inetHTTPAttrErrDetail = 15;
	public static final int inetHTTPAttrReason = 16;
	public static final int inetHTTPAttrDate = 17;
	public static final int inetHTTPAttrNoCache = 18;
	public static final int inetHTTPAttrPragma = 19;
	public static final int inetHTTPAttrServer = 20;
	public static final int inetHTTPAttrWWWAuthentication = 21;
	public static final int inetHTTPAttrContentAllow = 22;
	public static final int inetHTTPAttrContentLength = 23;
	public static final int inetHTTPAttrContentLengthUncompressed = 24;
	public static final int inetHTTPAttrContentPtr = 25;
	public static final int inetHTTPAttrContentExpires = 26;
	public static final int inetHTTPAttrContentLastModified = 27;
	public static final int inetHTTPAttrContentLocation = 28;
	public static final int inetHTTPAttrContentLengthUntruncated = 29;
	public static final int inetHTTPAttrContentVersion = 30;
	public static final int inetHTTPAttrContentCacheID = 31;
	public static final int inetHTTPAttrReqSize = 32;
	/**
	 * Command codes 0 to 6.
	 */
	public static final int wiCmdInit = 0;
	public static final int wiCmdClear = 1;
	public static final int wiCmdSetEnabled = 2;
	public static final int wiCmdDraw = 3;
	public static final int wiCmdEnabled = 4;
	public static final int wiCmdSetLocation = 5;
	public static final int wiCmdErase = 6;
}
