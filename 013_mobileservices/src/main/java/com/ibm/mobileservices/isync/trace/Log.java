package com.ibm.mobileservices.isync.trace;

import com.ibm.mobileservices.isync.SyncException;
import com.ibm.mobileservices.isync.SyncItem;
import com.ibm.mobileservices.isync.store.SubSet;
import com.ibm.mobileservices.isync.store.SyncNode;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Debugging and trace switches and helpers.
 */
public class Log {
	/**	
	 * Enable the display of debugging information 
	 */
	public static boolean debugEnabled = true;
	
	/**
	 * Enable the display of trace information.
	 */
	public static boolean traceEnabled = true;

	/**
	 * The verbosity of the log.
	 */
	public static int verboseLevel=11;
	public static boolean verboseEnabled=true;
	public static int verboseThreshold = 31;
	
	public static boolean dumpEnabled = true;

	public static int limit = 100;

	public static boolean nullTraceEnabled = false;

	public static int recordLimit = 10;

	public static boolean errorsOnly = false;

	public static int sampleRate=5;

	public static boolean timingEnabled = true;
	
	public static int cutoffLevel=20;

	public static boolean stackTraceEnabled = true;

	public static int ioLevel = 22;

	public static boolean counterEnabled = true;

	public static int maxDepth = 51;
	
    static Hashtable codeNames;

    static {
	    // The table is built only if debugEnabled is true when the class initializes. describeCode
	    // reads it whenever debugEnabled is true.
	    if ( debugEnabled && codeNames == null ) {
	        codeNames = new Hashtable();    
		    // Keys are Byte objects, so lookups must box a byte the same way. Codes above 0x7F are
		    // stored as negative bytes, so 0xE0 and -32 find the same entry.
		    codeNames.put(new Byte((byte)0xE0), "APPLICATION_START");
		    codeNames.put(new Byte((byte)0x70), "APPLICATION_END");
		    codeNames.put(new Byte((byte)0xDF), "DEVICE_ID");
		    codeNames.put(new Byte((byte)0xE1), "MSGID");
		    codeNames.put(new Byte((byte)0xD0), "CONFIG_BEGIN");
		    codeNames.put(new Byte((byte)0x67), "CONFIG_END");
		    codeNames.put(new Byte((byte)0xF7), "CODE_PAGE");
		    codeNames.put(new Byte((byte)0xF3), "NUMBER_COMMANDS");
		    codeNames.put(new Byte((byte)0x68), "PROTOCOL_BEGIN");
		    codeNames.put(new Byte((byte)0xF6), "SUBSET_START");
		    codeNames.put(new Byte((byte)0x66), "SUBSET_END");
		    codeNames.put(new Byte((byte)0xD1), "SUBSCRIPTION_SET");
		    codeNames.put(new Byte((byte)0xD2), "SUBSCRIPTION");
		    codeNames.put(new Byte((byte)0xD3), "TABLE_DEF");
		    codeNames.put(new Byte((byte)0xE2), "IDENTITY");
		    codeNames.put(new Byte((byte)0xF2), "JSESSIONID");
		    codeNames.put(new Byte((byte)0xE3), "SESSION_NUMBER");
		    codeNames.put(new Byte((byte)0xE5), "PARAM_KEY");
		    codeNames.put(new Byte((byte)0xE6), "PARAM_VALUE");
		    codeNames.put(new Byte((byte)0x72), "APP_REFRESH");
		    codeNames.put(new Byte((byte)0x73), "APP_SYNCHRONIZE");
		    codeNames.put(new Byte((byte)0xE7), "APP_RESUME");
		    codeNames.put(new Byte((byte)0xE8), "TABLE_START");
		    codeNames.put(new Byte((byte)0x79), "TABLE_OPEN");
			codeNames.put(new Byte((byte)0x74), "TABLE_END");
			codeNames.put(new Byte((byte)0x65), "TABLE_CONFLICT_ROWS");
			codeNames.put(new Byte((byte)0x75), "TABLE_CREATE");
			codeNames.put(new Byte((byte)0x76), "TABLE_DROP");
			codeNames.put(new Byte((byte)0x77), "TABLE_TRUCATE");
		    codeNames.put(new Byte((byte)0xE9), "ROW_INSERT");
		    codeNames.put(new Byte((byte)0xEA), "ROW_DELETE");
		    codeNames.put(new Byte((byte)0xEB), "ROW_REPLACE");
		    codeNames.put(new Byte((byte)0xEC), "ROW_REPLACE_COLUMNS");
		    codeNames.put(new Byte((byte)0x78), "PROTOCOL_END");
		    codeNames.put(new Byte((byte)0xF1), "ERROR");
		    codeNames.put(new Byte((byte)0x69), "WRITE_METASTORE");
		    codeNames.put(new Byte((byte)0xF4), "END_PACKET");
		    codeNames.put(new Byte((byte)0xF5), "SEND_NEXT_PACKET");
	    }
	}

	/**
	 * Default target for log output
	 */
	public static PrintStream output;

