package com.ibm.j9.bluez.crypto;

import com.ibm.oti.util.math.BigInteger;

import java.util.Random;

/**
 * RSA over the keys of <code>CL3</code>. The <code>format</code> of each call says how the
 * input is prepared: the digest to take (RSA_HASH bits), whether the digest is wrapped in a
 * PKCS #1 DigestInfo (RSA_ASN) and whether the block is PKCS #1 v1.5 padded (RSA_PKCS1) or,
 * to encrypt, OAEP encoded (RSA_OAEP).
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
	public static final int RSA_ASN = 4096;

	/** PKCS #1 v1.5 padding: block type 1 to sign, 2 to encrypt. */
	public static final int RSA_PKCS1 = 32;

	/** OAEP encoding with SHA-1 and MGF1 (with RSA_PKCS1 as well). */
	public static final int RSA_OAEP = 64;

	private static final int SHA_SIZE = 20;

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

	/**
	 * Encrypts <code>inLen</code> bytes at <code>inOff</code> with the public exponent of the
	 * key, padded as the format says. Writes <code>CL3.getSize(key)</code> bytes at
	 * <code>outOff</code> and returns their number.
	 */
	public static int rsaEncrypt(CL3 key, int format, Object ignored, byte[] in, int inOff,
			int inLen, byte[] out, int outOff) {
		BigInteger[] k = (BigInteger[]) key.obj;
		int size = CL3.getSize(key);
		byte[] data = new byte[inLen];
		System.arraycopy(in, inOff, data, 0, inLen);
		byte[] block = (format & RSA_OAEP) != 0 ? oaepEncode(data, size) : pad(data, size, format, 2);
		return write(new BigInteger(1, block).modPow(k[1], k[0]), size, out, outOff);
	}

	/**
	 * Decrypts a block made by <code>rsaEncrypt</code> with the same format, with a private
	 * key. Writes the message at <code>outOff</code> and returns its length; throws
	 * CL3Exception when the padding is not right.
	 */
	public static int rsaDecrypt(CL3 key, int format, Object ignored, byte[] in, int inOff,
			int inLen, byte[] out, int outOff) {
		int size = CL3.getSize(key);
		byte[] block = new byte[size];
		write(privateOp(privateKey(key), number(in, inOff, inLen, size)), size, block, 0);
		byte[] message = (format & RSA_OAEP) != 0 ? oaepDecode(block)
			: (format & RSA_PKCS1) != 0 ? unpad(block, 2) : block;
		System.arraycopy(message, 0, out, outOff, message.length);
		return message.length;
	}

	/**
	 * Opens a signature with the public exponent of the key: writes the signed block, its
	 * type 1 padding taken off with RSA_PKCS1, at <code>outOff</code> and returns its length.
	 */
	public static int rsaDecryptSignature(CL3 key, int format, Object ignored, byte[] in,
			int inOff, int inLen, byte[] out, int outOff) {
		BigInteger[] k = (BigInteger[]) key.obj;
		int size = CL3.getSize(key);
		byte[] block = new byte[size];
		write(number(in, inOff, inLen, size).modPow(k[1], k[0]), size, block, 0);
		byte[] message = (format & RSA_PKCS1) != 0 ? unpad(block, 1) : block;
		System.arraycopy(message, 0, out, outOff, message.length);
		return message.length;
	}

	/**
	 * A new private key of <code>bits</code> bits with the public exponent given as
	 * big-endian bytes; its primes are drawn with <code>random</code>.
	 */
	public static CL3 rsaKeyGen(int bits, byte[] publicExponent, Random random) {
		BigInteger e = new BigInteger(1, publicExponent);
		BigInteger one = BigInteger.valueOf(1);
		BigInteger p, q, n;
		do {
			p = prime(bits - bits / 2, e, random);
			q = prime(bits / 2, e, random);
			n = p.multiply(q);
		} while (n.bitLength() != bits || p.equals(q));
		if (p.compareTo(q) < 0) {
			BigInteger swap = p;
			p = q;
			q = swap;
		}
		BigInteger p1 = p.subtract(one);
		BigInteger q1 = q.subtract(one);
		BigInteger d = e.modInverse(p1.multiply(q1));
		return new CL3(new BigInteger[] {n, e, d, p, q, d.mod(p1), d.mod(q1), q.modInverse(p)},
			CL3.T_RSA_PRIVATE_KEY);
	}

	/**
	 * A prime of the given length for which p - 1 and the public exponent are coprime.
	 */
	private static BigInteger prime(int bits, BigInteger e, Random random) {
		BigInteger one = BigInteger.valueOf(1);
		BigInteger p;
		do {
			p = new BigInteger(bits, 80, random);
		} while (!p.subtract(one).gcd(e).equals(one));
		return p;
	}

	/**
	 * The two primes of a private key, as the two's complement bytes of each.
	 */
	public static byte[][] exportRSAKeyMaterial(CL3 key) {
		BigInteger[] k = privateKey(key);
		return new byte[][] {k[3].toByteArray(), k[4].toByteArray()};
	}

	private static BigInteger number(byte[] in, int inOff, int inLen, int size) {
		if (inLen > size) {
			throw new CL3Exception(-2147483644);
		}
		byte[] bytes = new byte[inLen];
		System.arraycopy(in, inOff, bytes, 0, inLen);
		return new BigInteger(1, bytes);
	}

	/**
	 * The data of a PKCS #1 v1.5 block of the given type: 00, type, padding, 00, data.
	 */
	private static byte[] unpad(byte[] block, int blockType) {
		if (block[0] != 0 || block[1] != blockType) {
			throw new CL3Exception(-2147483642);
		}
		int i = 2;
		while (i < block.length && block[i] != 0) {
			if (blockType == 1 && block[i] != (byte) 0xff) {
				throw new CL3Exception(-2147483642);
			}
			i++;
		}
		if (i == block.length || i < 10) {
			throw new CL3Exception(-2147483642);
		}
		byte[] data = new byte[block.length - i - 1];
		System.arraycopy(block, i + 1, data, 0, data.length);
		return data;
	}

	/**
	 * EME-OAEP with SHA-1, MGF1 and an empty label: 00, masked seed, masked data block.
	 */
	private static byte[] oaepEncode(byte[] message, int size) {
		if (message.length > size - 2 * SHA_SIZE - 2) {
			throw new CL3Exception(-2147483644);
		}
		byte[] block = new byte[size];
		byte[] db = new byte[size - SHA_SIZE - 1];
		CL3.sha(null, new byte[0], 0, 0, db, 0);
		db[db.length - message.length - 1] = 1;
		System.arraycopy(message, 0, db, db.length - message.length, message.length);
		byte[] seed = new byte[SHA_SIZE];
		CL3.rng(null, seed, 0, seed.length);
		mask(db, seed);
		mask(seed, db);
		System.arraycopy(seed, 0, block, 1, SHA_SIZE);
		System.arraycopy(db, 0, block, 1 + SHA_SIZE, db.length);
		return block;
	}

	private static byte[] oaepDecode(byte[] block) {
		byte[] seed = new byte[SHA_SIZE];
		byte[] db = new byte[block.length - SHA_SIZE - 1];
		System.arraycopy(block, 1, seed, 0, SHA_SIZE);
		System.arraycopy(block, 1 + SHA_SIZE, db, 0, db.length);
		mask(seed, db);
		mask(db, seed);
		byte[] labelHash = new byte[SHA_SIZE];
		CL3.sha(null, new byte[0], 0, 0, labelHash, 0);
		boolean good = block[0] == 0;
		for (int i = 0; i < SHA_SIZE; i++) {
			good &= db[i] == labelHash[i];
		}
		int i = SHA_SIZE;
		while (i < db.length && db[i] == 0) {
			i++;
		}
		if (!good || i == db.length || db[i] != 1) {
			throw new CL3Exception(-2147483642);
		}
		byte[] message = new byte[db.length - i - 1];
		System.arraycopy(db, i + 1, message, 0, message.length);
		return message;
	}

	/**
	 * XORs <code>target</code> with MGF1-SHA1 of <code>seed</code>.
	 */
	private static void mask(byte[] target, byte[] seed) {
		byte[] input = new byte[seed.length + 4];
		System.arraycopy(seed, 0, input, 0, seed.length);
		byte[] hash = new byte[SHA_SIZE];
		for (int counter = 0; counter * SHA_SIZE < target.length; counter++) {
			CL3.msbf(counter, input, seed.length, 4);
			CL3.sha(null, input, 0, input.length, hash, 0);
			for (int i = 0; i < SHA_SIZE && counter * SHA_SIZE + i < target.length; i++) {
				target[counter * SHA_SIZE + i] ^= hash[i];
			}
		}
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
