package com.ibm.mobileservices.isync.store;

import com.ibm.mobileservices.isync.trace.Log;

import java.util.Vector;

/**
 * A named subset with its adapter target and tables.
 *
 */
public class SubSet {
	private static final int KIND_UNSET = 0;
	private static final int KIND_CONFIG = 1;
	private static final int KIND_RDB = 2;
	
	private static final String CONFIG_TARGET = "ConfigAdapter";
	private static final String RDB_TARGET = "rdbadapter";
	
	protected int sequence=0;
	
	protected String subsetName;
	protected String subsetId;
	protected String target;
	protected String subsetPath;
	private String filter;

	public Vector tables;
	public int state;
	public String op;
	
	public SubSet( String name, String subsetId ) {
		initialize( name, subsetId );
		// The three-argument constructor does not set state, so it stays KIND_UNSET (0) there.
		state = KIND_RDB;  
	}

	/**
	 * @param name
	 * @param subsetId
	 */
	private final void initialize(String name, String subsetId) {
		this.subsetName = name;
		this.subsetId = subsetId;
		// A null name marks a configuration subset. It pairs with getDefaultOp returning CONFIG
		// and getAdapterCode returning 100.
		this.target = name == null ? CONFIG_TARGET : RDB_TARGET;
	}
	
	/**
	 * 
	 * @param name
	 * @param subsetId
	 * @param tables
	 */
	public SubSet( String name, String subsetId, Vector tables ) {
		initialize( name, subsetId );
		
		if ( tables != null ) this.tables = tables;
	}

	/**
	 * return the name of the subset, may be null
	 */
	public String getSubsetName() {
		return subsetName;
	}
	
	public String getSubsetId() {
		return subsetId;
	}
	
	public String getTarget() {
		return target;
	}

	/**
	 * Return the default operation: CONFIG when the subset has no name, else null
	 */
	public String getDefaultOp() {
		if ( subsetName == null ) return "CONFIG";
		
		return null;
	}

	/**
	 * Find a table by name.
	 */
	public RecordStoreSession findTable( String table ) {
		// A null vector yields null. Elements must be RecordStoreSession, and a null table
		// argument never matches.
		for ( int i=0; tables != null && i<tables.size(); i++ ) {
			RecordStoreSession tmd = (RecordStoreSession)tables.elementAt(i);
			if ( tmd.getName().equals(table) ) return tmd;
		}
		return null;
	}

	public void addTable( RecordStoreSession tmd ) {
		if ( tables == null ) {
			tables = new Vector( );
		}
		tables.addElement( tmd );
	}

	/**
	 * @return Returns the tables.
	 */
	public Vector getTables() {
		return tables;
	}

	/**
	 * @param tables The tables to set.
	 */
	public void setTables(Vector tables) {
		// The Vector passed in is stored itself, so later changes through either reference affect
		// this subset.
		this.tables = tables;
	}

	/**
	 * Return the subset name, or a full description when debugging
	 * @see java.lang.Object#toString()
	 */
	public String toString( ) {
		// Outside debug mode this returns the bare name, which is null for configuration subsets.
		if ( !Log.debugEnabled ) return subsetName;
		String val = "sub="+subsetName+" id="+subsetId+" target="+target;
		if ( op != null ) val+= " op="+op;
		
		if ( tables != null ) {
			val += "\n\ttables=\n\t\t";
			for ( int i=0; i<tables.size(); i++ ) {
				RecordStoreSession tmd = (RecordStoreSession)tables.elementAt(i);	
				val += tmd.toString() + "\n\t\t";
			}
		}
		return val;
	}
	
	public int getAdapterCode() {
		// This is an identity comparison. It gives 100 only when target holds the CONFIG_TARGET
		// constant itself, as initialize assigns it, and 102 for any other string.
		return target == CONFIG_TARGET ? 100 : 102;
	}

	/**
	 * @param sequence The position among the SubSets
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return The position among the SubSets
	 */
	public int getSequence( ) {
		return sequence;
	}

	/**
	 * @return the subsetPath
	 */
	public String getSubsetPath() {
		return subsetPath;
	}

	/**
	 * @param subsetPath the subsetPath to set
	 */
	public void setSubsetPath(String subsetPath) {
		this.subsetPath = subsetPath;
	}
	public String getFilter() {
		return filter;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
}
