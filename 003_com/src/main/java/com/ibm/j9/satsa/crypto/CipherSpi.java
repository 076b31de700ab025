/*
 * Declares the engine operations a cipher implementation supplies: choosing mode and padding by
 * name, initializing with an operation mode, key, optional parameters and a SecureRandom, and
 * processing data into caller buffers. In CipherSpiJ9, mode and padding are set before init, and
 * the update and final calls throw IllegalStateException until init succeeds.
 */
package com.ibm.j9.satsa.crypto;

public abstract class CipherSpi
{
	
	public abstract void engineSetMode(String aMode) throws java.security.NoSuchAlgorithmException;
	public abstract void engineSetPadding(String aPadding) throws javax.crypto.NoSuchPaddingException;
	public abstract byte[] engineGetIV();
	public abstract void engineInit(int aOpmode, java.security.Key aKey, com.ibm.j9.satsa.security.SecureRandom aSrand) throws java.security.InvalidKeyException;
	public abstract void engineInit(int aOpmode, java.security.Key aKey, java.security.spec.AlgorithmParameterSpec aParams, com.ibm.j9.satsa.security.SecureRandom aSrand) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException;
	public abstract int engineUpdate(byte[] aIn, int aInOff, int aLen, byte[] aOut, int aOutOff) throws javax.crypto.ShortBufferException;
	public abstract int engineDoFinal(byte[] aIn, int aInOff, int aLen, byte[] aOut, int aOutOff) throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException;
}
