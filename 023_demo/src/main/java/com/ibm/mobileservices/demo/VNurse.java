/*
 * A MIDlet front end for a data synchronization client. startApp reads connection and packet-size
 * settings from application properties and calls connect, which builds the client, connection,
 * session and engine, routes trace output into an in-memory buffer and registers this object as
 * the event listener. The Sync command on the home form starts run on its own thread, and that
 * thread blocks in the engine until the synchronization ends. While it runs, eventIssued updates
 * the gauge, status field and ticker, and it prints conflict rows. Screens other than home and
 * sync come from ScreenManager, and currentForm and previousForm record where Back and error
 * handling return to.
 */
package com.ibm.mobileservices.demo;

import com.ibm.mobileservices.isync.a.b;
import com.ibm.mobileservices.isync.a.i;
import com.ibm.mobileservices.isync.a_2;
import com.ibm.mobileservices.isync.b_2;
import com.ibm.mobileservices.isync.e;
import com.ibm.mobileservices.isync.g;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

public class VNurse extends javax.microedition.midlet.MIDlet implements CommandListener, ItemStateListener, com.ibm.mobileservices.isync.c.a, Runnable {
	
	private b_2 syncClient;

	private com.ibm.mobileservices.isync.d connection;

	private e session;

	private a_2 syncEngine;	
	/**
	 * Result code of the last engine run, kept so run can choose the status text: -2 gives
	 * "canceled", 0 gives "succeeded", anything else gives "failed".
	 */
	private int lastResult = 0;
	
	/**
	 * Reset to "events: " at the start of each run; eventIssued appends each event code, plus any
	 * exception text and message, so the final status line shows the whole event sequence.
	 */
	private String eventLog;
	private String packetUpSize;
	private String packetDownSize;
	/**
	 * Cleared at the start of each run and set by eventIssued once an event carries an exception.
	 */
	private boolean hadError;
	private Thread syncThread;
	
	private Command resetSubsCommand;
	private Command addCommand;
	private Command updateCommand;
	private Command backCommand;
	private Command contactsCommand;
	private Command deleteCommand;
	private Command exitCommand;
	private Command infoCommand;
	private Command recordsCommand;
	private Command saveCommand;
	private Command syncCommand;
	private Command scheduleCommand;
	private Command viewCommand;
	private Command cancelCommand;
	
	
	private Command[] mainMenuCommands;
	private Command[] infoMenuCommands;
	private Command[] recordsMenuCommands;
	private Command[] contactsMenuCommands;
	private Command[] backMenuCommands;
	private Command[] listMenuCommands;
	
	private Form listForm;
	private Form detailForm;
	private Form browseForm;
	private Form viewForm;
	private Form contactsForm;
	private Form contactDetailForm;
	private Form scheduleForm;
	
	private Display display;
	
	private Ticker statusTicker;
	
	private Alert alert;
	
	/**
	 * Navigation state shared by every screen handler: showError returns to previousForm, and
	 * reportStatus writes to currentForm when that form is not the home form.
	 */
	Form previousForm;
	Form currentForm;
	private Form homeForm;
	
	private Gauge progressGauge;
	private Form syncForm;
	private TextField statusField;
	
    private ScreenManager screenManager;
	
	private String userName;
	private String password;

	/**
	 * Receives the engine's trace output through tracePrintStream; both are created in connect
	 * after the engine exists.
	 */
	private ByteArrayOutputStream traceBuffer = null;
	private PrintStream tracePrintStream = null;
	
