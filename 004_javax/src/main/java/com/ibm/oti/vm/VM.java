package com.ibm.oti.vm;

import com.ibm.oti.lang.Entity;

import java.io.IOException;
import java.io.InputStream;

/**
 * The services of the device VM. The natives are supplied by the VM.
 */
public final class VM {

	private VM() {
	}

	/**
	 * Answers true if the caller of the method that calls this was loaded by the bootstrap
	 * class loader.
	 */
	public static native boolean callerIsBootstrap();

	/**
	 * Loads the named native library.
	 */
	public static native void loadLibrary(String libName) throws IOException;

	/**
	 * The runnable is run when the VM shuts down.
	 */
	public static native void addShutdownClass(Runnable runnable);

	/**
	 * The hook is run when the VM shuts down.
	 */
	public static void addShutdownHook(Thread hook) {
		addShutdownClass(hook);
	}

	/**
	 * Parks System.exit: it does not end the VM until allowMidpExit is called.
	 */
	public static native void stopExit();

	public static native void allowMidpExit();

	/**
	 * Answers the resource from the bootstrap class path, or null.
	 */
	public static InputStream getResourceAsStream(String resName, boolean systemResource) {
		return MidletClassLoader.getBootLoader().getResourceAsStream(resName, systemResource);
	}

	public static native void initializeClassLoader(com.ibm.oti.lang.ClassLoader loader, boolean bootLoader);

	public static native void setClassPathImpl(com.ibm.oti.lang.ClassLoader loader, String classPath);

	/**
	 * Answers the class of that name defined by the loader, or null.
	 */
	public static native Class findClassOrNull(String className, com.ibm.oti.lang.ClassLoader loader);

	/**
	 * Answers the number of entries of the VM's class path.
	 */
	public static native int getClassPathCount();

	/**
	 * Answers the bytes of META-INF/MANIFEST.MF in the zip file of that name, or null.
	 */
	public static native byte[] readManifest(byte[] zipName);

	public static byte[] manifestFromZip(String zipName) {
		return readManifest(com.ibm.oti.util.Util.getBytes(zipName));
	}

	/**
	 * Answers the manifest on the class path of the current entity's class loader, or null.
	 */
	public static InputStream getManifest() {
		Entity entity = Entity.getCurrentEntity();
		com.ibm.oti.lang.ClassLoader loader = entity == null ? null : entity.getClassLoader();
		if (loader instanceof MidletClassLoader)
			return ((MidletClassLoader)loader).getManifest();
		return null;
	}

	/**
	 * Closes the sockets the VM holds open.
	 */
	public static native void closeSockets();

	/**
	 * Answers the class of the signature, e.g. "I" for int.
	 */
	public static native Class forSignature(String signature);
}
