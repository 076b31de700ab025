/*
 * Browses and edits patient data kept in four record stores: appointments, people, medical records
 * and emergency contacts. Every stored record is one flag byte followed by fields in
 * DataOutputStream format, and readers skip any record whose flag has bit 0x04 set. Chooser
 * methods list entries in a ChoiceGroup on the shared outputForm. onChoiceSelected saves the
 * picked index, and the detail, edit and delete methods then act on that pick. The expected order
 * is showSchedule first, which loads person names and patient ids, then a schedule pick and
 * showPersonInfo, which set patientId and patientName; showRecords and showContacts filter by
 * those. All reads share one byte buffer and one DataInputStream over it, so only one record is
 * parsed at a time.
 */
package com.ibm.mobileservices.demo;

import com.ibm.mobileservices.isync.a.b;
import com.ibm.mobileservices.isync.a.c;
import com.ibm.mobileservices.isync.a.d;
import com.ibm.mobileservices.isync.a.e;
import com.ibm.mobileservices.isync.a.f;
import com.ibm.mobileservices.isync.a_2;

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
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordFilter;

/**
 * The PatientRecordManager class provides the methods needed
 * to query and manipulate the patient data.  Patient data is viewable
 * by record type:
 *
 * Scheduling Store, Person Store, Medical Record Store, Contacts Store
 *     
 * The chooser methods like showSchedule(...) and showRecords(...) will
 * display the list of records from these stores.   Most of them take
 * the following parameters:
 *
 *     form: the form which is used to display data.  Null object in this
 *           parameter will result in the creation of a new form.
 *     commands: an array of commands for this view
 * 
 * The detail presentation methods like showRecordDetails(...) and
 * showPersonInfo(...) will display the details of the item last
 * selected in the associated chooser.
 *
 * Medical record data can be manipulated using appropriate Commands
 * via the following methods:
 *
 *     deleteRecord(): Mark the selected medical record as deleted.
 *     modifyRecord(...): Edit the selected record or a new one.
 *     saveRecord(): Save the edited record.
 */
public class PatientRecordManager  {
    /* StoreType are used to access particular record stores. */
    public static final int AGENDA_TYPE = 1;
    /**
     * Store type codes that readRecords and findRecords switch on to pick an entry parser;
     * findRecords has no AGENDA_TYPE case, so that code makes it return null.
     */
    public static final int PERSON_TYPE = 2;
    public static final int RECORD_TYPE = 3;
    public static final int CONTACT_TYPE = 4;
    /**
     * Operation codes for performRecordOp; for any other value neither switch case runs, the store
     * objects are closed in its finally block and null is returned.
     */
    private static final byte OP_READ    = 0x01;
    private static final byte OP_DELETE  = 0x02;

    private Display display;
	private a_2 isyncService;

    /**
     * onChoiceSelected tells these groups apart by identity, so each must be the object last
     * returned by showChoiceGroup for its chooser.
     */
    ChoiceGroup recordGroup;
    ChoiceGroup scheduleGroup;
    ChoiceGroup contactGroup;

    /**
     * Entries read "time name", in the same order and at the same indices as patientIds, so a
     * schedule choice index selects both.
     */
    String scheduleItems[];
    /**
     * Set by showChoiceGroup to the form it last showed; saveRecord, performRecordOp, findRecords
     * and clearOutput append to it or clear it, so a chooser must have been shown before they run.
     */
    private Form outputForm;
    private Form initialForm;
	private String patientName;
	private String patientId;

    /**
     * One patient id per live appointment record, in store order; while it is non-null,
     * showSchedule skips reloading the stores.
     */
    private Vector patientIds;
	/**
	 * Maps person id to name; filled during showSchedule and used to label schedule entries and
	 * contacts.
	 */
	private Hashtable personNames;
	private Hashtable patientIdByTime;

	/**
	 * Highest record id seen inside medical record data, deleted records included; saveRecord adds
	 * one to it to number a new record.
	 */
	private int lastRecordId;
	/**
	 * Store id of the selected medical record; -1 means none yet, and readRecordEntry then takes
	 * the first record it lists.
	 */
	private int recordId;
	/**
	 * Record id read from the data of the record loaded for editing; saveRecord writes it back so
	 * an update keeps its id.
	 */
	private int recordDataId;
	private int recordIndex;
	/**
	 * Store ids of listed medical records at the same indices as the record choices.
	 */
	private Vector recordIds;
	/**
	 * When true, readRecordEntry parses the whole record body instead of only date and time.
	 */
	private boolean detailedRead;
	/**
	 * When true, a detailed read fills the edit fields instead of building display text, and
	 * saveRecord writes an update instead of a new record.
	 */
	private boolean performingUpdate;

	private Vector contactIds;
	private int contactIndex;

	/**
	 * Shared by readRecords and findRecords, both of which clear it on entry, so its contents last
	 * only until the next read.
	 */
	private Vector resultEntries;
	/**
	 * Makes readPersonEntry only record id and name, returning null so nothing is added to
	 * resultEntries.
	 */
	private boolean readingNamesOnly;
	/**
	 * Holds the record currently being parsed; prepareBuffer grows it when a record does not fit.
	 */
	private byte[] buffer = new byte[80];
	private int scheduleIndex;

	/**
	 * Array reused by toStringArray whenever the entry count is unchanged.
	 */
	private String[] cachedEntries;
	/**
	 * Both streams read straight from buffer, so rewinding them and loading new bytes into buffer
	 * is enough to parse the next record.
	 */
	ByteArrayInputStream byteStream;
	DataInputStream inputStream;

	private TextField bloodPressureField;
	private TextField pulseField;
	private TextField temperatureField;
	private TextField weightField;
	private TextField commentField;
	private f recordStore;
	/**
	 * One-element array reused to pass the detail text to showForm.
	 */
	private String[] recordLines;

    /**
     * Only keeps the references; no store is read until showSchedule runs.
     */
    public PatientRecordManager(a_2 isyncService,
			       Display display,
			       Form initialForm ) {
		this.isyncService = isyncService;
		this.display = display;
		this.initialForm = initialForm;
    }

