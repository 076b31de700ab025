/*
 * Gives read-only access, from a raw address, to a block holding a pointer at 0 and signed short
 * row and column values at 4 and 6.
 */
package com.ibm.oti.palmos;

public class TableSaveDataFuncType extends MemPtr {

// Constructor
public TableSaveDataFuncType(int ptr) { super(ptr); }

// Offsets
public static final int tableP = 0;
public static final int row = 4;
public static final int column = 6;

// Accessors
public MemPtr getTableP() { return new MemPtr(OSBase.getPointer(pointer+tableP)); }
public int getRow() { return OSBase.getShort(pointer+row); }
public int getColumn() { return OSBase.getShort(pointer+column); }

}
