package java.awt;

import com.ibm.oti.awt.IGraphicsFactory;
import com.ibm.oti.awt.image.IImageImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Manages the creation and destruction of GraphicsACImpl
 * instances so that all Graphics get a dispose call.
 */
class GraphicsFactory implements IGraphicsFactory {
	
	/**
	 * We keep a record of the Graphics that have been 
	 * created against various different objects so that when the
	 * object is disposed we can dispose them too.
	 */
	static Map graphicsReferences = new HashMap();
	
	/**
	 * Add the given Graphics into the list of Graphics
	 * that will be disposed when the given object is.
	 * @param object The object to be associated with the Graphics.
	 * @param graphics The Graphics that will be disposed.
	 */
	private static void addGraphicsReference(Object object, Graphics graphics) {		
		ArrayList list;
		synchronized(graphicsReferences) {
			list = (ArrayList) graphicsReferences.get(object);
		}
		// Entries whose Graphics has been collected are pruned on each add, so a long-lived key's
		// list does not keep growing.
		if(list != null) {
			// We need to remove any weak references with null values
			// before adding the new one
			synchronized(list) {
				Iterator iterator = list.iterator();
				while(iterator.hasNext()) {
					WeakReference reference = (WeakReference)  iterator.next();
					if(reference.get() == null) {
						iterator.remove();
					}
				}
			}
		}
		// The list is looked up again and added to under the map lock, so a dispose that dropped
		// the list meanwhile cannot leave this Graphics in a list the map no longer holds.
		synchronized(graphicsReferences) {
			list = (ArrayList) graphicsReferences.get(object);
			if(list == null) {
				list = new ArrayList(1);
				graphicsReferences.put(object, list);
			}
			synchronized(list) {
				// A weak reference, so registration alone does not keep a Graphics alive.
				list.add(new WeakReference(graphics));
			}
		}		
	}

	public Graphics createGraphics(Component component) {
		Graphics graphics = new GraphicsACImpl(component);
		// Keyed by the peer, and disposeGraphics maps a Component to its peer the same way.
		addGraphicsReference(component.getPeer(), graphics);
		return graphics;
	}
	
	public static Graphics createGraphics(GraphicsACImpl g) {
		Graphics graphics = new GraphicsACImpl(g);
		// An image takes precedence over a component. With neither, the copy is not registered and
		// no key's disposal reaches it.
		if (g.image != null) {
			addGraphicsReference(g.image.getImagePeer(), graphics);
		} else if (g.component != null) {
			addGraphicsReference(g.component.getPeer(), graphics);
		}
		return graphics;
	}

	public Graphics createGraphics(Component component, IImageImpl image) {
		Graphics graphics = new GraphicsACImpl(component, image);
		addGraphicsReference(image.getImagePeer(), graphics);		
		return graphics;
	}

	public Graphics createGraphics(GraphicsConfiguration graphicsConfiguration, IImageImpl image) {
		Graphics graphics = new GraphicsACImpl(graphicsConfiguration, image);
		addGraphicsReference(image.getImagePeer(), graphics);		
		return graphics;
	}

	/**
	 * Components and images are mapped to their peers so the lookup uses the same keys as
	 * registration.
	 */
	public void disposeGraphics(Object object) {
		if(object instanceof IImageImpl) {
			object = ((IImageImpl) object).getImagePeer();
		} else if(object instanceof Component) {
			object = ((Component) object).getPeer();
		}
		
		ArrayList list;
		synchronized(graphicsReferences) {
			// The whole key is dropped first, so Graphics created afterwards for the same object
			// start a new list.
			list = (ArrayList) graphicsReferences.remove(object);
		}
		// Nothing was registered for this object, so there is nothing to dispose.
		if(list == null) {
			return;
		}
		synchronized(list) {
			Iterator iterator = list.iterator();
			while(iterator.hasNext()) {
				WeakReference reference = (WeakReference) iterator.next();
				Graphics graphics = (Graphics) reference.get();
				// Only live entries are disposed. Collected ones are skipped and go away with the
				// list.
				if(graphics != null) {
					graphics.dispose();
					reference.clear();
					iterator.remove();
				}
			}
		}
	}
}
