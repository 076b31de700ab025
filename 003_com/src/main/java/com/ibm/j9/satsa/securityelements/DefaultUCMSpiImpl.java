package com.ibm.j9.satsa.securityelements;

import com.ibm.j9.bluez.crypto.CL3;
import com.ibm.j9.bluez.crypto.RSACipher;
import com.ibm.j9.satsa.core.Msg;
import com.ibm.j9.satsa.interfaces.SEUserCredentialManagerSPI;
import com.ibm.j9.satsa.security.KeyStoreException;
import com.ibm.j9.satsa.security.PrivateKey;
import com.ibm.j9.satsa.security.SecureRandom;
import com.ibm.j9.satsa.security.UnrecoverableKeyException;
import com.ibm.j9.satsa.types.CertInfo;
import com.ibm.j9.satsa.types.KeyInfo;
import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.connection.file.FileOutputStream;
import com.ibm.oti.security.keytool.PKCS10;
import com.ibm.oti.security.provider.DSAPublicKey;
import com.ibm.oti.security.provider.SATSAKeyPairGeneratorDSA;
import com.ibm.oti.security.provider.SATSAKeyStore;
import com.ibm.oti.security.provider.SATSARSAPrivateCrtKey;
import com.ibm.oti.security.provider.SATSARSAPublicKey;
import com.ibm.oti.security.provider.SATSASecureRandom;
import com.ibm.oti.security.provider.SATSAX500Principal;
import com.ibm.oti.security.provider.SATSAX509CertImpl;
import com.ibm.oti.security.provider.X509Certificate;
import com.ibm.oti.util.math.BigInteger;
import com.ibm.oti.util.semaphore.SATSAKeystoreSemaphore;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.util.Date;
import java.util.Enumeration;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.pki.Certificate;
import javax.microedition.pki.CertificateException;
import javax.microedition.pki.UserCredentialManagerException;
import javax.microedition.securityservice.CMSMessageSignatureServiceException;

public class DefaultUCMSpiImpl implements SEUserCredentialManagerSPI {

	private static String keyStorePath = null;
	
	private final int DEFAULT_VALIDITY = 90;
	private final int MAX_PIN_ATTEMPTS = 3;
	
	/**
	 * Public exponent used for all generated RSA keys.
	 */
	private static byte[] F4Bytes = new byte[] {1,0,1};
	public static final BigInteger F4 = new BigInteger(F4Bytes);
	
	private String secElemId = null;
	private SATSAKeyStore sharedKeyStore = null;
	/**
	 * Static, so every instance shares one semaphore around reading and writing the same keystore
	 * file.
	 */
	private static SATSAKeystoreSemaphore semaphore = null;
	
	private char DN_SEPARATOR = ',';
	private String pin = null;
	

	public String getElementId() {
		return secElemId;
	}
	
	/**
	 * Acquires the shared keystore semaphore, creating it first if it does not exist yet.
	 * @return true if the semaphore was acquired, false if it could not be created or acquired
	 */
	private synchronized boolean acquireMutex() {
		//create semaphore if not created earlier
		if (semaphore == null)
		{
			// If creation fails the field stays null, so the next call tries again and this one
			// reports failure.
			try {
				semaphore = new SATSAKeystoreSemaphore();
			} catch (IllegalArgumentException iae) {}
		}
		
		if (semaphore != null) {
			return semaphore.waitSemaphore();
		} else {
			return false;
		}
	}
	
	/**
	 * Releases the shared keystore semaphore if it exists.
	 */
	private void releaseMutex() {
		if (semaphore != null) {
			semaphore.postSemaphore();
		}
	}
	
	/**
	 * reads the keystore using the PIN given.
	 * @param pin The PIN to use for loading the keystore.
	 * @return True if the keystore could be loaded and the PIN was correct and false otherwise.
	 */
	private boolean getKeyStore(String pin)
	{
		return getKeyStore(pin,false);
	}
	
	/**
	 * With reRead false an already loaded store is reused and the PIN is not checked again.
	 */
	private boolean getKeyStore(String pin, boolean reRead)
	{
		try {
			//acquire mutex
			if (acquireMutex()) {
				
				boolean result = readKeyStore(pin,reRead);
				
				//release the mutex as soon as possible
				releaseMutex();
				return result;
			}
		
			return false;
		} catch (Throwable t) {
			//release the mutex and rethrow runtime exceptions
			releaseMutex();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			return false;
		}
	}
	
