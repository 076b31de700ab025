/*
 * Presents column values held in ColumnInfo objects through the JDBC ResultSet interface, in one
 * of two shapes chosen by rstype at construction. In the default shape the caller's columns form a
 * single row. In the primary-key shape the constructor builds a fixed six-column layout like
 * DatabaseMetaData.getPrimaryKeys, and each column with a positive pkseq becomes one row, sorted
 * by column name. next() advances pos and, in the primary-key shape, copies the current key
 * column's details into the shared cols array that the getters read. Typed getters check the index
 * and that next() has run, record nullness in bIsNull for wasNull(), then parse the stored String
 * or cast to byte[]; most other members throw DB2eISyncUnsupportedOperationException.
 */
package com.ibm.mobileservices.isync.db2e.sti;

import com.ibm.mobileservices.isync.ISyncException;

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
import java.sql.RowId;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

/**
 * Forward-only and read-only: next() is the only way to move, and every update, insert and
 * positioning member throws. Instance state is plain fields with no locking apart from the
 * synchronized getMetaData(), so concurrent readers share cols, pos and bIsNull unguarded.
 */
final class CRResultSet implements ResultSet
{
    private SyncDriver      driver;
    /**
     * Name handed to the metadata object and, in the primary-key shape, written by next() as the
     * TABLE_NAME value of every row.
     */
    private String          tableName;
    /**
     * Upper bound for the 1-based column indexes that every typed getter checks and indexOf()
     * searches: nc in the default shape, MAX_PK_RS_COLUMNS in the primary-key shape.
     */
    private int             numCols;
    /**
     * Columns of the current row; each getter reads cols[index - 1].data. In the default shape
     * this is the caller's own array, so values are whatever the caller stored there. In the
     * primary-key shape it holds the six synthetic columns, whose data next() overwrites for each
     * row.
     */
    private ColumnInfo[]    cols;
    /**
     * Kept only to pass to the metadata object and to return from getCharEncoding(); no getter
     * uses it to decode bytes.
     */
    private String          encoding;
    /**
     * Result of the last typed getter's null check, read by wasNull(). getObject() returns null
     * for a null value before calling any typed getter, so after that path this flag still
     * reflects an earlier call.
     */
    private boolean bIsNull;
    /**
     * Selects the shape at construction and tells next() whether row values must be copied into
     * cols. A value other than the two ConflictReader constants leaves nRows at 0, so next()
     * returns false at once.
     */
    private int             rstype;
    /**
     * Built once in the constructor from the final cols and numCols, and returned unchanged by
     * getMetaData().
     */
    private CRResultSetMetaData crmd;

    // Row bookkeeping; data is only used by the primary key result set (rstype = 1)
    private int         nRows;
    /**
     * Key columns of the source table in name order, one per row. The entries are the caller's
     * ColumnInfo objects, not copies, and next() reads only their name and pkseq.
     */
    private ColumnInfo[]  data;
    /**
     * False until the first next() call; each typed getter and wasNull() refuse to run while it is
     * false. next() sets it even when it returns false, and close() does not clear it.
     */
    private boolean bFetched;
    // ----------------------------------------------

    // Cursor position
    private int pos;

    // SQLSTATE codes
    private static final String 
              SQLSTATE_OUT_OF_BOUND   = "HY002",
              SQLSTATE_CURSOR_NOT_POS = "24504",
              SQLSTATE_INVALID_CONV   = "07006";

    /**
     * Number of columns in the primary-key shape, TABLE_CAT through PK_NAME; it bounds both the
     * layout loop in the constructor and the copy loop in next().
     */
    private static final int       MAX_PK_RS_COLUMNS = 6;


