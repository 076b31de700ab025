package com.ibm.oti.palmos;

/**
 * Each method hands its arguments to OSBase.trap in declared order, with every object argument
 * reduced to its pointer field and a fixed long constant placed last. The constant differs per
 * method, so reordering arguments or swapping constants changes what trap receives. A null object
 * argument throws NullPointerException before trap runs.
 */
public class OS extends OSBase {

	public static void SysInsertionSort(MemPtr base, int nelem, int width, Callback comparF, int other) {
		// nelem and width are not validated here; they reach trap exactly as given, together with
		// comparF.pointer.
		OSBase.trap(base.pointer, nelem, width, comparF.pointer, other, 1808181273267L);
	}
	public static void SysQSort(MemPtr base, int nelem, int width, Callback comparF, int other) {
		OSBase.trap(base.pointer, nelem, width, comparF.pointer, other, 1808181272747L);
	}

	public static void SysCopyStringResource(CharPtr string, int resID) {
		OSBase.trap(string.pointer, resID, 25769844924L);
	}
	public static MemHand SysFormPointerArrayToStrings(CharPtr charsInP, int stringCount) {
		// A new MemHand wraps whatever trap returns, including zero; the result is not checked
		// here.
		return new MemHand(OSBase.trap(charsInP.pointer, stringCount, 25769844929L));
	}
	public static int SysRandom(int newSeed) {
		// Casting to short keeps the low 16 bits and sign-extends them: a raw 0xFFFF becomes -1,
		// and 0x7FFF stays 32767.
		return (short) OSBase.trap(newSeed, 6442492098L);
	}

	public static CharPtr SysStringByIndex(int stringListResourceID, int index, CharPtr string, int maxLength) {
		// A new CharPtr wraps the returned value, so the caller always gets a fresh object, never
		// the string argument itself.
		return new CharPtr(OSBase.trap(stringListResourceID, index, string.pointer, maxLength, 712964612853L));
	}
	public static CharPtr SysErrString(int errNum, CharPtr errStrP, int maxLen) {
		return new CharPtr(OSBase.trap(errNum, errStrP.pointer, maxLen, 163208798964L));
	}

	public static int TxtByteAttr(int byte_) {
		// Masking keeps the low byte as an unsigned value: a raw 0x1FF gives 255, and the result
		// is never negative.
		return 0xff & OSBase.trap(byte_, 15032492715L);
	}
	public static int TxtCharAttr(int char_) {
		// The char cast keeps the low 16 bits as an unsigned value, range 0..65535; a raw 0x10041
		// yields 0x41.
		return (char) OSBase.trap(char_, 10737590955L);
	}
	public static int TxtCharXAttr(int char_) {
		return (char) OSBase.trap(char_, 10737656491L);
	}
	public static int TxtCharSize(int char_) {
		return (char) OSBase.trap(char_, 10737722027L);
	}
	public static int TxtCharWidth(int char_) {
		// Narrowed as signed 16 bits, unlike the unsigned char casts of the neighbouring Txt
		// methods, so a raw 0xFFFF reads as -1 here.
		return (short) OSBase.trap(char_,10738901675L);
	}
	public static int TxtGetPreviousChar(CharPtr str, int offset, Int16Ptr charSize) {
		return (char) OSBase.trap(str.pointer, offset, charSize.pointer, 92342166187L);
	}
	public static int TxtGetNextChar(CharPtr str, int offset, Int16Ptr charSize) {
		return (char)OSBase.trap(str.pointer, offset, charSize.pointer, 92342231723L);
	}
	public static int TxtGetChar(CharPtr str, int offset) {
		return (char) OSBase.trap(str.pointer, offset,23622820523L);
	}
	public static int TxtSetNextChar(CharPtr str, int offset, int char_) {
		return (char)OSBase.trap(str.pointer,offset, char_,96637330091L);
	}

	public static int TxtReplaceStr(CharPtr io_strP, int maxReplaceLen, CharPtr replaceStrP, int iInsStart) {
		return (char)OSBase.trap(io_strP.pointer, maxReplaceLen, replaceStrP.pointer, iInsStart,440234975915L);
	}

