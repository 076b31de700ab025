package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Positions a video player on a given frame (JSR 135).
 */
public interface FramePositioningControl extends Control {
	int seek(int frameNumber);

	int skip(int framesToSkip);

	long mapFrameToTime(int frameNumber);

	int mapTimeToFrame(long mediaTime);
}
