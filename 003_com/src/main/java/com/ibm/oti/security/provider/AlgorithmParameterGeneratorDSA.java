package com.ibm.oti.security.provider;

import com.ibm.j9.bluez.crypto.CL3;
import com.ibm.j9.bluez.crypto.SATSACL3;
import com.ibm.j9.satsa.security.SecureRandom;
import com.ibm.oti.util.math.BigInteger;

/**
 * DSA parameters p, q and g (FIPS 186) for a p of the size given to <code>engineInit</code>;
 * the subclass receives them through <code>setParameters</code>.
 */
public abstract class AlgorithmParameterGeneratorDSA {

	protected int size;
	protected SecureRandom random;

	protected void engineInit(int size, SecureRandom random) {
		this.size = size;
		this.random = random;
	}

	protected void generateParameters() {
		CL3 params = SATSACL3.dsaParamGen(size, null, random);
		BigInteger[] pqg = (BigInteger[]) params.obj;
		setParameters(pqg[0], pqg[1], pqg[2]);
	}

	abstract void setParameters(BigInteger p, BigInteger q, BigInteger g);
}
