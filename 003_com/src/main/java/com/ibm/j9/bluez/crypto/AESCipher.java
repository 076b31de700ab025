/*
 * Builds the S-box tables once when the class loads, expands a key into round keys, and ciphers
 * one block at a time through a state of 4 rows by nb columns. aesKey returns a CL3Key whose obj
 * is the schedule. aes passes that key with CIPHER to CL3Key.blocks, which splits the data into
 * blocks and calls back into encrypt or decrypt for each one.
 */
package com.ibm.j9.bluez.crypto;

/**
 * AES (FIPS 197) and, more generally, Rijndael with 16, 24 or 32-byte keys and blocks.
 */
public class AESCipher {

	/**
	 * The static block below must fill both tables before any key is expanded or any block is
	 * ciphered.
	 */
	private static final byte[] SBOX = new byte[256];
	private static final byte[] INV_SBOX = new byte[256];

	static {
		// multiplicative inverses from the powers of the generator 3, then the affine map
		int[] exp = new int[256];
		int[] log = new int[256];
		int x = 1;
		for (int i = 0; i < 255; i++) {
			exp[i] = x;
			log[x] = i;
			// x ^= mul2(x) multiplies by 3 in GF(2^8): from 1 it gives 3, then 3 ^ 6 = 5, and so
			// on through all 255 nonzero bytes.
			x ^= mul2(x);
		}
		for (int i = 0; i < 256; i++) {
			// The inverse of i is 3 to the power 255 - log[i]; the % 255 sends i = 1 (log 0) to
			// exp[0] = 1, and 0, which has no inverse, maps to 0.
			int inv = i == 0 ? 0 : exp[(255 - log[i]) % 255];
			int s = inv;
			for (int j = 1; j <= 4; j++) {
				// Each byte is xored with its rotations left by 1 to 4 bits, then with 0x63, so
				// inv = 0 gives SBOX[0] = 0x63.
				s ^= ((inv << j) | (inv >>> (8 - j))) & 0xff;
			}
			s ^= 0x63;
			SBOX[i] = (byte) s;
			INV_SBOX[s] = (byte) i;
		}
	}

	/**
	 * Adapts the cipher for CL3Key.blocks: direction 0 encrypts and any other value decrypts, with
	 * the number of columns taken from the key's block size.
	 */
	private static final CL3Key.BlockCipher CIPHER = new CL3Key.BlockCipher() {
		public void crypt(CL3Key key, int direction, byte[] in, int inOff, byte[] out, int outOff) {
			if (direction == 0) {
				encrypt((int[][]) key.obj, key.blockSize / 4, in, inOff, out, outOff);
			} else {
				decrypt((int[][]) key.obj, key.blockSize / 4, in, inOff, out, outOff);
			}
		}
	};

	/**
	 * The key schedule of the <code>len</code>-byte key at <code>off</code> (16, 24 or 32) for
	 * blocks of <code>blockSize</code> bytes (16, 24 or 32; 16 is AES).
	 */
	public static CL3Key aesKey(byte[] key, int off, int len, int blockSize) {
		if ((len != 16 && len != 24 && len != 32)
				|| (blockSize != 16 && blockSize != 24 && blockSize != 32)) {
			throw new CL3Exception(-2147483645);
		}
		int nk = len / 4;
		int nb = blockSize / 4;
		// A 16-byte key with 16-byte blocks gives 4 + 6 = 10 rounds; a 32-byte key gives 14.
		int rounds = Math.max(nk, nb) + 6;
		// There is one word per column for each round, plus the initial key: 4 × 11 = 44 words for
		// a 16-byte key and block.
		int[] w = new int[nb * (rounds + 1)];
		for (int i = 0; i < nk; i++) {
			w[i] = CL3.msbf(key, off + 4 * i, 4);
		}
		int rcon = 1;
		for (int i = nk; i < w.length; i++) {
			int temp = w[i - 1];
			if (i % nk == 0) {
				// At the start of each nk-word group, the word is rotated left one byte,
				// substituted, and xored with rcon in its top byte; rcon runs 1, 2, 4 … 0x80, then
				// 0x1b.
				temp = subWord((temp << 8) | (temp >>> 24)) ^ (rcon << 24);
				rcon = mul2(rcon);
			} else if (nk > 6 && i % nk == 4) {
				temp = subWord(temp);
			}
			w[i] = w[i - nk] ^ temp;
		}
		int[][] schedule = new int[rounds + 1][nb];
		for (int r = 0; r <= rounds; r++) {
			System.arraycopy(w, r * nb, schedule[r], 0, nb);
		}
		return new CL3Key(schedule, CL3Key.T_AES_KEY, blockSize);
	}

	/**
	 * Encrypts (<code>direction</code> 0) or decrypts (1) <code>len</code> bytes, whole
	 * blocks, in ECB, or in CBC when <code>iv</code> is not null; the IV then advances to the
	 * last ciphertext block.
	 */
	public static void aes(CL3Key key, int direction, byte[] iv, int ivOff, byte[] in, int inOff,
			byte[] out, int outOff, int len) {
		CL3Key.blocks(CIPHER, key, direction, iv, ivOff, in, inOff, out, outOff, len);
	}

