/*
 * Provides an SMS MessageConnection that works either as a server bound to a local port (spec
 * "//:port") or as a client bound to a destination number (spec "//+digits[:port]"). In server
 * mode setParameters registers the port with the native layer, the push registry and NotiReceiver,
 * and doOpen creates a PortList in the static msgQueue. receive then starts a getMessages thread
 * that fetches, decodes and appends a MessageVector to that PortList, and receive returns the
 * first queued entry. send picks GSM7, UCS2 or binary encoding and runs the native send through
 * Device.syncExec. When MidletEntity.cbsAgentActive is set, messages go instead to a remote test
 * host over datagrams, and a receiver thread fills tckReceivedData1..3 for getMessages and the
 * listener loop. setMessageListener runs a loop thread that waits on objectWaiting and starts a
 * notification thread per message, and close wakes and joins these threads before releasing what
 * setParameters acquired.
 */
package com.ibm.oti.connection.sms;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.PushRegisterRecord;
import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.server.ClientRegistry;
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
import com.ibm.oti.connection.WmaGSM7toISO8859_1;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.pushregistry.PushRegistry;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.security.midp.SecurityPolicy;
import com.ibm.oti.util.Msg;
import com.ibm.oti.vm.VM;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.Datagram;
import javax.microedition.io.DatagramConnection;
import javax.microedition.io.SocketConnection;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public class Connection extends WmaCommon {
    /**
     * Handle passed as the first (signature) argument of sendTextImpl and sendBinaryImpl.
     */
    private int osHandle;

    /**
     * Destination port parsed from the message address in send and read by the send runnable when
     * it calls the native send.
     */
    private int receiverPort;

    /**
     * Sender port reported by the native receive or parsed from the test-server header; a value
     * above zero makes getMessages append ":port" to the sender address.
     */
    private int senderPort;

    static final int SMS_MODE_RECEIVE = 1;

    static final int SMS_MODE_SEND = 2;

    /**
     * Encoding codes shared by send, newMessage and getMessages; they are passed to the native
     * send calls and also stored as the MessageVector type that receive maps back to a message
     * class.
     */
    static final int SMS_TYPE_BINARY = 0;

    static final int SMS_TYPE_GSM7 = 1;

    static final int SMS_TYPE_UCS2 = 2;

    /**
     * registerPort's result is compared against ERROR, and nativeResult is preset to ERROR so that
     * any send path that does not store OK ends in an IOException.
     */
    private static final int ERROR = -1;

    private static final int OK = 1;

    private static final int SMS_SLASH_LENGTH = 6;

    private String recipient;

    /**
     * Port text after the ':' in server mode, e.g. "5000" for "//:5000"; null in client mode.
     */
    private String serverport;

    /**
     * Client destination reduced to digits, with a leading '+' added unless the number starts with
     * '0'.
     */
    private String receiverAddress;

    private String senderAddress;

    private String msgContent;

    private MessageListener msgListener = null;

    /**
     * Set by setParameters; receive and setMessageListener throw IOException unless true, and
     * close only does port and thread teardown when it is true.
     */
    private boolean bIsServerMode;

    /**
     * Starts true, is cleared by setParameters before any resource is taken, and is set again by
     * close or the setParameters rollback; the receive, listener and datagram loops all stop when
     * they see it true.
     */
    boolean conClosed = true;

    /**
     * Set by receive and checked by close, which then calls destroyWait on the port's PortList and
     * clears it.
     */
    boolean isReceiving = false;

    /**
     * Monitor the listener loop waits on (its own Runnable). close, the datagram receiver and a
     * replacing setMessageListener use it to wake or release the loop.
     */
    Object objectWaiting;

    /**
     * Set to this only while getMessages waits for a message ID, so close knows there is a waiter
     * to notify.
     */
    Object getMessageObectWaiting;

    int MAX_NUM_SEGMENT = 3;

    /**
     * Payload of the last binary message sent; newMessage("binary") builds its message from it
     * when it is not null.
     */
    byte[] BinaryPayLoadData;

    /**
     * Text of the last text message sent; newMessage("text") builds its message from it when it is
     * not null.
     */
    String TextPayLoadData;

    /**
     * Written by the send runnable inside Device.syncExec and read by send right after syncExec
     * returns.
     */
    int nativeResult;

    /*
     * below is variables that used to store tck data.
     */

    private Object TckMessageLock = new Object(); // for synchronization to notify
                                                  // and wait

    private static Hashtable msgQueue = new Hashtable();// port string -> PortList

    /**
     * Threads owned by this connection. close clears each field before waking the thread, and the
     * threads compare the field against themselves (or check it for null) to tell that they have
     * been cancelled.
     */
    private Thread getMessagesThread;
    private Thread setMesssageListenerThread;
    private Thread receiveMessageFromTckServerThread;
    /**
     * PortList captured by setMessageListener so that a later setMessageListener or close can call
     * destroyWait on it.
     */
    PortList msgLinstenerPortList;
    /**
     * Payload of the message currently being decoded by getMessages; cleared once it has been
     * turned into the queued MessageVector content.
     */
    byte[] bytePayLoad;

    /**
     * Remote datagram port used by sendMessageToTckServer; portIn below is the local port the
     * datagram receiver listens on.
     */
    int portOut = 12345;

    int portIn = 54321;

    /**
     * Datagram listener opened by the receiver thread; close closes it so that a blocked
     * dgc.receive ends.
     */
    DatagramConnection dgc = null;

    /**
     * Raw datagrams from the test host: the first segment (consumed and cleared by getMessages),
     * the second fragment, and the third segment.
     */
    byte[] tckReceivedData1 = null;

    byte[] tckReceivedData2 = null;

    byte[] tckReceivedData3 = null;

    /**
     * Set by the receiver after it stores the second segment, so getMessages skips waiting on
     * TckMessageLock if the segment arrived first; getMessages clears it after use.
     */
    boolean SegmentsRecv = false;

    /**
     * Count of test-server messages not yet passed to the listener; incremented by the receiver
     * and decreased by the listener loop, both under lock.
     */
    int tckDataReceived = 0;

    private final Object lock = new Object() ;
    
    static {
    	try {
    		Logger.log(486540303, 67108864, "[Connection.java][sms] load libwma20.so library");
    		VM.loadLibrary("wma20");
    		Logger.log(486540303, 67108864, "[Connection.java][sms] load libwma20.so finished");
        } catch (Exception e) {
        	Logger.log(486540303, 67108864, "[Connection.java][sms] Exception happened when loading libwma20.so!"+ e.toString());
        }
    }
    
	public static native String getSMSCImpl();
	/**
	 * Returns the SMS center number. Not supported; always returns null.
	 */
	public static String getSMSCnumber()  {
		Logger.log(486540303, 67108864, "[Connection.java][sms][getSMSCnumber]");
		return null;
	}
    /**
     * Parses the connection spec and puts the connection into server or client mode. The
     * permission check comes first, then the resource and the message service are taken, then the
     * spec is validated. Any IllegalArgumentException raised during parsing is caught at the end,
     * which frees the resource, terminates the service and marks the connection closed before
     * rethrowing.
     */
    public void setParameters(String spec, int access, boolean timeout) throws IOException {
    	Logger.log(486540303, 67108864, "[Connection.java][setParameters] spec : " + spec+", access : "+access+", timeout : "+timeout);
    	if (PermissionManager.getCurrent() != null) {
            PermissionManager.getCurrent().checkPermission("javax.microedition.io.Connector.sms");
        }
    	
    	// Cleared before the resource is registered, so that the rollback below and close can tell
    	// that the message service was started.
    	conClosed = false;
        synchronized (this) {
        	
        	
        	 // The creation check runs before the message service is initialized; the resource
        	 // registered under the same id is freed later by close or by the rollback.
        	 ResourceManager.getInstance().checkCreation(28);
             WmaCommon.initializeMessageService();
            

            ResourceManager.getInstance().registerResource(this, 28);
        }
        
        try {
        // The caller passes the spec without the scheme, e.g. "//:5000" or "//+4412"; anything
        // else is a syntax error.
        if (!spec.startsWith("//")) {
        	Logger.log(486540303, 67108864, "[Connection.java][setParameters] throw new IllegalArgumentException : " + WMAMsg.getString("Connection.setParameters.SyntaxError"));
            throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
        }
        Logger.log(486540303, 67108864, "[Connection.java][setParameters] spec.startsWith(//)");
        Logger.log(486540303, 67108864, "[Connection.java][setParameters] spec last : " + spec.charAt(spec.length() - 1));
        // A spec ending in ':' (e.g. "//+4412:") has no port after the colon and is rejected.
        if (spec.trim().endsWith(":")) {
        	Logger.log(486540303, 67108864, "throw new IllegalArgumentException(spec.trim()).endsWith(:)");
            throw new IllegalArgumentException("ends with : ");
        }
        
        // Strips the two leading slashes: "//:5000" becomes ":5000" and "//+4412:5000" becomes
        // "+4412:5000".
        spec = spec.substring(SMS_SLASH_LENGTH - 4);

        // A leading ':' means server mode, listening on the port that follows.
        if (spec.startsWith(":")) {
        	Logger.log(486540303, 67108864, "[Connection.java][setParameters] spec.startsWith(:)");
            bIsServerMode = true;
            serverport = spec.substring(1);
            
            try {
                iServerPort = Integer.parseInt(serverport);
            } catch (NumberFormatException e) {
            	 WMALog.warn("[Connection.java][setParameters] " + WMAMsg.getString("Connection.setParameters.NotIntPort"));
                throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.NotIntPort"));
            }
            // checkPortRange validates the parsed port before it is registered with the native
            // layer.
            checkPortRange(iServerPort);
            Logger.log(486540303, 67108864, "[Connection.java][setParameters] register port number : " + iServerPort);

            // The native registration must succeed before the push registry, NotiReceiver or
            // PortList know about the port.
            if (registerPort(WMA_SMS, iServerPort) == ERROR) {
            	WMALog.warn("[Connection.java][setParameters] throw new IOException" );
                throw new IOException(WMAMsg.getString("Connection.checkPortRange.reservedPort", iServerPort));
            }
            
            
            MidletEntity midletEnt;
            // Looks up the running MIDlet's class name, suite name and vendor so the port can be
            // registered as a temporary push connection owned by this MIDlet.
            midletEnt = (MidletEntity) (Object) Entity.getCurrentEntity();
            int appId = NotiReceiver.getCurrentAppID("sms://" + spec);
            int midletID = midletEnt.getRunningMidletIndex();
            String midletClassname = "";
            String midletName = "";
            String midletVendor = "";
            midletEnt.getMidletManager();
            MidletSuiteInfo midletSuiteInfo = MidletStorage.getByAppID(appId);
            
            midletClassname = midletSuiteInfo.getMIDletClassName(midletID);
            midletName = midletSuiteInfo.getSuiteName();
            midletVendor = midletSuiteInfo.getVendor();
            int remoteID = ClientRegistry.getDefault().getRemoteIDbyAppnameAndVendor(midletName, midletVendor);
            Logger.log(486540303, 67108864, "[Connection.java][setParameters] registerTempConnection, connection : " + "sms://" + spec+", appID : "+appId+", remoteID : "+remoteID);
            // Push registration failures are only printed; the connection still opens and listens
            // on the port.
            try {
                PushRegistry.getDefault().registerTempConnection("sms://" + spec, midletClassname, "*", remoteID);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (AmsException e) {
                e.printStackTrace();
            }
            
            
            // Maps the port to this connection in NotiReceiver; close removes the key again.
            NotiReceiver.setConnection(new Integer(iServerPort), this);
            Logger.log(486540303, 67108864, "[Connection.java][setParameters] registerTempConnection end");
            recipient = null;
            // doOpen creates the shared PortList for this port in msgQueue if none exists yet.
            if (!doOpen(iServerPort)) {
            	WMALog.warn("[Connection.java][setParameters] throw new IOException" );
                throw new IOException(WMAMsg.getString("Connection.doOpen.failed"));
            }
            
            Runnable receiveMessageFromTckServerRunnable = new Runnable() {
                public void run() {
                	receiveMessageFromTckServer();
                }
            };
            
            // With the CBS agent active, a thread is started to listen for test-server datagrams,
            // and setParameters then waits up to 300 ms on this monitor before returning. close's
            // notifyAll on this ends that wait early.
            if(MidletEntity.cbsAgentActive)
            {
                receiveMessageFromTckServerThread = new Thread(receiveMessageFromTckServerRunnable);
                receiveMessageFromTckServerThread.start();
                synchronized(this) {
                    try {
                    	this.wait(300);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }	
                }
                
                
            }       
           
        } else if (spec.startsWith("+") || (spec.length() > 0 && (spec.charAt(0) >= '0') && (spec.charAt(0) <= '9'))) {
        	Logger.log(486540303, 67108864, "[Connection.java][setParameters] spec.startsWith(+) || ((spec.charAt(0) >=0) && (spec.charAt(0) <= 9))");
            bIsServerMode = false;
            recipient = spec;

            if (recipient.trim().endsWith(":")) {
                WMALog.warn("[Connection.java][setParameters] throw new IllegalArgumentException");
                throw new IllegalArgumentException("ends with : ");
            }

            // Keeps only the part before the first ':' as the number: "+4412:5000" gives "+4412".
            int tempA = recipient.indexOf(':');
            if (tempA != -1) {
                receiverAddress = recipient.substring(0, tempA);
                Logger.log(486540303, 67108864, "[Connection.java][setParameters] receiverAddress : " + receiverAddress);
            } else {
                receiverAddress = recipient;
                Logger.log(486540303, 67108864, "[Connection.java][setParameters] else receiverAddress : " + receiverAddress);
            }

            int index = receiverAddress.length();
            Logger.log(486540303, 67108864, "[Connection.java][setParameters] index : " + index);
            int i = 0;

            // A leading '+' is removed before the digit check, and index is reduced to match the
            // shorter string.
            if (receiverAddress.charAt(0) == '+') {
            	Logger.log(486540303, 67108864, "[Connection.java][setParameters] if (receiverAddress.charAt(0) == +) ");
                receiverAddress = receiverAddress.substring(1);
                Logger.log(486540303, 67108864, "[Connection.java][setParameters] receiverAddress : " + receiverAddress);
                index--;
            }

            // Every remaining character must be a digit, otherwise the spec is rejected.
            for (; i < index; i++) {
                char tempChar = receiverAddress.charAt(i);
                Logger.log(486540303, 67108864, "[Connection.java][setParameters] tempChar : " + tempChar);
                if ('0' <= tempChar && tempChar <= '9') {
                    // continue
                } else {
                	WMALog.warn("[Connection.java][setParameters] throw new IllegalArgumentException" );
                    throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.NoDigital"));
                }
            }
            // Adds '+' back unless the number starts with '0': "4412" becomes "+4412", while
            // "0044" is kept as is.
            if (receiverAddress.charAt(0) != '0') {
                receiverAddress = "+" + receiverAddress;
                Logger.log(486540303, 67108864, "[Connection.java][setParameters] receiverAddress : " + receiverAddress);
            }
            Logger.log(486540303, 67108864, "[Connection.java][setParameters] receiverAddress : " + receiverAddress);
            serverport = null;

            // Access 1 is Connector.READ; a client connection can only send, so read-only access
            // is rejected.
            if (access == 1) {
            	WMALog.warn("[Connection.java][setParameters] throw new IllegalArgumentException : " + WMAMsg.getString("Connection.setParameters.AccessRead"));
                throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.AccessRead"));
            }
        } else {
        	WMALog.warn("[Connection.java][setParameters] throw new IllegalArgumentException : " + WMAMsg.getString("Connection.setParameters.SyntaxError"));
            throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
        }
        } catch (IllegalArgumentException e) {
            synchronized (this) {
                ResourceManager.getInstance().freeResource(this, 28);
                WmaCommon.terminateMessageService();
                conClosed = true;
            }
            throw e;
        }
        return;
    }

    /**
     * Entry point for Connector: configures this instance from the spec and returns it as the
     * connection.
     */
    public javax.microedition.io.Connection openConnection(String spec, int access, boolean timeout) throws IOException {
        setParameters(spec, access, timeout);
        return this;


    }

    /**
     * Creates a new message.
     * 
     * @param type -
     *            "text" for a text message or "binary" for a binary message.
     */
    public Message newMessage(String type) {
    	Logger.log(486540303, 67108864, "[Connection.java][sms][newMessage] type : " + type);
        if (recipient != null && !recipient.startsWith("sms://")) {
            if (recipient.startsWith("//")) {
                recipient = "sms:" + recipient;
            } else {
                recipient = "sms://" + recipient;
            }
        }
        return newMessage(type, recipient);
    }

    /**
     * Creates a new message.
     * 
     * @param type -
     *            "text" for a text message or "binary" for a binary message.
     * @param address -
     *            the destination address in the form "sms://address", where
     *            "address" may be a phone number or other address.
     */
    public Message newMessage(String type, String address) {
    	Logger.log(486540303, 67108864, "[Connection.java][sms][newMessage] type : " + type+", address : " + address);
        // When a text message has been sent on this connection, the new message is prefilled with
        // that text. Its encoding is GSM7 if TextEncoder.isGsm7 accepts the text's UTF16 bytes,
        // and UCS2 otherwise.
        if (type.equals("text")) {
            if (TextPayLoadData == null) {
                return new TextMessageImpl(address);
            } else {
                byte[] bytes = null;
                // This initial binary code is always replaced by GSM7 or UCS2 below.
                int encodingType = SMS_TYPE_BINARY;
				try {
					bytes = TextPayLoadData.getBytes("UTF16");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
                if (TextEncoder.isGsm7(bytes)) {
                    encodingType = SMS_TYPE_GSM7;
                    Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] encodingType = SMS_TYPE_GSM7");
                } else {
                    encodingType = SMS_TYPE_UCS2;
                    Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] encodingType = SMS_TYPE_UCS2");
                }
                return new TextMessageImpl(address, new Date(), TextPayLoadData, encodingType);
            }
        } else if (type.equals("binary")) {
            // A binary message is likewise prefilled with the last binary payload sent, if there
            // was one.
            if (BinaryPayLoadData == null) {
                return new BinaryMessageImpl(address);
            } else {
                return new BinaryMessageImpl(address, new Date(), BinaryPayLoadData);
            }
        } else {
            throw new IllegalArgumentException(WMAMsg.getString("Connection.newMessage.InvalidType", type));
        }

    }

    /**
     * Receives one message in server mode. It checks permission (skipped for bootstrap callers)
     * and the connection state, starts getMessages on a new thread to fetch and queue the next
     * message for the port, and then takes the first MessageVector from the port's PortList.
     */
    public Message receive() throws IOException, InterruptedIOException {
    	Logger.log(486540303, 67108864, "[Connection][sms][receive] ");
        String info;
        if (!VM.callerIsBootstrap() && PermissionManager.getCurrent() != null) {
            PermissionManager.getCurrent().checkPermission("javax.wireless.messaging.sms.receive");
        }

        if (conClosed) {
            info = WMAMsg.getString("Connection.receive.ConnectionClosed");
            Logger.log(486540303, 67108864, "[Connection][sms][receive] " + info);
            throw new IOException(info);
        } else if (!bIsServerMode) {
            info = WMAMsg.getString("Connection.receive.ClientMode");
            Logger.log(486540303, 67108864, "[Connection][sms][receive] " + info);
            throw new IOException(info);
        }
        if(MidletEntity.cbsAgentActive)
        	Logger.log(486540303, 67108864, "[Connection.java][receive] CBS agent is Active ");
        isReceiving = true;
        // msgQueue is keyed by the decimal port string, e.g. "5000", matching the key doOpen used.
        String sPort = String.valueOf(iServerPort);
        Runnable r = new Runnable() {
            public void run() {
                Thread mythread = Thread.currentThread();
                getMessages(iServerPort);
            }
        };
        
        getMessagesThread = new Thread(r);
        getMessagesThread.start();
       
        PortList portMsg = (PortList) msgQueue.get(sPort);
        MessageVector msgVector = null;
        Logger.log(486540303, 67108864, "[Connection][sms][receive] portMsg.getFirstMessageVector()");
        msgVector = portMsg.getFirstMessageVector();
        Logger.log(486540303, 67108864, "[Connection][sms][receive] portMsg.getFirstMessageVector() end");
        // A null vector means the wait ended without a message (close tears the queue down), so
        // the call reports an interrupted receive instead of returning a message.
        if (msgVector != null) {
            // Rebuilds a message of the matching class from the stored type: GSM7 and UCS2 become
            // text messages with that encoding, binary becomes a binary message, and any other
            // type gets a bare MessageImpl with only the sender address.
            if (msgVector.getMessageType() == SMS_TYPE_GSM7) {
                return new TextMessageImpl(msgVector.getAddress(), new Date(), msgVector.getTextMessage(), SMS_TYPE_GSM7);
            } else if (msgVector.getMessageType() == SMS_TYPE_UCS2) {
                return new TextMessageImpl(msgVector.getAddress(), new Date(), msgVector.getTextMessage(), SMS_TYPE_UCS2);
            } else if (msgVector.getMessageType() == SMS_TYPE_BINARY) {
                return new BinaryMessageImpl(msgVector.getAddress(), new Date(), msgVector.getBinaryMessage());
            }
            return new MessageImpl(msgVector.getAddress());
        } else {
        	WMALog.warn("[Connection][sms][receive] This MessageConnection object is closed during this receive method call");
            throw new InterruptedIOException(WMAMsg.getString("Connection.receive.ConnectionClosing"));
        }
    }

    /**
     * Fetches one incoming message for the port, decodes it and appends it to the port's PortList.
     * In test-server mode (jdtsTckOther == 2) it parses the header text of the stored datagram;
     * otherwise it waits for a message ID from NotiReceiver and reads the message through
     * wma10ReceiveMessage. Both paths fill the same four-entry int array and then share the
     * decoding at the end.
     */
    void getMessages(int port) {
        int msgID = -1;

        bytePayLoad = null;
        // Default payload buffer for the native receive; the test-server path grows it when
        // Content-Length is larger.
        byte[] tempdata = new byte[500];
        byte[] sendAddress = new byte[140];

        byte[] sendAddressFinal = null;
        byte[] networkSendAddress = null;

        // Out values shared by both paths: [0] sender port, [1] encoding type, [2] payload length
        // in bytes, [3] sender address length.
        int[] senderPortAndMessageTypeAndDataLengthAndAddrLength = new int[4];
        if (conClosed) {
        	WMALog.warn("[Java][Connection][sms][getMessages] Connection Closed");
            return;
        }

        if (jdtsTckOther == 2) {
            int port1 = 0;
            int port2 = 0;
            int port3 = 0;
            byte[] tempData1 = null;
            byte[] tempData2 = null;
            byte[] tempData3 = null;

            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] jdtsTckOther == 2 && tckReceivedData1 != null");
            
            // Polls every two seconds until the datagram receiver has stored a first segment.
            while (tckReceivedData1 == null) {
                try {
                   Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] sleep(1000)");
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String tckReceivedDataString = new String(tckReceivedData1);

            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] tckReceivedData1.length : " + tckReceivedData1.length + ", tckReceivedDataString.length() : " + tckReceivedDataString.length());
            /*
             * the data received from the TCK server is stored in
             * tckReceivedDataString; parse its header fields
             */
            String indexString = "Content-Type";
            // Header fields are read as "Name: value\n": the start skips the name plus ": " and
            // the end is the next newline. For example, "Content-Type: text\n" yields "text".
            int stringIndexStart = tckReceivedDataString.indexOf(indexString) + indexString.length() + 2;
            int stringIndexEnd = tckReceivedDataString.indexOf('\n', stringIndexStart);
            String messageType = tckReceivedDataString.substring(stringIndexStart, stringIndexEnd);

            /*
             * store the message encoding in
             * senderPortAndMessageTypeAndDataLengthAndAddrLength[1]: GSM7 or
             * UCS2 for text messages, binary otherwise
             */
            if (messageType.equalsIgnoreCase("text")) {
                String indexString1 = "Text-Encoding";
                int stringIndexStart1 = tckReceivedDataString.indexOf(indexString1) + indexString1.length() + 2;
                int stringIndexEnd1 = tckReceivedDataString.indexOf('\n', stringIndexStart1);
                String messageEncoding = tckReceivedDataString.substring(stringIndexStart1, stringIndexEnd1);
                Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] Text-Encoding : " + messageEncoding);
                // Only a text message reads Text-Encoding: "gsm7bit" gives GSM7, "ucs2byte" gives
                // UCS2, and any other value, or a non-text content type, is treated as binary.
                if (messageEncoding.startsWith("gsm7bit")) {
                    senderPortAndMessageTypeAndDataLengthAndAddrLength[1] = SMS_TYPE_GSM7;
                } else if (messageEncoding.startsWith("ucs2byte")) {
                    senderPortAndMessageTypeAndDataLengthAndAddrLength[1] = SMS_TYPE_UCS2;
                } else {
                    senderPortAndMessageTypeAndDataLengthAndAddrLength[1] = SMS_TYPE_BINARY;
                }
            } else {
                senderPortAndMessageTypeAndDataLengthAndAddrLength[1] = SMS_TYPE_BINARY;
            }

            /*
             * the sender's address is stored as SenderAddress: and terminated
             * with a newline
             */
            String indexString2 = "SenderAddress";
            int stringIndexStart2 = tckReceivedDataString.indexOf(indexString2) + indexString2.length() + 2;
            int stringIndexEnd2 = tckReceivedDataString.indexOf('\n', stringIndexStart2);
            String senderAddress = tckReceivedDataString.substring(stringIndexStart2, stringIndexEnd2);
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] SenderAddress : " + senderAddress);

            String addressBody = senderAddress.substring(6);
            String sendAdd = addressBody.substring(0, addressBody.indexOf(":"));
            sendAddress = sendAdd.getBytes();
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] sendAddress : " + sendAddress);
            String portString = addressBody.substring(addressBody.indexOf(":") + 1);
            senderPortAndMessageTypeAndDataLengthAndAddrLength[0] = Integer.parseInt(portString);
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] port : " + senderPortAndMessageTypeAndDataLengthAndAddrLength[0]);

            /*
             * storing the address length into
             * senderPortAndMessageTypeAndDataLengthAndAddrLength[3]
             */
            senderPortAndMessageTypeAndDataLengthAndAddrLength[3] = sendAddress.length;

            /*
             * the payload size is stored in
             * senderPortAndMessageTypeAndDataLengthAndAddrLength[2]
             */
            String indexString3 = "Content-Length";
            int stringIndexStart3 = tckReceivedDataString.indexOf(indexString3) + indexString3.length() + 2;
            int stringIndexEnd3 = tckReceivedDataString.indexOf('\n', stringIndexStart3);
            String senderContentLength1 = tckReceivedDataString.substring(stringIndexStart3, stringIndexEnd3);
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] Content-Length : " + senderContentLength1);
            senderPortAndMessageTypeAndDataLengthAndAddrLength[2] = Integer.parseInt(senderContentLength1);

            String indexString4 = "Segments";
            int stringIndexStart4 = tckReceivedDataString.indexOf(indexString4) + indexString4.length() + 2;
            int stringIndexEnd4 = tckReceivedDataString.indexOf('\n', stringIndexStart4);
            String senderSegments = tckReceivedDataString.substring(stringIndexStart4, stringIndexEnd4);
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] Segments : " + senderSegments);
            int senderContentIntSegments = Integer.parseInt(senderSegments);
            String indexString5 = "Buffer:";
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] indexString : " + indexString5);

            // "Buffer:" is followed by " \n" in the sender's layout, so adding two to the end of
            // "Buffer:" points at the first payload byte.
            int stringIndexStart5 = tckReceivedDataString.indexOf(indexString5) + indexString5.length() + 2;

            int stringIndexEnd5 = stringIndexStart5 + senderPortAndMessageTypeAndDataLengthAndAddrLength[2];
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] stringIndexStart : " + stringIndexStart5);
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] stringIndexEnd : " + stringIndexEnd5);
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] senderPortAndMessageTypeAndDataLengthAndAddrLength[2] : " + senderPortAndMessageTypeAndDataLengthAndAddrLength[2]);

            int contentLength = senderPortAndMessageTypeAndDataLengthAndAddrLength[2];
            // Stops without queueing anything if Content-Length is negative or the payload would
            // run past the end of the stored datagram.
            if (contentLength < 0 || stringIndexStart5 < 0 || stringIndexStart5 > tckReceivedData1.length - contentLength) {
                WMALog.warn("[Connection][sms][tckReceiveMessage] Content-Length out of range : " + contentLength);
                return;
            }

            tempData1 = new byte[senderPortAndMessageTypeAndDataLengthAndAddrLength[2]];
            System.arraycopy(tckReceivedData1, stringIndexStart5, tempData1, 0, senderPortAndMessageTypeAndDataLengthAndAddrLength[2]);
            // Clearing the first segment makes the next call wait for a fresh datagram instead of
            // reparsing this one.
            tckReceivedData1 = null;
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] tckReceivedData1 end : " + new String(tempData1));

            // For multi-segment messages, waits for the receiver to store the second datagram
            // unless SegmentsRecv shows it already arrived, then resets the flag for the next
            // message.
            if (senderContentIntSegments > 1) {
                if (SegmentsRecv == false) {
                    synchronized (TckMessageLock) {
                        try {
                            TckMessageLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                SegmentsRecv = false;
            }

            // Copies the second fragment into the first segment's buffer at its Fragment-Offset.
            // Here port2 holds the fragment size and port3 the offset. For a 200-byte message, the
            // second fragment has size 73 and offset 127, so it fills bytes 127 to 199.
            if (senderContentIntSegments > 1 && tckReceivedData2 != null) {
                port2 = 0;
                tempData2 = null;
                Logger.log(486540303, 67108864, "\n\n\n[Connection][sms][tckReceiveMessage] tckReceivedData2 != null");
                String tckReceivedDataString2 = new String(tckReceivedData2);

                String indexString2_1 = "Fragment-Size";
                int stringIndexStart2_1 = tckReceivedDataString2.indexOf(indexString2_1) + indexString2_1.length() + 2;
                int stringIndexEnd2_1 = tckReceivedDataString2.indexOf('\n', stringIndexStart2_1);
                String senderContentLength2 = tckReceivedDataString2.substring(stringIndexStart2_1, stringIndexEnd2_1);
                Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] Fragment-Size : " + senderContentLength2);
                port2 = Integer.parseInt(senderContentLength2);

                String indexString2_2 = "Fragment-Offset";
                int stringIndexStart2_2 = tckReceivedDataString2.indexOf(indexString2_2) + indexString2_2.length() + 2;
                int stringIndexEnd2_2 = tckReceivedDataString2.indexOf('\n', stringIndexStart2_2);
                String senderContentOffset2 = tckReceivedDataString2.substring(stringIndexStart2_2, stringIndexEnd2_2);
                Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] Fragment-Offset : " + senderContentOffset2);
                port3 = Integer.parseInt(senderContentOffset2);

                String indexString2_3 = "Buffer:";
                int stringIndexStart2_3 = tckReceivedDataString2.indexOf(indexString2_3) + indexString2_3.length() + 2;
                int stringIndexEnd2_3 = stringIndexStart2_3 + port2;
                // Rejects a fragment whose size or offset is negative, that extends past its
                // datagram, or that does not fit inside the Content-Length buffer.
                if (port2 < 0 || port3 < 0 || stringIndexStart2_3 < 0
                        || stringIndexStart2_3 > tckReceivedData2.length - port2
                        || port3 > tempData1.length - port2) {
                    WMALog.warn("[Connection][sms][tckReceiveMessage] Fragment-Size or Fragment-Offset out of range");
                    return;
                }
                System.arraycopy(tckReceivedData2, stringIndexStart2_3, tempData1, port3, port2);
                Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] tckReceivedData2 end");
            }

            if (tempdata.length < contentLength) {
                tempdata = new byte[contentLength];
            }

            // GSM7 payload is converted to ISO-8859-1 characters, then encoded with the platform
            // default charset, which replaces tempdata.
            if(senderPortAndMessageTypeAndDataLengthAndAddrLength[1] == SMS_TYPE_GSM7) //TEXT_GSM7
            {
          	  char[] output = new char[senderPortAndMessageTypeAndDataLengthAndAddrLength[2]];
          	  Logger.log(486540303, 67108864,"[Connection][sms][tckReceiveMessage] convertAtoBImpl(GSM0338, ISO8859-1)");
          	  WmaGSM7toISO8859_1.convertGSM7toISO8859_1(tempData1, senderPortAndMessageTypeAndDataLengthAndAddrLength[2], output);
          	  tempdata = new String(output).getBytes();
          	  Logger.log(486540303, 67108864,"[Connection][sms][tckReceiveMessage] tempdata : " + new String(output));
            }
            else
            {
                 if(senderPortAndMessageTypeAndDataLengthAndAddrLength[1] == SMS_TYPE_UCS2)//TEXT_UCS2
                 {
                	 Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] convertAtoBImpl(UCS-2, UCS-2LE)");
                     // UCS2 payload is converted to UCS-2LE into tempdata, matching the
                     // little-endian decoding done when the message is queued.
                     WmaCommon.convertAtoBImpl("UCS-2", "UCS-2LE", tempData1, senderPortAndMessageTypeAndDataLengthAndAddrLength[2], tempdata);
                 }
                 else
                 {
                      System.arraycopy(tempData1, 0, tempdata, 0, senderPortAndMessageTypeAndDataLengthAndAddrLength[2]);
                 }
            }
            Logger.log(486540303, 67108864, "[Connection][sms][tckReceiveMessage] Buffer : " + new String(tempdata));
        } else {
        	// Native path: a negative ID means no message is pending for the port, so the thread
        	// waits on this monitor and asks again after it is woken.
        	Logger.log(486540303, 67108864, "[Connection][sms][getMessages] NotiReceiver.getMessageID(port)");
            msgID = NotiReceiver.getMessageID(port);
            Logger.log(486540303, 67108864, "[Connection][sms][getMessages] port : " + port+", msgID : " + msgID);
            if (msgID < 0) {
                synchronized (this) {
                    getMessageObectWaiting = this;
                    Logger.log(486540303, 67108864, "[Connection][sms][getMessages] waiting, this : " + this);
                    try {
                        this.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.log(486540303, 67108864, "Connection:getMessage after waiting");
                    msgID = NotiReceiver.getMessageID(port);
                    Logger.log(486540303, 67108864, "Connection:getMessage message ID: " + msgID);
                    getMessageObectWaiting = null;
                }
            }

            // Still no message after waking (for example after close's notifyAll), so nothing is
            // queued.
            if (msgID < 0) {
            	Logger.log(486540303, 67108864, "throw new InterruptedIOException : " + WMAMsg.getString("Connection.receive.ConnectionClosing"));
                return;
            }
            Logger.log(486540303, 67108864, "[Connection][getMessages] wma10ReceiveMessage.");
            // The native call fills tempdata with the payload, sendAddress with the sender, and
            // the int array with port, type and lengths.
            wma10ReceiveMessage(WMA_SMS, msgID, tempdata, sendAddress, senderPortAndMessageTypeAndDataLengthAndAddrLength);
            Logger.log(486540303, 67108864, "[Connection][getMessages] wma10ReceiveMessage end.");
        }

        // 5. change to corresponding byte[]

        byte[] result = null;

        // Trims the payload and the address to the lengths reported in entries [2] and [3].
        result = new byte[senderPortAndMessageTypeAndDataLengthAndAddrLength[2]];
        System.arraycopy(tempdata, 0, result, 0, senderPortAndMessageTypeAndDataLengthAndAddrLength[2]);

        tempdata = null;
        bytePayLoad = result;
        result = null;

        sendAddressFinal = new byte[senderPortAndMessageTypeAndDataLengthAndAddrLength[3]];
        System.arraycopy(sendAddress, 0, sendAddressFinal, 0, senderPortAndMessageTypeAndDataLengthAndAddrLength[3]);
        sendAddress = null;

        senderPort = senderPortAndMessageTypeAndDataLengthAndAddrLength[0];
        if (sendAddressFinal != null) {
            senderAddress = new String(sendAddressFinal);
        }

        Logger.log(486540303, 67108864,"[Connection][getMessages] sendAddressFinal : " + new String(sendAddressFinal) + ", senderPort : " + senderPortAndMessageTypeAndDataLengthAndAddrLength[0]);
        Logger.log(486540303, 67108864,"[Connection][getMessages] message type : " + senderPortAndMessageTypeAndDataLengthAndAddrLength[1]);

        networkSendAddress = sendAddressFinal;

        sendAddressFinal = null;
        tempdata = null;

        if (bytePayLoad == null) {
        	WMALog.warn("[Connection][getMessages] bytePayLoad == null");
            bytePayLoad = new byte[1];
            bytePayLoad[0] = 0;
        } else {
        	Logger.log(486540303, 67108864,"[Connection][getMessages] bytePayLoad != null, bytePayLoad.length : " + bytePayLoad.length);
        }

        if (senderAddress == null) {
        	WMALog.warn("[Connection][getMessages] senderAddress == null, set senderAddress to 0");
            senderAddress = "0";
        }

        if (senderPort > 0) {
            senderAddress = "sms://" + senderAddress + ":" + senderPort;
        } else {
            senderAddress = "sms://" + senderAddress;
        }

        // close sets getMessagesThread to null before waking this thread, so a message fetched
        // during close is dropped here rather than queued.
        if (getMessagesThread == null) {
            // close() has already cancelled this receive
        	WMALog.warn("[Connection][getMessages] getMessagesThread == null, return. ");
            return;
        }

        if (conClosed) {
        	WMALog.warn("[Connection][getMessages] conClosed == true, return. ");
            return;
        }
        
        String sPort = String.valueOf(port);
        // The PortList can be missing if close already removed it from msgQueue.
        PortList portMsg = msgQueue.get(sPort) == null ? null : (PortList) msgQueue.get(sPort);
        
        if (portMsg == null) {
        	Logger.log(486540303, 67108864, "[Connection][getMessages] portMsg == null, should not happen!");
        }

        // GSM7 text is already ISO-8859-1 characters in default-charset bytes, so it is decoded
        // directly into a String.
        if (senderPortAndMessageTypeAndDataLengthAndAddrLength[1] == SMS_TYPE_GSM7) {
        	Logger.log(486540303, 67108864, "[Connection][getMessages] receivedType==textgsm7");
            msgContent = new String(bytePayLoad);
            Logger.log(486540303, 67108864, "msgContent=" + msgContent);
            bytePayLoad = null;

            portMsg.addMessageVector(new MessageVector(senderAddress, msgContent, null));

        } else if (senderPortAndMessageTypeAndDataLengthAndAddrLength[1] == SMS_TYPE_UCS2) {
        	Logger.log(486540303, 67108864, "[Connection][getMessages] receivedType==textucs2");
            StringBuffer strBuffer = new StringBuffer();
            Logger.log(486540303, 67108864, "[Connection][getMessages] ucs2 received : ");
            // Decodes UCS-2 little-endian pairs: the byte at i is the low byte and the byte at i +
            // 1 the high byte, so 0x41, 0x00 gives 'A' and 0x3A, 0x04 gives U+043A.
            for (int i = 0; i < bytePayLoad.length; i += 2) {
                char ucsChar = 0;
                ucsChar = 0;
                int mask = 0xFFFF;
                // little-endian pair: high byte at i + 1, low byte at i
                ucsChar = (char) (((((bytePayLoad[i + 1] & 0xFF) << 8) & (mask << 8)) | (bytePayLoad[i] & 0xFF)));
                strBuffer.append(ucsChar);
                System.out.print(bytePayLoad[i] + " " + bytePayLoad[i + 1] + " ");
            }
            msgContent = strBuffer.toString();
            
            Logger.log(486540303, 67108864, "[Connection][getMessages] ucs2 received : ");
            for (int i = 0; i < msgContent.length(); i += 1) {
                System.out.print((int) msgContent.charAt(i) + " ");
            }
            Logger.log(486540303, 67108864, "[Connection][getMessages] msgContent=" + msgContent);
            bytePayLoad = null;

            portMsg.addMessageVector(new MessageVector(senderAddress, msgContent, null));
        } else if (senderPortAndMessageTypeAndDataLengthAndAddrLength[1] == SMS_TYPE_BINARY) {
        	Logger.log(486540303, 67108864, "[Connection][getMessages] receivedType==binary");
            // Binary payload is queued as raw bytes, with no text content.
            portMsg.addMessageVector(new MessageVector(senderAddress, null, bytePayLoad));
        }

    }

    /**
     * Sends a message to its destination.
     * 
     * @param msg -
     *            the <code>Message</code> object to be sent, with its
     *            destination address specified.
     * @exception IOException
     *                if the connection is closed or sending fails
     * @exception NullPointerException
     *                if <code>msg</code> is null
     * @exception IllegalArgumentException
     *                if <code>msg</code> is invalid or the message's address
     *                is empty
     */
    public void send(Message msg) throws IOException, InterruptedIOException {
    	Logger.log(486540303, 67108864, "[Java][Connection.java][sms][send] ");

        // Encoding code passed to the native send or the test-server path.
        int encodingType = SMS_TYPE_BINARY;// 1: text gsm7; 2: text ucs2; 0:
                                             // binary;
        byte[] content = null;
        String type = null;
        if (!VM.callerIsBootstrap() && PermissionManager.getCurrent() != null) {
            PermissionManager.getCurrent().checkPermission("javax.wireless.messaging.sms.send");
        }

        if (conClosed) {
        	Logger.log(486540303, 67108864, WMAMsg.getString("Connection.send.ConnectionClosed"));
            throw new IOException(WMAMsg.getString("Connection.send.ConnectionClosed"));
        }

        if (msg == null) {
        	Logger.log(486540303, 67108864, WMAMsg.getString("Connection.send.NullParameter"));
            throw new NullPointerException(WMAMsg.getString("Connection.send.NullParameter"));
        }

        // Remembers the text for newMessage. An encoding type of -1 means none was set, so the
        // text is checked: GSM7-compatible text is sent as default-charset bytes, and other text
        // as the bytes from getByteFromString with the UCS2 code.
        if (msg instanceof TextMessage) {
        	Logger.log(486540303, 67108864, "message instanceof TextMessage");
            TextPayLoadData = ((TextMessageImpl) msg).getPayloadText();
            encodingType = ((TextMessageImpl) msg).getEncodingType();
            if (encodingType == -1) {
                byte[] bytes = getByteFromString(((TextMessageImpl) msg).getPayloadText());
                if (TextEncoder.isGsm7(bytes)) {
                    encodingType = SMS_TYPE_GSM7;
                    content = ((TextMessageImpl) msg).getPayloadText().getBytes();
                    Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] encodingType = SMS_TYPE_GSM7");
                } else {
                    encodingType = SMS_TYPE_UCS2;
                    content = bytes;
                    Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] encodingType = SMS_TYPE_UCS2");
                }
            } else if (encodingType == SMS_TYPE_UCS2) {
                byte[] bytes = getByteFromString(((TextMessageImpl) msg).getPayloadText());
                content = bytes;
            } else {
                content = ((TextMessageImpl) msg).getPayloadText().getBytes();
            }
            type = new String("text");
        } else if (msg instanceof BinaryMessage) {
        	Logger.log(486540303, 67108864, "[Java][Connection.java][sms][send] message instanceof BinaryMessage");
            // Binary payload is sent as given and remembered for newMessage.
            encodingType = SMS_TYPE_BINARY;
            content = ((BinaryMessageImpl) msg).getPayloadData();
            BinaryPayLoadData = content;
            type = new String("binary");
        } else {
        	Logger.log(486540303, 67108864, WMAMsg.getString("Connection.send.InvalidMessage"));
            throw new IllegalArgumentException(WMAMsg.getString("Connection.send.InvalidMessage"));
        }

        // An empty payload is replaced by a single zero byte, so the send paths always get a
        // non-null array.
        if (content == null) {
            content = new byte[1];
            content[0] = 0;
        }

        String address = ((MessageImpl) msg).getAddress();
        Logger.log(486540303, 67108864, "address : " + address);
        if (address == null) {
        	Logger.log(486540303, 67108864, WMAMsg.getString("Connection.send.EmptyAddress"));
            throw new IllegalArgumentException(WMAMsg.getString("Connection.send.EmptyAddress"));
        }
        
        address = parseAddressAndReturn(address);
        Logger.log(486540303, 67108864, "parsedAddress : " + address);
        // A null, empty or single-space number ends in the IllegalArgumentException in the else
        // branch at the end of the method.
        if (address != null && address.compareTo("") != 0 && address.compareTo(" ") != 0) {
        Logger.log(486540303, 67108864, "[Java][Connection.java][sms][send] 10");
        String strSendContent = new String(content);

        // The destination port comes from the full original address, not from the stripped number.
        receiverPort = parsePort(((MessageImpl) msg).getAddress());
        int numberOfSegments=0;
        Logger.log(486540303, 67108864, "numberOfSegments(message) : " + numberOfSegments(msg)+", MAX_NUM_SEGMENT : " + MAX_NUM_SEGMENT);

        // numberOfSegments returns 0 for a payload that needs more segments than allowed, and that
        // is rejected before anything is sent.
        if (numberOfSegments(msg) == 0) {
        	Logger.log(486540303, 67108864, "throw new IllegalArgumentException(Too many segments!!)");
            throw new IllegalArgumentException("Too many segments!!");
        }

        Logger.log(486540303, 67108864, "address" + " : " + address + ", receiverPort" + " : " + receiverPort);
        Logger.log(486540303, 67108864, "content" + " : " + strSendContent);
        // Preset to ERROR so that, if the native call throws inside the runnable, the check after
        // syncExec still fails the send.
        nativeResult = ERROR;
       
        
        // Final copies that the send runnable can capture.
        final byte[] finalBuffer = content;
        final String finalParsedAddress = address;
        final int finalNumberOfSegments = numberOfSegments(msg);
        final int finalSmsEncoding = encodingType;
        final String finalType = type;
        Runnable smssendRunnable = new Runnable() {
            public void run() {
                Logger.log(486540303, 67108864, "[Java][connection.java][sms][send] sendTextImpl start, this : " + this);
            try{
                if (finalType.equals("text")) {
                	nativeResult = sendTextImpl(osHandle, finalBuffer, finalParsedAddress, receiverPort, finalNumberOfSegments, finalSmsEncoding);
                } else if (finalType.equals("binary")) {
                    nativeResult = sendBinaryImpl(osHandle, finalBuffer, finalParsedAddress, receiverPort, finalNumberOfSegments, SMS_TYPE_BINARY);
                }	
                Logger.log(486540303, 67108864, "[Java][connection.java][sms][send] sendTextImpl end, this : " + this);
            }
            
            catch (Exception e) {
            	Logger.log(486540303, 67108864, "[Java][connection.java][sms][send] sendTextImpl exception, this : " + this);
                e.printStackTrace();
            }
            }

        };
        
        // With the CBS agent active, the message goes to the test host over a datagram instead of
        // the native send, and nativeResult is not checked on this path.
        if(MidletEntity.cbsAgentActive)
        {// CBS agent: send the message to the TCK server instead of the network
        	Logger.log(486540303, 67108864, "[Java][connection.java][sms][send] sendMessage To TCK:  before");
         
            sendMessageToTckServer(content, address, receiverPort, numberOfSegments(msg), encodingType, type);
            
            Logger.log(486540303, 67108864, "[Java][connection.java][sms][send] sendMessage To TCK:  After");
        }
        else
        {
	        // Holding this monitor, closed state is checked again right before the native send;
	        // the result is read right after syncExec returns.
	        synchronized (this) {
	        
	        if (conClosed) {
	        	Logger.log(486540303, 67108864, WMAMsg.getString("Connection.send.ConnectionClosed"));
	            throw new IOException(WMAMsg.getString("Connection.send.ConnectionClosed"));
	        }	
	        
	        Device.syncExec(smssendRunnable);
	        
	        Logger.log(486540303, 67108864, "[Java][connection.java][sms][send] Device.syncExec(smssendRunnable) end, this : " + this);
	       
	       
	        }
	        
	        if (nativeResult != OK) {
	        	Logger.log(486540303, 67108864, "throw new IOException("+WMAMsg.getString("Connection.send.SendFail")+")");
	            throw new IOException(WMAMsg.getString("Connection.send.SendFail"));
	        }
        }
        ((MessageImpl) msg).setTimestamp(new Date());
    }
        else{	
        	Logger.log(486540303, 67108864, WMAMsg.getString("Connection.send.EmptyAddress"));
            throw new IllegalArgumentException(WMAMsg.getString("Connection.send.EmptyAddress"));
        	}
}

    /**
     * Registers a MessageListener object. NULL can also be accepted to
     * unregister a MessageListener
     * 
     * @param listener -
     *            the message listener to register.
     * @throws IOException
     *             if the connection is closed.
     * @throws IOException
     *             if called on a client-mode <code>MessageConnection</code>
     *             object
     * @throws SecurityException
     *             if the MIDlet does not have the SMS receive permission
     */
    
    
    public void setMessageListener(final MessageListener listener) throws IOException {
        Logger.log(486540303, 67108864, " ");
        PermissionManager permissionManager = PermissionManager.getCurrent();
        // For non-bootstrap callers outside the "untrusted" domain, the receive permission must
        // appear in the JAD, otherwise a SecurityException is thrown; callers in the "untrusted"
        // domain skip this check here.
        if (!VM.callerIsBootstrap() && permissionManager != null) {
            MidletEntity midletEnt;
            midletEnt = (MidletEntity) (Object) Entity.getCurrentEntity();
            String protectionDomainID = null;
            protectionDomainID = midletEnt.getMidletManager().getSecurityDomain();
            Logger.log(486540303, 67108864, "protectionDomainId : " + protectionDomainID);

            if (!SecurityPolicy.getInstance().findDomain(protectionDomainID).getName().equals("untrusted")) {
                if (!permissionManager.isJadPermission("javax.wireless.messaging.sms.receive")) {
                    throw new SecurityException(Msg.getString("K01e1", "javax.wireless.messaging.sms.receive"));
                }
            }
        }
        if (!bIsServerMode) {
        	Logger.log(486540303, 67108864, WMAMsg.getString("Connection.setMessageListener.ClientMode"));
            throw new IOException(WMAMsg.getString("Connection.setMessageListener.ClientMode"));
        }
        if (conClosed) {
        	Logger.log(486540303, 67108864, WMAMsg.getString("Connection.setMessageListener.Closed"));
            throw new IOException(WMAMsg.getString("Connection.setMessageListener.Closed"));
        }
        
         Logger.log(486540303, 67108864, "Connection is opened and is in server mode. Allow setMessageListener.");
        // Pauses up to 300 ms on this monitor before changing listeners; close's notifyAll ends
        // the pause early.
        synchronized(this){
	        try {
	        	this.wait(300);
	    	} catch ( Exception exception ) {
	    		exception.printStackTrace();
	    	}
   }
	        Logger.log(486540303, 67108864, "before msgListener != null");
        if (this.msgListener != null) {
        	Logger.log(486540303, 67108864, "msgListener != null");
            // To stop the old loop, the thread field is cleared first so the loop sees it was
            // replaced. Its PortList wait is then released and the thread joined, so two loops
            // never run for one connection.
            if (setMesssageListenerThread != null) {
            	Logger.log(486540303, 67108864, "setMesssageListenerThread != null");
                Thread tempThread = setMesssageListenerThread;
                setMesssageListenerThread = null;
                if (tempThread.isAlive()) {
                	Logger.log(486540303, 67108864, "tempThread.isAlive()");
                    msgLinstenerPortList.destroyWait(objectWaiting);
                    Logger.log(486540303, 67108864, "after msgLinstenerPortList.destroyWait()");
                    Logger.log(486540303, 67108864, "some listener is running, waiting for it to be terminated! ");
                    try {
                    	Logger.log(486540303, 67108864, "before tempThread.join()");
                        tempThread.join();
                        Logger.log(486540303, 67108864, "after tempThread.join()");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Logger.log(486540303, 67108864, "before listener == null");
        if (listener == null) {
        	Logger.log(486540303, 67108864, "listener == null");

                // Removing the listener sets the port's listener count to 0 on the shared
                // PortList.
                String sPort = String.valueOf(iServerPort);
                
                PortList portMsg = (PortList) msgQueue.get(sPort);
                portMsg.setmsgListenerCountable(0);
                msgListener = null;
        	Logger.log(486540303, 67108864, "return");
            return;
        }
        
                    msgListener = listener;
            	    final Connection self = this;
                    final MessageListener flistener = listener;
                
                    String sPort = String.valueOf(iServerPort);
                    msgLinstenerPortList = (PortList) msgQueue.get(sPort);
                    Logger.log(486540303, 67108864, "before Runnable runnable = new Runnable() {");
                   
                    // Listener loop. It runs while this thread is still the registered one and the
                    // connection is open, waiting on its own monitor until it is notified.
                    Runnable r = new Runnable() {
                        public void run() {
                        Thread myThread = Thread.currentThread();
                        boolean innerFirstSetListener=true;
                        Logger.log(486540303, 67108864, "before while (setMesssageListenerThread == myThread && !conClosed)");
                         while (setMesssageListenerThread == myThread && !conClosed) {                          
                             Logger.log(486540303, 67108864, "before portMsg.checkMessageVector()");
                            // On the first pass, if NotiReceiver already has a message for the
                            // port, the loop notifies at once without waiting.
                            if (innerFirstSetListener && NotiReceiver.isMessageAvailable(iServerPort)) {
                                // a message is already waiting on the first pass; notify without blocking
                            } else {
								synchronized (this) {
									try {
										 Logger.log(486540303, 67108864, " !innerFirstSetListener || NotiReceiver.isMessageAvailable(iServerPort) == false ");
										 Logger.log(486540303, 67108864, "[java][connection.java][sms][setMessageListener] before objectWaiting = this, this : "+ this);
										 // Publishes this Runnable as the wait monitor so that
										 // close and the datagram receiver can notify it.
										 objectWaiting = this;
										 Logger.log(486540303, 67108864, "[java][connection.java][sms][setMessageListener] after objectWaiting = this, this : "+ this);
										 Logger.log(486540303, 67108864, "[java][connection.java][sms][setMessageListener] before this.wait(), this : "+ this);
										
                                        
                                         // With the CBS agent active, the loop waits only when no
                                         // test-server messages are pending, so messages counted
                                         // before it reached this point are not missed.
                                         if(MidletEntity.cbsAgentActive)
                                                {
                                                Logger.log(486540303, 67108864, "[java][connection.java][sms][setMessageListener] tckDataReceived : "+ tckDataReceived);
                                                if(tckDataReceived == 0) {
                                                    wait();
                                                }
                                            
                                                }
                                           else
                                                {
                                                wait();
                                                }
                                         
                                        
                                         Logger.log(486540303, 67108864, "[java][connection.java][sms][setMessageListener] after this.wait(), this : "+ this);
                                         Logger.log(486540303, 67108864, "[java][connection.java][sms][setMessageListener] inside portMsg.checkMessageVector()==1, after wait");
									} catch (InterruptedException e1) {
										e1.printStackTrace();
									}
								}
                            }
                             innerFirstSetListener=false;
                             Logger.log(486540303, 67108864, "[java][connection.java][sms][setMessageListener] after portMsg.checkMessageVector()");
                             Logger.log(486540303, 67108864, "[java][connection.java][sms][setMessageListener] conClosed : "+ conClosed); 
                             
                            
                            // After waking, the loop exits if setMessageListener or close has
                            // replaced or cleared the thread field, or the connection is closed.
                            if (setMesssageListenerThread != myThread || conClosed) {
                                // there is a new setmessagelistener comes in
                            	Logger.log(486540303, 67108864, "previous setMessageListener was kicked out!");
                            	Logger.log(486540303, 67108864, "if (setMesssageListenerThread != myThread || conClosed) ");
                                break;
                            }
                             
                             
                            Logger.log(486540303, 67108864, "Runnable notifyrunnable = new Runnable() {");
                            // Each notification runs on its own thread, so a listener that calls
                            // receive does not block this loop.
                            Runnable notifyrunnable = new Runnable() {
                                public void run() {
                                Logger.log(486540303, 67108864, "flistener.notifyIncomingMessage(t)");
                                flistener.notifyIncomingMessage((MessageConnection) self);
                                }
                                  
                            };
                            
                            Logger.log(486540303, 67108864, "notifyThread.start()");
                              // With the CBS agent active, starts one notification per pending
                              // message, two seconds apart, then subtracts the number started. For
                              // example, a count of 3 starts three threads with two pauses and
                              // leaves 0, unless the receiver adds more meanwhile.
                              if(MidletEntity.cbsAgentActive){
                                Logger.log(486540303, 67108864, "[java][connection.java][sms][setMessageListener] notifyThread.start() tckDataReceived : " + tckDataReceived);
                                
                                 int i = 0;
                                 for(; i < tckDataReceived; i++)
                                   {
                                new Thread(notifyrunnable).start();
                                if(i < tckDataReceived-1) 
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                    }
                                    }
                                 synchronized (lock) { tckDataReceived -= i; }
                            }
                              else
                                  {
                                  new Thread(notifyrunnable).start();
                                  }
                            
                        }
                    }
                };
                // The field is set before start, so the loop's first check that it is the
                // registered thread succeeds.
                setMesssageListenerThread = new Thread(r);
                Logger.log(486540303, 67108864, "setMesssageListenerThread.start()");
                setMesssageListenerThread.start();
    }
    
    
    /**
     * Closes the <code>Connection</code>.
     * 
     * @exception IOException
     *                if an I/O error occurs
     */
    public void close() throws IOException {
        // 1. unregister the server port and temporary push connection
        
        Logger.log(486540303, 67108864, "[Connection.java][sms][close] ");
        // Server teardown order: unregister the native port and the temporary push connection,
        // drop NotiReceiver and push delivery entries, wake waiters, stop the listener, receiver
        // and getMessages threads, then remove the port's PortList.
        if (bIsServerMode) {
            Logger.log(486540303, 67108864, "unregisterPort : " + iServerPort);
            unregisterPort(WMA_SMS, iServerPort);
            Logger.log(486540303, 67108864, "NotiReceiver.removeKey(new Integer (iServerPort)");
            Logger.log(486540303, 67108864, "[Connection.java][close] unregisterTempConnection, sms://:" + iServerPort);
            try {
                PushRegistry.getDefault().unregisterTempConnection("sms://:" + iServerPort);
            } catch (Exception e) {
                e.printStackTrace();
            }            
            
            Logger.log(486540303, 67108864, "[JAVA] before remove key from hash");
            NotiReceiver.removeKey(new Integer(iServerPort));
            Logger.log(486540303, 67108864, "PushRegisterRecord.getInstance().removeRuntimeDelevery(new Integer (iServerPort))");
            PushRegisterRecord.getInstance().removeRuntimeDelevery(new Integer(iServerPort));
         
            Logger.log(486540303, 67108864, "[JAVA] before synchronized");
            synchronized (this) {
            Logger.log(486540303, 67108864, "this.notifyAll, this : " + this);
            // Wakes getMessages waiting for a message ID and ends the 300 ms waits in
            // setParameters and setMessageListener.
            this.notifyAll();
            }
            // Clearing the field before notifying makes the listener loop see that it was
            // cancelled and break instead of notifying again.
            Thread listenerThread = setMesssageListenerThread;
            setMesssageListenerThread = null;
            if (objectWaiting != null) {
                synchronized (objectWaiting) {
                    Logger.log(486540303, 67108864, "[Java][Connection.java][sms][close] before objectWaiting.notifyAll");
                    objectWaiting.notifyAll();
                }
            }

            // destroy setMessageListener
            if (listenerThread != null) {
                msgListener = null;
                Thread tempThread = listenerThread;
                if (tempThread.isAlive()) {
                    Logger.log(486540303, 67108864, "setMesssageListenerThread is alive!");
                    Logger.log(486540303, 67108864, "msgLinstenerPortList.destroyWait(objectWaiting), objectWaiting : " + objectWaiting);
                    msgLinstenerPortList.destroyWait(objectWaiting);
                    try {
                    	Logger.log(486540303, 67108864, "setMesssageListenerThread.join, setMesssageListenerThread : " + tempThread);
                        tempThread.join();
                        Logger.log(486540303, 67108864, "setMesssageListenerThread is dead!setMesssageListenerThread : " + tempThread);
                    } catch (InterruptedException e) {
                    	Logger.log(486540303, 67108864, "SecurityException catched");
                    }
                }
                msgLinstenerPortList = null;
            }
            
            /*
             * destroy receiveMessageFromTckServer if Cbs agent is active
             */
            
            if ((MidletEntity.cbsAgentActive) && (receiveMessageFromTckServerThread != null)) {
                msgListener = null;
                Thread tempThread = receiveMessageFromTckServerThread;
                receiveMessageFromTckServerThread = null;
                if (tempThread.isAlive()) {
                    Logger.log(486540303, 67108864, "receiveMessageFromTckServerThread is alive!");
                    try {
                    	Logger.log(486540303, 67108864, "receiveMessageFromTckServerThread.interrupt, receiveMessageFromTckServerThread : " + tempThread);
                        tempThread.interrupt();
                        Logger.log(486540303, 67108864, "receiveMessageFromTckServerThread is dead!receiveMessageFromTckServerThread : " + tempThread);
                    } catch (SecurityException e) {
                    	 Logger.log(486540303, 67108864, "InterruptedException catched");
                    }
                }

                if (jdtsTckOther == 2 && dgc != null) {
                    dgc.close();
                    dgc = null;
                }
                tckDataReceived = 0;
            }

            try {
                String sPort = String.valueOf(iServerPort);
                PortList portMsg = (PortList) msgQueue.get(sPort);
                
                Logger.log(486540303, 67108864, "sPort : " + sPort);
                if (portMsg != null) {
                	Logger.log(486540303, 67108864, "(portMsg != null ), portMsg : " + portMsg);
                    portMsg.setmsgListenerCountable(0);
                }

                
                msgListener = null;
                // getMessagesThread is set to null before notifying, so the woken getMessages
                // thread drops any message it fetched; the thread is then joined.
                if (getMessagesThread != null && (getMessagesThread.isAlive())) {
                Logger.log(486540303, 67108864, "(getMessagesThread.isAlive()) == TRUE");
                    Thread tempThread = getMessagesThread;
                    getMessagesThread = null;
                    
                    if (getMessageObectWaiting != null) {
                        synchronized (getMessageObectWaiting) {
                            Logger.log(486540303, 67108864, "getMessageObectWaiting.notifyAll()");
                            getMessageObectWaiting.notifyAll();
                        }
                    }
                    
                    try {
                        {
                        	Logger.log(486540303, 67108864, "before (tempThread.isAlive())");
                            if (tempThread.isAlive())
                                tempThread.join();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A receive in progress is released through destroyWait on the port's PortList.
                if (isReceiving == true) {
                    // do something because receive is running
                    Logger.log(486540303, 67108864, "receive is running! destroyWait()");
                    portMsg.destroyWait(objectWaiting);
                    isReceiving = false;
                }
                Logger.log(486540303, 67108864, "msgQueue.remove(sPort) : " + sPort);
                // Removes the port's PortList from the shared table, including any queued
                // messages.
                msgQueue.remove(sPort);
                    
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 2. free sms resources
        synchronized (this) {
           Logger.log(486540303, 67108864, "[Java][Connection][sms][close] ");

            Logger.log(486540303, 67108864, "[Java][Connection.java][sms][close] ResourceManager.getDefault().freeResource(this, SystemResourceManager.RESOURCE_WMA20_SMS_INIT);" + this);

            ResourceManager.getInstance().freeResource(this, 28);

            if (!conClosed) {
               Logger.log(486540303, 67108864, "[Java][Connection][sms][close] terminateMessageServiceImpl");
                // terminate message service
                WmaCommon.terminateMessageService();

                conClosed = true;
            }
          }
        conClosed = true;
    }

    public int getServerPort() {
        return (iServerPort);
    }

    private void parseAddress(String strAddress) {

        if (strAddress.startsWith("sms://")) {

            strAddress = strAddress.substring(SMS_SLASH_LENGTH);
            if (strAddress.startsWith("+"))
                strAddress = strAddress.substring(1);
            
            int tempA = strAddress.indexOf(":");
            
            if (tempA == -1) {
                receiverAddress = strAddress;
            } else {
                receiverAddress = strAddress.substring(0, tempA);
            }

            if ((receiverAddress.charAt(0) != '0')&&(receiverAddress.charAt(0) != '+')) {
                receiverAddress = "+" + receiverAddress;
            }

            return;
        } else {
        	Logger.log(486540303, 67108864, "throw new IllegalArgumentException : " + WMAMsg.getString("Connection.parseAddress.NonSMSprotocol", receiverAddress));
            throw new IllegalArgumentException(WMAMsg.getString("Connection.parseAddress.NonSMSprotocol", receiverAddress));
        }
    }
    private String parseAddressAndReturn(String strAddress) {
    	String address = null;

        if (strAddress.startsWith("sms://")) {

            strAddress = strAddress.substring(SMS_SLASH_LENGTH);
            if (strAddress.startsWith("+"))
                strAddress = strAddress.substring(1);
            
            int tempA = strAddress.indexOf(":");
            
            if (tempA == -1) {
            	address = strAddress;
            } else {
            	if(tempA == 0)
            	return null;
            	else
                address = strAddress.substring(0, tempA);
            }
            
            // The empty-string check comes before charAt(0), which would fail on an empty string.
            if("".equals(address) || " ".equals(address)) return null;

            if ((address.charAt(0) != '0')&&(address.charAt(0) != '+')) {
            	address = "+" + address;
            }
            Logger.log(486540303, 67108864,"address : "+ address);
            return address;
        } else {
        	Logger.log(486540303, 67108864,"throw new IllegalArgumentException, "+ WMAMsg.getString("Connection.parseAddress.NonSMSprotocol", receiverAddress));
            throw new IllegalArgumentException(WMAMsg.getString("Connection.parseAddress.NonSMSprotocol", receiverAddress));
        }
    }
    /**
     * Ensures a PortList exists in the shared msgQueue for the port, reusing an existing one, so
     * connections on the same port share one queue. The result is always true.
     */
    private boolean doOpen(int port) {
        boolean result = true;
        String sPort = String.valueOf(port);
        PortList portMsg = msgQueue.get(sPort) == null ? null : (PortList) msgQueue.get(sPort);

        if (portMsg == null) {
            portMsg = new PortList(port);
            msgQueue.put(sPort, portMsg);

        }

        int signature = port;

        return result;
    }

    // JNI method
    private native int sendTextImpl(int signature, byte[] data, String address, int port, int mode,
            int type) throws IOException;

    // JNI method
    private native int sendBinaryImpl(int signature, byte[] data, String address, int port, int mode,
            int type) throws IOException;

    // JNI method
    native byte[] readMsgImpl(int signature) throws IOException;

    /**
     * Closes the connection if it is still open.
     */
    public void forceFree() {
    	Logger.log(486540303, 67108864, "[Java][connection.java][sms][forceFree] forceFree called");
       
        // Closes only if still open; exceptions from close are printed, not thrown.
        if (!conClosed) {
            try {

                this.close();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
}
    
   
    /**
     * ByteArrayOutputStream whose close only calls the superclass close.
     */
    class SmsOutputStream extends ByteArrayOutputStream {
        public void close() throws IOException {
            super.close();
        }
    }

    /*
     * CBS agent support
     */

    /**
     * When the CBS agent is active, listens on a datagram port for messages
     * sent by the TCK server and stores them for getMessages.
     */
    void receiveMessageFromTckServer() {

        if (MidletEntity.cbsAgentActive) {
        	Logger.log(486540303, 67108864, "[Java][Connection.java][receiveMessageFromTckServer] CBS agent is Active ");
            // Looks up the running suite's application properties to decide whether the datagram
            // test path applies.
            MidletEntity midletObjectEntity = (MidletEntity) (Object) Entity.getCurrentEntity();
            String midletSuiteName = midletObjectEntity.getMidletManager().getSuiteName();
            
            String midletSuiteVendorName = midletObjectEntity.getMidletManager().getVendorName();
            Logger.log(486540303, 67108864, "[Java][Connection][receiveMessageFromTckServer] midletSuiteName : " + midletSuiteName + ", midletSuiteVendorName : " + midletSuiteVendorName);

            MidletSuiteInfo midInfo = MidletStorage.get(midletSuiteName, midletSuiteVendorName);
            
            
                Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] MIDlet-Name : " + midInfo.getAppProperties().get("MIDlet-Name"));
                Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] MIDlet-Jar-URL : " + midInfo.getAppProperties().get("MIDlet-Jar-URL"));

            
            final String midletNameTemp = (String) midInfo.getAppProperties().get("MIDlet-Name");
            
            // Only suites named "MIDletAgent" or "WMATransport" (ignoring case) that have a
            // MIDlet-Jar-URL switch on the test-server path (jdtsTckOther = 2); all others set it
            // to 3 and no listener is started.
            if (midletNameTemp == null || !(midletNameTemp.equalsIgnoreCase("MIDletAgent") || midletNameTemp.equalsIgnoreCase("WMATransport"))) {
                jdtsTckOther = 3;
            } else {

                String midletJarURL = (String) midInfo.getAppProperties().get("MIDlet-Jar-URL");
                if (midletJarURL == null) {
                    jdtsTckOther = 3;
                } else {
                
                
                jdtsTckOther = 2;

                PermissionManager.getCurrent().runAsBootstrap( new Runnable()
                {

                    public void run()
                    {	
		                byte[] buffer = new byte[1024];
		                Datagram mess;
		                int tempData2Length = 0;
		                int messageOffset = 0;
		                int tempData3Length = 0;
		
		                try {
		                	Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] Open [datagram://:" + portIn
		                            + "]");
		                    // Listens on the local datagram port; the receiver body runs through
		                    // runAsBootstrap.
		                    dgc = (DatagramConnection) Connector.open("datagram://:" + portIn);
		                    
		                    // One 1024-byte datagram is reused for every receive. getData returns
		                    // the whole buffer, so each stored copy is buffer-sized and
		                    // getMessages relies on Content-Length rather than the array length.
		                    mess = dgc.newDatagram(buffer, 1024);
		                    while (!conClosed) {
		                        Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] After open [datagram://:" + portIn
		                                + "]");
		                         Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] dgc.receive");
		                        dgc.receive(mess);
		                         Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] dgc.receive end");
		
		                        byte[] tempDatagramByte = null;
		                        try {
		                            tempDatagramByte = mess.getData();
		                        } catch (Exception e) {
		                            e.printStackTrace();
		                        }
		                        tckReceivedData1 = new byte[tempDatagramByte.length];
		
		                        System.arraycopy(tempDatagramByte, 0, tckReceivedData1, 0, tempDatagramByte.length);
		                        
		                        if (tckReceivedData1 != null) {
		                        	
		                        	
		                            String tckMessageType = new String(tckReceivedData1);
		                            Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] receivedMessage : " + tckMessageType);
		                            String indexString2_3 = "Segments";
		                            
		                            int stringIndexStart2_3 = tckMessageType.indexOf(indexString2_3) + indexString2_3.length() + 2;
		                            int stringIndexEnd2_3 = tckMessageType.indexOf('\n', stringIndexStart2_3);
		                            String senderContentLength2_3 = tckMessageType.substring(stringIndexStart2_3, stringIndexEnd2_3);
		                            Logger.log(486540303, 67108864, "[Connection][sms][receiveMessageFromTckServer] Segments : " + senderContentLength2_3);
		                            // Reads the Segments header with the same "Name: value\n"
		                            // parsing as getMessages, to know how many more datagrams
		                            // belong to this message.
		                            int senderContentIntSegments2_3 = Integer.parseInt(senderContentLength2_3);
		                            
		                            if (senderContentIntSegments2_3 > 1) {
		                            	 Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] dgc.receive 2");
		                                dgc.receive(mess);
		                                 Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] dgc.receive 2 end");
		                                tempDatagramByte = null;
		                                try {
		                                	Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] mess.getData()");
		                                    tempDatagramByte = mess.getData();
		                                } catch (Exception e) {
		                                    e.printStackTrace();
		                                }
		                                tckReceivedData2 = new byte[tempDatagramByte.length];
		                                Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] System.arraycopy");
		                                System.arraycopy(tempDatagramByte, 0, tckReceivedData2, 0, tempDatagramByte.length);
		                                
		                                if (tckReceivedData2 != null) {
		                                	Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] receivedMessage 2 : " + new String(tckReceivedData2));
		                                }
		                                // The flag is set before notify so getMessages can tell
		                                // the segment is present even if it has not started
		                                // waiting yet.
		                                SegmentsRecv=true;
		                                synchronized (TckMessageLock) {
		         						   // wake getMessages waiting for the second segment
		         							TckMessageLock.notify();
		                                }
		                            }
		                            
		                            if (senderContentIntSegments2_3 > 2) {
		                            	Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] dgc.receive 3");
		                            	dgc.receive(mess);
		                            	Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] dgc.receive 3 end");
		                                try {
		                                	// The third datagram is kept as the buffer returned by
		                                	// getData, without a copy; getMessages reads only the
		                                	// first two.
		                                	tckReceivedData3 = mess.getData();
		                                } catch (Exception e) {
		                                    e.printStackTrace();
		                                }
		                                if (tckReceivedData3 != null) {
		                                	Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] receivedMessage 3 : " + new String(tckReceivedData3));
		                                }
		                            }
		                            
		                            // Wakes the listener loop, then counts the message so the loop
		                            // knows how many notifications to start.
		                            if (objectWaiting != null) {
		                                synchronized (objectWaiting) {
		                                    Logger.log(486540303, 67108864, "objectWaiting.notifyAll, this : " + this);
		                                    objectWaiting.notifyAll();
		                                }
		                            }
		                            
		                            synchronized (lock) { tckDataReceived++; }
		                        }
		                    }
		
		                    dgc.close();
		                    dgc = null;
		                } catch (InterruptedIOException e) {
		                		Logger.log(486540303, 67108864, "catch InterruptedIOException in receiveMessageFromTckServer ");
		                    try {
		                        if (dgc != null) {
		                            dgc.close();
		                            dgc = null;
		                        }
		                    } catch (IOException e1) {
		                    	Logger.log(486540303, 67108864, "catch IOException in receiveMessageFromTckServer ");
		                        e1.printStackTrace();
		                    }
		
		                } catch (Exception e) {
		                	Logger.log(486540303, 67108864, "catch exception in receiveMessageFromTckServer ");
		                    e.printStackTrace();
		                }
                    }
                });

                }
            }

        }
        Logger.log(486540303, 67108864, "[Java][Connection][sms][receiveMessageFromTckServer] end");
    }
    
    

    /**
     * Sends a message to the test host as header lines with fixed test addresses, Content-Type,
     * Content-Length, Segments and "Buffer: \n" followed by the payload, the same layout
     * getMessages parses. It only does so for a suite named "MIDletAgent", taking the host from
     * its MIDlet-Jar-URL.
     */
    void sendMessageToTckServer (byte[] content, String address, int port, int numberOfSegments, int encodingType, String type) {

        /*
         * The addresses written into the messages for the TCK server are
         * fixed test values.
         */

        Datagram mess = null;
        DatagramConnection socket = null;
        String firstMessageData = null;
        String secondMessageData = null;
        byte[] finalBytes = null;

        String message = new String(content);
        MidletEntity midletObjectEntity = (MidletEntity) (Object) Entity.getCurrentEntity();
        String midletSuiteName = midletObjectEntity.getMidletManager().getSuiteName();
        
        String midletSuiteVendorName = midletObjectEntity.getMidletManager().getVendorName();
        Logger.log(486540303, 67108864, "[Java][Connection][sendMessageToTckServer] midletSuiteName : " + midletSuiteName + ", midletSuiteVendorName : " + midletSuiteVendorName);

        MidletSuiteInfo midInfo = MidletStorage.get(midletSuiteName, midletSuiteVendorName);
       
        
            Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] MIDlet-Name : " + midInfo.getAppProperties().get("MIDlet-Name"));
            Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] MIDlet-Jar-URL : " + midInfo.getAppProperties().get("MIDlet-Jar-URL"));

        final String midletNameTemp = (String) midInfo.getAppProperties().get("MIDlet-Name");
        
        if (midletNameTemp == null || !(midletNameTemp.equalsIgnoreCase("MIDletAgent"))) {
            jdtsTckOther = 3;
        } else {
            {
                String midletJarURL = (String) midInfo.getAppProperties().get("MIDlet-Jar-URL");
                if (midletJarURL == null) {
                    return;
                }
                String midletIP = midletJarURL.substring(7);

                int hostEnd = midletIP.indexOf(":");
                if (hostEnd < 0)
                    hostEnd = midletIP.indexOf("/");
                if (hostEnd < 0)
                    hostEnd = midletIP.length();
                String hostName = midletIP.substring(0, hostEnd);

                Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] TckServer Address : " + hostName);
                
                jdtsTckOther = 2;

                try {
                    Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] IP address is " + hostName);
                    socket = (DatagramConnection) Connector.open("datagram://" + hostName + ":" + portOut);
                } catch (Exception e) {
                    Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] SocketRequestDispatcher error opening connection to: "
                            + hostName + ":" + portOut + ": " + e);
                    return;
                }
                
                try {
            	 
                if (type.equals("text")) {
                    Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] Message is Text Message ");
                    // A text message always carries the "gsm7bit" encoding header, whatever
                    // encodingType is; Content-Length is the character count of the payload.
                    firstMessageData = new String("Text-Encoding: gsm7bit\n" + "Date: " + System.currentTimeMillis() + "\n"
                            + "Address: sms://+7654321:12345\n" + "SenderAddress: sms://7654321:12345\n"
                            + "Content-Type: text" + "\n" + "Content-Length: " + message.length() + "\n"
                            + "Segments: " + numberOfSegments + "\n" + "Buffer: \n" + message);
                    Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] Message is Text Message. Data : "
                            + firstMessageData);
                } else {
                    Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] Message is Binary Message ");
                    if (numberOfSegments < 2) {
                        firstMessageData = new String("Date: " + System.currentTimeMillis() + "\n"
                                + "Address: sms://+7654321:12345\n" + "SenderAddress: sms://7654321:12345\n"
                                + "Content-Type: binary" + "\n" + "Content-Length: " + message.length() + "\n" + "Segments: "
                                + numberOfSegments + "\n" + "Buffer: \n" + message);
                        Logger.log(486540303, 67108864,
                                "[Java][Connection][sms][sendMessageToTckServer] Message is Binary Message : Data : " + firstMessageData);
                    } else {
                        long tempDataTime = System.currentTimeMillis();
                        firstMessageData = new String("Date: " + tempDataTime + "\n"
                                + "Address: sms://+7654321:12345\n" + "SenderAddress: sms://7654321:12345\n"
                                + "Content-Type: binary" + "\n" + "Content-Length: " + message.length() + "\n" + "Segments: "
                                + numberOfSegments + "\n" + "Fragment: 0"+"\n"+"Fragment-Size: 127"+"\n"+"Fragment-Offset: 0"+ "\n" + "Buffer: \n"
                                + message.substring(0, 127));
                        Logger.log(486540303, 67108864,
                                "[Java][Connection][sms][sendMessageToTckServer] Message is Binary Message : Data1 : " + firstMessageData);
                        
                        secondMessageData = new String("Date: " + tempDataTime + "\n"
                                + "Address: sms://+7654321:12345\n" + "SenderAddress: sms://7654321:12345\n"
                                + "Content-Type: binary" + "\n" + "Content-Length: " + message.length() + "\n" + "Segments: "
                                + numberOfSegments + "\n" + "Fragment: 1"+"\n"+"Fragment-Size: " + (message.length() - 127)+"\n"+"Fragment-Offset: 127"+ "\n" + "Buffer: \n"
                                + message.substring(127));
                        Logger.log(486540303, 67108864,
                                "[Java][Connection][sms][sendMessageToTckServer] Message is Binary Message : Data 2: " + secondMessageData);
                    }
                }
                
                if (numberOfSegments < 2) {
                    finalBytes = firstMessageData.getBytes();

                    // In single-segment messages every '_' byte is replaced with the value 17
                    // before sending.
                    for (int i = 0; i < finalBytes.length; i++) {
                        if (finalBytes[i] == '_')
                            finalBytes[i] = 17;
                    }

                    mess = socket.newDatagram(finalBytes, finalBytes.length);
                    socket.send(mess);
                } else {
                    mess = socket.newDatagram(firstMessageData.getBytes(), firstMessageData.length());
                    socket.send(mess);
                    // The two fragments are sent three seconds apart.
                    Thread.sleep(3000);
                    mess = socket.newDatagram(secondMessageData.getBytes(), secondMessageData.length());
                    socket.send(mess);
                }
                
                }
                catch (Exception e) {
                    Logger.log(486540303, 67108864,
                            "[Java][Connection][sms][sendMessageToTckServer] Data Sending Failed: " + e);
                    
                    try {
                        socket.close();
                    } catch (Exception e1) {
                    }
                    return;
                }
                Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] Data Sent Successfully  ");
                try {
                    socket.close();
                } catch (Exception e) {
                    Logger.log(486540303, 67108864, "[Java][Connection][sms][sendMessageToTckServer] : Connection Close error  ");
                }
                
            }
            

    }

}

    /**
     * For a suite named "MIDletAgent", opens a stream socket to the host in its MIDlet-Jar-URL on
     * a fixed port and writes this device's local address as text. Each failure closes what was
     * opened and returns without an error.
     */
    void clientStart() {
    	
    	
    	int port = 5002;

        SocketConnection socket = null;
        OutputStream os = null;
        String myIP;

        MidletEntity midletObjectEntity = (MidletEntity) (Object) Entity.getCurrentEntity();
        String midletSuiteName = midletObjectEntity.getMidletManager().getSuiteName();
        
        String midletSuiteVendorName = midletObjectEntity.getMidletManager().getVendorName();
        Logger.log(486540303, 67108864, "[Java][Connection][clientStart] midletSuiteName : " + midletSuiteName + ", midletSuiteVendorName : " + midletSuiteVendorName);

        MidletSuiteInfo midInfo = MidletStorage.get(midletSuiteName, midletSuiteVendorName);
        
        
            Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] MIDlet-Name : " + midInfo.getAppProperties().get("MIDlet-Name"));
            Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] MIDlet-Jar-URL : " + midInfo.getAppProperties().get("MIDlet-Jar-URL"));

        
        final String midletNameTemp = (String) midInfo.getAppProperties().get("MIDlet-Name");
        
        if (midletNameTemp == null || !(midletNameTemp.equalsIgnoreCase("MIDletAgent"))) {
            jdtsTckOther = 3;
        } else {
            
        	{
                String midletJarURL = (String) midInfo.getAppProperties().get("MIDlet-Jar-URL");
                if (midletJarURL == null) {
                    return;
                }
                String midletIP = midletJarURL.substring(7);
                int hostEnd = midletIP.indexOf(":");
                if (hostEnd < 0)
                    hostEnd = midletIP.indexOf("/");
                if (hostEnd < 0)
                    hostEnd = midletIP.length();
                String hostName = midletIP.substring(0, hostEnd);

                Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] TckServer Address : " + hostName);
                jdtsTckOther = 2;

            
            try {
                Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] IP address is " + hostName);
                // Creates the platform socket connection directly and opens it with access 3,
                // Connector.READ_WRITE.
                socket = new com.ibm.oti.connection.socket.Connection(0);
                ((CreateConnection) socket).openConnection("//" + hostName + ":" + port, 3, false);
            } catch (Exception e) {
                Logger.log(486540303, 67108864,
                        "[Java][Connection][sms][clientStart] SocketRequestDispatcher error opening connection to: " + hostName + ":" + port
                                + ": " + e);
                return;
            }

            Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] Connector.open done  ");
            try {
                os = socket.openOutputStream();
            } catch (Exception e) {
                Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] clientStart :OutputStream error  ");
                try {
                    socket.close();
                } catch (Exception e1) {
                }
                return;
            }
            Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] clientStart : openOutputStream done  ");

            try {
                myIP = socket.getLocalAddress();
                Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] myip : " + myIP);

                // Writes as many bytes as the address has characters, which matches for an address
                // made of single-byte characters.
                os.write(myIP.getBytes(), 0, myIP.length());
            } catch (Exception e) {
                Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] clientStart : getLocalAddress error  ");
                try {
                    os.close();
                } catch (Exception e1) {
                }
                try {
                    socket.close();
                } catch (Exception e1) {
                }
                return;
            }
            Logger.log(486540303, 67108864, "[Java][Connection][sms][clientStart] clientStart : os.write done  ");

            try {
                os.close();
                socket.close();
            } catch (Exception e) {
                Logger.log(486540303, 67108864, "clientStart : close error  ");
                return;
            }
        	}

        }
        
    }
}
