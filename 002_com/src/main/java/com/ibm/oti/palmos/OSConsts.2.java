package com.ibm.oti.palmos;

/*
 * System trap number constants used to identify Palm OS API calls.
 */
public interface OSConsts {
	/* Trap Numbers */

	//================= traps for Field

	public static final int sysTrapFldMakeFullyVisible			= 0xA162;

	//====================================================================
	//===================================================== Fonts library
	// traps for Fonts library
	public static final int sysTrapFntGetFont					= 0xA163;
	/**
	 * Each constant is one greater than the one before it. The run is unbroken from 0xA162 to
	 * 0xA2F3 across every section, 402 values in all (0xA2F3 - 0xA162 + 1 = 0x192). The platform's
	 * trap table fixes the numbers, so an entry must keep its value and no two names may share
	 * one.
	 */
	public static final int sysTrapFntSetFont					= 0xA164;
	/**
	 * Java interface fields with constant initializers are compile-time constants. Their values
	 * are copied into each class that names them when that class is compiled, so a changed value
	 * here reaches a caller only after the caller is rebuilt.
	 */
	public static final int sysTrapFntGetFontPtr				= 0xA165;
	/**
	 * All values lie between 41314 (0xA162) and 41715 (0xA2F3), so they fit in 16 unsigned bits.
	 * Narrowed to a Java short they turn negative, for example 0xA162 becomes -24222. A short
	 * holding a trap number then matches these int constants only after masking with 0xFFFF.
	 */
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
	 * The Form block takes up right after the last font trap, 0xA16E + 1 = 0xA16F. Section headers
	 * group by name only and leave no gaps in the numbering.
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
	public static final int sysTrapMenuDispose					= 0xA1BE;
	public static final int sysTrapMenuHandleEvent				= 0xA1BF;
	public static final int sysTrapMenuDrawMenu					= 0xA1C0;
	public static final int sysTrapMenuEraseStatus				= 0xA1C1;
	public static final int sysTrapMenuGetActiveMenu			= 0xA1C2;
	public static final int sysTrapMenuSetActiveMenu			= 0xA1C3;

	//======================================================= Rectangle Utils
	// traps for Rectangle Utils
	public static final int sysTrapRctSetRectangle				= 0xA1C4;
	public static final int sysTrapRctCopyRectangle				= 0xA1C5;
	public static final int sysTrapRctInsetRectangle			= 0xA1C6;
	public static final int sysTrapRctOffsetRectangle			= 0xA1C7;
	public static final int sysTrapRctPtInRectangle				= 0xA1C8;
	public static final int sysTrapRctGetIntersection			= 0xA1C9;

	//========================================================= Table library
	// traps for Table library
	public static final int sysTrapTblDrawTable					= 0xA1CA;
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
	public static final int sysTrapWinCreateOffscreenWindow		= 0xA1F7;
	public static final int sysTrapWinDeleteWindow				= 0xA1F8;
	public static final int sysTrapWinInitializeWindow			= 0xA1F9;
	public static final int sysTrapWinAddWindow					= 0xA1FA;
	public static final int sysTrapWinRemoveWindow				= 0xA1FB;
	public static final int sysTrapWinSetActiveWindow			= 0xA1FC;
	public static final int sysTrapWinSetDrawWindow				= 0xA1FD;
	public static final int sysTrapWinGetDrawWindow				= 0xA1FE;
	public static final int sysTrapWinGetActiveWindow			= 0xA1FF;
	/**
	 * 0xA1FF is followed by 0xA200 with no gap. Because the sequence crosses into the next high
	 * byte here, the low byte alone does not identify a trap.
	 */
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
	 * sysTrapPrefGetPreferences (0xA22C) and sysTrapPrefGetPreference (0xA2D1) differ only by the
	 * final "s". The same holds for the two set traps, 0xA22D and 0xA2D2.
	 */
	public static final int sysTrapPrefGetPreferences			= 0xA22C;
	public static final int sysTrapPrefSetPreferences			= 0xA22D;
	/**
	 * Separate from sysTrapPrefGetAppPreferences (0xA2D3). The pair below is likewise separate
	 * from sysTrapPrefSetAppPreferences (0xA2D4).
	 */
	public static final int sysTrapPrefGetAppPreferencesV10	= 0xA22E;
	public static final int sysTrapPrefSetAppPreferencesV10	= 0xA22F;

