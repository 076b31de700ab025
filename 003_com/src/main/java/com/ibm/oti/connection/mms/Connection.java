/*
 * Implements an MMS message connection that opens either as a server on ":appId" or as a client to
 * one recipient. Sending flattens a multipart message into a Hashtable for the native sendMsgImpl.
 * Receiving stores messages in a per-application-id queue that native code fills through
 * setCallBackMsg during receiveMsgImpl. setParameters, reached through openConnection, must run
 * first: it initialises the shared message service and, in server mode, registers the id natively,
 * in URLQueue and with the push registry, then creates the id's AppidList in the static
 * AppidMsgQueue. receive and setMessageListener read that list; close undoes the registrations,
 * wakes and joins the worker threads and frees the resources.
 */
package com.ibm.oti.connection.mms;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.PushRegisterRecord;
import com.ibm.ive.midp.ams.AmsException;
import com.ibm.ive.midp.ams.data.MidletSuiteInfo;
import com.ibm.ive.midp.ams.server.ClientRegistry;
import com.ibm.ive.midp.ams.server.MidletStorage;
import com.ibm.oti.WMALog;
import com.ibm.oti.connection.CreateConnection;
import com.ibm.oti.connection.DataConnection;
import com.ibm.oti.connection.WmaCommon;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.pushregistry.PushRegistry;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.vm.VM;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.MessagePart;
import javax.wireless.messaging.MultipartMessage;
import javax.wireless.messaging.SizeExceededException;

/**
 * One object serves both roles. bIsServerMode, set while opening, decides whether receive and
 * setMessageListener are allowed, and conClosed guards every public operation. The static tables
 * URLQueue and AppidMsgQueue are shared by all connections in the VM and are keyed by application
 * id.
 */
