/*
 * Shared base for menu bar and menu peers. It adds a font setter that sends the font's peer handle
 * to native code, or 0 when the font is null.
 */
package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.metal.graphics.FontPeer;

public class AbstractMenuContainerPeer extends WidgetPeer {
	public AbstractMenuContainerPeer(int handle) {
		super(handle);
	}
	public void setFont(FontPeer font) {
		nativeSetFont(fPeerHandle,(font==null) ? 0 : font.fPeerHandle);
	}
	private final native void nativeSetFont(int peerHandle, int fontHandle);
}
