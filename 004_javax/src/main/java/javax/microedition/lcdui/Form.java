/*
 * Keeps a form's items in a growable array in which fItemsLength counts the live entries. Each
 * public mutator runs under Device.gDisplayableLock and sets or clears each item's owning screen.
 * When a peer exists, it is then asked to schedule an update with a code for the kind of change: 1
 * for append, 2 for insert, 4 for set, 8 for delete or deleteAll. Item state changes go to a
 * listener whose exceptions are logged and swallowed.
 */
package javax.microedition.lcdui;

import com.ibm.ive.logging.ILogger;
import com.ibm.ive.midp.Device;

public class Form extends Screen {
	private ItemStateListener fItemListener;
	Item fCurrentItem;
	Item[] fItems;
	int fItemsLength;

	public Form(String title) {
		this(title, null);
	}
	
	public Form(String title, Item[] items) {
		super(title);
		// Starts with a capacity of 10; addItem and insertItem double it when it fills.
		fItems = new Item[10];
		if (items != null) {
			for (int i = 0 ; i < items.length ; i++) {
				Item item = items[i];
				
				// A bad entry undoes the items already added by clearing their screens before
				// throwing.
				if (item == null) {
					deleteAll();
					throw new NullPointerException();
				}
				if (item.getScreen() != null) {
					deleteAll();
					throw new IllegalStateException();
				}
				item.setScreen(this);
				addItem(item);
			}
		}
	}
	
	void isClosing(Display display) {
		if (fPeer != null) {
			fPeer.hideNotify();
		}
	}
	
	public int append(Image image) {
		synchronized (Device.gDisplayableLock) {
			if (image == null) {
				throw new NullPointerException("Form.append.NullImage");
			}
			return append(new ImageItem(null, image, Item.LAYOUT_DEFAULT, null));
		}
	}
	
	public int append(Item item) {
		synchronized (Device.gDisplayableLock) {
			if (item.fScreen != null) {
				throw new IllegalStateException("Form.Used.Item");
			}
			Item i = item;
			i.fScreen = this;

			addItem(item);
			if (fPeer != null) {
				fPeer.scheduleUpdate(1);
			}
			// The new item is the last entry, so its index is the new length minus one.
			return fItemsLength - 1;
		}
	}
	
	public int append(String text) {
		if (text == null) {
			throw new NullPointerException("Form.append.NullString");
		}
		return append(new StringItem(null, text));
	}
	
	public void delete(int index) {
		synchronized (Device.gDisplayableLock) {
			if (index < 0 || index >= fItemsLength) {
				throw new IndexOutOfBoundsException();
			}
	
			// Taken before removeItem shifts the array, so the removed item's screen can still be
			// cleared.
			Item old = fItems[index];
			
			removeItem(index);
			
			if (old == fCurrentItem) {
				fCurrentItem = null;
			}
			old.fScreen = null;
			
			if (fPeer != null) {
				fPeer.scheduleUpdate(8);
			}
		}
	}
	
	public void deleteAll() {
		synchronized (Device.gDisplayableLock) {
			if (fItems == null) {
				return;
			}
			for (int i = 0 ; i < fItemsLength ; i++) {
				// Only the screens are cleared; the array slots keep their old references until
				// they are overwritten.
				fItems[i].fScreen = null;
			}
			fCurrentItem = null;
			fItemsLength = 0;
			if (fPeer != null) {
				fPeer.scheduleUpdate(8);
			}
		}
	}
	
	public Item get(int index) {
		synchronized (Device.gDisplayableLock) {
			if (fItems == null || index < 0 || index >= fItemsLength) {
				throw new IndexOutOfBoundsException();
			}
			return fItems[index];
		}
	}
	
	public void insert(int index, Item item) {
		synchronized (Device.gDisplayableLock) {
			if (item.getScreen() != null) {
				throw new IllegalStateException("Form.Used.Item");
			}
			if (index < 0 || index > fItemsLength) {
				throw new IndexOutOfBoundsException();
			}
			// Inserting at the end goes through append, so the peer receives the append code
			// rather than the insert code.
			if (index == size()) {
				append(item);
			} else {
				item.setScreen(this);
				insertItem(index, item);
				if (fPeer != null) {
					fPeer.scheduleUpdate(2);
				}
			}
		}
	}
	
	public void set(int index, Item item) {
		synchronized (Device.gDisplayableLock) {
			if (item.getScreen() != null) {
				throw new IllegalStateException("Form.Used.Item");
			}
			if (index < 0 || index >= fItemsLength) {
				throw new IndexOutOfBoundsException();
			}
			
			Item old = fItems[index];
			if (old == fCurrentItem) {
				fCurrentItem = null;
			}
			if (old == item) return;
			
			old.setScreen(null);
			item.setScreen(this);
			fItems[index] = item;
			if (fPeer != null) {
				fPeer.scheduleUpdate(4);
			}
		}
	}
	
	public void setItemStateListener(ItemStateListener listener) {
		synchronized (Device.gDisplayableLock) {
			this.fItemListener = listener;
		}
	}
	
	public int size() {
		synchronized (Device.gDisplayableLock) {
			return fItemsLength;
		}
	}
	
	void callItemStateChanged(Item item) {
	    ILogger.defaultLogger.debug(new StringBuffer("[Form]callItemStateChanged,item=")
                .append(item).append(",listener=").append(fItemListener).toString());
		if (fItemListener != null) {
			try {
				fItemListener.itemStateChanged(item);
			} catch (Exception e) {
			    ILogger.defaultLogger.error("error");
			    e.printStackTrace();
				// we don't want to stop the system just because the listener threw an exception
			}
		}
	}
	
	void setCurrentItem(Item item) {
		// The item is stored even without a peer; the peer is told only when it exists.
		fCurrentItem = item;
		if (fPeer != null) {
			((FormPeer) fPeer).setCurrentItem(fCurrentItem);
		}
	}

	int getDisplayableType() {
		return Displayable.TYPE_FORM;
	}
	
	void addItem(Item i) {
		// Capacity doubles, so the 11th item turns 10 slots into 20.
		if (fItemsLength == fItems.length) {
			Item[] biggerItems = new Item[fItems.length * 2];
			System.arraycopy(fItems, 0, biggerItems, 0, fItems.length);
			fItems = biggerItems;
		}
		fItems[fItemsLength] = i;
		fItemsLength++;
	}
	
	void removeItem(int index) {
		// Later items shift left by one; the old last slot keeps a stale reference.
		fItemsLength--;
		for (int i = index ; i < fItemsLength ; i++) {
			fItems[i] = fItems[i + 1];
		}
	}
	
	void insertItem(int index, Item i) {
		// The length grows first so the capacity check covers the slot the shift needs; for
		// example, 10 items at capacity 10 become 11 and force 20 slots.
		fItemsLength++;
		if (fItemsLength > fItems.length) {
			Item biggerItems[] = new Item[fItems.length * 2];
			System.arraycopy(fItems, 0, biggerItems, 0, fItems.length);
			fItems = biggerItems;
		}
		// This code doesn't guarantee the places not used in the array beyond fItemsLength will be non-null
		if (index < 0) index = fItemsLength - 1;
		// Entries from index onward move right by one, walking from the end so that none is
		// overwritten before it is copied.
		for (int j = fItemsLength - 1 ; j > index ; j--) {
			fItems[j] = fItems[j - 1];
		}
		fItems[index] = i;
	}
}
