/*
 * Keeps, per application key, a short queue of incoming MMS message IDs and the Connection that
 * waits on them, and wakes that connection when a notification arrives. notiReceived queues each
 * ID through addMessagID, which hands back the registered Connection so its waiting threads can be
 * notified; readers take IDs with getMessageID and test with isMessageAvailable. A Connection must
 * be attached with setConnection before a notification can wake it. Most access to the static
 * table holds the class-wide lock, while wake-ups synchronize on the connection objects. The
 * remaining static helpers resolve the current MIDlet suite ID or running index from the current
 * Entity.
 */
package com.ibm.oti.connection.mms;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.INotiListener;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.oti.lang.Entity;

import java.util.Enumeration;
import java.util.Hashtable;

public class NotiReceiverForMMS implements INotiListener 
{
	/**
	 * The ID is queued under a copy of appID, so a null appID fails here; notiType is only logged.
	 * For the first notification under a key, nothing is woken, because addMessagID returns null
	 * for a freshly created entry.
	 */
	public void notiReceived(String appID, int notiType, int MsgID, byte[] notiString) 
	{
		Logger.log(486540303, 67108864, "WMA(mms) class is called -- appID : " + appID + ", port:" + notiType + ", MsgID: " + MsgID);
		Object con = addMessagID(new String(appID), MsgID);
		synchronized(this)
		{
		if(con != null)
		{
			// objectWaiting is woken with notify, so only one thread waiting on it resumes.
			if(((Connection)con).objectWaiting != null) {
				synchronized(((Connection)con).objectWaiting)
				{
					
					Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][notiReceived] ((com.ibm.oti.connection.mms.Connection)con).objectWaiting : " + (((Connection)con).objectWaiting));
					Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][notiReceived] before (((com.ibm.oti.connection.mms.Connection)con).objectWaiting).notifyAll()");					
					(((Connection)con).objectWaiting).notify();
					Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][notiReceived] after (((com.ibm.oti.connection.mms.Connection)con).objectWaiting).notifyAll()"); 
				}
			} 
			// A second wake-up goes to a thread waiting on the Connection itself, again via
			// notify.
			synchronized(con)
			{
				Logger.log(486540303, 67108864, "");					
				Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][notiReceived] con : " + (con));
				Logger.log(486540303, 67108864, "");					
				((Connection)con).notify();
				Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][notiReceived]Connection Notify is Called. con.notify()"); 
			}
		}
		}
		
	}

	/**
	 * Fixed ring of three message IDs: once it is full, each new ID overwrites the oldest.
	 * Example: adding 10, 20, 30 and 40 puts 40 in slot 0 and moves firstIndex to 1, so retrieval
	 * yields 20, 30 and then 40, after which the store is empty.
	 */
	private static class WmaRegisterStruct 
	{
		int sizeOfStorage = 3;
		public int[] msgID;
		public Connection con;
	
		private int firstIndex = -1;
		private int lastIndex = -1;
		/**
		 * Needed because firstIndex == lastIndex holds both with one ID stored and after the last
		 * one is read.
		 */
		private boolean isEmpty = true;

		public WmaRegisterStruct(int nmsgID, Connection getConnection) 
		{
			msgID = new int[sizeOfStorage];
		
			// -1 creates an empty entry; setConnection uses this to register a connection with no
			// pending ID.
			if(nmsgID != -1) addMessageToStore(nmsgID);
			con = getConnection;
		}
	
		public void addMessageToStore(int nmsgID) 
		{
			lastIndex++;
			if(lastIndex < sizeOfStorage) 
			{
				msgID[lastIndex] = nmsgID;
			} 
			else 
			{
				lastIndex = 0;
				msgID[lastIndex] = nmsgID;
			}
		    // The store was full and the write landed on the oldest slot, so the read position
		    // skips past it, wrapping at sizeOfStorage.
		    if(firstIndex == lastIndex && !isEmpty) 
		    {
		    	firstIndex++;
		    	if(firstIndex >= sizeOfStorage) firstIndex = 0;
		    }
			if(firstIndex == -1) firstIndex = 0;
		
			isEmpty = false;
		}

		public int retrieveMessageFromStore() 
		{
			int rtnMsgID = -1;
			if(firstIndex == -1) return -1;
			if(isEmpty) return -1;
			// This is the last queued ID, so the store is marked empty before the slot is read and
			// firstIndex advances.
			if(firstIndex == lastIndex) isEmpty = true;
		
			rtnMsgID = msgID[firstIndex];
			firstIndex++;
			if(firstIndex >= sizeOfStorage) firstIndex = 0;
		
			return rtnMsgID;
		}
	
		public boolean isMessageInStore()
		{
			if(isEmpty) return false;
			else return true;
		}
	}
	
	private static Hashtable messageID;
	private final static Object lock = new Object();

	/**
	 * Keys are compared with equals, so this finds only entries stored under an Integer. Each call
	 * dequeues one ID, and -1 covers no table, no entry and an empty queue alike.
	 */
	public static int getMessageID(int id) 
	{
		synchronized(lock) 
		{
			if(messageID == null) return -1;

			Object conValue = messageID.get(new Integer(id));

			if(conValue != null) 
			{
				int msgID = ((WmaRegisterStruct)conValue).retrieveMessageFromStore(); 
				if(msgID == -1) return -1;
				else return msgID;
			} 
			else 
				return -1;
		}
	}

	public static int getMessageID(String id) 
	{
		synchronized(lock) 
		{
			if(messageID == null) return -1;

			Object conValue = messageID.get(id);

			if(conValue != null) 
			{
				int msgID = ((WmaRegisterStruct)conValue).retrieveMessageFromStore(); 
				if(msgID == -1) return -1;
				else return msgID;
			} 
			else 
				return -1;
		}
	}

	/**
	 * Creates the entry on first sight of id and returns null; for a known id it queues msgID,
	 * dropping the oldest when three are held, and returns the entry's connection, which may still
	 * be null.
	 */
	public static Object addMessagID (Object id, int msgID) 
	{
		synchronized(lock) 
		{
			if( messageID == null) 
			{
				messageID = new Hashtable();
			}
			
			Object conValue = messageID.get(id);
			
			if( conValue == null) 
			{
				messageID.put(id, new WmaRegisterStruct(msgID,null));
			} 
			else 
			{
				((WmaRegisterStruct)conValue).addMessageToStore(msgID);
				return ((WmaRegisterStruct)conValue).con;
			}
			
			return null;
		}
	}

	/**
	 * Attaches or replaces the connection for id and keeps any IDs already queued.
	 */
	public static void setConnection(Object id, Connection con) 
	{
		synchronized(lock) 
		{
			Logger.log(486540303, 67108864, "");					
			Logger.log(486540303, 67108864, "");					
			Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS.java][setConnection] con : " + con);
			Logger.log(486540303, 67108864, "");					
			Logger.log(486540303, 67108864, "");					
			if( messageID == null) 
			{
				messageID = new Hashtable();
			}
			
			Object conValue = messageID.get(id);
			
			if( conValue == null) 
			{
				messageID.put(id, new WmaRegisterStruct(-1,con));
			} 
			else 
			{
				((WmaRegisterStruct)conValue).con = con;
			}
		}
	}
	
	public static boolean isMessageAvailable(String id) 
	{
		synchronized(lock) 
		{
			if(messageID == null) 
			{
				return false;
			}
			
			Object conValue = messageID.get(id);
			
			if( conValue != null) 
			{
				return ((WmaRegisterStruct)conValue).isMessageInStore();
			} 
			return false;		
		}
	}

	/**
	 * Visits every entry and wakes all threads waiting on each connection; unlike the lookup
	 * methods it does not take lock.
	 */
	public static void killAllConnection() 
	{
		if(messageID == null) 
		{
			Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS.java][killAllConnection] connection list is empty!");
			return;
		}		

		Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS.java][killAllConnection] ");					
		for(Enumeration env = messageID.keys(); env.hasMoreElements();)
		{
				Object conValue = messageID.get(env.nextElement());
				if(conValue == null) continue;
				Connection con = ((WmaRegisterStruct)conValue).con;
				Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS.java][killAllConnection] kill connection : " + con);					
				// entries created by a notification may not have a connection yet
				if(con == null) continue;
				synchronized(con) 
				{
					con.notifyAll();
				}			
		}
	}
		
	public void removeConnection(Object id)
	{
		removeKey(id);
	}
	
	/**
	 * Removing the key also discards any IDs still queued for it.
	 */
	public static void removeKey(Object id)
	{
		if(messageID == null) return;
		messageID.remove(id);
		Logger.log(486540303, 67108864, "Removed - " + "NotiReceiverForMMS");

	}
	
	public static int getCurrentAppID() 
	{
		// Stays -1 when the current entity is not a MidletEntity.
		int midletID = -1;
	
		Entity midletEntity = Entity.getCurrentEntity();
		if(midletEntity instanceof MidletEntity) 
		{
			midletID = ((MidletEntity)midletEntity).getMidletSuiteAppId();
		} 
		else 
		{
			RuntimeException  x = new RuntimeException("This entity is not MidletEntity : implmentation error");
		}
		
		return midletID;
	}
	
	public static int getCurrentAppID(String appID) 
	{
		int midletID = -1;
	
		Entity midletEntity = Entity.getCurrentEntity();

		// The AMS side looks up the suite ID by connection string, a running MIDlet reports its
		// own suite ID, and any other entity leaves -1.
		if(midletEntity instanceof AmsApplication )
		{
			Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][getCurrentAppID] midletEntity instanceof AmsApplication ");
			midletID = MidletStorage.getAppIDByConnectionString(appID);	
		} 
		else if(midletEntity instanceof MidletEntity) 
		{
			Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][getCurrentAppID] midletEntity instanceof MidletEntity ");
			midletID = ((MidletEntity)midletEntity).getMidletSuiteAppId();
		} 
		else 
		{
			RuntimeException  x = new RuntimeException("This entity is not MidletEntity : implmentation error");
		}
		Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][getCurrentAppID] midletID : " + midletID);
		return midletID;
	}

	public static int getMidletIndex(int appID) 
	{
		Entity midletEntity = Entity.getCurrentEntity();

		// Gives -1 for the AMS, the running index for a MidletEntity, and throws RuntimeException
		// for any other entity.
		if(midletEntity instanceof AmsApplication) 
		{
			Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][getMidletIndex] midletEntity instanceof AmsApplication ");
			return -1;	
		} 
		else if(midletEntity instanceof MidletEntity) 
		{
			Logger.log(486540303, 67108864, "[Java][NotiReceiverForMMS][getMidletIndex] midletEntity instanceof MidletEntity ");
			return ((MidletEntity)midletEntity).getRunningMidletIndex();
		} 
		else 
		{
			RuntimeException  x = new RuntimeException("This entity is not MidletEntity : implmentation error");
			throw x;
		}
	}
}
