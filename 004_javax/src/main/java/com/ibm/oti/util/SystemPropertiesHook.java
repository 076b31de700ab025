/*
 * Implementations receive a property table and return the table to use.
 */
package com.ibm.oti.util;

import java.util.Hashtable;

public interface SystemPropertiesHook {
	Hashtable transformProperties(Hashtable sp);
}
