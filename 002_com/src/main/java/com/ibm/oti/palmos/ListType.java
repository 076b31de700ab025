package com.ibm.oti.palmos;

/**
 * List object attribute structure.
 */
public class ListType extends MemPtr {   
    /**
     * 32 bytes: id at 0, an 8-byte inline bounds rectangle at 2-9, the 2-byte attr word at 10, the
     * itemsText pointer at 12, three signed shorts at 16-21, font and reserved bytes at 22 and 23,
     * popupWin at 24, and drawItemsCallback at 28.
     */
    public static final int sizeof = 32;

    
    //  resource id of the list object
    public static final int id = 0;
    //  rectangle bounding the list in the form
    public static final int bounds = 2;
    //  visibility attributes
    public static final int attr = 10;
    //  array of char* of items to display in list
    public static final int itemsText = 12;
    //  number of items in the list
    public static final int numItems = 16;
    //  index of the current item
    public static final int currentItem = 18;
    //  index of the first item displayed
    public static final int topItem = 20;
    //  font used to draw list items
    public static final int font = 22;
    //  reserved space
    public static final int reserved = 23;
    //  The popup window containing a list.	
    public static final int popupWin = 24;
    //  Pointer to callback function that renders the list items.
    public static final int drawItemsCallback = 28;
    public static final ListType NULL = new ListType(0);

    public ListType() {
        alloc(sizeof);
    }

    /**
     * Allocates elementNumber lists as one block of 32 bytes each, so four lists take 128 bytes.
     */
    public static ListType newArray(int elementNumber) {
        ListType retval = new ListType(0);
        retval.alloc(sizeof * elementNumber);
        return retval;
    }

    public ListType(MemPtr ptr, int offset) {
        super(ptr, offset);
    }

    public ListType(int pointer) {
        super(pointer);
    }

    public ListType(MemPtr ptr) {
        super(ptr);
    }

    public ListType getElementAt(int index) {
        ListType retval = new ListType(0);
        retval.baseOn(this, index * sizeof);
        return retval;
    }
    
    /**
     * resource id of the list object
     */
    public void setId(int v) {
        OSBase.setUShort(pointer + id, v);
    }
    
    public int getId() {
        return OSBase.getUShort(pointer + id);
    }
    
    /**
     * rectangle bounding the list in the form
     */
    public RectangleType getBounds() {
        // Built from this list's address plus offset 2 rather than from a stored pointer. bounds
        // has no setter here.
        return new RectangleType(this, bounds);
    }

    /**
     * visibility attributes
     */
    public ListAttrType getAttr() {
        // Same for attr: the flag word lives at offset 10 inside the list.
        return new ListAttrType(this, attr);
    }

    /**
     * array of char* of items to display in list
     */
    public void setItemsText(PtrPtr v) {
        OSBase.setPointer(pointer + itemsText, v.pointer);
    }

    public PtrPtr getItemsText() {
        return new PtrPtr(OSBase.getPointer(pointer + itemsText));
    }

    /**
     * number of items in the list
     */
    public void setNumItems(int v) {
        OSBase.setShort(pointer + numItems, v);
    }

    /**
     * numItems, currentItem and topItem are signed shorts.
     */
    public int getNumItems() {
        return OSBase.getShort(pointer + numItems);
    }

    /**
     * index of the current item
     */
    public void setCurrentItem(int v) {
        OSBase.setShort(pointer + currentItem, v);
    }

    public int getCurrentItem() {
        return OSBase.getShort(pointer + currentItem);
    }

    /**
     * index of the first item displayed
     */
    public void setTopItem(int v) {
        OSBase.setShort(pointer + topItem, v);
    }

    public int getTopItem() {
        return OSBase.getShort(pointer + topItem);
    }

    /**
     * font used to draw list items
     */
    public void setFont(int v) {
        OSBase.setUChar(pointer + font, v);
    }

    public int getFont() {
        return OSBase.getUChar(pointer + font);
    }

    /**
     * reserved space
     */
    public void setReserved(int v) {
        OSBase.setUChar(pointer + reserved, v);
    }

    public int getReserved() {
        return OSBase.getUChar(pointer + reserved);
    }

    /**
     * The popup window containing a list.	
     */
    public void setPopupWin(WindowType v) {
        OSBase.setPointer(pointer + popupWin, v.pointer);
    }

    public WindowType getPopupWin() {
        return new WindowType(OSBase.getPointer(pointer + popupWin));
    }

    /**
     * Pointer to callback function that renders the list items.
     */
    public void setDrawItemsCallback(Callback v) {
        OSBase.setPointer(pointer + drawItemsCallback, v.pointer);
    }

    public Callback getDrawItemsCallback() {
        return new Callback(OSBase.getPointer(pointer + drawItemsCallback));
    }
}
