/*
 * Runs a MIDP application whose home form starts a background thread that calls syncSession.if_()
 * and reports the outcome, while MenuFactory builds the other forms that commands move between.
 * startApp reads application properties and calls initSync while syncSession is null, then builds
 * the home form and the factory, which receives that session. initSync registers this object with
 * the session, so eventIssued gets callbacks that drive the gauge, status field, ticker and the
 * eventLog string that run() appends to its result message; for one event type it decodes a
 * conflict row through readColumn. Navigation state lives in currentForm and previousForm, which
 * commandAction, showMenu, showCommandMenu and reportError update together with
 * display.setCurrent.
 */
package com.ibm.mobileservices.demo;

import com.ibm.mobileservices.isync.a.b;
import com.ibm.mobileservices.isync.a.i;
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
 * This class implements a demo application to demonstrate the
 * synchronization of data between a mobile client and a remote server.
 */
public class VNurse extends MIDlet implements CommandListener, ItemStateListener, com.ibm.mobileservices.isync.c.a, Runnable {

    /**
     * Filled in order by initSync: each object is obtained from the one before, and syncSession
     * stays null if any step throws g.
     */
    private b_2 syncBootstrap;
    private d syncService;
    private e syncConnection;
    private a_2 syncSession;

    /**
     * A new thread is made on each sync command from the home form; it runs this object's run().
     */
    private Thread syncThread;
    /**
     * Set from syncSession.if_() in run(): -2 is reported as canceled, 0 as succeeded and any
     * other value as failed.
     */
    private int syncResult = 0;
    /**
     * Read from application properties in startApp, defaulting to "30000", and passed to the
     * session by initSync under keys 4 and 5.
     */
    private String packetUpSize;
    private String packetDownSize;
    /**
     * Set in startApp before initSync, which copies them into the property table as isync.user and
     * isync.password.
     */
    private String userName;
    private String password;

    private Display display;
    private Ticker statusTicker;
    private Alert alert;

    /**
     * Created in initSync and passed to the session wrapped in logStream; the written bytes stay
     * in memory.
     */
    private ByteArrayOutputStream logBuffer = null; 
    private PrintStream logStream = null;
    
    // form factories
    private MenuFactory formFactory;

    // forms
    private Form homeForm;
    /**
     * Built once in the constructor and shown for every sync run; it holds the gauge, the status
     * field and the sync-cancel command.
     */
    private Form syncForm;
    private Form infoForm;
    private Form detailForm;
    /**
     * Replaced on each showCommandMenu call, so identity checks against listForm in commandAction
     * refer to the latest list.
     */
    private Form listForm;
    /**
     * The previous instance is passed back to createMenuForm on each showMenu call.
     */
    private Form menuForm;
    private Form optionsForm;
    private Form contactsForm;
    private Form viewForm;


    // navigation
    Form previousForm;
    /**
     * Both are updated by hand on every screen change; reportError returns to previousForm, and
     * reportSyncStatus appends to currentForm when it is not the home form.
     */
    Form currentForm;
    
    /**
     * Reset to false at the start of each run() and set to true by the first event that carries an
     * exception.
     */
    private boolean hadError;
    /**
     * Starts as "events: " in run(); each event appends its code, the exception text when there is
     * one, and ": " plus the detail message, so it grows for the whole run.
     */
    private String eventLog;

    // components
    private TextField statusField;
    /**
     * Interactive gauge from 0 to 100, reset to 0 before each sync and moved by event 1015.
     */
    private Gauge progressGauge;

    // commands

    private Command addCommand;
    private Command updateCommand;
    private Command viewCommand;
    private Command cancelCommand;
    private Command contactsCommand;
    private Command resubscribeCommand;
    private Command recordsCommand;
    private Command scheduleCommand;
    private Command syncCommand;
    private Command backCommand;
    private Command exceptCommand;
    private Command infoCommand;
    /**
     * A separate object from cancelCommand with the same label, so commandAction can tell
     * cancelling a sync from cancelling an entry by identity.
     */
    private Command cancelSyncCommand;
    private Command exitCommand;

    // common menus
    private Command [] mainMenu;
    /**
     * baseMenu is the list shown after startup, after a sync error or end, and after a scheduled
     * request.
     */
    private Command [] baseMenu;
    private Command [] contactsMenu;
    private Command [] infoMenu;
    private Command [] backMenu;
    private Command [] settingsMenu;

