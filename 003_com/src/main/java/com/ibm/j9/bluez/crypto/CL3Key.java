package com.ibm.j9.bluez.crypto;

/**
 * A secret key prepared for a block cipher: <code>obj</code> holds its round keys.
 */
public class CL3Key extends CL3 {

	/** DES or triple DES: <code>obj</code> is a long[] of 16 or 48 round keys. */
	public static final int T_DES_KEY = 6;

	/** AES (Rijndael): <code>obj</code> is an int[][] of round keys, one row a round. */
	public static final int T_AES_KEY = 7;

	/** The cipher's block size in bytes. */
	public int blockSize;

	CL3Key(Object obj, int type, int blockSize) {
		super(obj, type);
		this.blockSize = blockSize;
	}

	/**
	 * Encrypts or decrypts (<code>direction</code> 0 or 1) one block at the offsets.
	 */
	interface BlockCipher {
		void crypt(CL3Key key, int direction, byte[] in, int inOff, byte[] out, int outOff);
	}

	/**
	 * Runs the cipher over <code>len</code> bytes, whole blocks: in ECB when <code>iv</code> is
	 * null, else in CBC, where the IV is updated in place to the last ciphertext block so that
	 * the next call continues the chain. Input and output may overlap.
	 */
	static void blocks(BlockCipher cipher, CL3Key key, int direction, byte[] iv, int ivOff,
			byte[] in, int inOff, byte[] out, int outOff, int len) {
		int size = key.blockSize;
		if (len % size != 0) {
			throw new CL3Exception(-2147483644);
		}
		byte[] block = new byte[size];
		byte[] result = new byte[size];
		for (int at = 0; at < len; at += size) {
			System.arraycopy(in, inOff + at, block, 0, size);
			if (iv != null && direction == 0) {
				for (int i = 0; i < size; i++) {
					block[i] ^= iv[ivOff + i];
				}
				cipher.crypt(key, 0, block, 0, result, 0);
				System.arraycopy(result, 0, iv, ivOff, size);
			} else {
				cipher.crypt(key, direction, block, 0, result, 0);
				if (iv != null) {
					for (int i = 0; i < size; i++) {
						result[i] ^= iv[ivOff + i];
					}
					System.arraycopy(block, 0, iv, ivOff, size);
				}
			}
			System.arraycopy(result, 0, out, outOff + at, size);
		}
	}
}
