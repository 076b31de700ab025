package com.ibm.ive.midp;

/**
 * Told of the media keys and of MIDlet state changes of an entity (registered with
 * MidletEntity.addMediaEventListener).
 */
public interface IMediaEventListener {
	void processKeyEvent(MidletEntity midletEntity, int changedVolume);

	void notifyStatus(MidletEntity midletEntity, int midletIndex, int midletStatus);
}
