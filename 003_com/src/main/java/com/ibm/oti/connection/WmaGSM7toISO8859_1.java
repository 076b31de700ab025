package com.ibm.oti.connection;

/**
 * Decodes GSM 7-bit text, one septet a byte, to ISO 8859-1 characters through TextEncoder's
 * tables. An escape (0x1B) takes the next byte from the escaped table; a character with no ISO
 * 8859-1 form (Greek letters, the euro sign) becomes '?'.
 */
public class WmaGSM7toISO8859_1 extends TextEncoder {

	/**
	 * Decodes the first length bytes of gsm7 into output and returns the number of characters
	 * written.
	 */
	public static int convertGSM7toISO8859_1(byte[] gsm7, int length, char[] output) {
		initializeAll();
		int count = 0;
		for (int i = 0; i < length && count < output.length; i++) {
			char c = '?';
			if (gsm7[i] == 0x1b && i + 1 < length) {
				i++;
				for (int j = 0; j < esc7bit.length; j++) {
					if (esc7bit[j] == gsm7[i]) {
						c = ucs2Escaped[j];
						break;
					}
				}
			} else {
				c = ucs2[gsm7[i] & 0x7f];
			}
			output[count++] = c > 0xff ? '?' : c;
		}
		return count;
	}
}
