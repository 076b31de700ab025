package com.ibm.mobileservices.demo;

import com.ibm.mobileservices.isync.recordstore.b;
import com.ibm.mobileservices.isync.recordstore.i;
import com.ibm.mobileservices.isync.a_2;
import com.ibm.mobileservices.isync.b_2;
import com.ibm.mobileservices.isync.d;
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
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

/**
 * Sample MIDlet that synchronizes its local data with a sync server
 * and lets the user browse and edit the records through forms built
 * by the FormManager.
 */
public class VNurse extends MIDlet implements CommandListener, ItemStateListener, com.ibm.mobileservices.isync.c.a, Runnable 
{
    /**
     * Event codes collected during the current sync
     */
	private String eventLog;
	/**
	 * Set by eventIssued when an event carries an exception; cleared at the start of each sync.
	 */
	private boolean hadError;
    /**
     * Provider of the sync services
     */
    private b_2 syncContext;

    /**
     * The sync service opened on the server URL
     */
    private d syncService;

    /**
     * The configuration store of the sync service
     */
    private e syncConnection;

    /**
     * Runs the synchronization and reports its events to this listener
     */
    private a_2 syncSession;

    // result code of the last sync
    private int syncStatus = 0;

    /**
     * Threshold for upstream network outgoing transmission.
     */
    private String packetUpSize;

    /**
     * Threshold for downstream network results reception.
     */
    private String  packetDownSize;

    /**
     * The sync thread handles asynchronously kicking off the sync
     * of data so that UI is responsive during potentially long sync.
     */
    private Thread syncThread;

    private Command restoreCommand;
    private Command addCommand;
    private Command updateCommand;
    private Command backCommand;
    private Command contactsCommand;
    private Command eraseCommand;
    private Command exitCommand;
    private Command infoCommand;
    private Command recordCommand;
    private Command saveCommand;
    private Command syncCommand;
    private Command programCommand;
    private Command viewCommand;
    private Ticker  ticker;
    private Command cancelCommand;

    // define the commands available from menus
    private Command[] mainMenuCommands;
    private Command[] infoMenuCommands;
    private Command[] recordMenuCommands;
    private Command[] contactsMenuCommands;
    private Command[] backMenuCommands;
    private Command[] fullMenuCommands;

    // the screen forms
    private Form infoForm;
    private Form recordForm;
    private Form menuForm;
    private Form viewForm;
    private Form contactsForm;
    private Form contactDetailForm;
    private Form saveForm;

    private Display display;
    private Alert alert;

    /** The form you came from */
    Form previousForm;
    Form currentForm;

    /**
     * The home form is the main page
     */
    private Form homeForm;

    private Gauge progressGauge;
    private Form syncForm;
    private TextField statusField;
    
    private String userName;
    private String password;

    private FormManager formManager;
    
   private ByteArrayOutputStream logBuffer = null;
   private PrintStream logStream = null;

    public VNurse()
    {
        display = Display.getDisplay(this);

        // set up the command buttons that appear on forms
        restoreCommand = new Command("Remettez", Command.SCREEN, 2);
        addCommand = new Command("Ajoutez", Command.SCREEN, 2);
        updateCommand = new Command("Mise à jour", Command.SCREEN, 2);
        backCommand = new Command("Dos", Command.BACK, 2);
        contactsCommand = new Command("Contacts", Command.SCREEN, 2);
        eraseCommand = new Command("Effacement", Command.SCREEN, 2);
        exitCommand = new Command("Sortie", Command.SCREEN, 2);
        infoCommand = new Command("L'info", Command.SCREEN, 1);
        recordCommand = new Command("Record", Command.SCREEN, 1);
        saveCommand = new Command("Économiser", Command.SCREEN, 2);
        syncCommand = new Command("Sync", Command.SCREEN, 1);
        programCommand = new Command("Programme", Command.SCREEN, 2);
        viewCommand = new Command("Vue", Command.SCREEN, 1);
        ticker = new Ticker("");
        cancelCommand = new Command("Annulation", Command.SCREEN, 1);

        //  Grouping various commands for the dynamic forms
        mainMenuCommands = new Command[] {addCommand, updateCommand, eraseCommand, backCommand, exitCommand};
        infoMenuCommands = new Command[] {infoCommand, backCommand, exitCommand};
        recordMenuCommands = new Command[] {recordCommand, contactsCommand, backCommand};
        fullMenuCommands = new Command[] {viewCommand, addCommand, updateCommand, eraseCommand, backCommand, exitCommand};
        contactsMenuCommands = new Command[] {
        infoCommand,   
        backCommand        
        };
        backMenuCommands = new Command[] {
            backCommand
            };

        // set up the sync progress form, which is shown later
        syncForm = new Form("Synchronisation");
        progressGauge = new Gauge(null, true, 100, 0);
        syncForm.append(progressGauge);
        // The field holds at most 30 characters. MIDP throws IllegalArgumentException if setString
        // is given a longer status text.
        statusField = new TextField(null, "Commencez", 30, 0);
        syncForm.append(statusField);
        syncForm.addCommand(cancelCommand);
        syncForm.setTicker(ticker);
    }

