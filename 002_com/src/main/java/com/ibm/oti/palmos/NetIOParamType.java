package com.ibm.oti.palmos;

/**
 * Maps an 18-byte native record made of three address-and-length pairs: a byte address with its
 * length, the address of NetIOVecType records with a count, and another byte address with its
 * length. Lengths use the unsigned short accessors and addresses take four bytes, so each pair
 * fills six bytes.
 */
public class NetIOParamType extends MemPtr {

	public static final int sizeof = 18;

	// Field offsets
	public static final int addrP = 0;
	public static final int addrLen = 4;
	public static final int iov = 6;
	public static final int iovLen = 10;
	public static final int accessRights = 12;
	public static final int accessRightsLen = 16;

	public static final NetIOParamType NULL = new NetIOParamType(0);

	public NetIOParamType() {
		alloc(18);
	}

	public static NetIOParamType newArray(int elemCount) {
		NetIOParamType arr = new NetIOParamType(0);
		arr.alloc(18 * elemCount);
		return arr;
	}

	public NetIOParamType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public NetIOParamType(int ptr) {
		super(ptr);
	}

	public NetIOParamType(MemPtr ptr) {
		super(ptr);
	}

	/**
	 * Index 3 starts 3 * 18 = 54 bytes into the block.
	 */
	public NetIOParamType getElementAt(int index) {
		NetIOParamType res = new NetIOParamType(0);
		res.baseOn(this, index * 18);
		return res;
	}

	public void setAddrP(Int8Ptr value) {
		OSBase.setPointer(pointer + 0, value.pointer);
	}

	public Int8Ptr getAddrP() {
		return new Int8Ptr(OSBase.getPointer(pointer + 0));
	}

	public void setAddrLen(int value) {
		OSBase.setUShort(pointer + 4, value);
	}

	public int getAddrLen() {
		return OSBase.getUShort(pointer + 4);
	}

	/**
	 * Stores only the address of the first NetIOVecType; entries after it are reached with
	 * NetIOVecType.getElementAt in 6-byte steps.
	 */
	public void setIov(NetIOVecType value) {
		OSBase.setPointer(pointer + 6, value.pointer);
	}

	public NetIOVecType getIov() {
		return new NetIOVecType(OSBase.getPointer(pointer + 6));
	}

	public void setIovLen(int value) {
		OSBase.setUShort(pointer + 10, value);
	}

	public int getIovLen() {
		return OSBase.getUShort(pointer + 10);
	}

	public void setAccessRights(Int8Ptr value) {
		OSBase.setPointer(pointer + 12, value.pointer);
	}

	public Int8Ptr getAccessRights() {
		return new Int8Ptr(OSBase.getPointer(pointer + 12));
	}

	public void setAccessRightsLen(int value) {
		OSBase.setUShort(pointer + 16, value);
	}

	public int getAccessRightsLen() {
		return OSBase.getUShort(pointer + 16);
	}

}
