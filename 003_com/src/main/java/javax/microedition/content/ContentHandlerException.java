package javax.microedition.content;

import java.io.IOException;

/**
 * ContentHandlerException is thrown if a requested URL
 * has no matches in the registered content handlers or more than one matches.
 * <p>
 * The primary focus of the ContentHandlerException is to indicate the following
 * exceptional situations:
 * <ul>
 * <li> reported no handler registered, </li>
 * <li> reported more than one handler matches,</li>
 * <li> reported type is unknown</li> 
 * </ul>
 */
public class ContentHandlerException extends IOException {
	
	/**
	 * When this exception is thrown, the exception code will be set to 
	 * NO_REGISTERED_HANDLER.
	 */
	public final static int NO_REGISTERED_HANDLER = 1;
	
	/**
	 * When this exception is thrown, the exception code will be set to 
	 * AMBIGUOUS.
	 */
	public final static int AMBIGUOUS = 3;
	
	/**
	 * When this exception is thrown, the exception code will be set to 
	 * TYPE_UNKNOWN.
	 */
	public final static int TYPE_UNKNOWN = 2;
	
	/**
	 * Always one of the three declared codes, since the constructor rejects any other value.
	 */
	private int fErrorCode;
	
	/**
	 * Constructor for the ContentHandlerException.
	 *
	 * @param errorString string representation of the error
	 * @param errorCode exception code - one of the declared error codes as
	 *                  a static attribute of this class
	 * @throws IllegalArgumentException when exception code is not one of the
	 *         valid codes
	 */
	public ContentHandlerException(String errorString, int errorCode) {
		super(errorString);
		// The codes are declared out of order but together cover 1 to 3; any other value,
		// including 0, is rejected.
		if (errorCode != NO_REGISTERED_HANDLER && 
		    errorCode != AMBIGUOUS && 
			errorCode != TYPE_UNKNOWN)
		    throw new IllegalArgumentException("Invalid error code " + errorCode);
		
		fErrorCode = errorCode;
	}
	
	/**
	 * Returns the exception code thrown in this exception. The exception
	 * codes are listed as public constants.
	 * 
	 * @return the exception code
	 */
	public int getErrorCode() {
		return fErrorCode;
	}
}
