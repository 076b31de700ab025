package com.ibm.mobileservices.demo;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.midp.FastRecordEnumeration;
import com.ibm.mobileservices.isync.midp.FastRecordStore;
import com.ibm.mobileservices.isync.midp.Index;
import com.ibm.mobileservices.isync.midp.MIDPSyncService;
import com.ibm.mobileservices.isync.midp.TableMetaData;
import com.ibm.mobileservices.isync.debug.Debug;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordFilter;

/**
 * Simple utility class used to format various kinds of record-oriented screens.
 * An example of how to build simple MIDP screens in conjunction with the 
 * SyncService API, so as to be able to modify the data element records. 
 * The sample consists of three core screens: One showing a person's name
 * and associated schedule, another showing a medical record for that
 * person, and the last, showing emergency contact information.
 * 
 * Two other helper screens are also provided, a Person Details screen,
 * and a modification record screen used to modify the contents of a medical
 * record.
 */
public class PatientRecordScreen {

    /**
     * Store types passed to readRecords and findRecords.
     */
    public static final int TYPE_SCHEDULE = 1;
    public static final int TYPE_PERSON = 2;
    public static final int TYPE_RECORD = 3;
    public static final int TYPE_CONTACT = 4;

    private Vector patientIds;
    
    /**
     * a person's name
     */
    private String patientName;
    
    private String patientId;
    private Vector contactIds, listItems, recordIds;
    private Hashtable personNames, slotToPatientId;
    private boolean loadingPersons, performingUpdate, detailedView;
    private int maxRecordId, contactIndex, scheduleIndex, recordIndex, recordId, editRecordId; 

    private Form screen, baseForm;
    ChoiceGroup scheduleGroup, recordGroup, contactGroup;
    String [] scheduleItems;
    private TextField bloodPressureField, pulseRateField, 
    	      temperatureField, weightField, commentField;
    private Display display;

    // sync driver that provides the table metadata for writing records
    private ISyncDriver syncDriver;

    // our local data record/stream access
    private byte[] buffer = new byte[80];
    private FastRecordStore recordStore;
    ByteArrayInputStream byteInput;
    DataInputStream dataInput;

    private String [] cachedItems;

    public PatientRecordScreen(ISyncDriver syncDriver,
            Display display, Form baseForm) {
        this.syncDriver = syncDriver;
        this.display = display;
        this.baseForm = baseForm;
    }

    public void setSyncDriver(ISyncDriver syncDriver) {
        this.syncDriver = syncDriver;
    }

    private static final byte OP_READ   = 1;
    private static final byte OP_DELETE = 2;

