package com.ibm.oti.security.midp;

import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.security.provider.RSAPublicKey;
import com.ibm.oti.security.provider.X509Certificate;
import com.ibm.oti.security.provider.X509Principal;
import com.ibm.oti.util.Msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/** 
 * Representation of a persistent trusted entity (principal) database.
 */
public class KeyStore {
	// the type of an entry specifies how and where the entry should be used
	/**  
	 * Entry type flag: entry represents a trusted SSL server certificate.
	 */
	public static final int USAGE_TRUSTED_SSL_SERVER = 1;
	/**  
	 * Entry type flag: entry can be used as the root of a protection domain.
	 */
	public static final int USAGE_PROTECTION_DOMAIN_ROOT = 2;
	
	/**
	 * Written as the header of every saved store; readFrom replaces it with whatever version the
	 * stream holds, without comparing it to this value.
	 */
	private static final int CURRENT_KEYSTORE_VERSION = 1;

	/**
	 * Built once by getSystemKeyStore and shared by every later caller.
	 */
	private static KeyStore systemKeyStore = null;


	// this class represents a single entry in a keystore
	/**  
	 * This class represents a trusted entity (principal) entry in a 
	 * <code>KeyStore</code>.
	 * 
	 * @see KeyStore#getEntry(X509Principal)
	 * @see KeyStore#entries()
	 */
	public static class Entry {
		// name of the subject, in toString format
		private String subjectDNString;
		// X509Principal version of the subject, initialized upon first use
		private X509Principal subjectDN;
		// name of the issuer, in toString format
		private String issuerDNString;
		// X509Principal version of the issuer, initialized upon first use
		private X509Principal issuerDN;
		
		// the usage code for this entry
		private int usage;
		
		// the protection domain of this entry
		private String protectionDomain;
		
		// the byte encoded public key of the principal
		private byte[] publicKeyBytes;
		// the RSAPublicKey version of the public key, initialized upon first use
		private RSAPublicKey publicKey;
		
		// the serial number of the certificate
		private byte[] serialNumber;
				
		// the time that this entry is valid from, according to the issuer
		private long validFrom;
		// the time that this entry is valid until, according to the issuer
		private long validTo;
	
		/**
		 * Returns the X.509-style usage codes for this entry.
		 * 
		 * @return one or more of the usage codes described in this class.
		 */
		public int getUsage() {
			return usage;
		}
		
		/**
		 * Returns whether the certificate represented by this entry is a 
		 * trusted SSL server certificate.  Note that this does not necessarily
		 * mean that the server will be trusted, or that SSL will be used; in 
		 * general, it only means that this entry has been given trust for 
		 * SSL servers.
		 * 
		 * @return <code>true</code> if this entry is a trusted SSL server 
		 *  certificate; <code>false</code> otherwise.
		 */
		public boolean isTrustedSSLServerCertificate() {
			// Usage is a bit set, so other flags such as USAGE_PROTECTION_DOMAIN_ROOT may be set
			// alongside this one.
			if ((usage & USAGE_TRUSTED_SSL_SERVER) != 0) {
				return true;
			}
			return false;
		}
		
		/**
		 * Returns the subject of the certificate. The 
		 * <code>KeyStore</code> uses the subject x500 <code>Name</code> as
		 * the alias for the certificate.
		 * 
		 * @return	a <code>Principal</code> whose name is the x500 name of the
		 * 			entry certificate's subject.
		 */
		public X509Principal getSubject() {
			// Parsed from the stored string on first call and cached, so later calls return the
			// same principal object.
			if (subjectDN == null) {
				subjectDN = new X509Principal();
				subjectDN.initFrom(subjectDNString);
			}
			return subjectDN;
		}
	
		/**
		 * Returns the issuer of the certificate.
		 * 
		 * @return	a <code>Principal</code> whose name is the x500 name of the
		 * 			entry certificate's issuer.
		 */
		public X509Principal getIssuer() {
			if (issuerDN == null) {
				issuerDN = new X509Principal();
				issuerDN.initFrom(issuerDNString);
			}
			return issuerDN;
		}
	
