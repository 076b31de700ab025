package javax.microedition.lcdui.game;

import com.ibm.ive.midp.FastVector;

import javax.microedition.lcdui.Graphics;

public class LayerManager {
	
	private FastVector fLayers;
	private int fViewWindowX;
	private int fViewWindowY;
	private int fViewWindowW;
	private int fViewWindowH;
	
	Object fLock = new Object();

	
	public LayerManager() {
		fLayers = new FastVector();
		fViewWindowX = 0;
		fViewWindowY = 0;
		// With no view window set, the clip width and height are the largest int.
		fViewWindowW = Integer.MAX_VALUE;
		fViewWindowH = Integer.MAX_VALUE;
	}

	public void append(Layer layer) {
		if(layer == null)
			throw new NullPointerException("LayerManager.NullLayer");
		
		synchronized(fLock) {
			// a layer already in the manager is moved to the end
			fLayers.removeElement(layer);      	
			fLayers.addElement(layer);
		}
	}


	public Layer getLayerAt(int index) {
		synchronized(fLock) {
			if(index < 0 || index >= fLayers.size()) {
				throw new IndexOutOfBoundsException("LayerManager.InvalidIndex");
			}

			return (Layer)fLayers.elementAt(index);
		}
	}

	public int getSize() {
		synchronized(fLock) {
			return fLayers.size();
		}
	}

	public void insert(Layer layer, int index) {
		if(layer == null)
			throw new NullPointerException("LayerManager.NullLayer");

		synchronized(fLock) {
			int maxIndex;
			// A layer already present is removed before insertion, so the list is one shorter.
			// Example: with 3 layers, a member may go at 0..2 and a new layer at 0..3.
			if (fLayers.contains(layer)) {
				maxIndex = fLayers.size() - 1;    	
			} else {
				maxIndex = fLayers.size();
			}
			if(index < 0 || index > maxIndex) {
				throw new IndexOutOfBoundsException("LayerManager.InvalidIndex");
			}
			fLayers.removeElement(layer);      	
			fLayers.insertElementAt(layer, index);
		}
	}

	public void paint(Graphics g, int x, int y) {
		if(g == null) {
			throw new NullPointerException("LayerManager.paint.NullGraphics");
		}
		//save the original translation and clip of the graphics object
		int originalTranslationX = g.getTranslateX();
		int originalTranslationY = g.getTranslateY();
		int originalClipX = g.getClipX();
		int originalClipY = g.getClipY();
		int originalClipW = g.getClipWidth();
		int originalClipH = g.getClipHeight();	

		
		// The lock is held across all layer paints so the list and view window cannot change
		// mid-paint.
		synchronized(fLock) {
			//set the clip according to view window
			g.clipRect(x, y, fViewWindowW, fViewWindowH);	
		
			//translate the origin point according to view window position and LayerManager paint's x and y
			g.translate(x-fViewWindowX, y-fViewWindowY);
		
			//paint the layers back-to-front (zero index is the top layer)
			for(int i = fLayers.size() - 1; i>=0; i--) {
				Layer currentLayer = (Layer)fLayers.elementAt(i);
			
				//only paint the layer if the layer is visible.
				if(currentLayer.isVisible()) {
					currentLayer.paint(g);
				}
			}
		}
		
		//reset the origin point
		g.translate(originalTranslationX - g.getTranslateX(),
					  originalTranslationY - g.getTranslateY());
		
		//reset the clip
		g.setClip(originalClipX,originalClipY,originalClipW,originalClipH);
	}

	public void remove(Layer layer) {
		if(layer == null)
			throw new NullPointerException("LayerManager.NullLayer");
		
		synchronized(fLock) {
			fLayers.removeElement(layer);
		}
	}

	public void setViewWindow(int x, int y, int width, int height) {
		// Zero width or height is accepted; x and y may be any value, including negative.
		if(width < 0 || height < 0) {
			throw new IllegalArgumentException("LayerManager.setViewWindow.WidthHeight");
		}

		synchronized(fLock) {
			fViewWindowX = x;
			fViewWindowY = y;
			fViewWindowW = width;
			fViewWindowH = height;
		}
	}

}
