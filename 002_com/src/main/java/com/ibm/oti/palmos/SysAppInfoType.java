/*
 * Maps a 60-byte native record of seventeen fields onto Java accessors. Scalar fields are read and
 * written through OSBase at pointer plus the field's offset. Address fields are set from the
 * pointer held by a wrapper argument. On read, each address field is wrapped in a new MemPtr,
 * MemHand, Int8Ptr or SysAppInfoType object, and rootP yields the same record type so callers can
 * follow that link. Construction, newArray and getElementAt follow the same pattern as the other
 * record wrappers in this package: own allocated memory, or view memory at an existing address or
 * offset.
 */
package com.ibm.oti.palmos;

public class SysAppInfoType extends MemPtr
{
    /**
     * Field sizes follow from the offsets: cmd 2 bytes, launchFlags, memOwnerID and dmLastErr 2
     * bytes each, and the other fields 4 bytes each. The last field, extraP, spans 56-59, which
     * gives sizeof 60.
     */
    final public static int sizeof = 60;
    final public static int cmd = 0;
    final public static int cmdPBP = 2;
    final public static int launchFlags = 6;
    final public static int taskID = 8;
    final public static int codeH = 12;
    final public static int dbP = 16;
    final public static int stackP = 20;
    final public static int globalsChunkP = 24;
    final public static int memOwnerID = 28;
    final public static int dmAccessP = 30;
    final public static int dmLastErr = 34;
    final public static int errExceptionP = 36;
    final public static int a5Ptr = 40;
    final public static int stackEndP = 44;
    final public static int globalEndP = 48;
    final public static int rootP = 52;
    final public static int extraP = 56;

    public static final SysAppInfoType NULL = 
        new SysAppInfoType(0);
        
    public SysAppInfoType()
    {
        alloc(sizeof);
    }