	/**
	 * Dump all the contents for a collection SubSets.
	 * 
	 * @param subSets
	 */
	public static void dumpSubSets(Vector subSets, String from, PrintStream pw ) {
		// A null stream falls back to System.out.
		if ( pw == null ) pw = System.out;
		pw.println( "dumpSubSets: "+from );

		if ( subSets != null && !subSets.isEmpty() ) {
			for( int i=0; i<subSets.size(); i++  ) {
				// Elements must be both SyncItem and SyncNode, and their children must be SubSet,
				// or the casts throw. A SyncException drops only the header line; the children are
				// still printed.
				SyncItem su = (SyncItem)subSets.elementAt(i);
				try {
					pw.println( describeSubSet(su) );
				} catch (SyncException e) {
				}

				Vector children = ((SyncNode)su).getChildren();
				if ( children != null ) {
					for( int j=0; j<children.size(); j++  ) {
						SubSet ss = (SubSet)children.elementAt(j);
						pw.println( "\t"+ss.toString() );
					}
				}
			}
		} else {
			pw.println( "\tNo SubSets" );
		}
	}

	/**
	 * Describe the SubSets
	 * @param si
	 * @return
	 * @throws SyncException
	 */
	private static String describeSubSet(SyncItem si) throws SyncException {
		String	msg = "name: " + si.getName() + " mode: " + ((SyncNode)si).getMode() ;
		String id = si.getId();
		if ( id != null ) msg += " id: " + id ;
		String op = ((SyncNode)si).op;
		if ( op != null ) msg += " op="+op;
		return msg;
	}

	/**
	 * When in debug mode identify the hex code; unmapped in non-debug mode
	 * @param code
	 * @return String describing the code
	 */
	public static String describeCode( int code ) {
		if ( !Log.debugEnabled ) return "nodebug";
		String msg = (String) Log.codeNames.get(new Byte( (byte)code) );
		if ( msg == null ) msg = ": UNKNOWN";
		// Masking with 0x0FF keeps the hex positive: code -32 prints as "0xe0".
		return "0x" + Integer.toHexString(code & 0x0FF) + ": " + msg;
	}
	
	/**
	 * Convert byte to hex pair
	 *
	 * @param b
	 * @return String
	 */
	public static String toHex( byte b ) {
		char[] ha = new char[] { 
			'0', '1', '2', '3',
			'4', '5', '6', '7',
			'8', '9', 'a', 'b',
			'c', 'd', 'e', 'f'
		}; 

		char [] hv = new char[2];
		// The mask removes the sign extension from >>. Example: (byte)0xA7 gives index 10 then 7,
		// so "a7".
		hv[0] = ha[ (b>>4)&0x0f ];
		hv[1] = ha[ (b)&0x0f ];
		return new String( hv );
	}
	
	/**
	 * Print out chunk of new bytes from the start of the data
	 * @param data
	 * @param offset the number of bytes to print
	 * @param msg
	 */
	public static void dumpBytes( byte[] data, int offset, String msg) {
		// The second argument is used as the count, starting at index 0.
		dumpBytesRange( data, 0, offset, msg );
	}
	
	/**
	 * Print out a range
	 * @param data
	 * @param offset
	 * @param count
	 * @param msg
	 */
	public static void dumpBytesRange( byte[] data, int offset, int count, String msg) {
		// This always writes to System.out, ignoring output and the trace switches.
		System.out.println( "\t"+msg+"\n\t" );
		
		// There is no bounds check; offset + count must not exceed data.length.
		for ( int i=offset; i<offset+count; i++ ) {
			System.out.print( i+":"+"0x"+Log.toHex(data[i])+" " );
			// The break comes after indexes 8, 16, 24 and so on. Starting at 0, the first row
			// holds nine bytes, 0 through 8.
			if ( i != 0 && i%8 == 0 ) System.out.print("\n\t");
		}
		System.out.println( "" );
	}

	
	/**
	 * Log an event line to the log output
	 * @param method
	 * @param component
	 * @param msg
	 */
	public static final void logLine( String method, String component, String msg ) {
		// Nothing is written until output is set, since a static reference starts out null.
		if ( Log.traceEnabled && output != null ) {
			// The line is three quoted fields: "123","method.component","text". The message's
			// closing quote is appended here.
			String line = formatPrefix( method, component, msg )+"\"";
			output.println(line);
		}
	}

	/**
	 * Log the start of an event to the log output, without ending the line
	 *
	 * @param method
	 * @param component
	 * @param msg
	 */
	public static final void logFragment( String method, String component, String msg ) {
		if ( Log.traceEnabled && output != null ) {
			// The message field is left open. Follow with logText calls and then logEnd, which
			// prints the closing quote and newline.
			String line = formatPrefix( method, component, msg );
			output.print(line);
		}
	}
	
	public static final void logText( String msg ) {
		if ( Log.traceEnabled && output != null ) {
			output.print(msg);
		}
	}
	
	
	public static final void logEnd( ) {
		if ( Log.traceEnabled && output != null ) {
			output.println("\"");
		}
	}	
	
	private static String formatPrefix( String method, String component, String msg ) {
		long ts = System.currentTimeMillis();
		String line = "\""+ts+"\",\""+method+"."+component+"\",\""+msg;
		return line;
	}	

}
