package com.ibm.mobileservices.isync.recordstore;

/**
 * Generic Exception class thrown by the record store classes.
 */

public class StoreException extends Exception {
    /**
     * Carries only a message, with no code or wrapped cause.
     */
    public StoreException() {
    }

    public StoreException(String msg) {
        super(msg);
    }

}
