/*
 * Builds DER-encoded PKCS #10 certification requests in two ways. generateCertificateRequest
 * assembles ASN1Encoder Node trees by hand and signs the encoded request info through CL3 with RSA
 * or DSA keys of the provider's own classes. It then wraps the info, the algorithm identifier and
 * the signature in an outer SEQUENCE. certificateRequest encodes object arrays with
 * ASN1Encoder.writeObject and signs with the platform Signature, using algorithmIdentifier to map
 * a signature name to its OID. In both, the signed bytes are exactly the encoded request info that
 * gets embedded.
 */
package com.ibm.oti.security.keytool;

import com.ibm.j9.bluez.crypto.CL3;
import com.ibm.j9.bluez.crypto.RSACipher;
import com.ibm.j9.bluez.crypto.SATSACL3;
import com.ibm.j9.satsa.core.Msg;
import com.ibm.j9.satsa.security.PrivateKey;
import com.ibm.oti.security.provider.ASN1OID;
import com.ibm.oti.security.provider.DSAPrivateKey;
import com.ibm.oti.security.provider.DSAPublicKey;
import com.ibm.oti.security.provider.SATSARSAPrivateCrtKey;
import com.ibm.oti.security.provider.SATSARSAPublicKey;
import com.ibm.oti.security.provider.SATSAX500Principal;
import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Data;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * A class to generate PKCS10 certificate requests in ASN.1 DER format. 
 */
public class PKCS10 {
	/**
	 * OID written into the signatureAlgorithm of RSA requests; SIGNATURE_OIDS pairs it with
	 * MD5withRSA.
	 */
	private static final String RSA_SIGN_ALG = "1.2.840.113549.1.1.4";
	private static final String DSA_SIGN_ALG = "1.2.840.10040.4.3";
	/**
	 * Size of the DSA signature buffer; a shorter signature is trimmed to its real length further
	 * down.
	 */
	private static final int DSA_SIGNATURE_SIZE = 48;

	public static byte[] generateCertificateRequest(
		SATSAX500Principal subject,
		PublicKey subjectPublicKey,
		PrivateKey subjectPrivateKey,
		String sigAlg)
		throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
		
		// generate the inner part of the certificate request
		Node cri = new Node();
		Node criSequence[] = new Node[4];
		cri.type = 16; // SEQUENCE
		cri.data = criSequence;

		criSequence[0] = new Node(); // version - currently "0"
		criSequence[0].type = 2; // INTEGER
		criSequence[0].data = BigInteger.ZERO;

		criSequence[1] = subject.toASN1Node(); // subject
		
		// sigAlg here names the key algorithm, not the signature. The private key class must match
		// it, or NoSuchAlgorithmException is thrown before any signing. The public key is then
		// cast to the matching type, so a public key of the other kind fails with
		// ClassCastException.
		if (sigAlg.equals("1.2.840.113549.1.1") && subjectPrivateKey instanceof
			SATSARSAPrivateCrtKey) {			
			criSequence[2] = ((SATSARSAPublicKey) subjectPublicKey).toASN1Node(); // subjectPublicKeyInfo
		} else if (sigAlg.equals("1.2.840.10040.4.1") && subjectPrivateKey instanceof 
				   DSAPrivateKey) { 
			criSequence[2] = ((DSAPublicKey)subjectPublicKey).toASN1Node();
		} else {
			throw new NoSuchAlgorithmException();
		}
				
		// The attributes field is required and is encoded as an empty [0] implicit element. The
		// request info must be complete at this point because its encoding is exactly what gets
		// signed.
		criSequence[3] = new Node(); // attributes
		criSequence[3].originalType = 0;
		criSequence[3].tagtype = 2;
		criSequence[3].type = -1;// this makes it an empty implicit element
		criSequence[3].data = null;

		// encode the inner cert request ...
		byte[] criBytes = ASN1Encoder.encodeNode(cri);

