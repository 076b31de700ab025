/*
 * Checks the desktop key tools end to end. keytool and run start each tool in this JVM and capture
 * its standard output as text, while the certificate and MIDP key store tests call X509Certificate
 * and KeyStore directly. The TemporaryFolder rule gives every test its own empty directory for key
 * stores, requests and exports. The two midp KeyTool runs that must report an error start a
 * separate JVM and read its merged output.
 */
package com.ibm.oti.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.oti.security.midp.KeyStore;
import com.ibm.oti.security.provider.X509Certificate;
import com.ibm.oti.security.provider.X509Principal;
import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KeyToolsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Swaps System.out for an autoflushing buffer and restores it in finally, so a throwing tool
	 * does not leave the output redirected for later tests.
	 */
	private String run(Runnable tool) {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			tool.run();
		} finally {
			System.setOut(out);
		}
		return captured.toString();
	}

	private String keytool(final String... args) {
		// A fresh KeyTool for each call, so no state carries over between commands.
		return run(() -> new com.ibm.oti.security.keytool.KeyTool().run(args));
	}

	@Test
	public void keyToolMakesAKeyItsRequestAndItsCertificate() throws Exception {
		String ks = new File(dir.getRoot(), "ks.p12").getPath();
		String csr = new File(dir.getRoot(), "req.csr").getPath();
		String pem = new File(dir.getRoot(), "me.pem").getPath();
		// Makes an RSA key pair and a self-signed certificate for the given name under alias "me";
		// the later commands depend on this entry.
		keytool("-genkey", "-alias", "me", "-keyalg", "RSA", "-dname", "CN=Duke, O=Example, C=US",
			"-keypass", "keypass", "-storepass", "storepass", "-keystore", ks);
		assertTrue(keytool("-list", "-keystore", ks, "-storepass", "storepass").contains("me, "));
		keytool("-certreq", "-alias", "me", "-keypass", "keypass", "-storepass", "storepass",
			"-keystore", ks, "-sigalg", "SHA1withRSA", "-file", csr);
		// Writes the certificate in PEM form, which the platform factory reads directly from the
		// file.
		keytool("-export", "-rfc", "-alias", "me", "-storepass", "storepass", "-keystore", ks, "-file", pem);

		java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) CertificateFactory
			.getInstance("X.509").generateCertificate(new FileInputStream(pem));
		// The certificate is self-signed, so its own public key must verify it.
		cert.verify(cert.getPublicKey());
		// The platform prints names with bare commas, as in "CN=Duke,O=Example,C=US"; adding a
		// space after each comma gives the form passed to -dname.
		assertEquals("CN=Duke, O=Example, C=US", cert.getSubjectX500Principal().getName().replace(",", ", "));

		// the request's info is signed with the certificate's key
		String text = new String(Files.readAllBytes(new File(csr).toPath()));
		// Removes the BEGIN and END lines; the MIME decoder skips the line breaks between the
		// base64 lines.
		byte[] der = Base64.getMimeDecoder().decode(text.replaceAll("-----[A-Z ]*-----", ""));
		ASN1Decoder decoder = new ASN1Decoder(new ByteArrayInputStream(der));
		// Collects the raw bytes so that the offset and length of request[0] select the exact DER
		// of the request info, which is what was signed.
		decoder.collectBytes(true);
		Node[] request = (Node[]) decoder.readContents().data;
		byte[] info = new byte[request[0].length];
		System.arraycopy(decoder.collectedBytes(), request[0].offset, info, 0, info.length);
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initVerify(cert.getPublicKey());
		signature.update(info);
		// In a PKCS#10 request, element 2 is the signature BIT STRING, following the info and the
		// algorithm.
		assertTrue(signature.verify(((BitString) request[2].data).data));

		// A wrong store password shows up as a message in the output and does not throw out of
		// run.
		assertTrue(keytool("-list", "-keystore", ks, "-storepass", "wrongpass").contains("keytool error"));
	}

	@Test
	public void certificateMadeFromDataIsSignedAndReadBack() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		X509Certificate cert = (X509Certificate) X509Certificate.certificateFromData(pair.getPublic(),
			"CN=Test, OU=Unit, C=DE", new Date(0), new Date(4102444800000L));
		// Signing switches the certificate to its parsed state, so verify and getEncoded stop
		// throwing.
		byte[] encoded = cert.getSignedAndEncoded("MD5withRSA", pair.getPrivate());
		cert.verify(pair.getPublic());
		// After parsing, notAfter comes from the platform, and it matches because the given date
		// has no milliseconds.
		assertEquals(new Date(4102444800000L), cert.getNotAfter());

		// one certificate is read from a stream and nothing after it
		byte[] withTrailer = new byte[encoded.length + 1];
		System.arraycopy(encoded, 0, withTrailer, 0, encoded.length);
		withTrailer[encoded.length] = 42;
		ByteArrayInputStream in = new ByteArrayInputStream(withTrailer);
		X509Certificate read = (X509Certificate) X509Certificate.certificateFromASN1Object(in);
		assertEquals(42, in.read());
		assertArrayEquals(encoded, read.getEncoded());
		X509Principal subject = new X509Principal();
		// Written in different letter case from the name that was encoded, yet the test expects
		// both equals and hashCode to agree.
		subject.initFrom("cn=test, ou=Unit, c=de");
		assertEquals(subject, read.getSubjectDN());
		assertEquals(subject.hashCode(), read.getSubjectDN().hashCode());
		// The RSA key rewrapped by setEncoded must encode to the same bytes as the generated key.
		assertArrayEquals(pair.getPublic().getEncoded(), read.getPublicKey().getEncoded());
	}

	@Test
	public void trustStoreKeepsBothFormats() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyStore store = new KeyStore();
		// Two entries that differ in each property: entry 0 is compressed, in domain "trusted",
		// and not an SSL server certificate; entry 1 is X.509, has no domain, and is an SSL server
		// certificate.
		for (int i = 0; i < 2; i++) {
			KeyPair pair = generator.generateKeyPair();
			X509Certificate cert = (X509Certificate) X509Certificate.certificateFromData(pair.getPublic(),
				"CN=Entry " + i, new Date(1000000), new Date(2000000));
			cert.getSignedAndEncoded("SHA1withRSA", pair.getPrivate());
			store.addEntry(KeyStore.Entry.createEntry(cert, i == 0 ? "trusted" : null, i == 1,
				i == 0 ? KeyStore.Entry.FORMAT_COMPRESSED : KeyStore.Entry.FORMAT_X509));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		store.writeTo(out);
		KeyStore read = new KeyStore();
		read.readFrom(new ByteArrayInputStream(out.toByteArray()));
		int count = 0;
		for (Enumeration e = read.entries(); e.hasMoreElements(); count++) {
			KeyStore.Entry entry = (KeyStore.Entry) e.nextElement();
			boolean first = entry.getSubject().getName().equals("CN=Entry 0");
			assertEquals(first ? "trusted" : null, entry.getProtectionDomain());
			assertEquals(!first, entry.isTrustedSSLServerCertificate());
			// The expected value is 1000000 ms rounded down to whole seconds: 1000000 / 1000 *
			// 1000 = 1000000.
			assertEquals(1000000 / 1000 * 1000, entry.getValidFrom());
			// The raw key bytes kept in the entry must be as long as the encoding of the key it
			// rebuilds.
			assertEquals(entry.getPublicKeyBytes().length, entry.getPublicKey().getEncoded().length);
		}
		assertEquals(2, count);
		X509Principal owner = new X509Principal();
		owner.initFrom("CN=Entry 1");
		// Finds the entry by its subject name and deletes it; afterwards entry 0 still remains and
		// the lookup by that name gives null.
		read.deleteEntry(read.getEntry(owner));
		assertFalse(read.entries().nextElement() == null);
		assertEquals(null, read.getEntry(owner));
	}

	@Test
	public void midpKeyToolImportsListsAndDeletes() throws Exception {
		String ks = new File(dir.getRoot(), "ks.p12").getPath();
		String me = new File(dir.getRoot(), "me.ks").getPath();
		keytool("-genkey", "-alias", "ca", "-keyalg", "RSA", "-dname", "CN=Root CA, C=US",
			"-keypass", "keypass", "-storepass", "storepass", "-keystore", ks);
		// Copies the certificate of alias "ca" from the desktop store into the ME key store, in
		// protection domain "trusted".
		run(() -> com.ibm.oti.security.midp.KeyTool.main(new String[] {"-import", "-MEkeystore", me,
			"-keystore", ks, "-storepass", "storepass", "-alias", "ca", "-domain", "trusted"}));
		String list = run(() -> com.ibm.oti.security.midp.KeyTool.main(new String[] {"-list", "-MEkeystore", me}));
		assertTrue(list, list.contains("Subject DN: CN=Root CA, C=US"));
		assertTrue(list, list.contains("Protection domain: trusted"));
		// Key number 1 is the first listed entry, the only one here; once it is deleted, the list
		// no longer shows a trusted certificate.
		run(() -> com.ibm.oti.security.midp.KeyTool.main(new String[] {"-delete", "-MEkeystore", me, "-number", "1"}));
		list = run(() -> com.ibm.oti.security.midp.KeyTool.main(new String[] {"-list", "-MEkeystore", me}));
		assertFalse(list, list.contains("Trusted Certificate"));
	}

	@Test
	public void midpKeyToolDeletesNothingForKeyNumberZero() throws Exception {
		String ks = new File(dir.getRoot(), "ks.p12").getPath();
		String me = new File(dir.getRoot(), "me.ks").getPath();
		keytool("-genkey", "-alias", "ca", "-keyalg", "RSA", "-dname", "CN=Root CA, C=US",
			"-keypass", "keypass", "-storepass", "storepass", "-keystore", ks);
		run(() -> com.ibm.oti.security.midp.KeyTool.main(new String[] {"-import", "-MEkeystore", me,
			"-keystore", ks, "-storepass", "storepass", "-alias", "ca"}));
		// Runs the tool in a new JVM with the same class path, with error output merged into
		// standard output so the message can be searched.
		Process tool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), com.ibm.oti.security.midp.KeyTool.class.getName(),
			"-delete", "-MEkeystore", me, "-number", "0").redirectErrorStream(true).start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Reads to end of stream before waitFor, so the child cannot block on a full output pipe.
		for (int b; (b = tool.getInputStream().read()) != -1;) {
			output.write(b);
		}
		tool.waitFor();
		// Key number 0 is rejected with a message, and the listing afterwards shows the entry is
		// still there.
		assertTrue(output.toString(), output.toString().contains("invalid key number argument"));
		String list = run(() -> com.ibm.oti.security.midp.KeyTool.main(new String[] {"-list", "-MEkeystore", me}));
		assertTrue(list, list.contains("Subject DN: CN=Root CA, C=US"));
	}
}
