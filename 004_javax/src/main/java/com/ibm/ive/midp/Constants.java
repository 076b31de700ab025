/*
 * Negative sentinel result codes for no result, failure and cancellation.
 */
package com.ibm.ive.midp;

public interface Constants {
	public static final int RESULT_NONE		= -1;

	public static final int RESULT_FAILED	= -2;

	public static final int RESULT_CANCELLED	= -3;
}
