/*
 * A Cipher with no provider, built on NullCipherImpl and named "Null".
 */
package javax.crypto;

import com.ibm.oti.jce.support.NullCipherImpl;

public class NullCipher extends Cipher
{
    public NullCipher () {
        super(new NullCipherImpl(), null, "Null"); //$NON-NLS-1$
    }
}
