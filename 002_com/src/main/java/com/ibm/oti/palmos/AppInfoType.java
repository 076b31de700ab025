/*
 * Maps a 276-byte native application info record: a 16-bit renamed-categories word, an inline
 * 256-byte label area, an inline 16-byte ID area and two trailing bytes. The two arrays are
 * returned as views into this block rather than read through stored addresses.
 */
package com.ibm.oti.palmos;

public class AppInfoType extends MemPtr {
    
    public final static int sizeof = 276;
    
    public final static int renamedCategories = 0;
    public final static int categoryLabels = 2;
    /**
     * The label area spans bytes 2 to 257, so categoryUniqIDs begins at 2 + 256 = 258, and 258 +
     * 16 = 274 gives lastUniqID.
     */
    public final static int categoryLabelsLength = 256;
    public final static int categoryUniqIDs = 258;
    public final static int categoryUniqIDsLength = 16;
    public final static int lastUniqID = 274;
    public final static int padding = 275;
    
    public final static AppInfoType NULL = new AppInfoType (0);
    
    public AppInfoType() {
        super();
        this.alloc(sizeof);
    }
    
    public static AppInfoType newArray (int number) {
        AppInfoType obj = new AppInfoType(0);
        obj.alloc(number * sizeof);
        return obj;
    }
    
    public AppInfoType(MemPtr obj, int offs) {
        super(obj, offs);
    }
    
    public AppInfoType(int cPtr) {
        super(cPtr);
    }
    
    public AppInfoType(MemPtr ptr) {
        super(ptr);
    }
    
    public AppInfoType getElementAt(int n) {
        AppInfoType ptr = new AppInfoType(0);
        ptr.baseOn(this, n * sizeof);
        return ptr;
    }

    public void setRenamedCategories (int renamedCategories) {
        OSBase.setUShort(this.pointer + 0, renamedCategories);
    }
    
    public int getRenamedCategories () {
        return OSBase.getUShort (this.pointer + 0);
    }
    
    /**
     * Returns an unbounded view at offset 2; writing more than categoryLabelsLength bytes runs
     * into the ID area at 258.
     */
    public CharPtr getCategoryLabels () {
        return new CharPtr(this, 2);
    }
    
    public Int8Ptr getCategoryUniqIDs () {
        return new Int8Ptr(this, 258);
    }
    
    public void setLastUniqID (int lastUniqID) {
        OSBase.setUChar(this.pointer + 274, lastUniqID);
    }
    
    public int getLastUniqID () {
        return OSBase.getUChar (this.pointer + 274);
    }
    
    public void setPadding (int padding) {
        OSBase.setUChar(this.pointer + 275, padding);
    }
    
    public int getPadding () {
        return OSBase.getUChar (this.pointer + 275);
    }
    
}
