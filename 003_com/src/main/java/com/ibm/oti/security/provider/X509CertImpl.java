package com.ibm.oti.security.provider;

import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Decoder.UTCTime;
import com.ibm.oti.util.math.BigInteger;

import java.util.Date;

import javax.microedition.pki.CertificateException;

/**
 * The fields of an X.509 certificate, read from its DER encoding:
 * <pre>
 * Certificate ::= SEQUENCE { tbsCertificate, signatureAlgorithm, signature BIT STRING }
 * TBSCertificate ::= SEQUENCE { [0] EXPLICIT version DEFAULT v1, serialNumber INTEGER,
 *     signature AlgorithmIdentifier, issuer Name, validity SEQUENCE { notBefore, notAfter },
 *     subject Name, subjectPublicKeyInfo, [1] issuerUniqueID, [2] subjectUniqueID,
 *     [3] EXPLICIT extensions }
 * </pre>
 */
public class X509CertImpl {

	/**
	 * The type redirection that reads the implicitly tagged unique identifiers, [1] and [2]
	 * of the TBSCertificate, as BIT STRINGs.
	 */
	public static final int[] X509_MAPPER = {-1, 3, 3};

	/**
	 * Makes the issuer and subject names of a decoded certificate.
	 */
	public interface PrincipalFactory {
		X500Principal getInstance(Node principal);
	}

	protected byte[] encoded;
	protected byte[] tbsCertificate;
	protected int version;
	protected BigInteger serialNumber;
	protected String sigAlgOID;
	protected byte[] signature;
	protected Date notBefore, notAfter;
	protected X500Principal issuerPrincipal, subjectPrincipal;
	protected byte[] issuerEncoded;
	protected byte[] publicKeyInfo;

	/**
	 * Fills <code>cert</code> from the certificate node; <code>rawBytes</code> are the bytes the
	 * node was read from, which its offsets index.
	 */
	public static X509CertImpl certificateFromASN1Object(Node node, byte[] rawBytes,
			X509CertImpl cert, PrincipalFactory factory) throws CertificateException {
		try {
			Node[] certificate = (Node[]) node.data;
			Node tbs = certificate[0];
			Node[] fields = (Node[]) tbs.data;
			int at = 0;
			cert.version = 1;
			if (fields[0].tagtype == 2 && fields[0].originalType == 0) {
				cert.version = ((BigInteger) ((Node[]) fields[0].data)[0].data).intValue() + 1;
				at = 1;
			}
			cert.serialNumber = (BigInteger) fields[at].data;
			Node[] validity = (Node[]) fields[at + 3].data;
			cert.notBefore = ((UTCTime) validity[0].data).utcTime;
			cert.notAfter = ((UTCTime) validity[1].data).utcTime;
			cert.issuerPrincipal = factory.getInstance(fields[at + 2]);
			cert.subjectPrincipal = factory.getInstance(fields[at + 4]);
			cert.issuerEncoded = bytesOf(fields[at + 2], rawBytes);
			cert.publicKeyInfo = bytesOf(fields[at + 5], rawBytes);
			cert.sigAlgOID = new ASN1OID((int[]) ((Node[]) certificate[1].data)[0].data).toString();
			cert.signature = ((BitString) certificate[2].data).data;
			cert.tbsCertificate = bytesOf(tbs, rawBytes);
			cert.encoded = bytesOf(node, rawBytes);
			return cert;
		} catch (RuntimeException e) {
			// a node of another shape than a certificate's: ClassCastException, missing fields
			throw new CertificateException(e.toString(), null, CertificateException.VERIFICATION_FAILED);
		}
	}

	private static byte[] bytesOf(Node node, byte[] rawBytes) {
		byte[] bytes = new byte[node.length];
		System.arraycopy(rawBytes, node.offset, bytes, 0, node.length);
		return bytes;
	}

	/**
	 * The serial number as text: its bytes in hexadecimal, divided by ':'.
	 */
	public String toPrintableString(BigInteger val) {
		byte[] bytes = val.toByteArray();
		StringBuffer buffer = new StringBuffer();
		for (int i = bytes.length > 1 && bytes[0] == 0 ? 1 : 0; i < bytes.length; i++) {
			buffer.append(Character.forDigit((bytes[i] >> 4) & 15, 16));
			buffer.append(Character.forDigit(bytes[i] & 15, 16));
			if (i < bytes.length - 1) {
				buffer.append(':');
			}
		}
		return buffer.toString().toUpperCase();
	}
}
