/*
 * Holds the static receive-side MMS state: registered connections and per-application message
 * queues, both keyed by application ID. startThread runs one listener thread that makes a single
 * native listen call. Incoming messages arrive through Porting.setCallBackMsg, which sets msgUnit
 * and calls putNextMessage to append it to the queue for its application ID; getNextMessage polls
 * that queue. A queue must be created with createNewMsgList before a message for that ID is
 * queued, counted or read. notifyFromQCop forwards a sender and receiver ID pair as a local
 * datagram.
 */
package com.ibm.oti.connection.mms;

import com.ibm.ive.logging.Logger;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.DatagramConnection;
import javax.microedition.lcdui.MMSIncomingDialog;
import javax.wireless.messaging.MultipartMessage;

public class ReceiverConnection{
	
  private static Thread msgThread = null;
  /**
   * Maps an application ID to its Connection; addNewConnection keeps the first registration for an
   * ID.
   */
  private static Hashtable appIdToConnection = new Hashtable();
  /**
   * Maps an application ID to a Vector of received messages; createNewMsgList creates the Vector.
   */
  private static Hashtable appIdToMsgVector = new Hashtable();
  /**
   * Read by getNextMessage and the listener task to stop waiting or listening; startThread resets
   * it to false.
   */
  private static boolean conClosed = false;
  private static String receiverAddress;
  private static String senderAddress;
  private static String senderAppId;
  private static String destinationAppId;
  /**
   * Last message built by Porting.setCallBackMsg; putNextMessage appends this field to a queue.
   */
  public static MultipartMessageImpl msgUnit;
  private static Object syncRec = new Object(); //sync object for receiving msg
  private static Object syncisReceiving = new Object(); //sync object for datagram
  private static boolean msgComing = false;
  private static boolean isReceiving = false;
  private static String phoneNum;
  
  public static boolean isConnectionEmpty(){
	return appIdToConnection.isEmpty();
  }
	
  public static boolean isAppIdUsed(String appId){
	return appIdToConnection.containsKey(appId);
  }
	
  /**
   * Requires createNewMsgList to have run for appId.
   */
  public static int getNumberOfMsgQueued(String appId){
	Vector vect = (Vector)appIdToMsgVector.get(appId);
	return vect.size();
  }
  
  /**
   * Returns false and leaves the table unchanged when con is null or appId is already registered.
   */
  public static boolean addNewConnection(Connection con, String appId){
	if (con != null && !appIdToConnection.containsKey(appId)){
      appIdToConnection.put(appId, con);
      return true;
	}
    return false;
  }
	
  public static void deleteConnection(String appId){
	appIdToConnection.remove(appId);
  }
  
  public void setConnectionConfirmDownload(String appId, boolean isConfirmDownload) {
	Connection con = (Connection) appIdToConnection.get(appId);
	if (null != con)
	  con.setConfirmDownload(isConfirmDownload);
  }
	
  public static void assignValues(String recvAddress, String sendrAddress,
                                  String sendrAppId, String destAppId){
    receiverAddress = recvAddress;
    senderAddress = sendrAddress;
    senderAppId = sendrAppId;
    destinationAppId = destAppId;
  }
  
  public static synchronized void nativeGetMsg(String appId, String apduHeader) throws IOException {
    Connection con = (Connection) appIdToConnection.get(appId);
    // A dialog result of 1 turns confirm-download off and 0 turns it on; any other value keeps the
    // current setting. A connection must be registered for appId.
    int value = MMSIncomingDialog.open();
    if (value == 1)
      con.setConfirmDownload(false);
    else if (value == 0)
      con.setConfirmDownload(true);
    if (!con.isConfirmDownload())
      return;
	
  }
	
  static MultipartMessage putNextMessage(String appId){
	((Vector)appIdToMsgVector.get(appId)).addElement(msgUnit);
	return msgUnit;
  }
  
