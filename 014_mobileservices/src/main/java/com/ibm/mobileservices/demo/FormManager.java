/*
 * Drives a small LCDUI patient-visit app over record stores. showAgenda reads ILPERSONNE and
 * ILAGENDA, and the other show methods go from the selected agenda entry to person info, to
 * medical records in ILDOSSIERMEDICAL and to contacts in ILCONTACT. Every row passes through one
 * shared byte buffer and DataInputStream set up by prepareStream. The first byte of each row is a
 * status byte, and rows with bit 4 set are skipped. Shared fields carry the selection between
 * calls: onSelectionChanged stores indexes, showPersonInfo sets currentName and headerText, and
 * detailedMode, isEditing and selectedRecordId steer readRecordSummary between list text, detail
 * text and filling the editor. Later screens read the names and agendaItems that showAgenda fills,
 * and saveRecord and deleteRecord rely on resultForm and on the selection left by showRecordList.
 */
package com.ibm.mobileservices.demo;

import com.ibm.mobileservices.isync.recordstore.b;
import com.ibm.mobileservices.isync.recordstore.c;
import com.ibm.mobileservices.isync.recordstore.d;
import com.ibm.mobileservices.isync.recordstore.e;
import com.ibm.mobileservices.isync.recordstore.f;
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
 * FormManager displays the UI and executes user commands
 */
public class FormManager {


    /**
     * Row kinds. loadEntries and findEntries switch on these to pick the parser (readPersonEntry,
     * readPersonDetails, readRecordSummary or readContactEntry); any other value makes them return
     * null.
     */
    public static final int TYPE_AGENDA = 1;
    public static final int TYPE_PERSON = 2;
    public static final int TYPE_RECORD = 3;
    public static final int TYPE_CONTACT = 4;

    /**
     * onSelectionChanged compares these by reference to tell which list a selection came from;
     * each one is replaced whenever its list is rebuilt.
     */
    ChoiceGroup agendaGroup;
    ChoiceGroup recordGroup;
    ChoiceGroup contactGroup;

    /**
     * Agenda lines, each made of a formatted time, a space and the person details; index i lines
     * up with element i of names.
     */
    String[] agendaItems;
    /**
     * Name matched against the first string of ILPERSONNE and ILCONTACT rows and against the name
     * slot of ILDOSSIERMEDICAL rows; showAgenda clears it and showPersonInfo sets it.
     */
    private String currentName;
    /**
     * Text after the first space of the selected agenda line, shown as the header on the record
     * and contact screens.
     */
    private String headerText;
    /**
     * Maps the first string of each ILPERSONNE row to its second string; it is filled while
     * readingPersons is true and is also read by readContactEntry.
     */
    private Hashtable nameToDetails;
    /**
     * Maps each agenda row's formatted time to its name; a second row with the same time replaces
     * the first.
     */
    private Hashtable codeToName;
    /**
     * Agenda names in read order. null means showAgenda has not loaded yet, or failed, and must
     * read the stores again.
     */
    private Vector names;
    /**
     * While true, readPersonDetails only fills nameToDetails and returns null, so loadEntries adds
     * no display lines.
     */
    private boolean readingPersons;
    /**
     * True while the editor updates the selected record: readRecordSummary then fills the text
     * fields instead of building text, and saveRecord writes an update instead of an add.
     */
    private boolean isEditing;
    /**
     * When true, matchesCurrentRecord compares by selectedRecordId and readRecordSummary parses
     * the whole row; when false, only list lines are built.
     */
    private boolean detailedMode;
    /**
     * Highest stored record id seen so far; showRecordList resets it to -1, and saveRecord adds
     * one to it to get a new record's id.
     */
    private int lastRecordId;
    /**
     * Index chosen in the agenda list; showPersonInfo reads names and agendaItems at this index.
     */
    private int agendaIndex;   
    /**
     * RMS id, taken from the enumerator, of the chosen medical record; -1 lets readRecordSummary
     * take the first listed record.
     */
    private int selectedRecordId;
    /**
     * Stored id read from the selected row in detailed mode; saveRecord writes it back when
     * updating.
     */
    private int selectedRecordKey;
    private int contactIndex;
    private int recordIndex;
    
    private Display display;
    private Form mainForm;
    private Form resultForm;

    /**
     * Lines gathered by the last loadEntries or findEntries call. Both clear it first, so
     * showAgenda must read it before the next scan.
     */
    private Vector resultLines;
    private Vector contactNames;
    /**
     * RMS ids of the listed records in list order, so onSelectionChanged can turn a choice index
     * into a record id.
     */
    private Vector recordIds;

    /**
     * Cast to b in each store operation to get the metadata passed to c.
     */
    private a_2 syncStore;
    private f recordStore;

    /**
     * Shared row buffer; prepareStream replaces it with a larger array when a row needs more than
     * its length.
     */
    private byte[] buffer = new byte[80];
    /**
     * Array handed out by toStringArray and reused while the size stays the same, so a later call
     * can overwrite an earlier result.
     */
    private String[] cachedItems;
   
    private TextField bloodPressureField ;
    private TextField pulseField;
    private TextField temperatureField;
    private TextField weightField;
    private TextField commentField;
    
    /**
     * Stream over buffer; prepareStream rewinds it to position 0 before each row.
     */
    ByteArrayInputStream byteInput;
    DataInputStream dataInput;

