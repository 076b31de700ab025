/*
 * Static operations manage user credentials held on security elements: registering a certificate
 * path, building a certificate signing request, and removing a stored credential. Each public
 * method first checks its arguments, throwing IllegalArgumentException with a localized message.
 * It then finds a credential SPI, either by scanning every registered PKI element or by a given
 * element id, prompting the user and retrying once when nothing is found. Before an SPI is used,
 * its keystore PIN is set through SATSAHelpers.setKeyStorePin. The user must confirm through the
 * UI class before the SPI makes any change, and a refusal returns false or null instead of
 * throwing.
 */
package javax.microedition.pki;

import com.ibm.j9.satsa.core.Msg;
import com.ibm.j9.satsa.core.SATSAHelpers;
import com.ibm.j9.satsa.core.SecurityElementManager;
import com.ibm.j9.satsa.interfaces.PkiSecurityElementInterface;
import com.ibm.j9.satsa.interfaces.SATSAPkiUIInterface;
import com.ibm.j9.satsa.interfaces.SEUserCredentialManagerSPI;
import com.ibm.j9.satsa.interfaces.SecurityElementInterface;
import com.ibm.j9.satsa.types.CertInfo;
import com.ibm.j9.satsa.types.KeyInfo;
import com.ibm.j9.satsa.types.PINAttributes;
import com.ibm.j9.satsa.types.SEInfo;
import com.ibm.oti.security.provider.ASN1OID;
import com.ibm.oti.security.provider.SATSAX500Principal;
import com.ibm.oti.security.provider.SATSAX509CertImpl;
import com.ibm.oti.security.provider.X500Principal;
import com.ibm.oti.security.provider.X509Certificate;
import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Exception;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.securityservice.CMSMessageSignatureServiceException;

/**
 * Final with a package-private constructor and only static members, so callers use the class
 * without creating an instance.
 */
public final class UserCredentialManager {

	/* pkcs-1 OBJECT IDENTIFIER ::= {iso(1) member-body(2) us(840)
	 * rsadsi(113549) pkcs(1) 1} */
	public static final String ALGORITHM_RSA = "1.2.840.113549.1.1"; //$NON-NLS-1$

	/* id-dsa OBJECT IDENTIFIER  ::= {iso(1) member-body(2) us(840)
	 * x9-57(10040) x9cm(4) 1} */
	public static final String ALGORITHM_DSA = "1.2.840.10040.4.1"; //$NON-NLS-1$

	/** Key usage defined for use in certificate requests.*/
	public static final int KEY_USAGE_NON_REPUDIATION = 1;
	
	/** Key usage defined for use in certificate requests.*/
	public static final int KEY_USAGE_AUTHENTICATION = 0;
	
	
	/**
	 * Package-private, so code outside javax.microedition.pki cannot create an instance.
	 */
	UserCredentialManager() {
		// empty constructor to avoid object creation
		super();
	}

