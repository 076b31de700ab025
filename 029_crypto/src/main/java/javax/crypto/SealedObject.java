/*
 * Serializes an object to bytes, encrypts them with a caller-supplied Cipher, and stores the
 * ciphertext with the cipher's algorithm string and, if the cipher has parameters, their algorithm
 * name and encoding. The key-based getObject overloads undo this: they rebuild parameters from
 * encodedParams, create a decrypting Cipher for sealAlg and pass it to getObject(Cipher), which
 * decrypts and deserializes. Most checked cipher failures are rethrown as IOException.
 */
package javax.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class SealedObject implements Serializable {
    static final long serialVersionUID = 4482838265551344752L;

    String sealAlg;

    String paramsAlg;

    /**
     * Starts empty and is replaced by the constructor's doFinal output.
     */
    byte[] encryptedContent = new byte[0];

    protected byte[] encodedParams = null;

    /**
     * The cipher should already be initialized, since its parameters are read and doFinal is
     * called on it here.
     */
    public SealedObject(Serializable object, Cipher c)
            throws IOException, IllegalBlockSizeException {
        super();
        sealAlg = c.getAlgorithm();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        oos.close();
        byte[] objectBytes = baos.toByteArray();
        baos.close();

        // A cipher without parameters leaves paramsAlg and encodedParams null, so the getObject
        // overloads later pass null parameters to Cipher.init.
        if (c.getParameters() != null) {
            paramsAlg = c.getParameters().getAlgorithm();
            encodedParams = c.getParameters().getEncoded();
        }

        try {
            // Encrypts the whole serialized form in one call. IllegalStateException, as from an
            // uninitialized cipher, and BadPaddingException become IOException, while
            // IllegalBlockSizeException propagates.
            encryptedContent = c.doFinal(objectBytes);
        } catch (IllegalStateException e) {
            throw new IOException(e.getMessage());
        } catch (BadPaddingException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Copies references, so the copy shares the same byte arrays.
     */
    protected SealedObject(SealedObject so) {
        super();
        this.sealAlg = so.sealAlg;
        this.paramsAlg = so.paramsAlg;
        this.encryptedContent = so.encryptedContent;
        this.encodedParams = so.encodedParams;
    }

    public final String getAlgorithm() {
        return sealAlg;
    }

    public final Object getObject(Key key)
            throws IOException, ClassNotFoundException, NoSuchAlgorithmException,
            InvalidKeyException {
        String algName = null;
        // For "DES/CBC/PKCS5Padding" the index is 3 and algName is "DES". For plain "DES" the
        // index is -1 and the whole string is used.
        int seperatorIndex = sealAlg.indexOf('/');
        if (seperatorIndex == -1) {
            algName = sealAlg;
        } else {
            algName = sealAlg.substring(0, seperatorIndex);
        }

        AlgorithmParameters params = null;
        if (encodedParams != null) {
            params = AlgorithmParameters.getInstance(algName);
            params.init(encodedParams);
        }

        Cipher cipher = null;
        try {
            // Looks up the full transformation string, including mode and padding.
            cipher = Cipher.getInstance(sealAlg);
        } catch (NoSuchPaddingException e) {
            throw new IOException(e.getMessage());
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, params);
        } catch (InvalidAlgorithmParameterException e) {
            throw new IOException(e.getMessage());
        }

        try {
            return getObject(cipher);
        } catch (IllegalBlockSizeException e) {
            throw new IOException(e.getMessage());
        } catch (BadPaddingException e) {
            // This overload reports a padding failure as InvalidKeyException, while the
            // provider-named overload reports it as IOException.
            throw new InvalidKeyException(e.getMessage());
        }
    }

    /**
     * The caller must supply a cipher already initialized for decryption with the matching key and
     * parameters.
     */
    public final Object getObject(Cipher cipher)
            throws IOException, ClassNotFoundException, IllegalBlockSizeException, BadPaddingException {
        byte[] decryptedObjectBytes = null;
        try {
            decryptedObjectBytes = cipher.doFinal(encryptedContent);
        } catch (IllegalStateException e) {
            throw new IOException(e.getMessage());
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(decryptedObjectBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // Throws ClassNotFoundException if the sealed object's class cannot be loaded.
        return ois.readObject();
    }

    public final Object getObject(Key key, String providerName)
            throws IOException, ClassNotFoundException,
            NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException {
        AlgorithmParameters params = null;
        if (encodedParams != null) {
            // Parameters are looked up by the bare algorithm name, without mode or padding
            int seperatorIndex = sealAlg.indexOf('/');
            String algName = seperatorIndex == -1 ? sealAlg : sealAlg.substring(0, seperatorIndex);
            // The same provider name is used for both the parameter lookup and the cipher lookup.
            params = AlgorithmParameters.getInstance(algName, providerName);
            params.init(encodedParams);
        }

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(sealAlg, providerName);
        } catch (NoSuchPaddingException e) {
            throw new IOException(e.getMessage());
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, params);
        } catch (InvalidAlgorithmParameterException e) {
            throw new IOException(e.getMessage());
        }

        try {
            return getObject(cipher);
        } catch (IllegalBlockSizeException e) {
            throw new IOException(e.getMessage());
        } catch (BadPaddingException e) {
            throw new IOException(e.getMessage());
        }
    }
}
