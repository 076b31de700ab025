/*
 * Creates a semaphore by passing the name IBMJ9SATSAKeystore and 1 to the inherited
 * initializeSemaphore.
 */
package com.ibm.oti.util.semaphore;

public class SATSAKeystoreSemaphore extends Semaphore {
	public SATSAKeystoreSemaphore() {
		initializeSemaphore("IBMJ9SATSAKeystore", 1);
	}
}
