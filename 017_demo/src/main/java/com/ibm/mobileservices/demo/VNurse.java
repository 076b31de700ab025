package com.ibm.mobileservices.demo;

import com.ibm.mobileservices.isync.a.b;
import com.ibm.mobileservices.isync.a.i;
import com.ibm.mobileservices.isync.a_2;
import com.ibm.mobileservices.isync.b.a;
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
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

/**
 VNurse midlet implements the Visiting Nurse demo application.
 The synchronization with the server is done at the touch of a button
 and via a different thread than the other GUI components to avoid
 locking up the GUI.
*/

public class VNurse extends MIDlet
    implements CommandListener, ItemStateListener,
	       com.ibm.mobileservices.isync.c.a, Runnable
{
    ////////////////////////////////////////
    // Sync items
    private b_2 syncClient;
    private d      syncConnection;
    private e      syncSession;
    private a_2    syncAgent;

    private ByteArrayOutputStream traceBuffer = null;
    private PrintStream tracePrinter = null;

    private int     syncResult = 0;
    private String  packetUpSize;
    private String  packetDownSize;
    private String  eventLog;
    private boolean traceShown;

    // synchronization thread
    private Thread syncThread;

    ////////////////////////////////////////
    // Midlet items

    // commands
    private Command  resetCommand;
    private Command  addCommand;
    private Command   updateCommand;
    private Command  backCommand;
    private Command  contactsCommand;
    private Command   deleteCommand;
    private Command  exitCommand;
    private Command  infoCommand;
    private Command  recordCommand;
    private Command   saveCommand;
    private Command  syncCommand;
    private Command  scheduleCommand; // == show schedule
    private Command  viewCommand;
    private Command      cancelCommand;

    // command lists for various screens
    private Command[] editCommands;
    private Command[] infoCommands;
    private Command[] recordCommands;
    private Command[] detailCommands;
    private Command[] backOnlyCommands;
    private Command[] listCommands;

    // widgets
    private Ticker    ticker;
    private Display   display;
    private Alert     alert;

    Form     currentForm;
    Form     prevForm;

    // main form showing synchronization status
    private Form statusForm;

    // synchronization-in-progress form
    private Form     syncForm;
    private Gauge    progressGauge;
    private TextField statusField;

    // Forms dealt with by the screen manager
    private Form     scheduleForm; // == schedule info form
    private Form     recordsForm; // == records menu form
    private Form     historyForm;   // ==  patient history and add form
    private Form     recordDetailForm;
    private Form     contactForm;  // == contacts list menu
    private Form     contactInfoForm;
    private Form     addForm;

    // for login
    private String userName;
    private String password;

    // ScreenManager is used to manage data entry and data display widgets.
    private ScreenManager screenManager;

    public VNurse() {
	super();

	display  = Display.getDisplay(this);

	resetCommand = new Command("Remettez", Command.SCREEN, 2);
	addCommand = new Command("Ajoutez", Command.SCREEN, 2);
	updateCommand = new Command("Mise \u00e0 jour", Command.SCREEN, 2);
	backCommand = new Command("Dos", Command.BACK, 2);
	contactsCommand = new Command("Contacts", Command.SCREEN, 2);
	deleteCommand = new Command("Effacement", Command.SCREEN, 2);
	exitCommand = new Command("Sortie", Command.SCREEN, 2);
	infoCommand = new Command("L'info", Command.SCREEN, 1);
	recordCommand = new Command("Record", Command.SCREEN, 1);
	saveCommand = new Command("\u00c9conomiser", Command.SCREEN, 2);
	syncCommand = new Command("Sync", Command.SCREEN, 1);
	scheduleCommand = new Command("Programme", Command.SCREEN, 2);
	viewCommand = new Command("Vue", Command.SCREEN, 1);

	ticker = new Ticker("");

	cancelCommand = new Command("Annulation", Command.SCREEN, 1);


   	editCommands = new Command[5];
   	editCommands[0] = addCommand;
   	editCommands[1] = updateCommand;
   	editCommands[2] = deleteCommand;
   	editCommands[3] = backCommand;
   	editCommands[4] = exitCommand;

   	infoCommands = new Command[3];
   	infoCommands[0] = infoCommand;
   	infoCommands[1] = backCommand;
   	infoCommands[2] = exitCommand;
   	recordCommands = new Command[3];
   	recordCommands[0] = recordCommand;
   	recordCommands[1] = contactsCommand;
   	recordCommands[2] = backCommand;
   	listCommands = new Command[6];
   	listCommands[0] = viewCommand;
   	listCommands[1] = addCommand;
   	listCommands[2] = updateCommand;
   	listCommands[3] = deleteCommand;
   	listCommands[4] = backCommand;
   	listCommands[5] = exitCommand;
   	detailCommands = new Command[2];
   	detailCommands[0] = infoCommand;
   	detailCommands[1] = backCommand;
   	backOnlyCommands = new Command[1];
   	backOnlyCommands[0] = backCommand;

	// the synchronization in progress form.
	// This form is shown during synchronization and replaces
	// the status form in the GUI.
	syncForm = new Form("Synchronisation");
	progressGauge = new Gauge(null, true, 100, 0);
	syncForm.append(progressGauge);
	statusField = new TextField(null, "Commencez", 30, TextField.ANY);
	syncForm.append(statusField);
	syncForm.addCommand(cancelCommand);
	syncForm.setTicker(ticker);

	// done creating
	if (a.for_ && a.goto_ > 5)System.out.println("\tVNurse constructor done ");
    }

    /** midlet entry point. */

    public void startApp() {
        userName = "nurse1";
        password = "PASSWORD_PLACEHOLDER";

	if (a.for_ && a.goto_ > 5)System.out.println("\tstartApp ");

	// get user and pass from the application properties.
	String tmp = getAppProperty("Db2eSyncUserName");
	if (tmp != null) userName = tmp;

	tmp = getAppProperty("Db2eSyncPassword");
	if (tmp != null) password = tmp;

	// packet sizes used for packetizing the input
	packetUpSize = getAppProperty("PacketUpSize");
	packetDownSize = getAppProperty("PacketDownSize");
	// Absent properties default to "30000". The values stay strings and are passed by setupSync()
	// as options 4 and 5.
	if (packetUpSize == null) packetUpSize = "30000";
	if (packetDownSize == null) packetDownSize = "30000";

	// create the sync objects
	if (syncAgent == null) setupSync();

	// Form to be shown at all times, updated with
	// the sync status and events. Focus is kept at status form until
	// the synchronization thread runs. When active, show a progress screen
	// instead which has a "cancel" button.
	int sv = -1;
	try { sv = syncClient.int_();} catch ( g  ex){}// nop
	// The masks take the top three bytes of sv as version parts, so sv = 0x01020300 gives "1.2.3".
	// Because >> keeps the sign, a top byte of 0x80 or more gives a negative first part. When
	// int_() throws, sv stays -1 and the title reads "-1.255.255".
	int s1 = (sv & 0xff000000 ) >> 24;

	int s2 = (sv & 0x00ff0000 ) >> 16;
	int s3 = (sv & 0x0000ff00 ) >> 8;

	String title = "IBM Sync " + s1 + "." + s2 + "." + s3;
	statusForm = new Form(title);

	statusForm.addCommand(syncCommand);
	statusForm.addCommand(resetCommand);
	statusForm.addCommand(scheduleCommand);
	statusForm.addCommand(exitCommand);
	statusForm.addCommand(exitCommand);
	statusForm.setCommandListener(this);
	statusForm.setTicker(ticker);

	// from this point on, the form with the status log is our
	// "home form". This form is shown when synchronization ends,
	// and general prevs/backs will go to this screen.
	prevForm = statusForm;
	display.setCurrent(statusForm);
	currentForm = statusForm;

        // The screen manager takes statusForm as its home form. So it must be built after
        // statusForm and before the first showSchedule(), which uses it.
        screenManager = new ScreenManager(syncAgent, display, statusForm);

        // start with the "workflow/Sched" screen.
	showSchedule(infoCommands);

	// logo image
	try {
	    Image  image = Image.createImage("/ibm.png");
	    statusForm.append(image);
	} catch (java.io.IOException er) {}

	String date = null;
	try {
		date = syncClient.new_();
	} catch (g er) {
		date = null;
	}
	if (date != null) {
		statusForm.append("Build date:");
		statusForm.append("\n" + date);
	}
	if (a.for_) System.out.println(" startApp done");
    }

    /** set up for synchronization. get connection properties and
	create the callback client.
	This is actually a good place to start a login screen (prompt for
	user name and password) and get the necessary args on MIDlet creation.
    */

    private void setupSync() {

	// This code should only run once for the app.

	if (a.for_) System.out.println("setupForSync");
	try {

	    String syncURL   = "127.0.0.1";
	    String syncPort  = "9080";

	    // Note: there are two ways to specify the
	    // host URL. The preferred way is to simply put the full URL
	    // in the URL parameter. Alternatively, host and port can be used
	    String debugURL = getAppProperty("Db2eSyncURI");

	    // switch to debugURL
	    String tmp = getAppProperty("Db2eSyncHost");
	    if (tmp != null) syncURL = tmp;
	    tmp = getAppProperty("Db2eSyncPort");
	    if (tmp != null) syncPort = tmp;
	    // Db2eSyncURI, when set, is used as given. Otherwise the address is built from
	    // Db2eSyncHost and Db2eSyncPort, each falling back to the literals above, so host "h" with
	    // no port property gives "h:9080".
	    if (debugURL == null) {
		debugURL = syncURL;
		if (syncPort != null) debugURL = syncURL + ":" + syncPort;
	    }

	    // open a connection and a session
	    syncClient = b.d();

	    Hashtable params = new Hashtable();
	    params.put("isync.user",    userName);
	    params.put("isync.password", password);

	    // use UnicodeBig encoding if the language is set to Japanese
	    tmp = getAppProperty("Db2eSyncLang");
	    // Only the exact value "jp" switches the encoding. Any other language value leaves it
	    // unset.
	    if (tmp != null && tmp.equals("jp")) {
        	params.put("isync.encoding", "UnicodeBig");
	    }

	    // enable sync trace
	    params.put("isync.trace", "Y");

	    // create connection and session
	    syncConnection = syncClient.a(debugURL, params);
        syncSession = syncConnection.if__2(null);
        syncAgent = syncSession.char_();

        // sync messages are written into this buffer

        traceBuffer = new ByteArrayOutputStream();
        tracePrinter = new PrintStream(traceBuffer);
        ((b)syncAgent).a(tracePrinter);
	}
	catch ( g  iex) {
	    System.out.println( " something failed " + iex.toString());
	    return;
	}

	try {
	    // Set values for packetizing the input
	    syncAgent.a(4, packetUpSize);
	    syncAgent.a(5, packetDownSize);

	    // callback client
	    syncAgent.a(this);

	} catch ( g  iex) {
	    System.out.println("setSyncListener failed " + iex.toString());
	    iex.printStackTrace();
	}
    }

    /** this is the synchronization callback. The sync agent sends out different
	events based on its status.
	Conflict events (type 2) carry a ConflictReader object
	which can be used to get the conflicting records.
     */

    public int eventIssued(com.ibm.mobileservices.isync.c.b event_) {

	int ec = event_.case_();
	String msg = event_.int_();
	event_.if_();
	int type = event_.for_();
	Object extra = event_.do_();  // exception or ConflictReader

	Exception exc = null;
	i conflictReader = null;

	if (extra instanceof Exception)  exc = (Exception)extra;
	else if (extra instanceof i)      conflictReader = (i)extra;

	if (exc != null) {
	    // run() resets eventLog to "events: " at the start of each sync. Each event appends its
	    // code, then the exception and message when present, so ec 1003 with message "x" adds "
	    // 1003: x". run() reports the whole string when the sync returns.
	    eventLog += " " + ec + " " + exc.toString();
	} else {
	    eventLog += " " + ec;
	}
	if (msg != null) {
	    eventLog += ": " + msg;
	}

	if (a.for_) {
	    String s = "eventIssued ";

	    if (exc != null) {
		s += ec + " " + exc.toString();
	    }
	    else {
		s += ec;
	    }
	    if (msg != null)
		s += " Msg " + msg;
	    s += " Type " + type;
	    if (type == 1)
		System.out.println(s);
	    else
		System.out.print(s);

	}

	if (exc != null && traceShown == false) {
	    if (a.for_ && a.goto_ > 10) {
	        System.out.println("=== stack trace start: " + exc.toString());
	        exc.printStackTrace();
	        System.out.println("=== stack trace done");
	    }

	    traceShown = true;  // only once per sync run
	}

	// A conflict event carries a conflict reader. The conflicting
	// row is printed for debugging, then the sync ends with an error.

	if (type == 2) {

	    // Note we have a conflict event and a reader
	    if (conflictReader == null) {
		System.out.println("Missing conflict reader");
		// cancel sync and return error
		finishWithError(msg, exc, ec);
		return 1;
	    }
	    else  System.out.println("got ConflictReader");

	    // Trace conflict code for debugging. The conflict table
	    //  row should be decoded and displayed to the user.

	    String table = conflictReader.a();
	    System.out.println("table " + table);

	    byte[] row = conflictReader.if_();
	    int op = conflictReader.do_();
	    System.out.println("Table de conflit "
		+ table + " op " + op + " row: " + row);

    for (int i = 0; i < row.length; i++) {
        // Masking with 0xff turns the signed byte into 0..255, so -1 prints as "ff" rather than
        // "ffffffff". The next line pads single digits, so 10 becomes "0a".
        String hs = Integer.toHexString(row[i] & 0xff);
	if (hs.length() == 1) hs = "0"+hs;
	System.out.print(hs + " ");
	if ((i+1)%16 == 0) System.out.println();
    }

    System.out.println();

// For debugging purposes, decode the row using table meta data:

    ByteArrayInputStream bais = null;
    DataInputStream dis = null;

    try {
	// first read the header of the table row
	bais = new ByteArrayInputStream(row);
	dis = new DataInputStream(bais);

	com.ibm.mobileservices.isync.a.e tmd =
	    ((b)syncAgent).for__3(table);

	if (tmd != null) {
	    int ncols = tmd.new_();
	    System.out.println("table " + table + " has #cols " + ncols);

	    // The row starts with one byte and two UTF strings, reason then type. The column values
	    // follow in column order, so these reads must stay in this order.
	    byte flag = dis.readByte();
	    String reason = dis.readUTF();
	    System.out.println("conflictReason " + reason);
	    String type2 = dis.readUTF();
	    System.out.println("conflictType "  + type2);

	    for (int i = 0; i < ncols; i++) {
		// When tmd.do__2(i) is true, a boolean comes before the column. If that boolean is true,
		// no value bytes follow and "null" is printed instead of reading the column.
		boolean isNull = tmd.do__2(i);
		boolean isIdNull = false;
		if (isNull) {
		    isIdNull = dis.readBoolean();
		}
		if (isIdNull) {
		    System.out.println("null, ");
		}
		else {
		    readColumn(dis, tmd, i);
		}
	    }
	    System.out.println();
	}
	else System.out.println("Cannot find TableMetaData for " + table);

    } catch (Exception  ex) {
	System.out.println("Processing conflict row failed " + ex.toString());
	ex.printStackTrace();
    } finally {

        if (dis != null) {
	    // Closing the data stream also closes the byte stream under it.
	    try { dis.close(); } catch (IOException ioe) {}
	}
    }

	    // cancel sync and return error
	    finishWithError(msg, exc, ec);
	    // Every conflict event ends here or at the missing-reader return. The sync is finished
	    // with an error and 1 is returned, whether or not the row could be decoded.
	    return 1;
	}

	// All the normal progress events.
	// Note conflict is already handled above.

	switch (type) {
	    // Types 4 and 5 return from inside their own cases. Every other non-conflict type goes to
	    // the ec switch and returns 1.
	    case 4:
		// 3 while the event's counter is below 3, else 2
		if (event_.byte_() < 3) {
		    return 3;
		}
		return 2;

	    case 5:
		finishWithError(msg, exc, ec);
		System.out.println("  EVENT :  EVENT_ERROR");
		ticker.setString("La synchronisation \u00e9choue");
		showSchedule(infoCommands);
		return 1;

	    default:
		switch (ec) {

		    case 1001:
			statusField.setString("Synchronisation commenc\u00e9");
			break;
		    case 1002:
			statusField.setString("Pr\u00e9parez Le Message");
			break;
		    case 1003:
			statusField.setString("Envoi Du Message");
			break;
		    case 1004:
			statusField.setString("Attente Sur La Reponse");
			break;
		    case 1012:
			if (a.for_ ) System.out.println(" Sync Finished");
			ticker.setString("Synchronisation finie");
			showSchedule(infoCommands);
			break;
		    case 1007:
			if (msg == null) msg = "Config";
			ticker.setString(msg);
			break;
		    case 1014:
			if (a.for_ ) System.out.println("SYNC_CANCELED");
			showAlert("Sync",  "Annulation", null,  ec );
			// reset things to the normal state
			ticker.setString("");
			statusField.setString("Sync Annulation");

			// back to the sync status form
			display.setCurrent(statusForm);
			currentForm = statusForm;
			break;
		    case 1015:
			// The gauge was built with a maximum of 100. This case falls through to default, which
			// only breaks.
			progressGauge.setValue(event_.a());
		    default:
			break;
		    // default: unknown event
		}
		// continue
		return 1;
	}
    }

    private void readColumn(DataInputStream dis, com.ibm.mobileservices.isync.a.e tmd,
	int col)
		throws IOException, Exception
    {

	// Each case must read exactly the bytes of its column, because the next column is read from
	// where this one stops. That is 8 bytes for BIGINT/TIMESTAMP, 4 for INTEGER/DATE/TIME, 2 for
	// SMALLINT, 1 for TINYINT, and one UTF string for CHAR, DECIMAL and VARCHAR. The default case
	// reads nothing.
	short type = tmd.if__2(col);
	switch (type) {
	    case -5:    // BIGINT
	    case 93:    // TIMESTAMP
	    {
		long bi = dis.readLong();
		System.out.print("BIGINT/TSTAMP " + bi);
		break;
	    }
	    case 91:    // DATE
	    case 92:    // TIME
	    case 4:     // INTEGER
	    {
		int in = dis.readInt();
		System.out.print("INT/DATE/TIME " + in);
		break;
	    }
	    case 5:     // SMALLINT
	    {
		short s = dis.readShort();
		System.out.print("SMALLINT " + s);
		break;
	    }
	    case -6:    // TINYINT
	    {
		byte t = dis.readByte();
		System.out.print("TINYINT " + t);
		break;
	    }
	    case 1:     // CHAR
	    case 3:     // DECIMAL
	    case 12:    // VARCHAR
	    {
		String ch = dis.readUTF();
		System.out.print("'" + ch + "'");
		break;
	    }
	    default:
		System.out.println("\n readCol unsupported case " + type);

	}
	System.out.println(", ");
    }

    /** Show history and add form.
     */

    private void showHistory(Command[] commands) {
	historyForm = screenManager.buildHistoryForm(historyForm, commands);
	historyForm.setCommandListener(this);
	historyForm.setItemStateListener(this);

	// The form being left is saved as prevForm, which is where finishWithError returns to.
	prevForm = currentForm;
	currentForm = historyForm;
	display.setCurrent(currentForm);
    }

    /** Show the schedule form along with specified commands.
    */

    private void showSchedule(Command[] commands) {

      try {
	scheduleForm = screenManager.buildScheduleForm(commands);
    	if (scheduleForm != null) {
	    scheduleForm.setCommandListener(this);
	    scheduleForm.setItemStateListener(this);

	    prevForm = currentForm;
	    currentForm = scheduleForm;
	    display.setCurrent(currentForm);
	} else {
	    // When no schedule form is built, or building it throws, the status form is shown instead.
	    display.setCurrent(statusForm);
	    currentForm = statusForm;
	}
      } catch (Exception ex) {
        if (a.for_) System.out.println("showSchedule failed");
        display.setCurrent(statusForm);
	currentForm = statusForm;
      }
    }

    /** Finish synchronization process due to error.
	Show status screen.
	*/

    private void finishWithError(String msg, Exception exc, int ec) {
	if (a.for_) System.out.println(" CANCEL/FAIL: " + msg);

	// display message is either received from the SyncAgent
	// or a string from the exception itself
	if (msg == null) {
	    msg = "Erreur";
	    // No space is inserted, so the exception's toString() follows "Erreur" directly.
	    if (exc != null) msg += exc.toString();
	}
	showAlert("Erreur De Synchronisation", msg, exc, ec);

	// without a previous form, stay on the current form
	if (prevForm == null) {
	    if (a.for_) System.out.println(" >>>>>>>>> prevForm is null ");
	    display.setCurrent(currentForm);
		// back to the status form
	    currentForm = statusForm;
	} else {
	    // back to previous form (presumably the status form,
	    // but don't care about that)
	    display.setCurrent(prevForm);
	    currentForm = prevForm;
	}
    }

    /** pop up an alert showing title. Use the exception message or text
	for alert string.
    */

    private void showAlert(String title, String text, Exception exc, int ec) {
        alert = new Alert(title);
	// When exc is given, its message is used and text is ignored.
	if (exc != null) alert.setString(exc.getMessage());
	else alert.setString(text);

	if (ec == 2000)  {
	    alert.setTimeout(Alert.FOREVER);
	}
	else alert.setTimeout(3000);
	display.setCurrent(alert);
	try {
	    // Whatever thread calls this is held for 3 s in every case, including ec 2000, where the
	    // alert has no timeout.
	    Thread.sleep(3000);
	} catch (Exception ie) {}  // nop
    }

    ////////////////////////////////////////
    // MIDlet methods

	/** start will start the ui. since we are already running,
	    do nothing on pause. */

    public void pauseApp() {
	if (a.for_ && a.goto_ > 1) System.out.println("pauseApp");
    }

    /** clean up. */

    public void destroyApp(boolean force) {
	System.out.println("destroyApp");
	// syncAgent is cleared after do_(), so a second destroyApp call skips it. Exceptions are
	// dropped so that exit still completes.
	if (syncAgent != null) {
		try {
		    syncAgent.do_();
		} catch (Exception ex) {}
		syncAgent = null;
	}
    }

    ////////////////////////////////////////

    public void commandAction(Command c, Displayable s) {
	if (a.for_ && a.goto_ > 10) {
	    System.out.println(" >>>>>>>>>> CMD ACTION s " + s);
	    if (syncForm != null)
		System.out.println(" syncForm " + syncForm);
	    if (scheduleForm != null)
		System.out.println(" schedForm " + scheduleForm);
	    if (historyForm != null)
		System.out.println(" recForm " + historyForm);
	    if (recordDetailForm != null)
		System.out.println(" recDetailForm " + recordDetailForm);
	    if (contactForm != null)
		System.out.println(" contactForm " + contactForm);
	    if (contactInfoForm != null)
		System.out.println(" contactInfoForm " + contactInfoForm);
	    if (addForm != null)
		System.out.println(" addForm " + addForm);
	    if (statusForm != null)
		System.out.println(" statusForm " + statusForm);
	    if (currentForm != null)
		System.out.println(" currentForm " + currentForm);
	    if (prevForm != null)
		System.out.println(" prevForm " + prevForm);
	}

	// Exit is checked before the form dispatch, so it works from every screen, the sync form
	// included.
	if (c == exitCommand) {
	    destroyApp(false);
	    notifyDestroyed();
	    return;
	}

	if (s == syncForm) {

	    if (c == cancelCommand) {

		try {
		    if (syncAgent != null) {
			statusField.setString("Annulation...");
		        // The sync thread is not waited for. The schedule screen is shown at once, and
		        // run() still reports the result when the sync call returns.
		        syncAgent.a();
		    }
		}
		catch ( g  iex) {
		}

		// back to the schedule form
		showSchedule(infoCommands);
		return;
	    } else if (a.for_) {
		System.out.println(" unknown cmd in syncForm");
	    }

	} else if (c == this.addCommand ||
		c == this.updateCommand) {

	    // Add, update, delete and schedule are matched before the per-form branches. They
	    // therefore act the same on any screen except syncForm. The last two arguments are both
	    // true only for update.
	    addForm = screenManager.buildAddForm(addForm,
		this.saveCommand, this.backCommand,
		c == this.updateCommand, c == this.updateCommand);

	    addForm.setCommandListener(this);
	    addForm.setItemStateListener(this);

	    prevForm = currentForm;
	    currentForm = addForm;

	    return;
	} else if (c == this.deleteCommand) {

	    screenManager.deleteRecord();
	    showHistory(listCommands);
	    return;
	} else if (c == scheduleCommand) {

	    showSchedule(infoCommands);
	    return;
	}

	else if (s == historyForm) {

	    if (c == backCommand) {
		currentForm = recordsForm;
		display.setCurrent(currentForm);
	    } else if (c == viewCommand) {
		recordDetailForm =
		    screenManager.buildRecordDetailForm(recordDetailForm, editCommands);
		recordDetailForm.setCommandListener(this);
		display.setCurrent(recordDetailForm);
		currentForm = recordDetailForm;
	    }
	    return;

	} else if (s == recordDetailForm) {

	    if (c == backCommand) {
		currentForm = historyForm;
		display.setCurrent(currentForm);
	    }
	    return;

	} else if (s == scheduleForm) {

	    if (c == backCommand) {
		// back to the status form
		currentForm = statusForm;
		display.setCurrent(currentForm);
	    } else if (c == infoCommand) {
		recordsForm = screenManager.buildRecordsForm(recordsForm, recordCommands);
		recordsForm.setCommandListener(this);
		prevForm = currentForm;
		currentForm = recordsForm;
	    }
	    return;

	} else if (s == recordsForm) {

	    if (c == backCommand) {
		currentForm = scheduleForm;
		display.setCurrent(currentForm);

	    } else if (c == recordCommand) {

	        showHistory(listCommands);

	    } else if (c == contactsCommand) {

		contactForm =
		    screenManager.buildContactForm(contactForm, detailCommands);
		contactForm.setCommandListener(this);
		contactForm.setItemStateListener(this);

		prevForm = currentForm;
		currentForm = contactForm;
	    }
	    return;

	} else if (s == contactForm) {

	    if (c == backCommand) {
		currentForm = recordsForm;
		display.setCurrent(currentForm);
	    } else if (c == infoCommand) {
		contactInfoForm =
		    screenManager.buildContactInfoForm(contactInfoForm, backOnlyCommands);
		contactInfoForm.setCommandListener(this);
	    }
	    return;

	} else if (s == contactInfoForm) {

	    if (c == backCommand) {
		currentForm = contactForm;
		display.setCurrent(currentForm);
	    }
	    return;

	} else if (s == addForm) {

	    if (c == backCommand) {
		currentForm = prevForm;
		display.setCurrent(currentForm);

	    } else if (c == this.saveCommand) {

		screenManager.saveRecord();
		showHistory(listCommands);
	    }
	    return;

	} else if (s == statusForm) {
	    if ( c == syncCommand) {
		// start a new UI screen and run the sync in a separate thread.

	    	// clear previous progress gauge
		progressGauge.setValue(0);

	    	// Setting prevForm here lets finishWithError return to this screen. Each press starts
	    	// a new thread running run().
	    	prevForm = currentForm;

	    	// sync screen has a progress gauge
	    	// and command to stop synchronization.
	    	display.setCurrent(syncForm);
	    	syncForm.setCommandListener(this);
		currentForm = syncForm;

		// RUN THE SYNCHRONIZATION
		if (a.for_ )  System.out.println(" Start new thread ");

		// set up Thread
	    	syncThread = new Thread(this);
	    	syncThread.start();
		return;
	    } else if (c == resetCommand) {
		try {
		    if (syncSession != null)
			syncSession.else_();
		} catch (Exception ie) {}
		return;
	    } else {
		if (a.for_ && a.goto_ > 5) {
		    System.out.println(" STATUS FORM unhandled button");
		}
		return;
	    }
	}// end of 'statusForm' if
	else {
	    // unrecognized form
	    if (a.for_ ) System.out.println(
		"CommandAction: unknown form " + s);
	    return;
	}
    }

    /** run() runs the synchronization.
	    It is typically called from a gui button,
	    but the synch process blocks so run in a separate thread.
     */

    public void run() {
	traceShown = false;
	eventLog = "events: ";

	// delete prev log if any
	for (int i = statusForm.size() - 1; i >= 1; i--) {
	    statusForm.delete(i);
	}

	try {
	    if (a.for_) System.out.println("run: start sync");

	    // sync
	    long t1 = System.currentTimeMillis();

	    ticker.setString("Commencez la synchronisation");
	    if (a.for_ && a.goto_ > 5) System.out.println("run: SYNC");

	    // synchronize and display status
	    syncResult = syncAgent.if_();
	    // -2 is reported as canceled and 0 as success. Any other value is reported as a failure.
	    switch (syncResult) {
	    case -2:
		reportStatus("Synchronization canceled " + eventLog);
		break;
	    case 0:
		reportStatus("Synchronization succeeded " + eventLog);
		break;
	    default:
		reportStatus("Synchronization failed " + eventLog);
		break;
	    }

	    // Show timing information
	    if (a.else_) {
	    if (a.if_ > 3) {
		 long t2 = System.currentTimeMillis();
		 if (a.else_)
		 System.out.println(" !!!!!!!!!! Total sync time (millis): "
		   + (t2 - t1));
	    }
	    }

	    // done
	    if (a.for_) {
	        if (syncResult == -2)
		    System.out.println(" run: SYNC CANCELED");
		else
	            System.out.println("run: sync OK");
	    }

	} catch (g ex) {

	    reportStatus("Exception Code: " + ex.if_() + " "
	    + ex.toString() + ", Event codes: " + eventLog);

	} catch (Exception ex) {
	    if (a.for_) System.out.println(" sync method failed " + ex.toString());
	    if (a.for_ && a.goto_ > 8) {
		ex.printStackTrace();
	    }
	    reportStatus("Exception : " +
		ex.toString() + ", Event codes: " + eventLog);
	} catch (Throwable ex) {
	    // Only Errors reach this handler, since Exceptions are caught above. It ends with the
	    // error alert instead of a status line.
	    System.gc();
	    finishWithError(ex.toString(), null, 0);
	}

	// This runs after every outcome, so the schedule screen replaces the sync form when the thread
	// ends.
	showSchedule(infoCommands);
    }

    private void reportStatus(String msg) {

        System.out.println("reportSyncStatus " + msg);
    	if (statusForm != null) {
            statusForm.append(msg);
        }
        // When another form is current, such as syncForm during a sync, the message is appended
        // there as well as to the status log.
        if (currentForm != statusForm) {
            currentForm.append(msg);
        }
    }

    ////////////////////////////////////////

    public void itemStateChanged(Item item) {
	if (a.for_) System.out.println("itemStateChanged: " + item);
	if (item instanceof ChoiceGroup) {
	    ChoiceGroup cg = (ChoiceGroup)item;
	    // getSelectedIndex() returns -1 when nothing is selected, and that value is passed on
	    // unchanged.
	    int j = cg.getSelectedIndex();
	    screenManager.itemSelected(cg, j);
	}
    }

}
