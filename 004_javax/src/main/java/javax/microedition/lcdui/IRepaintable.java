package javax.microedition.lcdui;

/**
 * Implemented by graphical components and displayables that can be repainted.
 */
interface IRepaintable {
    /**
     * Repaints the given rectangle of this component or displayable.
     */
    public void performRepaint(int x, int y, int width, int height);

    public Display getDisplay();
}
