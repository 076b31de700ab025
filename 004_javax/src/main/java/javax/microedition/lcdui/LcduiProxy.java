/*
 * Bridges a MIDlet suite's execution context to the LCDUI display layer. It registers itself as
 * the display listener of the context's MidletManager, runs and stops the device event loop, and
 * brings Displays to the top. setExecutionContext must be called first, since the other methods
 * read fExecutionContext or fMidletManager. Display show and hide callbacks become resume and
 * pause requests only when the manager's pause behaviour is enabled. Close and destroy notices are
 * queued with postRunnable rather than handled on the calling thread.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.ams.midlet.execution.MidletManager;
import com.ibm.ive.midp.widgets.IDisplayListener;
import com.ibm.oti.vm.ZipStream;

import javax.microedition.midlet.MIDlet;

/**
 * Implementation of the nsMIDlet's LCDUI proxy.
 */
class LcduiProxy implements IDisplayListener,IUIProxy{
    MidletSuiteExecutionContext fExecutionContext;
    MidletManager fMidletManager;

    /**
     * Also registers this object as the manager's display listener, so showNotify, hideNotify and
     * closedNotify can arrive from this point on.
     */
    public void setExecutionContext(MidletSuiteExecutionContext context){
        fExecutionContext = context;
        fMidletManager = fExecutionContext.getMidletManager();
        fMidletManager.setDisplayListener(this);
    }    

    public void initialize(){
    }

    /**
     * Returns true only when the context has a current Display, which is then brought to the top.
     */
    public boolean show(){
        ILogger.defaultLogger.debug("[LcduiProxy]show");
        Display display = fExecutionContext.getCurrentDisplay();
        if(display != null) {
            display.fPeer.bringToTop(false);
            return true;
        }
        return false;
    }
    /**
     * The context's serial runnable thread is started before this thread enters
     * Device.runEventLoop.
     */
    public void runEventLoop(){
        ILogger.defaultLogger.debug("[LcduiProxy] runEventLoop: contextID="+fExecutionContext.getContextID());

        fExecutionContext.startSerialRunnableThread();

        Device.runEventLoop();
      
    }

    public void showMidletList(){
        //start a new instance of the suite.
        fExecutionContext.launch(new MidletSuite(fExecutionContext));
    }

