package com.ibm.mobileservices.isync.db2e.sti;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * <p>
 * Metadata for a conflict or rejected sync ResultSet
 * </p>
 * 
 */
final class CRResultSetMetaData implements ResultSetMetaData
{
    /**
     * The same table name is reported for every column, whatever index is asked for.
     */
    private String tableName;
    //--------------------------------------------------------------------------
    // The characteristics for each column
    private ColumnInfo[] cols;
    // the number of columns in the resultSet
    private int numCols;
    private String encoding;
    
    //--------------------------------------------------------------------------
    /**
     * Constructor
     * 
     * @param tableName the name of the table specified when the Conflict/Rejected
     *                  ResultSet was created
     * @param numCols   number of columns in the ResultSet
     * @param cols      information about the columns in the ResultSet
     * @param encoding  the character encoding
     */
    CRResultSetMetaData(final String tableName, final int numCols,
        final ColumnInfo[] cols, final String encoding)
    {
        // cols is kept by reference, not copied. Lookups are bounded by numCols, not cols.length,
        // so the array must hold at least numCols entries.
        this.tableName = tableName;
        this.numCols = numCols;
        this.cols = cols;
        this.encoding = encoding;
    }
    
    //--------------------------------------------------------------------------
    /**
     * Returns the number of columns for this resultSet
     * 
     * @return the column count
     * @exception SQLException
     *                if an error occurs
     */
    public int getColumnCount() throws SQLException
    {
        // Returns the count given to the constructor, even if cols.length differs.
        return numCols;
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether the specified column is an auto-increment column.
     * Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public boolean isAutoIncrement(int column) throws SQLException
    {
        // Only getColumnCount, getColumnName, getColumnType and getTableName return data. Every
        // other query throws on every call, whatever the column index.
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether the specified column is case sensitive.
     * Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public boolean isCaseSensitive(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether the specified column can be used in the WHERE clause of a
     * SELECT. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public boolean isSearchable(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether the specified column is a cash value. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public boolean isCurrency(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether a value may be null for the specified column.
     * Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public int isNullable(int column) throws SQLException
    {
        // The interface returns an int nullability code here, but no value is ever produced, so
        // callers cannot learn whether a column may be null.
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether the specified column is a signed number.
     * Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public boolean isSigned(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the "display size" for the specified column. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public int getColumnDisplaySize(int column) throws SQLException
    {
        // Column sizes exist in ColumnInfo.size but are not exposed by this metadata.
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the "title" for the specified column. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public String getColumnLabel(int column) throws SQLException
    {
        // Callers wanting a heading must use getColumnName, because this method always throws.
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the name of the specified column. Note: JDBC uses a base index of
     * 1 for access to databases. The first column is column 1.
     * 
     * @param column
     *            index of the column
     * @return the column name
     * @throws SQLException
     *             if there is no such column
     */
    public final String getColumnName(int column) throws SQLException
    {
        // Valid indexes are 1 to numCols. With numCols 3, indexes 1, 2 and 3 are accepted, and 3
        // maps to cols[2]. Zero, negative or larger indexes raise SQLException with SQLState HY002
        // and vendor code 16.
        if (column > 0 && column <= numCols) {
            return cols[column - 1].name;
        } else {
            // 16: bad column index
            throw new SQLException("", "HY002", 16);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Gets the schema name for the specified column. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public String getSchemaName(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the precision for the specified column. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public int getPrecision(int column) throws SQLException
    {
        // Precision and scale are not tracked for conflict columns, so both queries always throw.
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the scale for the specified column. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public int getScale(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the table name for the specified column.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @return the table name
     * @exception SQLException
     *                if an error occurs
     */
    public String getTableName(int column) throws SQLException
    {
        // The column argument is never checked, so any index, even 0 or one past numCols, returns
        // the stored table name.
        return tableName;
    }

    //--------------------------------------------------------------------------
    /**
     * Gets the catalog name for the specified column. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public String getCatalogName(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the type for the specified column.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @return Types value
     * @throws SQLException
     *             if there is no such column
     */
    public final int getColumnType(int column) throws SQLException
    {
        // Uses the same 1-based range check as getColumnName and returns the stored type value
        // unchanged.
        if (column > 0 && column <= numCols) {
            return cols[column - 1].type;
        } else {
            // 16: bad column index
            throw new SQLException("", "HY002", 16);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the data source specific type name for the specified column.
     * Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public String getColumnTypeName(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether the specified column is definitely not writable.
     * Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public boolean isReadOnly(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether it is possible for a write on the specified column to
     * succeed. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public boolean isWritable(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns whether a write on the specified column will definitely succeed.
     * Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public boolean isDefinitelyWritable(int column) throws SQLException
    {
        throw new DB2eISyncUnsupportedOperationException();
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the fully-qualified name of the Java class whose instances are
     * manufactured if the method <code>ResultSet.getObject</code> is called to
     * retrieve a value. Not supported.
     * 
     * @param column
     *            The first column is 1, the second is 2, etc.
     * @exception DB2eISyncUnsupportedOperationException
     *                always
     */
    public String getColumnClassName(int column) throws SQLException
    {
        // No Java class mapping is offered; getColumnType is the only type information available.
        throw new DB2eISyncUnsupportedOperationException();
    }

    // Members of the JDK's ResultSetMetaData that the device's JDBC subset does not hold.
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new DB2eISyncUnsupportedOperationException(); }
}
