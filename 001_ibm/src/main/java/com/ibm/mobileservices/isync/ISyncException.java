package com.ibm.mobileservices.isync;

/**
 * Checked exception that carries an optional numeric API code and an optional originating
 * Throwable.
 */
public class ISyncException extends Exception
{
    private int errCode;  // For iSync internal errors (API error codes) 
    /**
     * Held here rather than passed to the superclass, and returned by getCause, so it is null for
     * every constructor except the Throwable one.
     */
    private Throwable cause;
    
    //--------------------------------------------------------------------------
    /**
     * Default constructor
     */
    public ISyncException()
    {
        super();
    }
    
    //--------------------------------------------------------------------------
    /**
     * Constructor with the error code set as its cause
     * 
     * @param errCode the <i>ISYNC_</i> error code associated with the exception
     */
    public ISyncException(int errCode)
    {
        // The message is only the decimal code; for example, code 9 gives the message "9".
        super(Integer.toString(errCode));
        this.errCode = errCode;
    }
    
    //--------------------------------------------------------------------------
    /**
     * Constructor with the reason set as its cause
     * 
     * @param reason a description of the exception
     */
    public ISyncException(String reason)
    {
        super(reason);
    }
    
    //--------------------------------------------------------------------------
    /**
     * Constructor with the reason set as its cause, and the error code
     * appended to it
     * 
     * @param errCode the <i>ISYNC_</i> error code associated with the exception
     * @param reason a description of the exception
     */
    public ISyncException(int errCode, String reason)
    {
        // The code follows the reason; for example, reason "Bad format uri x" with code 8 gives
        // "Bad format uri x: 8".
        super(reason + ": " + errCode);
        this.errCode = errCode;
    }
    
    //--------------------------------------------------------------------------
    /**
     * Constructor with the passed Throwable as its cause, and the error code
     * appended to it
     * 
     * @param throwable the originating <code>Throwable</code>
     * @param errCode the <i>ISYNC_</i> error code associated with the exception
     */
    public ISyncException(Throwable throwable, int errCode)
    {
        // throwable must not be null, because its toString() is called before any field is set.
        super(throwable.toString() + ": " + errCode);
        this.errCode = errCode;
        this.cause = throwable;
    }
    
    //--------------------------------------------------------------------------
    /**
     * Returns the internal iSync API error code
     * 
     * @return the error code
     */
    public int getCode()
    {
        // Returns 0 when the exception was built without a code.
        return errCode;
    }
    
    //--------------------------------------------------------------------------
    /**
     * Returns the internal Throwable if any
     * 
     * @return the originating throwable
     */
    public Throwable getCause()
    {
        return cause;
    }
}
