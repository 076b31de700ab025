/*
 * Gives Java code typed access to a 24-byte PalmOS event record held in native memory: each
 * accessor adds a fixed byte offset to the inherited pointer and reads or writes there through
 * OSBase, at the width that field has in the C layout. Offsets 0 to 7 hold the header shared by
 * every event. From offset 8 on, the same bytes are reused by each event kind, so the data offset
 * constants of different kinds overlap, and a caller picks the accessor group that matches the
 * value from getEType. Pointer fields come back as new wrapper objects around the stored address,
 * and setters store the address held by the wrapper passed in. Records are created by allocation
 * (the no-argument constructor or newArray), by wrapping a raw address, or by basing on another
 * block at an offset, and getElementAt walks an array of records in 24-byte strides.
 */
package com.ibm.oti.palmos;

/**	Known Classes:
*		WindowType
*		CharPtr
*		ControlType
*		FieldType
*		ListType
*		TableType
*		DaySelectorType
*		ScrollBarType
*		FormGadgetType
*		MemPtr
*/
/** PalmOS 'EventType' structure.  This has the same effect as
*	defining a C structure as follows:
*
*		typedef struct EventType {
*			UInt16 eType;
*			UChar penDown;
*			UChar tapCount;
*			Int16 screenX;
*			Int16 screenY;
*			union {
*				UInt16 chr; // charCode for keyDownEvent
*				UInt16 keyCode;
*				UInt16 modifiers;
*				//Places button/modifer state when event is sent.
*				WindowType *pWindow;
*				CharPtr yomiText;
*				UInt16 formID;
*				UInt16 buttonID;
*				FormID mode;
*				UInt16 controlID;
*				ControlPtr pControl;
*				Boolean on; //true = control turned on, false = control turned off.
*				Boolean reserved1;
*				Int16 value; //new setting of control.
*				UInt32 time; //system ticks for repeatControl msgs.
*				FieldPtr pField;
*				Int16 newHeight; //new height of the field.
*				UInt16 currentPos; //current insertion/scroll position.
*				UInt16 listID; // ID of list (Enter,Select,Exit).
*				ListPtr pList;
*				Int16 selection; // current selection (Enter,Select) or old selection (Exit).
*				UInt16 tableID;
*				TablePtr pTable;
*				Int16 row;
*				Int16 column;
*				UInt16 recordNum;
*				UInt16 matchPos;
*				UInt16 matchLen;
*				UInt16 matchFieldNum;
*				UInt32 matchCustom;
*				UInt16 updateCode;
*				DaySelectorPtr pSelector;
*				Boolean useThisDate; // whether the selection was made or cancelled by user.
*				UInt16 scrollBarID;
*				ScrollBarPtr pScrollBar;
*				Int16 value; //value before action.
*				Int16 newValue; //value after action.
*				UInt32 time; // ticks for repeating.
*				Boolean preventFieldButtons; // don't hide attached field buttons.
*				UInt16 menuRscID; // resource ID of pulldown selected.
*				FormGadgetTypeInCallback *gadgetP;
*				UInt16 selector; // specific selector for the gadget event.
*				MemPtr dataP;
*			} data;
*		} EventType;
*
*/
public class EventType extends MemPtr implements OSConsts {
	// size constant
	public static final int sizeof = 24;

