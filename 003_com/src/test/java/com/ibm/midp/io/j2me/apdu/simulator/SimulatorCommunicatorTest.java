/*
 * Checks that SimulatorCommunicator reads a TLP224-framed reply in full, even when the input
 * stream reports it in two parts, and splits it into status, data and trailer.
 */
package com.ibm.midp.io.j2me.apdu.simulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.midp.io.j2me.apdu.Response;
import com.ibm.midp.io.j2me.apdu.util.TLP224Protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class SimulatorCommunicatorTest {

	/** The simulator's reply comes in two segments: only its first 6 bytes are there at first. */
	@Test
	public void aReplyInTwoSegmentsIsReadWhole() {
		// The encoded reply holds status 0, the data bytes 12 34, and the trailer 90 00.
		byte[] reply = TLP224Protocol.encode(new byte[] {0, 0x12, 0x34, (byte) 0x90, 0});
		SimulatorCommunicator communicator = new SimulatorCommunicator();
		communicator.gOutputStream = new ByteArrayOutputStream();
		communicator.gInputStream = new ByteArrayInputStream(reply) {
			public synchronized int available() {
				// Until 6 bytes have been read, available() reports only what is left of those 6.
				// After that it reports the rest of the reply, so a single read of available bytes
				// would stop part way.
				return pos < 6 ? 6 - pos : count - pos;
			}
		};

		// The command bytes passed here do not matter, since the reply stream is fixed.
		Response response = communicator.exchangeAPDU(new byte[] {0, (byte) 0xb0, 0, 0, 2});
		assertEquals(0, response.getExchangeStatus());
		assertArrayEquals(new byte[] {0x12, 0x34}, response.getResponseData());
		assertArrayEquals(new byte[] {(byte) 0x90, 0}, response.getResponseTrailer());
	}
}
