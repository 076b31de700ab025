package com.ibm.j9.satsa.provider;

import com.ibm.j9.satsa.core.Msg;
import com.ibm.j9.satsa.security.AlgorithmParameters;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

/**
 * Base for asymmetric ciphers. Update only accumulates input, and all processing happens in one
 * process call at doFinal. No IV or algorithm parameters are used.
 */
public abstract class AsymmetricCipherSpi extends CipherSpiJ9
{
	
	protected int getDefaultPadding()
	{
		// we don't support PKCS5 padding for asymmetric algorithms
		return PADDING_PKCS1;
	}
	
	protected byte[] initializationVector = null;
	protected byte[] workingIV = null;
	
	/**
	 * Holds all input since init or the last processed doFinal. Each update copies the whole
	 * buffer into a larger one.
	 */
	private byte[] unprocessedBuffer = new byte[0];

	protected abstract int process(byte[] aIn, int aInLen, byte[] aOut, int aOutOff);
	protected abstract void algorithmSpecificReset();
	
	protected abstract int getMaximumEncryptedSize();
	protected abstract int getMaximumMessageSize();
	protected abstract int getMinimumMessageSize();
	
	/**
	 * The mode is accepted only so the name is valid. NONE and ECB both map to MODE_ECB, and
	 * nothing in this class reads feedbackMode.
	 */
	protected int getModeID(String aModeType)
	{
		// we don't actually support modes here, but we accept ECB and NONE
		if (aModeType.equalsIgnoreCase(MODE_ECB_STRING))
		{
			return MODE_ECB; // not that it matters, really
		}
		else if (aModeType.equalsIgnoreCase(MODE_NONE_STRING))
		{
			return MODE_ECB; // ECB will be used eventually
		}
		else
		{
			return MODE_UNSUPPORTED;
		}
	}
	
	protected int engineGetBlockSize()
	{
		return 0; // asymmetric ciphers have no block size
	}
	
	/**
	 * The result does not depend on aInputLength. It is the maximum ciphertext size for the key.
	 */
	protected int engineGetOutputSize(int aInputLength)
	{
		validateState();
		
		return getMaximumEncryptedSize();
	}
	
	public byte[] engineGetIV()
	{
		return null;
	}
	
	protected AlgorithmParameters engineGetParameters()
	{
		return null;
	}
	
	public void engineInit(int aOpmode, Key aKey, com.ibm.j9.satsa.security.SecureRandom aSrand) throws InvalidKeyException
	{
		initForOperation(aOpmode, aKey, aSrand);
	}
	
