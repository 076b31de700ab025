package com.ibm.ive.midp;

/**
 * A player shown inside a container (a Canvas in direct-video mode, or a media item): told where
 * the container shows it and when it is hidden.
 */
public interface IMediaContainerListener {
	void setLCDUIContentHandle(int handle);

	void showMedia(int x, int y, int width, int height);

	void hideMedia();
}
