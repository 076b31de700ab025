/*
 * Scroll bar peer that does nothing: every getter returns null, 0 or false and every setter
 * ignores its argument. Callers of getBounds or getDisplay get null back and must handle it, and
 * since isDisposed is false and isVisible is false, the bar looks alive but hidden.
 */
package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.metal.qt.IQComponentPeer;

import java.awt.Rectangle;

public class NullScrollBar extends WidgetPeer implements IScrollbarPeer, IQComponentPeer {

	/**
	 * The parent and style arguments are not kept, and no native resource is created.
	 */
	public NullScrollBar(ScrollablePeer parent, int style) {
	}

	public Rectangle getBounds() {
		return null;
	}

	public Display getDisplay() {
		return null;
	}

	public int getMaximum() {
		return 0;
	}

	public int getMinimum() {
		return 0;
	}

	public int getValue() {
		return 0;
	}

	public int getVisibleAmount() {
		return 0;
	}

	public boolean isDisposed() {
		return false;
	}

	public boolean isVisible() {
		return false;
	}

	@Override
	void releaseResources() {

	}

	public void setBlockIncrement(int blockIncrement) {

	}

	@Override
	public void setData(Object obj) {

	}

	public void setEnabled(boolean value) {

	}

	public void setMaximum(int maxValue) {

	}

	public void setValue(int newValue) {

	}

	public void setVisible(boolean value) {

	}

	public void setVisibleAmount(int thumbSize) {

	}

}
