package java.security;

/**
 * Checks signatures made with a private key, over the data given to <code>update</code>,
 * with the provider's SignatureSpi of the algorithm.
 */
public abstract class Signature {

	private static final String KEY_PREFIX = "Signature.";

	private com.ibm.j9.satsa.security.SignatureSpi signatureProvider;
	private String algorithm;
	private boolean initialized;

	Signature(com.ibm.j9.satsa.security.SignatureSpi signatureProvider) {
		this.signatureProvider = signatureProvider;
	}

	/**
	 * A Signature of the algorithm, such as "SHA1withRSA", from the first provider that has it.
	 */
	public static Signature getInstance(String algorithm) throws NoSuchAlgorithmException {
		if (algorithm == null) {
			throw new IllegalArgumentException();
		}
		try {
			Signature signature = new SATSASignature((com.ibm.j9.satsa.security.SignatureSpi)
				com.ibm.j9.satsa.security.Security.newInstance(KEY_PREFIX, algorithm, null));
			signature.algorithm = algorithm;
			return signature;
		} catch (ClassCastException e) {
			throw new NoSuchAlgorithmException(algorithm);
		}
	}

	public final String getAlgorithm() {
		return algorithm;
	}

	public final void initVerify(PublicKey publicKey) throws InvalidKeyException {
		signatureProvider.engineInitVerify(publicKey);
		initialized = true;
	}

	public final void update(byte[] data, int off, int len) throws SignatureException {
		checkInitialized();
		signatureProvider.engineUpdate(data, off, len);
	}

	public final boolean verify(byte[] signature) throws SignatureException {
		checkInitialized();
		return signatureProvider.engineVerify(signature);
	}

	private void checkInitialized() throws SignatureException {
		if (!initialized) {
			throw new SignatureException("not initialized");
		}
	}

	public String toString() {
		return "Signature " + algorithm;
	}
}
