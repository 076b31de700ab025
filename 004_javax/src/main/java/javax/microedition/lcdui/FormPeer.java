/*
 * Form-specific peer that moves focus to the form's current item and scrolls it into view, and
 * applies scheduled content changes. Work that touches the content component runs with the form
 * content component set up as fContentComponent, which each method casts to FormContentComponent.
 * update holds Device.gDisplayableLock while it rebuilds, relays out, refocuses and repaints.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

class FormPeer extends DisplayablePeer {
	public FormPeer(Display display, Screen d) {
		super(display, d);
	}
	/**
	 * Only when focus is on the content component or on nothing is the current item's component
	 * traversed with a clip covering its full width and height, then scrolled into view; otherwise
	 * the superclass picks focus with fDisableAllowScroll set to true only around that call.
	 */
	void setInitialFocus() {
		Form form = (Form) fDisplayable;
		if (form.fCurrentItem != null && (fFocusComponent == fContentComponent || fFocusComponent == null)) {
			ItemComponent comp = form.fCurrentItem.getItemComponent();
			if (comp != null) {
				int clip[] = new int[4];
				clip[2] = comp.fWidth;
				clip[3] = comp.fHeight;
				comp.traverse(0, 0, 0, clip, comp.fContentComponent.fX, comp.fContentComponent.fY);
				((FormContentComponent) fContentComponent).scrollSelectedItemIntoView();
				return;
			}
		}
		fDisableAllowScroll = true;
		super.setInitialFocus();
		fDisableAllowScroll = false;
	}
	public void hideNotify() {
		((FormContentComponent) fContentComponent).hideNotify();
	}
	public void resize(int width, int height) {
		if (isDisposed()) return;
		((FormContentComponent) fContentComponent).clearCachedSizes();
		super.resize(width, height);
		((FormContentComponent) fContentComponent).createContentBuffer();
		((FormContentComponent) fContentComponent).scrollSelectedItemIntoView();
	}
	public void setCurrentItem(final Item item) {
		// The traversal and scroll run inside a Runnable handed to Device.syncExec.
		Device.syncExec(new Runnable() {
			public void run() {
				ItemComponent comp = item.getItemComponent();
				int clip[] = new int[4];
				clip[2] = comp.fWidth;
				clip[3] = comp.fHeight;
				comp.traverse(0, 0, 0, clip, comp.fContentComponent.fX, comp.fContentComponent.fY);
				((FormContentComponent) fContentComponent).scrollSelectedItemIntoView();			
			}
		});
	}
	
	public Item getSelectedItem(){
		ItemComponent ic = (ItemComponent)fContentComponent.getFocus();
		if (ic == null) 
			return null;
		return ic.fItem;
	}


	void update() {
	    if(!fUpdateScheduled) return;
	    synchronized(Device.gDisplayableLock) {
	    	if (fDisposed) return;
		    // The low four bits of fUpdateType request a content rebuild; e.g. 0x13 runs the
		    // rebuild and leaves 0x10 for super.update, while 0x10 alone skips the rebuild.
		    boolean layout = (fUpdateType & 0xf) != 0 ;
		    if(layout) {
		        fUpdateType &= ~0xf;
		        fInvalidated = true;
		        ((FormContentComponent) fContentComponent).updateFormContent();
		        fInvalidated = false;
		        fContentComponent.layout();
		        setInitialFocus();
		        fContentComponent.repaint();
		    }
	        // Only when no update bits remain is the scheduled flag cleared.
	        if(fUpdateType != 0) {
	            super.update();
	        } else {
	            fUpdateScheduled = false;
	        }
	    }
	}
	
	void repaintMMItem() {//repaint multimedia items only if they are listed in the form
		
		// Nothing is repainted while the display peer is closing or when the displayable is not a
		// Form.
		if(fDisplay != null && fDisplay.fPeer.fClosing) 
			return;		
		Displayable d = getDisplayable();
		if (d == null || !(d instanceof Form)) return;
		Form form = (Form)d;
		for (int i=0; i<form.size();i++ ){
			
			Item item =form.get(i);
			if (item instanceof StringItem){
				StringItem si = (StringItem)item;
				// Only StringItems reporting a multimedia list are repainted.
				if(si.hasMMList()){
					si.repaintMMItem();
				}
			}
		}
	}
}
