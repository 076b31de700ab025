/*
 * Supplies the SHA-1 digest steps for an RSA signature class and passes "SHA1" to the superclass;
 * resetting, single-byte and buffer updates, and reading the digest all act on one SHAOutputStream
 * owned by the instance.
 */
package com.ibm.oti.security.provider;

import com.ibm.oti.util.SHAOutputStream;

public class SignatureSHA1withRSA extends SignatureRSA {
    private SHAOutputStream hash = new SHAOutputStream();

    public SignatureSHA1withRSA() {
        super("SHA1"); //$NON-NLS-1$
    }

    protected void resetHash() {
        hash.reset();
    }

    protected void updateHash(byte[] buffer, int offset, int len) {
        hash.write(buffer, offset, len);
    }

    protected void updateHash(byte b) {
        hash.write(b);
    }

    protected byte[] getHash() {
        return hash.getHashAsBytes();
    }

    /**
     * Neither parameter call is supported; both throw AbstractMethodError.
     */
    protected Object engineGetParameter(String param) {
        throw new AbstractMethodError();
    }

    protected void engineSetParameter(String name, Object value) {
        throw new AbstractMethodError();
    }
}
