/*
 * Carries an integer error code and an optional underlying Throwable as a checked exception; the
 * constructors given no code leave the code at 0.
 */
package com.ibm.mobileservices.isync;

public class DatabaseException extends Exception {

	private int errorCode;
	private Throwable cause;
	
	public DatabaseException() {
	}
	
	public DatabaseException(int errorCode) {
		super(Integer.toString(errorCode));
		this.errorCode = errorCode;
	}
	
	public DatabaseException(String message) {
		super(message);
	}
	
	/**
	 * The text comes first in the message, so (5, "fail") gives "fail: 5".
	 */
	public DatabaseException(int errorCode, String message) {
		super(message + ": " + errorCode);
		this.errorCode = errorCode;
	}
	
 	/**
 	 * The cause is kept in its own field and returned by getWrappedCause; a null cause fails at
 	 * cause.toString().
 	 */
 	public DatabaseException(Throwable cause, int errorCode) {
 		super(cause.toString() + ": " + errorCode);
 		this.errorCode = errorCode;
 		this.cause = cause;
		
	}
 
 	public int getErrorCode() {
 		return errorCode;
 	}
 	
 	/**
 	 * Gets the Throwable that caused this Exception.
 	 * @return exception
 	 */

 	public Throwable getWrappedCause() {
 		return cause;
 	}
 	
}