	/**
	 * Checks the arguments, then offers the certificate path to each element in turn and keeps the
	 * first one whose SPI returns a non-null alias from acceptCredential. The chain is parsed to
	 * describe the credential to the user, and the SPI stores the credential only after the user
	 * confirms. Returns false if the user declines.
	 */
	public static final boolean addCredential(String certDispName, byte[] certPkiPath, String certUri) throws UserCredentialManagerException {
		if (certDispName == null) {
			throw new IllegalArgumentException(Msg.getString("K0367")); //$NON-NLS-1$
		}
		if (certDispName.equals("")) { //$NON-NLS-1$
			throw new IllegalArgumentException(Msg.getString("K035f")); //$NON-NLS-1$
		}
		if (certPkiPath == null) {
			throw new IllegalArgumentException(Msg.getString("K0365")); //$NON-NLS-1$
		}
		
		PkiSecurityElementInterface se = null;
		SecurityElementInterface[] allSes = SecurityElementManager.getSecurityElementClasses(1);
		SEUserCredentialManagerSPI userCredSpi = null;
		SEInfo elementSeInfo = null;
		String keyAlias = null;
		if (allSes != null) {
			for (int i = 0; i < allSes.length; i++) {
				SEInfo[] seinfo = allSes[i].getSEInfo();
				if (seinfo != null) {
					for (int j = 0; j < seinfo.length; j++) {
						String elementId = seinfo[j].getElementId();
						userCredSpi = ((PkiSecurityElementInterface) allSes[i]).getUserCredentialManager(elementId);
						if (userCredSpi == null)
							continue;
						// An element whose keystore PIN cannot be set is skipped rather than
						// failing the whole call.
						if (!SATSAHelpers.setKeyStorePin(userCredSpi, seinfo[j]))
							continue;
						keyAlias = userCredSpi.acceptCredential(certPkiPath, certUri, certDispName);
						if (keyAlias != null) {
							se = (PkiSecurityElementInterface) allSes[i];
							elementSeInfo =seinfo[j];
							// This break only leaves the inner loop over SEInfo entries; the check
							// on se below also ends the outer loop, so the first accepting element
							// wins.
							break;
						}
					}
				}
				if (se != null)
					break;
			}
		}		
		// No element accepted the path, so the exception carries code 0.
		if (se == null)
			throw new UserCredentialManagerException((byte) 0);
		try {
			// The path is parsed only after an element has accepted it, so a malformed path still
			// reaches acceptCredential first; a CertificateException here becomes an
			// IllegalArgumentException.
			X509Certificate[] certs = SATSAX509CertImpl.certChainFromASN1Object(certPkiPath);
			if (certs == null || certs.length <= 0)
				throw new IllegalArgumentException(Msg.getString("K0368")); //$NON-NLS-1$
			// The last certificate of the decoded chain describes the credential: for a chain of
			// three certificates, certs[2] supplies the serial number, issuer, subject and
			// validity dates.
			CertInfo certinfo = new CertInfo(certDispName, certs[certs.length - 1].getSerialNumber(),
					certs[certs.length - 1].getIssuer(),
					certs[certs.length - 1].getSubject(),
					certs[certs.length - 1].getNotBefore(),
					certs[certs.length - 1].getNotAfter());
			boolean result = ((SATSAPkiUIInterface)SecurityElementManager.getUIClass()).confirmAddCredential(certinfo, elementSeInfo);
			if (result == false)
				return false;
			return userCredSpi.addCredential(certDispName, certPkiPath, certUri);
		} catch (CertificateException e) {
			throw new IllegalArgumentException(Msg.getString("K0366")); //$NON-NLS-1$
		} 
	}
	
