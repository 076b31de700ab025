/*
 * Maps a 14-byte native record that holds a name pointer, an alias-list pointer, a 2-byte port and
 * a protocol pointer. Each field is read or written at its fixed offset from this object's
 * address.
 */
package com.ibm.oti.palmos;

public class NetServInfoType extends MemPtr {
	
	public static final int sizeof = 14;

	public static final int nameP = 0; /* CharPtr:4B */
	public static final int nameAliasesP = 4; /* PtrPtr:4B */
	public static final int port = 8; /* UShort:2B */
	/**
	 * protoP sits at 10, right after the 2-byte port with no alignment padding, giving 4 + 4 + 2 +
	 * 4 = 14 bytes.
	 */
	public static final int protoP = 10; /* CharPtr:4B */

	public static final NetServInfoType	NULL = new NetServInfoType (0);

	public NetServInfoType () {
		alloc (NetServInfoType.sizeof);
	}

	public static NetServInfoType newArray (int size) {
		NetServInfoType ret = new NetServInfoType (0);
		ret.alloc (NetServInfoType.sizeof * size);
		return ret;
	}

	public NetServInfoType (MemPtr cast, int offset) {
		super (cast, offset);
	}

	public NetServInfoType (int p) {
		super (p);
	}

	public NetServInfoType (MemPtr cast) {
		super (cast);
	}

	public NetServInfoType getElementAt (int index) {
		NetServInfoType ret = new NetServInfoType (0);
		ret.baseOn (this, index * sizeof);
		return ret;
	}

	public void setNameP (CharPtr value) {
		// Stores only the address held in value, and value must not be a null reference, or
		// reading value.pointer throws NullPointerException.
		setPointer (pointer + nameP, value.pointer);
	}

	public CharPtr getNameP () {
		// Reads the stored address and wraps it in a new CharPtr, so the result points wherever
		// the record points, not into this record.
		return new CharPtr (getPointer (pointer + nameP));
	}

	public void setNameAliasesP (PtrPtr value) {
		setPointer (pointer + nameAliasesP, value.pointer);
	}

	public PtrPtr getNameAliasesP () {
		return new PtrPtr (getPointer (pointer + nameAliasesP));
	}

	public void setPort (int value) {
		setUShort (pointer + port, value);
	}

	public int getPort () {
		return getUShort (pointer + port);
	}

	public void setProtoP (CharPtr value) {
		setPointer (pointer + protoP, value.pointer);
	}

	public CharPtr getProtoP () {
		return new CharPtr (getPointer (pointer + protoP));
	}
}
