/*
 * Runs the device's DES, triple DES and AES cipher engines through their provider methods and
 * compares them with the platform's Cipher of the same transformation. The shared helper encrypts
 * in uneven pieces and then decrypts in one call, so both buffering and padding are exercised.
 * Further tests cover a generated IV passed on as parameters, the chaining state being reset at
 * each doFinal, the refusal of bad keys and bad padding, and how transformation strings are split.
 */
package com.ibm.j9.satsa.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.ibm.j9.satsa.security.SecureRandom;
import com.ibm.j9.satsa.security.SecureRandomSpi;
import com.ibm.oti.jce.support.CipherTransformation;
import com.ibm.oti.security.provider.SATSASecureRandom;

import java.security.InvalidKeyException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class BlockCipherTest {

	/** The device's generator is native: a seeded one stands in for it here. */
	static class TestRandom extends SecureRandom {
		TestRandom() {
			super(new SecureRandomSpi() {
				// The fixed seed makes every TestRandom produce the same byte sequence, so a
				// generated IV is repeatable from run to run.
				private Random random = new Random(7);
				protected void engineSetSeed(byte[] seed) {
				}
				protected void engineNextBytes(byte[] bytes) {
					random.nextBytes(bytes);
				}
				protected byte[] engineGenerateSeed(int numBytes) {
					return new byte[numBytes];
				}
			}, null);
		}
	}

	/**
	 * The same length and seed always give the same bytes, which lets a test rebuild its plaintext
	 * by calling this again.
	 */
	private static byte[] bytes(int length, int seed) {
		byte[] bytes = new byte[length];
		new Random(seed).nextBytes(bytes);
		return bytes;
	}

	/** Odd parity in every byte, as a DES key wants. */
	private static byte[] desKey(int length) {
		byte[] key = bytes(length, length);
		for (int i = 0; i < key.length; i++) {
			// The top seven bits are kept and the low bit is chosen so the byte has an odd number
			// of ones. For example, 0x06 has two ones in its top bits, so its low bit is set and
			// it becomes 0x07, while 0x02 has one and stays 0x02.
			key[i] = (byte) ((key[i] & 0xfe) | (Integer.bitCount(key[i] & 0xfe) % 2 == 0 ? 1 : 0));
		}
		return key;
	}

	/** Encrypts in three updates and a doFinal, then decrypts in one doFinal. */
	private static byte[] roundTrip(SATSABlockCipherSpi cipher, String mode, String padding,
			SecretKeySpec key, byte[] iv, byte[] plain) throws Exception {
		cipher.engineSetMode(mode);
		cipher.engineSetPadding(padding);
		cipher.engineInit(Cipher.ENCRYPT_MODE, key, iv == null ? null : new IvParameterSpec(iv),
			new TestRandom());
		// The 32 spare bytes hold the padding, which adds at most one block of 16 bytes.
		byte[] out = new byte[plain.length + 32];
		// The pieces end at 5 and 17, which are not block boundaries, so the cipher must buffer
		// partial blocks across calls.
		int n = cipher.engineUpdate(plain, 0, 5, out, 0);
		n += cipher.engineUpdate(plain, 5, 12, out, n);
		// A zero-length update must add nothing and must not disturb the bytes already buffered.
		n += cipher.engineUpdate(plain, 17, 0, out, n);
		n += cipher.engineDoFinal(plain, 17, plain.length - 17, out, n);
		byte[] encrypted = new byte[n];
		System.arraycopy(out, 0, encrypted, 0, n);

		// Initializing again with the same key and IV resets the engine for decryption.
		cipher.engineInit(Cipher.DECRYPT_MODE, key, iv == null ? null : new IvParameterSpec(iv),
			new TestRandom());
		byte[] back = new byte[encrypted.length];
		int m = cipher.engineDoFinal(encrypted, 0, encrypted.length, back, 0);
		assertEquals(plain.length, m);
		byte[] decrypted = new byte[m];
		System.arraycopy(back, 0, decrypted, 0, m);
		assertArrayEquals(plain, decrypted);
		return encrypted;
	}

	private static void sameAsPlatform(SATSABlockCipherSpi cipher, String algorithm, String mode,
			String padding, byte[] keyBytes, int blockSize) throws Exception {
		byte[] plain = bytes(45, 1);
		SecretKeySpec key = new SecretKeySpec(keyBytes, algorithm);
		// ECB takes no IV. The other modes get an IV one block long, which is 8 bytes for DES and
		// 16 for AES.
		byte[] iv = mode.equals("ECB") ? null : bytes(blockSize, 2);
		// Without padding the input must be a whole number of blocks. 45 is not, so 48 bytes are
		// used, which is a multiple of both 8 and 16.
		byte[] ours = roundTrip(cipher, mode, padding, key, iv, padding.equals("NoPadding")
			? bytes(48, 1) : plain);
		Cipher platform = Cipher.getInstance(algorithm + "/" + mode + "/" + padding);
		if (iv == null) {
			platform.init(Cipher.ENCRYPT_MODE, key);
		} else {
			platform.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		}
		// The platform encrypts the same plaintext with the same key and IV in a single doFinal.
		// Its output must match the pieced-together output byte for byte.
		assertArrayEquals(algorithm + "/" + mode + "/" + padding, platform.doFinal(
			padding.equals("NoPadding") ? bytes(48, 1) : plain), ours);
	}

	@Test
	public void desTripleDesAndAesEncryptAsThePlatformAndDecryptBack() throws Exception {
		sameAsPlatform(new SATSABlockCipherDES(), "DES", "CBC", "PKCS5Padding", desKey(8), 8);
		sameAsPlatform(new SATSABlockCipherDES(), "DES", "ECB", "PKCS5Padding", desKey(8), 8);
		sameAsPlatform(new SATSABlockCipherDESede(), "DESede", "CBC", "PKCS5Padding", desKey(24), 8);
		sameAsPlatform(new SATSABlockCipherAES(), "AES", "CBC", "PKCS5Padding", bytes(16, 3), 16);
		// A 24-byte AES key selects AES-192, and 32 bytes selects AES-256 in the following line.
		sameAsPlatform(new SATSABlockCipherAES(), "AES", "CBC", "NoPadding", bytes(24, 4), 16);
		sameAsPlatform(new SATSABlockCipherAES(), "AES", "ECB", "PKCS5Padding", bytes(32, 5), 16);
	}

	@Test
	public void cfbAndSslPaddingRoundTrip() throws Exception {
		// 30 bytes is not a multiple of the block size, so CFB must handle a final partial block
		// without any padding.
		byte[] plain = bytes(30, 9);
		roundTrip(new SATSABlockCipherAES(), "CFB", "NoPadding", new SecretKeySpec(bytes(16, 6),
			"AES"), bytes(16, 7), plain);
		byte[] encrypted = roundTrip(new SATSABlockCipherDES(), "CBC", "SSL3Padding",
			new SecretKeySpec(desKey(8), "DES"), bytes(8, 8), plain);
		// SSL3 padding takes 30 bytes up to the next multiple of the 8-byte DES block, which is
		// 32.
		assertEquals(32, encrypted.length);
	}

	@Test
	public void aGeneratedIvTravelsAsTheProvidersParameters() throws Exception {
		SecretKeySpec key = new SecretKeySpec(desKey(24), "DESede");
		byte[] plain = bytes(20, 11);
		SATSABlockCipherDESede encrypter = new SATSABlockCipherDESede();
		encrypter.engineSetMode("CBC");
		// No IV is given in CBC mode, so the engine must make one from the random source.
		encrypter.engineInit(Cipher.ENCRYPT_MODE, key, new TestRandom());
		byte[] encrypted = new byte[24];
		// The padding is left unset here, and 20 bytes still encrypt to 24, which is three 8-byte
		// blocks.
		assertEquals(24, encrypter.engineDoFinal(plain, 0, plain.length, encrypted, 0));
		com.ibm.j9.satsa.security.AlgorithmParameters params = encrypter.engineGetParameters();
		assertEquals(AlgorithmParametersIV.class, params.getClass());

		SATSABlockCipherDESede decrypter = new SATSABlockCipherDESede();
		decrypter.engineSetMode("CBC");
		// The decrypter gets its IV only through the parameters object taken from the encrypter.
		decrypter.engineInit(Cipher.DECRYPT_MODE, key, params, new TestRandom());
		byte[] decrypted = new byte[24];
		assertEquals(20, decrypter.engineDoFinal(encrypted, 0, 24, decrypted, 0));
		assertArrayEquals(plain, java.util.Arrays.copyOf(decrypted, 20));
		// Both engines must report the same IV, which shows the parameters carried the generated
		// value across.
		assertArrayEquals(encrypter.engineGetIV(), decrypter.engineGetIV());
	}

	@Test
	public void everyMessageWithoutPaddingStartsFromTheIv() throws Exception {
		SecretKeySpec key = new SecretKeySpec(bytes(16, 12), "AES");
		IvParameterSpec iv = new IvParameterSpec(bytes(16, 13));
		byte[] plain = bytes(32, 14);
		SATSABlockCipherAES aes = new SATSABlockCipherAES();
		aes.engineSetMode("CBC");
		aes.engineSetPadding("NoPadding");
		aes.engineInit(Cipher.ENCRYPT_MODE, key, iv, new TestRandom());
		byte[] first = new byte[32];
		byte[] second = new byte[32];
		aes.engineDoFinal(plain, 0, 32, first, 0);
		aes.engineDoFinal(plain, 0, 32, second, 0);
		// Equal outputs from two doFinal calls show that each call restarts chaining from the IV,
		// rather than from the last ciphertext block.
		assertArrayEquals(first, second);

		aes.engineInit(Cipher.DECRYPT_MODE, key, iv, new TestRandom());
		// The result is decrypted twice into the same buffer. The second pass must also start from
		// the IV for the buffer to end up equal to the plaintext.
		aes.engineDoFinal(first, 0, 32, second, 0);
		aes.engineDoFinal(first, 0, 32, second, 0);
		assertArrayEquals(plain, second);
	}

	@Test
	public void theSecureRandomRunsWithoutItsNativeLibrary() {
		byte[] one = new byte[16];
		byte[] other = new byte[16];
		SATSASecureRandom.getInstance().nextBytes(one);
		SATSASecureRandom.getInstance().nextBytes(other);
		// Two separate draws of 16 bytes differ, so the generator produces output in this
		// environment.
		assertFalse(java.util.Arrays.equals(one, other));
	}

	@Test
	public void wrongKeyOrPaddingIsRefused() throws Exception {
		byte[] key = desKey(8);
		// Flipping the low bit of one byte breaks that byte's odd parity.
		key[3] ^= 1;
		SATSABlockCipherDES des = new SATSABlockCipherDES();
		des.engineSetMode("ECB");
		try {
			des.engineInit(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new TestRandom());
			fail("a key whose parity is not adjusted");
		} catch (InvalidKeyException expected) {
		}
		try {
			// A parity-correct 16-byte key is still refused, because DES takes only 8-byte keys.
			des.engineInit(Cipher.ENCRYPT_MODE, new SecretKeySpec(desKey(16), "DES"),
				new TestRandom());
			fail("a 16-byte DES key");
		} catch (InvalidKeyException expected) {
		}

		// ciphertext of a block whose last byte is no PKCS #5 padding
		SecretKeySpec aesKey = new SecretKeySpec(bytes(16, 10), "AES");
		Cipher platform = Cipher.getInstance("AES/ECB/NoPadding");
		platform.init(Cipher.ENCRYPT_MODE, aesKey);
		byte[] block = new byte[16];
		// For a 16-byte block, PKCS #5 padding values run from 1 to 16, so a final byte of 17
		// cannot be valid padding.
		block[15] = 17;
		byte[] encrypted = platform.doFinal(block);
		SATSABlockCipherAES aes = new SATSABlockCipherAES();
		aes.engineSetMode("ECB");
		aes.engineSetPadding("PKCS5Padding");
		aes.engineInit(Cipher.DECRYPT_MODE, aesKey, new TestRandom());
		try {
			aes.engineDoFinal(encrypted, 0, 16, new byte[16], 0);
			fail("bad padding");
		} catch (BadPaddingException expected) {
		}
	}

	@Test
	public void transformationsHaveOneOrThreeParts() {
		CipherTransformation full = new CipherTransformation("DES/CBC/PKCS5Padding");
		assertEquals("DES", full.getAlgorithm());
		assertEquals("CBC", full.getMode());
		assertEquals("PKCS5Padding", full.getPaddingScheme());
		assertEquals("AES", new CipherTransformation("AES").getAlgorithm());
		try {
			// A string with two parts is refused, while one part or three parts are accepted.
			new CipherTransformation("DES/CBC");
			fail("two parts");
		} catch (IllegalArgumentException expected) {
		}
	}
}
