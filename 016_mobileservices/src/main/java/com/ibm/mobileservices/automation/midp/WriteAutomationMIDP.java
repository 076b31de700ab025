/*
 * Turns parsed SQL insert, update and delete statements into a binary command stream, along with
 * simple setting commands such as server address, port, device, user, password, reset, enable and
 * disable. Every command is a token byte followed by an operand, usually a writeUTF string. Row
 * commands then carry length-prefixed payloads whose values are encoded by JDBC column type.
 * writeSQL is the entry point: it parses the statement with SQLParser, connects through JDBC with
 * the driver, URL and admin credentials read from the Config bundle at construction, reads column
 * and primary-key metadata, and hands off to the insert, update or delete writer. Row payloads are
 * built in one scratch buffer that each writer resets before use, and row output goes to the
 * stream given to the constructor.
 */
package com.ibm.mobileservices.automation.midp;

import com.ibm.mobileservices.isync.debug.ServletDebug;
import com.ibm.mobileservices.servlet.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * WriteAutomation
 *
 */

public class WriteAutomationMIDP 
{
    /**
     * Base name that loadProperties passes to ResourceBundle.getBundle; if no such bundle exists,
     * the constructor fails with MissingResourceException.
     */
    private static final String PROP_FILE = "Config";
    /**
     * Static, so it is loaded at most once per class and shared by every instance; only
     * loadProperties assigns it.
     */
    private static PropertyResourceBundle configProps ;
	private DataOutputStream dout;
	/**
	 * Scratch buffer and its stream for row payloads, used by sendInsert, sendUpdate and
	 * buildKeyData, each of which resets it first; one instance must therefore not write two
	 * statements at the same time.
	 */
	private ByteArrayOutputStream tmpBaout;
	private DataOutputStream tmpDout;
	private Log log;
	private SQLParser parser;
    String outFile ;
    WriteAutomationMIDP wa;
	private String admin;
	private String adminPw;
    private String driver;
    private String connUrl;

	/**
	 * Used only when the bundle has no driver or dburl entry.
	 */
	public static final String DEF_DRIVER = "COM.ibm.db2.jdbc.net.DB2Driver";
	public static final String DEF_URL = "jdbc:db2://127.0.0.1/";

	public WriteAutomationMIDP(DataOutputStream d, Log log) {
		this.dout = d;
		this.log = log;
		parser = new SQLParser(log);

		// get admin name & pw
		loadProperties();
		// handleGetObject returns null for a missing key instead of throwing, so absent
		// credentials reach DriverManager as null.
		admin = (String)configProps.handleGetObject("adminName");
		adminPw = (String)configProps.handleGetObject("adminPassword");
		log.log(" admin " + admin);

		driver = (String)configProps.handleGetObject("driver");
		if( driver == null ) driver = DEF_DRIVER;
		log.log(" driver " + driver );
		// dburl is a prefix that getConnection joins directly to the database name, so it must end
		// with the separator, as the default's trailing "/" does.
		connUrl = (String)configProps.handleGetObject("dburl");
		if( connUrl == null ) connUrl = DEF_URL;
		log.log(" connUrl " + connUrl );

		// pre-issue tmp baout, dout
		tmpBaout = new ByteArrayOutputStream();
		tmpDout = new DataOutputStream( tmpBaout );
	}

	private void usage(String msg) throws Exception {
			log.log( msg );
			throw new Exception("\n\tjava WriteAutomationMIDP outfile");
	}

