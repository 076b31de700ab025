/*
 * Client TCP socket connection: openConnection parses "//host:port", resolves the host, connects
 * through native code and records address, ports and registration before marking the connection
 * open. While open, each connection hands out at most one input and one output stream at a time,
 * tracked by inputStreamCount and outputStreamCount. Closing the connection and closing either
 * stream both go through closeIfUnused, so the native descriptor is released only when the
 * connection is closed and both counts are zero, and is then set to -1. Option and address queries
 * require the connection to still be open.
 */
package com.ibm.oti.connection.socket;

import com.ibm.oti.connection.CreateConnection;
import com.ibm.oti.security.midp.PermissionManager;
import com.ibm.oti.vm.VM;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.SocketConnection;

/**
 * The client socket connection, "socket://host:port". The ssl connection runs over it too.
 */
public class Connection extends Socket implements CreateConnection, SocketConnection {
	/**
	 * FLAG_BROKEN_TCP_NODELAY and FLAG_BROKEN_SO_LINGER_SHUTDOWN: options the device cannot set,
	 * which are then ignored.
	 */
	private int flags;
	private int port;
	private boolean open;
	private int inputStreamCount;
	private int outputStreamCount;

	/**
	 * Connector's constructor, for the application's own sockets.
	 */
	public Connection() {
		// Delegates with flags 0, so no socket option is treated as unsettable; the permission
		// check runs only when a PermissionManager is current.
		this(0);
		PermissionManager pm = PermissionManager.getCurrent();
		if (pm != null)
			pm.checkPermission("javax.microedition.io.Connector.socket");
	}

	public Connection(int flags) {
		// Only bootstrap callers get past this check; any other caller gets a SecurityException.
		if (!VM.callerIsBootstrap())
			throw new SecurityException();
		this.flags = flags;
	}

