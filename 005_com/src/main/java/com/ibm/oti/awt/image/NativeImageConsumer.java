package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.graphics.Device;
import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.image.ColorModel;

/**
 * Collects delivered pixels into an ImageData and builds a mutable peer from it when the image
 * completes.
 */
public class NativeImageConsumer extends AbstractImageConsumer {
	/**
	 * Stays -1 until setDimensions is called. AbstractImageProducer calls setDimensions before
	 * setPixels, and the ImageData is sized from these fields.
	 */
	int fWidth = -1;
	int fHeight = -1;
	ColorModel fColorModel;
	ColorModel fDeviceColorModel;
	int fHints;

	ImageData imageData;
	
	
	/**Creates a NativeImageConsumer.
	 * @param imageImpl IImageImplinterface wraps-up the parts of the class as implemented by the 
	 * various image classes that needs to be interfaced to this class 
	 */
	public NativeImageConsumer(IImageImpl imageImpl) {
		super(imageImpl);
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsConfiguration config = env.getDefaultScreenDevice().getDefaultConfiguration();
		fDeviceColorModel = config.getColorModel();
	}
	
	/**Sets the ColorModel for the image implementation.
	 * @param colorModel the initial ColorModel (interface to set of primitives used to define image colors)
	 * @see java.awt.image.ColorModel
	 */
	public void setColorModel(ColorModel colorModel) {
		fColorModel = colorModel;
		super.setColorModel(colorModel);
	}


	/**Sets the initial width and height of the image implementation (frame).
	 * @param width
	 * @param height
	 */
	public void setDimensions(int width, int height) {
		fWidth = width;
		fHeight = height;
		super.setDimensions(width, height);
	}
	
	/**Sets the hints.
	 * @param hintFlags
	 */
	public void setHints(int hintFlags) {
		fHints = hintFlags;
		super.setHints(hintFlags);
	}

	/**
	 * Sized from setDimensions, not from the setPixels rectangle, so each rectangle is written
	 * into the full image.
	 */
	private void initImageData(int depth) {
		if (imageData == null){
			imageData = new ImageData(fWidth, fHeight, depth);
		} else {
			imageData.resizeTo(fWidth, fHeight, depth);
		}
	}
	
	/**Sets the pixels for the image.
	 * @param x initial x coord of the origin of the rectangle into which the pixels are copied into
	 * @param y initial y coord of the origin of the rectangle into which the pixels are copied into
	 * @param w the width of the rectangle into which the pixels are copied into
	 * @param h the height of the rectangle into which the pixels are copied into
	 * @param cm the ColorModel of the given pixels
	 * @param pixels an array of integer pixels
	 * @param offset the offset to the first pixel
	 * @param scanlineWidth the dist from one row of pixels to the next in the array
	 */
	public void setPixels(int x, int y, int w, int h, ColorModel cm, int[] pixels, int offset, int scanlineWidth) {
		int pixelDepth = cm.getPixelSize();
		
		// Color models that Device.convertToRGB selects are converted to the default RGB model.
		// The consumer switches to that model so createImagePeer matches the converted pixels.
		if (Device.convertToRGB(cm)) {
			ColorModel rgbColorModel = ColorModel.getRGBdefault();
			int rgbaColorDepth = rgbColorModel.getPixelSize();
			setColorModel(rgbColorModel);
			initImageData(rgbaColorDepth);
		
			// converts the given pixels to default RGB in place
			for (int j = 0; j < h; j++){
				for (int i = offset + j * scanlineWidth; i < offset + j * scanlineWidth + w; i++){
					// Overwrites only the w*h region of the caller's array.
					pixels[i] = cm.getRGB(pixels[i]);
				}
			}
			imageData.setPixels(x, y, w, h, rgbaColorDepth, pixels, offset, scanlineWidth);
			// The superclass is given the default RGB model together with the converted pixels.
			super.setPixels(x, y, w, h, rgbColorModel, pixels, offset, scanlineWidth);
		} else {
			initImageData(pixelDepth);
			imageData.setPixels(x, y, w, h, pixelDepth, pixels, offset, scanlineWidth);
			super.setPixels(x, y, w, h, cm, pixels, offset, scanlineWidth);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.image.ImageConsumer#setPixels(int, int, int, int, java.awt.image.ColorModel, byte[], int, int)
	 */
	public void setPixels(int x, int y, int w, int h, ColorModel cm, byte[] pixels, int offset, int scanlineWidth) {
		int pixelDepth = cm.getPixelSize();
		
		if (Device.convertToRGB(cm)) {
			int rgbaColorDepth = ColorModel.getRGBdefault().getPixelSize();
			// The converted copy starts at index 0, so it is passed with offset 0 but with the
			// original scanline width. Offset 5 in a 105-byte array gives 100 ints.
			int[] rgbPixels = new int[pixels.length - offset];
			setColorModel(ColorModel.getRGBdefault());
			initImageData(rgbaColorDepth);
		
			for (int i = offset; i < pixels.length; i++){
				rgbPixels[i - offset] = cm.getRGB(pixels[i] & 0xff);
			}
			imageData.setPixels(x, y, w, h, rgbaColorDepth, rgbPixels, 0, scanlineWidth);
		} else {
			initImageData(pixelDepth);
			imageData.setPixels(x, y, w, h, pixelDepth, pixels, offset, scanlineWidth);
		}
		// Unlike the int overload, the superclass gets the original byte pixels and model.
		// AbstractImageConsumer ignores both and only records that pixels arrived.
		super.setPixels(x, y, w, h, cm, pixels, offset, scanlineWidth);
	}

	
	/**
	 * The color model used is the last one set, which is the default RGB model after any
	 * conversion.
	 */
	ImagePeer createImagePeer() {
		return ImagePeer.createMutableCopy(imageData, 
										   fColorModel, 
										   fWidth, 
										   fHeight);
	}

}
