package com.ibm.oti.util;

import com.ibm.oti.util.math.BigInteger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Reads DER encoded ASN.1 values from a stream, either as a tree of nodes
 * (<code>readContents</code>) or as plain objects (<code>readContentsToObject</code>).
 * <p>
 * Universal types decode to: INTEGER a <code>BigInteger</code>, BOOLEAN a
 * <code>Boolean</code>, BIT STRING a <code>BitString</code>, OCTET STRING a
 * <code>byte[]</code>, NULL <code>null</code>, OBJECT IDENTIFIER an <code>int[]</code>,
 * the string types a <code>String</code>, UTCTime and GeneralizedTime a <code>UTCTime</code>,
 * SEQUENCE and SET a <code>Node[]</code>. A context, application or private tag is kept
 * in <code>originalType</code> and <code>tagtype</code>; a constructed one holds its
 * elements, a primitive one its raw contents, unless a type redirection names its type.
 */
public class ASN1Decoder {

	/**
	 * One decoded value. <code>type</code> is the universal tag number, or -1 for a tagged
	 * element whose type is not known. <code>tagtype</code> is the tag class (0 universal,
	 * 1 application, 2 context, 3 private) and <code>originalType</code> the tag number as read.
	 * <code>offset</code> and <code>length</code> locate the whole element in the bytes read
	 * since the decoder was created.
	 */
	public static class Node {
		public int type;
		public int originalType;
		public int tagtype;
		public Object data;
		public int offset;
		public int length;

		public Node() {
			super();
		}
	}

	/**
	 * Bytes that are already DER encoded; the encoder writes them as they are.
	 */
	public static class Data {
		public byte[] data;

		public Data(byte[] data) {
			this.data = data;
		}
	}

	/**
	 * The contents of a BIT STRING: the bytes and the number of unused bits in the last one.
	 */
	public static class BitString {
		public int unusedBits;
		public byte[] data;

		public BitString(int unusedBits, byte[] data) {
			this.unusedBits = unusedBits;
			this.data = data;
		}
	}

	/**
	 * A point in time, written as UTCTime (years 1950 to 2049) or GeneralizedTime.
	 */
	public static class UTCTime {
		public Date utcTime;

		public UTCTime(Date utcTime) {
			this.utcTime = utcTime;
		}
	}

	/**
	 * The elements of a SET; an <code>Object[]</code> is written as a SEQUENCE.
	 */
	public static class Set2 {
		public Object[] elements;

		public Set2(Object[] elements) {
			this.elements = elements;
		}
	}

	private InputStream in;
	private ByteArrayOutputStream collected;
	private int position;
	private int redirectDepth = -1;
	private int[] redirectTypes;

	public ASN1Decoder(InputStream in) {
		this.in = in;
	}

	/**
	 * Decodes one element from the given DER bytes into a plain object.
	 */
	public static Object getDecoded(byte[] encoded) throws ASN1Exception {
		return new ASN1Decoder(new ByteArrayInputStream(encoded)).readContentsToObject();
	}

	/**
	 * Primitive context tags met at the given depth (0 is the outermost element) are read as
	 * the universal type <code>types[tag]</code>, where that entry is 0 or more.
	 */
	public void configureTypeRedirection(int depth, int[] types) {
		this.redirectDepth = depth;
		this.redirectTypes = types;
	}

	/**
	 * When on, every byte read is kept; <code>Node.offset</code> then indexes
	 * <code>collectedBytes()</code>.
	 */
	public void collectBytes(boolean collect) {
		collected = collect ? new ByteArrayOutputStream() : null;
	}

	public byte[] collectedBytes() {
		return collected == null ? null : collected.toByteArray();
	}

	public Node readContents() throws ASN1Exception {
		return readNode(0);
	}

	public Object readContentsToObject() throws ASN1Exception {
		return toObject(readNode(0));
	}

	private static Object toObject(Node node) {
		if (node.data instanceof Node[]) {
			Node[] nodes = (Node[]) node.data;
			Object[] result = new Object[nodes.length];
			for (int i = 0; i < nodes.length; i++) {
				result[i] = toObject(nodes[i]);
			}
			return node.type == 17 ? (Object) new Set2(result) : result;
		}
		return node.data;
	}

	private int readByte() throws ASN1Exception {
		int b;
		try {
			b = in.read();
		} catch (IOException e) {
			throw new ASN1Exception(e.getMessage());
		}
		if (b < 0) {
			throw new ASN1Exception("end of stream");
		}
		if (collected != null) {
			collected.write(b);
		}
		position++;
		return b;
	}

	private Node readNode(int depth) throws ASN1Exception {
		Node node = new Node();
		node.offset = position;
		int tag = readByte();
		boolean constructed = (tag & 0x20) != 0;
		int number = tag & 0x1f;
		if (number == 0x1f) {
			number = 0;
			int b;
			do {
				b = readByte();
				number = (number << 7) | (b & 0x7f);
			} while ((b & 0x80) != 0);
		}
		int length = readByte();
		if (length > 0x7f) {
			int count = length & 0x7f;
			if (count == 0 || count > 4) {
				throw new ASN1Exception("unsupported length");
			}
			length = 0;
			while (count-- > 0) {
				length = (length << 8) | readByte();
			}
		}
		node.tagtype = tag >> 6;
		node.originalType = number;
		node.type = node.tagtype == 0 ? number : -1;
		if (constructed) {
			Vector elements = new Vector();
			int end = position + length;
			while (position < end) {
				elements.addElement(readNode(depth + 1));
			}
			if (position != end) {
				throw new ASN1Exception("bad length");
			}
			Node[] nodes = new Node[elements.size()];
			elements.copyInto(nodes);
			node.data = nodes;
		} else {
			byte[] contents = new byte[length];
			for (int i = 0; i < length; i++) {
				contents[i] = (byte) readByte();
			}
			int type = node.type;
			if (type == -1 && depth == redirectDepth && redirectTypes != null
					&& number < redirectTypes.length && redirectTypes[number] >= 0) {
				type = node.type = redirectTypes[number];
			}
			node.data = decodePrimitive(type, contents);
		}
		node.length = position - node.offset;
		return node;
	}