	// field offsets
	public static final int eType = 0;
	/**
	 * The 16-bit eType fills bytes 0 and 1, so penDown and tapCount are one byte each at 2 and 3;
	 * the getters and setters for them use the UChar accessors to match.
	 */
	public static final int penDown = 2;
	public static final int tapCount = 3;
	/**
	 * screenX and screenY are signed 16-bit values at 4 and 6, so the header ends at byte 7 and
	 * the union starts at 8.
	 */
	public static final int screenX = 4;
	public static final int screenY = 6;
	/**
	 * Every data* constant is 8 or more, because the union begins right after the 8-byte header;
	 * writing any one event kind's fields overwrites what another kind stored at the same bytes.
	 */
	public static final int dataGenericDatum = 8;
	/**
	 * This one is a length in bytes, not an offset: it pairs with dataGenericDatum to describe an
	 * 8-byte span starting at offset 8.
	 */
	public static final int dataGenericDatumLength = 8;
	/**
	 * The pen-up variant is four consecutive 16-bit coordinates: start X at 8, start Y at 10, end
	 * X at 12, end Y at 14.
	 */
	public static final int dataPenUpStartX = 8;
	public static final int dataPenUpStartY = 10;
	public static final int dataPenUpEndX = 12;
	public static final int dataPenUpEndY = 14;
	/**
	 * The key-down variant holds three 16-bit values back to back at 8, 10 and 12, matching the
	 * chr, keyCode and modifiers entries of the structure comment.
	 */
	public static final int dataKeyDownChr = 8;
	public static final int dataKeyDownKeyCode = 10;
	public static final int dataKeyDownModifiers = 12;
	/**
	 * The window variants hold two 4-byte addresses, the first at bytes 8 to 11 and the second at
	 * 12 to 15; the enter and exit kinds use identical offsets, so either accessor set reads the
	 * same bytes.
	 */
	public static final int dataWinEnterEnterWindow = 8;
	public static final int dataWinEnterExitWindow = 12;
	public static final int dataWinExitEnterWindow = 8;
	public static final int dataWinExitExitWindow = 12;
	/**
	 * The yomiText address takes bytes 8 to 11, which puts the 16-bit form ID at 12.
	 */
	public static final int dataTsmConfirmYomiText = 8;
	public static final int dataTsmConfirmFormID = 12;
	/**
	 * Both text-service variants below carry a single 16-bit value at the start of the union.
	 */
	public static final int dataTsmFepButtonButtonID = 8;
	public static final int dataTsmFepModeMode = 8;
	/**
	 * Control variants start with a 16-bit ID at 8 followed by a 4-byte control address at 10 to
	 * 13; the select kind then adds the on byte at 14, a reserved byte at 15 and a 16-bit value at
	 * 16.
	 */
	public static final int dataCtlEnterControlID = 8;
	public static final int dataCtlEnterPControl = 10;
	public static final int dataCtlSelectControlID = 8;
	public static final int dataCtlSelectPControl = 10;
	public static final int dataCtlSelectOn = 14;
	public static final int dataCtlSelectReserved1 = 15;
	public static final int dataCtlSelectValue = 16;
	/**
	 * The repeat kind puts a 32-bit time at 14 to 17 after the ID and address, so its value field
	 * moves to 18.
	 */
	public static final int dataCtlRepeatControlID = 8;
	public static final int dataCtlRepeatPControl = 10;
	public static final int dataCtlRepeatTime = 14;
	public static final int dataCtlRepeatValue = 18;
	/**
	 * Field variants share the ID at 8 and the 4-byte field address at 10; the height-changed kind
	 * then adds the new height at 14 and the position at 16.
	 */
	public static final int dataFldEnterFieldID = 8;
	public static final int dataFldEnterPField = 10;
	public static final int dataFldHeightChangedFieldID = 8;
	public static final int dataFldHeightChangedPField = 10;
	public static final int dataFldHeightChangedNewHeight = 14;
	public static final int dataFldHeightChangedCurrentPos = 16;
	public static final int dataFldChangedFieldID = 8;
	public static final int dataFldChangedPField = 10;
	public static final int dataFldExitFieldID = 8;
	public static final int dataFldExitPField = 10;
	/**
	 * List variants use the ID plus address pattern; the selection, where present, sits at 14
	 * right after the 4-byte list address.
	 */
	public static final int dataLstEnterListID = 8;
	public static final int dataLstEnterPList = 10;
	public static final int dataLstEnterSelection = 14;
	public static final int dataLstExitListID = 8;
	public static final int dataLstExitPList = 10;
	public static final int dataLstSelectListID = 8;
	public static final int dataLstSelectPList = 10;
	public static final int dataLstSelectSelection = 14;
	/**
	 * Table variants add signed 16-bit row and column at 14 and 16 after the ID and table address,
	 * and the enter, exit and select kinds all use the same offsets.
	 */
	public static final int dataTblEnterTableID = 8;
	public static final int dataTblEnterPTable = 10;
	public static final int dataTblEnterRow = 14;
	public static final int dataTblEnterColumn = 16;
	public static final int dataTblExitTableID = 8;
	public static final int dataTblExitPTable = 10;
	public static final int dataTblExitRow = 14;
	public static final int dataTblExitColumn = 16;
	public static final int dataTblSelectTableID = 8;
	public static final int dataTblSelectPTable = 10;
	public static final int dataTblSelectRow = 14;
	public static final int dataTblSelectColumn = 16;
	/**
	 * Form variants start with the 16-bit form ID at 8; the goto kind then packs record number,
	 * match position, match length and field number as 16-bit values at 10 to 17 and a 32-bit
	 * custom value at 18 to 21.
	 */
	public static final int dataFrmLoadFormID = 8;
	public static final int dataFrmOpenFormID = 8;
	public static final int dataFrmGotoFormID = 8;
	public static final int dataFrmGotoRecordNum = 10;
	public static final int dataFrmGotoMatchPos = 12;
	public static final int dataFrmGotoMatchLen = 14;
	public static final int dataFrmGotoMatchFieldNum = 16;
	public static final int dataFrmGotoMatchCustom = 18;
	public static final int dataFrmCloseFormID = 8;
	/**
	 * The update code follows the form ID at 10.
	 */
	public static final int dataFrmUpdateFormID = 8;
	public static final int dataFrmUpdateUpdateCode = 10;
	public static final int dataFrmTitleEnterFormID = 8;
	public static final int dataFrmTitleSelectFormID = 8;
	/**
	 * Day-select puts the 4-byte selector address first at 8 to 11, then a 16-bit selection at 12
	 * and two single bytes at 14 and 15.
	 */
	public static final int dataDaySelectPSelector = 8;
	public static final int dataDaySelectSelection = 12;
	public static final int dataDaySelectUseThisDate = 14;
	public static final int dataDaySelectReserved1 = 15;
	/**
	 * Menu item selection stores only a 16-bit item ID at the union start.
	 */
	public static final int dataMenuItemID = 8;
	/**
	 * The popup-select variant fills the record exactly: ID 8-9, control address 10-13, list ID
	 * 14-15, list address 16-19, selection 20-21, prior selection 22-23, ending at byte 24, which
	 * equals sizeof.
	 */
	public static final int dataPopSelectControlID = 8;
	public static final int dataPopSelectControlP = 10;
	public static final int dataPopSelectListID = 14;
	public static final int dataPopSelectListP = 16;
	public static final int dataPopSelectSelection = 20;
	public static final int dataPopSelectPriorSelection = 22;
	/**
	 * Scroll-bar variants use ID at 8 and address at 10; the exit and repeat kinds add old and new
	 * values at 14 and 16, and repeat adds a 32-bit time at 18 to 21.
	 */
	public static final int dataSclEnterScrollBarID = 8;
	public static final int dataSclEnterPScrollBar = 10;
	public static final int dataSclExitScrollBarID = 8;
	public static final int dataSclExitPScrollBar = 10;
	public static final int dataSclExitValue = 14;
	public static final int dataSclExitNewValue = 16;
	public static final int dataSclRepeatScrollBarID = 8;
	public static final int dataSclRepeatPScrollBar = 10;
	public static final int dataSclRepeatValue = 14;
	public static final int dataSclRepeatNewValue = 16;
	public static final int dataSclRepeatTime = 18;
	/**
	 * The command-bar variant uses two single bytes at 8 and 9.
	 */
	public static final int dataMenuCmdBarOpenPreventFieldButtons = 8;
	public static final int dataMenuCmdBarOpenReserved = 9;
	/**
	 * Menu-open stores the 16-bit resource ID at 8 and a signed 16-bit cause at 10.
	 */
	public static final int dataMenuOpenMenuRscID = 8;
	public static final int dataMenuOpenCause = 10;
	/**
	 * Gadget variants put the ID at 8 and a 4-byte gadget address at 10 to 13; the misc kind adds
	 * a 16-bit selector at 14 to 15 and a data address at 16 to 19.
	 */
	public static final int dataGadgetEnterGadgetID = 8;
	public static final int dataGadgetEnterGadgetP = 10;
	public static final int dataGadgetMiscGadgetID = 8;
	public static final int dataGadgetMiscGadgetP = 10;
	public static final int dataGadgetMiscSelector = 14;
	public static final int dataGadgetMiscDataP = 16;

	// null pointer
	public static final EventType NULL = new EventType(0);

