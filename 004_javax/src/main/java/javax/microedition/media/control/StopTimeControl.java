/*
 * Declares a media control that sets and reads a stop time; RESET equals Long.MAX_VALUE.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface StopTimeControl extends Control {
	long RESET = Long.MAX_VALUE;

	void setStopTime(long stopTime);

	long getStopTime();
}
