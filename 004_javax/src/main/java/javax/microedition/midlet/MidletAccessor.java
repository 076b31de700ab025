/*
 * Runs a MIDlet's startApp, pauseApp and destroyApp on behalf of the midlet manager. Each callback
 * runs on a fresh thread created by the midlet's entity and stored in fThread, and the caller
 * waits on that thread's monitor for at most WAIT_RUNNING_USER_CALLBACK_TIME milliseconds before
 * returning. Only one callback thread is in flight at a time: a request arriving while fThread is
 * alive is logged and dropped. Throwables from the application are captured in fThrowable and
 * rethrown when the callback finished in time; a late startApp result is reported by the callback
 * thread itself.
 */
package javax.microedition.midlet;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.ExecutionContextUtil;
import com.ibm.ive.midp.ams.midlet.execution.IMidletAccessor;
import com.ibm.ive.midp.ams.midlet.execution.IMidletLifecycleManager;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.oti.lang.Entity;

import javax.microedition.lcdui.Display;

class MidletAccessor implements IMidletAccessor {

    private MIDlet fMidlet;

    private Entity fEntity;

    /**
     * Thread of the latest callback and also the monitor callers wait on and that guards
     * waitTimeOuted; while it is alive every new callback request is skipped.
     */
    private Thread fThread = null;

    /**
     * Written by the callback thread, cleared at the start of each run, and read by the caller
     * only when the thread finished within the wait.
     */
    private Throwable fThrowable = null;

    /**
     * Set by startApp's caller when it stops waiting before the callback returned, so the callback
     * thread knows it must report the outcome itself.
     */
    private boolean waitTimeOuted = false;
    
    /**
     * True only while the application's destroyApp runs; reset in finally so a throwing destroyApp
     * still clears it.
     */
    private boolean proccessingDestroyApp = false;

    MidletAccessor(MIDlet midlet) {
        fMidlet = midlet;
        fEntity = Entity.getCurrentEntity();
        MidletManager midletManager = ((MidletEntity)fEntity).getMidletManager();
        midletManager.addMidlet(midlet, this);
    }

    
    public void destroyApp(final boolean unconditional) throws MIDletStateChangeException {
        //start
        ILogger.defaultLogger.info("[VM]destroyApp,start=" + unconditional);
        // A still-running earlier callback makes this return silently, with no wait and no
        // exception.
        if (fThread != null && fThread.isAlive()) {
            // still has other user callback is running ...
            ILogger.defaultLogger.info("[VM]destoryApp,skipped, because this midlet other user callback is running ...");
            return;
        }
        // 3: uninitialised
        if(fMidlet.fState == 3){
            ILogger.defaultLogger.info("[VM]destoryApp,skipped, because this midlet state is uninitialised.");
            return;
        }
        
        fThread =fEntity.createThread(new Runnable(){

            public void run() {
                MidletEntity midletEntity = (MidletEntity) Entity.getCurrentEntity();
                ILogger.defaultLogger.info("[VM]destroyApp,id=" + midletEntity.getID());
                fThrowable = null;
                try {
                    proccessingDestroyApp = true;
                    fMidlet.destroyApp(unconditional);
                } catch (Throwable throwable) {
                    ILogger.defaultLogger.info("[VM]destroyApp throw " + throwable);
                   
                    fThrowable = throwable;
                }finally{
                    proccessingDestroyApp = false;
                }
                synchronized (this) {
                    notifyAll();
                }
            }
        });

        fThread.start();

        synchronized (fThread) {
            try {
                // Waits at most WAIT_RUNNING_USER_CALLBACK_TIME ms; an interrupt just ends the
                // wait early.
                fThread.wait(WAIT_RUNNING_USER_CALLBACK_TIME);
            } catch (InterruptedException e) {
            }
        }
        if (fThread.isAlive()) {
            ILogger.defaultLogger.info("[VM]destroyApp,unfinished ...");
        } else {
            ILogger.defaultLogger.info("[VM]destroyApp,finished ...");
            // Only MIDletStateChangeException reaches the caller; any other throwable from
            // destroyApp is logged and dropped.
            if (fThrowable != null && fThrowable instanceof MIDletStateChangeException) {
                throw (MIDletStateChangeException)fThrowable;
            }
        }

    }

