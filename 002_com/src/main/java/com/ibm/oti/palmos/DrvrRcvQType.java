package com.ibm.oti.palmos;

/**
 * Block shared between the serial manager and a driver. Every field is a 4-byte address.
 */
public class DrvrRcvQType extends MemPtr {
	/*
	    // SERIAL INPUT QUEUE CALLBACK ROUTINES
	    // The following typedef definitions specify the interface for DRIVERS routines
	    // for managing a common data structure between the manager and the driver(s)
	    typedef struct  DrvrRcvQType {
	    //      The following are host-specific callback functions....it is up     to the driver
	    //      to provide an implementation for [at a minimum]:
	    //
	    //          "rcvQ"
	    //          "qWriteByte"
	    //          "qWriteBlock"
	    //          "qGetSize"
	    //          "qGetSpace"
	        struct  SrmInternalBuffer*  rcvQ;           // internal buffer queuing structure (driver sep)
	        writeByteCallback       qWriteByte;         // Callback if available
	        WriteBlockCallback      qWriteBlock;        // Callback if available
	        UInt32                  qGetSize;           // Callback if available
	        UInt32                  qGetSpace;          // Callback if available
	    } DrvrRcvQType;
	*/
	public static final int sizeof = 20;
	
	public static final int rcvQ = 0;
	public static final int qWriteByte = 4;
	public static final int qWriteBlock = 8;
	public static final int qGetSize = 12;
	/**
	 * Five 4-byte slots at offsets 0, 4, 8, 12 and 16 give sizeof 20.
	 */
	public static final int qGetSpace = 16;
	
	
	public static final DrvrRcvQType NULL = new DrvrRcvQType(0);
	
	public DrvrRcvQType() {
		alloc(sizeof);
	}
	public static DrvrRcvQType newArray(int size) {
		DrvrRcvQType result = new DrvrRcvQType(0);
		result.alloc(size * sizeof);
		return result;
	}
	
	public DrvrRcvQType(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public DrvrRcvQType(int pointer) {
		super(pointer);
	}
	public DrvrRcvQType(MemPtr t) {
		super(t);
	}
	
	public DrvrRcvQType getElementAt(int i) {
		DrvrRcvQType result = new DrvrRcvQType(0);
		// Element i starts i * 20 bytes in.
		result.baseOn(this, i * sizeof);
		return result;
	}
	
	public void setRcvQ(MemPtr rcvQ) {
		OSBase.setPointer(pointer + this.rcvQ, rcvQ.pointer);
	}
	public MemPtr getRcvQ() {
		// A stored 0 yields a MemPtr at address 0, never Java null.
		return new MemPtr(OSBase.getPointer(pointer + rcvQ));
	}
	/**
	 * Stores only the callback's address. The argument must not be Java null, and the code behind
	 * the address must stay callable as long as the driver may use it.
	 */
	public void setQWriteByte(Callback qWriteByte) {
		OSBase.setPointer(pointer + this.qWriteByte, qWriteByte.pointer);
	}
	public Callback getQWriteByte() {
		return new Callback(OSBase.getPointer(pointer + qWriteByte));
	}
	public void setQWriteBlock(Callback qWriteBlock) {
		OSBase.setPointer(pointer + this.qWriteBlock, qWriteBlock.pointer);
	}
	public Callback getQWriteBlock() {
		return new Callback(OSBase.getPointer(pointer + qWriteBlock));
	}
	/**
	 * qGetSize is declared UInt32 in C, but it is handled here as a callback address like the
	 * write slots.
	 */
	public void setQGetSize(Callback qGetSize) {
		OSBase.setPointer(pointer + this.qGetSize, qGetSize.pointer);
	}
	public Callback getQGetSize() {
		return new Callback(OSBase.getPointer(pointer + qGetSize));
	}
	public void setQGetSpace(Callback qGetSpace) {
		OSBase.setPointer(pointer + this.qGetSpace, qGetSpace.pointer);
	}
	public Callback getQGetSpace() {
		return new Callback(OSBase.getPointer(pointer + qGetSpace));
	}
}
