/*
 * Gives read-only access whose only slot is an unsigned long refCon at offset 0, read through
 * OSBase.getULong.
 */
package com.ibm.oti.palmos;

public class WakeupHandlerProcPtr extends MemPtr {

// Constructor
public WakeupHandlerProcPtr(int ptr) { super(ptr); }

// Offsets
public static final int refCon = 0;

// Accessors
public int getRefCon() { return OSBase.getULong(pointer+refCon); }

}
