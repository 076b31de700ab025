package com.ibm.oti.palmos;

/**
 <p>  * Structure describe the object returned by an IAS query.
 */
public class IrIasObject extends MemPtr {   
    /**
     * Ten bytes: the name pointer at 0, len and nAttribs as single bytes at 4 and 5, and the
     * attribs pointer at 6.
     */
    public static final int sizeof = 10;

    //  The name of the object queried
    public static final int name = 0;
    //  The length of the name
    public static final int len = 4;
    //  The number of attributes
    public static final int nAttribs = 5;
    //  The attributes of the object
    public static final int attribs = 6;
    /**
     * Wraps address 0 and allocates nothing.
     */
    public static final IrIasObject NULL = new IrIasObject(0);

    public IrIasObject() {
        alloc(sizeof);
    }

    /**
     * Allocates one block of sizeof times elementNumber bytes, so three objects take 30 bytes.
     */
    public static IrIasObject newArray(int elementNumber) {
        IrIasObject retval = new IrIasObject(0);
        retval.alloc(sizeof * elementNumber);
        return retval;
    }

    public IrIasObject(MemPtr ptr, int offset) {
        super(ptr, offset);
    }

    public IrIasObject(int pointer) {
        super(pointer);
    }

    public IrIasObject(MemPtr ptr) {
        super(ptr);
    }

    /**
     * Element index starts index * 10 bytes past this one, so index 2 begins at byte 20.
     */
    public IrIasObject getElementAt(int index) {
        IrIasObject retval = new IrIasObject(0);
        retval.baseOn(this, index * sizeof);
        return retval;
    }
    
    

    /**
          * The name of the object queried
          */
         public void setName(Int8Ptr v) { OSBase.setPointer(pointer + 0, v.pointer);    }
         public Int8Ptr getName() { return new Int8Ptr(OSBase.getPointer(pointer + 0)); }
     

    /**
          * The length of the name
          */
         public void setLen(int v) { OSBase.setUChar(pointer + 4, v);    }
         public int getLen() { return OSBase.getUChar(pointer + 4); }
     

    /**
          * The number of attributes
          */
         public void setNAttribs(int v) { OSBase.setUChar(pointer + 5, v);    }
         public int getNAttribs() { return OSBase.getUChar(pointer + 5); }
     

    /**
          * The attributes of the object
          */
         public void setAttribs(IrIasAttribute v) { OSBase.setPointer(pointer + 6, v.pointer);    }
         public IrIasAttribute getAttribs() { return new IrIasAttribute(OSBase.getPointer(pointer + 6)); }
    }
