package com.ibm.oti.awt.metal.graphics;

import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.Rectangle;

/**
 * Holds all the state and drawing items for a graphics context.
 * Warning: a GraphicsData MUST be initialized before use.
 */
public final class GraphicsData {

  	// The device
	Device device;

	// The drawable/image for drawing commands
	ImagePeer image;
	
	// Native resources
	int widget; // QPixmap, drawable object (window) for GraphicsPeer
	int topWidget; // top level QT Widget for a given GraphicsPeer
	/**
	 * -1 is the same value as UNDEFINED and means no style has been recorded yet.
	 */
	int brushStyle = -1, penStyle = -1;
	
	// Clipping
	Rectangle clipping;
	
	// Colors and resources
	FontPeer font = null;
	ColorPeer penColor = null; // all these colors are AWT colors
	ColorPeer brushColor = null;
	
	// The receiver's xor draw mode state
	boolean xorModeOn = false;
	// The receiver's pen color when in paint mode
	ColorPeer paintModePenColor = null; // this is AWT color
	// The receiver's background pen color when in paint mode
	ColorPeer paintModeBrushColor = null; // this is AWT color
	// The receiver's xor mode color
	ColorPeer xorModeColor = null; // AWT color
	
	// the receiver's pending pen OS state
	boolean pendingPenUpdate;
	
	// the receiver's pending brush OS state
	boolean pendingBrushUpdate;
	
	boolean penIsBlended = false;
	boolean brushIsBlended = false;

	static final int UNDEFINED = -1;
	
	public void init(Device d, ImagePeer i, Rectangle clip) {
		// Image contexts get widget 0 and no font or colours. Widget contexts get no image and no
		// clip.
		init(d, i, 0, 0, null, null, null, clip);
	}

	public void init(Device d, int w, int tw, FontPeer f) {
		init(d, null, w, tw, f, null, null, null);
	}

	public void init(Device d, int w, int tw, FontPeer f, ColorPeer fore, ColorPeer back) {
		init(d, null, w, tw, f, fore, back, null);
	}

	/**
	 * All overloads pass through here and overwrite these fields. xorModeOn, the pending and
	 * blended flags and the pen and brush styles keep their previous values.
	 */
	private void init(Device d, ImagePeer i, int w, int tw, FontPeer f, ColorPeer fore, ColorPeer back, Rectangle clip) {
		device = d;
		image = i;
		widget = w;
		topWidget = tw;
		font = f;
		// The foreground is both the current pen colour and the colour restored in paint mode. The
		// background is used the same way for the brush.
		paintModePenColor = fore;
		penColor = fore;
		paintModeBrushColor = back;
		brushColor = back;
		clipping = clip;
	}
}
