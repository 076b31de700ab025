package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

/**
 * Keeps the caller's text plus a copy with '\n' turned into spaces for drawing. An attached peer
 * is refreshed on every change.
 */
public class Ticker {

    private String fText;
    private String fFormattedText;

    TickerPeer fPeer;
    int fScrollOffset;
    
    public Ticker(String text) {
        if(text == null) {
            throw new NullPointerException();
        }
        fScrollOffset = 0;
        setString(text);
    }

    /**
     * Returns the current string in the <code>Ticker</code> object.
     * 
     * @return the current string in the ticker object
     */
    public String getString() {
        synchronized (Device.gDisplayableLock) {
            return fText;
        }
    }

    String getFormattedString() {
        return fFormattedText;
    }
    
    /**
     * Sets a String Object to the ticker. Line breaks are shown as spaces.
     * 
     * @param text the new ticker text
     */
    public void setString(String text) {
        synchronized (Device.gDisplayableLock) {
        // The null check runs before any field changes, so a failed call leaves the old text in
        // place.
        if(text == null){
            throw new NullPointerException();
        }
            fText = text;
            fFormattedText = removeLineBreaks(fText);

            if (fPeer != null) {
                fPeer.update();
            }
        }
    }

    /**
     * Returns the same instance when there is no '\n'. Only '\n' is replaced, so "a\nb" becomes "a
     * b" while '\r' is kept.
     */
    private String removeLineBreaks(String text) {
        StringBuffer buf = new StringBuffer(text);
        int len = buf.length();
        boolean changed = false;
        int i;

        for (i = 0; i < len; i++) {
            if (buf.charAt(i) == '\n') {
                changed = true;
                buf.setCharAt(i, ' ');
            }
        }
        return changed ? buf.toString() : text;
    }
}
