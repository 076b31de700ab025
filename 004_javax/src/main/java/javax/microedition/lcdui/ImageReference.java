/*
 * Weakly tracks an Image with its native handle and a byte estimate of width × height × depth / 8.
 * forceFree removes it from Image's cache, disposes it, zeroes a still-live image's handle and
 * subtracts the estimate.
 */
package javax.microedition.lcdui;

import com.ibm.oti.multimidlet.Resource;

import java.lang.ref.WeakReference;

class ImageReference extends WeakReference implements Resource {
	int fHandle;
	int fMemoryEstimate;

	ImageReference(Image image, int handle) {
		super(image);	
		fHandle = handle;
		fMemoryEstimate = image.fData.fWidth * image.fData.fHeight * image.fData.fDepth / 8;
	}

	public void forceFree() {
		synchronized (Image.gReferenceCache) {
			Image.gReferenceCache.removeElement(this);
			Image.dispose(this, true);
			if (get() != null)
				((Image) get()).fData.fHandle = 0;
			Image.gMemoryEstimate -= fMemoryEstimate;
		}
	}
}
