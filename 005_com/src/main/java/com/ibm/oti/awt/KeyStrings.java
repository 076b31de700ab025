package com.ibm.oti.awt;

/**
 * The names of the keys (Toolkit.getProperty), read from the bundle
 * com/ibm/oti/awt/KeyStrings.properties.
 */
public class KeyStrings {

/**
 * Answers the text for key, or null when the bundle lacks it.
 */
public static String getString(String key) {
	return MessageStrings.getString("com.ibm.oti.awt.KeyStrings", key); //$NON-NLS-1$
}

}
