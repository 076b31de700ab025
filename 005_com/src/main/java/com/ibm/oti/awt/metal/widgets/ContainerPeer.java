/*
 * Container peer whose aboutToLayout and layoutComplete calls each forward to native code with the
 * inherited handle. The code enforces no pairing or order between them.
 */
package com.ibm.oti.awt.metal.widgets;

public class ContainerPeer extends ScrollablePeer {
	private final native void nativeAboutToLayout(int peerHandle);
	private final native void nativeLayoutComplete(int peerHandle);
	
	public void layoutComplete() {
		nativeLayoutComplete(fPeerHandle);
	}
	public ContainerPeer(int handle){
		super(handle);
	}
	
	public void aboutToLayout() {
		nativeAboutToLayout(fPeerHandle);
	}
	
	
}
