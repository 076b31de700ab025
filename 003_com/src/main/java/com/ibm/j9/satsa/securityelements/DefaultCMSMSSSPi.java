package com.ibm.j9.satsa.securityelements;

import com.ibm.j9.bluez.crypto.CL3;
import com.ibm.j9.bluez.crypto.RSACipher;
import com.ibm.j9.bluez.crypto.SATSACL3;
import com.ibm.j9.satsa.interfaces.SECMSMessageSignatureServiceSPI;
import com.ibm.j9.satsa.security.PrivateKey;
import com.ibm.oti.security.provider.DSAPrivateKey;
import com.ibm.oti.security.provider.PKCS7;
import com.ibm.oti.security.provider.SATSARSAPrivateCrtKey;
import com.ibm.oti.security.provider.X509Certificate;
import com.ibm.oti.util.ASN1Decoder.Set2;

import java.io.IOException;

import javax.microedition.pki.UserCredentialManagerException;
import javax.microedition.securityservice.CMSMessageSignatureServiceException;

public class DefaultCMSMSSSPi implements SECMSMessageSignatureServiceSPI{

    private final static int DSA_SIGNATURE_SIZE = 48;

    private String secElemId = null;
    /**
     *
     * @param id
     */
    DefaultCMSMSSSPi(String id){
        secElemId = id;
    }

    public String getElementId(){
        return secElemId;
    }

    /**
     *  Generates a signature for the supplied data
     */
    public byte[] generateSignature(byte[] data, X509Certificate[] certificateChain,
            int option, PrivateKey signingKey) throws CMSMessageSignatureServiceException,
            UserCredentialManagerException {

        boolean includeCertificates = false;
        if((option & 2) == 2)
            includeCertificates = true;

        byte[] toDigest = null;
        // signature type
        if((option & 1) == 1){
            // the content is to be included in the signed message
            toDigest = data;
        }

        String digestAlgorithm = null;
        String encAlgorithm = null;
        byte [] preparedData = null;
        Set2 unsignedSignedAttributes = null;


        if(signingKey instanceof SATSARSAPrivateCrtKey) {
            // this is a RSA key; the digest, SHA-1, is named in the message for the verifier
            digestAlgorithm = "SHA";
            encAlgorithm = "RSA";

            // calculate the default set of signed attributes
            unsignedSignedAttributes = PKCS7.getSignedAttributes(data, digestAlgorithm);

            // and encode for digestion
            byte[] toSign = PKCS7.encodeSignedAttributesForDigest(
                    unsignedSignedAttributes);

            // now import the provided key into a CL3 structure
            byte[] tmp = ((SATSARSAPrivateCrtKey)signingKey).getEncoded();
            CL3 importedKey;

            importedKey = CL3.importKey(CL3.F_PKCS8,
                    tmp, 0, tmp.length);

            if(importedKey == null) {
                throw new CMSMessageSignatureServiceException
                ((byte) 1);
            }


            preparedData = new byte[CL3.getSize(importedKey)];

            // sign the data
            int result = RSACipher.rsaSign(importedKey,
                    RSACipher.RSA_ASN | RSACipher.RSA_PKCS1 | RSACipher.RSA_SHA,
                    null, toSign, 0, toSign.length, preparedData, 0);

            if(result < preparedData.length) {
                // we didnt produce the necessary number of bytes
                throw new CMSMessageSignatureServiceException
                ((byte) 1);
            }


        } else if (signingKey instanceof DSAPrivateKey) {
            digestAlgorithm = "SHA";
            encAlgorithm = "DSA";

            unsignedSignedAttributes = PKCS7.getSignedAttributes(data, digestAlgorithm);
            byte[] toSign = PKCS7.encodeSignedAttributesForDigest(
                    unsignedSignedAttributes);

            byte[] tmp = ((DSAPrivateKey)signingKey).getEncoded();

            CL3 importedKey = CL3.importKey(CL3.F_PKCS8, tmp, 0, tmp.length);
            if(importedKey == null)
                throw new CMSMessageSignatureServiceException
                ((byte) 1);
            preparedData = new byte[DSA_SIGNATURE_SIZE]; // DSA with SHA1 generates at most 48 bytes

            int result = SATSACL3.dsaSign(importedKey,5,null,toSign,0,
                    toSign.length,preparedData,0);

            if(result <= 0) {
                throw new CMSMessageSignatureServiceException
                ((byte) 1);
            }
            byte[] signature = new byte[result];
            System.arraycopy(preparedData, 0, signature, 0, result);
            preparedData = signature;

        } else {
            // we dont support this
            throw new CMSMessageSignatureServiceException
            ((byte) 1);
            /* Note: if we ever change the generator to more than SHA1 with RSA or DSA,
             * change this error check to check int encAlgorithm and digestAlgorithm
             * are instantiated properly.
             */
        }

        try {
            return PKCS7.getASN1DEREncoded(certificateChain, digestAlgorithm,
                        encAlgorithm, preparedData, includeCertificates, toDigest,
                        unsignedSignedAttributes);
        } catch (IOException e) {
            throw new CMSMessageSignatureServiceException
            ((byte) 2);
        }


    }

}
