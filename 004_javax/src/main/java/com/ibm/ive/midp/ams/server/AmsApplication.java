/*
 * Boots the application management process. main parses a storage id and a MIDlet id from the
 * command line, binds the current thread to the single AmsApplication entity under a no-limit
 * memory controller, and calls startAms. startAms sets up security, and may launch one MIDlet
 * through MidletSuiteLauncher on a separate thread. It then starts whichever optional services can
 * be loaded and runs DeviceEventDispatcher.execute on the calling thread. stop tears this down: it
 * shuts down the launcher's suites, stops the dispatcher, stops the entity and unregisters its
 * memory controller.
 */
package com.ibm.ive.midp.ams.server;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.CommandFactory;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.ive.midp.ams.core.ICommandFactory;
import com.ibm.ive.midp.ams.core.IExecutionContext;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.server.service.DeviceEventDispatcher;
import com.ibm.ive.midp.ams.server.service.Service;
import com.ibm.ive.midp.ams.ui.AmsUI;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.lang.ExecutionContextManager;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.security.midp.InternalSecurity;
import com.ibm.oti.vm.MidletClassLoader;
import com.ibm.oti.vm.VM;

/**
 * Acts both as the entity that owns the AMS threads and as their execution context; the
 * constructor rejects a second instance once defaultInstance is set, so callers go through
 * getDefault.
 */
