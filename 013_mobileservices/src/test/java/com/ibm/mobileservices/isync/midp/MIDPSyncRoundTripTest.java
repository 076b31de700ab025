/*
 * Runs the MIDP sync engine end to end against a SyncServer started in Jetty on a free local port,
 * with MidpHost giving in-memory record stores and a display. service() builds a MIDPSyncService
 * for a user and configuration name, with a listener that appends every event to a list the test
 * inspects. The tests sync, then check record store row counts, change rows locally through Index
 * and FastRecordStore, and compare the results with the Derby database, which a separate admin
 * JDBC connection reads. Reflection drives the private steps of the nurse demo's
 * PatientRecordScreen. All tests share one server, one data directory and one database.
 */
package com.ibm.mobileservices.isync.midp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.mobileservices.demo.PatientRecordScreen;
import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.event.ISyncEvent;
import com.ibm.mobileservices.isync.event.ISyncListener;
import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import syncserver.SyncServer;

/**
 * The MIDP engine and the record store data layer against the sync servlet in Jetty, with the
 * nurse demo's publication.
 */
public class MIDPSyncRoundTripTest {
    /**
     * Shared by all tests: started once before the class and stopped after it.
     */
    private static Server server;
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        // Binding port 0 gives a free port; the socket is closed at once so that the server can
        // bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The server keeps its data in a new temporary directory.
        server = SyncServer.start(port, Files.createTempDirectory("syncdata").toFile());
        // Must come before any record store or display use in the tests.
        MidpHost.install();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static MIDPSyncService service(String user, String password, String config, final List events)
            throws Exception {
        // isync.trace set to Y turns on the trace output that the first test looks for as "Dump
        // Begin".
        Hashtable props = new Hashtable();
        props.put("isync.user", user);
        props.put("isync.password", password);
        props.put("isync.trace", "Y");
        // The URL is host:port only; getConfigStore returns the service cast to MIDPSyncService,
        // and the config name selects the locally kept configuration.
        MIDPSyncService s = (MIDPSyncService) MIDPISyncProvider.getInstance()
                .createSyncService("127.0.0.1:" + port, props).getConfigStore(config);
        // Every event is recorded and answered with RTNCB_DEFAULT, so queries and conflicts take
        // the engine's default handling.
        s.setSyncListener(new ISyncListener() {
            public int eventIssued(ISyncEvent e) {
                events.add(e);
                return ISync.RTNCB_DEFAULT;
            }
        });
        return s;
    }

    private static int rows(String table) throws Exception {
        // Opened with create false, so the table's store must exist from an earlier sync; the
        // count is live rows only.
        FastRecordStore frs = FastRecordStore.openRecordStore(table, false);
        int n = frs.getNumRecords();
        frs.closeRecordStore();
        return n;
    }

