package com.ibm.oti.xlet;

import java.awt.Container;
import java.util.Vector;

/**
 * Holds the xlets that are loaded, in the order they were added, and tells its
 * <code>XletListener</code>s (the <code>XletApplicationManagerFrame</code>) when one is added,
 * removed or changes state.
 */
public class XletApplicationManager {

    private Vector listeners = new Vector();

    private Vector xlets = new Vector();

    public void addXletListener( XletListener listener ) {
        listeners.addElement(listener);
    }

    /**
     * Loads the xlet's class from its path into the loaded state, with a container made by the
     * first listener, and adds it.
     */
    public void createXlet( XletApplication xlet ) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Container container = null;
        for( int i = 0; i < listeners.size() && container == null; i++ ) {
            container = ((XletListener) listeners.elementAt(i)).createXletContainer(xlet.getName());
        }
        xlet.load(this, container);
        xlets.addElement(xlet);
        for( int i = 0; i < listeners.size(); i++ ) {
            ((XletListener) listeners.elementAt(i)).xletAdded(xlet);
        }
    }

    /**
     * Removes the xlet. The next one is the xlet that follows it, else the one before it, else
     * null when none is left.
     */
    public void removeXlet( XletApplication xlet ) {
        int index = xlets.indexOf(xlet);
        if( index < 0 ) {
            return;
        }
        xlets.removeElementAt(index);
        XletApplication nextXlet = null;
        if( !xlets.isEmpty() ) {
            nextXlet = (XletApplication) xlets.elementAt(Math.min(index, xlets.size() - 1));
        }
        for( int i = 0; i < listeners.size(); i++ ) {
            ((XletListener) listeners.elementAt(i)).xletRemoved(xlet, nextXlet);
        }
    }

    void xletStateChanged( XletApplication xlet, XletState newState ) {
        for( int i = 0; i < listeners.size(); i++ ) {
            ((XletListener) listeners.elementAt(i)).xletStateChanged(xlet, newState);
        }
    }
}
