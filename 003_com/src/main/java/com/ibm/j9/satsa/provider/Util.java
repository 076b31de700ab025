package com.ibm.j9.satsa.provider;

import java.io.IOException;

/**
 * The paddings of the block ciphers. PKCS #5 fills up to a whole block with n bytes of value
 * n; SSL 3.0 with n bytes whose last, the padding length, is n - 1. A whole block is added
 * when the data already ends on a block.
 */
class Util {

	static byte[] padPKCS5(byte[] data, int off, int len, int blockSize) {
		int n = blockSize - len % blockSize;
		return pad(data, off, len, n, n);
	}

	static byte[] padSSL(byte[] data, int off, int len, int blockSize) {
		int n = blockSize - len % blockSize;
		return pad(data, off, len, n, n - 1);
	}

	private static byte[] pad(byte[] data, int off, int len, int n, int value) {
		byte[] padded = new byte[len + n];
		System.arraycopy(data, off, padded, 0, len);
		for (int i = len; i < padded.length; i++) {
			padded[i] = (byte) value;
		}
		return padded;
	}

	static byte[] unpadPKCS5(byte[] block, int blockSize) throws IOException {
		int n = block[block.length - 1] & 0xff;
		if (n < 1 || n > blockSize || n > block.length) {
			throw new IOException();
		}
		for (int i = block.length - n; i < block.length; i++) {
			if ((block[i] & 0xff) != n) {
				throw new IOException();
			}
		}
		return unpad(block, n);
	}

	static byte[] unpadSSL(byte[] block, int blockSize) throws IOException {
		int n = (block[block.length - 1] & 0xff) + 1;
		if (n > blockSize || n > block.length) {
			throw new IOException();
		}
		return unpad(block, n);
	}

	private static byte[] unpad(byte[] block, int n) {
		byte[] data = new byte[block.length - n];
		System.arraycopy(block, 0, data, 0, data.length);
		return data;
	}
}
