/*
 * Keeps a list of strings and its selection in Java fields while no native widget exists, and
 * forwards each change to a ListPeer once one is attached. The items vector holds the strings for
 * the component's whole life. The selected array only buffers selection indices while peer is
 * null: _addNotify pushes it into the widget and clears it, and removeNotify fills it back from
 * the widget. Selection queries therefore read the array when detached and ask the widget when
 * attached. Item and action listeners are chained through AWTEventMulticaster and reached through
 * processEvent, and serialization writes them as name/value pairs.
 */
package java.awt;

import com.ibm.oti.awt.metal.widgets.ListPeer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * DESCRIPTION  :  This class represents the Java AWT List Class.
 */
public class List extends Component implements ItemSelectable {

	/**
	 * Fixed serialization id; changing it stops streams written with the current value from being
	 * read.
	 */
	static final long serialVersionUID = -3304312411574666869L;
	/**
	 * Row count used when the constructor gets 0, and by the size methods when rows is zero or
	 * negative.
	 */
	private static final int DefaultMinRows = 4;

	/**
	 * The strings in display order, with null stored as "". getItem, getItems and getSelectedItems
	 * read from here even while a widget exists, so every add, replace and remove must change both
	 * this vector and the widget.
	 */
	Vector items;
	/**
	 * Selection buffer used only while peer is null; null means nothing is selected. In single
	 * mode only element 0 is used. In multiple mode indices appear in the order they were
	 * selected.
	 */
	int[] selected;
	boolean multipleMode;
	int rows;
	/**
	 * Last index passed to makeVisible, stored even when out of range; -1 until makeVisible is
	 * first called.
	 */
	int visibleIndex;
	/**
	 * Transient, so default serialization skips the listener chains; writeObject and readObject
	 * carry them instead.
	 */
	transient ItemListener itemListener;
	transient ActionListener actionListener;

	int listSerializedDataVersion;

	
	public List() {
		this(0);
	}

	public List(int rows) {
		this(rows, false);
	}

	public List(int rows, boolean multipleMode) {
		// A row count of 0 becomes 4, so new List() has 4 rows; negative counts are kept as given
		// and replaced by 4 only inside the size methods.
		this.rows = (rows == 0) ? DefaultMinRows : rows;
		this.multipleMode = multipleMode;
		this.visibleIndex = -1;
		items = new Vector();
	}

	/**
	 * The early return keeps a second call from building another widget and adding every item to
	 * it twice.
	 */
	void _addNotify(){
		if (peer != null) return;
		// create the widget!
		com.ibm.oti.awt.metal.widgets.ListPeer widget = new com.ibm.oti.awt.metal.widgets.ListPeer((com.ibm.oti.awt.metal.widgets.ContainerPeer)getNativeParent().peer, widgetStyle());
		// now set our peer
		peer = widget;
		// add all the current items
		for (int i = 0, n = items.size(); i < n; i++)
			widget.add((String)items.elementAt(i));
		// set any selections we have stored
		if (selected != null) {
			// Selection is pushed only after all items are added, so its indices name rows that
			// already exist; the buffer is then dropped because the widget now owns the selection.
			widget.select(selected);
			// clear our buffer after it was set
			selected = null;
		}
		// apply the selection mode
		((com.ibm.oti.awt.metal.widgets.ListPeer)peer).setMultipleMode(multipleMode);

		// Called last so the base class sees a widget that already has its items, selection and
		// mode.
		super._addNotify();
	}
	
	//overriden from Component to set selected up first
	public void removeNotify () {
		// A list without a widget has nothing to copy back.
		if (peer == null) return;
		
		com.ibm.oti.awt.metal.widgets.ListPeer widget = ((com.ibm.oti.awt.metal.widgets.ListPeer)peer);
		// The selection is read while the widget is still reachable, so later queries can answer
		// from the array once detached; with nothing selected the array stays null.
		if (widget.getSelectionCount() > 0)
			selected = widget.getSelectionIndices();
		super.removeNotify();
	}

