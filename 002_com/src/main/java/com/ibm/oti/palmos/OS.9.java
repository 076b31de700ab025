package com.ibm.oti.palmos;

/**
 * Static wrappers over OSBase.trap. Each passes its plain values and object pointers in order,
 * followed by a trailing long constant fixed per wrapper. Every object argument is read for its
 * pointer field before the trap, so a null argument throws NullPointerException and no call is
 * made. Results are narrowed according to the width the wrapper exposes.
 */
public class OS extends OSBase {

	public static void DayDrawDaySelector(DaySelectorType chosenDate) {
		trap(chosenDate.pointer, 4295008860L);
	}

	public static int DayHandleEvent(DaySelectorType chosenDate, EventType event) {
		// Masking with 0xFF keeps only the low 8 bits, so the result is always 0..255; a raw
		// 0x1234 would come back as 0x34.
		return 0xff & trap(chosenDate.pointer, event.pointer, 23622361693L);
	}
	
	public static void DayDrawDays(DaySelectorType chosenDate) {
		trap(chosenDate.pointer, 4295008862L);
	}

  public static int SysFatalAlert(CharPtr msg) {
    // The char cast keeps the low 16 bits unsigned, so the result is 0..65535; a raw -1 comes back
    // as 65535, never as a negative number.
    return (char)trap(msg.pointer, 6442492077L);
  }
  
  public static void SysFatalAlertInit() {
	trap(41932L);  
  }

	public static void Find(GoToParamsType findParams) {
		trap(findParams.pointer, 4295008873L);	
	}

	public static int FindStrInStr(CharPtr str, CharPtr findStr, Int16Ptr pos) {
		return (0xff & trap(str.pointer, findStr.pointer, pos.pointer, 92341838442L));	
	}

	public static int FindSaveMatch(FindParamsType findParams, int pos, int textPos, int found, int fieldNum, int fieldStrPos, int totalFields) {
		return (0xff & trap(findParams.pointer, pos, textPos, found, fieldNum, fieldStrPos, totalFields, 29246579843691L));	
	}

	public static void FindGetLineBounds(FindParamsType findParams, RectangleType r) {
		trap(findParams.pointer, r.pointer, 21474878060L);	
	}

	public static int FindDrawHeader(FindParamsType findParams, CharPtr str) {
		return (0xff & trap(findParams.pointer, str.pointer, 23622361709L));
	}

  public static int FontSelect(int font) {
    // The font value is shifted left 8 bits before the call, so font 2 is passed as 512. Callers
    // pass the plain value and must not shift it themselves. Only values up to 0xFFFFFF keep all
    // their bits through the shift.
    return (0xff & trap((font << 8), 10737460000L));
  }

  public static void SysGraffitiReferenceDialog(int dialog) {
    // Shifted left 8 like FontSelect, so dialog 1 is passed as 256.
    trap((dialog << 8), 8589976289L);
  }

  public static void GsiInitialize() {
    trap(41627L);
  }

  public static void GsiSetLocation(int xX, int yY) {
    trap(xX, yY, 42949714588L);
  }

  public static void GsiEnable(int enable) {
    trap(enable, 12884943517L);
  }

  public static int GsiEnabled() {
    return (0xFF & trap(2147525278L));
  }

  public static void GsiSetShiftState(int lockFlags, int keyUpMask) {
    trap(lockFlags, keyUpMask, 42949714591L);
  }

  public static void SysKeyboardDialogV10() {
    trap(41139L);
  }

  public static void SysKeyboardDialog(int kbd) {
    // Shifted left 8, so kbd 3 is passed as 768.
    trap((kbd << 8), 8589976290L);
  }

  public static void SysAppLauncherDialog() {
    trap(41140L);
  }

  public static MenuBarType MenuInit(int menuRscID) {
    // A new wrapper is built on every call and is never null, even when the trap returns 0.
    // Callers test the wrapped pointer, not the object.
    return new MenuBarType(trap(menuRscID, 8589975997L));
  }

  public static MenuBarType MenuGetActiveMenu() {
    return new MenuBarType(trap(41410L));
  }

  public static MenuBarType MenuSetActiveMenu(MenuBarType menuP) {
    // Returns a fresh wrapper around whatever the trap returns; it is a different object from
    // menuP even when the pointer is the same.
    return new MenuBarType(trap(menuP.pointer, 4295008707L));
  }

  public static void MenuDispose(MenuBarType menuP) {
    trap(menuP.pointer, 4295008702L);
  }

