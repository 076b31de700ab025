/*
 * Stand-in for the standard javax.microedition.xlet.Xlet interface (no registry serves it):
 * the life-cycle calls an xlet answers, as com.ibm.oti.xlet.XletApplication makes them.
 */
package javax.microedition.xlet;

public interface Xlet {
    void initXlet(XletContext ctx) throws XletStateChangeException;

    void startXlet() throws XletStateChangeException;

    void pauseXlet();

    void destroyXlet(boolean unconditional) throws XletStateChangeException;
}