	/**
	 * markAllDeleted, performRecordOp and saveRecord read this field at call time, so a
	 * replacement takes effect on their next call.
	 */
	public void setIsyncService(a_2 isyncService)
	{
		this.isyncService = isyncService;
	}

	/**
	 * Show the schedule list, from which a patient appointment
	 * is chosen.
	 *
	 * @param cmds array of commands for this view
	 * @return Form the schedule chooser form
	 */
    Form showSchedule(Command cmds[]) throws Exception {
        Form form = null;
		if (com.ibm.mobileservices.isync.b.a.for_) System.out.println("Inside showSchedule, cmds "+cmds);

        // Clearing these means the detail views start from the first appointment until a new
        // choice is made.
        patientId = null;
        scheduleIndex=0;
		if (patientIds==null) {
			patientIds = new Vector();
			personNames = new Hashtable();
			patientIdByTime = new Hashtable();

			// get list of dates with appointments
			try {
				// Names are loaded first so personNames is full before the appointment labels are
				// built below.
				readingNamesOnly = true;
				readRecords("ILPERSONNE", PERSON_TYPE, null);
				readingNamesOnly = false;
				
				// Each appointment read adds its patient id to patientIds and its time text to
				// resultEntries, so both lists grow in step.
				scheduleItems = 
					readRecords("ILAGENDA", 
						    AGENDA_TYPE, null);
			} catch (Exception e) {
				// Resetting patientIds to null makes the next call retry the whole load.
				patientIds = null;
				readingNamesOnly = false;
				throw e;
			}

            // No appointments, or a failed read, gives null here; patientIds is reset so a later
            // call loads again.
            if (scheduleItems == null) {
				patientIds = null;
                return null;
            }

			if (resultEntries != null) {
				// Map date->patient by first letting user choose date.
				int size = resultEntries.size();
				// A fresh array is needed because readRecords may return the shared cachedEntries
				// array, which a later read of the same size would overwrite.
				scheduleItems = new String[size];
				for (int i=0; i < size; i++) {
					String dateAndTime = 
						(String) resultEntries.elementAt(i);
					// Index i is valid in patientIds because readScheduleEntry adds exactly one id
					// for each entry it returns.
					String key = (String) patientIds.elementAt(i);
					String person = (String) personNames.get(key);
					scheduleItems[i] = dateAndTime + " "+person;
				}
			}
        }

        // form is always null here, so showChoiceGroup builds a new Form and sets outputForm to
        // it.
        scheduleGroup = 
            showChoiceGroup(scheduleItems, form, 
                "Votre Pogramme", 
                "Aujourd'hui", cmds);
        if (com.ibm.mobileservices.isync.b.a.for_)
            System.out.println(" sched choice is "+scheduleGroup);

        return outputForm;
    }

	/**
	 * Using the patient info view, show the contents of the selected
	 * information object.
	 *
	 * @param form the Form to replace
	 * @param cmds the Commands to replace
	 * @return Form the patient info form
	 */
    Form showPersonInfo(Form form, Command cmds[])
    {
        try {
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println(" showInfo choose "
								   +scheduleIndex);

			// Find patientId for this schedule date
        	patientId = 
				(String) patientIds.elementAt(scheduleIndex);

			// parse out patientName from schedule string
			String tmp = scheduleItems[scheduleIndex];
			// The label is "time name", so the name is everything after the first space; for
			// "09:30 X Y" it is "X Y".
			int index = tmp.indexOf(" ");
			patientName = tmp.substring(index+1);

			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println(" showInfo patientId "
								   +patientId+" "+patientName);

            // findRecords compares patientId with each person's first field and stops at the first
            // match, so lines has at most one entry.
            String lines[] = findRecords("ILPERSONNE", PERSON_TYPE);

            String title = "L'Information De Personne" ;
            String extra = "L'info" ;

            form = showForm(lines, form, title,
							extra, cmds); 
        } catch (Exception e) {
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("showInfo exc: "+e.toString());
			if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
				e.printStackTrace();
        }

        return form;
    }

	/**
	 * Show the contents of the selected contact information object.
	 *
	 * @param form the Form to replace
	 * @param cmds the Commands to replace
	 * @return Form the contact info form
	 */
    Form showContactInfo(Form form, Command cmds[])
    {
        try {
			// contactIds is filled by showContacts in the same order as the contact choices, so
			// contactIndex selects the matching id.
			String contactId = 
				(String) contactIds.elementAt(contactIndex);
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println(" showContactInfo contactId "
								   +contactId);

			// Look up the contact in the person store, then restore patientId
			String patientId0 = patientId;
			patientId = contactId;
            String lines[] = findRecords("ILPERSONNE", PERSON_TYPE);
			// Restored because showRecords and showContacts filter by patientId; findRecords
			// catches its own exceptions, so this line is reached after a failed lookup too.
			patientId = patientId0;

            String title = "L'Information De Personne" ;
            String extra = "L'info" ;

            form = showForm(lines, form, title,
							extra, cmds); 
        } catch (Exception e) {
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("showContactInfo exc: "+e.toString());
			if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
				e.printStackTrace();
        }

        return form;
    }

	/**
	 * Show the medical records of the current patient for choosing one.
     * Record is choosen to display its details.
	 *
	 * @param form the Form to replace
	 * @param cmds the Commands to replace
	 * @return the chooser form
	 */
    Form showRecords(Form form, Command cmds[]) {
		if (com.ibm.mobileservices.isync.b.a.for_)
			System.out.println(" >>>>>> showRecords");

        // With recordId at -1, readRecordEntry makes the first listed record the default
        // selection.
        recordId = -1;
		recordIndex=0;
		if (recordIds==null) {
			recordIds = new Vector();
		} else {
			recordIds.removeAllElements();
		}

		detailedRead = false;
		// Reset so the scan below recomputes the highest stored record id from scratch.
		lastRecordId = -1;
        // In list mode matchRecordId keeps the records whose patient id equals patientId; deleted
        // records are skipped, but their ids still raise lastRecordId.
        String lines[] = findRecords("ILDOSSIERMEDICAL", RECORD_TYPE);

		try {
            recordGroup = 
                showChoiceGroup(lines,
                                form,
                                "Liste Record Médicale",
                                patientName,
                                cmds);
        } catch (Exception e) {

			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("show med record list failed "
								   +e.toString());
			if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
				e.printStackTrace();

            // null tells the caller no chooser was built.
            return null;
        }

        return outputForm;
    }

