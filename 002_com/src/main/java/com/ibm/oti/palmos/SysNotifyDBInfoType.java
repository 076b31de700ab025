/*
 * Maps a 14-byte native record holding three unsigned 32-bit values (creator ID at 0, type ID at
 * 4, database ID at 8) and an unsigned 16-bit card number at 12. Each accessor calls OSBase at
 * pointer plus its offset, so no value is cached in Java.
 */
package com.ibm.oti.palmos;

public class SysNotifyDBInfoType extends MemPtr {

  public static final int sizeof = 14;
  public static final SysNotifyDBInfoType NULL = new SysNotifyDBInfoType(0);
  public static final int creatorID = 0;
  public static final int typeID = 4;
  public static final int dbID = 8;
  public static final int cardNo = 12;
  
  public SysNotifyDBInfoType() {
    alloc(sizeof);
  }
  
  /**
   * Allocates sizeof times n bytes, so n = 2 gives 28 bytes, with records packed back to back.
   */
  public static SysNotifyDBInfoType newArray(int n) {
    SysNotifyDBInfoType p = new SysNotifyDBInfoType(0);
    p.alloc(sizeof * n);
    return p;
  }
  
  public SysNotifyDBInfoType(MemPtr p, int offset) {
    super(p, offset);
  }
  
  public SysNotifyDBInfoType(int pointer) {
    super(pointer);
  }
  
  public SysNotifyDBInfoType(MemPtr p) {
    super(p);
  }
  
  /**
   * Index 1 is offset 14 and index 2 is offset 28. Elements start on even but not always 4-byte
   * boundaries.
   */
  public SysNotifyDBInfoType getElementAt(int index) {
    SysNotifyDBInfoType p = new SysNotifyDBInfoType(0);
    p.baseOn(this, index * sizeof);
    return p;
  }  
  
  public void setCreatorID(int x) {
    OSBase.setULong(pointer + creatorID, x);
  }

  public int getCreatorID() {
    return OSBase.getULong(pointer + creatorID);
  }
  
  public void setTypeID(int x) {
    OSBase.setULong(pointer + typeID, x);
  }

  public int getTypeID() {
	return OSBase.getULong(pointer + typeID);
  }
  
  public void setDbID(int x) {
    OSBase.setULong(pointer + dbID, x);
  }
  
  public int getDbID() {
    return OSBase.getULong(pointer + dbID);
  }
  
  /**
   * The card number fills the last two bytes, 12 and 13, of the 14-byte record.
   */
  public void setCardNo(int x) {
    OSBase.setUShort(pointer + cardNo, x);
  }
  
  public int getCardNo() {
    return OSBase.getUShort(pointer + cardNo);
  }
}