    /**
     * Actions understood by performRecordOp.
     */
    private static final byte OP_READ = (byte)1;
    private static final byte OP_DELETE = (byte)2;

    /**
     * One-element array reused for the text of the detail screen.
     */
    private String[] detailLines;

    /**
     * FormManager constructor 
     * @param syncStore used to send group operations
     * @param display used to display the UI
     * @param mainForm used as the original form
     * 
     */


   public FormManager(a_2 syncStore, Display display, Form mainForm){
       this.syncStore = syncStore;
       this.display = display;
       this.mainForm = mainForm;
   }

   /**
    * @param syncStore used to send grouped operations
    */
   public void setSyncStore(a_2 syncStore){
       this.syncStore = syncStore;
   }

   /**
    * Create lists for agenda items & patients name details
    * reading data from ILPERSONNE & ILAGENDA table using enumerator in
    * toStringArray then show a list of names with there time in lcdui form.
    * @param commands
    * @return lcdui form
    * @throws Exception thrown when there is a problem to reading 
    * the data from storage
    */
   Form showAgenda(Command[] commands) throws Exception{
       // form stays null, so showChoiceList builds a new Form for every agenda display and this
       // method returns that form through resultForm.
       Form form = null;
       // Showing the agenda clears the patient selection and makes the first entry the default.
       currentName = null;
       agendaIndex = 0;
       
       // The stores are read only on the first call or after a failed one; later calls show the
       // agendaItems already kept.
       if (names == null){
           names = new Vector();
           nameToDetails = new Hashtable();
           codeToName = new Hashtable();
           try{
               // Persons are read first so that nameToDetails is filled before the agenda lines
               // are joined with it.
               readingPersons = true;
               loadEntries("ILPERSONNE", TYPE_PERSON, null);
               readingPersons = false;
               agendaItems = loadEntries("ILAGENDA", TYPE_AGENDA, null);
           }catch(Exception ex){
                names = null;
                readingPersons = false;
                throw ex;
           }

           // When loadEntries finds no agenda rows or fails, names is reset too, so the next call
           // reloads.
           if (agendaItems == null){
               names = null;
               return null;
           }


           // Each agenda line is rebuilt as its formatted time followed by the details found
           // through names and nameToDetails. Rebuilding also gives agendaItems its own array
           // instead of the one toStringArray reuses.
           if (resultLines != null){
                int count = resultLines.size();
                agendaItems = new String[count];
                for (int i = 0; i < count; i++){
                   String line = (String)resultLines.elementAt(i);
                   String name = (String)names.elementAt(i);
                   String details = (String)nameToDetails.get(name);
                   // For example, line "09:30" with details "abc" gives "09:30 abc";
                   // showPersonInfo later cuts at the first space to get "abc" back.
                   agendaItems[i] = line + " "  + details;                  
                }
           }
       }

       // The group is kept so that onSelectionChanged can recognise agenda selections.
       agendaGroup = showChoiceList(agendaItems, form,  "Votre Pogramme", "Aujourd'hui", commands);

       return resultForm;
   }

   /**
    * @param form LCDUI
    * @param commands of editor
    * @return show the all information about a patient
    */
   Form showPersonInfo(Form form, Command[] commands){
       try{
            // agendaIndex comes from onSelectionChanged and is 0 by default; names and agendaItems
            // share indexes.
            currentName = (String)names.elementAt(agendaIndex);
            String line = agendaItems[agendaIndex];
            // headerText becomes the details after the first space, e.g. "09:30 abc def" gives
            // "abc def".
            headerText = line.substring(line.indexOf(" ") + 1);
            // findEntries stops at the first ILPERSONNE row whose first string equals currentName
            // and returns its full detail text.
            form = showTextList(findEntries("ILPERSONNE", TYPE_PERSON), form, "L'Information De Personne"  , "L'info", commands);
       }catch(Exception ex){
       }

       // Any failure, such as no agenda having been loaded, returns the form exactly as it was
       // passed in.
       return form;
   }

   /**
    * show a contact detail
    * @param form LCDUI
    * @param commands LCDUI
    * @return LCDUI
    */
   Form showContact(Form form, Command[] commands){
       try{
           // contactIndex comes from onSelectionChanged; the name is the second string of the
           // contact row, stored by readContactEntry.
           String name = (String)contactNames.elementAt(contactIndex);
           // currentName is swapped only for this lookup and then restored, so later record and
           // contact screens still refer to the patient.
           String primeName = currentName;
           currentName = name;
           String[] lines = findEntries("ILPERSONNE", TYPE_PERSON);
           currentName = primeName;
           form = showTextList(lines, form, "L'Information De Personne"  , "L'info", commands);
       } catch (Exception ex){
       }

       return form;
   }

   /**
    * show list of records from table ILDOSSIERMEDICAL
    * using opertations methods.
    * @param form LCDUI
    * @param commands LCDUI
    * @return LCDUI
    */
   Form showRecordList(Form form, Command[] commands){
       // -1 lets readRecordSummary make the first listed record the default selection.
       selectedRecordId = -1;
       recordIndex = 0;
       // recordIds is emptied so that list indexes line up with the rows of this scan.
       if (recordIds == null){
        recordIds = new Vector();
       }else{
        recordIds.removeAllElements();
       }

       // List mode: matchesCurrentRecord compares names, and readRecordSummary builds short lines.
       detailedMode = false;
       // Reset so the scan works out the highest id again, counting rows flagged as deleted.
       lastRecordId = -1;
       String[] lines = findEntries("ILDOSSIERMEDICAL", TYPE_RECORD);

       try{
           recordGroup = showChoiceList(lines, form, "Liste Record Médicale" , headerText, commands);
           return resultForm;
       }catch(Exception ex){
           return null;
       }

   }

