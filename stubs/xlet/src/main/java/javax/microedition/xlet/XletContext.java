/*
 * Stand-in for the standard javax.microedition.xlet.XletContext interface (no registry serves it):
 * what an xlet asks of its manager.
 */
package javax.microedition.xlet;

import java.awt.Container;

public interface XletContext {
    /** The property under which getXletProperty hands the xlet its arguments (a String[]). */
    String ARGS = "javax.microedition.xlet.args";

    void notifyDestroyed();

    void notifyPaused();

    void resumeRequest();

    Object getXletProperty(String key);

    Container getContainer() throws UnavailableContainerException;
}
