/*
 * Serves response bytes that arrive asynchronously from a native layer. A read that finds nothing
 * buffered asks for the next fragment through httpRead, then blocks in connection.waitForMessage
 * until data or the end of stream arrives. Data comes in through appendBytes, which joins any
 * unread bytes with the new chunk into a fresh ByteArrayInputStream, and setEndOfStream tells
 * reads that nothing more will come. Each read copies at most what is buffered, so it can return
 * fewer bytes than asked.
 */
package com.ibm.oti.connection.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class HttpInputStream extends InputStream {
	/** Connection object for this stream */
	private Connection connection;
	byte[] buf = new byte[1];

	ByteArrayInputStream bufferedInput;
	ByteArrayOutputStream writeBuffer;
	/**
	 * Taken from the connection at construction and sent with every fragment request.
	 */
	private int requestId;
	private int sequence;
	protected boolean endOfStream;

	HttpInputStream(Connection conn) throws IOException {
		super();
		connection = conn;
		endOfStream = false;
		writeBuffer = new ByteArrayOutputStream();
		requestId = connection.getRequestId();
		sequence = 0;
	}

	private void ensureOpen() throws InterruptedIOException {
		if (connection == null) {
			throw new InterruptedIOException("HttpInputStream closed");
		}
	}

	@Override
	public int available() throws IOException {
		ensureOpen();
		if (bufferedInput == null || bufferedInput.available() <= 0) {
			return 0;
		}

		return bufferedInput.available();
	}

	@Override
	public int read() throws IOException {
		if (read(buf, 0, 1) > 0)
			return buf[0] & 0xFF;
		return -1;
	}

	@Override
	public int read(byte[] buf, int offset, int count) throws IOException {
		ensureOpen();

		if (count == 0) {
			return 0;
		}

		int t = buf[offset] + buf[count - 1] + buf[offset + count - 1]; //'t' to check the ArrayOutOfBoundAction.
		// no bufferedInput, get a new buffer
		if (bufferedInput == null || bufferedInput.available() == 0) {
			// end of stream already. So no more data
			if (endOfStream) {
				return -1;
			} else { // not the end of stream, request more data from server

				// The sequence wraps in the range 0 to 255, so after 255 the next request is sent
				// as 0.
				sequence = (sequence + 1) % 256; //here is just transfer in cycle.
				try {
					httpRead(requestId, sequence); //JNI
				} catch (Exception e) {
					throw new InterruptedIOException("HttpInputStream closed");
				}

				//suspend thread
				connection.waitForMessage(4);
			}
		}
		// After the wait the buffer can still be empty if the end of stream was set instead of
		// data arriving.
		if ((bufferedInput == null || bufferedInput.available() == 0) && endOfStream) {
			return -1;
		}
		// Clamps to what is buffered: asking for 100 bytes with 30 buffered copies and returns 30.
		if (count > bufferedInput.available()) {
			count = bufferedInput.available();
		}
		//get buffer and interact with upper layer
		bufferedInput.read(buf, offset, count);
		return count;
	}

	public void appendBytes(byte[] b) throws IOException {
		writeBuffer.reset();
		// A null chunk leaves the buffer untouched; unread bytes are copied ahead of the new chunk
		// so data keeps its arrival order.
		if (b != null) {
			if (bufferedInput != null && bufferedInput.available() > 0) {
				byte[] copyBytes = new byte[bufferedInput.available()];
				bufferedInput.read(copyBytes, 0, copyBytes.length);
				//we should guarantee the sequence
				writeBuffer.write(copyBytes, 0, copyBytes.length);
			}
			writeBuffer.write(b, 0, b.length);
			bufferedInput = new ByteArrayInputStream(writeBuffer.toByteArray());
			writeBuffer.reset();
		}
	}

	public void setEndOfStream(boolean value) {
		endOfStream = value;
	}

	public boolean getEndOfStream() {
		return endOfStream;
	}

	@Override
	public void close() throws IOException {
		if (connection!=null){
			connection = null;
		}
		writeBuffer.close();
		if(bufferedInput!=null)
			bufferedInput.close();
		System.out.println("[Http] HttpInputStream closing!");		
	}

	private native void httpRead(int fargmentId, int seq) throws IOException;

}
