/*
 * Holds one key/value pair linked to the next entry of a chain; cloning copies this entry and
 * every later one in that chain.
 */
package java.util;

class HashMapEntry implements Cloneable {
	Object key;

	Object value;

	HashMapEntry next;

	HashMapEntry(Object theKey, Object theValue) {
		key = theKey;
		value = theValue;
	}

	public Object clone() {
		try {
			HashMapEntry result = (HashMapEntry) super.clone();
			// Recursion copies the rest of the chain, so the copy shares no entries with the
			// original, though keys and values stay shared.
			if (next != null)
				result.next = (HashMapEntry) next.clone();
			return result;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
