package com.ibm.oti.palmos;

/*
 * Constant declarations for serial, socket, packet, sound, text, window,
 * menu, form, dialog, resource and network error and identifier values.
 */
public interface OSConsts {
	/* Serial constants */

	public static final int serSettingsFlagXonXoffM = 0x0008;
	/**
	 * Every field of an interface is implicitly static final, and these are compile-time
	 * constants, so javac copies their values into each class that uses them. After changing a
	 * value here, recompile every user, or it keeps the old number.
	 */
	public static final int serSettingsFlagRTSAutoM = 0x0010;
	public static final int serSettingsFlagCTSAutoM = 0x0020;
	/**
	 * Read the character size as (flags & this mask) and compare it with the four values below.
	 * BitsPerChar5 is 0, which is the result when neither bit is set. serDefaultSettings below is
	 * 0x0010 | 0x00C0 = 0x00D0: RTS auto plus eight bits per character.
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

	public static final int serCtlFirstCustomEntry = 0xA800;

	/* Socket constants */
	public static final int slkSocketDebugger = 0x00;
	public static final int slkSocketConsole = 0x01;
	public static final int slkSocketRemoteUI = 0x02;
	public static final int slkSocketDLP = 0x03;
	/**
	 * Sockets 0 to 3 are the fixed ones above, and dynamically assigned sockets start at 4.
	 */
	public static final int slkSocketFirstDynamic = 0x04;

	/* Packet types */
	public static final int slkPktTypeSystem = 0x00;
	public static final int slkPktTypeUnused1 = 0x01;
	public static final int slkPktTypePAD = 0x02;
	public static final int slkPktTypeLoopBackTest = 0x03;

	/* Packet header constants */
	public static final int slkPktHeaderSignature1 = 0xBEEF;
	/**
	 * The three signature bytes below must stay in step with these two values: 0xBEEF splits into
	 * 0xBE then 0xEF, and 0xED is the third byte.
	 */
	public static final int slkPktHeaderSignature2 = 0xED;
	public static final int slkPktHeaderSigFirst = 0xBE;
	public static final int slkPktHeaderSigSecond = 0xEF;
	public static final int slkPktHeaderSigThird = 0xED;

	/* Serial Link Errors */
	public static final int slkErrChecksum = (0x0400 | 1); /* bad checksum */
	/**
	 * Serial link errors are 0x0400 ORed with a small index. For any index below 0x100 this equals
	 * adding, e.g. 0x0400 | 10 = 0x040A. The sound, event, text, time, window, menu and INet.lib
	 * codes follow the same pattern with their own bases.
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
	/**
	 * Four ASCII characters are packed with the first in the high byte, so 'v', 'd', 'r', 'v' give
	 * 0x76647276. Every character is below 0x80, so the int stays positive.
	 */
	public static final int kVdrvResType = ((('v') << 24) | (('d') << 16) | (('r') << 8) | ('v')); /* result == 'vdrv' */

	/* Sound Constants */
	public static final int sndMaxAmp = 64;
	/**
	 * The default amplitude equals sndMaxAmp.
	 */
	public static final int sndDefaultAmp = 64;

	/* MIDI */
	public static final int sndMidiNameLength = 32;
	/**
	 * 'P', 'M', 'r', 'c' pack to 0x504D7263. The character order matters, and changing any one of
	 * them changes the whole code.
	 */
	public static final int sndMidiRecSignature = ((('P') << 24) | (('M') << 16) | (('r') << 8) | ('c'));
	/**
	 * -1 is a sentinel rather than a duration in milliseconds.
	 */
	public static final int sndSmfPlayAllMilliSec = -1;

	/* Sound manager errors */
	public static final int sndErrBadParam = (0x0800 | 1);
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
	public static final int evtErrQueueFull = (0x0700 | 2);
	public static final int evtErrQueueEmpty = (0x0700 | 3);
	/* Silkscreens */
	public static final int silkscreenRectScreen = ('s' << 24) | ('c' << 16) | ('r' << 8) | 'n';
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
	 * sysPktMaxBodySize (272) leaves 16 bytes beyond one full sysPktMaxMemChunk (256).
	 */
	public static final int sysPktMaxBodyChunks = 3; /*
													 * max number of chunks while
													 * flipping
													 */

