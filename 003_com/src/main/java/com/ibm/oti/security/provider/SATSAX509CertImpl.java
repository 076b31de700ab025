/*
 * Builds, signs and parses X.509 certificates whose names are SATSAX500Principal objects.
 * certificateFromDataSATSA fills a self-signed version 1 certificate from a public key, one name
 * and a validity period. getSignedAndEncoded then DER-encodes the to-be-signed part, signs it
 * through CL3 with a matching RSA or DSA private key, and wraps both into the final certificate
 * bytes. The parsing entry points decode DER from bytes, a stream or a chain, and pass the tree to
 * the inherited certificateFromASN1Object together with a principal factory.
 */
package com.ibm.oti.security.provider;

import com.ibm.j9.bluez.crypto.CL3;
import com.ibm.j9.bluez.crypto.RSACipher;
import com.ibm.j9.bluez.crypto.SATSACL3;
import com.ibm.j9.satsa.security.PrivateKey;
import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Data;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Decoder.UTCTime;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.ASN1Exception;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.util.Date;

import javax.microedition.pki.CertificateException;

public class SATSAX509CertImpl extends X509CertImpl{

	/**
	 * These are set only when a CA principal name is given at creation, and getSignedAndEncoded
	 * reads both to encode the names.
	 */
	SATSAX500Principal issuer, subject;
	
	static private final String DSA_SIGN_ALG = "1.2.840.10040.4.3";  // DSA w/SHA1
	static private final String RSA_SIGN_ALG = "1.2.840.113549.1.1.4"; // MD5 w/RSA

	private static final int	DSA_SIGNATURE_SIZE = 48;
		
	/**
	 * getSignedAndEncoded copies the bytes from its getEncoded unchanged into the to-be-signed
	 * data.
	 */
	PublicKey subjectPublicKey;
	
	/**
	 * Passed to the inherited parser so that each decoded Name node becomes a SATSAX500Principal.
	 */
	static class prinFactory implements PrincipalFactory{
		public X500Principal getInstance(Node principal){
			return new SATSAX500Principal(principal);
		}
	}
	
	public static SATSAX509CertImpl certificateFromDataSATSA(
            PublicKey subjectPublicKey, String caPrincipal,
            Date notBefore, Date notAfter) 
	throws CertificateException
	{
		// A ClassCastException raised while building is reported as a CertificateException with
		// VERIFICATION_FAILED.
		try {
			SATSAX509CertImpl cert = new SATSAX509CertImpl();
			cert.encoded = null; // we lazily create this array
			cert.subjectPublicKey = subjectPublicKey;

			cert.notBefore = notBefore;
			cert.notAfter = notAfter;
			cert.version = 1; // select version 1

			// The value is seconds since the epoch, written big-endian into eight bytes: the loop
			// fills index 7 first and shifts right by 8 on each pass. For example, notBefore at
			// 1,000,000 ms gives 1000 seconds, 0x03E8, stored as six zero bytes followed by 03 E8.
			long serNumberLong = cert.notBefore.getTime()/1000;
			int MAX_BYTES_IN_LONG = 8;
			byte serNumberBytes[]=new byte[MAX_BYTES_IN_LONG];
			for (int i = 1; i < MAX_BYTES_IN_LONG + 1; i++) {
				serNumberBytes[MAX_BYTES_IN_LONG - i]=(byte)(serNumberLong & 0xFF);
				serNumberLong >>= 8;
			}
			// serial number is built from the notBefore time in seconds
			cert.serialNumber = new BigInteger(serNumberBytes); 

			if (caPrincipal != null) {
				SATSAX500Principal issuerPrinc = new SATSAX500Principal(caPrincipal);
				cert.issuer = issuerPrinc;
				SATSAX500Principal subjectPrinc = new SATSAX500Principal(caPrincipal);
				cert.subject = subjectPrinc; // make self signed
			}
			return cert;
		} catch (ClassCastException e) {
			throw new CertificateException(e.getMessage(), null, CertificateException.VERIFICATION_FAILED);
		}
		
	}
	
