/*
 * Maps an 18-byte status record: an unsigned short refnum at 0, a pointer to inline text at 2, and
 * six unsigned shorts at 6 through 16 giving the converted and pending lengths and the bounds of
 * the select and convert ranges. Each accessor reads or writes one slot at pointer plus its
 * offset. The text itself is not stored in the record, only its address.
 */
package com.ibm.oti.palmos;

public class TsmFepStatusType extends MemPtr {
public TsmFepStatusType(MemPtr ptr, int offset) { super(ptr,offset); }

// Constructors
public TsmFepStatusType() { alloc(sizeof); }

public static TsmFepStatusType newArray(int count)
{
    TsmFepStatusType pss = new TsmFepStatusType(0);
    pss.alloc(sizeof * count);
    return pss;
}

public static final TsmFepStatusType NULL = new TsmFepStatusType(0);

public TsmFepStatusType(int ptr) { super(ptr); }
public TsmFepStatusType(MemPtr ptr) { super(ptr); }

public TsmFepStatusType getElementAt(int extent)
{
    TsmFepStatusType pms = new TsmFepStatusType(0);
    pms.baseOn(this, extent*TsmFepStatusType.sizeof);
    return pms;
}

// Offsets
public static final int sizeof = 18;
public static final int refnum = 0;
public static final int inlineText = 2;
/**
 * inlineText takes the 4 bytes from 2 to 6; convertEnd at 16 is the last 2-byte slot and ends at
 * sizeof 18.
 */
public static final int convertedLen = 6;
public static final int pendingLen = 8;
public static final int selectStart = 10;
public static final int selectEnd = 12;
public static final int convertStart = 14;
public static final int convertEnd = 16;

// Accessors
public void setRefnum(int val) { OSBase.setUShort(pointer+refnum, val); }
public int getRefnum() { return OSBase.getUShort(pointer+refnum); }
/**
 * Copies only val's address into the record, and a null val throws NullPointerException.
 */
public void setInlineText(CharPtr val) { OSBase.setPointer(pointer+TsmFepStatusType.inlineText, val.pointer); }
public CharPtr getInlineText() { return new CharPtr(OSBase.getPointer(pointer+TsmFepStatusType.inlineText)); }
public void setConvertedLen(int val) { OSBase.setUShort(pointer+convertedLen, val); }
public int getConvertedLen() { return OSBase.getUShort(pointer+convertedLen); }
public void setPendingLen(int val) { OSBase.setUShort(pointer+pendingLen, val); }
public int getPendingLen() { return OSBase.getUShort(pointer+pendingLen); }
/**
 * The select and convert bounds are independent unsigned shorts; nothing here keeps start no
 * greater than end or within the text length.
 */
public void setSelectStart(int val) { OSBase.setUShort(pointer+selectStart, val); }
public int getSelectStart() { return OSBase.getUShort(pointer+selectStart); }
public void setSelectEnd(int val) { OSBase.setUShort(pointer+selectEnd, val); }
public int getSelectEnd() { return OSBase.getUShort(pointer+selectEnd); }
public void setConvertStart(int val) { OSBase.setUShort(pointer+convertStart, val); }
public int getConvertStart() { return OSBase.getUShort(pointer+convertStart); }
public void setConvertEnd(int val) { OSBase.setUShort(pointer+convertEnd, val); }
public int getConvertEnd() { return OSBase.getUShort(pointer+convertEnd); }
}
