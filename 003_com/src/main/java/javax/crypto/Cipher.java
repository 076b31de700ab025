package javax.crypto;

import com.ibm.j9.satsa.core.Msg;
import com.ibm.j9.satsa.provider.SATSAProvider;
import com.ibm.j9.satsa.security.Provider;
import com.ibm.j9.satsa.security.SecureRandom;
import com.ibm.oti.jce.support.CipherTransformation;
import com.ibm.oti.security.provider.SATSASecureRandom;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Front end over a provider CipherSpi; getInstance picks the SPI class and may push the requested
 * mode and padding into it before use.
 */
public class Cipher
{
    private com.ibm.j9.satsa.crypto.CipherSpi implementation = null;

    /**
     * This instance's security provider.  The specified provider may differ from the default
     * provider.
     */
    private Provider provider = null;

    /**
     * The cipher transformation.
     */
    private CipherTransformation transformation = null;

    /**
     * Cipher mode argument for the init method, signifying Cipher initialisation for
     * ENCRYPT.
     */
    public static final int ENCRYPT_MODE = 1;

    /**
     * Cipher mode argument for the init method, signifying Cipher initialisation for
     * DECRYPT.
     */
    public static final int DECRYPT_MODE = 2;

    /**
     * The Cipher service identifier.  This is used for obtaining Cipher instances from providers.
     */
    private static final String CIPHER_SERVICE_ID = "Cipher.";

    /**
     * Key usage identifier for key encipherment.
     */
    private static final int USAGE_KEY_ENCIPHERMENT = 2;

    /**
     * Key usage identifier for data encipherment.
     */
    private static final int USAGE_DATA_ENCIPHERMENT = 3;

    /**
     * Key usage identifier for encipher only.
     */
    private static final int USAGE_ENCIPHER_ONLY = 7;

    /**
     * Key usage identifier for decipher only.
     */
    private static final int USAGE_DECIPHER_ONLY = 8;

    /**
     * The mode this instance is currently in.  This is set in init.
     */
    int cipherOpMode = 0;

    /**
     * Only the SPI is checked for null; the provider is stored as given, and the transformation
     * string is parsed again here.
     */
    Cipher(com.ibm.j9.satsa.crypto.CipherSpi cipher, Provider cipherProvider, String cipherTransformation)
    {
        if (cipher == null)
        {
            throw new NullPointerException();
        }
        this.implementation = cipher;
        this.provider = cipherProvider;
        this.transformation = new CipherTransformation(cipherTransformation);
    }

