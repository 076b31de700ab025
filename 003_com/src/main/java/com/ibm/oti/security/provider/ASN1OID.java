/*
 * Converts an object identifier between its dotted text and an int array of arcs, and compares two
 * identifiers arc by arc. hashCode goes through toString, so identifiers with equal arc arrays
 * also get equal hashes.
 */
package com.ibm.oti.security.provider;

/**
 * An ASN.1 OBJECT IDENTIFIER, held as its arcs.
 */
public class ASN1OID {

	private int[] representation;

	public ASN1OID(String oid) {
		representation = stringToIntOID(oid);
	}

	public ASN1OID(int[] representation) {
		// The array is stored as given, so later changes to it show through this object.
		this.representation = representation;
	}

	public int[] representation() {
		return representation;
	}

	/**
	 * "1.2.840.113549.1.1" gives {1, 2, 840, 113549, 1, 1}; a part that is not a number throws
	 * NumberFormatException.
	 */
	public static int[] stringToIntOID(String oid) {
		// There is one more arc than there are dots. An empty string gives one arc, and its empty
		// part then fails parseInt.
		int count = 1;
		for (int i = 0; i < oid.length(); i++) {
			if (oid.charAt(i) == '.') {
				count++;
			}
		}
		int[] arcs = new int[count];
		int start = 0;
		for (int i = 0; i < count; i++) {
			int end = oid.indexOf('.', start);
			if (end < 0) {
				end = oid.length();
			}
			arcs[i] = Integer.parseInt(oid.substring(start, end));
			// Moving start past the dot just found means "1..2" yields an empty middle part, which
			// also throws.
			start = end + 1;
		}
		return arcs;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < representation.length; i++) {
			if (i > 0) {
				buffer.append('.');
			}
			buffer.append(representation[i]);
		}
		return buffer.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ASN1OID)) {
			return false;
		}
		int[] arcs = ((ASN1OID) other).representation;
		if (arcs.length != representation.length) {
			return false;
		}
		for (int i = 0; i < arcs.length; i++) {
			if (arcs[i] != representation[i]) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
