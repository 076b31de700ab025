/*
 * Splits a cipher transformation string on "/" into algorithm, mode and padding when it has three
 * parts, or keeps the whole string as the algorithm when it has one. The constructor parses at
 * once, so the getters are ready after construction. The two must-set flags start false, and
 * parsing never sets them; only their setters do.
 */
package com.ibm.oti.jce.support;

import com.ibm.j9.satsa.util.StringTokenizer;

/**
 * CipherTransformation parses a transformation string and 
 * provides the respective algorithm/mode/padding. If only an algorithm is given
 * then the mode/padding are undefined.
 */
public class CipherTransformation {
	
	private String transformation = null;
	private String algorithm = null;
	private String mode = null;
	private String paddingScheme = null;
	private boolean algorithmOnly = false;
	private boolean mustSetMode = false;
	private boolean mustSetPadding = false;

	public boolean mustSetMode() {
		return this.mustSetMode;
	}

	public void setMustSetMode() {
		this.mustSetMode = true;
	}

	public boolean mustSetPadding() {
		return this.mustSetPadding;
	}

	public void setMustSetPadding() {
		this.mustSetPadding = true;
	}

	public CipherTransformation(String transformation) {
		this.transformation = transformation;
		parseTransformation();
	}

	public String getAlgorithm() {
		return this.algorithm;
	}

	public String getMode() {
		return this.mode;
	}

	public String getPaddingScheme() {
		return this.paddingScheme;
	}
	public boolean specifiesAlgorithmOnly(){
		return this.algorithmOnly;
	}

	private void parseTransformation() {
		StringTokenizer st = new StringTokenizer(transformation, "/");
		int elementCount = st.countTokens();

		// One token keeps the untouched input as the algorithm and leaves mode and padding null.
		// Two tokens, or four or more, throw IllegalArgumentException, so "AES/CBC" is rejected.
		if (elementCount == 1) {
			algorithmOnly = true;
			this.algorithm = transformation;
			return;
		}else if(elementCount == 3){
			this.algorithm = st.nextToken();
			this.mode = st.nextToken();
			this.paddingScheme = st.nextToken();
			return;
		}else{
			throw new IllegalArgumentException();
		}		
	}
}
