/*
 * Describes a 12-byte native checksum packet. A command byte and a filler byte at 0 and 1 are
 * followed by a 32-bit first address at offset 2, then three unsigned 16-bit fields at 6, 8 and
 * 10: byte count, seed and checksum. Every accessor reads or writes through OSBase at pointer plus
 * its offset.
 */
package com.ibm.oti.palmos;

public class SysPktChecksumType extends MemPtr {
  
  public static final int sizeof = 12;
  public static final SysPktChecksumType NULL = new SysPktChecksumType(0);
  public static final int command = 0;
  public static final int _filler = 1;
  /**
   * The first address starts at offset 2 and ends at 5, so this 32-bit field is not on a 4-byte
   * boundary.
   */
  public static final int firstAddr = 2;
  public static final int numBytes = 6;
  public static final int seed = 8;
  public static final int checksum = 10;
  
  public SysPktChecksumType() {
    alloc(sizeof);
  }
  
  /**
   * n = 2 allocates 24 bytes, with the second packet starting at offset 12.
   */
  public static SysPktChecksumType newArray(int n) {
    SysPktChecksumType p = new SysPktChecksumType(0);
    p.alloc(n * sizeof);
    return p;
  }

  public SysPktChecksumType(MemPtr p, int offset) {
    super(p, offset);
  }
  
  public SysPktChecksumType(int pointer) {
    super(pointer);
  }
  
  public SysPktChecksumType(MemPtr p) {
    super(p);
  }
  
  /**
   * Index 3 gives baseOn an offset of 36.
   */
  public SysPktChecksumType getElementAt(int index) {
    SysPktChecksumType p = new SysPktChecksumType(0);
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
  
  public void setFirstAddr(int x) {
    OSBase.setULong(pointer + firstAddr, x);
  }

  public int getFirstAddr() {
    return OSBase.getULong(pointer + firstAddr);
  }
  
  /**
   * numBytes, seed and checksum are unsigned 16-bit values at offsets 6, 8 and 10, which use the
   * last six bytes of the record.
   */
  public void setNumBytes(int x) {
    OSBase.setUShort(pointer + numBytes, x);
  }

  public int getNumBytes() {
	return OSBase.getUShort(pointer + numBytes);
  }
  
  public void setSeed(int x) {
    OSBase.setUShort(pointer + seed, x);
  }

  public int getSeed() {
	return OSBase.getUShort(pointer + seed);
  }
  
  public void setChecksum(int x) {
    OSBase.setUShort(pointer + checksum, x);
  }

  public int getChecksum() {
	return OSBase.getUShort(pointer + checksum);
  }
}
