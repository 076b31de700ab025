/*
 * JUnit checks of Rectangle's intersection, intersects, contains, combine and union, with right
 * and bottom edges treated as exclusive.
 */
package com.ibm.ive.midp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RectangleTest {

	@Test
	public void intersectionOfOverlappingAndDisjointRectangles() {
		Rectangle a = new Rectangle(0, 0, 10, 10);
		assertEquals(new Rectangle(5, 5, 5, 5), a.intersection(new Rectangle(5, 5, 10, 10)));
		assertTrue(a.intersection(new Rectangle(20, 20, 5, 5)).isEmpty());
		// edges summed past Integer.MAX_VALUE do not wrap
		assertEquals(new Rectangle(10, 0, Integer.MAX_VALUE - 10, 10),
				new Rectangle(10, 0, Integer.MAX_VALUE, 10).intersection(new Rectangle(0, 0, Integer.MAX_VALUE, 10)));
	}

	@Test
	public void sharedEdgesDoNotIntersect() {
		Rectangle a = new Rectangle(0, 0, 10, 10);
		// Columns 0 to 9 belong to a, so a rectangle starting at x 10 only touches it.
		assertFalse(a.intersects(new Rectangle(10, 0, 5, 5)));
		assertTrue(a.intersects(new Rectangle(9, 9, 5, 5)));
		assertTrue(a.contains(9, 9));
		assertFalse(a.contains(10, 10));
	}

	@Test
	public void unionGrowsToCoverBoth() {
		Rectangle a = new Rectangle(0, 0, 10, 10);
		// Spans x -5 to 15 and y 0 to 30, hence width 20 and height 30; a itself stays unchanged.
		assertEquals(new Rectangle(-5, 0, 20, 30), a.combine(new Rectangle(-5, 20, 20, 10)));
		// union grows a in place: covering 5 to 15 on both axes makes it 15 by 15.
		a.union(5, 5, 10, 10);
		assertEquals(new Rectangle(0, 0, 15, 15), a);
	}
}
