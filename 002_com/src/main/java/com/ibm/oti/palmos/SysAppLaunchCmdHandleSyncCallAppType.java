/*
 * Exposes a 28-byte native record mixing 8-, 16- and 32-bit scalars with three address fields,
 * reading and writing each through OSBase at pointer plus its offset. Address setters store the
 * argument's pointer value. Address getters return a new MemPtr around whatever address is stored.
 * As with the sibling record wrappers, an instance either owns memory from alloc or views memory
 * at an existing address or offset, and newArray with getElementAt handles consecutive records.
 */
package com.ibm.oti.palmos;

public class SysAppLaunchCmdHandleSyncCallAppType extends MemPtr
{
    /**
     * Layout: pbSize 0-1, action 2-3, paramP 4-7, dwParamSize 8-11, dlRefP 12-15, handled 16,
     * reserved1 17, replyErr 18-19, dwReserved1 20-23, dwReserved2 24-27, ending at sizeof 28.
     */
    final public static int sizeof = 28;
    final public static int pbSize = 0;
    final public static int action = 2;
    final public static int paramP = 4;
    final public static int dwParamSize = 8;
    final public static int dlRefP = 12;
    /**
     * handled and reserved1 are single bytes, placed so that replyErr starts on the even offset
     * 18.
     */
    final public static int handled = 16;
    final public static int reserved1 = 17;
    final public static int replyErr = 18;
    final public static int dwReserved1 = 20;
    final public static int dwReserved2 = 24;
    public static final SysAppLaunchCmdHandleSyncCallAppType NULL = 
        new SysAppLaunchCmdHandleSyncCallAppType(0);
        
    public SysAppLaunchCmdHandleSyncCallAppType()
    {
        alloc(sizeof);
    }

    /**
     * Requests sizeof * size bytes, so newArray(2) allocates 56 bytes.
     */
    public static SysAppLaunchCmdHandleSyncCallAppType newArray(int size)
    {
        SysAppLaunchCmdHandleSyncCallAppType item = 
            new SysAppLaunchCmdHandleSyncCallAppType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysAppLaunchCmdHandleSyncCallAppType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysAppLaunchCmdHandleSyncCallAppType(int pointer) 
    { 
        super(pointer); 
    }

    public SysAppLaunchCmdHandleSyncCallAppType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * Builds a view at index * 28 bytes into this memory, e.g. index 1 starts at byte 28. The
     * memory is shared, not copied, and the index is not checked.
     */
    public SysAppLaunchCmdHandleSyncCallAppType 
        getElementAt(int index) 
    {
        SysAppLaunchCmdHandleSyncCallAppType el = new SysAppLaunchCmdHandleSyncCallAppType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }

    public void setPbSize(int pbSize)  
    {
        OSBase.setUShort(pointer + SysAppLaunchCmdHandleSyncCallAppType.pbSize, 
            pbSize);
    }        

    public int getPbSize()  
    {
        return OSBase.getUShort(pointer + SysAppLaunchCmdHandleSyncCallAppType.pbSize);
    }        

    public void setAction(int action)  
    {
        OSBase.setUShort(pointer + SysAppLaunchCmdHandleSyncCallAppType.action, 
            action);
    }        

    public int getAction()  
    {
        return OSBase.getUShort(pointer + SysAppLaunchCmdHandleSyncCallAppType.action);
    }        

    /**
     * Stores only the address held by the argument; the bytes it points to are not copied. A Java
     * null throws NullPointerException.
     */
    public void setParamP(MemPtr paramP)  
    {
        OSBase.setPointer(pointer + SysAppLaunchCmdHandleSyncCallAppType.paramP, 
            paramP.pointer);
    }

    /**
     * A new MemPtr is created on every call around the address stored at offset 4.
     */
    public MemPtr getParamP()  
    {
        return new MemPtr(OSBase.getPointer(
            pointer + SysAppLaunchCmdHandleSyncCallAppType.paramP));
    }

    public void setDwParamSize(int dwParamSize)  
    {
        OSBase.setULong(pointer + SysAppLaunchCmdHandleSyncCallAppType.dwParamSize, 
            dwParamSize);
    }        

    /**
     * The 32-bit size comes back as a Java int, so values of 2^31 or more read as negative.
     */
    public int getDwParamSize()  
    {
        return OSBase.getULong(pointer + SysAppLaunchCmdHandleSyncCallAppType.dwParamSize);
    }        

    public void setDlRefP(MemPtr dlRefP)  
    {
        OSBase.setPointer(pointer + SysAppLaunchCmdHandleSyncCallAppType.dlRefP, 
            dlRefP.pointer);
    }

    public MemPtr getDlRefP()  
    {
        return new MemPtr(OSBase.getPointer(
            pointer + SysAppLaunchCmdHandleSyncCallAppType.dlRefP));
    }
    
    /**
     * Writes one byte at offset 16 and leaves reserved1 at 17 untouched.
     */
    public void setHandled(int handled)  
    {
        OSBase.setUChar(pointer + SysAppLaunchCmdHandleSyncCallAppType.handled, 
            handled);
    }        

    public int getHandled()  
    {
        return OSBase.getUChar(pointer + SysAppLaunchCmdHandleSyncCallAppType.handled);
    }        

    public void setReserved1(int reserved1)  
    {
        OSBase.setUChar(pointer + SysAppLaunchCmdHandleSyncCallAppType.reserved1,
            reserved1);
    }        

    public int getReserved1()  
    {
        return OSBase.getUChar(pointer + SysAppLaunchCmdHandleSyncCallAppType.reserved1);
    }        

    /**
     * replyErr is written as an unsigned 16-bit value at 18-19.
     */
    public void setReplyErr(int replyErr)  
    {
        OSBase.setUShort(pointer + SysAppLaunchCmdHandleSyncCallAppType.replyErr, 
            replyErr);
    }        

    public int getReplyErr()  
    {
        return OSBase.getUShort(pointer + SysAppLaunchCmdHandleSyncCallAppType.replyErr);
    }        

    /**
     * The two trailing 32-bit fields fill offsets 20-27 and close out the 28-byte record.
     */
    public void setDwReserved1(int dwReserved1)  
    {
        OSBase.setULong(pointer + SysAppLaunchCmdHandleSyncCallAppType.dwReserved1, 
            dwReserved1);
    }        

    public int getDwReserved1()  
    {
        return OSBase.getULong(pointer + SysAppLaunchCmdHandleSyncCallAppType.dwReserved1);
    }        

    public void setDwReserved2(int dwReserved2)  
    {
        OSBase.setULong(pointer + SysAppLaunchCmdHandleSyncCallAppType.dwReserved2, 
            dwReserved2);
    }        

    public int getDwReserved2()  
    {
        return OSBase.getULong(pointer + SysAppLaunchCmdHandleSyncCallAppType.dwReserved2);
    }        
    	
}
