package com.ibm.oti.palmos;

/**
 * 16 bytes. padding1 and padding2 keep every 16-bit field at an even offset: the pen byte is at 2,
 * the pen words at 4 and 6, the key byte at 8, and the key words at 10, 12 and 14.
 */
public class SysPktRemoteEvtCmdType extends MemPtr {
	final public static int sizeof = 16;

	public static final int command = 0;
	public static final int _filler = 1;
	public static final int penDown = 2;
	public static final int padding1 = 3;
	public static final int penX = 4;
	public static final int penY = 6;
	public static final int keyPress = 8;
	public static final int padding2 = 9;
	public static final int keyModifiers = 10;
	public static final int keyAscii = 12;
	public static final int keyCode = 14;

	/**
	 * Shared wrapper over pointer 0, marking an absent struct rather than storage.
	 */
	public static final SysPktRemoteEvtCmdType NULL = new SysPktRemoteEvtCmdType(0);

	public SysPktRemoteEvtCmdType() {
		alloc(sizeof);
	}

	public static SysPktRemoteEvtCmdType newArray(int length) {
		SysPktRemoteEvtCmdType array = new SysPktRemoteEvtCmdType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktRemoteEvtCmdType(int pointer) {
		super(pointer);
	}

	public SysPktRemoteEvtCmdType(MemPtr base) {
		super(base);
	}

	public SysPktRemoteEvtCmdType(MemPtr base, int offset) {
		super(base, offset);
	}

	public SysPktRemoteEvtCmdType getElementAt(int index) {
		SysPktRemoteEvtCmdType elementPtr = new SysPktRemoteEvtCmdType(0);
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

	public void setPenDown(int value) {
		OSBase.setUChar(pointer + penDown, value);
	}

	public int getPenDown() {
		return OSBase.getUChar(pointer + penDown);
	}

	public void setPadding1(int value) {
		OSBase.setUChar(pointer + padding1, value);
	}

	public int getPadding1() {
		return OSBase.getUChar(pointer + padding1);
	}

	/**
	 * The pen coordinates use signed 16-bit access, giving -32768 to 32767. The key words use
	 * unsigned access, giving 0 to 65535.
	 */
	public void setPenX(int value) {
		OSBase.setShort(pointer + penX, value);
	}

	public int getPenX() {
		return OSBase.getShort(pointer + penX);
	}

	public void setPenY(int value) {
		OSBase.setShort(pointer + penY, value);
	}

	public int getPenY() {
		return OSBase.getShort(pointer + penY);
	}

	/**
	 * penDown and keyPress are single unsigned bytes, so they hold only 0 to 255.
	 */
	public void setKeyPress(int value) {
		OSBase.setUChar(pointer + keyPress, value);
	}

	public int getKeyPress() {
		return OSBase.getUChar(pointer + keyPress);
	}

	public void setPadding2(int value) {
		OSBase.setUChar(pointer + padding2, value);
	}

	public int getPadding2() {
		return OSBase.getUChar(pointer + padding2);
	}

	/**
	 * The key fields start at 10, not 9, because padding2 fills offset 9.
	 */
	public void setKeyModifiers(int value) {
		OSBase.setUShort(pointer + keyModifiers, value);
	}

	public int getKeyModifiers() {
		return OSBase.getUShort(pointer + keyModifiers);
	}

	public void setKeyAscii(int value) {
		OSBase.setUShort(pointer + keyAscii, value);
	}

	public int getKeyAscii() {
		return OSBase.getUShort(pointer + keyAscii);
	}

	public void setKeyCode(int value) {
		OSBase.setUShort(pointer + keyCode, value);
	}

	public int getKeyCode() {
		return OSBase.getUShort(pointer + keyCode);
	}
}
