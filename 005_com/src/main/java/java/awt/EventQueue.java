package java.awt;

import com.ibm.oti.awt.Util;

import java.awt.event.AWTEventListener;
import java.lang.reflect.InvocationTargetException;
import java.util.EmptyStackException;
import java.util.Stack;

/**
 * EventQueue is a wrapper around a queue of pending events.
 *
 * @see AWTEvent
 * @see Event
 */
public class EventQueue {
    /**
     * Singly linked pending list; both ends are null when empty. An item whose awtEvent is null
     * was removed or coalesced and is skipped on read.
     */
    Item head, tail;
    volatile EventDispatchThread dispatchThread;
    /**
     * Queues pushed onto this one; getCurrentEventQueue follows the top of each stack, so posts
     * reach the innermost pushed queue.
     */
    Stack queueStack = new Stack();
    EventQueue parent;
    
    private final static transient boolean Debug = false;

static class EventDispatchThread extends Thread {
    EventQueue eventQueue;
    static int count = 0;
        
    public EventDispatchThread (EventQueue eventQueue) {
        super("AWT EventDispatchThread-" + (count++));
        this.eventQueue = eventQueue;
    }

    public void run () {
        eventQueue.eventLoop (new EventLoop());
    }
}

static class Item {
    AWTEvent awtEvent;
    Item next;
}

static class EventLoop {
    public boolean running () {
        return Util.keepAWTEventLoopRunning();
    }
}

// dummy event used to wake a blocked EventQueue
static class WakeEvent extends AWTEvent implements ActiveEvent {
    public WakeEvent () {
        // Does nothing when dispatched; its only effect is to make a blocked getNextEvent return
        // so the loop checks running() again. Its source is not a Component, so it is never
        // coalesced.
        super ("", 0);
    }
    public void dispatch () {
        // do nothing
    }
}

// dummy event used by EventQueue.invokeAndWait/Later
static class RunnableEvent extends AWTEvent implements ActiveEvent {
    Exception exception;

    public RunnableEvent (Runnable source) {
        super (source, 0);
    }

    public Exception getException() {
        return exception;
    }
    
