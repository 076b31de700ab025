/*
 * Integer codes 100, 101 and 102, one per named exception kind.
 */
package com.ibm.weme.content.requests;

public interface IChapiRequestConstants {

	public final static int CONTENT_HANDLER_EXCEPTION = 100;
	public final static int IO_EXCEPTION = 101;
	public final static int ILLEGAL_ARGUMENT_EXCEPTION = 102;
}
