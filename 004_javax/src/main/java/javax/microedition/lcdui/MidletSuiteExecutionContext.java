package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.MidletMemoryController;
import com.ibm.ive.midp.PlatformRequestManager;
import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.core.CommandFactory;
import com.ibm.ive.midp.ams.core.ExecutionContextRegister;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.ive.midp.ams.core.ICommandFactory;
import com.ibm.ive.midp.ams.core.IExecutionContext;
import com.ibm.ive.midp.ams.midlet.execution.IMidletAccessor;
import com.ibm.ive.midp.ams.midlet.execution.IMidletLifecycleManager;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.ive.midp.ams.midlet.requests.ActivateMidletCommand;
import com.ibm.ive.midp.ams.midlet.requests.ActivateMidletRequest;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.ive.midp.ams.util.FileAccess;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.lang.ExecutionContextManager;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.midlet.help.MidletSuiteId;
import com.ibm.oti.vm.MidletClassLoader;
import com.ibm.oti.vm.VM;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Runs one MIDlet suite: its class loader, thread group, memory controller, UI proxy and the
 * lifecycle of each MIDlet. In multi-MIDlet mode each suite gets its own thread group and
 * controller; otherwise it shares the static base ones and ends the VM when it shuts down.
 */
class MidletSuiteExecutionContext extends MidletEntity implements IExecutionContext, IMidletLifecycleManager {

  public static MidletSuiteExecutionContext gDefault;

  private boolean fDisposed = false;
  private int fInstanceCount;
  private IUIProxy fUiProxy;
  private ICommandFactory fCommandFactory = new CommandFactory();

  private MidletManager fMidletManager;

  private static MidletMemoryController baseMemoryController;

  private static com.ibm.oti.lang.ThreadGroup baseThreadGroup;

  /*
   * Static initializer loads the lcdui libs and sets the shutdown handler.
   */
  static {
    try {
      VM.loadLibrary("ivemidp20_24");
      VM.loadLibrary("lcduinatives24");
      // In single-MIDlet mode the shutdown hook disposes gDefault, which is set just before
      // exit(). In multi-MIDlet mode it only disposes fonts, and errors from that are swallowed.
      VM.addShutdownClass(new Runnable() {
        public void run() {
          if (Device.isRunningInMultiMidletMode()) {
            try {
              Font.disposeAll();
            } catch (Throwable t) {
            }
          } else {
            if (gDefault != null)
              gDefault.dispose();
          }
        }
      });

    } catch (IOException ex) {
      // A failed native load is only printed, so the class still initializes.
      ex.printStackTrace();
    }
  }

