/*
 * Maps a 272-byte native packet body: a command byte at 0, a filler byte at 1, and a data area
 * from offset 2 that is 270 bytes long, so 2 plus 270 fills sizeof. The scalar bytes go through
 * OSBase, while the data area is reached through an Int8Ptr built over this packet.
 */
package com.ibm.oti.palmos;

public class SysPktBodyType extends MemPtr {

  public static final int sizeof = 272;
  public static final SysPktBodyType NULL = new SysPktBodyType(0);
  public static final int command = 0;
  public static final int _filler = 1;
  public static final int data = 2;
  public static final int dataLength = 270;
  
  public SysPktBodyType() {
    alloc(sizeof);
  }
  
  /**
   * n = 2 allocates 544 bytes, and each packet takes the full 272 bytes.
   */
  public static SysPktBodyType newArray(int n) {
    SysPktBodyType p = new SysPktBodyType(0);
    p.alloc(sizeof * n);
    return p;
  }
  
  public SysPktBodyType(MemPtr p, int offset) {
    super(p, offset);
  }
  
  public SysPktBodyType(int pointer) {
    super(pointer);
  }
  
  public SysPktBodyType(MemPtr p) {
    super(p);
  }
  
  /**
   * Index 1 gives offset 272 and index 2 gives 544.
   */
  public SysPktBodyType getElementAt(int index) {
    SysPktBodyType p = new SysPktBodyType(0);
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

  /**
   * Built on this packet at offset 2, so reads and writes through it touch bytes 2 to 271 of this
   * packet.
   */
  public Int8Ptr getData() {
    return new Int8Ptr(this, data);
  }
}