	/**
	 * Checks the arguments, picks an element and key, asks the user to confirm, gets a key PIN
	 * when the SPI needs one, and returns the SPI's CSR bytes. It returns null when the user
	 * declines or when the PIN step fails for an explicitly named element.
	 */
	public static final byte[] generateCSR(String nameinf, String alg, int keyLength, int keyUsage,
			String secElementId, String secElementPrompt, boolean forceKGen) 
			throws UserCredentialManagerException, CMSMessageSignatureServiceException {
		SEUserCredentialManagerSPI userCredSpi = null;
		PkiSecurityElementInterface se = null;
		SEInfo seInfo = null;
		
		// keyUsage must equal KEY_USAGE_AUTHENTICATION (0) or KEY_USAGE_NON_REPUDIATION (1); any
		// other value is rejected.
		if (!((keyUsage == KEY_USAGE_AUTHENTICATION) | (keyUsage == KEY_USAGE_NON_REPUDIATION))){
			throw new IllegalArgumentException(Msg.getString("K0369")); //$NON-NLS-1$
		}
		// A null prompt is allowed, but an empty prompt is rejected.
		if (secElementPrompt != null) {
			if (secElementPrompt.equals("")) //$NON-NLS-1$
				throw new IllegalArgumentException(Msg.getString("K036c")); //$NON-NLS-1$
		}
		// A null name is passed to the SPI as is. Otherwise it must contain '=' and parse as an
		// X.500 name: "CN=Test" passes, while "Test" fails on the '=' check before any parsing.
		if (nameinf != null) {
			if (nameinf.equals("")) //$NON-NLS-1$
				throw new IllegalArgumentException(Msg.getString("K035a")); //$NON-NLS-1$
			if (nameinf.indexOf("=") == -1) //$NON-NLS-1$
				throw new IllegalArgumentException(Msg.getString("K0359")); //$NON-NLS-1$
			
			try {
				new SATSAX500Principal(nameinf);
			} catch (Exception e) {
				throw new IllegalArgumentException(Msg.getString("K0359")); //$NON-NLS-1$
			}
		}
		if (alg == null || alg.length() == 0)
			throw new IllegalArgumentException(Msg.getString("K03c4"));
		// The algorithm must parse as an OID; the object is built only for this check.
		try {
			new ASN1OID(alg);
		} catch (Exception e) {
			throw new IllegalArgumentException(Msg.getString("K0356")); //$NON-NLS-1$
		}
        // Only the DSA and RSA OIDs get a key length check here; any other parsable OID goes on to
        // the SPI's support checks.
        if (alg.equals(ALGORITHM_DSA)) {
            if (keyLength <= 0 || keyLength >1024)
    			throw new IllegalArgumentException(Msg.getString("K0355")); //$NON-NLS-1$
        } 
        if (alg.equals(ALGORITHM_RSA)) {
            if (keyLength <= 0)
    			throw new IllegalArgumentException(Msg.getString("K0354")); //$NON-NLS-1$
        }
        String theSecurityElementId = secElementId;
		// With no element id, elements are selected automatically, and the user is prompted and
		// selection retried once if none fits.
		if (theSecurityElementId == null){
			userCredSpi = selectSE(alg, keyLength, keyUsage, forceKGen);
			if (userCredSpi == null && SATSAHelpers.invokeSecurityElementPrompt(secElementPrompt))
				userCredSpi = selectSE(alg, keyLength, keyUsage, forceKGen);
			if (userCredSpi != null) {
				theSecurityElementId = userCredSpi.getElementId();
				// The element interface is looked up again by the SPI's id to get the SEInfo shown
				// in the confirmation dialog.
				se = (PkiSecurityElementInterface) SecurityElementManager.getSecurityElementClass(theSecurityElementId, 1);
				if (se != null)
					seInfo = se.getSEInfo(theSecurityElementId);
			}	
		} else {
			// With an explicit id, a failed PIN step returns null rather than throwing.
			se = getSeInterface(theSecurityElementId, secElementPrompt);
			if (se != null) {
				userCredSpi = se.getUserCredentialManager(theSecurityElementId);
				seInfo = se.getSEInfo(theSecurityElementId);
				if (SATSAHelpers.setKeyStorePin(userCredSpi, seInfo) == false)
					return null;	
			}
		}
		// Exception code 4 is used when the caller named an element or no PKI elements are
		// registered; otherwise code 2.
		if (se == null || userCredSpi == null) {
			SecurityElementInterface[] allSes = SecurityElementManager.getSecurityElementClasses(1);
			if (secElementId != null || allSes == null || allSes.length == 0)
				throw new UserCredentialManagerException((byte) 4);
			
			throw new UserCredentialManagerException((byte) 2);
		}
		// Reached when the chosen SPI reports a null element id.
		if (theSecurityElementId == null) {
			if (forceKGen)
				throw new UserCredentialManagerException((byte) 1);
			throw new UserCredentialManagerException((byte) 2);
		}
		// When the key cannot be generated at this length, a second probe with key length 0
		// decides between code 2 and code 1.
		if (forceKGen == true && !userCredSpi.supportsKeyGen(keyUsage, keyLength, alg)) {
			if (userCredSpi.supportsKeyGen(keyUsage, 0, alg))
				throw new UserCredentialManagerException((byte) 2);
			throw new UserCredentialManagerException((byte) 1);
		}
		if (!userCredSpi.supportsAlg(alg) || !userCredSpi.supportsKey(keyUsage, keyLength, alg))
			throw new UserCredentialManagerException((byte) 2);
		String keyAlias = null;
		// Existing keys are searched in this order of getAliasForPreferredKey flags: (false,
		// false), then, if the SPI allows requests for associated keys, (true, false) and (true,
		// true). If nothing is found, a final (true, true) probe gives code 3 when such a key
		// exists and code 2 otherwise.
		if (!forceKGen) {
			String preferredKey = userCredSpi.getAliasForPreferredKey(alg, keyUsage, keyLength, false, false);
			if (preferredKey == null && userCredSpi.allowCertRequestForAssociatedKeys()) {
				preferredKey = userCredSpi.getAliasForPreferredKey(alg, keyUsage, keyLength, true, false);
				if (preferredKey == null)
					preferredKey = userCredSpi.getAliasForPreferredKey(alg, keyUsage, keyLength, true, true);
			}
			if (preferredKey == null) {
				preferredKey = userCredSpi.getAliasForPreferredKey(alg, keyUsage, keyLength, true, true);
				if (preferredKey != null)
					throw new UserCredentialManagerException((byte) 3);
				throw new UserCredentialManagerException((byte) 2);
			}
			keyAlias = preferredKey;
		}
		
		// A friendly name is only known when an existing key was chosen; with forced generation
		// keyAlias stays null.
		String friendlyName = null;
		if (keyAlias != null)
			friendlyName = userCredSpi.getKeyFriendlyName(keyAlias);
		KeyInfo keyInfo = new KeyInfo(keyUsage, keyLength, alg, friendlyName);

		// The user confirms the enrollment before any PIN is requested or any CSR is built.
		boolean result = ((SATSAPkiUIInterface)SecurityElementManager.getUIClass()).confirmCertificateEnrollmentRequest(keyInfo, seInfo);
		if (result == false)
			return null;
		String keyPin = null;
		// A generated key gets a new PIN chosen by the user through selectKeyPin; an existing
		// key's PIN is obtained through SATSAHelpers.getKeyPin. keyPin stays null when the SPI
		// says no PIN is needed.
		if (userCredSpi.generateCSRNeedsPin(nameinf, alg, keyLength, keyUsage , forceKGen, keyInfo))
			if (forceKGen)
				keyPin = selectKeyPin(userCredSpi, se, seInfo, keyInfo);
			else
				keyPin = SATSAHelpers.getKeyPin(userCredSpi, seInfo, keyInfo);
		
		
		// Generate a keyFriendlyName if the SPI can generate a CSR with no key yet 
		if (keyInfo.getFriendlyName() == null) {
			// The name is "Key" followed by the current time in milliseconds, for example
			// "Key12345".
			String generatedName = new StringBuffer("Key" + System.currentTimeMillis()).toString(); //$NON-NLS-1$
			keyInfo.setFriendlyName(generatedName);
		}

		// keyAlias is null when forceKGen is true, and the SPI is also given the key PIN.
		return userCredSpi.generateCSR(nameinf, alg, keyLength, keyUsage, keyAlias, forceKGen, keyInfo, keyPin);
	}
		
