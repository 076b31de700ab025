/*
 * An alias-keyed keystore held in memory in a Hashtable. It holds three kinds of entry: keys with
 * optional certificate chains, single certificates, and certificate-chain credentials that point
 * at a key alias. engineStore writes a binary header (magic, version, time, random bytes, digest),
 * then writes each entry as ASN.1 objects through the nested classes' writeObject methods.
 * engineLoad checks that header and reads the same sequence back until the decoder fails.
 * engineSetCertChainEntry links a new chain to the key whose certificate verifies under the
 * chain's public key, preferring keys with an open request count. The credential queries filter
 * chain entries by the linked key's usage and the certificate validity window.
 */
package com.ibm.oti.security.provider;

import com.ibm.j9.bluez.crypto.CL3;
import com.ibm.j9.bluez.crypto.RSACipher;
import com.ibm.j9.bluez.crypto.SATSACL3;
import com.ibm.j9.satsa.core.Msg;
import com.ibm.j9.satsa.security.KeyStoreException;
import com.ibm.j9.satsa.security.SecureRandom;
import com.ibm.j9.satsa.security.SecureRandomSpi;
import com.ibm.j9.satsa.security.UnrecoverableKeyException;
import com.ibm.j9.satsa.types.CertInfo;
import com.ibm.j9.satsa.types.KeyInfo;
import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Decoder.UTCTime;
import com.ibm.oti.util.SHAOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.pki.Certificate;
import javax.microedition.pki.CertificateException;

public class SATSAKeyStore {
	/**
	 * Tolerance in milliseconds (60000 ms is one minute), applied to both ends of a certificate's
	 * validity window by findValidCredentialsForCAs and getAllValidCredentials.
	 */
	public static final int ALLOWED_SKEW = 60000;
	
	/**
	 * engineStore writes this value first and engineLoad rejects a stream that does not start with
	 * it. Because it is an overridable instance method, a subclass that changes it changes both
	 * sides together.
	 */
	protected int getKeyStoreMagic() {
		return 77;
	}
	
	/**
	 * engineStore writes this version. engineLoad accepts it or the value from
	 * getKeyStoreOldVeresion, and parses both with the same code.
	 */
	protected int getKeyStoreVersion() {
		return 2;
	}
	
	protected int getKeyStoreOldVeresion() {
		return 1;
	}
	
	/**
	 * Base of every entry kind. creationDate is the construction time, and engineLoad overwrites
	 * it with the time read from the stream.
	 */
	protected static class KeyStoreEntry {
		Date creationDate;
		
		protected KeyStoreEntry() {
			super();
			this.creationDate = new Date();
		}
	}
	
	/**
	 * Key entry. key is either a java.security.Key or raw bytes. digest is the password hash that
	 * engineGetKey checks. pendingCount is the number of open requests that checkKeys uses to
	 * prefer this key.
	 */
	protected static class KeyStoreKey extends KeyStoreEntry {	
		static final long serialVersionUID = -3264292225350417776L;
		
		protected KeyStoreKey() {
		}
		
		protected KeyStoreKey(byte[] key) {
			this(key, null);
		}
		
		protected KeyStoreKey(Key key) {
			this(key, null);
		}
		
		/**
		 * Leaves digest null, pendingCount zero and algorithm null. Entries made this way by the
		 * byte[] setter are therefore never returned by engineGetKey.
		 */
		protected KeyStoreKey(Object key, Certificate[] chain) {
			this.key = key;
			this.chain = chain;
		}
		
		public Object getKey() {
			return key;
		}

		/**
		 * Declared as Object so it can hold either a Key or a byte[]; writeObject picks the type
		 * tag from the runtime class.
		 */
		protected Object key;
		protected Certificate[] chain;
		byte[] digest;
		/**
		 * Raised by startPendingCSR and lowered by endPendingCSR, never below zero.
		 */
		int pendingCount;
		int keyLength;
		int keyUsage;
		String algorithm;

		KeyStoreKey(Object key, Certificate[] chain, int keyLength, int keyUsage, String algorithm) {
			this.key = key;
			this.chain = chain;
			this.keyLength = keyLength;
			this.keyUsage = keyUsage;
			this.algorithm = algorithm;
			this.pendingCount = 0;
		}

