/*
 * Keeps a private copy of encoded key bytes for subclasses that report the encoding through
 * getFormat, and getEncoded hands out a fresh copy.
 */
package java.security.spec;

import com.ibm.j9.satsa.core.Msg;

public abstract class EncodedKeySpec implements KeySpec {

    private byte[] encodedKey;
    
    public EncodedKeySpec(byte[] encodedKey) {
        super();
        if(encodedKey != null){
            this.encodedKey = new byte[encodedKey.length];
            System.arraycopy(encodedKey, 0, this.encodedKey, 0, encodedKey.length);
        }else{
            // Null is rejected, so encodedKey is never null and getEncoded needs no check.
            throw new NullPointerException(Msg.getString("K039e")); //$NON-NLS-1$
        }
    }
    
    public byte[] getEncoded() {
        byte ret[] = new byte[encodedKey.length];
        for(int i = 0; i < encodedKey.length; i++){
            ret[i] = encodedKey[i];
        }
        return ret;
    }
    
    public abstract String getFormat();
    
}
