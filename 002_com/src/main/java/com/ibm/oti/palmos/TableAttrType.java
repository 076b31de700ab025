/*
 * Packs six table attribute fields into one word at offset 0. Each setter reads the word with
 * getInt, clears its own bit mask, ORs in the value shifted into place and writes the word back
 * with setInt. Each getter masks the same bits and shifts them down. Because every field shares
 * offset 0, this read-modify-write is what keeps the other fields intact when one is set.
 */
package com.ibm.oti.palmos;

public class TableAttrType extends MemPtr {
  public static final int sizeof = 2; //sizeof(TableAttrType)
  /**
   * All six offsets are 0 because the fields differ only by bit position, from visible in bit 15
   * (mask 32768) down to reserved in bits 0 to 10 (mask 2047).
   */
  public static final int visible = 0; //baseclass offset
  public static final int editable = 0; //baseclass offset
  public static final int editing = 0; //baseclass offset
  public static final int selected = 0; //baseclass offset
  public static final int hasScrollBar = 0; //baseclass offset
  public static final int reserved = 0; //baseclass offset
  public static final TableAttrType NULL = new TableAttrType(0); //null object
  
  public TableAttrType() {
    super();
    alloc(sizeof);
  }
  public static TableAttrType newArray(int nElem) {
    TableAttrType a = new TableAttrType(0);
    a.alloc(sizeof * nElem);
    return a;
  }
  public TableAttrType(MemPtr p, int offset) {
    super(p, offset);
  }
  public TableAttrType(int i) {
    super(i);
  }
  public TableAttrType(MemPtr p) {
    super(p);
  }
  public TableAttrType getElementAt(int index) {
    TableAttrType p = new TableAttrType(0);
    p.baseOn(this, index*sizeof);
    return p;
  }  
  public void setVisible(int visible) {
    // Takes 0 or 1: the value is shifted to bit 15 without masking, so only those two values stay
    // within the bit that was cleared.
    setInt(pointer + TableAttrType.visible,( visible << 15 ) | (getInt(pointer + TableAttrType.visible) & ~( 32768 )));
  }  
  public int getVisible() {
    // Example: a stored word of 49152 (bits 15 and 14 set) gives 49152 & 32768 = 32768, shifted
    // right by 15 to 1, while getEditing on the same word gives 0.
    return (getInt(pointer + TableAttrType.visible) & 32768) >>> 15;
  }  
  public void setEditable(int editable) {
    setInt(pointer + TableAttrType.editable,( editable << 14 ) | (getInt(pointer + TableAttrType.editable) & ~( 16384 )));
  }  
  public int getEditable() {
    return (getInt(pointer + TableAttrType.editable) & 16384) >>> 14;
  }  
  public void setEditing(int editing) {
    setInt(pointer + TableAttrType.editing,( editing << 13 ) | (getInt(pointer + TableAttrType.editing) & ~( 8192 )));
  }  
  public int getEditing() {
    return (getInt(pointer + TableAttrType.editing) & 8192) >>> 13;
  }  
  public void setSelected(int selected) {
    setInt(pointer + TableAttrType.selected,( selected << 12 ) | (getInt(pointer + TableAttrType.selected) & ~( 4096 )));
  }  
  public int getSelected() {
    return (getInt(pointer + TableAttrType.selected) & 4096) >>> 12;
  }  
  public void setHasScrollBar(int hasScrollBar) {
    setInt(pointer + TableAttrType.hasScrollBar,( hasScrollBar << 11 ) | (getInt(pointer + TableAttrType.hasScrollBar) & ~( 2048 )));
  }  
  public int getHasScrollBar() {
    return (getInt(pointer + TableAttrType.hasScrollBar) & 2048) >>> 11;
  }  
  public void setReserved(int reserved) {
    // reserved takes an 11-bit value, 0 to 2047, written unshifted into the low bits, while bits
    // 11 to 15 keep their values.
    setInt(pointer + TableAttrType.reserved,( reserved << 0 ) | (getInt(pointer + TableAttrType.reserved) & ~( 2047 )));
  }  
  public int getReserved() {
    return (getInt(pointer + TableAttrType.reserved) & 2047) >>> 0;
  }  
}