    /**
     * Bring up the entry screen, or home screen, for the Sample App
     **/
    public void startApp()
    {        
        // resumed after a pause: keep the open session and screens
        if (homeForm != null)
        {
            display.setCurrent(currentForm);
            return;
        }
        // These defaults apply only when the app properties below are absent.
        userName = "nurse1";
        password = "nurse1";

        // Check the mobile app properties for the user.name and pass.word values
        String tmpDb2eSyncUser = this.getAppProperty("Db2eSyncUserName");
        if ( tmpDb2eSyncUser != null )
        	userName = tmpDb2eSyncUser;
        String tmpDb2eSyncPassword = this.getAppProperty("Db2eSyncPassword");
        if ( tmpDb2eSyncPassword != null)
        	password = tmpDb2eSyncPassword;
        packetUpSize = this.getAppProperty("PacketUpSize");
        packetDownSize = this.getAppProperty("PacketDownSize");
        // Missing packet properties default to "30000". The values are passed on as strings
        // without being parsed here.
        if (packetUpSize == null) packetUpSize = "30000";
        if (packetDownSize == null) packetDownSize = "30000";
        
        
        // bring up the sync connection
        // must come after the setting of the user name and password,
        // since they are passed when the sync service is opened.
        initSync();

        // title the home form with the sync library version
        String verDate = "";
        int version = -1;
        // If the version query fails, version keeps -1.
        try
        {
          version = syncContext.int_();
        } catch (g e)
        {
          // ignore during startup
        }
        verDate += "IBM Sync ";
        // The version packs one field per byte from bit 31 down; the low byte is not shown. For
        // example, 0x09010200 gives "9.1.2". If the query failed, version stays -1 and the title
        // reads "-1.255.255", because >> keeps the sign.
        verDate += (version & 0xFF000000) >> 24;
        verDate += ".";
        verDate += (version & 0x00FF0000) >> 16;
        verDate += ".";
        verDate += (version & 0x0000FF00) >> 8;

        homeForm = new Form(verDate);

        //  commands group
        homeForm.addCommand(syncCommand);
        homeForm.addCommand(restoreCommand);
        homeForm.addCommand(programCommand);
        homeForm.addCommand(exitCommand);
        homeForm.addCommand(exitCommand);
        homeForm.setCommandListener(this);
        homeForm.setTicker(ticker);

        previousForm = homeForm;
        display.setCurrent(homeForm);
        currentForm = homeForm;

        // create the formManager that runs the dynamic form screens
        formManager = new FormManager(syncSession, display, homeForm);

        //  select the first form for command listener
        showCommandForm(infoMenuCommands);

        try
        {
          // The logo is optional; without the resource, the home form shows only text.
          Image img = Image.createImage("/ibm.png");
          homeForm.append(img);
        }
        catch (IOException e)
        {
          // no image available
        }
        String buildDateTime = null;
        try
        {
          buildDateTime = syncContext.new_();
        } catch (g e)
        {
          // ignore for now
        }
          
        // The build date is shown only when the provider returns one.
        if (buildDateTime != null)
         {
            homeForm.append("Build date:");
            homeForm.append("\n" + buildDateTime);
         }
    }

