/*
 * Stand-in for the standard javax.microedition.xlet.UnavailableContainerException (no registry
 * serves it): thrown when an xlet's container can't be had.
 */
package javax.microedition.xlet;

public class UnavailableContainerException extends Exception {
    public UnavailableContainerException() {
    }

    public UnavailableContainerException(String message) {
        super(message);
    }
}