	//===================================================== Sound Manager
	// traps for Sound Manager
	public static final int sysTrapSndInit						= 0xA230;
	public static final int sysTrapSndSetDefaultVolume			= 0xA231;
	public static final int sysTrapSndGetDefaultVolume			= 0xA232;
	public static final int sysTrapSndDoCmd						= 0xA233;
	public static final int sysTrapSndPlaySystemSound			= 0xA234;

	//============================================================ Alarm Mgr
	// traps for Alarm Mgr
	public static final int sysTrapAlmInit						= 0xA235;
	public static final int sysTrapAlmCancelAll					= 0xA236;
	public static final int sysTrapAlmAlarmCallback				= 0xA237;
	public static final int sysTrapAlmSetAlarm					= 0xA238;
	public static final int sysTrapAlmGetAlarm					= 0xA239;
	public static final int sysTrapAlmDisplayAlarm				= 0xA23A;
	public static final int sysTrapAlmEnableNotification		= 0xA23B;

	//================================================= Hardware Replacement
	// traps for Hardware Replacement
	public static final int sysTrapHwrGetRAMMapping				= 0xA23C;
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
	public static final int sysTrapSelectTimeV33				= 0xA25B;

	//============================================================= Day Selector
	// traps for Day Selector
	public static final int sysTrapDayDrawDaySelector			= 0xA25C;
	public static final int sysTrapDayHandleEvent				= 0xA25D;
	public static final int sysTrapDayDrawDays					= 0xA25E;
	public static final int sysTrapDayOfWeek					= 0xA25F;
	public static final int sysTrapDaysInMonth					= 0xA260;
	public static final int sysTrapDayOfMonth					= 0xA261;

	//=================================================== Date and Time Utilities
	// traps for Date and Time Utilities
	public static final int sysTrapDateDaysToDate				= 0xA262;
	public static final int sysTrapDateToDays					= 0xA263;
	public static final int sysTrapDateAdjust					= 0xA264;
	public static final int sysTrapDateSecondsToDate			= 0xA265;
	public static final int sysTrapDateToAscii					= 0xA266;
	public static final int sysTrapDateToDOWDMFormat			= 0xA267;
	public static final int sysTrapTimeToAscii					= 0xA268;

	//======================================================= Find Library Routines
	// traps for Find Library Routines
	public static final int sysTrapFind							= 0xA269;
	public static final int sysTrapFindStrInStr					= 0xA26A;
	public static final int sysTrapFindSaveMatch				= 0xA26B;
	public static final int sysTrapFindGetLineBounds			= 0xA26C;
	public static final int sysTrapFindDrawHeader				= 0xA26D;

	//===================================================== Pen Manager
	// traps for Pen Manager
	public static final int sysTrapPenOpen						= 0xA26E;
	public static final int sysTrapPenClose						= 0xA26F;
	public static final int sysTrapPenGetRawPen					= 0xA270;
	public static final int sysTrapPenCalibrate					= 0xA271;
	public static final int sysTrapPenRawToScreen				= 0xA272;
	public static final int sysTrapPenScreenToRaw				= 0xA273;
	public static final int sysTrapPenResetCalibration			= 0xA274;
	public static final int sysTrapPenSleep						= 0xA275;
	public static final int sysTrapPenWake						= 0xA276;

	/**
	 * These two resource-loading traps have no section header. They take the next numbers after
	 * the Pen Manager block, 0xA276 + 1 = 0xA277.
	 */
	public static final int sysTrapResLoadForm					= 0xA277;
	public static final int sysTrapResLoadMenu					= 0xA278;

	//===================================================== Features Manager
	// traps for Features Manager
	public static final int sysTrapFtrInit						= 0xA279;
	public static final int sysTrapFtrUnregister				= 0xA27A;
	public static final int sysTrapFtrGet						= 0xA27B;
	public static final int sysTrapFtrSet						= 0xA27C;
	public static final int sysTrapFtrGetByIndex				= 0xA27D;

	//================================================================== Grf
	// traps for Grf
	public static final int sysTrapGrfInit						= 0xA27E;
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
	public static final int sysTrapGetCharAttr					= 0xA295;
	public static final int sysTrapGetCharCaselessValue			= 0xA296;