	public byte[] getSignedAndEncoded(String signalg, PrivateKey key)
	throws CertificateException
	{
		// Encoder failures surface as a CertificateException with VERIFICATION_FAILED.
		try {
			String signalgToUse = null;
			
			// The key-algorithm string chooses the signature algorithm identifier. That identifier
			// is written into both the to-be-signed data and the outer certificate, and the same
			// comparison below also picks the signing branch.
			if (signalg.equals("1.2.840.113549.1.1")) {
				signalgToUse = RSA_SIGN_ALG;
			} else if (signalg.equals("1.2.840.10040.4.1")){
				signalgToUse = DSA_SIGN_ALG;
			} else {
				signalgToUse = "";	// sign or signature will fail
			}
			
			// There are six elements, in TBSCertificate order from the serial number to the
			// subject public key, and no version element is written. The name and key elements are
			// wrapped as Data because their bytes are already DER.
			Object[] tbsCertificate = new Object[6];
			
			tbsCertificate[0]=serialNumber;
			tbsCertificate[1]= new Object[] {ASN1OID.stringToIntOID(signalgToUse),
											null}; // no parameters
			tbsCertificate[2]= new Data(issuer.getEncoded());
			tbsCertificate[3]= new Object[] {new UTCTime(notBefore), new UTCTime(notAfter)};
			tbsCertificate[4]= new Data(subject.getEncoded());  //already in DER ASN.1 format
			tbsCertificate[5]= new Data(subjectPublicKey.getEncoded()); // already in DER ASN.1 format
			
			ByteArrayOutputStream baos= new ByteArrayOutputStream();
			ASN1Encoder encoder = new ASN1Encoder(baos);
			
			encoder.writeObject(tbsCertificate);

			int criSignedSize = -1;
			BitString signature = null;
			// The key must match the requested algorithm: RSA needs a SATSARSAPrivateCrtKey and
			// DSA needs a DSAPrivateKey, otherwise the final else throws.
			if (signalg.equals("1.2.840.113549.1.1") && key instanceof SATSARSAPrivateCrtKey) {
				byte[] encoded = ((SATSARSAPrivateCrtKey) key).getEncoded();
				// The key reaches CL3 in its PKCS#8 encoding, and a null import means CL3 could
				// not read it.
				CL3 rsaKey = CL3.importKey(CL3.F_PKCS8, encoded, 0, encoded.length);
				if (rsaKey == null) {
					throw new CertificateException(null, CertificateException.VERIFICATION_FAILED);
				}
				byte[] criSigned = new byte[CL3.getSize(rsaKey)];
				byte criBytes[] = baos.toByteArray();
				criSignedSize = 
					RSACipher.rsaSign(rsaKey, 4130, null,
							criBytes, 0, criBytes.length,
							criSigned, 0);
				// An RSA signature must fill the whole buffer of CL3.getSize bytes, so any shorter
				// result is treated as a failure.
				if (criSignedSize < criSigned.length) {
					throw new CertificateException(null, CertificateException.VERIFICATION_FAILED);
				}
				signature = new BitString(0, criSigned);
				
			} else if (signalg.equals("1.2.840.10040.4.1") && key instanceof DSAPrivateKey){
				byte[] encoded = ((DSAPrivateKey) key).getEncoded();
				CL3 dsaKey = CL3.importKey(CL3.F_PKCS8, encoded, 0, encoded.length);
				if (dsaKey == null) {
					throw new CertificateException(null, CertificateException.VERIFICATION_FAILED);
				}
				// DSA output length varies, so the 48-byte buffer is only an upper bound. The
				// result is copied to exactly criSignedSize bytes before it becomes the bit
				// string.
				byte[] criSigned = new byte[DSA_SIGNATURE_SIZE];
				byte criBytes[] = baos.toByteArray();
				criSignedSize = SATSACL3.dsaSign(dsaKey, 5, null, criBytes, 0, criBytes.length, criSigned, 0);
				if (criSignedSize <= 0) {
					throw new CertificateException(null, CertificateException.VERIFICATION_FAILED);
				}
				
				byte[] criTrimmed = new byte[criSignedSize];
				System.arraycopy(criSigned, 0, criTrimmed, 0, criSignedSize);
				signature = new BitString(0, criTrimmed);
			} else
				throw new CertificateException(null, CertificateException.VERIFICATION_FAILED);
			
			Object[] asn1Certificate = new Object[3];
			// The signature was computed over these same baos bytes, so the embedded to-be-signed
			// part matches what was signed. Writing anything more to baos after signing would
			// break that match.
			asn1Certificate[0] = new Data(baos.toByteArray());
			asn1Certificate[1] = new Object[] {ASN1OID.stringToIntOID(signalgToUse), null}; // no parameters
			asn1Certificate[2] = signature;
			
			ByteArrayOutputStream encodedCertificateStream= new ByteArrayOutputStream();
			ASN1Encoder certificateEncoder = new ASN1Encoder(encodedCertificateStream);
			certificateEncoder.writeObject(asn1Certificate);
						
			return encodedCertificateStream.toByteArray();

		} catch (ASN1Exception e) {
			throw new CertificateException(null, CertificateException.VERIFICATION_FAILED);
		}
	}

