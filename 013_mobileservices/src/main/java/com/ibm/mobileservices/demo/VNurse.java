/*
 * Runs a MIDP nurse client that synchronizes a local store with a remote sync server and moves
 * between forms built by PatientRecordScreen. startApp reads JAD properties and calls setupSync,
 * which creates the provider, service, config store and driver. It then builds the status form and
 * hands the driver to PatientRecordScreen. The Sync command starts run() on a new thread, where
 * syncDriver.sync() reports progress, retries, conflicts and errors back through eventIssued; that
 * method updates the gauge, status field, ticker and the shared eventLog string, which run()
 * writes to the forms when sync returns. commandAction dispatches on command and source form, and
 * currentForm/prevForm record where Back and error reports return.
 */
package com.ibm.mobileservices.demo;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncConfigStore;
import com.ibm.mobileservices.isync.ISyncService;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncProvider;
import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.midp.ConflictReader;
import com.ibm.mobileservices.isync.midp.MIDPISyncProvider;
import com.ibm.mobileservices.isync.midp.MIDPSyncService;
import com.ibm.mobileservices.isync.midp.TableMetaData;
import com.ibm.mobileservices.isync.debug.Debug;
import com.ibm.mobileservices.isync.event.ISyncEvent;
import com.ibm.mobileservices.isync.event.ISyncListener;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
* This is the MIDlet.  It is the main class that drives this 
* simple Nurse application. It synchronizes the local database and uses
* the PatientRecordScreen class to present patient records that a nurse
* can add, update, and delete.
*/