    /**
     * In the primary-key shape cols must hold at least nc entries, because both counting loops
     * index cols[0] to cols[nc - 1]. In the default shape cols is stored and passed on without
     * being indexed here.
     */
    CRResultSet(SyncDriver drv, String name, int nc, ColumnInfo[] cols,
                                                        String encoding, int rstype)
    {
        driver = drv;
        tableName = name;
        this.encoding = encoding;
        this.rstype = rstype;

        // pos counts the rows already returned by next(); 0 means the cursor is before the first
        // row.
        pos = 0;
        // Default shape: the given columns already hold one row's values, so exactly one next()
        // call succeeds.
        if (rstype == ConflictReader.RSTYPE_DEFAULT)
        {
            nRows = 1;
            numCols = nc;
            this.cols = cols;
        }
        else if (rstype == ConflictReader.RSTYPE_PK)
        {
            // Create a new set of table columns (which will use as rows) 
            //   TABLE_CAT, TABLE_SCHEM, TABLE_NAME, 
            //   COLUMN_NAME, KEY_SEQ, PK_NAME

            ColumnInfo[] pkCols = new ColumnInfo[MAX_PK_RS_COLUMNS];
            // Each case gives one synthetic column its name and JDBC type. KEY_SEQ alone is
            // SMALLINT, so getShort() and getObject() read it as a number.
            for (int i = 0; i < MAX_PK_RS_COLUMNS; i++)
            {
                pkCols[i] = new ColumnInfo();
                switch (i)
                {
                case 0:
                    pkCols[i].name = "TABLE_CAT";
                    pkCols[i].type = Types.VARCHAR;
                    break;
                case 1:
                    pkCols[i].name = "TABLE_SCHEM";
                    pkCols[i].type = Types.VARCHAR;
                    break;
                case 2:
                    pkCols[i].name = "TABLE_NAME";
                    pkCols[i].type = Types.VARCHAR;
                    break;
                case 3:
                    pkCols[i].name = "COLUMN_NAME";
                    pkCols[i].type = Types.VARCHAR;
                    break;
                case 4:
                    pkCols[i].name = "KEY_SEQ";
                    pkCols[i].type = Types.SMALLINT;
                    break;
                case 5: 
                    pkCols[i].name = "PK_NAME";
                    pkCols[i].type = Types.VARCHAR;
                    break;
                }
                // Positions are 1-based to match JDBC column numbering, so TABLE_CAT is 1 and
                // PK_NAME is 6.
                pkCols[i].pos = i + 1;
            }

            // One row per key column, and a column counts only when its pkseq is above 0. For
            // example, with nc = 4 and pkseq values 0, 2, 1, 0, nRows is 2 and data gets the
            // second and third columns. With no key columns nRows is 0 and the first next()
            // returns false.
            nRows = 0;
            for (int i = 0; i < nc; i++)
                if (cols[i].pkseq > 0) nRows++;
            // data is sized exactly to the count, so the second loop fills every slot and j ends
            // equal to nRows.
            data = new ColumnInfo[nRows];
            int j = 0;
            for (int i = 0; i < nc; i++)
                if (cols[i].pkseq > 0)
                data[j++] = cols[i];
        
            // Rows are ordered by column name, not by key sequence; the KEY_SEQ value in each row
            // still gives that column's place in the key.
            bsort(data);
            // From here on the result set exposes the six synthetic columns, and the source
            // columns are reachable only through data.
            this.numCols = MAX_PK_RS_COLUMNS;
            this.cols = pkCols;
        }
        // Built after the shape is settled, so in the primary-key shape the metadata describes the
        // six synthetic columns rather than the source table.
        crmd = new CRResultSetMetaData(tableName, numCols, this.cols, this.encoding);
    }


    /**
     * Sorts in place into ascending name order with a bubble sort. It swaps only when the left
     * name compares strictly greater, so equal names keep their order. String.compareTo compares
     * UTF-16 code units, which makes the order case-sensitive: "ID" sorts before "code" because
     * uppercase letters come first. Example: CODE, ID, AMT becomes CODE, AMT, ID after the first
     * pass and AMT, CODE, ID after the second. Every name must be non-null.
     */
    private static void bsort(ColumnInfo[] data)
    {
        ColumnInfo tmp = null;
        // After pass i the largest i + 1 names sit at the end, so the inner loop stops short of
        // them; arrays of length 0 or 1 skip the loops entirely.
        for (int i = 0; i < data.length - 1; i++)
            for (int j = 0; j < data.length - i - 1; j++)
                if (data[j].name.compareTo(data[j+1].name) > 0)
                {
                    tmp = data[j];
                    data[j] = data[j + 1];
                    data[j + 1] = tmp;
                }
    }


