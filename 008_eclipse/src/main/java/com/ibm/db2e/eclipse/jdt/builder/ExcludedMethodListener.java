package com.ibm.db2e.eclipse.jdt.builder;

/**
 * Positions are character offsets into the source file; the end offset is start plus node length.
 */
public interface ExcludedMethodListener {

	/**
	 * Called by the AST visitor when it encounters a method invocation
	 * that should be excluded.
	 */
	void excludedMethodFound(String method, String type, int startPosition,
			int endPosition);
}
