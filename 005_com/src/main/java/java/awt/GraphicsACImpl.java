package java.awt;

import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.IImageImpl;
import com.ibm.oti.awt.metal.image.ImagePeer;

import java.awt.image.BufferedImage;

/**
 * Graphics that honours an AlphaComposite. Under rule value 3 each primitive is drawn at the
 * origin of a temporary image sized to the primitive's bounds, and that image is then drawn at the
 * primitive's position. Under any other rule, or with no composite, drawing goes straight to the
 * superclass, with the colour forced to black only for rule value 1.
 */
class GraphicsACImpl extends GraphicsImpl { 

	/**
	 * Null until a composite is set. Null is read as rule -1, which takes the direct drawing path.
	 */
	AlphaComposite composite;
	GraphicsConfigurationImpl graphicsConfiguration;
	
	/**
	 * Scratch state for one rule-3 primitive. createOffScreenImage sets these fields and
	 * finishCompositeRendering clears them, so they are non-null only between those two calls.
	 */
	Image tOffScreenImage;
	Graphics tOffScreenGraphics;
	/**
	 * Raw pixel value of the off-screen background, read back from the image so it is in the
	 * image's own pixel format rather than an RGB colour.
	 */
	int tBackgroundPixel;
	
	GraphicsACImpl(Component comp) {
		super(comp);
		graphicsConfiguration = 
			(GraphicsConfigurationImpl) comp.getGraphicsConfiguration();
	}

	/**
	 * The copy shares the source's composite and configuration objects. The off-screen scratch
	 * fields start empty.
	 */
	GraphicsACImpl(GraphicsACImpl g) {
		super(g);
		this.composite = g.composite;
		this.graphicsConfiguration = g.graphicsConfiguration;
	}
	 
    /**
     * Creates an instance of the GraphicsImpl accessed via the specified Image Implementation
     * and attached to the Component <code>comp</code>.
     *
     * @param comp the Component to attach the graphics to
     * @param iImage the Image Implementation the graphics are accessed through
     */
	GraphicsACImpl(Component comp, IImageImpl iImage) {
		super(comp, iImage);
		// With no component the configuration stays null, so rule-3 drawing cannot be used,
		// because it needs the configuration to build the off-screen image.
		if (comp != null) 
			graphicsConfiguration = (GraphicsConfigurationImpl) comp.getGraphicsConfiguration();
	}

	/**
	 * Creates an instance of GraphicsImpl associated with an Image Implementation,
	 * <code>iImage</code>, to render, using the component of the image.
	 *
	 * @param config the GraphicsConfiguration
	 * @param iImage the Image Implementation the graphics are accessed through
	 */
	GraphicsACImpl(GraphicsConfiguration config, IImageImpl iImage) {
		// The component comes from the image, while the configuration comes from the argument
		// rather than from that component.
		super(iImage.getComponent(), iImage);
		graphicsConfiguration = (GraphicsConfigurationImpl) config;
	}

    /**
     * Creates an exact copy of the receiver graphics context. 
     * The source font, paint, etc are copied to the new one.
     *
     * @return     a new graphics context that is a copy of the receiver.
     */
	public Graphics create() {
		// Created through the factory so the copy is registered against the same image or
		// component peer and is disposed along with it.
		return GraphicsFactory.createGraphics(this);
	}

	public Composite getComposite() {
		return composite;
	}

	public void setComposite(Composite comp) {
        // A null argument also fails this test, so this method never clears the composite.
        if (!(comp instanceof AlphaComposite)) throw new IllegalArgumentException("Composite must be instance of AlphaComposite");
		composite = (AlphaComposite)comp;
	}

	public GraphicsConfiguration getDeviceConfiguration() {
		return graphicsConfiguration;
	}

