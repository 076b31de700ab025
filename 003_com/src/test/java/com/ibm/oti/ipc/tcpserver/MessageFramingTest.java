/*
 * Frames a Message with ByteHelper, then feeds the frame to a MessageBuffer one byte at a time and
 * compares the rebuilt message with the one sent.
 */
package com.ibm.oti.ipc.tcpserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.oti.ipc.HostID;
import com.ibm.oti.ipc.Message;
import com.ibm.oti.ipc.tcpserver.server.MessageBuffer;

import org.junit.Test;

/**
 * A message framed for the IPC server is read back byte by byte into the same message.
 */
public class MessageFramingTest {

	@Test
	public void framedMessageReadsBack() {
		// The source id is built from two longs, so it differs from the broadcast destination.
		HostID source = new HostID(ByteHelper.longLong2ByteArray(1L, 2L));
		Message sent = new Message(HostID.BROADCAST, source, new byte[] {1, 2, 3, 4}, "hello".getBytes());
		byte[] frame = ByteHelper.message2ByteArray(sent);

		MessageBuffer buffer = new MessageBuffer();
		// appendByte returns false for every byte before the last one, because the message is not
		// yet complete.
		for (int i = 0; i < frame.length - 1; i++) {
			assertFalse(buffer.appendByte(frame[i]));
		}
		// Only the final byte completes the frame, and only then is toMessage called.
		assertTrue(buffer.appendByte(frame[frame.length - 1]));
		Message received = buffer.toMessage();

		assertEquals(HostID.BROADCAST, received.getDestinationID());
		assertEquals(source, received.getSourceID());
		assertArrayEquals(new byte[] {1, 2, 3, 4}, received.getMsgID());
		assertArrayEquals("hello".getBytes(), received.getPayload());
	}
}
