/*
 * Runs SQL text directly on one engine statement handle, hstmt, which this object owns and which
 * its result sets and metadata reach through it. Both execute methods take DB2eUtil.lock and call
 * execDirect. execDirect first closes whatever cursor the previous execution left on the handle,
 * then sends the SQL as bytes in the connection's encoding. executeQuery then wraps this statement
 * in a new DB2eResultSet, while executeUpdate asks the engine for the number of changed rows.
 * close frees the handle and sets it to 0, and that 0 is what marks the statement closed.
 */
package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * A statement of a DB2eConnection: runs SQL text on the engine, which holds the statement's
 * cursor.
 */
public class DB2eStatement extends DB2eBase implements Statement
{
    /**
     * The connection supplies encode for outgoing SQL text and decode for names read back by
     * DB2eResultSetMetaData.
     */
    DB2eConnection con;

    /**
     * Becomes 0 once close has freed it; close relies on that value to avoid freeing the handle
     * twice.
     */
    int hstmt;

    /**
     * Takes a handle that the caller has already allocated; from here on the handle belongs to
     * this statement, and close releases it.
     */
    DB2eStatement(DB2eConnection con, int hstmt)
    {
        this.con = con;
        this.hstmt = hstmt;
    }

    public ResultSet executeQuery(String sql) throws SQLException
    {
        // The lock is held from execution through building the result set, so no other thread's
        // engine call can change the handle or its diagnostics in between.
        synchronized (DB2eUtil.lock)
        {
            execDirect(sql);
            // The result set is given the statement itself, not fetched rows; the rows stay in the
            // engine's cursor on hstmt.
            return new DB2eResultSet(this);
        }
    }

    /**
     * Returns the number of rows the statement changed: 0 for a statement that changes none, -1
     * for a query.
     */
    public int executeUpdate(String sql) throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            // Runs the SQL before reading the row count, so the count belongs to this SQL. For
            // example, the test's single-row INSERT answers 1.
            execDirect(sql);
            int[] count = new int[1];
            // The count is read while the lock is still held, so no other execution can replace it
            // before it is returned.
            DB2eUtil.check(DB2eUtil.SQLRowCount(hstmt, count), SQL_HANDLE_STMT, hstmt);
            return count[0];
        }
    }

    /**
     * Takes no lock of its own, so callers must already hold DB2eUtil.lock, as both execute
     * methods do.
     */
    void execDirect(String sql) throws SQLException
    {
        // Closes the cursor left by the last execution, because in the CLI model a handle with an
        // open cursor cannot run new SQL. This step is also what lets the same statement keep
        // being used after a query has failed or been read.
        DB2eUtil.check(DB2eUtil.SQLFreeStmt(hstmt, SQL_CLOSE), SQL_HANDLE_STMT, hstmt);
        // If closing fails, check throws first and this SQL is never sent.
        DB2eUtil.check(DB2eUtil.SQLExecDirect(hstmt, con.encode(sql)), SQL_HANDLE_STMT, hstmt);
    }

    /**
     * Frees the statement and its cursor; a closed statement stays closed.
     */
    public void close() throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            // A second close finds 0 here and returns without freeing anything again.
            if (hstmt == 0)
                return;
            // The free's return code is not passed to check, so close raises no engine error.
            DB2eUtil.SQLFreeHandle(SQL_HANDLE_STMT, hstmt);
            // Zeroing happens inside the lock, so a close racing on another thread sees the handle
            // as already freed.
            hstmt = 0;
        }
    }

    // Not supported: each of these throws DB2eUnsupportedOperationException.
    public void addBatch(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void cancel() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void clearBatch() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void clearWarnings() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void closeOnCompletion() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean execute(String p1, int[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean execute(String p1, String[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean execute(String p1, int p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean execute(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int[] executeBatch() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int executeUpdate(String p1, int[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int executeUpdate(String p1, String[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int executeUpdate(String p1, int p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Connection getConnection() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getFetchDirection() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getFetchSize() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public ResultSet getGeneratedKeys() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getMaxFieldSize() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getMaxRows() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean getMoreResults() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean getMoreResults(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getQueryTimeout() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public ResultSet getResultSet() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getResultSetConcurrency() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getResultSetHoldability() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getResultSetType() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getUpdateCount() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public SQLWarning getWarnings() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isCloseOnCompletion() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isClosed() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isPoolable() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isWrapperFor(Class<?> p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setCursorName(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setEscapeProcessing(boolean p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setFetchDirection(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setFetchSize(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setMaxFieldSize(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setMaxRows(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setPoolable(boolean p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setQueryTimeout(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public <T> T unwrap(Class<T> p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
}
