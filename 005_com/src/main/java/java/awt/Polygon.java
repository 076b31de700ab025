/*
 * Stores a polygon as parallel x and y arrays plus a count of vertices in use, growing the arrays
 * by a fixed step as points are added. Bounds are computed on first request and cached, and
 * translate and addPoint adjust that cache in place. Containment rejects points outside the bounds
 * before running the crossing test.
 */
package java.awt;

import java.io.Serializable;

public class Polygon implements Shape, Serializable {
	static final long serialVersionUID = -6460061437900069969L;

	public int[] xpoints;

	public int[] ypoints;

	public int npoints;

	protected Rectangle bounds;

	static int ARRAY_INCREMENT = 4;

	public Polygon() {
		this(new int[ARRAY_INCREMENT], new int[ARRAY_INCREMENT], 0);
	}

	public Polygon(int[] xpoints, int[] ypoints, int npoints) {
		if (npoints < 0)
			throw new NegativeArraySizeException();
		if (npoints > Math.min(xpoints.length, ypoints.length))
			throw new IndexOutOfBoundsException();
		// Only the first npoints entries are vertices; cloning keeps later changes to the caller's
		// arrays from reaching this polygon.
		this.xpoints = xpoints.clone();
		this.ypoints = ypoints.clone();
		this.npoints = npoints;
	}

	public void translate(int x, int y) {
		for (int i = 0; i < npoints; i++) {
			xpoints[i] += x;
			ypoints[i] += y;
		}
		if (bounds != null) {
			bounds.translate(x, y);
		}
	}

	public void addPoint(int x, int y) {
		if (npoints == xpoints.length) {
			// Grows by ARRAY_INCREMENT, so four filled slots become an array of eight.
			int[] temp = new int[npoints + ARRAY_INCREMENT];
			System.arraycopy(xpoints, 0, temp, 0, npoints);
			xpoints = temp;
		}
		if (npoints == ypoints.length) {
			int[] temp = new int[npoints + ARRAY_INCREMENT];
			System.arraycopy(ypoints, 0, temp, 0, npoints);
			ypoints = temp;
		}
		xpoints[npoints] = x;
		ypoints[npoints] = y;
		npoints++;
		if (bounds != null) {
			bounds.add(x, y);
		}
	}

	public Rectangle getBounds() {
		if (npoints == 0) {
			// An empty polygon gets a fresh empty rectangle, and nothing is cached.
			return new Rectangle(0, 0, 0, 0);
		}
		if (bounds == null) {
			int minX = xpoints[0];
			int minY = ypoints[0];
			int maxX = xpoints[0];
			int maxY = ypoints[0];
			for (int i = 1; i < npoints; i++) {
				int x = xpoints[i];
				int y = ypoints[i];
				if (x < minX)
					minX = x;
				if (y < minY)
					minY = y;
				if (x > maxX)
					maxX = x;
				if (y > maxY)
					maxY = y;
			}
			bounds = new Rectangle(minX, minY, maxX - minX, maxY - minY);
		}
		// Returns a copy so callers cannot alter the cached bounds.
		return new Rectangle(bounds);
	}

	public Rectangle getBoundingBox() {
		return getBounds();
	}

	public boolean contains(Point point) {
		return contains(point.x, point.y);
	}

	public boolean contains(int localx, int localy) {
		// Even-odd rule: count the edges crossed by a horizontal ray going
		// left from the point; an odd count means the point is inside.
		if (!getBounds().contains(localx, localy))
			return false;
		boolean contains = false;
		// j trails i and starts at the last vertex, so the closing edge is tested too. The
		// half-open y test skips horizontal edges, which avoids dividing by zero.
		for (int i = 0, j = npoints - 1; i < npoints; j = i++)
			if (((ypoints[i] <= localy && localy < ypoints[j]) || (ypoints[j] <= localy && localy < ypoints[i]))
					&& (localx < (double) (xpoints[j] - xpoints[i])
							* (localy - ypoints[i]) * 1.0
							/ (ypoints[j] - ypoints[i]) + xpoints[i]))
				contains = !contains;
		return contains;
	}

	public boolean inside(int x, int y) {
		return contains(x, y);
	}

}
