/*
 * Adapts the javax.crypto Cipher API to the Provider contract. The constructor picks a Cipher from
 * the algorithm code, cryptInit maps the operation code to an encrypt or decrypt mode and keys the
 * cipher, and cryptUpdate routes each chunk to encryptImpl or decryptImpl by that mode. Block
 * ciphers run in CBC with no JCE padding, so this class adds and strips the record padding itself,
 * choosing the scheme by padType. encryptCount links successive encrypt calls: it sums the bytes
 * fed since the last final block so the pad can bring the total to a block boundary.
 */
package com.ibm.oti.crypto;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.NullCipher;
import javax.crypto.spec.SecretKeySpec;

public class JCEBasedProvider extends Provider {

	/**
	 * Chosen once by chooseCipher, keyed by cipherInit and then reused across cryptUpdate calls.
	 */
	Cipher cipher;

	/**
	 * Either Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE, set by cryptInit; cryptUpdate branches on
	 * it.
	 */
	int jceOperation;

	/**
	 * Bytes encrypted since the last final block; reset to zero after doFinal or after a failed
	 * update.
	 */
	int encryptCount;

	public JCEBasedProvider(int algorithm, int keyLength)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		super(algorithm, keyLength);
		chooseCipher();
	}

	/**
	 * Code 4 keeps the bare name with no mode, and code 6 uses NullCipher, which passes data
	 * through unchanged. Every other code asks for CBC without padding because encryptImpl pads by
	 * hand.
	 */
	void chooseCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
		switch (getAlgorithm()) {
		case 4:
			cipher = Cipher.getInstance(getAlgorithmName());
			break;
		case 6:
			cipher = new NullCipher();
			break;
		default:
			cipher = Cipher.getInstance(getAlgorithmName() + "/CBC/NoPadding");
			break;
		}
	}

	protected String getAlgorithmName() {
		switch (getAlgorithm()) {
		case 1:
			return "DES";
		case 2:
			return "DESede";
		case 3:
			return "RC2";
		case 4:
			return "RC4";
		case 5:
			return "AES";
		default:
			return "";
		}
	}

	/**
	 * Feeds the chunk through update. When doPadding is set, it also builds the pad for the
	 * running total and appends the doFinal output, so the result holds every ciphertext byte
	 * produced for this chunk.
	 */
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
			int deficiency;
			// Example: block length 8 with 13 bytes so far gives 8 - 5 = 3 pad bytes, while 16
			// bytes gives a whole block of 8, so a block cipher always gets some padding. A zero
			// block length gives 0.
			deficiency = getBlockLength() == 0 ? 0 : getBlockLength() - (encryptCount % getBlockLength());
			byte[] pad = new byte[0];
			switch (padType) {
			case 2:
				pad = Util.padPKCS5(new byte[0], 0, 0, deficiency);
				break;
			case 3:
				pad = Util.padSSL(new byte[0], 0, 0, deficiency);
				break;
			case 4:
				pad = Util.padTLS10(new byte[0], 0, 0, deficiency);
				break;
			default:
				break;
			}
			byte[] finalBlock;
			try {
				finalBlock = cipher.doFinal(pad);
			} catch (IllegalStateException e) {
				throw new IOException(e.getMessage());
			} catch (IllegalBlockSizeException e) {
				throw new IOException(e.getMessage());
			} catch (BadPaddingException e) {
				throw new IOException(e.getMessage());
			} finally {
				// Reset even on failure so the next record starts counting from zero.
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
	 * With unpad set, doFinal flushes the last block, which is joined to the update output before
	 * the padType scheme strips the padding. Pad type 1 returns the bytes unchanged.
	 */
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

			byte[] result = null;
			switch (padType) {
			case 1:
				result = ret;
				break;
			case 2:
				result = Util.unpadPKCS5(ret);
				break;
			case 3:
				result = Util.unpadSSL(ret);
				break;
			case 4:
				result = Util.unpadTLS10(ret);
				break;
			default:
				break;
			}
			return result;
		}
		return ret;
	}

	/**
	 * Does its work only once: later calls return while isInitialized is set. Operation 1 means
	 * encrypt, and any other value decrypts.
	 */
	void cryptInit(Key key, int operation, int padding, byte[] iv)
			throws IOException {
		if (isInitialized) {
			return;
		}
		super.cryptInit(key, operation, padding, iv);
		if (operation == 1) {
			jceOperation = Cipher.ENCRYPT_MODE;
		} else {
			jceOperation = Cipher.DECRYPT_MODE;
		}
		// the null cipher needs no JCE initialization
		if (getAlgorithm() == 6) {
			return;
		}
		cipherInit(key, iv);
	}

	void cipherInit(Key key, byte[] iv) throws IOException {
		SecretKeySpec sks = new SecretKeySpec(key.key, getAlgorithmName());
		AlgorithmParameters params = null;
		// A null or empty IV leaves params null, so init runs without parameters; otherwise the
		// raw IV bytes become the cipher's parameters.
		if (iv != null && iv.length > 0) {
			try {
				params = AlgorithmParameters.getInstance(getAlgorithmName());
			} catch (NoSuchAlgorithmException e) {
				throw new IOException(e.getMessage());
			}
			params.init(iv, "RAW");
		}
		try {
			cipher.init(jceOperation, sks, params);
		} catch (InvalidKeyException e) {
			throw new IOException(e.getMessage());
		} catch (InvalidAlgorithmParameterException e) {
			throw new IOException(e.getMessage());
		}
	}

	byte[] cryptUpdate(Key key, byte[] in, int offset, int length,
			boolean lastBlock) throws IOException {
		if (jceOperation == Cipher.ENCRYPT_MODE) {
			return encryptImpl(in, offset, length, lastBlock);
		}
		return decryptImpl(in, offset, length, lastBlock);
	}

	void destroyKey(Key key) {
	}

	/**
	 * The JCE block size is 0 for ciphers without blocks, which makes the pad length in
	 * encryptImpl zero.
	 */
	public int getBlockLength() {
		return cipher.getBlockSize();
	}

}
