/*
 * Shows an image in a form. A mutable image is copied when it is given, so later drawing onto the
 * caller's image does not show here. Accessors lock Device.gDisplayableLock while they read or
 * change fields that the peer also reads.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Device;

public class ImageItem extends Item {
		Image fImage;
		String fAltText;
		int fAppearanceMode;
		ImageItemPeer fPeer;

public ImageItem(String label, Image img, int layout, String altText) {
	this(label, img, layout, altText, Item.PLAIN);
}

public ImageItem(String label, Image image, int layout, String altText, int appearanceMode) {
	super(label);
	checkAppearanceMode(appearanceMode);
	setLayout(layout);
	fImage = snapshot(image);
	fAltText = altText;
	fAppearanceMode = appearanceMode;
}

/**
 * A mutable image is shown as it is at this moment.
 */
static Image snapshot(Image image) {
	if (image != null && image.isMutable())
		return Image.createImage(image);
	return image;
}

public Image getImage() {
	synchronized (Device.gDisplayableLock) {
		return fImage;
	}
}

public void setImage(Image image) {
	synchronized (Device.gDisplayableLock) {
		fImage = snapshot(image);
		// Without a peer only the field changes; with one, the peer is given the same copy.
		if (fPeer != null)
			fPeer.setImage(fImage);
	}
}

public String getAltText() {
	synchronized (Device.gDisplayableLock) {
		return fAltText;
	}
}

public void setAltText(String text) {
	synchronized (Device.gDisplayableLock) {
		fAltText = text;
	}
}

public int getAppearanceMode() {
	synchronized (Device.gDisplayableLock) {
		return fAppearanceMode;
	}
}

int getType() {
	return Item.TYPE_IMAGE;
}

ItemComponent getItemComponent() {
	if (fPeer == null) {
		return null;
	} else {
		// The peer's parent is the component that holds this item.
		return (ItemComponent)fPeer.fParent;
	}
}
}
