/*
 * Encrypts and decrypts 64-bit blocks with DES, or with triple DES when the key schedule holds 48
 * round keys. desKey turns each 8-byte key into 16 round keys of 48 bits, held as longs in a
 * CL3Key. CIPHER reads them back from key.obj, picks single or triple DES from their count, and
 * runs cryptBlock on the block as a big-endian long. cryptBlock and f do the rounds, and every bit
 * shuffle goes through permute with one of the tables.
 */
package com.ibm.j9.bluez.crypto;

/**
 * DES (FIPS 46-3) and, with a 24-byte key, triple DES in the encrypt-decrypt-encrypt form.
 */
public class DES {

	/**
	 * The tables number bits from 1 at the leftmost bit, as permute expects.
	 */
	private static final byte[] IP = {58, 50, 42, 34, 26, 18, 10, 2, 60, 52, 44, 36, 28, 20, 12, 4,
		62, 54, 46, 38, 30, 22, 14, 6, 64, 56, 48, 40, 32, 24, 16, 8, 57, 49, 41, 33, 25, 17, 9, 1,
		59, 51, 43, 35, 27, 19, 11, 3, 61, 53, 45, 37, 29, 21, 13, 5, 63, 55, 47, 39, 31, 23, 15, 7};

	/**
	 * Inverse of IP, applied after the last round.
	 */
	private static final byte[] FP = {40, 8, 48, 16, 56, 24, 64, 32, 39, 7, 47, 15, 55, 23, 63, 31,
		38, 6, 46, 14, 54, 22, 62, 30, 37, 5, 45, 13, 53, 21, 61, 29, 36, 4, 44, 12, 52, 20, 60, 28,
		35, 3, 43, 11, 51, 19, 59, 27, 34, 2, 42, 10, 50, 18, 58, 26, 33, 1, 41, 9, 49, 17, 57, 25};

	/**
	 * Widens the 32-bit half to 48 bits by repeating some bits, to match the width of a round key.
	 */
	private static final byte[] E = {32, 1, 2, 3, 4, 5, 4, 5, 6, 7, 8, 9, 8, 9, 10, 11, 12, 13,
		12, 13, 14, 15, 16, 17, 16, 17, 18, 19, 20, 21, 20, 21, 22, 23, 24, 25, 24, 25, 26, 27, 28,
		29, 28, 29, 30, 31, 32, 1};

	private static final byte[] P = {16, 7, 20, 21, 29, 12, 28, 17, 1, 15, 23, 26, 5, 18, 31, 10,
		2, 8, 24, 14, 32, 27, 3, 9, 19, 13, 30, 6, 22, 11, 4, 25};

	/**
	 * Keeps 56 of the 64 key bits, leaving out every eighth bit, and orders them into the two
	 * 28-bit halves.
	 */
	private static final byte[] PC1 = {57, 49, 41, 33, 25, 17, 9, 1, 58, 50, 42, 34, 26, 18, 10, 2,
		59, 51, 43, 35, 27, 19, 11, 3, 60, 52, 44, 36, 63, 55, 47, 39, 31, 23, 15, 7, 62, 54, 46, 38,
		30, 22, 14, 6, 61, 53, 45, 37, 29, 21, 13, 5, 28, 20, 12, 4};

	/**
	 * Picks 48 of the 56 rotated bits as one round key.
	 */
	private static final byte[] PC2 = {14, 17, 11, 24, 1, 5, 3, 28, 15, 6, 21, 10, 23, 19, 12, 4,
		26, 8, 16, 7, 27, 20, 13, 2, 41, 52, 31, 37, 47, 55, 30, 40, 51, 45, 33, 48, 44, 49, 39, 56,
		34, 53, 46, 42, 50, 36, 29, 32};

	/**
	 * Left rotations of each half per round; they add up to 28, so the halves are back where they
	 * began after round 16.
	 */
	private static final byte[] SHIFTS = {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1};

