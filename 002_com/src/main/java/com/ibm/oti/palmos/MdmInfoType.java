/*
 * Maps a 196-byte native modem-settings record that mixes 2- and 4-byte numbers, single bytes, a
 * callback address and two inline 81-byte character buffers. Each accessor reads or writes the
 * width its field is declared with, at pointer plus offset. canProcP stores a Callback's address,
 * while the two buffers come back as CharPtr views rather than copies. Allocation, newArray and
 * getElementAt use the 196-byte stride.
 */
package com.ibm.oti.palmos;

public class MdmInfoType extends MemPtr {

	public static final int sizeof = 196;
	public static final int portID = 0;
	public static final int initialBaud = 2;
	/**
	 * initialBaud covers bytes 2 to 5, so this 4-byte field starts at 6 and ends before dtWaitSec
	 * at 10.
	 */
	public static final int cmdTimeOut = 6;
	public static final int dtWaitSec = 10;
	public static final int dcdWaitSec = 12;
	public static final int volume = 14;
	public static final int pulse = 16;
	public static final int hwHShake = 17;
	public static final int autoBaud = 18;
	public static final int reserved1 = 19;
	public static final int canProcP = 20;
	public static final int userRef = 24;
	public static final int cmdBuf = 28;
	public static final int cmdBufLength = 81;
	public static final int respBuf = 109;
	public static final int respBufLength = 81;
	public static final int connectBaud = 190;
	public static final int curStage = 194;
	public static final int reserved2 = 195;
	public static final MdmInfoType NULL = new MdmInfoType(0);
	
	public MdmInfoType() {
		alloc(196);
	}
	public static MdmInfoType newArray(int length) {
		MdmInfoType mdminfotype = new MdmInfoType(0);
		mdminfotype.alloc(196 * length);
		return mdminfotype;
	}
	public MdmInfoType(MemPtr memPtr, int i) {
		super(memPtr, i);
	}
	public MdmInfoType(int i) {
		super(i);
	}
	public MdmInfoType(MemPtr memPtr) {
		super(memPtr);
	}
	public MdmInfoType getElementAt(int i) {
		MdmInfoType mdminfotype = new MdmInfoType(0);
		mdminfotype.baseOn(this, i * 196);
		return mdminfotype;
	}
	public void setPortID(int i) {
		setUShort(pointer + portID, i);
	}
	public int getPortID() {
		return getUShort(pointer + portID);
	}
	public void setInitialBaud(int i) {
		setULong(pointer + initialBaud, i);
	}
	public int getInitialBaud() {
		return getULong(pointer + initialBaud);
	}
	public void setCmdTimeOut(int i) {
		setULong(pointer + cmdTimeOut, i);
	}
	public int getCmdTimeOut() {
		return getULong(pointer + cmdTimeOut);
	}
	public void setDtWaitSec(int i) {
		// The two wait fields and volume use signed 2-byte accessors, unlike the unsigned portID
		// at offset 0.
		setShort(pointer + dtWaitSec, i);
	}
	public int getDtWaitSec() {
		return getShort(pointer + dtWaitSec);
	}
	public void setDcdWaitSec(int i) {
		setShort(pointer + dcdWaitSec, i);
	}
	public int getDcdWaitSec() {
		return getShort(pointer + dcdWaitSec);
	}
	public void setVolume(int i) {
		setShort(pointer + volume, i);
	}
	public int getVolume() {
		return getShort(pointer + volume);
	}
	public void setPulse(int i) {
		setUChar(pointer + pulse, i);
	}
	public int getPulse() {
		return getUChar(pointer + pulse);
	}
	public void setHwHShake(int i) {
		setUChar(pointer + hwHShake, i);
	}
	public int getHwHShake() {
		return getUChar(pointer + hwHShake);
	}
	public void setAutoBaud(int i) {
		setUChar(pointer + autoBaud, i);
	}
	public int getAutoBaud() {
		return getUChar(pointer + autoBaud);
	}
	public void setReserved1(int i) {
		setUChar(pointer + reserved1, i);
	}
	public int getReserved1() {
		return getUChar(pointer + reserved1);
	}
	public void setCanProcP(Callback callback) {
		// Only the Callback's address is written; a Java null argument throws
		// NullPointerException.
		setPointer(pointer + canProcP, callback.pointer);
	}
	public Callback getCanProcP() {
		return new Callback(getPointer(pointer + canProcP));
	}
	public void setUserRef(int i) {
		setULong(pointer + userRef, i);
	}
	public int getUserRef() {
		return getULong(pointer + userRef);
	}
	/**
	 * The command text lives inline for 81 bytes, 28 + 81 = 109, where respBuf begins; the CharPtr
	 * is built from this record and offset 28, not from a stored address.
	 */
	public CharPtr getCmdBuf() {
		return new CharPtr(this, cmdBuf);
	}
	/**
	 * 109 + 81 = 190, the start of connectBaud.
	 */
	public CharPtr getRespBuf() {
		return new CharPtr(this, respBuf);
	}
	public void setConnectBaud(int i) {
		setULong(pointer + connectBaud, i);
	}
	public int getConnectBaud() {
		return getULong(pointer + connectBaud);
	}
	/**
	 * The last two one-byte fields sit at 194 and 195, bringing the size to 196.
	 */
	public void setCurStage(int i) {
		setUChar(pointer + curStage, i);
	}
	public int getCurStage() {
		return getUChar(pointer + curStage);
	}
	public void setReserved2(int i) {
		setUChar(pointer + reserved2, i);
	}
	public int getReserved2() {
		return getUChar(pointer + reserved2);
	}
}
