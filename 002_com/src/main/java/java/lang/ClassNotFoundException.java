package java.lang;

import java.io.PrintStream;

public class ClassNotFoundException extends Exception {
	
	private Throwable ex;

	/**
	 * Constructs a new instance of this class with its walkback filled in.
	 */
	public ClassNotFoundException() {
		super();
	}

	/**
	 * Constructs a new instance of this class with its walkback and message
	 * filled in.
	 * 
	 * @param detailMessage
	 *            String The detail message for the exception.
	 */
	public ClassNotFoundException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Prints the receiver's stack trace.
	 */
	public void printStackTrace() {
		super.printStackTrace();
	}

	/**
	 * Prints the receiver's stack trace with the stack trace
	 * of any exceptions that caused it to be thrown.
	 * 
	 * @param stream
	 *            java.io.PrintStream An open stream to write the stack trace
	 *            on.
	 */
	public synchronized void printStackTrace(PrintStream stream) {
		// When ex is set, its trace is printed in place of this exception's own trace. Without a
		// message, only the class name and ": " come before it, on the same line.
		if (ex != null) {
			if (getMessage() == null) {
				stream.print(getClass().getName());
				stream.print(": ");
			} else {
                stream.println(toString());
				stream.print("   ");
			}
			ex.printStackTrace(stream);
		} else
			super.printStackTrace(stream);
	}
}
