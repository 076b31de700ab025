package com.ibm.j9.satsa.security;

/**
 * The engine of a java.security.MessageDigest, which hands each call on to it.
 */
public abstract class MessageDigestSpi {

	public abstract int engineGetDigestLength();

	public abstract void engineUpdate(byte input);

	public abstract void engineUpdate(byte[] input, int offset, int length);

	/**
	 * Completes the digest and starts a new one.
	 */
	public abstract byte[] engineDigest();

	public abstract void engineReset();
}
