package javax.crypto;

import com.ibm.oti.jce.support.JCEClassValidator;
import com.ibm.oti.jce.support.Msg;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Wraps a MacSpi found through a provider. The initialized flag guards update and doFinal;
 * getMacLength and reset do not check it.
 */
public class Mac implements Cloneable {
    // The Spi implementation
    MacSpi implementation = null;

    // The provider
    Provider provider = null;

    // The name of the algorithm (used when cloning)
    String algorithm = null;

    // True if the mac has been initialised via one of the
    // init() methods
    boolean initialized = false;

    /**
     * Provider property keys are this prefix followed by the algorithm name, for example
     * "Mac.HmacSHA1".
     */
    private static final String MAC_SERVICE_PREFIX = "Mac."; //$NON-NLS-1$

    /**
     * Protected constructor
     *
     * @param macSpi
     *            The implementation
     * @param p
     *            The provider
     * @param alg
     *            The name of the algorithm
     */
    protected Mac(MacSpi macSpi, Provider p, String alg) {
        super();
        this.implementation = macSpi;
        this.provider = p;
        this.algorithm = alg;
    }

    /**
     * Answers the name of the algorithm used by this Mac object.
     *
     * @return a String containing the name of the algorithm
     */
    public final String getAlgorithm() {
        return algorithm;
    }

    /**
     * Returns a Mac object that implements the specified MAC algorithm.
     *
     * @param algorithm
     *            The name of the requested algorithm
     * @return A Mac object
     */
    public static final Mac getInstance(String algorithm) throws NoSuchAlgorithmException {
        // An InvalidParameterException from a malformed filter propagates unchanged. A null result
        // means no provider supports the algorithm.
        Provider[] provider = Security.getProviders(MAC_SERVICE_PREFIX + algorithm); 
        if (provider == null) {
            throw new NoSuchAlgorithmException();
        } else {
            // Only the most preferred provider is used, even if its class later fails to load or
            // validate.
            return getInstance(algorithm, provider[0]);
        }
    }

