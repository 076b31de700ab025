/*
 * Weak handle to a Graphics that keeps copies of its native handles so they can be freed after the
 * Graphics is collected; it is the Resource registered with ResourceManager under type code 22.
 */
package javax.microedition.lcdui;

import com.ibm.oti.multimidlet.Resource;

import java.lang.ref.WeakReference;

class GraphicsReference extends WeakReference implements Resource {
	int fHandle;
	int fDisplayHandle;
	
	GraphicsReference(Graphics graphics) {
		super(graphics);
		fHandle = graphics.fData.fHandle;
		fDisplayHandle = graphics.fData.fDisplayHandle;
	}
	
	/**
	 * Removes itself from the cache, frees the copied handles without a second ResourceManager
	 * release, and zeroes a still-reachable Graphics' handles so its own dispose skips
	 * disposeImpl.
	 */
	public void forceFree() {
		synchronized(Graphics.gReferenceCache){
			Graphics.gReferenceCache.removeElement(this);
			Graphics.dispose(this, true);
			if(get()!= null){
				Graphics graphics = ((Graphics)get());
				graphics.fData.fDisplayHandle = 0;  
				graphics.fData.fHandle = 0;  
			}
		}
	}
}
