/*
 * Maps a 198-byte memory record onto typed accessors, each adding a fixed byte offset to the
 * inherited pointer.
 */
package com.ibm.oti.palmos;

public class PluginInfoType extends MemPtr {

	public static final int sizeof              = 198;

	/**
	 * The name lies inline in bytes 0 to 15, so getPluginName wraps this record at offset 0
	 * instead of reading a stored pointer.
	 */
	public static final int pluginName          = 0;
	public static final int pluginNameLength    = 16;
	public static final int numOfCommands       = 16;
	public static final int command             = 18;
	public static final int commandLength       = 10;

	public static final PluginInfoType NULL = new PluginInfoType(0);

	public PluginInfoType() {
		alloc(sizeof);
	}
	
	public static PluginInfoType newArray(int numOfElements) {
		PluginInfoType res = new PluginInfoType(0);
		res.alloc(sizeof*numOfElements);
		return res;
	}
	
	public PluginInfoType(MemPtr base, int byteOffset) {
		super(base, byteOffset);
	}
	
	public PluginInfoType(int address) {
		super(address);
	}
	
	public PluginInfoType(MemPtr base) {
		super(base);
	}

	/**
	 * Steps by whole records: element 2 starts 396 bytes past this one. Callers must keep i below
	 * the count the block was allocated for, since nothing here checks it.
	 */
	public PluginInfoType getElementAt(int i) {
		PluginInfoType res = new PluginInfoType(0);
		res.baseOn(this, sizeof*i);
		return res;
	}

	public CharPtr getPluginName() {
		return new CharPtr(this, pluginName);
	}

	public void setNumOfCommands(int val) {
		OSBase.setUShort(pointer + numOfCommands, val);
	}
	
	public int getNumOfCommands() {
		return OSBase.getUShort(pointer + numOfCommands);
	}

	public PluginCmdType getCommand() {
		return new PluginCmdType(this, command);
	}

}
