package com.ibm.oti.palmos;

/**
 * Parameters passed to a LstDrawItemsCallback callback.
 */
public class ListDrawDataFuncType extends MemPtr {       
    public static final int itemNum = 0;
    public static final int bounds = 2;
    public static final int itemsText = 6;
    /**
     * There is no sizeof or alloc; this class only wraps an existing address.
     */
    public ListDrawDataFuncType(int pointer) {
        super(pointer);
    }

    /**
     * The index of the list item being drawn.
     */
    public int getItemNum() {
        return OSBase.getShort(pointer + itemNum);
    }

    /**
     * The bounds of the list item being drawn.
     */
    public RectangleType getBounds() {
        // Reads a pointer stored at offset 2, unlike ListType, where bounds is embedded.
        return new RectangleType(OSBase.getPointer(pointer + bounds));
    }

    /**
     * An array of char* of items to display in list.
     */
    public PtrPtr getItemsText() {
        return new PtrPtr(OSBase.getPointer(pointer + itemsText));
    }
}