    /**
     * Opens the sync service with the server and prepares the
     * session used to run the synchronization.
     */
    private void initSync()
    {
        try
        {
            String uriStr = "127.0.0.1";     
            String portStr = "9080";     
            String tmpDb2eSyncURI = this.getAppProperty("Db2eSyncURI");            
            String tmpDb2eSyncHost = this.getAppProperty("Db2eSyncHost");
            if (tmpDb2eSyncHost != null)
                uriStr = tmpDb2eSyncHost;
            String tmpDb2eSyncPort = this.getAppProperty("Db2eSyncPort");
            if (tmpDb2eSyncPort != null)
                portStr = tmpDb2eSyncPort;
                
            if (tmpDb2eSyncURI == null )
            {
                tmpDb2eSyncURI = uriStr;
                // splice in the port
                if (portStr != null)
                    tmpDb2eSyncURI += ":" + portStr;
            }
        	// The sync objects are created in a chain, provider then service then configuration
        	// store then session, and each step needs the one before it.
        	syncContext = b.d();

        	Hashtable properties = new Hashtable();
            properties.put("isync.user", userName);
            properties.put("isync.password", password);

            String tmpDb2eSyncLang = this.getAppProperty("Db2eSyncLang");            
            if ( (tmpDb2eSyncLang != null) && (tmpDb2eSyncLang.equals("jp")) ){
                // use the UnicodeBig encoding for Japanese data
                properties.put("isync.encoding", "UnicodeBig");
            }

            // turn on trace info
            properties.put("isync.trace", "Y");
            
            syncService = syncContext.a(tmpDb2eSyncURI, properties);
			syncConnection = syncService.if__2(null);
            syncSession = syncConnection.char_();

            // create an OutputStream to collect the sync log
            logBuffer = new ByteArrayOutputStream();

            // Wrap the output stream in a PrintStream
            logStream = new PrintStream(logBuffer);
            // hand the log stream to the sync session
            ((b) syncSession).a(logStream);

        } catch (g dbe)
        {
            System.out.println(" something failed " + dbe.toString());
            return;
        }
        try
        {
            // set the upload and download packet thresholds
            syncSession.a(4, packetUpSize);
            syncSession.a(5, packetDownSize);
            syncSession.a(this);
        } catch (g dbe)
        {
            System.out.println("setSyncListener failed " + dbe.toString());
            dbe.printStackTrace();
        }
    }

