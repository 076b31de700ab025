package com.ibm.j9.satsa.provider;

import com.ibm.j9.satsa.security.AlgorithmParameters;
import com.ibm.oti.util.ASN1Decoder;

import java.io.IOException;

/**
 * The parameters of a block cipher in a feedback mode: its IV, encoded as an OCTET STRING.
 */
public class AlgorithmParametersIV extends AlgorithmParameters {

	private byte[] encoded;

	public void init(byte[] encoded) throws IOException {
		if (!(ASN1Decoder.getDecoded(encoded) instanceof byte[])) {
			throw new IOException();
		}
		this.encoded = encoded.clone();
	}

	public byte[] getEncoded() throws IOException {
		if (encoded == null) {
			throw new IOException();
		}
		return encoded.clone();
	}
}
