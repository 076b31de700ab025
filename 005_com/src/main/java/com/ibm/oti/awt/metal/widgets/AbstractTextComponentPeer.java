/*
 * Wraps a native text widget. Every public method forwards to a native call using the inherited
 * peer handle, and the Java side keeps no copy of text or selection. Selection comes back as a
 * Point. It can be set by a start alone or by a start and end pair. The constructor applies the
 * READ_ONLY style bit once, at creation.
 */
package com.ibm.oti.awt.metal.widgets;

import java.awt.Point;

public class AbstractTextComponentPeer extends ComponentPeer {

	/**
	 * Style bit tested by the constructor; any other bits in the style value are ignored by this
	 * class.
	 */
	public static final int READ_ONLY = 0x8;
	
    private final native String nativeGetSelectionText(int peerHandle);
	private final native String nativeGetText(int peerHandle);
	private final native void nativeSelectAll(int peerHandle);
	private final native void nativeSetSelection(int peerHandle, int start);
	private final native void nativeSetSelection(int peerHandle, int start,int end);
	private final native void nativeSetText(int peerHandle,String text);
	private final native Point nativeGetSelection(int peerHandle);
	private final native int nativeGetCharCount(int peerHandle);
	private final native void nativeSetEditable(int peerHandle,boolean editable);
	
	public void setEditable(boolean editable){
		nativeSetEditable(fPeerHandle,editable);
	}
	
	public void selectAll(){
		nativeSelectAll(fPeerHandle);
	}
	
	public int getCharCount(){
		return nativeGetCharCount(fPeerHandle);
	}
	
	public Point getSelection(){
		return nativeGetSelection(fPeerHandle);
	}
	
	public void setSelection(int start){
		nativeSetSelection(fPeerHandle,start);
	}
	
	public String getSelectionText() {
		return nativeGetSelectionText(fPeerHandle);
	}
	
	public void setSelection(int start,int end){
		nativeSetSelection(fPeerHandle,start,end);
	}

	public String getText(){
		return nativeGetText(fPeerHandle);
	}

	public void setText(String string){
		nativeSetText(fPeerHandle,string);
	}
	
	public AbstractTextComponentPeer(int handle, int style) {
		super(handle);
		// Masks a single bit. Style 0x9 gives 0x9 & 0x8 = 0x8, so editing is turned off. Style 0x1
		// gives 0, and no editable call is made.
		if ((style & READ_ONLY) == READ_ONLY) {
			nativeSetEditable(handle, false);
		}
	}
}
