package com.ibm.ive.serial;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads from a SerialPort. A read that times out with no byte answers -1.
 */
class SerialPortInputStream extends InputStream {
	private SerialPort port;

	SerialPortInputStream(SerialPort port) {
		this.port = port;
	}

	public int read() throws IOException {
		byte[] buffer = new byte[1];
		if (port.read(buffer, 0, 1) != 1)
			return -1;
		return buffer[0] & 0xFF;
	}

	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (length == 0)
			return 0;
		int count = port.read(buffer, offset, length);
		return count > 0 ? count : -1;
	}
}
