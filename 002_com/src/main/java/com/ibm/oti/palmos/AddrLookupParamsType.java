/*
 * Maps a 36-byte native address-lookup parameter block onto Java getters and setters. String and
 * handle fields hold 4-byte addresses, so their getters wrap whatever address is stored there. The
 * lookup string is different: it is a 12-byte buffer inside the block, returned as a view into the
 * block itself. Byte flags, field selectors and a 32-bit ID sit at the byte offsets named by the
 * constants.
 */
package com.ibm.oti.palmos;

public class AddrLookupParamsType extends MemPtr {
    
    public final static int sizeof = 36;
    
    public final static int title = 0;
    public final static int pasteButtonText = 4;
    public final static int lookupString = 8;
    /**
     * Length of the inline buffer that starts at lookupString: 8 + 12 = 20, which is where field1
     * begins.
     */
    public final static int lookupStringLength = 12;
    public final static int field1 = 20;
    public final static int field2 = 21;
    public final static int field2Optional = 22;
    public final static int userShouldInteract = 23;
    public final static int formatStringP = 24;
    public final static int resultStringH = 28;
    public final static int uniqueID = 32;
    
    /**
     * Address-0 instance, usable as the argument to the pointer setters when a zero address must
     * be stored.
     */
    public final static AddrLookupParamsType NULL = new AddrLookupParamsType (0);
    
    public AddrLookupParamsType() {
        super();
        this.alloc(sizeof);
    }
    
    public static AddrLookupParamsType newArray (int number) {
        AddrLookupParamsType obj = new AddrLookupParamsType(0);
        obj.alloc(number * sizeof);
        return obj;
    }
    
    public AddrLookupParamsType(MemPtr obj, int offs) {
        super(obj, offs);
    }
    
    public AddrLookupParamsType(int cPtr) {
        super(cPtr);
    }
    
    public AddrLookupParamsType(MemPtr ptr) {
        super(ptr);
    }
    
    public AddrLookupParamsType getElementAt(int n) {
        AddrLookupParamsType ptr = new AddrLookupParamsType(0);
        ptr.baseOn(this, n * sizeof);
        return ptr;
    }

    /**
     * Stores only the address held by title, not the characters, so that memory must stay valid
     * while the block is in use. Passing Java null throws NullPointerException, so pass
     * CharPtr.NULL instead.
     */
    public void setTitle (CharPtr title) {
        OSBase.setPointer(this.pointer + 0, title.pointer);
    }
    
    public CharPtr getTitle () {
        return new CharPtr (OSBase.getPointer (this.pointer + 0));
    }
    
    public void setPasteButtonText (CharPtr pasteButtonText) {
        OSBase.setPointer(this.pointer + 4, pasteButtonText.pointer);
    }
    
    public CharPtr getPasteButtonText () {
        return new CharPtr (OSBase.getPointer (this.pointer + 4));
    }
    
    /**
     * There is no setter because the string lives inside the block; write into the returned view
     * and keep within lookupStringLength bytes, terminator included.
     */
    public CharPtr getLookupString () {
        return new CharPtr(this, 8);
    }
    
    public void setField1 (int field1) {
        OSBase.setUChar(this.pointer + 20, field1);
    }
    
    public int getField1 () {
        return OSBase.getUChar (this.pointer + 20);
    }
    
    public void setField2 (int field2) {
        OSBase.setUChar(this.pointer + 21, field2);
    }
    
    public int getField2 () {
        return OSBase.getUChar (this.pointer + 21);
    }
    
    public void setField2Optional (int field2Optional) {
        OSBase.setUChar(this.pointer + 22, field2Optional);
    }
    
    public int getField2Optional () {
        return OSBase.getUChar (this.pointer + 22);
    }
    
    public void setUserShouldInteract (int userShouldInteract) {
        OSBase.setUChar(this.pointer + 23, userShouldInteract);
    }
    
    public int getUserShouldInteract () {
        return OSBase.getUChar (this.pointer + 23);
    }
    
    public void setFormatStringP (CharPtr formatStringP) {
        OSBase.setPointer(this.pointer + 24, formatStringP.pointer);
    }
    
    public CharPtr getFormatStringP () {
        return new CharPtr (OSBase.getPointer (this.pointer + 24));
    }
    
    public void setResultStringH (MemHand resultStringH) {
        OSBase.setPointer(this.pointer + 28, resultStringH.pointer);
    }
    
    /**
     * Wraps the 4-byte address stored at offset 28 in a new MemHand on every call.
     */
    public MemHand getResultStringH () {
        return new MemHand (OSBase.getPointer (this.pointer + 28));
    }
    
    public void setUniqueID (int uniqueID) {
        OSBase.setULong(this.pointer + 32, uniqueID);
    }
    
    public int getUniqueID () {
        return OSBase.getULong (this.pointer + 32);
    }
    
}
