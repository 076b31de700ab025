/*
 * Per-port queue of MessageVector nodes. A producer appends with addMessageVector, and a consumer
 * takes the head with getFirstMessageVector, blocking while the queue is empty. numberOfVector
 * counts queued nodes, and msgListenerCount counts listener claims, which checkMessageVector adds
 * and each take removes. destroyWait wakes blocked threads so they can return.
 */
package com.ibm.oti.connection;

import com.ibm.ive.logging.Logger;

public class PortList {
	private int           port;
	private MessageVector root ;
	private MessageVector last ;
	private volatile int  numberOfVector;
	private int           msgListenerCount;

	public PortList(int port) {
		this.port      = port;
		numberOfVector = 0;
	}

	/**
	 * Walks from root to the tail on every add, so the cost grows with queue length. notifyAll
	 * wakes any thread blocked in getFirstMessageVector.
	 */
	public synchronized void addMessageVector(MessageVector newNode) {
		numberOfVector++;
		if (root == null) {
			root = newNode;
		} else {
			MessageVector tmpRoot = root;
			while (tmpRoot.getNext() != null) {
				tmpRoot = tmpRoot.getNext();
			}
			tmpRoot.setNext(newNode);
		}
		notifyAll();
	}

	public synchronized MessageVector getFirstMessageVector() {

		// Waits only once. A wake-up from destroyWait with nothing queued sees a null root and
		// returns null, and an interrupt also returns null.
		if (numberOfVector == 0){
			try {
				Logger.log (486540303, 67108864,
					    "[Java][PortList.java][getFirstMessageVector] Waiting for message to come in");            
				wait();
				Logger.log (486540303, 67108864,
					    "[Java][PortList.java][getFirstMessageVector] Waiting for message to come in (wait finished)");
				if (root == null) return null;
			} catch (InterruptedException interruptEx) {			
			        return null;	
        }
		}

		MessageVector tmp = root;
		root = root.getNext();
		if (numberOfVector > 0) {
			numberOfVector--;
		}
		if (msgListenerCount > 0) {
			msgListenerCount--;
		}
		return tmp;
	}

	public int getNumberOfVector(){
		return numberOfVector;
    }

	/**
	 * Returns 1 when nothing is queued or when claims already cover every queued message, and 0
	 * otherwise. Either way it adds one claim; for example, 2 queued with 1 claim returns 0 and
	 * leaves 2 claims.
	 */
	public synchronized int checkMessageVector() {
		int tmp = 0;
		if (numberOfVector == 0) {
			Logger.log (486540303, 67108864,
			            "[Java][PortList.java][checkMessageVector] numberOfVector=0, before wait()");
				tmp = 1;
				Logger.log (486540303, 67108864,
			    	        "[Java][PortList.java][checkMessageVector] numberOfVector=0, after wait()");		     
		} else if (msgListenerCount >= numberOfVector) {
			Logger.log (486540303, 67108864,
			            "[Java][PortList.java][checkMessageVector] msgListenerCount >= numberOfVector, before wait()");
				tmp = 1;
			    Logger.log (486540303, 67108864,
			    	        "[Java][PortList.java][checkMessageVector] msgListenerCount >= numberOfVector, after wait()");
		}
		Logger.log (486540303, 67108864,
				    "[Java][PortList.java][checkMessageVector] before msgListenerCount++");
		msgListenerCount++;
		return tmp;
	}

	public void destroyWait (Object obj) {
	    synchronized(this) {
	        notifyAll();
	    }
	    if (obj != null) {
	        synchronized(obj) {
	            obj.notifyAll();
	        }
	    }
	        
	}	
	public synchronized void setmsgListenerCountable (int value) {
        Logger.log (486540303, 67108864,
                    "[Java][PortList.java][setmsgListenerCountable] msgListenerCount : "+value);		
		msgListenerCount = value;
	}
}