    // Included java.sql.ResultSet functions

    public final int getInt(String columnName) throws SQLException
    {
        // indexOf() resolves the name case-insensitively and throws HY002 itself when nothing
        // matches, so a name that resolves always passes the index check in getInt(int).
        return getInt(indexOf(columnName));
    }


    public final int getInt(int columnIndex) throws SQLException
    {
        // The order of checks decides the SQLSTATE: a bad index reports HY002 even before the
        // first next(), and only a valid index on an unpositioned cursor reports 24504.
        if (columnIndex <= 0 || columnIndex > numCols)
            throw new SQLException("", SQLSTATE_OUT_OF_BOUND, 16);

        if (!bFetched)
            throw new SQLException("", SQLSTATE_CURSOR_NOT_POS, 19);

        ColumnInfo ci = cols[columnIndex-1];
        // A size of -1 makes the column unreadable through any typed getter; the exception carries
        // an empty SQLSTATE with vendor code 19.
        if (ci.size == -1)
            throw new SQLException("",  "", 19);

        // Null data is reported as 0, as JDBC requires for numeric getters, with bIsNull set so
        // wasNull() can tell it apart from a stored zero.
        if (ci.data == null)
        {
            bIsNull = true;
            return 0;
        }
        
        bIsNull = false;
        String valStr = null;
        int val = 0;
        try
        {
            // Integer values are held as text. A non-String object fails the cast, and text such
            // as "12a" or "3000000000" (beyond int range) fails parseInt; both become SQLSTATE
            // 07006 with vendor code 17.
            valStr = (String) ci.data;
            val = Integer.parseInt(valStr);
        }
        catch (ClassCastException ex1)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        catch (NumberFormatException ex2)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        return val;
    }


    public final short getShort(String columnName) throws SQLException
    {
        return getShort(indexOf(columnName));
    }


    /**
     * Same checks and error codes as getInt(int), but the text is parsed with Short.parseShort.
     */
    public final short getShort(int columnIndex) throws SQLException
    {
        if (columnIndex <= 0 || columnIndex > numCols)
            throw new SQLException("", SQLSTATE_OUT_OF_BOUND, 16);

        if (!bFetched)
            throw new SQLException("",  SQLSTATE_CURSOR_NOT_POS, 19);

        ColumnInfo ci = cols[columnIndex - 1];
        if (ci.size == -1)
            throw new SQLException("",  "", 19);

        if (ci.data == null)
        {
            bIsNull = true;
            return 0;
        }

        bIsNull = false;
        String valStr = null;
        short val = 0;
        try
        {
            valStr = (String) ci.data;
            // Short.parseShort rejects values outside -32768 to 32767, so "40000" becomes 07006
            // rather than wrapping. The KEY_SEQ values written by next() are decimal text that
            // this parse reads back.
            val = Short.parseShort(valStr);
        }
        catch (ClassCastException ex1)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        catch (NumberFormatException ex2)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        return val;
    }


    public final String getString(String columnName) throws SQLException
    {
        return getString(indexOf(columnName));
    }


    /**
     * Returns the stored text as is, except that TIMESTAMP columns are rewritten into the JDBC
     * escape layout. A non-String value is rejected with 07006.
     */
    public final String getString(int columnIndex) throws SQLException
    {
        if (columnIndex <= 0 || columnIndex > numCols)
            throw new SQLException("", SQLSTATE_OUT_OF_BOUND, 16);

        if (!bFetched)
            throw new SQLException("", SQLSTATE_CURSOR_NOT_POS, 19);

        ColumnInfo ci = cols[columnIndex - 1];  
        if (ci.size == -1)
            throw new SQLException("",  "", 19);

        // Unlike the numeric getters, a null value returns null rather than a default.
        if (ci.data == null)
        {
            bIsNull = true;
            return null;
        }

        bIsNull = false;
        String valStr = null;
        try
        {
            valStr = (String) ci.data;
            // The rewrite keeps characters 0-9, 11-12, 14-15 and 17 onward, puts a space at
            // position 10 and colons at 13 and 16, then appends three zeros. So the pattern
            // yyyy-mm-dd-hh.mm.ss.ffffff becomes yyyy-mm-dd hh:mm:ss.ffffff000. A value shorter
            // than 17 characters makes substring throw StringIndexOutOfBoundsException, which the
            // ClassCastException handler does not catch.
            if (ci.type == Types.TIMESTAMP)
                valStr = valStr.substring(0, 10) + " "
                    + valStr.substring(11, 13) + ":"
                    + valStr.substring(14, 16) + ":"
                    + valStr.substring(17) + "000";
        }
        catch (ClassCastException ex1)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        return valStr;
    }


