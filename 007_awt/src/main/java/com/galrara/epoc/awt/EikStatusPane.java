package com.galrara.epoc.awt;

import com.ibm.oti.awt.metal.ext.OS;

/**
 * {@code EikStatusPane} is a class that allows
 * users to manage the status pane style.
 */
public class EikStatusPane {
    /**
     * A status pane style.
     * Constant indicates no status pane.
     */
    public static final int NONE = 0;

    /**
     * A status pane style.
     * Constant indicates a narrow status pane.
     */
    public static final int NARROW = 1;

    /**
     * A status pane style.
     * Constant indicates a wide status pane.
     */
    public static final int WIDE = 2;

    /**
     * Sets the status pane style. Unknown styles are ignored.
     * @param styleType the requested style: {@code NONE}, {@code NARROW} or {@code WIDE}
     */
    public static void setStatusPaneStyle(int styleType) {
       // Only accept the known styles
       switch(styleType) {
           // Explicit case of the permitted pane styles
           case NONE:
           // NONE, NARROW and WIDE all reach the same break; only these three values reach the
           // native call.
           case NARROW:
           case WIDE:
               break;
           // Any other value, for example 3 or -1, returns without calling the native layer.
           default:
               // Unknown style, ignore
               return;
       }

       // Forward on the valid state to the native layer
       OS.setStatusPaneStyle(styleType);
    }
}
