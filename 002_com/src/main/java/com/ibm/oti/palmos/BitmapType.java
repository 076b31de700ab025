/*
 * Maps a 16-byte native bitmap header. It holds signed width and height, an unsigned row byte
 * count and a flag word at offset 6, followed by pixel size, version, next-depth offset,
 * transparent index, compression type and a reserved word. The six flag accessors all address
 * offset 6 and split that word into bits exactly as BitmapFlagsType does: setters read, clear, OR
 * and write, and getters mask and shift. Byte fields use UChar accessors and 16-bit fields use
 * Short or UShort, matching the constant offsets.
 */
package com.ibm.oti.palmos;

public class BitmapType extends MemPtr {
    
    public final static int sizeof = 16;
    
    public final static int width = 0;
    public final static int height = 2;
    public final static int rowBytes = 4;
    /**
     * The six flag constants share offset 6. The bit each field uses is fixed by the shift in its
     * accessor, from bit 15 for compressed down to bits 0 to 10 for reserved.
     */
    public final static int flagsCompressed = 6;
    public final static int flagsHasColorTable = 6;
    public final static int flagsHasTransparency = 6;
    public final static int flagsIndirect = 6;
    public final static int flagsForScreen = 6;
    public final static int flagsReserved = 6;
    public final static int pixelSize = 8;
    public final static int version = 9;
    public final static int nextDepthOffset = 10;
    public final static int transparentIndex = 12;
    public final static int compressionType = 13;
    public final static int reserved = 14;
    
    /**
     * Wraps address 0 without allocating memory.
     */
    public final static BitmapType NULL = new BitmapType (0);
    
    public BitmapType() {
        super();
        this.alloc(sizeof);
    }
    
    public static BitmapType newArray (int number) {
        BitmapType obj = new BitmapType(0);
        obj.alloc(number * sizeof);
        return obj;
    }
    
    public BitmapType(MemPtr obj, int offs) {
        super(obj, offs);
    }
    
    public BitmapType(int cPtr) {
        super(cPtr);
    }
    
    public BitmapType(MemPtr ptr) {
        super(ptr);
    }
    
    /**
     * Element n begins at byte n * 16, so element 2 is at offset 32; headers in an array sit back
     * to back with no gap between them.
     */
    public BitmapType getElementAt(int n) {
        BitmapType ptr = new BitmapType(0);
        ptr.baseOn(this, n * sizeof);
        return ptr;
    }

    public void setWidth (int width) {
        OSBase.setShort(this.pointer + 0, width);
    }
    
    public int getWidth () {
        return OSBase.getShort (this.pointer + 0);
    }
    
    public void setHeight (int height) {
        OSBase.setShort(this.pointer + 2, height);
    }
    
    public int getHeight () {
        return OSBase.getShort (this.pointer + 2);
    }
    
    public void setRowBytes (int rowBytes) {
        OSBase.setUShort(this.pointer + 4, rowBytes);
    }
    
    public int getRowBytes () {
        return OSBase.getUShort (this.pointer + 4);
    }
    
    /**
     * Changes only bit 15: with a stored word of 0x0800 (forScreen set), passing 1 stores 1 << 15
     * | 0x0800 = 0x8800. Pass only 0 or 1, because the value is shifted without masking.
     */
    public void setFlagsCompressed (int flagsCompressed) {
        OSBase.setInt(this.pointer + 6, flagsCompressed << 15 | OSBase.getInt(this.pointer + 6) & ~32768);
    }
    
    public int getFlagsCompressed () {
        // Mask 32768 is 1 << 15, so a word of 0x8800 gives 1 here while getFlagsForScreen also
        // returns 1.
        return (OSBase.getInt(this.pointer + 6) & 32768) >>> 15;
    }
    
    public void setFlagsHasColorTable (int flagsHasColorTable) {
        OSBase.setInt(this.pointer + 6, flagsHasColorTable << 14 | OSBase.getInt(this.pointer + 6) & ~16384);
    }
    
    public int getFlagsHasColorTable () {
        return (OSBase.getInt(this.pointer + 6) & 16384) >>> 14;
    }
    
    public void setFlagsHasTransparency (int flagsHasTransparency) {
        OSBase.setInt(this.pointer + 6, flagsHasTransparency << 13 | OSBase.getInt(this.pointer + 6) & ~8192);
    }
    
    public int getFlagsHasTransparency () {
        return (OSBase.getInt(this.pointer + 6) & 8192) >>> 13;
    }
    
    public void setFlagsIndirect (int flagsIndirect) {
        OSBase.setInt(this.pointer + 6, flagsIndirect << 12 | OSBase.getInt(this.pointer + 6) & ~4096);
    }
    
    public int getFlagsIndirect () {
        return (OSBase.getInt(this.pointer + 6) & 4096) >>> 12;
    }
    
    public void setFlagsForScreen (int flagsForScreen) {
        OSBase.setInt(this.pointer + 6, flagsForScreen << 11 | OSBase.getInt(this.pointer + 6) & ~2048);
    }
    
    public int getFlagsForScreen () {
        return (OSBase.getInt(this.pointer + 6) & 2048) >>> 11;
    }
    
    public void setFlagsReserved (int flagsReserved) {
        // Keeps bits 11 to 15 and replaces bits 0 to 10. For example, a stored 0x8005 with value 3
        // becomes 0x8000 | 3 = 0x8003.
        OSBase.setInt(this.pointer + 6, flagsReserved << 0 | OSBase.getInt(this.pointer + 6) & ~2047);
    }
    
    public int getFlagsReserved () {
        return (OSBase.getInt(this.pointer + 6) & 2047) >>> 0;
    }
    
    public void setPixelSize (int pixelSize) {
        OSBase.setUChar(this.pointer + 8, pixelSize);
    }
    
    public int getPixelSize () {
        return OSBase.getUChar (this.pointer + 8);
    }
    
    public void setVersion (int version) {
        OSBase.setUChar(this.pointer + 9, version);
    }
    
    public int getVersion () {
        return OSBase.getUChar (this.pointer + 9);
    }
    
    public void setNextDepthOffset (int nextDepthOffset) {
        OSBase.setUShort(this.pointer + 10, nextDepthOffset);
    }
    
    public int getNextDepthOffset () {
        return OSBase.getUShort (this.pointer + 10);
    }
    
    public void setTransparentIndex (int transparentIndex) {
        OSBase.setUChar(this.pointer + 12, transparentIndex);
    }
    
    public int getTransparentIndex () {
        return OSBase.getUChar (this.pointer + 12);
    }
    
    public void setCompressionType (int compressionType) {
        OSBase.setUChar(this.pointer + 13, compressionType);
    }
    
    public int getCompressionType () {
        return OSBase.getUChar (this.pointer + 13);
    }
    
    public void setReserved (int reserved) {
        OSBase.setUShort(this.pointer + 14, reserved);
    }
    
    public int getReserved () {
        return OSBase.getUShort (this.pointer + 14);
    }
    
}
