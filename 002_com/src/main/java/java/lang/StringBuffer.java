/*
 * A growable char buffer in which count chars are valid and value.length is the capacity. toString
 * hands value to a String without copying and sets shared. Each later write first copies the
 * array, either by cloning it or by growing it, so the String never changes. The mutating methods
 * are synchronized so that this flag and the array stay consistent.
 */
package java.lang;

import java.io.Serializable;

public final class StringBuffer implements Serializable {
	
	private int count;
	
	// true while the buffer is shared with a String returned by toString()
	private boolean shared;
	
	char[] value;
	
	public StringBuffer(){
		this(16);
	}
	public StringBuffer (int length){
		count = 0;
		shared = false;
		value = new char[length];
	}
	public StringBuffer (String string){
		count = string.length();
		shared = false;
		// Leaves 16 spare chars beyond the initial content.
		value = new char[count + 16];
		string.getChars(0, count, value, 0);
	}
	public synchronized StringBuffer append(char ch) {
		if(shared){
			// When the buffer is full, growing allocates a new array and clears shared, so no
			// clone is needed. Otherwise a same-size clone leaves the String's chars untouched.
			if(count >= value.length){
				ensureCapacityImpl(count+1);
			}
			else{
				value = value.clone();
				shared = false;
			}
		}
		// A full, unshared buffer throws ArrayIndexOutOfBoundsException here; the buffer then
		// grows and the write is retried, which also covers a buffer created with capacity 0.
		try{
			value[count] = ch;
		} catch(IndexOutOfBoundsException e){
			ensureCapacityImpl(count + 1);
			value[count] = ch;
		}
		count ++;
		return this;
	}
	 
	public StringBuffer append(int i){
		return append(Integer.toString(i));
	}
	public StringBuffer append(long l){
		return append(Long.toString(l));
	}
	public StringBuffer append(Object obj){
		return append(String.valueOf(obj));
	}
	public synchronized StringBuffer append(String string) {
		if (string == null) { 
			// String.valueOf(Object) turns null into "null".
			string = String.valueOf(string);
		}
		int length = string.length();
		int newCount = count + length;
		if (newCount > value.length) {
			// Growing already copies into a new array, so only the non-growing path needs to
			// clone.
			ensureCapacityImpl(newCount);
		} else if (shared) {
			value = value.clone();
			shared = false;
		} 
		string.getChars(0, length, value, count);
		count = newCount;
		return this;
	}
	
	public StringBuffer append(boolean b){
		return append(String.valueOf(b));
	}
	public synchronized char charAt(int index) {
		// A negative index gets past this check, and the array access then throws.
		if (index < count){
			return value[index];
		}
		throw new IndexOutOfBoundsException();
	} 
	
	private void ensureCapacityImpl(int minimumCapacity) {
		// Doubles plus 2 unless minimumCapacity is larger: 16 needing 17 gives 34, and 0 gives 2.
		int newLength = (value.length << 1) + 2;
		char[] newData = new char[minimumCapacity > newLength ? minimumCapacity : newLength];
		System.arraycopy(value, 0, newData, 0, count);
		value = newData;
		shared = false;
	}
	public synchronized void getChars(
		int start,
		int end,
		char[] buffer,
		int index) {
		if (start <= count && end <= count) {
			System.arraycopy(value, start, buffer, index, end - start);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}
	public int length(){
		return count;
	}
	public synchronized void setCharAt(int index, char ch) {
		if (shared){
			// Clones before the write so that a String returned earlier keeps its chars.
			value = value.clone();
			shared = false;
		}
		if (index >= 0 && index < count){
			value[index] = ch;
		} else{
			throw new IndexOutOfBoundsException();
		}
	}
	public synchronized String toString() {
		// Every later write must copy first, because the returned String reads value[0..count).
		shared = true;
		return new String(0, count, value);
	}
}
