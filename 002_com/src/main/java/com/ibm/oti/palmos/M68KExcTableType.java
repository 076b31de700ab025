/*
 * Maps a 256-byte block of native memory as a table of 4-byte exception vectors, and each constant
 * is a byte offset from the address held in pointer. The no-argument constructor allocates one
 * table, newArray allocates several back to back, and getElementAt re-bases a new view onto one of
 * them without allocating. Single slots are read and written as unsigned 32-bit values at pointer
 * plus offset, while the three runs of slots are handed out as Int32Ptr views.
 */
package com.ibm.oti.palmos;

public class M68KExcTableType extends MemPtr {

	public static final int sizeof = 256;
	public static final int initStack = 0;
	public static final int initPC = 4;
	public static final int busErr = 8;
	public static final int addressErr = 12;
	public static final int illegalInstr = 16;
	public static final int divideByZero = 20;
	public static final int chk = 24;
	public static final int trap = 28;
	public static final int privilege = 32;
	public static final int trace = 36;
	public static final int aTrap = 40;
	public static final int fTrap = 44;
	public static final int reserved12 = 48;
	public static final int coproc = 52;
	public static final int formatErr = 56;
	public static final int unitializedInt = 60;
	public static final int reserved = 64;
	/**
	 * Counts 4-byte entries, not bytes: the reserved run spans 8 * 4 = 32 bytes, from 64 up to
	 * spuriousInt at 96.
	 */
	public static final int reservedLength = 8;
	public static final int spuriousInt = 96;
	public static final int autoVec1 = 100;
	public static final int autoVec2 = 104;
	public static final int autoVec3 = 108;
	public static final int autoVec4 = 112;
	public static final int autoVec5 = 116;
	public static final int autoVec6 = 120;
	public static final int autoVec7 = 124;
	public static final int trapN = 128;
	/**
	 * Sixteen 4-byte entries: 128 + 16 * 4 = 192, where unassigned begins.
	 */
	public static final int trapNLength = 16;
	public static final int unassigned = 192;
	/**
	 * Sixteen entries again: 192 + 16 * 4 = 256, which equals sizeof, so this run closes the
	 * table.
	 */
	public static final int unassignedLength = 16;
	/**
	 * Shared sentinel at address 0, built through the int constructor so no memory is allocated
	 * for it.
	 */
	public static final M68KExcTableType NULL = new M68KExcTableType(0);
	
