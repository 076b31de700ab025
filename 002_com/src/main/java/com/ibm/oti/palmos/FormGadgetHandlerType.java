/*
 * Reads a gadget handler's arguments from an existing block: the gadget pointer at 0, cmd at 4
 * through getUShort, and a parameter pointer at 6. Each pointer is wrapped in a new object.
 */
package com.ibm.oti.palmos;

public class FormGadgetHandlerType extends MemPtr
{
  public static final int gadgetP = 0;
  public static final int cmd = 4;
  public static final int paramP = 6;

  public FormGadgetHandlerType(int address)
  {
    super(address);
  }
  public FormGadgetType getGadgetP()
  {
    return new FormGadgetType(OSBase.getPointer(pointer + gadgetP));
  }
  public int getCmd()
  {
    return OSBase.getUShort(pointer + cmd);
  }
  public MemPtr getParamP()
  {
    return new MemPtr(OSBase.getPointer(pointer + paramP));
  }


}
