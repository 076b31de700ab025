package java.lang;

import com.ibm.oti.vm.VM;

/**
 * The wrapper for the primitive type int.
 * 
 * @see java.lang.Object#toString
 * @see java.lang.Object#equals
 */
public final class Integer extends Number {

int value;

/**
 * The maximum value an <code>int</code> can hold.
 */
public static final int MAX_VALUE = 0x7fffffff;

/**
 * The minimum value an <code>int</code> can holds.
 */
public static final int MIN_VALUE = 0x80000000;

/**
 * The Class object that represents the primitive type int.
 */
public static final Class	TYPE	= VM.forSignature("I");

/**
 * Constructs a new instance of this class initialized to the specified
 * int value.
 * 
 * @param value
 *            int the initial value
 */
public Integer(int value) {
	super();
	this.value = value;
}

/**
 * Constructs a new instance of this class initialized to the value
 * represented by the specified String.
 * 
 * @param string
 *            String the string representation of the integer
 * @exception NumberFormatException
 *                if the specified string cannot be parsed as an integer
 */
public Integer(String string) throws NumberFormatException {
	this(parseInt(string));
}

/**
 * Decodes the specified <code>String</code> into an Integer.
 * <code>String<code> may represent decimal,
 * hexadecimal or octal number. The <code>String<code> is
 * decoded by the following rules:
 * <blockquote><pre>
 * DecodableString:
 * 	Sign<sub>opt</sub> DecimalNumeral HexaDecimalNumeral OctalNumeral
 * Sign:
 * 	-
 * DecimalNumeral:
 * 	See Java Language Specification
 * 	  for Decimal Numerals
 * HexaDecimalNumeral:
 * 	See Java Language Specification
 * 	  for Hexa Decimal Numerals
 * OctalNumeral:
 * 	See Java Language Specification
 * 	  for Octal Numerals
 * </pre></blockquote>
 * Hexadecimal numerals start with "0x", "0X" or "#",
 * octal numerals start with "0".
 * @param string String the encoded integer.
 * @return Integer the value represented by <code>string<code>
 * @exception NumberFormatException if <code>string<code> does not
 * 	contain the specified integer.                              
 * @exception NullPointerException if <code>string<code> is null.
 */
 
public static Integer decode(String string) throws NumberFormatException {
	int intValue, result;
	int index = 0;
	// A null string throws NullPointerException here, as documented, not NumberFormatException.
	int length = string.length();
	char marker;
	boolean negative;
	int radix;

	if (length == 0) {
		throw new NumberFormatException();
	}
	marker = string.charAt(index++);
	// Assignment inside the test. A lone "-" is rejected.
	if (negative = (marker == '-')) {
		if (length == 1) {
			throw new NumberFormatException(string);
		}
		marker = string.charAt(index++);
	}
	// "0" and "-0" give zero. A leading 0 followed by more characters means octal, so "010" gives
	// 8.
	if (marker == '0') {
		if (index == length) {
			return new Integer(0);
		}
		// A prefix with no digits, "0x" or "#", is rejected. marker then moves on to the first hex
		// digit.
		if ((marker = string.charAt(index++)) == 'x' || marker == 'X') {
			if(index == length){
				throw new NumberFormatException(string);
			}
			marker = string.charAt(index++);
			radix = 16;
		}
		else { 
			// The character read above is already the first octal digit: for "017", marker is '1'.
			radix = 8;
		}
	} else if (marker == '#') {
		if(index == length){
			throw new NumberFormatException(string);
		}
		marker = string.charAt(index++);
		radix = 16;
	} else {
		radix = 10;
	}
	
	// The first digit is checked on its own. Character.digit returns -1 for a character that is
	// not a digit in the radix.
	intValue =  Character.digit(marker, radix);
	if (intValue == -1) {
		throw new NumberFormatException(string);
	}
	
	// Accumulates as a negative number because the negative range is one larger. "-2147483648"
	// reaches MIN_VALUE without a positive intermediate.
	result = -intValue;

	while(index < length){
		intValue= Character.digit(string.charAt(index++), radix);
		if(intValue == -1){
			throw new NumberFormatException(string);
		}
		if(result < MIN_VALUE / radix || (result*radix) < MIN_VALUE + intValue){
			throw new NumberFormatException(string);
		}
		else{
			result = (result*radix)-intValue;
		}
	}
	// A positive input is negated at the end. "2147483648" accumulates to MIN_VALUE, which stays
	// negative when negated, so it throws.
	if(!negative){
		result = -result;
		if(result < 0){
			throw new NumberFormatException(string);
		}
	}
	return new Integer(result);
}

/**
 * Answers if the argument is equal to this instance.
 * Returns <code>true</code> if and only if <code>obj</code> is not null 
 * and is a Integer instance that represents the same int as this object.
 * 
 * @param obj
 *            the object to compare this instance with
 * @return boolean <code>true</code> if the object is the equal to this
 *         one, <code>false</code> otherwise
 */
public boolean equals(Object obj) {
	return (obj == this)
		|| ((obj instanceof Integer) && value == ((Integer) obj).value);
}

/**
 * Answers an integer hashcode for this Integer.
 * 
 * @return int the receiver's hashcode
 */
public int hashCode() {
	return value;
}

/**
 * Answers a <code>int</code> which is the value of this Integer.
 * 
 * @return int the value of this Integer.
 */
public int intValue() {
	return value;
}

/**
 * Answers a <code>long</code> which is the value of this Integer.
 * 
 * @return this Integer as a <code>long</code>
 */
public long longValue() {
	return value;
}

/**
* Parses the specified string as a signed decimal integer value.
* <code>NumberFormatException</code> is thrown if any character of this
* string is not a digit (0 to 9) or if the
* "value" is outside of the 32-bit integer range.
* 
* @param string The string representation of an int value
* @return int The int value represented by string
* @exception NumberFormatException If <code>string</code> cannot be parsed as an int value
*/

public static int parseInt(String string) throws NumberFormatException {
	return parseInt(string, 10);
}
/**
 * Parses the specified string as a signed integer value represented in a specific radix.
 * Throws <code>NumberFormatException</code> if a character of this string, except for
 * a leading '-', is not a digit of the radix, or if the value represented by this
 * string is not in range of 32-bit integer.
 * 
 * @param string the string representation of an int value
 * @param radix the radix to use when parsing
 * @return the int value represented by string
 * @exception NumberFormatException if <code>string</code> cannot be parsed as an int value
 *  */
 

public static int parseInt(String string, int radix)
	throws NumberFormatException {
	int result;
	int index = 0;
	int length;
	boolean negative;

	// Null and a radix outside MIN_RADIX..MAX_RADIX throw NumberFormatException, not
	// NullPointerException.
	if (string == null || radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
		throw new NumberFormatException();
		} 
		if ((length = string.length()) == 0) {
			throw new NumberFormatException();
		} 
		// Only '-' is taken as a sign. A leading '+' fails as a non-digit.
		negative = (string.charAt(index) == '-');
		index = negative ? index + 1 : index;
		
		// A lone "-" is rejected.
		if(index == length){
			throw new NumberFormatException(string);
		}
		// Negative accumulation as in decode, so MIN_VALUE parses.
		result = 0;
		
		while(index < length) {
			int digit = Character.digit(string.charAt(index++), radix);
			if(digit == -1){
				throw new NumberFormatException(string);
			} else if(result < MIN_VALUE / radix || (result*radix) < MIN_VALUE + digit){
				throw new NumberFormatException(string);
			}
			result = (result*radix)-digit;
		}
		
		// "2147483648" becomes MIN_VALUE, stays negative after negation, and throws.
		if(!negative){
			result = -result;
			if(result < 0){
				throw new NumberFormatException(string);
			}
		}
		return result;
	}
	
