/*
 * Gives typed access to a 32-byte native record holding a form pointer, an item count with column
 * and row counts, a top item and selection, an app info handle, a time format byte with an inline
 * time string, and a saved form pointer. Each accessor goes through OSBase at pointer plus its
 * offset constant. Gets of pointer fields wrap the stored value in a new FormType or MemHand
 * object, while the time string is returned as a CharPtr based on this record.
 */
package com.ibm.oti.palmos;

public class LauncherType extends MemPtr {   
    /**
     * The savedForm pointer at 28 ends the record (28 + 4 = 32), and the time string fills bytes
     * 19 to 27.
     */
    public static final int sizeof = 32;

    public static final int form = 0;
    public static final int numItems = 4;
    public static final int columns = 6;
    public static final int rows = 8;
    public static final int topItem = 10;
    public static final int selection = 12;
    public static final int reserved = 13;
    public static final int appInfoH = 14;
    public static final int timeFormat = 18;
    public static final int timeString = 19;
    public static final int timeStringLength = 9;
    public static final int savedForm = 28;
    public static final LauncherType NULL = new LauncherType(0);

    public LauncherType() {
        alloc(sizeof);
    }

    public static LauncherType newArray(int elementNumber) {
        LauncherType retval = new LauncherType(0);
        retval.alloc(sizeof * elementNumber);
        return retval;
    }

    public LauncherType(MemPtr ptr, int offset) {
        super(ptr, offset);
    }

    public LauncherType(int pointer) {
        super(pointer);
    }

    public LauncherType(MemPtr ptr) {
        super(ptr);
    }

    /**
     * Index 1 gives a view starting 32 bytes past this record.
     */
    public LauncherType getElementAt(int index) {
        LauncherType retval = new LauncherType(0);
        retval.baseOn(this, index * sizeof);
        return retval;
    }
    
    public void setForm(FormType formPtr) {
        OSBase.setPointer(pointer + form, formPtr.pointer);    
    }
    
    public FormType getForm() {
        return new FormType(OSBase.getPointer(pointer + form));    
    }
    
    /**
     * The count, grid and top item fields from 4 to 10 are two-byte values accessed with setShort
     * and getShort, not the unsigned calls.
     */
    public void setNumItems(int newNumItems) {
        OSBase.setShort(pointer + numItems, newNumItems);    
    }
    
    public int getNumItems() {
        return OSBase.getShort(pointer + numItems);    
    }
    
    public void setColumns(int newColumns) {
        OSBase.setShort(pointer + columns, newColumns);    
    }
    
    public int getColumns() {
        return OSBase.getShort(pointer + columns);    
    }
    
    public void setRows(int newRows) {
        OSBase.setShort(pointer + LauncherType.rows, newRows);    
    }
    
    public int getRows() {
        return OSBase.getShort(pointer + rows);    
    }
    
    public void setTopItem(int newTopItem) {
        OSBase.setShort(pointer + LauncherType.topItem, newTopItem);    
    }
    
    public int getTopItem() {
        return OSBase.getShort(pointer + topItem);    
    }
    
    /**
     * selection is one byte at 12 and uses setChar and getChar, while the reserved byte after it
     * uses the unsigned variants.
     */
    public void setSelection(int newSelection) {
        OSBase.setChar(pointer + LauncherType.selection, newSelection);    
    }
    
    public int getSelection() {
        return OSBase.getChar(pointer + selection);    
    }
    
    public void setReserved(int newReserved) {
        OSBase.setUChar(pointer + LauncherType.reserved, newReserved);    
    }
    
    public int getReserved() {
        return OSBase.getUChar(pointer + reserved);
    }
    
    /**
     * Stores the handle's own pointer value in the record; getAppInfoH wraps the stored value
     * without dereferencing it.
     */
    public void setAppInfoH(MemHand newAppInfoH) {
        OSBase.setPointer(pointer + LauncherType.appInfoH, newAppInfoH.pointer);    
    }
    
    public MemHand getAppInfoH() {
        return new MemHand(OSBase.getPointer(pointer + appInfoH));
    }
    
    public void setTimeFormat(int newTimeFormat) {
        OSBase.setUChar(pointer + LauncherType.timeFormat, newTimeFormat);    
    }
    
    public int getTimeFormat() {
        return OSBase.getUChar(pointer + timeFormat);
    }
    
    /**
     * Built from this record and offset 19 rather than from a stored pointer; timeStringLength
     * gives its 9-byte span.
     */
    public CharPtr getTimeString() {
        return new CharPtr(this, timeString);
    }
    
    public void setSavedForm(FormType newForm) {
        OSBase.setPointer(pointer + LauncherType.savedForm, newForm.pointer);    
    }
    
    public FormType getSavedForm() {
        return new FormType(OSBase.getPointer(pointer + savedForm));    
    }

}