    /**
     * Runs an operation on the current medical record: OP_READ reads and
     * formats it, OP_DELETE marks it deleted dirty.
     * @param recordId  the record to operate on
     * @param operator  OP_READ or OP_DELETE
     * @return the formatted record for OP_READ, else null
     */
    private Object runRecordOp(int recordId, byte operator) {
        // Returns null after OP_DELETE and after any failure. Failures are shown on the current
        // screen, so screen must already be set.
        FastRecordStore store = null;   // handle to RecordStore
        Index index = null;
        if (syncDriver == null) {
            System.out.println("rmsOperation isync is null");
            return null;
        }

        try {
            String record = null;
            store = FastRecordStore.openRecordStore("VNMEDICALRECORD", false);
            TableMetaData tableMeta = ((MIDPSyncService) syncDriver).getTableMetaData("VNMEDICALRECORD");
            index = new Index(store, tableMeta);

            switch (operator) {
                case OP_READ:
                    ensureBuffer(store.getRecordSize(recordId));
                    store.getRecord(recordId, buffer, 0);
                    // The bytes are already in buffer, so the store is closed before parsing.
                    // Setting it to null keeps the finally block from closing it twice.
                    store.closeRecordStore();
                    store = null;
                    // The flag byte is read only to move the stream to the record id, where
                    // readRecord expects to start.
                    byte flags = dataInput.readByte();
                    // detailedView makes readRecord parse every field. If performingUpdate is set,
                    // readRecord copies the fields into the edit controls and returns null instead
                    // of formatted text.
                    detailedView = true;
                    record =  readRecord(recordId, dataInput);
                    detailedView = false;
                    return record;

                case OP_DELETE:
                    System.out.println( " OP_DELETE");
                    ensureBuffer(store.getRecordSize(recordId));
                    int stored = store.getRecord(recordId, buffer, 0);
                    /* Mark the record deleted dirty */
                    System.out.println( "set DELETED DIRTY");
                    // Flag value 4 is the deleted bit checked by readRecords and findRecords. The
                    // record is rewritten with its original length through the Index rather
                    // than removed from the store.
                    buffer[0] = ISync.ROW_DELETED;
                    index.updateRecord(recordId, buffer, stored);
                    index.close();
                    index = null;
                    store.closeRecordStore();
                    store = null;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            screen.append(e.toString());
            if (Debug.DEBUG) System.out.println("rmsOperation: findRecord failed " + e.toString());
            if (Debug.DEBUG && Debug.LEVEL > 8)
			    e.printStackTrace();
        } finally {
            try {
                if (store != null) store.closeRecordStore();
                if (index != null) index.close();
            } catch (Exception ee) {}
            store = null;
        }
        return null;
    }

    /**
     * Shows the schedule, each appointment time slot decorated with the
     * name of the patient booked for it.
     * @param cmds commands to attach to the screen
     * @return the schedule screen, or null if no schedule was found
     * @throws Exception 
     */
    Form showSchedule(Command[] cmds) throws Exception {
        if (Debug.DEBUG) System.out.println("Inside showSchedule, cmds " + cmds);

        patientId = null;
        scheduleIndex = 0;
        Form scheduleForm = null;
        // A null patientIds means persons and schedule are not loaded yet. After a successful
        // load, later calls reuse the cached scheduleItems without reading the stores.
        if (patientIds == null) {
            patientIds = new Vector();
            personNames = new Hashtable();
            slotToPatientId = new Hashtable();
            try {
                // Persons must load first. With loadingPersons set, readPerson only fills
                // personNames and returns null, and the schedule decoration and contact names
                // depend on personNames.
                loadingPersons = true;
                readRecords("VNPERSON", TYPE_PERSON, null);
                loadingPersons = false;
                scheduleItems = readRecords("VNSCHEDULE", 
                    TYPE_SCHEDULE, null);
            } catch (Exception e) {
                // Reset so the next call tries the whole load again instead of using partial data.
                patientIds = null;
                loadingPersons = false;
                throw e;
            }
            if (scheduleItems == null) {
                // nothing matching returned
                patientIds = null;
                return null;
            }

            // After we fetch our schedule and the patient names, we know how to decorate
            // the strings
            if (listItems != null) {
                int asize = listItems.size();
                scheduleItems = new String [asize];

                for (int i=0; i<asize; i++) {
                    String origElement = (String) listItems.elementAt(i);
                    // patientIds is parallel to the schedule list, so each slot shows its own patient.
                    String pid = (String) patientIds.elementAt(i);
                    String patientName = (String) personNames.get(pid);
                    scheduleItems[i] = origElement + " " + patientName;
                }
            }
        }
        scheduleGroup = showChoiceGroup(scheduleItems, scheduleForm,
                    "Your Schedule", "Today", cmds);
        if (Debug.DEBUG) System.out.println(" sched choice is " + scheduleGroup);

        return screen;
    }

    /**
     * Displays details about the person whose name is selected
     * in the schedule screen.
     * @param infoForm  form to reuse, or null
     * @param cmds      commands to attach to the screen
     * @return
     */
    Form showInfo(Form infoForm, Command[] cmds) {

        try {

            if (Debug.DEBUG) System.out.println(" showInfo choose " + scheduleIndex);
            // derive the choice from the original schedule item text
            patientId = (String) patientIds.elementAt(scheduleIndex);
            String theItem = scheduleItems[scheduleIndex]; 
            // The decorated item is "time name", so the name is everything after the first space.
            // For example, "09:05 A B" gives "A B".
            patientName = theItem.substring(theItem.indexOf(" ")+1); 

            if (Debug.DEBUG) System.out.println(" showInfo patientId " + patientId + 
                " " + patientName);

            infoForm = showForm(findRecords("VNPERSON", 
                TYPE_PERSON), 
                infoForm,
                "Person Information",
                "Info",
                cmds);
        } catch (Exception e) {
            if (Debug.DEBUG) System.out.println("showInfo exc: " + e.toString());
            if (Debug.DEBUG && Debug.LEVEL > 8)
			    e.printStackTrace();
        }
        return infoForm;
    }

    /* show extra info about a contact */
    Form showContactInfo(Form contactForm, Command [] cmds) {
        try {

            String contactId = (String)contactIds.elementAt(contactIndex);
            if (Debug.DEBUG) System.out.println(" showContactInfo contactId " + contactId);

            // findRecords matches persons on patientId, so it is swapped for the contact id and
            // then restored. findRecords catches its own exceptions, so the restore always runs.
            String origId = patientId;
            patientId = contactId;
            String [] contactText =  findRecords("VNPERSON",
                    TYPE_PERSON);
            patientId = origId;

            contactForm = showForm(contactText, 
                    contactForm,
                    "Person Information",
                    "Info",
                    cmds);
        } catch (Exception e) {
            if (Debug.DEBUG) System.out.println("showContactInfo exc: " + e.toString());
            if (Debug.DEBUG && Debug.LEVEL > 8)
			    e.printStackTrace();
        }
        return contactForm;
    }

    /**
     * Shows the list of medical records of the current patient.
     * @param choiceForm  form to reuse, or null
     * @param cmds        commands to attach to the screen
     * @return
     */
    Form showRecords(Form choiceForm, Command[] cmds) {
        if (Debug.DEBUG) System.out.println(" >>>>>> showRecords");

        // -1 lets readRecord take the first listed record as the default selection.
        recordId = -1;
        recordIndex = 0;
        // Cleared so recordIds lines up with the new list, one id per list position.
        if (recordIds == null)
            recordIds = new Vector();
        else
            recordIds.removeAllElements();
        detailedView = false;
        maxRecordId = -1;

        String [] reportBrief =  findRecords("VNMEDICALRECORD", 
                TYPE_RECORD);
        try {
            recordGroup = showChoiceGroup(reportBrief, 
                    choiceForm,
                    "Medical Record List",
                    patientName,
                    cmds);
        } catch (Exception e) {
            if (Debug.DEBUG) System.out.println("show med record list failed " + e.toString());
            if (Debug.DEBUG && Debug.LEVEL > 8)
			    e.printStackTrace();
            return null;
        }
        return screen;
    }

    /**
     *  Write back every record of the store, flagging it as deleted dirty
     * 
     */
    public void setDirty(String storeName) {
            // Every record, including ones already marked, is rewritten with flag 4, so readers
            // then skip the whole store. Writes go through the Index so the sync session
            // sees them.
            FastRecordStore store = null;   // handle to RecordStore
            Index index = null;
            if (syncDriver == null) {
                System.out.println("rmsOperation isync is null");
                return;
            }
    
            try {
                store = FastRecordStore.openRecordStore(storeName, false);
                TableMetaData tableMeta = ((MIDPSyncService) syncDriver).getTableMetaData(storeName);
                index = new Index(store, tableMeta);

                FastRecordEnumeration re = store.enumerateRecords(null, null, false);
                while(re.hasNextElement()) {
                    System.out.println(" setDiry get next id");
                    int recordId = re.nextRecordId();
                    ensureBuffer(store.getRecordSize(recordId));
                    int stored = store.getRecord(recordId, buffer, 0);
                    /* Mark the record  DIRTY */
                    System.out.println( "set DELETED DIRTY");
                    buffer[0] = ISync.ROW_DELETED;
                    index.updateRecord(recordId, buffer, stored);
                }
                index.close();
                index = null;

                store.closeRecordStore();
                store = null;
            } catch (Exception e) {
                System.out.println("\tsetDirty failed " + e.toString());
            } finally {
                try {
                    if (store != null) store.closeRecordStore();
                    if (index != null) index.close();
                } catch (Exception ee) {}
                store = null;
            }
        }


    /**
     *  show the specific record the user chose from the list
     * 
     */
    Form showRecordDetails(Form recDetailForm, Command[] cmds) {

        if (Debug.DEBUG) System.out.println(" showRecDetails " + recordId);
        try {
            // a cancelled edit must not turn this read into filling the edit fields
            performingUpdate = false;
            // make the private dataInput point to the record stream
            String rec = (String) runRecordOp(recordId, OP_READ);
            if (rec == null) rec = "No record from rmsOp";
            System.out.println(" read " + rec);

            if (detailLines == null)
                detailLines = new String [1];
            detailLines[0] = rec;

            recDetailForm = showForm(detailLines,
                    recDetailForm,
                    "Medical Record",
                    patientName,
                    cmds);
        } catch (Exception e) {
            detailedView = false;
            if (Debug.DEBUG) System.out.println("show recDetail failed " + e.toString());
            if (Debug.DEBUG && Debug.LEVEL > 8)
			    e.printStackTrace();
        }
        if (Debug.DEBUG) System.out.println(" showRecDetails EXIT " + recordId);
        return recDetailForm;
    }

    /**
     *  Set up screen for either updating existing record,
     *  or creating a new one.
     */
    Form modifyRecord(Form modifyForm, Command cancelFormCmd, Command saveFormCmd, 
        boolean updateRec, boolean doUpdate) {
        if (Debug.DEBUG) System.out.println("modifyRecord update: " + updateRec + 
            " performingUpdate " + doUpdate);

        // Must be set before the record is read below. readRecord checks it to decide whether to
        // fill the edit fields.
        performingUpdate = doUpdate;

        if (modifyForm == null)
            modifyForm = new Form("New Medical Record");
        else
            clearForm(modifyForm);

        modifyForm.append(patientName);
        // A new record starts blank. An update reads the selected record, which fills the fields
        // through readRecord.
        if (!updateRec)
            // see if we are flipping to a blank page
            fillFields("", "", "", "", "");
        else {
            // reading the record fills the fields with its values
            runRecordOp(recordId, OP_READ);
        }
        modifyForm.append(bloodPressureField);
        modifyForm.append(pulseRateField);
        modifyForm.append(temperatureField);
        modifyForm.append(weightField);
        modifyForm.append(commentField);
        modifyForm.addCommand(cancelFormCmd);
        modifyForm.addCommand(saveFormCmd);
        display.setCurrent(modifyForm);
        return modifyForm;
    }

    /**
     * copy over the data to the form's controls
     */
    private void fillFields(String bp, String pr, String t, 
            String w, String comment) {
         // MIDP TextField rejects text longer than its maximum size, so a stored value longer than
         // the limit makes creation or setString throw. The limits are 6, 8, 5, 7 and 100
         // characters.
         if (bloodPressureField == null)
             bloodPressureField = new TextField("Blood Pressure", bp, 6, TextField.ANY);
         else
             bloodPressureField.setString(bp);
         if (pulseRateField == null)
           pulseRateField = new TextField("PulseRate", pr, 8, TextField.NUMERIC);
         else
             pulseRateField.setString(pr);
         if (temperatureField == null)
           temperatureField = new TextField("Temperature", t, 5, TextField.ANY);
         else
             temperatureField.setString(t);
         if (weightField == null)
           weightField = new TextField("Weight", w, 7, TextField.ANY);
         else
             weightField.setString(w);
         if (commentField == null)
           commentField = new TextField("Comment", comment, 100, TextField.ANY);
         else
             commentField.setString(comment);
    }
    
    /**
     * take the info from the screen and write it back to the record store
     */
    void saveRecord() {
        String bp, pr, t, w, comment;

        if (Debug.DEBUG) System.out.println(" saveRecord");
        bp = bloodPressureField.getString();
        pr = pulseRateField.getString();
        t = temperatureField.getString();
        w = weightField.getString();
        comment = commentField.getString();

        // Empty fields are replaced with placeholder text, so every string field is written and
        // the "no null" booleans hold.
        if (bp == null || bp.length() == 0)
            bp = "99/99";
        if (pr == null || pr.length() == 0)
            pr = "99"; 
        if (t == null || t.length() == 0)
            t = "99";
        if (w == null || w.length() == 0)
            w = "99";
        if (comment == null || comment.length() == 0)
            comment = "no comment";

        if (Debug.DEBUG) {
            System.out.println(" bloodpres " + bp); 
            System.out.println(" pulse " + pr);
            System.out.println(" temp " + t); 
            System.out.println(" weight " + w); 
            System.out.println(" comment " + comment); 
            System.out.println(" patientId " + patientId); 
        }
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;

        clearScreen();
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            if (performingUpdate) {
                if (Debug.DEBUG && Debug.LEVEL > 5)
                    System.out.println( " write CHANGED DIRTY");
                // Header value 2 marks a changed record and 1 a new one. Neither has the deleted
                // bit (4) set, so readers will list the record.
                dos.writeByte(ISync.ROW_CHANGED);  // header
                dos.writeInt(editRecordId);     // its RECORDID, not the store id in recordId
            } else {
                dos.writeByte(ISync.ROW_ADDED);  // header
                // The new id is one above the largest id seen during the last showRecords scan.
                // That scan covered every record in the store, deleted ones included, not only
                // this patient's. With an empty store, maxRecordId is -1 and the first id is 0.
                maxRecordId++;
                if (Debug.DEBUG && Debug.LEVEL > 5)
                    System.out.println("  NEW RECORD " + maxRecordId +"  patid " + patientId);
                dos.writeInt(maxRecordId);         // record id
            }
            dos.writeBoolean(false);        // no null
            // Field layout must match readRecord and matchRecordId. The order is: id, then a
            // boolean before each of date and time, the patient id (never null, so no boolean),
            // then a boolean before each of blood pressure, pulse, temperature, weight and
            // comment. Date and time are fixed values in the packed forms read by formatDate and
            // formatTime.
            dos.writeInt(131203871);        // packed date
            dos.writeBoolean(false);
            dos.writeInt(786432);           // packed time
            dos.writeUTF(patientId);
            
            dos.writeBoolean(false);        // no null 
            dos.writeUTF(bp);

            dos.writeBoolean(false);        // no null 
            // Pulse is stored as a short. Text that does not parse, or is outside -32768..32767,
            // is stored as -1. For example, "72" becomes 72 and "99999" becomes -1.
            short sho = -1;
            try {
                sho = Short.parseShort(pr);
            } catch (Exception ee) {
                System.out.println("Error parsing short " + ee.toString());
            }
            dos.writeShort(sho);

            dos.writeBoolean(false);        // no null 
            dos.writeUTF(t);

            dos.writeBoolean(false);        // no null
            dos.writeUTF(w);

            dos.writeBoolean(false);        // no null
            dos.writeUTF(comment);

        } catch (Exception e) {
            screen.append("Failed to Write Record to stream " + e.toString());
            try {Thread.currentThread().sleep(2000);}catch (Exception ex) {}
            if (Debug.DEBUG) System.out.println("Failed to add record "  + e.toString() + 
                " " + e.getMessage());
                if (Debug.DEBUG && Debug.LEVEL > 8)
			    e.printStackTrace();
            performingUpdate = false;
            return;
        }

        Index index = null;
        try {
            // Uses the field rather than a local, and the finally block closes it.
            recordStore = FastRecordStore.openRecordStore("VNMEDICALRECORD", false);
            TableMetaData tableMeta =
                 ((MIDPSyncService) syncDriver).getTableMetaData("VNMEDICALRECORD");
            index = new Index(recordStore, tableMeta);
            //Returns the amount of space, in bytes, available in this record store.
            if (Debug.DEBUG) System.out.println("DEBUG: Store size avail " + 
                recordStore.getSizeAvailable());
            // Building the stream succeeded above, so baos holds the complete record.
            int numBytes = baos.size();

            if (Debug.DEBUG) System.out.println(" Write # bytes " + numBytes);
            String addedOrUpdated;

            if (performingUpdate) {
                if (Debug.DEBUG && Debug.LEVEL > 8)
                    System.out.println("doing an update of new record...");
                // An update overwrites the selected recordId. An insert lets the store choose the
                // RMS id. The id written inside the bytes is separate from the RMS record id.
                index.updateRecord(recordId, baos.toByteArray(), numBytes);
                addedOrUpdated = "Updated Record";
            } else {
                if (Debug.DEBUG && Debug.LEVEL > 8)
                    System.out.println("doing an insert of new record...");
                index.insertRecord(baos.toByteArray(), numBytes);
                addedOrUpdated = "Added Record";
            }
            screen.append(addedOrUpdated);
            try {Thread.currentThread().sleep(2000);}catch (Exception e) {}

        } catch (Exception e) {
            screen.append("Failed to Add/Update Record " + e.toString());
            try {Thread.currentThread().sleep(2000);}catch (Exception ex) {}
            if (Debug.DEBUG) System.out.println("Failed to add record "  + e.toString() + 
                " " + e.getMessage());
            if (Debug.DEBUG &&Debug.LEVEL > 8)
                e.printStackTrace();
        } finally {
            try {
                if (dos != null) dos.close();
                if (baos != null) baos.close();
                if (recordStore != null) recordStore.closeRecordStore();
                if (index != null) index.close();
            } catch (Exception e) {}
            // Reset on every path, so the next save is an insert unless modifyRecord sets it
            // again.
            performingUpdate = false;
        }
    }


