package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.security.Provider;
import com.ibm.j9.satsa.security.SecureRandom;
import com.ibm.j9.satsa.security.SecureRandomSpi;

// A secure random number generator backed by the SHA1PRNG implementation.

public class SATSASecureRandom extends SecureRandom {

	public SATSASecureRandom(SecureRandomSpi secureRandomSpi, Provider provider) {
		super(secureRandomSpi, provider);
	}
	
	/**
	 * Each call creates a new SHA1PRNG with no provider, so callers never share generator state.
	 */
	public static SATSASecureRandom getInstance() {
		// use the SHA1PRNG implementation of this package
		SecureRandomSpi secureRandomSpi = new SecureRandomSHA1PRNG();
		
		return new SATSASecureRandom(secureRandomSpi, null);
	}

}
