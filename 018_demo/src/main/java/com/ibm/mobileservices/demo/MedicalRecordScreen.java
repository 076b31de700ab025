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
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordFilter;

/**
*
* MedicalRecordScreen manages the screens and datastore interaction for
* displaying and manipulating the medical records of a selected patient
*/

public class MedicalRecordScreen {
		// type of stores 
		public static final int TYPE_SCHEDULE = 1;
		public static final int TYPE_PERSON = 2;
		public static final int TYPE_RECORD = 3;
		public static final int TYPE_CONTACT = 4;

         private   Vector scheduleIds;
         String[] scheduleLines;
                                private   String patientId;
                                private   String patientName;
                                private   Hashtable personNames;
                                private   Hashtable scheduleKeysByTime;
                                private   boolean readingPersonNames;
                                private   boolean updating;
                                private   boolean detailMode;
                                private   int lastRecordId;
                                private   int editRecordNr;
                                private    Vector results;
        private Vector contactIds;
                                private  int contactIndex;
        private  int scheduleIndex;
        private  int recordIndex;
                                private   Vector recordIds;
                                private   int recordId;

                                 ChoiceGroup scheduleChoice;
                                 ChoiceGroup recordChoice;
                                 ChoiceGroup contactChoice;
         private Display display;
                                private   Form outputForm;
      private  Form rootForm;
      private   TextField bloodPressureField;
      private   TextField pulseField;
      private   TextField temperatureField;
      private   TextField weightField;
      private   TextField commentField;
                                private   a_2 sync;
                                private    f recordStore;
                                private   byte[] buffer;
                                private   String[] cachedRecords;

	 ByteArrayInputStream byteInput;
	 DataInputStream dataInput;
	 
	// File Operations
	private static final byte OP_READ = 1;
	private static final byte OP_DELETE = 2;
	private String[] detailLines;
	/**
	* MedicalRecordScreen constructor
	*/
  public MedicalRecordScreen(com.ibm.mobileservices.isync.a_2 st, 
                                                            Display dsp, Form rt) {
    super();
    // The initial 80-byte buffer is replaced by prepareStream whenever a larger record is read.
    this.buffer = new byte[80];
    this.sync = st;
    this.display = dsp;
    this.rootForm = rt;
  }

  public void setSync(com.ibm.mobileservices.isync.a_2 st) {
  	this.sync = st;
  }
	/**
	* showSchedule reads the list of schedules from the Schedule record store
	*
	* Before reading the schedules, the list of persons is read so that
	* the schedule entries can be prepared with the person's name.
	* When the read is executed, all the records of the schedule store are read,
	* the read filter is not used.
	*
	* Show the info in a ChoiceGroup form.
	*
	* @return Form with list of schedules
	*
	*/
  Form showSchedule(Command[] cmds) throws Exception {
  		Form df = null;
      if (com.ibm.mobileservices.isync.b.a.for_)
      		System.out.println("Inside showSchedule, cmds "+cmds);
      this.patientId = null;
      scheduleIndex = 0;

			// See if the list has already been read
      if (scheduleIds == null) {
				scheduleIds = new Vector();
				personNames = new Hashtable();
				scheduleKeysByTime = new Hashtable();

        try {
         	// Read in the persons
          this.readingPersonNames = true;
          this.readRecords("VNPERSON", TYPE_PERSON, null);
          this.readingPersonNames = false;

          // Read in the schedules
          scheduleLines = readRecords("VNSCHEDULE", TYPE_SCHEDULE, null);
        } catch(Exception e) {
          scheduleIds = null;
          this.readingPersonNames = false;
          throw e;
        }
        
        if (scheduleLines == null) {
          scheduleIds = null;
          return null;
        }
        
        // results still holds the time strings from the schedule read, in the same order as
        // scheduleIds. No other read may run between these steps, because every read resets
        // results.
        if (results != null) {
	        final int sz = results.size();
	        // A new array is needed because vectorToArray returns the shared cachedRecords, which
	        // a later read of the same size would overwrite.
	        scheduleLines = new String[sz];

	        for (int i=0; i<sz; i++) {
	          String aResult = (String)results.elementAt(i);
	          String key =(String)scheduleIds.elementAt(i);
	          // The key is a person id, so this lookup yields the person's name despite the
	          // variable name. Lines take the form "hh:mm name".
	          String personId = (String)personNames.get(key);
	          scheduleLines[i] = aResult + " " + personId;
	        }
        }
      }

      scheduleChoice = showChoiceGroup(scheduleLines, df, "Su Horario",
                                                            "Hoy", cmds);

      if (com.ibm.mobileservices.isync.b.a.for_)
        System.out.println(" sched choice is "+ scheduleChoice);
      df=outputForm;

      return df;
		
  } 

