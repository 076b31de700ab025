/*
 * Maps a 24-byte table of six callback addresses (open, close, control, status, read and write),
 * each in its own 4-byte slot. Setters store the address held by a Callback. Getters build a new
 * Callback from the stored address, so the object returned is never the one passed in, though it
 * refers to the same address.
 */
package com.ibm.oti.palmos;

public class VdrvAPIType extends MemPtr {
public VdrvAPIType(MemPtr ptr, int offset) { super(ptr,offset); }

// Constructors
public VdrvAPIType() { alloc(sizeof); }

public static VdrvAPIType newArray(int count)
{
    VdrvAPIType pss = new VdrvAPIType(0);
    pss.alloc(sizeof * count);
    return pss;
}

public static final VdrvAPIType NULL = new VdrvAPIType(0);

public VdrvAPIType(int ptr) { super(ptr); }
public VdrvAPIType(MemPtr ptr) { super(ptr); }

/**
 * Steps over whole tables, so extent 2 is based 48 bytes past this one.
 */
public VdrvAPIType getElementAt(int extent)
{
    VdrvAPIType pms = new VdrvAPIType(0);
    pms.baseOn(this, extent*VdrvAPIType.sizeof);
    return pms;
}

// Offsets
public static final int sizeof = 24;
public static final int drvOpen = 0;
public static final int drvClose = 4;
public static final int drvControl = 8;
public static final int drvStatus = 12;
public static final int drvRead = 16;
public static final int drvWrite = 20;

// Accessors
public void setDrvOpen(Callback val) { OSBase.setPointer(pointer+drvOpen, val.pointer); }
public Callback getDrvOpen() { return new Callback(OSBase.getPointer(pointer+drvOpen)); }
public void setDrvClose(Callback val) { OSBase.setPointer(pointer+drvClose, val.pointer); }
public Callback getDrvClose() { return new Callback(OSBase.getPointer(pointer+drvClose)); }
public void setDrvControl(Callback val) { OSBase.setPointer(pointer+drvControl, val.pointer); }
public Callback getDrvControl() { return new Callback(OSBase.getPointer(pointer+drvControl)); }
public void setDrvStatus(Callback val) { OSBase.setPointer(pointer+drvStatus, val.pointer); }
public Callback getDrvStatus() { return new Callback(OSBase.getPointer(pointer+drvStatus)); }
public void setDrvRead(Callback val) { OSBase.setPointer(pointer+drvRead, val.pointer); }
public Callback getDrvRead() { return new Callback(OSBase.getPointer(pointer+drvRead)); }
public void setDrvWrite(Callback val) { OSBase.setPointer(pointer+drvWrite, val.pointer); }
public Callback getDrvWrite() { return new Callback(OSBase.getPointer(pointer+drvWrite)); }
}
