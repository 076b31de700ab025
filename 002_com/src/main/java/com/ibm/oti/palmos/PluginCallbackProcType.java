/*
 * Wraps a single 4-byte slot at offset 0 that holds an address, which is stored from a Callback
 * and read back as a Callback.
 */
package com.ibm.oti.palmos;

public class PluginCallbackProcType extends MemPtr {
  public final static PluginCallbackProcType NULL = new PluginCallbackProcType(0);
  public final static int sizeof = 4;

  /**
   * Unlike the other record types, this one defines no newArray.
   */
  public PluginCallbackProcType() { alloc(sizeof); }

  // Definition offsets
  public final static int selectorProcP = 0;

  public PluginCallbackProcType(MemPtr base, int offset) { super(base,offset); }
  public PluginCallbackProcType(int pointer) { super(pointer); }
  public PluginCallbackProcType(MemPtr base) { super(base); }

  // Accessors
  public void setSelectorProcP(Callback value) { setPointer(pointer + selectorProcP,value.pointer); }
  public Callback getSelectorProcP() { return new Callback(getPointer(pointer + selectorProcP)); }

}
