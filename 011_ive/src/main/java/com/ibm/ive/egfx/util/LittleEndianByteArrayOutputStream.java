package com.ibm.ive.egfx.util;

import java.io.ByteArrayOutputStream;

class LittleEndianByteArrayOutputStream {
	public ByteArrayOutputStream out;

	LittleEndianByteArrayOutputStream() {
		out = new ByteArrayOutputStream();
	}

	/**
	 * write a 16 bit value, low order byte first
	 */
	
	void write(char value) {
		int twoBytes = value;
		out.write(twoBytes & 0xff);
		out.write(twoBytes >>> 8 & 0xff);
	}

}
