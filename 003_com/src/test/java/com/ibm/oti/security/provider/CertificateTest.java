/*
 * Builds signed version 3 certificates with the device ASN.1 encoder and a platform RSA key. It
 * checks that X509Certificate reads the same fields as the platform's parser, that KeyFactoryRSA
 * rebuilds the key, and that certificate paths are read in order. It also checks that PKCS7 writes
 * CMS signed data whose parts, attributes and signature can be verified with platform tools. The
 * key pair and the first certificate are made once, before any test, and every test shares them.
 */
package com.ibm.oti.security.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Data;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Decoder.Set2;
import com.ibm.oti.util.ASN1Decoder.UTCTime;
import com.ibm.oti.util.ASN1Encoder;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;

import javax.microedition.pki.CertificateException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * X.509 certificates read by the device classes and CMS signed data written by them, checked
 * against the platform's reading and signatures. The certificates are made here: a version 3
 * one with a basic constraints extension, signed with SHA1withRSA by the platform.
 */
public class CertificateTest {

	/**
	 * Both values are milliseconds since the epoch and must fit the certificate's validity times.
	 */
	private static final Date NOT_BEFORE = new Date(1700000000000L);
	private static final Date NOT_AFTER = new Date(1800000000000L);

	private static KeyPair keys;
	private static byte[] encoded;