  public static int MenuHandleEvent(MenuBarType menuP, EventType event, Int16Ptr menuID) {
    return (0xFF & trap(menuP.pointer, event.pointer, menuID.pointer, 92341838271L));
  }

  public static void MenuDrawMenu(MenuBarType menuP) {
    trap(menuP.pointer, 4295008704L);
  }

  public static void MenuEraseStatus(MenuBarType menuP) {
    trap(menuP.pointer, 4295008705L);
  }

  public static void MenuSetActiveMenuRscID(int menuRscID) {
    trap(menuRscID, 8589976314L);
  }

  public static int MenuCmdBarAddButton(int bitmapId, int barMenuPosition, int dynamicResourceBtnId, int image, CharPtr description) {
    // Only dynamicResourceBtnId is shifted left 8; bitmapId, barMenuPosition and image go through
    // unchanged. Keep this asymmetry if the argument order is edited.
    return ((char)trap(bitmapId, barMenuPosition, dynamicResourceBtnId << 8, image, description.pointer, 4009352012743L));
  }

  public static int MenuCmdBarGetButtonData(int buttonIndex, Int16Ptr buttonId, Int8Ptr menuPos, Int32Ptr annunciatorId, CharPtr text) {
    return (0xFF & trap(buttonIndex, buttonId.pointer, menuPos.pointer, annunciatorId.pointer, text.pointer, 2566243001288L));
  }

  public static void MenuCmdBarDisplay() {
    trap(41929L);
  }

  public static int MenuShowItem(int id) {
    return (0xFF & trap(id, 10737460181L));
  }

  public static int MenuHideItem(int id) {
    return (0xFF & trap(id, 10737460182L));
  }

  public static int MenuAddItem(int positionId, int id, int propertyKey, CharPtr cmdStr) {
    return ((char)trap(positionId, id, propertyKey, cmdStr.pointer, 745176867799L));
  }

  public static void PhoneNumberLookup(FieldType fld) {
    trap(fld.pointer, 4295009007L);
  }

  public static int SecSelectViewStatus() {
    return (0xFF & trap(2147525583L));
  }

  public static int SecVerifyPW(int promptUserAboutHide) {
    // The flag is shifted left 8, so 1 is passed as 256 and 0 stays 0.
    return (0xFF & trap((promptUserAboutHide << 8), 10737460174L));
  }

  public static ProgressType PrgStartDialogV31(CharPtr titleP, Callback textCallback) {
    // Two-argument form with its own trap constant; PrgStartDialog below adds userData and uses a
    // different constant. The two are not interchangeable.
    return (new ProgressType(trap(titleP.pointer, textCallback.pointer, 21474878226L)));
  }

  public static ProgressType PrgStartDialog(CharPtr titleP, Callback textCallback, MemPtr userData) {
        return (new ProgressType(trap( titleP.pointer, textCallback.pointer, userData.pointer, 90194355046L )));
  }

  public static void PrgStopDialog(ProgressType dialog, int force) {
    trap(dialog.pointer, force, 30064812819L);
  }

  public static void PrgUpdateDialog(ProgressType dialog, int err, int stepCount, CharPtr message, int forceDraw) {
    trap(dialog.pointer, err, stepCount, message.pointer, forceDraw, 1816771207956L);
  }

  public static int PrgHandleEvent(ProgressType dialog, EventType pEvent) {
    return (0xFF & trap(dialog.pointer, pEvent.pointer, 23622361877L));
  }
  
  public static int SelectDayV10(Int16Ptr month, Int16Ptr day, Int16Ptr year, CharPtr title) {
    return (0xFF & trap(month.pointer, day.pointer, year.pointer, title.pointer, 367219745370L));
  }

  public static int SelectDay(int selectDayBy, Int16Ptr month, Int16Ptr day, Int16Ptr year, CharPtr title) {
    // Only selectDayBy is shifted left 8; the four pointers go through as they are.
    return (0xFF & trap((selectDayBy << 8), month.pointer, day.pointer, year.pointer, title.pointer, 2566243001040L));
  }

  public static int SelectTimeV33(TimeType time, TimeType newP,
                                  int startOfDayP, CharPtr titleP, int altText) {
    return (0xFF & trap(time.pointer, newP.pointer, startOfDayP, titleP.pointer, altText, 1608465293915L));
  }

