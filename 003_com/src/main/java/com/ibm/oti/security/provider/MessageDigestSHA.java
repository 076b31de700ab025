/*
 * Adapts SHAOutputStream to MessageDigestSpi. Updates write into a single stream, engineDigest
 * returns that stream's hash, and engineReset delegates to the stream's reset.
 */
package com.ibm.oti.security.provider;

import com.ibm.j9.satsa.security.MessageDigestSpi;
import com.ibm.oti.util.SHAOutputStream;

/**
 * SHA-1, as the provider's "MessageDigest.SHA-1".
 */
public class MessageDigestSHA extends MessageDigestSpi {

	private SHAOutputStream sha = new SHAOutputStream();

	public int engineGetDigestLength() {
		// A SHA-1 digest is 20 bytes long.
		return 20;
	}

	public void engineUpdate(byte input) {
		sha.write(input);
	}

	public void engineUpdate(byte[] input, int offset, int length) {
		sha.write(input, offset, length);
	}

	public byte[] engineDigest() {
		return sha.getHashAsBytes();
	}

	public void engineReset() {
		sha.reset();
	}
}
