/*
 * A MIDlet that opens a sync service, lets the user pick one of four fixed tables, and prints
 * every stored record of that table to standard output. startApp builds the main form and fetches
 * the provider, service, config store and driver in turn. The Tables command builds a form with an
 * exclusive choice list through showTables and showChoiceGroup, and itemStateChanged stores the
 * picked index in selectedTable. The Dump command passes that table to dumpRecords, which reads
 * each record into a shared buffer prepared by prepareBuffer, decodes its status byte, and lets
 * dumpRow decode the columns from table metadata. buffer, byteStream and dataInput are reused for
 * every record of every dump.
 */
package com.ibm.mobileservices.demo;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncConfigStore;
import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncProvider;
import com.ibm.mobileservices.isync.ISyncService;
import com.ibm.mobileservices.isync.debug.Debug;
import com.ibm.mobileservices.isync.event.ISyncEvent;
import com.ibm.mobileservices.isync.midp.FastRecordEnumeration;
import com.ibm.mobileservices.isync.midp.FastRecordStore;
import com.ibm.mobileservices.isync.midp.MIDPISyncProvider;
import com.ibm.mobileservices.isync.midp.MIDPSyncService;
import com.ibm.mobileservices.isync.midp.TableMetaData;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.midlet.MIDlet;

public class Dump extends MIDlet implements CommandListener, ItemStateListener
{

  private boolean longFlag = false;
  private boolean charFlag;
  private ISyncProvider syncProvider;
  private ISyncService syncService;
  private ISyncConfigStore configStore;
  private ISyncDriver syncDriver;
  private Command backCommand;
  private Command exitCommand;
  private Command selectCommand;
  private Display display;
  /**
   * Form that dumpRecords appends error text to; starts as the main form and becomes the table
   * form once showChoiceGroup runs.
   */
  Form currentForm;
  private Form mainForm;
  private String label;
  Form mainRef;
  private ChoiceGroup choiceGroup;
  /**
   * Index into tableNames of the chosen table; -1 until showTables sets it to 0, then updated by
   * itemStateChanged.
   */
  private int selectedTable = -1;
  private Command tablesCommand;
  private String pending;
  private Form tableForm;
  Alert alert;
  /**
   * Order matches the choice group entries, so the selected index reads straight into this array.
   */
  private String[] tableNames =
  {
      "VNPERSON","VNMEDICALRECORD","VNCONTACT","VNSCHEDULE"
  };
  /**
   * Shared record buffer of 128 bytes to start; prepareBuffer replaces it with a larger one when a
   * record does not fit, and byteStream and dataInput always wrap the current array.
   */
  byte[] buffer = new byte[128];
  ByteArrayInputStream byteStream;
  DataInputStream dataInput;

 private HttpConnection connection;

  public Dump()
  {

    // Commands are made once here because commandAction tells them apart by identity.
    display           = Display.getDisplay(this);
    backCommand       = new Command("Back", Command.BACK, 2);
    tablesCommand     = new Command("Tables", Command.SCREEN, 1);
    selectCommand     = new Command("Dump", Command.SCREEN, 1);
    exitCommand       = new Command("Exit", Command.SCREEN, 2);

  }

