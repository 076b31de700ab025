package java.security;

import com.ibm.j9.satsa.core.Msg;

/**
 * MessageDigest is the abstract superclass (in 'algorithm term') of all
 * implementors of hashing functions, such as SHA-1 and MD5.
 */
public abstract class MessageDigest {

	private static final String KEY_PREFIX = "MessageDigest.";

	private String algorithmName;
	private com.ibm.j9.satsa.security.Provider provider;

	/**
	 * Package-private so java.security subclasses can reach it; every engine call delegates here.
	 */
	com.ibm.j9.satsa.security.MessageDigestSpi providerDigest;

	/**
	 * Computes the final hash value, and reset for another use
	 */

	byte[] digest() {
		byte[] answer = engineDigest();
		// Reset after taking the result, so the next update starts a fresh hash.
		reset();
		return answer;
	}

	/**
	 * Copies the digest to the supplied buffer, and reset for another use
	 * 
	 * @param buffer
	 *            buffer into which to copy the digest
	 * @param offset
	 *            offset into the buffer at which to commence writing the output
	 * @param length
	 *            the number of bytes available in the buffer for the digest
	 * @return number of of bytes written
	 * @exception DigestException
	 *                buffer length passed was insufficient to hold resulting
	 *                digest
	 */

	public int digest(byte[] buffer, int offset, int length)
			throws DigestException {
		if (buffer == null) {
			throw new IllegalArgumentException(Msg.getString("K0047")); //$NON-NLS-1$
		}
		// The whole window from offset through offset+length must lie inside buffer.
		if (buffer.length < offset + length) {
			throw new IllegalArgumentException(Msg.getString("K03a2")); //$NON-NLS-1$
		}
		byte[] digest = engineDigest();
		// The digest must fit in the array tail and in length. A 20-byte digest needs length of at
		// least 20.
		if (digest.length > buffer.length - offset) {
			throw new DigestException(Msg.getString("K03a2")); //$NON-NLS-1$
		}
		if (length < digest.length) {
			throw new DigestException("Digest length exceeds passed value");
		}
		// Past the checks, length is at least digest.length, so toCopy is always digest.length.
		// Length 32 with a 20-byte digest copies and returns 20.
		int toCopy = length;
		if (digest.length < toCopy) {
			toCopy = digest.length;
		}
		System.arraycopy(digest, 0, buffer, offset, toCopy);
		engineReset();
		return toCopy;
	}

	/**
	 * Return the algorithm name
	 * 
	 * @return The algorithm name, eg, "SHA1" or "MD5"
	 */
	final String getAlgorithm() {
		return algorithmName;
	}

	/**
	 * Return the digest length in bytes
	 * 
	 * @return The digest length in bytes
	 */
	final int getDigestLength() {
		return engineGetDigestLength();
	}

	/**
	 * Factory method used to obtain an instance of an implementation of
	 * MessageDigest
	 * 
	 * @param algorithmName
	 *            name of the algorithm
	 * @return MessageDigest an instance of MessageDigest
	 * @exception NoSuchAlgorithmException
	 *                if the algorithm is not provided by any provider
	 */
	public static MessageDigest getInstance(String algorithmName)
			throws NoSuchAlgorithmException {
		// Providers are tried in the order getProviders returns. The first that yields an
		// implementation wins.
		com.ibm.j9.satsa.security.Provider[] providers = com.ibm.j9.satsa.security.Security
				.getProviders();
		for (int i = 0; i < providers.length; i++) {
			com.ibm.j9.satsa.security.Provider provider = providers[i];
			try {
				return toMessageDigestImplementation(algorithmName, provider);
			} catch (NoSuchAlgorithmException e) {
				// No op - Continue around loop
			}
		}
		// Also reached when there are no providers.
		throw new NoSuchAlgorithmException(algorithmName);
	}

	/**
	 * Return the provider
	 * 
	 * @return The Provider instance that is providing the digest
	 */
	final com.ibm.j9.satsa.security.Provider getProvider() {
		return provider;
	}