    /**
     * Marks every row of the given store as deleted and dirty.
     * @param storeName name of the store
     */
    public void deleteAllRecords( String storeName){
    f records = null ;
    c keyIndex = null;
    d enumerator;
    e metaData;
    int length;

    // Without a sync store there is no metadata to give to c, so nothing is changed.
    if (syncStore == null){
        System.out.println("rmsOperation isync is null"); 
       return;
    }


    try{
        records = f.a(storeName, false);
        b store = (b)syncStore;
        metaData = store.for__3(storeName);
        keyIndex = new c(records,metaData);
         /*
         * Enumerate an index
         */
         enumerator = records.a(null,  null, false);
         while (enumerator.try_()) {           
           System.out.println(" setDiry get next id");
           int id = enumerator.do_();
 
           // prepareStream runs before the fill because it may swap buffer for a larger array, and
           // the next call must write into that new array.
           prepareStream(records.for__2(id));
           length = records.a(id, buffer, 0);
 
           System.out.println("set DELETED DIRTY" );
           // flag the row as deleted and dirty
           buffer[0] = 4;
           // The whole row is passed back with its first byte set to exactly 4; this also clears
           // any other status bits and sets the bit that loadEntries and findEntries test with &
           // 4.
           keyIndex.a(id,buffer,length);         
           
         } //while
         // These calls run after the loop, and the references are then set to null so the finally
         // block does not call do__2 and a() a second time.
         keyIndex.do__2();
         keyIndex = null;
         records.a();
         records = null;
        }
        catch(Exception e) {
            // Errors are only printed, so the caller gets no sign that the call failed.
            System.out.println("\tsetDirty failed " + e.toString());
        } finally {
            try {
                if (records != null){
                    records.a();
                }
                if (keyIndex != null){
                    keyIndex.do__2();
                }
                records = null;
                keyIndex = null;
            }catch(Exception ex){
            }
        }
    }

   /**
    * This method basically performs actions on a specific
    * rms record.
    * @param recordId ID of RMS to perform action.
    * @param action the action to perform i.e. read or delete.
    * @return if action is read return resulting buffer else return null.
    */
   private Object performRecordOp(int recordId, byte action) {

        f records = null ;
        c keyIndex = null;
        e metaData;
        String result;
        
        // With no sync store it returns null and changes nothing; showRecordDetail turns that null
        // into a placeholder text.
        if (syncStore == null){
            System.out.println("rmsOperation isync is null"); 
           return null;
        }

        try{
            records = f.a("ILDOSSIERMEDICAL", false);
            b store = (b)syncStore;
            metaData = store.for__3("ILDOSSIERMEDICAL");
            keyIndex = new c(records,metaData);

             switch(action){
                 case OP_READ: 
                     prepareStream(records.for__2(selectedRecordId));
                     records.a(selectedRecordId, buffer, 0);
                      // records is set to null right away so the finally block skips a second a()
                      // call; the row is then parsed from buffer.
                      records.a();
                     records = null;
                     // Skips the status byte, as loadEntries does before it calls a parser.
                     dataInput.readByte();
                     // detailedMode is on only for this parse so readRecordSummary reads the whole
                     // row; when isEditing is set, that parse fills the editor fields and returns
                     // null.
                     detailedMode = true;
                     result = readRecordSummary(selectedRecordId, dataInput);
                     detailedMode = false;
                 return result;

                 case OP_DELETE:                      
                        System.out.println(" OP_DELETE");                        
                        prepareStream(records.for__2(selectedRecordId));
                        int len = records.a(selectedRecordId, buffer, 0);
    
                        System.out.println("set DELETED DIRTY" );
                        // flag the row as deleted and dirty
                        buffer[0] = 4;
                        // Flags the row the same way deleteAllRecords does, but only for the
                        // selected row; later list scans then skip it.
                        keyIndex.a(selectedRecordId,buffer,len);
                        keyIndex.do__2();
                        keyIndex = null;
                        records.a();
                        records= null;
                 break;

            }
         
        }catch(Exception e) {
            // Errors are appended to resultForm, so a list or text screen must have been shown
            // before this call.
            resultForm.append(  e.toString());
        } finally {
            try {
                if (records != null){
                    records.a();
                }
                if (keyIndex != null){
                    keyIndex.do__2();
                }
                records = null;
                keyIndex = null;
            }catch(Exception ex){
            }
        }

        // Deletes and failed reads end here with null.
        return null;

    }

   /**
    * @param form LCDUI
    * @param commands LCDUI
    * @return show the entry from Medical record
    */
   Form showRecordDetail(Form form, Command[] commands){

       try {
           // Cleared so the read builds display text instead of filling the editor fields.
           isEditing = false;
           String result = (String)performRecordOp(selectedRecordId, OP_READ);
           // null comes from a missing sync store or a failed read; a placeholder text is shown in
           // its place.
           if (result == null){
               result = "No record from rmsOp";
            }
            System.out.println( " read " +  result);

            if (detailLines == null){
                detailLines = new String[1];
            }

            detailLines[0] = result;

           form = showTextList( detailLines, form, "Record Médicale" , headerText, commands);
       }
       catch (Exception ex){
           // Puts list mode back in case the read failed after detailedMode was set.
           detailedMode = false;
       }

       return form;
   }

