/*
 * Maps a 4-byte native record of two signed 2-byte fields, onOff at offset 0 and time at offset 2.
 * Constructors cover a single record, an array or a view over existing memory.
 */
package com.ibm.oti.palmos;

public class NetSocketLingerType extends MemPtr {
	
	public static final int sizeof = 4;

	public static final int onOff = 0; /* Short:2B */
	public static final int time = 2; /* Short:2B */

	public static final NetSocketLingerType	NULL = new NetSocketLingerType (0);

	public NetSocketLingerType () {
		alloc (NetSocketLingerType.sizeof);
	}

	public static NetSocketLingerType newArray (int size) {
		NetSocketLingerType ret = new NetSocketLingerType (0);
		// For size 5 this allocates 20 bytes, one 4-byte record per element.
		ret.alloc (NetSocketLingerType.sizeof * size);
		return ret;
	}

	public NetSocketLingerType (MemPtr cast, int offset) {
		super (cast, offset);
	}

	public NetSocketLingerType (int p) {
		super (p);
	}

	public NetSocketLingerType (MemPtr cast) {
		super (cast);
	}

	public NetSocketLingerType getElementAt (int index) {
		// Element 5 begins 20 bytes past this record's pointer.
		NetSocketLingerType ret = new NetSocketLingerType (0);
		ret.baseOn (this, index * sizeof);
		return ret;
	}

	public void setOnOff (int value) {
		setShort (pointer + onOff, value);
	}

	public int getOnOff () {
		return getShort (pointer + onOff);
	}

	public void setTime (int value) {
		setShort (pointer + time, value);
	}

	public int getTime () {
		return getShort (pointer + time);
	}
}
