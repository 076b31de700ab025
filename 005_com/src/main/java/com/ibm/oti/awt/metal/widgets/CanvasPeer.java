/*
 * Creates a native canvas under the parent container with the caller's style bits, sending 0 as
 * the parent handle when parent is null.
 */
package com.ibm.oti.awt.metal.widgets;

public class CanvasPeer extends ComponentPeer {

	public CanvasPeer(ContainerPeer parent, int style) {
		super(newCanvasPeer((parent == null) ? 0 : parent.fPeerHandle, style));
	}

	private static final native int newCanvasPeer(int parentHandle, int style);

}
