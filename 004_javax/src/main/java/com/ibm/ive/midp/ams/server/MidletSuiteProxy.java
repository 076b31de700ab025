/*
 * Represents one MIDlet suite to the launcher, keyed by its storage name. launch starts a named
 * thread that calls the native initMidletSuiteExecutionContext; once the suite registers, the
 * launcher stores the suite's entity and context id here. The shutdown, activate, pause, resume
 * and background requests each build a Returnable, switch the calling thread to the suite's
 * entity, run it through that entity's memory controller and then restore the previous entity.
 * Until the entity is set, those requests are only logged; isRunning depends only on the stored
 * context id still being registered.
 */
package com.ibm.ive.midp.ams.server;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.ExecutionContextRegister;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.midlet.execution.IMidletLifecycleManager;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.lang.Returnable;

class MidletSuiteProxy {
    private String suiteName;
    private String vendorName;
    private String suiteIdentifier;
    private String suiteKey;
    /**
     * -1 means no context. registerSuite sets it, and releaseSuite and unregisterSuite reset it to
     * -1.
     */
    private int remoteClientId;
    private MidletSuiteInfo suiteInfo;
    /**
     * Null until registerSuite stores the current entity, and null again after the suite is
     * released.
     */
    private MidletEntity fEntity;
    private String fStorageName;
    
    MidletSuiteProxy(MidletSuiteInfo msInfo) {
    	fStorageName = msInfo.getStorageName();
        suiteIdentifier = msInfo.getJadFile();
        suiteKey = msInfo.getJarFile();
        suiteInfo = msInfo;
        remoteClientId = -1;
    }
    
    /**
     * Used by registerSuite when no proxy exists yet; the MidletSuiteInfo is built from the
     * storage name alone.
     */
    MidletSuiteProxy(String storageName) {
        fStorageName = storageName;
        suiteInfo = new MidletSuiteInfo(fStorageName);
        suiteIdentifier = suiteInfo.getJadFile();
        suiteKey = suiteInfo.getJarFile();
        remoteClientId = -1;
    }
    
    public boolean isRunning() {
        // A context id whose context has ended counts as not running, which lets launchMidletSuite
        // relaunch into the same proxy.
        if (remoteClientId == -1) {
            return false;
        } else {
            return ExecutionContextRegister.exists(remoteClientId);
        }
    }     

	//for new Thread
	static native void initMidletSuiteExecutionContext(String midletSuiteStorageName, int midletNumber, String midletSuiteKey);
    
    /**
     * Returns as soon as the suite thread is started, before the suite has initialised; errors
     * during initialisation are reported from that thread instead of being thrown here.
     */
    public void launch(final int midletNumber) throws InterruptedException {        
        // check if a shutdown request was issued before this midlet even if it started
        if (ExecutionContextUtil.isContextTerminatingImpl(fStorageName, midletNumber)) {
            String message = "Shutdown request before this midlet initialize --"+" fStorageName=" + fStorageName;
            ILogger.defaultLogger.error(message);
            ExecutionContextUtil.notifyErrorToJamImpl(fStorageName, midletNumber, 9, false);
            throw new InterruptedException(message);
        }
			
        try{
        	
        	new Thread("Thread-"+fStorageName){
        		public void run(){
        			String message=null;
        			int err = 0;
        			// Initialisation errors map to codes: IllegalStateException to 9,
        			// OutOfMemoryError to 163, any other Throwable to 209. For any of them the
        			// suite is released from the launcher and the JAM side is notified; err stays
        			// 0 on success.
        			try{
        				MidletSuiteProxy.initMidletSuiteExecutionContext(fStorageName, midletNumber, null);
        			}
        			catch(IllegalStateException e1){
        				err = 9;
        				message = e1.toString();
        			}
        			catch(OutOfMemoryError oom){
        				err = 163;
        				message = oom.toString();
        			}
        			catch(Throwable t){
        				err = 209;
        				message = t.toString();
        			}
        				
        			if(err!=0){
        				MidletSuiteLauncher.getDefault().releaseSuite(fStorageName);
        				ILogger.defaultLogger.error("This midlet initialize fail--"+" fStorageName=" + fStorageName + " -- "+message );
        				ExecutionContextUtil.notifyErrorToJamImpl(fStorageName, midletNumber, err, false);
        			}
        		}        		
        	}.start();
        	
        } catch (Throwable t){
       		// Failure to create or start the thread is reported with the same codes (163 for
       		// OutOfMemoryError, 209 otherwise) and rethrown as InterruptedException, so the
       		// launcher releases the suite.
       		int err = 209;
       		if(t instanceof OutOfMemoryError)
       			err = 163;
       		
        	String message = "This midlet main thread create fail-- Thread-"+fStorageName+" -- "+t;
            ILogger.defaultLogger.error(message);
            ExecutionContextUtil.notifyErrorToJamImpl(fStorageName, midletNumber, err, false);
            throw new InterruptedException(message);
        }
    }
            
            
    /**
     * Tells the launcher's listeners of an event of this suite; midletNumber 0 names no MIDlet.
     */
    private void notifyListeners(int event, int midletNumber) {
        // Dereferences fEntity, so every caller here checks it first. midletNumber 0 sends a null
        // class name.
        MidletManager manager = fEntity.getMidletManager();
        MidletSuiteLauncher.getDefault().notifyListeners(event, manager.getSuiteName(),
            manager.getVendorName(), midletNumber == 0 ? null : manager.getMidletClassName(midletNumber));
    }

