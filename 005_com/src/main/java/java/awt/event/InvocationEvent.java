/*
 * Wraps a Runnable that dispatch runs through EventQueue.invokeAndWait while holding a lock on the
 * notifier, then wakes every thread waiting on that notifier. A failure is either rethrown as a
 * RuntimeException or stored for getException, depending on catchExceptions.
 */
package java.awt.event;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * An event that executes the {@link Runnable#run()}method on an object
 */
public class InvocationEvent extends AWTEvent implements ActiveEvent {
	public final static int INVOCATION_FIRST = 1200;
	public final static int INVOCATION_DEFAULT = INVOCATION_FIRST;
	public final static int INVOCATION_LAST = INVOCATION_DEFAULT;

	protected Runnable runnable;

	protected Object notifier;

	/**
	 * When true, dispatch stores the failure instead of throwing it.
	 */
	protected boolean catchExceptions;

	private Exception fException;

	public InvocationEvent(Object source, Runnable runnable) {
		this(source, INVOCATION_DEFAULT, runnable, null, false);
	}

	public InvocationEvent(Object source, Runnable runnable, Object notifier,
			boolean catchExceptions) {
		this(source, INVOCATION_DEFAULT, runnable, notifier, catchExceptions);
	}

	protected InvocationEvent(Object source, int id, Runnable runnable,
			Object notifier, boolean catchExceptions) {
		super(source, id);
		this.runnable = runnable;
		this.notifier = notifier;
		this.catchExceptions = catchExceptions;
	}

	public void dispatch() {
		// With no notifier a fresh private lock is used, so the notifyAll below wakes no one.
		Object tempNotifier = (notifier == null) ? new Object() : notifier;

		synchronized (tempNotifier) {
			try {
				// Cleared on each dispatch so that a result from an earlier run does not persist.
				fException = null;

				Exception tempException = null;

				try {
					EventQueue.invokeAndWait(runnable);
				} catch (InvocationTargetException e) {
					tempException = e;
				} catch (InterruptedException e) {
					tempException = e;
				}

				if (tempException != null) {
					if (tempException instanceof InvocationTargetException) {
						Throwable t = ((InvocationTargetException) tempException)
								.getTargetException();

						// The cause is unwrapped only when it is an Exception; an Error leaves the
						// InvocationTargetException in place.
						if (t instanceof Exception) {
							tempException = (Exception) t;
						}
					}

					if (!catchExceptions) {
						if (tempException instanceof RuntimeException) {
							throw (RuntimeException) tempException;
						}

						// Checked exceptions are rethrown with only their toString text, not as a
						// cause.
						throw new RuntimeException(tempException.toString());
					}

					fException = tempException;
				}
			} finally {
				// Runs in finally so that waiting threads wake even when dispatch throws.
				tempNotifier.notifyAll();
			}
		}
	}

	/**
	 * Non-null only after a failed dispatch with catchExceptions set.
	 */
	public Exception getException() {
		return fException;
	}

	public String paramString() {
		StringBuffer buffer = new StringBuffer(super.paramString());

		switch (getID()) {
		case INVOCATION_DEFAULT:
			buffer.append("INVOCATION_DEFAULT"); //$NON-NLS-1$
			break;

		default:
			buffer.append("unknown"); //$NON-NLS-1$
			break;
		}

		return buffer.toString();
	}
}
