/*
 * Views an 88-byte command-execution record holding a 16-byte name, a 64-byte text argument and
 * two address slots. The text fields come back as views into this record, while the address slots
 * hold pointers to separate objects.
 */
package com.ibm.oti.palmos;

public class PluginExecCmdType extends MemPtr {
  public final static PluginExecCmdType NULL = new PluginExecCmdType(0);
  public final static int sizeof = 88;

  public PluginExecCmdType() { alloc(sizeof); }
  public static PluginExecCmdType newArray(int size) {
	PluginExecCmdType ptr = new PluginExecCmdType(0);
	ptr.alloc(sizeof * size);
	return ptr;
  }

  // Definition offsets
  public final static int commandName = 0;
  public final static int commandNameLength = 16;
  public final static int txtStringArg = 16;
  /**
   * The layout is name at 0-15, text argument at 16-79, procP at 80-83 and handle at 84-87, which
   * adds up to sizeof 88.
   */
  public final static int txtStringArgLength = 64;
  public final static int procP = 80;
  public final static int handle = 84;

  public PluginExecCmdType(MemPtr base, int offset) { super(base,offset); }
  public PluginExecCmdType(int pointer) { super(pointer); }
  public PluginExecCmdType(MemPtr base) { super(base); }

  public PluginExecCmdType getElementAt(int index) {
	PluginExecCmdType ptr = new PluginExecCmdType(0);
	ptr.baseOn(this,index * sizeof);
	return ptr;
  }

  // Accessors
  public CharPtr getCommandName() { return new CharPtr(this,commandName); }
  public CharPtr getTxtStringArg() { return new CharPtr(this,txtStringArg); }
  /**
   * Only the address in value.pointer is stored. getProcP builds a new PluginCallbackProcType from
   * that address rather than a view based on this record.
   */
  public void setProcP(PluginCallbackProcType value) { setPointer(pointer + procP,value.pointer); }
  public PluginCallbackProcType getProcP() { return new PluginCallbackProcType(getPointer(pointer + procP)); }
  /**
   * handle follows the same pattern: the MemPtr's address is stored and read back into a new
   * MemPtr.
   */
  public void setHandle(MemPtr value) { setPointer(pointer + handle,value.pointer); }
  public MemPtr getHandle() { return new MemPtr(getPointer(pointer + handle)); }

}
