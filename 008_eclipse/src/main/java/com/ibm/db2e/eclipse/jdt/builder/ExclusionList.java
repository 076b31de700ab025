package com.ibm.db2e.eclipse.jdt.builder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class represents the list of unsupported methods.
 * 
 */
public class ExclusionList {

	/**
	 * Each value is a Set of ExcludedMethod objects sharing that name, so a lookup hashes only
	 * among overloads of one name.
	 */
	private Map byMethodName = new HashMap(); // indexes all ExcludedMethods
												// using method name as key

	private ExcludedMethod searchObject = new ExcludedMethod("", "",
			EMPTY_ARGS); // reused for every lookup

	/**
	 * Package-private; ExclusionListFactory builds the single shared list.
	 */
	ExclusionList() {
		initialize();
	}

	/*
	 * TODO use the build path to resolve the types so isMatch actually compares
	 * types, can use ITypeHierarchy to compare types if necessary the
	 * parameters need to be the fully qualified type name and that has to be
	 * got from the build path so matching works as expected even if no import
	 * statements are coded
	 */

	private void initialize() {
		// An entry matches only when isMatch gets the same type name and the same argument type
		// strings, in the same order.
		ExcludedMethod statCancel = new ExcludedMethod("cancel", "java.sql.Statement", EMPTY_ARGS);
		addExcludedMethod(statCancel);

		// Class objects are kept in static fields, so later lists skip Class.forName for these
		// types.
		Class systemCls = systemClass;
		if (systemCls == null) {
			try {
				systemCls = Class.forName("java.lang.System");
			} catch (ClassNotFoundException cnfe) {
				// Turns the checked exception into an Error, so a missing core class stops the
				// list from being built.
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			systemClass = systemCls;
		}
		ExcludedMethod systemExit = new ExcludedMethod(
				"exit", systemCls.getName(), new String[] { "int" });
		addExcludedMethod(systemExit);

		Class arraysCls = arraysClass;
		if (arraysCls == null) {
			try {
				arraysCls = Class.forName("java.util.Arrays");
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			arraysClass = arraysCls;
		}
		
		ExcludedMethod arraysAsList = new ExcludedMethod("asList", arraysCls.getName(), new String[] {"java.lang.Object[]"});
		addExcludedMethod(arraysAsList);

		arraysCls = arraysClass;
		if (arraysCls == null) {
			try {
				arraysCls = Class.forName("java.util.Arrays");
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			arraysClass = arraysCls;
		}
		
		ExcludedMethod arraysBinSearch = new ExcludedMethod("binarySearch", arraysCls.getName(), new String[] {"byte[]", "byte"});
		addExcludedMethod(arraysBinSearch);


		Class printStreamCls = printStreamClass;
		if (printStreamCls == null) {
			try {
				printStreamCls = Class.forName("java.io.PrintStream");
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			printStreamClass = printStreamCls;
		}
		
		ExcludedMethod printlnMethod = new ExcludedMethod("println", printStreamCls.getName(), new String[] {"java.lang.String"});
		addExcludedMethod(printlnMethod);
	}

	/**
	 * Synchronized while the map is filled; adding an equal entry again leaves one, because
	 * equality is the signature string.
	 */
	private synchronized void addExcludedMethod(ExcludedMethod excludeMethod) {
		Set keySet = (Set) byMethodName.get(excludeMethod.methodName);
		if (keySet == null) {
			keySet = new HashSet();
			byMethodName.put(excludeMethod.methodName, keySet);
		}
		keySet.add(excludeMethod);
	}

	/**
	 * Keys are plain method names such as println; a type-qualified name finds nothing.
	 */
	public boolean isMethodNameMatch(String qualifiedName) {
		if(this.byMethodName.get(qualifiedName)!=null){
			return true;
		}
		return false;
	}

	/**
	 * args must not be null, because hashing walks it; pass EMPTY_ARGS for a method without
	 * parameters.
	 */
	public boolean isMatch(String methodName, String type, String[] args) {
		Set keySet = (Set) byMethodName.get(methodName);
		if (keySet == null)
			return false;
		
		// reuse search object to find the method, this will work while
		// the build is single-threaded
		this.searchObject.methodName = methodName;
		this.searchObject.typeName = type;
		this.searchObject.args = args;
		return keySet.contains(this.searchObject);
	}

	// this class represents an excluded method
	// it is not really intented to be subclassed
	private class ExcludedMethod {
		String methodName;
		String typeName;

		String[] args; // the typenames of the parameters

		ExcludedMethod(String _methodName, String _typeName, String[] _args) {
			this.methodName = _methodName;
			this.typeName = _typeName;
			this.args = _args;
		}

		public boolean equals(Object o) {
			if (o == null)
				return false;
			// Exact class comparison, so an instance of a subclass never equals an ExcludedMethod.
			if (!(o.getClass().equals(this.getClass()))) {
				return false;
			}
			ExcludedMethod other = (ExcludedMethod) o;
			if (this.uniqueString().equals(other.uniqueString())) {
				return true;
			}
			return false;
		}

		public int hashCode() {
			return uniqueString().hashCode();
		}

		// the signature formed by joining the package-qualified
		// type name, the name of the method and the type names of the parameters
		private String uniqueString() {
			// Example: println on java.io.PrintStream with java.lang.String gives
			// java.io.PrintStream.printlnjava.lang.String; argument names are appended with no
			// separator.
			StringBuffer str = new StringBuffer(this.typeName + "."
					+ this.methodName);
			for (int i = 0; i < args.length; i++) {
				String thisArg = args[i];
				str.append(thisArg);
			}
			return str.toString();
		}
	}
	
		

	/**
	 * Shared zero-length array for methods without parameters; having no elements, it cannot be
	 * changed.
	 */
	public static final String[] EMPTY_ARGS = new String[0];

	/**
	 * Set by the first initialize call; null until a list has been built.
	 */
	static Class systemClass;
	static Class arraysClass;
	static Class printStreamClass;
}