	/**
	 * Returns an implementation specific MessageDigest instance for the argument
	 * algorithm and received from a matching Provider
	 * 
	 * @param algorithmName
	 *            - algorithm name
	 * @param provider
	 *            - J2ME provider instance
	 * @return the MessageDigest backed by the provider's implementation
	 * @throws NoSuchAlgorithmException
	 */
	private static MessageDigest toMessageDigestImplementation(
			String algorithmName, com.ibm.j9.satsa.security.Provider provider)
			throws NoSuchAlgorithmException {
		// Null arguments raise IllegalArgumentException, which escapes getInstance because its
		// loop catches only NoSuchAlgorithmException.
		if (provider == null) {
			throw new IllegalArgumentException();
		}
		if (algorithmName == null) {
			throw new IllegalArgumentException();
		}

		try {
			String digestClassName = provider.lookupProperty(KEY_PREFIX,
					algorithmName);
			// A null class name means this provider does not offer the algorithm.
			if (digestClassName == null) {
				throw new NoSuchAlgorithmException(algorithmName);
			}
			Class digestClass = Class.forName(digestClassName);
			com.ibm.j9.satsa.security.MessageDigestSpi providedDigest = (com.ibm.j9.satsa.security.MessageDigestSpi) digestClass
					.newInstance();
			MessageDigest digest = new SATSAMessageDigest(providedDigest);
			digest.setProvider(provider);
			digest.setAlgorithm(algorithmName);
			return digest;
		} catch (ClassNotFoundException e) {
			throw new NoSuchAlgorithmException(algorithmName);
		} catch (IllegalAccessException e) {
			throw new NoSuchAlgorithmException(algorithmName);
		} catch (InstantiationException e) {
			throw new NoSuchAlgorithmException(algorithmName);
		} catch (ClassCastException e) {
			throw new NoSuchAlgorithmException(algorithmName);
		}
	}

	/**
	 * Reset the digest ready for use to generate another hash
	 */
	public void reset() {
		engineReset();
	}

	/**
	 * Set algorithm name
	 */
	void setAlgorithm(String name) {
		algorithmName = name;
	}

	/**
	 * Set the provider
	 */
	void setProvider(com.ibm.j9.satsa.security.Provider provider) {
		this.provider = provider;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		// Needs a provider. getInstance always sets one; the constructor alone does not.
		return Msg.getString(
				"K03a3", new String[] { getAlgorithm(), //$NON-NLS-1$
						getProvider().getName() });
	}

	/**
	 * Updates the digest with specified byte array
	 * 
	 * @param bytesToHash
	 *            The data to contribute to the digest
	 * @param offset
	 *            The offset within bytesToHash at which to start
	 * @param count
	 *            The number of bytes to use for the digest
	 */
	public void update(byte[] bytesToHash, int offset, int count) {
		engineUpdate(bytesToHash, offset, count);
	}

	/**
	 * Constructor
	 */
	MessageDigest(com.ibm.j9.satsa.security.MessageDigestSpi providerDigest) {
		this.providerDigest = providerDigest;
	}

	/**
	 * Complete the hash and return the result
	 * 
	 * @return The result of the digest operation
	 */

	byte[] engineDigest() {
		return providerDigest.engineDigest();
	}

	/**
	 * Reset the state ready for reuse
	 */
	void engineReset() {
		providerDigest.engineReset();
	}

	/**
	 * Updates the digest with specified byte array
	 * 
	 * @param bytesToHash
	 *            The data to contribute to the digest
	 * @param offset
	 *            The offset within bytesToHash at which to start
	 * @param count
	 *            The number of bytes to use for the digest
	 */
	void engineUpdate(byte[] bytesToHash, int offset, int count) {
		providerDigest.engineUpdate(bytesToHash, offset, count);
	}

	/**
	 * Updates the digest with specified byte
	 * 
	 * @param byteToHash
	 *            the byte to hash
	 */
	void engineUpdate(byte byteToHash) {
		providerDigest.engineUpdate(byteToHash);
	}

	/**
	 * Return the digest length in bytes
	 * 
	 * @return The digest length in bytes
	 */
	int engineGetDigestLength() {
		return providerDigest.engineGetDigestLength();
	}

	/**
	 * Later calls go to the new implementation; state held by the old one is not carried over.
	 */
	void setSpiProvider(com.ibm.j9.satsa.security.MessageDigestSpi providerDigest) {
		this.providerDigest = providerDigest;
	}

}
