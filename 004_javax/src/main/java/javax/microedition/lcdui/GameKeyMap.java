/*
 * Holds one registered displayable per midlet in a static table, replacing any earlier one on
 * register. getKeyMask returns the current display peer's key mask only when the displayable asked
 * about is the one registered for that midlet, and 0 otherwise or when the midlet has no current
 * display. Table access is synchronized on the current display's mapLock.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.MidletEntity;

import java.util.Hashtable;

public class GameKeyMap {
	private static Hashtable fDisplayables = new Hashtable();
	
	public static void register(MidletEntity midlet, Displayable dis){
		Display display = midlet.getCurrentDisplay();
		synchronized(display.mapLock){
			fDisplayables.put(midlet, dis);
		}
	}
	public static void unregister(MidletEntity midlet){
		Display display = midlet.getCurrentDisplay();
		synchronized(display.mapLock){
			fDisplayables.remove(midlet);
		}		
	}
	public static int getKeyMask(MidletEntity midlet, Displayable dis){
		DisplayPeer peer = null;
		Display display = midlet.getCurrentDisplay();
		if (display != null){
			peer = display.fPeer;
		} else {
			return 0;
		}
		synchronized(display.mapLock){
			Displayable d = (Displayable) fDisplayables.get(midlet);
			if(d == dis && peer != null) return peer.getKeyMask();
		}
		return 0;
	}
}
