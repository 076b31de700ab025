package javax.crypto.spec;

import com.ibm.j9.satsa.core.Msg;

import java.security.Key;
import java.security.spec.KeySpec;

public class SecretKeySpec implements KeySpec, Key
{
    private static final long serialVersionUID = 6577238317307289933L;

	/**
	 * the key
	 */
	byte[] key;

    /**
     * the algorithm
     */
    String algorithm;

    /**
     * Copies key[offset, offset+len) so later changes to the caller's array do not reach this key;
     * len 0 gives an empty key.
     */
    public SecretKeySpec(byte[] key, int offset, int len, String algo)
    {

        // check for null key or algorithm
        if (key == null || algo == null)
        {
        	throw new NullPointerException();
        }

        // check bounds
        if (offset < 0 || len < 0)
        {
        	throw new IllegalArgumentException();
        }
        
        // Example: a 16-byte array allows offset 8 with len 8, but offset 10 with len 8 (18 > 16)
        // is rejected.
        if (offset + len  > key.length)
		{
			throw new IllegalArgumentException(Msg.getString("JCE011"));
		}
        
        algorithm = algo;

        // create a new byte[] of the specified size for the key material
        this.key = new byte[len];

        // store the key
        System.arraycopy(key, offset, this.key, 0, len);

    }

    public String getAlgorithm()
    {
        return algorithm;
    }

    public String getFormat()
    {
    	return "RAW";
    }


    public byte[] getEncoded()
    {
    	return key;
    }

}
