package com.ibm.ive.midp;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.ams.MidpConstants;
import com.ibm.oti.security.midp.PermissionManager;

import javax.microedition.midlet.MIDlet;

/**
 * RTSP specific MIDP request handling class
 *
 */


class RtspRequest extends PlatformRequestHandler {

    /** RTSP URL */
    String url;

    /**
     * passes the URL to the device's RTSP player
     */
     public boolean launch() {

         ILogger.defaultLogger.debug("RtspRequest: fUrl=" + url); //$NON-NLS-1$
         return Device.rtspPlayer(url); 
    }

    /**
     * @return <code>false</code> since rtsp is not handled internally
     */
    public boolean isHandled() {
        return false;
    }

    public void prepare(String pspecific, MIDlet dm) {
        // The trimmed URL is the one checked here and later passed to Device.rtspPlayer.
        url = pspecific.trim();
        PermissionManager p = PermissionManager.getCurrent();
        // Without a current PermissionManager, no permission check is made.
        if (p != null)
            p.checkPermissionStrict(MidpConstants.CONNECTOR_RTSP, new String[] {url});
    }

}
