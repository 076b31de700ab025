package com.ibm.mobileservices.isync.recordstore;

import java.util.Vector;

import com.ibm.mobileservices.isync.Row;

/*
 * A class representing a configuration group sync or set
 */
public class ConfigGroup implements Row {
	// marks row as active or inactive
	private boolean active = true;

	private String title;
	private String url;

	// the state of the row
	private int state;

	// value returned by getColumnIndex
	private int maxSize;
	/**
	 * Holds DataAdapter instances only. findChild and revert cast each element.
	 */
	protected Vector children = new Vector();

	// client specific flag indicating a change of the active flag or state
	public boolean changed;

	// display label for config member
	public String label;

	// Mode flags
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;

	public ConfigGroup() {
	}

	public ConfigGroup(String title, String url, int maxSize, int state) {
		this.title = title;
		this.url = url;
		this.state = state;
		this.maxSize = maxSize;
	}

	// add a child adapter
	public void addChild(DataAdapter i) {
		children.addElement(i);
	}

	////////////////////// Implementation of Row interface

	/*
	 * First part of the composite key
	 */
	public String getKey() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/*
	 * The value of the row
	 */
	public String getValue() {
		return url;
	}

	/*
	 * Get the state of the row
	 */
	public int getState() {
		return state;
	}

	public Vector getChildren() {
		return children;
	}

	// finds the table meta data with the given name among the children
	public TableMetaData findChild(String n) {
		if (children == null) {
			return null;
		}
		for (int i = 0; i < children.size(); i++) {
			DataAdapter child = (DataAdapter) children.elementAt(i);
			// The first adapter holding a matching table wins, in the order the children were
			// added.
			TableMetaData childMd = child.findChild(n);
			if (childMd != null) {
				return childMd;
			}
		}
		return null;
	}

	// returns the stored maxSize value
	public int getColumnIndex() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public void setActive(boolean flag, int state) {
		// A state of zero or less leaves the current state unchanged.
		if (state > 0)
			setState(state);
		this.active = flag;
	}

	public void setState(int state) {
		this.state = state;
	}

	// Mark the row active, flagging a change if it was inactive
	public void delete() {
		if (!active) {
			changed = true;
		}
		active = true;
	}

	// Mark the row inactive, flagging a change if it was active
	public void save() {
		if (active) {
			changed = true;
		}
		active = false;
	}

	// Mark the row and its children as "modified"
	public void revert() {
		changed = true;
		// 2 is the value isModified tests for.
		state = 2;
		// Each child adapter's level is set to 2 as well.
		for (int i = 0; children != null && i < children.size(); i++) {
			((DataAdapter) children.elementAt(i)).level = 2;
		}
	}

	public boolean isNull() {
		// Returns the active flag.
		return active;
	}
	
	// Whether the row is in the "modified" state
	public boolean isModified() {
		return ((state == 2));
	}
}
