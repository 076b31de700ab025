/*
 * Wraps a 10-byte native record holding two 32-bit values and a 16-bit result, with accessors that
 * read and write each field through OSBase at pointer plus that field's offset. Instances own
 * memory sized by sizeof or view memory at an address, another MemPtr, or an offset into one.
 * newArray and getElementAt treat a block as consecutive 10-byte records.
 */
package com.ibm.oti.palmos;

public class SysAppLaunchCmdFailedAppNotifyType extends MemPtr
{
    /**
     * Layout: creator 0-3, type 4-7, result 8-9; sizeof 10 is both the record length and the array
     * stride.
     */
    final public static int sizeof = 10;
    final public static int creator = 0;
    final public static int type = 4;
    final public static int result = 8;
    public static final SysAppLaunchCmdFailedAppNotifyType NULL = 
        new SysAppLaunchCmdFailedAppNotifyType(0);
        
    public SysAppLaunchCmdFailedAppNotifyType()
    {
        alloc(sizeof);
    }

    /**
     * newArray(5) passes 50 bytes to alloc on a wrapper first built at address 0.
     */
    public static SysAppLaunchCmdFailedAppNotifyType newArray(int size)
    {
        SysAppLaunchCmdFailedAppNotifyType item = 
            new SysAppLaunchCmdFailedAppNotifyType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysAppLaunchCmdFailedAppNotifyType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysAppLaunchCmdFailedAppNotifyType(int pointer) 
    { 
        super(pointer); 
    }

    public SysAppLaunchCmdFailedAppNotifyType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * The returned view shares this memory at index * 10 bytes without copying and without
     * checking the index.
     */
    public SysAppLaunchCmdFailedAppNotifyType getElementAt(int index) 
    {
        SysAppLaunchCmdFailedAppNotifyType el = new SysAppLaunchCmdFailedAppNotifyType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }
            
            
    
    public void setCreator(int creator)  
    {
        OSBase.setULong(pointer + SysAppLaunchCmdFailedAppNotifyType.creator, creator);
    }        

    public int getCreator()  
    {
        return OSBase.getULong(pointer + SysAppLaunchCmdFailedAppNotifyType.creator);
    }        

    
    public void setType(int type)  
    {
        OSBase.setULong(pointer + SysAppLaunchCmdFailedAppNotifyType.type, type);
    }        

    public int getType()  
    {
        return OSBase.getULong(pointer + SysAppLaunchCmdFailedAppNotifyType.type);
    }        

    
    public void setResult(int result)  
    {
        OSBase.setUShort(pointer + SysAppLaunchCmdFailedAppNotifyType.result, result);
    }        

    /**
     * result is 16 bits wide, read unsigned, so it comes back in the range 0-65535 inside a Java
     * int.
     */
    public int getResult()  
    {
        return OSBase.getUShort(pointer + SysAppLaunchCmdFailedAppNotifyType.result);
    }        

        	
}