	public void engineInit(int aOpmode, Key aKey, AlgorithmParameterSpec aParams, com.ibm.j9.satsa.security.SecureRandom aSrand) throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		// this method and engineInit(int, Key, com.ibm.j9.satsa.security.SecureRandom)
		// do basically the same thing.  No algorithm parameter spec handling is required
		// in AsymmetricCipherSpi.
		engineInit(aOpmode, aKey, aSrand);
	}
	
	protected void engineInit(int aOpmode, Key aKey, AlgorithmParameters aParams, com.ibm.j9.satsa.security.SecureRandom aSrand) throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		// just like engineInit(int, Key, AlgorithmParameterSpec, com.ibm.j9.satsa.security.SecureRandom),
		// this method doesn't need to do any more than
		// engineInit(int, Key, com.ibm.j9.satsa.security.SecureRandom).  No algorithm parameters
		// to worry about here.
		engineInit(aOpmode, aKey, aSrand);
	}
	
	/**
	 * Buffers the input and always returns null, because output only appears at doFinal.
	 */
	protected byte[] engineUpdate(byte[] aIn, int aInOff, int aLen)
	{
		validateState();
		
		if (aLen < 0)
		{
			throw new IllegalArgumentException();
		}
		
		// we don't return output anyways
		try
		{
			engineUpdate(aIn, aInOff, aLen, null, 0);
		}
		catch (ShortBufferException e)
		{
			// not expected, nothing is written to the output buffer
			throw new com.ibm.j9.satsa.lang.InternalError();
		}
		
		return null;
	}
	
	/**
	 * Writes nothing to aOut and returns 0, so aOut may be null. A slice outside aIn makes
	 * arraycopy throw IndexOutOfBoundsException.
	 */
	public int engineUpdate(byte[] aIn, int aInOff, int aLen, byte[] aOut, int aOutOff) throws ShortBufferException
	{
		validateState();
		
		if ((aIn == null) || (aInOff < 0) || (aLen < 0) || (aOutOff < 0))
		{
			throw new IllegalArgumentException();
		}
		
		// Example: with 10 bytes buffered and aLen 5, the new buffer is 15 bytes and the new input
		// starts at offset 10.
		byte[] newUnprocessedBuffer = new byte[unprocessedBuffer.length + aLen];
		System.arraycopy(unprocessedBuffer, 0, newUnprocessedBuffer, 0, unprocessedBuffer.length);
		System.arraycopy(aIn, aInOff, newUnprocessedBuffer, unprocessedBuffer.length, aLen);
		
		unprocessedBuffer = newUnprocessedBuffer;
		
		return 0;
	}
	
	/**
	 * Returns the output trimmed to its actual length, or null when nothing was produced.
	 */
	protected byte[] engineDoFinal(byte[] aIn, int aInOff, int aLen) throws IllegalBlockSizeException, BadPaddingException
	{
		validateState();
		
		// Sized to the key's maximum output so the buffer check in the overload below always
		// passes.
		byte[] result = new byte[engineGetOutputSize(aLen)];
		
		int resultLength = 0;
		
		try
		{
			resultLength = engineDoFinal(aIn, aInOff, aLen, result, 0);
		}
		catch (ShortBufferException e)
		{
			// we were expecting this not to happen (engineGetOutputSize() should take care of that)
			throw new com.ibm.j9.satsa.lang.InternalError();
		}
		
		// we don't return content
		if (resultLength == 0)
		{
			result = null;
		}
		else if (resultLength < result.length)
		{
			byte[] temp = new byte[resultLength];
			System.arraycopy(result, 0, temp, 0, resultLength);
			return temp;
		}
		return result;
	}

	/**
	 * aIn may be null to finish with only the buffered input. aOut may not be null.
	 */
	public int engineDoFinal(byte[] aIn, int aInOff, int aLen, byte[] aOut, int aOutOff) throws ShortBufferException, IllegalBlockSizeException, BadPaddingException
	{
		validateState();
		
		if ((aInOff < 0) || (aLen < 0) || (aOut == null) || (aOutOff < 0))
		{
			throw new IllegalArgumentException();
		}
		
		if (aIn != null)
		{
			engineUpdate(aIn, aInOff, aLen, aOut, aOutOff);
		}
		
		// Size limits apply only when encrypting. Input for decryption goes to process unchecked.
		if (operationMode == Cipher.ENCRYPT_MODE)
		{
			if (unprocessedBuffer.length > getMaximumMessageSize())
			{
				throw new IllegalBlockSizeException(Msg.getString("K0389"));// $NON-NLS-1$
			}
			else if (unprocessedBuffer.length < getMinimumMessageSize())
			{
				throw new IllegalBlockSizeException(Msg.getString("K037f"));// $NON-NLS-1$
			}
		}
		
		// aOut must have room for the full modulus size even when fewer bytes result, as in
		// decryption.
		if ((aOut.length - aOutOff) < engineGetOutputSize(aLen))
		{
			throw new ShortBufferException();
		}
		
		// The entire buffered message goes over in one call, so subclasses never see partial
		// input.
		int result = process(unprocessedBuffer, unprocessedBuffer.length, aOut, aOutOff);
		
		// reset here so the instance may be used again
		reset();
		
		// While decrypting or encrypting, a -1 from process becomes BadPaddingException, so it is
		// never returned to the caller.
		if ((operationMode == Cipher.DECRYPT_MODE) && (result == -1))
		{
			throw new BadPaddingException(Msg.getString("K035b"));// $NON-NLS-1$
		}
		
		if ((operationMode == Cipher.ENCRYPT_MODE) && (result == -1))
		{
			throw new BadPaddingException(Msg.getString("K035c"));// $NON-NLS-1$
		}
		
		return result;
	}
	
	/**
	 * Drops the buffered input and any per-operation subclass state. It runs at init and after
	 * every doFinal that reaches process. The earlier size and buffer exceptions leave the buffer
	 * intact.
	 */
	protected void reset()
	{
		unprocessedBuffer = new byte[0];
		algorithmSpecificReset();
	}
}
