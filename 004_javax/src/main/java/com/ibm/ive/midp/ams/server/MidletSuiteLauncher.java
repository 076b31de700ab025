/*
 * Keeps one MidletSuiteProxy per suite storage name and routes AMS requests (launch, activate,
 * pause, resume, background, shutdown) to the matching proxy. Launch requests pass through a
 * replaceable ILaunchHandler whose default calls launchMidletSuite, which creates the proxy and
 * starts the suite's thread. registerSuite later attaches that suite's entity and context id to
 * the proxy, and unregisterSuite or releaseSuite removes the proxy again. Listeners added with
 * addListener receive lifecycle events from this class and from the proxies. Requests by numeric
 * storage id are mapped to storage names through MidletSuiteInfo.convertToStorageName.
 */
package com.ibm.ive.midp.ams.server;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.ive.midp.ISilentModeManager;
import com.ibm.ive.midp.ams.core.IMidletSuiteLauncherListener;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.oti.lang.Entity;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <code>MidletSuiteLauncher</code> is the central access point for
 * the AMS to launch a MIDlet within a MIDlet Suite. 
 */
public class MidletSuiteLauncher {
    
    private static MidletSuiteLauncher instance;
    private static boolean launcherEnabled = true;
    /**
     * Maps a suite storage name to its MidletSuiteProxy; an entry stays until releaseSuite or
     * unregisterSuite removes it, even after the suite's context has ended.
     */
    private Hashtable proxies = new Hashtable();

    private ILaunchHandler launchHandler;

    /**
     * Holds IMidletSuiteLauncherListener objects; addListener skips one that is already present by
     * equals.
     */
    private Vector listeners = new Vector();

    // the events notifyListeners passes on
    static final int SUITE_LAUNCHING = 0;
    static final int SUITE_SHUTTING_DOWN = 1;
    static final int SUITE_EXIT = 2;
    static final int MIDLET_PAUSED = 3;
    static final int MIDLET_RESUMED = 4;
    static final int MIDLET_SHUTTING_DOWN = 5;
    
    /**
     * Throws IllegalStateException if an instance already exists. The default handler routes
     * launches back to launchMidletSuite on this launcher.
     */
    MidletSuiteLauncher() {
        if (instance != null) {
            throw new IllegalStateException();
        }
        launchHandler = new ILaunchHandler() {
        	public boolean handleLaunch(MidletSuiteInfo info, int midletId) {
        		return launchMidletSuite(info, midletId);
        	}
        };
    }
        
    public static MidletSuiteLauncher getDefault() {
        if (instance == null) {
            instance = new MidletSuiteLauncher();
        }
        return instance;
    }
    
    public boolean launchMidlet(MidletSuiteInfo info, int midletId) {
    	// Goes through the current handler, so one installed with setLaunchHandler replaces the
    	// default call to launchMidletSuite.
    	return launchHandler.handleLaunch(info, midletId);
    }

    public void setLaunchHandler(ILaunchHandler launchHandler) {
    	this.launchHandler = launchHandler;
    }

    
    /**
     * Creates and stores a proxy the first time a storage name is seen. If the suite is not
     * running (no context id, or its context no longer exists), the proxy starts a new suite
     * thread and true is returned while initialisation continues on that thread; any failure from
     * launch drops the proxy and returns false. If it is running, the MIDlet is activated inside
     * the existing suite instead.
     */
    public boolean launchMidletSuite(MidletSuiteInfo info, int midletNumber) {
        MidletSuiteProxy proxy = getProxy(info);
        if (proxy == null) {
            proxy = new MidletSuiteProxy(info);
            proxies.put(info.getStorageName(), proxy);
        }
        if (!proxy.isRunning()) {
            try {
                proxy.launch(midletNumber);
                return true;
            } catch (InterruptedException ex) {
                releaseSuite(info.getStorageName());
                return false;
            } catch (Throwable t) {
                releaseSuite(info.getStorageName());
                Logger.debug("launchMidletSuiteInternal fail - " + t.getMessage());
                t.printStackTrace();
                return false;
            }
        }
        return proxy.activateMidlet(midletNumber);
    }    
    
    /**
     * Stores the calling thread's current entity as the suite's entity, so it must be called on a
     * thread bound to that suite. If no proxy exists yet, one is created from the storage name. It
     * returns false when a launcher listener refuses the suite.
     */
    public boolean registerSuite(String suiteStorageName, String suiteName, 
        	String vendorName, int contextID) {
        MidletSuiteProxy proxy = getProxy(suiteStorageName);
        if (proxy == null) {
            proxy = new MidletSuiteProxy(suiteStorageName);
            proxies.put(suiteStorageName, proxy);
        } 
        proxy.setSuiteName(suiteName);
        proxy.setVendorName(vendorName);
        proxy.setRemoteClientId(contextID);
		// The current entity must be a MidletEntity; any other entity makes this cast throw
		// ClassCastException.
		proxy.setEntity((MidletEntity) Entity.getCurrentEntity());
		// The proxy stays in the table with its entity and context id set even when this returns
		// false.
		return notifyListeners(SUITE_LAUNCHING, suiteName, vendorName, null);
    }
    