	// EventType
	public EventType() {
		// Reserves exactly one 24-byte record through the inherited alloc, so the accessors below
		// can be used at once on the new memory.
		alloc(sizeof);
	}

	/**
	 * Builds a wrapper around address 0 and then has alloc reserve count records in one block, so
	 * count 3 asks for 72 bytes; the product is int arithmetic and wraps once count exceeds
	 * 89478485.
	 */
	public static EventType newArray(int count) {
		EventType a = new EventType(0);
			// The whole array is one block; individual records are reached with getElementAt
			// rather than separate allocations.
			a.alloc(sizeof * count);
			return a;
	}

	// MemPtr
	public EventType(MemPtr base, int offset) {
		// Views a record placed at a byte offset inside another block by way of MemPtr's
		// base-and-offset constructor; no new memory is reserved here.
		super(base, offset);
	}

	/**
	 * Wraps a raw native address as given, without allocating or checking it; NULL above is this
	 * constructor called with 0.
	 */
	public EventType(int pointer) {
		super(pointer);
	}

	/**
	 * Delegates to MemPtr's copy constructor to retype an existing MemPtr as an event record.
	 */
	public EventType(MemPtr copy) {
		super(copy);
	}

	/**
	 * Starts from a wrapper of address 0 and bases it on this block at sizeof times index, so
	 * index 2 lands at byte 48, the third record; the index is not checked here, so callers keep
	 * it below the count given to newArray.
	 */
	public EventType getElementAt(int index) {
		EventType r = new EventType(0);
		r.baseOn(this, sizeof * index);
		return r;
	}

	/**
	 * Writes the 16-bit event kind at offset 0; this value decides which of the overlapping data
	 * accessors below describe the union's current contents.
	 */
	public void setEType(int eType) {
		OSBase.setUShort(pointer + EventType.eType, eType);
	}

	/**
	 * Read this first when handling an event, then use only the data accessors for the kind it
	 * names, because the other kinds' offsets read the same bytes with different meanings.
	 */
	public int getEType() {
		return OSBase.getUShort(pointer + EventType.eType);
	}

	/**
	 * Stored through the one-byte UChar setter at offset 2.
	 */
	public void setPenDown(int penDown) {
		OSBase.setUChar(pointer + EventType.penDown, penDown);
	}

	public int getPenDown() {
		return OSBase.getUChar(pointer + EventType.penDown);
	}

	/**
	 * Stored through the one-byte UChar setter at offset 3, right after penDown.
	 */
	public void setTapCount(int tapCount) {
		OSBase.setUChar(pointer + EventType.tapCount, tapCount);
	}

	public int getTapCount() {
		return OSBase.getUChar(pointer + EventType.tapCount);
	}

	/**
	 * Coordinates use the signed 16-bit Short accessors, matching Int16 screenX and screenY in the
	 * structure comment.
	 */
	public void setScreenX(int screenX) {
		OSBase.setShort(pointer + EventType.screenX, screenX);
	}

	public int getScreenX() {
		return OSBase.getShort(pointer + EventType.screenX);
	}

	public void setScreenY(int screenY) {
		OSBase.setShort(pointer + EventType.screenY, screenY);
	}

	public int getScreenY() {
		return OSBase.getShort(pointer + EventType.screenY);
	}

	/**
	 * Returns an Int16Ptr built from this record and offset 8, so it addresses the union start of
	 * this record rather than copying the bytes.
	 */
	public Int16Ptr getDataGenericDatum() {
		return new Int16Ptr(this, EventType.dataGenericDatum);
	}

	/**
	 * Pen-up coordinates use the signed Short accessors at 8 and 10, overlapping the key-down chr
	 * and keyCode slots.
	 */
	public void setDataPenUpStartX(int data_x) {
		OSBase.setShort(pointer + EventType.dataPenUpStartX, data_x);
	}

	public int getDataPenUpStartX() {
		return OSBase.getShort(pointer + EventType.dataPenUpStartX);
	}

	public void setDataPenUpStartY(int data_y) {
		OSBase.setShort(pointer + EventType.dataPenUpStartY, data_y);
	}

	public int getDataPenUpStartY() {
		return OSBase.getShort(pointer + EventType.dataPenUpStartY);
	}

	/**
	 * The end point uses offsets 12 and 14, the second half of the pen-up variant's 8 bytes.
	 */
	public void setDataPenUpEndX(int data_x) {
		OSBase.setShort(pointer + EventType.dataPenUpEndX, data_x);
	}

	public int getDataPenUpEndX() {
		return OSBase.getShort(pointer + EventType.dataPenUpEndX);
	}

	public void setDataPenUpEndY(int data_y) {
		OSBase.setShort(pointer + EventType.dataPenUpEndY, data_y);
	}

	public int getDataPenUpEndY() {
		return OSBase.getShort(pointer + EventType.dataPenUpEndY);
	}

	/**
	 * The character code uses the unsigned UShort accessors, matching the UInt16 chr in the
	 * structure comment.
	 */
	public void setDataKeyDownChr(int chr) {
		OSBase.setUShort(pointer + EventType.dataKeyDownChr, chr);
	}

	public int getDataKeyDownChr() {
		return OSBase.getUShort(pointer + EventType.dataKeyDownChr);
	}

	public void setDataKeyDownKeyCode(int keyCode) {
		OSBase.setUShort(pointer + EventType.dataKeyDownKeyCode, keyCode);
	}

	public int getDataKeyDownKeyCode() {
		return OSBase.getUShort(pointer + EventType.dataKeyDownKeyCode);
	}

	/**
	 * Modifiers at offset 12 share their bytes with the pen-up end X and the second window
	 * address.
	 */
	public void setDataKeyDownModifiers(int modifiers) {
		OSBase.setUShort(pointer + EventType.dataKeyDownModifiers, modifiers);
	}

	public int getDataKeyDownModifiers() {
		return OSBase.getUShort(pointer + EventType.dataKeyDownModifiers);
	}

	/**
	 * Stores the address held in the wrapper, not the wrapper itself; passing Java null throws
	 * NullPointerException when .pointer is read, so a zero address is written with a wrapper
	 * built as new WindowType(0).
	 */
	public void setDataWinEnterEnterWindow(WindowType enterWindow) {
		OSBase.setPointer(pointer + EventType.dataWinEnterEnterWindow, enterWindow.pointer);
	}

