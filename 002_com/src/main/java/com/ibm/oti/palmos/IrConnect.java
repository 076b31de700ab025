/*
 * Maps a 54-byte native connection record of single-byte fields, a callback address, an embedded
 * packet, an embedded list entry and credit counters. Embedded parts are returned as views at an
 * offset inside this record, while the callback is read as a stored address. Writes through those
 * views therefore change this record's own bytes.
 */
package com.ibm.oti.palmos;

public class IrConnect extends MemPtr {

  public static final int sizeof = 54;

  public static final int lLsap = 0;
  public static final int rLsap = 1;
  public static final int flags = 2;
  public static final int reserved = 3;
  public static final int callBack = 4;
  /**
   * packet is stored inline, spanning bytes 8 to 41, and packets spans 42 to 49; this differs from
   * callBack, which holds only a 4-byte address.
   */
  public static final int packet = 8;
  public static final int packets = 42;
  public static final int sendCredit = 50;
  public static final int availCredit = 52;
  public static final int dataOff = 53;

  public static final IrConnect NULL = new IrConnect(0);

  public IrConnect() {
    super();
    alloc(sizeof);
  }

  public static IrConnect newArray(int n) {
    IrConnect ptr = new IrConnect(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  public IrConnect(MemPtr t, int o) {
    super(t, o);
  }

  public IrConnect(int s) {
    super(s);
  }

  public IrConnect(MemPtr t) {
    super(t);
  }

  public IrConnect getElementAt(int idx) {
    IrConnect ref = new IrConnect(0);
    ref.baseOn(this, sizeof * idx);
    return ref;
  }

  public void setLLsap(int value) {
    OSBase.setUChar(pointer + lLsap, value);
  }

  public int getLLsap() {
    return OSBase.getUChar(pointer + lLsap);
  }

  public void setRLsap(int value) {
    OSBase.setUChar(pointer + rLsap, value);
  }

  public int getRLsap() {
    return OSBase.getUChar(pointer + rLsap);
  }

  public void setFlags(int value) {
    OSBase.setUChar(pointer + flags, value);
  }

  public int getFlags() {
    return OSBase.getUChar(pointer + flags);
  }

  public void setReserved(int value) {
    OSBase.setUChar(pointer + reserved, value);
  }

  public int getReserved() {
    return OSBase.getUChar(pointer + reserved);
  }

  /**
   * Writes only the address held by value; a null value throws NullPointerException.
   */
  public void setCallBack(Callback value) {
    OSBase.setPointer(pointer + callBack, value.pointer);
  }

  public Callback getCallBack() {
    return new Callback(OSBase.getPointer(pointer + callBack));
  }

  /**
   * Returns a view into this record's own memory at offset 8 instead of following a stored
   * address, so changes through it change this connection.
   */
  public IrPacket getPacket() {
    return new IrPacket(this, packet);
  }

  /**
   * Like getPacket, this is a view at offset 42 inside this record.
   */
  public ListEntry getPackets() {
    return new ListEntry(this, packets);
  }

  /**
   * sendCredit is 2 bytes wide, while availCredit at 52 and dataOff at 53 are single bytes,
   * reaching the end at sizeof 54.
   */
  public void setSendCredit(int value) {
    OSBase.setUShort(pointer + sendCredit, value);
  }

  public int getSendCredit() {
    return OSBase.getUShort(pointer + sendCredit);
  }

  public void setAvailCredit(int value) {
    OSBase.setUChar(pointer + availCredit, value);
  }

  public int getAvailCredit() {
    return OSBase.getUChar(pointer + availCredit);
  }

  public void setDataOff(int value) {
    OSBase.setUChar(pointer + dataOff, value);
  }

  public int getDataOff() {
    return OSBase.getUChar(pointer + dataOff);
  }

}