    /**
     * Sets this Graphics' current color to a three-dimensional (brighter or darker)
     * version of the specified color and paints the outline of the specified rectangle
     * using the specified width and height.  The sides of the rectangle
     * are raised or lowered, depending on the value of this Graphics' mode
     * and the specified boolean value (raised or lowered).  If < code>raised</code>
     * is <code>true</code>, the left and top sides of the rectangle are brighter
     * than its right and bottom sides.  If <code>raised</code>
     * is <code>false</code>, the left and top sides are darker.
     *
     * <p>Dimensions can be negative, although nothing is drawn in the resulting
     * rectangle.  Similarly, rectangles with drawing specified using
     * non-contiguous co-ordinates may be drawn beyond the specified bounds to
     * achieve the desired result.
     *
     * @param 	x   		The x co-ordinate of the top left point of the rectangle.
     * @param 	y			The y co-ordinate of the top left point of the rectangle.
     * @param 	width   The width to draw in.
     * @param 	height  The height to draw in.
     */ 
	public void draw3DRect(int x, int y, int width, int height, boolean raised) {
		if (!isValid()) return;
		
		if (width < 0 || height < 0)
			return;
			
		// In the off-screen path the shape is drawn at (0, 0) in a (width + 1)-by-(height + 1) image, which is
		// then placed at (x, y). The order create, draw, apply, finish matters: the first call
		// sets tOffScreenGraphics and the last one nulls it.
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			createOffScreenImage(width + 1, height + 1);
			tOffScreenGraphics.draw3DRect(0, 0, width, height, raised);
			applyCompositingRule(width + 1, height + 1);
			finishCompositeRendering(x, y);
		} else {
			// The caller's colour is saved before drawing and restored afterwards, so the black
			// forced for rule 1 does not remain the current colour.
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.draw3DRect(x, y, width, height, raised);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Draws the outline of the specified arc in plot mode, using the current
     * color.  The result is drawn within the bounds specified by the
     * rectangle defined by the <code>x</code>, <code>y</code>, <code>width</code>
     * and <code>height</code> arguments, statring at <code>startAngle</code>
     * radial degrees and continuing for <code>arcAngle<code> radial degrees.
     * The shape of the arc depends on the difference between the width and
     * height of the bounding rectangle.  If the width is equal to the height
     * then a circular arc is drawn.  If <code>arcAngle</code> is positive
     * the arc is drawn anti-clockwise.  Therefore, the
     * zeroth point of the arc is the rightmost point of the drawn arc.
     * Zero or negative dimensions to the width and height are invalid and nothing
     * is drawn.  Nothing is drawn if <code>arcAngle</code> is zero.
     *
     * @param 	x       		The x co-ordinate of the top left point of the arc-bounding rectangle.
     * @param 	y       		The y co-ordinate of the top left point of the arc-bounding rectangle.
     * @param 	width   		The width of the arc-bounding rectangle.
     * @param 	height  		The height of the arc-bounding rectangle.
     * @param 	startAngle	The angle marking the start-point of the arc.
     * @param 	arcAngle		The number of degrees through which the arc should be drawn.
     */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		if (!isValid()) return;
		
		// Zero or negative size and a zero sweep return before any off-screen image is made.
		if ((width <= 0) || (height <= 0))
			return;

		if (arcAngle == 0) return;
		//apply compositing rule between src and dst
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(width + 1, height + 1);
			tOffScreenGraphics.drawArc(0, 0, width, height, startAngle, arcAngle);
			applyCompositingRule(width + 1, height + 1);
			finishCompositeRendering(x, y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.drawArc(x, y, width, height, startAngle, arcAngle);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}
	 
    /**
     * Draws a line with the end-points specified, <code>(x1, y1)</code> and
     * <code>(x2, y2)</code> in plot mode and with the current color.  The
     * points that specify the start and end of the line are as specified
     * by the <code>Line2D</code> class.  The co-ordinate space is that
     * which is appropriate to the graphics context being drawn on.
     *
     * @param 	x1  The x co-ordinate of the start point of the line.
     * @param 	y1  The y co-ordinate of the start point of the line.
     * @param 	x2  The x co-ordinate of the end point of the line.
     * @param 	y2  The y co-ordinate of the end point of the line.
     */ 
	public void drawLine(int x1, int y1, int x2, int y2) {
		if (!isValid()) return;

		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			// Bounds run from the smaller end-point, with width and height of |dx| and |dy|. For
			// (10,5)-(4,9) the bounds are x=4, y=5, width 6, height 4.
			Rectangle bounds = new Rectangle((x2 < x1) ? x2 : x1, (y2 < y1) ? y2 : y1, Math.abs(x2 - x1), Math.abs(y2 - y1));
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(bounds.width + 1, bounds.height + 1);
			// End-points are shifted into image space. The example line becomes (6,0)-(0,4), and
			// it is drawn back at (4,5).
			tOffScreenGraphics.drawLine(x1 - bounds.x, y1 - bounds.y, x2 - bounds.x, y2 - bounds.y);
			applyCompositingRule(bounds.width + 1, bounds.height + 1);
			finishCompositeRendering(bounds.x, bounds.y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.drawLine(x1, y1, x2, y2);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}
	
    /**
     * Draws the edges of the specified oval in plot mode, using the current
     * color.  Nothing is drawn if either dimension is negative or both are zero.
     * 
     * @param 	x       The x co-ordinate of the top left point of the oval-bounding rectangle.
     * @param 	y       The y co-ordinate of the top left point of the oval-bounding rectangle.
     * @param 	width   The width of the rectangle used to determine the oval's shape.
     * @param 	height  The height of the rectangle used to determine the oval's shape.
     */ 
	public void drawOval(int x, int y, int width, int height) {
		if (!isValid()) return;
		if (width < 0 || height < 0)
			return;

		// Only the zero-by-zero case returns here. A single zero dimension still draws.
		if (width == 0 && height == 0) return;
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(width + 1, height + 1);
			tOffScreenGraphics.drawOval(0, 0, width, height);
			applyCompositingRule(width + 1, height + 1);
			finishCompositeRendering(x, y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.drawOval(x, y, width, height);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Draws the outline of the specified polygon in plot mode, using the
     * current color.  The outline is formed by joining the specified points
     * with lines, where each line is inclusive of its' end-points.  The
     * int arrays <code>xpoints</code> and <code>ypoints</code> specify the
     * co-ordinates of points that the polygon passes through.
     * <code>npoints</code> is the number of points.  The shape is
     * automatically closed, forming a loop.
     *
     * @param 	xpoints int array containing the list of x co-ordinates for each point.
     * @param 	ypoints int array containing the list of y co-ordinates for each point.
     * @param 	npoints The number of point co-ordinates to join.
     */
	public void drawPolygon(int[] xpoints, int[] ypoints, int npoints) {
		if (!isValid()) return;
		//apply compositing rule between src and dst
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			// The shape is rebuilt as a Polygon so its bounding box can size the off-screen image.
			Polygon p = new Polygon(xpoints, ypoints, npoints);
			Rectangle bounds = p.getBounds();
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(bounds.width + 1, bounds.height + 1);
			// Moving the points by the negated bounds origin puts the bounding box's top-left at
			// (0, 0). finishCompositeRendering then draws the image back at bounds.x, bounds.y.
			p.translate(-bounds.x, -bounds.y);
			tOffScreenGraphics.drawPolygon(p.xpoints, p.ypoints, p.npoints);
			applyCompositingRule(bounds.width + 1, bounds.height + 1);
			finishCompositeRendering(bounds.x, bounds.y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.drawPolygon(xpoints, ypoints, npoints);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}
	
    /**
     * Draws the outline of the specified polyline in plot mode, using the
     * current color.  The outline is formed by joining the specified points
     * with lines, where each line is inclusive of its' end-points.  The
     * int arrays <code>xpoints</code> and <code>ypoints</code> specify the
     * co-ordinates of points that the line passes through.
     * <code>npoints</code> is the number of points.  The shape is not
     * automatically closed.
     *
     * @param 	xpoints int array containing the list of x co-ordinates for each point.
     * @param 	ypoints int array containing the list of y co-ordinates for each point.
     * @param 	npoints The number of point co-ordinates to join.
     */ 
	public void drawPolyline(int[] xpoints, int[] ypoints, int npoints) {
		if (!isValid()) return;

		//apply compositing rule between src and dst
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			// Same bounding and shift as drawPolygon. Only the closing segment differs.
			Polygon p = new Polygon(xpoints, ypoints, npoints);
			Rectangle bounds = p.getBounds();
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(bounds.width + 1, bounds.height + 1);
			p.translate(-bounds.x, -bounds.y);
			tOffScreenGraphics.drawPolyline(p.xpoints, p.ypoints, p.npoints);
			applyCompositingRule(bounds.width + 1, bounds.height + 1);
			finishCompositeRendering(bounds.x, bounds.y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.drawPolyline(xpoints, ypoints, npoints);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Draws the outline of the specified rectangle in plot mode, using the
     * current color.  The resulting rectangle covers an area
     * <code>width + 1</code> pixels wide and <code>(height + 1)</code> pixels
     * in height.  Nothing is drawn if either dimension is negative.
     * 
     * @param x       The x co-ordinate of the top left hand point of the rectangle to draw.
     * @param y       The y co-ordinate of the top left hand point of the rectangle to draw.
     * @param width   The width of the rectangle to draw.
     * @param height  The height of the rectangle to draw.
     */ 
	public void drawRect(int x, int y, int width, int height) {
		if (!isValid()) return;

        // Zero width or height is still drawn, unlike fillRect, because a zero-size outline is
        // still a line or a point.
        if (width < 0 || height < 0)
			return;

		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(width + 1, height + 1);
			tOffScreenGraphics.drawRect(0, 0, width, height);
			applyCompositingRule(width + 1, height + 1);
			finishCompositeRendering(x, y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.drawRect(x, y, width, height);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Draws the outline of the specified rounded corner rectangle in plot mode
     * using the current color.  The resulting rectangle covers an area
     * <code>width + 1</code> pixels wide and <code>(height + 1)</code> pixels
     * in height.  Nothing is drawn if either dimension is zero or negative.
     * 
     * @param 	x       	The x co-ordinate of the top left point of the rectangle.
     * @param 	y		    The y co-ordinate of the top left point of the rectangle.
     * @param 	width   	The width of the rectangle to draw.
     * @param 	height  	The height of the rectangle to draw.
     * @param 	arcWidth	The horizontal diameter of the arc at the four corners.
     * @param 	arcHeight	The vertical diameter of arc at the four corners.
     */ 
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		if (!isValid()) return;
		
		// Unlike drawRect, a zero dimension draws nothing here.
		if (width <= 0 || height <= 0)
			return;
			
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			createOffScreenImage(width + 1, height + 1);
			tOffScreenGraphics.drawRoundRect(0, 0, width, height, arcWidth, arcHeight);
			applyCompositingRule(width + 1, height + 1);
			finishCompositeRendering(x, y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Draws the specified string using the current Font and color.  The origin
     * of the first character is at (<code>x</code>,<code>y</code>).
     * <code>y</code> specifies the Baseline, not top or bottom.
     * 
     * @param 	string    The String to be drawn.
     * @param 	x         The x co-ordinate on the graphics context where the string should be
     * 					  located.
     * @param 	y		  The y co-ordinate on the graphics context where the baseline of 
     * 					  the string should be located.
     */ 
	public void drawString(String string, int x, int y) {
		if (!isValid()) return;
		
		//apply compositing rule between src and dst
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			FontMetrics fm = getFontMetrics();
			// The image is sized from the current font's metrics. That font is also copied onto
			// the off-screen graphics, so the measured and drawn text match.
			int width = fm.stringWidth(string);
			if (width == 0) return;
			int height = fm.getHeight();
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(width, height);
			// The baseline sits one descent above the image bottom. With ascent 12, descent 3 and
			// leading 0, the height is 15 and the baseline is at row 12.
			tOffScreenGraphics.drawString(string, 0, (height - fm.getDescent()));
			applyCompositingRule(width, height);
			// The image top is placed the baseline row above y. In the example above it is drawn at y -
			// 12, so its row-12 baseline lands on y.
			finishCompositeRendering(x, y - (height - fm.getDescent()));
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.drawString(string, x, y);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Fills the specified rectangle with the current color and paints its' outline
     * using a three-dimensional brighter version of the color.   The result is
     * drawn within the bounds specified by the
     * rectangle defined by the <code>x</code>, <code>y</code>, <code>width</code>
     * and <code>height</code> arguments. Nothing is drawn if the width or height
     * is zero or negative.
     * If <code>raised</code> is <code>true</code> then the filled rectangle
     * appears to be raised, as if the edges are brighter on the upper left than
     * the lower right.  If <code>raised</code> is <code>false</code> then the
     * filled rectangle appears to be lowered from the surrounding surface.
     * 
     * @param 	x       The x co-ordinate of the top left point of the rectangle.
     * @param 	y       The y co-ordinate of the top left point of the rectangle.
     * @param 	width   The width of the rectangle.
     * @param 	height  The height of the rectangle.
     */ 
	public void fill3DRect(int x, int y, int width, int height, boolean raised) {
		if (!isValid()) return;
		
		// Zero or negative size returns before any off-screen image or colour change.
		if (width <= 0 || height <= 0) 
			return;
			
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			createOffScreenImage(width, height);
			tOffScreenGraphics.fill3DRect(0, 0, width, height, raised);
			applyCompositingRule(width, height);
			finishCompositeRendering(x, y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.fill3DRect(x, y, width, height, raised);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Fills the specified arc with the current color.
     * The result is drawn within the bounds specified by the
     * rectangle defined by the <code>x</code>, <code>y</code>, <code>width</code>
     * and <code>height</code> arguments, statring at <code>startAngle</code>
     * radial degrees and continuing for <code>arcAngle<code> radial degrees.
     * The shape of the arc depends on the difference between the width and
     * height of the bounding rectangle.  If the width is equal to the height
     * then a circular arc is drawn.  If <code>arcAngle</code> is positive
     * the arc is drawn anti-clockwise.  Therefore, the
     * zeroth point of the arc is the rightmost point of the drawn arc.
     * Zero or negative dimensions to the width and height are invalid and nothing
     * is drawn.  Nothing is drawn if <code>arcAngle</code> is zero.
     * 
     * @param 	x       		The x co-ordinate of the top left point of the arc-bounding rectangle.
     * @param 	y       		The y co-ordinate of the top left point of the arc-bounding rectangle.
     * @param 	width   		The width of the arc-bounding rectangle.
     * @param 	height  		The height of the arc-bounding rectangle.
     * @param 	startAngle		The radial angle marking the start-point of the arc.
     * @param 	arcAngle		The number of degrees through which the arc should be drawn.
     */ 
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		if (!isValid()) return;
		
		// Zero or negative size and a zero sweep return before any off-screen image is made.
		if ((width <= 0) || (height <= 0)) return;

		if (arcAngle == 0) return;
		//apply compositing rule between src and dst
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(width, height);
			tOffScreenGraphics.fillArc(0, 0, width, height, startAngle, arcAngle);
			applyCompositingRule(width, height);
			finishCompositeRendering(x, y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.fillArc(x, y, width, height, startAngle, arcAngle);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Fills the specified oval with the current color.  Nothing is drawn if
     * either dimension is zero or negative.
     * 
     * @param 	x       The x co-ordinate of the top left point of the oval-bounding rectangle.
     * @param 	y       The y co-ordinate of the top left point of the oval-bounding rectangle.
     * @param 	width   The width of the rectangle used to determine the oval's shape.
     * @param 	height  The height of the rectangle used to determine the oval's shape.
     */ 
	public void fillOval(int x, int y, int width, int height) {
		if (!isValid()) return;
		
		// Unlike drawOval, a single zero dimension is enough to draw nothing.
		if (width <= 0 || height <= 0)
			return;

		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(width, height);
			tOffScreenGraphics.fillOval(0, 0, width, height);
			applyCompositingRule(width, height);
			finishCompositeRendering(x, y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.fillOval(x, y, width, height);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Fills the specified polygon with the current color.  The outline is formed by
     * joining the specified points
     * with lines, where each line is inclusive of its' end-points.  The
     * int arrays <code>xpoints</code> and <code>ypoints</code> specify the
     * co-ordinates of points that the polygon passes through.
     * <code>npoints</code> is the number of points.  The shape is
     * automatically closed, forming a loop.
     * 
     * @param 	xpoints int array containing the list of x co-ordinates for each point.
     * @param 	ypoints int array containing the list of y co-ordinates for each point.
     * @param 	npoints The number of point co-ordinates to join.
     */ 
	public void fillPolygon(int[] xpoints, int[] ypoints, int npoints) {
		if (!isValid()) return;
		
		//apply compositing rule between src and dst
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			Polygon p = new Polygon(xpoints, ypoints, npoints);
			Rectangle bounds = p.getBounds();
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(bounds.width, bounds.height);
			p.translate(-bounds.x, -bounds.y);
			tOffScreenGraphics.fillPolygon(p.xpoints, p.ypoints, p.npoints);
			applyCompositingRule(bounds.width, bounds.height);
			finishCompositeRendering(bounds.x, bounds.y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.fillPolygon(xpoints, ypoints, npoints);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Fills the specified rectangle with the current color.  If either the
     * <code>width</code> or <code>height</code> arguments are zero or negative
     * then nothing is drawn.
     * 
     * @param 	x 		The x co-ordinate of the top left hand point of the rectangle to draw.
     * @param 	y		The y co-ordinate of the top left hand point of the rectangle to draw.
     * @param 	width 	The width of the rectangle to draw.
     * @param 	height	The height of the rectangle to draw.
     */ 
	public void fillRect(int x, int y, int width, int height) {
		if (!isValid()) return;
		
		// Zero or negative size returns before any off-screen image or colour change.
		if (width <= 0 || height <= 0)
			return;
			
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			//get off-screen image, apply compositing rule to it
			createOffScreenImage(width, height);
			tOffScreenGraphics.fillRect(0, 0, width, height);
			applyCompositingRule(width, height);
			finishCompositeRendering(x, y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.fillRect(x, y, width, height);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}

    /**
     * Fills the specified rounded corner rectangle with the current color.
     * 
     * @param 	x       	The x co-ordinate of the top left point of the rectangle.
     * @param 	y		    The y co-ordinate of the top left point of the rectangle.
     * @param 	width   	The width of the rectangle to draw.
     * @param 	height  	The height of the rectangle to draw.
     * @param 	arcWidth	The horizontal diameter of the arc at the four corners.
     * @param 	arcHeight	The vertical diameter of arc at the four corners.
     */ 
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		if (!isValid()) return;
		
		// Zero or negative size returns before any off-screen image or colour change.
		if (width <= 0 || height <= 0)
			return;
		int rule = (composite == null) ? -1 : composite.getRule();
		if (rule == AlphaComposite.SRC_OVER) {
			createOffScreenImage(width, height);
			tOffScreenGraphics.fillRoundRect(0, 0, width, height, arcWidth, arcHeight);
			applyCompositingRule(width, height);
			finishCompositeRendering(x, y);
		} else {
			Color clr = getColor();
			if (rule == AlphaComposite.CLEAR) setColor(Color.black);
			super.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
			if (rule == AlphaComposite.CLEAR) setColor(clr);
		}
	}
	
 	/**
 	 * Creates an off screen image for the compositing rule to be applied to.
 	 * @param width Width of the image.
 	 * @param height Height of the image.
 	 */
	void createOffScreenImage(int width, int height) {
		// Must run before any use of tOffScreenGraphics, and needs graphicsConfiguration to be
		// non-null.
		tOffScreenImage = graphicsConfiguration.createCompatibleImage(width,height);
		// ensure that the background color is not the same as the draw color
		Color backgroundColor = Color.white;
		if(backgroundColor.equals(getColor())) {
			backgroundColor = Color.black;
		}
		tOffScreenGraphics = tOffScreenImage.getGraphics();
		tOffScreenGraphics.setColor(backgroundColor);
		tOffScreenGraphics.fillRect(0, 0, width, height);
		// Requires the configuration to return a BufferedImage, otherwise this cast throws
		// ClassCastException.
		IImageImpl iImage = BufferedImageHandler.createIImageImpl((BufferedImage)tOffScreenImage);
		ImagePeer peer = iImage.getImagePeer();
		int[] pixel = new int[1];
		// Pixel (0, 0) is read after the fill, so it holds the background value.
		peer.getPixels(0, 0, 1, pixel);
		tBackgroundPixel = pixel[0];
		// The current colour is set only after the background fill, so the fill uses the
		// background colour while the primitive uses the caller's colour.
		tOffScreenGraphics.setColor(getColor());
		tOffScreenGraphics.setFont(getFont());		
	}
	
	void applyCompositingRule(int width, int height) {
	}
	
	/**
	 * Draws the off screen image at the given location and releases it.
	 * @param x
	 * @param y
	 */
	void finishCompositeRendering(int x, int y) {
		// Drawn through the superclass at the primitive's position. The temporary image is then
		// released.
		super.drawImage(tOffScreenImage, x, y, null);
		tOffScreenImage.flush();
		tOffScreenGraphics.dispose();
		// Nulling both fields ends the scratch state, so a later primitive must call
		// createOffScreenImage again.
		tOffScreenImage = null;
		tOffScreenGraphics = null;
	}
}
