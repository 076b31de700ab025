package java.awt;

import java.awt.image.ImageObserver;

/**
 * The graphical methods needed to draw graphics on images, components and
 * printers.
 *
 */
public abstract class Graphics {

/**
 * This default constructor is provided so that subclasses will have access to
 * the parameterless constructor (not used).
 * 
 */

protected Graphics() {
	// Graphics keeps no state of its own, so this only chains to Object.
	super();
}

/**
 * Creates a new Graphics object that is an exact copy of this Graphics.
 * 
 * @return A Graphics object derived from this Graphics.
 */

public abstract Graphics create();

/**
 * Creates a Graphics that inherits its graphics state from this Graphics but
 * is translated to (x, y), and clipped by the specified rectangle.
 * 
 * @param x
 *            the origen of the <code>Graphics</code> to create.
 * @param y
 *            the origen of the <code>Graphics</code> to create.
 * @param width
 *            The width of the <code>Graphics</code> to create.
 * @param height
 *            The height of the <code>Graphics</code> to create.
 * @return The new Grahics derived from this Graphics.
 */
public Graphics create(int x, int y, int width, int height) {
	// The clip is given in the translated space, so 0,0 is (x, y) of this context. For example,
	// create(10, 20, 30, 40) limits drawing to this context's (10,20)-(40,60), intersected with
	// the existing clip.
	Graphics g = create();
	g.translate(x, y);
	g.clipRect(0, 0, width, height);
	return g;
}

/**
 * Translates the origin of the Graphics context to the point (x,y) in the
 * current coordinate system. Future rendering operations subtract x from all
 * x coordinates and y from all y coordinates.
 * 
 * @param x
 *            the x position.
 * @param y
 *            the y position.
 */

public abstract void translate(int x, int y);

/**
 * @return The current foreground drawing color.
 * @see java.awt.Graphics#setColor
 */

public abstract Color getColor();

/**
 * Sets the drawing color to Color. All painting operations illustrate the
 * Color.
 * 
 * @param color
 *            The new painting color.
 * @see java.awt.Graphics#getColor
 */

public abstract void setColor(Color color);

/**
 * Sets the paint mode of the Graphics to overwrite the destination with this
 * Graphics's current color.
 * 
 */
public abstract void setPaintMode();

/**
 * Sets the paint mode of the Graphics to alternate between this Graphics's
 * current color and the new specified color.
 * 
 * All drawing operations on this Graphics will draw over the target with using
 * the xor color.
 * 
 */

public abstract void setXORMode(Color xorColor);

/**
 * @return The current drawing Font.
 * @see java.awt.Graphics#drawString
 * @see java.awt.Graphics#getFontMetrics()
 * @see java.awt.Graphics#getFontMetrics(Font)
 * @see java.awt.Graphics#setFont
 */

public abstract Font getFont();

/**
 * Sets the drawing Font for String-related operations.
 * 
 * @param font
 *            The new drawing Font.
 * @see java.awt.Graphics#drawString
 * @see java.awt.Graphics#getFontMetrics()
 * @see java.awt.Graphics#getFontMetrics(Font)
 * @see java.awt.Graphics#getFont
 */

public abstract void setFont(Font font);

/**
 * Returns the FontMetrics for the current drawing Font.
 * 
 * @return The FontMetrics for the current drawing Font.
 * @see java.awt.Graphics#drawString
 * @see java.awt.Graphics#getFont
 * @see java.awt.Graphics#getFontMetrics(Font)
 * @see java.awt.Graphics#setFont
 */

public FontMetrics getFontMetrics() {
	// Always uses the font current at call time; a later setFont does not update the returned
	// metrics.
	return getFontMetrics(getFont());
}

/**
 * Returns the FontMetrics for the specified Font.
 * 
 * @param f
 *            the specified Font.
 * @return The FontMetrics of the specified Font.
 * @see java.awt.Graphics#drawString
 * @see java.awt.Graphics#getFont
 * @see java.awt.Graphics#getFontMetrics()
 * @see java.awt.Graphics#setFont
 */

public abstract FontMetrics getFontMetrics(Font f);

/**
 * Returns the bounding rectangle of the current clipping area of this
 * Graphics context.
 * 
 * @see java.awt.Graphics#clipRect(int, int, int, int)
 * @see java.awt.Graphics#getClip
 * @return A Rectangle bounding the clipping region.
 */
public abstract Rectangle getClipBounds();

/**
 * @deprecated Use getClipBounds() instead.
 */
public Rectangle getClipRect() {
	return getClipBounds();
}

/**
 * Intersects the current clip with the specified rectangle. The resulting
 * clipping area is the intersection of the current clipping area and the
 * specified rectangle. This method can only be used to make the current clip
 * smaller. To set the current clip larger, use any of the setClip methods.
 * Rendering operations have no effect outside of the clipping area.
 * 
 * @param x
 *            the x coordinate of the new clip rectangle.
 * @param y
 *            the y coordinate of the new clip rectangle.
 * @param width
 *            the width of the new clip rectangle.
 * @param height
 *            the height of the new clip rectangle.
 */
public abstract void clipRect(int x, int y, int width, int height);

/**
 * Returns true if the specified rectangle intersects the bounding rectangle
 * of the current clip. The coordinates in the rectangle are relative to the
 * coordinate system origin of this graphics context.
 * 
 * @return true if specified rectangle intersects the bounds of the current
 *         clip.
 */
public boolean hitClip(int x, int y, int width, int height) {
	// Tests only the bounding box of the clip, so a non-rectangular clip can report true for a
	// rectangle it does not actually cover.
	Rectangle clipRect = getClipBounds();
	if (clipRect == null)
		return true;
	return clipRect.intersects(new Rectangle(x, y, width, height));
}

/**
 * Returns the bounding rectangle of the current clipping area in the
 * specified Rectangle. The Rectangle is left unchanged if there is no clip.
 * 
 * @return The specified Rectangle
 */
public Rectangle getClipBounds(Rectangle rect) {
	Rectangle clipRect = getClipBounds();
	// When there is no clip rect keeps its old bounds; rect must be non-null either way.
	if (clipRect != null)
		rect.setBounds(clipRect);

	return rect;
}

/**
 * Sets the current clip area using the specified rectangle. The new clip area
 * is unrelated to the current clip area. Rendering operations have no effect
 * outside of the clip.
 * 
 * @param x
 *            the x coordinate of the new clip rectangle
 * @param y
 *            the y coordinate of the new clip rectangle
 * @param width
 *            the width of the new clip rectangle
 * @param height
 *            the height of the new clip rectangle
 */
public abstract void setClip(int x, int y, int width, int height);

/**
 * 
 * Gets the current clipping shape.
 * 
 * @return the currect clipping shape.
 */
public abstract Shape getClip();

/**
 * Sets the current clip to the Shape supplied as argument.
 * 
 * @param clip -
 *            may be null.
 */
public abstract void setClip(Shape clip);

/**
 * Copies an area of this graphics context onto another area in this graphics
 * context. The area copied is defined by the rectangle with upper-left corner
 * defined by parameters (x, y) and whose width and height are defined by the
 * parameters <code>width</code> and <code>height</code>, and is copied with a translated
 * offset of (<code>dx</code>, <code>dy</code>).
 * 
 * @param x
 *            the x coordinate of the upper-left corner of the source area of
 *            the copy.
 * @param y
 *            the y coordinate of the upper-left corner of the source area of
 *            the copy.
 * @param width
 *            the width of the area of the source area.
 * @param height
 *            the height of the area of the source area.
 * @param dx
 *            the horizontal offset of the rectangle.
 * @param dy
 *            the vertical offset of the rectangle.
 */

public abstract void copyArea(int x, int y, int width, int height, int dx,
		int dy);

/**
 * Draws a line from the specified point to the point defined by (x2, y2) using
 * the current selected color.
 * 
 * @param x1
 *            the x start coordinate.
 * @param y1
 *            the y start coordinate.
 * @param x2
 *            the end coordinate.
 * @param y2
 *            the y end coordinate.
 */

public abstract void drawLine(int x1, int y1, int x2, int y2);

/**
 * Fills a rectangle with the current selected color.
 * 
 * @param x
 *            the x coordinate.
 * @param y
 *            the y coordinate.
 * @param width
 *            the width of the rectangle.
 * @param height
 *            the height of the rectangle.
 */
public abstract void fillRect(int x, int y, int width, int height);

/**
 * Shows the outline of a rectangle in the current color.
 * 
 * @param x
 *            the x coordinate.
 * @param y
 *            the y coordinate.
 * @param width
 *            the width of the rectangle.
 * @param height
 *            the height of the rectangle.
 */

public void drawRect(int x, int y, int width, int height) {
	// Covers width + 1 by height + 1 pixels, since both end points are drawn. For example,
	// drawRect(0, 0, 10, 5) touches x 0 to 10 and y 0 to 5.
	drawLine(x, y, x, y + height);
	drawLine(x, y, x + width, y);
	drawLine(x, y + height, x + width, y + height);
	drawLine(x + width, y, x + width, y + height);
}

/**
 * Clears the rectangle with the specified size and position.
 * 
 * @param x
 *            The x-coordinate of upper left corner of the rectangle.
 * @param y
 *            The y-coordinate of upper left corner of the rectangle.
 * @param width
 *            The width of the rectangle to clear.
 * @param height
 *            The height of the rectangle to clear.
 * @see #fillRect
 */
public abstract void clearRect(int x, int y, int width, int height);

/**
 * Shows the outline of a rectangle that is framed with rounded corners in the
 * current color.
 * 
 * @param x
 *            the x coordinate.
 * @param y
 *            the y coordinate.
 * @param width
 *            the width of the round rectangle.
 * @param height
 *            the height of the round rectangle.
 * @param arcWidth
 *            the horizontal diameter of the arc at the four corners.
 * @param arcHeight
 *            the vertical diameter of the arc at the four corners.
 */

public abstract void drawRoundRect(int x, int y, int width, int height,
		int arcWidth, int arcHeight);

/**
 * Draws a filled rectangle with rounded corners with the current color.
 * 
 * @param x
 *            the x coordinate.
 * @param y
 *            the y coordinate.
 * @param width
 *            the width of the round rectangle.
 * @param height
 *            the height of the round rectangle.
 * @param arcWidth
 *            the horizontal diameter of the arc at the four corners.
 * @param arcHeight
 *            the vertical diameter of the arc at the four corners.
 */
public abstract void fillRoundRect(int x, int y, int width, int height,
		int arcWidth, int arcHeight);

/**
 * Paints a highlighted 3D rectangle using the current color.
 * 
 * @param x
 *            the x coordinate of the upper left corner.
 * @param y
 *            the y coordinate of the upper left corner.
 * @param width
 *            the width of the rectangle to draw.
 * @param height
 *            the height of the rectangle to draw.
 * @param raised
 *            a boolean to indicate a raised 3D effect.
 */

public void draw3DRect(int x, int y, int width, int height, boolean raised) {
	// Negative sizes draw nothing, while zero sizes still draw a point or short edge below.
	if (width < 0 || height < 0)
		return;
	int d0, d1;

	// d0 and d1 are the inclusive right and bottom edges, matching drawRect's width + 1 extent.
	d0 = x + width;
	d1 = y + height;

	// The caller's color is saved here and restored at the end, since the edges below change it.
	Color fg = getColor();
	Color dark = fg.darker();
	Color bright = fg.brighter();
	// Degenerate rectangles: with both sizes zero only one pixel is drawn, in the top-left shade.
	if (width == 0 && height == 0) {
		if (raised) {
			setColor(bright);
		} else {
			setColor(dark);
		}
		drawLine(x, y, x, y);
	} else if (width == 0) {
		if (raised) {
			setColor(bright);
		} else {
			setColor(dark);
		}
		drawLine(x, y, x, y);
		if (raised) {
			setColor(dark);
		} else {
			setColor(bright);
		}
		drawLine(x, d1, x, d1);
	} else if (height == 0) {
		if (raised) {
			setColor(bright);
		} else {
			setColor(dark);
		}
		drawLine(x, y, x, y);
		if (raised) {
			setColor(dark);
		} else {
			setColor(bright);
		}
		drawLine(d0, y, d0, y);
	} else {
		// Top and left edges are bright when raised and dark when lowered; the bottom and right
		// use the other shade.
		if (raised) {
			setColor(bright);
		} else {
			setColor(dark);
		}
		// Top stops at d0 - 1 and bottom starts at x + 1 so each corner is drawn once. For
		// example, draw3DRect(0, 0, 4, 3) gives top x 0 to 3 at y 0, left y 0 to 3, bottom x 1 to
		// 4 at y 3, right x 4 at y 0 to 3.
		drawLine(x, y, d0 - 1, y); // top
		drawLine(x, y, x, d1); // left
		if (raised) {
			setColor(dark);
		} else {
			setColor(bright);
		}
		drawLine(x + 1, d1, d0, d1); // bottom
		drawLine(d0, y, d0, d1); // right
	}
	setColor(fg);
}

/**
 * Paints a filled 3D rectangle. Depending upon the mode, the rectangle
 * appears
 * 
 * raised or lowered. The current color is used to fill the Rectangle.
 * 
 * @param x
 *            the x coordinate of the upper left corner.
 * @param y
 *            the y coordinate of the upper left corner.
 * @param width
 *            the width of the rectangle to draw.
 * @param height
 *            the height of the rectangle to draw.
 * @param raised
 *            true for a Rectangle that is raised.
 * @see java.awt.Graphics#setColor(Color)
 */

public void fill3DRect(int x, int y, int width, int height, boolean raised) {
	// Unlike draw3DRect, a zero width or height draws nothing.
	if (width <= 0 || height <= 0)
		return;

	// x0 and y0 are the last pixels inside, so the result fills exactly width by height. For
	// example, x = 0, width = 4 gives x0 = 3.
	int x0 = x + width - 1;
	int y0 = y + height - 1;

	Color fg = getColor();
	Color dark = fg.darker();
	Color bright = fg.brighter();

	if (raised) {
		// The interior is inset by one pixel on each side; raised fills with the caller's color,
		// lowered with the darker shade. A width of 2 leaves an interior width of 0.
		fillRect(x + 1, y + 1, width - 2, height - 2);
		setColor(bright);
	} else {
		setColor(dark);
		fillRect(x + 1, y + 1, width - 2, height - 2);
	}
	// With width 1 the top and bottom lines are skipped; the left and right lines then cover the
	// single column.
	if (width > 1)
		drawLine(x, y, x0 - 1, y); //top
	drawLine(x, y, x, y0); //left
	if (raised) {
		setColor(dark);
	} else
		setColor(bright);
	if (width > 1)
		drawLine(x + 1, y0, x0, y0); //bottom
	drawLine(x0, y, x0, y0); //right
	setColor(fg);
}

/**
 * Shows the outline of an oval using the current color.
 * 
 * @param x
 *            the x coordinate.
 * @param y
 *            the y coordinate.
 * @param width
 *            the width of oval.
 * @param height
 *            the height of the oval.
 */
public abstract void drawOval(int x, int y, int width, int height);

/**
 * Fills an oval of the current color with the specified size and position.
 * 
 * @param x
 *            The x-coordinate of upper left corner of the bounding rectangle.
 * @param y
 *            The y-coordinate of upper left corner of the bounding rectangle.
 * @param width
 *            The width of the oval to draw.
 * @param height
 *            The height of the oval to draw.
 */
public abstract void fillOval(int x, int y, int width, int height);

/**
 * Draws an arc in this graphics context's current color.
 * 
 * @param x
 *            the x coordinate of the upper left corner of the arc.
 * @param y
 *            the y coordinate of the upper left corner of the arc .
 * @param width
 *            the width of the arc to draw.
 * @param height
 *            the height of the arc to draw.
 * @param startAngle
 *            the beginning angle.
 * @param sweepAngle
 *            the angular extent of the arc.
 */

public abstract void drawArc(int x, int y, int width, int height,
		int startAngle, int sweepAngle);

/**
 * Fills an arc of the current color with the specified size, position and
 * angular extent.
 * 
 * @param x
 *            The x-coordinate of upper left corner of the bounding rectangle.
 * @param y
 *            The y-coordinate of upper left corner of the bounding rectangle.
 * @param width
 *            The width of the arc to draw.
 * @param height
 *            The height of the arc to draw.
 * @param startAngle
 *            The start angle of the arc to draw.
 * @param arcAngle
 *            The angular extent of the arc to draw.
 */
public abstract void fillArc(int x, int y, int width, int height,
		int startAngle, int arcAngle);

/**
 * Draws a sequence of line segments defined by arrays of x and y coordinates,
 * but does not enclose or fill the area. The number of coordinates to be read
 * from each array is defined by the integer parameter points.
 * 
 * @param xPoints
 *            A an array of x coordinates.
 * @param yPoints
 *            A an array of y coordinates.
 * @param points
 *            The total number of points.
 */

public abstract void drawPolyline(int[] xPoints, int[] yPoints, int points);

/**
 * Shows the outline of a polygon using the current color.
 * 
 * @param xPoints
 *            the x coordinates.
 * @param yPoints
 *            the y coordinates.
 * @param nPoints
 *            the number of points in the polygon.
 * @see java.awt.Graphics#drawPolygon(Polygon)
 * @see java.awt.Graphics#fillPolygon
 */

public abstract void drawPolygon(int[] xPoints, int[] yPoints,
		int nPoints);

/**
 * Shows the outline of a polygon using the current color.
 * 
 * @param p
 *            a Polygon object defining the polygon.
 * @see java.awt.Graphics#drawPolygon(int[], int[], int)
 * @see java.awt.Graphics#fillPolygon
 */

public void drawPolygon(Polygon p) {
	// Reads only npoints entries, not the full arrays, which may be longer.
	drawPolygon(p.xpoints, p.ypoints, p.npoints);
}

/**
 * Fills a closed polygon of the current color with the specified list of
 * points.
 * 
 * @param xPoints
 *            The list of x coordinates.
 * @param yPoints
 *            The list of y coordinates.
 * @param nPoints
 *            The total number of points.
 */
public abstract void fillPolygon(int[] xPoints, int[] yPoints,
		int nPoints);

/**
 * Fills a polygon of the current color with the list of points.
 * 
 * @param p
 *            the Polygon to be filled.
 * @see java.awt.Graphics#fillPolygon(int[], int[], int)
 */

public void fillPolygon(Polygon p) {
	// Reads only npoints entries, not the full arrays, which may be longer.
	fillPolygon(p.xpoints, p.ypoints, p.npoints);
}

/**
 * Draws the text given by the specified string, using the current text color.
 * The baseline of the leftmost character is at position (x, y) in this
 * graphics context's coordinate system.
 * 
 * @param str
 *            the string to be drawn.
 * @param x
 *            the x coordinate.
 * @param y
 *            the y coordinate.
 */

public abstract void drawString(String str, int x, int y);

/**
 * Draws the text given by the specified character array, using the current
 * text color. This method draws the text starting at the first character in
 * the array and at the position defined by <code> x, y </code>. <code>data</code>
 * is an array of characters. <code>length</code> is the length of
 * characters.
 * 
 * @param data
 *            an array of characters.
 * @param offset
 *            the start offset in the data.
 * @param length
 *            the length of the drawing text.
 * @param x
 *            the x coordinate of the leftmost character.
 * @param y
 *            the y coordinate of the leftmost character.
 * @see java.awt.Graphics#drawString
 */
public void drawChars(char[] data, int offset, int length, int x, int y) {
	// The String constructor checks the range, so an offset or length outside data throws
	// IndexOutOfBoundsException.
	drawString(new String(data, offset, length), x, y);
}

/**
 * Draws the text given by the specified byte array, using the current text
 * color. This method draws the text starting at the first character in the
 * array and at the position defined by <code> x, y </code>. <code>data</code>
 * is an array of bytes. <code> length</code> is the length of characters.
 * 
 * @param data
 *            an array of bytes.
 * @param offset
 *            the start offset in the data.
 * @param length
 *            the length of the drawing text.
 * @param x
 *            the x coordinate of the leftmost character.
 * @param y
 *            the y coordinate of the leftmost character.
 * @see java.awt.Graphics#drawString
 */
public void drawBytes(byte[] data, int offset, int length, int x, int y) {
	// Bytes are decoded with the platform default charset, and an offset or length outside data
	// throws IndexOutOfBoundsException.
	drawString(new String(data, offset, length), x, y);
}

/**
 * Draws the image at the specified location.
 * 
 * @param image
 *            The image to be painted.
 * @param x
 *            The horizontal offset of the image from the destination
 *            graphics's origin.
 * @param y
 *            The vertical offset of the image from the destination graphics's
 *            origin.
 * @param ims
 *            The ImageObserver to be notified of the image's progress.
 * @return true if the image has been completely loaded and mapped to the
 *         screen, false if it has not and it is reinitializing the screen as
 *         more data is loaded.
 * @see java.awt.Graphics#drawString
 */

public abstract boolean drawImage(Image image, int x, int y,
		ImageObserver ims);

/**
 * Draws the image at the specified location and scales the image to the
 * specified width and height.
 * 
 * @param image
 *            the image drawn.
 * @param x
 *            the horizontal offset from the graphics's origin.
 * @param y
 *            the vertical offset from the graphics's origin.
 * @param width
 *            the final width of the image.
 * @param height
 *            the final height of the graphics.
 * @param ims
 *            The image observer.
 * @return true if the image has been completely loaded and mapped to the
 *         screen; false if it has not and it is reinitializing the screen as
 *         more data is loaded.
 */

public abstract boolean drawImage(Image image, int x, int y, int width,
		int height, ImageObserver ims);

/**
 * Draws the image at the specified location. Paints the specified background
 * color.
 * 
 * @param image
 *            the image drawn.
 * @param x
 *            the horizontal offset from the graphics's origin.
 * @param y
 *            the vertical offset from the graphics's origin.
 * @param bgcolor
 *            The background color painted behind the image.
 * @param ims
 *            The ImageObserver to be notified of the image progress.
 * @return True if the image has been completely loaded and mapped to the
 *         screen; false if it has not and it is reinitialising the screen as
 *         more data is loaded.
 */

public abstract boolean drawImage(Image image, int x, int y, Color bgcolor,
		ImageObserver ims);

/**
 * Draws the image at the specified location and scales the image to the
 * specified width and height. Paints the specified background color.
 * 
 * @param image
 *            the image to be painted.
 * @param x
 *            the horizontal offset of the upper left corner of the image from
 *            the origin of the graphics.
 * @param y
 *            the vertical offset of the upper left corner of the image from
 *            the origin of the graphics.
 * @param width
 *            the final width of the image.
 * @param height
 *            the final height of the image.
 * @param bgcolor
 *            the background color painted behind the image.
 * @param ims
 *            the ImageObserver to be notified of the image's progress.
 * @return True if the image has been completely loaded and mapped to the
 *         screen; false if it has not and it is reinitialising the screen as
 *         more data is loaded.
 */

public abstract boolean drawImage(Image image, int x, int y, int width,
		int height, Color bgcolor, ImageObserver ims);

/**
 * Draws the specified source area of the image into the specified
 * destination rectangle, scaling to fit the dimensions of the rectangle.
 * 
 * @param image
 *            the image drawn.
 * @param dx1
 *            the destination of the first x point.
 * @param dy1
 *            the destination of the first y point.
 * @param dx2
 *            destination of the second x point.
 * @param dy2
 *            destination of the second y point.
 * @param sx1
 *            the source of the first x point.
 * @param sy1
 *            the source of the first y point.
 * @param sx2
 *            the source of the second x point.
 * @param sy2
 *            the source of the second y point.
 * @param ims
 *            the object to be notified as more of the Image is converted.
 * @return true the image is drawn.
 */

public abstract boolean drawImage(Image image, int dx1, int dy1, int dx2,
		int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver ims);

/**
 * Draws the specified source area of the image into the specified
 * destination rectangle, scaling to fit the dimensions of the destination
 * rectangle. Paints the specified background color.
 * 
 * 
 * @param image
 *            the image to be drawn.
 * @param dx1
 *            the destination source of the first x point.
 * @param dy1
 *            the destination source of the first y point.
 * @param dx2
 *            the destination source of the second x point.
 * @param dy2
 *            the destination source of the second y point.
 * @param sx1
 *            the source the first x point.
 * @param sy1
 *            the source the first y point.
 * @param sx2
 *            the source the second x point.
 * @param sy2
 *            the source the second y point.
 * @param bgcolor
 *            the background color for this image.
 * @param ims
 *            the object to be notified as more of the Image is converted.
 * @return true if the image is drawn.
 */

public abstract boolean drawImage(Image image, int dx1, int dy1, int dx2,
		int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor,
		ImageObserver ims);

/**
 * Disposes of this graphics context and releases any system resources that it
 * is using.
 */

public abstract void dispose();

/**
 * Disposes this graphics context when the object is finalized.
 */

public void finalize() {
	// dispose can run here after an explicit dispose, so subclasses see it called twice.
	dispose();
}

/**
 * Returns a representation of the graphic context's values into a String.
 * 
 * @return A String representing the receiver.
 */

public String toString() {

	// Reads color, font and clip through the abstract getters, so the text reflects the subclass's
	// current state.
	return getClass().getName() + "[color=" + getColor() + ""
			+ ",font=" + getFont() + ""
			+ ",clip=" + getClip()
			+ "]";
}

}
