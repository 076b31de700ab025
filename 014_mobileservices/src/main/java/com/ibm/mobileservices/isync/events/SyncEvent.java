/*
 * Holds the data of one event: a RowCursor source, a sequence number, code, title, message,
 * priority, type, flags and an untyped payload. The constructor hands everything to init. Because
 * init is public, a caller can refill an existing instance, and the getters then return whatever
 * the last init call stored.
 */
package com.ibm.mobileservices.isync.events;

import com.ibm.mobileservices.isync.RowCursor;

public class SyncEvent
{
	private RowCursor source;
	private int sequence;
	private int code;
	private String title;
	private String message;
	private int priority;
	private int type;
	private int flags;
	private Object payload;
	
	public SyncEvent(RowCursor source, int sequence, int code, String title, String message, int priority, int type, int flags, Object payload)
	{
		init(source, sequence, code, title, message, priority, type, flags, payload);
	}
	public void init(RowCursor source, int sequence, int code, String title, String message, int priority, int type, int flags, Object payload)
	{
		this.source = source;
		this.sequence = sequence;
		this.code = code;
		 
		// A null title or message is stored as an empty string, so getTitle and getMessage never
		// return null; source and payload are kept as given, null included.
		if (title != null)
			this.title = title;
		else
			this.title = "";
		
		if (message != null)
			this.message = message;
		else
			this.message = "";
		
		
		this.priority = priority;
		this.type = type;
		this.flags = flags;
		this.payload = payload;
	}
	
	public RowCursor getSource()
	{
		return source;
	}
	
	public int getCode()
	{
		return code;
	}
	
	public int getSequence()
	{
		return sequence;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public int getPriority()
	{
		return priority;
	}
	
	public int getType()
	{
		return type;
	}
	
	public int getFlags()
	{
		return flags;
	}
	
	public Object getPayload()
	{
		return payload;
	}
}
