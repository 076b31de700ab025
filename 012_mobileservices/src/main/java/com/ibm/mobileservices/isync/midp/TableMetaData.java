/*
 * Parses a table's binary column schema into per-column types, flags and optional names, and
 * answers per-column queries from them. Both schema-taking constructors store the bytes and call
 * convertBinarySchema. The one with a length copies that prefix and lets parse errors propagate,
 * while setSchema keeps the caller's array and absorbs errors by clearing the column fields. The
 * column accessors go through checkColumn, so a table with no parsed schema throws on any column
 * query. The operation field travels with the table and appears in toString.
 */
package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.debug.Debug;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class TableMetaData
{
    protected String tableName;
    protected int numCols;
    /**
     * Count of columns whose flags have PRIMARY_KEY_FLAG set, accumulated while parsing.
     */
    protected int numPrimaryKeys;
    private short[] types;
    private short[] flags;
    private String[] columnNames;

    private boolean flag;

    protected byte[] schemaBytes;
    protected int schemaLength;
    protected boolean readOnly;

    /**
     * Bit masks over each column's flags short; one column can carry both, so flags 3 means a
     * nullable primary key.
     */
    protected final static byte NULLABLE_FLAG    = 0x01;
    protected final static byte PRIMARY_KEY_FLAG = 0x02;

    public String operation;

    protected TableMetaData()
    {
    }

    protected TableMetaData(String aTableName)
    {
        tableName = aTableName;
    }

    protected TableMetaData(String aTableName, byte[] aSchema, boolean isReadOnly)
    {
        tableName = aTableName;
        readOnly = isReadOnly;
        if (aSchema != null)
            setSchema(aSchema);
    }

    /**
     * Copies the first aLength bytes, so aLength must not exceed aSchema.length. Unlike setSchema,
     * an IOException from a short schema reaches the caller.
     */
    public TableMetaData(String aTableName, byte[] aSchema, int aLength, boolean isReadOnly) throws IOException
    {
        tableName = aTableName;
        readOnly = isReadOnly;
        if (aSchema == null)
            schemaLength = 0;
        else {
            schemaLength = aLength;
            byte[] newData = new byte[schemaLength];
            System.arraycopy(aSchema,0,newData,0,schemaLength);
            schemaBytes = newData;
            convertBinarySchema();
        }
    }

    /**
     * Keeps the given array without copying and takes its whole length. Parse errors are only
     * logged, and the column fields are then cleared as if no schema had been set.
     */
    void setSchema(byte[] tblSchema)
    {
        String methodName = null;
        if (Debug.DEBUG)
            methodName = "setSchema";
        schemaBytes = tblSchema;
        schemaLength = schemaBytes.length;
        try {
            convertBinarySchema();
        }
        catch (IOException e)
        {
            numCols = 0;
            numPrimaryKeys = 0;
            types = null;
            flags = null;
            columnNames = null;
            if (Debug.DEBUG) log(methodName, tableName + " schema " + tblSchema + " failed " + e.toString());
            // log exception and keep going
        }
    }

    /**
    // Schema layout: numCols, version, then per column its type, its flags and (version >= 1) its name
    */
    private void convertBinarySchema() throws IOException
    {
        String methodName = null;
        if (Debug.DEBUG)
            methodName = "convertBinarySchema";
        // With no bytes the column fields keep their current values and no exception is raised.
        if (schemaBytes==null)
            return; // null doesn't mean error

        ByteArrayInputStream bais = new ByteArrayInputStream(schemaBytes);
        DataInputStream dis = new DataInputStream(bais);
        // Values are big-endian shorts. For example, bytes 00 02 00 01 mean 2 columns in version
        // 1, after which each column takes a type short, a flags short and a modified UTF-8 name;
        // a truncated array makes DataInputStream throw EOFException.
        numCols = dis.readShort();
        short version = dis.readShort();

        if ((Debug.DEBUG && Debug.LEVEL > 20) || (Debug.CONFIG_DEBUG & Debug.CONFIG_LEVEL > 20))
            log(methodName, "numcols " + numCols + " version " + version);

        types = new short[numCols];
        flags = new short[numCols];
        // Version 0 schemas carry no names, so columnNames stays null and getColumnName returns
        // null.
        if (version >= 1)
            columnNames = new String[numCols];

        for (int i=0;i<numCols;i++)
        {
            types[i] = dis.readShort();
            flags[i] = dis.readShort();
            // For example, column flags 3 and 1 give numPrimaryKeys 1, and both columns report
            // nullable.
            if ((flags[i] & PRIMARY_KEY_FLAG) != 0)
                numPrimaryKeys++;

            if (version >= 1)
                columnNames[i] = dis.readUTF();
        }
    }

    public int getNumPrimaryKeys()
    {
        return numPrimaryKeys;
    }

    public short getType(int colnum) throws Exception
    {
        checkColumn(colnum);
        return types[colnum];
    }

    public boolean isNullable(int colnum) throws Exception
    {
        checkColumn(colnum);
        return (flags[colnum] & NULLABLE_FLAG) != 0;
    }

    public boolean isPrimaryKey(int colnum) throws Exception
    {
        checkColumn(colnum);
        return (flags[colnum] & PRIMARY_KEY_FLAG) != 0;
    }

    private void checkColumn(int colnum) throws Exception
    {
        // types is null until a schema parses, so this rejects every column of a schema-less table
        // as well as indexes outside 0 to numCols-1.
        if (types == null || colnum < 0 || colnum >= types.length)
            throw new Exception("TableMetaData.getType bad colnum " + types +" " + colnum);
    }

    public String getColumnName(int colnum) throws Exception
    {
        checkColumn(colnum);
        if (columnNames==null)
            return null;
        return columnNames[colnum];
    }

    public String getTableName()
    {
        return tableName;
    }

    public int getNumCols()
    {
        return numCols;
    }

    protected void setFlag(boolean aFlag)
    {
        flag = aFlag;
    }

    protected boolean isFlag()
    {
        return flag;
    }

    private final void log(String methodName, String msg)
    {
        if (Debug.AUTO_DEBUG)
            Debug.traceln("TableMetaData",methodName,msg);
        else if (Debug.DEBUG)
            System.out.println("TableMetaData."+methodName +": " + msg);
    }

    public boolean isReadOnlyTable()
    {
        return readOnly;
    }

    public String toString()
    {
        String tableInfo = tableName;
        if (operation != null)
        {
            tableInfo += ":op=" + operation;
        }
        return tableInfo;
    }

}
