/*
 * Collects everything written into an in-memory buffer and sends it as one HTTP request when flush
 * is called. Flush maps the connection's request method to METHOD_GET, METHOD_HEAD or METHOD_POST,
 * takes the normalized URL and parses the buffer: a first line is required, then the following
 * newline-terminated lines up to a blank line form the body passed to native code. GET and HEAD go
 * out in a single native call, while POST sends the bytes left after the blank line in chunks of
 * up to MAX_CHUNK_SIZE, waiting for a connection message after each.
 */
package com.ibm.oti.connection.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

public class HttpOutputStream extends OutputStream {
	/** Connection object for this stream */
	private Connection connection;
	byte[] buf = new byte[1];

	public static final int METHOD_GET = 0;
	public static final int METHOD_HEAD = 1;
	public static final int METHOD_POST = 2;
	/**
	 * Largest POST chunk, in bytes, handed to native code in one call.
	 */
	public static final int MAX_CHUNK_SIZE = 1024;

	private ByteArrayOutputStream buffer;
	private ByteArrayInputStream input;
	private boolean moreChunks;

	HttpOutputStream(Connection conn) {
		super();
		connection = conn;
		buffer = new ByteArrayOutputStream(256);
		moreChunks = false;
	}

	private void ensureOpen() throws InterruptedIOException {
		if (connection == null) {
			throw new InterruptedIOException("Stream closed");
		}
	}

	@Override
	public void write(int b) throws IOException {
		buf[0] = (byte) b;
		write(buf, 0, 1);
	}

	@Override
	public void write(byte[] buf, int offset, int count) throws IOException {
		ensureOpen();

		if (count == 0)
			return;

		// touches the range ends so that bad arguments fail with an index exception
		int t = buf[offset] + buf[count - 1] + buf[offset + count - 1];

		// The finally re-checks the connection after the copy, so a stream closed during the write
		// still throws even though the bytes were buffered.
		try {
			buffer.write(buf, offset, count);
		} finally {
			if (connection == null) {
				throw new InterruptedIOException("Stream closed");
			}
		}
	}