    /** a VNMEDICALRECORD row as the demo writes it */
    private static byte[] record(int status, int id, String patient, String comment) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);
        // Status byte and RECORDID first; each later column except the patient id has a false null
        // flag before its value. The date and the time are ints from ProtocolIO.pack, and the
        // pulse is a short.
        out.writeByte(status);
        out.writeInt(id);
        out.writeBoolean(false);
        out.writeInt(ProtocolIO.pack(2003, 10, 16));
        out.writeBoolean(false);
        out.writeInt(ProtocolIO.pack(10, 30, 0));
        out.writeUTF(patient);
        out.writeBoolean(false);
        out.writeUTF("120/80");
        out.writeBoolean(false);
        out.writeShort(70);
        out.writeBoolean(false);
        out.writeUTF("98.6");
        out.writeBoolean(false);
        out.writeUTF("150.0");
        out.writeBoolean(false);
        out.writeUTF(comment);
        return b.toByteArray();
    }

    /** the store id of the medical record with the given RECORDID */
    private static int storeId(FastRecordStore frs, int recordId) throws Exception {
        // Scans the live rows in id order, reads past the status byte and compares the RECORDID;
        // throws AssertionError if no row matches.
        FastRecordEnumeration e = frs.enumerateRecords(null, null, false);
        while (e.hasNextElement()) {
            int id = e.nextRecordId();
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(frs.getRecord(id)));
            in.readByte();
            if (in.readInt() == recordId)
                return id;
        }
        throw new AssertionError("no record " + recordId);
    }

    private static String comment(Connection admin, int recordId) throws Exception {
        // RECORDID is an int, so concatenating it into the SQL gives a numeric literal; null is
        // returned when the row is absent.
        try (ResultSet rs = admin.createStatement().executeQuery(
                "select COMMENT from DSYSAMPLE.VNMEDICALRECORD where RECORDID = " + recordId)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** runs a step of the nurse demo's screen, as VNurse does */
    private static Object call(Object screen, String step, Object... args) throws Exception {
        // Uses the first declared method with the step's name, whatever its parameters, and opens
        // private methods with setAccessible.
        for (Method m : screen.getClass().getDeclaredMethods())
            if (m.getName().equals(step)) {
                m.setAccessible(true);
                return m.invoke(screen, args);
            }
        throw new NoSuchMethodException(step);
    }

    /** the index of the first item of the form's choice that holds the text */
    private static int pick(Form form, String text) {
        // Assumes the form's first item is the choice group; if no item holds the text, getString
        // fails once i passes the last item.
        ChoiceGroup g = (ChoiceGroup) form.get(0);
        for (int i = 0; ; i++)
            if (g.getString(i).indexOf(text) >= 0)
                return i;
    }

    private static int count(List events, int type, int code) {
        int n = 0;
        // Counts the recorded events whose type and code both match.
        for (Object o : events) {
            ISyncEvent e = (ISyncEvent) o;
            if (e.getEventType() == type && e.getEventCode() == code)
                n++;
        }
        return n;
    }

    @Test
    public void rowsArriveInRecordStoresAndMarkedRowsReachTheServer() throws Exception {
        List events = new ArrayList();
        MIDPSyncService s = service("nurse1", "nurse1", "nurse1cfg", events);
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        s.setTraceStream(new PrintStream(trace, true));
        // The 300-byte upload limit forces the upload below into more than one message, which is
        // asserted after the second sync.
        s.setPref(ISync.PREF_PACKET_DOWN_MAX, "2000");
        s.setPref(ISync.PREF_PACKET_UP_MAX, "300");
        assertEquals(ISync.RTN_SUCCEEDED, s.sync());
        // Row counts the first sync brings down for nurse1's subscription.
        assertEquals(5, rows("VNSCHEDULE"));
        assertEquals(25, rows("VNMEDICALRECORD"));
        assertEquals(12, rows("VNPERSON"));
        assertTrue(trace.toString().indexOf("Dump Begin") >= 0);
        // another service of the suite (as Dump) finds the tables in the kept configuration
        assertNotNull(service("x", "y", "nurse1cfg", new ArrayList()).getTableMetaData("VNCONTACT"));

        // Embedded Derby in this JVM, the same database the server uses.
        Connection admin = DriverManager.getConnection("jdbc:derby:vnurse;user=dsyadmin;password=dsyadmin");
        // The server gets a row 27 before the client inserts its own 27, so the client's insert is
        // set to conflict.
        admin.createStatement().executeUpdate(
                "insert into DSYSAMPLE.VNMEDICALRECORD (RECORDID, PATIENTID, COMMENT) values (27, '900000201', 'Theirs')");
        TableMetaData t = s.getTableMetaData("VNMEDICALRECORD");
        FastRecordStore frs = FastRecordStore.openRecordStore("VNMEDICALRECORD", false);
        Index index = new Index(frs, t);
        // ROW_ADDED in the status byte marks the row as new for upload.
        byte[] added = record(ISync.ROW_ADDED, 26, "900000001", "New");
        index.insertRecord(added, added.length);
        byte[] clash = record(ISync.ROW_ADDED, 27, "900000101", "Mine");
        index.insertRecord(clash, clash.length);
        byte[] changed = record(ISync.ROW_CHANGED, 19, "900000601", "Seen today");
        // Row 19 is found by scanning, since its store id need not equal its RECORDID.
        index.updateRecord(storeId(frs, 19), changed, changed.length);
        int gone = storeId(frs, 18);
        byte[] deleted = frs.getRecord(gone);
        // The delete is marked by setting the status byte and writing the row back; the row stays
        // in the store until the sync uploads it.
        deleted[0] = ISync.ROW_DELETED;
        index.updateRecord(gone, deleted, deleted.length);
        index.close();
        frs.closeRecordStore();

        events.clear();
        assertEquals(ISync.RTN_SUCCEEDED, s.sync());
        // the upload went in parts
        assertTrue(count(events, ISync.EVTTYPE_INFO, ISync.EVT_INF_SEND_MSG) > 1);
        assertEquals("Seen today", comment(admin, 19));
        assertEquals("New", comment(admin, 26));
        assertEquals(null, comment(admin, 18));
        // The server's own row 27 is kept.
        assertEquals("Theirs", comment(admin, 27));
        // Two local inserts and one delete against the 25 downloaded rows give 26.
        assertEquals(26, rows("VNMEDICALRECORD"));
        ConflictReader cr = null;
        // Takes the info of the last reject conflict event, which is a ConflictReader.
        for (Object o : events) {
            ISyncEvent e = (ISyncEvent) o;
            if (e.getEventType() == ISync.EVTTYPE_CONFLICT && e.getEventCode() == ISync.EVT_CFT_REJECT)
                cr = (ConflictReader) e.getEventInfo();
        }
        assertEquals("VNMEDICALRECORD", cr.getTableName());
        assertEquals(ISync.OP_INSERT, cr.getOperation());
        DataInputStream rejected = new DataInputStream(new ByteArrayInputStream(cr.getRejectedRow()));
        // The rejected row bytes start with the operation byte, then the reason and the conflict
        // type as UTF strings, then RECORDID.
        assertEquals(ISync.OP_INSERT, rejected.readByte());
        rejected.readUTF(); // reason
        rejected.readUTF(); // conflict type
        assertEquals(27, rejected.readInt());

        // the nurse demo updates the added record, whose store row id is no longer its RECORDID (the
        // demo's list reads no row with null columns, so row 27 goes first)
        PreparedStatement theirs = admin.prepareStatement("delete from DSYSAMPLE.VNMEDICALRECORD where RECORDID = ?");
        theirs.setInt(1, 27);
        theirs.executeUpdate();
        assertEquals(ISync.RTN_SUCCEEDED, s.sync());
        frs = FastRecordStore.openRecordStore("VNMEDICALRECORD", false);
        // The store id of RECORDID 26 differs from 26, so a demo that confused the two would
        // change another row.
        int row = storeId(frs, 26);
        frs.closeRecordStore();
        assertTrue(row != 26);
        // Comment of the server row whose RECORDID equals that store id, checked afterwards for
        // being untouched.
        String other = comment(admin, row);
        PatientRecordScreen p = new PatientRecordScreen(s, MidpHost.display(), new Form("Status"));
        Command[] none = {};
        // The cast makes the empty array a single argument instead of the whole varargs array.
        Form f = (Form) call(p, "showSchedule", (Object) none);
        call(p, "onChoice", f.get(0), pick(f, "John Miller"));
        call(p, "showInfo", null, none);
        f = (Form) call(p, "showRecords", null, none);
        // Picks the record by the date that record() packs.
        call(p, "onChoice", f.get(0), pick(f, "10-16-2003"));
        Command save = new Command("Save", Command.SCREEN, 2);
        // Opens the edit form; item 5 is the comment field that is changed next.
        f = (Form) call(p, "modifyRecord", null, save, save, true, true);
        ((TextField) f.get(5)).setString("Edited");
        call(p, "saveRecord");
        assertEquals(ISync.RTN_SUCCEEDED, s.sync());
        assertEquals("Edited", comment(admin, 26));
        // The row with RECORDID equal to the store id keeps its comment, so the demo's update went
        // by RECORDID.
        assertEquals(other, comment(admin, row));
        admin.close();
    }

    @Test
    public void twoAppointmentsAtOneTimeShowTheirOwnPatients() throws Exception {
        Connection admin = DriverManager.getConnection("jdbc:derby:vnurse;user=dsyadmin;password=dsyadmin");
        // A second appointment at the same time, 08:30, for another patient; the finally block
        // removes it again so other tests keep their data.
        admin.createStatement().executeUpdate(
                "insert into DSYSAMPLE.VNSCHEDULE values ('900000401', '08:30:00', 'nurse1')");
        try {
            MIDPSyncService s = service("nurse1", "nurse1", "nurse1same", new ArrayList());
            assertEquals(ISync.RTN_SUCCEEDED, s.sync());
            PatientRecordScreen p = new PatientRecordScreen(s, MidpHost.display(), new Form("Status"));
            Form f = (Form) call(p, "showSchedule", (Object) new Command[0]);
            // Each of the two 08:30 entries must show its own patient and not one patient twice.
            assertTrue(((ChoiceGroup) f.get(0)).getString(pick(f, "John Miller")).startsWith("08:30"));
            assertTrue(((ChoiceGroup) f.get(0)).getString(pick(f, "Robert Wilson")).startsWith("08:30"));
        } finally {
            admin.createStatement().executeUpdate(
                    "delete from DSYSAMPLE.VNSCHEDULE where PERSONID = '900000401' and NURSEID = 'nurse1'");
            admin.close();
        }
    }

    @Test
    public void aRecordViewedAfterACancelledUpdateShowsTheRecord() throws Exception {
        MIDPSyncService s = service("nurse1", "nurse1", "nurse1view", new ArrayList());
        assertEquals(ISync.RTN_SUCCEEDED, s.sync());
        PatientRecordScreen p = new PatientRecordScreen(s, MidpHost.display(), new Form("Status"));
        Command[] none = {};
        Form f = (Form) call(p, "showSchedule", (Object) none);
        call(p, "onChoice", f.get(0), pick(f, "John Miller"));
        call(p, "showInfo", null, none);
        call(p, "showRecords", null, none);
        Command back = new Command("Back", Command.BACK, 2);
        // A Back command ends the update, acting as a cancel.
        call(p, "modifyRecord", null, back, back, true, true);
        f = (Form) call(p, "showRecordDetails", null, none);
        // After the cancelled update, the details screen still shows the record's fields.
        assertTrue(((StringItem) f.get(0)).getText().indexOf("Blood Prs: ") >= 0);
    }

    @Test
    public void aWrongPasswordGetsTheServersError() throws Exception {
        List events = new ArrayList();
        MIDPSyncService s = service("nurse2", "wrong", "nurse2cfg", events);
        // With a wrong password the sync fails, exactly one invalid-user error event is issued,
        // and no subscription sets are kept.
        assertEquals(ISync.RTN_FAILED, s.sync());
        assertEquals(1, count(events, ISync.EVTTYPE_ERROR, ISync.EVT_ERR_INVALID_USER));
        assertEquals(0, s.getSubscriptionSets().length);
    }
}
