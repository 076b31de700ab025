/*
 * Bridges MMS messages between Java and a native library that is loaded when the class
 * initializes. sendMessage flattens a MultipartMessageImpl into a Hashtable and passes it to
 * sendMsgImpl. The table holds header strings, address arrays, a Content-Type vector and a body
 * vector of part vectors. setCallBackMsg reads a table of the same shape back into a new message
 * and queues it through ReceiverConnection. The sender address comes from static state set by
 * setFromAddress or setPhoneNum, not from the message itself. WriteToLog and the print helpers
 * only produce diagnostics.
 */
package com.ibm.oti.connection.mms;

import com.ibm.ive.logging.Logger;
import com.ibm.oti.connection.file.FileOutputStream;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.MessagePart;
import javax.wireless.messaging.MultipartMessage;
import javax.wireless.messaging.SizeExceededException;

public class Porting {
	static final String NATIVE_LIB_NAME = "wma20"; 
	private static boolean JSR185_SUPPORT = false;
	/**
	 * Table built by the most recent sendMessage call; each call replaces it with a fresh
	 * Hashtable before handing it to sendMsgImpl.
	 */
	static Hashtable mhash;


	static {
		// A failed load is only printed and the class still initializes, so the native methods
		// below would throw UnsatisfiedLinkError when called.
		System.err.println("Loading JSR205IBM library...");
		try {
			VM.loadLibrary(NATIVE_LIB_NAME);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.err.println("Loading JSR205IBM library finished.");
			}
	
	
	public static native boolean registerAppIdImpl(java.lang.String appId)throws IOException;
	public static native boolean unregisterAppIdImpl(java.lang.String appId)throws IOException;
	public static native boolean initializeImpl()throws IOException;
	public static native boolean closeImpl()throws IOException;
	public static native boolean sendMsgImpl(java.util.Hashtable mhash)throws IOException;
	public static native boolean receiveMsgImpl(int unitsize)throws IOException;
	
	/**
	 * False until the first WriteToLog call, so that call truncates the log file and every later
	 * call appends to it.
	 */
	static boolean appendToFile = false;
	
    /**
     * Sent as X-Mms-From by sendMessage; while it is null that header is left out of the table.
     * setCallBackMsg never reads it.
     */
    private static String fromAddress;

    public static void setFromAddress(String value) {
    	fromAddress = value;
    }
	public static native boolean listenMsgImpl();

	/**
	 * Rebuilds a message from the hash the native layer delivers, using the same keys sendMessage
	 * writes. Absent string headers are skipped rather than stored as null. The message becomes
	 * ReceiverConnection.msgUnit and is queued for its application ID, whose list
	 * createNewMsgList must have made.
	 */
	public static void setCallBackMsg(Hashtable mhash) {

		MultipartMessageImpl unit = new MultipartMessageImpl(null);

		String mtype0 = (String) mhash.get("X-Mms-Message-Type");
		if (mtype0 != null)
			unit.headerList.put("X-Mms-Message-Type", mtype0);
			
		WriteToLog("messge type=" + mtype0);
		String trans = (String) mhash.get("X-Mms-Transaction-ID");
		if (trans != null)
			unit.headerList.put("X-Mms-Transaction-ID", trans);
			
		WriteToLog("transaction id=" + trans);
		String mmv = (String) mhash.get("X-Mms-MMS-Version");
		if (mmv != null)
			unit.headerList.put("X-Mms-MMS-Version", mmv);
			
		WriteToLog("mms version=" + mmv);
		String dt = (String) mhash.get("X-Mms-Date");
		if (dt != null)
			unit.headerList.put("X-Mms-Date", dt);
			
		WriteToLog("date=" + dt);
		String fm = (String) mhash.get("X-Mms-From");
		if (fm != null)
			unit.headerList.put("X-Mms-From", fm);
			
		WriteToLog("from=" + fm);
		// Addresses arrive as String arrays, the same form sendMessage stores under these keys.
		String asto[] = (String[]) mhash.get("X-Mms-To");
		if (asto != null) {
			if (asto.length > 0) {
				for (int i = 0; i < asto.length; i++){
					unit.addAddress("to", asto[i]);
					WriteToLog("to=" + asto[i]);
				}
					
					
			}
		}
		String ascc[] = (String[]) mhash.get("X-Mms-CC");
		if (ascc != null) {
			if (ascc.length > 0) {
				for (int i = 0; i < ascc.length; i++)
					unit.addAddress("cc", ascc[i]);

			}
		}
		String asbcc[] = (String[]) mhash.get("X-Mms-BCC");
		if (asbcc != null) {
			if (asbcc.length > 0) {
				for (int i = 0; i < asbcc.length; i++)
					unit.addAddress("bcc", asbcc[i]);

			}
		} 
		String sub = (String) mhash.get("X-Mms-Subject");
		if (sub != null)
			unit.headerList.put("X-Mms-Subject", sub);
			
		WriteToLog("subject=" + sub);
		String mclass = (String) mhash.get("X-Mms-Message-Class");
		if (mclass != null)
			unit.headerList.put("X-Mms-Message-Class", mclass);
			
		String expiry = (String) mhash.get("X-Mms-Expiry");
		if (expiry != null)
			unit.headerList.put("X-Mms-Expiry", expiry);
		Boolean isExpiryAbsolute = (Boolean) mhash.get("isExpiryAbsolute");
		unit.setExpiryAbsolute(isExpiryAbsolute);

		String deliverytime = (String) mhash.get("X-Mms-Delivery-Time");
		if (deliverytime != null){
			unit.headerList.put("X-Mms-Delivery-Time", deliverytime);			
		}
		Boolean isDeliveryTimeAbsolute = (Boolean) mhash.get("isDeliveryTimeAbsolute");
		unit.setDeliveryTimeAbsolute(isDeliveryTimeAbsolute);

		
		String pri = (String) mhash.get("X-Mms-Priority");
		if (pri != null)
			unit.headerList.put("X-Mms-Priority", pri);

		String svisibility = (String) mhash.get("X-Mms-Sender-Visibility");
		if (svisibility != null)
			unit.headerList.put("X-Mms-Sender-Visibility", svisibility);

		String dreport = (String) mhash.get("X-Mms-Delivery-Report");
		if (dreport != null)
			unit.headerList.put("X-Mms-Delivery-Report", dreport);

		String rrpy = (String) mhash.get("X-Mms-Read-Reply");
		if (rrpy != null)
			unit.headerList.put("X-Mms-Read-Reply", rrpy);
		
		// The received table must hold this vector with the five slots sendMessage fills: 0
		// Content-Type, 1 multipart related type, 2 start content ID, 3 application ID, 4 reply
		// application ID.
		Vector hash0 = (Vector) mhash.get("Content-Type");
		String ct0 = (String) hash0.elementAt(0); 
		if (ct0 != null)
			unit.headerList.put("Content-Type", ct0);
		unit.setMultipartRelatedType((String) hash0.elementAt(1));
		unit.setApplicationId((String) hash0.elementAt(3));
		unit.setReplyApplicationId((String) hash0.elementAt(4));
		
		
		// Each element is a part vector laid out as in sendMessage: 5 is the content bytes, 2 the
		// MIME type, 0 the content ID, 1 the location and 3 the encoding. This matches the
		// argument order of the MessagePart constructor below.
		Vector vbody = (Vector) mhash.get("X-Mms-Body");
		
		for(int i =0; i< vbody.size();i++){
			Vector hh= (Vector) vbody.elementAt(i);
			MessagePart part = null;
				// A part that is too large is only printed and is skipped, so it is not handed to
				// addMessagePart.
				try {
					part = new MessagePart((byte[])hh.elementAt(5), (String)hh.elementAt(2), (String)hh.elementAt(0), (String)hh.elementAt(1), (String)hh.elementAt(3));
									} catch (SizeExceededException e) {
											e.printStackTrace();
											continue;
																	}
			
			try {
				// A part that addMessagePart rejects for size is dropped without any output.
				unit.addMessagePart(part);
				} catch (SizeExceededException e) {}
		}
		// The start content ID is set only after every part has been added.
		unit.setStartContentId((String) hash0.elementAt(2));
	
		String from = (String)unit.headerList.get("X-Mms-From");
		// The reply application ID is appended to the sender, so From "abc" with reply ID "app" is
		// stored as "abc:app".
		if(from != null)
			unit.headerList.put("X-Mms-From", from+":"+(String) hash0.elementAt(4));
		
		// msgUnit must be assigned first, because putNextMessage appends the static msgUnit rather
		// than taking the message as an argument. The queue is chosen by the application ID taken
		// from slot 3.
		ReceiverConnection.msgUnit = unit;
		ReceiverConnection.putNextMessage(unit.getApplicationId());
	}
		

		
		
		
	/**
	 * Returns the native send result, or false when sendMsgImpl throws IOException. The argument
	 * must be a MultipartMessageImpl, since its header table is read directly.
	 */
	public static boolean sendMessage(MultipartMessage unit) {
		mhash = new Hashtable();
		MultipartMessageImpl unit0 = (MultipartMessageImpl) unit;
		String mtype0 = (String) unit0.headerList.get("X-Mms-Message-Type");
		// A missing message type defaults to m-send-req.
		if (mtype0 == null)
			mtype0 = "m-send-req";
		mhash.put("X-Mms-Message-Type", mtype0);
		String trans = (String) unit0.headerList.get("X-Mms-Transaction-ID");
		if (trans != null)
			mhash.put("X-Mms-Transaction-ID", trans);
		String mmv = (String) unit0.headerList.get("X-Mms-MMS-Version");
		if (mmv != null)
			mhash.put("X-Mms-MMS-Version", mmv);
		String dt = (String) unit0.headerList.get("X-Mms-Date");
		// A missing date defaults to the current time in whole seconds, so 1234567890 ms gives
		// "1234567".
		if (dt == null)
			dt = new String(String.valueOf(System.currentTimeMillis() / 1000));
		mhash.put("X-Mms-Date", dt);
		if (fromAddress != null)
			mhash.put("X-Mms-From", fromAddress);
		String asto[] = unit0.getAddresses("to");
		if (asto != null) {
			if (asto.length > 0) {
				mhash.put("X-Mms-To", asto);
			}
		}
		String ascc[] = unit0.getAddresses("cc");
		if (ascc != null) {
			if (ascc.length > 0) {
				mhash.put("X-Mms-CC", ascc);
			}
		}
		String asbcc[] = unit0.getAddresses("bcc");
		if (asbcc != null) {
			if (asbcc.length > 0) {
				mhash.put("X-Mms-BCC", asbcc);
			}
		}
		String sub = (String) unit0.headerList.get("X-Mms-Subject");
		if (sub != null)
			mhash.put("X-Mms-Subject", sub);
		String mclass = (String) unit0.headerList.get("X-Mms-Message-Class");
		if (mclass != null) {
			mhash.put("X-Mms-Message-Class", mclass);
		}
		String expiry = (String) unit0.headerList.get("X-Mms-Expiry");
		if (expiry == null)
			expiry = new String(String.valueOf(System.currentTimeMillis() / 1000 + 24 * 7 * 3600)); //a week
		mhash.put("X-Mms-Expiry", expiry);
		// The flags travel as Boolean objects because the Hashtable stores only objects;
		// setCallBackMsg reads them back under the same keys.
		mhash.put("isExpiryAbsolute", getBoolean(unit0.isExpiryAbsolute()));

		
		String deliverytime = (String) unit0.headerList.get("X-Mms-Delivery-Time");
		// A missing delivery time defaults to the current time in seconds, as the date does.
		if (deliverytime == null)
			deliverytime = new String(String.valueOf(System.currentTimeMillis() / 1000));
		mhash.put("X-Mms-Delivery-Time", deliverytime);
		mhash.put("isDeliveryTimeAbsolute", getBoolean(unit0.isDeliveryTimeAbsolute()));

		
		String pri = (String) unit0.headerList.get("X-Mms-Priority");
		if (pri != null) {
			mhash.put("X-Mms-Priority", pri);
		}
		String svisibility = (String) unit0.headerList
				.get("X-Mms-Sender-Visibility");
		if (svisibility != null) {
			mhash.put("X-Mms-Sender-Visibility", svisibility);
		}
		String dreport = (String) unit0.headerList.get("X-Mms-Delivery-Report");
		if (dreport != null){
			mhash.put("X-Mms-Delivery-Report", dreport);
			
		}
		String rrpy = (String) unit0.headerList.get("X-Mms-Read-Reply");
		if (rrpy != null) {
			mhash.put("X-Mms-Read-Reply", rrpy);
		}
		
		// The slot order here is the contract setCallBackMsg relies on when it reads hash0 by
		// index.
		Vector vtype = new Vector();
		vtype.addElement((String) unit0.headerList.get("Content-Type"));
		vtype.addElement(unit0.getMultipartRelatedType());
		vtype.addElement(unit0.getStartContentId());
		vtype.addElement(unit0.getApplicationId());
		vtype.addElement(unit0.getReplyApplicationId());


		mhash.put("Content-Type", vtype);

		
		MessagePart part[] = unit0.getMessageParts();

		Vector vbody = new Vector();
		Vector vpart;
		
		for (int i = 0; i < part.length; i++) {
			
			MessagePart p = part[i];
			// Part vector slots: 0 content ID, 1 location, 2 MIME type, 3 encoding, 4 length as an
			// Integer, 5 content bytes, 6 content stream.
			vpart = new Vector();
			vpart.addElement(p.getContentID());
			vpart.addElement(p.getContentLocation());
			vpart.addElement(p.getMIMEType());
			vpart.addElement(p.getEncoding());
			vpart.addElement(new Integer(p.getLength()));
			vpart.addElement(p.getContent());
			vpart.addElement(p.getContentAsStream());
			
			vbody.addElement(vpart);

		}

		mhash.put("X-Mms-Body", vbody);
		try {
			return Porting.sendMsgImpl(mhash);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void nativeGetMsg(String appId, String address) {
	}

	/**
	 * Same effect as setFromAddress: the number becomes the sender that sendMessage uses.
	 */
	public static void setPhoneNum(String phoneNum) {
		setFromAddress(phoneNum);
	}

	/**
	 * Logs the value between arrow markers and always returns 0.
	 */
	public static int printInt(int i) {
		Logger.log(486540303,
                67108864,
                "--> " + i  + " <--");
        return 0;
	}
	public static void printStr(String str) {
		Logger.log(486540303,
                67108864,
                "--> " + str  + " <--");		
	}
	/**
	 * Unwraps an Integer; a null argument throws NullPointerException.
	 */
	public static int getInt(Integer integer){
		return integer.intValue();
	}
	public static Boolean getBoolean(boolean isAbsolute){
		return new Boolean(isAbsolute);
	}
  /**
   * Writes one line to a fixed log file, opening and closing the file on each call; failures to
   * open or write are only printed.
   */
  public static void WriteToLog(String info) {

    try {

      FileOutputStream fc = new FileOutputStream("\\Temp\\javaLog.txt",
                                                 appendToFile);
      try {
      fc.write(info.getBytes());
      fc.write('\n');
      fc.flush();
      } finally {
      fc.close();
      }

    } catch (ConnectionNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Set even when the write failed, so only the first call in the process can truncate the file.
    appendToFile = true;

  }
}