	/**
	*
	* Show the information about selected person that appears in the schedule
	*
	*/
  Form showInfo(Form df, Command[] cmds) {
    if (com.ibm.mobileservices.isync.b.a.for_)
      System.out.println(" showInfo choose "+scheduleIndex);

    try {
      // scheduleIds and scheduleLines share indices because readSchedule adds one id per schedule
      // line, and deleted records are skipped before either is filled.
      patientId = (String)scheduleIds.elementAt(scheduleIndex);
      String schedOut=scheduleLines[scheduleIndex];
      // The time holds no space, so the text after the first space is the name; "09:05 X Y" gives
      // "X Y".
      patientName = schedOut.substring(schedOut.indexOf(" ")+1);

      if (com.ibm.mobileservices.isync.b.a.for_)
        System.out.println(" showInfo patientId "+patientId+
                                             " "+patientName);

      df = showForm(findRecords("VNPERSON", TYPE_PERSON),
                         				 df, "Informaci\u00f3n De la Persona", "Info", cmds);
    } catch(Exception e) {
      if (com.ibm.mobileservices.isync.b.a.for_)
        System.out.println("showInfo exc: "+e.toString());
      if (com.ibm.mobileservices.isync.b.a.for_)
        if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
          e.printStackTrace(); 
    }

    return df;
  }

	/**
	*
	* Show the information about the selected emergency contact
	*
	*/
  Form showContactInfo(Form df, Command[] cmds) {
    try {
      String contactId = (String)contactIds.elementAt(contactIndex);

      if (com.ibm.mobileservices.isync.b.a.for_)
        System.out.println(" showContactInfo contactId "+contactId);

      // findRecords matches against this.patientId, so the contact id is swapped in for one
      // lookup. findRecords catches its own exceptions, so the restore below always runs.
      String oldPatId = this.patientId;
      this.patientId = contactId;

      String[] recs = findRecords("VNPERSON", TYPE_PERSON);
      this.patientId = oldPatId;

      df = showForm(recs, df, "Informaci\u00f3n De la Persona", "Info", cmds);
    } catch(Exception e) {
      if (com.ibm.mobileservices.isync.b.a.for_)
        System.out.println("showContactInfo exc: "+e.toString());
      if (com.ibm.mobileservices.isync.b.a.for_)
        if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
          e.printStackTrace(); 
    }

    return df;
  }
	
	/**
	*
	* Show the list of medical records of the selected patient
	*
	* showChoiceGroup is used to manage the interaction
	*
	*/
  Form showRecords(Form df, Command[] cmds) {
    if (com.ibm.mobileservices.isync.b.a.for_)
      System.out.println(" >>>>>> showRecords");
		// recordId -1 lets readRecord take the first listed record as the default selection.
		// lastRecordId -1 lets the scan recompute the highest record number.
		recordId=-1;
		recordIndex = 0;
    String[] recs;
    // recordIds is cleared before listing so its indices match the choice group items used in
    // choiceSelected.
    if (recordIds==null)
      recordIds = new Vector();

		else 
			recordIds.removeAllElements();
    // With detailMode false, matchesRecord selects by patient id rather than by record number.
    detailMode = false; //detailMode means record details
		lastRecordId = -1;
    
    recs = findRecords("VNMEDICALRECORD", TYPE_RECORD);

    try {
      recordChoice = showChoiceGroup(recs, df, "Lista de registro m\u00e9dico",
                                    patientName, cmds);
      df = outputForm;
    } catch(Exception e) {
      if (com.ibm.mobileservices.isync.b.a.for_)
        System.out.println("show med record list failed "+ e.toString());
      if (com.ibm.mobileservices.isync.b.a.for_)
      if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
        e.printStackTrace(); 
      df=null;
    }
    return df;
  }

	/**
	*
	* setDirty flags every record of the given store as deleted and dirty
	* by rewriting it through the delta record store
  *
  * Parameters: 
  *     recStoreName - the name of the record store
  */
  public void setDirty(String recStoreName) {
		 f rs = null;
		 c deltaRS = null;
    

    if (this.sync==null) {
      System.out.println("rmsOperation isync is null");
      return;
    }
    
    try {
      rs = f.a(recStoreName, false);
      e doNotSyncSet = 
								 ((b)sync).for__3(recStoreName);

      deltaRS = new c(rs, doNotSyncSet);

     	d re = rs.a(null, null, false);
      while (re.try_()) {
        System.out.println(" setDiry get next id");

        int id = re.do_();
				// prepareStream runs first because it may replace buffer, which the read below
				// fills.
				prepareStream(rs.for__2(id));
        int numRead = rs.a(id, buffer, 0); 
				System.out.println("set DELETED DIRTY");
				// Same deleted flag as OP_DELETE, applied to every record, including ones already
				// flagged.
				buffer[0] = 4;
				// numRead, the value returned by the call above, is passed as the length, since
				// buffer may be longer than the record.
				deltaRS.a(id, buffer, numRead); 
      }
      
      deltaRS.do__2();
      deltaRS = null;
      rs.a();
      // Clearing rs keeps the finally block from calling a() on it again.
      rs = null;
    } catch (Exception e) {
      System.out.println("\tsetDirty failed "+e.toString());
    } finally {
			try { 
				if (rs!=null)
					rs.a();
				if (deltaRS!=null) 
					deltaRS.do__2();
				rs = null;
			} catch (Exception whoCares) {} 
		}
		
  }

