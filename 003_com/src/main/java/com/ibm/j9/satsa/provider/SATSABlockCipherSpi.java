/*
 * Supplies the buffering, mode and padding logic shared by block ciphers, while subclasses supply
 * the block primitive, key checks, block size and names. engineUpdate processes whole blocks only
 * and keeps the rest in unprocessedBuffer. engineDoFinal first pushes whole blocks through
 * engineUpdate, then either pads and encrypts or decrypts and unpads the remaining tail. CFB is
 * built here from the primitive's forward direction, while CBC and ECB call the primitive directly
 * with workingIV. initializationVector holds the IV set at init and workingIV the running chain
 * value, which reset restores, or creates at random, after each successful doFinal.
 */
package com.ibm.j9.satsa.provider;

import com.ibm.j9.satsa.core.Msg;
import com.ibm.j9.satsa.security.AlgorithmParameters;
import com.ibm.j9.satsa.security.SecureRandom;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

public abstract class SATSABlockCipherSpi extends CipherSpiJ9
{
	private static final int SUPPORTED_MODE_NAME_LEN = 3; //ECB,CBC,CFB
	private static final int BYTE_SIZE_BITS = 8;
	
	/**
	 * Filled by calling the subclass hook while the base class is being constructed, before
	 * subclass fields are set, so implementations must return a constant; engineSetMode may
	 * replace it.
	 */
	protected int blockSizeBytes = getDefaultBlockSizeInBytes();
	protected byte[] initializationVector = null;
	/**
	 * Running chaining value passed to the primitive and rewritten by updateCFB;
	 * initializationVector stays fixed so that reset can copy it back.
	 */
	protected byte[] workingIV = null;
	/**
	 * Bytes received but not yet processed, at most one block between calls; it starts empty
	 * rather than null so the length arithmetic works before any input.
	 */
	private byte[] unprocessedBuffer = new byte [0];

	public void engineSetMode( String mode ) throws NoSuchAlgorithmException
	{
		super.engineSetMode( mode ); //If invalid mode, we will throw NoSuchAlgorithmException
		try
		{
			// Digits are read from index 4, past the three-letter name and one more character, and
			// they count bits: 64 gives 64 / 8 = 8 bytes, which the subclass must accept.
			if ( mode.length() > SUPPORTED_MODE_NAME_LEN ) //mode name carries a block size in bits
			{
				String blockSizeStr = mode.substring( SUPPORTED_MODE_NAME_LEN + 1 );
				int blockSize = Integer.parseInt(blockSizeStr);
				if ( ! isValidBlockSize( blockSize / BYTE_SIZE_BITS ) )
				{
					throw new NoSuchAlgorithmException( Msg.getString("JCP008", mode) );
				}
				blockSizeBytes = blockSize / BYTE_SIZE_BITS;
			}
			else
			{ //if no block size specified, we set default block size
				blockSizeBytes = getDefaultBlockSizeInBytes();
			}
		}
		catch(NumberFormatException ne)
		{
			throw new NoSuchAlgorithmException( Msg.getString("JCP008", mode) );
		}
	}

	protected int engineGetBlockSize()
	{
		return blockSizeBytes;
	}

	protected int engineGetOutputSize(int inputLength)
	{
		validateState();
		int bytesToProcess = unprocessedBuffer.length + inputLength;
		// Rounds the buffered plus new bytes up to whole blocks: 3 buffered and 10 new with 8-byte
		// blocks gives (13 - 1) / 8 + 1 = 2 blocks, or 16 bytes; with no bytes at all, -1 / 8
		// truncates to 0, so blocks is 1.
		int blocks = (bytesToProcess - 1) / blockSizeBytes + 1;
		
		switch(operationMode)
		{
			case 1: /* encrypt */
				// Padded encryption of block-aligned data needs one extra whole block for the
				// padding, so 16 aligned bytes give 24; an unaligned total, or no padding, fits in
				// the rounded-up count.
				if ( paddingMode == 2 || (bytesToProcess % blockSizeBytes) != 0)
				{
					return blocks * blockSizeBytes;
				}
				else
				{
					return (blocks + 1) * blockSizeBytes;
				}
			case 2: /* decrypt */
				return blocks * blockSizeBytes;
			default:
				throw new com.ibm.j9.satsa.lang.InternalError();
		}
	}

