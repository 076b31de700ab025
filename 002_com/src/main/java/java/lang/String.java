/*
 * An immutable character sequence held as a window of offset and count chars over the value array,
 * so every read adds offset to the caller's index. The public constructors copy into a fresh array
 * that starts at 0. The package-private constructor shares its array, and so do substring, trim,
 * toLowerCase and toUpperCase. The searches find each candidate first character through the native
 * indexOf or lastIndexOf, then compare the remaining characters inline.
 */
package java.lang;

import java.io.Serializable;

public final class String implements Serializable {

char[] value;

private int offset;

private int count;

public String(byte[] data, int offset, int length) {
	// Written as length > data.length - offset so that a large offset plus length cannot overflow
	// past the check; offset 2 and length 3 on a 4-element array give 3 > 2 and throw.
	if (offset < 0 || 0 > length || length > data.length - offset) {
		throw new IndexOutOfBoundsException();
	}
	this.offset = 0;
	this.count = length;
	value = new char[count];
	for (int i = 0; i < count; i++) {
		// Masking to 0..255 widens each byte without sign extension, so byte -1 becomes char 255.
		value[i] = (char) (data[offset++] & 0xff);
	}
}

public String(char[] data, int offset, int length) {
	if (offset < 0 || 0 > length || length > data.length - offset) {
		throw new IndexOutOfBoundsException();
	}
	this.offset = 0;
	this.count = length;
	value = new char[count];

	System.arraycopy(data, offset, value, 0, count);
}

// Shares the buffer without copying or bounds checks.
String(int start, int length, char[] buffer){ 
	// The buffer is not copied or checked, so callers must pass a range inside it and must not
	// write to those chars afterwards; StringBuffer clones before writing once it has shared its
	// array.
	value = buffer;
	offset = start;
	count = length;
}

public char charAt(int index) {
	if (index >= 0 && index < count) {
		return value[offset + index];
	}

	throw new IndexOutOfBoundsException();
}

public int compareTo(String other) {
	int o1 = offset;
	int o2 = other.offset;
	// end is measured in this string's array, and o2 advances in step in the other array.
	int end =
		offset + (count < other.count ? count : other.count);

	char c1[] = other.value;
	char c2[] = value;
	while (o1 < end) {
		int result;
		// Returns the difference of the first mismatching chars, so "abc" against "abd" gives -1.
		// If one is a prefix of the other, the length difference decides, so "ab" against "abc"
		// gives -1.
		if ((result = c2[o1++] - c1[o2++]) != 0){
			return result;
		}
	}
	return count - other.count;
}

public boolean equals(Object anObject) {

	if (anObject == this) {
		return true;
	}

	if (anObject instanceof String) {
		String s = (String) anObject;
		// Checking the counts first lets regionMatches cover the whole length without running past
		// s.
		return count == s.count && regionMatches(0, s, 0, count);
	}
	return false;
}

public byte[] getBytes() {
	int length = count;
	int offset = this.offset;
	byte[] buffer = new byte[length];

	for (int i = 0; i < length; i++) {
		// Each char keeps only its low 8 bits.
		buffer[i] = (byte) value[offset++];
	}
	return buffer;
}

public void getChars(
	int start,
	int end,
	char[] buffer,
	int index) {
	if (0 <= start && start <= end && end <= count) {
		System.arraycopy(value, start + offset, buffer, index, end - start);
	} else {
		throw new IndexOutOfBoundsException();
	}
}

public native int hashCode();

public native int indexOf(int c, int start);

public int indexOf(String string, int start){
	if(start < 0){
		start = 0;
	}
	
	int scount = string.count;
	
	if(scount > 0){
		// Quickly rejects a needle that cannot fit between start and the end.
		if(scount + start <= this.count){
			char[] scopy = string.value;
			int soffset = string.offset;
			char sfirst = scopy[soffset];
			int send = soffset + scount;
			while(true){
				int index = indexOf(sfirst, start);
				// A first-character hit too close to the end cannot hold the whole needle.
				if(index == -1 || (scount + index > this.count)){
					return -1;
				}
				int offset = this.offset + index;
				int pos = offset;
				int s = soffset;
				while(++s < send && value[++pos] == scopy[s]);
				if (s == send){
					return index;
				}
				start = index +1;
			}
		}
		else{
			return -1;
		}
	}
	else{
		// An empty needle matches at start. A start past the end gives -1.
		if(start > this.count){
			return -1;
		}
		return start;
	}
}

public native String intern();

public int lastIndexOf(int c){
	return lastIndexOf(c, count);
}

public native int lastIndexOf(int c, int start);

public int lastIndexOf(String string){
	return lastIndexOf(string, count);
}

public int lastIndexOf(String string, int start){
	int scount = string.count;
	if(scount <= this.count && start >=0){
		if(scount > 0){
			// Clamps start to the last position where the needle fits; "lo" in "hello" with start
			// 10 begins at 3.
			if(start > this.count - scount){
				start = this.count - scount;
			}
			char[] scopy = string.value;
			int soffset = string.offset;
			char sfirst = scopy[soffset];
			int send = soffset + scount;
			while(true){
				int index = lastIndexOf(sfirst, start);
				if(index == -1){
					return -1;
				}
				int offset = this.offset + index;
				int pos = offset;
				int s = soffset;
				while(++s < send && value[++pos] == scopy[s]);
				if(s == send){
					return index;
				}
				// Resumes the backward scan before the failed candidate.
				start = index - 1;
			}
		} 
		else{
			// An empty needle matches at start, capped at count.
			return (start < this.count) ? start : this.count;
		}
	}
	else{
		return -1;
	}
}

public int length() {
	return count;
}

public native boolean regionMatches(
	int ourStart,
	String theirString,
	int theirStart,
	int length);

public boolean startsWith(String string, int start) {
	return regionMatches(start, string, 0, string.count);
}

public String substring(int start) {
	if (0 <= start && start <= count) {
		// The result shares this string's array, which keeps the whole array reachable.
		return new String(offset + start, count - start, value);
	}

	throw new IndexOutOfBoundsException();
}
public String substring(int start, int end) {
	if (0 <= start && start <= end && end <= count) {
		return new String(offset + start, end - start, value);
	}
	throw new IndexOutOfBoundsException();
}

public String toLowerCase() {
	int o = offset;
	int end = offset + count;
	for(; o < end; o++){
		char c = value[o];
		// If no char changes, the loop ends and this is returned without allocating.
		if(c != Character.toLowerCase(c)){
			char[] buffer = new char[count];
			int written = o - offset;
			// Copies the unchanged prefix, then converts every char from o onward while o and
			// written advance together.
			System.arraycopy(value, offset, buffer, 0, written);
			while(written < count) {
				buffer[written++] = Character.toLowerCase(value[o++]);
			}
			return new String(0, count, buffer);
		}
	}
	return this;
}

public String toString() {
	return this;
}

public String toUpperCase() {
	int o = offset;
	int end = offset + count;
	for(; o < end; o++){
		char c = value[o];
		if(c != Character.toUpperCase(c)){
			char[] buffer = new char[count];
			int written = o - offset;
			System.arraycopy(value, offset, buffer, 0, written);
			while(written < count) {
				buffer[written++] = Character.toUpperCase(value[o++]);
			}
			return new String(0, count, buffer);
		}
	}
	return this;
}

public String trim() {
	int begin = offset, end = offset + count - 1;
	// Every char up to ' ' is trimmed. For "   ", begin passes end, the second loop does not run,
	// and the result has length 0.
	while (begin <= end && value[begin] <= ' ') {
		begin++;
	}
	while (end >= begin && value[end] <= ' ') {
		end--;
	}
	if (begin == offset && end == offset + count - 1) {
		return this;
	}
	return new String(begin, end - begin + 1, value);
}


public static String valueOf(char c){
	return new String(0, 1, new char[] {c});
}
public static String valueOf(int i){
	return Integer.toString(i);
}
	
public static String valueOf(long l){
	return Long.toString(l);
}
public static String valueOf(Object o){
	// null gives the literal "null".
	return o != null ? o.toString() : "null";
}

public static String valueOf(boolean b){
	return b ? "true" : "false";
}
}
