/*
 * Wraps a 14-byte native record made of one address field, two 32-bit values and a 16-bit version.
 * Each accessor works at pointer plus a fixed offset through OSBase. Instances own memory sized by
 * sizeof or view existing memory. getElementAt walks a block made by newArray in 14-byte steps.
 */
package com.ibm.oti.palmos;

public class SysAppLaunchCmdInitDatabaseType extends MemPtr
{
    /**
     * Layout: dbP 0-3, creator 4-7, type 8-11, version 12-13, giving sizeof 14.
     */
    final public static int sizeof = 14;
    final public static int dbP = 0;
    final public static int creator = 4;
    final public static int type = 8;
    final public static int version = 12;
    
    public static final SysAppLaunchCmdInitDatabaseType NULL = new SysAppLaunchCmdInitDatabaseType(0);
        
    public SysAppLaunchCmdInitDatabaseType()
    {
        alloc(sizeof);
    }

    /**
     * newArray(4) passes 56 bytes to alloc on a wrapper first built at address 0.
     */
    public static SysAppLaunchCmdInitDatabaseType newArray(int size)
    {
        SysAppLaunchCmdInitDatabaseType item = new SysAppLaunchCmdInitDatabaseType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysAppLaunchCmdInitDatabaseType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysAppLaunchCmdInitDatabaseType(int pointer) 
    { 
        super(pointer); 
    }

    public SysAppLaunchCmdInitDatabaseType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * The view shares this memory at index * 14 bytes, e.g. index 2 at byte 28, and the index is
     * not bounds-checked.
     */
    public SysAppLaunchCmdInitDatabaseType getElementAt(int index) 
    {
        SysAppLaunchCmdInitDatabaseType el = new SysAppLaunchCmdInitDatabaseType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }

    /**
     * Only the argument's address is written, and a Java null throws NullPointerException when its
     * pointer field is read.
     */
    public void setDbP(MemPtr dbP)  
    {
        OSBase.setPointer(pointer + SysAppLaunchCmdInitDatabaseType.dbP, dbP.pointer);
    }

    /**
     * Returns a new MemPtr on each call around the address stored at offset 0.
     */
    public MemPtr getDbP()  
    {
        return new MemPtr(OSBase.getPointer(
            pointer + SysAppLaunchCmdInitDatabaseType.dbP));
    }
    
    public void setCreator(int creator)  
    {
        OSBase.setULong(pointer + SysAppLaunchCmdInitDatabaseType.creator, creator);
    }        

    public int getCreator()  
    {
        return OSBase.getULong(pointer + SysAppLaunchCmdInitDatabaseType.creator);
    }        

    public void setType(int type)  
    {
        OSBase.setULong(pointer + SysAppLaunchCmdInitDatabaseType.type, type);
    }        

    public int getType()  
    {
        return OSBase.getULong(pointer + SysAppLaunchCmdInitDatabaseType.type);
    }        

    public void setVersion(int version)  
    {
        OSBase.setUShort(pointer + SysAppLaunchCmdInitDatabaseType.version, version);
    }        

    /**
     * version is read unsigned from two bytes, so it ranges 0-65535.
     */
    public int getVersion()  
    {
        return OSBase.getUShort(pointer + SysAppLaunchCmdInitDatabaseType.version);
    }        
    	
}
