package com.ibm.ive.serial;

/**
 * The settings a SerialPort is configured with: 9600 baud, 8 data bits, no parity, 1 stop bit, no
 * flow control and no timeouts unless set otherwise.
 */
public class SerialPortConfiguration {
	public int baudRate = 9600;
	public int parity = 0;
	public int dataBits = 8;
	public int stopBits = 1;
	public int hardwareFlowControl = 0;
	public int softwareFlowControl = 0;
	/** Milliseconds; 0 for none. */
	public int readIntervalTimeout = 0;
	public int readTotalTimeout = 0;
	public int writeTotalTimeout = 0;
}
