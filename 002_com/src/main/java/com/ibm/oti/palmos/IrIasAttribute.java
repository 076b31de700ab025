/*
 * Maps a 12-byte native record of an attribute: addresses of a name and a value, each paired with
 * a single-byte length and a reserved byte. Setters store only addresses, so the name and value
 * bytes must be kept alive elsewhere.
 */
package com.ibm.oti.palmos;

public class IrIasAttribute extends MemPtr {

  /**
   * 12 is reserved2 at 11 plus its one byte; each address field takes 4 bytes (name 0 to 3, value
   * 6 to 9).
   */
  public static final int sizeof = 12;

  public static final int name = 0;
  public static final int len = 4;
  public static final int reserved1 = 5;
  public static final int value = 6;
  public static final int valLen = 10;
  public static final int reserved2 = 11;

  public static final IrIasAttribute NULL = new IrIasAttribute(0);

  public IrIasAttribute() {
    super();
    alloc(sizeof);
  }

  public static IrIasAttribute newArray(int n) {
    IrIasAttribute ptr = new IrIasAttribute(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  public IrIasAttribute(MemPtr t, int o) {
    super(t, o);
  }

  public IrIasAttribute(int s) {
    super(s);
  }

  public IrIasAttribute(MemPtr t) {
    super(t);
  }

  public IrIasAttribute getElementAt(int idx) {
    IrIasAttribute ref = new IrIasAttribute(0);
    ref.baseOn(this, sizeof * idx);
    return ref;
  }

  /**
   * Stores value.pointer only; a null value throws NullPointerException, and the name's length
   * goes separately through setLen.
   */
  public void setName(Int8Ptr value) {
    OSBase.setPointer(pointer + name, value.pointer);
  }

  public Int8Ptr getName() {
    return new Int8Ptr(OSBase.getPointer(pointer + name));
  }

  /**
   * len is one byte, written through setUChar.
   */
  public void setLen(int value) {
    OSBase.setUChar(pointer + len, value);
  }

  public int getLen() {
    return OSBase.getUChar(pointer + len);
  }

  public void setReserved1(int value) {
    OSBase.setUChar(pointer + reserved1, value);
  }

  public int getReserved1() {
    return OSBase.getUChar(pointer + reserved1);
  }

  /**
   * The parameter is also called value, so the offset constant must be qualified as
   * IrIasAttribute.value; unqualified, value here would be the Int8Ptr.
   */
  public void setValue(Int8Ptr value) {
    OSBase.setPointer(pointer + IrIasAttribute.value, value.pointer);
  }

  public Int8Ptr getValue() {
    return new Int8Ptr(OSBase.getPointer(pointer + IrIasAttribute.value));
  }

  /**
   * valLen at 10 is a single byte, like len, and pairs with the address from getValue.
   */
  public void setValLen(int value) {
    OSBase.setUChar(pointer + valLen, value);
  }

  public int getValLen() {
    return OSBase.getUChar(pointer + valLen);
  }

  public void setReserved2(int value) {
    OSBase.setUChar(pointer + reserved2, value);
  }

  public int getReserved2() {
    return OSBase.getUChar(pointer + reserved2);
  }

}
