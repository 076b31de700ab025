/*
 * Maps a 52-byte native record that begins with a 32-byte inline name buffer, followed by 32- and
 * 16-bit scalars and one address field. Scalars go through OSBase at pointer plus offset. The name
 * is exposed as a CharPtr view into the record itself rather than as a stored address. Instances
 * own memory sized by sizeof or view existing memory, and newArray with getElementAt treats a
 * block as consecutive 52-byte records.
 */
package com.ibm.oti.palmos;

public class SysDBListItemType extends MemPtr
{
    /**
     * Layout: name 0-31, creator 32-35, type 36-39, version 40-41, dbID 42-45, cardNo 46-47, iconP
     * 48-51.
     */
    final public static int sizeof = 52;
    final public static int name = 0;
    /**
     * nameLength is a byte count, not an offset; it equals creator's offset because the name
     * buffer fills bytes 0-31.
     */
    final public static int nameLength = 32;
    final public static int creator = 32;
    final public static int type = 36;
    final public static int version = 40;
    final public static int dbID = 42;
    final public static int cardNo = 46;
    final public static int iconP = 48;

    public static final SysDBListItemType NULL = 
        new SysDBListItemType(0);
        
    public SysDBListItemType()
    {
        alloc(sizeof);
    }

    /**
     * newArray(3) passes 156 bytes to alloc on a wrapper first built at address 0.
     */
    public static SysDBListItemType newArray(int size)
    {
        SysDBListItemType item = 
            new SysDBListItemType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysDBListItemType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysDBListItemType(int pointer) 
    { 
        super(pointer); 
    }

    public SysDBListItemType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * Returns a view at index * 52 bytes into this memory, e.g. index 2 at byte 104, with no
     * bounds check.
     */
    public SysDBListItemType getElementAt(int index) 
    {
        SysDBListItemType el = new SysDBListItemType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }
            
            
   
    /**
     * Builds a CharPtr over this record's own bytes at offset 0, so writing through it changes the
     * record. No setter exists; the name is written only through this view, and at most nameLength
     * (32) bytes belong to it.
     */
    public CharPtr getName()  
    {
        return new CharPtr(this, SysDBListItemType.name);
    }        
    
    public void setCreator(int creator)  
    {
        OSBase.setULong(pointer + SysDBListItemType.creator, creator);
    }

    public int getCreator()  
    {
        return OSBase.getULong(pointer + SysDBListItemType.creator);
    }        
    
    public void setType(int type)  
    {
        OSBase.setULong(pointer + SysDBListItemType.type, type);
    }

    public int getType()  
    {
        return OSBase.getULong(pointer + SysDBListItemType.type);
    }        
   
        
    public void setVersion(int version)  
    {
        OSBase.setUShort(pointer + SysDBListItemType.version, 
            version);
    }        

    public int getVersion()  
    {
        return OSBase.getUShort(pointer + SysDBListItemType.version);
    }        
        
    /**
     * dbID starts at offset 42, right after the 2-byte version field.
     */
    public void setDbID(int dbID)  
    {
        OSBase.setULong(pointer + SysDBListItemType.dbID, dbID);
    }        

    public int getDbID()  
    {
        return OSBase.getULong(pointer + SysDBListItemType.dbID);
    }        
   

    public void setCardNo(int cardNo)  
    {
        OSBase.setUShort(pointer + SysDBListItemType.cardNo, 
            cardNo);
    }        

    public int getCardNo()  
    {
        return OSBase.getUShort(pointer + SysDBListItemType.cardNo);
    }        
   
   

    /**
     * Stores only the bitmap's address; a Java null throws NullPointerException.
     */
    public void setIconP(BitmapType iconP)  
    {
        OSBase.setPointer(pointer + SysDBListItemType.iconP, 
            iconP.pointer);
    }

    /**
     * Wraps the address stored at offset 48 in a new BitmapType on each call.
     */
    public BitmapType getIconP()  
    {
        return new BitmapType(OSBase.getPointer(
            pointer + SysDBListItemType.iconP));
    }
          
 	
}