	/**
	* rmsOperation - read (OP_READ) or flag as deleted (OP_DELETE) the
	* currently selected medical record
	*/
	 private Object rmsOperation(int recId,  byte opType) {
	  f rs =null;
    e recs;
	  c deltaRS=null;
		String readMedRec;
    

    if (this.sync==null) {
      System.out.println("rmsOperation isync is null");
      return null;
    }
    
    try {
      rs = f.a("VNMEDICALRECORD", false);
      recs = ((b)sync).for__3("VNMEDICALRECORD");
      deltaRS = new c(rs, recs);

	    switch(opType) {
      case OP_READ: // read the selected record
					prepareStream(rs.for__2(recordId));
	        rs.a(recordId, buffer, 0);
					// The bytes are already in buffer, so a() is called on the store before
					// parsing. Clearing rs keeps the finally block from calling it again.
					rs.a();
					rs = null;
	        // Skip the flag byte so readRecord starts at the record number.
	        dataInput.readByte();
					// detailMode makes readRecord parse every field instead of building the
					// one-line list entry. It is turned off again so later listings stay short.
					detailMode = true;
	        readMedRec = readRecord(recordId, dataInput);
					detailMode = false;
	        return readMedRec;
      case OP_DELETE: // flag the selected record deleted
					System.out.println(" OP_DELETE");
					prepareStream(rs.for__2(recordId));
	        int numRead = rs.a(recordId, buffer, 0); 
					System.out.println("set DELETED DIRTY");
					// Overwriting the whole flag byte with 4 marks the record deleted. readRecords
					// and findRecords skip it because bit 0x4 is set. The remaining bytes are
					// written back unchanged.
					buffer[0] = 4;
					deltaRS.a(recordId, buffer, numRead);
          deltaRS.do__2();
          // Clearing deltaRS and rs keeps the finally block from repeating these calls.
          deltaRS = null;
          rs.a();
          rs = null;
	        break;
		}
    } catch (Exception e) {
	      outputForm.append(e.toString());
	      if (com.ibm.mobileservices.isync.b.a.for_)
	        System.out.println("rmsOperation: findRecord failed "+e.toString());
	      if (com.ibm.mobileservices.isync.b.a.for_)
	        if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
	          e.printStackTrace(); 
    } finally {
			try {
        if (rs!=null)
  	      rs.a();
        if (deltaRS!=null)
          deltaRS.do__2();
        rs=null;
		  } catch (Exception whoCares) {}
     } 

			 return null;
	 }

	/**
	*  showRecDetails - show the details of the selected record
	*/
  Form showRecDetails(Form df, Command[] cmds) {
	  if (com.ibm.mobileservices.isync.b.a.for_)
		  System.out.println(" showRecDetails "+recordId);

		try {
			// a cancelled edit must not turn this read into filling the edit fields
			updating = false;
			String dets = (String)rmsOperation(recordId, OP_READ);

			if (dets == null)
				dets = "No record from rmsOp";

			System.out.println(" read "+dets);

			if (detailLines == null)
				detailLines = new String[1];
			detailLines[0] = dets;
			df = showForm(detailLines, df, "Expediente M\u00e9dico ", patientName, cmds);
		} catch (Exception e) {
			detailMode = false;
      if (com.ibm.mobileservices.isync.b.a.for_)
		    System.out.println("show recDetail failed "+e.toString());
      if (com.ibm.mobileservices.isync.b.a.for_)
        if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
          e.printStackTrace(); 
		}
	  if (com.ibm.mobileservices.isync.b.a.for_)
      System.out.println(" showRecDetails EXIT "+recordId);

		return df;
	}

	/**
	*  modifyRecord - show a form for adding a record of vital info
	*/
  Form modifyRecord(Form df, Command saveCmd, Command cancelCmd, 
																	boolean update, boolean isUpdating) {
      if (com.ibm.mobileservices.isync.b.a.for_)
		    System.out.println("modifyRecord update: "+update+" performingUpdate "+isUpdating);
		// updating must be set before the OP_READ below, because readRecord copies stored values
		// into the text fields only when it is true.
		updating = isUpdating;
		if (df == null)
      df = new Form("Neuvo Expediente M\u00e9dico");
		else
			clearForm(df);
		df.append(patientName);
		if (!update) { // if new record blank out fields
			setFormFields("","", "", "", "");
		} else {
		  // With updating set, this read fills the text fields and returns null, so its result is
		  // not used.
		  this.rmsOperation( recordId, OP_READ);
		}

		df.append(bloodPressureField);
		df.append(pulseField); 
		df.append(temperatureField);
		df.append(weightField); 
		df.append(commentField);

		df.addCommand(saveCmd);
      df.addCommand(cancelCmd);
      display.setCurrent(df);
      return df;
	}

	/**
	 * The text fields are created once and then reused. Texts longer than the maximum sizes given
	 * here (6, 8, 5, 7 and 100 characters) make the constructor or setString throw
	 * IllegalArgumentException.
	 */
	private void setFormFields(String	presion, String pulse, String temp,String weight,String comment) {
    	if (bloodPressureField==null) 
		    this.bloodPressureField = new TextField("Presi\u00f3n Arterial", presion, 
		    																				6, TextField.ANY);
    	else bloodPressureField.setString(presion);
		if (pulseField==null) 
			  this.pulseField = new TextField("Pulso", pulse, 8, TextField.NUMERIC);
    	else pulseField.setString(pulse);

    	if (temperatureField==null) 
    		this.temperatureField = new TextField("Temperatura", 
    																																		temp, 5, TextField.ANY);
   		else temperatureField.setString(temp);

    	if (weightField==null)
    		this.weightField = new TextField("Peso", weight, 7, 
																																		TextField.ANY);
   		else weightField.setString(weight);

    	if (commentField==null)
   			this.commentField = new TextField("Comentario", comment, 100, TextField.ANY);
   		else commentField.setString(comment);
	}

