package com.ibm.oti.palmos;

/**
 * Maps a 16-byte native record with three four-byte address fields and two unsigned 16-bit values
 * at offsets 8 and 10. Getters for the address fields wrap the stored address in a new CharPtr or
 * PtrPtr object, and setters store the address held by the given wrapper.
 */
public class NetHostInfoType extends MemPtr {

	public static final int sizeof = 16;

	// Field offsets
	public static final int nameP = 0;
	public static final int nameAliasesP = 4;
	public static final int addrType = 8;
	public static final int addrLen = 10;
	public static final int addrListP = 12;

	public static final NetHostInfoType NULL = new NetHostInfoType(0);

	public NetHostInfoType() {
		alloc(16);
	}

	public static NetHostInfoType newArray(int elemCount) {
		NetHostInfoType arr = new NetHostInfoType(0);
		arr.alloc(16 * elemCount);
		return arr;
	}

	public NetHostInfoType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public NetHostInfoType(int ptr) {
		super(ptr);
	}

	public NetHostInfoType(MemPtr ptr) {
		super(ptr);
	}

	public NetHostInfoType getElementAt(int index) {
		NetHostInfoType res = new NetHostInfoType(0);
		res.baseOn(this, index * 16);
		return res;
	}

	public void setNameP(CharPtr value) {
		OSBase.setPointer(pointer + 0, value.pointer);
	}

	public CharPtr getNameP() {
		return new CharPtr(OSBase.getPointer(pointer + 0));
	}

	/**
	 * Stores the given PtrPtr's address, not the list it points to;
	 * NetHostInfoBufType.getAliasList yields such a PtrPtr aimed at a buffer's own storage.
	 */
	public void setNameAliasesP(PtrPtr value) {
		OSBase.setPointer(pointer + 4, value.pointer);
	}

	public PtrPtr getNameAliasesP() {
		return new PtrPtr(OSBase.getPointer(pointer + 4));
	}

	public void setAddrType(int value) {
		OSBase.setUShort(pointer + 8, value);
	}

	public int getAddrType() {
		return OSBase.getUShort(pointer + 8);
	}

	public void setAddrLen(int value) {
		OSBase.setUShort(pointer + 10, value);
	}

	public int getAddrLen() {
		return OSBase.getUShort(pointer + 10);
	}

	/**
	 * Like the other address setters, this reads value.pointer, so pass PtrPtr wrappers rather
	 * than null.
	 */
	public void setAddrListP(PtrPtr value) {
		OSBase.setPointer(pointer + 12, value.pointer);
	}

	public PtrPtr getAddrListP() {
		return new PtrPtr(OSBase.getPointer(pointer + 12));
	}

}