  /**
   * Creates the execution context of the midlet suite and starts the requested midlet.
   */
  public MidletSuiteExecutionContext(String parentId, int storageId, String jadName)
      throws AmsException {
    super(new MidletClassLoader());

    ILogger.defaultLogger.debug("[MSEC]new,midletId=" + storageId);

    MemoryController controller = null;

    com.ibm.oti.lang.ThreadGroup tg = null;

    Thread thread = Thread.currentThread();
    // The current thread is bound to this entity before the memory controller is attached to it.
    Entity.setThreadsEntity(thread, this);

    if (Device.isRunningInMultiMidletMode()) {
      tg = new com.ibm.oti.lang.ThreadGroup(parentId);
      controller = new MidletMemoryController(tg.getName(), 0);
      controller.setMemoryController(thread);
    } else {
      // The shared group and controller are made once, from the current thread's group, as the
      // AMS makes its own.
      if (baseMemoryController == null) {
        baseThreadGroup = com.ibm.oti.lang.ThreadGroup.getThreadGroup(thread);
        baseMemoryController = new MidletMemoryController(baseThreadGroup.getName(), 0);
      }
      tg = baseThreadGroup;
      controller = baseMemoryController;
      controller.setMemoryController(thread);
      // Single-MIDlet mode: the shared controller becomes the no-limit controller.
      MemoryController.setNoLimitController(controller);
    }
    initialize(tg, controller);

    fMidletManager = new MidletManager(this, parentId);
    fMidletManager.setExecutionContext(this);
    setMidletManager(fMidletManager);
    setMidletSuiteId(new MidletSuiteId(getAppName(), getVendorName(), parentId));
    fCommandFactory.add(ActivateMidletRequest.class, ActivateMidletCommand.class);
    fUiProxy = new LcduiProxy();
    fUiProxy.setExecutionContext(this);

    // A storageId of zero or less is rejected with NullPointerException before anything is
    // registered.
    if (storageId > 0) {
      fId = ExecutionContextRegister.fetchId(parentId, storageId);
      ILogger.defaultLogger.debug("[MSEC]fetchId=" + fId);

      if (Device.isRunningInMultiMidletMode()) {
        boolean tckPreinstall = false;
        String jarPath = ExecutionContextUtil.getFullJarPathImpl(fId);
        try {
          // An IOException from the existence check counts as the file being absent.
          tckPreinstall = FileAccess.getInstance().exists("tck_preinstall.zip");
        } catch (IOException ex) {
        }

        if (tckPreinstall) {
          setClassLoader(new MidletClassLoader(new String[] {
              jarPath, "tck_preinstall.zip"}));
        } else {
          setClassLoader(new MidletClassLoader(new String[] {jarPath}));
        }

        // Only a positive heap size from the JAM replaces the controller's limit; zero or a
        // negative value keeps the limit it was created with.
        int ram_size = ExecutionContextUtil.fetchMaxHeapSizeFromJamImpl(fId);
        if (0 < ram_size) {
          controller.setMaxSize(ram_size);
        }
      }

      // start() runs setup, the first launch and the event loop in that order. It returns false
      // only when the launcher refuses the suite or its context is already terminating.
      if (!start(storageId, jadName)) {
        throw new IllegalStateException("Shutdown request before midlet launch");
      }
    } else {
      throw new NullPointerException("midletId=0");
    }
  }

  /**
   * Check and convert the runtime parameters.
   */
  static int[] parseArgs(String[] args) {
    String[] strArgs = new String[2];
    int[] ret = new int[2];

    for (int i = 0; i < args.length; i++) {
      String arg = args[i];

      if (arg.startsWith("-storageId:")) {
        strArgs[0] = arg.substring("-storageId:".length(), arg.length());
      } else if (arg.startsWith("-midletId:")) {
        strArgs[1] = arg.substring("-midletId:".length(), arg.length());
      }
    }

    /* Absence of either parameter means fail with -1 or -1 */
    if ((strArgs[0] == null) || (strArgs[1] == null)) {
      ret[0] = -1;
      ret[1] = -1;
    } else {
      try {
        ret[0] = Integer.parseInt(strArgs[0]);
      } catch (NumberFormatException ex) {
        ret[0] = -1;
      }
      try {
        ret[1] = Integer.parseInt(strArgs[1]);
      } catch (NumberFormatException ex) {
        ret[1] = -1;
      }
    }

    return ret;
  }

  /*
   * Called to setup the new Midlet Suite.
   */
  public void setup(String jadName) {

    // park the exit so that it does not terminate the VM immediately
    com.ibm.oti.vm.VM.stopExit();
    if (!Device.isRunningInMultiMidletMode()) {
      // init platform specific stuff
      Device.init();
    }

    // The permission agent is keyed by storage name and must be set before the UI proxy
    // initializes.
    MTKPermissionAgent agent = new MTKPermissionAgent(fMidletManager.getStorageName());

    fMidletManager.setSecurity(agent, jadName);
    fUiProxy.initialize();

  }

  /*
   * Launch the specified Midlet.
   */
  public void launchMidlet(int storageId) {
    String midletClassName = fMidletManager.getMidletClass(storageId);
    // With no class for this storageId, the whole suite is brought up instead. Exactly one MIDlet
    // is launched directly; two or more show the selection list.
    if (midletClassName != null && midletClassName.length() > 0) {
      launch(midletClassName);
    } else {
      boolean isAlreadyShown = fUiProxy.show();
      if (isAlreadyShown) {
        return;
      }

      midletClassName = fMidletManager.getMidletClassName(1); // first

      if (midletClassName == null) {
        System.err.println("MSEC.noMidletSpecifiedInJadOrManifest");
        return;
      }

      String midletClassName2 = fMidletManager.getMidletClassName(2); // too
                                                                      // many?

      if (midletClassName2 == null) {
        launch(midletClassName);
      } else {
        showMidletList();
      }
    }
  }

