/*
 * Implements the three client interfaces on one object, so getConfigStore and getSyncDriver return
 * this and every call shares the same state: the local connection, the subscription sets, the
 * cookie and the preferences. When the provider gave no connection, getConfigStore must be called
 * before any sync, since run refuses to work without a local database. sync and syncConfig both go
 * through run, which wraps one or two exchange calls in a single local transaction. exchange
 * builds the request with writeSet and writeChanges, sends it with post, joins a packetized reply
 * and passes it to apply, which rebuilds the configuration, fills the tables and collects rejected
 * rows for reportConflicts.
 */
package com.ibm.mobileservices.isync.db2j;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncConfigStore;
import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncService;
import com.ibm.mobileservices.isync.ISyncSubscription;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.event.ISyncEvent;
import com.ibm.mobileservices.isync.event.ISyncListener;
import com.ibm.mobileservices.isync.filterISync.FISyncSubscription;
import com.ibm.mobileservices.isync.java.ISSSet;
import com.ibm.mobileservices.isync.midp.TableMetaData;
import com.ibm.mobileservices.util.JDBCRowIO;
import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The client engine for a JDBC database: the service, its configuration store and its sync driver
 * in one. It speaks the servlet's protocol (see ProtocolIO) over HTTP and keeps the subscribed
 * tables in the local database: each table gets a change log, filled by triggers, from which the
 * next sync uploads the rows changed locally; the rows the server sends replace the table's.
 */
class SyncService implements ISyncService, ISyncConfigStore, ISyncDriver {
    /**
     * The protocol format, parsed from the device name and passed to every ProtocolIO call that
     * encodes by format.
     */
    private byte format;
    private String protoVersion;
    /**
     * The HTTP address that post sends to, with any user info removed by the constructor.
     */
    private String url;
    private String host;
    private String port;
    private String user;
    private String password;
    private Connection local;
    /**
     * True only when getConfigStore opened local itself, and only then does close close it.
     */
    private boolean ownConnection;
    private boolean closed;
    /**
     * Declared volatile so that a cancelSync made on another thread is seen by the thread running
     * run.
     */
    private volatile boolean canceled;
    private ISyncListener listener;
    /**
     * Preference values keyed by Integer id. setPref stores only ids that getPref accepts.
     */
    private Hashtable prefs = new Hashtable();
    /** the subscription sets of the configuration, ISSSet with FISyncSubscription */
    private Vector sets = new Vector();
    /**
     * The name=value part of the server's last Set-Cookie. post sends it with each later request
     * of the same run, and run clears it at the start.
     */
    private String cookie;
    private int lastMsgId;

    SyncService(String deviceName, String protoVersion, String host, String port, String user, String passwd) {
        // The other constructor parses the URL built here, which has no user info and so sets no
        // user; user and password then come from the arguments.
        this(deviceName, protoVersion, "http://" + host + ":" + port + "/", null);
        this.user = user;
        this.password = passwd;
    }

    /**
     * @param url http://[user:password@]host[:port][/service]
     * @param propObj the local java.sql.Connection, or null to open one in getConfigStore
     */
    SyncService(String deviceName, String protoVersion, String url, Object propObj) {
        // deviceName must be a decimal number in byte range, or Byte.parseByte throws
        // NumberFormatException.
        this.format = Byte.parseByte(deviceName);
        this.protoVersion = protoVersion;
        this.local = (Connection) propObj;
        try {
            URL u = new URL(url);
            host = u.getHost();
            // A URL without a port gives "80".
            port = u.getPort() < 0 ? "80" : Integer.toString(u.getPort());
            if (u.getUserInfo() != null) {
                int colon = u.getUserInfo().indexOf(':');
                user = colon < 0 ? u.getUserInfo() : u.getUserInfo().substring(0, colon);
                password = colon < 0 ? "" : u.getUserInfo().substring(colon + 1);
                url = u.getProtocol() + "://" + host + (u.getPort() < 0 ? "" : ":" + port) + u.getFile();
            }
        } catch (IOException e) {
            // A malformed URL leaves host null and keeps url as given, so the error only shows
            // when post opens it.
            host = null;
        }
        this.url = url;
    }

