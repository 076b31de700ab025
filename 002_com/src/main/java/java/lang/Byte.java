package java.lang;

import com.ibm.oti.vm.VM;

/**
 * The wrapper for the primitive type byte.
 * 
 */
public final class Byte extends Number {

byte value;

/**
 * The maximum value a byte can represent.
 */
public static final byte	MAX_VALUE	= (byte) 127;

/**
 * The minimum value a byte can represent.
 */
public static final byte	MIN_VALUE	= (byte) 0x80;

/**
 * The Class object that represents the primitive type byte.
 */
public static final Class	TYPE	= VM.forSignature("B");

/**
 * Constructs a new instance of this class with the primitive byte value.
 * 
 * @param value
 *            the byte primitive.
 */
public Byte(byte value) {
	super();
	this.value = value;
}

/**
 * Constructs a new instance of this class with the primitive value parsed from
 * the specified string.
 * 
 * @param string
 * 		the string representation of a byte value.
 * @throws NumberFormatException
 * 		if the string does not contain a byte value.
 */
public Byte(String string) throws NumberFormatException {
	this(parseByte(string));
}

/**
 * Answers the value of this Byte as a byte.
 * 
 * @return the byte value of this object.
 */
public byte byteValue() {
	return value;
}

/**
 * Answers if the argument is equal to this instance.
 * Returns <code>true</code> if and only if <code>obj</code> is not null 
 * and is a Byte instance and has the same byte value as this object.
 *
 * @param obj the object to compare this instance with.
 * @return <code>true</code> if the object is equal to this one, <code>false</code> otherwise.
 */
public boolean equals(Object obj) {
	return (obj == this)
		|| ((obj instanceof Byte) && value == ((Byte) obj).value);
}

/**
 * Answers an integer hashcode for this Byte.
 * 
 * @return this Byte's hashcode.
 */
public int hashCode() {
	// The hash is the sign-extended value, so -1 hashes to -1. Equal Bytes always give equal
	// hashes.
	return value;
}

/**
 * Answers an <code>int</code> which is the integer value of this Byte.
 * 
 * @return the int value of this object.
 */
public int intValue() {
	return value;
}

/**
 * Answers a <code>long</code> which is the integer value of this Byte.
 * 
 * @return the long value of this object.
 */
public long longValue() {
	return value;
}

/**
 * Answers the byte value parsed from the specified string.
 * 
 * @param string the string representation of a byte
 * @return the byte value parsed from the string
 * @exception NumberFormatException
 *                raised if the string does not contain a byte value
 */
public static byte parseByte(String string) throws NumberFormatException {
	// Parsing as an int first lets Integer.parseInt handle the sign, bad digits and int overflow.
	int r = Integer.parseInt(string);
	// The narrowing cast and compare reject anything outside -128..127. For example "200" casts to
	// -56, which differs from 200, so it throws.
	byte result = (byte) r;
	if (result != r)
		throw new NumberFormatException();
	return result;
}

/**
 * Answers a String containing the decimal representation of this Byte.
 *
 * @return the String representation of this object.
 */
public String toString() {
	// Widening to int keeps the value, so the digits and the '-' sign are the same as for the
	// byte.
	return Integer.toString(value);
}
}
