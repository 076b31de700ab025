package com.ibm.mobileservices.isync.debug;

import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.midp.a;
import com.ibm.mobileservices.isync.midp.b;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each area has a flag and a level. The callers print when the flag is set and the level exceeds
 * their own threshold. The fields are public and not final, so they can be changed at run time.
 */
public class Debug {

	public static boolean DEBUG=true;
    public static boolean AUTO_DEBUG=true;
	public static int LEVEL=11;

    public static boolean CONFIG_DEBUG=true;
	public static int CONFIG_LEVEL=31;

    public static boolean PROTO_DEBUG=true;
	public static int PROTO_LEVEL=100;

    public static boolean RMS_DEBUG=false;
	public static int RMS_LEVEL=10;

    public static boolean PK_DEBUG=false;
	public static int PK_LEVEL=5;

    public static boolean PERF_DEBUG=true;
	public static int PERF_LEVEL=20;

    public static boolean JDBC_DEBUG=true;
	public static int JDBC_LEVEL=22;

    public static boolean DB2j_DEBUG=true;
	public static int DB2j_LEVEL=51;

	// protocol command byte -> command name, used by getCmdString
	static Hashtable cmdNames = null;
	static {
		// The table is built only if DEBUG is true when the class is initialized. getCmdString
		// relies on the DEBUG check to know the table exists.
		if (Debug.DEBUG) {
			if (cmdNames==null) {
				cmdNames = new Hashtable();
				// Keys are Byte objects, so a lookup must wrap a Byte of the same value. An
				// Integer or Short key would never match.
				cmdNames.put(new Byte((byte) -32), "APPLICATION_START");
				cmdNames.put(new Byte((byte) 112), "APPLICATION_END");
				cmdNames.put(new Byte((byte) -33), "DEVICE_ID");
				cmdNames.put(new Byte((byte) -31), "MSGID");
				cmdNames.put(new Byte((byte) -48), "CONFIG_BEGIN");
				cmdNames.put(new Byte((byte) 103), "CONFIG_END");
				cmdNames.put(new Byte((byte) -9), "CODE_PAGE");
				cmdNames.put(new Byte((byte) -13), "NUMBER_COMMANDS");
				cmdNames.put(new Byte((byte) 104), "PROTOCOL_BEGIN");
				cmdNames.put(new Byte((byte) -10), "SUBSET_START");
				cmdNames.put(new Byte((byte) 102), "SUBSET_END");
				cmdNames.put(new Byte((byte) -47), "SUBSCRIPTION_SET");
				cmdNames.put(new Byte((byte) -46), "SUBSCRIPTION");
				cmdNames.put(new Byte((byte) -45), "TABLE_DEF");
				cmdNames.put(new Byte((byte) -30), "IDENTITY");
				cmdNames.put(new Byte((byte) -14), "JSESSIONID");
				cmdNames.put(new Byte((byte) -29), "SESSION_NUMBER");
				cmdNames.put(new Byte((byte) -27), "PARAM_KEY");
				cmdNames.put(new Byte((byte) -26), "PARAM_VALUE");
				cmdNames.put(new Byte((byte) 114), "APP_REFRESH");
				cmdNames.put(new Byte((byte) 115), "APP_SYNCHRONIZE");
				cmdNames.put(new Byte((byte) -25), "APP_RESUME");
				cmdNames.put(new Byte((byte) -24), "TABLE_START");
				cmdNames.put(new Byte((byte) 121), "TABLE_OPEN");
				cmdNames.put(new Byte((byte) 116), "TABLE_END");
				cmdNames.put(new Byte((byte) 101), "TABLE_CONFLICT_ROWS");
				cmdNames.put(new Byte((byte) 117), "TABLE_CREATE");
				cmdNames.put(new Byte((byte) 118), "TABLE_DROP");
				cmdNames.put(new Byte((byte) 119), "TABLE_TRUCATE");
				cmdNames.put(new Byte((byte) -23), "ROW_INSERT");
				cmdNames.put(new Byte((byte) -22), "ROW_DELETE");
				cmdNames.put(new Byte((byte) -21), "ROW_REPLACE");
				cmdNames.put(new Byte((byte) -20), "ROW_REPLACE_COLUMNS");
				cmdNames.put(new Byte((byte) 120), "PROTOCOL_END");
				cmdNames.put(new Byte((byte) -15), "ERROR");
				cmdNames.put(new Byte((byte) 105), "WRITE_METASTORE");
				cmdNames.put(new Byte((byte) -12), "END_PACKET");
				cmdNames.put(new Byte((byte) -11), "SEND_NEXT_PACKET");
			}
		}
	}

	/**
	 * While this is null, and also whenever AUTO_DEBUG is false, every trace method writes
	 * nothing.
	 */
	public static PrintStream trcStream;

