/*
 * Starts one sync server for the whole class on a port found by opening and closing a ServerSocket
 * on port 0, with a new temporary data folder, and keeps a sync URL template whose login
 * String.format fills in. Each test gives its device side its own in-memory Derby database. The
 * driver helper builds a sync driver over that database and records every listener event in the
 * caller's list. The server's vnurse database is shared by all tests and changed by some, so the
 * packet test compares the server's and the device's counts rather than a fixed number.
 */
package syncserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.mobileservices.isync.ConflictReader;
import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncConfigStore;
import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.ISyncManager;
import com.ibm.mobileservices.isync.event.ISyncEvent;
import com.ibm.mobileservices.isync.event.ISyncListener;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The nurse demo's publication synced by the DB2j engine through the servlet in Jetty.
 */
public class SyncRoundTripTest {
    private static Server server;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = SyncServer.start(port, Files.createTempDirectory("syncdata").toFile());
        base = "isync:db2j:http://%s@127.0.0.1:" + port + "/db2e/db2eFilter";
        Class.forName("com.ibm.mobileservices.isync.db2j.DB2jISyncProvider");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private static ISyncDriver driver(String login, Connection local, List events) throws Exception {
        ISyncDriver d = ISyncManager.getISyncService(String.format(base, login), local).getConfigStore(null).getSyncDriver();
        d.setSyncListener(new ISyncListener() {
            public int eventIssued(ISyncEvent e) {
                events.add(e);
                return ISync.RTNCB_DEFAULT;
            }
        });
        return d;
    }

