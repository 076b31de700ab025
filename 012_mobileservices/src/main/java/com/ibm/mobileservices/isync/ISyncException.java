package com.ibm.mobileservices.isync;

/**
 * The ISyncException class represents an ISync Exception.
 */
public class ISyncException extends Exception
{
	/**
	 * Stays 0 when built without a code.
	 */
	private int code;
	private Throwable cause;
	
/** 
 * Constructs an ISyncException object with no specified error message. 
 */
public ISyncException()
{
  super();
}

/** 
 * Constructs an ISyncException object with a specified error code. 
 * Parameters:
 * code - error code
 */
public ISyncException(int code)
{
  // The message is only the code as text, e.g. 611 gives "611".
  super(Integer.toString(code));
  this.code = code;
}

/**
 * Constructs an ISyncException object with a specified error message.
 * Parameters:
 * message - error message
 */
public ISyncException(String message)
{
  super (message);
}

/**
 * Constructs an ISyncException object with a specified error message and an error code.
 * @param code - error code
 * @param message - error message
 */

public ISyncException(int code, String message)
{
  // E.g. (611, "Server") gives the message "Server: 611".
  super (message + ": " + code);
  this.code = code;
}

/**
 * Constructs an ISyncException object with an error code and a nested Throwable object.
 * Parameters:
 * @param c - nested Throwable object
 * @param code - error code
 */
public ISyncException(Throwable c, int code) {
	
  // c must not be null, since calling toString on null throws NullPointerException.
  super(c.toString() + ": " + code);
  this.code = code;
  cause = c;
}

/**
 * Gets the error code associated with the ISyncException object.
 * Returns: the error code
 */
public int getCode()
{
  return code;
}

/**
 * Returns the Throwable object (if any) stored by this ISyncException object.
 * Returns: the nested Throwable object; null if none.
 */
public Throwable getCause() 
{
	// Set only by the Throwable constructor; null otherwise.
	return cause;
}

}
