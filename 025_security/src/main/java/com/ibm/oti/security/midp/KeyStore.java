/*
 * An in-memory store of trusted certificates, keyed by subject principal, with a binary stream
 * format. readFrom and writeTo share one layout: a version int, an entry count, then each entry.
 * Each entry starts with a format int and a usage int. A UTF protection-domain string follows only
 * when the domain-root usage bit is set, and then comes a format-specific body. Entry.createEntry
 * builds entries from certificates; addEntry, deleteEntry and getEntry index them by the subject
 * each entry reports.
 */
package com.ibm.oti.security.midp;

import com.ibm.oti.security.provider.RSAPublicKey;
import com.ibm.oti.security.provider.X509Certificate;
import com.ibm.oti.security.provider.X509Principal;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.Hashtable;

public class KeyStore
{	
	/**
	 * Bit flags OR'ed into Entry.usage; an entry with both set has usage 3.
	 */
	public final static int
		USAGE_TRUSTED_SSL_SERVER = 0x00000001,
		USAGE_PROTECTION_DOMAIN_ROOT = 0x00000002;

	/**
	 * readFrom rejects any stream whose leading int differs from this value.
	 */
	private final static int
		CURRENT_KEYSTORE_VERSION = 2;

	private static KeyStore systemKeyStore = null;

	public static abstract class Entry {
		/**
		 * Format codes written as the first int of each entry; createEntry maps 1 to X509Entry and
		 * every other value to CompressedEntry.
		 */
		public final static int
			FORMAT_X509 = 1,
			FORMAT_COMPRESSED = 2;

		// storage format
		protected int format;
		/**
		 * Bitmask of USAGE_ flags; the protection-domain bit also decides whether a domain string
		 * is present in the stream.
		 */
		protected int usage;
		protected String protectionDomain;

		public int getUsage() {
			return usage;
		}

		/**
		 * Tests only the SSL-server bit: usage 2 gives false, usage 3 gives true.
		 */
		public boolean isTrustedSSLServerCertificate() {
			if ((usage & USAGE_TRUSTED_SSL_SERVER) != 0)
				return true;
			return false;
		}

		public String getProtectionDomain() {
			return protectionDomain;
		}

		public abstract X509Principal getSubject();
		public abstract X509Principal getIssuer();
		public abstract long		  getValidFrom();
		public abstract long		  getValidTo();
		public abstract RSAPublicKey  getPublicKey();
		public abstract byte[]        getPublicKeyBytes();

		protected abstract void readFromImpl(DataInputStream is) throws IOException;
		protected abstract void readFromImpl(X509Certificate cert);
		protected abstract void writeToImpl(DataOutputStream os) throws IOException;

		/**
		 * Reads the header in exactly the order writeTo writes it, then hands the rest of the
		 * stream to the subclass body reader.
		 */
		protected static Entry readFrom(DataInputStream is) throws IOException {
			int format = is.readInt();
			int usage = is.readInt();

			// The domain string is read only when the bit is set, mirroring writeTo; reading it
			// unconditionally would shift every later field.
			String protectionDomain = null;
			if ((usage & USAGE_PROTECTION_DOMAIN_ROOT) != 0)
				protectionDomain = is.readUTF();

			Entry entry = createEntry(format);
			entry.usage = usage;
			entry.protectionDomain = protectionDomain;
			entry.readFromImpl(is);
			return entry;
		}

		/**
		 * Any format other than FORMAT_X509 yields a CompressedEntry, but the given code is kept
		 * in format and written back unchanged; 7, for example, gives a compressed entry whose
		 * format is still 7.
		 */
		private static Entry createEntry(int format) {
			Entry entry;

			if (format == Entry.FORMAT_X509)
				entry = new X509Entry();
			else
				entry = new CompressedEntry();
			entry.format = format;

			return entry;
		}

		/**
		 * Usage is built from the arguments: a non-null domain sets the domain-root bit and
		 * trustedSSLServer sets the SSL bit, so domain "x" with true gives 3. The certificate data
		 * is then copied in by readFromImpl.
		 */
		public static Entry createEntry(X509Certificate cert, String protectionDomain, boolean trustedSSLServer, int format) {

			Entry entry = createEntry(format);
			entry.protectionDomain = protectionDomain;
			if (entry.protectionDomain != null)
				entry.usage |= USAGE_PROTECTION_DOMAIN_ROOT;
			if (trustedSSLServer)
				entry.usage |= USAGE_TRUSTED_SSL_SERVER;

			entry.readFromImpl(cert);
			return entry;
		}

		public void writeTo(DataOutputStream os) throws IOException {
			os.writeInt(format);
			os.writeInt(usage);
			if ((usage & USAGE_PROTECTION_DOMAIN_ROOT) != 0)
				os.writeUTF(protectionDomain);
			writeToImpl(os);
		}
	}

