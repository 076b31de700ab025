package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.ImageObserver;

/**
 * Link from consumers and producers back to the image object, which receives finished peers,
 * completion status and observer notifications. AbstractImageConsumer sets status 1 and then 8 on
 * success, or 4 when no peer results. OffScreenImageProducer sets 8 after filling a new peer.
 */
public interface IImageImpl {
	/**Returns native image handle corresponding to the Image implementation object.
	 */
	public ImagePeer getImagePeer();
	
	/**Returns native image handle corresponding to the Image implementation object.
	 * If the native image handle doesn't exist, it creates one based on notification parameter
	 * @param notify ImageObserver see java.awt.image.ImageObserver interface
	 */
	public ImagePeer getImagePeer(ImageObserver notify);
	
	/**Returns native image handle corresponding to the Image implementation object.
	 */
	public ImagePeer getPrimitiveImagePeer();
	
	/**Sets the native image handle corresponding to the Image implementation object.
	 * @param imgData native handle of the image to be notified 
	 * @param stretchedSize the size of the image
	 */
	public void setImagePeer(ImagePeer imgData, int stretchedSize);
	
	/**Returns the graphics Component of the Image implementation.
	 */
	public Component getComponent();
	
	/**Returns the Graphics object of the image implementation
	 */
	public Graphics getGraphics();
	
	/**Returns the status of the image production.
	 */
	public int getImageCompletionStatus();

	/**Called to set the status of the image production.
	 */
	public void setImageCompletionStatus(int imageCompletionStatus);
	
	/**Called by the image implementation to signal that it no longer needs the image and that
	 * resources associated with the image can be reclaimed
	 */
	public void disposeImage();
	
	/**informs the observers of the new status of the image production.
	 * see java.awt.image.ImageObserver
	 */
	public void notifyObservers(int status, int x, int y, int w, int h);
}
