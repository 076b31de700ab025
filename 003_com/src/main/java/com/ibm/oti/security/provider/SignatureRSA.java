/*
 * Verifies RSA signatures: engineInitVerify copies the RSA public key into a SATSARSAPublicKey,
 * moves to the VERIFY state and clears the hash buffer. engineUpdate feeds bytes to the subclass
 * through updateHash. engineVerify trims the signature, passes the key, getHash() and the
 * signature to the PKCS1 engine, and clears the buffer again. Subclasses decide how data is
 * buffered or hashed.
 */
package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.core.Msg;
import com.ibm.j9.satsa.security.SignatureSpi;

import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.SignatureException;

/**
 * Common implementation for Signature implementations that use RSA as
 * the underlying algorithm.
 * 
 */
public abstract class SignatureRSA implements SignatureSpi {
	
	protected static final int STATE_UNINITIALIZED = 0;
	protected static final int STATE_SIGN = 1;
	protected static final int STATE_VERIFY = 2;
	
	/**
	 * Indexed by the STATE_ constants, so its order must match their values 0, 1 and 2.
	 */
	protected static final String STATE_DESCRIPTION[] = {
		"UNINITIALIZED",
		"SIGN",
		"VERIFY"
	};
	
	protected RSAPrivateKey privateKey;
	protected RSAPublicKey publicKey;
	protected int state = STATE_UNINITIALIZED;
	
	/**
	 * The underlying digest algorithm name
	 */
	protected String digestAlgorithmName;

	/**
	 * Reusable object
	 */
	protected PKCS1 rsaEngine = null;
	
	
	public SignatureRSA(String digestAlgorithmName) {
		super();
		this.digestAlgorithmName = digestAlgorithmName;
		this.rsaEngine = new PKCS1(digestAlgorithmName);
	}
	
	public void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
		boolean valid = true;
		if (null != publicKey) {
			try {
				// A key that is not an RSAPublicKey fails the cast and is marked invalid; a null
				// key is invalid too. Both cases raise InvalidKeyException.
				this.publicKey = new SATSARSAPublicKey(((RSAPublicKey)publicKey).getModulus(), ((RSAPublicKey)publicKey).getPublicExponent());
			} catch (ClassCastException e) {
				valid = false;
			}
		} else {
			valid = false;
		}
		if (!valid) {
			throw new InvalidKeyException(Msg.getString("K00a5", publicKey));
		}
		
		this.state = STATE_VERIFY;
		// Drops data buffered before this init, so verification covers only later updates.
		resetHash();
	}



	public void engineUpdate(byte[] buffer, int offset, int length) throws SignatureException {
		updateHash(buffer, offset, length);
	}


	public boolean engineVerify(byte[] sigBytes) throws SignatureException {
		int modBits = publicKey.getModulus().bitLength();
		// Rounds up to whole bytes: a 1024-bit modulus gives 128, and a 1025-bit modulus gives
		// 129.
		int keyLength = (int) Math.ceil(modBits / 8.0);
		// Truncate the signature to at most the byte length of the modulus
		keyLength = Math.min (sigBytes.length, keyLength);
		byte[] trimedSigBytes = new byte[keyLength];
		System.arraycopy (sigBytes, 0, trimedSigBytes, 0, keyLength);
		
		boolean result = rsaEngine.MPNG_verifySSA_PKCS1_v15Impl(publicKey, getHash(), trimedSigBytes);
		// Runs after verification whatever the result, so the next verification starts from an
		// empty buffer.
		resetHash();
		return result;
	}
	
	protected abstract void resetHash();
	
	protected abstract void updateHash(byte[] buffer, int offset, int length);
	
	protected abstract void updateHash(byte b);
	
	protected abstract byte[] getHash();

}
