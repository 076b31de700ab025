package com.ibm.oti.xlet;

import java.awt.Label;

import javax.microedition.xlet.Xlet;
import javax.microedition.xlet.XletContext;
import javax.microedition.xlet.XletStateChangeException;

/**
 * The xlet the tests load: shows its arguments in its container; the argument "refuse-init" or
 * "refuse-destroy" makes it refuse that change.
 */
public class StateXlet implements Xlet {
    /** A second xlet class, for a manager holding two xlets. */
    public static class Second extends StateXlet {
    }

    String[] args;

    public void initXlet( XletContext ctx ) throws XletStateChangeException {
        args = (String[]) ctx.getXletProperty(XletContext.ARGS);
        if( args.length > 0 && args[0].equals("refuse-init") ) {
            throw new XletStateChangeException();
        }
        try {
            ctx.getContainer().add(new Label(args.length > 0 ? args[0] : ""));
        } catch( Exception e ) {
            throw new XletStateChangeException(e.toString());
        }
    }

    public void startXlet() {
    }

    public void pauseXlet() {
    }

    public void destroyXlet( boolean unconditional ) throws XletStateChangeException {
        if( args.length > 0 && args[0].equals("refuse-destroy") ) {
            throw new XletStateChangeException();
        }
    }
}
