package java.awt;

import com.ibm.oti.awt.KeyStrings;
import com.ibm.oti.awt.Util;

import java.awt.datatransfer.Clipboard;
import java.awt.event.AWTEventListener;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Toolkit is the abstract superclass of the AWT toolkit implementation
 */
public abstract class Toolkit {

/**
 * The single shared toolkit, created on first use by getDefaultToolkit.
 */
private static Toolkit Default;

static {
    // Loads ToolkitImpl so its static initializer runs, and installs the event poster before any
    // toolkit instance exists.
    ToolkitImpl.reference();
    Util.setEventPoster(new EventPoster());
}

/**
 * Toolkit sub-classes supply their default colors for the
 * SystemColor palette (java.awt.SystemColor).  This set
 * of colors MUST contain enough colors for all of SystemColors
 * constants to have non-null values.  Each SystemColor constant
 * defines it location within this array of default colors.
 * <p>
 * The Toolkit default implementation does nothing.
 * @see java.awt.SystemColor
 * @param systemColors An array to hold the int RGB values
                       assigned to the SystemColors.
*/

protected void loadSystemColors(int[] systemColors) {
}

public abstract Dimension getScreenSize();

public abstract int getScreenResolution();

public abstract ColorModel getColorModel();

public abstract String[] getFontList();

public abstract FontMetrics getFontMetrics(Font font);

public abstract void sync();

/**
 * Synchronized so that concurrent first calls create only one ToolkitImpl.
 */
public static synchronized Toolkit getDefaultToolkit() {
    if (Default == null) {
		Default = new ToolkitImpl();
    }
    return Default;
	
}

public abstract Image getImage(String filename);

public abstract Image getImage(URL url);

public abstract boolean prepareImage( Image image, int width, int height, ImageObserver observer );

public abstract  int checkImage(Image image, int width, int height, ImageObserver observer);

public Image createImage(byte[] imagedata){
    // Uses the whole array; a null array throws NullPointerException here.
    return createImage(imagedata,0,imagedata.length);
}

public abstract Image createImage(byte[] imagedata, int imageoffset, int imagelength);

public abstract Image createImage(ImageProducer producer);

public abstract Image createImage(String filename);

public abstract Image createImage(URL url);

public abstract void beep();

public abstract Clipboard getSystemClipboard();

public int getMenuShortcutKeyMask() {
    // Ctrl is the default menu shortcut modifier; subclasses may override this.
    return Event.CTRL_MASK;
}

/*
 * If key is found in the key strings, return value associated with key.
 * Else return the defaultValue.
 */
public static String getProperty(String key, String defaultValue){
    // When KeyStrings has no entry, the caller's default is returned, and that default may itself
    // be null.
    String returnString = KeyStrings.getString(key);
	if (returnString == null) returnString = defaultValue;
    return returnString;
}

/**
 * Does priviledge check and get the event queue
 * @exception  java.lang.SecurityException - if a security manager exists and its checkPermission
 */
public final EventQueue getSystemEventQueue() {
		
    SecurityManager sm = System.getSecurityManager();
    if (sm != null) {
        sm.checkAwtEventQueueAccess();
    }
    return getSystemEventQueueImpl();
    
    }
/**
 * this is to be implemented by all subclasses of the Toolkit to return 
 * platform specific implementation of EventQueue
 */
protected abstract EventQueue getSystemEventQueueImpl();
/**
 * Adds an AWTEventListener for the events matching the given event mask
 * @exception  java.lang.SecurityException - if a security manager exists and its checkPermission
 */
public void addAWTEventListener(AWTEventListener listener, long eventMask) {


    SecurityManager sm = System.getSecurityManager();
    if (sm != null) {
        sm.checkPermission(new AWTPermission ("listenToAllAWTEvents"));
        // The listenToAllAWTEvents check runs first; getSystemEventQueue then also checks event
        // queue access before the listener is added.
    }
    getSystemEventQueue().addAWTEventListener(listener,eventMask);
    }
/**
 * Removes the given AWTEventListener
 * @exception  java.lang.SecurityException - if a security manager exists and its checkPermission
 */
public void removeAWTEventListener(AWTEventListener listener) {


    SecurityManager sm = System.getSecurityManager();
    if (sm != null) {
        final SecurityManager fsm = sm;
        AccessController.doPrivileged (new PrivilegedAction(){
            public Object run() {           
                fsm.checkPermission(new AWTPermission ("listenToAllAWTEvents"));
                return null;
  
            }
         });
    }
    getSystemEventQueue().removeAWTEventListener(listener);
    }
}
