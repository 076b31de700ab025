/*
 * Connects a midlet to the device's SMS store. Counting, drafting, deleting, reading and flagging
 * go to native methods in the qmobile_api library, and most of those calls carry the midlet's
 * entity ID, while sending goes through the wireless messaging API. loadDataFromInbox rebuilds the
 * shared vMessage cache from the inbox and attaches this helper to each Message. getMessage
 * returns that same Vector, and insertMessage appends to it.
 */
package com.draverix;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class MessageHelper 
{
	Vector vMessage = new Vector();
	
	private MidletEntity currentEntity = null;
	private int vmId;
	
	static {
	      try {
	        VM.loadLibrary("qmobile_api");
	      } catch (Exception e) {
	        e.printStackTrace();
	      }
	}
	
	public MessageHelper()
	{
		// The current entity must be a MidletEntity; its ID becomes vmId, the last argument of
		// every native call that takes one.
		currentEntity = (MidletEntity) Entity.getCurrentEntity();
		vmId = currentEntity.getID();
	}
	
	public Vector getMessage()
	{
		return vMessage;
	}
	
	private native int getNumberMessageNative(); 
	public int getNumberMessage()
	{
		return getNumberMessageNative();
	}
	
	public boolean sendMessage(Message msg)
	{
		// The message's sender is used as the destination, so the content goes back to that
		// address.
		return sendMessage(msg.getSender(), msg.getContent());
	}
	
	private native boolean writeDraftMessageNative(String sAddress, String sContent, int vmID);
	public boolean writeDraftMessage(String sAddress, String sContent)
	{
		return writeDraftMessageNative(sAddress, sContent, vmId);
	}
	
	public boolean sendMessage(String sAddress, String sContent)
	{
		String targetAddress = "sms://"+sAddress;
        System.out.println("Sending message to "+targetAddress+"...");
        MessageConnection conn = null;
        boolean bResult = true;
		try
		{
			conn = (MessageConnection)Connector.open(targetAddress);
            TextMessage outMessage = (TextMessage)conn.newMessage(MessageConnection.TEXT_MESSAGE);
            outMessage.setAddress(targetAddress);
            outMessage.setPayloadText(sContent);
            conn.send(outMessage);
		}
		catch (Throwable t)
		{
			System.out.println("Send caught: ");
            System.out.println("Sending message fault");   
            bResult = false;
		}		
		if (conn != null)
		{  
            try
			{
				conn.close();
			}
			catch (IOException e)
			{
				System.out.println("Closing connection caught: ");
	            System.out.println("Closing connection fault"); 
	            bResult = false;
            }
		}
		return bResult;
	}
	
	private native boolean deleteMessageNative(int id, boolean bAll, int vmID);
	public boolean deleteMessage(Message msg)
	{
		return deleteMessage(msg.getId());
	}
	
	public boolean deleteMessage(int id)
	{
		return deleteMessageNative(id, false, vmId);
	}
	
	public boolean deleteAllMessage()
	{
		// With bAll true, the id argument is passed as 0.
		return deleteMessageNative(0, true, vmId);
	}
	
	public void insertMessage(Message msg)
	{
		vMessage.addElement(msg);
	}
	
	private native boolean getMessageNative(int id, String sContent[], int vmID);	
	private native boolean getMessageIDNative(int iTotalMessage, int idArray[], int vmID);
	public void loadDataFromInbox()
	{
		// The cache is cleared first, so if the ID fetch fails the Vector stays empty.
		vMessage.removeAllElements();
		int iTotalMessage = getNumberMessage();
		System.out.println("loadDataFromInbox="+iTotalMessage);
		int iIndex = 0;
		int idArray[] = new int[iTotalMessage];
		boolean bRet = getMessageIDNative(iTotalMessage, idArray, vmId);
		if(!bRet)
		{
			return;
		}
		for(iIndex = 0; iIndex < iTotalMessage; iIndex++)
		{
			Message msg = new Message();
			msg.setHelper(this);
			// The slots hold sender, time, content and read flag, in that order. A message whose
			// fetch fails is skipped, so the cache can end up shorter than iTotalMessage.
			String sContent[] = new String[4];
			int id = idArray[iIndex];
			bRet = getMessageNative(id, sContent, vmId);
			if(bRet)
			{
				msg.setId(id);
				msg.setSender(sContent[0]);
				msg.setTime(sContent[1]);
				msg.setContent(sContent[2]);
				// Only "1" sets the attribute true; any other value sets it false.
				if(sContent[3].equalsIgnoreCase("1"))
				{
					msg.setAttr(true);
				}
				else
				{
					msg.setAttr(false);
				}
				System.out.println("id="+id+"; time="+sContent[1]+"; read="+sContent[3]);
				vMessage.addElement(msg);
			}
		}	
	}
	
	private native boolean setMessageAttrNative(int id, boolean bRead, int vmID);
	/**
	 * Package-private, so only classes in com.draverix can flag a message read or unread through
	 * this.
	 */
	boolean setMessageAttribute(int id, boolean bRead)
	{
		boolean bRet= setMessageAttrNative(id, bRead, vmId);
		System.out.println("setMessageAttribute="+bRead+"["+id+"]"+";success="+bRet);
		return bRet;
	}
}