	/**
	 * Each row is one 4-by-16 S-box flattened row by row, read at row * 16 + column.
	 */
	private static final byte[][] S = {
		{14, 4, 13, 1, 2, 15, 11, 8, 3, 10, 6, 12, 5, 9, 0, 7, 0, 15, 7, 4, 14, 2, 13, 1, 10, 6, 12,
			11, 9, 5, 3, 8, 4, 1, 14, 8, 13, 6, 2, 11, 15, 12, 9, 7, 3, 10, 5, 0, 15, 12, 8, 2, 4,
			9, 1, 7, 5, 11, 3, 14, 10, 0, 6, 13},
		{15, 1, 8, 14, 6, 11, 3, 4, 9, 7, 2, 13, 12, 0, 5, 10, 3, 13, 4, 7, 15, 2, 8, 14, 12, 0, 1,
			10, 6, 9, 11, 5, 0, 14, 7, 11, 10, 4, 13, 1, 5, 8, 12, 6, 9, 3, 2, 15, 13, 8, 10, 1, 3,
			15, 4, 2, 11, 6, 7, 12, 0, 5, 14, 9},
		{10, 0, 9, 14, 6, 3, 15, 5, 1, 13, 12, 7, 11, 4, 2, 8, 13, 7, 0, 9, 3, 4, 6, 10, 2, 8, 5,
			14, 12, 11, 15, 1, 13, 6, 4, 9, 8, 15, 3, 0, 11, 1, 2, 12, 5, 10, 14, 7, 1, 10, 13, 0,
			6, 9, 8, 7, 4, 15, 14, 3, 11, 5, 2, 12},
		{7, 13, 14, 3, 0, 6, 9, 10, 1, 2, 8, 5, 11, 12, 4, 15, 13, 8, 11, 5, 6, 15, 0, 3, 4, 7, 2,
			12, 1, 10, 14, 9, 10, 6, 9, 0, 12, 11, 7, 13, 15, 1, 3, 14, 5, 2, 8, 4, 3, 15, 0, 6, 10,
			1, 13, 8, 9, 4, 5, 11, 12, 7, 2, 14},
		{2, 12, 4, 1, 7, 10, 11, 6, 8, 5, 3, 15, 13, 0, 14, 9, 14, 11, 2, 12, 4, 7, 13, 1, 5, 0, 15,
			10, 3, 9, 8, 6, 4, 2, 1, 11, 10, 13, 7, 8, 15, 9, 12, 5, 6, 3, 0, 14, 11, 8, 12, 7, 1,
			14, 2, 13, 6, 15, 0, 9, 10, 4, 5, 3},
		{12, 1, 10, 15, 9, 2, 6, 8, 0, 13, 3, 4, 14, 7, 5, 11, 10, 15, 4, 2, 7, 12, 9, 5, 6, 1, 13,
			14, 0, 11, 3, 8, 9, 14, 15, 5, 2, 8, 12, 3, 7, 0, 4, 10, 1, 13, 11, 6, 4, 3, 2, 12, 9,
			5, 15, 10, 11, 14, 1, 7, 6, 0, 8, 13},
		{4, 11, 2, 14, 15, 0, 8, 13, 3, 12, 9, 7, 5, 10, 6, 1, 13, 0, 11, 7, 4, 9, 1, 10, 14, 3, 5,
			12, 2, 15, 8, 6, 1, 4, 11, 13, 12, 3, 7, 14, 10, 15, 6, 8, 0, 5, 9, 2, 6, 11, 13, 8, 1,
			4, 10, 7, 9, 5, 0, 15, 14, 2, 3, 12},
		{13, 2, 8, 4, 6, 15, 11, 1, 10, 9, 3, 14, 5, 0, 12, 7, 1, 15, 13, 8, 10, 3, 7, 4, 12, 5, 6,
			11, 0, 14, 9, 2, 7, 11, 4, 1, 9, 12, 14, 2, 0, 6, 10, 13, 15, 3, 5, 8, 2, 1, 14, 7, 4,
			10, 8, 13, 15, 12, 9, 0, 3, 5, 6, 11}};

	/**
	 * Reads the 8 input bytes as one big-endian long and writes the result the same way; direction
	 * 0 encrypts.
	 */
	private static final CL3Key.BlockCipher CIPHER = new CL3Key.BlockCipher() {
		public void crypt(CL3Key key, int direction, byte[] in, int inOff, byte[] out, int outOff) {
			long[] rounds = (long[]) key.obj;
			// Masking to 32 bits keeps a sign from spilling into the high half when the two words
			// are joined.
			long block = CL3.msbf(in, inOff, 4) & 0xffffffffL;
			block = (block << 32) | (CL3.msbf(in, inOff + 4, 4) & 0xffffffffL);
			// 16 round keys mean single DES; otherwise the 48 of triple DES, 16 per key at offsets
			// 0, 16 and 32.
			if (rounds.length == 16) {
				block = cryptBlock(rounds, 0, direction == 0, block);
			} else if (direction == 0) {
				// Encrypt with the first key, decrypt with the second, encrypt with the third.
				block = cryptBlock(rounds, 32, true, cryptBlock(rounds, 16, false, cryptBlock(rounds, 0, true, block)));
			} else {
				// Decryption runs the same steps backwards: decrypt with the third key, encrypt
				// with the second, decrypt with the first.
				block = cryptBlock(rounds, 0, false, cryptBlock(rounds, 16, true, cryptBlock(rounds, 32, false, block)));
			}
			CL3.msbf((int) (block >>> 32), out, outOff, 4);
			CL3.msbf((int) block, out, outOff + 4, 4);
		}
	};