	/**
	 * Decodes the issuer and serial number from certInfo, finds the element that holds a
	 * credential under the display name with that issuer and serial, asks the user to confirm, and
	 * has the SPI remove it. Returns false when the user declines or when the PIN step fails for
	 * an explicitly named element.
	 */
	public static final boolean removeCredential(String certDispName, byte[] certInfo, String secElementId, String secElementPrompt)
			throws UserCredentialManagerException {
		if (certDispName == null) {
			throw new IllegalArgumentException(Msg.getString("K0367")); //$NON-NLS-1$
		}
		if (certDispName.equals("")) { //$NON-NLS-1$
			throw new IllegalArgumentException(Msg.getString("K035f")); //$NON-NLS-1$
		}
		if (certInfo == null) {
			throw new IllegalArgumentException(Msg.getString("K0370")); //$NON-NLS-1$
		}
		if (secElementPrompt != null) {
			if (secElementPrompt.equals("")) //$NON-NLS-1$
				throw new IllegalArgumentException(Msg.getString("K036c")); //$NON-NLS-1$
		}
		BigInteger serialNumber = null;
		SATSAX500Principal issuer = null;
		if (certInfo != null) {
			try {
				// certInfo must decode to an ASN.1 structure whose element 0 is the issuer name
				// and element 1 the serial integer. A decode failure and a structure mismatch (bad
				// cast, missing element or null node) give different IllegalArgumentException
				// messages.
				ByteArrayInputStream inStream  = new ByteArrayInputStream(certInfo);
				ASN1Decoder theDecoder = new ASN1Decoder(inStream);
		        ASN1Decoder.Node root = theDecoder.readContents();
		        serialNumber = (BigInteger) ((ASN1Decoder.Node) ((Object[]) root.data)[1]).data;
		        issuer = new SATSAX500Principal((ASN1Decoder.Node) ((Object[]) root.data)[0]);
			} catch (ASN1Exception e) {
				throw new IllegalArgumentException(Msg.getString("K037e")); //$NON-NLS-1$
			} catch (ClassCastException e1) {
				throw new IllegalArgumentException(Msg.getString("K037d")); //$NON-NLS-1$
			} catch (ArrayIndexOutOfBoundsException e2) {
				throw new IllegalArgumentException(Msg.getString("K037d")); //$NON-NLS-1$
			} catch (NullPointerException e3) {
				throw new IllegalArgumentException(Msg.getString("K037d")); //$NON-NLS-1$
			}				
		}
		SEUserCredentialManagerSPI userCredSpi = null;
		PkiSecurityElementInterface se = null;
		String theSecurityElementId = secElementId;
		SEInfo seInfo = null;
		// With no element id, the first element holding a matching credential is used, with one
		// prompt and retry; finding none gives code 5.
		if (theSecurityElementId == null) {
			userCredSpi = findSEForCert(certDispName, serialNumber, issuer);
			if (userCredSpi == null && SATSAHelpers.invokeSecurityElementPrompt(secElementPrompt))
				userCredSpi = findSEForCert(certDispName, serialNumber, issuer);
			if (userCredSpi == null)	
				throw new UserCredentialManagerException((byte) 5);
			theSecurityElementId = userCredSpi.getElementId();
			se = getSeInterface(theSecurityElementId, secElementPrompt); 		
		} else {
			if (theSecurityElementId != null) {
				se = getSeInterface(theSecurityElementId, secElementPrompt);
			}
			if (se == null)
				throw new UserCredentialManagerException((byte) 4);
			userCredSpi = se.getUserCredentialManager(theSecurityElementId);
			if (userCredSpi == null)
				throw new UserCredentialManagerException((byte) 5);
			seInfo = se.getSEInfo(theSecurityElementId);
			if (SATSAHelpers.setKeyStorePin(userCredSpi, seInfo) == false)
				return false;	
		}
		// Only the automatic path reaches here without seInfo, because findSEForCert does not
		// return it.
		if (seInfo == null)
			seInfo = se.getSEInfo(theSecurityElementId);
		if (se == null || userCredSpi == null || seInfo == null)
			throw new UserCredentialManagerException((byte) 4);
		// The credential must exist under the display name and match the decoded issuer and
		// serial, else code 5; on the automatic path this repeats the check already made by
		// findSEForCert.
		CertInfo theCertInfo = userCredSpi.getCredentialInfo(certDispName);
		if (theCertInfo == null)
			throw new UserCredentialManagerException((byte) 5);
		if (!validateIssuerAndSerialNumber(theCertInfo, serialNumber, issuer))
			throw new UserCredentialManagerException((byte) 5);
		boolean result = ((SATSAPkiUIInterface)SecurityElementManager.getUIClass()).confirmRemoveCredential(theCertInfo, seInfo);
		if (result == false)
			return false;
		return userCredSpi.removeCredential(certDispName, certInfo);
	}
	
