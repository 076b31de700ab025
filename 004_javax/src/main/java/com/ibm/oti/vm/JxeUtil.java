package com.ibm.oti.vm;

/**
 * The JXE images of the VM.
 */
public final class JxeUtil {

	private JxeUtil() {
	}

	/**
	 * Answers the images on the VM's base class path.
	 */
	public static native Jxe[] getBaseJxes();
}
