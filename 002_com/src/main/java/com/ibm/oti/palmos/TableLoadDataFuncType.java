/*
 * Gives read-only access, from a raw address, to a block of values at fixed offsets. Row, column
 * and editable are read as numbers, and each pointer slot is read with OSBase.getPointer and
 * wrapped in a typed view.
 */
package com.ibm.oti.palmos;

public class TableLoadDataFuncType extends MemPtr {

// Constructor
public TableLoadDataFuncType(int ptr) { super(ptr); }

// Offsets
public static final int tableP = 0;
public static final int row = 4;
public static final int column = 6;
public static final int editable = 8;
public static final int dataH = 10;
public static final int dataOffset = 14;
public static final int dataSize = 18;
public static final int fld = 22;

// Accessors
public MemPtr getTableP() { return new MemPtr(OSBase.getPointer(pointer+tableP)); }
public int getRow() { return OSBase.getShort(pointer+row); }
public int getColumn() { return OSBase.getShort(pointer+column); }
/**
 * editable sits in a two-byte slot from 8 to 10, but only its first byte is read, as an unsigned
 * char.
 */
public int getEditable() { return OSBase.getUChar(pointer+editable); }
/**
 * The wrappers returned here and below are built on the addresses stored in the slots, so they
 * refer to the memory those slots point at, not to bytes inside this block.
 */
public PtrPtr getDataH() { return new PtrPtr(OSBase.getPointer(pointer+dataH)); }
public Int16Ptr getDataOffset() { return new Int16Ptr(OSBase.getPointer(pointer+dataOffset)); }
public Int16Ptr getDataSize() { return new Int16Ptr(OSBase.getPointer(pointer+dataSize)); }
public FieldType getFld() { return new FieldType(OSBase.getPointer(pointer+fld)); }

}
