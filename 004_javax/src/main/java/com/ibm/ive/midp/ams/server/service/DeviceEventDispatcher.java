/*
 * Runs the device event loop as an AMS service and routes native device events into the AMS. run()
 * initializes the Device layer, registers this object as listener for the message window and ties
 * the current entity to that window before entering the loop; shutdown() stops both the device and
 * the media event loops. dispatchEvent consumes status events silently and forwards MIDlet
 * lifecycle, shutdown, file-mount and SMS-response events to the launcher, the application or a
 * waiting entity. dispatchMMediaEvent runs media events under the entity of the player they belong
 * to.
 */
package com.ibm.ive.midp.ams.server.service;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Event;
import com.ibm.ive.midp.IEventListener;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.microedition.media.BasicPlayer;
import com.ibm.microedition.media.MediaEventManager;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.lang.Returnable;
import com.ibm.oti.security.midp.InternalSecurity;

import javax.microedition.io.file.FileSystemRegistry;

public class DeviceEventDispatcher extends Service implements IEventListener {

    /**
     * Security object handed to FileSystemRegistry on file-mounting events; it stays null until
     * setInternalSecurity is first called with a non-null value.
     */
    private static InternalSecurity internalSecurity = null;
    
    /**
     * Nothing to prepare here: all setup happens in run() on the thread started by Service.start.
     */
    protected void initialize() {
	}
	
    protected void run() {
        Device.init();

        Device.addEventListener(this, Device.gMessageWindow);
        MidletEntity sf = (MidletEntity)Entity.getCurrentEntity();
        // The entity takes the message window handle as its id, the same handle the listener was
        // registered for, before its serial runnable thread starts.
        sf.setID(Device.gMessageWindow);
        sf.startSerialRunnableThread();
        // Service.execute wakes threads waiting in stop() only after run() returns, so dispose and
        // that wake-up happen only after runEventLoop returns.
        Device.runEventLoop();
        try {
            // Any Throwable from dispose is discarded so that run() still returns and execute can
            // wake threads blocked in stop().
            Device.dispose();
        } catch (Throwable err) {
        }
    }

    /**
     * Called by Service.stop while it holds its lock; stop then waits up to 200 ms for run() to
     * return.
     */
    protected void shutdown() {
        Device.stopEventLoop();
        MediaEventManager.stopEventLoop();
    }
    
    /**
     * Service.start uses this as the name of the service thread.
     */
    protected String getName() {
        return "AMS-Core-DeviceEventDispatcher";
    }
    
    public boolean dispatchEvent(Event event) {
		ILogger.defaultLogger.debug("[DeviceEventDispatcher] dispatchEvent:  type="+event.fType+" fHandle=0x"+Integer.toHexString(event.fHandle)+" fArg1="+event.fArg1+" fArg2="+event.fArg2);
        // Returning true marks the event as consumed; only types not listed here reach the default
        // branch and return false.
        switch (event.fType) {
	    	case Event.CELL_NETWORK_TYPE:
	    	case Event.PTT:
	    	case Event.SMS_MSG:
	    	case Event.VOICE_MAIL:
	    	case Event.HEADSET_PRESENT:
	    	case Event.DEVICE_CHANGE:
	    	case Event.TIMEZONE_CHANGE:
	    	case Event.LCD_STATE:
	    	case Event.DATA_NETWORK_TYPE:
	    	case Event.VOICE_NETWORK_SIGNAL_LEVEL:
	    	case Event.VOICE_NETWORK:
	    	case Event.VOICE_CALL:
	    	case Event.SYSTEM_STATE:
	    	case Event.EXTERNAL_POWER:
	    	case Event.DATA_NETWORK:
	    	case Event.BODY_OPEN:
	    	case Event.BATTERY_LEVEL:
	    	case Event.BATTERY_CHARGING:
	    	case Event.BACKLIGHT:
	    	case Event.AUDIO_OUTPUT:
	    	case Event.APPLICATION_STATUS:
	    	case Event.APPLICATION_STATE:
				// These status notifications are consumed without any action.
				return true;
				
			case Event.INCOMING_CALL:
				return true;
			
			case Event.WINDOW_CLOSED:
			case Event.EVENT_STOP:
				// Both a closed window and an explicit stop event shut down the whole AMS
				// application.
				AmsApplication.getDefault().stop();
				break;
	    	case Event.EVENT_ACTIVE_MIDLET:
				// Only this case wraps fArg1 in a MidletSuiteInfo; the other lifecycle cases pass
				// fArg1 and fArg2 to the launcher unchanged.
				MidletSuiteInfo msi = new MidletSuiteInfo(event.fArg1);
				MidletSuiteLauncher.getDefault().activateMidlet(msi, event.fArg2);
				break;
	    	case Event.EVENT_PAUSE_MIDLET:
				MidletSuiteLauncher.getDefault().pauseMidlet(event.fArg1, event.fArg2);
				break;
	    	case Event.EVENT_RESUME_MIDLET:
				MidletSuiteLauncher.getDefault().resumeMidlet(event.fArg1, event.fArg2);
				break;
	    	case Event.EVENT_BACKGROUND_MIDLET:
				MidletSuiteLauncher.getDefault().sendMidletToBackground(event.fArg1, event.fArg2);
				break;
	    	case Event.EVENT_SHUTDOWN_MIDLET:
				MidletSuiteLauncher.getDefault().shutdownMidlet(event.fArg1, event.fArg2);
				break;
			case Event.EVENT_SHUTDOWN_SUITE:
				MidletSuiteLauncher.getDefault().shutdownSuiteById(event.fArg1);
				break;
            case Event.EVENT_FILE_MOUNTING:
	    		// Passes the stored security object, which is still null if setInternalSecurity
	    		// was never called.
	    		FileSystemRegistry.rootChanged(internalSecurity);
	    		break;
			case Event.EVENT_WMA_SMS:
				MidletEntity entity = MidletSuiteLauncher.getDefault().getMidletEntity(event.fArg1);
				// The response is delivered only when the entity exists, has an SMS lock and its
				// context is still running; in every other case the event is still consumed but
				// nothing is delivered.
				if (entity != null && entity.fSmsRspLock != null) {
					if (ExecutionContextUtil.isContextRunningImpl(entity.getID())) {
						entity.fSmsResult = event.fArg2;
						// The wait flag is cleared and notify is called while holding the entity's
						// lock, waking one thread waiting on it; fSmsResult was set just before,
						// outside the lock.
						synchronized (entity.fSmsRspLock) {
							ILogger.defaultLogger.debug("DeviceEventDispatcher sms nofity");
							entity.fSmsNeedWait = false;
	       					entity.fSmsRspLock.notify();
						}
					}
				}
				break;
			default:
                // Event types not listed above are reported as not consumed.
                return false;
        }
        return true;

    }

