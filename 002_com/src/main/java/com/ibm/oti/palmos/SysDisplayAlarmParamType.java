/*
 * Wraps a 10-byte native record of a 32-bit reference value, a 32-bit seconds count and two
 * single-byte fields. Each field is read and written through OSBase at pointer plus its offset.
 * Its byte layout matches the alarm record wrapper earlier in this package; only the name of the
 * byte at offset 8 differs. Instances own memory sized by sizeof or view memory at an address or
 * offset, and newArray with getElementAt works in 10-byte steps.
 */
package com.ibm.oti.palmos;

public class SysDisplayAlarmParamType extends MemPtr
{
    /**
     * Byte layout: ref 0-3, alarmSeconds 4-7, soundAlarm 8, padding 9.
     */
    final public static int sizeof = 10;
    final public static int ref = 0; 
    final public static int alarmSeconds = 4; 
    final public static int soundAlarm = 8; 
    final public static int padding = 9; 

    public static final SysDisplayAlarmParamType NULL = 
        new SysDisplayAlarmParamType(0);
        
    public SysDisplayAlarmParamType()
    {
        alloc(sizeof);
    }

    /**
     * newArray(6) asks alloc for 60 bytes.
     */
    public static SysDisplayAlarmParamType newArray(int size)
    {
        SysDisplayAlarmParamType item = 
            new SysDisplayAlarmParamType(0); 
        item.alloc(sizeof * size);
        return item;
    }
        
    public SysDisplayAlarmParamType(MemPtr other, int offset) 
    { 
        super(other, offset); 
    }

    public SysDisplayAlarmParamType(int pointer) 
    { 
        super(pointer); 
    }

    public SysDisplayAlarmParamType(MemPtr other) 
    { 
        super(other); 
    }

    /**
     * The element view shares this memory at index * 10 bytes, e.g. index 4 at byte 40, and does
     * not check the index.
     */
    public SysDisplayAlarmParamType getElementAt(int index) 
    {
        SysDisplayAlarmParamType el = new SysDisplayAlarmParamType(0); 
        el.baseOn(this, index * sizeof);
        return el;
    }
            
            
    
    
    public void setRef(int ref)  
    {
        OSBase.setULong(pointer + SysDisplayAlarmParamType.ref, ref);
    }        

    public int getRef()  
    {
        return OSBase.getULong(pointer + SysDisplayAlarmParamType.ref);
    }        

    
    public void setAlarmSeconds(int alarmSeconds)  
    {
        OSBase.setULong(pointer + SysDisplayAlarmParamType.alarmSeconds, alarmSeconds);
    }        

    public int getAlarmSeconds()  
    {
        // The seconds count is returned as a Java int, so values of 2^31 or more read as negative.
        return OSBase.getULong(pointer + SysDisplayAlarmParamType.alarmSeconds);
    }        

    
    /**
     * Writes only byte 8; the padding byte at 9 is left as it was.
     */
    public void setSoundAlarm(int soundAlarm)  
    {
        OSBase.setUChar(pointer + SysDisplayAlarmParamType.soundAlarm,soundAlarm);
    }        

    public int getSoundAlarm()  
    {
        return OSBase.getUChar(pointer + SysDisplayAlarmParamType.soundAlarm);
    }        

    
    public void setPadding(int padding)  
    {
        OSBase.setUChar(pointer + SysDisplayAlarmParamType.padding, padding);
    }        

    public int getPadding()  
    {
        return OSBase.getUChar(pointer + SysDisplayAlarmParamType.padding);
    }        
    	
}
