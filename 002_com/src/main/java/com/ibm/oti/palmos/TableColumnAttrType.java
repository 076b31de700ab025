/*
 * Lays out an 18-byte table column record: a width at 0, a bit-packed word at 2 holding five
 * fields, a spacing at 4, and three four-byte callback pointers at 6, 10 and 14. Plain fields go
 * straight through the MemPtr accessors, and the packed fields use read-modify-write on the shared
 * word. Callback fields either store a Callback's pointer value or wrap a stored value in a new
 * Callback.
 */
package com.ibm.oti.palmos;

public class TableColumnAttrType extends MemPtr {
  /**
   * Matches the end of saveDataCallback: 14 + 4 = 18.
   */
  public static final int sizeof = 18; //sizeof(TableColumnAttrType)
  public static final int width = 0; //baseclass offset
  /**
   * reserved1 through reserved2 all sit in the word at offset 2 and are told apart only by mask:
   * reserved1 in bits 11 to 15 (63488), masked in bit 10 (1024), editIndicator in bit 9 (512),
   * usable in bit 8 (256) and reserved2 in bits 0 to 7 (255).
   */
  public static final int reserved1 = 2; //baseclass offset
  public static final int masked = 2; //baseclass offset
  public static final int editIndicator = 2; //baseclass offset
  public static final int usable = 2; //baseclass offset
  public static final int reserved2 = 2; //baseclass offset
  public static final int spacing = 4; //baseclass offset
  public static final int drawCallback = 6; //baseclass offset
  public static final int loadDataCallback = 10; //baseclass offset
  public static final int saveDataCallback = 14; //baseclass offset
  public static final TableColumnAttrType NULL = new TableColumnAttrType(0); //null object
  
  public TableColumnAttrType() {
    super();
    alloc(sizeof);
  }
  public static TableColumnAttrType newArray(int nElem) {
    TableColumnAttrType a = new TableColumnAttrType(0);
    a.alloc(sizeof * nElem);
    return a;
  }
  public TableColumnAttrType(MemPtr p, int offset) {
    super(p, offset);
  }
  public TableColumnAttrType(int i) {
    super(i);
  }
  public TableColumnAttrType(MemPtr p) {
    super(p);
  }
  public TableColumnAttrType getElementAt(int index) {
    TableColumnAttrType p = new TableColumnAttrType(0);
    p.baseOn(this, index*sizeof);
    return p;
  }  
  public void setWidth(int width) {
    // width and spacing use the Short accessors directly, unlike the bit fields that share the
    // word at 2.
    setShort(pointer + TableColumnAttrType.width, width);
  }  
  public int getWidth() {
    return getShort(pointer + TableColumnAttrType.width);
  }  
  public void setReserved1(int reserved1) {
    // Takes 0 to 31: bits 11 to 15 receive the value shifted left by 11, and masking with ~63488
    // keeps the rest of the word.
    setInt(pointer + TableColumnAttrType.reserved1,( reserved1 << 11 ) | (getInt(pointer + TableColumnAttrType.reserved1) & ~( 63488 )));
  }  
  public int getReserved1() {
    // Example: a word of 3328 (2048 + 1024 + 256) gives reserved1 1, masked 1, editIndicator 0 and
    // usable 1.
    return (getInt(pointer + TableColumnAttrType.reserved1) & 63488) >>> 11;
  }  
  public void setMasked(int masked) {
    setInt(pointer + TableColumnAttrType.masked,( masked << 10 ) | (getInt(pointer + TableColumnAttrType.masked) & ~( 1024 )));
  }  
  public int getMasked() {
    return (getInt(pointer + TableColumnAttrType.masked) & 1024) >>> 10;
  }  
  public void setEditIndicator(int editIndicator) {
    setInt(pointer + TableColumnAttrType.editIndicator,( editIndicator << 9 ) | (getInt(pointer + TableColumnAttrType.editIndicator) & ~( 512 )));
  }  
  public int getEditIndicator() {
    return (getInt(pointer + TableColumnAttrType.editIndicator) & 512) >>> 9;
  }  
  public void setUsable(int usable) {
    setInt(pointer + TableColumnAttrType.usable,( usable << 8 ) | (getInt(pointer + TableColumnAttrType.usable) & ~( 256 )));
  }  
  public int getUsable() {
    return (getInt(pointer + TableColumnAttrType.usable) & 256) >>> 8;
  }  
  public void setReserved2(int reserved2) {
    // reserved2 takes 0 to 255 in the low byte of the word, written without a shift.
    setInt(pointer + TableColumnAttrType.reserved2,( reserved2 << 0 ) | (getInt(pointer + TableColumnAttrType.reserved2) & ~( 255 )));
  }  
  public int getReserved2() {
    return (getInt(pointer + TableColumnAttrType.reserved2) & 255) >>> 0;
  }  
  public void setSpacing(int spacing) {
    setShort(pointer + TableColumnAttrType.spacing, spacing);
  }  
  public int getSpacing() {
    return getShort(pointer + TableColumnAttrType.spacing);
  }  
  public void setDrawCallback(Callback drawCallback) {
    // Stores the pointer field of drawCallback; a null argument throws NullPointerException when
    // that field is read.
    setPointer(pointer + TableColumnAttrType.drawCallback, drawCallback.pointer);
  }  
  public Callback getDrawCallback() {
    // Each call builds a new Callback around the stored pointer value, so two calls return
    // distinct objects for the same slot.
    return new Callback(getPointer(pointer + TableColumnAttrType.drawCallback));
  }  
  public void setLoadDataCallback(Callback loadDataCallback) {
    // loadDataCallback and saveDataCallback follow the same pattern at offsets 10 and 14, each
    // four bytes wide.
    setPointer(pointer + TableColumnAttrType.loadDataCallback, loadDataCallback.pointer);
  }  
  public Callback getLoadDataCallback() {
    return new Callback(getPointer(pointer + TableColumnAttrType.loadDataCallback));
  }  
  public void setSaveDataCallback(Callback saveDataCallback) {
    setPointer(pointer + TableColumnAttrType.saveDataCallback, saveDataCallback.pointer);
  }  
  public Callback getSaveDataCallback() {
    return new Callback(getPointer(pointer + TableColumnAttrType.saveDataCallback));
  }  
}