	/**
	 * Each call builds a new WindowType around the address currently stored, so repeated calls
	 * give distinct objects for one address, and a stored 0 yields a wrapper of 0 instead of Java
	 * null.
	 */
	public WindowType getDataWinEnterEnterWindow() {
		return new WindowType(OSBase.getPointer(pointer + EventType.dataWinEnterEnterWindow));
	}

	public void setDataWinEnterExitWindow(WindowType exitWindow) {
		OSBase.setPointer(pointer + EventType.dataWinEnterExitWindow, exitWindow.pointer);
	}

	public WindowType getDataWinEnterExitWindow() {
		return new WindowType(OSBase.getPointer(pointer + EventType.dataWinEnterExitWindow));
	}

	/**
	 * The exit-kind accessors use the same offsets as the enter kind, so these and the two methods
	 * above read and write the same bytes.
	 */
	public void setDataWinExitEnterWindow(WindowType enterWindow) {
		OSBase.setPointer(pointer + EventType.dataWinExitEnterWindow, enterWindow.pointer);
	}

	public WindowType getDataWinExitEnterWindow() {
		return new WindowType(OSBase.getPointer(pointer + EventType.dataWinExitEnterWindow));
	}

	public void setDataWinExitExitWindow(WindowType exitWindow) {
		OSBase.setPointer(pointer + EventType.dataWinExitExitWindow, exitWindow.pointer);
	}

	public WindowType getDataWinExitExitWindow() {
		return new WindowType(OSBase.getPointer(pointer + EventType.dataWinExitExitWindow));
	}

	/**
	 * Stores the text address in bytes 8 to 11; the string itself stays where the CharPtr points.
	 */
	public void setDataTsmConfirmYomiText(CharPtr yomiText) {
		OSBase.setPointer(pointer + EventType.dataTsmConfirmYomiText, yomiText.pointer);
	}

	public CharPtr getDataTsmConfirmYomiText() {
		return new CharPtr(OSBase.getPointer(pointer + EventType.dataTsmConfirmYomiText));
	}

	/**
	 * The form ID at 12 follows the 4-byte yomiText address.
	 */
	public void setDataTsmConfirmFormID(int formID) {
		OSBase.setUShort(pointer + EventType.dataTsmConfirmFormID, formID);
	}

	public int getDataTsmConfirmFormID() {
		return OSBase.getUShort(pointer + EventType.dataTsmConfirmFormID);
	}

	public void setDataTsmFepButtonButtonID(int buttonID) {
		OSBase.setUShort(pointer + EventType.dataTsmFepButtonButtonID, buttonID);
	}

	public int getDataTsmFepButtonButtonID() {
		return OSBase.getUShort(pointer + EventType.dataTsmFepButtonButtonID);
	}

	/**
	 * The mode is stored as a 16-bit unsigned value at offset 8.
	 */
	public void setDataTsmFepModeMode(int mode) {
		OSBase.setUShort(pointer + EventType.dataTsmFepModeMode, mode);
	}

	public int getDataTsmFepModeMode() {
		return OSBase.getUShort(pointer + EventType.dataTsmFepModeMode);
	}

	public void setDataCtlEnterControlID(int controlID) {
		OSBase.setUShort(pointer + EventType.dataCtlEnterControlID, controlID);
	}

	public int getDataCtlEnterControlID() {
		return OSBase.getUShort(pointer + EventType.dataCtlEnterControlID);
	}

	/**
	 * The control address goes to offset 10, immediately after the 16-bit control ID.
	 */
	public void setDataCtlEnterPControl(ControlType pControl) {
		OSBase.setPointer(pointer + EventType.dataCtlEnterPControl, pControl.pointer);
	}

	public ControlType getDataCtlEnterPControl() {
		return new ControlType(OSBase.getPointer(pointer + EventType.dataCtlEnterPControl));
	}

	public void setDataCtlSelectControlID(int controlID) {
		OSBase.setUShort(pointer + EventType.dataCtlSelectControlID, controlID);
	}

	public int getDataCtlSelectControlID() {
		return OSBase.getUShort(pointer + EventType.dataCtlSelectControlID);
	}

	public void setDataCtlSelectPControl(ControlType pControl) {
		OSBase.setPointer(pointer + EventType.dataCtlSelectPControl, pControl.pointer);
	}

	public ControlType getDataCtlSelectPControl() {
		return new ControlType(OSBase.getPointer(pointer + EventType.dataCtlSelectPControl));
	}

	/**
	 * The on flag is a single byte at 14 taken as an int; reserved1 in the next byte is written
	 * separately.
	 */
	public void setDataCtlSelectOn(int on) {
		OSBase.setUChar(pointer + EventType.dataCtlSelectOn, on);
	}

	public int getDataCtlSelectOn() {
		return OSBase.getUChar(pointer + EventType.dataCtlSelectOn);
	}

	public void setDataCtlSelectReserved1(int reserved1) {
		OSBase.setUChar(pointer + EventType.dataCtlSelectReserved1, reserved1);
	}

	public int getDataCtlSelectReserved1() {
		return OSBase.getUChar(pointer + EventType.dataCtlSelectReserved1);
	}

	/**
	 * The value at 16 goes through the UShort accessors, the same pair the IDs use.
	 */
	public void setDataCtlSelectValue(int value) {
		OSBase.setUShort(pointer + EventType.dataCtlSelectValue, value);
	}

	public int getDataCtlSelectValue() {
		return OSBase.getUShort(pointer + EventType.dataCtlSelectValue);
	}

	public void setDataCtlRepeatControlID(int controlID) {
		OSBase.setUShort(pointer + EventType.dataCtlRepeatControlID, controlID);
	}

	public int getDataCtlRepeatControlID() {
		return OSBase.getUShort(pointer + EventType.dataCtlRepeatControlID);
	}

	public void setDataCtlRepeatPControl(ControlType pControl) {
		OSBase.setPointer(pointer + EventType.dataCtlRepeatPControl, pControl.pointer);
	}

	public ControlType getDataCtlRepeatPControl() {
		return new ControlType(OSBase.getPointer(pointer + EventType.dataCtlRepeatPControl));
	}

	/**
	 * The repeat time is written with setULong across bytes 14 to 17, which is why the repeat
	 * value sits at 18.
	 */
	public void setDataCtlRepeatTime(int time) {
		OSBase.setULong(pointer + EventType.dataCtlRepeatTime, time);
	}

