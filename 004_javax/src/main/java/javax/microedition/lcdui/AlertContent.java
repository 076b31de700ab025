/*
 * Form content area for an alert peer that reserves a left gap for the peer's type icon, when one
 * is loaded, and paints that icon after the items.
 */
package javax.microedition.lcdui;

class AlertContent extends FormContentComponent {
	AlertPeer fAlertPeer;

	AlertContent(Composite parent) {
		super((AlertPeer) parent);
		fAlertPeer = (AlertPeer) parent;
	};
		
	Layout createLayout() {
		AlertPeer peer = (AlertPeer)fParent;
		// With an icon the first inset grows from 2 to the icon width plus 2 * 8; for example, a
		// 16-pixel-wide icon gives 32.
		if (peer.fIcon != null)
			// Leave room for the icon on the left.
			return new CompositeLayout(this, 2 * 8 + peer.fIcon.getWidth(), 2, 2, 2, 2);
		else
			return new CompositeLayout(this, 2, 2, 2, 2, 2);
	}
	
	void paint(Graphics g) {
		super.paint(g);
		if (fAlertPeer.fIcon != null) {
			setOriginAndClip(g);
			// The icon is drawn at 8,8 from the content origin, inside the extra left space that
			// createLayout reserves.
			int left = 8;
			int top = 8;
			g.drawImage(fAlertPeer.fIcon, left, top, 0);				
		}
	}
}
