package com.ibm.oti.awt.metal.graphics;

import com.ibm.oti.awt.metal.AWTPeer;
import com.ibm.oti.awt.metal.qt.OS;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared QPainter in QT is somewhat like a shared GC in AWT.  Unlike
 * AWT however, where multiple GCs can point to the same underlying drawing
 * resource, QT only allows one Painter per underlying Widget.
 * A shared painter helps impose this restriction.
 *
 */ 

public class SharedPainter {
	
	/** The painter that this shared painter wraps **/	
	public int handle;
	int useCount;
	
	/** A AWT component or Image associated with this Painter **/
	Drawable drawable;
	/** The graphics peer that is really using this painter **/
	GraphicsPeer owner;
	
	public static final boolean DisableActiveCheck = true;


	/**
	 * Every live painter is listed here. It is added on construction and removed by _dispose.
	 */
	static List painterList = new ArrayList();	
	
	public SharedPainter(Drawable d) {	
		drawable = d;
		handle = GraphicsPeer.b1348();
		if(handle == 0) {
			// This call should always succeed!
			AWTPeer.error(2);
		}
		addPainter(this);
	}
	
	
	// Should only be called while ALL painting actions are prohibited on the event thread
	private static SharedPainter[] getSharedPainters() {
		// Works on a snapshot copy, so resetAllPainters iterates a fixed array.
		return (SharedPainter[])painterList.toArray(new SharedPainter[painterList.size()]);
	}
	
	private static void addPainter(SharedPainter painter) { painterList.add(painter); }
	
	private static void removePainter(SharedPainter painter) {
		painterList.remove(painter);
	}
	
	// Should only be called while ALL painting actions are prohibited on the event thread
	public static void resetAllPainters() {
		SharedPainter[] painters = getSharedPainters();
		for(int index = 0; index < painters.length; index++) {
			painters[index].resetPainter();
		}
	}
	
	/* Increases the number of GraphicsPeers using this painter
	 * 
	 * GraphicsPeer who use a SharedPainter should call this method
	 */
	public synchronized void addRef() {
		useCount++;
	}
	
	/* Removes the reference on this painter by a given GraphicsPeer.
	 * A GraphicsPeer will call this method one the underlying painter
	 * is no longer being used to paint onto a widget.
	 */
	public synchronized void removeRef(GraphicsPeer gp) {
		// Only the current owner is cleared. The next grab by any peer then triggers a reset.
		if(owner == gp) {
			owner = null;		
		}
		useCount--;
	}
	
	/**
	 * Synchronized entry point. _dispose is for callers that already hold this monitor.
	 */
	public synchronized void dispose() {
		this._dispose();
	}
	
	public void _dispose() {
		if (handle == 0) {
			return;
		}
		
		OS.lock(Device.qApp);
		try {
			// Re-checked under the qApp lock after the unlocked check above.
			if(handle != 0) {
				// Active painting is ended before the painter is released with b1350.
				if(_primIsPainterActive()) {
					GraphicsPeer.b1365(handle);
				}
				GraphicsPeer.b1350(handle);
				handle = 0;
			}

			useCount = 0;
			// The drawable is told before the reference is dropped.
			if(drawable != null) {				
				drawable.sharedPainterDisposed();				
				drawable = null;
			}
			owner = null;
			removePainter(this);
		} finally { OS.unlock(Device.qApp, true); }
	}

	public boolean isDisposed() {
		if (handle == 0) return true;
		return false;
	}

	/**
	 * Returns 0 once disposed. A new owner triggers resetPainter so its own graphics state is
	 * applied. The same owner gets the handle back with no reset.
	 */
	public synchronized int grab(GraphicsPeer gp) {		
		if (handle == 0) return 0;
		
		if(this.owner != gp) {			
			// Set new owner and make painter usable for new owner
			this.owner = gp;						
			resetPainter();
		}
	
		return handle;
	}
	
	/**
	 * Only checks the handle. _primIsPainterActive asks the native painter.
	 */
	public boolean _isPainterActive() {
		if(handle != 0) 
			return true;
		return false;
	}
	
	private boolean _primIsPainterActive() {
		return GraphicsPeer.b1369(handle);
	}
	
	public void resetPainter() {
		// isDisposed must be tested first, because _dispose clears handle before setting drawable
		// to null.
		if(isDisposed() || drawable.isDisposed()) {
			return;
		}
		OS.lock(Device.qApp);
		try {
			_resetPainter();
		} finally { OS.unlock(Device.qApp, true); }
	}
	
	private void _resetPainter() {
		if(handle == 0) {
			return;
		}
		// End any active painting, then let the owner restore its state
		if(_primIsPainterActive()) {
			GraphicsPeer.b1365(handle);
		} 
		
		// A disposed owner is skipped.
		if(owner != null && !owner.isDisposed()) {
			owner._resetGraphics();						
		}		
	}	
}