  public void runEventLoop() {
    fUiProxy.runEventLoop();
  }

  /*
   * Notify exit listeners and exit the VM.
   */
  void exit() {
    // setup() parked exit, so it has to be released here first. Both notifications must come
    // before System.exit because nothing runs after it.
    VM.allowMidpExit();
    notifyMidletSuiteShutdown();
    notifyExitUri();
    System.exit(0);
  }

  /*
   * Notify exit URI
   */
  void notifyExitUri() {
    if (fMidletManager.getAuthorityOverride() != null) {
      try {
        PlatformRequestManager.platformRequest(null,
            fMidletManager.getAuthorityOverride());
      } catch (ConnectionNotFoundException cnfe) {
        Logger.getInstance().debugFor(
            this.getClass(),
            "Unable to launch exitURI: " + fMidletManager.getAuthorityOverride());
      }
    }

  }

  /*
   * Construct UI for Midlet Suite with all launchable Midlets the MidletSuite
   */
  void showMidletList() {
    // Resets the instance count so that a MIDlet picked from the list may be instantiated.
    allowInstantiation();
    fUiProxy.showMidletList();
  }

  public void launch(final MIDlet mi) {
    notifyMidletLaunching(mi);

    Runnable runner = new Runnable() {
      public void run() {

        try {
          if (resumeRequest(mi)) {
            notifyMidletLaunched(mi);
          }
        } catch (Exception ex) {
          ex.printStackTrace();

          setReturnCode(ex);

          ExecutionContextUtil.notifyToJamImpl(fId, 11, fReturnCode);

          midletDestroyed(mi);
        }

      }
    };

    // startApp and its failure handling run on a new thread of this context, not on the caller's.
    createThread(runner).start();
  }

  public void launch(final String midletClassName) {
    Runnable runner = new Runnable() {
      public void run() {
        // The event loop must be running before the MIDlet's constructor or startApp can touch the
        // display.
        fUiProxy.ensureEventLoopIsRunning();
        MIDlet mi = fMidletManager.getMidletByClassName(midletClassName);
        if (mi == null) {
          try {
            allowInstantiation();
            mi = (MIDlet) (getClassLoader().loadClass(midletClassName).newInstance());

            IMidletAccessor accessor = fMidletManager.getAccessor(mi);
            // If construction has already ended the MIDlet (state 2) or left no accessor, nothing
            // is started.
            if (accessor == null || accessor.getState() == 2)
              return;
            notifyMidletLaunching(mi);
            // Try to start the MIDlet.
            try {
              if (resumeRequest(mi)) {
                notifyMidletLaunched(mi);
              }
            } catch (Exception ex) {
              ex.printStackTrace();

              setReturnCode(ex);

              ExecutionContextUtil.notifyToJamImpl(fId, 11, fReturnCode);

              midletDestroyed(mi);
            }

          } catch (Throwable ex) {
            ex.printStackTrace();

            setReturnCode(ex);

            ExecutionContextUtil.notifyToJamImpl(fId, 11, fReturnCode);

            // mi is null if the midlet class couldnt be found in the jar or no
            // default contructor is available
            // or instantiating midlet causes throwable
            if (mi != null) {
              notifyDestroyedImpl(mi);
            } else {
              shutdownIfNoActiveMIDlets();
            }
          }
        } else {
          IMidletAccessor accessor = fMidletManager.getAccessor(mi);
          if (accessor.getState() == 2) {
            try {
              resumeRequest(mi);
            } catch (Exception ex) {
              ex.printStackTrace();

              setReturnCode(ex);

              ExecutionContextUtil.notifyToJamImpl(fId, 11, fReturnCode);

              midletDestroyed(mi);
            }
          } else {
            bringMidletToFront(midletClassName);
          }
        }
      }
    };

    // Force a GC before starting the runner when more than one proxy is active.
    if (MidletSuiteLauncher.getDefault().getProxyCount() > 1) {
      ILogger.defaultLogger.debug("[MSEC][launch]," + "System.gc");
      System.gc();
    }
    createThread(runner).start();
  }

