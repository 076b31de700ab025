package java.lang;

public abstract class ClassLoader {

	/**
	 * Answers the path of a shared library. This implementation always
	 * answers null.
	 * 
	 * @param libName
	 *            the name given to <code>System.loadLibrary</code>
	 * @return the path of the library <code>libName</code>, or null if no
	 *         library has been found.
	 */
	protected String findLibrary(String libName) {
        // Returns null here. A subclass may override this to supply a path.
        return null;
    }
}