	/**
	 * A missing keystore file leaves an empty store and counts as success; it is first written by
	 * saveKeyStore.
	 */
	private boolean readKeyStore(String pin, boolean reRead)
	{
		if (sharedKeyStore == null || reRead) {
			// The store is replaced only after a successful load, so after a failed load
			// sharedKeyStore keeps the old contents.
			SATSAKeyStore newStore = new SATSAKeyStore();
			InputStream in = null;
			try {
				try {
					/* Retrieve the key store */
					in = new FileInputStream(getKeyStorePath());
				}
				catch (ConnectionNotFoundException f) {
					/* The key store hasn't been created yet, so postpone until first save */
				}
				if (null != in) {
					newStore.engineLoad(in, pin.toCharArray());
					in.close();
				}
			} catch (Exception e) {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ce) {}
				}
				return false;
			}
			sharedKeyStore = newStore;
		}
		return true;
	}
	
	/**
	 * Save the keystore in secure storage using given PIN.
	 */
	private boolean saveKeyStore(String pin) {
		if (sharedKeyStore != null) {
			try {
				/* Save the key store */
				OutputStream out = new FileOutputStream(getKeyStorePath(), false);						
				if (out == null) {
					return false;
				}				
				try {
					sharedKeyStore.engineStore(out, pin.toCharArray());
				} finally {
					out.close();
				}
			} catch (Exception e) {
				return false;
			}
		}
		else {
			return false;
		}
		return true;
	}
	
	DefaultUCMSpiImpl(String pluginId) {
		secElemId = pluginId;
	}
	

	public boolean addCredential(String displayName, byte[] sigCertPath, String encryptionCert)
	throws UserCredentialManagerException {

		if (sigCertPath == null) {
			throw new IllegalArgumentException(Msg.getString("K0365"));
		}
		
		try
		{
			X509Certificate[] certChain = SATSAX509CertImpl.certChainFromASN1Object(sigCertPath);
			if (certChain != null)
			{
				// The store is re-read under the mutex so that entries saved by other instances
				// are kept when this one saves.
				//acquire mutex
				if (!acquireMutex()) {
					throw new UserCredentialManagerException((byte)2);
				}
				try
				{
					
					//read keystore
					if (!readKeyStore(pin,true)) {
						throw new UserCredentialManagerException((byte)2); //keystore is broken
					}
					
					try {
						/* Add the certificate */
						sharedKeyStore.engineSetCertChainEntry(displayName, certChain);
					}
					catch (KeyStoreException e) {
						throw new UserCredentialManagerException((byte)0);
					}
					
					//key should not be null
					String keyAlias = sharedKeyStore.getPrivateKeyAlias(displayName);
					if (keyAlias == null) {
						throw new UserCredentialManagerException((byte)2);
					}
					
					// Clears the pending-request flag that generateCSR set on the matching key
					// alias.
					sharedKeyStore.endPendingCSR(keyAlias);
					
					//save keystore
					if (!saveKeyStore(pin)) {
						throw new UserCredentialManagerException((byte)2);
					}
					
					//release mutex
					releaseMutex();
					return true;
				} catch (UserCredentialManagerException e) {
					releaseMutex();
					throw e;
				} catch (IllegalArgumentException e) {
					//just rethrow
					releaseMutex();
					throw e;
				} catch (Throwable t) {
					releaseMutex();
					throw new UserCredentialManagerException((byte)2);
				} 
					
			}
			else
			{
				throw new IllegalArgumentException(Msg.getString("K0366"));
			}
		}
		catch (CertificateException e)
		{
			throw new IllegalArgumentException(Msg.getString("K0366"));
		}

	}


	public boolean generateCSRNeedsPin(String nameinf, 
								String alg, 
								int keyLength, 
								int keyUsage, 
								boolean forceKeyGen, 
								KeyInfo usePrivateKeyInfo)
							throws UserCredentialManagerException, 
								CMSMessageSignatureServiceException {
		return true;
	}
	
	
	public byte[] generateCSR(String nameinf, 
								String alg, 
								int keyLength, 
								int keyUsage, 
								String param,
								boolean forceKeyGen, 
								KeyInfo usePrivateKeyInfo, 
								String pin)
							throws UserCredentialManagerException, 
								CMSMessageSignatureServiceException {

		//acquire mutex
		if (!acquireMutex()) {
			throw new UserCredentialManagerException((byte)2);
		}
		try {
			
			//read keystore
			if (!readKeyStore(this.pin,true)) {
				throw new UserCredentialManagerException((byte)2); //keystore is broken
			}
			
			//validate the algorithm
			if (!(alg.equals("1.2.840.113549.1.1") || alg.equals("1.2.840.10040.4.1"))) {
				throw new UserCredentialManagerException((byte)2);
			}
			String nameifToUse = nameinf;
			// A null subject name becomes "CN=DefProviderKey<millis>,O=ibm,C=us", so two calls
			// within one millisecond get the same name.
			if (nameifToUse == null) {
				nameifToUse = new StringBuffer("CN=").append("DefProviderKey").append(System.currentTimeMillis()).
						append(DN_SEPARATOR).append("O=").append("ibm").append(DN_SEPARATOR).append("C=").
						append("us").toString();
			}

			String alias = usePrivateKeyInfo.getFriendlyName(); //alias
			
			PrivateKey privKey = null;
			PublicKey pubKey = null;
			
			if (forceKeyGen) {
				//generate the key pair
				if (alg.equals("1.2.840.113549.1.1")) {
					
					//generate a friendly name in case it was not provided
					if (alias == null) {
						// The same kind of alias is generated for DSA when no friendly name is
						// given.
						alias = new StringBuffer("key").append(System.currentTimeMillis()).toString(); 
					}
					
					SecureRandom random = SATSASecureRandom.getInstance();
					CL3 rsaKeyParams = RSACipher.rsaKeyGen(keyLength, 
																F4.toByteArray(),
																random);
        

			    // Only the two primes are taken from the generated material; every other CRT
			    // component below is recomputed from them and F4.
			    byte[][] mList = RSACipher.exportRSAKeyMaterial(rsaKeyParams);
				BigInteger p     = new BigInteger(mList[0]);
				BigInteger q     = new BigInteger(mList[1]);
				BigInteger e     = F4;
				BigInteger n = p.multiply(q);
		       	// Ordering the primes so p > q keeps qInv = q^-1 mod p consistent with the CRT
		       	// fields; n was taken before the swap, which is harmless because the product does
		       	// not change.
		       	if (p.compareTo(q) < 0) {
		       		BigInteger temp = p; 
		       		p = q;
		       		q = temp; 
		       	}
		       	BigInteger p1 = p.subtract(BigInteger.ONE);
		       	BigInteger p2 = q.subtract(BigInteger.ONE);
		       	BigInteger m = p1.multiply(p2);
		       	// Example with small numbers: p=11, q=7, e=7 gives m=60, d=43 (7*43=301=5*60+1),
		       	// dP=3, dQ=1 and qInv=8 (7*8=56=5*11+1).
		       	BigInteger d = e.modInverse(m);
		       	BigInteger dP = d.remainder(p1);
		       	BigInteger dQ = d.remainder(p2);
		       	BigInteger qInv = q.modInverse(p);
					
		       	privKey = new SATSARSAPrivateCrtKey(n, e, d, p, q, dP, dQ,
						qInv);
		       	pubKey = new SATSARSAPublicKey(n, e);
					
					
				} else if (alg.equals("1.2.840.10040.4.1")) {
					
					//generate a friendly name in case it was not provided
					if (alias == null) {
						alias = new StringBuffer("key").append(System.currentTimeMillis()).toString();
					}
					SATSAKeyPairGeneratorDSA keygen = new SATSAKeyPairGeneratorDSA(keyLength);
					privKey = keygen.getPrivateKey();
					pubKey = keygen.getPublicKey();
					
				} else {
					throw new UserCredentialManagerException((byte)2);
				}
				

				
				//create a certificate
				try
				{
					long current = System.currentTimeMillis();
					Date notBefore = new Date(current);
					// 24L makes the product a long: 90 days is 7,776,000,000 ms, which would
					// overflow an int.
					Date notAfter = new Date(current + DEFAULT_VALIDITY*24L*60*60*1000);
					SATSAX509CertImpl x509Cert = null;
					x509Cert = SATSAX509CertImpl.certificateFromDataSATSA(pubKey, nameifToUse, notBefore, notAfter);
					
					//sign and encode the data
					byte[] encodedData = x509Cert.getSignedAndEncoded(alg, privKey);
		
					//save the certificate
					ByteArrayInputStream certIn  = new ByteArrayInputStream(encodedData);
					Certificate cert = new X509Certificate(SATSAX509CertImpl.certificateFromASN1Object(certIn));
					Certificate certArr[] = new Certificate[1];
					certArr[0] = cert;
					// The new key is stored with a certificate signed by the key itself, so the
					// lookup below always finds a certificate for a freshly generated alias.
					sharedKeyStore.engineSetKeyEntry(alias, privKey, pin.toCharArray(), certArr, keyLength, keyUsage, alg);
				}
				catch (CertificateException e)
				{
					throw new CMSMessageSignatureServiceException((byte)6);
				} 
				catch (KeyStoreException e) {
					throw new UserCredentialManagerException((byte)2);
				}	
			}
			
			//get Key
			try {
				Certificate cert = null;
				Key key = null;
				// This part runs with or without key generation; without it, alias must name a key
				// and certificate that are already stored.
				key = sharedKeyStore.engineGetKey(alias, pin.toCharArray()); 
				cert = sharedKeyStore.engineGetCertificate(alias);
				if (cert == null) {
					throw new UserCredentialManagerException((byte)2);
				}
					
				if (alg.equals("1.2.840.113549.1.1")) {
					pubKey = new SATSARSAPublicKey(((X509Certificate)cert).getPublicKey());
				} else if (alg.equals("1.2.840.10040.4.1")) {
					pubKey = new DSAPublicKey(((X509Certificate)cert).getPublicKey());
				} else {
					throw new UserCredentialManagerException((byte)2);
				}
				

				//now generate the certificate request
				byte[] toReturn =PKCS10.generateCertificateRequest(new SATSAX500Principal(nameifToUse), pubKey, (PrivateKey) key, alg);
				// The alias stays marked as having a pending request until addCredential stores a
				// chain for it and calls endPendingCSR.
				sharedKeyStore.startPendingCSR(alias);
				
				//save the keystore
				if (!saveKeyStore(this.pin)) {
					throw new UserCredentialManagerException((byte)2);
				}
				// Success is the only path that releases here; every exception reaches the outer
				// catches, each of which releases exactly once.
				releaseMutex();
				return toReturn;

			} catch (UnrecoverableKeyException e) {
				throw new UserCredentialManagerException((byte)2);
			} catch (NoSuchAlgorithmException e) {
				throw new UserCredentialManagerException((byte)2);
			} catch (InvalidKeyException e) {
				throw new UserCredentialManagerException((byte)2);
			} catch (SignatureException e) {
				throw new UserCredentialManagerException((byte)2);
			}
		} catch (UserCredentialManagerException e) {
			releaseMutex();
			throw e;
		} catch (CMSMessageSignatureServiceException e) {
			releaseMutex();
			throw e;
		} catch (IllegalArgumentException e) {
			//just rethrow
			releaseMutex();
			throw e;
		} catch (Throwable t) {
			releaseMutex();
			throw new UserCredentialManagerException((byte)2);
		} 

	}

	/**
	 * The display name must be non-null; both a failed read and a missing entry are reported with
	 * code 5.
	 */
	public boolean removeCredential(String displayName, byte[] sigCertPath) 
			throws UserCredentialManagerException {
		
			if (displayName == null) {
				throw new UserCredentialManagerException((byte)5);
			}
			
			//acquire mutex
			if (!acquireMutex()) {
				throw new UserCredentialManagerException((byte)2);
			}
			try
			{
				
				//read keystore
				if (!readKeyStore(pin,true)) {
					throw new UserCredentialManagerException((byte)5); //keystore is broken
				}

				if (!sharedKeyStore.engineDeleteCertChainEntry(displayName)) {
					throw new UserCredentialManagerException((byte)5);
					
				}
				//save the keystore using the PIN from  UCM
				if (!saveKeyStore(pin)) {
					throw new UserCredentialManagerException((byte)0);
				}
				
				//release mutex
				releaseMutex();
				return true;
			} catch (UserCredentialManagerException e) {
				releaseMutex();
				throw e;
			} catch (IllegalArgumentException e) {
				//just rethrow
				releaseMutex();
				throw e;
			} catch (Throwable t) {
				releaseMutex();
				throw new UserCredentialManagerException((byte)2);
			}
	}

	/**
	 * Null means either that the keystore could not be read with the current PIN or that the
	 * lookup failed.
	 */
	public String[] hasCertificateFor(String[] CAs, int keyUsage) {
		if (!getKeyStore(pin)) {
			return null;
		}
		
		try {
			return sharedKeyStore.findValidCredentialsForCAs(CAs, keyUsage);
		} catch (KeyStoreException e) {
			return null;
		}
	}

	public String[] getAllCertificates(int keyUsage) {
		if (!getKeyStore(pin)) {
			return null;
		}

		try {
			return sharedKeyStore.getAllValidCredentials(keyUsage);
		} catch (KeyStoreException e) {
			return null;
		}
		
	}
	
	
	public String getAliasForPreferredKey(String alg, 
										  int keyUsage, 
										  int keyLength, 
										  boolean credentialSpecified, 
										  boolean wantsExistingCert) {
		
		if (!getKeyStore(pin)) {
			return null;
		}

		Enumeration aliases = sharedKeyStore.engineAliases();
		while (aliases.hasMoreElements()) {
			String nextAlias = (String)aliases.nextElement();
			KeyInfo keyinf = sharedKeyStore.getKeyInfo(nextAlias);
			// Returns the first matching alias; credentialSpecified admits keys with a pending
			// request and wantsExistingCert admits keys that already have a credential.
			if ((keyinf != null) &&
				(keyinf.getKeyLength() == keyLength) &&
				(keyinf.getKeyUsage() == keyUsage) &&
				(keyinf.getAlg().equals(alg)) &&
			    (credentialSpecified || (!sharedKeyStore.getKeyPendingCSR(nextAlias))) && //filter only for csr if present
			    (wantsExistingCert || (!sharedKeyStore.doesCredentialExistForKey(nextAlias)))) { //filter only for no cert if present
					return nextAlias;
		    }
		}
		return null;
	}
	
	
	/**
	 * Returns the alias unchanged.
	 */
	public String getKeyFriendlyName(String keyAlias)
	{
		return keyAlias;
	}
	
	
	public boolean supportsKeyGen(int keyUsage,	int keyLength, String alg) {
		return validateSupportedKeyParams(keyUsage, keyLength, alg);
	}

	public boolean supportsAlg(String alg) {
		
		if (alg.equals("1.2.840.113549.1.1") || alg.equals("1.2.840.10040.4.1")) {
			return true;
		}
		
		return false;
	}

	public boolean supportsKey(int keyUsage,	int keyLength, String alg) {
		return validateSupportedKeyParams(keyUsage, keyLength, alg);
	}

	public boolean allowCertRequestForAssociatedKeys() {
		return true;
	}

	/**
	 * Only checks the name and the chain against the cached store and returns the key alias;
	 * nothing is stored here, and a KeyStoreException gives null.
	 */
	public String acceptCredential(byte[] sigCertPath, String encryptionCert, String displayName)
			throws UserCredentialManagerException, IllegalArgumentException {

		if (!getKeyStore(pin)) {
			throw new UserCredentialManagerException((byte)2);
		}

		try {
			//check to see if an entry with such a name already exists
			if (sharedKeyStore.engineGetCertChainEntry(displayName) != null) {
				throw new IllegalArgumentException(Msg.getString("K034e"));
			}
				
				
			X509Certificate[] certChain = SATSAX509CertImpl.certChainFromASN1Object(sigCertPath);
			String alias = sharedKeyStore.findMatchingKeyAlias(certChain);

			//again check if this certificate already exists
			if (sharedKeyStore.pkiPathAllreadyRegistered(alias, certChain)) {
				throw new IllegalArgumentException(Msg.getString("K035d"));
			}
			
			return alias;
		} catch (KeyStoreException e) {
			return null;
		} catch (CertificateException e) {
			throw new IllegalArgumentException(Msg.getString("K035e"));
		}
	}


	public boolean needsPinForKeyStoreAccess() {
		return true;
	}

	/**
	 * Returns 0 when the PIN opens the keystore, otherwise the incremented attempt count, or -1
	 * once it exceeds MAX_PIN_ATTEMPTS: 2 gives 3, 3 gives -1.
	 */
	public int setKeyStorePin(String pin, int resettries) {
		
		
		boolean reRead = true; //to make sure that the new password works
		boolean result = getKeyStore(pin,reRead);
		
		if (result) {
			this.pin = pin;
			return 0;
		}
		//if the pin is not correct increment num of attempts and return result
		if (++resettries > MAX_PIN_ATTEMPTS) {
			return -1;
		} else {
			return resettries;
		}
	}

	
	/**
	 * Returns 0, the incremented attempt count, or -1; with a null alias the PIN can only be
	 * checked for being non-empty.
	 */
	public int validateKeyPin(String alias, String pin, int resetTries) {
	
		if (alias != null) {
			//check the password
			if (!getKeyStore(pin)) {
				return -1;
			}

			try {
				if (sharedKeyStore.engineGetKey(alias, pin.toCharArray()) != null) {
					return 0;
				}
			} catch (NoSuchAlgorithmException e) {
				return -1;
			} catch (UnrecoverableKeyException e) {
				//do nothing
			}
			//if the pin is not correct increment num of attempts and return result
			if (++resetTries > MAX_PIN_ATTEMPTS) {
				return -1;
			} else {
				return resetTries;
			}
		}  else {
			//we can't check the pin during generation
			if (pin == null || pin.equals("")) { //we need a non-null pin
				// This branch uses "<": 1 gives 2, but 2 already gives -1.
				if (++resetTries < MAX_PIN_ATTEMPTS) {
					return resetTries;
				} else {
					return -1;
				}
			} else {
				return 0;
			}
		}
	}


	public CertInfo getCredentialInfo(String credentialName) {
		
		if (!getKeyStore(pin)) {
			return null;
		}

		Certificate[] certChain = sharedKeyStore.engineGetCertChainEntry(credentialName);
		CertInfo certinf = null;
		if (certChain != null) {
			// Details are taken from the last certificate in the stored chain.
			X509Certificate cert = (X509Certificate)certChain[certChain.length - 1];
			certinf = new CertInfo(credentialName, 
							cert.getSerialNumber().toString(), 
							cert.getIssuer(), 
							cert.getSubject(), 
							cert.getNotBefore(), 
							cert.getNotAfter());
		}
		return certinf;
	}

	public KeyInfo getKeyInfoForCredential(String credentialName) {

		if (!getKeyStore(pin)) {
			return null;
		}
		
		String keyAlias = sharedKeyStore.getPrivateKeyAlias(credentialName);
		if (keyAlias != null) {
			return sharedKeyStore.getKeyInfo(keyAlias);
		}
		
		return null;
	}

	public boolean needPinForPrivateKey(String privateKeyName) {
		return true;
	}

	/**
	 * Uses whatever store is already loaded; if no earlier call has loaded it, sharedKeyStore is
	 * null.
	 */
	public PrivateKey getPrivateKey(String privKeyID, String pin)
			throws UserCredentialManagerException {
		try {
			return (PrivateKey) sharedKeyStore.engineGetKey(privKeyID, pin.toCharArray());
		} catch (UnrecoverableKeyException e) {
			throw new UserCredentialManagerException((byte)2);
		} catch (NoSuchAlgorithmException e) {
			throw new UserCredentialManagerException((byte)2);
		}
	}

	/**
	 * Like getPrivateKey, this does not read the keystore first.
	 */
	public X509Certificate[] getCertificatesForCredential(String credential) {
		X509Certificate[] toReturn = null;
		toReturn = (X509Certificate[]) sharedKeyStore.engineGetCertChainEntry(credential);
		return toReturn;
	}

	
	
	/**
	 * Resolved once and cached in a static field, so later changes to the property have no effect;
	 * the default is <java.home>/lib/security/satsadks.
	 */
	private String getKeyStorePath() {
		if (keyStorePath == null) {
			String java_home = System.getProperty("java.home");
			String ps = System.getProperty("file.separator");
			String satsapath = System.getProperty("com.ibm.j9.satsa.keystore");
			if (satsapath == null) {
				
				StringBuffer stb = new StringBuffer(java_home);
				stb.append(ps);
				stb.append("lib");
				stb.append(ps);
				stb.append("security");
				stb.append(ps);
				stb.append("satsadks");
				keyStorePath = stb.toString(); 
			} else {
				keyStorePath = satsapath;
				
			}
		}
		return keyStorePath;
	}
	
	/**
	 * Validates user parameteres related to the key generation.
	 * The only accepted algorithms are RSA OIDS and DSA OIDS
	 * minimum length is 512 for both DSA and RSA
	 * @param keyUsage
	 * @param keyLength
	 * @param alg
	 * @return true if the parameters are supported
	 */
	private boolean validateSupportedKeyParams(
			int keyUsage, int keyLength, String alg) {
		
		
		// Zero length returns before the algorithm check, so any alg is accepted then.
		if (keyLength == 0) {
			return true; //we support any key length
		}
		
		if (!(alg.equals("1.2.840.113549.1.1") || alg.equals("1.2.840.10040.4.1"))) { 
			return false;
		}
		
		if (alg.equals("1.2.840.113549.1.1") ) {
			if (keyLength < 512) { //min size for RSA = 512
				return false;
			}
		}
		
		if (alg.equals("1.2.840.10040.4.1")) {
			if (keyLength < 512) { //min size for DSA = 512
				return false;
			}
		}
		

		return true;
	}
}