	/**
	 * Opens name, "//host:port".
	 */
	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
		int[] portHolder = new int[1];
		// portHolder is an out parameter: the host is returned and the parsed port is stored in
		// portHolder[0].
		String host = parseHostAndPort(name, portHolder, true, false);
		// An empty host is rejected before any lookup or connect.
		if (host.length() == 0)
			throw new IllegalArgumentException(name);
		byte[] ip = resolveAddress(host);
		descriptor = connectImpl(ip, portHolder[0], timeouts);
		address = formatAddress(ip);
		port = portHolder[0];
		localport = getLocalPortImpl(descriptor);
		register();
		// open is set last, so if any step above throws, ensureOpen keeps rejecting stream and
		// option calls.
		open = true;
		return this;
	}

	public InputStream openInputStream() throws IOException {
		ensureOpen();
		if (inputStreamCount > 0)
			throw new IOException("inputStreams not available");
		inputStreamCount++;
		return new InputStream() {
			private boolean closed;

			public int read() throws IOException {
				byte[] one = new byte[1];
				// Reads through the array path; the & 0xFF turns a byte such as -1 (0xFF) into
				// 255, so only end of stream yields -1.
				return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
			}

			public int read(byte[] data, int offset, int length) throws IOException {
				if (closed)
					throw new IOException("Stream is closed");
				if (offset < 0 || length < 0 || offset + length > data.length)
					throw new IndexOutOfBoundsException();
				// A zero-length request returns 0 without calling native code.
				if (length == 0)
					return 0;
				return readImpl(descriptor, data, offset, length);
			}

			public int available() throws IOException {
				if (closed)
					throw new IOException("Stream is closed");
				return availableImpl(descriptor);
			}

			public void close() throws IOException {
				if (!closed) {
					closed = true;
					// Decrementing before closeIfUnused lets the last stream closed release the
					// socket when the connection itself was already closed.
					inputStreamCount--;
					closeIfUnused();
				}
			}
		};
	}

	public DataInputStream openDataInputStream() throws IOException {
		return new DataInputStream(openInputStream());
	}

	public OutputStream openOutputStream() throws IOException {
		ensureOpen();
		if (outputStreamCount > 0)
			throw new IOException("outputStreams not available");
		outputStreamCount++;
		return new OutputStream() {
			private boolean closed;

			public void write(int b) throws IOException {
				write(new byte[] {(byte)b}, 0, 1);
			}

			public void write(byte[] data, int offset, int length) throws IOException {
				if (closed)
					throw new IOException("Stream is closed");
				if (offset < 0 || length < 0 || offset + length > data.length)
					throw new IndexOutOfBoundsException();
				// writeImpl may write fewer bytes than asked, so the loop advances offset until
				// all are sent; for 100 bytes written as 60 then 40, offset moves by 60 and length
				// drops to 40 before the second call.
				while (length > 0) {
					int written = writeImpl(descriptor, data, offset, length);
					offset += written;
					length -= written;
				}
			}

			public void close() throws IOException {
				if (!closed) {
					closed = true;
					outputStreamCount--;
					closeIfUnused();
				}
			}
		};
	}

	public DataOutputStream openDataOutputStream() throws IOException {
		return new DataOutputStream(openOutputStream());
	}

	private void ensureOpen() throws IOException {
		if (!open)
			throw new IOException("Connection closed");
	}

	/**
	 * The socket stays open while one of its streams is.
	 */
	public void close() throws IOException {
		if (open) {
			// Clearing open blocks new streams, while the descriptor survives as long as either
			// stream count is nonzero.
			open = false;
			closeIfUnused();
		}
	}

	private void closeIfUnused() throws IOException {
		// The descriptor check makes a second release a no-op.
		if (!open && inputStreamCount == 0 && outputStreamCount == 0 && descriptor != -1) {
			super.close();
			descriptor = -1;
		}
	}

	public void forceFree() {
		try {
			open = false;
			// Zeroing both counts ignores streams still held, so the descriptor is released at
			// once; their later close calls release nothing further.
			inputStreamCount = outputStreamCount = 0;
			closeIfUnused();
		} catch (IOException e) {
			// the socket is gone either way
		}
	}

	public void setSocketOption(byte option, int value) throws IllegalArgumentException, IOException {
		checkOption(option);
		if (value < 0)
			throw new IllegalArgumentException();
		ensureOpen();
		// Options the device flags mark as unsettable return silently, for example DELAY when
		// FLAG_BROKEN_TCP_NODELAY is set.
		if ((option == DELAY && (flags & FLAG_BROKEN_TCP_NODELAY) != 0)
				|| (option == LINGER && (flags & FLAG_BROKEN_SO_LINGER_SHUTDOWN) != 0))
			return;
		setSocketOptionImpl(option, value);
	}

	public int getSocketOption(byte option) throws IllegalArgumentException, IOException {
		checkOption(option);
		ensureOpen();
		return getSocketOptionImpl(option);
	}

	private static void checkOption(byte option) {
		// Only these five option constants are accepted, for both get and set.
		if (option != DELAY && option != LINGER && option != KEEPALIVE && option != RCVBUF && option != SNDBUF)
			throw new IllegalArgumentException();
	}

	public String getLocalAddress() throws IOException {
		ensureOpen();
		byte[] ip = new byte[4];
		// The native call returns the IPv4 address packed in an int, which is unpacked into the
		// four-byte array for formatAddress.
		storeIntAsBytes(getLocalAddressImpl(descriptor), ip, 0);
		return formatAddress(ip);
	}

	public int getLocalPort() throws IOException {
		ensureOpen();
		// localport is cached at connect time rather than queried again.
		return localport;
	}

	public String getAddress() throws IOException {
		ensureOpen();
		return address;
	}

	public int getPort() throws IOException {
		ensureOpen();
		return port;
	}

	/**
	 * Returns the native descriptor that the other native calls here take as their first argument.
	 */
	private native int connectImpl(byte[] ip, int port, boolean timeouts) throws IOException;

	private static native int getLocalPortImpl(int descriptor);

	private static native int getLocalAddressImpl(int descriptor);

	private static native int readImpl(int descriptor, byte[] data, int offset, int length) throws IOException;

	private static native int writeImpl(int descriptor, byte[] data, int offset, int length) throws IOException;

	private static native int availableImpl(int descriptor) throws IOException;
}
