/*
 * Maps a 28-byte native serial device record onto Java: each named constant is a byte offset, and
 * each getter or setter adds that offset to the inherited pointer and reads or writes through
 * OSBase. Four 32-bit fields occupy offsets 0 to 15, a string pointer sits at 16, and an 8-byte
 * block at 20 is reached only through an Int8Ptr view. Instances come from the no-argument
 * constructor, from newArray for a run of records, or from getElementAt, which rebases a view onto
 * one record of such a run.
 */
package com.ibm.oti.palmos;

public class DeviceInfoType extends MemPtr {
	public static final int sizeof = 28;
	
	/*
	typedef struct DeviceInfoType {
	    UInt32  serDevCreator;          // serial device creator ID.
	    UInt32  serDevFtrInfo;          // serial device feature info
	    UInt32  serDevMaxBaudRate;      // max baud rate of device.
	    UInt32  serDevHandshakeBaud;    // baud rate to handshake at.
	    CharPtr serDevPortInfoStr;      // info string returned from ctl function   exgLibCtlGetExtendedTargetName
	    UInt8   reserved[8];            // NOT CURRENTLY USED.
	
	} DeviceInfoType;
	*/
	
	public static final int serDevCreator = 0;
	public static final int serDevFtrInfo = 4;
	public static final int serDevMaxBaudRate = 8;
	public static final int serDevHandshakeBaud = 12;
	public static final int serDevPortInfoStr = 16;
	/**
	 * The reserved block starts at 20, and its 8 bytes end at 28, which is sizeof.
	 */
	public static final int reserved = 20;
	public static final int reservedLength = 8;
	
	public static final DeviceInfoType NULL = new DeviceInfoType(0);
	
	public DeviceInfoType() {
		alloc(sizeof);
	}
	public static DeviceInfoType newArray(int size) {
		DeviceInfoType result = new DeviceInfoType(0);
		// Records are packed at 28 bytes each, so 3 records take 3 * 28 = 84 bytes.
		result.alloc(size * DeviceInfoType.sizeof);
		return result;
	}
	
	public DeviceInfoType(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public DeviceInfoType(int pointer) {
		super(pointer);
	}
	public DeviceInfoType(MemPtr t) {
		super(t);
	}
	
	public DeviceInfoType getElementAt(int i) {
		DeviceInfoType result = new DeviceInfoType(0);
		// Record i starts i * 28 bytes past this view, so i = 2 lands at offset 56.
		result.baseOn(this, i * DeviceInfoType.sizeof);
		return result;
	}
	
	public void setSerDevCreator(int serDevCreator) {
		// this.serDevCreator names the static offset constant because the parameter shadows it;
		// each setter here uses the same form.
		OSBase.setULong(pointer + this.serDevCreator, serDevCreator);
	}
	public int getSerDevCreator() {
		return OSBase.getULong(pointer + serDevCreator);
	}
	public void setSerDevFtrInfo(int serDevFtrInfo) {
		OSBase.setULong(pointer + this.serDevFtrInfo, serDevFtrInfo);
	}
	public int getSerDevFtrInfo() {
		return OSBase.getULong(pointer + serDevFtrInfo);
	}
	public void setSerDevMaxBaudRate(int serDevMaxBaudRate) {
		OSBase.setULong(pointer + this.serDevMaxBaudRate, serDevMaxBaudRate);
	}
	public int getSerDevMaxBaudRate() {
		return OSBase.getULong(pointer + serDevMaxBaudRate);
	}
	public void setSerDevHandshakeBaud(int serDevHandshakeBaud) {
		OSBase.setULong(pointer + this.serDevHandshakeBaud, serDevHandshakeBaud);
	}
	public int getSerDevHandshakeBaud() {
		return OSBase.getULong(pointer + serDevHandshakeBaud);
	}
	public void setSerDevPortInfoStr(CharPtr serDevPortInfoStr) {
		// Stores the argument's address, not its characters; the getter wraps whatever address is
		// stored in a new CharPtr.
		OSBase.setPointer(pointer + this.serDevPortInfoStr, serDevPortInfoStr.pointer);
	}
	public CharPtr getSerDevPortInfoStr() {
		return new CharPtr(OSBase.getPointer(pointer + serDevPortInfoStr));
	}
	public Int8Ptr getReserved() {
		return new Int8Ptr(this, reserved);
	}
}
