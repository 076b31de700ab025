package com.ibm.oti.security.provider;

import com.ibm.j9.bluez.crypto.CL3;
import com.ibm.j9.satsa.security.SecureRandomSpi;
import com.ibm.oti.util.SHAOutputStream;

/**
 * Produces bytes from a native context while one is held. Otherwise it uses a SHA-1 chain over a
 * 20-byte state, first seeded from CL3.javaTrngNextByte.
 */
public class SecureRandomSHA1PRNG extends SecureRandomSpi {

	private static final long serialVersionUID = -8317122602129140312L;

	private static final int SHA_SIZE = 20;

	private transient SHAOutputStream sha;
	private int count;
	private byte[] state;
	private boolean seedSet = false;
	private boolean bytesGenerated = false;
	/**
	 * -1 means no native context. Only the constructor opens one, so once cleared the instance
	 * stays on the Java path.
	 */
	private transient long handle = -1;

	protected native long nativeInitContext();
	protected native void nativeFreeContext(long handle);
	protected native int nativeNextBytes(long handle, byte[] seed);
	
	public SecureRandomSHA1PRNG() {
		super();
		this.handle = initContext();
		javaInit();
	}

	private void javaInit() {
		sha = new SHAOutputStream();
		// Marks the current block as used up, so the next request digests before copying.
		count = SHA_SIZE;
	}

	/**
	 * Returns the given number of seed bytes, computed using the seed generation algorithm that this class uses to seed itself.
	 * 
	 * @param numBytes the number of seed bytes to generate.
	 * 
	 * @return the seed bytes.
	 */	
	protected synchronized byte[] engineGenerateSeed(int numBytes) {
		if (numBytes < 0) {
			throw new IllegalArgumentException();
		}
		return javaGenerateSeed(numBytes);
	}

	/**
	 * Generates a user-specified number of random bytes.
	 * 
	 * @param bytes the array to be filled in with random bytes.
	 */			
	protected synchronized void engineNextBytes(byte[] bytes) {
		 // A seed set before any output frees the native context for good. Seeds set after output
		 // has started keep it.
		 if (!bytesGenerated && seedSet && handle != -1) {
			nativeFreeContext(handle);
			handle = -1;
		} 
		bytesGenerated = true;
		if (handle == -1) {
			javaNextBytes(bytes);
		} else {
			int result = nativeNextBytes(handle, bytes);
			// On native failure, free the context, restart the Java chain and retry. The retry
			// sees handle -1, so recursion stops after one level.
			if (result == -1) {
				if (handle != -1) {
					nativeFreeContext(handle);
					handle = -1;
				}
				javaInit();
				engineNextBytes(bytes);
			}
		}
	}

	private synchronized byte[] javaGenerateSeed(int numBytes) {
		if (numBytes < 0) {
			throw new IllegalArgumentException();
		}
		byte[] result = new byte[numBytes];
		for (int i=0; i<result.length; i++) {
			result[i] = (byte) CL3.javaTrngNextByte();
		}
		return result;
	}

	private void javaNextBytes(byte[] bytes) {
		if (state == null) {
			state = javaGenerateSeed(SHA_SIZE);
		}
		int toGenerate = bytes.length;
		int generated = 0;
		// Bytes left in the current block; count 15 leaves 5 to copy before the next digest.
		int size = SHA_SIZE-count;
		while (generated < toGenerate) {
			if (count >= state.length) {
				digestData(state);
				count = 0;
				size = SHA_SIZE;
			}
			int toCopy = toGenerate-generated;
			if (toCopy > size) {
				toCopy = size;
			}
			System.arraycopy(state, count, bytes, generated, toCopy);
			generated += toCopy;
			count += toCopy;
		}
	}

	/**
	 * Reseeds this random object, using the byte array passed in as a seed. This method may be called more
	 * than once with non-zero seed values to generate different seed values. 
	 * @param seedBytes the array containing the seed.
	 */
	protected synchronized void engineSetSeed(byte[] seedBytes) {
		seedSet = true;
		int result = -1;
		// Java state is always updated, even with a native context, so a later fallback continues
		// from this seed.
		javaSetSeed(seedBytes);
		if (handle != -1) {
			// The native call gets a copy, so seedBytes stays as the caller passed it.
			byte[] newBytes = new byte[seedBytes.length];
			System.arraycopy(seedBytes, 0, newBytes, 0, seedBytes.length);
			result = nativeNextBytes(handle, newBytes);
			if (result == -1) {
				if (handle != -1) {
					nativeFreeContext(handle);
					handle = -1;
				}
				javaInit();
				// The retry runs with handle -1, so only the Java path applies.
				engineSetSeed(seedBytes);
			}
		}
	}

	private synchronized void javaSetSeed(byte[] seedBytes) {
		// Prior state is fed ahead of the seed, so reseeding mixes in rather than replaces.
		if (state != null) {
			sha.write(state, 0, state.length);
		}
		digestData(seedBytes);
		// The next output starts from a freshly digested block.
		count = SHA_SIZE;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		if (handle != -1) {
			nativeFreeContext(handle);
		}
		handle = -1;
	}

	private long initContext() {
		long result = -1;
		try {
			result = nativeInitContext();
		} catch (Exception e) {
			// just return -1 and let java run
		} catch (LinkageError e) {
			// just return -1 and let java run
		}
		return result;
	}
	
	private synchronized void digestData(byte[] data) {
		sha.write(data, 0, data.length);
		state = sha.getHashAsBytes();
	}
}
