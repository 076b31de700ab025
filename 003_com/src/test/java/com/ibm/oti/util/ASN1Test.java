/*
 * Encodes a mix of values with ASN1Encoder, decodes them again with ASN1Decoder, and checks the
 * exact encodings, the node offsets and the decoded objects. It also covers tagged and redirected
 * elements, truncated input, and the SHA-1, MD5 and Base64 helpers against published test values.
 */
package com.ibm.oti.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.oti.security.provider.MD5OutputStream;
import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Decoder.Set2;
import com.ibm.oti.util.ASN1Decoder.UTCTime;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

import org.junit.Test;

public class ASN1Test {

	/**
	 * Each byte becomes two lowercase hex digits, so the result is easy to search with contains.
	 */
	private static String hex(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		for (byte b : bytes) {
			s.append(String.format("%02x", b));
		}
		return s.toString();
	}

	@Test
	public void encodedValuesDecodeToTheSameObjects() throws Exception {
		Date when = new Date(1700000000000L);
		byte[] big = new byte[300];
		big[0] = 0x7f;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 0x0080 is 128. Without its leading zero it would read as a negative number.
		new ASN1Encoder(out).writeObject(new Object[] {new BigInteger(new byte[] {0, (byte) 0x80}),
			new int[] {1, 2, 840, 113549, 1, 1, 5}, null, "name é", big, new BitString(0, new byte[] {5}),
			new UTCTime(when), new UTCTime(new Date(4102444800000L)), new Set2(new Object[] {"b", "a"})});
		byte[] encoded = out.toByteArray();

		// INTEGER 128 keeps its leading zero; the 300-byte OCTET STRING a two-byte length
		assertTrue(hex(encoded).contains("0202008006092a864886f70d010105"));
		// 300 is 0x012C, which needs the long length form 82 01 2C.
		assertTrue(hex(encoded).contains("0482012c7f"));

		ASN1Decoder decoder = new ASN1Decoder(new ByteArrayInputStream(encoded));
		decoder.collectBytes(true);
		Node root = decoder.readContents();
		assertArrayEquals(encoded, decoder.collectedBytes());
		Node[] items = (Node[]) root.data;
		// Item 3 starts directly after items 0 to 2, which shows that each node's length includes
		// its header bytes.
		assertEquals(0, items[3].offset - items[0].offset - items[0].length - items[1].length - items[2].length);
		assertArrayEquals(new byte[] {0, (byte) 0x80}, ((BigInteger) items[0].data).toByteArray());
		assertArrayEquals(new int[] {1, 2, 840, 113549, 1, 1, 5}, (int[]) items[1].data);
		assertNull(items[2].data);
		assertEquals("name é", items[3].data);
		assertArrayEquals(big, (byte[]) items[4].data);
		assertArrayEquals(new byte[] {5}, ((BitString) items[5].data).data);
		assertEquals(when, ((UTCTime) items[6].data).utcTime);
		// Types 23 and 24 are the UTCTime and GeneralizedTime tags. The first date is within
		// UTCTime's range.
		assertEquals(23, items[6].type);
		// 2100 is past UTCTime's range: GeneralizedTime
		assertEquals(24, items[7].type);
		assertEquals(new Date(4102444800000L), ((UTCTime) items[7].data).utcTime);
		// DER sorts the elements of a SET
		Object[] set = ((Set2) ASN1Decoder.getDecoded(ASN1Encoder.encodeNode(items[8]))).elements;
		assertEquals("a", set[0]);
		assertEquals("b", set[1]);
	}

	@Test
	public void taggedElementsAndRedirection() throws Exception {
		Node empty = new Node();
		// These settings encode as A0 00, an empty constructed element with context tag [0].
		empty.tagtype = 2;
		empty.originalType = 0;
		empty.type = -1;
		assertEquals("a000", hex(ASN1Encoder.encodeNode(empty)));

		// [1] IMPLICIT BIT STRING inside a SEQUENCE, read as a BIT STRING when redirected
		byte[] encoded = {0x30, 0x04, (byte) 0x81, 0x02, 0x00, 0x0f};
		// Read without redirection, the [1] element's content is just the raw bytes 00 0F.
		ASN1Decoder plain = new ASN1Decoder(new ByteArrayInputStream(encoded));
		assertArrayEquals(new byte[] {0, 0x0f}, (byte[]) ((Node[]) plain.readContents().data)[0].data);
		ASN1Decoder redirected = new ASN1Decoder(new ByteArrayInputStream(encoded));
		// With this redirection set, the [1] element is read as type 3, a BIT STRING. Its first
		// byte, 00, is the count of unused bits, which leaves 0F as the data.
		redirected.configureTypeRedirection(1, new int[] {-1, 3});
		Node tagged = ((Node[]) redirected.readContents().data)[0];
		assertEquals(3, tagged.type);
		assertEquals(1, tagged.originalType);
		assertArrayEquals(new byte[] {0x0f}, ((BitString) tagged.data).data);
	}

	@Test(expected = ASN1Exception.class)
	public void truncatedInputIsRefused() throws Exception {
		// The length byte 05 promises five content bytes, but only two follow.
		new ASN1Decoder(new ByteArrayInputStream(new byte[] {0x30, 0x05, 0x02, 0x01})).readContents();
	}

	@Test
	public void digestsAndBase64() {
		SHAOutputStream sha = new SHAOutputStream();
		byte[] abc = "abc".getBytes();
		sha.write(abc, 0, 3);
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(sha.getHashAsBytes()));
		byte[] million = new byte[1000000];
		java.util.Arrays.fill(million, (byte) 'a');
		// The result matches the known digest of one million 'a' alone, so getHashAsBytes must
		// have reset the stream after the "abc" hash.
		sha.write(million, 0, million.length);
		assertEquals("34aa973cd4c4daa4f61eeb2bdbad27316534016f", hex(sha.getHashAsBytes()));
		MD5OutputStream md5 = new MD5OutputStream();
		md5.write(abc, 0, 3);
		assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(md5.getHashAsBytes()));

		// Three bytes become four characters with no padding. Two bytes give one '=' and one byte
		// gives two.
		assertEquals("YWJj", new String(BASE64Encoder.encode(abc)));
		assertEquals("YWI=", new String(BASE64Encoder.encode("ab".getBytes())));
		assertEquals("YQ==", new String(BASE64Encoder.encode("a".getBytes())));
	}
}
