package com.ibm.ive.egfx.util;

import com.ibm.ive.egfx.Bitmap;

import java.io.IOException;
import java.io.InputStream;

class GlyphDecoder extends Decoder {
	private Bitmap result = null;


	/**
	 * Store the result of the decoding of the file
	 */
	public GlyphDecoder(InputStream in) throws IOException{
		super();
		setResult(decode(in));
	}

	/**
	 * Decode a glyph stream into a monochrome bitmap.
	 */
	public Bitmap decode(InputStream in) throws IOException {
				int bpr2, bpr4;
		openStream(in);
		int width = nextWord();
		int height = nextWord();
		// three further header words are skipped
		nextWord();
		nextWord();
		nextWord();
		
		// source rows are padded to 2 bytes, destination rows to 4 bytes
		bpr2 = ((width + 7)/8 + 1)/2*2;
		// For example, width 10 needs 2 bytes, so bpr2 is 2 and bpr4 is 4. Width 20 needs 3 bytes,
		// so both are 4.
		bpr4 = ((width + 7)/8 + 3)/4*4;
		byte[] bits = new byte[bpr4 * height];
		for (int i=0; i<bits.length; i++)bits[i] = 0;
		for (int row=0; row<height; row++) {
			byte[] src = nextBytes(bpr2);
			// bpr2 never exceeds bpr4, so each row fits. The padding bytes at the end of each
			// destination row stay zero.
			System.arraycopy(src, 0, bits, row*bpr4, bpr2);
		}
		closeStream();
		return new JavaBitmap(width, height, 1, bits, JavaIndexedPalette.getMonochrome());
	}
/**
 * Return member value
 */
public Bitmap getResult() {
	return result;
}
/**
 * Sets a member value
 */
public void setResult(Bitmap newValue) {
	result = newValue;
}

}
