/*
 * Wraps an 8-byte native list node with a forward link at offset 0 and a backward link at offset
 * 4; IrPacket embeds one of these at its start.
 */
package com.ibm.oti.palmos;

public class ListEntry extends MemPtr {   
    public static final int sizeof = 8;

    public static final int Flink = 0;
    public static final int Blink = 4;
    public static final ListEntry NULL = new ListEntry(0);

    public ListEntry() {
        alloc(sizeof);
    }

    public static ListEntry newArray(int elementNumber) {
        ListEntry retval = new ListEntry(0);
        retval.alloc(sizeof * elementNumber);
        return retval;
    }

    public ListEntry(MemPtr ptr, int offset) {
        super(ptr, offset);
    }

    public ListEntry(int pointer) {
        super(pointer);
    }

    public ListEntry(MemPtr ptr) {
        super(ptr);
    }

    public ListEntry getElementAt(int index) {
        ListEntry retval = new ListEntry(0);
        retval.baseOn(this, index * sizeof);
        return retval;
    }
    
    public void setFlink(ListEntry listEntryPtr) {
        OSBase.setPointer(pointer + Flink, listEntryPtr.pointer);    
    }
    
    /**
     * A stored zero link yields a new wrapper with pointer 0, which is not the NULL instance
     * itself.
     */
    public ListEntry getFlink() {
        return new ListEntry(OSBase.getPointer(pointer + Flink));    
    }
    
    /**
     * Each link is written separately, so the caller must keep neighbouring nodes consistent with
     * each other.
     */
    public void setBlink(ListEntry listEntry) {
        OSBase.setPointer(pointer + Blink, listEntry.pointer);
    }
    
    public ListEntry getBlink() {
        return new ListEntry(OSBase.getPointer(pointer + Blink));
    }

}
