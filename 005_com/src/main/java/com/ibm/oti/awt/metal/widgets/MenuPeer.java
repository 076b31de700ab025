/*
 * Menu peer with two native creation paths. One creates it under any component with no style. The
 * other creates it under a menu bar or menu with style bits such as TEAR_OFF. Both send a null
 * parent as handle 0, and show(x, y) places the menu at the given coordinates through native code.
 */
package com.ibm.oti.awt.metal.widgets;

public class MenuPeer extends AbstractMenuContainerPeer {
	/**
	 * Public, static and not final, so the value can be reassigned at run time.
	 */
	public static int TEAR_OFF = 0x4000;

	private static final native int newMenuPeer1(int parentHandle);
	private static final native int newMenuPeer1(int parentHandle,int style);
	
	private final native void nativeSetText(int peerHandle, String newLabel);
	private final native void nativeSetEnabled(int peerHandle, boolean enabled);
	private final native void nativeSetAccelerator(int peerHandle,int acceleratorID);
	private final native void nativeShow(int peerHandle, int x, int y);

	public void setText(String title) {
		nativeSetText(fPeerHandle, title);
	}

	public void setAccelerator(int accel) {
		nativeSetAccelerator(fPeerHandle,accel);
	}

	public void show(int x, int y) {
		nativeShow(fPeerHandle, x, y);
	}
	public void setEnabled(boolean enabled) {
		nativeSetEnabled(fPeerHandle,enabled);
	}

	public MenuPeer(ComponentPeer parent) {
		super(newMenuPeer1((parent==null) ? 0 : parent.fPeerHandle));
	}

	public MenuPeer(AbstractMenuContainerPeer parentMenu, int style) {
		super(newMenuPeer1((parentMenu==null) ? 0 : parentMenu.fPeerHandle, style));
	}
	
}
