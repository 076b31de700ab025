package com.ibm.ive.midp;

/**
 * Keeps the sound state: told of ear-jack events, and asked to register sound again once the
 * user enables it.
 */
public interface ISilentModeManager {
	void earjackEvent(int eventType);

	void registerSoundCM();
}
