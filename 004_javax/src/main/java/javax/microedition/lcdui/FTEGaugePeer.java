/*
 * Gauge peer variant whose newlineBefore returns true, so the gauge always starts on a new line.
 */
package javax.microedition.lcdui;

public class FTEGaugePeer extends GaugePeer{
	public FTEGaugePeer(Composite parent, Gauge gauge) {
        super(parent, gauge);
        
    }
	 boolean newlineBefore()
	    {
	        return true;
	    }
}
