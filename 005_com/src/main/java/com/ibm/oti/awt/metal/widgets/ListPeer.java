/*
 * List box peer whose constructor creates the native list under the parent's handle with the
 * caller's style bits. Every method then forwards to native code with the inherited handle. No
 * item or selection state is kept in Java, so indices, counts and selection arrays come from the
 * native widget at call time. setMultipleMode switches the native selection mode. Single-index and
 * array forms exist for selecting.
 */
package com.ibm.oti.awt.metal.widgets;

import java.awt.Point;

public class ListPeer extends ComponentPeer{
	private final native void nativeAdd(int peerHandle, String itemStr, int index);
	private final native void nativeAdd(int peerHandle, String itemStr);
	private final native void nativeDeselect(int peerHandle, int index);
	private final native void nativeDeselectAll(int peerHandle);
	private final native int nativeGetSelectionCount(int peerHandle);
	private final native void nativeRemoveAll(int peerHandle);
	private final native void nativeSetItem(int peerHandle, int index,String itemStr);
private final native int[] nativeGetSelectionIndices(int peerHandle);
	private final native void nativeRemove(int peerHandle, int index);
	/**
	 * Overload taking an array of indices, beside the single-index form below it.
	 */
	private final native void nativeSelect(int peerHandle, int[] indicies);
	private final native void nativeSelect(int peerHandle, int index);
	private final native void nativeSetTopItem(int peerHandle, int index);
	private final native void nativeSetMultipleMode(int peerHandle, boolean multipleMode);
	private final native int nativeGetSelectionIndex(int peerHandle);
	/**
	 * Sized for the given item count; this overloads, and does not override,
	 * ComponentPeer.getMinimumSize().
	 */
	private final native Point nativeGetMinimumSize(int peerHandle, int itemCount);
	private final native boolean nativeIsSelected(int peerHandle, int index);

	private static final native int newListPeer(int parentHandle, int style);
	
	public void add(String itemString) {
		nativeAdd(fPeerHandle,itemString);
	}
	public void add(String itemString, int index) {
		nativeAdd(fPeerHandle,itemString,index);
	}
	public void deselect(int itemNumber) {
		nativeDeselect(fPeerHandle,itemNumber);
	}
	public void deselectAll() {
		nativeDeselectAll(fPeerHandle);
	}
	public int getSelectionCount() {
		return nativeGetSelectionCount(fPeerHandle);
	}
	public int[] getSelectionIndices() {
		return nativeGetSelectionIndices(fPeerHandle);
	}
	public int getSelectionIndex() {
		return nativeGetSelectionIndex(fPeerHandle);
	}
	public void setTopItem(int index) {
		nativeSetTopItem(fPeerHandle,index);
	}
	public void setItem(int index, String itemStr) {
		nativeSetItem(fPeerHandle,index,itemStr);
	}
	public void remove(int index) {
		nativeRemove(fPeerHandle,index);
	}
	public void setMultipleMode(boolean multi) {
		nativeSetMultipleMode(fPeerHandle,multi);
	}
	public void select(int index) {
		nativeSelect(fPeerHandle,index);
	}
	/**
	 * Passes the caller's array reference to native code as is, with no null check or copy on the
	 * Java side.
	 */
	public void select(int[] selection) {
		nativeSelect(fPeerHandle,selection);
	}
	public boolean isSelected(int index) {
		return nativeIsSelected(fPeerHandle,index);
	}
	public void removeAll() {
		nativeRemoveAll(fPeerHandle);
	}
	public ListPeer(ContainerPeer parent, int style) {
		super(newListPeer((parent== null) ? 0 : parent.fPeerHandle, style));
	}
	public Point getMinimumSize(int itemCount) {
		return nativeGetMinimumSize(fPeerHandle,itemCount);
	}
}
