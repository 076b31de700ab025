/*
 * Gives Java code typed access to a 10-byte native record. The record holds a 32-bit reference
 * value, a 32-bit seconds count and two single-byte fields. Each accessor adds the field's fixed
 * byte offset to the inherited pointer and reads or writes through OSBase. An instance either gets
 * fresh memory from alloc (the no-argument constructor and newArray) or wraps an existing address,
 * another MemPtr, or a slice of one at an offset.
 */
package com.ibm.oti.palmos;

public class SysAlarmTriggeredParamType extends MemPtr
{
    /**
     * Byte layout: ref 0-3, alarmSeconds 4-7, purgeAlarm 8, padding 9, so sizeof 10 is also the
     * stride between array elements.
     */
    final public static int sizeof = 10;
    final public static int ref = 0; 
    final public static int alarmSeconds = 4; 
    final public static int purgeAlarm = 8; 
    final public static int padding = 9; 

    public static final SysAlarmTriggeredParamType NULL = 
        new SysAlarmTriggeredParamType(0);
        
    public SysAlarmTriggeredParamType()
    {
        alloc(sizeof);
    }

    /**
     * The wrapper starts on address 0 and is then given sizeof * size bytes by alloc; newArray(3)
     * asks for 30 bytes.
     */
    public static SysAlarmTriggeredParamType newArray(int size)
    {
        SysAlarmTriggeredParamType item = 
            new SysAlarmTriggeredParamType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysAlarmTriggeredParamType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysAlarmTriggeredParamType(int pointer) 
    { 
        super(pointer); 
    }

    public SysAlarmTriggeredParamType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * Returns a new wrapper rebased on this one at index * sizeof bytes, sharing this memory
     * rather than copying it; index 2 lands at byte 20. The index is not range-checked here, so
     * keep it below the count given to newArray.
     */
    public SysAlarmTriggeredParamType getElementAt(int index) 
    {
        SysAlarmTriggeredParamType el = new SysAlarmTriggeredParamType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }
            
            
    
    
    public void setRef(int ref)  
    {
        OSBase.setULong(pointer + SysAlarmTriggeredParamType.ref, ref);
    }        

    /**
     * getULong hands back a Java int, so a stored value of 2^31 or more reads as negative.
     */
    public int getRef()  
    {
        return OSBase.getULong(pointer + SysAlarmTriggeredParamType.ref);
    }        

    
    public void setAlarmSeconds(int alarmSeconds)  
    {
        OSBase.setULong(pointer + SysAlarmTriggeredParamType.alarmSeconds, alarmSeconds);
    }        

    public int getAlarmSeconds()  
    {
        return OSBase.getULong(pointer + SysAlarmTriggeredParamType.alarmSeconds);
    }        

    
    /**
     * Only one byte is written at offset 8; the neighbouring padding byte at 9 is left as it was.
     */
    public void setPurgeAlarm(int purgeAlarm)  
    {
       OSBase.setUChar(pointer + SysAlarmTriggeredParamType.purgeAlarm, purgeAlarm);
    }        

    public int getPurgeAlarm()  
    {
        return OSBase.getUChar(pointer + SysAlarmTriggeredParamType.purgeAlarm);
    }        

    
    public void setPadding(int padding)  
    {
        OSBase.setUChar(pointer + SysAlarmTriggeredParamType.padding, padding);
    }        

    public int getPadding()  
    {
        return OSBase.getUChar(pointer + SysAlarmTriggeredParamType.padding);
    }        
    	
}
