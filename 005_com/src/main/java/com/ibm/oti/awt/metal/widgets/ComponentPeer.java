/*
 * Base peer for visible widgets, forwarding bounds, visibility, focus, cursor, colours, font and
 * stacking calls to native code through the inherited peer handle. Arguments that are themselves
 * peers travel as their handles, with null sent as 0. Results come back either as Point and
 * Rectangle values built natively or as new Java wrappers around returned handles. Subclasses get
 * their handle from a native factory and pass it to the constructor here.
 */
package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.metal.graphics.ColorPeer;
import com.ibm.oti.awt.metal.graphics.CursorPeer;
import com.ibm.oti.awt.metal.graphics.FontPeer;
import com.ibm.oti.awt.metal.graphics.GraphicsPeer;
import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.Point;
import java.awt.Rectangle;

public class ComponentPeer extends WidgetPeer{
	/**
	 * Public style bit value 0x800; nothing in this class reads it.
	 */
	public static final int BORDER = 0x800;
	
	private final native int nativeNewGraphicsPeer(int peerHandle);

	private final native void nativeMoveAbove(int peerHandle, int controlHandle);
	private final native void nativeCopyArea(int peerHandle, int imageHandle);

	private final native Point nativeToDisplay(int peerHandle, Point point);
	
	
	private final native void nativeSetBounds(int peerHandle, int l, int t, int r, int b);
	private final native Rectangle nativeGetBounds(int peerHandle);
	
	private final native int nativeGetDefaultFont(int peerHandle);
	private final native boolean nativeInheritsBackgrond(int peerHandle);
	

	private final native boolean nativeForceFocus(int peerHandle);
	private final native void nativeSetCursor(int peerHandle, int imageHandle);
	private final native void nativeSetEnabled(int peerHandle, boolean enabled);
	private final native void nativeSetVisible(int peerHandle, boolean visible);
	
	private final native void nativeSetBackground(int peerHandle, int colorHandle);
	private final native void nativeSetForeground(int peerHandle, int colorHandle);
	
	private final native void nativeSetFont(int peerHandle, int font);
	private final native int nativeGetBackgroundRGB(int peerHandle);
	
	private final native Point nativeGetMinimumSize(int peerHandle);
	
	
	public ComponentPeer (int handle) {
		super(handle);
	}

	public void moveAbove(ComponentPeer control) {
		// A null sibling is sent as handle 0 rather than dereferenced, which would throw.
		nativeMoveAbove(fPeerHandle,(control==null)?0:control.fPeerHandle);
	}
	public void copyArea(ImagePeer image) {
		nativeCopyArea(fPeerHandle,(image==null) ? 0 : image.fPeerHandle);
	}
	
	public void setCursor(CursorPeer cursor) {
		nativeSetCursor(fPeerHandle,(cursor==null) ? 0 : cursor.fPeerHandle);
	}
	
	public void setEnabled(boolean enabled) {
		nativeSetEnabled(fPeerHandle,enabled);
	}
	public void setVisible(boolean visible) {
		nativeSetVisible(fPeerHandle,visible);
	}
	public void setFont(FontPeer font) {
		nativeSetFont(fPeerHandle,(font == null) ? 0: font.fPeerHandle);
	}
	
	public void setBackground(ColorPeer color) {
		nativeSetBackground(fPeerHandle,(color==null) ? 0 : color.fPeerHandle);
	}
	public void setForeground(ColorPeer color) {
		nativeSetForeground(fPeerHandle,(color==null) ? 0 : color.fPeerHandle);
	}
	
	/**
	 * Each call asks native code for a fresh graphics handle and wraps it in a new GraphicsPeer,
	 * so callers get a distinct object every time.
	 */
	public GraphicsPeer newGraphicsPeer() {
		int handle = nativeNewGraphicsPeer(fPeerHandle);
		return new GraphicsPeer(handle);
	}
	
	
	public Point toDisplay(Point point) {
		return nativeToDisplay(fPeerHandle,point);
	}
	
	public Rectangle getBounds() {
		return nativeGetBounds(fPeerHandle);
	}
	
	/**
	 * The four values reach the native call unchanged and in the same order.
	 */
	public void setBounds(int x, int y, int width, int height) {
		nativeSetBounds(fPeerHandle,x,y,width,height);
	}
	
	public boolean forceFocus() {
		return nativeForceFocus(fPeerHandle);
	}
	
	public int getBackgroundRGB() {
		return nativeGetBackgroundRGB(fPeerHandle);
	}
	
	/**
	 * Builds a new FontPeer wrapper on every call around whatever handle native code returns.
	 */
	public FontPeer getDefaultFont() {
		int fontHandle = nativeGetDefaultFont(fPeerHandle);
		return new FontPeer(fontHandle);
	}
	
	public boolean inheritsBackground() {
		return nativeInheritsBackgrond(fPeerHandle);
	}

	/**
	 * Takes no arguments; ListPeer adds a separate overload with an item count instead of
	 * overriding this one.
	 */
	public Point getMinimumSize() {
		return nativeGetMinimumSize(fPeerHandle);
	}
}