    /**
     * Creates a Cipher for the given transformation from the given provider.
     *
     * @param transformation the cipher transformation
     * @param provider the provider
     * @return the new Cipher
     * @throws NoSuchAlgorithmException if no implementation is found
     * @throws NoSuchPaddingException
     */
    final static Cipher getInstance(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException
    {
    	// A null provider is an argument error, while a null transformation is reported as an
    	// unknown algorithm.
    	if (provider == null)
		{
    		throw new IllegalArgumentException();
		}
		
		if (transformation == null)
		{
			throw new NoSuchAlgorithmException();
		}

		// parse the transformation
		CipherTransformation ct = new CipherTransformation(transformation);
		String className = null;
		
		// find the implementing class name in the provider
		className = getClassNameForImpl(provider, ct);
		if (className == null)
		{
			throw new NoSuchAlgorithmException();
		}

    	Class cipherClass = null;
		com.ibm.j9.satsa.crypto.CipherSpi cipherSpi = null;

		try
		{
			// Load and instantiation failures are all reported as NoSuchAlgorithmException; the
			// class needs an accessible no-argument constructor for newInstance.
			cipherClass = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoSuchAlgorithmException();
		}

		try
		{
			cipherSpi = (com.ibm.j9.satsa.crypto.CipherSpi) cipherClass.newInstance();
		}
		catch (IllegalAccessException e)
		{
			throw new NoSuchAlgorithmException();
		}
		catch (InstantiationException e)
		{
			throw new NoSuchAlgorithmException();
		}

        // check for calls to Spi	
		if (ct.mustSetMode())
		{
			// The mode and padding flags are set by getClassNameForImpl when the matched provider
			// entry leaves them out, so the lookup must run before these calls.
			cipherSpi.engineSetMode(ct.getMode());
		}
	
		if (ct.mustSetPadding())
		{
			cipherSpi.engineSetPadding(ct.getPaddingScheme());
		}

		// now set up this instance
		return new Cipher(cipherSpi, provider, transformation);
    }

    /**
     * Gets the class name for a provider implementation.
     * The algorithm string is first searched for directly.
     * If this fails, then the search is retried, substituting each missing element of the 
     * transformation with the empty string and doing the search again.
     *
	 * @param provider the provider
	 * @param ct the cipher transformation
	 * @return the class name
	 * @throws NoSuchAlgorithmException if we can't find the implementation.
	 */
	private static String getClassNameForImpl(Provider provider, CipherTransformation ct) throws NoSuchAlgorithmException
	{
		// Tries the most specific key first and stops at the first match. For DES/CBC/PKCS5Padding
		// the order is Cipher.DES/CBC/PKCS5Padding, Cipher.DES/CBC, Cipher.DES//PKCS5Padding, then
		// Cipher.DES. A match on a shorter key marks ct, so getInstance later sets the missing
		// mode or padding on the SPI.
		String className = null;
		String searchTransformation = null;
		
		// search for just the algorithm
		if (ct.specifiesAlgorithmOnly())
		{
			// no further processing is required for search
			// ALG is the algorithm
			searchTransformation = new StringBuffer(CIPHER_SERVICE_ID).append(ct.getAlgorithm()).toString();
			// An algorithm-only transformation such as AES is looked up once, with no fallback and
			// no mode or padding flags set.
			className = provider.getProperty(searchTransformation);
 
			if (className == null)
				throw new NoSuchAlgorithmException(Msg.getString("JCE004"));

			return className;
		}

		// check for full transformation
		searchTransformation = new StringBuffer(CIPHER_SERVICE_ID).append(ct.getAlgorithm())
																  .append("/")
																  .append(ct.getMode())
																  .append("/")
																  .append(ct.getPaddingScheme())
																  .toString();

		className = provider.getProperty(searchTransformation);
		if (className != null)
			return className;

		// check for an algorithm that requires padding.
		// the transform will look like ALG/MOD
		searchTransformation = new StringBuffer(CIPHER_SERVICE_ID).append(ct.getAlgorithm())
																  .append("/")
																  .append(ct.getMode())
																  .toString();

		className = provider.getProperty(searchTransformation);
		if (className != null)
		{
			// mark that an impl padding spi will be required
			ct.setMustSetPadding();
			return className;
		}

		// check for an algorithm that requires modes.
		// the transform will look like ALG//PAD
		searchTransformation = new StringBuffer(CIPHER_SERVICE_ID).append(ct.getAlgorithm())
																  .append("//")
				  												  .append(ct.getPaddingScheme())
				  												  .toString();

		className = provider.getProperty(searchTransformation);
		if (className != null)
		{
			// mark that an impl mode spi will be required
			ct.setMustSetMode();
			return className;
		}

		// finally. which means we have an algorithm that requires modes and padding
		// the transform will look like ALG
		searchTransformation = new StringBuffer(CIPHER_SERVICE_ID).append(ct.getAlgorithm()).toString();

		className = provider.getProperty(searchTransformation);
		if (className != null)
		{
			// mark that impl mode and padding spis will be required
			ct.setMustSetPadding();
			ct.setMustSetMode();
			return className;
		}
				  												  		
		// if we get this far, we've exhausted the search.
		throw new NoSuchAlgorithmException();
	}

	public final int doFinal(byte[] input, int inputOffset, int inputLen,
                             byte[] output, int outputOffset) throws IllegalStateException,
            ShortBufferException, IllegalBlockSizeException, BadPaddingException
    {

        // A null input or output array throws NullPointerException before the SPI is reached;
        // offsets and lengths are left to engineDoFinal.
        if ((input != null) && (output != null))
        {
            // delegate to the provider via the CipherSpi
            return implementation.engineDoFinal(input, inputOffset, inputLen, output, outputOffset);
        }
        else
        {
            throw new NullPointerException();
        }
    }

    public static final Cipher getInstance(String transformation) throws NoSuchAlgorithmException,
                NoSuchPaddingException
	{
		// A new SATSAProvider is built on each call, so this form looks only in that provider.
		return getInstance(transformation, new SATSAProvider());
	}

	public final byte[] getIV()
	{
		return implementation.engineGetIV();
	}

    /**
     *
     * @param key the key to be used for initialising the cipher.
     *
     * @throws InvalidKeyException In case of an invalid key.
     * @throws IllegalArgumentException If the cipher mode is not a recognized mode.
     */
    public final void init(int opmode, Key key) throws InvalidKeyException {
        // Validation comes first, so a rejected mode leaves cipherOpMode and the SPI unchanged.
        validateOpMode(opmode);

        this.cipherOpMode = opmode;

        // Every init passes the shared SATSA secure random source to the SPI.
        implementation.engineInit(opmode, key, getSecureRandom());
    }

    public final void init(int opmode, Key key, AlgorithmParameterSpec params) throws
            InvalidKeyException, InvalidAlgorithmParameterException
    {
        validateOpMode(opmode);
        this.cipherOpMode = opmode;
        implementation.engineInit(opmode, key, params, getSecureRandom());
    }

    /**
     * Returns the SATSA secure random source.
     */
    SecureRandom getSecureRandom() {
        return SATSASecureRandom.getInstance();
    }

 

    /**
     * Continues a multi-part operation, delegating to the CipherSpi.
     *
     * @throws IllegalStateException
     * @throws ShortBufferException
     */
    public final int update(byte[] input, int inputOffset, int inputLen,
                            byte[] output, int outputOffset) throws IllegalStateException,
            ShortBufferException
    {
        if ((input != null) && (output != null))
        {
            // Only the array length is tested: an empty array returns 0 without calling the SPI,
            // while inputLen 0 on a non-empty array is still passed on.
            if (input.length == 0) {
            	// return 0 rather than throwing IllegalArgumentException
                return 0;
            }
            return implementation.engineUpdate(input, inputOffset, inputLen, output, outputOffset);
        }
        else
        {
            throw new NullPointerException();
        }
    }
    
    private static void validateOpMode(int opmode) {

        // Only 1 (ENCRYPT_MODE) and 2 (DECRYPT_MODE) pass; 0 and anything above 2 throw.
        if(!((opmode >= ENCRYPT_MODE) && (opmode <= DECRYPT_MODE))) {
            throw new IllegalArgumentException();
        }
    }

}