    /**
     * Pointer events are never consumed here.
     */
    public boolean dispatchPointerEvent(Event event) {
    	return false;    	
    }
	
	public boolean getAllowMenuEvents() {
		return false;
	}

	public boolean dispatchMMediaEvent(final Event e) {
		ILogger.defaultLogger.debug("[DeviceEventDispatcher] dispatchMMediaEvent:  type="+e.fType+" fHandle=0x"+Integer.toHexString(e.fHandle)+" fArg1="+e.fArg1+" fArg2="+e.fArg2);
		// find the Player with this nativePlayerHandle, if no such thing exists, return without consuming the event.
		final BasicPlayer player = MediaEventManager.getPlayer(e.fArg1);
		if (player == null) {
			return false;
		} 

		// Send the event to the player's Entity.
		Returnable task = new Returnable() {
				// Runs inside the player's memory controller and returns Boolean true for the
				// handled types, Boolean false otherwise; for example EVENT_END_OF_MEDIA with
				// fArg2 = 5000 posts "endOfMedia" with a Long of 5000 to the player.
				public Object run() throws Exception {
					switch (e.fType) {
						case Event.EVENT_END_OF_MEDIA:
							MediaEventManager.postEvent(player, "endOfMedia", new Long(e.fArg2));
							break;
						case Event.EVENT_STOPPED_AT_TIME:
							player.stopAtStopTime();
							break;
						case Event.EVENT_RECORD_ERROR:
							// Only fArg2 values 0 and 1 post a record error message; any other
							// value posts nothing, yet the task still returns true.
							if(e.fArg2 == 0){ //Record Full								
								MediaEventManager.postEvent(player, "recordError", "Record Full!");
							}
							else if(e.fArg2 == 1){ //MMI Interrupt
								MediaEventManager.postEvent(player, "recordError", "MMI Interrupt!");
							}
							break;
						case Event.EVENT_ERROR:
							MediaEventManager.postEvent(player, "error", new Long(e.fArg2));
							break;
						case Event.EVENT_BUFFERING_STARTED:
							MediaEventManager.postEvent(player, "bufferingStarted", new Long(e.fArg2));
							break;	
						case Event.EVENT_BUFFERING_STOPPED:
							MediaEventManager.postEvent(player, "bufferingStopped", new Long(e.fArg2));
							break;	
						case Event.EVENT_RECORD_STOPPED:
			            	  MediaEventManager.postEvent(player, "recordStopped", new Long(e.fArg2));
			            	  break;
						default:
							return new Boolean(false);
					}
					return new Boolean(true);
				} 
			};
		boolean result = false;
		// The task must run under the player's entity: the thread's entity is swapped before the
		// run and restored in finally, so the caller's entity comes back even when the task
		// throws.
		MemoryController memoryController = player.getEntity().getMemoryController();
		Entity currentEntity = Entity.getCurrentEntity();
		Entity.setThreadsEntity(Thread.currentThread(), player.getEntity());
		try {
			// If run throws, the exception is printed and result stays false, so the event counts
			// as not consumed.
			result =  ((Boolean) memoryController.run(task)).booleanValue();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
		finally {
			Entity.setThreadsEntity(Thread.currentThread(), currentEntity);
		}
		return result; 
	}

	public static void setInternalSecurity(InternalSecurity internalSecurity_) {
	    // The first non-null value sticks and later calls are ignored; passing null while the
	    // field is unset leaves it open for a later call.
	    if (internalSecurity != null) {
	        return;
	    }

	    internalSecurity = internalSecurity_;
	}

}
