package com.ibm.oti.security.provider;

import com.ibm.j9.bluez.crypto.CL3;
import com.ibm.j9.bluez.crypto.RSACipher;

/**
 * PKCS #1 v1.5 signatures (RSASSA-PKCS1-v1_5) with the digest named at construction.
 */
public class PKCS1 {

	/** rsaEncryption, 1.2.840.113549.1.1.1 */
	public static final int[] OID_RSA = {1, 2, 840, 113549, 1, 1, 1};

	private int format;

	/**
	 * "SHA1" or "MD5"; another name throws IllegalArgumentException.
	 */
	public PKCS1(String digestAlgorithmName) {
		if (digestAlgorithmName.equals("SHA1")) {
			format = RSACipher.RSA_PKCS1 | RSACipher.RSA_ASN | RSACipher.RSA_SHA;
		} else if (digestAlgorithmName.equals("MD5")) {
			format = RSACipher.RSA_PKCS1 | RSACipher.RSA_ASN | RSACipher.RSA_MD5;
		} else {
			throw new IllegalArgumentException(digestAlgorithmName);
		}
	}

	/**
	 * True when <code>signature</code> is the signature of <code>message</code> under the key.
	 */
	public boolean MPNG_verifySSA_PKCS1_v15Impl(RSAPublicKey key, byte[] message, byte[] signature) {
		byte[] encoded = key.getEncoded();
		CL3 cl3Key = CL3.importKey(CL3.F_X509, encoded, 0, encoded.length);
		if (cl3Key == null) {
			return false;
		}
		return RSACipher.rsaVerify(cl3Key, format, null, message, 0, message.length,
			signature, 0, signature.length);
	}
}
