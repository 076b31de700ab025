package com.ibm.oti.awt;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The user interface texts of the AWT programs, read from the bundle
 * com/ibm/oti/awt/ExternalMessages.properties.
 */
public class MessageStrings {

/**
 * Answers the text for key. A key the bundle lacks, or a missing bundle, answers the key itself.
 */
public static String getString(String key) {
	String text = getString("com.ibm.oti.awt.ExternalMessages", key); //$NON-NLS-1$
	return text == null ? key : text;
}

/**
 * Answers the text for key in the named bundle, or null when the bundle or the key is missing.
 */
static String getString(String bundle, String key) {
	try {
		return ResourceBundle.getBundle(bundle).getString(key);
	} catch (MissingResourceException e) {
		return null;
	}
}

}
