package com.ibm.j9.bluez.crypto;

import com.ibm.oti.util.math.BigInteger;

/**
 * RSA over the keys of <code>CL3</code>. The <code>format</code> of each call says how the
 * input is prepared: the digest to take (RSA_HASH bits), whether the digest is wrapped in a
 * PKCS #1 DigestInfo (RSA_ASN) and whether the block is PKCS #1 v1.5 padded (RSA_PKCS1).
 */
public class RSACipher {

	/** Mask of the digest in <code>format</code>. */
	public static final int RSA_HASH = 15;

	/** Take the input as it is. */
	public static final int RSA_RAW = 0;

	/** Take the SHA-1 digest of the input. */
	public static final int RSA_SHA = 1;

	/** Take the MD5 digest of the input. */
	public static final int RSA_MD5 = 2;

	/** Wrap the digest in a DigestInfo. */
	public static final int RSA_ASN = 32;

	/** PKCS #1 v1.5 padding: block type 1 to sign, 2 to encrypt. */
	public static final int RSA_PKCS1 = 4096;

	private static final byte[] SHA_INFO = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e,
		0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14};

	private static final byte[] MD5_INFO = {0x30, 0x20, 0x30, 0x0c, 0x06, 0x08, 0x2a,
		(byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x02, 0x05, 0x05, 0x00, 0x04, 0x10};

	/**
	 * Signs <code>inLen</code> bytes at <code>inOff</code> with a private key. Writes
	 * <code>CL3.getSize(key)</code> bytes at <code>outOff</code> and returns their number.
	 */
	public static int rsaSign(CL3 key, int format, Object ignored, byte[] in, int inOff,
			int inLen, byte[] out, int outOff) {
		BigInteger[] k = privateKey(key);
		int size = CL3.getSize(key);
		byte[] block = pad(digest(format, in, inOff, inLen), size, format, 1);
		return write(privateOp(k, new BigInteger(1, block)), size, out, outOff);
	}

	/**
	 * Checks a signature made by <code>rsaSign</code> with the same format against the data,
	 * with a public key.
	 */
	public static boolean rsaVerify(CL3 key, int format, Object ignored, byte[] in, int inOff,
			int inLen, byte[] sig, int sigOff, int sigLen) {
		BigInteger[] k = (BigInteger[]) key.obj;
		int size = CL3.getSize(key);
		if (sigLen > size) {
			return false;
		}
		byte[] s = new byte[sigLen];
		System.arraycopy(sig, sigOff, s, 0, sigLen);
		BigInteger m = new BigInteger(1, s).modPow(k[1], k[0]);
		byte[] expected = pad(digest(format, in, inOff, inLen), size, format, 1);
		byte[] actual = new byte[size];
		write(m, size, actual, 0);
		for (int i = 0; i < size; i++) {
			if (expected[i] != actual[i]) {
				return false;
			}
		}
		return true;
	}

	private static BigInteger[] privateKey(CL3 key) {
		if (key.type != CL3.T_RSA_PRIVATE_KEY) {
			throw new CL3Exception(-2147483645);
		}
		return (BigInteger[]) key.obj;
	}

	/**
	 * m^d mod n, by the Chinese Remainder Theorem.
	 */
	private static BigInteger privateOp(BigInteger[] k, BigInteger m) {
		BigInteger m1 = m.modPow(k[5], k[3]);
		BigInteger m2 = m.modPow(k[6], k[4]);
		BigInteger h = k[7].multiply(m1.subtract(m2)).mod(k[3]);
		return m2.add(h.multiply(k[4]));
	}

	private static byte[] digest(int format, byte[] in, int off, int len) {
		byte[] hash;
		byte[] info;
		switch (format & RSA_HASH) {
		case RSA_SHA:
			hash = new byte[20];
			CL3.sha(null, in, off, len, hash, 0);
			info = SHA_INFO;
			break;
		case RSA_MD5:
			hash = new byte[16];
			CL3.md5(null, in, off, len, hash, 0);
			info = MD5_INFO;
			break;
		case RSA_RAW:
			hash = new byte[len];
			System.arraycopy(in, off, hash, 0, len);
			info = null;
			break;
		default:
			throw new CL3Exception(-2147483645);
		}
		if ((format & RSA_ASN) == 0) {
			return hash;
		}
		if (info == null) {
			throw new CL3Exception(-2147483645);
		}
		byte[] result = new byte[info.length + hash.length];
		System.arraycopy(info, 0, result, 0, info.length);
		System.arraycopy(hash, 0, result, info.length, hash.length);
		return result;
	}

	/**
	 * With RSA_PKCS1: 00, blockType, padding, 00, data, the whole <code>size</code> bytes;
	 * type 1 pads with FF, type 2 with random non-zero bytes. Otherwise the data right aligned.
	 */
	private static byte[] pad(byte[] data, int size, int format, int blockType) {
		byte[] block = new byte[size];
		if ((format & RSA_PKCS1) == 0) {
			if (data.length > size) {
				throw new CL3Exception(-2147483644);
			}
			System.arraycopy(data, 0, block, size - data.length, data.length);
			return block;
		}
		if (data.length > size - 11) {
			throw new CL3Exception(-2147483644);
		}
		block[1] = (byte) blockType;
		for (int i = 2; i < size - data.length - 1; i++) {
			if (blockType == 1) {
				block[i] = (byte) 0xff;
			} else {
				do {
					block[i] = (byte) CL3.javaTrngNextByte();
				} while (block[i] == 0);
			}
		}
		System.arraycopy(data, 0, block, size - data.length, data.length);
		return block;
	}

	/**
	 * Writes the number as <code>size</code> bytes, big-endian, and returns size.
	 */
	private static int write(BigInteger value, int size, byte[] out, int outOff) {
		byte[] bytes = value.toByteArray();
		int skip = bytes.length > size ? bytes.length - size : 0;
		int pad = size - (bytes.length - skip);
		for (int i = 0; i < pad; i++) {
			out[outOff + i] = 0;
		}
		System.arraycopy(bytes, skip, out, outOff + pad, bytes.length - skip);
		return size;
	}
}
