/*
 * Base for button peers. The label and selection setters pass straight to native code with the
 * inherited peer handle. Subclasses get that handle from their own native factories.
 */
package com.ibm.oti.awt.metal.widgets;

public class AbstractButtonPeer extends ComponentPeer{
	
	private final native void nativeSetSelection(int peerHandle,boolean selection);
	private final native void nativeSetLabel(int peerHandle,String label);

	public void setLabel(String string) {
		nativeSetLabel(fPeerHandle,string);
	}
	public void setSelection(boolean selection) {
		nativeSetSelection(fPeerHandle,selection);
	}
	public AbstractButtonPeer(int handle) {
		super(handle);
	}
}