    /**
     * delete the current record(s).
     */
    void deleteRecord() {
        // we should have the record handy
        if (Debug.DEBUG) System.out.println("deleteRecord " + recordId);
        clearScreen();
        runRecordOp(recordId, OP_DELETE);
    }

    /**
     * Shows the emergency contacts of the current patient.
     * @param choiceForm  form to reuse, or null
     * @param cmds        commands to attach to the screen
     * @return
     */
    Form showContacts(Form choiceForm, Command[] cmds) {
        if (Debug.DEBUG) System.out.println(" showContacts");

        contactIndex = 0;
        // Cleared so contactIds lines up with the new list positions used by onChoice.
        if (contactIds == null)
            contactIds = new Vector();
        else
            contactIds.removeAllElements();

        String [] contactItems =  findRecords("VNCONTACT", 
            TYPE_CONTACT);

        try {
            contactGroup = showChoiceGroup(contactItems, 
                    choiceForm,
                    "Emergency Contacts",
                    patientName,  // the name of the person record
                    cmds);
        } catch (Exception e) {
            if (Debug.DEBUG) System.out.println("showContacts failed " + e.toString());
            if (Debug.DEBUG && Debug.LEVEL > 8)
			    e.printStackTrace();
            return null;
        }
        return screen;
    }