    /**
     * Allocates sizeof * size bytes on a wrapper first built at address 0, so newArray(2) requests
     * 120 bytes.
     */
    public static SysAppInfoType newArray(int size)
    {
        SysAppInfoType item = 
            new SysAppInfoType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysAppInfoType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysAppInfoType(int pointer) 
    { 
        super(pointer); 
    }

    public SysAppInfoType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * The element view shares memory with this array at index * 60 bytes, e.g. index 3 starts at
     * byte 180. No bounds check is made.
     */
    public SysAppInfoType getElementAt(int index) 
    {
        SysAppInfoType el = new SysAppInfoType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }
            
    
    
    public void setCmd(int cmd)  
    {
        OSBase.setShort(pointer + SysAppInfoType.cmd, cmd);
    }        

    /**
     * cmd is the only 16-bit field here read with getShort rather than getUShort.
     */
    public int getCmd()  
    {
        return OSBase.getShort(pointer + SysAppInfoType.cmd);
    }        
                
    
    /**
     * Only the argument's address is stored, not its contents; a Java null argument throws
     * NullPointerException because its pointer field is read.
     */
    public void setCmdPBP(MemPtr cmdPBP)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.cmdPBP, 
            cmdPBP.pointer);
    }

    /**
     * Each call builds a fresh MemPtr around the address stored at offset 2, so two calls give
     * distinct wrapper objects for the same address.
     */
    public MemPtr getCmdPBP()  
    {
        return new MemPtr(OSBase.getPointer(
            pointer + SysAppInfoType.cmdPBP));
    }
    
    
    
    public void setLaunchFlags(int lf)  
    {
        OSBase.setUShort(pointer + SysAppInfoType.launchFlags, lf);
    }        

    public int getLaunchFlags()  
    {
        return OSBase.getUShort(pointer + SysAppInfoType.launchFlags);
    }        
    
    public void setTaskID(int tid)  
    {
        OSBase.setULong(pointer + SysAppInfoType.taskID, tid);
    }        

    public int getTaskID()  
    {
        return OSBase.getULong(pointer + SysAppInfoType.taskID);
    }        
    
 
    
    /**
     * codeH is stored and read with the same setPointer and getPointer calls as the other address
     * fields; only the wrapper type, MemHand, differs.
     */
    public void setCodeH(MemHand ch)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.codeH, 
            ch.pointer);
    }

    /**
     * Returns a new MemHand around the address read from offset 12.
     */
    public MemHand getCodeH()  
    {
        return new MemHand(OSBase.getPointer(
            pointer + SysAppInfoType.codeH));
    }
       
    
    public void setDbP(MemPtr dbP)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.dbP, 
            dbP.pointer);
    }

    public MemPtr getDbP()  
    {
        return new MemPtr(OSBase.getPointer(pointer + SysAppInfoType.dbP));
    }

    public void setStackP(Int8Ptr stackP)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.stackP, 
            stackP.pointer);
    }

    public Int8Ptr getStackP()  
    {
        return new Int8Ptr(OSBase.getPointer(pointer + SysAppInfoType.stackP));
    }
  
    public void setGlobalsChunkP(Int8Ptr globalsChunkP)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.globalsChunkP, 
            globalsChunkP.pointer);
    }

    public Int8Ptr getGlobalsChunkP()  
    {
        return new Int8Ptr(OSBase.getPointer(pointer + SysAppInfoType.globalsChunkP));
    }


    /**
     * memOwnerID is a 16-bit unsigned field at offsets 28-29, directly before the 4-byte dmAccessP
     * at 30.
     */
    public void setMemOwnerID(int mOID)  
    {
        OSBase.setUShort(pointer + SysAppInfoType.memOwnerID, mOID);
    }        

    public int getMemOwnerID()  
    {
        return OSBase.getUShort(pointer + SysAppInfoType.memOwnerID);
    }  

    
    public void setDmAccessP(MemPtr dM)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.dmAccessP, 
            dM.pointer);
    }

    public MemPtr getDmAccessP()  
    {
        return new MemPtr(OSBase.getPointer(
            pointer + SysAppInfoType.dmAccessP));
    }

    
    public void setDmLastErr(int dLE)  
    {
        OSBase.setUShort(pointer + SysAppInfoType.dmLastErr, dLE);
    }        

    public int getDmLastErr()  
    {
        return OSBase.getUShort(pointer + SysAppInfoType.dmLastErr);
    }  

    
	public void setErrExceptionP(MemPtr eEP)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.errExceptionP, 
            eEP.pointer);
    }

    public MemPtr getErrExceptionP()  
    {
        return new MemPtr(OSBase.getPointer(
            pointer + SysAppInfoType.errExceptionP));
    }

    
    public void setA5Ptr(Int8Ptr a5P)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.a5Ptr, 
            a5P.pointer);
    }

    public Int8Ptr getA5Ptr()  
    {
        return new Int8Ptr(OSBase.getPointer(pointer + SysAppInfoType.a5Ptr));
    }
 
    
	public void setStackEndP(Int8Ptr sEP)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.stackEndP, 
            sEP.pointer);
    }

    public Int8Ptr getStackEndP()  
    {
        return new Int8Ptr(OSBase.getPointer(
            pointer + SysAppInfoType.stackEndP));
    }

    
	public void setGlobalEndP(Int8Ptr gEP)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.globalEndP, 
            gEP.pointer);
    }

    public Int8Ptr getGlobalEndP()  
    {
        return new Int8Ptr(OSBase.getPointer(
            pointer + SysAppInfoType.globalEndP));
    }

	
    public void setRootP(SysAppInfoType rP)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.rootP, 
            rP.pointer);
    }

    /**
     * Wraps the stored address as another SysAppInfoType, so the result can be read with these
     * same accessors without casting.
     */
    public SysAppInfoType getRootP()  
    {
        return new SysAppInfoType(OSBase.getPointer(
            pointer + SysAppInfoType.rootP));
    }
    

	public void setExtraP(MemPtr eP)  
    {
        OSBase.setPointer(pointer + SysAppInfoType.extraP, 
            eP.pointer);
    }

    public MemPtr getExtraP()  
    {
        // extraP is the last field (56-59); its end marks sizeof.
        return new MemPtr(OSBase.getPointer(pointer + SysAppInfoType.extraP));
    }
    	
}
