package com.ibm.oti.ipc;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Util class used by the {@link IPCCommunication} implementations to notify listeners
 * when a Message has arrived or altered the number of listeners.
 * 
 * @see IncomingMessageListener 
 * @see MessageFilter 
 * 
 */
public class ListenerGroup {
  private Vector listeners;

  /**
   * Creates a new <code>ListenerGroup</code> instance.
   */
  public ListenerGroup() {
    System.out.println("-> ListenerGroup @ ListenerGroup"); //$NON-NLS-1$
    this.listeners = new Vector();
    System.out.println("<- ListenerGroup @ ListenerGroup"); //$NON-NLS-1$
  }

  /**
   * Call to notify all registered IncomingMessageListeners about the message arrival.
   *
   * @param message the message to notify the listeners about.
   */
  public void notifyMessageArrived(Message message) {
    Object[] snapshot;
    synchronized (this.listeners) {
      snapshot = new Object[this.listeners.size()];
      this.listeners.copyInto(snapshot);
    }
    for (int i = 0; i < snapshot.length; i++) {
      ListenerEntry entry = (ListenerEntry) snapshot[i];
      entry.notifyListenerIfFilter(message);
    }
  }

  /**
   * Method to add a listener that will be notified for all messages that passes 
   * the test for the MessageFilter.
   *
   * @param listener the listener to notify when a message has arrived.
   * @return the total number of listeners for this instance.
   */
  public int addMessageListener(IncomingMessageListener listener, MessageFilter filter) {
    //If listener already exist remove it
    this.listeners.removeElement(getEntry(listener)); //Does nothing if the element doesn't exist.

    //Add listener
    this.listeners.addElement(new ListenerEntry(listener, filter));
    return this.listeners.size();
  }

  /**
   * Method to remove a listener that will be notified for all messages. This listener
   * must be added before, otherwise the method returns without error. 
   * 
   * @param listener the listener to be removed.
   * @return the total number of listeners for this instance.
   */
  public int removeMessageListener(IncomingMessageListener listener) {
    this.listeners.removeElement(getEntry(listener));
    return this.listeners.size();
  }

  /**
  * Method to remove all listeners from notifying for messages. 
  * 
  * @return the total number of listeners for this instance.
  */
  public int removeAllMessageListeners() {
    this.listeners.removeAllElements();
    return this.listeners.size();
  }

  private ListenerEntry getEntry(IncomingMessageListener listener) {
    for (Enumeration elements = this.listeners.elements(); elements.hasMoreElements();) {
      ListenerEntry entry = (ListenerEntry) elements.nextElement();
      if (entry.matchingListener(listener)) {
        return entry;
      }
    }
    return null;
  }

  /**
   * ListenerEntry - class representing a listener and it's MessageFilter. 
   * 
   */
  private class ListenerEntry {
    IncomingMessageListener listener;
    MessageFilter filter;

    /**
     * Constructor for an entry. New instances are created by {@link ListenerGroup#addMessageListener(IncomingMessageListener, MessageFilter)}.
     */
    public ListenerEntry(IncomingMessageListener listener, MessageFilter filter) {
      this.listener = listener;
      this.filter = filter;
    }

    /**
     * Method to evaluate the listener due to the message and will notify the listener if qualified by MessageFilter.
     * 
     * @param message the IPC message use when evaluating the MessageFilter.
     * @see MessageFilter#accept(Message)
     */
    public void notifyListenerIfFilter(Message message) {
      if (this.filter == null || this.filter.accept(message)) {
        this.listener.processMessage(message);
      }
    }

    /**
     * Method to compare a message listeners with its contained listener.
     * @return <b>true</b> if the internal and the provided listener are the same.
     */
    public boolean matchingListener(IncomingMessageListener listener2) {
      return this.listener.equals(listener2);
    }
  }
}
