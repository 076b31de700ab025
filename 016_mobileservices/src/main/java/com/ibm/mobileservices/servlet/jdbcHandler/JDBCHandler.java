/*
 * Serves one publication from a database in four steps per request: startRequest logs the user in
 * and saves a per-request State, handleCommand writes each uploaded row, completeRequest commits
 * and writes the reply, and cleanup gives the connection back. init runs once and fills pub,
 * pubName and tables, which all requests share. The State, kept in the request context, carries
 * the borrowed connection, the current upload store and the rejected rows from the upload to the
 * reply. A State left active without done lets a partial upload span several POSTs;
 * completeRequest sends the finished reply through a session MessageManager so later packets and
 * resumes can reach it.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import com.ibm.mobileservices.isync.ISync;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.debug.ServletDebug;
import com.ibm.mobileservices.isync.filterISync.FISyncSubscription;
import com.ibm.mobileservices.isync.filterISync.FilterSSSet;
import com.ibm.mobileservices.isync.java.ISSSet;
import com.ibm.mobileservices.isync.midp.TableMetaData;
import com.ibm.mobileservices.servlet.Message;
import com.ibm.mobileservices.servlet.MessageManager;
import com.ibm.mobileservices.servlet.MsgBuffer;
import com.ibm.mobileservices.servlet.PublicationRequestContext;
import com.ibm.mobileservices.servlet.PublicationRequestHandler;
import com.ibm.mobileservices.servlet.Trace;
import com.ibm.mobileservices.util.JDBCRowIO;
import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Serves a publication from a JDBC database. The publication (its stores, their queries, the
 * database url) comes from the servlet's property file. Its stores make one subscription set
 * named after the publication, one subscription and table each. A request first logs the user in
 * against the control database; then the rows it uploads are written to the tables; then the reply
 * carries the configuration (when the request names no set) or, per set, the rejected rows and
 * the rows of the store queries.
 */
public class JDBCHandler extends PublicationRequestHandler {
    /**
     * Stays null when there are no init parameters or init fails; startRequest then answers every
     * request with an invalid-user error.
     */
    private JDBCPublication pub;
    /**
     * Taken from a key ending in ".type": "Orders.type" gives "Orders", and "a.b.type" gives "a".
     * If several keys match, the last one the enumeration yields wins.
     */
    private String pubName;
    /** store name -> Table with its binary schema */
    private Hashtable tables = new Hashtable();

