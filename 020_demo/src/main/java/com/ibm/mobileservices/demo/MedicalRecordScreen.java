/*
 * Shows a nurse-style schedule, person details, medical record lists and details, and emergency
 * contacts on MIDP forms, and writes, updates or flags medical records. Each screen method resets
 * its selection state, then calls loadRecords or loadMatchingRecords. Those loaders decode each
 * stored record through dataIn, which reads the shared recordBuffer, and dispatch it by a TYPE_
 * constant to a read...Entry method; the results are gathered in the shared resultList and shown
 * through showChoiceForm or showTextForm. The flags readingPersons, readingDetails and isEditing
 * steer what the readers do. Calls must follow the screen order: showSchedule fills personNames
 * and nameById, selectItem records choices, and showPersonInfo sets currentPersonId and
 * currentTime, which later lists and saves depend on.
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

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordFilter;

public class MedicalRecordScreen { 	
	/**
	 * Selects which reader the loaders dispatch each record to; any other value makes both loaders
	 * return null.
	 */
	public static final int TYPE_SCHEDULE = 1;
	public static final int TYPE_PERSON = 2;
	public static final int TYPE_MEDICAL_RECORD =3;
	public static final int TYPE_CONTACT =4;
	/**
	 * Person ids from non-deleted schedule records, in the same order as resultList after the
	 * schedule load; null means showSchedule must load again.
	 */
	private Vector personNames;
	/**
	 * Lines of the form "time name"; showPersonInfo takes the text after the first space.
	 */
	String[] scheduleItems;
	
	/**
	 * Compared with the first UTF field of person, contact and medical records by the match
	 * methods, and written into every saved record.
	 */
	private String currentPersonId;
	/**
	 * Holds the part of the selected schedule line after its first space; used as the list title
	 * and the first line of record text.
	 */
	private String currentTime;
	private Hashtable nameById;
	/**
	 * Filled by readScheduleEntry, mapping each formatted time to its person id.
	 */
	private Hashtable personIdByTime;
	
	/**
	 * While true, readPersonEntry only stores id to name in nameById and returns null, so
	 * loadRecords adds nothing to resultList.
	 */
	private boolean readingPersons;
	private boolean isEditing;
	/**
	 * Switches readRecordEntry between a one-line summary and a full decode, and matchesRecord
	 * between comparing sequences and comparing person ids.
	 */
	private boolean readingDetails;
	/**
	 * Highest sequence seen during the last medical record load, counting deleted records; with
	 * sequences 3 and 7 stored it ends at 7 and the next new record gets 8.
	 */
	private int lastSequence;
	
	/**
	 * Shared by both loaders and cleared at the start of each, so its contents belong only to the
	 * most recent load.
	 */
	private Vector resultList;
	
	/**
	 * Second UTF field of each matching contact record, indexed in step with contactGroup.
	 */
	private Vector contactNames;
	private int contactIndex;
	
	private int scheduleIndex;
	private int recordIndex;
	/**
	 * Store record ids appended by readRecordEntry, so index i matches item i of recordGroup.
	 */
	private Vector recordIds;
	/**
	 * -1 until a record list load or selectItem sets it.
	 */
	private int currentRecordId;
	/**
	 * Sequence of the record being edited, captured by readRecordEntry and written back by
	 * saveRecord.
	 */
	private int editSequence;
	
	/**
	 * Kept so selectItem can tell by identity which list an event came from.
	 */
	ChoiceGroup scheduleGroup;
	ChoiceGroup recordGroup;
	ChoiceGroup contactGroup;
	
	
	private Display display;
	/**
	 * Last form built by showChoiceForm; status messages and errors are appended to it.
	 */
	private Form currentForm;
	private Form baseForm;
	/**
	 * Created on the first fillFields call and reused afterwards.
	 */
	private TextField bloodPressureField;
	private TextField pulseRateField;
	private TextField temperatureField;
	private TextField weightField;
	private TextField commentField;
	
	private a_2 syncStore;
	
	private f recordStore;
	/**
	 * Grown by ensureBuffer; starts at 80 bytes.
	 */
	private byte []recordBuffer=new byte[80];
	/**
	 * Reused by vectorToArray when the size matches, so a later call of the same size overwrites
	 * an array returned earlier.
	 */
	private String []stringCache;
	ByteArrayInputStream bufferStream;
	DataInputStream dataIn;
	
	/**
	 * Operation codes for performRecordOp; any other code does nothing and returns null.
	 */
	private static final byte OP_READ=1;
	private static final byte OP_DELETE=2;
	/**
	 * One-element array reused to pass the record text to showTextForm.
	 */
	private String []readOutput;
	
	public MedicalRecordScreen(a_2 syncStore, Display display, Form baseForm) {
		this.syncStore = syncStore;
		this.display = display;
		this.baseForm = baseForm;
	}
	
	/**
	 * A null store makes markStoreDeleted and performRecordOp return at once.
	 */
	public void setSyncStore(a_2 syncStore) {
		this.syncStore = syncStore;
	}
	
	/**
	 * Loads only when personNames is null: VNPERSON first with readingPersons set, to fill
	 * nameById, then VNSCHEDULE. On a failure or an empty schedule it resets personNames, so the
	 * next call loads again.
	 */
	Form showSchedule(Command[] itemCommands)  throws Exception{
		Form formToPush=null;

		currentPersonId=null;
		scheduleIndex =0;
		if (personNames==null) {
			personNames=new Vector();
			nameById=new Hashtable();
			personIdByTime=new Hashtable();
			try {
				readingPersons=true;
				loadRecords("VNPERSON", TYPE_PERSON, null);
				readingPersons=false;
				scheduleItems=loadRecords("VNSCHEDULE", TYPE_SCHEDULE, null);				
			} catch(Exception e) {
				personNames=null;
				readingPersons=false;
				throw e;
			}
			// Null when the schedule load failed or found no non-deleted entries.
			if (scheduleItems==null) {
				personNames=null;
				return null;
			} else {
				// resultList still holds the schedule times, and both it and personNames grow only
				// for non-deleted records, so index i pairs a time with its person id; "09:30"
				// with a name X gives "09:30 X".
				if (resultList!=null){
					int size=resultList.size();
					scheduleItems=new String[size];	
					for (int i=0; i<size; i++) {
						String time=(String)resultList.elementAt(i);
						String personId=(String)personNames.elementAt(i);
						String name=(String)nameById.get(personId);
						scheduleItems[i]=new StringBuffer().append(time).append(" ").append(name).toString();
					}
				}
			}
		}		
		// formToPush is null here, so a new "Your Schedule" form is built on each call; the method
		// returns the currentForm that showChoiceForm set.
		scheduleGroup=showChoiceForm(scheduleItems, formToPush, "Your Schedule", "Today", itemCommands);
		return currentForm;
	}
	
	/**
	 * Uses scheduleIndex set by selectItem; any exception is swallowed and the passed form comes
	 * back unchanged, possibly null.
	 */
	Form showPersonInfo(Form formToPush, Command[] personCommands) {
		try {
			currentPersonId=(String)personNames.elementAt(scheduleIndex);
			
			String text=scheduleItems[scheduleIndex];
			// For "09:30 X" this yields "X".
			currentTime=text.substring(text.indexOf(" ")+1);
			// readingPersons is false here, so readPersonEntry builds the full text, and the
			// loader stops at the first person that matches.
			String []personItems=loadMatchingRecords("VNPERSON", TYPE_PERSON);				
			formToPush=showTextForm(personItems, formToPush, "Person Information","Info", personCommands);
		} catch(Exception e){
		}
		return formToPush;
	}
	
	Form showContactInfo(Form formToPush, Command[] parentMenu) {
		try {
			String contactName=(String)contactNames.elementAt(contactIndex);
			// Swaps in the contact's stored field as the id to match, then restores the person id
			// so later record lists and saves are unaffected.
			String saveId=currentPersonId;
			currentPersonId=contactName;
			String []personItems=loadMatchingRecords("VNPERSON", TYPE_PERSON);
			currentPersonId=saveId;
			formToPush=showTextForm(personItems, formToPush, "Person Information","Info", parentMenu);
		} catch(Exception e){
		}
		return formToPush;
	}
	
	Form showMedicalRecordList(Form formToPush, Command[] contactCommands) {		
		// -1 lets readRecordEntry make the first listed record the default selection.
		currentRecordId=-1;
		recordIndex =0;
		if (recordIds==null) {
			recordIds=new Vector();
		} else {
			// Cleared so recordIds indices line up with the new choice list.
			recordIds.removeAllElements();
		}
		readingDetails=false;
		// Reset so the load recomputes the highest sequence, including deleted records, before
		// saveRecord uses it.
		lastSequence=-1;
		String []recordItems=loadMatchingRecords("VNMEDICALRECORD", TYPE_MEDICAL_RECORD);
		try {
			recordGroup=showChoiceForm(recordItems, formToPush, "Medical Record List", currentTime, contactCommands);
			return currentForm;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Marks every record of the store as deleted and dirty so it won't be shown as part of future loads
	 * @param recordStoreName
	 */
	public void markStoreDeleted(String recordStoreName) {
		// Every enumerated record has its first byte set to 4, and the same bytes and length are
		// handed back through rmsOperation; the loaders skip any record whose first byte has bit 4
		// set.
		f rmsInst=null;
		c rmsOperation=null;
		if (syncStore==null) {
			System.out.println("rmsOperation isync is null");
			return;
		}
		try {
			rmsInst=f.a(recordStoreName, false);
			e syncTable=((b)syncStore).for__3(recordStoreName);
			rmsOperation=new c(rmsInst, syncTable);				
			d enumerator=rmsInst.a(null, null, false);
			while(enumerator.try_()) {
				System.out.println(" setDiry get next id");
				int recordId=enumerator.do_();	
				// ensureBuffer grows recordBuffer when the value from for__2 exceeds its length.
				ensureBuffer(rmsInst.for__2(recordId));
				int recordSize=rmsInst.a(recordId, recordBuffer, 0);
				System.out.println("set DELETED DIRTY");
				// deleted and dirty flag
				recordBuffer[0]=4;
				rmsOperation.a(recordId, recordBuffer, recordSize);
			}
			rmsOperation.do__2();
			rmsOperation=null;
			rmsInst.a();
			rmsInst=null;			
		} catch (Exception e){
			System.out.println("\tsetDirty failed "+e.toString());
		} finally {
			// Repeats the finishing calls only on the handles the try block left non-null, so a
			// failure midway still reaches them.
			try {
				if (rmsInst!=null)
					rmsInst.a();
				if (rmsOperation!=null)
					rmsOperation.do__2();
				rmsInst=null;
			} catch (Exception ef){}
		}		
		return;
	}
	
	/**
	 * Reads or deletes the current medical record.
	 * @param recordId
	 * @param operation
	 */
	private Object performRecordOp(int recordId, byte operation) {
		f rmsInst=null;
		c rmsOperation=null;
		
		String returnString=null;
		if (syncStore==null) {
			System.out.println("rmsOperation isync is null");
			return null;
		}
		try {
			rmsInst=f.a("VNMEDICALRECORD", false);
			e syncTable=((b)syncStore).for__3("VNMEDICALRECORD");
			rmsOperation=new c(rmsInst, syncTable);
			switch (operation) {
				case OP_READ:
				{
					ensureBuffer(rmsInst.for__2(currentRecordId));
					int size=rmsInst.a(currentRecordId, recordBuffer, 0);
					// rmsInst is finished and nulled before decoding, so the finally block does
					// not repeat the call.
					rmsInst.a();
					rmsInst=null;
				
					// Skips the flag byte so dataIn is positioned at the sequence that
					// readRecordEntry reads first.
					byte flags=dataIn.readByte();
					readingDetails=true;
					returnString=readRecordEntry(currentRecordId, dataIn);
					readingDetails=false;
				}
				break;
				case OP_DELETE:
				{	    				
					System.out.println(" OP_DELETE");
					ensureBuffer(rmsInst.for__2(currentRecordId));
					int size=rmsInst.a(currentRecordId, recordBuffer, 0);
					System.out.println("set DELETED DIRTY");
					// deleted and dirty flag
					recordBuffer[0]=4;
					rmsOperation.a(currentRecordId, recordBuffer, size);

					rmsOperation.do__2();
					rmsOperation=null;
					rmsInst.a();
					rmsInst=null;			
				}
				break;
				
				default:
			    break;
			}
		} catch(Exception e) {
			// Errors go onto currentForm and the method returns null.
			currentForm.append(e.toString());
		} finally {
			try {
				if (rmsInst!=null) {
					rmsInst.a();
				}
				if (rmsOperation!=null) {
					rmsOperation.do__2();
				}
				rmsInst=null;
			} catch (Exception ef) {}
		}
		return returnString;
	}
	
	Form showMedicalRecord(Form formToPush, Command[] recordCommands) {
		try {
			// a cancelled edit must not turn this read into filling the edit fields
			isEditing=false;
			String recordText=(String)performRecordOp(currentRecordId, OP_READ);
			if (recordText==null ) {
				// Placeholder so the form always shows some text.
				recordText="No record from rmsOp";
			}
			System.out.println(new StringBuffer().append(" read ").append(recordText).toString());
			if (readOutput==null) 
				readOutput=new String[1];
			readOutput[0]=recordText;
			formToPush=showTextForm(readOutput, formToPush, "Medical Record", currentTime, recordCommands);
		} catch(Exception e) {
			readingDetails=false;
		}
		return formToPush;
	}
	
	/**
	 * When newItem is false the fields are blanked; otherwise the current record is read, and with
	 * editItem true readRecordEntry fills the fields and captures editSequence.
	 */
	Form showRecordEditor(Form formToPush, Command updateCommand, Command cancelCommand,boolean newItem, boolean editItem) {

		isEditing=editItem;
		if (formToPush==null) {
			formToPush=new Form("New Medical Record");
		} else {
			clearForm(formToPush);
		}
		// The current schedule text is the first form item, above the five fields.
		formToPush.append(currentTime);		
		if (newItem==false) {
			fillFields("", "", "", "", "");
		} else {
			performRecordOp(currentRecordId, OP_READ);
		}
		formToPush.append(bloodPressureField);
		formToPush.append(pulseRateField);		
		formToPush.append(temperatureField);
		formToPush.append(weightField);
		formToPush.append(commentField);		
		
		formToPush.addCommand(updateCommand);
		formToPush.addCommand(cancelCommand);
		display.setCurrent(formToPush);	
		return formToPush;
	}
	
	/**
	 * Field sizes are 6, 8, 5, 7 and 100 characters; MIDP setString rejects text longer than a
	 * field's maximum, so longer stored values throw here.
	 */
	private void fillFields(String bloodPressure, String pulseRate, String tempValue, String weightValue, String commentValue) {
		if (bloodPressureField==null) {
			bloodPressureField =new TextField("Blood Pressure", bloodPressure, 6, TextField.ANY);
		} else {
			bloodPressureField.setString(bloodPressure);
		}
		if (pulseRateField==null) {
			pulseRateField =new TextField("PulseRate", pulseRate, 8, TextField.NUMERIC);
		} else {
			pulseRateField.setString(pulseRate);
		}
		if (temperatureField==null) {
			temperatureField =new TextField("Temperature", tempValue, 5, TextField.ANY);
		} else {
			temperatureField.setString(tempValue);
		}
		if (weightField==null) {
			weightField =new TextField("Weight", weightValue, 7, TextField.ANY);		
		} else {
			weightField.setString(weightValue);
		}
		if (commentField==null) {
			commentField=new TextField("Comment", commentValue, 100, TextField.ANY);
		} else {
			commentField.setString(commentValue);
		}
	}
	
	/**
	 * Empty fields get default values, then the record is written in the layout readRecordEntry
	 * reads: a flag byte, the sequence, null marker plus date int, null marker plus time int,
	 * person id, then null marker and value for blood pressure, pulse as a short, temperature,
	 * weight and comment.
	 */
	void saveRecord() {
		String bloodValue=bloodPressureField.getString();
		String pulseValue=pulseRateField.getString();
		String tempValue=temperatureField.getString();
		String weightValue=weightField.getString();
		String commentValue=commentField.getString();
		
		if (bloodValue==null || bloodValue.length()==0) {
			bloodValue="99/99";
		}
		if (pulseValue==null || pulseValue.length()==0) {
			pulseValue="99";
		}
		if (tempValue==null || tempValue.length()==0) {
			tempValue="99";
		}
		if (weightValue==null || weightValue.length()==0) {
			weightValue="99";
		}
		if (commentValue==null || commentValue.length()==0) {
			commentValue="no comment";
		}
		// update/add to the record store
		ByteArrayOutputStream outStream=null;
		DataOutputStream dataOut=null;
		c rmsOperation=null;
		// Cleared first so the status messages below appear on an empty form.
		clearCurrentForm();
		try {
			outStream=new ByteArrayOutputStream();
			dataOut=new DataOutputStream(outStream);
			// When editing, the record keeps its own sequence. New records take
			// lastSequence + 1, so the list should be loaded first or a number can be reused.
			if (isEditing==true) {
				// Flag byte 2 marks an edited record and 1 a new one.
				dataOut.writeByte(2);
				dataOut.writeInt(editSequence);
			} else {
				dataOut.writeByte(1);
				lastSequence++;
				dataOut.writeInt(lastSequence);
			}
			dataOut.writeBoolean(false); //isNull
			// Fixed date and time literals are written, not the current clock.
			dataOut.writeInt(131203871); // date
			dataOut.writeBoolean(false); //isNull
			dataOut.writeInt(786432); // time
			// writeUTF throws on a null id, which lands in the first catch, so showPersonInfo must
			// run first.
			dataOut.writeUTF(currentPersonId); // VnPersonId	
			dataOut.writeBoolean(false); //isNull
			dataOut.writeUTF(bloodValue);
			short pulseShort=(short)-1;
			dataOut.writeBoolean(false); //isNull
			// A pulse that does not fit a short, such as 40000 (above 32767), fails to parse and
			// is stored as -1.
			try {
				pulseShort=Short.parseShort(pulseValue);
			} catch(Exception efnum){
				System.out.println(new StringBuffer().append("Error parsing short ").append(efnum.toString()).toString());
			}
			dataOut.writeShort(pulseShort);
			dataOut.writeBoolean(false); //isNull
			dataOut.writeUTF(tempValue);
			dataOut.writeBoolean(false); //isNull
			dataOut.writeUTF(weightValue);
			dataOut.writeBoolean(false); //isNull
			dataOut.writeUTF(commentValue);
		} catch(Exception e){
			currentForm.append(new StringBuffer().append("Failed to Write Record to stream ").append(e.toString()).toString());
			try {
				Thread.sleep(2000);
			} catch(Exception e2){}
			// On a stream failure the store is never opened and the edit mode is dropped.
			isEditing=false;
			return;
		}
		try {
			recordStore=f.a("VNMEDICALRECORD", false);
			rmsOperation=null;
			String suffixOk=null;
				e syncTable=((b)syncStore).for__3("VNMEDICALRECORD");
				rmsOperation=new c(recordStore, syncTable);			
				int recordSize=outStream.size();
				if (isEditing) {
					// An edit rewrites currentRecordId in place; a new record goes through if_
					// instead.
					rmsOperation.a(currentRecordId, outStream.toByteArray(), recordSize);
					suffixOk="Updated Record";
				} else {
					rmsOperation.if_(outStream.toByteArray(), recordSize);
					suffixOk="Added Record";
				}
			currentForm.append(suffixOk);
			try {
				Thread.sleep(2000);
			} catch(Exception e2){}
			
		} catch(Exception ef) {
			currentForm.append(new StringBuffer().append("Failed to Add/Update Record ").append(ef.toString()).toString());
			try {
				Thread.sleep(2000);
			} catch(Exception e3){}
		} finally {
			try {
				if (dataOut!=null)
					dataOut.close();
				if (outStream!=null)
					outStream.close();
				if (recordStore!=null)
					recordStore.a();
				if (rmsOperation!=null)
					rmsOperation.do__2();
			}catch(Exception ef1){}			
			// Reset on every path so the next read does not fill the edit fields.
			isEditing=false;
		}
	}
	
	void deleteRecord() {
		clearCurrentForm();
		// Targets currentRecordId, set by selectItem or by the first record of the last list.
		performRecordOp(currentRecordId, OP_DELETE);
	}
	
	Form showContacts(Form formToPush, Command[] parentCommands) {
		contactIndex=0;
		if (contactNames==null) {
			contactNames=new Vector();
		} else {
			// Cleared so contactIndex lines up with the new list.
			contactNames.removeAllElements();
		}
		String []recordItems=loadMatchingRecords("VNCONTACT", TYPE_CONTACT);
		try {
			contactGroup=showChoiceForm(recordItems, formToPush, "Emergency Contacts", currentTime, parentCommands);
			return currentForm;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Layout after the flag byte: person id, then packed time. Appending the id here while
	 * loadRecords appends the returned time keeps personNames and resultList in step.
	 */
	private String readScheduleEntry(DataInputStream dataIn) throws IOException{
		String personname=dataIn.readUTF();
		String timeString=formatTime(dataIn.readInt());

		personNames.addElement(personname);
		personIdByTime.put(timeString, personname);
		return timeString;
	}
	
	/**
	 * Layout after the flag byte: id, null marker, display name, then five null marker and text
	 * pairs for address, city and three phones, and a final marker.
	 */
	private String readPersonEntry(DataInputStream dataIn) throws IOException{
		String vnPersonId=dataIn.readUTF();
		boolean isNull=dataIn.readBoolean();
		String displayName=dataIn.readUTF();
		if (readingPersons) {
			nameById.put(vnPersonId, displayName);
			return null;
		}
		isNull=dataIn.readBoolean(); 
		String address=dataIn.readUTF();
		isNull=dataIn.readBoolean(); 
		String city=dataIn.readUTF();
		isNull=dataIn.readBoolean(); 
		String homePhone=dataIn.readUTF();
		isNull=dataIn.readBoolean(); 
		String workPhone=dataIn.readUTF();
		isNull=dataIn.readBoolean(); 
		String mobilePhone=dataIn.readUTF();
		isNull=dataIn.readBoolean(); 
		StringBuffer buffer=new StringBuffer("Name: ");
		buffer.append(displayName).append("\nAddress").append(address).append("\nCity: ").append(city).append("\nHome#: ").append(homePhone).append("\nWork#: ").append(workPhone).append("\nMobile#: ").append(mobilePhone);
		return buffer.toString();		
	}
	
	
	/**
	 * Layout after the flag byte: sequence, then null marker and packed int for the date and for
	 * the time, followed in detail mode by the person id and the measurements. Every call appends
	 * recordId to recordIds and raises lastSequence when needed.
	 */
	private String readRecordEntry(int recordId, DataInputStream dataIn) throws IOException{
		boolean isNull;
		String recordDate;
		String recordTime;
		int thisSequence=dataIn.readInt();
		if (thisSequence > lastSequence) lastSequence=thisSequence;
		if (currentRecordId==-1) {
			currentRecordId=recordId;
		}
		recordIds.addElement(new Integer(recordId));	
		isNull=dataIn.readBoolean(); 
		recordDate=formatDate(dataIn.readInt());
		isNull=dataIn.readBoolean(); 
		recordTime=formatTime(dataIn.readInt());
		StringBuffer buffer=null;
		String bloodValue=null;
		String pulseValue=null;
		String tempValue=null;
		String weightValue=null;
		String commentValue=null;
		
		if (readingDetails) {
			String vnPersonId=dataIn.readUTF(); //VnPersonId
			isNull=dataIn.readBoolean(); //bloodPressure
			bloodValue=dataIn.readUTF();
			isNull=dataIn.readBoolean(); //pulserate
			short pulseShort=dataIn.readShort();
			pulseValue=String.valueOf(pulseShort);
			isNull=dataIn.readBoolean(); //temperature
			tempValue=dataIn.readUTF();
			isNull=dataIn.readBoolean(); //weight
			weightValue=dataIn.readUTF();
			isNull=dataIn.readBoolean(); //comment
			commentValue=dataIn.readUTF();
			if (isEditing) {
				String userName="-1";
				editSequence=thisSequence;
				fillFields(bloodValue, pulseValue, tempValue, weightValue, commentValue);
			} else {
				buffer=new StringBuffer(currentTime);
				buffer.append("\n");
				buffer.append(recordDate).append(" ").append(recordTime);	
				buffer.append("\nBlood Prs: ").append(bloodValue).append("\nPulse Rt: ").append(pulseShort);
				buffer.append("\nTemp: ").append(tempValue).append("\nWght: ").append(weightValue);
				buffer.append("\ncomment: ").append(commentValue);
				return buffer.toString();
			}
		} else {
			// Summary line, e.g. "3-9-5 14:05 Medical Record".
			buffer=new StringBuffer(recordDate);
			buffer.append(" ").append(recordTime).append(" ").append("Medical Record");		
			return buffer.toString();
		}
		return null;
	}

	/**
	 * Layout after the flag byte: id, second field, null marker, phone. The second field is both
	 * appended to contactNames and used as the nameById key; a missing key prints "null".
	 */
	private String readContactEntry(DataInputStream dataIn) throws IOException {
		boolean isNull;
		String vnPersonId=dataIn.readUTF();
		String displayName=dataIn.readUTF();
		contactNames.addElement(displayName);
		
		isNull=dataIn.readBoolean(); 
		String phoneNumber=dataIn.readUTF();
		String name=(String)nameById.get(displayName);
		String phoneString=new StringBuffer().append(name).append(" ").append(phoneNumber).toString();
		return phoneString;		
	}
	
	private String[] vectorToArray(Vector dataVector) {
		int size=0;
		// Null or empty input gives null, which showChoiceForm shows as "Nothing found in
		// database".
		if (dataVector==null || (size=dataVector.size())==0 ) return null;
		// put items into array
		if (stringCache==null || stringCache.length!=size){
			stringCache=new String[size];
		}
		for (int i=0; i<size; i++){
			stringCache[i]=(String)dataVector.elementAt(i);
		}
		return stringCache;
	}
	
	// loads all records that are not flagged as deleted
	private String[] loadRecords(String recordStoreName, int type, RecordFilter filter) {
		f rmsInst=null;
		d enumerator=null;
		if (resultList==null) {
			resultList=new Vector();
		} else {
			resultList.removeAllElements();
		}
		try {
			rmsInst=f.a(recordStoreName, false);
			enumerator=rmsInst.a(null, null, false);
			// When try_ is false at the start, nothing is read and null is returned.
			if (!enumerator.try_())  return null;
			while(enumerator.try_()) {
				int recordId=enumerator.do_();		
				try {
					ensureBuffer(rmsInst.for__2(recordId));
					int recordSize=rmsInst.a(recordId, recordBuffer, 0);	
				} catch(Exception istreamex){
				}
				String entryString=null;
				byte flags=dataIn.readByte();
				// skip records flagged as deleted
				if ((flags & 4)!=0) {
					continue;
				}
				switch(type) {
					case TYPE_SCHEDULE :entryString=readScheduleEntry(dataIn);
										break;
					case TYPE_PERSON : entryString=readPersonEntry(dataIn);
									   break;
					case TYPE_MEDICAL_RECORD : entryString=readRecordEntry(recordId, dataIn);
												break;
					case TYPE_CONTACT : entryString=readContactEntry(dataIn);
													break;
					default : return null;
				}
				if (entryString!=null)
					resultList.addElement(entryString);				
			}
			enumerator.int_();
			enumerator=null;
			return vectorToArray(resultList);				
		} catch (Exception ef) {
			// a failed person read is thrown, so showSchedule loads the stores again next time
			if (type==TYPE_PERSON) throw new RuntimeException(ef.toString());
			return null;
		} finally {
			try {
				if (enumerator!=null) {
					enumerator.int_();
				}
			} catch (Exception e) {}
			try {
				if (rmsInst!=null) {
					rmsInst.a();
				}
			} catch (Exception e) {}
		}		
	}
	
	/**
	 * Keeps records whose person id, or in detail mode sequence, matches the current selection. A
	 * match test consumes bytes, so on a match dataIn.reset() rewinds to the buffer start and the
	 * flag byte is read again before the full reader runs.
	 */
	private String[] loadMatchingRecords(String recordStoreName, int type) {
		f rmsInst=null;
		if (resultList==null) {
			resultList=new Vector();
		} else {
			resultList.removeAllElements();
		}
		try {
			rmsInst=f.a(recordStoreName, false);
			d enumerator=rmsInst.a(null, null, false);
			if (!enumerator.try_())  return null;
			while(enumerator.try_()) {
				int recordId=enumerator.do_();		
				try {
					ensureBuffer(rmsInst.for__2(recordId));
					int recordSize=rmsInst.a(recordId, recordBuffer, 0);	
				} catch(Exception istreamex){
				}
				byte flags=dataIn.readByte();
				// skip records flagged as deleted; their sequence still counts for lastSequence
				if ((flags & 4)!=0) {
					if (type==TYPE_MEDICAL_RECORD) {
						int deletedSequence=dataIn.readInt();
						if (deletedSequence > lastSequence) lastSequence=deletedSequence;
					}
					continue;
				}
				boolean isMatch=false;
				switch(type) {
					case TYPE_PERSON : isMatch=matchesPerson(dataIn);
									   if (isMatch) {
									   		dataIn.reset();
									   		flags=dataIn.readByte();
									   		String personString=readPersonEntry(dataIn);
									   		resultList.addElement(personString);
									   }
									   break;
					case TYPE_MEDICAL_RECORD : isMatch=matchesRecord(dataIn);
											   if (isMatch) {
												   dataIn.reset();
												   flags=dataIn.readByte();
											   		String recordString=readRecordEntry(recordId, dataIn);
											   		resultList.addElement(recordString);											   }
											   break;
					case TYPE_CONTACT :  isMatch=matchesPerson(dataIn);
										if (isMatch) {
											   dataIn.reset();									   	
											   flags=dataIn.readByte();
										   	String contactString=readContactEntry(dataIn);
									   		resultList.addElement(contactString);											   }									
						break;						
					default : return null;
				}
				if (isMatch) {
					// Only the first matching person is kept.
					if (type==TYPE_PERSON)	break;
				}
			}
			enumerator.int_();
			return vectorToArray(resultList);		
		} catch (Exception ef) {
			// Errors are shown on currentForm and give null.
			currentForm.append(ef.toString());
			return null;
		} finally {
			try {
				if (rmsInst!=null) {
					rmsInst.a();
				}
			} catch (Exception e) {}
		}		
	}
	
	/**
	 * A null currentPersonId gives false, since equals(null) is false.
	 */
	private boolean matchesPerson(DataInputStream dataIn) throws IOException {
		String vnPersonId=dataIn.readUTF();	
		if (vnPersonId.equals(currentPersonId)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Raises lastSequence as a side effect. Detail mode compares the sequence with
	 * currentRecordId; list mode skips the date and time fields and compares the person id.
	 */
	private boolean matchesRecord(DataInputStream dataIn) throws IOException {
		int thisSequence=dataIn.readInt();
		if (thisSequence > lastSequence) lastSequence=thisSequence;
		if (readingDetails) {
			if (thisSequence==currentRecordId) {
				return true;
			}
		} else {
			dataIn.readBoolean(); // date is null
			dataIn.readInt(); // date
			dataIn.readBoolean(); // time is null
			dataIn.readInt(); // time
			String vnPersonId=dataIn.readUTF();
			if (vnPersonId.equals(currentPersonId)) {
				return true;
			}
		}
		return false;		
	}

	/**
	 * Reuses and empties formToPush when given, else builds a new form; either way it becomes
	 * currentForm. Returns null when itemList is null; listCommands must be non-null.
	 */
	private ChoiceGroup showChoiceForm(String[] itemList, Form formToPush,final String formTitle, final String listTitle,   Command[] listCommands) throws Exception{
		ChoiceGroup choiceGroup=null;
		if (formToPush==null) {
			formToPush=new Form(formTitle);
		} else {
			clearForm(formToPush);
		}		
		currentForm=formToPush;
		if (itemList==null) {
			currentForm.append("Nothing found in database");
		} else {
			try {
				choiceGroup=new ChoiceGroup(listTitle,ChoiceGroup.EXCLUSIVE, itemList, null);				
			} catch(Exception e) {
				throw e;
			}
			formToPush.append(choiceGroup);
		}
		for (int i=0; i<listCommands.length; i++) {
			formToPush.addCommand(listCommands[i]);
		}
		display.setCurrent(formToPush);
		
		return choiceGroup;
	}

	/**
	 * Each string becomes its own form item; unlike showChoiceForm this does not change
	 * currentForm.
	 */
	private Form showTextForm(String[] itemList, Form formToPush,final String formTitle, final String listTitle, Command[] listCommands) throws Exception{
		if (formToPush==null) {
			formToPush=new Form(formTitle);
		} else {
			clearForm(formToPush);
		}		
		if (itemList!=null) {
			for (int i=0; i<itemList.length; i++) {
				formToPush.append(itemList[i]);
			}
		} 
		for (int i=0; i<listCommands.length; i++) {
			formToPush.addCommand(listCommands[i]);
		}
		display.setCurrent(formToPush);
		return formToPush;
	}

	/**
	 * 7 gives "07" and 12 gives "12"; any value below 10, negatives included, gets a leading zero.
	 */
	private String twoDigits(int myInt) {
		if ( myInt < 10 ) {
			return new StringBuffer().append("0").append(myInt).toString();
		} else {
			return new StringBuffer().append("").append(myInt).toString();
		}
	}
	
	/**
	 * Hours come from bits 16 and up and minutes from bits 8 to 15; the low byte is ignored, so
	 * 918784, which is (14<<16)|(5<<8), gives "14:05".
	 */
	public String formatTime(int yyyymmddtime) {
		int secondPosition=-1;
		int minutePosition=-1;
		int hours=yyyymmddtime>>16;
		int minutes=(yyyymmddtime>>8)&255;
		
		String hourString=twoDigits(hours) ;		
		String minuteString=twoDigits(minutes) ;
		String retString=new StringBuffer().append(hourString).append(":").append(minuteString).toString();
		return retString;
	}
	
	/**
	 * Year from bits 16 and up, month from bits 8 to 15, day from the low byte, printed unpadded
	 * as month-day-year: 328457, which is (5<<16)|(3<<8)|9, gives "3-9-5".
	 */
	public String formatDate(int yyyymmddtime) {
		int year1Position=-1;
		int years2Position=-1;
		int monthPosition=-1;
		
		int month=(yyyymmddtime>>8)&255;
		int day =  yyyymmddtime&255;
		int year=yyyymmddtime>>16;
		
		String monthString =  String.valueOf(month);
		String dayString= String.valueOf(day);
		String yearString=String.valueOf(year);
		String retString=new StringBuffer().append(monthString).append("-").append(dayString).append("-").append(yearString).toString();
		return new String(retString);
	}
	
	/**
	 * Reuses the buffer when it is large enough, rewinding dataIn to its start; otherwise it
	 * allocates 40 spare bytes, so a need of 100 gives 140, and rebuilds the streams.
	 */
	private void ensureBuffer(int sizeNeeded) throws IOException{
		if (sizeNeeded<=recordBuffer.length){
			if (bufferStream==null)
				setBuffer(recordBuffer);
			else 
				dataIn.reset();
			return;
		}
		recordBuffer=new byte[sizeNeeded+40];
		if (dataIn!=null){
			dataIn.close();
		}
		setBuffer(recordBuffer);
	}
	
	/**
	 * ByteArrayInputStream reads the given array itself, so bytes later placed in it are what
	 * dataIn decodes, and its mark at 0 makes reset return to the start.
	 */
	private void setBuffer(byte []buffer) {
		bufferStream=new ByteArrayInputStream(buffer);
		dataIn=new DataInputStream(bufferStream); 
	}

	private void clearCurrentForm() {
		clearForm(currentForm);
	}
	
	/**
	 * Deletes from the last index down so the remaining indices stay valid; a null form throws.
	 */
	private void clearForm(Form form) {
		for (int i=form.size()-1; i>=0; i--) {
			form.delete(i);
		}
	}
	
	/**
	 * Matches the group by identity; for the record list, index 2 makes the third entry of
	 * recordIds the currentRecordId.
	 */
	void selectItem(ChoiceGroup itemGroup, int index) {
		if (itemGroup==scheduleGroup) {
			scheduleIndex=index;
		} else if (itemGroup==recordGroup) {
			recordIndex=index;
			currentRecordId=((Integer)recordIds.elementAt(index)).intValue();
		} else if (itemGroup==contactGroup) {
			contactIndex=index;
		}
	}
}