    /**
     * Read the data for a schedule item and format it
     * @param is
     * @return
     * @throws IOException
     */
    private String readSchedule(DataInputStream is) throws IOException {
        if (Debug.DEBUG && Debug.LEVEL > 10)
            System.out.println("\treadSchedule avail " + is.available());
        // Schedule layout: patient id, then packed time. Adding to patientIds here keeps it
        // parallel to the schedule list.
        String patientId = is.readUTF();
        String apptTime = formatTime(is.readInt());
        patientIds.addElement(patientId);
        slotToPatientId.put(apptTime, patientId);
        return apptTime;
    }

    /**
     * Read the data for a person item and format it
     * @param is
     * @return
     * @throws IOException
     */
    private String readPerson(DataInputStream is) throws IOException {
        // Person layout: id, then a boolean before each of name, address, city and the three phone
        // numbers, plus a trailing boolean.
        String fullInfo = null;
        String pid = is.readUTF();
        is.readBoolean();
        String name = is.readUTF();

        if (Debug.DEBUG && Debug.LEVEL > 5)
            System.out.println("\t\treadPerson: " + pid +
                " name " + name);

        // During the bulk load only names are needed, and returning null keeps the person out of
        // listItems.
        if (loadingPersons) {
            personNames.put(pid, name);
            return null;
        }
        // Construct a detailed description for this person
        StringBuffer buf = new StringBuffer();
        is.readBoolean();
        String address = is.readUTF();
        is.readBoolean();
        String city = is.readUTF();
        is.readBoolean();
        String homeNum = is.readUTF();
        is.readBoolean();
        String workNum = is.readUTF();
        is.readBoolean();
        String mobileNum = is.readUTF();
        is.readBoolean();
        buf.append("Name: ").append(name).append("\nAddress").append(address).append(
            "\nCity: ").append(city).append("\nHome#: ").append(homeNum).append(
            "\nWork#: ").append(workNum).append("\nMobile#: ").append(mobileNum);
        fullInfo = buf.toString();
        if (Debug.DEBUG && Debug.LEVEL > 5)
            System.out.println(fullInfo);
        return fullInfo;
    }

