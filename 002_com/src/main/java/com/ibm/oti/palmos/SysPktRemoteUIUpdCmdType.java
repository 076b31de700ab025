package com.ibm.oti.palmos;

/**
 * 18 bytes of unsigned 16-bit fields after the header: rowBytes at 2, from Y and X at 4 and 6, to
 * Y and X at 8 and 10, then height, width and pixels at 12, 14 and 16.
 */
public class SysPktRemoteUIUpdCmdType extends MemPtr {
	final public static int sizeof = 18;

	public static final int command = 0;
	public static final int _filler = 1;
	public static final int rowBytes = 2;
	/**
	 * Y comes before X in both coordinate pairs. Swapping these offsets would transpose the
	 * rectangle.
	 */
	public static final int fromY = 4;
	public static final int fromX = 6;
	public static final int toY = 8;
	public static final int toX = 10;
	public static final int height = 12;
	public static final int width = 14;
	public static final int pixels = 16;

	public static final SysPktRemoteUIUpdCmdType NULL = new SysPktRemoteUIUpdCmdType(0);

	public SysPktRemoteUIUpdCmdType() {
		alloc(sizeof);
	}

	public static SysPktRemoteUIUpdCmdType newArray(int length) {
		SysPktRemoteUIUpdCmdType array = new SysPktRemoteUIUpdCmdType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktRemoteUIUpdCmdType(int pointer) {
		super(pointer);
	}

	public SysPktRemoteUIUpdCmdType(MemPtr base) {
		super(base);
	}

	public SysPktRemoteUIUpdCmdType(MemPtr base, int offset) {
		super(base, offset);
	}

	public SysPktRemoteUIUpdCmdType getElementAt(int index) {
		SysPktRemoteUIUpdCmdType elementPtr = new SysPktRemoteUIUpdCmdType(0);
		elementPtr.baseOn(this, index * sizeof);
		return elementPtr;
	}

	public void setCommand(int value) {
		OSBase.setUChar(pointer + command, value);
	}

	public int getCommand() {
		return OSBase.getUChar(pointer + command);
	}

	public void set_filler(int value) {
		OSBase.setUChar(pointer + _filler, value);
	}

	public int get_filler() {
		return OSBase.getUChar(pointer + _filler);
	}

	public void setRowBytes(int value) {
		OSBase.setUShort(pointer + rowBytes, value);
	}

	public int getRowBytes() {
		return OSBase.getUShort(pointer + rowBytes);
	}

	/**
	 * Unsigned 16-bit, so no coordinate here can be negative, and values outside 0 to 65535 do not
	 * survive a round trip.
	 */
	public void setFromY(int value) {
		OSBase.setUShort(pointer + fromY, value);
	}

	public int getFromY() {
		return OSBase.getUShort(pointer + fromY);
	}

	public void setFromX(int value) {
		OSBase.setUShort(pointer + fromX, value);
	}

	public int getFromX() {
		return OSBase.getUShort(pointer + fromX);
	}

	public void setToY(int value) {
		OSBase.setUShort(pointer + toY, value);
	}

	public int getToY() {
		return OSBase.getUShort(pointer + toY);
	}

	public void setToX(int value) {
		OSBase.setUShort(pointer + toX, value);
	}

	public int getToX() {
		return OSBase.getUShort(pointer + toX);
	}

	public void setHeight(int value) {
		OSBase.setUShort(pointer + height, value);
	}

	public int getHeight() {
		return OSBase.getUShort(pointer + height);
	}

	public void setWidth(int value) {
		OSBase.setUShort(pointer + width, value);
	}

	public int getWidth() {
		return OSBase.getUShort(pointer + width);
	}

	/**
	 * pixels is a single 16-bit field that ends at offset 18, which equals sizeof.
	 */
	public void setPixels(int value) {
		OSBase.setUShort(pointer + pixels, value);
	}

	public int getPixels() {
		return OSBase.getUShort(pointer + pixels);
	}
}
