/*
 * Holds a copy of len bytes of an initialisation vector, read from offset.
 */
package javax.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

public class IvParameterSpec implements AlgorithmParameterSpec
{
    private byte[] iv = null;
    public IvParameterSpec(byte[] iv, int offset, int len)
    {
        if(iv == null)
        {
            throw new IllegalArgumentException();
        }

        this.iv = new byte[len];
        // Offsets or lengths past the end of the source array throw IndexOutOfBoundsException
        // here.
        System.arraycopy(iv, offset, this.iv, 0, len);
    }

    public byte[] getIV()
    {
        return this.iv;
    }
}
