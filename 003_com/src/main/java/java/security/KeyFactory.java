package java.security;

import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Makes public keys from their encoded specifications with the provider's KeyFactorySpi of
 * the algorithm.
 */
public class KeyFactory {

	private static final String KEY_PREFIX = "KeyFactory.";

	private com.ibm.j9.satsa.security.KeyFactorySpi keyFactorySpi;
	private String algorithm;

	protected KeyFactory(com.ibm.j9.satsa.security.KeyFactorySpi keyFactorySpi, String algorithm) {
		this.keyFactorySpi = keyFactorySpi;
		this.algorithm = algorithm;
	}

	/**
	 * A KeyFactory of the algorithm, such as "RSA", from the first provider that has it.
	 */
	public static KeyFactory getInstance(String algorithm) throws NoSuchAlgorithmException {
		if (algorithm == null) {
			throw new IllegalArgumentException();
		}
		try {
			return new KeyFactory((com.ibm.j9.satsa.security.KeyFactorySpi)
				com.ibm.j9.satsa.security.Security.newInstance(KEY_PREFIX, algorithm, null), algorithm);
		} catch (ClassCastException e) {
			throw new NoSuchAlgorithmException(algorithm);
		}
	}

	public final String getAlgorithm() {
		return algorithm;
	}

	public final PublicKey generatePublic(KeySpec keySpec) throws InvalidKeySpecException {
		return keyFactorySpi.engineGeneratePublic(keySpec);
	}
}
