package com.ibm.oti.util;

import com.ibm.oti.util.ASN1Decoder.BitString;
import com.ibm.oti.util.ASN1Decoder.Data;
import com.ibm.oti.util.ASN1Decoder.Node;
import com.ibm.oti.util.ASN1Decoder.Set2;
import com.ibm.oti.util.ASN1Decoder.UTCTime;
import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Writes values in DER. <code>writeObject</code> takes the objects <code>ASN1Decoder</code>
 * gives back (null, Boolean, Integer, BigInteger, byte[], int[] object identifiers, String,
 * BitString, UTCTime, Object[] as SEQUENCE, Set2 as SET, Node trees and already encoded Data).
 */
public class ASN1Encoder {

	private OutputStream out;

	public ASN1Encoder(OutputStream out) {
		this.out = out;
	}

	public void writeObject(Object object) throws IOException {
		out.write(encode(object));
	}

	/**
	 * The DER encoding of an OCTET STRING holding the given bytes.
	 */
	public static byte[] getEncoding(byte[] octets) {
		return encode(octets);
	}

	public static byte[] encodeNode(Node node) {
		int tag;
		boolean constructed;
		byte[] contents;
		if (node.type == -1) {
			constructed = !(node.data instanceof byte[]);
			contents = node.data instanceof byte[] ? (byte[]) node.data : contentsOf(node.data);
		} else {
			constructed = node.type == 16 || node.type == 17;
			contents = node.data instanceof Node[] ? contentsOf(node.data) : contentsOf(node.type, node.data);
		}
		if (node.tagtype == 0) {
			tag = node.type;
		} else {
			tag = (node.tagtype << 6) | node.originalType;
		}
		if (constructed) {
			tag |= 0x20;
		}
		return element(tag, contents);
	}