  /**
   * Waits in 3-second sleeps until the queue is non-empty or conClosed is set, then returns the
   * head without removing it, so repeated calls return the same message. If waiting ends on an
   * interrupt or a close with the queue still empty, firstElement throws NoSuchElementException.
   */
  public static MultipartMessage getNextMessage (String appId){
	final Vector vec = (Vector)appIdToMsgVector.get(appId);
    Thread thread6 = new Thread(){
      public void run(){
        return;
      }};
    
    // poll until a message is queued or the connection is closed
    while (vec.isEmpty() && !conClosed){
      try{
       Thread.sleep(3000);
      } catch (InterruptedException e){
        // Restores the interrupt flag before leaving the loop, so callers can still see it.
        Thread.currentThread().interrupt();
        break;
      }
    }
	return (MultipartMessage) vec.firstElement();	
	
  }
	
  public static void createNewMsgList(String appId){
	appIdToMsgVector.put(appId, new Vector());
  }
  
  public static void deletePortMsgList(String appId){
	appIdToMsgVector.remove(appId);
  }
  
  private static void setDatagramIsReceiving(boolean val){
	// isReceiving has its own lock, separate from syncRec.
	synchronized (syncisReceiving){
	  isReceiving = val;
	}
  }
  
  private static boolean getDatagramIsReceiving(){
	synchronized(syncisReceiving){
	  return isReceiving;
	}
  }
  
  public static void startThread(){
	Runnable listenTask = new Runnable() {
	  public void run() {
        Thread initThread = Thread.currentThread();
		// Only the thread currently stored in msgThread listens, so a task whose thread has been
		// replaced returns at once.
		if (msgThread == initThread) {
          if (!conClosed){
            Porting.listenMsgImpl();
          }
        }
      }
    };
								  
    // At most one listener thread runs at a time, and the flags are reset under syncRec before it
    // runs.
    synchronized (syncRec){
      if (null == msgThread || !msgThread.isAlive()){
        msgThread = new Thread(listenTask); //Constructs a new Thread with listenTask as its target.
        msgComing = false;
        conClosed = false;
        msgThread.start();
      }	
    }
  }
  
  public static void stopThread(){
    try{
	  Thread.sleep(300);
    } catch (InterruptedException e){
      e.printStackTrace();
    }
	  // Joins the listener while holding syncRec, so a concurrent startThread waits until the
	  // listener ends. Nothing is joined once conClosed is set or the thread has died.
	  synchronized (syncRec){
		if (msgThread != null && msgThread.isAlive() && !conClosed){
          Thread holdThread = msgThread;
          try{
            holdThread.join(); //Waits for this thread to die.
          }catch (InterruptedException e){
            e.printStackTrace();
          }
        }
	  }	
	}
  
  public static synchronized void notifyFromQCop(int idFrom, int idTo){
	String saddr = String.valueOf(idFrom);
	String daddr = String.valueOf(idTo);
	try{
      Object thisClass = null;
      DatagramConnection datacon = null;
      datacon = (DatagramConnection) javax.microedition.io.Connector.open("datagram://localhost:"+9120); //port number
      try{
        // The text "from:to" is sent as one UTF datagram to local port 9120.
        String text = saddr+":"+daddr;
        // The buffer is the text length plus the 2-byte length prefix that writeUTF writes.
        // Decimal digits, '-' and ':' take one byte each, so ids 12 and 345 give "12:345" in 8
        // bytes.
        Datagram dg = datacon.newDatagram(text.length() + 2);
        dg.writeUTF(text);
        datacon.send(dg);
      } finally {
        // Closed in finally so a failed send still releases the datagram connection.
        datacon.close();
      }
    } catch (IOException e){
	  e.printStackTrace();
    }
  }
	
  public static void setPhoneNum(String phn_num) {
    Logger.log(486540303,
               67108864,
               "ReceiverConnection setPhoneNum:" + phn_num);
    // Stored only here and returned by getPhoneNum; it is separate from Porting's sender address.
    phoneNum = phn_num;
  }
  
  public static String getPhoneNum(){
	return phoneNum;
  }
}
