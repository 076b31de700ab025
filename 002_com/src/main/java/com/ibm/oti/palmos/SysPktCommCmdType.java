/*
 * Maps a 12-byte native command packet: four single bytes at offsets 0 to 3 (command, filler, set
 * and padding), then two unsigned 32-bit values, baud rate at 4 and flags at 8. Each accessor goes
 * to OSBase at pointer plus its offset.
 */
package com.ibm.oti.palmos;

public class SysPktCommCmdType extends MemPtr {

  public static final int sizeof = 12;
  public static final SysPktCommCmdType NULL = new SysPktCommCmdType(0);
  public static final int command = 0;
  public static final int _filler = 1;
  public static final int set = 2;
  /**
   * The byte at offset 3 puts baudRate at offset 4, so both 32-bit fields sit on 4-byte
   * boundaries.
   */
  public static final int padding = 3;
  public static final int baudRate = 4;
  public static final int flags = 8;
  
  public SysPktCommCmdType() {
    alloc(sizeof);
  }
  
  /**
   * n = 3 allocates 36 bytes on an object first created with pointer 0.
   */
  public static SysPktCommCmdType newArray(int n) {
    SysPktCommCmdType p = new SysPktCommCmdType(0);
    p.alloc(n * sizeof);
    return p;
  }
  
  public SysPktCommCmdType(MemPtr p, int offset) {
    super(p, offset);
  }
  
  public SysPktCommCmdType(int pointer) {
    super(pointer);
  }
  
  public SysPktCommCmdType(MemPtr p) {
    super(p);
  }
  
  /**
   * Index 1 is based 12 bytes past this packet.
   */
  public SysPktCommCmdType getElementAt(int index) {
    SysPktCommCmdType p = new SysPktCommCmdType(0);
    p.baseOn(this, index * sizeof);
    return p;
  }  
  
  public void setCommand(int x) {
    OSBase.setUChar(pointer + command, x);
  }

  public int getCommand() {
    return OSBase.getUChar(pointer + command);
  }
  
  public void set_filler(int x) {
    OSBase.setUChar(pointer + _filler, x);
  }

  public int get_filler() {
	return OSBase.getUChar(pointer + _filler);
  }
  
  public void setSet(int x) {
    OSBase.setUChar(pointer + set, x);
  }

  public int getSet() {
    return OSBase.getUChar(pointer + set);
  }
  
  public void setPadding(int x) {
    OSBase.setUChar(pointer + padding, x);
  }

  public int getPadding() {
    return OSBase.getUChar(pointer + padding);
  }
  
  /**
   * Baud rate and flags are unsigned 32-bit values at offsets 4 and 8, ending at byte 11, the last
   * byte of sizeof.
   */
  public void setBaudRate(int x) {
    OSBase.setULong(pointer + baudRate, x);
  }

  public int getBaudRate() {
    return OSBase.getULong(pointer + baudRate);
  }
  
  public void setFlags(int x) {
    OSBase.setULong(pointer + flags, x);
  }

  public int getFlags() {
    return OSBase.getULong(pointer + flags);
  }
}
