/*
 * Maps a 224-byte record onto typed accessors through OSBase at the inherited pointer plus fixed
 * offsets. Scalar fields are read and written in place. Pointer fields store raw addresses and
 * return them wrapped in FormType, WindowType, CharPtr, Callback or MemPtr views. The three text
 * buffers come back as CharPtr views inside the record, and five single-bit flags share the word
 * at offset 8.
 */
package com.ibm.oti.palmos;

public class ProgressType extends MemPtr {

	public static final int sizeof                 = 224;

	public static final int frmP                   = 0;
	public static final int timeout                = 4;
	public static final int needUpdate             = 8;
	/**
	 * Five constants share offset 8 because they name bits of one word: needUpdate is bit 15, and
	 * each following flag is one bit lower, down to messageChanged at bit 11.
	 */
	public static final int cancel                 = 8;
	public static final int waitingForOK           = 8;
	public static final int showDetails            = 8;
	public static final int messageChanged         = 8;
	public static final int error                  = 10;
	public static final int stage                  = 12;
	public static final int message                = 14;
	/**
	 * The message buffer runs inline for 129 bytes, from 14 to 142, so reserved1 sits at 143 = 14
	 * + 129.
	 */
	public static final int messageLength          = 129;
	public static final int reserved1              = 143;
	public static final int lastBitmapID           = 144;
	public static final int ctlLabel               = 146;
	/**
	 * ctlLabel fills bytes 146 to 153, so serviceNameP begins at 154.
	 */
	public static final int ctlLabelLength         = 8;
	public static final int serviceNameP           = 154;
	public static final int lastBarMaxValue        = 158;
	public static final int lastBarCurValue        = 162;
	public static final int oldDrawWinH            = 166;
	public static final int oldActiveWinH          = 170;
	public static final int oldFrmP                = 174;
	public static final int oldInsPtState          = 178;
	public static final int reserved2              = 179;
	public static final int oldInsPtPosX           = 180;
	public static final int oldInsPtPosY           = 182;
	public static final int textCallback           = 184;
	public static final int title                  = 188;
	/**
	 * title fills bytes 188 to 219, and userDataP takes the last 4 bytes, 220 to 223, ending at
	 * sizeof.
	 */
	public static final int titleLength            = 32;
	public static final int userDataP               = 220;

	public static final ProgressType NULL = new ProgressType(0);

	public ProgressType() {
		alloc(sizeof);
	}
	
	public static ProgressType newArray(int numOfElements) {
		ProgressType res = new ProgressType(0);
		res.alloc(sizeof*numOfElements);
		return res;
	}
	
	public ProgressType(MemPtr base, int byteOffset) {
		super(base, byteOffset);
	}
	
	public ProgressType(int address) {
		super(address);
	}
	
	public ProgressType(MemPtr base) {
		super(base);
	}

	public ProgressType getElementAt(int i) {
		ProgressType res = new ProgressType(0);
		res.baseOn(this, sizeof*i);
		return res;
	}

	public void setFrmP(FormType val) {
		OSBase.setPointer(pointer + frmP, val.pointer);
	}
	
	public FormType getFrmP() {
		return new FormType(OSBase.getPointer(pointer + frmP));
	}

	public void setTimeout(int val) {
		OSBase.setULong(pointer + timeout, val);
	}
	
	public int getTimeout() {
		return OSBase.getULong(pointer + timeout);
	}

	// Single-bit flags packed into the word at offset 8, highest bit first
	public void setNeedUpdate(int val) {
		// Precedence groups this as (val << 15) | (old & ~0x8000), keeping the other flags. With
		// old word 0x1000 and val 1 the word becomes 0x9000. val must be 0 or 1.
		OSBase.setInt(pointer + needUpdate, val << 15 | OSBase.getInt(pointer + needUpdate) & ~0x8000);
	}
	
	public int getNeedUpdate() {
		// Returns 0 or 1: for word 0x9000, masking with 0x8000 gives 0x8000, and shifting right by
		// 15 gives 1.
		return (OSBase.getInt(pointer + needUpdate) & 0x8000) >>> 15;
	}

	public void setCancel(int val) {
		OSBase.setInt(pointer + cancel, val << 14 | OSBase.getInt(pointer + cancel) & ~0x4000);
	}
	
	public int getCancel() {
		return (OSBase.getInt(pointer + cancel) & 0x4000) >>> 14;
	}

	public void setWaitingForOK(int val) {
		OSBase.setInt(pointer + waitingForOK, val << 13 | OSBase.getInt(pointer + waitingForOK) & ~0x2000);
	}
	
	public int getWaitingForOK() {
		return (OSBase.getInt(pointer + waitingForOK) & 0x2000) >>> 13;
	}

	public void setShowDetails(int val) {
		OSBase.setInt(pointer + showDetails, val << 12 | OSBase.getInt(pointer + showDetails) & ~0x1000);
	}
	
	public int getShowDetails() {
		return (OSBase.getInt(pointer + showDetails) & 0x1000) >>> 12;
	}

