/*
 * Panel container peer created under a parent container with style bits, with a null parent sent
 * as 0. getBorderWidth queries the native border width on each call.
 */
package com.ibm.oti.awt.metal.widgets;

public class PanelPeer extends ContainerPeer {
	private static final native int newPanelPeer(int parentHandle, int style);
	private final native int nativeGetBorderWidth(int peerHandle);

	public int getBorderWidth() {
		return nativeGetBorderWidth(fPeerHandle);
	}
	
	public PanelPeer(ContainerPeer parent, int style) {
		super(newPanelPeer((parent == null) ? 0 : parent.fPeerHandle, style));
	}
}
