/*
 * Wraps a 2-byte native record of two one-byte flags, reading and writing each with OSBase's
 * unsigned-char calls at pointer plus its offset. Construction follows the same pattern as the
 * package's other record wrappers: own memory from alloc, or view memory at an address or offset.
 * newArray and getElementAt handle arrays.
 */
package com.ibm.oti.palmos;

public class SysAppLaunchCmdSystemResetType extends MemPtr
{
    /**
     * hardReset occupies byte 0 and createDefaultDB byte 1, so sizeof 2 is the array stride.
     */
    final public static int sizeof = 2;
    final public static int hardReset = 0;
    final public static int createDefaultDB = 1;
    
    public static final SysAppLaunchCmdSystemResetType NULL = 
        new SysAppLaunchCmdSystemResetType(0);
        
    public SysAppLaunchCmdSystemResetType()
    {
        alloc(sizeof);
    }

    /**
     * Allocates sizeof * size bytes, e.g. newArray(5) requests 10 bytes.
     */
    public static SysAppLaunchCmdSystemResetType newArray(int size)
    {
        SysAppLaunchCmdSystemResetType item = 
            new SysAppLaunchCmdSystemResetType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysAppLaunchCmdSystemResetType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysAppLaunchCmdSystemResetType(int pointer) 
    { 
        super(pointer); 
    }

    public SysAppLaunchCmdSystemResetType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * Rebases a new wrapper on this one at index * 2 bytes, sharing rather than copying the
     * memory; the index is not checked.
     */
    public SysAppLaunchCmdSystemResetType getElementAt(int index) 
    {
        SysAppLaunchCmdSystemResetType el = 
            new SysAppLaunchCmdSystemResetType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }
    
    public void setHardReset(int hardReset)  
    {
        OSBase.setUChar(pointer + 
            SysAppLaunchCmdSystemResetType.hardReset, 
            hardReset);
    }        

    public int getHardReset()  
    {
        return OSBase.getUChar(pointer + 
            SysAppLaunchCmdSystemResetType.hardReset);
    }        
            
    /**
     * Writes only byte 1, so hardReset at byte 0 is left untouched.
     */
    public void setCreateDefaultDB(int createDefaultDB)  
    {
        OSBase.setUChar(pointer + 
            SysAppLaunchCmdSystemResetType.createDefaultDB, 
            createDefaultDB);
    }        

    public int getCreateDefaultDB()  
    {
        return OSBase.getUChar(pointer + 
            SysAppLaunchCmdSystemResetType.createDefaultDB);
    }        
    	
}
