package com.ibm.db2e.eclipse;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The plug-in's messages, from EclipsePluginMessages.properties.
 */
public class EclipsePluginMessages {

	private static final String BUNDLE_NAME = "com.ibm.db2e.eclipse.EclipsePluginMessages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private EclipsePluginMessages() {
	}

	/**
	 * A key the file lacks comes back as !key!.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
