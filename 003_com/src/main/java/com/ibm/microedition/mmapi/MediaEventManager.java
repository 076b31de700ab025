/*
 * Tracks the media players created by MIDlets, delivers their events on one background thread, and
 * keeps a Java master volume in step with a small settings file. The first registered player
 * starts the queue and thread. The unregistration that empties the player table posts a
 * one-element record and clears the active flag, so the thread stops after its next record. A
 * static listener instance receives lifecycle, platform-request, key-volume and earjack callbacks;
 * these mute, unmute, close players, drive the sound state and save the volume. The player table
 * also serves as the lock for the thread flag and thread reference.
 */
package com.ibm.microedition.mmapi;

import com.norsalix.mmapi.BAESystem;
import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.BlockingQueue;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.IMediaEventListener;
import com.ibm.ive.midp.INotiListener;
import com.ibm.ive.midp.IPlatforRequestListener;
import com.ibm.ive.midp.ISilentModeManager;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.PlatformRequestHandler;
import com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.connection.file.FileOutputStream;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MediaEventManager implements IMediaEventListener,INotiListener,IMidletSuiteLauncherListener,IPlatforRequestListener ,ISilentModeManager{	

	private static final ILogger logger 	     = ILogger.defaultLogger; 

	public static final String VOLUME_KEY_EVENT = "VOLUME_KEY_EVENT";
	/**
	 * Written when the settings file cannot be read; readSystemVolume only looks at the text after
	 * the first '=', so this yields 9.
	 */
	private static final String SYSTEM_INFO_INIT_STRING = "systemVolume=9\n";
	/**
	 * A single read fills at most this many bytes; bytes not filled stay zero and are later
	 * removed by trim().
	 */
	private static final int SYSTEM_INFO_FILE_BUFFER_SIZE = 50;

	private static Runnable eventRunnable;
	private static BlockingQueue gEventQueue;
	private static Thread gEventThread;
	private static String systemInfoFile = "/mnt/ums/Games/systemInfo.ini"; //$NON-NLS-1$
	/**
	 * Maps each registered player to the entity that was current when it registered; it is also
	 * the lock that guards activeplayers and gEventThread.
	 */
	private static Hashtable gPlayersForEntity = new java.util.Hashtable();
	/**
	 * True while the event thread should keep looping; set by the first registration and cleared
	 * when the table empties or the thread is stopped.
	 */
	private static boolean activeplayers = false;
	/**
	 * One-element record posted when the last player unregisters; the event thread calls notifyAll
	 * on it.
	 */
	private static Object lastEventInQueue = null;
	
	// -1 means the volume has not been read from the system info file yet
	private static int javaMasterVolume = -1;
	
	static {
		// Closes every still-registered player when the VM shuts down.
		VM.addShutdownClass(new Runnable() {
			public void run() {
				cleanUp();
			}
		});
	}
	
	/**
	 * Must be created before the next static block, which registers it with the launcher,
	 * MidletEntity and the platform-request handler.
	 */
	private static MediaEventManager defaultEventManager = new MediaEventManager();
		
	static{
	    MidletSuiteLauncher.getDefault().addListener(defaultEventManager);
	    MidletEntity.addMediaEventListener(defaultEventManager);
	    PlatformRequestHandler.addPlatforRequestHandlerListener(defaultEventManager);	// for platformRequest infoprmation	    

		if(javaMasterVolume == -1 ){
			initJavaMasterVolume();
		}		
	    
	    JavaSoundCM.getInstance().setSoundCMState(1);
	}
	
	public static native boolean nInitThread();
	
	public static void stopEventThread() {
		logger.log(486539407, 67108864, "<<<"); //$NON-NLS-1$
		// Only bootstrap callers may stop the thread; anyone else gets a SecurityException.
		if (!VM.callerIsBootstrap()) throw new SecurityException();
		
		if(gEventQueue != null) {
			gEventQueue.close();
		}
		// The thread notices this in keepEventThreadRunning after its next record and then clears
		// gEventThread itself.
		activeplayers = false;		
	}

	public static void registerPlayer(MediaPlayer player) throws MediaException {
		synchronized(gPlayersForEntity){
			// Lazily builds the queue and thread; gEventThread is only null after
			// keepEventThreadRunning has let the old thread finish, so two event threads cannot
			// run at once.
			if(!activeplayers){
				activeplayers = true;
				logger.log(486539407, 67108864, "make event queue gEventQueue:" + gEventQueue);//$NON-NLS-1$
				if(gEventQueue == null) {
					gEventQueue = new BlockingQueue();
				}
				eventRunnable = new Runnable() {
					public void run() {
						runEventThread();
					}
				};
				if(gEventThread == null) {
					gEventThread = AmsApplication.getDefault().createThread(eventRunnable);
					gEventThread.start();
				}
			}
						
			MidletEntity midletEntity = (MidletEntity) gPlayersForEntity.get(player);
			// The same player instance may be registered only once.
			if (midletEntity != null) {
				throw new MediaException("Try to create the duplicated player"); //$NON-NLS-1$
			}
			MidletEntity currentEntity = (MidletEntity) Entity.getCurrentEntity();	
			// The first player in an empty table registers Java with the sound manager.
			if(gPlayersForEntity.isEmpty()){			
				JavaSoundCM.getInstance().registerJava();
			}			
			gPlayersForEntity.put(player, currentEntity);
			
			logger.log(486539407, 67108864, "currnetEntity:" + currentEntity + " player:" + player);//$NON-NLS-1$
			logger.log(486539407, 67108864, "gPlayersForEntity : " + gPlayersForEntity.hashCode());//$NON-NLS-1$
			logger.log(486539407, 67108864, "gPlayersForEntity.size() :" + gPlayersForEntity.size());//$NON-NLS-1$
		}		
	}
	
	public static void unregisterPlayer(MediaPlayer player) {
		logger.log(486539407, 67108864, "<<<"); //$NON-NLS-1$
		
		synchronized(gPlayersForEntity) {
			gPlayersForEntity.remove(player);			
			// Once empty, a one-element record is posted so the event thread takes one more
			// record, reaches keepEventThreadRunning and, with activeplayers false, exits.
			if(gPlayersForEntity.isEmpty()){
				logger.log(486539407, 67108864, "gPlayersForEntity is empty"); //$NON-NLS-1$
				MemoryController	tmpMC =	 MemoryController.switchToBase();
			    lastEventInQueue = new Object();
			    gEventQueue.postObject(new Object[] { lastEventInQueue  });							
				activeplayers = false;				
				synchronized(gEventQueue){
					gEventQueue.notifyAll();	
				}
				// Restores the memory controller that switchToBase replaced, if it returned one.
				if(tmpMC != null){
					MemoryController.setMemoryControllerInternal(Thread.currentThread(), tmpMC);				
				}
			}
		}
		logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}

	public static Object getMidletEntityFromPlayer(MediaPlayer player){
		logger.log(486539407, 67108864, " <<< player:" + player); //$NON-NLS-1$
		Object object = null;
		synchronized (gPlayersForEntity) {
			object = gPlayersForEntity.get(player);
		}
		logger.log(486539407, 67108864, " >>> object : " + object); //$NON-NLS-1$
		return object;
	}
	
	public synchronized static void cleanUp() {
		logger.log(486539407, 67108864, " <<<" ); //$NON-NLS-1$
		// Returns at once when no players are registered.
		if(gPlayersForEntity == null || gPlayersForEntity.isEmpty()){
			return;		// nothing to clean up
		}else{
			synchronized (gPlayersForEntity) {
				Enumeration e = gPlayersForEntity.keys();
				while (e.hasMoreElements()) {
					MediaPlayer mediaPlayer = (MediaPlayer)e.nextElement();
					if (mediaPlayer == null) {
						continue;	
					}
					// Each non-null player is closed with close(true); the table is cleared
					// afterwards rather than during the enumeration.
					mediaPlayer.close(true);					
				}
			}
			gPlayersForEntity.clear();
			logger.log(486539407, 67108864, " >>>" ); //$NON-NLS-1$
		}
	}
	
	/**
	 * Takes records off the queue in order. A one-element record only wakes waiters on its object;
	 * a record with three or more elements is (player, event name, data) and is dispatched to that
	 * player's handlers. Shorter records and null players are skipped.
	 */
	private static  void runEventThread() {		
    	do {
    		final Object[] eventRecord = (Object[]) gEventQueue.getNextObject();
    		if(null != eventRecord) {
    			if(eventRecord.length == 1){
    				synchronized(eventRecord[0]){
    					eventRecord[0].notifyAll();
    				}
    			}else if (eventRecord.length >= 3){
    				final MediaPlayer player = (MediaPlayer)eventRecord[0];
    				final String event = (String)eventRecord[1];
    				final Object eventData = eventRecord[2];
    				if(null != player){
    					player.fireEventHandlers(event, eventData);
        			}
    			}
    			Thread.yield();
    		}
    	} while(keepEventThreadRunning());
    	logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}
	
	/**
	 * Runs under the table lock so clearing gEventThread and registerPlayer's null check cannot
	 * interleave.
	 */
	private static boolean keepEventThreadRunning() {
		synchronized(gPlayersForEntity) {
			if(activeplayers) {
				return true;
			}
			gEventThread = null;
			return false;
		}
	}
	
	/**
	 * Every public post method ends here, wrapping its arguments as the three-element record
	 * runEventThread expects; e.g. postEventLong(p, "x", 5) queues {p, "x", Long(5)}.
	 */
	private static void postEvent(final MediaPlayer mediaPlayer ,final String event ,final Object eventData) {
		logger.log(486539407, 67108864, "<<<" + event); //$NON-NLS-1$
    	synchronized(gEventQueue) {
			gEventQueue.postObject(new Object[] { mediaPlayer,  event,  eventData });
    	}
		logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}
	
	public static void postEventObject(final MediaPlayer player,final String event,final Object eventData) {
		postEvent(player, event, eventData);
    }

	public static void postEventNull(final MediaPlayer mediaPlayer,final String event) {
		postEvent(mediaPlayer, event, null);
    }
	
	public static void postEventString(final MediaPlayer mediaPlayer,final String event,final String eventData) {
		postEvent(mediaPlayer, event, eventData);
    }

	public static void postEventLong(final MediaPlayer mediaPlayer,final String event,final long eventData) {
		postEvent(mediaPlayer, event, new Long(eventData));
    }
	
	public static void postEventVolumeControl(final MediaPlayer mediaPlayer,final String event,final VolumeControl volumeControl) {
		postEvent(mediaPlayer, event, volumeControl);
    }

	/**
	 * Set when a platform request of type 3 unregistered Java; midletResumed then registers it
	 * again.
	 */
	private boolean platformRequestFlag = false;
	
	public void processKeyEvent(MidletEntity midletEntity, int changedVolume) {
		logger.log(486539407, 67108864, "<<< midletEntity:" + midletEntity + ", changedVolume:" + changedVolume); //$NON-NLS-1$
		
		// Stores the new level before fanning it out, so getJavaMasterVolume and the next save see
		// it.
		javaMasterVolume = changedVolume;
		volumeChanged(javaMasterVolume);		
		logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}

	public void notiReceived(String appID, int changedMasterVoluem,
			int keyCode, byte[] data) {
		logger.log(486539407, 67108864, " <<< appID:" + appID + ", changedMasterVoluem:" + changedMasterVoluem + ", keyCode:" + keyCode + ", data:" + data); //$NON-NLS-1$
		
		logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}
	
	/**
	 * The parameter shadows the field. Only players in the STARTED state get a VOLUME_KEY_EVENT,
	 * carrying the level as an Integer.
	 */
	private void volumeChanged(int javaMasterVolume) {
		logger.log(486539407, 67108864, "<<< javaMasterVolume:" + javaMasterVolume); //$NON-NLS-1$
		
		Enumeration ePlayersForEntity = gPlayersForEntity.keys();
		while(ePlayersForEntity.hasMoreElements()){
			Object elemtent = ePlayersForEntity.nextElement();
			if(elemtent instanceof MediaPlayer){
				MediaPlayer player = (MediaPlayer)elemtent;
				int state = player.getState();
				if(state == Player.STARTED){
					postEvent(player, VOLUME_KEY_EVENT, new Integer(javaMasterVolume));
				}
			}
		}		
		logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}
	
	public void removeConnection(Object key) {
	}	
	
	public void notifyStatus(MidletEntity midletEntity, int midletIndex,int midletStatus) {
		logger.log(486539407, 67108864, "<<<"); //$NON-NLS-1$

		logger.log(486539407, 67108864, "MIDlet Status : " + midletStatus); //$NON-NLS-1$
		Logger.log(486539407, 67108864, "MIDlet Status : " + midletStatus); //$NON-NLS-1$
		synchronized(gPlayersForEntity){
		}			
	}
		
	
	public static int getJavaMasterVolume() {
		// Reads the file on first use if the static initializer has not already done so.
		if(javaMasterVolume == -1){
			initJavaMasterVolume();
		}
		
		Logger.log(486539407, 67108864, "systemVolume:" + javaMasterVolume); //$NON-NLS-1$
		return javaMasterVolume;
	}
	
	
	/**
	 * Falls back to 9 and rewrites the file when it cannot be read or parsed. The finally block
	 * maps 0 to 1 and always pushes the result to Device; e.g. a file value of 0 becomes 1, and an
	 * unparsable one becomes 9.
	 */
	private static void initJavaMasterVolume() { 
		try {
			javaMasterVolume = readSystemVolume();
		} catch (IOException e) {
			Logger.log(486539407, 33554432, "readSystemVolume error create new File"); //$NON-NLS-1$
			try{
				crateNewSystemInfoFile();
			}catch(IOException ex){
				Logger.log(486539407, 33554432, systemInfoFile+ " dose not Created"); //$NON-NLS-1$
			}
			javaMasterVolume = 9;
		} finally {
			if(javaMasterVolume == 0) javaMasterVolume = 1;
			Device.setJavaMasterVolume(javaMasterVolume);
		}
	}	
	
	
	private static int readSystemVolume() throws IOException{
		Logger.log(486539407, 67108864, "<<<"); //$NON-NLS-1$
		int retVal = 0;
		String tmpStr = readSystemInfoFile();
	
		// Everything after the first '=' is taken, whatever the key name. For "systemVolume=9\n"
		// plus zero padding, trim() drops the newline and the zero bytes, leaving "9". Without
		// '=', indexOf gives -1, so the whole text is parsed, fails, and becomes an IOException.
		int separatorIndex =  tmpStr.indexOf("="); //$NON-NLS-1$
		String volumValueString = tmpStr.substring(separatorIndex + 1);
		volumValueString = volumValueString.trim();
		// String to int
		try {
			retVal = Integer.parseInt(volumValueString);
		}catch (NumberFormatException e) {
			throw new IOException("volumeValueStringError:" + volumValueString);  //$NON-NLS-1$
		}
		if(retVal == 0){
			Logger.log(486539407, 33554432, "Current MasterVolume is 0 "); //$NON-NLS-1$
			Logger.log(486539407, 33554432, "Current MasterVolume is 0 "); //$NON-NLS-1$
		}
		Logger.log(486539407, 67108864, ">>> retVal:" + retVal); //$NON-NLS-1$
		return retVal;
	}
	
	private static String readSystemInfoFile() throws IOException{
		FileInputStream inputStream = new FileInputStream(systemInfoFile);
		byte[] byteBuffer = new byte[SYSTEM_INFO_FILE_BUFFER_SIZE];
		// Reads once into a 50-byte buffer; the byte count returned is not used.
		inputStream.read(byteBuffer);
		inputStream.close();
		
		return new String(byteBuffer);
	}
	
	private static void crateNewSystemInfoFile() throws IOException{
		FileOutputStream outputStream = new FileOutputStream(systemInfoFile,false);
		String initString = SYSTEM_INFO_INIT_STRING;
		outputStream.write(initString.getBytes());
		outputStream.close();
	}
	
	/**
	 * Overwrites the file (append is false) with no trailing newline; e.g. 7 is written as
	 * "JavaMasterVolume=7", which readSystemVolume still parses as 7.
	 */
	private void saveSystemVolume(int volumeValue)  throws IOException{		
		Logger.log(486539407, 67108864, "<<< volumeValue:" + volumeValue); //$NON-NLS-1$
		if(volumeValue == 0){
			Logger.log(486539407, 33554432, "Current MasterVolume is 0 "); //$NON-NLS-1$
		}		
		FileOutputStream outputStream = new FileOutputStream(systemInfoFile,false);
		StringBuffer buffer = new StringBuffer();
		buffer.append("JavaMasterVolume="); //$NON-NLS-1$
		buffer.append(volumeValue);
		String currentVolumeString = buffer.toString();
		Logger.log(486539407, 67108864, "save java masterVolume : " + currentVolumeString); //$NON-NLS-1$
		outputStream.write(currentVolumeString.getBytes());
		outputStream.close();
		
		Logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}
	
	public void midletLaunched(String suiteName, String vendorName,	String className) {
	}

	public boolean midletLaunching(String suiteName, String vendorName,	String className) {
		return false;
	}

	public void midletPaused(String suiteName, String vendorName,String className) {
		logger.log(486539407, 67108864, "<<< suiteName:" + suiteName + ", vendorName:" + vendorName + ", className:" + className); //$NON-NLS-1$

		// Players are muted before the sound state changes and the current volume is saved.
		mutePlayers();		
		JavaSoundCM.getInstance().setSoundCMState(4);
		
		try {			
			saveSystemVolume(javaMasterVolume);			
		} catch (IOException e) {
			e.printStackTrace();
		}		
		logger.log(486539407, 67108864, ">>> "); //$NON-NLS-1$
	}
	
	/**
	 * Skips UNREALIZED and CLOSED players and those without a VolumeControl. The system mute flag
	 * is set only when at least one player has such a control. Setting a level to the value it
	 * already has changes nothing but lets the new mute flag take effect.
	 */
	private synchronized void mutePlayers(){
		logger.log(486539407, 67108864, "<<< "); //$NON-NLS-1$
		Enumeration keys = gPlayersForEntity.keys();
		while(keys.hasMoreElements()){
			Player player = (Player) keys.nextElement();
			int currentPlayerState = player.getState();
			if(currentPlayerState == Player.UNREALIZED || currentPlayerState == Player.CLOSED){
				continue;
			}
			VolumeControl volContrrol = (VolumeControl) player
					.getControl("VolumeControl");										 //$NON-NLS-1$
			if(volContrrol == null){
		    	continue;				    	
			}		    
			JavaSoundCM.getInstance().setSystemMute(true);
			volContrrol.setLevel(volContrrol.getLevel());
		}
		logger.log(486539407, 67108864, ">>> "); //$NON-NLS-1$
	}
	
	public void midletResumed(String suiteName, String vendorName,String className) {
		logger.log(486539407, 67108864, "<<< midletResumed"); //$NON-NLS-1$
		// Registers Java again only if a type-3 platform request unregistered it while the MIDlet
		// was away.
		if(platformRequestFlag){
			JavaSoundCM.getInstance().registerJava();
			platformRequestFlag = false;
		}				
		JavaSoundCM.getInstance().setSoundCMState(1);
					
		MidletSuiteLauncher.getDefault().showEnabeSoundPopup(defaultEventManager);		
		unMutePlayers(false);				
		logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}

	public synchronized void unMutePlayers(boolean checkEntity){	
		Logger.log(486539407, 67108864, "<<<"); //$NON-NLS-1$
		// Unlike mutePlayers, the mute flag is cleared even when no player has a VolumeControl.
		JavaSoundCM.getInstance().setSystemMute(false);
		Enumeration keys = gPlayersForEntity.keys();
		while(keys.hasMoreElements()){
			Player player = (Player) keys.nextElement();
			int currentPlayerState = player.getState();
			if(currentPlayerState == Player.UNREALIZED || currentPlayerState == Player.CLOSED){
			    continue;
			}
			VolumeControl volContrrol = (VolumeControl) player
						.getControl("VolumeControl");	 //$NON-NLS-1$
			if(volContrrol == null){
			    continue;				    	
			}		    
			volContrrol.setLevel(volContrrol.getLevel());		    
		}
		Logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}
	
	public void midletShuttingDown(String suiteName, String vendorName,	String className) {
		logger.log(486539407, 67108864, "<<<"); //$NON-NLS-1$
		logger.log(486539407, 67108864, ">>>"); //$NON-NLS-1$
	}
	public void midletSuiteExit(String suiteName, String vendorName) {
	}
	public boolean midletSuiteLaunching(String suiteName, String vendorName) {
		return true;
	}
	
	
	public void midletSuiteShuttingDown(String suiteName, String vendorName) {
		logger.log(486539407, 67108864, " <<< ");		 //$NON-NLS-1$
		PlatformRequestHandler.removePlatforRequestHandlerListener(defaultEventManager);
		// Each player is closed and removed from the table. The sound engine is then closed and
		// the sound manager torn down before the volume is saved.
		Enumeration keys = gPlayersForEntity.keys();
		while(keys.hasMoreElements()){
			Player player = (Player) keys.nextElement();
			player.close();
			gPlayersForEntity.remove(player);
		}
		
		BAESystem.close();		
		// A negative value (-1, never read) is saved as 0.
		if(javaMasterVolume < 0){
			logger.log(486539407, 33554432, "current javaMasterVolume is " + javaMasterVolume + ", save to 0"); //$NON-NLS-1$
			javaMasterVolume = 0;
		}		
		JavaSoundCM.getInstance().setSoundCMState(0);
		JavaSoundCM.getInstance().unregisterJava();
		JavaSoundCM.getInstance().dispose();				
		JavaSoundCM.getInstance().setSystemMute(false);

		try {
			saveSystemVolume(javaMasterVolume);
		} catch (IOException e) {
			e.printStackTrace();
		}	
		
		platformRequestFlag = false;
		logger.log(486539407, 67108864, " >>> "); //$NON-NLS-1$
	}


	public void midletSuiteExitWithoutWatchdog(String suiteName, String vendorName) {
	}
	
	public void midletSuiteUnresponsive(String suiteName, String vendorName) {
	}


	public void notifyPlatforRequest(int platformRequestType) {
		logger.log(486539407, 67108864, " <<< platformRequstType:" + platformRequestType) ; //$NON-NLS-1$
		// Only type 3 unregisters Java; every other type is just logged.
		if(platformRequestType == 3){
			platformRequestFlag = true;
			JavaSoundCM.getInstance().unregisterJava();		
		}
		logger.log(486539407, 67108864, " >>> "); //$NON-NLS-1$
	}

	public void earjackEvent(int eventType) {
		switch(eventType)
		{
			// Event type 0 shows the enable-sound popup; all other types are ignored.
			case 0:
				 MidletSuiteLauncher.getDefault().showEnabeSoundPopup(defaultEventManager);
				 break;
			default:
				 break;
		}
		logger.log(486539407, 67108864, " >>> "); //$NON-NLS-1$		
	}


	/**
	 * Registers Java with the sound manager and sets the same state value used at class load and
	 * on resume.
	 */
	public void registerSoundCM() {
		logger.log(486539407, 67108864, " <<< "); //$NON-NLS-1$
		JavaSoundCM.getInstance().registerJava();
		JavaSoundCM.getInstance().setSoundCMState(1);
		logger.log(486539407, 67108864, " >>>");			 //$NON-NLS-1$
	}
}