public class Connection extends DataConnection implements CreateConnection, MessageConnection,
		StreamConnection {

	private static boolean JSR185_SUPPORT = false;

	/**
	 * Listener set by setMessageListener and cleared by close or by a null listener.
	 * notifyIncoming calls it directly when it is non-null.
	 */
	private MessageListener msgListener = null;

	/**
	 * Starts true so the reopen check in setParameters passes on the first open. Opening sets it
	 * false, every failure path in setParameters resets it to true, and close sets it true again.
	 * The wait loops in getMessages and the listener thread test it after waking, to decide
	 * whether to stop.
	 */
	private boolean conClosed = true;

	/**
	 * True only for a spec beginning with ':'. receive and setMessageListener throw IOException
	 * when it is false, and close only tears down threads and queues when it is true.
	 */
	private boolean bIsServerMode;

	private String defaultAppId = "";

	/**
	 * Application id parsed from a server spec. It is the key into URLQueue, AppidMsgQueue and
	 * NotiReceiverForMMS, and it stays null for client connections. close sets it back to null as
	 * its last step, so a second close skips unregistration.
	 */
	private String serverAppId = null;

	private String clientAppId = null;

	/**
	 * Client-mode destination exactly as given after "//". It is null in server mode, so
	 * newMessage(type) then creates a message with a null address.
	 */
	private String recipient = null;

	/**
	 * Filled by parseAddress during send from the message's main address. send rejects a message
	 * when this stays null and the message has neither cc nor bcc addresses.
	 */
	private String receiverAddress;

	private String senderAddress;

	private String receiverAppId;

	/**
	 * Stamped on every outgoing message as its reply application id. It starts as defaultAppId and
	 * becomes serverAppId when a server connection opens, so replies can be routed back to this
	 * id.
	 */
	private String senderAppId = defaultAppId;

	private boolean confirmDownload = false;

	/**
	 * Static map from registered application id to a placeholder string. A key being present means
	 * some connection in this VM already holds that id, and registerURL then refuses a second
	 * registration. unregisterURL removes the key.
	 */
	private static Hashtable URLQueue = new Hashtable();

	long timeStampMilliseconds;

	boolean openedInput = false;

	/**
	 * Set true while receive is running and cleared at its end or by close.
	 */
	boolean isReceiving = false;

	/**
	 * Static map from application id to its AppidList message queue. doOpen creates an entry,
	 * setCallBackMsg adds incoming messages to it, receive and the listener read from it, and
	 * close removes the entry.
	 */
	private static Hashtable AppidMsgQueue = new Hashtable();

	/**
	 * Most recent thread started by receive. close clears it before joining it, and getMessages
	 * treats finding it null after the native call as a signal to stop.
	 */
	private Thread getMessagesThread;

	/**
	 * Identity of this field is the listener loop's stop token: the running thread keeps looping
	 * only while the field still refers to it. Clearing or replacing it ends the loop after the
	 * thread's next wake-up.
	 */
	private Thread setMesssageListenerThread;

	/**
	 * Queue the current listener thread waits for. setMessageListener and close call destroyWait
	 * on it with objectWaiting to release that thread before joining it.
	 */
	AppidList msgLinstenerAppidList;

	private static final int MAX_OPEN_TIME = 50;

	private static String[] reservedAppIDList = new String[MAX_OPEN_TIME];

	private static int openCount = 0, initializeCount = 0;

	/**
	 * Object the listener thread waits on, which is the listener Runnable itself. It is published
	 * here so close can notifyAll it and destroyWait can be handed it.
	 */
	Object objectWaiting;

	/**
	 * Set to this connection while getMessages is blocked in wait and cleared afterwards. close
	 * notifies it when it is non-null so the receiving thread can finish.
	 */
	Object getMessageObectWaiting;

	InputStream uis;

	OutputStream os;

	MMSAddress parsedMmsAddress;

	/**
	 * Result holder written by the send Runnable inside Device.syncExec and read by sendMessage
	 * afterwards. It has to be a field because the anonymous Runnable cannot assign a local
	 * variable.
	 */
	boolean sendReturn = false;

	/**
	 * Header and body table for the message being sent, rebuilt on each sendMessage call. It is a
	 * field so the send Runnable can pass it to sendMsgImpl.
	 */
	Hashtable mhash;

	/**
	 * Captured so the receive Runnable can pass the connection, not the Runnable, to
	 * receiveMsgImpl as the target for setCallBackMsg.
	 */
	Connection thisConnection;

	/**
	 * Written by the Runnable that calls getOwnNumberImpl and read by sendMessage once
	 * Device.syncExec has returned.
	 */
	String getOwnNumber = "";

	private int PhoneOrIP;

	static {
		// Loads the native library when the class is initialised, before any native method can be
		// called. An Exception thrown by the load is only logged, so the class initialiser still
		// completes.
		try {
			Logger.log(486540303, 67108864, "Load libwma20.so library.");
			VM.loadLibrary("wma20");
		} catch (Exception e) {
			Logger.log(486540303, 16777216, "MMS Loadlibrary is failed..!!");

		}
	}

	/*
	 * openConnection(String spec, int mode, boolean timeout) This method is
	 * same with setParamters and return itself.
	 */
	public javax.microedition.io.Connection openConnection(String spec, int mode, boolean timeout) throws IOException {
		// The same object is both the factory and the returned connection. Callers therefore
		// receive this instance already configured by setParameters.
		setParameters(spec, mode, timeout);
		return this;
	}

	/**
	 * setParameters(String spec, int mode, boolean timeout) Set parameters
	 * before open connection. It checks the MMS connector permission before
	 * setting parameters. The spec must start with "//"; the rest is handed to
	 * setParametersImpl.
	 * 
	 * @param spec
	 * @param mode
	 * @param timeout
	 * @throws IOException
	 */
	public void setParameters(String spec, int mode, boolean timeout) throws IOException {
		// Check permission
		if (PermissionManager.getCurrent() != null) {
			// The permission check is skipped entirely when there is no current PermissionManager;
			// otherwise a refusal propagates out before any state changes.
			PermissionManager.getCurrent().checkPermission(
					"javax.microedition.io.Connector.mms");
		}

		// Refuse to reopen a connection that is still open
		if (!conClosed)
			throw new IOException(WMAMsg.getString("Connection.open.connectionNotClosed"));
		// Marked open before the pause and validation, so a second open of the same object fails
		// at once. Every failure path below sets it back to true.
		conClosed = false;

		// Waits on this object's monitor for at most 300 ms before continuing; a notifyAll on this
		// object, such as the one in close, can end the pause early.
		synchronized (this) {
			try {
				// short pause before continuing
				wait(300);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// The spec must start with "//". At this point no resource has been taken yet, so only the
		// closed flag needs to be restored before throwing.
		if (!spec.startsWith("//")) {
			conClosed = true;
			throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
		}

		/**
		 * initialize MessageService
		 */
		synchronized (WmaCommon.wmaSync) {

			// 29: WMA 2.0 MMS init resource
			ResourceManager.getInstance().checkCreation(29);
			// Service initialisation runs under the shared wmaSync lock after checkCreation. The
			// failure path below and close both free resource 29 and call terminateMessageService,
			// keeping initialise and terminate paired.
			WmaCommon.initializeMessageService();
			try {
				ResourceManager.getInstance().registerResource(this, 29);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][setParameters] spec : ").append(spec).append(", access : ").append(mode).append(", timeout : ").append(timeout).toString());
		// The opened flag plus finally undo the initialisation for any exception from
		// setParametersImpl, runtime ones included. For example, "//abc" whose address fails to
		// parse throws IllegalArgumentException, and the finally block frees resource 29,
		// terminates the service and marks the connection closed.
		boolean opened = false;
		try {
			// Strips the leading "//": "//:app1" becomes ":app1" and opens a server, while
			// "//+123" becomes "+123" and opens a client.
			setParametersImpl(spec.substring(2), mode, timeout);
			opened = true;
		} finally {
			if (!opened) {
				synchronized (WmaCommon.wmaSync) {
					ResourceManager.getInstance().freeResource(this, 29);
					WmaCommon.terminateMessageService();
				}
				conClosed = true;
			}
		}
	}

	/**
	 * setParametersImpl(String recipient, int mode, boolean timestamp)
	 * 
	 * @param recipient
	 * @param mode
	 * @param timestamp
	 *            A recipient starting with ':' opens a server connection: the
	 *            application id is registered, a temporary push connection is
	 *            registered and the message queue for the id is opened.
	 *            Otherwise a client connection to the recipient is set up;
	 *            Connector.READ is not allowed then.
	 * @throws IOException
	 */
	public void setParametersImpl(String recipient, int mode, boolean timestamp) throws IOException {

		// Reset to client first, so only a recipient that starts with ':' switches the connection
		// to server mode below.
		bIsServerMode = false;

		if (recipient.startsWith(":"))
		{
			bIsServerMode = true;

			parsedMmsAddress = MMSAddress.parseAndReturnAddress("mms://" + recipient);

			if (parsedMmsAddress == null) {
				Logger.log(486540303, 67108864, "[Java][Connection][mms][setParameters] parsedMmsAddress == null ");
				throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
			} else if (parsedMmsAddress.getType() == 0) { // invalid address
				Logger.log(486540303, 67108864, "[Java][Connection][mms][setParameters] parsedMmsAddress.getType() == MMSAddress.ADDRESS_IS_INVALID");
				throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
			}

			serverAppId = parsedMmsAddress.getAppId();
			senderAppId = serverAppId;
			if (serverAppId == null) {
				Logger.log(486540303, 67108864, "[Java][Connection][mms][setParameters] serverAppId == null");
				throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
			} else {
				// This lookup only logs whether the id is already known; the actual refusal of a
				// duplicate id happens inside registerURL.
				if (URLQueue.containsKey(serverAppId)) {
					Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][setParameters] URLQueue.containsKey(serverAppId) : ").append(serverAppId).toString());
				} else {
					Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][setParameters] !URLQueue.containsKey(serverAppId) : ").append(serverAppId).toString());
				}
			}

			bIsServerMode = true;
			Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][setParameters] register Application ID : ").append(serverAppId).toString());
			// register url
			if (!registerURL(serverAppId))
			{
				Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][setParameters] register Application ID [").append(serverAppId).append("] failed!").toString());
				// A failed registration becomes an IOException, and the finally block in
				// setParameters then frees the init resource and marks the connection closed.
				throw new IOException(WMAMsg.getString("Connection.checkPortRange.reservedPort", serverAppId));
			}
			Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][setParameters] register Application ID [").append(serverAppId).append("] success!").toString());

			// Works out the identity of the running MIDlet: the suite's application id for this
			// URL, the running MIDlet index, its class name, and the remote id looked up by suite
			// name and vendor. These values are needed for the temporary push registration.
			MidletEntity midletEntity = (MidletEntity) Entity.getCurrentEntity();
			int appID = NotiReceiverForMMS.getCurrentAppID("mms://" + recipient);
			int midletIndex = midletEntity.getRunningMidletIndex();
			midletEntity.getMidletManager();
			MidletSuiteInfo currentMidletSuiteInfo = MidletStorage.getByAppID(appID);

			if (currentMidletSuiteInfo == null) {
				Logger.log(486540303, 16777216, "[Java][Connection][mms][setParameters] currentMidletSuiteInfo == null!! FATAL error");
			}
			String appName = currentMidletSuiteInfo.getMIDletClassName(midletIndex);

			ClientRegistry clientRegistry = ClientRegistry.getDefault();
			int remoteID = clientRegistry.getRemoteIDbyAppnameAndVendor(currentMidletSuiteInfo.getSuiteName(),
					currentMidletSuiteInfo.getVendor());

			Logger.log(486540303, 67108864, new StringBuffer().append("[Connection.java][setParameters] registerTempConnection, connection : mms://").append(recipient).append(", appID : ").append(appID).append(", remoteID : ").append(remoteID).toString());

			try {
				PushRegistry.getDefault().registerTempConnection(("mms://" + recipient), appName, "*", remoteID);
			} catch (ClassNotFoundException ce) {
				ce.printStackTrace();
			} catch (AmsException ae) {
				ae.printStackTrace();
			}

			// Maps the id to this connection in NotiReceiverForMMS; close removes the mapping
			// again with removeKey.
			NotiReceiverForMMS.setConnection(new String(serverAppId), this);

			Logger.log(486540303, 67108864, "[Java][Connection][mms][setParameters] after registerRuntimeDelevery");

			// Server connections keep no recipient, so newMessage(type) produces a message whose
			// address is null.
			this.recipient = null;

			// Creates the id's message queue if none exists yet; receive and setMessageListener
			// cast AppidMsgQueue entries for serverAppId and rely on the queue being there.
			if (!doOpen(serverAppId)) {
				WMALog.warn("[Connection.java][setParameters] throw new IOException");
				throw new IOException(WMAMsg.getString("Connection.doOpen.failed"));
			}

		} else {
			// An empty client recipient, as from the spec "//", is rejected and the connection is
			// marked closed.
			if (recipient.length() <= 0) {
				conClosed = true;
				throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
			}

			parsedMmsAddress = MMSAddress.parseAndReturnAddress("mms://" + recipient);

			if (parsedMmsAddress == null) {
				Logger.log(486540303, 67108864, "[Java][Connection][mms][setParameters] parsedMmsAddress == null ");
				throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
			}

			this.recipient = recipient;
			bIsServerMode = false;
			serverAppId = null;

			clientAppId = parsedMmsAddress.getAppId();

			// A client connection cannot receive, so opening it read-only is refused.
			if (mode == Connector.READ) {
				throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.AccessRead"));
			}

			if (parsedMmsAddress.getType() == 0) { // invalid address
				throw new IllegalArgumentException(WMAMsg.getString("Connection.setParameters.SyntaxError"));
			}

			// address types 2 and 5 are phone addresses, 3 and 4 are IP-style addresses
			if (parsedMmsAddress.getType() == 2
					|| parsedMmsAddress.getType() == 5) {
				PhoneOrIP = 1;
			} else if (parsedMmsAddress.getType() == 3
					|| parsedMmsAddress.getType() == 4) {
				PhoneOrIP = 2;
			}

			conClosed = false;
		}
	}

	/**
	 * boolean registerURL(String spec) registers the application id with the
	 * native layer when the push registry asks for it, and records it in
	 * URLQueue. Returns false if the native registration failed or the id was
	 * already recorded.
	 * 
	 * @param spec
	 * @return
	 */
	private boolean registerURL(final String spec) {
		// Stays true unless the id turns out to be already recorded in URLQueue.
		boolean ret = true;

		// Read before the native call and checked only afterwards, to tell a first registration
		// from a duplicate one.
		final String url = (String) URLQueue.get(spec);
		final String finalURL = spec;

		// Array used as a result holder the Runnable can write into, because captured locals must
		// be final; only element 0 is used.
		final boolean nativeResult[] = new boolean[2];

		// 32: WMA 2.0 MMS registration resource
		ResourceManager.getInstance().checkCreation(32);

		Logger.log(486540303, 67108864, new StringBuffer().append("[MMS] URL : ").append(spec).toString());
		boolean needRegister = true;

		try {
			needRegister = PushRegistry.getDefault().checkNativeRegisterReq(
					("mms://:"+ spec));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.log(486540303, 67108864, new StringBuffer().append("\u001b[31mbefore registerAppIdImpl(URL) : ").append(spec).append(", needRegister : ").append(needRegister).append("\u001b[39m").toString());

		final boolean _needRegister = needRegister;

		// The result is read right after syncExec returns, which relies on syncExec having run the
		// Runnable to completion first.
		Device.syncExec(new Runnable() {

			public void run() {
				Logger.log(486540303, 67108864, new StringBuffer().append("[mms] registerAppIdImpl start, this : ").append(this).toString());

				try {
					if (_needRegister) {
						nativeResult[0] = registerAppIdImpl(finalURL, 1);

						Logger.log(486540303, 67108864, new StringBuffer().append("[mms] registerAppIdImpl result : ").append(nativeResult[0]).toString());
					} else {
						// When no native registration is needed, the step counts as success.
						nativeResult[0] = true;
					}

					Logger.log(486540303, 67108864, new StringBuffer().append("[mms] registerAppIdImpl end, this : ").append(this).toString());
				} catch (Exception e) {
					Logger.log(486540303, 33554432, new StringBuffer().append("registerAppIdImpl exception, this : ").append(this).toString());
					e.printStackTrace();
				}

			}
		});

		Logger.log(486540303, 67108864, new StringBuffer().append("[mms] Device.syncExec(mmsregisterURLRunnable) end, this : ").append(this).toString());

		try {
			// The resource is registered before the native result is checked. It is freed below on
			// failure; otherwise unregisterURL frees it with freeResource(this, 32).
			ResourceManager.getInstance().registerResource(this, 32);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On native failure resource 32 is released again and false is returned, so the caller
		// throws the reserved-port IOException.
		if (nativeResult[0] == false) {
			Logger.log(486540303, 67108864, "[Java][Connection][mms][registerURL] register appid failed!!!");
			ResourceManager.getInstance().freeResource(this, 32);
			return false;
		}

		// For example, the first server open of ":app1" finds no entry, records it and returns
		// true. A second connection opening ":app1" while the first is still open finds the entry,
		// frees resource 32 and returns false, so its open fails.
		if (url == null) {
			URLQueue.put(spec, " ");
		} else {
			ret = false;
			ResourceManager.getInstance().freeResource(this, 32);
		}

		return (ret);
	}

	/**
	 * void unregisterURL(String spec) removes the id from URLQueue and calls
	 * unregisterAppIdImpl when the push registry asks for it.
	 * 
	 * @param spec
	 */
	private void unregisterURL(final String spec) {
		final String finalURL = spec;

		final boolean nativeResult[] = new boolean[2];

		if (spec != null) {
			// The id is removed from URLQueue before the native call, so it becomes free for a new
			// registration even if native unregistration fails.
			URLQueue.remove(spec);

			boolean needUnregister = true;
			String specStr = new StringBuffer().append("mms://:").append(spec).toString();
			// If the push registry check throws, needUnregister stays true and native
			// unregistration is attempted.
			try {
				needUnregister = PushRegistry.getDefault().checkNativeUnregisterReq(
						specStr);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Logger.log(486540303, 67108864, new StringBuffer().append("\u001b[31m[mms] before unregisterAppIdImpl(URL) : ").append(spec).append(", checkNeedUnregister : ").append(needUnregister).append("\u001b[39m").toString());

			final boolean _needUnregister = needUnregister;

			Logger.log(486540303, 67108864, "[Java][Connection][mms][unregisterURL] before unregisterAppIdImpl");

			nativeResult[0] = false;

			Device.syncExec(new Runnable() {
				public void run() {
					Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][unregisterURL] unregisterAppIdImpl start, this : ").append(this).toString());

					try {
						if (_needUnregister) {
							Logger.log(486540303, 67108864, new StringBuffer().append("\u001b[31m[mms] unregisterAppIdImpl needed, this : ").append(this).append("\u001b[39m").toString());
							nativeResult[0] = unregisterAppIdImpl(finalURL);

							Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][unregisterURL] unregisterAppIdImpl end, this : ").append(this).toString());
						} else {
							Logger.log(486540303, 67108864, "\u001b[31m[mms] unregisterAppIdImpl not needed\u001b[39m");
							nativeResult[0] = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			// Native failure is only logged; resource 32 is freed below in either case, matching
			// the successful registerURL.
			if (nativeResult[0] == false) {
				Logger.log(486540303, 33554432, "[Java][Connection][mms][unregisterURL] unregisterAppIdImpl failed!!");
			}

			Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][unregisterURL] Device.syncExec(mmsunregisterURLRunnable) end, this : ").append(this).toString());

			Logger.log(486540303, 67108864, new StringBuffer().append("[mms] ResourceManager.getDefault().freeResource(this, SystemResourceManager.RESOURCE_WMA20_MMS_REG)").append(this).toString());
			ResourceManager.getInstance().freeResource(this, 32);
		}
	}

	/**
	 * newMessage(java.lang.String type) requires correct recipient.
	 * newMessage(type, recipient) method is called with recipient. Returns
	 * multipart message.
	 * 
	 * @param type
	 * @return
	 */
	public Message newMessage(String type) {
		if (recipient != null && (PhoneOrIP == 1 || PhoneOrIP == 2) && !recipient.startsWith("mms://")) {
			recipient = new StringBuffer().append("mms://").append(recipient).toString();
		}

		return newMessage(type, recipient);
	}

	/**
	 * newMessage(java.lang.String type, java.lang.String recipient) Checks for
	 * valid message type. Returns new message with address and message type.
	 * help for newMessage(java.lang.String type)
	 * 
	 * @param type
	 * @param address
	 * @return
	 */
	public Message newMessage(String type, String address) {
		// Only the type string "multipart" is accepted; any other type throws
		// IllegalArgumentException, and a null type throws NullPointerException from equals.
		if (type.equals("multipart")) {
			return (new MultipartMessageImpl(address));

		} else {
			throw new IllegalArgumentException(WMAMsg.getString("Connection.newMessage.InvalidType", type));
		}

	}

	/**
	 * int numberOfSegments(javax.wireless.messaging.Message msg) Returns 1 if
	 * msg is a multipart message, otherwise 0.
	 * 
	 * @param msg
	 * @return
	 */
	public int numberOfSegments(Message msg) {

		// Reports 1 for any MultipartMessage, however many parts it holds, and 0 for anything
		// else, including null.
		if (msg instanceof MultipartMessage) {
			return 1;
		} else
			return 0;
	}

	/**
	 * send(javax.wireless.messaging.Message message) send Checks for
	 * permission(PermissionManager), if message is valid and message send
	 * success. sendMessage (message) call is made.
	 * 
	 * @param message
	 * @throws java.io.IOException
	 * @throws java.io.InterruptedIOException
	 */
	public void send(Message message) throws IOException, InterruptedIOException {
		Logger.log(486540303, 67108864, "send ");

		String destAddr;
		String[] ccAddress;
		String[] bccAddress;

		// The send permission is checked only when the caller is not bootstrap code and a
		// PermissionManager exists.
		if (!VM.callerIsBootstrap()) {
			if (PermissionManager.getCurrent() != null) {
				Logger.log(486540303, 67108864, "before PermissionManager.getManager().checkPermission");
				PermissionManager.getCurrent().checkPermission(
						"javax.wireless.messaging.mms.send");
			}
		}

		// Exception Check
		if (conClosed) {
			Logger.log(486540303, 67108864, WMAMsg.getString("Connection.send.ConnectionClosed"));
			throw new IOException(WMAMsg.getString("Connection.send.ConnectionClosed"));

		}

		synchronized (this) {
			try {
				// short pause before continuing
				wait(300);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		if (message == null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("NullPointerException : ").append(WMAMsg.getString("Connection.send.NullParameter")).toString());
			throw new NullPointerException(WMAMsg.getString("Connection.send.NullParameter"));
		}

		// The message must be this package's MultipartMessageImpl, because sendMessage reads its
		// headerList and setters directly.
		if (!(message instanceof MultipartMessage)) {
			Logger.log(486540303, 67108864, new StringBuffer().append("IllegalArgumentException : ").append(WMAMsg.getString("Connection.send.InvalidMessage")).toString());
			throw new IllegalArgumentException(WMAMsg.getString("Connection.send.InvalidMessage"));
		}

		if (!(message instanceof MultipartMessageImpl)) {
			Logger.log(486540303, 67108864, new StringBuffer().append("IllegalArgumentException : ").append(WMAMsg.getString("Connection.send.InvalidMessage")).toString());
			throw new IllegalArgumentException(WMAMsg.getString("Connection.send.InvalidMessage"));
		}

		destAddr = message.getAddress();
		ccAddress = ((MultipartMessage) message).getAddresses("cc");
		bccAddress = ((MultipartMessage) message).getAddresses("bcc");

		Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][send] address : ").append(destAddr).toString());

		// parse address
		parseAddress(destAddr);
		if (receiverAddress == null && ccAddress == null && bccAddress == null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("IllegalArgumentException : ").append(WMAMsg.getString("Connection.send.EmptyAddress")).toString());
			throw new IllegalArgumentException(WMAMsg.getString("Connection.send.EmptyAddress"));
		}

		Logger.log(486540303, 67108864, new StringBuffer().append("receiverAddress : ").append(receiverAddress).append(", receiverAppId : ").append(receiverAppId).toString());

		boolean result;
		try {
			Logger.log(486540303, 67108864, "[Java][Connection.java][send] before sendMessage");

			// Any exception from building or sending the message, runtime exceptions included, is
			// turned into an IOException with the send-failure text.
			result = sendMessage(message);

		} catch (Exception e)
		{
			Logger.log(486540303, 67108864, new StringBuffer().append("IOException : ").append(WMAMsg.getString("Connection.send.SendFail")).toString());
			throw new IOException(WMAMsg.getString("Connection.send.SendFail"));
		}
		// A false native result is also a send failure; only after a successful send is the
		// message's timestamp set to the current time.
		if (false == result) {
			Logger.log(486540303, 67108864, new StringBuffer().append("IOException : ").append(WMAMsg.getString("Connection.send.SendFail")).toString());
			throw new IOException(WMAMsg.getString("Connection.send.SendFail"));
		}

		((MultipartMessageImpl) message).setTimestamp(new Date());

	}/* End of send */

	/**
	 * sendMessage(javax.wireless.messaging.Message message) is first called
	 * from send(message) having checked of permission and appid and creates
	 * Hashtable. getOwnNumberImpl() call with Device.syncExec make sure address
	 * of sender is known. Sender address along with headers, body of message is
	 * set sendMsgImpl(mhash) JNI-call feeds data for JNI layer to make the
	 * actual sending.
	 * 
	 * @param msg
	 * @return
	 */
	private boolean sendMessage(Message msg) {
		Logger.log(486540303, 67108864, "start");
		Runnable mmssendMessageRunnable = null;
		if (msg != null) {
			Logger.log(486540303, 67108864, " message != null");
		} else {
			Logger.log(486540303, 67108864, "message == null");
		}

		// A new table is built on every send, so headers from a previous message never leak into
		// this one.
		mhash = new Hashtable();

		MultipartMessageImpl msg2 = (MultipartMessageImpl) msg;
		if (msg2 != null) {
			Logger.log(486540303, 67108864, "msg != null");
		} else {
			Logger.log(486540303, 67108864, "msg == null");
		}
		
		// The reply application id is overwritten with senderAppId, which is the server id for a
		// server connection.
		if(senderAppId != null){
			msg2.setReplyApplicationId(senderAppId);
		}
		
		String messageType = (String) msg2.headerList.get("X-Mms-Message-Type");
		if (messageType == null) {
			// Defaults to "m-send-req" when the message sets no message type of its own.
			messageType = "m-send-req";
		}
		Logger.log(486540303, 67108864, new StringBuffer().append("MultipartMessageConstants.MESSAGE_TYPE : ").append(messageType).toString());
		mhash.put("X-Mms-Message-Type", messageType);

		/**
		 * X-Mms-Transaction-ID optional
		 */
		String transactionID = (String) msg2.headerList.get("X-Mms-Transaction-ID");
		if (transactionID != null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("MultipartMessageConstants.TRANSACTION_ID : ").append(transactionID).toString());
			mhash.put("X-Mms-Transaction-ID", transactionID);
		}

		/**
		 * X-MMS-MMS-Version
		 */
		String version = (String) msg2.headerList.get("X-Mms-MMS-Version");
		if (version != null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("MultipartMessageConstants.MMS_VERSION : ").append(version).toString());
			mhash.put("X-Mms-MMS-Version", version);
		}

		/**
		 * X-Mms-Date
		 */
		String sendDate = (String) msg2.headerList.get("X-Mms-Date");
		if (sendDate == null) {
			// Defaults to now in whole seconds; for example 1700000000500 ms becomes "1700000000".
			sendDate = String.valueOf(System.currentTimeMillis() / 1000);
		}
		mhash.put("X-Mms-Date", sendDate);
		/**
		 * X-Mms-From, own number of this device
		 */

		getOwnNumber = "";

		// getOwnNumber is reset before the native call, so a failing getOwnNumberImpl cannot leave
		// the number from an earlier send in place.
		Runnable getOwnNumberImplRunnable = new Runnable() {
			public void run() {
				Logger.log(486540303, 67108864, new StringBuffer().append("getOwnNumberImpl start, this : ").append(this).toString());

				try {
					getOwnNumber = getOwnNumberImpl();

					Logger.log(486540303, 67108864, new StringBuffer().append("getOwnNumberImpl : ").append(getOwnNumber).toString());
				} catch (Exception e) {
					e.printStackTrace();
					Logger.log(486540303, 67108864, new StringBuffer().append("getOwnNumberImpl failed, this : ").append(this).toString());
				}
			}
		};

		Device.syncExec(getOwnNumberImplRunnable);

		String fromAddress = getOwnNumber;
		Logger.log(486540303, 67108864, new StringBuffer().append("fromAddress : ").append(fromAddress).toString());
		if (fromAddress != null) {
			mhash.put("X-Mms-From", fromAddress);
		}

		/**
		 * X-Mms-To (multiple)
		 */
		String[] toAddresses = msg2.getAddresses("to");
		if (toAddresses != null && toAddresses.length > 0) {
			Logger.log(486540303, 67108864, "to is not null");
			// Recipient lists are stored as String arrays under their keys, unlike the
			// single-valued headers, which are stored as strings.
			mhash.put("X-Mms-To", toAddresses);
		}

		/**
		 * X-Mms-CC (multiple)
		 */
		String[] ccAddresses = msg2.getAddresses("cc");
		if (ccAddresses != null && ccAddresses.length > 0) {
			Logger.log(486540303, 67108864, "cc is not null");
			mhash.put("X-Mms-CC", ccAddresses);
		}

		/**
		 * X-Mms-BCC (multiple)
		 */
		String[] bccAddresses = msg2.getAddresses("bcc");
		if (bccAddresses != null && bccAddresses.length > 0) {
			Logger.log(486540303, 67108864, "bcc is not null");
			mhash.put("X-Mms-BCC", bccAddresses);
		}

		/**
		 * X-Mms-Subject (optional)
		 */
		String subject = (String) msg2.headerList.get("X-Mms-Subject");
		if (subject != null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("MultipartMessageConstants.SUBJECT : ").append(subject).toString());
			mhash.put("X-Mms-Subject", subject);
		}

		/**
		 * X-Mms-Message-Class (optional) message's class info
		 */
		String msgClass = (String) msg2.headerList.get("X-Mms-Message-Class");
		if (msgClass != null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("MultipartMessageConstants.MESSAGE_CLASS : ").append(msgClass).toString());
			mhash.put("X-Mms-Message-Class", msgClass);
		}

		/**
		 * X-Mms-Expiry, one week from now by default
		 */
		String expiryDate = (String) msg2.headerList.get("X-Mms-Expiry");
		if (expiryDate == null) {
			// With no expiry header the default is the current time in seconds plus 604800; for
			// example 1700000000 becomes 1700604800.
			expiryDate = String.valueOf(System.currentTimeMillis() / 1000 + 604800L);
		}
		mhash.put("X-Mms-Expiry", expiryDate);
		// Hashtable only holds objects, so the absolute/relative flags are wrapped as Boolean.
		mhash.put("isExpiryAbsolute", new Boolean(msg2.isExpiryAbsolute()));

		/**
		 * X-Mms-Delivery-Time
		 */
		String deliveryTime = (String) msg2.headerList.get("X-Mms-Delivery-Time");
		if (deliveryTime == null) {
			// With no delivery time header, the default is the current time in seconds.
			deliveryTime = String.valueOf(System.currentTimeMillis() / 1000);
		}
		mhash.put("X-Mms-Delivery-Time", deliveryTime);
		mhash.put("isDeliveryTimeAbsolute", new Boolean(msg2.isDeliveryTimeAbsolute()));

		/**
		 * X-Mms-Priority
		 */
		Logger.log(486540303, 67108864, "PRIORITY ");
		String priority = (String) msg2.headerList.get("X-Mms-Priority");

		if (priority != null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("MultipartMessageConstants.PRIORITY : ").append(priority).toString());
			mhash.put("X-Mms-Priority", priority);
		}

		/**
		 * X-Mms-Sender-Visibility
		 */
		String senderVisibility = (String) msg2.headerList.get("X-Mms-Sender-Visibility");

		if (senderVisibility != null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("MultipartMessageConstants.SENDER_VISIBILITY : ").append(senderVisibility).toString());
			mhash.put("X-Mms-Sender-Visibility", senderVisibility);
		}

		/**
		 * X-Mms-Delivery-Report
		 */
		String deliveryReport = (String) msg2.headerList.get("X-Mms-Delivery-Report");

		if (deliveryReport != null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("MultipartMessageConstants.DELIVERY_REPORT : ").append(deliveryReport).toString());
			mhash.put("X-Mms-Delivery-Report", deliveryReport);
		}
		/**
		 * X-Mms-Read-Reply
		 */
		String readReport = (String) msg2.headerList.get("X-Mms-Read-Reply");
		if (readReport != null) {
			mhash.put("X-Mms-Read-Reply", readReport);
		}
		/**
		 * Start-Content-ID or default
		 */
		String startCID = msg2.getStartContentId();
		// A start content id makes the body multipart/related, and it is also placed in the table;
		// without one the body is sent as multipart/mixed.
		if (startCID != null) {
			Logger.log(486540303, 67108864, new StringBuffer().append("MultipartMessageConstants.START_CONTENT_ID : ").append(startCID).toString());
			mhash.put("Start-Content-ID", startCID);
			msg2.setStartContentId(startCID);
			msg2.setMultipartRelatedType("application/vnd.wap.multipart.related");
		} else {
			msg2.setMultipartRelatedType("application/vnd.wap.multipart.mixed");
		}
		/**
		 * Content-Type, Multipart-Related-Type, Start-Content-ID,
		 * Application-ID, Reply-To-Application-ID
		 */
		Vector headerVector = new Vector();
		// The Content-Type entry is a Vector in a fixed order: content type, multipart type, start
		// content id, application id and reply application id. Any of these may be null, which
		// Vector accepts.
		headerVector.addElement((String) msg2.headerList.get("Content-Type"));
		headerVector.addElement(msg2.getMultipartRelatedType());
		headerVector.addElement(msg2.getStartContentId());
		headerVector.addElement(msg2.getApplicationId());
		headerVector.addElement(msg2.getReplyApplicationId());

		mhash.put("Content-Type", headerVector);
		Logger.log(486540303, 67108864, "msg.getMessageParts ");
		// body
		MessagePart[] msgParts = msg2.getMessageParts();

		// Each part becomes a seven-element Vector in a fixed order: content id, location, MIME
		// type, encoding, length as an Integer, content bytes and content stream.
		Vector pVector = new Vector();

		Logger.log(486540303, 67108864, "before for (int i = 0; i < parts.length; i++)");
		if (msgParts != null) {
			for (int i = 0; i < msgParts.length; i++) {
				MessagePart part = msgParts[i];
				String originCID = part.getContentID();
				Vector v = new Vector();
				v.addElement(part.getContentID()); // 0
				v.addElement(part.getContentLocation());
				v.addElement(part.getMIMEType());
				v.addElement(part.getEncoding());
				v.addElement(new Integer(part.getLength()));
				v.addElement(part.getContent()); // 5
				v.addElement(part.getContentAsStream()); // 6
				pVector.addElement(v);
				// The part whose content id matches the start content id supplies its MIME type as
				// the table's Multipart-Related-Type.
				if ((msg2.getStartContentId() != null) && (originCID.compareTo(msg2.getStartContentId()) == 0)) {
					Logger.log(486540303, 67108864, new StringBuffer().append("start content id : ").append(msg2.getStartContentId()).append(", start mime type : ").append(part.getMIMEType()).toString());
					mhash.put("Multipart-Related-Type", part.getMIMEType());
				}
			}
		}

		Logger.log(486540303, 67108864, "before mhash.put(MultipartMessageConstants.BODY, pVector);");
		mhash.put("X-Mms-Body", pVector);
		Logger.log(486540303, 67108864, "after mhash.put(MultipartMessageConstants.BODY, pVector);");

		// sendReturn is reset to false inside the Runnable, so an exception from sendMsgImpl
		// leaves the send reported as failed.
		mmssendMessageRunnable = new Runnable() {

			public void run() {
				Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][sendMessage] sendMsgImpl start, this : ").append(this).toString());

				sendReturn = false;
				try {
					sendReturn = sendMsgImpl(mhash);
					Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][sendMessage] sendMsgImpl end, this : ").append(this).toString());
				} catch (Exception e) {
					e.printStackTrace();
					Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][sendMessage] sendMsgImpl failed, this : ").append(this).toString());
				}
			}

		};

		Device.syncExec(mmssendMessageRunnable);

		Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][sendMessage] Device.syncExec(mmssendMessageRunnable) end, this : ").append(this).toString());

		return sendReturn;

	}// End of sendMessage method

	/**
	 * receive() starts a thread running getMessages(serverAppId) and returns
	 * the first message queued for the server application id (the oldest, if
	 * more than one message was received).
	 * 
	 * @return (Message)
	 * @throws java.io.IOException
	 * @throws java.io.InterruptedIOException
	 */
	public Message receive() throws IOException, InterruptedIOException {
		Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection]MMS][receive] conClosed : ").append(conClosed).toString());

		// Exception Check

		if (!VM.callerIsBootstrap()) {
			if (PermissionManager.getCurrent() != null) {
				PermissionManager.getCurrent().checkPermission(
						"javax.wireless.messaging.mms.receive");
			}
		}

		// The checks run in order: permission, closed connection, then client mode, which cannot
		// receive.
		if (conClosed)
			throw new IOException(WMAMsg.getString("Connection.receive.ConnectionClosed"));

		if (!bIsServerMode)
			throw new IOException(WMAMsg.getString("Connection.receive.ClientMode"));

		synchronized (this) {
			try {
				// short pause before continuing
				wait(300);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Every receive call starts its own thread that asks the native layer for the next
		// message; the message then reaches the queue through setCallBackMsg.
		isReceiving = true;

		// receive msg

		Runnable getMessagesRunnable = new Runnable() {
			public void run() {
				getMessages(serverAppId);

			}
		};

		getMessagesThread = new Thread(getMessagesRunnable);

		getMessagesThread.start();

		Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][MMS][receive] before (AppidList) AppidMsgQueue.get(serverAppId), serverAppId : ").append(serverAppId).toString());

		AppidList sAppidList = ((AppidList) AppidMsgQueue.get(serverAppId));

		Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][MMS][receive] before getFirstMultipartMessageVector, this : ").append(this).append(", AppidList : ").append(sAppidList).toString());

		MultiMessageVector multiMessageVector = null;
		// A null result is taken to mean the connection was closed while waiting and is turned
		// into InterruptedIOException. If the connection closed after a message arrived, the
		// message is still returned.
		multiMessageVector = sAppidList.getFirstMultipartMessageVector();

		if (multiMessageVector == null) {
			Logger.log(486540303, 67108864, "[Java][Connection][MMS][receive]This MessageConnection object is closed during this receive method call");

			throw new InterruptedIOException(WMAMsg.getString("Connection.receive.ConnectionClosing"));

		} else if (conClosed) {
			Logger.log(486540303, 67108864, "[Java][Connection][MMS][receive]This MessageConnection object is closed during this receive method call");
			Logger.log(486540303, 67108864, "[Java][Connection][MMS][receive]Temp do not throw exception.");

		}

		isReceiving = false;

		return multiMessageVector.getMessage();

	}

	/**
	 * void getMessages(String appId) -> Called from the thread started by
	 * receive(). Waits until a message id is available for appId, then lets
	 * the native receiveMsgImpl deliver the message through setCallBackMsg.
	 * 
	 * @param appId
	 */
	void getMessages(String appId) {

		// Returns at once when the connection is already closed, so a receive racing with close
		// does not wait.
		Runnable mmsgetMessagesRunnable = null;
		// Stop immediately if close() was already called
		if (conClosed)
			return;

		try {
			// A negative id means no message is pending for appId. The thread then waits on this
			// connection until notified, for example by close, and reads the id once more; if it
			// is still negative, the exception path returns.
			int msgID = NotiReceiverForMMS.getMessageID(appId);
			Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms] getMessages - appID : ").append(appId).append(", msgID : ").append(msgID).toString());
			if (msgID < 0) {

				synchronized (this) {
					// Published so close can find and notify the object this thread waits on.
					getMessageObectWaiting = this;
					Logger.log(486540303, 67108864, "Connection:getMessage waiting");

					this.wait();

					Logger.log(486540303, 67108864, new StringBuffer().append("Connection:getMessage waiting, this : ").append(this).append(", getMessageObectWaiting : ").append(getMessageObectWaiting).toString());
					msgID = NotiReceiverForMMS.getMessageID(appId);
					Logger.log(486540303, 67108864, new StringBuffer().append("Connection:getMessage message ID: ").append(msgID).toString());
					getMessageObectWaiting = null;
				}
			}
			if (msgID < 0)
				throw new Exception(WMAMsg.getString("Connection.receive.ConnectionClosing"));

			final int finalMsgID = msgID;
			// Inside the Runnable, this refers to the Runnable, so the connection is captured here
			// to be passed to receiveMsgImpl.
			thisConnection = this;

			mmsgetMessagesRunnable = new Runnable() {
				public void run() {
					Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][getMessages] receiveMsgImpl start, this : ").append(this).toString());

					try {
						if (!receiveMsgImpl(thisConnection, finalMsgID)) {
							Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][getMessages] receiveMsgImpl(this, msgID) error, this : ").append(this).toString());
							return;
						}

						Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][getMessages] receiveMsgImpl end, this : ").append(this).toString());
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			};

			Device.syncExec(mmsgetMessagesRunnable);
			Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection][mms][getMessages] Device.syncExec(mmsgetMessagesRunnable) end, this : ").append(this).toString());
			// If close cleared getMessagesThread while the native call ran, that is routed to the
			// catch block, which simply returns.
			if (getMessagesThread == null)
				throw new Exception();

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (conClosed) {
			Logger.log(486540303, 67108864, "[JSR120] conClosed=true!");
			return;
		}
	}

	/**
	 * Splits a ';'-separated address list into an array. The first loop counts delimiters to size
	 * the array at count plus one, the second fills the entries, and the tail after the last ';'
	 * fills the final slot. For example "a;b" gives ["a","b"], "abc" gives ["abc"] and "a;" gives
	 * ["a",""].
	 */
	private String[] parseMultiAddress(String srcAddr) {
		int cnt = 0;
		int AddrCnt = 0;
		int index = 0;
		int idx2;
		// count delimiter
		while ((idx2 = srcAddr.indexOf(';', index)) != -1) {
			cnt++;
			index = idx2 + 1;
		}

		String ret[] = new String[cnt + 1];
		String addrPart = null;

		idx2 = 0;
		index = 0;

		while ((idx2 = srcAddr.indexOf(';', index)) != -1) {
			addrPart = srcAddr.substring(index, idx2);
			ret[AddrCnt] = addrPart;
			index = idx2 + 1;
			AddrCnt++;
		}

		// for last address
		if (idx2 < srcAddr.length()) {
			addrPart = srcAddr.substring(index, srcAddr.length());

			ret[AddrCnt] = addrPart;
			AddrCnt++;
		}

		return ret;
	}

	/**
	 * void setCallBackMsg(java.lang.Object datas) receives the headers and
	 * message parts of a received message from the native implementation,
	 * builds a MultipartMessageImpl from them and adds it to the AppidList of
	 * its application id.
	 * 
	 * @param datas
	 */
	public void setCallBackMsg(Object datas) {
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] ");
		int i;
		String appID = null;
		String tmp;
		Hashtable hash = (Hashtable) datas;
		/* create empty message */
		MultipartMessageImpl msg2 = new MultipartMessageImpl(null);
		// The message is marked as received; it starts with no address and is filled field by
		// field from the native table.
		msg2.setIsReceivedMessage(true);

		String msgID0 = null;

		appID = (String) hash.get("Reply-To-Application-ID");
		Logger.log(486540303, 67108864, new StringBuffer().append("[mms] appID : ").append(appID).toString());
		String appn = "";
		if (appID != null && !appID.equalsIgnoreCase(""))
			appn = (":" + appID);

		tmp = (String) hash.get("X-Mms-From");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.TO)");

		if (tmp != null && (tmp.trim().compareTo("") != 0)) {
			String sTo[] = parseMultiAddress(tmp);
			if ((sTo != null) && (sTo.length > 0)) {
				for (i = 0; i < sTo.length; i++) {
					if (i == 0) {
						msgID0 = sTo[i];
					}
					if (!sTo[i].startsWith("mms://")) {
						msg2.addAddress("to", "mms://" + sTo[i] + appn);
					} else {
						msg2.addAddress("to", sTo[i] + appn);
					}
				}
			}
		}

		tmp = (String) hash.get("X-Mms-CC");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.CC)");

		if (tmp != null && (tmp.trim().compareTo("") != 0)) {
			Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][setCallBackMsg] CC : ").append(tmp).toString());

			String sCC[] = parseMultiAddress(tmp);
			if ((sCC != null) && (sCC.length > 0)) {
				for (i = 0; i < sCC.length; i++) {
					if (!sCC[i].startsWith("mms://")) {
						msg2.addAddress("cc", "mms://" + sCC[i] + appn);
					} else {
						msg2.addAddress("cc", sCC[i] + appn);
					}
				}
			}

		}

		tmp = (String) hash.get("X-Mms-BCC");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.BCC)");

		if (tmp != null && (tmp.trim().compareTo("") != 0)) {
			String sBCC[] = parseMultiAddress(tmp);
			if ((sBCC != null) && (sBCC.length > 0)) {
				for (i = 0; i < sBCC.length; i++) {
					if (!sBCC[i].startsWith("mms://")) {
						msg2.addAddress("bcc", "mms://" + sBCC[i] + appn);
					} else {
						msg2.addAddress("bcc", sBCC[i] + appn);
					}
				}
			}
		}

		tmp = (String) hash.get("X-Mms-To");
		String headValue = tmp;
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.FROM)");

		if (tmp != null && (tmp.trim().compareTo("") != 0)) {
			msg2.headerList.put("X-Mms-From", "mms://" + tmp + appn);

		}
		tmp = (String) hash.get("X-Mms-Subject");

		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.SUBJECT)");

		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-Subject", tmp);

		tmp = (String) hash.get("X-Mms-Delivery-Time");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.DELIVERY_TIME)");
		// The native delivery time is in seconds. It is multiplied by 1000 for Date, so
		// "1700000000" becomes 1700000000000 ms; a non-numeric value makes Long.parseLong throw
		// NumberFormatException out of this method.
		if (tmp != null && (tmp.trim().compareTo("") != 0)) {
			Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.DELIVERY_TIME) : ").append(tmp).toString());
			// convert date (seconds to milliseconds)

			Date rdate = new Date(Long.parseLong(tmp) * 1000L);
			msg2.setTimestamp(rdate);

		}

		tmp = (String) hash.get("X-Mms-Priority");

		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.PRIORITY)");

		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-Priority", tmp);

		tmp = (String) hash.get("Content-Type");

		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.CONTENT_TYPE)");

		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("Content-Type", tmp);

		tmp = (String) hash.get("Multipart-Related-Type");

		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.MULTIPART_RELATED_TYPE)");

		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.setMultipartRelatedType(tmp);

		tmp = (String) hash.get("Reply-To-Application-ID");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.REPLYAPPID)");
		// The native Reply-To-Application-ID is stored as the message's application id, and the
		// native Application-ID as its reply application id. The queue lookup below uses the
		// latter.
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.setApplicationId(tmp);
		tmp = (String) hash.get("Application-ID");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.APPID)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.setReplyApplicationId(tmp);

		Vector pVec = (Vector) hash.get("X-Mms-Body");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.BODY)");

		Vector tmpV;
		byte[] tmp5 = null;
		Object tmp0 = null;
		Object tmp1 = null;
		Object tmp2 = null;
		Object tmp3 = null;

		// Each body entry uses the same seven-slot layout that sendMessage builds. Slot 4, the
		// length, is not read; the part is rebuilt from its data, MIME type, content id, location
		// and encoding.
		for (i = 0; i < pVec.size(); i++) {
			tmpV = (Vector) pVec.elementAt(i);
			Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (Vector)pVec.elementAt(i)");
			MessagePart part = null;
			Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after MessagePart part = null;");
			try {
				tmp5 = (byte[]) tmpV.elementAt(5); // data
				Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][setCallBackMsg] tmp5 length : ").append(tmp5.length).toString());
				tmp2 = (String) tmpV.elementAt(2); // MIME type
				Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][setCallBackMsg] after tmp2 : ").append(tmp2).toString());
				tmp0 = (String) tmpV.elementAt(0); // contentID
				Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][setCallBackMsg] after tmp0 : ").append(tmp0).toString());
				String tmp6 = (String) tmpV.elementAt(6);
				tmp1 = (String) tmpV.elementAt(1); // location
				Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][setCallBackMsg] after tmp6 : ").append(tmp1).toString());
				tmp3 = (String) tmpV.elementAt(3); // encoding
				Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][setCallBackMsg] after tmp3 : ").append(tmp3).toString());
				part = new MessagePart(tmp5, (String) tmp2, (String) tmp0, (String) tmp1, (String) tmp3);
			} catch (SizeExceededException ee) {
				ee.printStackTrace();
			}
			try {
				if (part != null)
					msg2.addMessagePart(part);
			} catch (SizeExceededException e) {
				Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] SizeExceededException");
			}
			Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after message.addMessagePart(part)");
			// The first part's content id is the default start content id; a non-blank
			// Start-Content-ID header below replaces it.
			if (i == 0) {
				msg2.setStartContentId((String) tmp0);
			}
		}

		// set Start Content-ID
		tmp = (String) hash.get("Start-Content-ID");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.START_CONTENT_ID)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.setStartContentId(tmp);

		tmp = (String) hash.get("X-Mms-Message-Type");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.MESSAGE_TYPE)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-Message-Type", tmp);

		tmp = (String) hash.get("X-Mms-Transaction-ID");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.TRANSACTION_ID)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-Transaction-ID", tmp);

		tmp = (String) hash.get("X-Mms-MMS-Version");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.MMS_VERSION)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-MMS-Version", tmp);

		tmp = (String) hash.get("X-Mms-Message-Class");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.MESSAGE_CLASS)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-Message-Class", tmp);

		tmp = (String) hash.get("X-Mms-Expiry");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.EXPIRY)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-Expiry", tmp);

		tmp = (String) hash.get("X-Mms-Sender-Visibility");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.SENDER_VISIBILITY)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-Sender-Visibility", tmp);

		tmp = (String) hash.get("X-Mms-Delivery-Report");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.DELIVERY_REPORT)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-Delivery-Report", tmp);

		tmp = (String) hash.get("X-Mms-Read-Reply");
		Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] after (String)hash.get(MultipartMessageConstants.READ_REPLY)");
		if (tmp != null && (tmp.trim().compareTo("") != 0))
			msg2.headerList.put("X-Mms-Read-Reply", tmp);

		// add message to the queue of its application id
		Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][setCallBackMsg] before (AppidList) AppidMsgQueue.get(message.getApplicationId()), message.getApplicationId() : ").append(msg2.getReplyApplicationId()).toString());
		// Without a reply application id the message cannot be routed to any queue and is dropped.
		if (msg2.getReplyApplicationId() == null) {
			Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] ApplicationId() == null, This should not happen!!");
			return;

		}
		AppidList sAppID = ((AppidList) AppidMsgQueue.get(msg2.getReplyApplicationId()));
		// No queue exists when no server connection is open for that id, for example after close
		// removed it, so the message is dropped.
		if (sAppID == null) {
			Logger.log(486540303, 67108864, "[Java][Connection.java][mms][setCallBackMsg] sAppid == null, This should not happen!!");
			return;
		}
		// The queue entry carries the first sender entry, the raw X-Mms-To value, both application
		// ids and the message; receive returns its getMessage result.
		MultiMessageVector multiVect = new MultiMessageVector(msgID0, headValue, msg2.getReplyApplicationId(), msg2
				.getApplicationId(), msg2);

		Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][setCallBackMsg] before addMultipartMessageVector, this : ").append(this).append(", AppidList : ").append(sAppID).toString());
		sAppID.addMultipartMessageVector(multiVect);

	}

	/**
	 * boolean doOpen(String appID) -> creates the AppidList for appID in
	 * AppidMsgQueue if there is none yet.
	 * 
	 * @param appID
	 * @return
	 */
	private boolean doOpen(String appID) throws IOException {
		Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][doOpen] before (AppidList)AppidMsgQueue.get(appId), appId : ").append(appID).toString());
		// The queue is created only once per id, so a later open of the same id reuses the
		// existing queue. The method returns true in every case.
		if ((AppidList) AppidMsgQueue.get(appID) == null) {
			AppidList sAppid = new AppidList(appID);
			AppidMsgQueue.put(appID, sAppid);
		}

		return true;
	}

	/**
	 * setMessageListener(javax.wireless.messaging.MessageListener listener)
	 * Registers a listener to be notified of incoming messages. Only allowed
	 * in server mode. A previously running listener thread is stopped first.
	 * With a null listener the listener is removed. Otherwise a thread waits
	 * for notifications and calls flistener.notifyIncomingMessage(t) on a new
	 * thread for each one; on the first pass it does not wait if a message is
	 * already available.
	 * 
	 * @param listener
	 */
	public void setMessageListener(final MessageListener listener) throws IOException {

		// Only an open server connection may have a listener; the checks come before the pause and
		// before any thread is touched.
		if (!bIsServerMode) {
			throw new IOException(WMAMsg.getString("Connection.setMessageListener.ClientMode"));
		}

		// Exception Check

		if (conClosed) {
			throw new IOException(WMAMsg.getString("Connection.setMessageListener.Closed"));
		}

		synchronized (this) {
			try {
				// short pause before continuing
				wait(300);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Replacing a listener first stops the old thread: clearing the field fails its loop test,
		// destroyWait releases the object it waits on, and join blocks until it has exited.
		if ((msgListener != null) && (setMesssageListenerThread != null)) {
			Thread oldThread = setMesssageListenerThread;
			setMesssageListenerThread = null; // makes the old thread leave its loop
			if (oldThread.isAlive()) {
				Logger.log(486540303, 67108864, new StringBuffer().append("[Java][connection][mms] some other listener is running, terminate it. objectWaiting : ").append(objectWaiting).toString());

				msgLinstenerAppidList.destroyWait(objectWaiting);
				Logger.log(486540303, 67108864, "[Java][connection][mms] some other listener is running, waiting for it to be terminated! ");

				try {
					Logger.log(486540303, 67108864, new StringBuffer().append("[Java][connection][mms] thread waiting to be joined : ").append(oldThread).toString());
					oldThread.join();
					Logger.log(486540303, 67108864, new StringBuffer().append("[Java][connection][mms] have closed setMesssageListenerThread!").append(oldThread.toString()).toString());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		// A null listener sets the queue's listener count to 0 and removes the listener without
		// starting a new thread.
		if (listener == null) {
			((AppidList) AppidMsgQueue.get(serverAppId)).setmsgListenerCountable(0);
			msgListener = null;
			return;
		}

		msgListener = listener; // set not null listener only

		// The listener is handed this connection, so its notifyIncomingMessage can call receive on
		// it.
		final MessageConnection t = this;
		final MessageListener flistener = listener;

		msgLinstenerAppidList = (AppidList) AppidMsgQueue.get(serverAppId);
		Runnable listenRunnable = null;

		listenRunnable = new Runnable() {
			public void run() {
				// On the first pass the thread skips waiting when a message is already available,
				// so a message that arrived before the listener was set still triggers a
				// notification.
				boolean firstTime = true;

				Thread tid = Thread.currentThread();

				while ((setMesssageListenerThread == tid) && (conClosed == false)) {

					// wait for a notification unless a message is already pending on the first pass
					if ((firstTime == false) || (NotiReceiverForMMS.isMessageAvailable(serverAppId) == false)) {
						// Synchronizes on the Runnable itself, which is also published as
						// objectWaiting, so close and destroyWait can wake exactly this thread.
						synchronized (this) {
							try {

								objectWaiting = this;
								Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][setMessageListener] before this.wait(), objectWaiting : ").append(objectWaiting).toString());
								wait();
								Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][setMessageListener] after this.wait(), objectWaiting : ").append(objectWaiting).toString());
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					// After each wake-up the thread checks again whether it was replaced or the
					// connection closed, and returns without notifying if so.
					firstTime = false;

					// stop if replaced by another listener or closed
					if ((setMesssageListenerThread != tid) || (conClosed == true)) {
						Logger.log(486540303, 67108864, "[Java][Connection.java][setMessageListener] previous setMessageListener was kicked out!");
						return;
					}

					Runnable fireListener = new Runnable() {
						public void run() {
							Logger.log(486540303, 67108864, "[Java][Connection.java][setMessageListener] flistener.notifyIncomingMessage(t) called");
							flistener.notifyIncomingMessage(t);
						}
					};

					// Each notification runs on its own new thread, so a slow listener never
					// blocks this loop; notifications may therefore overlap.
					new Thread(fireListener).start();

				}

			}

		};// end runnable

		// The field is assigned before start, so the new thread's identity test in its loop
		// already succeeds on the first pass.
		setMesssageListenerThread = new Thread(listenRunnable);
		setMesssageListenerThread.start();

	}// end of setMessageListener

	/**
	 * Calls the listener synchronously on the caller's thread and does nothing when no listener is
	 * set.
	 */
	public void notifyIncoming() {

		if (msgListener != null) {
			msgListener.notifyIncomingMessage(this);
		}
	}

	/**
	 * close() unregisters the server application id and its temporary push
	 * connection. If the connection is open it is marked closed; in server mode
	 * the waiting listener and receiving threads are woken up and joined and
	 * the message queue of the id is removed. Finally the WMA resource is freed
	 * and the message service terminated.
	 */

	public void close() throws IOException {
		synchronized (this) {
			try {
				// short pause before continuing
				wait(300);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Unregistration runs whenever a server id is set, even if the connection was already
		// marked closed. Because serverAppId is cleared at the end, a repeated close skips this
		// step.
		if (serverAppId != null) {
			unregisterURL(serverAppId);

			try {
				PushRegistry.getDefault().unregisterTempConnection("mms://:" + serverAppId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Only an open connection releases its threads, queue and service; closing an already
		// closed connection just logs.
		if (conClosed == false) {
			// Set conClosed first so that waiting threads stop once woken up
			conClosed = true;
			if (bIsServerMode == true){

				if (isReceiving)
					isReceiving = false;
				Logger.log(486540303, 67108864, "[Java][Connection][MMS][close]  before remove key from hash");

				if (serverAppId != null) {
					// Removes the id mapping that setParametersImpl added with
					// NotiReceiverForMMS.setConnection, along with the id's runtime delivery
					// record.
					NotiReceiverForMMS.removeKey(new String(serverAppId));

					Logger.log(486540303, 67108864, "[Java][Connection][MMS][close]  before removeRuntimeDelevery");

					PushRegisterRecord.getInstance().removeRuntimeDelevery(new String(serverAppId));
				}
				Logger.log(486540303, 67108864, "[Java][Connection][MMS][close]  before synchronized");
				synchronized (this) {
					Logger.log(486540303, 67108864, "[Java][Connection][MMS][close]  before notifyAll, this : " + this);
					// Wakes the getMessages thread waiting on this connection, and any open, send,
					// receive or listener call paused in its 300 ms wait.
					this.notifyAll(); // wake up getMessage Thread
				}
				Logger.log(486540303, 67108864, "[Java][Connection][MMS][close]  before if( objectWaiting != null ) : " + this);
				// Wakes the listener thread, which then sees conClosed and returns from its loop.
				if (objectWaiting != null) {
					synchronized (objectWaiting) {
						Logger.log(486540303, 67108864, "[Java][Connection.java][mms][close] before objectWaiting.notifyAll");
						objectWaiting.notifyAll();// wake up listenThread
					}
				}

				Logger.log(486540303, 67108864, "[Java][Connection][MMS][close]  before if (setMesssageListenerThread != null) : " + this);

				// Same shutdown as in setMessageListener: clear the field, release the wait, then
				// join, so no listener thread outlives the connection.
				if (setMesssageListenerThread != null) {
					Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 1\u001b[39m");
					msgListener = null;
					Thread oldThread = setMesssageListenerThread;
					setMesssageListenerThread = null; // makes the listener thread leave its loop
					Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 2\u001b[39m");
					if (oldThread.isAlive()) {
						Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 3\u001b[39m");

						msgLinstenerAppidList.destroyWait(objectWaiting);
						Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 4\u001b[39m");
						try {
							Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 5\u001b[39m");
							oldThread.join();
							Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 6\u001b[39m");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 7\u001b[39m");
					msgLinstenerAppidList = null;
				}
				Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 8\u001b[39m");
				AppidList sAppidList = ((AppidList) AppidMsgQueue.get(serverAppId));
				if (getMessagesThread != null) {
					Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 9\u001b[39m");
					if (getMessagesThread.isAlive()) {
						Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 10\u001b[39m");

						// The field is cleared before joining; getMessages checks it after its
						// native call and stops if it is null.
						Thread oldThread = getMessagesThread;
						getMessagesThread = null;
						Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 11\u001b[39m");

						// getMessages clears getMessageObectWaiting when its wait ends, so the
						// value is checked again inside the lock before notifying.
						if (getMessageObectWaiting != null)
							synchronized (getMessageObectWaiting) {
								Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 12\u001b[39m");
								if (getMessageObectWaiting != null) {
									getMessageObectWaiting.notifyAll();
								}
							}
						Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 13\u001b[39m");

						try {
							if (oldThread.isAlive()) {
								Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 14\u001b[39m");

								oldThread.join();
								Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 15\u001b[39m");

							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}
				}

				Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 16\u001b[39m");
				if (isReceiving) {
					Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 17\u001b[39m");
					isReceiving = false;
				}
				Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 18\u001b[39m");
				// Removing the queue discards any undelivered messages, and later callbacks for
				// this id find no queue and drop their messages.
				AppidMsgQueue.remove(serverAppId);
				Logger.log(486540303, 67108864, "\u001b[35m[Java][Connection][MMS][close] 19\u001b[39m");

			}
			synchronized (WmaCommon.wmaSync) {

				Logger.log(486540303, 67108864, "[WMA][MMS] Connection.close");

				Logger.log(486540303, 67108864, new StringBuffer().append("[Java][Connection.java][mms][close] ResourceManager.getDefault().freeResource(this, SystemResourceManager.RESOURCE_WMA20_MMS_INIT);").append(this).toString());

				// Pairs with the registration and initialisation made in setParameters under the
				// same lock.
				ResourceManager.getInstance().freeResource(this, 29);
				WmaCommon.terminateMessageService();

			}

		}
		else
		{
			Logger.log(486540303, 67108864, "[Java][MMS] conClosed is true");
		}
		serverAppId = null;
	}

	/**
	 * isAppId(String address) check whether address has at most 32 chars and
	 * contains only digits, letters, '.' and '_'.
	 * 
	 * @param address
	 * @return
	 */
	private boolean isAppId(String address) {
		// Accepts at most 32 characters, each a digit, an ASCII letter, '.' or '_'. For example
		// "com.app_1" passes, "my-app" fails because of '-', and an empty string passes.
		char ch;
		int len = address.length();

		if (len > 32)
			return false;

		for (int i = 0; i < len; i++) {
			ch = address.charAt(i);
			if (((ch < '0') || (ch > '9')) && ((ch < 'a') || (ch > 'z')) && ((ch < 'A') || (ch > 'Z'))
					&& (ch != '.') && (ch != '_'))
				return false;
		}
		return true;
	}

	/**
	 * isShortcodeAddr(String address)
	 * check whether a char of address is only number, alphabets .
	 * 
	 * @param address
	 * @return
	 */
	private boolean isShortcodeAddr(String address)
	{
		// True when every character is a digit or an ASCII letter; an empty string also gives
		// true.
		char ch;
		int len = address.length();

		boolean bShortCode = true;
		for (int i = 0; i < len; i++)
		{
			ch = address.charAt(i);
			if (((ch < '0') || (ch > '9')) &&
				((ch < 'a') || (ch > 'z')) &&
				((ch < 'A') || (ch > 'Z')))
			{
			   bShortCode = false;
			   break;
			}
		}

		return bShortCode;
	} 

	/**
	 * isEmailAddr(String address)
	 * Check if a email address is valid.
	 * @param address
	 * @return
	 */
	private boolean isEmailAddr(String address) {

		// Splits at the first '@' and rejects an address without one. The local part may not start
		// or end with '.', and the domain may not start with '.'.
		char ch;
		int n;

		// find '@'
		n = address.indexOf('@');

		if (n == -1)
			return false;

		String strID = address.substring(0, n);
		String strDomain = address.substring(n + 1);
		int len = strID.length();
		boolean quoted = false;
		int start, end;

		// Disallow ".@", "@.", ".dot..."
		if (strID.endsWith(".") || strID.startsWith(".") || strDomain.startsWith(".")) {
			return false;
		}
		// strID has quotes?
		if ((strID.startsWith("\"")) && (strID.endsWith("\""))) {
			// A local part wrapped in double quotes is checked without its quotes and may then
			// contain spaces and ';', but never another '"' or '\\'. For example "\"a b\"@x"
			// passes the local-part check.
			quoted = true;
			start = 1;
			end = len - 1;
		} else {
			start = 0;
			end = len;
		}
		// check all chars in strID
		for (int i = start; i < end; i++) {
			ch = strID.charAt(i);
			if (ch == '"' || ch == '\\') {
				return false;
			} else if (quoted == false) {
				if (ch == '@' || ch == ' ' || ch == ';' || ch == '<' || ch == '>' || ch == '[' || ch == ']'
						|| ch == '(' || ch == ')') {
					return false;
				}
			}
		}

		boolean estimation = true;

		// check all chars in Domain
		while (true) {
			// find "."
			int nDot = strDomain.indexOf('.');

			// This is a last valid string
			String strTemp = strDomain;

			if (nDot != -1) {
				strTemp = strDomain.substring(0, nDot);
				strDomain = strDomain.substring(nDot + 1);
			}

			int iTempLen = strTemp.length();
			start = 0;
			end = iTempLen;
			quoted = false;

			// Strip enclosing [] (IP domain) or "" pairs
			while ((strTemp.charAt(start) == '[' && strTemp.charAt(end - 1) == ']')
					|| (strTemp.charAt(start) == '"' && strTemp.charAt(end - 1) == '"')) {
				// Enclosing [] or "" pairs are stripped from a label, and the label is then
				// checked under the looser quoted rules.
				start++;
				end--;
				quoted = true;
			}

			// check all chars in strTemp
			for (int i = start; i < end; i++) {
				ch = strTemp.charAt(i);
				if (ch == '"' || ch == '\\') {
					estimation = false;
					break;
				} else if (quoted == false) {
					if (ch == '@' || ch == ' ' || ch == ';' || ch == '<' || ch == '>' || ch == '[' || ch == ']'
							|| ch == '(' || ch == ')') {
						estimation = false;
						break;
					}
				} else // strTemp has quotes
				{
					if (ch == '"' || ch == '[' || ch == ']') {
						estimation = false;
						break;
					}
				}
			}

			if (nDot == -1 || estimation == false)
				break;
		}

		return estimation;
	}

	/**
	 * isDeviceAddr(String recipient) Check if a device address is valid or not.
	 * initialize the flag accordingly.
	 * 
	 * @param recipient
	 * @return
	 */
	private boolean isDeviceAddr(String recipient) {
		// Sets this.recipient, PhoneOrIP, receiverAddress and receiverAppId as side effects. For
		// example "+123:app1" gives PhoneOrIP 1, receiverAddress "+123", receiverAppId "app1" and
		// returns true.
		boolean addrValid = true;
		String prefix;

		int n = recipient.indexOf(':');

		// save the original consumer's recipient
		this.recipient = recipient;

		// With a ':' only the text before it must be a phone or IP address, and the text after it
		// must pass isAppId; without one the whole string must be a phone or IP address.
		if (n != -1) {
			prefix = recipient.substring(0, n);

			if (isPhoneAddress(prefix)) {
				PhoneOrIP = 1;
			} else if (isIPAddress(prefix)) {
				PhoneOrIP = 2;
			} else {
				addrValid = false;
				this.recipient = null; // mark as invalid
			}
			if (addrValid == true) {
				receiverAddress = prefix;
				receiverAppId = recipient.substring(n + 1);
				if (!isAppId(receiverAppId)) {
					receiverAppId = null;
					addrValid = false;
				}
			}
		} else {
			if (isPhoneAddress(this.recipient)) {
				PhoneOrIP = 1;
			} else if (isIPAddress(this.recipient)) {
				PhoneOrIP = 2;
			} else {
				addrValid = false;
				this.recipient = null; // mark as invalid
			}
		}
		return addrValid;
	}

	/**
	 * isPhoneAddress(String strRecip) Check if a string is a phone address.
	 * 
	 * @param strRecip
	 * @return
	 */
	private boolean isPhoneAddress(String strRecip) {
		char ch;
		int len = strRecip.length();

		int i = 0;

		// An optional leading '+' is skipped and every remaining character must be a digit, so
		// "+123" passes. A lone "+" also passes, while an empty string makes charAt(0) throw
		// StringIndexOutOfBoundsException.
		if ((strRecip.charAt(0) == '+'))
			i = 1;

		for (; i < len; i++) {
			ch = strRecip.charAt(i);
			if (ch >= '0' && ch <= '9') {
				;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * isIPAddress(String addrStr) Check if a device address is valid or not
	 * 
	 * @param addrStr
	 * @return
	 */
	private boolean isIPAddress(String addrStr) {
		int colon = ':';
		int seperator = 0;
		int n = 0;
		int len = 0;

		// Find the first ':' or '.'
		n = addrStr.indexOf(':');
		// ':' is the separator when present, otherwise '.'; a string with neither character is not
		// an IP address.
		seperator = colon;
		if (n == -1) {
			n = addrStr.indexOf('.');
			seperator = '.';
			if (n == -1)
				return false;
		}

		String head = addrStr.substring(0, n); // segment between ':' or '.'
		String tail = addrStr.substring(n + 1); // other rest-of-string

		len = head.length();
		boolean bReturn = true; // decision as current , valid or not

		do {
			if (seperator == '.') {
				if (len > 3)
					return false;

				// Only numeric
				for (int i = 0; i < len; i++) {
					if ((head.charAt(i) < '0') || (head.charAt(i) > '9'))
						return false;
				}
			} else {
				if (len > 4)
					return false;

				for (int i = 0; i < len; i++) {
					if (((head.charAt(i) < '0') || (head.charAt(i) > '9'))
							&& ((head.charAt(i) < 'A') || (head.charAt(i) > 'F')))
						return false;
				}
			}
			// Find the next separator
			n = tail.indexOf(seperator);
			if (n != -1) {
				head = tail.substring(0, n); // segment between ':' or '.'
				tail = tail.substring(n + 1); // other rest-of-string

				len = head.length();
			}
		} while (n != -1);

		return bReturn;
	}

	/**
	 * parseAddress(String addr) This function parses an "mms://" address
	 * string into receiverAddress and receiverAppId.
	 * 
	 * @param addr
	 */
	private void parseAddress(String addr) {
		// A null address clears both receiver fields so send can report an empty address.
		if (addr == null) {
			receiverAddress = null;
			receiverAppId = null;

			return;
		}

		receiverAddress = null;

		if (addr.startsWith("mms://")) {
			addr = addr.substring(6);
			// get first delimiter
			int n = addr.indexOf(":");

			if (n == -1) {
				if (isPhoneAddress(addr)) {
					receiverAddress = addr;
				}
			} else {
				receiverAddress = addr.substring(0, n);
				receiverAppId = addr.substring(n + 1);

				if (!isPhoneAddress(receiverAddress)) {
				}
				if(!isAppId(receiverAppId)){ 
					receiverAppId = null;
				}
			}
		} else {
			throw new IllegalArgumentException(WMAMsg.getString("Connection.parseAddress.IllegalAddress"));
		}
	}

	/**
	 * Sets the confirm download mode for large messages.
	 * @param confirmDownload boolean
	 */
	public synchronized void setConfirmDownload(boolean confirmDownload) {
		this.confirmDownload = confirmDownload;
	}

	/**
	 * isConfirmDownload()
	 * Get confirm download mode for large messages.
	 * @return boolean
	 */
	public synchronized boolean isConfirmDownload() {
		return confirmDownload;
	}

	public InputStream openInputStream() throws IOException {

		// Streams are not supported on this connection, and this method throws
		// IllegalArgumentException on every call.
		throw new IllegalArgumentException(WMAMsg.getString("Connection.openInputStream.NoUse"));

	}

	class SmsOutputStream extends ByteArrayOutputStream {
		public void close() throws IOException {
			super.close();

		}
	}

	/**
	 * openOutputStream() Not supported; always throws
	 * IllegalArgumentException.
	 * 
	 * @return os
	 * @throws IOException
	 */
	public OutputStream openOutputStream() throws IOException {

		throw new IllegalArgumentException(WMAMsg.getString("Connection.openOutputStream.NoUse"));
	}

	/**
	 * forceFree() frees the resources by closing the connection if it is
	 * still open.
	 */
	public void forceFree() {
		Logger.log(486540303, 67108864, "[Java][connection.java][mms][forceFree] forceFree called");

		// Closes only a connection that is still open; exceptions from close are printed and not
		// passed on to the caller.
		if (conClosed == false) {
			try {
				close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//
	// Native method
	//

	/**
	 * RegisterAppIdImpl() -> Register MT Application
	 * 
	 * @param appID
	 * @return
	 */
	public static native boolean registerAppIdImpl(String appID, int mode) throws IOException;

	/**
	 * unregisterAppIdImpl() -> Unregister MT Application
	 * 
	 * @param appID
	 * @return
	 */
	public static native boolean unregisterAppIdImpl(String appID) throws IOException;

	/**
	 * initializeImpl() -> It is for Initialize MMS
	 * 
	 * @return
	 */
	public static native boolean initializeImpl() throws IOException;

	/**
	 * closeImpl() -> It is for Close MMS
	 * 
	 * @return
	 */
	public static native boolean closeImpl() throws IOException;

	/**
	 * getOwnNumberImpl() -> get the own number of sender device
	 * 
	 * @return
	 */
	public static native String getOwnNumberImpl() throws IOException;

	/**
	 * sendMsgImpl() -> send mms
	 * 
	 * @param hash
	 * 
	 * @return
	 */
	public static native boolean sendMsgImpl(Hashtable hash) throws IOException;

	/**
	 * ReceiveMsgImpl() -> receive mms
	 * 
	 * @param classPtr
	 * @param msgID
	 * 
	 * @return
	 */
	public static native boolean receiveMsgImpl(Object classPtr, int msgID) throws IOException;

	public static native boolean listenMsgImpl();

}
