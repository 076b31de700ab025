package java.lang;

import com.ibm.oti.vm.VM;

/*
 * The wrapper for the primitive type short.
 */
public final class Short extends Number {

short value;

/**
 * The maximum value a <code>short</code> can hold.
 */
public static final short MAX_VALUE = 0x7fff;

/**
 * The minimum value a <code>short</code> can hold.
 */
public static final short MIN_VALUE = (short) 0x8000;

/**
 * The Class object that represents the primitive type short.
 */
public static final Class	TYPE	= VM.forSignature("S");

/**
 * Constructs a new instance of this class initialized to the value
 * represented by the specified String.
 * 
 * @param string
 *            String the string representation of the short
 * @exception NumberFormatException
 *                if the specified string cannot be parsed as a short
 */
public Short(String string) throws NumberFormatException {
	this(parseShort(string));
}

/**
 * Constructs a new instance of this class initialized to the specified
 * short value.
 * 
 * @param value
 *            short the initial value
 */
public Short(short value) {
	super();
	this.value = value;
}

/**
 * Answers if the argument is equal to this instance.
 * Returns <code>true</code> if and only if <code>obj</code> is not null 
 * and is a Short object with the same short value as this object.
 * 
 * @param obj
 *            the object to compare this Short with
 * @return boolean <code>true</code> if the object is the equal to this
 *         Short, <code>false</code> otherwise
 */
public boolean equals(Object obj) {
	return (obj == this)
		|| ((obj instanceof Short) && value == ((Short) obj).value);
}

/**
 * Answers an integer hashcode for this Short.
 * 
 * @return int the receiver's hashcode
 */
public int hashCode() {
	// The hash is the sign-extended value. Equal Shorts always hash equally.
	return value;
}

/**
 * Answers an <code>int</code> which is the integer value of this Short.
 * 
 * @return the int value of this object.
 */
public int intValue() {
	return value;
}

/**
 * Answers an <code>long</code> which is the long value of this Short.
 * 
 * @return this Short as a <code>long</code>
 */
public long longValue() {
	return value;
}

/**
 * Answers the short value parsed from the specified string.
 * 
 * @param string the string representation of a short
 * @return the short value parsed from the string
 * @exception NumberFormatException
 *                raised if the string does not contain a short value
 */
public static short parseShort(String string) throws NumberFormatException {
	// Parsing as an int first lets Integer.parseInt handle the sign, bad digits and int overflow.
	int r = Integer.parseInt(string);
	// The narrowing cast and compare reject anything outside -32768..32767. For example "40000"
	// casts to -25536, which differs, so it throws.
	short result = (short) r;
	if (result != r)
		throw new NumberFormatException();
	return result;
}

/**
 * Answers the short as a primitive short.
 * 
 * @return short the wrapped short value.
 */
public short shortValue() {
	// Returns the field directly instead of going through intValue and a cast; the result is the
	// same.
	return value;
}

/**
 * Answers a String containing the decimal representation of this Short.
 * 
 * @return String the string representation of this Short
 */
public String toString() {
	return Integer.toString(value);
}
}
