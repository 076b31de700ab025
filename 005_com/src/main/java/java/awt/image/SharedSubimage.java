package java.awt.image;

import com.ibm.oti.awt.image.SubimageProducer;

/**
 * The area (x, y, width, height) of a BufferedImage, as getSubimage answers it. Its pixels are
 * produced from the parent image by a SubimageProducer.
 */
class SharedSubimage extends BufferedImage {
	BufferedImage fParent;

	SharedSubimage(BufferedImage parent, int x, int y, int width, int height) {
		super();
		fParent = parent;
		fComponent = parent.fComponent;
		fGraphicsConfiguration = parent.fGraphicsConfiguration;
		fProducer = new SubimageProducer(this, parent, x, y, width, height);
	}
}
