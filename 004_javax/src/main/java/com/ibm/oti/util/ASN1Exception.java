package com.ibm.oti.util;

import java.io.IOException;

/**
 * Subclasses IOException, so any catch of IOException also catches it.
 */
public
class ASN1Exception extends IOException {

    /**
     * Constructs a ASN1 Exception object with no detailed message.
     */
    public ASN1Exception() {
	super();
    }

    /**
     * Constructs a ASN1 Exception object with the specified detailed message.
     */
    public ASN1Exception(String s) {
	super(s);
    }
}
