/*
 * Reads a query's rows forward only, with one fetch per next(), and gives each column as text
 * through getString(int). It holds no handle of its own. Each engine call goes through the hstmt
 * of the DB2eStatement it was made for and holds DB2eUtil.lock, and values decode with that
 * statement's connection charset. getString reads the row the last successful next() fetched,
 * close() closes only the cursor, and getMetaData wraps the same statement. Every other ResultSet
 * method throws.
 */
package com.ibm.db2e.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The rows of a query, read through the cursor its DB2eStatement holds in the engine. Column
 * values come back as text in the connection's encoding.
 */
public class DB2eResultSet extends DB2eBase implements ResultSet
{
    /**
     * The only state: its hstmt names the engine cursor and its con supplies the charset for
     * decoding.
     */
    DB2eStatement stmt;

    DB2eResultSet(DB2eStatement stmt)
    {
        // Nothing is fetched here; the cursor stays before the first row until next() is called.
        this.stmt = stmt;
    }

    public boolean next() throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            // Each call advances the cursor one row; for a two-row query, next returns true, true
            // and then false.
            int rc = DB2eUtil.SQLFetch(stmt.hstmt);
            // SQL_NO_DATA ends the rows quietly with false; any other code goes to check with the
            // statement handle.
            if (rc == SQL_NO_DATA)
                return false;
            DB2eUtil.check(rc, SQL_HANDLE_STMT, stmt.hstmt);
            return true;
        }
    }

    /**
     * Returns the column's value in the current row, null for SQL NULL.
     */
    public String getString(int columnIndex) throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            // A one-element array serves as an out parameter: SQLGetData stores the column's bytes
            // in value[0], null when the value is SQL NULL.
            byte[][] value = new byte[1][];
            // columnIndex goes to the engine unchanged; no range check happens here, so an
            // out-of-range index is left to the engine and check.
            DB2eUtil.check(DB2eUtil.SQLGetData(stmt.hstmt, columnIndex, value),
                SQL_HANDLE_STMT, stmt.hstmt);
            // Decoding with the connection's charset means text written through that connection
            // reads back in the same encoding.
            return stmt.con.decode(value[0]);
        }
    }

    public ResultSetMetaData getMetaData() throws SQLException
    {
        // A new metadata object on each call around the same statement; nothing is cached here.
        return new DB2eResultSetMetaData(stmt);
    }

    /**
     * Closes the statement's cursor; the statement stays open.
     */
    public void close() throws SQLException
    {
        synchronized (DB2eUtil.lock)
        {
            // SQL_CLOSE closes only the cursor; the statement handle stays allocated and the
            // statement stays open.
            DB2eUtil.check(DB2eUtil.SQLFreeStmt(stmt.hstmt, SQL_CLOSE), SQL_HANDLE_STMT,
                stmt.hstmt);
        }
    }

    // Not supported: each of these throws DB2eUnsupportedOperationException.
    public boolean absolute(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * afterLast and beforeFirst throw because the cursor only moves forward through next(); the
     * end of the rows shows as next() returning false.
     */
    public void afterLast() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void beforeFirst() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void cancelRowUpdates() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void clearWarnings() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void deleteRow() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * findColumn and every method taking a column label throw, so columns are addressed only by
     * index through getString(int).
     */
    public int findColumn(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * first, last, absolute, relative and previous throw for the same reason: the only move is one
     * row forward.
     */
    public boolean first() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Array getArray(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getArray throws; this class offers no typed access of any kind, only text.
     */
    public Array getArray(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public InputStream getAsciiStream(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public InputStream getAsciiStream(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getBigDecimal throws in all four forms; a caller wanting a decimal parses the text, for
     * example new BigDecimal(rs.getString(2)) turns 12.50 into a scale-2 value.
     */
    public java.math.BigDecimal getBigDecimal(String p1, int p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public java.math.BigDecimal getBigDecimal(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public java.math.BigDecimal getBigDecimal(int p1, int p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public java.math.BigDecimal getBigDecimal(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public InputStream getBinaryStream(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Stream getters throw; the whole value arrives at once as a String from getString(int).
     */
    public InputStream getBinaryStream(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Blob getBlob(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Blob and Clob getters throw, so large objects cannot be read piece by piece here.
     */
    public Blob getBlob(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean getBoolean(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getBoolean throws; the caller decides from the text returned by getString(int).
     */
    public boolean getBoolean(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public byte getByte(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public byte getByte(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public byte[] getBytes(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getBytes throws, and getString always decodes with the connection charset, so a column's raw
     * bytes are not available through this class.
     */
    public byte[] getBytes(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Reader getCharacterStream(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Reader getCharacterStream(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Clob getClob(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Clob getClob(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getConcurrency and getType throw, so the cursor's mode cannot be queried; only reading
     * forward with next() works.
     */
    public int getConcurrency() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getCursorName() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Date getDate(String p1, Calendar p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Date getDate(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Date getDate(int p1, Calendar p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Date getters throw; Date.valueOf(rs.getString(1)) converts text in yyyy-[m]m-[d]d form.
     */
    public Date getDate(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public double getDouble(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getDouble throws; Double.parseDouble works on getString's text once a null from SQL NULL has
     * been ruled out.
     */
    public double getDouble(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getFetchDirection() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Fetch direction and size can be neither read nor set; each next() issues exactly one
     * SQLFetch.
     */
    public int getFetchSize() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public float getFloat(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public float getFloat(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getHoldability() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getInt(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getInt throws; Integer.parseInt(rs.getString(1)) turns the text 42 into 42, and a null from
     * SQL NULL must be handled before parsing.
     */
    public int getInt(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public long getLong(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getLong throws; parse the getString text the same way, with Long.parseLong.
     */
    public long getLong(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Reader getNCharacterStream(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Reader getNCharacterStream(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public NClob getNClob(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public NClob getNClob(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public String getNString(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * The national-character getters throw too; getString(int) decodes with the connection's
     * charset whatever the column's type.
     */
    public String getNString(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public <T> T getObject(String p1, Class<T> p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Object getObject(String p1, Map<String, Class<?>> p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Object getObject(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public <T> T getObject(int p1, Class<T> p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Object getObject(int p1, Map<String, Class<?>> p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getObject throws in every form, so tools that read columns generically as objects cannot use
     * this result set.
     */
    public Object getObject(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Ref getRef(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Ref getRef(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getRow throws; a caller that needs the row number counts the next() calls that returned
     * true.
     */
    public int getRow() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public RowId getRowId(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public RowId getRowId(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public SQLXML getSQLXML(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public SQLXML getSQLXML(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public short getShort(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getShort throws like the other numeric getters.
     */
    public short getShort(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getStatement throws; a caller that needs the statement keeps its own reference to it.
     */
    public Statement getStatement() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getString by label throws; only the index form above works.
     */
    public String getString(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Time getTime(String p1, Calendar p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Time getTime(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Time getTime(int p1, Calendar p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Time getters throw; Time.valueOf converts text in hh:mm:ss form.
     */
    public Time getTime(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Timestamp getTimestamp(String p1, Calendar p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Timestamp getTimestamp(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public Timestamp getTimestamp(int p1, Calendar p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Timestamp getters throw; Timestamp.valueOf converts text in yyyy-[m]m-[d]d hh:mm:ss[.f...]
     * form.
     */
    public Timestamp getTimestamp(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public int getType() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public URL getURL(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getURL throws; new URL(rs.getString(1)) builds the same from the text.
     */
    public URL getURL(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public InputStream getUnicodeStream(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public InputStream getUnicodeStream(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * getWarnings and clearWarnings throw, so no warning can be read from the result set.
     */
    public SQLWarning getWarnings() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * insertRow, deleteRow and updateRow throw, so no row can be changed through this result set.
     */
    public void insertRow() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isAfterLast() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * isBeforeFirst, isAfterLast, isFirst and isLast throw; next() returning false is the only
     * end-of-rows signal.
     */
    public boolean isBeforeFirst() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * isClosed throws; close keeps no flag this could answer from.
     */
    public boolean isClosed() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isFirst() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isLast() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean isWrapperFor(Class<?> p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean last() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * moveToInsertRow and moveToCurrentRow throw, since no insert row exists.
     */
    public void moveToCurrentRow() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void moveToInsertRow() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean previous() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * refreshRow throws; getString reads from the row the last next() fetched.
     */
    public void refreshRow() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean relative(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean rowDeleted() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean rowInserted() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public boolean rowUpdated() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setFetchDirection(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void setFetchSize(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * unwrap and isWrapperFor throw, so no driver type is reachable through the Wrapper methods.
     */
    public <T> T unwrap(Class<T> p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateArray(String p1, Array p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Every update method below throws, by index or by label, so callers can only read through
     * this result set.
     */
    public void updateArray(int p1, Array p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateAsciiStream(String p1, InputStream p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateAsciiStream(String p1, InputStream p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateAsciiStream(String p1, InputStream p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateAsciiStream(int p1, InputStream p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateAsciiStream(int p1, InputStream p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateAsciiStream(int p1, InputStream p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBigDecimal(String p1, java.math.BigDecimal p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBigDecimal(int p1, java.math.BigDecimal p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBinaryStream(String p1, InputStream p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBinaryStream(String p1, InputStream p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBinaryStream(String p1, InputStream p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBinaryStream(int p1, InputStream p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBinaryStream(int p1, InputStream p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBinaryStream(int p1, InputStream p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBlob(String p1, InputStream p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBlob(String p1, InputStream p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBlob(String p1, Blob p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBlob(int p1, InputStream p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBlob(int p1, InputStream p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBlob(int p1, Blob p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBoolean(String p1, boolean p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBoolean(int p1, boolean p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateByte(String p1, byte p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateByte(int p1, byte p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateBytes(String p1, byte[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * updateBytes throws like the stream and large-object updaters around it.
     */
    public void updateBytes(int p1, byte[] p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateCharacterStream(String p1, Reader p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateCharacterStream(String p1, Reader p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateCharacterStream(String p1, Reader p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateCharacterStream(int p1, Reader p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateCharacterStream(int p1, Reader p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateCharacterStream(int p1, Reader p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateClob(String p1, Reader p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateClob(String p1, Reader p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateClob(String p1, Clob p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateClob(int p1, Reader p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateClob(int p1, Reader p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateClob(int p1, Clob p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateDate(String p1, Date p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateDate(int p1, Date p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateDouble(String p1, double p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateDouble(int p1, double p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateFloat(String p1, float p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateFloat(int p1, float p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateInt(String p1, int p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * Numeric updaters throw; a changed value has to be written as SQL through a statement.
     */
    public void updateInt(int p1, int p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateLong(String p1, long p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateLong(int p1, long p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNCharacterStream(String p1, Reader p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNCharacterStream(String p1, Reader p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNCharacterStream(int p1, Reader p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNCharacterStream(int p1, Reader p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNClob(String p1, Reader p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNClob(String p1, Reader p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNClob(String p1, NClob p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNClob(int p1, Reader p2, long p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNClob(int p1, Reader p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNClob(int p1, NClob p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNString(String p1, String p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNString(int p1, String p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateNull(String p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * updateNull throws, so no column can be set to SQL NULL from here.
     */
    public void updateNull(int p1) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateObject(String p1, Object p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateObject(String p1, Object p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateObject(int p1, Object p2, int p3) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * updateObject throws in all forms.
     */
    public void updateObject(int p1, Object p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateRef(String p1, Ref p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateRef(int p1, Ref p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateRow() throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateRowId(String p1, RowId p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateRowId(int p1, RowId p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateSQLXML(String p1, SQLXML p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateSQLXML(int p1, SQLXML p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateShort(String p1, short p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateShort(int p1, short p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateString(String p1, String p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * updateString throws, though getString(int) is the one working reader.
     */
    public void updateString(int p1, String p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateTime(String p1, Time p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateTime(int p1, Time p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    public void updateTimestamp(String p1, Timestamp p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * updateTimestamp throws like the other date and time updaters.
     */
    public void updateTimestamp(int p1, Timestamp p2) throws SQLException { throw new DB2eUnsupportedOperationException(); }
    /**
     * wasNull throws; since getString returns null for SQL NULL, compare its result with null
     * instead.
     */
    public boolean wasNull() throws SQLException { throw new DB2eUnsupportedOperationException(); }
}
