package com.ibm.oti.pushregistry;

/**
 * Watches the push connections of one scheme: it learns of entries (register, unregister) and
 * listens on an entry's connection for the MIDlet while the MIDlet does not (start, stop).
 */
public interface IPushHandler {
	public void register(Entry entry);

	public void unregister(Entry entry);

	public void start(Entry entry);

	public void stop(Entry entry);
}