		/**
		 * Returns the time at which the certificate owned by this entry is
		 * valid from, according to its issuer, expressed as a Java system 
		 * time value.
		 * 
		 * @return	the minimum valid date of the certificate owned by the
		 * 			entry.
		 */
		public long getValidFrom() {
			return validFrom;
		}
	
		/**
		 * Returns the time at which the certificate owned by this entry is
		 * valid until, according to its issuer, expressed as a Java system
		 * time value.
		 * 
		 * @return	the maximum valid date of the certificate owned by the
		 * 			entry.
		 */
		public long getValidTo() {
			return validTo;
		}
	
		/**
		 * Returns the RSA public key associated with this entry, constructed
		 * from the encoded public key on first use.
		 *
		 * @return the <code>RSAPublicKey</code> of this entry.
		 */
		public RSAPublicKey getPublicKey() {
			if (publicKey == null) {
				publicKey = new RSAPublicKey(publicKeyBytes);
			}
			return publicKey;
		}
		
		/**
		 * Returns the X.509-encoded representation of the public key of this
		 * entry.
		 * 
		 * @return the encoded form of the entry's public key.
		 */
		public byte[] getPublicKeyBytes() {
			return publicKeyBytes;
		}

		/**
		 * Returns the name of the protection domain that this entry represents
		 * if its usage includes <code>USAGE_PROTECTION_DOMAIN_ROOT</code>.
		 * Otherwise, returns <code>null</code>.
		 * 
		 * @return the name of the protection domain associated with this
		 *   entry.
		 */
		public String getProtectionDomain() {
			return protectionDomain;
		}
		
		/**
		 * Field order here is the storage format and must match writeTo exactly: subject,
		 * issuer-same flag, optional issuer, usage, optional domain, validFrom, validTo, key
		 * length and bytes, serial length and bytes.
		 */
		private Entry(DataInputStream is) throws IOException {
			// read subject DN -- subjectDN instance will be in an uninitialized state
			subjectDNString = is.readUTF();
			subjectDN = null;
			// issuer DN is a special case because it is stored as true, with no data, if it is the same as the subject
			if (is.readBoolean()) {
				issuerDNString = subjectDNString;
				issuerDN = null;
			} else {
				issuerDNString = is.readUTF();
				issuerDN = null;
			}
			// read usage value
			usage = is.readInt();
			// read protection domain if it exists
			if ((usage & USAGE_PROTECTION_DOMAIN_ROOT) != 0) {
				protectionDomain = is.readUTF();
			}
			// read from and to times
			validFrom = is.readLong();
			validTo = is.readLong();
			// read the public key -- lazy-evaluate creation of the public key
			int len = is.readInt();
			// The length prefix sizes the array; zero gives an empty key, and a negative value
			// throws NegativeArraySizeException.
			publicKeyBytes = new byte[len];
			is.read(publicKeyBytes);
			publicKey = null;
			// read the serial number
			len = is.readInt();
			serialNumber = new byte[len];
			is.read(serialNumber);
		}
	
