package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.image.ImagePeer;

import java.net.URL;

public class URLImageProducer extends AbstractImageProducer {
	
	URL fURL;
	
	/**Creates new URLImageProducer.
	 * @param url the URL on which this class bases its image
	 */
	public URLImageProducer(URL url) {
		fURL = url;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.oti.awt.image.AbstractImageProducer#getImagePeer()
	 */
	ImagePeer getImagePeer() {
		// A new peer is created from the URL on every production run, and none is kept between
		// runs.
		return ImagePeer.createMutableCopy(fURL);
	}
}
