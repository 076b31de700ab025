/*
 * Reads the arguments of a response check from an existing block: button as a short at offset 0,
 * and a pointer at offset 2 wrapped in a new CharPtr.
 */
package com.ibm.oti.palmos;

public class FormCheckResponseFuncType extends MemPtr
{
  public static final int button = 0;
  public static final int attempt = 2;

  public FormCheckResponseFuncType(int address)
  {
    super(address);
  }
  public int getButton()
  {
    return OSBase.getShort(pointer + button);
  }
  public CharPtr getAttempt()
  {
    return new CharPtr(OSBase.getPointer(pointer + attempt));
  }


}
