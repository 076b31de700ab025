package com.ibm.j9.satsa.core;

/**
 * A common/helpers class. This will hold methods that can be used
 * throughout the API. 
 * 
 */
public class SATSACommonHelpers {

	/**
	 * Utility function to compare Oids.
	 * Checks for equality of the oids.
	 * 
	 * @param oid1 the first oid
	 * @param oid2 the second oid
	 * @return true if both oids have the same components
	 */
	public static boolean oidEquals(int[] oid1, int[] oid2){
		// Neither array may be null; arrays of different length are unequal.
		if (oid1.length != oid2.length){
			return false;
		}
		for (int i = 0; i < oid1.length; i++) {
			if (oid1[i] != oid2[i])
				return false;
		}
		return true;
	}
}