public class VNurse extends MIDlet 
implements CommandListener, ItemStateListener, ISyncListener, Runnable { 

    /**
     * run() resets this to "events: " before each sync. Each event then appends its code, the
     * exception text when one came with it, and ": name" when it names a subscription set. For
     * example, code 7 for set S appends " 7: S".
     */
    private String eventLog; // for accumulating sync events 
    /**
     * run() clears this at the start of every sync, so each sync can print one trace.
     */
    private boolean errorReported; // so only the first error's stack trace is printed 
 
    private ISyncProvider syncProvider;  
    private ISyncService syncService;   
    private ISyncConfigStore configStore;  
    private ISyncDriver syncDriver;  
    /**
     * Return code of the last syncDriver.sync(). run() compares it with ISync.RTN_CANCELED and
     * RTN_SUCCEEDED; any other value counts as failure.
     */
    private int syncResult = 0;  
    /**
     * Kept as strings because setPref is called with them unchanged. startApp fills both from the
     * JAD, defaulting to "30000", before setupSync uses them.
     */
    private String packetUpSize; 
    private String packetDownSize;  

    /**
     * A new thread is created for every Sync command, and the field keeps only the latest one.
     */
    private Thread syncThread; 

    /**
     * Built by recordScreen.showSchedule and may be null; when it is null, showSchedule falls back
     * to statusForm.
     */
    private Form scheduleForm; 
    /**
     * Each is null until first shown. The previous instance is passed back into
     * PatientRecordScreen, and the form it returns replaces the field.
     */
    private Form summaryForm, recordsForm, recordDetailForm;
    // The display object represents the output display of the mobile device  
    private Display display;

    /**
     * Replaced by a new Alert on every showAlert call.
     */
    private javax.microedition.lcdui.Alert alert;
    /**
     * One ticker is shared by syncForm and statusForm, so text set during a sync shows on both.
     */
    private javax.microedition.lcdui.Ticker ticker;      

    /**
     * The form that Back on addForm and reportFailure return to. It is set to the outgoing
     * currentForm whenever showForm, showSchedule (with a schedule), Add/Update, Info, Contacts or
     * Sync change the screen.
     */
    Form prevForm;
    /**
     * The form last made current. commandAction and reportStatus compare it by identity, and
     * reportStatus also appends status text to it.
     */
    Form currentForm;

    /**
     * syncForm shows sync progress and carries only Cancel. statusForm is rebuilt in startApp and
     * holds the image, build date and sync results.
     */
    private Form syncForm, statusForm;  
    private TextField syncStatusField; 
    private Gauge syncGauge; 

    /**
     * commandAction matches commands by reference, so each command must stay the single instance
     * created in the constructor.
     */
    private Command syncCommand, backCommand, exitCommand;   
    private Command addCommand, updateCommand, deleteCommand;   
    private Command scheduleCommand, viewCommand, recordsCommand;
    private Command saveCommand, contactsCommand, cancelCommand;   
    private Command infoCommand, resetSubsCommand; 
    
    /**
     * Command groups handed to PatientRecordScreen, which puts them on the forms it returns. Back
     * and Exit appear in several groups and are routed by the source form.
     */
    private Command[] detailCommands;   
    private Command[] mainCommands;   
    private Command[] summaryCommands;   
    private Command[] contactCommands;   
    private Command[] backOnlyCommands;  
    private Command[] recordsCommands;   
 
    private Form contactsForm, contactInfoForm;   
    private Form addForm;  
    private String userName;   
    private String password;   
    /**
     * Created in startApp after setupSync and after statusForm exists. Every form-building step in
     * commandAction, showForm and showSchedule goes through it.
     */
    private PatientRecordScreen recordScreen;  
// Buffer and stream receiving the sync trace output
private java.io.ByteArrayOutputStream traceBuffer = null;         
/**
 * Given to the driver as its trace stream in setupSync. Trace output therefore collects in
 * traceBuffer in memory.
 */
private java.io.PrintStream tracePrintStream = null;   

   /** 
    * The application class constructor is invoked when the MIDlet is created.
    * Here it creates some of the GUI elements 
    * that will be used for handling the display of data.
    */ 
    public VNurse() {  

        // Get hold of the display object 
        display = Display.getDisplay(this); 
  
        // Create menu items and buttons 
        resetSubsCommand = new Command("Reset Subs", javax.microedition.lcdui.Command.SCREEN , 2); 
        // In MIDP a lower priority value ranks higher, so Sync, Info, Records, View and Cancel
        // (priority 1) are placed ahead of the priority-2 commands.
        addCommand =  new javax.microedition.lcdui.Command("Add", javax.microedition.lcdui.Command.SCREEN , 2); 
        updateCommand =  new javax.microedition.lcdui.Command("Update", javax.microedition.lcdui.Command.SCREEN , 2); 
        // The BACK type lets the device map this command to its own back key.
        backCommand =   new javax.microedition.lcdui.Command("Back", javax.microedition.lcdui.Command.BACK , 2);  
        contactsCommand =  new javax.microedition.lcdui.Command("Contacts", javax.microedition.lcdui.Command.SCREEN , 2); 
        deleteCommand =   new javax.microedition.lcdui.Command("Delete", javax.microedition.lcdui.Command.SCREEN , 2); 
        exitCommand =  new javax.microedition.lcdui.Command("Exit", javax.microedition.lcdui.Command.SCREEN , 2); 
        infoCommand = new javax.microedition.lcdui.Command("Info", javax.microedition.lcdui.Command.SCREEN,  1);
        recordsCommand = new javax.microedition.lcdui.Command("Records", javax.microedition.lcdui.Command.SCREEN,  1);
        saveCommand = new javax.microedition.lcdui.Command("Save", javax.microedition.lcdui.Command.SCREEN ,2);
        syncCommand =   new javax.microedition.lcdui.Command("Sync", javax.microedition.lcdui.Command.SCREEN,  1); 
        scheduleCommand =  new javax.microedition.lcdui.Command("Schedule", javax.microedition.lcdui.Command.SCREEN, 2);  
        viewCommand =  new javax.microedition.lcdui.Command("View", javax.microedition.lcdui.Command.SCREEN,  1); 
        // Starts empty; eventIssued and run set its text as sync proceeds.
        ticker =     new javax.microedition.lcdui.Ticker(""); 
        cancelCommand =   new javax.microedition.lcdui.Command("Cancel", javax.microedition.lcdui.Command.SCREEN , 1); 
 
        // Create menus (groups of menu commands)  
        detailCommands= new Command[5];  
        // Group for the record detail form: Add and Update go to the edit form, Delete removes the
        // record, and Back returns to the records list.
        detailCommands[0] = addCommand;  
        detailCommands[1] = updateCommand;  
        detailCommands[2] = deleteCommand;  
        detailCommands[3] = backCommand;  
        detailCommands[4] = exitCommand;  
 
        // Passed to showSchedule; the schedule form's Info and Back are handled in its branch of
        // commandAction.
        mainCommands  = new Command[3];  
        mainCommands[0] = infoCommand;  
        mainCommands[1] = backCommand;  
        mainCommands[2] = exitCommand;  
 
        // Group for the summary form, which leads to the records list or the contacts list.
        summaryCommands  = new Command[3];  
        summaryCommands[0] = recordsCommand;  
        summaryCommands[1] = contactsCommand;  
        summaryCommands[2] = backCommand;  
 
        // Group for the records list; View opens details, and Back goes to the summary form.
        recordsCommands  = new Command[6];  
        recordsCommands[0] = viewCommand;  
        recordsCommands[1] = addCommand;  
        recordsCommands[2] = updateCommand;  
        recordsCommands[3] = deleteCommand;  
        recordsCommands[4] = backCommand;  
        recordsCommands[5] = exitCommand;  
 
        // Contacts list group; Info opens contactInfoForm, which gets backOnlyCommands.
        contactCommands  = new Command[2];  
        contactCommands[0] = infoCommand;  
        contactCommands[1] = backCommand;  
 
        backOnlyCommands  = new Command[1];  
        backOnlyCommands[0] = backCommand;  
 
        // A form is a GUI component that can contain multiple 
        // components for display. 
        syncForm = new javax.microedition.lcdui.Form("Synchronizing");  
  
        // Gauge showing how far the synchronization has progressed
        syncGauge = new Gauge(null, true, 100, 0); 
        // An interactive gauge with maximum 100 and start value 0. The Sync command resets it to
        // 0, and progress events set it; MIDP clamps values outside 0..100.
        syncForm.append(syncGauge); 
 
        // Text field showing the current sync step
        syncStatusField = new TextField(null, "Start", 30 , TextField.ANY );
        // The field holds at most 30 characters, and MIDP throws IllegalArgumentException for a
        // longer setString. The status strings set later must stay within that limit.
        syncForm.append(syncStatusField);   
 
        // The command listener for syncForm is attached only when Sync is pressed.
        syncForm.addCommand(cancelCommand); 
        syncForm.setTicker(ticker); 
        if (Debug.DEBUG && Debug.LEVEL > 5) 
          System.out.println("\tVNurse constructor done "); 
    }  

   /**
    * This method is invoked when the MIDlet is started. It reads the
    * sync settings, including the upstream and downstream packet sizes,
    * from the JAD, sets up synchronization and shows the status form.
    */ 
 

    public void startApp() { 
 
        // Retrieve Sync parameters and store them in global variables. 

        userName = "nurse1"; 
        password = "YOUR_PASSWORD"; 
  
        // userName and password must be settled before setupSync, which puts them into the sync
        // properties.
        if (Debug.DEBUG && Debug.LEVEL > 5) 
          System.out.println("\tstartApp "); 
          
        // Look for optional properties in the jad 
        String appProperty = getAppProperty( "Db2eSyncUserName" ); 
        // A JAD value for Db2eSyncUserName or Db2eSyncPassword overrides the built-in default.
        if ( appProperty != null ) { 
          userName = appProperty;  
        } 
        appProperty = getAppProperty( "Db2eSyncPassword" ); 
        if ( appProperty != null ) { 
          password = appProperty;  
        } 
 
        // Read before setupSync because setupSync passes both to setPref right after creating the
        // driver.
        packetUpSize = getAppProperty(  "PacketUpSize" ); 
        packetDownSize = getAppProperty(  "PacketDownSize" ); 
        if (packetUpSize == null) 
          packetUpSize = "30000" ;
        if (packetDownSize == null) 
          packetDownSize = "30000" ;

        // This must run before the calls below, because it creates syncProvider and syncDriver.
        setupSync();

        // Status form titled with the sync runtime version 
   	int runtimeVersion = -1;
   	try {
            // If getVersion throws, runtimeVersion stays -1.
            runtimeVersion = syncProvider.getVersion();
        } catch (ISyncException e) {
        }

        // The title is built from the top three bytes, and the low byte is dropped. For example,
        // 0x08020100 gives "8.2.1". With -1, the arithmetic shift of 0xFF000000 yields -1, so the
        // title reads "-1.255.255".
        String runtimeName = "IBM Sync "+ ((runtimeVersion & 0xFF000000) >> 24) +"." +
            ((runtimeVersion & 0x00FF0000) >> 16 ) + "." +
            ((runtimeVersion & 0x0000FF00) >> 8 );
        // statusForm is created anew on each startApp call, so items from an earlier call do not
        // carry over.
        statusForm  = new javax.microedition.lcdui.Form( runtimeName );  
 
        // Define the commands that will appear on the menu
        statusForm.addCommand(syncCommand); 
        statusForm.addCommand(resetSubsCommand); 
        statusForm.addCommand(scheduleCommand); 
        statusForm.addCommand(exitCommand); 
        statusForm.addCommand(exitCommand); 
        // Routes Sync and Reset Subs to the statusForm branch of commandAction. Exit and Schedule
        // are matched earlier by command alone.
        statusForm.setCommandListener(this); 

        statusForm.setTicker(ticker); 
        // Starting prevForm at statusForm gives reportFailure a form to return to before any other
        // navigation.
        prevForm = statusForm;
        display.setCurrent( statusForm );
        currentForm = statusForm;
        // recordScreen needs the sync driver and the status form, so it is created only after both
        // exist.
        recordScreen = new PatientRecordScreen( syncDriver, display, statusForm );
	// If recordScreen returns a schedule form, it replaces statusForm on screen at once; the image
	// and build date below still go onto statusForm.
	showSchedule(mainCommands);
        try {
        // Load image
            javax.microedition.lcdui.Image baseImage =
                javax.microedition.lcdui.Image.createImage("/ibm.png");
            // Appended first, so when the image loads it is item 0, which run() keeps while
            // clearing older results. If loading fails, the "Build date:" label becomes item 0.
            statusForm.append(baseImage);
        } catch (java.io.IOException ioe) {}
  
	// The build-date lines are added only when the provider returns a value without throwing.
	String buildDate = null;
        try {
            buildDate = syncProvider.getBuildDate();
	} catch (ISyncException e) {
        }
	if (buildDate != null) {
            statusForm.append( "Build date:" );
            statusForm.append("\n"+buildDate);
	}
        if (Debug.DEBUG) System.out.println( " startApp done");
    } 

    /**
     * Builds the chain provider, service, config store, driver. On a repeated startApp it first
     * closes any existing driver. If an ISyncException interrupts the chain, fields set before the
     * failure keep their values, and with no driver the preference and listener steps are skipped.
     */
    private void setupSync() { 

        if (Debug.DEBUG) System.out.println("setupForSync"); 
        // Close errors are ignored and the field is cleared, so the old driver is never reused.
        if ( syncDriver != null ) { 
          try { 
            syncDriver.close(); 
          } 
          catch ( Exception e ) { 
          } 
          syncDriver = null; 
        } 

 
        try { 

          String syncHost = "127.0.0.1";  
          String syncPort = "9080";  
 
          // Look for Sync properties in the JAD. 
          String syncURI = getAppProperty( "Db2eSyncURI" ); 
 
          // An explicit Db2eSyncURI wins; host and port are used only when it is absent. For
          // example, Db2eSyncHost "h" with no port property gives "h:9080".
          String appProperty = getAppProperty( "Db2eSyncHost" ); 
          if ( appProperty != null ) {  
            syncHost = appProperty;  
          }  
 
          appProperty = getAppProperty( "Db2eSyncPort" ); 
          if ( appProperty != null ) { 
            syncPort = appProperty;  
          } 

          // Without an explicit URI, build one from host and port
          if ( syncURI == null ) { 
            syncURI = syncHost;  
            if ( syncPort != null ) { 
              syncURI = syncURI + ":" + syncPort;  
            } 
          }  

          // A single provider instance is shared; the service below is created from it.
          syncProvider = MIDPISyncProvider.getInstance();  
          Hashtable syncProps = new java.util.Hashtable();  
  
          // Credentials come from the fields set in startApp before this call.
          syncProps.put( "isync.user", userName);  
          syncProps.put( "isync.password", password);  
          // Use UnicodeBig encoding when the language is Japanese 
          appProperty = getAppProperty( "Db2eSyncLang" ); 
          // Only the exact value "jp" switches the encoding; any other value, or none, leaves the
          // default.
          if ( appProperty != null && appProperty.equals("jp")) {  
            syncProps.put( "isync.encoding", "UnicodeBig");    
          } 
          // Turns on tracing, whose output goes to the stream attached below.
          syncProps.put( "isync.trace", "Y"); 
           
          // Service, config store and driver are created in that order, and each step depends on the
          // one before.
          syncService = syncProvider.createSyncService( syncURI, syncProps ); 
 
          configStore = syncService.getConfigStore(null); 
          syncDriver = configStore.getSyncDriver(); 
 
          // Set up tracing utilities. 
          traceBuffer = new java.io.ByteArrayOutputStream(); 
          // The cast below assumes the driver is a MIDPSyncService. If it is not, a
          // ClassCastException results, which this ISyncException handler does not catch.
          // eventIssued relies on the same cast to fetch table metadata.
          tracePrintStream = new java.io.PrintStream(traceBuffer); 
          ((MIDPSyncService) syncDriver).setTraceStream(tracePrintStream ); 
        } 
        catch ( com.ibm.mobileservices.isync.ISyncException e ) { 
          // The failure is only logged, and startApp continues with whatever fields were set.
          System.out.println(" something failed " + e.toString());  
        } 
 
        // Without a driver there is nothing to configure, so preferences and the listener are
        // skipped.
        if ( syncDriver == null ) return; 
        try { 
          // Upstream (4) and downstream (5) packet sizes
          syncDriver.setPref(ISync.PREF_PACKET_UP_MAX, packetUpSize );
          syncDriver.setPref(ISync.PREF_PACKET_DOWN_MAX, packetDownSize );
          // Registering the listener is what makes syncDriver.sync() call eventIssued.
          syncDriver.setSyncListener(this); 
        } 
        catch (ISyncException ex) { 
       	  // The failure is logged and setup ends; the driver stays assigned.
       	  System.out.println("setSyncListener failed " + ex.toString());   
          ex.printStackTrace();
        } 
    }   
 

    /**
     * Called by the sync engine during syncDriver.sync(). It logs the event and returns a reaction
     * code. That code is RTNCB_DONE except for retry events, where it is RTNCB_REPLY_YES or
     * RTNCB_REPLY_NO. Conflict events end early after dumping the rejected row.
     */
    public int eventIssued( ISyncEvent event ) { 
    	int eventCode = event.getEventCode();     
        String msg = event.getSubscriptionSetName();  
 
    	int eventType = event.getEventType();  // The event kind
    	int ret = ISync.RTNCB_DONE;   // The reaction returned to the sync engine
 
        Exception errExc = null;  
        ConflictReader cReader=null;        
         
        // The payload is either an Exception, a ConflictReader, or something else; only the first
        // two are used.
        Object payload = event.getEventInfo(); 
        if (payload instanceof Exception)   
            errExc = (Exception)payload; 
        else if (payload instanceof ConflictReader)   
            cReader = (ConflictReader)payload; 
            
        // This always appends the code, adding the exception text when present and the set name
        // after a colon.
        if ( errExc != null ) eventLog += " " + eventCode + " " + errExc.toString();  
        else eventLog += " " + eventCode;  
        if ( msg != null ) eventLog += ": " + msg;  
 
        if (Debug.DEBUG) {      
          String tmp_msg = "eventIssued ";  
          if ( errExc != null ) tmp_msg += eventCode + " " + errExc.toString();  
          else tmp_msg += eventCode;  
          if ( msg != null ) tmp_msg += " Msg " + msg;  
          tmp_msg += " Type " + eventType;   
          // Info events end the line, while others are printed without a newline.
          if (eventType == ISync.EVTTYPE_INFO)  
            System.out.println( tmp_msg );       
          else  System.out.print( tmp_msg );       
        }       
  
        // Print the stack trace of the first reported error, 
        // useful for debugging sync code.   
        if ( errExc != null && !errorReported ) { 
          if (Debug.DEBUG && Debug.LEVEL > 10)  {  
            System.out.println ( "=== stack trace start: " + errExc.toString() ); 
            errExc.printStackTrace(); 
            System.out.println ( "=== stack trace done" ); 
          } 
          // The flag is set even when the debug level is too low to print. Later errors in the
          // same sync therefore never print a trace.
          errorReported = true;   
        } 
  
  
        // Conflict callback: dump the conflicting row column by column.  
        // Without a ConflictReader the failure is just reported.   
        if (eventType == ISync.EVTTYPE_CONFLICT) {  
 
          // A conflict without a reader is still reported as a failure, and DONE is returned.
          if ( null == cReader ) { 
            System.out.println("Missing conflict reader"); 
            reportFailure(msg, errExc, eventCode); 
            return ret; 
          } 
 
          System.out.println("got ConflictReader");   
          String table = cReader.getTableName(); 
          System.out.println("table " + table);   
          // The rejected row arrives as raw bytes, and the operation code is printed alongside it.
          byte[] row = cReader.getRejectedRow();   
          int op = cReader.getOperation(); 
          System.out.println("Conflict table " + table + " op " + op + " row: " + row);  
          // The & 0xFF turns a signed byte into 0..255, and single digits are zero-padded. For
          // example, -1 prints "ff" and 10 prints "0a".
          for (int i=0; i< row.length; i++) { 
            String s = Integer.toHexString(row[i] & 0x00FF); 
            if (s.length()==1) s = "0" + s; 
            System.out.print(s + " "); 
            // The break comes after indices 15, 31, 47 and so on, so each line holds sixteen.
            if ((i + 1) % 16 == 0) System.out.println(); 
          } 
          System.out.println(); 
 
          ByteArrayInputStream bais =null; 
          DataInputStream dis = null; 
          try { 
            bais = new ByteArrayInputStream(row); 
            dis = new DataInputStream(bais); 
            // Column count, types and nullability come from the driver's metadata for this table
            // name. Without metadata, only the hex dump is shown.
            TableMetaData tableMeta = 
              ((MIDPSyncService)syncDriver).getTableMetaData( table ); 
            if (tableMeta != null) { 
              int numCols = tableMeta.getNumCols(); 
              System.out.println("table "+ table + " has #cols " + numCols); 
              // The row layout read here is one byte, a UTF reason, a UTF type, then for each
              // column an optional null flag followed by its value.
              dis.readByte(); // leading byte of the row
              String conflictReason = dis.readUTF(); 
              System.out.println("conflictReason " + conflictReason); 
              String conflictType = dis.readUTF(); 
              System.out.println("conflictType " + conflictType); 
              for (int i=0; i<numCols; i++) { 
                boolean isNull = false; 
                // A null flag is read only for nullable columns; a non-nullable column starts
                // directly with its value.
                boolean isNullable = tableMeta.isNullable(i); 
                if (isNullable) 
                  isNull = dis.readBoolean();  
                if (isNull) { 
                  System.out.println("null, "); 
                }else { 
                  // Reads and prints one value sized by the column type.
                  readColumn(dis, tableMeta, i); 
                } 
              } 
              System.out.println(); 
            } else { 
              System.out.println("Cannot find TableMetaData for " + table); 
            } 
          } catch (Exception e) { 
            System.out.println("Processing conflict row failed " + e.toString()); 
            e.printStackTrace(); 
          } finally { 
            if (dis != null) { 
              try { 
                // Closing the DataInputStream also closes the byte stream it wraps.
                dis.close(); 
              } catch (IOException e) { 
              } 
            } 
          } 
          // Every conflict ends with a failure alert and RTNCB_DONE, bypassing the retry, error
          // and info handling below.
          reportFailure(msg, errExc, eventCode); 
          return ret;    
        } 
 
        if (eventType == ISync.EVTTYPE_RETRY)  { 
          // A retry count of 0, 1 or 2 answers yes, and 3 or more answers no, so the engine gets
          // at most three retry approvals per event sequence.
          if (event.getNumberOfRetries() < 3) ret = ISync.RTNCB_REPLY_YES; 
          else    ret = ISync.RTNCB_REPLY_NO;  
        } 
        else if (eventType == ISync.EVTTYPE_ERROR)  {  
          // reportFailure shows the alert and returns to prevForm, then showSchedule replaces that
          // with the schedule or status form.
          reportFailure(msg, errExc, eventCode);    
          System.out.println("  EVENT :  EVENT_ERROR" ); 
          ticker.setString("SynchronizeFailed");  
          showSchedule(mainCommands); 
        } 
        else { // other events  
  
          // Info events are dispatched by code; codes not listed here are only logged.
          switch (eventCode) {  
 
            case ISync.EVT_INF_SYNC_STARTED:  
          	    syncStatusField.setString("Sync Started");  
            break;  
	    
            case ISync.EVT_INF_PREP_MSG: 
          	    syncStatusField.setString("Prepare Msg"); 
            break; 
	    
            case ISync.EVT_INF_SEND_MSG: 
  	            syncStatusField.setString("Sending Msg");	       
            break; 
	    
            case ISync.EVT_INF_WAIT_MSG: 
                syncStatusField.setString("Wait On Reply");	       
            break; 
	   
            case ISync.EVT_INF_SUBSSET_STARTED:  
              // A start event with no set name shows "Config" on the ticker.
              if ( msg == null ) msg = "Config";  
      	      ticker.setString( msg );  
            break; 
             
            case ISync.EVT_INF_SYNC_SUCCEEDED: 
            if (Debug.DEBUG) System.out.println( " Sync Finished"); 
              ticker.setString("Finished Synchronize"); 
	      // run() calls showSchedule again after sync returns, so the schedule is rebuilt twice on
	      // success.
	      showSchedule(mainCommands);
            break; 
          
            case ISync.EVT_INF_SYNC_CANCELED:  
            if (Debug.DEBUG) System.out.println("SYNC_CANCELED"); 
            // The alert blocks this callback for three seconds. Afterward the status form is
            // shown, and run() later moves to the schedule when sync returns.
            showAlert("Sync", "Canceled", null, eventCode);   
            ticker.setString("");  
          	syncStatusField.setString("Sync Canceled");	       
          	display.setCurrent(statusForm);  
              currentForm = statusForm;
            break; 
          
            case ISync.EVT_INF_SYNC_PROG: 
		        // The progress value goes straight to the gauge, whose maximum is 100.
		        syncGauge.setValue(event.getSyncProgress());  
            break; 
	   
           } 
          } 
          return ret; 
      } 

    /**
     * Reads one column value according to the type code from the metadata, in DataInputStream
     * sizes: 1 byte, 2 bytes (short), 4 bytes for integer, date and time, and 8 bytes for bigint
     * and timestamp. Strings and decimals use readUTF with a 2-byte length prefix. The default
     * branch reads nothing from the stream.
     */
    private void readColumn(DataInputStream dis, TableMetaData tableMeta, int iCol) throws IOException, Exception {
      short ctype = tableMeta.getType(iCol); 
      switch(ctype) { 
        case -6 : // TINYINT
          byte c = dis.readByte();  
          System.out.print("TINYINT " + c); 
        break; 
        case 5 : // SMALLINT
          short s = dis.readShort();  
          System.out.print("SMALLINT " +s); 
        break; 
        case 4 : // INTEGER
        case 91 : // DATE
        case 92 : // TIME
          int i = dis.readInt();  
          System.out.print("INT/DATE/TIME " +i); 
        break; 
        case -5 : // BIGINT
        case 93 : // TIMESTAMP
          long  j = dis.readLong();  
          System.out.print("BIGINT/TSTAMP " +j); 
        break; 
        case 12 : // VARCHAR
        case 1 : // CHAR
        case 3 : // DECIMAL
          String  st = dis.readUTF(); 
          System.out.print("\'" + st + "\'"); 
        break; 
        default: 
          System.out.println("\n readCol unsupported case " + ctype); 
        break; 
    } 
    // A ", " line follows every column, including the unsupported case.
    System.out.println(", "); 

    }

    /**
     * Rebuilds the records list with the given commands, reattaches this object as both listeners,
     * and makes it current. The outgoing form becomes prevForm.
     */
    private void showForm( javax.microedition.lcdui.Command[] cmds ) {  
      recordsForm = recordScreen.showRecords( recordsForm, cmds );
      // Listeners are set on every call because showRecords may return a new form.
      recordsForm.setCommandListener(this);
      recordsForm.setItemStateListener(this); // for combo box support
      prevForm = currentForm;
      currentForm = recordsForm;
      display.setCurrent( currentForm );
    }   
 
    
    /**
     * Falls back to the status form when recordScreen returns no schedule or throws. In that case
     * prevForm is left unchanged.
     */
    private void showSchedule( javax.microedition.lcdui.Command[] cmds ) { 
      // Show the schedule form, or the status form if there is none. 
      try {   
        // The call may return null or throw; both cases fall back to statusForm below.
        scheduleForm = recordScreen.showSchedule( cmds );  
        if (scheduleForm != null) {    
          scheduleForm.setCommandListener(this);
          scheduleForm.setItemStateListener(this); // for combo box support
          prevForm = currentForm;
          currentForm = scheduleForm;
          display.setCurrent( currentForm );
          } 
          else { 
            display.setCurrent( statusForm );
            currentForm = statusForm;
          } 
        } catch (Exception e) { 
          if (Debug.DEBUG)  System.out.println( "showSchedule failed" ); 
          display.setCurrent( statusForm );
          currentForm = statusForm;
        } 
  }   
   
  /**
   * A null msg becomes "Error" followed by the exception text with no separator. The message is
   * passed to showAlert as the text, under the title "Sync Error".
   */
  private void reportFailure( String msg, Exception exc, int eventCode) { 

    // msg is the subscription set name, or the throwable text when run() reports a fatal error.
    if (Debug.DEBUG) System.out.println( " CANCEL/FAIL: " + msg); 
    // A null msg becomes "Error" followed directly by the exception text, e.g.
    // "Errorjava.io.IOException".
    if ( msg == null ) { 
      msg = "Error";  
      if ( exc != null ) msg += exc.toString(); 
    } 
    // Blocks for three seconds inside showAlert before the form switch below replaces the alert.
    showAlert("Sync Error", msg, exc, eventCode);       
    // When prevForm is null, the display goes to currentForm while the field is set to statusForm.
    // Otherwise both move to prevForm.
    if (prevForm == null)  {   
      if (Debug.DEBUG) System.out.println( " >>>>>>>>> prevForm is null "); 
      display.setCurrent(currentForm); 
      currentForm = statusForm;
    } else {
      display.setCurrent(prevForm);  
      currentForm = prevForm;
    }  
  }   
 
  /**
   * Shows a new alert. An exception's message takes precedence over msg as its text. A conflict
   * reject stays until dismissed, while others time out after 3000 ms. The sleep holds the calling
   * thread for three seconds, so a sync callback that calls this keeps sync waiting until the
   * alert has shown.
   */
  private void showAlert(String title, String msg, Exception exc, int opcode) { 
    alert = new javax.microedition.lcdui.Alert(title);  
    if ( exc != null ) alert.setString(exc.getMessage());  
    else alert.setString( msg );  

    if ( opcode == ISync.EVT_CFT_REJECT) { 
      alert.setTimeout(javax.microedition.lcdui.Alert.FOREVER);  
    } 
    else {  
      alert.setTimeout(3000);  
    }       
 
    display.setCurrent(alert);  
    try { 
      Thread.sleep(3000);  
    } catch ( Exception ex) { 
    } 
  }   

    

    /**
     * Nothing is stopped here, so a running sync thread keeps going while paused.
     */
    public void pauseApp() {  
        if (Debug.DEBUG && Debug.LEVEL > 1) System.out.println("pauseApp"); 
    } 

    /** 
     * The destroyApp() method is called by the environment to provide a notification that the MIDlet is being shut down. 
     */ 
public void destroyApp(boolean un) { 

  // Also called from the Exit command, because MIDP does not call destroyApp after the application
  // itself calls notifyDestroyed.
  System.out.println("destroyApp");  
  // Clearing syncDriver makes a second destroyApp() call do nothing.
  if ( syncDriver != null ) { 
    try {  
      // Close errors are ignored so shutdown always continues.
      syncDriver.close(); 
    } 
    catch ( Exception e ) { 
    } 
    syncDriver = null;  
  } 
}   

    /** 
     * Handles display interaction and data entry screens 
     */ 
    public void commandAction(Command c, Displayable s) { 

    // At high debug levels, logs the source screen and every known form so the routing below can
    // be traced.
    if (Debug.DEBUG && Debug.LEVEL > 10) { 
      System.out.println( " >>>>>>>>>> CMD ACTION s " + s); 
      if (syncForm != null) System.out.println( " syncForm " + syncForm ); 
      if (scheduleForm != null) System.out.println( " schedForm " + scheduleForm ); 
      if (recordsForm != null) System.out.println( " recForm " + recordsForm ); 
      if (recordDetailForm != null) System.out.println( " recDetailForm " + recordDetailForm ); 
      if (contactsForm != null) System.out.println( " contactForm " + contactsForm ); 
      if (contactInfoForm != null) System.out.println( " contactInfoForm " + contactInfoForm ); 
      if (addForm != null) System.out.println( " addForm " + addForm ); 
      if (statusForm != null) System.out.println( " statusForm " + statusForm ); 
      if (currentForm != null) System.out.println( " currentForm " + currentForm ); 
      if (prevForm != null) System.out.println( " prevForm " + prevForm ); 
    } 
    // Exit is checked before any form test, so it works from every form that carries it.
    if (c == exitCommand)  { 
        destroyApp(false); 
        notifyDestroyed(); 
        return;
    } 
 
    // -------------- SYNC FORM TOP 
    if (s == syncForm) {  
      // Asks the driver, which is running on the sync thread, to cancel, then shows the schedule
      // at once without waiting for sync() to return.
      if (c == cancelCommand) { 
        try {  
          if ( syncDriver != null ) { 
            syncStatusField.setString("Cancelling...");	       
            syncDriver.cancelSync();   
          } 
        } 
        catch ( com.ibm.mobileservices.isync.ISyncException sqle ) {  
        } 

        showSchedule(mainCommands); 
      }  
      else if (Debug.DEBUG) System.out.println( " unknown cmd in syncForm");   
    } 

    // -------------- ADD PATIENT DETAIL FORM  
    else if(c == addCommand || c == updateCommand) {
	    // Add and Update (also Delete and Schedule below) are matched by command alone, before the
	    // form checks, so they work from any form showing them. Update passes true for both flags,
	    // and Add passes false.
	    addForm = recordScreen.modifyRecord( addForm, saveCommand, backCommand, c==updateCommand, c==updateCommand ); 
        addForm.setCommandListener(this);
        addForm.setItemStateListener(this); // for combo box support
        prevForm = currentForm;
        currentForm = addForm;
    }  

    // -------------- DELETE THE CURRENT PATIENT RECORD 
    else if(c == deleteCommand) { 
        // The record is deleted first, so the rebuilt list no longer shows it.
        recordScreen.deleteRecord();
        showForm( recordsCommands ); //back to records  
    }   


    // -------------- Show the schedule form  
    else if(c == scheduleCommand) { 
        showSchedule(mainCommands); 
    } 

    // -------------- HERE IS  PATIENT RECORD DISPLAY FORM TOP
    else if (s == recordsForm) { 
      // Back from the records list always goes to summaryForm, not prevForm.
      if( c == backCommand ) {  
          // Back to the summary 
          currentForm = summaryForm;
   	  display.setCurrent(currentForm);
      } else if( c == viewCommand ) {  
      	  // The detail form gets detailCommands, so its Add/Update/Delete reach the command
      	  // branches above.
      	  recordDetailForm = recordScreen.showRecordDetails( recordDetailForm, detailCommands );
          recordDetailForm.setCommandListener(this);
          display.setCurrent(recordDetailForm);
          currentForm = recordDetailForm;
       } 
      return; 
    } 
    
    // -------------- PATIENT DETAIL FORM TOP
    else if (s == recordDetailForm) {  
      // Back from details returns to the records list, and other commands end here.
      if( c == backCommand ) {  
        currentForm = recordsForm;
	display.setCurrent( currentForm );
      } 
      return; 
    }else if (s == scheduleForm) { 
      // Back goes to statusForm; Info builds the summary form from PatientRecordScreen.
      if( c == backCommand ) {  
        currentForm = statusForm;
	display.setCurrent( currentForm );
      } else if( c == infoCommand ) {  
        summaryForm = recordScreen.showInfo( summaryForm, summaryCommands); 
        summaryForm.setCommandListener(this);
        prevForm = currentForm;
        currentForm = summaryForm;
      } 
      return; 
    } else if (s == summaryForm) { 
      // Back returns to the schedule form; Records and Contacts open their lists.
      if( c == backCommand ) {  
        currentForm = scheduleForm;
	display.setCurrent( currentForm );
      } else if( c == recordsCommand ) {  
        showForm( recordsCommands ); 
      } else if( c == contactsCommand ) {  
        contactsForm = recordScreen.showContacts( contactsForm, contactCommands); 
        contactsForm.setCommandListener(this);
        contactsForm.setItemStateListener(this); // for combo box support
        prevForm = currentForm;
        currentForm = contactsForm;
      } 
      return; 
    } else if (s == contactsForm) { 
      // Back returns to the summary; Info opens the contact detail with only a Back command.
      if( c == backCommand ) {  
        currentForm = summaryForm;
	display.setCurrent( currentForm );
      } else if( c == infoCommand ) {  
        contactInfoForm = recordScreen.showContactInfo( contactInfoForm, backOnlyCommands); 
        contactInfoForm.setCommandListener(this);
        } 
      return; 
    } else if (s == contactInfoForm) {  
      // Back from contact info returns to the contacts list.
      if( c == backCommand ) {  
        currentForm = contactsForm;
	display.setCurrent( currentForm );
      } 
      return; 
    } else if (s == addForm) {
      // Back returns to the form that was current when Add or Update was chosen.
      if( c == backCommand ) {
        currentForm = prevForm;
	display.setCurrent( currentForm );
      } else if( c == saveCommand ) {  
        // The record is saved first, then the rebuilt records list is shown.
        recordScreen.saveRecord();
        showForm( recordsCommands ); //back to records  
      }
      return;
    } else if (s == statusForm) {
      if(c == syncCommand) {
        // Resets progress and shows syncForm. sync() runs on a new thread so the event thread
        // stays free to handle Cancel while sync blocks.
        syncGauge.setValue(0); 
        prevForm = currentForm;
        display.setCurrent( syncForm );  
        syncForm.setCommandListener(this);
        currentForm = syncForm;

        if (Debug.DEBUG) System.out.println( " Start new thread "); 
        syncThread = new Thread( this );   

        syncThread.start(); 
      } else if(c == resetSubsCommand) {
        // Purges the config store when it exists; errors are ignored.
        try {
	  if (configStore != null)
	     configStore.purge();
        } catch (Exception e) {
        }
      } else {
      	if (Debug.DEBUG && Debug.LEVEL > 5)
         System.out.println( " STATUS FORM unhandled button");
      }
      return;
    } else {
      if (Debug.DEBUG) System.out.println( "CommandAction: unknown form "+ s);
      return;
	} 
}   


   /**
    * Body of the sync thread. It clears old results, runs the blocking sync, appends a summary
    * with the event log to the forms, and finally shows the schedule. Every exception path also
    * ends at showSchedule.
    */
   public void run() {
    
    errorReported = false;
    eventLog = "events: ";
    // Deletes from the end so earlier indices stay valid; item 0 (the image, when it loaded) is
    // kept.
    for (int i=statusForm.size()-1; i>=1; i--) statusForm.delete(i);
    // Upload and download data changes from and to this device   
    try { 
      if (Debug.DEBUG) System.out.println("run: start sync");


      // Synchronizing triggers event callbacks to eventIssued(). 
 
      long millis = System.currentTimeMillis(); 

      // During sync(), eventIssued runs for each event and overwrites this ticker text.
      ticker.setString("Begin Synchronize");  
      if (Debug.DEBUG && Debug.LEVEL > 5) {  
        System.out.println("run: SYNC");
      }    
      // Blocks until the sync finishes, is cancelled or fails, and returns a code rather than
      // throwing for ordinary failures.
      syncResult = syncDriver.sync(); 

      // Any code other than cancelled or succeeded is reported as failure.
      switch (syncResult){  
        case ISync.RTN_CANCELED : // canceled   
          reportStatus("Synchronization canceled " + eventLog ); 
          break;            
        case ISync.RTN_SUCCEEDED : // succeeded             
          reportStatus("Synchronization succeeded " + eventLog );         	
          break;             
        default: 
          reportStatus("Synchronization failed " + eventLog ); 
          break;             
      } 

      // The elapsed time is computed and printed only when performance debugging is on.
      if (Debug.PERF_DEBUG && Debug.PERF_LEVEL > 3) {  
          millis = System.currentTimeMillis() - millis;               
          if (Debug.PERF_DEBUG) System.out.println( " !!!!!!!!!! Total sync time (millis): " + millis);
      } 

      if (Debug.DEBUG) {  
        if (syncResult == ISync.RTN_CANCELED) {
          System.out.println( " run: SYNC CANCELED");
        } else {
          System.out.println( "run: sync OK");
        }        
      } 
    } 
    catch ( ISyncException sex) {               
      // ISync errors include their code along with the events logged so far.
      reportStatus("Exception Code: " + sex.getCode() + " " + sex.toString() + ", Event codes: " + eventLog);    
    }     
    catch ( Exception ex) {
      if (Debug.DEBUG) System.out.println(" sync method failed " + ex.toString());
      if (Debug.DEBUG && Debug.LEVEL > 8)  ex.printStackTrace();   
      reportStatus("Exception : " + ex.toString() + ", Event codes: " + eventLog);    
	}       
    catch ( Throwable t ) { 
      // Reached for errors such as OutOfMemoryError. Collecting garbage first leaves room to build
      // the failure alert.
      System.gc(); 
      reportFailure(t.toString(), null, 0); 
    } 
      
    // Runs after every outcome, including all the exception paths.
    showSchedule(mainCommands); 
  }

    /**
     * Appends the text to statusForm, and also to currentForm when that is a different form, such
     * as the sync or schedule form showing at the end of a sync.
     */
    private void reportStatus( String statusMsg ) {
          System.out.println("reportSyncStatus " + statusMsg ); 
      if (statusForm != null) statusForm.append( statusMsg );
      if (currentForm != statusForm) currentForm.append( statusMsg );
    }

    /**
     * Only ChoiceGroup changes are handled; other items are just logged.
     */
    public void itemStateChanged(javax.microedition.lcdui.Item item) {
      if (Debug.DEBUG)System.out.println("itemStateChanged: " + item);
      if (item instanceof ChoiceGroup) {
        // Pass the selection on to the form manager. 
        ChoiceGroup choiceGroup = (ChoiceGroup) item;
        // The index goes to PatientRecordScreen unchanged, including the -1 MIDP returns when
        // nothing is selected or the group allows multiple choices.
        int choiceIndex = choiceGroup.getSelectedIndex();
        recordScreen.onChoice(choiceGroup, choiceIndex);
      }
    }
}
