package com.ibm.microedition.mmapi.control;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.GIFPlayer;

import javax.microedition.media.control.RateControl;

/**
* This is a implementation for RateControl.
*/
public class RateControlImpl implements RateControl {

/**
* The parameter means rate.
*/
private int maxRate  = 400000;
/**
 * The default 100000 lies inside the range: the minimum is half of it and the maximum four times
 * it.
 */
private int minRate  = 50000;
private int currentRate  = 100000;

/**
* The GIF player whose playback rate is controlled, or null.
*/
private GIFPlayer gifPlayer;

/**
 * Create a RateControlImpl of the given GIFPlayer.
 * @param player GIFPlayer
 */
    public RateControlImpl(GIFPlayer player) {
    // instanceof is false only for null here, so a null player leaves gifPlayer null and rates are
    // then only stored.
    if (player instanceof GIFPlayer) {
        this.gifPlayer = player;
    } else {
        this.gifPlayer  = null;
    }
}

/**
 * Gets the maximum playback rate, in millionths, that the user can set for this media element. Notes: This control will return a 32-bit positive integer.
 *
 * @return The maximum playback Rate as 1,000,000 times the number times normal playback speed.
 */
public int getMaxRate() {
return maxRate;
}

/**
 * Gets the minimum playback rate, in millionths, that the user can set for this media element. Notes: This control will return a 32-bit positive integer.
 *
 * @return The minimum playback rate as 1,000,000 times the number of normal playback speed.
 */
public int getMinRate() {
return minRate;
}

/**
 * Gets the current playback rate, in millionths, for this element of media. This control will return a 32-bit positive integer.
 *
 *
 * @return This method returns the current playback rate for this element of media as 1,000,000 times the number of normal playback speed.
 *  
 * @see javax.microedition.media.control.RateControl#getRate().
 */
public int getRate() {
return currentRate;
}

/**
 * Changes the playback rate in millionths for this element of media. Rates outside the supported range are clamped to it.
 *
 * @param rate  The playback rate, in millionths, such that 1,000,000 times the number is the normal rate.
 * @return  This method returns the current playback rate for this element of media.
 * 
 * @see javax.microedition.media.control.RateControl#setRate(int).
 */
    public int setRate(int rate) {
        Logger.log(486539407, 67108864, "rate:" + rate);


        // Rates are clamped rather than rejected. For example, 10000 becomes 50000 and 500000
        // becomes 400000.
        if (rate <= minRate) {
            rate  = minRate;
        }

        if (rate >= maxRate ) {
            rate = maxRate;
        }

        this.currentRate  = rate;

        // The clamped rate, not the requested one, reaches the GIF player; this step is skipped
        // when no player is attached.
        if (this.gifPlayer instanceof GIFPlayer) {
            this.gifPlayer.setRate(this.currentRate);
        }


        return currentRate;
}
} //RateControlImpl
