/*
 * Loads a native library whose file name joins the given name, the platform name and a version,
 * and falls back to the name without a version when the versioned library cannot be loaded.
 */
package com.ibm.oti.awt.metal;

import com.ibm.oti.awt.Util;

import java.security.AccessController;
import java.security.PrivilegedAction;

public class Library {
	public static int MAJOR_VERSION = 2;
	public static int MINOR_VERSION = 2;
	public static int REVISION = 0;

	public static void loadLibrary(final String name) {
		final String platform = AWTPeer.getPlatformName();

		String version = Util.getStringProperty("awt.version", null);
		// With no awt.version property, the version is built from the fields. Major 2 and minor 2
		// are padded to three digits, giving "2002". No "r" suffix is added because the revision
		// is 0.
		if (version == null) {
			version = MAJOR_VERSION + "";
			if (MINOR_VERSION < 10)
				version = version + "00";
			else if (MINOR_VERSION < 100)
				version = version + "0";

			version = version + MINOR_VERSION;
			if (REVISION > 0)
				version = version + "r" + REVISION;
		}
		final String baseName = name + "-" + platform;
		final String versionedName = baseName + "-" + version;

		AccessController.doPrivileged(new PrivilegedAction() {
			@Override
			public Object run() {
				try {
					System.loadLibrary(versionedName);
				} catch (UnsatisfiedLinkError e1) {
					try {
						System.loadLibrary(baseName);
					} catch (UnsatisfiedLinkError e) {
						// If both loads fail, the first error, which names the versioned library,
						// is rethrown.
						throw e1;
					}
				}

				return null;
			}
		});
	}

}
