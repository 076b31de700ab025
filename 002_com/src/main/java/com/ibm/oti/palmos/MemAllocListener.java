/*
 * Hook that MemPtr notifies after each allocation and before each disposal.
 */
package com.ibm.oti.palmos;

public interface MemAllocListener {
	void alloc(MemPtr pointer, int oldCPointerValue);
	void dispose(MemPtr pointer);
}
