/*
 * Byte codes for the MIDP automation protocol. MidpTestDriver switches on these values as command
 * bytes read from the request body, and writes them ahead of commands in the reply stream. Every
 * value shown is negative and fits in a signed byte. Because they are case labels in one switch,
 * any two that are used there must differ.
 */
package com.ibm.mobileservices.automation.midp;

public interface AutoMidpTokens {
	static final byte T_SERVERIP           = -1;
	static final byte T_PORT               = -2;
	static final byte T_DEVICEID           = -3;
	static final byte T_USERID             = -4;
	static final byte T_PASSWORD           = -5;
	static final byte T_CREATE_ISYNC       = -6;
	static final byte T_DELETE_ALL         = -7;
	static final byte T_DELETE_ALL_STORES  = -8;
	static final byte T_RESET_CONFIG           = -17;
	static final byte T_RESET                  = -21;
	static final byte T_ENABLE                 = -22;
	static final byte T_DISABLE                = -23;
	static final byte T_SYNC                   = -24;
	static final byte T_SYNC_CONFIG            = -39;
	static final byte T_SYNC_ONE               = -25;
	static final byte T_CLOSE                  = -26;
	static final byte T_RESUME                 = -27;
	static final byte T_WAIT_FOR_SYNC          = -28;
	static final byte T_SLEEP                  = -33;
	static final byte T_OUT_TABLE              = -34;
	static final byte T_ROW_INSERT             = -35;
	static final byte T_ROW_UPDATE             = -36;
	static final byte T_ROW_DELETE             = -37;
	static final byte T_CANCEL                 = -38;
	
	static final byte T_SELECT                 = -40;   // display select results 
	
	/**
	 * MidpTestDriver answers this by writing a T_SELECT byte and a store name for each store it
	 * wants, so T_SELECT travels in both directions.
	 */
	static final byte T_SELECT_REQ            = -120;   // request select results 
	
	static final byte T_GET_TOTAL_RUN         = -121;   // request last run runtime 

	static final byte T_MIDLET_EXIT           = -79;
	static final byte T_TEST_END              = -80;
}
