package com.ibm.ive.serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class representing a serial port with a specified configuration
 *
 */
public class SerialPort {
	static {
		System.loadLibrary("iveser" + System.getProperty("com.ibm.oti.vm.library.version", "12"));
	}

	private String portName;
	private SerialPortConfiguration configuration;
	private int osHandle;//Java value holding OS open file descriptor (or -1 if not open)

/**
 * Create a SerialPort object with a specified configuration.
 *
 * @param	portName	Name of the port to open (e.g. "COM1")
 * @param	configuration	Initial configuration of the port
 *
 * @exception	IOException	The port cannot be opened or configured.
 */
public SerialPort(String portName, SerialPortConfiguration configuration) throws IOException {
	super();
	if (portName == null) throw new IllegalArgumentException("portName");
	if (configuration == null) throw new IllegalArgumentException("configuration");

	this.portName = portName;
	this.configuration = configuration;
	// osHandle starts at -1, so if nativeOpen throws, the object is left in the closed state.
	this.osHandle = -1;

	// If open fails, there is no handle to release. If configure fails, the handle is closed
	// before rethrowing so the descriptor is not left open.
	open();
	try {
		configure();
	} catch(IOException e) {
		close();
		throw e;
	}
}

/**
 * Close the port. Does nothing if the port is not open.
 *
 * @exception	IOException	The port cannot be closed.
 */
public void close() throws IOException {
	try {
		// ensureOpen's exception is used only as a closed test, which makes a second close a
		// no-op.
		ensureOpen();
	} catch(IOException e) {
		return;//Silently return with no error if already closed
	}
	nativeClose(osHandle);
	// The handle is reset only after nativeClose returns. If nativeClose throws, the port still
	// counts as open.
	osHandle = -1;
}

/**
 * Set the the serial port configuration as described by this SerialPort object.
 *
 * @exception	IOException	The state of the port (named by portName) cannot be altered.
 */
public void configure() throws IOException {
	ensureOpen();
	// Field values are copied at this moment. Later edits to the configuration object take effect
	// only on the next configure().
	nativeConfigure(
		osHandle,
		configuration.baudRate,
		configuration.parity,
		configuration.dataBits,
		configuration.stopBits,
		configuration.hardwareFlowControl,
		configuration.softwareFlowControl,
		configuration.readIntervalTimeout,
		configuration.readTotalTimeout,
		configuration.writeTotalTimeout
	);
}

/**
 * The whole range must lie within the buffer. For a buffer of 10, offset 8 with length 2 passes
 * and length 3 fails. Offset must be below buffer.length, so an empty buffer is rejected even when
 * length is 0.
 */
protected void ensureBuffer(byte[] buffer, int offset, int length) {
    if (buffer == null) throw new NullPointerException("Invalid buffer");
	if (offset < 0) throw new IllegalArgumentException("Invalid offset");
	if (offset >= buffer.length) throw new IllegalArgumentException("Invalid offset");
	if (length < 0) throw new IllegalArgumentException("Invalid length");
	if (offset + length > buffer.length) throw new IllegalArgumentException("Invalid length");
}

protected void ensureOpen() throws IOException {
	if(isClosed()) throw new SerialPortException("port " + portName + " is not open.");
}

/**
 * This releases the native handle if the caller never closed the port. Close errors are ignored
 * here.
 */
protected void finalize() {
	try {
		close();
	} catch(IOException e) {
		// can't do anything if close fails
	}
}

/**
 * Get the configuration object that is used to describe the serial port.
 *
 * @return	The serial port configuration.
 */
public SerialPortConfiguration getConfiguration() {
	return configuration;
}

/**
 * Get an InputStream that can be used to read from the serial port.
 *
 * Multiple InputStreams created from the same SerialPort will not be synchronized.
 * It is up to the caller to avoid conflict resolution.
 *
 * @exception	IOException	If the port is not open.
 */
public InputStream getInputStream() throws IOException {
	ensureOpen();
	return new SerialPortInputStream(this);
}

/**
 * Get an OutputStream that can be used to write to the serial port.
 *
 * Multiple OutputStreams created from the same SerialPort will not be synchronized.
 * It is up to the caller to avoid conflict resolution.
 *
 * @exception	IOException	If the port is not open.
 */
public OutputStream getOutputStream() throws IOException {
	ensureOpen();
	return new SerialPortOutputStream(this);
}

/**
 * Get the name used to reference the serial port (e.g. "COM1" or "SCComm").
 *
 * @return	The name of the serial port
 */
public String getPortName() {
	return portName;
}

/**
 * Answer whether the serial port is in a closed state.
 *
 * @return	true if the port is closed, false otherwise
 */
public boolean isClosed() {
	if(-1 == osHandle) return true;
	return false;
}

private native void nativeClose(int osHandle) throws IOException;

private native void nativeConfigure(
	int osHandle,
	int baudRate,
	int parity,
	int dataBits,
	int stopBits,
	int hardwareFlowControl,
	int softwareFlowControl,
	int readIntervalTimeout,
	int readTotalTimeout,
	int writeTotalTimeout
) throws IOException;

private native int nativeOpen(String portName) throws IOException;

private native int nativeRead(int osHandle, byte[] buffer, int offset, int length) throws IOException;

private native int nativeWrite(int osHandle, byte[] buffer, int offset, int length) throws IOException;

protected void open() throws IOException {
	this.osHandle = nativeOpen(this.portName);
}

/**
 * The open check comes before the bounds check, so a closed port reports SerialPortException even
 * when the buffer is also invalid.
 */
int read(byte[] buffer, int offset, int length) throws IOException {
	ensureOpen();
	ensureBuffer(buffer, offset, length);
	int rc = nativeRead(osHandle, buffer, offset, length);
	return rc;
}

/**
 * Set a configuration to be used to describe the serial port.
 *
 * @param	c The serial configuration
 */
public void setConfiguration(SerialPortConfiguration c) throws IOException {
	// The new configuration is kept even if configure throws, for example when the port is closed.
	configuration = c;
	configure();
}

public String toString() {
	return "SerialPort(" +
		portName +
		"; " +
		((isClosed() == true) ? "closed" : "open") +
		")";
}

int write(byte[] buffer, int offset, int length) throws IOException {
	ensureOpen();
	ensureBuffer(buffer, offset, length);
	int rc = nativeWrite(osHandle, buffer, offset, length);
	return rc;
}
}
