package com.ibm.oti.jce.support;

import java.lang.reflect.Modifier;

/**
 * Checks a class that a provider names for an engine before it is instantiated.
 */
public class JCEClassValidator {

	private Class providerClass;

	public JCEClassValidator(Class providerClass) {
		this.providerClass = providerClass;
	}

	/**
	 * Throws SecurityException unless the class is a public, concrete class, one that can
	 * serve as an engine.
	 */
	public void validateJCEProviderClass() throws SecurityException {
		int modifiers = providerClass.getModifiers();
		if (!Modifier.isPublic(modifiers) || Modifier.isAbstract(modifiers)
				|| Modifier.isInterface(modifiers)) {
			throw new SecurityException(Msg.getString("JCE011", providerClass.getName()));
		}
	}
}
