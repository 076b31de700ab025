package com.ibm.mobileservices.isync.recordstore;

import com.ibm.mobileservices.isync.Connection;
import com.ibm.mobileservices.isync.RowCursor;

/**
 * A class holding a key, data and length taken from a source.
 *
 */
public final class StoredRecord {
	private RowCursor source;
	private String key;
	private int length;
	private int flags;
	private String className;
	
	private byte[] data;
	
	StoredRecord(RowCursor source, String key, byte[] data, int flags) {
		init(source, key, data, data == null ? 0 : data.length);
		this.flags = flags;
	}
	
	void init(RowCursor source, String key, byte[] data, int length) {
		this.source = source;
		this.key = key;
		this.data = data;
		this.length = length;
		// fetch the schema name from the source
		if (this.source != null) {
			try {
				// The source must be a Connection or this cast throws. A DatabaseException leaves
				// className null.
				className = ((Connection)source).getSchema();
			} catch (com.ibm.mobileservices.isync.DatabaseException e) {
			}
		}
	}
	
	/**
	 * Get the key of this StoredRecord.
	 * 
	 * @return the key string of this StoredRecord.
	 */
	public final String getKey() {
		return key;
	}
	
	/**
	 * Get the data of this StoredRecord.
	 * 
	 * @return the byte array data field of this StoredRecord
	 */
	public final synchronized byte[] getData() {
		 // Returns the held array itself, so changes made by the caller are seen here.
		 return data;
	 }
	
	  
	/**
	 * Get the length of this StoredRecord.
	 * 
	 * @return the length value of this StoredRecord
	 */
	public final int getLength() {
		 return length;
	 } 
	

	 
}
