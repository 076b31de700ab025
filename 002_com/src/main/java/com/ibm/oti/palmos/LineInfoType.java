package com.ibm.oti.palmos;

/**
 * Line Information structure.
 */
public class LineInfoType extends MemPtr {   
    /**
     * Two unsigned shorts. A line covering field characters 10 through 24 stores start 10 and
     * length 15.
     */
    public static final int sizeof = 4;

    //  Starting index position of the line in the field.
    public static final int start = 0;
    //  Number of characters on the line.
    public static final int length = 2;
    public static final LineInfoType NULL = new LineInfoType(0);

    public LineInfoType() {
        alloc(sizeof);
    }

    /**
     * One block for elementNumber lines at 4 bytes each, so 12 lines take 48 bytes.
     */
    public static LineInfoType newArray(int elementNumber) {
        LineInfoType retval = new LineInfoType(0);
        retval.alloc(sizeof * elementNumber);
        return retval;
    }

    public LineInfoType(MemPtr ptr, int offset) {
        super(ptr, offset);
    }

    public LineInfoType(int pointer) {
        super(pointer);
    }

    public LineInfoType(MemPtr ptr) {
        super(ptr);
    }

    /**
     * Line index starts index * 4 bytes in.
     */
    public LineInfoType getElementAt(int index) {
        LineInfoType retval = new LineInfoType(0);
        retval.baseOn(this, index * sizeof);
        return retval;
    }
    
    

    /**
          * Starting index position of the line in the field.
          */
         public void setStart(int v) { OSBase.setUShort(pointer + 0, v);    }
         public int getStart() { return OSBase.getUShort(pointer + 0); }
     

    /**
          * Number of characters on the line.
          */
         public void setLength(int v) { OSBase.setUShort(pointer + 2, v);    }
         public int getLength() { return OSBase.getUShort(pointer + 2); }
    }
