package com.ibm.oti.connection.mms;

import com.ibm.oti.connection.PortList;

/**
 * FIFO of received multipart messages for one application id: a PortList of MultiMessageVectors.
 */
public class AppidList extends PortList {

	public AppidList(String appId) {
		super(0);
	}

	public void addMultipartMessageVector(MultiMessageVector newNode) {
		addMessageVector(newNode);
	}

	/**
	 * Waits once while the queue is empty; a wake with the queue still empty (destroyWait) or an
	 * interrupt returns null.
	 */
	public MultiMessageVector getFirstMultipartMessageVector() {
		return (MultiMessageVector) getFirstMessageVector();
	}
}