  public void startApp()
  {
    if ((Debug.DEBUG) && (Debug.LEVEL > 5))
    {
      System.out.println("        startApp ");
    }

    mainForm      = new Form("IBM Sync ");
    mainForm.addCommand(tablesCommand);
    mainForm.addCommand(exitCommand);
    mainForm.setCommandListener(this);
    mainRef       = mainForm;
    display.setCurrent(mainForm);
    currentForm   = mainForm;

    try
    {
      // The logo is optional; if the resource cannot be read the form simply shows no image.
      Image image = Image.createImage("/ibm.png");
      mainForm.append(image);
    }
    catch (IOException e)
    {
    }

    try
    {
      // If any step throws, the later fields stay null, which is why syncDriver is checked before
      // use here and in destroyApp.
      syncProvider = MIDPISyncProvider.getInstance();
      syncService  = syncProvider.createSyncService("1", "2", "3", "topsecret");
      configStore  = syncService.getConfigStore(null);
      syncDriver   = configStore.getSyncDriver();
    }
    catch (ISyncException e)
    {
      System.out.println(" something failed " + e.toString());
    }

    String s = null;
    try
    {
      s = syncProvider.getBuildDate();
    }
    catch (ISyncException e)
    {
    }

    if (s != null)
    {
      mainForm.append("Build date:");
      mainForm.append("\t" + s);
    }

    if (syncDriver != null)
    {
      // Reaches table metadata by treating the driver as the MIDP sync service; a missing entry is
      // only logged.
      TableMetaData tableData = ( (MIDPSyncService) syncDriver).getTableMetaData("VNMEDICALRECORD");
      if (tableData == null)
      {
        System.out.println("Cannot find TableMetaData entry in Config for " + "VNMEDICALRECORD");
      }
    }

  }

  private void dumpRecords(String tableName)
  {
    System.out.println(">>>>> <<<<< dumpRecords " + tableName);
    FastRecordStore recordStore  = null;
    try
    {
      // Passing false means the store is not created; a missing store throws and the message is
      // appended to currentForm below.
      recordStore = FastRecordStore.openRecordStore(tableName, false);
      TableMetaData tableData = ( (MIDPSyncService) syncDriver).getTableMetaData(tableName);
      // No filter, no comparator and no live updates, so every record is visited once in the
      // store's own order.
      FastRecordEnumeration searcher = recordStore.enumerateRecords(null, null, false);
      while (searcher.hasNextElement())
      {
        int recordID = searcher.nextRecordId();
        try
        {
          // Must run before getRecord, because it may swap in a new buffer; reading first would
          // fill the old array that dataInput no longer sees.
          prepareBuffer(recordStore.getRecordSize(recordID));
        recordStore.getRecord(recordID,buffer,0);
        }
        catch (Exception rexc)
        {
          if (Debug.DEBUG) System.out.println(rexc.toString());
          if ((Debug.DEBUG) && (Debug.LEVEL > 8)) rexc.printStackTrace();
          // Stops the whole dump at the first unreadable record instead of skipping it.
          break;
        }
        String type = "\t";
        // The first byte of each record is its status; any value other than the three below keeps
        // the tab prefix.
        byte recordType = dataInput.readByte();

        if (recordType == ISync.ROW_ADDED)
        {
          type = "INSERTED: ";
        }

        else if (recordType == ISync.ROW_CHANGED)
        {
          type = "CHANGED: "; // replaced
        }

        else if (recordType == ISync.ROW_DELETED)
        {
          type = "DELETED: ";
        }

        System.out.print(type);

        // Reads the rest of the record from the same stream, so the status byte has to be consumed
        // first.
        dumpRow(tableData,dataInput);

      }
    }
    catch (Exception rexc)
    {
      currentForm.append(rexc.toString());
      if (Debug.DEBUG) System.out.println("dumpRecords: findRecord failed " + rexc.toString());
      rexc.printStackTrace();
    }
    finally
    {
      // Closes the record store on success and on failure, and ignores any error from closing.
      try
      {
        if (recordStore != null) recordStore.closeRecordStore();
        recordStore = null;
      }
      catch (Exception e1)
      {}
    }
  }