	public static CharPtr TxtParamString(CharPtr templateStrP, CharPtr param0StrP, CharPtr param1StrP, CharPtr param2StrP,	CharPtr param3StrP) {
		return new CharPtr(OSBase.trap(templateStrP.pointer, param0StrP.pointer, param1StrP.pointer, param2StrP.pointer, param3StrP.pointer, 1464585593515L));
	}
	public static int TxtCharBounds(CharPtr charsP, int iForOffset, Int32Ptr uStartPosition, Int32Ptr uNextPosition) {
		return (char) OSBase.trap(charsP.pointer, iForOffset, uStartPosition.pointer, uNextPosition.pointer, 367220335275L);
	}
	public static int TxtGetTruncationOffset(CharPtr charsP, int width) {
		// The trap result is returned as a full int with no narrowing, unlike most Txt methods
		// here.
		return OSBase.trap(charsP.pointer, width, 23623869099L);
	}
	public static int TxtFindString(CharPtr str, CharPtr strSub,Int32Ptr strOffset,Int16Ptr strSubLength) {
		return 0xff & OSBase.trap(str.pointer,strSub.pointer,strOffset.pointer,strSubLength.pointer,367220466347L);
	}
	public static int TxtWordBounds(CharPtr charsP, int iForOffset, int wordBoundChars, Int32Ptr uStartPosition, Int32Ptr uNextPosition) {
		return 0xff & OSBase.trap(charsP.pointer, iForOffset, wordBoundChars, uStartPosition.pointer, uNextPosition.pointer, 1466732225195L);
	}

	public static int TxtCharEncoding(int iForChar) {
		return 0xff & OSBase.trap(iForChar, 10738377387L);
	}
	public static int TxtStrEncoding(CharPtr pStr) {
		return 0xff & OSBase.trap(pStr.pointer, 6443475627L);
	}
	public static int TxtMaxEncoding(int encoding, int charAttrPtr) {
		// Both arguments are shifted left by 8, so encoding 3 reaches trap as 768 and charAttrPtr
		// 1 as 256. The 0xff mask then keeps only the low byte of the result, range 0..255.
		return 0xff & OSBase.trap(encoding << 8, charAttrPtr << 8, 45098312363L);
	}
	public static CharPtr TxtEncodingName(int encoding) {
		// encoding is shifted left by 8 before the call, and the returned value is wrapped in a
		// new CharPtr without any check.
		return new CharPtr(OSBase.trap(encoding << 8, 8591024811L));
	}
	public static int TxtTransliterate(CharPtr srcP, int srcLen, CharPtr dstP,	Int16Ptr dstLenP, int encoding) {
		return (char) OSBase.trap(srcP.pointer, srcLen, dstP.pointer, dstLenP.pointer, encoding, 1745905427115L);
	}

	public static int TxtCharIsValid(int char_) {
		return 0xff & OSBase.trap(char_, 10738705067L);
	}
	public static int TxtCaselessCompare(CharPtr s1, int s1Len, Int16Ptr s1MatchLen,CharPtr s2, int s2Len, Int16Ptr s2MatchLen) {
		// The short cast keeps the sign of the low 16 bits: a raw 0xFFFE reads as -2 and 0x0002 as
		// 2.
		return (short) OSBase.trap(s1.pointer, s1Len, s1MatchLen.pointer, s2.pointer, s2Len, s2MatchLen.pointer, 6981470757547L);
	}
	public static int TxtCompare(CharPtr s1, int s1Len, Int16Ptr s1MatchLen, CharPtr s2, int s2Len,Int16Ptr s2MatchLen) {
		return (short) OSBase.trap(s1.pointer, s1Len , s1MatchLen.pointer , s2.pointer , s2Len , s2MatchLen.pointer , 6981470692011L);
	}

	public static int TsmGetFepMode(TsmFepStatusType pStatus) {
		return (char) OSBase.trap(pStatus.pointer, 6442492846L);
	}
	public static int TsmSetFepMode(TsmFepStatusType pStatus, int mode) {
		return (char) OSBase.trap(pStatus.pointer, mode, 27917394862L);
	}

	/**
	 * The result is narrowed to an unsigned 16-bit value, range 0..65535.
	 */
	public static int TimInit() { return (char) OSBase.trap(2147524856L); }
	
	/**
	 * Returned unnarrowed, so the full 32-bit trap result reaches the caller. A value with the top
	 * bit set comes back negative in Java.
	 */
	public static int TimGetSeconds() { return OSBase.trap(2147524853L); }
	
	public static void TimSetSeconds(int seconds) { OSBase.trap(seconds, 4295008502L); }
	
	/**
	 * Same as TimGetSeconds: no narrowing, so a result with the top bit set reads as negative.
	 */
	public static int TimGetTicks() { return OSBase.trap(2147524855L); }
	
