/*
 * Runs a Spanish-language MIDP form interface over four record stores named VNSCHEDULE, VNPERSON,
 * VNMEDICALRECORD and VNCONTACT, opened through f and a_2. It offers a schedule list, person
 * details, a medical record list with detail, add, edit and delete, and an emergency contact list.
 * Each store read fills one shared byte buffer that a single DataInputStream reads through
 * prepareBuffer. The first byte of each stored record is a flag, and bit value 4 marks it deleted.
 * showSchedule fills namesByKey and scheduleKeys; showPersonInfo then turns the chosen entry into
 * currentKey and headerText, which the record and contact screens filter and label by.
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
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordFilter;

public class MedicalRecordScreen {
	public static final int TYPE_SCHEDULE = 1;
	public static final int TYPE_PERSON = 2;
	public static final int TYPE_RECORD = 3;
	public static final int TYPE_CONTACT = 4;

	/**
	 * Person key of each live schedule entry, in the order the entries were read, so index i
	 * matches displayItems and scheduleLabels index i.
	 */
	private Vector scheduleKeys;
	String[] scheduleLabels;
	private String currentKey;
	private String headerText;
	/**
	 * Person key to name, filled while loadingPersons is true; readContact and showSchedule look
	 * names up here, and a later record with the same key replaces the earlier name.
	 */
	private Hashtable namesByKey;
	/**
	 * Formatted time to person key; two entries with the same time leave only the later key.
	 */
	private Hashtable keysByTime;
	/**
	 * While true, readPersonInfo stops after the name and only records it in namesByKey, so
	 * loadItems collects no display strings for persons.
	 */
	private boolean loadingPersons;
	/**
	 * True while the form is filling or saving an existing record: readRecord then copies fields
	 * into the text fields, and saveRecord writes type byte 2 with editRecordNumber.
	 */
	private boolean editing;
	/**
	 * True only around the OP_READ call, so readRecord returns the full text and
	 * matchesCurrentRecord compares record numbers instead of person keys.
	 */
	private boolean detailMode;
	/**
	 * Highest record number seen in VNMEDICALRECORD, deleted records included; saveRecord
	 * pre-increments it to number a new record, e.g. 7 seen gives 8.
	 */
	private int maxRecordId;

	/**
	 * Shared result list for loadItems and loadMatchingItems; each call clears it, so only the
	 * last load's strings remain.
	 */
	private Vector displayItems;
	private Vector contactKeys;
	private int selectedContact;
	private int selectedSchedule;
	private int selectedRecord;
	/**
	 * Store IDs of the listed medical records, in list order, so onItemSelected can turn a choice
	 * index into an ID.
	 */
	private Vector recordIds;
	private int selectedRecordId;
	/**
	 * Record number read from the record being edited, written back unchanged by saveRecord.
	 */
	private int editRecordNumber;

	ChoiceGroup scheduleGroup;
	ChoiceGroup recordGroup;
	ChoiceGroup contactGroup;

	private Display display;
	private Form resultForm;
	private Form mainForm;

	private TextField bloodPressureField;
	private TextField pulseField;
	private TextField temperatureField;
	private TextField weightField;
	private TextField commentField;

	private a_2 syncStore;
	private f recordStore;

	/**
	 * Shared read buffer, starting at 80 bytes; prepareBuffer replaces it with a larger one when a
	 * record does not fit.
	 */
	private byte[] buffer = new byte[80];

	private String[] cachedArray;
	ByteArrayInputStream inputBytes;
	DataInputStream dataIn;

	/**
	 * Operation codes for doRecordOp.
	 */
	private static final byte OP_READ = 1;
	private static final byte OP_DELETE = 2;

	private String[] recordLines;

	public MedicalRecordScreen(a_2 store, Display d, Form m) {
		syncStore = store;
		display = d;
		mainForm = m;
	}

	public void setSyncStore(a_2 store) {
		syncStore = store;
	}

	Form showSchedule(Command[] itemCmds) throws Exception {
		Form form = null;

		// The selection is reset on each call, even when the cached labels below are reused.
		currentKey = null;
		selectedSchedule = 0;
		if (scheduleKeys == null) {
			scheduleKeys = new Vector();
			namesByKey = new Hashtable();
			keysByTime = new Hashtable();
			try {
				// Persons are loaded first so namesByKey holds every name before the schedule
				// labels are built from it.
				loadingPersons = true;
				loadItems("VNPERSON", TYPE_PERSON, null);
				loadingPersons = false;
				scheduleLabels = loadItems("VNSCHEDULE", TYPE_SCHEDULE, null);

			} catch (Exception ex) {
				// Clearing scheduleKeys makes the next call load both stores again instead of
				// reusing partial state.
				scheduleKeys = null;
				loadingPersons = false;
				throw ex;
			}
			if (scheduleLabels == null) {
				scheduleKeys = null;
				return null;
			}
			// Rebuilds each label as time plus name, e.g. time 09:05 and key mapped to a name
			// gives "09:05" followed by a space and that name.
			if (displayItems != null) {
				int keyCount = displayItems.size();
				scheduleLabels = new String[keyCount];
				for (int i = 0; i < keyCount; ++i) {
					String time = (String) displayItems.elementAt(i);
					// scheduleKeys was filled in the same order as displayItems, so index i gives
					// this entry's own key.
					String key = (String) scheduleKeys.elementAt(i);
					String name = (String) namesByKey.get(key);
					scheduleLabels[i] = new StringBuffer().append(time).append(
							" ").append(name).toString();
				}
			}
		}
		// form is always null here, so each call builds a new Form; showChoiceList also stores it
		// in resultForm, which is what is returned.
		scheduleGroup = showChoiceList(scheduleLabels, form, "Su Horario",
				"Hoy", itemCmds);
		return resultForm;
	}

	Form showPersonInfo(Form form, Command[] itemCmds) {
		try {
			// An empty or unloaded schedule throws here, and the empty catch below returns the
			// form unchanged.
			currentKey = (String) scheduleKeys.elementAt(selectedSchedule);
			String scheduleInfo = scheduleLabels[selectedSchedule];
			// Takes everything after the first space of the label, which is the person name built
			// in showSchedule.
			headerText = scheduleInfo.substring(scheduleInfo.indexOf(" ") + 1);
			String[] personInfo = loadMatchingItems("VNPERSON",
					TYPE_PERSON);
			form = showTextList(personInfo, form, "Informaci\u00f3n De la Persona",
					"Info", itemCmds);
		} catch (Exception ex) {
		}
		return form;
	}

	Form showContactInfo(Form form, Command[] itemCmds) {
		try {
			String contactKey = (String) contactKeys.elementAt(selectedContact);
			// loadMatchingItems matches against currentKey, so it is pointed at the contact's key
			// for the lookup and restored afterwards.
			String saveCurrentKey = currentKey;
			currentKey = contactKey;
			String[] personInfo = loadMatchingItems("VNPERSON",
					TYPE_PERSON);
			currentKey = saveCurrentKey;
			form = showTextList(personInfo, form, "Informaci\u00f3n De la Persona",
					"Info", itemCmds);
		} catch (Exception ex) {
		}
		return form;
	}

	Form showRecordList(Form form, Command[] itemCmds) {
		// -1 lets readRecord take the first listed record as the default selection, matching
		// selectedRecord 0.
		selectedRecordId = -1;
		selectedRecord = 0;
		if (recordIds == null) {
			recordIds = new Vector();
		} else {
			recordIds.removeAllElements();
		}
		detailMode = false;
		// Starts the recount; the load below raises it through readRecord, matchesCurrentRecord
		// and the deleted-record branch.
		maxRecordId = -1;
		// Record information
		String[] recordInfo = loadMatchingItems("VNMEDICALRECORD",
				TYPE_RECORD);
		try {
			// With no records recordInfo is null, and showChoiceList shows a message instead of a
			// group.
			recordGroup = showChoiceList(recordInfo, form, "Lista de registro m\u00e9dico",
					headerText, itemCmds);
			return resultForm;
		} catch (Exception ex) {
			return null;
		}
	}

	// Marks every record of the given store as deleted and dirty.
	public void markAllDeleted(String isyncName) {

		f rs = null;
		c vnsync = null;
		if (syncStore == null) {
			System.out.println("rmsOperation isync is null");
			return;
		}

		try {
			// Every record in the store gets flag 4 through c, and c's do__2 runs afterwards.
			rs = f.a(isyncName, false);
			e store = ((b) syncStore).for__3(isyncName);
			vnsync = new c(rs, store);

			d match = rs.a(null, null, false);
			while (match.try_()) {
				System.out.println(" setDiry get next id");
				int id = match.do_();

				//Get the length of the record.
				prepareBuffer(rs.for__2(id));
				// Passing the read length back keeps the record's size; only the flag byte
				// changes.
				int length = rs.a(id, buffer, 0);
				System.out.println("set DELETED DIRTY");
				// flag the record as deleted
				buffer[0] = 4;
				vnsync.a(id, buffer, length);
			}
			// Closes the match object and the store in order on success; the finally block repeats
			// the close only if an exception left them set.
			match.int_();
			vnsync.do__2();
			vnsync = null;
			rs.a();
			rs = null;

		}

		catch (Exception e) {
			System.out.println("\tsetDirty failed " + e.toString());
		} finally {
			try {
				if (rs != null)
					rs.a();
				if (vnsync != null)
					vnsync.do__2();
				rs = null;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Shared by showRecord, showRecordForm and deleteRecord; the recordId argument is not read,
	 * and each operation works on selectedRecordId instead.
	 */
	private Object doRecordOp(int recordId, byte operation) {
		f rs = null;
		c vnsync = null;
		Object obj = null;
		if (syncStore == null) {
			System.out.println("rmsOperation isync is null");
			return obj;
		}

		try {
			rs = f.a("VNMEDICALRECORD", false);
			e store = ((b) syncStore).for__3("VNMEDICALRECORD");
			vnsync = new c(rs, store);

			switch (operation) {
			case OP_READ:
				// prepareBuffer must run before the store read so the buffer is big enough and
				// dataIn reads the filled array from its start.
				prepareBuffer(rs.for__2(selectedRecordId));
				rs.a(selectedRecordId, buffer, 0);
				// The store is closed once the bytes are in the buffer; parsing then works only on
				// memory.
				rs.a();
				rs = null;
				// Skips the flag byte so readRecord starts at the record number.
				dataIn.readByte();
				detailMode = true;
				obj = (Object) readRecord(selectedRecordId, dataIn);
				detailMode = false;
				break;
			case OP_DELETE:
				System.out.println(" OP_DELETE");
				prepareBuffer(rs.for__2(selectedRecordId));
				int length = rs.a(selectedRecordId, buffer, 0);

				System.out.println("set DELETED DIRTY");
				// flag the record as deleted
				buffer[0] = 4;
				// c receives the same bytes with only the first byte set to 4, so the record stays
				// in the store marked as deleted.
				vnsync.a(selectedRecordId, buffer, length);
				vnsync.do__2();
				vnsync = null;
				rs.a();
				rs = null;
				break;
			default:
				break;
			}
		}

		catch (Exception e) {
			// Errors appear as text on the current result form; obj stays null.
			resultForm.append(e.toString());
		} finally {
			try {
				if (rs != null)
					rs.a();
				if (vnsync != null)
					vnsync.do__2();
				rs = null;
			} catch (Exception e) {
			}
		}
		return obj;
	}

	Form showRecord(Form form, Command[] itemCmds) {
		try {
			// a cancelled edit must not turn this read into filling the edit fields
			editing = false;
			// A failed read returns null, which is replaced by a fixed message rather than showing
			// an empty form.
			String record = (String) doRecordOp(selectedRecordId, OP_READ);
			if (record == null) {
				record = "No record from rmsOp";
			}
			System.out.println(" read " + record);
			// One reused array holds the single detail string passed to showTextList.
			if (recordLines == null) {
				recordLines = new String[1];
			}
			recordLines[0] = record;
			form = showTextList(recordLines, form, "Expediente M\u00e9dico ",
					headerText, itemCmds);
		} catch (Exception ex) {
			detailMode = false;
		}
		return form;
	}

	Form showRecordForm(Form form, Command saveCmd, Command backCmd,
			boolean editExistingRecord, boolean goToEditMode) {
		// Set before the read below so readRecord, seeing editing true, fills the text fields with
		// the stored values.
		editing = goToEditMode;
		if (form == null) {
			form = new Form("Neuvo Expediente M\u00e9dico");
		} else {
			clearForm(form);
		}
		form.append(headerText);
		if (!editExistingRecord) {
			fillFields("", "", "", "", "");
		} else {
			// The return value is ignored; the useful effect is fillFields through readRecord, and
			// editRecordNumber being set.
			doRecordOp(selectedRecordId, OP_READ);
		}
		form.append(bloodPressureField);
		form.append(pulseField);
		form.append(temperatureField);
		form.append(weightField);
		form.append(commentField);
		form.addCommand(saveCmd);
		form.addCommand(backCmd);
		display.setCurrent(form);
		return form;
	}

	private void fillFields(String pressure, String pulse, String temp,
			String weight, String comment) {
		// Creates each field once and later only resets its text, so the same TextField objects
		// keep being appended to forms.
		if (bloodPressureField == null) {
			bloodPressureField = new TextField("Presi\u00f3n Arterial", pressure, 6,
					TextField.ANY);
		} else {
			bloodPressureField.setString(pressure);
		}
		if (pulseField == null) {
			pulseField = new TextField("Pulso", pulse, 8, TextField.NUMERIC);
		} else {
			pulseField.setString(pulse);
		}
		if (temperatureField == null) {
			temperatureField = new TextField("Temperatura", temp, 5,
					TextField.ANY);
		} else {
			temperatureField.setString(temp);
		}
		if (weightField == null) {
			weightField = new TextField("Peso", weight, 7, TextField.ANY);
		} else {
			weightField.setString(weight);
		}
		if (commentField == null) {
			commentField = new TextField("Comentario", comment, 100,
					TextField.ANY);
		} else {
			commentField.setString(comment);
		}
	}

	void saveRecord() {
		String pressure = bloodPressureField.getString();
		String pulse = pulseField.getString();
		String temperature = temperatureField.getString();
		String weight = weightField.getString();
		String comment = commentField.getString();

		// Empty fields are saved with fixed placeholder values, so no field is ever written empty.
		if (pressure == null || pressure.length() == 0)
			pressure = "99/99";

		if (pulse == null || pulse.length() == 0)
			pulse = "99";

		if (temperature == null || temperature.length() == 0)
			temperature = "99";

		if (weight == null || weight.length() == 0)
			weight = "99";

		if (comment == null || comment.length() == 0)
			comment = "ning\u00fan comentario";

		ByteArrayOutputStream os = null;
		DataOutputStream dos = null;
		clearResultForm();
		try {
			os = new ByteArrayOutputStream();
			dos = new DataOutputStream(os);

			// The leading byte says edit (2) or add (1); readers only test its bit value 4, so
			// neither is taken as deleted.
			if (editing) {
				dos.writeByte(2);
				dos.writeInt(editRecordNumber);
			} else {
				dos.writeByte(1);
				dos.writeInt(++maxRecordId);
			}

			//date
			dos.writeBoolean(false);
			// A fixed packed date: year above bit 16, month in the next byte and day in the low
			// byte, the layout formatDate reads.
			dos.writeInt(2002 << 16 | 3 << 8 | 31);

			//time
			dos.writeBoolean(false);
			// Time is packed as hour above bit 16 and minute in the next byte, so this value reads
			// back as 12:00.
			dos.writeInt(12 << 16);
			//Person Key
			dos.writeUTF(currentKey);

			//BP
			dos.writeBoolean(false);
			dos.writeUTF(pressure);

			//Pulse
			dos.writeBoolean(false);
			// A pulse that is not a valid short is stored as -1, e.g. "300000" exceeds the short
			// range and gives -1.
			short pulsevalue = -1;
			try {
				pulsevalue = Short.parseShort(pulse);
			} catch (Exception e) {
				System.out.println("Error parsing short " + e.toString());
			}
			dos.writeShort(pulsevalue);

			//Temperature
			dos.writeBoolean(false);
			dos.writeUTF(temperature);

			//Weight
			dos.writeBoolean(false);
			dos.writeUTF(weight);

			//Comment
			dos.writeBoolean(false);
			dos.writeUTF(comment);

		} catch (Exception e) {
			resultForm.append("Failed to Write Record to stream "
					+ e.toString());
			try {
				Thread.sleep(2000);
			} catch (Exception ex) {
			}
			editing = false;
			return;
		}

		c vnsync = null;
		try {
			// The record is written through c, editing by selectedRecordId or adding with if_,
			// using the bytes built above.
			recordStore = f.a("VNMEDICALRECORD", false);
			e store = ((b) syncStore)
					.for__3("VNMEDICALRECORD");
			vnsync = new c(recordStore, store);
			String action = null;
			int length = os.size();

			// Update an existing record ...
			if (editing) {
				vnsync.a(selectedRecordId, os.toByteArray(), length);
				action = "Updated Record";
			} else { // ... or add a new one
				vnsync.if_(os.toByteArray(), length);
				action = "Added Record";
			}

			resultForm.append(action);
			// Blocks the calling thread two seconds after appending the result message.
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
			}
		} catch (Exception ex) {
			resultForm.append("Failed to Add/Update Record " + ex.toString());
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
			}
			return;
		} finally {
			// Streams, store and c are closed on every path, and editing is cleared so the next
			// read displays rather than edits.
			try {
				if (dos != null)
					dos.close();
				if (os != null)
					os.close();
				if (recordStore != null)
					recordStore.a();
				if (vnsync != null)
					vnsync.do__2();
			} catch (Exception ex) {
			}
			editing = false;

		}
	}

	void deleteRecord() {
		clearResultForm();
		// Result text from a failed delete lands on the cleared resultForm.
		doRecordOp(selectedRecordId, OP_DELETE);
	}

	Form showContactList(Form form, Command[] itemCmds) {
		selectedContact = 0;
		if (contactKeys == null) {
			contactKeys = new Vector();
		} else {
			// Cleared so contact index i lines up with displayItems index i from the load below.
			contactKeys.removeAllElements();
		}
		// Contact information
		String[] contactInfo = loadMatchingItems("VNCONTACT",
				TYPE_CONTACT);

		try {
			contactGroup = showChoiceList(contactInfo, form, "Contactos De la Emergencia",
					headerText, itemCmds);
			return resultForm;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Layout after the flag byte is person key then packed time, with no boolean before the int,
	 * unlike the other stores.
	 */
	private String readScheduleEntry(DataInputStream dis) throws IOException {
		String personKey = dis.readUTF();
		String time = formatYearMonth(dis.readInt());
		scheduleKeys.addElement(personKey);
		keysByTime.put(time, personKey);
		return time;
	}

	/**
	 * Layout is the key then boolean and string pairs for name, address, city and three phone
	 * numbers; the leading key has no boolean.
	 */
	private String readPersonInfo(DataInputStream dis) throws IOException {
		String personKey = dis.readUTF();
		dis.readBoolean();
		String name = dis.readUTF();
		if (loadingPersons) {
			namesByKey.put(personKey, name);
			return null;
		}

		dis.readBoolean();
		String address = dis.readUTF();
		dis.readBoolean();
		String city = dis.readUTF();
		dis.readBoolean();
		String teleHome = dis.readUTF();
		dis.readBoolean();
		String teleWork = dis.readUTF();
		dis.readBoolean();
		String teleCell = dis.readUTF();
		dis.readBoolean();
		StringBuffer buff = new StringBuffer("Nombre: ");
		buff.append(name)
				.append("\nDirecci\u00f3n: ").append(address)
				.append("\nCiudad: ").append(city)
				.append("\nCasero#: ").append(teleHome)
				.append("\nTrabajo#: ").append(teleWork)
				.append("\nC\u00e9lula#: ").append(teleCell);
		return buff.toString();
	}

	/**
	 * Layout matches saveRecord after its first byte: number, then boolean and int pairs for date
	 * and time, then the key and the boolean-prefixed fields.
	 */
	private String readRecord(int recordId, DataInputStream dis)
			throws IOException {
		int recordNumber = dis.readInt();
		if (recordNumber > maxRecordId) {
			maxRecordId = recordNumber;
		}
		if (selectedRecordId == -1) {
			selectedRecordId = recordId;
		}
		// Each call appends its ID, so when called for the list the IDs line up with the choice
		// entries onItemSelected indexes.
		recordIds.addElement(new Integer(recordId));
		dis.readBoolean();
		String date = formatDate(dis.readInt());
		dis.readBoolean();
		String time = formatYearMonth(dis.readInt());
		String retVal = null;
		String comment = null;
		if (detailMode) {
			dis.readUTF(); // ignore personKey
			dis.readBoolean();
			String bloodPressure = dis.readUTF();
			dis.readBoolean();
			short pulse = dis.readShort();
			dis.readBoolean();
			String temperature = dis.readUTF();
			dis.readBoolean();
			String weight = dis.readUTF();
			dis.readBoolean();
			comment = dis.readUTF();
			if (editing) {
				editRecordNumber = recordNumber;
				fillFields(bloodPressure, String.valueOf(pulse), temperature,
						weight, comment);
			} else {
				// Detail text starts with headerText, the person name, followed by date, time and
				// each field on its own line.
				StringBuffer buff = new StringBuffer(headerText);
				buff.append("\n").append(date).append(" ").append(time)
						.append("\nPresi\u00f3n: ").append(bloodPressure)
						.append("\nPulso: ").append(pulse)
						.append("\nTemp: ").append(temperature)
						.append("\nPeso: ").append(weight)
						.append("\ncomentario: ").append(comment);
				retVal = buff.toString();
			}
		} else {
			// List mode stops after date and time, giving entries like "11-12-10 09:05" followed
			// by the fixed label.
			StringBuffer buff = new StringBuffer(date);
			buff.append(" ").append(time)
					.append(" ").append("Expediente M\u00e9dico ");
			retVal = buff.toString();
		}
		return retVal;
	}

	/**
	 * The first string is only skipped here, though isCurrentPerson matched on it; the second
	 * string is the key used for the name lookup.
	 */
	private String readContact(DataInputStream dis) throws IOException {
		dis.readUTF();
		String key = dis.readUTF();
		contactKeys.addElement(key);
		dis.readBoolean();
		String contactType = dis.readUTF();
		String retVal = null;
		// A key missing from namesByKey gives a null name, which StringBuffer appends as the text
		// "null".
		String name = (String) namesByKey.get(key);
		retVal = new StringBuffer().append(name).append(" ").append(
				contactType).toString();
		return retVal;
	}

	/**
	 * Returns null for a null or empty vector; the returned array is reused whenever the next call
	 * has the same size, so its earlier contents are overwritten.
	 */
	private String[] vectorToArray(Vector vect) {
		int size;
		if (vect == null || (size = vect.size()) == 0)
			return null;

		if (cachedArray == null || cachedArray.length != size) {
			cachedArray = new String[size];
		}
		for (int i = 0; i < size; ++i) {
			String label = (String) vect.elementAt(i);
			cachedArray[i] = label;
		}
		return cachedArray;
	}

	/**
	 * Returns every live record's display string, or null when the first try_() is false or an
	 * error occurs; only person errors are rethrown.
	 */
	private String[] loadItems(String isyncName, int type, RecordFilter filter) {
		f rs = null;
		if (displayItems == null) {
			displayItems = new Vector();
		} else {
			displayItems.removeAllElements();
		}
		String rval = null;
		try {
			rs = f.a(isyncName, false);
			d e = rs.a(null, null, false);
			if (e.try_()) {
				while (e.try_()) {
					int id = e.do_();
					try {
						prepareBuffer(rs.for__2(id));
						rs.a(id, buffer, 0);
					} catch (Exception ex3) {
					}

					// Skip records flagged as deleted
					byte info = dataIn.readByte();

					// Bit value 4 is the deleted flag written by markAllDeleted and OP_DELETE.
					if ((info & 4) != 0) {
						continue;
					}
					switch (type) {
					case TYPE_SCHEDULE:
						rval = readScheduleEntry(dataIn);
						break;
					case TYPE_PERSON:
						rval = readPersonInfo(dataIn);
						break;
					case TYPE_RECORD:
						rval = readRecord(id, dataIn);
						break;
					case TYPE_CONTACT:
						rval = readContact(dataIn);
						break;
					default:
						return null;
					}
					if (rval != null) {
						displayItems.addElement(rval);
					}
				}
				e.int_();
				return vectorToArray(displayItems);
			}
		} catch (Exception ex) {
			// a failed person read is thrown, so showSchedule loads the stores again next time
			if (type == TYPE_PERSON)
				throw new RuntimeException(ex.toString());
		} finally {
			try {
				if (rs != null)
					rs.a();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Like loadItems, but keeps only records that match currentKey or, in detail mode,
	 * selectedRecordId. It reads each match twice, once to test it and once to parse it.
	 */
	private String[] loadMatchingItems(String isyncName, int type) {
		f rs = null;
		if (displayItems == null) {
			displayItems = new Vector();
		} else {
			displayItems.removeAllElements();
		}
		String rval = null;
		try {
			rs = f.a(isyncName, false);
			d e = rs.a(null, null, false);
			if (e.try_()) {
				while (e.try_()) {
					int id = e.do_();

					try {
						prepareBuffer(rs.for__2(id));
						rs.a(id, buffer, 0);
					} catch (Exception ex3) {
					}

					// Skip records flagged as deleted
					byte info = dataIn.readByte();

					if ((info & 4) != 0) {
						// a deleted record's number still counts for maxRecordId
						if (type == TYPE_RECORD) {
							int deletedNumber = dataIn.readInt();
							if (deletedNumber > maxRecordId) {
								maxRecordId = deletedNumber;
							}
						}
						continue;
					}
					boolean match = false;
					switch (type) {
					case TYPE_PERSON:
						match = isCurrentPerson(dataIn);
						if (match) {
							// reset returns to position 0, since no mark is set, and readByte
							// skips the flag, so the whole record is parsed from its start.
							dataIn.reset();
							dataIn.readByte();
							rval = readPersonInfo(dataIn);
							displayItems.addElement(rval);
						}
						break;
					case TYPE_RECORD:
						match = matchesCurrentRecord(dataIn);
						if (match) {
							dataIn.reset();
							dataIn.readByte();
							rval = readRecord(id, dataIn);
							displayItems.addElement(rval);
						}
						break;
					case TYPE_CONTACT:
						match = isCurrentPerson(dataIn);
						if (match) {
							dataIn.reset();
							dataIn.readByte();
							rval = readContact(dataIn);
							displayItems.addElement(rval);
						}
						break;
					default:
						return null;
					}
					// Persons stop at the first match; records and contacts collect every match.
					if (match && type == TYPE_PERSON) { // only get one record
														// for this person,
														// stop.
						break;
					}
				}
				e.int_();
				return vectorToArray(displayItems);
			}
		} catch (Exception ex) {
			// Errors are shown on resultForm and null is returned.
			resultForm.append(ex.toString());
		} finally {
			try {
				if (rs != null)
					rs.a();
			} catch (Exception e) {
			}
		}
		return null;
	}

	private boolean isCurrentPerson(DataInputStream dis) throws IOException {
		// Compares the record's first string only, which for contact records is the string
		// readContact skips.
		if (dis.readUTF().equals(currentKey)) {
			return true;
		}
		return false;
	}

	private boolean matchesCurrentRecord(DataInputStream dis)
			throws IOException {
		// The record number read here is compared with selectedRecordId in detail mode.
		int recordId = dis.readInt();
		if (recordId > maxRecordId) {
			maxRecordId = recordId;
		}
		if (detailMode) {
			if (recordId == selectedRecordId)
				return true;
		} else {
			// List mode skips date and time to reach the person key.
			dis.readBoolean();
			dis.readInt(); // date
			dis.readBoolean();
			dis.readInt(); // time
			String personKey = dis.readUTF();
			if (personKey.equals(currentKey))
				return true;
		}
		return false;
	}

	private ChoiceGroup showChoiceList(String[] options, Form form,
			String formTitle, String groupLabel, Command[] contextCmds)
			throws Exception {
		if (form == null) {
			form = new Form(formTitle);
		} else {
			clearForm(form);
		}
		// resultForm is the form most callers return and the target of later status messages.
		resultForm = form;
		ChoiceGroup group = null;
		if (options == null) {
			resultForm.append("Nothing found in database");
		} else {
			try {
				group = new ChoiceGroup(groupLabel, Choice.EXCLUSIVE, options,
						null);
			} catch (Exception ex) {
				throw ex;
			}
			form.append(group);
		}
		// Commands are added again on each call; Form ignores a command it already holds.
		for (int cmdIx = 0; cmdIx < contextCmds.length; ++cmdIx) {
			form.addCommand(contextCmds[cmdIx]);
		}
		display.setCurrent(form);
		return group;
	}

	private Form showTextList(String[] items, Form form, String formTitle,
			String listTitle, Command[] contextCmds) throws Exception {
		if (form == null) {
			form = new Form(formTitle);
		} else {
			clearForm(form);
		}
		// A null items array leaves the form empty apart from its commands.
		for (int i = 0; items != null && i < items.length; ++i) {
			form.append(items[i]);
		}
		for (int cmdIx = 0; cmdIx < contextCmds.length; ++cmdIx) {
			form.addCommand(contextCmds[cmdIx]);
		}
		display.setCurrent(form);
		return form;
	}

	/**
	 * Pads single digits, e.g. 7 gives "07" and 12 gives "12".
	 */
	private String twoDigits(int i) {
		if (i < 10) {
			return new StringBuffer().append("0").append(i).toString();
		}
		return new StringBuffer().append("").append(i).toString();
	}

	public String formatYearMonth(int val) {
		int day = -1;
		int month = -1;
		// Hour is above bit 16 and minute is the next byte; the low byte is ignored, e.g. (9 <<
		// 16) | (5 << 8) gives "09:05".
		int hour = (val >> 16);
		int minute = ((val >> 8) & 0xFF);
		String hh = twoDigits(hour);
		String mm = twoDigits(minute);
		StringBuffer concat = new StringBuffer(hh);
		concat.append(":").append(mm);
		return concat.toString();
	}

	public String formatDate(int val) {
		int day = -1;
		int month = -1;
		int year = -1;
		// Year above bit 16, month and day in the two low bytes, printed unpadded month-day-year,
		// e.g. (10 << 16) | (11 << 8) | 12 gives "11-12-10".
		year = (val >> 16);
		month = ((val >> 8) & 0xFF);
		day = (val & 0xFF);
		StringBuffer concat = new StringBuffer();
		concat.append(month).append("-").append(day).append("-").append(year);
		return new String(concat.toString());
	}

	private void prepareBuffer(int recordLen) throws IOException {
		// A record that fits keeps the current array and rewinds dataIn to position 0; a larger
		// one, e.g. 100 bytes, gets a new 140-byte array and new streams over it.
		if (recordLen <= buffer.length) {
			if (inputBytes == null) {
				setInputBytes(buffer);
			}
			dataIn.reset();
			return;
		}
		buffer = new byte[recordLen + 40];
		if (dataIn != null)
			dataIn.close();
		setInputBytes(buffer);
	}

	private void setInputBytes(byte[] bytes) {
		inputBytes = new ByteArrayInputStream(bytes);
		dataIn = new DataInputStream(inputBytes);
	}

	private void clearResultForm() {
		clearForm(resultForm);
	}

	private void clearForm(Form form) {
		// Deletes from the last index down so the indices still to delete stay valid.
		for (int i = form.size() - 1; i >= 0; --i) {
			form.delete(i);
		}
	}

	void onItemSelected(ChoiceGroup group, int selIndex) {
		if (group == scheduleGroup) {
			selectedSchedule = selIndex;
		} else if (group == recordGroup) {
			selectedRecord = selIndex;
			// Maps the chosen list index to its store ID through recordIds, which showRecordList
			// filled in list order.
			selectedRecordId = ((Integer) recordIds.elementAt(selIndex))
					.intValue();
		} else if (group == contactGroup) {
			selectedContact = selIndex;
		}
	}

}
