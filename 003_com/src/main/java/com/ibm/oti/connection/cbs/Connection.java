package com.ibm.oti.connection.cbs;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.PushRegisterRecord;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.oti.WMALog;
import com.ibm.oti.connection.BinaryMessageImpl;
import com.ibm.oti.connection.CreateConnection;
import com.ibm.oti.connection.MessageImpl;
import com.ibm.oti.connection.MessageVector;
import com.ibm.oti.connection.PortList;
import com.ibm.oti.connection.TextEncoder;
import com.ibm.oti.connection.TextMessageImpl;
import com.ibm.oti.connection.WmaCommon;
import com.ibm.oti.connection.mms.WMAMsg;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.pushregistry.PushRegistry;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.util.Msg;
import com.ibm.oti.vm.VM;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Hashtable;

import javax.microedition.io.SocketConnection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

/**
 * Cell broadcast (cbs://) message connection. Only server mode
 * (receiving on a port) is supported; sending is not allowed.
 */
public class Connection extends WmaCommon {

	
	// Call native method to get the text message service center
 	public static native String getCBSCImpl();
 	
	private int osHandle;
	private int receiverPort;
	private int senderPort;  // Used by getMessages()
	
	/** Instance mode value for object created to receive messages */
	static final int CBS_MODE_RECEIVE = 0x0001;

	/** Instance mode value for object created to send messages */
	static final int CBS_MODE_SEND = 0x0002;
	
	// Message format identifier
	  /** Type identifier for binary messages */
	static final int CBS_TYPE_BINARY = 0x0000;
	  /** Type identifier for GSM 7-bit messages */
	static final int CBS_TYPE_GSM7 = 0x0001;
	  /** Type identifier for UCS2 messages */
	static final int CBS_TYPE_UCS2 = 0x0002;
	
	// Miscellaneous constants
	private static final int ERROR = -1;
	private static final int OK = 1;	
	private static final int CBS_SLASH_LENGTH = 6;
	
	/**
	 * Set to null in server mode, so newMessage(type) passes a null address on from an opened
	 * connection.
	 */
	private String recipient;
	/**
	 * Raw port text after the colon, e.g. "5000" for "//:5000", kept before it is parsed into
	 * iServerPort.
	 */
	private String serverport;
	/**
	 * Written by parseAddress as the destination without its port, with a '+' added unless it
	 * starts with '0' or '+'.
	 */
	private String receiverAddress;
	private String senderAddress;
	/**
	 * Decoded text of the most recent text message read by getMessages.
	 */
	private String msgContent; // format of contents
	private javax.wireless.messaging.MessageListener msgListener = null;
	
	/**
	 * Only the ":" branch of setParameters sets this. Every other branch throws, so any connection
	 * that finished setParameters is in server mode.
	 */
	private boolean bIsServerMode;
	
	// boolean to store if this instance is closed or not.
	boolean conClosed = true;
	/**
	 * Set by receive(); close() uses it to call destroyWait on the port's PortList and then clears
	 * it.
	 */
	boolean isReceiving = false;
	/**
	 * Holds the listener loop's Runnable while it waits on itself; close() and setMessageListener
	 * notify it or pass it to destroyWait.
	 */
	Object objectWaiting;
	/**
	 * Holds this connection while getMessages waits on it, so close() can notify it. It is null at
	 * all other times.
	 */
	Object getMessageObectWaiting;
	int MAX_NUM_SEGMENT = 3;
	
	static {
		// Runs once when the class loads. Only an Exception is caught, and it is just logged, so
		// class initialization continues after a failed load.
		try {
			WMALog.println("[Connection.java][cbs] load libwma20.so");
			VM.loadLibrary("wma20");
		} catch (Exception e) {
			WMALog.err("[Connection.java][sms] Exception happened when loading libwma20.so!"+e.toString());
		}
	}
	
	/**
	 * When non-null, newMessage("binary", ...) returns a message carrying this data instead of an
	 * empty one.
	 */
	byte[] BinaryPayLoadData;
	/**
	 * When non-null, newMessage("text", ...) returns a message carrying this text, with its
	 * encoding chosen by a GSM 7-bit test.
	 */
	String TextPayLoadData;
	int nativeResult;
	
	/**
	 * Static, so every connection shares it. The key is the port as a decimal string ("5000"), the
	 * value is that port's PortList. doOpen adds entries and close() removes them.
	 */
	private static Hashtable msgQueue = new Hashtable();
	// thread to get messages, one for each receive method
	private Thread getMessagesThread;
	// thread to set message listener
	private Thread setMesssageListenerThread;
	private Thread JdtsReceiveMessagesThread;

	/**
	 * PortList for this port, cached when a listener is set so setMessageListener and close() can
	 * call destroyWait on it.
	 */
	PortList msgLinstenerPortList;

	// Data from phone to return to application program as the message.
	byte[] bytePayLoad;

	private final Object lock = new Object();