    /**
     * constructor.
     */
    public VNurse() {

        // The Display is bound to this MIDlet here so every later screen switch uses the same
        // instance.
        display = Display.getDisplay(this);

        // define commands
        resubscribeCommand = new Command("Reajuste Las Suscripciones", Command.SCREEN, 2);
        addCommand = new Command("Agregue", Command.SCREEN, 2);
        updateCommand = new Command("Actualizaci\u00f3n", Command.SCREEN, 2);
        backCommand = new Command("Vuelta", Command.BACK, 2);
        contactsCommand = new Command("Contactos", Command.SCREEN, 2);
        cancelCommand = new Command("Cancelaci\u00f3n", Command.SCREEN, 2);
        exitCommand = new Command("Salida", Command.SCREEN, 2);

        // Priority 1 (info, records, sync, view) ranks these ahead of the priority-2 commands when
        // the device orders its menu.
        infoCommand = new Command("Info", Command.SCREEN, 1);

        recordsCommand = new Command("Expedientes", Command.SCREEN, 1);

        exceptCommand = new Command("Excepto", Command.SCREEN, 2);
        syncCommand = new Command("Sincronice", Command.SCREEN, 1);
        scheduleCommand = new Command("Horario", Command.SCREEN, 2);

        viewCommand = new Command("Miro", Command.SCREEN, 1);


        // define common menus
        statusTicker = new Ticker("");

        cancelSyncCommand = new Command("Cancelaci\u00f3n", Command.SCREEN, 1);

        // mainMenu is handed to the view form; settingsMenu is shown after an entry is cancelled
        // or saved and when records are opened.
        mainMenu = new Command[]{addCommand, updateCommand, cancelCommand, backCommand, exitCommand};

        baseMenu = new Command[]{infoCommand, backCommand, exitCommand};
        
        contactsMenu = new Command[]{recordsCommand, contactsCommand, backCommand};
        
        settingsMenu = new Command[]{viewCommand, addCommand, updateCommand, cancelCommand, backCommand, exitCommand};

        infoMenu = new Command[]{infoCommand, backCommand};
                

        backMenu = new Command[]{backCommand};

        // syncForm shares statusTicker with homeForm, so ticker text set during events shows on
        // whichever of the two is current.
        syncForm = new Form("El sincronizar");

        // Interactive gauge with maximum 100 and starting value 0.
        progressGauge = new Gauge(null, true, 100, 0);
        syncForm.append(progressGauge);
        // The status field holds at most 30 characters; events overwrite its text as the sync
        // moves through its phases.
        statusField = new TextField(null, "Comienzo", 30, TextField.ANY);
        syncForm.append(statusField);
        syncForm.addCommand(cancelSyncCommand);
        syncForm.setTicker(statusTicker);


    }

    public void startApp() {

        // Stays -1 when i.int_() throws g, which changes the version shown in the title.
        int syncVersion = -1;
        
        //default user
        userName = "nurse1";
        password = "nurse1";
        
        // Application properties override the built-in credentials only when present; a missing
        // property returns null and the default stays.
        String propUser = getAppProperty("Db2eSyncUserName");
        if (propUser != null)
        	userName = propUser;
        
        
        String propPassword = getAppProperty("Db2eSyncPassword");
        if (propPassword != null)
        	password = propPassword;
        

        // Both are null when the property is absent and are then given the default below.
        packetUpSize = getAppProperty("PacketUpSize");
        packetDownSize = getAppProperty("PacketDownSize");

       //default packet size for upload
        if (packetUpSize == null)
            packetUpSize = "30000";

         //default packet size for download
        if (packetDownSize == null)
            packetDownSize = "30000";

        // initialize sync
        if (syncSession == null)
            initSync();


        try {
            syncVersion = i.int_();
        }
        catch (g se) {
        }


        // define forms
        String appTitle = "IBM Sinc " +
                          ((syncVersion & 0xff000000) >> 24) +
                          "." + ((syncVersion & 0xff0000) >> 16) + "." + ((syncVersion & 0xff00) >> 8);
        // The title takes bits 31-24, 23-16 and 15-8 of syncVersion as three numbers; for example
        // 0x08020100 gives "IBM Sinc 8.2.1", and the fallback -1 gives "IBM Sinc -1.255.255"
        // because >> keeps the sign of the top byte.
        homeForm = new Form(appTitle);
        
        homeForm.addCommand(syncCommand);
        homeForm.addCommand(resubscribeCommand);
        homeForm.addCommand(scheduleCommand);
        homeForm.addCommand(exitCommand);
        homeForm.addCommand(exitCommand);
        // This object handles every command on the home form, including the sync and resubscribe
        // commands.
        homeForm.setCommandListener(this);
        homeForm.setTicker(statusTicker);
        // Sets a starting previousForm so reportError has a form to return to before any
        // navigation.
        previousForm = homeForm;

        // show the home form
        display.setCurrent(homeForm);
        currentForm = homeForm;

        // Built after initSync so it receives the session; if initSync failed, the factory gets
        // null.
        formFactory = new MenuFactory(syncSession, display, homeForm);

        // set command menu
        showCommandMenu(baseMenu);

        
        // Prueba Logo.
        try {
            // Loads the image from the application's resources; an IOException leaves the home
            // form without it.
            Image image = Image.createImage("/ibm.png");
            homeForm.append(image);
        }
        catch (IOException ice) {
            // ignore
        }
 

        String date = null;
        
        try
        {
            // Stays null when i.new_() throws g, in which case no build date is shown.
            date = i.new_();
        }
        catch(g e2)
        {
        }
        
        // show build date
        if (date != null) {
            // run() deletes every home-form item from index 1 up, so only item 0 (the logo, or
            // this label if the logo failed) survives each sync.
            homeForm.append("Build date:");
            homeForm.append("\n" + date);
        }

      

    }

