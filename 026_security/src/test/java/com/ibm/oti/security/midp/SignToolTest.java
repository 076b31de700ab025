/*
 * Tests SignTool -sign, which puts the signer's certificate and a signature of the JAR into the
 * JAD. makeSuite must run first in each test: it builds the key store through keytool, a one-entry
 * JAR, and a JAD whose size attribute matches that JAR. value reads attributes back from the
 * rewritten JAD, and the checks decode them with the platform's base64, certificate and
 * SHA1withRSA classes.
 */
package com.ibm.oti.security.midp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignToolTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File keystore, jar, jad;

	/**
	 * Sets the keystore, jar and jad fields that every test reads.
	 */
	private void makeSuite() throws Exception {
		keystore = new File(dir.getRoot(), "ks.p12");
		PrintStream out = System.out;
		// Throws keytool's console output away and restores System.out in finally.
		System.setOut(new PrintStream(new java.io.ByteArrayOutputStream()));
		try {
			new com.ibm.oti.security.keytool.KeyTool().run(new String[] {"-genkey", "-alias", "signer",
				"-keyalg", "RSA", "-dname", "CN=Signer, C=US", "-keypass", "keypass",
				"-storepass", "storepass", "-keystore", keystore.getPath()});
		} finally {
			System.setOut(out);
		}
		jar = new File(dir.getRoot(), "app.jar");
		JarOutputStream zip = new JarOutputStream(Files.newOutputStream(jar.toPath()));
		zip.putNextEntry(new ZipEntry("App.class"));
		zip.write(new byte[] {1, 2, 3});
		zip.close();
		jad = new File(dir.getRoot(), "app.jad");
		// The JAR is closed before this point, so jar.length() is its final size and
		// MIDlet-Jar-Size matches it.
		Files.write(jad.toPath(), ("MIDlet-Name: App\nMIDlet-Version: 1.0\nMIDlet-Jar-Size: "
			+ jar.length() + "\n").getBytes());
	}

	/**
	 * Returns the text after the first "name: " prefix, so "MIDlet-Name: App" gives "App" for
	 * "MIDlet-Name", or null when no line has the prefix.
	 */
	private String value(List<String> lines, String name) {
		for (String line : lines) {
			if (line.startsWith(name + ": ")) {
				return line.substring(name.length() + 2);
			}
		}
		return null;
	}

	@Test
	public void signatureInTheJadVerifiesOverTheJar() throws Exception {
		makeSuite();
		SignTool.main(new String[] {"-sign", "-keystore", keystore.getPath(), "-storepass", "storepass",
			"-alias", "signer", "-keypass", "keypass", "-jad", jad.getPath(), "-jar", jar.getPath()});

		List<String> lines = Files.readAllLines(jad.toPath());
		// Signing keeps the existing attributes at the top of the JAD.
		assertEquals("MIDlet-Name: App", lines.get(0));
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
			new ByteArrayInputStream(Base64.getDecoder().decode(value(lines, "MIDlet-Certificate-1-1"))));
		// A chain of one self-signed certificate gives only MIDlet-Certificate-1-1.
		assertEquals(null, value(lines, "MIDlet-Certificate-1-2"));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initVerify(cert.getPublicKey());
		signature.update(Files.readAllBytes(jar.toPath()));
		// The signature covers the JAR file's bytes as a whole.
		assertTrue(signature.verify(Base64.getDecoder().decode(value(lines, "MIDlet-Jar-RSA-SHA1"))));
	}

	@Test
	public void signersCertificateComesFirstAndTheRootIsLeftOut() throws Exception {
		makeSuite();
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair caKeys = generator.generateKeyPair(), signerKeys = generator.generateKeyPair();
		com.ibm.oti.security.provider.X509Certificate ca = (com.ibm.oti.security.provider.X509Certificate)
			com.ibm.oti.security.provider.X509Certificate.certificateFromData(caKeys.getPublic(), "CN=Root CA, C=US",
				new Date(0), new Date(4102444800000L));
		ca.getSignedAndEncoded("SHA1withRSA", caKeys.getPrivate());
		com.ibm.oti.security.provider.X509Certificate signer = (com.ibm.oti.security.provider.X509Certificate)
			com.ibm.oti.security.provider.X509Certificate.certificateFromData(signerKeys.getPublic(), "CN=Signer, C=US",
				new Date(0), new Date(4102444800000L));
		// Must come before signing, because the signed part is encoded from the current fields;
		// the issuer is copied by its text name.
		signer.setIssuerDN(ca.getSubjectDN());
		signer.getSignedAndEncoded("SHA1withRSA", caKeys.getPrivate());
		KeyStore store = KeyStore.getInstance("JKS");
		// Loading from null creates an empty store, which is needed before any entry can be set.
		store.load(null, null);
		store.setKeyEntry("signer", signerKeys.getPrivate(), "keypass".toCharArray(), new Certificate[] {signer, ca});
		store.store(Files.newOutputStream(keystore.toPath()), "storepass".toCharArray());

		SignTool.main(new String[] {"-sign", "-keystore", keystore.getPath(), "-storepass", "storepass",
			"-alias", "signer", "-keypass", "keypass", "-jad", jad.getPath(), "-jar", jar.getPath()});

		List<String> lines = Files.readAllLines(jad.toPath());
		// Certificate 1-1 must be the signer's own, and with no 1-2 the root is not written.
		assertArrayEquals(signer.getEncoded(), Base64.getDecoder().decode(value(lines, "MIDlet-Certificate-1-1")));
		assertEquals(null, value(lines, "MIDlet-Certificate-1-2"));
	}

	@Test
	public void wrongPasswordIsRefusedAndTheJadKept() throws Exception {
		makeSuite();
		byte[] before = Files.readAllBytes(jad.toPath());
		// A separate JVM supplies the exit code: 1 together with the key store error message,
		// while the JAD bytes stay unchanged.
		Process tool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), SignTool.class.getName(), "-sign",
			"-keystore", keystore.getPath(), "-storepass", "wrongpass", "-alias", "signer",
			"-keypass", "keypass", "-jad", jad.getPath(), "-jar", jar.getPath())
			.redirectErrorStream(true).start();
		String output = new String(readAll(tool.getInputStream()));
		assertEquals(1, tool.waitFor());
		assertTrue(output, output.contains("ERROR: exception while opening keystore"));
		assertArrayEquals(before, Files.readAllBytes(jad.toPath()));
	}

	private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Stops at end of stream, where read returns -1; the buffer is never empty, so 0 does not
		// occur.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
