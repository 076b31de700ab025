/*
 * Base wrapper holding a native address as an int; subclasses add offsets to it, and one static
 * listener watches allocation and disposal.
 */
package com.ibm.oti.palmos;

public class MemPtr extends OSBase {
	public int pointer;
	public static final MemPtr NULL = new MemPtr(0);
	/**
	 * Static, so one listener applies to every MemPtr and subclass; setting null turns
	 * notification off.
	 */
	private static MemAllocListener memAllocListener;
	
	public static void setMemAllocListener(MemAllocListener listener) {
		memAllocListener = listener;
	}

	public MemPtr() {
	}
	public MemPtr(MemPtr m) {
		baseOn(m);
	}
	public MemPtr(MemPtr m, int offset) {
		baseOn(m, offset);
	}
	public MemPtr(int pointer) {
		setCPointer(pointer);
	}
	public void baseOn(MemPtr memPtr) {
		setCPointer(memPtr.pointer);
	}
	public void baseOn(MemPtr memPtr, int offset) {
		setCPointer(memPtr.pointer + offset);
	}
	public void alloc(int size) {
		if (memAllocListener == null) {
			_alloc(size);
		} else {
			// Read before _alloc so the listener receives the previous address along with the
			// object.
			int oldPointerValue = getCPointer();
			_alloc(size);
			memAllocListener.alloc(this, oldPointerValue);
		}
	}
	private native void _alloc(int size);
	public void dispose() {
		// The listener runs before _dispose, while pointer still holds the address being released.
		if (memAllocListener != null) {
			memAllocListener.dispose(this);
		}
		_dispose();
	}
	private native void _dispose();
	public void setCPointer(int pointer) {
		this.pointer = pointer;
	}
	public int getCPointer() {
		return pointer;
	}
	public boolean isNull() {
		if (pointer == 0) {
			return true;
		} else {
			return false;
		}
	}
	public int hashCode() {
		return pointer;
	}
	/**
	 * Only the address is compared, so objects of different subclasses at the same address are
	 * equal and hash alike.
	 */
	public boolean equals(Object o) {
		if (o instanceof MemPtr && ((MemPtr)o).pointer == pointer) {
			return true;
		} else {
			return false;
		}
	}
}
