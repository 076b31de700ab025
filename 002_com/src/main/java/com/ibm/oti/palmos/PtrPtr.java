/*
 * Treats the inherited pointer as an array of 4-byte address slots. Slots are read and written one
 * at a time or as a run, through OSBase getPointer and setPointer.
 */
package com.ibm.oti.palmos;

public class PtrPtr extends MemPtr {

	public static final int sizeof              = 4;

	public static final PtrPtr NULL = new PtrPtr(0);

	public PtrPtr() {
		alloc(sizeof);
	}
	
	public static PtrPtr newArray(int numOfElements) {
		PtrPtr res = new PtrPtr(0);
		res.alloc(sizeof*numOfElements);
		return res;
	}
	
	public PtrPtr(MemPtr base, int byteOffset) {
		super(base, byteOffset);
	}
	
	public PtrPtr(int address) {
		super(address);
	}
	
	public PtrPtr(MemPtr base) {
		super(base);
	}
	
	public PtrPtr(int[] initData) {
		// Allocates exactly one slot per element and copies the values in; an empty array asks
		// alloc for 0 bytes.
		alloc(initData.length * 4);
		setPointerRegion(0, initData.length, initData);
	}

	public static PtrPtr fromValue(int value) {
		PtrPtr res = new PtrPtr();
		res.setPointerAt(0, value);
		return res;
	}

	public int getPointerAt(int i) {
		return OSBase.getPointer(pointer + i * 4);
	}

	public void setPointerAt(int i, int val) {
		OSBase.setPointer(pointer + i * 4, val);
	}

	/**
	 * Slot i lives at byte 4*i, so getPointerRegion(2, 3) reads offsets 8, 12 and 16; size 0
	 * returns an empty array.
	 */
	public int[] getPointerRegion(int startIndex, int size) {
		int[] res = new int[size];
		int offset = startIndex * 4;
		int nres = 0;
		while (size-- > 0) {
			res[nres] = OSBase.getPointer(pointer + offset);
			offset += 4;
			nres++;
		}
		return res;
	}

	/**
	 * Reads data[0] to data[size-1]; a data array shorter than size throws
	 * ArrayIndexOutOfBoundsException after the earlier slots have been written.
	 */
	public void setPointerRegion(int startIndex, int size, int[] data) {
		int offset = startIndex * 4;
		int ino = 0;
		while (size-- > 0) {
			OSBase.setPointer(pointer + offset, data[ino]);
			offset += 4;
			ino++;
		}
	}
}
