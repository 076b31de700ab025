/*
 * Maps a 12-byte row attribute record: an unsigned short id at 0, a signed height at 2, an
 * unsigned long data at 4, a set of bit fields packed into the word at 8, and an unsigned short
 * reserved3 at 10. Every bit-field getter reads the word at 8, masks its bits and shifts them
 * down. Every bit-field setter rewrites that whole word, keeping the bits outside its mask and
 * OR-ing in the shifted value.
 */
package com.ibm.oti.palmos;

public class TableRowAttrType extends MemPtr {
public TableRowAttrType(MemPtr ptr, int offset) { super(ptr,offset); }

// Constructors
public TableRowAttrType() { alloc(sizeof); }

public static TableRowAttrType newArray(int count)
{
    TableRowAttrType pss = new TableRowAttrType(0);
    pss.alloc(sizeof * count);
    return pss;
}

public static final TableRowAttrType NULL = new TableRowAttrType(0);

public TableRowAttrType(int ptr) { super(ptr); }
public TableRowAttrType(MemPtr ptr) { super(ptr); }

public TableRowAttrType getElementAt(int extent)
{
    TableRowAttrType pms = new TableRowAttrType(0);
    pms.baseOn(this, extent*TableRowAttrType.sizeof);
    return pms;
}

// Offsets
public static final int sizeof = 12;
public static final int id = 0;
public static final int height = 2;
public static final int data = 4;
/**
 * reserved1 and all six flags below share offset 8 and differ only by the mask and shift in their
 * accessors.
 */
public static final int reserved1 = 8;
public static final int usable = 8;
public static final int reserved2 = 8;
public static final int masked = 8;
public static final int invalid = 8;
public static final int staticHeight = 8;
public static final int selectable = 8;
public static final int reserved3 = 10;

// Accessors
public void setId(int val) { OSBase.setUShort(pointer+id, val); }
public int getId() { return OSBase.getUShort(pointer+id); }
public void setHeight(int val) { OSBase.setShort(pointer+height, val); }
public int getHeight() { return OSBase.getShort(pointer+height); }
public void setData(int val) { OSBase.setULong(pointer+data, val); }
public int getData() { return OSBase.getULong(pointer+data); }
/**
 * reserved1 spans bits 9 to 15 (mask 0xfe00), so it holds 0 to 127. val is shifted but not masked,
 * so a value wider than its field also sets its neighbours' bits; the same holds for every
 * bit-field setter below.
 */
public void setReserved1(int val) { OSBase.setInt(pointer+reserved1, (val<<9) | (OSBase.getInt(pointer+reserved1) & ~0xfe00)); }
public int getReserved1() { return (OSBase.getInt(pointer+reserved1) & 0xfe00) >>> 9; }
public void setUsable(int val) { OSBase.setInt(pointer+usable, (val<<8) | (OSBase.getInt(pointer+usable) & ~0x100)); }
/**
 * Example: with the word 0x0105, getUsable gives (0x0105 & 0x100) >>> 8 = 1, getInvalid gives 1
 * and getMasked gives 0.
 */
public int getUsable() { return (OSBase.getInt(pointer+usable) & 0x100) >>> 8; }
/**
 * reserved2 spans bits 4 to 7 (mask 0xf0), so it holds 0 to 15.
 */
public void setReserved2(int val) { OSBase.setInt(pointer+reserved2, (val<<4) | (OSBase.getInt(pointer+reserved2) & ~0xf0)); }
public int getReserved2() { return (OSBase.getInt(pointer+reserved2) & 0xf0) >>> 4; }
/**
 * Example: setMasked(1) on 0x0105 writes 0x8 | (0x0105 & ~0x8) = 0x010D, which leaves usable,
 * invalid and selectable set.
 */
public void setMasked(int val) { OSBase.setInt(pointer+masked, (val<<3) | (OSBase.getInt(pointer+masked) & ~0x8)); }
public int getMasked() { return (OSBase.getInt(pointer+masked) & 0x8) >>> 3; }
public void setInvalid(int val) { OSBase.setInt(pointer+invalid, (val<<2) | (OSBase.getInt(pointer+invalid) & ~0x4)); }
public int getInvalid() { return (OSBase.getInt(pointer+invalid) & 0x4) >>> 2; }
public void setStaticHeight(int val) { OSBase.setInt(pointer+staticHeight, (val<<1) | (OSBase.getInt(pointer+staticHeight) & ~0x2)); }
public int getStaticHeight() { return (OSBase.getInt(pointer+staticHeight) & 0x2) >>> 1; }
public void setSelectable(int val) { OSBase.setInt(pointer+selectable, (val<<0) | (OSBase.getInt(pointer+selectable) & ~0x1)); }
public int getSelectable() { return (OSBase.getInt(pointer+selectable) & 0x1) >>> 0; }
public void setReserved3(int val) { OSBase.setUShort(pointer+reserved3, val); }
public int getReserved3() { return OSBase.getUShort(pointer+reserved3); }
}
