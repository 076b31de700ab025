package com.jalrarel.midp.io.j2me.fileconnection;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * FileConnection OutputStream class
 */
class FileConnectionOutputStream extends OutputStream {

    private Connection connection;
    byte[] buf = new byte[1];
    
    FileConnectionOutputStream(Connection connection) {
	this.connection = connection;
    }

    private void ensureOpen() throws InterruptedIOException {
	if(this.connection == null) {
	    throw new InterruptedIOException("fileconnection closed");
	}
    }
    
    /**
     * Only the low 8 bits of i are written.
     */
    public void write(int i) throws IOException {
	buf[0] = (byte)i;
	write(buf, 0, 1);
    }

    /**
     * Writes len bytes from the specified byte array buffer[] starting at 
     * offset off to this output stream. 
     * 
     * @param buffer[] byte array to write
     * @param off start offset of the specified byte[]
     * @param len number of bytes writes
     */
	public void write(byte buffer[], int off, int len) throws IOException {
		ensureOpen();
		int byteswritten = 0; // have we written all the data yet?
		
		if (len == 0) {
		    return;
		}

		// touch bytes of the buffer before the write request
		int sum = buffer[off] +  buffer[(len-1)] +  buffer[(off+len-1)];

		// Loops until all len bytes are accepted, each call continuing at off + byteswritten.
		while (byteswritten != len)
		{
			try{
				int n = this.connection.writeBytes(buffer, off + byteswritten, len - byteswritten);
				if (n == -2) {
					try{Thread.sleep(100);}catch(Exception e){}
				} else if (n < 0) {
					throw new IOException("fileconnection write error");
				} else {
					byteswritten += n;
				}
			} finally {
				if (this.connection == null) {
					throw new InterruptedIOException("fileconnection closed");
				}
			}
		}
				
	}

    public void flush() throws IOException {
	ensureOpen();
	this.connection.flush();
    }

    /**
     * Closing twice is harmless. Afterwards write and flush throw InterruptedIOException.
     */
    public void close() throws IOException {
	if (this.connection != null) {
	    this.connection.closeOutputStream();
	    this.connection = null;
	}
    }
}
