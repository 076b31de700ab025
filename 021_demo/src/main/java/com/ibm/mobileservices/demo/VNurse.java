/*
 * A MIDlet that opens a sync database using application properties, shows schedule, record,
 * contact and edit forms built by FormBuilder, and runs synchronization on a thread of its own.
 * startApp reads credentials and packet sizes and calls setupForSync once. It then builds the
 * status form and a FormBuilder that receives syncDatabase, so setup has to come first.
 * commandAction routes each command by the command and its source screen, updating prevForm and
 * currentForm as it goes. The sync command shows syncForm and starts run, which calls the sync
 * database and reports the outcome on the status form, while eventIssued updates the gauge, ticker
 * and status field and can dump a conflict row.
 */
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
 * The application displays menus and selected records, allows performing CRUD
 * operations on them. Synchronization with the server can be started by the
 * user, it can also be canceled.
 */
public class VNurse extends MIDlet 
  implements CommandListener,
             ItemStateListener, 
             com.ibm.mobileservices.isync.c.a,
             Runnable {

  /** Object that makes synchronization with the database possible.
   * This is the access point to all client synchronization functions */
  private b_2 syncEngine;
  /** Sync connection object corresponding to a connectivity mode and a server
   * to sync with */
  private d syncConnection;
  /** Sync session object corresponding to a sync profile to sync with */ 
  private e syncSession;
  /** Synchronization database for this device */
  private a_2 syncDatabase;
  
  /** Result of the last synchronization */ 
  private int syncResult = 0;

  /** Synchronization events as they are reported by a sync thread */
  private String eventLog;
  /** True if an error was reported in eventLog */
  private boolean errorReported;

  /** Max size of upstream packet */
  private String packetUpSize;
  /** Max size of downstream packet */
  private String packetDownSize;

  /** Thread for starting synchronization */
  private Thread syncThread;
  
  /**
   * Commands are created once in the constructor and compared by identity in commandAction, so
   * each one must stay a single shared instance.
   */
  private Command readjustCommand;
  private Command addCommand;
  private Command updateCommand;
  private Command backCommand;
  private Command contactsCommand;
  private Command cancelCommand;
  private Command exitCommand;
  private Command infoCommand;
  private Command recordsCommand;
  private Command exceptCommand;
  private Command scheduleCommand;
  private Command syncCommand;
  private Command lookCommand;
  private Command cancelSyncCommand;
  /**
   * Command sets handed to FormBuilder for each kind of form; one command such as backCommand
   * appears in several sets and is told apart by the source screen.
   */
  private Command [] detailCommands;
  private Command [] mainCommands;
  private Command [] scheduleMenuCommands;
  private Command [] contactFormCommands;
  private Command [] backOnlyCommands;
  private Command [] listCommands;

  /**
   * Forms are built lazily by FormBuilder, which receives the previous instance, so these stay
   * null until first shown; commandAction compares the event's screen against them.
   */
  private Form scheduleForm;
  private Form recordsForm;
  private Form listForm;
  private Form detailForm;
  private Form contactForm;
  private Form contactInfoForm;
  private Form addForm;

  private Display display;
  private Ticker statusTicker;
  private Alert alert;
  /**
   * currentForm is the form last made current and the target of extra status text in
   * reportSyncStatus; prevForm is where reportFailure and addForm's back command return to.
   */
  Form prevForm;
  Form currentForm;

  /** Form to display status messages, it is returned to whe sync is done */
  private Form statusForm;  
  /** Gauge showing the progress of synchronization */
  private Gauge progressGauge;
  private Form syncForm;
  private TextField syncStatusField;

  /** User id and password initialized to be equal for default */
  private String userName;
  private String password;

  /**
   * Created in startApp after setupForSync, so every form-building path depends on startApp having
   * run.
   */
  private FormBuilder formBuilder;
  
  /** Trace stream */
  private ByteArrayOutputStream traceBuffer = null;
  /** Trace PrintStream */
  private PrintStream traceStream = null;




    /** Creates the commands and the synchronization form */
  public VNurse() {
    // The Display is fetched here, so it is ready for startApp and for every later form switch.
    display = Display.getDisplay(this); 

    readjustCommand = new Command("Reajuste Las Suscripciones", Command.SCREEN, 2);
    addCommand = new Command("Agregue", Command.SCREEN, 2);
    updateCommand = new Command("Actualizaci\u00f3n", Command.SCREEN, 2); 
    backCommand = new Command("Vuelta", Command.BACK, 2); 
    contactsCommand = new Command("Contactos", Command.SCREEN, 2); 
    cancelCommand = new Command("Cancelación", Command.SCREEN, 2); 
    exitCommand = new Command("Salida", Command.SCREEN, 2); 
    // Info, records, sync, look and cancel-sync get priority 1 and the rest 2; in MIDP a lower
    // number means higher priority when the device lays out commands.
    infoCommand = new Command("Info", Command.SCREEN, 1);
    recordsCommand = new Command("Expedientes", Command.SCREEN, 1);     
    exceptCommand = new Command("Excepto", Command.SCREEN, 2); 
    syncCommand = new Command("Sincronice", Command.SCREEN, 1);
    scheduleCommand = new Command("Horario", Command.SCREEN, 2); 
    lookCommand = new Command("Miro", Command.SCREEN, 1);
    statusTicker = new Ticker("");
    cancelSyncCommand = new Command("Cancelaci\u00f3n", Command.SCREEN, 1);

    detailCommands = new Command[] {
        addCommand, 
        updateCommand, 
        cancelCommand,
        backCommand,        
        exitCommand,
    };

    mainCommands = new Command[] {
        infoCommand,
        backCommand,
        exitCommand,
    };

    scheduleMenuCommands = new Command[] {
        recordsCommand,
        contactsCommand,
        backCommand,
    };

    listCommands = new Command[] {
        lookCommand,
        addCommand, 
        updateCommand, 
        cancelCommand,
        backCommand,
        exitCommand,
    };

    contactFormCommands = new Command[] {
        infoCommand,
        backCommand,
    };

    backOnlyCommands = new Command[] {
        backCommand,
    };

    syncForm = new Form("El sincronizar");
    // Interactive gauge ranging 0 to 100 from 0; eventIssued sets it from the progress event and
    // the sync command resets it to 0 before each run.
    progressGauge = new Gauge(null, true, 100, 0);
    syncForm.append(progressGauge);
    syncStatusField = new TextField(null, "Comienzo", 30, 0);
    syncForm.append(syncStatusField);
    // Only the cancel-sync command is added here; the listener is attached when the sync command
    // shows this form.
    syncForm.addCommand(cancelSyncCommand);
    syncForm.setTicker(statusTicker);

    if (a.for_ && a.goto_ > 5) {
      System.out.println("\tVNurse constructor done ");
    }
  }





  /** Application invoked by the system */
  public void startApp() { 
    // Defaults are reset on each startApp call and replaced by the Db2eSyncUserName and
    // Db2eSyncPassword properties when present; setupForSync only reads them on the first call.
    userName = "nurse1";
    password = "nurse1";

    if (a.for_ && a.goto_ > 5) {
      System.out.println("\tstartApp ");
    }

    // Extract user name and password from the application properties
    String tmp = this.getAppProperty("Db2eSyncUserName");
    if (tmp != null) {
      userName = tmp;
    }

    tmp = this.getAppProperty("Db2eSyncPassword");
    if (tmp != null) {
      password = tmp;
    }

    // Packet sizes stay strings and pass unchanged to the sync database, with 30000 used for
    // either property that is missing.
    packetUpSize = getAppProperty("PacketUpSize");
    packetDownSize = getAppProperty("PacketDownSize");
    if (packetUpSize == null)
      packetUpSize = "30000";

    if (packetDownSize == null)
      packetDownSize = "30000";

    // Setup runs only while syncDatabase is null, so a resumed MIDlet keeps its open database; if
    // setup failed, the next startApp tries again.
    if (syncDatabase == null)
      setupForSync();

    int ver = -1;

    try {
      ver = i.int_();
    }
    catch (g ex) {
      // ignore
    }

    // Unpacks the top three bytes of the version int: for 0x08020100, d=8, c=2, b=1 and the title
    // is "IBM Sinc 8.2.1". If i.int_() throws, ver stays -1 and arithmetic shifts give d=-1,
    // c=255, b=255.
    int d = ver & 0xff000000; 
    d >>= 24;
    int c = ver & 0xff0000; 
    c >>= 16;
    int b = ver & 0xff00; 
    b >>= 8;

    String name = "IBM Sinc " + d + "." + c + "." + b;
    // The status form is rebuilt on every startApp, so text added to an earlier instance is
    // dropped.
    statusForm = new Form(name);

        statusForm.addCommand(syncCommand);
        statusForm.addCommand(readjustCommand);
        statusForm.addCommand(scheduleCommand);
        statusForm.addCommand(exitCommand);
        // exitCommand is added twice; adding a command already on a Displayable has no further
        // effect in MIDP.
        statusForm.addCommand(exitCommand);
        statusForm.setCommandListener(this);
        statusForm.setTicker(statusTicker);
        prevForm = statusForm;
        display.setCurrent(statusForm);
        currentForm = statusForm;

        // The builder keeps syncDatabase as it is at this moment; if setupForSync failed, that
        // value is null.
        formBuilder = new FormBuilder(syncDatabase, display, statusForm);

        // Shows the schedule on top of the status form; when the builder returns null or throws,
        // the status form stays current.
        showSchedule(mainCommands);
        try {
          Image image = Image.createImage("/ibm.png");
          statusForm.append(image);
        }
        catch(IOException iogr) {
          // no logo
        }

    // The build string from i.new_() is shown only when the call succeeds and returns non-null.
    String tmpStr = null;
    try {
      tmpStr = i.new_();
    }
    catch (g ex) {
      // ignore
    }
    if (tmpStr!=null) {
      statusForm.append("Build date:");
      statusForm.append("\n"+tmpStr); 
    }

    if (a.for_) {
      System.out.println(" startApp done");
    }
  }


  /** Gets sync session parameters from the application properties and opens the sync database. */
  private void setupForSync() {
    if (a.for_) {
      System.out.println("setupForSync");
    }

    // Get the sync server host:port URL from the application properties
    try {
      // The URI falls back to Db2eSyncHost and Db2eSyncPort joined by a colon, so host "myhost"
      // and port "80" give "myhost:80", and with neither property the defaults are used; when
      // Db2eSyncURI is set, host and port are ignored.
      String defaultURI = "127.0.0.1";
      String defaultPort = "9080";

      String syncURI = getAppProperty("Db2eSyncURI");
      String urlTmp = getAppProperty("Db2eSyncHost");
      if (urlTmp != null)
        defaultURI = urlTmp;

      String portTmp = getAppProperty("Db2eSyncPort");
      if (portTmp != null)
        defaultPort = portTmp;

      if (syncURI == null) {
        syncURI = defaultURI;
        if (defaultPort != null)
          syncURI += ":" + defaultPort;
      }

      // Get sync engine global object
      syncEngine = b.d();

      // Credentials and options go to syncEngine.a as a property table together with the URI.
      Hashtable appProps = new Hashtable();
      appProps.put("isync.user", userName);
      appProps.put("isync.password", password);

      // get lang property from .jad/.jar manifest
      String languageTmp = getAppProperty("Db2eSyncLang");
      // Only the exact value "jp" adds the UnicodeBig encoding property; any other value adds
      // nothing.
      if (languageTmp != null  && languageTmp.equals("jp")){
        appProps.put("isync.encoding", "UnicodeBig");
      }

      appProps.put("isync.trace", "Y");
      // The connection, session and database are obtained in this order, each from the previous
      // one; a failure at any step returns early and leaves later fields unset.
      syncConnection = syncEngine.a(syncURI, appProps);
      syncSession = syncConnection.if__2(null);
      syncDatabase = syncSession.char_();

      // You can disable the trace by commenting out the following lines now.
      traceBuffer = new ByteArrayOutputStream();
      // Trace output goes to an in-memory buffer through traceStream, so it grows for as long as
      // the database writes to it.
      traceStream = new PrintStream(traceBuffer);
      ((b)syncDatabase).a(traceStream);
    }
    catch(g sex) {
      // On this early return the packet sizes and listener are never set, and syncDatabase may
      // still be null.
      System.out.println(" something failed "+sex.toString());
      return;
    }

    try {
      // 4: max upstream packet size, 5: max downstream packet size
      syncDatabase.a(4, packetUpSize);
      syncDatabase.a(5, packetDownSize);
      // Registers this MIDlet through syncDatabase.a(this); the failure message names it as the
      // sync listener, and eventIssued is the callback this class implements for it.
      syncDatabase.a(this);
    }
    catch(g sex) {
      System.out.println("setSyncListener failed "+sex.toString());
      sex.printStackTrace();
    }
  } // setupForSync




  /**
   * This method is called when synchronization library needs to report something
   * to the midlet or ask it something.
   */
  public int eventIssued(com.ibm.mobileservices.isync.c.b bean) {
    int ev;
    Exception e;
    int typ;
    String msg;
    i cr;
    
    // Pulls the event code, message, type and attached object from the bean; an attached Exception
    // or i is kept, and any other object is ignored.
    ev = bean.case_();
    msg = bean.int_();
    bean.if_();
    cr = null;
    
    typ = bean.for_();
    e = null;
    Object obj = bean.do_();

    if (obj instanceof Exception)
        e = (Exception) obj;
    else if (obj instanceof i)
        cr = (i) obj;

    if (e != null) {
	// eventLog is reset in run; an event arriving before any run adds to a null String, which Java
	// concatenation renders as "null".
	eventLog += " " + ev + " " + e.toString();
    }
    else {
	eventLog += " " + ev;
    }

    if (msg != null) {
	eventLog += ": " + msg;
    }

    if (a.for_) {
	String dbg = "eventIssued ";

	if (e != null) {
	    dbg += ev + " " + e.toString();
	}
	else {
	    dbg += ev;
	}

	if (msg != null) {
	    dbg += " Msg " + msg;
	}

	dbg += " Type " + typ;
	// Type 1 ends the debug line; other types print without a newline, so consecutive events share
	// one line.
	if (typ == 1) {
	    System.out.println(dbg);
	}
	else {
	    System.out.print(dbg);
	}
    }

    // Only the first exception of a run sets errorReported; run resets it before each sync.
    if (e != null && !errorReported) {
	if (a.for_ && a.goto_ > 10) {
	    System.out.println("=== stack trace start: " + e.toString());
	    e.printStackTrace();
	    System.out.println("=== stack trace done");
	}
	errorReported = true;
    }

    // conflict event: dump the conflicting row
    if (typ == 2) {
	// A conflict event without an attached i object is reported as a failure and answered with 1
	// without parsing anything.
	if (cr == null) {
	    System.out.println("Missing conflict reader");
	    reportFailure(msg, e, ev);
	    return 1;
	}

	System.out.println("got ConflictReader");
	String tableName = cr.a();
	System.out.println("table " + tableName);

	byte [] row = cr.if_();
	int op = cr.do_();

	System.out.println("Tabla del conflicto " + tableName + " op " + op + " row: " + row);
	// Dumps the row as two-digit hex, 16 bytes per line: byte -1 becomes 0xff and prints "ff", and
	// byte 10 becomes "a" and is padded to "0a".
	for (int k=0; k<row.length; k++) {
		String num = Integer.toHexString(row[k]&0xff);
		if (num.length() == 1)
			num = "0" + num;
		System.out.print(num+" ");
		if (((k+1)%16) == 0)
			System.out.println();
	}
	System.out.println();

	ByteArrayInputStream bis    = null;
	DataInputStream     dis     = null;

	try {
	    bis = new ByteArrayInputStream(row);
	    dis = new DataInputStream(bis);

	    com.ibm.mobileservices.isync.a.e meta;
	    // Column metadata comes from the database by table name; without it, only the hex dump is
	    // shown.
	    meta = ((b)syncDatabase).for__3(tableName);
	    if (meta != null) {
		int colNo = meta.new_();
		System.out.println("table " + tableName + " has #cols " + colNo);
		// The read order must follow the row layout: one leading byte skipped, two UTF strings
		// printed as reason and type, then for each column a null flag (only for nullable columns)
		// followed by the value.
		dis.readByte();
		String t = dis.readUTF();
		System.out.println("conflictReason " + t);
		t = dis.readUTF();
		System.out.println("conflictType " + t);
		for (int c = 0; c < colNo; c++) {
		    boolean nullable = meta.do__2(c);
		    boolean isnull = false;
		    if (nullable)
			isnull = dis.readBoolean();
		    if (isnull) {
			System.out.println("null, ");
		    }
		    else {
			// Non-null values are decoded by column type in readColumn; each read moves the stream
			// forward for the next column.
			readColumn(dis, meta, c);
		    }
		} // for each column
		System.out.println();
	    }
	    else {
		System.out.println("Cannot find TableMetaData for " + tableName);
	    }
	}
	catch (Exception s) {
	    System.out.println("Processing conflict row failed " + s.toString());
	    s.printStackTrace();
	}
	finally {
	    // Closing the DataInputStream also closes the underlying ByteArrayInputStream.
	    if (dis != null) {
		try {
		    dis.close(); 
		}
		catch (IOException ie) {}
	    }
	}
	// Every conflict event ends as a reported failure with return value 1, whether or not parsing
	// succeeded.
	reportFailure(msg, e, ev);
	return 1;
  }



    if (typ == 4) {
        // For type 4 the answer depends on bean.byte_(): values below 3 return 3 and all others
        // return 2.
        if (bean.byte_() < 3)
            return 3;
        else
            return 2;
    }

    // Type 5 alerts the user, marks the ticker as failed and goes back to the schedule before
    // returning 1.
    if (typ == 5) {
        reportFailure(msg, e, ev);
        System.out.println("  EVENT :  EVENT_ERROR");
        statusTicker.setString("Sincronice Fallado");
        showSchedule(mainCommands);
        return 1;
    }

    // Remaining events only update the UI; codes without a case are just logged, and all of them
    // return 1.
    switch (ev) {
    case 1002:
        syncStatusField.setString("Prepare El Mensaje");
        break;

    case 1012:
        if (a.for_) {
          System.out.println(" Sync Finished");
        }
        statusTicker.setString("Acabado Sincronice");
        showSchedule(mainCommands);
        break;

    case 1014:
        if (a.for_) {
          System.out.println("SYNC_CANCELED");
        }
        // This case shows an alert, which sleeps for three seconds on the calling thread before
        // statusForm is brought back.
        showAlert("Sincronice", "Cancelado", null, ev);
        statusTicker.setString("");
        syncStatusField.setString("La Sincronización canceló");
        display.setCurrent(statusForm);
        currentForm = statusForm;
        break;

    case 1007:
        // A null message is replaced with "Config" so the ticker always receives text.
        if (msg == null)
          msg = "Config"; 
        statusTicker.setString(msg);
        break;

    case 1015:
        // The bean's value goes straight to the gauge, whose range is 0 to 100.
        progressGauge.setValue(bean.a());
        break;

    case 1003:
        syncStatusField.setString("Enviar El Mensaje");
        break;

    case 1001:
        syncStatusField.setString("La Sincronización Comenzó");
        break;

    case 1004:
        syncStatusField.setString("Espera en la Contestación");
        break;

    } // switch

    return 1;
  } // eventIssued




  /** Reads one column value of a conflict row and prints it, depending on the SQL column type */
  private void readColumn(DataInputStream dis,
			  com.ibm.mobileservices.isync.a.e meta,
                                 int c) throws IOException, Exception {
      byte b0;
      short s;
      int i;
      long l;
      String str;

      // The column's type code selects how many bytes to read: 1, 2, 4 or 8 for the numeric
      // labels, or a length-prefixed UTF string for the text cases.
      short coltyp = meta.if__2(c);

      switch (coltyp) {
      case -6:
	  b0 = dis.readByte();
	  System.out.print("TINYINT "+b0);
	  break;
      case 5:
	  s = dis.readShort();
	  System.out.print("SMALLINT "+s);
	  break;
      case 4:
      case 91:
      case 92:
	  i = dis.readInt();
	  System.out.print("INT/DATE/TIME "+i);
	  break;
      case -5:
      case 93:
	  l = dis.readLong();
	  System.out.print("BIGINT/TSTAMP "+l);
	  break;
       case 1:
       case 3:
       case 12:
	 str = dis.readUTF();
	  System.out.print("'" + str + "'");
	  break;
      default:
	  // An unsupported type code reads nothing from the stream.
	  System.out.println("\n readCol unsupported case "+coltyp);
	  break;
      }
    System.out.println(", ");
  } // readColumn





  /** Shows the records list */
  private void showListForm(Command[] cmds) { 
    // The builder receives the previous listForm so it can reuse it; listeners are set again on
    // whatever instance comes back.
    listForm = formBuilder.buildListForm(listForm, cmds); 
    listForm.setCommandListener(this);
    listForm.setItemStateListener(this);
    prevForm = currentForm;
    currentForm = listForm;
    display.setCurrent(currentForm);
  }

  
  
  /** Shows up the schedule */
  private void showSchedule(Command [] cmds) { 
    try {
      scheduleForm = formBuilder.buildScheduleForm(cmds);
      if (scheduleForm != null) {
        scheduleForm.setCommandListener(this);
        scheduleForm.setItemStateListener(this);
        // prevForm is updated only when a schedule form is shown, not in the fallback to
        // statusForm.
        prevForm = currentForm;
        currentForm = scheduleForm;
        display.setCurrent(currentForm);
      }
      else {
        display.setCurrent(statusForm);
        currentForm = statusForm;
      }
    }
    catch (Exception ex) {
      if (a.for_)
        System.out.println("showSchedule failed");
      display.setCurrent(statusForm);
      currentForm = statusForm;
    }
  } // showSchedule




  /**
   * On unsuccessful synchronization, report its status to the user. 
   * The returned form depends on what form was the source of sync request.
   */
  private void reportFailure(String message, Exception ex, int evNo) {
    if (a.for_)
      System.out.println(" CANCEL/FAIL: "+message);

    // A null message becomes "Error" followed directly by the exception text, so an exception
    // printing as "X" gives "ErrorX".
    if (message == null) {
      message = "Error";
      if (ex != null)
        message += ex.toString();
    }

    showAlert("Error de la sincronización", message, ex, evNo);

    // With no prevForm, the display shows currentForm while the field is set to statusForm, so the
    // two can differ until the next switch.
    if (prevForm == null) {
      if (a.for_) {
        System.out.println(" >>>>>>>>> prevForm is null ");
      }
      display.setCurrent(currentForm);
      currentForm = statusForm;
    }
    else {
      display.setCurrent(prevForm);
      currentForm = prevForm;
    }
  } // reportFailure




  private void showAlert(String title, String message, Exception ex, int evNo) {
    alert = new Alert(title);
    // An exception's getMessage() takes priority over the message argument.
    if (ex != null) {
      alert.setString(ex.getMessage());
    }
    else {
      alert.setString(message);
    }

    // Event 2000 keeps the alert until the user dismisses it; any other event uses a three-second
    // timeout.
    if (evNo == 2000)
      alert.setTimeout(Alert.FOREVER);
    else 
      alert.setTimeout(3000);

    display.setCurrent(alert);

    try {
      // Blocks the calling thread for three seconds after showing the alert, so callers such as
      // eventIssued and reportFailure return only after this delay.
      Thread.sleep(3000);
    }
    catch(Exception iex) {}
  } // showAlert




  public void pauseApp() {
    // Nothing is paused here; a running sync thread keeps going.
    if (a.for_ && a.goto_ > 1) {
      System.out.println("pauseApp");
    }
  }




  /** 
   * Application invoked by the system when it is destroyed.
   * Releases the synchronization database.
   */
  public void destroyApp(boolean unconditional) {
    System.out.println("destroyApp");
    if (syncDatabase!=null) {
        try {
            // Errors while releasing are ignored, and the field is nulled so a second call does
            // nothing.
            syncDatabase.do_();
        }
        catch (Exception ex) {}
        syncDatabase = null;
    }
  }




  /** Handles the events created by the MIDlet's visual elements */
  public void commandAction(Command cmd, Displayable screen) {
    if (a.for_ && a.goto_ > 10) {
      System.out.println(" >>>>>>>>>> CMD ACTION s "+screen);
      if (syncForm != null)
        System.out.println(" syncForm "+syncForm);
      if (scheduleForm != null)
        System.out.println(" schedForm "+scheduleForm);
      if (listForm != null)
        System.out.println(" recForm "+listForm);
      if (detailForm != null)
        System.out.println(" recDetailForm "+detailForm);
      if (contactForm != null)
        System.out.println(" contactForm "+contactForm);
      if (contactInfoForm != null)
        System.out.println(" contactInfoForm "+contactInfoForm);
      if (addForm != null)
        System.out.println(" addForm "+addForm);
      if (statusForm != null)
        System.out.println(" statusForm "+statusForm);
      if (currentForm != null)
        System.out.println(" currentForm "+currentForm);
      if (prevForm != null)
        System.out.println(" prevForm "+prevForm);
    }

    // Exit is checked before any screen test, so it works from every form that carries it.
    if (cmd == exitCommand) {
      destroyApp(false);
      this.notifyDestroyed();
      return;
    }

    if (screen == syncForm) {
      if (cmd==cancelSyncCommand) {
        try {
          if (syncDatabase != null) {
            syncStatusField.setString("El cancelar...");
            // Asks the database to cancel and goes back to the schedule at once; run still
            // finishes on its own thread and calls showSchedule again when done.
            syncDatabase.a();
          }
        }
        catch (g ex) {
        // no op
        }
        showSchedule(mainCommands);
      }
      else {
        if (a.for_)
          System.out.println(" unknown cmd in syncForm");
      }
    }
    else if (cmd == addCommand || cmd == updateCommand) {   
        // Add and update are handled on any screen before the screen checks; the two flags are
        // true only for update.
        addForm = formBuilder.buildAddForm(addForm, exceptCommand, backCommand, cmd==updateCommand, cmd==updateCommand);
        addForm.setCommandListener(this);
        addForm.setItemStateListener(this);
        prevForm = currentForm;
        currentForm = addForm; 
      }
    else if (cmd == cancelCommand) { 
      // Cancel works from any screen and always ends on the rebuilt list form.
      formBuilder.cancelRecord();
      showListForm(listCommands);
    }
    else if (cmd == scheduleCommand) {
      showSchedule(mainCommands);
      
    }

     else if (screen == listForm) {
      // Back targets are fixed by screen rather than taken from prevForm: list goes to records,
      // detail to list, schedule to status, records to schedule, contact to records and contact
      // info to contact.
      if (cmd == backCommand) {
        currentForm = recordsForm;
        display.setCurrent(currentForm); 
      }
      else if (cmd == lookCommand) {  
        detailForm = formBuilder.buildDetailForm(detailForm, detailCommands);
        detailForm.setCommandListener(this);
        display.setCurrent(detailForm);
        currentForm = detailForm; 
      }
    }

    else if (screen == detailForm) {
      if (cmd == backCommand) {
        currentForm = listForm;
        display.setCurrent(currentForm); 
      }
    }

    else if (screen == scheduleForm) {
      if (cmd == backCommand) { 
        currentForm = statusForm;
        display.setCurrent(currentForm);
      }
      else if (cmd == infoCommand) { 
        recordsForm = formBuilder.buildRecordsForm(recordsForm, scheduleMenuCommands);
        recordsForm.setCommandListener(this);
        prevForm = currentForm;
        currentForm = recordsForm; 
      }
    }

    else if (screen == recordsForm) {
      if (cmd == backCommand) {
        currentForm = scheduleForm;
        display.setCurrent(currentForm);
      }
      else if (cmd == recordsCommand) {
        showListForm(listCommands);
      }
      else if (cmd == contactsCommand) {
        contactForm = formBuilder.buildContactForm(contactForm, contactFormCommands);
        contactForm.setCommandListener(this);
        contactForm.setItemStateListener(this);
        prevForm = currentForm;
        currentForm = contactForm;
      }
    }

    else if (screen == contactForm) {
      if (cmd == backCommand) {
        currentForm = recordsForm;
        display.setCurrent(currentForm);
      }
      else if (cmd == infoCommand) {        
        contactInfoForm = formBuilder.buildContactInfoForm(contactInfoForm, backOnlyCommands);
        contactInfoForm.setCommandListener(this);
      }
    }

    else if (screen == contactInfoForm) {
      if (cmd == backCommand) {
        currentForm = contactForm;
        display.setCurrent(currentForm); 
      }
    }

    else if (screen == addForm) {
      if (cmd == backCommand) {
        currentForm = prevForm;
        display.setCurrent(currentForm);
      }
      else if (cmd == exceptCommand) {
        // Saving goes through formBuilder, and the list is rebuilt afterwards so it shows the
        // change.
        formBuilder.saveRecord();
        showListForm(listCommands);
      }
    }
 
    else if (screen == statusForm) {
      // The sync command is handled only from the status form: it resets the gauge, shows
      // syncForm, then starts run on a new thread so this handler returns.
      if (cmd == syncCommand) {
        progressGauge.setValue(0);
        prevForm = currentForm;
        display.setCurrent(syncForm); 
        syncForm.setCommandListener(this);
        currentForm = syncForm;
        
        // start a thread so that the sync form can be shown
        if (a.for_)
          System.out.println(" Start new thread " );

        syncThread = new Thread(this);
        syncThread.start();
        
      }  
      else if (cmd == readjustCommand) { 
        try {
          // A session re-adjust error is ignored, and the user gets no feedback either way.
          if (syncSession != null)
            syncSession.else_();
        } 
        catch (Exception ex) {
          // ignore
        }
      }
      else {
        if (a.for_ && a.goto_ > 5) {
          System.out.println(" STATUS FORM unhandled button");
        }
      }
    }
    
    else {
      if (a.for_)
        System.out.println("CommandAction: unknown form "+screen);
    }
  }




  /** 
   * Runs the synchronization on its own thread and reports its result.
   */
  public void run() {
    errorReported = false;
    eventLog = "events: ";

    // Deletes items from the end down to index 1 so earlier indices stay valid; the first item of
    // the status form is kept.
    for (int i=statusForm.size()-1; i>=1; i--) {
        statusForm.delete(i);
    }
    try {
        if (a.for_)
            System.out.println("run: start sync");

        long startTime = System.currentTimeMillis();
        statusTicker.setString("Comience Sincronizan");

        if (a.for_ && a.goto_ > 5) {
            System.out.println("run: SYNC");
        }

        // Blocks until synchronization ends; -2 is reported as canceled, 0 as succeeded and any
        // other value as failed.
        syncResult = syncDatabase.if_();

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

        if (a.else_ && a.if_ > 3) {
            long stopTime = System.currentTimeMillis();
            if (a.else_) 
                System.out.println(" !!!!!!!!!! Total sync time (millis): " +
                                   (stopTime - startTime));
        }
        if (a.for_) {
            if(syncResult == -2) {
                System.out.println(" run: SYNC CANCELED");
            }
            else {
                System.out.println("run: sync OK");
            }
        }
    }
    catch(g dex) {
        // Catch order matters: g is handled first with its if_() code, then other exceptions, and
        // then any other Throwable, which runs System.gc() and alerts the user.
        reportSyncStatus("Exception Code: " + dex.if_() + " " + dex.toString() + ", Event codes: " + eventLog);
    }
    catch(Exception ex) {
        if (a.for_) {
            System.out.println(" sync method failed "+ex.toString());
        }
        if (a.for_ && a.goto_ > 8) {
            ex.printStackTrace();
        }
        reportSyncStatus("Exception : " + ex.toString() + ", Event codes: " + eventLog);

    }
    catch(Throwable ex) {
        System.gc();
        reportFailure(ex.toString(), null, 0);
    }

    // Every path, including the failures caught above, ends by showing the schedule.
    showSchedule(mainCommands);

  } // run




  /**
   * Displays string representation of the sync status, such as 
   * "Synchronization failed XYZ". It is displayed on the status form
   * and on the current form, if that is another one.
   *
   * @param message sync status
   */
  private void reportSyncStatus(String message) {
    System.out.println("reportSyncStatus " + message);

    // The message always goes to the status form and is also added to the current form when that
    // is a different form.
    if (statusForm != null)
      statusForm.append(message);
    if (currentForm != statusForm)
      currentForm.append(message);
  }




  /** Handle the events created by the MIDlet's visual items */
  public void itemStateChanged(Item item) {
    if (a.for_) {
      System.out.println("itemStateChanged: "+item);
    }

    // Only ChoiceGroup changes are passed to formBuilder, with the selected index; for a MULTIPLE
    // choice group, getSelectedIndex returns -1.
    if (item instanceof ChoiceGroup) {
      ChoiceGroup group = (ChoiceGroup) item;
      int idx = group.getSelectedIndex();
      formBuilder.selectChoice(group, idx);
    }
  } // ItemStateChanged



}
