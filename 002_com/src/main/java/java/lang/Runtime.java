package java.lang;

/*
 * This class cannot be extended because its constructor is private.
 * To get a handle on a Runtime object, use the <code>getRuntime( )</code> method.
 */

public class Runtime  {

/**
 * The single instance, created during class initialization. The constructor is private, so
 * getRuntime always returns this object.
 */
private static final Runtime RUNTIME_INSTANCE = new Runtime( );

private Runtime () { }

public void exit(int code) {
	exitImpl( code);
}

private native void exitImpl(int code);

public native long freeMemory();

public native void gc();

/**
 * Every caller gets the same Runtime.
 */
public static Runtime getRuntime () {
	return RUNTIME_INSTANCE;
} 

public void loadLibrary(String libname) {
	loadLibraryWithClassLoader(libname, null);
}

synchronized void loadLibraryWithClassLoader(
	String libname,
	ClassLoader loader) {
	loadLibraryWithPath(libname, null, null);
}

native void loadLibraryWithPath(
	String libname,
	ClassLoader loader,
	String sePath);

public native long totalMemory();
}