    public void pauseApp() {
       
        //start
        ILogger.defaultLogger.info("[VM]pauseApp start ...");
        if (fThread != null && fThread.isAlive()) {
            // still has other user callback is running ...
            ILogger.defaultLogger.info("[VM]pauseApp,skipped, because this midlet other user callback is running ...");
            return;
        }
        fThread =fEntity.createThread(new Runnable(){

            public void run() {
                MidletEntity midletEntity = (MidletEntity) Entity.getCurrentEntity();
                ILogger.defaultLogger.info("[VM]pauseApp,id=" + midletEntity.getID());
                fThrowable = null;
                fMidlet.pauseApp();
                synchronized (this) {
                    notifyAll();
                }
            }
        });

        fThread.start();

        synchronized (fThread) {
            try {
                fThread.wait(WAIT_RUNNING_USER_CALLBACK_TIME);
            } catch (InterruptedException e) {
            }
        }
        // pauseApp returns normally either way; finishing only changes the log line.
        if (fThread.isAlive()) {
            ILogger.defaultLogger.info("[VM]pauseApp,unfinished ...");
        } else {
            ILogger.defaultLogger.info("[VM]pauseApp,finished ...");
        }

    }

    public void startApp(final int previousState) throws MIDletStateChangeException {

        ILogger.timeLogger.debug("[Performance][VM]startApp start...");

        ILogger.defaultLogger.info("[VM]startApp start....");
        // Runs before the busy check, so the display is obtained even when this start request is
        // skipped.
        Display.getDisplay(fMidlet);
        
        if (fThread != null && fThread.isAlive()) {
            // still has other user callback is running ...
            ILogger.defaultLogger.info("[VM]startApp,skipped, because this midlet other user callback is running ...");
            return;
        }
        // One-element holder lets the anonymous runnable report back through a final local; both
        // sides touch it only under fThread's monitor.
        final boolean[] callbackReturned = new boolean[1];
        boolean unfinished;
        fThread =fEntity.createThread(new Runnable(){

            public void run() {
                MidletEntity midletEntity = (MidletEntity) Entity.getCurrentEntity();
                int id = midletEntity.getID();
                ILogger.defaultLogger.info("[VM]startApp,id=" + id);
                
                fThrowable = null;
                try {
                    fMidlet.startApp();

                } catch (Throwable throwable) {
                    ILogger.defaultLogger.info("[VM]startApp throw " + throwable);
                    fThrowable = throwable;
                }

                synchronized (this) {
                    notifyAll();
                }
                boolean timedOut;
                // Because both sides take fThread's monitor, at most one handles the outcome: the
                // caller when it sees callbackReturned set, or this thread when it sees
                // waitTimeOuted set.
                synchronized (fThread) {
                    callbackReturned[0] = true;
                    timedOut = waitTimeOuted;
                }
                if (timedOut == true) {

                    //ignore ...
                    if(ExecutionContextUtil.isContextTerminatingImpl(id)){
                        return;
                    }

                    //time is out with a throwable 
                    if (fThrowable != null) {
                        //shutdown midlet suite 
                        ILogger.defaultLogger.info("[VM]startApp, exceptiont to shutdown midlet suite");
                        // A late throwable cannot be rethrown to anyone, so it goes to the
                        // launcher with the entity, and the flag is reset afterwards.
                        MidletSuiteLauncher.getDefault().notifyMidletShutdown((MidletEntity)fEntity, fThrowable);
                        setWaitTimeOuted(false);
                        return;
                    }

                    //time out
                    if(previousState == 1){
                        //notify app_resumed
                        ILogger.defaultLogger.debug("[VM]startApp,Req=MIDLET_RESUMED id=" + id);
                        ExecutionContextUtil.notifyToJamImpl(id, 9, 0);
                    }else{
                        //notify app_launched
                        ILogger.defaultLogger.debug("[VM]startApp,Req=MIDLET_LAUNCHED id=" + id);
                        ExecutionContextUtil.notifyToJamImpl(id, 4, 0);
                    }
                }
            }});
        // Cleared before each run starts. The caller sets it only if it stopped waiting
        // before this thread returned from startApp.
        setWaitTimeOuted(false);
        fThread.start();

        synchronized (fThread) {
            try {
                // Example: if startApp returns after 100 ms, callbackReturned is true here and the
                // throwable is rethrown below; if it needs 800 ms, the wait ends at 500 ms,
                // waitTimeOuted is set and this method returns normally while the thread reports
                // later.
                fThread.wait(WAIT_RUNNING_USER_CALLBACK_TIME);
            } catch (InterruptedException e) {
            }
            // State 2 after the wait aborts whether or not startApp returned, and waitTimeOuted
            // stays false, so a late return is not reported either.
            if(getState() == 2){
                ILogger.defaultLogger.info("[VM]startApp, midlet shutdowning ...");
                throw new MIDletStateChangeException("startApp stop when midlet shutdowning ...");
            }
            unfinished = !callbackReturned[0];
            if (unfinished) {
                waitTimeOuted = true;
            }
        }
        if (unfinished) {
            ILogger.defaultLogger.info("[VM]startApp,unfinished ...");
        } else {
            ILogger.defaultLogger.info("[VM]startApp,finished ... ");
            // Runtime exceptions, MIDletStateChangeException, NoClassDefFoundError and
            // OutOfMemoryError are rethrown as they are; anything else becomes a new Error
            // carrying only its toString text.
            if(fThrowable != null){
                if(fThrowable instanceof NullPointerException){
                    throw (NullPointerException)fThrowable;
                }else if(fThrowable instanceof RuntimeException){
                    throw (RuntimeException)fThrowable;
                }else if(fThrowable instanceof MIDletStateChangeException){
                    throw (MIDletStateChangeException)fThrowable;
                }else if(fThrowable instanceof NoClassDefFoundError){
                    throw (NoClassDefFoundError)fThrowable;
                }else if(fThrowable instanceof OutOfMemoryError){
                    throw (OutOfMemoryError)fThrowable;
                }else{
                    throw new Error(fThrowable.toString());
                }
            }
        }
    }

