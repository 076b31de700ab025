/*
 * Runs one background thread per Display that calls every registered Runnable, then sleeps 200 ms
 * between rounds. Static parallel arrays map each Display to its Animator, and getAnimator creates
 * and registers one on first request. add starts the thread when the list goes from empty to
 * non-empty, and the thread ends once it finds the list empty. notify pauses the loop on any
 * window event other than activation. List changes and each round of calls synchronize on the
 * animator itself.
 */
package javax.microedition.lcdui;

import com.ibm.ive.midp.Event;

/**
 * The Animator encapsulates a thread responsible for multiplexing ticks
 * onto Runnables that are interested in animation.  There is a animating Thread
 * for each Display, and there can be multiple Runnables added to each animating Thread
 *
 */
final class Animator implements Runnable {
	/**
	 * This is the sleep after each round, so the real period is 200 ms plus the time the runnables
	 * take.
	 */
	private static final int TIMEOUT = 200;

	private Runnable[] fRunnables;
	private int fRunnablesLength;
	private boolean fRunning;
	private boolean fPaused;
	private Thread fThread;
	private Object fSyncObject;

	static Animator[] gAnimators;
	static Display[] gDisplays;
	static int gDisplaysLength;

	private Animator() {
		fRunnables = new Runnable[10];
		fRunnablesLength = 0;
		fPaused = false;
		fSyncObject = this;
	}
	public void run() {
		waitForRunnables();
		while (fRunning) {
			if (fRunnablesLength != 0) {
				synchronized (fSyncObject) {
					try {
						while (fPaused && fRunning) fSyncObject.wait();
					} catch (InterruptedException e) {}
					// Runnables run in insertion order while holding the lock, so add and remove
					// from other threads wait until the round ends.
					int len = fRunnablesLength;
					for (int i = 0; i < len; i++) {
						fRunnables[i].run();
					}
				}
				try {
					Thread.sleep(TIMEOUT);
				} catch (InterruptedException e) {}
			} else {
				synchronized (fSyncObject) {
					// The count is rechecked under the lock so that an add racing with this check
					// keeps the thread alive; otherwise fRunning is cleared, and the next add on
					// an empty list starts a new thread.
					if (fRunnablesLength == 0) {
						fRunning = false;
						break;
					}
				}
			}
		}
	}
	private void start() {
		// A thread that already exited has cleared fRunning, so a fresh thread is created rather
		// than restarting the old one.
		if (!fRunning) {
			fThread = new Thread(this);
			fRunning = true;
			fThread.start();
		}
	}
	private void stop() {
		synchronized (fSyncObject) {
			fRunning = false;
			fThread = null;
			fRunnables = null;
			fRunnablesLength = 0;
			// stop also wakes a thread blocked in waitForRunnables or in the pause loop, so that
			// it sees fRunning false and ends.
			fSyncObject.notifyAll(); // Wakes up the thread if it's waiting on an empty list.
		}
	}
	private void waitForRunnables() {
		synchronized (fSyncObject) {
			// The loop rechecks after each wakeup, so the thread waits when it is started before
			// any runnable is present.
			while (fRunning && (fRunnables == null || fRunnablesLength == 0)) {
				try {
					fSyncObject.wait();
				} catch (InterruptedException e) {}
			}
		}
	}
	void add(Runnable r) {
		boolean empty = false;
		synchronized (fSyncObject) {
			if (fRunnablesLength == 0) {
				empty = true;
			}
			// When full, the capacity doubles, for example from 10 to 20 to 40.
			if (fRunnablesLength == fRunnables.length) {
				Runnable[] newRunnables = new Runnable[2 * fRunnables.length];
				System.arraycopy(fRunnables, 0, newRunnables, 0, fRunnables.length);
				fRunnables = newRunnables;
			}
			fRunnables[fRunnablesLength++] = r;
			fSyncObject.notifyAll(); // Wakes up any waiting threads.
			if (empty && !fRunning) {
				start();
			}
		}
	}
	void remove(Runnable r) {
		if (fRunnablesLength == 0) return; // The list is empty, so there's nothing to remove.
		synchronized (fSyncObject) {
			// Only the first matching entry is removed, and later entries shift left so the call
			// order is kept.
			for (int i = 0; i < fRunnablesLength; i++) {
				if (fRunnables[i] == r) {
					fRunnablesLength--;
					for (int j = i; j < fRunnablesLength; j++) {
						fRunnables[j] = fRunnables[j + 1];
					}
					break;
				}
			}
		}
	}
	void shutdown(Display d) {
		// The display's entry is removed from both static arrays by shifting them in step, which
		// keeps each index pairing a display with its animator.
		stop();
		for (int i = 0; i < gDisplaysLength; i++) {
			if (gDisplays[i] == d) {
				gDisplaysLength--;
				for (int j = i; j < gDisplaysLength; j++) {
					gDisplays[j] = gDisplays[j + 1];
					gAnimators[j] = gAnimators[j + 1];
				}
				break;
			}
		}
	}
	static Animator getAnimator(Display d) {
		for (int i = 0; i < gDisplaysLength; i++) {
			if (gDisplays[i] == d) {
				return gAnimators[i];
			}
		}
		Animator a = new Animator();
		// Both arrays double together, so they keep equal lengths and matching indices.
		if (gDisplaysLength == gDisplays.length) {
			Display[] newDisplays = new Display[2 * gDisplays.length];
			System.arraycopy(gDisplays, 0, newDisplays, 0, gDisplays.length);
			gDisplays = newDisplays;
			Animator[] newAnimators = new Animator[2 * gAnimators.length];
			System.arraycopy(gAnimators, 0, newAnimators, 0, gAnimators.length);
			gAnimators = newAnimators;
		}
		gDisplays[gDisplaysLength] = d;
		gAnimators[gDisplaysLength] = a;
		gDisplaysLength++;
		return a;
	}
	static void notify(Display d, int eventID) {
		// Only the animator registered for d is changed, and a display with no animator is
		// ignored.
		for (int i = 0; i < gDisplaysLength; i++) {
			if (gDisplays[i] == d) {
				synchronized (gAnimators[i].fSyncObject) {
					// -11 resumes the animation, any other event pauses it.
					if (eventID == Event.WINDOW_ACTIVATE) {
						gAnimators[i].fPaused = false;
						gAnimators[i].fSyncObject.notifyAll();
					} else {
						gAnimators[i].fPaused = true;
					}
				}
				break;
			}
		}
	}

	static {
		// Both arrays start at length 10 and must grow together.
		gAnimators = new Animator[10];
		gDisplays = new Display[gAnimators.length];
		gDisplaysLength = 0;
	}
}