	/**
	 * The key schedule of an 8-byte (DES) or 24-byte (triple DES) key at <code>off</code>.
	 * Parity bits are ignored.
	 */
	public static CL3Key desKey(byte[] key, int off, int len) {
		// Any other length throws CL3Exception before anything is built.
		if (len != 8 && len != 24) {
			throw new CL3Exception(-2147483645);
		}
		// Two longs per key byte: 16 round keys for 8 bytes, 48 for 24.
		long[] rounds = new long[len * 2];
		// One pass per 8-byte key; k is its byte offset.
		for (int k = 0; k < len; k += 8) {
			long bits = ((CL3.msbf(key, off + k, 4) & 0xffffffffL) << 32)
				| (CL3.msbf(key, off + k + 4, 4) & 0xffffffffL);
			long cd = permute(bits, PC1, 64);
			long c = cd >>> 28;
			long d = cd & 0xfffffff;
			for (int i = 0; i < 16; i++) {
				// Rotates each 28-bit half left by 1 or 2; the mask drops bits pushed past bit 27.
				c = ((c << SHIFTS[i]) | (c >>> (28 - SHIFTS[i]))) & 0xfffffff;
				d = ((d << SHIFTS[i]) | (d >>> (28 - SHIFTS[i]))) & 0xfffffff;
				// k * 2 + i puts the rounds of the second key (k = 8) at 16 to 31 and those of the
				// third (k = 16) at 32 to 47.
				rounds[k * 2 + i] = permute((c << 28) | d, PC2, 56);
			}
		}
		return new CL3Key(rounds, CL3Key.T_DES_KEY, 8);
	}

	/**
	 * Encrypts (<code>mode</code> 0) or decrypts (1) <code>len</code> bytes, a multiple of 8,
	 * in ECB, or in CBC when <code>iv</code> is not null; the IV then advances to the last
	 * ciphertext block.
	 */
	public static void des(CL3Key key, int mode, byte[] iv, int ivOff, byte[] in, int inOff,
			byte[] out, int outOff, int len) {
		CL3Key.blocks(CIPHER, key, mode, iv, ivOff, in, inOff, out, outOff, len);
	}

	/**
	 * Runs 16 Feistel rounds with the round keys starting at first; decryption takes them in
	 * reverse order, 15 down to 0.
	 */
	private static long cryptBlock(long[] rounds, int first, boolean encrypt, long block) {
		block = permute(block, IP, 64);
		long l = block >>> 32;
		long r = block & 0xffffffffL;
		for (int i = 0; i < 16; i++) {
			long k = rounds[first + (encrypt ? i : 15 - i)];
			long next = l ^ f(r, k);
			l = r;
			r = next;
		}
		// Joins the halves as r then l, undoing the swap made by the last round, before FP.
		return permute((r << 32) | l, FP, 64);
	}

	/**
	 * The round function: expands r, XORs the round key, replaces each 6-bit group by 4 bits from
	 * its S-box and permutes the 32 bits with P.
	 */
	private static long f(long r, long k) {
		long x = permute(r, E, 32) ^ k;
		long s = 0;
		for (int i = 0; i < 8; i++) {
			// Group i is taken from the left: i = 0 shifts by 42 to get bits 47 to 42.
			int six = (int) (x >>> (42 - 6 * i)) & 63;
			// The two outer bits give the row, the inner four the column; for six = 33 (100001)
			// row = 3, column = 0, index 48.
			int row = ((six >> 4) & 2) | (six & 1);
			int column = (six >> 1) & 15;
			// Each 4-bit S-box output is appended on the right, so eight of them fill 32 bits.
			s = (s << 4) | S[i][row * 16 + column];
		}
		return permute(s, P, 32);
	}

	/**
	 * Bit i of the result (from the left, 1-based) is bit <code>table[i]</code> of the
	 * <code>bits</code>-bit input.
	 */
	private static long permute(long in, byte[] table, int bits) {
		// Builds the output from the left, one bit per table entry, so its width is the table's
		// length: 64, 56, 48 or 32. Entry t takes the input bit at shift bits - t; with bits = 64
		// and t = 58 that is shift 6.
		long out = 0;
		for (int i = 0; i < table.length; i++) {
			out = (out << 1) | ((in >>> (bits - table[i])) & 1);
		}
		return out;
	}
}
