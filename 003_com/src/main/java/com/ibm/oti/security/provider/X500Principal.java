package com.ibm.oti.security.provider;

import com.ibm.oti.util.ASN1Decoder.Node;

import java.util.Vector;

/**
 * An X.500 distinguished name: parallel lists of attribute types (<code>ASN1OID</code>) and
 * values (<code>String</code>) in the order of the encoded name, whose first element is the
 * most significant. The text form lists them the other way round, as in
 * "CN=Duke, OU=JavaSoft, O=Sun, C=US".
 */
public abstract class X500Principal {

	private static final String[] NAMES = {"CN", "C", "L", "ST", "O", "OU", "STREET",
		"SERIALNUMBER", "T", "DC", "UID", "EMAILADDRESS"};

	private static final String[] OIDS = {"2.5.4.3", "2.5.4.6", "2.5.4.7", "2.5.4.8",
		"2.5.4.10", "2.5.4.11", "2.5.4.9", "2.5.4.5", "2.5.4.12",
		"0.9.2342.19200300.100.1.25", "0.9.2342.19200300.100.1.1", "1.2.840.113549.1.9.1"};

	protected Vector attributeTypes = new Vector();
	protected Vector attributeValues = new Vector();

	protected X500Principal() {
		super();
	}

	public X500Principal(String principalName) {
		parse(principalName);
	}

	/**
	 * Takes the attributes from a Name node: a SEQUENCE of SETs of SEQUENCE {type, value}.
	 */
	public X500Principal(Node principal) {
		Node[] rdns = (Node[]) principal.data;
		for (int i = 0; i < rdns.length; i++) {
			Node[] attributes = (Node[]) rdns[i].data;
			for (int j = 0; j < attributes.length; j++) {
				Node[] pair = (Node[]) attributes[j].data;
				attributeTypes.addElement(new ASN1OID((int[]) pair[0].data));
				Object value = pair[1].data;
				attributeValues.addElement(value instanceof String ? value : String.valueOf(value));
			}
		}
	}

	/**
	 * Reads "TYPE=value" pairs divided by ',' or ';'. A value may be quoted, and a backslash
	 * takes the next character as it is. A type is a known keyword or a dotted object
	 * identifier; anything else throws IllegalArgumentException.
	 */
	protected void parse(String name) {
		Vector types = new Vector();
		Vector values = new Vector();
		int i = 0;
		int length = name.length();
		while (i < length) {
			int equals = name.indexOf('=', i);
			if (equals < 0) {
				throw new IllegalArgumentException(name);
			}
			String type = name.substring(i, equals).trim();
			StringBuffer value = new StringBuffer();
			boolean quoted = false;
			i = equals + 1;
			while (i < length && name.charAt(i) == ' ') {
				i++;
			}
			for (; i < length; i++) {
				char c = name.charAt(i);
				if (c == '\\' && i + 1 < length) {
					value.append(name.charAt(++i));
				} else if (c == '"') {
					quoted = !quoted;
				} else if ((c == ',' || c == ';') && !quoted) {
					break;
				} else {
					value.append(c);
				}
			}
			i++;
			types.addElement(typeOf(type));
			values.addElement(value.toString().trim());
		}
		for (int j = types.size() - 1; j >= 0; j--) {
			attributeTypes.addElement(types.elementAt(j));
			attributeValues.addElement(values.elementAt(j));
		}
	}

	private static ASN1OID typeOf(String type) {
		String upper = type.toUpperCase();
		if (upper.startsWith("OID.")) {
			upper = upper.substring(4);
		}
		if (upper.equals("S")) {
			upper = "ST";
		} else if (upper.equals("E")) {
			upper = "EMAILADDRESS";
		}
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(upper)) {
				return new ASN1OID(OIDS[i]);
			}
		}
		if (upper.length() > 0 && Character.isDigit(upper.charAt(0))) {
			return new ASN1OID(upper);
		}
		throw new IllegalArgumentException(type);
	}

	private static String nameOf(ASN1OID type) {
		String oid = type.toString();
		for (int i = 0; i < OIDS.length; i++) {
			if (OIDS[i].equals(oid)) {
				return NAMES[i];
			}
		}
		return "OID." + oid;
	}

	public abstract char getSeparator();

	public abstract byte[] getEncoded();

	public String getName() {
		StringBuffer buffer = new StringBuffer();
		for (int i = attributeTypes.size() - 1; i >= 0; i--) {
			buffer.append(nameOf((ASN1OID) attributeTypes.elementAt(i)));
			buffer.append('=');
			buffer.append(attributeValues.elementAt(i));
			if (i > 0) {
				buffer.append(getSeparator());
				buffer.append(' ');
			}
		}
		return buffer.toString();
	}

	public String toString() {
		return getName();
	}

	/**
	 * Names are equal when they have the same types in the same order and values that differ
	 * at most in case.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof X500Principal)) {
			return false;
		}
		X500Principal principal = (X500Principal) other;
		if (principal.attributeTypes.size() != attributeTypes.size()) {
			return false;
		}
		for (int i = 0; i < attributeTypes.size(); i++) {
			if (!attributeTypes.elementAt(i).equals(principal.attributeTypes.elementAt(i))
				|| !((String) attributeValues.elementAt(i)).equalsIgnoreCase(
					(String) principal.attributeValues.elementAt(i))) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		return getName().toLowerCase().hashCode();
	}
}