    public final java.sql.Date getDate(String columnName) throws SQLException
    {
        return getDate(indexOf(columnName));
    }


    public final java.sql.Date getDate(int columnIndex) throws SQLException
    {
        if (columnIndex <= 0 || columnIndex > numCols)
            throw new SQLException("", SQLSTATE_OUT_OF_BOUND, 16);

        if (!bFetched)
            throw new SQLException("", SQLSTATE_CURSOR_NOT_POS, 19);

        ColumnInfo ci = cols[columnIndex - 1];
        if (ci.size == -1)
            throw new SQLException("", "", 19);

        if (ci.data == null)
        {
            bIsNull = true;
            return null;
        }

        bIsNull = false;
        String valStr = null;
        java.sql.Date val = null;
        try
        {
            valStr = (String) ci.data;
            // Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException for
            // anything else, which is mapped to 07006; the stored text must therefore already use
            // '-' separators.
            val = java.sql.Date.valueOf(valStr);
        }
        catch (ClassCastException ex1)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        catch (IllegalArgumentException ex2)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        return val;
    }


    public final Time getTime(String columnName) throws SQLException
    {
        return getTime(indexOf(columnName));
    }


    public final Time getTime(int columnIndex) throws SQLException
    {
        if (columnIndex <= 0 || columnIndex > numCols)
            throw new SQLException("", SQLSTATE_OUT_OF_BOUND, 16);

        if (!bFetched)
            throw new SQLException("", SQLSTATE_CURSOR_NOT_POS, 19);

        ColumnInfo ci = cols[columnIndex - 1];
        if (ci.size == -1)
            throw new SQLException("", "", 19);

        if (ci.data == null)
        {
            bIsNull = true;
            return null;
        }

        bIsNull = false;
        String valStr = null;
        Time val = null;
        try
        {
            valStr = (String) ci.data;
            // Time.valueOf needs hh:mm:ss with ':' separators; other text raises
            // IllegalArgumentException, reported as 07006.
            val = java.sql.Time.valueOf(valStr);
        }
        catch (ClassCastException ex1)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        catch (IllegalArgumentException ex2)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        return val;
    }


    public final Timestamp getTimestamp(String columnName) throws SQLException
    {
        return getTimestamp(indexOf(columnName));
    }


    public final Timestamp getTimestamp(int columnIndex) throws SQLException
    {
        if (columnIndex <= 0 || columnIndex > numCols)
            throw new SQLException("", SQLSTATE_OUT_OF_BOUND, 16);

        if (!bFetched)
            throw new SQLException("", SQLSTATE_CURSOR_NOT_POS, 19);

        ColumnInfo ci = cols[columnIndex - 1];
        if (ci.size == -1)
            throw new SQLException("", "", 19);

        if (ci.data == null)
        {
            bIsNull = true;
            return null;
        }

        bIsNull = false;
        String valStr = null;
        Timestamp val = null;
        try
        {
            valStr = (String) ci.data;
            // Same rewrite as in getString(): a 26-character value yyyy-mm-dd-hh.mm.ss.ffffff
            // becomes yyyy-mm-dd hh:mm:ss.ffffff000, whose nine fractional digits match the
            // nanosecond precision that Timestamp.valueOf accepts.
            valStr = valStr.substring(0, 10) + " "
            + valStr.substring(11, 13) + ":"
            + valStr.substring(14, 16) + ":"
            + valStr.substring(17) + "000";
            // More than six stored fractional digits push the total past nine, and
            // Timestamp.valueOf then throws IllegalArgumentException, as it does for malformed
            // text; both are reported as 07006.
            val = java.sql.Timestamp.valueOf(valStr);
        }
        catch (ClassCastException ex1)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        catch (IllegalArgumentException ex2)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        return val;
    }