    /**
     *  Responds to the events that are delivered during a sync:
     *  records them in the event log, reports conflicting rows
     *  and errors, and updates the progress display.
     *
     * @return the reply code passed back to the sync session
     */
    public int eventIssued(com.ibm.mobileservices.isync.c.b ev)
    {
        int event = ev.case_();
        String eventTxt = ev.int_();
        ev.if_();
        int level = ev.for_();
        // either an exception or a conflict reader
        Object objR = ev.do_();
        Exception aren = null;
        i cReader = null;
    	// The payload may be neither type, in which case both stay null.
    	if (objR instanceof Exception)
    		aren = (Exception) objR;
    	else if (objR instanceof i)
    		cReader = (i) objR;
        // Each event appends " code", plus the exception text and ": text" when present. For
        // example, "events: " becomes "events:  1001 1002: Config".
        if (aren != null)
		eventLog = eventLog + " " + event + " " + aren.toString();
        else
            eventLog = eventLog + " " + event;
		if (eventTxt != null)
				eventLog = eventLog + ": " + eventTxt;
			if (aren != null)
			{
				// hadError latches on the first event that carries an exception and is cleared
				// only at the start of run.
				if (!hadError)
				{
					hadError = true;
				}
	        }        	

        // a conflicting row was reported
        if (level == 2)
        {
            // A conflict event with no reader is still reported, and returns the same code as a
            // handled conflict.
            if (cReader == null)
            {
              System.out.println("Missing conflict reader");
              reportError(eventTxt, aren, event);
              return 1;
            }
            System.out.println("got ConflictReader");
            String tableName = cReader.a();
            System.out.println("table " + tableName);
            byte[] rawValueRows = cReader.if_();
            int rawValueRowsLen = cReader.do_();
                System.out.println("Table de conflit " + tableName + " op " + rawValueRowsLen + " row: " + rawValueRows);
                for (int i = 0; i < rawValueRows.length; i++) {
                    // Masking with 0xff keeps a negative byte from sign-extending, so -1 prints as
                    // "ff" rather than "ffffffff". Single digits are padded, so 0x0a prints as
                    // "0a".
                    String myStr = Integer.toHexString((int) rawValueRows[i] & 0x000000ff);
                    if(myStr.length() == 1)
                        myStr = "0" + myStr;
                    System.out.print(myStr + " ");
                    if((i + 1) % 16 == 0)
                        System.out.println();
                }
                System.out.println();
                // now to parse out the column data
                ByteArrayInputStream iRowStream = null;
                DataInputStream inRow = null;
            // convert the row into a stream that can be used to get at
            // the column data with readByte, readShort, readInt and readUTF
                try {
                    iRowStream = new ByteArrayInputStream(rawValueRows);
                    inRow = new DataInputStream(iRowStream);
                    // use the table meta data to find the number of columns
                    // in the table structure.
                    com.ibm.mobileservices.isync.a.e cMeta = ((b) syncSession).for__3(tableName);
                    if (cMeta != null) {
                        int numCol = cMeta.new_();
                        System.out.println("table " + tableName + " has #cols " + numCol);
                        // skip the leading byte of the row
                        inRow.readByte();
                        String conflictReason = inRow.readUTF();
                        System.out.println("conflictReason " + conflictReason);
                        String conflictType = inRow.readUTF();
                        System.out.println("conflictType " + conflictType);
                        for (int i = 0; i < numCol; i++) {
                            // now you know the number of columns, read that many column values.
                            boolean isNull = false;
                            // Only nullable columns carry a boolean null flag before the value.
                            // Reading a flag for a non-nullable column would shift the stream by
                            // one byte.
                            boolean isNullable = cMeta.do__2(i);
                            if (isNullable) {
                                isNull = inRow.readBoolean();
                            }
                            if (isNull) {
                                System.out.println("null, ");
                            } else {
                                readColumn(inRow, cMeta, i);
                            }

                        }
                        System.out.println();

                    } else {
                        System.out.println("Cannot find TableMetaData for " + tableName);

                    }
                }                     
                catch(Exception e)
                {
                  System.out.println("Processing conflict row failed " + e.toString());

                  e.printStackTrace();
                }
              finally
                {
                 // The stream is closed in finally, so it is released even when parsing a column
                 // throws.
                 if(inRow != null)
                 {  try { 
                  inRow.close(); 
                } 
                catch (IOException e)
                {}
                 }       
                }
            
            reportError(eventTxt, aren, event);
            return 1;
        } else
            if (level == 4)
            {
                // The reply code depends on ev.byte_(): below 3 it returns 3, otherwise 2. Every
                // other path returns 1.
                if (ev.byte_() < 3) {
                  return 3;
                }
                else {
                  return 2;
                }
            } else
            if (level == 5)
            {
                reportError(eventTxt, aren, event);
                System.out.println("  EVENT :  EVENT_ERROR");
                ticker.setString("La synchronisation échoue");

                // go back to info page
                showCommandForm(infoMenuCommands);
                return 1;

            } else {
            switch (event)
            {
            case 1001:
                statusField.setString("Synchronisation commencé");

                break;
            case 1002:
                statusField.setString("Préparez Le Message");

                break;
            case 1003:
                statusField.setString("Envoi Du Message");

                break;
            case 1004:
                statusField.setString("Attente Sur La Reponse");

                break;
            case 1007:
                if (eventTxt == null)
                    eventTxt = "Config";
                ticker.setString(eventTxt);

                break;
            case 1012:
                ticker.setString("Synchronisation finie");

                showCommandForm(infoMenuCommands);

                break;
            case 1014:
                showAlert("Sync", "Annulation", null, event);
                ticker.setString("");
                statusField.setString("Sync Annulation");
                display.setCurrent(homeForm);
                currentForm = homeForm;

                break;
            case 1015:
                // progress of the sync
                progressGauge.setValue(ev.a());

                break;
            }
        }

        return 1;
    }
    
