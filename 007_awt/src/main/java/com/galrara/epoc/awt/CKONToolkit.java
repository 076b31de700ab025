package com.galrara.epoc.awt;

import com.ibm.oti.awt.metal.ext.OS;

import java.awt.Rectangle;

/**
 * {@code CKONToolkit} represents the support class to access native UI
 * specifics of the Symbian UI system.
 */
public class CKONToolkit {
    /**
     * Returns display area available to the current application.
     *
     * @return Display area available to current application.
     */
    public static Rectangle getAvailableScreenRect() {
        // The rectangle comes straight from the native layer with no adjustment here.
        return OS.getAvailableScreenRect();
    }
}
