/*
 * Maps a 6-byte native clipboard entry: a 4-byte memory handle at offset 0 and an unsigned 16-bit
 * length at offset 4.
 */
package com.ibm.oti.palmos;

public class ClipboardItem extends MemPtr {
    
    public final static int sizeof = 6;
    
    public final static int item = 0;
    public final static int length = 4;
    
    public final static ClipboardItem NULL = new ClipboardItem (0);
    
    public ClipboardItem() {
        super();
        this.alloc(sizeof);
    }
    
    public static ClipboardItem newArray (int number) {
        ClipboardItem obj = new ClipboardItem(0);
        obj.alloc(number * sizeof);
        return obj;
    }
    
    public ClipboardItem(MemPtr obj, int offs) {
        super(obj, offs);
    }
    
    public ClipboardItem(int cPtr) {
        super(cPtr);
    }
    
    public ClipboardItem(MemPtr ptr) {
        super(ptr);
    }
    
    /**
     * Entries are packed 6 bytes apart, so element 2 starts at byte 12 and shares memory with this
     * object.
     */
    public ClipboardItem getElementAt(int n) {
        ClipboardItem ptr = new ClipboardItem(0);
        ptr.baseOn(this, n * sizeof);
        return ptr;
    }

    /**
     * Stores only the handle's address; passing Java null throws NullPointerException.
     */
    public void setItem (MemHand item) {
        OSBase.setPointer(this.pointer + 0, item.pointer);
    }
    
    public MemHand getItem () {
        return new MemHand (OSBase.getPointer (this.pointer + 0));
    }
    
    public void setLength (int length) {
        OSBase.setUShort(this.pointer + 4, length);
    }
    
    public int getLength () {
        return OSBase.getUShort (this.pointer + 4);
    }
    
}