		// ... and sign it with the subjects private key
		byte[] criSigned = null;
		if (sigAlg.equals("1.2.840.113549.1.1") && subjectPrivateKey instanceof
				SATSARSAPrivateCrtKey) {
		
			byte[] encoded = (((SATSARSAPrivateCrtKey) subjectPrivateKey).getEncoded());
			CL3 key = CL3.importKey(CL3.F_PKCS8, encoded, 0, encoded.length);
			if (key == null) {
				throw new InvalidKeyException();
			}
			
			// The buffer is sized to the key, and any shorter result is rejected below, so an
			// accepted RSA signature always fills the buffer exactly.
			criSigned = new byte[CL3.getSize(key)];
			// generate the signature
			int length =
				RSACipher.rsaSign(
					key,
					4130,
					null,
					criBytes,
					0,
					criBytes.length,
					criSigned,
					0);

			if (length < criSigned.length) {
				throw new SignatureException(Msg.getString("K0387")); //$NON-NLS-1$
			}				
		} else if (sigAlg.equals("1.2.840.10040.4.1") &&
				subjectPrivateKey instanceof DSAPrivateKey) {
			byte[] encoded = (((DSAPrivateKey) subjectPrivateKey).getEncoded());
			CL3 key = CL3.importKey(CL3.F_PKCS8, encoded, 0, encoded.length);
			if(key == null) {
				throw new InvalidKeyException();
			}
			criSigned = new byte[DSA_SIGNATURE_SIZE];
			int length = SATSACL3.dsaSign(
							key, 5, null, criBytes, 0,
							criBytes.length, criSigned, 0);
			// A non-positive length means signing failed. A positive but shorter length, for
			// example 46 of 48 bytes, is copied into an array of exactly 46 so the BIT STRING
			// carries no trailing zeros.
			if(length <= 0) {
				throw new SignatureException(Msg.getString("K0387"));
			}			
			if (length < criSigned.length) {
				byte[] trimmed = new byte[length];
				System.arraycopy(criSigned, 0, trimmed, 0, length);
				criSigned = trimmed;
			}
		} else {
			throw new NoSuchAlgorithmException(Msg.getString("K0388"));
		}

		// finally build the PKCS#10 request ...
		Node cr = new Node();
		Node crSequence[] = new Node[3];
		cr.type = 16; // SEQUENCE
		cr.data = crSequence;
		crSequence[0] = cri; // certificationRequestInfo

		crSequence[1] = new Node(); // signatureAlgorithm
		crSequence[1].type = 16; // SEQUENCE
		Node[] sigalgSequence = new Node[2]; // algorithm parameter
		crSequence[1].data = sigalgSequence;
		sigalgSequence[0] = new Node();// object ID
		sigalgSequence[0].type = 6; // OBJECT IDENTIFIER
		// Only the two key OIDs can reach this point, since every other value was rejected by the
		// checks above.
		String signalgToUse = null;
		if (sigAlg.equals("1.2.840.113549.1.1")) {
			signalgToUse = RSA_SIGN_ALG;
		} else if (sigAlg.equals("1.2.840.10040.4.1")) {
			signalgToUse = DSA_SIGN_ALG;
		} else {
			signalgToUse = "";
		}

		sigalgSequence[0].data = ASN1OID.stringToIntOID(signalgToUse);
		sigalgSequence[1] = new Node(); // parameters
		
		// For DSA, the parameters slot becomes a SEQUENCE of p, q and g read from the private
		// key's parameters; for RSA it stays a NULL.
		if (sigAlg.equals("1.2.840.10040.4.1")) {
			Node dsaParametersSequence = new Node();
			dsaParametersSequence.type = 16;
			Node[] dsaParams = new Node[3];
			dsaParametersSequence.data = dsaParams;
			dsaParams[0] = new Node();		  //p
			dsaParams[0].type = 2;
			dsaParams[0].data = ((DSAPrivateKey) subjectPrivateKey).getParams().getP();
			dsaParams[1] = new Node();		  //q
			dsaParams[1].type = 2;
			dsaParams[1].data = ((DSAPrivateKey)subjectPrivateKey).getParams().getQ();
			dsaParams[2] = new Node();	  //g
			dsaParams[2].type = 2;
			dsaParams[2].data = ((DSAPrivateKey)subjectPrivateKey).getParams().getG();
			sigalgSequence[1].type = 16;
			sigalgSequence[1].data = dsaParams;
		} else {
			sigalgSequence[1].type = 5; // NULL
		}	
		crSequence[2] = new Node();
		crSequence[2].type = 3; // BIT STRING
		// Zero unused bits, so the signature bytes are carried whole.
		crSequence[2].data = new BitString(0, criSigned);

