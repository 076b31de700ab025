/*
 * Maps a 568-byte native buffer that embeds a 16-byte NetHostInfoType header, followed by storage
 * that header can point into: a 256-byte name, two alias pointers, 256 bytes of alias text, four
 * address pointers and four 32-bit addresses. Each getter returns a view at a fixed offset into
 * this same block, so nothing is read until the view is used.
 */
package com.ibm.oti.palmos;

public class NetHostInfoBufType extends MemPtr {

	public static final int sizeof = 568;

	// Field offsets
	public static final int hostInfo = 0;
	public static final int name = 16;
	public static final int nameLength = 256;
	/**
	 * The offsets follow from the lengths: 272 + 2 * 4 = 280, 280 + 256 = 536, 536 + 4 * 4 = 552,
	 * and 552 + 4 * 4 = 568, which is the record size.
	 */
	public static final int aliasList = 272;
	public static final int aliasListLength = 2;
	public static final int aliases = 280;
	public static final int aliasesLength = 256;
	public static final int addressList = 536;
	public static final int addressListLength = 4;
	public static final int address = 552;
	public static final int addressLength = 4;

	public static final NetHostInfoBufType NULL = new NetHostInfoBufType(0);

	public NetHostInfoBufType() {
		alloc(568);
	}

	public static NetHostInfoBufType newArray(int elemCount) {
		NetHostInfoBufType arr = new NetHostInfoBufType(0);
		arr.alloc(568 * elemCount);
		return arr;
	}

	public NetHostInfoBufType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public NetHostInfoBufType(int ptr) {
		super(ptr);
	}

	public NetHostInfoBufType(MemPtr ptr) {
		super(ptr);
	}

	public NetHostInfoBufType getElementAt(int index) {
		NetHostInfoBufType res = new NetHostInfoBufType(0);
		res.baseOn(this, index * 568);
		return res;
	}

	public NetHostInfoType getHostInfo() {
		return new NetHostInfoType(this, hostInfo);
	}

	public CharPtr getName() {
		return new CharPtr(this, name);
	}

	public PtrPtr getAliasList() {
		return new PtrPtr(this, aliasList);
	}

	public CharPtr getAliases() {
		return new CharPtr(this, aliases);
	}

	public PtrPtr getAddressList() {
		return new PtrPtr(this, addressList);
	}

	public Int32Ptr getAddress() {
		return new Int32Ptr(this, address);
	}

}