	public int getDataCtlRepeatTime() {
		return OSBase.getULong(pointer + EventType.dataCtlRepeatTime);
	}

	public void setDataCtlRepeatValue(int value) {
		OSBase.setUShort(pointer + EventType.dataCtlRepeatValue, value);
	}

	public int getDataCtlRepeatValue() {
		return OSBase.getUShort(pointer + EventType.dataCtlRepeatValue);
	}

	public void setDataFldEnterFieldID(int fieldID) {
		OSBase.setUShort(pointer + EventType.dataFldEnterFieldID, fieldID);
	}

	public int getDataFldEnterFieldID() {
		return OSBase.getUShort(pointer + EventType.dataFldEnterFieldID);
	}

	public void setDataFldEnterPField(FieldType pField) {
		OSBase.setPointer(pointer + EventType.dataFldEnterPField, pField.pointer);
	}

	public FieldType getDataFldEnterPField() {
		return new FieldType(OSBase.getPointer(pointer + EventType.dataFldEnterPField));
	}

	public void setDataFldHeightChangedFieldID(int fieldID) {
		OSBase.setUShort(pointer + EventType.dataFldHeightChangedFieldID, fieldID);
	}

	public int getDataFldHeightChangedFieldID() {
		return OSBase.getUShort(pointer + EventType.dataFldHeightChangedFieldID);
	}

	public void setDataFldHeightChangedPField(FieldType pField) {
		OSBase.setPointer(pointer + EventType.dataFldHeightChangedPField, pField.pointer);
	}

	public FieldType getDataFldHeightChangedPField() {
		return new FieldType(OSBase.getPointer(pointer + EventType.dataFldHeightChangedPField));
	}

	/**
	 * The new height is signed 16-bit at 14, stored after the 4-byte field address.
	 */
	public void setDataFldHeightChangedNewHeight(int newHeight) {
		OSBase.setShort(pointer + EventType.dataFldHeightChangedNewHeight, newHeight);
	}

	public int getDataFldHeightChangedNewHeight() {
		return OSBase.getShort(pointer + EventType.dataFldHeightChangedNewHeight);
	}

	/**
	 * The position at 16 uses the unsigned UShort accessors.
	 */
	public void setDataFldHeightChangedCurrentPos(int currentPos) {
		OSBase.setUShort(pointer + EventType.dataFldHeightChangedCurrentPos, currentPos);
	}

	public int getDataFldHeightChangedCurrentPos() {
		return OSBase.getUShort(pointer + EventType.dataFldHeightChangedCurrentPos);
	}

	public void setDataFldChangedFieldID(int fieldID) {
		OSBase.setUShort(pointer + EventType.dataFldChangedFieldID, fieldID);
	}

	public int getDataFldChangedFieldID() {
		return OSBase.getUShort(pointer + EventType.dataFldChangedFieldID);
	}

	public void setDataFldChangedPField(FieldType pField) {
		OSBase.setPointer(pointer + EventType.dataFldChangedPField, pField.pointer);
	}

	public FieldType getDataFldChangedPField() {
		return new FieldType(OSBase.getPointer(pointer + EventType.dataFldChangedPField));
	}

	public void setDataFldExitFieldID(int fieldID) {
		OSBase.setUShort(pointer + EventType.dataFldExitFieldID, fieldID);
	}

	public int getDataFldExitFieldID() {
		return OSBase.getUShort(pointer + EventType.dataFldExitFieldID);
	}

	public void setDataFldExitPField(FieldType pField) {
		OSBase.setPointer(pointer + EventType.dataFldExitPField, pField.pointer);
	}

	public FieldType getDataFldExitPField() {
		return new FieldType(OSBase.getPointer(pointer + EventType.dataFldExitPField));
	}

	public void setDataLstEnterListID(int listID) {
		OSBase.setUShort(pointer + EventType.dataLstEnterListID, listID);
	}

	public int getDataLstEnterListID() {
		return OSBase.getUShort(pointer + EventType.dataLstEnterListID);
	}

	public void setDataLstEnterPList(ListType pList) {
		OSBase.setPointer(pointer + EventType.dataLstEnterPList, pList.pointer);
	}

	public ListType getDataLstEnterPList() {
		return new ListType(OSBase.getPointer(pointer + EventType.dataLstEnterPList));
	}

	/**
	 * Selection uses the signed Short accessors at 14, after the 4-byte list address.
	 */
	public void setDataLstEnterSelection(int selection) {
		OSBase.setShort(pointer + EventType.dataLstEnterSelection, selection);
	}

	public int getDataLstEnterSelection() {
		return OSBase.getShort(pointer + EventType.dataLstEnterSelection);
	}

	public void setDataLstExitListID(int listID) {
		OSBase.setUShort(pointer + EventType.dataLstExitListID, listID);
	}

	public int getDataLstExitListID() {
		return OSBase.getUShort(pointer + EventType.dataLstExitListID);
	}

	public void setDataLstExitPList(ListType pList) {
		OSBase.setPointer(pointer + EventType.dataLstExitPList, pList.pointer);
	}

	public ListType getDataLstExitPList() {
		return new ListType(OSBase.getPointer(pointer + EventType.dataLstExitPList));
	}

	public void setDataLstSelectListID(int listID) {
		OSBase.setUShort(pointer + EventType.dataLstSelectListID, listID);
	}

	public int getDataLstSelectListID() {
		return OSBase.getUShort(pointer + EventType.dataLstSelectListID);
	}

	public void setDataLstSelectPList(ListType pList) {
		OSBase.setPointer(pointer + EventType.dataLstSelectPList, pList.pointer);
	}

	public ListType getDataLstSelectPList() {
		return new ListType(OSBase.getPointer(pointer + EventType.dataLstSelectPList));
	}

	/**
	 * Same offset and width as the list-enter selection, so both read the same bytes.
	 */
	public void setDataLstSelectSelection(int selection) {
		OSBase.setShort(pointer + EventType.dataLstSelectSelection, selection);
	}

	public int getDataLstSelectSelection() {
		return OSBase.getShort(pointer + EventType.dataLstSelectSelection);
	}

	public void setDataTblEnterTableID(int tableID) {
		OSBase.setUShort(pointer + EventType.dataTblEnterTableID, tableID);
	}

	public int getDataTblEnterTableID() {
		return OSBase.getUShort(pointer + EventType.dataTblEnterTableID);
	}

