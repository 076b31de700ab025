/*
 * A client TCP socket that hands streams, addresses and options to a SocketImpl and supplies
 * static helpers that call the Palm OS NetLib directly on a FileDescriptor. The public
 * constructors check the port, resolve the host, then call startupSocket, which creates, binds,
 * connects and turns off linger under the socket's lock. If any of these steps throws an
 * IOException, the impl is closed. The static helpers allocate native buffers and free them in
 * finally blocks. A descriptor of -1 marks a socket that is not open.
 */
package java.net;

import com.ibm.oti.palmos.Int16Ptr;
import com.ibm.oti.palmos.Int8Ptr;
import com.ibm.oti.palmos.MemPtr;
import com.ibm.oti.palmos.NetLib;
import com.ibm.oti.palmos.NetSocketAddrINType;
import com.ibm.oti.palmos.NetSocketAddrType;
import com.ibm.oti.palmos.NetSocketLingerType;
import com.ibm.oti.palmos.OSBase;
import com.ibm.oti.palmos.OSConsts;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Socket {
	/**
	 * The implementation that interfaces with the system.
	 */
	SocketImpl impl;

/**
 * The default impl is a PlainSocketImpl; no native socket exists until startupSocket calls create.
 */
protected Socket() {
	impl = new PlainSocketImpl();
}

public Socket(String host, int port) throws UnknownHostException, IOException {
	this();

	// Host resolution happens before startupSocket, so an unknown host fails before any native
	// socket is created.
	checkDestination(host, port);
	startupSocket(InetAddress.getByName(host), port, null, 0, true);
}

public Socket(String host, int port, InetAddress localAddr,
		int localPort) throws IOException {
	this();
	
	checkDestination(host, port);
	startupSocket(InetAddress.getByName(host), port, localAddr, localPort, true);

}

public Socket(InetAddress address, int port) throws IOException {
	this();

	// checkDestination ignores its host argument, so only the port is checked here.
	checkDestination(address.getHostName(), port);
	startupSocket(address, port, null, 0, true);
}

public Socket(InetAddress address, int port, InetAddress localAddr,
		int localPort) throws IOException {
	this();

	checkDestination(address.getHostName(), port);
	startupSocket(address, port, localAddr, localPort, true);

}

/**
 * The given impl is stored as is, with no create, bind or connect.
 */
protected Socket(SocketImpl impl) throws SocketException {
	this.impl = impl;
}

/**
 * Ports 0 through 65535 pass; for example, -1 or 65536 throws. The host is not examined.
 */
void checkDestination(String host, int port) {
	if (port < 0 || port > 65535) {
		throw new IllegalArgumentException("Address null or destination port out of range");
	}
}

public synchronized void close() throws IOException {
	impl.close();
}

public InetAddress getInetAddress() {
	return impl.getInetAddress();
}

public InputStream getInputStream() throws IOException {
	return impl.getInputStream();
}

public InetAddress getLocalAddress() {
	// The address is read from the native descriptor, so it reflects the actual bind result. It
	// falls back to InetAddress.ANY.
	return getSocketLocalAddressImpl(impl.fd);
}

public int getLocalPort() {
	return impl.getLocalPort();
}

public OutputStream getOutputStream() throws IOException {
	return impl.getOutputStream();
}

public int getPort() {
	return impl.getPort();
}

public int getSoLinger() throws SocketException {
	// The value comes back as an Integer and is unboxed here. Any other type from the impl would
	// fail the cast.
	return ((Integer)impl.getOption(SocketOptions.SO_LINGER)).intValue();
}

public synchronized int getReceiveBufferSize() throws SocketException {
	return ((Integer)impl.getOption(SocketOptions.SO_RCVBUF)).intValue();
}

public synchronized int getSendBufferSize() throws SocketException {
	return ((Integer)impl.getOption(SocketOptions.SO_SNDBUF)).intValue();
}

public synchronized int getSoTimeout() throws SocketException {
	return ((Integer)impl.getOption(SocketOptions.SO_TIMEOUT)).intValue();
}

public boolean getTcpNoDelay() throws SocketException {
	return ((Boolean)impl.getOption(SocketOptions.TCP_NODELAY)).booleanValue();
}

// helper method to sync with the state of the socket after connect and/or bind
static InetAddress getSocketLocalAddressImpl(FileDescriptor fd) {
	// A closed or unopened descriptor skips the native query and yields ANY.
	if (fd.descriptor != -1) {
		Int16Ptr addrlen = new Int16Ptr(); // sizeof of socket.name
		NetSocketAddrINType name = new NetSocketAddrINType(); // socket.name
		Int16Ptr errno = new Int16Ptr(); // resultError (out param)
		try {
			// A failed allocation compares equal to MemPtr.NULL, so the query is skipped.
			if (!addrlen.equals(MemPtr.NULL) && !name.equals(MemPtr.NULL)) {
				// The buffer length is 8 bytes, the same length socketBindImpl passes, with the 4
				// address bytes at offset 4.
				addrlen.setShortAt(0, 8);
				if (NetLib.NetLibSocketAddr(fd.descriptor, name, addrlen,
						NetSocketAddrType.NULL, Int16Ptr.NULL, 1000, errno) >= 0) {
					return new InetAddress(name.getAddr());
				}
			}
		} finally {
			// Runs on the early return too, so the native buffers are freed on every path.
			addrlen.dispose();
			name.dispose();
			errno.dispose();
		}
	}
	// Reached when the descriptor is -1, an allocation fails, or NetLibSocketAddr returns a
	// negative result.
	return InetAddress.ANY;
}

// helper method to sync with the state of the socket after connect and/or bind
static int getSocketLocalPortImpl(FileDescriptor fd) {
	// Mirrors getSocketLocalAddressImpl but returns the port field, with 0 as the fallback.
	if (fd.descriptor != -1) {
		Int16Ptr addrlen = new Int16Ptr(); // sizeof of socket.name
		NetSocketAddrINType name = new NetSocketAddrINType(); // socket.name
		Int16Ptr errno = new Int16Ptr(); // resultError (out param)
		try {
			if (!addrlen.equals(MemPtr.NULL) && !name.equals(MemPtr.NULL)) {
				addrlen.setShortAt(0, 8);
				if (NetLib.NetLibSocketAddr(fd.descriptor, name, addrlen,
						NetSocketAddrType.NULL, Int16Ptr.NULL, 1000, errno) >= 0) {
					return name.getPort();
				}
			}
		} finally {
			addrlen.dispose();
			name.dispose();
			errno.dispose();
		}
	}
	return 0;
}

static Object getSocketOptionImpl(FileDescriptor fd, int opt)
		throws SocketException {
	if (fd.descriptor == -1) {
		throw new SocketException();
	}
	Int16Ptr errnoPointer = new Int16Ptr(); // socket.error
	Int16Ptr option_size = new Int16Ptr();
	// option_size is shared by all cases as the in-out length of the option buffer and is freed in
	// the outer finally.
	if (option_size.equals(MemPtr.NULL)) {
		throw new SocketException();
	}
	try {
		switch (opt) {
		case SocketOptions.TCP_NODELAY:
			Int8Ptr nagler = new Int8Ptr();
			if (nagler.equals(MemPtr.NULL)) {
				throw new SocketException();
			}
			// Each case sets the buffer size it passes: 1 byte for TCP_NODELAY, 2 for buffer
			// sizes, 4 for the linger structure.
			option_size.setShortAt(0, 1);
			try {
				if (NetLib.NetLibSocketOptionGet(fd.descriptor,
						OSConsts.netSocketOptLevelTCP,
						OSConsts.netSocketOptTCPNoDelay, nagler, option_size, 1000,
						errnoPointer) < 0) {
					throw new SocketException();
				}
				// Any nonzero byte reads as true.
				return new Boolean(nagler.getCharAt(0) != 0);
			} finally {
				nagler.dispose();
			}
		case SocketOptions.IP_MULTICAST_IF:
			// This option yields null instead of throwing.
			return null;
		case SocketOptions.SO_SNDBUF:
		case SocketOptions.SO_RCVBUF:
			Int16Ptr buf_size = new Int16Ptr();
			if (buf_size.equals(MemPtr.NULL)) {
				throw new SocketException();
			}
			option_size.setShortAt(0, 2);
			try {
				if (NetLib.NetLibSocketOptionGet(fd.descriptor, OSConsts.netSocketOptLevelSocket,
						opt == SocketOptions.SO_SNDBUF ? OSConsts.netSocketOptSockSndBufSize
								: OSConsts.netSocketOptSockRcvBufSize, buf_size,
						option_size, 1000, errnoPointer) < 0) {
					throw new SocketException();
				}
				return new Integer(buf_size.getShortAt(0));
			} finally {
				buf_size.dispose();
			}
		case SocketOptions.SO_LINGER:
			NetSocketLingerType linger = new NetSocketLingerType();
			if (linger.equals(MemPtr.NULL)) {
				throw new SocketException();
			}
			option_size.setShortAt(0, 4);
			try {
				if (NetLib.NetLibSocketOptionGet(fd.descriptor, OSConsts.netSocketOptLevelSocket,
						OSConsts.netSocketOptSockLinger, linger, option_size, 1000,
						errnoPointer) < 0) {
					throw new SocketException();
				}
				// Only the time field of the linger structure is returned.
				return new Integer(linger.getTime());
			} finally {
				linger.dispose();
			}
		default:
			// Every option not listed, SO_TIMEOUT included, throws here.
			throw new SocketException();
		}
	} finally {
		option_size.dispose();
		errnoPointer.dispose();
	}
}

static void setSocketOptionImpl(FileDescriptor fd, int opt, Object value)
		throws SocketException {
	if (fd.descriptor == -1) {
		throw new SocketException();
	}
	Int16Ptr errnoPointer = new Int16Ptr(); // socket.error
	try {
		switch (opt) {
		case SocketOptions.TCP_NODELAY:
			Int8Ptr nagler = new Int8Ptr();
			if (nagler.equals(MemPtr.NULL)) {
				throw new SocketException();
			}
			// The Boolean becomes a single byte, 1 or 0. A value of another type fails the cast.
			nagler.setCharAt(0, ((Boolean) value).booleanValue() ? (byte) 1
					: (byte) 0);
			try {
				if (NetLib.NetLibSocketOptionSet(fd.descriptor,
						OSConsts.netSocketOptLevelTCP,
						OSConsts.netSocketOptTCPNoDelay, nagler, 1, 1000,
						errnoPointer) < 0) {
					throw new SocketException();
				}
			} finally {
				nagler.dispose();
			}
			break;
		case SocketOptions.SO_TIMEOUT:
		case SocketOptions.SO_BINDADDR:
			// These two options are rejected before any native call.
			throw new SocketException(); // not a setable option
		case SocketOptions.SO_SNDBUF:
		case SocketOptions.SO_RCVBUF:
			Int16Ptr buf_size = new Int16Ptr();
			if (buf_size.equals(MemPtr.NULL)) {
				throw new SocketException();
			}
			// Any Number is accepted and stored as a 16-bit field passed with length 2.
			buf_size.setShortAt(0, ((Number) value).intValue());
			try {
				if (NetLib.NetLibSocketOptionSet(fd.descriptor, OSConsts.netSocketOptLevelSocket,
						opt == SocketOptions.SO_SNDBUF ? OSConsts.netSocketOptSockSndBufSize
								: OSConsts.netSocketOptSockRcvBufSize, buf_size, 2, 1000,
						errnoPointer) < 0) {
					throw new SocketException();
				}
			} finally {
				buf_size.dispose();
			}
			break;
		case SocketOptions.SO_LINGER:
			NetSocketLingerType linger = new NetSocketLingerType();
			if (linger.equals(MemPtr.NULL)) {
				throw new SocketException();
			}
			// A negative value switches linger off. setSoLinger(false, …) sends -1 for this. For
			// example, 30 sets on/off to 1 and time to 30.
			if (((Number) value).intValue() >= 0) {
				linger.setOnOff(1);
				linger.setTime(((Number) value).intValue());
			} else {
				linger.setOnOff(0);
			}
			try {
				if (NetLib.NetLibSocketOptionSet(fd.descriptor, OSConsts.netSocketOptLevelSocket,
						OSConsts.netSocketOptSockLinger, linger, 4, 1000, errnoPointer) < 0) {
					throw new SocketException();
				}
			} finally {
				linger.dispose();
			}
			break;
		default:
			throw new SocketException();
		}
	} finally {
		errnoPointer.dispose();
	}
}

static void socketBindImpl(FileDescriptor fd, int localport, byte address[])
		throws SocketException {
	if (fd.descriptor == -1) {
		throw new SocketException();
	}

	NetSocketAddrINType name = new NetSocketAddrINType();
	Int16Ptr errnoPointer = new Int16Ptr(); // socket.error
	try {
		if (name.equals(MemPtr.NULL)) {
			throw new SocketException();
		}

		name.setFamily(OSConsts.netSocketAddrINET);
		// Each address byte i is written at offset 4 + i of the structure.
		for (int i = address.length - 1; i >= 0; i--) {
			OSBase.setChar(name.pointer + 4 + i, address[i]);
		}
		name.setPort(localport);

		// Any nonzero result counts as failure here, whereas the option calls fail only on a
		// negative result.
		if (NetLib.NetLibSocketBind(fd.descriptor, name, 8, 100, errnoPointer) != 0) {
			// socket.error contains the native error
			throw new SocketException();
		}
	} finally {
		name.dispose();
		errnoPointer.dispose();
	}
}

static void socketCloseImpl(FileDescriptor fd) {
	Int16Ptr errnoPointer = new Int16Ptr(); // socket.error
	try {
		NetLib.NetLibSocketClose(fd.descriptor, -1, errnoPointer);
	} finally {
		// socket.error contains the native error
		errnoPointer.dispose();
	}
	// The descriptor is marked closed even if the native close reported an error. Later helpers
	// then throw or return their defaults.
	fd.descriptor = -1;
}

public synchronized void setSendBufferSize(int size) throws SocketException {
	// Zero and negative sizes are rejected before reaching the impl.
	if (size >= 1) {
		impl.setOption(SocketOptions.SO_SNDBUF, new Integer(size));
	} else {
		throw new IllegalArgumentException("Zero or negative buffer size");
	}
}

public synchronized void setReceiveBufferSize(int size) throws SocketException {
	if (size >= 1) {
		impl.setOption(SocketOptions.SO_RCVBUF, new Integer(size));
	} else {
		throw new IllegalArgumentException("Zero or negative buffer size");
	}
}

public void setSoLinger(boolean on, int timeout) throws SocketException {
	// A negative timeout is rejected only when linger is on. When linger is off, the timeout is
	// ignored.
	if (on && timeout < 0) {
		throw new IllegalArgumentException(
				"Attempted to set a negative SoLinger");
	} else {
		if (on) {
			// Timeouts are clamped to 65535; for example, 70000 becomes 65535. Off is sent as -1,
			// which setSocketOptionImpl maps to on/off 0.
			if (65535 < timeout) {
				timeout = 65535;
			}
		} else {
			timeout = -1;
		}
		impl.setOption(SocketOptions.SO_LINGER, new Integer(timeout));
	}
}

public synchronized void setSoTimeout(int timeout) throws SocketException {
	// Zero passes the check; only negative values are rejected here.
	if (timeout >= 0) {
		impl.setOption(SocketOptions.SO_TIMEOUT, new Integer(timeout));
	} else {
		throw new IllegalArgumentException("Invalid negative timeout");
	}
}

public void setTcpNoDelay(boolean on) throws SocketException {
	impl.setOption(SocketOptions.TCP_NODELAY, new Boolean(on));
}

void startupSocket(InetAddress host, int port, InetAddress localAddr,
		int localPort, boolean streaming) throws IOException {
	// A local port of 0 is accepted.
	if (localPort < 0 || localPort > 65535) {
		throw new IllegalArgumentException("Local port declared out of range");
	}
	// A null local address binds to InetAddress.ANY.
	InetAddress local = localAddr == null ? InetAddress.ANY : localAddr;
	// Create, bind and connect run under the same lock as the synchronized methods, so those
	// methods cannot run on a half-built socket.
	synchronized (this) {
		impl.create(streaming);
		try {
			impl.bind(local, localPort);
			impl.connect(host, port);
			// Linger is turned off after connecting. An IOException raised here also closes the
			// socket below.
			setSoLinger(false, 0);
		} catch (IOException e) {
			// The impl is closed before rethrowing, so a failed connect does not leave an open
			// native socket.
			impl.close();
			throw e;
		}
	}
}
}
