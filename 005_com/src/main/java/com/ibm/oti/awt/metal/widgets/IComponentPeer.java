package com.ibm.oti.awt.metal.widgets;

import java.awt.Rectangle;

/**
 * Component peer as the AWT sees it through a scroll bar of a scrollable peer.
 */
public interface IComponentPeer {

	Rectangle getBounds();

	boolean isDisposed();

	void setData(Object object);

	void setEnabled(boolean enabled);

	void setVisible(boolean visible);
}
