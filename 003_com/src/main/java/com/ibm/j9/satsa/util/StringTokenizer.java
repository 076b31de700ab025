/*
 * Walks a string from left to right and treats each run of non-delimiter characters as one token.
 * position marks where nextToken resumes. countTokens scans ahead from position without moving it.
 */
package com.ibm.j9.satsa.util;

/**
 * Splits a string into the tokens between delimiter characters; empty tokens are skipped.
 */
public class StringTokenizer {

	private String string;
	private String delimiters;
	private int position;

	public StringTokenizer(String string, String delimiters) {
		this.string = string;
		this.delimiters = delimiters;
	}

	public int countTokens() {
		int count = 0;
		int at = position;
		// Example: "a,,b" with delimiters "," counts 2, because the run of commas is skipped as a
		// single gap.
		while ((at = skipDelimiters(at)) < string.length()) {
			count++;
			at = skipToken(at);
		}
		return count;
	}

	public String nextToken() {
		int start = skipDelimiters(position);
		if (start >= string.length()) {
			throw new java.util.NoSuchElementException();
		}
		position = skipToken(start);
		return string.substring(start, position);
	}

	private int skipDelimiters(int at) {
		while (at < string.length() && delimiters.indexOf(string.charAt(at)) >= 0) {
			at++;
		}
		return at;
	}

	private int skipToken(int at) {
		while (at < string.length() && delimiters.indexOf(string.charAt(at)) < 0) {
			at++;
		}
		return at;
	}
}
