/*
 * Views a 4-byte locale record in memory whose two fields, at offsets 0 and 2, are read and
 * written through MemPtr's unsigned-short accessors at pointer plus the offset.
 */
package com.ibm.oti.palmos;

public class OmLocaleType extends MemPtr {
  /**
   * One shared instance built from address 0, for passing where no record is wanted.
   */
  public final static OmLocaleType NULL = new OmLocaleType(0);
  public final static int sizeof = 4;

  public OmLocaleType() { alloc(sizeof); }
  public static OmLocaleType newArray(int size) {
	OmLocaleType ptr = new OmLocaleType(0);
	// Reserves sizeof times size bytes, so newArray(3) allocates 12 bytes for three consecutive
	// records.
	ptr.alloc(sizeof * size);
	return ptr;
  }

  // Definition offsets
  public final static int language = 0;
  public final static int country = 2;

  public OmLocaleType(MemPtr base, int offset) { super(base,offset); }
  public OmLocaleType(int pointer) { super(pointer); }
  public OmLocaleType(MemPtr base) { super(base); }

  public OmLocaleType getElementAt(int index) {
	OmLocaleType ptr = new OmLocaleType(0);
	// The element view starts index * sizeof bytes past this one, so index 2 lands at byte 8.
	// index must stay below the count given to newArray.
	ptr.baseOn(this,index * sizeof);
	return ptr;
  }

  // Accessors
  public void setLanguage(int value) { setUShort(pointer + language,value); }
  public int getLanguage() { return getUShort(pointer + language); }
  public void setCountry(int value) { setUShort(pointer + country,value); }
  public int getCountry() { return getUShort(pointer + country); }

}