	/**
	*  saveRecord - store a new record of vital info or update existing record
	*
	*/

  void saveRecord() {
		   c deltaRS = null;
		if (com.ibm.mobileservices.isync.b.a.for_)
			System.out.println(" saveRecord");

    String presion,tempe,weight, comment, pulse;
    presion = bloodPressureField.getString();
		pulse = pulseField.getString();
		tempe = temperatureField.getString();
		weight = weightField.getString();
		comment = commentField.getString();
		// Empty fields are stored with placeholder values, so no empty string is written for them.
		if (presion==null || presion.length()==0)
			presion = "99/99";
		if (pulse==null || pulse.length()==0)
			pulse= "99";
		if (tempe==null || tempe.length()==0)
			tempe= "99";
		if (weight==null || weight.length()==0)
			weight = "99";
		if (comment==null || comment.length()==0)
			comment = "ning\u00fan comentario";

		if (com.ibm.mobileservices.isync.b.a.for_) {
			System.out.println(" bloodpres "+presion);
			System.out.println(" pulse "+pulse);
			System.out.println(" temp "+tempe);
			System.out.println(" weight "+weight);
			System.out.println(" comment "+comment);
			System.out.println(" patientId "+patientId);
		}

      ByteArrayOutputStream baos = null;
      DataOutputStream dos = null;
			clearOutput();
      try {
	      baos = new ByteArrayOutputStream();
	      dos = new DataOutputStream(baos);

				if (updating) {
					if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_>5)
						System.out.println(" write CHANGED DIRTY");
					dos.writeByte(0x02);
					dos.writeInt(editRecordNr);
				} else {
					dos.writeByte(0x01);
					// The new number is one above lastRecordId as left by the preceding
					// showRecords listing. Example: numbers 0, 3 and 5 give 6.
					lastRecordId++;
					if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_>5)
						System.out.println("  NEW RECORD "+lastRecordId+
																														"  patid "+patientId);
					dos.writeInt(lastRecordId);
				}

