package com.ibm.oti.palmos;

/**
 * Bit fields of a double. Sign, exponent and high mantissa share the first 16 bits, and the low
 * mantissa fills the next 32.
 */
public class FlpDoubleBits extends MemPtr {
	/*
	    typedef struct {
	        UInt16  sign: 1;                    // nonzero if sign is negative
	        UInt16  exp: 11;                    // the exponent (+1023), zero for 0 and denoramlized
	        UInt16  manH: 4;                    // high bits of mantissa
	        UInt32  manL: 32;                    // low bits of mantissa
	    } FlpDoubleBits;
	*/
	
	public static final int sizeof = 8;
	
	public static final int sign = 0;
	/**
	 * exp and manH share offset 0 with sign because all three live in the same word. Masks tell
	 * them apart.
	 */
	public static final int exp = sign;
	public static final int manH = sign;
	public static final int manL = sign + 4;
	
	public static final FlpDoubleBits NULL = new FlpDoubleBits(0);
	
	public FlpDoubleBits() {
		alloc(sizeof);
	}
	public static FlpDoubleBits newArray(int size) {
		FlpDoubleBits result = new FlpDoubleBits(0);
		result.alloc(size * FlpDoubleBits.sizeof);
		return result;
	}
	
	public FlpDoubleBits(MemPtr autoBase, int offset) {
		super(autoBase, offset);
	}
	public FlpDoubleBits(int pointer) {
		super(pointer);
	}
	public FlpDoubleBits(MemPtr t) {
		super(t);
	}
	
	public FlpDoubleBits getElementAt(int i) {
		FlpDoubleBits result = new FlpDoubleBits(0);
		result.baseOn(this, i * FlpDoubleBits.sizeof);
		return result;
	}
	
	public void setSign(int sign) {
		// Read-modify-write that keeps every other bit. For example, sign 1 over a stored 0x3FF0
		// writes 0xBFF0. The argument itself is not masked, so it must be 0 or 1.
		OSBase.setInt(pointer + this.sign, (sign << 15) | (OSBase.getInt(pointer + this.sign) & ~0x8000));
	}
	public int getSign() {
		return (OSBase.getInt(pointer + this.sign) & 0x8000) >>> 15;
	}
	public void setExp(int exp) {
		// The exponent occupies the bits under mask 0x7FF0. For example, 1023 (0x3FF) is written
		// as 0x3FF0. The argument is not masked, so it must fit 11 bits (0 to 2047).
		OSBase.setInt(pointer + this.exp, (exp << 4) | (OSBase.getInt(pointer + this.exp) & ~0x7FF0));
	}
	public int getExp() {
		// For example, 0xBFF0 & 0x7FF0 = 0x3FF0, and >>> 4 gives 1023.
		return (OSBase.getInt(pointer + this.exp) & 0x7FF0) >>> 4;
	}
	public void setManH(int manH) {
		OSBase.setInt(pointer + this.manH, manH | (OSBase.getInt(pointer + this.manH) & ~0x000F));
	}
	public int getManH() {
		return OSBase.getInt(pointer + this.manH) & 0x000F;
	}
	public void setManL(int manL) {
		// The low 32 mantissa bits are stored whole at offset 4.
		OSBase.setULong(pointer + this.manL, manL);
	}
	public int getManL() {
		return OSBase.getULong(pointer + manL);
	}
}
