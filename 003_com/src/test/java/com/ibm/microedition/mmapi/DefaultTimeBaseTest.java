/*
 * Checks that DefaultTimeBase counts microseconds from its creation and holds its value once
 * stopClock is called.
 */
package com.ibm.microedition.mmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DefaultTimeBaseTest {

	@Test
	public void stoppedClockKeepsElapsedMicroseconds() throws InterruptedException {
		DefaultTimeBase clock = new DefaultTimeBase();
		Thread.sleep(20);
		// Sleeping 20 ms means at least 20000 microseconds have passed.
		assertTrue(clock.getTime() >= 20000);
		clock.stopClock();
		long stopped = clock.getTime();
		assertTrue(stopped >= 20000);
		Thread.sleep(20);
		// After stopClock, a further 20 ms leaves the reading unchanged.
		assertEquals(stopped, clock.getTime());
	}
}