    /**
     * Builds the session chain and registers callbacks; any g thrown while building the chain ends
     * the method before the listener is registered.
     */
    private void initSync() {
        try {

            String host = "127.0.0.1";
            String port = "9080";
            String URI = null;

            URI = getAppProperty("Db2eSyncURI");

            String propHost = getAppProperty("Db2eSyncHost");
            
            if (propHost != null)
                host = propHost;

            String propPort = getAppProperty("Db2eSyncPort");
            
            if (propPort != null)
                port = propPort;

            // A Db2eSyncURI property wins outright; otherwise host and port form "host:port", e.g.
            // host h and port p give "h:p".
            if (URI == null) {
                URI = host;
                if (port != null) {
                    URI = URI + ":" + port;
                }
            }

            syncBootstrap = b.d();
            // Keys and values in this table are passed as the properties for syncBootstrap.a along
            // with the URI.
            Hashtable props = new Hashtable();
            props.put("isync.user", userName);
            props.put("isync.password", password);

            String langProp = getAppProperty("Db2eSyncLang");
            
            // Only the exact value "jp" adds the UnicodeBig encoding; any other value or none
            // leaves the encoding unset.
            if (langProp != null && langProp.equals("jp")) {
                props.put("isync.encoding", "UnicodeBig");
            }
            
            // isync.trace is set to "Y" on every start.
            props.put("isync.trace", "Y");

            syncService = syncBootstrap.a(URI, props);
            
            syncConnection = syncService.if__2(null);
            syncSession = syncConnection.char_();
            
            logBuffer = new ByteArrayOutputStream();
            logStream = new PrintStream(logBuffer);
            ((b)syncSession).a(logStream);
            
        }
        catch (g e) {
            System.out.println(" something failed " + e.toString());
            return;
        }
        try {
            // Runs only when the chain was built; a g here is printed but the session built above
            // is kept.
            syncSession.a(4, packetUpSize);
            syncSession.a(5, packetDownSize);
            syncSession.a(this);
        }
        catch(g e)
        {
            System.out.println("setSyncListener failed " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Called for each session event; the result is 1 except for event type 4, which returns 3 when
     * se.byte_() is below 3 and 2 otherwise.
     */
    public int eventIssued(com.ibm.mobileservices.isync.c.b se)
    {
        int     eventCode  = se.case_();
        String  detailMsg  = se.int_();
        String  table      = se.if_();
        int     eventType  = se.for_();
        Object  args       = se.do_();
        Exception exception = null;
        i conflictReader = null;

        // The event argument is used as an exception or as a conflict reader; any other type
        // leaves both null.
        if (args instanceof Exception) {
            exception = (Exception)args;
        }
        else if (args instanceof i) {
            conflictReader = (i)args;
        }

        // For example, code 1001 with no exception and detail "x" appends " 1001: x" to eventLog.
        if (exception != null) {
            eventLog = eventLog + " " + eventCode + " " + exception.toString();
        } else {
            eventLog = eventLog + " " + eventCode;
        }

        if (detailMsg != null) {
            eventLog = eventLog + ": " + detailMsg;
        }

        if (exception != null && !hadError) {
            hadError = true;
        }

        /**
         * verifique el tipo del acontecimiento recibido.
         */

        if (eventType == 2) {
            // Without a reader the conflict cannot be decoded, so only the error alert is raised.
            if (conflictReader == null) {
                System.out.println("Missing conflict reader");
                reportError(detailMsg, exception, eventCode);
                return 1;
            }

            System.out.println("got ConflictReader");

            // use conflict reader to get detailed descriptions of the conflict
            String conflictTable = conflictReader.a();
            System.out.println("table " + conflictTable);

            byte[] rowData = conflictReader.if_();
            int conflictOp = conflictReader.do_();

            System.out.println("Tabla del conflicto " + conflictTable + " op " + conflictOp + " row: " + rowData);

            // Prints the row in hex, 16 bytes per line, with single digits padded; e.g. byte -1
            // prints "ff" and byte 10 prints "0a".
            for (int i=0; i < rowData.length; i++)
            {
                String hx = Integer.toHexString(rowData[i] & 0xFF);
                if (hx.length() == 1)
                    hx = "0" + hx;
                System.out.print(hx + " ");
                if ((i + 1) % 16 == 0)
                    System.out.println();
            }
            System.out.println();

            // use DataInputStream to deserialize into the original columns
            ByteArrayInputStream bis = null; 
            DataInputStream dis = null; 
            
            try {
                // The row is read in a fixed order: one byte, two UTF strings, then for each
                // column an optional null flag and its value.
                bis = new ByteArrayInputStream(rowData);        
                dis = new DataInputStream(bis);

                // get the table metadata
                com.ibm.mobileservices.isync.a.e tableMD = ((b)syncSession).for__3(conflictTable);
                // With no metadata the row is not decoded, but the error is still reported after
                // the finally block.
                if (tableMD != null) 
                {
                    int columns = tableMD.new_();
                    System.out.println("table " + conflictTable + " has #cols " + columns);
                    // The byte must be consumed to move the stream to the two UTF strings that
                    // follow.
                    byte reason = dis.readByte();
                    String conflictReason = dis.readUTF();
                    System.out.println("conflictReason " + conflictReason);
                    String conflictType = dis.readUTF();
                    System.out.println("conflictType " + conflictType);

                    // fetch the actual table columns
                    for (int colNo = 0; colNo < columns; colNo++) 
                    {
                        // Only nullable columns carry a boolean before the value, so reads must
                        // follow the metadata exactly or every later column is read from the wrong
                        // offset.
                        boolean nullable = tableMD.do__2(colNo);
                        boolean isNull = false;

                        if (nullable) 
                        {
                            // need to parse null-ind byte
                            isNull = dis.readBoolean();
                        }

                        if (isNull) 
                        {
                            System.out.println("null"+", ");
                        } 
                        else 
                        {
                            //  parse the column value according to its data type.
                            readColumn(dis, tableMD, colNo);
                        }
                    }
                    System.out.println();
                }
                else
                {
                    System.out.println("Cannot find TableMetaData for " + conflictTable);
                }
            }
            catch(Exception e)
            {
                System.out.println("Processing conflict row failed " + e.toString());
                e.printStackTrace();
            }
            finally
            {
                // Closing the DataInputStream also closes the ByteArrayInputStream it wraps.
                if (dis != null) {
                	try {
                        dis.close();
                    } catch (IOException ioe){
                    	// ignore
                    }
                }
            }
            
            // Every conflict event ends with an error alert and a return to previousForm, then
            // returns 1.
            reportError(detailMsg, exception, eventCode);
            return 1;

        }
        else if (eventType == 4) {            
            if (se.byte_() < 3)
                return 3;
            else
                return 2;
            
        }
        else if (eventType == 5) {
            
            // Error events show the alert, then set the failed ticker and go back to the base list
            // form.
            reportError(detailMsg, exception, eventCode);

            System.out.println("  EVENT :  EVENT_ERROR");
            statusTicker.setString("Sincronice Fallado");
            showCommandMenu(baseMenu);
            return 1;

        }
        else {
            /* default event handler */
            switch (eventCode) {
                case 1014: // sync canceled
                    showAlert("Sincronice", "Cancelado", null, eventCode);
                    statusTicker.setString("");
                    statusField.setString("La Sincronizaci\u00f3n cancel\u00f3");
                    // After a cancel the home form is shown directly, not the list form.
                    display.setCurrent(homeForm);
                    currentForm = homeForm;
                    break;
                case 1007: // config updated
                    if (detailMsg == null) {
                        detailMsg = "Config";
                    }
                    statusTicker.setString(detailMsg);
                    break;
                case 1015: // progress info
                    // MIDP clamps gauge values outside 0..100 to that range.
                    progressGauge.setValue(se.a());
                    break;
                case 1002: // prepare message
                    statusField.setString("Prepare El Mensaje");
                    break;
                case 1003: // send message
                    statusField.setString("Enviar El Mensaje");
                    break;
                case 1004: // waiting for response
                    statusField.setString("Espera en la Contestaci\u00f3n");
                    break;
                case 1001: // sync starting
                    statusField.setString("La Sincronizaci\u00f3n Comenz\u00f3");
                    break;
                case 1012: // sync ended
                    statusTicker.setString("Acabado Sincronice");
                    // The list form replaces the sync form once the end event arrives.
                    showCommandMenu(baseMenu);
                    break;
                default:
                    break;
            }
        }
        return 1;
    }


    /**
     * parse the column value according to its DB2 data type.
     */
    private void readColumn(DataInputStream dis, com.ibm.mobileservices.isync.a.e tableMD, int ix)
        throws Exception, IOException 
    {
        // The type code from the metadata chooses how many bytes are read: 2 for SMALLINT, 4 for
        // INTEGER, DATE and TIME, 8 for BIGINT and TIMESTAMP, 1 for TINYINT, and a length-prefixed
        // UTF string for CHAR, DECIMAL and VARCHAR.
        short sqlType = tableMD.if__2(ix);

        switch (sqlType) 
        {
           case 5: // SMALLINT
           {
               short val = dis.readShort();  // signed short
               System.out.print("SMALLINT " + val);
               break;
           }
           case 4:  // INTEGER
           case 91: // DATE
           case 92: // TIME
           {
               int val = dis.readInt();  // signed int
               System.out.print("INT/DATE/TIME " + val);
               break;
           }
           case -5: // BIGINT
           case 93: // TIMESTAMP
           {
               long val = dis.readLong(); // signed long
               System.out.print("BIGINT/TSTAMP " + val);
               break;
           }
           case 1:  // CHAR
           case 3:  // DECIMAL
           case 12: // VARCHAR
           {
               String val = dis.readUTF();
               System.out.print("'" + val + "'");
               break;
           }
           case -6: // TINYINT
           {
               byte val = dis.readByte();
               System.out.print("TINYINT " + val);
               break;
           }
           default:
           {
               // The default case reads nothing, so any column after an unsupported type is parsed
               // starting at that column's bytes.
               System.out.println("\n readCol unsupported case " + sqlType); 
               break;
           }
        }

        // Each column's output ends with ", " and a line break, whatever its type.
        System.out.println(", ");
    }
    
    // commands
    private void showMenu(Command[] menu) {

        // Returns the rebuilt menu form; listeners are set again each time on the returned
        // instance.
        menuForm = formFactory.createMenuForm(menuForm, menu);
        menuForm.setCommandListener(this);
        menuForm.setItemStateListener(this);
        // The form being left is recorded before switching so reportError and back handling can
        // return to it.
        previousForm = currentForm;
        currentForm = menuForm;
        display.setCurrent(currentForm);
    }


    private void showCommandMenu(Command[] menu) {
        try {
            // A null result or any exception falls back to the home form; previousForm is not
            // changed in that case.
            listForm = formFactory.createListForm(menu);
            if (listForm != null) {
                listForm.setCommandListener(this);
                listForm.setItemStateListener(this);
                previousForm = currentForm;
                currentForm = listForm;
                display.setCurrent(currentForm);
            }
            else {
                display.setCurrent(homeForm);
                currentForm = homeForm;
            }
        }
        catch (Exception e) {
            display.setCurrent(homeForm);
            currentForm = homeForm;
        }
    }
    
    /**
     * A null message becomes "Error" with the exception text appended directly, e.g.
     * "Errorjava.io.IOException". The message becomes the alert text under a fixed title, and the
     * exception message, when present, replaces it.
     */
    private void reportError(String message, Exception exception, int code ) {
        if (message == null) {
            message = "Error";
            if (exception != null)  {
                message += exception.toString();
            }
        }
        showAlert("Error de la sincronizaci\u00f3n", message, exception, code);

        // Runs after showAlert's 3 s pause, so the alert is seen before the screen changes back.
        if (previousForm == null) {
            display.setCurrent(currentForm);
            currentForm = homeForm;
        }
        else {
            display.setCurrent(previousForm);
            currentForm = previousForm;
        }
    }
    
    private void showAlert(String title, String string, Exception exception, int code) {
        // A new Alert is made on each call, and the alert field keeps only the last one.
        alert = new Alert(title);
        if (exception !=  null) {
            alert.setString(exception.getMessage());
        }
        else {
            alert.setString(string);
        }

        // Code 2000 keeps the alert until the user dismisses it; all other codes time out after
        // 3000 ms.
        if (code == 2000) {
            alert.setTimeout(Alert.FOREVER);
        }
        else {
            alert.setTimeout(3000);
        }

        display.setCurrent(alert);
        try {
            // The caller sleeps 3 s because callers like reportError switch screens right away,
            // which would replace the alert.
            Thread.sleep(3000);
        }
        catch (Exception e) {
        }
    }

    
    public void pauseApp() {
    }

    /**
     * Exceptions from syncSession.do_() are ignored, and the field is cleared so a second call
     * does nothing.
     */
    public void destroyApp(boolean unconditional) {
        System.out.println("destroyApp");
    	if (syncSession != null)
        {
    		 try {
                    syncSession.do_();
                } catch (Exception e) {
                	// ignore
                }
            syncSession = null;
        }
    }

    /**
     * Exit is checked first on any screen; add, update, cancel and schedule are handled before the
     * per-form branches, so they act the same on every form.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            destroyApp(false);
            notifyDestroyed();
            return;

        }
        else if (d == syncForm) {
            // Calls syncSession.a() while run() may still be inside syncSession.if_(), then shows
            // the base list without waiting for run() to finish.
            if (c == cancelSyncCommand) {
                try {
                    if (syncSession != null) { 
                        statusField.setString("El cancelar...");
                        syncSession.a();
                    }
                }
                catch (g se) {
                }
                showCommandMenu(baseMenu);
            }
            return;

        }
        else if (c == addCommand || c == updateCommand) {
            
            // Update passes true for both flags and add passes false for both; previousForm
            // records the origin so back on the options form returns there.
            optionsForm = formFactory.createOptionsForm(optionsForm, 
                exceptCommand, backCommand, (c == updateCommand), (c == updateCommand)
            );
            optionsForm.setCommandListener(this);
            optionsForm.setItemStateListener(this);
            previousForm = currentForm;
            currentForm = optionsForm;
            
            return;

        }

        else if (c == cancelCommand) {
            
            // The factory discards the entry first, then the settings menu is rebuilt and shown.
            formFactory.cancelEntry();
            showMenu(settingsMenu);
            return;
        }
        else if (c == scheduleCommand) {

            showCommandMenu(baseMenu);
            return;
        }


        if (d == menuForm) {

            // Back from the menu form goes to the contacts form, not to previousForm.
            if (c == backCommand) {
                currentForm = contactsForm;
                display.setCurrent(currentForm);
            }
            else if (c == viewCommand) {
                viewForm = formFactory.createViewForm(viewForm, mainMenu);
                viewForm.setCommandListener(this);
                display.setCurrent(viewForm);
                currentForm = viewForm;
            }
        }

        else if (d == viewForm) {
            if (c == backCommand) {
                currentForm = menuForm;
                display.setCurrent(currentForm);
            }
        }

        else if (d == listForm) {
            if (c == backCommand) {
                currentForm = homeForm;
                display.setCurrent(currentForm);
            }
            else if (c == infoCommand) {
                // The contacts form is given this object as listener and becomes currentForm.
                contactsForm = formFactory.createContactsForm(contactsForm, contactsMenu);
                contactsForm.setCommandListener(this);
                previousForm = currentForm;
                currentForm = contactsForm;
            }
        }

        else if (d == contactsForm) {
            if (c == backCommand) {
                currentForm = listForm;
                display.setCurrent(currentForm);
            }
            else if (c == recordsCommand) {
                showMenu(settingsMenu);
            }
            else if (c == contactsCommand) {
                // Built with infoMenu, so its info command leads to the detail form handled below.
                infoForm = formFactory.createInfoForm(infoForm, infoMenu);
                infoForm.setCommandListener(this);
                infoForm.setItemStateListener(this);
                previousForm = currentForm;
                currentForm = infoForm;
            }
        }

        else if (d == infoForm) {
            if (c == backCommand) {
                currentForm = contactsForm;
                display.setCurrent(currentForm);
            }
            else if (c == infoCommand) {
                detailForm = formFactory.createDetailForm(detailForm, backMenu);
                detailForm.setCommandListener(this);
            }
        }

        else if (d == detailForm) {
            if (c == backCommand) {
                currentForm = infoForm;
                display.setCurrent(currentForm);
            }
        }

        else if (d == optionsForm) {
            if (c == backCommand) {
                currentForm = previousForm;
                display.setCurrent(currentForm);
            }
            else if (c == exceptCommand) {
                // The factory saves the entry before the settings menu is shown again.
                formFactory.saveEntry();
                showMenu(settingsMenu);
            }
        }

        else if (d == homeForm) {
            if (c == syncCommand) {

                // The gauge is reset and the sync form is shown before the thread starts, so early
                // events update the visible screen.
                progressGauge.setValue(0);
                previousForm = currentForm;
                display.setCurrent(syncForm);
                syncForm.setCommandListener(this);
                currentForm = syncForm;

                
                syncThread = new Thread(this);
                // Each press starts a new thread that runs run() against the same session.
                syncThread.start();
            }
            else if (c == resubscribeCommand) {
                try {
                    if (syncConnection != null) {
                        // Exceptions from syncConnection.else_() are ignored and the screen does
                        // not change.
                        syncConnection.else_();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Runs on syncThread; it clears old results, runs the sync, reports the outcome with the
     * collected event log, and always ends by showing the base list.
     */
    public void run() {
        hadError = false;
        eventLog = "events: ";

        // limpiar el mensaje
        for (int itemNo = homeForm.size()-1; itemNo >= 1; itemNo--) {
            // Deleting from the last index down keeps lower indexes valid while items are removed.
            homeForm.delete(itemNo);
        }

        // iniciar la sincronización
        try {
        	
            long  syncStartTime = System.currentTimeMillis();
        	
            statusTicker.setString("Comience Sincronizan");

            // The returned code picks the message; eventLog by now holds every event received
            // during the call.
            syncResult = syncSession.if_();

            switch (syncResult) {
                case -2:
                    reportSyncStatus("Synchronization canceled " + eventLog);
                    break;
                case 0:
                    reportSyncStatus("Synchronization succeeded " + eventLog);
                    break;
                default:
                    reportSyncStatus("Synchronization failed " + eventLog);
                    break;
            }            
        }
        catch(g e) {
            // A g adds its e.if_() code to the message ahead of its text and the event log.
            reportSyncStatus("Exception Code: " + e.if_() + " " + e.toString() + ", Event codes: " + eventLog);
        }
        catch(Exception e) {
            reportSyncStatus("Exception : " + e.toString() + ", Event codes: " + eventLog);
        }
        catch (Throwable t) {
            // Errors such as running out of memory trigger a collection first, then an alert with
            // the error text and no exception.
            System.gc();
            reportError(t.toString(), null, 0);
        }

        // update menu
        showCommandMenu(baseMenu);
    }

    /**
     * The result goes to the home form, and also to the current form (for example the sync form)
     * when that is a different form.
     */
    private void reportSyncStatus(String result) {
        System.out.println("reportSyncStatus " + result);
        if (homeForm != null) {
            homeForm.append(result);
        }
        if (currentForm != homeForm) {
            currentForm.append(result);
        }
    }



    /**
     * Only ChoiceGroup changes are forwarded, with getSelectedIndex, which MIDP defines as -1 for
     * multiple-choice groups.
     */
    public void itemStateChanged(Item item) {
        if (item instanceof ChoiceGroup) {
            ChoiceGroup entry = (ChoiceGroup)item;
            int itemIndex = entry.getSelectedIndex();
            formFactory.selectItem(entry, itemIndex);
        }
    }
}
