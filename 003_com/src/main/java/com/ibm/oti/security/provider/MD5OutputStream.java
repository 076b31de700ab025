/*
 * Computes MD5 incrementally. Each written byte goes into a 64-byte block, and every full block is
 * folded into the four-word state h by processBlock. getHashAsBytes pads the input, returns h as
 * 16 little-endian bytes and then resets, so one instance can serve many digests in turn.
 */
package com.ibm.oti.security.provider;

import java.io.OutputStream;

/**
 * An output stream that computes the MD5 digest (RFC 1321) of the bytes written to it.
 * <code>getHashAsBytes</code> gives the 16-byte digest of everything written since the last
 * reset and starts a new digest.
 */
public class MD5OutputStream extends OutputStream {

	private static final int[] S = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

	private static final int[] K = new int[64];

	static {
		for (int i = 0; i < 64; i++) {
			// K[i] is the integer part of |sin(i + 1)| times 2^32, kept as its low 32 bits.
			K[i] = (int) (long) (Math.abs(Math.sin(i + 1)) * 4294967296.0);
		}
	}

	private int[] h = new int[4];
	private byte[] block = new byte[64];
	private int blockLength;
	private long count;

	public MD5OutputStream() {
		reset();
	}

	public void reset() {
		h[0] = 0x67452301;
		h[1] = 0xefcdab89;
		h[2] = 0x98badcfe;
		h[3] = 0x10325476;
		blockLength = 0;
		count = 0;
	}

	public void write(int b) {
		block[blockLength++] = (byte) b;
		count++;
		if (blockLength == 64) {
			processBlock();
		}
	}

	public void write(byte[] buffer, int offset, int length) {
		for (int i = 0; i < length; i++) {
			write(buffer[offset + i]);
		}
	}

	public byte[] getHashAsBytes() {
		// The bit count is taken before padding because the padding writes below also increase
		// count. For example, 60 bytes gives 480 bits: 0x80 lands at index 60, zeros fill to 64
		// and flush the block, then 56 more zeros come before the 8 length bytes.
		long bits = count * 8;
		write(0x80);
		while (blockLength != 56) {
			write(0);
		}
		for (int i = 0; i < 8; i++) {
			write((int) (bits >>> (8 * i)));
		}
		byte[] hash = new byte[16];
		for (int i = 0; i < 16; i++) {
			hash[i] = (byte) (h[i / 4] >>> (8 * (i % 4)));
		}
		reset();
		return hash;
	}

	private void processBlock() {
		int[] m = new int[16];
		for (int i = 0; i < 16; i++) {
			m[i] = (block[4 * i] & 0xff) | ((block[4 * i + 1] & 0xff) << 8)
				| ((block[4 * i + 2] & 0xff) << 16) | ((block[4 * i + 3] & 0xff) << 24);
		}
		int a = h[0], b = h[1], c = h[2], d = h[3];
		for (int i = 0; i < 64; i++) {
			int f, g;
			if (i < 16) {
				f = (b & c) | (~b & d);
				g = i;
			} else if (i < 32) {
				f = (d & b) | (~d & c);
				// For example, i = 20 picks message word 5 and shift S[4] = 5.
				g = (5 * i + 1) % 16;
			} else if (i < 48) {
				f = b ^ c ^ d;
				g = (3 * i + 5) % 16;
			} else {
				f = c ^ (b | ~d);
				g = (7 * i) % 16;
			}
			int t = d;
			d = c;
			c = b;
			int x = a + f + K[i] + m[g];
			int s = S[(i / 16) * 4 + i % 4];
			b = b + ((x << s) | (x >>> (32 - s)));
			a = t;
		}
		h[0] += a;
		h[1] += b;
		h[2] += c;
		h[3] += d;
		blockLength = 0;
	}
}
