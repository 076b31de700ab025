/*
 * Declares what a scrollbar peer adds to a component peer: reading and adjusting its range,
 * position and visible amount.
 */
package com.ibm.oti.awt.metal.widgets;

public interface IScrollbarPeer extends IComponentPeer {

	int getMaximum();

	int getMinimum();

	int getValue();

	int getVisibleAmount();

	void setBlockIncrement(int blockIncrement);

	void setMaximum(int maximum);

	void setValue(int value);
	
	void setVisibleAmount(int visibleAmount);
}