	private static byte[] contentsOf(Object elements) {
		if (elements == null) {
			return new byte[0];
		}
		Node[] nodes = (Node[]) elements;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < nodes.length; i++) {
			byte[] encoded = encodeNode(nodes[i]);
			bytes.write(encoded, 0, encoded.length);
		}
		return bytes.toByteArray();
	}

	/**
	 * The contents octets of a primitive node of the given universal type.
	 */
	private static byte[] contentsOf(int type, Object data) {
		switch (type) {
		case 5:
			return new byte[0];
		case 12:
			return utf8((String) data);
		case 19:
		case 20:
		case 22:
		case 26:
		case 23:
		case 24:
			if (data instanceof UTCTime) {
				return time(((UTCTime) data), type == 24);
			}
			return latin((String) data);
		default:
			byte[] encoded = encode(data);
			return stripHeader(encoded);
		}
	}

	private static byte[] encode(Object object) {
		if (object == null) {
			return element(5, new byte[0]);
		}
		if (object instanceof Node) {
			return encodeNode((Node) object);
		}
		if (object instanceof Data) {
			return ((Data) object).data;
		}
		if (object instanceof Boolean) {
			return element(1, new byte[] {((Boolean) object).booleanValue() ? (byte) 0xff : 0});
		}
		if (object instanceof Integer) {
			return element(2, BigInteger.valueOf(((Integer) object).intValue()).toByteArray());
		}
		if (object instanceof BigInteger) {
			return element(2, ((BigInteger) object).toByteArray());
		}
		if (object instanceof BitString) {
			BitString bits = (BitString) object;
			byte[] contents = new byte[bits.data.length + 1];
			contents[0] = (byte) bits.unusedBits;
			System.arraycopy(bits.data, 0, contents, 1, bits.data.length);
			return element(3, contents);
		}
		if (object instanceof byte[]) {
			return element(4, (byte[]) object);
		}
		if (object instanceof int[]) {
			return element(6, oid((int[]) object));
		}
		if (object instanceof String) {
			return element(12, utf8((String) object));
		}
		if (object instanceof UTCTime) {
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			calendar.setTime(((UTCTime) object).utcTime);
			int year = calendar.get(Calendar.YEAR);
			boolean generalized = year < 1950 || year > 2049;
			return element(generalized ? 24 : 23, time((UTCTime) object, generalized));
		}
		if (object instanceof Set2) {
			Object[] elements = ((Set2) object).elements;
			byte[][] encoded = new byte[elements.length][];
			for (int i = 0; i < elements.length; i++) {
				encoded[i] = encode(elements[i]);
			}
			// DER orders the elements of a SET by their encodings
			for (int i = 1; i < encoded.length; i++) {
				for (int j = i; j > 0 && compare(encoded[j - 1], encoded[j]) > 0; j--) {
					byte[] swap = encoded[j];
					encoded[j] = encoded[j - 1];
					encoded[j - 1] = swap;
				}
			}
			return element(0x31, concat(encoded));
		}
		if (object instanceof Object[]) {
			Object[] elements = (Object[]) object;
			byte[][] encoded = new byte[elements.length][];
			for (int i = 0; i < elements.length; i++) {
				encoded[i] = encode(elements[i]);
			}
			return element(0x30, concat(encoded));
		}
		throw new IllegalArgumentException(object.getClass().getName());
	}

	private static int compare(byte[] a, byte[] b) {
		for (int i = 0; i < a.length && i < b.length; i++) {
			if (a[i] != b[i]) {
				return (a[i] & 0xff) - (b[i] & 0xff);
			}
		}
		return a.length - b.length;
	}

	private static byte[] concat(byte[][] parts) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < parts.length; i++) {
			bytes.write(parts[i], 0, parts[i].length);
		}
		return bytes.toByteArray();
	}

	private static byte[] stripHeader(byte[] encoded) {
		int i = 1;
		int length = encoded[i++] & 0xff;
		if (length > 0x7f) {
			i += length & 0x7f;
		}
		byte[] contents = new byte[encoded.length - i];
		System.arraycopy(encoded, i, contents, 0, contents.length);
		return contents;
	}

	private static byte[] element(int tag, byte[] contents) {
		int length = contents.length;
		int lengthBytes = 0;
		if (length > 0x7f) {
			for (int l = length; l != 0; l >>>= 8) {
				lengthBytes++;
			}
		}
		byte[] result = new byte[2 + lengthBytes + length];
		result[0] = (byte) tag;
		if (lengthBytes == 0) {
			result[1] = (byte) length;
		} else {
			result[1] = (byte) (0x80 | lengthBytes);
			for (int i = 0; i < lengthBytes; i++) {
				result[1 + lengthBytes - i] = (byte) (length >>> (8 * i));
			}
		}
		System.arraycopy(contents, 0, result, 2 + lengthBytes, length);
		return result;
	}

	private static byte[] oid(int[] arcs) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 1; i < arcs.length; i++) {
			long value = i == 1 ? arcs[0] * 40L + arcs[1] : arcs[i] & 0xffffffffL;
			int shift = 0;
			while ((value >>> (shift + 7)) != 0) {
				shift += 7;
			}
			for (; shift > 0; shift -= 7) {
				bytes.write((int) (0x80 | ((value >>> shift) & 0x7f)));
			}
			bytes.write((int) (value & 0x7f));
		}
		return bytes.toByteArray();
	}

	private static byte[] utf8(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	private static byte[] latin(String s) {
		byte[] bytes = new byte[s.length()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) s.charAt(i);
		}
		return bytes;
	}

	private static byte[] time(UTCTime time, boolean generalized) {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		calendar.setTime(time.utcTime);
		StringBuffer s = new StringBuffer();
		int year = calendar.get(Calendar.YEAR);
		append(s, generalized ? year : year % 100, generalized ? 4 : 2);
		append(s, calendar.get(Calendar.MONTH) + 1, 2);
		append(s, calendar.get(Calendar.DAY_OF_MONTH), 2);
		append(s, calendar.get(Calendar.HOUR_OF_DAY), 2);
		append(s, calendar.get(Calendar.MINUTE), 2);
		append(s, calendar.get(Calendar.SECOND), 2);
		s.append('Z');
		return latin(s.toString());
	}

	private static void append(StringBuffer s, int value, int digits) {
		String text = Integer.toString(value);
		for (int i = text.length(); i < digits; i++) {
			s.append('0');
		}
		s.append(text);
	}
}
