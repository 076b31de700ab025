package java.lang;

import java.io.Serializable;

public abstract class Number implements Serializable {

	
/**
 * Constructs a new instance of this class.
 */
public Number() {
	super();
}

/**
 * Answers the value of this <code>Number</code> as a <code>byte</code>
 * primitive.
 * 
 * @return the byte value of this <code>Number</code>
 */
public byte byteValue() {
	// Keeps the low 8 bits of intValue, so 300 gives 44.
	return (byte) intValue();
}

/**
 * Answers the value of this <code>Number</code> as an <code>int</code>
 * primitive.
 * 
 * @return the int value of this <code>Number</code>
 */
public abstract int intValue();

/**
 * Answers the value of this <code>Number</code> as a <code>long</code>
 * primitive.
 * 
 * @return the long value of this <code>Number</code>
 */
public abstract long longValue();

/**
 * Answers the value of this <code>Number</code> as a <code>short</code>
 * primitive.
 * 
 * @return the short value of this <code>Number</code>
 */
public short shortValue() {
	// Keeps the low 16 bits of intValue, so 70000 gives 4464.
	return (short) intValue();
}
}
