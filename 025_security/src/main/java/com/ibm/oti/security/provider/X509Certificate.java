/*
 * Represents an X.509 certificate in one of two states: read from DER, or built from fields and
 * not yet signed. certificateFromASN1Object takes the bytes of exactly one ASN.1 object and passes
 * them to setEncoded, which parses them with the platform's X.509 CertificateFactory and caches
 * the names, key, dates and serial from the result. certificateFromData fills only the fields;
 * getSignedAndEncoded encodes and signs them, then calls setEncoded, so the object moves into the
 * read state. Signature, extension, version and encoding queries go through signed() and throw
 * IllegalStateException before signing, while names, key, dates, serial and checkValidity answer
 * from the fields in both states.
 */
package com.ibm.oti.security.provider;

import com.ibm.oti.security.keytool.PKCS10;
import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Data;
import com.ibm.oti.util.ASN1Decoder.UTCTime;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.ASN1Exception;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;
import java.util.Set;

/**
 * The X.509 certificate of the desktop tools (the device's certificate of the same name, in
 * 003_com, is a javax.microedition.pki.Certificate instead). One is either read from its
 * DER encoding, or made from a public key, a name and a validity and then signed with
 * <code>getSignedAndEncoded</code>. Names are X509Principals and an RSA key is an
 * RSAPublicKey; the platform's X.509 certificate of the same encoding answers the rest.
 */
public class X509Certificate extends java.security.cert.X509Certificate {

	/**
	 * Parsed certificate from the platform factory, null until setEncoded runs; signed() tests it
	 * to tell signed from unsigned.
	 */
	private java.security.cert.X509Certificate platform;
	private PublicKey publicKey;
	/**
	 * Both stay null when certificateFromData got no name; otherwise they may be the same object
	 * until setIssuerDN replaces the issuer.
	 */
	private X509Principal issuer, subject;
	private Date notBefore, notAfter;
	private BigInteger serialNumber;
	/**
	 * DER bytes last given to setEncoded; getSignedAndEncoded returns this array itself, while
	 * getEncoded hands out a clone of the platform's bytes.
	 */
	private byte[] encoded;

	private X509Certificate() {
		super();
	}

	/**
	 * An unsigned version 1 certificate of the key, issued by its subject: the name in
	 * <code>dname</code>, or none when it is null. The serial number is notBefore in seconds.
	 */
	public static Certificate certificateFromData(PublicKey publicKey, String dname,
			Date notBefore, Date notAfter) {
		X509Certificate cert = new X509Certificate();
		cert.publicKey = publicKey;
		cert.notBefore = notBefore;
		cert.notAfter = notAfter;
		// Integer division drops the milliseconds, so new Date(0) gives serial 0 and new
		// Date(1000000) gives serial 1000.
		cert.serialNumber = BigInteger.valueOf(notBefore.getTime() / 1000);
		if (dname != null) {
			cert.subject = new X509Principal();
			cert.subject.initFrom(dname);
			// Self-issued: issuer and subject share one principal, but setIssuerDN assigns a new
			// object, so changing the issuer afterwards leaves the subject as it was.
			cert.issuer = cert.subject;
		}
		return cert;
	}

	/**
	 * Reads one DER encoded certificate from the stream, and no byte past it.
	 */
	public static Certificate certificateFromASN1Object(InputStream in) throws CertificateException {
		ASN1Decoder decoder = new ASN1Decoder(in);
		// Makes the decoder keep every byte it reads, so that collectedBytes after readContents is
		// the DER of this one object only; bytes after it stay in the stream for the caller.
		decoder.collectBytes(true);
		try {
			decoder.readContents();
		} catch (ASN1Exception e) {
			throw new CertificateException(e.getMessage());
		}
		X509Certificate cert = new X509Certificate();
		cert.setEncoded(decoder.collectedBytes());
		return cert;
	}

	private void setEncoded(byte[] encoded) throws CertificateException {
		this.encoded = encoded;
		// A CertificateException from the platform parser is passed on to the caller unchanged.
		platform = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
			.generateCertificate(new ByteArrayInputStream(encoded));
		try {
			// The names are decoded again from the platform's DER form of each X500Principal, so
			// they become X509Principals and compare with names built from text by initFrom.
			subject = new X509Principal(new ASN1Decoder(new ByteArrayInputStream(
				platform.getSubjectX500Principal().getEncoded())).readContents());
			issuer = new X509Principal(new ASN1Decoder(new ByteArrayInputStream(
				platform.getIssuerX500Principal().getEncoded())).readContents());
		} catch (ASN1Exception e) {
			throw new CertificateException(e.getMessage());
		}
		PublicKey key = platform.getPublicKey();
		// Only RSA keys are rewrapped, as RSAPublicKey built from their encoding; keys of other
		// algorithms are kept as the platform returned them.
		publicKey = key.getAlgorithm().equals("RSA") ? new RSAPublicKey(key.getEncoded()) : key;
		notBefore = platform.getNotBefore();
		notAfter = platform.getNotAfter();
		serialNumber = platform.getSerialNumber();
	}

	public void setIssuerDN(Principal issuer) {
		this.issuer = new X509Principal();
		this.issuer.initFrom(issuer.getName());
	}

