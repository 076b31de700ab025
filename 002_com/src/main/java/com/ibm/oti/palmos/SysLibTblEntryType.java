/*
 * Lays out a 16-byte native library table entry as four 4-byte slots: a dispatch table pointer, a
 * globals pointer, a 32-bit database id and a code resource handle. Pointer setters store only the
 * argument's pointer field, so a null argument throws NullPointerException. Getters wrap the
 * stored address in a new object on every call.
 */
package com.ibm.oti.palmos;

public class SysLibTblEntryType extends MemPtr {
	
  public static final int sizeof = 16;
  public static final SysLibTblEntryType NULL = new SysLibTblEntryType(0);
  public static final int dispatchTblP = 0;
  public static final int globalsP = 4;
  public static final int dbID = 8;
  public static final int codeRscH = 12;
	
	public SysLibTblEntryType() {
		alloc (sizeof);
	}
	
	/**
	 * n = 4 gives 64 bytes on an object first created with pointer 0.
	 */
	public static SysLibTblEntryType newArray (int n) {
		SysLibTblEntryType newtype = new SysLibTblEntryType (0);
		newtype.alloc (n * sizeof);
		return newtype;
	}

  public SysLibTblEntryType(MemPtr p, int offset) {
    super(p, offset);
  }
	
	public SysLibTblEntryType (int pointer) {
		super (pointer);
	}
	
	public SysLibTblEntryType (MemPtr p) {
	  super(p);
	}
	
	/**
	 * Element 1 is based 16 bytes past this entry, and element 2 is 32 bytes past it.
	 */
	public SysLibTblEntryType getElementAt (int element) {
		SysLibTblEntryType element2 = new SysLibTblEntryType (0);
		element2.baseOn (this, element * sizeof);
		return element2;
	}	
	
	public void setDispatchTblP (PtrPtr ptr) {
    OSBase.setPointer(pointer + dispatchTblP, ptr.pointer);
  }
	
	public PtrPtr getDispatchTblP() {
    return new PtrPtr(OSBase.getPointer(pointer + dispatchTblP));
  }
	
  public void setGlobalsP(MemPtr p) {
    OSBase.setPointer(pointer + globalsP, p.pointer);
  }
  
  public MemPtr getGlobalsP() {
    return new MemPtr(OSBase.getPointer(pointer + globalsP));
  }
  
  public void setDbID(int x) {
    OSBase.setULong(pointer + dbID, x);
  }
  
  public int getDbID() {
    return OSBase.getULong(pointer + dbID);
  }
  
  /**
   * The code resource handle is stored and returned as a plain MemPtr address at offset 12, with
   * no typed wrapper.
   */
  public void setCodeRscH(MemPtr p) {
    OSBase.setPointer(pointer + codeRscH, p.pointer);
  }
  
  public MemPtr getCodeRscH() {
    return new MemPtr(OSBase.getPointer(pointer + codeRscH));
  }
}
