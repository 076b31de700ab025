/*
 * Supplies the AES parts of the block cipher base: key-length and block-size checks, a wrapper for
 * the key bytes in a SecretKeyAES, and per-call encryption through AESCipher. The CL3 key handle
 * is built lazily on the first update from the key material and blockSizeBytes, and is reused
 * until algorithmSpecificReset clears it.
 */
package com.ibm.j9.satsa.provider;

import com.ibm.j9.bluez.crypto.AESCipher;
import com.ibm.j9.bluez.crypto.CL3Key;

import java.security.InvalidKeyException;
import java.security.Key;

public class SATSABlockCipherAES extends SATSABlockCipherSpi
{

	private CL3Key cl3KeyHandle = null;
	
	private static final int AES_KEY_LEN1 = 16;
	private static final int AES_KEY_LEN2 = 24;
	private static final int AES_KEY_LEN3 = 32;
	
	protected void update(Key aKey, int aDirection, byte[] aIV, int aIVOffset, byte[] aIn, int aInOffset, byte[] aOut, int aOutOffset, int aLength)
	{
		// Built once and then reused; the cast expects the SecretKeyAES that validateKey returns.
		if (cl3KeyHandle == null)
		{
			// create the key handle now
			SecretKeyAES key = (SecretKeyAES) aKey;
			cl3KeyHandle = AESCipher.aesKey(key.keyMaterial, 0, key.keyMaterial.length, blockSizeBytes);
		}
		
		AESCipher.aes(cl3KeyHandle, aDirection, aIV, aIVOffset, aIn, aInOffset, aOut, aOutOffset, aLength);
	}

	protected void algorithmSpecificReset()
	{
		// Dropping the handle makes the next update rebuild it from the key passed at that time.
		cl3KeyHandle = null;
	}

	protected int getDefaultBlockSizeInBytes()
	{
		// AES default is 128 bits
		return 16;
	}
	
	protected boolean isValidBlockSize(int aBlockSize)
	{
		// AES only allows 128, 192 or 256 bits
		switch (aBlockSize)
		{
			case AES_KEY_LEN1:
				return true;
			case AES_KEY_LEN2:
				return true;
			case AES_KEY_LEN3:
				return true;
			default:
				return false;
		}
	}

	protected String getAlgorithmName()
	{
		return "AES";//$NON-NLS-1$
	}
	
	protected String getProviderID()
	{
		return "J9SATSA";
	}
	
	protected boolean validateKeyLength(int aLength)
	{
		// Lengths are in bytes, so only 16, 24 or 32 pass, and a 20-byte key is rejected.
		switch (aLength)
		{
			case AES_KEY_LEN1:
				return true;
			case AES_KEY_LEN2:
				return true;
			case AES_KEY_LEN3:
				return true;
			default:
				return false;
		}
	}
	
	protected boolean validateKeyType(Key aKey)
	{
		// we can take any type of key
		return true;
	}
	
	protected Key validateKey(Key aKey, int aOpmode) throws InvalidKeyException
	{
		super.validateKey(aKey, aOpmode); // ignore result
		
		// wrap the encoded key material in an AES secret key
		return new SecretKeyAES(aKey.getEncoded());
	}
}
