/*
 * ItemComponent subclass for custom items; it only forwards its constructor arguments.
 */
package javax.microedition.lcdui;

class CustomItemComponent extends ItemComponent {

	CustomItemComponent(DisplayablePeer peer, Item item) {
		super(peer, item);
	}
}