	private static byte[] der(Object object) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new ASN1Encoder(out).writeObject(object);
		return out.toByteArray();
	}

	private static byte[] certificate(String subject, int serial) throws Exception {
		// The algorithm identifier is an OID followed by null, which becomes a NULL parameter. The
		// same identifier goes inside the signed part and in the outer certificate.
		Object[] sha1WithRSA = {new int[] {1, 2, 840, 113549, 1, 1, 5}, null};
		byte[] version3 = {(byte) 0xa0, 3, 2, 1, 2};
		byte[] caExtension = {(byte) 0xa3, 0x13, 0x30, 0x11, 0x30, 0x0f, 6, 3, 0x55, 0x1d, 0x13, 1,
			1, (byte) 0xff, 4, 5, 0x30, 3, 1, 1, (byte) 0xff};
		// Each Data wraps bytes that are already encoded. The issuer is always the same root name,
		// so certificates from this method differ only in subject, serial and signature.
		byte[] tbs = der(new Object[] {new Data(version3), BigInteger.valueOf(serial), sha1WithRSA,
			new Data(new SATSAX500Principal("CN=Root, O=Test, C=US").getEncoded()),
			new Object[] {new UTCTime(NOT_BEFORE), new UTCTime(NOT_AFTER)},
			new Data(new SATSAX500Principal(subject).getEncoded()),
			new Data(keys.getPublic().getEncoded()), new Data(caExtension)});
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(keys.getPrivate());
		signature.update(tbs);
		// The private key signs only the TBS bytes. The outer sequence then adds the algorithm
		// identifier and the signature as a BIT STRING.
		return der(new Object[] {new Data(tbs), sha1WithRSA, new BitString(0, signature.sign())});
	}

	@BeforeClass
	public static void makeCertificate() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keys = generator.generateKeyPair();
		// The serial 4660 is 0x1234 and is checked in text form later on.
		encoded = certificate("CN=Device, O=Test, C=US", 4660);
	}

	@Test
	public void readsTheFieldsThePlatformReads() throws Exception {
		java.security.cert.X509Certificate platform = (java.security.cert.X509Certificate)
			CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
		// The platform must accept both the encoding and the signature before the device reader's
		// output is compared against it.
		platform.verify(keys.getPublic());

		X509Certificate cert = X509Certificate.certificateFromASN1Object(encoded);
		assertEquals("X.509", cert.getType());
		assertEquals("3", cert.getVersion());
		assertEquals("CN=Device, O=Test, C=US", cert.getSubject());
		assertEquals("CN=Root, O=Test, C=US", cert.getIssuer());
		// The validity getters return milliseconds, so they are compared with Date.getTime().
		assertEquals(NOT_BEFORE.getTime(), cert.getNotBefore());
		assertEquals(platform.getNotAfter().getTime(), cert.getNotAfter());
		assertEquals("SHA1withRSA", cert.getSigAlgName());
		assertArrayEquals(keys.getPublic().getEncoded(), cert.getPublicKey());
		assertArrayEquals(platform.getTBSCertificate(), cert.getTBSCertificate());
		assertArrayEquals(platform.getSignature(), cert.getSignature());
		assertArrayEquals(encoded, cert.getEncoded());
		// the base form of the serial number: its bytes in hexadecimal
		assertEquals("12:34", new X509CertImpl().toPrintableString(BigInteger.valueOf(4660)));
	}

	@Test
	public void theKeyFactoryMakesTheCertificatesKey() throws Exception {
		X509Certificate cert = X509Certificate.certificateFromASN1Object(encoded);
		// The public key bytes of the certificate form a SubjectPublicKeyInfo, which the factory
		// turns into an RSA key with the same modulus.
		RSAPublicKey key = (RSAPublicKey) new KeyFactoryRSA().engineGeneratePublic(
			new X509EncodedKeySpec(cert.getPublicKey()));
		assertArrayEquals(((java.security.interfaces.RSAPublicKey) keys.getPublic()).getModulus()
			.toByteArray(), key.getModulus().toByteArray());
		try {
			// A whole certificate given as a key specification is refused.
			new KeyFactoryRSA().engineGeneratePublic(new X509EncodedKeySpec(encoded));
			fail("a certificate is no key");
		} catch (InvalidKeySpecException expected) {
		}
	}

	@Test
	public void aPathKeepsItsOrderAndOnlyASequenceOfCertificatesIsOne() throws Exception {
		byte[] second = certificate("CN=Second, C=US", 2);
		// A path is a SEQUENCE of certificates, with the root-issued one first and the second one
		// after it.
		byte[] path = der(new Object[] {new Data(encoded), new Data(second)});
		X509Certificate[] chain = SATSAX509CertImpl.certChainFromASN1Object(path);
		assertEquals(2, chain.length);
		assertEquals(X509Certificate.certificateFromASN1Object(encoded), chain[0]);
		assertEquals("CN=Second, C=US", chain[1].getSubject());
		assertArrayEquals(second, chain[1].getEncoded());

		// An empty sequence, and a sequence where a string follows a certificate, must both be
		// refused.
		Object[][] notPaths = {{}, {new Data(encoded), "text"}};
		for (int i = 0; i < notPaths.length; i++) {
			try {
				SATSAX509CertImpl.certChainFromASN1Object(der(notPaths[i]));
				fail("not a path: " + i);
			} catch (CertificateException expected) {
			}
		}
	}

	@Test
	public void signedDataCarriesContentCertificateAndSignedAttributes() throws Exception {
		X509Certificate cert = X509Certificate.certificateFromASN1Object(encoded);
		byte[] content = "sign me".getBytes("UTF-8");
		Set2 attributes = PKCS7.getSignedAttributes(content, "MD5");
		byte[] toSign = PKCS7.encodeSignedAttributesForDigest(attributes);
		Signature signer = Signature.getInstance("MD5withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(toSign);
		byte[] signature = signer.sign();

		// The arguments are the signer's certificate, the digest and key algorithms, the
		// signature, a flag, the content, and the signed attributes; the encapsulated content is
		// then checked in the result.
		byte[] cms = PKCS7.getASN1DEREncoded(new X509Certificate[] {cert}, "MD5", "RSA", signature,
			true, content, attributes);
		ASN1Decoder decoder = new ASN1Decoder(new ByteArrayInputStream(cms));
		// Collecting bytes during decoding keeps the raw input, so that each node's offset and
		// length can be used to cut out its exact encoding.
		decoder.collectBytes(true);
		Node[] contentInfo = (Node[]) decoder.readContents().data;
		byte[] bytes = decoder.collectedBytes();
		assertArrayEquals(new int[] {1, 2, 840, 113549, 1, 7, 2}, (int[]) contentInfo[0].data);
		Node[] signedData = (Node[]) ((Node[]) contentInfo[1].data)[0].data;
		// The signed data holds five elements: version, digest algorithms, encapsulated content,
		// certificates and signer infos.
		assertEquals(5, signedData.length);
		Node[] encapsulated = (Node[]) signedData[2].data;
		assertArrayEquals(content, (byte[]) ((Node[]) encapsulated[1].data)[0].data);
		Node certificate = ((Node[]) signedData[3].data)[0];
		assertArrayEquals(encoded, slice(bytes, certificate, 0));

		// In the signer info, index 1 is the issuer and serial, index 3 is the signed attributes
		// and index 5 is the signature.
		Node[] signerInfo = (Node[]) ((Node[]) signedData[4].data)[0].data;
		Node[] issuerAndSerial = (Node[]) signerInfo[1].data;
		assertEquals(new SATSAX500Principal("CN=Root, O=Test, C=US"), new SATSAX500Principal(issuerAndSerial[0]));
		assertEquals(BigInteger.valueOf(4660), issuerAndSerial[1].data);
		// the signed attributes as included, [0] IMPLICIT, are the signed bytes once tagged SET
		byte[] included = slice(bytes, signerInfo[3], 0x31);
		// The included attributes, once tagged 0x31, equal the bytes that were signed, so the
		// signature checks out over them in the lines that follow.
		assertArrayEquals(toSign, included);
		Signature verifier = Signature.getInstance("MD5withRSA");
		verifier.initVerify(keys.getPublic());
		verifier.update(included);
		assertTrue(verifier.verify((byte[]) signerInfo[5].data));
		byte[] digest = MessageDigest.getInstance("MD5").digest(content);
		boolean digestFound = false;
		Node[] attributeList = (Node[]) signerInfo[3].data;
		for (int i = 0; i < attributeList.length; i++) {
			Node[] attribute = (Node[]) attributeList[i].data;
			// The OID's seventh arc is 4 only for the message-digest attribute, and that attribute
			// must hold the MD5 of the content.
			if (((int[]) attribute[0].data)[6] == 4) {
				assertArrayEquals(digest, (byte[]) ((Node[]) attribute[1].data)[0].data);
				digestFound = true;
			}
		}
		assertTrue(digestFound);
	}

	/** The bytes of the node, its tag replaced when <code>tag</code> is not 0. */
	private static byte[] slice(byte[] bytes, Node node, int tag) {
		// Node offsets count from the start of the collected bytes, and the length includes the
		// tag and length bytes.
		byte[] result = new byte[node.length];
		System.arraycopy(bytes, node.offset, result, 0, node.length);
		if (tag != 0) {
			result[0] = (byte) tag;
		}
		return result;
	}
}