  public static int SelectTime(TimeType time, TimeType newP,
                               int startOfDayP, CharPtr titleP, int altText,
                               int setTimeAllowed, int setDefaultsAllowed) {
    return (0xFF & trap(time.pointer, newP.pointer, startOfDayP,
                        titleP.pointer, altText, setTimeAllowed,
                        setDefaultsAllowed, 25746181497798L));
  }

  public static int SelectOneTime(Int16Ptr hour, Int16Ptr minute, CharPtr title) {
          return (0xFF & trap( hour.pointer, minute.pointer, title.pointer, 92341838671L));
  }

  public static int UIColorGetTableEntryIndex(int colorDescription) {
    // colorDescription is shifted left 8, as in the two calls below, so 5 is passed as 1280.
    return (0xFF & trap(colorDescription << 8, 10737460132L));
  }

  public static void UIColorGetTableEntryRGB(int colorDescription, RGBColorType colorP) {
    trap(colorDescription << 8, colorP.pointer, 38654747557L);
  }

  public static int UIColorSetTableEntry(int index, RGBColorType colorP) {
    // The index is shifted left 8 while the result is widened as unsigned 16 bits.
    return ((char)trap(index << 8, colorP.pointer, 40802231206L));
  }

  public static int UIColorPushTable() {
    return ((char)trap(2147525543L));
  }

  public static int UIColorPopTable() {
    return ((char)trap(2147525544L));
  }

  public static void UIContrastAdjust() {
    trap(41804L);
  }

  public static void UIBrightnessAdjust() {
    trap(41899L);
  }

  public static int UIPickColor(CharPtr indexP, RGBColorType uiColorP, int csetNotDefined,
						 CharPtr customDefinedP, CharPtr modalMessageP)
	{
		return (0xFF & trap(indexP.pointer, uiColorP.pointer, csetNotDefined, customDefinedP.pointer, modalMessageP.pointer, 1535450850220L));
	}

	public static MemPtr ResLoadForm(int formId) {
		return new MemPtr(trap(formId, 8589976183L));
	}

	public static MemPtr ResLoadMenu(int resourceID) {
		return new MemPtr(trap(resourceID, 8589976184L));
	}
	
	public static int ResLoadConstant(int nameID) {
		// No narrowing here: the full 32-bit trap result is returned, so negative values and
		// values above 65535 survive.
		return trap( nameID, 10737460146L );
	}

	public static int SerOpen(int libRefNum, int portId, int baudRate) {
		// Status is returned as unsigned 16 bits; the serial calls below follow the same rule
		// unless noted.
		return (char)trap(libRefNum, portId, baudRate, 178241185793L);
	}
	
	public static int SerClose(int libRefNum) {
		return (char)trap(libRefNum, 10737461250L);
	}
	
	public static int SerSleep(int libRefNum) {
		return (char)trap(libRefNum, 10737461251L);
	}
	
	public static int SerWake(int libRefNum) {
		return (char)trap(libRefNum, 10737461252L);
	}

	public static int SerGetSettings(int libRefNum, SerSettingsType serSettingsP) {
		return (char)trap(libRefNum, serSettingsP.pointer, 40802232325L);
	}

	public static int SerSetSettings(int libRefNum, SerSettingsType serSettingsP) {
		return (char)trap(libRefNum, serSettingsP.pointer, 40802232326L);
	}

	public static int SerGetStatus(int libRefNum, CharPtr statusFlagsP, CharPtr errFlagsP) {
		return (char)trap(libRefNum, statusFlagsP.pointer, errFlagsP.pointer, 161061316615L);
	}

	public static int SerClearErr(int libRefNum) {
		return (char)trap(libRefNum, 10737461256L);
	}	
	
	public static int SerSend10(int libRefNum, MemPtr bufP, int size) {
		// Returns a 16-bit unsigned status, unlike SerSend further down, which returns the
		// unnarrowed int.
		return (char)trap(libRefNum, bufP.pointer, size, 161061316617L);
	}

	public static int SerSendWait(int libRefNum, int timeout) {
		return (char)trap(libRefNum, timeout, 40802232330L);
	}

	public static int SerSendCheck(int libRefNum, Int32Ptr numBytesP) {
		return (char)trap(libRefNum, numBytesP.pointer, 40802232331L);
	}

	public static int SerSendFlush(int libRefNum) {
		return (char)trap(libRefNum, 10737461260L);
	}
	
