package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.image.ImagePeer;

public class FileImageProducer extends AbstractImageProducer {
	
	String fFileName;
	
	/**Creates new FileImageProducer.
	 * @param fileName the file name on which this class bases its image
	 */
	public FileImageProducer(String fileName) {
		fFileName = fileName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.oti.awt.image.AbstractImageProducer#getImagePeer()
	 */
	ImagePeer getImagePeer() {
		// A new peer is created from the file name on every production run.
		return ImagePeer.createMutableCopy(fFileName);
	}
}
