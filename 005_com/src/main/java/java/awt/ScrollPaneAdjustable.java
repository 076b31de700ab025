package java.awt;

import com.ibm.oti.awt.metal.widgets.IScrollbarPeer;

import java.awt.event.AdjustmentEvent;

/**
 * This class provides methods for controlling the scroll bars of a ScrollPane.
 * This class is used under the hood by ScrollPane class while using the methods
 * getHAdjustable() and getVAdjustable().
 */
class ScrollPaneAdjustable extends Scrollbar {

	private transient ScrollPane scrollPane;

	transient IScrollbarPeer peer;

	static final long serialVersionUID = -3359745691033257079L;

	/**
	 * Constructs a ScrollPaneAdjustable with the parent ScrollPane and
	 * orientation.
	 * 
	 * @param scrollPane
	 *            parent ScrollPane
	 * @param orientation
	 *            orientation (HORIZONTAL or VERTICAL) can get the value of
	 *            either java.awt.Adjustable.HORIZONTAL or
	 *            java.awt.Adjustable.VERTICAL.
	 */
	ScrollPaneAdjustable(ScrollPane scrollPane, int orientation) {
		super(orientation);
		this.scrollPane = scrollPane;
	}

	/**
	 * Empty implementation of parent method.
	 */
	void _addNotify() {
	}

	/*
	 * Set the peer and take over its values.
	 */
	void setPeer(IScrollbarPeer peer) {
		// setData lets the native bar reach this adjustable. Taking over the bar's values makes
		// range, value and visible amount match it from the start.
		this.peer = peer;
		peer.setData(this);
		setValues(peer.getValue(), peer.getVisibleAmount(), peer.getMinimum(),
				peer.getMaximum());
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Scrollbar#getVisibleAmount()
	 */
	public int getVisibleAmount() {
		// Before a peer is set, the visible amount reads as 0.
		if (peer == null)
			return 0;
		return peer.getVisibleAmount();
	}


	/**
	 * Set the value of the Adjustable. Move scroll bar and child to the
	 * required value. Generate an adjustment event.
	 * 
	 * @param newValue
	 *            The new value of the adjustable
	 */
	public void setValue(int newValue) {
		// The value is clamped first. An unchanged value does nothing and posts no event.
		if (setValueField(newValue)) {
			// With the NEVER policy there is no native bar to move, but the child is still
			// repositioned. Otherwise, without a peer, the value is stored but the child is not
			// moved and no event is posted.
			if (scrollPane.getScrollbarDisplayPolicy() != ScrollPane.SCROLLBARS_NEVER) {
				if (peer == null)
					return;
				peer.setValue(this.value);
			}
			updateScrollPane();
			AdjustmentEvent event = new AdjustmentEvent(this,
					AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
					AdjustmentEvent.TRACK, this.value);
			postEvent(event);
		}
	}

	/**
	 * Called when the underlying peer has notified a change of value. Calls
	 * the updateScrollPane method.
	 * 
	 * @param newValue
	 *            the new value of the peer
	 */
	void peerValueChanged(int newValue) {
		// A change that comes from the native bar is not pushed back to it and posts no event.
		// Only the child is moved.
		if (setValueField(newValue)) {
			updateScrollPane();
		}
	}

	/**
	 * Sets the child component location to the required value.
	 */
	private void updateScrollPane() {

		if (scrollPane.getComponentCount() == 0) {
			return;
		}
		Component component = this.scrollPane.getComponent(0);
		Insets scrollPaneInsets = scrollPane.getInsets();
		int hValue = 0;
		int vValue = 0;

		// Only this adjustable's axis changes, and the other coordinate is kept. Example: value 30
		// with left inset 2 puts the child at x = -28.
		if (getOrientation() == HORIZONTAL) {
			hValue = -value + scrollPaneInsets.left;
			vValue = component.getY();
		} else {
			hValue = component.getX();
			vValue = -value + scrollPaneInsets.top;
		}

		component.setLocation(hValue, vValue);
	}

	/**
	 * Private method used by setValue and peerValueChanged to set the value
	 * from the argument, clamped to the minimum and maximum minus the visible
	 * amount.
	 * 
	 * @param newValue
	 *            the new value
	 * @return true if a new value is set, false otherwise
	 */
	private boolean setValueField(int newValue) {
		if (newValue > maximum - getVisibleAmount()) {
			newValue = maximum - getVisibleAmount();
		}

		// If maximum minus the visible amount is below the minimum, the minimum wins because it
		// is applied second.
		if (newValue < minimum) {
			newValue = minimum;
		}

		if (this.value == newValue) {
			return false;
		}
		this.value = newValue;
		return true;
	}

	/**
	 * Executes the event
	 */
	void dispatchEventImpl(AWTEvent event) {
		if (event instanceof AdjustmentEvent) {
			// Adjustment events go only to the listener and never reach the superclass dispatch.
			if (adjustmentListener != null)
				adjustmentListener
						.adjustmentValueChanged((AdjustmentEvent) event);
		} else {
			super.dispatchEventImpl(event);
		}
	}

	/**
	 * This method must not be used by invokers. Throws an error.
	 */
	public void setMinimum(int minimum) {
		// Range and visible amount come only from the native bar, through setValues in setPeer and
		// ScrollPane.doLayout. Direct setters are refused.
		throw new AWTError("invalid method");
	}

	/**
	 * This method must not be used by invokers. Throws an error.
	 */
	public void setMaximum(int maximum) {
		throw new AWTError("invalid method");
	}

	/**
	 * This method must not be used by invokers. Throws an error.
	 */
	public void setVisibleAmount(int visibleAmount) {
		throw new AWTError("invalid method");
	}

	/**
	 * Gets the String representation of this adjustable for debugging purpose.
	 * 
	 * @return the string representation of this adjustable.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("");
		sb.append(getClass().getName());
		sb.append('[');
		sb.append(getOrientation() == VERTICAL ? "vertical" : "horizontal");
		sb.append(",[");
		sb.append(getMinimum() + ".." + getMaximum() + "],");
		sb.append("val=");
		sb.append(getValue());
		sb.append(",vis=");
		sb.append(getVisibleAmount());
		sb.append(",unit=");
		sb.append(getUnitIncrement());
		sb.append(",block=");
		sb.append(getBlockIncrement());
		sb.append("]");
		return sb.toString();
	}
}
