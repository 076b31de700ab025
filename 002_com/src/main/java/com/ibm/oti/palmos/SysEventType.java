/*
 * Gives typed access to a 24-byte native event record through OSBase calls at pointer plus a
 * constant offset. The first 8 bytes hold fields common to every event: the type, the pen state,
 * the tap count and two screen coordinates. Bytes 8 to 23 are shared by several groups of fields
 * (pen-up, key-down, window enter and exit, TSM), so those accessors give overlapping views of the
 * same memory. Pointer-valued fields are stored as bare addresses and wrapped in new Java objects
 * on each read.
 */
package com.ibm.oti.palmos;

public class SysEventType extends MemPtr {

  /**
   * 24 bytes: a 2-byte type, two 1-byte fields, two 2-byte coordinates ending at byte 7, then 16
   * bytes of event-specific data from offset 8.
   */
  public static final int sizeof = 24;
  public static final SysEventType NULL = new SysEventType(0);
  public static final int eType = 0;
  public static final int penDown = 2;
  public static final int tapCount = 3;
  public static final int screenX = 4;
  public static final int screenY = 6;
  /**
   * Offsets from 8 upward overlap across event kinds; nothing here records which kind is stored,
   * so a write through one group changes what the others read at the same offsets.
   */
  public static final int dataGenericDatum = 8;
  public static final int dataGenericDatumLength = 8;
  public static final int dataPenUpStartX = 8;
  public static final int dataPenUpStartY = 10;
  public static final int dataPenUpEndX = 12;
  public static final int dataPenUpEndY = 14;
  public static final int dataKeyDownChr = 8;
  public static final int dataKeyDownKeyCode = 10;
  public static final int dataKeyDownModifiers = 12;
  public static final int dataWinEnterEnterWindow = 8;
  public static final int dataWinEnterExitWindow = 12;
  public static final int dataWinExitEnterWindow = 8;
  public static final int dataWinExitExitWindow = 12;
  public static final int dataTsmConfirmYomiText = 8;
  public static final int dataTsmConfirmFormID = 12;
  public static final int dataTsmFepButtonButtonID = 8;
  public static final int dataTsmFepModeMode = 8;
  
  public SysEventType() {
    alloc(sizeof);
  }
  
  /**
   * The object starts with pointer 0 and then gets n times 24 bytes, so n = 3 gives 72 bytes.
   */
  public static SysEventType newArray(int n) {
    SysEventType p = new SysEventType(0);
    p.alloc(n * sizeof);
    return p;
  }

  public SysEventType(MemPtr p, int offset) {
    super(p, offset);
  }
  
  public SysEventType(int pointer) {
    super(pointer);
  }
  
  public SysEventType(MemPtr p) {
    super(p);
  }
  
  /**
   * Index 2 hands baseOn an offset of 48, which is the third record in a block from newArray.
   */
  public SysEventType getElementAt(int index) {
    SysEventType p = new SysEventType(0);
    p.baseOn(this, index * sizeof);
    return p;
  }  
  
  /**
   * The type code is an unsigned 16-bit value at offset 0.
   */
  public void setEType(int x) {
    OSBase.setUShort(pointer + eType, x);
  }
  
  public int getEType() {
    return OSBase.getUShort(pointer + eType);
  } 
  
  /**
   * Pen state and tap count are single unsigned bytes at offsets 2 and 3.
   */
  public void setPenDown(int x) {
    OSBase.setUChar(pointer + penDown, x);
  }
  
  public int getPenDown() {
    return OSBase.getUChar(pointer + penDown);
  }
  
  public void setTapCount(int x) {
    OSBase.setUChar(pointer + tapCount, x);
  }
  
  public int getTapCount() {
    return OSBase.getUChar(pointer + tapCount);
  }
  
  /**
   * The screen coordinates use the signed short accessors, while the key-down fields below use the
   * unsigned ones.
   */
  public void setScreenX(int x) {
    OSBase.setShort(pointer + screenX, x);
  }
  
  public int getScreenX() {
    return OSBase.getShort(pointer + screenX);
  }
  
  public void setScreenY(int x) {
    OSBase.setShort(pointer + screenY, x);
  }
  
  public int getScreenY() {
    return OSBase.getShort(pointer + screenY);
  }
  
  /**
   * Constructed over this event at offset 8, the start of the shared data area, so it addresses
   * the same bytes as the other data accessors.
   */
  public Int16Ptr getDataGenericDatum() {
    return new Int16Ptr(this, dataGenericDatum);
  }
  
  /**
   * The four pen-up coordinates are signed 16-bit values at 8, 10, 12 and 14, and they share those
   * bytes with the key-down fields.
   */
  public void setDataPenUpStartX(int x) {
    OSBase.setShort(pointer + dataPenUpStartX, x);
  }
  
  public int getDataPenUpStartX() {
    return OSBase.getShort(pointer + dataPenUpStartX);
  }
  
