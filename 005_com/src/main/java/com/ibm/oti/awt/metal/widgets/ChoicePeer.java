/*
 * Drop-down choice peer. The constructor creates the native widget under the parent's handle, or 0
 * for a null parent. Every item and selection method then forwards to native code with the
 * inherited handle. Items can be appended or inserted at an index. No item list is kept in Java,
 * so indices refer to whatever the native widget holds at the time of the call.
 */
package com.ibm.oti.awt.metal.widgets;

public class ChoicePeer extends ComponentPeer {
	
	private static final native int newChoicePeer(int parentHandle);
	private final native int nativeGetSelectionIndex(int peerHandle);	
	private final native void nativeAdd(int peerHandle, String itemStr, int index);
	private final native void nativeAdd(int peerHandle, String itemStr);
	private final native void nativeRemove(int peerHandle, int index);
	private final native void nativeSelect(int peerHandle, int index);
	private final native void nativeRemoveAll(int peerHandle);
	
	public void add(String itemStr) {
		nativeAdd(fPeerHandle,itemStr);
	}
	public void remove(int index) {
		nativeRemove(fPeerHandle,index);
	}
	public int getSelectionIndex() {
		return nativeGetSelectionIndex(fPeerHandle);
	}
	public void removeAll() {
		nativeRemoveAll(fPeerHandle);
	}
	public void add(String itemStr, int index) {
		nativeAdd(fPeerHandle,itemStr,index);
	}
	public void select(int index) {
		nativeSelect(fPeerHandle,index);
	}
	
	public ChoicePeer(ContainerPeer parent) {
		super(newChoicePeer((parent == null) ? 0 : parent.fPeerHandle));
	}
}
