package com.ibm.ive.midp;

/**
 * Receives the device's notifications for one service (messages, content, volume): the
 * application or suite concerned, the kind of notification, an id and its data.
 */
public interface INotiListener {
	public void notiReceived(String appName, int commandType, int appId, byte[] data);

	public void removeConnection(Object connectionHandle);
}
