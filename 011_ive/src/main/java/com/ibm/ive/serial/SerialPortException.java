package com.ibm.ive.serial;

import java.io.IOException;

/**
 * A serial port that is not open, or that fails to read or write.
 */
public class SerialPortException extends IOException {
	public SerialPortException(String message) {
		super(message);
	}
}