	//=================================================== Password Protection routines
	// traps for Password Protection routines
	public static final int sysTrapPwdExists					= 0xA297;
	public static final int sysTrapPwdVerify					= 0xA298;
	public static final int sysTrapPwdSet						= 0xA299;
	public static final int sysTrapPwdRemove					= 0xA29A;

	/**
	 * This group has no header either. It continues from the password traps, 0xA29A + 1 = 0xA29B.
	 */
	public static final int sysTrapGsiInitialize				= 0xA29B;
	public static final int sysTrapGsiSetLocation				= 0xA29C;
	public static final int sysTrapGsiEnable					= 0xA29D;
	public static final int sysTrapGsiEnabled					= 0xA29E;
	public static final int sysTrapGsiSetShiftState				= 0xA29F;

	//======================================================== Key Manager
	// traps for Key Manager
	public static final int sysTrapKeyInit						= 0xA2A0;
	public static final int sysTrapKeyHandleInterrupt			= 0xA2A1;
	public static final int sysTrapKeyCurrentState				= 0xA2A2;
	public static final int sysTrapKeyResetDoubleTap			= 0xA2A3;
	public static final int sysTrapKeyRates						= 0xA2A4;
	public static final int sysTrapKeySleep						= 0xA2A5;
	public static final int sysTrapKeyWake						= 0xA2A6;

	/**
	 * Headerless again, continuing from the Key Manager block, 0xA2A6 + 1 = 0xA2A7.
	 */
	public static final int sysTrapDlkControl					= 0xA2A7;
	public static final int sysTrapDlkStartServer				= 0xA2A8;
	public static final int sysTrapDlkGetSyncInfo				= 0xA2A9;
	public static final int sysTrapDlkSetLogEntry				= 0xA2AA;

	//========== INTERNATIONAL MANAGER ==========
	public static final int sysTrapIntlDispatch					= 0xA2AB;

	/**
	 * Names from several families are mixed here because entries are placed by number, not by
	 * family. sysTrapLstSetTopItem is 0xA2B5, far past the List block, which ends at 0xA1BC.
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
	public static final int sysTrapSysMailboxDelete				= 0xA2BA;
	public static final int sysTrapSysMailboxFlush				= 0xA2BB;
	public static final int sysTrapSysMailboxSend				= 0xA2BC;
	public static final int sysTrapSysMailboxWait				= 0xA2BD;

	//===================================================== Private Task Manager
	// traps for Private Task Manager
	public static final int sysTrapSysTaskWait					= 0xA2BE;
	public static final int sysTrapSysTaskWake					= 0xA2BF;
	public static final int sysTrapSysTaskWaitClr				= 0xA2C0;
	public static final int sysTrapSysTaskSuspend				= 0xA2C1;
	public static final int sysTrapSysTaskResume				= 0xA2C2;

	//===================================================== Category Mgr
	// traps for Category Mgr
	public static final int sysTrapCategoryCreateList			= 0xA2C3;
	public static final int sysTrapCategoryFreeList				= 0xA2C4;
	public static final int sysTrapCategoryEditV20				= 0xA2C5;
	public static final int sysTrapCategorySelect				= 0xA2C6;
	public static final int sysTrapDmDeleteCategory				= 0xA2C7;

	//===================================================== Event Group Mgr
	// traps for Event Group Mgr
	public static final int sysTrapSysEvGroupCreate				= 0xA2C8;
	public static final int sysTrapSysEvGroupSignal				= 0xA2C9;
	public static final int sysTrapSysEvGroupRead				= 0xA2CA;
	public static final int sysTrapSysEvGroupWait				= 0xA2CB;
	/**
	 * The two event-availability traps sit under the event group header only because their numbers
	 * follow 0xA2CB.
	 */
	public static final int sysTrapEvtEventAvail				= 0xA2CC;
	public static final int sysTrapEvtSysEventAvail				= 0xA2CD;

	//================= for PalmCore
	// traps for PalmCore
	public static final int sysTrapStrNCopy						= 0xA2CE;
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
	/**
	 * The run ends here at 0xA2F3, the highest value in this interface.
	 */
	public static final int sysTrapSysBinarySearch				= 0xA2F3;
}