	/* Command identifiers */
	public static final int sysPktStateCmd = 0x00;
	/**
	 * A response id is its command id with 0x80 set; for example, sysPktReadMemCmd 0x01 pairs with
	 * 0x81. The single-step, continue, remote-UI, remote-event, gremlins and remote-message
	 * commands have no response constant here.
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
	 * This shares 0x0C with sysPktSetBreakpointsCmd, and sysPktRemoteEvtCmd shares 0x0D with
	 * sysPktDbgBreakToggleCmd. The number alone does not tell such a pair apart, and a Java switch
	 * cannot use both names of a pair as case labels.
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
	 * This and the next value are parameters to sysPktGremlinsCmd, not packet command ids, so
	 * sharing the numbers 0x01 and 0x02 with commands does not clash.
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
	public static final int translitOpLowerCase = 1;
	/**
	 * Custom operations start at 1000 and must stay below 0x8000, because that bit is
	 * translitOpPreprocess; for example, translitOpLowerCase | translitOpPreprocess = 0x8001.
	 */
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
	public static final String encodingNameISO8859_1 = "ISO-8859-1";
	public static final String encodingNameCP1252 = "ISO-8859-1-Windows-3.1-Latin-1";
	public static final String encodingNameShiftJIS = "Shift_JIS";
	public static final String encodingNameCP932 = "Windows-31J";
	public static final String encodingNameUTF8 = "UTF-8";
	/* Maximum size of an encoding name, in bytes. */
	public static final int maxEncodingNameLength = 40;
	/* Flags given to the feature function kTxtFtrEncoding. */
	public static final int charEncodingOnlySingleByte = 0x00000001;
	public static final int charEncodingHasDoubleByte = 0x00000002;
	public static final int charEncodingHasLigatures = 0x00000004;
	public static final int charEncodingLeftToRight = 0x00000008;
	/* flag values for TxtCharBounds */
	public static final int byteAttrFirst = 0x80;
	public static final int byteAttrLast = 0x40;
	public static final int byteAttrMiddle = 0x20;
	public static final int byteAttrSingle = 0x01;

    /* Defines for the TxtCharAttr() routine.                  */
    public static final int charAttrPrint  =                0x0200 | 0x0020 | 0x0010 | 0x0008 | 0x0004 | 0x0002;
    /**
     * charAttrPrint above works out to 0x023E. The rest are Space 0x0144, AlNum 0x0232, Alpha
     * 0x0212, Cntrl 0x00C0, Graph 0x023A and Delim 0x000C. Graph is Print without 0x0004, and
     * AlNum is Alpha plus 0x0020.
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
    public static final int txtErrTranslitOverrun =         (0x1800 | 0x02);
    public static final int txtErrTranslitOverflow =        (0x1800 | 0x03);  /* use kTxtTranslitResize instead */
    
    /* Global Defines */
    public static final int USE_TSM_TRAPS                      = 0;
    
    /* Minor Codes */
    public static final int tsmGetFepMode                      = 0;
    public static final int tsmSetFepMode                      = 1;
    public static final int tsmHandleEvent                     = 2;
    public static final int tsmMaxSelector                     = 2;
    
    /* Time Manager Errors */
    public static final int timErrMemory                      = (0x0A00 | 1);
    

    /******************************************************************
     * Palette Manager manifests
     ******************************************************************/
    
    public static final int winPaletteGet            = 0x00;
    public static final int winPaletteSet            = 0x01;
    public static final int winPaletteSetToDefault   = 0x02;
 