	private static Object decodePrimitive(int type, byte[] contents) throws ASN1Exception {
		switch (type) {
		case 1: // BOOLEAN
			return new Boolean(contents.length > 0 && contents[0] != 0);
		case 2: // INTEGER
		case 10: // ENUMERATED
			if (contents.length == 0) {
				throw new ASN1Exception("empty integer");
			}
			return new BigInteger(contents);
		case 3: // BIT STRING
			if (contents.length == 0) {
				throw new ASN1Exception("empty bit string");
			}
			byte[] bits = new byte[contents.length - 1];
			System.arraycopy(contents, 1, bits, 0, bits.length);
			return new BitString(contents[0], bits);
		case 5: // NULL
			return null;
		case 6: // OBJECT IDENTIFIER
			return decodeOID(contents);
		case 12: // UTF8String
			return utf8(contents);
		case 19: // PrintableString
		case 20: // T61String
		case 22: // IA5String
		case 26: // VisibleString
			return latin(contents);
		case 30: { // BMPString
			char[] chars = new char[contents.length / 2];
			for (int i = 0; i < chars.length; i++) {
				chars[i] = (char) (((contents[2 * i] & 0xff) << 8) | (contents[2 * i + 1] & 0xff));
			}
			return new String(chars);
		}
		case 23: // UTCTime
		case 24: // GeneralizedTime
			return new UTCTime(decodeTime(latin(contents), type == 24));
		default:
			return contents;
		}
	}

	private static String latin(byte[] contents) {
		char[] chars = new char[contents.length];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (contents[i] & 0xff);
		}
		return new String(chars);
	}

	private static String utf8(byte[] contents) throws ASN1Exception {
		try {
			return new String(contents, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new ASN1Exception(e.getMessage());
		}
	}

	private static int[] decodeOID(byte[] contents) throws ASN1Exception {
		Vector arcs = new Vector();
		long value = 0;
		for (int i = 0; i < contents.length; i++) {
			value = (value << 7) | (contents[i] & 0x7f);
			if ((contents[i] & 0x80) == 0) {
				if (arcs.isEmpty()) {
					int first = value < 80 ? (int) value / 40 : 2;
					arcs.addElement(new Integer(first));
					arcs.addElement(new Integer((int) (value - 40 * first)));
				} else {
					arcs.addElement(new Integer((int) value));
				}
				value = 0;
			}
		}
		if (arcs.isEmpty()) {
			throw new ASN1Exception("empty object identifier");
		}
		int[] oid = new int[arcs.size()];
		for (int i = 0; i < oid.length; i++) {
			oid[i] = ((Integer) arcs.elementAt(i)).intValue();
		}
		return oid;
	}

	/**
	 * YYMMDDHHMM[SS]Z for UTCTime, YYYYMMDDHHMMSS[.fff]Z for GeneralizedTime; a +hhmm or
	 * -hhmm offset may stand in place of Z.
	 */
	private static Date decodeTime(String s, boolean generalized) throws ASN1Exception {
		try {
			int i = 0;
			int year;
			if (generalized) {
				year = Integer.parseInt(s.substring(0, 4));
				i = 4;
			} else {
				year = Integer.parseInt(s.substring(0, 2));
				year += year < 50 ? 2000 : 1900;
				i = 2;
			}
			int month = Integer.parseInt(s.substring(i, i + 2));
			int day = Integer.parseInt(s.substring(i + 2, i + 4));
			int hour = Integer.parseInt(s.substring(i + 4, i + 6));
			int minute = Integer.parseInt(s.substring(i + 6, i + 8));
			i += 8;
			int second = 0;
			if (i + 1 < s.length() && Character.isDigit(s.charAt(i))) {
				second = Integer.parseInt(s.substring(i, i + 2));
				i += 2;
			}
			int millis = 0;
			if (i < s.length() && (s.charAt(i) == '.' || s.charAt(i) == ',')) {
				int start = ++i;
				while (i < s.length() && Character.isDigit(s.charAt(i))) {
					i++;
				}
				String fraction = (s.substring(start, i) + "000").substring(0, 3);
				millis = Integer.parseInt(fraction);
			}
			long offset = 0;
			if (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-')) {
				int hours = Integer.parseInt(s.substring(i + 1, i + 3));
				int minutes = Integer.parseInt(s.substring(i + 3, i + 5));
				offset = (hours * 60L + minutes) * 60000L;
				if (s.charAt(i) == '-') {
					offset = -offset;
				}
			}
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month - 1);
			calendar.set(Calendar.DAY_OF_MONTH, day);
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, second);
			calendar.set(Calendar.MILLISECOND, millis);
			return new Date(calendar.getTime().getTime() - offset);
		} catch (RuntimeException e) {
			throw new ASN1Exception("bad time: " + s);
		}
	}
}
