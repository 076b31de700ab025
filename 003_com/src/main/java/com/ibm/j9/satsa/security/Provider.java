package com.ibm.j9.satsa.security;

/**
 * A named set of algorithm implementations: each key, such as "Cipher.DES", names the class
 * that implements it; "Alg.Alias." keys give another name of an algorithm.
 */
public abstract class Provider {

	private static final String ALIAS_PREFIX = "Alg.Alias.";

	private String name;
	private double version;
	private String info;

	protected Provider(String name, double version, String info) {
		this.name = name;
		this.version = version;
		this.info = info;
	}

	public String getName() {
		return name;
	}

	/**
	 * The class name stored under the key, or null.
	 */
	public abstract String lookupProperty(String key);

	public String getProperty(String key) {
		return lookupProperty(key);
	}

	/**
	 * The class name of the service, such as "MessageDigest.", for the algorithm or one of its
	 * aliases; null when the provider has neither.
	 */
	public String lookupProperty(String servicePrefix, String algorithm) {
		String className = lookupProperty(servicePrefix + algorithm);
		if (className == null) {
			String standardName = lookupProperty(ALIAS_PREFIX + servicePrefix + algorithm);
			if (standardName != null) {
				className = lookupProperty(servicePrefix + standardName);
			}
		}
		return className;
	}

	public String toString() {
		return name + " version " + version + ": " + info;
	}
}
