package com.ibm.mobileservices.isync.recordstore;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Metadata for a recordstore table, which is stored as a byte array.
 */

public class TableMetaData {

	protected String name;

	protected int columnCount;

	protected int keyCount;

	private short[] columnTypes;

	private short[] columnFlags;

	private String[] columnNames; // column names.

	private boolean modified; // needs to be updated

	protected byte[] data;

	protected int dataLength;

	protected boolean readOnly;

	/**
	 * Bits within each column's flags short; a column can carry both.
	 */
	protected static final byte FLAG_NULLABLE = 1;

	protected static final byte FLAG_PRIMARY_KEY = 2;
	
	public String operation;

	protected TableMetaData() {
	}
	
	protected TableMetaData(String name) {
		this.name = name;
	}

	protected TableMetaData(String name, byte[] data, boolean cache) {
		this.name = name;
		this.readOnly = cache;
		if (data != null) {
			load(data);
		}
	}

	/**
	 * Generate a meta data object given the table name, the data describing it
	 * and the length of the data. Also set the boolean flag indicating that we
	 * are writing the meta data as read-only meta data.
	 * 
	 * @param name
	 *            the name of the recordstore
	 * @param data
	 *            the meta data
	 * @param length
	 *            the length of the meta data
	 * @param cache
	 *            boolean
	 */
	public TableMetaData(String name, byte[] data, int length, boolean cache)
	throws IOException {
		this.name = name;
		this.readOnly = cache;
		// If there is no meta data then set the length to 0
		if (data == null) {
			dataLength = 0;
		} else {
			// Otherwise fill our byte array up to the length passed in
			// Other wise you would be trying to read past the number of bytes
			// written.
			dataLength = length;
			// Copies only the first length bytes so parse sees just the written data. length must
			// not exceed data.length.
			byte[] b = new byte[dataLength];
			System.arraycopy(data, 0, b, 0, dataLength);
			this.data = b;
			parse();
		}
	}

	void load(byte[] data) {
		this.data = data;
		this.dataLength = this.data.length;

		// A parse error is ignored, and the column fields are then cleared as if no data had
		// been set.
		try {
			parse();
		} catch (IOException e) {
			columnCount = 0;
			keyCount = 0;
			columnTypes = null;
			columnFlags = null;
			columnNames = null;
		}
	}

	// retrieve metadata versions, column types, names (if applicable)
	private void parse() throws IOException {
		boolean dump = (0 & 0) != 0;
		if (data == null)
			return;
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dataIn = new DataInputStream(bais);
		// Layout: column count and version as shorts, then per column a type short and a flags
		// short, plus a UTF name when version is 1 or more. Example: 2 columns at version 0 take 2
		// + 2 + 2 × 4 = 12 bytes.
		columnCount = dataIn.readShort();
		short version = dataIn.readShort();
		if (dump)
			log(null, "numcols " + columnCount + " version " + version);
		columnTypes = new short[columnCount];
		columnFlags = new short[columnCount];
		if (version >= 1) // 1 indicates existence of column names
			columnNames = new String[columnCount];
		for (int i = 0; i < columnCount; i++) {
			columnTypes[i] = dataIn.readShort();
			columnFlags[i] = dataIn.readShort();
			// keyCount is only added to here, never reset.
			if ((columnFlags[i] & FLAG_PRIMARY_KEY) != 0)
				keyCount += 1;
			if (version >= 1) {
				columnNames[i] = dataIn.readUTF();
			}
		}
	}

	public int getKeyCount() {
		return this.keyCount;
	}

	public short getColumnType(int i) throws Exception {
		checkColumn(i);
		return columnTypes[i];
	}

	public boolean isNullable(int i) throws Exception {
		checkColumn(i);
		return ((columnFlags[i] & FLAG_NULLABLE) != 0);
	}

	public boolean isPrimaryKey(int i) throws Exception {
		checkColumn(i);
		return ((columnFlags[i] & FLAG_PRIMARY_KEY) != 0);
	}

	private void checkColumn(int i) throws Exception {
		// columnTypes is null until data has been parsed, so every column accessor throws before
		// then.
		if (columnTypes == null || i < 0 || i >= columnTypes.length) {
			throw new Exception("TableMetaData.getType bad colnum "
					+ columnTypes + " " + i);
		}
	}

	public String getColumnName(int i) throws Exception {
		checkColumn(i);
		// Null when the metadata version is 0, which stores no names.
		return (columnNames == null) ? null : columnNames[i];
	}

	public String getName() {
		return name;
	}

	public int getColumnCount() {
		return columnCount;
	}

	protected void setModified(boolean modified) {
		this.modified = modified;
	}

	protected boolean isModified() {
		return modified;
	}

	private final void log(String TAG, String s) {
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * For debugging purposes
	 */
	public String toString() {
		String ret = name;
		if (operation != null)
			ret += ":op=" + operation;
		return ret;
	}
}
