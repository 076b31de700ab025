/*
 * Views a 32-byte overlay specification header whose scalar fields are reached through getter and
 * setter pairs. The embedded locale and the trailing overlay entries come back as an OmLocaleType
 * and an OmOverlayRscType that are views on this same memory, not copies.
 */
package com.ibm.oti.palmos;

public class OmOverlaySpecType extends MemPtr {
  public final static OmOverlaySpecType NULL = new OmOverlaySpecType(0);
  public final static int sizeof = 32;

  /**
   * Allocates only the 32-byte header. Reading entries through getOverlays needs a larger
   * allocation of 32 plus 16 bytes per entry.
   */
  public OmOverlaySpecType() { alloc(sizeof); }
  public static OmOverlaySpecType newArray(int size) {
	OmOverlaySpecType ptr = new OmOverlaySpecType(0);
	ptr.alloc(sizeof * size);
	return ptr;
  }

  // Definition offsets
  public final static int version = 0;
  public final static int flags = 2;
  public final static int baseChecksum = 6;
  /**
   * targetLocale occupies bytes 10-13, matching OmLocaleType.sizeof of 4, so baseDBType can start
   * at 14.
   */
  public final static int targetLocale = 10;
  public final static int baseDBType = 14;
  public final static int baseDBCreator = 18;
  public final static int baseDBCreateDate = 22;
  public final static int baseDBModDate = 26;
  public final static int numOverlays = 30;
  /**
   * overlays starts at 32, which equals sizeof, and overlaysLength is 0, so the entries lie past
   * the fixed header and are not counted in sizeof.
   */
  public final static int overlays = 32;
  public final static int overlaysLength = 0;

  public OmOverlaySpecType(MemPtr base, int offset) { super(base,offset); }
  public OmOverlaySpecType(int pointer) { super(pointer); }
  public OmOverlaySpecType(MemPtr base) { super(base); }

  public OmOverlaySpecType getElementAt(int index) {
	OmOverlaySpecType ptr = new OmOverlaySpecType(0);
	ptr.baseOn(this,index * sizeof);
	return ptr;
  }

  // Accessors
  public void setVersion(int value) { setUShort(pointer + version,value); }
  public int getVersion() { return getUShort(pointer + version); }
  /**
   * flags at offset 2 spans four bytes, 2-5, through the unsigned-long accessors.
   */
  public void setFlags(int value) { setULong(pointer + flags,value); }
  public int getFlags() { return getULong(pointer + flags); }
  public void setBaseChecksum(int value) { setULong(pointer + baseChecksum,value); }
  public int getBaseChecksum() { return getULong(pointer + baseChecksum); }
  /**
   * Returns a view over bytes 10-13 of this record, so setLanguage on the result writes into this
   * record.
   */
  public OmLocaleType getTargetLocale() { return new OmLocaleType(this,targetLocale); }
  public void setBaseDBType(int value) { setULong(pointer + baseDBType,value); }
  public int getBaseDBType() { return getULong(pointer + baseDBType); }
  public void setBaseDBCreator(int value) { setULong(pointer + baseDBCreator,value); }
  public int getBaseDBCreator() { return getULong(pointer + baseDBCreator); }
  public void setBaseDBCreateDate(int value) { setULong(pointer + baseDBCreateDate,value); }
  public int getBaseDBCreateDate() { return getULong(pointer + baseDBCreateDate); }
  public void setBaseDBModDate(int value) { setULong(pointer + baseDBModDate,value); }
  public int getBaseDBModDate() { return getULong(pointer + baseDBModDate); }
  public void setNumOverlays(int value) { setUShort(pointer + numOverlays,value); }
  public int getNumOverlays() { return getUShort(pointer + numOverlays); }
  /**
   * Returns a view starting at byte 32. Further entries are reached with its getElementAt, so
   * entry 2 starts at byte 32 + 2 * 16 = 64.
   */
  public OmOverlayRscType getOverlays() { return new OmOverlayRscType(this,overlays); }

}
