package com.ibm.j9.satsa.security;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * The parameters of an algorithm, kept in their encoded form. A provider names the subclass
 * for each algorithm under "AlgorithmParameters." and the algorithm.
 */
public abstract class AlgorithmParameters {

	private String algorithm;

	/**
	 * Uninitialized parameters of the algorithm from the provider of that name.
	 */
	public static AlgorithmParameters getInstance(String algorithm, String provider)
			throws NoSuchAlgorithmException {
		AlgorithmParameters params;
		try {
			params = (AlgorithmParameters) Security.newInstance("AlgorithmParameters.", algorithm,
				provider);
		} catch (ClassCastException e) {
			throw new NoSuchAlgorithmException(algorithm);
		}
		params.algorithm = algorithm;
		return params;
	}

	public final String getAlgorithm() {
		return algorithm;
	}

	/**
	 * Sets the parameters from their DER encoding.
	 */
	public abstract void init(byte[] encoded) throws IOException;

	public abstract byte[] getEncoded() throws IOException;
}