    // ---------------------------------------------------------------- ISyncService

    public String getHost() throws ISyncException {
        checkOpen();
        return host;
    }

    public String getPort() throws ISyncException {
        checkOpen();
        return port;
    }

    public String getCharEncoding() {
        return "UTF-8";
    }

    /**
     * The store of the local database; with no connection given to the provider, name is the
     * directory of a local Derby database.
     */
    public ISyncConfigStore getConfigStore(String name) throws ISyncException {
        checkOpen();
        if (local == null) {
            try {
                // With create=true, Derby creates the database in that directory if it does not
                // exist.
                local = DriverManager.getConnection("jdbc:derby:" + name + ";create=true");
                ownConnection = true;
            } catch (SQLException se) {
                throw new ISyncException(se, ISync.EVT_ERR_CONN_DATA_SRC);
            }
        }
        return this;
    }

    public void close() throws ISyncException {
        // A second close does nothing. After the first, every method that calls checkOpen throws
        // EXC_ILLEGAL_STATE.
        if (closed)
            return;
        closed = true;
        if (ownConnection) {
            try {
                local.close();
            } catch (SQLException se) {
            }
        }
    }

    private void checkOpen() throws ISyncException {
        if (closed)
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
    }

    // ---------------------------------------------------------------- ISyncConfigStore

    public ISyncSubscriptionSet[] getSubscriptionSets() throws ISyncException {
        // The array is a new snapshot of the list, but the set objects in it are the ones this
        // service keeps updating.
        ISyncSubscriptionSet[] a = new ISyncSubscriptionSet[sets.size()];
        sets.copyInto(a);
        return a;
    }

    /**
     * Drops the local tables of the configuration with their change logs, and forgets the
     * configuration.
     */
    public void purge() throws ISyncException {
        checkOpen();
        try {
            Statement st = local.createStatement();
            for (int s = 0; s < sets.size(); s++) {
                Vector tabs = tables((ISSSet) sets.elementAt(s));
                for (int t = 0; t < tabs.size(); t++) {
                    String name = ((TableMetaData) tabs.elementAt(t)).getTableName();
                    // Each table has two local tables: the table itself and the $LOG change log
                    // that createTable made for it.
                    st.executeUpdate("DROP TABLE " + q(name));
                    st.executeUpdate("DROP TABLE " + q(name + "$LOG"));
                }
            }
            st.close();
            // The sets are forgotten only after every drop has succeeded, so a failed drop leaves
            // the configuration as it was.
            sets.removeAllElements();
        } catch (SQLException se) {
            throw new ISyncException(se, ISync.EXC_INTERNAL_ERROR);
        }
    }

    public ISyncDriver getSyncDriver() throws ISyncException {
        checkOpen();
        return this;
    }

    // ---------------------------------------------------------------- ISyncDriver

    public int syncConfig() throws ISyncException {
        return run(true);
    }

    public int sync() throws ISyncException {
        return run(false);
    }

    public void cancelSync() throws ISyncException {
        canceled = true;
    }

    public void setSyncListener(ISyncListener listener) throws ISyncException {
        this.listener = listener;
    }

    public String getPref(int prefID) throws ISyncException {
        // Valid ids run from PREF_TRACE to PREF_ACCUMULATE_TRACE inclusive. An id that was never
        // set gives null.
        if (prefID < ISync.PREF_TRACE || prefID > ISync.PREF_ACCUMULATE_TRACE)
            throw new ISyncException(ISync.EXC_PREF_UNKNOWN_ID);
        return (String) prefs.get(new Integer(prefID));
    }

    public void setPref(int prefID, String value) throws ISyncException {
        // getPref is called here only for its id check, so setPref rejects the same ids that
        // getPref does.
        getPref(prefID);
        prefs.put(new Integer(prefID), value);
    }

