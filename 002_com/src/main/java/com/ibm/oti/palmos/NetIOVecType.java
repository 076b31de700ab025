package com.ibm.oti.palmos;

/**
 * Maps a 6-byte native record that pairs a buffer address at offset 0 with an unsigned 16-bit
 * length at offset 4.
 */
public class NetIOVecType extends MemPtr {

	public static final int sizeof = 6;

	// Field offsets
	public static final int bufP = 0;
	public static final int bufLen = 4;

	public static final NetIOVecType NULL = new NetIOVecType(0);

	public NetIOVecType() {
		alloc(6);
	}

	/**
	 * Records are packed with no padding, so 4 entries take 24 bytes and entry 1 starts at byte 6.
	 */
	public static NetIOVecType newArray(int elemCount) {
		NetIOVecType arr = new NetIOVecType(0);
		arr.alloc(6 * elemCount);
		return arr;
	}

	public NetIOVecType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public NetIOVecType(int ptr) {
		super(ptr);
	}

	public NetIOVecType(MemPtr ptr) {
		super(ptr);
	}

	public NetIOVecType getElementAt(int index) {
		NetIOVecType res = new NetIOVecType(0);
		res.baseOn(this, index * 6);
		return res;
	}

	/**
	 * Stores only the address held by value; the buffer bytes are not copied.
	 */
	public void setBufP(Int8Ptr value) {
		OSBase.setPointer(pointer + 0, value.pointer);
	}

	public Int8Ptr getBufP() {
		return new Int8Ptr(OSBase.getPointer(pointer + 0));
	}

	public void setBufLen(int value) {
		OSBase.setUShort(pointer + 4, value);
	}

	public int getBufLen() {
		return OSBase.getUShort(pointer + 4);
	}

}
