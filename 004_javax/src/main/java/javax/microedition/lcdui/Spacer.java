package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

public class Spacer extends Item {
		int fMinWidth, fMinHeight;
		SpacerPeer fPeer;
/**
 * @param minWidth int
 * @param minHeight int
 */
public Spacer(int minWidth, int minHeight) {
	// A spacer has no label; setLabel always throws.
	super(null);
	setMinimumSize(minWidth, minHeight);
}

/**
 * Both sizes are checked before either field changes, so a negative value leaves the old size
 * intact. With a peer attached, the stored values may be lowered to the form's content size, so
 * the getters can return less than was passed.
 */
public void setMinimumSize(int minWidth, int minHeight) {
	synchronized (Device.gDisplayableLock) {
		if(minWidth<0) throw new IllegalArgumentException();
		if(minHeight<0) throw new IllegalArgumentException();
		fMinWidth=minWidth;
		fMinHeight=minHeight;		
		if(fPeer!=null)
			fPeer.setMinimumSize(fMinWidth,fMinHeight);
	}
}

/**
 * @param command javax.microedition.lcdui.Command
 * @exception java.lang.IllegalStateException The <code>Spacer</code> class does not support adding commands.
 */
public void addCommand(Command command) {
	throw new IllegalStateException();
}
/**
 * @param command javax.microedition.lcdui.Command
 * @exception java.lang.IllegalStateException The <code>Spacer</code> class does not support setting default commands.
 */
public void setDefaultCommand(Command command) {
	throw new IllegalStateException();
}
/**
 * @param s java.lang.String
 * @exception java.lang.IllegalStateException The <code>Spacer</code> class does not support labels.
 */
public void setLabel(String s) {
	throw new IllegalStateException();
}
/**
 * @return int
 */
int getType() {
	return Item.TYPE_SPACER;
}
public int getMinimumHeight() {
	synchronized (Device.gDisplayableLock) {
		return fMinHeight;
	}
}
public int getMinimumWidth() {
	synchronized (Device.gDisplayableLock) {
		return fMinWidth;
	}
}
ItemComponent getItemComponent() {
	if (fPeer == null) {
		return null;
	} else {
		// The peer's parent is always taken to be an ItemComponent.
		return (ItemComponent)fPeer.fParent;
	}
}
}
