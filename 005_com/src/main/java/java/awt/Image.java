package java.awt;

import java.awt.image.AreaAveragingScaleFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.ReplicateScaleFilter;

/**
 * This class represents an Image, an in-memory representation of two-dimensional
 * pixel information.
*/

public abstract class Image {
	/**
	 * The scale hints are distinct powers of two, so they can be combined with | in the hints
	 * argument.
	 */
	public static final int SCALE_DEFAULT = 1;
	public static final int SCALE_FAST = 2;
	public static final int SCALE_SMOOTH = 4;
	public static final int SCALE_REPLICATE = 8;
	public static final int SCALE_AREA_AVERAGING = 16;
	/**
	 * A sentinel returned by getProperty for an unknown property, keeping it distinct from a
	 * property whose value is null; compare it by identity.
	 */
	public static final Object UndefinedProperty = new Object();
	static Class cachedClass;

	/* Make sure the buffered image handler class is loaded. */
	static {
		Class item;
		
		// Loads BufferedImageHandler when Image is initialized. If the class is missing,
		// initialization of Image fails with NoClassDefFoundError.
		item = cachedClass;
		if (item == null) {
			try {
				item = Class
					.forName("com.ibm.oti.awt.image.BufferedImageHandler"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError (e.getMessage ());
			}
			cachedClass = item;
		}
		item.getName ();
	}

	/**
	 * returns the width of the specified image, or -1 if the width is not known.
	 *
	 * @param observer is an instance of the ImageObserver class.
	 *
	 * @return an int which is the Image's width
	 */
	public abstract int getWidth(ImageObserver observer);

	/**
	 * returns the height of the specified image, or -1 if the height is not known.
	 *
	 * @param observer is an instance of the ImageObserver class.
	 *
	 * @return an int which is the Image's height
	 */
	public abstract int getHeight(ImageObserver observer);

	/**
	 * gets the ImageProducer object used for producing the image.
	 *
	 * @return the ImageProducer associated with the Image object.
	 */
	public abstract ImageProducer getSource();

	/**
	 * gets a Graphics object for drawing an off-screen image.
	 *
	 * @return a Graphics object or null (if the image was not created
	 *         as an off-screen image).
	 */
	public abstract Graphics getGraphics();

	/**
	 * returns the property specified by name.
	 *
	 * @param name the name of the property
	 * @param observer the imageObserver for watching the image.
	 */
	public abstract Object getProperty(String name, ImageObserver observer);
	
	/**
	 * Returns a scaled version of this image.
	 * 	
	 * @param width width to which the image is scaled.
	 * @param height height to which the image is scaled.
	 * @param hints one or more flags indicating the rendering
	 * preferences for the scaled image.
	 * @return an image which is a scaled version of this image.
	 */
	public Image getScaledInstance(int width, int height, int hints) {

		// A negative size means it is derived. If both are negative, the original size is used. If
		// only one is negative, it is scaled to keep the aspect ratio: a 200x100 image with height
		// 50 gives width 200*50/100 = 100. Multiplying before dividing keeps integer precision.
		if (width < 0 ) {
			if (height < 0) {			
				width = getWidth(null);
			} else {
				/* Preserve aspect ratio */
				width = getWidth(null) * height/getHeight(null);
			}
		}
		
		// Width has already been resolved above, so this branch scales by the final width.
		if (height < 0 ) {
			if (width < 0) {			
				height = getHeight(null);
			} else {
				/* Preserve aspect ratio */
				height = getHeight(null) * width/getWidth(null);
			}
		}
	
		ImageFilter filter;
		
		// SCALE_SMOOTH or SCALE_AREA_AVERAGING selects area averaging; every other hint, including
		// SCALE_DEFAULT, SCALE_FAST and SCALE_REPLICATE, selects pixel replication.
		if ((hints & Image.SCALE_SMOOTH) > 0 || ((hints & Image.SCALE_AREA_AVERAGING) > 0)) {
			filter = new AreaAveragingScaleFilter(width, height);
		} else {
			filter = new ReplicateScaleFilter(width, height);
		}
	
		// Creates a new image fed through the filter; this image and its producer are left
		// unchanged.
		return Toolkit.getDefaultToolkit().createImage(
		new FilteredImageSource(getSource(), filter));
		
	}
	
	/**
	 * Flushes all resources being used by this Image object.
	 *
	 * @see Graphics#dispose
	 */
	public abstract void flush();

}