	public void setSubjectDN(Principal subject) {
		this.subject = new X509Principal();
		this.subject.initFrom(subject.getName());
	}

	/**
	 * Signs the certificate with the key by the platform's Signature of the algorithm
	 * (MD5withRSA, SHA1withRSA, SHA256withRSA or SHA1withDSA) and returns its DER encoding;
	 * from then on the certificate is the signed one.
	 */
	public byte[] getSignedAndEncoded(String sigalg, PrivateKey key)
			throws GeneralSecurityException, IOException {
		// The same algorithm identifier goes into the signed part and into the outer sequence, as
		// X.509 requires both to match.
		Object[] algorithm = PKCS10.algorithmIdentifier(sigalg);
		ByteArrayOutputStream tbs = new ByteArrayOutputStream();
		// Builds the to-be-signed sequence with no version field, which makes the certificate
		// version 1: serial, algorithm, issuer, validity as two UTCTimes, subject, and the key's
		// own encoding. Names and key are written from their existing encodings.
		new ASN1Encoder(tbs).writeObject(new Object[] {
			new com.ibm.oti.util.math.BigInteger(serialNumber.toByteArray()), algorithm,
			new Data(issuer.getEncoded()),
			new Object[] {new UTCTime(notBefore), new UTCTime(notAfter)},
			new Data(subject.getEncoded()), new Data(publicKey.getEncoded())});

		// The key must fit the algorithm; initSign rejects a key of the wrong type with
		// InvalidKeyException.
		Signature signature = Signature.getInstance(sigalg);
		signature.initSign(key);
		signature.update(tbs.toByteArray());

		ByteArrayOutputStream cert = new ByteArrayOutputStream();
		// The outer sequence is the to-be-signed bytes, the algorithm, and the signature as a BIT
		// STRING with 0 unused bits.
		new ASN1Encoder(cert).writeObject(new Object[] {new Data(tbs.toByteArray()), algorithm,
			new BitString(0, signature.sign())});
		// Parsing the new bytes again sets platform, so signed() stops throwing, and replaces
		// every cached field with what the platform reads back from the encoding.
		setEncoded(cert.toByteArray());
		return encoded;
	}

	/**
	 * Guards every accessor that needs the signed encoding.
	 */
	private java.security.cert.X509Certificate signed() {
		if (platform == null) {
			throw new IllegalStateException("certificate is not signed");
		}
		return platform;
	}

	public Principal getSubjectDN() {
		return subject;
	}

	public Principal getIssuerDN() {
		return issuer;
	}

	public PublicKey getPublicKey() {
		return publicKey;
	}

	public Date getNotBefore() {
		return notBefore;
	}

	public Date getNotAfter() {
		return notAfter;
	}

	public BigInteger getSerialNumber() {
		return serialNumber;
	}

	public byte[] getEncoded() throws java.security.cert.CertificateEncodingException {
		// The caller gets its own copy of the array.
		return signed().getEncoded().clone();
	}

	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		checkValidity(new Date());
	}

	public void checkValidity(Date date) throws CertificateExpiredException,
			CertificateNotYetValidException {
		// Works on unsigned certificates as well; a date equal to either bound counts as valid,
		// because only strictly before or after throws.
		if (date.before(notBefore)) {
			throw new CertificateNotYetValidException(notBefore.toString());
		}
		if (date.after(notAfter)) {
			throw new CertificateExpiredException(notAfter.toString());
		}
	}

	public int getVersion() {
		return signed().getVersion();
	}

	public byte[] getTBSCertificate() throws java.security.cert.CertificateEncodingException {
		return signed().getTBSCertificate();
	}

	public byte[] getSignature() {
		return signed().getSignature();
	}

	public String getSigAlgName() {
		return signed().getSigAlgName();
	}

	public String getSigAlgOID() {
		return signed().getSigAlgOID();
	}

	public byte[] getSigAlgParams() {
		return signed().getSigAlgParams();
	}

	public boolean[] getIssuerUniqueID() {
		return signed().getIssuerUniqueID();
	}

	public boolean[] getSubjectUniqueID() {
		return signed().getSubjectUniqueID();
	}

	public boolean[] getKeyUsage() {
		return signed().getKeyUsage();
	}

	public int getBasicConstraints() {
		return signed().getBasicConstraints();
	}

	public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchProviderException, SignatureException {
		// Delegates to the platform; for a certificateFromData certificate signed with its own
		// private key, the matching public key verifies.
		signed().verify(key);
	}

	public void verify(PublicKey key, String sigProvider) throws CertificateException,
			NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException,
			SignatureException {
		signed().verify(key, sigProvider);
	}

	public boolean hasUnsupportedCriticalExtension() {
		return signed().hasUnsupportedCriticalExtension();
	}

	public Set getCriticalExtensionOIDs() {
		return signed().getCriticalExtensionOIDs();
	}

	public Set getNonCriticalExtensionOIDs() {
		return signed().getNonCriticalExtensionOIDs();
	}

	public byte[] getExtensionValue(String oid) {
		return signed().getExtensionValue(oid);
	}

	public String toString() {
		return "X.509 certificate of " + subject + " issued by " + issuer + ", valid from "
			+ notBefore + " to " + notAfter;
	}
}
