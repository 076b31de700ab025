/*
 * Encodes an X.500 name as DER from the inherited parallel vectors attributeTypes and
 * attributeValues, and uses a comma as the separator between name components. toASN1Node pairs the
 * entries at each index of both vectors, so the two vectors must stay aligned and the same length.
 * getEncoded builds and encodes that tree afresh on every call, with no caching.
 */
package com.ibm.oti.security.provider;

import com.ibm.oti.util.ASN1Decoder;
import com.ibm.oti.util.ASN1Encoder;

public class SATSAX500Principal extends X500Principal {
	
	/**
	 * The separator used between the name components.
	 */ 
	public static final char SEPARATOR = ',';

	public byte[] getEncoded() {

		ASN1Decoder.Node node = toASN1Node();
		byte encoded[] = ASN1Encoder.encodeNode(node);
		return encoded;
	}

	public ASN1Decoder.Node toASN1Node() {
		// Builds the Name as a SEQUENCE of RDN SETs, each holding one type and value pair
		ASN1Decoder.Node[] rdnSequence = new ASN1Decoder.Node[super.attributeTypes.size()];
		// Index i of attributeTypes must hold an ASN1OID, and index i of attributeValues holds the
		// matching value. With no attributes, the result is an empty SEQUENCE.
		for (int i = 0; i < super.attributeTypes.size(); i++) {
			ASN1Decoder.Node[] attrTypeAndDistValueData = new ASN1Decoder.Node[2];
			ASN1Decoder.Node OIDNode = new ASN1Decoder.Node();
			OIDNode.type = 6;	// OBJECT IDENTIFIER
            OIDNode.data = ((ASN1OID)super.attributeTypes.elementAt(i)).representation();
			attrTypeAndDistValueData[0] = OIDNode;
			
			ASN1Decoder.Node valueNode = new ASN1Decoder.Node();
			// Every value is tagged UTF8String, whatever its attribute type.
			valueNode.type = 12;	// UTF8String
			valueNode.data = super.attributeValues.elementAt(i);
			attrTypeAndDistValueData[1] = valueNode;
			
			ASN1Decoder.Node attrTypeAndDistValue = new ASN1Decoder.Node();
			attrTypeAndDistValue.type = 16;	// SEQUENCE
			attrTypeAndDistValue.data = attrTypeAndDistValueData;
			
			ASN1Decoder.Node relDistName = new ASN1Decoder.Node();
			relDistName.type = 17;	// SET
			relDistName.data = new ASN1Decoder.Node[] {attrTypeAndDistValue};
			rdnSequence[i] = relDistName;
		}
		ASN1Decoder.Node name = new ASN1Decoder.Node(); 
		name.type = 16;	// SEQUENCE
		name.data = rdnSequence;
		return name;
	}

	public SATSAX500Principal(String principalName) {
		super(principalName);
	}

	public SATSAX500Principal(ASN1Decoder.Node principal) {
		super(principal);
	}
	
    public char getSeparator() {
    	return SEPARATOR;
    }

}