	public static int SerReceive10(int libRefNum, MemPtr rcvBufP, int bytesReq, int timeout) {
		return (char)trap(libRefNum, rcvBufP.pointer, bytesReq, timeout, 642097653773L);
	}

	public static int SerReceiveWait(int libRefNum, int bytesNeeded, int timeout) {
		return (char)trap(libRefNum, bytesNeeded, timeout, 161061316622L);  
	}
	
	public static int SerReceiveCheck(int libRefNum, Int32Ptr numBytesP) {
		return (char)trap(libRefNum, numBytesP.pointer, 40802232335L);
	}

	public static void SerReceiveFlush(int libRefNum, int timeout) {
		// The trap result is discarded, so this wrapper reports nothing to the caller.
		trap(libRefNum, timeout, 38654748688L); 
	}

	public static int SerSetReceiveBuffer(int libRefNum, MemPtr bufP, int bufSize) {
		return (char)trap(libRefNum, bufP.pointer, bufSize, 165356283921L);
	}

	public static int SerReceiveISP() {
		// Takes no library reference, unlike the other Ser calls, and is masked to 8 bits.
		return (0xFF & trap(2147524816L));
	}

	public static int SerReceiveWindowOpen(int libRefNum, PtrPtr bufPP, Int32Ptr sizeP) {
		return (char)trap(libRefNum, bufPP.pointer, sizeP.pointer, 161061316626L);
	}

	public static int SerReceiveWindowClose(int libRefNum, int bytesPulled) {
		return (char)trap(libRefNum, bytesPulled, 40802232339L);
	}

	public static int SerSetWakeupHandler(int libRefNum, Callback proc, int userData) {
		return (char)trap(libRefNum, proc.pointer, userData, 161061316628L);
	}

	public static int SerPrimeWakeupHandler(int libRefNum, int minBytes) {
		return (char)trap(libRefNum, minBytes, 45097199637L);
	}

	public static int SerControl(int libRefNum, int op, MemPtr valueP, Int16Ptr valueLenP) {
		return (char)trap(libRefNum, op, valueP.pointer, valueLenP.pointer, 710817130518L);
	}

	public static int SerSend(int libRefNum, MemPtr str, int size, Int16Ptr errP) {
		// Returns the raw int from the trap without masking. The 16-bit value written through errP
		// is separate from this return value.
		return trap(libRefNum, str.pointer, size, errP.pointer, 642097653783L);
	}
	
	public static int SerReceive(int libRefNum, MemPtr rcvBufP, int bytesReq, int timeout, Int16Ptr errP) {
		// Same return rule as SerSend: the unnarrowed int is returned and errP is written
		// separately.
		return trap(libRefNum, rcvBufP.pointer, bytesReq, timeout, errP.pointer, 2566243002392L);
	}

	public static int INetLibOpen(int refNum, int ifCreator, int ifInstance, MemPtr  timeoutP, int timeoutPSize, PtrPtr moreLibInfoP) {
		return (char) trap(refNum, ifCreator, ifInstance, timeoutP.pointer, timeoutPSize, moreLibInfoP.pointer, 11362336024577L);
	}

	public static int INetLibClose(int refNum, MemHand moreLibInfo) {
		return (char) trap(refNum, moreLibInfo.pointer, 40802232322L);
	}

	public static int INetLibSleep(int refNum) {
		// Uses the same trap constant as SerSleep, so the two calls differ only in the reference
		// number passed.
		return (char)trap(refNum, 10737461251L);
	}
	
	public static int INetLibWake(int refNum) {
		// Uses the same trap constant as SerWake; only refNum differs.
		return (char)trap(refNum, 10737461252L);
	}	

	public static int INetLibSettingGet(int refNum, MemHand moreLibInfo, int setting, MemPtr valueP, Int16Ptr valueLenP) {
		return (char) trap(refNum, moreLibInfo.pointer, setting, valueP.pointer, valueLenP.pointer, 2634962479109L);
	}
	
	public static int INetLibSettingSet(int refNum, MemHand moreLibInfo, int setting, MemPtr valueP, int valueLen) {
		return (char) trap(refNum, moreLibInfo.pointer, setting, valueP.pointer, valueLen, 2639257446406L);
	}
	
	public static void INetLibGetEvent(int refNum, MemHand moreLibInfo, INetEventType netEvent, int timeout) {
		trap(refNum, moreLibInfo.pointer, netEvent.pointer, timeout, 639950170119L);
	}

