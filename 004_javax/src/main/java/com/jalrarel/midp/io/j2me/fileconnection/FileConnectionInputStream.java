package com.jalrarel.midp.io.j2me.fileconnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * FileConnection InputStream class
 * The I/O itself is delegated to the underlying connection; this class only
 * keeps the stream state, such as the mark and reset positions.
 */
class FileConnectionInputStream extends InputStream {

	private Connection connection;
	/**
	 * Reused by read() so that single-byte reads allocate nothing.
	 */
	byte[] buf = new byte[1]; // single byte buffer for read()
	protected int pos;  // current FC read position 
	protected int markPosition;
	protected int markLimit;

    FileConnectionInputStream(Connection connection) throws IOException {
	this.connection = connection;
	pos = 0;
	markPosition= 0;
	markLimit = 0;
    }

    private void ensureOpen() throws InterruptedIOException {
	if(this.connection == null) {
	    throw new InterruptedIOException("fileconnection closed");
	}
    }

    public int available() throws IOException {
	ensureOpen();
	return this.connection.available();
    }

    public int read() throws IOException {
	// A zero count as well as end of stream gives -1.
	if (read(buf, 0, 1) > 0){
	    return buf[0] & 0xFF;  // which ensures returning 0-255
	}
    
	return -1;
    }

    public int read(byte b[], int off, int len) throws IOException {
	int count = 0;

	ensureOpen();
	// A zero-length request returns before touching the buffer or the connection.
	if (len == 0) {
	    return 0;
	}

	// touch bytes of the buffer before the read request
	int sum = b[off]+b[(len-1)]+b[(off+len-1)];

	count = this.connection.readBytes(b, off, len);

	// -1 means end of stream; pos only advances on a successful read.
	if (count > -1) {
	    pos += count;
	    // Reading past the limit moves the mark along. After mark(10) at pos 5 the limit is 15;
	    // reading to pos 20 sets markPosition to 20.
	    if (pos > markLimit) {
		markPosition = pos;
	    }
	}
	return count;
    }

    // it will call connection close operation to close the file
    public void close() throws IOException {
	// Closing twice is harmless. Afterwards read and available throw InterruptedIOException.
	if (this.connection != null) {
	    this.connection.closeInputStream();
	    this.connection = null;
	}
    }

    public synchronized void mark(int readLimit) {
	markPosition = pos; // current position
	markLimit = pos+readLimit;
    }

    public synchronized void reset() throws IOException {
	System.out.println("FCInputStream reset to "+markPosition);
	pos = markPosition;
	this.connection.setPosition(pos);
    }

    public boolean markSupported() {
	return this.connection.markSupported();
    }
}
