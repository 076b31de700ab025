/*
 * Accesses a 2-byte native record of two single-byte fields, each read and written with OSBase's
 * unsigned-char calls at pointer plus its offset. Instances own memory sized by sizeof or view
 * memory at an existing address or offset. newArray and getElementAt handle consecutive 2-byte
 * records.
 */
package com.ibm.oti.palmos;

public class SysAppLaunchCmdSaveDataType extends MemPtr
{
    /**
     * uiComing is byte 0 and reserved1 is byte 1, so each element of an array begins 2 bytes after
     * the previous one.
     */
    final public static int sizeof = 2;
    final public static int uiComing = 0;
    final public static int reserved1 = 1;
    
    public static final SysAppLaunchCmdSaveDataType NULL = new SysAppLaunchCmdSaveDataType(0);
        
    public SysAppLaunchCmdSaveDataType()
    {
        alloc(sizeof);
    }

    /**
     * newArray(8) allocates 16 bytes on a wrapper first built at address 0.
     */
    public static SysAppLaunchCmdSaveDataType newArray(int size)
    {
        SysAppLaunchCmdSaveDataType item = new SysAppLaunchCmdSaveDataType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysAppLaunchCmdSaveDataType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysAppLaunchCmdSaveDataType(int pointer) 
    { 
        super(pointer); 
    }

    public SysAppLaunchCmdSaveDataType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * The returned view starts at index * 2 bytes into this memory and shares it.
     */
    public SysAppLaunchCmdSaveDataType getElementAt(int index) 
    {
        SysAppLaunchCmdSaveDataType el = new SysAppLaunchCmdSaveDataType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }
    
    /**
     * Writes one byte at offset 0 and leaves byte 1 untouched.
     */
    public void setUiComing(int uiComing)  
    {
        OSBase.setUChar(pointer + SysAppLaunchCmdSaveDataType.uiComing, 
            uiComing);
    }        

    public int getUiComing()  
    {
        return OSBase.getUChar(pointer + SysAppLaunchCmdSaveDataType.uiComing);
    }        
            
    public void setReserved1(int reserved1)  
    {
        OSBase.setUChar(pointer + SysAppLaunchCmdSaveDataType.reserved1, 
            reserved1);
    }        

    public int getReserved1()  
    {
        return OSBase.getUChar(pointer + SysAppLaunchCmdSaveDataType.reserved1);
    }        
    	
}
