package com.ibm.j9.bluez.crypto;

import com.ibm.oti.security.provider.MD5OutputStream;
import com.ibm.oti.security.provider.SATSASecureRandom;
import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Exception;
import com.ibm.oti.util.SHAOutputStream;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;
import java.util.Random;

/**
 * A key of the crypto library: <code>type</code> tells what <code>obj</code> holds.
 */
public class CL3 {

	/** RSA public key: <code>obj</code> is {N, E}. */
	public static final int T_RSA_PUBLIC_KEY = 1;

	/** RSA private key: <code>obj</code> is {N, E, D, P, Q, DP, DQ, QINV}. */
	public static final int T_RSA_PRIVATE_KEY = 2;

	/** <code>importKey</code> format: PKCS #8 PrivateKeyInfo. */
	public static final int F_PKCS8 = 2;

	/** <code>importKey</code> format: X.509 SubjectPublicKeyInfo. */
	public static final int F_X509 = 3;

	private static final String OID_RSA = "1.2.840.113549.1.1.1";
	private static final String OID_DSA = "1.2.840.10040.4.1";

	/** A SHA-1 context: <code>obj</code> is its SHAOutputStream. */
	public static final int T_SHA = 3;

	private static Random random;

	/** The first 512 odd primes, once <code>smallPrimes</code> has run. */
	static int[] Pi;

	public Object obj;
	public int type;

	protected CL3(Object obj, int type) {
		this.obj = obj;
		this.type = type;
	}

	/**
	 * Reads an RSA or DSA key from <code>len</code> bytes at <code>off</code> in the given
	 * format (F_PKCS8 or F_X509). Returns null when the bytes hold no such key.
	 */
	public static CL3 importKey(int format, byte[] data, int off, int len) {
		try {
			byte[] encoded = new byte[len];
			System.arraycopy(data, off, encoded, 0, len);
			Node[] info = (Node[]) decode(encoded).data;
			int at = format == F_PKCS8 ? 1 : 0;
			Node[] algorithm = (Node[]) info[at].data;
			String oid = new com.ibm.oti.security.provider.ASN1OID((int[]) algorithm[0].data).toString();
			Node key;
			if (format == F_PKCS8) {
				key = decode((byte[]) info[2].data);
			} else if (format == F_X509) {
				key = decode(((BitString) info[1].data).data);
			} else {
				return null;
			}
			if (oid.equals(OID_RSA)) {
				Node[] values = (Node[]) key.data;
				if (format == F_PKCS8) {
					BigInteger[] k = new BigInteger[8];
					for (int i = 0; i < 8; i++) {
						k[i] = (BigInteger) values[i + 1].data;
					}
					return new CL3(k, T_RSA_PRIVATE_KEY);
				}
				return new CL3(new BigInteger[] {(BigInteger) values[0].data,
					(BigInteger) values[1].data}, T_RSA_PUBLIC_KEY);
			}
			if (oid.equals(OID_DSA)) {
				Node[] params = (Node[]) algorithm[1].data;
				BigInteger p = (BigInteger) params[0].data;
				BigInteger q = (BigInteger) params[1].data;
				BigInteger g = (BigInteger) params[2].data;
				BigInteger value = (BigInteger) key.data;
				if (format == F_PKCS8) {
					return new CL3(new BigInteger[] {p, q, g, g.modPow(value, p), value},
						SATSACL3.T_DSA_PRIVATE_KEY);
				}
				return new CL3(new BigInteger[] {p, q, g, value}, SATSACL3.T_DSA_PUBLIC_KEY);
			}
			return null;
		} catch (ASN1Exception e) {
			return null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Node decode(byte[] encoded) throws ASN1Exception {
		return new ASN1Decoder(new ByteArrayInputStream(encoded)).readContents();
	}

	/**
	 * The size in bytes of a result made with the key: the RSA modulus length, or the
	 * length of a DSA signature of two 20-byte values.
	 */
	public static int getSize(CL3 key) {
		if (key.type == T_RSA_PUBLIC_KEY || key.type == T_RSA_PRIVATE_KEY) {
			return (((BigInteger[]) key.obj)[0].bitLength() + 7) / 8;
		}
		return 40;
	}

	/**
	 * A fresh SHA-1 context, or the given one started anew.
	 */
	public static CL3 shaInit(CL3 ctx) {
		if (ctx != null && ctx.type == T_SHA) {
			((SHAOutputStream) ctx.obj).reset();
			return ctx;
		}
		return new CL3(new SHAOutputStream(), T_SHA);
	}

	/**
	 * Writes the SHA-1 digest of the input, 20 bytes, at <code>outOff</code>, with the given
	 * context or, when it is null, a new one.
	 */
	public static void sha(Object ctx, byte[] in, int off, int len, byte[] out, int outOff) {
		SHAOutputStream sha = ctx instanceof CL3 && ((CL3) ctx).type == T_SHA
			? (SHAOutputStream) ((CL3) ctx).obj : new SHAOutputStream();
		sha.write(in, off, len);
		System.arraycopy(sha.getHashAsBytes(), 0, out, outOff, 20);
	}

	/**
	 * Writes the MD5 digest of the input, 16 bytes, at <code>outOff</code>.
	 */
	public static void md5(Object ctx, byte[] in, int off, int len, byte[] out, int outOff) {
		MD5OutputStream md5 = new MD5OutputStream();
		md5.write(in, off, len);
		System.arraycopy(md5.getHashAsBytes(), 0, out, outOff, 16);
	}

	/**
	 * Fills <code>len</code> bytes at <code>off</code> with random bytes.
	 */
	public static void rng(Object ctx, byte[] out, int off, int len) {
		for (int i = 0; i < len; i++) {
			out[off + i] = (byte) javaTrngNextByte();
		}
	}

	/**
	 * The next byte, 0 to 255, of the device's secure random. Without its native generator, that
	 * one is seeded once from a generator seeded from the clock and memory state.
	 */
	public static synchronized int javaTrngNextByte() {
		if (random == null) {
			random = new Random(System.currentTimeMillis() ^ Runtime.getRuntime().freeMemory()
				^ new Object().hashCode());
			Random secure = SATSASecureRandom.getInstance();
			// The first draw takes its seed, if it needs one, from the generator above.
			secure.nextInt();
			random = secure;
		}
		return random.nextInt() & 0xff;
	}

	/**
	 * Reads <code>len</code> bytes at <code>off</code> as a big-endian number.
	 */
	static int msbf(byte[] bytes, int off, int len) {
		int value = 0;
		for (int i = 0; i < len; i++) {
			value = (value << 8) | (bytes[off + i] & 0xff);
		}
		return value;
	}

	/**
	 * Writes the value as <code>len</code> big-endian bytes at <code>off</code>.
	 */
	static void msbf(int value, byte[] bytes, int off, int len) {
		for (int i = len - 1; i >= 0; i--) {
			bytes[off + i] = (byte) value;
			value >>>= 8;
		}
	}

	static boolean isProbablePrime(BigInteger n, int certainty) {
		return n.isProbablePrime(certainty);
	}

	/**
	 * Fills <code>Pi</code> with the odd primes 3, 5, 7, ... up to the 512th.
	 */
	static synchronized void smallPrimes() {
		int[] primes = new int[512];
		int count = 0;
		for (int n = 3; count < primes.length; n += 2) {
			boolean prime = true;
			for (int i = 0; i < count && primes[i] * primes[i] <= n; i++) {
				if (n % primes[i] == 0) {
					prime = false;
					break;
				}
			}
			if (prime) {
				primes[count++] = n;
			}
		}
		Pi = primes;
	}
}
