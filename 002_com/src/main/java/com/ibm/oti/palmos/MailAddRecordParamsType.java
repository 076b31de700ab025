/*
 * Maps a 34-byte native record made of six one-byte flags followed by seven 4-byte string
 * addresses. Flag accessors read and write one unsigned byte at pointer plus offset. String
 * accessors store or load a raw address and wrap it in a CharPtr. The no-argument constructor
 * allocates one record, newArray packs several at a 34-byte stride, and getElementAt views element
 * i at i * 34.
 */
package com.ibm.oti.palmos;

public class MailAddRecordParamsType extends MemPtr {

	public static final int sizeof = 34;
	public static final int secret = 0;
	public static final int signature = 1;
	public static final int confirmRead = 2;
	public static final int confirmDelivery = 3;
	public static final int priority = 4;
	/**
	 * Offsets 0 to 5 hold the one-byte fields, so subject starts at 6 and each later address is 4
	 * bytes on: 6, 10, ..., 30, and 30 + 4 = 34 = sizeof.
	 */
	public static final int padding = 5;
	public static final int subject = 6;
	public static final int from = 10;
	public static final int to = 14;
	public static final int cc = 18;
	public static final int bcc = 22;
	public static final int replyTo = 26;
	public static final int body = 30;
	public static final MailAddRecordParamsType NULL = new MailAddRecordParamsType(0);
	
	public MailAddRecordParamsType() {
		alloc(34);
	}
	public static MailAddRecordParamsType newArray(int length) {
		MailAddRecordParamsType mailaddrecordparamstype = new MailAddRecordParamsType(0);
		mailaddrecordparamstype.alloc(34 * length);
		return mailaddrecordparamstype;
	}
	public MailAddRecordParamsType(MemPtr memPtr, int i) {
		super(memPtr, i);
	}
	public MailAddRecordParamsType(int i) {
		super(i);
	}
	public MailAddRecordParamsType(MemPtr memPtr) {
		super(memPtr);
	}
	public MailAddRecordParamsType getElementAt(int i) {
		MailAddRecordParamsType mailaddrecordparamstype = new MailAddRecordParamsType(0);
		mailaddrecordparamstype.baseOn(this, i * 34);
		return mailaddrecordparamstype;
	}
	public void setSecret(int i) {
		setUChar(pointer + secret, i);
	}
	public int getSecret() {
		return getUChar(pointer + secret);
	}
	public void setSignature(int i) {
		setUChar(pointer + signature, i);
	}
	public int getSignature() {
		return getUChar(pointer + signature);
	}
	public void setConfirmRead(int i) {
		setUChar(pointer + confirmRead, i);
	}
	public int getConfirmRead() {
		return getUChar(pointer + confirmRead);
	}
	public void setConfirmDelivery(int i) {
		setUChar(pointer + confirmDelivery, i);
	}
	public int getConfirmDelivery() {
		return getUChar(pointer + confirmDelivery);
	}
	public void setPriority(int i) {
		setUChar(pointer + priority, i);
	}
	public int getPriority() {
		return getUChar(pointer + priority);
	}
	public void setPadding(int i) {
		setUChar(pointer + padding, i);
	}
	public int getPadding() {
		return getUChar(pointer + padding);
	}
	/**
	 * Only the CharPtr's address value is written, never its characters, so the text must stay
	 * allocated for as long as the record is used; a Java null argument throws
	 * NullPointerException when pointer is read.
	 */
	public void setSubject(CharPtr charPtr) {
		setPointer(pointer + subject, charPtr.pointer);
	}
	/**
	 * Wraps whatever address is stored, including 0, in a new CharPtr on each call; nothing is
	 * read from the string itself.
	 */
	public CharPtr getSubject() {
		return new CharPtr(getPointer(pointer + subject));
	}
	public void setFrom(CharPtr charPtr) {
		setPointer(pointer + from, charPtr.pointer);
	}
	public CharPtr getFrom() {
		return new CharPtr(getPointer(pointer + from));
	}
	public void setTo(CharPtr charPtr) {
		setPointer(pointer + to, charPtr.pointer);
	}
	public CharPtr getTo() {
		return new CharPtr(getPointer(pointer + to));
	}
	public void setCc(CharPtr charPtr) {
		setPointer(pointer + cc, charPtr.pointer);
	}
	public CharPtr getCc() {
		return new CharPtr(getPointer(pointer + cc));
	}
	public void setBcc(CharPtr charPtr) {
		setPointer(pointer + bcc, charPtr.pointer);
	}
	public CharPtr getBcc() {
		return new CharPtr(getPointer(pointer + bcc));
	}
	public void setReplyTo(CharPtr charPtr) {
		setPointer(pointer + replyTo, charPtr.pointer);
	}
	public CharPtr getReplyTo() {
		return new CharPtr(getPointer(pointer + replyTo));
	}
	public void setBody(CharPtr charPtr) {
		setPointer(pointer + body, charPtr.pointer);
	}
	public CharPtr getBody() {
		return new CharPtr(getPointer(pointer + body));
	}
}