		// encode the certificate request in ASN1 format
		return ASN1Encoder.encodeNode(cr);
	}

	/**
	 * Parallel arrays: the name at index i maps to the OID at the same index in SIGNATURE_OIDS.
	 */
	private static final String[] SIGNATURE_NAMES = {"MD5withRSA", "SHA1withRSA",
		"SHA256withRSA", "SHA1withDSA"};

	private static final String[] SIGNATURE_OIDS = {RSA_SIGN_ALG, "1.2.840.113549.1.1.5",
		"1.2.840.113549.1.1.11", DSA_SIGN_ALG};

	/**
	 * The AlgorithmIdentifier of a signature algorithm named as the platform's Signature names
	 * it (MD5withRSA, SHA1withRSA, SHA256withRSA or SHA1withDSA), for ASN1Encoder: RSA ones
	 * carry NULL parameters, DSA none.
	 */
	public static Object[] algorithmIdentifier(String sigAlg) throws NoSuchAlgorithmException {
		// Matching ignores case. For example, "sha1withrsa" matches index 1 and returns that OID
		// plus a trailing null because its upper-cased form ends in RSA, while "SHA1withDSA"
		// yields a one-element array.
		for (int i = 0; i < SIGNATURE_NAMES.length; i++) {
			if (SIGNATURE_NAMES[i].equalsIgnoreCase(sigAlg)) {
				int[] oid = ASN1OID.stringToIntOID(SIGNATURE_OIDS[i]);
				return sigAlg.toUpperCase().endsWith("RSA") ? new Object[] {oid, null}
					: new Object[] {oid};
			}
		}
		throw new NoSuchAlgorithmException(sigAlg);
	}

	/**
	 * Builds the PKCS #10 request of the subject for the public key, signed with the private
	 * key by the platform's Signature of the given algorithm.
	 */
	public static byte[] certificateRequest(PublicKey rsaPublicKey, Principal subject,
			String sigAlg, java.security.PrivateKey rsaPrivateKey)
			throws GeneralSecurityException, IOException {
		// Resolved first, so an unknown name fails before any encoding or signing happens.
		Object[] algorithm = algorithmIdentifier(sigAlg);
		Node attributes = new Node(); // empty [0] IMPLICIT SET OF Attribute
		attributes.originalType = 0;
		attributes.tagtype = 2;
		attributes.type = -1;
		ByteArrayOutputStream cri = new ByteArrayOutputStream();
		// The subject and public key are already DER bytes and go in through Data unchanged. The
		// subject is rebuilt from the principal's name string before encoding.
		new ASN1Encoder(cri).writeObject(new Object[] {BigInteger.ZERO,
			new Data(new SATSAX500Principal(subject.getName()).getEncoded()),
			new Data(rsaPublicKey.getEncoded()), attributes});

		// Signature is looked up by the caller's own string, while the identifier written into the
		// request comes from the table match. initSign must come before update.
		Signature signature = Signature.getInstance(sigAlg);
		signature.initSign(rsaPrivateKey);
		signature.update(cri.toByteArray());

		ByteArrayOutputStream request = new ByteArrayOutputStream();
		// The same request-info bytes that were signed are embedded here, so the signature
		// verifies against them.
		new ASN1Encoder(request).writeObject(new Object[] {new Data(cri.toByteArray()),
			algorithm, new BitString(0, signature.sign())});
		return request.toByteArray();
	}
}