    /**
     * Releases the suite as releaseSuite does and tells the listeners of its exit. Then the MIDlet
     * that a content handler invocation or response recorded in MidletEntity is launched, and the
     * record is cleared.
     */
    public void unregisterSuite(String storageName, String suiteName , 
    		String vendor, int remoteClientID) {
        MidletSuiteProxy proxy = getProxy(storageName);
        if (proxy != null) {
            proxy.setRemoteClientId(-1);
            proxy.setEntity(null);
            proxies.remove(storageName);
            notifyListeners(SUITE_EXIT, suiteName, vendor, null);
            // midlet_active and infoToLaunch are static fields of MidletEntity. midlet_active is
            // reset before launching, so a later unregister does not repeat the launch unless the
            // flag is set again.
            if (MidletEntity.midlet_active && MidletEntity.infoToLaunch != null) {
                MidletEntity.midlet_active = false;
                launchMidlet(MidletEntity.infoToLaunch, MidletEntity.infoToLaunch.getMidletJadIndex(MidletEntity.classNameToLaunch));
            }
        }       
    }

    /**
     * The context id and entity are cleared before removal, so a caller still holding the proxy
     * sees isRunning false; an unknown storage name is ignored.
     */
    public void releaseSuite(String storageName) {
        MidletSuiteProxy proxy = getProxy(storageName);
        if (proxy != null) {
            proxy.setRemoteClientId(-1);
            proxy.setEntity(null);
            proxies.remove(storageName);
        }       
    }
    
    public void activateMidlet(MidletSuiteInfo info, int midletNumber) {
        // A MIDlet that is no longer alive is not relaunched; the JAM side is told through
        // notifyErrorToJamImpl with code 174.
        if (isMidletRunning(info.getStorageName(), midletNumber)) {
            MidletSuiteProxy proxy = getProxy(info);
            proxy.activateMidlet(midletNumber);
        } else {
        	// midlet has quit already so notify observers
            ExecutionContextUtil.notifyErrorToJamImpl(info.getStorageName(), midletNumber, 174, false);           
        }        
    }
    
    public void activateSuite(MidletSuiteInfo info) {        
        // A running suite is activated through MIDlet number 1, not the whole-suite value 0 of
        // MidletSuiteProxy.activateMidlet; a stopped suite is launched starting with MIDlet 1.
        if (isSuiteRunning(info.getStorageName())) {
            MidletSuiteProxy proxy = getProxy(info);
            proxy.activateMidlet(1);    
        } else {
            launchMidlet(info, 1); // launch 1st midlet in suite
        }
    }
    
    /**
     * Activates the MIDlet of the given class, by its MIDlet-<n> number in the suite's descriptor.
     */
    public void activateMidlet(MidletSuiteInfo info, String className) {
        activateMidlet(info, info.getMidletJadIndex(className));
    }

    /**
     * Asks the user, in the device's popup, to turn sound on; on yes the manager registers sound
     * again.
     */
    public void showEnabeSoundPopup(ISilentModeManager manager) {
        if (showEnableSoundPopupImpl()) {
            manager.registerSoundCM();
        }
    }

    private native boolean showEnableSoundPopupImpl();