	/**
	 * Looks up the PKI element for the id; if none is found, it prompts once and looks again.
	 * Returns null for a null id or when the element is still missing.
	 */
	private static PkiSecurityElementInterface getSeInterface(String secElementId, String secElementPrompt)
			throws UserCredentialManagerException { 
		PkiSecurityElementInterface se = null;
		if (secElementId != null) {
			se = (PkiSecurityElementInterface) SecurityElementManager.getSecurityElementClass(secElementId, 1);
			if (se == null && SATSAHelpers.invokeSecurityElementPrompt(secElementPrompt)) {
				se = (PkiSecurityElementInterface) SecurityElementManager.getSecurityElementClass(secElementId, 1);
			}
		}
		return se;
	}
	
	/**
	 * Collects the credential SPI of every element entry in registration order and returns the
	 * first one that fits, or null. The first pass sets each SPI's keystore PIN and skips SPIs
	 * where that fails. With forceKGen, an SPI must support generating the key as well as the
	 * algorithm and key; otherwise it must already hold a preferred key found with flags (false,
	 * false). Without forceKGen, two fallback passes then accept SPIs that allow requests for
	 * associated keys, trying flags (true, false) and then (true, true).
	 */
	private static SEUserCredentialManagerSPI selectSE(String alg, int keyLength, int keyUsage, boolean forceKGen) {
		SEUserCredentialManagerSPI userCredSpi = null;
		SecurityElementInterface[] allSes = SecurityElementManager.getSecurityElementClasses(1);
		Vector userCredSpiSet = new Vector();
		if (allSes != null) {
			for (int i = 0; i < allSes.length; i++) {
				SEInfo[] seinfo = allSes[i].getSEInfo();
				if (seinfo == null)
					continue;
				for (int j = 0; j < seinfo.length; j++) {
					String elementId = seinfo[j].getElementId();
					userCredSpi = ((PkiSecurityElementInterface) allSes[i]).getUserCredentialManager(elementId);
					if (userCredSpi == null)
						continue;
					userCredSpiSet.addElement(userCredSpi);
				}
			}
		}
		for (Enumeration providers = userCredSpiSet.elements(); providers.hasMoreElements();) {
			userCredSpi = (SEUserCredentialManagerSPI) providers.nextElement();
				// before any KeyGen is done, SEInfo authentication has to occur
				// if successful, the newly received authentication information is stored for SPI reuse
			if (!SATSAHelpers.setKeyStorePin(userCredSpi, 
					((PkiSecurityElementInterface) SecurityElementManager.getSecurityElementClass(userCredSpi.getElementId(), 1)).getSEInfo(userCredSpi.getElementId())))
						continue;
			if (forceKGen) { // the security element must be able to generate the key
				if (userCredSpi.supportsKeyGen(keyUsage, keyLength, alg) && userCredSpi.supportsAlg(alg) &&
					userCredSpi.supportsKey(keyUsage, keyLength, alg))
					return userCredSpi;
			} else {  // the security element must already hold a suitable key
				if (userCredSpi.supportsAlg(alg) && userCredSpi.supportsKey(keyUsage, keyLength, alg) &&
						(userCredSpi.getAliasForPreferredKey(alg, keyUsage, keyLength, false, false) != null))
					return userCredSpi;
			}
		}
		if (!forceKGen) { // fall back to elements that allow requests for already associated keys
			for (Enumeration providers = userCredSpiSet.elements(); providers.hasMoreElements();) {
				userCredSpi = (SEUserCredentialManagerSPI) providers.nextElement();
				if (userCredSpi == null || !userCredSpi.supportsAlg(alg) || !userCredSpi.supportsKey(keyUsage, keyLength, alg)
						|| !userCredSpi.allowCertRequestForAssociatedKeys())
					continue;
				if (userCredSpi.getAliasForPreferredKey(alg, keyUsage, keyLength, true, false) != null)
					return userCredSpi;
			}
			for (Enumeration providers = userCredSpiSet.elements(); providers.hasMoreElements();) {
				userCredSpi = (SEUserCredentialManagerSPI) providers.nextElement();
				if (userCredSpi == null || !userCredSpi.supportsAlg(alg) || !userCredSpi.supportsKey(keyUsage, keyLength, alg)
						|| !userCredSpi.allowCertRequestForAssociatedKeys())
					continue;
				if (userCredSpi.getAliasForPreferredKey(alg, keyUsage, keyLength, true, true) != null)
					return userCredSpi;
			}
		}
		return null;
	}
	
