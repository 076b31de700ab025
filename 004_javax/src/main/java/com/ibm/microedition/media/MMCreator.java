/*
 * Hook, obtained natively once by BasicPlayer, that attaches media display to an LCDUI Canvas or
 * StringItem.
 */
package com.ibm.microedition.media;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;

public interface MMCreator {
    void setMMCanvas( Canvas c, MMItemListener listener, boolean showControls );
    void setMMItem( StringItem s, MMItemListener listener, boolean showControls );
}
