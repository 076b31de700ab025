package com.ibm.ive.midp.ams.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A request that travels between a MIDlet suite and the AMS. The dispatcher writes it, rebuilds a
 * fresh instance of the same class (no-argument constructor) from the bytes on the other side,
 * runs the command registered for that class, and reads the answer back into the sender's copy.
 * The result code travels with it; 0 means success.
 */
public abstract class SerializableRequest {
	private int fResult;

	public int getResult() {
		return fResult;
	}

	public void setResult(int result) {
		fResult = result;
	}

	public abstract void writeToStream(DataOutputStream stream) throws IOException;

	public abstract void readFromStream(DataInputStream stream) throws IOException;

	/**
	 * A null array is written as length -1 and read back as null.
	 */
	public static void writeArray(String[] array, DataOutputStream stream) throws IOException {
		if (array == null) {
			stream.writeInt(-1);
			return;
		}
		stream.writeInt(array.length);
		for (int i = 0; i < array.length; i++) {
			stream.writeUTF(array[i]);
		}
	}

	public static String[] readStringArray(DataInputStream stream) throws IOException {
		int length = stream.readInt();
		if (length < 0) {
			return null;
		}
		String[] array = new String[length];
		for (int i = 0; i < length; i++) {
			array[i] = stream.readUTF();
		}
		return array;
	}

	public static void writeArray(byte[] array, DataOutputStream stream) throws IOException {
		if (array == null) {
			stream.writeInt(-1);
			return;
		}
		stream.writeInt(array.length);
		stream.write(array);
	}

	public static byte[] readByteArray(DataInputStream stream) throws IOException {
		int length = stream.readInt();
		if (length < 0) {
			return null;
		}
		byte[] array = new byte[length];
		stream.readFully(array);
		return array;
	}
}
