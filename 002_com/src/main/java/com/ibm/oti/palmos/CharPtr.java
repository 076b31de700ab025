/*
 * Moves native byte strings to and from Java: Java strings become zero-terminated bytes in the
 * platform default charset, and native bytes are decoded back the same way. It also reads and
 * writes single characters and byte ranges at offsets from the inherited pointer. Getters without
 * a limit find the end by scanning for a zero byte, so the memory must contain one.
 */
package com.ibm.oti.palmos;

public class CharPtr extends MemPtr {

    public final static int sizeof = 1;

    public final static CharPtr NULL = new CharPtr(0);

    public CharPtr() {
	super();
	this.alloc(sizeof);
    }

    public static CharPtr newArray(int number) {
	CharPtr obj = new CharPtr(0);
	obj.alloc(number * sizeof);
	return obj;
    }

    public CharPtr(String s) {
	super();
	// The extra byte holds the zero terminator that setString writes after the encoded bytes.
	alloc(getStringLength(s) + 1);
	setString(s);
    }
    
    /**
     * Copies exactly b.length bytes and adds no terminator, so getString only works if b already
     * contains a zero.
     */
    public CharPtr(byte[] b) {
        super();
        alloc(b.length*sizeof);
        setCharRegion(0, b.length, b);
    }

    public CharPtr(int ref) {
	super(ref);
    }

    public CharPtr(MemPtr obj, int offs) {
	super(obj, offs);
    }

    public CharPtr(MemPtr ptr) {
	super(ptr);
    }

    public static CharPtr fromValue(int value) {
	CharPtr val = new CharPtr();
	val.setCharAt(0, value);
	return val;
    }

    public static int getStringLength(String s) {
	return s.getBytes().length;
    }

    public int getStringLength() {

	int location = pointer;

	int i = 0;

	// Counts the bytes before the first zero; an empty native string gives 0.
	while (OSBase.getChar(location++) != 0)
	    i++;

	return i;
    }

    public String getString() {
	int location = pointer;
	int i = 0;
	// The first pass finds the length so the array can be sized. The second pass then walks back
	// from the terminator, filling b from its end.
	while (OSBase.getChar(location) != 0) {
	    location++;
	    i++;
	}
	byte[] b = new byte[i];
	while (i-- > 0) {
	    location--;
	    b[i] = (byte) OSBase.getChar(location);
	}
	return new String(b, 0, b.length);
    }

    public String getString(int max) {
	int location = pointer;
	int i;
	for (i = 0; i < max && OSBase.getChar(location) != 0; i++, location++);
	byte[] b = new byte[i];
	while (i-- > 0) {
	    location--;
	    b[i] = (byte) OSBase.getChar(location);
	}
	return new String(b, 0, b.length);
    }

    public void setString(String str) {

	byte[] strBytes = str.getBytes();

	int location = pointer;
	int count = strBytes.length;
	int i = 0;
	while (i < count)
	    OSBase.setChar(location++, strBytes[i++]);

	OSBase.setChar(location, 0);
    }

    public void setString(String str, int max) {

	byte[] strBytes = str.getBytes();

	int location = pointer;
	int count = strBytes.length;

	// Example: "hello" with max 4 writes "hell", and since i then equals max no terminator is
	// written. Later reads must therefore be bounded, for example with getString(4).
	if (count > max)
	    count = max;

	int i = 0;

	while (i < count) {
	    OSBase.setChar(location++, strBytes[i++]);
	}

	if (i < max)
	    OSBase.setChar(location, 0);
    }

    public int getCharAt(int n) {
	return OSBase.getChar(this.pointer + n * 1);
    }

    public void setCharAt(int n, int c) {
	OSBase.setChar(this.pointer + n * 1, c);
    }

    public int getUCharAt(int n) {
        return OSBase.getUChar(this.pointer + n * 1);
    }

    public void setUCharAt(int n, int c) {
        OSBase.setUChar(this.pointer + n * 1, c);
    }

    public byte[] getCharRegion(int offset, int count) {
        byte[] data = new byte[count];
        int location = offset*1;
        int i = 0;
        while (count-- > 0) {
            data[i] = (byte)OSBase.getChar(this.pointer + location);
            location += 1;
            i++;
        }
        return data;
    }
    
    public void setCharRegion(int offset, int count, byte[] data) {
        int location = offset*1;
        int i = 0;
        while (count-- > 0) {
            OSBase.setChar(this.pointer + location, data[i]);
            location += 1;
            i++;
        }
    }
}
