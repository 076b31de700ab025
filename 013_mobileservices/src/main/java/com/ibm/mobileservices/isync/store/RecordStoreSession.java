package com.ibm.mobileservices.isync.store;

import com.ibm.mobileservices.isync.trace.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 
 * Table metadata for a record store: its name and the column types, flags
 * and names parsed from a binary schema.
 * 
 */

public class RecordStoreSession {

	protected String name;
	protected int columnCount, keyColumnCount;
	private short columnTypes[], columnFlags[];
	private String columnNames[];
	/**
	 * Parsing does not change this flag; only setSchemaParsed does.
	 */
	private boolean schemaParsed;		// already parsed the binary schema?
	protected byte[] binarySchema;
	protected int schemaLength;
	
	protected boolean strict;			// strict table handling
	
	// column flag bits
	protected static final byte FLAG_NULLABLE = 0x01;
	/**
	 * Flags are bit masks tested with &, so one column can be both nullable and key.
	 */
	protected static final byte FLAG_KEY = 0x02;
	
	public String operation;

	protected RecordStoreSession( ) {
		
	}
	
	protected  RecordStoreSession( String name ) {
		this.name=name;
	}

	/**
	 * With a null schema the column accessors throw until setBinarySchema is called.
	 */
	protected  RecordStoreSession( String name, byte [] binarySchema, boolean strict ) {
		this.name=name;
		this.strict = strict;
		if ( binarySchema != null ) {
			setBinarySchema( binarySchema );
		}
	}
	 
	/**
	 * Create a <code>TableMetaData</code> object from the binary schema
	 * 
	 * @param name	of the RecordStore
	 * @param schema	the binary schema defining the RecordStore
	 * @param length	the length of interesting stuff (may be less than size of binary schema)
	 * @param strict	strict table handling
	 * @throws IOException 
	 * 
	 */
	public  RecordStoreSession( String name, byte [] schema, int length, boolean strict ) throws IOException{
		this.name=name;
		this.strict = strict;
		if ( schema == null ) schemaLength = 0;
		else {
			// Only the first length bytes are kept and parsed, so bytes past length never reach
			// the parser. A length above schema.length makes arraycopy throw, and parse errors
			// propagate to the caller here.
			schemaLength = (length);
			byte [] copy = new byte[length];
			System.arraycopy(schema, 0, copy, 0, length);	// copy interesting stuff
			binarySchema = copy;							// then it won't be too long
			parseBinarySchema( );
		}
	}

	/**
	 * Remember the Table MetaData for the database table.
	 */
	void setBinarySchema( byte[] binarySchema ) {
		final String METHOD_NAME = Log.debugEnabled ? "setSchema" : null;
		
		this.binarySchema = binarySchema;
		this.schemaLength = binarySchema.length;

		// A parse failure is only logged when debugging. The column metadata is then cleared,
		// so the column accessors throw as if no schema had been set.
		try {
			parseBinarySchema();
		} catch (IOException e) {
			columnCount = 0;
			keyColumnCount = 0;
			columnTypes = null;
			columnFlags = null;
			columnNames = null;
			if ( Log.debugEnabled ) logError(METHOD_NAME, name + " schema "+binarySchema + " failed " + e.toString() );
		}
	}

	
	/**
	 * Convert the binary schema into the column types, flags and names.
	 * 
	 * @throws IOException 
	 */
	private void parseBinarySchema( ) throws IOException {
		final String METHOD_NAME = Log.debugEnabled ? "convertBinarySchema" : null;
		if ( binarySchema == null ) return;

		// Layout: short column count, short version, then per column a short type and short flags,
		// plus a UTF name from version 1. Example: 2 columns at version 0 take 4 + 2*4 = 12 bytes.
		DataInputStream bi = new DataInputStream( new ByteArrayInputStream(binarySchema) );
		// readShort is signed, so a count above 32767 arrives negative and fails at the array
		// allocation with a runtime exception, not an IOException.
		columnCount = bi.readShort();
		short version = bi.readShort();

		if ( ( Log.debugEnabled && Log.verboseLevel>20 ) || 
			 ( Log.verboseEnabled & Log.verboseThreshold>20 ) ) 
		logError(METHOD_NAME, "numcols " + columnCount+" version "+version );
		
		columnTypes = new short[columnCount];
		columnFlags = new short[columnCount];

		// Version 0 schemas carry no names, so columnNames stays null and getColumnName returns
		// null.
		if ( version>=1 ) {
			columnNames = new String[columnCount];
		}
		
		for (int i = 0; i < columnCount; i++) {
			columnTypes[i] = bi.readShort();
			columnFlags[i] = bi.readShort();
			if ( (columnFlags[i] & FLAG_KEY) != 0 ) keyColumnCount++;
			
			if ( version>=1 ) {
				columnNames[i] = bi.readUTF();
			}
		}
	}

	public int getKeyColumnCount() {
		return keyColumnCount;
	}

	public short getColumnType(int col) throws Exception {
		checkColumnIndex( col );
		return columnTypes[col];
	}

	public boolean isNullable( int col ) throws Exception {
		checkColumnIndex( col );
		return ( columnFlags[col] & FLAG_NULLABLE ) != 0;
	}

	public boolean isKey( int col ) throws Exception {
		checkColumnIndex( col );
		return ( columnFlags[col] & FLAG_KEY ) != 0;
	}

	private void checkColumnIndex(int col) throws Exception {
		// This also throws when no schema has been parsed, since columnTypes is still null. Valid
		// indexes are 0 to columnCount - 1.
		if ( columnTypes == null || col < 0 || col >= columnTypes.length ) {
			throw new Exception("TableMetaData.getType bad colnum " + columnTypes +" "+col);
		}
	}

	/**
	 * @return the column name, or null if the schema has no names
	 * @throws Exception 
	 */
	public String getColumnName( int col ) throws Exception {
		checkColumnIndex( col );
		if ( columnNames == null ) return null;
		return columnNames[ col ];
	}

	/**
	 * @return Returns the tableName.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the numColumns
	 */
	public int getColumnCount() {
		return columnCount;
	}

	/**
	 * Schema Parsing
	 * 
	 * @param schemaParsed
	 */
	protected void setSchemaParsed( boolean schemaParsed ) {
		this.schemaParsed=schemaParsed;
	}

	protected boolean isSchemaParsed() {
		return schemaParsed;
	}

	private final void logError( String METHOD_NAME, String msg ) {
		if ( Log.traceEnabled ) {
			Log.logLine("TableMetaData", METHOD_NAME, msg);
		} else if ( Log.debugEnabled ) {
			System.out.println( "TableMetaData."+METHOD_NAME+": "+msg );
		} 		
	}

	/**
	 * @return the strict
	 */
	public boolean isStrict() {
		return strict;
	}

	public String toString( ) {
		String me = name;
		if ( operation != null ) me += ":op="+operation;
		return me;
	}
	
	
}