	/**
	 * The caller owns and must close the returned stream; a failure to open is rethrown as a plain
	 * Exception that carries the file name and the cause's text.
	 */
	public DataOutputStream openOutputFile(String outFile) throws Exception {
		log.log("openOutputFile " + outFile );
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream( outFile );
		} catch( Exception e ) {
			throw new Exception("Could not open output file: " + outFile + 
				"\n\t" + e.toString() );
		}
		return new DataOutputStream( stream );
	}
	
		
	/**
	 * Writes five setting commands in order and then closes the stream, so nothing more can be
	 * written to it.
	 */
	public static void writeTest(DataOutputStream dout) throws IOException {
			writeServerIp( "127.0.0.1", dout );
			writePort("80", dout );
			writeDeviceId("221", dout );
			writeUserId("user1", dout );
			writePassword("user1", dout );
			dout.close();
	}
	
	public static void writeServerIp( String val, DataOutputStream dout) throws IOException {
		writeCmd( AutoMidpTokens.T_SERVERIP, val, dout);
	}
	
	public static void writePort( String val, DataOutputStream dout ) throws IOException {
		writeCmd( AutoMidpTokens.T_PORT, val, dout );
	}
	
	public static void writeDeviceId( String val, DataOutputStream dout ) throws IOException {
		writeCmd( AutoMidpTokens.T_DEVICEID, val, dout );
	}
	
	public static void writeUserId( String val, DataOutputStream dout ) throws IOException {
		writeCmd( AutoMidpTokens.T_USERID, val, dout );
	}
	
	public static void writePassword( String val, DataOutputStream dout ) throws IOException {
		writeCmd( AutoMidpTokens.T_PASSWORD, val, dout );
	}

	public static void writeReset( String ss , DataOutputStream dout ) throws IOException {
		writeCmd( AutoMidpTokens.T_RESET, ss, dout);
	}

	public static void writeEnable( String table , DataOutputStream dout ) throws IOException {
		writeCmd( AutoMidpTokens.T_ENABLE, table, dout);
	}

	public static void writeDisable( String table , DataOutputStream dout ) throws IOException {
		writeCmd( AutoMidpTokens.T_DISABLE, table, dout);
	}
	
	public static void writeCmd( byte cmd, DataOutputStream dout ) throws IOException {
		dout.writeByte( cmd);
	}

	/**
	 * Token byte, then writeUTF's 2-byte length and modified UTF-8 bytes; writePort("80") gives
	 * the token followed by 00 02 '8' '0'.
	 */
	public static void writeCmd( byte cmd, String val, DataOutputStream dout ) throws IOException {
		dout.writeByte( cmd);
		dout.writeUTF( val );
	}

	public static void writeCmd( byte cmd, int val, DataOutputStream dout ) throws IOException {
		dout.writeByte( cmd);
		dout.writeInt( val );
	}

	/**
	 * Parses the statement, counts the table's columns and sends one row command; row bytes go to
	 * the stream given to the constructor.
	 */
	public void writeSQL( String sql, DataOutputStream dout ) throws IOException, Exception {
		parser.process( sql );
		// Every metadata lookup below uses this upper-case form of the parsed table name.
		String tableName = parser.getTableName().toUpperCase();
		String verb = parser.getDMLVerb();
		log.log("verb " + verb + " table " + tableName);
		loadDriver();
		Connection conn=null;
		DatabaseMetaData dmd = null;
		ResultSet columnRs = null;
		int numCols = 0;

		try {
			conn = getConnection("vnurse" );
			dmd = conn.getMetaData();
			// The count comes from walking this result set to its end; it cannot be rewound, so
			// getColumns is called again to give sendInsert a fresh cursor.
			columnRs = dmd.getColumns( "%", "%", tableName, "%" );
			// count the columns!
			while( columnRs.next() ) {
				numCols++;
			}
			// reset result set
			columnRs = dmd.getColumns( "%", "%", tableName, "%" );
		} catch( SQLException sqle ) {
		   log.log("Can't make connection");
		   throw sqle;
		}

		// Verbs other than insert, update and delete write nothing; a writer's failure is logged
		// with the statement and rethrown, and the finally closes the connection.
		try {
			if( verb.equalsIgnoreCase("insert") ) {
				sendInsert( tableName, conn, dmd, columnRs);
			} else if( verb.equalsIgnoreCase("update") ) {
				sendUpdate( tableName, conn, dmd, numCols);
			} else if( verb.equalsIgnoreCase("delete") ) {
				sendDelete( tableName, conn, dmd, numCols);
			}
		} catch( Exception barfed ) {
			log.log("Error: \n'" + sql + "'\n\t" + barfed.getMessage());
			throw barfed;
		} finally {
			if( conn != null ) conn.close();
		}
	}

	/**
	 * Layout: T_ROW_INSERT with the table name, then a 2-byte length and a payload made of a 0
	 * protocol byte plus one entry per table column in metadata order. Example: ID INTEGER not
	 * null and NOTE VARCHAR nullable, with insert (id) values ('5'), gives payload 00, 00 00 00
	 * 05, 01, which is length 6.
	 */
	private void sendInsert( String tableName, Connection conn,
		   DatabaseMetaData dmd, ResultSet columnRs ) 
				throws SQLException, IOException {
		Vector cols = parser.getInsertCols();
		Vector values = parser.getInsertValues();
        log.log(" WriteAuto: sendInsert " + cols + " " + values );
		writeCmd( AutoMidpTokens.T_ROW_INSERT, tableName, dout );

		// write the col data
		tmpBaout.reset();
		tmpDout.writeByte( (byte)0 );		// write protocol byte
		int colIndex = 0;
		while( columnRs.next() ) {
			log.log("columnRs.next " + colIndex);
			// Get the colname and type
			String colName = columnRs.getString( 4 );
			// Columns 4, 5 and 11 of a getColumns row are COLUMN_NAME, DATA_TYPE (a java.sql.Types
			// code) and NULLABLE.
			short type = columnRs.getShort( 5 );
			int colNullable = columnRs.getInt( 11 );
			log.log("col " + colName + " type " + type + " nullable " + colNullable);
			// Without a column list, values are matched to columns by position, so they must be in
			// table column order, with at least one per column; with one, by name.
			String val = cols == null ? (String)values.elementAt( colIndex ) : null;
			// Names are compared ignoring case; if a name appears twice in the column list, the
			// last matching value wins.
			for( int v = 0; cols != null && v < cols.size(); v++ ) {
				if( colName.equalsIgnoreCase( (String)cols.elementAt( v ) ) ) val = (String)values.elementAt( v );
			}
			// A nullable column gets one boolean before its value, true (and no value) when the
			// column list leaves it out.
			if( colNullable == ResultSetMetaData.columnNullable ) {
				tmpDout.writeBoolean( val == null );
			}
			// A column that is not nullable never gets a flag, only its data bytes.
			if( val != null || colNullable != ResultSetMetaData.columnNullable ) writeData( tmpDout, val, type );
			colIndex++;
		}
		byte[] insertData = tmpBaout.toByteArray();
		int insertLen = insertData.length;
		// The 2-byte length precedes the payload so the reader can take the whole row at once.
		dout.writeShort( insertLen );
		dout.write( insertData, 0, insertLen );
	}

	/**
	 * Layout: T_ROW_UPDATE with the table name, a 2-byte key length and key bytes, one count byte,
	 * then for each target column in table order its 0-based position byte, a 2-byte length and
	 * the encoded value.
	 */
	private void sendUpdate( String tableName, Connection conn,
		   DatabaseMetaData dmd, int numCols ) 
				throws SQLException, IOException, Exception {

		Properties tlist = parser.getUpdateTargetList();
		// Both missing-list checks throw before any byte reaches the stream.
		if( tlist == null ) throw new SQLException("Update has no target list");
		// require a where clause
        Properties whereClause = parser.getWhereClause();
        if( whereClause == null ) throw new SQLException("Update has no Where Clause");
        log.log(" WriteAuto: sendUpdate " + tlist + " " + whereClause );
		writeCmd( AutoMidpTokens.T_ROW_UPDATE, tableName, dout );
		ResultSet columnRs = dmd.getColumns( "%", "%", tableName, "%" );

		// write the where clause
		byte[] keyData = buildKeyData( tableName, whereClause, dmd, numCols );
		// buildKeyData returns null only for a null or empty where clause; since null was rejected
		// above, only an empty one gets here, and a zero length is written.
		if( keyData == null ) {
			dout.writeShort( (short)0 );		// no key, oh well
		} else {
			dout.writeShort( (short)keyData.length );
			log.log(" Wrote whereClause len " + keyData.length);
			dout.write( keyData, 0, keyData.length );
		}
        
		// write target list
		log.log("tlist size is " + tlist.size());
		// The count is the number of target names that match a column, so it equals the entries
		// written below.
		String colName;
		// Sized by the count writeSQL took from its own getColumns call, and filled in table
		// column order.
		String[] colNames = new String[numCols];
		short[] types = new short[numCols];
		int[] nullables = new int[numCols];
		int colIndex = 0;
		while( columnRs.next() ) {
			colNames[colIndex] = columnRs.getString( 4 );
			types[colIndex] = columnRs.getShort( 5 );
			nullables[colIndex] = columnRs.getInt( 11 );
			log.log("col " + colNames[colIndex] + " type " + 
				types[colIndex] + " nullable " + nullables[colIndex]);
			colIndex++;
		}
		int tcount = 0;
		for( int c = 0; c < numCols; c++ ) {
			// Lookup uses the lower-cased column name, so a target-list key matches only if stored
			// in lower case; "name" matches column NAME, "NAME" does not.
			if( tlist.getProperty( colNames[c].toLowerCase() ) != null ) tcount++;
		}
		dout.writeByte( (byte)tcount );
        
		for( int c = 0; c < numCols; c++ ) {
			colName = colNames[c];
			log.log(" Check tlist for col " + colName );
			String val = tlist.getProperty( colName.toLowerCase() );
			if( val != null ) {
		    	log.log("Write tlist " + c + " colname " + colName + " val " + val);
				// The position is the column's place in table order, not in the SET list; the
				// second table column is sent as 1.
				dout.writeByte( (byte)c );
				// Each value gets its own length, so the buffer is reset per column; the key bytes
				// were already copied out by toByteArray, so resetting does not touch them.
				tmpBaout.reset();
				// write prefix if nullable
				if( nullables[c] == ResultSetMetaData.columnNullable ) {
					// Target-list values here are never null, so a nullable column's flag is
					// always false, which means data follows.
					tmpDout.writeBoolean( false );
				}
				writeData( tmpDout, val, types[c] );
				byte[] updateData = tmpBaout.toByteArray();
				int updateLen = updateData.length;
				log.log("col data: ");
				for( int x = 0; x < updateLen; x++ ) {
					log.log( updateData[x] );
				}
				log.log();
				log.log(" Write tlist data len " + updateLen );
				dout.writeShort( updateLen );
				dout.write( updateData, 0, updateLen );
			}
		}
	}

    /**
     * Layout: T_ROW_DELETE with the table name, then a 2-byte length and the key bytes from
     * buildKeyData.
     */
    private void sendDelete( String tableName, Connection conn,
                DatabaseMetaData dmd, int numCols )
            throws SQLException, IOException, Exception {
        log.log("\t\tsendDelete");
        writeCmd( AutoMidpTokens.T_ROW_DELETE, tableName, dout );
        // write the where clause
        Properties whereClause = parser.getWhereClause();
        log.log(" whereClause " + whereClause );
		if( whereClause == null ) 
			throw new IOException("sendDelete: no whereClause, table deletes not suported, YET");
        byte[] keyData = buildKeyData( tableName, whereClause, dmd, numCols );
        dout.writeShort( (short)keyData.length );
        dout.write( keyData, 0, keyData.length );
    }

    /**
     * Builds the client side key data
     */
    private byte[] buildKeyData( String tableName, Properties whereClause,
                DatabaseMetaData dmd, int numCols )
                  throws SQLException, IOException, Exception {
		// Result: the where-clause values of the primary-key columns in key-sequence order, back
		// to back with no per-value length or flag; callers write the total length ahead of it.
		// Values are looked up by lower-cased key column name.
		log.log("WriteAutomation: buildKeyData: #cols " + numCols );
		log.log("tableName '" + tableName + "'");
        // Reset before the early return, so a null result leaves the buffer empty.
        tmpBaout.reset();
		// no key data without a where clause
        if( whereClause == null || whereClause.size() == 0 ) return null;
        
        // now get the MetaData for each column
        ResultSet keyRs;
        ResultSet columnRs;
        try {
			// DatabaseMetaData.getColumns(String catalog, String schema, String table, String columnnamepattern
        	columnRs = dmd.getColumns( "%", "%", tableName, "%" );
			// DatabaseMetaData.getPrimaryKeys( String catalog, String schema, String table )
        	keyRs = dmd.getPrimaryKeys( null, null, tableName );
        } catch( SQLException sqle ) {
        	log.log("Can't get MetaData ");
        	throw sqle;
        }
        String pkName;
        String colName;
        short seq;
        short type;
        int colNullable;
        String val;
        String[] pkColNames = new String[numCols];
        
		// get primary keys from db
        log.log(" keyRs is " + keyRs);
        int i = 0;
		while( keyRs.next() ) {
			log.log("PK loop");
			// Columns 4 and 5 of a getPrimaryKeys row are COLUMN_NAME and KEY_SEQ, so slot 0 holds
			// the first key column whatever its table position.
			colName = keyRs.getString( 4 );
			seq = keyRs.getShort( 5 );
			log.log(">>> PK " + colName + " seq " + seq);
			// key sequence is 1-based
			pkColNames[seq-1] = colName;
			i++;
		}
		keyRs.close();
		
		// collect column types and nullability
        short[] types = new short[numCols];
        // Indexed by table column position, and read below at the same index k as the key slot.
        int[] nullable = new int[numCols];
        int colIndex=0;
        while( columnRs.next() ) {
        	colName = columnRs.getString( 4 );
        	type = columnRs.getShort( 5 );
        	colNullable = columnRs.getInt( 11 );
        	log.log("col " + colName + " type " + type + " nullable ");
			types[colIndex] = type;
			nullable[colIndex] = colNullable;
			colIndex++;
		}
        // now use array to grab elements and write them
        for( int k =0; k < numCols; k++ ) {
        	log.log("get Values of keys " + pkColNames[k] );
        	// Slots after the last key column stay null and are skipped.
        	if( pkColNames[k] == null ) continue;
        	pkName = pkColNames[k];
			val = whereClause.getProperty( pkName.toLowerCase() );
			// The nullability check runs before the value check, so a nullable key column fails
			// even when the where clause gives it no value.
			if( nullable[k] == ResultSetMetaData.columnNullable ) {
				throw new Exception("Cannot have nullable Primary keys " + 
									tableName + " col " + pkName );
			}
	    	// A missing value writes nothing and leaves no marker of which key was left out; if no
	    	// key has a value, the result is an empty array, not null.
	    	if( val == null ) {
	    		log.log(" Couldn't find data for " + pkName );
	    		// don't write out anything
	    	} else {
		   		log.log("\t" + pkName + "=" + val );
		   		writeData( tmpDout, val, types[k] );
			}
		}
		return tmpBaout.toByteArray();
	}

	/**
	 * Encodes one value by Types code in DataOutputStream's big-endian formats: TINYINT 1 byte,
	 * SMALLINT 2, INTEGER 4, BIGINT 8. Parse errors propagate as NumberFormatException, and types
	 * not listed write no bytes at all.
	 */
	private void writeData( DataOutputStream dout, String val, short type ) throws IOException {
		log.log("writeData " + val);
		switch( type ) {
			case Types.TINYINT :				// TINYINT
			{
				byte b = Byte.parseByte( val );
				log.log("TINYINT: " + b );
				dout.writeByte( b );
				break;
			}
			case Types.BIGINT :				// BIGINT
			{
				long l = Long.parseLong( val );
				log.log("BIGINT " + l );
				dout.writeLong( l );
				break;
			}
			case Types.CHAR :				// CHAR
			case Types.DECIMAL :				// DECIMAL
			case Types.VARCHAR :				// VARCHAR
			{
				log.log("DEC/CHAR/VC: " + val );
				// DECIMAL is sent as text; "12.50" becomes 00 05 followed by its five characters.
				dout.writeUTF( val );
				break;
			}
			case Types.INTEGER :				// INT
			{
			    int i = Integer.parseInt( val );
				log.log("INTEGER " + i );
			    dout.writeInt( i );
				break;
			}
			case Types.SMALLINT :				// SMALLINT
			{
			    short s = Short.parseShort( val );
				log.log("SMALLINT " + s );
			    dout.writeShort( s );
				break;
			}
			case Types.DATE :				// DATE: encode yyyy-mm-dd
			{
				StringTokenizer tok = new StringTokenizer( val, "-" );
				String yearStr = null;
				String monthStr = null;
				String dayStr = null;
				if( tok.hasMoreElements() ) yearStr = tok.nextToken();
				if( tok.hasMoreElements() ) monthStr = tok.nextToken();
				if( tok.hasMoreElements() ) dayStr = tok.nextToken();
				short year = 0;
				short month = 0;
				short day = 0;
				if( yearStr != null ) year = Short.parseShort( yearStr );
				if( monthStr != null ) month = Short.parseShort( monthStr );
				if( dayStr != null ) day = Short.parseShort( dayStr );
				// The first field sits in the upper 16 bits, the second in bits 8 to 15 and the
				// third, masked, in the low 8; parts absent from the string stay 0.
				int encodedDate = (year << 16) | (month << 8) |(day & 0x00FF);
				log.log("DATE: " + year + "-" + month + "-" + day );
				dout.writeInt( encodedDate );
				break;
			}
			case Types.TIME :				// TIME: encode hh:mm:ss
			{
				StringTokenizer tok = new StringTokenizer( val, ":" );
				String hourStr = null;
				String minStr = null;
				String secStr = null;
				if( tok.hasMoreElements() ) hourStr = tok.nextToken();
				if( tok.hasMoreElements() ) minStr = tok.nextToken();
				if( tok.hasMoreElements() ) secStr = tok.nextToken();
				short hour = 0;
				short min = 0;
				short sec = 0;
				if( hourStr != null ) hour = Short.parseShort( hourStr );
				if( minStr != null ) min = Short.parseShort( minStr );
				if( secStr != null ) sec = Short.parseShort( secStr );
				// Same packing as DATE: "10:30:05" gives (10<<16)|(30<<8)|5 = 0x000A1E05.
				int encodedTime = (hour << 16) | (min << 8) |(sec & 0x00FF);
				log.log("TIME: " + hour + ":" + min + ":" + sec );
				dout.writeInt( encodedTime );
				break;
			}
			case Types.TIMESTAMP :				// TIMESTAMP encode yyyy-mm-dd-hh:mm:ss
			{
				// Splitting on ':', '-', '.' and space takes the first six tokens as year, month,
				// day, hour, minute and second, so "yyyy-mm-dd hh:mm:ss.ffffff" and
				// "yyyy-mm-dd-hh.mm.ss" both work; later tokens such as fractional seconds are
				// dropped.
				StringTokenizer tok = new StringTokenizer( val, ":-. " );
				String yearStr = null;
				String monthStr = null;
				String dayStr = null;
				if( tok.hasMoreElements() ) yearStr = tok.nextToken();
				if( tok.hasMoreElements() ) monthStr = tok.nextToken();
				if( tok.hasMoreElements() ) dayStr = tok.nextToken();
				short year = 0;
				short month = 0;
				short day = 0;
				if( yearStr != null ) year = Short.parseShort( yearStr );
				if( monthStr != null ) month = Short.parseShort( monthStr );
				if( dayStr != null ) day = Short.parseShort( dayStr );
				int encodedDate = (year << 16) | (month << 8) |(day & 0x00FF);
				String hourStr = null;
				String minStr = null;
				String secStr = null;
				if( tok.hasMoreElements() ) hourStr = tok.nextToken();
				if( tok.hasMoreElements() ) minStr = tok.nextToken();
				if( tok.hasMoreElements() ) secStr = tok.nextToken();
				short hour = 0;
				short min = 0;
				short sec = 0;
				if( hourStr != null ) hour = Short.parseShort( hourStr );
				if( minStr != null ) min = Short.parseShort( minStr );
				if( secStr != null ) sec = Short.parseShort( secStr );
				int encodedTime = (hour << 16) | (min << 8) |(sec & 0x00FF);
				log.log("TIME: " + hour + ":" + min + ":" + sec );
				// The packed date fills the upper 32 bits and the packed time the lower 32; a real
				// time packs to a non-negative int, so widening it leaves the date half untouched.
				dout.writeLong( (((long)encodedDate << 32) | encodedTime ) );
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Stays false after a failed load, so the next writeSQL on this instance tries Class.forName
	 * again.
	 */
	private boolean driverLoaded = false;

    /**
     * A load failure is only logged; it shows up later when DriverManager finds no driver for the
     * URL and getConnection throws.
     */
    private void loadDriver() {
        if( driverLoaded ) return;
        try {
            Class.forName( driver);
            driverLoaded=true;
        } catch (Exception e) {
            log.log(" Failed to find driver " + e.toString() );
        }
        if( ServletDebug.SERVLET_DEBUG )
        	log.log(" WriteAutomationMIDP: loaded driver");
    }
    
    /**
     * The caller owns the returned connection and closes it; a failure is logged with the full URL
     * and rethrown.
     */
    private Connection getConnection( String db ) throws SQLException {
        Connection conn = null;
        String url = connUrl + db;
        try {
            // Make database connection
            conn = DriverManager.getConnection( url, admin, adminPw );
			log.log(" >>>>>>>>>>> autocommit " + conn.getAutoCommit() );
			
            return conn;
        } catch (SQLException sqle) {
        	log.log(" Failed to make connection to db " + url );
            throw sqle;
        }
    }


	private static boolean loaded = false;
	
	public static PropertyResourceBundle loadProperties() {
		// Loads the bundle on the first call only; later calls from any instance return the same
		// object.
		if( !loaded ) {
			// If the user name and password are in  the resource bundle
			// we should be good to go
			configProps = (PropertyResourceBundle)ResourceBundle.getBundle( PROP_FILE );
			loaded = true;
		}
		return configProps;
	}
}
