/*
 * Gives an 8-byte view of a socket address as a subclass of the generic 16-byte address type, with
 * a 2-byte family at offset 0, a 2-byte port and a 4-byte address.
 */
package com.ibm.oti.palmos;

public class NetSocketAddrINType extends NetSocketAddrType {
	
	public static final int sizeof = 8;

	public static final int family = 0; /* Short:2B */
	public static final int port = 2; /* UShort:2B */
	public static final int addr = 4; /* ULong :4B */

	public static final NetSocketAddrINType	NULL = new NetSocketAddrINType (0);

	public NetSocketAddrINType () {
		// Passing 0 to the superclass skips its no-argument constructor, which would allocate 16
		// bytes, so only the 8 bytes below are allocated.
		super (0);
		alloc (NetSocketAddrINType.sizeof);
	}

	public NetSocketAddrINType (MemPtr cast, int offset) {
		super (cast, offset);
	}

	public NetSocketAddrINType (int p) {
		super (p);
	}

	public NetSocketAddrINType (MemPtr cast) {
		super (cast);
	}

	public void setFamily (int value) {
		setShort (pointer + family, value);
	}

	public int getFamily () {
		return getShort (pointer + family);
	}

	public void setPort (int value) {
		setUShort (pointer + port, value);
	}

	public int getPort () {
		return getUShort (pointer + port);
	}

	public void setAddr (int value) {
		setULong (pointer + addr, value);
	}

	public int getAddr () {
		return getULong (pointer + addr);
	}
}
