/*
 * Debug holds global switches for tracing, a table from protocol command bytes to names, and
 * helpers that print subscription sets, byte arrays and trace records. Tracing writes only when
 * AUTO_DEBUG is true and trcStream has been set. A record is built in order: trace(cls, method,
 * msg) opens it, trace(msg) appends text, and traceln() closes it; traceln(cls, method, msg)
 * writes a whole record at once.
 */
package com.ibm.mobileservices.isync.debug;

import com.ibm.mobileservices.isync.ISyncException;
import com.ibm.mobileservices.isync.ISyncSubscriptionSet;
import com.ibm.mobileservices.isync.midp.ISyncSubscriptionImpl;
import com.ibm.mobileservices.isync.midp.MIDPSubscriptionSet;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

public class Debug
{
	/**
	 * These public flags and levels are mutable statics. DEBUG also decides, once at class load,
	 * whether the command-name table is built.
	 */
	public static boolean DEBUG = true;
  public static boolean AUTO_DEBUG = true;
	public static int LEVEL = 11;
	
	public static boolean CONFIG_DEBUG = true;
	public static int CONFIG_LEVEL = 31;
  public static boolean PROTO_DEBUG = true;
  public static int PROTO_LEVEL=100;
  public static boolean RMS_DEBUG = false;
  public static int RMS_LEVEL = 10;
	public static boolean PK_DEBUG = false; // primary key debugging
	public static int PK_LEVEL=5;
  public static boolean PERF_DEBUG = true; // performance debugging
  public static int PERF_LEVEL=20;
  public static boolean JDBC_DEBUG = true; // jdbc debugging
	public static int JDBC_LEVEL = 22;
  public static boolean DB2j_DEBUG = true; // DB2j debugging
	public static int DB2j_LEVEL = 51;

	
	/**
	 * Filled by the static block below and read only by getCmdString; it stays null if DEBUG was
	 * false when the class initialized.
	 */
	static Hashtable cmdToString = null;
	
	static {
		if ( DEBUG ) {
			if (cmdToString == null) {
				cmdToString = new Hashtable();
				cmdToString.put(new Byte((byte)-32),"APPLICATION_START");
				cmdToString.put(new Byte((byte)112),"APPLICATION_END");
				cmdToString.put(new Byte((byte)-33),"DEVICE_ID");
				cmdToString.put(new Byte((byte)-31),"MSGID");
				cmdToString.put(new Byte((byte)-48),"CONFIG_BEGIN");
				cmdToString.put(new Byte((byte)103),"CONFIG_END");
				cmdToString.put(new Byte((byte)-9),"CODE_PAGE");
				cmdToString.put(new Byte((byte)-13),"NUMBER_COMMANDS");
				cmdToString.put(new Byte((byte)104),"PROTOCOL_BEGIN");
				cmdToString.put(new Byte((byte)-10),"SUBSET_START");
				cmdToString.put(new Byte((byte)102),"SUBSET_END");
				cmdToString.put(new Byte((byte)-47),"SUBSCRIPTION_SET"); 
				cmdToString.put(new Byte((byte)-46),"SUBSCRIPTION");
				cmdToString.put(new Byte((byte)-45),"TABLE_DEF");
				cmdToString.put(new Byte((byte)-30),"IDENTITY");
				cmdToString.put(new Byte((byte)-14),"JSESSIONID");
				cmdToString.put(new Byte((byte)-29),"SESSION_NUMBER");
				cmdToString.put(new Byte((byte)-27),"PARAM_KEY");
				cmdToString.put(new Byte((byte)-26),"PARAM_VALUE");
				cmdToString.put(new Byte((byte)114),"APP_REFRESH");
				cmdToString.put(new Byte((byte)115),"APP_SYNCHRONIZE");
				cmdToString.put(new Byte((byte)-25),"APP_RESUME");
				cmdToString.put(new Byte((byte)-24),"TABLE_START");
				cmdToString.put(new Byte((byte)121),"TABLE_OPEN");
				cmdToString.put(new Byte((byte)116),"TABLE_END");
				cmdToString.put(new Byte((byte)101),"TABLE_CONFLICT_ROWS");
				cmdToString.put(new Byte((byte)117),"TABLE_CREATE");
				cmdToString.put(new Byte((byte)118),"TABLE_DROP");
				cmdToString.put(new Byte((byte)119),"TABLE_TRUCATE");
				cmdToString.put(new Byte((byte)-23),"ROW_INSERT");
				cmdToString.put(new Byte((byte)-22),"ROW_DELETE");
				cmdToString.put(new Byte((byte)-21),"ROW_REPLACE");
				cmdToString.put(new Byte((byte)-20),"ROW_REPLACE_COLUMNS");
				cmdToString.put(new Byte((byte)120),"PROTOCOL_END");
				cmdToString.put(new Byte((byte)-15),"ERROR"); 
				cmdToString.put(new Byte((byte)105),"WRITE_METASTORE");						
				cmdToString.put(new Byte((byte)-12),"END_PACKET");
				cmdToString.put(new Byte((byte)-11),"SEND_NEXT_PACKET");
			}
		}// if debug
	}

