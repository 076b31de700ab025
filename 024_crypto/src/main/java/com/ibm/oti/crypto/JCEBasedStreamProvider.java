/*
 * Specializes the JCE provider for stream ciphers. Encrypt and decrypt only pass each chunk
 * through update and ignore the padding flags, so doFinal is never called and the cipher's
 * keystream runs on from one call to the next.
 */
package com.ibm.oti.crypto;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class JCEBasedStreamProvider extends JCEBasedProvider {

	public JCEBasedStreamProvider(int algorithm, int keyLength)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		super(algorithm, keyLength);
		chooseCipher();
	}

	/**
	 * Full implementation unnecessary, no padding in stream ciphers
	 */
	@Override
	byte[] encryptImpl(byte[] in, int offset, int length, boolean doPadding)
			throws IOException {
		byte[] ret;
		encryptCount += length;
		try {
			ret = cipher.update(in, offset, length);
			if (ret == null) {
				ret = new byte[0];
			}
		} catch (IllegalStateException e) {
			encryptCount = 0;
			throw new IOException(e.getMessage());
		}
		return ret;
	}

	/**
	 * Full implementation unnecessary, no padding in stream ciphers
	 */
	@Override
	byte[] decryptImpl(byte[] in, int offset, int length, boolean unpad)
			throws IOException {
		byte[] ret;
		try {
			ret = cipher.update(in, offset, length);
			if (ret == null) {
				ret = new byte[0];
			}
		} catch (IllegalStateException e) {
			throw new IOException(e.getMessage());
		}
		return ret;
	}

	/**
	 * Marking the provider initialized makes later cryptInit calls return early, so the cipher is
	 * not rekeyed and its keystream is not restarted.
	 */
	void cipherInit(Key key, byte[] iv) throws IOException {
		super.cipherInit(key, iv);
		isInitialized = true;
	}
}
