/*
 * Supplies the MD5 digest steps for an RSA signature class: resetting, single-byte and buffer
 * updates, and reading the digest all act on one MD5OutputStream held by each instance.
 */
package com.ibm.oti.security.provider;

public class SignatureMD5withRSA extends SignatureRSA {
    private MD5OutputStream hash = new MD5OutputStream();

    public SignatureMD5withRSA() {
        super("MD5");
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
     * Parameters are not supported here; getting or setting one throws AbstractMethodError.
     */
    protected Object engineGetParameter(String param) {
        throw new AbstractMethodError();
    }

    protected void engineSetParameter(String name, Object value) {
        throw new AbstractMethodError();
    }
}
