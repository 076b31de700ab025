package javax.crypto;

import java.security.GeneralSecurityException;

/**
 * Checked exception reporting an output buffer too small for a result, as thrown by
 * Mac.doFinal(byte[], int).
 */
public class ShortBufferException extends GeneralSecurityException {

    /**
     * Constructs a new instance of this class with its walkback filled in.
     */
    public ShortBufferException() {
        super();
    }

    /**
     * Constructs a new instance of this class with its walkback and message
     * filled in.
     *
     * @param detailMessage
     *            String The detail message for the exception.
     */
    public ShortBufferException(String detailMessage) {
        super(detailMessage);
    }
}