	/**
	 * Holds each field in parsed form (principal, RSAPublicKey) or serialized form (string, byte
	 * array). Whichever side is missing is derived on demand: certificate input fills the parsed
	 * side, stream input fills the serialized side.
	 */
	public static class CompressedEntry extends Entry {
		private String			subjectDNString;
		private X509Principal   subjectDN;
		private String			issuerDNString;
		private X509Principal    issuerDN;
		private byte[]			publicKeyBytes;
		private RSAPublicKey	publicKey;
		private byte[]			serialNumber;
		private long			validFrom, validTo;

		private CompressedEntry()
		{
		}

		/**
		 * Nulls the string and byte forms so that writeToImpl and getPublicKeyBytes derive them
		 * from the parsed objects; a null serial number becomes an empty array.
		 */
		protected void readFromImpl(X509Certificate cert) {
			if (cert == null)
				throw new IllegalArgumentException();

			publicKey = new RSAPublicKey(cert.getPublicKey().getEncoded());
			publicKeyBytes = null;
			subjectDN = (X509Principal)cert.getSubjectDN();
			subjectDNString = null;
			issuerDN = (X509Principal)cert.getIssuerDN();
			issuerDNString = null;
			validFrom = cert.getNotBefore().getTime();
			validTo = cert.getNotAfter().getTime();
			serialNumber = (cert.getSerialNumber() != null)  ? cert.getSerialNumber().toByteArray() : new byte[0];;
		}

		/**
		 * After a stream read subjectDN is null, so the first call parses subjectDNString and
		 * caches the result.
		 */
		public X509Principal getSubject() {
			if (subjectDN == null)
			{
				subjectDN = new X509Principal();
				subjectDN.initFrom(subjectDNString);
			}
			return subjectDN;
		}

		public X509Principal getIssuer() {
			if (issuerDN == null)
			{
				issuerDN = new X509Principal();
				issuerDN.initFrom(issuerDNString);
			}
			return issuerDN;
		}

		public long getValidFrom() {
			return validFrom;
		}
    
		public long getValidTo() {
			return validTo;
		}

		public RSAPublicKey getPublicKey() {
			if (publicKey == null)
				publicKey = new RSAPublicKey(publicKeyBytes);
			return publicKey;
		}

		/**
		 * Encodes from publicKey on first use; relies on publicKey being set whenever
		 * publicKeyBytes is null, as readFromImpl(cert) leaves it.
		 */
		public byte[] getPublicKeyBytes() {
			if (publicKeyBytes == null)
				publicKeyBytes = publicKey.getEncoded();
			return publicKeyBytes;
		}

		/**
		 * Field order must match writeToImpl: subject UTF, a same-issuer boolean, the issuer UTF
		 * only when that boolean is false, two validity longs, then length-prefixed key bytes and
		 * serial bytes.
		 */
		protected void readFromImpl(DataInputStream is) throws IOException
		{
			subjectDNString = is.readUTF();
			subjectDN = null;
			// A true flag means the issuer equals the subject, so the subject string is reused
			// instead of reading a second string.
			if (is.readBoolean()) {
				issuerDNString = subjectDNString;
				issuerDN = null;
			} else
			{
				issuerDNString = is.readUTF();
				issuerDN = null;
			}

			validFrom = is.readLong();
			validTo = is.readLong();

			int len = is.readInt();
			publicKeyBytes = new byte[len];
			is.read(publicKeyBytes);
			publicKey = null;

			len = is.readInt();
			serialNumber = new byte[len];
			is.read(serialNumber);
		}

		/**
		 * Fills in missing string forms from the principals and caches them before writing. The
		 * issuer is written only when its string differs from the subject's: "CN=A" for both
		 * writes just true.
		 */
		protected void writeToImpl(DataOutputStream os) throws IOException
		{
			if (subjectDNString == null)
				subjectDNString = subjectDN.toString();
			os.writeUTF(subjectDNString);
			if (issuerDNString == null)
				issuerDNString = issuerDN.toString();
			if (subjectDNString.equals(issuerDNString))
				os.writeBoolean(true);
			else {
				os.writeBoolean(false);
				os.writeUTF(issuerDNString);
			}

			os.writeLong(validFrom);
			os.writeLong(validTo);

			// Ensures publicKeyBytes is set, since the length prefix below needs the array.
			if (publicKeyBytes == null)
				getPublicKeyBytes();
			os.writeInt(publicKeyBytes.length);
			os.write(publicKeyBytes);

			os.writeInt(serialNumber.length);
			os.write(serialNumber);
		}
	}

