package com.ibm.oti.palmos;

/**
 <p>  * Structure defining the parameters of an IAS query
 */
public class IrIasQuery extends MemPtr {   
    /**
     * 24 bytes in all: two single bytes, the query buffer pointer at 2, four unsigned shorts from
     * 6 to 13, retCode and overFlow bytes at 14 and 15, then the result and callback pointers at
     * 16 and 20.
     */
    public static final int sizeof = 24;

    //  The length of the query
    public static final int queryLen = 0;
    //  Reserved
    public static final int reserved = 1;
    //  A pointer for the query buffer
    public static final int queryBuf = 2;
    //  The size of the result buffer
    public static final int resultBufSize = 6;
    //  The length of the result	
    public static final int resultLen = 8;
    //  Length of the list received (number of entries in IAS server)
    public static final int listLen = 10;
    //  Index of the wanted slot
    public static final int offset = 12;
    //  Result code
    public static final int retCode = 14;
    //  Boolean indicating if the result has been truncated due to the buffer size
    public static final int overFlow = 15;
    //  The pointer to the result buffer
    public static final int result = 16;
    //  The call back procedure after the query has been processed
    public static final int callBack = 20;
    /**
     * Wraps address 0 and allocates nothing.
     */
    public static final IrIasQuery NULL = new IrIasQuery(0);

    public IrIasQuery() {
        alloc(sizeof);
    }

    /**
     * Allocates sizeof times elementNumber bytes in one block, so two queries take 48 bytes.
     */
    public static IrIasQuery newArray(int elementNumber) {
        IrIasQuery retval = new IrIasQuery(0);
        retval.alloc(sizeof * elementNumber);
        return retval;
    }

    /**
     * Inside this constructor the parameter offset hides the field constant of the same name. It
     * is the caller's byte offset, not the slot index field at 12.
     */
    public IrIasQuery(MemPtr ptr, int offset) {
        super(ptr, offset);
    }

    public IrIasQuery(int pointer) {
        super(pointer);
    }

    public IrIasQuery(MemPtr ptr) {
        super(ptr);
    }

    /**
     * Element index begins index * 24 bytes in, so index 1 begins at byte 24.
     */
    public IrIasQuery getElementAt(int index) {
        IrIasQuery retval = new IrIasQuery(0);
        retval.baseOn(this, index * sizeof);
        return retval;
    }
    
    

    /**
          * The length of the query
          */
         public void setQueryLen(int v) { OSBase.setUChar(pointer + 0, v);    }
         public int getQueryLen() { return OSBase.getUChar(pointer + 0); }
     

    /**
          * Reserved
          */
         public void setReserved(int v) { OSBase.setUChar(pointer + 1, v);    }
         public int getReserved() { return OSBase.getUChar(pointer + 1); }
     

    /**
          * A pointer for the query buffer
          */
         public void setQueryBuf(Int8Ptr v) { OSBase.setPointer(pointer + 2, v.pointer);    }
         public Int8Ptr getQueryBuf() { return new Int8Ptr(OSBase.getPointer(pointer + 2)); }
     

    /**
          * The size of the result buffer
          */
         public void setResultBufSize(int v) { OSBase.setUShort(pointer + 6, v);    }
         /**
          * The result buffer size and length are unsigned 16-bit, so they range from 0 to 65535.
          */
         public int getResultBufSize() { return OSBase.getUShort(pointer + 6); }
     

    /**
          * The length of the result	
          */
         public void setResultLen(int v) { OSBase.setUShort(pointer + 8, v);    }
         public int getResultLen() { return OSBase.getUShort(pointer + 8); }
     

    /**
          * Length of the list received (number of entries in IAS server)
          */
         public void setListLen(int v) { OSBase.setUShort(pointer + 10, v);    }
         public int getListLen() { return OSBase.getUShort(pointer + 10); }
     

    /**
          * Index of the wanted slot
          */
         public void setOffset(int v) { OSBase.setUShort(pointer + 12, v);    }
         public int getOffset() { return OSBase.getUShort(pointer + 12); }
     

    /**
          * Result code
          */
         public void setRetCode(int v) { OSBase.setUChar(pointer + 14, v);    }
         public int getRetCode() { return OSBase.getUChar(pointer + 14); }
     

    /**
          * Boolean indicating if the result has been truncated due to the buffer size
          */
         public void setOverFlow(int v) { OSBase.setUChar(pointer + 15, v);    }
         /**
          * Returns the stored byte, from 0 to 255, not a Java boolean.
          */
         public int getOverFlow() { return OSBase.getUChar(pointer + 15); }
     

    /**
          * The pointer to the result buffer
          */
         public void setResult(Int8Ptr v) { OSBase.setPointer(pointer + 16, v.pointer);    }
         public Int8Ptr getResult() { return new Int8Ptr(OSBase.getPointer(pointer + 16)); }
     

    /**
          * The call back procedure after the query has been processed
          */
         public void setCallBack(Callback v) { OSBase.setPointer(pointer + 20, v.pointer);    }
         public Callback getCallBack() { return new Callback(OSBase.getPointer(pointer + 20)); }
    }
