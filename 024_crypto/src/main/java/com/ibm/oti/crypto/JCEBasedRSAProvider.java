/*
 * Runs RSA with PKCS#1 padding through JCE instead of the parent's CBC block scheme. The cipher is
 * keyed from the key's prepared JCE key and ignores the IV. Because the JCE cipher applies and
 * removes the PKCS#1 padding itself, encryptImpl and decryptImpl only pass data through update
 * and, on the last chunk, append the doFinal output.
 */
package com.ibm.oti.crypto;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class JCEBasedRSAProvider extends JCEBasedProvider {

	public JCEBasedRSAProvider(int algorithm, int keyLength)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		super(algorithm, keyLength);
		chooseCipher();
	}

	/**
	 * Replaces the parent's choice with the RSA name, no chaining mode and PKCS#1 padding.
	 */
	void chooseCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
		cipher = Cipher.getInstance(getAlgorithmName() + "/NONE/PKCS1Padding");
	}

	@Override
	void cipherInit(Key key, byte[] iv) throws IOException {
		try {
			cipher.init(jceOperation, key.jceKey);
		} catch (InvalidKeyException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	protected String getAlgorithmName() {
		return "RSA";
	}

	/**
	 * Unlike the parent, builds no pad: doFinal with no input lets the cipher apply its own PKCS#1
	 * padding. encryptCount is still kept and reset but drives nothing here.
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
		if (doPadding) {
			byte[] finalBlock;
			try {
				finalBlock = cipher.doFinal();
			} catch (IllegalStateException e) {
				throw new IOException(e.getMessage());
			} catch (IllegalBlockSizeException e) {
				throw new IOException(e.getMessage());
			} catch (BadPaddingException e) {
				throw new IOException(e.getMessage());
			} finally {
				encryptCount = 0;
			}
			byte[] temp = new byte[ret.length + finalBlock.length];
			System.arraycopy(ret, 0, temp, 0, ret.length);
			System.arraycopy(finalBlock, 0, temp, ret.length,
					finalBlock.length);
			ret = temp;
		}
		return ret;
	}

	/**
	 * No padType stripping follows doFinal because the cipher removes the PKCS#1 padding itself.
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
		if (unpad) {
			byte[] finalBlock;
			try {
				finalBlock = cipher.doFinal();
			} catch (IllegalStateException e) {
				throw new IOException(e.getMessage());
			} catch (IllegalBlockSizeException e) {
				throw new IOException(e.getMessage());
			} catch (BadPaddingException e) {
				throw new IOException(e.getMessage());
			}

			if (finalBlock != null && finalBlock.length > 0) {
				byte[] temp = new byte[ret.length + finalBlock.length];
				System.arraycopy(ret, 0, temp, 0, ret.length);
				System.arraycopy(finalBlock, 0, temp, ret.length,
						finalBlock.length);
				ret = temp;
			}
		}
		return ret;
	}
}
