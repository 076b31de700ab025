package com.ibm.ive.midp;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.multimidlet.BaseEntity;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.vm.MidletClassLoader;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MidletEntity extends BaseEntity {
	final static long THREAD_EXIT_WAIT_TIMEOUT = 1000;
	final static int MAX_RETRY_COUNT = 5; 
		
	static {
		// Runs once, when this class is first loaded.
		ResourceManager.setInstance(new SystemResourceManager());
	}		

	// Midlet manager who is in charge of lifecycle management.
	MidletManager fMidletManager;

	// Thread run serial runnables
	Thread fSerialThread;
	// Serial runnable queue
	Runnable fSerialRunnables[] = new Runnable[10];
	// Number of valid elements in the queue
	int fSerialRunnablesSize = 0;
	// Lock for fSerialRunnables queue
	Object fSerialLock = new Object();

	// Midlet identifier 
	protected int fId = -1;
	
	// The return code of execution context termination
	protected int fReturnCode = 0;

	public Object fRepaintLock = new Object();

	// whether fSerialThread is running
	public boolean fSerialThreadRunning;

	// Whether fCanvasFlushRunnable has been posted
	// and when.
	public boolean fCanvasFlushNeeded;
	public long fLastCanvasFlushTime;

	// runnable that will flush the Canvas
	public Runnable fCanvasFlushRunnable;

	public boolean fCanUpdate = true;

	// Whether fDisplayableUpdateRunnable has been posted
	// and when.
	public long fLastDisplayableUpdateTime;
	public boolean fDisplayableUpdateNeeded;

	// runnable that will update an active Displayable
	public Runnable fDisplayableUpdateRunnable;

	// Lock for SMS
	public Object fSmsLock = new Object();
	public Object fSmsListenerLock  = new Object();
	public Object fSmsRspLock  = new Object();	
	public int fSmsResult = -1;
	public boolean fSmsNeedWait;
	public boolean fSmsIsTerminate = false;

	// Whether a cell broadcast agent is active on the device
	public static boolean cbsAgentActive;

	// Told of the media volume keys and of MIDlet status changes
	private static java.util.Vector mediaEventListeners = new java.util.Vector();

	public static void addMediaEventListener(IMediaEventListener listener) {
		mediaEventListeners.addElement(listener);
	}

	/**
	 * Called by the device when a media volume key changes the volume in this entity.
	 */
	void processMediaKeyEvent(int changedVolume) {
		for (int i = 0; i < mediaEventListeners.size(); i++) {
			((IMediaEventListener) mediaEventListeners.elementAt(i)).processKeyEvent(this, changedVolume);
		}
	}

	/**
	 * Called by the device when a MIDlet of this entity changes status.
	 */
	void notifyMediaStatus(int midletIndex, int midletStatus) {
		for (int i = 0; i < mediaEventListeners.size(); i++) {
			((IMediaEventListener) mediaEventListeners.elementAt(i)).notifyStatus(this, midletIndex, midletStatus);
		}
	}

	// A MIDlet a content handler response or activation asks to be launched
	public static boolean midlet_active;
	public static String classNameToLaunch;
	public static MidletSuiteInfo infoToLaunch;

	// Whether this entity has sent a content handler invocation
	public boolean fRequested;

	public MidletEntity(com.ibm.oti.lang.ClassLoader midletClassLoader) {
		super(midletClassLoader);
		// Set the id of this midlet to -1, which is invalid.
		this.fId = -1;
	}
	
	
	public MidletManager getMidletManager() {
		return fMidletManager;
	}

	public void setMidletManager(MidletManager midletManager) {
		// The manager may be set only once; a second call throws.
		if (this.fMidletManager != null) {
			throw new IllegalStateException();
		}
		this.fMidletManager = midletManager;
	}

	public Display getCurrentDisplay() {
		return fMidletManager.getCurrentDisplay();
	}

	public void terminate() {
		// Stop serial thread
		stop();

		// wait the serial thread to stop
		int retryCount = 0;
		// Requires startSerialRunnableThread to have run. Sleeps at most seven times, about 700
		// ms, then continues even if the thread is still alive.
		while (fSerialThread.isAlive())
		{
			try {
			Thread.sleep(100);			
			} catch (InterruptedException e){}
			
			// break out waiting threads
			if(retryCount > MAX_RETRY_COUNT) break;
			retryCount++;
		}
	    ILogger.defaultLogger.debug("[MildetEntity] terminate: isAlive:" + fSerialThread.isAlive());
		super.terminate();

		final MemoryController memoryController = getMemoryController();
		
		// Resource release is deferred and rechecked on the UI thread. It happens once no threads
		// of this entity remain, after MAX_RETRY_COUNT reposts, or when the id is -1.
		Device.asyncExec(new Runnable(){
		// retries left while threads of this entity are still active
		int pendingRetryCount = MAX_RETRY_COUNT;	  	  
	  	  public void run() {	  	  	  
	  		final int threadCount = MidletEntity.this.activeCount();
		    ILogger.defaultLogger.debug("[MildetEntity] terminate: check"
		    		+ " threadCount=" + threadCount
		    		+ " pendingRetryCount=" + pendingRetryCount
		    		+ " fId=" + fId);
		
	  		if(threadCount <= 0 || pendingRetryCount <= 0 || fId == -1) {
			    ILogger.defaultLogger.debug("[MildetEntity] terminate: free the resources, fId=" + fId);
				// free all resources
				if(memoryController instanceof MidletMemoryController) {
				    MidletMemoryController controller = (MidletMemoryController)memoryController;
				    controller.freeAllResources();				        
				}		
	   			    	
			    // Close the open JAR Files
			    ILogger.defaultLogger.debug("[MildetEntity] terminate: Close the open JAR files, fId=" + fId);		
			    MidletClassLoader mClassLoader = (MidletClassLoader)MidletEntity.this.getClassLoader();
			    if(mClassLoader != null) {
			        mClassLoader.closeJars();
			        
			        // set it to null in order to be released in gc
			        MidletEntity.this.setClassLoader(null);			        
			    }
			    
			    if( MidletSuiteLauncher.getDefault().getProxyCount()>0 ) {
				    ILogger.defaultLogger.debug("[MildetEntity][terminate],System.gc");
			    	System.gc();
			    }
			    
				ILogger.defaultLogger.debug("[MildetEntity] terminate: midlet classloader is null, fId=" + fId);
	  		} else {
	  	  		// try one more time so users can have a chance to close the resource 
	  			pendingRetryCount--;
	   	        Device.postUIRunnable(this);
	  		}
		}});
	}

	public void startSerialRunnableThread() {
		fSerialThread = createThread(new Runnable() {
			int yieldCounter = 0;

			public void run() {
				fSerialThreadRunning = true;
				while (fSerialThreadRunning) {
					dispatchSerialRunnable(false, false);
					// Post-increment means a yield every 101 iterations.
					if (yieldCounter++ == 100) {
						Thread.yield();
						yieldCounter = 0;
					}
				}
			}
		});
		fSerialThread.start();

		return;
	}

	public void dispatchSerialRunnable(boolean all, boolean posted) {
		if (all) {
			Runnable runnables[] = null;
			int size = 0;
			// The queue is copied and emptied under the lock and run outside it. Runnables can
			// therefore post without blocking, and anything they post waits for the next dispatch.
			synchronized (fSerialLock) {
				size = fSerialRunnablesSize;
				runnables = new Runnable[fSerialRunnablesSize];
				System.arraycopy(fSerialRunnables, 0, runnables, 0,
						fSerialRunnablesSize);
				fSerialRunnablesSize = 0;
			}

			// Run runnables
			for (int i = 0; i < size; i++) {
				try {
					runnables[i].run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Runnable runnable = getNextSerialRunnable();
			if (runnable != null) {
				try {
					runnable.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Flush the display if it needs
		long now = System.currentTimeMillis();
		// A posted flush runs unconditionally. Otherwise it runs only when requested and more than
		// gMinTimeBetweenFlushes has passed.
		if ((fCanvasFlushRunnable != null && posted)
				|| (fCanvasFlushNeeded && (now - fLastCanvasFlushTime) > Device.gMinTimeBetweenFlushes)) {
			// Flush the display
			flushDisplay(now);
		}

		// Update the Displayable if needed
		boolean update = false;
		synchronized (fSerialLock) {
			// Flags are claimed under the lock so each request yields one update. The update waits
			// while runnables are queued, unless gMinTimeBetweenUpdates has elapsed.
			if (fCanUpdate
					&& fDisplayableUpdateNeeded
					&& (fSerialRunnablesSize == 0 || (now
							- fLastDisplayableUpdateTime) > Device.gMinTimeBetweenUpdates)) {
				fLastDisplayableUpdateTime = now;
				fDisplayableUpdateNeeded = false;
				update = true;
			}
		}

		if (update && fDisplayableUpdateRunnable != null) {
			try {
				fDisplayableUpdateRunnable.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	Runnable getNextSerialRunnable() {
		synchronized (fSerialLock) {
			// Wait runnable to be posted
			while (fSerialThreadRunning && (fSerialRunnablesSize == 0)
					&& !fCanvasFlushNeeded
					&& (!fDisplayableUpdateNeeded))
			{
                final boolean bSwitched = ExecutionContextUtil.isContextTerminatingImpl(fId);
                if (bSwitched) { 
                	break;
                }				
				try {
					// Timed waits let the loop notice context termination even without a notify.
					fSerialLock.wait(50L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Nothing to run if stopped or the queue is empty
			if (!fSerialThreadRunning || fSerialRunnablesSize == 0) {
				return null;
			}
			// FIFO: the head is taken and the rest shift left.
			Runnable runnable = fSerialRunnables[0];
			fSerialRunnablesSize--;
			if (fSerialRunnablesSize > 0) {
				System.arraycopy(fSerialRunnables, 1, fSerialRunnables, 0,
						fSerialRunnablesSize);
			}
			return runnable;
		}
	}

	public void flushDisplay(long now) {
		fCanvasFlushNeeded = false;
		fLastCanvasFlushTime = now;
		try {
			fCanvasFlushRunnable.run();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Run all pending serial runnables and flush the display
	public void flushRunnableQueue() {
		dispatchSerialRunnable(true, true);
	}

	// Discard all pending serial runnables
	public void cleanRunnableQueue() {
	    ILogger.defaultLogger.debug("[MidletEntity] cleanRunnableQueue: fId=" + fId);
		synchronized (fSerialLock) {
		    ILogger.defaultLogger.debug("[MidletEntity] cleanRunnableQueue: In fSerialLock fId=" + fId);
			// Discarded runnables never run.
			fSerialRunnablesSize = 0;
		}
	}

	public void postRunnable(Runnable run) {
		synchronized (fSerialLock) {
			if (fSerialRunnablesSize == fSerialRunnables.length) {
				// Capacity doubles when full, e.g. 10 to 20.
				Runnable runnables[] = new Runnable[fSerialRunnablesSize << 1];
				System.arraycopy(fSerialRunnables, 0, runnables, 0,
						fSerialRunnablesSize);
				fSerialRunnables = runnables;
			}
			fSerialRunnables[fSerialRunnablesSize++] = run;
			fSerialLock.notifyAll();
		}
	}

	// request the serial thread to update the displayable
	public void scheduleDisplayableUpdate() {
		// Set flags to indicate the serial thread that
		// it is time to update the displayable
		synchronized (fSerialLock) {
			// Notifies only on the false-to-true transition.
			if (fDisplayableUpdateNeeded == false) {
				fDisplayableUpdateNeeded = true;
				fSerialLock.notifyAll();
			}
		}
	}

	// Stop Serial Thread
	public void stop() {
	    ILogger.defaultLogger.debug("[MidletEntity] stop: fId=" + fId);
		// Set the flag to indicate entity termination
		// and wake up threads waiting for an SMS response
		fSmsIsTerminate = true;
		synchronized ( fSmsRspLock ) {
		fSmsRspLock.notifyAll();
		}
		
		synchronized (fSerialLock) {
			fSerialThreadRunning = false;
		}
	}
	
	public Thread getSerialThread() {
	    return fSerialThread;
	}	

    public int getID() {
        return fId;
    }

    /**
     * The suite id, the number its storage name ("M3" for suite 3) carries.
     */
    public int getMidletSuiteAppId() {
        return MidletSuiteInfo.parseIndex(fMidletManager.getStorageName());
    }

    /**
     * The MIDlet-<n> number of the MIDlet whose display is current, or 0 when there is none.
     */
    public int getRunningMidletIndex() {
        Display display = fMidletManager.getCurrentDisplay();
        if (display == null) {
            return 0;
        }
        MIDlet midlet = fMidletManager.getMidletByDisplay(display);
        if (midlet == null) {
            return 0;
        }
        String className = midlet.getClass().getName();
        for (int i = 1; fMidletManager.getMidletClassName(i) != null; i++) {
            if (className.equals(fMidletManager.getMidletClassName(i))) {
                return i;
            }
        }
        return 0;
    }

    public void setRequestedFlag() {
        fRequested = true;
    }
    
    public void setID(int id) {
        this.fId = id;
    }
    
    /*
     * Sets the return code of this MIDlet entity from an exception
     * thrown out of one of its threads.
     */
    public void setReturnCode(Throwable thrown) {
		// only the first return code is kept
    	if(fReturnCode==0) {
			// Only the first nonzero code sticks; later exceptions leave it unchanged.
			if(thrown instanceof NoClassDefFoundError){ 
				fReturnCode = 160;
			}
			else if (thrown instanceof OutOfMemoryError){ 
				fReturnCode = 163;
			}
			else if (thrown instanceof NullPointerException) {
				fReturnCode = 180;
			}
			else if (thrown instanceof ArithmeticException) {
				fReturnCode = 181;
			}
			else if (thrown instanceof ArrayIndexOutOfBoundsException) {
				fReturnCode = 182;
			}
			else fReturnCode = 209;   		
    	}
    }
    
    public int getReturnCode() {
    	return fReturnCode;
    }
}
