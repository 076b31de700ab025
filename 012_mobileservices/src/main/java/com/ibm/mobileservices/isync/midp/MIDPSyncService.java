/*
 * A sync runs through run, which refuses to start until the service is open and getConfigStore has
 * named a configuration store. It then drives one or two exchanges. Each exchange builds a request
 * in the shared requestBytes buffer, posts it over HTTP (retrying while the listener allows),
 * joins a reply that came in packets, and hands it to apply. apply walks the reply's commands and
 * updates the sets, the tables' record stores and the saved configuration. Between a reply's
 * TABLE_START and TABLE_END, the fields table, store and index hold the table being written.
 * cookie carries the server's session from one post to the next within a single sync.
 */
package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncConfigStore;
import com.ibm.mobileservices.isync.ISyncDriver;
import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncService;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.Util;
import com.ibm.mobileservices.isync.debug.Debug;
import com.ibm.mobileservices.isync.event.ISyncEvent;
import com.ibm.mobileservices.isync.event.ISyncListener;
import com.ibm.mobileservices.util.ProtocolDumper;
import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The MIDP client engine: the service, its configuration store and its sync driver in one. It
 * speaks the servlet's protocol (see ProtocolIO) over HttpConnection and keeps each subscribed
 * table in a FastRecordStore named after the table, with its primary key Index. A stored row is
 * a status byte and the columns, as the protocol carries them; the MIDlet marks a row it adds,
 * changes or deletes with ISync.ROW_ADDED, ROW_CHANGED or ROW_DELETED, and the next sync uploads
 * it (in packets of at most PREF_PACKET_UP_MAX bytes). The rows the server sends replace the
 * table's. The configuration (the subscription sets, their subscriptions and the tables'
 * schemas) is kept in a record store of its own.
 */
public class MIDPSyncService implements ISyncService, ISyncConfigStore, ISyncDriver {
    /**
     * Passed to every ProtocolIO call that takes a format, including the requests for further
     * reply packets.
     */
    private static final byte FORMAT = ProtocolIO.FORMAT_MIDP;
    /** the servlet's path, for a URL that names none */
    private static final String SERVLET_PATH = "/db2e/db2eFilter";
    /** the configuration store's name, for getConfigStore(null) */
    private static final String CONFIG_STORE = "ISyncConfig";

    /**
     * The full URL as normalized by the constructor, with scheme and servlet path added when
     * absent; host and port are only kept for getHost and getPort.
     */
    private String url;
    private String host;
    private String port;
    private String user;
    private String password;
    private String encoding;
    /**
     * Null until getConfigStore runs; run throws ILLEGAL_STATE while it is null, and purge and
     * saveConfig use it as the record store's name.
     */
    private String configName;
    /**
     * Set by close and never cleared; checkOpen turns it into an ILLEGAL_STATE exception.
     */
    private boolean closed;
    /**
     * Volatile so that a cancelSync from another thread is seen by the thread inside the
     * synchronized run. It is read only before a request or part is posted and when a failed post
     * might be retried.
     */
    private volatile boolean canceled;
    private ISyncListener listener;
    /**
     * Preference values are strings keyed by new Integer(prefID); getPref limits the IDs that may
     * be stored.
     */
    private Hashtable prefs = new Hashtable();
    /**
     * Tracing needs both this stream and PREF_TRACE equal to ISync.TRACE_ON (see tracing).
     */
    private PrintStream traceStream;
    /** the subscription sets of the configuration: MIDPSubscriptionSet with ISyncSubscriptionImpl */
    private Vector sets = new Vector();
    /**
     * Only the name=value part of the server's last Set-Cookie. It is reset at the start of each
     * run, so a session never outlives one sync.
     */
    private String cookie;

    /** the request being written */
    private ByteArrayOutputStream requestBytes = new ByteArrayOutputStream();
    /**
     * Everything written to request lands in requestBytes, which startMessage empties before each
     * request or upload part.
     */
    private DataOutputStream request = new DataOutputStream(requestBytes);

    /** the table a reply is being applied to */
    private TableMetaData table;
    /**
     * Opened by openTable and closed and set to null by closeTable, together with table and index.
     */
    private FastRecordStore store;
    private Index index;