	public static void AbtShowAbout(int creator) { OSBase.trap(creator, 4295008943L); }
	
	public static void FldCopy(FieldType field) { OSBase.trap(field.pointer, 4295008563L); }
	public static void FldCut(FieldType field) { OSBase.trap(field.pointer, 4295008564L); }
	public static void FldDrawField(FieldType field) { OSBase.trap(field.pointer, 4295008565L); }
	public static void FldEraseField(FieldType field) { OSBase.trap(field.pointer, 4295008566L); }
	public static void FldFreeMemory(FieldType field) { OSBase.trap(field.pointer, 4295008567L); }
	public static void FldGetBounds(FieldType field, RectangleType rect) { OSBase.trap(field.pointer, rect.pointer, 21474877752L); }
	public static int FldGetFont(FieldType field) { return 0xff & OSBase.trap(field.pointer, 6442492224L); }
	public static void FldGetSelection(FieldType field, Int16Ptr startPosition, Int16Ptr endPosition) { OSBase.trap(field.pointer, startPosition.pointer, endPosition.pointer, 90194354490L); }
	public static MemHand FldGetTextHandle(FieldType field) { return new MemHand(OSBase.trap(field.pointer, 4295008595L)); }
	public static CharPtr FldGetTextPtr(FieldType field) { return new CharPtr(OSBase.trap(field.pointer, 4295008569L)); }
	public static int FldHandleEvent(FieldType field, EventType eventP) { return 0xff & OSBase.trap(field.pointer, eventP.pointer,23622361403L); }
	public static void FldPaste(FieldType field) { OSBase.trap(field.pointer, 4295008572L); }
	public static void FldRecalculateField(FieldType field, int changeHeight) { OSBase.trap(field.pointer, changeHeight,30064812349L); }
	public static void FldSetBounds(FieldType field, RectangleType rect) { OSBase.trap(field.pointer, rect.pointer, 21474877758L);}
	/**
	 * The font is shifted into the second byte, so font 1 reaches trap as 256. Passing it
	 * unshifted changes the value trap sees.
	 */
	public static void FldSetFont(FieldType field, int font) { OSBase.trap(field.pointer, font << 8, 25769845057L); }
	public static void FldSetText(FieldType field, MemHand textHandle, int offset, int size) {  OSBase.trap(field.pointer,textHandle.pointer,offset,size,386547097919L); }
	public static void FldSetTextHandle(FieldType field, MemHand textHandle) {  OSBase.trap(field.pointer, textHandle.pointer, 21474877784L); }
	public static void FldSetTextPtr(FieldType field, CharPtr text) {  OSBase.trap(field.pointer, text.pointer,21474877785L); }
	public static void FldSetUsable(FieldType field, int usable) { OSBase.trap(field.pointer, usable,30064812380L); }

	public static void FldSetSelection(FieldType field, int startPosition, int endPosition) { OSBase.trap(field.pointer, startPosition, endPosition, 111669190978L); }
	public static void FldGrabFocus(FieldType field) { OSBase.trap(field.pointer, 4295008579L); }
	public static void FldReleaseFocus(FieldType field) { OSBase.trap(field.pointer, 4295008580L); }
	/**
	 * Narrowed to unsigned 16 bits, so a position never comes back negative.
	 */
	public static int FldGetInsPtPosition(FieldType field) { return (char)OSBase.trap(field.pointer, 6442492229L); }
	public static void FldSetInsPtPosition(FieldType field, int position) { OSBase.trap(field.pointer, position, 25769845062L); }
	public static void FldSetInsertionPoint(FieldType field, int position) { OSBase.trap(field.pointer,position,25769845506L); }
	public static int FldGetScrollPosition(FieldType field) { return (char) OSBase.trap(field.pointer, 6442492232L); }
	public static void FldSetScrollPosition(FieldType field, int position) { OSBase.trap(field.pointer, position, 25769845063L); }
	public static void FldGetScrollValues(FieldType field, Int16Ptr scrollPosition,	Int16Ptr textHeight, Int16Ptr fieldHeight) { OSBase.trap(field.pointer,scrollPosition.pointer,textHeight.pointer,fieldHeight.pointer,365072261850L); } 
	