	/**
	 * Answers a String containing the hexadecimal representation of the
	 * specified int, treated as unsigned.
	 *
	 * @param i the int to convert
	 * @return String the hexadecimal representation
	 */
	public static String toHexString(int i) {
		int mag = 1;
		int temp = i;
		// Counts the nibbles needed for a non-negative value: 255 needs 2 ("ff"), 0 needs 1 ("0").
		// A negative value always fills all 8.
		if (i >= 0) {
			while ((temp >>>= 4) != 0) {
				mag++;
			}
		} else {
			mag = 8;
		}
		char[] buf = new char[mag];
		do {
			mag--;
			int digit = i & 15;
			if (digit > 9) {
				// 10..15 map to 'a'..'f' (97 is 'a'). 48 is '0'.
				digit = digit - 10 + 97;
			} else {
				digit += 48;
			}
			buf[mag] = (char) digit;
			// drop the lowest 4 bits
			i >>>= 4;
		} while (mag > 0);
		// buf is wrapped without a copy and is not touched afterwards.
		return new String(0, buf.length, buf);
	}
	
	/**
	 * Answers a String containing the decimal representation of this Integer.
	 * 
	 * @return String the string representation of this Integer
	 */
	public String toString() {
		return toString(value);
	}
	
	/**
	 * Answers a String containing the decimal representation of an Integer.
	 * 
	 * @param i the Integer to convert to a string
	 * @return String the string representation of an Integer
	 */
	
	public static String toString(int i) {
		if(i == 0){
			return "0";
		}
		// -MIN_VALUE overflows back to MIN_VALUE, so its text is returned directly.
		if(i == MIN_VALUE){
			return "-2147483648";
		}
		int mag = 1;
		int div = i;
		boolean neg = i < 0;
		// One extra slot for '-'.
		if(neg){
			mag = 2;
			div = -i;
		}
		int temp = i;
		// Counts digits on the signed value. Division truncates toward zero, so negatives count
		// correctly: -45 gives mag 3.
		while((temp /= 10) != 0){
			mag++;
		}
		char[] buf = new char[mag];
		do {
			mag --;
			// 48 is '0'. Digits are filled right to left.
			buf[mag] = (char)((div % 10) + 48);
			div /= 10;
		} while (div != 0);
		if(neg){
			buf[0] = '-';
		}
		return new String(0, buf.length, buf);
	}
}