    /**
     * @param url [http[s]://]host[:port][/path]
     */
    MIDPSyncService(String url, String user, String password, String encoding, String trace) {
        int start = url.startsWith("https://") ? 8 : 7;
        if (start == 7 && !url.startsWith("http://"))
            url = "http://" + url;
        int slash = url.indexOf('/', start);
        if (slash < 0) {
            slash = url.length();
            url += SERVLET_PATH;
        }
        // A colon after the first slash belongs to the path, not to a port. In the example the
        // colon is at 11, giving host "host" and port "8080"; without a colon the port is the
        // scheme's default, 443 or 80.
        int colon = url.indexOf(':', start);
        if (colon < 0 || colon > slash) {
            host = url.substring(start, slash);
            port = start == 8 ? "443" : "80";
        } else {
            host = url.substring(start, colon);
            port = url.substring(colon + 1, slash);
        }
        this.url = url;
        this.user = user;
        this.password = password;
        this.encoding = encoding;
        // Stored as the PREF_TRACE preference, so the trace property acts exactly as if setPref
        // had been called.
        if (trace != null)
            prefs.put(new Integer(ISync.PREF_TRACE), trace);
    }

    /**
     * The stream that takes the trace of a sync (the messages and the engine's steps) while the
     * PREF_TRACE preference is ISync.TRACE_ON.
     */
    public void setTraceStream(PrintStream ps) {
        traceStream = ps;
        // trcStream is set through the class, so the stream also applies to every other user of
        // Debug, which trace reaches through traceln.
        Debug.trcStream = ps;
    }

    /**
     * The metadata of the named table of the configuration, or null.
     */
    public TableMetaData getTableMetaData(String tableName) {
        // Sets are searched in configuration order, and the first table with that name wins.
        for (int s = 0; s < sets.size(); s++) {
            TableMetaData t = ((MIDPSubscriptionSet) sets.elementAt(s)).getTableMetaDataByName(tableName);
            if (t != null)
                return t;
        }
        return null;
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
        // Falls back to "UTF-8" when no isync.encoding property was given.
        return encoding == null ? "UTF-8" : encoding;
    }

    /**
     * Opens the configuration kept in the named record store (null for the default one).
     */
    public ISyncConfigStore getConfigStore(String name) throws ISyncException {
        checkOpen();
        // The name is remembered for run, purge and saveConfig. loadConfig replaces all in-memory
        // sets, and any failure there is reported as EXC_CONFIG_ERROR. The service itself serves
        // as the config store.
        configName = name == null ? CONFIG_STORE : name;
        try {
            loadConfig();
        } catch (Exception e) {
            throw new ISyncException(e, ISync.EXC_CONFIG_ERROR);
        }
        return this;
    }

    public void close() throws ISyncException {
        // Only sets the flag. Later calls to getHost, getPort, getConfigStore, purge,
        // getSyncDriver, sync and syncConfig then throw, while getCharEncoding,
        // getSubscriptionSets and the preference methods still work.
        closed = true;
    }