	/**
	 * The length is narrowed to unsigned 16 bits: a raw 0x10005 reads as 5.
	 */
	public static int FldGetTextLength(FieldType field) { return (char) OSBase.trap(field.pointer, 6442492235L);  }
	/**
	 * Only direction is shifted left by 8; linesToScroll is passed as given.
	 */
	public static void FldScrollField(FieldType field, int linesToScroll, int direction) { OSBase.trap(field.pointer, linesToScroll, direction << 8, 111669190988L); }
	/**
	 * direction is shifted left by 8 (1 becomes 256), and the result is masked to 0..255.
	 */
	public static int FldScrollable(FieldType field, int direction) { return 0xff & OSBase.trap(field.pointer, direction << 8, 27917328717L); }
	public static int FldGetVisibleLines(FieldType field) {  return (char) OSBase.trap(field.pointer, 6442492238L); }
	public static int FldGetTextHeight(FieldType field) { return (char) OSBase.trap(field.pointer, 6442492233L); }  
	public static int FldCalcFieldHeight(CharPtr chars, int maxWidth) {  return (char) OSBase.trap(chars.pointer, maxWidth,27917328722L); }
	public static int FldWordWrap(CharPtr chars, int maxWidth) {  return (char) OSBase.trap(chars.pointer, maxWidth,27917328726L); }
	public static void FldCompactText(FieldType field) { OSBase.trap(field.pointer, 4295008596L); }
	public static int FldDirty(FieldType field) { return 0xff & OSBase.trap(field.pointer, 6442492245L); } 
	public static void FldSetDirty(FieldType field, int dirty) { OSBase.trap(field.pointer, dirty, 30064812384L); }
	public static int FldGetMaxChars(FieldType field) { return (char)OSBase.trap(field.pointer, 6442492250L); }
	public static void FldSetMaxChars(FieldType field, int maxChars) { OSBase.trap(field.pointer, maxChars, 25769845083L); }
	
	/**
	 * Only the low byte of the result is kept, range 0..255.
	 */
	public static int FldInsert(FieldType field, CharPtr insertChars, int insertLen) {  return 0xff & OSBase.trap(field.pointer,insertChars.pointer, insertLen,96636805469L); }
	public static void FldDelete(FieldType field, int start, int end) { OSBase.trap(field.pointer, start, end, 111669191006L); }
	public static void FldUndo(FieldType field) {  OSBase.trap(field.pointer, 4295008607L); }
    
	public static int FldGetTextAllocatedSize(FieldType field) {  return (char)OSBase.trap( field.pointer , 6442492234L); }
	public static void FldSetTextAllocatedSize(FieldType field, int allocatedSize) {  OSBase.trap(field.pointer,allocatedSize, 25769845079L); }

