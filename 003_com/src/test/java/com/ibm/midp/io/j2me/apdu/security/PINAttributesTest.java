/*
 * Checks that PINAttributes parses the hexadecimal fields of a pin_data block, and encodes PINs
 * either as padded BCD or as padded ASCII.
 */
package com.ibm.midp.io.j2me.apdu.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * PIN attributes read from an ACF pin_data block, and the PIN bytes sent to the card.
 */
public class PINAttributesTest {

	@Test
	public void parsesBlockAndEncodesBcdPadded() {
		PINAttributes pin = PINAttributes.getPINAttribute(
			"pin_data {id 1A, label User PIN, type 0, min 4, stored 4, max 8, reference 81, pad FF, flags 12}");
		// The id, reference and flags values are read as hexadecimal, so "1A" becomes 0x1A.
		assertEquals(0x1A, pin.authID);
		assertEquals("User PIN", pin.label);
		assertEquals(0x81, pin.pinReference);
		assertEquals(0x12, pin.pinFlags);
		// Type 0 packs two digits into each byte. The odd fifth digit is paired with F, giving
		// 0x5F, and the pad byte FF fills the result up to the stored length of 4.
		assertArrayEquals(new byte[] {0x12, 0x34, 0x5F, (byte) 0xFF}, pin.transformPin("12345"));
	}

	@Test
	public void asciiPinPaddedAndRangeChecked() {
		PINAttributes pin = PINAttributes.getPINAttribute("pin_data {id 2, type 1, min 4, stored 6, max 6, pad 00}");
		assertArrayEquals(new byte[] {'1', '2', '3', '4', 0, 0}, pin.transformPin("1234"));
		// Three digits is below the minimum of 4, and "12a4" contains a character that is not a
		// digit, so both give null. A block with no id gives no attributes at all.
		assertNull(pin.transformPin("123"));
		assertNull(pin.transformPin("12a4"));
		assertNull(PINAttributes.getPINAttribute("pin_data {label no id}"));
	}
}
