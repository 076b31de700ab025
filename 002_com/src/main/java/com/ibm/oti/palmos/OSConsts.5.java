package com.ibm.oti.palmos;

/*
 * Palm OS constants for database, date and time, exchange, feature, file,
 * floating point, host, interchange, international, IrDA, key and memory handling.
 */
public interface OSConsts {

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

public static final int firstYear					= 1904;
public static final int numberOfYears				= 128;		// number of years after firstYear (need not be 4 digit year)
/**
 * lastYear is a literal, not computed: 1904 + 128 - 1 = 2031. Changing firstYear or numberOfYears
 * needs this line changed by hand.
 */
public static final int lastYear				= 2031;			// (firstYear + numberOfYears - 1)


public static final int secondsInSeconds			= 1;
public static final int minutesInSeconds			= 60 * secondsInSeconds;
public static final int hoursInMinutes		= 60;
/**
 * 60 * 60 = 3600 seconds in an hour.
 */
public static final int hoursInSeconds		= hoursInMinutes * minutesInSeconds;
public static final int hoursPerDay				= 24;
/**
 * 24 * 3600 = 86400 seconds in a day.
 */
public static final int daysInSeconds		=	hoursPerDay * hoursInSeconds;
public static final int daysInWeek				= 7;
public static final int daysInYear				= 365;
public static final int daysInLeapYear 		= 366;
/**
 * 366 + 3 * 365 = 1461 days. The one-leap-year-in-four rule holds from firstYear to lastYear,
 * because the only century year in that range is 2000, which is a leap year.
 */
public static final int daysInFourYears 	= daysInLeapYear + 3 * daysInYear; // 1 leap year and 3 normal years every 4 years
public static final int monthsInYear			= 12;

// Constants for the days of the week.
public static final int sunday 					= 0;		// weeks start on Sunday, not Monday
/**
 * Weekdays run from 0 to 6, so a weekday can index a seven-entry table directly.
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
 * Months run from 1 to 12, unlike weekdays, which start at 0. Subtract one from a month before
 * using it to index a 0-based table.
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
public static final int dateStringLength		= 9;
public static final int longDateStrLength		= 15;
public static final int dowDateStringLength		= 19;
public static final int dowLongDateStrLength		= 25;

/**
 * dateTemplateChar is an int while the modifiers below are chars. Comparing a char with it still
 * works, because the char widens to int.
 */
public static final int dateTemplateChar			= '^';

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

public static final int dbgCtlFirstCustomOp				= 0x8000;
  
  /*********************************************************************
                      Desktop Link Manager Constants
  **********************************************************************/
public static final int dlkErrParam           = 0x0E01;
public static final int dlkErrMemory          = 0x0E02;
public static final int dlkErrNoSession      = 0x0E03;
public static final int dlkErrSizeErr         = 0x0E04;
public static final int dlkErrLostConnection  = 0x0E05;
public static final int dlkErrInterrupted     = 0x0E06;
public static final int dlkErrUserCan         = 0x0E07;

/* Constants ------------------------------------------------------------------ */

public static final int dlkMaxUserNameLength   = 40;
/**
 * One slot beyond the longest name, 40 + 1 = 41. A buffer of this size holds a maximum-length name
 * plus one more character, such as a terminator.
 */
public static final int dlkUserNameBufSize     = dlkMaxUserNameLength + 1;

/* Default maximum size for logging. */
public static final int dlkMaxLogSize          = 2048;
  
/* Current DlkUserInfoType version. */
public static final int dlkUserInfoPrefVersion = 0x0102;

/* SysAppInfoType.dlkReserved flags. */
public static final int dlkStateFlagVerExchanged = 0x8000;
/**
 * The two state flags are single bits, 15 and 14, and may be set together.
 */
public static final int dlkStateFlagSyncDateSet  = 0x4000;
  
  
  /*********************************************************************
                      Extensible Exchange Manager Constants
  **********************************************************************/
  
  /* Special data chr to indicate the exchange library*/
  public static final int exgIntDataChr		= 0x1FF;
  