	public VNurse() {
        display = Display.getDisplay(this);
        resetSubsCommand = new Command("Reset Subs",Command.SCREEN,2);   
        addCommand = new Command("Add",Command.SCREEN,2);
        updateCommand = new Command("Update",Command.SCREEN,2);

        backCommand = new Command("Back",Command.BACK,2);

        contactsCommand = new Command("Contacts",Command.SCREEN,2);
        deleteCommand = new Command("Delete",Command.SCREEN,2);
        exitCommand = new Command("Exit",Command.SCREEN,2);
        // MIDP gives priority 1 commands more prominence than priority 2, so Info, Records, Sync,
        // View and Cancel are the preferred menu entries.
        infoCommand = new Command("Info",Command.SCREEN,1);
        recordsCommand = new Command("Records",Command.SCREEN,1);
        saveCommand = new Command("Save",Command.SCREEN,2);
        syncCommand = new Command("Sync",Command.SCREEN,1);
        scheduleCommand = new Command("Schedule",Command.SCREEN,2);
        viewCommand = new Command("View",Command.SCREEN,1);
        statusTicker = new Ticker("");
        cancelCommand = new Command("Cancel", Command.SCREEN, 1);
     
        mainMenuCommands = new Command[]{addCommand,updateCommand,deleteCommand,backCommand,exitCommand};
        infoMenuCommands = new Command[]{infoCommand,backCommand,exitCommand};
        recordsMenuCommands = new Command[]{recordsCommand,contactsCommand,backCommand};
        listMenuCommands = new Command[]{viewCommand,addCommand,updateCommand,deleteCommand,backCommand,exitCommand};
       
        contactsMenuCommands = new Command[]{infoCommand,backCommand};
        backMenuCommands = new Command[]{backCommand};
        
        // The progress screen is built once here and reused on every sync; the Sync handler resets
        // the gauge to 0 before showing it.
        syncForm = new Form("Synchronizing");
        // An interactive gauge with range 0 to 100; eventIssued sets its value from progress
        // events.
        this.progressGauge = new Gauge(null, true, 100, 0);
        syncForm.append(this.progressGauge);
        this.statusField = new TextField(null, "Start", 30, TextField.ANY);
        syncForm.append(this.statusField);
        syncForm.addCommand(cancelCommand);
        syncForm.setTicker(this.statusTicker);
	}

	/**
	 * Application properties override the built-in credentials and packet sizes, and these fields
	 * must be set before connect runs because connect reads them.
	 */
	public void startApp() {
		this.userName = "nurse1";
		this.password = "PASSWORD_PLACEHOLDER";
		
		String user = this.getAppProperty("Db2eSyncUserName");
		if (user != null) this.userName = user;
		
		String pwd = this.getAppProperty("Db2eSyncPassword");
		if (pwd != null) this.password = pwd;
		
		this.packetUpSize = this.getAppProperty("PacketUpSize");
		this.packetDownSize = this.getAppProperty("PacketDownSize");
		if (this.packetUpSize == null)
		{
			this.packetUpSize = "30000";
		}
		if (this.packetDownSize == null)
		{
			this.packetDownSize = "30000";
		}

        // The engine is created only once, so a later startApp, for example after a pause, reuses
        // the existing connection.
        if (syncEngine == null)
            connect();
          
        // Get the actual sync version from the library directly
        int versionInt = -1;
        try {
        	versionInt = i.int_();
        } catch (g e) {
        	// Ignore the error
        }
        
        // Each byte of the version int is one number, from the top byte down; for example,
        // 0x01020300 gives "1.2.3". If the lookup throws, versionInt stays -1, and the
        // sign-extending >> makes the title read "-1.255.255".
        int version = (versionInt & 0xff000000) >> 24;
        int medVersion = (versionInt & 0x00ff0000) >> 16;
        int minVersion = (versionInt & 0x0000ff00) >> 8;

        // Assemble the version string
        String versionStr = "IBM Sync " + version + "." + medVersion + "." + minVersion;
        
        homeForm = new Form(versionStr);
        homeForm.addCommand(syncCommand);
        homeForm.addCommand(resetSubsCommand);
        homeForm.addCommand(scheduleCommand);
        homeForm.addCommand(exitCommand);
        homeForm.addCommand(exitCommand);
        homeForm.setCommandListener(this);
        homeForm.setTicker(statusTicker);
        
        previousForm = homeForm;
        display.setCurrent(homeForm);
        currentForm = homeForm;
        
        // ScreenManager is created after connect so that it receives the engine; it is null if
        // connect failed before the engine was made.
        screenManager = new ScreenManager(syncEngine, display, homeForm);
        showMenu(infoMenuCommands);
        
        // Add the image
        try {
        	Image image = Image.createImage("/ibm.png");
        	homeForm.append(image);
        } catch (IOException e) {
        	// Ignore any issues with loading the image
        }
 
        // Get the actual build date from the library directly
        String date = null;
        try {
        	date = i.new_();
        } catch (g e) {
        	// Ignore the error
        }
        
        // Add a message in the home form,
        // it gets removed again when a
        // synchronization starts
        if (date != null) {
        	homeForm.append("Build date:");
        	homeForm.append("\n" + date);        	
        }
        
	}
	