	public void setDataTblEnterPTable(TableType pTable) {
		OSBase.setPointer(pointer + EventType.dataTblEnterPTable, pTable.pointer);
	}

	public TableType getDataTblEnterPTable() {
		return new TableType(OSBase.getPointer(pointer + EventType.dataTblEnterPTable));
	}

	/**
	 * Row and column use signed Short accessors at 14 and 16, the same offsets in the enter, exit
	 * and select kinds.
	 */
	public void setDataTblEnterRow(int row) {
		OSBase.setShort(pointer + EventType.dataTblEnterRow, row);
	}

	public int getDataTblEnterRow() {
		return OSBase.getShort(pointer + EventType.dataTblEnterRow);
	}

	public void setDataTblEnterColumn(int column) {
		OSBase.setShort(pointer + EventType.dataTblEnterColumn, column);
	}

	public int getDataTblEnterColumn() {
		return OSBase.getShort(pointer + EventType.dataTblEnterColumn);
	}

	public void setDataTblExitTableID(int tableID) {
		OSBase.setUShort(pointer + EventType.dataTblExitTableID, tableID);
	}

	public int getDataTblExitTableID() {
		return OSBase.getUShort(pointer + EventType.dataTblExitTableID);
	}

	public void setDataTblExitPTable(TableType pTable) {
		OSBase.setPointer(pointer + EventType.dataTblExitPTable, pTable.pointer);
	}

	public TableType getDataTblExitPTable() {
		return new TableType(OSBase.getPointer(pointer + EventType.dataTblExitPTable));
	}

	public void setDataTblExitRow(int row) {
		OSBase.setShort(pointer + EventType.dataTblExitRow, row);
	}

	public int getDataTblExitRow() {
		return OSBase.getShort(pointer + EventType.dataTblExitRow);
	}

	public void setDataTblExitColumn(int column) {
		OSBase.setShort(pointer + EventType.dataTblExitColumn, column);
	}

	public int getDataTblExitColumn() {
		return OSBase.getShort(pointer + EventType.dataTblExitColumn);
	}

	public void setDataTblSelectTableID(int tableID) {
		OSBase.setUShort(pointer + EventType.dataTblSelectTableID, tableID);
	}

	public int getDataTblSelectTableID() {
		return OSBase.getUShort(pointer + EventType.dataTblSelectTableID);
	}

	public void setDataTblSelectPTable(TableType pTable) {
		OSBase.setPointer(pointer + EventType.dataTblSelectPTable, pTable.pointer);
	}

	public TableType getDataTblSelectPTable() {
		return new TableType(OSBase.getPointer(pointer + EventType.dataTblSelectPTable));
	}

	public void setDataTblSelectRow(int row) {
		OSBase.setShort(pointer + EventType.dataTblSelectRow, row);
	}

	public int getDataTblSelectRow() {
		return OSBase.getShort(pointer + EventType.dataTblSelectRow);
	}

	public void setDataTblSelectColumn(int column) {
		OSBase.setShort(pointer + EventType.dataTblSelectColumn, column);
	}

	public int getDataTblSelectColumn() {
		return OSBase.getShort(pointer + EventType.dataTblSelectColumn);
	}

	public void setDataFrmLoadFormID(int formID) {
		OSBase.setUShort(pointer + EventType.dataFrmLoadFormID, formID);
	}

	public int getDataFrmLoadFormID() {
		return OSBase.getUShort(pointer + EventType.dataFrmLoadFormID);
	}

	public void setDataFrmOpenFormID(int formID) {
		OSBase.setUShort(pointer + EventType.dataFrmOpenFormID, formID);
	}

	public int getDataFrmOpenFormID() {
		return OSBase.getUShort(pointer + EventType.dataFrmOpenFormID);
	}

	/**
	 * The goto kind stores its form ID at offset 8, like the load, open and close kinds.
	 */
	public void setDataFrmGotoFormID(int formID) {
		OSBase.setUShort(pointer + EventType.dataFrmGotoFormID, formID);
	}

	public int getDataFrmGotoFormID() {
		return OSBase.getUShort(pointer + EventType.dataFrmGotoFormID);
	}

	public void setDataFrmGotoRecordNum(int recordNum) {
		OSBase.setUShort(pointer + EventType.dataFrmGotoRecordNum, recordNum);
	}

	public int getDataFrmGotoRecordNum() {
		return OSBase.getUShort(pointer + EventType.dataFrmGotoRecordNum);
	}

	public void setDataFrmGotoMatchPos(int matchPos) {
		OSBase.setUShort(pointer + EventType.dataFrmGotoMatchPos, matchPos);
	}

	public int getDataFrmGotoMatchPos() {
		return OSBase.getUShort(pointer + EventType.dataFrmGotoMatchPos);
	}

	public void setDataFrmGotoMatchLen(int matchLen) {
		OSBase.setUShort(pointer + EventType.dataFrmGotoMatchLen, matchLen);
	}

	public int getDataFrmGotoMatchLen() {
		return OSBase.getUShort(pointer + EventType.dataFrmGotoMatchLen);
	}

	public void setDataFrmGotoMatchFieldNum(int matchFieldNum) {
		OSBase.setUShort(pointer + EventType.dataFrmGotoMatchFieldNum, matchFieldNum);
	}

	public int getDataFrmGotoMatchFieldNum() {
		return OSBase.getUShort(pointer + EventType.dataFrmGotoMatchFieldNum);
	}

	/**
	 * The custom match value is a 32-bit field at 18 to 21, written with setULong.
	 */
	public void setDataFrmGotoMatchCustom(int matchCustom) {
		OSBase.setULong(pointer + EventType.dataFrmGotoMatchCustom, matchCustom);
	}

	public int getDataFrmGotoMatchCustom() {
		return OSBase.getULong(pointer + EventType.dataFrmGotoMatchCustom);
	}

	public void setDataFrmCloseFormID(int formID) {
		OSBase.setUShort(pointer + EventType.dataFrmCloseFormID, formID);
	}

	public int getDataFrmCloseFormID() {
		return OSBase.getUShort(pointer + EventType.dataFrmCloseFormID);
	}

	public void setDataFrmUpdateFormID(int formID) {
		OSBase.setUShort(pointer + EventType.dataFrmUpdateFormID, formID);
	}

	public int getDataFrmUpdateFormID() {
		return OSBase.getUShort(pointer + EventType.dataFrmUpdateFormID);
	}

