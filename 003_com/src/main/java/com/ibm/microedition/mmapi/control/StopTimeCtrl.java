package com.ibm.microedition.mmapi.control;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.MediaEventManager;
import com.ibm.microedition.mmapi.MultiMediaPlayer;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.StopTimeControl;

/**
 * Stops the player when its media time reaches stopTime, using a background thread. Long.MAX_VALUE
 * means no stop time is set. Media times are in microseconds.
 */
public class StopTimeCtrl implements StopTimeControl, Runnable {
	private static final int STOP_TIME_ACCURACY = 0;
	private static final int SLEEP_CHECK_TIME	= 25; // msec
	private MultiMediaPlayer multiMideaPlayer;
	private long stopTime = Long.MAX_VALUE;
	private boolean running = false;
	
	public StopTimeCtrl(MultiMediaPlayer player) {
		multiMideaPlayer = player;
	}

	public long getStopTime() {
		Logger.log(486539407, 67108864, "<<<");
		Logger.log(486539407, 67108864, ">>> return " + stopTime);
		return stopTime;
	}

	public synchronized void setStopTime(long time) {
		Logger.log(486539407, 67108864, "<<<" + time);
		int currentState
		    = multiMideaPlayer.getState();
		// A second stop time can't replace a pending one while the player is STARTED. Resetting
		// with Long.MAX_VALUE is always allowed, as is any change while not started.
		if(	stopTime != Long.MAX_VALUE &&
			time != Long.MAX_VALUE &&
			currentState == Player.STARTED) {
			IllegalStateException exp
			    = new IllegalStateException("Stop Time Already been set");
			Logger.log(486539407, 33554432, exp.getMessage());
			throw exp;
		}
		stopTime = time;
		// Wakes a watcher in its coarse wait to measure again against the new stop time.
		notify();
		if(stopTime == Long.MAX_VALUE) {
			Logger.log(486539407, 67108864, "stopTime RESET");
		} else {
			startCheckPlayerTime();
		}
		Logger.log(486539407, 67108864, ">>>");
	}

	protected void startCheckPlayerTime()
	{
		// Only one watcher thread runs at a time. running is set before start, so a repeat call
		// before the thread begins does not spawn another.
		if (!running) {
			Thread t = new Thread(this);
			running = true;	
			t.start();
		}
	}

	private void doStopPlayer(long mediaTime)
	{
		Logger.log(486539407, 67108864, " <<<");
		try {
			multiMideaPlayer.stopNoPostEvent();
		} catch (MediaException e) {
			e.printStackTrace();
		}
		MediaEventManager.postEventLong(multiMideaPlayer, "stoppedAtTime", mediaTime);
		// Clearing the stop time afterwards lets a later setStopTime pass the "already set" check.
		stopTime = Long.MAX_VALUE;
	}

	private synchronized void waitForStopTime()
	{
		long mediaTime = multiMideaPlayer.getMediaTime();
		long differenceMicroSecond = stopTime - mediaTime;
		// Waits coarsely while more than 1000 whole milliseconds are left, ending each wait a second
		// early; with 1000 left the wait would be wait(0), which lasts until a notify. For example,
		// 5,000,000 us left gives wait(4000), after which the gap is measured again. A reset to
		// Long.MAX_VALUE ends the wait, and run() then sees it.
		while (stopTime != Long.MAX_VALUE && differenceMicroSecond / 1000 > 1000) {
			long differenceMillisecond = differenceMicroSecond / 1000;
			try {
				// sleep shorter time to be sure to leave the wait before stopTime.
				this.wait(differenceMillisecond - 1000); 
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mediaTime = multiMideaPlayer.getMediaTime();
			differenceMicroSecond = stopTime - mediaTime;
		}
	}
	
	public void run()
	{
		if (stopTime == Long.MAX_VALUE) {
			Logger.log(486539407, 67108864, ">>> stopTime RESET");
			running = false;
			return;
		}
		waitForStopTime();
		// The last second is polled every SLEEP_CHECK_TIME ms. The loop ends on a stop or on a
		// reset to Long.MAX_VALUE.
		while(running) {
			long mediaTime = multiMideaPlayer.getMediaTime();
			int currentState = multiMideaPlayer.getState(); 
			// With STOP_TIME_ACCURACY at 0, the stop fires once media time reaches or passes
			// stopTime, and only while STARTED.
			if (stopTime - STOP_TIME_ACCURACY <= mediaTime &&
					currentState == Player.STARTED) {
				doStopPlayer(mediaTime);
				running = false;
				break;
			}
			if(stopTime == Long.MAX_VALUE) {
				Logger.log(486539407, 67108864, ">>> stopTime RESET");
				running = false;
			}
			
			try {
				Thread.sleep(SLEEP_CHECK_TIME);
			} catch(InterruptedException ie) {
				// ignore
			}
		} // while
	}
}