		/**
		 * Writes fields in the same order the stream constructor reads them.
		 */
		private void writeTo(DataOutputStream os) throws IOException {
			// write subject DN
			if (subjectDNString == null) {
				subjectDNString = subjectDN.toString();
			}
			os.writeUTF(subjectDNString);
			// write issuer DN -- as a special case, write true, with no data, if it's the same as the subject
			if (issuerDNString == null) {
				issuerDNString = issuerDN.toString();
			}
			// Matching subject and issuer are stored as a single true flag instead of repeating
			// the name.
			if (subjectDNString.equals(issuerDNString)) {
				os.writeBoolean(true);
			} else {
				os.writeBoolean(false);
				os.writeUTF(issuerDNString);
			}
			// write usage value
			os.writeInt(usage);
			// write protection domain if valid
			if ((usage & USAGE_PROTECTION_DOMAIN_ROOT) != 0) {
				os.writeUTF(protectionDomain);
			}
			// write from and to times
			os.writeLong(validFrom);
			os.writeLong(validTo);
			// write the public key
			if (publicKeyBytes == null) {
				getPublicKeyBytes();
			}
			// Each byte array is prefixed by its length so the reader can size it, e.g. a 140-byte
			// key is written as the int 140 followed by 140 bytes.
			os.writeInt(publicKeyBytes.length);
			os.write(publicKeyBytes);
			// write the serial number
			os.writeInt(serialNumber.length);
			os.write(serialNumber);
		}
	}
	
	// version of this keystore file
	private int version;
	
	// true if the keystore is read-only, false otherwise
	private boolean readOnly = false;
	
	// list of entries in this keystore
	private Hashtable entriesByDN;


	/**
	 * Loads once from <java.home>/lib/j2me.keystore. Any IOException leaves the store empty, and
	 * either way it becomes read-only, so addEntry, deleteEntry and readFrom on it throw
	 * IllegalArgumentException.
	 */
	public static KeyStore getSystemKeyStore() {
		if (systemKeyStore == null) {
			systemKeyStore = new KeyStore();
			try {
				String separator = System.getProperty("file.separator");
				StringBuffer policyPath = new StringBuffer();
				String userHome = System.getProperty("java.home");
				policyPath.append(userHome);
				// Avoids a doubled separator when java.home already ends with one.
				if (!userHome.endsWith(separator)) {
					policyPath.append(separator);
				}
				policyPath.append("lib");
				policyPath.append(separator);
				policyPath.append("j2me.keystore");
				
				InputStream is = new FileInputStream(policyPath.toString());
				// Must run before setReadOnly, because readFrom rejects a read-only store.
				systemKeyStore.readFrom(is);
				is.close();
			} catch (IOException e) {
				// do nothing... just leave this empty
			}
			// Applied even when loading failed, so the empty store cannot be filled later.
			systemKeyStore.setReadOnly();
		}
		return systemKeyStore;
	}
	
	/**
	 * Constructs a new instance of <code>KeyStore</code>.  The keystore can 
	 * be persistent if a the ability to write to a file or streams is
	 * required.
	 *
	 * @see		com.ibm.oti.connection.file.FileInputStream
	 * @see		java.io.InputStream
	 * @see		java.io.OutputStream
	 * @see		#readFrom(InputStream)
	 * @see		#writeTo(OutputStream)
	 */
	public KeyStore() {
		this.version = CURRENT_KEYSTORE_VERSION;
		entriesByDN = new Hashtable();
	}
	
	private void setReadOnly() {
		readOnly = true;
	}
	
	/**
	 * Returns an enumeration of the <code>KeyStore.Entry</code> objects in 
	 * this keystore.
	 * 
	 * @see KeyStore.Entry
	 *
	 * @return	an Enumeration of <code>KeyStore.Entry</code> objects in this
	 * 			keystore.
	 */
	public Enumeration entries() {
		return entriesByDN.elements();
	}
	
	/**
	 * Returns the <code>KeyStore.Entry</code> object that uses the x500 Name 
	 * specified as the certificate's subject.
	 * 
	 * @param name the X.500 name of the certificate owned by the entry.
	 *
	 * @return	the entry corresponding to the <code>Name</code> provided, or
	 * 			<code>null</code> if there is none.
	 * @see KeyStore.Entry
	 */
	public Entry getEntry(X509Principal name) {		
		// Entries are keyed by principal, so lookup relies on X509Principal equals and hashCode.
		return (Entry)entriesByDN.get(name);
	}