    /**
     * Read in a column value from the InputStream being supplied as
     * a row In Memory storage.
     */
    private void readColumn ( 
            DataInputStream inStream, com.ibm.mobileservices.isync.a.e cmd, int i ) throws IOException, Exception
    {
	    // Type codes follow java.sql.Types. Each case must read exactly the bytes its type was
	    // written with: TINYINT 1, SMALLINT 2, INT/DATE/TIME 4, BIGINT/TIMESTAMP 8. CHAR, DECIMAL
	    // and VARCHAR are read as UTF with a 2-byte length prefix.
	    short colType = cmd.if__2(i); 
	    switch ( colType )
	    {
        case -6:
        	byte smallVal = inStream.readByte();
        	System.out.print ( "TINYINT " + smallVal);
            break;
		case -5:
		case 93:
        	long bigVal = inStream.readLong();
        	System.out.print ( "BIGINT/TSTAMP " + bigVal);
            break;
		case 4:
		case 91:
		case 92:
		    int midVal = inStream.readInt();
        	System.out.print ( "INT/DATE/TIME " + midVal);
		    break;
        case 1:
        case 3:
        case 12:
        	String refVal = inStream.readUTF();
        	System.out.print ( "'" + refVal + "'" );
            break;
    	case 5:
            short shortVal = inStream.readShort();
        	System.out.print ( "SMALLINT " + shortVal);
            break;
	    // An unlisted type consumes no bytes from the stream.
	    default:
	        System.out.println("\n readCol unsupported case " + colType);
	        break;
	    }
	    System.out.println(", ");
    }

    /**
     * Move the display onto the menu screen.
     * @param commandList the commands to associate with the list screen
     */
    private void showMenuForm(Command[] commandList)
    {
        menuForm = formManager.buildMenuForm(menuForm, commandList);
        menuForm.setCommandListener(this);
        menuForm.setItemStateListener(this);
        previousForm = currentForm;
        currentForm = menuForm;
        display.setCurrent(currentForm);
    }

    /**
     * Move the display onto the info screen, or back to the home
     * screen if the info screen cannot be built.
     * @param commandList the commands to associate with the info screen
     */
    private void showCommandForm(Command[] commandList)
    {
    	try
    	{
	        infoForm = formManager.buildInfoForm(commandList);
	        if (infoForm != null)
	        {
	        	infoForm.setCommandListener(this);
	            infoForm.setItemStateListener(this);
	            previousForm = currentForm;
		        currentForm = infoForm;
		        display.setCurrent(currentForm);
	        } else
            {
	            // the screen failed to come up.  go back to homeForm
	            display.setCurrent(homeForm);
	            currentForm = homeForm;
            }
    	} catch (Exception e)
    	{
    		display.setCurrent(homeForm);
            currentForm = homeForm;    		
    	}
    }

  private void reportError(String msg, Exception originalProblem, int type)
  {
      // A null message becomes "Erreur" followed by the exception text. A message that is not null
      // is passed through unchanged.
      if (msg == null)
      {
          msg = "Erreur";
          if (originalProblem != null)
          {
              msg += originalProblem.toString();
          }
      }
  	showAlert("Erreur De Synchronisation",
             msg,
             originalProblem, type);
      if (previousForm == null)
      {
          display.setCurrent(currentForm);
          currentForm = homeForm;
      } else
      {
          display.setCurrent(previousForm);
          currentForm = previousForm;
      }
  }

