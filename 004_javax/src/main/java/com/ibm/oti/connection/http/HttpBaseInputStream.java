/*
 * Passes reads through to the Connection's readInternal and keeps a running position for mark and
 * reset. A null connection marks the stream closed, and close releases the input once and then
 * nulls it. Reset moves the position back to the mark and reports it to the connection through
 * onSignal, so any replay is up to the connection, which also answers markSupported.
 */
package com.ibm.oti.connection.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class HttpBaseInputStream extends InputStream {
	/** Connection object for this stream */
	private Connection connection;
	byte[] buf = new byte[1];

	protected int pos;
	protected int markPos;
	protected int markLimit;

	HttpBaseInputStream(Connection conn) throws IOException {
		super();

		connection = conn;

		pos = 0;
		markPos = 0;
		markLimit = 0;
	}

	private void ensureOpen() throws InterruptedIOException {
		if (connection == null) {
			throw new InterruptedIOException("Stream closed");
		}
	}

	@Override
	public int available() throws IOException {
		ensureOpen();
		return connection.available();
	}

	@Override
	public int read() throws IOException {
		if (read(buf, 0, 1) > 0) {
			return buf[0] & 0xFF;
		}
		return -1;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		ensureOpen();

		if (length == 0)
			return 0;

		// touches the range ends so that bad arguments fail with an index exception
		int lastByte = buffer[offset] + buffer[length - 1] + buffer[offset + length - 1];
		int n = connection.readInternal(buffer, offset, length);
		if (n > -1) {
			pos += n;
			// Once reading passes the mark's limit, the mark moves up to the current position;
			// e.g. mark(10) at pos 0 sets markLimit to 10, and reading 12 bytes moves both pos and
			// markPos to 12.
			if (pos > markLimit) {
				markPos = pos;
			}
		}

		return n;
	}

	@Override
	public void close() throws IOException { 
		if (connection != null) {
			connection.releaseInput();
			connection = null;
		}
	}

	public synchronized void mark(int readLimit) {
		markPos = pos;
		markLimit = pos + readLimit;
	}

	public synchronized void reset() throws IOException {
		pos = markPos;
		connection.onSignal(pos);
	}

	@Override
	public boolean markSupported() {
		return connection.markSupported();
	}
}
