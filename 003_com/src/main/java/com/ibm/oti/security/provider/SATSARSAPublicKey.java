package com.ibm.oti.security.provider;

import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.ASN1Exception;
import com.ibm.oti.util.math.BigInteger;

import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * The RSA public key, qualified to be used as a public verification key.
 */
public class SATSARSAPublicKey extends RSAPublicKey implements PublicKey{

	/**
	 * Keeps the spec's bytes as the cached encoding. A decode failure is reported as
	 * InvalidKeySpecException.
	 */
	public SATSARSAPublicKey(X509EncodedKeySpec publicKeySpec) throws InvalidKeySpecException {
		super.encoded = publicKeySpec.getEncoded();

		try {
			decodeFromX509();
		} catch (ASN1Exception e) {
			throw new InvalidKeySpecException();
		}
		
	}
	
    

    /**
     * Creates a new public key with the provided
     * modulus and public exponent.
     *
     * @param modulus BigInteger
	 * @param publicExponent	BigInteger
     */
    public SATSARSAPublicKey(BigInteger modulus, BigInteger publicExponent) {
        super(modulus, publicExponent);
    }

    /**
     * Constructs a new public key from the provided
     * X.509 encoded key data.
     *
     * @param encodedKey byte[]
     */
    public SATSARSAPublicKey(byte[] encodedKey) throws IllegalArgumentException {
        // Works the same as the spec constructor, but a decode failure is reported as
        // IllegalArgumentException.
        super.encoded = encodedKey;
        
        try {
            decodeFromX509();
        } catch( ASN1Exception e){
            throw new IllegalArgumentException();
        }
    }

    public String getAlgorithm(){
        return "RSA";
    }

    /**
     * A key built from modulus and exponent has no encoding until the first request. After that,
     * the encoding is cached.
     */
    public byte[] getEncoded(){
        if( super.encoded == null ){
            super.encoded = ASN1Encoder.encodeNode(toASN1Node());
        }
        return super.encoded;
    }

    public String getFormat(){
        return "X.509";
    }

    /**
     * Creates the ASN.1 sequence for this public key to be used for a X.509
     * Subject Public Key.
     *
     * @return an <code>ASN1Decoder.Node</code> representing the ASN.1 encoded
     *         X.509 SubjectPublicKey.
     */
    public ASN1Decoder.Node toASN1Node(){
        // Builds SubjectPublicKeyInfo as SEQUENCE { AlgorithmIdentifier { PKCS1.OID_RSA, NULL },
        // BIT STRING holding the DER SEQUENCE { modulus, publicExponent } }.
        ASN1Decoder.Node sequence = new ASN1Decoder.Node(),
        encodedNodes[] = new ASN1Decoder.Node[2],
        encAlgorithm   = new ASN1Decoder.Node(),
        algIdentifier[] = new ASN1Decoder.Node[2];
        algIdentifier[0] = new ASN1Decoder.Node();
        algIdentifier[0].type = 6;	// OBJECT IDENTIFIER
        algIdentifier[0].data = PKCS1.OID_RSA;
        algIdentifier[1] = new ASN1Decoder.Node();
        // The node is left without data: the algorithm parameters are an explicit ASN.1 NULL.
        algIdentifier[1].type = 5;	// NULL

        encAlgorithm.type = 16;	// SEQUENCE
        encAlgorithm.data = algIdentifier;
        encodedNodes[0] = encAlgorithm;

        ASN1Decoder.Node publicKey = new ASN1Decoder.Node(),
        keyNodes[]    = new ASN1Decoder.Node[2],
        mod = new ASN1Decoder.Node(),
        pub = new ASN1Decoder.Node();

        mod.type = 2;	// INTEGER
        mod.data = modulus;
        pub.type = 2;	// INTEGER
        pub.data = publicExponent;
        
		publicKey.type = 16;	// SEQUENCE
		keyNodes[0]    = mod;
		keyNodes[1]    = pub;
		publicKey.data = keyNodes;
		byte encodedKey[] = ASN1Encoder.encodeNode(publicKey);
		// Zero unused bits, because the DER key is always a whole number of bytes.
		ASN1Decoder.BitString bitString = new ASN1Decoder.BitString(0, encodedKey);

        encodedNodes[1] = new ASN1Decoder.Node();
        encodedNodes[1].type = 3;	// BIT STRING
        encodedNodes[1].data = bitString;

        sequence.type = 16;	// SEQUENCE
        sequence.data = encodedNodes;
        return sequence;
    }
}
