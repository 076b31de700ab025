/*
 * Smooth-scrolling contract: init and stop take positions, move and scrolling take deltas, and
 * each returns a boolean.
 */
package javax.microedition.lcdui;

public interface ISmoothScrollingable {
	public boolean init(int x, int y);

	public boolean move(int dx, int dy);

	public boolean scrolling(int dx, int dy);

	public boolean stop(int x, int y);
}