        // After the flag byte and record number, every field except the patient id is preceded by
        // a false boolean: date, time, patient id, pressure, pulse as a short, temperature, weight
        // and comment. readRecord and matchesRecord skip these booleans and depend on this exact
        // order.
        dos.writeBoolean(false);
        // The date and time slots get fixed values, which formatDate and formatTime decode on
        // display.
        dos.writeInt(131203871);
        dos.writeBoolean(false);
        dos.writeInt(786432);
        dos.writeUTF(patientId);
        dos.writeBoolean(false);
        dos.writeUTF(presion);
        short pulseValue = -1;
        dos.writeBoolean(false);
        // A pulse that is not a number or lies outside -32768..32767, e.g. "70000", leaves -1 in
        // the record.
        try {
	        pulseValue = Short.parseShort(pulse);
        } catch (Exception nfe) {
	      System.out.println("Error parsing short "+nfe.toString());
        }
        dos.writeShort(pulseValue);
        dos.writeBoolean(false);
        dos.writeUTF(tempe);
        dos.writeBoolean(false);
        dos.writeUTF(weight);
        dos.writeBoolean(false);
        dos.writeUTF(comment);
      } catch (Exception e) {
	      outputForm.append("Failed to Write Record to stream "+e.toString());
        try {
          Thread.sleep(2000);
        } catch (Exception ee) {}
	    if (com.ibm.mobileservices.isync.b.a.for_)
	      System.out.println("Failed to add record "+e.toString()+
	    	                                         " "+e.getMessage());
	    if (com.ibm.mobileservices.isync.b.a.for_)
	      if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
	        e.printStackTrace(); 
        this.updating = false;
        return;
      }

      try {
	      this.recordStore = f.a("VNMEDICALRECORD", false);
	      e recs = ((b)sync).for__3("VNMEDICALRECORD");

        deltaRS = new c(recordStore, recs);

        if (com.ibm.mobileservices.isync.b.a.for_)
		      System.out.println("DEBUG: Store size avail "+recordStore.new_());

        int numbytes=baos.size();
        if (com.ibm.mobileservices.isync.b.a.for_)
					System.out.println(" Write # bytes "+numbytes);

				String msg;
				if (updating) {
          if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_>8)
						System.out.println("doing an update of new record...");
        	deltaRS.a(this.recordId, baos.toByteArray(), numbytes);
					msg = "Updated Record";
				} else {
	        if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_>8)
						System.out.println("doing an insert of new record...");
	        deltaRS.if_(baos.toByteArray(), numbytes);
					msg = "Added Record";
				}

        outputForm.append(msg);
        try {
          Thread.sleep(2000);
        } catch (Exception ee) {}

      } catch (Exception e) {
      	outputForm.append("Failed to Add/Update Record "+e.toString());
        try {
          Thread.sleep(2000);
        } catch (Exception ee) {}

				if (com.ibm.mobileservices.isync.b.a.for_)
	        System.out.println("Failed to add record "+e.toString()+
	                                               " "+e.getMessage());
				if (com.ibm.mobileservices.isync.b.a.for_)
		    	if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
	          e.printStackTrace(); 
      } finally {
	      try {
          if (dos!=null)
	          dos.close();
          if (baos!=null)
	          baos.close();
          if (recordStore!=null)
	          recordStore.a();
          if (deltaRS!=null)
            deltaRS.do__2();
				} catch (Exception ee) {}
        // updating is cleared on every exit, so each save needs modifyRecord to set it again.
        this.updating = false;
      }
		
  }

	/**
	*  deleteRecord - remove a record of vital info 
	*
	*/
  void deleteRecord() {
    if (com.ibm.mobileservices.isync.b.a.for_)
	    System.out.println("deleteRecord "+recordId);
		clearOutput();

	  this.rmsOperation(recordId, OP_DELETE);
  }

	Form showContacts(Form df, Command[] cmds) {
	  String[] contacts;
    if (com.ibm.mobileservices.isync.b.a.for_)
      System.out.println(" showContacts");

    contactIndex = 0;
    if (contactIds==null)
      contactIds = new Vector();
    else contactIds.removeAllElements();
    
    contacts = findRecords("VNCONTACT", TYPE_CONTACT);

    try {
      contactChoice = showChoiceGroup(contacts, df, "Contactos De la Emergencia",
                                    patientName, cmds);
      df = outputForm;
    } catch(Exception e) {
      if (com.ibm.mobileservices.isync.b.a.for_)
        System.out.println("showContacts failed "+e.toString());
      if (com.ibm.mobileservices.isync.b.a.for_)
        if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
          e.printStackTrace(); 
      df = null;
    }
    
    return df;
  }

	/**
	*  readSchedule - read a schedule from the store and return the schedule string
	*
	* @param store - the data input stream that contains the record to read
	*
	* @return schedule string
	*/
  private String readSchedule(DataInputStream store) throws IOException {
    if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 10)
      System.out.println("\treadSchedule avail "+store.available());

		// read the person id, then read the time of day
    final String personId = store.readUTF();
    final String timeStr = this.formatTime(store.readInt());

    // put the time string in the list of schedules and put a key for
    // the personId in the secondary search indice hash by time
    scheduleIds.addElement(personId);
    scheduleKeysByTime.put(timeStr, personId);
		return timeStr;
  }

	/**
	*  readPerson - read a person from the store and return a string describing person
	*
	* @param store - the data input stream that contains the record to read
	*
	* @return person description, or null while only the names are collected
	*/
  private String readPerson(DataInputStream store) throws IOException {
		// read each field as neccessary
    final String personId = store.readUTF();
    store.readBoolean();
    final String name = store.readUTF();
    if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
      System.out.println("\t\treadPerson: "+personId+" name "+name);
	  // When only names are collected, the rest of the record is left unread; the next
	  // prepareStream rewinds the stream anyway.
	  if (readingPersonNames) {
      // insert into hash table
      personNames.put(personId, name);
			return null;
    }
    store.readBoolean();
    final String address = store.readUTF();
    store.readBoolean();
    final String city = store.readUTF();
    store.readBoolean();
    final String homeNr = store.readUTF();
    store.readBoolean();
    final String workNr = store.readUTF();
    store.readBoolean();
    final String cellNr = store.readUTF();
    store.readBoolean();
    StringBuffer resBuff = new StringBuffer("Nombre: ");

    resBuff.append(name);
    resBuff.append("\nDirecci\u00f3n: ");
    resBuff.append(address);
    resBuff.append("\nCiudad: ");
    resBuff.append(city);
    resBuff.append("\nCasero#: ");
    resBuff.append(homeNr);
    resBuff.append("\nTrabajo#: ");
    resBuff.append(workNr);
    resBuff.append("\nC\u00e9lula#: ");
    resBuff.append(cellNr);

    String resFin = resBuff.toString();
    if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
      System.out.println(resFin);
    return resFin;
  }

	/**
	*  readRecord - read a record from the store and return a string describing record
	*
	* @param recId - the id of the record in the rms
	* @param store - the data input stream that contains the record to read
	*
	* @return record description, or null when the form fields are filled for an update
	*/
  private String readRecord(int recId, DataInputStream store) throws 
																																	IOException {
		// read each field as necessary
		final int recNr = store.readInt();
		if (recNr > lastRecordId)
			lastRecordId = recNr;

		// The first record parsed after showRecords becomes the selection until choiceSelected
		// changes it.
		if (recordId == -1)
			recordId = recId;
    recordIds.addElement(new Integer(recId));
    final boolean haheValue = store.readBoolean();
    final int recDate = store.readInt();
    final String dateStr = this.formatDate(recDate);
    store.readBoolean();
    final String timeStr = this.formatTime(store.readInt());

    final int freq;
    final String presion;
    final String temp;
    final String weight;
    final String comments;
    StringBuffer resBuff = null;
    String resFin = null;
		if (detailMode) {
			store.readUTF(); //patientId
      store.readBoolean();
      presion = store.readUTF();
      store.readBoolean();
      freq = store.readShort();
      store.readBoolean();
      temp = store.readUTF();
      store.readBoolean();
      weight = store.readUTF();
      store.readBoolean();
      comments = store.readUTF();
      if (updating)  {
				// In update mode the values go into the shared text fields and no display string
				// is built.
				setFormFields(presion, String.valueOf(freq),temp,weight,comments);
				editRecordNr = recNr;
				resFin=null;
			}
	    else {
		    resBuff = new StringBuffer(patientName);
		    resBuff.append("\n");
		    resBuff.append(dateStr);
		    resBuff.append(" ");
		    resBuff.append(timeStr);
		    resBuff.append("\nPresi\u00f3n: ");
		    resBuff.append(presion);
		    resBuff.append("\nPulso: ");
		    resBuff.append(freq);
		    resBuff.append("\nTemp: ");
		    resBuff.append(temp);
		    resBuff.append("\nPeso: ");
		    resBuff.append(weight);
		    resBuff.append("\ncomentario: ");
		    resBuff.append(comments);
		    resFin = resBuff.toString();
			}
    } else {
      resBuff = new StringBuffer(dateStr);
      resBuff.append(" ");
      resBuff.append(timeStr);
      resBuff.append(" ");
      resBuff.append("Expediente M\u00e9dico ");
      resFin = resBuff.toString();
    }

    return resFin;
  }

	/**
	* readContact - read a contact from the store
	*/
  private String readContact(DataInputStream store) throws IOException {
    if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
      System.out.println("  readContacts");
		// read the patient id, then read the contact id
    final String patientId = store.readUTF();
    if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
      System.out.println("\tpatientId "+patientId);

    final String contactId = store.readUTF();
    if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
      System.out.println("\tcontactId "+contactId);

    contactIds.addElement(contactId);

    final boolean seenBool = store.readBoolean();
    final String relationship = store.readUTF();

    // Contact names come from personNames, which only showSchedule fills.
    final String name = (String)personNames.get(contactId);

		// concatenate the person name and relationship and return
    String resBuff = name+" "+relationship;
    return resBuff;
  }

	/**
	*
	* Convert results vector to array of Strings
	*
	* @param   results     a vector of results
	* @return  String[]    an array of strings
	*/
  private String[] vectorToArray(Vector results) {
    // Returns null for a null or empty vector, so an empty store looks the same as a failure.
    // Otherwise returns the shared cachedRecords, reallocated only when the size changes; a caller
    // keeping it across another read must copy it.
    String[] result = null;
    
    if (results != null) {
      int sz = results.size();
      if (sz != 0) {
        if (cachedRecords == null || cachedRecords.length != sz)
          cachedRecords = new String[sz];
        for (int i=0; i<sz; i++)
          cachedRecords[i] = (String)results.elementAt(i);
      	return cachedRecords;
      }
    }
    return result;
  }
	
	/**
	*
	* Read all the records from a store
	*
	* The RecordStore name and the type of store is passed as argument
	* to parse the records with the correct format. Return the results
	* in a string array. The filter is not applied.
	*
	* <p>The method also stores an intermediate array of result string in the
	* member Vector <code>results</code>
	*
	* <p>Every time the method is run, results is reset
	*
	*/
	private String[] readRecords(String storeName, int disptype,
	                             RecordFilter filter) {

     String[] result;
		    f store = null;
	  final d record;

	  try {
	    if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
	      System.out.println("readRecords "+storeName);

	    if (results == null)
	      results = new Vector();
	    else
	      results.removeAllElements();

	    store = f.a(storeName, false);
      record = store.a(null, null, false);

      if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
        System.out.println("\t\treadRecords got enum # recs "+store.if__4());
      if (!record.try_()){
        if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
          System.out.println("\t\tno NextElement");
        result=null;
      } else {
        // Parse the Persons, Schedules, Records or Contacts and add to the results
        while (record.try_()) {
          final int recIndex = record.do_();
				  try {
						prepareStream(store.for__2(recIndex));
	          store.a(recIndex, buffer, 0); 
				  } catch (Exception badid) {
				  	if (com.ibm.mobileservices.isync.b.a.for_)
				  		System.out.println(badid.toString());
				  }

					// Every record starts with a flag byte. 0x01 is written for new records, 0x02
					// for changed ones and 4 by the deletes. Reading it here also leaves the
					// stream on the first data field.
					String cachedResult = null;
					// skip records flagged as deleted
					if ((dataInput.readByte()&0x4)!=0)
						continue;

          switch (disptype) {
            case TYPE_SCHEDULE:
              // a schedule
              cachedResult = readSchedule(dataInput);
              break;
            case TYPE_PERSON:
              // a person
              cachedResult = readPerson(dataInput);
              break;
            case TYPE_RECORD:
              cachedResult = readRecord(recIndex, dataInput);
              break;
            case TYPE_CONTACT:
              // a contacts
              cachedResult = readContact(dataInput);
              break;
            default:
              if (com.ibm.mobileservices.isync.b.a.for_)
                System.out.println("Unknown store type");
              result=null;
              return result;
          }

          if (cachedResult!=null)
						results.addElement(cachedResult);
        }
                                          
        // done with the enumeration
        record.int_();
        result = vectorToArray(results);
      }
	  } catch (Exception e) {
	    // A failed person read is thrown, so showSchedule loads the stores again next time. Any
	    // other failure is reported only as a null result.
	    if (disptype == TYPE_PERSON)
	      throw new RuntimeException(e.toString());
	    result=null;
	  } finally {
	    // clean up the RecordStore
	    try {
	      if(store!=null)
	        store.a();
			} catch (Exception whoCares) {} 
	  }
	  
	  return result;
	}
	
	private String[] findRecords(String storeName, int disptype) {

     String[] result;
	    f store = null;
      d record;
	  boolean matches;

	  try {
	    // clean up
	    if (results == null)
        results = new Vector();
	    else
        results.removeAllElements();

	    // open record store and iterate through it.
	    store = f.a(storeName, false);
	    record = store.a(null, null, false);
      if (!record.try_()){
       result=null;
      } else {
        // Parse the Persons, Records or Contacts and add to the results
        while (record.try_()) {
          final int recIndex = record.do_();
				  try {
						prepareStream(store.for__2(recIndex));
	          store.a(recIndex, buffer, 0); 
				  } catch (Exception badid) {
				  	if (com.ibm.mobileservices.isync.b.a.for_)
				  		System.out.println(badid.toString());
				  }

					String cachedResult = null;
					// skip records flagged as deleted; their numbers still count for lastRecordId
					if ((dataInput.readByte()&0x4)!=0) {
						if (disptype == TYPE_RECORD) {
							int deletedNr = dataInput.readInt();
							if (deletedNr > lastRecordId)
								lastRecordId = deletedNr;
						}
						continue;
					}

					matches = false;
          switch (disptype) {
            case TYPE_PERSON:
              // a person
               matches = this.matchesPatient(dataInput);
               if (matches) {
                  if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
                    System.out.println(" MATCHED\n");
									// matchesPatient has already consumed the id, so the stream is
									// rewound and the flag byte skipped again, letting readPerson
									// parse the record from its first field.
									dataInput.reset();
									dataInput.readByte();
                  cachedResult = readPerson(dataInput);
									results.addElement(cachedResult);
									// This break leaves only the switch; the loop itself stops at
									// the single-person check below.
									break;
               } else {
                  if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
                    System.out.println(" Person No MATCH");
               }
              break;

            case TYPE_RECORD:
              matches = this.matchesRecord(dataInput);
              if (matches) {
               	// load the object from the currently set intput stream
               	// using the previously selected record index 
								dataInput.reset();
								dataInput.readByte();
                cachedResult = readRecord(recIndex, dataInput);
								results.addElement(cachedResult);
              }
              break;

            case TYPE_CONTACT:
              // a contacts
              matches = this.matchesPatient(dataInput);
              if (matches) {
								dataInput.reset();
								dataInput.readByte();
                cachedResult = readContact(dataInput);
								results.addElement(cachedResult);
              }
              break;

            default:
              if (com.ibm.mobileservices.isync.b.a.for_ && com.ibm.mobileservices.isync.b.a.goto_ > 5)
                System.out.println("Unknown store type");
              result=null;
              return result;
          }
					if (matches && disptype==TYPE_PERSON)  // only need one person
						break;
        }

        // done with the enumeration
        record.int_();
        result = this.vectorToArray(results);
      }
	  } catch (Exception e) {
	    outputForm.append(e.toString());
	    if (com.ibm.mobileservices.isync.b.a.for_)
	      System.out.println("findRecord failed "+e.toString());
	    if (com.ibm.mobileservices.isync.b.a.for_)
	      if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
	        e.printStackTrace(); 
	    result=null;
	  } finally {
	    // clean up the RecordStore
	    try {
	      if(store!=null)
	        store.a();
			} catch (Exception whoCares) {} 
	  }
	  
	  return result;
	}

	/**
	* matchesFirstFieldPatientId  - return true if first field is patient id
	*
	* used by VNPERSON & VNCONTACT recordstores
	*/
	private boolean matchesPatient(DataInputStream store) throws IOException {
		final String thisId = store.readUTF();
		if (com.ibm.mobileservices.isync.b.a.for_)
			System.out.println("matchFirstFieldPatientId thisId "+thisId+
																					" patientId "+patientId);
		if (thisId.equals(this.patientId))
			return true;
		return false; 
	}


	/**
	* matchesRecord - match a record  given the filtered input stream
	*/
	private boolean matchesRecord(DataInputStream store) throws IOException {
		// a record
		int thisRecId = store.readInt();
		// The record number is read before the patient is tested, so lastRecordId ends as the
		// highest number among all records of the store (findRecords adds the deleted ones), not
		// just this patient's. A new record from saveRecord is numbered one above it.
		if (thisRecId > lastRecordId)
			lastRecordId = thisRecId;

		if (detailMode) 
		{
      if (com.ibm.mobileservices.isync.b.a.for_)
			  System.out.println("thisRecId "+thisRecId+" recordId "+recordId);
			if (thisRecId == recordId)
				return true;
		}
		else {
			// Skips the date and time fields with their preceding flags to reach the patient id,
			// in the layout saveRecord writes.
			store.readBoolean();
			store.readInt();
			store.readBoolean();
			store.readInt();
			String thisId = store.readUTF();

			if (thisId.equals(patientId)) 
				return true;
		}
	 return false;
	}

	/**
	* showChoiceGroup - show a choice group 
	*/
  private ChoiceGroup showChoiceGroup(String[] items, Form df, String title,
                                      String prompt, Command[] cmds) 
                                      throws Exception {
    ChoiceGroup cg = null;

    if (com.ibm.mobileservices.isync.b.a.for_)
      System.out.println("showChoiceGroup "+title+" "+prompt);

    if (df==null)
      df = new Form(title);
    else
			clearForm(df);

    // outputForm is the form callers return, and also where status and error messages are
    // appended.
    outputForm = df;
    
    // With no items the form shows a message, and null is returned instead of a choice group.
    if (items==null)
      outputForm.append("Nothing found in database");
    else {
      try {
	     	cg = new ChoiceGroup(prompt, Choice.EXCLUSIVE,items,null);
      } catch (Exception e) {
        if (com.ibm.mobileservices.isync.b.a.for_)
				  System.out.println(" choiceGroup failed "+e.toString());
        if (com.ibm.mobileservices.isync.b.a.for_)
		  	  if (com.ibm.mobileservices.isync.b.a.goto_ > 8)
		      	e.printStackTrace(); 
        throw e;
      }
      df.append(cg);
    }
    
    for (int i = 0; i < cmds.length; i++)
      df.addCommand(cmds[i]);

    display.setCurrent(df);
    return cg;
  }

	/**
  * showForm - show a form
  */
  private Form showForm(String[] elements, Form df, String title,
                        String prompt, Command[] cmds) throws Exception {
    if (com.ibm.mobileservices.isync.b.a.for_)
      System.out.println("showForm");

    if (df==null)
      df = new Form(title);
    else
			clearForm(df);

    if (com.ibm.mobileservices.isync.b.a.for_)
      System.out.println(" elements "+elements);
    for (int i = 0; elements!=null && i<elements.length; i++) {
        df.append(elements[i]);
    }
    
    for (int i = 0; i < cmds.length; i++)
      df.addCommand(cmds[i]);
	
    display.setCurrent(df);
    return df;
  }

  /**
   * Values below 10 get a leading zero: 7 gives "07", 12 gives "12".
   */
  private String padTwoDigits(int xx) {
		String same;
		if (xx < 10)
			same = "0"+xx;
		else
			same = ""+xx;
		return same;
	}

	/**
	*
	* Format & return the time string with two digits 
	* for hour and minutes
	*
	* @param time an int with the hour above bit 16 and the minutes
	*             in bits 8 to 15
	*
	* @return string of hh:mm
	*/

  public String formatTime(int time) {
    // Example: (9<<16)|(5<<8) gives "09:05". The low byte is ignored and the hour is not masked.
    int hr = -1;
    int min = -1;
		String hrstr, minstr;


		 hr = time >> 16;
    min = (time >> 8) & 0x00ff;

		hrstr = this.padTwoDigits(hr);
		minstr = this.padTwoDigits(min);

    String resFin = hrstr+":"+minstr;
    return resFin;
  }


	/**
	*
	* Format and return the date string
	* given an int that represents the date
	*
	* @param theDate an int with the year above bit 16, the month in
	*                bits 8 to 15 and the day in the low byte
	*
	* @return string of month-day-year
	*/

  public String formatDate(int theDate) {
    // Example: (7<<16)|(3<<8)|9 gives "3-9-7". Month and day are not padded.
    int day = -1;
    int month = -1;
    int year = -1;
    year = theDate >> 16;
    month = (theDate >> 8) & 0xff;
    day = theDate & 0xff;

    // put month first as in english
    StringBuffer dateStr = new StringBuffer();
    dateStr.append(month);
    dateStr.append("-");
    dateStr.append(day);
    dateStr.append("-");
    dateStr.append(year);

    String cleanDateStr = new String(dateStr.toString());
    return cleanDateStr;
  }
  /**
   * prepareStream must run before each read into buffer. When recSize exceeds the buffer it
   * allocates a new array of recSize+40 bytes and rewraps the streams, so bytes read into the old
   * array would never reach dataInput. Example: a 120-byte record on the initial 80-byte buffer
   * gives a 160-byte buffer.
   */
  private void prepareStream(int recSize) throws IOException {
    if (recSize>buffer.length) {
      buffer = new byte[recSize+40];
      if (dataInput!=null)
        dataInput.close();
      wrapBuffer(buffer);
    } else {
      if (byteInput==null) 
        wrapBuffer(buffer);
      // No mark is ever set, so reset returns the ByteArrayInputStream to offset 0, which is the
      // record's flag byte.
      dataInput.reset();
    }
  }

  private void wrapBuffer(byte[] buffer) {
      byteInput = new ByteArrayInputStream(buffer);
      dataInput = new DataInputStream(byteInput);
	}

  private void clearOutput() {
    clearForm(outputForm);
  }

	/**
	 * Deleting from the last item down keeps the remaining indices valid.
	 */
	private void clearForm(Form df) {
		for (int i=df.size()-1; i>=0; i--)
      df.delete(i);
	}

	void choiceSelected(ChoiceGroup cg, int ind) {
		if (cg==scheduleChoice) {
      scheduleIndex = ind;
			if (com.ibm.mobileservices.isync.b.a.for_) {
	      System.out.println("schedChoice: schedChoosen is "+scheduleIndex);
	      if (scheduleIndex<scheduleLines.length)
					System.out.println("choice is "+scheduleLines[scheduleIndex]);
      }
    } else if (cg==recordChoice) {
      recordIndex = ind;
      // The choice index maps to a record id through recordIds, which showRecords clears before
      // filling in list order.
      recordId = ((Integer)recordIds.elementAt(ind)).intValue();
			if (com.ibm.mobileservices.isync.b.a.for_)
	      System.out.println(">> recChoice: recChoosen "+recordIndex+
		      " rec "+recordId);
		} else if (cg==contactChoice) {
			contactIndex = ind;
	    if (com.ibm.mobileservices.isync.b.a.for_)
	      System.out.println("contactChoice: contactChoosen is "+contactIndex);
		}
	}

}
