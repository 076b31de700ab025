/*
 * Gauge item storing a maximum and a value. A non-interactive gauge may take INDEFINITE as its
 * maximum, and its value must then be one of the four state constants 0 to 3; in every other case
 * the value is clamped into 0..max. A value change schedules an update of type 16 on the screen's
 * peer, and a max change is passed to the gauge peer. Getters read under Device.gDisplayableLock.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

public class Gauge extends Item {
	public final static int INDEFINITE = -1;
	public final static int CONTINUOUS_IDLE = 0;
	public final static int INCREMENTAL_IDLE = 1;
	public final static int CONTINUOUS_RUNNING = 2;
	public final static int INCREMENTAL_UPDATING = 3;
	boolean fInteractive;
	int fMax;
	int fValue;
	GaugePeer fPeer;
/**
 * @param label java.lang.String
 * @param interactive boolean
 * @param maxValue int
 * @param initialValue int
 */
public Gauge(String label, boolean interactive, int maxValue, int initialValue) {
	super(label);
	fInteractive = interactive;
	// Interactive gauges need a positive max; non-interactive ones may also use INDEFINITE, which
	// limits the initial value to 0..3.
	if (fInteractive) {
		if (maxValue <= 0) throw new IllegalArgumentException();
	} else {
		if (maxValue <= 0 && maxValue != INDEFINITE) throw new IllegalArgumentException();
		if (maxValue == INDEFINITE && (initialValue < 0 || initialValue > INCREMENTAL_UPDATING)) throw new IllegalArgumentException();
	}
	fMax = maxValue;
	// The condition reduces to "interactive or definite max"; e.g. max 10 turns an initial 15 into
	// 10 and an initial -3 into 0.
	if (fInteractive || (!fInteractive && fMax != INDEFINITE)) {
		fValue = initialValue > fMax ? fMax : initialValue;
		fValue = fValue < 0 ? 0 : fValue;
	} else {
		fValue = initialValue;
	}
}
public int getMaxValue() {
	synchronized (Device.gDisplayableLock) {
		return fMax;
	}
}
public int getValue() {
	synchronized (Device.gDisplayableLock) {
		return fValue;
	}
}
public boolean isInteractive() {
	synchronized (Device.gDisplayableLock) {
		return fInteractive;
	}
}
public void setMaxValue(int maxValue) {
	// Arguments are checked before taking the lock, with the same rules as the constructor.
	if (fInteractive) {
		if (maxValue <= 0) throw new IllegalArgumentException();
	} else {
		if (maxValue <= 0 && maxValue != INDEFINITE) throw new IllegalArgumentException();
	}
	synchronized (Device.gDisplayableLock) {
		//A non-interactive gauge switching from a definite range to INDEFINITE
		//has its value reset to zero.
		if (!fInteractive && fMax != INDEFINITE && (maxValue == INDEFINITE)) {
			fValue = 0;
		} else if ((fInteractive || (!fInteractive && maxValue != INDEFINITE)) && fValue > maxValue) {
			//If the current value > new max, set it to the new max.
			//An INDEFINITE new max leaves the value unchanged.
			fValue = maxValue;
		}
		fMax = maxValue;
		if (fPeer != null)  fPeer.newMaxValue(fMax);
	}
}
public void setValue(int value) {
	synchronized (Device.gDisplayableLock) {
		_setValue(value);
	}
}
/**
 * Callers hold Device.gDisplayableLock. An indefinite gauge advances the peer's animation state
 * even for an unchanged value, while a definite gauge returns early, without scheduling, when the
 * value is unchanged.
 */
void _setValue(int value) {
	if (!fInteractive && fMax == INDEFINITE) {
		if (value < 0 || value > INCREMENTAL_UPDATING) throw new IllegalArgumentException();
		if (fPeer != null) fPeer.incrementAnimationState();
		fValue = value;
	} else {
		if (value == fValue) return;
		fValue = value > fMax ? fMax : value;
		fValue = fValue < 0 ? 0 : fValue;
	}
	if (fScreen != null && fScreen.fPeer != null) {
		// In FormPeer.update, type 16 lies outside the low four layout bits, so it reaches
		// super.update without rebuilding form content.
		fScreen.fPeer.scheduleUpdate(16);
	}
}
boolean isAlertCompatible() {
	// True only for a non-interactive gauge with no screen, commands, listener or label, no locked
	// preferred size, and default layout.
	if (!fInteractive && getScreen() == null && (fCommands == null || fCommands.size() == 0) && 
		fCommandListener == null && getLabel() == null && fPreferredHeight == -1 && fPreferredWidth == -1
		&& getLayout() == LAYOUT_DEFAULT) {
			return true;
	}
	return false;
}
int getType() {
	return Item.TYPE_GAUGE;
}
int getHAlignment() {
	// Returns 1 unless LAYOUT_2 is set, in which case the item's own alignment applies.
	if ((fLayout & LAYOUT_2) != 0) {
		return super.getHAlignment();
	}
	return 1;
}
ItemComponent getItemComponent() {
	// The item's component is the peer's parent, or null before a peer exists.
	if (fPeer == null) return null;
	return (ItemComponent) fPeer.fParent;
}
}
