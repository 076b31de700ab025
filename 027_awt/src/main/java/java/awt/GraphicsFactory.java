package java.awt;

import com.ibm.oti.awt.IGraphicsFactory;
import com.ibm.oti.awt.image.IImageImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class GraphicsFactory implements IGraphicsFactory{

    //Map of: key=owner, value Collection of WeakReference(Graphics)
    //keeps all graphics created for an owner so they can be disposed together
    static Map graphicsReferences =  new HashMap();

    public static void addGraphicsReference(Object key, Graphics graphics) {
        Collection graphicsAC;
        // The map lock is not held while pruning, so iterating a collection never blocks other
        // keys.
        synchronized (graphicsReferences) {
            graphicsAC =
                (Collection) graphicsReferences.get(key);
        }
        //prune cleared references before adding the new one,
        //or create the collection if there is none yet
        if (graphicsAC != null) {
            synchronized (graphicsAC) {
                for (Iterator it = graphicsAC.iterator(); it.hasNext();) {
                    WeakReference weakGC = (WeakReference) it.next();
                    // Graphics that were collected leave cleared references behind. Dropping them
                    // here keeps the list from growing with every create.
                    if (weakGC.get() == null) {
                        it.remove();
                    }
                }
            }
        } else {
            graphicsAC = new ArrayList(1);
            //register it unless another thread did so in the meantime
            synchronized (graphicsReferences) {
                // Check again under the lock because another thread may have registered a
                // collection since the first lookup. Reusing that one keeps this graphics out of a
                // list the map never sees.
                Collection temp = (Collection) graphicsReferences.get(key);
                if (temp == null) {
                    graphicsReferences.put(key, graphicsAC);
                } else {
                    graphicsAC = temp;
                }
            }
        }
        // Other threads may be pruning or disposing this same collection, so adds also lock on it.
        synchronized (graphicsReferences) {
            Collection current = (Collection) graphicsReferences.get(key);
            if (current == null) {
                current = new ArrayList(1);
                graphicsReferences.put(key, current);
            }
            graphicsAC = current;
            synchronized (graphicsAC) {
                graphicsAC.add( new WeakReference(graphics));
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.oti.awt.IGraphicsFactory#createGraphics(java.awt.Component,
     * java.awt.Component)
     */
    public Graphics createGraphics(Component component, Component lComponent) {
        Graphics graphics;
        if (component.equals(lComponent)) {
            graphics = new GraphicsACImpl(component);
        } else {
            graphics = new LightweightGraphicsACImpl(component, lComponent);
        }
        return graphics;
    }

	public static Graphics createGraphics(GraphicsACImpl graphics) {
		return new GraphicsACImpl(graphics);
	}

    public Graphics createGraphics(Component component,IImageImpl image) {
        Graphics graphics = new GraphicsACImpl(component, image);
        return graphics;
    }

    public Graphics createGraphics(GraphicsConfiguration graphicsConfiguration,IImageImpl image) {
        Graphics graphics = new GraphicsACImpl(graphicsConfiguration, image);
        return graphics;
    }

    /**
     * dispose all graphics registered for the given owner
     */
    public void disposeGraphics(Object key) {
        Collection graphicsAC;
        // Removing the entry first means a later add for this key starts a new collection instead
        // of joining one being disposed. The ArrayList cast holds because only ArrayLists are
        // stored.
        synchronized (graphicsReferences) {
            //remove all refs for this key
            graphicsAC =
                (ArrayList) graphicsReferences.remove(key);
        }
        if (graphicsAC == null) {
            //nothing registered
            return;
        }
        synchronized (graphicsAC) {
            //dispose all still referenced graphics of the owner
            for (Iterator it = graphicsAC.iterator(); it.hasNext();) {
                WeakReference weakGC = (WeakReference) it.next();
                Graphics graphics = (Graphics) weakGC.get();
                if (graphics != null) {
                    //disposing will free the gc
                    graphics.dispose();
                    //clear the weakreference
                    weakGC.clear();
                    it.remove();
                }
            }
        }
    }

    /**
     * remove the reference to a graphics registered for the component's peer
     * @param component
     * @param graphics
     */
    public void removeGraphicsReference(Component component, Graphics graphics) {
        Collection graphicsAC;
        synchronized (graphicsReferences) {
            // The lookup matches entries added with an equal Integer of the peer value.
            graphicsAC =
                (Collection) graphicsReferences.get(new Integer(component.peer));
        }
        if (graphicsAC == null) {
            return;
        }
        synchronized (graphicsAC) {
            // remove existing link wherever may be
            for (Iterator i = graphicsAC.iterator(); i.hasNext();) {
                WeakReference ref = (WeakReference) i.next();
                // This compares identity, so only this exact instance is unlinked, wherever it
                // appears.
                if (ref.get() == graphics) {
                    i.remove();
                }
            }
        }
    }
}
