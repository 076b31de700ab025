package com.ibm.ive.midp;

/**
 * Told the type of each platform request before it is launched.
 */
public interface IPlatforRequestListener {
	void notifyPlatforRequest(int platformRequestType);
}