   /**
    * @param form LCDUI
    * @param commandSave LCDUI
    * @param commandCancel form canceling command
    * @param isAdding false to start with empty fields, true to load the selected record
    * @param showValues whether saving updates the selected record
    * @return the editor form
    */
  Form showRecordEditor(Form form, Command commandSave,
                      Command commandCancel, boolean isAdding, boolean showValues){

       // showValues decides whether the read fills the fields and whether saveRecord updates
       // instead of adding.
       this.isEditing = showValues;
       if (form == null){
           form = new Form("Nouveau Record Médicale");
       }else{
           // Items are removed first so the shared text fields can be appended again; LCDUI
           // refuses to append an item that a form still owns.
           clearForm(form);
       }

       form.append(headerText);
       if (!isAdding){
           // setFieldValues with empty values also creates the text fields the first time it is
           // called.
           setFieldValues("", "", "" , "" , "");
       }else{
           // Reads the selected row; with isEditing true, readRecordSummary copies its values into
           // the text fields.
           performRecordOp(selectedRecordId, OP_READ);
       }

       form.append(bloodPressureField);
       form.append(pulseField);
       form.append(temperatureField);
       form.append(weightField);
       form.append(commentField);

       form.addCommand(commandSave);
       form.addCommand(commandCancel);

       display.setCurrent(form);

       return form;
   }

   /**
    * set the values once form is created
    * @param bp
    * @param pulse
    * @param temperature
    * @param weight
    * @param comment
    */
   private void setFieldValues(String bp, String pulse,
                        String temperature , String weight , String comment){
       // The fields are created once and then reused, with later calls only replacing their text.
       // TextField rejects text longer than its maximum size (6, 8, 5, 7 and 100 here), so longer
       // stored values throw.
       if (bloodPressureField == null){
           bloodPressureField = new TextField("Tension artérielle", bp, 6, TextField.ANY);
       }else{
           bloodPressureField.setString(bp);
       }

       if (pulseField == null){
           pulseField = new TextField("Fréquence du pouls", pulse, 8, TextField.NUMERIC);
       }else{
            pulseField.setString(pulse);
       }

       if (temperatureField == null){
           temperatureField = new TextField("La température", temperature, 5, TextField.ANY);
       }else{
            temperatureField.setString(temperature);
        }

       if (weightField == null){
           weightField = new TextField("Poids", weight, 7, TextField.ANY);
       }else{
            weightField.setString(weight);
       }

       if (commentField == null){
           commentField = new TextField("Commentaire", comment, 100, TextField.ANY);
       }else{
           commentField.setString(comment);
       }
   }