	public static X509CertImpl certificateFromASN1Object(ASN1Decoder.Node node, byte rawBytes[]) 
															throws CertificateException 
	{
		// The local factory behaves like prinFactory, so names decoded through this path also
		// become SATSAX500Principal.
		X509CertImpl cert = new SATSAX509CertImpl();
		class prinFactory implements X509CertImpl.PrincipalFactory{
			public X500Principal getInstance(Node principal){
				return new SATSAX500Principal(principal);
			}
		}
		return X509CertImpl.certificateFromASN1Object(node, rawBytes, cert, new prinFactory());
	}

	/**
	 * Renders the number in base ten.
	 * 
	 * @param val The number to render.
	 */
	public String toPrintableString(BigInteger val) {
		return val.toString(10);
	}
	
	
	/**
	 * This creates an X.509 certificate from suitably encoded bytes on an input
	 * stream.
	 * 
	 * @param in
	 *            an input stream used to access the ASN.1 encoded
	 * @return An initialized X.509 certificate
	 * @exception CertificateException
	 *                if the input ASN.1 encoded cannot be decoded following
	 *                X.509 rules.
	 * 
	 */
	public static X509CertImpl certificateFromASN1Object(InputStream in)
			throws CertificateException {
		try {
			ASN1Decoder decoder = new ASN1Decoder(in);
			decoder.configureTypeRedirection(2,
					X509_MAPPER);
			
			// Collecting keeps the raw input bytes so they can be passed along with the decoded
			// tree.
			decoder.collectBytes(true);
			Node node = decoder.readContents();
			return certificateFromASN1Object(node, decoder.collectedBytes(), new SATSAX509CertImpl(), new prinFactory());
		} catch (ASN1Exception ae) {
			throw new CertificateException(null, CertificateException.VERIFICATION_FAILED);
		}
	}

	/**
	 * Constructs an X.509 certificate using a byte array containing data in
	 * Distinguished Encoding Rules(DER) encoded format.
	 * 
	 * @param certificateBytes
	 *            byte[]
	 */
	public static X509CertImpl certificateFromASN1Object(
			byte[] certificateBytes) 
				throws CertificateException
	{
		// Delegates to the stream variant, so the decoding rules and errors are the same.
		InputStream in = new ByteArrayInputStream(certificateBytes);
		return certificateFromASN1Object(in);
	}

	/**
	 * @param DEREncodedCertChain
	 *            byte[]
	 * @throws CertificateException
	 */
	public static X509Certificate[] certChainFromASN1Object(
			byte[] DEREncodedCertChain) 
					throws CertificateException
	{
	    try {
	        ASN1Decoder decoder = new ASN1Decoder(new ByteArrayInputStream(DEREncodedCertChain));
	
	        decoder.configureTypeRedirection(3,
	                X509_MAPPER);
	
	        decoder.collectBytes(true);
	        Node node = decoder.readContents();
	        // The input must be a non-empty SEQUENCE whose elements are certificates. Anything
	        // else throws before any certificate is built.
	        if (node == null || node.type != 16 || ((Node[]) node.data).length <= 0)
	            throw new CertificateException (null, (byte) 14);
	        
	        Node[] certs = (Node[])node.data;
	        X509Certificate[] certChain = new X509Certificate[certs.length];
	        for (int i = 0; i < certs.length; i++){
	        	// Every certificate receives the bytes collected for the whole chain, not only its
	        	// own part.
	        	certChain[i] = new X509Certificate(certificateFromASN1Object(certs[i], decoder.collectedBytes()));
	        }
	        return certChain;
	    } catch (ASN1Exception ae) {
	        throw new CertificateException(null, CertificateException.VERIFICATION_FAILED);
	    }
	}

}
