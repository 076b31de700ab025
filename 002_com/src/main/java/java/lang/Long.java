package java.lang;

import com.ibm.oti.vm.VM;

/**
 * The wrapper for the primitive type long.
 * 
 */
public final class Long extends Number {

long value;

/**
 * The maximum value a <code>long</code> can hold.
 */
public static final long MAX_VALUE = 0x7fffffffffffffffL;

/**
 * The minimum value a <code>long</code> can hold.
 */
public static final long MIN_VALUE = 0x8000000000000000L;

/**
 * The Class object that represents the primitive type long.
 */
public static final Class	TYPE	= VM.forSignature("J");

/**
 * Constructs a new instance of this class initialized to the specified
 * long value.
 * 
 * @param value
 *            long the initial value
 */
public Long(long value) {
	super();
	this.value = value;
}

/**
 * Constructs a new instance of this class initialized to the value
 * represented by the specified String.
 * 
 * @param string
 *            String the string representation of the long
 * @exception NumberFormatException
 *                if the specified string cannot be parsed as a long
 */
public Long(String string) throws NumberFormatException {
	this(parseLong(string));
}

/**
 * Answers if the argument is equal to this instance.
 * Returns <code>true</code> if and only if <code>obj</code> is not null 
 * and is a Long object with the same long value as this object.
 * 
 * @param obj
 *            the object to compare this instance with
 * @return boolean <code>true</code> if the object is the equal to this
 *         Long, <code>false</code> otherwise
 */
public boolean equals(Object obj) {
	return (obj == this)
		|| ((obj instanceof Long) && value == ((Long) obj).value);
}

/**
 * Answers a hashcode for this Long.
 * 
 * @return int the receiver's hashcode
 */
public int hashCode() {
	// Folds the high 32 bits onto the low 32. For example, 1L << 32 hashes to 1, and 1 hashes to 1
	// as well.
	return (int) (value ^ (value >>> 32));
}

/**
 * Answers an <code>int</code> which is the integer value of this Long.
 * 
 * @return the value of this Long.
 */
public int intValue() {
	// Keeps only the low 32 bits: 0x100000001L gives 1.
	return (int) value;
}

/**
 * Answers a <code>long</code> which is the long value of this Long.
 * 
 * @return the long value of this object.
 */
public long longValue() {
	return value;
}

/**
 * Parses the specified string as a signed decimal long value.
 *
 * @param string the string representation of a long value
 * @return the long value represented by string
 * @exception NumberFormatException if string cannot be parsed as a long value
 */
public static long parseLong(String string) throws NumberFormatException {
	return parseLong(string, 10);
}

/**
 * Parses the specified string as a signed long value in the specified radix.
 * <code>NumberFormatException</code> is thrown if any character of this
 * string is not a digit (0 to 9 or (A to Z)(if radix > 10)) or if the
 * "value" is outside of the 64-bit long range.
 * 
 * @param string the string representation of a long value
 * @param radix the radix to use when parsing
 * @return the long value represented by string
 * @exception NumberFormatException if string cannot be parsed as a long value
 * */
public static long parseLong(String string, int radix)
	throws NumberFormatException {
	long result;
	int index = 0;
	boolean negative;
	int length;
	
	// Null or a bad radix throws NumberFormatException. Unlike Integer.parseInt, no failure here
	// carries the string as message.
	if (string == null || 
		radix < Character.MIN_RADIX || 
		radix > Character.MAX_RADIX) {
		throw new NumberFormatException();
	}
	if ((length = string.length()) == 0) {
		throw new NumberFormatException();
	}	
	// Only '-' is accepted as a sign. A lone "-" is rejected.
	negative = (string.charAt(index) == '-');
	index = negative ? index + 1 : index;
	
	if(index == length){
		throw new NumberFormatException();
	}
	// Accumulates as a negative number so that MIN_VALUE, which has no positive counterpart,
	// parses.
	result = 0;
	
	while(index < length) {
		int digit = Character.digit(string.charAt(index++), radix);
		if(digit == -1){
			throw new NumberFormatException();
		} else if(result < MIN_VALUE / radix || (result*radix) < MIN_VALUE + digit){
			throw new NumberFormatException();
		}
		result = (result*radix)-digit;
	}
	
	// "9223372036854775808" reaches MIN_VALUE, stays negative after negation, and throws.
	if(!negative){
		result = -result;
		if(result < 0){
			throw new NumberFormatException();
		}
	}
	return result;
}

/**
 * Answers a String containing the hexadecimal representation of the
 * specified long, treated as unsigned.
 *
 * @param l the long to convert
 * @return the hexadecimal representation
 */
public static String toHexString(long l) {
	int mag = 1;
	long temp = l;
	// Counts the nibbles needed for a non-negative value. A negative value always has its top
	// nibble set and takes 16 digits.
	if (l >= 0) {
		while ((temp >>= 4) != 0) {
			mag++;
		}
	} else {
		mag = 16;
	}
	char[] buf = new char[mag];
	do {
		mag--;
		// Each nibble is masked to 0..15, and exactly mag nibbles are taken. The sign bits that
		// >>= shifts in therefore never show up in the output.
		int digit = (int) (l & 15);
		if (digit > 9) {
			digit = digit - 10 + 97;
		} else {
			digit += 48;
		}
		buf[mag] = (char) digit;
		// drop the lowest 4 bits
		l >>= 4;
	} while (mag > 0);
	return new String(0, buf.length, buf);
}

/**
 * Answers a String containing the decimal representation of this Long.
 * 
 * @return the string representation of this Long
 */
public String toString() {
	return toString(value);
}

/**
 * Answers a String containing the decimal representation of a Long.
 *
 * @param l the Long to convert to a string
 * @return the string representation of a Long
 */
public static String toString(long l) {
	if(l == 0){
		return "0";
	}
	// -MIN_VALUE overflows back to MIN_VALUE, so its text is returned directly.
	if(l == MIN_VALUE){
		return "-9223372036854775808";
	}
	int mag = 1;
	long div = l;
	boolean neg = l < 0;
	// One extra slot for '-'. The digit count below divides the signed value, which truncates
	// toward zero.
	if(neg){
		mag = 2;
		div = -l;
	}
	long temp = l;
	while((temp /= 10) != 0){
		mag++;
	}
	char[] buf = new char[mag];
	do {
		mag --;
		buf[mag] = (char)((div % 10) + 48);
		div /= 10;
	} while (div != 0);
	if(neg){
		buf[0] = '-';
	}
	return new String(0, buf.length, buf);
}

}
