package com.ibm.ive.midp;

/**
 * Lets a player follow a Canvas it shows video on.
 */
public interface IMediaCanvasAccessor {
	void addListener(IMediaContainerListener listener);
}