	//发送buffer里面的内容.
	@Override
	public void flush() throws IOException {
		ensureOpen(); //check stream and throw exception if resource is not available.

		//方法
		String method;
		// Methods other than GET, HEAD and POST leave this at METHOD_GET.
		int httpMethod = METHOD_GET;

		//url
		byte[] url;

		//数据
		byte[] body;

		//id
		int requestId;

		byte[] totalMessageBody;

		int urlLength, bodyLength;

		byte bytes[];

		requestId = connection.getRequestId();
		method = connection.getRequestMethod();
		if (method.equals("GET"))
			httpMethod = METHOD_GET;
		else if (method.equals("HEAD"))
			httpMethod = METHOD_HEAD;
		else if (method.equals("POST"))
			httpMethod = METHOD_POST;

		url = connection.getNormalizedUrl().getBytes();
		urlLength = url.length;

		//get all data.formulate header andbody differently.
		input = new ByteArrayInputStream(buffer.toByteArray());

		//header --> command line, method, parameters.
		byte lines[] = readLine(input);
		// readLine returns null when the input ends before a newline, so a buffer with no newline
		// at all is rejected here.
		if (lines == null) {//reject the request if it has no complete first line.
			throw new IOException("abnormal request format ");
		}

		// The body is the lines after the first up to the first empty line, rejoined with CRLF;
		// e.g. "GET\nA\r\nB\n\nxyz" gives body "A\r\nB" and leaves "xyz" unread in input.
		body = readBody(input); //get body.
		bodyLength = body.length;

		if (httpMethod != METHOD_POST) //not write_post.
		{
			// A -2 result means the native layer cannot take the request yet, so the same call is
			// repeated every 100 ms until it returns anything else.
			while (httpWrite(connection.getVmId(), requestId, httpMethod, urlLength, url, bodyLength, body,
					0, 0, null, false) == -2) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			}
			
			connection.waitForMessage(3);
		}
		else //POST 
		{
			int totalLength, chunkLength;
			// Bytes left after the blank line are the POST payload; e.g. 2500 bytes go out as 1024
			// in httpWrite, then 1024 and 452 through httpWritePost with sequence 1 and 2.
			totalLength = input.available();
			totalMessageBody = body;
			
			//first chunk 
			chunkLength = totalLength;
			moreChunks = false;
			if (chunkLength > MAX_CHUNK_SIZE) {
				chunkLength = MAX_CHUNK_SIZE;
				moreChunks = true;
			}

			bytes = new byte[chunkLength];
			input.read(bytes, 0, chunkLength);

			while (httpWrite(connection.getVmId(), requestId, httpMethod, urlLength, url, bodyLength,
					totalMessageBody, totalLength, chunkLength, bytes, moreChunks) == -2) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					throw new IOException("Write fail!!");
				}
			}
			
			// Which message is awaited depends on whether more chunks follow.
			if (moreChunks) {
				connection.waitForMessage(5);
			} else {
				connection.waitForMessage(3);
			}

			int sequence = 0;

			while (moreChunks) {
				chunkLength = input.available();
				if (chunkLength > MAX_CHUNK_SIZE) {
					chunkLength = MAX_CHUNK_SIZE;
					moreChunks = true;
				} else {
					moreChunks = false;
				}
				bytes = new byte[chunkLength];
				input.read(bytes, 0, chunkLength);

				// Later chunks are numbered from 1 and wrap from 255 back to 0.
				sequence = (sequence + 1) % 256;

				try {
					httpWritePost(requestId, sequence, chunkLength, bytes, moreChunks);
				} catch (Exception e) {
					throw new IOException("write fail!!");
				}
				if (moreChunks) {
					connection.waitForMessage(5);
				} else {
					connection.waitForMessage(3);
				}
			}

		}
		// Skipped when flush throws, in which case the buffered data is kept.
		buffer.reset();

	}

	private byte[] readBody(ByteArrayInputStream input) throws IOException {
		byte[] temp = null;
		ByteArrayOutputStream bodyBuffer;
		bodyBuffer = new ByteArrayOutputStream();

		int count = 0;

		while (true) {
			temp = readLine(input);
			if (temp == null) {
				break;
			}
			if (temp.length == 0) {
				break;
			}

			if (count == 0) {
				bodyBuffer.write(temp, 0, temp.length);
				count++;
			} else {
				bodyBuffer.write('\r');
				bodyBuffer.write('\n');
				bodyBuffer.write(temp, 0, temp.length);
			}
		}

		return bodyBuffer.toByteArray();
	}

	/**
	 * Returns one line without its newline, dropping every carriage return in it, e.g. "ab\r\n"
	 * gives "ab"; if the input ends before a newline it returns null and any partial line is
	 * discarded.
	 */
	private byte[] readLine(ByteArrayInputStream input) throws IOException {
		ByteArrayOutputStream lineBuffer;
		lineBuffer = new ByteArrayOutputStream();

		int b;
		int count = 0;
		while (true) {
			b = input.read();
			if (b < 0) {
				return null; //input is end!!
			}
			if (b == '\r') { //skip carriage returns
				continue;
			}
			if (b == '\n') {
				break;
			}

			lineBuffer.write(b);
		}
		return lineBuffer.toByteArray();
	}

	@Override
	public void close() throws IOException {
		if (connection != null) {
			connection = null;
		}
		buffer.close(); //buffer is a member of this class which is ByteArrayOutputStream type.
		if (input != null)
			input.close();
		System.out.println("[Http] httpOutputStream is closing!");

	}

	/**
	 * 将请求交给本地层发送；返回 -2 表示需要稍后重试
	 */
	private native int httpWrite(int VMID, int handler, int method, int urlLen, byte[] url, int bufferRealLen, byte[] bufferRealContent, int len, int contentLen, byte[] buf, boolean morechunk)
			throws IOException;

	private native void httpWritePost(int handler, int sequence, int messageLength,
			byte[] buf, boolean moreChunks) throws IOException;

}
