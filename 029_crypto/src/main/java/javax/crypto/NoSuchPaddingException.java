package javax.crypto;

import java.security.GeneralSecurityException;

/**
 * Checked exception naming a padding scheme that cannot be supplied. It adds nothing to its
 * superclass but its type.
 */
public class NoSuchPaddingException extends GeneralSecurityException {

    /**
     * Constructs a new instance of this class with its walkback filled in.
     */
    public NoSuchPaddingException() {
        super();
    }

    /**
     * Constructs a new instance of this class with its walkback and message
     * filled in.
     *
     * @param detailMessage
     *            String The detail message for the exception.
     */
    public NoSuchPaddingException(String detailMessage) {
        super(detailMessage);
    }
}
