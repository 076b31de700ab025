package com.ibm.oti.xlet;

import java.awt.Container;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.StringTokenizer;

import javax.microedition.xlet.UnavailableContainerException;
import javax.microedition.xlet.Xlet;
import javax.microedition.xlet.XletContext;
import javax.microedition.xlet.XletStateChangeException;

/**
 * One xlet under the <code>XletApplicationManager</code>: the xlet class named <code>name</code>,
 * loaded from <code>path</code> (jars and folders separated by File.pathSeparator), and its
 * state. It is also the xlet's <code>XletContext</code>.
 * <p/>
 * Each action calls the xlet only in the state it belongs to (init when loaded, start when
 * paused, pause when active, destroy when paused or active; a loaded xlet is destroyed without
 * a call). An xlet that refuses init is destroyed;
 * one that refuses start stays paused; one that refuses a conditional destroy stays as it is.
 */
public class XletApplication implements XletContext {

    private String name;

    private String path;

    private String[] args;

    private XletState state;

    private Xlet xlet;

    private Container container;

    private XletApplicationManager manager;

    public XletApplication( String name, String path, String[] args ) {
        this.name = name;
        this.path = path;
        this.args = args;
    }

    void load( XletApplicationManager manager, Container container ) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        StringTokenizer tok = new StringTokenizer(path, File.pathSeparator);
        URL urls[] = new URL[tok.countTokens()];
        for( int i = 0; i < urls.length; i++ ) {
            try {
                urls[i] = new File(tok.nextToken()).toURI().toURL();
            } catch( MalformedURLException e ) {
                throw new ClassNotFoundException(name, e);
            }
        }
        ClassLoader loader = new URLClassLoader(urls, XletApplication.class.getClassLoader());
        xlet = (Xlet) loader.loadClass(name).newInstance();
        this.manager = manager;
        this.container = container;
        state = XletState.XLET_STATE_LOADED;
    }

    public String getName() {
        return name;
    }

    public XletState getXletState() {
        return state;
    }

    private void setXletState( XletState newState ) {
        state = newState;
        manager.xletStateChanged(this, newState);
    }

    public void initXlet() {
        if( state != XletState.XLET_STATE_LOADED ) {
            return;
        }
        try {
            xlet.initXlet(this);
            setXletState(XletState.XLET_STATE_PAUSED);
        } catch( XletStateChangeException e ) {
            setXletState(XletState.XLET_STATE_DESTROYED);
        }
    }

    public void startXlet() {
        if( state != XletState.XLET_STATE_PAUSED ) {
            return;
        }
        try {
            xlet.startXlet();
            setXletState(XletState.XLET_STATE_ACTIVE);
        } catch( XletStateChangeException e ) {
        }
    }

    public void pauseXlet() {
        if( state != XletState.XLET_STATE_ACTIVE ) {
            return;
        }
        xlet.pauseXlet();
        setXletState(XletState.XLET_STATE_PAUSED);
    }

    public void destroyXlet( boolean unconditional ) {
        if( state == XletState.XLET_STATE_DESTROYED ) {
            return;
        }
        // An xlet never initialized has nothing to release, and is not called.
        if( state != XletState.XLET_STATE_LOADED ) {
            try {
                xlet.destroyXlet(unconditional);
            } catch( XletStateChangeException e ) {
                if( !unconditional ) {
                    return;
                }
            }
        }
        setXletState(XletState.XLET_STATE_DESTROYED);
    }

    public Container getContainer() throws UnavailableContainerException {
        if( container == null ) {
            throw new UnavailableContainerException(name);
        }
        return container;
    }

    public Object getXletProperty( String key ) {
        if( ARGS.equals(key) ) {
            return args;
        }
        return null;
    }

    public void notifyDestroyed() {
        setXletState(XletState.XLET_STATE_DESTROYED);
    }

    public void notifyPaused() {
        if( state == XletState.XLET_STATE_ACTIVE ) {
            setXletState(XletState.XLET_STATE_PAUSED);
        }
    }

    public void resumeRequest() {
        startXlet();
    }
}
