/*
 * Specializes the shared block cipher engine for single DES with fixed 8-byte keys and 8-byte
 * blocks. validateKey turns an accepted key into a SecretKeyDES, and update passes that object's
 * keyHandle, along with the mode, IV and data, to the DES primitive, so update needs a key
 * returned by validateKey.
 */
package com.ibm.j9.satsa.provider;

import com.ibm.j9.bluez.crypto.DES;
import com.ibm.j9.satsa.core.Msg;

import java.security.InvalidKeyException;
import java.security.Key;

public class SATSABlockCipherDES extends SATSABlockCipherSpi
{
	private static final int DES_KEY_LEN = 8; /* For single des keys must be 64 bits (8 bytes) long */
	
	protected Key validateKey( Key k, int opMode ) throws InvalidKeyException
	{
		super.validateKey( k, opMode );
		byte[] keyBytes;
		// The base check has already required a RAW key of exactly 8 bytes, so the parity check
		// below spans the whole key.
		keyBytes = k.getEncoded();
		// check for unadjusted parity of the single key
		if ( !com.ibm.oti.jce.support.Util.isParityAdjusted(keyBytes, 0, DES_KEY_LEN))
		{
			throw new InvalidKeyException( Msg.getString("K034f") );
		}
		return new SecretKeyDES(keyBytes);
	}

	protected void update(Key key, int mode, byte[] iv, int ivOff, byte[] data, int off, 
							 byte[] to, int pos, int len) {
		SecretKeyDES cipherKey = (SecretKeyDES) key;
		DES.des(cipherKey.keyHandle, mode, iv, ivOff, data, off, to, pos, len);		
	}

	void setIV( byte[] iv )
	{
		setInitializationVector ( iv );
	}

	protected void algorithmSpecificReset()
	{
	}

	protected int getDefaultBlockSizeInBytes()
	{
		return 8;
	}

	protected boolean isValidBlockSize( int blockSizeInBytes )
	{
		if ( blockSizeInBytes == 8 )
		{
			return true;
		}
		return false;
	}

	protected String getAlgorithmName()
	{
		return "DES";
	}

	protected String getProviderID()
	{
		return "J9SATSA";
	}

	protected boolean validateKeyLength( int keyLength )
	{
		if ( keyLength == 8 ) return true;
		return false;
	}

	protected boolean validateKeyType( Key key )
	{
		return true;
	}
}