    private void checkOpen() throws ISyncException {
        if (closed)
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE);
    }

    // ---------------------------------------------------------------- ISyncConfigStore

    public ISyncSubscriptionSet[] getSubscriptionSets() {
        // The array is new on each call, but it holds the same set objects. Changes a caller makes
        // to a set are therefore seen by the next sync and written by saveConfig.
        ISyncSubscriptionSet[] a = new ISyncSubscriptionSet[sets.size()];
        sets.copyInto(a);
        return a;
    }

    /**
     * Deletes the tables' record stores and the configuration: the next sync starts anew.
     */
    public void purge() throws ISyncException {
        checkOpen();
        try {
            // Every table of every subscription is deleted; deleteTable ignores a table that never
            // got a record store.
            for (int s = 0; s < sets.size(); s++) {
                Vector subs = ((MIDPSubscriptionSet) sets.elementAt(s)).getSubscriptions();
                for (int b = 0; b < subs.size(); b++) {
                    Vector tabs = ((ISyncSubscriptionImpl) subs.elementAt(b)).getTableMetaDataVector();
                    for (int t = 0; tabs != null && t < tabs.size(); t++)
                        deleteTable(((TableMetaData) tabs.elementAt(t)).getTableName());
                }
            }
            // The in-memory sets are cleared before the configuration store is deleted. A store
            // that was never saved therefore still leaves an empty configuration, because its
            // RecordStoreNotFoundException is swallowed below.
            sets.removeAllElements();
            RecordStore.deleteRecordStore(configName);
        } catch (RecordStoreNotFoundException e) {
            // never synced
        } catch (Exception e) {
            throw new ISyncException(e, ISync.EXC_INTERNAL_ERROR);
        }
    }

    public ISyncDriver getSyncDriver() throws ISyncException {
        checkOpen();
        return this;
    }

    // ---------------------------------------------------------------- ISyncDriver

    public int syncConfig() throws ISyncException {
        // Both entry points go through the synchronized run, so two syncs on one service never
        // overlap.
        return run(true);
    }

    public int sync() throws ISyncException {
        return run(false);
    }

    public void cancelSync() {
        // Only sets the flag; run clears it when it starts, so a cancel issued before a sync
        // begins has no effect on that sync.
        canceled = true;
    }

    public void setSyncListener(ISyncListener listener) {
        this.listener = listener;
    }

    public String getPref(int prefID) throws ISyncException {
        // The valid IDs form the range PREF_TRACE .. PREF_ACCUMULATE_TRACE; an unset preference in
        // that range reads as null.
        if (prefID < ISync.PREF_TRACE || prefID > ISync.PREF_ACCUMULATE_TRACE)
            throw new ISyncException(ISync.EXC_PREF_UNKNOWN_ID);
        return (String) prefs.get(new Integer(prefID));
    }

    public void setPref(int prefID, String value) throws ISyncException {
        // Called only for its range check, so setting an unknown ID throws before anything is
        // stored.
        getPref(prefID);
        if (value == null)
            prefs.remove(new Integer(prefID));
        else
            prefs.put(new Integer(prefID), value);
    }

    /**
     * Fetches the configuration (always for syncConfig, and for sync when there is none yet), then
     * for sync uploads the changed rows of the enabled sets and applies the server's rows.
     */
    private synchronized int run(boolean configOnly) throws ISyncException {
        checkOpen();
        if (configName == null)
            throw new ISyncException(ISync.EXC_ILLEGAL_STATE, "No configuration store");
        // Both flags are per run: an earlier cancel is forgotten, and no session cookie is carried
        // over from a previous sync.
        canceled = false;
        cookie = null;
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SYNC_STARTED, null, null, 0, 0, null);
        int rc;
        try {
            // The configuration exchange runs for syncConfig, or for sync when no sets are loaded;
            // otherwise it counts as succeeded. For example, the first sync() on an empty store
            // posts twice: once for the configuration, then once for the data.
            rc = configOnly || sets.isEmpty() ? exchange(true) : ISync.RTN_SUCCEEDED;
            if (rc == ISync.RTN_SUCCEEDED && !configOnly)
                rc = exchange(false);
            // Reached whenever neither exchange threw, even if one returned failed or canceled.
            // Set status and mode changes made while applying the reply are therefore kept.
            saveConfig();
        } catch (Exception e) {
            trace("run", e.toString());
            try {
                // A table left open by a reply that failed partway is closed here. Errors from
                // closing are dropped so that the original failure is the one reported.
                closeTable();
            } catch (Exception ce) {
            }
            // Network failures, including non-200 answers turned into IOException by postOnce, are
            // reported as EVT_ERR_NET_CONN; every other exception is reported as internal.
            int code = e instanceof IOException ? ISync.EVT_ERR_NET_CONN : ISync.EVT_ERR_INTERNAL;
            event(ISync.EVTTYPE_ERROR, code, null, null, 0, 0, e);
            rc = ISync.RTN_FAILED;
        }
        if (rc == ISync.RTN_SUCCEEDED) {
            // The 100% progress event is issued only on success; canceled and failed runs end with
            // their own event and no progress.
            progress(100);
            event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SYNC_SUCCEEDED, null, null, 0, 100, null);
        } else if (rc == ISync.RTN_CANCELED) {
            event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SYNC_CANCELED, null, null, 0, 0, null);
        } else {
            event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SYNC_FAILED, null, null, 0, 0, null);
        }
        return rc;
    }

    /**
     * One request and its reply: the configuration, or the data of the enabled sets.
     */
    private int exchange(boolean config) throws Exception {
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_PREP_MSG, null, null, 0, 0, null);
        startMessage();
        ProtocolIO.writeParam("user", user, FORMAT, request);
        ProtocolIO.writeParam("password", password, FORMAT, request);
        // PacketDownSize carries the PREF_PACKET_DOWN_MAX preference string as set by the caller.
        ProtocolIO.writeParam("PacketDownSize", getPref(ISync.PREF_PACKET_DOWN_MAX), FORMAT, request);
        if (config) {
            ProtocolIO.writePayload(ProtocolIO.CONFIG_BEGIN, new byte[0], 0, request);
        } else {
            for (int s = 0; s < sets.size(); s++) {
                MIDPSubscriptionSet set = (MIDPSubscriptionSet) sets.elementAt(s);
                // Disabled sets are neither announced to the server nor uploaded.
                if (!set.isEnabled())
                    continue;
                int rc = writeSet(set);
                // A canceled or failed upload part stops the exchange at once, leaving the rest of
                // the request unsent.
                if (rc != ISync.RTN_SUCCEEDED)
                    return rc;
            }
        }
        ProtocolIO.endMessage(request);
        // Cancellation is checked only after the whole request is built. Once the request is
        // posted, the reply is always applied.
        if (canceled)
            return ISync.RTN_CANCELED;
        byte[] reply = send();
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_APPLY_MSG, null, null, 0, 50, null);
        // Half of the progress is reached when the reply has arrived; apply's events then report
        // 60 to 90.
        progress(50);
        return apply(reply);
    }

    /**
     * Starts a request: header, protocol begin and the start of the default application.
     */
    private void startMessage() throws IOException {
        // The buffer is shared by all exchanges and upload parts, so it must be emptied before a
        // new message header is written.
        requestBytes.reset();
        ProtocolIO.startMessage(FORMAT, request);
    }

    /**
     * A set, its subscriptions and, unless the set is reset, its tables' changed rows.
     */
    private int writeSet(MIDPSubscriptionSet set) throws Exception {
        // Each subscription is listed with the set's sync mode, not its own.
        ProtocolIO.writeSubscriptionSet(set.getName(), set.getId(), set.getSyncMode(), request);
        Vector subs = set.getSubscriptions();
        for (int s = 0; s < subs.size(); s++)
            ProtocolIO.writeSubscription(((ISyncSubscriptionImpl) subs.elementAt(s)).getName(), set.getSyncMode(), request);
        // A set for which isReset is true announces its subscriptions but uploads none of its
        // rows.
        if (set.isReset())
            return ISync.RTN_SUCCEEDED;
        for (int s = 0; s < subs.size(); s++) {
            Vector tabs = ((ISyncSubscriptionImpl) subs.elementAt(s)).getTableMetaDataVector();
            for (int t = 0; tabs != null && t < tabs.size(); t++) {
                int rc = writeChanges((TableMetaData) tabs.elementAt(t));
                if (rc != ISync.RTN_SUCCEEDED)
                    return rc;
            }
        }
        return ISync.RTN_SUCCEEDED;
    }

    /**
     * The table's marked rows: an added row goes up as an insert, a changed one as a replace, a
     * deleted one as a delete of its key. A request that would grow past PREF_PACKET_UP_MAX is
     * sent as a part first (see sendPart).
     */
    private int writeChanges(TableMetaData t) throws Exception {
        String name = t.getTableName();
        FastRecordStore frs;
        try {
            // A table that has never been stored has no rows to upload.
            frs = FastRecordStore.openRecordStore(name, false);
        } catch (RecordStoreNotFoundException e) {
            return ISync.RTN_SUCCEEDED;
        }
        int upMax = 0;
        try {
            // upMax stays 0, meaning no limit, when the preference is unset or not a number, since
            // parseInt then throws.
            upMax = Integer.parseInt(getPref(ISync.PREF_PACKET_UP_MAX));
        } catch (Exception e) {
            // no limit
        }
        try {
            // A table with no dirty rows is left out of the request entirely, without even a
            // TABLE_START.
            if (!frs.hasDirtyRows())
                return ISync.RTN_SUCCEEDED;
            ByteArrayOutputStream kout = new ByteArrayOutputStream();
            DataOutputStream k = new DataOutputStream(kout);
            boolean started = false;
            FastRecordEnumeration e = frs.enumerateRecords(null, null, false);
            try {
                while (e.hasNextElement()) {
                    byte[] data = frs.getRecord(e.nextRecordId());
                    byte cmd;
                    // The first byte of a record is its status. Inserts and replaces send the
                    // whole record, status byte included, unchanged.
                    if (data[0] == ISync.ROW_ADDED) {
                        cmd = ProtocolIO.ROW_INSERT;
                    } else if (data[0] == ISync.ROW_CHANGED) {
                        cmd = ProtocolIO.ROW_REPLACE;
                    } else if (data[0] == ISync.ROW_DELETED) {
                        cmd = ProtocolIO.ROW_DELETE;
                        // kout is reused for every deleted row, so it must be reset. Only the
                        // primary key columns, read after the status byte, are sent for a delete.
                        kout.reset();
                        Util.copyPrimaryKeys(t, new DataInputStream(new ByteArrayInputStream(data, 1, data.length - 1)), k);
                        data = kout.toByteArray();
                    } else {
                        // Rows with any other status are unchanged and are not uploaded.
                        continue;
                    }
                    // TABLE_START is written just before the first uploaded row. Because the size
                    // check lives in the else branch, the first row never triggers a split, so
                    // each part holds at least one row of the table.
                    if (!started) {
                        request.writeByte(ProtocolIO.TABLE_START);
                        ProtocolIO.writeString(name, FORMAT, request);
                        started = true;
                    } else if (upMax > 0 && requestBytes.size() + data.length + 6 > upMax) {
                        int rc = sendPart(name);
                        if (rc != ISync.RTN_SUCCEEDED)
                            return rc;
                    }
                    ProtocolIO.writePayload(cmd, data, data.length, request);
                }
            } finally {
                // The enumeration is destroyed, and the store closed by the outer finally, on
                // every exit, including the early return of a canceled or failed part.
                e.destroy();
            }
            if (started)
                request.writeByte(ProtocolIO.TABLE_END);
        } finally {
            frs.closeRecordStore();
        }
        return ISync.RTN_SUCCEEDED;
    }

    /**
     * Sends the request so far as a part of the upload (it ends with an empty END_PACKET, which the
     * servlet acknowledges with one of its own), then starts the next part in the given table.
     */
    private int sendPart(String tableName) throws Exception {
        // An empty END_PACKET payload ends this part. apply stops reading the servlet's reply at
        // its END_PACKET.
        ProtocolIO.writePayload(ProtocolIO.END_PACKET, new byte[0], 0, request);
        if (canceled)
            return ISync.RTN_CANCELED;
        // The servlet's answer to the part is applied before the buffer is reset, so any ERROR in
        // it turns into a failed rc.
        int rc = apply(send());
        startMessage();
        // The next part reopens the same table so that the remaining rows continue in it. rc is
        // returned only after this, and any failure still stops the caller.
        request.writeByte(ProtocolIO.TABLE_START);
        ProtocolIO.writeString(tableName, FORMAT, request);
        return rc;
    }

    /**
     * Posts the request and returns the whole reply.
     */
    private byte[] send() throws IOException {
        byte[] message = requestBytes.toByteArray();
        // With tracing on, both the request and the reply (after joining) are dumped.
        if (tracing())
            ProtocolDumper.dump(message, traceStream);
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SEND_MSG, null, null, 0, 10, null);
        byte[] reply = post(message);
        // The seventh byte is the first one after the six header bytes that joinPackets copies. If
        // it is END_PACKET, the reply is only the first of several packets.
        if (reply.length > 6 && reply[6] == ProtocolIO.END_PACKET)
            reply = joinPackets(reply);
        if (tracing())
            ProtocolDumper.dump(reply, traceStream);
        return reply;
    }

    /**
     * Posts a message; a failed connection is tried again while the listener answers the retry
     * event with ISync.RTNCB_REPLY_YES.
     */
    private byte[] post(byte[] message) throws IOException {
        // retries counts the failed attempts and is passed in each retry event. The loop goes on
        // for as long as the listener keeps answering RTNCB_REPLY_YES and no cancel arrives.
        for (int retries = 0; ; retries++) {
            try {
                return postOnce(message);
            } catch (IOException e) {
                trace("post", e.toString());
                if (canceled || event(ISync.EVTTYPE_RETRY, ISync.EVT_TRY_NET_CONN, null, null, retries, 0, e)
                        != ISync.RTNCB_REPLY_YES)
                    throw e;
            }
        }
    }

    private byte[] postOnce(byte[] message) throws IOException {
        // The third argument asks the connection to report timeouts as exceptions, which the retry
        // loop in post then handles.
        HttpConnection http = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true);
        OutputStream os = null;
        InputStream in = null;
        try {
            http.setRequestMethod(HttpConnection.POST);
            http.setRequestProperty("Content-Type", "application/octet-stream");
            http.setRequestProperty("Content-Length", Integer.toString(message.length));
            if (cookie != null)
                http.setRequestProperty("Cookie", cookie);
            os = http.openOutputStream();
            os.write(message);
            // Setting os to null keeps the finally block from closing the stream a second time.
            os.close();
            os = null;
            event(ISync.EVTTYPE_INFO, ISync.EVT_INF_WAIT_MSG, null, null, 0, 20, null);
            int code = http.getResponseCode();
            // Any status other than 200 becomes an IOException, so it is retried and reported like
            // a broken connection.
            if (code != HttpConnection.HTTP_OK)
                throw new IOException("Server answered " + code + " " + http.getResponseMessage());
            String setCookie = http.getHeaderField("Set-Cookie");
            // Attributes after the first ';' are dropped. Example: "SID=abc; Path=/" is kept as
            // "SID=abc" and sent back as the Cookie header of the following posts.
            if (setCookie != null)
                cookie = setCookie.indexOf(';') < 0 ? setCookie : setCookie.substring(0, setCookie.indexOf(';'));
            in = http.openInputStream();
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Reads until read returns 0 or -1, so the whole body is buffered before the
            // connection is closed.
            for (int n; (n = in.read(buf)) > 0;)
                bout.write(buf, 0, n);
            in.close();
            in = null;
            return bout.toByteArray();
        } finally {
            // Closing the streams is nested so that http.close runs even if closing one of them
            // fails; close errors are ignored.
            try {
                if (os != null)
                    os.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
            } finally {
                http.close();
            }
        }
    }

    /**
     * Joins a reply sent in packets: asks for packets 1 .. count-1 and returns the whole message.
     */
    private byte[] joinPackets(byte[] packet) throws IOException {
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        // The six header bytes of the first packet are written once; readPacket then appends each
        // packet's contents to whole.
        whole.write(packet, 0, 6);
        for (int n = 0, count = 1; n < count; n++)
            count = ProtocolIO.readPacket(n == 0 ? packet : post(ProtocolIO.nextPacketRequest(n, FORMAT)), n, whole);
        return whole.toByteArray();
    }

    /**
     * Applies a reply, or the acknowledgement of an upload part, to the configuration and the
     * record stores.
     */
    private int apply(byte[] reply) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(reply));
        // Every reply, including the acknowledgement of an upload part, starts with the header
        // that readHeader consumes.
        ProtocolIO.readHeader(in);
        int rc = ISync.RTN_SUCCEEDED;
        // The configuration sets in reply order; only these survive CONFIG_END, and sets the reply
        // leaves out are dropped.
        Vector newSets = new Vector();
        MIDPSubscriptionSet set = null;
        ISyncSubscriptionImpl sub = null;
        Vector rejected = new Vector();
        boolean conflicts = false;
        // The loop ends after a PROTOCOL_END or an END_PACKET; commands after either are never
        // read.
        for (byte cmd = 0; cmd != ProtocolIO.PROTOCOL_END && cmd != ProtocolIO.END_PACKET;) {
            cmd = in.readByte();
            switch (cmd) {
                case ProtocolIO.SUBSCRIPTION_SET: {
                    String[] def = ProtocolIO.readSubscriptionSet(in);
                    // An existing set with the same name is reused, keeping its status, mode and
                    // enabled flag. Its subscriptions are then rebuilt from the reply.
                    set = find(def[0]);
                    if (set == null)
                        set = new MIDPSubscriptionSet(def[0], def[1], ISync.STATUS_READY, MIDPSubscriptionSet.MODE_SYNCHRONIZE);
                    set.getSubscriptions().removeAllElements();
                    newSets.addElement(set);
                    break;
                }
                case ProtocolIO.SUBSCRIPTION: {
                    String[] def = ProtocolIO.readSubscription(in);
                    sub = new ISyncSubscriptionImpl(def[0], def[1], null);
                    // A subscription belongs to the last SUBSCRIPTION_SET read and takes that
                    // set's sync mode.
                    sub.syncMode = set.getSyncMode();
                    set.addSubscription(sub);
                    break;
                }
                case ProtocolIO.TABLE_DEF: {
                    DataInputStream p = ProtocolIO.payload(in);
                    int flags = p.readShort();
                    // Flag bit 1 says a name follows and bit 4 says a schema follows. Without them
                    // the table gets a null name or an empty schema, and it is attached to the
                    // last subscription read.
                    String name = (flags & 1) != 0 ? p.readUTF() : null;
                    byte[] schema = (flags & 4) != 0 ? ProtocolIO.readPayload(p) : new byte[0];
                    sub.addTableMetaData(new TableMetaData(name, schema, schema.length, false));
                    break;
                }
                case ProtocolIO.CONFIG_END:
                    // The new configuration replaces the old one and is saved at once, before any
                    // data in the same reply is applied.
                    sets = newSets;
                    saveConfig();
                    break;
                case ProtocolIO.SUBSET_START:
                    // Later TABLE_START, TABLE_END and SUBSET_END commands all refer to this set,
                    // which is found by name among the current sets.
                    set = find(ProtocolIO.readString(in, FORMAT));
                    event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SUBSSET_STARTED, set.getName(), null, 0, 60, null);
                    break;
                case ProtocolIO.TABLE_START:
                    // A table left open from earlier is closed before the next one is opened, so
                    // only one record store is open at a time.
                    closeTable();
                    openTable(set.getTableMetaDataByName(ProtocolIO.readString(in, FORMAT)));
                    break;
                case ProtocolIO.TABLE_CONFLICT_ROWS:
                    // From here until TABLE_TRUNCATE or TABLE_END, inserted rows are the server's
                    // rejected rows and are collected instead of stored.
                    conflicts = true;
                    break;
                case ProtocolIO.TABLE_TRUNCATE: {
                    conflicts = false;
                    // closeTable clears table, so it is saved first. Deleting and reopening the
                    // store and index leaves the table empty for the inserts that follow.
                    TableMetaData t = table;
                    closeTable();
                    deleteTable(t.getTableName());
                    openTable(t);
                    break;
                }
                case ProtocolIO.ROW_INSERT: {
                    byte[] row = ProtocolIO.readPayload(in);
                    if (conflicts)
                        rejected.addElement(row);
                    else
                        index.insertRecord(row, row.length);
                    break;
                }
                // table is cleared by closeTable, so its name is read first. The conflict events
                // are issued after the table is closed.
                case ProtocolIO.TABLE_END: {
                    conflicts = false;
                    String name = table.getTableName();
                    closeTable();
                    // one conflict event per rejected row; the row starts with the rejected operation
                    for (int r = 0; r < rejected.size(); r++) {
                        byte[] row = (byte[]) rejected.elementAt(r);
                        event(ISync.EVTTYPE_CONFLICT, ISync.EVT_CFT_REJECT, set.getName(), name, 0, 80,
                                new ConflictReader(this, name, row, row[0]));
                    }
                    // Rejected rows are kept per table, so the list is emptied for the next table.
                    rejected.removeAllElements();
                    break;
                }
                case ProtocolIO.SUBSET_END:
                    set.setStatus(ISync.STATUS_COMPLETED);
                    // After a set completes, its sync mode returns to MODE_SYNCHRONIZE, so any
                    // other mode lasts for a single sync. The mode is kept by saveConfig at the
                    // end of run.
                    set.setSyncMode(MIDPSubscriptionSet.MODE_SYNCHRONIZE);
                    set.modified = false;
                    event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SUBSSET_SUCCEEDED, set.getName(), null, 0, 90, null);
                    progress(90);
                    break;
                case ProtocolIO.ERROR: {
                    // An error's code and text are read straight from the stream, not from a
                    // payload.
                    int code = in.readInt();
                    String text = in.readUTF();
                    trace("apply", "error " + code + " " + text);
                    // An invalid user is reported twice, as a login-failed info event and as the
                    // error itself. The reply is then read on, but the result is RTN_FAILED.
                    if (code == ISync.EVT_ERR_INVALID_USER)
                        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_LOGIN_FAILED, null, null, 0, 0, null);
                    event(ISync.EVTTYPE_ERROR, code, null, null, 0, 0, new ISyncException(code, text));
                    rc = ISync.RTN_FAILED;
                    break;
                }
                default:
                    // Any other command's payload is skipped, with no target to copy it to.
                    ProtocolIO.copyPayload(cmd, in, null);
                    break;
            }
        }
        return rc;
    }

    private MIDPSubscriptionSet find(String name) {
        for (int s = 0; s < sets.size(); s++) {
            MIDPSubscriptionSet set = (MIDPSubscriptionSet) sets.elementAt(s);
            // The first set with an equal name is returned, or null when there is none.
            if (set.getName().equals(name))
                return set;
        }
        return null;
    }

    /**
     * Opens the table's record store (making it when new) and its primary key index.
     */
    private void openTable(TableMetaData t) throws Exception {
        table = t;
        // The store is created if missing, which is how a table the server sends for the first
        // time gets its record store.
        store = FastRecordStore.openRecordStore(t.getTableName(), true);
        index = new Index(store, t);
    }

    private void closeTable() throws Exception {
        // With no table open, this only clears the fields, so apply and run may call it at any
        // time.
        if (index != null)
            index.close();
        if (store != null)
            store.closeRecordStore();
        index = null;
        store = null;
        table = null;
    }

    /**
     * Deletes a table's record store with its index, which are made together.
     */
    private static void deleteTable(String name) throws Exception {
        try {
            // The store is deleted first; a store that does not exist ends the call through the
            // catch below.
            FastRecordStore.deleteRecordStore(name);
            Index.delete(name);
        } catch (RecordStoreNotFoundException e) {
            // never synced
        }
    }

    /**
     * The configuration record holds the sets: a short count, then per set its name, id ("" for
     * none), status (int), sync mode (byte), enabled flag and a short count of subscriptions; per
     * subscription its name, id and a short count of tables; per table its name, a short length
     * and its schema.
     */
    private void loadConfig() throws IOException, RecordStoreException {
        // Sets are cleared first, so a missing or empty store gives an empty configuration rather
        // than leftover sets.
        sets.removeAllElements();
        RecordStore rs;
        try {
            rs = RecordStore.openRecordStore(configName, false);
        } catch (RecordStoreNotFoundException e) {
            return;
        }
        try {
            if (rs.getNumRecords() == 0)
                return;
            // The whole configuration is the single record with ID 1, the first ID a MIDP record
            // store assigns. saveConfig writes the same record.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
            for (int s = in.readShort(); s > 0; s--) {
                String name = in.readUTF();
                String id = in.readUTF();
                // An empty ID string is read back as null, which undoes what saveConfig writes for
                // a null ID.
                MIDPSubscriptionSet set = new MIDPSubscriptionSet(name, id.length() == 0 ? null : id, in.readInt(), in.readByte());
                // Only the enabled flag is restored; the other sync state starts at 0.
                set.setSyncState(in.readBoolean(), 0);
                for (int b = in.readShort(); b > 0; b--) {
                    String subName = in.readUTF();
                    String subId = in.readUTF();
                    // An empty subscription ID string becomes null, while an empty subscription
                    // name stays "".
                    ISyncSubscriptionImpl sub = new ISyncSubscriptionImpl(subName, subId.length() == 0 ? null : subId, null);
                    sub.syncMode = set.getSyncMode();
                    for (int t = in.readShort(); t > 0; t--) {
                        String tableName = in.readUTF();
                        byte[] schema = new byte[in.readShort()];
                        in.readFully(schema);
                        sub.addTableMetaData(new TableMetaData(tableName, schema, schema.length, false));
                    }
                    set.addSubscription(sub);
                }
                sets.addElement(set);
            }
        } finally {
            rs.closeRecordStore();
        }
    }

    private void saveConfig() throws IOException, RecordStoreException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bout);
        // The record is written in exactly the order loadConfig reads it, so the two methods must
        // change together.
        out.writeShort(sets.size());
        for (int s = 0; s < sets.size(); s++) {
            MIDPSubscriptionSet set = (MIDPSubscriptionSet) sets.elementAt(s);
            out.writeUTF(set.getName());
            out.writeUTF(set.getId() == null ? "" : set.getId());
            out.writeInt(set.getStatus());
            out.writeByte(set.getSyncMode());
            out.writeBoolean(set.isEnabled());
            Vector subs = set.getSubscriptions();
            out.writeShort(subs.size());
            for (int b = 0; b < subs.size(); b++) {
                ISyncSubscriptionImpl sub = (ISyncSubscriptionImpl) subs.elementAt(b);
                // Null names and IDs are written as "", since writeUTF cannot take null.
                out.writeUTF(sub.getName() == null ? "" : sub.getName());
                out.writeUTF(sub.getId() == null ? "" : sub.getId());
                Vector tabs = sub.getTableMetaDataVector();
                out.writeShort(tabs == null ? 0 : tabs.size());
                for (int t = 0; tabs != null && t < tabs.size(); t++) {
                    TableMetaData tab = (TableMetaData) tabs.elementAt(t);
                    out.writeUTF(tab.getTableName());
                    // Only the first schemaLength bytes of schemaBytes are written, preceded by
                    // that length as a short.
                    out.writeShort(tab.schemaLength);
                    out.write(tab.schemaBytes, 0, tab.schemaLength);
                }
            }
        }
        byte[] rec = bout.toByteArray();
        RecordStore rs = RecordStore.openRecordStore(configName, true);
        try {
            // A new store gets its first record through addRecord, which becomes record 1; later
            // saves overwrite that record in place.
            if (rs.getNumRecords() == 0)
                rs.addRecord(rec, 0, rec.length);
            else
                rs.setRecord(1, rec, 0, rec.length);
        } finally {
            rs.closeRecordStore();
        }
    }

    private boolean tracing() {
        // Both conditions must hold, so setting only the stream or only the preference traces
        // nothing.
        return traceStream != null && ISync.TRACE_ON.equals(prefs.get(new Integer(ISync.PREF_TRACE)));
    }

    private void trace(String method, String msg) {
        if (tracing())
            Debug.traceln("MIDPSyncService", method, msg);
    }

    private void progress(int percent) {
        event(ISync.EVTTYPE_INFO, ISync.EVT_INF_SYNC_PROG, null, null, 0, percent, null);
    }

    /**
     * Issues an event to the listener and returns its answer (ISync.RTNCB_DEFAULT without one).
     */
    private int event(int type, int code, String setName, String subName, int retries, int progress, Object info) {
        // Without a listener every event returns RTNCB_DEFAULT, including the retry event that
        // post checks.
        if (listener == null)
            return ISync.RTNCB_DEFAULT;
        return listener.eventIssued(new ISyncEvent(this, type, code, setName, subName, ISync.SUBSTYPE_DB2E,
                retries, progress, info));
    }
}