    /******************************************************************
     * Pattern constants
     *******************************************************************/
     public static final int grayHLinePattern         = 0xAA;      /* even numbered rows are white */
     /**
      * 0x55 is the bitwise complement of 0xAA within one byte (0xAA ^ 0x55 = 0xFF), so the two
      * patterns never set the same pixel.
      */
     public static final int grayHLinePatternOdd      = 0x55;      /* odd numbered rows are white */
    
    public static final int WinMaxSupportedDepth        =   8;
    public static final int WinNumSupportedColors       =   4;
    public static final int WinUseTableIndexes          =   -1;
    /* Number of states in the stack of draw states */
    public static final int DrawStateStackSize          =       5;
    /******************************************************************
     * Frame types for WinDrawRectangleFrame
     *******************************************************************/
     public static final int     noFrame            =          0;
     public static final int simpleFrame            =          1;
     /**
      * rectangleFrame shares 1 with simpleFrame, and menuFrame below shares 517 with popupFrame,
      * so a switch over frame types can name only one of each pair.
      */
     public static final int rectangleFrame         =          1;
     public static final int simple3DFrame          =         18;
     public static final int roundFrame             =       1025;
     public static final int boldRoundFrame         =       1794;
     public static final int popupFrame             =        517;
     public static final int dialogFrame            =        770;
     public static final int menuFrame              =        517;

    /**
     * All eight low bits are set: 255 as an int but -1 in a Java byte, so mask a byte with 0xFF
     * before comparing.
     */
    public static final int winDefaultDepthFlag     =    255;       /* Defaults to all bit depths */
     
    /*******************************************************************
     * Window Manager Errors
     *******************************************************************/
     public static final int winErrPalette           =   (0x2400 | 1);
    

// Category constants
public static final int categoryHideEditCategory       		= 10000;
public static final int categoryDefaultEditCategoryString	= 10001;

////////////////////////////////////////////////////////////////////////////////////////////////
// Clipboard manager Constants
////////////////////////////////////////////////////////////////////////////////////////////////
public static final int numClipboardForamts = 3;
/**
 * This is defined from numClipboardForamts, so the two names always hold the same value; change
 * the number there.
 */
public static final int numClipboardFormats=numClipboardForamts;

// Maximum text length for auto-paste text
public static final int cbdMaxTextLength =    1000;

////////////////////////////////////////////////////////////////////////////////////////////////
// Fatal error responses
////////////////////////////////////////////////////////////////////////////////////////////////

public static final int fatalReset = 0;
public static final int fatalEnterDebugger = 1;
/**
 * 0xFFFF is 65535 here. A 16-bit response read into a short is -1 and must be masked with 0xFFFF
 * before comparing.
 */
public static final int fatalDoNothing = 0xFFFF;

	// Field constants
	public static final int maxFieldTextLen = 32767; // 0x7FFFL
	public static final int maxFieldLines = 11; // max lines kept on screen
	public static final int undoBufferSize = 100;

	// Number of fields searchable
	public static final int maxFinds = 9;

	// maximum number of characters, including null, for a find string
	public static final int maxFindStrLen = 16;

	/**
	 * 0xFFFF is 65535 as a Java int, not -1. An ID held in a short, or read sign-extended from 16
	 * bits, arrives as -1 and only equals this after masking with 0xFFFF. frmInvalidObjectId below
	 * has this same value.
	 */
	public static final int noFocus = 0xFFFF;

	// constants
	public static final int frmInvalidObjectId = noFocus;
	/**
	 * 0xFF is 255 as an int, but a Java byte holding the same bits is -1, so mask a byte with 0xFF
	 * before comparing.
	 */
	public static final int frmNoSelectedControl = 0xFF;

	/**
	 * Only the top bit of a 16-bit code is set. Read into a short this is -32768, so mask with
	 * 0xFFFF before comparing with this int.
	 */
	public static final int frmRedrawUpdateCode = 0x8000;

	// Form Constants
	public static final int frmResponseCreate = 1974;

