package java.lang;

import com.ibm.oti.vm.VM;

import java.io.Serializable;

/**
 * The wrapper for the primitive type boolean.
 * 
 * @see java.lang.Object#toString
 * @see java.lang.Object#equals
 */
public final class Boolean implements Serializable {

private boolean value;

/**
 * The Class object that represents the primitive type boolean.
 */
public static final Class	TYPE	= VM.forSignature("Z");

/**
 * Shared constants. The constructors always make a new object, so compare Booleans with equals and
 * not with ==.
 */
public static final Boolean	TRUE	= new Boolean(true);
public static final Boolean	FALSE	= new Boolean(false);

/**
 * Constructs a new instance of this class with the boolean value parsed
 * from the specified string.
 * 
 * @param s the string representation of the boolean value.
 */
public Boolean(String s) {
	this(toBoolean(s));
}

/**
 * Creates a <code>Boolean</code> for the specified primitive value.
 * 
 * @param value boolean the primitive boolean to wrap
 */
public Boolean(boolean value) {
	this.value = value;
}

/**
 * Answers the primitive boolean value of this boolean.
 * 
 * @return the primitive boolean value of this boolean.
 */
public boolean booleanValue() {
	return value;
}

/**
 * Answers true if the specified object is a boolean and has the same value as
 * this Boolean, false otherwise.
 * 
 * @param o the object to compare this Boolean with
 * @return true if the specified object is a Boolean and has the same value, and
 *          false otherwise.
 * @see #hashCode
 */
public boolean equals(Object o) {
	// The identity test returns early for the same object. instanceof is false for null, so null
	// gives false.
	return (o == this)
		|| ((o instanceof Boolean) && value == ((Boolean) o).value);
}

/**
 * Returns an integer hash code for this Boolean.
 * 
 * @return this Boolean's hash - 1231 for true, 1237 for false
 * @see #equals
 * @see java.util.Hashtable
 */
public int hashCode() {
	return value ? 1231 : 1237;
}

/**
 * Convert the specified string to a boolean.
 * 
 * @param s the string representation of the boolean
 * @return <code>true</code> if the string is "true" ignoring case, <code>false</code> otherwise
 */
static boolean toBoolean(String s) {
	// Only the text "true" in any letter case gives true, because of the lowercasing; null, "",
	// "yes" and " true" all give false. This never throws.
	return s != null && s.toLowerCase().equals("true");
}

/**
 * Converts this Boolean to a String. The String returned represents the value
 * of this Boolean.
 * 
 * @return the String representation of this Boolean
 */
public String toString() {
	return String.valueOf(value);
}
}
