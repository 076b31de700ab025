/*
 * Wraps a native scrollable widget handle. Insets and the graphics origin are asked of native code
 * on every call. The horizontal and vertical scrollbar wrappers are fetched from native code once
 * and then kept in fields for reuse.
 */
package com.ibm.oti.awt.metal.widgets;

import java.awt.Insets;
import java.awt.Point;

public class ScrollablePeer extends ComponentPeer implements IScrollablePeer {
	public static final int H_SCROLL = 0x100;
	public static final int V_SCROLL = 0x200;
	private ScrollbarPeer fVerticalBar;
	private ScrollbarPeer fHorizontalBar;

	private final native int nativeGetHorizontalBar(int handle);

	/**
	 * @see IScrollablePeer.getHorizontalBar()
	 */
	public IScrollbarPeer getHorizontalBar() {
		// On the first call, asks native code for the bar's handle and wraps it with the
		// handle-adopting ScrollbarPeer constructor; later calls return that same wrapper.
		if (fHorizontalBar == null) {
			int result = nativeGetHorizontalBar(fPeerHandle);
			fHorizontalBar = new ScrollbarPeer(result);
		}
		return fHorizontalBar;
	}

	private final native Point nativeGetGraphicsOrigin(int handle);

	public IScrollbarPeer getVerticalBar() {
		if (fVerticalBar == null) {
			int result = nativeGetVerticalBar(fPeerHandle);
			fVerticalBar = new ScrollbarPeer(result);
		}
		return fVerticalBar;
	}

    /**
     * @see IScrollablePeer.getGraphicsOrigin()
     */
	public Point getGraphicsOrigin() {
		return nativeGetGraphicsOrigin(fPeerHandle);
	}

	private final native int nativeGetVerticalBar(int handle);

	private final native Insets nativeGetInsets(int handle);

	/**
	 * @see IScrollablePeer.getInsets()
	 */
	public Insets getInsets() {
		return nativeGetInsets(fPeerHandle);
	}

	public ScrollablePeer(int handle) {
		super(handle);
	}
}