		/**
		 * Writes the "key" tag, a key-class tag with its encoded bytes, the digest, three ints as
		 * decimal strings, the algorithm, then the chain. readObject reads these purely by
		 * position, so the two orders must stay identical.
		 */
		private void writeObject(com.ibm.oti.util.ASN1Encoder encoder) throws IOException {
			encoder.writeObject(new String("key"));
			if (key instanceof SATSARSAPrivateCrtKey) {
				encoder.writeObject("SATSARSAPrivateCrtKey");
				encoder.writeObject(((SATSARSAPrivateCrtKey)key).getEncoded());
			} else {
				if (key instanceof DSAPrivateKey) {
					encoder.writeObject("DSAPrivateKey");
					encoder.writeObject(((DSAPrivateKey)key).getEncoded());
				} else if (key instanceof byte[]) {
					encoder.writeObject("byte[]");
					encoder.writeObject((byte[])key);
				} else {
					// An unrecognised key type is stored as "none" with empty bytes; on load that
					// tag assigns nothing, so key stays null.
					encoder.writeObject("none");
					encoder.writeObject(new byte[0]);
				}
			}
			encoder.writeObject(digest);
			encoder.writeObject(Integer.toString(pendingCount));
			encoder.writeObject(Integer.toString(keyLength));
			encoder.writeObject(Integer.toString(keyUsage));
			encoder.writeObject(algorithm);

			// A chain is written as its count in decimal followed by one type/bytes pair per
			// certificate. A null chain is written as a single null object, which readObject
			// recognises as nullOrLength == null.
			if (chain != null) {
				// Write out number of certificates.
				encoder.writeObject(new Integer(chain.length).toString());

				// Write pairs of cert type and encoded cert.
				for (int i=0;i<chain.length;i++) {
				    // Every chain element must be an X509Certificate or this cast throws
				    // ClassCastException.
				    byte[] encoded = getEncodedCertificate((X509Certificate)chain[i]);
				    String type = ((X509Certificate)chain[i]).getType();
				    encoder.writeObject(type);
				    encoder.writeObject(encoded);
				}
			} else {
				encoder.writeObject(chain);
			}
		}

		
		/**
		 * Reads the fields that follow the "key" tag, which engineLoad has already consumed. A tag
		 * other than the two class names or "byte[]" leaves key as the constructor set it.
		 */
		private void readObject(ASN1Decoder in) throws IOException, CertificateException {
			String type = (String)in.readContentsToObject();
			byte encodedKey[] = (byte[])in.readContentsToObject();
			if (type.equals("SATSARSAPrivateCrtKey")) {
				key = new SATSARSAPrivateCrtKey(encodedKey);
			} else {
				if (type.equals("DSAPrivateKey")) {
					key = new DSAPrivateKey(encodedKey);
				} else if (type.equals("byte[]")) {
					key = encodedKey;
				}
			}
			digest = (byte[])in.readContentsToObject();
			pendingCount = Integer.parseInt((String)in.readContentsToObject());
			keyLength = Integer.parseInt((String)in.readContentsToObject());
			keyUsage  =Integer.parseInt((String) in.readContentsToObject());
			algorithm = (String)in.readContentsToObject();

			// Get the number of certs,
			Object nullOrLength = in.readContentsToObject();
			this.chain = null;
			if (nullOrLength != null) {
				Integer len = null;
				try {
					// A count that does not parse as an integer leaves chain null.
					len = Integer.valueOf((String)nullOrLength);
				} catch (NumberFormatException nfe) {
				    //Fall through
				}
				if (len != null) {
					this.chain = new Certificate[len.intValue()];
					for (int i=0; i<len.intValue();i++) {
						// Get the type for the next cert
						String certType = (String)in.readContentsToObject();
						// Get the encoded bytes for the next cert
						byte [] encoded = (byte[])in.readContentsToObject();
						// Only "X.509" pairs are decoded. Any other type leaves that array slot
						// null, although its bytes have already been read.
						if (certType.equals("X.509")) {
							this.chain[i] = new X509Certificate(SATSAX509CertImpl.certificateFromASN1Object(encoded));
						}
					}
				}
			}
		}
	}

	/**
	 * Credential chain entry. keyAlias names the key entry chosen by findMatchingKeyAlias;
	 * getPrivateKeyAlias, doesCredentialExistForKey and the credential queries follow it.
	 */
	static class KeyStoreCertChain extends KeyStoreEntry {
		Certificate[] chain;
		String keyAlias;
		
		KeyStoreCertChain(Certificate[] chain, String keyAlias) {
			this.chain = chain;
			this.keyAlias = keyAlias;
		}

		/**
		 * Writes the "certChain" tag and the key alias, then uses the same count-and-pairs chain
		 * format as KeyStoreKey.
		 */
		private void writeObject(com.ibm.oti.util.ASN1Encoder encoder) throws IOException {
			encoder.writeObject(new String("certChain"));
			encoder.writeObject(keyAlias);

			if (chain != null) {
				// Write out number of certificates.
				encoder.writeObject(new Integer(chain.length).toString());

				// Write pairs of cert type and encoded cert.
				for (int i=0;i<chain.length;i++) {
				    byte[] encoded = getEncodedCertificate((X509Certificate)chain[i]);
				    String type = ((X509Certificate)chain[i]).getType();
				    encoder.writeObject(type);
				    encoder.writeObject(encoded);
				}
			} else {
				encoder.writeObject(chain);
			}
		}
		
