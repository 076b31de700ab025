/*
 * Keeps a scrollbar's orientation, range, value, visible amount and increments in fields. Once
 * _addNotify has created a ScrollbarPeer under the native parent's peer, each setter also pushes
 * its change to that widget. Every range setter goes through setValues, which first makes the four
 * numbers consistent and then forwards only the ones that changed. Adjustment events update the
 * stored value and reach listeners chained with AWTEventMulticaster. Serialization writes those
 * listeners as key and listener pairs ended by a null.
 */
package java.awt;

import com.ibm.oti.awt.metal.widgets.ContainerPeer;
import com.ibm.oti.awt.metal.widgets.ScrollbarPeer;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Scrollbar extends Component implements Adjustable {
	static final long serialVersionUID = 8451667562882310543L;
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	/**
	 * Holds HORIZONTAL or VERTICAL only, because the constructor and setOrientation throw
	 * IllegalArgumentException for anything else.
	 */
	int orientation;
	int lineIncrement;
	int pageIncrement;
	int minimum;
	int maximum;
	int value;
	int visibleAmount;

	/**
	 * Transient, so it is rebuilt by readObject from the "adjustmentL" entries.
	 */
	transient AdjustmentListener adjustmentListener;

	int scrollbarSerializedDataVersion;

public Scrollbar() {
	this(VERTICAL);
}

public Scrollbar(int style) {
	this(style, 0, 10, 0, 100);
}

/**
 * Only the style is rejected when out of range. Increments start at 1 and 10, and bad range
 * numbers are adjusted by setValues instead of throwing.
 */
public Scrollbar(int style, int value, int visibleAmount, int minimum, int maximum) {
	switch (style) {
		case HORIZONTAL:
		case VERTICAL:
			break;
		default:
			throw new IllegalArgumentException();
	}
	this.orientation = style;
	this.lineIncrement = 1;
	this.pageIncrement = 10;
	setValues(value, visibleAmount, minimum, maximum);
}

/**
 * Makes the receiver displayable by creating all of its
 * OS resources.
 *
 * @see #removeNotify
 */
void _addNotify() {
	// Returning early when a peer exists keeps repeated calls from building a second widget.
	if (peer != null) return;
	ScrollbarPeer peer = new ScrollbarPeer(
		(ContainerPeer) getNativeParent().peer);
	this.peer = peer;
	// Copies every field cached while undisplayed onto the new widget before the superclass
	// finishes making the component displayable.
	peer.setOrientation(orientation);
	peer.setMaximum(maximum);
	peer.setMinimum(minimum);
	peer.setValue(value);
	peer.setUnitIncrement(lineIncrement);
	peer.setBlockIncrement(pageIncrement);
	peer.setVisibleAmount(visibleAmount);
	super._addNotify ();
}

public boolean isLightweight() {

/* Scrollbars are heavyweight */

	return false;
}

public boolean isOpaque() {

/* Scrollbars should be displayed of the window system */

	return true;
}

String classNonlocalizedName() {
	return "scrollbar";
}

public int getOrientation() {
	return orientation;
}

public void setOrientation(int style) {
	switch (style) {
		case HORIZONTAL:
		case VERTICAL:
			break;
		default:
			throw new IllegalArgumentException();
	}
	// An unchanged style returns here, so the widget is not touched.
	if (orientation == style) return;
	orientation = style;
	if (peer != null) {
		ScrollbarPeer peer = (ScrollbarPeer) this.peer;
		peer.setOrientation(style);
	}
}

public int getValue() {
	return value;
}

/**
 * The single-field setters pass the other three current values, so each change is made consistent
 * again by setValues. For example, setMaximum with a value at or below the minimum resets the
 * range.
 */
public void setValue(int newValue) {
	setValues(newValue, visibleAmount, minimum, maximum);
}

public int getMinimum() {
	return minimum;
}

public void setMinimum(int newMinimum) {
	setValues(value, visibleAmount, newMinimum, maximum);
}

public int getMaximum() {
	return maximum;
}

public void setMaximum(int newMaximum) {
	setValues(value, visibleAmount, minimum, newMaximum);
}

public int getVisibleAmount() {
	return visibleAmount;
}

public int getVisible() {
	return getVisibleAmount();
}

public void setVisibleAmount(int newAmount) {
	setValues(value, newAmount, minimum, maximum);
}

/**
 * Increments are stored without any range check, and the widget is updated only while a peer
 * exists.
 */
public void setUnitIncrement(int newIncrement) {
	if (lineIncrement == newIncrement) return;
	lineIncrement = newIncrement;
	if (peer != null) {
		ScrollbarPeer peer = (ScrollbarPeer) this.peer;
		peer.setUnitIncrement(newIncrement);
	}
}

public synchronized void setLineIncrement(int v) {
	setUnitIncrement(v);
}

public int getUnitIncrement() {
	return lineIncrement;
}

public int getLineIncrement() {
	return getUnitIncrement();
}

public void setBlockIncrement(int newIncrement) {
	if (pageIncrement == newIncrement) return;
	pageIncrement = newIncrement;
	if (peer != null) {
		ScrollbarPeer peer = (ScrollbarPeer) this.peer;
		peer.setBlockIncrement(newIncrement);
	}
}

public synchronized void setPageIncrement(int v) {
	setBlockIncrement(v);
}

public int getBlockIncrement() {
	return pageIncrement;
}

public int getPageIncrement() {
	return getBlockIncrement();
}

public synchronized void setValues(
	int newValue,
	int newAmount,
	int newMinimum,
	int newMaximum)
{
	// A range that is empty or reversed becomes one unit wide. For example, minimum 5 and maximum
	// 5 give maximum 6, value 5 and visible amount 1.
	if (newMaximum <= newMinimum) {
		newMaximum = newMinimum + 1;
		newValue = newMinimum;
		newAmount = 1;
	} else {
		// A visible amount of zero or less becomes 1, and one larger than the span becomes the
		// span. For example, minimum 0, maximum 50 and amount 80 give 50.
		if (newAmount <= 0) {
			newAmount = 1;
		} else {
			if (newAmount > newMaximum - newMinimum) {
				// If the span wraps to a negative number, the requested amount is kept as passed.
				int tempVisibleAmount = newMaximum - newMinimum;
				/* int overflow */
				if (tempVisibleAmount >= 0) {
					newAmount = tempVisibleAmount;
				}
			}
		}
		if (newValue < newMinimum) {
			newValue = newMinimum;
		} else {
			// The value may not pass max minus visible, so the thumb stays inside the track. For
			// example, max 100, visible 10 and value 95 give 90. A limit below the minimum sets
			// the value to the minimum.
			if (newValue > newMaximum - newAmount) {
				if (newMaximum - newAmount < newMinimum) {
					newValue = newMinimum;
				} else {
					newValue = newMaximum - newAmount;
				}
			}
		}
	}
	// The widget receives only the fields that differ from the stored ones. These comparisons read
	// the old fields, so they must run before the assignments below.
	if (peer != null) {
		ScrollbarPeer peer = (ScrollbarPeer) this.peer;
		if (maximum != newMaximum) peer.setMaximum(newMaximum);
		if (minimum != newMinimum) peer.setMinimum(newMinimum);
		if (visibleAmount != newAmount) peer.setVisibleAmount(newAmount);
		if (value != newValue) peer.setValue(newValue);
	}
	value = newValue;
	visibleAmount = newAmount;
	minimum = newMinimum;
	maximum = newMaximum;
}

/**
 * Records a value reported by the widget without clamping it and without notifying listeners.
 */
void peerValueChanged(int newValue) {
	value = newValue;
}

/**
 * Also registers through addEventListener. Removal only takes the listener out of the multicaster
 * chain.
 */
public synchronized void addAdjustmentListener(AdjustmentListener listener) {
	addEventListener (listener);
	adjustmentListener = AWTEventMulticaster.add (adjustmentListener, listener);
}

public synchronized void removeAdjustmentListener(AdjustmentListener listener) {
	adjustmentListener = AWTEventMulticaster.remove (adjustmentListener, listener);
}

protected void processEvent(AWTEvent evt) {
	if (evt instanceof AdjustmentEvent) {
		processAdjustmentEvent((AdjustmentEvent) evt);
	} else {
		super.processEvent(evt);
	}
}

protected void processAdjustmentEvent(AdjustmentEvent evt) {
	// The value is copied before the listener check, so the field follows the widget even when
	// nobody listens. A null event is still passed on, but only ADJUSTMENT_VALUE_CHANGED events
	// are forwarded.
	if (evt != null) {
		value = evt.getValue();
	}
	if (adjustmentListener == null) return;
	boolean dispatch = true;
	if (evt == null) {
		dispatch = true;
	} else {
		int id = evt.getID();
		dispatch = id == AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED;
	}
	if (dispatch) adjustmentListener.adjustmentValueChanged(evt);
}

protected String paramString() {
	return super.paramString()
		+ ",val=" + getValue()
		+ ",vis=" + getVisibleAmount()
		+ ",min=" + getMinimum()
		+ ",max=" + getMaximum()
		+ "," + (getOrientation() == VERTICAL ? "vert" : "horiz");
}

/**
 * Writes the default fields, then the listener entries, then the null that ends the read loop in
 * readObject.
 */
private void writeObject (ObjectOutputStream s) throws IOException {
	s.defaultWriteObject();
	AWTEventMulticaster.save (s, "adjustmentL", adjustmentListener);
	s.writeObject(null);
}

private void readObject (ObjectInputStream s) throws IOException, ClassNotFoundException {
	s.defaultReadObject();
	Object keyOrNull;
	// Reads key and listener pairs until a null key. Interning the key makes the == test against
	// the literal valid, and listeners under any other key are read and dropped.
	while(null != (keyOrNull = s.readObject())) {
		final String key = ((String)keyOrNull).intern();
		Object liss = s.readObject();
		if ("adjustmentL" == key) addAdjustmentListener((AdjustmentListener) liss);
	}
}

}
