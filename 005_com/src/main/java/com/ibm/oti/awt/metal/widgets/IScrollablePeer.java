package com.ibm.oti.awt.metal.widgets;

import java.awt.Insets;
import java.awt.Point;

/**
 * Peer with scroll bars: the bars, where its client area starts, and its insets.
 */
public interface IScrollablePeer {

	IScrollbarPeer getHorizontalBar();

	IScrollbarPeer getVerticalBar();

	Point getGraphicsOrigin();

	Insets getInsets();
}
