package com.ibm.ive.osMemory;

/**
 * A class loader that hands out its resources as OSMemory directly.
 */
public interface OSMemoryResourceLoader {
	/**
	 * The resource resName of the class c, or null when it has none.
	 */
	OSMemory getResourceAsOSMemory(Class c, String resName);
}
