/*
 * Keeps a tempo on top of a rate control built with a null argument: setTempo raises negative
 * values to zero and stores the rest, getTempo reports it, and resetTempo restores the starting
 * value.
 */
package com.ibm.microedition.mmapi.control;

import com.ibm.ive.logging.Logger;

import javax.microedition.media.control.TempoControl;

public class TempoControlImpl extends RateControlImpl implements TempoControl {

    // params
    private int minTempo = 0;

    // variables
    int defaultTempo;
    int currentTempo;

    public TempoControlImpl() {
        super(null);

        // TempoControl counts tempo in milli-beats per minute, so 120000 means 120 beats per
        // minute.
        defaultTempo = 120000;
        currentTempo = defaultTempo;

    }

    /**
     * Retrieves the current tempo of the media stream.
     */
    public int getTempo() {
        Logger.log(486539407, 67108864, "gettempo:"
                + currentTempo);
        return currentTempo;
    }

    /**
     * Sets the tempo of the audio stream.
     */
    public int setTempo(int milliTempo) {

        // Only a lower bound is applied: -5 becomes 0, while 500000 is kept as given.
        if (milliTempo < minTempo) {
            milliTempo = minTempo;
        }
        currentTempo = milliTempo;
        Logger.log(486539407, 67108864, "settempo:"
                + currentTempo);
        return currentTempo;
    }

    public void resetTempo() {
        Logger.log(486539407, 67108864, "Reset tempo:"
                + defaultTempo);
        currentTempo = defaultTempo;
    }
}
