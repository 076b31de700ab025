package com.ibm.j9.satsa.security;

import com.ibm.j9.satsa.provider.SATSAProvider;

/**
 * The providers installed, in order of preference.
 */
public final class Security {

	private static Provider[] providers;

	private Security() {
	}

	public static synchronized Provider[] getProviders() {
		if (providers == null) {
			providers = new Provider[] {new SATSAProvider()};
		}
		Provider[] result = new Provider[providers.length];
		System.arraycopy(providers, 0, result, 0, providers.length);
		return result;
	}

	/**
	 * The installed provider of the name, or null.
	 */
	static Provider getProvider(String name) {
		Provider[] all = getProviders();
		for (int i = 0; i < all.length; i++) {
			if (all[i].getName().equals(name)) {
				return all[i];
			}
		}
		return null;
	}

	/**
	 * A new instance of the class that the first provider offering the service names, or,
	 * when <code>providerName</code> is not null, that provider alone.
	 */
	public static Object newInstance(String servicePrefix, String algorithm, String providerName)
			throws java.security.NoSuchAlgorithmException {
		Provider[] candidates = providerName == null ? getProviders()
			: new Provider[] {getProvider(providerName)};
		for (int i = 0; i < candidates.length; i++) {
			String className = candidates[i] == null ? null
				: candidates[i].lookupProperty(servicePrefix, algorithm);
			if (className != null) {
				try {
					return Class.forName(className).newInstance();
				} catch (ClassNotFoundException e) {
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}
		}
		throw new java.security.NoSuchAlgorithmException(algorithm);
	}
}
