package com.ibm.oti.awt.metal;

/**
 * This class is the base for all toolkit objects that
 * have native peers.  It serves mainly to store the
 * peer handle for these classes.
 */
public class NativeObject {
	/**
	 * Zero means released: dispose() in subclasses resets this to 0 and treats 0 as already
	 * disposed.
	 */
	public int fPeerHandle;
	static {
		System.loadLibrary("ppro"); //$NON-NLS-1$
	}
public NativeObject(int handle) {
	fPeerHandle = handle;
	// A zero handle is rejected, so every newly constructed peer holds a nonzero handle.
	if (handle == 0) {
		throw new RuntimeException("peer handle cannot be null");
	}
}
public String toString() {
	return new StringBuffer(String.valueOf(getClass().getName())).append("[handle=").append(fPeerHandle).append("]").toString();
}
}
