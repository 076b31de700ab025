package com.ibm.oti.connection.sms;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.oti.connection.CreateConnection;
import com.ibm.oti.connection.DataConnection;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.multimidlet.Resource;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

/**
 * Connection is the element that implements the 
 * CLDC interface.  It does checks for correct
 * arguments and then most of the heavy work is
 * handled through JNI calls in the underlying
 * platform.
 */
public class Connection extends DataConnection implements CreateConnection, Resource, StreamConnection, MessageConnection{
	private int port;						///< the port number to read and write on
	static final int TEXT_TYPE = 0;			///< incoming message is text
	static final int BINARY_TYPE = 1;		///< incoming message is binary
	private static final int MAX_OPEN_PORTS = 50;	///< the maximum number of open ports
	private String destination;				///< the destination address
	private String fullAddress;				///< the full url address of the connection
	private int incomingType = -1;			///< the type of the incoming messages
	private boolean clientMode;				///< whether this connection receives on a local port
	boolean closed = true;					///< whether the connection is closed
	boolean receiving = false;				///< is the connection currently receiving messages
	//NOTE: if you add ports to the restricted list, also update the count
	//at the front of the array.  restrictedPorts[0] is the number of
	//elements in the array.
	static final int[] restrictedPorts = { 16, 2805, 2923, 2948, 
		   									2949, 5502, 5503, 5508, 
		   									5511, 5512, 9200, 9201, 
		   									9202, 9203, 9207,49996, 49999 };
											///< the list of forbidden ports
	private final static int TEXT_KIND = 0;	///< the incoming message is a text message
	private final static int BINARY_KIND = 1;///< the incoming message is a binary message
	private static int[] openPorts = new int[MAX_OPEN_PORTS];	///< the list of open ports
	private static int openPortCount = 0;	///< the number of open ports
	private static Hashtable portLists = new Hashtable();	///< message queues of the open ports, keyed by port
	private Thread listenerThread;			///< the asynchronous listening thread, if applicable
	private MidletEntity currentEntity;		///< the midlet that currently owns this connection
	private int vmId;						///< the id of the vm that owns the connection
	
	static {
		try {
			VM.loadLibrary("j9sms11");
		}catch(Exception e) {
			ILogger.defaultLogger.debug("[JSR120] Exception happened when load "
						+"library j9sms20.dll!" + e.toString());
		}
  }

	/**
	 * Constructs a new, unintialized Message object of the specified 
	 * message type.  The message form is determined as follows: 
	 * <ul>
	 * <li>"binary" - create a new BinaryMessage object </li>
	 * <li>"text"  - create a new TextMessage object</li>
	 * <li>otherwise - throw IllegalArgumentException</li>
	 * </ul>
	 *
	 * @param messageType The MessageType.
	 * 
	 * @return the Message.
	 *
	 * @exception IllegalArgumentException if <code>messageType</code> is 
	 * not one of the supported message types
	 * @exception NullPointerException if <code>messageType</code> 
	 * is <code>null</code>.
	 */
	public Message newMessage(String messageType){
		String address = fullAddress;
		if(address != null){
			address = "sms://" + address;
		}
		return newMessage(messageType, address);	
	}

