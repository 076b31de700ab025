package com.ibm.midp.io.j2me.apdu.security;

import com.ibm.ive.midp.FastVector;
import com.ibm.midp.io.j2me.apdu.util.Util;

import java.io.UnsupportedEncodingException;

/**
 * The attributes of one card PIN from a pin_data block of the slot's ACF file: comma-separated
 * "key value" pairs, keys matched by prefix like those of APDUPinEntry. "id" (hex) is the PIN id,
 * "label" its name for the user, "type" its encoding (0 BCD, 1 ASCII digits, 2 UTF-8, 3 half-nibble
 * BCD, 4 ISO 9564-1), "min", "stored" and "max" its lengths, "reference" (hex) its reference on
 * the card, "pad" (hex) the padding byte and "flags" (hex) the operations it allows.
 */
public class PINAttributes extends CommAtributes {
	public int pinType;
	public int minLength;
	public int storedLength;
	public int maxLength = Integer.MAX_VALUE;
	public int pinReference;
	public byte padChar = (byte) 0xFF;
	public int pinFlags;

	/**
	 * Parses the text between the braces of the block; null when it names no id.
	 */
	public static PINAttributes getPINAttribute(String block) {
		int open = block.indexOf('{');
		int close = block.lastIndexOf('}');
		String body = open == -1 ? block : block.substring(open + 1, close == -1 ? block.length() : close);
		PINAttributes attributes = new PINAttributes();
		boolean hasId = false;
		FastVector pairs = Util.split(',', body);
		for (int i = 0; i < pairs.size(); i++) {
			String[] pair = Util.split((String) pairs.elementAt(i));
			String key = pair[0];
			String value = pair[1];
			if (key.startsWith("id")) {
				attributes.authID = Integer.parseInt(value, 16);
				hasId = true;
			} else if (key.startsWith("label"))
				attributes.label = value;
			else if (key.startsWith("type"))
				attributes.pinType = Integer.parseInt(value);
			else if (key.startsWith("min"))
				attributes.minLength = Integer.parseInt(value);
			else if (key.startsWith("stored"))
				attributes.storedLength = Integer.parseInt(value);
			else if (key.startsWith("max"))
				attributes.maxLength = Integer.parseInt(value);
			else if (key.startsWith("reference"))
				attributes.pinReference = Integer.parseInt(value, 16);
			else if (key.startsWith("pad"))
				attributes.padChar = (byte) Integer.parseInt(value, 16);
			else if (key.startsWith("flags"))
				attributes.pinFlags = Integer.parseInt(value, 16);
		}
		return hasId ? attributes : null;
	}

	/**
	 * The PIN as the card expects it, padded to the stored length; null when its length is out of
	 * range or a numeric type holds a non-digit.
	 */
	public byte[] transformPin(String pin) {
		int length = pin.length();
		if (length < minLength || length > maxLength) {
			return null;
		}
		if (pinType != 2) {
			for (int i = 0; i < length; i++) {
				if (pin.charAt(i) < '0' || pin.charAt(i) > '9') {
					return null;
				}
			}
		}
		byte[] encoded;
		switch (pinType) {
		case 0: // BCD, two digits a byte
			encoded = new byte[(length + 1) / 2];
			for (int i = 0; i < encoded.length; i++) {
				int high = pin.charAt(2 * i) - '0';
				int low = 2 * i + 1 < length ? pin.charAt(2 * i + 1) - '0' : padChar & 0x0F;
				encoded[i] = (byte) (high << 4 | low);
			}
			break;
		case 3: // half-nibble BCD, a digit a byte
			encoded = new byte[length];
			for (int i = 0; i < length; i++) {
				encoded[i] = (byte) (0xF0 | (pin.charAt(i) - '0'));
			}
			break;
		case 4: // ISO 9564-1: 0x2, length, digits, padded with 0xF to 8 bytes
			encoded = new byte[8];
			encoded[0] = (byte) (0x20 | length);
			for (int i = 0; i < 14; i++) {
				int digit = i < length ? pin.charAt(i) - '0' : 0x0F;
				encoded[1 + i / 2] |= (byte) (i % 2 == 0 ? digit << 4 : digit);
			}
			return encoded;
		case 2:
			try {
				encoded = pin.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				return null;
			}
			break;
		default: // ASCII digits
			encoded = pin.getBytes();
		}
		if (encoded.length >= storedLength) {
			return encoded;
		}
		byte[] padded = new byte[storedLength];
		System.arraycopy(encoded, 0, padded, 0, encoded.length);
		for (int i = encoded.length; i < storedLength; i++) {
			padded[i] = padChar;
		}
		return padded;
	}
}
