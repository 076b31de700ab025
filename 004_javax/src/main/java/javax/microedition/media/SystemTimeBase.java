/*
 * Counts microseconds since this class was initialized, using the millisecond system clock.
 */
package javax.microedition.media;

class SystemTimeBase implements TimeBase 
{
	private static long startTime = System.currentTimeMillis(); 
	
	public long getTime()
	{
		long nowTime = System.currentTimeMillis();
		// Milliseconds times 1000 give microseconds; 5 ms elapsed returns 5000.
		return (nowTime - startTime) * 1000;
	}

}