	/**
	 * Returns the number of segments required to send the specified 
	 * message.
	 *
	 * @param msg - the message to be splitted into segments
	 * 
	 * @return the number of segments
	 * 
	 * @exception NullPointerException if <code> msg </code> is <code>null</code>.
	 */
	public int numberOfSegments(Message msg){
		//default return value when the message is neither text nor binary
		int numOfSegments = 1; 
		String messageAddress = msg.getAddress();
		
		//check address for sms
		if(null!=messageAddress 	
					&& messageAddress.length()>0 
					&& !messageAddress.startsWith("sms://"))
		{
			//address is not sms, so no segments
			return 0;
		}
		String buffer = null;
		byte[] bufferByte = null;
		if(msg instanceof TextMessage) {
			buffer = ((TextMessageImpl)msg).getPayloadText();
			numOfSegments = getNumberOfSegmentsTextImpl(buffer);
		} else if(msg instanceof BinaryMessage){
			bufferByte = ((BinaryMessageImpl)msg).getPayloadData();
			//get Segment for binary
			numOfSegments = getNumberOfSegmentsBinaryImpl(bufferByte);
		}
		return numOfSegments;
	}

	
	/**
	 * Constructs a new, unintialized Message object of the specified 
	 * message type and corresponding Address.  The message form is 
	 * determined as follows: 
	 * <ul>
	 * <li>"binary" - create a new BinaryMessage object </li>
	 * <li>"text"  - create a new TextMessage object</li>
	 * <li>otherwise - throw IllegalArgumentException</li>
	 * </ul>
	 * 
	 *
	 * @param messageType - The MessageType.
	 * @param addr - Address to associate a Message with
	 *
	 * @return The Message.
	 *
	 * @exception IllegalArgumentException if <code>messageType</code> is 
	 * not one of the supported message types.
	 * @exception NullPointerException if <code>messageType</code> 
	 * is <code>null</code>.
	 */
	public Message newMessage(String messageType, String addr){
		Message message;
		
		if(messageType.equals("text")){
			message = new TextMessageImpl(addr);
		}else if(messageType.equals("binary")){
			message = new BinaryMessageImpl(addr);
		} else {
			throw new IllegalArgumentException("Connection.newMessage.InvalidType: type=" + messageType);
		}
		return message;
	}
	
