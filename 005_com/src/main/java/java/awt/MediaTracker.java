/*
 * Tracks images in a doubly linked list of MediaEntry nodes, each tagged with an id and, for the
 * four-argument add, a width and height. Status is never stored: each query asks every matching
 * entry's image for its completion status through BufferedImageHandler and ORs the values into a
 * bitmask of LOADING, ABORTED, ERRORED and COMPLETE. Loading starts on demand when a check or
 * status method is called with its load flag set. The wait methods poll statusAll or statusID
 * every 250 ms until no entry reports LOADING. Removal scans the list by image identity and
 * unlinks each matching node.
 */
package java.awt;

import com.ibm.oti.awt.image.BufferedImageHandler;
import com.ibm.oti.awt.image.IImageImpl;

import java.io.Serializable;
import java.util.Vector;

/**
 * DESCRIPTION  : This is the class java.awt.MediaTracker
 *
 * MEDIAS
 *             ROLENAME : MEMBERS
 *           MediaEntry  : head
 *
 * GRAPHICAL REPRESENTATION :
 * 
 * COLLABORATORS 
 *              public class java.lang.Object
 */
public class MediaTracker implements Serializable {

    /**
     * Fixed serialization id; changing it stops streams written with the current value from being
     * read.
     */
    static final long serialVersionUID = -483174189758638095L;

	/**
	 * First node of the list, null when nothing is tracked; add appends at the tail, so the list
	 * keeps insertion order.
	 */
	MediaEntry head;
	/**
	 * Component handed to getImagePeer when load starts an image.
	 */
	Component target;

	/**
	 * The loading state.
	 */
	public static final int LOADING = 1;

	/**
	 * The aborted state.
	 */
	public static final int ABORTED = 2;

	/**
	 * The errored state.
	 */
	public static final int ERRORED = 4;

	/**
	 * The complete state.
	 */
	public static final int COMPLETE = 8;

	public MediaTracker(Component c) {
		super();
		// The tracker starts empty; head stays null until the first add.
		this.target = c;
	}

//*****************************************************************************
//* addImage
//*****************************************************************************


    public void addImage(Image img, int id) {
		// A null image is ignored here and never becomes an entry.
		if (img == null) {
            return;
        } else {
            add(new MediaEntry(img, id));
        }
    }

//*****************************************************************************
//* add
//*****************************************************************************

    private synchronized void add(MediaEntry me){
        // Walks to the tail on each add, so adding costs time linear in the list length. Adding
        // the same image again gives it a second node.
        if (head != null) {
            MediaEntry e = head;
            while (e.next != null) {
                e = e.next;
            }
            e.next = me;
            me.previous = e;
        } else {
            head = me;
        }
    }

//*****************************************************************************
//* addImage
//*****************************************************************************

    public void addImage(Image img, int id, int w, int h) {
        // Width and height are stored only so removeImage(img, id, w, h) can match on them.
        add(new MediaEntry(img, id, w, h));
    }

//*****************************************************************************
//* checkAll
//*****************************************************************************