	public void setMessageChanged(int val) {
		// The lowest of the five flags, bit 11 with mask 0x800; bits 0 to 10 of the word are not
		// named here and are kept by the mask.
		OSBase.setInt(pointer + messageChanged, val << 11 | OSBase.getInt(pointer + messageChanged) & ~0x800);
	}
	
	public int getMessageChanged() {
		return (OSBase.getInt(pointer + messageChanged) & 0x800) >>> 11;
	}

	public void setError(int val) {
		// this.error is the static offset 10, the same value that getError uses without the
		// qualifier.
		OSBase.setUShort(pointer + this.error, val);
	}
	
	public int getError() {
		return OSBase.getUShort(pointer + error);
	}

	public void setStage(int val) {
		OSBase.setUShort(pointer + this.stage, val);
	}
	
	public int getStage() {
		return OSBase.getUShort(pointer + stage);
	}

	/**
	 * There is no setter, because the text lives inside the record; read or fill it through the
	 * returned CharPtr, which starts at offset 14.
	 */
	public CharPtr getMessage() {
		return new CharPtr(this, message);
	}

	public void setReserved1(int val) {
		OSBase.setUChar(pointer + reserved1, val);
	}
	
	public int getReserved1() {
		return OSBase.getUChar(pointer + reserved1);
	}

	public void setLastBitmapID(int val) {
		OSBase.setUShort(pointer + lastBitmapID, val);
	}
	
	public int getLastBitmapID() {
		return OSBase.getUShort(pointer + lastBitmapID);
	}

	/**
	 * Like getMessage, this is a view of the 8 inline bytes at 146, not a pointer read from
	 * memory.
	 */
	public CharPtr getCtlLabel() {
		return new CharPtr(this, ctlLabel);
	}

	public void setServiceNameP(CharPtr val) {
		OSBase.setPointer(pointer + serviceNameP, val.pointer);
	}
	
	public CharPtr getServiceNameP() {
		return new CharPtr(OSBase.getPointer(pointer + serviceNameP));
	}

	public void setLastBarMaxValue(int val) {
		OSBase.setULong(pointer + lastBarMaxValue, val);
	}
	
	public int getLastBarMaxValue() {
		return OSBase.getULong(pointer + lastBarMaxValue);
	}

	public void setLastBarCurValue(int val) {
		OSBase.setULong(pointer + lastBarCurValue, val);
	}
	
	public int getLastBarCurValue() {
		return OSBase.getULong(pointer + lastBarCurValue);
	}

	/**
	 * Only the address inside val is stored, so the record holds no Java reference to the
	 * WindowType.
	 */
	public void setOldDrawWinH(WindowType val) {
		OSBase.setPointer(pointer + oldDrawWinH, val.pointer);
	}
	
	public WindowType getOldDrawWinH() {
		return new WindowType(OSBase.getPointer(pointer + oldDrawWinH));
	}

	public void setOldActiveWinH(WindowType val) {
		OSBase.setPointer(pointer + oldActiveWinH, val.pointer);
	}
	
	public WindowType getOldActiveWinH() {
		return new WindowType(OSBase.getPointer(pointer + oldActiveWinH));
	}

	public void setOldFrmP(FormType val) {
		OSBase.setPointer(pointer + oldFrmP, val.pointer);
	}
	
	public FormType getOldFrmP() {
		return new FormType(OSBase.getPointer(pointer + oldFrmP));
	}

	/**
	 * A single byte at 178; reserved2 fills 179, and oldInsPtPosX starts at 180.
	 */
	public void setOldInsPtState(int val) {
		OSBase.setUChar(pointer + oldInsPtState, val);
	}
	
	public int getOldInsPtState() {
		return OSBase.getUChar(pointer + oldInsPtState);
	}

	public void setReserved2(int val) {
		OSBase.setUChar(pointer + reserved2, val);
	}
	
	public int getReserved2() {
		return OSBase.getUChar(pointer + reserved2);
	}

	/**
	 * Uses getShort and setShort, while error and stage use the UShort variants.
	 */
	public void setOldInsPtPosX(int val) {
		OSBase.setShort(pointer + oldInsPtPosX, val);
	}
	
	public int getOldInsPtPosX() {
		return OSBase.getShort(pointer + oldInsPtPosX);
	}

	public void setOldInsPtPosY(int val) {
		OSBase.setShort(pointer + oldInsPtPosY, val);
	}
	
	public int getOldInsPtPosY() {
		return OSBase.getShort(pointer + oldInsPtPosY);
	}

	public void setTextCallback(Callback val) {
		OSBase.setPointer(pointer + textCallback, val.pointer);
	}
	
	public Callback getTextCallback() {
		// Wraps the stored address in a new Callback on each call; if 0 is stored there, the
		// result is a Callback on address 0.
		return new Callback(OSBase.getPointer(pointer + textCallback));
	}

	public CharPtr getTitle() {
		return new CharPtr(this, title);
	}

	public void setUserDataP(MemPtr val) {
		OSBase.setPointer(pointer + userDataP, val.pointer);
	}
	
	public MemPtr getUserDataP() {
		// Returns the stored address as a plain MemPtr; wrap it again to read what it points at.
		return new MemPtr(OSBase.getPointer(pointer + userDataP));
	}
}
