package com.ibm.ive.osMemory;

/**
 * A block of memory holding a resource, as a RomResourceBundle hands it out. free() releases it;
 * the block must not be used afterwards.
 */
public class OSMemory {
	private byte[] memory;
	private int length;

	/**
	 * A block holding a copy of bytes.
	 */
	public OSMemory(byte[] bytes) {
		length = bytes.length;
		memory = new byte[length];
		System.arraycopy(bytes, 0, memory, 0, length);
	}

	public void free() {
		memory = null;
	}

	/**
	 * "(length=N)", N the size of the block in bytes.
	 */
	public String toString() {
		return "(length=" + length + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