    public final byte[] getBytes(String columnName) throws SQLException
    {
        return getBytes(indexOf(columnName));
    }


    public final byte[] getBytes(int columnIndex) throws SQLException
    {
        if (columnIndex <= 0 || columnIndex > numCols)
            throw new SQLException("", SQLSTATE_OUT_OF_BOUND, 16);

        if (!bFetched)
            throw new SQLException("", SQLSTATE_CURSOR_NOT_POS, 19);

        ColumnInfo ci = cols[columnIndex - 1];
        if (ci.size == -1)
            throw new SQLException("", "", 19);

        // Null data returns null with bIsNull set, before the cast is attempted.
        if (ci.data == null)
        {
            bIsNull = true;
            return null;
        }

        bIsNull = false;
        byte[] barr = null;
        try 
        {
            // Binary columns hold a byte[] that is returned as the same reference, so changes the
            // caller makes to the array show in later reads of this row. Any other stored type
            // fails the cast and becomes 07006.
            barr = (byte[]) ci.data;
        }
        catch (ClassCastException ex1)
        {
            throw new SQLException("", SQLSTATE_INVALID_CONV, 17);
        }
        return barr;
    }


    public final Object getObject(String columnName) throws SQLException
    {
        return getObject(indexOf(columnName));
    }


    /**
     * Chooses the Java type from the column's JDBC type and delegates to the matching typed
     * getter, which repeats the index, cursor and size checks and parses the value. Only CHAR,
     * VARCHAR, INTEGER, SMALLINT, DATE, TIME, TIMESTAMP, BLOB and LONGVARBINARY are handled.
     */
    public final Object getObject(int columnIndex) throws SQLException
    {
        if (columnIndex <= 0 || columnIndex > numCols)
            throw new SQLException("", SQLSTATE_OUT_OF_BOUND, 16);

        if (!bFetched)
            throw new SQLException("", SQLSTATE_CURSOR_NOT_POS, 19);

        // These reads come after the index and cursor checks above, so cols[columnIndex - 1] is in
        // range here.
        int type = cols[columnIndex-1].type;
        Object obj = cols[columnIndex-1].data;
        switch (type)
        {
        case Types.CHAR:
        case Types.VARCHAR:
            // A null value returns here without touching bIsNull or checking size, so wasNull()
            // after this call reports the previous getter's result.
            if (obj == null) return null;
            // TIMESTAMP columns never reach this branch, so getString()'s rewrite does not apply
            // here; getTimestamp() does its own.
            obj = getString(columnIndex);
            break;

        case Types.INTEGER:
            if (obj == null) return null;
            // Boxes the parsed int; new Integer always creates a new object, unlike
            // Integer.valueOf.
            obj = new Integer(getInt(columnIndex));
            break;

        case Types.SMALLINT:
            if (obj == null) return null;
            // In the primary-key shape the KEY_SEQ column takes this branch, so getObject(5)
            // yields a Short holding the pkseq.
            obj = new Short(getShort(columnIndex));
            break;

        case Types.DATE:
            if (obj == null) return null;
            obj = getDate(columnIndex);
            break;

        case Types.TIME:
            if (obj == null) return null;
            obj = getTime(columnIndex);
            break;

        case Types.TIMESTAMP:
            if (obj == null) return null;
            obj = getTimestamp(columnIndex);
            break;
        // Both binary types come back as the stored byte[] itself rather than as a Blob.
        case Types.BLOB:
        case Types.LONGVARBINARY:
            if (obj == null) return null;
            obj = getBytes(columnIndex);
            break;
        default:
            // Any other type, such as DECIMAL or DOUBLE, is rejected with an empty SQLSTATE and
            // vendor code 1, even when the value is null.
            throw new SQLException("", "", 1);
        }
        return obj;
    }


