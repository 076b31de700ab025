package com.ibm.oti.palmos;

/**
 * Maps a 24-byte native parameter record: an unsigned 16-bit category, two single-byte values and
 * five string addresses for subject, from, to, reply-to and body. Each string field holds only a
 * four-byte address. Setters store the address of an existing CharPtr, and getters wrap whatever
 * address is stored, without copying any text.
 */
public class MsgAddRecordParamsType extends MemPtr {

	public static final int sizeof = 24;

	// Field offsets
	public static final int category = 0;
	/**
	 * edit and signature are one byte each, which brings the layout to offset 4, where the first
	 * address field starts.
	 */
	public static final int edit = 2;
	public static final int signature = 3;
	public static final int subject = 4;
	public static final int from = 8;
	public static final int to = 12;
	public static final int replyTo = 16;
	public static final int body = 20;

	public static final MsgAddRecordParamsType NULL = new MsgAddRecordParamsType(0);

	public MsgAddRecordParamsType() {
		alloc(24);
	}

	/**
	 * Allocates elemCount records back to back at 24 bytes each; getElementAt then reaches each
	 * one, for example index 2 at byte 48.
	 */
	public static MsgAddRecordParamsType newArray(int elemCount) {
		MsgAddRecordParamsType arr = new MsgAddRecordParamsType(0);
		arr.alloc(24 * elemCount);
		return arr;
	}

	public MsgAddRecordParamsType(MemPtr ptr, int offset) {
		super(ptr, offset);
	}

	public MsgAddRecordParamsType(int ptr) {
		super(ptr);
	}

	public MsgAddRecordParamsType(MemPtr ptr) {
		super(ptr);
	}

	public MsgAddRecordParamsType getElementAt(int index) {
		MsgAddRecordParamsType res = new MsgAddRecordParamsType(0);
		res.baseOn(this, index * 24);
		return res;
	}

	public void setCategory(int value) {
		OSBase.setUShort(pointer + 0, value);
	}

	public int getCategory() {
		return OSBase.getUShort(pointer + 0);
	}

	public void setEdit(int value) {
		OSBase.setUChar(pointer + 2, value);
	}

	public int getEdit() {
		return OSBase.getUChar(pointer + 2);
	}

	public void setSignature(int value) {
		OSBase.setUChar(pointer + 3, value);
	}

	public int getSignature() {
		return OSBase.getUChar(pointer + 3);
	}

	/**
	 * Stores only the address held by value, so the text is not copied; a Java null argument
	 * throws NullPointerException when value.pointer is read.
	 */
	public void setSubject(CharPtr value) {
		OSBase.setPointer(pointer + 4, value.pointer);
	}

	public CharPtr getSubject() {
		return new CharPtr(OSBase.getPointer(pointer + 4));
	}

	public void setFrom(CharPtr value) {
		OSBase.setPointer(pointer + 8, value.pointer);
	}

	public CharPtr getFrom() {
		return new CharPtr(OSBase.getPointer(pointer + 8));
	}

	public void setTo(CharPtr value) {
		OSBase.setPointer(pointer + 12, value.pointer);
	}

	public CharPtr getTo() {
		return new CharPtr(OSBase.getPointer(pointer + 12));
	}

	public void setReplyTo(CharPtr value) {
		OSBase.setPointer(pointer + 16, value.pointer);
	}

	public CharPtr getReplyTo() {
		return new CharPtr(OSBase.getPointer(pointer + 16));
	}

	public void setBody(CharPtr value) {
		OSBase.setPointer(pointer + 20, value.pointer);
	}

	public CharPtr getBody() {
		return new CharPtr(OSBase.getPointer(pointer + 20));
	}

}