	/**
	 * The update code is the 16-bit value at 10, after the form ID.
	 */
	public void setDataFrmUpdateUpdateCode(int updateCode) {
		OSBase.setUShort(pointer + EventType.dataFrmUpdateUpdateCode, updateCode);
	}

	public int getDataFrmUpdateUpdateCode() {
		return OSBase.getUShort(pointer + EventType.dataFrmUpdateUpdateCode);
	}

	public void setDataFrmTitleEnterFormID(int formID) {
		OSBase.setUShort(pointer + EventType.dataFrmTitleEnterFormID, formID);
	}

	public int getDataFrmTitleEnterFormID() {
		return OSBase.getUShort(pointer + EventType.dataFrmTitleEnterFormID);
	}

	public void setDataFrmTitleSelectFormID(int formID) {
		OSBase.setUShort(pointer + EventType.dataFrmTitleSelectFormID, formID);
	}

	public int getDataFrmTitleSelectFormID() {
		return OSBase.getUShort(pointer + EventType.dataFrmTitleSelectFormID);
	}

	/**
	 * Unlike most variants, the day-select address comes first at offset 8, so its selection is at
	 * 12.
	 */
	public void setDataDaySelectPSelector(DaySelectorType pSelector) {
		OSBase.setPointer(pointer + EventType.dataDaySelectPSelector, pSelector.pointer);
	}

	public DaySelectorType getDataDaySelectPSelector() {
		return new DaySelectorType(OSBase.getPointer(pointer + EventType.dataDaySelectPSelector));
	}

	public void setDataDaySelectSelection(int selection) {
		OSBase.setShort(pointer + EventType.dataDaySelectSelection, selection);
	}

	public int getDataDaySelectSelection() {
		return OSBase.getShort(pointer + EventType.dataDaySelectSelection);
	}

	/**
	 * useThisDate is a single byte at 14 taken as an int; reserved1 follows at 15.
	 */
	public void setDataDaySelectUseThisDate(int useThisDate) {
		OSBase.setUChar(pointer + EventType.dataDaySelectUseThisDate, useThisDate);
	}

	public int getDataDaySelectUseThisDate() {
		return OSBase.getUChar(pointer + EventType.dataDaySelectUseThisDate);
	}

	public void setDataDaySelectReserved1(int reserved1) {
		OSBase.setUChar(pointer + EventType.dataDaySelectReserved1, reserved1);
	}

	public int getDataDaySelectReserved1() {
		return OSBase.getUChar(pointer + EventType.dataDaySelectReserved1);
	}

	/**
	 * The item ID is 16-bit unsigned at 8, overlapping every variant's first union field.
	 */
	public void setDataMenuItemID(int itemID) {
		OSBase.setUShort(pointer + EventType.dataMenuItemID, itemID);
	}

	public int getDataMenuItemID() {
		return OSBase.getUShort(pointer + EventType.dataMenuItemID);
	}

	public void setDataPopSelectControlID(int controlID) {
		OSBase.setUShort(pointer + EventType.dataPopSelectControlID, controlID);
	}

	public int getDataPopSelectControlID() {
		return OSBase.getUShort(pointer + EventType.dataPopSelectControlID);
	}

	/**
	 * The control address takes bytes 10 to 13, between the control ID and the list ID.
	 */
	public void setDataPopSelectControlP(ControlType controlP) {
		OSBase.setPointer(pointer + EventType.dataPopSelectControlP, controlP.pointer);
	}

	public ControlType getDataPopSelectControlP() {
		return new ControlType(OSBase.getPointer(pointer + EventType.dataPopSelectControlP));
	}

	public void setDataPopSelectListID(int listID) {
		OSBase.setUShort(pointer + EventType.dataPopSelectListID, listID);
	}

	public int getDataPopSelectListID() {
		return OSBase.getUShort(pointer + EventType.dataPopSelectListID);
	}

	/**
	 * The list address takes bytes 16 to 19, so the two selections fit at 20 and 22.
	 */
	public void setDataPopSelectListP(ListType listP) {
		OSBase.setPointer(pointer + EventType.dataPopSelectListP, listP.pointer);
	}

	public ListType getDataPopSelectListP() {
		return new ListType(OSBase.getPointer(pointer + EventType.dataPopSelectListP));
	}

	public void setDataPopSelectSelection(int selection) {
		OSBase.setShort(pointer + EventType.dataPopSelectSelection, selection);
	}

	public int getDataPopSelectSelection() {
		return OSBase.getShort(pointer + EventType.dataPopSelectSelection);
	}

	/**
	 * Prior selection ends at byte 23, the last byte inside the 24-byte record.
	 */
	public void setDataPopSelectPriorSelection(int priorSelection) {
		OSBase.setShort(pointer + EventType.dataPopSelectPriorSelection, priorSelection);
	}

	public int getDataPopSelectPriorSelection() {
		return OSBase.getShort(pointer + EventType.dataPopSelectPriorSelection);
	}

	public void setDataSclEnterScrollBarID(int scrollBarID) {
		OSBase.setUShort(pointer + EventType.dataSclEnterScrollBarID, scrollBarID);
	}

	public int getDataSclEnterScrollBarID() {
		return OSBase.getUShort(pointer + EventType.dataSclEnterScrollBarID);
	}

	public void setDataSclEnterPScrollBar(ScrollBarType pScrollBar) {
		OSBase.setPointer(pointer + EventType.dataSclEnterPScrollBar, pScrollBar.pointer);
	}

	public ScrollBarType getDataSclEnterPScrollBar() {
		return new ScrollBarType(OSBase.getPointer(pointer + EventType.dataSclEnterPScrollBar));
	}

	public void setDataSclExitScrollBarID(int scrollBarID) {
		OSBase.setUShort(pointer + EventType.dataSclExitScrollBarID, scrollBarID);
	}

	public int getDataSclExitScrollBarID() {
		return OSBase.getUShort(pointer + EventType.dataSclExitScrollBarID);
	}

	public void setDataSclExitPScrollBar(ScrollBarType pScrollBar) {
		OSBase.setPointer(pointer + EventType.dataSclExitPScrollBar, pScrollBar.pointer);
	}

	public ScrollBarType getDataSclExitPScrollBar() {
		return new ScrollBarType(OSBase.getPointer(pointer + EventType.dataSclExitPScrollBar));
	}