	public static int INetLibURLOpen(int refNum, MemHand moreLibInfo, Int8Ptr urlP, Int8Ptr postBufP, PtrPtr sockRefP,int postSize,int timeout) {
		return (char) trap(refNum, moreLibInfo.pointer, urlP.pointer, postBufP.pointer, sockRefP.pointer, postSize, timeout, 41053444941832L);
	}
	
	public static int INetLibSockClose(int refNum, MemHand socketRef) {
		return (char) trap(refNum, socketRef.pointer, 40802232332L);
	}

	public static int INetLibSockRead(int refNum, MemHand socketRef, MemPtr bufP, int bytesReq, Int32Ptr bytesActRead, int timeout) {
		return (char) trap(refNum, socketRef.pointer, bufP.pointer, bytesReq, bytesActRead.pointer, timeout, 10262824396809L);
	}

	public static int INetLibSockWrite(int refNum, MemHand socketRef, MemPtr bufP, int bytesReq, Int32Ptr bytesActWritten, int timeout) {
		return (char) trap(refNum, socketRef.pointer, bufP.pointer, bytesReq, bytesActWritten.pointer, timeout, 10262824396810L);

	}

	public static int INetLibSockOpen(int refNum, MemHand moreLibInfo, int domain, PtrPtr socketRefP) {
		return (char) trap(refNum, moreLibInfo.pointer, domain, socketRefP.pointer, 659277522955L);
	}

	public static int INetLibSockStatus(int refNum, MemHand moreLibInfo, Int16Ptr attached, Int16Ptr established, CharPtr localAddrP, CharPtr remoteAddrP) {
		return (char) trap(refNum, moreLibInfo.pointer, attached.pointer, established.pointer, localAddrP.pointer, remoteAddrP.pointer, 10262824396813L);
	}

	public static int INetLibSockSettingGet(int refNum, MemHand socketRef, int operation, MemPtr optValueP, Int16Ptr optValueLenP) {
		return (char) trap(refNum, socketRef.pointer, operation, optValueP.pointer, optValueLenP.pointer, 2634962479118L);
	}

	public static int INetLibSockSettingSet(int refNum, MemHand socketRef, int operation, MemPtr optValueP, int optValueLen) {
		return (char) trap(refNum, socketRef.pointer, operation, optValueP.pointer, optValueLen, 2639257446415L);
	}

 
	public static int INetLibSockConnect(int refNum, MemHand socketRef, Int8Ptr portNumberP, int portNumberLength, int timeout) {
		return (char) trap(refNum, socketRef.pointer, portNumberP.pointer, portNumberLength, timeout, 2583422871568L);
	}
 

	public static int INetLibSockHTTPReqCreate(int refNum, MemHand socketRef, Int8Ptr URL, Int8Ptr method,Int8Ptr httpVer) {
		return (char) trap(refNum, socketRef.pointer, URL.pointer, method.pointer, httpVer.pointer, 2566243002389L);
	}

	public static int INetLibSockHTTPAttrSet(int refNum, MemHand socketRef, int headerType, int attr, Int8Ptr attrValueP, int attrValueLen, int timeout) {
		return (char) trap(refNum, socketRef.pointer, headerType, attr, attrValueP.pointer, attrValueLen, timeout, 42445014345750L);
	}

	public static int INetLibSockHTTPReqSend(int refNum, MemHand socketRef, MemPtr bodyPBuf, int bodyPSize, int timeout) {
		return (char) trap(refNum, socketRef.pointer, bodyPBuf.pointer, bodyPSize, timeout, 2566243002391L);
	}

	public static int INetLibSockHTTPAttrGet(int refNum, MemHand socketRef, int headerType, int attr, MemPtr attrValueP, Int32Ptr attrValueLenP) {
		return (char) trap(refNum, socketRef.pointer, headerType, attr, attrValueP.pointer, attrValueLenP.pointer, 10606421780504L); 
	}

	public static int INetLibURLCrack(int refNum, Int8Ptr urlP, INetURLType urlPartsP) {
		return (char) trap(refNum, urlP.pointer, urlPartsP.pointer, 161061316625L);
	}

	public static int INetLibURLsAdd(int refNum, CharPtr url, CharPtr urlTitle, CharPtr notes, Int16Ptr matchIndex) {
		return (char) trap(refNum, url.pointer, urlTitle.pointer, notes.pointer, matchIndex.pointer, 2566243002386L);
	}