  public boolean instantiationAllowed() {
    // Instantiation is allowed while the count is 0 or 1. After two increments it is refused until
    // allowInstantiation() resets the count.
    if (fInstanceCount <= 1)
      return true;
    return false;
  }

  public void incrementInstanceCount() {
    fInstanceCount++;
  }

  public void allowInstantiation() {
    fInstanceCount = 0;
  }

  /*
   * Disposes native resources.
   */
  void dispose() {
    // dispose only once
    if (fDisposed)
      return;

    fDisposed = true;

    fUiProxy.dispose();

    // errors from the device disposal are ignored
    try {
      Device.dispose();
    } catch (Throwable t) {

    }
  }

  /*
   * Destroys the midlet unconditionally and handles its shutdown.
   */
  public void midletDestroyed(MIDlet mi) {
    ILogger.defaultLogger.debug("[MSEC][midletDestroyed]," + "midlet=" + mi);

    // A null MIDlet or one without an accessor is ignored.
    if (mi == null)
      return;

    IMidletAccessor accessor = fMidletManager.getAccessor(mi);

    ILogger.defaultLogger.debug("[MSEC][midletDestroyed]," + "accessor=" + accessor);

    if (accessor == null)
      return;

    // Any failure of destroyApp is only printed; shutdown proceeds regardless, since destruction
    // is unconditional.
    try {
      accessor.destroyApp(true /* unconditional */);
    } catch (MIDletStateChangeException ex) {
      ex.printStackTrace();
    } catch (Throwable ex) {
      ex.printStackTrace();
    }

    try {
      handleMidletShutdown(mi, accessor);
    } catch (OutOfMemoryError err) {
      ILogger.defaultLogger.debug("[MSEC][midletDestroyed] handleMidletShutdown out of memory !");
      // Running out of memory during shutdown is reported to the JAM with error 163 instead of
      // propagating to the caller.
      ExecutionContextUtil.notifyErrorToJamImpl(null, fId, 163, true);
    }
  }

  /*
   * Handles the shutdown of the midlet without calling destroyApp.
   */
  public void notifyDestroyedImpl(MIDlet mi) {

    ILogger.defaultLogger.debug("[MSEC]notifyDesctoryedImp,midlet=" + mi);

    IMidletAccessor accessor = fMidletManager.getAccessor(mi);
    if (accessor == null) {
      return;
    }

    try {
      handleMidletShutdown(mi, accessor);
    } catch (OutOfMemoryError err) {
      ILogger.defaultLogger.debug("[MSEC][midletDestroyed] handleMidletShutdown out of memory !");
      ExecutionContextUtil.notifyErrorToJamImpl(null, fId, 163, true);
    }

  }

  /*
   * Notify the JAM-Impl and the UI proxy, if this context is still running.
   */
  public void notifyDestroyed(MIDlet mi) {
    ILogger.defaultLogger.debug("[MSEC]notifyDestroyed,midlet=" + mi);

    // avoids duplicate notifications once the context is no longer running
    if (ExecutionContextUtil.isContextRunningImpl(fId)) {
      ExecutionContextUtil.notifyToJamImpl(fId, 11, 0);

      fUiProxy.notifyDestroyed(mi);
    }
  }

  /*
   * Handle the shutdown request of the specified midlet.
   */
  void handleMidletShutdown(MIDlet mi, IMidletAccessor accessor) {
    ILogger.defaultLogger.debug("[MSEC]handleMidletShutdown,midlet=" + mi + ",accessor=" + accessor);

    // Check-and-set under the accessor's lock, so only the first of several concurrent or repeated
    // shutdowns goes on to dispose and notify.
    synchronized (accessor) {
      if (accessor.getState() == 2) {
        return;
      }

      accessor.setState(2);
    }

    fUiProxy.dispose(mi);

    // The MIDlet is removed and the server notified before the suite-level shutdown step runs.
    fMidletManager.removeMidlet(mi);

    notifyServerOfMidletShutdown(mi);

    shutdownIfNoActiveMIDlets();
  }

