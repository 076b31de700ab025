/*
 * Maps a 42-byte record onto typed accessors. Integer fields go through OSBase at the inherited
 * pointer plus a fixed offset. Pointer fields are stored as raw addresses and come back wrapped in
 * new CharPtr or MemPtr views. Five single-bit flags share two 16-bit words, at offsets 16 and 36.
 * The setters for pointer fields store only val.pointer, so the record keeps no Java reference to
 * the object passed in.
 */
package com.ibm.oti.palmos;

public class PrgCallbackData extends MemPtr {

	public static final int sizeof              = 42;

	public static final int stage               = 0;
	public static final int textP               = 2;
	public static final int textLen             = 6;
	public static final int message             = 8;
	public static final int error               = 12;
	public static final int bitmapId            = 14;
	/**
	 * Four constants share offset 16 because they name bits of one word rather than separate
	 * fields; each accessor picks its bit by mask.
	 */
	public static final int canceled            = 16;
	public static final int showDetails         = 16;
	public static final int textChanged         = 16;
	public static final int timedOut            = 16;
	public static final int timeout             = 18;
	public static final int barMaxValue         = 22;
	public static final int barCurValue         = 26;
	public static final int barMessage          = 30;
	public static final int barFlags            = 34;
	public static final int delay               = 36;
	public static final int userDataP           = 38;

	public static final PrgCallbackData NULL = new PrgCallbackData(0);

	public PrgCallbackData() {
		alloc(sizeof);
	}
	
	public static PrgCallbackData newArray(int numOfElements) {
		PrgCallbackData res = new PrgCallbackData(0);
		res.alloc(sizeof*numOfElements);
		return res;
	}
	
	public PrgCallbackData(MemPtr base, int byteOffset) {
		super(base, byteOffset);
	}
	
	public PrgCallbackData(int address) {
		super(address);
	}
	
	public PrgCallbackData(MemPtr base) {
		super(base);
	}

	public PrgCallbackData getElementAt(int i) {
		PrgCallbackData res = new PrgCallbackData(0);
		res.baseOn(this, sizeof*i);
		return res;
	}

	public void setStage(int val) {
		OSBase.setUShort(pointer + stage, val);
	}
	
	public int getStage() {
		return OSBase.getUShort(pointer + stage);
	}

	public void setTextP(CharPtr val) {
		OSBase.setPointer(pointer + textP, val.pointer);
	}
	
	/**
	 * Each call returns a fresh CharPtr on whatever address is stored now, so an earlier result
	 * does not follow a later setTextP.
	 */
	public CharPtr getTextP() {
		return new CharPtr(OSBase.getPointer(pointer + textP));
	}

	public void setTextLen(int val) {
		OSBase.setUShort(pointer + textLen, val);
	}
	
	public int getTextLen() {
		return OSBase.getUShort(pointer + textLen);
	}

	public void setMessage(CharPtr val) {
		OSBase.setPointer(pointer + this.message, val.pointer);
	}
	
	public CharPtr getMessage() {
		return new CharPtr(OSBase.getPointer(pointer + message));
	}

	public void setError(int val) {
		OSBase.setUShort(pointer + error, val);
	}
	
	public int getError() {
		return OSBase.getUShort(pointer + error);
	}

	public void setBitmapId(int val) {
		OSBase.setUShort(pointer + bitmapId, val);
	}
	
	public int getBitmapId() {
		return OSBase.getUShort(pointer + bitmapId);
	}
	
	// Single-bit flags packed into the word at offset 16, highest bit first
	public void setCanceled(int val) {
		// Precedence groups this as (val << 15) | (old & ~0x8000), so the other bits of the word
		// are kept. With old word 0x4000 and val 1 the result is 0xC000. val must be 0 or 1, or
		// its higher bits land on the neighbouring flags.
		OSBase.setInt(pointer + canceled, val << 15 | OSBase.getInt(pointer + canceled) & ~0x8000);
	}
	
	public int getCanceled() {
		// Masks, then shifts down, so the result is always 0 or 1; for word 0xC000 it returns 1.
		return (OSBase.getInt(pointer + canceled) & 0x8000) >>> 15;
	}

	public void setShowDetails(int val) {
		// Same pattern one bit lower, with mask 0x4000; setShowDetails(1) on word 0x8000 gives
		// 0xC000 and leaves canceled set.
		OSBase.setInt(pointer + showDetails, val << 14 | OSBase.getInt(pointer + showDetails) & ~0x4000);
	}
	
	public int getShowDetails() {
		return (OSBase.getInt(pointer + showDetails) & 0x4000) >>> 14;
	}

	public void setTextChanged(int val) {
		OSBase.setInt(pointer + textChanged, val << 13 | OSBase.getInt(pointer + textChanged) & ~0x2000);
	}
	
	public int getTextChanged() {
		return (OSBase.getInt(pointer + textChanged) & 0x2000) >>> 13;
	}
	
	public void setTimedOut(int val) {
		OSBase.setInt(pointer + timedOut, val << 12 | OSBase.getInt(pointer + timedOut) & ~0x1000);
	}
	
	public int getTimedOut() {
		return (OSBase.getInt(pointer + timedOut) & 0x1000) >>> 12;
	}

	/**
	 * Offset 18 follows the flag word at 16, so this 32-bit value spans bytes 18 to 21.
	 */
	public void setTimeout(int val) {
		OSBase.setULong(pointer + timeout, val);
	}
	
	public int getTimeout() {
		return OSBase.getULong(pointer + timeout);
	}

	public void setBarMaxValue(int val) {
		OSBase.setULong(pointer + barMaxValue, val);
	}
	
	public int getBarMaxValue() {
		return OSBase.getULong(pointer + barMaxValue);
	}

	public void setBarCurValue(int val) {
		OSBase.setULong(pointer + barCurValue, val);
	}
	
	public int getBarCurValue() {
		return OSBase.getULong(pointer + barCurValue);
	}

	public void setBarMessage(CharPtr val) {
		OSBase.setPointer(pointer + barMessage, val.pointer);
	}
	
	public CharPtr getBarMessage() {
		return new CharPtr(OSBase.getPointer(pointer + barMessage));
	}

	public void setBarFlags(int val) {
		OSBase.setUShort(pointer + barFlags, val);
	}
	
	public int getBarFlags() {
		return OSBase.getUShort(pointer + barFlags);
	}
	
	// Single-bit flag in the highest bit of the word at offset 36
	public void setDelay(int val) {
		// Only bit 15 of the word at offset 36 is cleared before val is or-ed in. val must be 0 or
		// 1 to touch that bit alone.
		OSBase.setInt(pointer + delay, val << 15 | OSBase.getInt(pointer + delay) & ~0x8000);
	}
	
	public int getDelay() {
		return (OSBase.getInt(pointer + delay) & 0x8000) >>> 15;
	}

	public void setUserDataP(MemPtr val) {
		OSBase.setPointer(pointer + userDataP, val.pointer);
	}
	
	public MemPtr getUserDataP() {
		// The stored address comes back as a plain MemPtr; wrap it in the needed view type to read
		// its contents.
		return new MemPtr(OSBase.getPointer(pointer + userDataP));
	}

}
