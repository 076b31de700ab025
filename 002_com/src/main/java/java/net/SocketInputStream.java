package java.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream for reading data from a socket.
 * This stream allows the received bytes to be read one at a time or in blocks.
 * In order to create a SocketInputStream the receiver must have a SocketImpl instance.
 */
class SocketInputStream extends InputStream {
	/**
	 * The SocketImpl that implements the actual socket
	 */
	SocketImpl socket;
	/**
	 * Construct the SocketInputStream with the SocketImpl instance <code>impl</code>.
	 *
	 * @param		impl	the SocketImpl instance from which to get the SocketInputStream instance.
	 */
	public SocketInputStream(SocketImpl impl) {
		socket = impl;
	}
	/**
	 * Answer how many bytes can be read from this SocketInputStream(Socket).
	 *
	 * @return		the number of bytes which can be read
	 */
	public int available() throws IOException {
		return socket.available();
	}
	/**
	 * Close the main communication stream in the SocketInputStream.
	 * This call causes the associated socket to close.
	 * Afterward no data can be received from this socket.
	 */
	public void close() throws IOException {
		// This closes the shared SocketImpl, so the output stream of the same socket stops working
		// as well.
		socket.close();
		super.close();
	}
	/**
	 * Reads a single byte from the receiver's socket.
	 * An integer from 0 to 255 is returned.
	 * If the stream's end has been reached then -1 is returned.
	 * The SocketInputStream will block until a byte is available for reading, or the connection is closed. 
	 *
	 * @return		the byte (a value from 0 to 255)
	 */
	public int read() throws IOException {
		// read a single byte
		byte[] buffer = new byte[1];
		int rc = read(buffer, 0, 1);
		// The mask keeps the byte in 0 to 255, so a 0xFF byte is never mistaken for -1 at end of
		// stream.
		return (-1 == rc) ? rc : (int) buffer[0] & 0xff;
	}
	/**
	 * Reads up to buffer.length bytes from this socket and stores them in the buffer array.
	 * Returns the number of bytes actually read, or -1 if the end of the stream has been reached.
	 * Blocks until one byte can be read from the stream.
	 * An IOException will be thrown if any problem is encountered.
	 * 
	 * @param		buffer	the array in which to store the result
	 * 
	 * @return		the size or -1 if the end of the stream was reached
	 */
	public int read(byte[] buffer) throws IOException {
		// read up to buffer.length bytes
		return read(buffer, 0, buffer.length);
	}
	/**
	 * Reads up to <code>length</code> bytes of data from this socket and 
	 * stores them in the byte array <code>buffer</code> starting at position <code>offset</code>. 
	 * Returns the number of bytes actually read or -1 if the end of the stream has been reached.
	 * Blocks until one byte can be read from the stream. 
	 * An <code>IOException</code> will be thrown if any problem is encountered.
	 * 
	 * @param		buffer	the array in which to store the result
	 * @param		offset	the offset within <code>buffer</code> to start writing
	 * @param		length	the number of bytes to try and read
	 * 
	 * @return		the size or -1 if the end of the stream was reached
	 * 
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is detected
	 */
	public int read(byte[] buffer, int offset, int length) throws IOException {
		// read <length> bytes into <buffer> at <offset>
		if (buffer == null) throw new IOException("buffer is null");
		// A zero length returns 0 before the bounds checks, so the offset is not checked for an
		// empty read. For example, offset 10 on a 4-byte buffer returns 0.
		if (length == 0) return 0;
		// Otherwise the offset must be a valid index, so a read starting exactly at buffer.length
		// is rejected.
		if (0 > offset || offset >= buffer.length) throw new IndexOutOfBoundsException("Offset out of bounds");
		if ( 0 > length || offset + length > buffer.length ) {
			throw new IndexOutOfBoundsException("Arguments out of bounds");
		}
		// Arguments are checked here because SocketImpl.read copies into the buffer without
		// checking them.
		return socket.read(buffer, offset, length);
	}
	/**
	 * Skips <code>count</code> bytes from this socket and returns the number of bytes actually skipped.
	 * Returns 0 if <code>count</code> is 0.
	 * An <code>IOException</code> is thrown if any problem is encountered.
	 * 
	 * @param		count	the desired number of bytes to skip
	 * 
	 * @return		the number of bytes skipped, or 0
	 * 
	 * @exception	java.io.IOException	thrown whenever an underlying I/O exception is detected
	 */
	public long skip(long count) throws IOException {
		// skip <count> bytes in socket
		if (0 == count) return 0;
		// A count of 0 returns before anything is read. Other counts are consumed through read().
		return super.skip(count);
	}
}
