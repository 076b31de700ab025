/*
 * Gives accessors for a 6-byte native record: a 16-bit value at offset 0 followed immediately by a
 * 32-bit value at offset 2. Both are read and written through OSBase at pointer plus offset.
 * Memory is either allocated by sizeof or viewed at an address or offset.
 */
package com.ibm.oti.palmos;

public class SysAppLaunchCmdOpenDBType extends MemPtr
{
    /**
     * No padding separates the fields: cardNo spans 0-1 and dbID spans 2-5.
     */
    final public static int sizeof = 6;
    final public static int cardNo = 0;
    final public static int dbID = 2;
    public static final SysAppLaunchCmdOpenDBType NULL = 
        new SysAppLaunchCmdOpenDBType(0);
        
    public SysAppLaunchCmdOpenDBType()
    {
        alloc(sizeof);
    }

    /**
     * newArray(10) asks alloc for 60 bytes.
     */
    public static SysAppLaunchCmdOpenDBType newArray(int size)
    {
        SysAppLaunchCmdOpenDBType item = 
            new SysAppLaunchCmdOpenDBType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysAppLaunchCmdOpenDBType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysAppLaunchCmdOpenDBType(int pointer) 
    { 
        super(pointer); 
    }

    public SysAppLaunchCmdOpenDBType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * Shares this memory at index * 6 bytes without copying or range-checking the index.
     */
    public SysAppLaunchCmdOpenDBType getElementAt(int index) 
    {
        SysAppLaunchCmdOpenDBType el = new SysAppLaunchCmdOpenDBType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }
            
            
    
    public void setCardNo(int cardNo)  
    {
        OSBase.setUShort(pointer + SysAppLaunchCmdOpenDBType.cardNo, cardNo);
    }        

    public int getCardNo()  
    {
        return OSBase.getUShort(pointer + SysAppLaunchCmdOpenDBType.cardNo);
    }        

    
    public void setDbID(int dbID)  
    {
        OSBase.setULong(pointer + SysAppLaunchCmdOpenDBType.dbID, dbID);
    }        

    /**
     * dbID comes back as a Java int, so a stored value of 2^31 or more reads as negative.
     */
    public int getDbID()  
    {
        return OSBase.getULong(pointer + SysAppLaunchCmdOpenDBType.dbID);
    }        

    	
}
