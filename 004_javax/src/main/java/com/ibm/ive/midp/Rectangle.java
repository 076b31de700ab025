package com.ibm.ive.midp;

/**
 * A Rectangle is a representation of a rectangular area, given by
 * <code>x, y, width,</code> and <code>height</code>.
 * <br>
 * The methods in this class treat the first
 * coordinate pair associated with a Rectangle as:
 * <blockquote><pre>
 * rectangle.x = left-most X location
 * rectangle.y = top-most Y location
 * </pre></blockquote>
 */
public final class Rectangle {
    /**
     * The X coordinate of the origin.  This instance variable contains the lowest
     * numerical X value for a rectangle.
     */
    public int x;
    /**
     * The Y coordinate of the origin.  This instance variable contains the lowest
     * numerical Y value for a rectangle.
     */
    public int y;
    /**
     * The width of the Rectangle
     */
    public int width;
    /**
     * The height of the Rectangle
     */
    public int height;

    /**
     * Constructs a Rectangle object.
     *@param X - the X coordinate of the rectangle
     *@param Y - the Y coordinate of the rectangle
     *@param Width - the width of the rectangle
     *@param Height - the height of the rectangle
     */
    public Rectangle(int X, int Y, int Width, int Height) {
        x = X;
        y = Y;
        width = Width;
        height = Height;
    }

    /**
     * Sets this rectangle to the union of this rectangle and the specified rectangle.
     * The union of two
     * rectangles is defined as the smallest rectangle that contains both
     * original rectangles.
     *@param r - the specified rectangle
     */
    public void union(Rectangle r) {
        // Grows this rectangle in place. An empty r still counts, since its corner extends the
        // bounds. Example: (0,0,10,10) with (5,5,10,10) becomes (0,0,15,15).
        int minX = (x < r.x) ? x : r.x;
        int minY = (y < r.y) ? y : r.y;
        int tx = x + width;
        int tr = (tx > r.x + r.width) ? tx : (r.x + r.width);
        int ty = y + height;
        int rh = (ty > r.y + r.height) ? ty : (r.y + r.height);

        x = minX;
        y = minY;
        width = tr - minX;
        height = rh - minY;
    }

    /**
     * Sets this rectangle to the union of this rectangle and the given area.
     * The union of two
     * rectangles is defined as the smallest rectangle that contains both
     * original rectangles.
     *@param unfiedX - X component of the second rectangle
     *@param unfiedY - Y component of the second rectangle
     *@param unfiedWidth -  width of the second rectangle
     *@param unfiedHeight - height of the second rectangle
     */
    public void union(int unfiedX, int unfiedY, int unfiedWidth, int unfiedHeight) {
        // Same as union(Rectangle), but the second rectangle is given as four ints.
        int minX = (x < unfiedX) ? x : unfiedX;
        int minY = (y < unfiedY) ? y : unfiedY;
        int tx = x + width;
        int tr = (tx > (unfiedX + unfiedWidth)) ? tx : (unfiedX + unfiedWidth);
        int ty = y + height;
        int rh = (ty > (unfiedY + unfiedHeight)) ? ty : (unfiedY + unfiedHeight);

        x = minX;
        y = minY;
        width = tr - minX;
        height = rh - minY;
    }

    /**
     * Determines whether or not this <code>Rectangle</code> contains the
     * specified coordinates.
     *@param X - the X coordinate to be tested
     *@param Y - the Y coordinate to be tested
     *@return returns <code>true</code> if the <code>Rectangle</code>
     * contains the coordinate;
     * otherwise <code>false</code>.
     */
    public boolean contains(int X, int Y) {
        // Left and top edges are inside; right and bottom edges are not. (0,0,10,10) contains
        // (9,9) but not (10,10). A width or height of zero or less contains no point.
        if ((X >= x) && (Y >= y) && (X - x < width) && (Y - y < height)) {
            return (true);
        }
        return (false);
    }

