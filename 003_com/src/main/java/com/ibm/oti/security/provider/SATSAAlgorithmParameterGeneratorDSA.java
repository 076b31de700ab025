/*
 * Generates DSA domain parameters of the requested size as soon as it is constructed, drawing
 * randomness from a SATSASecureRandom, and keeps them as a DSAParameterSpec.
 */
package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.security.SecureRandom;
import com.ibm.j9.satsa.security.spec.DSAParameterSpec;
import com.ibm.oti.util.math.BigInteger;

public class SATSAAlgorithmParameterGeneratorDSA
    extends AlgorithmParameterGeneratorDSA
{
    /**
     * Stays null until setParameters runs, and each later call replaces the held spec.
     */
    DSAParameterSpec parameters = null;

    SATSAAlgorithmParameterGeneratorDSA(int size)
    {
        SecureRandom random = SATSASecureRandom.getInstance();

        engineInit(size, random);
        generateParameters();
    }

    void setParameters(BigInteger p, BigInteger q, BigInteger g)
    {
        parameters = new DSAParameterSpec(p, q, g);
    }

    public DSAParameterSpec getParameters()
    {
        return parameters;
    }
}
