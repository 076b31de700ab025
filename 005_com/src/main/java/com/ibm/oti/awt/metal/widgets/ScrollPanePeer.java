/*
 * Scroll pane container peer with zero border width, created as a scrolled handle under the
 * parent's handle.
 */
package com.ibm.oti.awt.metal.widgets;

public class ScrollPanePeer extends ContainerPeer {

	public ScrollPanePeer(ContainerPeer parent, int style) {
		super(parent, style);
	}

	boolean shouldFixDamagedPaintingAreas() {
		return true;
	}

	public int getBorderWidth() {
		return 0;
	}

	void createHandle(int p) {
		// State bits 0x1800 are set before the scrolled handle is created.
		state |= 0x1800;
		createScrolledHandle(parent.handle);
	}
}
