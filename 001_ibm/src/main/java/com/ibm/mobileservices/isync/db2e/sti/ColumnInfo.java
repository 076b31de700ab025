package com.ibm.mobileservices.isync.db2e.sti;

/**
 * <p>
 * Contains info about a particular column in a rowInfo object </p>
 */
class ColumnInfo
{

    //--------------------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------------------
    // column name
    public String name;
    // column position (index) in the resultSet
    public int pos;
    // sequence this column appears in the primary key
    public int pkseq;
    // column type
    public int type;
    // column size the column can hold
    public int size;
    // column data
    public Object data;

    private static final boolean DEBUG = false;

    //--------------------------------------------------------------------------
    /**
     * Default Constructor
     */
    ColumnInfo()
    {
    }

    //--------------------------------------------------------------------------
    /**
     * Constructor with values specified
     */
    ColumnInfo(final String name, final int pos, final int pkseq,
        final int type, final int size, final Object data)
    {
        // Values are stored without validation. data is kept by reference, so the caller's object
        // is shared. The default constructor leaves name and data null and the ints 0.
        this.name = name;
        this.pos = pos;
        this.pkseq = pkseq;
        this.type = type;
        this.size = size;
        this.data = data;
    }
}