	private void connect() {
		
		try {
			
			String uri = null;
			String defaultHost = "127.0.0.1";
			String defaultPort = "9080";
			
			uri = getAppProperty("Db2eSyncURI");
			String defHost = getAppProperty("Db2eSyncHost");
			if (defHost != null)
				defaultHost = defHost;
			
			String defPort = getAppProperty("Db2eSyncPort");
			if (defPort != null)
				defaultPort = defPort;
			
			if (uri == null)
			{
				uri = defaultHost;
				if (defaultPort != null) {
					uri = uri + ":" + defaultPort;
				}
			}

			syncClient =  b.d();
	
			Hashtable<String, String> attrs = new Hashtable<String, String>();
			attrs.put("isync.user",this.userName);
			attrs.put("isync.password",this.password);
			
			String lang =getAppProperty("Db2eSyncLang");
			if (lang != null) {
			    // Only the value "jp" changes the encoding, to UnicodeBig; any other language
			    // value leaves the default.
			    if (lang.equals("jp"))
			        attrs.put("isync.encoding", "UnicodeBig");
			}
			attrs.put("isync.trace", "Y");
			connection = syncClient.a(uri,attrs);
			session = connection.if__2(null);
			syncEngine = session.char_();
			this.traceBuffer = new ByteArrayOutputStream();
			this.tracePrintStream = new PrintStream(this.traceBuffer);
			((b)syncEngine).a(this.tracePrintStream);
			
		} catch (g e) {
			System.out.println(" something failed " + e.toString());
			// If the engine was already obtained before the failure, setup continues and still
			// applies packet sizes and the listener.
			if (syncEngine == null)
				return;
		}

		try
		{
		    // 4 and 5 are the upload and download packet sizes
		    syncEngine.a(4, this.packetUpSize);
		    syncEngine.a(5, this.packetDownSize);
		    syncEngine.a(this);
		} catch (g e) {
		    System.out.println("setSyncListener failed " + e.toString());
		    e.printStackTrace();
		}
	}
	
