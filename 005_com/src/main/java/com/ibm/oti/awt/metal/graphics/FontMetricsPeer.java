/*
 * Wraps a native font-metrics handle. qt_new reads three values from the handle once, at creation,
 * and the getters return those cached values. String widths are measured on demand while holding
 * the Device.qApp lock.
 */
package com.ibm.oti.awt.metal.graphics;

import com.ibm.oti.awt.metal.Converter;
import com.ibm.oti.awt.metal.qt.OS;

public class FontMetricsPeer {

    public int handle;

    int ascent, descent, leading;

    static FontMetricsPeer qt_new(int handle) {
        FontMetricsPeer metrics = new FontMetricsPeer();
        metrics.handle = handle;
        metrics.ascent = OS.a1089(handle);
        metrics.descent = OS.a1090(handle);
        metrics.leading = OS.a1092(handle);
        return metrics;
    }

    /**
     * Releases the lock in finally, so an exception from the native call cannot leave it held.
     */
    public int stringWidth(String string) {
        int result = 0;
        OS.lock(Device.qApp);
        try {
             result = _stringWidth(string);
        } finally {
            OS.unlock(Device.qApp, true);
        }
        return result;
    }
    
    /**
     * Expects the caller to hold the lock. A null or empty string gives 0 without any native call.
     * The temporary native string is freed after measuring.
     */
    int _stringWidth(String string) {
        if (string == null || string.length() == 0) {
            return 0;
        }
        int qstring = Converter.stringToQString(string);
        int result = OS.a1094(handle, qstring, string.length());
        
        OS.a1278(qstring);
        return result;
    }

    public int getAscent() {
        return ascent;
    }

    public int getDescent() {
        return descent;
    }

    public int getLeading() {
        return leading;
    }
    
    public void dispose() {
        // Returns early for a zero handle. The handle is reset to zero once freed.
        if ( handle == 0 ) return;
        
        OS.lock(Device.qApp);
        try {
            OS.a1088(handle);
            handle = 0;
        } finally {
            OS.unlock(Device.qApp, true);
        }
    }
}
