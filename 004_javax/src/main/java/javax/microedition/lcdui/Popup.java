/*
 * Base window for popup lists backed by a ChoiceImpl. popup records the position and shows the
 * window. layout calls the subclass's initializeBounds before the superclass arranges the
 * children. create builds a content component whose first child is a ChoiceComponent that reports
 * selections back to this popup. A selection is passed on to fListener, after which the popup
 * disposes itself. Showing and hiding the popup tell Animator to deactivate and then reactivate
 * the underlying window.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.Event;

abstract class Popup extends Window implements IChoiceListener {
	ChoiceImpl fChoice;
    IChoiceListener fListener;
    static final int MARGIN = 2;
    static final int TOTAL_MARGIN = MARGIN * 2;
    
	Popup(ChoiceImpl choice, Display display) {
		super(null, display);
		this.fChoice = choice;
	}

    Popup(Display display, Composite parent) {
        super(parent, display);
    }

    void popup(int x, int y) {
        fX = x;
        fY = y;
        show();
    }

    Layout createLayout() {
        return new CompositeLayout(this, MARGIN, MARGIN, MARGIN, 0, 0);
    }
	
    void layout() {
        // Bounds must be set before the superclass lays out the children.
        initializeBounds();
        super.layout();
    }

	// Same as dispose()
	void cancel() {
		dispose();
	}
	
	boolean dispatchEvent(Event e) {
        // The base class consumes no events; PopupChoice adds its own handling on top.
        return false;
    }
	
    void resize(int width, int height) {
        // Any resize closes the popup instead of laying it out again.
        cancel();
    }
	
	//********************************************
    // Override methods
    //********************************************
    void create() {   
   		createContentComponent();
		// The content component's first child must be the ChoiceComponent.
		ChoiceComponent choice = ((ChoiceComponent)fContentComponent.fComponents.elementAt(0));
		choice.setListener(this);
        createGraphics();
    }

    void paint(Graphics g) {
        super.paint(g);
        g.setColor(0);
        setOriginAndClip(g);
        g.drawRect(0, 0, fWidth - 1, fHeight - 1);
		if (fContentComponent != null) {
	        Scrollable choice = (Scrollable)fContentComponent;
			if (choice.fScrollBarComponent != null) {
				// scroll so that the selected entry is visible
				int h = 0;
				int y = 0;
				for (int i=0; i < fChoice.fSelectedIndex; i++) {
					h = fChoice.getFont(i).getHeight();
					if (h < getMinLineHeight(fChoice.getFont(i)))
						h = getMinLineHeight(fChoice.getFont(i));
					y += h;
				}
				choice.scrollTo(0, y);
			}
		}
    }
	
	public void itemSelected(int index) {
		notifyListener(index);
		// The listener is notified first, and only then does the popup close.
		dispose();
	}
	
	//****************************************
	// Package methods
	//****************************************
	ChoiceImpl getChoice() {
	    return fChoice;
	}
	
	void setListener(IChoiceListener listener){
		fListener = listener;
	}
	
	void notifyListener(int index) {
		if (fListener != null) {
			fListener.itemSelected(index);
		}
	}
	
	void createContentComponent() {
        fContentComponent = new FillContentComponent(this);    	
    }
	
    void showNotify() {
        super.showNotify();
        Animator.notify(fDisplay, Event.WINDOW_DEACTIVATE);
    }
	
    void hideNotify() {
        super.hideNotify();
        Animator.notify(fDisplay, Event.WINDOW_ACTIVATE);
    }
	
	//********************************************
	// Protected methods
	//********************************************
    protected int getMaxHeight() {
        return Device.getDisplayHeight();
    }
    
    protected int getMaxWidth() {
        return Device.getDisplayWidth();
    }
	
    protected int getMinLineHeight(Font f) {
        return f.getHeight();
    }
	
	
	//*************************************
	// Abstract methods
	//*************************************
	abstract void initializeBounds();
}
