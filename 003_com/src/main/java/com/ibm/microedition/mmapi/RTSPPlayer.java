/*
 * Native-backed player for RTSP streams: realizeImpl opens a native handle for the "rtsp" context,
 * and prefetchImpl passes that handle the URI stored by setURI.
 */
package com.ibm.microedition.mmapi;

import com.ibm.ive.logging.Logger;

import javax.microedition.media.MediaException;

public class RTSPPlayer extends AudioPlayer {
  private String rtspURI;

  protected void realizeImpl() throws MediaException {
    Logger.log(486539407, 67108864, "RTSP realize IN");
    fHandle = nRealize("rtsp");
    Logger.log(486539407, 67108864, " fHandle : " + fHandle);
    if (fHandle == -1) {
      Logger.log(486539407, 33554432, "nRealize FAIL");
      throw new MediaException(getTranslatedString("MediaPlayer.native.msg1"));
    }
  }

  @Override
  protected void prefetchImpl() throws MediaException {
	int ret=0;
    Logger.log(486539407, 67108864, " RTSP prefetchImpl RTSP_URI: " + rtspURI);
    // If setURI was never called, nothing native happens and prefetch succeeds; a return of 0 from
    // nPrefetch means failure.
    if (rtspURI != null) {
    	ret= nPrefetch(fHandle, rtspURI);
        if (ret==0) {
          Logger.log(486539407, 33554432, "nPrefetch FAIL");
          throw new MediaException(getTranslatedString("MediaPlayer.native.msg1"));
        }
    }
  }

  public void setURI(String rtsp_uri) {
    rtspURI = rtsp_uri;
  }
}
