package com.ibm.oti.palmos;

/**
 * Only the command byte and filler are laid out, and sizeof 2 covers nothing past offset 2.
 */
public class SysPktRemoteMsgCmdType extends MemPtr {
	final public static int sizeof = 2;

	public static final int command = 0;
	public static final int _filler = 1;

	/**
	 * Shared wrapper over pointer 0. Accessors on it compute addresses from 0, so it marks an
	 * absent struct rather than storage.
	 */
	public static final SysPktRemoteMsgCmdType NULL = new SysPktRemoteMsgCmdType(0);

	public SysPktRemoteMsgCmdType() {
		alloc(sizeof);
	}

	public static SysPktRemoteMsgCmdType newArray(int length) {
		SysPktRemoteMsgCmdType array = new SysPktRemoteMsgCmdType(0);
		array.alloc(sizeof * length);
		return array;
	}

	public SysPktRemoteMsgCmdType(int pointer) {
		super(pointer);
	}

	public SysPktRemoteMsgCmdType(MemPtr base) {
		super(base);
	}

	public SysPktRemoteMsgCmdType(MemPtr base, int offset) {
		super(base, offset);
	}

	public SysPktRemoteMsgCmdType getElementAt(int index) {
		SysPktRemoteMsgCmdType elementPtr = new SysPktRemoteMsgCmdType(0);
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
}
