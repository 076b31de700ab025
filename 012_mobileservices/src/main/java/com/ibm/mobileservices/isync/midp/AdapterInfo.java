/*
 * Describes one adapter by its sub and id pair and derives its target from whether sub is null. It
 * also carries the TableMetaData objects that belong to the adapter, plus an operation, a
 * priority, a result code and extra text. Both constructors go through setIdentity, so target,
 * getType and getConfigName agree: a null sub means the config adapter, and anything else means
 * the rdb adapter. findTable looks tables up by exact name, and addTable creates the vector on
 * first use.
 */
package com.ibm.mobileservices.isync.midp;

import com.ibm.mobileservices.isync.debug.Debug;

import java.util.Vector;

/**
// Holds an adapter's (sub,id) identity, its target adapter and the TableMetaData vector.
*/
public class AdapterInfo
{
    /**
     * A null sub marks the config adapter; see setIdentity.
     */
    protected String sub;

    protected String id;

    // "ConfigAdapter" when sub is null, otherwise "rdbadapter"
    protected String target;

    private static final int KIND_NULL   = 0;
    private static final int KIND_BYTE   = 1;
    private static final int KIND_TRY    = 2;
    private static final String CONFIG_ADAPTER = "ConfigAdapter";
    private static final String RDB_ADAPTER = "rdbadapter";

    /**
     * Result code, 0 until setCode is called.
     */
    protected int code = 0;
    protected String extra;

    private String name;

    /**
    // tables is the Vector of TableMetaData objects
    */
    public Vector tables;

    /**
     * Set to 2 by the two-argument constructor; the three-argument constructor leaves it at 0.
     */
    public int priority;

    /**
    // operation
    */
    public String op;

    public AdapterInfo(String sub, String id)
    {
        setIdentity(sub,id);
        priority = 2;
    }


    /**
     * Derives target from sub, which getType and getConfigName depend on; both constructors call
     * it first.
     */
    private final void setIdentity(String sub, String id)
    {
        this.sub = sub;
        this.id =  id;
        if (sub == null)
            this.target = CONFIG_ADAPTER;
        else
            this.target = RDB_ADAPTER;
    }


    /**
     * A null tables argument leaves the field null, so findTable returns null until addTable
     * creates the vector.
     */
    public AdapterInfo(String sub, String id, Vector tables)
    {
        setIdentity(sub,id);
        if (tables != null)
            this.tables = tables;
    }

    public String getSub() { return sub; }
    public String getId() { return id; }
    public String getTarget() { return target; }

    public String getConfigName(){
        if (sub == null)
            return "CONFIG";
        return null;
    }

    /**
     * Linear scan that returns the first element whose name equals tableName, or null when the
     * vector is null or nothing matches; each stored element needs a non-null table name.
     */
    public TableMetaData findTable(String tableName)
    {
        for (int i=0;tables!=null && i < tables.size();i++)
        {
            TableMetaData tmd = (TableMetaData)tables.elementAt(i);
            if (tmd.getTableName().equals(tableName))
                return tmd;
        }
        return null;
    }

    public void addTable(TableMetaData tmd)
    {
        if (tables == null)
            tables = new Vector();
        tables.addElement(tmd);
    }

    public Vector getTables()
    {
        return tables;
    }

    public void setTables(Vector tables)
    {
        // these are TableMetaData objects
        this.tables = tables;
    }

    public String toString()
    {   // full description only when debugging
        if (Debug.DEBUG)
        {
            String aiString = "sub=" + sub + " id=" + id + " target=" + target;
            if (op != null)
                aiString += " op=" + op;
            if (tables != null)
            {
                aiString += "\n\ttables=\n\t\t";
                for (int i=0;i<tables.size();i++)
                {
                    TableMetaData tmd = (TableMetaData)tables.elementAt(i);
                    aiString += tmd.toString() + "\n\t\t";
                }
                return aiString;
            }
            return aiString;
        }
        // Without debugging only sub is returned, which is null for the config adapter.
        return sub;
    }

    public int getType()
    {
        // Reference comparison matches because setIdentity assigns the constant itself; config
        // gives 100 and any other target gives 102.
        if (target == CONFIG_ADAPTER)
            return 100;

        return 102;
    }

    public void setCode(int rc)
    {
        code = rc;
    }

    public int getCode()
    {
        return code;
    }

    public String getExtra()
    {
        return extra;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }


}
