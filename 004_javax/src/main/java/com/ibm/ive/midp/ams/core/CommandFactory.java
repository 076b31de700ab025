/*
 * Keeps which command class serves each request class and builds a new command for every request
 * it is asked about, both under the factory's lock.
 */
package com.ibm.ive.midp.ams.core;

import java.util.Hashtable;

/**
 * The command factory of one execution context (the AMS or a MIDlet suite).
 */
public class CommandFactory implements ICommandFactory {
	private Hashtable fCommands = new Hashtable();

	public synchronized void add(Class requestClass, Class commandClass) {
		fCommands.put(requestClass, commandClass);
	}

	public synchronized ClientCommand createCommand(SerializableRequest request) {
		// Lookup uses the exact runtime class, so a subclass of a registered request gets null.
		Class commandClass = (Class) fCommands.get(request.getClass());
		if (commandClass == null) {
			return null;
		}
		try {
			ClientCommand command = (ClientCommand) commandClass.newInstance();
			command.setRequest(request);
			return command;
		} catch (InstantiationException e) {
			throw new IllegalStateException(e.toString());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