	/**
	 * Called by the engine for each event, on the thread running the sync. The int returned goes
	 * back to the engine: 1 for most events, and 3 or 2 for authentication events depending on the
	 * retry count.
	 */
	public int eventIssued(com.ibm.mobileservices.isync.c.b event)
	{
		int code = event.case_();
		String msg = event.int_();
		event.if_();
		int severity = event.for_();
		
		Exception e = null;
		// The event payload is either an exception, which is logged and shown, or an i object,
		// which is read as conflict data; any other type is ignored.
		Object objs = event.do_();
		i reader = null;
		
		if (objs instanceof Exception)
			e = (Exception)objs;
		else if (objs instanceof i)
			reader = (i)objs;
				
		if (e != null)
			eventLog = eventLog + " " + code + " " + e.toString();
		else
			eventLog = eventLog + " " + code;
		
		if (msg != null)
			eventLog = eventLog + ": " + msg;
			
		if (e != null && !hadError)
			hadError = true;
		
		// Conflict
		if (severity == 2)
		{
			if (reader == null)
			{
				System.out.println("Missing conflict reader");
				showError(msg, e, code);
				return 1;
			}
			System.out.println("got ConflictReader");
			 
			String table2 = reader.a();
			System.out.println("table " + table2);
			
			// The conflict row is a raw byte array; below it is dumped as two-digit hex, 16 bytes
			// per line, and then parsed column by column.
			byte rows[] = reader.if_();
			int op = reader.do_();
			
			int i;
			System.out.println("Conflict table " + table2 + " op " + op + " row: " + rows);
			for (i = 0; i < rows.length; i++) {
				// Masking with 0x0ff turns a negative byte into 0..255, so -1 prints as "ff"; a
				// single digit is zero-padded, so 10 prints as "0a".
				String hexStr = Integer.toHexString((int)rows[i] & 0x0ff);
				if (hexStr.length() == 1) hexStr = "0" + hexStr;
				System.out.print(hexStr + " ");
				if ((i + 1) % 16 == 0)
					System.out.println();
			}
			System.out.println();
			
			DataInputStream dataStream = null;
		    try {
		    	ByteArrayInputStream inStream = new ByteArrayInputStream(rows);
		        dataStream = new DataInputStream(inStream);
		        // The table's column metadata is needed to know how many columns follow and the
		        // type of each one; without it the row is only hex-dumped.
		        com.ibm.mobileservices.isync.a.e tableMetaData = ((b)syncEngine).for__3(table2);
		        if (tableMetaData != null) {
		            int noCols = tableMetaData.new_();
		            System.out.println("table " + table2 + " has #cols " + noCols);
		            
		            // Skip the leading byte
		            dataStream.readByte();
		            
		            // After the skipped byte, the row holds two UTF strings, the conflict reason
		            // and the conflict type, before the column values.
		            String readBack = dataStream.readUTF();
		            System.out.println("conflictReason " + readBack);
		            readBack = dataStream.readUTF();
		            System.out.println("conflictType " + readBack);
		            
		            for (int j = 0; j < noCols; j++) {
		                // When do__2 returns true for column j, a boolean null flag comes before
		                // the value, and a true flag means no value bytes follow for that column.
		                boolean adv = tableMetaData.do__2(j);
		                boolean isNull = false;
		                if (adv) {
		                    isNull = dataStream.readBoolean();
		                }
		                if (isNull) {
		                    System.out.println("null, ");
		                } else {
		                    readColumn(dataStream,tableMetaData,j);
		                }
		            }
		            System.out.println();
		          } else {
		            System.out.println("Cannot find TableMetaData for " + table2);
		          }
		    } catch (Exception e2) {
		        System.out.println("Processing conflict row failed " + e2.toString());
		        e2.printStackTrace();
		    } finally { 
		        try {
		          if (dataStream != null) 
		            dataStream.close(); 
		        } catch (IOException ioe) {
		        	// Ignore this error
		        }
		    }
			
			// Every conflict, parsed or not, ends with an alert and a return to the previous
			// screen.
			showError(msg, e, code);
			return 1;
		}
		// Authentication
		else if (severity == 4)
		{
			// Returns 3 for retry counts 0, 1 and 2, and 2 from the third retry onward.
			int numRetries = event.byte_();
			if (numRetries < 3)
			{
				return 3;
			}
			else
			{
				return 2;
			}
		}
		// Error
		else if (severity == 5)
		{
			// Show an error message
		    showError(msg, e, code);
			// Ends the event handling on the error path: after the alert, the ticker shows the
			// failure and the menu screen is shown again.
			System.out.println("  EVENT :  EVENT_ERROR");
			statusTicker.setString("SynchronizeFailed");
		    showMenu(infoMenuCommands);
			
			return 1;
		}
		else
		{
			switch (code)
			{
				// Events without their own case are recorded only in eventLog.
				case 1001:
					statusField.setString("Sync Started");
					break;
				case 1002:
					statusField.setString("Prepare Msg");
					break;
				case 1003:
					statusField.setString("Sending Msg");
					break;
				case 1004:
					statusField.setString("Wait On Reply");
					break;					
				case 1007:
					
					// Uses "Config" as the ticker text when the event carries no message.
					if (msg == null)
						msg = "Config";
					statusTicker.setString(msg);
					break;					
				case 1012:
					statusTicker.setString("Finished Synchronize");
			        showMenu(infoMenuCommands);
				    break;
				case 1014:
				    showAlert("Sync", "Canceled", null, code);
					statusTicker.setString("");
					statusField.setString("Sync Canceled");
					display.setCurrent(homeForm);
					currentForm = homeForm;
				    break;
				case 1015:
					// The progress value from the event goes straight into the 0 to 100 gauge.
					progressGauge.setValue(event.a());
					break;
				default:
					break;
			}
			return 1;
		}
	}
	
