package com.ibm.oti.connection.sms;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.INotiListener;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.pushregistry.PushRegistry;

import java.util.Hashtable;

public class NotiReceiver implements INotiListener {

	private static Hashtable messageID;
	private static final Object lock = new Object();
	/**
	 * Fetched from PushRegistry.getDefault() on first need and then reused.
	 */
	private static PushRegistry pushRegister = null;
	/**
	 * Ring buffer of the last three message IDs. When it is full, a new ID replaces the oldest.
	 * Example: after adding 1, 2, 3 and 4, the retrieves return 2, 3 and 4, and the third marks it
	 * empty.
	 */
	private static class WmaRegisterStruct{
		int sizeOfStorage = 3;
		public int[] msgID;
		public Connection con;
		private int firstIndex = -1;
		private int lastIndex = -1;
		private boolean isEmpty = true;
		public WmaRegisterStruct(int id, Connection con) {
			msgID = new int [sizeOfStorage];
			// An ID of -1 builds an entry with a connection but no stored message, as
			// setConnection does.
			if(id != -1){
				addMessageToStore(id);
			}
			this.con = con;
		}
		public void addMessageToStore(int id) {
			lastIndex++;
			if(lastIndex < sizeOfStorage)
				msgID[lastIndex] = id;
			else{
				lastIndex = 0;
				msgID[lastIndex] = id;
			}
			// If the write caught up with the read position in a non-empty store, the oldest ID
			// was overwritten, so the read position moves past it.
			if(firstIndex == lastIndex && !isEmpty){
				//we've overwritten the FIFO
				firstIndex++;
				if(firstIndex >= sizeOfStorage){
					firstIndex = 0;
				}
			}
			if(firstIndex == -1){
				firstIndex = 0;
			}
			isEmpty = false;
		}
		public int retrieveMessageFromStore() {
			if(firstIndex == -1)
				return -1;
			if(isEmpty){
				return -1;
			}
			// Taking the element at the write position empties the store.
			if(firstIndex == lastIndex){
				isEmpty = true;
			}
			int ret = msgID[firstIndex];
			firstIndex++;
			if(firstIndex >= sizeOfStorage)
				firstIndex = 0;
			return ret;
		}
		public boolean isMessageInStore() {
			if(isEmpty)
				return false;
			else
				return true;
		}
	}
	public void notiReceived(String address, int port, int msgID, byte[] message) {
	    Logger.log(486540303, 67108864, "WMA class is called -- port:" + port + ", MsgID: " + msgID);
		// Returns null when this port had no entry yet; the new entry then has no connection and
		// nobody waits to be notified.
		Object con = addMessagID(new Integer(port),msgID);  // call addMessageID API
	    synchronized (this) {
			if(con == null){
			    return;
			}
			// notifyAll needs the monitor of the object it is called on, so each wake-up is done
			// inside a block synchronized on that object.
			if((((Connection)con).objectWaiting) != null){
				synchronized (((Connection)con).objectWaiting) {
					Logger.log(486540303, 67108864, "[Java][NotiReceiver][notiReceived] ((com.ibm.oti.connection.sms.Connection)con).objectWaiting : " + ((Connection)con).objectWaiting );
					Logger.log(486540303, 67108864, "[Java][NotiReceiver.java][notiReceived] before (((com.ibm.oti.connection.sms.Connection)con).objectWaiting).notifyAll()");
				    ((Connection)con).objectWaiting.notifyAll();
					Logger.log(486540303, 67108864, "[Java][NotiReceiver.java][notiReceived] after (((com.ibm.oti.connection.sms.Connection)con).objectWaiting).notifyAll()");
				}
			}
			synchronized (con) {
				Logger.log(486540303, 67108864, "");
				Logger.log(486540303, 67108864, "");
				Logger.log(486540303, 67108864, "");
				Logger.log(486540303, 67108864, "[Java][NotiReceiver][notiReceived] con : " + con);
				Logger.log(486540303, 67108864, "");
				Logger.log(486540303, 67108864, "");
				Logger.log(486540303, 67108864, "");
			    con.notifyAll();
				Logger.log(486540303, 67108864, "[Java][NotiReceiver.java][notiReceived] Connection Notify is Called. con.notify()");

			}
		}
	}
	/**
	 * Returns -1 when there is no table, no entry for the port, or no stored ID.
	 */
	public static int getMessageID(int portNumber){
		synchronized(lock){
			if(messageID == null)
				return -1;
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][getMessageID] messageID.get(new Integer (portNumber)) : " + portNumber);
			Object obj = messageID.get(new Integer (portNumber));
			if(obj!=null){
				Logger.log(486540303, 67108864, "[Java][NotiReceiver][getMessageID] ((WmaRegisterStruct) obj).retrieveMessageFromStore()");
				int retVal = ((WmaRegisterStruct) obj).retrieveMessageFromStore(); 
				// Once the store is empty, the push registry is told that this port has no pending
				// data.
				if(!((WmaRegisterStruct) obj).isMessageInStore()){
				    if (pushRegister == null) 
					    pushRegister = PushRegistry.getDefault();
				    pushRegister.setHasDataByConnection("sms://:" + portNumber, false);
				}
				if(retVal == -1) 				
					return -1;
				else
					return retVal;
			}
			return -1;
		}
	}

	public static boolean isMessageAvailable(int portNumber){
		synchronized(lock){
			if(messageID == null)
				return false;
			Object obj = messageID.get(new Integer (portNumber));
			if(obj!=null){
				return ((WmaRegisterStruct)obj).isMessageInStore();
			}
			return false;
		}
	}

	/**
	 * Same lookup for a String key, but it leaves the push flag alone.
	 */
	public static int getMessageID(String callenID){
		synchronized(lock){
			if(messageID == null)
				return -1;
			Object obj = messageID.get(callenID);
			if(obj!=null){
				int retVal = ((WmaRegisterStruct) obj).retrieveMessageFromStore(); 
				if(retVal == -1) 
					return -1;
				else
					return retVal;
			}
			return -1;
		}
	}

	public static Object addMessagID(Object key, int mID){
		synchronized(lock){
			if(messageID == null){
				messageID = new Hashtable();
			}
			if (pushRegister == null) {
			    pushRegister = PushRegistry.getDefault();
			}
			int value = ((Integer)key).intValue();
			pushRegister.setHasDataByConnection("sms://:" + value, true);
			Object obj = messageID.get(key);
			if(obj == null){
			    messageID.put(key, new WmaRegisterStruct(mID, null));			
			    return null;
			}
			((WmaRegisterStruct)obj).addMessageToStore(mID);
			// Returns the entry's connection, which stays null until setConnection has run for
			// this key.
			return ((WmaRegisterStruct)obj).con;
		}		
	}
	
	public static void setConnection(Object key, Connection con){
		synchronized (lock) {
			Logger.log(486540303, 67108864, "\n\n\n");
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][setConnection] con : " + con);
			Logger.log(486540303, 67108864, "\n\n\n");
			if (messageID == null) {
				messageID = new Hashtable();
			}
			Object obj = messageID.get(key);
			if (obj == null) {
				// Creates an entry holding the connection but no message IDs.
				messageID.put(key, new WmaRegisterStruct(-1, con));
			} else {
				((WmaRegisterStruct)obj).con = con;
			}
		}
	}
	
	public void removeConnection(Object key){
		removeKey(key);
	}
		
	public static void removeKey(Object key){
		synchronized(lock){
		if(messageID != null){
			int value = ((Integer)key).intValue();
			// The push flag is cleared only if the registry was already fetched by an earlier
			// call.
			if( pushRegister != null ) {
			    pushRegister.setHasDataByConnection("sms://:" + value, false);
			}
			messageID.remove(key);
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][removeKey] Key Removed");

		}
		}
	}
	
	/**
	 * Returns -1 for the AMS application and for any entity that is not a MidletEntity.
	 */
	public static int getCurrentAppID() {
		Entity entity = Entity.getCurrentEntity();
		int midletID = -1;
		if (entity instanceof AmsApplication) {
			return midletID;
		}else if (entity instanceof MidletEntity){
			midletID = ((MidletEntity)entity).getMidletSuiteAppId();
		}else{
			new RuntimeException("This entity is not MidletEntity : implmentation error");
		}


		return midletID;
	}
	
	public static int getCurrentAppID(String midletID){
		Entity midletEntity = Entity.getCurrentEntity();
		int appID = -1;
		if (midletEntity instanceof AmsApplication) {
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][getCurrentAppID] midletEntity instanceof AmsApplication ");
			
			// In the AMS application, the ID is looked up from the connection string passed in.
			appID = MidletStorage.getAppIDByConnectionString(midletID); 
		}else if (midletEntity instanceof MidletEntity){
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][getCurrentAppID] midletEntity instanceof MidletEntity ");
			
			appID = ((MidletEntity)midletEntity).getMidletSuiteAppId();

		}else{
			new RuntimeException("This entity is not MidletEntity : implmentation error");
		}

		Logger.log(486540303, 67108864, "[Java][NotiReceiver][getCurrentAppID] midletID : " + appID);
		
		return appID; 
	}
	
	/**
	 * Returns -1 in the AMS application, the running index for a MidletEntity, and throws for any
	 * other entity.
	 */
	public static int getMidletIndex(int appID){
		Entity entity = Entity.getCurrentEntity();
		int midletIndex = -1;

		if (entity instanceof AmsApplication) {
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][getMidletIndex] midletEntity instanceof AmsApplication ");
			
			return midletIndex; 
		}else if (entity instanceof MidletEntity){
			Logger.log(486540303, 67108864, "[Java][NotiReceiver][getMidletIndex] midletEntity instanceof MidletEntity ");
			
			return ((MidletEntity)entity).getRunningMidletIndex();
		}else{
			throw new RuntimeException("This entity is not MidletEntity : implmentation error");
		}		
	}

}
