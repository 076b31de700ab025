/*
 * Push button peer created under the parent container's handle, or 0 when parent is null.
 */
package com.ibm.oti.awt.metal.widgets;

public class PushButtonPeer extends AbstractButtonPeer {
	
	private static final native int newPushButtonPeer(int parentHandle);

	public PushButtonPeer(ContainerPeer parent) {
		super(newPushButtonPeer((parent == null) ? 0 : parent.fPeerHandle));
	}

}
