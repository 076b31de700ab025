/*
 * Gives Java code typed access to an 8-byte native rectangle record made of four signed 16-bit
 * coordinates. Each coordinate is read and written through OSBase at a fixed byte offset from the
 * inherited pointer. An instance either allocates its own block or wraps an existing address or
 * MemPtr.
 */
package com.ibm.oti.palmos;

public class AbsRectType extends MemPtr {
    
    public final static int sizeof = 8;
    
    public final static int left = 0;
    public final static int top = 2;
    public final static int right = 4;
    public final static int bottom = 6;
    
    /**
     * Wraps address 0 without calling alloc, so it can stand for an absent rectangle.
     */
    public final static AbsRectType NULL = new AbsRectType (0);
    
    public AbsRectType() {
        super();
        this.alloc(sizeof);
    }
    
    public static AbsRectType newArray (int number) {
        AbsRectType obj = new AbsRectType(0);
        obj.alloc(number * sizeof);
        return obj;
    }
    
    public AbsRectType(MemPtr obj, int offs) {
        super(obj, offs);
    }
    
    public AbsRectType(int cPtr) {
        super(cPtr);
    }
    
    public AbsRectType(MemPtr ptr) {
        super(ptr);
    }
    
    /**
     * Returns a view, not a copy: for n = 3 the new object is based on this one at byte 3 * 8 =
     * 24, and writes through it change this block.
     */
    public AbsRectType getElementAt(int n) {
        AbsRectType ptr = new AbsRectType(0);
        ptr.baseOn(this, n * sizeof);
        return ptr;
    }

    public void setLeft (int left) {
        OSBase.setShort(this.pointer + 0, left);
    }
    
    public int getLeft () {
        return OSBase.getShort (this.pointer + 0);
    }
    
    public void setTop (int top) {
        OSBase.setShort(this.pointer + 2, top);
    }
    
    public int getTop () {
        return OSBase.getShort (this.pointer + 2);
    }
    
    public void setRight (int right) {
        OSBase.setShort(this.pointer + 4, right);
    }
    
    public int getRight () {
        return OSBase.getShort (this.pointer + 4);
    }
    
    public void setBottom (int bottom) {
        OSBase.setShort(this.pointer + 6, bottom);
    }
    
    public int getBottom () {
        return OSBase.getShort (this.pointer + 6);
    }
    
}