   /**
    * save the entry to RMS
    */
   void saveRecord(){
       String bp = bloodPressureField.getString();
       String pulse = pulseField.getString();
       String temperature = temperatureField.getString();
       String weight = weightField.getString();
       String comment = commentField.getString() ;

       // Empty fields get fixed default values so that every slot of the row is written.
       if (bp == null || bp.length() == 0){
           bp = "99/99";
       }

       if (pulse == null || pulse.length() == 0){
           pulse = "99";
       }

       if (temperature == null || temperature.length() == 0){
           temperature = "99";
       }

       if (weight == null || weight.length() == 0){
           weight = "99";
       }

       if (comment == null || comment.length() == 0){
           comment = "aucun commentaire";
       }

       ByteArrayOutputStream byteOut = null;
       DataOutputStream dataOut = null;

       c keyIndex = null;

       // resultForm is cleared so the status message appears on its own.
       clearResultForm();

       try{
           byteOut = new ByteArrayOutputStream();
           // Field order must match what readRecordSummary and matchesCurrentRecord read: id,
           // date, time, name, blood pressure, pulse, temperature, weight, comment.
           dataOut = new DataOutputStream(byteOut);

           // The first byte takes the place of the status byte that readers check for bit 4. Both
           // 1 and 2 leave that bit clear, so the row stays visible. An update keeps
           // the stored id read for the selected row; an add takes one more than the highest id
           // seen during the last record read.
           if (isEditing){
               dataOut.writeByte(2);
               dataOut.writeInt(selectedRecordKey);
           }else{
               dataOut.writeByte(1);
               lastRecordId++;
               dataOut.writeInt(lastRecordId);
           }

           // Each value is preceded by a false flag, the byte that readRecordSummary skips before
           // each value.
           dataOut.writeBoolean(false);
           // This value fills the date slot that readRecordSummary passes to formatDate.
           dataOut.writeInt(131203871);

           // time field, 12:00 in formatTime's encoding
           dataOut.writeBoolean(false);
           dataOut.writeInt(786432);
           // matchesCurrentRecord compares this name slot with currentName, so the new record is
           // listed under the current patient.
           dataOut.writeUTF(currentName);

           dataOut.writeBoolean(  false);
           dataOut.writeUTF(bp);

           // Stays -1 when the text is not a short: "abc" or "40000" give -1, while "72" gives 72.
           short pulseValue = -1;
           dataOut.writeBoolean(  false);
           try{
                pulseValue = Short.parseShort(pulse);
           }catch(Exception ex){
                System.out.println( "Error parsing short " + ex.toString());
           }
           dataOut.writeShort(pulseValue);

           dataOut.writeBoolean(  false);
           dataOut.writeUTF(temperature);

           dataOut.writeBoolean( false);
           dataOut.writeUTF(weight);

           dataOut.writeBoolean( false);
           dataOut.writeUTF(comment);

        }catch (Exception ex){
            // The row is built in memory before the store is touched, so a failure here writes
            // nothing.
            resultForm.append( "Failed to Write Record to stream " + ex.toString());
            try{
                // Blocks the calling thread for two seconds after the message is shown.
                Thread.sleep(2000);
            }catch(Exception eex){
            }
            isEditing = false;
            return;
        }

       try{
            // recordStore is a field here, unlike the local stores used elsewhere; the finally
            // block calls a() on it and do__2 on keyIndex.
            recordStore = f.a("ILDOSSIERMEDICAL", false);
            b store = (b)syncStore;
            keyIndex = new c(recordStore,store.for__3("ILDOSSIERMEDICAL"));

            int len = byteOut.size();
            String message;
            // An update passes the selected RMS id to keyIndex.a, the same call that delete uses;
            // an add goes through keyIndex.if_ without an id.
            if (isEditing){
                message = "Updated Record";
                keyIndex.a(selectedRecordId, byteOut.toByteArray(), len);
            }
            else{
                message = "Added Record";
                 keyIndex.if_( byteOut.toByteArray(), len);
            }
            resultForm.append(message);
            try{
                Thread.sleep(2000);
            }catch(Exception eex){
            }
           
       }catch(Exception ex){
           resultForm.append("Failed to Add/Update Record " + ex.toString());
           try{
                Thread.sleep(2000);
           }catch(Exception eex){
           }
        }finally{
           try{
                if (dataOut != null){
                    dataOut.close();
                }
                if (byteOut != null){
                    byteOut.close();
                }
                if (recordStore != null){
                    recordStore.a();
                }


                if (keyIndex != null){
                    keyIndex.do__2();
                }

           }catch(Exception ex){
           }
           // isEditing is always cleared, so the next save adds a record unless the editor is
           // opened again with showValues.
           isEditing = false;
       }
   }

   /**
    * delete the entry from RMS
    */
   void deleteRecord(){
       // resultForm is cleared first so any error from performRecordOp appears on its own.
       clearResultForm();
       performRecordOp(selectedRecordId, OP_DELETE);
   }

   /**
    * @param form LCDUI
    * @param commands LCDUI
    * @return form
    */
   Form showContactList(Form form, Command[] commands){
       // The selection and the name list are reset so indexes match the rows of this scan.
       contactIndex = 0;
       if (contactNames == null){
          contactNames = new Vector();
       }else{
           contactNames.removeAllElements();
       }

       // Keeps every ILCONTACT row whose first string equals currentName.
       String[] lines = findEntries("ILCONTACT", TYPE_CONTACT);

       try{
           contactGroup = showChoiceList(lines, form, "Contacts De Secours" , headerText, commands);
           return resultForm;
       }catch(Exception ex){
           return null;
       }
   }

   /**
    * @param dataInput
    * @return name with formatted time
    * @throws IOException
    */
   private String readPersonEntry(DataInputStream dataInput) throws IOException{
       // An ILAGENDA row holds a name and then a packed time. The name goes into names and the
       // formatted time is returned as the line, e.g. 0x091E00 gives "09:30".
       String name = dataInput.readUTF();
       String code = formatTime(dataInput.readInt());
       names.addElement(name);
       codeToName.put(code, name);
       return code;
   }
   
   /**
    * @param dataInput
    * @return string buffer
    * @throws IOException
    */
   private String readPersonDetails(DataInputStream dataInput) throws IOException{
       // After the status byte an ILPERSONNE row holds a key string, a flag and the name, then
       // address, city and three phone strings, each after a flag byte.
       String code =  dataInput.readUTF();
       dataInput.readBoolean();  //fieldConflict
       String name =  dataInput.readUTF();
       // In the loading pass only the key-to-name pair is stored and null is returned, so
       // loadEntries adds no line.
       if (readingPersons){
           nameToDetails.put(code, name);
           return null;
       }
       else{
           dataInput.readBoolean();  //fieldConflict
           String address = dataInput.readUTF();
           dataInput.readBoolean();  //fieldConflict
           String city = dataInput.readUTF();
           dataInput.readBoolean();  //fieldConflict
           String homePh = dataInput.readUTF();
           dataInput.readBoolean();  //fieldConflict
           String workPh = dataInput.readUTF();
           dataInput.readBoolean();  //fieldConflict
           String cellPh = dataInput.readUTF();
           // This last flag read has no value after it.
           dataInput.readBoolean();  //fieldConflict

           StringBuffer sb = new StringBuffer("Nom: ");
           sb.append(name)
             .append("\nAdresse")
             .append(address)
             .append("\nVille: ")
             .append(city)
             .append("\nMaison#: ")
             .append(homePh)
             .append("\nTravail#: ")
             .append(workPh)
             .append("\nCellules#: ")
             .append(cellPh);
            return sb.toString();
       }  
   }