	synchronized public boolean checkAll() {
		// Any entry whose status is 1 or lower (LOADING, 0 or a negative value such as -1) means
		// not finished. ERRORED and ABORTED entries count as finished. An empty tracker returns
		// true. This form never starts loading.
		MediaEntry aheadList = head;
		for (; aheadList != null; aheadList = aheadList.next) {
			if (aheadList.getStatus() <= LOADING) {
				return false;
			}
		}
		return true;
	}

//*****************************************************************************
//* checkAll
//*****************************************************************************
    public boolean checkAll(boolean load) {
        // Starts every entry first when asked, then checks.
        if (load)
            startLoading();
        return checkAll();
    }

//*****************************************************************************
//* isErrorAny
//*****************************************************************************
    public synchronized boolean isErrorAny() {
        // getErrorsAny returns null rather than an empty array when no entry has the ERRORED bit.
        if (getErrorsAny() != null)
            return true;
        return false;
    }

//*****************************************************************************
//* getErrorsAny
//*****************************************************************************
    public synchronized Object[] getErrorsAny() {
        // An image is collected when its status has the ERRORED bit set, in list order; an image
        // tracked twice can appear twice.
        MediaEntry anlist = head;
        Vector v = new Vector();
        for (; anlist != null; anlist = anlist.next) {
            if ((anlist.getStatus() & MediaTracker.ERRORED) != 0)
                v.addElement(anlist.image);
        }
        if (v.size() == 0)
            return null;
        Object[] a = new Object[v.size()];
        v.copyInto(a);
        return a;
    }

//*****************************************************************************
//* waitForAll
//*****************************************************************************
	public void waitForAll() throws InterruptedException {
		// Each pass also calls startLoading through statusAll(true). There is no time limit; only
		// an InterruptedException from sleep ends the wait early.
		while ((MediaTracker.LOADING & statusAll(true)) != 0) {
			Thread.sleep(250);
		}
	}

//*****************************************************************************
//* waitForAll
//*****************************************************************************
    public boolean waitForAll(long milis) throws InterruptedException {
        // A limit of 0 means wait without limit, and then the result is true whatever the final
        // status.
        if (0 == milis){
            waitForAll();
            return true;
        }
        // The limit is spent in 250 ms steps: with 600 it sleeps at 600, 350 and 100 and then
        // stops at -150, so it can wait up to 750 ms.
        while(milis >0 && (MediaTracker.LOADING & statusAll(true)) != 0){
            Thread.sleep(250);
            milis -=250;
        }
        // True only if the combined status is exactly COMPLETE. Any ERRORED or ABORTED bit gives
        // false even after loading ends, and an empty tracker gives 0 and so false.
        if (statusAll(true) == MediaTracker.COMPLETE)
            return true;
        return false;
    }


//*****************************************************************************
//* statusAll
//*****************************************************************************
    public synchronized int statusAll(boolean lod) {
        // With no entries the result is 0.
        MediaEntry anlist = head;
        if (lod)
            startLoading();
        if (anlist == null)
            return 0;
        int status = 0;
        for (; anlist != null; anlist = anlist.next) {
            int s = anlist.getStatus();
            // -1 counts as LOADING: one entry at COMPLETE and one at -1 give 8 | 1 = 9, so the
            // wait methods keep polling.
            if (s == -1)
                s = LOADING;
            status |= s;
        }
        return status;
    }

//*****************************************************************************
//* checkID
//*****************************************************************************
    public synchronized boolean checkID(int id) {
        MediaEntry anlist = head;
        for (; anlist != null; anlist = anlist.next) {
            // Only entries with this id are tested; an id with no entries returns true.
            if (anlist.id == id && (anlist.getStatus() <= LOADING)) {
                return false;
            }
        }
        return true;
    }

//*****************************************************************************
//* checkID
//*****************************************************************************
    public boolean checkID(int id, boolean load) {
        // Starts only the entries with this id, then checks.
        if (load)
            startLoading(id);
        return checkID(id);
    }

//*****************************************************************************
//* isErrorID
//*****************************************************************************
    public synchronized boolean isErrorID(int id) {
        if (getErrorsID(id) != null)
            return true;
        return false;
    }
//*****************************************************************************
//* getErrorsID
//*****************************************************************************
    public synchronized Object[] getErrorsID(int id) {
        MediaEntry anlist = head;
        Vector v = new Vector();
        for (; anlist != null; anlist = anlist.next) {
            // Same collection as getErrorsAny, limited to entries with this id.
            if ((anlist.id == id) && ((anlist.getStatus() & MediaTracker.ERRORED) != 0))
                v.addElement(anlist.image);
        }
        if (v.size() == 0) {
            return null;
        }
        Object[] a = new Object[v.size()];
        v.copyInto(a);
        return a;
    }

//*****************************************************************************
//* waitforID
//*****************************************************************************
    public void waitForID(int id) throws InterruptedException {
        // Polls only this id's combined status; like waitForAll, it has no time limit.
        while ((MediaTracker.LOADING & statusID(id, true)) != 0) {
            Thread.sleep(250);
        }
    }

//*****************************************************************************
//* waitForID
//*****************************************************************************
    public boolean waitForID(int id, long milis) throws InterruptedException {
        if (0 == milis){
            waitForID(id);
            return true;
        }
        // Same 250 ms stepping as waitForAll(long), so the limit can be exceeded by up to one
        // step.
        while(milis >0 && (MediaTracker.LOADING & statusID(id, true)) != 0) {
            Thread.sleep(250);
            milis -=250;
        }
        // An id with no entries has status 0, so the result is false.
        if (statusID(id, true) == MediaTracker.COMPLETE)
            return true;
        return false;
    }

//*****************************************************************************
//* statusID
//*****************************************************************************
    public synchronized int statusID(int id, boolean lod) {
        MediaEntry anlist = head;
        if (lod)
            startLoading(id);
        // Returns 0 for an empty tracker; an id that matches no entry also ends with 0.
        if (anlist == null)
            return 0;
        int status = 0;
        for (; anlist != null; anlist = anlist.next) {
            if (anlist.id == id) {
                int s = anlist.getStatus();
                if (s == -1)
                    s = LOADING;
                status |= s;
            }
        }
        return status;
    }

//*****************************************************************************
//* load
//******************************************************************************
    private void load(MediaEntry ne) {
        Image im1 = ne.image;
        // Only status 0 leads to a getImagePeer call on the target; entries with any other status
        // are left as they are on every later poll.
        if ( ne.getStatus() ==0) {
            IImageImpl iImageImpl = BufferedImageHandler.createIImageImpl(im1);
            iImageImpl.getImagePeer(target);
        }
    }

//*****************************************************************************
//* startLoading
//******************************************************************************
    private synchronized void startLoading() {
        // The loop loads every entry in list order.
        MediaEntry anlist = head;
        if (anlist == null)
            return;
        for (; anlist != null; anlist = anlist.next)
            load(anlist);
    }

//*****************************************************************************
//* startLoading
//******************************************************************************
    private synchronized void startLoading(int id) {
        MediaEntry anlist = head;
        if (anlist == null)
            return;
        // The loop loads only entries whose id matches.
        for (; anlist != null; anlist = anlist.next)
            if (anlist.id == id)
                load(anlist);
    }

//*****************************************************************************
//* remove
//*****************************************************************************
    private synchronized void remove(MediaEntry be) {
        // Matches by identity. The next node is saved before unlinking, because unlinking clears
        // the matched node's next field. Four cases: only node, head, tail and middle.
        MediaEntry anlist = head;

        while (anlist != null) {
            MediaEntry next = anlist.next;
            if (anlist == be) {
                if (anlist == head && anlist.next == null) {
                    // the only entry
                    head = null;
                } else if (anlist == head) {
                    // first entry in a list of more than one
                    head = anlist.next;
                    // The removed head is cut off fully, and the new head loses its back link.
                    anlist.next = null;
                    head.previous = null;
                } else if (anlist.next == null) {
                    // not the only entry, but the last one
                    anlist.previous.next = null;
                    // Clearing previous leaves the removed node without links into the list.
                    anlist.previous = null;
                } else {
                    // in the middle of the list
                    anlist.previous.next = anlist.next;
                    anlist.next.previous = anlist.previous;
                    // Both links are cleared after the neighbours are joined.
                    anlist.next = null;
                    anlist.previous = null;
                }
            }
            anlist = next;
        }
    }

//*****************************************************************************
//* remove(Image)
//*****************************************************************************
    private synchronized void remove(Image img) {
        if (head == null) return;
        MediaEntry anlist = head;

        while (anlist != null) {
            MediaEntry next = anlist.next;
            // Matches by reference, not equals, and removes every entry for the image whatever its
            // id. The next node is saved first because remove(anlist) clears the matched node's
            // links.
            if (anlist.image == img) {
                remove(anlist);
            }
           anlist = next;
        }

    }
//*****************************************************************************
//* remove(Image, int)
//*****************************************************************************
    private synchronized void remove(Image img, int id){
        MediaEntry anlist = head;
        if (anlist == null) return;

        while (anlist != null) {
            MediaEntry next = anlist.next;
            // Both image identity and id must match; other entries for the same image stay.
            if (anlist.image == img && (anlist.id == id)) {
                remove(anlist);
            }
            anlist = next;
        }
    }
//*****************************************************************************
//* remove(Image, int, int, int)
//*****************************************************************************
    private synchronized void remove(Image img, int id, int w, int h){
        MediaEntry anlist = head;
        if (anlist == null) return;

        while (anlist != null) {
            MediaEntry next = anlist.next;
            // Image, id, width and height must all match; entries added with the two-argument
            // addImage have width and height 0.
            if (anlist.image == img && (anlist.id == id) && (anlist.width == w) && (anlist.height == h)) {
                remove(anlist);
            }
            anlist = next;
        }

    }
//*****************************************************************************
//* removeImage
//*****************************************************************************
    public void removeImage(Image img){
        // Removes every entry for this image, whatever its id or size.
        remove(img);
    }
//*****************************************************************************
//* removeImage
//*****************************************************************************
    public void removeImage(Image img, int id){
        remove(img, id);
    }
//*****************************************************************************
//* removeImage
//*****************************************************************************
    public void removeImage(Image img, int id, int w, int h){
        remove(img, id, w, h);
    }
}
