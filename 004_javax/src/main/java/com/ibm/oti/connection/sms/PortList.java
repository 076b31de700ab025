/*
 * First-in, first-out queue of received messages for one port, filled by
 * Connection.waitForIncoming and drained by Connection.receive; the constructor ignores its port
 * argument.
 */
package com.ibm.oti.connection.sms;

public class PortList{
	private int count = 0;
	private MessageVector head;
	PortList(int thisPort){
	}
	
	synchronized void enqueue(MessageVector i){
		count++;
		synchronized(this){
			if(head != null){
				MessageVector temp = head;
				while(temp.getNext() != null){
					temp = temp.getNext();
				}
				temp.setNext(i);
			}else{
				head = i;
			}
			notifyAll();
		}
	}

	synchronized MessageVector dequeue(){
		// When the queue is empty, this waits once for enqueue or signalWaiters; waking to a null
		// head returns null, which receive turns into an InterruptedIOException.
		if(!(count>0)){
			try {
				wait();
				//if still nothing there
				if(!(head != null))
					return null;
			}catch(InterruptedException ie){
					return null;
			}
		}
		MessageVector temp = head;
		head = head.getNext();
		if(count>0)
			count--;
		return temp;
	}
	
	synchronized void signalWaiters(){
		notifyAll();
	}
}
