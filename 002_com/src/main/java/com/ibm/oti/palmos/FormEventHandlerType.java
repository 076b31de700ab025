/*
 * Reads the pointer at offset 0 of an existing block and wraps it in a new EventType.
 */
package com.ibm.oti.palmos;

public class FormEventHandlerType extends MemPtr
{
  public static final int eventP = 0;

  public FormEventHandlerType(int address)
  {
    super(address);
  }
  public EventType getEventP()
  {
    return new EventType(OSBase.getPointer(pointer + eventP));
  }


}
