/*
 * Wraps a JCE Mac and MessageDigest pair chosen by one algorithm code, 1 for SHA-1 and 2 for MD5,
 * for the hashing needs of an SSL/TLS layer. hashSSL and the pad getters supply the plain digest
 * and the repeated-byte pads of the SSL 3.0 MAC. hashTLS computes an HMAC under a given key, and
 * pHash expands a secret and seed into key material. The constructor throws
 * IllegalArgumentException when either JCE object cannot be obtained.
 */
package com.ibm.oti.crypto;

import com.ibm.j9.ssl.HashingAlgorithm;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encapsulates access to JCE Hash objects, allowing the SSLContext to
 * both negotiate HMACs for implicit hashing, and to hash outside the
 * context of an existing HMAC
 * 
 */
public class JCEHashingAlgorithm extends HashingAlgorithm {

	/**
	 * SSL 3.0 MAC pads, inner and outer forms: 40 bytes for SHA-1 and 48 for MD5.
	 */
	private final static byte[] SHA_PAD_1 = com.ibm.j9.ssl.Util.repeat((byte) 0x36, 40);

	private final static byte[] SHA_PAD_2 = com.ibm.j9.ssl.Util.repeat((byte) 0x5c, 40);

	private final static byte[] MD5_PAD_1 = com.ibm.j9.ssl.Util.repeat((byte) 0x36, 48);

	private final static byte[] MD5_PAD_2 = com.ibm.j9.ssl.Util.repeat((byte) 0x5c, 48);

	/**
	 * Shared by hashTLS, which is synchronized because it rekeys this one Mac before each use.
	 */
	private Mac mac;

	private MessageDigest digest;

	private int algType;

	public JCEHashingAlgorithm(int alg) {
		algType = alg;
		try {
			mac = Mac.getInstance(getMacName(alg));
			digest = MessageDigest.getInstance(getDigestName());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException("No Such Algorithm "
					+ getAlgName());
		}
	}

	private String getMacName(int alg) {
		switch (alg) {
			case 1: {
				return "Hmac-SHA1";
			}
			case 2: {
				return "Hmac-MD5";
			}
		}
		return "Hmac-Null"; // won't be able to get this... And if we do get it,
		// no MAC for you!
	}

	private String getDigestName() {
		switch (algType) {
			case 1: {
				return "SHA1";
			}
			case 2: {
				return "MD5";
			}
		}
		return "Null"; // won't be able to get this... And if we do get it, no
		// MAC for you!
	}

	private String getAlgName() {
		return getMacName(algType) + " " + getDigestName();
	}

	/**
	 * SHA-1 is fixed at 20 bytes and MD5 asks the Mac; any other code gives 0, whereas getMacSize
	 * throws.
	 */
	public int getHashSize() {
		switch (algType) {
			case 1: {
				return 20;
			}
			case 2: {
				return mac.getMacLength();
			}
		}
		return 0;
	}

	public int getMacSize() {
		switch (algType) {
			case 1: {
				return 20;
			}
			case 2: {
				return mac.getMacLength();
			}
		}
		throw new InvalidParameterException(
				"Hash type must be one of SHA1 or MD5"); // shouldn't reach
		// here.
	}

	public byte[] hashSSL(byte[] data) {
		return digest.digest(data);
	}

	public byte[] getPad1() {
		switch (algType) {
			case 1: {
				return SHA_PAD_1;
			}
			case 2: {
				return MD5_PAD_1;
			}
		}
		return new byte[0];
	}

	public byte[] getPad2() {
		switch (algType) {
			case 1: {
				return SHA_PAD_2;
			}
			case 2: {
				return MD5_PAD_2;
			}
		}
		return new byte[0];
	}

	/**
	 * A key the Mac rejects yields an empty array rather than an exception.
	 */
	public synchronized byte[] hashTLS(byte[] key, byte[] data) {
		SecretKeySpec sks = new SecretKeySpec(key, getMacName(algType));
		try {
			mac.init(sks);
		} catch (InvalidKeyException e) {
			return new byte[0];
		}
		return mac.doFinal(data);
	}

	/**
	 * Computes TLS P_hash: A(0) is the seed, A(i) = HMAC(secret, A(i-1)), and output block j is
	 * HMAC(secret, A(j) followed by seed). It uses its own Mac for alg, not this instance's. The
	 * output is rounded up to whole digests: howMuch 48 with a 20-byte SHA-1 HMAC gives 3
	 * iterations and 60 bytes, so callers take only the prefix they need.
	 */
	public byte[] pHash(int alg, byte[] secret, byte[] seed, int howMuch) {
		try {
			Mac mac = Mac.getInstance(getMacName(alg));
			SecretKeySpec sks = new SecretKeySpec(secret, getMacName(alg));
			int digestSize = mac.getMacLength();
			int iterations = howMuch / digestSize;
			if (howMuch % digestSize > 0) {
				iterations++;
			}
			byte[] toReturn = new byte[iterations * digestSize];
			byte[][] A = new byte[iterations + 1][digestSize];
			A[0] = seed;

			for (int i = 1; i <= iterations; i++) {
				mac.init(sks);
				A[i] = mac.doFinal(A[i - 1]);
			}
			byte[] tempSeed = null;
			byte[] tempResult = null;

			for (int j = 1; j <= iterations; j++) {
				tempSeed = com.ibm.j9.ssl.Util.concatenate(A[j], seed);
				mac.init(sks);
				tempResult = mac.doFinal(tempSeed);
				System.arraycopy(tempResult, 0, toReturn, (j - 1) * digestSize,
						tempResult.length);
			}

			return toReturn;
		} catch (InvalidKeyException e) {
			throw new IllegalArgumentException("No Such Algorithm "
					+ getMacName(alg));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException("No Such Algorithm "
					+ getMacName(alg));
		} catch (IllegalStateException e) {
			throw new IllegalArgumentException("No Such Algorithm "
					+ getMacName(alg));
		}
	}
}
