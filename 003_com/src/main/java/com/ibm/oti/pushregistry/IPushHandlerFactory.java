package com.ibm.oti.pushregistry;

/**
 * Supplies the push handler of one scheme to the push registry.
 */
public interface IPushHandlerFactory {
	public IPushHandler getHandler();
}
