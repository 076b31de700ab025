/*
 * A reentrant thread lock built on this object's monitor. It keeps the owning thread and a hold
 * count, changes them only inside synchronized (this), and wakes waiting threads with notifyAll
 * when the count drops to zero. acquire blocks, with an optional timeout, while tryToAcquire
 * returns at once. Each successful acquire or tryToAcquire needs a matching release by the same
 * thread.
 */
package com.ibm.oti.awt.metal;

public class Lock {
    private Thread owner;
    private int counter;

    public Lock() {
        setOwner(null);
        setCounter(0);
    }

    public boolean acquire() {
        return acquire(0L);
    }

    /**
     * A timeout of 0 waits with no limit. When the owner acquires again, only the count goes up.
     * Returns false if the wait times out or the thread is interrupted.
     */
    public boolean acquire(long timeout) {
        boolean acquired = false;
        synchronized (this) {
            Thread thread = Thread.currentThread();
            if (isAcquiredBy(thread)) {
                setCounter(getCounter() + 1);
                acquired = true;
            }
            else if (waitToAcquire(timeout)) {
                setOwner(thread);
                setCounter(1);
                acquired = true;
            }
        }
        return acquired;
    }

    private int getCounter() {
        return counter;
    }

    private Thread getOwner() {
        return owner;
    }

    private boolean isAcquired() {
        return getOwner() != null;
    }

    public boolean isAcquiredBy(Thread thread) {
        return thread == null ? false : getOwner() == thread;
    }

    private long timeNow() {
        return System.currentTimeMillis();
    }

    /**
     * Calls from a thread that does not own the lock do nothing. Other threads are woken only when
     * the count falls to zero.
     */
    public void release() {
        synchronized (this) {
            Thread thread = Thread.currentThread();
            if (isAcquiredBy(thread)) {
                int counter = getCounter() - 1;
                if (counter == 0) {
                    setOwner(null);
                    notifyAll();
                }
                setCounter(counter);
            }
        }
    }

    private void setCounter(int counter) {
        this.counter = counter;
    }

    private void setOwner(Thread owner) {
        this.owner = owner;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        buffer.append(", owner = ");
        buffer.append(getOwner());
        buffer.append(", counter = ");
        buffer.append(getCounter());
        return buffer.toString();
    }

    public boolean tryToAcquire() {
        synchronized (this) {
            Thread thread = Thread.currentThread();
            if (!isAcquired()) {
                setOwner(thread);
                setCounter(1);
                return true;
            }
            if (isAcquiredBy(thread)) {
                setCounter(getCounter() + 1);
                return true;
            }
            return false;
        }
    }

    /**
     * An interrupt ends the wait and yields false, leaving the lock unowned by this thread.
     */
    private boolean waitForRelease() {
        boolean result = false;
        try {
            while (isAcquired())
                wait();
            result = true;
        } catch (InterruptedException e) {
        }
        return result;
    }

    private boolean waitForRelease(long timeout) {
        boolean result = false;
        long now = timeNow();
        // For example, at time 1000 with a timeout of 500 the loop gives up after 1500, and each
        // wait lasts only the time left. The result checks whether the lock is free, so a release
        // that arrives right at the deadline still counts.
        long giveUpTime = now + timeout;
        try {
            while (isAcquired()) {                
                now = timeNow();
                if (now > giveUpTime)
                    break;
                long waitTime = giveUpTime - now;
                if (waitTime <= 0L)
                    break;
                wait(waitTime);
            }
            result = !isAcquired();
        } catch (InterruptedException e) {}
        return result;
    }

    private boolean waitToAcquire(long timeout) {
        boolean result = timeout == 0L ? waitForRelease() : waitForRelease(timeout);
        return result;
    }
}