	/**
	 * Asks the user for a new key PIN until the SPI's validateKeyPin returns 0 (accepted) or -1,
	 * or the user gives no PIN. The previous result and a retry flag, false only on the first
	 * prompt, are passed back each time. For example, a first PIN returning 1 leads to a second
	 * prompt with retry true, and if that PIN returns 0 it is returned. A null PIN and a final
	 * result other than 0 throw SecurityException with different messages.
	 */
	private static String selectKeyPin(SEUserCredentialManagerSPI userCredSpi, PkiSecurityElementInterface se, SEInfo elementSeInfo, KeyInfo keyinf)
           throws SecurityException {
		boolean retry = false;
		String pin = null;
		int result = 1;
		// keep asking for a new key PIN until it is accepted (0) or rejected for good (-1)
		while (result != -1 && result != 0) {
			PINAttributes pinAttrs = se.getPinAttributes(elementSeInfo.getElementId()); 
			pin = ((SATSAPkiUIInterface)SecurityElementManager.getUIClass()).userSelectNewKeyPIN(pinAttrs, elementSeInfo, keyinf, retry);
			if (pin == null) {
				break;
			}
			result = userCredSpi.validateKeyPin(null, pin, result);
			retry = true;
		}
		if (pin == null) {
			throw new SecurityException(Msg.getString("K0371")); //$NON-NLS-1$
		}
		if (result != 0) {
			throw new SecurityException(Msg.getString("K0372")); //$NON-NLS-1$
		}
		return pin;
	}
	