    /**
     * Read the data for a medical record item and format it; when updating,
     * the fields are copied into the edit controls instead and null is returned.
     * @param is
     * @return
     * @throws IOException
     */
    private String readRecord(int recId, DataInputStream is) throws IOException {
        // Side effects run on every call. maxRecordId tracks the largest stored id. The first
        // record listed becomes the default selection. recordIds receives the RMS id, so its index
        // matches the list position used by onChoice.
        int thisRecordId = is.readInt();
        if (thisRecordId > maxRecordId)
            maxRecordId = thisRecordId;
        if (recordId == -1)
            recordId = recId;
        recordIds.addElement(new Integer(recId));
        StringBuffer recFormatted = null;
        is.readBoolean();
        int date = is.readInt();
        String dateFormatted = formatDate(date);
        is.readBoolean();
        int time = is.readInt();
        String timeFormatted = formatTime(time);
        if (detailedView) {
            is.readUTF();
            is.readBoolean();
            String bloodPressure = is.readUTF();
            is.readBoolean();
            short pulseRate = is.readShort();
            is.readBoolean();
            String temp = is.readUTF();
            is.readBoolean();
            String weight = is.readUTF();
            is.readBoolean();
            String comment = is.readUTF();
            // Set only by modifyRecord. Here the fields are copied into the edit controls, and
            // null tells the caller there is no display text.
            if (performingUpdate) {
                // copy over the record data fields so the caller can set the Screen with the fields.
                String xstore = "-1";
                editRecordId = thisRecordId;
                fillFields(bloodPressure, String.valueOf(pulseRate), temp, weight, comment);
                return null;
            } else {
                recFormatted = new StringBuffer(patientName);
                recFormatted.append("\n").append(dateFormatted).append(" ").
                    append(timeFormatted).append("\nBlood Prs: ").
                    append(bloodPressure).append("\nPulse Rt: ").append(pulseRate).
                    append("\nTemp: ").append(temp).append("\nWght: ").append(weight).
                    append("\ncomment: ").append(comment);
            }
        } else {
            // provide just a short summary for list
            recFormatted = new StringBuffer(dateFormatted);
            recFormatted.append(" ").append(timeFormatted).append(" ").append("Medical Record");
        }
        return recFormatted.toString();
    }

