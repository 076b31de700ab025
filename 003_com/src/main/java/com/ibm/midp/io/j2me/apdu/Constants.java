/*
 * Shared codes: exchange outcomes stored in a Response and checked by APDUManager and APDUImpl,
 * plus PIN operation selectors passed to handlePINOpertion.
 */
package com.ibm.midp.io.j2me.apdu;

public interface Constants {
	/**
	 * A Response whose status is never set reads as this value, because its byte field defaults to
	 * zero.
	 */
	final static byte  STATUS_SUCCESS = 0;
	final static byte   STATUS_COMMUNICATION_ERROR = 1;
	final static byte   CARD_NOT_POWERED_ON = 2;
	final static byte   CARD_ABSENT = 3;
	/**
	 * With CMD_CHANGE or CMD_UNBLOCK, handlePINOpertion makes room for two encoded PINs; every
	 * other command gets one.
	 */
	final static int CMD_VERIFY = 0;
	final static int CMD_CHANGE = 1;
	final static int CMD_DISABLE = 2;
	final static int CMD_ENABLE = 3;
	final static int CMD_UNBLOCK = 4;
	final static int PKCS_NOT_FOUND = 1;
	final static int ERROR_CONNECTING_PKCS = 2;
	final static int ERROR_READING_CERTIFICATE = 3;
	

}
