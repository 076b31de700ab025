/*
 * Stand-in for the standard javax.microedition.xlet.XletStateChangeException (no registry serves it):
 * an xlet throws it to refuse a change of state.
 */
package javax.microedition.xlet;

public class XletStateChangeException extends Exception {
    public XletStateChangeException() {
    }

    public XletStateChangeException(String message) {
        super(message);
    }
}