  /* Library trap selectors*/
  public static final int exgLibTrapHandleEvent		= 43013;
  public static final int exgLibTrapConnect			= 43014;
  public static final int exgLibTrapAccept			= 43015;
  public static final int exgLibTrapDisconnect		= 43016;
  public static final int exgLibTrapPut				= 43017;
  public static final int exgLibTrapGet				= 43018;
  public static final int exgLibTrapSend			= 43019;
  public static final int exgLibTrapReceive			= 43020;
  public static final int exgLibTrapControl			= 43021;
  public static final int exgLibReserved1			= 43022;
  /**
   * exgLibTrapLast is one past exgLibReserved1. The trap selectors from 43013 on run without gaps.
   */
  public static final int exgLibTrapLast			= 43023;
  
  
  /* Errors*/
  public static final int exgMemError		= 0x1501;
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
  public static final char exgSeparatorChar		= 't';
  public static final int exgRegLibraryID		= 0xFFFC;
  public static final int exgRegExtensionID		= 0xFFFD;
  public static final int exgRegTypeID			= 0xFFFE;
  
  public static final int exgDataPrefVersion	= 0;
  public static final int exgMaxTitleLen		= 20;
  
  /* ExgLibControl opcodes*/
  public static final int exgLibCtlGetTitle 	= 1; 				// Get title of library
  /**
   * Control opcodes from 0x8000 upward are kept apart from general ones such as exgLibCtlGetTitle.
   * dbgCtlFirstCustomOp and the IrDA control codes below start at the same 0x8000.
   */
  public static final int exgLibCtlSpecificOp	= 0x8000;
  
  /*********************************************************************
                      Feature Manager Constants
  **********************************************************************/
  
  /* Result codes*/
  public static final int ftrErrInvalidParam     = 0x0C01;
  public static final int ftrErrNoSuchFeature    = 0x0C02;
  public static final int ftrErrAlreadyExists    = 0x0C03;
  public static final int ftrErrROMBased        	= 0x0C04;
  public static final int ftrErrInternalErr		    = 0x0C05;
  
  /*********************************************************************
                      File Stream manager constant
  **********************************************************************/
  
  public static final int fileErrMemError			= 0x1601;
  /**
   * The file errors run without gaps from 0x1601 to 0x1611, all with high byte 0x16. The other
   * groups here keep their own high byte, for example 0x15 for exchange, 0x0C for features and
   * 0x0E for desktop link.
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
  public static final int fileModeAnyTypeCreator	= 0x02000000;
  public static final int fileModeTemporary   		= 0x01000000;	// delete the file when closed
  public static final int fileModeDontOverwrite		= 0x00800000;
  /**
   * fileModeAllFlags is the OR of the nine mode bits. The eight flags above fill the top byte with
   * 0xFF, and fileModeDontOverwrite adds 0x00800000. A new mode bit has to be added to this mask
   * by hand. As a Java int this value is negative.
   */
  public static final int fileModeAllFlags 		= 		  0xFF800000;
  
  /*********************************************************************
                      Floating-point definitions
  **********************************************************************/
  
  public static final int flpVersion = 0x02008000;
  	/* rounding mode values, to be installed into fpscr */
  public static final int flpToNearest = 0;
  public static final int flpTowardZero = 1;
  /**
   * flpUpward is 3 and flpDownward is 2, the reverse of their declaration order, so use the names
   * and never the position.
   */
  public static final int flpUpward = 3;
  public static final int flpDownward = 2;
  
  /**
   * The rounding mode sits in bits 4 and 5 of fpscr: mode = (fpscr & flpModeMask) >> flpModeShift.
   * For example fpscr 0x0020 gives 2, flpDownward.
   */
  public static final int flpModeMask = 0x0030;	/* mask to extract rounding mode
						 * from fpscr */
  public static final int flpModeShift = 4;			  /* shift to rounding mode */
  
  /* exception flags (errors) */
  public static final int flpInvalid = 0x8000;
  /**
   * The exception flags take bits 11 to 15. They may be set together and none overlaps the
   * rounding-mode mask 0x0030.
   */
  public static final int flpOverflow = 0x4000;
  public static final int flpUnderflow = 0x2000;
  public static final int flpDivByZero = 0x1000;
  public static final int flpInexact = 0x0800;
  /* comparison result values */
  public static final int flpEqual = 0x0000;
  public static final int flpLess = 0x0001;
  public static final int flpGreater = 0x0002;
  /**
   * The four comparison results fit in two bits, and flpUnordered has both the less and the
   * greater bit set. Testing one bit therefore cannot tell less from unordered, so compare the
   * whole result.
   */
  public static final int flpUnordered = 0x0003;
  
  public static final int BIG_ENDIAN = 1;
  public static final int __HIX = 0;
  public static final int __LOX = 1;

  	// error messages
  public static final int flpErrOutOfRange = 0x0681;
  
