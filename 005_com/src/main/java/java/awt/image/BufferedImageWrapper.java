/*
 * Adapts a BufferedImage to IImageImpl by forwarding every call to the wrapped image. This gives
 * access to its package-level peer, completion status, disposal and observer notification.
 */
package java.awt.image;

import com.ibm.oti.awt.image.IImageImpl;
import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.Component;
import java.awt.Graphics;

class BufferedImageWrapper implements IImageImpl {
	BufferedImage fBufferedImage;

	BufferedImageWrapper(BufferedImage image) {
		fBufferedImage = image;
	}

	public ImagePeer getImagePeer(){
		// Forwards to a call that may start image production when no peer exists yet.
		return fBufferedImage.getImagePeer();
	}
	public ImagePeer getImagePeer(ImageObserver imageObserver){
		return fBufferedImage.getImagePeer(imageObserver);
	}
	public ImagePeer getPrimitiveImagePeer(){
		// Reads the field directly, so unlike getImagePeer it never triggers production and may
		// return null.
		return fBufferedImage.tImagePeer;
	}
	public void setImagePeer(ImagePeer imagePeer, int size){
		// The image disposes its current peer before storing the new one.
		fBufferedImage.setImagePeer(imagePeer,size);
	}
	public Component getComponent(){
		return fBufferedImage.getComponent();
	}
	public Graphics getGraphics(){
		return fBufferedImage.getGraphics();
	}

	public int getImageCompletionStatus() {
		return fBufferedImage.getImageCompletionStatus();
	}

	public void setImageCompletionStatus(int status) {
		fBufferedImage.setImageCompletionStatus(status);
	}

	public void disposeImage() {
		fBufferedImage.disposeImage();
	}

	public void notifyObservers(int infoflags, int x, int y, int width, int height) {
		fBufferedImage.notifyObservers(infoflags, x, y, width, height);
	}
}
