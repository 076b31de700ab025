package com.ibm.mobileservices.isync.recordstore;

import java.util.Vector;

/**
 * DataAdapter - superclass of all adapters in the system
 * Can be either a leaf of the dataAdapter tree, or an adapter with children
**/
public class DataAdapter {
	/*
	 * Adapter category constant for configuration adapters.
	 */
	private static final int KIND_CONFIG = 0;
	/*
	 * Database is for Table Adapters
	 */
	private static final int KIND_RDB = 1;
	/*
	 * Other is for adapters that do not fit those two categories.
	 */
	private static final int KIND_OTHER = 2;
	// The XML tag for the config adapter
	private static final String CONFIG_TAG = "ConfigAdapter";
	// The XML tag for the RDB adapter
	private static final String RDB_TAG = "rdbadapter";

	// adapter flags
	protected int state = 0;

	// Table adapter name
	protected String name;

	// adapter description
	protected String description;
	// The XML Tag for the adapter type.
	protected String tag;

	// any adapter specific data
	protected String value;
	// owner of the adapter transient property
	private String owner;
	// child table meta data
	public Vector children;
	// adapter status
	public int level;
	// title for gui operations
	public String title;

	/**
	 * Create a new data adapter.
	 * This adapter has no children.
	 * 
	 * @param	name	The name of the adapter.
	 * @param	description	The description of the adapter.
	 */
	public DataAdapter(String name, String description) {
	
		init(name, description);
		// Only this constructor sets level to 2. The three-argument constructor leaves it at 0.
		this.level = 2;
	}

	private final void init(String name, String description) {

		this.name = name;
		this.description = description;

		// If the adapter has no name, it is the configuration adapter.
		if (name == null) {
			tag = CONFIG_TAG;
		} else {
			tag = RDB_TAG;
		}
	}

	/**
	 * Create an adapter with child rows for display by the gui.
	 * 
	 * @param	name	The name of the adapter.
	 * @param	description	The description of the adapter.
	 * @param	children	The child rows.
	 */
	public DataAdapter(String name, String description, Vector children) {

		init(name, description);
		
		// A null vector leaves children null, which findChild treats as having no children.
		if (children != null) {
			// Link children to the parent object.
			this.children = children;
		}
	}

	/**
	 * Get the name of the adapter.
	 * 
	 * @return	The name of the adapter.
	 */
	public String getName() {
		// Return the name.
		return name;
	}

	/**
	 * Get the description of the adapter.
	 * 
	 * @return	The description of the adapter.
	 */
	public String getDescription() {
		// Return the description.
		return description;
	}

	/**
	 * Return the XML Tag for the adapter type.
	 * 
	 * @return	The XML Tag for the adapter type.
	 */
	public String getTag() {
		// Return the tag value.
		return tag;
	}

	/**
	 * Get the label for the configuration components in this component's XMLtree.
	 * 
	 * @return	The label for the configuration components in this component's XMLtree.
	 */
	public String getConfigLabel() {
		String strval;

		// If this is the configuration adapter, it should label its configuration
		// as "CONFIG".
		if (name == null) {
			strval = "CONFIG";
		}

		// Otherwise, let the configuration node default to its name tag.
		else {
			strval = null;
		}
		// Return the label.
		return strval;
	}

	// Use the name as key to find the child meta data
	public TableMetaData findChild(String key) {
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				TableMetaData md = (TableMetaData) children.elementAt(i);
				// Elements must be TableMetaData with a non-null name. A null key matches nothing.
				if (md.getName().equals(key))
					return md;
			}
		}
		return null;
	}

	public void addChild(TableMetaData md) {
		// Created on the first add, so adapters built without children can still take them.
		if (this.children == null)
			this.children = new Vector();
		this.children.addElement(md);
	}

	public Vector getChildren() {
		return children;
	}
	public void setChildren(Vector children) {
		// The caller's vector is stored as given, so later changes to it show up here.
		this.children = children;
	}

	public String toString() {
		return name ;
	}
	public int getCode() {
		// Within this class, tag is only set by init, always to one of the two constants, so an
		// identity check tells them apart. The result is 100 for the configuration tag and 102
		// otherwise.
		if (tag == CONFIG_TAG)
			return 100;
		else
			return 102;
	}

	public void setFlags(int f) {
		state = f;
	}

	public int getFlags() {
		return state;
	}

	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}

}
