package com.ibm.oti.palmos;

/**
 * An interface declaring constants which are used throughout the Palm OS.
 */
public interface OSConsts {

	// Trap indexes used to dispatch OS routine calls

	public static final int sysTrapSysErrString                           = 0xA2F4;
	/**
	 * Every value in this list is written out as a literal, one above the line before it. No value
	 * is derived from a neighbour. Deleting or reordering a line changes no other number, and each
	 * literal must match its dispatch slot on its own. Fields of an interface are implicitly
	 * public static final compile-time constants. Any class that reads one compiles the number
	 * into itself, so after changing a value every user must be recompiled, not just this file.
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
	 * This follows sysTrapSysUICleanup (0xA3E7) by one. That makes it the exclusive end of the run
	 * that starts at 0xA2F4. A check such as trap < sysTrapLastTrapNumber admits every named entry
	 * above it.
	 */
	public static final int sysTrapLastTrapNumber                         = 0xA3E8;

	/**
	 * 0x03E8 is 1000, and it equals the low bits of sysTrapLastTrapNumber: 0xA3E8 = 0xA000 +
	 * 0x3E8. If the last trap number moves, this count has to move with it. For example, 0xA2F4 -
	 * 0xA000 = 0x2F4 = 756, which is below 1000.
	 */
	public static final int sysNumTraps                                   = 0x03E8;

	// Dispatcher library trap numbers
	public static final int sysLibTrapBase                                = 0xA800;
	/**
	 * sysLibTrapBase and sysLibTrapName share 0xA800, so the base is the first standard slot
	 * rather than a separate entry. 0xA800 lies 0x418 above the 0xA3E8 end of the system list, so
	 * system and library trap numbers never overlap.
	 */
	public static final int sysLibTrapName                                = 0xA800;
	public static final int sysLibTrapOpen                                = 0xA801;
	public static final int sysLibTrapClose                               = 0xA802;
	public static final int sysLibTrapSleep                               = 0xA803;
	/**
	 * sysLibTrapCustom (0xA805) follows this entry by one. So sysLibTrapCustom - sysLibTrapBase =
	 * 5, which counts the standard entries Name, Open, Close, Sleep and Wake.
	 */
	public static final int sysLibTrapWake                                = 0xA804;

	// Last library trap number
	public static final int sysLibTrapCustom                              = 0xA805;

	// Application error class IDs.
	public static final int errMaxMsgLength                               = 0x01FF;	//	fit within 511 chars

	/**
	 * errMaxMsgLength is 0x01FF = 511 characters. A buffer that also stores a terminator needs one
	 * more. errNone is 0, which lies below every class base, so a zero result never falls inside
	 * any class.
	 */
	public static final int errNone                                       = 0x0000;
	/**
	 * Each class below takes its own high byte and leaves the low byte free. If codes are formed
	 * as class + n, n must stay below 0x100 to remain in the class. For example, memErrorClass
	 * covers 0x0100 to 0x01FF, and a test of (code & 0xFF00) == memErrorClass picks out exactly
	 * that range.
	 */
	public static final int memErrorClass                                 = 0x0100;
	public static final int dmErrorClass                                  = 0x0200;
	public static final int serErrorClass                                 = 0x0300;
	public static final int slkErrorClass                                 = 0x0400;
	public static final int sysErrorClass                                 = 0x0500;
	/**
	 * fplErrorClass (0x0600) and flpErrorClass (0x0680) share the high byte 0x06. With codes
	 * formed as class + n, fpl codes must keep n below 0x80 to avoid flp's 0x0680 to 0x06FF. A
	 * mask of 0xFF00 reports both as 0x0600; only (code & 0xFF80) tells them apart.
	 */
	public static final int fplErrorClass                                 = 0x0600;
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
	/**
	 * Nothing is assigned between 0x2700 and oemErrorClass at 0x7000. errInfoClass (0x7f00) sits
	 * just below appErrorClass (0x8000). 0x8000 sets bit 15, so a 16-bit error held in a Java
	 * short reads as -32768 and never equals this positive int. Mask with 0xFFFF before comparing.
	 */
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
	 * Each four-character code packs its ASCII bytes big-endian into one int. For example, 'poem'
	 * is 0x70 'p', 0x6F 'o', 0x65 'e', 0x6D 'm', giving 0x706F656D. Every first byte here is below
	 * 0x80, so every code is a positive int. A code whose first byte were 0x80 or more would come
	 * out negative.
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
	/**
	 * 'dict' (0x64696374) is also the value of sysFileTUserDictionary and sysResTGrfDictionary.
	 * Constants with equal values cannot appear together as case labels in one switch, because
	 * Java rejects duplicate labels.
	 */
	public static final int sysFileCJEDict                               = 0x64696374;  // 'dict'

