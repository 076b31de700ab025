/*
 * Holds a string item's text, font and appearance mode under the shared display lock, and forwards
 * each change to the peer once one is attached. It also keeps a list of multimedia listeners.
 * While the item is shown, those listeners receive its on-screen position; when it is hidden, they
 * are notified through onAction. The peer records the last painted position and sets the active
 * flag while painting.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.microedition.media.MMItemListener;

import java.util.Vector;

public class StringItem extends Item {
		String fText;
		int fAppearanceMode;
		Font fFont;
		StringItemPeer fPeer;
		Vector mmList = new Vector(1);
		boolean isCurrentActive = false;
		int last_x = -1;
		int last_y = -1;
/**
 * @param label java.lang.String
 * @param text java.lang.String
 */
public StringItem(String label, String text) {
	super(label);
	fText=text;
	fAppearanceMode=Item.PLAIN;
}
/**
 * @param label java.lang.String
 * @param text java.lang.String
 * @param appearanceMode int
 * @exception java.lang.IllegalArgumentException if <code>appearanceMode</code> is
 *            something other than <code>Item.PLAIN</code>, <code>Item.HYPERLINK</code>,
 *            or <code>Item.BUTTON</code>.
 */
public StringItem(String label, String text, int appearanceMode) {
	super(label);
	checkAppearanceMode(appearanceMode);
	fText=text;
	fAppearanceMode=appearanceMode;
}
/**
 * @return java.lang.String
 */
public String getText() {
	synchronized(Device.gDisplayableLock) {
		return fText;
	}	
}
/**
 * @param text java.lang.String
 */
public void setText(String text) {
	synchronized (Device.gDisplayableLock) {
		// Equal text, including null replacing null, returns early so the peer does not re-parse
		// and invalidate for nothing.
		if ((fText == null && text == null) || (fText != null && fText.equals(text))) {
			return;
		}
		fText = text;
		if (fPeer != null) {
			fPeer.setText(text);
		}		
	}
}
/**
 * @return int
 */
public int getAppearanceMode() {
	synchronized(Device.gDisplayableLock) {
		return fAppearanceMode;
	}
}
/**
 * @return javax.microedition.lcdui.Font
 */
public Font getFont() {
	synchronized(Device.gDisplayableLock) {
		return _getFont();
	}
}
Font _getFont() {
	// A null font stands for the default plain font; the field itself stays null.
	if(fFont==null) return Font.getFont(Font.STYLE_PLAIN);
	return fFont;
}
/**
 * @param font javax.microedition.lcdui.Font
 */
public void setFont(Font font) {
	synchronized(Device.gDisplayableLock) {
		// The comparison is by reference, so an equal but distinct Font still reaches the peer.
		if (fFont == font) {
			return;
		}
		fFont=font;
		if (fPeer != null) {
			fPeer.setFont(font);
		}
	}
}
/**
 * @return int
 */
int getType() {
	return Item.TYPE_STRING;
}
int getHAlignment() {
	// Without the LAYOUT_2 bit the item is always left-aligned, whatever other alignment bits are
	// set.
	if((fLayout & Item.LAYOUT_2)!=0)
		return super.getHAlignment();
	else
		return Item.LAYOUT_LEFT;
}
ItemComponent getItemComponent() {
	if (fPeer == null) {
		return null;
	} else {
		return (ItemComponent)fPeer.fParent;
	}
}

void repaintMMItem(){
	// Does nothing until a paint has marked the item active; listeners then get the last recorded
	// position.
	if(!isCurrentActive)
		return ;
	for(int i=0;i<mmList.size();i++){
		//repaint
		if(isCurrentActive)
			((MMItemListener)mmList.elementAt(i)).onPositionChanged(last_x,last_y);
		else
			((MMItemListener)mmList.elementAt(i)).onAction();
	}
}

void addMMListener(MMItemListener l){
	mmList.addElement(l);
	//synchronize the state
	l.onVisibilityChanged(isCurrentActive);
}

void removeMMListener(MMItemListener l){
	l.onVisibilityChanged(false);
	mmList.removeElement(l);
}

boolean hasMMList(){
	return mmList.size()>0;
}

void mmSetVisible(boolean isShown,int x,int y){
	isCurrentActive = isShown;
	// An exception from any listener is logged, and the listeners after it in the list are
	// skipped.
	try{
	for(int i=0;i<mmList.size();i++){
		if(isCurrentActive)
			((MMItemListener)mmList.elementAt(i)).onPositionChanged(x,y);
		else
			((MMItemListener)mmList.elementAt(i)).onAction();
	}
	}catch(Exception e){
		ILogger.defaultLogger.error(new StringBuffer("[StringItem] mmSetVisible fail: ").append(e).toString());
	}
}
}
