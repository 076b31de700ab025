/*
 * Implements the JKS key store service by passing each call to a KeyStore of type JKS from the SUN
 * provider, made once in the constructor and kept for the object's life. Loading and the
 * entry-changing calls go straight through. Queries whose wrapped call throws KeyStoreException,
 * as it does before load, return null, false or 0 instead, and engineStore turns that exception
 * into an IOException.
 */
package com.ibm.oti.security.provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * The OTI provider's JKS key store: the JKS key store of the platform's SUN provider, which
 * keeps the file format, the password checks and the key protection.
 */
public class KeyStoreJKS extends KeyStoreSpi {

	/**
	 * The delegate holds all entries and state, and it must be loaded through engineLoad before
	 * the other calls succeed.
	 */
	private KeyStore store;

	public KeyStoreJKS() throws KeyStoreException, java.security.NoSuchProviderException {
		// This fails with NoSuchProviderException when no SUN provider is installed, or with
		// KeyStoreException when that provider has no JKS store.
		store = KeyStore.getInstance("JKS", "SUN");
	}

	public void engineLoad(InputStream in, char[] password) throws IOException,
			NoSuchAlgorithmException, CertificateException {
		// A null stream gives an empty store, as KeyStore.load does.
		store.load(in, password);
	}

	public void engineStore(OutputStream out, char[] password) throws IOException,
			NoSuchAlgorithmException, CertificateException {
		try {
			store.store(out, password);
		} catch (KeyStoreException e) {
			// engineStore cannot declare KeyStoreException, so only the message is carried over.
			throw new IOException(e.getMessage());
		}
	}

	public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException,
			UnrecoverableKeyException {
		try {
			return store.getKey(alias, password);
		} catch (KeyStoreException e) {
			// Null here looks the same as a missing alias, so callers can't tell an unloaded store
			// from an absent key.
			return null;
		}
	}

	public Certificate[] engineGetCertificateChain(String alias) {
		try {
			return store.getCertificateChain(alias);
		} catch (KeyStoreException e) {
			return null;
		}
	}

	public Certificate engineGetCertificate(String alias) {
		try {
			return store.getCertificate(alias);
		} catch (KeyStoreException e) {
			return null;
		}
	}

	public Date engineGetCreationDate(String alias) {
		try {
			return store.getCreationDate(alias);
		} catch (KeyStoreException e) {
			return null;
		}
	}

	public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
			throws KeyStoreException {
		store.setKeyEntry(alias, key, password, chain);
	}

	public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain)
			throws KeyStoreException {
		store.setKeyEntry(alias, key, chain);
	}

	public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
		store.setCertificateEntry(alias, cert);
	}

	public void engineDeleteEntry(String alias) throws KeyStoreException {
		store.deleteEntry(alias);
	}

	public Enumeration engineAliases() {
		try {
			return store.aliases();
		} catch (KeyStoreException e) {
			// An unloaded store yields null rather than an empty enumeration.
			return null;
		}
	}

	public boolean engineContainsAlias(String alias) {
		try {
			return store.containsAlias(alias);
		} catch (KeyStoreException e) {
			return false;
		}
	}

	public int engineSize() {
		try {
			return store.size();
		} catch (KeyStoreException e) {
			// An unloaded store reports 0 entries.
			return 0;
		}
	}

	public boolean engineIsKeyEntry(String alias) {
		try {
			return store.isKeyEntry(alias);
		} catch (KeyStoreException e) {
			return false;
		}
	}

	public boolean engineIsCertificateEntry(String alias) {
		try {
			return store.isCertificateEntry(alias);
		} catch (KeyStoreException e) {
			return false;
		}
	}

	public String engineGetCertificateAlias(Certificate cert) {
		try {
			return store.getCertificateAlias(cert);
		} catch (KeyStoreException e) {
			return null;
		}
	}
}