    /**
     * Read the data for a contact item and format it
     * @param is
     * @return
     * @throws IOException
     */
    private String readContact(DataInputStream is) throws IOException {
        // Contact layout: person id, contact id, a boolean, then the relation. Contact ids are
        // collected in list order for showContactInfo.
        String fullInfo = null;
        if (Debug.DEBUG && Debug.LEVEL > 5) System.out.println("  readContacts");
        String personID = is.readUTF();
        if (Debug.DEBUG && Debug.LEVEL > 5) System.out.println("\tpatientId " + personID);
        String contactID = is.readUTF();
        if (Debug.DEBUG && Debug.LEVEL > 5) System.out.println("\tcontactId " + contactID);
        contactIds.addElement(contactID);

        is.readBoolean();

        String relation = is.readUTF();
        // Names come from personNames, which showSchedule fills. A contact with no known name
        // shows as "null".
        String name = (String) personNames.get(contactID);

        return name + " " + relation;
    }

    private String [] vectorToArray(Vector vect) {
        String [] array = null;
        int numElements = 0;

        // An empty or null vector gives null, which the screens show as "Nothing found in
        // database".
        if (vect == null || (numElements = vect.size()) ==  0)
            return null;

        // reuse the cached array when it has the right size
        if (cachedItems == null || cachedItems.length != numElements) {
            cachedItems = new String [numElements];
        }

        Object obj = null;
        for (int i=0; i<numElements; i++) {
            obj = vect.elementAt(i);
            cachedItems[i] = (String) obj;
            obj = null;
        }
        array = cachedItems;
        return array;
    }

    /**
     * Open the given store, read all its records that are not deleted and
     * format each one according to the store type.
     * @return the formatted items, or null if there are none or reading failed (a failed person
     * read throws)
     */
    private String [] readRecords(String storeName, int storeType, RecordFilter rf) {
        // Any other failure returns null. Like findRecords, this replaces the contents of listItems.
        FastRecordStore store = null;
        String [] asArray = null;
        FastRecordEnumeration re;

        if (Debug.DEBUG && Debug.LEVEL > 5)
             System.out.println("readRecords " + storeName);

        if (listItems == null)
            listItems = new Vector();
        else
            listItems.removeAllElements();

        try {
            store = FastRecordStore.openRecordStore(storeName, false);
            re = store.enumerateRecords(null, null, false);
            if (Debug.DEBUG && Debug.LEVEL > 5)
                System.out.println("\t\treadRecords got enum # recs " + store.getNumRecords());
            if (re.hasNextElement() == false) {
                if (Debug.DEBUG && Debug.LEVEL > 5)
                    System.out.println("\t\tno NextElement");
                return null;
            }
            while (re.hasNextElement()) {
                int recordId = re.nextRecordId();
                int numBytesInRec = 0;
                int i = 0;
                try {
                    // get the byte [] to back our DataInputstream
                    ensureBuffer(store.getRecordSize(recordId));
                    numBytesInRec = store.getRecord(recordId, buffer, 0);
                } catch (Exception e) {
                    if (Debug.DEBUG) System.out.println(e.toString());
                }
                // Same record layout as in findRecords: a flag byte first, with bit value 4
                // meaning deleted, so those records are skipped.
                byte flags = dataInput.readByte();
                // skip records flagged as deleted
                if ((flags & ISync.ROW_DELETED) != 0)
                    continue;

                String item = null;
                switch (storeType) {
                    case TYPE_SCHEDULE:
                        item = readSchedule(dataInput);
                        break;
                    case TYPE_PERSON:
                        item = readPerson(dataInput);
                        break;
                    case TYPE_RECORD:
                        item = readRecord(recordId,  dataInput);
                        break;
                    case TYPE_CONTACT:
                        item = readContact(dataInput);
                        break;

                    default:
                        if (Debug.DEBUG)
                            System.out.println("Unknown store type");
                        return null;
                }
                if (item != null)
                    listItems.addElement(item);
            }
            re.destroy();
            re = null;
            // our data is now saved in 'listItems', so make an array of Strings
            asArray = vectorToArray(listItems);
        } catch (Exception e) {
            // A failed person read is thrown, so showSchedule loads the stores again next time;
            // any other failure yields null.
            if (storeType == TYPE_PERSON)
                throw new RuntimeException(e.toString());
        } finally {
            try {
                if (store != null) store.closeRecordStore();
            } catch (Exception e) {}
        }
        return asArray;
    }

    
    /**
     * Open the given store and read the records matching the current
     * patient (or, in detailed view, the current record id), formatted
     * according to the store type. Person lookups stop at the first match.
     * @return the formatted items, or null if there are none or reading failed
     */
    private String [] findRecords(String storeName, int storeType) {
        // On failure, the error is added to screen, which must already be set, and null is
        // returned.
        FastRecordStore store = null;
        String item = null;
        FastRecordEnumeration re;

        if (listItems == null)
            listItems = new Vector();
        else
            listItems.removeAllElements();

        try {
            store = FastRecordStore.openRecordStore(storeName, false);
            re = store.enumerateRecords(null, null, false);
            if (re.hasNextElement() == false) {
                return null;
            }
            while (re.hasNextElement()) {
                int recordId = re.nextRecordId();
                boolean match = false;
                int numBytesInRec = 0;
                int i = 0;
                try {
                    // get the byte [] to back our DataInputstream
                    ensureBuffer(store.getRecordSize(recordId));
                    numBytesInRec = store.getRecord(recordId, buffer, 0);
                } catch (Exception e) {
                    if (Debug.DEBUG) System.out.println(e.toString());
                }
                // Every record begins with one flag byte. Bit value 4 marks a record deleted, and
                // such records are never formatted or matched.
                byte flags = dataInput.readByte();
                // skip records flagged as deleted; their ids still count for maxRecordId
                if ((flags & ISync.ROW_DELETED) != 0) {
                    if (storeType == TYPE_RECORD) {
                        int deletedId = dataInput.readInt();
                        if (deletedId > maxRecordId)
                            maxRecordId = deletedId;
                    }
                    continue;
                }
                
                switch (storeType) {
                    case TYPE_PERSON:
                        // the only item we search on...
                        match =  matchPatientId(dataInput);
                        if (match) {
                            if (Debug.DEBUG && Debug.LEVEL > 5) System.out.println( " MATCHED\n");
                            // The matcher has already consumed fields past the flag byte.
                            // Rewinding and skipping the flag byte again leaves the stream where
                            // the reader methods expect it: just after the flag byte.
                            dataInput.reset();
                            dataInput.readByte();
                            item = readPerson(dataInput);
                            listItems.addElement(item);
                        } else
                            if (Debug.DEBUG && Debug.LEVEL > 5) System.out.println( " Person No MATCH");
                        break;
                    case TYPE_RECORD:
                        match =  matchRecordId(dataInput);
                        if (match) {
                            dataInput.reset();
                            dataInput.readByte();
                            item = readRecord(recordId,  dataInput);
                            listItems.addElement(item);
                        }
                        break;

                    case TYPE_CONTACT:
                        match =  matchPatientId(dataInput);
                        if (match) {
                            dataInput.reset();
                            dataInput.readByte();
                            item = readContact(dataInput);
                            listItems.addElement(item);
                        }
                        break;

                    default:
                        if (Debug.DEBUG && Debug.LEVEL > 5)
                            System.out.println("Unknown store type");
                        return null;
                }
                // Person ids are looked up one at a time, so scanning stops at the first match.
                // Records and contacts collect every match.
                if (match) {
                    if (storeType == TYPE_PERSON)  // special case, quit scanning now
                        break;
                }
            }
            re.destroy();
            re = null;
            // our data is now saved in 'listItems', so make an array of Strings
            return vectorToArray(listItems);
        } catch (Exception e) {
            screen.append(e.toString());
            if (Debug.DEBUG) System.out.println("findRecord failed " + e.toString()); 
            if (Debug.DEBUG && Debug.LEVEL > 8) e.printStackTrace();
        } finally {
            try {
                if (store != null) store.closeRecordStore();
            } catch (Exception e) {}
        }

        return null;
    }