  /*
   * Shut down if there is no active Midlet.
   */
  public void shutdownIfNoActiveMIDlets() {

    ILogger.defaultLogger.debug("[MSEC]shutdownIfNoActiveMIDlets,midletsCount="
        + fMidletManager.getMidletCount() + ",multiVMMode="
        + Device.isRunningInMultiMidletMode());

    if (Device.isRunningInMultiMidletMode()) {
      // A worker Thread can call this code.
      // so we must ensure there is only one thread.
      synchronized (fMidletManager) {
        // fId == -1 marks a suite that has already shut down. The JAM is notified while fId still
        // holds the real id, and only then is it reset.
        if (fId != -1 && fMidletManager.getMidletCount() == 0) {
          notifyMidletSuiteShutdown();
          notifyExitUri();
          terminate();
          fUiProxy.stopEventLoop();
          ExecutionContextUtil.notifyToJamImpl(fId, 0, fReturnCode);
          fId = -1;

          // collect garbage while other proxies are still active
          if (MidletSuiteLauncher.getDefault().getProxyCount() > 0) {
            ILogger.defaultLogger.debug("[MSEC][shutdownIfNoActiveMIDlets]," + "System.gc");
            System.gc();
          }

          ExecutionContextManager.unregister(this.getMemoryController());
        }
      }
    } else {
      ExecutionContextManager.unregister(this.getMemoryController());
      // Save the default context in case the platform needs it for shutdown.
      gDefault = this;
      fUiProxy.stopEventLoop();
      exit();
    }
  }

  /*
   * Pauses the MIDlet if it is active.
   */
  public void pauseApp(MIDlet mi) {
    ILogger.defaultLogger.debug("[MSEC]pauseApp,midlet=" + mi);

    IMidletAccessor accessor = fMidletManager.getAccessor(mi);
    // Only a MIDlet in state 0 is paused. The state is set to 1 before its pauseApp runs.
    if (accessor.getState() != 0)
      return;

    accessor.setState(1);
    accessor.pauseApp();
    notifyMidletPaused(mi);

  }

  /*
   * Marks the MIDlet as paused and notifies the listeners.
   */
  public void notifyPaused(MIDlet mi) {
    ILogger.defaultLogger.debug("[MSEC]notifyPaused,midlet=" + mi);

    // Set the Midlet paused flag.
    fMidletManager.getAccessor(mi).setState(1);

    notifyMidletPaused(mi);
  }

  /*
   * Starts or resumes the MIDlet.
   */
  public boolean resumeRequest(MIDlet mi) {
    ILogger.defaultLogger.debug("[MSEC] resumeRequest,midlet=" + mi);

    try {

      IMidletAccessor accessor = fMidletManager.getAccessor(mi);
      // Returns false for a MIDlet in state 2 or one already in state 0. A terminating context
      // raises an Error, which the launch code treats as a failed start.
      if (accessor.getState() == 2)
        return false;

      if (ExecutionContextUtil.isContextTerminatingImpl(fId)) {
        String msg = "The midlet is terminating before startApp --- storageName="
            + fMidletManager.getStorageName();
        ILogger.defaultLogger.error(msg);
        throw new Error(msg);
      }

      // starting or re-starting
      int tmpState = accessor.getState();
      if (tmpState == 0)
        return false;
      // The state is set to 0 before startApp, and the previous state is passed along so the
      // accessor can tell a first start from a resume. Only a completed resume from state 1 is
      // reported as resumed.
      accessor.setState(0);
      accessor.startApp(tmpState);
      if (accessor.isFinished()) {
        if (tmpState == 1) {
          notifyMidletResumed(mi);
        }
      }

      return accessor.isFinished();

    } catch (MIDletStateChangeException ex) {
      ex.printStackTrace();
    }

    return false;
  }

  /*
   * Returns true if there is a Midlet running with the provided storage id.
   */
  public boolean isMidletRunning(int storageId) {
    String midletClassName = fMidletManager.getMidletClass(storageId);
    if (midletClassName == null)
      return false;
    return true;
  }

