/*
 * Stand-in for the Palm device class library's java.io.FileDescriptor (the device VM supplies the
 * real one): only the member 002_com's java.net classes use, the system descriptor number.
 * Compiled into 002_com's device classes only, never with code that runs on the JDK.
 */
package java.io;

public final class FileDescriptor {
	/**
	 * The system's socket or file number, -1 while none is open.
	 */
	public int descriptor = -1;
}