  private void dumpRow(TableMetaData tableData, DataInputStream inputStream)
      throws Exception
  {
    // Columns are read in metadata order; for a nullable column a boolean flag precedes the value,
    // and a null column has no value bytes after its flag.
    int numcolumns = tableData.getNumCols();

    for (int i = 0; i < numcolumns; i++)
    {
      boolean isNull = false;

      boolean nullable = tableData.isNullable(i);
      short ctype = tableData.getType(i);

      if (nullable)
      {
        isNull = inputStream.readBoolean();
      }

      if (isNull)
      {
        System.out.print("NULL, ");
      }
      else
      {
        // Non-null values after the first column get a leading separator, while a null prints its
        // own trailing one.
        if (i != 0)
        {
          System.out.print(", ");
        }
        switch (ctype)
        {
          case 3:
          {// NUMERIC (fixed point)
            // Fixed-point values are stored as text and printed unchanged.
            System.out.print(inputStream.readUTF());
            break;
          }//case NUMERIC

          case 1:  // CHAR
          case 12: // VARCHAR
          {

            System.out.print(inputStream.readUTF());
            break;
          }//Char

          case -6: // TINYINT
          { // [-128 to 127]

            System.out.print(inputStream.readByte());
            break;
          }//Tinyint

          case 5: // SMALLINT
          { // [-2^15 (-32,768) to 2^15 - 1 (32,767)]
            System.out.print(inputStream.readShort());
            break;
          }//Smallint

          case 4: // INTEGER
          { // [-2^31 (-2,147,483,648) to 2^31 - 1 (2,147,483,647)]
            System.out.print(inputStream.readInt());
            break;

          }//integer

          case -5: // BIGINT
          case 93: // TIMESTAMP
          {
            // Both types are stored as an 8-byte long and printed as that raw number.
            System.out.print(inputStream.readLong());
            break;
          }

          case 92: // TIME
          {
            System.out.print(formatTime(inputStream.readInt()));
            break;
          }// time

          case 91: // DATE
          {

            System.out.print(formatDate(inputStream.readInt()));
            break;
          }//date
          default:

          {
            // Reads no bytes for an unknown type and goes on to the next column.
            System.out.println("\n transferCol unsupported case " + ctype);
            break;

          }

        }// column type
      }// else notnull

    }//for loop

    System.out.println();
  }

  // Packed time value: hours in the upper bits, then minutes, then seconds in the low byte.
  private String formatTime(int val)
  {
    int loc   = -1;
    int seconds = -1;
    int minutes = -1;
    // No mask on the hours, so all bits above 16 count; e.g. 0x000E1E05 gives hours 14, minutes
    // 30, seconds 5 and "14:30:05".
    int hours = val >> 16;
    minutes   = (val >> 8) & 0xFF;
    seconds   = val & 0xFF;
    String hrStr  = twoDigits(hours);
    String minStr = twoDigits(minutes);
    return hrStr + ":" + minStr + ":" + twoDigits(seconds);
  }

  // Packed date value: year in the upper bits, then month, then day in the low byte.
  private String formatDate(int val)
  {
    int loc   = -1;
    int day   = -1;
    int month = -1;
    int year  = -1;
    // Printed month-day-year without padding; e.g. (5 << 16) | (3 << 8) | 9 gives year 5, month 3,
    // day 9 and "3-9-5".
    year      = val >> 16;
    month     = (val >> 8) & 0xFF;
    day       = val & 0xFF;
    String s  = month + "-" + day + "-" + year;
    return new String(s);
  }

  private String twoDigits(int num)
  {
    String values = "";
    // Pads with one leading zero below 10, e.g. 7 gives "07" and 14 gives "14".
    if (num < 10)
    {
      values = ("0" + num);
    }
    else
    {
      values = (values + num);
    }
    return values;
  }

  private void prepareBuffer(int reqLength)throws IOException
  {
    if (reqLength > buffer.length)
    {
      // Allocates 40 spare bytes so slightly larger records reuse this array; new streams are
      // needed because the old ones still wrap the old array.
      buffer  = new byte[reqLength + 40];
      if (dataInput != null)
      {
        dataInput.close();
      }
      attachBuffer(buffer);
    }
    else
    {
      // The first record that fits the starting buffer arrives before any stream exists.
      if (byteStream == null)
      {
        attachBuffer(buffer);
      }

      // No mark is ever set, so reset rewinds to offset 0 and the next record is read from the
      // start of the buffer.
      dataInput.reset(); // resets the datastream
    }
  }

