/*
 * Reads a block at a given address, with no setters: a pointer at 0, a getUShort value at 4, and
 * pointers at 6, 10, 14 and 18, each pointer wrapped in a new MemPtr or Int16Ptr view.
 */
package com.ibm.oti.palmos;

public class ScriptPluginSelectorProcPtr extends MemPtr {

	public static final int handle              = 0;
	public static final int command             = 4;
	public static final int dataBufferP         = 6;
	public static final int sizeP               = 10;
	public static final int dataTimeoutP        = 14;
	public static final int procAddrP           = 18;

	public ScriptPluginSelectorProcPtr(int address) {
		super(address);
	}
	
	public MemPtr getHandle() {
		return new MemPtr(OSBase.getPointer(pointer + handle));
	}

	/**
	 * This field takes only 2 bytes, 4 and 5, so dataBufferP starts at 6.
	 */
	public int getCommand() {
		return OSBase.getUShort(pointer + command);
	}

	public MemPtr getDataBufferP() {
		return new MemPtr(OSBase.getPointer(pointer + dataBufferP));
	}

	public Int16Ptr getSizeP() {
		return new Int16Ptr(OSBase.getPointer(pointer + sizeP));
	}

	public Int16Ptr getDataTimeoutP() {
		return new Int16Ptr(OSBase.getPointer(pointer + dataTimeoutP));
	}

	public MemPtr getProcAddrP() {
		return new MemPtr(OSBase.getPointer(pointer + procAddrP));
	}

}