   /**
    * @param recordId
    * @param dataInput
    * @return summary or detail text, null when only filling the editor fields
    * @throws IOException
    */

   private String readRecordSummary(int recordId, DataInputStream dataInput) throws IOException{
       // Stored id of the row. Every call raises lastRecordId, so list scans and detail reads both
       // count.
       int id = dataInput.readInt();
       if (id > lastRecordId){
           lastRecordId = id;
       }

       // The first record parsed after showRecordList reset this field becomes the default
       // selection.
       if (selectedRecordId == -1){
           selectedRecordId = recordId;
       }

       // Appended on every call, detail reads included; showRecordList empties the vector before
       // each list scan.
       recordIds.addElement(new Integer(recordId));
       dataInput.readBoolean();  //Field conflict
       // Date and time are packed ints; see formatDate and formatTime.
       String date = formatDate ( dataInput.readInt());
       dataInput.readBoolean();  //Field conflict
       String time = formatTime(dataInput.readInt());

       String sum = null;

       String bp; 
       String pulse = null;
       String temperature ;
       String weight ;
       String comment;
       // Detailed mode reads the rest of the row in saveRecord's order: name, blood pressure,
       // pulse as a short, temperature, weight and comment.
       if (detailedMode){

           selectedRecordKey = id;
           dataInput.readUTF();  //key
           dataInput.readBoolean();  //Field conflict
           bp = dataInput.readUTF();

           dataInput.readBoolean();  //Field conflict
           // The short is printed in decimal, so the -1 written for a pulse that did not parse
           // shows as "-1".
           pulse = new Short(dataInput.readShort()).toString();

           dataInput.readBoolean(); //Field conflict
           temperature = dataInput.readUTF();

           dataInput.readBoolean(); //Field conflict
           weight = dataInput.readUTF();

           dataInput.readBoolean(); //Field conflict
           comment = dataInput.readUTF();

           // Editing fills the text fields and returns null; viewing builds the header text
           // followed by every value.
           if (isEditing){
               setFieldValues(bp, pulse, temperature , weight , comment);
           }else{
              StringBuffer sb = new StringBuffer(headerText );
              sb.append("\n")
              .append(date)
              .append(" ")
              .append(time)
              .append("\nTens. Art.: ")
              .append(bp)
              .append("\nFreq. Pouls: ")
              .append(pulse)
              .append("\nTemp: ")
              .append(temperature)
              .append("\nPoids: ")
              .append(weight)
              .append("\ncomment: ")
              .append(comment);

              sum = sb.toString();
           }

       }else{
            // List mode gives a short line, e.g. a date packed as (10 << 16) | (5 << 8) | 3 and
            // time 786432 give "5-3-10 12:00 Record Médicale".
            StringBuffer sb = new StringBuffer(date);
            sb.append(" ")
            .append(time)
            .append(" ")
            .append("Record Médicale");

            sum = sb.toString();
      }

       return sum;
   }

  /**
   * @param dataInput
   * @return contact name
   * @throws IOException
   */
  private String readContactEntry(DataInputStream dataInput) throws IOException{
      // This first string is the one that matchesCurrentName compared with currentName.
      dataInput.readUTF();  //skipped leading string
       String code =  dataInput.readUTF();
       // The second string is kept in contactNames so showContact can look up that person, and it
       // is also the key into nameToDetails.
       contactNames.addElement(code);

       dataInput.readBoolean(); //Field conflict
       String phone = dataInput.readUTF();
       // A key missing from nameToDetails gives null, which StringBuffer appends as the text
       // "null".
       code = (String)nameToDetails.get(code);
       StringBuffer sb = new StringBuffer();
       sb.append(code)
         .append(" ")
         .append(phone);
       
       return sb.toString();

   }

  /**
   * @param v vector
   * @return array of string
   */
  private String[] toStringArray(Vector v){
      // Returns null for a null or empty vector. Otherwise it returns the shared cachedItems
      // array, which is reallocated only when the size changes, so the next call of the same size
      // overwrites this result.
      if (v != null){
       int size = v.size();

       if (size != 0){

           if (cachedItems == null || cachedItems.length != size){
            cachedItems = new String[size];
           }
           
           for (int i = 0; i < size; i++){
               cachedItems[i] = (String)v.elementAt(i);
           }
           return cachedItems;
       }
   }

      return null;
   }