    /**
     * State lives in the MIDlet's fState field, so the accessor and the MIDlet's own notify
     * methods share one value.
     */
    public int getState() {
        return fMidlet.fState;
    }

    public void setState(int state) {
        fMidlet.fState = state;
    }

    public void setLifecycleManager(IMidletLifecycleManager lifecycleManager) {
        fMidlet.fLifecycleManager = lifecycleManager;
    }

    /**
     * True when no callback was ever started or the last one ended, including one the caller
     * stopped waiting for.
     */
    public boolean isFinished() {
        if (fThread != null && fThread.isAlive()) {
            return false;
        } else {
            return true;
        }
    }

   
    private boolean isWaitTimeOuted() {
        synchronized (fThread) {
            return waitTimeOuted;
        }
    }

    /**
     * Locks fThread, so it may only be called after fThread has been assigned.
     */
    private void setWaitTimeOuted(boolean waitTimeOuted) {
        synchronized (fThread) {
            this.waitTimeOuted = waitTimeOuted;
        }
    }
    
    /**
     * Milliseconds each caller waits for a callback thread before giving up on it.
     */
    private static final int WAIT_RUNNING_USER_CALLBACK_TIME = 500;
    
    /**
     * Reflects the destroyApp callback only; startApp and pauseApp never set the flag.
     */
    public boolean isProcessingDestroyApp(){
        return proccessingDestroyApp;
    }

}
