/*
 * Carries an integer code, a message and an optional detail string; each constructor funnels into
 * the three-argument one, which turns a null message into an empty string.
 */
package com.ibm.ive.midp.ams;

public class AmsException extends Exception {
    /**
     * Starts at 0, the value MidpConstants names NO_ERROR.
     */
    int code = 0;
    String detail = null;

    public AmsException(int code) {
        this(code, null, null);
    }

    public AmsException(int code, String message) {
        this(code, message, null);
    }

    public AmsException(int code, String message, String detail) {
        super(message == null ? "" : message); //$NON-NLS-1$
        this.code = code;
        this.detail = detail;
    }

    public String getMessage() {
        String message = super.getMessage();
        return message == null ? "" : message; //$NON-NLS-1$
    }

    public String getDetail() {
        return detail;
    }

    public int getCode() {
        return code;
    }
}
