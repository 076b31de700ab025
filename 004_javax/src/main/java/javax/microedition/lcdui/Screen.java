package javax.microedition.lcdui;

/**
 * This is the abstract superclass of all screens with titles that can be set on a 
 * Display, 
 */
public abstract class Screen extends Displayable {

    /**
     * 
     * constructs a new Screen object,
     * @param title the title to display as a String obj.
     */
    Screen(String title) {
        // fLastScrollY starts at -1 before any scroll position has been recorded.
        super(title);
    }

    /**
     * the last y position that has been scrolled to.
     */
    int fLastScrollY = -1;
}