    /**
     * Determines whether or not the specified <code>Object</code> is equal to
     * this <code>Rectangle</code>.
     *@param obj the Object to be tested for equality
     *@return <code>true</code> if the specified Object is equal to
     * Rectangle; otherwise, <code>false</code>.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Rectangle)) {
            return false;
        }

        Rectangle r = (Rectangle) obj;
        if (r.x == x && r.y == y && r.width == width && r.height == height) {
            return true;
        }
        return false;
    }

    /**
     * Returns a hashcode for this <code>Rectangle</code>.
     *@return a hashcode for this <code>Rectangle</code>.
     */
    public int hashCode() {
        // Equal rectangles give equal hash codes, as equals requires.
        return x ^ y ^ width ^ height;
    }

    /**
     * Locates the intersection of this rectangle
     * and the specified rectangle.  The intersection of two
     * rectangles is defined as the overlapping of the two
     * rectangles. If the rectangles do not have any overlap,
     * an empty <code>Rectangle</code> is returned.
     *@param r - the specified rectangle
     *@return a new Rectangle based on the results of the <code>intersect</code>
     * operation.
     */
    public Rectangle intersection(Rectangle r) {
        // The same instance still yields a new object, so the caller may change the result without
        // changing this one.
        if (this == r) {
            return new Rectangle(x, y, width, height);
        }

        int maxX = (x > r.x) ? x : r.x;
        int maxY = (y > r.y) ? y : r.y;
        // Edges are summed in long so x + width cannot overflow. The smaller edge is capped at
        // Integer.MAX_VALUE before narrowing.
        long tx = ((long) x) + ((long) width);
        long trw = ((long) r.x) + ((long) r.width);
        int minRW = (int) Math.min(0x7fffffffL, (tx < trw) ? tx : trw);

        long ty = ((long) y) + ((long) height);
        long trh = ((long) r.y) + ((long) r.height);
        int minRH = (int) Math.min(0x7fffffffL, (ty < trh) ? ty : trh);

        // Without overlap the result is (0,0,0,0). Example: (0,0,10,10) and (5,5,10,10) give
        // (5,5,5,5). Touching rectangles (0,0,10,10) and (10,0,5,5) give (10,0,0,5), which isEmpty
        // reports as empty.
        return new Rectangle((minRW < maxX) ? 0 : maxX, (minRH < maxY) ? 0 : maxY, (minRW < maxX) ? 0 : minRW - maxX,
                (minRH < maxY) ? 0 : minRH - maxY);
    }

    /**
     * Determines whether or not this <code>Rectangle</code> and the specified
     * <code>Rectangle</code> intersect.
     *@param r the specified <code>Rectangle</code>
     *@return <code>true</code> if the specified <code>Rectangle</code>
     * and this <code>Rectangle</code>
     *intersect; <code>false</code> otherwise.
     */
    public boolean intersects(Rectangle r) {
        // Shared edges do not count as intersecting. Any rectangle intersects itself, even an
        // empty one.
        return r == this || !(r.x >= (x + width) || r.y >= (y + height) || r.x + r.width <= x || r.y + r.height <= y);
    }

    /**
     * Determines whether or not this <code>Rectangle</code> is empty. A
     * <code>Rectangle</code> is
     * empty, if its width or height is not greater than zero.
     *@return  returns <code>true</code> if this <code>Rectangle</code>
     * is empty; <code>false</code> otherwise.
     */
    public boolean isEmpty() {
        // A negative width or height also counts as empty.
        return !(width > 0 && height > 0);
    }

    /**
     * Returns <code>String</code> describing the <code>Rectangle</code>.
     *@return a <code>String</code> representing this <code>Rectangle</code>
     */
    public String toString() {
        return "Rectangle {" + x + ", " + y + ", " + width + ", " + height + "}";
    }

    /**
     * Locates the union of this rectangle and the specified rectangle.
     * The union of two
     * rectangles is defined as the smallest rectangle that contains both
     * original rectangles.
     *@param r - the specified rectangle
     *@return a new Rectangle based on the results of the <code>union</code> operation.
     */

    public Rectangle combine(Rectangle r) {
        // Like union(Rectangle), but returns a new rectangle and leaves this one unchanged.
        int minX = (x < r.x) ? x : r.x;
        int minY = (y < r.y) ? y : r.y;
        int tx = x + width;
        int tr = (tx > r.x + r.width) ? tx : (r.x + r.width);
        int ty = y + height;
        int rh = (ty > r.y + r.height) ? ty : (r.y + r.height);

        return new Rectangle(minX, minY, tr - minX, rh - minY);
    }
}
