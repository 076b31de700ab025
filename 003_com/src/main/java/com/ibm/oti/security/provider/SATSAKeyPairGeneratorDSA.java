/*
 * Builds a complete DSA key pair inside the constructor and hands out its two halves through the
 * getters.
 */
package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.security.PrivateKey;
import com.ibm.j9.satsa.security.SecureRandom;
import com.ibm.oti.util.math.BigInteger;

import java.security.PublicKey;

public class SATSAKeyPairGeneratorDSA
extends KeyPairGeneratorDSA
{
    private PrivateKey  priv = null;
    private PublicKey   pub = null;

    /**
     * Order matters: params must exist before the private key is wrapped with it, and y is derived
     * from x. The two keys therefore share one set of parameters.
     */
    public SATSAKeyPairGeneratorDSA(int keySize)
    {
        SecureRandom random = SATSASecureRandom.getInstance();

        initialize(keySize, false, random);
        generateParameters();

        BigInteger x = generatePrivateKey();
        priv = new DSAPrivateKey(params, x);

        BigInteger y = generatePublicKey(x);
        pub = new DSAPublicKey(params, y);
    }

    /**
     * Supplies params from a SATSAAlgorithmParameterGeneratorDSA built for the same keySize.
     */
    protected void doGenerateParameters()
    {
        SATSAAlgorithmParameterGeneratorDSA gen =
            new SATSAAlgorithmParameterGeneratorDSA(keySize);
        params = gen.getParameters();
    }

    public PrivateKey getPrivateKey()
    {
        return priv;
    }

    public PublicKey getPublicKey()
    {
        return pub;
    }
}
