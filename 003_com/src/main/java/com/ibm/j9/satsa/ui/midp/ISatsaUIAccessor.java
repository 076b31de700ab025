/*
 * Declares what a UI layer supplies to create, query, lock and dispose of the MIDP Display and its
 * current Displayable.
 */
package com.ibm.j9.satsa.ui.midp;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public interface ISatsaUIAccessor {
    public void initialise();

    public Display createDisplay();

    public Display getCurrentDisplay();

    public Displayable getCurrentDisplayable();

    public boolean isDisplayPeerNull();

    public Object getDisplayLock();
    public void disposeDisplay();

}