  public static final int sysFloatBase10Info        = 0;
  public static final int sysFloatFToA              = 1;
  public static final int sysFloatAToF              = 2;
  public static final int sysFloatCorrectedAdd      = 3;
  public static final int sysFloatCorrectedSub      = 4;
  public static final int sysFloatVersion           = 5;
  /**
   * flpMaxFloatSelector takes its value from sysFloatVersion, the highest selector. A selector
   * added after it must also move this limit.
   */
  public static final int flpMaxFloatSelector       = sysFloatVersion;
  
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
  public static final int fntMissingChar               = -1;
  
  /*********************************************************************
                         Graffiti shortcut manager Constants
  **********************************************************************/
  public static final int grfNoShortCut            = 0xFFFF;
  public static final int grfMaxMatches 			  = 4;               
  public static final int grfNameLength 	         = 8;               
  
  /* Glyph sequences.*/      
  public static final int grfVirtualSequence       = 1;
  public static final int grfShiftSequence         = 2;
  public static final int grfSpecialSequence       = 3;
  
  /* Glyph values.*/     
  public static final char grfExpansionSequence      = '@';
  public static final char expandDateChar            = 'D';
  public static final char expandTimeChar            = 'T';
  public static final char expandStampChar           = 'S';

  /* These flags may be ORed to grfShortcutType.*/
  public static final int shortcutBinaryDataFlag   = 0x01;
  
  /* Flags used by GrfHandleStrokes().*/
  public static final int grfTempShiftPunctuation   = 0x0001;
  /**
   * These are consecutive codes 1 to 4, not separate bits. grfTempShiftUpper (3) equals
   * Punctuation | Extended, so pass exactly one of them.
   */
  public static final int grfTempShiftExtended      = 0x0002;
  public static final int grfTempShiftUpper         = 0x0003;
  public static final int grfTempShiftLower         = 0x0004;
  
  /* Error codes.*/
  public static final int grfErrBadParam           = 0x1001;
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
  public static final int hostSelectorGetHostID						= hostSelectorBase + 1;
  public static final int hostSelectorGetHostPlatform					= hostSelectorBase + 2;
  public static final int hostSelectorIsSelectorImplemented			= hostSelectorBase + 3;
  public static final int hostSelectorGestalt							= hostSelectorBase + 4;
  public static final int hostSelectorIsCallingTrap					= hostSelectorBase + 5;
  /*						group of selectors */
  public static final int hostSelectorProfileInit 					= hostSelectorBase + 0x100;
  /**
   * Each selector group starts at hostSelectorBase plus a multiple of 0x100, which leaves 256
   * slots per group. For example, hostSelectorProfileStart is 0x100 + 0x100 + 1 = 0x201.
   */
  public static final int hostSelectorProfileStart 					= hostSelectorBase + 0x100 + 1;
  public static final int hostSelectorProfileStop 					= hostSelectorBase + 0x100 + 2;
  public static final int hostSelectorProfileDump 					= hostSelectorBase + 0x100 + 3;
  public static final int hostSelectorProfileCleanup					= hostSelectorBase + 0x100 + 4;
  /*						group of selectors */
  public static final int hostSelectorErrNo							= hostSelectorBase + 0x200;
  public static final int hostSelectorFClose							= hostSelectorBase + 0x200 + 0x01;
  public static final int hostSelectorFEOF							= hostSelectorBase + 0x200 + 0x02;
  public static final int hostSelectorFError							= hostSelectorBase + 0x200 + 0x03;
  public static final int hostSelectorFFlush							= hostSelectorBase + 0x200 + 0x04;
  public static final int hostSelectorFGetC							= hostSelectorBase + 0x200 + 0x05;
  public static final int hostSelectorFGetPos							= hostSelectorBase + 0x200 + 0x06;
  public static final int hostSelectorFGetS							= hostSelectorBase + 0x200 + 0x07;
  /**
   * hostSelectorFOpen is 0x100 + 0x200 + 0x08 = 0x308. hostSelectorFree, at 0x31A, is the highest
   * selector in this group.
   */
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
  public static final int hostSelectorSetLogFileSize					= hostSelectorBase + 0x600 + 0x01;	/* log file size (int, in) */
  public static final int hostSelectorLastTrapNumber					= hostSelectorBase + 0x600 + 0x02;	/* not passed, returns trap */
  
  /* ========================================== */
  /* 				Error constants 			  */
  /* ========================================== */
  public static final int hostErrorClass								= 0x1C00;			/* all host control status codes ORed with this */
  /**
   * 0xFFFF is 65535 as a Java int, not -1. Mask a value held in a signed short or int with 0xFFFF
   * before comparing it to EOF.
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
  public static final char valueDelimeterChr 		= ':';
  public static final char groupDelimeterChr 		= '.';
  public static final char paramaterNameDelimiterChr 	= '=';
  /**
   * 13 is the ASCII carriage return. It is declared as an int, so a char read from data widens
   * when compared with it.
   */
  public static final int endOfLineChr 		= 13;
		/********************************************************************************************
		 * 	Line separator between parameter lines in interchange format
		 *******************************************************************************************/
  public static final String imcLineSeparatorString 		= "015012";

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
  public static final int intlMgrExists		= 1;
  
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
  
