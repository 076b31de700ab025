/*
 * Gives read-only access to a block with a pointer at 0, an unsigned short controlCode at 4, and
 * pointers at 6 and 10. The pointer at 10 is wrapped as an Int16Ptr, and each getter builds a new
 * wrapper.
 */
package com.ibm.oti.palmos;

public class VdrvControlProcPtr extends MemPtr {

// Constructor
public VdrvControlProcPtr(int ptr) { super(ptr); }

// Offsets
public static final int drvrDataP = 0;
public static final int controlCode = 4;
public static final int controlDataP = 6;
public static final int controlDataLenP = 10;

// Accessors
public MemPtr getDrvrDataP() { return new MemPtr(OSBase.getPointer(pointer+drvrDataP)); }
public int getControlCode() { return OSBase.getUShort(pointer+controlCode); }
public MemPtr getControlDataP() { return new MemPtr(OSBase.getPointer(pointer+controlDataP)); }
public Int16Ptr getControlDataLenP() { return new Int16Ptr(OSBase.getPointer(pointer+controlDataLenP)); }

}