public class AmsApplication
    extends MidletEntity
    implements IExecutionContext {
    private static final String appClassName = "AmsApplication";
	static {
		try {
			VM.loadLibrary("ivemidp20_24");
			VM.loadLibrary("ivemidp20ssl_24");
		} catch (java.io.IOException ex) {
			ex.printStackTrace();
		}
	}
    private static DeviceEventDispatcher eventDispatcher;
    private static AmsApplication defaultInstance;
    /**
     * Static and shared by every caller of isRunning; true only while startAms is inside its body,
     * and cleared again by stop.
     */
    private static boolean gRunning;
    private static InternalSecurity internalSecurity;
    /**
     * Class names that startServices tries in this order; each must name a Service with a no-arg
     * constructor.
     */
    private static final String[] SERVICES = {
        "com.ibm.weme.content.ChapiService",
        "com.ibm.weme.content.ams.AmsContentHandlerService",
        "com.ibm.oti.pushregistry.SMSPushService",
        "com.ibm.oti.ipc.tcpserver.TcpServerService",
    };
    private ICommandFactory commandFactory = new CommandFactory();
    private AmsUI ui = new AmsUI();
    
    AmsApplication() {
        // Each AMS entity gets its own new MidletClassLoader, passed to the entity constructor.
        super(new MidletClassLoader());
        if (defaultInstance != null)
            throw new IllegalStateException();
        gRunning = false;
    }
    
    public static AmsApplication getDefault() {
    	if (defaultInstance == null) {
    	    defaultInstance = new AmsApplication();
    	}
    	return defaultInstance;
    }

    public static void main(String[] args) {
    	int[] parsed = parseArgs(args);
    	AmsApplication ams = AmsApplication.getDefault();
    	Thread thread = Thread.currentThread();
    	// The main thread is bound to the AMS entity before the memory controller is attached, so
    	// what runs from here is accounted to the AMS.
    	Entity.setThreadsEntity(thread, ams);

	    com.ibm.oti.lang.ThreadGroup threadGroup = com.ibm.oti.lang.ThreadGroup.getThreadGroup(thread);
	    // The controller is named after the thread group and built with 0 as its second argument,
	    // then attached to the main thread and installed as the no-limit controller.
	    MemoryController memCtl =
			new com.ibm.ive.midp.MidletMemoryController(
				threadGroup.getName(), 0);
	    memCtl.setMemoryController (thread);
	    MemoryController.setNoLimitController (memCtl);

        ILogger.defaultLogger.info("[AmsApplication] Only one instance version");
        com.ibm.oti.lang.ClassLoader theClassLoader = ams.getClassLoader();
        ILogger.defaultLogger.debug("[Ams] thread="+thread+" threadGroup="+threadGroup+" controller="+memCtl+" theClassLoader="+theClassLoader);
		// initialize needs the thread group and controller prepared above, and the suite id is set
		// only after it.
		ams.initialize(threadGroup, memCtl);
        ams.setMidletSuiteId(new com.ibm.oti.midlet.help.MidletSuiteId("AMSMidlet", "IBM"));
        IllegalMonitorStateException ex = new IllegalMonitorStateException();
        ex = null;
        // Control stays in startAms until the event dispatcher returns, so main ends only after
        // AMS shutdown.
        ams.startAms(parsed[0], parsed[1]);
    }
    
    /**
     * Returns {storageId, midletId}. Both are -1 unless both options appear, and each alone
     * becomes -1 if it is not a decimal integer; a later occurrence of an option replaces an
     * earlier one. Example: {"-storageId:3", "-midletId:x"} gives {3, -1}, while {"-storageId:3"}
     * alone gives {-1, -1}.
     */
    static int[] parseArgs(String[] args) {
    	String[] argVal = new String[2];
    	int[] parsedVal = new int[2];
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			if (arg.startsWith("-storageId:")) {
				argVal[0] = arg.substring("-storageId:".length(), arg.length());
			} else if (arg.startsWith("-midletId:")) {
			    argVal[1] = arg.substring("-midletId:".length(), arg.length());
			}
		}
		if (argVal[0] == null || argVal[1] == null) {
		    parsedVal[0] = -1;
		    parsedVal[1] = -1;
		} else {
		    try {
		        parsedVal[0] = Integer.parseInt(argVal[0]);
		    } catch (NumberFormatException e) {
		        parsedVal[0] = -1;
		    }
		    try {
		        parsedVal[1] = Integer.parseInt(argVal[1]);
		    } catch (NumberFormatException e) {
                parsedVal[1] = -1;
		    }
		}
		return parsedVal;
    }
    
    public boolean isRunning() {
        return gRunning;
    }
    
    /**
     * Runs on the calling thread until the dispatcher's execute returns, with gRunning true for
     * that span. The initial launch runs on its own thread so startServices and the dispatcher
     * proceed at once, and it happens only when neither id is -1.
     */
    public void startAms(final int storageId, final int midletId) {
		gRunning = true;
		Logger.getInstance().debug(
			"Ams start. sId=" + storageId + " mId=" + midletId);
		if (!initSecurity()) {
			Logger.getInstance().debug("Fail to init, exit.");
			return;
		}
		
		if (storageId != -1 && midletId != -1) {
			Thread launchThread = createThread(new Runnable() {
				public void run() {
					MidletSuiteInfo msInfo = new MidletSuiteInfo(storageId);
					MidletSuiteLauncher.getDefault().launchMidlet(
						msInfo,
						midletId);
				}
			});
			launchThread.start();
		}

		startServices();

		// The dispatcher is kept in a static field so stop can reach it; stop calls
		// eventDispatcher.stop, so it needs this assignment to have happened first.
		eventDispatcher = new DeviceEventDispatcher();
		eventDispatcher.execute();
		Logger.getInstance().debug("Ams shutdown finished.");
		gRunning = false;
    }

    
    /**
     * The optional services (content handlers, SMS push, IPC server) start on their own threads
     * when their classes are on the device.
     */
    private void startServices() {
        // Each service is created by reflection. A missing class is only logged at debug level;
        // any other failure, including a class that is not a Service, is printed, and the loop
        // moves on to the next name.
        for (int i = 0; i < SERVICES.length; i++) {
            try {
                ((Service) Class.forName(SERVICES[i]).newInstance()).start();
            } catch (ClassNotFoundException e) {
                Logger.getInstance().debug("Ams service not installed: " + SERVICES[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean initSecurity() {
		// The MIDlet manager is cleared and a fresh InternalSecurity is handed to
		// DeviceEventDispatcher before startAms creates the dispatcher.
		setMidletManager(null);
		internalSecurity = new InternalSecurity();
		DeviceEventDispatcher.setInternalSecurity(internalSecurity);
		return true;
    }
    
    public void stop() {
        // Suites are shut down through their proxies while the AMS entity is still alive, then the
        // event loop is stopped, then the entity, and only after that is its memory controller
        // unregistered.
        gRunning = false;
        MidletSuiteLauncher.getDefault().shutdown();
	    eventDispatcher.stop();
        super.stop();
        ExecutionContextManager.unregister(getMemoryController());
    }
    
    public ICommandFactory getCommandFactory() {
        return commandFactory;
    }

    public AmsUI getUI() {
        return ui;
    }

    /**
     * @see com.ibm.ive.midp.ams.core.IExecutionContext#getAppName()
     */
    public String getAppName() {
        return appClassName;
    }

    /**
     * @see com.ibm.ive.midp.ams.core.IExecutionContext#getVendorName()
     */
    public String getVendorName() {
        return "IBM";
    }

    /**
     * @see com.ibm.ive.midp.ams.core.IExecutionContext#getStorageName()
     */
    public String getStorageName() {
        return "IBM_AMSMidlet";
    }

    /**
     * @see com.ibm.ive.midp.ams.core.IExecutionContext#getContextID()
     */
    public int getContextID() {
	// In multi-MIDlet mode the entity's own fId serves as the context id; otherwise
	// ExecutionContextUtil supplies it.
	if (Device.isRunningInMultiMidletMode()) {
	    return fId;	
	} else {
	    return ExecutionContextUtil.getContextID();
	}
    }
    
}
