/*
 * Gives read-only access to three 4-byte pointer slots, returned as a MemPtr at 0, a PtrPtr at 4
 * and an Int32Ptr at 8. Each is a new wrapper over the stored address.
 */
package com.ibm.oti.palmos;

public class VdrvReadProcPtr extends MemPtr {

// Constructor
public VdrvReadProcPtr(int ptr) { super(ptr); }

// Offsets
public static final int drvrDataP = 0;
public static final int bufP = 4;
public static final int sizeP = 8;

// Accessors
public MemPtr getDrvrDataP() { return new MemPtr(OSBase.getPointer(pointer+drvrDataP)); }
public PtrPtr getBufP() { return new PtrPtr(OSBase.getPointer(pointer+bufP)); }
public Int32Ptr getSizeP() { return new Int32Ptr(OSBase.getPointer(pointer+sizeP)); }

}
