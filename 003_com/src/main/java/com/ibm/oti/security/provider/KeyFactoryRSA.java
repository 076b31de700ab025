/*
 * Builds RSA public keys for the provider's key factory. Only an X509EncodedKeySpec is accepted.
 * Its bytes go to the RSAPublicKey constructor, and a decoding failure there, thrown as
 * IllegalArgumentException, becomes InvalidKeySpecException.
 */
package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.security.KeyFactorySpi;

import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA public keys from their X.509 encoding, as the provider's "KeyFactory.RSA".
 */
public class KeyFactoryRSA implements KeyFactorySpi {

	public PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
		if (!(keySpec instanceof X509EncodedKeySpec)) {
			throw new InvalidKeySpecException();
		}
		try {
			return new RSAPublicKey(((X509EncodedKeySpec) keySpec).getEncoded());
		} catch (IllegalArgumentException e) {
			// The decoder's message is kept so the caller can see why the encoding was rejected.
			throw new InvalidKeySpecException(e.getMessage());
		}
	}
}
