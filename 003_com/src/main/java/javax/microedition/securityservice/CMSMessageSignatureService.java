package javax.microedition.securityservice;

import com.ibm.j9.satsa.core.Msg;
import com.ibm.j9.satsa.core.SATSAHelpers;
import com.ibm.j9.satsa.core.SecurityElementManager;
import com.ibm.j9.satsa.interfaces.PkiSecurityElementInterface;
import com.ibm.j9.satsa.interfaces.SATSAPkiUIInterface;
import com.ibm.j9.satsa.interfaces.SECMSMessageSignatureServiceSPI;
import com.ibm.j9.satsa.interfaces.SecurityElementInterface;
import com.ibm.j9.satsa.security.PrivateKey;
import com.ibm.j9.satsa.types.CertInfo;
import com.ibm.j9.satsa.types.CredentialInfo;
import com.ibm.j9.satsa.types.KeyInfo;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.security.provider.SATSAX500Principal;
import com.ibm.oti.security.provider.X509Certificate;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.pki.UserCredentialManagerException;

/**
 * This is a utility class, which generates digital signatures, encapsulated in
 * <code>SignedData</code> structure (Cryptographic Message Syntax).
 * 
 */
public final class CMSMessageSignatureService {
	/**
	 * Signature should include a copy of the data for which the signature is
	 * being computed. This is defined in the <code>SignedData.encapContentInfo</code>
	 * field. If this option is not set, the data for which the signature is
	 * being computed contains only a reference.
	 */
	public final static int SIG_INCLUDE_CONTENT = 0x01;

	/**
	 * Signature should include a copy of the certificates. This is defined in
	 * the <code>SignedData.certificates field</code>, which should be set to
	 * the complete chain of certificates corresponding to the matching
	 * signature key.
	 */
	public final static int SIG_INCLUDE_CERTIFICATE = 0x02;

	/**
	 * Defined for internal usage only
	 */
	private CMSMessageSignatureService() {
	}

	/**
	 * Generate a detached digital signature. This is a utility method: Using
	 * certificates included in the credentials returned from the security
	 * elements, it will put together the certification chain, and the
	 * corresponding signature will be computed.<br>
	 * <p>
	 * Using this method, the client of the API doesn't know which signature key
	 * has been selected, to complete the task (if e.g. more than one
	 * credential/key pair had been found).
	 * 
	 * @param data
	 *            The input to compute a signature for.
	 * @param opts
	 *            This represent the options of the request:
	 * <ul>
	 * <li><code>SIG_INCLUDE_CONTENT</code> should be included in
	 * the signature</li>
	 * <li><code>SIG_INCLUDE_CERTIFICATE</code> the full
	 * certificate path should be used</li>
	 * <li><code>SIG_INCLUDE_CONTENT | SIG_INCLUDE_CERTIFICATE</code>
	 * content and full certificate path</li>
	 * <li>A value of 0 means pure content, and no certificate collection</li>
	 * </ul>
	 * @param cas
	 *            A potentially null array of distinguished names whereupon 'the
	 *            signature must have been certified by'.
	 * @param secElementPrompt
	 *            This parameter is passed to the security element
	 *            <code>prompt</code> method, in case no credentials are
	 *            available for signing.
	 * @return The signed data. Returns null if the user cancels the operation.
	 * @exception CMSMessageSignatureServiceException
	 *                If no valid credentials are available.
	 * @exception UserCredentialManagerException
	 *                If no security elements could be found.
	 */
	public final static byte[] authenticate(byte[] data,
			int opts, String[] cas,
			String secElementPrompt) throws CMSMessageSignatureServiceException,
			UserCredentialManagerException {
		// Checking permissions
		if (PermissionManager.getCurrent() != null) {
			// The permission is checked only when a permission manager exists, and without one the
			// call goes ahead unchecked.
			PermissionManager.getCurrent().checkPermission(
					"javax.microedition.securityservice.CMSMessageSignatureService"); //$NON-NLS-1$;
		}

		// Mode 0 selects authentication, and the byte array goes in as the second argument with no
		// String. Because of that, no confirmation dialog is shown.
		return generateSignature(null, data, opts, cas,
				secElementPrompt, 0);
	}

