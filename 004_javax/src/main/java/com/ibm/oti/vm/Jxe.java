package com.ibm.oti.vm;

import com.ibm.ive.osMemory.OSMemory;
import com.ibm.oti.util.Util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A JXE image (classes and resources) that the VM has loaded.
 */
public final class Jxe {
	private long jxePointer;

	Jxe(long jxePointer) {
		this.jxePointer = jxePointer;
	}

	/**
	 * Answers the resource of that name in this image, or null.
	 */
	public InputStream getResourceAsStream(String resName) {
		if (resName.startsWith("/")) //$NON-NLS-1$
			resName = resName.substring(1);
		byte[] bytes = getResourceImpl(jxePointer, Util.toCString(resName));
		if (bytes == null)
			return null;
		return new ByteArrayInputStream(bytes);
	}

	/**
	 * Answers the resource of that name in this image as OSMemory, or null. A name without a
	 * leading "/" is relative to the package of the class c, as for Class.getResourceAsStream.
	 */
	public OSMemory getResourceAsOSMemory(Class c, String resName) {
		if (resName.startsWith("/")) { //$NON-NLS-1$
			resName = resName.substring(1);
		} else {
			String className = c.getName();
			resName = className.substring(0, className.lastIndexOf('.') + 1).replace('.', '/') + resName;
		}
		byte[] bytes = getResourceImpl(jxePointer, Util.toCString(resName));
		if (bytes == null)
			return null;
		return new OSMemory(bytes);
	}

	private static native byte[] getResourceImpl(long jxePointer, byte[] resName);
}
