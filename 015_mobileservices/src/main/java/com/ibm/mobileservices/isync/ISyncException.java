/*
 * Checked exception that carries an integer error code alongside the message, and optionally a
 * wrapped cause.
 */
package com.ibm.mobileservices.isync;

public class ISyncException extends Exception {
    private int errCode; 
    /**
     * Only the (Throwable, int) constructor sets this, so getCause returns null for every other
     * construction path.
     */
    private Throwable cause;

    public ISyncException() {
    }

    /**
     * The message is just the code as text, for example 42 gives "42".
     */
    public ISyncException(int errCode) {
        super(Integer.toString(errCode));
        this.errCode = errCode;
    }

    public ISyncException(String reason) {
        super(reason);
    }

    public ISyncException(int errCode, String reason) {
        // The message has the code appended, for example (5, "bad") gives "bad: 5".
        super(reason + ": " + errCode);
        this.errCode = errCode;
    }

    /**
     * cause must be non-null because its toString is called to build the message.
     */
    public ISyncException(Throwable cause, int errCode) {
        super(cause.toString() + ": " + errCode);
        this.errCode = errCode;
        this.cause = cause;
    }

    public int getCode() {
        return this.errCode;
    }

    public Throwable getCause() {
        return cause;
    }
}