 /**
  * Load record entries from a RMS
  * @param tableName RMS
  * @param type
  * @param filter
  * @return load
  */
private String[] loadEntries(String tableName, int type, RecordFilter filter){
       // Reads every row of tableName in enumeration order, and prepareStream rewinds dataInput to
       // the start of buffer before each row.
       f records = null ;
       // resultLines is shared with findEntries and showAgenda, and clearing it drops the lines of
       // the previous scan.
       if (resultLines == null){
           resultLines = new Vector();
       }else{
           resultLines.removeAllElements();
       }

       try{
           /*
            * open a record store
            */
            records = f.a(tableName, false);

           /*
            * Enumerate an index
            */
            d enumerator = records.a(null,  null, false);
             // An empty enumeration gives null, which callers treat as nothing found.
             if (!enumerator.try_()){
                 return null;
             }

             while (enumerator.try_()) {
               int id = enumerator.do_();
               String line;
               int status = -1;
               // A failed fill is ignored, and the stream still reads whatever buffer holds.
               try {
                 prepareStream(records.for__2(id));
                 records.a(id, buffer, 0);
                 
               } catch (Exception ex) {
               }

               // The first byte of each row is its status byte.
               status = dataInput.readByte();

               // skip rows flagged as deleted
               if ((status & 4)!=0){
               	continue;
               }

               switch (type){
                    case TYPE_AGENDA:
                        line = readPersonEntry(dataInput);

                    break;

                    case TYPE_PERSON:
                        line = readPersonDetails(dataInput);
                    break;

                    case TYPE_CONTACT:
                        line = readContactEntry(dataInput);
                    break;

                    case TYPE_RECORD:
                        line = readRecordSummary(id, dataInput);
                     break;
                    default:
                             // An unknown type ends the scan with null; the finally block still
                             // runs.
                             return null;
               }

               // null lines are dropped, such as those readPersonDetails returns during loading.
               if (line != null){
                resultLines.addElement(line);
              }
            } //while
            enumerator.int_();
            // Returns toStringArray's shared array; showAgenda then copies the agenda lines out of
            // resultLines.
            return toStringArray(resultLines);
        }
        catch(Exception e) {
            // Only failures while reading persons are passed on, as a RuntimeException that
            // showAgenda catches to reset its state; other types return null.
            if (type == TYPE_PERSON){
                throw new RuntimeException(e.toString());
            }
        }finally{
            try {
                if (records != null){
                    records.a();
                }
            }catch(Exception ex){
            }
        }

        return null;
    }

/**
 * Find the entries from a RMS
 * @param tableName name of RMS
 * @param type of entry
 * @return results
 */
private String[] findEntries(String tableName, int type){
       // Unlike loadEntries, each row is first tested by a matcher, and a matching row is rewound
       // and parsed from its start.
       f records = null ;
       if (resultLines == null){
           resultLines = new Vector();
       }else{
           resultLines.removeAllElements();
       }


       try{

            records = f.a(tableName, false);

           /*
            * Enumerate an index
            */
            d enumerator = records.a(null,  null, false);
             if (!enumerator.try_()){
                 return null;
             }

             while (enumerator.try_()) {
               int id = enumerator.do_();
               String line;
               int status = 0;
               try {
                  prepareStream(records.for__2(id));
                  records.a(id, buffer, 0);
               } catch (Exception ex) {
               }

               boolean isIncluded = false;
               status = dataInput.readByte();

               // skip rows flagged as deleted; their ids still count for lastRecordId
               if ((status & 4)!=0){
                   // For medical records, the ids of deleted rows still raise lastRecordId, so a
                   // new record's id also ends up above them.
                   if (type == TYPE_RECORD){
                       int deletedId = dataInput.readInt();
                       if (deletedId > lastRecordId){
                           lastRecordId = deletedId;
                       }
                   }
               	continue;
               }
               
               switch (type){                  

                    case TYPE_PERSON:
                        isIncluded =matchesCurrentName(dataInput);
                        if (isIncluded){
                             //reset and skip the status
                            dataInput.reset();
                            dataInput.readByte(); 
                            line = readPersonDetails(dataInput);
                            resultLines.addElement(line);
                        }
                    break;

                    case TYPE_CONTACT:
                        isIncluded = matchesCurrentName(dataInput);
                        if (isIncluded){
                            dataInput.reset();
                            dataInput.readByte(); 
                            line = readContactEntry(dataInput);
                            resultLines.addElement(line);
                        }
                    break;

                    case TYPE_RECORD:
                         // matchesCurrentRecord raises lastRecordId for every live row, whether or
                         // not it matches.
                         isIncluded = matchesCurrentRecord(dataInput);
                         if (isIncluded){
                            dataInput.reset();
                            dataInput.readByte(); 
                            line = readRecordSummary(id, dataInput);                            
                            resultLines.addElement(line);
                        }
                     break;

                     default:
                         return null;
               }

               // Person lookups stop at the first matching row; contact and record lookups collect
               // every match.
               if (isIncluded && type == TYPE_PERSON){
                   break;
               }
            } //while
            enumerator.int_();
            return toStringArray(resultLines);
        }
        catch(Exception e) {
            // Errors are appended to resultForm and null is returned.
            resultForm.append( e.toString());
        }finally{
            try {
                if (records != null){
                    records.a();
                }
            }catch(Exception ex){
            }
        }
         return null;
    }

  /**
   * @param dataInput
   * @return true if request param is the current patient
   * @throws IOException
   */
  private boolean matchesCurrentName(DataInputStream dataInput) throws IOException{
       // Reads the first string after the status byte; a null currentName never matches, since
       // equals(null) is false.
       String name = dataInput.readUTF();
       if (name.equals(currentName)){
           return true;
       }
       else{
           return false;
       }
    }

   /**
    * @param dataInput
    * @return true if this the current record summary
    * @throws IOException
    */
 private boolean matchesCurrentRecord(DataInputStream dataInput) throws IOException{
       String name = null;
       // Reads the stored id from the same slot that readRecordSummary reads.
       int id = dataInput.readInt();
       if (id > lastRecordId){
           lastRecordId = id;
       }
       if (detailedMode){
           // In detailed mode the stored id is compared with selectedRecordId.
           if (id == selectedRecordId){
               return true;
           }
       }else{
           //Skip flag, date, flag, time
           dataInput.readBoolean();
           dataInput.readInt();
           dataInput.readBoolean(); 
           dataInput.readInt();

           // This is the name slot that saveRecord fills from currentName.
           name = dataInput.readUTF();
           
          if (name.equals(currentName)){
              return true;
          }
       }

       return false;
    }

