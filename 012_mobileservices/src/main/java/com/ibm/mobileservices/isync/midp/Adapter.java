/*
 * Describes one sync adapter: a null name makes it the configuration adapter and any other name a
 * relational one, and that choice sets its type string, type code and default name. It also holds
 * an ordered list of TableMetaData that SubscriptionSet searches by table name, plus a state,
 * description and reset value set by callers.
 */
package com.ibm.mobileservices.isync.midp;

import java.util.Vector;

public class Adapter
{

	private static final int KIND_NONE = 0;
	private static final int KIND_CONFIG = 1;
	private static final int KIND_RDB = 2;

	private static final String CONFIG_ADAPTER_NAME = "ConfigAdapter";
	private static final String RDB_ADAPTER_NAME = "rdbadapter";

	protected int state = 0;

	protected String name;

	protected String id;

	protected String adapterType;

	protected String description;
	private String extra;

	public Vector tables;
	public int resetState;
	public String label;

	/**
	 * Unlike the three-argument constructor, this one marks the adapter as reset (STATUS_TWO); the
	 * other leaves resetState at 0.
	 */
	public Adapter(String name, String id)
	{
		init(name, id);
		resetState = SubscriptionSet.STATUS_TWO;
	}

	private final void init(String name, String id)
	{
		this.name = name;
		this.id = id;
		if (name == null)
		{
			adapterType = CONFIG_ADAPTER_NAME;
		}
		else
		{
			adapterType = RDB_ADAPTER_NAME;
		}
	}

	public Adapter(String name, String id, Vector tables)
	{
		init(name, id);
		if (tables != null)
		{
			this.tables = tables;
		}
	}

	public String getName()
	{
		return name;
	}

	public String getId()
	{
		return id;
	}

	public String getAdapterType()
	{
		return adapterType;
	}

	public String getDefaultName()
	{
		if (name == null)
		{
			return "CONFIG";
		}
		return null;
	}

	/**
	 * Linear scan using equals on the table name; the first match wins, and a missing list or no
	 * match gives null.
	 */
	public TableMetaData getTable(String name)
	{
		for (int i = 0; tables != null && i < tables.size(); i++)
		{
			TableMetaData table = (TableMetaData) tables.elementAt(i);
			if (table.getTableName().equals(name))
			{
				return table;
			}
		}
		return null;
	}

	/**
	 * The list is created on the first add, so an adapter built without tables can still gain
	 * them.
	 */
	public void addTable(TableMetaData table)
	{
		if (tables == null)
		{
			tables = new Vector();
		}
		tables.addElement(table);
	}

	public Vector getTables()
	{
		return tables;
	}

	public void setTables(Vector tables)
	{
		this.tables = tables;
	}

	public String toString()
	{
		return name;
	}

	/**
	 * The identity test works because init stores the constant itself, so a null name gives 100
	 * and a named adapter gives 102.
	 */
	public int getTypeCode()
	{
		if (adapterType == CONFIG_ADAPTER_NAME)
		{
			return 100;
		}
		return 102;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public int getState()
	{
		return state;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getExtra()
	{
		return extra;
	}

	public void setExtra(String extra)
	{
		this.extra = extra;
	}
}
