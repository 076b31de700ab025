package com.ibm.oti.ipc;

import com.ibm.oti.ipc.tcpserver.IPCCommunicationTcpServer;

import java.io.IOException;

/**
 *  
 * IPCCommunication is the central communication entity in the IPC. It lets you
 * send messages to other hosts and also lets you register listeners for incoming
 * messages. 
 * The <code> getHostID() </code> method returns the internal ID for this device. 
 * It is mandatory for application or services to register as IncomingMessageListener 
 * to receive messages from hosts/devices on the IPC bus. For this purpose 
 * IPCCommunication#addMessageListener and IPCCommunication#removeMessageListener
 * are provided. Other hosts on the bus or the same host can send messages to 
 * specific host or a subset of hosts or broadcast a message to all hosts on 
 * the bus.
 * 
 */
public abstract class IPCCommunication {
  //The system property to find the IPC method from 
  private static final String PROPERTY_JAVA_IPC_METHOD = "java.ipc.method"; //$NON-NLS-1$


  /**
   * A factory for the different communications available. If
   * there are multiple available methods in the target system you
   * can use this to control which method is used from an application. 
   * The property "java.ipc.method" can be set to the implementation desired
   * before calling this method to control the implementation. 
   * 
   * @return an IPCCommunication instance of the class 
   */
  public static IPCCommunication createInstance() {
    //Read from property "java.ipc.method" the class name, if no property exists 
    //use the default TCP server
    System.out.println("-> createInstance @ IPCCommunication"); //$NON-NLS-1$
    String method = System.getProperty(PROPERTY_JAVA_IPC_METHOD);

    System.out.println("\tmethod: " + method); //$NON-NLS-1$

    if (method != null) {
      try {
        Class communicationClass = Class.forName(method);
        System.out.println("<- createInstance @ IPCCommunication: return (IPCCommunication)communicationClass.newInstance();"); //$NON-NLS-1$
        return (IPCCommunication) communicationClass.newInstance();
      } catch (ClassNotFoundException e) {
        //The method in the property doesn't exist in the system
        return new IPCCommunicationTcpServer();
      } catch (IllegalAccessException e) {
        //Not allowed to access the class 
        return new IPCCommunicationTcpServer();
      } catch (InstantiationException e) {
        //Class is abstract/Interface try to use default instead
        return new IPCCommunicationTcpServer();
      }
    }
    System.out.println("<- createInstance @ IPCCommunication: return new com.ibm.oti.ipc.tcpserver.IPCCommunicationTcpServer();"); //$NON-NLS-1$
    return new IPCCommunicationTcpServer();
  }

  protected ListenerGroup listeners;

  /**
   * Creates a new <code>IPCCommunication</code> instance.
   */
  protected IPCCommunication() {
    System.out.println("-> IPCCommunication @ IPCCommunication"); //$NON-NLS-1$
    this.listeners = new ListenerGroup();
    System.out.println("<- IPCCommunication @ IPCCommunication"); //$NON-NLS-1$
  }

  /**
   * Method to send a message to the bus. 
   * 
   * @param message
   *          the message to be sent over the bus.
   */
  public abstract void sendMessage(Message message) throws IOException;

  /**
   * Method that lets you know when listeners have started and stopped 
   * listening so that you can open and close network connection. 
   * 
   * @param listenerCount the number of listeners awaiting messages at the point of change. 
   */
  protected abstract void listenerCountChanged(int listenerCount);

  /** 
   * @return your hosts identification. 
   */
  public abstract HostID getHostID();

  /**
   * Will notify all listeners that a message has arrived.
   * @see IncomingMessageListener
   *  
   * @param message
   */
  protected void messageArrived(Message message) {
    this.listeners.notifyMessageArrived(message);
  }

  /**
   * Method to add a listener that will be notified for all messages.
   * 
   * @see IncomingMessageListener
   * 
   *  @param listener
   *            to be notified when a message arrives.
   */
  public void addMessageListener(IncomingMessageListener listener) {
    System.out.println("-> addMessageListener @ IPCCommunication"); //$NON-NLS-1$
    addMessageListener(listener, (MessageFilter) null);
    System.out.println("<- addMessageListener @ IPCCommunication"); //$NON-NLS-1$
  }

  /**
   * Method to add a listener that will be notified for all messages that passes 
   * the test for the MessageFilter.
   * 
   * @see IncomingMessageListener
   * @see MessageFilter
   * 
   * @param listener
   *            to be notified when a message arrives.
   * @param filter
   *            to test the messages against before notifying the listener.
   */
  public void addMessageListener(IncomingMessageListener listener, MessageFilter filter) {
    int newListenerCount = this.listeners.addMessageListener(listener, filter);
    listenerCountChanged(newListenerCount);
  }

  /**
   * Will add a listener that will be notified for all messages for a specific
   * destination/host.
   * 
   * @see IncomingMessageListener
   *  
   *  @param listener
   *            to be notified when a message arrives.
   *  @param destinationID the host ID of the host on this bus that you want messages for.
   */
  public void addMessageListener(IncomingMessageListener listener, final HostID destinationID) {
    addMessageListener(listener, new MessageFilter() {
      @Override
      public boolean accept(Message m) {
        return m.destination.equals(destinationID);
      }
    });
  }

  /**
   * Remove a listener so that it is no longer notified.
   * 
   * @see IncomingMessageListener
   * 
   * @param listener the listener to remove from receiving messages from this host.
   */
  public void removeMessageListener(IncomingMessageListener listener) {
    int newListenerCount = this.listeners.removeMessageListener(listener);
    listenerCountChanged(newListenerCount);
  }

  /**
   * Remove all listeners so that they are no longer notified.
   * This is method safe to call before closing.
   * 
   * @see IncomingMessageListener
   */
  public void removeAllMessageListeners() {
    int newListenerCount = this.listeners.removeAllMessageListeners();
    listenerCountChanged(newListenerCount);
  }
}