	/**
	*@param subSets a Vector of ISyncSubscriptionSet objects
	*@param s a label printed in the header
	*@param po the print stream to dump to. If null dump to System.out
	**/
	public static void dumpSubSets(Vector subSets,String s,PrintStream po) {
		PrintStream p = po;
		if (p == null)
			p = System.out;
		p.println("dumpSubSets: " + s);
		if (subSets == null || subSets.isEmpty()) {
			p.println("\tNo SubSets");
			return;
		}
		for (int i = 0; i < subSets.size(); i++) {
			ISyncSubscriptionSet sub = (ISyncSubscriptionSet) subSets.elementAt(i);
			// A set that cannot be described is skipped, so the rest of the dump still prints.
			try {
			    p.println(describeSubSet(sub));
			} catch (ISyncException ise) {} // ignore
			// The cast assumes every element is a b. Any other ISyncSubscriptionSet implementation
			// throws ClassCastException here.
			Vector subA = ((b) sub).if__2();
			if (subA == null) {
				continue;
			}
			for (int j = 0; j < subA.size(); j++) {
				a suba = (a) subA.elementAt(j);
				p.println("\t" +suba.toString());
			}
		}
	}

    /**
    *describes the subscription set to a string used for trace and logging
    **/
	private static String describeSubSet(ISyncSubscriptionSet s) throws ISyncException {
		String str = "name: "+s.getName() + " mode: "+((b)s).a();
		String id = s.getId();
		if (id != null) {
		    str += " id: "+id;
		}
		String op=((b)s).for_;
		if (op!=null) {
			str += " op="+op;
		}
		return str;
	}

	public static String getCmdString(int cmd) {
		if (!Debug.DEBUG) {
			return "nodebug";
		}
		// Narrowing to byte lets 224 and -32 find the same entry.
		String name = (String) cmdNames.get(new Byte((byte)cmd));
		if (name == null) {
			name = ": UNKNOWN";
		}
		// Masking with 0xff stops sign extension, so -32 prints as "e0" rather than "ffffffe0".
		// The value is not padded, so 5 prints as "5".
		return "0x"+Integer.toHexString(cmd&0xff) + ": " + name;
	}


	/** Converts 1 byte to an Hex String */
	public static String byteToHex(byte b) {
		char[] HEX={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
		// The mask after the shift drops sign bits. For example, (byte)-32 gives the nibbles 0xe
		// and 0x0, so the result is "e0".
		char[] c={HEX[(b>>4)&0xf],HEX[b&0xf]};
		return new String(c);
	}


	/** Print a byte array to stdout
	  @param array the array to print
	  @param len length to print from array
	  @param name a String to identify this output
	  */
	public static void printBytes(byte[] array,int len,String name){
		printBytes(array,0,len,name);
	}

	/** Print a byte array from an offset
	  @param array the array to print
	  @param offset the offset into the array to begin
	  @param len length to print from array
	  @param name a String to identify this output
	  */
	public static void printBytes(byte[] array,int offset,int len,String name){
		System.out.println("\t" + name +"\n\t");
		// The range offset to offset+len-1 must lie inside the array, or
		// ArrayIndexOutOfBoundsException is thrown. Rows break after each array index that is a
		// nonzero multiple of 8. From offset 0 the first row therefore holds indices 0 to 8.
		for (int i=offset;i<offset+len;i++){
			System.out.print(i+":"+"0x"+byteToHex(array[i])+" ");
			if ((i!=0)&(i%8==0))
				System.out.print("\n\t");
		}
		System.out.println("");
	}

    /**
     * Tracing utility method, writes out a line of trace to trcStream
     * The format of the line is "timestamp","classname.function","message"
     *
     *@param classname the classname to trace for
     *@param function the function name to trace for
     *@param message the message to log
     */

    public static final void traceln(String classname, String function, String message)
    {
        if (AUTO_DEBUG &&  trcStream != null) {
            // The appended quote closes the message field that formatTrace leaves open.
            String mess = formatTrace(classname, function,  message)+"\"";
            trcStream.println(mess);
        }
    }

    /**
     * Tracing utility method, writes out trace to trcStream without a line terminator
     * The format is "timestamp","classname.function","message
     *
     *@param classname the classname to trace for
     *@param function the function name to trace for
     *@param message the message to log
     */

    public static final void trace(String classname, String function, String message)
    {
        if (AUTO_DEBUG &&  trcStream != null) {
            // The message field is left open so later trace(String) calls can extend it, and
            // traceln() closes it.
            String mess = formatTrace(classname, function,  message);
            trcStream.print(mess);
        }
    }

    /**
     * Tracing utility method, writes out a trace message
     *
     *@param message the message to log
     */

    public static final void trace(String message)
    {
        if (AUTO_DEBUG &&  trcStream != null) {
            trcStream.print(message);
        }
    }

    /**
     * Tracing utility method, writes out a line terminator to stream if
     * trace stream is valid (!=null)
     */

    public static final void traceln()
    {
        if (AUTO_DEBUG &&  trcStream != null) {
            // Closes a field opened by trace(classname, function, message).
            trcStream.println("\"");
        }
    }


    /**
     * format the classname, function and message into a string
     * Format is "timestamp","classname.function","message
     * @param classname the class to generate trace for
     * @param function the function to generate trace for
     * @param messqge the message to add
     * @return a string containing all of the above
     */
    private static  String formatTrace(String classname, String function, String messqge)
    {
        long timeMillis=System.currentTimeMillis();
        // Gives "123","Sync.run","started with no closing quote. Quotes inside the parts are not
        // escaped.
        return "\""+timeMillis +"\",\""+classname +"."+function+"\",\""+messqge;
    }

}
