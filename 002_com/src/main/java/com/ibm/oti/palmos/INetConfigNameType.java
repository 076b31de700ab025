package com.ibm.oti.palmos;

/* 
 * This class represents the C data type INetConfigNameType and provides access to the 
 * fields within the structure.
 */
public class INetConfigNameType extends MemPtr {
	// the total size of the structure
	static final public int sizeof = 32;
	// offsets of the fields within the C structure
	static final public int name = 0;
	/**
	 * nameLength is a byte count, not an offset. name fills all 32 bytes from 0, which is why it
	 * equals sizeof.
	 */
	static final public int nameLength = 32;

public static final com.ibm.oti.palmos.INetConfigNameType NULL = new com.ibm.oti.palmos.INetConfigNameType(0);
public INetConfigNameType() { alloc(sizeof); }

static public INetConfigNameType newArray(int length) {
    INetConfigNameType p = new INetConfigNameType(0);
    p.alloc(length*sizeof);
    return p;
}

public INetConfigNameType(MemPtr baseObject, int index) { super(baseObject, index); }
public INetConfigNameType(int pointer) { super(pointer); }
public INetConfigNameType(MemPtr baseObject) { super(baseObject); }
public INetConfigNameType getElementAt(int index) { INetConfigNameType p = new INetConfigNameType(0); p.baseOn(this, index*sizeof); return p; }

/**
 * Built on this object at offset 0, so the characters sit inside the structure, not behind a
 * stored pointer.
 */
public CharPtr getName() { return new CharPtr(this, 0); }

}