	public M68KExcTableType() {
		alloc(256);
	}
	/**
	 * One alloc call covers every element, so length 3 requests 768 bytes and element i later
	 * starts i * 256 bytes in.
	 */
	public static M68KExcTableType newArray(int length) {
		M68KExcTableType m68kexctabletype = new M68KExcTableType(0);
		m68kexctabletype.alloc(256 * length);
		return m68kexctabletype;
	}
	public M68KExcTableType(MemPtr memPtr, int i) {
		super(memPtr, i);
	}
	public M68KExcTableType(int i) {
		super(i);
	}
	public M68KExcTableType(MemPtr memPtr) {
		super(memPtr);
	}
	/**
	 * Element i is viewed i * 256 bytes past this object's address, so element 2 of an array at
	 * base b is at b + 512; the returned object shares that memory instead of copying it.
	 */
	public M68KExcTableType getElementAt(int i) {
		M68KExcTableType m68kexctabletype = new M68KExcTableType(0);
		m68kexctabletype.baseOn(this, i * 256);
		return m68kexctabletype;
	}
	/**
	 * Every slot accessor adds its offset to the current pointer value, so re-basing with baseOn
	 * or setCPointer moves all fields together.
	 */
	public void setInitStack(int i) {
		setULong(pointer + initStack, i);
	}
	public int getInitStack() {
		return getULong(pointer + initStack);
	}
	public void setInitPC(int i) {
		setULong(pointer + initPC, i);
	}
	public int getInitPC() {
		return getULong(pointer + initPC);
	}
	public void setBusErr(int i) {
		setULong(pointer + busErr, i);
	}
	public int getBusErr() {
		return getULong(pointer + busErr);
	}
	public void setAddressErr(int i) {
		setULong(pointer + addressErr, i);
	}
	public int getAddressErr() {
		return getULong(pointer + addressErr);
	}
	public void setIllegalInstr(int i) {
		setULong(pointer + illegalInstr, i);
	}
	public int getIllegalInstr() {
		return getULong(pointer + illegalInstr);
	}
	public void setDivideByZero(int i) {
		setULong(pointer + divideByZero, i);
	}
	public int getDivideByZero() {
		return getULong(pointer + divideByZero);
	}
	public void setChk(int i) {
		setULong(pointer + chk, i);
	}
	public int getChk() {
		return getULong(pointer + chk);
	}
	public void setTrap(int i) {
		setULong(pointer + trap, i);
	}
	public int getTrap() {
		return getULong(pointer + trap);
	}
	public void setPrivilege(int i) {
		setULong(pointer + privilege, i);
	}
	public int getPrivilege() {
		return getULong(pointer + privilege);
	}
	public void setTrace(int i) {
		setULong(pointer + trace, i);
	}
	public int getTrace() {
		return getULong(pointer + trace);
	}
	public void setATrap(int i) {
		setULong(pointer + aTrap, i);
	}
	public int getATrap() {
		return getULong(pointer + aTrap);
	}
	public void setFTrap(int i) {
		setULong(pointer + fTrap, i);
	}
	public int getFTrap() {
		return getULong(pointer + fTrap);
	}
	public void setReserved12(int i) {
		setULong(pointer + reserved12, i);
	}
	public int getReserved12() {
		return getULong(pointer + reserved12);
	}
	public void setCoproc(int i) {
		setULong(pointer + coproc, i);
	}
	public int getCoproc() {
		return getULong(pointer + coproc);
	}
	public void setFormatErr(int i) {
		setULong(pointer + formatErr, i);
	}
	public int getFormatErr() {
		return getULong(pointer + formatErr);
	}
	public void setUnitializedInt(int i) {
		setULong(pointer + unitializedInt, i);
	}
	public int getUnitializedInt() {
		return getULong(pointer + unitializedInt);
	}
	/**
	 * Returns a view over the 8 reserved entries rather than one value, built from this object and
	 * offset 64 instead of being copied out.
	 */
	public Int32Ptr getReserved() {
		return new Int32Ptr(this, reserved);
	}
	public void setSpuriousInt(int i) {
		setULong(pointer + spuriousInt, i);
	}
	public int getSpuriousInt() {
		return getULong(pointer + spuriousInt);
	}
	public void setAutoVec1(int i) {
		setULong(pointer + autoVec1, i);
	}
	public int getAutoVec1() {
		return getULong(pointer + autoVec1);
	}
	public void setAutoVec2(int i) {
		setULong(pointer + autoVec2, i);
	}
	public int getAutoVec2() {
		return getULong(pointer + autoVec2);
	}
	public void setAutoVec3(int i) {
		setULong(pointer + autoVec3, i);
	}
	public int getAutoVec3() {
		return getULong(pointer + autoVec3);
	}
	public void setAutoVec4(int i) {
		setULong(pointer + autoVec4, i);
	}
	public int getAutoVec4() {
		return getULong(pointer + autoVec4);
	}
	public void setAutoVec5(int i) {
		setULong(pointer + autoVec5, i);
	}
	public int getAutoVec5() {
		return getULong(pointer + autoVec5);
	}
	public void setAutoVec6(int i) {
		setULong(pointer + autoVec6, i);
	}
	public int getAutoVec6() {
		return getULong(pointer + autoVec6);
	}
	public void setAutoVec7(int i) {
		setULong(pointer + autoVec7, i);
	}
	public int getAutoVec7() {
		return getULong(pointer + autoVec7);
	}
	/**
	 * Like getReserved, exposes the 16-entry run at offset 128 as an Int32Ptr rather than one
	 * accessor per slot.
	 */
	public Int32Ptr getTrapN() {
		return new Int32Ptr(this, trapN);
	}
	/**
	 * Exposes the final 16 entries, offsets 192 to 255.
	 */
	public Int32Ptr getUnassigned() {
		return new Int32Ptr(this, unassigned);
	}
}