	/**
	 * Generate a detached digital signature. This is a utility method: Using
	 * certificates included in the credentials returned from the security
	 * elements, it will put together the certification chain, and the
	 * corresponding signature will be computed. The request
	 * is similar to the method above. The difference is that the input is a
	 * <code>String</code>, not a byte array.
	 * 
	 * <p>
	 * Using this method, the client of the API doesn't know which signature key
	 * has been selected, to complete the task (if e.g. more than one
	 * credential/key pair had been found).
	 * 
	 * @param data
	 *            The input to compute a signature for.
	 * @param opts
	 *            This represent the options of the request:
	 * <ul>
	 * <li><code>SIG_INCLUDE_CONTENT</code> should be included in
	 * the signature</li>
	 * <li><code>SIG_INCLUDE_CERTIFICATE</code> the full
	 * certificate path should be used</li>
	 * <li><code>SIG_INCLUDE_CONTENT | SIG_INCLUDE_CERTIFICATE</code>
	 * content and full certificate path</li>
	 * <li>A value of 0 means pure content, and no certificate collection</li>
	 * </ul>
	 * @param cas
	 *            A potentially null array of distinguished names whereupon 'the
	 *            signature must have been certified by'.
	 * @param secElementPrompt
	 *            This parameter is passed to the security element
	 *            <code>prompt</code> method, in case no credentials are
	 *            available for signing.
	 * @return The signed data. Returns null if the user cancels the operation.
	 * @exception CMSMessageSignatureServiceException
	 *                If no valid credentials are available.
	 * @exception UserCredentialManagerException
	 *                If no security elements could be found.
	 */
	public final static byte[] authenticate(String data, int opts,
			String[] cas, String secElementPrompt)
			throws CMSMessageSignatureServiceException,
			UserCredentialManagerException {
		// Checking permissions
		if (PermissionManager.getCurrent() != null) {
			PermissionManager.getCurrent().checkPermission(
					"javax.microedition.securityservice.CMSMessageSignatureService"); //$NON-NLS-1$;
		}

		// The String goes in as the first argument in mode 0, so confirmAuthenticate is shown
		// before signing.
		return generateSignature(data, null, opts, cas,
				secElementPrompt, 0);
	}

	/**
	 * Generate a detached digital signature. This is a utility method: Using
	 * certificates included in the credentials returned from the security
	 * elements, it will put together the certification chain, and the
	 * corresponding signature will be computed. The request
	 * is similar to the method above. The difference is that the input is a
	 * <code>String</code>, not a byte array.
	 * 
	 * <p>
	 * Using this method, the client of the API doesn't know which signature key
	 * has been selected, to complete the task (if e.g. more than one
	 * credential/key pair had been found).
	 * 
	 * @param data
	 *            The input to compute a signature for.
	 *            The signature for the <code>String</code> will be computed over
	 *            the representation of this string as a byte array according to
	 *            the <i>UTF-8</i> encoding.
	 * @param opts
	 *            This represent the options of the request:
	 * <ul>
	 * <li><code>SIG_INCLUDE_CONTENT</code> should be included in
	 * the signature</li>
	 * <li><code>SIG_INCLUDE_CERTIFICATE</code> the full
	 * certificate path should be used</li>
	 * <li><code>SIG_INCLUDE_CONTENT | SIG_INCLUDE_CERTIFICATE</code>
	 * content and full certificate path</li>
	 * <li>A value of 0 means pure content, and no certificate collection</li>
	 * </ul>
	 * @param cas
	 *            A potentially null array of distinguished names whereupon 'the
	 *            signature must have been certified by'.
	 * @param secElementPrompt
	 *            This parameter is passed to the security element
	 *            <code>prompt</code> method, in case no credentials are
	 *            available for signing.
	 * @return The signed data. Returns null if the user cancels the operation.
	 * @exception CMSMessageSignatureServiceException
	 *                If no valid credentials are available.
	 * @exception UserCredentialManagerException
	 *                If no security elements could be found.
	 */
	public final static byte[] sign(String data, int opts,
			String[] cas, String secElementPrompt)
			throws CMSMessageSignatureServiceException,
			UserCredentialManagerException {
		// Checking permissions
		if (PermissionManager.getCurrent() != null) {
			PermissionManager.getCurrent().checkPermission(
					"javax.microedition.securityservice.CMSMessageSignatureService"); //$NON-NLS-1$;
		}

		// Mode 1 uses sign-specific credential lookup and the confirmSign dialog.
		return generateSignature(data, null, opts, cas,
				secElementPrompt, 1);
	}

