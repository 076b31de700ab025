package com.ibm.midp.io.j2me.apdu;

/*
 * encapsulates the response coming from the APDU
 */
public class Response {
	/**
	 * The status word is always two bytes once set; data stays null unless putResponseData was
	 * called.
	 */
	private byte[] fStatusWord;
	private byte fStatus;
	private byte[] fData;
	/*
	 * put the status word 
	 */
	public void putResponseTrailer(byte [] statusword, int off) {
		fStatusWord = new byte[2];
		System.arraycopy(statusword,off,fStatusWord,0,2);
	}
	/*
	 * put status 
	 */
	public void putExchangeStatus(byte status) {
		fStatus = status;
	}
	/*
	 * put the response data
	 */
	public void putResponseData(byte[] data, int off, int len) {
		// Copies len bytes starting at off, so later changes to the source do not affect this
		// response.
		fData = new byte[len];
		System.arraycopy(data,off,fData,0,len);
	}
	/*
	 * return the status word
	 */
	public byte[] getResponseTrailer() {
		return fStatusWord;
	}
	/*
	 * return the status 
	 */
	public byte getExchangeStatus() {
		return fStatus;
	}
	/*
	 * return the data 
	 */
	public byte[] getResponseData() {
		return fData;
	}
}