		private void readObject(ASN1Decoder in) throws IOException, CertificateException {
			keyAlias = (String)in.readContentsToObject();
			Object nullOrLength = in.readContentsToObject();
			this.chain = null;
			if (nullOrLength != null) {
				Integer len = null;
				try {
					len = Integer.valueOf((String)nullOrLength);
				} catch (NumberFormatException nfe) {
				    //Fall through
				}
				if (len != null) {
					this.chain = new X509Certificate[len.intValue()];
					for (int i=0; i<len.intValue();i++) {
						// Get the type for the next cert
						String certType = (String)in.readContentsToObject();
						// Get the encoded bytes for the next cert
						byte [] encoded = (byte[])in.readContentsToObject();
						if (certType.equals("X.509")) {
							this.chain[i] = new X509Certificate(SATSAX509CertImpl.certificateFromASN1Object(encoded));
						}
					}
				}
			}
		}
	}

	/**
	 * Entry holding one certificate without a key; engineGetCertificate and
	 * engineGetCertificateAlias read its cert directly.
	 */
	protected static class KeyStoreCertificate extends KeyStoreEntry {
		static final long serialVersionUID = 253492815225434760L;

		public KeyStoreCertificate(Certificate cert) {
			this.cert = cert;
		}

		Certificate cert;

		/**
		 * Writes the "cert" tag followed by one type/bytes pair, with no count because there is
		 * exactly one certificate.
		 */
		private void writeObject(com.ibm.oti.util.ASN1Encoder encoder) throws IOException {
			encoder.writeObject(new String("cert"));

			// Write type and encoded bytes
		    byte[] encoded = getEncodedCertificate((X509Certificate)cert);
		    String type = ((X509Certificate)cert).getType();
		    encoder.writeObject(type);
		    encoder.writeObject(encoded);
		}
		
		private void readObject(ASN1Decoder in) throws IOException, CertificateException {
			// Get the type for the next cert
			String certType = (String)in.readContentsToObject();
			// Get the encoded bytes for the next cert
			byte [] encoded = (byte[])in.readContentsToObject();
			// A type other than "X.509" leaves cert null after the bytes are consumed.
			if (certType.equals("X.509")) {
				this.cert = X509Certificate.certificateFromASN1Object(encoded);
			}
		}	
	}
	
	/**
	 * Hashes the password characters. DataOutputStream.write(int) keeps only the low eight bits,
	 * so each char adds one byte. A null password throws NullPointerException. An IOException is
	 * swallowed, and the hash of whatever was written is returned.
	 */
	private static byte[] digestPassword(char[] passw) {
		SHAOutputStream sha = new SHAOutputStream();
		DataOutputStream out = new DataOutputStream(sha);
		try {
			for (int i = 0; i < passw.length; ++i) {
				out.write((int) passw[i]);
			}
			out.flush();
			out.close();
		} catch (IOException e) {
		}
		return sha.getHashAsBytes();
	}
	
	/**
	 * Length of the random salt that engineStore writes into the header; engineLoad reads back
	 * exactly this many bytes.
	 */
	static final int RANDOM_BYTES = 32;
	
	/**
	 * Hashes the 8-byte big-endian time, then the random bytes, then the low byte of each password
	 * char. A fresh time and salt on every store give each header a different digest for the same
	 * password.
	 */
	private static byte[] digestHeader(long time, byte[] random, char[] passw) {
		SHAOutputStream sha = new SHAOutputStream();
		DataOutputStream out = new DataOutputStream(sha);
		try {
			out.writeLong(time);
			out.write(random);
			for (int i = 0; i < passw.length; ++i) {
				out.write((int) passw[i]);
			}
			out.flush();
			out.close();
		} catch (IOException e) {
		}
		return sha.getHashAsBytes();
	}
	
	/**
	 * Maps each alias string to a KeyStoreEntry. Hashtable rejects null aliases and enumerates in
	 * no defined order, which decides the winner wherever a scan below returns its first match.
	 */
	protected Hashtable database = new Hashtable();
	
	public Enumeration engineAliases() {
		return database.keys();
	}

	public boolean engineContainsAlias(String alias) {
		return database.containsKey(alias);
	}

	/**
	 * Removes an entry of any kind; an unknown alias is a no-op.
	 */
	public void engineDeleteEntry(String alias) throws KeyStoreException {
		database.remove(alias);
	}

