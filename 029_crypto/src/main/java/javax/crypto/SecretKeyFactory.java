package javax.crypto;

import com.ibm.oti.jce.support.JCEClassValidator;
import com.ibm.oti.jce.support.Msg;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Engine class converting between key specifications and secret keys. All work is delegated to the
 * SecretKeyFactorySpi chosen in getInstance.
 */
public class SecretKeyFactory {
    private SecretKeyFactorySpi implementation = null;
    private Provider provider = null;
    private String algorithm = null;
    /**
     * Provider property keys are this prefix followed by the algorithm name, and the value is the
     * implementing class name.
     */
    private static String KEY_FACT_SERVICE_PREFIX = "SecretKeyFactory."; //$NON-NLS-1$

    /**
     * Create
     *
     * @param factorySpi
     *            The SecretKeyFactorySpi implementation for this
     * @param p
     *            The provider
     * @param alg
     *            The name of the algorithm
     */
    protected SecretKeyFactory(SecretKeyFactorySpi factorySpi, Provider p, String alg) {
        super();
        this.implementation = factorySpi;
        this.provider = p;
        this.algorithm = alg;
    }

    /**
     * Answers an instance of SecretKeyFactory for a specific algorithm
     *
     * @param algorithm
     *            The algorithm name
     * @return a SecretKeyFactory object for the specified algorithm
     */
    public static final SecretKeyFactory getInstance(String algorithm)
            throws NoSuchAlgorithmException {
        // A null name is rejected before it can be joined into the filter string
        // "SecretKeyFactory.null".
        if (algorithm == null) {
            throw new IllegalArgumentException();
        }

        // A null result means no provider supports the algorithm. Only the first provider is then
        // used.
        Provider[] provider = Security.getProviders(KEY_FACT_SERVICE_PREFIX + algorithm);
        if (provider == null) {
            throw new NoSuchAlgorithmException();
        }
        return getInstance(algorithm, provider[0]);
    }

    /**
     * Answers an instance of SecretKeyFactory for a specific algorithm
     *
     * @param algorithm
     *            The algorithm name
     * @param provider
     *            The provider name
     * @return a SecretKeyFactory object for the specified algorithm
     */
    public static final SecretKeyFactory getInstance(String algorithm, String provider)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        // A null name gives IllegalArgumentException rather than NoSuchProviderException.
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
     * Answers an instance of SecretKeyFactory for a specific algorithm
     *
     * @param algorithm
     *            The algorithm name
     * @param p
     *            The provider
     * @return a SecretKeyFactory object for the specified algorithm
     */
    public static final SecretKeyFactory getInstance(String algorithm,
            Provider p) throws NoSuchAlgorithmException {
        if (p == null) {
            throw new IllegalArgumentException();
        }
        String className = p.getProperty(KEY_FACT_SERVICE_PREFIX + algorithm); 
        if (className == null) {
            throw new NoSuchAlgorithmException();
        }

        Class c = null;
        try {
            // Loaded through the provider's class loader, and its static initialisers run here.
            c = Class.forName(className, true, p.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }

        JCEClassValidator checker = new JCEClassValidator(c);
        SecretKeyFactorySpi factorySpi = null;
        try {
            // Validation runs before instantiation. Every failure in this lookup reaches the
            // caller as NoSuchAlgorithmException.
            checker.validateJCEProviderClass();
        } catch (SecurityException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }

        try {
            // The class needs an accessible no-argument constructor. A class of the wrong type
            // gives an uncaught ClassCastException.
            factorySpi = (SecretKeyFactorySpi) c.newInstance();
        } catch (IllegalAccessException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        } catch (InstantiationException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        }

        return new SecretKeyFactory(factorySpi, p, algorithm);
    }

    /**
     * Answers the provider
     *
     * @return The provider
     */
    public final Provider getProvider() {
        return provider;
    }

    /**
     * Answers the algorithm
     *
     * @return the algorithm
     */
    public final String getAlgorithm() {
        return algorithm;
    }

    /**
     * Generates a secret key from the KeySpec
     *
     * @param keySpec
     *            The key specification
     *
     * @return A SecretKey with the specified requirements
     */
    public final SecretKey generateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        return implementation.engineGenerateSecret(keySpec);
    }

    /**
     * Answers a KeySpec
     *
     * @param key
     *            The SecretKey
     * @param requiredKeySpec
     *            The class of the requested key specification
     *
     * @return A specification for the specified key
     */
    public final KeySpec getKeySpec(SecretKey key, java.lang.Class requiredKeySpec)
            throws InvalidKeySpecException {
        return implementation.engineGetKeySpec(key, requiredKeySpec);
    }

    /**
     * Translate the SecretKey
     *
     * @param key
     *            The input key
     * @return The translated key
     */
    public final SecretKey translateKey(SecretKey key) throws InvalidKeyException {
        // Null is rejected here, so the engine never sees a null key.
        if (key == null) {
            throw new InvalidKeyException();
        }
        return implementation.engineTranslateKey(key);
    }
}
