/*
 * Single menu item peer, created at an index inside a parent menu with a style such as PUSH, CHECK
 * or SEPARATOR. Text and accelerator label travel together in one native call. The numeric
 * accelerator, check selection, font and enabled state are each set by their own call.
 */
package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.metal.graphics.FontPeer;

public class MenuItemPeer extends WidgetPeer {
	public static final int SEPARATOR = 0x002;
	public static final int PUSH = 0x008;
	public static final int CHECK = 0x020;
	
	/**
	 * SHIFT and CTRL are separate bits above the style values, so CTRL | SHIFT is 0x600000 and
	 * neither overlaps PUSH, CHECK or SEPARATOR.
	 */
	public static final int SHIFT = 0x200000;
	public static final int CTRL = 0x400000;

	private final native void nativeSetFont(int peerHandle, int fontHandle);
	private final native void nativeSetAccelerator(int peerHandle, int shortCut);
	private final native void nativeSetSelection(int peerHandle, boolean selection);
	private static final native int newMenuItemPeer(int parentHandle, int style, int index);
	private final native void nativeSetText(int peerHandle, String label, String accelerator);
	private final native void nativeSetEnabled(int peerHandle, boolean enabled);

	public void setText(String string, String acceleratorText) {
		nativeSetText(fPeerHandle,string,acceleratorText);
	}
	public void setAccelerator(int accelerator) {
		nativeSetAccelerator(fPeerHandle,accelerator);
	}
	public void setSelection(boolean selection) {
		nativeSetSelection(fPeerHandle,selection);
	}
	public void setFont(FontPeer font) {
		nativeSetFont(fPeerHandle,(font==null) ? 0 : font.fPeerHandle);
	}
	public void setEnabled(boolean enabled) {
		nativeSetEnabled(fPeerHandle,enabled);
	}

	public MenuItemPeer(MenuPeer parent, int style, int index) {
		super(newMenuItemPeer((parent == null) ? 0 : parent.fPeerHandle, style, index));
	}
	
}
