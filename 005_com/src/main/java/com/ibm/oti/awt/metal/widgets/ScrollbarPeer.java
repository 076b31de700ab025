/*
 * Thin Java wrapper over a native scrollbar: each getter and setter passes the inherited
 * fPeerHandle to a matching native method, so no range, value or increment is stored or checked on
 * the Java side. An instance either creates a new native scrollbar under a parent container or
 * adopts an existing handle, as ScrollablePeer does for its bars.
 */
package com.ibm.oti.awt.metal.widgets;

public class ScrollbarPeer extends ComponentPeer implements IScrollbarPeer {
	/**
	 * These hold the same bit values as ScrollablePeer's H_SCROLL and V_SCROLL.
	 */
	public static final int HORIZONTAL = 0x100;
	public static final int VERTICAL = 0x200;

	private native int nativeGetMaximum(int handle);

	/**
	 * @see IScrollbarPeer.getMaximum()
	 */
	public int getMaximum() {
		// The value is read from the native scrollbar on each call; this class keeps no copy of
		// it.
		return nativeGetMaximum(fPeerHandle);
	}

	private native int nativeGetMinimum(int handle);

	/**
	 * @see IScrollbarPeer.getMinimum()
	 */
	public int getMinimum() {
		return nativeGetMinimum(fPeerHandle);
	}

	private native int nativeGetValue(int handle);

	/**
	 * @see IScrollbarPeer.getValue()
	 */
	public int getValue() {
		return nativeGetValue(fPeerHandle);
	}

	private native int nativeGetVisibleAmount(int handle);

	/**
	 * @see IScrollbarPeer.getVisibleAmount()
	 */
	public int getVisibleAmount() {
		return nativeGetVisibleAmount(fPeerHandle);
	}

	private native boolean nativeIsVisible(int handle);

	/**
	 * @see IScrollbarPeer.isVisible()
	 */
	public boolean isVisible() {
		return nativeIsVisible(fPeerHandle);
	}

	private static final native int newScrollbarPeer(int parentHandle);

	private final native void nativeSetBlockIncrement(int handle,
			int blockIncrement);

	/**
	 * @see IScrollbarPeer.setBlockIncrement()
	 */
	public void setBlockIncrement(int blockIncrement) {
		nativeSetBlockIncrement(fPeerHandle, blockIncrement);
	}

	private final native void nativeSetMaximum(int handle, int value);

	/**
	 * @see IScrollbarPeer.setMaximum()
	 */
	public void setMaximum(int value) {
		// Passed straight through, with no check on the Java side against the minimum, the visible
		// amount or the current value.
		nativeSetMaximum(fPeerHandle, value);
	}

	private final native void nativeSetMinimum(int handle, int value);

	/**
	 * @see IScrollbarPeer.setMinimum()
	 */
	public void setMinimum(int value) {
		nativeSetMinimum(fPeerHandle, value);
	}

	private final native void nativeSetOrientation(int handle,
			int awtOrientation);

	/**
	 * @see IScrollbarPeer.setOrientation()
	 */
	public void setOrientation(int awtOrientation) {
		nativeSetOrientation(fPeerHandle, awtOrientation);
	}

	private native void nativeSetUnitIncrement(int handle, int value);

	/**
	 * @see IScrollbarPeer.setUnitIncrement()
	 */
	public void setUnitIncrement(int value) {
		nativeSetUnitIncrement(fPeerHandle, value);
	}

	private native void nativeSetValue(int handle, int value);

	/**
	 * @see IScrollbarPeer.setValue()
	 */
	public void setValue(int value) {
		nativeSetValue(fPeerHandle, value);
	}

	public ScrollbarPeer(ContainerPeer parent) {
		// The native factory runs inside the super call so its returned handle becomes this peer's
		// handle; a null parent is sent to native code as handle 0.
		super(newScrollbarPeer(parent == null ? 0 : parent.fPeerHandle));
	}

	public ScrollbarPeer(int handle) {
		// Adopts a handle that already exists natively, without creating a new scrollbar.
		super(handle);
	}

	public native void nativeSetVisibleAmount(int handle, int value);

	/**
	 * @see IScrollbarPeer.setVisibleAmount()
	 */
	public void setVisibleAmount(int value) {
		nativeSetVisibleAmount(fPeerHandle, value);
	}
}