    private void showAlert(String title, String alertStr, Exception e, int type)
    {
        alert = new Alert(title);
        // With an exception, its message replaces alertStr as the alert body.
        if (e != null)
            alert.setString(e.getMessage());
        else
            alert.setString(alertStr);
        // Type 2000 keeps the alert up until the user dismisses it; every other type times out
        // after 3000 ms.
        if (type == 2000 )
            alert.setTimeout(Alert.FOREVER);
        else
            alert.setTimeout(3000);
        display.setCurrent(alert);
        try
        {
            // The sleep holds the calling thread for as long as the alert's timeout, so the alert
            // stays visible before reportError switches the display. When called from the sync
            // thread, this also delays the sync for 3 seconds.
            Thread.sleep(3000);
        } catch (Exception sleepError)
        {
        }
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        System.out.println("destroyApp");
        // The session is closed once and then nulled, so a second destroyApp call does nothing.
        // Errors during close do not stop the exit.
        if (syncSession != null)
        {
            try
            {
                syncSession.do_();
            } catch (Exception e)
            {
            	// ignore for now
            }
            syncSession = null;
        }
    }

    public void commandAction(Command command, Displayable s)
    {
        // exit works from any screen
        if (command == exitCommand)
        {
            destroyApp(false);
            notifyDestroyed();
            return;
        }
        // While the sync form is up, only Cancel is acted on, and the method returns before the
        // other handlers run.
        if (s == syncForm)
        {
            /**
             * The app is running while synchronization is going on. 
             * Right now the only command is Cancel displayed on the 
             * sync screen.
             */
            if (command == cancelCommand)
            {
                try
                {
                    if (syncSession != null)
                    {
                        statusField.setString("Annulation...");
                        
                        // Cancelling only signals the session. The sync thread keeps running until
                        // its sync call returns and reports the result.
                        syncSession.a();
                    }
                } catch (g dbe)
                {
                }
                showCommandForm(infoMenuCommands);
            }

            return;
        }
        // the update or add commands switch to the edit screen
        if ((command == addCommand) || (command == updateCommand))
        {
	        // Both flags are true only for update; add builds the edit form with both false.
	        saveForm = formManager.buildEditForm(saveForm, saveCommand, backCommand, 
	        		command == updateCommand, command == updateCommand);
	        saveForm.setCommandListener(this);
	        saveForm.setItemStateListener(this);
	        previousForm = currentForm;
	        currentForm = saveForm;
        } else if (command == eraseCommand)
        {
            formManager.deleteRecord();
            showMenuForm(fullMenuCommands);
        } else if (command == programCommand)
        {
            showCommandForm(infoMenuCommands);
        } else if (s == menuForm)
        {
            if (command == backCommand)
            {
	            // Back from the menu always returns to the record form, whichever form led there.
	            currentForm = recordForm;
	            display.setCurrent(currentForm);
            }
            else if (command == viewCommand)
            {
            	viewForm = formManager.buildViewForm(viewForm, mainMenuCommands);
            	viewForm.setCommandListener(this);
            	display.setCurrent(viewForm);
                currentForm = viewForm;
            }

        } else if (s == viewForm)
        {
            if (command == backCommand)
            {
	            currentForm = menuForm;
	            display.setCurrent(currentForm);
            }
        } else if (s == infoForm)
        {
            if (command == backCommand)
            {
            	currentForm = homeForm;
            	display.setCurrent(currentForm);
            }
            else if (command == infoCommand)
            {
                recordForm = formManager.buildRecordForm(recordForm, recordMenuCommands);
                recordForm.setCommandListener(this);
		        previousForm = currentForm;
            	currentForm = recordForm;
            }
        } else if (s == recordForm)
        {
            if (command == backCommand)
            {
	            currentForm = infoForm;
	            display.setCurrent(currentForm);
            }
            else if (command == recordCommand)
            {
             	showMenuForm(fullMenuCommands);
            }
            else if (command == contactsCommand)
            {
                contactsForm = formManager.buildContactsForm(contactsForm, contactsMenuCommands);
                contactsForm.setCommandListener(this);
                contactsForm.setItemStateListener(this);
		        previousForm = currentForm;
            	currentForm = contactsForm;
            }
        } else if (s == contactsForm)
        {
            if (command == backCommand)
            {
            	currentForm = recordForm;
            	display.setCurrent(currentForm);
            }
            else if (command == infoCommand)
            {
            	contactDetailForm = formManager.buildContactDetailForm(contactDetailForm, 
            			backMenuCommands);
            	contactDetailForm.setCommandListener(this);
            }
        } else if (s == contactDetailForm)
        {
            if (command == backCommand)
            {
            	currentForm = contactsForm;
            	display.setCurrent(currentForm);
            }
        } else if (s == saveForm)
        {
            if (command == backCommand)
            {
	            // Back from the edit form returns to whichever form was current when the edit
	            // began.
	            currentForm = previousForm;
	            display.setCurrent(currentForm);
            }
            else if (command == saveCommand)
            {
               	formManager.saveRecord();
                showMenuForm(fullMenuCommands);
            }
        } 
		// switch to the sync screen when the sync command button is pressed
        else if (s == homeForm)
		{
            if (command == syncCommand)
            {
            	// The gauge starts at 0 for each sync, because progress events only ever set it
            	// forward from there.
            	progressGauge.setValue(0);
                previousForm = currentForm;
                // display something indicating we are trying to sync
                display.setCurrent(syncForm);
                syncForm.setCommandListener(this);
                currentForm = syncForm;

                // kick off the sync in a separate thread.
                syncThread = new Thread(this);
                syncThread.start();
            }
            else if (command == restoreCommand)
            {
            	try
            	{
                    // Restore runs only when the connection was opened in initSync, and its errors
                    // are ignored.
                    if (syncConnection != null) {
                      syncConnection.else_();
                    }
            	}
            	catch (Exception e)
            	{
            		// ignore
            	}
            }
		}
    }

