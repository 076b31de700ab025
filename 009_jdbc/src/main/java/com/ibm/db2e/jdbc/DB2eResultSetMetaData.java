/*
 * Reads the column facts of a statement's cursor from the engine, through the handle that the
 * DB2eStatement held in stmt has at the moment of the call. Each supported method takes
 * DB2eUtil.lock and passes a one-element array to a native call as its output slot. It then hands
 * the return code to DB2eUtil.check, which throws on failure, and only then reads slot 0. Column
 * names come back as bytes and the statement's connection turns them into text. Every other
 * ResultSetMetaData method throws DB2eUnsupportedOperationException.
 */
package com.ibm.db2e.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * The columns of a DB2eResultSet, as the engine describes its statement's cursor.
 */
public class DB2eResultSetMetaData extends DB2eBase implements ResultSetMetaData
{
    /**
     * Holds the statement itself rather than a copy of its handle, so every answer describes the
     * cursor the statement's handle holds at call time. If the statement runs new SQL, the same
     * object then describes the new result.
     */
    DB2eStatement stmt;

    DB2eResultSetMetaData(DB2eStatement stmt)
    {
        this.stmt = stmt;
    }

    public int getColumnCount() throws SQLException
    {
        // The lock covers both the native call and check, so that DB2eError reads the diagnostics
        // of this call and not those of another thread's call made in between.
        synchronized (DB2eUtil.lock)
        {
            // The engine writes the count into slot 0. Because check runs first, a failed call
            // throws instead of returning the untouched 0.
            int[] count = new int[1];
            DB2eUtil.check(DB2eUtil.SQLNumResultCols(stmt.hstmt, count), SQL_HANDLE_STMT,
                stmt.hstmt);
            return count[0];
        }
    }

    public String getColumnName(int column) throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            byte[][] name = new byte[1][];
            // The column number goes to the engine unchanged; no range check happens here, so an
            // out-of-range column is left to the engine and surfaces through check.
            DB2eUtil.check(DB2eUtil.SQLDescribeCol(stmt.hstmt, column, name), SQL_HANDLE_STMT,
                stmt.hstmt);
            // decode is the counterpart of the encode that DB2eStatement uses for SQL text, so
            // names are read back in the same connection encoding.
            return stmt.con.decode(name[0]);
        }
    }

    public int getColumnDisplaySize(int column) throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            int[] size = new int[1];
            // The SQL_DESC_DISPLAY_SIZE field asks the engine for the column's display width as an
            // integer, written into size[0].
            DB2eUtil.check(DB2eUtil.SQLColAttribute(stmt.hstmt, column, SQL_DESC_DISPLAY_SIZE,
                size), SQL_HANDLE_STMT, stmt.hstmt);
            return size[0];
        }
    }

    // Not supported: each of these throws DB2eUnsupportedOperationException.
    public String getCatalogName(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getColumnClassName(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getColumnLabel(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getColumnType(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getColumnTypeName(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getPrecision(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getScale(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getSchemaName(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getTableName(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isAutoIncrement(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isCaseSensitive(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isCurrency(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isDefinitelyWritable(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int isNullable(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isReadOnly(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isSearchable(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isSigned(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isWrapperFor(Class<?> p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isWritable(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public <T> T unwrap(Class<T> p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
}
