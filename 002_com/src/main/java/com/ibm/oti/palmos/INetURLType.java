/*
 * Maps a 54-byte native record describing a parsed URL. Each URL part is a 4-byte address of its
 * characters followed by a 16-bit length, alongside a version word, a scheme number and a port.
 * Every accessor adds a fixed byte offset to the inherited pointer and reads or writes through
 * OSBase, so nothing is cached in Java and each call sees current memory. Records come from
 * allocation, from wrapping an existing address, or as views into a larger block via getElementAt.
 */
package com.ibm.oti.palmos;

public class INetURLType extends MemPtr {

  /**
   * 54 is fragLen at 52 plus its 2 bytes; it sizes allocation and is also the stride between array
   * elements.
   */
  public static final int sizeof = 54;

  public static final int version = 0;
  /**
   * Address fields take 4 bytes (schemeP 2 to schemeLen 6) and lengths or numbers take 2, so any
   * change to one offset shifts every later offset and sizeof.
   */
  public static final int schemeP = 2;
  public static final int schemeLen = 6;
  public static final int schemeEnum = 8;
  public static final int usernameP = 10;
  public static final int usernameLen = 14;
  public static final int passwordP = 16;
  public static final int passwordLen = 20;
  public static final int hostnameP = 22;
  public static final int hostnameLen = 26;
  public static final int port = 28;
  public static final int pathP = 30;
  public static final int pathLen = 34;
  public static final int paramP = 36;
  public static final int paramLen = 40;
  public static final int queryP = 42;
  public static final int queryLen = 46;
  public static final int fragP = 48;
  public static final int fragLen = 52;

  /**
   * Built with the int constructor, which wraps address 0 and does not call alloc.
   */
  public static final INetURLType NULL = new INetURLType(0);

  public INetURLType() {
    super();
    alloc(sizeof);
  }

  /**
   * Starts from a zero-address wrapper and then allocates sizeof * n bytes; for example, n = 3
   * requests 162 bytes.
   */
  public static INetURLType newArray(int n) {
    INetURLType ptr = new INetURLType(0);
    ptr.alloc(sizeof * n);
    return ptr;
  }

  public INetURLType(MemPtr t, int o) {
    super(t, o);
  }

  public INetURLType(int s) {
    super(s);
  }

  public INetURLType(MemPtr t) {
    super(t);
  }

  /**
   * Returns a new view at byte offset sizeof * idx from this base, so idx 2 lands at offset 108;
   * idx is not checked against the count given to newArray.
   */
  public INetURLType getElementAt(int idx) {
    INetURLType ref = new INetURLType(0);
    ref.baseOn(this, sizeof * idx);
    return ref;
  }

  public void setVersion(int value) {
    OSBase.setUShort(pointer + version, value);
  }

  public int getVersion() {
    return OSBase.getUShort(pointer + version);
  }

  /**
   * Only the address held by value is stored, not its bytes, so the characters must stay valid
   * while the record points at them; a null argument throws NullPointerException, so pass
   * Int8Ptr.NULL for a zero address.
   */
  public void setSchemeP(Int8Ptr value) {
    OSBase.setPointer(pointer + schemeP, value.pointer);
  }

  /**
   * Each call wraps the stored address in a new Int8Ptr without copying; read getSchemeLen bytes
   * from it, since the length lives in its own field.
   */
  public Int8Ptr getSchemeP() {
    return new Int8Ptr(OSBase.getPointer(pointer + schemeP));
  }

  public void setSchemeLen(int value) {
    OSBase.setUShort(pointer + schemeLen, value);
  }

  public int getSchemeLen() {
    return OSBase.getUShort(pointer + schemeLen);
  }

  public void setSchemeEnum(int value) {
    OSBase.setUShort(pointer + schemeEnum, value);
  }

  public int getSchemeEnum() {
    return OSBase.getUShort(pointer + schemeEnum);
  }

  public void setUsernameP(Int8Ptr value) {
    OSBase.setPointer(pointer + usernameP, value.pointer);
  }

  public Int8Ptr getUsernameP() {
    return new Int8Ptr(OSBase.getPointer(pointer + usernameP));
  }

  public void setUsernameLen(int value) {
    OSBase.setUShort(pointer + usernameLen, value);
  }

  public int getUsernameLen() {
    return OSBase.getUShort(pointer + usernameLen);
  }

  public void setPasswordP(Int8Ptr value) {
    OSBase.setPointer(pointer + passwordP, value.pointer);
  }

  public Int8Ptr getPasswordP() {
    return new Int8Ptr(OSBase.getPointer(pointer + passwordP));
  }

  public void setPasswordLen(int value) {
    OSBase.setUShort(pointer + passwordLen, value);
  }

  public int getPasswordLen() {
    return OSBase.getUShort(pointer + passwordLen);
  }

  public void setHostnameP(Int8Ptr value) {
    OSBase.setPointer(pointer + hostnameP, value.pointer);
  }

  public Int8Ptr getHostnameP() {
    return new Int8Ptr(OSBase.getPointer(pointer + hostnameP));
  }

  public void setHostnameLen(int value) {
    OSBase.setUShort(pointer + hostnameLen, value);
  }

  public int getHostnameLen() {
    return OSBase.getUShort(pointer + hostnameLen);
  }

  /**
   * The port shares the 16-bit width of the length fields and is stored through setUShort.
   */
  public void setPort(int value) {
    OSBase.setUShort(pointer + port, value);
  }

  public int getPort() {
    return OSBase.getUShort(pointer + port);
  }

  public void setPathP(Int8Ptr value) {
    OSBase.setPointer(pointer + pathP, value.pointer);
  }

  public Int8Ptr getPathP() {
    return new Int8Ptr(OSBase.getPointer(pointer + pathP));
  }

  public void setPathLen(int value) {
    OSBase.setUShort(pointer + pathLen, value);
  }

  public int getPathLen() {
    return OSBase.getUShort(pointer + pathLen);
  }

  public void setParamP(Int8Ptr value) {
    OSBase.setPointer(pointer + paramP, value.pointer);
  }

  public Int8Ptr getParamP() {
    return new Int8Ptr(OSBase.getPointer(pointer + paramP));
  }

  public void setParamLen(int value) {
    OSBase.setUShort(pointer + paramLen, value);
  }

  public int getParamLen() {
    return OSBase.getUShort(pointer + paramLen);
  }

  public void setQueryP(Int8Ptr value) {
    OSBase.setPointer(pointer + queryP, value.pointer);
  }

  public Int8Ptr getQueryP() {
    return new Int8Ptr(OSBase.getPointer(pointer + queryP));
  }

  public void setQueryLen(int value) {
    OSBase.setUShort(pointer + queryLen, value);
  }

  public int getQueryLen() {
    return OSBase.getUShort(pointer + queryLen);
  }

  public void setFragP(Int8Ptr value) {
    OSBase.setPointer(pointer + fragP, value.pointer);
  }

  public Int8Ptr getFragP() {
    return new Int8Ptr(OSBase.getPointer(pointer + fragP));
  }

  public void setFragLen(int value) {
    OSBase.setUShort(pointer + fragLen, value);
  }

  public int getFragLen() {
    return OSBase.getUShort(pointer + fragLen);
  }

}
