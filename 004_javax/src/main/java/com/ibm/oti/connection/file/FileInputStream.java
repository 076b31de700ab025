/*
 * Reads bytes from a native file handle held as a long descriptor, where -1 means the stream was
 * never opened or has been closed. Every constructor first requires a bootstrap caller, then
 * either adopts a given handle or opens a file by name through the native layer. Both read methods
 * check the descriptor before calling native code, while available and skip pass it through
 * unchecked. After register is called, close also returns the stream to the ResourceManager, and
 * forceFree closes it while discarding any IOException.
 */
package com.ibm.oti.connection.file;

import com.ibm.oti.multimidlet.Resource;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.util.Util;
import com.ibm.oti.vm.VM;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * 文件输入流，可读每一个字节或字节数组
 * 
 */
public final class FileInputStream extends InputStream implements Resource {
	/**
	 * Set back to -1 by close even when the native close throws, so later reads fail with an
	 * IOException instead of reaching native code.
	 */
	private long descriptor = -1;
	private boolean registered = false;
	/**
	 * Shared stream over handle 0.
	 */
	public static final FileInputStream STDIN = new FileInputStream(0);

	FileInputStream(long fd) {
		super();
		if (!VM.callerIsBootstrap()) { //只允许引导程序调用
			throw new SecurityException();
		}
		descriptor = fd;
	}

	/**
	 * 打开文件
	 * 
	 * @param filename 文件名
	 * @throws ConnectionNotFoundException 文件无法打开时
	 */
	public FileInputStream(String filename) throws ConnectionNotFoundException {
		super();
		if (!VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		// The name is turned into bytes with Util.getBytes before the native open, and a -1 result
		// means the file could not be opened.
		if ((descriptor = openImpl(Util.getBytes(filename))) == -1) {
			throw new ConnectionNotFoundException(filename);
		}
	}

	public FileInputStream(byte[] name) throws ConnectionNotFoundException {
		super();
		if (!VM.callerIsBootstrap()) {
			throw new SecurityException();
		}
		if ((descriptor = openImpl(name)) == -1) {
			throw new ConnectionNotFoundException();
		}
	}

	public int available() throws IOException {
		return availableImpl(descriptor);
	}

	private native int availableImpl(long fd) throws IOException;

	public void close() throws IOException {
		try {
			closeImpl(descriptor);
		} finally {
			descriptor = -1;
			// Only a registered stream is handed back to the ResourceManager, and the flag is
			// cleared so a second close does not free it again.
			if (registered) {
				ResourceManager.getInstance().freeResource(this, 4);
				registered = false;
			}
		}
	}

	private native void closeImpl(long fd) throws IOException;

	private native long openImpl(byte[] name);

	public int read() throws IOException {
		if (descriptor == -1) {
			throw new IOException("descriptor = -1"); //$NON-NLS-1$
		}
		return readByteImpl(descriptor);
	}

	private native int readByteImpl(long fd) throws IOException;

	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (descriptor == -1) {
			throw new IOException("descriptor = -1"); //$NON-NLS-1$
		}
		return readImpl(buffer, offset, length, descriptor);
	}

	private native int readImpl(byte[] buffer, int offset, int length, long fd) throws IOException;

	public long skip(long count) throws IOException {
		return skipImpl(count, descriptor);
	}

	private native long skipImpl(long count, long fd) throws IOException;

	public void register() {
		registered = true;
	}

	public void forceFree() {
		try {
			close();
		} catch (IOException ex) {
			/* ignore */
		}
	}
}
