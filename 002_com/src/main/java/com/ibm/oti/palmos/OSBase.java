package com.ibm.oti.palmos;

/**
 * Root of the Palm OS binding: the system call entry and raw memory access that OS, OSPrim,
 * OSJcl, NetLib and every MemPtr view go through. All of it is native; the device supplies it.
 */
public class OSBase {

	protected OSBase() {
	}

	/**
	 * Calls a system trap with the given arguments. code packs the trap number in its low 16 bits
	 * and the layout of the arguments in the bits above.
	 */
	public static native int trap(long code);
	public static native int trap(int a0, long code);
	public static native int trap(int a0, int a1, long code);
	public static native int trap(int a0, int a1, int a2, long code);
	public static native int trap(int a0, int a1, int a2, int a3, long code);
	public static native int trap(int a0, int a1, int a2, int a3, int a4, long code);
	public static native int trap(int a0, int a1, int a2, int a3, int a4, int a5, long code);
	public static native int trap(int a0, int a1, int a2, int a3, int a4, int a5, int a6, long code);
	public static native int trap(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, long code);
	public static native int trap(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, long code);
	public static native int trap(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, long code);
	public static native int trap(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, long code);
	public static native int trap(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12, long code);
	public static native int trap(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12, int a13, int a14, int a15, long code);

	/**
	 * Read or write one value of the named C type at a native address.
	 */
	public static native int getChar(int address);
	public static native void setChar(int address, int value);
	public static native int getUChar(int address);
	public static native void setUChar(int address, int value);
	public static native int getShort(int address);
	public static native void setShort(int address, int value);
	public static native int getUShort(int address);
	public static native void setUShort(int address, int value);
	public static native int getInt(int address);
	public static native void setInt(int address, int value);
	public static native int getLong(int address);
	public static native void setLong(int address, int value);
	public static native int getULong(int address);
	public static native void setULong(int address, int value);
	public static native int getPointer(int address);
	public static native void setPointer(int address, int value);

	/**
	 * Copies length bytes from native memory at source into dest, starting at offset.
	 */
	public static native void memCopy(byte[] dest, int offset, int source, int length);

	/**
	 * Copies length bytes of source, starting at offset, to native memory at dest.
	 */
	public static native void memCopy(int dest, byte[] source, int offset, int length);
}