	public byte[] engineGetIV()
	{
		if (initializationVector == null)
		{
			return null;
		}
		else
		{
			byte[] result = new byte[blockSizeBytes];
			System.arraycopy( initializationVector, 0, result, 0, blockSizeBytes );
			return result;
		}
	}

	protected AlgorithmParameters engineGetParameters()
	{
		return getParameters();
	}

	public void engineInit( int opMode, Key key, SecureRandom random ) throws InvalidKeyException
	{
		/* decrypt mode with a non-ECB feedback mode */
		if ( ( opMode == 2 ) && ( feedbackMode != 1 ) )
		{
			throw new InvalidKeyException( "Decrypting in non ECB mode requires an IV for initialization" );
		}
		initForOperation( opMode, key, random );
	}

	public void engineInit( int opMode, Key key, AlgorithmParameterSpec  params, SecureRandom random ) throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		if ( ( opMode == 2 ) && ( params == null ) && ( feedbackMode != 1 ) )
		{
			throw new InvalidAlgorithmParameterException( "Decrypting in non ECB mode requires an IV for initialization" );
		}					
		if ( params != null )
		{
			if ( params instanceof IvParameterSpec )
			{
				byte[] iv = ((IvParameterSpec )params).getIV();
				// A null IV passes and clears any stored IV; otherwise its length is checked
				// against the current block size, so engineSetMode must be called before init.
				if ( iv != null && iv.length != blockSizeBytes )
				{
					throw new InvalidAlgorithmParameterException();
				}
				setInitializationVector( iv );
			}
			else
			{
				// Only IvParameterSpec is accepted.
				throw new InvalidAlgorithmParameterException( );
			}
		}
		initForOperation( opMode, key, random );
	}

	protected void engineInit( int opMode, Key key, AlgorithmParameters params, SecureRandom random ) throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		if ( ( opMode == 2 ) && ( params == null ) && ( feedbackMode != 1 ) )
		{
			throw new InvalidAlgorithmParameterException( "Decrypting in non ECB mode requires an IV for initialization" );
		}
		if ( params != null )
		{
			byte[] iv = null;
			try
			{
				// The IV is read back from its ASN.1 encoding, the same form that getParameters
				// produces.
				iv = (byte[]) com.ibm.oti.util.ASN1Decoder.getDecoded( params.getEncoded() );
			}
			catch (java.io.IOException e)
			{
				throw new InvalidAlgorithmParameterException( Msg.getString("JCP000") );
			}
			if ( iv == null || iv.length != blockSizeBytes )
			{
				throw new InvalidAlgorithmParameterException( Msg.getString("JCP011") );
			}
			setInitializationVector( iv );
		}
		initForOperation( opMode, key, random );
	}

	protected byte[] engineUpdate(byte[] input, int start, int inputLen) {
		validateState();
		if (inputLen < 0)
			throw new IllegalArgumentException();

		// Sized by engineGetOutputSize, which covers the whole blocks the inner call writes; the
		// result is trimmed below to the bytes actually written.
		byte[] output = new byte[engineGetOutputSize(inputLen)];

		int bytesProcessed = 0;
		try
		{
			bytesProcessed = engineUpdate(input, start, inputLen, output, 0);
		}
		catch (ShortBufferException e)
		{
			throw new com.ibm.j9.satsa.lang.InternalError();
			/* This should never happen */
		}
		if (bytesProcessed == 0)
		{
			// No whole block was ready, so the input was only buffered, and null stands for no
			// output.
			return null;
		}
		else if (bytesProcessed < output.length)
		{
			byte[] buffer = new byte[bytesProcessed];
			System.arraycopy(output, 0, buffer, 0, bytesProcessed);
			return buffer;
		}
		else
		{
			return output;
		}
	}

	public int engineUpdate(byte[] input, int start, int inputLen, byte[] output,
							 int outputStart) throws ShortBufferException
	{
		validateState();
		if ((input == null && start != 0 && inputLen != 0) ||
				start < 0 || inputLen < 0 ||
				output == null || outputStart < 0)
		{
			throw new IllegalArgumentException();
		}
		// Worked example with 8-byte blocks: 5 buffered and 20 new give 25 bytes, so 3 blocks go
		// out and 1 byte is kept; decrypting padded data with 24 bytes in total releases 2 blocks
		// and holds the last 8 back.
		int totalInputLen = unprocessedBuffer.length + inputLen;
		int outputSizeBlocks = totalInputLen / blockSizeBytes;
		int remainderLen = totalInputLen % blockSizeBytes;

		/* when decrypting padded data, hold back the last block for doFinal */
		if ((operationMode == 2) &&
					(paddingMode != 2) &&
					(remainderLen == 0))
		{
			if(outputSizeBlocks > 0)
				outputSizeBlocks--;
			remainderLen += blockSizeBytes;
		}
				
		// Not even one block can be released yet, so the input is appended to the buffer and 0
		// bytes are reported.
		if (outputSizeBlocks == 0)
		{
			if (inputLen > 0)
			{
				byte[] newUnprocessedBuffer = new byte[unprocessedBuffer.length + inputLen];
				System.arraycopy(unprocessedBuffer, 0, newUnprocessedBuffer, 0,
								unprocessedBuffer.length);
				System.arraycopy(input, start, newUnprocessedBuffer, unprocessedBuffer.length,
								inputLen);
				unprocessedBuffer = newUnprocessedBuffer;
			}
			return outputSizeBlocks;
		}
		else if (output.length - outputStart < outputSizeBlocks * blockSizeBytes)
		{
			// Room is demanded only for the blocks released now; buffered bytes are written by a
			// later call.
			throw new ShortBufferException();
		}
			

		int inputIndex = start;
		int outputIndex = outputStart;
		/* native mode: 0 encrypts, 1 decrypts */
		int cryptMode = (this.operationMode == 1) ? 0 : 1;
		byte[] inputBuffer;
		
		inputBuffer = new byte[outputSizeBlocks * blockSizeBytes];
		System.arraycopy(unprocessedBuffer, 0, inputBuffer, 0, unprocessedBuffer.length);
		System.arraycopy(input, start, inputBuffer, unprocessedBuffer.length,
							inputBuffer.length - unprocessedBuffer.length);
		// Input bytes past the released run start the new buffer: with 5 buffered, 19 new and 16
		// released, 11 input bytes join the run and the 8 after them, from start + 11, are kept.
		int newStart = (inputBuffer.length - unprocessedBuffer.length) + start;
		unprocessedBuffer = new byte[remainderLen];
		System.arraycopy(input, newStart, unprocessedBuffer, 0, remainderLen);

		// CFB is built block by block here; CBC and ECB hand the whole run and workingIV to the
		// subclass primitive.
		if (feedbackMode == 2)
		{
			updateCFB(cipherKey, cryptMode, workingIV, 0, inputBuffer, 0,
						 output, outputIndex, inputBuffer.length);
		}
		else
		{
			update(cipherKey, cryptMode, workingIV, 0, inputBuffer, 0,
						 output, outputIndex, inputBuffer.length);
		}
			
		inputIndex += inputBuffer.length;
		outputIndex += inputBuffer.length;

		return inputBuffer.length;
	}

	/**
	 * Subclass primitive over len bytes of data, read from off and written into to at pos; mode 0
	 * encrypts and 1 decrypts, and updateCFB calls it with mode 0 and no IV as a one-block forward
	 * cipher.
	 */
	protected abstract void update(Key key, int mode, byte[] iv, int ivOff, byte[] data, int off, 
							 byte[] to, int pos, int len);


	/**
	 * Full-block CFB over length / blockSizeBytes blocks, ignoring any partial tail, which callers
	 * zero-fill first. The keystream for block 0 is the encrypted IV and for block i the encrypted
	 * previous ciphertext block; it is written into output and then XORed with the input block in
	 * place.
	 */
	private void updateCFB(Key k, int opMode, byte[] iv, int ivOff, byte [] input, int inputOffset,
				byte [] output, int outputOffset, int length)
	{
		for(int i = 0; i < length/blockSizeBytes; i++)
		{
			// When encrypting, the feedback is the previous output block, already XORed into
			// ciphertext, so blocks must be done in order; when decrypting, it is the previous
			// input block.
			if(i == 0)
				update(k, 0, null, 0, iv, ivOff, output, outputOffset, blockSizeBytes);
			else if(opMode == 0)
			{
				update(k, 0, null, 0, output, outputOffset +
							(i-1)*blockSizeBytes, output, outputOffset + i*blockSizeBytes, blockSizeBytes);
			}
			else
			{
				update(k, 0, null, 0, input, inputOffset +
							(i-1)*blockSizeBytes, output, outputOffset + i*blockSizeBytes, blockSizeBytes);
			}

			xor(input, inputOffset + i*blockSizeBytes, output, outputOffset + i*blockSizeBytes);

			// The last ciphertext block becomes workingIV so the next call continues the chain.
			if(i == length/blockSizeBytes -1)
			{
				if(opMode == 0)
					System.arraycopy(output, outputOffset + i*blockSizeBytes, workingIV, 0, blockSizeBytes);
				else
					System.arraycopy(input, inputOffset + i*blockSizeBytes, workingIV, 0, blockSizeBytes);
			}
		}

	}

	private void xor(byte [] input, int inputOffset, byte [] output, int outputOffset)
	{
		for(int i = 0; i < blockSizeBytes; i++)
		{
			output[outputOffset+i] = (byte)(input[inputOffset+i] ^ output[outputOffset+i]);
		}
	}

	
	protected byte[] engineDoFinal(byte[] input, int start, int inputLen)
			throws IllegalBlockSizeException,
				BadPaddingException {
		validateState();
		if (inputLen < 0)
			throw new IllegalArgumentException();

		// Same sizing and trimming as the byte-array engineUpdate.
		byte[] output = new byte[engineGetOutputSize(inputLen)];
		
		int bytesProcessed = 0;
		try
		{
			bytesProcessed = engineDoFinal(input, start, inputLen, output, 0);
		}
		catch (ShortBufferException e)
		{
			throw new com.ibm.j9.satsa.lang.InternalError();
			/* This should never happen */
		}
		if (bytesProcessed == 0)
		{
			return null;
		}
		else if (bytesProcessed < output.length)
		{
			byte[] buffer = new byte[bytesProcessed];
			
			System.arraycopy(output, 0, buffer, 0, bytesProcessed);
			return buffer;
		}
		else
		{
			return output;
		}
	}

	public int engineDoFinal(byte[] input, int start, int inputLen, byte[] output,
								int outputStart) throws ShortBufferException,
				IllegalBlockSizeException, BadPaddingException {
		validateState();
		if ((input == null && start != 0 && inputLen != 0) ||
				start < 0 || inputLen < 0 ||
				output == null || outputStart < 0)
		{
			throw new IllegalArgumentException();
		}

		if(operationMode != 2)
		{
			if (output.length - outputStart < engineGetOutputSize(inputLen))
			{
				throw new ShortBufferException();
			}
		}
		else
		{
			// Removing padding can make decrypted output shorter, so one block less is demanded
			// here; finalDecrypt checks the real unpadded length before copying.
			if (output.length - outputStart < engineGetOutputSize(inputLen) - engineGetBlockSize())
			{
				throw new ShortBufferException();
			}
		}

		int totalInputLen = unprocessedBuffer.length + inputLen;
		int remainderLen = totalInputLen % blockSizeBytes;
		
		// Outside CFB, ciphertext must come in whole blocks.
		if((feedbackMode != 2) && (operationMode == 2) && 
			(remainderLen != 0))
		{
				throw new IllegalBlockSizeException();
		}
				
		
		// Outside CFB with no padding, plaintext must also fill whole blocks; with padding any
		// length is allowed.
		if((feedbackMode != 2) && (operationMode == 1) && 
			(paddingMode == 2) && (remainderLen != 0))
		
		{
			throw new IllegalBlockSizeException();
		}

		// Releases all whole blocks first, holding back the last one when decrypting padded data,
		// so the finishers deal only with what stays in unprocessedBuffer.
		int bytesWritten = engineUpdate( input, start, inputLen, output, outputStart);
		int outputLastChunkStart = outputStart + bytesWritten;
			
		switch (operationMode)
		{
			case 1:
				return finalEncrypt(output, bytesWritten, outputLastChunkStart);
			case 2:
				return finalDecrypt(output, bytesWritten, outputLastChunkStart);
			default:
				throw new com.ibm.j9.satsa.lang.InternalError();			
		}
	}

	private int finalEncrypt(byte[] output, int bytesWritten, int outputLastChunkStart)
	{
		// SSL and PKCS5 pad the tail to whole blocks; with no padding the tail is used as is, and
		// it is empty outside CFB because of the checks in engineDoFinal.
		byte[] paddedData = getPaddedBlock(paddingMode, unprocessedBuffer);
		// Nothing is left to encrypt; reset still runs so that workingIV and the buffer are ready
		// for the next operation.
		if (paddedData.length == 0)
		{
			reset();
			return bytesWritten;
		}

		if(feedbackMode == 2)
		{
			byte[] newPaddedData;
			// A partial CFB tail is zero-filled to a full block so updateCFB processes it, but
			// only paddedData.length bytes are counted: a 3-byte tail with 8-byte blocks counts 3.
			if(paddedData.length < blockSizeBytes)
			{
				newPaddedData = new byte[blockSizeBytes];
				System.arraycopy(paddedData, 0, newPaddedData, 0, paddedData.length);
			}
			else
				newPaddedData = paddedData;
			updateCFB(cipherKey, 0, workingIV, 0, newPaddedData, 0,
				 output, outputLastChunkStart, newPaddedData.length);

		}
		else
		{
			update(cipherKey, 0, workingIV, 0, paddedData, 0, output,
					 outputLastChunkStart, paddedData.length);
		}
			
		// reset copies initializationVector back into workingIV and empties the buffer, so the
		// next operation starts from the same IV.
		reset();
		return bytesWritten + paddedData.length;
	}

	private int finalDecrypt(byte[] output, int bytesWritten, int outputLastChunkStart) throws BadPaddingException, ShortBufferException
	{
		if (unprocessedBuffer.length == 0)
		{
			reset();
			return bytesWritten;
		}

		// One block is enough, since engineUpdate leaves at most one block buffered.
		byte [] temp = new byte[blockSizeBytes];
		
		if(feedbackMode == 2)
		{
			byte [] data;
			if(unprocessedBuffer.length < blockSizeBytes)
			{
				data = new byte[blockSizeBytes];
				System.arraycopy(unprocessedBuffer, 0, data, 0, unprocessedBuffer.length);

			}
			else
				data = unprocessedBuffer;

			updateCFB(cipherKey, 0, workingIV, 0, data , 0, temp, 0, data.length);
		}
		else
		{
			update(cipherKey, 1, workingIV, 0, unprocessedBuffer, 0, temp, 0,
				 unprocessedBuffer.length);
		}
		
		// Passing the real tail length lets CFB without padding drop the zero fill added above.
		byte[] unPadded = getUnpaddedBlock(paddingMode, temp, unprocessedBuffer.length);
		if (output.length - outputLastChunkStart < unPadded.length)
		{
			throw new ShortBufferException();
		}
		System.arraycopy(unPadded, 0, output, outputLastChunkStart, unPadded.length);
		reset();
		return bytesWritten + unPadded.length;
	}

	private byte[] getPaddedBlock(int paddingMode, byte[] unpaddedData)
	{
		switch(paddingMode)
		{
			case 0: /* SSL */
				return Util.padSSL(unpaddedData, 0, unpaddedData.length, blockSizeBytes);
			case 1: /* PKCS5 */
				return Util.padPKCS5(unpaddedData, 0, unpaddedData.length, blockSizeBytes);
			case 2: /* no padding */
				return unpaddedData;
			default:
				throw new IllegalArgumentException(Msg.getString(
								"JCP009", paddingMode));
		}
	}

	/**
	 * An IOException from the unpadders becomes BadPaddingException; with no padding, CFB output
	 * is cut to cfbLength, while other modes return the block whole.
	 */
	private byte[] getUnpaddedBlock(int paddingMode, byte[] paddedData, int cfbLength) throws BadPaddingException
	{
		byte[] unpaddedBlock = null;
		try
		{
			switch(paddingMode)
			{
				case 0:
					unpaddedBlock = Util.unpadSSL(paddedData, blockSizeBytes);
					break;
				case 1:
					unpaddedBlock = Util.unpadPKCS5(paddedData, blockSizeBytes);
					break;
				case 2:
					if(feedbackMode == 2)
					{
						unpaddedBlock = new byte[cfbLength];
						System.arraycopy(paddedData, 0, unpaddedBlock, 0, cfbLength);
					}
					else
						unpaddedBlock = paddedData;
					break;
				default:
					throw new IllegalArgumentException(Msg.getString(
									"JCP009", paddingMode));
			}
		}
		catch (java.io.IOException e)
		{
			throw new BadPaddingException();
		}
		return unpaddedBlock;
	}

	public void reset()
	{
		// Outside ECB, a missing IV is filled with random bytes and also stored as
		// initializationVector, so engineGetIV and getParameters report it; a stored IV is copied
		// back into workingIV, undoing the chaining of the last operation.
		if (feedbackMode != 1)
		{ //non-ECB modes need an IV
			if (initializationVector == null)
			{
				byte[] iv = new byte[blockSizeBytes];
				randomSource.nextBytes(iv);
				setInitializationVector( iv );
			}
			else
			{
				System.arraycopy(initializationVector, 0, workingIV, 0, initializationVector.length);
			}
		}

		unprocessedBuffer = new byte[0];

		algorithmSpecificReset();
	}

	protected void setInitializationVector( byte[] iv )
	{
		// Keeps two separate copies of the first blockSizeBytes bytes, so chaining in workingIV
		// never changes initializationVector or the caller's array; an iv shorter than a block
		// makes the copy throw.
		if ( iv == null )
		{
			initializationVector = null;
			workingIV = null;
		}
		else
		{
			initializationVector = new byte[blockSizeBytes];
			System.arraycopy( iv, 0, initializationVector, 0, blockSizeBytes );
			workingIV = new byte[blockSizeBytes];
			System.arraycopy( iv, 0, workingIV, 0, blockSizeBytes );			
		}
	}

	/**
	 * Returns null when no IV is set, or when the parameters lookup or init fails, so callers must
	 * handle a missing result.
	 */
	protected AlgorithmParameters getParameters()
	{
		if ( initializationVector == null )
		{
			return null;
		}
		else
		{
			AlgorithmParameters ap;
			try
			{
				ap = AlgorithmParameters.getInstance( getAlgorithmName(), getProviderID() );
			}
			catch( NoSuchAlgorithmException ne )
			{
				return null;
			}
			try
			{
				ap.init( com.ibm.oti.util.ASN1Encoder.getEncoding(initializationVector) );
				return ap;
			}
			catch (java.io.IOException e)
			{
				return null;
			}
		}
	}

	/**
	 * Accepts only a RAW key with encoded bytes whose length and type the subclass allows, and
	 * returns it unchanged for subclasses to wrap.
	 */
	protected Key validateKey( Key key, int opMode ) throws InvalidKeyException
	{
		byte[] keyBytes = key.getEncoded();

		if ("RAW".equals(key.getFormat()) && (keyBytes != null))
		{
			if (!validateKeyLength( keyBytes.length ))
				throw new InvalidKeyException(Msg.getString("K0351"));

			/* Ensure that all the proper conditions are met w.r.t. key type */
			if(!validateKeyType(key))
				throw new InvalidKeyException(key.getClass().getName());
		}
		else
		{
			throw new InvalidKeyException(Msg.getString("K0360"));
		}
		return key;
	}

	protected abstract boolean validateKeyLength( int keyLength );

	protected abstract boolean validateKeyType( Key key );

	protected abstract void algorithmSpecificReset();

	protected abstract int getDefaultBlockSizeInBytes();

	protected abstract boolean isValidBlockSize( int blockSizeInBytes );

	protected abstract String getAlgorithmName();

	protected abstract String getProviderID();

	/**
	 * Matching is case-insensitive; elsewhere in this class feedbackMode 1 is handled as ECB and 2
	 * as CFB, matching these codes, and -1 marks an unknown name.
	 */
	protected int getModeID(String mode)
	{
		if(mode.equalsIgnoreCase("CBC"))
			return 0;
		else if(mode.equalsIgnoreCase("ECB"))
			return 1;
		else if(mode.equalsIgnoreCase("CFB"))
			return 2;
		else
			return -1;
	}
		
}