  /**
   * intlMaxSelector repeats the number of intlTxtParamString, the last selector, as a literal
   * instead of referring to it. Adding a selector means raising both.
   */
  public static final int intlMaxSelector						= 26;

  /*********************************************************************
                         IrDA Connection Manager Constants
  **********************************************************************/

  public static final String irLibName = "IrDA Library";
  
  /**
   * Packs four ASCII characters into one int, first character in the top byte: 'i' 0x69, 'r' 0x72,
   * 'd' 0x64 and 'a' 0x61 give 0x69726461.
   */
  public static final int irFtrCreator			= ((( 'i' << 24) | ( 'r' << 16) | ( 'd' << 8) | 'a'));
  public static final int irFtrNumVersion		= (0);

  /**
   * The background option is bit 31, apart from the timeout field below it. The constant is
   * negative as a Java int, so test it with a bitwise AND.
   */
  public static final int irOpenOptBackground		= (0x80000000);// open in background mode
  /**
   * Bits 28 to 30 hold one three-bit timeout code, not independent flags. ORing two codes yields a
   * third: Disconnect3 | Disconnect8 gives 0x30000000, which is Disconnect12. Use only one of
   * them. Disconnect40 is zero, so an option word with no timeout bits set selects it.
   */
  public static final int irOpenOptDisconnect3		= (0x10000000);// disconnect after 3 secs of no activity
  public static final int irOpenOptDisconnect8		= (0x20000000);// disconnect after 8 secs of no activity
  public static final int irOpenOptDisconnect12		= (0x30000000);// disconnect after 12 secs of no activity
  public static final int irOpenOptDisconnect16		= (0x40000000);// disconnect after 16 secs of no activity
  public static final int irOpenOptDisconnect20		= (0x50000000);// disconnect after 20 secs of no activity
  public static final int irOpenOptDisconnect25		= (0x60000000);// disconnect after 25 secs of no activity
  public static final int irOpenOptDisconnect30		= (0x70000000);// disconnect after 30 secs of no activity
  public static final int irOpenOptDisconnect40		= (0x00000000);// disconnect after 40 secs of no activity

  /**
   * Each speed is a low-bit mask that contains every slower one: 0x3F covers 0x1F, 0x0F, 0x07 and
   * 0x03. Each step up in speed adds one bit, from two bits at 9600 to six at 115200.
   */
  public static final int irOpenOptSpeed115200 	 = (0x0000003F);
  public static final int irOpenOptSpeed57600  	 = (0x0000001F);
  public static final int irOpenOptSpeed38400  	 = (0x0000000F);
  public static final int irOpenOptSpeed19200  	 = (0x00000007);
  public static final int irOpenOptSpeed9600   	 = (0x00000003);

  // control codes 
  public static final int irGetScanningMode	= (1 + 0x8000);			// controls irlmp scanning mode
  /**
   * The control codes are 0x8000 plus 1 to 6. For example, irSetBaudMask is 0x8005, which lies in
   * the range that starts at exgLibCtlSpecificOp.
   */
  public static final int irSetScanningMode		= (2 + 0x8000);			// controls irlmp scanning mode
  public static final int irGetStatistics		= (3 + 0x8000);			// get irda statistics
  public static final int irSetSerialMode		= (4 + 0x8000);			// control irda connect rate
  public static final int irSetBaudMask			= (5 + 0x8000);			// set mask of allowed baud speeds
  public static final int irSetSupported		= (6 + 0x8000);			// set supported character sets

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
  /**
   * The trap selectors from irLibTrapBind up to irLibTrapLast run without gaps, one number apiece.
   */
  public static final int irLibTrapLast					= (43047);

  public static final int IR_MAX_CON_PACKET			= (60);
  public static final int IR_MAX_TTP_CON_PACKET 	= (52);
  public static final int IR_MAX_TEST_PACKET 		= (376);/* 64*6-8(LAPI,LSAP,CTRL) */
  public static final int IR_MAX_DEVICE_INFO			= (23);
  
  public static final int IR_DEVICE_LIST_SIZE			= (6);

  public static final int IR_MAX_XID_LEN				= (23);
  
