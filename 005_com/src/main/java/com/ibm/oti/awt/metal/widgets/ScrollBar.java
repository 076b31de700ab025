/*
 * AWT scroll bar peer that creates a native scroll bar inside the parent's scrolled handle and
 * forwards its state to a QScrollBar. The public methods call checkWidget and then pass the handle
 * to the matching QScrollBar method. The native side calls back into valueChanged, which posts an
 * adjustment event for the java.awt.Scrollbar stored as data and copies the new value into it.
 * Callbacks are dropped while the QScrollBar is changing the native widget itself.
 */
package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.IEventPoster;
import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.metal.qt.IQComponentPeer;
import com.ibm.oti.awt.metal.qt.OS;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;

public class ScrollBar extends WidgetPeer implements IScrollbarPeer, IQComponentPeer {

	ScrollablePeer parent;
	QScrollBar qScrollBar;
	ScrollBar(ScrollablePeer parent, int style) {
		this(parent, style, 0);
	}

	/**
	 * A nonzero handle wraps an existing native scroll bar; createHandle then returns without
	 * creating one.
	 */
	ScrollBar(ScrollablePeer parent, int style, int handle) {
		super(parent, style);
		qScrollBar = new QScrollBar();
		this.parent = parent;
		this.handle = handle;
		createWidget(0);
	}

	void createHandle (int index) {
		OS.lock(Display.qApp);
		try {
			if (handle != 0) return;

			// native orientation: 0 for horizontal, 1 for vertical
			int orientation;
			if ((style & 0x100) != 0) {
				orientation = 0;
			} else {
				orientation = 1;
			}

			// The bar is created inside the parent's scrolled handle; a zero result is reported
			// through error(2).
			handle = OS.a1255(orientation, parent.scrolledHandle, null);
			if (handle == 0) {
				WidgetPeer.error(2);
			}
			// Registers this object for native callbacks; the JNI-style signatures match
			// event(int) and valueChanged(int, int) below.
			OS.a1256(handle, this, new String [] {"event(I)Z", "valueChanged(II)V"});  //$NON-NLS-1$//$NON-NLS-2$
			OS.a1306(handle,0,0);
			// Otherwise the bar stays hidden and the cached visible flag stays false.
			if (OS.a1296(parent.topHandle())) {
				// shell is shown - show scrollbar
				qScrollBar.setVisible(handle, true);
			}

			OS.a1298(topHandle());

			OS.a1314(handle, 0);

			int palette = OS.a1018(handle);
			OS.a1321(handle, palette);
			OS.a1210(palette);

			int font = OS.a1015(handle);
			OS.a1315(handle, font);
			OS.a1077(font);
		} finally {
			OS.unlock(Display.qApp, false);
		}

	}

	void destroyWidget () {
		qScrollBar.destroy(handle);
	}

	boolean event(int eventId) {
		return false;
	}

/**
 * Returns the display of the receiver's parent.
 *
 * @return the parent's display
 */
public Display getDisplay () {
	ScrollablePeer parent = this.parent;
	// A null parent is reported through error(24).
	if (parent == null) WidgetPeer.error(24);
	return parent.getDisplay();
}

/**
 * The origin is always 0,0; only the size comes from the native widget.
 */
public Rectangle getBounds () {
	Point size = getSize();
	return new Rectangle(0, 0, size.x, size.y);
}

public Point getSize () {
	checkWidget();
	return qScrollBar.getSize(handle);
}

/**
 * Neither checks the widget nor takes the lock.
 */
Point _getSize() {
	return qScrollBar._getSize(handle);
}

public int getMinimum () {
	checkWidget();
	return qScrollBar.getMinimum(handle);
}

/**
 * Answers the cached maximum, not the native one.
 */
public int getMaximum () {
	checkWidget();
	return qScrollBar.getMaximum(handle);
}

/**
 * Returns the receiver's selection, which is the receiver's
 * value.
 *
 * @return the selection
 */
public int getValue () {
	checkWidget();
	return qScrollBar.getValue(handle);
}

public void setBlockIncrement (int blockIncrement){
	checkWidget();
	qScrollBar.setBlockIncrement(handle, blockIncrement);
}

public void setVisibleAmount (int value) {
	checkWidget();
	qScrollBar.setVisibleAmount(handle, value);
}

public boolean getEnabled() {
	checkWidget();
	return qScrollBar.getEnabled(handle);
}

public boolean isEnabled() {
	checkWidget();
	// Enabled only when both this bar and its parent are enabled.
	if (getEnabled() && parent.isEnabled()) {
		return true;
	}
	return false;
}

/**
 * Reads the cached flag, without checkWidget.
 */
public boolean isVisible () {
	return qScrollBar.isVisible();
}

public void setEnabled (boolean value) {
	checkWidget();
	qScrollBar.setEnabled(handle, value);
}

public int getVisibleAmount () {
	checkWidget();
	return qScrollBar.getVisibleAmount();
}

public void setUnitIncrement (int value) {
	checkWidget();
	qScrollBar.setUnitIncrement(handle, value);
}

public void setValue (int newValue) {
	checkWidget();
	qScrollBar.setValue(handle, newValue);
}

public void setVisible (boolean value) {
	checkWidget();
	qScrollBar.setVisible(handle, value);
	// The parent's client area is recomputed so that it accounts for the shown or hidden bar.
	parent.resizeClientArea();
}

public void setMaximum (int value) {
	checkWidget();
	qScrollBar.setMaximum(handle, value);
}

public void setMinimum (int value) {
	checkWidget();
	qScrollBar.setMinimum(handle, value);
}

void valueChanged(int newValue, int actionType) {
	// Callbacks are dropped after disposal, during QScrollBar's own updates, and when no Java
	// component is attached as data.
	if (isDisposed()) return;
	if (qScrollBar.ignoreValueChanged) return;
	Object javaComponent = getData();
	if (javaComponent == null) return;
	IEventPoster poster = Util.getEventPoster();
	poster.postAdjustmentEvent(javaComponent, newValue, actionType);
	((Scrollbar)this.getData()).setValue(newValue);
}

void repaint() {
	checkWidget();
	qScrollBar.repaint(handle);
}
}
