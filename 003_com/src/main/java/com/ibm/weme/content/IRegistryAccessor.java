/*
 * Single hook for delivering an invocation to a Registry's listener.
 */
package com.ibm.weme.content;

import javax.microedition.content.Invocation;
import javax.microedition.content.Registry;

public interface IRegistryAccessor {
	public void notifyListener(Registry registry, Invocation invocation);
}
