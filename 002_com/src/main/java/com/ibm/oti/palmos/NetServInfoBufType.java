/*
 * Describes a 70-byte native record as named byte offsets and gives typed views onto its parts.
 * The parts are an embedded 14-byte service-info record, three character regions, a two-entry
 * pointer list and one reserved byte that is read and written directly.
 */
package com.ibm.oti.palmos;

public class NetServInfoBufType extends MemPtr {
	
	/**
	 * Regions are packed with no padding, 14 + 16 + 8 + 15 + 16 + 1 = 70 bytes, which is why
	 * protoName starts at the odd offset 53.
	 */
	public static final int sizeof = 70;

	public static final int servInfo = 0; /* NetServInfoType:14B */
	public static final int name = 14; /* Char :16B */
	public static final int nameLength = 16;
	public static final int aliasList = 30; /* Ptr :2 x 4B */
	public static final int aliasListLength = 2;
	public static final int aliases = 38; /* Char :15B */
	public static final int aliasesLength = 15;
	public static final int protoName = 53; /* Char :16B */
	public static final int protoNameLength = 16;
	public static final int reserved = 69; /* UChar :1B */

	public static final NetServInfoBufType	NULL = new NetServInfoBufType (0);

	public NetServInfoBufType () {
		alloc (NetServInfoBufType.sizeof);
	}

	public static NetServInfoBufType newArray (int size) {
		NetServInfoBufType ret = new NetServInfoBufType (0);
		// For size 3 this allocates 210 contiguous bytes, which getElementAt then addresses one
		// record at a time.
		ret.alloc (NetServInfoBufType.sizeof * size);
		return ret;
	}

	public NetServInfoBufType (MemPtr cast, int offset) {
		super (cast, offset);
	}

	public NetServInfoBufType (int p) {
		super (p);
	}

	public NetServInfoBufType (MemPtr cast) {
		super (cast);
	}

	public NetServInfoBufType getElementAt (int index) {
		NetServInfoBufType ret = new NetServInfoBufType (0);
		// Element 2 starts 140 bytes past this record's pointer.
		ret.baseOn (this, index * sizeof);
		return ret;
	}

	/**
	 * This getter and the ones below return objects built on this record at a fixed offset instead
	 * of following a stored address.
	 */
	public NetServInfoType getServInfo () {
		return new NetServInfoType (this, servInfo);
	}

	public CharPtr getName () {
		return new CharPtr (this, name);
	}

	public PtrPtr getAliasList () {
		return new PtrPtr (this, aliasList);
	}

	public CharPtr getAliases () {
		return new CharPtr (this, aliases);
	}

	public CharPtr getProtoName () {
		return new CharPtr (this, protoName);
	}

	public void setReserved (int value) {
		setUChar (pointer + reserved, value);
	}

	public int getReserved () {
		return getUChar (pointer + reserved);
	}
}