	public static final int sysFileHotSyncServer                        = 0x73727672; // 'srvr'
	public static final int sysFileHotSyncServerUpdate                  = 0x68737375; // 'hssu'

	// Used by MACUtil.
	public static final int sysFileCMACUtilScreen                        = 0x6D637574;   // 'mcut'
	public static final int sysFileCMACUtilSerial                        = 0x6D637573;   // 'mcus'
	/**
	 * 10000 is also sysResIDBootReset, sysResIDFeatures, sysResIDCountries and
	 * sysResIDGrfTemplate, so the number alone cannot tell these apart.
	 */
	public static final int sysResIDMACUtilAutostart                     = 10000;

	// Demo applets.
	public static final int sysFileCGraffitiDemo                         = 0x6764656D;   // 'gdem'
	/**
	 * 'gdem' and 'mdem' differ only in their first byte: 0x67 against 0x6D.
	 */
	public static final int sysFileCMailDemo                             = 0x6D64656D;   // 'mdem'

	// Default applications.
	public static final int sysFileCFirstApp                             = 0x70726566;  // 'pref'
	/**
	 * These defaults repeat the literals of sysFileCPreferences ('pref') and sysFileCSetup
	 * ('setp') rather than referring to them. Changing one of those constants leaves these
	 * unchanged, so keep both sides in step by hand.
	 */
	public static final int sysFileCAltFirstApp                          = 0x73657470;  // 'setp'
	public static final int sysFileCDefaultApp                           = 0x70726566;  // 'pref'
	public static final int sysFileCDefaultButton1App                    = 0x64617465;  // 'date'
	public static final int sysFileCDefaultButton2App                    = 0x61646472;  // 'addr'
	public static final int sysFileCDefaultButton3App                    = 0x746F646F;  // 'todo'
	public static final int sysFileCDefaultButton4App                    = 0x6D656D6F;  // 'memo'
	/**
	 * This copies sysFileCCalculator ('calc') as a literal.
	 */
	public static final int sysFileCDefaultCalcButtonApp                 = 0x63616C63;  // 'calc'
	/**
	 * The cradle and modem defaults both hold 'sync', the same value as sysFileCSync. A switch can
	 * carry only one of them as a label.
	 */
	public static final int sysFileCDefaultCradleApp                     = 0x73796E63;  // 'sync'
	public static final int sysFileCDefaultModemApp                      = 0x73796E63;  // 'sync'
	/**
	 * This copies sysFileCLauncher ('lnch') as a literal.
	 */
	public static final int sysFileCDefaultAntennaButtonApp              = 0x6C6E6368;  // 'lnch'
	/**
	 * '0000' is four ASCII digit bytes, 0x30303030, not the number zero. A test against 0 does not
	 * match it.
	 */
	public static final int sysFileCNullApp                              = 0x30303030;  // '0000'

	/**
	 * '????' is 0x3F in every byte, and sysFileTSimulator holds the same value.
	 */
	public static final int sysFileCSimulator                           = 0x3F3F3F3F;  // '????'	// Palm Simulator