	/**
	 * Given the protocol portion of a Generic Connection Framework string, 
	 * sets message destination parameters.
	 * 
	 * @param spec		the part of a cbs:// string after the scheme
	 * @param access	read or write
	 * @param timeout	true may throw InterruptedIOException
	 * @throws IllegalArgumentException	Portion of the connection string specified by the caller is invalid
	 * @throws IOException 	Network or phone error occured
	 */
	 public void setParameters(String spec, int access, boolean timeout)
	 	throws IOException {
	 	// check arguments
	 	WMALog.debug("[Connection.java][setParameters] spec : "+spec+", access : "+access+", timeout : "+timeout);
		// Only write mode (2) is rejected here. For example, Connector.READ_WRITE (3) passes this
		// check.
		if (access == CBS_MODE_SEND)
			throw new IllegalArgumentException(Msg.getString("K0198")); //$NON-NLS-1$
		
		// Check for required connection permission (OptionalPermission).
		if (PermissionManager.getCurrent() != null)
	    	PermissionManager.getCurrent().checkPermission("javax.microedition.io.Connector.cbs");
        
		// Cleared before the spec is parsed. close() later uses it to decide whether the message
		// service still has to be terminated.
		conClosed = false;

		// Creation check, message-service start and resource registration run under the instance
		// lock. close() takes the same lock to free the resource and stop the service.
		synchronized (this) {
			ResourceManager.getInstance().checkCreation(28);
			WmaCommon.initializeMessageService();
			ResourceManager.getInstance().registerResource(this, 0x1e);
		}
		// check format of spec (must be: //:<port>)
		// only the part to the right of "//" is used.
		String text;
			
		// Only the text after "//" is parsed further, e.g. "//:5000" leaves ":5000".
		if (spec.startsWith("//")) {
			WMALog.debug("[Connection.java][setParameters] spec.startsWith(//)");
			WMALog.debug("[Connection.java][setParameters] spec last : "+spec.charAt(spec.length()-1));
			// Rejects a spec whose trimmed form ends in a colon, e.g. "//:" or "//: ", before any
			// port parsing is done.
			if ((spec.trim()).endsWith(":") ) 
			{
				System.out.println("[Java][connection.java][cbs][setParameters] (spec.trim()).endsWith(:)");
				throw new IllegalArgumentException("ends with : ");
			}	
			
			text = spec.substring(2);	
	 	} else {
			WMALog.err("[Connection.java][setParameters] throw new IllegalArgumentException : "
					+WMAMsg.getString("Connection.setParameters.SyntaxError"));
	 		throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
		}
	 	
	 	// A leading colon means server mode. The rest of the text must be the port number.
	 	if (text.startsWith(":")) {
	 		System.out.println("[Java][connection.java][cbs][setParameters] spec.startsWith(:)");
	 		// port
	 		bIsServerMode = true;	
	 		
				serverport = text.substring(1);
				try {
					// iServerPort is not declared in this class. receive, getMessages,
					// setMessageListener, close and getServerPort all read the value stored here.
					// Non-numeric text such as "abc" becomes an IllegalArgumentException.
					iServerPort = Integer.parseInt(serverport);
				} catch(NumberFormatException e) {
					WMALog.warn("[Connection.java][setParameters] "+WMAMsg.getString("Connection.setParameters.NotIntPort"));
					throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.NotIntPort"));
				}
				// The range is checked before the port is registered, so an out-of-range port
				// never reaches registerPort.
				checkPortRange(iServerPort);
				// for server mode
				WMALog.debug("[Connection.java][setParameters] register port number : "+iServerPort);
				// registerPort returning ERROR (-1) becomes an IOException that names the port.
				if (registerPort(WMA_CBS, iServerPort) == ERROR) {
					WMALog.warn("[Connection.java][setParameters] throw new IOException");
					throw new IOException(WMAMsg.getString("Connection.checkPortRange.reservedPort", iServerPort));
				}				
					
				// The running MIDlet's class name is looked up from the app ID and running index.
				// The temporary push entry is registered under that class.
				MidletEntity midletEntity = (MidletEntity)Entity.getCurrentEntity();
				int appID = NotiReceiver.getCurrentAppID("cbs://"+text);
				int runningIndex = midletEntity.getRunningMidletIndex();
				midletEntity.getMidletManager();
				String midletClass = MidletStorage.getByAppID(appID).getMIDletClassName(runningIndex);
				WMALog.debug("[Connection.java][setParameters] registerTempConnection - appID : "+appID+", runningIndex : "+runningIndex);
				// Push registration failures are only printed, and opening carries on.
				try {
				PushRegistry.getDefault().registerTempConnection("cbs://"+text, 
						midletClass,"*", runningIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Registers this object under the port with NotiReceiver. close() removes the same
				// Integer key.
				NotiReceiver.setConnection(new Integer(iServerPort), this);
				WMALog.debug("[Connection.java][setParameters] registerTempConnection end");
				recipient = null;
				// doOpen makes sure msgQueue has a PortList for the port. receive, getMessages,
				// setMessageListener and close all look it up there.
				if (!(doOpen(iServerPort))) {
					WMALog.warn("[Connection.java][setParameters] throw new IOException");
					throw new IOException(WMAMsg.getString("Connection.doOpen.failed"));
				}
	 	} else if (text.startsWith("+") ||		// client mode
	                   (text.length() > 0) && (text.charAt(0) >= '0') && (text.charAt(0) <= '9')) {
	 			System.out.println("[Java][Connection.java][cbs][setParameters] spec.startsWith(+) || ((spec.charAt(0) >=0) && (spec.charAt(0) <= 9))");
	 			throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
	 	} else {
			WMALog.warn("[Connection.java][setParameters] throw new IllegalArgumentException : "
					+WMAMsg.getString("Connection.setParameters.SyntaxError"));

	 		throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
		}
	
	 }

	 /**
	  * Opens the connection through setParameters. If MidletEntity.cbsAgentActive is set, it also
	  * runs clientStart before returning this object.
	  */
	 public javax.microedition.io.Connection openConnection(String spec, int access, boolean timeout)
		throws IOException {
		setParameters(spec, access, timeout);
		if (MidletEntity.cbsAgentActive)
		 {
			WMALog.debug("[Connection.java][openConnection] CBS agent is Active ");
			clientStart();
		 }
		return (javax.microedition.io.Connection) this;
		}

	/**
	 * Creates a Message object of specified type.
	 * Same as newMessage(String, recipient) function
	 * except recipient is already specified during
	 * setParameters
	 * @param type Type of message
	 * @throws IllegalArgumentException	type is invalid
	 */
	public Message newMessage(String type) {
		WMALog.debug("[Connection.java][sms][newMessage] type : "+type);
		
		if(recipient != null && !recipient.startsWith("cbs://"))
		{
			if(recipient.startsWith("//"))
				recipient = "cbs:" + recipient;
			else
				recipient = "cbs://" + recipient;
		}
		return newMessage(type, recipient);
	}
	
	/**
	 * Creates a Message object of specified type.
	 * @param type Type of message
	 * @param address Recipient's address
	 * @throws IllegalArgumentException	type is invalid
	 */
	public Message newMessage(String type, String address) {
		WMALog.debug("[Connection.java][cbs][newMessage] type : "+type+", address : "+address);
	
		// Types are matched case-sensitively, so "TEXT" is rejected. A null type fails in equals
		// with a NullPointerException.
		if (type.equals("text")){
			if (TextPayLoadData == null) {
				return new TextMessageImpl(address);
			} else {
				// Checking encoding scheme type (GSM7 or UCS2 (UTF16))
				int encodingType;
				byte testByte[] = null;
				try{
					// The text is encoded as UTF16 only to test whether it fits GSM 7-bit. The
					// result picks CBS_TYPE_GSM7 (1) or CBS_TYPE_UCS2 (2). If the encoding is
					// unsupported, testByte stays null.
					testByte = TextPayLoadData.getBytes("UTF16"); // UTF16 = UCS2 (superset)
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();}
				
				if (TextEncoder.isGsm7(testByte)) {
					System.out.println("[Java][Connection][numberOfSegments] encodingType = CBS_TYPE_GSM7");
					encodingType = CBS_TYPE_GSM7;
				} else {
					System.out.println("[Java][Connection][numberOfSegments] encodingType = CBS_TYPE_UCS2");				
					encodingType = CBS_TYPE_UCS2;
				}
				// A prefilled text message is stamped with the current time.
				return new TextMessageImpl(address,new Date(),TextPayLoadData,encodingType);
			}
		} else if (type.equals("binary")){
			if (BinaryPayLoadData == null) {
				return new BinaryMessageImpl(address);
			} else {
				return new BinaryMessageImpl(address,new Date(),BinaryPayLoadData);
			}
		} else{
			throw new IllegalArgumentException(WMAMsg.getString("Connection.newMessage.InvalidType", type));
		}
    }

	/**
	 * Receives a Message along this connection.
	 * All incoming binary messages arrive as BinaryMessage objects.  All incoming 
	 * text messages arrive as TextMessage objects. (For more details, see
	 * class MessageImpl.)
	 * 
	 * @throws IOException Network or phone error occured
	 * @throws InterruptedIOException This MessageConnection object was closed or 
	 * 		registration was removed during this receive method call.
	 */
	public Message receive() throws IOException, InterruptedIOException  {

		// The receive permission is checked only for callers outside the bootstrap code.
		WMALog.debug("[Connection][cbs][receive] ");
		// Check for required connection permission (OptionalPermission).
		if (!(VM.callerIsBootstrap()))
            if (PermissionManager.getCurrent() != null)
                PermissionManager.getCurrent().checkPermission("javax.wireless.messaging.cbs.receive");

		// The closed check comes before the mode check, so a closed connection always reports
		// itself as closed.
		if (conClosed) {
			WMALog.err("[Connection][cbs][receive] "+WMAMsg.getString("Connection.receive.ConnectionClosed"));
			throw new IOException(WMAMsg.getString("Connection.receive.ConnectionClosed"));
		}
		
		if (!bIsServerMode) {
			WMALog.err("[Connection][cbs][receive] "+WMAMsg.getString("Connection.receive.ClientMode"));
			throw new IOException(WMAMsg.getString("Connection.receive.ClientMode"));
		}
		// Set before blocking, so a concurrent close() knows it must call destroyWait on the port
		// list.
		isReceiving = true;
				
		MessageVector msg;
		// Same decimal-string key that doOpen used to store the port's PortList.
		final String sPort=String.valueOf(iServerPort);
		// Each receive() call starts a new thread that does one getMessages read for the port,
		// while the caller blocks on the PortList.
		Runnable getMessagesRunnable = new Runnable() {
			public void run() {
				Thread myThread2 = Thread.currentThread();
				getMessages(iServerPort);
			}
		};
	
		// The field is overwritten on each call, so close() joins only the most recently started
		// read thread.
		getMessagesThread = new Thread(getMessagesRunnable);
		getMessagesThread.start();
		PortList portMsg = null;
		portMsg = (PortList)msgQueue.get(sPort);
		WMALog.debug("[Connection][cbs][receive] portMsg.getFirstMessageVector()");
		// The caller blocks here for the next queued entry. A null result is reported as an
		// InterruptedIOException.
		msg = portMsg.getFirstMessageVector();
		WMALog.debug("[Connection][cbs][receive] portMsg.getFirstMessageVector() end");
		// possible reason: port is destroyed during waiting
		if (msg == null) {
			WMALog.warn("[Connection][cbs][receive] This MessageConnection object is closed during this receive method call");
			throw new InterruptedIOException(WMAMsg.getString("Connection.receive.ConnectionClosing"));
		}
		
		// The type maps as follows: 1 gives a GSM7 text message, 2 a UCS2 text message, 0 a binary
		// message, and any other value a bare MessageImpl holding only the address. The timestamp
		// is null in every case.
		if ( (msg.getMessageType()) == CBS_TYPE_GSM7 ){
			return new TextMessageImpl(msg.getAddress(), null, msg.getTextMessage(), CBS_TYPE_GSM7);
		}
		else if ( (msg.getMessageType()) == CBS_TYPE_UCS2 ){
			return new TextMessageImpl(msg.getAddress(), null, msg.getTextMessage(), CBS_TYPE_UCS2);
		}
		else if ( (msg.getMessageType()) == CBS_TYPE_BINARY ) {
			return new BinaryMessageImpl(msg.getAddress(), null, msg.getBinaryMessage());
		} else {				
			return new MessageImpl(msg.getAddress());
		}
	}

	// Waits for the next message on the given port and queues it for receive().
	void getMessages(int port) {
        // The native read fills these fixed-size buffers. Element 0 of the int array is read as
        // the sender port, element 1 as the message type, 2 as the data length and 3 as the
        // address length.
        int sendAddress = -1;
        // The native read fills fixed buffers of 500 payload bytes and 140 address bytes. If the
        // reported data length is over 500, the arraycopy below throws.
        bytePayLoad = null;
        byte[] binaryReceivedPayLoad = new byte[500];
        byte[] senderAddressBuffer = new byte[140];
        int[] messageTypeAndPortNum = new int[4];
        int msgID=-1;
        
        // A closed connection returns without queuing anything.
        if (conClosed){
        	WMALog.warn("[Connection][cbs][getMessages] Connection Closed");
        	return;
        }
        	
	    WMALog.debug("[Connection][cbs][getMessages] NotiReceiver.getMessageID(port)");
	    // A negative ID means no message is pending for the port yet.
	    msgID = NotiReceiver.getMessageID(port);
	    WMALog.debug("[Connection][sms][getMessages] port : "+port+", msgID : "+msgID);
	    if (msgID < 0){
	    	// Waits with no timeout on this connection. close() notifies this object both directly
	    	// and through getMessageObectWaiting.
	    	synchronized(this){
	    		getMessageObectWaiting = this;
	    		WMALog.debug("[Connection][cbs][getMessages] waiting, this : "+this);
	    		try{
	    			wait();}
	    		catch(Exception e){
	    			e.printStackTrace();}
	    		System.out.println("Connection:getMessage after waiting");
	    		// The ID is queried again after waking. If it is still negative, for example after
	    		// close(), the method returns without queuing.
	    		msgID = NotiReceiver.getMessageID(port);
	    		System.out.println("Connection:getMessage message ID: "+msgID);
	    		getMessageObectWaiting = null;
	    	}

	    }
	    if (msgID < 0){
	    	System.out.println("throw new InterruptedIOException : "+
	    			WMAMsg.getString("Connection.receive.ConnectionClosing"));
	    	return;
	    }
	    
	    WMALog.debug("[Connection][getMessages] wma10ReceiveMessage.");
	    wma10ReceiveMessage(WMA_CBS, msgID, binaryReceivedPayLoad,
				senderAddressBuffer, messageTypeAndPortNum);
	    WMALog.debug("[Connection][getMessages] wma10ReceiveMessage end.");
		
		// Exactly messageTypeAndPortNum[2] bytes are kept, e.g. a length of 10 gives a 10-byte
		// payload.
		bytePayLoad = new byte[messageTypeAndPortNum[2]];
		System.arraycopy(binaryReceivedPayLoad, 0, bytePayLoad, 0, messageTypeAndPortNum[2]);
		senderPort = messageTypeAndPortNum[0];
		
		// convert the byte array to a string, 
		// but only if such a string was passed to this application
		if(senderAddressBuffer != null)
			senderAddress = new String(senderAddressBuffer, 0, messageTypeAndPortNum[3]);
		
		WMALog.debug("[Connection][getMessages] sendAddress : "
			+(new String (senderAddressBuffer))+", senderPort : "+messageTypeAndPortNum[0]);
		WMALog.debug("[Connection][getMessages] message type : "+messageTypeAndPortNum[1]);
		if (bytePayLoad == null){
			WMALog.warn("[Connection][getMessages] bytePayLoad == null");
			bytePayLoad = new byte[1];
			bytePayLoad[0] = 0;
		}
		else{
			WMALog.debug("[Connection][getMessages] bytePayLoad != null, bytePayLoad.length : "+bytePayLoad.length);
		}
		if (senderAddress == null){
			WMALog.warn("[Connection][getMessages] senderAddress == null, set senderAddress to 0");
			senderAddress = "0";
		}

		senderAddress = "cbs://" + senderAddress + ":" + senderPort;

		// close() clears getMessagesThread before it wakes this thread, so a read that completes
		// after close() has started is dropped here.
		if(getMessagesThread == null){
			WMALog.warn("[Connection][getMessages] getMessagesThread == null, return. ");
			return;}
		if(conClosed){
			// called by close() or forceFree(), not need to continue receiving
			WMALog.warn("[Connection][getMessages] conClosed == true, return. ");
			return;
		}
		final String sPort=String.valueOf(port);
		PortList portMsg = null;
		portMsg = (PortList)msgQueue.get(sPort);
		if (portMsg ==null){
			WMALog.err("[Connection][getMessages] portMsg == null, should not happen!");
		}
		// Element 1 holds the message type. Text payloads are stored as decoded strings and binary
		// payloads as the raw byte array.
		if ( messageTypeAndPortNum[1] == CBS_TYPE_GSM7 )
		{
			WMALog.debug("[Connection][getMessages] receivedType==textgsm7");
			// GSM7 payloads are decoded with the platform default charset.
			msgContent = new String(bytePayLoad);
			System.out.println("msgContent="+msgContent);
			bytePayLoad = null;
			portMsg.addMessageVector(new MessageVector(senderAddress, msgContent, null));
		} else if (messageTypeAndPortNum[1] == CBS_TYPE_UCS2){
			WMALog.debug("[Connection][getMessages] receivedType==textucs2");
			StringBuffer stringBuf = new StringBuffer();
			int i;
			int x;
			WMALog.debug("[Connection][getMessages] ucs2 received : ");
			// Builds each UCS2 character from two bytes in little-endian order, e.g. 0x41 then
			// 0x00 gives 'A' (0x0041). The loop needs an even payload length, or bytePayLoad[i+1]
			// indexes past the end.
			for (i=0; i<bytePayLoad.length; i+=2) {
		        x = (bytePayLoad[i+1]&0x00ff)<<8 & 0xff00 | (bytePayLoad[i]&0x00ff); // combine 2 bytes to form UCS2 char
		        stringBuf.append((char)x); // append UCS2 character to StringBuffer      
		        System.out.print(bytePayLoad[i]+" "+bytePayLoad[i+1]+" ");
		    }
			msgContent = stringBuf.toString();
			WMALog.debug("[Connection][getMessages] ucs2 received : ");
			for (i=0; i<msgContent.length(); i++) System.out.print((int)msgContent.charAt(i)+" ");
			WMALog.debug("[Connection][getMessages] msgContent="+msgContent);
			bytePayLoad = null;
			portMsg.addMessageVector(new MessageVector(senderAddress, msgContent, null));
		} else if (messageTypeAndPortNum[1] == CBS_TYPE_BINARY) {
			WMALog.debug("[Connection][getMessages] receivedType==binary");
        	// Unlike the text branches, the binary branch stores the bytePayLoad array itself and
        	// does not clear the field afterwards.
        	portMsg.addMessageVector(new MessageVector(senderAddress, null, bytePayLoad));
    	}
		
	}

	/**
	 * Sending is not supported on a CBS connection.
	 * 
	 * @param msg Message to be sent
	 * @throws IOException always
	 * @throws InterruptedIOException never
	 */
	public void send(Message msg) throws IOException,InterruptedIOException {
		// Every call throws, because this connection type only receives.
		throw new IOException(WMAMsg.getString("Connection.send.notAllowed"));
	}



	/**
	 * Sets a MessageListener object that will be notified of incoming messages on 
	 * this MessageConnection object.
	 * 
	 * @param listener Listener to receive callback; setting it to null will 
	 * 		unregister the listener
	 * @throws IOException	this is a client-mode connection
	 * 		<br>this connection closed
	 */
	public	void setMessageListener(final MessageListener listener) throws IOException {
		System.out.println("[java][connection.java][cbs][setMessageListener]");
    	// Check for required connection permission (OptionalPermission).
    	if (!(VM.callerIsBootstrap()))
            if (PermissionManager.getCurrent() != null)
                PermissionManager.getCurrent().checkPermission("javax.wireless.messaging.cbs.receive");

        // Unlike receive(), the mode is checked before the closed state.
        if (!bIsServerMode) {
        	System.out.println("[java][connection.java][cbs][setMessageListener] !bIsServerMode");
        	throw new IOException(WMAMsg.getString("Connection.setMessageListener.ClientMode"));
        }
        
        if (conClosed) {
        	System.out.println("[java][connection.java][cbs][setMessageListener] conClosed");
        	throw new IOException(WMAMsg.getString("Connection.setMessageListener.Closed"));
        } else {
        	System.out.println("Connection is opened and is in server mode. Allow setMessageListener.");
        }
        // Waits up to 300 ms on this connection. A notifyAll on this from close() ends the wait
        // early.
        synchronized (this) {	        
           	try{
        		this.wait(300);
        	} catch(Exception exc){
    			exc.printStackTrace();
    		}
        }
		System.out.println("[java][connection.java][cbs][setMessageListener] before msgListener != null");
		
        // stop the previous listener thread, if one is running
        if (msgListener !=null) {
        	System.out.println("[java][connection.java][cbs][setMessageListener] msgListener != null");
        	if( setMesssageListenerThread != null) {	
        		System.out.println("[java][connection.java][cbs][setMessageListener] conClosed");
	    		final Thread tempThread = setMesssageListenerThread;
	    		setMesssageListenerThread = null;
	    		if (tempThread.isAlive()){
	    			System.out.println("[java][connection.java][cbs][setMessageListener] tempThread.isAlive()");
					msgLinstenerPortList.destroyWait(objectWaiting);
					System.out.println("[java][connection.java][cbs][setMessageListener] after msgLinstenerPortList.destroyWait()");

					try {
		    			System.out.println("[java][connection.java][cbs][setMessageListener] before tempThread.join()");

		    			tempThread.join();
		    			System.out.println("[java][connection.java][cbs][setMessageListener] after tempThread.join()");
		            } 
		    		catch (InterruptedException e) 
		    		{
		    			e.printStackTrace();
		    		}
	    		}
        	}
        }
		System.out.println("[java][connection.java][cbs][setMessageListener] before listener == null");

        // A null listener resets the port list's listener count to 0 and starts no thread. This
        // relies on msgQueue still holding the port.
        if (listener == null){
			System.out.println("[java][connection.java][cbs][setMessageListener] listener == null");
        	String sPort=String.valueOf(iServerPort);
        	PortList portMsg = null;
        	portMsg = (PortList)msgQueue.get(sPort);
        	portMsg.setmsgListenerCountable(0);
        	
	    	msgListener = null;
			System.out.println("[java][connection.java][cbs][setMessageListener] return");

	    	return;
		}  
           
        msgListener = listener;
        
    	// This connection is the argument passed to each notifyIncomingMessage callback.
    	final MessageConnection t=(MessageConnection)this;
    	final MessageListener flistener=listener;
    	final String sPort=String.valueOf(iServerPort);
        msgLinstenerPortList = (PortList)msgQueue.get(sPort);  
        
        System.out.println("[java][connection.java][cbs][setMessageListener][336] before Runnable runnable = new Runnable() {");
		// The loop runs as long as it is still the current listener thread and the connection is
		// open.
		Runnable runnable = new Runnable() {
		
		public void run(){
			Thread myThread = Thread.currentThread(); 
		    boolean innerFirstSetListener = true;
		    
        	System.out.println("[java][connection.java][cbs][setMessageListener] before while (setMesssageListenerThread == myThread && !conClosed)");
			while (setMesssageListenerThread == myThread && !conClosed) {
				System.out.println("before portMsg.checkMessageVector()");
				
				// on the first pass a message may already be waiting; otherwise wait for a notification
				if ( !(innerFirstSetListener) || NotiReceiver.isMessageAvailable(iServerPort) == false) {
				    // Inside the Runnable, "this" is the Runnable rather than the connection. It
				    // is stored in objectWaiting so close() and destroyWait can wake this wait.
				    synchronized(this){
		        		try {
		        			System.out.println(" !innerFirstSetListener || NotiReceiver.isMessageAvailable(iServerPort) == false ");
		        			System.out.println("[java][connection.java][sms][setMessageListener] before objectWaiting = this, this : "+this);
		        			objectWaiting = this;
		        			System.out.println("[java][connection.java][sms][setMessageListener] after objectWaiting = this, this : "+this);

		        			System.out.println("[java][connection.java][sms][setMessageListener] before this.wait(), this : "+this);
		    	    		this.wait();
		        			System.out.println("[java][connection.java][sms][setMessageListener] after this.wait(), this : "+this);

	        				System.out.println("[java][connection.java][sms][setMessageListener] inside portMsg.checkMessageVector()==1, after wait");
		        		}
		        		catch (InterruptedException e1) {
		        			e1.printStackTrace();
		        		}
	    			}
				}
	    		innerFirstSetListener =  false;
				
	    		System.out.println("[java][connection.java][cbs][setMessageListener] after portMsg.checkMessageVector()");
	    		// Checked again after waking, so a replaced or closed listener exits without
	    		// making a callback.
	    		if (setMesssageListenerThread != myThread || conClosed) {
	    			System.out.println("previous setMessageListener was kicked out!");
					System.out.println("if (setMesssageListenerThread != myThread || conClosed) ");
	    			return;
	    		}
	    		else {
					System.out.println("[java][connection.java][cbs][setMessageListener] 439 Runnable notifyrunnable = new Runnable() {");
					
					// Each wakeup starts a separate thread for the callback, so the listener code
					// runs outside this loop and the loop can go back to waiting at once.
					Runnable notifyrunnable = new Runnable() {
						public void run(){
							System.out.println("[java][connection.java][cbs][setMessageListener] flistener.notifyIncomingMessage(t)");
							flistener.notifyIncomingMessage(t);
						}
					};
					System.out.println("[java][connection.java][cbs][setMessageListener] before Thread notifyThread = new Thread(notifyrunnable)");
					Thread notifyThread = new Thread(notifyrunnable);
					System.out.println("notifyThread.start()");
	    			notifyThread.start();
				}
			}
		}
		};
		
		System.out.println("[java][connection.java][cbs][setMessageListener] before setMesssageListenerThread = new Thread(runnable)");

        // The field is assigned before start(), so the loop's first identity check already sees
        // its own thread.
        setMesssageListenerThread = new Thread(runnable);
        setMesssageListenerThread.start();
    }

	/**
	 * Convenience method that closes the connection.
	 * 
	 * @throws IOException Network or phone error occured
	 */
	public void close() throws IOException {
		WMALog.debug("[Connection.java][cbs][close] ");

		// A client connection does not allocate an assigned port.
		// Nor does it need to perform other cleanup tasks.
		if(bIsServerMode) {
			System.out.println("[JAVA] before the unregister port");
			unregisterPort(WMA_CBS, iServerPort);
			
			WMALog.debug("[Connection.java][close] unregisterTempConnection, cbs://:"+iServerPort);
			try {
			PushRegistry.getDefault().unregisterTempConnection("cbs://:" + iServerPort);
			} catch (Exception e) {
				e.printStackTrace();
			}

			//		Remove Runtime delivery map entry for this port
			System.out.println ( "[JAVA] before remove key from hash");

			// Removes the port-to-connection mapping that setParameters added with
			// NotiReceiver.setConnection.
			NotiReceiver.removeKey(new Integer (iServerPort));
			
			System.out.println( "PushRegisterRecord.getInstance().removeRuntimeDelevery(new Integer (iServerPort))");
			PushRegisterRecord.getInstance().removeRuntimeDelevery(new Integer (iServerPort));
			
			System.out.println ( "[JAVA] before synchronized");
			// Wakes a getMessages call waiting on this connection, as well as a setMessageListener
			// call in its 300 ms wait.
			synchronized(this){
				System.out.println("this.notifyAll, this : "+this);
				notifyAll();
			}
			// The field is cleared before the listener Runnable is notified, so the woken loop
			// fails its identity check and returns.
			Thread listenerThread = setMesssageListenerThread;
			setMesssageListenerThread = null;
			if (objectWaiting != null){
				synchronized(objectWaiting){
					System.out.println("[Java][Connection.java][cbs][close] before objectWaiting.notifyAll");
					objectWaiting.notifyAll();
				}
			}
			if (listenerThread != null){
				msgListener = null;
				Thread tempThread = listenerThread;
				if (tempThread.isAlive()){
					System.out.println("setMesssageListenerThread is alive!");
					System.out.println("msgLinstenerPortList.destroyWait(objectWaiting), objectWaiting : "+objectWaiting);
					// The listener thread is released through destroyWait and then joined, so it
					// has finished before the queue is removed.
					msgLinstenerPortList.destroyWait(objectWaiting);
	        		
	        		try {
						System.out.println("setMesssageListenerThread.join, setMesssageListenerThread : "+tempThread);
	        			tempThread.join();
						System.out.println("setMesssageListenerThread is dead!"+"setMesssageListenerThread : "+tempThread);
	                } 
	        		catch (InterruptedException e) 
	        		{
	        			System.out.println("InterruptedException catched");
	        		}
				}
				msgLinstenerPortList = null;
			}
			
			try {
	        	PortList portMsg = null;
	        	final String sPort=String.valueOf(iServerPort);
				portMsg = (PortList)msgQueue.get(sPort);
				System.out.println("sPort : "+sPort);
				if (portMsg != null){
					System.out.println("(portMsg != null ), portMsg : "+portMsg);
					portMsg.setmsgListenerCountable(0);
				}
		        msgListener = null;
				// getMessagesThread is cleared before the reader is woken. getMessages checks that
				// field and drops any read that finishes afterwards.
				if (getMessagesThread != null && getMessagesThread.isAlive()) {
					System.out.println("(getMessagesThread.isAlive()) == TRUE");
					Thread tempThread = getMessagesThread;
					getMessagesThread = null;
					if (getMessageObectWaiting!= null){
						synchronized(getMessageObectWaiting){
							System.out.println("getMessageObectWaiting.notifyAll()");
							getMessageObectWaiting.notifyAll();
						}
					}
	        		try {
	        			System.out.println("before (tempThread.isAlive())");
	        			if (tempThread.isAlive())
	        				tempThread.join(); 
					}
					catch (InterruptedException e) {e.printStackTrace();} 

				}
				// Runs only if receive() was called on this connection. destroyWait is called on
				// the port's list and the flag is reset.
				if (isReceiving) {
					System.out.println("receive is running! destroyWait()");
					portMsg.destroyWait(objectWaiting);
					isReceiving = false;	
				}
				
				System.out.println("msgQueue.remove(sPort) : "+sPort);
				// Removing the entry means a later open on the same port gets a fresh PortList
				// from doOpen.
				msgQueue.remove(sPort);
			} 
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// conClosed guards terminateMessageService, so a second close() or a later forceFree does
		// not stop the service again.
		synchronized (this) {
			System.out.println("[Java][Connection][sms][close] ");

			System.out.println("[Java][Connection.java][sms][close] ResourceManager.getDefault().freeResource(this, SystemResourceManager.RESOURCE_WMA20_SMS_INIT);"+this);

			ResourceManager.getInstance().freeResource(this, 28);
			if (!conClosed) {
				System.out.println("[Java][Connection][sms][close] terminateMessageServiceImpl");
				
				WmaCommon.terminateMessageService();
				conClosed = true;
			}
		}
		conClosed = true;
	}

	public int getServerPort() {
		return iServerPort;
	}

	// Derive destination part (sans port number) from broader connection string
	private void parseAddress(String addr) {
		if (addr.startsWith("cbs://")) {
			String dest = addr.substring(CBS_SLASH_LENGTH);
            if (dest.startsWith("+")) {
                dest = dest.substring(1);
            }
			int colonPos = dest.indexOf(":");
			if (colonPos == -1)
				receiverAddress = dest; 
			else {		
                 receiverAddress = dest.substring(0,colonPos);
			 }
             if ( (receiverAddress.charAt(0) != '0') && (receiverAddress.charAt(0) != '+') ) {
                receiverAddress="+" + receiverAddress;
              }
		} else {
			throw new IllegalArgumentException(WMAMsg.getString("Connection.parseAddress.NonCBSprotocol", receiverAddress));
		}
	}
	
	// Derive destination part (sans port number) from broader connection string
	private String parseAddressAndReturn(String addr) {
		if (addr.startsWith("cbs://")) {
			String dest = addr.substring(CBS_SLASH_LENGTH);
            if (dest.startsWith("+")) {
                dest = dest.substring(1);
            }
			int colonPos = dest.indexOf(":");
			String address;
			if (colonPos == -1)
				address = dest; 
			else if (colonPos == 0)
				return null;
			else {		
	                 address = dest.substring(0,colonPos);
				 }
             if ( ((address != "") && (address != " ")) && ( ((address.charAt(0) != '0')) && (address.charAt(0) != '+') )) {
                address="+" + address;
              }
             else if ( (address == "") || (address == " ") ) return null;
 			System.out.println("[Java][connection.java][cbs][parseAddressAndReturn] address : "+address);
             return address;
		} else {
			throw new IllegalArgumentException(WMAMsg.getString("Connection.parseAddress.NonCBSprotocol", receiverAddress));
		}
	}
	
	private boolean doOpen(int port) {
		int lSenderPort;
		
		if (port == 0) {
			lSenderPort = port;
		}
		else {
			lSenderPort = port;
		}
		// The key is the decimal port string. An existing PortList for the port is reused and a
		// missing one is created.
		final String sPort=String.valueOf(lSenderPort);
    	PortList portMsg = null;
		portMsg = (PortList)msgQueue.get(sPort);
		if (portMsg == null){
			portMsg = new PortList(lSenderPort);
			msgQueue.put(sPort, portMsg);
		}
		
		return true;
	}
	
	// provide a Send operation for textual message
	private native int sendTextImpl(int msg_id, byte[] msg_content,	String dst, int obj_handle,
			int destination_port, int port)throws IOException;

	// provide a Send operation for binary message
	private native int sendBinaryImpl(int msg_id, byte[] msg_content,	String dst, int obj_handle,
			int destination_port, int port) throws IOException;
	
	// Retrieve a received message from the inbound buffer
	native byte[] readMsgImpl(int destination_port) throws IOException;

	/**
	 * Closes only a connection that is still open. Any failure from close() is printed and not
	 * rethrown.
	 */
	public void forceFree() {
		System.out.println("[Java][connection.java][cbs][forceFree] forceFree called");
		// in case close is not auto called during System ResourceManager.freeAllResources.
		if (conClosed == false) {
			try {
				close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	class CbsOutputStream extends ByteArrayOutputStream {

		public void close() throws IOException {
			super.close();
		}
	}

	/**
	 * Looks up a server host in the suite's properties, connects a socket to it on port 5002,
	 * writes the socket's local address and closes the socket. It records in jdtsTckOther which
	 * source the host came from.
	 */
	void clientStart() {
		int CBS_SERV_PORT = 5002;
		String serverHost = null;

    	MidletEntity midletEntity = (MidletEntity)Entity.getCurrentEntity();
		// Get Midlet Suite Name for MIDlet Agent test.
		String midletSuiteName = midletEntity.getMidletManager().getSuiteName();
		String midletSuiteVendorName = midletEntity.getMidletManager().getVendorName();
		System.out.println("[Java][Connectiono][clientStart] midletSuiteName : "+midletSuiteName+", midletSuiteVendorName : "+midletSuiteVendorName);
	    MidletSuiteInfo midletSuiteInfo = MidletStorage.get(midletSuiteName, midletSuiteVendorName); 

		String JadName = midletSuiteInfo.getJadFile();
	    System.out.println(" clientStart: Jad File Name is " + JadName);

		System.out.println("[Java][Connection][cbs][clientStart] JdtsServerAddress : " + (String)midletSuiteInfo.getAppProperties().get("JdtsServerAddress"));
		System.out.println("[Java][Connection][cbs][clientStart] MIDlet-Name : " + (String)midletSuiteInfo.getAppProperties().get("MIDlet-Name"));
		System.out.println("[Java][Connection][cbs][clientStart] MIDlet-Jar-URL : " + (String)midletSuiteInfo.getAppProperties().get("MIDlet-Jar-URL"));
		// A JdtsServerAddress property is used directly and sets jdtsTckOther to 1.
		serverHost = (String)midletSuiteInfo.getAppProperties().get("JdtsServerAddress");
		if (serverHost == null){	// try to retrieve IP address from MIDLet-Jar-URL
			String str = (String)midletSuiteInfo.getAppProperties().get("MIDlet-Name");	
			// Without that property, only a suite named "MIDletAgent" (in any case) falls back to
			// the MIDlet-Jar-URL host and sets 2. Any other suite sets 3 and returns.
			if (str != null && str.equalsIgnoreCase("MIDletAgent")) {
				str = (String)midletSuiteInfo.getAppProperties().get("MIDlet-Jar-URL");	
				if (str == null){	// ERROR an IP address could not be found
					return;
				} else {
					str = str.substring("http://".length());
					int hostEnd = str.indexOf(":");
					if (hostEnd < 0)
						hostEnd = str.indexOf("/");
					if (hostEnd < 0)
						hostEnd = str.length();
					serverHost = str.substring(0, hostEnd);
					System.out.println("[Java][Connection][cbs][clientStart] TckServer Address : "+serverHost);
					jdtsTckOther = 2;
				}
			} else {
				jdtsTckOther = 3;
				return;
			}
		} else {
			jdtsTckOther = 1;
		}

		SocketConnection connKrufty;
		try {
			System.out.println("[Java][Connection][cbs][clientStart] IP address is "+serverHost);
			StringBuffer buffer = new StringBuffer();
			buffer.append("//");
			buffer.append(serverHost);	
			buffer.append(":");			
			int port = CBS_SERV_PORT;
			buffer.append(port);
			// The socket connection is opened with "//<host>:5002" and access 3, which is
			// read-write in Connector terms.
			connKrufty = new com.ibm.oti.connection.socket.Connection(0);
			((CreateConnection) connKrufty).openConnection(buffer.toString(), 3, false); 

		} catch (Exception err) {
			System.out.println("[Java][Connection][cbs][clientStart] SocketRequestDispatcher error opening connection to: "
							+ serverHost + ":" + CBS_SERV_PORT + ": " + err);
			return;
		}

		System.out.println("[Java][Connection][cbs][clientStart] Connector.open done  ");

		OutputStream os;
        try {
		    // If the output stream cannot be opened, the socket is closed and the method returns.
		    os	= connKrufty.openOutputStream();
        } catch (Exception e) {
			System.out.println("[Java][Connection][cbs][clientStart] clientStart :OutputStream error  ");
            try { connKrufty.close(); } catch (Exception ce) { }
            return;
        }
        System.out.println("[Java][Connection][cbs][clientStart] clientStart : openOutputStream done  ");

        try {
		    String localAddr;
			localAddr = connKrufty.getLocalAddress();
		    // The local address is written as its bytes. The count passed is the string's
		    // character count, which equals the byte count for an ASCII address.
		    os.write(localAddr.getBytes(),0,localAddr.length());
        } catch (Exception e) {
			System.out.println("[Java][Connection][cbs][clientStart] clientStart : getLocalAddress error  ");
            try { os.close(); } catch (Exception ce) { }
            try { connKrufty.close(); } catch (Exception ce) { }
            return;
        }
        System.out.println("[Java][Connection][cbs][clientStart] clientStart : os.write done  ");

        try {
	    	// The stream is closed before the socket. Close failures are only printed.
	    	os.close();
	    	connKrufty.close();
	    	return;
        } catch (Exception e) {
			System.out.println("clientStart : close error  ");
        }
	}
}
