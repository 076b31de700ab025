package com.ibm.ive.midp;

import java.util.Enumeration;
import java.util.NoSuchElementException;

// Like java.util.Vector, but not threadsafe.
public class FastVector {
	/**
	 * Capacity used by the no-argument constructor and to restart growth when the array has length
	 * zero.
	 */
	private static final int INITIAL_CAPACITY = 4;

	// Threshold for shrink
	private static final int SHRINK_THRESHOLD = 32;

	// Whether DEBUG is enabled
	private static final boolean DEBUG_ENABLED = false;

	// Array which information is stored in.
	private Object[] elementData;

	// Number of valid entries in the array.
	private int size = 0;

	/**
	 * Constructs a new vector.
	 */
	public FastVector() {
		this(INITIAL_CAPACITY);
	}

	/**
	 * Constructs a new vector with the specified initial capacity.
	 * 
	 * @param initialCapacity
	 *            The initial capacity of the vector.
	 */
	public FastVector(int initialCapacity) {
		elementData = new Object[initialCapacity];
	}

	/**
	 * Answers whether the receiver contains the specified object.
	 * 
	 * @param object
	 *            java.lang.Object The object to look for in the receiver.
	 * @return boolean
	 * 
	 * @see #indexOf
	 */
	public boolean contains(Object object) {
		if (indexOf(object) != -1)
			return true;
		return false;
	}

	/**
	 * Answers the size of the receiver.
	 * 
	 * @return int The receiver's size.
	 */
	public int size() {
		return size;
	}

	public Object elementAt(int index) {
		// Indexes between size and the array length are not rejected; such slots return whatever
		// they hold, normally null.
		return elementData[index];
	}

	public void insertElementAt(Object obj, int index) {
		ensureCapacity();
		// An index equal to size appends without shifting; otherwise elements from index up to
		// size-1 move one slot right.
		if (index != size)
			System.arraycopy(elementData, index, elementData, index + 1, size
					- index);
		size++;
		elementData[index] = obj;
	}

	public void setElementAt(Object obj, int index) {
		elementData[index] = obj;
	}

	public void addElement(Object obj) {
		ensureCapacity();
		elementData[size++] = obj;
	}

	/**
	 * Answers a new vector with the same elements and size as the receiver.
	 * 
	 * @return java.lang.Object A new vector with the same elements and size
	 *         as the receiver.
	 */
	public Object copy() {
		// An empty receiver gives a copy with a zero-length array, which ensureCapacity later
		// replaces.
		FastVector vector = new FastVector(size);
		System.arraycopy(elementData, 0, vector.elementData, 0, size);
		vector.size = size;
		return vector;
	}

	/**
	 * Answers the index of the specified object in the receiver. Answers -1 if
	 * the specified object is not found. Elements are equal if obj.equals(elem)
	 * returns true, or, for a null object, if elem is null.
	 * 
	 * @param object
	 *            java.lang.Object The object to look for in the receiver.
	 * @return int
	 */
	public int indexOf(Object object) {
		if (object != null) {
			for (int i = 0; i < size; i++)
				if (object.equals(elementData[i]))
					return i;
		} else {
			for (int i = 0; i < size; i++)
				if (elementData[i] == null)
					return i;
		}
		return -1;
	}

	public void removeElementAt(int index) {
		// Removing the last element needs no shift; in every case the vacated top slot is nulled
		// so slots at or past size stay null.
		if (index != size - 1)
			System.arraycopy(elementData, index + 1, elementData, index, size
					- index - 1);
		elementData[--size] = null; /* Help gc */

		shrinkIfSparse();
	}

	public boolean removeElement(Object obj) {
		int index;
		if ((index = indexOf(obj)) == -1)
			return false;
		removeElementAt(index);
		return true;
	}

	public void setSize(int length) {
		if (size > length) {
			for (int i = length; i < size; i++)
				elementData[i] = null; /* Help gc */
		} else if (size < length) {
			// Growth allocates exactly length, with no doubling. Slots between the old size and
			// length within the existing array are already null, because every removal path nulls
			// what it vacates.
			if (elementData.length < length) {
				Object[] newData = new Object[length];
				System.arraycopy(elementData, 0, newData, 0, size);
				elementData = newData;
			}
		}
		size = length;
	}

	public void addAll(FastVector vector) {
		int oldSize = size;
		int count = vector.size;
		setSize(size + count);
		System.arraycopy(vector.elementData, 0, elementData, oldSize,
				count);
	}

	/**
	 * Ensures that there is enough space to insert one more element, by
	 * increasing the length of the array if necessary.
	 */
	private void ensureCapacity() {
		// Doubling a zero-length array would still give zero. Such an array comes from new
		// FastVector(0), a copy of an empty vector, or a shrink down to size 0.
		if (elementData.length == 0) {
			elementData = new Object[INITIAL_CAPACITY];
		} else if (size == elementData.length) {
			// Capacity doubles when full, e.g. 4, 8, 16.
			Object[] newData = new Object[size << 1];
			System.arraycopy(elementData, 0, newData, 0, size);
			elementData = newData;
		}
	}

	/**
	 * Shrink Vector if it is sparse
	 */
	private void shrinkIfSparse() {
		// Shrinks only when fewer than 1/32 of the slots are in use, to twice the size, e.g.
		// length 128 with size 3 becomes 6. Size 0 yields an empty array.
		if (size < elementData.length / SHRINK_THRESHOLD) {
			Object[] newData = new Object[size << 1];
			System.arraycopy(elementData, 0, newData, 0, size);
			elementData = newData;
		}
	}

	public void copyInto(Object[] anArray) {
		// anArray must hold at least size elements.
		System.arraycopy(elementData, 0, anArray, 0, size);
	}

	public Object lastElement() {
		// Returns null on an empty vector instead of throwing, so null can also mean a null last
		// element.
		if (size == 0)
			return null;
		return elementData[size - 1];
	}

	// Empty the vector completely
	public void removeAllElements() {
		while (size > 0) {
			elementData[size - 1] = null; // Help gc.
			size--;
		}

		// Arrays of 32 slots or fewer are reused; larger ones are replaced to release memory.
		if (elementData.length > SHRINK_THRESHOLD) {
			elementData = new Object[INITIAL_CAPACITY];
		}
	}

	public boolean hasSameElements(FastVector other) {
		if ((other == null) || (other.size != size)) {
			return false;
		}

		for (int i = 0; i < size; i++) {
			if (other.elementData[i] == null) {
				if (elementData[i] != null) {
					return false;
				}
			} else {
				// Uses equals of the other vector's element; null entries match only null.
				if (!other.elementData[i].equals(elementData[i])) {
					return false;
				}
			}
		}

		return true;
	}

	// Returns an enumeration of elements in this Vector.
	public Enumeration elements() {
		return new Enumeration() {
			// pos is currently returned element position.
			int pos = 0;

			public boolean hasMoreElements() {
				// Size and array are read live on each call, so changes made during enumeration
				// are seen rather than a snapshot.
				if (pos < FastVector.sizeOf(FastVector.this))
					return true;
				else
					return false;
			}

			public Object nextElement() {
				if (pos < FastVector.sizeOf(FastVector.this)) {
					return FastVector.elementsOf(FastVector.this)[pos++];
				} else {
					throw new NoSuchElementException();
				}
			}
		};
	}

	// Helper method for inner.
	static int sizeOf(FastVector vector) {
		return vector.size;
	}

	// Helper method for inner.
	static Object[] elementsOf(FastVector vector) {
		return vector.elementData;
	}
}
