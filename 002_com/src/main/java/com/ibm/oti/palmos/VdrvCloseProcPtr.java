/*
 * Wraps a raw address whose first 4 bytes hold a pointer, which getDrvrDataP returns as a new
 * MemPtr; there are no setters.
 */
package com.ibm.oti.palmos;

public class VdrvCloseProcPtr extends MemPtr {

// Constructor
public VdrvCloseProcPtr(int ptr) { super(ptr); }

// Offsets
public static final int drvrDataP = 0;

// Accessors
public MemPtr getDrvrDataP() { return new MemPtr(OSBase.getPointer(pointer+drvrDataP)); }

}