	 // Column types are the JDBC type codes
	 private void readColumn(DataInputStream dataStream, com.ibm.mobileservices.isync.a.e tableMetaData, int i) throws IOException, Exception {
		     // Reads one value with the width that matches its type: 1 byte for TINYINT, 2 for
		     // SMALLINT, 4 for INTEGER, DATE and TIME, 8 for BIGINT and TIMESTAMP, and a
		     // length-prefixed UTF string for CHAR, DECIMAL and VARCHAR. An unlisted type reads
		     // nothing from the stream.
		     short type = tableMetaData.if__2(i); 
		     switch (type) {
		       case -6:
		         byte byteValue = dataStream.readByte();
		         System.out.print("TINYINT "+ byteValue);
		         break;
		       case 5:
		         short shortValue = dataStream.readShort();
		         System.out.print("SMALLINT "+ shortValue);
		         break;
		       case 4:
		       case 91:
		       case 92:
		         int intValue = dataStream.readInt();
		         System.out.print("INT/DATE/TIME "+ intValue);
		         break;
		       case -5:
		       case 93:
		         long longValue = dataStream.readLong();      
		         System.out.print("BIGINT/TSTAMP "+ longValue);
		         break;
		       case 1:
		       case 3:
		       case 12:
		         String stringValue = dataStream.readUTF();
		         System.out.print("'"+stringValue+"'");
		         break;
		       default:
		         System.out.println("\n readCol unsupported case " + type);
		     }
		     System.out.println(", ");
		 }
		
	
	
	private void showBrowseScreen(Command[] commands)
	{
		// ScreenManager may return the same form or a new one, so the listeners are set again each
		// time.
		this.browseForm = screenManager.for_(this.browseForm, commands);
		this.browseForm.setCommandListener(this);
		this.browseForm.setItemStateListener(this);

		previousForm = currentForm;
		currentForm = browseForm;
		display.setCurrent(currentForm);
	}
	
	private void showMenu(Command[] commands)
	{
		try
		{
			// A null result from ScreenManager, or any exception, sends the display back to the
			// home form without changing previousForm.
			this.listForm = screenManager.a(commands);
			if (this.listForm != null)
			{
				this.listForm.setCommandListener(this);
				this.listForm.setItemStateListener(this);
	
				previousForm = currentForm;
				currentForm = listForm;
				display.setCurrent(currentForm);
			}
			else
			{
				// Go back
				display.setCurrent(homeForm);
				currentForm = homeForm;				
			}
		}
		catch (Exception e)
		{
			// Go back
			display.setCurrent(homeForm);
			currentForm = homeForm;
		}
	}
	