    public void addListener(IMidletSuiteLauncherListener listener) {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    /**
     * Tells every launcher listener of one event. Only SUITE_LAUNCHING can be refused: the result
     * is false when any listener answers false.
     */
    boolean notifyListeners(int event, String suiteName, String vendorName, String className) {
        boolean allowed = true;
        // Listeners are copied to an array first, so a listener that adds another during its
        // callback does not disturb the loop; the new one misses this event.
        Object[] current = new Object[listeners.size()];
        listeners.copyInto(current);
        for (int i = 0; i < current.length; i++) {
            IMidletSuiteLauncherListener listener = (IMidletSuiteLauncherListener) current[i];
            // An event code outside the six constants reaches no listener and the result stays
            // true.
            switch (event) {
            case SUITE_LAUNCHING:
                // With &= every listener is still called after one has refused, so all of them see
                // the launching event.
                allowed &= listener.midletSuiteLaunching(suiteName, vendorName);
                break;
            case SUITE_SHUTTING_DOWN:
                listener.midletSuiteShuttingDown(suiteName, vendorName);
                break;
            case SUITE_EXIT:
                listener.midletSuiteExit(suiteName, vendorName);
                break;
            case MIDLET_PAUSED:
                listener.midletPaused(suiteName, vendorName, className);
                break;
            case MIDLET_RESUMED:
                listener.midletResumed(suiteName, vendorName, className);
                break;
            case MIDLET_SHUTTING_DOWN:
                listener.midletShuttingDown(suiteName, vendorName, className);
                break;
            }
        }
        return allowed;
    }

    /**
     * The proxy of the registered suite with this MIDlet-Name and MIDlet-Vendor, or null.
     */
    MidletSuiteProxy getProxy(String suiteName, String vendorName) {
        // Linear scan over the proxies. Proxies whose entity or MIDlet manager is not yet set are
        // skipped, so a suite between launch and registerSuite cannot be found by name and vendor.
        for (Enumeration e = proxies.elements(); e.hasMoreElements();) {
            MidletSuiteProxy proxy = (MidletSuiteProxy) e.nextElement();
            MidletEntity entity = proxy.getEntity();
            if (entity != null && entity.getMidletManager() != null
                    && entity.getMidletManager().getSuiteName().equals(suiteName)
                    && entity.getMidletManager().getVendorName().equals(vendorName)) {
                return proxy;
            }
        }
        return null;
    }

    public boolean isMidletSuiteRunning(String suiteName, String vendorName) {
        MidletSuiteProxy proxy = getProxy(suiteName, vendorName);
        return proxy != null && proxy.isRunning();
    }

    public boolean isMidletRunning(String suiteName, String vendorName, String className) {
        MidletSuiteProxy proxy = getProxy(suiteName, vendorName);
        // getEntity is non-null here because getProxy(name, vendor) returns only proxies whose
        // entity and manager are set.
        return proxy != null && proxy.isRunning()
            && proxy.getEntity().getMidletManager().getMidletByClassName(className) != null;
    }

    public boolean isSuiteRunning(String suiteStorageName) {
        MidletSuiteProxy proxy = getProxy(suiteStorageName);
        if (proxy != null && proxy.isRunning()) {
            return true;
        }
        return false;
    }

    public boolean isMidletRunning(String suiteStorageName, int midletNumber) {
        MidletSuiteProxy proxy = getProxy(suiteStorageName);
        if (proxy != null && proxy.isRunning() && proxy.isMidletRunning(midletNumber)) {
            return true;
        }
        return false;
    }
        
    MidletSuiteProxy getProxy(MidletSuiteInfo info) {
        return getProxy(info.getStorageName());
    }
    
    MidletSuiteProxy getProxy(String suiteStorageName) {
        return (MidletSuiteProxy) proxies.get(suiteStorageName);
    }
    
    /**
     * Maps a numeric storage id to a storage name and returns that suite's entity, or null when
     * there is no proxy or registerSuite has not yet run for it.
     */
    public MidletEntity getMidletEntity( int id){
    	String storageName = MidletSuiteInfo.convertToStorageName(id);
    	MidletSuiteProxy proxy = (MidletSuiteProxy) proxies.get(storageName);
    	if (proxy != null)
    	    return proxy.getEntity();
    	return null;
    }
    
    public void shutdownSuite(MidletSuiteInfo msInfo){
    	String suiteStorageName = msInfo.getStorageName();
    	ILogger.defaultLogger.debug("[MSLauncher] shutdownMidletSuite: storageName="+suiteStorageName);
	
    	// An unknown suite is ignored; a proxy without an entity only logs the request.
    	MidletSuiteProxy proxy = getProxy(suiteStorageName);
    	if (proxy == null)
    		return;
    	proxy.shutdown();
	
    }
    
    public void shutdownSuiteById(int storageId){
		String suiteStorageName = MidletSuiteInfo.convertToStorageName(storageId);
		ILogger.defaultLogger.debug("[MSLauncher] shutdownMidletSuite: storageName="+suiteStorageName);
		MidletSuiteProxy proxy = getProxy(suiteStorageName);
		if (proxy == null)
			return;
	
		// Unlike shutdownSuite, this shuts down only when the entity's fSerialThreadRunning is
		// true. A proxy without an entity makes the read throw, which is caught and leaves the
		// flag false, so the request is dropped.
		boolean serialThreadRunning = false;
		try{
			serialThreadRunning = proxy.getEntity().fSerialThreadRunning;
		}catch(Throwable t){
			t=null;
		}
		if (serialThreadRunning)
			proxy.shutdown();
	
    }
	
    public void shutdownMidlet(int storageId, int midletId){
		String suiteStorageName = MidletSuiteInfo.convertToStorageName(storageId);
		ILogger.defaultLogger.debug("[MSLauncher] shutdownMidlet: storageName="+suiteStorageName+ " midletId="+midletId);
		MidletSuiteProxy proxy = getProxy(suiteStorageName);
		if (proxy == null)
			return;
	
		// Same guard as shutdownSuiteById: without an entity, or with fSerialThreadRunning false,
		// the request is dropped.
		boolean serialThreadRunning = false;
		try{
			serialThreadRunning = proxy.getEntity().fSerialThreadRunning;
		}catch(Throwable t){
			t = null;
		}
		if (serialThreadRunning)
			proxy.shutdownMidlet2(midletId);
    }
	

	public void shutdown(){
		//destroy each proxy
		for (Enumeration e=proxies.elements(); e.hasMoreElements();){
			MidletSuiteProxy proxy = (MidletSuiteProxy) e.nextElement();
			proxy.shutdown();
		}
	}

    public int countRunningSuites() {
        int count = 0;
        // Counts proxies whose context id still exists in ExecutionContextRegister. This can be
        // fewer than getProxyCount, because a proxy stays in the table until it is released.
        for(Enumeration e = proxies.elements(); e.hasMoreElements(); ) {
            MidletSuiteProxy proxy = (MidletSuiteProxy) e.nextElement();
            if (proxy.isRunning()) count++;
        }
        return count;
    }



	public void pauseMidlet(int storageId, int midletId) {
		String suiteStorageName = MidletSuiteInfo.convertToStorageName(storageId);
		ILogger.defaultLogger.debug("[MSLauncher] pauseMidlet: storageName="+suiteStorageName+ " midletId="+midletId);
		MidletSuiteProxy proxy = getProxy(suiteStorageName);
		if (proxy == null)
			return;
	
		// Same fSerialThreadRunning guard as shutdownMidlet before pausing.
		boolean serialThreadRunning = false;
		try{
			serialThreadRunning = proxy.getEntity().fSerialThreadRunning;
		}catch(Throwable t){
			t = null;
		}
		if (serialThreadRunning)
			proxy.pauseMidlet(midletId);
	}


	public void resumeMidlet(int storageId, int midletId) {
		String suiteStorageName = MidletSuiteInfo.convertToStorageName(storageId);
		ILogger.defaultLogger.debug("[MSLauncher] resumeMidlet: storageName="+suiteStorageName+ " midletId="+midletId);
		MidletSuiteProxy proxy = getProxy(suiteStorageName);
		if (proxy == null)
			return;
	
		// Same fSerialThreadRunning guard as shutdownMidlet before resuming.
		boolean serialThreadRunning = false;
		try{
			serialThreadRunning = proxy.getEntity().fSerialThreadRunning;
		}catch(Throwable t){
			t = null;
		}
		if (serialThreadRunning)
			proxy.resumeMidlet(midletId);
	}
    
    
    

	public void sendMidletToBackground(int storageId, int midletId) {
		String suiteStorageName = MidletSuiteInfo.convertToStorageName(storageId);
		ILogger.defaultLogger.debug("[MSLauncher] sendMidletToBackground: storageName="+suiteStorageName+ " midletId="+midletId);
		MidletSuiteProxy proxy = getProxy(suiteStorageName);
		if (proxy == null)
			return;
		// No fSerialThreadRunning check here, unlike pause and resume; a proxy without an entity
		// logs the request and returns.
		proxy.sendMidletToBackground(midletId);
	}

	public void notifyMidletShutdown(MidletEntity entity, Throwable throwable) {
		// A null throwable leaves the entity untouched and reports nothing.
		if (throwable == null)
			return;
		
		entity.setReturnCode(throwable);
		


		int storageId = MidletSuiteInfo.parseIndex(entity.getMidletManager().getStorageName());
		// Only storage indexes above 0 whose context is not already terminating are reported: the
		// JAM side receives event 11 with the return code, and the device message window is posted
		// message 1034 carrying the storage index.
		if(storageId>0){
			int contextId = entity.getID();
			if(!ExecutionContextUtil.isContextTerminatingImpl(contextId)){
				ILogger.defaultLogger.info("[MSLauncher] notifyMidletShutdown throwable="+throwable);
				ExecutionContextUtil.notifyToJamImpl(contextId, 11, entity.getReturnCode());
				Device.postMessage(
					Device.gMessageWindow,
					1034,
					storageId,
					0);
			}
		}
	}

	/**
	 * Includes proxies whose suites are no longer running; see countRunningSuites.
	 */
	public int getProxyCount() {
		return proxies.size();
	}


}
