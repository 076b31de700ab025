/*
 * Maps a 2-byte time record, with hours in byte 0 and minutes in byte 1, each an unsigned char
 * read and written through OSBase. Arrays step by sizeof, so newArray(3) requests 6 bytes and
 * getElementAt(2) starts 4 bytes in.
 */
package com.ibm.oti.palmos;

public class TimeType extends MemPtr {
public TimeType(MemPtr ptr, int offset) { super(ptr,offset); }

// Constructors
public TimeType() { alloc(sizeof); }

public static TimeType newArray(int count)
{
    TimeType pss = new TimeType(0);
    pss.alloc(sizeof * count);
    return pss;
}

public static final TimeType NULL = new TimeType(0);

public TimeType(int ptr) { super(ptr); }
public TimeType(MemPtr ptr) { super(ptr); }

public TimeType getElementAt(int extent)
{
    TimeType pms = new TimeType(0);
    pms.baseOn(this, extent*TimeType.sizeof);
    return pms;
}

// Offsets
public static final int sizeof = 2;
public static final int hours = 0;
public static final int minutes = 1;

// Accessors
public void setHours(int val) { OSBase.setUChar(pointer+hours, val); }
public int getHours() { return OSBase.getUChar(pointer+hours); }
public void setMinutes(int val) { OSBase.setUChar(pointer+minutes, val); }
public int getMinutes() { return OSBase.getUChar(pointer+minutes); }
}
