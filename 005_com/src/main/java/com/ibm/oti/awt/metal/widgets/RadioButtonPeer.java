/*
 * Radio button peer created under the parent container's handle, or 0 when parent is null.
 */
package com.ibm.oti.awt.metal.widgets;

public class RadioButtonPeer extends AbstractButtonPeer {
	private static final native int newRadioButtonPeer(int parentHandle);

	public RadioButtonPeer(ContainerPeer parent) {
		super(newRadioButtonPeer((parent == null) ? 0 : parent.fPeerHandle));
	}

}