  /*
   * Returns true if the MIDlet with the provided storage id is in the foreground. Returns false if
   * there is no MIDlet with the provided storage id.
   */
  public boolean isMidletInForeground(int storageId) {

    // use storageId to find midlet
    String midletClassName = fMidletManager.getMidletClass(storageId);
    MIDlet midlet = fMidletManager.getMidletByClassName(midletClassName);

    if (midlet == null)
      return false;

    // get midlet's Display
    Display display = fMidletManager.getDisplay(midlet);
    if (display == null)
      return false;

    // The foreground here means the display's peer is not obscured.
    return !display.fPeer.isObscured();
  }

  /*
   * Brings the MIDlet with the provided storage id to the foreground. If there is no MIDlet with
   * the provided storage id, this request has no effect.
   */
  public void bringMidletToFront(int storageId) {
    ILogger.defaultLogger.debug("[MSEC]bringMidletToFront,midletId=" + storageId);
    bringMidletToFront(fMidletManager.getMidletClass(storageId));
  }

  public void bringMidletToFront(String className) {
    ILogger.defaultLogger.debug("[MSEC]bringMidletToFront,className=" + className);

    MIDlet midlet = fMidletManager.getMidletByClassName(className);
    if (midlet == null)
      return;

    fUiProxy.show(midlet);
  }

  public void bringSuiteToFront() {
    ILogger.defaultLogger.debug("[MSEC]bringSuiteToFront");
    fUiProxy.show();
  }

  private boolean canLaunchMidletSuite() {

    if (ExecutionContextUtil.isContextTerminatingImpl(fId))
      return false;

    boolean ok = MidletSuiteLauncher.getDefault().registerSuite(getStorageName(), getAppName(),
        getVendorName(), fId);

    // The JAM is sent code 2 whether or not registration succeeded.
    ExecutionContextUtil.notifyToJamImpl(fId, 2, 0);
    return ok;
  }

  private boolean start(int storageId, String jadName) {
    if (!canLaunchMidletSuite()) {
      System.err.println("AMS disallowed launch of: " + fMidletManager.getSuiteName() + " - "
          + fMidletManager.getVendorName());
      return false;
    }

    setup(jadName);
    launchMidlet(storageId);

    runEventLoop();
    return true;
  }

  public String getStorageName() {
    return fMidletManager.getStorageName();
  }

  public ICommandFactory getCommandFactory() {
    return fCommandFactory;
  }

  public String getAppName() {
    return fMidletManager.getSuiteName();
  }

  public String getVendorName() {
    return fMidletManager.getVendorName();
  }

  public void shutdownMidlet(int storageID) {

    ILogger.defaultLogger.debug("[MSEC]shutdownMidlet,midletId=" + storageID);
    // id 0 means shut down all midlets in the suite.
    if (storageID == 0) {
      MIDlet[] midlets = fMidletManager.getMidlets();
      for (int i = 0; i < midlets.length; i++) {
        midletDestroyed(midlets[i]);
      }
    } else {
      String midletClassName = fMidletManager.getMidletClass(storageID);
      // use storageId to find midlet
      midletDestroyed(fMidletManager.getMidletByClassName(midletClassName));
    }
  }

  public int getContextID() {
    if (Device.isRunningInMultiMidletMode()) {
      // In multi-MIDlet mode this is fId, which becomes -1 once the suite has shut down.
      return fId;
    } else {
      return ExecutionContextUtil.getContextID();
    }
  }

  public int getMidletState(int storageID) {
    String midletClass = fMidletManager.getMidletClass(storageID);
    // use storageId to find midlet
    MIDlet midlet = fMidletManager.getMidletByClassName(midletClass);

    if (midlet == null) {
      // 3 is returned when no MIDlet matches the storageID.
      return 3;
    }

    IMidletAccessor accessor = fMidletManager.getAccessor(midlet);

    return accessor.getState();
  }

