/*
 * Wraps a 4-byte record holding one 32-bit value, read and written with OSBase getULong and
 * setULong at the record's start.
 */
package com.ibm.oti.palmos;

public class PrefActivePanelParamsType extends MemPtr {

	public static final int sizeof              = 4;

	public static final int activePanel         = 0;

	/**
	 * Shared instance wrapping address 0; it is built with the int constructor, which skips the
	 * alloc that the no-argument constructor performs.
	 */
	public static final PrefActivePanelParamsType NULL = new PrefActivePanelParamsType(0);

	public PrefActivePanelParamsType() {
		alloc(sizeof);
	}
	
	public static PrefActivePanelParamsType newArray(int numOfElements) {
		PrefActivePanelParamsType res = new PrefActivePanelParamsType(0);
		res.alloc(sizeof*numOfElements);
		return res;
	}
	
	public PrefActivePanelParamsType(MemPtr base, int byteOffset) {
		super(base, byteOffset);
	}
	
	public PrefActivePanelParamsType(int address) {
		super(address);
	}
	
	public PrefActivePanelParamsType(MemPtr base) {
		super(base);
	}

	/**
	 * Each element is 4 bytes, so element i starts 4*i bytes past this view.
	 */
	public PrefActivePanelParamsType getElementAt(int i) {
		PrefActivePanelParamsType res = new PrefActivePanelParamsType(0);
		res.baseOn(this, sizeof*i);
		return res;
	}

	public void setActivePanel(int val) {
		OSBase.setULong(pointer + activePanel, val);
	}
	
	public int getActivePanel() {
		return OSBase.getULong(pointer + activePanel);
	}

}
