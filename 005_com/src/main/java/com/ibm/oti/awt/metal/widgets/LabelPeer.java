/*
 * Text label peer created under a parent container, or handle 0 for a null parent. Its text and
 * alignment setters forward to native code, and the side value passes through with no range check.
 */
package com.ibm.oti.awt.metal.widgets;

public class LabelPeer extends ComponentPeer {
	private final native void nativeSetAlignment(int peerHandle, int side);

	private static final native int newLabelPeer(int parentHandle); 
		
	private final native void nativeSetText(int peerHandle, String labelStr);

	public void setText(String string) {
		nativeSetText(fPeerHandle,string);
	}
	public void setAlignment(int side) {
		nativeSetAlignment(fPeerHandle,side);
	}
	public LabelPeer(ContainerPeer parent) {
		super(newLabelPeer((parent==null) ? 0 : parent.fPeerHandle));
	}

}
