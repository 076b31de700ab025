/*
 * Copies input to output unchanged, one byte per block; every init, mode and padding call is
 * accepted and ignored, and no IV or parameters exist. Both doFinal forms go through the matching
 * engineUpdate.
 */
package com.ibm.oti.jce.support;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.CipherSpi;
import javax.crypto.ShortBufferException;

/**
 * The engine of NullCipher: its output is its input, one byte a block, with no key, mode,
 * padding or parameters.
 */
public class NullCipherImpl extends CipherSpi {

	protected void engineSetMode(String mode) {
	}

	protected void engineSetPadding(String padding) {
	}

	protected int engineGetBlockSize() {
		return 1;
	}

	protected int engineGetOutputSize(int inputLen) {
		return inputLen;
	}

	protected byte[] engineGetIV() {
		return null;
	}

	protected AlgorithmParameters engineGetParameters() {
		return null;
	}

	protected void engineInit(int opmode, Key key, SecureRandom random) {
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params,
			SecureRandom random) {
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameters params,
			SecureRandom random) {
	}

	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		// With no input the array form returns null, which engineDoFinal turns into an empty
		// array.
		if (input == null) {
			return null;
		}
		byte[] output = new byte[inputLen];
		System.arraycopy(input, inputOffset, output, 0, inputLen);
		return output;
	}

	protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output,
			int outputOffset) throws ShortBufferException {
		if (input == null) {
			return 0;
		}
		// Checks room from outputOffset: with an output of 10 bytes, offset 8 and inputLen 3, only
		// 2 bytes fit, so it throws before copying anything.
		if (output.length - outputOffset < inputLen) {
			throw new ShortBufferException();
		}
		System.arraycopy(input, inputOffset, output, outputOffset, inputLen);
		return inputLen;
	}

	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) {
		byte[] output = engineUpdate(input, inputOffset, inputLen);
		// Never returns null, so finishing with no input gives zero bytes.
		return output == null ? new byte[0] : output;
	}

	protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output,
			int outputOffset) throws ShortBufferException {
		return engineUpdate(input, inputOffset, inputLen, output, outputOffset);
	}
}
