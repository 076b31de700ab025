/*
 * Manages a keystore file from the command line: run hands the arguments to parser, which turns
 * the first argument into a command name and the remaining flags into fields, then calls one
 * command method. Most commands first call checkGlobalOptions to settle provider, store type, file
 * location and store password. They then call openKeyStore to load the shared keystore field, and
 * commands that change entries write the whole store back to keystorefile under the store
 * password. Missing options are filled with defaults or read from the console through
 * getInputString and getYesOrNoReply. Every failure travels as a KeyToolException, which run
 * prints as a one-line "keytool error" message.
 */
package com.ibm.oti.security.keytool;

import com.ibm.oti.security.provider.OTIRSA;
import com.ibm.oti.util.BASE64Encoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the parsed options and the loaded keystore as instance state, so one instance serves
 * exactly one command run.
 */
public final class KeyTool {
	/* Commands, specified with global flags */
	private String cmd = null;

	/**
	 * Target alias for keyclone, read from -dest or prompted when null; it must not already exist
	 * in the store.
	 */
	private String dest = null;

	/* Arguments, specified with optional flags */
	private String dname = null;

	/**
	 * File last opened for -file, set by certreq, export and openCertificate so verbose messages
	 * can print its absolute path.
	 */
	private File file = null;

	/**
	 * Value of -file; null means output goes to stdout and certificate input is read from
	 * System.in.
	 */
	private String filename = null;

	/**
	 * Key pair algorithm for genkey; when null it becomes "DSA" and also decides the default
	 * signature algorithm.
	 */
	private String keyalg = null;

	/**
	 * Private key password from -keypass, which parser requires to be at least 6 characters. When
	 * absent, getKey fills it with the store password or a typed value, so it is set once getKey
	 * returns.
	 */
	private String keypass = null;

	/**
	 * -1 means -keysize was not given; genkey and selfcert then replace it with 1024.
	 */
	private int keysize = -1;

	/* Globals, specified with the global flags */
	private KeyStore keystore = null;

	/**
	 * File read by openKeyStore and overwritten by every command that stores the keystore;
	 * resolved in checkGlobalOptions.
	 */
	private File keystorefile = null;

	/**
	 * Value of -keystore; when null it is set to ".keystore", and the file is looked up in the
	 * user's home directory.
	 */
	private String keystorename = null;

	/**
	 * With -noprompt, import accepts certificate replies and trusted certificates without asking,
	 * skipping the trust checks that would prompt.
	 */
	private boolean noprompt = false;

	/**
	 * New password from -new for keyclone, keypasswd and storepasswd; when null each of them asks
	 * through readNewPassword.
	 */
	private String passnew = null;

	/**
	 * Fully qualified class name of an extra provider, loaded and registered in
	 * checkGlobalOptions.
	 */
	private String provider = null;

	/**
	 * With -rfc, export and list print base64 text between BEGIN/END lines instead of raw bytes or
	 * summaries; list refuses it together with -v.
	 */
	private boolean rfc = false;

	/**
	 * Signature algorithm; when null it is derived from the key algorithm: DSA gives SHA1withDSA,
	 * RSA gives MD5withRSA, and any other algorithm leaves it null.
	 */
	private String sigalg = null;

	/* Prompted for password when not specified */
	private String storepass = null;

	/**
	 * Keystore type; null is replaced with KeyStore.getDefaultType() before the instance is
	 * created.
	 */
	private String storetype = null;

	/**
	 * With -trustcacerts, import loads the cacerts store into cacerts and lets its certificates
	 * count as trusted issuers and roots.
	 */
	private boolean trustcacerts = false;

	/* How many days it is valid */
	private int validity = -1;

	/**
	 * Set by -v; adds "saved in" messages after writes and switches list and printAlias to full
	 * certificate details.
	 */
	private boolean verbose = false;

	/**
	 * Single line reader over System.in, used by getInputString for every interactive answer.
	 */
	private BufferedReader stdin;

	/**
	 * Destination of all messages; commands with an optional -file also write their data here when
	 * no file is named.
	 */
	private PrintStream stdout;

	/*
	 * CA keystore, only loaded when -trustcacerts is given
	 */

	private KeyStore cacerts = null;

	/**
	 * Entry name the command works on. Several commands default it to "mykey", delete prompts for
	 * it, and list without -alias overwrites it with each alias it prints.
	 */
	private String alias = null;
	/**
	 * Minimum password length of 6, applied to -keypass, -new and -storepass, to store passwords
	 * used when writing, and to new passwords typed at prompts.
	 */
	private static final int LENGTH_OF_PASSWORD = 6;

	/**
	 * Attempt budget: readNewPassword allows 3 tries, inputStorePassword allows NUMBER_OF_ATTEMPTS
	 * - 1, that is 2.
	 */
	private static final int NUMBER_OF_ATTEMPTS = 3;

	/**
	 * Binds all prompts to the console and appends the OTIRSA provider to the provider list before
	 * any command runs.
	 */
	public KeyTool() {

		stdin = new BufferedReader(new InputStreamReader(System.in));
		stdout = System.out;
		Security.addProvider(new OTIRSA());
	}

	/**
	 * Reorder and verify the certificate chain of a reply, and check that it matches
	 * the certificate stored in the current keystore
	 * 
	 * @param certificate
	 *            the certificate currently stored in the keystore
	 * @param chain
	 *            the certificates of the reply
	 * @return a full Java representation of the certificate chain, or null if the user
	 *         does not install it
	 */
	private Certificate[] checkCertificateChainReply(Certificate certificate, X509Certificate[] chain)
			throws KeyToolException {
		// Reorders the reply array in place so index 0 ends as the certificate for the stored key
		// and the last index holds the self-signed root.
		int length = chain.length;

		// now re-order certificates
		int root = length - 1;
		// Finds the first certificate whose subject equals its issuer and swaps it into the last
		// slot; its subject starts the walk down the chain.
		Principal subject = null;
		boolean found = false;
		for (int i = 0; i < length; i++) {
			if (isSelfSignedCertificate(chain[i])) {
				X509Certificate temp = chain[root];
				chain[root] = chain[i];
				chain[i] = temp;
				subject = chain[root].getSubjectDN();
				found = true;
				break;
			}
		}

		// A multi-certificate reply must contain a self-signed root, otherwise there is nothing to
		// anchor verification.
		if (!found) {
			throw new KeyToolException("SelfSigned certificate does not exist in reply");
		}

		// For each position from the root down, scans positions i..1 for the certificate issued by
		// the current subject, swaps it to i and follows its subject. At i = root the root matches
		// itself. The scan stops before index 0, so the entry left at index 0 is the one compared
		// with the stored key below. Example: [A by B, R self-signed, B by R] becomes [A, B, R]
		// after the first swap and stays in that order.
		for (int i = length - 1; i >= 0; i--) {
			int j = i;
			while (j > 0) {
				found = false;
				if (subject.equals(chain[j].getIssuerDN())) {
					X509Certificate temp = chain[i];
					chain[i] = chain[j];
					chain[j] = temp;
					subject = chain[i].getSubjectDN();
					found = true;
					break;
				}
				j--;
			}
			if (!found) {
				throw new KeyToolException("Incomplete certificate chain in reply.");
			}
		}
		// verify that chain[0]'s public key is the same as the
		// certificate's public key
		PublicKey publicKeyCert = certificate.getPublicKey();
		PublicKey publicKeyChain = chain[0].getPublicKey();
		if (!Arrays.equals(publicKeyCert.getEncoded(), publicKeyChain.getEncoded())) {
			throw new KeyToolException("Public key in certificate reply different from public key.");
		}

		// Now chain has been reordered in the correct way
		// need to verify that all certificates verify within the chain
		// and that the root is trusted
		try {
			// Verifies top-down: the root with its own key, then each lower certificate with the
			// key of the one above it.
			PublicKey publicKey = chain[root].getPublicKey();
			for (int i = length - 1; i >= 0; i--) {
				chain[i].verify(publicKey);
				publicKey = chain[i].getPublicKey();
			}
		} catch (SignatureException e) {
			throw new KeyToolException("Certificate chain in reply does not verify.");
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}

		// without prompting, the chain is accepted as is
		if (noprompt) {
			return chain;
		}
		// A root already in the keystore, or in cacerts when -trustcacerts loaded it, is accepted
		// silently; otherwise the user sees its details and an empty answer declines.
		if (!isTrustedCertificate(chain[root])) {
			// print certificate reply information to the user
			stdout.println("Root certificate in reply\t:");
			printVerboseCertificate(chain[root]);
			// ask if the user trusts this root certificate
			stdout.print("Install reply? [no]:  ");
			if (!getYesOrNoReply()) {
				// cancelled !
				return null;
			}
		}
		// return a new entire certificate chain
		return chain;
	}

