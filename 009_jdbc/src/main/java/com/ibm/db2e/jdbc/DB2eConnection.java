/*
 * Wraps one engine connection handle and carries text in and out through a Charset. getConnection
 * allocates the handle, connects, and frees the handle again if connecting fails. createStatement
 * allocates statement handles under that connection handle, and close disconnects and frees it.
 * Each of these engine calls holds DB2eUtil.lock, so they never overlap across threads.
 * DB2eResultSet decodes column values with decode, and most other Connection methods throw.
 */
package com.ibm.db2e.jdbc;

import java.nio.charset.Charset;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A connection to one database of the engine. Text goes to the engine and comes back as bytes in
 * the connection's encoding (the DB2e_ENCODING property; the platform's by default).
 */
public class DB2eConnection extends DB2eBase implements Connection
{
    /**
     * The engine's connection handle; 0 after close has run, which is how a second close knows to
     * do nothing.
     */
    int hdbc;

    /**
     * Fixed at construction; encode and decode both use it, so text sent and read back on one
     * connection share one encoding.
     */
    Charset charset;

    /**
     * Package-private: connections come from getConnection, which sets hdbc right after
     * construction.
     */
    DB2eConnection(Charset charset)
    {
        this.charset = charset;
    }

    /**
     * Opens the database that the URL names (the part after jdbc:db2e:). The login timeout, in
     * seconds, goes to the engine (0 waits as long as opening takes). A connection opened through
     * the Driver is logged to DriverManager's log writer; a DataSource's is not.
     */
    static Connection getConnection(String url, String user, String password,
        String encoding, int timeout, boolean fromDriver) throws SQLException
    {
        Charset charset;
        try
        {
            // A null encoding means the JVM default. An unknown or malformed name makes
            // Charset.forName throw a subclass of IllegalArgumentException, which becomes
            // SQLException with SQLState HY024.
            charset = encoding == null ? Charset.defaultCharset() : Charset.forName(encoding);
        }
        catch (IllegalArgumentException e)
        {
            throw new SQLException("Unsupported encoding: " + encoding, "HY024");
        }

        // Held across allocation, connect and cleanup, so no other locked engine call runs between
        // them.
        synchronized (DB2eUtil.lock)
        {
            DB2eConnection con = new DB2eConnection(charset);
            con.hdbc = DB2eUtil.allocHandle(SQL_HANDLE_DBC, SQL_HANDLE_ENV, DB2eUtil.henv);
            try
            {
                // The database name is the URL minus URL_PREFIX.length() characters, so
                // jdbc:db2e:SAMPLE gives SAMPLE. The URL must therefore be at least as long as the
                // prefix; a null user or password is passed as null.
                DB2eUtil.check(DB2eUtil.SQLConnect(con.hdbc,
                    con.encode(url.substring(DB2eUtil.URL_PREFIX.length())),
                    con.encode(user), con.encode(password), timeout), SQL_HANDLE_DBC, con.hdbc);
            }
            catch (SQLException e)
            {
                // Frees the handle so a failed connect leaves nothing allocated, then rethrows the
                // same exception.
                DB2eUtil.SQLFreeHandle(SQL_HANDLE_DBC, con.hdbc);
                throw e;
            }
            // DriverManager.println writes only when a log writer is set.
            if (fromDriver)
                DriverManager.println("DB2eConnection: connected to " + url);
            return con;
        }
    }

    byte[] encode(String s)
    {
        // Null stays null, so an absent user or password reaches the engine as null rather than as
        // empty bytes.
        return s == null ? null : s.getBytes(charset);
    }

    String decode(byte[] b)
    {
        // Null bytes, which getString receives for SQL NULL, decode to null instead of an empty
        // string.
        return b == null ? null : new String(b, charset);
    }

    public Statement createStatement() throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            // The statement handle is allocated as a child of hdbc, and the statement keeps this
            // connection; DB2eResultSet reaches it as stmt.con to decode values.
            return new DB2eStatement(this,
                DB2eUtil.allocHandle(SQL_HANDLE_STMT, SQL_HANDLE_DBC, hdbc));
        }
    }

    /**
     * Disconnects from the database and frees the connection; a closed connection stays closed.
     */
    public void close() throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            // hdbc 0 marks a closed connection, so repeated close calls return without touching
            // the engine.
            if (hdbc == 0)
                return;
            // If check throws here, the handle is not freed and hdbc keeps its value, so the
            // connection still counts as open and close can be called again.
            DB2eUtil.check(DB2eUtil.SQLDisconnect(hdbc), SQL_HANDLE_DBC, hdbc);
            DB2eUtil.SQLFreeHandle(SQL_HANDLE_DBC, hdbc);
            // Reset only after both the disconnect and the free have returned.
            hdbc = 0;
        }
    }

    // Not supported: each of these throws DB2eUnsupportedOperationException.
    public void abort(Executor p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void clearWarnings() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * commit and rollback both throw, so no transaction can be ended through these methods.
     */
    public void commit() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Array createArrayOf(String p1, Object[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Blob createBlob() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Clob createClob() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public NClob createNClob() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public SQLXML createSQLXML() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Only the no-argument createStatement works; any request naming result set type, concurrency
     * or holdability throws, even one that asks for the defaults.
     */
    public Statement createStatement(int p1, int p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Statement createStatement(int p1, int p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Struct createStruct(String p1, Object[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getAutoCommit and setAutoCommit both throw, so the commit mode can be neither read nor
     * changed here.
     */
    public boolean getAutoCommit() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getCatalog() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Properties getClientInfo() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getClientInfo(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getHoldability() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * No DatabaseMetaData can be obtained from this connection.
     */
    public DatabaseMetaData getMetaData() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getNetworkTimeout() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getSchema() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getTransactionIsolation() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Map<String, Class<?>> getTypeMap() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public SQLWarning getWarnings() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * isClosed throws; hdbc, which close sets to 0, is the only record of closing, so a caller
     * must track its own close call.
     */
    public boolean isClosed() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isReadOnly() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isValid(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isWrapperFor(Class<?> p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String nativeSQL(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public CallableStatement prepareCall(String p1, int p2, int p3, int p4) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public CallableStatement prepareCall(String p1, int p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public CallableStatement prepareCall(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public PreparedStatement prepareStatement(String p1, int[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public PreparedStatement prepareStatement(String p1, String[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public PreparedStatement prepareStatement(String p1, int p2, int p3, int p4) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public PreparedStatement prepareStatement(String p1, int p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public PreparedStatement prepareStatement(String p1, int p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * prepareStatement throws in every form, so SQL runs only through the Statement from
     * createStatement().
     */
    public PreparedStatement prepareStatement(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void releaseSavepoint(Savepoint p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void rollback() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void rollback(Savepoint p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setAutoCommit(boolean p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setCatalog(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Both setClientInfo forms throw SQLClientInfoException, the type their signatures declare,
     * not DB2eUnsupportedOperationException.
     */
    public void setClientInfo(String p1, String p2) throws SQLClientInfoException { throw new SQLClientInfoException(); }
    public void setClientInfo(Properties p1) throws SQLClientInfoException { throw new SQLClientInfoException(); }
    public void setHoldability(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setNetworkTimeout(Executor p1, int p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setReadOnly(boolean p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Savepoint setSavepoint() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Savepoint setSavepoint(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setSchema(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setTransactionIsolation(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setTypeMap(Map<String, Class<?>> p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * unwrap and isWrapperFor throw, so no driver type is reachable through the Wrapper methods.
     */
    public <T> T unwrap(Class<T> p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
}