	/**
	 * Returns the SPI of the first element entry, in registration order, whose keystore PIN can be
	 * set and which holds a credential under the display name matching the given serial number and
	 * issuer; returns null when there is none.
	 */
	private static SEUserCredentialManagerSPI findSEForCert(String displayName, BigInteger serialNumber, SATSAX500Principal issuer)
		throws IllegalArgumentException {
		SecurityElementInterface[] allSes = SecurityElementManager.getSecurityElementClasses(1);
		SEUserCredentialManagerSPI userCredSpi = null;
		if (allSes != null) {
			for (int i = 0; i < allSes.length; i++) {
				SEInfo[] seinfo = allSes[i].getSEInfo();
				if (seinfo != null) {
					for (int j = 0; j < seinfo.length; j++) {
						String elementId = seinfo[j].getElementId();
						userCredSpi = ((PkiSecurityElementInterface) allSes[i]).getUserCredentialManager(elementId);
						if (userCredSpi == null)
							continue;
						if (!SATSAHelpers.setKeyStorePin(userCredSpi, seinfo[j]))
							continue;
						CertInfo certinf = userCredSpi.getCredentialInfo(displayName); 
						if (certinf == null)
							continue;
						if (validateIssuerAndSerialNumber(certinf, serialNumber, issuer))
							return userCredSpi;
					}
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Compares only when both issuer and serial number are given; if either is null, any
	 * credential passes. The serial is compared as a decimal string, so serial 255 must match a
	 * certificate id of "255", and the issuer is compared by its getName string.
	 */
	private static boolean validateIssuerAndSerialNumber(CertInfo theCertInfo, BigInteger serialNumber, SATSAX500Principal issuer) {
		if (issuer != null && serialNumber != null) {
			if (!theCertInfo.getCertId().equals(serialNumber.toString(10)))
				return false;
			if (!theCertInfo.certificateIssuer().equals(((X500Principal)issuer).getName()))
				return false;
		}
		return true;
	} // validateIssuerAndSerialNumber
}
