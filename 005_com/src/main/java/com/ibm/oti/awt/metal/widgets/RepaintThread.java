package com.ibm.oti.awt.metal.widgets;

final class RepaintThread extends Thread {
	/**
	 * The component to operate on.
	 */
	final ComponentPeer owner;

	RepaintThread(ComponentPeer owner) {
		this.owner = owner;
	}

	/**
	 * Waits briefly, then updates the component.
	 */
	public void run() {
		try {
			// An interrupt only shortens the wait; the update still runs.
			Thread.sleep(10);
		} catch (java.lang.InterruptedException e) {
			// intentionally blank block. No further action to take.
		}
		owner._updateAndRepaint();
	}
}
