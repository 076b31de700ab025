package com.ibm.oti.connection;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;
import com.ibm.oti.WMALog;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.pushregistry.PushRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connection;
import javax.microedition.io.StreamConnection;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

/**
 * This class implements the MessageConnection interface of J2ME WMA.
 */
public abstract class WmaCommon extends DataConnection implements
		StreamConnection, MessageConnection, CreateConnection {

    /**
     * registerPort and unregisterPort accept only WMA_SMS and WMA_CBS; any other value, WMA_MMS
     * included, makes them return before the native layer is reached.
     */
    public static final int WMA_SMS = 1;
    public static final int WMA_CBS = 2;
    public static final int WMA_MMS = 3;

    /**
     * Passed to the native receive call as the capacities of the payload and sender-address
     * buffers.
     */
    public static final int WMA_ADDR_MAX_LENGTH = 140;
    public static final int WMA_DATA_MAX_LENGTH = 500;

    // Send or Receive mode
    public static final int WMA_MODE_RECEIVE = 1;
    public static final int WMA_MODE_SEND = 2;
    // types of data
    public static final int WMA_TYPE_BINARY = 0;
    /**
     * numberOfSegments uses these encodings; when a TextMessageImpl reports -1, numberOfSegments
     * picks one of them by testing whether the text fits GSM7.
     */
    public static final int WMA_TYPE_GSM7 = 1;
    public static final int WMA_TYPE_UCS2 = 2;

    public static final int WMA_SLASH_LENGTH = 6;

	abstract public Connection openConnection(String name, int mode,
			boolean timeouts) throws IOException;

	abstract public Message newMessage(String type);

	abstract public Message newMessage(String type, String address);

	abstract public Message receive() throws IOException,
			InterruptedIOException;

	abstract public void send(Message msg) throws IOException,
			InterruptedIOException;

	abstract public void setMessageListener(MessageListener listener)
			throws IOException;

	public int numberOfSegments(Message msg) {
		int number = 0;
		String destAddress = msg.getAddress();

		Logger.log(486540303, 67108864, "[Java][connection.java][sms][numberOfSegments]");

		// A null address is only logged and falls through; parsePort is then skipped, so the
		// header limits below are used.
		if (destAddress == null) {
			Logger.log(486540303, 67108864,
			"[Java][WmaCommon.java][numberOfSegments] message.getAddress() == null");	
		} else if (!(msg.getAddress().startsWith("sms://"))) {
			Logger.log(486540303, 67108864,
			"[Java][connection.java][sms][numberOfSegments] does not start with sms://");
			return 0;
		} else {
			Logger.log(486540303, 67108864,
			"[Java][connection.java][sms][numberOfSegments] startswith sms://");
		}
		if (msg instanceof TextMessage) {
			Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] message instanceof TextMessage");
			// Assumes any TextMessage passed in is this package's TextMessageImpl; any other
			// implementation raises ClassCastException at this cast.
			TextMessageImpl tm = (TextMessageImpl) msg;
			int encodingType = tm.getEncodingType();
			String messageString = tm.getPayloadText();

			if (messageString == null)
				messageString = "";

			
			Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] encodingType = " + encodingType);
			Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] getPayloadText = " + messageString);
			
			// An encoding type of -1 is resolved here: the text is converted to UTF-16 bytes, and
			// TextEncoder.isGsm7 chooses between GSM7 and UCS2.
			if (encodingType == -1) {
				int length = (messageString != null) ? messageString.length()
						: 0;
				byte[] bb = null;
				try {
					if (messageString != null)
						bb = messageString.getBytes("UTF16");
					else
						bb = new byte[0];
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				if ((com.ibm.oti.connection.TextEncoder.isGsm7(bb)) == true) {
					Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] encodingType = SMS_TYPE_GSM7");
					encodingType = WMA_TYPE_GSM7;
				}

				else {
					Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] encodingType = SMS_TYPE_UCS2");
					encodingType = WMA_TYPE_UCS2;
				}

			}
			if (encodingType == WMA_TYPE_GSM7) {
				Logger.log(486540303, 67108864, "[Java][Connection][numberOfSegments] encodingType == WMA_TYPE_GSM7");

				if ((destAddress != null) && (parsePort(destAddress) == -1)) {
					int msgLength = messageString.length();
					// SMS_TYPE_GSM7 - without user data header
					if ((msgLength >= 0) && (msgLength <= 160)) {
						number = 1;
					} else if ((msgLength >= 161) && (msgLength <= 304)) {
						number = 2;
					} else if ((msgLength >= 305) && (msgLength <= 456)) {
						number = 3;
					} else
						number = 0;

					Logger.log(486540303, 67108864, "[Java][connection.java][sms][numberOfSegments] message instanceof TextMessage,SMS_TYPE_GSM7, length : "
									+ msgLength + ", number : " + number);
				} else {
					// SMS_TYPE_GSM7 - with user data header
					int msgLength = messageString.length();
					if ((msgLength >= 0) && (msgLength <= 152)) {
						number = 1;
					} else if ((msgLength >= 153) && (msgLength <= 290)) {
						number = 2;
					} else if ((msgLength >= 291) && (msgLength <= 435)) {
						number = 3;
					} else
						number = 0;

					Logger.log(486540303, 67108864, "[Java][connection.java][sms][numberOfSegments] message instanceof TextMessage,SMS_TYPE_GSM7, length : "
									+ msgLength + ", number : " + number);
				}

			} else {
				// UCS2 segments hold fewer chars. 100 chars need 2 segments with or without a
				// port. 190 chars need 3 without a port but give 0 with one, because the header
				// limits stop at 189.
				if ((destAddress != null) && (parsePort(destAddress) == -1)) {
					// SMS_TYPE_UCS2 - without user data header
					int msgLength = messageString.length();
					if ((msgLength >= 0) && (msgLength <= 70)) {
						number = 1;
					} else if ((msgLength >= 71) && (msgLength <= 132)) {
						number = 2;
					} else if ((msgLength >= 133) && (msgLength <= 198)) {
						number = 3;
					} else
						number = 0;

					Logger.log(486540303, 67108864, "[Java][connection.java][sms][numberOfSegments] message instanceof TextMessage,SMS_TYPE_UCS2, length : "
									+ msgLength + ", number : " + number);
				} else {
					// SMS_TYPE_UCS2 - with user data header
					int msgLength = messageString.length();
					if ((msgLength >= 0) && (msgLength <= 66)) {
						number = 1;
					} else if ((msgLength >= 67) && (msgLength <= 126)) {
						number = 2;
					} else if ((msgLength >= 127) && (msgLength <= 189)) {
						number = 3;
					} else
						number = 0;

					Logger.log(486540303, 67108864, "[Java][connection.java][sms][numberOfSegments] message instanceof TextMessage,SMS_TYPE_UCS2, length : "
									+ msgLength + ", number : " + number);
				}
			}
		} else if (msg instanceof BinaryMessage) {
			// Binary payloads are read through a cast to BinaryMessageImpl. Example: 140 bytes fit
			// one headerless segment, but with a port they fall in 134..254 and need 2.
			if ((destAddress != null) && (parsePort(destAddress) == -1)) {
				int msgLength = ((BinaryMessageImpl) msg).getPayloadData().length;
				if ((msgLength >= 0) && (msgLength <= 140)) {
					number = 1;
				} else if ((msgLength >= 141) && (msgLength <= 266)) {
					number = 2;
				} else if ((msgLength >= 267) && (msgLength <= 399)) {
					number = 3;
				} else
					number = 0;

				Logger.log(486540303, 67108864, "[Java][connection.java][sms][numberOfSegments] message instanceof BinaryMessage, length : "
								+ msgLength + ", number : " + number);
			} else {
				int msgLength = ((BinaryMessageImpl) msg).getPayloadData().length;
				if ((msgLength >= 0) && (msgLength <= 133)) {
					number = 1;
				} else if ((msgLength >= 134) && (msgLength <= 254)) {
					number = 2;
				} else if ((msgLength >= 255) && (msgLength <= 381)) {
					number = 3;
				} else
					number = 0;

				Logger.log(486540303, 67108864, "[Java][connection.java][sms][numberOfSegments] message instanceof BinaryMessage, length : "
								+ msgLength + ", number : " + number);
			}
		} else {
			// Messages that are neither text nor binary always count as one segment, whatever
			// their size.
			number = 1;
			Logger.log(486540303, 67108864, "[Java][connection.java][sms][numberOfSegments] message, number : " + number);
		}
		return number;
	}

	abstract public void close() throws IOException;

	/**
	 * Both stream accessors always throw IllegalArgumentException, so callers must use send and
	 * receive rather than the StreamConnection streams.
	 */
	public InputStream openInputStream() throws IOException {
		throw new java.lang.IllegalArgumentException(
				"Cannot use openInputStream for WMA");
	}

	public OutputStream openOutputStream() throws IOException {
		throw new java.lang.IllegalArgumentException(
				"Cannot use openInputStream for WMA");
	}

	/* return the bytes representing the input string. */
	public byte[] getByteFromString(String messageString) {
		// Writes each char as two bytes, low byte first (UTF-16 little-endian with no byte-order
		// mark), and prints the bytes to standard output as it goes. For example, "Hi" gives 0x48
		// 0x00 0x69 0x00. A null string returns an empty array rather than throwing.
		byte[] actualBytes;
		if (messageString == null) {
			Logger.log(486540303, 67108864, "messageString = null");
			return new byte[0];
		}

		char[] inputChars = new char[messageString.length()];
		actualBytes = new byte[inputChars.length*2];
		messageString.getChars(0, inputChars.length, inputChars, 0);

		Logger.log(486540303, 67108864, "[sms][getByteFromString] original string : "
						+ messageString);

		System.out.print("[Java][Connection][sms][getByteFromString] actualBytes : ");
		for (int number = 0; number < inputChars.length; number++) {
			actualBytes[number*2] = (byte) (inputChars[number] & 0x00FF);
			actualBytes[number*2+1] = (byte) ((inputChars[number] >> 8) & 0x00FF);

			System.out.print(""+actualBytes[number*2]+" "+actualBytes[number*2+1]+" ");
		} 
		Logger.log(486540303, 67108864, "\n");
		
		return actualBytes;
	}

	public int parsePort(String dest) {
		int port = -1;

		if (dest == null) {
			return 0;
		}

		String szFaceAddr = dest.substring("sms://".length());
		int iPortPos = szFaceAddr.indexOf(':');
		if (iPortPos == -1)// address does not contain port number
		{
			port = -1;
			Logger.log(486540303, 67108864, "parsePort: no Port");
		} else {
			String wmaPort = szFaceAddr.substring(iPortPos + 1);
			try {
				port = Integer.parseInt(wmaPort);
			} catch (NumberFormatException nfe) {
				Logger.log(486540303, 67108864, "throw new IllegalArgumentException : ["
								+ wmaPort + "] Port is not an integar");
				throw new java.lang.IllegalArgumentException(
						"Port is not an integar");
			}
			checkPortRange(port);
		}

		return port;
	}

	/**
	 * Accepts 0..65535 except the ports listed in restrictedPort. Values out of range raise
	 * IllegalArgumentException and listed ports raise SecurityException, so 9200 is refused while
	 * 9204 passes.
	 */
	public void checkPortRange(int wmaPort) {
		if (wmaPort < 0 || wmaPort > 65535) {
			Logger.log(486540303, 67108864, "throw new IllegalArgumentException, This port is out of range");
			throw new java.lang.IllegalArgumentException(
					"This port is out of range");
		}

		// the first element holds the number of restricted ports that follow
		for (int i = 1; i <= restrictedPort[0]; i++) {
			if (wmaPort == restrictedPort[i]) {
				Logger.log(486540303, 67108864, "throw new SecurityException, This port number is restricted to WMA messages");
				throw new java.lang.SecurityException(
						"This port number is restricted to WMA messages");
			}
		}
	}

	/**
	 * Sixteen ports follow the leading count. Adding or removing a port means changing that count
	 * as well, or the loop in checkPortRange skips entries or runs past the end of the array.
	 */
	public static final int restrictedPort[] = {
		16,
		2805,
		2923,
		2948,
		2949,
		5502,
		5503,
		5508,
		5511,
		5512,
		9200,
		9201,
		9202,
		9203,
		9207,
		49996,
		49999,
	};
	
	/**
	 * One static lock shared by every instance and by the static service methods, so native
	 * register, unregister, receive, start and stop calls never overlap.
	 */
	public static Object wmaSync = new Object();

	private static final int MAX_OPEN_TIME = 50;
	private static final int ERROR = -1;
	private static final int OK = 1;

	public int iServerPort = 0;
	public int jdtsTckOther = 0;

	/**
	 * Returns 1 when the port is registered natively, or when PushRegistry reports that no native
	 * registration is needed; otherwise -1. The one-element arrays are needed because the
	 * anonymous Runnable can capture only final locals but must hand back a result. result[0] is
	 * read after Device.syncExec returns. If checkNativeRegisterReq throws, needRegister stays
	 * true and native registration is still attempted.
	 */
	public int registerPort(int type, int port) {
		final int tmptype = type;
		final int tmpport = port;
		final int[] result = new int[1];
		result[0] = -1;
		final boolean[] needRegister = new boolean[1];
		needRegister[0] = true;

		// this String for PushRegistry
		String portStr = "";
		if (type == WMA_SMS) {
			portStr = "sms://:" + port;
		} else if (type == WMA_CBS) {
			portStr = "cbs://:" + port;
		} else {
			return -1;
		}

		synchronized (wmaSync) {
			// Runs under the lock before the push-registry check; anything it throws leaves
			// registerPort before any registration.
			ResourceManager.getInstance().checkCreation(31);
			try {
				needRegister[0] = PushRegistry.getDefault().checkNativeRegisterReq(portStr);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Logger.log(486540303, 67108864, "\033[31m" + "before WMAPortRegisterImpl(WMAPort) : " + port
							+ ", needRegister : " + needRegister[0] + "\033[39m");

			Runnable smsopenImplRunnable = new Runnable() {
				public void run() {
					Logger.log(486540303, 67108864, "WMAPortRegisterImpl start, this : " + this);
					try {
						// A native exception leaves result[0] at -1, which registerPort reports as
						// failure.
						if (needRegister[0]) {
							result[0] = WMAPortRegisterImpl(tmptype, tmpport);
							Logger.log(486540303, 67108864, "WMAPortRegisterImpl end, this : " + this);
						} else {
							result[0] = 1;
						}
					} catch (Exception e) {
						Logger.log(486540303, 33554432, "WMAPortRegisterImpl exception, this : " + this);
						e.printStackTrace();
					}
				}
			};
			Device.syncExec(smsopenImplRunnable);
			Logger.log(486540303, 67108864, "Device.syncExec(smsopenImplRunnable) end, this : " + this);
		}

		// The connection is recorded with ResourceManager only when registration succeeded.
		if (result[0] == 1) {
			ResourceManager.getInstance().registerResource(this, 31);
			Logger.log(486540303, 67108864, "registerPort:OK: open(" + port + ")");
		} else {
			Logger.log(486540303, 33554432, "Native sms WMAPortRegisterImpl failed!!");
			return -1;
		}
		return 1;
	}

	/**
	 * Works like registerPort but returns nothing. Native unregistration is skipped when
	 * PushRegistry reports it is not needed, and a failure is only logged. An unknown type returns
	 * before anything is freed.
	 */
	public void unregisterPort(int type, int port) {
		final int tmptype = type;
		final int tmpport = port;
		final int[] result = new int[1];
		result[0] = -1;
		final boolean[] needUnregister = new boolean[1];
		needUnregister[0] = true;

		Logger.log(486540303, 67108864, "unregisterPort: close(" + port + ")");
		// this String for PushRegistry
		String portStr = "";
		if (type == WMA_SMS) {
			portStr = "sms://:" + port;
		} else if (type == WMA_CBS) {
			portStr = "cbs://:" + port;
		} else {
			return;
		}

		synchronized (wmaSync) {
			try {
				needUnregister[0] = PushRegistry.getDefault().checkNativeUnregisterReq(portStr);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Logger.log(486540303, 67108864, "\033[31m" + "before closeImpl(WMAPort) : " + port + ", checkNeedUnregister : " + needUnregister[0] + "\033[39m");

			Runnable smscloseImplRunnable = new Runnable() {
				public void run() {
					Logger.log(486540303, 67108864, "WMAPortUnregisterImpl start, this : " + this);
					try {
						if (needUnregister[0]) {
							result[0] = WMAPortUnregisterImpl(tmptype, tmpport);
							Logger.log(486540303, 67108864, "WMAPortUnregisterImpl end, this : " + this);
						} else {
							result[0] = 1;
						}
					} catch (Exception e) {
						Logger.log(486540303, 33554432, "WMAPortUnregisterImpl exception, this : " + this);
						e.printStackTrace();
					}
				}
			};
			Device.syncExec(smscloseImplRunnable);
			Logger.log(486540303, 67108864, "Device.syncExec(smscloseImplRunnable) end, this : " + this);
		}

		// A failure is only logged; the ResourceManager entry below is freed whatever the native
		// result was.
		if (result[0] != 1) {
			Logger.log(486540303, 33554432, "Native sms WMAPortUnregisterImpl failed!!");
		}

		Logger.log(486540303, 67108864, "[Java][Connection.java][sms][unregisterPort] ResourceManager.getDefault().freeResource(this, ResourceManager.RESOURCE_SOCKET)" + this);
		ResourceManager.getInstance().freeResource(this, 31);
	}

	/**
	 * Counted start of the native service. The native start runs only while getIntializeCount
	 * reports zero or less, and each call that ends with result 1 calls addToInitialize. Later
	 * calls skip the native step and keep result 1: three calls after a successful first give one
	 * native start and four addToInitialize calls. Returns 1 on success, or the native result, or
	 * -1 if the native call threw; in those failure cases nothing is recorded.
	 */
	public static int initializeMessageService() {
		final int[] result = new int[1];
		result[0] = 1;
		Logger.log(486540303, 67108864, "[WmaCommon][initializeMessageService] ");
		synchronized (wmaSync) {
			if (WMAResourceManager.getIntializeCount() <= 0) {
				Runnable initializeMessageServiceRun = new Runnable() {
					public void run() {
						try {
							Logger.log(486540303, 67108864, "[WmaCommon][initializeMessageService] initializeMessageServiceImpl, this : " + this);
							result[0] = initializeMessageServiceImpl();
							Logger.log(486540303, 67108864, "[WmaCommon][initializeMessageService] initializeMessageServiceImpl result : " + result[0] + ", this : " + this);
						} catch (Exception e) {
							WMALog.warn("[WmaCommon][initializeMessageService] Exception catched, this : " + this);
							result[0] = -1;
							e.printStackTrace();
						}
					}
				};
				Device.syncExec(initializeMessageServiceRun);
			}

			if (result[0] == 1) {
				Logger.log(486540303, 67108864, "[WmaCommon][initializeMessageService] initializeMessageServiceImpl success");
				WMAResourceManager.addToInitialize();
			} else {
				Logger.log(486540303, 33554432, "[WmaCommon][initializeMessageService] initializeMessageServiceImpl failed!!");
			}
		}

		Logger.log(486540303, 67108864, 
				"[WmaCommon][initializeMessageService] Number of times initializeMessageService was called :  "
				+ WMAResourceManager.getIntializeCount());
		return result[0];
	}

	/**
	 * Native shutdown runs only when the count is exactly 1; for any other count, result stays 1
	 * and only destroyInitialize is called. If the native shutdown fails or throws,
	 * destroyInitialize is skipped, so this call leaves the count as it was.
	 */
	public static int terminateMessageService() {
		final int[] result = new int[1];
		result[0] = 1;
		Logger.log(486540303, 67108864, "[WmaCommon][terminateMessageService] ");
		synchronized (wmaSync) {
			if (WMAResourceManager.getIntializeCount() == 1) {
				Runnable terminateMessageServiceRun = new Runnable() {
					public void run() {
						try {
							Logger.log(486540303, 67108864, "[WmaCommon][terminateMessageService] terminateMessageServiceImpl, this : "
											+ this);
							result[0] = terminateMessageServiceImpl();
							Logger.log(486540303, 67108864, "[WmaCommon][terminateMessageService] terminateMessageServiceImpl result : "
											+ result[0] + ", this : " + this);
						} catch (Exception e) {
							Logger.log(486540303, 33554432, "[WmaCommon][terminateMessageService] Exception catched, this : "
											+ this);
							result[0] = -1;
							e.printStackTrace();
						}
					}
				};
				Device.syncExec(terminateMessageServiceRun);
			}
			if (result[0] == 1) {
				try {
					Logger.log(486540303, 67108864, "[WmaCommon][terminateMessageService] WMAResourceManager.destroyInitialize()");
					WMAResourceManager.destroyInitialize();
				} catch (IOException e) {
					Logger.log(486540303, 33554432, "[WmaCommon][terminateMessageService] WMAResourceManager.destroyInitialize(), exception.");
					e.printStackTrace();
				}
			} else {
				Logger.log(486540303, 33554432, "[WmaCommon][terminateMessageService] terminateMessageServiceImpl failed!!");
			}
		}

		Logger.log(486540303, 67108864, 
				"[WmaCommon][terminateMessageService] Number of times initializeMessageService was called :  "
				+ WMAResourceManager.getIntializeCount());
		return result[0];
	}

	/**
	 * Fetches the message chosen by protocol and msgID from the native service into the caller's
	 * arrays, and returns the native result. The result stays 0 if the native call throws.
	 */
	public int wma10ReceiveMessage(final int protocol, final int msgID, 
			final byte[] receivedData, final byte[] senderAddress,
			final int[] senderPortAndMessageTypeAndDataLengthAndAddrLength) {
		final int[] result = new int[1];
		result[0] = 0;

		synchronized (wmaSync) {
			Runnable wma10ReceiveMessageRunnable = new Runnable() {
				public void run() {
					try {
						Logger.log(486540303, 67108864, 
								"[WmaCommon][wma10ReceiveMessage] wma10ReceiveMessageFromMessageServiceImpl, this : "
								+ this);
						// WMA_DATA_MAX_LENGTH and WMA_ADDR_MAX_LENGTH must stay in step with the sizes of
						// receivedData and senderAddress.
						result[0] = wma10ReceiveMessageFromMessageServiceImpl(
								protocol, msgID, WMA_DATA_MAX_LENGTH, WMA_ADDR_MAX_LENGTH, 
								receivedData, senderAddress,
								senderPortAndMessageTypeAndDataLengthAndAddrLength);
						Logger.log(486540303, 67108864, 
								"[WmaCommon][wma10ReceiveMessage] wma10ReceiveMessageFromMessageServiceImpl result : "
								+ result[0] + ", this : " + this);
					} catch (Exception e) {
						WMALog.warn("[WmaCommon][wma10ReceiveMessage] Exception catched, this : " + this);
						e.printStackTrace();
					}
				}
			};
			Device.syncExec(wma10ReceiveMessageRunnable);
		}
		Logger.log(486540303, 67108864, 
				"Device.syncExec(smsgetMessagesRunnable) end, this : " + this);
		
		return result[0];
	}

	public static native int convertAtoBImpl(String fromCharset,
			String toCharset, byte[] fromBytes, int length, byte[] toBytes);

	/**
	 * Receives the caller's buffers and their capacities; being private, it is reached only
	 * through wma10ReceiveMessage.
	 */
	private native int wma10ReceiveMessageFromMessageServiceImpl(int protocol,
			int msgID, int dataLength, int addrLength,
			byte[] dataBuffer, byte[] destAddress, int[] intBuffer)
			throws IOException;

	/**
	 * Within this class, called only from initializeMessageService and terminateMessageService,
	 * under wmaSync.
	 */
	static native int initializeMessageServiceImpl() throws IOException;

	static native int terminateMessageServiceImpl() throws IOException;

	/**
	 * registerPort treats a return of 1 from this call as success, and unregisterPort does the
	 * same for WMAPortUnregisterImpl.
	 */
	native int WMAPortRegisterImpl(int type, int iWMAPort) throws IOException;

	native int WMAPortUnregisterImpl(int type, int iWMAPort) throws IOException;

}