  public void sendMidletToBackground(int storageID) {

    ILogger.defaultLogger.debug("[MSEC]sendMidletToBackground,id=" + storageID);

    String midletClass = fMidletManager.getMidletClass(storageID);

    // use storageId to find midlet
    MIDlet midlet = fMidletManager.getMidletByClassName(midletClass);

    if (midlet == null)
      return;

    Display display = fMidletManager.getDisplay(midlet);

    // A MIDlet without a display or peer is left as it is.
    if (display != null && display.fPeer != null) {
      display.fPeer.minimize();
    }
  }

  public void pauseMidlet(int storageID) {
    ILogger.defaultLogger.debug("[MSEC]pauseMidlet,id=" + storageID);
    String midletClassName = fMidletManager.getMidletClass(storageID);
    ILogger.defaultLogger.debug("[MSEC] pauseMidlet: midletClassName=" + midletClassName);

    MIDlet midlet = fMidletManager.getMidletByClassName(midletClassName);

    if (midlet != null)
      pauseApp(midlet);

    return;
  }

  public void resumeMidlet(int storageID) {
    ILogger.defaultLogger.debug("[MSEC]resumeMidet,id=" + storageID);
    String midletClassName = fMidletManager.getMidletClass(storageID);
    ILogger.defaultLogger.debug("[MSEC] resumeMidlet: midletClassName=" + midletClassName);

    // use storageId to find midlet
    MIDlet midlet = fMidletManager.getMidletByClassName(midletClassName);
    if (midlet != null) {

      try {
        resumeRequest(midlet);
      } catch (Throwable ex) {
        // A failed resume destroys the MIDlet and records the return code.
        ex.printStackTrace();

        setReturnCode(ex);

        midletDestroyed(midlet);
      }
    }
    return;
  }

  /*
   * Notify the launcher and the JAM that the Midlet Suite is shutting down.
   */
  void notifyMidletSuiteShutdown() {

    ILogger.defaultLogger.debug("[MSEC] EventWork,Req=MIDLET_SUITE_SHUTDOWN");

    // The suite is unregistered from the launcher before the JAM is told it is shutting down.
    MidletSuiteLauncher.getDefault().unregisterSuite(getStorageName(), getAppName(),
        getVendorName(), fId);

    ExecutionContextUtil.notifyToJamImpl(fId, 13, 0);

  }

  /*
   * Notify the JAM that this Midlet is about to be launched.
   */
  boolean notifyMidletLaunching(MIDlet mi) {
    boolean value = true;

    ILogger.defaultLogger.debug("[MSEC] EventWork,Req=MIDLET_LAUNCHING MidSuite=" + getAppName());

    ExecutionContextUtil.notifyToJamImpl(fId, 3, 0);

    return value;
  }

  /*
   * Notify the JAM that this Midlet has been launched.
   */
  boolean notifyMidletLaunched(MIDlet mi) {

    ILogger.defaultLogger.debug("[MSEC] EventWork,Req=MIDLET_LAUNCHED MidSuite=" + getAppName());

    ExecutionContextUtil.notifyToJamImpl(fId, 4, 0);

    return true;
  }

  /*
   * Notify the JAM that this Midlet is paused.
   */
  boolean notifyMidletPaused(MIDlet mi) {

    ILogger.defaultLogger.debug("[MSEC] EventWork,Req=MIDLET_PAUSED MidSuite=" + getAppName());

    ExecutionContextUtil.notifyToJamImpl(fId, 6, 0);

    return true;
  }

  /*
   * Notify the JAM that this Midlet is resumed.
   */
  boolean notifyMidletResumed(MIDlet mi) {

    ILogger.defaultLogger.debug("[MSEC] EventWork,Req=MIDLET_RESUMED MidSuite=" + getAppName());

    ExecutionContextUtil.notifyToJamImpl(fId, 9, 0);

    return true;
  }

  /*
   * Notify the JAM that the midlet has been shut down.
   */
  void notifyServerOfMidletShutdown(MIDlet mi) {

    ILogger.defaultLogger.debug("[MSEC] EventWork,Req=MIDLET_SHUTDOWN MidSuite=" + getAppName());

    ExecutionContextUtil.notifyToJamImpl(fId, 12, 0);

  }

}
