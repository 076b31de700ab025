/*
 * Implements RSA for the asymmetric base by importing the Java key into a CL3 key handle and
 * passing all buffered input to RSACipher in one call. validateKey, run during init, creates the
 * handle. process, called from engineDoFinal, picks the operation from operationMode and padding
 * flags from paddingMode. The size methods derive the input and output limits from the handle's
 * key size. Every failure leaves process as -1, which engineDoFinal turns into
 * BadPaddingException.
 */
package com.ibm.j9.satsa.provider;

import com.ibm.j9.bluez.crypto.CL3;
import com.ibm.j9.bluez.crypto.CL3Exception;
import com.ibm.j9.bluez.crypto.RSACipher;
import com.ibm.j9.satsa.core.Msg;
import com.ibm.oti.security.provider.RSAPrivateKey;
import com.ibm.oti.security.provider.RSAPublicKey;

import java.security.InvalidKeyException;
import java.security.Key;

import javax.crypto.Cipher;

public class AsymmetricCipherRSA extends AsymmetricCipherSpi
{
	/**
	 * Matching ignores case, and PKCS1 and PKCS1Padding name the same mode. Names only the
	 * symmetric parent accepts, such as PKCS5Padding, come back unsupported, so engineSetPadding
	 * throws.
	 */
	protected int getPaddingID(String aPadding)
	{
		if (aPadding.equalsIgnoreCase(PADDING_OAEP_STRING))
		{
			return PADDING_OAEP;
		}
		else if (aPadding.equalsIgnoreCase(PADDING_PKCS1_STRING))
		{
			return PADDING_PKCS1;
		}
		else if (aPadding.equalsIgnoreCase(PADDING_PKCS1PADDING_STRING))
		{
			return PADDING_PKCS1;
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
	
	/**
	 * Set only by validateKey and null after a failed import; process and the size methods check
	 * it before use.
	 */
	private CL3 cl3KeyHandle = null;

	private static final int RSA_ENCRYPT = 1;
	private static final int RSA_DECRYPT = 2;
	private static final int RSA_SIGN = 3;
	private static final int RSA_VERIFY = 4;
	private static final int RSA_UNKNOWN_MODE = -1;

	protected int process(byte[] aIn, int aInLen, byte[] aOut, int aOutOff)
	{
		if (cl3KeyHandle == null)
		{
			return -1;
		}
		
		int result = 0;
		
		int flags = 0;
		// setup the CL3 padding flags based on our publicly-specified padding type
		switch (paddingMode)
		{
			case PADDING_NOPADDING:
				flags |= 0;
				break;
			case PADDING_PKCS1:
				flags |= 0x20;
				break;
			case PADDING_OAEP:
				flags |= 0x60;
				break;
			default:
				return -1; // shouldn't be possible
		}
		
		// figure out what we're doing (encrypt, decrypt, sign, verify)
		int rsaMode = getRSAMode();
		try
		{
			switch (rsaMode)
			{
				case RSA_ENCRYPT:
					result = RSACipher.rsaEncrypt(cl3KeyHandle, flags, null, aIn, 0, aInLen, aOut, aOutOff);
					// Encryption must fill exactly one key-size block; with a key size of 128, any
					// other count, such as 127, becomes -1.
					if (result != CL3.getSize(cl3KeyHandle))
					{
						result = -1;
					}
					break;
				case RSA_DECRYPT:
					result = RSACipher.rsaDecrypt(cl3KeyHandle, flags, null, aIn, 0, aInLen, aOut, aOutOff);
					// Decrypted length varies with the padding removed, so only a negative count
					// is treated as failure.
					if (result < 0)
					{
						result = -1;
					}
					break;
				case RSA_SIGN:
					result = RSACipher.rsaSign(cl3KeyHandle, flags, null, aIn, 0, aInLen, aOut, aOutOff);
					if (result != CL3.getSize(cl3KeyHandle))
					{
						result = -1;
					}
					break;
				case RSA_VERIFY:
					result = RSACipher.rsaDecryptSignature(cl3KeyHandle, flags, null, aIn, 0, aInLen, aOut, aOutOff);
					if (result < 0)
					{
						result = -1;
					}
					break;
				default:
					result = -1;
					break;
			}
		}
		catch (CL3Exception e)
		{
			result = -1;
		}
		return result;
	}
	
	/**
	 * Init accepts only ENCRYPT_MODE and DECRYPT_MODE into operationMode, so process reaches only
	 * these two branches.
	 */
	private int getRSAMode()
	{
		if (operationMode == Cipher.ENCRYPT_MODE)
		{
			return RSA_ENCRYPT;
		}
		else if (operationMode == Cipher.DECRYPT_MODE)
		{
			return RSA_DECRYPT;
		}
		else
		{
			return RSA_UNKNOWN_MODE;
		}
	}

	protected Key validateKey(Key aKey, int aOpmode) throws java.security.InvalidKeyException
	{
		// Cleared first so a failed import never leaves the previous key's handle in place; a key
		// of neither RSA type also ends with null and the exception below.
		cl3KeyHandle = null;
		try
		{
			// import the key into CL3 (3 = public key token, 2 = private key token)
			if (aKey instanceof RSAPublicKey)
			{
				cl3KeyHandle = CL3.importKey(CL3.F_X509, aKey.getEncoded(), 0, aKey.getEncoded().length);
			}
			else if (aKey instanceof RSAPrivateKey)
			{
				cl3KeyHandle = CL3.importKey(CL3.F_PKCS8, aKey.getEncoded(), 0, aKey.getEncoded().length);
			}
		}
		catch (CL3Exception e)
		{
			// CL3 key import failed
			throw new InvalidKeyException(Msg.getString("K0360"));// $NON-NLS-1$
		}
		if (cl3KeyHandle == null)
		{
			// CL3 key import failed
			throw new InvalidKeyException(Msg.getString("K0360"));// $NON-NLS-1$
		}
		return aKey;
	}

	protected void algorithmSpecificReset()
	{
		// there are no algorithm-specific resets to perform here
	}

	/**
	 * engineDoFinal uses this one-block size to allocate output and to check for
	 * ShortBufferException.
	 */
	protected int getMaximumEncryptedSize()
	{
		if (cl3KeyHandle != null)
		{
			return CL3.getSize(cl3KeyHandle);
		}
		return 0;
	}

	protected int getMaximumMessageSize()
	{
		if (cl3KeyHandle == null)
		{
			return 0;
		}
		
		switch (paddingMode)
		{
			case PADDING_PKCS1:
				// PKCS#1 padding uses 11 bytes, so a key size of 128 allows 117 message bytes.
				return CL3.getSize(cl3KeyHandle) - 11;
			case PADDING_OAEP:
				int hashLength = 20; // we assume we're always using SHA-1
				// With the 20-byte hash, a key size of 128 gives 128 - 40 - 2 = 86 bytes.
				return CL3.getSize(cl3KeyHandle) - 2 * hashLength - 2;
			default:
				return CL3.getSize(cl3KeyHandle);
		}
	}

	protected int getMinimumMessageSize()
	{
		if (cl3KeyHandle == null)
		{
			return 0;
		}
		
		switch (paddingMode)
		{
			case PADDING_NOPADDING:
				// Paired with the default branch of getMaximumMessageSize, unpadded encryption
				// accepts exactly one key-size block, for example 128 bytes and no other length.
				return CL3.getSize(cl3KeyHandle);
			default:
				return 0;
		}
	}
}