	/**
	 * Mark every record of the given store as deleted and dirty.
	 */
	public void markAllDeleted(String storeName)
	{
		f rf=null;
		c dgen = null;

		// With no service set, nothing is read or written.
		if (isyncService == null) {
			System.out.println("rmsOperation isync is null");
			return;
		}
		
		try {
			// The store name passed in is used both for the f.a call and for the for__3 lookup, so
			// both refer to the same store.
			rf = f.a(storeName, false);
			e fstore = ((b)isyncService).for__3(storeName);
			dgen = new c(rf, fstore);


			// setDirty
			d ree = rf.a(null, null, false);
			while (ree.try_()) {
				System.out.println(" setDiry get next id");
				int recId = ree.do_();
				// prepareBuffer runs before each load so the buffer is large enough and the stream
				// is rewound to its start.
				prepareBuffer(rf.for__2(recId));

				// load buffer recId from rmsstore
				int amt = rf.a(recId, buffer, 0);

				System.out.println("set DELETED DIRTY");
				// Overwrites the whole flag byte with 0x04, the bit readRecords and findRecords
				// test to skip a record.
				buffer[0] = (byte) 0x04;

				// Write buffer to rms
				dgen.a(recId, buffer, amt);
			}

			dgen.do__2();
			// Both references are nulled once closed so the finally block does not close them a
			// second time.
			dgen = null;
			rf.a();rf = null;
		} catch (Exception e) {
			// A failure stops the loop, and records not yet reached keep their old flag.
			System.out.println("\tsetDirty failed "+e.toString());
		} finally {
			try {
				if (rf != null) rf.a();
				if (dgen != null) dgen.do__2();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Read or delete the selected medical record.
	 *
     */
	private Object 
	performRecordOp(int whichRecord, byte op) {
		// This local hides the field of the same name, so saveRecord's use of the field is not
		// affected.
		f recordStore = null;
		c dgen = null;
		String record = null;

        if (isyncService == null) {
			System.out.println("rmsOperation isync is null");
            return null;
		}
		
		try {
			recordStore = f.a("ILDOSSIERMEDICAL", false);
			e fstore = ((b)isyncService).for__3("ILDOSSIERMEDICAL");
			dgen = new c(recordStore, fstore);

			switch (op) {
			case OP_READ:
				// load buffer recId from rmsstore
				prepareBuffer(recordStore.for__2(recordId));
				int amt = recordStore.a(recordId, buffer, 0);
				// Closed right away because parsing below needs only the bytes already copied into
				// buffer.
				recordStore.a();
				recordStore = null;

				// Skips the flag byte so readRecordEntry starts at the record id field.
				inputStream.readByte();

				// detailedRead is set only around this call; with performingUpdate set,
				// readRecordEntry fills the edit fields and returns null.
				detailedRead = true;
				record = readRecordEntry(recordId, inputStream);
				detailedRead = false;

				break;
			case OP_DELETE:
				System.out.println(" OP_DELETE");

				// Load existing record
				prepareBuffer(recordStore.for__2(recordId));
				amt = recordStore.a(recordId, buffer, 0);

				// Set dirty
				System.out.println("set DELETED DIRTY");
				// Same deleted flag as markAllDeleted; the record stays in the store and later
				// reads skip it.
				buffer[0] = (byte) 0x04;

				// Write buffer to rms

				dgen.a(recordId, buffer, amt);
				dgen.do__2();
				dgen = null;
				recordStore.a();recordStore=null;
			}

			// Holds the parsed text after a read and null after a delete.
			return record;

		} catch (Exception e) {
			// Failures are shown on outputForm, so a chooser must have set it first.
			outputForm.append(e.toString());
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("rmsOperation: findRecord failed "
								   +e.toString());
			if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
				e.printStackTrace();
		} finally {
			try {
				if (recordStore != null) recordStore.a();
				if (dgen != null) dgen.do__2();
			} catch (Exception e) {
			}
		}

		// Reached only after an exception, so callers cannot tell a failure from a read that
		// returned null.
		return null;
	}

	/**
	 * Using the medical record view, display the contents of the selected
	 * Record (from the record chooser).
	 *
	 * @param form the Form to replace
	 * @param cmds the Commands to replace
	 * @return the record details form
	 */
    Form showRecordDetails(Form form, Command cmds[])
    {
		if (com.ibm.mobileservices.isync.b.a.for_)
			System.out.println(" showRecDetails "+recordId);

        try {
			// a cancelled edit must not turn this read into filling the edit fields
			performingUpdate = false;
			// recordId is the record picked in the chooser, or the first listed record if no pick
			// was made.
			String record = 
				(String) performRecordOp(recordId, OP_READ);
			if (record == null) {
				// Placeholder text so the view still opens when the read fails.
				record = "No record from rmsOp";
			}

            System.out.println(" read "+record);
			// A single array is kept and overwritten on each call.
			if (recordLines==null) 
				recordLines = new String[1];
            recordLines[0] = record;
			String title = "Record Médicale";
			String extra = patientName;

            form = showForm(recordLines, form, title,
							extra, cmds); 
        } catch (Exception e) {
			detailedRead = false;
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("show recDetail failed "
								   +e.toString());
			if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
				e.printStackTrace();
        }
		if (com.ibm.mobileservices.isync.b.a.for_)
			System.out.println(" showRecDetails EXIT "+recordId);

        return form;
    }

	/**
	 * A user interface for editing a medical record.
     * Make selected record editable using the form passed in
     * or a new form if null.
     * Add the done command and the cancel command passed in.
     *
	 * @param form the Form to replace
	 * @param saveCmd the done command
	 * @param cancelCmd the cancel command
	 * @param update edit existing record if true.  If false add a
	 *      new record.
	 * @param updatePending  boolean set to true when the update is
	 *        in progress, false otherwise.
	 * @return the edit form
	 */
	Form modifyRecord(Form form, 
			  Command saveCmd, 
			  Command cancelCmd, 
			  boolean update,
			  boolean updatePending)
	{
		if (com.ibm.mobileservices.isync.b.a.for_) System.out.println("modifyRecord update: "
						 +update+" performingUpdate "
						 +updatePending);
		// Must be set before the read below, since readRecordEntry checks it to decide whether to
		// fill the edit fields.
		performingUpdate = updatePending;
		if (form==null) {
			form = new Form("Nouveau Record Médicale");
		} else {
			// A reused form is emptied first so old items do not pile up.
			clearForm(form);
		}
		form.append(patientName);

		// A new record starts with blank fields; setFieldValues also creates the fields on first
		// use.
		if (!update) {
			setFieldValues("","", "", "", "");
		} else {
			// Fields are filled from the stored record only when updatePending is true; otherwise
			// they keep whatever they held before.
			performRecordOp(recordId, OP_READ);
		}

		// The fields exist only once setFieldValues has run, either through the branch above or
		// through a detailed read with performingUpdate set.
		form.append(bloodPressureField);
		form.append(pulseField);
		form.append(temperatureField);
		form.append(weightField);
		form.append(commentField);

		((Displayable) form).addCommand(saveCmd);
		((Displayable) form).addCommand(cancelCmd);

		display.setCurrent(form);

		return form;
	}

	private void 
	setFieldValues(String b,
		       String p,
		       String t,
		       String w,
		       String c) 
	{
		// Each field is created once and then only has its text replaced, so the same objects stay
		// attached to the edit form.
		if (bloodPressureField==null) {
			bloodPressureField = 
				new TextField("Tension artérielle", 
					      b, 
					      6, 
					      TextField.ANY);
		} else {
			// MIDP's setString throws IllegalArgumentException for text longer than the field's
			// maximum size or text that breaks its constraint, such as more than 6 characters
			// here.
			bloodPressureField.setString(b);
		}

		if (pulseField==null) {
			pulseField = 	
				new TextField("Fréquence du pouls",
					      p, 
					      8, 
					      TextField.NUMERIC);
		} else {
			pulseField.setString(p);
		}

		if (temperatureField==null) {
			temperatureField = 
				new TextField("La température",
					      t, 
					      5,
					      TextField.ANY);
		} else {
			temperatureField.setString(t);
		}

		if (weightField==null) {
			weightField = 	
				new TextField("Poids",
					      w, 
					      7,
					      TextField.ANY);
		} else {
			weightField.setString(w);
		}

		if (commentField==null) {
			commentField = 
				new TextField("Commentaire",
					      c, 
					      100,
					      TextField.ANY);
		} else {
			commentField.setString(c);
		}

	}

	/**
	 * After recieving a SAVE command from an editable view of a medical
	 * record, add or update the record in the store.
	 *
	 */
	void saveRecord() {
		if (com.ibm.mobileservices.isync.b.a.for_)
			System.out.println(" saveRecord");

		// Assumes modifyRecord has run, so all five fields exist.
		String bloodPres = bloodPressureField.getString();
		String pulse = pulseField.getString();
		String temp = temperatureField.getString();
		String weight = weightField.getString();
		String comment = commentField.getString();

		// patch fields that are empty
		if ((bloodPres == null) || (bloodPres.length()==0))
			bloodPres="99/99" ;
		if ((pulse == null) || (pulse.length()==0))
			pulse="99" ;
		if ((temp == null) || (temp.length()==0))
			temp="99" ;
		if ((weight == null) || (weight.length()==0))
			weight="99" ;
		if ((comment == null) || (comment.length()==0))
			comment="aucun commentaire" ;

		if (com.ibm.mobileservices.isync.b.a.for_) {
			System.out.println(" bloodpres "+bloodPres);
			System.out.println(" pulse "+pulse);
			System.out.println(" temp "+temp);
			System.out.println(" weight "+weight);
			System.out.println(" comment "+comment);
			System.out.println(" patientId "+patientId);
 		}		

		ByteArrayOutputStream bos = null;
		DataOutputStream os = null;
		
		// Clears outputForm so only this save's result message is shown.
		clearOutput();

		// create buffer
		try {
			bos = new ByteArrayOutputStream();
			os = new DataOutputStream(bos);

			// An update keeps the record id read during editing; a new record gets the next id
			// after the highest seen.
			if (performingUpdate) {
				if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>5))
					System.out.println(" write CHANGED DIRTY");
				os.writeByte((byte)0x02);

				os.writeInt(recordDataId);
			} else {
				os.writeByte((byte)0x01);
				// If the highest id seen is 7, the new record is written with id 8; if showRecords
				// has not run since startup, the field still holds 0 and the new id is 1.
				lastRecordId++;
				if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>5))
					System.out.println("  NEW RECORD "
									   +lastRecordId+"  patid "+patientId);
				os.writeInt(lastRecordId);
			}

			// The layout mirrors what readRecordEntry reads: a boolean before each field, two
			// fixed ints in the date and time positions, then patient id and the five
			// measurements.
			os.writeBoolean(false);
			os.writeInt(0x07d2031f);
			os.writeBoolean(false);
			os.writeInt(0x000c0000);
			// writeUTF throws NullPointerException for a null patientId, which sends control to
			// the catch below.
			os.writeUTF(patientId);
			os.writeBoolean(false);

			os.writeUTF(bloodPres);
			os.writeBoolean(false);
			// Pulse text that is not a short becomes -1; for example "72" gives 72, while "40000"
			// is out of range, throws NumberFormatException and gives -1.
			short sh = -1;
			try {
				sh = Short.parseShort(pulse);
			} catch (Exception e) {
				System.out.println("Error parsing short "+e.toString());
			}
			os.writeShort(sh);

			os.writeBoolean(false);
			os.writeUTF(temp);
			os.writeBoolean(false);
			os.writeUTF(weight);
			os.writeBoolean(false);
			os.writeUTF(comment);

		} catch (Exception e) {
			outputForm.
				append("Failed to Write Record to stream "+
					   e.toString());
			// give user chance to read error
			try { Thread.sleep(2000); 
			} catch (Exception e2) {
			}

			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("Failed to add record "
								   +e.toString()+" "+e.getMessage());
			if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
				e.printStackTrace();

			// Reset here because this return is outside the later try whose finally clears the
			// flag.
			performingUpdate = false;
			return;
		}

