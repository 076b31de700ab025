package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.security.SecureRandom;
import com.ibm.j9.satsa.security.spec.DSAParameterSpec;
import com.ibm.oti.util.math.BigInteger;

/**
 * DSA key pairs: a private value x in [1, q - 1] and the public value g^x mod p, for the
 * parameters that the subclass makes.
 */
public abstract class KeyPairGeneratorDSA {

	protected int keySize;
	protected SecureRandom random;
	protected DSAParameterSpec params;

	/**
	 * Sets the length of p in bits, and makes the parameters at once when
	 * <code>genParams</code> is set.
	 */
	public void initialize(int keySize, boolean genParams, SecureRandom random) {
		this.keySize = keySize;
		this.random = random;
		if (genParams) {
			generateParameters();
		}
	}

	public void generateParameters() {
		doGenerateParameters();
	}

	protected abstract void doGenerateParameters();

	protected BigInteger generatePrivateKey() {
		BigInteger q = params.getQ();
		BigInteger x;
		do {
			x = new BigInteger(q.bitLength(), random);
		} while (x.signum() == 0 || x.compareTo(q) >= 0);
		return x;
	}

	protected BigInteger generatePublicKey(BigInteger x) {
		return params.getG().modPow(x, params.getP());
	}
}
