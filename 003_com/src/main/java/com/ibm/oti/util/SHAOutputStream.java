/*
 * Buffers written bytes into 64-byte blocks and runs the SHA-1 compression on each full block,
 * updating the five-word state in h. getHashAsBytes pads the message, reads out h and then calls
 * reset.
 */
package com.ibm.oti.util;

import java.io.OutputStream;

/**
 * An output stream that computes the SHA-1 digest (FIPS 180-1) of the bytes written to it.
 * <code>getHashAsBytes</code> gives the 20-byte digest of everything written since the last
 * reset and starts a new digest.
 */
public class SHAOutputStream extends OutputStream {

	private int[] h = new int[5];
	private byte[] block = new byte[64];
	private int blockLength;
	private long count;
	private int[] w = new int[80];

	public SHAOutputStream() {
		reset();
	}

	public void reset() {
		h[0] = 0x67452301;
		h[1] = 0xefcdab89;
		h[2] = 0x98badcfe;
		h[3] = 0x10325476;
		h[4] = 0xc3d2e1f0;
		blockLength = 0;
		count = 0;
	}

	public void write(int b) {
		block[blockLength++] = (byte) b;
		count++;
		// A full block is processed at once, so blockLength stays below 64 between calls.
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
		// The bit count is taken before padding, because the padding writes below also raise
		// count.
		long bits = count * 8;
		write(0x80);
		// If the 0x80 byte leaves more than 56 bytes in the block, the zeros fill it, it is
		// processed, and filling goes on into a new block.
		while (blockLength != 56) {
			write(0);
		}
		for (int i = 7; i >= 0; i--) {
			write((int) (bits >>> (8 * i)));
		}
		byte[] hash = new byte[20];
		for (int i = 0; i < 20; i++) {
			// The words of h are written out big-endian, four bytes each.
			hash[i] = (byte) (h[i / 4] >>> (24 - 8 * (i % 4)));
		}
		reset();
		return hash;
	}

	private void processBlock() {
		for (int i = 0; i < 16; i++) {
			w[i] = ((block[4 * i] & 0xff) << 24) | ((block[4 * i + 1] & 0xff) << 16)
				| ((block[4 * i + 2] & 0xff) << 8) | (block[4 * i + 3] & 0xff);
		}
		for (int i = 16; i < 80; i++) {
			int x = w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16];
			w[i] = (x << 1) | (x >>> 31);
		}
		int a = h[0], b = h[1], c = h[2], d = h[3], e = h[4];
		for (int i = 0; i < 80; i++) {
			int f, k;
			if (i < 20) {
				f = (b & c) | (~b & d);
				k = 0x5a827999;
			} else if (i < 40) {
				f = b ^ c ^ d;
				k = 0x6ed9eba1;
			} else if (i < 60) {
				f = (b & c) | (b & d) | (c & d);
				k = 0x8f1bbcdc;
			} else {
				f = b ^ c ^ d;
				k = 0xca62c1d6;
			}
			int t = ((a << 5) | (a >>> 27)) + f + e + k + w[i];
			e = d;
			d = c;
			c = (b << 30) | (b >>> 2);
			b = a;
			a = t;
		}
		h[0] += a;
		h[1] += b;
		h[2] += c;
		h[3] += d;
		h[4] += e;
		blockLength = 0;
	}
}