	private static int mul2(int x) {
		x <<= 1;
		// A carry into bit 8 is reduced with 0x11b, so 0x80 doubles to 0x100 ^ 0x11b = 0x1b.
		return (x & 0x100) != 0 ? (x ^ 0x11b) : x;
	}

	private static int mul(int x, int y) {
		// Shift-and-add multiplication: for each set bit of y, the current multiple of x is added
		// with xor; y = 3 gives x ^ mul2(x).
		int result = 0;
		while (y != 0) {
			if ((y & 1) != 0) {
				result ^= x;
			}
			x = mul2(x);
			y >>= 1;
		}
		return result;
	}

	private static int subWord(int word) {
		return ((SBOX[word >>> 24] & 0xff) << 24) | ((SBOX[(word >>> 16) & 0xff] & 0xff) << 16)
			| ((SBOX[(word >>> 8) & 0xff] & 0xff) << 8) | (SBOX[word & 0xff] & 0xff);
	}

	/** The row shifts C1, C2, C3 for 4, 6 and 8 columns. */
	private static int shift(int row, int nb) {
		// Row r normally shifts by r; with 8 columns, rows 2 and 3 shift by 3 and 4 instead.
		return nb == 8 && row > 1 ? row + 1 : row;
	}

	private static int[][] load(int[] roundKey, byte[] in, int inOff, int nb) {
		int[][] state = new int[4][nb];
		for (int c = 0; c < nb; c++) {
			for (int row = 0; row < 4; row++) {
				// Input byte 4c + row fills that row of column c, and row 0 takes the key word's
				// top byte, so the first AddRoundKey happens during the load.
				state[row][c] = (in[inOff + 4 * c + row] & 0xff) ^ ((roundKey[c] >>> (24 - 8 * row)) & 0xff);
			}
		}
		return state;
	}

	private static void addRoundKey(int[][] state, int[] roundKey) {
		for (int c = 0; c < state[0].length; c++) {
			for (int row = 0; row < 4; row++) {
				state[row][c] ^= (roundKey[c] >>> (24 - 8 * row)) & 0xff;
			}
		}
	}

	private static void store(int[][] state, byte[] out, int outOff) {
		for (int c = 0; c < state[0].length; c++) {
			for (int row = 0; row < 4; row++) {
				out[outOff + 4 * c + row] = (byte) state[row][c];
			}
		}
	}

	/** SubBytes then ShiftRows, or InvShiftRows then InvSubBytes. */
	private static void substituteAndShift(int[][] state, byte[] box, boolean left) {
		int nb = state[0].length;
		for (int row = 0; row < 4; row++) {
			int[] shifted = new int[nb];
			int by = shift(row, nb);
			for (int c = 0; c < nb; c++) {
				// A left shift reads from c + by; the inverse reads from c - by, where adding nb
				// keeps the index from going negative.
				int from = left ? (c + by) % nb : (c - by + nb) % nb;
				// The box is applied to each byte alone, so substituting while moving bytes
				// matches doing the two steps separately, in either order.
				shifted[c] = box[state[row][from]] & 0xff;
			}
			// A new array is needed, because shifting in place would overwrite bytes that still
			// have to be read.
			state[row] = shifted;
		}
	}

	private static void mixColumns(int[][] state, int a, int b, int c, int d) {
		for (int col = 0; col < state[0].length; col++) {
			// All four bytes are read first, because the column is overwritten as each new byte is
			// computed.
			int s0 = state[0][col], s1 = state[1][col], s2 = state[2][col], s3 = state[3][col];
			state[0][col] = mul(s0, a) ^ mul(s1, b) ^ mul(s2, c) ^ mul(s3, d);
			state[1][col] = mul(s0, d) ^ mul(s1, a) ^ mul(s2, b) ^ mul(s3, c);
			state[2][col] = mul(s0, c) ^ mul(s1, d) ^ mul(s2, a) ^ mul(s3, b);
			state[3][col] = mul(s0, b) ^ mul(s1, c) ^ mul(s2, d) ^ mul(s3, a);
		}
	}

	private static void encrypt(int[][] w, int nb, byte[] in, int inOff, byte[] out, int outOff) {
		int rounds = w.length - 1;
		int[][] state = load(w[0], in, inOff, nb);
		for (int r = 1; r <= rounds; r++) {
			substituteAndShift(state, SBOX, true);
			if (r < rounds) {
				// The last round has no MixColumns.
				mixColumns(state, 2, 3, 1, 1);
			}
			addRoundKey(state, w[r]);
		}
		store(state, out, outOff);
	}

	private static void decrypt(int[][] w, int nb, byte[] in, int inOff, byte[] out, int outOff) {
		int rounds = w.length - 1;
		// Decryption walks the schedule backward, starting with the last round key applied during
		// the load.
		int[][] state = load(w[rounds], in, inOff, nb);
		for (int r = rounds - 1; r >= 0; r--) {
			substituteAndShift(state, INV_SBOX, false);
			addRoundKey(state, w[r]);
			// InvMixColumns comes after adding w[r] because in encrypt, round r mixed before its
			// key was added; round 0 had no mixing to undo.
			if (r > 0) {
				// The 14, 11, 13, 9 matrix is the inverse of encrypt's 2, 3, 1, 1 matrix.
				mixColumns(state, 14, 11, 13, 9);
			}
		}
		store(state, out, outOff);
	}
}
