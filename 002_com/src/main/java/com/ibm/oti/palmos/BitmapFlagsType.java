/*
 * Packs six bit fields into one flag word: five single-bit flags at positions 15 down to 11, and
 * an 11-bit reserved field in bits 0 to 10. Each setter reads the word, clears its own bits, ORs
 * in the shifted value and writes the word back, so the other flags survive. Each getter masks its
 * bits and shifts them down to the low end.
 */
package com.ibm.oti.palmos;

public class BitmapFlagsType extends MemPtr {
    
    public final static int sizeof = 2;
    
    /**
     * Every offset is 0 because all fields live in the same word; the shift in each accessor
     * selects the bits.
     */
    public final static int compressed = 0;
    public final static int hasColorTable = 0;
    public final static int hasTransparency = 0;
    public final static int indirect = 0;
    public final static int forScreen = 0;
    public final static int reserved = 0;
    
    public final static BitmapFlagsType NULL = new BitmapFlagsType (0);
    
    public BitmapFlagsType() {
        super();
        this.alloc(sizeof);
    }
    
    public static BitmapFlagsType newArray (int number) {
        BitmapFlagsType obj = new BitmapFlagsType(0);
        obj.alloc(number * sizeof);
        return obj;
    }
    
    public BitmapFlagsType(MemPtr obj, int offs) {
        super(obj, offs);
    }
    
    public BitmapFlagsType(int cPtr) {
        super(cPtr);
    }
    
    public BitmapFlagsType(MemPtr ptr) {
        super(ptr);
    }
    
    public BitmapFlagsType getElementAt(int n) {
        BitmapFlagsType ptr = new BitmapFlagsType(0);
        ptr.baseOn(this, n * sizeof);
        return ptr;
    }

    /**
     * Example: with a stored word of 0x4000, compressed = 1 gives 1 << 15 | 0x4000 = 0xC000, so
     * hasColorTable stays set. The value is not masked, so pass only 0 or 1; a 2 would land in bit
     * 16.
     */
    public void setCompressed (int compressed) {
        OSBase.setInt(this.pointer + 0, compressed << 15 | OSBase.getInt(this.pointer + 0) & ~32768);
    }
    
    public int getCompressed () {
        return (OSBase.getInt(this.pointer + 0) & 32768) >>> 15;
    }
    
    public void setHasColorTable (int hasColorTable) {
        OSBase.setInt(this.pointer + 0, hasColorTable << 14 | OSBase.getInt(this.pointer + 0) & ~16384);
    }
    
    public int getHasColorTable () {
        return (OSBase.getInt(this.pointer + 0) & 16384) >>> 14;
    }
    
    public void setHasTransparency (int hasTransparency) {
        OSBase.setInt(this.pointer + 0, hasTransparency << 13 | OSBase.getInt(this.pointer + 0) & ~8192);
    }
    
    public int getHasTransparency () {
        return (OSBase.getInt(this.pointer + 0) & 8192) >>> 13;
    }
    
    public void setIndirect (int indirect) {
        OSBase.setInt(this.pointer + 0, indirect << 12 | OSBase.getInt(this.pointer + 0) & ~4096);
    }
    
    public int getIndirect () {
        return (OSBase.getInt(this.pointer + 0) & 4096) >>> 12;
    }
    
    public void setForScreen (int forScreen) {
        OSBase.setInt(this.pointer + 0, forScreen << 11 | OSBase.getInt(this.pointer + 0) & ~2048);
    }
    
    public int getForScreen () {
        return (OSBase.getInt(this.pointer + 0) & 2048) >>> 11;
    }
    
    public void setReserved (int reserved) {
        // Mask 2047 covers bits 0 to 10, and values above 2047 spill into the flag bits.
        OSBase.setInt(this.pointer + 0, reserved << 0 | OSBase.getInt(this.pointer + 0) & ~2047);
    }
    
    public int getReserved () {
        return (OSBase.getInt(this.pointer + 0) & 2047) >>> 0;
    }
    
}