  private void attachBuffer(byte[] myBuffer)
  {
    byteStream    = new ByteArrayInputStream(myBuffer);
    dataInput     = new DataInputStream(byteStream);
  }

  // Sync events are ignored.
  public int eventIssued(ISyncEvent javaEvent)
  {
    return 0;
  }

  public void pauseApp()
  {
    ;
  }

  public void destroyApp(boolean unconditional)
  {
    // Closes the driver once and clears it, so later calls do nothing; close errors are ignored.
    if (syncDriver != null)
    {
      try
      {
        syncDriver.close();
      }
      catch (Exception e)
      {
      }
      syncDriver  = null;
    }
  }

  public void commandAction(Command c, Displayable s)
  {
    System.out.println("commandAction " + c + " s " + s);

    if (c == exitCommand)
    {
      // Cleanup runs here because the platform does not call destroyApp after notifyDestroyed.
      destroyApp(false);
      notifyDestroyed();
    }
    else if (c == backCommand)
    {
      display.setCurrent(mainForm);
      mainForm.setCommandListener(this);
    }
    else if (c == tablesCommand)
    {
      showTables();
    }
    else if (c == selectCommand)
    {
      // Dump is only offered on the table form, and showTables sets selectedTable to 0 before that
      // form appears, so the index is in range.
      String tableChoosen = tableNames[selectedTable];
      System.out.println(" show Table " + tableChoosen);
      dumpRecords(tableChoosen);
    }
  }

  private void showTables()
  {
    // Matches the exclusive list's default selection of its first entry, since itemStateChanged
    // fires only when the user changes it.
    selectedTable = 0;
    try
    {
      choiceGroup       = showChoiceGroup(tableNames, tableForm, "View Table", "Pick one:");
    }
    catch (Exception rexc)
    {
      System.out.println("show Table Choices failed " + rexc.toString());
    }
  }

  private ChoiceGroup showChoiceGroup(String[] choices, Form nextForm, String title, String label)
      throws Exception
  {
    if (Debug.DEBUG) System.out.println("showChoiceGroup " + title + " " + label);
    if (nextForm == null)
    {
      nextForm = new Form(title);
      nextForm.setCommandListener(this);
      nextForm.setItemStateListener(this);
    }
    else
    {
      // Items are deleted from last to first so the remaining indices stay valid during the loop.
      int last  = nextForm.size() - 1;
      for (int i = last; i >= 0; i--)
      {
        nextForm.delete(i);
      }
    }
    currentForm = nextForm;

    ChoiceGroup choiceG   = null;
    if (choices == null)
    {
      // With no choices the form shows only this message and the method returns null.
      currentForm.append("Nothing found in database");
    }
    else
    {
      try
      {
        choiceG = new ChoiceGroup(label, Choice.EXCLUSIVE, choices, null);
      }
      catch (Exception rexc)
      {
        if (Debug.DEBUG) System.out.println(" choiceGroup failed " + rexc.toString());
        if ((Debug.DEBUG) && (Debug.LEVEL > 8)) rexc.printStackTrace();

        // Rethrown so showTables can log the failure.
        throw rexc;
      }
      nextForm.append(choiceG);
    }

    // Adding a command already on the form does nothing, so reused forms do not collect
    // duplicates.
    nextForm.addCommand(backCommand);
    nextForm.addCommand(selectCommand);

    display.setCurrent(nextForm);
    return choiceG;
  }

  public void itemStateChanged(Item src)
  {
    if (Debug.DEBUG) System.out.println("itemStateChanged: " + src);
    if (src instanceof ChoiceGroup)
    {
      ChoiceGroup cg  = (ChoiceGroup) src;
      int choiceint   = cg.getSelectedIndex();
      // Only the current table list updates selectedTable; other choice groups are ignored.
      if (cg == choiceGroup)
      {
        selectedTable = choiceint;
        if (Debug.DEBUG) System.out.println("tableChoice: tableChoosen is " + selectedTable);
      }
    }
  }

}
