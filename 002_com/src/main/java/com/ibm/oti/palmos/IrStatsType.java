/*
 * Wraps a 4-byte native record that holds two 16-bit counters, receive line errors at offset 0 and
 * CRC errors at offset 2. Each one is read or written with the unsigned short calls of OSBase at
 * pointer plus its offset.
 */
package com.ibm.oti.palmos;

public class IrStatsType extends MemPtr {   
    public static final int sizeof = 4;

    public static final int recLineErrors = 0;
    public static final int crcErrors = 2;
    public static final IrStatsType NULL = new IrStatsType(0);

    public IrStatsType() {
        alloc(sizeof);
    }

    /**
     * Allocates elementNumber contiguous 4-byte records, so 5 elements take 20 bytes.
     */
    public static IrStatsType newArray(int elementNumber) {
        IrStatsType retval = new IrStatsType(0);
        retval.alloc(sizeof * elementNumber);
        return retval;
    }

    public IrStatsType(MemPtr ptr, int offset) {
        super(ptr, offset);
    }

    public IrStatsType(int pointer) {
        super(pointer);
    }

    public IrStatsType(MemPtr ptr) {
        super(ptr);
    }

    /**
     * getElementAt(3) bases a view 12 bytes past this record.
     */
    public IrStatsType getElementAt(int index) {
        IrStatsType retval = new IrStatsType(0);
        retval.baseOn(this, index * sizeof);
        return retval;
    }
    
    public void setRecLineErrors(int newRecLineErrors) {
        OSBase.setUShort(pointer + recLineErrors, newRecLineErrors);    
    }
    
    public int getRecLineErrors() {
        return OSBase.getUShort(pointer + recLineErrors);    
    }
    
    public void setCrcErrors(int newCrcErrors) {
        OSBase.setUShort(pointer + crcErrors, newCrcErrors);    
    }
    
    public int getCrcErrors() {
        return OSBase.getUShort(pointer + crcErrors);    
    }

}
