/*
 * Wraps a 4-byte slot holding one pointer that can be viewed as any of several form object kinds.
 * Every named offset is 0, so the typed setters all write the same address and the typed getters
 * all read it back. Each getter wraps the address in the requested class without checking which
 * kind was stored. Choosing the right getter is left to the caller, for example from the type tag
 * in the enclosing FormObjListType.
 */
package com.ibm.oti.palmos;

public class FormObjectType extends MemPtr {
	public static final int sizeof = 4;

	/**
	 * ptr and each of the constants below alias offset 0, which makes the slot a union.
	 */
	public static final int ptr = 0;	/* void *    */
	
	public static final int field = 0;	 /*  FieldType *        */
	public static final int control = 0; /*  ControlType *      */
	public static final int graphicControl = 0; /* GraphicControlType *    */
	public static final int sliderControl = 0;	/* SliderControlType *     */
	public static final int list = 0;			 /* ListType *              */
	public static final int table = 0; 	/* TableType *             */
	public static final int bitmap = 0; /* FormBitmapType *        */
	public static final int label = 0;  /* FormLabelType *         */
	public static final int title = 0;  /* FormTitleType *         */
	public static final int popup = 0;  /* FormPopupType *         */
	public static final int grfState = 0; /* FrmGraffitiStateType *  */
	public static final int gadget = 0; 
	public static final int scrollBar = 0; /* ScrollBarType *         */

	public static final FormObjectType NULL = new FormObjectType(0);

public FormObjectType() {
	alloc(sizeof);
}

public static FormObjectType newArray(int elements) {
	FormObjectType t = new FormObjectType(0);
	t.alloc(sizeof*elements);
	return t;
}

public FormObjectType(MemPtr p, int offset) {
	super(p, offset);
}

public FormObjectType(int i) {
	super(i);
}

public FormObjectType(MemPtr p) {
	super(p);
}

/**
 * Element i is i*4 bytes past this base, and newArray(n) gives room for n slots.
 */
public FormObjectType getElementAt(int index) {
	FormObjectType element = new FormObjectType(0);
	element.baseOn(this, index*sizeof);
	return element;
}

/**
 * Stores the address of value, not its contents. A null value throws NullPointerException because
 * value.pointer is read.
 */
public void setPtr(MemPtr value) {
	OSBase.setPointer(pointer+ptr, value.pointer);
}

/**
 * Returns a new wrapper around the stored address on each call, so two calls give distinct objects
 * for the same address.
 */
public MemPtr getPtr() {
	return new MemPtr(OSBase.getPointer(pointer+ptr));
}

/**
 * Overwrites whatever pointer was stored through any other setter, since field and ptr share
 * offset 0.
 */
public void setField(FieldType value) {
	OSBase.setPointer(pointer+field, value.pointer);
}

/**
 * After setList(x), getField() returns the address of x wrapped as a FieldType; the wrapper type
 * does not reflect what was stored.
 */
public FieldType getField() {
	return new FieldType(OSBase.getPointer(pointer+field));
}

public void setControl(ControlType value) {
	OSBase.setPointer(pointer+control, value.pointer);
}

public ControlType getControl() {
	return new ControlType(OSBase.getPointer(pointer+control));
}

public void setGraphicControl(GraphicControlType value) {
	OSBase.setPointer(pointer+graphicControl, value.pointer);
}

public GraphicControlType getGraphicControl() {
	return new GraphicControlType(OSBase.getPointer(pointer+graphicControl));
}

public void setSliderControl(SliderControlType value) {
	OSBase.setPointer(pointer+sliderControl, value.pointer);
}

public SliderControlType getSliderControl() {
	return new SliderControlType(OSBase.getPointer(pointer+sliderControl));
}

public void setList(ListType value) {
	OSBase.setPointer(pointer+list, value.pointer);
}

public ListType getList() {
	return new ListType(OSBase.getPointer(pointer+list));
}

public void setTable(TableType value) {
	OSBase.setPointer(pointer+table, value.pointer);
}

public TableType getTable() {
	return new TableType(OSBase.getPointer(pointer+table));
}

public void setBitmap(FormBitmapType value) {
	OSBase.setPointer(pointer+bitmap, value.pointer);
}

public FormBitmapType getBitmap() {
	return new FormBitmapType(OSBase.getPointer(pointer+bitmap));
}

public void setLabel(FormLabelType value) {
	OSBase.setPointer(pointer+label, value.pointer);
}

public FormLabelType getLabel() {
	return new FormLabelType(OSBase.getPointer(pointer+label));
}

public void setTitle(FormTitleType value) {
	OSBase.setPointer(pointer+title, value.pointer);
}

public FormTitleType getTitle() {
	return new FormTitleType(OSBase.getPointer(pointer+title));
}

public void setPopup(FormPopupType value) {
	OSBase.setPointer(pointer+popup, value.pointer);
}

public FormPopupType getPopup() {
	return new FormPopupType(OSBase.getPointer(pointer+popup));
}

/**
 * Writes the same slot as every other setter here, so only one kind of object can be referenced at
 * a time.
 */
public void setGrfState(FrmGraffitiStateType value) {
	OSBase.setPointer(pointer+grfState, value.pointer);
}

public FrmGraffitiStateType getGrfState() {
	return new FrmGraffitiStateType(OSBase.getPointer(pointer+grfState));
}

public void setGadget(FormGadgetType value) {
	OSBase.setPointer(pointer+gadget, value.pointer);
}

/**
 * gadget carries no type comment among the constants, but it is read the same way from offset 0,
 * as a FormGadgetType.
 */
public FormGadgetType getGadget() {
	return new FormGadgetType(OSBase.getPointer(pointer+gadget));
}

public void setScrollBar(ScrollBarType value) {
	OSBase.setPointer(pointer+scrollBar, value.pointer);
}

public ScrollBarType getScrollBar() {
	return new ScrollBarType(OSBase.getPointer(pointer+scrollBar));
}



}