    /**
     * Listeners hear SUITE_SHUTTING_DOWN before the lifecycle manager is asked to shut down with
     * MIDlet number 0. The work runs under the suite's memory controller with the thread's entity
     * swapped, and the previous entity is put back even when run throws an Exception.
     */
    public void shutdown(){
    	if (fEntity != null) {
    		notifyListeners(MidletSuiteLauncher.SUITE_SHUTTING_DOWN, 0);
			Returnable r = new Returnable(){
				public Object run() throws Exception {
					fEntity.getMidletManager().getLifecycleManager().shutdownMidlet(0);
					return new Boolean(true);
				}
			};
			MemoryController controller = fEntity.getMemoryController();
			Entity oldEntity = Entity.getCurrentEntity();
			Entity.setThreadsEntity(Thread.currentThread(), fEntity);
			try {
				controller.run(r);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Entity.setThreadsEntity(Thread.currentThread(), oldEntity);
		} else {
			ILogger.defaultLogger.info(
				"while initializing,shutdown request incoming -- fStorageName=" + fStorageName);
		}
    }
    
    /**
     * Same pattern as shutdown but for one MIDlet, announced as MIDLET_SHUTTING_DOWN; the id is
     * copied into a final local for the inner class.
     */
    public void shutdownMidlet2(int midletId){
    	if (fEntity != null) {
    		notifyListeners(MidletSuiteLauncher.MIDLET_SHUTTING_DOWN, midletId);
			final int id=midletId;
			Returnable r = new Returnable() {
				public Object run() throws Exception {
					fEntity.getMidletManager().getLifecycleManager().shutdownMidlet(id);
					return new Boolean(true);
				}
			};
			MemoryController controller = fEntity.getMemoryController();
			Entity oldEntity = Entity.getCurrentEntity();
			Entity.setThreadsEntity(Thread.currentThread(), fEntity);
			try {
				controller.run(r);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Entity.setThreadsEntity(Thread.currentThread(), oldEntity);
		} else {
			ILogger.defaultLogger.info(
				"while initializing,shutdown request incoming -- fStorageName="
					+ fStorageName + " midletId=" + midletId);
		}

    }
    
    public void setRemoteClientId(int contextID) {
        ILogger.defaultLogger.debug("[MSProxy] setContextID: fSuiteName=" + suiteName + " fVendorName=" + vendorName + " remoteClientID=" + contextID);
        remoteClientId = contextID;
    }

	public void setEntity(MidletEntity entity) {
		fEntity = entity;
	}
    
    /**
     * Also overrides the name stored in suiteInfo, which getSuiteInfo exposes.
     */
    public void setSuiteName(String name) {
        if (suiteInfo != null) {
            suiteInfo.setNameOverride(name);
            suiteName = name;
        }
    }

    public void setVendorName(String vendor) {
        if (suiteInfo != null) {
            suiteInfo.setVendorOverride(vendor);
            vendorName = vendor;
        }
    }
    
	public int getRemoteClientId() {
		return remoteClientId;
	}

	public MidletEntity getEntity() {
		return fEntity;
	}

    /**
     * Reads the state directly on the calling thread, without switching entity or going through
     * the memory controller.
     */
    public boolean isMidletRunning(int midletNumber) {
        if (fEntity == null) {
            return false;
        }
        
		IMidletLifecycleManager manager = null;
		manager = fEntity.getMidletManager().getLifecycleManager();
		int midletState = manager.getMidletState(midletNumber);
		// 0 and 1 are the states of a midlet that is still alive
		if (midletState == 0 ||
				midletState == 1) {
			return true;
		}
		return false;
    }
    	
    /**
     * Number 0 brings the whole suite forward. Otherwise a live MIDlet is brought to front and a
     * stopped one is launched inside the suite that is already running. Returns true whether or
     * not the entity was set, so launchMidletSuite reports success for a suite that has not yet
     * registered.
     */
    public boolean activateMidlet(final int midletNumber) {
		if (fEntity != null) {
			Returnable r = new Returnable() {
				public Object run() throws Exception {
					IMidletLifecycleManager manager = null;
					manager = fEntity.getMidletManager().getLifecycleManager();
					if (midletNumber == 0) {
						//activate suite
						manager.bringSuiteToFront();
					} else {
						if (manager.isMidletRunning(midletNumber)) {
							manager.bringMidletToFront(midletNumber);
						} else {
			                manager.launchMidlet(midletNumber);
			            }						
					}
					return new Boolean(true);
				}
			};
			MemoryController controller = fEntity.getMemoryController();
			Entity oldEntity = Entity.getCurrentEntity();
			Entity.setThreadsEntity(Thread.currentThread(), fEntity);
			try {
				controller.run(r);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Entity.setThreadsEntity(Thread.currentThread(), oldEntity);
		} else {
			System.err.println(getClass().getName()+",active error>>fEntity==null,midetId="+midletNumber);
		}
		return true;
    }
    
    public boolean sendMidletToBackground(final int midletNumber){
		if (fEntity != null) {
			Returnable r = new Returnable() {
				public Object run() throws Exception {
					IMidletLifecycleManager manager = null;
					manager = fEntity.getMidletManager().getLifecycleManager();
					// A MIDlet that is not running is left alone and no error is reported.
					if (manager.isMidletRunning(midletNumber)) {
						manager.sendMidletToBackground(midletNumber);
					}
					return new Boolean(true);
				}
			};
			MemoryController controller = fEntity.getMemoryController();
			Entity oldEntity = Entity.getCurrentEntity();
			Entity.setThreadsEntity(Thread.currentThread(), fEntity);
			try {
				controller.run(r);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Entity.setThreadsEntity(Thread.currentThread(), oldEntity);
		} else {
			System.err.println(getClass().getName()+",toBackground error>>fEntity==null,midetId="+midletNumber);
		}
		return true;
    	
    }
    
    public boolean pauseMidlet(final int midletNumber) {
		if (fEntity != null) {
			Returnable r = new Returnable() {
				public Object run() throws Exception {
					IMidletLifecycleManager manager = fEntity.getMidletManager().getLifecycleManager();
					// Listeners are told before the pause, and only when the MIDlet is running.
					if (manager.isMidletRunning(midletNumber)) {
						notifyListeners(MidletSuiteLauncher.MIDLET_PAUSED, midletNumber);
						manager.pauseMidlet(midletNumber);
					}
					return new Boolean(true);
				}
			};
			MemoryController controller = fEntity.getMemoryController();
			Entity oldEntity = Entity.getCurrentEntity();
			Entity.setThreadsEntity(Thread.currentThread(), fEntity);
			try {
				controller.run(r);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Entity.setThreadsEntity(Thread.currentThread(), oldEntity);
		} else {
			ILogger.defaultLogger.info(
				"while initializing,pause request incoming -- fStorageName="
					+ fStorageName
					+ " midletId="
					+ midletNumber);
		}
		return true;
    }
    
    public boolean resumeMidlet(final int midletNumber) {
		if (fEntity != null) {
			Returnable r = new Returnable() {
				public Object run() throws Exception {
					IMidletLifecycleManager manager = fEntity.getMidletManager().getLifecycleManager();
					// Listeners are told before the resume, and only when the MIDlet is running.
					if (manager.isMidletRunning(midletNumber)) {
						notifyListeners(MidletSuiteLauncher.MIDLET_RESUMED, midletNumber);
						manager.resumeMidlet(midletNumber);
					}
					return new Boolean(true);
				}
			};
			MemoryController controller = fEntity.getMemoryController();
			Entity oldEntity = Entity.getCurrentEntity();
			Entity.setThreadsEntity(Thread.currentThread(), fEntity);
			try {
				controller.run(r);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Entity.setThreadsEntity(Thread.currentThread(), oldEntity);
		} else {
			ILogger.defaultLogger.info(
				"while initializing,resume request incoming -- fStorageName="
					+ fStorageName
					+ " midletId="
					+ midletNumber);
		}
		return true;
    } 
    
	public String[] getMidletNames() {
		// An empty array stands for a proxy without suite information.
		if (suiteInfo == null) {
			return new String[0];
		}
		return suiteInfo.getMidletClasses();
	}

	public MidletSuiteInfo getSuiteInfo() {
		return suiteInfo;
	}

}
