/*
 * Specializes the shared block cipher engine for triple DES with 24-byte keys and 8-byte blocks.
 * validateKey turns an accepted key into a SecretKeyDESede, and update passes its keyHandle to the
 * same DES primitive that single DES uses, so update needs a key returned by validateKey.
 */
package com.ibm.j9.satsa.provider;

import com.ibm.j9.bluez.crypto.DES;
import com.ibm.j9.satsa.core.Msg;

import java.security.InvalidKeyException;
import java.security.Key;

public class SATSABlockCipherDESede extends SATSABlockCipherSpi
{
	private static final int DESede_KEY_LEN = 24; /* For triple des keys must be 192 bits (24 bytes) long */
	
	protected Key validateKey( Key k, int opMode ) throws InvalidKeyException
	{
		super.validateKey( k, opMode ); /* validate super stuff */
		byte[] keyBytes;
		// The base check has already required exactly 24 bytes, so a parity check over
		// keyBytes.length covers all three 8-byte keys.
		keyBytes = k.getEncoded();
		// check for even parity for first, second and third key
		if ( !com.ibm.oti.jce.support.Util.isParityAdjusted(keyBytes, 0, keyBytes.length))
		{
			throw new InvalidKeyException( Msg.getString("K034f") );
		}
		return new SecretKeyDESede(k.getEncoded());
	}

	protected void update(Key key, int mode, byte[] iv, int ivOff, byte[] data, int off, 
							 byte[] to, int pos, int len) {
		SecretKeyDESede cipherKey = (SecretKeyDESede) key;
		DES.des(cipherKey.keyHandle, mode, iv, ivOff, data, off, to, pos, len);		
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
		return "DESede";
	}

	protected String getProviderID()
	{
		return "J9SATSA";
	}

	protected boolean validateKeyLength( int keyLength )
	{
		if ( keyLength == DESede_KEY_LEN ) return true;
		return false;
	}

	protected boolean validateKeyType( Key key )
	{
		return true;
	}
}
