package com.ibm.oti.palmos;

/**
 * Driver information header, which the C comment says is returned from the srmCntrlDeviceInfo
 * control call.
 */
public class DrvrInfoType extends MemPtr {
	/**
	 * 26 bytes = five 32-bit fields (20) + one pointer (4) + two single bytes.
	 */
	public static final int sizeof = 26;
	
	/*
		    // Structure of the Driver information header returned from SrmControl( "srmCntrlDeviceInfo", ... )
		    typedef struct DrvrInfoType {
		        UInt32  drvrID;                 // unique ID for this driver.
		        UInt32  drvrVersion;            // version of this driver.
		        UInt32  maxBaudRate;            // max baud rate of this driver.
		        UInt32  handshakeThreshold;     // threshold to begin handshake at
		        UInt32  portFlags;              // port specific flags
		        CharPtr portDesc;               // Name to be used when registering the port
		        UInt8   irqType;                // Specifies whether this port requires an interrupt/polling and if so what type
		        UInt8   reserved;               // reserved must be set to zero
		    } DrvrInfoType;
	*/
	
	public static final int drvrID = 0;
	public static final int drvrVersion = 4;
	public static final int maxBaudRate = 8;
	public static final int handshakeThreshold = 12;
	public static final int portFlags = 16;
	/**
	 * portDesc holds a pointer to the name, not inline characters.
	 */
	public static final int portDesc = 20;
	/**
	 * irqType and reserved are single bytes at 24 and 25. They end the struct at sizeof.
	 */
	public static final int irqType = 24;
	public static final int reserved = 25;
	
	public static final DrvrInfoType NULL = new DrvrInfoType(0);
	
	public DrvrInfoType() {
		alloc(sizeof);
	}
	public static DrvrInfoType newArray(int size) {
		DrvrInfoType result = new DrvrInfoType(0);
		// size structs back to back. For example, 4 structs need 104 bytes.
		result.alloc(size * sizeof);
		return result;
	}
	
	public DrvrInfoType(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public DrvrInfoType(int pointer) {
		super(pointer);
	}
	public DrvrInfoType(MemPtr t) {
		super(t);
	}
	
	public DrvrInfoType getElementAt(int i) {
		DrvrInfoType result = new DrvrInfoType(0);
		// Element i starts i * 26 bytes in, so element 1 is at offset 26.
		result.baseOn(this, i * sizeof);
		return result;
	}
	
	public void setDrvrID(int drvrID) {
		// this.drvrID is the static offset that the parameter shadows. The same pattern runs
		// through every setter.
		OSBase.setULong(pointer + this.drvrID, drvrID);
	}
	public int getDrvrID() {
		return OSBase.getULong(pointer + drvrID);
	}
	public void setDrvrVersion(int drvrVersion) {
		OSBase.setULong(pointer + this.drvrVersion, drvrVersion);
	}
	public int getDrvrVersion() {
		return OSBase.getULong(pointer + drvrVersion);
	}
	public void setMaxBaudRate(int maxBaudRate) {
		OSBase.setULong(pointer + this.maxBaudRate, maxBaudRate);
	}
	public int getMaxBaudRate() {
		return OSBase.getULong(pointer + maxBaudRate);
	}
	public void setHandshakeThreshold(int handshakeThreshold) {
		OSBase.setULong(pointer + this.handshakeThreshold, handshakeThreshold);
	}
	public int getHandshakeThreshold() {
		return OSBase.getULong(pointer + handshakeThreshold);
	}
	public void setPortFlags(int portFlags) {
		OSBase.setULong(pointer + this.portFlags, portFlags);
	}
	public int getPortFlags() {
		return OSBase.getULong(pointer + portFlags);
	}
	public void setPortDesc(CharPtr portDesc) {
		// Stores only the address, so the string must stay valid while the OS may read it. A Java
		// null throws here.
		OSBase.setPointer(pointer + this.portDesc, portDesc.pointer);
	}
	public CharPtr getPortDesc() {
		return new CharPtr(OSBase.getPointer(pointer + portDesc));
	}
	public void setIrqType(int irqType) {
		OSBase.setUChar(pointer + this.irqType, irqType);
	}
	public int getIrqType() {
		return OSBase.getUChar(pointer + irqType);
	}
	public void setReserved(int reserved) {
		// The C layout requires this byte to be set to zero.
		OSBase.setUChar(pointer + DrvrInfoType.reserved, reserved);
	}
	public int getReserved() {
		return OSBase.getUChar(pointer + reserved);
	}
}