    /**
     * Returns a Mac object that implements the specified MAC algorithm.
     *
     * @param algorithm
     *            The name of the requested algorithm
     * @param provider
     *            The name of the provider
     * @return A Mac object
     */
    public static final Mac getInstance(String algorithm, String provider)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        Provider p = Security.getProvider(provider);
        if (p == null) {
            throw new NoSuchProviderException(Msg.getString("JCE003", provider)); //$NON-NLS-1$
        }
        return getInstance(algorithm, p);
    }

    /**
     * Returns a Mac object that implements the specified MAC algorithm.
     *
     * @param algorithm
     *            The name of the requested algorithm
     * @param provider
     *            The provider
     * @return A Mac object
     */
    public static final Mac getInstance(String algorithm, Provider provider)
            throws NoSuchAlgorithmException {
        if (provider == null) {
            throw new IllegalArgumentException();
        }

        String className = provider.getProperty(MAC_SERVICE_PREFIX + algorithm); 
        if (className == null) {
            throw new NoSuchAlgorithmException();
        }

        Class c = null;
        try {
            // Loaded through the provider's class loader, so the class may come from outside the
            // system class path.
            c = Class.forName(className, true, provider.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }

        JCEClassValidator checker = new JCEClassValidator(c);
        MacSpi macSpi = null;
        try {
            // Validation happens before instantiation, so a rejected class's constructor never
            // runs.
            checker.validateJCEProviderClass();
        } catch (SecurityException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }

        try {
            macSpi = (MacSpi) c.newInstance();
        } catch (IllegalAccessException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        } catch (InstantiationException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }

        return new Mac(macSpi, provider, algorithm);
    }

    /**
     * Answers the provider
     *
     * @return a Provider object
     */
    public final Provider getProvider() {
        return provider;
    }

    /**
     * Answers the length of the Mac in bytes.
     *
     * @return an integer containing the length
     */
    public final int getMacLength() {
        return implementation.engineGetMacLength();
    }

    /**
     * Initialise the Mac
     *
     * @param key
     *            The key
     */
    public final void init(Key key) throws InvalidKeyException {
        if (key == null) {
            throw new InvalidKeyException();
        }
        try {
            // Null parameters are passed on. If the engine then demands parameters, its
            // InvalidAlgorithmParameterException is turned into InvalidKeyException, since this
            // overload cannot declare it.
            init(key, null);
        } catch (InvalidAlgorithmParameterException e) {
            throw new InvalidKeyException(Msg.getString("JCE010")); //$NON-NLS-1$
        }
    }

    /**
     * Initialise the Mac
     *
     * @param key
     *            The key
     * @param params
     *            The parameters
     */
    public final void init(Key key, AlgorithmParameterSpec params)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (key == null) {
            throw new InvalidKeyException();
        }
        implementation.engineInit(key, params);
        // Set only after engineInit returns. If engineInit throws, the flag keeps its previous
        // value, so an earlier successful init still allows updates.
        initialized = true;
    }

    /**
     * Update
     *
     * @param b
     *            The input byte
     */
    public final void update(byte b) throws IllegalStateException {
        if (!initialized) {
            throw new IllegalStateException();
        }
        implementation.engineUpdate(b);
    }

    /**
     * Update
     *
     * @param inBytes
     *            The input bytes
     */
    public final void update(byte[] inBytes) throws IllegalStateException {
        // A null array throws NullPointerException here, before the initialized check.
        update(inBytes, 0, inBytes.length);
    }

    /**
     * Update
     *
     * @param inBytes
     *            The input bytes
     * @param inOffset
     *            The offset
     * @param inLength
     *            The length
     */
    public final void update(byte[] inBytes, int inOffset, int inLength)
            throws IllegalStateException {
        if (!initialized) {
            throw new IllegalStateException();
        }
        implementation.engineUpdate(inBytes, inOffset, inLength);
    }

    /**
     * Finish off the computation and reset
     *
     * @return The computed Mac
     */
    public final byte[] doFinal() throws IllegalStateException {
        if (!initialized) {
            throw new IllegalStateException();
        }
        return implementation.engineDoFinal();
    }

    /**
     * Finish off the computation and reset
     *
     * @param out
     *            The output buffer
     * @param outOffset
     *            The output offset
     * @exception IllegalStateException
     *                Not initialised
     * @exception ShortBufferException
     *                Not enough room in output
     */
    public final void doFinal(byte[] out, int outOffset)
            throws ShortBufferException, IllegalStateException {
        if (!initialized) {
            throw new IllegalStateException();
        }
        byte[] result = implementation.engineDoFinal();
        // The MAC is computed before the room check, so on ShortBufferException the result is
        // discarded. Example: a 20-byte MAC with out.length 32 and outOffset 16 leaves 16 bytes,
        // so the call throws.
        if (result.length > out.length - outOffset) {
            throw new ShortBufferException();
        } else {
            System.arraycopy(result, 0, out, outOffset, implementation.engineGetMacLength());
        }
        return;
    }

    /**
     * Finish off the computation, reset and return the result
     *
     * @param inBytes
     *            The input bytes
     */
    public final byte[] doFinal(byte[] inBytes) throws IllegalStateException {
        if (!initialized) {
            throw new IllegalStateException();
        }
        // Input and finish go straight to the engine after a single initialized check. A null
        // array throws NullPointerException.
        implementation.engineUpdate(inBytes, 0, inBytes.length);
        return implementation.engineDoFinal();
    }

    /**
     * Reset the Mac
     */
    public final void reset() {
        implementation.engineReset();
    }

    /**
     * Clone this Mac
     */
    public final Object clone() throws CloneNotSupportedException {
        // A CloneNotSupportedException from the engine propagates. Copying the flag lets the clone
        // continue from the same point without a new init.
        MacSpi spiClone = (MacSpi) implementation.clone();
        Mac clone = new Mac(spiClone, provider, algorithm);
        clone.initialized = initialized;
        return clone;
    }
}