	private void showError(String msg, Exception e, int code)
	{
		if (msg == null)
		{
			msg = "Error"; 
			if (e != null)
				msg += e.toString();
		}
		
		// When there is no message, the alert text is "Error" followed by the exception text, if
		// there is one.
		showAlert("Sync Error", msg, e, code);		
		
		// After the alert, the display moves back to the screen shown before the current one, so
		// an error during a sync leaves the sync screen.
		if (previousForm == null)
		{
			display.setCurrent(currentForm);
			currentForm = homeForm;
		}
		else
		{
			display.setCurrent(previousForm);
			currentForm = previousForm;
		}	
	}
	
	private void showAlert(String title, String text, Exception e, int code)
	{
		alert  = new Alert(title);
		// An exception's message takes priority over the text argument.
		if (e != null) 
			alert.setString(e.getMessage());
		else
			alert.setString(text);
		
		// Put up an warning
		if (code == 2000)
			alert.setTimeout(Alert.FOREVER);
		else
			alert.setTimeout(3000);
		
		display.setCurrent(alert);	
		try {
			// Blocks the calling thread for 3 seconds; callers include eventIssued on the sync
			// thread and commandAction on the UI thread.
			Thread.sleep(3000);
		} catch (Exception x) {
			;
		}		
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		System.out.println("destroyApp");
		if (syncEngine != null) {
			try {
				syncEngine.do_();
			} catch (Exception e) {
				// Ignore the exception
			}
			// Clearing the field makes a second call skip the engine shutdown.
			syncEngine = null;
		}
	}

	/**
	 * Exit is checked before anything else, and any Cancel from the sync screen is handled before
	 * the per-command branches. Add, Update, Delete and Schedule act the same from any screen; the
	 * remaining commands are routed by source screen.
	 */
	public void commandAction(Command c, Displayable s) {
		
		if (c == exitCommand)
		{
			this.destroyApp(false);
			this.notifyDestroyed();
		}
		else if (s == this.syncForm) {
			if (c == cancelCommand)
			{
				try {
					if (this.syncEngine != null){
						this.statusField.setString("Cancelling...");
						this.syncEngine.a();
					}
				} catch (g e) {
				}
				this.showMenu(infoMenuCommands);
			}
		}
		else if (c == addCommand || c == updateCommand)
		{
			// Add and Update build the same schedule form; Update passes true for both flags. This
			// branch updates currentForm but does not call setCurrent itself.
			scheduleForm = screenManager.a(scheduleForm,saveCommand,backCommand,c == updateCommand,c == updateCommand);
			scheduleForm.setCommandListener(this);
			scheduleForm.setItemStateListener(this);

			previousForm = currentForm;
			currentForm = scheduleForm;	
		}
		else if (c == deleteCommand)
		{
			screenManager.do__2();
			showBrowseScreen(listMenuCommands);	
		}
		else if (c == scheduleCommand)
		{
			showMenu(infoMenuCommands);
		}
		else if (s == browseForm)
		{
			if (c == backCommand)
			{
				currentForm = detailForm;
				display.setCurrent(currentForm);
			}
			else if (c == viewCommand)
			{
				viewForm = screenManager.int_(viewForm, mainMenuCommands);
				viewForm.setCommandListener(this);
				display.setCurrent(viewForm);	
				currentForm = viewForm;
			}
		}
		else if (s == viewForm)
		{
			if (c == backCommand)
			{
				currentForm = browseForm;
				display.setCurrent(currentForm);
			}
		}
		else if (s == listForm)
		{
			if (c == backCommand)
			{
				currentForm = homeForm;
				display.setCurrent(currentForm);
			}
			else if (c == infoCommand)
			{
				detailForm = screenManager.do_(detailForm,recordsMenuCommands);
				detailForm.setCommandListener(this);

				previousForm = currentForm;
				currentForm = detailForm;
			}			
		}
		else if (s == detailForm)
		{
			if (c == backCommand)
			{
				currentForm = listForm;
				display.setCurrent(currentForm);
			}
			else if (c == recordsCommand)
				showBrowseScreen(listMenuCommands);
			else if (c == contactsCommand)
			{
				contactsForm = screenManager.if__2(contactsForm,contactsMenuCommands);
				contactsForm.setCommandListener(this);
				contactsForm.setItemStateListener(this);

				previousForm = currentForm;
				currentForm = contactsForm;
			}
		}	
		else if (s == contactsForm)
		{
			if (c == backCommand)
			{
				currentForm = detailForm;
				display.setCurrent(currentForm);
			}
			else if (c == infoCommand)
			{
				contactDetailForm = screenManager.a(contactDetailForm,backMenuCommands);
				contactDetailForm.setCommandListener(this);
			}
		}
		else if (s == contactDetailForm)
		{
			if (c == backCommand)
			{
				currentForm = contactsForm;
				display.setCurrent(currentForm);
			}
		}
		else if (s == scheduleForm)
		{
			if (c == backCommand)
			{
				currentForm = previousForm;
				display.setCurrent(currentForm);
			}
			else if (c == saveCommand)
			{
				screenManager.if_();
				showBrowseScreen(listMenuCommands);
			}
		}	
		else if (s == homeForm)
		{
			if (c == syncCommand)
			{
				this.progressGauge.setValue(0);
				previousForm = currentForm;
				display.setCurrent(syncForm);
				syncForm.setCommandListener(this);
				currentForm = syncForm;
				
				// The sync runs on a new thread so the blocking engine call stays off the thread
				// that delivers commands and screen updates.
				this.syncThread = new Thread(this);
				this.syncThread.start();
			}
			else if (c == resetSubsCommand)
			{
				try
				{
					if (this.session != null) {
						this.session.else_();
					}					
				} catch (Exception e) {
					// Ignore any exception from resetting the subscriptions
				}	
			}
		}
	}