    /**
     * Runs under the event's monitor so notifyAll reaches the thread waiting in invokeAndWait; an
     * exception is kept for that thread to rethrow.
     */
    public void dispatch () {
        // dispatch the event and signal completion to invokeAndWait via
        // notifyAll();
        synchronized (this) {
            try {
                ((Runnable)getSource()).run();
            } catch (Exception e) {
                exception = e;
            } finally {
                notifyAll();
            }
        }
    }
}

public static void invokeAndWait (Runnable runnable) throws InterruptedException, InvocationTargetException {
    EventQueue eventQueue = Toolkit.getDefaultToolkit().getSystemEventQueueImpl().getCurrentEventQueue();
    // Waiting here on the dispatch thread would block the very thread that must run the event.
    if (eventQueue.dispatchThread == Thread.currentThread()) {
        throw new AWTError ("calling from the dispatch thread");
    }
    // A null runnable is swapped for one that throws, so the failure shows on the dispatch thread
    // and comes back from invokeAndWait as InvocationTargetException.
    if (runnable == null) {
        runnable = new Runnable() {
            public void run () {
                throw new NullPointerException();
            }
        };
    }
    RunnableEvent event = new RunnableEvent (runnable);
    // Posting while holding the event's lock means dispatch cannot reach notifyAll until wait has
    // released it, so the notification is not lost.
    synchronized (event) {
        eventQueue.postEvent (event);
        event.wait();
    }
    if (event.getException() != null) {
        throw new InvocationTargetException (event.getException());
    }
}

/**
 * Posts the given Runnable to the current event queue so that its
 * <code>run()</code> method is called on the dispatch thread.
 */
public static void invokeLater (Runnable runnable) {
    if (runnable == null) {
        runnable = new Runnable() {
            public void run () {
                throw new NullPointerException();
            }
        };
    }
    RunnableEvent event = new RunnableEvent (runnable);
    EventQueue eventQueue = Toolkit.getDefaultToolkit().getSystemEventQueueImpl().getCurrentEventQueue();
    eventQueue.postEvent (event);
}

/**
 * Answers <code>true</code> if the dispatch thread is the current thread.
 */
public static boolean isDispatchThread () {
    // Compares against the innermost queue's thread, so after a push the root's thread no longer
    // counts as the dispatch thread.
    if (Thread.currentThread() == Toolkit.getDefaultToolkit().getSystemEventQueueImpl().getCurrentEventQueue().dispatchThread) {
        return true;
    }
    return false;
}

/**
 * Create a new EventQueue and start its dispatch thread.
 */
public EventQueue () {
    // Every queue, including one made for push, starts its own dispatch thread.
    dispatchThread = new EventDispatchThread (this);
    dispatchThread.start ();
}

/**
 * Dispatch an event to its VM local source. 
 * Specifically, dispatch it directly if it is an instance of ActiveEvent,
 * otherwise pass it to its source
 * if the source is an instance of Component or 
 * an instance of MenuComponent. </p>
 * 
 * This method is used internally by the AWT event system
 * and is probably not useful
 * to application programmers.
 *
 * @param event The event to dispatch.
 */
protected void dispatchEvent (AWTEvent event) {
    Object source = event.getSource();    
    
    if (event instanceof ActiveEvent) {
        ((ActiveEvent) event).dispatch();
    } else {
        if (source instanceof Component) {
            ((Component)source).dispatchEvent (event);
        } else if (source instanceof MenuComponent) {
            ((MenuComponent)source).dispatchEvent (event);
        }
    }
}

/**
 * this is the body of the dispatch thread
 */
void eventLoop (EventLoop eventLoop) {
    // running() is checked only between events; a blocked loop wakes on each post or after at most
    // one second.
    while (eventLoop.running() && dispatchThread == Thread.currentThread()) {
        AWTEvent event = null;
        try {
            event = getNextEvent();
            if (event != null) dispatchEvent(event);
        } catch (Exception e) {
            System.out.println ("Exception caught in event loop: " + e +
                                "; event loop continuing ...");
            e.printStackTrace ();
        }
    }
}

public AWTEvent getNextEvent () throws InterruptedException {
    synchronized (this) {
        while (true) {
            if (head != null) {
                AWTEvent rv = head.awtEvent;
                // The slot is emptied before advancing; emptied slots are skipped rather than
                // returned.
                head.awtEvent = null;
                head = head.next;
                if (head == null) tail = null;
                
                if ( rv != null) return rv;
            } else {
                /* The lock is dropped while waiting for an event */
                if ( !Util.keepAWTEventLoopRunning() || dispatchThread == null ) return null; 
                this.wait (1000);
            }
        }
    }
}

/**
 * Return the first event on the queue without removing it. If no event is
 * available, null is returned
 */
public AWTEvent peekEvent () {
    synchronized (this) {
        Item item = head;
        
        while (item != null) {
            if (item.awtEvent != null) {
                return item.awtEvent;
            } else {
                item = item.next;
            }
        }
        
        return null;
    }
}

/**
 * Return the first event with the given id on the queue without removing it.
 * If no such event is available, null is returned
 */
public AWTEvent peekEvent (int id) {
    synchronized (this) {
        Item item = head;
                
        while (item != null) {
            if (item.awtEvent != null && item.awtEvent.getID() == id) {
                return item.awtEvent;
            } else {
                item = item.next;
            }
        }
    
        return null;
    }
}

/**
 * Pops the innermost pushed queue, whichever queue it is called on, and throws EmptyStackException
 * when none is pushed. Its pending events are appended after the parent's, keeping their order.
 */
protected void pop () throws EmptyStackException {
    synchronized (this) {        
        EventQueue root = getRoot();
        EventQueue current = root.getCurrentEventQueue();
        EventQueue parent = current.parent;
    
        if (parent == null) {
            throw new EmptyStackException();
        }
        
        // we first remove ourselves from our parent's stack, then get the 
        // current event queue (our parent) and transfer any events from our 
        // queue that have not been processed to it
        parent.queueStack.pop();
        
        EventQueue curr = root.getCurrentEventQueue();
        if (current.head != null) {
            if (curr.head == null) {
                curr.head = current.head;
            } else {
                curr.tail.next = current.head;
            }
            curr.tail = current.tail;
            current.tail = current.head = null;
        }
        synchronized (current) {
            current.dispatchThread = null;
            current.notifyAll ();
        }
    }
}

EventQueue getRoot () {
    EventQueue root = this;
    while (root.parent != null) {
        root = root.parent;
    }
    return root;
}

EventQueue getCurrentEventQueue () {
    if (!queueStack.empty()) {
        EventQueue top = (EventQueue)queueStack.peek();
        return top.getCurrentEventQueue();
    } else {
        return this;
    }
}

/**
 * Add an event to the current event queue of this queue's root,
 * coalescing it with a pending event of the same id and source
 * where possible, and wake any waiting dispatch thread.
 *
 * @param event an AWTEvent that describes the event that must
 *              be placed in the event queue
 */
public void postEvent (AWTEvent event) {
    if (event == null) throw new NullPointerException();
        
    getRoot().getCurrentEventQueue().postEventImpl (event);
}

/**
 * Counts list items, including emptied slots.
 */
private synchronized int queueSize () {
    Item item = head;
    int i = 0;
    while (item != null) {
        item = item.next;
        i++;
    }
    return i;
}

void postEventImpl (AWTEvent event) {
	Item item;
    AWTEvent currentEvent;
    
    synchronized (this) { 
        item = head;
        
        // Only the first pending event with the same id and the same Component source is tried. If
        // coalesceEvents merges them, the old slot is emptied and the merged event goes to the
        // tail; if it returns null, both events stay queued.
        while (item != null) {
            currentEvent = item.awtEvent;
            if (currentEvent != null) {
                Object source = currentEvent.getSource();
                if (currentEvent.getID () == event.getID() && source == event.getSource()) {
                    if (source instanceof Component) {
                        currentEvent = ((Component)source).coalesceEvents (currentEvent, event);
                        if (currentEvent != null) {
                            event = currentEvent;
                            item.awtEvent = null;
                        }
                        break;
                    }
                }
            }
            item = item.next;
        }

        if (head == null) {
            head = tail = new Item();
            head.awtEvent = event;
        } else {
            item = new Item();
            item.awtEvent = event;
            tail.next = item;
            tail = item;
        }
        // Wakes a getNextEvent waiting on this queue.
        this.notifyAll ();
    }
}

/**
 * Push the current event queue onto a stack.
 * The given event queue becomes the current event queue
 */
public void push (EventQueue eventQueue) {
    // Pending events of the current queue move to the front of the new queue. Example: current
    // holds A,B and the new queue holds C; afterwards the new queue holds A,B,C and current is
    // empty.
    synchronized (this) {
        EventQueue current = this.getCurrentEventQueue();
        synchronized (current) {
            synchronized (eventQueue) {
                if (current.head != null) {
                    if (eventQueue.head == null) {
                        eventQueue.head = current.head;
                    } else {
                        eventQueue.tail.next = current.head;
                    }
                    eventQueue.tail = current.tail;
                    current.tail = current.head = null;
                }
                if (eventQueue.dispatchThread == null) {
                    eventQueue.dispatchThread = new EventDispatchThread (eventQueue);
                    eventQueue.dispatchThread.start ();
                }
                eventQueue.notifyAll ();
            }
        }
        
        queueStack.push(eventQueue);
        eventQueue.parent = this;
    }
}

void removeEvents (Object object) {
    getRoot().getCurrentEventQueue().removeEventsImpl (object);
}

void removeEventsImpl (Object object) {
    synchronized (this) {
        Item item = head;
                
        while (item != null) {
            // Matching slots are emptied in place; getNextEvent unlinks them later.
            if (item.awtEvent != null && item.awtEvent.getSource() == object) item.awtEvent = null;
            item = item.next;
        }
    }
}

/**
 * Wake up the expecting thread, if any.
 * A Null event is posted to the current event queue.
 * this event is used strictly for unlocking purpose
 * and is not intended for any sort of posting.
 *
 * @hidden
 */
void wake () {
    // Posts straight to this queue rather than to the innermost one, so the loop blocked on this
    // queue is the one woken.
    postEventImpl (new WakeEvent());
}

/**
 * AWTEventListener management, not implemented.
 */
void addAWTEventListener(AWTEventListener listener, long eventMask) {
}

void removeAWTEventListener (AWTEventListener listener) {
}

}
