package com.ibm.ive.midp.ams.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileAccess implements IFileAccess {
	public final static char fileSeparatorChar = System.getProperty("file.separator").charAt(0); //$NON-NLS-1$
	public final static char pathSeparatorChar = System.getProperty("path.separator").charAt(0); //$NON-NLS-1$
	
	private static IFileAccess instance;
	
	/**
	 * The instance is created on the first call and reused afterwards.
	 */
	public static synchronized IFileAccess getInstance() throws IOException {
		if (instance == null)
			instance = new DefaultFileAccess();
		return instance;
	}
	
	
	/**
	 * Copies data from an input stream to an output stream
	 * 
	 * @param input
	 * @param output
	 * @param progressListener
	 * @return number of bytes copied
	 * @throws IOException
	 */
	public int copyStream(InputStream input, OutputStream output,
		IDataProgressListener progressListener) throws IOException {
		byte[] bytes = new byte[1024 * 32];
		int totalcount = 0;
		while (true) {
			// Cancellation is checked before every read and aborts the copy with IOException.
			if (progressListener != null) {
				if (progressListener.isCancelled())
					throw new IOException();
				progressListener.onProgress(totalcount);
			}
			// Reads at most what available() reports, capped at the 32 KB buffer. When available()
			// reports nothing, it asks for one byte so the read blocks until data or end of
			// stream.
			int count = input.available();
			if (count <= 0)
				count = 1; // assume there is more data available until it says otherwise with a -1
			else if (count > bytes.length)
				count = bytes.length;
			count = input.read(bytes, 0, count);
			if (count == -1) {
				// A final progress report carries the full total before returning.
				if (progressListener != null)
					progressListener.onProgress(totalcount);
				return totalcount;
			}
			output.write(bytes, 0, count);
			totalcount += count;
		}
	}


}