	public static int INetLibURLsCompare(int refNum, CharPtr url1, CharPtr url2){
		// The short cast sign-extends the low 16 bits, so a comparison result of 0xFFFF comes back
		// as -1. This keeps ordering signs intact, unlike the char casts elsewhere.
		return (short) trap(refNum, url1.pointer, url2.pointer, 161061316627L);
	}

	public static int INetLibURLGetInfo(int refNum, MemHand moreLibInfo, Int8Ptr url, INetURLInfoType urlInfo){
		return (char) trap(refNum, moreLibInfo.pointer, url.pointer, urlInfo.pointer, 642097653780L);
	}
	
	 public static int INetLibWiCmd(int refNum, int wiCmd, int arg1, int arg2) {
		// Masked to 8 bits, unlike the 16-bit unsigned results of the other INetLib calls.
		return (0xFF & trap(refNum, wiCmd, arg1, arg2, 732291967017L));
	}
	
	 public static int INetLibCheckAntennaState(int refNum) {
		return (char)trap(refNum, 10737461291L);
	}
	
	public static int INetLibCacheList(int refNum, MemHand moreLibInfo, Int8Ptr searchURL, Int16Ptr dataEntryCount, Int32Ptr objStoreSize, INetCacheEntryType cacheEntryP){
		return (char) trap(refNum, moreLibInfo.pointer, searchURL.pointer, dataEntryCount.pointer, objStoreSize.pointer, cacheEntryP.pointer, 10262824396831L);
	}
	
	public static int INetLibCacheGetObject(int refNum, MemHand moreLibInfo, Int8Ptr cacheObjectURLP, int objIndex, INetCacheInfoType cacheInfoStruct){
		return (char) trap(refNum, moreLibInfo.pointer, cacheObjectURLP.pointer, objIndex, cacheInfoStruct.pointer, 2566243002400L);
	}
	
	public static int INetLibConfigMakeActive(int refNum, MemHand moreLibInfo, int configIndex){
		return (char) trap(refNum, moreLibInfo.pointer, configIndex, 165356283937L);
	}
	
	public static int INetLibConfigList(int refNum, INetConfigNameType configNamesP, Int16Ptr buffSize){
		return (char) trap(refNum, configNamesP.pointer, buffSize.pointer, 161061316642L);
	}
	
	public static int INetLibConfigIndexFromName(int refNum, INetConfigNameType configName, Int16Ptr indexP){
		return (char) trap(refNum, configName.pointer, indexP.pointer, 161061316643L);
	}

	public static int INetLibConfigDelete(int refNum, int configIndex){
		return (char) trap(refNum, configIndex, 45097199652L);
	}
	public static int INetLibConfigSaveAs(int refNum, MemHand moreLibInfo,INetConfigNameType newConfigName){
		return (char) trap(refNum, moreLibInfo.pointer, newConfigName.pointer, 161061316645L);
	}	
	
	public static int INetLibConfigRename(int refNum, int configIndex, INetConfigNameType newConfigName){
		return (char) trap(refNum, configIndex, newConfigName.pointer, 178241185830L);
	}
	

	public static int INetLibConfigAliasSet(int refNum, int carrierAppIndex, int configIndex){
		return ( char ) trap( refNum, carrierAppIndex, configIndex, 182536153127L );
	}
	


	public static int INetLibConfigAliasGet(int refNum, int carrierAppIndex, Int16Ptr configIndexP, CharPtr configNameP) 
	{
		return ( char ) trap( refNum, carrierAppIndex, configIndexP.pointer, configNameP.pointer, 710817130536L );
	}
	

	public static int INetLibSockFileGetByIndex(int refNum, MemHand socketRef, int fileIndex, PtrPtr filePData, Int32Ptr dataTypeP, Int32Ptr fileSize){
		return (char) trap(refNum, socketRef.pointer, fileIndex, filePData.pointer, dataTypeP.pointer, fileSize.pointer, 10262824396842L);
	}

	public static int DlkGetSyncInfo(Int32Ptr succSyncDateP, Int32Ptr lastSyncDateP, Int8Ptr syncPCP, CharPtr nameBufP, CharPtr logBufP, Int32Ptr logLenP) {
		// The six pointer arguments are passed in declaration order ahead of the constant;
		// reordering the parameters changes what the trap receives.
		return (char) trap( succSyncDateP.pointer, lastSyncDateP.pointer, syncPCP.pointer, nameBufP.pointer,  logBufP.pointer, logLenP.pointer, 5864777884329L  );
	}
}