    public void init(ServletConfig config) {
        Properties props = getInitParameters();
        if (props == null)
            return;
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (key.endsWith(".type"))
                pubName = key.substring(0, key.indexOf('.'));
        }
        try {
            // Class.forName loads the driver class, which registers it with DriverManager for the
            // pool and for the logins in startRequest.
            pub = new JDBCPropertyManager(pubName, props).convertProperties();
            Class.forName(pub.getDriver());
            JDBCConnectionPool pool = new JDBCConnectionPool(pub.getMaxConnPool(), pub.getUrl());
            pub.setConnectionPool(pool);
            JDBCConnPStmts cps = pool.getConnPStmts();
            try {
                Vector queries = pub.getDownloadQueries();
                for (int q = 0; q < queries.size(); q++) {
                    JDBCQuery jq = (JDBCQuery) queries.elementAt(q);
                    // Example: "select * from app.orders where x = ?" gives "APP.ORDERS", so the
                    // schema is "APP" and the name "ORDERS". With no dot, indexOf is -1, the
                    // schema is null and substring(0) keeps the whole name.
                    String from = fromTable(jq.getQuery());
                    int dot = from.indexOf('.');
                    Table tab = new Table(dot < 0 ? null : from.substring(0, dot), from.substring(dot + 1));
                    Subscription sub = new Subscription(jq.getStoreName(), jq.getStoreName());
                    sub.addTable(tab);
                    // Any exception in this loop, for any store, reaches the catch below and
                    // leaves pub null, so one bad store query disables the whole publication.
                    sub.buildBinarySchema(null, sub, pub.getUrl(), null, null);
                    // Keyed by store name, so two queries with the same store name leave only the
                    // later table.
                    tables.put(jq.getStoreName(), tab);
                }
            } finally {
                // Runs even when building a schema throws, so the borrowed connection goes back to
                // the pool.
                pool.release(cps);
            }
        } catch (Exception e) {
            pub = null;
            trace("init", "publication " + pubName + " failed " + e.toString());
            if (log != null)
                e.printStackTrace(log.getStream());
        }
    }

    /**
     * The schema-qualified table a store query selects from.
     */
    private static String fromTable(String query) {
        String upper = query.toUpperCase();
        // The match runs on the upper-cased copy, so any case of "from" works. Only the first "
        // FROM " counts, and only spaces, not tabs or line breaks, separate it from the table
        // name.
        int from = upper.indexOf(" FROM ") + 6;
        while (query.charAt(from) == ' ')
            from++;
        int end = from;
        while (end < query.length() && query.charAt(end) != ' ')
            end++;
        // Cut from the upper-cased copy, so "from s.t" comes back as "S.T".
        return upper.substring(from, end);
    }

    /**
     * The state of a request: kept in the context from the first POST of a partial upload to the
     * last one.
     */
    private static class State extends JDBCHandlerStateObj {
        /**
         * Store name mapped to a buffer of the ROW_INSERT commands that reject has written for
         * that store's rejected rows.
         */
        Hashtable rejected = new Hashtable();
        /** store name -> Integer count of its rejected rows */
        Hashtable rejectedRows = new Hashtable();
        /**
         * Set just before the reply is sent, so cleanup can tell a finished request from a partial
         * upload whose State is still active.
         */
        boolean done;
    }

    public void startRequest(PublicationRequestContext prc, int format) throws IOException {
        // A still-active State means this POST continues a partial upload, so the login is skipped
        // and the connection and rejected rows are kept.
        if (prc.getSavedObject() instanceof State
            && ((State) prc.getSavedObject()).getTransactionState() == JDBCHandlerStateObj.XA_ACTIVE)
            return;
        // Saved before the login so handleCommand, completeRequest and cleanup find a State even
        // when the login fails.
        State state = new State();
        state.setDeviceName(format);
        prc.saveObject(state);
        Properties params = prc.getPublicationParams();
        String user = params.getProperty("user");
        String password = params.getProperty("password");
        // The login runs against the control database, or against the publication's own URL when
        // no control URL is set.
        String ctlUrl = pub == null ? null : pub.getControlDatabaseUrl();
        if (ctlUrl == null && pub != null)
            ctlUrl = pub.getUrl();
        try {
            if (pub == null)
                throw new SQLException("No publication");
            // The control database knows the users: a wrong name or password fails the login.
            DriverManager.getConnection(ctlUrl, user, password).close();
            // A pooled connection is taken only after the login succeeds. It stays in the State
            // until cleanup rolls it back and releases it.
            state.setConnectionCache(pub.getConnectionPool().getConnPStmts());
            state.setTransactionState(JDBCHandlerStateObj.XA_ACTIVE);
        } catch (SQLException se) {
            trace("startRequest", "login of " + user + " failed " + se.toString());
            // XA_ERROR makes handleCommand drop every row and completeRequest skip the commit and
            // data, so the reply is this ERROR followed by only APPLICATION_END and PROTOCOL_END.
            state.setTransactionState(JDBCHandlerStateObj.XA_ERROR);
            DataOutput dout = prc.getResponseStream();
            dout.writeByte(ProtocolIO.ERROR);
            // The command number counts every command written to the reply, so it is advanced once
            // per command byte.
            prc.incrementCommandNumber();
            dout.writeInt(ISync.EVT_ERR_INVALID_USER);
            dout.writeUTF("Invalid user or password: " + user);
        }
    }

    public void handleCommand(PublicationRequestContext prc, HttpSession session, int commandId, DataInput in)
            throws IOException {
        State state = (State) prc.getSavedObject();
        byte[] data = null;
        switch ((byte) commandId) {
            case ProtocolIO.TABLE_START:
                // Rows that follow go to this store until the next TABLE_START. With no
                // publication, the rows are still read but nothing is chosen, so they are dropped.
                state.setUploadQuery(pub == null ? null : pub.getQueryByName(pub.getDownloadQueries(), in.readUTF()));
                return;
            case ProtocolIO.ROW_INSERT:
            case ProtocolIO.ROW_REPLACE:
            case ProtocolIO.ROW_DELETE:
                // The whole row payload is read before any state check, so the input stays aligned
                // with the next command even when the row is ignored.
                data = ProtocolIO.readPayload(in);
                break;
            default:
                // Other commands have their payloads read and discarded, only to keep the stream
                // in step.
                ProtocolIO.copyPayload((byte) commandId, in, null);
                return;
        }
        // Rows are skipped after a failed login, after an earlier failed row, or while no store
        // has been chosen.
        if (state.getTransactionState() != JDBCHandlerStateObj.XA_ACTIVE || state.getUploadQuery() == null)
            return;
        try {
            applyRow(prc, state, (byte) commandId, data);
        } catch (Exception e) {
            // XA_ERROR makes the rest of the upload ignored and keeps completeRequest from
            // committing, and cleanup then rolls the connection back.
            state.setTransactionState(JDBCHandlerStateObj.XA_ERROR);
            throw new IOException("Upload to " + state.getUploadQuery().getStoreName() + " failed: " + e.toString());
        }
    }

    /**
     * Writes an uploaded row to its table. An insert whose key exists, and an update of a row the
     * server no longer has, are rejected: the row goes back to the client as a conflict.
     */
    private void applyRow(PublicationRequestContext prc, State state, byte cmd, byte[] data)
            throws Exception {
        String store = state.getUploadQuery().getStoreName();
        Table tab = (Table) tables.get(store);
        TableMetaData t = new TableMetaData(store, tab.getBinarySchema(), tab.getBinarySchema().length, false);
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(data));
        Connection conn = state.getConnectionCache().getConnection();
        String where = "";
        String cols = "", marks = "", sets = "";
        // Example with key column ID and column NAME: cols is "ID", "NAME" with the names quoted,
        // marks is "?, ?", where is "ID" = ?, and sets is "NAME" = ?.
        for (int c = 0; c < t.getNumCols(); c++) {
            String name = "\"" + t.getColumnName(c) + "\"";
            cols += (c > 0 ? ", " : "") + name;
            marks += (c > 0 ? ", ?" : "?");
            if (t.isPrimaryKey(c))
                where += (where.length() > 0 ? " AND " : "") + name + " = ?";
            else
                sets += (sets.length() > 0 ? ", " : "") + name + " = ?";
        }
        int op;
        Object[] row;
        PreparedStatement ps = null;
        int count;
        try {
            // A delete payload has no row-status byte, unlike insert and replace. Its count is
            // never checked, so a delete that matches no row is not rejected.
            if (cmd == ProtocolIO.ROW_DELETE) {
                op = ISync.OP_DELETE;
                row = JDBCRowIO.readRow(t, din, true);
                ps = conn.prepareStatement("DELETE FROM " + tab.getName() + " WHERE " + where);
                JDBCRowIO.bind(t, row, ps, 1, true, false);
                ps.executeUpdate();
                return;
            }
            // The client's row status is read only to skip past it.
            din.readByte(); // row status
            row = JDBCRowIO.readRow(t, din, false);
            if (cmd == ProtocolIO.ROW_INSERT) {
                op = ISync.OP_INSERT;
                ps = conn.prepareStatement("INSERT INTO " + tab.getName() + " (" + cols + ") VALUES (" + marks + ")");
                JDBCRowIO.bind(t, row, ps, 1, true, true);
                // a duplicate key is rejected without spoiling the rest of the upload
                java.sql.Savepoint sp = conn.setSavepoint();
                try {
                    count = ps.executeUpdate();
                    conn.releaseSavepoint(sp);
                } catch (SQLException se) {
                    // Rolling back to the savepoint undoes only this insert and keeps the earlier
                    // rows of the upload. SQLState 23505, a unique-key violation, becomes a
                    // rejection; any other error is rethrown, and handleCommand turns it into
                    // XA_ERROR.
                    conn.rollback(sp);
                    if (!"23505".equals(se.getSQLState()))
                        throw se;
                    count = 0;
                }
            } else {
                op = ISync.OP_UPDATE;
                ps = conn.prepareStatement("UPDATE " + tab.getName() + " SET " + sets + " WHERE " + where);
                // The inner call's return value is the start index of the outer one, so the SET
                // values are bound first and the key values after them, in the same order as the
                // statement.
                JDBCRowIO.bind(t, row, ps, JDBCRowIO.bind(t, row, ps, 1, false, true), true, false);
                count = ps.executeUpdate();
            }
        } finally {
            // Closed even when the statement throws.
            if (ps != null)
                ps.close();
        }
        // An insert that hit a duplicate key, or a replace that matched no row, is sent back
        // rather than applied; a replace never falls back to an insert.
        if (count == 0)
            reject(state, store, op, op == ISync.OP_INSERT ? "Duplicate key" : "Row not found", t, row);
    }

    private void reject(State state, String store, int op, String reason, TableMetaData t, Object[] row)
            throws Exception {
        trace("applyRow", store + " rejected " + reason);
        // Each rejected row is stored as one ROW_INSERT command whose payload holds the operation,
        // the reason, the word "REJECT" and the row. These are appended to the store's buffer, and
        // the count goes up by one for each row.
        Hashtable rejected = state.rejected;
        ByteArrayOutputStream bout = (ByteArrayOutputStream) rejected.get(store);
        if (bout == null) {
            bout = new ByteArrayOutputStream();
            rejected.put(store, bout);
        }
        ByteArrayOutputStream rowOut = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(rowOut);
        dout.writeByte(op);
        dout.writeUTF(reason);
        dout.writeUTF("REJECT");
        JDBCRowIO.writeRow(t, row, dout, false);
        byte[] bytes = rowOut.toByteArray();
        DataOutputStream rout = new DataOutputStream(bout);
        ProtocolIO.writePayload(ProtocolIO.ROW_INSERT, bytes, bytes.length, rout);
        Integer n = (Integer) state.rejectedRows.get(store);
        // writeSubscriptionSet uses this count to advance the command number once for each
        // buffered row.
        state.rejectedRows.put(store, new Integer(n == null ? 1 : n.intValue() + 1));
    }

    public void completeRequest(PublicationRequestContext prc) throws IOException {
        State state = (State) prc.getSavedObject();
        DataOutput dout = prc.getResponseStream();
        // Only a request that is still active commits and gets data; a failed one gets only the
        // closing commands below.
        if (state.getTransactionState() == JDBCHandlerStateObj.XA_ACTIVE) {
            try {
                Connection conn = state.getConnectionCache().getConnection();
                // Uploaded rows are committed before the store queries run, so the download
                // already includes them.
                conn.commit();
                Vector sets = prc.getSubscriptionSets();
                // The configuration is written when the request names no set at all, or names one
                // called CONFIG.
                boolean config = sets.isEmpty();
                for (int s = 0; s < sets.size(); s++) {
                    if ("CONFIG".equals(((ISSSet) sets.elementAt(s)).getName()))
                        config = true;
                }
                if (config)
                    writeConfig(prc, dout);
                for (int s = 0; s < sets.size(); s++) {
                    FilterSSSet set = (FilterSSSet) sets.elementAt(s);
                    // Only sets named after the publication, and not marked config-only, get rows;
                    // any other named set gets nothing here.
                    if (pubName.equals(set.getName()) && !set.isConfigOnly())
                        writeSubscriptionSet(prc, state, set, dout);
                }
                // Ends the transaction that the download queries ran in.
                conn.commit();
            } catch (Exception e) {
                trace("completeRequest", e.toString());
                if (log != null)
                    e.printStackTrace(log.getStream());
                // Anything written before the failure stays in the reply, ahead of this ERROR.
                dout.writeByte(ProtocolIO.ERROR);
                prc.incrementCommandNumber();
                dout.writeInt(ISync.EVT_ERR_SERVER_EXCEPTION);
                dout.writeUTF(e.toString());
            }
        }
        dout.writeByte(ProtocolIO.APPLICATION_END);
        prc.incrementCommandNumber();
        dout.writeByte(ProtocolIO.PROTOCOL_END);
        prc.incrementCommandNumber();
        // Marked done before sending, so cleanup rolls back and releases the connection even for
        // an active request.
        state.done = true;
        sendReply(prc);
    }

    /**
     * The configuration: the publication's subscription set, its subscriptions and tables.
     */
    private void writeConfig(PublicationRequestContext prc, DataOutput dout) throws IOException {
        // The client sees each store as its own subscription with one table named after the store,
        // not after the database table, that carries the schema built in init.
        SubscriptionSet set = new SubscriptionSet(pubName, pubName);
        set.writeProtocol(prc, dout);
        Vector queries = pub.getDownloadQueries();
        for (int q = 0; q < queries.size(); q++) {
            String store = ((JDBCQuery) queries.elementAt(q)).getStoreName();
            Subscription sub = new Subscription(store, store);
            Table tab = (Table) tables.get(store);
            sub.tables.addElement(new Table(null, store));
            ((Table) sub.tables.elementAt(0)).setBinarySchema(tab.getBinarySchema());
            sub.writeProtocol(prc, dout);
        }
        dout.writeByte(ProtocolIO.CONFIG_END);
        prc.incrementCommandNumber();
    }

    /**
     * The data of one set: per store its rejected rows, then all its rows.
     */
    private void writeSubscriptionSet(PublicationRequestContext prc, State state, ISSSet set,
            DataOutput dout) throws Exception {
        dout.writeByte(ProtocolIO.SUBSET_START);
        prc.incrementCommandNumber();
        dout.writeUTF(set.getName());
        Vector subs = set.getSubscriptions();
        Vector queries = pub.getDownloadQueries();
        Hashtable rejected = state.rejected;
        for (int q = 0; q < queries.size(); q++) {
            JDBCQuery jq = (JDBCQuery) queries.elementAt(q);
            String store = jq.getStoreName();
            // A set that lists no subscriptions gets every store; otherwise only the stores it
            // names are sent.
            if (!subs.isEmpty() && !hasSubscription(subs, store))
                continue;
            dout.writeByte(ProtocolIO.TABLE_START);
            prc.incrementCommandNumber();
            dout.writeUTF(store);
            ByteArrayOutputStream rej = (ByteArrayOutputStream) rejected.get(store);
            if (rej != null) {
                dout.writeByte(ProtocolIO.TABLE_CONFLICT_ROWS);
                prc.incrementCommandNumber();
                dout.write(rej.toByteArray());
                // The buffer holds one command for each rejected row, so besides the
                // TABLE_CONFLICT_ROWS command the number is advanced once per row; with 2 rejected
                // rows that is 3 increments in all.
                for (int r = ((Integer) state.rejectedRows.get(store)).intValue(); r > 0; r--)
                    prc.incrementCommandNumber();
            }
            // A truncate and then every row of the query marked clean, so each sync replaces the
            // client's copy of the table in full.
            dout.writeByte(ProtocolIO.TABLE_TRUNCATE);
            prc.incrementCommandNumber();
            Table tab = (Table) tables.get(store);
            TableMetaData t = new TableMetaData(store, tab.getBinarySchema(), tab.getBinarySchema().length, true);
            PreparedStatement ps = state.getConnectionCache().getPreparedStatement(jq);
            Vector params = jq.getParameters();
            for (int p = 0; params != null && p < params.size(); p++)
                ps.setString(p + 1, param(prc, (String) params.elementAt(p)));
            ResultSet rs = ps.executeQuery();
            ByteArrayOutputStream rowOut = new ByteArrayOutputStream();
            DataOutputStream rowData = new DataOutputStream(rowOut);
            while (rs.next()) {
                // The one buffer is reset for each row; rowData writes into it, so the reset also
                // clears what rowData wrote.
                rowOut.reset();
                rowData.writeByte(ISync.ROW_CLEAN);
                JDBCRowIO.writeRow(t, JDBCRowIO.getRow(t, rs), rowData, false);
                ProtocolIO.writePayload(ProtocolIO.ROW_INSERT, rowOut.toByteArray(), rowOut.size(), dout);
                prc.incrementCommandNumber();
            }
            rs.close();
            dout.writeByte(ProtocolIO.TABLE_END);
            prc.incrementCommandNumber();
        }
        dout.writeByte(ProtocolIO.SUBSET_END);
        prc.incrementCommandNumber();
    }

    private static boolean hasSubscription(Vector subs, String store) {
        for (int s = 0; s < subs.size(); s++) {
            if (store.equals(((FISyncSubscription) subs.elementAt(s)).getName()))
                return true;
        }
        return false;
    }

    /**
     * A named query parameter: the client's parameter, else the publication's default.
     */
    private String param(PublicationRequestContext prc, String name) {
        // The client's value comes first, then the publication's default, and null when neither
        // has one.
        String value = prc.getPublicationParams().getProperty(name);
        if (value == null && pub.getDefaultParams() != null)
            value = pub.getDefaultParams().getProperty(name);
        return value;
    }

    /**
     * Sends the reply, in packets when it is longer than the client's PacketDownSize, and keeps it
     * in the session for SEND_NEXT_PACKET and resume.
     */
    private void sendReply(PublicationRequestContext prc) throws IOException {
        HttpSession session = prc.getHttpServletRequest().getSession();
        MessageManager mm = (MessageManager) session.getAttribute("Messages");
        // Created once per session and shared by every later reply in that session.
        if (mm == null) {
            mm = new MessageManager(log);
            session.setAttribute("Messages", mm);
        }
        int packetSize = 0;
        try {
            // A missing or non-numeric PacketDownSize gives 0, so the reply goes out as a single
            // packet.
            packetSize = Integer.parseInt(prc.getPublicationParams().getProperty("PacketDownSize", "0"));
        } catch (NumberFormatException nfe) {
        }
        Message m = new Message(packetSize);
        // The response buffer holds the whole reply. Only its first packet is written now, and the
        // rest stay in the Message for later requests.
        byte[] first = m.splitIntoPackets(prc.getByteArrayOutputStream().toByteArray());
        Integer msgId = (Integer) session.getAttribute("lastMsgId");
        // Stored under the session's lastMsgId, so a later request naming that id finds the reply.
        mm.addMessage(msgId.intValue(), new MsgBuffer(msgId.intValue(), prc.getRequesterId(), m, log));
        session.setAttribute("message", m);
        HttpServletResponse res = prc.getHttpServletResponse();
        res.setContentType("application/octet-stream");
        ServletOutputStream out = res.getOutputStream();
        out.write(first);
    }

    public void cleanup(PublicationRequestContext prc) {
        Object saved = prc.getSavedObject();
        // Without a State nothing was borrowed, so there is nothing to release.
        if (!(saved instanceof State))
            return;
        State state = (State) saved;
        // a partial upload goes on in the next POST
        if (!state.done && state.getTransactionState() == JDBCHandlerStateObj.XA_ACTIVE)
            return;
        JDBCConnPStmts cps = state.getConnectionCache();
        if (cps != null) {
            try {
                // Rolls back before the release so uncommitted writes from a failed request never
                // reach the connection's next user. A cache exists only after a successful login,
                // so pub is not null here.
                cps.getConnection().rollback();
                pub.getConnectionPool().release(cps);
            } catch (SQLException se) {
                trace("cleanup", se.toString());
            }
            // Cleared so a second cleanup of the same State does not release the connection again.
            state.setConnectionCache(null);
        }
        // the context lives in the session: the next request names its sets anew
        prc.clearSubscriptionSets();
        // Without a saved State, the next request logs in again through startRequest.
        prc.saveObject(null);
    }

    private void trace(String method, String msg) {
        // Only JDBC_DEBUG is checked here, not JDBC_LEVEL. The log receives every message whenever
        // one is set.
        if (ServletDebug.JDBC_DEBUG)
            Trace.traceln(".JDBCHandler", method, msg);
        if (log != null)
            log.log("JDBCHandler." + method + ": " + msg);
    }
}
