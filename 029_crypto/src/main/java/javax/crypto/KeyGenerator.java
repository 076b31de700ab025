package javax.crypto;

import com.ibm.oti.jce.support.JCEClassValidator;
import com.ibm.oti.jce.support.Msg;

import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

/**
 * Engine class for secret keys. The static getInstance methods find a KeyGeneratorSpi through a
 * provider, and every init and generateKey call is delegated to it unchanged.
 */
public class KeyGenerator {
    // The provider
    private Provider provider = null;

    // The provider implementation (delegate)
    private KeyGeneratorSpi implementation = null;

    /**
     * Provider property keys are this prefix followed by the algorithm name, for example
     * "KeyGenerator.DES". The property value is the name of the implementing class.
     */
    private static String KEY_GENERATOR_SERVICE_PREFIX = "KeyGenerator."; //$NON-NLS-1$

    private String algorithm = null;

    /**
     * Constructs an instance of the KeyGenerator class.
     *
     * @param keyGenSpi
     *            The implementation of this KeyGenerator class
     * @param provider
     *            The Provider that supplied the implementation of this KeyGenerator class
     * @param algorithm
     *            The algorithm for which this KeyGenerator generates keys
     */
    protected KeyGenerator(KeyGeneratorSpi keyGenSpi, Provider provider, String algorithm) {
        super();
        this.implementation = keyGenSpi;
        this.provider = provider;
        this.algorithm = algorithm;
    }

    /**
     * Answers the standard algorithm name for this KeyGenerator class
     *
     * @return java.lang.String The standard name for this KeyGenerator class
     */
    public final String getAlgorithm() {
        return algorithm;
    }

    /**
     * Answers an instance of KeyGenerator for the named algorithm from the first registered
     * provider that supports it
     *
     * @return javax.crypto.KeyGenerator The KeyGenerator instance requested
     * @param algorithm
     *            The name of the requested algorithm
     */
    public static final KeyGenerator getInstance(String algorithm) throws NoSuchAlgorithmException {
        Provider[] provider;
        try {
            // Security.getProviders returns the matching providers in preference order, or null
            // when none matches. A malformed filter throws InvalidParameterException, which is
            // reported here as NoSuchAlgorithmException.
            provider = Security.getProviders(KEY_GENERATOR_SERVICE_PREFIX + algorithm);
        } catch (InvalidParameterException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }
        if (provider == null) {
            throw new NoSuchAlgorithmException();
        }
        // Only the most preferred provider is used. If its class cannot be loaded, validated or
        // created, no other provider is tried.
        return getInstance(algorithm, provider[0]);
    }

    /**
     * Answers an instance of KeyGenerator for the named algorithm which is provided by the named
     * provider
     *
     * @return javax.crypto.KeyGenerator The KeyGenerator instance requested
     * @param algorithm
     *            java.lang.String the name of the key algorithm
     * @param provider
     *            java.lang.String the name of the provider
     *
     * @exception java.security.NoSuchAlgorithmException
     *                If the specified key algorithm is not supported.
     * @exception java.security.NoSuchProviderException
     *                If the specified provider is not registered in the security provider list.
     */
    public static final KeyGenerator getInstance(String algorithm, String provider)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        // A null provider name gives IllegalArgumentException, not NoSuchProviderException.
        if (provider == null) {
            throw new IllegalArgumentException();
        }
        Provider p = Security.getProvider(provider);
        if (p == null) {
            throw new NoSuchProviderException(Msg.getString("JCE003", provider)); //$NON-NLS-1$
        }
        return getInstance(algorithm, p);
    }

    /**
     * Answers an instance of KeyGenerator for the named algorithm which is provided by the provider
     *
     * @return javax.crypto.KeyGenerator The KeyGenerator instance requested
     * @param algorithm
     *            java.lang.String the name of the key algorithm
     * @param provider
     *            java.security.Provider the named provider
     *
     * @exception java.security.NoSuchAlgorithmException
     *                If the specified key algorithm is not supported.
     */
    public static final KeyGenerator getInstance(String algorithm, Provider provider)
            throws NoSuchAlgorithmException {
        if (provider == null) {
            throw new IllegalArgumentException();
        }
        // The property is looked up with the algorithm string exactly as given, so it must match
        // the provider's key.
        String className = provider.getProperty(KEY_GENERATOR_SERVICE_PREFIX + algorithm);
        if (className == null) {
            throw new NoSuchAlgorithmException();
        }

        Class c = null;
        try {
            // The class is loaded through the provider's own class loader, so it may live outside
            // the system class path. Passing true runs its static initialisers here.
            c = Class.forName(className, true, provider.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }

        JCEClassValidator checker = new JCEClassValidator(c);
        KeyGeneratorSpi sp = null;
        try {
            // Validation runs before instantiation, so the constructor of a rejected class never
            // runs. Every failure in this lookup reaches the caller as NoSuchAlgorithmException.
            checker.validateJCEProviderClass();
        } catch (SecurityException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }

        try {
            // The class needs an accessible no-argument constructor. A class that is not a
            // KeyGeneratorSpi fails with an uncaught ClassCastException.
            sp = (KeyGeneratorSpi) c.newInstance();
        } catch (IllegalAccessException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        } catch (InstantiationException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }

        return new KeyGenerator(sp, provider, algorithm);
    }

    /**
     * Answers the Provider of this KeyGenerator class
     *
     * @return java.security.Provider The Provider of this KeyGenerator class
     */
    public final Provider getProvider() {
        return provider;
    }

    /**
     * initializes the receiver with a randomly generated key according to default parameters for
     * the algorithm and using the supplied source of randomness
     *
     * @param random
     *            java.security.SecureRandom the source of randomness for this generator
     */
    public final void init(SecureRandom random) {
        implementation.engineInit(random);
    }

    /**
     * initializes the receiver with a key generated using the supplied parameters and a newly
     * created SecureRandom.
     *
     * @param params
     *            java.security.spec.AlgorithmParameterSpec the algorithm parameters to use
     */
    public final void init(java.security.spec.AlgorithmParameterSpec params)
            throws java.security.InvalidAlgorithmParameterException {
        // A new SecureRandom is created on every call to this overload.
        implementation.engineInit(params, new SecureRandom());
    }

    /**
     * initializes the receiver with a key generated using the supplied parameters and the supplied
     * source of randomness.
     *
     * @param params
     *            java.security.spec.AlgorithmParameterSpec the algorithm parameters to use
     * @param random
     *            java.security.SecureRandom the source of randomness for this generator
     */
    public final void init(java.security.spec.AlgorithmParameterSpec params,
            java.security.SecureRandom random)
            throws java.security.InvalidAlgorithmParameterException {
        implementation.engineInit(params, random);
    }

    /**
     * initializes the receiver with a randomly generated key of the given size using a newly
     * created SecureRandom.
     *
     * @param keysize
     *            int the size of the key to generate
     */
    public final void init(int keysize) {
        implementation.engineInit(keysize, new SecureRandom());
    }

    /**
     * initializes the receiver with a randomly generated key of the given size using the supplied
     * source of randomness
     *
     * @param keysize
     *            int the size of the key to generate
     * @param random
     *            java.security.SecureRandom the source of randomness for this generator
     */
    public final void init(int keysize, SecureRandom random) {
        implementation.engineInit(keysize, random);
    }

    /**
     * generates a new SecretKey for the parameters established during the receiver's
     * initialization
     *
     * @return javax.crypto.SecretKey The new SecretKey
     */
    public final SecretKey generateKey() {
        return implementation.engineGenerateKey();
    }
}
