/*
 * Menu bar peer created natively under a frame's handle, or 0 for a null frame.
 */
package com.ibm.oti.awt.metal.widgets;

public class MenuBarPeer extends AbstractMenuContainerPeer {
	private static final native int newMenuBarPeer(int parentHandle);
	
	public MenuBarPeer(FramePeer parent) {
		super(newMenuBarPeer((parent == null) ? 0 : parent.fPeerHandle));
	}

}
