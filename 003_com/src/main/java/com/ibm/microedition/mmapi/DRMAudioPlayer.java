package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.Device;

import javax.microedition.media.MediaException;

public class DRMAudioPlayer extends AudioPlayer implements IDRMPlayer {
    private int drmResult = 0;
    private DRMManager drmManager = null;

    /**
     * Native method to realize the media content which is specified by the url
     * 
     * @param url The url of the media content
     */
    public native int nRealize(String url);

    /**
     * nPrefetch is JNI call for prefetch.
     */
    public native int nPrefetch(int fd, String url);

    /**
     * nClose is JNI call for close current player.
     * 
     */
    public native int nClose(int fd);

    /**
     * nStart is JNI call for starting current player.
     * 
     */
    public native int nStart(int fd);

    /**
     * nStop is JNI call for Stopping current player.
     */
    public native boolean nStop(int fd);

    public DRMAudioPlayer() {
        fileExtension = "odf"; //$NON-NLS-1$
        drmManager = new DRMManager();
    }

    protected void prefetchImpl() throws MediaException {
    	Logger.log(486539407, 67108864, "<<<");
        drmManager.prefetchMedia(this);
    }

    public int drmPrefetch(final String url) {
        final String temp = url;

        // nPrefetch runs inside the Runnable, which cannot return a value, so the result is passed
        // back through drmResult and read once syncExec returns.
        Device.syncExec(new Runnable() {
            public void run() {
                drmResult = nPrefetch(fHandle, temp);
            }
        });

        return drmResult;
    }

}
