/*
 * Queues message IDs from notifications, keyed by an Integer port or a String connection, and
 * wakes the Connection registered for that key. notiReceived stores each ID through addMessagID
 * and then calls notifyAll on the connection's objectWaiting and on the connection itself. Readers
 * poll with isMessageAvailable and take IDs oldest first with getMessageID. setConnection attaches
 * a connection to a key, whether or not IDs are already queued, and removeKey drops the key with
 * its queued IDs. The static helpers at the end get the current entity's suite app ID or running
 * midlet index.
 */
package com.ibm.oti.connection.cbs;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.INotiListener;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.oti.lang.Entity;

import java.util.Hashtable;

/** This class uses INotiListener interface
 *
 */
public class NotiReceiver implements INotiListener {
	
    /**
     * Shared by all instances and created lazily by addMessagID or setConnection, so every reader
     * treats null as having no records.
     */
    private static Hashtable messageID;
    /**
     * Every static method that reads or changes the map synchronizes on this object.
     */
    private final static Object lock = new Object();
    
	/** Stores the message ID for the port and wakes up the waiting connection, if any */
	public void notiReceived(String smscIdentification, int portNumber, int msgId, byte[] messageBody) {

		Logger.log(486540303, 67108864, "WMA class is called -- port:" + portNumber + ", MsgID: " + msgId );
		// Gets null when this is the key's first record, which has no connection yet. Otherwise it
		// gets the connection from setConnection, which may also be null, so waiters are woken
		// only after a connection is registered.
		Object con = addMessagID(new Integer(portNumber), msgId);
		
		synchronized (this) {
			if (con != null) {
				// notifyAll must be called while holding that object's monitor, or
				// IllegalMonitorStateException is thrown; hence the nested synchronized block.
				if (((Connection)con).objectWaiting != null) {
				
					synchronized (((Connection)con).objectWaiting) {
						Logger.log(486540303, 67108864, "[Java][NotiReceiver][notiReceived] ((com.ibm.oti.connection.cbs.Connection)con).objectWaiting : "+((Connection)con).objectWaiting);
						Logger.log(486540303, 67108864, "[Java][NotiReceiver.java][notiReceived] before (((com.ibm.oti.connection.cbs.Connection)con).objectWaiting).notifyAll()");
						((Connection)con).objectWaiting.notifyAll();
						Logger.log(486540303, 67108864, "[Java][NotiReceiver.java][notiReceived] after (((com.ibm.oti.connection.cbs.Connection)con).objectWaiting).notifyAll()");
					}
				}
				
				// Also wakes threads that wait on the connection object itself.
				synchronized (con) {
					Logger.log(486540303, 67108864, "[Java][NotiReceiver][notiReceived] con : "+con);
					con.notifyAll();
					Logger.log(486540303, 67108864, "[Java][NotiReceiver.java][notiReceived] Connection Notify is Called. con.notify()");
				}
			}
		}
	}
	
	/**
	 * Per-key record: a ring of message IDs plus the registered connection.
	 */
	private static class WmaRegisterStruct {
		int sizeOfStorage = 3;
		public int[] msgID;
		public Connection con;
		
		/**
		 * firstIndex marks the oldest ID and lastIndex the newest; both stay -1 until the first
		 * add. isEmpty is needed because first equals last both with one ID left and after the
		 * ring is drained.
		 */
		private int firstIndex = -1;
		private int lastIndex = -1;
		private boolean isEmpty = true;
		
		public WmaRegisterStruct (int msgID, Connection con) {
			this.msgID = new int[sizeOfStorage];
			// -1 means a record with only a connection and no ID, as setConnection creates.
			if (msgID != -1) {
				addMessageToStore(msgID);
			}
			
			this.con = con;
		}
		
		/**
		 * When full, the oldest ID is overwritten. With a, b, c stored, adding d wraps lastIndex
		 * to 0, replaces a and moves firstIndex to 1, leaving b, c, d.
		 */
		public void addMessageToStore(int msgID) {
			
			lastIndex++;
			if (lastIndex < sizeOfStorage) {
				this.msgID[lastIndex] = msgID;
			} else {
				lastIndex = 0;
				this.msgID[lastIndex] = msgID;
			}
			
			if ((firstIndex == lastIndex) && !isEmpty) {
				firstIndex++;
				if (firstIndex >= sizeOfStorage) { 
					firstIndex = 0;
				}
			}
			
			// Only the first add ever finds firstIndex at -1.
			if (firstIndex == -1 ) {
				firstIndex = 0;
			}			
			
			isEmpty = false; 		
		}
		
		/**
		 * Returns the oldest ID and advances firstIndex, or -1 when none is stored. Draining b, c,
		 * d from the example above returns b, then c, then d; at d, first equals last, so the
		 * record is marked empty.
		 */
		public int retrieveMessageFromStore () {
			int ret = 0;
			if (firstIndex == -1) {
				return -1;
			}
			
			if (isEmpty) {
				return -1;
			}

			if (firstIndex  == lastIndex) {
				isEmpty = true;
			}

			ret = msgID[firstIndex];
			
			firstIndex++;
			if (firstIndex >= sizeOfStorage) {
				firstIndex = 0;
			}
			
			return ret;
		}
		
