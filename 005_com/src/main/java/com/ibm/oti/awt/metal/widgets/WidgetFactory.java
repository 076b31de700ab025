/*
 * Lazily created shared instance that builds panel peers; createPanelPeer uses style 0, while
 * createScrollPanePeer also returns a PanelPeer but with the caller's style bits.
 */
package com.ibm.oti.awt.metal.widgets;

public class WidgetFactory {
	private static WidgetFactory instance;

	private WidgetFactory() {

	}

	public static WidgetFactory getInstance() {
		if (instance == null) {
			instance = new WidgetFactory();
		}
		return instance;
	}

	public ComponentPeer createPanelPeer(ContainerPeer parent) {
		return new PanelPeer(parent, 0);
	}

	public ComponentPeer createScrollPanePeer(ContainerPeer parent, int style) {
		return new PanelPeer(parent, style);
	}

}
