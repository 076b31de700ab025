package com.ibm.oti.vm;

import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.multimidlet.ResourceManager;
import com.ibm.oti.util.Util;

import java.io.IOException;
import java.io.InputStream;

/**
 * A class loader over class path entries. Entry i is described by types[i]: 1 a directory
 * (cache[i] holds the bytes of its path, ending with a separator), 2 an archive read by the VM
 * (cache[i] holds the bytes of its path), 4 a Jxe (cache[i] holds the Jxe).
 */
public abstract class AbstractClassLoader extends com.ibm.oti.lang.ClassLoader {
	String[] parsedPath;
	int[] types;
	Object[] cache;

	/**
	 * Splits the class path at the path separator and sizes the entry tables to it.
	 * 
	 * @return the class path
	 */
	String parsePath(String classPath) {
		char sp = System.getProperty("path.separator").charAt(0); //$NON-NLS-1$
		int count = 1;
		for (int i = 0; i < classPath.length(); i++)
			if (classPath.charAt(i) == sp)
				count++;
		parsedPath = new String[count];
		int start = 0;
		for (int i = 0; i < count; i++) {
			int end = classPath.indexOf(sp, start);
			if (end == -1)
				end = classPath.length();
			parsedPath[i] = classPath.substring(start, end);
			start = end + 1;
		}
		types = new int[count];
		cache = new Object[count];
		return classPath;
	}

	/**
	 * Fills types[index] and cache[index] for the class path entry.
	 */
	void fillCache(int index) {
		synchronized (cache) {
			if (cache[index] == null)
				fillCacheImpl(index);
		}
	}

	private native void fillCacheImpl(int index);

	/**
	 * Answers the resource from the first class path entry that holds it, or null. The streams of
	 * system resources are not charged to the current MIDlet.
	 */
	public InputStream getResourceAsStream(String resName, boolean systemResource) {
		if (resName.startsWith("/")) //$NON-NLS-1$
			resName = resName.substring(1);
		for (int i = 0; i < cache.length; i++) {
			if (cache[i] == null)
				fillCache(i);
			InputStream stream = null;
			try {
				switch (types[i]) {
				case 1:
					byte[] dir = (byte[])cache[i];
					byte[] name = Util.getBytes(resName);
					byte[] path = new byte[dir.length + name.length];
					System.arraycopy(dir, 0, path, 0, dir.length);
					System.arraycopy(name, 0, path, dir.length, name.length);
					FileInputStream fis = new FileInputStream(path);
					if (!systemResource) {
						ResourceManager.getInstance().registerResource(fis, 4);
						fis.register();
					}
					stream = fis;
					break;
				case 2:
					stream = ZipStream.fromZip((byte[])cache[i], resName, !systemResource);
					break;
				case 4:
					stream = ((Jxe)cache[i]).getResourceAsStream(resName);
					break;
				}
			} catch (IOException e) {
				// not in this entry
			}
			if (stream != null)
				return stream;
		}
		return null;
	}
}
