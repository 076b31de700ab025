/*
 * Native file chooser peer. The constructor creates it under an optional parent window, sent as 0
 * when null, with the caller's style. Setters load the title, filter path and file name. open runs
 * the dialog and returns the native boolean result. Afterwards getFileName and getFilterPath read
 * back what the native dialog holds.
 */
package com.ibm.oti.awt.metal.widgets;

public class FileDialogPeer extends WidgetPeer {

	/**
	 * SAVE and OPEN are distinct bits, so OPEN | SAVE would be 0x3000. The constructor passes
	 * style on without checking which bits are set, and getStyle reports the style as native code
	 * stores it.
	 */
	public static final int SAVE = 0x2000;
	public static final int OPEN = 0x1000;

	private static final native int newFileDialogPeer(int parent, int style);
	private final native String nativeGetFileName(int peerHandle);
	private final native String nativeGetFilterPath(int peerHandle);
	private final native void nativeSetFileName(int peerHandle, String fileName);
	private final native void nativeSetFilterPath(int peerHandle, String filterPath);
	
	private final native boolean nativeOpen(int peerHandle);
	private final native void nativeSetBounds(int peerHandle,int l,int t,int w,int h);
	
	private final native void nativeSetTitle(int peerHandle, String title);
	private final native int nativeGetStyle(int peerHandle);

	public void setTitle(String string) {
		nativeSetTitle(fPeerHandle,string);
	}
	public void setFilterPath(String string) {
		nativeSetFilterPath(fPeerHandle,string);
	}

	public void setFileName(String string) {
		nativeSetFileName(fPeerHandle,string);
	}

	public String getFileName() {
		return nativeGetFileName(fPeerHandle);
	}
	public String getFilterPath() {
		return nativeGetFilterPath(fPeerHandle);
	}
	public boolean open() {
		return nativeOpen(fPeerHandle);
	}
	public void setBounds(int x,int y,int width,int height) {
		nativeSetBounds(fPeerHandle,x,y,width,height); 
	}
	public int getStyle() {
		return nativeGetStyle(fPeerHandle);
	}
	public FileDialogPeer(WindowPeer peerParent, int style) {
		super(newFileDialogPeer((peerParent == null) ? 0 : peerParent.fPeerHandle, style));
	}

}