    private static int count(Connection c, String sql) throws Exception {
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    public void rowsRoundTripAndConflictsComeBack() throws Exception {
        Connection local = DriverManager.getConnection("jdbc:derby:memory:nurse1;create=true");
        List events = new ArrayList();
        ISyncDriver d = driver("nurse1:nurse1", local, events);
        assertEquals(ISync.RTN_SUCCEEDED, d.sync());
        assertEquals(25, count(local, "select count(*) from VNMEDICALRECORD"));
        assertEquals(5, count(local, "select count(*) from VNSCHEDULE"));
        assertEquals(12, count(local, "select count(*) from VNPERSON"));

        Statement st = local.createStatement();
        st.executeUpdate("update VNMEDICALRECORD set COMMENT = 'Seen today', PULSERATE = 90 where RECORDID = 19");
        st.executeUpdate("insert into VNMEDICALRECORD values (26, '2003-10-16', '10:30:00', '900000001', '120/80', 70, '98.6', '150.0', 'New')");
        st.executeUpdate("insert into VNMEDICALRECORD values (27, '2003-10-16', '11:00:00', '900000101', '125/80', 71, '98.7', '151.0', 'Mine')");
        st.executeUpdate("delete from VNMEDICALRECORD where RECORDID = 18");
        Connection admin = DriverManager.getConnection("jdbc:derby:vnurse;user=dsyadmin;password=dsyadmin");
        admin.createStatement().executeUpdate("insert into DSYSAMPLE.VNMEDICALRECORD (RECORDID, PATIENTID, COMMENT) values (27, '900000201', 'Theirs')");
        events.clear();
        assertEquals(ISync.RTN_SUCCEEDED, d.sync());

        assertEquals("Seen today", string(admin, "select COMMENT from DSYSAMPLE.VNMEDICALRECORD where RECORDID = 19"));
        assertEquals("New", string(admin, "select COMMENT from DSYSAMPLE.VNMEDICALRECORD where RECORDID = 26"));
        assertEquals(0, count(admin, "select count(*) from DSYSAMPLE.VNMEDICALRECORD where RECORDID = 18"));
        // the server keeps its row 27; the device's insert comes back rejected and the device gets the server's row
        assertEquals("Theirs", string(local, "select COMMENT from VNMEDICALRECORD where RECORDID = 27"));
        ConflictReader cr = null;
        for (Object o : events) {
            ISyncEvent e = (ISyncEvent) o;
            if (e.getEventType() == ISync.EVTTYPE_CONFLICT && e.getEventCode() == ISync.EVT_CFT_REJECT)
                cr = (ConflictReader) e.getEventInfo();
        }
        assertEquals("VNMEDICALRECORD", cr.getTableName());
        assertEquals(ISync.OP_INSERT, cr.getOperation());
        ResultSet rs = cr.getRejectedRows();
        assertTrue(rs.next());
        assertEquals("Mine", rs.getString("COMMENT"));
        assertEquals(27, rs.getInt("RECORDID"));
        admin.close();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Connection local = DriverManager.getConnection("jdbc:derby:memory:nurse2;create=true");
        List events = new ArrayList();
        ISyncDriver d = driver("nurse2:wrong", local, events);
        assertEquals(ISync.RTN_FAILED, d.sync());
        boolean refused = false;
        for (Object o : events) {
            ISyncEvent e = (ISyncEvent) o;
            refused |= e.getEventType() == ISync.EVTTYPE_ERROR && e.getEventCode() == ISync.EVT_ERR_INVALID_USER;
        }
        assertTrue(refused);
    }

    @Test
    public void aReplyLongerThanThePacketSizeArrivesInPackets() throws Exception {
        Connection local = DriverManager.getConnection("jdbc:derby:memory:packets;create=true");
        ISyncDriver d = driver("nurse2:nurse2", local, new ArrayList());
        d.setPref(ISync.PREF_PACKET_DOWN_MAX, "2000");
        assertEquals(ISync.RTN_SUCCEEDED, d.sync());
        try (Connection admin = DriverManager.getConnection("jdbc:derby:vnurse;user=dsyadmin;password=dsyadmin")) {
            assertEquals(count(admin, "select count(*) from DSYSAMPLE.VNMEDICALRECORD"),
                         count(local, "select count(*) from VNMEDICALRECORD"));
        }
        assertEquals(4, count(local, "select count(*) from VNSCHEDULE"));
    }

    @Test
    public void aRefusedRowBlocksNoOtherUser() throws Exception {
        Connection local = DriverManager.getConnection("jdbc:derby:memory:refused;create=true");
        ISyncDriver d = driver("nurse1:nurse1", local, new ArrayList());
        assertEquals(ISync.RTN_SUCCEEDED, d.sync());
        String tooLong = new String(new char[150]).replace('\0', 'x');
        PreparedStatement ps = local.prepareStatement("update VNMEDICALRECORD set COMMENT = ? where RECORDID = 20");
        ps.setString(1, tooLong);
        ps.executeUpdate();
        assertEquals(ISync.RTN_FAILED, d.sync());
        Connection other = DriverManager.getConnection("jdbc:derby:memory:other;create=true");
        assertEquals(ISync.RTN_SUCCEEDED, driver("nurse2:nurse2", other, new ArrayList()).sync());
        local.createStatement().executeUpdate("update VNMEDICALRECORD set COMMENT = 'Fixed' where RECORDID = 20");
        assertEquals(ISync.RTN_SUCCEEDED, d.sync());
    }

    @Test
    public void anInsertAfterASyncOutlivesTheConnection() throws Exception {
        Connection local = DriverManager.getConnection("jdbc:derby:memory:app;create=true");
        assertEquals(ISync.RTN_SUCCEEDED, driver("nurse2:nurse2", local, new ArrayList()).sync());
        local.createStatement().executeUpdate("insert into VNCONTACT values ('900000001', '800000009', 'Friend')");
        local.close();
        local = DriverManager.getConnection("jdbc:derby:memory:app");
        assertEquals(1, count(local, "select count(*) from VNCONTACT where CONTACTID = '800000009'"));
    }

    @Test
    public void purgeDropsTheSyncedTables() throws Exception {
        Connection local = DriverManager.getConnection("jdbc:derby:memory:purge;create=true");
        ISyncConfigStore store = ISyncManager.getISyncService(String.format(base, "nurse2:nurse2"), local).getConfigStore(null);
        assertEquals(ISync.RTN_SUCCEEDED, store.getSyncDriver().sync());
        store.purge();
        assertEquals(0, count(local, "select count(*) from SYS.SYSTABLES where TABLENAME like 'VN%'"));
    }

    private static String string(Connection c, String sql) throws Exception {
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            rs.next();
            return rs.getString(1);
        }
    }
}
