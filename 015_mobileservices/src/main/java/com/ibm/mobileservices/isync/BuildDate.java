/*
 * Holds a fixed build timestamp string that both providers return from getBuildDate.
 */
package com.ibm.mobileservices.isync;

public interface BuildDate {
	final String buildDate="10/16/2003 07:04 PM";
}
