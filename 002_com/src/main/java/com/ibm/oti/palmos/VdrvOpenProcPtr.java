/*
 * Gives read-only access to a block with a pointer at 0 returned as a PtrPtr, an unsigned long
 * baud rate at 4 read into an int, and a pointer at 8 wrapped as a DrvrRcvQType.
 */
package com.ibm.oti.palmos;

public class VdrvOpenProcPtr extends MemPtr {

// Constructor
public VdrvOpenProcPtr(int ptr) { super(ptr); }

// Offsets
public static final int drvrDataP = 0;
public static final int baudRate = 4;
public static final int rcvQP = 8;

// Accessors
public PtrPtr getDrvrDataP() { return new PtrPtr(OSBase.getPointer(pointer+drvrDataP)); }
public int getBaudRate() { return OSBase.getULong(pointer+baudRate); }
public DrvrRcvQType getRcvQP() { return new DrvrRcvQType(OSBase.getPointer(pointer+rcvQP)); }

}
