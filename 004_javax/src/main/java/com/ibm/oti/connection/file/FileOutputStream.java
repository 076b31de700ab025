/*
 * Writes bytes to a native file handle kept as a long descriptor, where -1 means closed or never
 * opened; the shared STDOUT and STDERR streams wrap handles 1 and 2. Constructors accept only
 * bootstrap callers, and the named form asks the native layer to open the file, appending when
 * append is true. Both write methods refuse a -1 descriptor before calling native code, and close
 * marks the stream closed even if the native close throws.
 */
package com.ibm.oti.connection.file;

import com.ibm.oti.util.Util;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * 文件输出流 自定义的类
 * 
 */
public final class FileOutputStream extends OutputStream {
	private long descriptor = -1;
	public static final FileOutputStream STDOUT = new FileOutputStream(1);
	public static final FileOutputStream STDERR = new FileOutputStream(2);

	FileOutputStream(long fd) {
		super();
		if (!VM.callerIsBootstrap()) { //只允许引导程序调用
			throw new SecurityException();
		}
		descriptor = fd;
	}

	public FileOutputStream(String filename, boolean append) throws ConnectionNotFoundException {
		super();
		if (!VM.callerIsBootstrap()) { //只允许引导程序调用
			throw new SecurityException();
		}
		// A -1 from openImpl becomes a ConnectionNotFoundException carrying the file name.
		if ((descriptor = openImpl(Util.getBytes(filename), append)) == -1) {
			throw new ConnectionNotFoundException(filename);
		}
	}

	public void close() throws IOException {
		try {
			closeImpl(descriptor);
		} finally {
			descriptor = -1;
		}
	}

	private native void closeImpl(long fd) throws IOException;

	private native long openImpl(byte[] name, boolean append);

	public void write(byte[] buffer, int offset, int count) throws IOException {
		if (descriptor == -1) {
			throw new IOException("descriptor = -1"); //$NON-NLS-1$
		}
		writeImpl(buffer, offset, count, descriptor);
	}

	private native void writeImpl(byte[] buffer, int offset, int count, long fd) throws IOException;

	public void write(int oneByte) throws IOException {
		if (descriptor == -1) {
			throw new IOException("descriptor = -1"); //$NON-NLS-1$
		}
		writeByteImpl(oneByte, descriptor);
	}

	private native void writeByteImpl(int oneByte, long fd) throws IOException;
}