		c dgen = null;

		// write the record to the store
        try {
            // Uses the field recordStore, not a local, so it stays set after the finally closes
            // it.
            recordStore = f.a("ILDOSSIERMEDICAL", false);
			e fstore = ((b)isyncService).for__3("ILDOSSIERMEDICAL");
			dgen = new c(recordStore, fstore);
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("DEBUG: Store size avail "+
								   recordStore.new_());

            String successMsg;

			int size = bos.size();
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println(" Write # bytes "+size);

			if (performingUpdate) {
				if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
					System.out.println("doing an update of new record...");
				// Rewrites the existing record at its store id recordId with the new bytes.
				dgen.a(recordId, bos.toByteArray(), size);
				successMsg = "Updated Record";
			} else {
				if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
					System.out.println("doing an insert of new record...");
				// Adds the bytes as a new record.
				dgen.if_(bos.toByteArray(), size);
				successMsg = "Added Record";
			}

			outputForm.append(successMsg);

			// give user chance to read notice
			try { Thread.sleep(2000); 
			} catch (Exception e) {
			}
        } catch (Exception e) {
			outputForm.
				append("Failed to Add/Update Record "+
					   e.toString());
			// give user chance to read error
			try { Thread.sleep(2000); 
			} catch (Exception e2) {
			}

			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("Failed to add record "
								   +e.toString()+" "+e.getMessage());
			if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
				e.printStackTrace();

			return;
        } finally {
			// Runs on success and on failure, closing the streams and the store and always
			// clearing the update flag.
			try {
				if (os != null) os.close();
				if (bos != null) bos.close();

				if (recordStore != null) recordStore.a();
				if (dgen != null) dgen.do__2();
			} catch (Exception e) {
			}

			performingUpdate = false;
        }
	}

	/**
	 * After recieving a DELETE command, delete the selected
	 * record.
	 *
	 */
	void deleteRecord() {
		if (com.ibm.mobileservices.isync.b.a.for_)
			System.out.println("deleteRecord "+recordId);

		// Clears outputForm before the delete, so messages from performRecordOp appear on an empty
		// form.
		clearOutput();

		// The shown list is not refreshed; the deleted entry disappears the next time showRecords
		// runs.
		performRecordOp(recordId, OP_DELETE);
	}

	/**
	 * A view to choose a contact from the contact store.  
     * Chosen contact will be displayed.
	 *
	 * @param form the Form to replace
	 * @param cmds the Commands to replace
	 * @return the contact list form
	 */
    Form showContacts(Form form, Command cmds[]) {
		if (com.ibm.mobileservices.isync.b.a.for_) System.out.println(" showContacts");

		// contactIds is cleared so its indices match the new contact list.
		contactIndex=0;
		if (contactIds==null) {
			contactIds = new Vector();
		} else {
			contactIds.removeAllElements();
		}
		
        // Contacts are kept when their first field equals patientId, which showPersonInfo set from
        // the schedule choice.
        String lines[] = 
            findRecords("ILCONTACT", CONTACT_TYPE);

		try {
            contactGroup = 
                showChoiceGroup(lines,
				form,
				"Contacts De Secours",
				patientName,
				cmds);
        } catch (Exception e) {
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("showContacts failed "+e.toString());
			if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
				e.printStackTrace();

            return null;
        }

        return outputForm;
    }

    /**
     * Reads the appointment layout: patient id as UTF, then time as a packed int.
     */
    private String readScheduleEntry(DataInputStream is) 
	throws IOException
    {
		if (com.ibm.mobileservices.isync.b.a.for_) {
			if (com.ibm.mobileservices.isync.b.a.goto_>10)
				System.out.println("\treadSchedule avail "
								   +is.available());
		}
        String patId = is.readUTF();

        int time = is.readInt();

        String timeStr = formatTime(time);

		// One id is added per entry returned, keeping patientIds aligned with resultEntries; for
		// two entries with the same time the table keeps the later id.
		patientIds.addElement(patId);
		patientIdByTime.put(timeStr, patId);

        return timeStr;
    }

    /**
     * Reads the person layout: id, then a boolean before each of name, address, city and three
     * phone numbers, then one trailing boolean.
     */
    private String readPersonEntry(DataInputStream is) 
	throws IOException
    {
        String name;

        String id = is.readUTF();

        is.readBoolean();
        name = is.readUTF();

        if (com.ibm.mobileservices.isync.b.a.for_) {
			if (com.ibm.mobileservices.isync.b.a.goto_>5) {
				System.out.println("\t\treadPerson: "+id+" name "+name);
			}
		}

		// During showSchedule only id and name are needed, and the null return keeps readRecords
		// from adding an entry.
		if (readingNamesOnly) {
			personNames.put(id, name);
			return null;
		}

        is.readBoolean();
        String address = is.readUTF();

        is.readBoolean();
        String city = is.readUTF();

        is.readBoolean();
        String home = is.readUTF();

        is.readBoolean();
        String work = is.readUTF();

        is.readBoolean();
        String cell = is.readUTF();

        is.readBoolean();

        // Builds the multi-line text shown in the person info form.
        StringBuffer buf = new StringBuffer("Nom: "); 
        buf.append(name); 
        buf.append("\nAdresse");
        buf.append(address);
        buf.append("\nVille: "); 
        buf.append(city); 
        buf.append("\nMaison#: "); 
        buf.append(home); 
        buf.append("\nTravail#: "); 
        buf.append(work); 
        buf.append("\nCellules#: "); 
        buf.append(cell); 
    
        String recString = buf.toString();

        if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>5)) {
			System.out.println(recString);
		}
        return recString;
    }

	/**
	 * Reads the medical record layout after the flag byte: record id, date and time, then in
	 * detailed mode patient id and the five measurements.
	 */
	private String readRecordEntry(int recId,
				       DataInputStream is) 
			throws IOException
	{
		String retStr;
		int recId2 = is.readInt();
		// Keeps lastRecordId at the highest id seen, so saveRecord can number new records past it.
		if (recId2>lastRecordId) lastRecordId = recId2;

		// The first record read after showRecords resets recordId becomes the default selection.
		if (this.recordId == -1) this.recordId = recId;
		// Adds this store id at the index of the entry being listed, which onChoiceSelected relies
		// on.
		recordIds.addElement(new Integer(recId));

        is.readBoolean();
        int date = is.readInt();
        String dateStr = formatDate(date);

        is.readBoolean();
        int time = is.readInt();
        String timeStr = formatTime(time);

		String pressureStr = null;
		String tempStr = null;
		String weightStr = null;
		String commentStr = null;


		// Stays -1 when only date and time are read.
		short pulse = -1;
		if (detailedRead) {
			is.readUTF();	// patient id

			is.readBoolean();
			pressureStr = is.readUTF();

			is.readBoolean();
			pulse = is.readShort();

			is.readBoolean();
			tempStr = is.readUTF();

			is.readBoolean();
			weightStr = is.readUTF();

			is.readBoolean();
			commentStr = is.readUTF();

			// In edit mode the values go into the text fields and null is returned instead of
			// display text.
			if (performingUpdate) {
				recordDataId = recId2;
				setFieldValues(pressureStr,
						   String.valueOf(pulse), 
						   tempStr, 
						   weightStr, 
						   commentStr);
				return null;
			}

			StringBuffer buf = new StringBuffer(patientName);
			buf.append("\n");
			buf.append(dateStr);
			buf.append(" ");
			buf.append(timeStr);
			buf.append("\nTens. Art.: ");
			buf.append(pressureStr);
			buf.append("\nFreq. Pouls: ");
			buf.append(pulse);
			buf.append("\nTemp: ");
			buf.append(tempStr);
			buf.append("\nPoids: ");
			buf.append(weightStr);
			buf.append("\ncomment: ");
			buf.append(commentStr);

			retStr = buf.toString();
		} else {
			StringBuffer bufShort = new StringBuffer(dateStr);
			bufShort.append(" ");
			bufShort.append(timeStr);
			bufShort.append(" ");
			bufShort.append("Record Médicale");
			retStr = bufShort.toString();
		}

        return retStr;
	}

    /**
     * Reads the contact layout: patient id, contact id, a boolean, then the relationship text.
     */
    private String readContactEntry(DataInputStream is) 
	throws IOException
    {
		if (com.ibm.mobileservices.isync.b.a.for_)
			if (com.ibm.mobileservices.isync.b.a.goto_>5)
				System.out.println("  readContacts");
        String patientId = is.readUTF();
		if (com.ibm.mobileservices.isync.b.a.for_)
			if (com.ibm.mobileservices.isync.b.a.goto_>5)
				System.out.println("\tpatientId "+patientId);

        String id = is.readUTF();
		if (com.ibm.mobileservices.isync.b.a.for_)
			if (com.ibm.mobileservices.isync.b.a.goto_>5)
				System.out.println("\tcontactId "+id);
		// Added in list order so contactIndex selects the matching id in showContactInfo.
		contactIds.addElement(id);
         
        is.readBoolean();
        String relationship = is.readUTF();

		// A contact id not in personNames gives the text "null" in front of the relationship.
		String name = (String) personNames.get(id);

        return name+" "+relationship;
    }

    /**
     * Utility method used to convert a vector into an array
     */
    private String[] toStringArray(Vector dataElements) {

        String lines[];
        int size = dataElements != null ?
            dataElements.size() : 0;
        // null for no entries lets callers show "Nothing found in database" or an empty form.
        if (size == 0) 
            return (null);

		// When the size matches, the previous array is overwritten and returned, so a caller must
		// copy a result it needs to keep past the next read.
		if (cachedEntries==null || cachedEntries.length!=size) {
			lines = new String[size];
			cachedEntries = lines;
		} else {
			lines = cachedEntries;
		}

        for (int i = 0; i < size; i++) 
            lines[i] = (String) dataElements.elementAt(i);

		return lines;
    }

    /**
     * Utility method used to read/parse all records of a store,
     * according to the store type.
     */
    private String[] readRecords(String storeName,
				 int storeType,
				 RecordFilter filter)
    {
        f recordStore = null; 

		if (com.ibm.mobileservices.isync.b.a.for_)
			if (com.ibm.mobileservices.isync.b.a.goto_>5)
				System.out.println("readRecords "
								   +storeName);

		// Cleared on entry, since resultEntries is shared with findRecords.
		if (resultEntries==null) {
			resultEntries = new Vector();
		} else {
			resultEntries.removeAllElements();
		}

		try {
            recordStore = 
                f.a(storeName, false);

			d recordEnum = 
				recordStore.a(null, null, false);

			if (com.ibm.mobileservices.isync.b.a.for_)
				if (com.ibm.mobileservices.isync.b.a.goto_>5) {
					System.out.println("\t\treadRecords got enum "
									   +"# recs "
									   +recordStore.if__4());
				}

			// An empty store returns null before any parsing.
			if (!recordEnum.try_()) {
				if (com.ibm.mobileservices.isync.b.a.for_)
					if (com.ibm.mobileservices.isync.b.a.goto_>5)
						System.out.println("\t\tno NextElement");
				return null;
			}

			while (recordEnum.try_()) {
				int recId = recordEnum.do_();
				int amt = -1;
				try {
					// load buffer recId from rmsstore
					prepareBuffer(recordStore.for__2(recId));
					// buffer is filled in place, so inputStream, already rewound by prepareBuffer,
					// reads these bytes.
					amt = recordStore.a(recId, buffer, 0);
				} catch (Exception e) {
					if (com.ibm.mobileservices.isync.b.a.for_) System.out.println(e.toString());
				}

				String recString = null;

				// The flag byte comes first in every record; deleted ones are skipped and add no
				// entry.
				byte dirty = inputStream.readByte();
				if ((dirty & 0x04) != 0) continue;

				switch (storeType) {
				case AGENDA_TYPE:
					recString = readScheduleEntry(inputStream);
					break;
				case PERSON_TYPE:
					recString = readPersonEntry(inputStream);
					break;
				case RECORD_TYPE:
					recString = readRecordEntry(recId, inputStream);
					break;
				case CONTACT_TYPE:
					recString = readContactEntry(inputStream);
					break;
				default:
					if (com.ibm.mobileservices.isync.b.a.for_)
						System.out.println("Unknown store type");
					// An unknown type returns null; the finally block still closes the store.
					return null;
				}

				if (recString != null) {
					resultEntries.addElement(recString);
				}
			}

			recordEnum.int_();
			return toStringArray(resultEntries);

        } catch (Exception e) {
            // A failed person read is thrown, so showSchedule loads the stores again next time.
            // Any other failure gives null, the same as an empty store.
            if (storeType == PERSON_TYPE)
                throw new RuntimeException(e.toString());
            return null;
        } finally {
			try {
				if (recordStore != null) recordStore.a();
			} catch (Exception e) {
			}
        }
    }

    /**
     * Utility method used to filter records based on patient 
     * and record id.
     */
    private String[] findRecords(String storeName,
				 int storeType)
    {
        // Like readRecords, but keeps only records that belong to the current patient or
        // selection.
        f recordStore = null; 

		if (resultEntries==null) {
			resultEntries = new Vector();
		} else {
			resultEntries.removeAllElements();
		}

		try {
            recordStore = f.a(storeName, false);
			d recordEnum = 
				recordStore.a(null, null, false);

			// An empty store returns null before any parsing.
			if (!recordEnum.try_()) {
				return null;
			}

			while (recordEnum.try_()) {
				int recId = recordEnum.do_();
				int amt = -1;
				try {
					// load buffer recId from rmsstore
					prepareBuffer(recordStore.for__2(recId));
					amt = recordStore.a(recId, buffer, 0);
				} catch (Exception e) {
					if (com.ibm.mobileservices.isync.b.a.for_) System.out.println(e.toString());
				}

				boolean matched = false;

				byte dirty = inputStream.readByte();
				if ((dirty & 0x04) != 0) {
					if (storeType == RECORD_TYPE) {
						// Deleted medical records still have their id read so lastRecordId never
						// falls below an id already used.
						int deletedId = inputStream.readInt();
						if (deletedId>lastRecordId) lastRecordId = deletedId;
					}
					continue;
				}

				switch (storeType) {
				case PERSON_TYPE:
					matched = matchPatientId(inputStream);
					if (matched) {
						if (com.ibm.mobileservices.isync.b.a.for_)
							if (com.ibm.mobileservices.isync.b.a.goto_>5)
								System.out.println(" MATCHED\n");
						// The match test has consumed fields, so the stream is rewound to the
						// start of buffer and the flag byte skipped again before full parsing.
						inputStream.reset();
						inputStream.readByte();
						String tmp = readPersonEntry(inputStream);
						resultEntries.addElement(tmp);
					} else {
						if (com.ibm.mobileservices.isync.b.a.for_)
							if (com.ibm.mobileservices.isync.b.a.goto_>5)
								System.out.println(" Person No MATCH");
					}
					break;

				case RECORD_TYPE:
					matched = matchRecordId(inputStream);
					if (matched) {
						inputStream.reset();
						inputStream.readByte();
						String tmp = readRecordEntry(recId, inputStream); 
						resultEntries.addElement(tmp);
					}
					break;

				case CONTACT_TYPE:
					matched = matchPatientId(inputStream);
					if (matched) {
						inputStream.reset();
						inputStream.readByte();
						String tmp = readContactEntry(inputStream); 
						resultEntries.addElement(tmp);
					}
					break;

				default:
					if (com.ibm.mobileservices.isync.b.a.for_)
						if (com.ibm.mobileservices.isync.b.a.goto_>5)
							System.out.println("Unknown store type");
					return null;
				}

				// A person id matches one record, so the scan stops at the first hit.
				if (matched && (storeType == PERSON_TYPE)) break;
			}

			recordEnum.int_();

            return toStringArray(resultEntries);

        } catch (Exception e) {

			// Errors are shown on outputForm and give null, the same result as an empty store.
			outputForm.append(e.toString());
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("findRecord failed "
								   +e.toString());
			if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
				e.printStackTrace();
            return null;
        } finally {
			try {
				if (recordStore != null) recordStore.a();
			} catch (Exception e) {
			}
        }
    }

    /**
     * Reads only the first UTF field and leaves the stream in the middle of the record, so callers
     * rewind before parsing a match. A null patientId never matches, since String.equals(null) is
     * false.
     */
    private boolean matchPatientId(DataInputStream dis) 
	throws IOException
    {
        String thisPatientId = dis.readUTF();

		if (com.ibm.mobileservices.isync.b.a.for_)
			System.out.println("matchFirstFieldPatientId thisId "
							   +thisPatientId+" patientId "+
							   patientId);

        if (thisPatientId.equals(patientId)) 
            return true;

        return false;
    }

    private boolean matchRecordId(DataInputStream dis) 
	throws IOException
    {
		int thisRecordId = dis.readInt();
		// Every scanned record raises lastRecordId, whether or not it matches.
		if (thisRecordId>lastRecordId) lastRecordId = thisRecordId;
        
		if (detailedRead) {
			if (com.ibm.mobileservices.isync.b.a.for_)
				System.out.println("thisRecId "+thisRecordId+
							   " recordId "+recordId);

			if (thisRecordId==recordId)
				return true;

		} else {
			// In list mode the date and time fields, each with its boolean, are skipped to reach
			// the patient id.
			dis.readBoolean();
			dis.readInt();	// date
			dis.readBoolean();
			dis.readInt();	// time

			String thisPatientId = dis.readUTF();
			if (thisPatientId.equals(patientId)) 
				return true;
		}

		return false;
    }

    private ChoiceGroup
	    showChoiceGroup(String elements[],
			    Form form,
			    String title,
			    String extra,
			    Command cmds[])
	throws Exception
    {
        if (com.ibm.mobileservices.isync.b.a.for_)
            System.out.println("showChoiceGroup "+title+
                               " "+extra);

        if (form == null)
            form = new Form(title);
        else {
			clearForm(form);
        }
        // Every later message and clearOutput call goes to this form.
        outputForm = form;

        ChoiceGroup cg = null;
        // With no elements a message is shown and null is returned, so onChoiceSelected cannot
        // match this chooser.
        if (elements == null)
            outputForm.
                append("Nothing found in database");
        else {
            try {
                cg = 
                    new ChoiceGroup(extra,
                                Choice.EXCLUSIVE, 
                                elements, null);
            } catch (Exception e) {
                if (com.ibm.mobileservices.isync.b.a.for_)
                    System.out.println(" choiceGroup failed "+
                                       e.toString());
				if (com.ibm.mobileservices.isync.b.a.for_&&(com.ibm.mobileservices.isync.b.a.goto_>8))
                    e.printStackTrace();

				throw e;
            }

			form.append(cg);
        }

		// cmds must not be null; each command is added to the form.
		for (int i=0; i<cmds.length; i++) {
			((Displayable) form).addCommand(cmds[i]);
		}

		display.setCurrent(form);

        return cg;
    }

    /**
     * Same form handling as showChoiceGroup, but the elements are added as plain strings and
     * outputForm is left unchanged.
     */
    private 
	Form showForm(String elements[], 
		      Form form,
		      String title,
		      String extra,
		      Command cmds[]) 
		throws Exception
    {
        if (com.ibm.mobileservices.isync.b.a.for_)
            System.out.println("showForm");

        if (form == null)
            form = new Form(title);
        else {
			clearForm(form);
        }
        if (com.ibm.mobileservices.isync.b.a.for_)
            System.out.println(" elements "+elements);

		// A null elements array is allowed and leaves the form with no items.
		for (int i=0; (elements!=null) && i<elements.length; i++) {
			form.append(elements[i]);
		}
		
		for (int i=0; i<cmds.length; i++) {
			((Displayable) form).addCommand(cmds[i]);
		}
		display.setCurrent(form);

        return form;
    }

    /**
     * Pads only values below 10: 7 gives "07" and 12 gives "12".
     */
    private String padTwoDigits(int num)
    {
        if (num < 10) 
            return "0"+num;

        return ""+num;
    }

    public String formatTime(int time)
    {
        int hour = -1;
        int min = -1;

        // The hour is taken from the bits above 16 and the minute from bits 8 to 15, and the low
        // byte is ignored; 0x000E0500 gives hour 14 and minute 5, so "14:05".
        hour = time >> 16;
        min = (time >> 8) & 0x0ff;

        String hourStr = padTwoDigits(hour);
        String minStr = padTwoDigits(min);

        return hourStr+":"+minStr;
    }

    public String formatDate(int date)
    {
        int year = -1;
        int month = -1;
        int day = -1;

        // The year is taken from the bits above 16, the month from bits 8 to 15 and the day from
        // the low byte, and the text is month-day-year without padding, so month 3 and day 5 give
        // "3-5-" followed by the year.
        year = date >> 16;
        month = (date >> 8) & 0x0ff;
        day = date & 0x0ff;

        StringBuffer buf = new StringBuffer(month+"");
        buf.append("-");
        buf.append(day);
        buf.append("-");
        buf.append(year);

        return new String(buf);
    }

    /**
     * amt is the byte count of the next record; every read calls this first so the buffer fits it
     * and the stream starts at position 0.
     */
    private void prepareBuffer(int amt) throws IOException {

		if (amt<=buffer.length) {
			// On first use the streams are created over the existing buffer.
			if (byteStream==null) {
				setInputBytes(buffer);
			}
			// No mark is ever set, so reset rewinds the stream to the start of buffer.
			inputStream.reset();

		} else {
			// reallocate buffer to fit amt
			buffer = new byte[amt+40];
			if (inputStream!=null)
				inputStream.close();

			setInputBytes(buffer);
		}
	}

	private void setInputBytes(byte buf[]) {
				
		// ByteArrayInputStream reads the array it is given, so bytes later loaded into buf are
		// what the next read returns.
		byteStream = new 
			ByteArrayInputStream(buf);
		inputStream = new 
			DataInputStream(byteStream);
	}

    private void clearOutput() {
        clearForm(outputForm);
    }

	private void clearForm(Form form)
	{
		// Deleting from the last index down keeps the indices still to be deleted valid.
		for (int i=form.size()-1; i>=0; i--) {
			form.delete(i);
		}
	}

    /**
     * Saves the picked index for the chooser that raised it; the detail methods read it later.
     */
    void onChoiceSelected(ChoiceGroup cg, int index)
    {
        if (cg == scheduleGroup) {
            scheduleIndex = index;

            if (com.ibm.mobileservices.isync.b.a.for_) {
                System.out.println("schedChoice: schedChoosen is "+
                                   scheduleIndex);

                if (scheduleIndex<scheduleItems.length) {
                    System.out.println("choice is "+
                                   scheduleItems[scheduleIndex]);
				}
            }
        } else if (cg == recordGroup) {
			recordIndex = index;
			// Converts the list index to the store id of the chosen medical record.
			recordId = 
				((Integer)recordIds.elementAt(index)).intValue();
            if (com.ibm.mobileservices.isync.b.a.for_) {
                System.out.println(">> recChoice: recChoosen "+
                                   recordIndex+" rec "+recordId);
            }

        } else if (cg == contactGroup) {
            contactIndex = index;
            if (com.ibm.mobileservices.isync.b.a.for_) {
                System.out.println("contactChoice: contactChoosen is "
								   +contactIndex);

			}
        }
    }

};
