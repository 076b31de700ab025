/*
 * Views an 8-byte socket address whose fields are a 2-byte family, a 2-byte interface instance and
 * a 4-byte interface creator value, laid out at the offsets below.
 */
package com.ibm.oti.palmos;

public class NetSocketAddrRawType extends NetSocketAddrType {
	
	public static final int sizeof = 8;

	/**
	 * family shares offset 0 with NetSocketAddrType and the other address views, so it can be read
	 * through any of them before this layout is chosen.
	 */
	public static final int family = 0; /* Short:2B */
	public static final int ifInstance = 2; /* UShort:2B */
	public static final int ifCreator = 4; /* ULong :4B */

	public static final NetSocketAddrRawType	NULL = new NetSocketAddrRawType (0);

	public NetSocketAddrRawType () {
		// As in the other 8-byte address view, super (0) avoids the 16-byte allocation of the
		// superclass constructor.
		super (0);
		alloc (NetSocketAddrRawType.sizeof);
	}

	public NetSocketAddrRawType (MemPtr cast, int offset) {
		super (cast, offset);
	}

	public NetSocketAddrRawType (int p) {
		super (p);
	}

	public NetSocketAddrRawType (MemPtr cast) {
		super (cast);
	}

	public void setFamily (int value) {
		setShort (pointer + family, value);
	}

	public int getFamily () {
		return getShort (pointer + family);
	}

	public void setIfInstance (int value) {
		setUShort (pointer + ifInstance, value);
	}

	public int getIfInstance () {
		return getUShort (pointer + ifInstance);
	}

	public void setIfCreator (int value) {
		setULong (pointer + ifCreator, value);
	}

	public int getIfCreator () {
		return getULong (pointer + ifCreator);
	}
}