	// mode: 0 = authenticate, 1 = sign
	static final byte[] generateSignature(String input, byte[] in,
			int requestOptions, String[] casDerEncoded,
			String secElementPrompt, int mode)
			throws CMSMessageSignatureServiceException,
			UserCredentialManagerException {
		
		// check for error conditions
		if ((input == null) && (in == null))
			throw new IllegalArgumentException(Msg.getString("K0373")); //$NON-NLS-1$;
		// Both inputs null is rejected first, and an empty String or empty array is rejected as
		// well.
		if ((input != null) && (input.equals("")))
			throw new IllegalArgumentException(Msg.getString("K037a")); //$NON-NLS-1$;;
		if ((in != null) && (in.length == 0))
			throw new IllegalArgumentException(Msg.getString("K036b")); //$NON-NLS-1$;;	
		// Only the two option bits may be set. For example, 3 passes because 3 & 3 == 3, while 4
		// is rejected because 4 & 3 == 0, which differs from 4. A value of 0 is accepted.
		if (((requestOptions & (SIG_INCLUDE_CONTENT | SIG_INCLUDE_CERTIFICATE)) != requestOptions)) 
			throw new IllegalArgumentException(Msg.getString("K0374")); //$NON-NLS-1$;;

		// A null prompt is allowed, but an empty prompt is an error.
		if ((secElementPrompt != null) && (secElementPrompt.equals("")))
			throw new IllegalArgumentException(Msg.getString("K036c")); //$NON-NLS-1$;;

		Hashtable f_creds = null;

		if ((casDerEncoded == null) || (casDerEncoded.length == 0)) {
			// find all credentials on all security elements
			f_creds = SATSAHelpers.findAllCredentials(mode);
		} else {
			// check the specified CAs
			for (int i = 0; i < casDerEncoded.length; i++) {
				if (casDerEncoded[i] == null)
					throw new IllegalArgumentException(Msg.getString("K036f")); //$NON-NLS-1$;;
				if (casDerEncoded[i].equals(""))
					throw new IllegalArgumentException(Msg.getString("K036e")); //$NON-NLS-1$;;
				// A name without '=' is rejected before parsing. It gets the same message as a
				// name the principal parser refuses.
				if (casDerEncoded[i].indexOf("=") == -1)
					throw new IllegalArgumentException(Msg.getString("K036d")); //$NON-NLS-1$;;
				try {
					// The principal is built only to check that the name parses, and the object is
					// discarded.
					new SATSAX500Principal(casDerEncoded[i]);
				} catch (Exception e) {
					throw new IllegalArgumentException(Msg.getString("K036d")); //$NON-NLS-1$;;
				}
			}
			// The lookup runs only after every CA name has passed validation, so one bad entry
			// anywhere fails the call before any credential search.
			f_creds = SATSAHelpers.findCredentialsCas(casDerEncoded, mode);
		}

		// prompt for further security element?
		if (f_creds.isEmpty()
				&& SATSAHelpers.invokeSecurityElementPrompt(secElementPrompt)) {
			// since there could be a new security element,
			// try to find credentials again
			if ((casDerEncoded == null) || (casDerEncoded.length == 0)) {
				// find all credentials on all security elements
				f_creds = SATSAHelpers.findAllCredentials(mode);
			} else {
				// check the specified CAs
				f_creds = SATSAHelpers.findCredentialsCas(casDerEncoded, mode);
			}
		}

		// This separates two failures: no security elements at all gives
		// UserCredentialManagerException, and elements present but no matching credential gives
		// CMSMessageSignatureServiceException.
		if (f_creds.isEmpty()) {
			SecurityElementInterface[] all_ses = SecurityElementManager
					.getSecurityElementClasses(1);
			if (all_ses == null || all_ses.length == 0)
				throw new UserCredentialManagerException((byte) 4);
			else
				throw new CMSMessageSignatureServiceException((byte) 8);
		}

		String credAlias = null;
		if (f_creds.size() > 1) {
			// user must choose a credential
			CertInfo[] certInfos = new CertInfo[f_creds.size()];

			// certInfos is sized to f_creds.size(), so this enumeration fills it exactly.
			int i = 0;
			Enumeration e = f_creds.elements();
			while (e.hasMoreElements()) {
				CredentialInfo ci = (CredentialInfo) e.nextElement();
				certInfos[i] = ci.getCertInfo();
				++i;
			}

			SATSAPkiUIInterface ui = (SATSAPkiUIInterface) SecurityElementManager
					.getUIClass();
			CertInfo ci = ui.selectCertificate(certInfos);

			// A null selection means the user canceled, so the method returns null instead of
			// throwing.
			if (ci == null)
				return null; // user has canceled the operation

			// The chosen certificate's friendly name is used below as the key into f_creds, so it
			// must match the key its credential was stored under.
			credAlias = ci.getFriendlyName();
		} else {
			// With exactly one credential no selection dialog is shown, and its alias is taken
			// directly.
			credAlias = ((CredentialInfo) f_creds.elements().nextElement())
					.getCredAlias();
		}

		// A null alias ends the call with null, the same result as a user cancel.
		if (credAlias == null) {
			return null;
		}

		// cred will hold the selected credential
		CredentialInfo cred = (CredentialInfo) f_creds.get(credAlias);

		// Only String input leads to a confirmation dialog. Byte array input, from
		// authenticate(byte[]), is signed without asking the user to confirm.
		if (input != null) {
			// input is not null, we need user confirmation
			// that he may sign the data
			boolean bConfirm = false;

			// An unknown mode is rejected only here, so a bad mode with byte array input gets
			// through to signing.
			if (mode == 0)
				bConfirm = ((SATSAPkiUIInterface) SecurityElementManager
						.getUIClass()).confirmAuthenticate(cred.getCertInfo(),
						input);
			else if (mode == 1)
				bConfirm = ((SATSAPkiUIInterface) SecurityElementManager
						.getUIClass()).confirmSign(cred.getCertInfo(), input);
			else
				throw new IllegalArgumentException(Msg.getString("K0369")); //$NON-NLS-1$;;

			if (!bConfirm) {
				return null;
			}
		}

		KeyInfo keyinf = cred.getManager().getKeyInfoForCredential(
				cred.getCredAlias());

		if (keyinf == null)
			throw new CMSMessageSignatureServiceException((byte) 6);

		String pin = SATSAHelpers.getKeyPin(cred.getManager(), cred.getSeInfo(),
				keyinf);

		// A null PIN means the PIN dialog was canceled, and the call returns null without signing.
		if (pin == null) {
			return null; // User canceled enter pin dialog.
		}

		PrivateKey privateKey = null;
		try {
			privateKey = cred.getManager()
					.getPrivateKey(keyinf.getFriendlyName(), pin);
		} catch (UserCredentialManagerException e) {
			// A failure to get the private key, such as a wrong PIN, is reported with the same
			// code as missing key info.
			throw new CMSMessageSignatureServiceException((byte) 6);
		}

		X509Certificate[] certChain = cred.getManager()
				.getCertificatesForCredential(cred.getCredAlias());

		// The chain is reversed before it goes to the signer, so the order from the credential
		// manager is flipped, e.g. [a, b, c] becomes [c, b, a]. A chain of one certificate is left
		// as is.
		if (certChain != null && certChain.length > 1) {
			// reverse order of path
			int n = certChain.length;
			X509Certificate[] tempCARoot = new X509Certificate[certChain.length];
			for (int i = 0; i < n; i++) {
				tempCARoot[i] = certChain[n - 1 - i];
			}
			certChain = tempCARoot;
		}

		if (certChain == null)
			throw new CMSMessageSignatureServiceException((byte) 6);

		// encode input as UTF8 if no original byte array
		// was provided.
		byte[] dataToSign = null;

		// Byte input is signed exactly as given, and String input is signed over its UTF-8 bytes.
		try {
			if (in != null)
				dataToSign = in;
			else
				dataToSign = input.getBytes("UTF8"); //$NON-NLS-1$;
		} catch (UnsupportedEncodingException e) {
			throw new CMSMessageSignatureServiceException((byte) 2);
		}

		PkiSecurityElementInterface se = (PkiSecurityElementInterface) SecurityElementManager
				.getSecurityElementClass(cred.getSeInfo().getElementId(), 1);

		if (se == null)
			throw new CMSMessageSignatureServiceException((byte) 6);

		SECMSMessageSignatureServiceSPI cmsMsSpi = se
				.getCMSMessageSignatureService(cred.getSeInfo().getElementId());

		if (cmsMsSpi == null)
			throw new CMSMessageSignatureServiceException((byte) 6);

		// requestOptions is passed on unchanged, and the service interface decides whether content
		// and certificates are included.
		return cmsMsSpi.generateSignature(dataToSign, certChain, requestOptions,
				privateKey);
	}
}
