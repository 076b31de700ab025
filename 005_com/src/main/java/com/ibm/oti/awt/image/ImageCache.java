package com.ibm.oti.awt.image;

import java.awt.Image;
import java.util.Hashtable;

/**
 * The toolkit's images by file name or URL, so that getImage answers the same image for the same
 * source.
 */
public class ImageCache {

private Hashtable images = new Hashtable();

public Image getImage(String key) {
	return (Image) images.get(key);
}

public void putImage(String key, Image image) {
	images.put(key, image);
}

public void flush() {
	images.clear();
}

}
