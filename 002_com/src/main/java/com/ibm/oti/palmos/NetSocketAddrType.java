/*
 * Describes the generic 16-byte socket address, a 2-byte family followed by 14 bytes of
 * family-specific data. It can allocate single records or arrays and gives indexed access into
 * them.
 */
package com.ibm.oti.palmos;

public class NetSocketAddrType extends MemPtr {
	
	public static final int sizeof = 16;

	public static final int family = 0; /* Short:2B */
	/**
	 * data begins right after family, so 2 + 14 = 16 bytes in all.
	 */
	public static final int data = 2; /* Int8 :14B */
	public static final int dataLength = 14;

	public static final NetSocketAddrType	NULL = new NetSocketAddrType (0);

	public NetSocketAddrType () {
		alloc (NetSocketAddrType.sizeof);
	}

	public static NetSocketAddrType newArray (int size) {
		NetSocketAddrType ret = new NetSocketAddrType (0);
		ret.alloc (NetSocketAddrType.sizeof * size);
		return ret;
	}

	public NetSocketAddrType (MemPtr cast, int offset) {
		super (cast, offset);
	}

	public NetSocketAddrType (int p) {
		super (p);
	}

	public NetSocketAddrType (MemPtr cast) {
		super (cast);
	}

	public NetSocketAddrType getElementAt (int index) {
		NetSocketAddrType ret = new NetSocketAddrType (0);
		// Uses this class's 16-byte sizeof, so index 3 starts 48 bytes past this record.
		ret.baseOn (this, index * sizeof);
		return ret;
	}

	public void setFamily (int value) {
		setShort (pointer + family, value);
	}

	public int getFamily () {
		return getShort (pointer + family);
	}

	public Int8Ptr getData () {
		return new Int8Ptr (this, data);
	}
}
