package com.ibm.oti.vm;

import com.ibm.oti.util.Msg;

/**
 * This class represents the loader for bootstrap classes.
 * 
 * @see AbstractClassLoader
 */
public final class BootstrapClassLoader extends AbstractClassLoader {
    /**
     * The singleton Bootstrap classLoader instance.
     */
    private static BootstrapClassLoader singleton = null;
   
    /**
     * Constructs a new instance of this class.
     */
    private BootstrapClassLoader() {
        // One array slot per VM class path entry; types and cache are indexed in parallel.
        super();
        int counts = VM.getClassPathCount();
        types = new int[counts];
        cache = new Object[counts];
        VM.initializeClassLoader(this, true);
    }

    /**
     * Load the named class through the VM.
     * 
     * @return the loaded class, or null if it cannot be found
     * @param name
     *            the name of the class to be loaded
     */
    public Class loadClass(String name) throws ClassNotFoundException {
        return VM.findClassOrNull(name, this);
    }

    /**
     * There is only one instance of BootstrapClassLoader.
     * 
     * @return The only one instance of bootstrap classLoader.
     */
    public static com.ibm.oti.lang.ClassLoader singleton() {
        // Only the first call gets the instance; every later call throws, so whoever calls first
        // owns the bootstrap loader.
        if (singleton == null) {
            singleton = new BootstrapClassLoader();
            return singleton;
        }
        throw new SecurityException(Msg.getString("K0084")); //$NON-NLS-1$
    }
}
