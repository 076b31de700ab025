package com.ibm.ive.serial;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes to a SerialPort, all the bytes given; a write that times out with none written fails.
 */
class SerialPortOutputStream extends OutputStream {
	private SerialPort port;

	SerialPortOutputStream(SerialPort port) {
		this.port = port;
	}

	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	public void write(byte[] buffer, int offset, int length) throws IOException {
		while (length > 0) {
			int count = port.write(buffer, offset, length);
			if (count <= 0)
				throw new SerialPortException("write timed out on " + port.getPortName()); //$NON-NLS-1$
			offset += count;
			length -= count;
		}
	}
}