    public void run()
    {
    	// clear the accumulation buffer for event data
    	hadError = false;
    	eventLog = "events: ";
        // keep only the first item of the home screen
        for (int i = homeForm.size() - 1 ; i >= 1 ; --i)
            homeForm.delete(i);

        try
        {
          System.currentTimeMillis();
          ticker.setString("Commencez la synchronisation");
          syncStatus = syncSession.if_();
          // Status -2 is reported as canceled, 0 as succeeded, and any other value as failed. The
          // collected event codes are appended in each case.
          switch (syncStatus)
          {
            case -2:
            {
              reportStatus("Synchronization canceled " + eventLog);
              break;
            }

            case 0:
            {
              reportStatus("Synchronization succeeded " + eventLog);
              break;
            }

            default:
              reportStatus("Synchronization failed " + eventLog);
          } 
        }
        catch (g dbe)
        {
          reportStatus("Exception Code: " + dbe.if_() + " " + dbe.toString() +  ", Event codes: " + eventLog);
        }
        catch (Exception e)
        {
          reportStatus("Exception : " + e.toString() +  ", Event codes: " + eventLog);
        }
        catch (Throwable err)
        {
            System.gc();
            reportError(err.toString(), null, 0);
        }
        // Whatever the outcome, the sync thread ends by moving to the info form.
        showCommandForm(infoMenuCommands);
    }  // end of Runnable run method
    
    private void reportStatus(String message)
    {
        System.out.println("reportSyncStatus " + message);
        if (homeForm != null)
        	homeForm.append(message);
        // The message also goes to the form the user is on, so it is seen without returning home.
        if (currentForm != homeForm)
        {
        	currentForm.append(message);
        }
    }
    

    public void itemStateChanged(Item item)
    {
        // Only choice groups are forwarded. getSelectedIndex returns -1 for a MULTIPLE group or
        // when nothing is selected.
        if (item instanceof ChoiceGroup)
        {
            ChoiceGroup cg = (ChoiceGroup) item;
            int selected = cg.getSelectedIndex();
        	// let the form manager react to the selection
            formManager.choiceSelected(cg, selected);
        }
    }
    
}
