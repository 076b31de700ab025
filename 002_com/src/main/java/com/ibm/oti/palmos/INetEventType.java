package com.ibm.oti.palmos;

/* 
 * This class represents the C data type INetEventType and provides access to the 
 * fields within the structure.
 */
public class INetEventType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 24;
	// offsets of the fields within the C structure
	static final public int eType = 0;
	/**
	 * From byte 8 onward, several views share the same bytes. The sock-ready fields, the
	 * status-change fields and the generic datum all start at 8, so writing one view overwrites
	 * the others.
	 */
	static final public int dataInetSockReadySockH = 8;
	static final public int dataGenericDatum = 8;
	/**
	 * Nothing here records which view at byte 8 was last written. Callers must read with the view
	 * that matches the data stored there.
	 */
	static final public int dataGenericDatumLength = 8;
	/**
	 * Both sockH fields are 4-byte pointer values at 8, and both contexts are unsigned 32-bit
	 * values at 12. Setting either view's handle or context therefore sets the other's too.
	 */
	static final public int dataInetSockStatusChangeSockH = 8;
	static final public int reserved = 3;
	static final public int dataInetSockReadyContext = 12;
	static final public int dataInetSockStatusChangeContext = 12;
	/**
	 * dataInetSockStatusChangeStatus at 16 covers the same two bytes as the one-byte InputReady
	 * and OutputReady at 16 and 17. SockErr at 18 lies past the sock-ready fields.
	 */
	static final public int dataInetSockStatusChangeStatus = 16;
	/**
	 * Before the shared area come eType at 0 (16 bits), penDown at 2 and reserved at 3. screenX
	 * and screenY are signed 16-bit values at 4 and 6, so they may be negative.
	 */
	static final public int penDown = 2;
	static final public int dataInetSockReadyInputReady = 16;
	static final public int dataInetSockReadyOutputReady = 17;
	static final public int dataInetSockStatusChangeSockErr = 18;
	static final public int screenY = 6;
	static final public int screenX = 4;

public static final com.ibm.oti.palmos.INetEventType NULL = new com.ibm.oti.palmos.INetEventType(0);
public INetEventType() { alloc(sizeof); }

static public INetEventType newArray(int length) {
    INetEventType p = new INetEventType(0);
    p.alloc(length*sizeof);
    return p;
}

public INetEventType(MemPtr baseObject, int index) { super(baseObject, index); }
public INetEventType(int pointer) { super(pointer); }
public INetEventType(MemPtr baseObject) { super(baseObject); }
/**
 * Index n lies 24n bytes on, e.g. index 2 at byte 48.
 */