	// native style bits for the list widget
	int widgetStyle () {
		// Passed as the style argument when _addNotify builds the widget.
		return 2816;
	}
	
	// always a heavyweight list
	public boolean isLightweight() {
		return (false);
	}

	public boolean isOpaque() {
		return true;
	}

	boolean isFocusTraversableImpl() {
		return true;
	}

	public int getItemCount () {
		return items.size ();
	}

	/** @deprecated replaced by getItemCount() */
	public int countItems () {
		return getItemCount();
	}

	public String getItem(int index) {
		if (index < 0 || index > getItemCount()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// Read from items rather than the widget, so this works with or without a peer.
		return (String) (items.elementAt(index));
	}

	public String[] getItems() {
		// Returns a copy, so callers cannot change the internal vector through the result.
		String[] itemsCopy = new String[items.size()];
		items.copyInto(itemsCopy);
		return itemsCopy;
	}

	public void add (String item)
	{
		// Null becomes "" in both places, so the vector and the widget hold the same string at the
		// same index.
		items.addElement(item == null ? "" : item);

		if (peer != null) {
			ListPeer widget = (ListPeer)peer;
			widget.add(item == null ? "" : item);
		}
	}

	/** @deprecated replaced by add(String) */
	public void addItem (String item)
	{
		add(item);
	}

	public void add (String item, int index)
	{
		// An out-of-range index appends instead of failing: with 3 items, index 7 or -1 inserts at
		// position 3.
		if (index < 0 || index > getItemCount()) {
			index = getItemCount();
		}
		items.insertElementAt(item == null ? "" : item, index);

		if (peer != null) {
			ListPeer widget = (ListPeer)peer;
			widget.add(item == null ? "" : item, index);
		}
	}

	/** @deprecated replaced by add(String, int) */
	public void addItem (String item, int index)
	{
		add(item, index);
	}

	public void replaceItem(String newValue, int index){
		if (index < 0 || index >= getItemCount()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// The vector is updated first, then the widget row at the same index, keeping the two in
		// step.
		items.setElementAt (newValue, index);
		if (peer != null) {
			ListPeer widget = (ListPeer)peer;
			widget.setItem(index, newValue);
		}
	}

	public void removeAll () {
		// A fresh vector replaces the old one, and the buffered selection is dropped so no index
		// points past the empty list.
		items = new Vector();
		selected = null;

		if (peer != null) {
			ListPeer widget = (ListPeer)peer;
			widget.removeAll();
		}
	}

	String classNonlocalizedName() {
		// Returns a fixed base name that must stay untranslated.
		return "list";  // name must NOT be translated
	}

	/** @deprecated replaced by removeAll() */
	public void clear () {
		removeAll();
	}

//*****************************************************************************
//* remove
//*****************************************************************************

	public synchronized void remove (String item)
	{
		// indexOf matches with equals and finds only the first equal item; if none matches,
		// IllegalArgumentException is thrown and nothing changes.
		int index = items.indexOf(item);
		if (index == -1) throw new IllegalArgumentException();
		remove(index);
	}

//*****************************************************************************
//* remove
//*****************************************************************************

	public void remove (int index)
	{
		if (index < 0 || index >= getItemCount()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		items.removeElementAt(index);

		// While detached the buffered selection must follow the shift. The removed index is
		// deselected, then every higher index moves down by one. Example in multiple mode:
		// selected {1,4}, remove(1) leaves {4}, then 4 > 1 gives {3}.
		if (peer == null && selected != null) {
			deselect(index);
			// Checked again because deselect sets the buffer to null when it removes the only
			// single-mode selection.
			if (selected != null)
				for (int i = 0; i < selected.length; i++)
					if (selected[i] > index) selected[i]--;
		}

		// An attached widget removes its own row and keeps its own selection.
		if (peer != null) {
			ListPeer widget = (ListPeer)peer;
			widget.remove(index);
		}
	}

//*****************************************************************************
//* delItem
//*****************************************************************************

	/** @deprecated replaced by remove (int) */
	public void delItem (int position)
	{
		remove(position);
	}

//*****************************************************************************
//* getSelectedIndex
//*****************************************************************************

	public int getSelectedIndex(){
		// Detached: no buffer gives -1. Multiple mode needs exactly one index, so {2,5} gives -1
		// and {5} gives 5. Single mode returns element 0.
		if (peer == null){
			if (selected == null) return -1;
			if (isMultipleMode() && selected.length != 1)
				return -1;
			return selected[0];
		}

		ListPeer widget = (ListPeer)peer;
		if (isMultipleMode()) {
			// in multiple mode, only return a value if exactly one item is selected
			if (widget.getSelectionCount() == 1) return widget.getSelectionIndices()[0];
			return -1;
		}
		// single selection mode
		return widget.getSelectionIndex();
	}

//*****************************************************************************
//* getSelectedIndexes
//*****************************************************************************

	public int[] getSelectedIndexes()
	{
		// Detached: an empty array rather than null when nothing is selected, and a clone, so
		// callers cannot alter the buffer.
		if (peer == null) {
			if (selected == null)
				return new int[0];
			return selected.clone();
		}

		ListPeer widget = (ListPeer)peer;
		return widget.getSelectionIndices();
	}

//*****************************************************************************
//* getSelectedItem
//*****************************************************************************
	public synchronized String getSelectedItem () {
		int index = getSelectedIndex();
		// -1 from getSelectedIndex, meaning none or several selected, maps to null.
		if (index < 0) {
			return null;
		}
		return getItem(index);
	}

//*****************************************************************************
//* getSelectedItems
//*****************************************************************************

	public synchronized String[] getSelectedItems () {
		// Each index is looked up in items, so the strings come out in the same order as
		// getSelectedIndexes.
		int[] slct = getSelectedIndexes();
		int n = slct.length;
		String[] result = new String[n];
		for (int i = 0; i < n; i++)
			result[i] = (String)items.elementAt(slct[i]);
		return result;
	}

//*****************************************************************************
//* getSelectedObjects
//*****************************************************************************

	public Object[] getSelectedObjects() {
		// The String array is returned as Object[] unchanged.
		return getSelectedItems();
	}

//*****************************************************************************
//* select
//*****************************************************************************
	public synchronized void select (int index) {
		// Out-of-range indices are ignored without an exception.
		if (index >= countItems() || index < 0) {
			return;
		}
		if (peer == null){
			// Buffer cases: with no buffer a one-element array is made. In multiple mode the index
			// is appended unless already present, so {2} and select(5) give {2,5}, and select(2)
			// changes nothing. In single mode element 0 is overwritten, so {2} and select(5) give
			// {5}.
			if (selected == null)  {
				selected = new int[1];
				selected[0] = index;
			}else if (isMultipleMode()) {
				if (isSelected(index)) 
					return;
				int len = selected.length;
				int[] slct2 = new int[len+1];
				System.arraycopy(selected, 0, slct2, 0, len);
				slct2[len] = index;
				selected = slct2;
			}else
				selected[0] = index;
			return;
		}

		ListPeer widget = (ListPeer)peer;
		widget.select(index);
	}

//*****************************************************************************
//* deselect
//*****************************************************************************
	public synchronized void deselect (int index) {
		// Detached: multiple mode builds a copy of the array without the matching index. Single
		// mode clears the buffer only when the index is the one selected; deselecting any other
		// index leaves it unchanged.
		if (peer == null){
			if (selected == null)
				return;
			if (isMultipleMode()) {
				int len = selected.length;
				for (int i = len-1; i >= 0; i--) {
					if (selected[i] == index) {
						int[] slct2 = new int[len-1];
						System.arraycopy(selected, 0, slct2, 0, i);
						System.arraycopy(selected, i+1, slct2, i, len-i-1);
						selected = slct2;
						break;
					}
				}
			}else if (selected[0] == index)
				selected = null;
			return;
		}

		ListPeer widget = (ListPeer)peer;
		// in single selection mode, deselecting an unselected item clears the selection
		if (!isMultipleMode() && !widget.isSelected(index))
			widget.deselectAll();
		else
			widget.deselect(index);
	}

//*****************************************************************************
//* isIndexSelected
//*****************************************************************************
	public boolean isIndexSelected (int index) {
		// Linear scan over getSelectedIndexes, so it answers correctly attached or detached; while
		// detached each call allocates a clone.
		int[] slct = getSelectedIndexes();
		for (int i = 0, n = slct.length; i < n; i++)
			if (slct[i] == index)
				return true;
		return false;
	}
 
	public boolean isSelected (int index) {
		return isIndexSelected(index);
	}

	public int getRows () {
		// Set only by the constructors; a value of 0 there has already become 4.
		return rows;
	}

	public boolean isMultipleMode (){
		return (multipleMode);
	}

	public boolean allowsMultipleSelections(){
		return isMultipleMode();
	}

	public void setMultipleMode(boolean multipleMode){
		// Nothing happens if the mode is unchanged. While detached only the field changes, and
		// _addNotify applies it to the widget later.
		if (this.multipleMode == multipleMode)
			return;
		this.multipleMode = multipleMode;

		if (peer != null) {
			ListPeer widget = (ListPeer)peer;
			widget.setMultipleMode(multipleMode);
		}
	}

	public void setMultipleSelections(boolean multipleSelections){
		setMultipleMode(multipleSelections);
	}

	public int getVisibleIndex () {
		return visibleIndex;
	}

	public void makeVisible (int index) {
		// The index is stored before the range check, so getVisibleIndex can return an
		// out-of-range value. The widget scrolls only when it exists and the index is valid.
		visibleIndex = index;

		if (index < 0 || index >= getItemCount()) {
			return;
		}
		if (peer != null) {
			ListPeer widget = (ListPeer) peer;
			widget.setTopItem(index);
		}
	}

//*****************************************************************************
//* getPreferredSize
//*****************************************************************************

	public Dimension getPreferredSize (int rows) {
		// The preferred size equals the minimum size for the same row count.
		return getMinimumSize(rows);
	}

	public Dimension preferredSize (int rows) {
		return getPreferredSize(rows);
	}

//*****************************************************************************
//* getPreferredSize
//*****************************************************************************
	public Dimension getPreferredSize () {
		int rows = getRows();
		// Zero or negative rows fall back to 4, e.g. a list built with -2 rows is measured as 4
		// rows.
		if (rows <= 0) {
			rows = DefaultMinRows;
		}
		return getPreferredSize(rows);
	}

	public Dimension preferredSize () {
		return getPreferredSize();
	}

//*****************************************************************************
//* getMinimumSize
//*****************************************************************************
	public Dimension getMinimumSize(int rows) {
		// Without a widget there is nothing to measure, so the current size is returned and the
		// row count is ignored. With a widget the Point it returns is copied into a Dimension.
		if (peer == null)
			return getSize();

		Point size = ((ListPeer)peer).getMinimumSize(rows);
		return new Dimension(size.x, size.y);
	}

	public Dimension minimumSize (int rows) {
		return getMinimumSize(rows);
	}

//*****************************************************************************
//* getMinimumSize
//*****************************************************************************

	public Dimension getMinimumSize() {
		int rows = getRows();
		if (rows <= 0) {
			rows = DefaultMinRows;
		}
		return getMinimumSize(rows);
	}

	public Dimension minimumSize() {
		return getMinimumSize();
	}

//*****************************************************************************
//* addItemListener
//*****************************************************************************
	public synchronized void addItemListener (ItemListener l) {
		// The listener is handed to the Component registration first and then joined onto the
		// multicaster chain that processItemEvent calls.
		addEventListener(l);
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

//*****************************************************************************
//* removeItemListener
//*****************************************************************************
	public synchronized void removeItemListener (ItemListener l) {
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}

//*****************************************************************************
//* addActionListener
//*****************************************************************************
	public synchronized void addActionListener (ActionListener l) {
		addEventListener(l);
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

//*****************************************************************************
//* removeActionListener
//*****************************************************************************
	public synchronized void removeActionListener (ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

//*****************************************************************************
//* processActionEvent
//*****************************************************************************
	protected void processActionEvent (ActionEvent e) {
		// With no listener the event is dropped; otherwise only ACTION_PERFORMED events, or a null
		// event, reach the chain.
		if (actionListener == null) {
			return;
		}
		if (e == null || e.getID() == ActionEvent.ACTION_PERFORMED) {
			actionListener.actionPerformed(e);
		}
	}

//*****************************************************************************
//* processEvent
//*****************************************************************************
	protected void processEvent (AWTEvent e) {
		// Item and action events go to this class's handlers; every other event type goes to
		// Component.
		if (e instanceof ItemEvent) {
			processItemEvent((ItemEvent)e);
		} else if (e instanceof ActionEvent) {
			processActionEvent((ActionEvent)e);
		} else {
			super.processEvent(e);
		}
	}

//*****************************************************************************
//* processItemEvent
//*****************************************************************************
	protected void processItemEvent (ItemEvent e) {
		if (itemListener == null) return;
		if (e == null || e.getID() == ItemEvent.ITEM_STATE_CHANGED)
			itemListener.itemStateChanged(e);
	}

	//Post the item event
	boolean postItemEvent (int index) {
		// The event carries the index as an Integer, and its state comes from the selection when
		// it is posted: SELECTED if the index is now selected, otherwise DESELECTED. Returns true
		// if the event is still unconsumed after postEvent.
		ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, new Integer(index), isSelected(index) ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
		postEvent(e);
		return !e.isConsumed();
	}

//*****************************************************************************
//* paramString
//*****************************************************************************

	protected String paramString() {
		// getSelectedItem gives null when none or several items are selected, so paramString then
		// shows "selected=null".
		return super.paramString()+",selected="+getSelectedItem();
	}
	
	public synchronized void delItems(int start, int end) {
		// Both ends must be valid indices. Index start is removed repeatedly because later items
		// shift down after each removal. Example with 5 items, delItems(1,3): index 1 is removed
		// three times, leaving the original items 0 and 4. If start is greater than end, nothing
		// is removed and nothing is thrown.
		if (start >= 0 && end >= 0 && start < items.size() && end < items.size()) {
			for (int i = start; i <= end; i++) {
				remove(start);
			}
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	//Serialization support
	private void writeObject(ObjectOutputStream s) throws IOException{
		// Default fields come first, then each listener chain saved under its key "itemL" or
		// "actionL", then a null that tells readObject the pairs have ended.
		s.defaultWriteObject();	
		AWTEventMulticaster.save(s, "itemL", itemListener);
		AWTEventMulticaster.save(s, "actionL", actionListener);
		s.writeObject(null);
	}

	//Serialization support
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException{
		s.defaultReadObject();
		String workStr = null;
		// Reads key/value pairs until the null written last by writeObject. A value whose key is
		// unknown is still read, so the stream stays aligned, and then ignored. Listeners are
		// rebuilt through the add methods.
		while ((workStr = (String)s.readObject()) != null){
			Object workObj = s.readObject();
			if (workStr.equals("itemL"))
				addItemListener((ItemListener)workObj);
			else if (workStr.equals("actionL"))
				addActionListener((ActionListener)workObj);
		}
	}
}