	/*
	 * Commands passed to formGadgetHandler
	 */
public static final int formGadgetDrawCmd = 0;
public static final int formGadgetEraseCmd = 1;
public static final int formGadgetHandleEventCmd = 2;
public static final int formGadgetDeleteCmd = 3;

	// Graffiti lock flags
	public static final int glfCapsLock = 0x0001; // caps lock is on
	public static final int glfNumLock = 0x0002; // num lock is on

	/* InsPtInitialize() */
	public static final int insPtWidth = 2;

	/**
	 * These three match ASCII control codes: 10 is line feed (not carriage return, 13), 9 is
	 * horizontal tab and 8 is backspace.
	 */
	public static final int kbdReturnKey = 10;
	public static final int kbdTabKey = 9;
	public static final int kbdBackspaceKey = 8;
	public static final int kbdShiftKey = 2;
	public static final int kbdCapsKey = 1;
	/**
	 * 255 fills one byte, so a key read into a Java byte is -1 and needs & 0xFF before this test.
	 */
	public static final int kbdNoKey = 255;

/**
 * -1 marks no selection. It is a different number from the 0xFFFF sentinels in this file, which
 * are 65535 as ints.
 */
public static final int noListSelection = -1; // list selection is none

	/* ************************************************************************* */
	/* Menu Error Codes */
	/* ************************************************************************* */
	public static final int menuErrNoMenu = (0x2600 | 1); /* the menu ID must be 0 ... numberOfMenus */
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
	 * menuCmdBarOnLeft below is 255, which is -1 in a Java byte, so mask with 0xFF before
	 * comparing.
	 */
	public static final int menuCmdBarOnRight = 0; // Command bar on right of
													// screen
public static final int menuCmdBarOnLeft = 255; // Command bar on left of
													// screen

public static final int noMenuSelection = -1;
public static final int noMenuItemSelection = -1;
/**
 * -2 lies outside any valid item index, like the -1 sentinels above, and is kept distinct from
 * noMenuItemSelection.
 */
public static final int separatorItemSelection = -2;

public static final int menuButtonCause = 0;
public static final int menuCommandCause = 1;
	
public static final char MenuSeparatorChar='-';

// Progress dialog constants
public static final int progressMaxMessage = 128;
public static final int progressMaxTitle = 31;
public static final int progressMaxButtonText = 7;

	/*
	 * Maximum and minimum years the day selector can show.
	 */
	public static final int daySelectorMinYear = 1904;
	/**
	 * The range spans 128 years, so a year stored as an offset from 1904 runs from 0 to 127.
	 */
	public static final int daySelectorMaxYear = 2031;

	// Tables
	public static final int tableDefaultColumnSpacing = 1;

	/* Constants */
	public static final int tableNoteIndicatorWidth = 7;
	public static final int tableNoteIndicatorHeight = 11;

	/**
	 * 255 is the largest value one unsigned byte can hold.
	 */
	public static final int tableMaxTextItemSize = 255;

	/**
	 * Same 16-bit all-ones value as noFocus, so compare a short against it only after masking with
	 * 0xFFFF.
	 */
	public static final int tblUnusableRow = 0xFFFF;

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
 * Each resource type packs four characters the same way; 't', 'A', 'I', 'N' give 0x7441494E.
 */
public static final int ainRsc = ((('t') << 24) | (('A') << 16) | (('I') << 8) | ('N'));
/**
 * This differs from ainRsc only in the last character, giving 0x74414942 instead of 0x7441494E.
 */
public static final int iconType = ((('t') << 24) | (('A') << 16) | (('I') << 8) | ('B'));
public static final int bitmapRsc = ((('T') << 24) | (('b') << 16) | (('m') << 8) | ('p'));
public static final int bsBitmapRsc = ((('T') << 24) | (('b') << 16) | (('s') << 8) | ('b'));
public static final int alertRscType = ((('T') << 24) | (('a') << 16) | (('l') << 8) | ('t'));
public static final int kbdRscType = ((('t') << 24) | (('k') << 16) | (('b') << 8) | ('d'));
/**
 * 'M', 'B', 'A', 'R' pack to 0x4D424152.
 */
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

public static final int strListRscType = ((('t') << 24) | (('S') << 16) | (('T') << 8) | ('L'));
public static final int wrdListRscType = ((('w') << 24) | (('r') << 16) | (('d') << 8) | ('l'));
public static final int defaultCategoryRscType = ((('t') << 24) | (('a') << 16) | (('i') << 8) | ('c'));