	/**
	 * Check that provider is a valid JCA provider.
	 * 
	 * Check that store type is a valid keystore type.
	 * 
	 * Check that storepass is specified, prompted from user
	 */
	private void checkGlobalOptions() throws KeyToolException {
		// check that provider is a valid JCA provider
		if (provider != null) {
			// Loads the class by name and creates it through its no-argument constructor, then
			// appends it to the provider list so later getInstance calls can find its algorithms.
			try {
				Class providerClass = Class.forName(provider);
				Provider newProvider = (Provider) providerClass.newInstance();
				Security.addProvider(newProvider);
			} catch (ClassNotFoundException cnf) {
				throw new KeyToolException(new StringBuffer(String.valueOf(provider)).append(" - ")
						.append(cnf).toString());
			} catch (IllegalAccessException iae) {
				throw new KeyToolException(new StringBuffer(String.valueOf(provider)).append(" - ")
						.append(iae).toString());
			} catch (InstantiationException ie) {
				throw new KeyToolException(new StringBuffer(String.valueOf(provider)).append(" - ")
						.append(ie).toString());
			}
		}

		if (storetype == null) {
			storetype = KeyStore.getDefaultType();
		}

		try {
			// An unknown type is reported with the type name instead of the library message.
			keystore = KeyStore.getInstance(storetype);
		} catch (KeyStoreException e) {
			throw new KeyToolException(new StringBuffer("Keystore type does not exist - ")
					.append(storetype).toString());
		}

		// check keystore
		if (keystorename == null) {
			// keystorename keeps only the bare name, so later "does not exist" messages show
			// ".keystore" rather than the full home-directory path.
			keystorename = ".keystore";
			keystorefile = new File(System.getProperty("user.home"), keystorename);
		} else {
			// A relative -keystore path resolves against the working directory.
			keystorefile = new File(keystorename);
		}

		// A typed store password is not length-checked here; openKeyStore enforces the 6-character
		// minimum only when writing.
		if (storepass == null) {
			stdout.print("Enter store password: ");
			storepass = getInputString();
		}
	}

	/**
	 * Retrieve the Private Key from the keystore, prompting for its password if the
	 * store password does not recover it
	 * 
	 * @return the private key
	 */
	private Key getKey() throws GeneralSecurityException, KeyToolException {
		// Precondition: alias names an existing key entry, which callers check first, because
		// KeyStore.getKey gives null for an absent alias instead of throwing.
		Key key = null;

		// With no -keypass, the store password is tried first. If it does not unlock the key, the
		// user types the key password and the retry below uses it. keypass keeps whichever value
		// was used, so later setKeyEntry calls re-protect the key with it.
		if (keypass == null) {
			// no key password given, try the store password first
			try {
				keypass = storepass;
				key = keystore.getKey(alias, keypass.toCharArray());
			} catch (UnrecoverableKeyException e) {
				// ask for the key password
				stdout.print(new StringBuffer("Enter key password for [").append(alias).append("]: ")
						.toString());
				keypass = getInputString();
				stdout.println();
			}
		}

		// Reached after a failed first try or when -keypass was given; a second failure ends the
		// command.
		if (key == null) {
			try {
				key = keystore.getKey(alias, keypass.toCharArray());
			} catch (UnrecoverableKeyException e) {
				throw new KeyToolException(e.toString());
			}
		}

		return key;
	}

