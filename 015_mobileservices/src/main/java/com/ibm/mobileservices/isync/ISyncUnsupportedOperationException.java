package com.ibm.mobileservices.isync;

/**
 * Unchecked, so methods need not declare it.
 */
public class ISyncUnsupportedOperationException 
             extends RuntimeException {
    public ISyncUnsupportedOperationException() {
        super();
    }

    public ISyncUnsupportedOperationException(String msg) {
        super(msg);
    }
}
