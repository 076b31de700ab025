/*
 * Reads a stream to its end into a byte array whose length equals the number of bytes read.
 */
package com.ibm.ive.midp;

import java.io.IOException;
import java.io.InputStream;

public class IOUtil {
	public static byte[] readFully(InputStream is) throws IOException {
		// available() is only a first size guess; when it is 0 the buffer starts at 1024 bytes.
		int initialSize = is.available();
		if (initialSize == 0)
			initialSize = 1024;
		byte[] buf = new byte[initialSize];

		int offset = 0;
		int nread;
		while ((nread = is.read(buf, offset, buf.length - offset)) != -1) {
			// A read asked for zero bytes returns 0, so this means the buffer is full.
			if (nread == 0) {
				// buffer is full; allocate a new one
				int newLength = buf.length << 1;
				// Doubling a length above 2^30 overflows to a negative value, so growth is capped
				// at Integer.MAX_VALUE.
				if (newLength <= 0)
					if (buf.length == Integer.MAX_VALUE)
						throw new IOException();
					else
						newLength = Integer.MAX_VALUE;

				byte[] newBuf = new byte[newLength];
				System.arraycopy(buf, 0, newBuf, 0, offset);
				buf = newBuf;
			} else {
				offset += nread;
			}
		}

		// A 1024-byte buffer holding 300 bytes is copied into a 300-byte array.
		if (offset == buf.length)
			return buf;

		// trim
		byte[] newBuf = new byte[offset];
		System.arraycopy(buf, 0, newBuf, 0, offset);
		return newBuf;
	}
}