  public static final int IR_MAX_LSAP					= (111);
  public static final int IR_HINT_PNP					= (0x01);
  public static final int IR_HINT_PDA					= (0x02);
  public static final int IR_HINT_COMPUTER				= (0x04);
  public static final int IR_HINT_PRINTER				= (0x08);
  public static final int IR_HINT_MODEM		 	 		= (0x10);
  public static final int IR_HINT_FAX					= (0x20);
  public static final int IR_HINT_LAN					= (0x40);
  public static final int IR_HINT_EXT		  			= (0x80);
  
  /**
   * This second hint set reuses the values 0x01 to 0x20 of the set above, so IR_HINT_TELEPHONY
   * equals IR_HINT_PNP. Keep the two sets in separate fields, because ORing both into one value
   * makes them indistinguishable.
   */
  public static final int IR_HINT_TELEPHONY			= (0x01);
  public static final int IR_HINT_FILE					= (0x02);
  public static final int IR_HINT_IRCOMM				= (0x04);
  public static final int IR_HINT_MESSAGE				= (0x08);
  public static final int IR_HINT_HTTP					= (0x10);
  public static final int IR_HINT_OBEX					= (0x20);
  
/*----------------Status codes------------------------------ */
  public static final int IR_STATUS_SUCCESS			= (0);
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
  public static final int IR_CHAR_ISO_8859_1		= (1);
  public static final int IR_CHAR_ISO_8859_2		= (2);
  public static final int IR_CHAR_ISO_8859_3		= (3);
  public static final int IR_CHAR_ISO_8859_4		= (4);
  public static final int IR_CHAR_ISO_8859_5		= (5);
  public static final int IR_CHAR_ISO_8859_6		= (6);
  public static final int IR_CHAR_ISO_8859_7		= (7);
  public static final int IR_CHAR_ISO_8859_8		= (8);
  public static final int IR_CHAR_ISO_8859_9		= (9);
  /**
   * The character sets are codes 0 to 9, with Unicode set apart at 0xFF. All of them fit in one
   * unsigned byte.
   */
  public static final int IR_CHAR_UNICODE			= (0xFF);
  
 /* LM events -------------------------------------------------------- */

  public static final int LEVENT_LM_CON_IND 			= (0x00);	/* dlg gets new con */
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
  
  public static final int LCON_FLAGS_TTP		= (0x0002);	/* enable TTP support */

  /************************************************************************
   * 
   * IAS defines * *******************************************************************************************/

  public static final int IR_MAX_QUERY_LEN			= (61);
  public static final int IR_MAX_IAS_NAME			= (60);
  public static final int IR_MAX_ATTRIBUTES			= (255);
  public static final int IR_MAX_IAS_ATTR_SIZE		= (56);

  public static final int IAS_ATTRIB_MISSING			= (0);
  public static final int IAS_ATTRIB_INTEGER		= (1);
  public static final int IAS_ATTRIB_OCTET_STRING	= (2);
  public static final int IAS_ATTRIB_USER_STRING	= (3);
  /**
   * 0xFF is the largest one-byte value. IAS_RET_UNSUPPORTED below uses the same value among the
   * return codes.
   */
  public static final int IAS_ATTRIB_UNDEFINED		= (0xFF);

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
   * 0xFFFFFFFF is -1 as a Java int. It sets every bit, including those above the ten named keys
   * from 0x0001 to 0x0200.
   */
  public static final int keyBitsAll = 0xFFFFFFFF;
  
  /**
   * 255 is the largest value an unsigned byte holds.
   */
  public static final int slowestKeyDelayRate = 255;
  public static final int slowestKeyPeriodRate = 255;
  
  /*********************************************************************
                         Memory Manager Constants.
  **********************************************************************/
  
  public static final int memNewChunkFlagPreLock	= 0x0100;
  /**
   * The chunk flags take bits 8 to 11, and the debug modes below take bits 0 to 5, so the two sets
   * use distinct bits.
   */
  public static final int memNewChunkFlagNonMovable		= 0x0200;
  public static final int memNewChunkFlagAtStart			= 0x0400;
  public static final int memNewChunkFlagAtEnd			= 0x0800;

  public static final int memDebugModeCheckOnChange			= 0x0001;
  public static final int memDebugModeCheckOnAll			= 0x0002;
  public static final int memDebugModeScrambleOnChange		= 0x0004;
  public static final int memDebugModeScrambleOnAll			= 0x0008;
  public static final int memDebugModeFillFree			= 0x0010;
  public static final int memDebugModeAllHeaps			= 0x0020;

}
