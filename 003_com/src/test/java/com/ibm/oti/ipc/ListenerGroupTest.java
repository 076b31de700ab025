/*
 * Checks that a ListenerGroup notification still reaches each remaining listener when one of them
 * removes itself during the notification.
 */
package com.ibm.oti.ipc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ListenerGroupTest {

	@Test
	public void listenerRemovingItselfDoesNotHideTheNextOne() {
		final ListenerGroup group = new ListenerGroup();
		final int[] calls = new int[1];
		group.addMessageListener(new IncomingMessageListener() {
			public void processMessage(Message message) {
				// This listener is added first and removes itself while notifications are being
				// delivered.
				group.removeMessageListener(this);
			}
		}, null);
		group.addMessageListener(new IncomingMessageListener() {
			public void processMessage(Message message) {
				calls[0]++;
			}
		}, null);
		group.notifyMessageArrived(new Message(HostID.BROADCAST, HostID.BROADCAST, new byte[4], new byte[0]));
		// The second listener must still be called exactly once.
		assertEquals(1, calls[0]);
	}
}