	/**
	 * Creates a PKCS#10 certificate request for the alias's key pair and writes it as base64 text
	 * between BEGIN/END lines, to stdout or to the -file target.
	 */
	private void cmdCertReqImpl() throws KeyToolException {

		try {
			checkGlobalOptions();
			// Read-only open: the store must already exist, and the store password is not
			// length-checked.
			openKeyStore(false, false); // not creating
										// not writing
			checkKeyEntry();
			Key key = getKey();

			// retrieve writable output
			OutputStream output = stdout;
			// The file is created if missing, and FileOutputStream truncates any existing content.
			if (filename != null) {
				file = new File(filename);
				if (!file.exists()) {
					file.createNewFile();
				}
				output = new FileOutputStream(file);
			}

			Certificate certificate = keystore.getCertificate(alias);
			if (certificate == null) {
				throw new KeyToolException("Certificate does not exist.");
			}
			PublicKey publicKey = certificate.getPublicKey();
			PrivateKey privateKey = (PrivateKey) key;
			if (sigalg == null) {
				if (publicKey.getAlgorithm().equalsIgnoreCase("DSA")) {
					sigalg = "SHA1withDSA";
				} else if (publicKey.getAlgorithm().equalsIgnoreCase("RSA")) {
					sigalg = "MD5withRSA";
				}
			}
			// The request's subject is copied from the certificate already stored for the alias.
			Principal subject = ((X509Certificate) certificate).getSubjectDN();

			byte[] csr = PKCS10.certificateRequest(publicKey, subject, sigalg, privateKey);

			//
			// create certificate request
			//
			output.write("-----BEGIN CERTIFICATE REQUEST-----\n".getBytes());
			byte[] encoded = BASE64Encoder.encode(csr);
			// Splits the base64 text into lines of at most 76 characters; for 1000 characters that
			// gives 13 full lines (988) and a final line of 12.
			for (int i = 0; i < encoded.length; i += 76) {
				int len;
				if (i + 76 > encoded.length) {
					len = encoded.length - i;
				} else {
					len = 76;
				}
				output.write(new String(encoded, i, len).getBytes());
				output.write('\n');
			}
			output.write("-----END CERTIFICATE REQUEST-----\n".getBytes());

			// Only a file is closed; stdout stays open for later messages.
			if (filename != null) {
				output.close();
				if (verbose) {
					stdout.println(new StringBuffer("[Certificate was saved in ").append(
							file.getAbsolutePath()).append("]").toString());
				}
			}

		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	private void cmdDeleteImpl() throws KeyToolException {
		try {
			checkGlobalOptions();
			// Writing mode makes openKeyStore insist on a store password of at least 6 characters,
			// prompting for one if needed.
			openKeyStore(false, true); // not creating
										// writing
			if (alias == null) {
				stdout.print("Enter alias name: ");
				alias = getInputString();
				stdout.println();
			}

			if (!keystore.containsAlias(alias)) {
				throw new KeyToolException(new StringBuffer("Keystore does not contain the alias [")
						.append(alias).append("].").toString());
			}

			// The entry is removed in memory, then the whole store is rewritten to the same file
			// under the current store password.
			keystore.deleteEntry(alias);
			OutputStream keystoreoutput = new FileOutputStream(keystorefile);
			keystore.store(keystoreoutput, storepass.toCharArray());
			keystoreoutput.close();

			if (verbose) {
				stdout.println(new StringBuffer("[Keystore was saved in ").append(
						keystorefile.getAbsolutePath()).append("]").toString());
			}
		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	/**
	 * Writes the certificate stored under the alias, or under "mykey", to stdout or a file.
	 */
	private void cmdExportImpl() throws KeyToolException {

		try {

			checkGlobalOptions();
			openKeyStore(false, false); // not creating
										// not writing

			if (alias == null) {
				alias = "mykey";
			}

			if (!keystore.containsAlias(alias)) {
				throw new KeyToolException(new StringBuffer("Keystore does not contain the alias [")
						.append(alias).append("].").toString());
			}

			// retrieve writable output
			OutputStream output = stdout;
			if (filename != null) {
				file = new File(filename);
				if (!file.exists()) {
					file.createNewFile();
				}
				output = new FileOutputStream(file);
			}

			Certificate certificate = keystore.getCertificate(alias);
			if (certificate == null) {
				throw new KeyToolException("Certificate does not exist.");
			}
			// -rfc gives base64 text with BEGIN/END lines; otherwise the certificate's binary
			// encoding is written as is.
			if (rfc) {
				output.write(writeInternetRFC1421Standard(certificate).getBytes());
			} else {
				output.write(certificate.getEncoded());
			}
			if (filename != null) {
				output.close();
				if (verbose) {
					stdout.println(new StringBuffer("Certificate was exported to file [").append(
							file.getAbsolutePath()).append("].").toString());
				}
			}
		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	/**
	 * Called when a writing command has a store password shorter than 6. A valid second try breaks
	 * out with i == 1, so only two short entries leave i == 2 and fail. The value replaces
	 * storepass and is used both to load and to store.
	 */
	private void inputStorePassword() throws KeyToolException {
		stdout.println("Password should have at least 6 characters.");
		int i = 0;
		for (i = 0; i < NUMBER_OF_ATTEMPTS - 1; i++) {
			stdout.print("Enter store password: ");
			storepass = getInputString();
			if (storepass.length() >= LENGTH_OF_PASSWORD) {
				stdout.println();
				break;
			}
			stdout.println("Password should have at least 6 characters.");
		}
		if (i == NUMBER_OF_ATTEMPTS - 1) {
			throw new KeyToolException("Too many errors.");
		}
	}

	/**
	 * Open keystore, create a new one if not exist
	 */
	private void openKeyStore(boolean create, boolean writing) throws IOException,
			GeneralSecurityException, KeyToolException {

		// must provide password >= 6
		if (writing & storepass.length() < LENGTH_OF_PASSWORD) {
			inputStorePassword();
		}

		// Only genkey and import pass create = true; load(null, null) then starts an empty store
		// in memory, and the file appears only when it is stored.
		if (!keystorefile.exists()) {
			// keystore does not exist, only create if requested
			if (!create) {
				throw new FileNotFoundException();
			}
			keystore.load(null, null);
		} else {
			// keystore file already exists
			InputStream keystoreinput = new FileInputStream(keystorefile);
			// A read-only command with an empty typed store password loads without any password,
			// so the store's integrity check is skipped and the warning is printed.
			if (!writing && storepass.length() == 0) {
				stdout.println("*********************** WARNING ************************");
				stdout.println("* The integrity of the keystore data was not verified. *");
				stdout.println("*********************** WARNING ************************");
				keystore.load(keystoreinput, null);
			} else {
				keystore.load(keystoreinput, storepass.toCharArray());
			}
			keystoreinput.close();
		}
	}

	/**
	 * Read a new password with various checking
	 */
	private String readNewPassword(String passPrompt, String samePrompt, String samePass,
			String checkPass) throws KeyToolException {
		// Asks up to 3 times. samePrompt adds a second prompt line and lets an empty answer return
		// samePass. checkPass, when given, rejects a password equal to it. Every accepted
		// candidate must be retyped identically. Each failed check uses up one attempt.
		String password = null;
		int i = 0;
		for (i = 0; i < NUMBER_OF_ATTEMPTS; i++) {

			stdout.print(passPrompt);
			if (samePrompt != null) {
				stdout.println();
				stdout.print(samePrompt);
			}
			password = getInputString();

			// The empty-answer shortcut returns samePass without a length check; without
			// samePrompt, an empty answer simply fails the length check.
			if (samePrompt != null && password.length() == 0) {
				stdout.println();
				return samePass;
			}

			// Example: typing "abc" prints the length message and uses one of the three attempts.
			if (password.length() < LENGTH_OF_PASSWORD) {
				stdout.println("Password should have at least 6 characters.");
				continue;
			}

			if (checkPass != null && password.equals(checkPass)) {
				stdout.println("New password should be different.");
				continue;
			}

			stdout.print("Re-type password: ");
			String retype = getInputString();
			// compareTo == 0 means an exact, case-sensitive match.
			if (password.compareTo(retype) == 0) {
				stdout.println();
				return password;
			}
			stdout.println("Re-type password does not match.");
		}
		throw new KeyToolException("Too many errors.");
	}

	/**
	 * Creates a new key pair and a self-signed certificate for it, then stores both under a new
	 * alias, creating the keystore file if needed.
	 */
	private void cmdGenKeyImpl() throws KeyToolException {

		try {
			checkGlobalOptions();
			openKeyStore(true, true); // creating if not exist
										// writing
			if (alias == null) {
				alias = "mykey";
			}

			// genkey never overwrites an existing entry.
			if (keystore.containsAlias(alias)) {
				throw new KeyToolException(new StringBuffer(
						"Keystore contains the given alias [").append(alias).append("].")
						.toString());
			}

			if (keyalg == null) {
				keyalg = "DSA";
			}

			if (keysize == -1) {
				keysize = 1024;
			}

			if (sigalg == null) {
				if (keyalg.equalsIgnoreCase("DSA")) {
					sigalg = "SHA1withDSA";
				} else if (keyalg.equalsIgnoreCase("RSA")) {
					sigalg = "MD5withRSA";
				}
			}

			if (dname == null) {
				// Without -dname, the subject name is built from interactive answers.
				dname = getDistinguishedName();
			}

			if (validity == -1) {
				validity = 90;
			}

			if (keypass == null) {
				// Pressing RETURN stores the key under the store password; a typed password needs
				// at least 6 characters and a matching retype.
				keypass = readNewPassword(new StringBuffer("Type new key password for [").append(
						alias).append("] : ").toString(),
						"    [RETURN if the same as for keystore] : ", storepass, null);
			}

			KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(keyalg);
			SecureRandom secureRandom = new SecureRandom();
			// The key size is passed with a fresh SecureRandom; the generator may reject sizes its
			// algorithm does not support.
			keyPairGenerator.initialize(keysize, secureRandom);
			KeyPair keyPair = keyPairGenerator.genKeyPair();

			PublicKey publicKey = keyPair.getPublic();
			PrivateKey privateKey = keyPair.getPrivate();

			long val = System.currentTimeMillis();
			Date notBefore = new Date(val);
			// The cast to long comes before multiplying: 90 days is 90 * 86,400,000 =
			// 7,776,000,000 ms, beyond int range.
			val += ((long) validity) * 1000 * 24 * 60 * 60;
			Date notAfter = new Date(val);

			// Builds a certificate for the new public key with dname, then signs it with the
			// matching private key, so subject key and signing key belong to the same pair.
			Certificate certificate = com.ibm.oti.security.provider.X509Certificate.certificateFromData(
					publicKey, dname, notBefore, notAfter);
			byte[] data = ((com.ibm.oti.security.provider.X509Certificate) certificate)
					.getSignedAndEncoded(sigalg, privateKey);
			// The signed bytes are parsed again by the standard X.509 CertificateFactory, and the
			// keystore stores that parsed object.
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			Certificate cert = cf.generateCertificate(bais);
			Certificate[] chain = new Certificate[1];
			chain[0] = cert;
			// A fresh key entry has a one-element chain holding only its self-signed certificate.
			keystore.setKeyEntry(alias, privateKey, keypass.toCharArray(), chain);

			OutputStream keystoreoutput = new FileOutputStream(keystorefile);
			keystore.store(keystoreoutput, storepass.toCharArray());
			keystoreoutput.close();

			if (verbose) {
				stdout.println(new StringBuffer("[Keystore was saved in ").append(
						keystorefile.getAbsolutePath()).append("]").toString());
			}
		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist - ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	/**
	 * Prints the usage text for every command; also used for no arguments, for a flag missing its
	 * value and for a non-numeric -keysize or -validity.
	 */
	private void cmdHelpImpl() {

		StringBuffer buf = new StringBuffer();
		buf.append("\n(c) Copyright IBM Corp. 2001 All Rights Reserved\n");
		buf.append("US Government Users Restricted Rights - Use, duplication or disclosure\n");
		buf.append("restricted by GSA ADP Schedule Contract with IBM Corp.\n\n");
		buf.append("Usage:  keytool [commands]\n\n");
		buf.append("[commands]\n\n");
		buf.append("  -certreq     [-v] [-alias <alias>] [-keystore <keystore>]\n");
		buf.append("               [-sigalg <sigalg>] [-file <certreq_file>] [-keypass <keypass>]\n");
		buf.append("               [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");
		buf.append("  -delete      [-v] [-alias <alias>] [-keystore <keystore>]\n");
		buf.append("               [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");
		buf.append("  -export      [-v] [-rfc] [-alias <alias>] [-keystore <keystore>]\n");
		buf.append("               [-file cert_file] [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");
		buf.append("  -genkey      [-v] [-alias <alias>] [-keystore <keystore>]\n");
		buf.append("               [-keysize <keysize>] [-sigalg <sigalg>] [-dname <dname>]\n");
		buf.append("               [-validity <valDays>] [-keypass <keypass>] [-keyalg <keyalg>]\n");
		buf.append("               [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");
		buf.append("  -help\n\n");
		buf.append("  -import      [-v] [-noprompt] [-alias <alias>] [-keystore <keystore>]\n");
		buf.append("               [-file <cert_file>] [-keypass <keypass>] [-trustcacerts]\n");
		buf.append("               [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");
		buf.append("  -keyclone    [-v] [-alias <alias>] [-keystore <keystore>]\n");
		buf.append("               [-dest <dest_alias>] [-keypass <keypass>] [-new <new_keypass>]\n");
		buf.append("               [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");
		buf.append("  -keypasswd   [-v] [-alias <alias>] [-keystore <keystore>]\n");
		buf.append("               [-keypass <old_keypass>] [-new <new_keypass>]\n");
		buf.append("               [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");
		buf.append("  -list        [-v | -rfc] [-alias <alias>] [-keystore <keystore>]\n");
		buf.append("               [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");
		buf.append("  -printcert   [-v] [-file <file_cert>]\n\n");
		buf.append("  -selfcert    [-v] [-alias <alias>] [-keystore <keystore>] [-dname <dname>]\n");
		buf.append("               [-sigalg <sigalg>] [-validity <valDays>] [-keypass <keypass>]\n");
		buf.append("               [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");
		buf.append("  -storepasswd [-v] [-keystore <keystore>] [-new <new_storepass>]\n");
		buf.append("               [-storepass <storepass>] [-storetype <storetype>]\n");
		buf.append("               [-provider <provider_class_name>]\n\n");

		stdout.print(buf.toString());
	}

	/**
	 * Open file certificate or read certificate from standard in
	 */
	private InputStream openCertificate() throws IOException, KeyToolException {
		// The caller owns the returned stream and closes it after parsing.
		InputStream input;

		if (filename == null) {
			// no file name...read from standard in
			input = System.in;
			// If System.in has no bytes ready, an empty stream is used instead, so parsing sees
			// empty input rather than waiting on the console.
			if (input.available() == 0) {
				// nothing...
				input = new ByteArrayInputStream(new byte[0]);
			}
		} else {
			file = new File(filename);
			if (!file.exists()) {
				throw new KeyToolException(new StringBuffer("File does not exist [").append(
						filename).append("]").toString());
			}
			input = new FileInputStream(file);
		}
		return input;
	}

	/**
	 * Imports into a new alias as a trusted certificate, or into an existing key entry as a
	 * certificate reply; an alias holding a trusted certificate is refused.
	 */
	private void cmdImportImpl() throws KeyToolException {
		try {
			checkGlobalOptions();
			openKeyStore(true, true); // creating if not exist
										// writing
			if (alias == null) {
				alias = "mykey";
			}

			boolean isCertificateEntry = true; // certificate entry
			Key key = null;

			if (keystore.containsAlias(alias)) {
				if (keystore.isCertificateEntry(alias)) {
					throw new KeyToolException(new StringBuffer(
							"Keystore contains the given alias [").append(alias).append("].")
							.toString());
				}
				// An existing key entry means the input is a reply for that key, so the private
				// key is unlocked first and stored again with the new chain.
				key = getKey();
				isCertificateEntry = false;
			}

			InputStream input = openCertificate();
			// The CA store is loaded with a null password, so its integrity is not checked; any
			// failure, including a missing file, ends the command.
			if (trustcacerts) {
				try {
					cacerts = KeyStore.getInstance(KeyStore.getDefaultType());
					File fileCacerts = new File(System.getProperty("java.home"),
							"\\lib\\security\\cacerts");
					InputStream inputCacerts = new FileInputStream(fileCacerts);

					cacerts.load(inputCacerts, null);

					inputCacerts.close();
				} catch (KeyStoreException e) {
					throw new KeyToolException(new StringBuffer("Cannot read cacerts - ").append(e)
							.toString());
				} catch (Exception e) {
					// maybe cacerts does not exist
					throw new KeyToolException(e.toString());
				}
			}

			boolean res;
			if (isCertificateEntry) {
				res = importTrustedCertificate(alias, input);
			} else {
				res = importCertificateReply(alias, input, (PrivateKey) key, keypass);
			}

			// The file is rewritten only when the import was accepted; declining at a prompt
			// leaves the keystore file untouched.
			if (res) {
				OutputStream keystoreoutput = new FileOutputStream(keystorefile);
				keystore.store(keystoreoutput, storepass.toCharArray());
				keystoreoutput.close();
				if (verbose && isCertificateEntry) {
					stdout.println(new StringBuffer("[Trusted certificate was added to keystore under alias <")
							.append(alias).append(">]").toString());
				} else if (verbose && !isCertificateEntry) {
					stdout
							.println(new StringBuffer("[Certificate chain was added to keystore under alias <")
									.append(alias).append(">]").toString());

				}
			}
		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	/**
	 * Check that alias exists, and is Key Entry
	 */
	private void checkKeyEntry() throws GeneralSecurityException, KeyToolException {

		// Defaults the alias to "mykey" and requires it to be a key entry, which getKey and
		// getCertificateChain then rely on.
		if (alias == null) {
			alias = "mykey";
		}

		if (!keystore.containsAlias(alias)) {
			throw new KeyToolException(new StringBuffer("Keystore does not contain the alias [")
					.append(alias).append("].").toString());
		}
		if (!keystore.isKeyEntry(alias)) {
			throw new KeyToolException(new StringBuffer("Alias [").append(alias).append(
					"] does not have a private key.").toString());
		}
	}

	/**
	 * Copies the private key and certificate chain of alias under a new alias dest, with its own
	 * password; the source entry stays.
	 */
	private void cmdKeyCloneImpl() throws KeyToolException {

		try {
			checkGlobalOptions();
			openKeyStore(false, true); // not creating
										// writing
			checkKeyEntry();

			if (dest == null) {
				stdout.print("Enter destination alias name: ");
				dest = getInputString();
				stdout.println();
			}

			// The destination must be free, so keyclone never overwrites.
			if (keystore.containsAlias(dest)) {
				throw new KeyToolException(new StringBuffer(
						"Keystore already contains alias name [").append(dest).append("]")
						.toString());
			}

			Key key = getKey();

			if (passnew == null) {
				// RETURN reuses the source key password, but typing that same password is rejected
				// by the checkPass test.
				passnew = readNewPassword(new StringBuffer(
						"Type new key password for destination [").append(dest).append("] : ")
						.toString(), new StringBuffer("   [RETURN if the same as for [").append(
						alias).append("]] : ").toString(), keypass, keypass);
			}
			// The source chain is reused unchanged for the clone.
			keystore.setKeyEntry(dest, key, passnew.toCharArray(), keystore.getCertificateChain(alias));
			OutputStream keystoreoutput = new FileOutputStream(keystorefile);
			keystore.store(keystoreoutput, storepass.toCharArray());
			keystoreoutput.close();

			if (verbose) {
				stdout.println(new StringBuffer("[Keystore was saved in ").append(
						keystorefile.getAbsolutePath()).append("]").toString());
			}
		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	/**
	 * Stores the same key and chain again under the same alias, protected by a new password that
	 * must differ from the current one.
	 */
	private void cmdKeyPasswdImpl() throws KeyToolException {

		try {
			checkGlobalOptions();
			openKeyStore(false, true); // not creating
										// writing
			checkKeyEntry();
			Key key = getKey();
			if (passnew == null) {
				passnew = readNewPassword(new StringBuffer("Type new key password for [").append(
						alias).append("] : ").toString(), null, null, keypass);
			}

			// Replacing the entry under its own alias only changes its protection password.
			keystore.setKeyEntry(alias, key, passnew.toCharArray(), keystore.getCertificateChain(alias));
			OutputStream keystoreoutput = new FileOutputStream(keystorefile);
			keystore.store(keystoreoutput, storepass.toCharArray());
			keystoreoutput.close();

			if (verbose) {
				stdout.println(new StringBuffer("[Keystore was saved in ").append(
						keystorefile.getAbsolutePath()).append("]").toString());
			}

		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	/**
	 * Prints either every entry or one alias; nothing is written back.
	 */
	private void cmdListImpl() throws KeyToolException {
		try {

			// Checked before the store is opened, so the conflict fails without any password
			// prompt.
			if (verbose && rfc) {
				throw new KeyToolException("You cannot use both -v and -rfc with [list] command.");
			}

			checkGlobalOptions();
			openKeyStore(false, false); // cannot create
										// cannot write

			if (alias == null) { // list all certificates in the keystore
				stdout.println(new StringBuffer("Keystore type: ").append(keystore.getType())
						.toString());
				stdout.println(new StringBuffer("Keystore provider: ").append(
						keystore.getProvider().getName()).toString());
				stdout.println();

				int res = keystore.size();
				// Picks singular wording for exactly one entry, plural otherwise, including zero.
				if (res == 1) {
					stdout.println("Keystore contains 1 entry:");
				} else {
					stdout.println(new StringBuffer("Keystore contains ").append(res).append(
							" entries:").toString());
				}
				// list each entry
				stdout.println();
				// Each alias is also written into the alias field while it is printed.
				Enumeration e = keystore.aliases();
				while (e.hasMoreElements()) {
					alias = (String) e.nextElement();
					printAlias(alias);
				}
			} else {
				if (!keystore.containsAlias(alias)) {
					throw new KeyToolException(new StringBuffer(
							"Keystore does not contain the alias [").append(alias).append("].")
							.toString());
				}
				printAlias(alias);
			}

		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	/**
	 * Needs no keystore: parses every X.509 certificate in the file or stdin and prints each with
	 * its details, numbered from 1.
	 */
	private void cmdPrintCertImpl() throws KeyToolException {
		try {
			// There can be many certificates in the file
			InputStream input = openCertificate();

			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			Collection certificates = cf.generateCertificates(input);
			input.close();

			int i = 1;
			for (Iterator it = certificates.iterator(); it.hasNext();) {
				stdout.println(new StringBuffer("Certificate [").append(i++).append("]").toString());
				printVerboseCertificate((X509Certificate) it.next());
			}
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (java.security.cert.CertificateException e) {
			throw new KeyToolException(e.toString());
		}
	}

	/**
	 * Replaces the chain of an existing key entry with a newly signed certificate for the same
	 * public key, signed by its own private key.
	 */
	private void cmdSelfCertImpl() throws KeyToolException {

		try {

			checkGlobalOptions();
			openKeyStore(false, true); // cannot create
										// writing

			checkKeyEntry();

			if (keysize == -1) {
				keysize = 1024;
			}

			if (validity == -1) {
				validity = 90;
			}

			Key key = getKey();

			// The first chain element is the entry's own certificate and supplies the public key
			// and, without -dname, the names.
			X509Certificate oldCert = (X509Certificate) keystore.getCertificateChain(alias)[0];
			PublicKey publicKey = oldCert.getPublicKey();
			PrivateKey privateKey = (PrivateKey) key;

			if (sigalg == null) {
				if (publicKey.getAlgorithm().equalsIgnoreCase("DSA")) {
					sigalg = "SHA1withDSA";
				} else if (publicKey.getAlgorithm().equalsIgnoreCase("RSA")) {
					sigalg = "MD5withRSA";
				}
			}

			// Validity is counted from now, with the same long arithmetic as genkey: 90 days adds
			// 7,776,000,000 ms.
			long val = System.currentTimeMillis();
			Date notBefore = new Date(val);
			val += ((long) validity) * 1000 * 24 * 60 * 60;
			Date notAfter = new Date(val);

			com.ibm.oti.security.provider.X509Certificate certificate = (com.ibm.oti.security.provider.X509Certificate) com.ibm.oti.security.provider.X509Certificate.certificateFromData(
					publicKey, dname, notBefore, notAfter);

			// Without -dname the new certificate keeps the issuer and subject names of the old
			// one.
			if (dname == null) {
				certificate.setIssuerDN(oldCert.getIssuerDN());
				certificate.setSubjectDN(oldCert.getSubjectDN());
			}

			byte[] data = certificate.getSignedAndEncoded(sigalg, privateKey);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			Certificate cert = cf.generateCertificate(bais);
			Certificate[] chain = new Certificate[1];
			chain[0] = cert;
			// keypass was settled by getKey, so the entry keeps its current key password.
			keystore.setKeyEntry(alias, privateKey, keypass.toCharArray(), chain);

			OutputStream keystoreoutput = new FileOutputStream(keystorefile);
			keystore.store(keystoreoutput, storepass.toCharArray());
			keystoreoutput.close();

			if (verbose) {
				stdout.println(new StringBuffer("[Keystore was saved in ").append(
						keystorefile.getAbsolutePath()).append("]").toString());
			}

		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	/**
	 * Loads the store with the old password and writes it back protected by passnew; passwords of
	 * key entries stay as they were.
	 */
	private void cmdStorePasswd() throws KeyToolException {

		try {
			checkGlobalOptions();
			openKeyStore(false, true); // cannot create
										// writing
			if (passnew == null) {
				// The new store password must differ from the current one and be retyped.
				passnew = readNewPassword("Type new keystore password : ", null, null, storepass);
			}

			OutputStream keystoreoutput = new FileOutputStream(keystorefile);

			// Only the saved file uses passnew; the storepass field keeps the old value.
			keystore.store(keystoreoutput, passnew.toCharArray());
			keystoreoutput.close();

			if (verbose) {
				stdout.println(new StringBuffer("[Keystore was saved in ").append(
						keystorefile.getAbsolutePath()).append("]").toString());
			}
		} catch (FileNotFoundException e) {
			throw new KeyToolException(new StringBuffer("KeyStore file does not exist ").append(
					keystorename).toString());
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new KeyToolException(e.toString());
		}
	}

	private boolean createCertificateChain(X509Certificate certificate, Hashtable dictionary,
			Vector chain) {

		// Self-signed means subject name equals issuer name; this end point is judged by names
		// alone.
		if (isSelfSignedCertificate(certificate)) {
			chain.addElement(certificate);
			return true;
		}

		Principal issuer = certificate.getIssuerDN();

		// Candidates are every stored certificate whose subject equals this certificate's issuer
		// name.
		Vector issuerCerts = (Vector) dictionary.get(issuer);

		if (issuerCerts == null) {
			stdout.println(new StringBuffer("could not find required certificate in keystore:")
					.append(issuer.toString()).toString());
			return false;
		}

		Enumeration enumeration = issuerCerts.elements();
		while (enumeration.hasMoreElements()) {
			X509Certificate x509 = (X509Certificate) enumeration.nextElement();
			PublicKey publicKey = x509.getPublicKey();
			// A candidate counts only if its public key verifies this certificate; any exception
			// just moves on to the next candidate.
			try {
				certificate.verify(publicKey);
				if (createCertificateChain(x509, dictionary, chain)) {
					chain.addElement(certificate);
					return true;
				}
			} catch (Exception e) {
			}
		}

		return false;
	}

	/**
	 * If there is a match between store certificate and reply certificate, then construct a new
	 * chain
	 */
	private Certificate[] generateCertificateChain(Certificate storeCert, Certificate replyCert)
			throws KeyToolException {
		// For a reply, storeCert is the current certificate: the reply must carry the same public
		// key and must not be the identical certificate. Trusted imports pass null and skip these
		// checks.
		try {
			if (storeCert != null) {
				PublicKey storePublicKey = storeCert.getPublicKey();
				PublicKey replyPublicKey = replyCert.getPublicKey();
				if (!Arrays.equals(storePublicKey.getEncoded(), replyPublicKey.getEncoded())) {
					throw new KeyToolException("Public keys in reply and keystore do not match");
				}
				if (storeCert.equals(replyCert)) {
					throw new KeyToolException(
							"Certificate reply and certificate in keystore are identical");
				}
			}

			// construct a dictionary from current keystore
			Hashtable dictionary = new Hashtable();
			// Issuer candidates come from the current keystore and, only when -trustcacerts loaded
			// it, from cacerts.
			if (keystore.size() > 0) {
				generateKeystoreDictionary(keystore, dictionary);
			}
			if (trustcacerts && cacerts != null && cacerts.size() > 0) {
				generateKeystoreDictionary(cacerts, dictionary);
			}

			Vector chain = new Vector();
			// The boolean result is not needed here: a failed search leaves the Vector empty,
			// which yields null below.
			createCertificateChain((X509Certificate) replyCert, dictionary, chain);

			// Copies the Vector into an array in the same order, root first.
			if (chain.size() > 0) {
				Iterator iter = chain.iterator();
				Certificate[] res = new Certificate[chain.size()];
				int i = 0;
				while (iter.hasNext()) {
					res[i] = (Certificate) iter.next();
					i++;
				}
				return res;
			}

			return null;
		} catch (KeyStoreException kse) {
			throw new KeyToolException(kse.toString());
		}
	}

	/**
	 * Adds each entry's certificate to dictionary under its subject name; key entries contribute
	 * the certificate KeyStore.getCertificate returns for them.
	 */
	private void generateKeystoreDictionary(KeyStore keystore, Hashtable dictionary)
			throws KeyToolException {
		try {
			Enumeration enumeration = keystore.aliases();

			while (enumeration.hasMoreElements()) {
				String alias = (String) enumeration.nextElement();
				X509Certificate cert = (X509Certificate) keystore.getCertificate(alias);
				Principal subject = cert.getSubjectDN();
				// check dictionary
				Vector vector = (Vector) dictionary.get(subject);
				// A new Vector already holds cert, so the contains check then skips it; an
				// existing Vector gains cert only if absent, which keeps each certificate once per
				// subject.
				if (vector == null) {
					vector = new Vector();
					vector.addElement(cert);
				}
				if (!vector.contains(cert)) {
					vector.addElement(cert);
				}
				dictionary.put(subject, vector);
			}
		} catch (KeyStoreException kse) {
			throw new KeyToolException(kse.toString());
		}
	}

	/**
	 * Get a series of questions about the certificate to create Distinguished name
	 */
	private String getDistinguishedName() throws KeyToolException {
		// Asks six questions, replaces blank answers with "Unknown" and repeats all six until the
		// user confirms. Example: six blank answers give "CN=Unknown, OU=Unknown, O=Unknown,
		// L=Unknown, ST=Unknown, C=Unknown".
		String CN, OU, O, L, ST, C;
		boolean result;
		do {
			stdout.println("What is your first and last name: ");
			stdout.print("  [Unknown] : ");
			CN = getInputString();
			if (CN.length() == 0) {
				CN = "Unknown";
			}
			stdout.println("What is your Organization Unit name: ");
			stdout.print("  [Unknown] : ");
			OU = getInputString();
			if (OU.length() == 0) {
				OU = "Unknown";
			}
			stdout.println("What is your Organization name: ");
			stdout.print("  [Unknown] : ");
			O = getInputString();
			if (O.length() == 0) {
				O = "Unknown";
			}
			stdout.println("What is your Locality or City name: ");
			stdout.print("  [Unknown] : ");
			L = getInputString();
			if (L.length() == 0) {
				L = "Unknown";
			}
			stdout.println("What is your State or Province name: ");
			stdout.print("  [Unknown] : ");
			ST = getInputString();
			if (ST.length() == 0) {
				ST = "Unknown";
			}
			stdout.println("What is your Country name: ");
			stdout.print("  [Unknown] : ");
			C = getInputString();
			if (C.length() == 0) {
				C = "Unknown";
			}
			stdout.println(new StringBuffer("Is dname <CN=").append(CN).append(", OU=").append(OU)
					.append(", O=").append(O).append(", L=").append(L).append(", ST=").append(ST)
					.append(", C=").append(C).append("> correct?").toString());
			stdout.print("  [no] : ");
			// The default answer is no, so a blank reply restarts the questions.
			result = getYesOrNoReply();
			stdout.println();
		} while (!result);
		return new StringBuffer("CN=").append(CN).append(", OU=").append(OU).append(", O=").append(
				O).append(", L=").append(L).append(", ST=").append(ST).append(", C=").append(C)
				.append("").toString();
	}

	/**
	 * Get the fingerprint of the certificate as a hexadecimal string
	 */
	private String getFingerprintOfCertificate(Certificate certificate, String type)
			throws KeyToolException {
		// Digests the certificate's encoded bytes with the named algorithm and formats the result
		// with toHexString.
		byte[] res = null;

		try {
			res = certificate.getEncoded();
		} catch (CertificateEncodingException e) {
			throw new KeyToolException(e.toString());
		}

		MessageDigest mesDigest = null;
		try {
			mesDigest = MessageDigest.getInstance(type);
		} catch (NoSuchAlgorithmException e) {
			// A missing digest algorithm yields a text marker instead of an exception, so the rest
			// of the listing still prints.
			return new StringBuffer("missing algorithm ").append(type).toString();
		}
		res = mesDigest.digest(res);

		return toHexString(res);
	}

	/**
	 * Get input string from keyboard
	 */
	private String getInputString() throws KeyToolException {
		// End of input makes readLine return null; that becomes an error, so callers only ever
		// receive a non-null line and prompt loops cannot spin forever.
		String input = null;
		try {
			input = stdin.readLine();
		} catch (IOException e) {
			throw new KeyToolException(e.toString());
		}

		if (input == null) {
			throw new KeyToolException("Improper user input.");
		}
		return input;
	}

	/**
	 * Get the answer for question from keyboard requesting Y or N answer
	 */
	private boolean getYesOrNoReply() throws KeyToolException {
		// Accepts yes, y, no or n in any case, and treats a blank line as no. Any other answer is
		// read again without repeating the prompt.
		String res = getInputString();
		while (true) {
			if (res.equalsIgnoreCase("YES") || res.equalsIgnoreCase("Y")) {
				return true;
			} else if (res.equalsIgnoreCase("NO") || res.equalsIgnoreCase("N")) {
				return false;
			} else if (res.length() == 0) {
				return false;
			}
			res = getInputString();
		}
	}

	/**
	 * Import a certificate reply
	 */
	private boolean importCertificateReply(String alias, InputStream input, PrivateKey privateKey,
			String keypass) throws KeyToolException {
		// Parses every certificate in the input. A single certificate is completed into a chain
		// from the keystore, and from cacerts with -trustcacerts. Several certificates are ordered
		// and verified as a full chain. The entry is replaced only when a chain results.
		try {
			Certificate oldCertificate = keystore.getCertificate(alias);

			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			Collection elems = cf.generateCertificates(input);
			input.close();

			// Check if replyCertificates are empty

			if (elems.isEmpty()) {
				throw new KeyToolException("There are no certificates to import.");
			}

			// Generate a certificate chain from current keystore and CA
			// certificates

			Iterator iter = elems.iterator();
			// The array keeps the order in which the factory returned the certificates.
			X509Certificate[] chainX509 = new X509Certificate[elems.size()];
			int i = 0;
			while (iter.hasNext()) {
				chainX509[i] = (X509Certificate) iter.next();
				i++;
			}

			Certificate[] chain;
			if (chainX509.length == 1) {
				chain = generateCertificateChain(oldCertificate, chainX509[0]);
			} else {
				chain = checkCertificateChainReply(oldCertificate, chainX509);
			}
			if (chain != null) {
				// The existing private key is stored again with its password and the new chain,
				// replacing the entry's old chain.
				keystore.setKeyEntry(alias, privateKey, keypass.toCharArray(), chain);
				return true;
			}
			return false;

		} catch (CertificateException ce) {
			throw new KeyToolException(ce.toString());
		} catch (IOException ioe) {
			throw new KeyToolException(ioe.toString());
		} catch (KeyStoreException kse) {
			throw new KeyToolException(kse.toString());
		}
	}

	private boolean importTrustedCertificate(String alias, InputStream input)
			throws KeyToolException {
		// Exactly one certificate is parsed from the input; anything else, including a non-X.509
		// result, is reported as not an X.509 certificate.
		X509Certificate x509 = null;
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			x509 = (X509Certificate) cf.generateCertificate(input);
			input.close();
		} catch (ClassCastException e) {
			throw new KeyToolException("This is not an X.509 certificate.");
		} catch (CertificateException e) {
			throw new KeyToolException("This is not an X.509 certificate.");
		} catch (IOException ioe) {
			throw new KeyToolException(ioe.toString());
		}

		try {
			// With -noprompt the certificate is stored immediately, skipping the duplicate and
			// trust checks below.
			if (noprompt) {
				keystore.setCertificateEntry(alias, x509);
				return true;
			}

			// getCertificateAlias finds an entry holding this same certificate; if the user still
			// confirms, res stays set and the trust check below is skipped.
			String res = keystore.getCertificateAlias(x509);
			if (res != null) {
				stdout
						.println(new StringBuffer("Certificate already exists in keystore under alias [")
								.append(res).append("]").toString());
				stdout.print("Do you want to add it using new alias [no]? : ");
				if (!getYesOrNoReply()) {
					return false;
				}
				stdout.println();
			} else if (cacerts != null) {
				res = cacerts.getCertificateAlias(x509);
				if (res != null) {
					stdout.println("Certificate already exists in system-wide CA keystore under alias");
					stdout.print("Do you want to add it using new alias? [no] : ");
					if (!getYesOrNoReply()) {
						return false;
					}
					stdout.println();
				}
			}

			// For a certificate not yet stored anywhere: a self-signed one must verify with its
			// own key and then still needs the user's confirmation, because chain stays null. Any
			// other one is accepted without asking if generateCertificateChain links it to a root,
			// otherwise the user decides.
			if (res == null) {
				Certificate[] chain = null;
				if (isSelfSignedCertificate(x509)) {
					PublicKey publicKey = x509.getPublicKey();
					x509.verify(publicKey);
					// would throw an exception if this was not valid
				} else {
					chain = generateCertificateChain(null, x509);
				}
				if (chain == null) {
					printVerboseCertificate(x509);
					stdout.print("Do you trust this certificate? [no]:  ");
					if (!getYesOrNoReply()) {
						return false;
					}
					stdout.println();
				}
			}
			keystore.setCertificateEntry(alias, x509);
			return true;
		} catch (GeneralSecurityException kse) {
			throw new KeyToolException(kse.toString());
		}
	}

	/**
	 * Verify whether a certificate is self signed
	 */
	private boolean isSelfSignedCertificate(X509Certificate cert) {
		// subject DN equals issuer DN
		return cert.getSubjectDN().equals(cert.getIssuerDN());
	}

	/**
	 * Check if token is a trusted certificate under current keystore or CA keystore
	 */
	private boolean isTrustedCertificate(Certificate cert) throws KeyToolException {
		// Trust means this exact certificate is stored in the keystore, or in cacerts when
		// -trustcacerts loaded it; matching subject names alone are not enough.
		try {
			// check into current keystore
			String res = keystore.getCertificateAlias(cert);
			if (res != null) {
				return true;
			}
			// check into CA certificates
			if (trustcacerts && cacerts != null) {
				res = cacerts.getCertificateAlias(cert);
				if (res != null) {
					return true;
				}
			}
		} catch (KeyStoreException kse) {
			throw new KeyToolException(kse.toString());
		}
		return false;
	}

	/**
	 * argv[0] must be a command flag; later flags may appear in any order, a repeated flag keeps
	 * its last value, and every flag is accepted whatever the command.
	 */
	private void parser(String[] argv) throws KeyToolException {

		if (argv[0].equals("-help")) {
			cmd = "help";
		} else if (argv[0].equals("-certreq")) {
			cmd = "certreq";
		} else if (argv[0].equals("-delete")) {
			cmd = "delete";
		} else if (argv[0].equals("-export")) {
			cmd = "export";
		} else if (argv[0].equals("-genkey")) {
			cmd = "genkey";
		} else if (argv[0].equals("-import")) {
			cmd = "import";
		} else if (argv[0].equals("-keyclone")) {
			cmd = "keyclone";
		} else if (argv[0].equals("-keypasswd")) {
			cmd = "keypasswd";
		} else if (argv[0].equals("-list")) {
			cmd = "list";
		} else if (argv[0].equals("-printcert")) {
			cmd = "printcert";
		} else if (argv[0].equals("-selfcert")) {
			cmd = "selfcert";
		} else if (argv[0].equals("-storepasswd")) {
			cmd = "storepasswd";
		} else {
			throw new KeyToolException(new StringBuffer("Invalid command: ").append(argv[0])
					.toString());
		}

		for (int i = 1; i < argv.length; i++) {

			if (argv[i].equals("-alias")) {
				// ++i steps onto the flag's value; if the flag was the last argument, usage is
				// printed and the process exits with status 0.
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				alias = argv[i];
			} else if (argv[i].equals("-dest")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				dest = argv[i];
			} else if (argv[i].equals("-dname")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				dname = argv[i];
			} else if (argv[i].equals("-file")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				filename = argv[i];
			} else if (argv[i].equals("-keyalg")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				keyalg = argv[i];
			} else if (argv[i].equals("-keypass")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				keypass = argv[i];

				// Password flags are checked at parse time, so a short -keypass fails before any
				// keystore is opened.
				if (keypass.length() < LENGTH_OF_PASSWORD) {
					throw new KeyToolException("Key password should have at least 6 characters.");
				}
			} else if (argv[i].equals("-keysize")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				// A non-numeric size prints usage and exits instead of raising an error.
				try {
					keysize = Integer.parseInt(argv[i]);
				} catch (NumberFormatException e) {
					cmdHelpImpl();
					System.exit(0);
				}
			} else if (argv[i].equals("-keystore")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				keystorename = argv[i];
			} else if (argv[i].equals("-new")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				passnew = argv[i];
				if (passnew.length() < LENGTH_OF_PASSWORD) {
					throw new KeyToolException("New password should have at least 6 characters.");
				}
			} else if (argv[i].equals("-noprompt")) {
				noprompt = true;
			} else if (argv[i].equals("-rfc")) {
				rfc = true;
			} else if (argv[i].equals("-provider")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				provider = argv[i];
			} else if (argv[i].equals("-sigalg")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				sigalg = argv[i];
			} else if (argv[i].equals("-storetype")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				storetype = argv[i];
			} else if (argv[i].equals("-storepass")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				storepass = argv[i];
				if (storepass.length() < LENGTH_OF_PASSWORD) {
					throw new KeyToolException("Keystore password should have at least 6 characters.");
				}
			} else if (argv[i].equals("-trustcacerts")) {
				trustcacerts = true;
			} else if (argv[i].equals("-v")) {
				verbose = true;
			} else if (argv[i].equals("-validity")) {
				if (++i == argv.length) {
					cmdHelpImpl();
					System.exit(0);
				}
				try {
					validity = Integer.parseInt(argv[i]);
				} catch (NumberFormatException e) {
					cmdHelpImpl();
					System.exit(0);
				}
			} else {
				// Any argument that is not a known flag, including a stray value, ends parsing
				// with an error.
				throw new KeyToolException(new StringBuffer("Invalid option: ").append(argv[i])
						.toString());
			}
		}
	}

	/**
	 * Print the certificate details
	 */
	private void printVerboseCertificate(X509Certificate certificate) throws KeyToolException {
		Integer.toHexString(certificate.getSerialNumber().intValue());

		// Prints owner, issuer, serial number, validity and two fingerprints, then a blank line.
		stdout.println(new StringBuffer("Owner : ").append(certificate.getSubjectDN()).toString());
		stdout.println(new StringBuffer("Issuer : ").append(certificate.getIssuerDN()).toString());
		// The serial is shown as hex of BigInteger.intValue(), the low 32 bits; for example serial
		// 255 prints as ff.
		stdout
				.println(new StringBuffer("Serial number : ").append(
						Integer.toHexString(certificate.getSerialNumber().intValue())).toString());
		stdout.print(new StringBuffer("Valid from ").append(certificate.getNotBefore()).toString());
		stdout.println(new StringBuffer(" to ").append(certificate.getNotAfter()).toString());

		stdout.println("Certificate fingerprints : ");
		// The "SHA" algorithm name selects SHA-1 in the standard providers.
		stdout.println(new StringBuffer("  [MD5]   : ").append(
				getFingerprintOfCertificate(certificate, "MD5")).toString());
		stdout.println(new StringBuffer("  [SHA-1] : ").append(
				getFingerprintOfCertificate(certificate, "SHA")).toString());
		stdout.println();
	}

	/**
	 * Print the alias details
	 */
	private void printAlias(String alias) throws KeyToolException {
		// Three layouts: without -v or -rfc a short summary with an MD5 fingerprint; with -v full
		// details of every certificate; with -rfc every certificate as base64 text.
		try {
			if (!verbose && !rfc) {
				stdout.print(new StringBuffer(String.valueOf(alias)).append(", ").toString());

				// For a key entry this is the first certificate of its chain, so the summary
				// fingerprint is that certificate's.
				X509Certificate certificate = (X509Certificate) keystore.getCertificate(alias);

				stdout.print(new StringBuffer().append(keystore.getCreationDate(alias)).append(
						", ").toString());
				if (keystore.isKeyEntry(alias)) {
					stdout.println("key entry,");
				} else {
					stdout.println("trusted certificate entry,");
				}
				stdout.println("Certificate fingerprint: ");
				stdout.println(new StringBuffer("  [MD5]   : ").append(
						getFingerprintOfCertificate(certificate, "MD5")).toString());
				stdout.println();
			} else {
				stdout.println(new StringBuffer("Alias name : ").append(alias).toString());
				if (keystore.isKeyEntry(alias)) {
					// Key entries show their whole chain, numbered from 1; trusted certificate
					// entries show their single certificate.
					Certificate[] certificate = keystore.getCertificateChain(alias);

					stdout.println(new StringBuffer("Creation date : ").append(
							keystore.getCreationDate(alias)).toString());
					stdout.println("Entry type : key entry");
					int length = certificate.length;
					stdout.println(new StringBuffer("Certificate chain length : ").append(length)
							.toString());
					stdout.println();

					if (verbose) {
						for (int i = 0; i < length; i++) {
							stdout.println(new StringBuffer("Certificate [").append(i + 1)
									.append("]").toString());
							printVerboseCertificate((X509Certificate) certificate[i]);
						}
					} else {
						for (int i = 0; i < length; i++) {
							stdout.println(new StringBuffer("Certificate [").append(i + 1)
									.append("]").toString());
							stdout.println(writeInternetRFC1421Standard(certificate[i]));
							stdout.println();
						}
					}
				} else {
					Certificate certificate = keystore.getCertificate(alias);

					stdout.println(new StringBuffer("Creation date : ").append(
							keystore.getCreationDate(alias)).toString());
					stdout.println("Entry type : trust certificate entry");
					stdout.println();

					if (verbose) {
						printVerboseCertificate((X509Certificate) certificate);
					} else {
						stdout.println(writeInternetRFC1421Standard(certificate));
						stdout.println();
					}
				}
				stdout.println("------------------------------------------------");
				stdout.println();
			}
		} catch (KeyStoreException kse) {
			throw new KeyToolException(kse.toString());
		}
	}

	/**
	 * Command-line entry point; one KeyTool instance handles one command.
	 */
	public static void main(String[] argv) {
		KeyTool keyTool = new KeyTool();
		keyTool.run(argv);
	}

	/**
	 * No arguments prints usage and exits with status 0. Any KeyToolException from parsing or the
	 * command is printed as "keytool error" and run returns normally.
	 */
	public void run(String[] argv) {
		if (argv.length == 0) {
			cmdHelpImpl();
			System.exit(0);
		}
		try {
			parser(argv);

			if (cmd.equals("help")) {
				cmdHelpImpl();
			} else if (cmd.equals("certreq")) {
				cmdCertReqImpl();
			} else if (cmd.equals("delete")) {
				cmdDeleteImpl();
			} else if (cmd.equals("export")) {
				cmdExportImpl();
			} else if (cmd.equals("genkey")) {
				cmdGenKeyImpl();
			} else if (cmd.equals("import")) {
				cmdImportImpl();
			} else if (cmd.equals("keyclone")) {
				cmdKeyCloneImpl();
			} else if (cmd.equals("keypasswd")) {
				cmdKeyPasswdImpl();
			} else if (cmd.equals("list")) {
				cmdListImpl();
			} else if (cmd.equals("printcert")) {
				cmdPrintCertImpl();
			} else if (cmd.equals("selfcert")) {
				cmdSelfCertImpl();
			} else if (cmd.equals("storepasswd")) {
				cmdStorePasswd();
			} else {
				cmdHelpImpl();
			}
		} catch (KeyToolException e) {
			stdout.println(new StringBuffer("keytool error: ").append(e.getMessage()).toString());
		}
	}

	/**
	 * Convert bytes to a string representing the logical hexadecimal equivalents. Each byte
	 * consists of two hex digits, separated by colons.
	 * 
	 * @param buf -
	 *            the byte array to convert.
	 * @return String - the converted buffer as a string of hex chars.
	 */
	private String toHexString(byte[] buf) {
		// Masks each byte with 0xFF to get 0..255, pads values under 16 with a leading 0 and joins
		// the lowercase pairs with colons. Example: {0x0A, 0xFF} gives "0a:ff". It expects a
		// non-empty array; the digests passed in always have bytes.
		StringBuffer res = new StringBuffer();

		int i = 0;
		for (i = 0; i < buf.length - 1; i++) {
			if ((buf[i] & 0xFF) < 16) {
				res.append('0');
			}
			res.append(Integer.toHexString(buf[i] & 0xFF));
			res.append(':'); // separator
		}
		// The loop stops before the last byte so that the final pair gets no trailing colon.
		if ((buf[i] & 0xFF) < 16) {
			res.append('0');
		}
		res.append(Integer.toHexString(buf[i] & 0xFF));
		return res.toString();
	}

	/**
	 * Output the certificate encoding according to the Internet RFC 1421 standard.
	 */
	private String writeInternetRFC1421Standard(Certificate cert) throws KeyToolException {
		// Wraps the base64 of the certificate's encoding in BEGIN/END CERTIFICATE lines, 76
		// characters per line, each line ending in a newline.
		StringBuffer buf = new StringBuffer();

		buf.append("-----BEGIN CERTIFICATE-----\n");

		// encode the certificate
		try {

			byte[] encoded = BASE64Encoder.encode(cert.getEncoded());

			// Example: 200 base64 characters give lines of 76, 76 and 48.
			for (int i = 0; i < encoded.length; i += 76) {
				int len;
				if (i + 76 > encoded.length) {
					len = encoded.length - i;
				} else {
					len = 76;
				}
				buf.append(new String(encoded, i, len));
				buf.append('\n');
			}
		} catch (CertificateEncodingException e) {
			throw new KeyToolException(e.toString());
		}

		buf.append("-----END CERTIFICATE-----\n");

		return buf.toString();
	}
}