	/**
	 * A key entry yields the first certificate of its chain. A cert-chain entry, a key without a
	 * chain and a missing alias all yield null.
	 */
	public Certificate engineGetCertificate(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			if (entry instanceof KeyStoreCertificate) {
				return ((KeyStoreCertificate)entry).cert;				
			} else if (entry instanceof KeyStoreKey) {
				Certificate[] chain = ((KeyStoreKey)entry).chain;
				if (chain != null && chain.length > 0) {
					return chain[0];
				}
			}
		}
		return null;
	}

	/**
	 * Linear scan that applies the same first-certificate rule as engineGetCertificate and returns
	 * the first alias whose value equals cert.
	 */
	public String engineGetCertificateAlias(Certificate cert) {
		Enumeration keys = database.keys();
		while (keys.hasMoreElements()) {
			String alias = (String)keys.nextElement();
			KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
			Certificate value = null;
			if (entry != null) {
				if (entry instanceof KeyStoreCertificate) {
					value = ((KeyStoreCertificate)entry).cert;
				} else if (entry instanceof KeyStoreKey) {
					Certificate[] chain = ((KeyStoreKey)entry).chain;
					if (chain != null && chain.length > 0) {
						value = chain[0];
					}
				}
				if (value != null && value.equals(cert)) {
					return alias;
				}
			}
		}
		return null;
	}

	/**
	 * Only key entries answer; chains stored as credentials are read through
	 * engineGetCertChainEntry.
	 */
	public Certificate[] engineGetCertificateChain(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			if (entry instanceof KeyStoreKey) {
				return ((KeyStoreKey)entry).chain;
			}
		}
		return null;
	}

	public Date engineGetCreationDate(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			return entry.creationDate;
		}
		return null;
	}

	/**
	 * Returns the key only when it is a java.security.Key and the password digest equals the
	 * stored digest. A wrong password throws, while a byte[] key, a non-key entry or a missing
	 * alias returns null. password must be non-null.
	 */
	public Key engineGetKey(String alias, char[] password)
			throws NoSuchAlgorithmException, UnrecoverableKeyException {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			if (entry instanceof KeyStoreKey) {
				byte[] digest = digestPassword(password);
				KeyStoreKey convertedEntry = (KeyStoreKey)entry;
				if (convertedEntry.key instanceof java.security.Key) {
					if (byteArrayEqual(digest, ((KeyStoreKey)entry).digest)) {
						return (Key)((KeyStoreKey)entry).key;
					} else {
						throw new UnrecoverableKeyException();
					}
				}
			}
		}
		return null;	
	}

	public boolean engineIsCertificateEntry(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry == null) {
			return false;
		}
		return entry instanceof KeyStoreCertificate;
	}

	public boolean engineIsKeyEntry(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry == null) {
			return false;
		}
		return entry instanceof KeyStoreKey;
	}

	/**
	 * A null stream leaves the store untouched. Entries read are added to the existing table,
	 * replacing any entry with the same alias, and nothing is cleared first.
	 */
	public void engineLoad(InputStream input, char[] password)
		throws IOException, NoSuchAlgorithmException, CertificateException {
		if (input == null) {
			return;
		}
		DataInputStream in = new DataInputStream(input);
		int magic = in.readInt();
		if (magic != getKeyStoreMagic()) {
			throw new IOException(Msg.getString("K00ff")); //$NON-NLS-1$
		}
		int version = in.readInt();
		if (version != getKeyStoreVersion() && version != getKeyStoreOldVeresion()) {
			throw new IOException(Msg.getString("K00ff")); //$NON-NLS-1$
		}
		long time = in.readLong();
		byte[] random = new byte[RANDOM_BYTES];
		in.readFully(random);
		// 20 bytes, matching the digest length that engineStore wrote. A null password skips the
		// check, so the entries load without verification.
		byte[] savedDigest = new byte[20];
		in.readFully(savedDigest);
		if (password != null) {
			byte[] computedDigest = digestHeader(time, random, password);
			// byteArrayEqual also returns false when the lengths differ, so a short or long digest
			// fails the same way as a wrong one.
			if (!byteArrayEqual(savedDigest, computedDigest)) {
				throw new IOException(Msg.getString("K00fe")); //$NON-NLS-1$			
			}
		}
		// The decoder reads from the raw stream, continuing right after the header, because
		// DataInputStream itself holds no buffered bytes.
		ASN1Decoder decoder = new ASN1Decoder(input);
		while (true) {
			String alias = null;
			try {
				// Failure to read an alias ends the loop; this is how the end of the entry list is
				// detected.
				alias = (String) decoder.readContentsToObject();
			} catch (com.ibm.oti.util.ASN1Exception e) {
				// Bail on any ASN1 exception.
				break;
			}
			UTCTime utcTime = (UTCTime) decoder.readContentsToObject();
			Date creationTime = utcTime.utcTime;
			String type = (String) decoder.readContentsToObject();
			// An unrecognised type tag stores nothing for that alias.
			if (type.equals("key")) { //$NON-NLS-1$
				// The cast chooses the byte[] constructor, since a bare null would be ambiguous
				// between the byte[] and Key overloads.
				KeyStoreKey key = new KeyStoreKey((byte[])null);
				key.creationDate = creationTime;
				key.readObject(decoder);
				database.put(alias, key);
			} else {
				if (type.equals("cert")) { //$NON-NLS-1$
					KeyStoreCertificate cert = new KeyStoreCertificate(null);
					cert.creationDate = creationTime;
					cert.readObject(decoder);
					database.put(alias, cert);
				} else {
					if (type.equals("certChain")) { //$NON-NLS-1$
						KeyStoreCertChain certChain = new KeyStoreCertChain(null, null);
						certChain.creationDate = creationTime;
						certChain.readObject(decoder);
						database.put(alias, certChain);
					}
				}
			}
		}
	}

	/**
	 * Refuses to overwrite any existing alias of any kind; a caller must delete the entry first.
	 */
	public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			throw new KeyStoreException(Msg.getString("K0185")); //$NON-NLS-1$
		} else {
			database.put(alias, new KeyStoreCertificate(cert));
		}
	}

	/**
	 * Stores raw key bytes with no password digest.
	 */
	public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			throw new KeyStoreException(Msg.getString("K0185")); //$NON-NLS-1$
		} else {
			database.put(alias, new KeyStoreKey(key, chain));
		}	
	}

	/**
	 * Sets the key entry, including its key length, key usage and algorithm.
	 */
	public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain, int keyLength, int keyUsage, String algorithm) throws KeyStoreException {
		// Same duplicate rule as the other setters. The password is hashed and stored for
		// engineGetKey to compare, so it must be non-null.
		KeyStoreEntry testentry = (KeyStoreEntry)this.database.get(alias);
		if (testentry != null) {
			throw new KeyStoreException(Msg.getString("K0185")); //$NON-NLS-1$
		}
		KeyStoreKey entry = new KeyStoreKey(key,chain,keyLength,keyUsage,algorithm);
		entry.digest = digestPassword(password);
		this.database.put(alias, entry);

		
	}
	
	public int engineSize() {
		return database.size();
	}

	/**
	 * Writes the header and then every entry. The header flush happens before the encoder writes
	 * to the same stream, so the header bytes come first.
	 */
	public void engineStore(OutputStream output, char[] password)
		throws IOException, NoSuchAlgorithmException, CertificateException {
		DataOutputStream out = new DataOutputStream(output);
		long time = System.currentTimeMillis();
		byte[] random = new byte[RANDOM_BYTES];
		// A fresh 32-byte salt from a SecureRandom backed by SecureRandomSHA1PRNG goes into both
		// the header and its digest.
		SecureRandomSpi secureRandomSpi = new SecureRandomSHA1PRNG();
		SecureRandom randomGen = new SATSASecureRandom(secureRandomSpi, null);
		randomGen.nextBytes(random);
		byte[] digest = digestHeader(time, random, password);
		out.writeInt(getKeyStoreMagic());
		out.writeInt(getKeyStoreVersion());
		out.writeLong(time);
		out.write(random);
		out.write(digest);
		out.flush();
		com.ibm.oti.util.ASN1Encoder encoder = new com.ibm.oti.util.ASN1Encoder(output);
		Enumeration keys = database.keys();
		while (keys.hasMoreElements()) {
			String nextKey = (String) keys.nextElement();
			KeyStoreEntry nextEntry = (KeyStoreEntry)database.get(nextKey);
			encoder.writeObject(nextKey);
			// Each entry is alias, then UTCTime, then the type-specific objects; engineLoad reads
			// them in exactly this order.
			encoder.writeObject(new UTCTime(nextEntry.creationDate));
			if (nextEntry instanceof KeyStoreKey) {
				((KeyStoreKey)nextEntry).writeObject(encoder);
			} else {
				if (nextEntry instanceof KeyStoreCertificate) {
					((KeyStoreCertificate)nextEntry).writeObject(encoder);
				} else {
					if (nextEntry instanceof KeyStoreCertChain) {
						((KeyStoreCertChain)nextEntry).writeObject(encoder);
					}
				}
			}
		}
	}

	/**
	 * Checks run in order: a non-empty chain, every element an X509Certificate, a free alias, then
	 * a matching key. Each failure throws a different message and stores nothing.
	 */
	public void engineSetCertChainEntry(String alias, Certificate[] certChain) throws KeyStoreException {
		if (certChain == null || certChain.length == 0) {
			throw new KeyStoreException(Msg.getString("K0377"));
		}
		for (int i=0;i<certChain.length;i++) {
			if (!(certChain[i] instanceof X509Certificate)) {
				throw new KeyStoreException(Msg.getString("K0376"));
			}
		}
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			throw new KeyStoreException(Msg.getString("K0375"));
		} else { 
			String keyAlias = findMatchingKeyAlias(certChain);
			if (keyAlias == null) {
				throw new KeyStoreException(Msg.getString("K0378"));
			}
			database.put(alias, new KeyStoreCertChain(certChain, keyAlias));
		}
	}

	/**
	 * Compares lengths first and then elements, stopping at the first difference. A null argument
	 * throws NullPointerException.
	 */
	public boolean byteArrayEqual(byte[] arr1, byte[] arr2) {
		if (arr1.length != arr2.length) {
			return false;
		} 
		for (int i = 0; i < arr1.length; ++i) {
			if (arr1[i] != arr2[i]) {
				return false;
			}
		}
		return true;		
	}
	
	/**
	 * Uses the last certificate of the chain. It imports that certificate's public key and
	 * classifies it by trial parsing as RSA and then DSA; keyType stays -1 if neither parse
	 * succeeds, so no key can match. The first pass searches only keys with pendingCount > 0, and
	 * the second only those with zero. For example, if key A has one pending request and key B has
	 * none and both verify, A is returned.
	 */
	public String findMatchingKeyAlias(Certificate[] certChain) throws KeyStoreException {

		String keyAlias = null;
		if (certChain != null && certChain.length > 0) {
			X509Certificate cert = (X509Certificate)certChain[certChain.length-1];
			SATSAX500Principal targetKeyPrincipal = new SATSAX500Principal(cert.getSubject());
			byte[] encoded = cert.getPublicKey();
			// A public key that cannot be imported aborts with K0379 before any search.
			CL3 key = CL3.importKey(CL3.F_X509, encoded, 0, encoded.length);
			if (key == null) {
				throw new KeyStoreException(Msg.getString("K0379"));				
			}
			int keyType = -1;
			try {
				new RSAPublicKey(encoded);
				keyType = ALGORITHM_RSA_INT;
			} catch (java.lang.Exception rsaE) {
				try {
					new DSAPublicKey(encoded);
					keyType = ALGORITHM_DSA_INT;
				} catch (java.lang.Exception dsaE) {
					// Not a DSA certificate
				}
			}
			Enumeration keys = database.keys();
			keyAlias = checkKeys(keys, keyType, key, true);
			if (keyAlias == null) {
				keys = database.keys();
				keyAlias = checkKeys(keys, keyType, key, false);
			}
		}	
		return keyAlias;
	}
	
	/**
	 * A key entry matches when the first certificate of its chain has a signature over its TBS
	 * bytes that verifies under the given public key. Its stored algorithm string must also equal
	 * the one named by keyType. The first match in Hashtable order wins; otherwise the result is
	 * null.
	 */
	String checkKeys(Enumeration keys, int keyType, CL3 key, boolean checkPending) throws KeyStoreException {
		String keyAlias = null;
		while (keys.hasMoreElements()) {
			String nextKey = (String) keys.nextElement();
			KeyStoreEntry nextEntry = (KeyStoreEntry)database.get(nextKey);								
			
			if (nextEntry instanceof KeyStoreKey) {
				Certificate[] keyChain = ((KeyStoreKey)nextEntry).chain;
				X509Certificate keyCert = (keyChain != null && keyChain.length > 0) ? (X509Certificate)keyChain[0] : null;
				// In the pending pass only entries with a positive count reach verification; the
				// else branch below handles just the non-pending pass.
				if (keyCert != null && ((KeyStoreKey)nextEntry).pendingCount > 0 && checkPending) {
					byte[] signature = keyCert.getSignature();
					
					byte[] certData = null;
					
					try {
						certData = keyCert.getTBSCertificate();
					} catch (CertificateException e) {
						
						// A certificate whose TBS bytes cannot be produced aborts the whole search
						// rather than skipping that entry.
						throw new KeyStoreException(e.getMessage());
					}
					if (((KeyStoreKey)nextEntry).algorithm.equals(ALGORITHM_RSA) && keyType == ALGORITHM_RSA_INT) {
						int padType = 4130;
						if (RSACipher.rsaVerify(key, padType, null, certData, 0, certData.length, signature, 0, signature.length)) {
							keyAlias = nextKey;
							break;
						}
					} else {
						if (((KeyStoreKey)nextEntry).algorithm.equals(ALGORITHM_DSA) && keyType == ALGORITHM_DSA_INT) {
							if (SATSACL3.dsaVerify(key, 5, null, certData, 0, certData.length, signature, 0, signature.length)) {
								keyAlias = nextKey;
								break;
							}
						}
					}
				} else {
					// Reached when checkPending is false or the entry has no pending request. It
					// verifies only zero-count entries in the second pass, so no entry is verified
					// in both passes.
					if (keyCert != null && ((KeyStoreKey)nextEntry).pendingCount == 0 && !checkPending) {
						byte[] signature = keyCert.getSignature();
						
						byte[] certData = null;
						
						try {
							certData = keyCert.getTBSCertificate();
						} catch (CertificateException e) {
							
							throw new KeyStoreException(e.getMessage());
						}
						if (((KeyStoreKey)nextEntry).algorithm.equals(ALGORITHM_RSA) && keyType == ALGORITHM_RSA_INT) {
							int padType = 4130;
							if (RSACipher.rsaVerify(key, padType, null, certData, 0, certData.length, signature, 0, signature.length)) {
								keyAlias = nextKey;
								break;
							}
						} else {
							if (((KeyStoreKey)nextEntry).algorithm.equals(ALGORITHM_DSA) && keyType == ALGORITHM_DSA_INT) {
								if (SATSACL3.dsaVerify(key, 5, null, certData, 0, certData.length, signature, 0, signature.length)) {
									keyAlias = nextKey;
									break;
								}
							}							
						}
					}
				}
			}
		}
		return keyAlias;
	}
	
	/**
	 * Only cert-chain entries answer; a key entry's chain is read through
	 * engineGetCertificateChain.
	 */
	public Certificate[] engineGetCertChainEntry(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			if (entry instanceof KeyStoreCertChain) {			
				return ((KeyStoreCertChain)entry).chain;
			}
		}
		return null;
	}

	/**
	 * Deletes the alias only if it is a cert-chain entry; other entry kinds are left in place and
	 * false is returned.
	 */
	public boolean engineDeleteCertChainEntry(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			if (entry instanceof KeyStoreCertChain) {
				database.remove(alias);
				return true;
			}
		}
		return false;
	}

	/**
	 * checkKeys compares these with each key entry's algorithm through equals; an entry with any
	 * other algorithm string never matches.
	 */
	public static final String ALGORITHM_DSA = "1.2.840.10040.4.1";
	public static final String ALGORITHM_RSA = "1.2.840.113549.1.1";
	/**
	 * Codes set by findMatchingKeyAlias after it trial-parses the certificate's public key.
	 */
	public static final int ALGORITHM_DSA_INT = 1;
	public static final int ALGORITHM_RSA_INT = 2;

	
	/**
	 * Builds the KeyInfo from the stored usage, length and algorithm; any other entry kind or a
	 * missing alias gives null.
	 */
	public KeyInfo getKeyInfo(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			if (entry instanceof KeyStoreKey) {
				KeyStoreKey key = (KeyStoreKey)entry;
				return new KeyInfo(key.keyUsage,key.keyLength,key.algorithm,alias);
			}
		}
		return null;
	}
	
	/**
	 * True while startPendingCSR calls on this key outnumber the endPendingCSR calls.
	 */
	public boolean getKeyPendingCSR(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			if (entry instanceof KeyStoreKey) {
				if (((KeyStoreKey)entry).pendingCount > 0) {
					return true;
				}
			}
		} 
	return false;
	}
	
	public boolean startPendingCSR(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			if (entry instanceof KeyStoreKey) {
				// Locking the entry makes concurrent increments and decrements of the same count
				// serialise.
				synchronized(entry) {
					((KeyStoreKey)entry).pendingCount++;
				}
				return true;
			}
		} 
		return false;
	}
	
	public boolean endPendingCSR(String alias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(alias);
		if (entry != null) {
			if (entry instanceof KeyStoreKey) {
				synchronized(entry) {
					// The count never drops below zero; an extra end call returns false.
					if (((KeyStoreKey)entry).pendingCount > 0) {
						((KeyStoreKey)entry).pendingCount--;
					} else {
						return false;
					}
				}
				return true;
			}
		} 
		return false;
	}
	
	/**
	 * Returns the key alias that was recorded when the chain was added; any other entry kind gives
	 * null.
	 */
	public String getPrivateKeyAlias(String certAlias) {
		KeyStoreEntry entry = (KeyStoreEntry)database.get(certAlias);
		if (entry != null) {
			if (entry instanceof KeyStoreCertChain) {
				return ((KeyStoreCertChain)entry).keyAlias;								
			}
		} 
		return null;
	}
	
	/**
	 * True as soon as any cert-chain entry links to this key alias.
	 */
	public boolean doesCredentialExistForKey(String alias) {
		Enumeration keys = database.keys();
		while (keys.hasMoreElements()) {
			String nextKey = (String) keys.nextElement();
			KeyStoreEntry nextEntry = (KeyStoreEntry)database.get(nextKey);
			if (nextEntry instanceof KeyStoreCertChain) {
				if ( ((KeyStoreCertChain)nextEntry).keyAlias.equals(alias) ) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Each CA name becomes a principal and is compared with the issuer of each chain's last
	 * certificate. An alias qualifies when its linked key entry's usage equals usage and now lies
	 * in [notBefore - ALLOWED_SKEW, notAfter + ALLOWED_SKEW]. For example, with notAfter = T, a
	 * time of T + 30000 passes and T + 60001 fails.
	 */
	public String[] findValidCredentialsForCAs(String[] cas, int usage) throws KeyStoreException {
		Vector matchingCert = new Vector();
		SATSAX500Principal[] subjects = new SATSAX500Principal[cas.length];	
		for (int i=0;i<cas.length;i++) {
			subjects[i] = new SATSAX500Principal(cas[i]);
		}
		Enumeration keys = database.keys();
		while (keys.hasMoreElements()) {
			String nextKey = (String) keys.nextElement();
			KeyStoreEntry nextEntry = (KeyStoreEntry)database.get(nextKey);
			if (nextEntry instanceof KeyStoreCertChain) {
				X509Certificate cert = (X509Certificate)((KeyStoreCertChain)nextEntry).chain[((KeyStoreCertChain)nextEntry).chain.length-1];
				if (cert != null) {
					SATSAX500Principal certIssuer = new SATSAX500Principal(cert.getIssuer());
					for (int i=0; i<subjects.length;i++) {
						if (subjects[i].equals(certIssuer)) {
							String keyAlias = ((KeyStoreCertChain)nextEntry).keyAlias;
							KeyStoreEntry keyEntry = (KeyStoreEntry)database.get(keyAlias);
							if (keyEntry instanceof KeyStoreKey) {
								int keyUsage = ((KeyStoreKey)keyEntry).keyUsage; 
								if (keyUsage == usage) {
									CertInfo certInfo = new CertInfo(
										nextKey, cert.getSerialNumber().toString(), 
										cert.getIssuer(), cert.getSubject(), 
										cert.getNotBefore(), cert.getNotAfter() );	
									long currentTime = System.currentTimeMillis();
									if ((certInfo.certificateNotBefore() - ALLOWED_SKEW) <= currentTime &&
										currentTime <= (certInfo.certificateNotAfter() + ALLOWED_SKEW)) {
										matchingCert.addElement(nextKey);
										// Stops checking the remaining CAs so each alias is added
										// at most once.
										break;
									}
								}
								
							}
						}
					}
				}
			}
		}
		// Returns the aliases in discovery order, or null rather than an empty array when none
		// match.
		if (!matchingCert.isEmpty()) {
			String[] matches = new String[matchingCert.size()];
			Enumeration matchEntries = matchingCert.elements();
			int index = 0;
			while (matchEntries.hasMoreElements()) {
				matches[index] = (String)matchEntries.nextElement();
				index++;
			}
			return matches;
		} else {
			return null;
		}		
	}	
	
	/**
	 * Same usage and validity-window tests as findValidCredentialsForCAs, but without the issuer
	 * filter; it also returns null when nothing matches.
	 */
	public String[] getAllValidCredentials(int usage) throws KeyStoreException {
		Vector matchingCert = new Vector();
		Enumeration keys = database.keys();
		while (keys.hasMoreElements()) {
			String nextKey = (String) keys.nextElement();
			KeyStoreEntry nextEntry = (KeyStoreEntry)database.get(nextKey);
			if (nextEntry instanceof KeyStoreCertChain) {
				X509Certificate cert = (X509Certificate)((KeyStoreCertChain)nextEntry).chain[((KeyStoreCertChain)nextEntry).chain.length-1];
				if (cert != null) {
					String keyAlias = ((KeyStoreCertChain)nextEntry).keyAlias;
					KeyStoreEntry keyEntry = (KeyStoreEntry)database.get(keyAlias);
					if (keyEntry instanceof KeyStoreKey) {
						int keyUsage = ((KeyStoreKey)keyEntry).keyUsage; 
						if (keyUsage == usage) {
							CertInfo certInfo = new CertInfo(
								nextKey, cert.getSerialNumber().toString(), 
								cert.getIssuer(), cert.getSubject(), 
								cert.getNotBefore(), cert.getNotAfter() );	
							long currentTime = System.currentTimeMillis();
							if ((certInfo.certificateNotBefore() - ALLOWED_SKEW) <= currentTime &&
								currentTime <= (certInfo.certificateNotAfter() + ALLOWED_SKEW)) {
								matchingCert.addElement(nextKey);
							}							
						}						
					}
				}
			}
		}
		if (!matchingCert.isEmpty()) {
			String[] matches = new String[matchingCert.size()];
			Enumeration matchEntries = matchingCert.elements();
			int index = 0;
			while (matchEntries.hasMoreElements()) {
				matches[index] = (String)matchEntries.nextElement();
				index++;
			}
			return matches;
		} else {
			return null;
		}		
	}
	
	/**
	 * Returns the certificate's encoded bytes; all three writeObject methods write exactly these
	 * bytes.
	 */
	static byte [] getEncodedCertificate(X509Certificate cert) {
	    byte [] encoded = null;
	    encoded = cert.getEncoded();
	    return encoded;
	}
	
	/**
	 * True if a cert-chain entry linked to alias has a chain of the same length whose certificates
	 * match position by position on issuer, serial number and subject. Encoded bytes are not
	 * compared. The scan runs from the last position down and stops at the first mismatch.
	 */
	public boolean pkiPathAllreadyRegistered(String alias, X509Certificate[] certChain) {
		Enumeration keys = database.keys();
		while (keys.hasMoreElements()) {
			String nextKey = (String) keys.nextElement();
			KeyStoreEntry nextEntry = (KeyStoreEntry)database.get(nextKey);
			if (nextEntry instanceof KeyStoreCertChain) {
				String keyAlias = ((KeyStoreCertChain)nextEntry).keyAlias;
				if (!keyAlias.equals(alias)) {
					continue;
				}
				
				X509Certificate[] entryCertChain = (X509Certificate[])((KeyStoreCertChain)nextEntry).chain;
				if (certChain.length != entryCertChain.length) {
					continue;
				}
				
				boolean match = true;
				for (int i=certChain.length-1;i>=0;i--) {
					if (!certChain[i].getIssuer().equals(entryCertChain[i].getIssuer())
						|| !certChain[i].getSerialNumber().equals(entryCertChain[i].getSerialNumber())
						|| !certChain[i].getSubject().equals(entryCertChain[i].getSubject())) {
						match = false;
						break;
					}					
				}
				if (match) {
					return match;
				}				
			}
		}
		return false;
	}
}