	// Resource IDs
public static final int appVersionID = 1;
public static final int appVersionAlternateID = 1000;
public static final int ainID = 1000;
public static final int oemVersionID = 10001;
public static final int fepFieldExtraBytesID = 10000;
public static final int maxCategoryWidthID = 10001;
public static final int extraStackSpaceID = 10002;

// Alert IDs
public static final int SelectACategoryAlert = 10000;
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

public static final int sysFatalAlert = 10100;

public static final int secInvalidPasswordAlert = 13250; 
public static final int secGotoInvalidRecordAlert = 13251;
public static final int secShowPrivatePermanentPassEntryAlert = 13261;
public static final int secShowMaskedPrivatePermanentPassEntryAlert = 13265;
public static final int secHideRecordsAlert = 13268;
public static final int secMaskRecordsAlert = 13269;
public static final int secHideMaskRecordsOK = 0;
public static final int secHideMaskRecordsCancel = 1;

/**
 * These bitmap IDs reuse numbers also given to alerts above (10030 is ConfirmationCancelAlert),
 * and 10000 appears for forms, menus, alerts and strings. An ID is only distinct together with its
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
public static final int SecLockWidth = 6;
public static final int SecLockHeight = 8;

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
 * The note commands from 10000 to 10005 have the same values as the matching sysEditMenu commands,
 * so a switch cannot name both members of any such pair.
 */
public static final int noteUndoCmd = 10000;
public static final int noteCutCmd = 10001;
public static final int noteCopyCmd = 10002;
public static final int notePasteCmd = 10003;
public static final int noteSelectAllCmd = 10004;
public static final int noteSeparator = 10005;
public static final int noteKeyboardCmd = 10006;
public static final int noteGraffitiCmd = 10006;
public static final int noteFontCmd = 10200;
public static final int noteTopOfPageCmd = 10201;
public static final int noteBottomOfPageCmd = 10202;
public static final int notePhoneLookupCmd = 10203;
	
public static final int newNoteMenuID = 10300;
public static final int newNoteFontCmd = 10300;
public static final int newNotePhoneLookupCmd = 10301;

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
	
public static final int noteViewMaxLength = 4096;

// Resource IDs for the About Box dialog.
public static final int aboutDialog = 11000;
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
 * inetCreator packs 'i', 'n', 'e', 't' to 0x696E6574, and this name always has the same value.
 */
public static final int inetLibFtrCreator = inetCreator;
public static final String inetLibName = "INet.lib";
public static final int inetFtrNumVersion = 0;
/**
 * 'l', 'i', 'b', 'r' pack to 0x6C696272.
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
 * This string is written by hand and is not derived from netProxyIPDefaultHGA, so a change to
 * either one needs the matching change to the other.
 */
public static final String netProxyIPDefaultHGAStr = "10.1.134.165";

// HGA proxy server IP for Canada.
public static final int netProxyIPDefaultHGACanada = netProxyIPManhattanHGA; // Manhattan
/**
 * This string is written by hand and is not derived from netProxyIPDefaultHGACanada, so a change
 * to either one needs the matching change to the other.
 */
public static final String netProxyIPDefaultHGAStrCanada = "10.1.134.165";

// INet.lib error codes.
public static final int inetErrNone = 0x000;
/**
 * INet.lib errors are 0x1400 | index, e.g. 0x1400 | 0x2a = 0x142A, while inetErrNone is plain 0,
 * outside that range. Indexes 0x17, 0x18 and 0x24 have no name in this list.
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
}
