package com.ibm.microedition.mmapi.control;

import com.ibm.ive.logging.Logger;
import com.ibm.microedition.mmapi.VideoPlayer;

import javax.microedition.media.control.FramePositioningControl;

public class FramePositioningControlImpl implements FramePositioningControl {
    private VideoPlayer player;

    /**
     * FramePositioningControlImpl constructor
     * 
     * @param player Video player.
     */
    public FramePositioningControlImpl(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Maps from a frame number to the corresponding media time.
     * 
     * @return The time in microseconds corresponding to the given frame number
     *         or -1 if the mediaTime is unknown.
     */
    public long mapFrameToTime(int frameNumber) {
        Logger.log(486539407, 67108864, "<<< frameNumber:" + frameNumber);

        long retTime = 0;
        if (frameNumber < 0) {
            Logger.log(486539407, 67108864, "frameNumber is negative");
            return-1;
        }
        int timeToFrameRatio = 0;
        long duration = 0;

        //Get FPS and Duration information from video player
        timeToFrameRatio = player.getFPS();
        duration = player.getDuration();
        // If either query returns -1, the mapping is abandoned with -1.
        if (timeToFrameRatio == -1 || duration == -1) {
            Logger.log(486539407, 33554432, "video is not initialized yet");
            return-1;
        }
        // Duration is treated as milliseconds and cut to whole seconds before multiplying. For
        // example, 25 fps over 10500 ms gives 25 * 10 = 250 frames.
        int total_frames = (int) (timeToFrameRatio * (duration / 1000));
        // This takes the frame's share of the duration and converts milliseconds to microseconds.
        // For example, frame 50 of 250 over 10000 ms gives 2000 ms, returned as 2000000.
        retTime = (long) ((double) frameNumber / total_frames * duration) * 1000;
        Logger.log(486539407, 33554432, ">>> retTime:" + retTime);

        return retTime;
    }

    /**
     * Maps a media time to the corresponding frame number.
     *
     * @return The frame number corresponding to the given media time
     *         or -1 if the video is not initialized yet.
     */
    public int mapTimeToFrame(long mediaTime) {
        Logger.log(486539407, 67108864, "<<< ");

        int timeToFrameRatio = 0;
        long duration = 0;
        long millisecondTime = 0;
        int retFrame = 0;

        timeToFrameRatio = player.getFPS();
        duration = player.getDuration();
        if (timeToFrameRatio == -1 || duration == -1) {
            Logger.log(486539407, 67108864, "video is not initialized yet");
            return-1;
        }

        // Microseconds become milliseconds to match the duration. For example, 2000000 becomes
        // 2000, and with 250 frames over 10000 ms the result is frame 50; fractions are truncated.
        millisecondTime = mediaTime / 1000;
        int total_frames = (int) (timeToFrameRatio * (duration / 1000));
        retFrame = (int) (total_frames * ((double) millisecondTime / duration));
        Logger.log(486539407, 67108864, ">>> retTime:" + retFrame);

        return retFrame;
    }

    /**
     * Seek to a new frame number.
     * 
     * @return The frame number the player seeked to, or -1 if the seek failed.
     */
    public int seek(int frameNumber) {
        return player.seekFrame(frameNumber);
    }

    /**
     * Skip a number of frames, relative to the current frame position.
     * 
     * @return The frame number the player seeked to, or -1 if the seek failed.
     */
    public int skip(int framesToSkip) {
        return player.skipFrame(framesToSkip);
    }
}
