package com.ibm.oti.connection.mms.x86RI.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class MultipartMessageDecoderTest {

	@Test
	public void skipsMessageIdAndPartContentIdHeaders() {
		byte[] msg = {
			(byte) 0x8C, (byte) 0x84,             // Message-Type: m-retrieve-conf
			(byte) 0x8B, 'i', 'd', 0,             // Message-ID: "id"
			(byte) 0x84, (byte) 0xA3,             // Content-Type: multipart.mixed
			1,                                    // one part
			7, 2,                                 // headers length, data length
			(byte) 0x83,                          // text/plain
			(byte) 0xC0, 0x22, '<', 'a', '>', 0,  // Content-ID: "<a>", as the encoder writes it
			'h', 'i' };
		Hashtable decoded = new MultipartMessageDecoder(msg).getDecodedMessage();
		Vector part = (Vector) ((Vector) decoded.get("X-Mms-Body")).elementAt(0);
		assertArrayEquals("hi".getBytes(), (byte[]) part.elementAt(5));
	}

	@Test
	public void decodesSubjectWithValueLengthAndCharset() {
		byte[] msg = {
			(byte) 0x8C, (byte) 0x81,             // Message-Type: m-send-conf
			(byte) 0x96, 4, (byte) 0xEA,          // Subject: value-length, charset UTF-8,
			(byte) 0xC3, (byte) 0xA9, 0 };        // then the text "\u00e9"
		Hashtable decoded = new MultipartMessageDecoder(msg).getDecodedMessage();
		assertEquals("\u00e9", decoded.get("X-Mms-Subject"));
	}
}
