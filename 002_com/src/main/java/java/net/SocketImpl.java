package java.net;

import com.ibm.oti.palmos.Int16Ptr;
import com.ibm.oti.palmos.Int32Ptr;
import com.ibm.oti.palmos.Int8Ptr;
import com.ibm.oti.palmos.MemPtr;
import com.ibm.oti.palmos.NetLib;
import com.ibm.oti.palmos.NetSocketAddrINType;
import com.ibm.oti.palmos.OSBase;
import com.ibm.oti.palmos.OSConsts;
import com.ibm.oti.palmos.OSJcl;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class SocketImpl implements SocketOptions {
	/**
	 * The remote address
	 */
	protected InetAddress address;
	/**
	 * The remote port
	 */
	protected int port;
	/**
	 * The socket's file descriptor
	 */
	protected FileDescriptor fd;
	/**
	 * The local port
	 */
	protected int localport;
	/**
	 * 0 means read waits without limit. Any other value is divided by 10 in receiveStreamImpl.
	 */
	int receiveTimeout;
	
	/**
	 * The default constructor method for the receiver.
	 * Initializes the file descriptor and the receive timeout.
	 */
	public SocketImpl() {
		// Every new instance starts with a fresh descriptor and no receive timeout.
		initializeSocket();
	}
	/**
	 * Binds an already created socket to the given address and port number.
	 * This method is usually called before a server attempts to listen.
	 * Concrete subclasses are responsible for implementing the actual protocol dependent handling.
	 *
	 * @param		pAddress	the address of an interface which binds to the socket
	 * @param		pPort		the socket port number
	 *
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is raised
	 */
	protected abstract void bind (InetAddress pAddress, int pPort) throws IOException;
	/**
	 * Closes the socket.
	 * Concrete subclasses are responsible for implementing the actual protocol dependent close.
	 *
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is raised
	 */
	protected abstract void close() throws IOException;
	/**
	 * Performs the protocol dependent connect to <code>pAddress</code> on
	 * <code>pPort</code>.
	 * Concrete subclasses are responsible for implementing the actual protocol dependent connect.
	 *
	 * @param		pAddress	the address of the host to connect to
	 * @param		pPort		the port number on which the host accepts connections
	 *
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is raised
	 */
	protected abstract void connect (InetAddress pAddress, int pPort) throws IOException;
	/**
	 * Performs the protocol dependent connect to <code>hostname</code> on
	 * <code>port</code>.
	 * Concrete subclasses are responsible for looking up any name the protocol requires.
	 *
	 * @param		hostname	the name of the host to connect to
	 * @param		port		the port number on which the host accepts connections
	 *
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is raised
	 */
	protected abstract void connect (String hostname, int port) throws IOException;
	/**
	 * Creates the operating system socket.
	 * Concrete subclasses are responsible for implementing the protocol dependent creation.
	 *
	 * @param		pStreamed	a boolean value: if true then the socket should be opened for stream connections; otherwise it should be opened for datagrams
	 *
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is raised
	 */
	protected abstract void create (boolean pStreamed) throws IOException;
	/**
	 * Listens for connection requests on this socket.
	 * Concrete subclasses are responsible for implementing the protocol dependent listen.
	 *
	 * @param		pCount		the maximum number of pending connection requests
	 *
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is raised
	 */
	protected abstract void listen (int pCount) throws IOException;
	/**
	 * Returns an input stream for the socket.
	 * The returned value is the stream responsible for communicating any data received.
	 * Concrete subclasses are responsible for returning a stream which provides the actual protocol dependent implementation.
	 *
	 * @return java.io.InputStream The stream for this socket.
	 * @exception java.io.IOException Thrown if an underlying IO exception occurs.
	 */	
	protected abstract InputStream getInputStream () throws IOException;
	/**
	 * Returns an output stream for the socket.
	 * The returned value is the stream responsible for sending any data to be transmitted.
	 * Concrete subclasses are responsible for returning a stream which provides the actual protocol dependent implementation.
	 *
	 * @return java.io.OutputStream The stream for this socket.
	 * @exception java.io.IOException Thrown if an underlying IO exception occurs.
	 */
	protected abstract OutputStream getOutputStream () throws IOException;
	/**
	 * Accepts a pending connection on this socket.
	 * The accepted connection is modelled by the SocketImpl parameter <code>pImpl</code>.
	 *
	 * @param		pImpl	the SocketImpl this SocketImpl will accept into
	 */
	protected abstract void accept (SocketImpl pImpl) throws IOException;
	/**
	 * Sends <code>pLength</code> bytes of data in <code>pBuffer</code> starting at <code>pOffset</code> 
	 * to the connected host.
	 *
	 * @param		pBuffer	the bytes to write
	 * @param		pOffset	the start position
	 * @param		pLength	the number of bytes to write
	 *
	 * @return		the number of bytes sent
	 *
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is raised
	 */
	int write (byte pBuffer[], int pOffset, int pLength) throws IOException {
		return sendStreamImpl (fd, pBuffer, pOffset, pLength);
	}
	/**
	 * Reads at most pLength bytes from this socket and stores them in the byte array pBuffer starting at pOffset.
	 * Returns the number of bytes received, or -1 if the end of the stream has been reached.
	 *
	 * @param		pBuffer	the byte array that the receiver should place the received data into
	 * @param		pOffset	the start offset of the data to transfer
	 * @param		pLength	the maximum number of bytes to transfer
	 *
	 * @return		the number of bytes received, or -1 at the end of the stream
	 *
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is raised or the receive timeout expires
	 */
	int read(byte pBuffer[], int pOffset, int pLength) throws IOException {
		// Passes receiveTimeout, so changing that field changes how long a read may block.
		return receiveStreamImpl (fd, pBuffer, pOffset, pLength, receiveTimeout);
	}
	/**
	 * Returns the number of bytes that can be read from the socket. 
	 * Concrete subclasses are responsible for implementing how many bytes can be read.
	 *
	 * @return		the number of readable bytes
	 *
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is detected
	 */
	protected abstract int available() throws IOException;
	/**
	 * Gets the current value of the selected socket option.
	 * Concrete subclasses are responsible for implementing how options are gotten.
	 *
	 * @param		optID		the selected option, which must be one of the constants in SocketOptions
	 * @throws		java.net.SocketException	if there is a problem retrieving the selected option
	 *
	 * @return		the selected option
	 */
	public abstract Object getOption(int optID) throws SocketException;
	/**
	 * Sets the current value of a socket option, which is specified by optID.
	 * The list of options can be found in SocketOptions.
	 * Concrete subclasses are responsible for implementing how options are set.
	 *
	 * @param		optID		the option to be changed
	 * @param		value		the new value for the option
	 * @throws		java.net.SocketException	if there is a problem setting the option
	 */
	public abstract void setOption(int optID, Object value) throws SocketException;
	/**
	 * Returns the FileDescriptor for the socket.
	 *
	 * @return		the <code>FileDescriptor</code> for the socket.
	 */
	protected FileDescriptor getFileDescriptor() {
		return fd;
	}
	/**
	 * Returns the InetAddress for the socket.
	 *
	 * @return		the InetAddress
	 */
	protected InetAddress getInetAddress() {
		return address;
	}
	/**
	 * Returns the local port for the socket.
	 *
	 * @return		the local port
	 */
	protected int getLocalPort() {
		return localport;
	}
	/**
	 * Return the port for the socket.
	 *
	 * @return		the port associated with the receiver
	 */
	protected int getPort() {
		return port;
	}
	/**
	 * Creates a new file descriptor for the socket and clears the receive timeout.
	 */
	void initializeSocket() {
		fd = new FileDescriptor();
		receiveTimeout = 0;
	}
	
	/**
	 * Accepts one connection on receiverfd. The new descriptor goes into sender, and the peer
	 * address and port go into impl. Throws SocketException if receiverfd is still -1 or the
	 * accept fails.
	 */
	static void acceptStreamSocketImpl (FileDescriptor receiverfd, SocketImpl impl, FileDescriptor sender, int timeout)
	throws SocketException {
		// FIXME - timeout not used

		if (receiverfd.descriptor == -1)
			throw new SocketException ();
		
		NetSocketAddrINType lAddress = new NetSocketAddrINType ();
		Int16Ptr lAddressLenPtr = new Int16Ptr();
		Int16Ptr lErrNoPtr = new Int16Ptr();
		
		try {
			// A NULL pointer here means the native allocation failed.
			if (lAddress.equals (MemPtr.NULL) || lAddressLenPtr.equals (MemPtr.NULL))
				throw new SocketException ();

			// The record's family is preset to 2 and its length slot to 16 before the accept call
			// fills in the peer.
			lAddress.setFamily (OSConsts.netSocketAddrINET);
			lAddressLenPtr.setShortAt (0, (short) 16);
		
			int lSockFd = NetLib.NetLibSocketAccept (receiverfd.descriptor, lAddress, lAddressLenPtr, -1, lErrNoPtr);
			if (lSockFd < 0)
				throw new SocketException ();
		
			// store the accepted socket in the sender's descriptor
			sender.descriptor = lSockFd;
		
			// The sender descriptor is already set at this point, so a failure while building the
			// address still leaves the accepted socket stored in sender.
			impl.address = new InetAddress (lAddress.getAddr ());
			impl.port = lAddress.getPort ();
      //TODO: try to use lAddressLenPtr
		} finally {
			// The native records are freed on every path, including when an exception is thrown.
			lAddress.dispose ();
			lErrNoPtr.dispose ();
			lAddressLenPtr.dispose ();
		}
	}
		
	/**
	 * Always reports 0 bytes available.
	 */
	static int availableStreamImpl (FileDescriptor pFD) throws SocketException {
		return 0;
	}

	/**
	 * Connects pFD to pAddress:pPort. If connect reports one of the two pending codes, it polls
	 * select until the socket is writable.
	 */
	static void connectStreamSocketImpl (FileDescriptor pFD, int pPort, byte pAddress[]) throws IOException {
		if (pFD.descriptor == -1)
			throw new SocketException ();
		
		NetSocketAddrINType lAddress = new NetSocketAddrINType ();

		if (lAddress.equals (MemPtr.NULL))
			throw new SocketException ();
		
		Int16Ptr lErrNoPtr = new Int16Ptr();

		try {
			lAddress.setFamily (OSConsts.netSocketAddrINET);
			// Address bytes are stored from offset 4 of the native record, one byte per element,
			// and the copy order has no effect. The port is set after them.
			for (int i = pAddress.length - 1; i >= 0; i--)
				OSBase.setChar (lAddress.pointer + 4 + i, pAddress[i]);
			lAddress.setPort (pPort);

			int lRetVal;
			
			synchronized (NetLib.class) {
				lRetVal = ((NetLib.NetLibSocketConnect (pFD.descriptor, lAddress, 8, 1, lErrNoPtr) < 0) ? lErrNoPtr.getShortAt (0) : 0);
			}

			// Only these two codes lead to waiting. Any other nonzero code from connect goes
			// straight to the SocketException below. The wait ends with 0 once the descriptor
			// appears in the write set, or with the select error code.
			if (lRetVal == OSConsts.netErrWouldBlock || lRetVal == OSConsts.netErrTimeout) {
				Int32Ptr lFDPtr = new Int32Ptr();
				
				try {

					// wait until the socket becomes writable or select fails
					while (true) {
						
						// The set is rebuilt on every pass because select writes its result back
						// into it. The mask has one bit per descriptor, so only descriptors 0 to
						// 31 fit the width of 32.
						lFDPtr.setLongAt (0, 1 << pFD.descriptor);
						
						synchronized (NetLib.class) {
							int selRes = NetLib.NetLibSelect (32, Int32Ptr.NULL, lFDPtr , Int32Ptr.NULL, 1, lErrNoPtr);
							if (selRes == 0 ||
								lErrNoPtr.getShortAt (0) == OSConsts.netErrWouldBlock ||
								lErrNoPtr.getShortAt (0) == OSConsts.netErrTimeout)
							{
									// not ready yet, select again
							} else if (selRes == -1) {
								lRetVal = lErrNoPtr.getShortAt (0);
								break;
							}
							else if ((lFDPtr.getLongAt (0) & (1 << pFD.descriptor)) != 0) {
								lRetVal = 0;
								break;
							}
						}
					}
				} finally {
					lFDPtr.dispose();
				}
			}

			if (lRetVal != 0)
				throw new SocketException ();
		} finally {
			lAddress.dispose ();
			lErrNoPtr.dispose ();
		}
	}
	
	static void createStreamSocketImpl (FileDescriptor pFD) throws SocketException {
		Int16Ptr lErrNoPtr = new Int16Ptr();

		try {
			if (lErrNoPtr.equals (MemPtr.NULL))
				throw new SocketException ();
		
			// A negative result means failure, and pFD then keeps its previous descriptor.
			int lSockFd = NetLib.NetLibSocketOpen (OSConsts.netSocketAddrINET, OSConsts.netSocketTypeStream, 0, 1, lErrNoPtr);
			if (lSockFd < 0)
				throw new SocketException ();
		
			// todo set error code
			pFD.descriptor = lSockFd;
		} finally {
			lErrNoPtr.dispose ();
		}
	}

	static void listenStreamSocketImpl (FileDescriptor pFD, int pQlen) throws SocketException {
		if (pFD.descriptor == -1)
			throw new SocketException ();
		
		Int16Ptr lErrNoPtr = new Int16Ptr();
		
		try {
			if (NetLib.NetLibSocketListen (pFD.descriptor, pQlen, 1, lErrNoPtr) < 0)
				throw new SocketException ();
		} finally {
			lErrNoPtr.dispose ();
		}
	}

	/* Receive <length> bytes from the host into <buffer> starting at <offset>.
	 * Answer the number of bytes received or -1 at the end of the stream.
	 * If no bytes are immediately available this call
	 * will block until some bytes are received, the connection is closed,
	 * an error occurs or the timeout expires.
	 */
	static int receiveStreamImpl (FileDescriptor pFD, byte pBuffer[], int pOffset, int pLength, int pTimeout) throws IOException {
		if (pFD.descriptor == -1)
			throw new SocketException ();
		
		// The timeout is divided by 10 before it is compared with the tick difference, e.g. 500
		// becomes 50. A timeout of 0 turns the check off. The clock starts before the first
		// receive, so time spent in every retry counts toward the limit.
		int lTimeout = pTimeout/10;
		int lTimerStart = OSJcl.TimGetTicks();

		Int8Ptr lBuffer = Int8Ptr.newArray (pLength);
		Int16Ptr lFromLenPtr = new Int16Ptr();
		Int16Ptr lErrNoPtr = new Int16Ptr();

		try {
			if (lBuffer.equals (MemPtr.NULL) || lFromLenPtr.equals (MemPtr.NULL))
				throw new SocketException ();

			int lBytes;
			
			while (true) {
				int lErrno;
				
				synchronized (NetLib.class) {
					// The receive call and the read of the error slot share one lock on
					// NetLib.class, so another thread's call cannot overwrite the error code
					// between them.
					lBytes = NetLib.NetLibReceive (pFD.descriptor, lBuffer, pLength, 0, MemPtr.NULL, lFromLenPtr, 40, lErrNoPtr);
					lErrno = lErrNoPtr.getShortAt (0);
				}

				// A result of 0 counts as success here and is turned into -1 (end of stream)
				// below.
				if (lBytes >= 0)
					break;
				
				if (lErrno != OSConsts.netErrWouldBlock &&
					lErrno != OSConsts.netErrTimeout)
					throw new SocketException ();
				
				Int32Ptr lFDPtr = new Int32Ptr();
				
				try {
					
					final int SELECT_RETRY = 5;
					int lSelectOnce = 0;

					while (true) {
						
						lFDPtr.setLongAt (0, 1 << pFD.descriptor);
						
						synchronized (NetLib.class) {
							// Waits for the socket to become readable. After more than
							// SELECT_RETRY idle rounds, each followed by a 10 ms sleep, the loop
							// gives up and the outer loop calls receive again instead of failing.
							int selRes = NetLib.NetLibSelect (32, lFDPtr, Int32Ptr.NULL , Int32Ptr.NULL, 5, lErrNoPtr);
							if (selRes == 0 ||
								lErrNoPtr.getShortAt (0) == OSConsts.netErrWouldBlock ||
								lErrNoPtr.getShortAt (0) == OSConsts.netErrTimeout)
							{
									try {
										// if we retried too often already then break
										if (++lSelectOnce > SELECT_RETRY)
											break;
										
										// delay before trying again
										Thread.sleep (10);
									} catch (InterruptedException e) {}
							} else if (selRes == -1) {
								lErrno = lErrNoPtr.getShortAt (0);
								break;
							}
							else if ((lFDPtr.getLongAt (0) & (1 << pFD.descriptor)) != 0)
								break;
						}
					}
				} finally {
					lFDPtr.dispose();
				}
				// The timeout is checked only after a full select round, so a read can run past
				// the limit by up to that round.
				if (lTimeout != 0) {
					if ((OSJcl.TimGetTicks() - lTimerStart) > lTimeout)
						throw new SocketException ("Connection timed out");
				}
			}

			if (lBytes == 0)
				return -1; // end of file
			
			// Data arrives in a native buffer of pLength bytes and is copied into pBuffer at
			// pOffset. The caller must make sure pOffset + pLength fits inside pBuffer.
			for (int i = 0; i < lBytes; i++)
				pBuffer[pOffset + i] = (byte) lBuffer.getCharAt (i);
			
			return lBytes;
			
		} finally {
			lBuffer.dispose ();
			lFromLenPtr.dispose ();
			lErrNoPtr.dispose ();
		}
	}
	
	/* Send <length> bytes stored in <buffer> starting at <offset> to the host.
	 * Raise an exception if an error occurs, answer 0 if the host is busy.
	 */
	static int sendStreamImpl (FileDescriptor pFD, byte pBuffer[], int pOffset, int pLength) throws IOException {
		if (pFD.descriptor == -1)
			throw new SocketException ();
		
		Int16Ptr lErrNoPtr = new Int16Ptr();
		Int8Ptr lBuffer = Int8Ptr.newArray (pLength);

		try {
			if (lBuffer.equals (MemPtr.NULL))
				throw new SocketException ();

			// The bytes are copied into native memory before sending. pOffset + pLength must fit
			// inside pBuffer.
			for (int i = 0; i < pLength; i++)
				lBuffer.setCharAt (i, pBuffer[pOffset + i]);
			
			int lBytes = NetLib.NetLibSend (pFD.descriptor, lBuffer, pLength, 0, MemPtr.NULL, 0, 1, lErrNoPtr);
			
			if (lBytes < 0 && (lErrNoPtr.getShortAt (0) == OSConsts.netErrWouldBlock || lErrNoPtr.getShortAt (0) == OSConsts.netErrTimeout)) {
			    return 0;
			}
			else if (lBytes < 0)
					throw new SocketException ();
			
			return lBytes;
		} finally {

			lBuffer.dispose ();
			lErrNoPtr.dispose ();
		}
	}
}
