/*
 * Converts values into the byte layout used on the TCP link: two longs into 16 bytes, an int into
 * a 3-byte length, and a Message into a framed record.
 */
package com.ibm.oti.ipc.tcpserver;

import com.ibm.oti.ipc.Message;

class ByteHelper {
	private static final byte BYTE_MASK = (byte) 0xFF;

	private static final int BYTES_IN_LONG = 8;

	/**
	 * Creates a byte array from two longs, least significant byte first.
	 * 
	 * @param l1 
	 * @param l2
	 * @return
	 */
	public static byte[] longLong2ByteArray(long l1, long l2) {
		byte[] ary = new byte[2 * BYTES_IN_LONG];

		for (int i = 0; i < BYTES_IN_LONG; i++) {
			ary[i] = (byte) (l1 & BYTE_MASK);
			l1 >>= 8;
		}
		for (int i = BYTES_IN_LONG; i < 2 * BYTES_IN_LONG; i++) {
			ary[i] = (byte) (l2 & BYTE_MASK);
			l2 >>= 8;
		}

		return ary;
	}

	public static byte[] int2byteArray(int number) {
		byte[] ary = new byte[3];

		// Filling from index 2 down puts the most significant byte first and drops bits above 24,
		// so 300 becomes 00 01 2C.
		for (int i = 2; i >= 0; i--) {
			ary[i] = (byte) (number & BYTE_MASK);
			number >>= 8;
		}
		return ary;
	}

	public static byte[] message2ByteArray(Message m) {
		// The frame is a 3-byte payload length, a 16-byte destination, a 16-byte source, a 4-byte
		// message ID and then the payload, at the same offsets MessageBuffer reads.
		byte[] data = new byte[3 + 36 + m.getPayload().length];
		System.arraycopy(int2byteArray(m.getPayload().length), 0, data, 0, 3);
		System.arraycopy(m.getDestinationID().getID(), 0, data, 3, 16);
		System.arraycopy(m.getSourceID().getID(), 0, data, 19, 16);
		System.arraycopy(m.getMsgID(), 0, data, 35, 4);
		System.arraycopy(m.getPayload(), 0, data, 39, m.getPayload().length);
		return data;
	}
}
