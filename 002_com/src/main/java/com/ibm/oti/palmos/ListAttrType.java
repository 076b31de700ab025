package com.ibm.oti.palmos;

/**
 * Bit-field attributes of a list, stored in a single 16-bit word.
 */
public class ListAttrType extends MemPtr {   
    /**
     * All flags share the word at offset 0, so every offset constant is 0 and each field is a bit
     * or bit range in that word. No accessor covers bits 0 to 7, and the setters leave them
     * unchanged.
     */
    public static final int sizeof = 2;

    // true if usable
    public static final int usable = 0;
    // true if the user can select an item in the list
    public static final int enabled = 0;
    // true if visible
    public static final int visible = 0;
    // true if popped up
    public static final int poppedUp = 0;
    // true if the associated scrollbar is drawn
    public static final int hasScrollBar = 0;
    // available UI search
    public static final int search = 0;
    // reserved
    public static final int reserved = 0;
    public static final ListAttrType NULL = new ListAttrType(0);

    public ListAttrType() {
        alloc(sizeof);
    }

    public static ListAttrType newArray(int elementNumber) {
        ListAttrType retval = new ListAttrType(0);
        retval.alloc(sizeof * elementNumber);
        return retval;
    }

    public ListAttrType(MemPtr ptr, int offset) {
        super(ptr, offset);
    }

    public ListAttrType(int pointer) {
        super(pointer);
    }

    public ListAttrType(MemPtr ptr) {
        super(ptr);
    }

    public ListAttrType getElementAt(int index) {
        ListAttrType retval = new ListAttrType(0);
        retval.baseOn(this, index * sizeof);
        return retval;
    }
    
    

    /**
          * true if usable
          */
         public void setUsable(int v) { OSBase.setInt(pointer + 0, v << 15 | OSBase.getInt(pointer + 0) & ~0x8000);    }
         /**
          * setUsable masks the old word first, since & binds before |, then ORs in v shifted to
          * bit 15. v must be 0 or 1, or the extra bits land on neighbouring flags. Each single-bit
          * getter returns 0 or 1.
          */
         public int getUsable() { return (OSBase.getInt(pointer + 0) & 0x8000) >>> 15; }
     

    /**
          * true if the user can select an item in the list
          */
         public void setEnabled(int v) { OSBase.setInt(pointer + 0, v << 14 | OSBase.getInt(pointer + 0) & ~0x4000);    }
         public int getEnabled() { return (OSBase.getInt(pointer + 0) & 0x4000) >>> 14; }
     

    /**
          * true if visible
          */
         public void setVisible(int v) { OSBase.setInt(pointer + 0, v << 13 | OSBase.getInt(pointer + 0) & ~0x2000);    }
         public int getVisible() { return (OSBase.getInt(pointer + 0) & 0x2000) >>> 13; }
     

    /**
          * true if popped up
          */
         public void setPoppedUp(int v) { OSBase.setInt(pointer + 0, v << 12 | OSBase.getInt(pointer + 0) & ~0x1000);    }
         public int getPoppedUp() { return (OSBase.getInt(pointer + 0) & 0x1000) >>> 12; }
     

    /**
          * true if the associated scrollbar is drawn
          */
         public void setHasScrollBar(int v) { OSBase.setInt(pointer + 0, v << 11 | OSBase.getInt(pointer + 0) & ~0x800);    }
         public int getHasScrollBar() { return (OSBase.getInt(pointer + 0) & 0x800) >>> 11; }
     

    /**
          * available UI search
          */
         public void setSearch(int v) { OSBase.setInt(pointer + 0, v << 10 | OSBase.getInt(pointer + 0) & ~0x400);    }
         public int getSearch() { return (OSBase.getInt(pointer + 0) & 0x400) >>> 10; }
     

    /**
          * reserved
          */
         public void setReserved(int v) { OSBase.setInt(pointer + 0, v << 8 | OSBase.getInt(pointer + 0) & ~0x300);    }
         /**
          * reserved spans bits 8 and 9 (mask 0x300), so it holds 0 to 3. For example,
          * setReserved(2) ORs in 0x200.
          */
         public int getReserved() { return (OSBase.getInt(pointer + 0) & 0x300) >>> 8; }
    }
