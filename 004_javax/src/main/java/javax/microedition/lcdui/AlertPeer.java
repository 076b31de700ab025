/*
 * Displays an Alert through the form peer machinery, reading the alert's item array and count
 * directly instead of a form's. The alert type selects an icon, which is loaded once per type and
 * cached in static fields while running under the default application's entity and memory
 * controller. After each layout, the alert is made content-modal when the laid-out content is
 * taller than the visible content area. Disposing the peer cancels the alert's alarm.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;
import com.ibm.ive.midp.ams.server.AmsApplication;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.lang.MemoryController;
import com.ibm.oti.lang.Returnable;

import java.io.IOException;

class AlertPeer extends FormPeer {
	static final int MARGIN_WIDTH = 2;

	/**
	 * Computed once when the class loads; for example, a 320-pixel-high display gives 80.
	 */
	static final int MINIMUM_CONTENT_HEIGHT = Device.getDisplayHeight() / 4;

	private static final String ERROR_ICON = "images/error.png";
	private static final String WARNING_ICON = "images/warning.png";
	private static final String CONFIRMATION_ICON = "images/confirmation.png";
	private static final String INFO_ICON = "images/info.png";

	private static Image fErrorIcon;
	private static Image fWarningIcon;
	private static Image fConfirmationIcon;
	private static Image fInfoIcon;

	/**
	 * Field initializers run after the superclass constructor returns, so loadImage reads the
	 * alert type from whatever fDisplayable that constructor left.
	 */
	Image fIcon = loadImage();

	public AlertPeer(Display display, Alert alert) {
		super(display, alert);
		// Clearing the flag lets Alert.showNotify play the sound and start the timeout again for
		// this new peer.
		alert.fHasAlerted = false;
	}
	void setInitialFocus() {
		fFocusComponent = fContentComponent;
	}
	Item [] getItems() {
		return ((Alert) fDisplayable).fItems;
	}
	int numItems() {
		return ((Alert) fDisplayable).fItemsLength;
	}
	void layout() {
		super.layout();
		((Alert) fDisplayable).setContentModal(fContentComponent.fLayout.fLayoutHeight > fContentComponent.fHeight);
	}
	static String getDismissLabel() {
		return "Ok";		
	}	
	public void scrollSelectedItemIntoView() {}
	void changeType() {
		fIcon = loadImage();
		repaint();
	}
	Image loadImage() {
		Image icon = null;
		final AlertType type = ((Alert) fDisplayable).fType;
		if (type == null) 
			return null;
		// INFO and ALARM share one icon. An IOException is printed and yields null, and so does
		// any type not listed.
		Returnable r = new Returnable() {
			public Object run() throws Exception {
				try {
					if (type == AlertType.INFO || type == AlertType.ALARM) {
						if (AlertPeer.fInfoIcon != null) return AlertPeer.fInfoIcon;
						AlertPeer.fInfoIcon = Image.createImage(INFO_ICON);
						return AlertPeer.fInfoIcon;
					} else if (type == AlertType.CONFIRMATION) {
						if (AlertPeer.fConfirmationIcon != null) return AlertPeer.fConfirmationIcon;
						AlertPeer.fConfirmationIcon = Image.createImage(CONFIRMATION_ICON);
						return AlertPeer.fConfirmationIcon;
					} else if (type == AlertType.ERROR) {
						if (AlertPeer.fErrorIcon != null) return AlertPeer.fErrorIcon;
						AlertPeer.fErrorIcon = Image.createImage(ERROR_ICON);
						return AlertPeer.fErrorIcon;
					} else if (type == AlertType.WARNING) {
						if (AlertPeer.fWarningIcon != null) return AlertPeer.fWarningIcon;
						AlertPeer.fWarningIcon = Image.createImage(WARNING_ICON);
						return AlertPeer.fWarningIcon;
					}
				} catch (IOException e) {
					System.err.println(new StringBuffer("Unable to load Alert Icon :").append(e).toString());
				}
				return null;
			}
		};
		// Load the icon on behalf of the default application entity.
		MemoryController controller = AmsApplication.getDefault().getMemoryController();
		Entity save = Entity.getCurrentEntity();
		Entity.setThreadsEntity(Thread.currentThread(), AmsApplication.getDefault());
		try {
			icon = (Image) controller.run(r);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This comes after the catch, so an Exception from the load still returns the thread to
		// its saved entity.
		Entity.setThreadsEntity(Thread.currentThread(), save);
		return icon;
	}
	void dispose() {
		// Cancelling the alarm stops a pending timeout from sending the alert's single command
		// once this peer is disposed.
		super.dispose();
		((Alert) fDisplayable).cancelAlarm();
	}
	void alertResize(int w, int h) {}
    public void hideNotify() {
        super.hideNotify();
        ILogger.defaultLogger.debug("[AlertPeer]hideNotify");
    }

    void showNotify() {
        super.showNotify();
        ILogger.defaultLogger.debug("[AlertPeer]showNotify");
    }

    void paint(Graphics g) {
        super.paint(g);
        ILogger.defaultLogger.debug("[AlertPeer]paint");
    }
    	
}
