/*
 * Wraps a native single-line text widget created under a parent container with given style bits,
 * forwarding echo-character and column-based minimum-size requests to native code.
 */
package com.ibm.oti.awt.metal.widgets;

import java.awt.Point;

public class TextFieldPeer extends AbstractTextComponentPeer {
	private final native void nativeSetEchoChar(int handle, char echo);

	private static final native int newTextFieldPeer(int parentHandle, int style);

	public TextFieldPeer(ContainerPeer parent, int style) {
		// A null parent is sent to native code as handle 0.
		super(newTextFieldPeer(parent == null ? 0 : parent.fPeerHandle, style),
				style);
	}

	/**
	 * @see IPeer.setEchoChar()
	 */
	public void setEchoChar(char echo) {
		nativeSetEchoChar(fPeerHandle, echo);
	}
	public Point getMinimumSize(int columns) {
		return nativeGetMinimumSize(fPeerHandle, columns);
	}
	private static final native Point nativeGetMinimumSize(int handle,
			int columns);
}
