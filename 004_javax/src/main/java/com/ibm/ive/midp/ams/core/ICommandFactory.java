package com.ibm.ive.midp.ams.core;

/**
 * Maps request classes to the command classes that serve them in one execution context.
 */
public interface ICommandFactory {
	/**
	 * Registers (or replaces) the command class for a request class.
	 */
	public void add(Class requestClass, Class commandClass);

	/**
	 * A new command for the request, with the request set; null if none is registered for its
	 * class.
	 */
	public ClientCommand createCommand(SerializableRequest request);
}
