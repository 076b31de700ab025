package com.ibm.oti.jce.support;

/**
 * Checks on DES key bytes.
 */
public class Util {

	/**
	 * True when each of the <code>len</code> bytes at <code>off</code> has odd parity, the
	 * form of a DES key whose parity bits are set.
	 */
	public static boolean isParityAdjusted(byte[] key, int off, int len) {
		for (int i = off; i < off + len; i++) {
			int ones = 0;
			for (int b = key[i] & 0xff; b != 0; b >>= 1) {
				ones += b & 1;
			}
			if (ones % 2 == 0) {
				return false;
			}
		}
		return true;
	}
}
