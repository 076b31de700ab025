/*
 * Dialog window peer created natively from a display handle, a parent window handle and a style. A
 * null display or null parent is each sent as 0.
 */
package com.ibm.oti.awt.metal.widgets;

public class DialogPeer extends WindowPeer {
	public static final int MODAL = 0x10000;
	/**
	 * Constant false; this class never reads it.
	 */
	public static final boolean SUPPORTS_RESIZING = false;	
	
	private static final native int newDialogPeer(int displayHandle,int parentHandle, int widgetStyle);
	
	public DialogPeer(Display display, WindowPeer parent,int widgetStyle){
		super(newDialogPeer((display==null) ? 0 : display.fPeerHandle,(parent==null) ? 0 : parent.fPeerHandle,widgetStyle));
	}

}
