/*
 * Keeps the Java-side state of a native scroll bar named by an int handle, and makes the native
 * calls for it. Most methods lock Display.qApp around the native calls and unlock it in a finally
 * block, so a failing call still releases the lock. Maximum, thumb size and visibility are
 * answered from fields, while minimum, value, size and enabled state are read from the native
 * widget. The native maximum is derived as max minus thumbSize, with the thumb size as page step.
 * The setters raise ignoreValueChanged while they change the native widget, so
 * ScrollBar.valueChanged drops the callbacks those changes trigger.
 */
package com.ibm.oti.awt.metal.widgets;

import com.ibm.oti.awt.metal.qt.OS;

import java.awt.Point;

class QScrollBar {
/**
 * Read by ScrollBar.valueChanged; true only while a setter here is changing the native widget.
 */
boolean ignoreValueChanged;
/**
 * Java-side maximum and thumb size, starting at 100 and 10; the native widget is given max minus
 * thumbSize, not max.
 */
int max, thumbSize;
boolean visible;

{
	ignoreValueChanged = false;
	max = 100;
	thumbSize = 10;
	visible = false;
	}

/**
 * Takes no lock itself; getSize wraps it in the lock.
 */
Point _getSize(int handle) {
	int width = OS.a1334(handle);
	int height = OS.a1290(handle);
	return new Point(width, height);
}

void destroy(int handle) {
	OS.lock(Display.qApp);
	try {
		OS.a1257(handle);
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

boolean getEnabled(int handle) {
	OS.lock(Display.qApp);
	try {
		return OS.a1293(handle);
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

/**
 * Returns the cached max, which can differ from the native maximum, e.g. 100 here while the widget
 * holds 90 with a thumb of 10.
 */
int getMaximum(int handle) {
	return max;
}

int getMinimum(int handle) {
	int minimum;
	OS.lock(Display.qApp);
	try {
		minimum = OS.a1259(handle);
	} finally {
		OS.unlock(Display.qApp, false);
	}
	return minimum;
}

Point getSize(int handle) {
	OS.lock(Display.qApp);
	try {
		return _getSize(handle);
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

int getValue(int handle) {
	OS.lock(Display.qApp);
	try {
		return _getValue(handle);
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

private int _getValue(int handle) {
	return OS.a1266(handle);
}

int getVisibleAmount() {
	return thumbSize;
}

boolean isEnabled(int handle) {
	return getEnabled(handle);
}

boolean isVisible() {
	return visible;
}

void repaint(int handle) {
	OS.lock(Display.qApp);
	try {
		OS.a1305(handle);
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

/**
 * Values below 1 are ignored and leave the page step unchanged.
 */
void setBlockIncrement (int handle, int value) {
	if(value < 1) return;
	ignoreValueChanged = true;
	OS.lock(Display.qApp);
	try {
		_setPageStep(handle, value);
	} finally {
		OS.unlock(Display.qApp, false);
	}
	ignoreValueChanged = false;
}

/**
 * Takes no lock; every caller here already holds it.
 */
void _setPageStep(int handle, int value) {
	OS.a1264(handle, value);
}

void setEnabled(int handle, boolean value) {
	OS.lock(Display.qApp);
	try {
		OS.a1311(handle, value);
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

void setMaximum(int handle, int value) {
	// Negative maxima are ignored and keep the previous max and thumb.
	if (value < 0) return;
	OS.lock(Display.qApp);
	try {
		ignoreValueChanged = true;
		max = value;
		// If the thumb is larger than the new maximum, it is clamped to the value and the native
		// maximum is 0. Example: value 5, thumb 10 gives thumb 5, page step 5 and 0, while thumb 3
		// gives page step 3 and 2.
		if (thumbSize > value) {
			thumbSize = value;
			_setPageStep(handle, value);
			OS.a1261(handle, 0);
		} else {
			_setPageStep(handle, thumbSize);
			OS.a1261(handle, value - thumbSize);
		}
		ignoreValueChanged = false;
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

/**
 * Returns early when unchanged; the return sits inside try, so finally still unlocks.
 */
void setMinimum(int handle, int value) {
	OS.lock(Display.qApp);
	try {
		int minValue = OS.a1259(handle);
		if (value == minValue) return;
		ignoreValueChanged = true;
		OS.a1262(handle, value);
		ignoreValueChanged = false;
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

void setOrientation(int handle, int qorientation) {
	OS.lock(Display.qApp);
	try {
		OS.a1263(handle, qorientation);
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

void setUnitIncrement (int handle, int value) {
	OS.lock(Display.qApp);
	try {
		int current = OS.a1258(handle);
		if (value == current) return;
		ignoreValueChanged = true;
		OS.a1260(handle, value);
		ignoreValueChanged = false;
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

void setValue(int handle, int newValue) {
	// Negative values are ignored, and an unchanged value makes no native call.
	if (newValue < 0) return;
	OS.lock(Display.qApp);
	try {
		int current = _getValue(handle);
		if (newValue == current) return;
		ignoreValueChanged = true;
		OS.a1265(handle, newValue);
		ignoreValueChanged = false;
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

void setVisible(int handle, boolean value) {
	// The cached flag is set before the native call, so isVisible reflects the request even if
	// that call fails.
	visible = value;
	OS.lock(Display.qApp);
	try {
		if (value) {
			OS.a1323(handle);
		} else {
			OS.a1291(handle);
		}
	} finally {
		OS.unlock(Display.qApp, false);
	}
}

/**
 * Values below 1 are ignored. With max 100, value 30 gives thumb 30, native maximum 70 and page
 * step 30; value 150 gives thumb 100, native maximum 0 and page step 0.
 */
void setVisibleAmount (int handle, int value) {
	if (value < 1) return;
	OS.lock(Display.qApp);
	try {
		int current = _getValue(handle);
		ignoreValueChanged = true;
		if (value >= max) {
			thumbSize = max;
			OS.a1261(handle, 0);
			_setPageStep(handle,0);
		} else {
			thumbSize = value;
			OS.a1261(handle, max - value);
			_setPageStep(handle,value);
		}
		ignoreValueChanged = false;
		current = _getValue(handle);
	} finally {
		OS.unlock(Display.qApp, false);
	}
}
}
