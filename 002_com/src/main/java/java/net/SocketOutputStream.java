package java.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Write bytes or blocks of bytes onto a socket.
 * The stream keeps a reference to the SocketImpl that performs the actual transmission.
 */
class SocketOutputStream extends OutputStream {
	/**
	 * The SocketImpl that could receive the data sent to this SocketOutputStream.
	 */
	SocketImpl socket;

	/**
	 * Constructor method for SocketOutputStream.
	 * The SocketImpl in param <code>impl</code> will accept data sent to this stream.
	 *
	 * @param		impl		the SocketImpl that will accept the sent data.
	 */
	public SocketOutputStream(SocketImpl impl) {
		socket = impl;
	}
	/**
	 * Closes this stream and the associated socket.
	 * Once a stream is closed, it cannot be used for further IO operations.
	 * 
	 * @exception java.io.IOException if an IO error is experienced.
	 */
	public void close() throws IOException {
		// This closes the shared SocketImpl, so the input stream of the same socket is closed too.
		socket.close();
		super.close();
	}
	/**
	 * Write the bytes in parameter <code>buffer</code> to the socket.
	 * See <code>java.io.OutputStream</code> for further details.
	 * Or throws an IOException if the write fails.
	 *
	 * @param		buffer	the byte array to write
	 */
	public void write(byte[] buffer) throws IOException {
		// write all bytes in <buffer> to socket
		socket.write(buffer, 0, buffer.length);
	}
	/**
	 * Write the bytes from buffer, starting at offset and of length len, onto the stream.
	 * See <code>java.io.OutputStream</code> for further details.
	 * Or throws an IOException if the write fails.
	 * 
	 * @param		buffer	the byte array to write
	 * @param		offset	the offset in the byte array to write from
	 * @param		len		the number of bytes to write
	 */
	public void write(byte[] buffer, int offset, int len) throws IOException {
		// write <len> bytes from <offset> in <buffer> to socket
		if (0 > offset || offset > buffer.length) throw new IndexOutOfBoundsException("Offset out of bounds");
		// The offset check runs first; a len of 0 with offset equal to buffer.length is
		// accepted.
		if ( 0 > len || offset + len > buffer.length ) {
			throw new IndexOutOfBoundsException("Arguments out of bounds");
		}
		socket.write(buffer, offset, len);
	}
	/**
	 * Write the byte given in the parameter <code>oneByte</code> to the socket.
	 * See <code>java.io.OutputStream</code> for further details.
	 * Or throws an IOException if the write fails.
	 *
	 * @param		oneByte		the byte given as an integer
	 */
	public void write(int oneByte) throws IOException {
		// write just one byte
		byte [] buffer = new byte [1];
		// Only the low 8 bits are kept, e.g. 0x1FF writes 0xFF.
		buffer[0] = (byte) (0xFF & oneByte);
		write(buffer, 0, 1);
	}
}
