package com.ibm.j9.satsa.provider;

import com.ibm.j9.satsa.core.Msg;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Shared mode, padding and init handling for the provider's ciphers. Subclasses supply key
 * validation, reset and their own name-to-ID tables.
 */
public abstract class CipherSpiJ9 extends com.ibm.j9.satsa.crypto.CipherSpi
{
	// feedback mode IDs
	protected static final int MODE_UNSUPPORTED = -1;
	protected static final int MODE_CBC = 0;
	protected static final int MODE_ECB = 1;
	protected static final int MODE_CFB = 2;
	
	// mode strings
	protected static final String MODE_CBC_STRING = "CBC";
	protected static final String MODE_ECB_STRING = "ECB";    
	protected static final String MODE_NONE_STRING = "NONE"; // this is only for asymmetric algorithms
	protected static final String MODE_CFB_STRING = "CFB";
	
	protected static final String PADDING_NOPADDING_STRING = "NoPadding";
	protected static final String PADDING_SSL3PADDING_STRING = "SSL3Padding";
	protected static final String PADDING_PKCS1_STRING = "PKCS1";
	protected static final String PADDING_PKCS1PADDING_STRING = "PKCS1Padding";
	protected static final String PADDING_PKCS5PADDING_STRING = "PKCS5Padding";
	protected static final String PADDING_OAEP_STRING = "OAEP";
	
	protected static final int PADDING_UNSUPPORTED = -1;
	protected static final int PADDING_SSL3 = 0;
	protected static final int PADDING_PKCS5 = 1;
	protected static final int PADDING_NOPADDING = 2;
	protected static final int PADDING_PKCS1 = 3; // asymmetric
	protected static final int PADDING_OAEP = 4; // asymmetric
	
	// -1 until the cipher is initialized
	protected int initialOpMode = -1;
	protected int operationMode = -1;
	protected Key cipherKey = null;
	protected com.ibm.j9.satsa.security.SecureRandom randomSource = null;
	/**
	 * Set only by a successful initForOperation. validateState throws until then.
	 */
	protected boolean initialized = false;
	// not constants, these are variableized by setMode and setPadding
	protected int feedbackMode = MODE_ECB;
	/**
	 * PADDING_UNSUPPORTED here means no padding was chosen yet, and init then applies
	 * getDefaultPadding.
	 */
	protected int paddingMode = PADDING_UNSUPPORTED;

	/**
	 * Matching ignores case. CFB has an ID but no name in this table, so it cannot be selected
	 * through it.
	 */
	protected int getModeID(String aModeType)
	{
		if (aModeType.equalsIgnoreCase(MODE_CBC_STRING))
		{
			return MODE_CBC;
		}
		else if (aModeType.equalsIgnoreCase(MODE_ECB_STRING))
		{
			return MODE_ECB;
		}
		else
		{
			return MODE_UNSUPPORTED;
		}
	}
	
	/**
	 * Matching ignores case. Subclasses override this to change the accepted names, as the RSA
	 * cipher does.
	 */
	protected int getPaddingID(String aPadding)
	{
		if (aPadding.equalsIgnoreCase(PADDING_SSL3PADDING_STRING))
		{
			return PADDING_SSL3;
		}
		else if (aPadding.equalsIgnoreCase(PADDING_PKCS5PADDING_STRING))
		{
			return PADDING_PKCS5;
		}
		else if (aPadding.equalsIgnoreCase(PADDING_NOPADDING_STRING))
		{
			return PADDING_NOPADDING;
		}
		else
		{
			return PADDING_UNSUPPORTED;
		}
	}
	
	protected abstract Key validateKey(Key aKey, int aOpmode) throws InvalidKeyException;
	protected abstract void reset();
	protected int getDefaultPadding()
	{
		// symmetric algorithms probably want PKCS5 padding, asymmetric ones PKCS1
		// default to symmetric value
		return PADDING_PKCS5;
	}
	
	/**
	 * Guards every operation that needs a key by throwing IllegalStateException before the first
	 * successful init.
	 */
	protected void validateState() throws java.lang.IllegalStateException
	{
		if (!initialized)
		{
			throw new IllegalStateException();
		}
	}
	
	/**
	 * A null or unknown name throws, and feedbackMode changes only on a recognised name.
	 */
	public void engineSetMode(String aMode) throws NoSuchAlgorithmException
	{
		if (aMode == null)
		{
			// we have to throw something
			throw new NoSuchAlgorithmException(Msg.getString("JCP007"));// $NON-NLS-1$
		}
		
		int modeID = getModeID(aMode);
		if (modeID != MODE_UNSUPPORTED)
		{
			feedbackMode = modeID;
		}
		else
		{
			throw new NoSuchAlgorithmException(Msg.getString("JCP008", aMode)); // $NON-NLS-1$
		}
	}

	/**
	 * A null or unknown name throws, and paddingMode changes only on a recognised name.
	 */
	public void engineSetPadding(String aPadding) throws NoSuchPaddingException
	{
		if (aPadding == null)
		{
			throw new NoSuchPaddingException();
		}
		
		int paddingID = getPaddingID(aPadding);
		if (paddingID != PADDING_UNSUPPORTED)
		{
			paddingMode = paddingID;
		}
		else
		{
			throw new NoSuchPaddingException(Msg.getString("JCP009", aPadding)); // $NON-NLS-1$
		}
	}
	
	/**
	 * Order matters: reset runs before the new key is validated, so no buffered input or key
	 * handle from an earlier init carries into the new operation.
	 */
	protected void initForOperation(int aOpmode, Key aKey, com.ibm.j9.satsa.security.SecureRandom aSrand) throws InvalidKeyException
	{
		// establish the random source for future use
		if (aSrand == null)
		{
			// A null aSrand gets a fresh SecureRandom, so randomSource is never null after init.
			randomSource = new com.ibm.j9.satsa.security.SecureRandom();
		}
		else
		{
			randomSource = aSrand;
		}

		// get rid of anything we had in the 'old' buffer as we don't need it any more
		// but first reset the CL3AlgData reference in case we were holding a cipher context for reuse
		reset();
		
		// establish default padding mode if none was already established
		if (paddingMode == PADDING_UNSUPPORTED)
		{
			// Padding set through engineSetPadding before init is kept. Only an unset padding
			// takes the default.
			paddingMode = getDefaultPadding();
		}
		
		// set the initial operation mode
		initialOpMode = aOpmode;

		// Modes other than ENCRYPT_MODE and DECRYPT_MODE, such as wrap or unwrap, throw
		// InvalidKeyException after reset has already run.
		switch (aOpmode)
		{
			// only allow encryption or decryption.  anything else throws an exception
			case Cipher.ENCRYPT_MODE:
			case Cipher.DECRYPT_MODE:
				// set up the final operation mode (this is what we're actually doing at this
				// very moment)
				operationMode = aOpmode;
				// validate the key (type, size, etc) and store it
				cipherKey = validateKey(aKey, operationMode);
				// Reached only after validateKey returns, so a rejected key on the first init
				// leaves the cipher unusable.
				initialized = true;
				break;
			default:
				throw new InvalidKeyException();
		}
	}
}
