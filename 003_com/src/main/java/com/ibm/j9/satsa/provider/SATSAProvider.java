/*
 * Presents the algorithms offered by the registered crypto security elements as a provider
 * property table shared by every instance. lookupProperty and keys first call
 * buildAlgorithmTableIfNecessary, which rebuilds the table when any element reports a change time
 * newer than the last build. The rebuild stores each algorithm name in upper case and keeps the
 * first element's entry for a repeated name, so lookups, which upper-case the property, ignore
 * case.
 */
package com.ibm.j9.satsa.provider;

import com.ibm.j9.satsa.core.SecurityElementManager;
import com.ibm.j9.satsa.interfaces.CryptoSecurityElementInterface;
import com.ibm.j9.satsa.interfaces.SecurityElementInterface;
import com.ibm.j9.satsa.security.Provider;
import com.ibm.j9.satsa.types.CryptoServices;

import java.util.Enumeration;
import java.util.Hashtable;

public final class SATSAProvider extends Provider
{

	/**
	 * Time of the last rebuild, starting at 0, so any element reporting a later change time
	 * triggers the first build.
	 */
	private static long lastChange = (long) 0;
	private static Hashtable algorithmTable = null;
	public static final String PROVIDER_ID = "J9SATSA";

	public SATSAProvider()
	{
		super( PROVIDER_ID, 1, "SATSA J9 PROVIDER");
	}

	/**
	 * Returns the value mapped to the key property (case-insensitive),
	 * or null if no value is currently mapped. Throws an NPE if the key is null.
	 */
	public String lookupProperty( String property ) {
		buildAlgorithmTableIfNecessary();
		String result = null;
		synchronized(this) {
			result = (String)algorithmTable.get(property.toUpperCase());
		}
		if(result != null) {
			return result;
		}
		return null;
	}


	private synchronized void buildAgorithmTable( SecurityElementInterface[] theClasses ) {
		algorithmTable = new Hashtable();
		// The timestamp is taken before scanning, so a change an element records while the table
		// is being built still counts as newer on the next check.
		lastChange = System.currentTimeMillis();
		
		for(int i = 0; i < theClasses.length; i++) {
			CryptoServices services = null;
			Hashtable supportedAlgs = null;
			services = ((CryptoSecurityElementInterface)theClasses[i]).getSupportedCryptoServices(0L);
			if(services != null) {
				supportedAlgs = services.getServices();
				if(supportedAlgs != null) {
					Enumeration algNames = supportedAlgs.keys();
					if(algNames != null) {
						while(algNames.hasMoreElements()) {
							String algName = (String)algNames.nextElement();
							if(algorithmTable.get(algName.toUpperCase()) == null) {
								algorithmTable.put(algName.toUpperCase(), supportedAlgs.get(algName));
							}
						}
					}
				}
			}
		}
	}

	public synchronized Enumeration keys()
	{
		buildAlgorithmTableIfNecessary();
		return algorithmTable.keys();
	}

	synchronized void buildAlgorithmTableIfNecessary() {
		int i;
		long timeAtEntry = System.currentTimeMillis();	

		/* 2 selects the crypto service security elements */
		SecurityElementInterface[] theClasses = SecurityElementManager.getSecurityElementClasses(2);
		for(i = 0; i < theClasses.length; i++) {
			// One newer element is enough to trigger a rebuild, and the rebuild rereads all of
			// them.
			if(((CryptoSecurityElementInterface)theClasses[i]).lastChange() > lastChange) {
				/* Someone modified the classes since we did. We will have to rebuild the table */
				buildAgorithmTable( theClasses );
				break;
			}
		}
	}

}
