package com.ibm.oti.palmos;

/**
 * Maps a 32-byte native record that is entirely one inline name buffer, starting at offset 0.
 */
public class NetConfigNameType extends MemPtr {

	public static final int sizeof = 32;

	// Field offsets
	public static final int name = 0;
	public static final int nameLength = 32;

	public static final NetConfigNameType NULL = new NetConfigNameType(0);

	public NetConfigNameType() {
		alloc(32);
	}

	public static NetConfigNameType newArray(int elemCount) {
		NetConfigNameType arr = new NetConfigNameType(0);
		arr.alloc(32 * elemCount);
		return arr;
	}

	public NetConfigNameType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public NetConfigNameType(int ptr) {
		super(ptr);
	}

	public NetConfigNameType(MemPtr ptr) {
		super(ptr);
	}

	public NetConfigNameType getElementAt(int index) {
		NetConfigNameType res = new NetConfigNameType(0);
		res.baseOn(this, index * 32);
		return res;
	}

	/**
	 * Returns a view over this record's own 32 bytes, not a copy, so changes made through it go
	 * straight into the record.
	 */
	public CharPtr getName() {
		return new CharPtr(this, name);
	}

}
