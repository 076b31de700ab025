package com.ibm.ive.egfx.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A User Type Decoder that decodes a vector of unsigned  words into
 * an int [], as used by JavaGlyphAttributeTable.
 */

class XTableDecoder extends Decoder {

	public int [] result;

	public XTableDecoder(InputStream in) throws IOException {
		super();
		setResult(decode(in));
	}

	/**
	 * The stream holds a word count followed by that many words. Each word becomes one int entry,
	 * in stream order.
	 */
	public int[] decode(InputStream in) throws IOException, FileNotFoundException {
		openStream(in);
		int length = nextWord();
		int[] result = new int[length];
		for (int i = 0; i < length; i++) {
			result[i] = nextWord();
		}
		closeStream();
		return result;
	}

	public int[] getResult() {
		return result;
	}
	
	public void setResult(int [] newValue) {
		this.result = newValue;
	}
}