    /**
     * Reports whether the most recent typed getter found null data; before any next() call it
     * throws 24504 instead of returning a stale false.
     */
    public boolean wasNull() throws SQLException
    {
        if (!bFetched)
            throw new SQLException("", SQLSTATE_CURSOR_NOT_POS, 19);

        return bIsNull;
    }


    /**
     * Moves forward one row and returns false once pos reaches nRows. In the default shape the
     * single row is already in cols, so only pos changes; in the primary-key shape the current
     * data entry is first copied into the synthetic columns. Getters read cols directly, so after
     * next() returns false they still see the last row's values.
     */
    public boolean next() throws SQLException
    {
        // Set before the bounds test, so even a next() that finds no row lets the getters and
        // wasNull() run.
        bFetched = true;
        if (nRows - pos > 0)
        {
            // Only the primary-key shape needs values copied; in the default shape the caller's
            // cols already hold the row.
            if (rstype == ConflictReader.RSTYPE_PK)
                for (int i = 0; i < MAX_PK_RS_COLUMNS; i++)
                    switch (i)
                    {
                    // TABLE_CAT and TABLE_SCHEM are never assigned, so they keep whatever data
                    // their ColumnInfo objects were created with.
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        // The same table name goes into every row.
                        cols[i].data = tableName;
                        break;
                    case 3:
                        // data[pos] is the next unread key column; pos advances only after all six
                        // values are set.
                        cols[i].data = data[pos].name;
                        break;
                    case 4:
                        // KEY_SEQ is stored as decimal text, which getShort() and getInt() parse:
                        // a pkseq of 2 becomes "2". The cast keeps only the low 16 bits, so a
                        // pkseq of 32768 becomes "-32768".
                        Short pkseq = new Short((short) data[pos].pkseq);
                        cols[i].data = pkseq.toString();
                        break;
                    case 5:
                        // PK_NAME only has its type set again; its data is not assigned, so reads
                        // return whatever that ColumnInfo held from construction.
                        cols[i].type = Types.VARCHAR;
                        break;
                    }
            // After the increment pos counts the rows consumed; in the default shape it reaches 1
            // and the next call returns false.
            pos++;
            return true;
        }

        return false;
    }

    /**
     * Only rewinds pos to 0. Columns, data and bFetched stay as they are, so a following next()
     * replays the rows from the first one.
     */
    public void close() throws SQLException
    {
         pos = 0;
    }
    
    // Unsupported java.sql.ResultSet functions
    //

    public boolean getBoolean(int columnIndex) throws SQLException
    {
        // SQL Type: BIT, TINYINT and BOOLEAN are unsupported
        throw new DB2eISyncUnsupportedOperationException();
    }

    public byte getByte (int columnIndex) throws SQLException
    {
        // Not for varbyte/longvarbyte (use getBytes)
        throw new DB2eISyncUnsupportedOperationException();
    }


