package com.ibm.ive.midp;

/**
 * FIFO queue whose getNextObject blocks while it is empty. Once closed, postObject drops elements and
 * getNextObject returns null.
 */
public class BlockingQueue {
	private FastVector elements = new FastVector();
	private boolean closed = false;

	public void postObject(Object element) {
		synchronized (this) {
			if (closed) {
				return;
			}
			
			elements.addElement(element);
			notifyAll();
		}
	}

	public Object getNextObject() {
		synchronized (this) {
			if (closed) {
				return null;
			}

			while (elements.size() == 0 && !closed) {
				try {
					wait();
				} catch(InterruptedException e) {
					break;
				}
			}
			
			if (closed) {
				return null;
			}
			// An interrupt with nothing queued also returns null.
			if (elements.size() == 0) {
				return null;
			}
			Object result = elements.elementAt(0);
			elements.removeElementAt(0);
			return result;
		}
	}
	
	public void close() {
		synchronized (this) {
			closed = true;
			notifyAll();
		}
	}
}
