/*
 * Wraps a native multi-line text widget: the constructor creates it under a parent container with
 * the given style bits, and insert, replace and the rows-and-columns minimum-size query each
 * forward to native code with the peer handle.
 */
package com.ibm.oti.awt.metal.widgets;

import java.awt.Point;

public class TextAreaPeer extends AbstractTextComponentPeer {
	public static final int WRAP = 0x0040;

	private final native void nativeReplace(int handle, String string,
			int start, int end);

	private final native void nativeInsert(int handle, String string,
			int position);

	public void insert(String string, int position) {
		nativeInsert(fPeerHandle, string, position);
	}

	public void replace(String string, int start, int end) {
		nativeReplace(fPeerHandle, string, start, end);
	}

	private static final native int newTextAreaPeer(int parentHandle, int style);

	public TextAreaPeer(ContainerPeer parent, int style) {
		// The same style value goes both to the native factory and to the superclass constructor;
		// a null parent is sent as handle 0.
		super(newTextAreaPeer(parent == null ? 0 : parent.fPeerHandle, style),
				style);
	}
	/**
	 * @see IPeer.getMinimumSize()
	 */
	public Point getMinimumSize(int rows, int columns) {
		return nativeGetMinimumSize(fPeerHandle, rows, columns);
	}
	private static final native Point nativeGetMinimumSize(int handle,
			int rows, int columns);
}
