/*
 * Maps a 74-byte table record and links the other table types together. It holds id, counts and
 * positions as shorts, pointers to arrays of TableColumnAttrType, TableRowAttrType and
 * TableItemType, and embedded rectangle, attribute and field records. Embedded parts are reached
 * with the (this, offset) constructor, so they address bytes inside this record. Pointer slots are
 * read with OSBase.getPointer and wrapped, so they address separate memory, and the row attribute
 * and item arrays are walked with getElementAt on the returned wrapper.
 */
package com.ibm.oti.palmos;

public class TableType extends MemPtr {
public TableType(MemPtr ptr, int offset) { super(ptr,offset); }

// Constructors
public TableType() { alloc(sizeof); }

public static TableType newArray(int count)
{
    TableType pss = new TableType(0);
    pss.alloc(sizeof * count);
    return pss;
}

public static final TableType NULL = new TableType(0);

public TableType(int ptr) { super(ptr); }
public TableType(MemPtr ptr) { super(ptr); }

public TableType getElementAt(int extent)
{
    TableType pms = new TableType(0);
    pms.baseOn(this, extent*TableType.sizeof);
    return pms;
}

// Offsets
public static final int sizeof = 74;
public static final int id = 0;
/**
 * Going by the next offsets, bounds fills bytes 2 to 10 and attr fills bytes 10 to 12.
 */
public static final int bounds = 2;
public static final int attr = 10;
public static final int numColumns = 12;
public static final int numRows = 14;
public static final int currentRow = 16;
public static final int currentColumn = 18;
public static final int topRow = 20;
public static final int columnAttrs = 22;
public static final int rowAttrs = 26;
public static final int items = 30;
/**
 * currentField is an embedded record of 40 bytes, running from 34 up to sizeof 74.
 */
public static final int currentField = 34;

// Accessors
public void setId(int val) { OSBase.setUShort(pointer+id, val); }
public int getId() { return OSBase.getUShort(pointer+id); }
public RectangleType getBounds() { return new RectangleType(this, bounds); }
public TableAttrType getAttr() { return new TableAttrType(this, attr); }
public void setNumColumns(int val) { OSBase.setShort(pointer+numColumns, val); }
public int getNumColumns() { return OSBase.getShort(pointer+numColumns); }
public void setNumRows(int val) { OSBase.setShort(pointer+numRows, val); }
public int getNumRows() { return OSBase.getShort(pointer+numRows); }
public void setCurrentRow(int val) { OSBase.setShort(pointer+currentRow, val); }
public int getCurrentRow() { return OSBase.getShort(pointer+currentRow); }
public void setCurrentColumn(int val) { OSBase.setShort(pointer+currentColumn, val); }
public int getCurrentColumn() { return OSBase.getShort(pointer+currentColumn); }
public void setTopRow(int val) { OSBase.setShort(pointer+topRow, val); }
public int getTopRow() { return OSBase.getShort(pointer+topRow); }
public void setColumnAttrs(TableColumnAttrType val) { OSBase.setPointer(pointer+TableType.columnAttrs, val.pointer); }
public TableColumnAttrType getColumnAttrs() { return new TableColumnAttrType(OSBase.getPointer(pointer+TableType.columnAttrs)); }
public void setRowAttrs(TableRowAttrType val) { OSBase.setPointer(pointer+TableType.rowAttrs, val.pointer); }
public TableRowAttrType getRowAttrs() { return new TableRowAttrType(OSBase.getPointer(pointer+TableType.rowAttrs)); }
/**
 * Stores only the address of the first item. numRows and numColumns are set separately, and
 * nothing here checks them against the array's length.
 */
public void setItems(TableItemType val) { OSBase.setPointer(pointer+TableType.items, val.pointer); }
public TableItemType getItems() { return new TableItemType(OSBase.getPointer(pointer+TableType.items)); }
/**
 * Unlike getItems, this returns a view into this record at offset 34, so writes through it change
 * the table itself.
 */
public FieldType getCurrentField() { return new FieldType(this, currentField); }
}
