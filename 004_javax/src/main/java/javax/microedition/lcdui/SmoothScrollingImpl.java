/*
 * Turns pointer drags on a Scrollable into direct scrolling and quick flicks into a decaying
 * fling. init records the press, move scrolls by each drag step once the drag has passed a
 * distance threshold, and scrolling decides on release whether the gesture was quick and long
 * enough to fling. One background thread per instance performs fling steps; gesture state and each
 * step are guarded by _scrollingLock, so a new press and a fling step never interleave. Thresholds
 * come from native calls and are cached in static fields.
 */
package javax.microedition.lcdui;

public class SmoothScrollingImpl implements ISmoothScrollingable {

	private Scrollable _scrollable;

	/**
	 * Y of the press; the fling distance is measured from here.
	 */
	private int _y0;

	/**
	 * Y of the last pointer event, used for the per-event drag step.
	 */
	private int _y1;

	private long _initTime;

	private boolean _isReady = false;

	private boolean _isMoving = false;

	private Object _scrollingLock = new Object();

	private ScrollThread _thread;

	private static int _distanceThresholdToMove = 0;

	private static int _distanceThresholdToScrolling = 0;

	private static int _timeThresholdToScrolling = 0;

	public SmoothScrollingImpl(Scrollable scrollable) {
		_scrollable = scrollable;
	}

	public boolean init(int x, int y) {
		synchronized (_scrollingLock) {
			// A new press halts a running fling; the thread then parks until startScrolling.
			if (_thread != null && _thread.fRunning) {
				_thread.stopScrolling();
			}

			_y0 = y;
			_y1 = y;
			_isReady = true;
			_isMoving = false;
			_initTime = System.currentTimeMillis();
		}

		return true;
	}

	public boolean move(int x, int y) {
		synchronized (_scrollingLock) {
			if (!_isReady)
				return false;

			// Content moves against the finger: dragging down 10 pixels scrolls by -10. Once the
			// threshold is passed, every later step scrolls.
			int dy = _y1 - y;
			if (!_isMoving) {
				int absdy = Math.abs(dy);
				_isMoving = absdy > getDistanceThresholdToMove();
			}

			if (_isMoving) {
				_scrollable.scroll(0, dy);
			}
			
			_y1 = y;
			return _isMoving;

		}
	}

	public boolean scrolling(int x, int y) {
		synchronized (_scrollingLock) {
			if (!_isReady)
				return false;

			long dt = System.currentTimeMillis() - _initTime;
			int dy = _y0 - y;

			// A fling needs a release within the time threshold of the press and a total travel
			// beyond the distance threshold; that travel becomes the first step.
			if (dt < getTimeThresholdToScrolling()
					&& Math.abs(dy) > getDistanceThresholdToScrolling()) {
				if (_thread == null) {
					_thread = new ScrollThread(this, dy);
					_thread.start();
				} else {
					// The existing thread is reused: stopped, given the new step and woken again.
					_thread.stopScrolling();
					_thread.dy = dy;
				}
				
				_thread.startScrolling();
				
				return true;
			}
		}

		return false;
	}

	public boolean stop(int x, int y) {
		return false;
	}

	/**
	 * Ends the fling thread when the content is disposed, so it no longer holds the content. A
	 * later fling starts a new one.
	 */
	void dispose() {
		synchronized (_scrollingLock) {
			if (_thread != null) {
				_thread.interrupt();
				_thread = null;
			}
		}
	}

	private static int getDistanceThresholdToMove() {
		// 0 marks a value not fetched yet, so a native result of 0 is fetched again on every call.
		if (_distanceThresholdToMove == 0) {
			_distanceThresholdToMove = getNativeDistanceThresholdToMove();
		}

		return _distanceThresholdToMove;
	}

	private static int getDistanceThresholdToScrolling() {
		if (_distanceThresholdToScrolling == 0) {
			_distanceThresholdToScrolling = getNativeDistanceThresholdToScrolling();
		}

		return _distanceThresholdToScrolling;
	}

	private static int getTimeThresholdToScrolling() {
		if (_timeThresholdToScrolling == 0) {
			_timeThresholdToScrolling = getNativeTimeThresholdToScrolling();
		}

		return _timeThresholdToScrolling;
	}

	private native static int getNativeDistanceThresholdToMove();

	private native static int getNativeDistanceThresholdToScrolling();

	private native static int getNativeTimeThresholdToScrolling();

	static class ScrollThread extends Thread {
		// pause between two steps of a fling, in milliseconds
		private static final int STEP_DELAY = 50;

		/**
		 * Written from the pointer thread and read by run, hence volatile.
		 */
		volatile boolean fRunning = true;

		int dy = 0;

		final SmoothScrollingImpl owner;

		public ScrollThread(SmoothScrollingImpl impl, int dy) {
			owner = impl;
			fRunning = true;
			this.dy = dy;
		}

		public void startScrolling() {
			fRunning = true;
			synchronized (this) {
				this.notify();
			}
		}

		public void stopScrolling() {
			fRunning = false;
		}

		public void run() {
			while (true) {
				// Parks here between flings until startScrolling notifies. An interrupt from
				// dispose ends the thread.
				synchronized (this) {
					while (!fRunning) {
						try {
							wait();
						} catch (InterruptedException e) {
							return;
						}
					}
				}

				synchronized (owner._scrollingLock) {
					// A step that does not change the offset, at either end of the layout, ends
					// the fling.
					if (!owner._scrollable.scroll(0, dy)) {
						fRunning = false;
						continue;
					}

					// slow down the scrolling step by step until it no longer changes
					int ty = (int) (dy * 0.95);
					if (ty == dy) {
						fRunning = false;
					} else {
						dy = ty;
					}
				}

				try {
					Thread.sleep(STEP_DELAY);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