public INetEventType getElementAt(int index) { INetEventType p = new INetEventType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Sets the unsigned 16 bit value of the INetEventType.eType field to newValue. 
 */
public void setEType(int newValue) { OSBase.setUShort(pointer+0, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetEventType.eType field.
 */
public int getEType() { return OSBase.getUShort(pointer+0); }
/**
 * Sets the unsigned 8 bit value of the INetEventType.penDown field to newValue. 
 */
public void setPenDown(int newValue) { OSBase.setUChar(pointer+2, newValue); }
/**
 * Returns the unsigned 8 bit value of the INetEventType.penDown field.
 */
public int getPenDown() { return OSBase.getUChar(pointer+2); }
/**
 * Sets the unsigned 8 bit value of the INetEventType.reserved field to newValue. 
 */
public void setReserved(int newValue) { OSBase.setUChar(pointer+3, newValue); }
/**
 * Returns the unsigned 8 bit value of the INetEventType.reserved field.
 */
public int getReserved() { return OSBase.getUChar(pointer+3); }
/**
 * Sets the signed 16 bit value of the INetEventType.screenX field to newValue. 
 */
public void setScreenX(int newValue) { OSBase.setShort(pointer+4, newValue); }
/**
 * Returns the signed 16 bit value of the INetEventType.screenX field.
 */
public int getScreenX() { return OSBase.getShort(pointer+4); }
/**
 * Sets the signed 16 bit value of the INetEventType.screenY field to newValue. 
 */
public void setScreenY(int newValue) { OSBase.setShort(pointer+6, newValue); }
/**
 * Returns the signed 16 bit value of the INetEventType.screenY field.
 */
public int getScreenY() { return OSBase.getShort(pointer+6); }
/**
 * Built on this object at offset 8 rather than from a stored pointer. The datum therefore lies
 * inside the structure, in the 24 - 8 = 16 bytes from byte 8 to the end.
 */
public Int16Ptr getDataGenericDatum() { return new Int16Ptr(this, 8); }
/**
 * Sets the INetEventType.dataInetSockReadySockH field to newValue. 
 */
public void setDataInetSockReadySockH(MemHand newValue) { OSBase.setPointer(pointer+8, newValue.pointer); }
/**
 * Returns the INetEventType.dataInetSockReadySockH field.
 */
public com.ibm.oti.palmos.MemHand getDataInetSockReadySockH() { return new com.ibm.oti.palmos.MemHand(OSBase.getPointer(pointer+8)); }
/**
 * Sets the unsigned 32 bit value of the INetEventType.dataInetSockReadyContext field to newValue. 
 */
public void setDataInetSockReadyContext(int newValue) { OSBase.setULong(pointer+12, newValue); }
/**
 * Returns the unsigned 32 bit value of the INetEventType.dataInetSockReadyContext field.
 */
public int getDataInetSockReadyContext() { return OSBase.getULong(pointer+12); }
/**
 * Sets the unsigned 8 bit value of the INetEventType.dataInetSockReadyInputReady field to newValue. 
 */
public void setDataInetSockReadyInputReady(int newValue) { OSBase.setUChar(pointer+16, newValue); }
/**
 * Returns the unsigned 8 bit value of the INetEventType.dataInetSockReadyInputReady field.
 */
public int getDataInetSockReadyInputReady() { return OSBase.getUChar(pointer+16); }
/**
 * Sets the unsigned 8 bit value of the INetEventType.dataInetSockReadyOutputReady field to newValue. 
 */
public void setDataInetSockReadyOutputReady(int newValue) { OSBase.setUChar(pointer+17, newValue); }
/**
 * Returns the unsigned 8 bit value of the INetEventType.dataInetSockReadyOutputReady field.
 */
public int getDataInetSockReadyOutputReady() { return OSBase.getUChar(pointer+17); }
/**
 * Sets the INetEventType.dataInetSockStatusChangeSockH field to newValue. 
 */
public void setDataInetSockStatusChangeSockH(MemHand newValue) { OSBase.setPointer(pointer+8, newValue.pointer); }
/**
 * Returns the INetEventType.dataInetSockStatusChangeSockH field.
 */
public com.ibm.oti.palmos.MemHand getDataInetSockStatusChangeSockH() { return new com.ibm.oti.palmos.MemHand(OSBase.getPointer(pointer+8)); }
/**
 * Sets the unsigned 32 bit value of the INetEventType.dataInetSockStatusChangeContext field to newValue. 
 */
public void setDataInetSockStatusChangeContext(int newValue) { OSBase.setULong(pointer+12, newValue); }
/**
 * Returns the unsigned 32 bit value of the INetEventType.dataInetSockStatusChangeContext field.
 */
public int getDataInetSockStatusChangeContext() { return OSBase.getULong(pointer+12); }
/**
 * Sets the unsigned 16 bit value of the INetEventType.dataInetSockStatusChangeStatus field to newValue. 
 */
public void setDataInetSockStatusChangeStatus(int newValue) { OSBase.setUShort(pointer+16, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetEventType.dataInetSockStatusChangeStatus field.
 */
public int getDataInetSockStatusChangeStatus() { return OSBase.getUShort(pointer+16); }
/**
 * Sets the unsigned 16 bit value of the INetEventType.dataInetSockStatusChangeSockErr field to newValue. 
 */
public void setDataInetSockStatusChangeSockErr(int newValue) { OSBase.setUShort(pointer+18, newValue); }
/**
 * Returns the unsigned 16 bit value of the INetEventType.dataInetSockStatusChangeSockErr field.
 */
public int getDataInetSockStatusChangeSockErr() { return OSBase.getUShort(pointer+18); }

}
