package com.draverix;

/**
 * A message of the device's SMS inbox, as MessageHelper reads it.
 */
public class Message
{
	private MessageHelper helper;
	private int id;
	private String sender;
	private String time;
	private String content;
	private boolean read;
	
	public Message()
	{
		
	}
	
	void setHelper(MessageHelper helper)
	{
		this.helper = helper;
	}
	
	public int getId()
	{
		return id;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public String getSender()
	{
		return sender;
	}
	
	public void setSender(String sender)
	{
		this.sender = sender;
	}
	
	public String getTime()
	{
		return time;
	}
	
	public void setTime(String time)
	{
		this.time = time;
	}
	
	public String getContent()
	{
		return content;
	}
	
	public void setContent(String content)
	{
		this.content = content;
	}
	
	public boolean isRead()
	{
		return read;
	}
	
	/**
	 * Sets the read flag as the inbox holds it.
	 */
	void setAttr(boolean read)
	{
		this.read = read;
	}
	
	/**
	 * Marks the message read or unread in the inbox.
	 */
	public boolean setRead(boolean read)
	{
		if (helper == null || !helper.setMessageAttribute(id, read))
			return false;
		this.read = read;
		return true;
	}
}
