/*
 * Wraps an input stream and counts the bytes consumed through read and skip; resetPosition
 * restarts the count without moving the stream.
 */
package com.ibm.oti.util;

import java.io.IOException;
import java.io.InputStream;

public class PositionedInputStream extends InputStream {
	
	int position = 0;
	private InputStream in;

	public PositionedInputStream(InputStream in) {
		this.in = in;
	}

	public int getPosition() {
		return position;
	}

	public int read() throws IOException {
		int res = in.read();
		// End of stream (-1) leaves the count unchanged.
		if (res >= 0) {
			position++;
		}
		return res;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int count = in.read(b, off, len);
		if (count >= 0) {
			position += count;
		}
		return count;
	}

	public void resetPosition() {
		position = 0;
	}

	public long skip(long n) throws IOException {
		long count = in.skip(n);
		position += count;
		return count;
	}
}
