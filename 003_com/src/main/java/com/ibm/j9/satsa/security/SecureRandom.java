package com.ibm.j9.satsa.security;

import java.util.Random;

/**
 * Random bytes from a SecureRandomSpi: the one given, or the "SecureRandom.SHA1PRNG" of the
 * installed providers.
 */
public class SecureRandom extends Random {

	private SecureRandomSpi secureRandomSpi;
	private Provider provider;

	public SecureRandom() {
		super(0);
		try {
			secureRandomSpi = (SecureRandomSpi) Security.newInstance("SecureRandom.", "SHA1PRNG", null);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	protected SecureRandom(SecureRandomSpi secureRandomSpi, Provider provider) {
		super(0);
		this.secureRandomSpi = secureRandomSpi;
		this.provider = provider;
	}

	public final Provider getProvider() {
		return provider;
	}

	public synchronized void nextBytes(byte[] bytes) {
		secureRandomSpi.engineNextBytes(bytes);
	}

	/**
	 * The next <code>bits</code> bits, taken from <code>nextBytes</code>, so that the methods
	 * of Random draw from the engine too.
	 */
	protected final int next(int bits) {
		byte[] bytes = new byte[(bits + 7) / 8];
		nextBytes(bytes);
		int result = 0;
		for (int i = 0; i < bytes.length; i++) {
			result = (result << 8) | (bytes[i] & 0xff);
		}
		return result >>> (bytes.length * 8 - bits);
	}
}
