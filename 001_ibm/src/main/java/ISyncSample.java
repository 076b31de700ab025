import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/**
 * Create a UI for synchronization.
 */
public class ISyncSample extends MIDlet implements CommandListener {
	
	/**
	 * Handle for the MIDlet's Display.
	 */
  private Display display;
  
  /**
   * Main UI Form. 
   */
  private Form fmMain;
 
  /**
   * UI Form for synchronization.
   */
  private Form fmSync;
 
  /**
   * Display the first line of synchronization status.
   */ 
  private StringItem siSyncStatus1;
  
  /**
   * Display the second line of synchronization status.
   */ 
  private StringItem siSyncStatus2;
 
 
  /** 
   * Commands for sync
   */

	private Command cmdExit;
	private Command cmdSync;
	private Command cmdCancelSync;
 
  /**
   * Synchronization worker thread.
   */
  private SyncWorker syncWorker;
 
  // Start the MIDlet. Create the display if not created already.
  public void startApp() {
    display = Display.getDisplay(this);
     
    // startApp may run again after pauseApp. The null check builds the forms and commands only
    // once; later calls just show fmMain again.
    if (fmMain == null) {

      fmMain = new Form("ISyncSample");
      fmMain.append(new StringItem("", "Select Sync to start"));

      cmdSync = new Command("Sync", Command.SCREEN, 1);
      cmdExit = new Command("Exit", Command.EXIT, 1);
 
      fmMain.addCommand(cmdSync);
      fmMain.addCommand(cmdExit);
      fmMain.setCommandListener(this);

      fmSync = new Form("Synchronizing...");
      siSyncStatus1 = new StringItem("", "...");
      siSyncStatus2 = new StringItem("", "...");
      cmdCancelSync = new Command("Cancel", Command.SCREEN, 1);

      fmSync.append(siSyncStatus1);
      fmSync.append(siSyncStatus2);

      fmSync.addCommand(cmdCancelSync);
      fmSync.setCommandListener(this);
    }
 
    display.setCurrent(fmMain);
  }
 
  // Override implementation of the CommandListener interface
  public void commandAction(Command c, Displayable d) {
    if (c == cmdSync) {
    	// Start synchronization by creating a SyncWorker.
    	siSyncStatus1.setText("...");
    	siSyncStatus2.setText("...");
    	display.setCurrent(fmSync);
    	// Each Sync press gets a new worker thread. The status lines are reset first so text from
    	// an earlier run is not shown.
    	syncWorker = new SyncWorker(this);
    	syncWorker.start();
    } else if (c== cmdCancelSync) {    	
    	// Cancel exists only on fmSync, and fmSync is shown only after a worker has been created,
    	// so syncWorker is set here.
    	syncWorker.cancel(); // Cancel current synchronization.
    } else if (c == cmdExit) {
      // notifyDestroyed does not call destroyApp itself, so the MIDlet calls it first.
      destroyApp(false); // Signal MIDlet's destruction. 
      notifyDestroyed(); // Notify application management software of destruction. 
    }
  }
 
  /**
   * Update the first line of synchronization status.
   * 
   * @param text The string to set for synchronization status.
   */
  public void updateSyncStat1(String text) {
  	siSyncStatus1.setText(text);
  }

  /**
   * Update the second line of synchronization status.
   * 
   * @param text The string to set for synchronization status.
   */
  public void updateSyncStat2(String text) {
  	siSyncStatus2.setText(text);
  }

  
  /**
   * Report the status of synchronization.
   * 
   * @param text Status of synchronization.
   */
  public void reportSyncStatus(String text) {
  	Alert al = new Alert("Status", text, null, null);
  	// FOREVER keeps the alert up until the user dismisses it. The display then returns to fmMain,
  	// leaving the sync form.
  	al.setTimeout(Alert.FOREVER);
  	display.setCurrent(al, fmMain);
  }

  
  public void pauseApp() {
  }

  
  public void destroyApp(boolean unconditional) {
  }
}
