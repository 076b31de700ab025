package com.ibm.oti.vm;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.oti.connection.file.FileInputStream;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.multimidlet.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class represents the loader for MIDlet classes. Classes are first
 * looked up through the bootstrap class loader, then on this loader's
 * classpath.
 */
public final class MidletClassLoader extends AbstractClassLoader {

    /**
     * This static initializer makes the first call to singleton(), so any other caller after this
     * class loads gets a SecurityException.
     */
    private static BootstrapClassLoader bootClassLoader = (BootstrapClassLoader)BootstrapClassLoader
            .singleton();

    private String classPath;
    /**
     * Static, so class lookups through every MidletClassLoader instance are serialized on one
     * lock.
     */
    private static Object findClassLock = new Object(); 	
    static com.ibm.oti.lang.ClassLoader getBootLoader() {
        return bootClassLoader;
    }

    /**
     * Bootstrap Code ONLY
     */
    public MidletClassLoader() {
        if (!VM.callerIsBootstrap()) {
            throw new SecurityException();
        }
        classPath = parsePath(System.getProperty("java.class.path")); //$NON-NLS-1$
        VM.initializeClassLoader(this, false);
        VM.setClassPathImpl(this, classPath);
    }
    
    public MidletClassLoader(String[] paths) {
        if (!VM.callerIsBootstrap()) {
            throw new SecurityException();
        }
        // Only the first character of the separator property is used.
        char sp = System.getProperty("path.separator").charAt(0); //$NON-NLS-1$
        parsedPath = new String[paths.length];
        types = new int[paths.length];
        cache = new Object[paths.length];

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < paths.length; i++) {
            // A null or empty entry rejects the whole array, leaving parsedPath partly filled.
            if (paths[i] == null || paths[i].length() == 0) {
                throw new IllegalArgumentException();
            }
            parsedPath[i] = paths[i];
            sb.append(paths[i]);
            // The separator goes only between entries, e.g. {"a","b"} with ':' gives "a:b".
            if (i < paths.length - 1) {
                sb.append(sp);
            }
        }

        classPath = sb.toString();
        VM.initializeClassLoader(this, false);
        VM.setClassPathImpl(this, classPath);
    }

    /**
     * Attempts to find and return the "manifest" file from this class loader's
     * classpath, searching each classpath entry in turn for
     * "META-INF/MANIFEST.MF".
     * 
     * @return the manifest from this class loader's classpath, or null if it is
     *         nonexistent.
     * 
     */
    public java.io.InputStream getManifest() {
        String manifestpath = "META-INF/MANIFEST.MF"; //$NON-NLS-1$

        for (int i = 0; i < cache.length; ++i) {

            // Entries are filled lazily, on first use.
            if (cache[i] == null) {
                fillCache(i);
            }

            // Type 1 is a directory, 2 an archive read by the VM, 4 a Jxe; other types are
            // skipped.
            switch (types[i]) {
            case 1:
                // directory entry: cache holds the directory path bytes
                byte[] bResult = (byte[])cache[i];
                // The manifest path is appended with no separator inserted, so the cached
                // directory bytes must already end with one.
                byte[] bPath = manifestpath.getBytes();
                byte[] ptotal = new byte[bResult.length + bPath.length];
                System.arraycopy(bResult, 0, ptotal, 0, bResult.length);
                System.arraycopy(bPath, 0, ptotal, bResult.length, bPath.length);
                // The threshold is set and the stream registered before it is returned; on
                // IOException the same level is trimmed again.
                ResourceManager.getInstance()
                        .setThreshold(4);
                try {
                    FileInputStream fis = new FileInputStream(ptotal);
                    ResourceManager.getInstance().registerResource(fis,
                            4);
                    fis.register();

                    return fis;
                } catch (IOException e) {
                    ResourceManager.getInstance().onTrim(
                            4);
                }
                // A failed entry does not end the search; the next classpath entry is tried.
                break;
            case 2:
                byte[] buffer = VM.readManifest((byte[])cache[i]);

                if (buffer != null) {
                    return new ByteArrayInputStream(buffer);
                }
                break;
            case 4:
                Jxe jxe = (Jxe)cache[i];

                InputStream bytes = jxe.getResourceAsStream(manifestpath);
                if (bytes != null) {
                    return bytes;
                }
                break;
            default:
                // do nothing
            }
        }
        return null;
    }

    /**
     * Answer a String, the classpath of the receiver.
     */
    public String getClassPath() {
        return classPath;
    }

    /**
     * Does this class loader check the parent loader before looking for a resource.
     * 
     * @return boolean false, the parent classloader is never used in 
     *         getResource/getResourceStream.
     */
    public boolean checkParentForResources() {
        return false;
    }

    /**
     * Releases any cached files opened through this class loader
     */
    public void closeJars() {
        if (!VM.callerIsBootstrap()) {
            throw new SecurityException();
        }
        closeJarsImpl();
    }

    private native void closeJarsImpl();

    /**
     * Load the named class, first through the bootstrap class loader, then
     * from this loader's classpath.
     * 
     * @return the loaded class, or null if it cannot be found
     * @param name
     *            the name of the class to be loaded
     */
    public Class loadClass(String name) throws ClassNotFoundException {
        Class clazz;
        // The bootstrap loader is always asked first, so a MIDlet cannot replace a bootstrap
        // class.
        clazz = bootClassLoader.loadClass(name);
        if (clazz != null) {
            return clazz;
        }
        synchronized (findClassLock) {
            Error error = null;
            // Only these two errors are caught here; anything else propagates without a shutdown
            // notice.
            try {
                clazz = VM.findClassOrNull(name, this);
            } catch (NoClassDefFoundError t) {
            	error = t;
            } catch (OutOfMemoryError oom) {
            	error = oom;
            }
            // A MIDlet entity is reported as shut down before the error is rethrown to the caller.
            if (error != null) {            	
            	Entity entity = Entity.getCurrentEntity();       		
            	if (entity instanceof MidletEntity) {    	
            		MidletSuiteLauncher.getDefault().notifyMidletShutdown((MidletEntity)entity, error);            	
            	} 
            	throw error;
            }    
            return clazz;
        }
    }
}
