package java.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The stream socket that Socket uses: each operation goes to the Palm OS network library through
 * the helpers of SocketImpl and Socket. The receive timeout stays here, read by every read.
 */
class PlainSocketImpl extends SocketImpl {

	protected void accept (SocketImpl pImpl) throws IOException {
		acceptStreamSocketImpl (fd, pImpl, pImpl.fd, receiveTimeout);
		pImpl.localport = Socket.getSocketLocalPortImpl (pImpl.fd);
	}

	protected int available () throws IOException {
		return availableStreamImpl (fd);
	}

	protected void bind (InetAddress pAddress, int pPort) throws IOException {
		Socket.socketBindImpl (fd, pPort, pAddress.getAddress ());
		localport = Socket.getSocketLocalPortImpl (fd);
	}

	protected void close () throws IOException {
		synchronized (fd) {
			if (fd.descriptor != -1)
				Socket.socketCloseImpl (fd);
		}
	}

	protected void connect (String hostname, int port) throws IOException {
		connect (InetAddress.getByName (hostname), port);
	}

	protected void connect (InetAddress pAddress, int pPort) throws IOException {
		connectStreamSocketImpl (fd, pPort, pAddress.getAddress ());
		address = pAddress;
		port = pPort;
	}

	/**
	 * The network library here offers stream sockets only.
	 */
	protected void create (boolean pStreamed) throws IOException {
		createStreamSocketImpl (fd);
	}

	protected void listen (int pCount) throws IOException {
		listenStreamSocketImpl (fd, pCount);
	}

	protected InputStream getInputStream () throws IOException {
		return new SocketInputStream (this);
	}

	protected OutputStream getOutputStream () throws IOException {
		return new SocketOutputStream (this);
	}

	public Object getOption (int optID) throws SocketException {
		if (optID == SO_TIMEOUT)
			return new Integer (receiveTimeout);
		return Socket.getSocketOptionImpl (fd, optID);
	}

	public void setOption (int optID, Object value) throws SocketException {
		if (optID == SO_TIMEOUT)
			receiveTimeout = ((Integer) value).intValue ();
		else
			Socket.setSocketOptionImpl (fd, optID, value);
	}
}
