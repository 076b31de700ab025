/*
 * Replaces APDUManager's static slot communicators with a fake card, then checks how the manager
 * reports the card after a failed channel open. Because the test writes to static fields, their
 * values stay in place for any code that runs afterwards.
 */
package com.ibm.midp.io.j2me.apdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.microedition.io.ConnectionNotFoundException;

import org.junit.Test;

public class APDUManagerTest {

	/** The card no longer answers when a second select asks it for a logical channel. */
	@Test
	public void aFailedChannelOpenLeavesTheOpenConnectionSeeingTheCardRemoved() throws Exception {
		// Every exchange the fake card performs comes back with the status CARD_NOT_POWERED_ON and
		// the trailer 6F 00, whatever command it is sent.
		APDUManager.gSlotCommunicator = new SmartCardCommunicator[] {new SmartCardCommunicator() {
			public Response exchangeAPDU(byte[] APDU) {
				Response response = new Response();
				response.putExchangeStatus(Constants.CARD_NOT_POWERED_ON);
				response.putResponseTrailer(new byte[] {0x6f, 0}, 0);
				return response;
			}
			public Response powerup() {
				return null;
			}
			public boolean isCardPresent() {
				return true;
			}
			public SmartCardCommunicator connectToCard(int slotNumber) {
				return this;
			}
		}};
		// Marking the basic channel as in use makes selectApp ask the card for another channel.
		APDUManager.gBasicchannelUsage = new int[] {APDUManager.BASIC_CHANNEL_INUSE};
		try {
			APDUManager.selectApp(0, new byte[] {1, 2, 3, 4, 5}, null);
			fail();
		} catch (ConnectionNotFoundException expected) {
		}
		// The same failure leaves exchanges on channel 0 reporting CARD_ABSENT.
		assertEquals(Constants.CARD_ABSENT, APDUManager.exchangeAPDU(new byte[] {0, (byte) 0xb0, 0, 0, 2}, 0).getExchangeStatus());
	}
}