	/**
	 * The exit kind's old and new values are signed Short at 14 and 16.
	 */
	public void setDataSclExitValue(int value) {
		OSBase.setShort(pointer + EventType.dataSclExitValue, value);
	}

	public int getDataSclExitValue() {
		return OSBase.getShort(pointer + EventType.dataSclExitValue);
	}

	public void setDataSclExitNewValue(int newValue) {
		OSBase.setShort(pointer + EventType.dataSclExitNewValue, newValue);
	}

	public int getDataSclExitNewValue() {
		return OSBase.getShort(pointer + EventType.dataSclExitNewValue);
	}

	public void setDataSclRepeatScrollBarID(int scrollBarID) {
		OSBase.setUShort(pointer + EventType.dataSclRepeatScrollBarID, scrollBarID);
	}

	public int getDataSclRepeatScrollBarID() {
		return OSBase.getUShort(pointer + EventType.dataSclRepeatScrollBarID);
	}

	public void setDataSclRepeatPScrollBar(ScrollBarType pScrollBar) {
		OSBase.setPointer(pointer + EventType.dataSclRepeatPScrollBar, pScrollBar.pointer);
	}

	public ScrollBarType getDataSclRepeatPScrollBar() {
		return new ScrollBarType(OSBase.getPointer(pointer + EventType.dataSclRepeatPScrollBar));
	}

	public void setDataSclRepeatValue(int value) {
		OSBase.setShort(pointer + EventType.dataSclRepeatValue, value);
	}

	public int getDataSclRepeatValue() {
		return OSBase.getShort(pointer + EventType.dataSclRepeatValue);
	}

	public void setDataSclRepeatNewValue(int newValue) {
		OSBase.setShort(pointer + EventType.dataSclRepeatNewValue, newValue);
	}

	public int getDataSclRepeatNewValue() {
		return OSBase.getShort(pointer + EventType.dataSclRepeatNewValue);
	}

	/**
	 * The scroll repeat time is written with setLong at 18 to 21, while the control repeat time at
	 * offset 14 uses setULong.
	 */
	public void setDataSclRepeatTime(int time) {
		OSBase.setLong(pointer + EventType.dataSclRepeatTime, time);
	}

	public int getDataSclRepeatTime() {
		return OSBase.getLong(pointer + EventType.dataSclRepeatTime);
	}

	/**
	 * preventFieldButtons is a single byte at 8 taken as an int.
	 */
	public void setDataMenuCmdBarOpenPreventFieldButtons(int preventFieldButtons) {
		OSBase.setUChar(pointer + EventType.dataMenuCmdBarOpenPreventFieldButtons, preventFieldButtons);
	}

	public int getDataMenuCmdBarOpenPreventFieldButtons() {
		return OSBase.getUChar(pointer + EventType.dataMenuCmdBarOpenPreventFieldButtons);
	}

	public void setDataMenuCmdBarOpenReserved(int reserved) {
		OSBase.setUChar(pointer + EventType.dataMenuCmdBarOpenReserved, reserved);
	}

	public int getDataMenuCmdBarOpenReserved() {
		return OSBase.getUChar(pointer + EventType.dataMenuCmdBarOpenReserved);
	}

	public void setDataMenuOpenMenuRscID(int menuRscID) {
		OSBase.setUShort(pointer + EventType.dataMenuOpenMenuRscID, menuRscID);
	}

	public int getDataMenuOpenMenuRscID() {
		return OSBase.getUShort(pointer + EventType.dataMenuOpenMenuRscID);
	}

	/**
	 * The cause is read and written as signed 16-bit at 10, after the menu resource ID.
	 */
	public void setDataMenuOpenCause(int cause) {
		OSBase.setShort(pointer + EventType.dataMenuOpenCause, cause);
	}

	public int getDataMenuOpenCause() {
		return OSBase.getShort(pointer + EventType.dataMenuOpenCause);
	}

	public void setDataGadgetEnterGadgetID(int gadgetID) {
		OSBase.setUShort(pointer + EventType.dataGadgetEnterGadgetID, gadgetID);
	}

	public int getDataGadgetEnterGadgetID() {
		return OSBase.getUShort(pointer + EventType.dataGadgetEnterGadgetID);
	}

	/**
	 * The gadget address goes into bytes 10 to 13 after the 16-bit gadget ID.
	 */
	public void setDataGadgetEnterGadgetP(FormGadgetType gadgetP) {
		OSBase.setPointer(pointer + EventType.dataGadgetEnterGadgetP, gadgetP.pointer);
	}

	public FormGadgetType getDataGadgetEnterGadgetP() {
		return new FormGadgetType(OSBase.getPointer(pointer + EventType.dataGadgetEnterGadgetP));
	}

	public void setDataGadgetMiscGadgetID(int gadgetID) {
		OSBase.setUShort(pointer + EventType.dataGadgetMiscGadgetID, gadgetID);
	}

	public int getDataGadgetMiscGadgetID() {
		return OSBase.getUShort(pointer + EventType.dataGadgetMiscGadgetID);
	}

	public void setDataGadgetMiscGadgetP(FormGadgetType gadgetP) {
		OSBase.setPointer(pointer + EventType.dataGadgetMiscGadgetP, gadgetP.pointer);
	}

	public FormGadgetType getDataGadgetMiscGadgetP() {
		return new FormGadgetType(OSBase.getPointer(pointer + EventType.dataGadgetMiscGadgetP));
	}

	/**
	 * The selector is 16-bit unsigned at 14 and tells which gadget action the data address at 16
	 * goes with.
	 */
	public void setDataGadgetMiscSelector(int selector) {
		OSBase.setUShort(pointer + EventType.dataGadgetMiscSelector, selector);
	}

	public int getDataGadgetMiscSelector() {
		return OSBase.getUShort(pointer + EventType.dataGadgetMiscSelector);
	}

	/**
	 * Stores only the address in dataP; the memory it points to isn't copied into the event.
	 */
	public void setDataGadgetMiscDataP(MemPtr dataP) {
		OSBase.setPointer(pointer + EventType.dataGadgetMiscDataP, dataP.pointer);
	}

	/**
	 * Returns a plain MemPtr around the stored address, so callers retype it themselves before
	 * reading typed fields.
	 */
	public MemPtr getDataGadgetMiscDataP() {
		return new MemPtr(OSBase.getPointer(pointer + EventType.dataGadgetMiscDataP));
	}

}
