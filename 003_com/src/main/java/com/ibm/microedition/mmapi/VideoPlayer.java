/*
 * Java side of a natively backed video player: it extends AudioPlayer and keeps the native handle
 * fHandle, which nRealize returns, and it forwards playback, display geometry, visibility,
 * rotation, frame and overlay requests to native methods, caching only the values the native side
 * accepts. initContents probes the source first, passing a file path or a temporary copy to
 * nInitVideoInfoField, or using a fixed size for RTSP. realizeImpl then refuses to run unless
 * isInitContent is true, obtains the handle from the file extension and reads the data. showMedia
 * draws either on a Canvas or on a VideoItem, depending on the video control's display mode, and
 * closeImpl removes any temporary file, stops a started player and disconnects.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.IMediaContainerListener;
import com.ibm.microedition.mmapi.control.GUIControlImpl;
import com.ibm.microedition.mmapi.control.VideoCtrl;
import com.ibm.microedition.mmapi.protocol.FileDataSource;
import com.ibm.microedition.mmapi.protocol.RTSPDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Control;
import javax.microedition.media.MediaException;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.GUIControl;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.protocol.DataSource;
import javax.microedition.media.protocol.SourceStream;

public class VideoPlayer extends AudioPlayer implements IMediaContainerListener
{
    private static final String PROTOCOL_FILE = "file://";
    private static final String DEFAULT_ENCODING = "encoding=jpeg";
    protected static final long SNAPSHOT_WAIT_TIME = 20;

    /**
     * Both controls are built around this player and are the objects that getControl and
     * getControls hand out.
     */
    VideoCtrl videoCtrl = new VideoCtrl(this);
    GUIControl guiControl = new GUIControlImpl(this);
    /**
     * The display fields are a cache: the setters update them only when the native call reports
     * success, and the getters refresh them from the native side.
     */
    int displayWidth = 0;
    int displayHeight = 0;
    int displayX = 0;
    int displayY = 0;
    int sourceHeight = 0;
    int sourceWidth = 0;
    /**
     * getDuration multiplies this value by 1000 to report microseconds, so it holds milliseconds;
     * for example 5000 is reported as 5,000,000. The value -1 is passed through unchanged.
     */
    long duration = -1;  // -1 : TIME_UNKNOWN
    protected int framePerSecond = -1;

    int displayRotation = 0;
    boolean isFullScreenMode = false;
    boolean isVisible = false;

    /**
     * Filled by callbackCapture with a private copy of the captured bytes.
     */
    byte[] imageCapture = null;
    int imageWidth = 0;
    int imageHeight = 0;
    String imageType = null;
    int captureSize = 0;

    int videoMode = 0;

    /**
     * realizeImpl throws MediaException while this is false, so it must be set before the player
     * is realized.
     */
    public boolean isInitContent = false;
    Image fImage;
    VideoItem fMediaItem = null;
    /**
     * In direct-video mode this must be supplied through setLCDUIContentHandle before showMedia.
     * In GUI-primitive mode showMedia overwrites it with the VideoItem's handle.
     */
    int lcduiContentHandle = 0;

    /**
     * Set once initContents has asked for a temporary copy of the media, so that closeImpl calls
     * nRemoveTmpFile.
     */
    protected boolean fCreateTmpFile = false;

    /**
     * The player data native methods
     */
    public native int nRealize(String contentType);
    public native int nPrefetchChunk(int fHandle, byte[] dataArray, int sizeOfChunk);
    public native int nPrefetch(int fHandle, String fileName);

    public native int nDestroy(int fHandle);
    public native int nStart(int fHandle);    
    public native boolean nStop(int fHandle);
    public native int nClose(int fHandle);
    public native int nPause(int fHandle);
    public native int nRestart(int fHandle);    
    public native long nGetDuration(int fHandle);
    public native int nSetVolume(int fHandle, int level);
    public native int nGetVolume(int fHandle);
    public native long nGetMediaTime(int fHandle);
    public native long nSetMediaTime(int fHandle, long now);
    public native int nGetSnapshot(int fHandle, String imageType);
    public native void nSetFullScreen(int fHandle, boolean fullScreenMode, int width, int height);
    public native boolean nSetDisplayLocation(int fHandle, int x, int y);
    public native boolean nSetDisplaySize(int fHandle, int width, int height);
    public native boolean nSetVisible(int fHandle, boolean visible);
    public native int nSkipFrame(int fHandle, int framesToSkip);
    public native int nSeekFrame(int fHandle, int frameNumber);
    public native long nMapFrameToTime(int fHandle, int frameNumber);
    public native int nMapTimeToFrame(int fHandle, long time);
    public native int nGetDisplayHeight(int fHandle);
    public native int nGetDisplayWidth(int fHandle);
    public native int nGetDisplayX(int fHandle);
    public native int nGetDisplayY(int fHandle);
    public native int nGetSourceHeight(int fHandle);
    public native int nGetSourceWidth(int fHandle);
    public native boolean nIsFullScreen(int fHandle);
    public native int nGetRotation(int fHandle);
    public native int nSetRotation(int fHandle);
    public native int nSetDisplayRotation(int fHandle, int rotation);

    public native int nShowMedia(int x, int y, int width, int height, Object targetCanvas, int displayMode,
            int fContentHandle, int itemHandle);
    public native void nHideMedia(int fHandle);
    public native void nHideVideo(int fHandle);
    public native void nAppearVideo(int fHandle);

    public native void nResetOverlayInfo(int fContentHandle);
    public native int nDeallocate(int fHandle);
    public static native String nCreateTmpFile(byte[] byte_array, int size);
    public static native boolean nInitVideoInfoField(Object player, String filePath);
    public static native boolean nRemoveTmpFile();
    public static native boolean nInitGifInfo(Object player, byte[] gifByteArray, int size);

    public native int nSetDisplayMode(int fHandle, int displayMode);

    public int getFPS()
    {
        return framePerSecond;
    }

    /**
     * Only 17 is kept as given; every other value, including 0, is stored as 4352.
     */
    public void setVideoMode(int vMode)
    {
        if (vMode == 17)
        {
            videoMode = 17;
        }
        else
        {
            videoMode = 4352;
        } 
    }

    /**
     * The instanceof test is false only for a null argument, so the net effect is to store vItem
     * as given, with null clearing the item.
     */
    public void setMediaItem(VideoItem vItem)
    {
        boolean isInstanceOf;
        if (vItem instanceof VideoItem)
        {
            isInstanceOf = true;
        }
        else
        {
            isInstanceOf = false;
        }

        if (isInstanceOf)
        {
            fMediaItem = vItem;
        }
        else
        {
            fMediaItem = null;
        }
    }

    /**
     * Realize the Player
     *
     * @throws MediaException
     */
    protected void realizeImpl() throws MediaException
    {
        // Precondition: content must already have been initialised, otherwise realize fails with
        // no message.
        if (isInitContent == false)
        {
            Logger.log(486539407, 67108864, " isInitContent : " + isInitContent);
            throw new MediaException();
        }
        // set file extension
        DataSource dataSource = this.getDataSource();
        // Only a FileDataSource supplies an extension. If the lookup throws IOException, the trace
        // is printed and fileExtension keeps whatever value it already had, such as one preset by
        // a subclass constructor.
        if (dataSource != null && (dataSource instanceof FileDataSource))
        {
            FileDataSource fileDataSource = (FileDataSource) dataSource;
            try
            {
                fileExtension = fileDataSource.getFileExtension();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        Logger.log(486539407, 67108864, " fileExtension : " + fileExtension);
        if (fileExtension == null)
        {
            // With no known extension the native side is asked to realize as "rtsp".
            fileExtension = "rtsp";
        }
        // call native function to prepare the Player.
        this.fHandle = nRealize(fileExtension);

        // Runs before the handle check. On success it pushes a visibility chosen before realize to
        // the native side; with a -1 handle setVisible only records the flag.
        setVisible(isVisible);

        if (this.fHandle  == -1)
        {
            throw new MediaException(this.getTranslatedString("MediaPlayer.native.msg1"));
        }

        try
        {
            // A false result or an IOException aborts realize.
            if (readData() == false)
            {
                Logger.log(486539407, 67108864, " readData return false");
                throw new MediaException(this.getTranslatedString("MediaPlayer.msg2"));
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw new MediaException(e.getMessage());
        }
    }
    /**
     * Start the Realized Player
     *
     * @throws MediaException
     */
    protected void startImpl() throws MediaException
    {
        Logger.log(486539407, 67108864, "<<<");

        // Playback does not start unless the default volume can be applied first.
        boolean isSuccess = setDefaultVolume();
        if (!isSuccess)
            throw new MediaException("setDefaultVolume FAIL");

        // Re-applies mute to the native side so that a player muted before start stays silent.
        if (volCtrl.isMuted())
            volCtrl.setMute(true);

        // A zero handle makes start return quietly without an exception, leaving the native player
        // untouched.
        if (0 == fHandle)
        {
            Logger.log(486539407, 67108864, " fHandle is null, strtImpl() return null");
            return;
        }

        // Holding fCloseMutex keeps the native start from overlapping with code that locks the
        // same mutex around closing.
        synchronized (fCloseMutex)
        {
            int ret = this.nStart(this.fHandle);
            Logger.log(486539407, 67108864, ">>> nStart(fHandle) ret : %d\n" + ret);
            Logger.log(486539407, 67108864, ">>> nStart(fHandle) ret : %d\n" + ret);
        }
        Logger.log(486539407, 67108864, ">>>");
    }

    /**
     * Return implementation of Control based on the specified controlType(String).
     *
     * @param controlType the control type.
     * @return if support the control type, Control find and return, otherwise return null.
     */
    public Control getControl(String controlType)
    {
        Logger.log(486539407, 67108864, "<<< controlType:" + controlType);
        if (null == controlType)
            throw new IllegalArgumentException();

        Control retControl = null;
        // Same state check as getControls, run before any lookup.
        evaluateOperation(17);
        // Both the short name and the fully qualified name are accepted for each control. Any
        // other name, such as "ToneControl", falls through and returns null.
        if (controlType.equals("VideoControl") ||
            controlType.equals("javax.microedition.media.control.VideoControl"))
        {
            retControl = videoCtrl;
        }
        else if (controlType.equals("StopTimeControl") ||
                 controlType.equals("javax.microedition.media.control.StopTimeControl"))
        {
            retControl = stopTimeCtrl;
        }
        else if (controlType.equals("VolumeControl") ||
            controlType.equals("javax.microedition.media.control.VolumeControl"))
        {
            retControl = volCtrl;
        }
        else if (controlType.equals("GUIControl") ||
                 controlType.equals("javax.microedition.media.control.GUIControl"))
        {
            retControl = guiControl;
        }
        Logger.log(486539407, 67108864, ">>> retControl:" + retControl);
        return retControl;
    }

    /**
     * Return all control of Class Type.
     *
     * @return all control
     */
    public Control[] getControls()
    {
        evaluateOperation(17);
        return new Control[] {videoCtrl, stopTimeCtrl, volCtrl, guiControl};
    }

    public int getDisplayHeight()
    {
        // A non-positive native result falls back to the source height without touching the cache.
        // For example, a native 0 with sourceHeight 240 returns 240.
        int ret = this.nGetDisplayHeight(this.fHandle);
        if (ret <= 0)
            return sourceHeight;
        else
            displayHeight = ret;
        return displayHeight;
    }

    public int getDisplayWidth()
    {
        // Same fallback as getDisplayHeight, using sourceWidth.
        int ret = this.nGetDisplayWidth(this.fHandle);
        if (ret <= 0)
            return sourceWidth;
        else
            displayWidth = ret;
        return displayWidth;
    }

    public int getDisplayX()
    {
        // Only positive native results replace the cache, so a native 0 returns the last cached
        // displayX. setDisplayLocation sets that cache to 0 when it moves the display to x = 0.
        int ret = this.nGetDisplayX(this.fHandle);
        if (ret > 0)
            displayX = ret;
        return displayX;
    }

    public int getDisplayY()
    {
        int ret = this.nGetDisplayY(this.fHandle);
        if (ret > 0)
            displayY = ret;
        return displayY;
    }

    /**
     * Calling getSnapshot in VideoPlayer always throws MediaException
     *
     */
    public byte[] getSnapshot(String imageType) throws MediaException
    {
        Logger.log(486539407, 67108864, "<<< imageType : " + imageType);
        throw new MediaException("Video Snapshot dose not support");
    }

    /**
     * Copies the first captureSize bytes of image into a new array and wakes one thread waiting on
     * this player's monitor. A null image leaves imageCapture unchanged but still notifies. A
     * captureSize larger than image.length makes arraycopy throw. The method always returns true.
     */
    private boolean callbackCapture(int captureSize, byte[] image) throws MediaException
    {
        Logger.log(486539407, 67108864, " image size (byte[]): " + (image == null ? -1 : image.length)); 
        Logger.log(486539407, 67108864, "parameter value (captureSize) : " + captureSize);

        synchronized (this)
        {
            if (image != null)
            {
                imageCapture = new byte[captureSize];
                System.arraycopy(image, 0, imageCapture, 0, captureSize);
            }
            try
            {
                this.notify();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return true;
    }

    public int getSourceHeight()
    {
        return sourceHeight;
    }

    public int getSourceWidth()
    {
        return sourceWidth;
    }

    public void setDisplayFullScreen(boolean fullScreenMode, int width, int height) throws MediaException
    {
        Logger.log(486539407, 67108864, "<<<");
        Logger.log(486539407, 67108864, "width:" + width + " height:" + height);
        // Only a negative handle is rejected here, and it is rejected silently; the flag below is
        // set without any native result to check.
        if (this.fHandle < 0)
        {
            Logger.log(486539407, 67108864, "Player Handle is not allocated");
            return;
        }
        this.nSetFullScreen(this.fHandle, fullScreenMode, width, height);
        isFullScreenMode = fullScreenMode;
    }

    public boolean isFullScreenMode()
    {
        return isFullScreenMode;
    }

    /**
     * Returns -1 only when no handle is allocated. It returns 0 even when the native call fails,
     * and in that case the cached position is left unchanged.
     */
    public int setDisplayLocation(int x, int y)
    {
        if (this.fHandle < 0)
        {
            Logger.log(486539407, 67108864, " Player Handle is not alloc");
            return -1;
        }
        boolean res = this.nSetDisplayLocation(this.fHandle, x, y);
        if (res)
        {
            displayX = x;
            displayY = y;
        }
        return 0;
    }

    public int setDisplaySize(int width, int height) throws MediaException
    {
        Logger.log(486539407, 67108864, "<<< " + width + ", " + height);
        // The full-screen flag is cleared before the handle check, so even a rejected resize
        // leaves the player marked as not full screen.
        isFullScreenMode = false;
        if (this.fHandle < 0)
        {
            Logger.log(486539407, 67108864, " Player Handle is not alloc");
            return -1;
        }
        boolean res = this.nSetDisplaySize(this.fHandle, width, height);
        if (res)
        {
            displayWidth = width;
            displayHeight = height;
        }
        else
        {
            Logger.log(486539407, 67108864, " nSetDisplaySize(fHandle, width, height); return false");
        }
        Logger.log(486539407, 67108864, ">>>");
        return 0;
    }

    public void setVisible(boolean visible)
    {
        Logger.log(486539407, 67108864, "<<< visible : " + visible);
        // Before realize, visibility is only remembered, and realizeImpl applies it once the
        // handle exists. After realize the flag changes only if the native call succeeds.
        if (this.fHandle < 0)
        {
            isVisible = visible;
            Logger.log(486539407, 67108864, " Player Handle is not alloc");
            return;
        }
        else
        {
            boolean res = this.nSetVisible(this.fHandle, visible);
            if (res)
                isVisible = visible;
        }
        Logger.log(486539407, 67108864, " >>>");
    }

    public boolean isVisible()
    {
        return isVisible;
    }

    public int setDisplayRotation(int rotation)
    {
        if (this.fHandle < 0)
        {
            Logger.log(486539407, 67108864, "Player Handle is not alloc");
            return -1;
        }
        int res = this.nSetDisplayRotation(this.fHandle, rotation);
        // Any non-negative native result counts as success for caching; the caller gets 0 either
        // way once a handle exists.
        if (res >= 0)
            displayRotation = rotation;
        return 0;
    }

    /**
     * Both frame methods pass the native result through unchecked.
     */
    public int skipFrame(int framesToSkip)
    {
        return this.nSkipFrame(this.fHandle, framesToSkip);
    }

    public int seekFrame(int frameNumber)
    {
        return this.nSeekFrame(this.fHandle, frameNumber);
    }

    public void setLCDUIContentHandle(int fHandle)
    {
        lcduiContentHandle = fHandle;
    }

    public void showMedia(int x, int y, int width, int height)
    {
        Logger.log(486539407, 67108864, "<<<");

        if (contentType != "image/gif")
        {
        }

        int targetX = x;
        int targetY = y;
        int targetWidth = width;
        int targetHeight = height;
        Logger.log(486539407, 67108864, "targetX:" + targetX + ", targetY:" + targetY + 
                ", targetWidth:" + targetWidth + ", targetHeight:" + targetHeight);

        Object object = null;

        // Direct video draws on the control's Canvas and needs an LCDUI content handle already
        // set. Without one, nothing is shown and the method simply returns.
        if (videoCtrl.displayMode == VideoControl.USE_DIRECT_VIDEO)
        {
            Logger.log(486539407, 67108864, "VideoPlayer displayMode is USE_DIRECT_VIDEO");

            Canvas canvas = videoCtrl.getCanvas();

            if (lcduiContentHandle == 0)
            {
                Logger.log(486539407, 33554432, "lcduiContentHandle is not initialized"); 
                return;
            }
            Logger.log(486539407, 67108864, "lcdContentHandle:" + lcduiContentHandle);
            object = canvas;
        }
        else
        {
            Logger.log(486539407, 67108864, "VideoPlayer displayMode is USE_GUI_PRIMITIVE");
            // GUI-primitive mode draws into the control's VideoItem and takes the content handle
            // from that item.
            VideoItem videoItem = videoCtrl.getVideoItem();
            lcduiContentHandle = videoItem.getMediaItemHandle();
            object = videoItem;
        }
        nShowMedia(targetX, targetY, targetWidth, targetHeight, object, videoCtrl.displayMode, this.fHandle, lcduiContentHandle);
    }

    /**
     * hideMedia, hide and appear each pass only the player handle to their native counterpart.
     */
    public void hideMedia()
    {
        Logger.log(486539407, 67108864, " VideoPlayer >> hideMedia \n");
        nHideMedia(this.fHandle);
    }

    public void hide()
    {
        Logger.log(486539407, 67108864, " VideoPlayer >> hideVideo \n");
        nHideVideo(this.fHandle);
    }

    public void appear()
    {
        Logger.log(486539407, 67108864, "<<<");
        nAppearVideo(this.fHandle);
    }

    /**
     * Gets the duration of the media as a time specified in microseconds.
     * If the duration is unknown, <CODE>TIME_UNKNOWN</CODE> is returned.
     * <CODE>getDuration()</CODE> returns the duration value stored in the player
     * and does not trigger computation of the media's duration.
     *
     * @return the duration of the media, or <CODE>TIME_UNKNOWN</CODE>.
     * @exception IllegalStateException Thrown if the operation is not allowed in the current state.
     */
    public long getDuration() throws IllegalStateException
    {
        Logger.log(486539407, 67108864, "<<<");
        Logger.log(486539407, 67108864, "duration : " + duration);
        // Operation code 12 must be allowed in the current state, otherwise IllegalStateException
        // is thrown.
        boolean isCallable = this.evaluateOperation(12);
        if (!isCallable)
            throw new IllegalStateException();

        if (duration == -1)
        {
            Logger.log(486539407, 67108864, ">>> return : TIME_UNKNOWN");
            return this.duration;
        }
        Logger.log(486539407, 67108864, ">>> return : " + this.duration * 1000);
        return this.duration * 1000;
    }

    /**
     * Sets the current time, in microseconds.
     *
     * @param position time to be set, in microseconds.
     * @return the actual time with frame accuracy.
     * @exception MediaException Thrown if the time could not be set.
     */
    public long setMediaTime(long position) throws MediaException
    {
        Logger.log(486539407, 67108864, "<<< position:" + position);
        // Negative positions are clamped to 0. getDuration below can throw IllegalStateException,
        // and an unknown duration makes seeking fail.
        if (position <= 0)
            position = 0;
        this.evaluateOperation(10);

        long curDuration = this.getDuration();
        if (curDuration == -1)
            throw new MediaException("Duration is TIME_UNKNOWN(-1)");

        long targetTime;
        // The native target is taken from the unclamped position. For example, with a duration
        // field of 5000 (5,000,000 microseconds) and position 7,000,000, the native side receives
        // 7000, while fMediaTime becomes 5000 and the method returns 5,000,000.
        targetTime = position / 1000;

        if (curDuration < position)
            position = curDuration;
        this.fMediaTime = position / 1000;

        long res = this.nSetMediaTime(this.fHandle, targetTime);
        // A native failure is only logged, and the clamped position is still returned.
        if (res < 0)
        {
            Logger.log(486539407, 67108864, "error");
        }

        Logger.log(486539407, 67108864, ">>> position : " + position);
        return position;
    }

    /**
     * Close the Player.
     *
     */
    protected void closeImpl()
    {
        Logger.log(486539407, 67108864, "<<<");

        // The temporary file is removed before the handle check, so it goes even when the player
        // was never realized.
        if (fCreateTmpFile)
        {
            nRemoveTmpFile();
        }

        int state = this.getState();
        Logger.log(486539407, 67108864, " Current State : " + state);

        if (this.fHandle == 0)
        {
            Logger.log(486539407, 67108864, " fHandle is NULL");
            return;
        }

        // 400 is the MMAPI STARTED state. A running player is stopped natively and listeners get
        // STOPPED before the source is disconnected.
        if (state == 400)
        {
            try
            {
                this.nStop(this.fHandle);
                Logger.log(486539407, 67108864, " nStop pass");
                MediaEventManager.postEventNull(this, PlayerListener.STOPPED);
            }
            catch (IllegalStateException ie)
            {
                ie.printStackTrace();
            }
        }
        closeAndSourceDisconnect();

        Logger.log(486539407, 67108864, ">>>");
    }

    /**
     * Connects the source and drains only its first stream in 16000-byte chunks until read returns
     * 0 or less, then returns the whole content as one array. Null streams yield null, and a
     * stream that gives nothing at first read yields an empty array.
     */
    protected static byte[] readMediaData(DataSource dataSource) throws IOException
    {
        Logger.log(486539407, 67108864, "<<<");
        int totalReaded = 0;
        int readed = 0;
        int i;
        byte[] buffer = new byte[16000];
        byte[] tempData = null;
        dataSource.connect();
        SourceStream[] streams = dataSource.getStreams();
        if (streams == null)
        {
            Logger.log(486539407, 67108864, " streams are NULL");
            return null;
        }
        SourceStream stream = streams[0];
        ByteArrayOutputStream baoStream = new ByteArrayOutputStream(16000);
        readed = stream.read(buffer, 0, buffer.length);

        while (readed > 0)
        {
            for(i=0; i<readed; i++)
            {
                baoStream.write(buffer[i]);
            }
            totalReaded += readed;
            readed = stream.read(buffer, 0, buffer.length);
        }
        tempData = baoStream.toByteArray();
        baoStream.close();
        Logger.log(486539407, 67108864, " >>> : tempData.length:" + tempData.length);
        return tempData;
    }

    private static String getDirPath(String filePath)
    {
        // Keeps everything before the last '/', so "/a/b.mp4" gives "/a". A path without '/' makes
        // substring throw.
        String dirPath = filePath.substring(0, filePath.lastIndexOf('/'));
        return dirPath;
    }

    public void resetOverlayInfo()
    {
        this.nResetOverlayInfo(this.fHandle);
    }

    /**
     * Probes the source so that the native side can fill in video details on this player. The
     * return value is the probe result and is false if the data cannot be read or copied.
     */
    public boolean initContents() throws IOException
    {
        Logger.log(486539407, 67108864, " <<< ");
        boolean fRet = false;
        byte[] tempData = null;
        int totalReaded = 0;

        if (dataSource instanceof FileDataSource)
        {
            tempData = null;
            totalReaded = 0;
            // File sources are read natively from their path, so any buffered byte array is
            // cleared.
            setByteArray(tempData);
            FileDataSource fileDataSource = (FileDataSource)dataSource;
            String locator = fileDataSource.getPlatformLocator();
            if (locator.startsWith(this.PROTOCOL_FILE))
            {
                locator = locator.substring(this.PROTOCOL_FILE.length());
            }
            Logger.log(486539407, 67108864, " locator : " + locator);
            fRet = nInitVideoInfoField(this, locator);
        }
        else if (dataSource instanceof RTSPDataSource)
        {
            Logger.log(486539407, 67108864, " RTSP DataSource");
            // RTSP sources are not probed; the source size is fixed at 320 by 240.
            this.sourceWidth = 320;
            this.sourceHeight = 240;
            fRet = true;
        }
        else // other data sources: copy the media into a temporary file
        {
            // Any other source is buffered completely in memory and written to a temporary file,
            // whose path is then probed like a local file.
            tempData = readMediaData(dataSource);
            if (tempData == null)
            {
                Logger.log(486539407, 67108864, " >>> tempData is null, return");
                return false;
            }
            totalReaded = tempData.length;
            setByteArray(tempData);

            String filePath;
            filePath = nCreateTmpFile(tempData, totalReaded);
            // The flag is set before the null check, so closeImpl still asks for temporary-file
            // removal even when creation failed.
            fCreateTmpFile = true;

            Logger.log(486539407, 67108864, "TempFile : " + filePath);
            if (filePath == null)
            {
                Logger.log(486539407, 33554432, "nCreateTmpFile() return null");
                Logger.log(486539407, 67108864, ">>>");
                return false;
            }
            fRet = nInitVideoInfoField(this, filePath);
        }

        // These locals only feed the log lines; the fields are not changed here.
        int sourceWidth = this.getSourceWidth();
        int sourceHeight = this.getSourceHeight();
        Logger.log(486539407, 67108864, "player.getSourceWidth() : " + sourceWidth);
        Logger.log(486539407, 67108864, "player.getSourceHeight() : " + sourceHeight);

        Logger.log(486539407, 67108864, ">>>");
        return fRet;
    }

    public void setDisplayMode(int mode)
    {
        // The mode goes straight to the native side and is not cached on the Java side.
        nSetDisplayMode(this.fHandle, mode);
    }

    public void callbackRepaint()
    {
        // Repaint requests are delegated to the video control's canvas.
        videoCtrl.canvasRepaint();
    }

}
