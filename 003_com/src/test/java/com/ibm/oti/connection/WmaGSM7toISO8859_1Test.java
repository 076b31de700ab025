/*
 * Checks how GSM 7-bit bytes convert to ISO-8859-1 characters, covering plain characters, escape
 * sequences, and characters that have no ISO-8859-1 equivalent.
 */
package com.ibm.oti.connection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WmaGSM7toISO8859_1Test {

	@Test
	public void decodesSeptetsEscapesAndUnmappableCharacters() {
		// 'H' 'i' '@'(0x00) 'é'(0x05), ESC '€'(0x65), ESC '{'(0x28), 'Δ'(0x10)
		byte[] gsm7 = { 0x48, 0x69, 0x00, 0x05, 0x1b, 0x65, 0x1b, 0x28, 0x10 };
		char[] output = new char[gsm7.length];
		int count = WmaGSM7toISO8859_1.convertGSM7toISO8859_1(gsm7, gsm7.length, output);
		// Nine input bytes give seven characters, because each escape byte is merged with the byte
		// after it. The euro sign and Δ have no ISO-8859-1 form and come out as '?'.
		assertEquals(7, count);
		assertEquals("Hi@\u00e9?{?", new String(output, 0, count));
	}
}
