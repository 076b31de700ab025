/*
 * Views an 18-byte command record made of a 16-byte name buffer followed by two one-byte fields.
 */
package com.ibm.oti.palmos;

public class PluginCmdType extends MemPtr {
  public final static PluginCmdType NULL = new PluginCmdType(0);
  public final static int sizeof = 18;

  public PluginCmdType() { alloc(sizeof); }
  public static PluginCmdType newArray(int size) {
	PluginCmdType ptr = new PluginCmdType(0);
	ptr.alloc(sizeof * size);
	return ptr;
  }

  // Definition offsets
  public final static int commandName = 0;
  /**
   * The name spans bytes 0-15, so hasTxtStringArg at 16 and reserved at 17 close the record at
   * sizeof 18.
   */
  public final static int commandNameLength = 16;
  public final static int hasTxtStringArg = 16;
  public final static int reserved = 17;

  public PluginCmdType(MemPtr base, int offset) { super(base,offset); }
  public PluginCmdType(int pointer) { super(pointer); }
  public PluginCmdType(MemPtr base) { super(base); }

  public PluginCmdType getElementAt(int index) {
	PluginCmdType ptr = new PluginCmdType(0);
	ptr.baseOn(this,index * sizeof);
	return ptr;
  }

  // Accessors
  public CharPtr getCommandName() { return new CharPtr(this,commandName); }
  /**
   * A single-byte field, written with setUChar and read back with getUChar.
   */
  public void setHasTxtStringArg(int value) { setUChar(pointer + hasTxtStringArg,value); }
  public int getHasTxtStringArg() { return getUChar(pointer + hasTxtStringArg); }
  public void setReserved(int value) { setUChar(pointer + reserved,value); }
  public int getReserved() { return getUChar(pointer + reserved); }

}