   /**
    * @param choices
    * @param form LCDUI
    * @param formTitle
    * @param choiceTitle
    * @param commands LCDUI
    * @return list of items
    * @throws Exception
    */
   private ChoiceGroup showChoiceList(String[] choices, Form form, String formTitle, String choiceTitle, Command[] commands) throws Exception{
       ChoiceGroup cg = null;
       if (form == null){
           form = new Form(formTitle);
       }else{
            clearForm(form);
       }

       // resultForm always points at the last list form shown, and status and error messages
       // elsewhere are appended to it.
       resultForm = form;
       
       if (choices == null){
           // choices is null when a scan found nothing or failed.
           resultForm.append("Nothing found in database");
       }else{
           try{
               cg = new ChoiceGroup(choiceTitle, Choice.EXCLUSIVE, choices, null);
           }catch(Exception ex){
               throw ex;
           }
           form.append(cg);
       }
        // commands must not be null.
        for (int i = 0; i < commands.length; i++){
            form.addCommand(commands[i]);
        }

       display.setCurrent(form);

       return cg;
   }

   /**
    * @param lines
    * @param form
    * @param formTitle
    * @param choiceTitle
    * @param commands
    * @return Form with the list
    * @throws Exception
    */
   private Form showTextList(String[] lines, Form form, String formTitle, String choiceTitle, Command[] commands) throws Exception{
       if (form == null){
           form = new Form(formTitle);
       }else{
            clearForm(form);
       }

       // Each line becomes its own string item; a null array gives a form that holds only the
       // commands.
       for (int i = 0; lines != null && i < lines.length; i++){
           form.append(lines[i]);
       }

        for (int i = 0; i < commands.length; i++){
            form.addCommand(commands[i]);
        }

       display.setCurrent(form);

       return form;
   }

    /**
     * Pads values below 10 with a leading zero: 7 gives "07" and 12 gives "12".
     */
    private String twoDigits(int n){
        if (n < 10){
            return new StringBuffer("0").append(n).toString();
        }else{
            return new StringBuffer("").append(n).toString();
        }
   }

    /**
     * Decodes a packed time with the hour above bit 16 and the minute in bits 8 to 15, ignoring
     * the low byte; 786432 (12 << 16) gives "12:00".
     */
    public String formatTime(int time){
        int year = -1;
        int month = -1;
        int hour = time >> 16;
        int minute = time >> 8  & 0xFF;
        String h = twoDigits(hour);
        String m = twoDigits(minute);
        StringBuffer sb = new StringBuffer(h) ;
        sb.append(":").append(m);

        return sb.toString();
    }
    
    /**
     * Decodes a packed int with the year above bit 16, the day in bits 8 to 15 and the month in
     * the low byte, printed unpadded as day-month-year; (10 << 16) | (5 << 8) | 3 gives "5-3-10".
     */
    public String formatDate(int date){
        int year = -1;
        int month = -1;
        int day = -1;

        day = date >> 8 & 0xFF;
        month = date & 0xFF;
        year = date >> 16;

        StringBuffer sb  = new StringBuffer("");
        sb.append(day).append("-").append(month).append("-").append(year);

        String result = new String(sb.toString());
        return result;
    }

   /**
    * @param record length of the row to read
    * @throws IOException
    */
  private void prepareStream(int record) throws IOException{
       // When the row fits, the existing stream is rewound to the start of buffer; a
       // ByteArrayInputStream's mark starts at 0, so reset returns there.
       if (record <= buffer.length){
           if (byteInput == null){
               wrapBuffer( buffer);
           }
           dataInput.reset();
       }else{
           // When the row is too big, a new array with 40 spare bytes is made, e.g. a value of 120
           // with an 80-byte buffer gives a 160-byte buffer, and a new stream is wrapped around
           // it.
           buffer = new byte[record + 40];
           if (dataInput != null){
               dataInput.close();
           }
           wrapBuffer( buffer);
       }
   }

   /**
    * Wraps the whole array, so the stream ends at the end of the array, not at the end of the row.
    */
   private void wrapBuffer( byte[] buffer){
       byteInput = new ByteArrayInputStream(buffer);
       dataInput = new DataInputStream(byteInput);
   }

   private void clearResultForm(){
       clearForm(resultForm);
   }

   private void clearForm(Form form){
       int count = form.size();
       // Deletes from the last item down so the indexes of the remaining items stay valid.
       for (int i = count-1; i  >= 0; i--){
           form.delete(i);
       }
   }

    /**
     * Picks the index to store by comparing the group by reference; for the record list, recordIds
     * turns the index into the RMS id used by the detail, edit and delete paths.
     */
    void onSelectionChanged(ChoiceGroup group, int index){
        if (group == agendaGroup){
            agendaIndex = index;
        }else if (group == recordGroup){
            recordIndex = index;
            selectedRecordId = ((Integer)recordIds.elementAt(recordIndex)).intValue();
        }else if (group == contactGroup){
            contactIndex = index;
        }
    }
    
}
