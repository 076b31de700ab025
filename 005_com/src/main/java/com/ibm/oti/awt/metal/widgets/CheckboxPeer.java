/*
 * Checkbox peer whose native widget is created under the parent container's handle, or 0 when
 * parent is null.
 */
package com.ibm.oti.awt.metal.widgets;

public class CheckboxPeer extends AbstractButtonPeer {

	private static final native int newCheckboxPeer(int parentHandle);

	public CheckboxPeer(ContainerPeer parent) {
		super(newCheckboxPeer((parent == null) ? 0 : parent.fPeerHandle));
	}

}
