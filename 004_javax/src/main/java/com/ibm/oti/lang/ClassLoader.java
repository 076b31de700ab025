package com.ibm.oti.lang;

import com.ibm.oti.vm.MidletClassLoader;
import com.ibm.oti.vm.VM;

import java.io.InputStream;

abstract public class ClassLoader {
	private static ClassLoader applicationClassLoader = new MidletClassLoader(); // default is the midlet classloader
	private long vmRef; // reference to classloader structure to be used by VM
/**
 * Only bootstrap callers may create class loaders.
 */
protected ClassLoader() {
	super();
	
	// The check runs in the constructor, so any subclass created outside the bootstrap path fails
	// before it can be used.
	if (!VM.callerIsBootstrap())
		throw new SecurityException();
}
/**
 * Returns the class identified by the parameter.
 */
public Class forName(String className) throws ClassNotFoundException {

	// Lookup is done natively for this loader; loadClass is a separate entry point.
	return forNameImpl(className);
}
private native Class forNameImpl(String className) throws ClassNotFoundException;
abstract public InputStream getResourceAsStream(String fileName, boolean systemResource);
abstract public Class loadClass(String className) throws ClassNotFoundException;
}
