/*
 * Gives read-only access to a block with pointers at 0 and 4, an unsigned long size at 8 that is
 * read as a value rather than through a pointer, and a pointer at 12 wrapped as an Int16Ptr.
 */
package com.ibm.oti.palmos;

public class VdrvWriteProcPtr extends MemPtr {

// Constructor
public VdrvWriteProcPtr(int ptr) { super(ptr); }

// Offsets
public static final int drvrDataP = 0;
public static final int bufP = 4;
public static final int size = 8;
public static final int errP = 12;

// Accessors
public MemPtr getDrvrDataP() { return new MemPtr(OSBase.getPointer(pointer+drvrDataP)); }
public MemPtr getBufP() { return new MemPtr(OSBase.getPointer(pointer+bufP)); }
public int getSize() { return OSBase.getULong(pointer+size); }
public Int16Ptr getErrP() { return new Int16Ptr(OSBase.getPointer(pointer+errP)); }

}
