/*
 * Maps an 8-byte line record of four signed shorts, with the pair x1, y1 at 0 and 2 and the pair
 * x2, y2 at 4 and 6. Each is read and written through OSBase at pointer plus its offset.
 */
package com.ibm.oti.palmos;

public class WinLineType extends MemPtr {
public WinLineType(MemPtr ptr, int offset) { super(ptr,offset); }

// Constructors
public WinLineType() { alloc(sizeof); }

/**
 * Makes one block of sizeof * count bytes, so count 10 requests 80.
 */
public static WinLineType newArray(int count)
{
    WinLineType pss = new WinLineType(0);
    pss.alloc(sizeof * count);
    return pss;
}

public static final WinLineType NULL = new WinLineType(0);

public WinLineType(int ptr) { super(ptr); }
public WinLineType(MemPtr ptr) { super(ptr); }

/**
 * extent counts whole lines, so extent 5 is based 40 bytes past this one.
 */
public WinLineType getElementAt(int extent)
{
    WinLineType pms = new WinLineType(0);
    pms.baseOn(this, extent*WinLineType.sizeof);
    return pms;
}

// Offsets
public static final int sizeof = 8;
public static final int x1 = 0;
public static final int y1 = 2;
public static final int x2 = 4;
public static final int y2 = 6;

// Accessors
public void setX1(int val) { OSBase.setShort(pointer+x1, val); }
public int getX1() { return OSBase.getShort(pointer+x1); }
public void setY1(int val) { OSBase.setShort(pointer+y1, val); }
public int getY1() { return OSBase.getShort(pointer+y1); }
public void setX2(int val) { OSBase.setShort(pointer+x2, val); }
public int getX2() { return OSBase.getShort(pointer+x2); }
public void setY2(int val) { OSBase.setShort(pointer+y2, val); }
public int getY2() { return OSBase.getShort(pointer+y2); }
}
