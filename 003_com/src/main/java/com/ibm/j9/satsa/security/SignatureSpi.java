package com.ibm.j9.satsa.security;

import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.SignatureException;

/**
 * A signature algorithm that checks signatures with a public key, as java.security.Signature
 * hands its calls on to it.
 */
public interface SignatureSpi {

	void engineInitVerify(PublicKey publicKey) throws InvalidKeyException;

	void engineUpdate(byte[] buffer, int offset, int length) throws SignatureException;

	boolean engineVerify(byte[] sigBytes) throws SignatureException;
}
