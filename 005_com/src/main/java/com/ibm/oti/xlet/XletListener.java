package com.ibm.oti.xlet;

import java.awt.Container;

/**
 * Listens to an <code>XletApplicationManager</code>: xlets added and removed, states changed. The
 * listener also makes the container in which each added xlet shows itself.
 */
public interface XletListener {

    public Container createXletContainer( String name );

    public void xletAdded( XletApplication xlet );

    public void xletRemoved( XletApplication removedXlet, XletApplication nextXlet );

    public void xletStateChanged( XletApplication xlet, XletState newState );
}