	public static void FldGetAttributes(FieldType field,FieldAttrType attrP) {  OSBase.trap(field.pointer,attrP.pointer, 21474877775L); }
	public static void FldSetAttributes(FieldType field, FieldAttrType attrP) {  OSBase.trap(field.pointer,attrP.pointer, 21474877776L); }
	public static void FldSendChangeNotification(FieldType field) {  OSBase.trap(field.pointer,4295008593L);}
	public static void FldSendHeightChangeNotification(FieldType field, int pos, int numLines) {  OSBase.trap(field.pointer, pos, numLines, 111669191009L); }
	public static int FldMakeFullyVisible(FieldType field) {  return 0xff & OSBase.trap(field.pointer, 6442492258L); }
	public static int FldGetNumberOfBlankLines(FieldType field) {  return (char)OSBase.trap(field.pointer, 6442492648L); }  
	public static FieldType FldNewField(PtrPtr formPP, int id, int x, int y, int width, int height, int fontID, int editable, int underlined, int singleLine, int dynamicSize, int left, int rightAnchored, int maxChars, int autoShift, int hasScrollBar) { 
		// Only fontID and rightAnchored are shifted left by 8 (fontID 2 becomes 512); the other
		// flags go through unshifted. Trap takes its arguments by position, so each must stay
		// where it is.
		return new FieldType(OSBase.trap(formPP.pointer, id, x, y, width, height, fontID << 8, editable, underlined, singleLine, dynamicSize, left, rightAnchored << 8, maxChars, autoShift, hasScrollBar, 7685955434888340269L));
	}
	public static void CtlDrawControl(ControlType controlP) { OSBase.trap(controlP.pointer,4295008525L); }
	public static void CtlEraseControl(ControlType controlP) { OSBase.trap(controlP.pointer,4295008526L); }
	public static void CtlHideControl(ControlType controlP) { OSBase.trap(controlP.pointer,4295008527L); }
	public static void CtlShowControl(ControlType controlP) { OSBase.trap(controlP.pointer,4295008528L); }
	public static int CtlEnabled(ControlType controlP) { return 0xff & OSBase.trap(controlP.pointer,6442492185L); }
	public static void CtlSetEnabled(ControlType controlP, int enabled) { OSBase.trap(controlP.pointer,enabled, 30064812311L); }
	public static void CtlSetUsable(ControlType controlP, int usable) { OSBase.trap(controlP.pointer,usable, 30064812312L); }
	/**
	 * The value is narrowed to signed 16 bits, so a raw 0xFFFF reads as -1.
	 */
	public static int CtlGetValue(ControlType controlP) { return (short)OSBase.trap(controlP.pointer,6442492177L); }
	public static void CtlSetValue(ControlType controlP,int value) { OSBase.trap(controlP.pointer,value,25769845010L); }
	public static CharPtr CtlGetLabel(ControlType controlP) { return new CharPtr(OSBase.trap(controlP.pointer, 4295008531L)); }
	public static void CtlSetLabel(ControlType controlP, CharPtr labelP) {  OSBase.trap(controlP.pointer,labelP.pointer,21474877716L); }
	public static void CtlSetGraphics(ControlType controlP, int bitmapID, int selectedBitmapID) {  OSBase.trap(controlP.pointer, bitmapID, selectedBitmapID, 111669191641L); }
	public static void CtlSetSliderValues(ControlType controlP, Int16Ptr minValueP, Int16Ptr maxValueP,	Int16Ptr pageSizeP, Int16Ptr valueP) {  OSBase.trap(controlP.pointer,minValueP.pointer,maxValueP.pointer, pageSizeP.pointer,valueP.pointer,1464583889883L); }
	public static void CtlGetSliderValues(ControlType controlP, Int16Ptr minValueP, Int16Ptr maxValueP,	Int16Ptr pageSizeP, Int16Ptr valueP) {  OSBase.trap(controlP.pointer,minValueP.pointer,maxValueP.pointer, pageSizeP.pointer,valueP.pointer,1464583889882L); }
	public static void CtlHitControl(ControlType controlP) {  OSBase.trap(controlP.pointer,4295008534L); }
	public static int CtlHandleEvent(ControlType controlP, EventType pEvent) {  return 0xff & OSBase.trap(controlP.pointer,pEvent.pointer,23622361365L); }
	public static int CtlValidatePointer(ControlType controlP) {  return 0xff & OSBase.trap(controlP.pointer,6442492712L); }
	public static ControlType CtlNewControl(PtrPtr formPP, int id, int type, CharPtr titleP, int x, int y, int width, int height, int fontID, int group, int leftAnchor) {  
		 // type and fontID are shifted left by 8, so type 1 reaches trap as 256. titleP is
		 // dereferenced, so a null title throws before the call.
		 return new ControlType(OSBase.trap(formPP.pointer, id, type << 8, titleP.pointer, x, y, width, height, fontID << 8, group, leftAnchor,7435649246339884L)); 
	}
	
