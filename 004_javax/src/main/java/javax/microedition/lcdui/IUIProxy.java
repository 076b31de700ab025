/*
 * UI contract for running a MIDlet suite: set an execution context, initialize, show the UI or a
 * starting MIDlet, run, stop or ensure the event loop, show the MIDlet list, and dispose globally
 * or for one MIDlet.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

interface IUIProxy {

	public void setExecutionContext(MidletSuiteExecutionContext c);
	
	public void initialize();
		
	public boolean show();
    
	public boolean show(MIDlet startingMidlet);
	
	public void runEventLoop();
	
	public void stopEventLoop();
	
	public void showMidletList();
	
	public void ensureEventLoopIsRunning();
	
	public void dispose();
	
	public void dispose(MIDlet midlet);
		
	public void notifyDestroyed(MIDlet midlet);

}