	/**
	 * Wraps a whole certificate; every getter reads from it on each call. The stream body is the
	 * certificate's encoding, read back by certificateFromASN1Object.
	 */
	public static class X509Entry extends Entry {
		private X509Certificate cert;
		private byte[] encoded;
		private X509Principal subjectDN = null;
		private X509Principal issuerDN = null;
		private RSAPublicKey publicKey = null;
		private byte[]		serialNumber;

		private X509Entry()
		{
		}

		protected void readFromImpl(X509Certificate cert) {
			if (cert == null)
				throw new IllegalArgumentException();

			this.cert = cert;
		}

		public X509Principal getSubject() {
			subjectDN = (X509Principal)cert.getSubjectDN();
			return subjectDN;
		}

		public X509Principal getIssuer() {
			issuerDN = (X509Principal)cert.getIssuerDN();
			return issuerDN;
		}

		public long getValidFrom() {
			return cert.getNotBefore().getTime();
		}
    
		public long getValidTo() {
			return cert.getNotAfter().getTime();
		}

		public RSAPublicKey getPublicKey() {
			return (RSAPublicKey)cert.getPublicKey();
		}

		public byte[] getPublicKeyBytes() {
			return cert.getPublicKey().getEncoded();
		}

		protected void readFromImpl(DataInputStream is) throws IOException
		{
			try
			{
				// Certificate parse errors are rethrown as IOException so Entry.readFrom keeps its
				// declared exception type.
				cert = (X509Certificate)X509Certificate.certificateFromASN1Object(is);
			}
			catch (CertificateException e)
			{
				throw new IOException("CertificateException: " + e.getMessage());
			}
		}

		protected void writeToImpl(DataOutputStream os) throws IOException
		{
			try
			{
				os.write(cert.getEncoded());
			}
			catch (CertificateEncodingException e)
			{
				throw new IOException("CertificateEncodingException: " + e.getMessage());
			}
		}
	}

	/**
	 * Set to CURRENT_KEYSTORE_VERSION on construction, overwritten by readFrom and written first
	 * by writeTo.
	 */
	private int version;
	private boolean readOnly = false;
	/**
	 * Maps subject X509Principal to Entry; getEntry finds an entry only when the given principal
	 * matches the stored key under equals and hashCode.
	 */
	private Hashtable entriesByDN;

	public KeyStore()
	{
		version = CURRENT_KEYSTORE_VERSION;
		entriesByDN = new Hashtable();
	}

	private void setReadOnly() {
		readOnly = true;
	}

	public Enumeration entries() {
		return entriesByDN.elements();
	}

	// The entry is addressed by the subject X509Principal
	public Entry getEntry(X509Principal name) {
		return (Entry)entriesByDN.get(name);
	}

	/**
	 * A second entry with an equal subject is rejected, so a stream holding two entries with the
	 * same subject makes readFrom fail partway.
	 */
	public void addEntry(Entry e) throws IOException {
		X509Principal subject;

		if (readOnly)
			throw new IOException("keystore is read only");

		subject = e.getSubject();
		if (getEntry(subject) != null)
			throw new IOException("entry with subject distinguished name \"" + subject.toString() +	"\" already exists in keystore");
		entriesByDN.put(subject, e);
	}

	/**
	 * Removes whatever entry is stored under e's subject, which need not be e itself.
	 */
	public void deleteEntry(Entry e) throws IOException {
		if (readOnly)
			throw new IOException("keystore is read only");

		entriesByDN.remove(e.getSubject());
	}

	/**
	 * Adds the stream's entries to the current ones rather than replacing them; version is
	 * overwritten before it is checked.
	 */
	public void readFrom(InputStream is) throws IOException
	{
		if (readOnly)
			throw new IOException("keystore is read only");

		DataInputStream dis = new DataInputStream(is);
		version = dis.readInt();
		if (version != CURRENT_KEYSTORE_VERSION)
			throw new IOException("Cannot read version");

		int entryCount = dis.readInt();
		while (entryCount-- > 0) {
			Entry entry = Entry.readFrom(dis);
			addEntry(entry);
		}
	}

	/**
	 * Entries are written in Hashtable enumeration order, not insertion order; this is also the
	 * order KeyTool numbers entries in.
	 */
	public void writeTo(OutputStream os) throws IOException {
		DataOutputStream dos = new DataOutputStream(os);
		dos.writeInt(version);
		dos.writeInt(entriesByDN.size());

		for (Enumeration e = entriesByDN.elements(); e.hasMoreElements() ; ) {
			Entry entry = (Entry)e.nextElement();
			entry.writeTo(dos);
		}
	}

	private static X509Principal getSubject(X509Certificate cert) {
		// the subject of the certificate
		return (X509Principal)cert.getSubjectDN();
	}

}