  public void setDataPenUpStartY(int x) {
    OSBase.setShort(pointer + dataPenUpStartY, x);
  }
  
  public int getDataPenUpStartY() {
    return OSBase.getShort(pointer + dataPenUpStartY);
  } 
  
  public void setDataPenUpEndX(int x) {
    OSBase.setShort(pointer + dataPenUpEndX, x);
  }
  
  public int getDataPenUpEndX() {
    return OSBase.getShort(pointer + dataPenUpEndX);
  }
  
  public void setDataPenUpEndY(int x) {
    OSBase.setShort(pointer + dataPenUpEndY, x);
  }
  
  public int getDataPenUpEndY() {
    return OSBase.getShort(pointer + dataPenUpEndY);
  } 
  
  /**
   * The key-down char, key code and modifiers are unsigned 16-bit values at 8, 10 and 12. They
   * cover the same bytes as pen-up start X, start Y and end X.
   */
  public void setDataKeyDownChr(int x) {
    OSBase.setUShort(pointer + dataKeyDownChr, x);  
  }
  
  public int getDataKeyDownChr() {
    return OSBase.getUShort(pointer + dataKeyDownChr);
  }
  
  public void setDataKeyDownKeyCode(int x) {
    OSBase.setUShort(pointer + dataKeyDownKeyCode, x);  
  }
  
  public int getDataKeyDownKeyCode() {
    return OSBase.getUShort(pointer + dataKeyDownKeyCode);
  }
  
  public void setDataKeyDownModifiers(int x) {
    OSBase.setUShort(pointer + dataKeyDownModifiers, x);  
  }
  
  public int getDataKeyDownModifiers() {
    return OSBase.getUShort(pointer + dataKeyDownModifiers);
  }
  
  /**
   * Stores only w.pointer, the native address, so passing a null w throws NullPointerException
   * before anything is written.
   */
  public void setDataWinEnterEnterWindow(WindowType w) {
    OSBase.setPointer(pointer + dataWinEnterEnterWindow, w.pointer);
  }
  
  /**
   * Each call wraps the stored address in a new WindowType, so two calls give separate Java
   * objects for one address.
   */
  public WindowType getDataWinEnterEnterWindow() {
    return new WindowType(OSBase.getPointer(pointer + dataWinEnterEnterWindow));
  }
  
  public void setDataWinEnterExitWindow(WindowType w) {
    OSBase.setPointer(pointer + dataWinEnterExitWindow, w.pointer);
  }
  
  public WindowType getDataWinEnterExitWindow() {
    return new WindowType(OSBase.getPointer(pointer + dataWinEnterExitWindow));
  }
  
  /**
   * Window-exit fields reuse offsets 8 and 12, the same slots as the window-enter pair.
   */
  public void setDataWinExitEnterWindow(WindowType w) {
    OSBase.setPointer(pointer + dataWinExitEnterWindow, w.pointer);
  }
  
  public WindowType getDataWinExitEnterWindow() {
    return new WindowType(OSBase.getPointer(pointer + dataWinExitEnterWindow));
  }
  
  public void setDataWinExitExitWindow(WindowType w) {
    OSBase.setPointer(pointer + dataWinExitExitWindow, w.pointer);
  }
  
  public WindowType getDataWinExitExitWindow() {
    return new WindowType(OSBase.getPointer(pointer + dataWinExitExitWindow));
  }
  
  /**
   * Writes only the address held in s.pointer at offset 8; the text itself is not placed inside
   * the event.
   */
  public void setDataTsmConfirmYomiText(CharPtr s) {
    OSBase.setPointer(pointer + dataTsmConfirmYomiText, s.pointer);
  }
  
  public CharPtr getDataTsmConfirmYomiText() {
    return new CharPtr(OSBase.getPointer(pointer + dataTsmConfirmYomiText));
  }
  
  /**
   * The form ID is unsigned 16-bit at offset 12, which it shares with the key-down modifiers and
   * the second window pointer.
   */
  public void setDataTsmConfirmFormID(int x) {
    OSBase.setUShort(pointer + dataTsmConfirmFormID, x);
  }
  
  public int getDataTsmConfirmFormID() {
    return OSBase.getUShort(pointer + dataTsmConfirmFormID);
  }
  
  /**
   * Both the button ID and the mode sit at offset 8, so setting one replaces the other.
   */
  public void setDataTsmFepButtonButtonID(int x) {
    OSBase.setUShort(pointer + dataTsmFepButtonButtonID, x);
  }
  
  public int getDataTsmFepButtonButtonID() {
    return OSBase.getUShort(pointer + dataTsmFepButtonButtonID);
  }
  
  public void setDataTsmFepModeMode(int x) {
    OSBase.setUShort(pointer + dataTsmFepModeMode, x);
  }
  
  public int getDataTsmFepModeMode() {
    return OSBase.getUShort(pointer + dataTsmFepModeMode);
  }
}