    /**
     * Fetches the configuration (always for syncConfig, and for sync when there is none yet), then
     * for sync uploads the local changes of the enabled sets and applies the server's rows.
     */
    private synchronized int run(boolean configOnly) throws ISyncException {
        checkOpen();
        if (local == null)
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE, "No local database");
        // These are reset for every run, so a cancelSync made before run has no effect, and each
        // run starts without the cookie of the previous one.
        canceled = false;
        cookie = null;
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SYNC_STARTED, null, null, 0, null);
        int rc = ISync.RTN_FAILED;
        boolean autoCommit = true;
        try {
            autoCommit = local.getAutoCommit();
            // With auto-commit off, the config exchange and the data exchange commit or roll back
            // together. The previous setting is restored in finally.
            local.setAutoCommit(false);
            // syncConfig does only the config exchange. sync does the config exchange only when
            // there are no sets yet, so a first sync fetches the configuration and then syncs the
            // new sets.
            rc = configOnly || sets.isEmpty() ? exchange(true) : ISync.RTN_SUCCEEDED;
            if (rc == ISync.RTN_SUCCEEDED && !configOnly)
                rc = exchange(false);
            if (rc == ISync.RTN_SUCCEEDED)
                local.commit();
            else
                local.rollback();
        } catch (Exception e) {
            try {
                local.rollback();
            } catch (SQLException se) {
            }
            // An IOException, which includes a non-200 answer in post, is reported as
            // EVT_ERR_NET_CONN; any other exception is reported as EVT_ERR_INTERNAL.
            int code = e instanceof IOException ? ISync.EVT_ERR_NET_CONN : ISync.EVT_ERR_INTERNAL;
            event(ISync.EVTTYPE_ERROR, code, null, null, 0, e);
            rc = ISync.RTN_FAILED;
        } finally {
            try {
                local.setAutoCommit(autoCommit);
            } catch (SQLException se) {
            }
        }
        if (rc == ISync.RTN_SUCCEEDED)
            event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SYNC_SUCCEEDED, null, null, 100, null);
        else if (rc == ISync.RTN_CANCELED)
            event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SYNC_CANCELED, null, null, 0, null);
        else
            event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SYNC_FAILED, null, null, 0, null);
        return rc;
    }

    private int exchange(boolean config) throws Exception {
        // Progress runs 10 for sending, 20 for waiting and 50 for applying, then 60, 80 and 90
        // from within apply.
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_PREP_MSG, null, null, 0, null);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bout);
        ProtocolIO.startMessage(format, out);
        ProtocolIO.writeParam("user", user, format, out);
        ProtocolIO.writeParam("password", password, format, out);
        // PREF_PACKET_DOWN_MAX is sent as PacketDownSize, and as null when it is not set.
        ProtocolIO.writeParam("PacketDownSize", (String) prefs.get(new Integer(ISync.PREF_PACKET_DOWN_MAX)), format, out);
        if (config) {
            ProtocolIO.writePayload(ProtocolIO.CONFIG_BEGIN, new byte[0], 0, out);
        } else {
            // Only enabled sets are written, so a disabled set uploads nothing.
            for (int s = 0; s < sets.size(); s++) {
                ISSSet set = (ISSSet) sets.elementAt(s);
                if (set.isEnabled())
                    writeSet(set, out);
            }
        }
        ProtocolIO.endMessage(out);
        // Cancellation is checked only once, after the request is built and before it is sent.
        // Once sent, the exchange runs to the end.
        if (canceled)
            return ISync.RTN_CANCELED;
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SEND_MSG, null, null, 10, null);
        byte[] reply = post(bout.toByteArray());
        // Byte 6 is the first command after the header. It is END_PACKET when the server has split
        // its reply into packets.
        if (reply[6] == ProtocolIO.END_PACKET)
            reply = joinPackets(reply);
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_APPLY_MSG, null, null, 50, null);
        return apply(new DataInputStream(new ByteArrayInputStream(reply)), config);
    }

    /**
     * A set, its subscriptions and, unless the set is reset, its tables' local changes.
     */
    private void writeSet(ISSSet set, DataOutputStream out) throws Exception {
        ProtocolIO.writeSubscriptionSet(set.getName(), set.getId(), set.getSyncMode(), out);
        Vector subs = set.getSubscriptions();
        for (int s = 0; s < subs.size(); s++)
            ProtocolIO.writeSubscription(((FISyncSubscription) subs.elementAt(s)).getName(), set.getSyncMode(), out);
        // A reset set sends its set and subscriptions but none of its tables' local changes.
        if (set.isReset())
            return;
        Vector tabs = tables(set);
        for (int t = 0; t < tabs.size(); t++)
            writeChanges((TableMetaData) tabs.elementAt(t), out);
    }

    /**
     * The rows changed since the last sync, by the table's change log: a row inserted since then
     * goes up as an insert, one changed as a replace, one deleted as a delete of its key.
     */
    private void writeChanges(TableMetaData t, DataOutputStream out) throws Exception {
        String name = t.getTableName();
        // The quoted key columns, such as "ID" for a one-column key. They are selected after
        // ISYNC_OP, so they appear in result columns 2 onward.
        String keys = columns(t, true, "", "");
        Map firstOp = new LinkedHashMap();
        Statement st = local.createStatement();
        // Reading in ISYNC_SEQ order means the first entry per key is the earliest change since
        // the last sync. For key 7 logged as INSERT then UPDATE, only INSERT is kept.
        ResultSet rs = st.executeQuery("SELECT ISYNC_OP, " + keys + " FROM " + q(name + "$LOG") + " ORDER BY ISYNC_SEQ");
        while (rs.next()) {
            Object[] key = new Object[t.getNumCols()];
            // k starts at 2 because column 1 is ISYNC_OP. The non-key slots of key stay null.
            for (int c = 0, k = 2; c < key.length; c++) {
                if (t.isPrimaryKey(c))
                    key[c] = rs.getObject(k++);
            }
            // The list text, such as "[7, null]" for key 7 and one non-key column, identifies the
            // row. LinkedHashMap keeps the keys in the order they were first seen.
            String id = Arrays.asList(key).toString();
            if (!firstOp.containsKey(id))
                firstOp.put(id, new Object[] { new Integer(rs.getShort(1)), key });
        }
        rs.close();
        st.close();
        // A table with an empty log sends nothing, not even TABLE_START.
        if (firstOp.isEmpty())
            return;
        out.writeByte(ProtocolIO.TABLE_START);
        ProtocolIO.writeString(name, format, out);
        // columns with the suffix " = ?" gives "ID" = ?, "NO" = ?, and replacing each comma with "
        // AND" turns it into "ID" = ? AND "NO" = ?.
        PreparedStatement ps = local.prepareStatement("SELECT * FROM " + q(name) + " WHERE " + columns(t, true, "", " = ?").replace(",", " AND"));
        ByteArrayOutputStream rout = new ByteArrayOutputStream();
        DataOutputStream r = new DataOutputStream(rout);
        for (Object entry : firstOp.values()) {
            int op = ((Integer) ((Object[]) entry)[0]).intValue();
            Object[] key = (Object[]) ((Object[]) entry)[1];
            // Only the key columns of key are bound, starting at parameter 1.
            JDBCRowIO.bind(t, key, ps, 1, true, false);
            rs = ps.executeQuery();
            // rout is reused for every row, so it must be emptied before each payload is built.
            rout.reset();
            // If the row still exists, it goes up with ROW_CLEAN and its current values, as an
            // insert when the first logged op was an insert and as a replace otherwise.
            if (rs.next()) {
                r.writeByte(ISync.ROW_CLEAN);
                JDBCRowIO.writeRow(t, JDBCRowIO.getRow(t, rs), r, false);
                ProtocolIO.writePayload(op == ISync.OP_INSERT ? ProtocolIO.ROW_INSERT : ProtocolIO.ROW_REPLACE,
                        rout.toByteArray(), rout.size(), out);
            } else if (op != ISync.OP_INSERT) {
                JDBCRowIO.writeRow(t, key, r, true);
                ProtocolIO.writePayload(ProtocolIO.ROW_DELETE, rout.toByteArray(), rout.size(), out);
            }
            rs.close();
        }
        ps.close();
        out.writeByte(ProtocolIO.TABLE_END);
    }

    private byte[] post(byte[] request) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        String timeout = (String) prefs.get(new Integer(ISync.PREF_TIMEOUT));
        // PREF_TIMEOUT is in seconds. If it is absent or not positive, the connection keeps its
        // default read timeout; a non-numeric value throws NumberFormatException.
        if (timeout != null && Integer.parseInt(timeout) > 0)
            http.setReadTimeout(Integer.parseInt(timeout) * 1000);
        http.setDoOutput(true);
        http.setRequestMethod("POST");
        http.setRequestProperty("Content-Type", "application/octet-stream");
        if (cookie != null)
            http.setRequestProperty("Cookie", cookie);
        OutputStream os = http.getOutputStream();
        os.write(request);
        os.close();
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_WAIT_MSG, null, null, 20, null);
        // Any answer other than 200 becomes an IOException, which run reports as a network error.
        if (http.getResponseCode() != HttpURLConnection.HTTP_OK)
            throw new IOException("Server answered " + http.getResponseCode() + " " + http.getResponseMessage());
        String setCookie = http.getHeaderField("Set-Cookie");
        if (setCookie != null)
            cookie = setCookie.substring(0, setCookie.indexOf(';') < 0 ? setCookie.length() : setCookie.indexOf(';'));
        InputStream in = http.getInputStream();
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The whole reply is read into memory until the stream ends.
        for (int n; (n = in.read(buf)) > 0;)
            bout.write(buf, 0, n);
        in.close();
        return bout.toByteArray();
    }

    /**
     * Joins a reply sent in packets: asks for packets 1 .. count-1 and returns the whole message.
     */
    private byte[] joinPackets(byte[] packet) throws IOException {
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        // The header is copied once from the first packet, and the slices of the packets follow
        // it.
        whole.write(packet, 0, 6);
        // count starts at 1 so that packet 0, already in hand, is read first. readPacket returns
        // the packet count, which then bounds the loop, and each later packet n is fetched by its
        // own post with the run's cookie; a count of 3 means packets 1 and 2 are requested.
        for (int n = 0, count = 1; n < count; n++)
            count = ProtocolIO.readPacket(n == 0 ? packet : post(ProtocolIO.nextPacketRequest(n, format)), n, whole);
        return whole.toByteArray();
    }

    /**
     * Applies a reply to the configuration and the local tables.
     */
    private int apply(DataInputStream in, boolean config) throws Exception {
        ProtocolIO.readHeader(in);
        int rc = ISync.RTN_SUCCEEDED;
        // newSets replaces sets only at CONFIG_END, so a reply without CONFIG_END keeps the set
        // list as it was.
        Vector newSets = new Vector();
        ISSSet set = null;
        FISyncSubscription sub = null;
        TableMetaData table = null;
        Vector rejected = new Vector();
        boolean conflicts = false;
        for (byte cmd = 0; cmd != ProtocolIO.PROTOCOL_END;) {
            cmd = in.readByte();
            switch (cmd) {
                case ProtocolIO.MSGID:
                    lastMsgId = ProtocolIO.convertToInt(ProtocolIO.readPayload(in), format);
                    break;
                case ProtocolIO.SUBSCRIPTION_SET: {
                    String[] def = ProtocolIO.readSubscriptionSet(in);
                    set = find(def[0]);
                    // An existing set with that name is reused and keeps its state. A new set
                    // starts READY in MODE_SYNCHRONIZE. In both cases its subscriptions are
                    // rebuilt from the SUBSCRIPTION commands that follow.
                    set = set == null ? new ISSSet(def[0], def[1], ISync.STATUS_READY, ISSSet.MODE_SYNCHRONIZE) : set;
                    set.getSubscriptions().removeAllElements();
                    newSets.addElement(set);
                    break;
                }
                case ProtocolIO.SUBSCRIPTION: {
                    String[] def = ProtocolIO.readSubscription(in);
                    sub = new FISyncSubscription(def[0], def[1], null);
                    // A subscription takes the mode of the set read last, so it must come after
                    // its SUBSCRIPTION_SET.
                    sub.setSyncMode(set.getSyncMode());
                    set.addSubscription(sub);
                    break;
                }
                case ProtocolIO.TABLE_DEF: {
                    DataInputStream p = ProtocolIO.payload(in);
                    // Flag bit 1 means a table name follows, and flag bit 4 means a schema payload
                    // follows, which TableMetaData is built from.
                    int flags = p.readShort();
                    String name = (flags & 1) != 0 ? p.readUTF() : null;
                    byte[] schema = (flags & 4) != 0 ? ProtocolIO.readPayload(p) : null;
                    TableMetaData t = new TableMetaData(name, schema, schema.length, false);
                    sub.addTableMetaData(t);
                    // createTable leaves an existing local table and its rows untouched.
                    createTable(t);
                    break;
                }
                case ProtocolIO.CONFIG_END:
                    sets = newSets;
                    break;
                case ProtocolIO.SUBSET_START:
                    // SUBSET_START names a set of the current configuration, and later TABLE_START
                    // names are looked up in that set.
                    set = find(ProtocolIO.readString(in, format));
                    event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SUBSSET_STARTED, set.getName(), null, 60, null);
                    break;
                case ProtocolIO.TABLE_START:
                    table = set.getTableMetaDataByName(ProtocolIO.readString(in, format));
                    break;
                // From here until TABLE_TRUNCATE or TABLE_END, each ROW_INSERT carries a rejected
                // row and is not stored.
                case ProtocolIO.TABLE_CONFLICT_ROWS:
                    conflicts = true;
                    break;
                case ProtocolIO.TABLE_TRUNCATE:
                    conflicts = false;
                    // The delete trigger logs each removed row, and SUBSET_END empties that log.
                    update("DELETE FROM " + q(table.getTableName()), null, table, false, false);
                    break;
                case ProtocolIO.ROW_INSERT: {
                    DataInputStream p = ProtocolIO.payload(in);
                    if (conflicts) {
                        // A rejected row holds an op byte, two UTF strings, and then the row read
                        // by the table's columns.
                        rejected.addElement(new Object[] { new Integer(p.readByte()), p.readUTF(), p.readUTF(),
                                JDBCRowIO.readRow(table, p, false) });
                    } else {
                        // The leading row state byte is skipped, and the row is inserted with all
                        // its columns. The insert trigger logs it as well.
                        p.readByte();
                        update("INSERT INTO " + q(table.getTableName()) + " VALUES (" + columns(table, false, "", "?") + ")",
                                JDBCRowIO.readRow(table, p, false), table, true, true);
                    }
                    break;
                }
                case ProtocolIO.TABLE_END:
                    conflicts = false;
                    // Conflicts are reported per table, once all of its rows have been read.
                    if (!rejected.isEmpty())
                        reportConflicts(set, table, rejected);
                    break;
                case ProtocolIO.SUBSET_END: {
                    Vector tabs = tables(set);
                    // Emptying every log of the set removes the entries uploaded in this sync and
                    // those that the server's deletes and inserts just made, so the next sync
                    // uploads only later local changes.
                    for (int t = 0; t < tabs.size(); t++)
                        update("DELETE FROM " + q(((TableMetaData) tabs.elementAt(t)).getTableName() + "$LOG"), null, null, false, false);
                    set.setStatus(ISync.STATUS_COMPLETED);
                    // Whatever mode the set had, it now goes back to MODE_SYNCHRONIZE for the next
                    // sync.
                    set.setSyncMode(ISSSet.MODE_SYNCHRONIZE);
                    set.modified = false;
                    event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SUBSSET_SUCCEEDED, set.getName(), null, 90, null);
                    break;
                }
                case ProtocolIO.ERROR: {
                    // An ERROR carries an int code and a text. The loop continues to PROTOCOL_END,
                    // but the failed rc makes run roll back.
                    int code = in.readInt();
                    String text = in.readUTF();
                    if (code == ISync.EVT_ERR_INVALID_USER)
                        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_LOGIN_FAILED, null, null, 0, null);
                    event(ISync.EVTTYPE_ERROR, code, null, null, 0, new ISyncException(code, text));
                    rc = ISync.RTN_FAILED;
                    break;
                }
                default:
                    // Any command not handled above is passed to copyPayload with a null output.
                    ProtocolIO.copyPayload(cmd, in, null);
                    break;
            }
        }
        return rc;
    }

    private void update(String sql, Object[] row, TableMetaData t, boolean keys, boolean others) throws Exception {
        // row is null for statements without parameters, such as the DELETEs. keys and others
        // select which columns of row get bound.
        PreparedStatement ps = local.prepareStatement(sql);
        if (row != null)
            JDBCRowIO.bind(t, row, ps, 1, keys, others);
        ps.executeUpdate();
        ps.close();
    }

    /**
     * Issues one conflict event per rejected operation, with a ConflictReader of its rows.
     */
    private void reportConflicts(ISSSet set, TableMetaData table, Vector rejected) {
        // The rejected rows are grouped by op code from OP_DELETE to OP_UPDATE, and each op that
        // has rows gives one EVT_CFT_REJECT event at progress 80.
        for (int op = ISync.OP_DELETE; op <= ISync.OP_UPDATE; op++) {
            Vector rows = new Vector();
            String reason = null;
            for (int r = 0; r < rejected.size(); r++) {
                Object[] rej = (Object[]) rejected.elementAt(r);
                if (((Integer) rej[0]).intValue() == op) {
                    rows.addElement(rej[3]);
                    reason = (String) rej[1];
                }
            }
            if (!rows.isEmpty())
                event(ISync.EVTTYPE_CONFLICT, ISync.EVT_CFT_REJECT, set.getName(), table.getTableName(), 80,
                        new RejectedRows(local, table, op, rows));
        }
        // The list is cleared so that the next table's rejected rows start from none.
        rejected.removeAllElements();
    }

    /**
     * Creates the local table of t with its change log and the triggers that fill the log, unless
     * the table exists. Returns true when it was created.
     */
    private boolean createTable(TableMetaData t) throws Exception {
        String name = t.getTableName();
        ResultSet rs = local.getMetaData().getTables(null, null, name, null);
        boolean exists = rs.next();
        rs.close();
        // A table found through the database metadata is left as it is, and no log or triggers are
        // added to it.
        if (exists)
            return false;
        StringBuffer cols = new StringBuffer();
        StringBuffer keyCols = new StringBuffer();
        for (int c = 0; c < t.getNumCols(); c++) {
            String col = q(t.getColumnName(c)) + " " + RejectedRows.sqlType(t.getType(c));
            // A column becomes NOT NULL unless it is nullable. keyCols collects each key column
            // with a leading ", " so it can be copied into the log table.
            cols.append(c > 0 ? ", " : "").append(col).append(t.isNullable(c) ? "" : " NOT NULL");
            if (t.isPrimaryKey(c))
                keyCols.append(", ").append(col);
        }
        String keys = columns(t, true, "", "");
        Statement st = local.createStatement();
        // For a non-nullable key ID of INTEGER and a nullable NAME of VARCHAR, this runs CREATE
        // TABLE "T" ("ID" INTEGER NOT NULL, "NAME" VARCHAR(4000), PRIMARY KEY ("ID")).
        st.executeUpdate("CREATE TABLE " + q(name) + " (" + cols + ", PRIMARY KEY (" + keys + "))");
        // The log holds an identity sequence, the op code and a copy of each key column. The
        // sequence gives writeChanges its order.
        st.executeUpdate("CREATE TABLE " + q(name + "$LOG") + " (ISYNC_SEQ INT GENERATED ALWAYS AS IDENTITY, ISYNC_OP SMALLINT"
                + keyCols + ")");
        // Each entry gives the trigger suffix, the event, the transition row (OLD for a delete,
        // NEW otherwise), its alias, and the op code to log.
        String[][] triggers = { { "I", "INSERT", "NEW", "N", "" + ISync.OP_INSERT },
                                { "U", "UPDATE", "NEW", "N", "" + ISync.OP_UPDATE },
                                { "D", "DELETE", "OLD", "O", "" + ISync.OP_DELETE } };
        for (int i = 0; i < triggers.length; i++) {
            String[] tr = triggers[i];
            // For table T with key ID, the insert trigger is CREATE TRIGGER "T$I" AFTER INSERT ON
            // "T" REFERENCING NEW AS N FOR EACH ROW INSERT INTO "T$LOG" (ISYNC_OP, "ID") VALUES
            // (op, N."ID").
            st.executeUpdate("CREATE TRIGGER " + q(name + "$" + tr[0]) + " AFTER " + tr[1] + " ON " + q(name)
                    + " REFERENCING " + tr[2] + " AS " + tr[3] + " FOR EACH ROW INSERT INTO " + q(name + "$LOG")
                    + " (ISYNC_OP, " + keys + ") VALUES (" + tr[4] + ", " + columns(t, true, tr[3] + ".", "") + ")");
        }
        st.close();
        return true;
    }

    /**
     * The quoted column names of t, all or the key columns, each between prefix and suffix,
     * comma-separated; a suffix "?" gives the parameter markers alone.
     */
    private static String columns(TableMetaData t, boolean keyOnly, String prefix, String suffix) throws Exception {
        StringBuffer sb = new StringBuffer();
        for (int c = 0; c < t.getNumCols(); c++) {
            if (keyOnly && !t.isPrimaryKey(c))
                continue;
            // Taking all columns with the suffix "?" gives "?, ?", and the prefix is then ignored.
            // Taking the key columns with the prefix "N." gives N."ID".
            sb.append(sb.length() > 0 ? ", " : "").append(suffix.equals("?") ? "?" : prefix + q(t.getColumnName(c)) + suffix);
        }
        return sb.toString();
    }

    static String q(String name) {
        // Double quotes make the name a delimited identifier, so SQL keeps its case as given.
        return "\"" + name + "\"";
    }

    /**
     * Sets are searched in order by exact name, and null is returned when none matches.
     */
    private ISSSet find(String name) {
        for (int s = 0; s < sets.size(); s++) {
            ISSSet set = (ISSSet) sets.elementAt(s);
            if (set.getName().equals(name))
                return set;
        }
        return null;
    }

    private static Vector tables(ISSSet set) {
        Vector tabs = new Vector();
        Vector subs = set.getSubscriptions();
        for (int s = 0; s < subs.size(); s++) {
            // Each subscription's tables are read by index until getTable returns null.
            for (int t = 0; ; t++) {
                TableMetaData tab = ((FISyncSubscription) subs.elementAt(s)).getTable(t);
                if (tab == null)
                    break;
                tabs.addElement(tab);
            }
        }
        return tabs;
    }

    private void event(int type, int code, String setName, String subName, int progress, Object info) {
        // Without a listener, events go nowhere. Each event has this service as its source and is
        // tagged SUBSTYPE_JDBC.
        if (listener != null)
            listener.eventIssued(new ISyncEvent(this, type, code, setName, subName, ISync.SUBSTYPE_JDBC, 0, progress, info));
    }
}
