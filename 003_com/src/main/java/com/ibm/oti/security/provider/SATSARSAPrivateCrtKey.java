package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.security.PrivateKey;
import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.math.BigInteger;

/**
 * The RSA private key, qualified to be used as a private signing key.
 */
public class SATSARSAPrivateCrtKey
	 extends RSAPrivateCrtKey implements PrivateKey  {

    public SATSARSAPrivateCrtKey(BigInteger modulus, BigInteger publicExponent, 
                                 BigInteger privateExponent, BigInteger p,
                                 BigInteger q, BigInteger dP, BigInteger dQ, 
                                 BigInteger qInv)
    {
        super(modulus, publicExponent, privateExponent, p, q, dP, dQ, qInv);
    }

    public String getAlgorithm(){
        return "RSA";
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    /**
     * The PKCS#8 bytes are built once and cached in encoded. A key made from encoded bytes returns
     * those bytes instead of re-encoding.
     */
    public byte[] getEncoded()
    {
        if (encoded == null)
            encodeToPKCS8();
        
        return encoded;
    }

    /**
     * Builds PrivateKeyInfo as SEQUENCE { version 0, AlgorithmIdentifier { PKCS1.OID_RSA, NULL },
     * OCTET STRING holding the DER RSAPrivateKey }.
     */
    private void encodeToPKCS8()
    {
        
        ASN1Decoder.Node privateKeyType = new ASN1Decoder.Node();
        privateKeyType.type = 16;	// SEQUENCE
        
        // Private Key is a sequence of these integers in order:
        // version, the public modulus n, the public exponent e, the private exponent d,
        // the prime factors p and q, the exponents dP and dQ, and the coefficient qInv.

        ASN1Decoder.Node[] sequence = new ASN1Decoder.Node[9];
        privateKeyType.data = sequence;
        
        // The index decides the field order. Readers expect exactly this order, so the cases must
        // not be reordered.
        for (int i = 0; i < sequence.length; i++) {
        	sequence[i] = new ASN1Decoder.Node();
			sequence[i].type = 2;	// INTEGER
			
			switch (i) {
			case 0:
				sequence[i].data = BigInteger.ZERO;	// version
				break;
			case 1:
				sequence[i].data = modulus;
				break;
			case 2:
				sequence[i].data = publicExponent;
				break;
			case 3:
				sequence[i].data = privateExponent;
				break;
			case 4:
				sequence[i].data = p;
				break;
			case 5:
				sequence[i].data = q;
				break;
			case 6:
				sequence[i].data = dP;
				break;
			case 7:
				sequence[i].data = dQ;
				break;
			case 8:
				sequence[i].data = qInv;
				break;
				
			default:
				break;
			}
        }
        
        // The inner key is encoded first because PKCS#8 carries it as the raw bytes of an OCTET
        // STRING, not as a nested node.
        byte[] encodedPrivateKeyType = ASN1Encoder.encodeNode(privateKeyType);
        
        ASN1Decoder.Node pkcs8Type = new ASN1Decoder.Node();
        
        pkcs8Type.type = 16;	// SEQUENCE
        sequence = new ASN1Decoder.Node[3];
        pkcs8Type.data = sequence;
        
        // initialize the elements of the PKCS#8 sequence
        
        sequence[0] = new ASN1Decoder.Node();
        sequence[0].type = 2;	// INTEGER
        sequence[0].data = BigInteger.ZERO;				// version must be zero
        
        sequence[1] = new ASN1Decoder.Node();
        sequence[1].type = 16;	// SEQUENCE
        sequence[1].data = new ASN1Decoder.Node[2];		// algorithm identifier
        
        ((ASN1Decoder.Node[]) sequence[1].data)[0] = new ASN1Decoder.Node();
        ((ASN1Decoder.Node[]) sequence[1].data)[0].type = 6;	// OBJECT IDENTIFIER
        ((ASN1Decoder.Node[]) sequence[1].data)[0].data = PKCS1.OID_RSA;
        
        ((ASN1Decoder.Node[]) sequence[1].data)[1] = new ASN1Decoder.Node();
        ((ASN1Decoder.Node[]) sequence[1].data)[1].type = 5;	// NULL
        ((ASN1Decoder.Node[]) sequence[1].data)[1].data = null;

        sequence[2] = new ASN1Decoder.Node();
        sequence[2].type = 4;	// OCTET STRING
        
        // Insert the DER encoding of the Private Key
        //
        sequence[2].data = encodedPrivateKeyType;  
     
        encoded = ASN1Encoder.encodeNode(pkcs8Type);
    }


	// Constructor using encoded PKCS#8 PrivateKeyInfo data.

	public SATSARSAPrivateCrtKey(byte[] encoded)
			throws IllegalArgumentException {
		
		// The given array becomes the cached encoding, and decodeFromPKCS8 fills the key fields
		// from it.
		this.encoded = encoded;
		
		decodeFromPKCS8();
	}

}
