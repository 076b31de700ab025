/*
 * Gives typed access to a 34-byte packet record in native memory by reading and writing through
 * OSBase at pointer plus fixed offsets. The record begins with an embedded ListEntry node, then
 * holds a buffer pointer, a 16-bit length, an IrConnect pointer, a header length byte, an inline
 * 14-byte header and a reserved byte. A wrapper can allocate its own record, view one element of
 * an array by offset, or wrap an existing address.
 */
package com.ibm.oti.palmos;

public class IrPacket extends MemPtr {   
    /**
     * Matches the layout: the header runs from 19 to 32 (19 + 14 = 33), and the reserved byte is
     * the last one, at 33.
     */
    public static final int sizeof = 34;

    public static final int node = 0;
    public static final int buff = 8;
    public static final int len = 12;
    public static final int origin = 14;
    public static final int headerLen = 18;
    public static final int header = 19;
    public static final int headerLength = 14;
    public static final int reserved = 33;
    public static final IrPacket NULL = new IrPacket(0);

    public IrPacket() {
        alloc(sizeof);
    }

    public static IrPacket newArray(int elementNumber) {
        IrPacket retval = new IrPacket(0);
        retval.alloc(sizeof * elementNumber);
        return retval;
    }

    public IrPacket(MemPtr ptr, int offset) {
        super(ptr, offset);
    }

    public IrPacket(int pointer) {
        super(pointer);
    }

    public IrPacket(MemPtr ptr) {
        super(ptr);
    }

    /**
     * Index 2 gives a view based 68 bytes past this record.
     */
    public IrPacket getElementAt(int index) {
        IrPacket retval = new IrPacket(0);
        retval.baseOn(this, index * sizeof);
        return retval;
    }
    
    /**
     * The node is stored inline, so it is based on this record at offset 0 instead of being read
     * from a stored pointer.
     */
    public ListEntry getNode() {
        return new ListEntry(this, node);
    }
    
    public void setBuff(Int8Ptr buffPtr) {
        OSBase.setPointer(pointer + buff, buffPtr.pointer);    
    }
    
    public Int8Ptr getBuff() {
        return new Int8Ptr(OSBase.getPointer(pointer + buff));    
    }
    
    public void setLen(int newLen) {
        OSBase.setUShort(pointer + len, newLen);    
    }
    
    public int getLen() {
        return OSBase.getUShort(pointer + len);
    }
    
    public void setOrigin(IrConnect origin) {
        OSBase.setPointer(pointer + IrPacket.origin, origin.pointer);    
    }
    
    public IrConnect getOrigin() {
        return new IrConnect(OSBase.getPointer(pointer + origin));
    }
    
    public void setHeaderLen(int newHeaderLen) {
        OSBase.setUChar(pointer + headerLen, newHeaderLen);    
    }
    
    public int getHeaderLen() {
        return OSBase.getUChar(pointer + headerLen);    
    }
    
    /**
     * Like getNode, this is built from this record and an offset; the header length byte is kept
     * separately at offset 18.
     */
    public Int8Ptr getHeader() {
        return new Int8Ptr(this, header);
    }
    
    public void setReserved(int newReserved) {
        OSBase.setUChar(pointer + reserved, newReserved);
    }
    
    public int getReserved() {
        return OSBase.getUChar(pointer + reserved);
    }

}