	/**
	 * The home form is trimmed from the last item down to index 1, so item 0, the logo when it
	 * loaded, stays. Deleting from the end keeps the lower indices valid while the loop runs.
	 */
	public void run() {
		
		// Reset the flag
		this.hadError = false;
		// Reset the log
		eventLog = "events: ";		
		// Clean up the home screen
		for (int i = homeForm.size() -1; i>= 1; i--)
			homeForm.delete(i);
		
		try
		{
			System.currentTimeMillis();
			statusTicker.setString("Begin Synchronize");
			this.lastResult = syncEngine.if_();
			
			switch (this.lastResult)
			{
				case -2 :
					reportStatus("Synchronization canceled " + eventLog);
					break;
				case 0 :
					reportStatus("Synchronization succeeded " + eventLog);
					break;
				default :
					reportStatus("Synchronization failed " + eventLog);
					break;
				}
		}
		catch (g e)
		{
			// The engine's exception type adds its own code from if_() to the status line.
			reportStatus("Exception Code: " + e.if_() + " " + e.toString() + ", Event codes: " + eventLog);
		}
		catch (Exception e)
		{
			reportStatus("Exception : " + e.toString() + ", Event codes: " + eventLog);
		}
		catch (Throwable t)
		{		
			// Runs a garbage collection before showing an error for any other Throwable.
			System.gc();
			this.showError(t.toString(), null, 0);
		}
		
		// Whatever the outcome, the thread ends by showing the menu screen.
		showMenu(infoMenuCommands);
	}
	
	private void reportStatus(String message)
	{
		System.out.println("reportSyncStatus " + message);
		
		if (this.homeForm != null)
			this.homeForm.append(message);
		
		// The status also goes onto the screen in view, usually the sync form, so it is visible
		// without returning home.
		if (currentForm != homeForm)
			currentForm.append(message);
	}
	
	/**
	 * Only choice-group changes matter: the group and its new selected index go to ScreenManager,
	 * and other item types are ignored.
	 */
	public void itemStateChanged(Item item) {
		if (item instanceof ChoiceGroup) {
			ChoiceGroup choiceGroup = (ChoiceGroup) item;
			int index = choiceGroup.getSelectedIndex();
			screenManager.a(choiceGroup,index);
		}
	}	
}