		public boolean isMessageInStore() {
			if (isEmpty) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	// Returns an MessageId for a given Port or -1 if no MessageId was found
	public static int getMessageID(int portNumber) {
		synchronized (lock) {
			if (NotiReceiver.messageID == null) {
				return -1;
			}
			
			// Integer keys match by value, so a new Integer for the same port finds the record.
			WmaRegisterStruct con = (WmaRegisterStruct)NotiReceiver.messageID.get(new Integer(portNumber));
			int messageID;
			
			if (con != null) {
				// Consumes the ID, so the next call gets the following one.
				messageID = con.retrieveMessageFromStore();
				if (messageID == -1) {
					return -1;
				} else { 
					return messageID; 
				}
			} else {
				return -1;
			}
		}
	}
	
	// check if a message MessageId is available for a given Port
	public static boolean isMessageAvailable (int portNumber) {
		synchronized (lock) {
			if (NotiReceiver.messageID == null) {
				return false;
			}
			
			WmaRegisterStruct con = (WmaRegisterStruct)NotiReceiver.messageID.get(new Integer(portNumber));
			
			if (con != null) {
				// Only checks; unlike getMessageID it does not remove the ID.
				return con.isMessageInStore();
			} else {
				return false;
			}
		}
	}
	
	// Returns an MessageId for a given connection or -1 if no MessageId was found
	public static int getMessageID(String connection) {
		synchronized (lock) {
			if (NotiReceiver.messageID == null) {
				return -1;
			}
			
			// String keys and Integer port keys are separate entries in the same map.
			WmaRegisterStruct con = (WmaRegisterStruct)NotiReceiver.messageID.get(connection);
			int messageID;
			
			if (con != null) {
				messageID = con.retrieveMessageFromStore();
				if (messageID == -1) {
					return -1;
				} else { 
					return messageID; 
				}
			} else {
				return -1;
			}
		}
	}

	// adds a MessageId to a Hashtable 
	// the key is either a String which is a connection or an Integer which is a portNumber
	public static Object addMessagID(Object connection, int messageID) {
		synchronized (lock) {
			Object ret = null;
			
			if (NotiReceiver.messageID == null) {
				NotiReceiver.messageID = new Hashtable();
			}
			
			ret = NotiReceiver.messageID.get(connection);
			
			if (ret==null) {
				// A new record holds no connection, so null is returned.
				NotiReceiver.messageID.put(connection, new WmaRegisterStruct(messageID,null));
			} else {
				((WmaRegisterStruct)ret).addMessageToStore(messageID);
				ret = ((WmaRegisterStruct)ret).con;
			}
			return ret;		
		}
	}

	/**
	 * Keeps any IDs already queued for the key and only replaces its connection.
	 */
	public static void setConnection(Object connection, Connection con) {
		synchronized (lock) {
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][setConnection] con : "+con);
	        
			if (NotiReceiver.messageID == null) {
				NotiReceiver.messageID = new Hashtable();
			}
			
			Object ret = NotiReceiver.messageID.get(connection);
			
			if (ret == null) {
				NotiReceiver.messageID.put(connection, new WmaRegisterStruct(-1,con));
			} else {
				((WmaRegisterStruct)ret).con = con;
			}
		}
		
	}

	public void removeConnection(Object connection) {
		removeKey(connection);
	}

	public static void removeKey(Object connection)  {
		synchronized (lock) {
			if (NotiReceiver.messageID == null) {
				return;
			}
			
			// Queued IDs go too; a later ID for this key starts a new record with no connection.
			NotiReceiver.messageID.remove(connection);
		}

		Logger.log(486540303, 67108864, "Removed - NotiReceiver");
	}

	// Returns the current MidletId of the running entity
	// if the current entity is not a MidletEntity -1 is returned 
	public static int getCurrentAppID () {
		int midletID = -1;
		Entity currentEntity = Entity.getCurrentEntity();
		// Stays -1 when the current entity is not a MidletEntity.
		if (currentEntity instanceof MidletEntity) {
			midletID = ((MidletEntity)currentEntity).getMidletSuiteAppId();
		} else {
			new RuntimeException("This entity is not MidletEntity : implmentation error");
		}
		
		return midletID;
	}
	
	// Returns the current MidletId of the running entity using the connectionString
	// if the current entity is neither an AmsApplication nor a MidletEntity -1 is returned
	public static int getCurrentAppID (String connectionString) {
		int midletID = -1;
		Entity midletEntity = Entity.getCurrentEntity();
		// Checked first: for an AmsApplication the app ID comes from the connection string rather
		// than from the entity.
		if (midletEntity instanceof AmsApplication) {
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][getCurrentAppID] midletEntity instanceof AmsApplication ");
			midletID = MidletStorage.getAppIDByConnectionString(connectionString);
		} else if (midletEntity instanceof MidletEntity) {
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][getCurrentAppID] midletEntity instanceof MidletEntity ");
			midletID = ((MidletEntity)midletEntity).getMidletSuiteAppId();
		} else {
			new RuntimeException("This entity is not MidletEntity : implmentation error");
		}
		Logger.log(486540303, 67108864, "[Java][NotiReceiver][getCurrentAppID] midletID : "+midletID);
		return midletID;
	}
	
	// Get the index of the running midlet of the current entity
	public static int getMidletIndex (int midletSuiteAppID) {
		int midletIndex = -1;
		Entity midletEntity = Entity.getCurrentEntity();
		if (midletEntity instanceof MidletEntity ) {
			// Unlike getCurrentAppID, a non-MidletEntity here throws instead of returning -1.
			midletIndex = ((MidletEntity)midletEntity).getRunningMidletIndex();
		} else {
			throw new RuntimeException("This entity is not MidletEntity : implmentation error");
		}
		return midletIndex;
	}
}