    /**
     * Checks whether the record's first field is the current patient Id
     * @param is
     * @return
     * @throws IOException
     */
    private boolean matchPatientId(DataInputStream is) throws IOException {
        // Consumes the first UTF field, which in person and contact records is the person id.
        String thisPatientId = is.readUTF();
        if (Debug.DEBUG) System.out.println("matchFirstFieldPatientId thisId "
            + thisPatientId + " patientId " + patientId);
        if (thisPatientId.equals(patientId)) {
            return true;
        }
        return false;
    }

    /**
     * In detailed view matches on the current record id, else on the
     * current patient Id
     * @param is
     * @return
     * @throws IOException
     */
    private boolean matchRecordId(DataInputStream is) throws IOException {
        int thisRecordId = is.readInt();
        // maxRecordId is raised for every record scanned, matched or not, so saveRecord can pick
        // an unused id.
        if (thisRecordId > maxRecordId)
            maxRecordId = thisRecordId;
        // Detailed view matches on the selected recordId. The list view matches on the patient id
        // stored after the date and time fields.
        if (detailedView) {
            if (Debug.DEBUG) System.out.println("thisRecId " + thisRecordId + " recordId " + recordId);
            if (thisRecordId == recordId) {
                return true;
            }
        } else {
            // slurp our patientId so we can match
            is.readBoolean(); is.readInt();  is.readBoolean();  is.readInt();
            String thisPat = is.readUTF();
            if (thisPat.equals(patientId)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
    * @param items items to show in the choice group
    * @param choiceScreen  form to reuse, or null
    * @param title
    * @param chooseLabel
    * @param cmds
    * @throws Exception
    */
    private ChoiceGroup showChoiceGroup(String [] items, Form choiceScreen, 
        String title, String chooseLabel, Command[] cmds) throws Exception {
        if (Debug.DEBUG) System.out.println("showChoiceGroup " + title +
            " " + chooseLabel);
        // A reused form is emptied first, so items and commands from earlier views do not build
        // up.
        if (choiceScreen == null)
            choiceScreen = new Form(title);
        else
            clearForm(choiceScreen);
        // screen is updated to this form. Error messages and clearScreen use whichever choice form
        // was shown last.
        screen = choiceScreen;
        ChoiceGroup choiceGroup = null;
        // Show data items
        if (items == null) {
            screen.append("Nothing found in database");
        } else {
            try {
                choiceGroup = new ChoiceGroup(chooseLabel,
                    Choice.EXCLUSIVE, items, null);
            } catch (Exception e ) {
                if (Debug.DEBUG) System.out.println(" choiceGroup failed " + e.toString());
                if (Debug.DEBUG && Debug.LEVEL > 8) e.printStackTrace();
                throw e;
            }
            // attach the choice group to its screen
            choiceScreen.append(choiceGroup);
        }
        // cmds must not be null, even when nothing is to be attached.
        for (int i=0; i<cmds.length;i++)
            choiceScreen.addCommand(cmds[i]);
        display.setCurrent(choiceScreen);
        return choiceGroup;
    }

    /**
     * Shows each item as a separate string on the form, then makes the form current.
     */
    private Form showForm(String [] items,  Form forma, 
        String title, String bannerText, Command[] cmds)
         throws Exception {
        if (Debug.DEBUG) System.out.println("showForm");
        
        if (forma == null)
            forma = new Form(title);
        else
            clearForm(forma);

        if (Debug.DEBUG) System.out.println(" elements " + items);
        // Null items give a form with only the commands.
        int len = items != null ? items.length : 0;
        for (int i=0; i<len; i++) {
            forma.append(items[i]);
        }
        for (int i=0; i<cmds.length;i++)
            forma.addCommand(cmds[i]);

        display.setCurrent(forma);
        return forma;
    }

    // Helper for formatting numbers with two digits
    private String padTwo(int number) {
        // Pads only values 0 to 9, so 7 becomes "07" while 12 stays "12".
        return number < 10 ? "0" + number : "" + number;
    }

    public String formatTime(int packedTime) {
        int version = -1;
        int unused = -1;
        // Hours are in the high 16 bits and minutes in bits 8 to 15. The low byte is ignored. For
        // example, (9 << 16) | (5 << 8) gives "09:05".
        int hours = packedTime >> 16;
        int minStartMin = (packedTime >> 8) & 0xFF;
        return padTwo(hours) + ":" + 
            padTwo(minStartMin);
    }

    public String formatDate(int packedDate) {
        int version = -1;
        int unused = -1;
        int day = -1;
        // The year is in the high 16 bits, the month in bits 8 to 15 and the day in the low byte.
        // For example, (2010 << 16) | (3 << 8) | 15 gives "3-15-2010", with no padding.
        int year = packedDate >> 16;
        int month = (packedDate >> 8) & 0xFF;
        int dom =  packedDate & 0xFF;
        String datestr = month + "-" + dom + "-" +
            year;
        return new String(datestr);
    }

    /**
     * Every record read goes through this buffer. The dataInput stream wraps the buffer array
     * itself, so store.read into buffer is seen by dataInput with no copy. If the record fits, the
     * stream is only rewound. Otherwise a larger array (record size plus 40 bytes) replaces it,
     * and the stream must be rebuilt over the new array. Without that, reads would still see the
     * old array.
     */
    private void ensureBuffer(int sizeRequired) throws IOException {
        if (sizeRequired <= buffer.length) {
            // the current buffer is big enough
            if (byteInput == null )
                attachBuffer(buffer);
            // A ByteArrayInputStream starts with its mark at offset 0, so reset() always rewinds
            // to the first byte of the record. The stream spans the whole buffer length, not just
            // the bytes of the current record.
            dataInput.reset();
        } else {
            buffer = new byte[sizeRequired+40];  // overallocate a bit
            if (dataInput != null)
                dataInput.close();

            attachBuffer(buffer);   // recreate the attached object
        }
    }

    /**
     * The two stream fields must always wrap the current buffer array. Call this whenever buffer
     * is replaced.
     */
    private void attachBuffer(byte [] btes) {
        byteInput = new ByteArrayInputStream(btes);
        dataInput = new DataInputStream(byteInput);
    }

    private void clearScreen() {
        clearForm(screen);
    }

    private void clearForm(Form form) {
     int len = form.size();
     // Deletes from the end so the remaining indices do not shift during the loop.
     for ( int i=len-1; i>=0; i--)
         form.delete(i);
    }

    private String [] detailLines;

    /*
     * respond to the user choice within a group 
     */
    void onChoice(ChoiceGroup choiceGroup, int selection) {
        if (choiceGroup == scheduleGroup) {
            // showInfo uses this index for both patientIds and scheduleItems.
            scheduleIndex = selection;
            if (Debug.DEBUG) {
                System.out.println("schedChoice: schedChoosen is " + scheduleIndex);
            if (scheduleIndex < scheduleItems.length) {
                System.out.println("choice is " + scheduleItems[scheduleIndex]);
            }
            }
        } else if (choiceGroup == recordGroup) {
            recordIndex = selection;
            // recordIds holds one entry per list row, so the selected row maps straight to its RMS
            // record id.
            recordId = ((Integer)recordIds.elementAt(recordIndex)).intValue();
            if (Debug.DEBUG) {
                System.out.println(">> recChoice: recChoosen " + recordIndex + " rec " + recordId);
            }
        } else if (choiceGroup == contactGroup) {
            contactIndex = selection;
            if (Debug.DEBUG) {
                System.out.println("contactChoice: contactChoosen is " + contactIndex);
            }
        }
    }
}