    /**
     * Only INTEGER and SMALLINT text is parsed as a number by this class; 64-bit and
     * floating-point reads are rejected.
     */
    public long getLong(int columnIndex) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }



    public float getFloat(int columnIndex) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }


    public double getDouble (int columnIndex) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

  
    /**
     * Every stream accessor throws; character and binary values are read as a whole String or
     * byte[] through getString() and getBytes().
     */
    public java.io.InputStream getAsciiStream (int columnIndex) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }


    public java.io.InputStream getUnicodeStream (int columnIndex) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }


    public java.io.InputStream getBinaryStream (int columnIndex) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }


    /**
     * The name-based overloads of unsupported getters throw without resolving the name, so an
     * unknown column does not produce HY002 here.
     */
    public boolean getBoolean(String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }


    public byte getByte (String columnName) throws SQLException
    {
        // Not for varbyte/longvarbyte (use getBytes)
        throw new DB2eISyncUnsupportedOperationException();
    }


    public long getLong(String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }


    public float getFloat(String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public double getDouble (String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
            
    public java.io.InputStream getAsciiStream (String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public java.io.InputStream getUnicodeStream (String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public java.io.InputStream getBinaryStream (String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    /**
     * No warnings are collected; both warning members throw instead of returning null.
     */
    public SQLWarning getWarnings() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void clearWarnings() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public String getCursorName() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    /**
     * The only synchronized member; it returns the metadata object built in the constructor, which
     * in the primary-key shape describes the synthetic columns.
     */
    public synchronized ResultSetMetaData getMetaData() throws SQLException
    {
        return crmd;
    }
    
    /**
     * Throws even though the private indexOf() performs the same name-to-index lookup for the
     * String overloads of the supported getters.
     */
    public int findColumn(String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public java.io.Reader getCharacterStream(int columnIndex) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public java.io.Reader getCharacterStream(String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    
    /**
     * The cursor offers no position queries and no random access; next() is the only movement.
     */
    public boolean isBeforeFirst() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean isAfterLast() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean isFirst() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean isLast() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void beforeFirst() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void afterLast() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean first() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean last() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public int getRow() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean absolute(int row) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean relative(int rows) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean previous() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    /**
     * Fetch hints are not accepted; every row is already held in memory.
     */
    public void setFetchDirection(int direction) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public int getFetchDirection() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void setFetchSize(int rows) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public int getFetchSize() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    /**
     * Type and concurrency are not reported, even though the class behaves as forward-only and
     * read-only.
     */
    public int getType() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public int getConcurrency() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean rowUpdated() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean rowInserted() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public boolean rowDeleted() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    /**
     * Every update method throws; row values can only be read.
     */
    public void updateNull(int columnIndex) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateBoolean(int columnIndex, boolean x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateByte(int columnIndex, byte x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateShort(int columnIndex, short x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateInt(int columnIndex, int x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateLong(int columnIndex, long x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateFloat(int columnIndex, float x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateDouble(int columnIndex, double x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateString(int columnIndex, String x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateBytes(int columnIndex, byte[] x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateDate(int columnIndex, Date x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateTime(int columnIndex, Time x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateAsciiStream(int columnIndex,
                                  InputStream x,
                                  int length) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateBinaryStream(int columnIndex,
                                   InputStream x,
                                   int length) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateCharacterStream(int columnIndex,
                                      Reader x,
                                      int length) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateObject(int columnIndex, Object x, int scale) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateObject(int columnIndex, Object x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateNull(String columnName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateBoolean(String columnName, boolean x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateByte(String columnName, byte x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateShort(String columnName, short x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateInt(String columnName, int x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateLong(String columnName, long x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateFloat(String columnName, float x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateDouble(String columnName, double x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateString(String columnName, String x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateBytes(String columnName, byte[] x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateDate(String columnName, Date x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateTime(String columnName, Time x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateTimestamp(String columnName, Timestamp x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateAsciiStream(String columnName,
                                  InputStream x,
                                  int length) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateBinaryStream(String columnName,
                                   InputStream x,
                                   int length) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateCharacterStream(String columnName,
                                      Reader reader,
                                      int length) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateObject(String columnName, Object x, int scale) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateObject(String columnName, Object x) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    /**
     * Row-level changes and the insert row are not available.
     */
    public void insertRow() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void updateRow() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void deleteRow() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void refreshRow() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void cancelRowUpdates() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void moveToInsertRow() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public void moveToCurrentRow() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    /**
     * No Statement is linked to this result set, so this throws instead of returning null.
     */
    public Statement getStatement() throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Ref getRef(int i) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    /**
     * BLOB data is read through getBytes() or getObject() as a byte[] rather than as a Blob.
     */
    public Blob getBlob(int i) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Clob getClob(int i) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Array getArray(int i) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Ref getRef(String colName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Blob getBlob(String colName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Clob getClob(String colName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Array getArray(String colName) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    /**
     * The Calendar-taking variants throw; only the plain getDate(), getTime() and getTimestamp()
     * parse values.
     */
    public Date getDate(int columnIndex, Calendar cal) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Date getDate(String columnName, Calendar cal) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Time getTime(int columnIndex, Calendar cal) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Time getTime(String columnName, Calendar cal) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }
    
    public Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }


    // Helper methods

    String getCharEncoding () throws ISyncException
    {
        // Returns the encoding given to the constructor; despite the declared ISyncException,
        // nothing here throws.
        return encoding;
    }

    /**
     * Maps a column name to its 1-based index by comparing upper-cased names in column order; the
     * first match wins, so duplicate names resolve to the earlier column. Example: in the
     * primary-key shape "table_name" becomes TABLE_NAME and returns 3. A null name fails on
     * toUpperCase with NullPointerException.
     */
    private int indexOf(String colName) throws SQLException
    {
        // toUpperCase() without an argument uses the default locale, so case-insensitive matching
        // follows that locale's case rules.
        String ucColName = colName.toUpperCase();
        for (int i = 0; i < numCols; i++)
            if (ucColName.equals(cols[i].name.toUpperCase()))
                return i + 1;

        // An unmatched name reports the same HY002 state and vendor code 16 as an out-of-range
        // index.
        throw new SQLException("", SQLSTATE_OUT_OF_BOUND, 16);
    }

    // Members of the JDK's ResultSet that the device's JDBC subset does not hold: not supported.
    public <T> T getObject(String columnName, Class<T> type) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    /**
     * Typed-conversion getObject is not offered; the untyped getObject(int) picks the Java class
     * from the column's JDBC type.
     */
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    /**
     * BigDecimal reads are rejected, including the overloads that take a scale.
     */
    public BigDecimal getBigDecimal(String columnName) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public BigDecimal getBigDecimal(String columnName, int x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public BigDecimal getBigDecimal(int columnIndex, int x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public NClob getNClob(String columnName) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public NClob getNClob(int columnIndex) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    /**
     * Type maps are not applied; both map-taking overloads throw.
     */
    public Object getObject(String columnName, Map<String, Class<?>> map) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public Reader getNCharacterStream(String columnName) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public Reader getNCharacterStream(int columnIndex) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public RowId getRowId(String columnName) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public RowId getRowId(int columnIndex) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public SQLXML getSQLXML(String columnName) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public SQLXML getSQLXML(int columnIndex) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public String getNString(String columnName) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public String getNString(int columnIndex) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public URL getURL(String columnName) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public URL getURL(int columnIndex) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    /**
     * isClosed() throws rather than reporting a state, and close() only rewinds pos without
     * keeping any closed flag.
     */
    public boolean isClosed() throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public int getHoldability() throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    /**
     * These update overloads throw just like the earlier ones.
     */
    public void updateArray(String columnName, Array x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateArray(int columnIndex, Array x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateAsciiStream(String columnName, InputStream x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateAsciiStream(String columnName, InputStream x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBinaryStream(String columnName, InputStream x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBinaryStream(String columnName, InputStream x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBlob(String columnName, Blob x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBlob(String columnName, InputStream x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBlob(String columnName, InputStream x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBlob(int columnIndex, Blob x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBlob(int columnIndex, InputStream x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateCharacterStream(String columnName, Reader x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateCharacterStream(String columnName, Reader x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateClob(String columnName, Clob x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateClob(String columnName, Reader x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateClob(String columnName, Reader x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateClob(int columnIndex, Clob x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateClob(int columnIndex, Reader x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateClob(int columnIndex, Reader x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNCharacterStream(String columnName, Reader x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNCharacterStream(String columnName, Reader x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNClob(String columnName, NClob x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNClob(String columnName, Reader x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNClob(String columnName, Reader x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNClob(int columnIndex, NClob x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNClob(int columnIndex, Reader x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNClob(int columnIndex, Reader x, long length) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNString(String columnName, String x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateNString(int columnIndex, String x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateRef(String columnName, Ref x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateRef(int columnIndex, Ref x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateRowId(String columnName, RowId x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateRowId(int columnIndex, RowId x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateSQLXML(String columnName, SQLXML x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
}
