/*
 * Gives typed access to an 8-byte record in native memory: a one-byte itemType at 0, a one-byte
 * fontID at 1, a signed short intValue at 2 and a pointer at 4. Each value is read or written
 * through OSBase at pointer plus its offset, and newArray and getElementAt treat consecutive
 * records as an array stepped by sizeof.
 */
package com.ibm.oti.palmos;

public class TableItemType extends MemPtr {
public TableItemType(MemPtr ptr, int offset) { super(ptr,offset); }

// Constructors
public TableItemType() { alloc(sizeof); }

/**
 * Allocates count records in one block, so count 4 asks alloc for 32 bytes; single elements are
 * then reached with getElementAt.
 */
public static TableItemType newArray(int count)
{
    TableItemType pss = new TableItemType(0);
    pss.alloc(sizeof * count);
    return pss;
}

public static final TableItemType NULL = new TableItemType(0);

public TableItemType(int ptr) { super(ptr); }
public TableItemType(MemPtr ptr) { super(ptr); }

/**
 * extent is an element index, not a byte offset: extent 3 is based 24 bytes past this record.
 */
public TableItemType getElementAt(int extent)
{
    TableItemType pms = new TableItemType(0);
    pms.baseOn(this, extent*TableItemType.sizeof);
    return pms;
}

// Offsets
public static final int sizeof = 8;
public static final int itemType = 0;
public static final int fontID = 1;
public static final int intValue = 2;
/**
 * Inside the constructors the parameter ptr shadows this constant, so the accessors name it
 * TableItemType.ptr.
 */
public static final int ptr = 4;

// Accessors
public void setItemType(int val) { OSBase.setUChar(pointer+itemType, val); }
public int getItemType() { return OSBase.getUChar(pointer+itemType); }
public void setFontID(int val) { OSBase.setUChar(pointer+fontID, val); }
public int getFontID() { return OSBase.getUChar(pointer+fontID); }
public void setIntValue(int val) { OSBase.setShort(pointer+intValue, val); }
public int getIntValue() { return OSBase.getShort(pointer+intValue); }
/**
 * Stores only the address held by val, and a null val throws NullPointerException; getPtr builds a
 * new CharPtr on the stored address rather than returning val.
 */
public void setPtr(CharPtr val) { OSBase.setPointer(pointer+TableItemType.ptr, val.pointer); }
public CharPtr getPtr() { return new CharPtr(OSBase.getPointer(pointer+TableItemType.ptr)); }
}