	/**
	 * Cuts though the MIDlet-level code to all resources 
	 * managed by this connection and frees them.
	 * (This is used by the MIDlet Suite manager to
	 * ensure that all resources are freed).
	 */
	public void forceFree(){
		ILogger.defaultLogger.debug("Connection.forceFree called: "+this);
		try {
			close();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the port this connection is connected to.
	 * 
	 * @return the port
	 */	
	public int getPort() {
		return port;
	}
	
	/**
	 * Reads the next message on this port.  This method will
	 * block until a message is available, or until it is
	 * interrupted.
	 * 
	 * @return Message the message read.
	 * 
	 * @exception InterruptedIOException if the connection is closed or the
	 * 			midlet terminates while waiting
	 * @exception IOException if an error occurred while reading from a
	 * the port (connection).
	 * @exception SecurityException the MIDlet does not have
	 * the permissions necessary to call this method.
	 *
	*/
	public synchronized Message receive() throws IOException, InterruptedIOException {
		if(VM.callerIsBootstrap() || PermissionManager.getCurrent()==null){
		}else{
			PermissionManager.getCurrent().
			 checkPermissionWithInfo("javax.wireless.messaging.sms.receive", "sms:receive");
		}
		
		if (closed)
			throw new IOException("Connection.receive.ConnectionClosed");
		
		if(!clientMode){
			throw new IOException("Connection.receive.ClientMode");
		}

		waitForIncoming(port);	
		receiving = true;
		String key = String.valueOf(port);
		PortList pl = (PortList)portLists.get(key);
		MessageVector mv = pl.dequeue();
		
		if(null==mv){
			throw new InterruptedIOException("Connection.receive.ConnectionClosing");
		}
		//replace message vector by textMessageImpl or binaryMessageImpl
		if(mv.getType()==TEXT_TYPE){
			return new TextMessageImpl(mv.getAddress(), mv.getTimestamp(), mv.getPayloadText());
		}
		else if(mv.getType()==BINARY_TYPE)
			return new BinaryMessageImpl(mv.getAddress(), mv.getTimestamp(), mv.getPayloadBytes());
		else 
			return new MessageImpl(mv.getAddress());
	}
	
	/**
	 * Sends the message to the underlying gsm connection.  This
	 * method assumes the incoming message is correctly formed, that
	 * is, the message was retrieved from a call to <b>newMessage</b>
	 * on this port.
	 * <p>
	 * This method then ensures that the connection still
	 * exists and then hands the information to the operating system.
	 * </p>
	 * @param m the Message object to be sent
	 * @exception IOException if an error occurs while transmitting
	 * @exception NullPointerException if <code> m </code> is <code>null</code>.
	 * @exception IllegalArgumentException if <code>m.address</code> is 
	 * <code>null</code> or is in an invalid format.
	 * @exception SecurityException the MIDlet does not have
	 * the permissions necessary to call this method
	 */
	public void send(Message m) throws IOException, InterruptedIOException {
		if(VM.callerIsBootstrap() || PermissionManager.getCurrent()==null){
		}else{
			PermissionManager.getCurrent().
			 checkPermissionWithInfo("javax.wireless.messaging.sms.send", "sms:send");
		}
		
		byte []buffer = (byte[])null;
		String bufferString = null;
		int messageType = -1;
		
		if (closed)
			throw new IOException("Connection.send.ConnectionClosed");
		
		if (null == m)
			throw new NullPointerException("Connection.send.NullParameter");
		
		if (m instanceof TextMessage) {
			bufferString = ((TextMessageImpl)m).getPayloadText();
			messageType = TEXT_TYPE;
			
			ILogger.defaultLogger.debug("[JSR120] send: bufferString=" + bufferString);
		} else if (m instanceof BinaryMessage) {
			buffer = ((BinaryMessageImpl)m).getPayloadData();
			messageType = BINARY_TYPE;
		}
		else {
			throw new IllegalArgumentException("Connection.send.InvalidMessage");
		}
		
		String addr = ((MessageImpl)m).getAddress();
		parseAddress(addr);
		if(null == destination)
			throw new IllegalArgumentException("Connection.send.EmptyAddress");
		
		int portNumber = parsePort(addr);
		
		int result = 0;
		try {
			if(messageType == TEXT_TYPE) {
				synchronized(currentEntity.fSmsLock){
					if (currentEntity.fSmsIsTerminate) return;
					currentEntity.fSmsNeedWait = true;
					sendTextImpl(bufferString,destination,portNumber,vmId);
					synchronized(currentEntity.fSmsRspLock) {
						if (currentEntity.fSmsNeedWait && (!currentEntity.fSmsIsTerminate)) {
							currentEntity.fSmsRspLock.wait();
							currentEntity.fSmsNeedWait = false;
						}
					}
					if (currentEntity.fSmsResult < 0) result = -1;
				}
			} else if(messageType == BINARY_TYPE) {
				synchronized(currentEntity.fSmsLock){
					if (currentEntity.fSmsIsTerminate) return;
					currentEntity.fSmsNeedWait = true;
					sendBinaryImpl(buffer,destination,portNumber,vmId);
					synchronized(currentEntity.fSmsRspLock) {
						if (currentEntity.fSmsNeedWait && (!currentEntity.fSmsIsTerminate)) {
							currentEntity.fSmsRspLock.wait();
							currentEntity.fSmsNeedWait = false;
						}
					}
					if (currentEntity.fSmsResult < 0) result = -1;
				}
			}
		} catch(Exception e) {
			throw new IOException("Connection.send.SendFail");
		}

		if(result != 0) {
			throw new IOException("Connection.send.SendFail");
		}

		((MessageImpl)m).setTimestamp(new Date());
	}
	
	/**
	 * Registers a MessageListener with this port/address.  This method
	 * asynchronously notifies the listener of an incoming message.
	 * Only one listener can
	 * be registered per port/address; if the listener for this port/address is not
	 * <code>null</code>, and a MessageListener is also registered for this port/address
	 * the MessageListener currently registered is replaced  with the new
	 * MessageListener. Calling this method with a value of <code>null</code>
	 * unregisters any MessageListener for this port/address, and stops all
	 * asynchronous notification of incoming messages for this port/address.
	 * Note: only port numbers are used to perform registration functions.
	 *
	 * @param l The MessageListener object to notify.
	 *
	 * @exception IOException if an error occurs setting 
	 * the MessageListener or if port was opened in "send" mode.
	 * @exception SecurityException the MIDlet does not have
	 * the permissions necessary to call this method
	 */

	public void setMessageListener(final MessageListener l) throws IOException {
		ILogger.defaultLogger.debug("[JSR120] setMessageListener: listener="+l);
		if(VM.callerIsBootstrap() || PermissionManager.getCurrent()==null){
		}else{
			PermissionManager.getCurrent().checkPermissionWithInfo(
									"javax.wireless.messaging.sms.receive",
								 							"sms:receive");
		}
		if(!clientMode){
			throw new IOException("Connection.setMessageListener.ClientMode");
		}
		
		if(closed) {
			throw new IOException("Connection.setMessageListener.Closed");
		}
		//if previously had listener, stop listener thread to it.
		if(null != listenerThread){
			Thread d = listenerThread;
			listenerThread = null;
			if(d.isAlive()){
				try {
					d.join();
				} catch(InterruptedException ie){
					ie.printStackTrace();
				}
			}
		}
		
		if(l == null){
			//need to disconnect listener from this connection, but
			// cannot do anything here, it was taken care off in previos code
		}else{
			java.lang.Runnable r = new Runnable() {
				private final MessageListener messageListener = l;
				private final MessageConnection messageConnection = (MessageConnection)Connection.this;

				public void run() {
					Thread thisThread = Thread.currentThread();
					ILogger.defaultLogger.debug("[JSR120] setMessageListener: myThread="+thisThread+
						" setMesssageListenerThread="+Connection.this.listenerThread);
					
					//check the flag to see if this thread should terminiate
					while((Connection.this.listenerThread == thisThread) 
								&& !Connection.this.closed
								&& !Connection.this.currentEntity.fSmsIsTerminate) {
						//check if a message has arrived, negative if none
						int checkIncomingMsg = Connection.this.checkIncomingMsg(Connection.this.vmId,
																		Connection.this.port, true);
						ILogger.defaultLogger.debug("[JSR120] setMessageListener: "
										+"checkIncomingMsg="+checkIncomingMsg);
						//notify listener of new data
						if ((checkIncomingMsg >= 0) 
								&& (messageListener!= null) 
								&& (!Connection.this.closed) 
								&& (!Connection.this.currentEntity.fSmsIsTerminate)) {
							
							java.lang.Runnable r2 = (java.lang.Runnable)new java.lang.Runnable() {
								private final MessageListener listener = messageListener;
								private final  MessageConnection mc = messageConnection;

								public void run() {
									//notifyIncomingMessage is called asynchronously
									listener.notifyIncomingMessage(mc);
								}
							};
						
							//notify on a separate thread
							java.lang.Thread t2 = new Thread(r2);
							t2.start();
						}//if an event has occurred

						try {
							//sleep for 1 second between polls
							Thread.sleep(1000);
						} catch(Exception e){
							/* discard exception */
						}
					} //while listener thread is running
		
					//the loop ends once the connection is closed or
					//another listener (or null) has been set

				}
			};//end runnable
			listenerThread = new Thread(r);
			listenerThread.start();
		}
	}

	/**
	 * Closes the Connection and frees up its resources.  All waiting
	 * operations will be interrupted.
	 *
	 * @exception IOException if an error occurs while closing
	 * 
	 */
	 public void close() throws IOException {
		 closed = true;
		 ILogger.defaultLogger.debug("Connection.close() for: "+port);
		if (clientMode) {
			unregisterPort(port);
			if(listenerThread != null) {
				listenerThread = null;
			}
    		String key = String.valueOf(port);	    		
			PortList pl = (PortList)portLists.get(key);
			
			synchronized(currentEntity.fSmsLock){
				try {
					if (!currentEntity.fSmsIsTerminate) {
						currentEntity.fSmsNeedWait = true;
						int rc = closeImpl(port,vmId);
						if(rc == 1) {
							synchronized(currentEntity.fSmsRspLock) {
								if (currentEntity.fSmsNeedWait && (!currentEntity.fSmsIsTerminate)) {
									currentEntity.fSmsRspLock.wait();
									currentEntity.fSmsNeedWait = false;
								}
							}
							rc = currentEntity.fSmsResult;
						}
						if (rc < 0) throw new IOException("Connection.close.CloseFail");
					}
				} catch(Exception e) {
					throw new IOException("Connection.close.CloseFail"); 
				}
			}
			
			if (receiving) {
				pl.signalWaiters();
				receiving = false;
			}
			
			portLists.remove(key);
		}
	}
	
	/**
	 * Does not have a direct corollary in SMS.  This throws the same
	 * exception whether it is open or closed.
	 */
	
	public InputStream openInputStream() throws IOException{
	   	throw new IllegalArgumentException("openInputStream.NoUse");
	}
	
	/**
	 * Does not have a direct corollary in SMS.  This throws the same
	 * exception whether it is open or closed
	 */
	
	public OutputStream openOutputStream() throws IOException{
	   	throw new IllegalArgumentException("openOutputStream.NoUse");
	}
	
    /**
	* Opens this connection and returns it.
	* <P>
	* See {@link #open(String, int, boolean)} for the accepted forms of
	* <code>name</code>.
	*
	* @param name the URL to a shared resource
	* @param mode <em>Read</em>, <em>Write</em> or <em>Read/Write</em>
	* @param timeouts ignored
	* 
	* @return this connection
	*
	* @exception IllegalArgumentException if a parameter is invalid.
	* @exception IOException if some other kind of I/O error occurs.
	*/
	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
																	   throws IOException {
		open(name, mode, timeouts);
		return this;
	}

    /**
	* Open a message connection.
	* <P>
	* The string argument is one of:
	* <P>
	* <code><b>//</b><em>address</em>[<b>:</b><em>port</em>]</code> - opened in "send" mode
	* <p>
	* <code><b>//:</b><em>port</em></code> - opened in "receive" mode on the local port
	* 
	* @param name the URL to a shared resource
	* @param mode <em>Read</em>, <em>Write</em> or <em>Read/Write</em>
	* @param timeouts ignored
	* 
	* @exception IllegalArgumentException if a parameter is invalid.
	* @exception IOException if the port is already in use or cannot be opened.
	*/
	public void open(String name, int mode, boolean timeouts)
				throws IOException {

		currentEntity = (MidletEntity)Entity.getCurrentEntity();
		vmId = currentEntity.getID();

		if(PermissionManager.getCurrent()!=null)
			PermissionManager.getCurrent().
				checkPermissionWithInfo("javax.microedition.io.Connector.sms",
																			"sms:open");
															
		closed = false;
		
		//parse string for initial condition
		if(name.startsWith("//")){
			String connString = name.substring(2);
			if(connString.startsWith(":")) {
				//this is receiving side
				clientMode = true;
				String portNum = connString.substring(1);
				try {
					port = Integer.parseInt(portNum);
				} catch (NumberFormatException e){
					throw new IllegalArgumentException("error port");
				}
				checkPortRange(port);
				
				if(!registerPort(port)) {
					throw new IOException("port error,iServerPort="+port);
				}
				fullAddress = null;	
				boolean retValue = openPort(port);
				if(!retValue){
					unregisterPort(port);
					throw new IOException("Connection.doOpen.failed");
				}
				
			}else if(connString.startsWith("+") || 
					(connString.length() > 0 && connString.charAt(0)>='0' && connString.charAt(0)<='9')) {
				//this is sending side
				clientMode = false;
				String iPortStr = null;
				int iServerPort = -1;
				fullAddress = connString;
				int m = fullAddress.indexOf(':');
				if(m != -1) {
					destination = fullAddress.substring(0,m);
					iPortStr = fullAddress.substring(m+1);
				} else {
					destination = fullAddress;
				}
				
				if(null != iPortStr) {
				    try{
    					iServerPort = Integer.parseInt(iPortStr);
    				} catch (NumberFormatException e) {
				    	throw new IllegalArgumentException("port error, non-digital");
				    }
					checkPortRange(iServerPort);
				} 

				// check that the destination is numeric
				int len =destination.length();
				int lsIndex=0;
				if(destination.charAt(0)=='+'){
					lsIndex++;
				}
				for(int i=lsIndex;i<len;i++) {
					char charAt = destination.charAt(i);
					if( !(('0'<=charAt) && (charAt <= '9')))
					{
						throw new IllegalArgumentException("NoDigital");
					}
				}
				
				//check if mode is compatible
				if(mode == Connector.READ) {
						throw new IllegalArgumentException("setParameters.AccessRead");
				}
			} else {
				throw new IllegalArgumentException("setParameters.SyntaxError");
			}
		} else {
			throw new IllegalArgumentException("setParameters.SyntaxError");
		}
	}
	
	/**
	 * Parses the receiverAddress sent by the user and stores its
	 * numeric part as the destination.
	 * 
	 * @param receiverAddress the address to parse
	 */
	private void parseAddress(String receiverAddress) {
		if(null == receiverAddress || receiverAddress.length() == 0) {
			throw new IllegalArgumentException("NoAddressee");
		}
		
		// if receiverAddress starts with sms://, just retrive nemeric address
		if(receiverAddress.startsWith("sms://")) {
			String receAddr = receiverAddress.substring(6);
			int j = receAddr.indexOf(":");
		    if(j==-1) {
		       destination = receAddr;
		    } else {
		       destination = receAddr.substring(0,j);
		    }

		    
				// check that the destination is numeric
				int len =destination.length();
				int lsIndex=0;
				if(destination.startsWith("+")){
					lsIndex++;
				}
				for(int i=lsIndex;i<len;i++) {
					char charAt = destination.charAt(i);
					if( !(('0'<=charAt) && (charAt <= '9')))
					{
						throw new IllegalArgumentException("addr is not digital");
					}
				}
		} else {		
			throw new IllegalArgumentException("NonSMSprotocol: receiverAddress="
								+destination);
		}
	}
	
	/**
	 * Parses the receiverAddress sent by the user and retrieves the 
	 * port number from it.
	 * @param receiverAddress the address with an optional port
	 * @return the port number, or -1 if there is none
	 */
	private int parsePort(String receiverAddress) {
		int portNum = -1;
		int m = receiverAddress.indexOf(':', 6);  
		if(m==-1) {
			return portNum;
		} else { 
			String iPortStr = receiverAddress.substring(m+1);
			try {
				portNum = Integer.parseInt(iPortStr);
			} catch (NumberFormatException e){
				throw new IllegalArgumentException("error port");
			}
			checkPortRange(portNum);
		}
		return portNum;
	}

	/**
	 * Checks to see if an integer is a valid port number.  If <code>
	 * iServerPort</code> is not a valid port between 0 and 65535 (inclusive),
	 * an IllegalArgumentException is thrown.  If the <code>iServerPort</code> is a valid
	 * port number but is in the list of restricted ports, then a SecurityException
	 * is thrown.
	 * 
	 * @param iServerPort  the number to verify
	 */
	private void checkPortRange(int iServerPort) {
		if((iServerPort < 0) || (iServerPort > 65535)) {
			throw new IllegalArgumentException("Port OutOfRange");
		}
		//check that the port is not restricted
		for(int i = 1; i <= restrictedPorts[0]; i++) {
			if(iServerPort == restrictedPorts[i]) {
				throw new SecurityException("Connection.checkPortRange.RestrictedPort");
			}
		}
	}
	
	/**
	 * Registers a port as open.  This method checks to see that the port was not previously is use and 
	 * then puts it into a list of open ports.
	 * 
	 * @param port
	 * @return true if successful, false if the port is already registered
	 */
	private boolean registerPort(int port) {
		synchronized(openPorts) {
			for(int i = 0; i < openPortCount; i++){
				if(port == openPorts[i]){
					return false;
				}
			}
			openPorts[openPortCount] = port;
			openPortCount++;
			return true;
		}
	}
	
	/**
	 * Unregisters a port, so that it may be used by another connection.
	 * The entry is only removed if it is this connection's port.
	 * @param port the port to unregister
	 */
	private void unregisterPort(int port) {
		synchronized(openPorts) {
			int i;
			for(i = 0; (i < openPortCount) && (openPorts[i] != port); i++);
			if((i >= openPortCount) || (openPortCount <= 0) || (openPorts[i] != this.port)){
				return;
			}
						
			openPorts[i] = openPorts[openPortCount - 1];
		
			openPortCount--;
		}
	}

	/**
	 * Blocks until an incoming message is ready on the given port and
	 * queues it.  This method assumes that the port has previously been
	 * registered correctly.
	 */
	private void waitForIncoming(int port) throws IOException, InterruptedIOException{
		String address = null;
		long timeStamp = 0;

		String bufferString = null;
		byte []bufferByte = (byte[])null;

		int iSleepInterval=0;
		
		if(closed) {
			return;
		}

		while(true) {
			if(closed) {
				//interrupt blocking if the connection is closed
				throw new InterruptedIOException("connection closed");
			} else if(currentEntity.fSmsIsTerminate){
				throw new InterruptedIOException("midlet terminate");
			}
			
			//if there is a message available, get it off 
			incomingType = checkIncomingMsg(vmId, port, false);
			if (incomingType >= 0) {
				try {
					//get message information					
					address = getIncomingMsgAddr(port);
						
					if (currentEntity.fSmsIsTerminate){
						throw new InterruptedIOException("midlet terminate");
					}
					timeStamp = getTimeStamp(port);
					if(incomingType == TEXT_KIND) {
						//get the text message
						int receiveTextMsgRetCode = receiveTextMsgReq(port);
						if (receiveTextMsgRetCode != 0) {
							throw new IOException("[JSR120]receiveTextMsgReq fail");
						} else {
							ILogger.defaultLogger.debug("[JSR120]receiveTextMsgReq "
													+"ret="+receiveTextMsgRetCode+
															" port="+port);
						}
						
						bufferString = receiveTextMsgRsp();
						ILogger.defaultLogger.debug("[JSR120]bufferString="+bufferString+
                                       " senderAddress="+address);
					} else if(incomingType == BINARY_KIND) {
						//get the binary message
						int receiveBinaryMsgRetCode = receiveBinaryMsgReq(port);
						if (receiveBinaryMsgRetCode != 0) {
							throw new IOException("[JSR120]receiveBinaryMsgReq fail");
						} else {
							ILogger.defaultLogger.debug("[JSR120]receiveBinaryMsgReq "
															+"ret="+receiveBinaryMsgRetCode
															+" port="+port);
						}
						
						bufferByte = receiveBinaryMsgRsp();
						ILogger.defaultLogger.debug("[JSR120]buffer="+bufferByte
															+ " senderAddress="+address);
					}
				 } catch(Exception e) {
						if (e instanceof IOException) throw (IOException)e;
						throw new IOException(e.toString());
				 }

				 //we got a message
				 
				 if (closed || (currentEntity.fSmsIsTerminate)) {
						 throw new InterruptedIOException("connection closed");
			  }

				 
				 String key = String.valueOf(port);
				 PortList pl = (PortList)portLists.get(key);

				 if (incomingType >= 0) {
						ILogger.defaultLogger.debug("[JSR120]iReceivedType="+incomingType);
						pl.enqueue(new MessageVector(address, bufferString, bufferByte, new Date(timeStamp), incomingType));
					}
		
					return;
			}//did not have a message read yet

			try {
				//increase sleep interval by 1 sec upto max of 4 secs 
				if(iSleepInterval < 4000){
					iSleepInterval = iSleepInterval + 1000;
				}
				Thread.sleep(iSleepInterval);
			}
	     	catch(InterruptedException e) {
	         /* discard interrupted exception */
      	}

		}
	}
	
	/**
	 * Open the port, if sms gateway has not opened
	 */
	private boolean openPort(int port) {
		//if port is open, return immediately
		String key = String.valueOf(port);	    		
		if ((PortList)portLists.get(key)!=null) {
			return true;
		}
		
		try {
			synchronized(currentEntity.fSmsLock){
				if (currentEntity.fSmsIsTerminate) return true;
				currentEntity.fSmsNeedWait = true;
				int rc = openImpl(port,vmId);
				if(rc == 1) {
					synchronized(currentEntity.fSmsRspLock) {
						if (currentEntity.fSmsNeedWait && (!currentEntity.fSmsIsTerminate)) {
							currentEntity.fSmsRspLock.wait();
							currentEntity.fSmsNeedWait = false;
						}
					}
					rc = currentEntity.fSmsResult;
				}
				
				if (rc < 0) return false;
			}
		} catch(Exception e) {
			return false;
		}
		//the port is open, now save it
		PortList pl = new PortList(port);
		portLists.put(key, pl);
		
		return true;
	}
	
	private native void sendTextImpl(String bufferString, 
                                                 String dstAddress,
                                                 int iPortNum,
                                                 int vmId) 
                     throws IOException;
	private native void sendBinaryImpl(byte []buffer, 
                                                   String dstAddress,
                                                   int iPortNum,
                                                   int vmId)
                     throws IOException;
	native int openImpl(int port,int vmId) throws IOException;
	native int closeImpl(int port ,int vmId) throws IOException;
	private native int checkIncomingMsg(int vmId ,int port, boolean waitMsg);
	private native long getTimeStamp( int port);
	private native String getIncomingMsgAddr( int port);
	
	private native int receiveTextMsgReq( int port);
	private native String receiveTextMsgRsp();
	private native int receiveBinaryMsgReq(int port);
	private native byte[] receiveBinaryMsgRsp();
		
	private native int smsGetCurrentMsgID(int port);
	private native int getNumberOfSegmentsTextImpl(String buffer);
	private native int getNumberOfSegmentsBinaryImpl(byte[] buffer);

}
