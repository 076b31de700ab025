package java.awt;

import com.ibm.oti.awt.IToolkitImpl;
import com.ibm.oti.awt.Util;
import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.IImageImpl;
import com.ibm.oti.awt.image.ImageCache;
import com.ibm.oti.awt.metal.widgets.Display;

import java.awt.datatransfer.Clipboard;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;

//
// ToolkitImpl is the default implementation of 
// Toolkit
//

class ToolkitImpl extends Toolkit implements IToolkitImpl {
	EventQueue eventQueue;
	
	ImageCache imageCache;

	Display display;
	ColorModel colorModel;
	Clipboard clipboard;
	
	//
	// STATIC INITIALIZATION
	//	
	static {
		Util.reference();     // This is a hack to ensure that the starting of AWT thread is done here, when Toolkit.defaultToolkit() is called.
		GraphicsImpl.reference(); // Force class to be loaded so that its statics get initialized
	}
	/**
	 * The empty body exists only so that callers can force this class, and its static initializer,
	 * to load.
	 */
	static void reference(){};
	
	/**
	 * The display is opened before the font DPI and default size are initialized from it.
	 */
	public ToolkitImpl(){
		imageCache = new ImageCache();
		eventQueue = new EventQueue();
		display = Display.openDisplay();
		Util.initFontDPI(display);
		Util.initDefaultFontSize(display);
		// The shutdown hook is added inside doPrivileged because adding hooks can be restricted by
		// a security manager.
		AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
				
	// register a shutdown hook to dispose all frames and connection
				Runtime.getRuntime().addShutdownHook(new Thread() {
					public void run() {
					   // Frames are disposed before the display they were created on.
					   Util.disposeAllFrames();
					   display.dispose();	
					}
				});
				return null;
			}	
		});
			
		}
	public synchronized Display getDisplay () {
            return display;
    }

    /**
	 * Answer a Dimension indicating the size of the screen on which
	 * this application is running.
	 */
    public Dimension getScreenSize() {
        Rectangle bounds = getDisplay().getBounds();
		return new Dimension(bounds.width, bounds.height);
    }

    /**
	 * Answers the current horizontal and vertical screen resolution, in
	 * dots-per-inch.
	 * The horizontal value is ignored.
	 */
    public int getScreenResolution() {
		// Only the vertical DPI is reported.
		return getDisplay().getDPI().y;
    }
	
	/**
	 * Answer the color model for the Image which we will pretend is being used
	 */
	public ColorModel getColorModel() {
		// Created once on first use, then reused.
		if (colorModel == null)
			colorModel = ColorModel.getRGBdefault();
		return colorModel;
	}
	
	/**
	* Answer an array of Strings naming the fonts available for general use
	*/
    public String[] getFontList(){
		return Font.getFontList();
    }

	
	public FontMetrics getFontMetrics(Font font){
			return _getFontMetrics(font);
	}
	
	/**
	 * Answers the font metrics for the given Font
	 */	
	FontMetricsImpl  _getFontMetrics(Font font){	
		return FontMetricsImpl.createFromFont(font);				
    }
	/**
	* See the superclass
	*/
    public void sync() {
		return;
	}
	
	/**
	* See the superclass
	*/

	public Image getImage(String filename){
		// Images are cached by file name, so repeated calls with the same name return the same
		// instance.
		if (filename == null)
			throw new NullPointerException ("fileName must not be null"); //$NON-NLS-1$	//$NON-NLS-2$
		// Check the cache for an existing Image before creating a new Image
		Image image = imageCache.getImage(filename+"");	 //$NON-NLS-1$
		if (image != null)
			return image;
		
		// create and return new Image
		image = createImage(filename);

		// add the new Image to the cache
		imageCache.putImage(filename+"", image);	 //$NON-NLS-1$
		return image;
	
	}

	
	/**
	 * Return the image contained in the URL
	 */
	public Image getImage(URL url){
		// The cache key is the URL's external form; file names and URLs share one cache.
		if (url == null)
			throw new NullPointerException ("url must not be null"); //$NON-NLS-1$
		String urlStr=null;
		if (url!=null)
			urlStr=url.toExternalForm();
		
		// Check the cache for an existing Image before creating a new Image
		Image image = imageCache.getImage(urlStr+""); //$NON-NLS-1$
		if (image != null)
			return image;
		
	    // create and return new Image
		image = createImage (url);
		
		// add the new Image to the cache
		imageCache.putImage(urlStr+"", image); //$NON-NLS-1$
		return image;
	}
	
	
	/*
	 * Flush the image cache
	 */
	void flushImageCache() {
		imageCache.flush();
	}
	
    /*
	 * Answer an image object containing the image stored in 
	 * the file whose name is passed as an argument
	 */
	public Image createImage(String filename) {
		return new ImageImpl(filename);
	}
	
	/*
	 * Answer an image object containing the image stored in 
	 * the URL.
	 */
	public Image createImage(URL url) {
		return new ImageImpl (url);
	}
	
    /*
	 * Answer an image object to be used as the source by a producer
	 */
	public Image createImage(ImageProducer producer) {
		return new ImageImpl(producer);
	}
	
	/*
	 * Answer an image object containing the image data stored in
	 * the byte array passed
	 */

	public Image createImage(byte[] data, int imageoffset, int imagelength) {
		return new ImageImpl(data,imageoffset,imagelength);
	}
	
    /**
	 * Prepare to render the Image on a screen. Answer what can be rendered during the wait.
	 */
	public boolean prepareImage(Image image,  int width, int height, ImageObserver observer) {
		// Returns true only once a primitive peer exists; otherwise it starts loading with the
		// observer and returns false. An image the handler cannot wrap also gives false.
		IImageImpl iimp = BufferedImageHandler.createIImageImpl(image);
		if (iimp != null){
			if (iimp.getPrimitiveImagePeer() != null)
				return true;
			iimp.getImagePeer(observer);
		}
		return false;
	}

	/**
	 * Answer the status of construction for the image
	 */

	public int checkImage(Image image, int width, int height, ImageObserver observer) {
		// Width, height and observer are ignored; the result is either ALLBITS or 0.
		IImageImpl iimp = BufferedImageHandler.createIImageImpl(image);
		if (iimp != null && iimp.getPrimitiveImagePeer() != null)
			return (ImageObserver.ALLBITS);
		else
			return 0;
		
	}

	public void beep() {
		getDisplay().beep();
	}

	/**
	 * Answer the system clipboard object
	 */
	public synchronized Clipboard getSystemClipboard() {
		// The clipboard permission is checked on every call, before the clipboard is created or
		// returned.
		SecurityManager sm = System.getSecurityManager();
        if (sm != null) {
            sm.checkSystemClipboardAccess();
        }
		if (clipboard == null)
			clipboard = new ClipboardImpl ();
		return clipboard;
	}
	/**
	 * Returns true if the current thread is the same as the AWT toolkit
	 * thread.  Useful for ensuring widget calls are made from the correct
	 * thread (where the AWT toolkit is running).
	 */
	public boolean isDisplayThread() {
	        return display.isValidPeerThread();
	}
	
	/**
	 * get the system wide EventQueue
	 */
	protected EventQueue getSystemEventQueueImpl(){
		// The constructor already creates the queue; this only covers the field being null.
		if (eventQueue == null)
			eventQueue = new EventQueue();
		return eventQueue;
	}
}