	// Used in local resource files.
	public static final int sysFileCDigitizer                            = 0x64696769;   // 'digi'
	/**
	 * 'digi' and 'dial' (sysFileCDialPanel) share the first two bytes 0x64 0x69. A comparison must
	 * use the whole int, not a prefix.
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
	 * sysFileTLibrary has the same value as sysResTLibrary ('libr').
	 */
	public static final int sysFileTLibrary                               = 0x6C696272;  // 'libr'
	/**
	 * 'libx' differs from 'libr' only in the last byte, 0x78 against 0x72.
	 */
	public static final int sysFileTLibraryExtension                      = 0x6C696278;  // 'libx'

	// File Creators for shared libraries.
	public static final int sysFileCNet                                   = 0x6E65746C;  // 'netl'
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
	 * 'sdrv' and 'vdrv' differ only in their first byte, 0x73 against 0x76.
	 */
	public static final int sysFileTUartPlugIn                            = 0x73647276;	// 'sdrv' // serial driver plug-in
	public static final int sysFileTVirtPlugin                            = 0x76647276;	// 'vdrv' // virtual port driver plug-in

	// built-in Serial port ports.
	public static final int sysFileCUart328                              = 0x75333238;  // 'u328'
	/**
	 * Codes compare as exact bits, so case matters. 'u8EZ' ends in 0x45 0x5A, and a lower-case
	 * 'u8ez' would be a different value.
	 */
	public static final int sysFileCUart328EZ                            = 0x7538455A;  // 'u8EZ'
	public static final int sysFileCUart650                              = 0x75363530;  // 'u650'
	public static final int sysFileCVirtIrComm                           = 0x6972636D;  // 'ircm'

	public static final int sysFileTSystem                               = 0x72737263;  // 'rsrc'
	/**
	 * sysFileTSystemPatch and sysFileCSystemPatch hold the same 'ptch' value.
	 */
	public static final int sysFileTSystemPatch                          = 0x70746368;  // 'ptch'
	public static final int sysFileTKernel                               = 0x6B726E6C;  // 'krnl'
	public static final int sysFileTBoot                                 = 0x626F6F74;  // 'boot'
	public static final int sysFileTSmallHal                             = 0x7368616C;  // 'shal'
	public static final int sysFileTBigHal                               = 0x6268616C;  // 'bhal'
	public static final int sysFileTSplash                               = 0x73706C73;  // 'spls'
	public static final int sysFileTUIAppShell                           = 0x75697368;  // 'uish'
	public static final int sysFileTOverlay                              = 0x6F766C79;  // 'ovly'
	/**
	 * This equals sysResTExtensionCode ('extn').
	 */
	public static final int sysFileTExtension                            = 0x6578746E;  // 'extn'
	/**
	 * This is the only code in the file written with lower-case hex digits. The int value is the
	 * same either way.
	 */
	public static final int sysFileTApplication                          = 0x6170706c;  // 'appl'
	public static final int sysFileTPanel                                = 0x70616E6C;  // 'panl'
	public static final int sysFileTSavedPreferences                     = 0x73707266;  // 'sprf'
	/**
	 * 'pref' here equals sysFileCPreferences, sysFileCFirstApp, sysFileCDefaultApp and
	 * sysResTAppPrefs.
	 */
	public static final int sysFileTPreferences                          = 0x70726566;  // 'pref'
	public static final int sysFileTMidi                                 = 0x736D6672;  // 'smfr'
	/**
	 * The fourth byte is a space, 0x20. Trimming the string form of this code would change it to a
	 * different value.
	 */
	public static final int sysFileTpqa                                  = 0x70716120;  // 'pqa '
	/**
	 * This shares 'dict' with sysFileCJEDict and sysResTGrfDictionary.
	 */
	public static final int sysFileTUserDictionary                       = 0x64696374;  // 'dict'
	public static final int sysFileTLearningData                         = 0x6C65616E;  // 'lean'
	public static final int sysFileTGraffitiMacros                       = 0x6D616372;  // 'macr'
	public static final int sysFileTHtalLib                              = 0x6874616C;  // 'htal'
	public static final int sysFileTExgLib                               = 0x6578676C;  // 'exgl'
	public static final int sysFileTFileStream                           = 0x7374726D;  // 'strm'
	public static final int sysFileTTemp                                 = 0x74656D70;  // 'temp'
	public static final int sysFileTScriptPlugin                         = 0x73637074;  // 'scpt'
	/**
	 * This equals sysFileCSimulator ('????').
	 */
	public static final int sysFileTSimulator                            = 0x3F3F3F3F;  // '????'