	public static void dumpSubSets(Vector subscriptionSets, String msg, PrintStream os) 
	{
		// A null stream falls back to System.out, so callers may pass null.
		if ( os == null ) os = System.out;
		os.println("dumpSubSets: " + msg);
		if (subscriptionSets == null || subscriptionSets.isEmpty() ){
			os.println("\tNo SubSets");
			return;
		}
		for (int ss=0; ss<subscriptionSets.size(); ss++ ) {
			ISyncSubscriptionSet subSet = (ISyncSubscriptionSet)subscriptionSets.elementAt(ss);
			// An ISyncException here skips only the header line of this set; its subscriptions
			// below are still printed.
			try {
			os.println(subSetToString(subSet));
			}catch (ISyncException never) {}
			// Every element must be a MIDPSubscriptionSet, or this cast throws ClassCastException.
			MIDPSubscriptionSet midpsub = (MIDPSubscriptionSet)subSet;
				Vector subs = midpsub.getSubscriptions();
				if(subs != null) {
					for(int s=0; s<subs.size(); s++) {
						ISyncSubscriptionImpl sub = (ISyncSubscriptionImpl)subs.elementAt(s);
						os.println("\t"+ sub.toString());
					}
				}
		}
	}
	
	private static String subSetToString(ISyncSubscriptionSet subSet) throws ISyncException{
			String ret = "name: " + subSet.getName() +  " mode: " + ((MIDPSubscriptionSet)subSet).getSyncMode(); 
			String id = subSet.getId();
			if ( id != null ) {
				ret = ret + " id: " + id;
			}
			// Reads the set's operation field directly; the " op=" part is left out when it is
			// null.
			String op = ((MIDPSubscriptionSet)subSet).operation;
			if ( op != null ) {
				ret = ret + " op=" + op;
			}
			return(ret);
	}
	
	public static String getCmdString(int commandId){
		// The table is never consulted when DEBUG is false, so a caller gets the fixed text
		// instead.
		if ( !DEBUG ) return "nodebug";
    String cmd = (String)cmdToString.get(new Byte((byte)commandId));
		if (cmd == null) cmd = ": UNKNOWN";
		// Masking with 0xFF prints the unsigned byte: commandId 104 gives "0x68: PROTOCOL_BEGIN".
		// An unknown id yields something like "0x5: : UNKNOWN" because the fallback text has its
		// own colon.
		return "0x" + Integer.toHexString(commandId&0xFF) + ": " + cmd;
	}

  public static String byteToHex(byte b){
    char [] hexDigit = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
    // Returns hex String representation of byte b
    char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
    return new String(array);
  }  
  
  public static void printBytes( byte[] array,int len, String name){
		printBytes(array,0,len,name);
	}
  public static void printBytes( byte[] array,int start, int len, String name){
    System.out.println("\t" + name + "\n\t");
    // The caller must keep start+len within the array, or array[k] throws
    // ArrayIndexOutOfBoundsException.
    for (int k=start; k<start+len;k++){
      System.out.print(k+":"+"0x"+byteToHex(array[k])+" ");
      // The break follows indexes 8, 16, 24 and so on, so when start is 0 the first line holds
      // nine entries (0 to 8) and later lines hold eight.
      if (k!=0&&k%8==0) System.out.print("\n\t");
    }
    System.out.println("");
  }

	public static final void traceln(String cls, String method, String msg){
		if (AUTO_DEBUG && trcStream != null){
			// The trailing quote closes the message field that fmtMessage leaves open, so this
			// writes one complete record.
			String s = fmtMessage(cls,method,msg) + "\"";
			trcStream.println(s);
		}
	}	

  public static final void trace(String cls, String method, String msg){
		if (AUTO_DEBUG && trcStream != null){
			String s = fmtMessage(cls,method,msg);
      // The message field is left open so that trace(msg) can append to it and traceln() can close
      // it.
      trcStream.print(s);
		}
	}	
  
	public static final void trace(String msg){
		if (AUTO_DEBUG && trcStream != null){
      trcStream.print(msg);
		}
	}	
	public static final void traceln(){
		if (AUTO_DEBUG && trcStream != null){
			trcStream.println("\"");
		}
	}	

  private static String fmtMessage(String cls, String method, String msg){
		long millis = System.currentTimeMillis();
		// This builds the fields "millis","cls.method","msg with the last quote left off; for
		// example, cls "A", method "b" and msg "x" give "123","A.b","x when the clock reads 123.
		String s = "\"" + millis + "\",\"" + cls + "." + method + "\",\"" + msg;
		return s;
	}

  /**
   * It is null until assigned, and while null every trace method writes nothing.
   */
  public static PrintStream trcStream;

}