    /**
     * Blocks the caller under Device.gDisplayableLock until Device.gRunning is true. It depends on
     * whoever sets that flag notifying on the same lock. An interrupt is swallowed, so the wait
     * simply resumes.
     */
    public void ensureEventLoopIsRunning() {
        ILogger.defaultLogger.debug("[LcduiProxy]ensureEventLoopIsRunning,start");
        synchronized (Device.gDisplayableLock) {
            while (!Device.gRunning) {
                try {
                    Device.gDisplayableLock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        ILogger.defaultLogger.debug("[LcduiProxy]ensureEventLoopIsRunning,end");

    }
      
    /**
     * Each disposeAll has its own try, so a failure in one still lets the later ones run.
     */
    public void dispose(){
        try {Graphics.disposeAll(); } catch (Throwable e) {}
        try {Image.disposeAll(); } catch (Throwable e) {}
        try {Font.disposeAll(); } catch (Throwable e) {}
        try {ZipStream.disposeAll(); } catch (Throwable e) {}

    }
    /*Disposal of resources related to MIDlet
     *nsMIDlet side of disposal
     */
    public void dispose(int id){
      
        // Per-context disposal frees only the Graphics and ZipStream resources kept under this ID.
        // Errors are swallowed, so the ZipStream step runs even if the Graphics step fails.
        try {
            Graphics.dispose(id);
        } catch (Throwable e) {
            // errors are ignored
        }
        try {
            ZipStream.dispose(id); // do not be sticky with exception here
        } catch (Throwable e) {
        }

    }

    /*nsMIDlet side of stopping event loop
     */
    public void stopEventLoop(){
        ILogger.defaultLogger.debug("[LcduiProxy] stopEventLoop: contextID="+fExecutionContext.getContextID());

        // Runs through Device.syncExec. In multi-MIDlet mode the shared event loop keeps running
        // and only this context's runnable queue is cleared.
        Device.syncExec(new Runnable(){
                public void run() { 
                    if (!Device.isRunningInMultiMidletMode()) { 		   
                        Device.stopEventLoop();  
                    } 
                    fExecutionContext.cleanRunnableQueue();
                }
            });
    }

    /*Disposal of resources related to MIDlet
     *framework side of disposal
     */
    public void dispose(MIDlet midlet){
        // Frees the resources kept under the execution context's ID first. It then disposes the
        // MIDlet's Display if the manager has one; a failure there is printed, not rethrown.
        dispose(fExecutionContext.getID());  

        Display display = fMidletManager.getDisplay(midlet);
        if (display!=null){
            try {display.dispose();} catch (Throwable e) {e.printStackTrace();}
        }

        
    }

    
    /*nsMIDlet side of foreground request
     */
    public boolean show(final MIDlet midlet){
        ILogger.defaultLogger.debug("[LcduiProxy]show,midlet="+midlet);
        final Display display = fMidletManager.getDisplay(midlet);
        if( display != null && display.fPeer != null) {
            // Set the new MIDlet's Display to the top of the Display stack 
            display.fPeer.bringToTop(false);
        }
        // Unlike show(), this returns false even when the Display was raised.
        return false;
    }
      

      
    /**
     * DisplayListener
     * called when a Display has just been made visible.
     *
     */    
    public void showNotify(final Display display){
        ILogger.defaultLogger.debug("[LcduiProxy]showNotify,display"+display);
        // A Display that maps to no MIDlet is ignored. If resumeRequest throws, the error becomes
        // the context's return code and the MIDlet is treated as destroyed.
        if(fMidletManager.isPauseBehaviorEnabled()){
            final MIDlet midlet = fMidletManager.getMidletByDisplay(display);
            if(midlet != null){
                try{
                    fExecutionContext.resumeRequest(midlet);
                } catch (Throwable e) {
                    e.printStackTrace();
                    fExecutionContext.setReturnCode(e);
                    fExecutionContext.midletDestroyed(midlet);
                }
            }
        }
    }

    /**
     * DisplayListener
     * called when a Display has just been hidden
     *
     */    
    public void hideNotify(Display display) {
      
        ILogger.defaultLogger.debug("[LcduiProxy]hideNotify,display="+display);
        // Mirrors showNotify by pausing the owning MIDlet, but any exception from pauseApp reaches
        // the caller.
        if(fMidletManager.isPauseBehaviorEnabled()){
            final MIDlet midlet = fMidletManager.getMidletByDisplay(display);
            if (midlet != null){
                fExecutionContext.pauseApp(midlet);
            }
        }

    }

    public void closedNotify(Display display){
        ILogger.defaultLogger.debug("[LcduiProxy]closeNotify,display="+display);
        // The MIDlet is looked up now, on the calling thread, but midletDestroyed runs later from
        // the context's runnable queue.
        final MIDlet midlet = fMidletManager.getMidletByDisplay(display);
        if (midlet == null)
            return;
        fExecutionContext.postRunnable(new Runnable(){
                public void run(){
                    fExecutionContext.midletDestroyed(midlet);
                }

            });
    }
    

    
    /**
     *notify the nsMIDlet that the MIDlet is destroyed
     */
    public void notifyDestroyed(final MIDlet midlet){
        ILogger.defaultLogger.debug("[LcduiProxy]notifyDestoryed,midlet="+midlet);
        // Deferred like closedNotify, so notifyDestroyedImpl may not have run yet when this method
        // returns.
        fExecutionContext.postRunnable(new Runnable(){
                public void run(){
                    fExecutionContext.notifyDestroyedImpl(midlet);
                }
            });
    }

  
}
