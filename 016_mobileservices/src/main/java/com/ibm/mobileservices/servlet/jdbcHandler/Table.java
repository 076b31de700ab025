/*
 * Holds a table's schema and name, plus the column-layout bytes that Subscription builds, and
 * writes them as a TABLE_DEF record.
 */
package com.ibm.mobileservices.servlet.jdbcHandler;

import com.ibm.mobileservices.servlet.PublicationRequestContext;
import com.ibm.mobileservices.util.ProtocolIO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

public class Table {

	private String schema;
	private String name;
	private byte[] binarySchema;

	public Table(String schema, String name) {
		this.schema = schema;
		this.name = name;
	}

	/**
	 * Returns the schema-qualified name, which Subscription uses in its select. A null schema
	 * gives the name alone.
	 */
	public String getName() {
		return schema == null ? name : schema + "." + name;
	}

	public String toString() {
		return getName();
	}

	public void setBinarySchema(byte[] bs) {
		binarySchema = bs;
	}

	public byte[] getBinarySchema() {
		return binarySchema;
	}

	public void writeProtocol(PublicationRequestContext prc, DataOutput dout) throws IOException {
		ByteArrayOutputStream tmpBout = new ByteArrayOutputStream();
		DataOutputStream tmpDout = new DataOutputStream(tmpBout);

		// Bit 1 marks a name and bit 4 a schema block. The name written is the bare name without
		// its schema. The schema block carries its own short length inside the body, which is then
		// framed as a type byte, a short length and the bytes.
		short flags = 0;
		if (name != null)
			flags |= 1;
		if (binarySchema != null)
			flags |= 4;

		tmpDout.writeShort(flags);

		if (name != null)
			tmpDout.writeUTF(name);
		if (binarySchema != null) {
			tmpDout.writeShort(binarySchema.length);
			tmpDout.write(binarySchema, 0, binarySchema.length);
		}
		dout.writeByte(ProtocolIO.TABLE_DEF);
		prc.incrementCommandNumber();
		byte[] data = tmpBout.toByteArray();
		dout.writeShort(data.length);
		dout.write(data, 0, data.length);
		tmpDout.close();
	}
}