	/**
	 * Adds a <code>KeyStore.Entry</code> to this keystore.  If another entry 
	 * exists with the same subject Name as the one provided, an
	 * <code>IllegalArgumentException</code> is thrown.
	 * 
	 * @param entry	the entry to add to this keystore.
	 *
	 * @throws	IllegalArgumentException
	 *					If this is one of the built-in (i.e.,<code> system</code>)
	 *					keystores, or an entry with the same subject exists.
	 * @see KeyStore.Entry
	 */
	public void addEntry(Entry entry) {
		// Checked before the duplicate test, so a read-only store always reports this error.
		if (readOnly) {
			throw new IllegalArgumentException(Msg.getString("K01e4")); //$NON-NLS-1$
		}
		X509Principal subject = entry.getSubject();
		// A duplicate subject is rejected rather than replacing the existing entry.
		if (getEntry(subject) != null) {
			throw new IllegalArgumentException("entry with subject distinguished name \"" + subject.toString() + "\" already exists in keystore");
		}
		entriesByDN.put(subject, entry);
	}
	
	/**
	 * Removes a <code>KeyStore.Entry</code> from this keystore. 
	 * 
	 * @param entry	the entry to be removed
	 * @throws	IllegalArgumentException
	 *					If this is one of the built-in (i.e.,<code> system</code>)
	 *					keystores.
	 * @see KeyStore.Entry
	 */
	public void deleteEntry(Entry entry) {
		if (readOnly) {
			throw new IllegalArgumentException(Msg.getString("K01e4")); //$NON-NLS-1$
		}
		// Removes whatever entry has this subject, even if it is a different Entry object; an
		// unknown subject changes nothing.
		entriesByDN.remove(entry.getSubject());
	}
	
	/**
	 * Loads the contents of this keystore from the specified 
	 * <code>InputStream</code>. The <code>InputStream</code> is not closed.
	 * 
	 * @param	is  The InputStream to read from.  
	 * @throws	IllegalArgumentException
	 *					If this is one of the built-in (i.e.,<code> system</code>)
	 *					keystores.
	 * @throws  IOException if the input stream could not be read for any 
	 * 			reason.
	 * 
	 * @see		InputStream
	 * @see     OutputStream
	 */
	public void readFrom(InputStream is) throws IOException {
		if (readOnly) {
			throw new IllegalArgumentException(Msg.getString("K01e4")); //$NON-NLS-1$
		}
		DataInputStream dis = new DataInputStream(is);
		// read the version
		version = dis.readInt();
		// read the entries
		for (int entryCount = dis.readInt(); entryCount-- > 0; ) {
			Entry entry = new Entry(dis);
			try {
				// Entries added before a failure stay in the store; a duplicate subject is
				// reported as an IOException.
				addEntry(entry);
			} catch (IllegalArgumentException e) {
				throw new IOException(e.getMessage());
			}
		}
	}
	
	/**
	 * Saves the contents of this keystore to the specified  
	 * <code>OutputStream</code>. The <code>OutputStream</code> is not closed.
	 * 
	 * @param	os	The OutputStream to write to.
	 * @throws	IOException if the output stream could not be written for any 
	 *          reason.
	 * 
	 * @see		InputStream
	 * @see     OutputStream
	 */
	public void writeTo(OutputStream os) throws IOException {
		// Output is version, entry count, then each entry. Hashtable order is unspecified, so
		// entries may come out in a different order than they were read.
		DataOutputStream dos = new DataOutputStream(os);
		// write the version
		dos.writeInt(version);
		// write the entries
		dos.writeInt(entriesByDN.size());
		for (Enumeration e = entriesByDN.elements(); e.hasMoreElements(); ) {
			((Entry)e.nextElement()).writeTo(dos);
		}
	}


	
	/**
	 * Builds a fresh principal from the certificate's subject on every call.
	 */
	private static X509Principal getSubject(X509Certificate cert) {
		X509Principal subject = new X509Principal();
		subject.initFrom(cert.getSubject());
		return subject;
	}
}