	// Resources ID used by OS.
	public static final int sysResTBootCode                              = 0x626F6F74;  // 'boot'
	/**
	 * Boot reset and init code take the adjacent IDs 10000 and 10001. The system and UI code
	 * ranges start higher, at 10100 and 10200.
	 */
	public static final int sysResIDBootReset                            = 10000;
	public static final int sysResIDBootInitCode                          = 10001;
	public static final int sysResIDBootSysCodeStart                      = 10100;
	/**
	 * The minimum system code ID is two above sysResIDBootSysCodeStart: 10102 - 10100 = 2.
	 */
	public static final int sysResIDBootSysCodeMin                        = 10102;
	public static final int sysResIDBootUICodeStart                       = 10200;
	/**
	 * The minimum UI code ID is three above sysResIDBootUICodeStart: 10203 - 10200 = 3.
	 */
	public static final int sysResIDBootUICodeMin                         = 10203;

	/**
	 * sysResIDBootHAL and sysResIDBitmapSplash are both 19000, so they cannot share one switch.
	 * sysResIDBitmapConfirm follows the splash at 19001.
	 */
	public static final int sysResIDBootHAL                               = 19000;
	public static final int sysResIDBitmapSplash                          = 19000;
	public static final int sysResIDBitmapConfirm                         = 19001;

	/**
	 * This equals sysFileTPreferences and sysFileCPreferences ('pref').
	 */
	public static final int sysResTAppPrefs                               = 0x70726566;  // 'pref'
	/**
	 * ID 0 is used for both application and extension preferences. Only the type, 'pref' or
	 * 'xprf', differs.
	 */
	public static final int sysResIDAppPrefs                               = 0;

	public static final int sysResTExtPrefs                               = 0x78707266;  // 'xprf'
	public static final int sysResIDExtPrefs                               = 0;

	public static final int sysResTAppCode                                = 0x636F6465;  // 'code'
	public static final int sysResTAppGData                               = 0x64617461;  // 'data'
	/**
	 * This equals sysFileTExtension ('extn').
	 */
	public static final int sysResTExtensionCode                          = 0x6578746E;  // 'extn'
	/**
	 * 'exte' differs from 'extn' only in the last byte, 0x65 against 0x6E.
	 */
	public static final int sysResTExtensionOEMCode                       = 0x65787465;  // 'exte'

	public static final int sysResTFeatures                               = 0x66656174;  // 'feat'
	public static final int sysResIDFeatures                               = 10000;
	/**
	 * The overlay features ID directly follows sysResIDFeatures: 10000 and 10001.
	 */
	public static final int sysResIDOverlayFeatures                        = 10001;

	public static final int sysResTCountries                              = 0x636E7479;  // 'cnty'
	public static final int sysResIDCountries                              = 10000;

	/**
	 * This has the same value as sysFileTLibrary.
	 */
	public static final int sysResTLibrary                                = 0x6C696272;  // 'libr'

	public static final int sysResTSilkscreen                            = 0x73696C6B;  // 'silk'

	public static final int sysResTGrfTemplate                           = 0x746D706C;  // 'tmpl'
	/**
	 * 10000 again, the same number used by several other resource IDs in this file.
	 */
	public static final int sysResIDGrfTemplate                           = 10000;

	/**
	 * This is the third constant holding 'dict', alongside sysFileCJEDict and
	 * sysFileTUserDictionary.
	 */
	public static final int sysResTGrfDictionary                          = 0x64696374;  // 'dict'

}