	public static GraphicControlType CtlNewGraphicControl(PtrPtr formPP, int id, int type, int x, int y, int width, int height, int bitmapID, int selectedBitmapID, int group, int leftAnchor) {  
		// type is shifted left by 8, while both bitmap IDs are passed unshifted.
		return new GraphicControlType(OSBase.trap(formPP.pointer, id, type << 8, x, y, width, height, bitmapID, selectedBitmapID, group, leftAnchor,7506017990517673L));
	}	
	public static SliderControlType CtlNewSliderControl(PtrPtr formPP, int id, int type, int x, int y, int width, int height, int minValue, int maxValue, int pageSize, int value, int group, int leftAnchor) {  
	   // type is shifted left by 8, while minValue, maxValue, pageSize and value go through
	   // unshifted, in this order.
	   return new SliderControlType(OSBase.trap(formPP.pointer, id, type << 8, x, y, width, height, minValue, maxValue, pageSize, value, group, leftAnchor,120095987199943644L)); 
	}
	public static void LstDrawList(ListType listP) {  OSBase.trap(listP.pointer,4295008689L); }
	public static void LstEraseList(ListType listP) {  OSBase.trap(listP.pointer,4295008690L); }
	/**
	 * Narrowed to a signed short, so a raw 0xFFFF comes back as -1 rather than 65535.
	 */
	public static int LstGetSelection(ListType listP) { return (short)OSBase.trap(listP.pointer,6442492339L); }
	public static CharPtr LstGetSelectionText(ListType listP, int itemNum) {  return new CharPtr(OSBase.trap(listP.pointer, itemNum,25769845172L)); }
	public static int LstHandleEvent(ListType listP, EventType pEvent) {  return 0xff & OSBase.trap(listP.pointer, pEvent.pointer,23622361525L); }
	public static void LstSetHeight(ListType listP, int visibleItems) {  OSBase.trap(listP.pointer,visibleItems,25769845174L); }
	public static void LstSetPosition(ListType listP, int x, int y) { OSBase.trap(listP.pointer, x, y, 111669191100L); }
	public static void LstSetSelection(ListType listP, int itemNum) {  OSBase.trap(listP.pointer, itemNum, 25769845175L); }
	public static void LstSetListChoices(ListType listP, PtrPtr itemsText,	int numItems) {  OSBase.trap(listP.pointer, itemsText.pointer,numItems,94489321912L); }
	/**
	 * Only func.pointer is passed to trap; the Callback object itself is not handed over.
	 */
	public static void LstSetDrawFunction(ListType listP, Callback func) {  OSBase.trap(listP.pointer,func.pointer, 21474877872L); }

	public static void LstSetTopItem(ListType listP, int itemNum) {  OSBase.trap(listP.pointer, itemNum, 25769845429L); }
	public static void LstMakeItemVisible(ListType listP, int itemNum) { OSBase.trap(listP.pointer, itemNum, 25769845177L); }
	/**
	 * The item count is narrowed as a signed short, range -32768..32767.
	 */
	public static int LstGetNumberOfItems(ListType listP) {  return (short)OSBase.trap(listP.pointer, 6442492346L); }
	
	/**
	 * Signed 16-bit narrowing, so a raw 0xFFFF is returned as -1.
	 */
	public static int LstPopupList(ListType listP) {  return (short)OSBase.trap(listP.pointer, 6442492347L); }
	/**
	 * direction is shifted left by 8 while itemCount is not, and the result is masked to one
	 * unsigned byte.
	 */
	public static int LstScrollList(ListType listP, int direction,	int itemCount) {  return 0xff & OSBase.trap(listP.pointer, direction << 8, itemCount, 113816675067L); }
	public static int LstGetVisibleItems(ListType listP) {  return (short)OSBase.trap(listP.pointer, 6442492671L); }
	
	/**
	 * Unlike the other New methods, this returns the trap result narrowed to an unsigned 16-bit
	 * int rather than a wrapper object. A raw result of 0x12345 comes back as 0x2345.
	 */
	public static int LstNewList(PtrPtr formPP, int id, int x, int y, int width, int height, int fontID, int numItems, int cursorXOffset) {  return (char)OSBase.trap(formPP.pointer, id, x, y, width, height, fontID << 8, numItems, cursorXOffset, 469124245398318L); }
	public static void SclGetScrollBar(ScrollBarType pScrollBar, Int16Ptr valueP, Int16Ptr minP, Int16Ptr maxP,	Int16Ptr pageSizeP) {  OSBase.trap(pScrollBar.pointer,valueP.pointer,minP.pointer,maxP.pointer,pageSizeP.pointer,1464583889639L); }
	public static void SclSetScrollBar(ScrollBarType pScrollBar, int value, int min, int max,	int pageSize) {  OSBase.trap(pScrollBar.pointer,value,min,max,pageSize,1829656109750L); }
	public static void SclDrawScrollBar(ScrollBarType pScrollBar) {  OSBase.trap(pScrollBar.pointer,4295008951L); }
	public static int SclHandleEvent(ScrollBarType pScrollBar, EventType pEvent) {  return 0xff & OSBase.trap(pScrollBar.pointer,pEvent.pointer, 23622361784L); }

	public static void TblDrawTable(TableType tableP) {  OSBase.trap(tableP.pointer,4295008714L); }
	public static void TblRedrawTable(TableType tableP) {  OSBase.trap(tableP.pointer,4295008741L); }
	public static void TblEraseTable(TableType tableP) {  OSBase.trap(tableP.pointer,4295008715L); }
	public static int TblHandleEvent(TableType tableP, EventType pEvent) {  return 0xff & OSBase.trap(tableP.pointer, pEvent.pointer, 23622361548L); }


}
